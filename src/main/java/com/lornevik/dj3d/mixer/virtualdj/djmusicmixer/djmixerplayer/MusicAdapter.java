/*
 * Adapter that puts each Musicmodel's name into the row's R.id.musicname text view, relying on
 * ArrayAdapter to inflate and recycle the rows.
 */
package com.lornevik.dj3d.mixer.virtualdj.djmusicmixer.djmixerplayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each playlist row's name in R.id.musicname of the given layout.
 */
public class MusicAdapter extends ArrayAdapter<Musicmodel> {

	public MusicAdapter(Context context, int resource, ArrayList<Musicmodel> musiclist) {
		super(context, resource, R.id.musicname, musiclist);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super has already set the text from the item's toString. That text is overwritten with
		// the name field because Musicmodel does not override toString.
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(R.id.musicname)).setText(getItem(position).name);
		return view;
	}
}
