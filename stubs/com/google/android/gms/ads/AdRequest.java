package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request; the service itself is not rebuilt here.
 */
public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
