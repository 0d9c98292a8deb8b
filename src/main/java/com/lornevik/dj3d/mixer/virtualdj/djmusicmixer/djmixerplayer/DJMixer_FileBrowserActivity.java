/*
 * Lists every audio file the media store reports on external storage and lets the user tap one to
 * append it to a playlist that is saved through DatabaseHandler and shown in a second list.
 * onCreate sets up the banner ad and a settings menu, then calls the setup helpers in a fixed
 * order: parseDirectoryPath needs path from setInitialDirectory, and the background read started
 * by loadFileList needs adapter, which createFileListAdapter builds before that read can finish.
 * BacaMusik queries the media store off the UI thread and passes the rows to a ListenerMusik
 * callback, which fills fileList and refreshes adapter. path and pathDirsList together describe
 * the directory shown in the label, while the listed files come from the media store rather than
 * from path.
 */
package com.lornevik.dj3d.mixer.virtualdj.djmusicmixer.djmixerplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class DJMixer_FileBrowserActivity extends Activity {

	private static final String LOGTAG = "F_PATH";

	private static final int SELECT_FILE = 2;
	/**
	 * Built with the activity as its context while the object is being constructed; every playlist
	 * add, delete and reload on this screen goes through it.
	 */
	DatabaseHandler dbHandler = new DatabaseHandler(this);
	private boolean directoryShownIsEmpty = false;
	MusicAdapter musicadapter;
	/**
	 * Backs adapter, so a row position in the file list is also an index into this list; only the
	 * BacaMusik callback fills it.
	 */
	private List<Item> fileList = new ArrayList<Item>();

	ListView playlistView;
	/**
	 * Backs the playlist view; it is kept in step with the database by appending on each tap and
	 * by reloading from Get_playList.
	 */
	ArrayList<Musicmodel> musiclist = new ArrayList<Musicmodel>();

	/**
	 * Stays null until setInitialDirectory runs, so the helpers that read it must come after that
	 * call.
	 */
	private File path = null;

	private String chosenFile;
	/**
	 * Holds path split at "/", so an absolute path gives an empty first element, e.g.
	 * "/storage/emulated/0" gives "", "storage", "emulated", "0".
	 */
	ArrayList<String> pathDirsList = new ArrayList<String>();
	ArrayAdapter<Item> adapter;
	ImageView setting;

	private static int currentAction = -1;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.virtualdjmixer_sdcardbrowse);
		musicadapter = new MusicAdapter(this,
				R.layout.virtualdjmixer_playlistitem, musiclist);
		playlistView = findViewById(R.id.playlist);
		setting = findViewById(R.id.popup);
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest);
		setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						DJMixer_FileBrowserActivity.this);
				// The value of which is the index of the tapped entry in the setting_Option string
				// array.
				builder.setItems(
						getResources().getStringArray(R.array.setting_Option),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// execute the selected item
								switch (which) {
								// Index 0 deletes every stored row and empties the list, then
								// falls through into case 1 so that the reload below also runs;
								// any other index returns without a reload.
								case 0:
									// clear the stored playlist
									dbHandler.Delete_All();
									if (musiclist != null
											&& musicadapter != null) {
										musiclist.clear();
									}
								case 1:
									break;
								default:
									return;
								}

								// reload the playlist from the database
								if (musiclist != null && musicadapter != null) {
									musiclist.clear();
									// The listener reads the musicadapter field when the click
									// happens, so it refreshes the adapter that is attached to the
									// view at that moment.
									final List<Musicmodel> playList = dbHandler
											.Get_playList(true);
									for (Musicmodel musicmodel : playList) {

										musiclist.add(musicmodel);

									}
									musicadapter.notifyDataSetChanged();

								}
							}
						});
				builder.create().show();
			}
		});
		currentAction = SELECT_FILE;

		// The order matters: each helper below reads fields that an earlier one sets.
		setInitialDirectory();
		parseDirectoryPath();
		loadFileList();
		createFileListAdapter();
		initializeButtons();
		initializeFileListView();
		updateCurrentDirectoryTextView();
		Log.d(LOGTAG, path.getAbsolutePath());
		playlistView = findViewById(R.id.playlist);
		// This adapter replaces the one made at the top of onCreate and is the one attached to
		// playlistView.
		musicadapter = new MusicAdapter(this,
				R.layout.virtualdjmixer_playlistitem, musiclist);
		playlistView.setAdapter(musicadapter);
		// Shows the saved playlist as soon as the screen opens.
		musiclist.addAll(dbHandler.Get_playList(false));
		musicadapter.notifyDataSetChanged();

	}

	/**
	 * Returns true only for the mounted state; any other state, such as a read-only mount, gives
	 * false.
	 */
	public static boolean isExternalStorage(Context ctx)
	 {
	 String str = Environment.getExternalStorageState();
	 if (str.equalsIgnoreCase(Environment.MEDIA_MOUNTED))
	 {
	 return true;
	 }
	 else
	 {
	 return false;
	 }
	 }


	/**
	 * Assigns only when path is still null, falling back to the parent of the app cache directory
	 * when external storage is not mounted.
	 */
	private void setInitialDirectory() {
		if (path == null) {

			if (isExternalStorage(this)) {
				path = Environment.getExternalStorageDirectory();
				Log.e("path", path.getAbsolutePath());

			}else{
				path = this.getCacheDir().getParentFile();
				Log.e("path1", path.getAbsolutePath());
				
			}
		}
	}

	private void parseDirectoryPath() {
		pathDirsList.clear();
		String pathString = path.getAbsolutePath();
		// split drops trailing empty strings but keeps the leading one, so a path ending in "/"
		// adds no empty last element.
		String[] parts = pathString.split("/");
		for (String part : parts) {
			pathDirsList.add(part);
		}
	}

	private void initializeButtons() {
		ImageView upDirButton = this
				.findViewById(R.id.upDirectoryButton);
		upDirButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(LOGTAG, "onclick for upDirButton");
				loadDirectoryUp();
				loadFileList();
				adapter.notifyDataSetChanged();
				updateCurrentDirectoryTextView();
			}
		});
	}

	/**
	 * Cuts path at the last occurrence of the removed name: "/storage/emulated/0" drops "0",
	 * lastIndexOf gives 18, and the substring "/storage/emulated/" becomes the new File.
	 * updateCurrentDirectoryTextView disables the button once the list is empty, so remove is not
	 * reached with size 0.
	 */
	private void loadDirectoryUp() {
		// present directory removed from list
		String s = pathDirsList.remove(pathDirsList.size() - 1);
		// path modified to exclude present directory
		path = new File(path.toString().substring(0,
				path.toString().lastIndexOf(s)));

		// Cleared here; the click handler then calls loadFileList, which refills it.
		fileList.clear();
	}

	/**
	 * Joins the parts with a trailing slash, so "", "storage", "emulated", "0" gives
	 * "/storage/emulated/0/", and an empty list shows "/" with the up button disabled.
	 */
	private void updateCurrentDirectoryTextView() {
		int i = 0;
		String curDirString = "";
		while (i < pathDirsList.size()) {
			curDirString += pathDirsList.get(i) + "/";
			i++;
		}
		if (pathDirsList.size() == 0) {
			this.findViewById(R.id.upDirectoryButton)
					.setEnabled(false);
			curDirString = "/";
		} else
			this.findViewById(R.id.upDirectoryButton)
					.setEnabled(true);
		// The free-space check only writes a log line and does not change what is shown.
		if (getFreeSpace(curDirString) == 0) {
			Log.d(LOGTAG, "NO FREE SPACE");
		}
		((TextView) this.findViewById(R.id.currentDirectoryTextView))
				.setText("Current directory: " + curDirString);
	}

	/**
	 * A tap appends the file to the playlist and saves it at once; nothing checks for repeats, so
	 * tapping the same file twice stores it twice.
	 */
	private void initializeFileListView() {
		ListView lView = findViewById(R.id.fileListView);
		lView.setAdapter(this.adapter);
		lView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Musicmodel musicmodel = new Musicmodel();
				musicmodel.name = fileList.get(position)
						.getFile();
				musicmodel.path = fileList.get(position)
						.getPathFile();
				musiclist.add(musicmodel);
				dbHandler.Add_playlist(musicmodel);
				musicadapter.notifyDataSetChanged();
			}
		});
	}

	private void loadFileList() {
		try {
			// A SecurityException from mkdirs is logged and loading goes on with the media store
			// query.
			path.mkdirs();
		} catch (SecurityException e) {
			Log.e(LOGTAG, "unable to write on the sd card ");
		}

		fileList.clear();

		// The callback runs later on the UI thread in onPostExecute, after the progress dialog has
		// been shown and the query has finished.
		BacaMusik bacaMusik = new BacaMusik(new ListenerMusik() {

			@Override
			public void saatMusikTerbaca(ArrayList<HashMap<String, String>> data) {
				String name;
				String path;
				if (data != null) {
					for (int i = 0; i < data.size(); i++) {

						// These keys must match the ones getAudioList puts into each map.
						name = data.get(i).get("file_name");
						path = data.get(i).get("file_path");
						// strip the file extension, from the last dot on
						int dot = name == null ? -1 : name.lastIndexOf('.');
						// fileList was cleared before the task started, so index i always equals
						// the current size and rows are appended in cursor order.
						fileList.add(
								i,
								new Item(dot > 0 ? name.substring(0, dot) : name,
										path, R.drawable.file_icon));

						adapter.notifyDataSetChanged();
						Log.e("file details ", " name =" + name + " path = "
								+ path);
					}
				}
			}
		});
		bacaMusik.execute();

	}

	/**
	 * The ArrayAdapter writes each Item's toString, the display name, into R.id.musicname.
	 */
	private void createFileListAdapter() {
		adapter = new ArrayAdapter<Item>(this,
				R.layout.virtualdjmixer_playlistitem, R.id.musicname, fileList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				TextView textView = view.findViewById(R.id.musicname);

				
				// An icon of -1 maps to 0, which sets no left drawable; items built by the
				// callback always carry file_icon.
				textView.setCompoundDrawablesWithIntrinsicBounds((
						fileList.get(position).getIcon()!=-1?
								fileList.get(position).getIcon() : 0
						),
						0,0,0);
				
				
				// Turns off ellipsizing, so long names are not cut short with an ellipsis.
				textView.setEllipsize(null);
				return view;
				
			}
		};
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		String orientation = "";
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			orientation = "ORIENTATION_LANDSCAPE";
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			orientation = "ORIENTATION_PORTRAIT";
		} else {
			// Orientations other than landscape or portrait return without logging.
			return;
		}

		Log.d(LOGTAG, orientation);
	}

	/**
	 * Both factors are cast to long before multiplying: 1,000,000 available blocks of 4096 bytes
	 * give 4,096,000,000, which is past the int range.
	 */
	public static long getFreeSpace(String path) {
		StatFs stat = new StatFs(path);
		return (long) stat.getAvailableBlocks()
				* (long) stat.getBlockSize();
	}

	/**
	 * One row of the file list: display name, full path and icon resource; toString returns the
	 * name so the adapter can show it.
	 */
	private class Item {
		public String file;
		public int icon;
		private String pathFile;

		/**
		 * The icon is unboxed on assignment, so a null Integer would throw a NullPointerException.
		 */
		public Item(String file, String filePath, Integer icon) {
			this.pathFile = filePath;
			this.file = file;
			this.icon = icon;
		}

		public String getFile() {
			return file;
		}

		public int getIcon() {
			return icon;
		}

		public String getPathFile() {
			return pathFile;
		}

		@Override
		public String toString() {
			return file;
		}
	}

	private class ItemFileNameComparator implements Comparator<Item> {
		public int compare(Item lhs, Item rhs) {
			return lhs.file.toLowerCase().compareTo(rhs.file.toLowerCase());
		}
	}

	/**
	 * onPreExecute shows a progress dialog that cannot be cancelled, doInBackground runs the media
	 * store query, and onPostExecute hands the rows to the listener on the UI thread and then
	 * dismisses the dialog.
	 */
	private class BacaMusik extends
			AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
		private ListenerMusik listenerMusik;
		private ProgressDialog dialog;

		public BacaMusik(ListenerMusik listenerMusik) {
			this.listenerMusik = listenerMusik;
		}

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog
					.show(DJMixer_FileBrowserActivity.this,
							"Reading music list", "Please wait ...", true);
			dialog.setCancelable(false);
			dialog.show();

			super.onPreExecute();
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				Void... param) {

			return getAudioList();
		}

		private ArrayList<HashMap<String, String>> getAudioList() {

			int i = 0;
			ArrayList<HashMap<String, String>> audioList = new ArrayList<HashMap<String, String>>();
			final String[] columns = { MediaStore.Audio.Media.DISPLAY_NAME,
					MediaStore.Audio.Media.DATA };
			// No selection is given, so every audio row is returned, sorted by lowercase title,
			// which makes the order ignore case.
			Cursor audioCursor = getContentResolver().query(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, null,
					null, "LOWER(" + MediaStore.Audio.Media.TITLE + ") ASC");
			int audioCount = audioCursor.getCount();
			String[] audioName = new String[audioCount];
			String[] audioPath = new String[audioCount];

			// An empty cursor makes moveToFirst return false, so an empty list is returned and the
			// callback adds nothing.
			if (audioCursor.moveToFirst()) {

				do {

					audioName[i] = audioCursor
							.getString(audioCursor
									.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
					audioPath[i] = audioCursor.getString(audioCursor
							.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

					HashMap<String, String> hashMap = new HashMap<String, String>();

					hashMap.put("file_path", audioPath[i]);
					hashMap.put("file_name", audioName[i]);

					audioList.add(hashMap);

					i++;

				} while (audioCursor.moveToNext());
			}

			audioCursor.close();

			return audioList;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {

			// The listener fills the list before the dialog is dismissed, so the rows appear as
			// the dialog closes.
			listenerMusik.saatMusikTerbaca(result);
			dialog.dismiss();
			super.onPostExecute(result);
		}

	}

	/**
	 * Receives one map per audio file, keyed "file_name" and "file_path".
	 */
	public interface ListenerMusik {
		public void saatMusikTerbaca(ArrayList<HashMap<String, String>> audio);
	}

}
