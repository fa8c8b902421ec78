/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it holds only the member the
 * choosers call, and shows no ads.
 */
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

	/**
	 * All arguments are ignored here; the SDK's init registers these ids.
	 */
	public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
	}
}
