/*
 * Builds each menu and chooser activity under Robolectric, clicks its entries and checks the class
 * or intent each click starts. The two chooser tests share checkChooser, which compares every grid
 * thumbnail with an expected drawable and size and clicks each position. It then runs a pause, a
 * resume and a back press. The expected screen lists give the choosers' order, which is not
 * numeric.
 */
package com.global.stylecollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	/**
	 * getNextStartedActivity removes the intent it returns, so each call sees the activity started
	 * by the click just before it; with none started it returns null, and this line throws.
	 */
	static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void menuTallOpensBothChoosersInTheAppFont() {
		MenuTall menu = Robolectric.buildActivity(MenuTall.class).setup().get();
		TextView collage = menu.findViewById(R.id.txt_style1);
		TextView style = menu.findViewById(R.id.txt_style2);
		assertTrue(collage.getText().length() > 0 && style.getText().length() > 0);
		// The shadow typeface records the asset path it was created from as its family name.
		assertEquals("font.ttf", shadowOf(collage.getTypeface()).getFontDescription().getFamilyName());

		collage.performClick();
		assertEquals(ChoiceFrameActivity.class.getName(), started(menu));
		style.performClick();
		assertEquals(ChoiceFrameActivityStyle.class.getName(), started(menu));
	}

	/** Checks each thumbnail and the screen its position opens, then the life cycle with the ad. */
	static void checkChooser(Class<? extends Activity> chooser, int[] thumbs, List<Class<?>> screens) {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(chooser).setup();
		Activity activity = controller.get();
		GridView grid = activity.findViewById(R.id.gridView1);
		// The expected thumbnail sizes are derived from the default display width.
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		assertEquals(thumbs.length, grid.getAdapter().getCount());
		for (int position = 0; position < thumbs.length; position++) {
			ImageView thumb = grid.getAdapter().getView(position, null, grid).findViewById(R.id.img_moreapps);
			assertEquals(thumbs[position], shadowOf(thumb.getDrawable()).getCreatedFromResId());
			assertEquals(width / 2, thumb.getLayoutParams().height);
			// At width 480, a thumbnail is 240 high and 480 / 2.2 = 218.2, cut to 218, wide.
			assertEquals((int) (width / 2.2f), thumb.getLayoutParams().width);

			// The click passes no view, so the chooser must act on the position alone.
			grid.performItemClick(null, position, 0);
			assertEquals("position " + position, screens.get(position).getName(), started(activity));
		}
		// A pause and a resume, then back, which must finish the chooser.
		controller.pause().resume();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void collageChooserOpensTheScreenOfEachThumbnail() throws Exception {
		int[] thumbs = new int[40];
		for (int i = 0; i < 40; i++) {
			// Thumbnails are demo1 to demo40 in grid order.
			thumbs[i] = R.drawable.class.getField("demo" + (i + 1)).getInt(null);
		}
		List<Class<?>> screens = new ArrayList<>();
		screens.add(StyleThree01_01.class);
		// Positions 1 to 33 open ThreePhotos 02 to 12, then 14 to 24, then 13, then 25 to 34; so
		// position 23 opens ThreePhotos_13.
		for (int n : new int[] { 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 13,
				25, 26, 27, 28, 29, 30, 31, 32, 33, 34 }) {
			screens.add(Class.forName(String.format("com.global.stylecollage.ThreePhotos_%02d", n)));
		}
		// Position 34 opens TwoPhotos_01, 35 opens ThreePhotos_35, and 36 to 39 open TwoPhotos_02
		// to 05, for 40 positions in all.
		screens.add(TwoPhotos_01.class);
		screens.add(ThreePhotos_35.class);
		for (int n = 2; n <= 5; n++) {
			screens.add(Class.forName("com.global.stylecollage.TwoPhotos_0" + n));
		}
		checkChooser(ChoiceFrameActivity.class, thumbs, screens);
	}

	@Test
	public void styleChooserOpensTheOnePhotoScreens() throws Exception {
		int[] thumbs = new int[18];
		// Position i shows thumbnail order[i] but opens OnePhotos i+1: position 5 shows
		// demo_style_three_01 and opens OnePhotos_06.
		int[] order = { 3, 4, 5, 6, 7, 1, 8, 9, 10, 11, 12, 13, 14, 2, 15, 16, 17, 18 };
		List<Class<?>> screens = new ArrayList<>();
		for (int i = 0; i < 18; i++) {
			thumbs[i] = R.drawable.class.getField(String.format("demo_style_three_%02d", order[i])).getInt(null);
			screens.add(Class.forName(String.format("com.global.stylecollage.OnePhotos_%02d", i + 1)));
		}
		checkChooser(ChoiceFrameActivityStyle.class, thumbs, screens);
	}

	@Test
	public void menuSaveRatesTheAppAndGoesBack() {
		MenuSave menu = Robolectric.buildActivity(MenuSave.class).setup().get();
		menu.findViewById(R.id.txt_style1).performClick();
		Intent rate = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The first entry opens the Play Store listing of com.global.stylecollage with
		// ACTION_VIEW.
		assertEquals("https://play.google.com/store/apps/details?id=com.global.stylecollage", rate.getDataString());

		menu.findViewById(R.id.txt_style2).performClick();
		// The second entry only finishes the menu.
		assertTrue(menu.isFinishing());
	}
}
