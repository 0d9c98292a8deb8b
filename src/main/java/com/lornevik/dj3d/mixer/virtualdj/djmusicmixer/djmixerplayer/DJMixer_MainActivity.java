/*
 * Mixer screen activity: on creation it inflates its layout and wires the playlist button to an
 * inner listener that starts DJMixer_FileBrowserActivity.
 */
package com.lornevik.dj3d.mixer.virtualdj.djmusicmixer.djmixerplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The mixer screen that Play opens; its playlist button opens the playlist browser.
 */
public class DJMixer_MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.virtualdjmixer_activity_main);
		findViewById(R.id.btnplaylist).setOnClickListener(new PlaylistClickListener());
	}

	class PlaylistClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The qualified this is needed because inside the inner class a plain this is the
			// listener, which is not a Context.
			startActivity(new Intent(DJMixer_MainActivity.this,
					DJMixer_FileBrowserActivity.class));
		}

	}

}
