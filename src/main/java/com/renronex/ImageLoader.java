/*
 * DisplayImage records which URL each view now wants, then either shows the cached bitmap at once
 * or clears the view and hands the download to a pool of three threads. A finished download goes
 * into the cache and is set on the main thread only if the view still wants that same URL. Views
 * are keys of a WeakHashMap, so a view that is collected drops out of the map.
 */
package com.renronex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the ad pictures off the UI thread and sets them on the UI thread. Loaded bitmaps are kept
 * in memory by URL.
 */
public class ImageLoader {

	private final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	// The URL each view waits for last, so a recycled cell never shows an older picture.
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// Recorded before anything else, so a download still running for an earlier URL finds a
		// different entry and leaves the view alone.
		imageViews.put(imageView, url);
		Bitmap cached = memoryCache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		// Clears a recycled view, so it shows nothing rather than its last picture while this one
		// loads.
		imageView.setImageDrawable(null);
		executor.submit(new Runnable() {
			public void run() {
				final Bitmap bitmap = download(url);
				// A failed download leaves the view empty and caches nothing, so the next
				// DisplayImage for that URL tries again.
				if (bitmap == null) {
					return;
				}
				memoryCache.put(url, bitmap);
				handler.post(new Runnable() {
					public void run() {
						// Checked on the main thread just before setting, because the view may
						// have been given another URL while the download ran.
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static Bitmap download(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			connection.disconnect();
			return bitmap;
		} catch (Exception e) {
			Log.e("ImageLoader", "Error loading " + url + ": " + e);
			return null;
		}
	}
}
