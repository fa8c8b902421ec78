/*
 * Drives each collage activity, loaded by class name under Robolectric with native graphics,
 * through one long test: photos come in through a faked gallery pick and the real crop activity, a
 * drag checks which frame's photo moves, every background swatch and Mix are clicked, the overlay
 * is stepped, the caption is edited, then the collage is saved and shared. The helpers read the
 * activity, collage and background fields that everyJobOfTheScreen fills, so they run only after
 * it and in its order. A step whose button the screen leaves unbound is skipped through bound.
 * Saves are checked by decoding the JPEG left in a folder on external storage, with the default
 * time zone moved to set the clock and restored after each run.
 */
package com.global.stylecollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs every collage screen through what a user does on it: add photos through the gallery and
 * the crop screen, pick the photo the fingers move, set backgrounds, step overlays, write a
 * caption, save and share.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageScreensTest {

	/**
	 * Yields 76 screen names: 18 OnePhotos, 34 ThreePhotos, 5 TwoPhotos and 19 StyleThree01. %02d
	 * pads to two digits, so n = 1 gives OnePhotos_01.
	 */
	@Parameters(name = "{0}")
	public static List<Object[]> screens() {
		List<Object[]> screens = new ArrayList<>();
		for (int n = 1; n <= 18; n++) {
			screens.add(new Object[] { String.format("OnePhotos_%02d", n) });
		}
		for (int n = 2; n <= 35; n++) {
			screens.add(new Object[] { String.format("ThreePhotos_%02d", n) });
		}
		for (int n = 1; n <= 5; n++) {
			screens.add(new Object[] { String.format("TwoPhotos_%02d", n) });
		}
		// Only the numbers listed are run; 2, 12, 13, 15, 20 and 23 are left out.
		for (int n : new int[] { 1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 14, 16, 17, 18, 19, 21, 22, 24, 25 }) {
			screens.add(new Object[] { String.format("StyleThree01_%02d", n) });
		}
		return screens;
	}

	private final String screen;
	/** The older StyleThree01 screens: colour and pattern swatches only, and their save shares. */
	private final boolean older;

	public CollageScreensTest(String screen) {
		this.screen = screen;
		// StyleThree01_03 is older, while StyleThree01_01 and every other family are not.
		older = screen.startsWith("StyleThree01_") && !screen.equals("StyleThree01_01");
	}

	Activity activity;
	ViewGroup collage;
	ImageView background;

	/**
	 * Read once when the class loads, before any at() call, so zoneBack can always restore the
	 * starting zone.
	 */
	static final TimeZone ZONE = TimeZone.getDefault();

	@After
	public void zoneBack() {
		TimeZone.setDefault(ZONE);
	}

	@Test
	public void everyJobOfTheScreen() throws Exception {
		// setup() takes the activity through create, start, resume and visible, so the layout
		// already has a size when its width is checked below.
		activity = Robolectric.buildActivity(Class.forName("com.global.stylecollage." + screen).asSubclass(Activity.class))
				.setup().get();
		collage = activity.findViewById(R.id.layout_root);
		background = activity.findViewById(R.id.imgFrame);
		List<ViewGroup> frames = frames();
		// Every screen must already show three frames, each with a bitmap, before anything is
		// added.
		assertEquals(3, frames.size());
		for (ViewGroup frame : frames) {
			assertNotNull(photo(frame).bitmap);
		}
		assertNotNull(background.getDrawable());
		assertTrue(collage.getWidth() > 0);

		List<Integer> picked = addPhotos(frames);
		backgrounds();
		overlays();
		caption();
		save(picked);
	}

	List<ViewGroup> frames() {
		List<ViewGroup> frames = new ArrayList<>();
		for (int i = 0; i < collage.getChildCount(); i++) {
			// Only CustomLayout children count, kept in child order, which addPhotos relies on
			// when it compares the frames by index.
			if (collage.getChildAt(i) instanceof CustomLayout) {
				frames.add((ViewGroup) collage.getChildAt(i));
			}
		}
		return frames;
	}

	static SandboxView photo(ViewGroup frame) {
		// A frame must hold exactly one child, so a new photo shows up as a different view object.
		assertEquals(1, frame.getChildCount());
		return (SandboxView) frame.getChildAt(0);
	}

	/** The view with id when the screen binds it. */
	View bound(int id) {
		View view = activity.findViewById(id);
		// Returns null for a missing view or one with no click listener. Callers that null-check
		// skip that step; the rest require the screen to bind the view.
		return view != null && view.hasOnClickListeners() ? view : null;
	}

	/**
	 * The three arrays line up by index: ADD[k] fills a frame, CHOOSE[k] selects it and COLOURS[k]
	 * is the colour of its picture.
	 */
	static final int[] ADD = { R.id.add_photo_1, R.id.add_photo_2, R.id.txt_add_photo3 };
	static final int[] CHOOSE = { R.id.photo_1, R.id.photo2, R.id.save };
	static final int[] COLOURS = { Color.RED, Color.GREEN, Color.BLUE };

	/**
	 * Each add button takes a picked picture through the crop screen into its own frame. Returns
	 * the colours picked.
	 */
	List<Integer> addPhotos(List<ViewGroup> frames) throws Exception {
		Map<Integer, ViewGroup> frameOf = new HashMap<>();
		for (int k = 0; k < 3; k++) {
			View add = bound(ADD[k]);
			if (add == null) {
				continue;
			}
			// Keeps the current photo views so the frame that got a new one can be found
			// afterwards.
			List<SandboxView> before = new ArrayList<>();
			for (ViewGroup frame : frames) {
				before.add(photo(frame));
			}
			add.performClick();
			IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

			// Each button gets its own content URI, which serves a 50 by 60 PNG filled with that
			// button's colour.
			Uri picked = Uri.parse("content://media/external/images/media/" + (k + 1));
			shadowOf(activity.getContentResolver()).registerInputStream(picked,
					new ByteArrayInputStream(png(COLOURS[k], 50, 60)));
			// Returning the pick makes the screen start CropImage for a result, which is read
			// next.
			shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
			IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
			assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());

			CropImage cropScreen = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
			ViewGroup cropRoot = (ViewGroup) ((ViewGroup) cropScreen.findViewById(android.R.id.content)).getChildAt(0);
			((ViewGroup) cropRoot.getChildAt(1)).getChildAt(1).performClick();
			assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
			shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
			// Runs work posted to the main looper so the new photo is in place before the frames
			// are compared.
			shadowOf(Looper.getMainLooper()).idle();

			ViewGroup changed = null;
			for (int i = 0; i < frames.size(); i++) {
				if (photo(frames.get(i)) != before.get(i)) {
					assertEquals("one frame takes the photo", null, changed);
					changed = frames.get(i);
				}
			}
			assertNotNull("a frame takes the photo", changed);
			assertFalse("each add button has its own frame", frameOf.containsValue(changed));
			frameOf.put(k, changed);
			// The crop screen keeps the middle four fifths of the picture, narrowed to the ratio
			// the screen asks for.
			Bitmap cropped = photo(changed).bitmap;
			int aspectX = crop.intent.getIntExtra(CropImage.ASPECT_X, 0), aspectY = crop.intent.getIntExtra(CropImage.ASPECT_Y, 0);
			assertEquals(48, cropped.getHeight());
			// With aspect 3:4 the width is 48 * 3 / 4 = 36. With no aspect extras both read 0 and
			// the width is 40, four fifths of 50. Pixel (20, 24) lies inside either crop.
			assertEquals(aspectX == 0 ? 40 : 48 * aspectX / aspectY, cropped.getWidth());
			assertSameColour(COLOURS[k], cropped.getPixel(20, 24));
		}
		// At least one add button must be bound on every screen.
		assertFalse(frameOf.isEmpty());

		// Choosing a frame lets the fingers move its photo alone.
		for (int k : frameOf.keySet()) {
			View choose = bound(CHOOSE[k]);
			if (choose == null) {
				continue;
			}
			choose.performClick();
			for (ViewGroup frame : frames) {
				// Only the chosen frame's photo is left enabled.
				assertEquals(frame == frameOf.get(k), photo(frame).isEnabled());
			}
		}
		List<Matrix> before = new ArrayList<>();
		for (ViewGroup frame : frames) {
			// Copies each matrix, so a later change to the photo's own matrix shows up as a
			// difference.
			before.add(new Matrix(photo(frame).matrix));
		}
		drag(collage, 100, 100, 130, 110);
		for (int i = 0; i < frames.size(); i++) {
			SandboxView photo = photo(frames.get(i));
			// A photo's matrix changes under the drag exactly when the photo is enabled.
			assertEquals(photo.isEnabled(), !before.get(i).equals(photo.matrix));
		}
		List<Integer> picked = new ArrayList<>();
		// HashMap key order is not fixed, but the order of picked does not matter because every
		// colour is checked separately.
		for (int k : frameOf.keySet()) {
			picked.add(COLOURS[k]);
		}
		return picked;
	}

	static void drag(View view, float x0, float y0, float x1, float y1) {
		// All three events share one down time, with the move 10 ms and the up 20 ms later, so the
		// views see a single gesture.
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	/** The picker opens and closes; each swatch sets the background it shows; Mix sets one. */
	void backgrounds() throws Exception {
		View picker = activity.findViewById(R.id.layout_style);
		// No null check, so every screen must bind the style button and the close button.
		bound(R.id.txt_style).performClick();
		assertEquals(View.VISIBLE, picker.getVisibility());
		// The ids map as c1..c15 to color_01..15, p1..p15 to color_16..30, p16..p43 to
		// pattern_01..28 and p44..p73 to s1..s30; for example p20 gives pattern_05.
		for (int c = 1; c <= 15; c++) {
			swatch("c" + c, String.format("color_%02d", c));
			swatch("p" + c, String.format("color_%02d", c + 15));
		}
		for (int p = 16; p <= 43; p++) {
			swatch("p" + p, String.format("pattern_%02d", p - 15));
		}
		for (int p = 44; p <= 73; p++) {
			// The older screens offer no s backgrounds: the last pattern stays.
			swatch("p" + p, older ? "pattern_28" : "s" + (p - 43));
		}
		bound(R.id.txt_close_pattern).performClick();
		assertEquals(View.GONE, picker.getVisibility());

		View mix = bound(R.id.txt_mix_style_three);
		int was = resourceOf(background);
		// Mix can land on the background already shown, so it is clicked up to 50 times until the
		// resource changes.
		for (int i = 0; i < 50 && resourceOf(background) == was; i++) {
			mix.performClick();
		}
		String name = activity.getResources().getResourceEntryName(resourceOf(background));
		assertTrue(name, resourceOf(background) != was && name.matches("color_\\d+|pattern_\\d+|s\\d+"));
	}

	void swatch(String id, String drawable) throws Exception {
		// Ids and drawables are looked up by name through reflection, so an absent field throws
		// NoSuchFieldException and fails the test.
		View swatch = activity.findViewById(R.id.class.getField(id).getInt(null));
		swatch.performClick();
		assertEquals(id, R.drawable.class.getField(drawable).getInt(null), resourceOf(background));
	}

	static int resourceOf(ImageView view) {
		// The shadow reports the resource id the drawable was loaded from, so backgrounds are
		// compared by resource rather than by pixels.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** Text steps the overlay through text1..text22 and wraps. */
	void overlays() throws Exception {
		View text = bound(R.id.txt_text);
		if (text == null) {
			return;
		}
		ImageView overlay = activity.findViewById(R.id.img_fr);
		assertEquals(R.drawable.text1, resourceOf(overlay));
		// There are 22 clicks: n = 2..22 expect text2..text22, and the last click (n = 23) must
		// wrap back to text1.
		for (int n = 2; n <= 23; n++) {
			text.performClick();
			assertEquals(R.drawable.class.getField("text" + (n > 22 ? 1 : n)).getInt(null), resourceOf(overlay));
		}
	}

	/** The caption dialog sets the caption on Ok and keeps it on Cancel. */
	void caption() {
		View edit = bound(R.id.txt_text_one);
		if (edit == null) {
			return;
		}
		// The caption is taken to be the collage's last child.
		TextView caption = (TextView) collage.getChildAt(collage.getChildCount() - 1);
		edit.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The shadow returns the view set on the dialog, which must be the EditText.
		EditText input = (EditText) shadowOf(dialog).getView();
		input.setText("Summer 2026");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Summer 2026", caption.getText().toString());

		edit.performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Winter");
		// Cancel must drop the newly typed text and leave the earlier caption.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Summer 2026", caption.getText().toString());
	}

	/**
	 * Save writes the collage, with the picked photos, as a JPEG and puts the overlay back; share
	 * sends that file through a chooser.
	 */
	void save(List<Integer> picked) throws Exception {
		// Older screens save into a different folder name.
		File folder = new File(Environment.getExternalStorageDirectory(), older ? "ViMag" : "CreativeCollage");
		shadowOf(activity).clearNextStartedActivities();
		// Screens before this one may have saved into the same folder.
		for (File file : folder.exists() ? folder.listFiles() : new File[0]) {
			assertTrue(file.delete());
		}
		// Where the folder cannot be made, nothing is written: the screen says so and stays.
		folder.delete();
		// A plain file with the folder's name stops the directory from being created, which forces
		// the failure path.
		assertTrue(folder.createNewFile());
		bound(older ? R.id.share : R.id.txt_facebook).performClick();
		awaitSave();
		assertEquals("Photo could not be saved", ShadowToast.getTextOfLatestToast());
		// A failed save starts no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Removes the blocking file so the next saves can create the folder.
		assertTrue(folder.delete());
		File saved = null;
		if (!older) {
			// Sets the clock for the first save, at 01:12:30.1.
			at(1, 12, 30);
			bound(R.id.share).performClick();
			awaitSave();
			assertEquals("Photo is saved to CreativeCollage folder", ShadowToast.getTextOfLatestToast());
			assertEquals(MenuSave.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			// With nothing to keep, exactly one file must be in the folder.
			saved = saved(folder, null);
			// The caption frame, in its save form, lies over the top of the saved collage.
			Bitmap jpeg = assertShowsCollage(saved, picked);
			// Compares against the top-left pixel of text1s; sameColour's tolerance absorbs JPEG
			// loss.
			assertSameColour(BitmapFactory.decodeResource(activity.getResources(), R.drawable.text1s).getPixel(0, 0),
					jpeg.getPixel(jpeg.getWidth() / 2, 1));
			if (bound(R.id.txt_text) != null) {
				// Once saved, the overlay must be back to text1.
				assertEquals(R.drawable.text1, resourceOf(activity.findViewById(R.id.img_fr)));
			}
		}
		// A save at another time keeps the photo saved before it.
		at(11, 2, 30);
		bound(older ? R.id.share : R.id.txt_facebook).performClick();
		awaitSave();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// On older screens saved is still null, so one file is expected; otherwise a second file
		// must sit beside the first.
		File shared = saved(folder, saved);
		// The shared stream must be the file URI of the newest save.
		assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertShowsCollage(shared, picked);
	}

	Bitmap assertShowsCollage(File file, List<Integer> picked) {
		Bitmap jpeg = BitmapFactory.decodeFile(file.getPath());
		// The JPEG has the collage view's exact pixel size.
		assertEquals(collage.getWidth(), jpeg.getWidth());
		assertEquals(collage.getHeight(), jpeg.getHeight());
		for (int colour : picked) {
			assertTrue(Integer.toHexString(colour), shows(jpeg, colour));
		}
		return jpeg;
	}

	void awaitSave() throws InterruptedException {
		// Polls up to 200 times 20 ms, about 4 s, and stops early once an activity is started or a
		// new toast is shown. Sleeping between idles lets work finishing on other threads post
		// back to the main looper. A timeout is not reported here; the assertions that follow
		// catch it.
		int toasts = ShadowToast.shownToastCount();
		for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null
				&& ShadowToast.shownToastCount() == toasts; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The one file in folder besides kept, which stays. */
	static File saved(File folder, File kept) {
		// Copies into an ArrayList because Arrays.asList is fixed-size and remove would throw.
		List<File> files = new ArrayList<>(Arrays.asList(folder.listFiles()));
		// When kept is given it must be present, and it is taken out before the count.
		assertTrue(kept == null || files.remove(kept));
		assertEquals(1, files.size());
		return files.get(0);
	}

	/** Moves the default zone so that the clock reads hour:minute:second and a tenth, today. */
	static void at(int hour, int minute, int second) {
		// now is milliseconds since midnight UTC. The offset is the target time of day plus 100 ms
		// minus now, so local time reads the target. For at(1, 12, 30) at 01:00 UTC the offset is
		// 4,350,100 - 3,600,000 = 750,100 ms. Any offset stays under one day, so the int cast
		// fits.
		long day = 24 * 60 * 60 * 1000L, now = System.currentTimeMillis() % day;
		TimeZone.setDefault(new SimpleTimeZone((int) (((hour * 60 + minute) * 60 + second) * 1000L + 100 - now), "at"));
	}

	static byte[] png(int colour, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// One flat colour means any pixel of the cropped result can be checked against it.
		bitmap.eraseColor(colour);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	static boolean sameColour(int expected, int actual) {
		// Each colour channel must differ by less than 16 and alpha is ignored; 0xFF0000 against
		// 0xF20A05 differs by 13, 10 and 5, so it matches.
		return Math.abs(Color.red(expected) - Color.red(actual)) < 16
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 16
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 16;
	}

	static void assertSameColour(int expected, int actual) {
		assertTrue(Integer.toHexString(actual), sameColour(expected, actual));
	}

	static boolean shows(Bitmap picture, int colour) {
		// Samples every fourth pixel in both directions, a sixteenth of the picture, so a patch
		// narrower than 4 px can be missed.
		for (int y = 0; y < picture.getHeight(); y += 4) {
			for (int x = 0; x < picture.getWidth(); x += 4) {
				if (sameColour(colour, picture.getPixel(x, y))) {
					return true;
				}
			}
		}
		return false;
	}
}
