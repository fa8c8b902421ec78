/*
 * Drives a SandboxView holding a 40 by 30 bitmap with hand-built touch events and checks the
 * Matrix it builds by mapping sample points through view.matrix. The event helper turns coordinate
 * pairs into one multi-pointer MotionEvent, and pointer packs a finger index into the action, so
 * the tests can replay drags, a pinch and turn, and a finger lifting.
 */
package com.global.stylecollage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SandboxViewTest {

	/**
	 * JUnit 4 makes a new test instance per test method, so every test starts from a fresh view.
	 */
	final SandboxView view = new SandboxView(RuntimeEnvironment.getApplication(),
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));

	/** A touch event with one pointer per pair of coordinates. */
	static MotionEvent event(int action, float... xy) {
		// Pointer ids equal their index; an odd last value has no partner and is dropped.
		int count = xy.length / 2;
		PointerProperties[] properties = new PointerProperties[count];
		PointerCoords[] coords = new PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	static int pointer(int action, int index) {
		// For example index 1 with ACTION_POINTER_DOWN gives an event whose getActionMasked() is
		// ACTION_POINTER_DOWN and getActionIndex() is 1.
		return action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	}

	static void assertMaps(Matrix matrix, float x, float y, float toX, float toY) {
		float[] point = { x, y };
		matrix.mapPoints(point);
		assertArrayEquals(new float[] { toX, toY }, point, 0.01f);
	}

	@Test
	public void oneFingerMovesThePhoto() {
		view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 20));
		view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 25, 30));
		view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 40, 60));
		view.onTouchEvent(event(MotionEvent.ACTION_UP, 40, 60));

		// The finger goes from (10, 20) to (40, 60) over two moves, a total shift of (30, 40).
		assertMaps(view.matrix, 0, 0, 30, 40);
	}

	@Test
	public void twoFingersScaleAndRotateAboutTheirCentreThenOneMovesOn() {
		view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
		view.onTouchEvent(event(pointer(MotionEvent.ACTION_POINTER_DOWN, 1), 100, 100, 200, 100));
		// Twice as far apart, same centre: scaled by two about (150, 100).
		view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
		assertMaps(view.matrix, 250, 100, 350, 100);
		// Turned a quarter, same distance and centre.
		view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 150, 0, 150, 200));
		// (250, 100) lies 100 right of the centre; scaled by two it is 200 right, and the quarter
		// turn puts it 200 below: (150, 300).
		assertMaps(view.matrix, 250, 100, 150, 300);

		// The first finger lifts; the other one moves the photo on from where it stands.
		view.onTouchEvent(event(pointer(MotionEvent.ACTION_POINTER_UP, 0), 150, 0, 150, 200));
		view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 160, 200));
		// The remaining finger moves 10 right, so (150, 300) shifts to (160, 300) with scale and
		// turn kept.
		assertMaps(view.matrix, 250, 100, 160, 300);
	}

	@Test
	public void aDisabledPhotoIgnoresTouches() {
		view.setEnabled(false);

		assertFalse(view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 20)));
		assertFalse(view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 40, 60)));
		assertTrue(view.matrix.isIdentity());
	}
}
