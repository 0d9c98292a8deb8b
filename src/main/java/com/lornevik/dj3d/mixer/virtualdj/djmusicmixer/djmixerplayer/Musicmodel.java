/*
 * Holder of one playlist row's shown name and file path; both fields are public and unchecked.
 */
package com.lornevik.dj3d.mixer.virtualdj.djmusicmixer.djmixerplayer;

/**
 * One playlist row: the shown name and the file's path.
 */
public class Musicmodel {
	public String name;
	public String path;
}
