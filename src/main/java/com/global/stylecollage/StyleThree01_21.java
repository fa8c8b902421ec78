/*
 * A three-photo collage screen. It lays a background image (imgMid) and three polygon-shaped
 * frames into a square collage area sized from the screen width. Each frame holds a SandboxView
 * around a bitmap. The add-photo buttons record the target slot in isPhoto1 and start a gallery
 * pick. onActivityResult then copies the picked image to mFileTemp, sends it to the crop screen,
 * and on return decodes mFileTemp into the frame that isPhoto1 names. The background can be chosen
 * at random (Mix) or by id (ChoosePattern). Share renders the collage to a bitmap, writes it as a
 * JPEG on a background task, registers it with the media scanner and opens a share chooser.
 */
package com.global.stylecollage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StyleThree01_21 extends Activity implements View.OnClickListener {

	private RelativeLayout layoutFrame, layoutStyle;
	/**
	 * Outline vertices for frame1, frame2 and frame3, in pixels within the collage area, passed to
	 * CustomLayout when each frame is built.
	 */
	private List<Point> points, points2, points3;
	private View vPhoto, vPhoto2, vPhoto3;
	/**
	 * Current bitmaps per slot, first the demo drawables, replaced by the decoded crop result for
	 * the slot chosen in isPhoto1.
	 */
	private Bitmap bPhoto, bPhoto2, bPhoto3;
	private FrameLayout lsave;
	private ImageView imgFrame, imgMid;
	private TextView save, addPhoto1, addPhoto2, addPhoto3, share,
			txtCloseStyle, txtShowStyle, picOne, picTwo, txtMix;
	/**
	 * Screen height and width in pixels, read once in onCreate.
	 */
	private int height;
	private int width;
	/**
	 * Collage area size; both are set equal to the screen width, so the area is square.
	 */
	private int widths;
	private int heights;
	/**
	 * Set to one thirty-eighth of the collage width; for example 1080 / 38 gives 28 by integer
	 * division.
	 */
	private int iStroke;

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult to tell the
	 * gallery, camera and crop results apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Scratch file shared by every pick and crop step; the gallery image is copied here, the crop
	 * screen is given this path, and the cropped result is decoded from it.
	 */
	private File mFileTemp;

	private FrameLayout frame1, frame2, frame3;

	/**
	 * Slot (1, 2 or 3) the next crop result goes into. It is set by the add-photo buttons before
	 * the gallery is opened and read back when the crop returns.
	 */
	private int isPhoto1 = 1;

	/**
	 * Held in a field so that the scanner callbacks in scanPhoto can reach the connection to scan
	 * and then disconnect.
	 */
	MediaScannerConnection msConn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_three11);
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);
		save = (TextView) findViewById(R.id.save);
		save.setOnClickListener(this);
		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		addPhoto3 = (TextView) findViewById(R.id.txt_add_photo3);
		addPhoto3.setOnClickListener(this);
		txtMix = (TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);
		layoutFrame = (RelativeLayout) findViewById(R.id.layout_fr);
		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		// The cast requires lsave's parent to be a LinearLayout, otherwise it throws
		// ClassCastException. The width and height set here size lsave to the collage area.
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both expressions reduce to the screen width; with a 1080-pixel-wide screen, widths and
		// heights are both 1080.
		heights = (width * 12) / 12;
		widths = (width * 5) / 5;
		iStroke = widths / 38;
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// Uses external storage for the scratch file only when it is mounted, otherwise falls back
		// to app-private storage.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Loads the custom font from assets once and applies it to every labelled button below.
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(font);
		addPhoto2.setTypeface(font);
		save.setTypeface(font);
		share.setTypeface(font);
		picOne.setTypeface(font);
		picTwo.setTypeface(font);
		addPhoto3.setTypeface(font);
		txtCloseStyle.setTypeface(font);
		txtShowStyle.setTypeface(font);
		txtMix.setTypeface(font);

		// Outline points of each photo slot, relative to the collage size
		points = new ArrayList<Point>();
		// Each vertex is a fraction of the collage size cast to int. With widths 1080, 0.2F gives
		// 216 pixels. The last two points repeat the first two.
		points.add(new Point((int) (widths * 0.02F), (int) (heights * 0.02F)));
		points.add(new Point((int) (widths * 0.2F), (int) (heights * 0.02F)));
		points.add(new Point((int) (widths * 0.4F), (int) (heights * 0.5F)));
		points.add(new Point((int) (widths * 0.2F), (int) (heights * 0.98F)));
		points.add(new Point((int) (widths * 0.02F), (int) (heights * 0.98F)));
		points.add(new Point((int) (widths * 0.02F), (int) (heights * 0.02F)));
		points.add(new Point((int) (widths * 0.2F), (int) (heights * 0.02F)));
		bPhoto = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		// Each slot starts with a demo drawable so the collage shows pictures before the user
		// picks any.
		vPhoto = new SandboxView(this, bPhoto);
		frame1 = new CustomLayout(this, points, -1, 0);
		frame1.addView(vPhoto);
		
		points2 = new ArrayList<Point>();
		points2.add(new Point((int) (widths * 0.22F), (int) (heights * 0.02F)));
		points2.add(new Point((int) (widths * 0.42F), (int) (heights * 0.49F)));
		points2.add(new Point((int) (widths * 0.98F), (int) (heights * 0.39F)));
		points2.add(new Point((int) (widths * 0.98F), (int) (heights * 0.02F)));
		points2.add(new Point((int) (widths * 0.22F), (int) (heights * 0.02F)));
		points2.add(new Point((int) (widths * 0.42F), (int) (heights * 0.5F)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frame2 = new CustomLayout(this, points2, -1, 0);
		frame2.addView(vPhoto2);
		
		points3 = new ArrayList<Point>();
		// The x fractions here are double literals while the y fractions are float; both are
		// truncated to int, so the pixel values come out the same.
		points3.add(new Point((int) (widths * 0.22), (int) (heights * 0.98F)));
		points3.add(new Point((int) (widths * 0.42), (int) (heights * 0.51F)));
		points3.add(new Point((int) (widths * 0.98), (int) (heights * 0.41F)));
		points3.add(new Point((int) (widths * 0.98), (int) (heights * 0.98F)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frame3 = new CustomLayout(this, points3, -1, 0);
		frame3.addView(vPhoto3);
		
		imgMid.setImageResource(R.drawable.color_02);
		// Clears the layout's own children before adding the collage layers. If imgMid already
		// sits inside lsave, this also keeps addView from throwing because the view has a parent.
		// Later additions draw on top, so the stacking from bottom to top is background, frame2,
		// frame1, frame3.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(frame2);
		lsave.addView(frame1);
		lsave.addView(frame3);
	}

	/**
	 * Picks a background at random. r is uniform in 0 to frameCount minus 1. With frameCount 58
	 * every value maps to a case: 0 to 29 give color_01 to color_30, and 30 to 57 give pattern_01
	 * to pattern_28. For example a random value of 0.5 gives r = 29, which is color_30. A value
	 * above 57 matches no case and leaves the background as it was. r2 is only logged.
	 */
	public void Mix(int frameCount, int mFrameCount) {
		int r = (int) (Math.random() * frameCount);
		int r2 = (int) (Math.random() * mFrameCount);
		Log.d("MIX", r + " " + r2);
		switch (r) {
		case 0: {
			imgMid.setImageResource(R.drawable.color_01);
			break;
		}
		case 1: {
			imgMid.setImageResource(R.drawable.color_02);
			break;
		}
		case 2: {
			imgMid.setImageResource(R.drawable.color_03);
			break;
		}

		case 3: {
			imgMid.setImageResource(R.drawable.color_04);
			break;
		}
		case 4: {
			imgMid.setImageResource(R.drawable.color_05);
			break;
		}

		case 5: {
			imgMid.setImageResource(R.drawable.color_06);
			break;
		}
		case 6: {
			imgMid.setImageResource(R.drawable.color_07);
			break;
		}
		case 7: {
			imgMid.setImageResource(R.drawable.color_08);
			break;
		}
		case 8: {
			imgMid.setImageResource(R.drawable.color_09);
			break;
		}

		case 9: {
			imgMid.setImageResource(R.drawable.color_10);
			break;
		}
		case 10: {
			imgMid.setImageResource(R.drawable.color_11);
			break;
		}
		case 11: {
			imgMid.setImageResource(R.drawable.color_12);
			break;
		}

		case 12: {
			imgMid.setImageResource(R.drawable.color_13);
			break;

		}
		case 13: {
			imgMid.setImageResource(R.drawable.color_14);
			break;
		}
		case 14: {
			imgMid.setImageResource(R.drawable.color_15);
			break;
		}

		case 15: {
			imgMid.setImageResource(R.drawable.color_16);
			break;
		}
		case 16: {
			imgMid.setImageResource(R.drawable.color_17);
			break;
		}
		case 17: {
			imgMid.setImageResource(R.drawable.color_18);
			break;

		}

		case 18: {
			imgMid.setImageResource(R.drawable.color_19);
			break;
		}
		case 19: {
			imgMid.setImageResource(R.drawable.color_20);
			break;
		}
		case 20: {
			imgMid.setImageResource(R.drawable.color_21);
			break;
		}

		case 21: {
			imgMid.setImageResource(R.drawable.color_22);
			break;
		}
		case 22: {
			imgMid.setImageResource(R.drawable.color_23);
			break;
		}
		case 23: {
			imgMid.setImageResource(R.drawable.color_24);
			break;
		}

		case 24: {
			imgMid.setImageResource(R.drawable.color_25);
			break;
		}
		case 25: {
			imgMid.setImageResource(R.drawable.color_26);
			break;
		}
		case 26: {
			imgMid.setImageResource(R.drawable.color_27);
			break;
		}

		case 27: {
			imgMid.setImageResource(R.drawable.color_28);
			break;
		}
		case 28: {
			imgMid.setImageResource(R.drawable.color_29);
			break;
		}

		case 29: {
			imgMid.setImageResource(R.drawable.color_30);
			break;

		}

		case 30: {
			imgMid.setImageResource(R.drawable.pattern_01);
			break;
		}
		case 31: {
			imgMid.setImageResource(R.drawable.pattern_02);
			break;
		}
		case 32: {
			imgMid.setImageResource(R.drawable.pattern_03);
			break;
		}

		case 33: {
			imgMid.setImageResource(R.drawable.pattern_04);
			break;
		}
		case 34: {
			imgMid.setImageResource(R.drawable.pattern_05);
			break;
		}
		case 35: {
			imgMid.setImageResource(R.drawable.pattern_06);
			break;

		}

		case 36: {
			imgMid.setImageResource(R.drawable.pattern_07);
			break;
		}
		case 37: {
			imgMid.setImageResource(R.drawable.pattern_08);
			break;
		}
		case 38: {
			imgMid.setImageResource(R.drawable.pattern_09);
			break;
		}

		case 39: {
			imgMid.setImageResource(R.drawable.pattern_10);
			break;
		}
		case 40: {
			imgMid.setImageResource(R.drawable.pattern_11);
			break;
		}
		case 41: {
			imgMid.setImageResource(R.drawable.pattern_12);
			break;

		}

		case 42: {
			imgMid.setImageResource(R.drawable.pattern_13);
			break;
		}
		case 43: {
			imgMid.setImageResource(R.drawable.pattern_14);
			break;
		}

		case 44: {
			imgMid.setImageResource(R.drawable.pattern_15);
			break;
		}
		case 45: {
			imgMid.setImageResource(R.drawable.pattern_16);
			break;
		}
		case 46: {
			imgMid.setImageResource(R.drawable.pattern_17);
			break;

		}

		case 47: {
			imgMid.setImageResource(R.drawable.pattern_18);
			break;
		}
		case 48: {
			imgMid.setImageResource(R.drawable.pattern_19);
			break;
		}
		case 49: {
			imgMid.setImageResource(R.drawable.pattern_20);
			break;
		}

		case 50: {
			imgMid.setImageResource(R.drawable.pattern_21);
			break;
		}
		case 51: {
			imgMid.setImageResource(R.drawable.pattern_22);
			break;
		}
		case 52: {
			imgMid.setImageResource(R.drawable.pattern_23);
			break;
		}

		case 53: {
			imgMid.setImageResource(R.drawable.pattern_24);
			break;
		}
		case 54: {
			imgMid.setImageResource(R.drawable.pattern_25);
			break;
		}
		case 55: {
			imgMid.setImageResource(R.drawable.pattern_26);
			break;

		}

		case 56: {
			imgMid.setImageResource(R.drawable.pattern_27);
			break;
		}
		case 57: {
			imgMid.setImageResource(R.drawable.pattern_28);
			break;
		}

		}
	}

	/**
	 * Sets the background from the clicked view's id. c1 to c15 give color_01 to color_15, p1 to
	 * p15 give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28. Any other id
	 * leaves the background unchanged.
	 */
	public void ChoosePattern(View v) {

		switch (v.getId()) {
		case R.id.c1: {
			imgMid.setImageResource(R.drawable.color_01);
			break;
		}
		case R.id.c2: {
			imgMid.setImageResource(R.drawable.color_02);
			break;
		}
		case R.id.c3: {
			imgMid.setImageResource(R.drawable.color_03);
			break;
		}

		case R.id.c4: {
			imgMid.setImageResource(R.drawable.color_04);
			break;
		}
		case R.id.c5: {
			imgMid.setImageResource(R.drawable.color_05);
			break;
		}

		case R.id.c6: {
			imgMid.setImageResource(R.drawable.color_06);
			break;
		}
		case R.id.c7: {
			imgMid.setImageResource(R.drawable.color_07);
			break;
		}
		case R.id.c8: {
			imgMid.setImageResource(R.drawable.color_08);
			break;
		}
		case R.id.c9: {
			imgMid.setImageResource(R.drawable.color_09);
			break;
		}

		case R.id.c10: {
			imgMid.setImageResource(R.drawable.color_10);
			break;
		}
		case R.id.c11: {
			imgMid.setImageResource(R.drawable.color_11);
			break;
		}
		case R.id.c12: {
			imgMid.setImageResource(R.drawable.color_12);
			break;
		}

		case R.id.c13: {
			imgMid.setImageResource(R.drawable.color_13);
			break;

		}
		case R.id.c14: {
			imgMid.setImageResource(R.drawable.color_14);
			break;
		}
		case R.id.c15: {
			imgMid.setImageResource(R.drawable.color_15);
			break;
		}

		case R.id.p1: {
			imgMid.setImageResource(R.drawable.color_16);
			break;
		}
		case R.id.p2: {
			imgMid.setImageResource(R.drawable.color_17);
			break;
		}
		case R.id.p3: {
			imgMid.setImageResource(R.drawable.color_18);
			break;

		}

		case R.id.p4: {
			imgMid.setImageResource(R.drawable.color_19);
			break;
		}
		case R.id.p5: {
			imgMid.setImageResource(R.drawable.color_20);
			break;
		}
		case R.id.p6: {
			imgMid.setImageResource(R.drawable.color_21);
			break;
		}

		case R.id.p7: {
			imgMid.setImageResource(R.drawable.color_22);
			break;
		}
		case R.id.p8: {
			imgMid.setImageResource(R.drawable.color_23);
			break;
		}
		case R.id.p9: {
			imgMid.setImageResource(R.drawable.color_24);
			break;
		}

		case R.id.p10: {
			imgMid.setImageResource(R.drawable.color_25);
			break;
		}
		case R.id.p11: {
			imgMid.setImageResource(R.drawable.color_26);
			break;
		}
		case R.id.p12: {
			imgMid.setImageResource(R.drawable.color_27);
			break;
		}

		case R.id.p13: {
			imgMid.setImageResource(R.drawable.color_28);
			break;
		}
		case R.id.p14: {
			imgMid.setImageResource(R.drawable.color_29);
			break;
		}

		case R.id.p15: {
			imgMid.setImageResource(R.drawable.color_30);
			break;
		}

		case R.id.p16: {
			imgMid.setImageResource(R.drawable.pattern_01);
			break;
		}
		case R.id.p17: {
			imgMid.setImageResource(R.drawable.pattern_02);
			break;
		}
		case R.id.p18: {
			imgMid.setImageResource(R.drawable.pattern_03);
			break;
		}

		case R.id.p19: {
			imgMid.setImageResource(R.drawable.pattern_04);
			break;
		}
		case R.id.p20: {
			imgMid.setImageResource(R.drawable.pattern_05);
			break;
		}
		case R.id.p21: {
			imgMid.setImageResource(R.drawable.pattern_06);
			break;

		}

		case R.id.p22: {
			imgMid.setImageResource(R.drawable.pattern_07);
			break;
		}
		case R.id.p23: {
			imgMid.setImageResource(R.drawable.pattern_08);
			break;
		}
		case R.id.p24: {
			imgMid.setImageResource(R.drawable.pattern_09);
			break;
		}

		case R.id.p25: {
			imgMid.setImageResource(R.drawable.pattern_10);
			break;
		}
		case R.id.p26: {
			imgMid.setImageResource(R.drawable.pattern_11);
			break;
		}
		case R.id.p27: {
			imgMid.setImageResource(R.drawable.pattern_12);
			break;

		}

		case R.id.p28: {
			imgMid.setImageResource(R.drawable.pattern_13);
			break;
		}
		case R.id.p29: {
			imgMid.setImageResource(R.drawable.pattern_14);
			break;
		}

		case R.id.p30: {
			imgMid.setImageResource(R.drawable.pattern_15);
			break;
		}
		case R.id.p31: {
			imgMid.setImageResource(R.drawable.pattern_16);
			break;
		}
		case R.id.p32: {
			imgMid.setImageResource(R.drawable.pattern_17);
			break;

		}

		case R.id.p33: {
			imgMid.setImageResource(R.drawable.pattern_18);
			break;
		}
		case R.id.p34: {
			imgMid.setImageResource(R.drawable.pattern_19);
			break;
		}
		case R.id.p35: {
			imgMid.setImageResource(R.drawable.pattern_20);
			break;
		}

		case R.id.p36: {
			imgMid.setImageResource(R.drawable.pattern_21);
			break;
		}
		case R.id.p37: {
			imgMid.setImageResource(R.drawable.pattern_22);
			break;
		}
		case R.id.p38: {
			imgMid.setImageResource(R.drawable.pattern_23);
			break;
		}

		case R.id.p39: {
			imgMid.setImageResource(R.drawable.pattern_24);
			break;
		}
		case R.id.p40: {
			imgMid.setImageResource(R.drawable.pattern_25);
			break;
		}
		case R.id.p41: {
			imgMid.setImageResource(R.drawable.pattern_26);
			break;

		}

		case R.id.p42: {
			imgMid.setImageResource(R.drawable.pattern_27);
			break;
		}
		case R.id.p43: {
			imgMid.setImageResource(R.drawable.pattern_28);
			break;
		}

		}
	}

	@Override
	public void onClick(View v) {
		Animation animation;
		switch (v.getId()) {
		// This branch enables the child view of frame3, disables those of frame1 and frame2, and
		// plays the scale animation on frame3. The photo_1 and photo2 branches do the same for
		// their own frames.
		case R.id.save: {
			// getChildAt(0) is the SandboxView currently in each frame; the crop handler replaces
			// it, so these calls always reach the latest view.
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);

			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame3.startAnimation(animation);
			break;
		}
		case R.id.photo_1: {
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame1.startAnimation(animation);
			break;
		}
		case R.id.add_photo_1: {
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			// Records slot 1 as the crop target before the pick starts; onActivityResult reads
			// this value later, after the pick and crop screens return.
			isPhoto1 = 1;
			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// The aspect and output extras are attached to the gallery pick intent, not to the
			// crop intent built in startCropImage.
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		}
		case R.id.photo2: {
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame2.startAnimation(animation);
			break;
		}
		case R.id.add_photo_2: {
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);

			isPhoto1 = 2;
			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		}
		case R.id.txt_add_photo3: {
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);

			isPhoto1 = 3;
			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		}
		case R.id.share: {
			// Renders the collage as it is drawn now. The save and the share chooser then run
			// through SaveThread with share set to true.
			Bitmap bitsh = getBitmapFromView(lsave);
			SaveThread th = new SaveThread(bitsh, true);
			th.execute();
			break;
		}

		case R.id.txt_mix_style_three: {
			// Passes 58 so that every random index maps to one of the 58 background cases in Mix.
			Mix(58, 47);
			break;
		}

		// The style and frame panels are toggled so that opening one hides the other.
		case R.id.txt_style: {
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		}

		case R.id.txt_close_pattern: {
			layoutStyle.setVisibility(View.GONE);
			break;
		}
		case R.id.txt_close_layout: {
			layoutFrame.setVisibility(View.GONE);
			break;
		}

		case R.id.txt_frame: {
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any cancelled or failed result returns here, before the super call at the end.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY: {
			try {
				// The gallery result is first copied into mFileTemp, because the crop screen is
				// handed a file path rather than a content URI. If data or its URI is null, the
				// exception is caught and only logged, and no crop starts.
				InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				// Both streams are closed here because copyStream leaves closing to its caller.
				fileOutputStream.close();
				inputStream.close();
				startCropImage();

			} catch (Exception e) {
				Log.e("<>", "Error while creating temp file", e);
			}

			break;
		}

		case REQUEST_CODE_TAKE_PICTURE: {
			// Goes straight to cropping whatever is already in mFileTemp, with no copy step.
			startCropImage();
			break;
		}

		case REQUEST_CODE_CROP_IMAGE: {
			// A missing image-path extra ends handling without touching any frame. Otherwise the
			// bitmap is decoded from mFileTemp, which is the same path that startCropImage passed
			// to the crop screen.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			View v = null;
			// Each branch swaps the frame's child for a new SandboxView around the new bitmap. A
			// value of isPhoto1 outside 1 to 3 changes nothing.
			if (isPhoto1 == 1) {
				bPhoto = BitmapFactory.decodeFile(mFileTemp.getPath());
				v = new SandboxView(getBaseContext(), bPhoto);
				frame1.removeAllViews();
				frame1.addView(v);
				break;
			}
			if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				v = new SandboxView(getBaseContext(), bPhoto2);
				frame2.removeAllViews();
				frame2.addView(v);
				break;
			}
			if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				v = new SandboxView(getBaseContext(), bPhoto3);
				frame3.removeAllViews();
				frame3.addView(v);
				break;
			}

			break;
		}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens the crop activity on the scratch file. Its result returns to onActivityResult under
	 * REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read. A
	 * 2500-byte input is written as 1024, 1024 and 452. Neither stream is closed here.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}
	
	/**
	 * Saves a rendered collage off the main thread and then reports the result, or opens a share
	 * chooser, on the main thread.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void>
	{

		Bitmap bitmap;
		private boolean share;
		/**
		 * Starts as an empty string and stays empty if savePhoto fails, which onPostExecute treats
		 * as failure.
		 */
		private String linkSave = "";
		public SaveThread(Bitmap b, boolean shar)
		{
			bitmap = b;
			share = shar;
			// The progress dialog is created and shown in the constructor, on the thread that
			// builds the task (here the click handler). It is stored in the activity's
			// savingProcessing field.
			savingProcessing = new ProgressDialog(StyleThree01_21.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}
		@Override
		protected Void doInBackground(Void... params) {
			// Runs on a background thread, so the JPEG encoding and file write do not block the
			// UI.
			linkSave = savePhoto(bitmap);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_21.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
				return;
			}
			if (!share) {
				Toast.makeText(StyleThree01_21.this, "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
				return;
			}
			// From here on, share names the new Intent and hides the boolean field, which has
			// already been checked above.
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
			String shareBody = "Here is the share content body";
			share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
			share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			// A file URI built from the saved path is attached as the stream to share.
			Uri uri = Uri.fromFile(new File(linkSave));
			share.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(share, "Share via"));
		}
	}
	
	/**
	 * Holds the dialog of the most recently built SaveThread; onPostExecute dismisses whatever
	 * this field holds at that time.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Writes the bitmap as a JPEG at quality 100 into a ViMag folder on external storage, named
	 * from the current time, and asks the media scanner to index it. It returns the file path, or
	 * an empty string if any exception occurs. mkdir has no effect when the folder already exists.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "ViMag");
		imageFileFolder.mkdir();
		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		String date = fromInt(c.get(Calendar.MONTH)) + fromInt(c.get(Calendar.DAY_OF_MONTH)) + fromInt(c.get(Calendar.YEAR)) + fromInt(c.get(Calendar.HOUR_OF_DAY)) + fromInt(c.get(Calendar.MINUTE)) +fromInt(c.get(Calendar.SECOND));  
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// Scanning starts only after the stream is flushed and closed, so the scanner sees the
			// complete file.
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Zero-pads values under 10 to two characters, so 7 becomes "07" and 12 stays "12". A negative
	 * value is also prefixed, so -3 becomes "0-3".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Connects to the media scanner. The connected callback scans the file, and the completion
	 * callback disconnects. Both callbacks go through the msConn field rather than a local
	 * variable.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_21.this, new MediaScannerConnection.MediaScannerConnectionClient() {
			@Override public void onMediaScannerConnected() {
				msConn.scanFile(imageFileName, null);
				Log.i("msClient obj  in Photo Utility", "connection established");
			}
			@Override public void onScanCompleted(String path, Uri uri) {
				msConn.disconnect();
				Log.i("msClient obj in Photo Utility", "scan completed");
			}
		}); 
		msConn.connect();
	}

	/**
	 * Draws the view into a new ARGB_8888 bitmap the size of the view, at 4 bytes per pixel, so
	 * 1080 by 1080 takes 4,665,600 bytes. The view must already be laid out: a width or height of
	 * zero makes createBitmap throw IllegalArgumentException.
	 */
	public static Bitmap getBitmapFromView(View view) {

		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(returnedBitmap);

		// The background drawable, if there is one, is painted first, and view.draw then paints
		// the view over it.
		Drawable bgDrawable = view.getBackground();

		if (bgDrawable != null) {

			bgDrawable.draw(canvas);

		} else {

			canvas.drawColor(Color.TRANSPARENT);

		}

		view.draw(canvas);

		return returnedBitmap;

	}
	
}
