/*
 * Robolectric tests of the home screen DJMixer_Home. Each test presses a control and reads the
 * intent that the press started. Log messages are counted to see when ads are requested, shown and
 * dismissed through the ad stubs. The tests also cover the title font, the info, share, rate and
 * more links, the back button, and the path from the mixer's control to the playlist browser.
 */
package com.lornevik.dj3d.mixer.virtualdj.djmusicmixer.djmixerplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DJMixer_HomeTest {

	/**
	 * JUnit creates a new instance for each test, so every test starts from a freshly set up home
	 * screen.
	 */
	private final DJMixer_Home home = Robolectric.buildActivity(DJMixer_Home.class).setup().get();

	private Intent click(int id) {
		home.findViewById(id).performClick();
		// getNextStartedActivity removes the intent it returns, so each call sees only what this
		// click started, or null if it started nothing.
		return shadowOf(home).getNextStartedActivity();
	}

	private long logged(String message) {
		// Messages are matched across all tags, so any log with the same text counts.
		return ShadowLog.getLogs().stream().filter(l -> l.msg.equals(message)).count();
	}

	@Test
	public void startScreenShowsTitleInDekersFontAndAsksForAds() {
		TextView title = home.findViewById(R.id.txtJudul);
		assertEquals(home.getString(R.string.app_name), title.getText().toString());
		Typeface face = title.getTypeface();
		// Differing from the default face shows that a custom font was applied; the other labels
		// must share that exact Typeface object.
		assertNotEquals(Typeface.DEFAULT, face);
		for (int id : new int[] { R.id.txtRate, R.id.txtInfo, R.id.txtShare, R.id.txtMore }) {
			assertSame(face, ((TextView) home.findViewById(id)).getTypeface());
		}
		assertEquals(1, logged("Banner requested"));
	}

	@Test
	public void playStartsMixerAndShowsPreloadedInterstitialOnce() {
		assertEquals(DJMixer_MainActivity.class.getName(), click(R.id.btnplayhome).getComponent().getClassName());
		// The interstitial stub reports shown and then dismissed as soon as show is called, so one
		// press logs both messages.
		assertEquals(1, logged("The ad was shown."));
		assertEquals(1, logged("The ad was dismissed."));
		// The shown ad is spent: this press only loads a new one, the next shows it.
		click(R.id.btnplayhome);
		assertEquals(1, logged("The ad was shown."));
		click(R.id.btnplayhome);
		assertEquals(2, logged("The ad was shown."));
	}

	@Test
	public void infoOpensInfoScreenWithItsText() {
		Intent intent = click(R.id.btninfo);
		DJMixer_Info info = Robolectric.buildActivity(DJMixer_Info.class, intent).setup().get();
		assertEquals(home.getString(R.string.info_text),
				((TextView) info.findViewById(R.id.txtInfoText)).getText().toString());
	}

	@Test
	public void shareOffersChooserOfTheAppLink() {
		Intent chooser = click(R.id.btnshare);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share link!", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("The Best Virtual Dj Mixer Studio, simple UI and cool!",
				share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(home.getString(R.string.my_link_apps), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateAndMoreViewTheirLinks() {
		Intent rate = click(R.id.btnrate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(home.getString(R.string.my_link_apps), rate.getDataString());
		Intent more = click(R.id.btnmore);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(home.getString(R.string.my_link), more.getDataString());
	}

	@Test
	public void backFinishesAndStartsMixer() {
		home.onBackPressed();
		assertTrue(home.isFinishing());
		assertEquals(DJMixer_MainActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mixerControlOpensPlaylistBrowser() {
		// Builds the mixer from the intent that Play started, following the app's own path.
		DJMixer_MainActivity mixer = Robolectric
				.buildActivity(DJMixer_MainActivity.class, click(R.id.btnplayhome)).setup().get();
		mixer.findViewById(R.id.btnplaylist).performClick();
		assertEquals(DJMixer_FileBrowserActivity.class.getName(),
				shadowOf(mixer).getNextStartedActivity().getComponent().getClassName());
	}
}
