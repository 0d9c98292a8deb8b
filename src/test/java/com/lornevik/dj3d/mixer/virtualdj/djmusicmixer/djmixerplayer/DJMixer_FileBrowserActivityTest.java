/*
 * Robolectric tests that reach DJMixer_FileBrowserActivity by the app's own path, from the mixer
 * screen's playlist button, against a fake media store provider; they also check DatabaseHandler
 * directly. The provider serves rows from a static name array. Scans run synchronously through an
 * overridden AsyncTask executor unless a test installs its own. Helpers read what a list shows by
 * building each adapter row, and pick settings through the latest alert dialog.
 */
package com.lornevik.dj3d.mixer.virtualdj.djmusicmixer.djmixerplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DJMixer_FileBrowserActivityTest {

	/** The device's media store, as the host answers it: one row per audio file. */
	public static class AudioStore extends ContentProvider {
		/**
		 * Static so a test can change the rows before the activity queries the provider.
		 */
		static String[] names = { "Song A.mp3", "Song B.ogg" };

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
				String sortOrder) {
			// Built on the caller's projection: values for columns it did not ask for are dropped,
			// and requested columns not set here stay null.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String name : names) {
				// A null name gives the path /music/null through string concatenation.
				cursor.newRow().add(MediaStore.Audio.Media.DISPLAY_NAME, name)
						.add(MediaStore.Audio.Media.DATA, "/music/" + name);
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		// Restored before every test so that a change to names in one test does not carry over to
		// the next.
		AudioStore.names = new String[] { "Song A.mp3", "Song B.ogg" };
		// The authority media is the authority of MediaStore content URIs, so the activity's audio
		// queries reach this provider.
		Robolectric.setupContentProvider(AudioStore.class, "media");
		// Runs each AsyncTask body on the calling thread. The result is still only delivered when
		// the main looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Opens the browser as the app does, from the mixer screen's control. */
	private ActivityController<DJMixer_FileBrowserActivity> open() {
		DJMixer_MainActivity mixer = Robolectric.buildActivity(DJMixer_MainActivity.class).setup().get();
		// The click records the intent the mixer would start; replaying it builds the browser with
		// exactly that intent.
		mixer.findViewById(R.id.btnplaylist).performClick();
		return Robolectric.buildActivity(DJMixer_FileBrowserActivity.class,
				shadowOf(mixer).getNextStartedActivity()).setup();
	}

	private DJMixer_FileBrowserActivity openScanned() {
		DJMixer_FileBrowserActivity browser = open().get();
		// Delivers the posted scan result, so the file list is filled before the test reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return browser;
	}

	private static List<String> shown(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh with no recycled view, and the cast assumes every row is a
			// TextView.
			rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		return rows;
	}

	private static List<String> playlist(DJMixer_FileBrowserActivity browser) {
		return shown((ListView) browser.findViewById(R.id.playlist));
	}

	private static String directoryLine(DJMixer_FileBrowserActivity browser) {
		return ((TextView) browser.findViewById(R.id.currentDirectoryTextView)).getText().toString();
	}

	private static void chooseSetting(DJMixer_FileBrowserActivity browser, int which) {
		browser.findViewById(R.id.popup).performClick();
		// which is the item index in the settings dialog; these tests use 0 to clear and 1 to
		// reload.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	@Test
	public void openShowsProgressThenFilesWithoutExtensionAndDirectory() {
		AudioStore.names = new String[] { "Song A.mp3", "Song B.flac", "AB", null };
		List<Runnable> scans = new ArrayList<Runnable>();
		// Queues the scan bodies instead of running them, so the state before the scan finishes
		// can be checked.
		ShadowPausedAsyncTask.overrideExecutor(scans::add);
		DJMixer_FileBrowserActivity browser = open().get();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		ListView files = browser.findViewById(R.id.fileListView);
		assertEquals(0, files.getAdapter().getCount());

		scans.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(progress.isShowing());
		// The extension is cut from shown names: Song B.flac shows as Song B, AB with no dot stays
		// AB, and a null name shows as an empty row.
		assertEquals(List.of("Song A", "Song B", "AB", ""), shown(files));
		// Index 0 of getCompoundDrawables is the left drawable, so each file row must carry an
		// icon.
		assertNotNull(((TextView) files.getAdapter().getView(0, null, files)).getCompoundDrawables()[0]);
		// The starting directory is the parent of the app's cache directory, shown with a trailing
		// slash.
		assertEquals("Current directory: " + browser.getCacheDir().getParent() + "/",
				directoryLine(browser));
	}

	@Test
	public void tappedFileShowsInPlaylistAndIsStored() {
		DJMixer_FileBrowserActivity browser = openScanned();
		((ListView) browser.findViewById(R.id.fileListView)).performItemClick(null, 1, 1);
		// Position and id 1 picked Song B, the second provider row.
		assertEquals(List.of("Song B"), playlist(browser));

		// A second browser reads the playlist back from the database, which shows the tap was
		// stored and not only displayed.
		DJMixer_FileBrowserActivity again = openScanned();
		assertEquals(List.of("Song B"), playlist(again));
		ListView stored = again.findViewById(R.id.playlist);
		// The stored path comes from the provider's DATA column, not from the shown name.
		assertEquals("/music/Song B.ogg", ((Musicmodel) stored.getAdapter().getItem(0)).path);
	}

	@Test
	public void settingsReloadShowsEachRowOnceAndClearEmptiesPlaylistAndDatabase() {
		((ListView) openScanned().findViewById(R.id.fileListView)).performItemClick(null, 0, 0);
		// The browser opened just above stored Song A, so this new one starts with one row read
		// from the database.
		DJMixer_FileBrowserActivity browser = openScanned();
		assertEquals(List.of("Song A"), playlist(browser));

		chooseSetting(browser, 1);
		assertEquals(List.of("Song A"), playlist(browser));
		// Counting on the list itself catches a reload that appends a second copy of each row, as
		// Get_playList does without its clear flag.
		assertEquals(1, ((ListView) browser.findViewById(R.id.playlist)).getCount());
		chooseSetting(browser, 0);
		assertEquals(List.of(), playlist(browser));
		// A fresh browser also shows nothing, so clearing deleted the stored rows too.
		assertEquals(List.of(), playlist(openScanned()));
	}

	@Test
	public void upMovesToParentRereadsFilesAndStopsAtRoot() {
		DJMixer_FileBrowserActivity browser = openScanned();
		ListView files = browser.findViewById(R.id.fileListView);
		View up = browser.findViewById(R.id.upDirectoryButton);
		up.performClick();
		assertEquals("Current directory: " + new File(browser.getCacheDir().getParent()).getParent()
				+ "/", directoryLine(browser));
		// The list empties as soon as the browser moves up and refills only once the looper
		// delivers the new scan; the provider returns the same rows for any directory.
		assertEquals(0, files.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("Song A", "Song B"), shown(files));

		// The limit of 100 presses makes a button that never disables fail the test instead of
		// looping forever.
		for (int i = 0; i < 100 && up.isEnabled(); i++) {
			up.performClick();
		}
		assertFalse(up.isEnabled());
		assertEquals("Current directory: /", directoryLine(browser));
	}

	@Test
	public void turningTheDeviceLogsOrientationWithoutRestart() {
		ActivityController<DJMixer_FileBrowserActivity> controller = open();
		DJMixer_FileBrowserActivity browser = controller.get();
		Configuration landscape = new Configuration(browser.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Robolectric keeps the same instance only when the activity declares that it handles this
		// change; otherwise it recreates the activity.
		controller.configurationChange(landscape);
		assertSame(browser, controller.get());
		assertTrue(ShadowLog.getLogsForTag("F_PATH").stream()
				.anyMatch(log -> log.msg.equals("ORIENTATION_LANDSCAPE")));
	}

	@Test
	public void emptyMediaStoreOpensWithEmptyFileList() {
		AudioStore.names = new String[0];
		DJMixer_FileBrowserActivity browser = openScanned();
		assertEquals(0, ((ListView) browser.findViewById(R.id.fileListView)).getAdapter().getCount());
		// Even with no rows, the progress dialog must end up dismissed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private static List<String> names(List<Musicmodel> list) {
		List<String> names = new ArrayList<String>();
		for (Musicmodel music : list) {
			names.add(music.name);
		}
		return names;
	}

	@Test
	public void playListKeepsAddedOrderAndFlagEmptiesOwnListFirst() {
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		for (String name : new String[] { "one", "two" }) {
			Musicmodel music = new Musicmodel();
			music.name = name;
			db.Add_playlist(music);
		}
		assertEquals(List.of("one", "two"), names(db.Get_playList(false)));
		// A second read without clear appends the same rows again, so two become four.
		assertEquals(List.of("one", "two", "one", "two"), names(db.Get_playList(false)));
		// clear empties the handler's list first, leaving just the two stored rows.
		assertEquals(List.of("one", "two"), names(db.Get_playList(true)));
		db.Delete_All();
		assertEquals(List.of(), names(db.Get_playList(true)));
	}
}
