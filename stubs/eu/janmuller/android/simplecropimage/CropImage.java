/*
 * Small working replacement for the simple-crop-image library's crop screen, which no registry
 * serves. It shows the picture at IMAGE_PATH with a crop box the user moves with a finger (ratio
 * ASPECT_X:ASPECT_Y, free when 0). Save writes the box's pixels back to IMAGE_PATH and returns
 * RESULT_OK with IMAGE_PATH; Cancel returns RESULT_CANCELED. Built in code, with no resources.
 */
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.FileOutputStream;

public class CropImage extends Activity {

	public static final String IMAGE_PATH = "image-path";
	/**
	 * Never read in this stub, so the scale extra has no effect here, unlike in the library.
	 */
	public static final String SCALE = "scale";
	public static final String ASPECT_X = "aspectX";
	public static final String ASPECT_Y = "aspectY";

	private String path;
	private Bitmap bitmap;
	/** The crop box in the bitmap's pixels. */
	private final RectF box = new RectF();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		path = getIntent().getStringExtra(IMAGE_PATH);
		bitmap = path == null ? null : BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		int w = bitmap.getWidth() * 4 / 5, h = bitmap.getHeight() * 4 / 5;
		int aspectX = getIntent().getIntExtra(ASPECT_X, 0), aspectY = getIntent().getIntExtra(ASPECT_Y, 0);
		if (aspectX > 0 && aspectY > 0) {
			if (w * aspectY > h * aspectX) {
				w = Math.max(1, h * aspectX / aspectY);
			} else {
				h = Math.max(1, w * aspectY / aspectX);
			}
		}
		int left = (bitmap.getWidth() - w) / 2, top = (bitmap.getHeight() - h) / 2;
		box.set(left, top, left + w, top + h);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);
		root.addView(new CropView(this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout buttons = new LinearLayout(this);
		buttons.addView(button("Cancel", new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		}), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(button("Save", new View.OnClickListener() {
			public void onClick(View v) {
				save();
			}
		}), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		setContentView(root);
	}

	private Button button(String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	private void save() {
		try {
			Rect pixels = new Rect();
			box.round(pixels);
			Bitmap cropped = Bitmap.createBitmap(bitmap, pixels.left, pixels.top, pixels.width(), pixels.height());
			FileOutputStream out = new FileOutputStream(path);
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, path));
		} catch (Exception e) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	/** Draws the picture fitted to the view, shades what lies outside the box, and moves the box. */
	private class CropView extends View {
		private final Matrix matrix = new Matrix();
		private final Paint shade = new Paint();
		private final Paint outline = new Paint();
		private float lastX, lastY;

		CropView(Context context) {
			super(context);
			shade.setColor(0x99000000);
			outline.setColor(Color.WHITE);
			outline.setStyle(Paint.Style.STROKE);
			outline.setStrokeWidth(3);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
			canvas.drawBitmap(bitmap, matrix, null);
			RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
			RectF crop = new RectF(box);
			matrix.mapRect(image);
			matrix.mapRect(crop);
			canvas.drawRect(image.left, image.top, image.right, crop.top, shade);
			canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, shade);
			canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, shade);
			canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, shade);
			canvas.drawRect(crop, outline);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Only moves the box; the library's crop screen also lets the user resize it by its
			// edges.
			if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
				// View pixels to bitmap pixels, then keep the box inside the picture.
				float scale = matrix.mapRadius(1);
				float dx = (event.getX() - lastX) / scale, dy = (event.getY() - lastY) / scale;
				dx = Math.max(-box.left, Math.min(bitmap.getWidth() - box.right, dx));
				dy = Math.max(-box.top, Math.min(bitmap.getHeight() - box.bottom, dy));
				box.offset(dx, dy);
				invalidate();
			}
			lastX = event.getX();
			lastY = event.getY();
			return true;
		}
	}
}
