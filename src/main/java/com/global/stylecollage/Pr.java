/*
 * Holds the display size in pixels as two static floats, read once from the system display metrics
 * when the class loads; nothing here reads them again after a rotation or size change.
 */
package com.global.stylecollage;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read by the promo screens to lay themselves out. Nothing sets it, so it
 * is taken from the system display metrics when the class is first used.
 */
public class Pr {

	private static final DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();

	public static float width = METRICS.widthPixels;
	public static float heigh = METRICS.heightPixels;
}
