// Stand-in for the AdMob banner: ads are a service that is not rebuilt here. An empty view that
// takes the banner's place in the layout; it loads and shows no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/**
	 * Empty, so no ad is ever requested, unlike AdMob, which fetches one over the network.
	 */
	public void loadAd(AdRequest request) {
	}

	/**
	 * Empty; AdMob releases the banner's resources here.
	 */
	public void destroy() {
	}
}
