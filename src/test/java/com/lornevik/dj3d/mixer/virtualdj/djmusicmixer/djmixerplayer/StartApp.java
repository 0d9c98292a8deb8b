/*
 * Runs the app under Robolectric as a program rather than a check. It asks the package manager for
 * the launcher intent, loads the named activity class by reflection and sets it up with that
 * intent. It then prints the text of every TextView by walking the view tree down from the decor
 * view.
 */
package com.lornevik.dj3d.mixer.virtualdj.djmusicmixer.djmixerplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: starts the app as Android does, from its manifest's launcher intent, and prints
 * what the start screen shows. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The unchecked cast assumes that the manifest's launcher component is an Activity
		// subclass.
		Class<? extends Activity> screen = (Class<? extends Activity>) Class
				.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		System.out.println("Started " + screen.getSimpleName() + ", it shows:");
		print(activity.getWindow().getDecorView());
	}

	private void print(View view) {
		// Only TextViews print, Buttons included because Button extends TextView; other leaf views
		// are skipped.
		if (view instanceof TextView) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
