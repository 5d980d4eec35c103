// Stand-in for the AdMob banner size: ads are a service that is not rebuilt here.
package com.google.ads;

public class AdSize {

	/**
	 * Carries no width or height, unlike AdMob's BANNER, which is 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize();
}
