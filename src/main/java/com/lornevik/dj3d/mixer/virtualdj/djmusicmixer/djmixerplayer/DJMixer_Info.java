/*
 * Info screen activity: on creation it only inflates its layout, whose text DJMixer_HomeTest
 * compares with R.string.info_text.
 */
package com.lornevik.dj3d.mixer.virtualdj.djmusicmixer.djmixerplayer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The info screen: a short text about the app.
 */
public class DJMixer_Info extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.virtualdjmixer_activity_info);
	}

}
