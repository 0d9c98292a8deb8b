/*
 * Home screen: it sets a font from assets on the title and button labels, shows a banner ad,
 * preloads an interstitial ad, and sends its buttons to the mixer screen, an info screen, a share
 * chooser and two links read from string resources. The interstitialAd field is the state these
 * methods share: loadAd fills it when an ad arrives, and the full-screen callbacks set it back to
 * null after the ad is dismissed or fails to show, so the next showInterstitial call loads a fresh
 * ad instead of reusing a spent one.
 */
package com.lornevik.dj3d.mixer.virtualdj.djmusicmixer.djmixerplayer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class DJMixer_Home extends AppCompatActivity {
	ImageView rate, info, more, play, share;
	TextView judul, infotext, ratetext, moretext, sharetext;
	
	/**
	 * Null until a load succeeds, and null again after each showing ends or fails.
	 */
	private InterstitialAd interstitialAd;
	private int counter = 0;

	/**
	 * A load started here does not show the ad when it arrives; that ad is shown only on a later
	 * call.
	 */
	private void showInterstitial() {
		// If an ad is loaded, show the interstitial, else load one.
		if (interstitialAd != null) {
			interstitialAd.show(this);
		}else{
			loadAd();
		}
		
	}
	
	public void loadAd(){
		AdRequest adRequest = new AdRequest.Builder().build();

		// The ad unit id comes from the interstitial_full_screen2 string resource.
		InterstitialAd.load(this,getResources().getString(R.string.interstitial_full_screen2), adRequest,
		    new InterstitialAdLoadCallback() {
		      @Override
		      public void onAdLoaded(InterstitialAd ad) {
		        // The interstitialAd reference will be null until
		        // an ad is loaded.
		        interstitialAd = ad;
		        // The callback is attached to each loaded ad so that every ad clears the field
		        // once its showing is over.
		        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
		            @Override
		            public void onAdDismissedFullScreenContent() {
		              // Called when fullscreen content is dismissed.
		              // Make sure to set your reference to null so you don't
		              // show it a second time.
		              interstitialAd = null;
		              Log.d("TAG", "The ad was dismissed.");
		            }

		            @Override
		            public void onAdFailedToShowFullScreenContent(AdError adError) {
		              // Called when fullscreen content failed to show.
		              // Make sure to set your reference to null so you don't
		              // show it a second time.
		              interstitialAd = null;
		              Log.d("TAG", "The ad failed to show.");
		            }

		            @Override
		            public void onAdShowedFullScreenContent() {
		              // Called when fullscreen content is shown.
		              Log.d("TAG", "The ad was shown.");
		            }
		          });
		      }

		      @Override
		      public void onAdFailedToLoad(LoadAdError loadAdError) {
		          // Leaving the field null means the next showInterstitial call retries the load.
		          interstitialAd = null;
		      }
		    });
	}
	 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.virtualdjmixer_activity_home);
		rate = findViewById(R.id.btnrate);
		info = findViewById(R.id.btninfo);
		share = findViewById(R.id.btnshare);
		more = findViewById(R.id.btnmore);
		play = findViewById(R.id.btnplayhome);
		judul = findViewById(R.id.txtJudul);

		judul.setText(R.string.app_name);
		// The font is loaded once and shared by the title and all four labels.
		final Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/dekers.ttf");
		judul.setTypeface(face);
		
		final AdView mAdView = findViewById(R.id.adView);
		final AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Preloads the interstitial so the first play tap can show it at once.
		loadAd();

		moretext = findViewById(R.id.txtMore);
		moretext.setTypeface(face);
		sharetext = findViewById(R.id.txtShare);
		sharetext.setTypeface(face);
		infotext = findViewById(R.id.txtInfo);
		infotext.setTypeface(face);
		ratetext = findViewById(R.id.txtRate);
		ratetext.setTypeface(face);
		rate.setOnClickListener(new RateClickListener());
		info.setOnClickListener(new InfoClickListener());
		more.setOnClickListener(new MoreClickListener());
		share.setOnClickListener(new ShareClickListener());
		play.setOnClickListener(new PlayClickListener());

	}

	class PlayClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// The mixer screen starts first; the interstitial is then shown if one is loaded,
			// otherwise this tap only starts a load.
			startActivity(new Intent(DJMixer_Home.this, DJMixer_MainActivity.class));
            showInterstitial();
		}

	}

	/**
	 * Yes finishes this activity; No only closes the dialog.
	 */
	private void showclose() {
		AlertDialog.Builder builder = new AlertDialog.Builder(DJMixer_Home.this);
		builder.setTitle("Do you really want to shut down the app?");
		builder.setPositiveButton("Yes", new ShutdownPositiveListener());
		builder.setNegativeButton("No", new ShutdownNegativeListener());
		builder.show();
	}

	class ShutdownPositiveListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			finish();
		}

	}

	class ShutdownNegativeListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			dialog.dismiss();
		}

	}

	class ShareClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			shareTextUrl();
		}

	}

	/**
	 * Sends plain text whose subject is a fixed line and whose body is the my_link_apps string;
	 * createChooser makes the system show the app picker on every share.
	 */
	private void shareTextUrl() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// The flag clears the share target from the task when the task is reset.
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

		// Add data to the intent, the receiving app will decide
		// what to do with it.

		share.putExtra(Intent.EXTRA_SUBJECT,
				"The Best Virtual Dj Mixer Studio, simple UI and cool!");

		share.putExtra(Intent.EXTRA_TEXT,
				getString(R.string.my_link_apps));

		startActivity(Intent.createChooser(share, "Share link!"));
	}

	class RateClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			openRateLink();
		}

	}

	private void openRateLink() {
		// Opens the my_link_apps string with ACTION_VIEW, leaving it to the system to pick an app
		// that handles the link.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.my_link_apps)));
		startActivity(i);

	}

	class InfoClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			startActivity(new Intent(DJMixer_Home.this,
					DJMixer_Info.class));
		}

	}

	class MoreClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// Opens the my_link string, a separate resource from the one used for rating and
			// sharing.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.my_link))));

		}

	}

	@Override
	protected void onResume() {
		

		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// super finishes this screen before DJMixer_MainActivity is started, so back does not return here.
		super.onBackPressed();
		// The mixer screen is started after super.onBackPressed, so back from here opens it.
		Intent intent = new Intent(DJMixer_Home.this, DJMixer_MainActivity.class);
		startActivity(intent);
		
	}

	class DismissListener implements DialogInterface.OnClickListener {

		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}

	}

	class RateDialogListener implements DialogInterface.OnClickListener {

		public void onClick(DialogInterface dialog, int which) {

			// Opens the same link as openRateLink, for use as a dialog button.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.my_link_apps))));
		}

	}

}
