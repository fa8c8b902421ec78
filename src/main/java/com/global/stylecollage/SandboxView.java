/*
 * Draws one bitmap scaled to fit and centred in the view, then transformed by a matrix built up
 * from touches. Each touch event is reduced by fingers to a centre, a distance and an angle.
 * onTouchEvent compares these with the values kept from the previous event and folds the
 * difference into matrix. onDraw then rebuilds the full transform from the fit plus that matrix.
 * The kept values are refreshed on every event, so a move applies only the motion since the last
 * event.
 */
package com.global.stylecollage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * One photo of a collage frame, the only child of its CustomLayout. The bitmap is drawn fitted to
 * the view. While the view is enabled, one finger moves the photo and two fingers scale and
 * rotate it; a disabled view ignores touches, so they reach the enabled photo below it.
 */
public class SandboxView extends View {

	final Bitmap bitmap;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	/** What the fingers did, applied after the bitmap is fitted to the view. */
	final Matrix matrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();

	// The touch as it stood at the last event: centre of the fingers, their distance and angle.
	private float lastX, lastY, lastDistance, lastAngle;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null) {
			return;
		}
		// The fit is recomputed on every draw from the current view size and comes first, with the
		// touch matrix concatenated after it, so matrix stays in view coordinates across a resize.
		drawMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		drawMatrix.postConcat(matrix);
		canvas.drawBitmap(bitmap, drawMatrix, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		int action = event.getActionMasked();
		// A finger that is lifting still shows in this event; it is left out of the new touch.
		int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		float[] touch = fingers(event, skip);
		if (action == MotionEvent.ACTION_MOVE) {
			matrix.postTranslate(touch[0] - lastX, touch[1] - lastY);
			// A distance of 0 marks a one-finger touch, so scaling and rotation happen only when
			// this event and the previous one both had two fingers; this also keeps the ratio from
			// dividing by zero.
			if (touch[2] > 0 && lastDistance > 0) {
				// Scale and rotation pivot on the new centre: fingers spreading from 50 to 75
				// pixels apart scale by 75/50 = 1.5 about their midpoint.
				matrix.postScale(touch[2] / lastDistance, touch[2] / lastDistance, touch[0], touch[1]);
				matrix.postRotate(touch[3] - lastAngle, touch[0], touch[1]);
			}
			invalidate();
		}
		// Kept after down, pointer down and pointer up as well as move, so when a finger joins or
		// leaves, the next move starts from the new centre instead of jumping.
		lastX = touch[0];
		lastY = touch[1];
		lastDistance = touch[2];
		lastAngle = touch[3];
		return true;
	}

	/**
	 * The centre of the first two fingers other than skip, their distance and their angle in
	 * degrees; with one finger, its position and a distance of 0.
	 */
	private static float[] fingers(MotionEvent event, int skip) {
		int[] index = new int[2];
		int n = 0;
		for (int i = 0; i < event.getPointerCount() && n < 2; i++) {
			if (i != skip) {
				index[n++] = i;
			}
		}
		float x0 = event.getX(index[0]), y0 = event.getY(index[0]);
		if (n < 2) {
			return new float[] { x0, y0, 0, 0 };
		}
		// With fingers at (0,0) and (30,40), the centre is (15,20), the distance 50 and the angle
		// about 53.13 degrees; when the first of them lifts, skip drops it and (30,40) comes back
		// with distance 0.
		float dx = event.getX(index[1]) - x0, dy = event.getY(index[1]) - y0;
		return new float[] { x0 + dx / 2, y0 + dy / 2, (float) Math.hypot(dx, dy),
				(float) Math.toDegrees(Math.atan2(dy, dx)) };
	}
}
