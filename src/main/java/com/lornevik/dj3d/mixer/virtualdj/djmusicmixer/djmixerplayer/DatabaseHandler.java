/*
 * Stores playlist entries in one SQLite table with an autoincrement id, a name and a path.
 * Add_playlist inserts a row, Get_playList reads every row ordered by id into a list held by the
 * handler, and Delete_All empties the table. Each call opens the database and closes it again
 * itself, so no connection is held between calls.
 */
package com.lornevik.dj3d.mixer.virtualdj.djmusicmixer.djmixerplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Keeps the playlist in SQLite, one row of name and path per added file.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "playlist.db";
	private static final String TABLE_PLAYLIST = "playlist";
	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_PATH = "path";

	/**
	 * The same list is reused across Get_playList calls and returned itself, so callers share it.
	 * Without clear, each read appends another copy of every row: two stored rows read twice give
	 * four entries.
	 */
	private final ArrayList<Musicmodel> playList = new ArrayList<Musicmodel>();

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_PLAYLIST + " (" + KEY_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_NAME + " TEXT, "
				+ KEY_PATH + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A version change drops every stored row; nothing is migrated.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYLIST);
		onCreate(db);
	}

	public void Add_playlist(Musicmodel music) {
		ContentValues values = new ContentValues();
		values.put(KEY_NAME, music.name);
		values.put(KEY_PATH, music.path);
		SQLiteDatabase db = getWritableDatabase();
		db.insert(TABLE_PLAYLIST, null, values);
		db.close();
	}

	/**
	 * Appends the stored rows, in the order they were added, to this handler's list and returns
	 * it; clear empties that list first.
	 */
	public ArrayList<Musicmodel> Get_playList(boolean clear) {
		if (clear) {
			playList.clear();
		}
		SQLiteDatabase db = getReadableDatabase();
		// Ordering by the autoincrement id returns rows in insertion order. Column 0 is name and
		// column 1 is path, as listed in the projection.
		Cursor cursor = db.query(TABLE_PLAYLIST,
				new String[] { KEY_NAME, KEY_PATH }, null, null, null, null, KEY_ID);
		while (cursor.moveToNext()) {
			Musicmodel music = new Musicmodel();
			music.name = cursor.getString(0);
			music.path = cursor.getString(1);
			playList.add(music);
		}
		cursor.close();
		db.close();
		return playList;
	}

	public void Delete_All() {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(TABLE_PLAYLIST, null, null);
		db.close();
	}
}
