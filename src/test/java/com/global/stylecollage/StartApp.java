/*
 * Boots the launcher activity under Robolectric against a local AdServer, waits until its pictures
 * and grid have loaded, then lists what is visible and renders the window to a PNG. start polls
 * with loaded and findGrid on the decor view, print walks the same tree, and the server stops only
 * after the file is written.
 */
package com.global.stylecollage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renronex.AllProductsActivity;

import example.ads.AdServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on its host, Robolectric: the ad-server stand-in on a free port with the JVM's
 * http proxy pointed at it, then the launcher activity. Prints what the screen shows and writes
 * target/screenshot.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Port 0 lets the system pick a free port; the data folder is found relative to the
		// working directory.
		AdServer server = new AdServer(new File("stubs/example/ads"), 0);
		// Set before the activity is built, because loading starts during setup() and its http
		// requests go through this proxy.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		Activity wall = Robolectric.buildActivity(AllProductsActivity.class).setup().get();
		View screen = wall.getWindow().getDecorView();
		// The list and its icons load on other threads; their results land on the main looper.
		for (int i = 0; i < 100 && (!loaded(screen) || findGrid(screen) == null); i++) {
			// Up to 100 rounds of 100 ms; on timeout the run still prints and captures whatever is
			// showing.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		print(screen, "");
		// createBitmap throws on a zero width or height, so this relies on setup() having laid the
		// window out.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		new File("target").mkdirs();
		FileOutputStream out = new FileOutputStream("target/screenshot.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/screenshot.png");
		server.stop();
	}

	/** The grid once it shows cells. */
	private static ViewGroup findGrid(View view) {
		View grid = view.findViewById(R.id.grid);
		// A hidden grid or one with no children counts as not ready.
		return grid != null && grid.getVisibility() == View.VISIBLE && ((ViewGroup) grid).getChildCount() > 0
				? (ViewGroup) grid : null;
	}

	/** Every shown ImageView has its picture. */
	private static boolean loaded(View view) {
		// Hidden subtrees count as loaded, so they never hold up the wait.
		if (view.getVisibility() != View.VISIBLE) {
			return true;
		}
		if (view instanceof ImageView) {
			return ((ImageView) view).getDrawable() != null;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (!loaded(((ViewGroup) view).getChildAt(i))) {
					return false;
				}
			}
		}
		return true;
	}

	/** The shown texts and pictures, one per line, indented by depth. */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + "[" + ((TextView) view).getText() + "]");
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			System.out.println(indent + "(picture " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x"
					+ ((ImageView) view).getDrawable().getIntrinsicHeight() + ")");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Only the grid's children get two more spaces, so each cell's lines stand out
				// under it.
				print(((ViewGroup) view).getChildAt(i), indent + (view.getId() == R.id.grid ? "  " : ""));
			}
		}
	}
}
