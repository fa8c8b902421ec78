package com.renronex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import example.ads.AdServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromoWallTest {

	AdServer server;

	@Before
	public void startServer() throws Exception {
		server = new AdServer(new File("stubs/example/ads"), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		LoadInforAds.adsList = null;
		LoadBanerAds.adsList = null;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Idles the main looper until check holds, for up to ten seconds. */
	static void await(java.util.function.BooleanSupplier check) throws InterruptedException {
		for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The grid is shown with count cells, each with its picture. */
	static boolean shows(GridView grid, int count) {
		if (grid.getVisibility() != View.VISIBLE || grid.getChildCount() != count) {
			return false;
		}
		for (int i = 0; i < count; i++) {
			if (((ImageView) grid.getChildAt(i).findViewById(com.global.stylecollage.R.id.icon)).getDrawable() == null) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void launcherFillsTheWallFromTheServer() throws Exception {
		AllProductsActivity wall = Robolectric.buildActivity(AllProductsActivity.class).setup().get();
		GridView grid = wall.findViewById(com.global.stylecollage.R.id.grid);
		await(() -> shows(grid, 3));

		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(View.INVISIBLE, wall.findViewById(com.global.stylecollage.R.id.frame_loading).getVisibility());
		// The row linking to this app itself is left out.
		String[] names = { "Photo Grid", "Frame Maker", "Sticker Cam" };
		for (int i = 0; i < names.length; i++) {
			View cell = grid.getChildAt(i);
			assertEquals(names[i], ((TextView) cell.findViewById(com.global.stylecollage.R.id.text_name)).getText());
			assertNotNull(((ImageView) cell.findViewById(com.global.stylecollage.R.id.icon)).getDrawable());
		}
	}
}
