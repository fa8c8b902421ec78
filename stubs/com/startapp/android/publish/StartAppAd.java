/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it holds only the members the
 * choosers call, and shows no ads.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/**
	 * Does nothing here; in the StartApp SDK this call can show an exit ad.
	 */
	public void onBackPressed() {
	}
}
