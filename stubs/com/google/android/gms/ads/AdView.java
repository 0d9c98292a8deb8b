package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the ad service's banner: layouts inflate it, it shows nothing and only logs that
 * a banner was asked for.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		// Only logs here; the real AdView loads a banner.
		Log.d("AdView", "Banner requested");
	}
}
