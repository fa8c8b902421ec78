/*
 * Checks the promo walls, AllProductsActivity and AllBanerActivity, and the LoadBanerAds preload
 * against a local AdServer reached through the JVM's http proxy settings. Before each test the
 * server starts on the stub data folder and the static adsList of LoadInforAds and LoadBanerAds is
 * cleared; after it the server stops. Tests build an activity, idle the main looper with await
 * until the grid shows, then check cells, Play Store intents and the server's clicks and
 * listRequests. Error cases point the proxy at a server answering success 0, stop the server, or
 * serve a data file missing a key.
 */
package com.renronex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.stylecollage.MenuTall;
import com.global.stylecollage.R;
import com.sun.net.httpserver.HttpServer;

import example.ads.AdServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromoWallTest {

	/**
	 * A fresh folder per test, holding an edited copy of the data file.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	AdServer server;

	@Before
	public void startServer() throws Exception {
		server = serve(new File("stubs/example/ads"));
		// The lists are static and the walls reuse a filled one, so without this reset a test
		// could skip the request it means to check.
		LoadInforAds.adsList = null;
		LoadBanerAds.adsList = null;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Starts the stand-in on folder and points the http proxy at it. */
	static AdServer serve(File folder) throws Exception {
		AdServer server = new AdServer(folder, 0);
		proxy(server.port());
		return server;
	}

	static void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Idles the main looper until check holds, for up to ten seconds. */
	static void await(BooleanSupplier check) throws InterruptedException {
		// 200 rounds of 50 ms; on timeout it just returns and the assertions after it fail. The
		// sleep lets worker threads run, and idle() delivers what they posted.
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
			// A cell whose icon has no drawable is still waiting for its picture.
			if (((ImageView) grid.getChildAt(i).findViewById(R.id.icon)).getDrawable() == null) {
				return false;
			}
		}
		return true;
	}

	static String name(GridView grid, int position) {
		return ((TextView) grid.getChildAt(position).findViewById(R.id.text_name)).getText().toString();
	}

	/** Taps the cell at position and checks the Play Store page it opens and the statistic it sends. */
	void tapOpensStoreAndCounts(Activity activity, GridView grid, int position, String link, String type)
			throws Exception {
		// The row id passed is the position itself.
		grid.performItemClick(grid.getChildAt(position), position, position);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=" + link, store.getDataString());
		// The click statistic is sent off the main thread, so this waits until the server has
		// recorded it.
		await(() -> server.clicks.size() == 1);
		assertEquals(Map.of("link", link, "type", type), server.clicks.get(0));
	}

	@Test
	public void launcherFillsTheWallFromTheServer() throws Exception {
		AllProductsActivity wall = Robolectric.buildActivity(AllProductsActivity.class).setup().get();
		GridView grid = wall.findViewById(R.id.grid);
		await(() -> shows(grid, 3));

		assertTrue(shows(grid, 3));
		assertEquals(View.INVISIBLE, wall.findViewById(R.id.frame_loading).getVisibility());
		// The row linking to this app itself is left out.
		assertEquals("Photo Grid", name(grid, 0));
		assertEquals("Frame Maker", name(grid, 1));
		assertEquals("Sticker Cam", name(grid, 2));
	}

	@Test
	public void tappingAnAppOpensItsStorePageAndCountsTheClick() throws Exception {
		AllProductsActivity wall = Robolectric.buildActivity(AllProductsActivity.class).setup().get();
		GridView grid = wall.findViewById(R.id.grid);
		await(() -> shows(grid, 3));

		// Taps on this wall are counted with type 1.
		tapOpensStoreAndCounts(wall, grid, 1, "example.framemaker", "1");
	}

	@Test
	public void skipOpensTheMenu() throws Exception {
		AllProductsActivity wall = Robolectric.buildActivity(AllProductsActivity.class).setup().get();
		// The bottom bar is taken as frameRoot's fourth child, so reordering the layout breaks
		// this lookup.
		ViewGroup bottom = (ViewGroup) ((ViewGroup) wall.findViewById(R.id.frameRoot)).getChildAt(3);
		TextView skip = (TextView) bottom.getChildAt(0);
		assertEquals(1, bottom.getChildCount());
		assertEquals("SKIP", skip.getText());

		skip.performClick();
		assertEquals(MenuTall.class.getName(), shadowOf(wall).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void openedAgainTheWallReusesTheLoadedList() throws Exception {
		// This first wall fills LoadInforAds.adsList, which the second one must reuse.
		GridView first = Robolectric.buildActivity(AllProductsActivity.class).setup().get().findViewById(R.id.grid);
		await(() -> shows(first, 3));

		AllProductsActivity again = Robolectric.buildActivity(AllProductsActivity.class).setup().get();
		GridView grid = again.findViewById(R.id.grid);
		await(() -> shows(grid, 3));
		assertEquals("Sticker Cam", name(grid, 2));
		// One products request across both walls shows the second used the cached list.
		assertEquals(Integer.valueOf(1), server.listRequests.get("/android_ads/get_all_products.php"));
	}

	@Test
	public void bannerWallShowsOneBannerARowAndCountsClicks() throws Exception {
		AllBanerActivity wall = Robolectric.buildActivity(AllBanerActivity.class).setup().get();
		GridView grid = wall.findViewById(R.id.grid);
		await(() -> shows(grid, 2));

		assertTrue(shows(grid, 2));
		assertEquals(1, grid.getNumColumns());
		// Banner taps are counted with type 2.
		tapOpensStoreAndCounts(wall, grid, 0, "example.photogrid", "2");

		AllBanerActivity again = Robolectric.buildActivity(AllBanerActivity.class).setup().get();
		GridView reused = again.findViewById(R.id.grid);
		await(() -> shows(reused, 2));
		assertEquals(Integer.valueOf(1), server.listRequests.get("/android_ads/get_all_baner.php"));

		// The back icon is taken as the second child of frameRoot's third child.
		View backIcon = ((ViewGroup) ((ViewGroup) again.findViewById(R.id.frameRoot)).getChildAt(2)).getChildAt(1);
		backIcon.performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void preloadFillsTheBannerListWithoutViews() throws Exception {
		// A bare Activity shows the preload needs none of the wall's views.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LoadBanerAds preload = new LoadBanerAds(activity);
		preload.execute();
		// FINISHED is set only after onPostExecute has run on the main thread.
		await(() -> preload.getStatus() == AsyncTask.Status.FINISHED);

		assertEquals(2, LoadBanerAds.adsList.size());
		assertEquals("frame_maker.png", LoadBanerAds.adsList.get(1).get(LoadBanerAds.TAG_IMAGE));
	}

	@Test
	public void anAnswerOtherThanSuccessToastsAndKeepsTheGridHidden() throws Exception {
		// Answers every path with status 200 and success 0.
		HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		failing.createContext("/", exchange -> {
			byte[] body = "{\"success\":0}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		failing.start();
		// The app now reaches this server; the AdServer from startServer keeps running until the
		// test ends.
		proxy(failing.getAddress().getPort());
		try {
			AllProductsActivity wall = Robolectric.buildActivity(AllProductsActivity.class).setup().get();
			// The error toast is the only sign that the answer was handled.
			await(() -> ShadowToast.getLatestToast() != null);

			assertEquals("Load Error", ShadowToast.getTextOfLatestToast());
			assertEquals(View.INVISIBLE, wall.findViewById(R.id.grid).getVisibility());
			assertEquals(View.VISIBLE, wall.findViewById(R.id.frame_loading).getVisibility());
		} finally {
			failing.stop(0);
		}
	}

	@Test
	public void noAnswerLeavesTheSpinnerShowing() throws Exception {
		// With the server down, requests through the proxy port fail to connect.
		server.stop();
		// A failed load changes nothing on screen, so the test waits for the AsyncTask pool to
		// complete one more task than before the activity started.
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long done = tasks.getCompletedTaskCount();
		AllBanerActivity wall = Robolectric.buildActivity(AllBanerActivity.class).setup().get();
		await(() -> tasks.getCompletedTaskCount() > done);

		// A failed load leaves an empty list, not null.
		assertEquals(0, LoadBanerAds.adsList.size());
		assertEquals(View.INVISIBLE, wall.findViewById(R.id.grid).getVisibility());
		assertEquals(View.VISIBLE, wall.findViewById(R.id.frame_loading).getVisibility());
	}

	@Test
	public void aRowMissingAKeyKeepsTheRowsBeforeIt() throws Exception {
		server.stop();
		String data = new String(Files.readAllBytes(new File("stubs/example/ads/ads.json").toPath()), "UTF-8");
		// The third app loses its description.
		Files.write(new File(folder.getRoot(), "ads.json").toPath(),
				data.replace("\"description\": \"Photo frames\", ", "").getBytes("UTF-8"));
		// The edit drops the key with its trailing comma and space, so the JSON stays valid; the
		// new server replaces the stopped one, and stopServer stops it after the test.
		server = serve(folder.getRoot());

		AllProductsActivity wall = Robolectric.buildActivity(AllProductsActivity.class).setup().get();
		GridView grid = wall.findViewById(R.id.grid);
		await(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() == 1);

		// Reading stops at the row without the key; the row read before it stays, and the adapter
		// is still set.
		assertEquals(1, LoadInforAds.adsList.size());
		assertEquals("Photo Grid", name(grid, 0));
		assertNotNull(grid.getAdapter());
	}
}
