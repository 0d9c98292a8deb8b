/*
 * Wraps a byte array passed in, kept in a public field.
 */
package com.lornevik.dj3d.mixer.virtualdj.djmusicmixer.djmixerplayer;

public class AudioData {
	 public byte[] bytes;
	 public AudioData(byte[] bytes){
		 this.bytes = bytes;
	 }
	 

}
