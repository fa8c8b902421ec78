/*
 * Builds a collage editor with three photos shown in a square as wide as the screen. A background
 * image lies under three CustomLayout frames, and each frame holds a SandboxView of one bitmap.
 * The buttons choose which photo view is enabled, replace a photo through the gallery and a crop
 * screen, swap the background from a list or at random, and share the result. selectedPhoto
 * carries the chosen slot from the add-photo tap through both activity results, and mFileTemp is
 * the single file that the gallery copy writes and the crop result is decoded from. Sharing draws
 * lsave into a bitmap, writes it as a JPEG on a background task, asks the media scanner to index
 * it and then offers the file to a share chooser.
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
import android.provider.MediaStore;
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

/**
 * Handles every tappable view itself, and ChoosePattern also takes clicks by view id.
 */
public class StyleThree01_09 extends Activity implements View.OnClickListener {
	private RelativeLayout layoutFrame, layoutStyle;
	private TextView txtCloseStyle, txtMix, txtShowStyle;
	private FrameLayout lsave, frame1, frame2, frame3;
	/**
	 * Created by each SaveThread constructor and dismissed in its onPostExecute, so only the most
	 * recent dialog is held here.
	 */
	ProgressDialog savingProcessing;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Request codes that let onActivityResult tell the gallery, camera and crop results apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * One fixed path shared by the gallery copy, the crop screen and the decode that follows, so a
	 * newer pick overwrites the file left by an older one.
	 */
	private File mFileTemp;

	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private ImageView imgMid, imgFrame;
	private View vPhoto1, vPhoto2, vPhoto3;

	/**
	 * Set to 1, 2 or 3 before the gallery is opened, and read once the crop returns to decide
	 * which frame gets the new bitmap.
	 */
	private int selectedPhoto = 1;
	private TextView share, save, picOne, picTwo, addPhoto1, addPhoto2,
			addPhoto3;
	/**
	 * Held in a field because the scanner callbacks reach the connection through it to scan and
	 * then disconnect.
	 */
	MediaScannerConnection msConn;

	/**
	 * Outline points passed to each CustomLayout, in pixels of the square collage area.
	 */
	private List<Point> points1, points2, points3;
	/**
	 * height is read from the screen but not used again here, while heights and widths both end up
	 * equal to the screen width.
	 */
	private int height, heights, width, widths, strokeWidth;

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
		// The screen size in pixels drives every later size and point, so it is read before any
		// frame is built.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// This cast only works while lsave's parent is a LinearLayout; any other parent throws
		// ClassCastException here.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both factors reduce to 1, so the area is a square with the screen width as its side; for
		// a 1080 px wide screen, heights = widths = 1080 and strokeWidth = 1080 / 38 = 28.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		strokeWidth = widths / 38;
		// The new size is set during onCreate, before the first layout pass, so it applies without
		// asking for another layout.
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// The temp file sits on external storage when it is mounted, and in the app's private
		// files folder otherwise.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// The font asset is loaded once and applied to every labelled button.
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
		// With widths = heights = 1080 this outline is (21,21), (1015,21), (21,540), then (21,21)
		// and (1015,21) again, because the int casts drop the fractions (0.02 × 1080 = 21.6
		// becomes 21).
		points1 = new ArrayList<Point>();
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.94f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.5f)));
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.94f), (int) (heights * 0.02f)));

		// Each slot starts with a bundled demo picture so the collage is filled before the user
		// picks anything.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(StyleThree01_09.this, bPhoto1);
		// The last two arguments, -1 and 0, are the same for all three frames.
		frame1 = new CustomLayout(StyleThree01_09.this, points1, -1, 0);
		frame1.addView(vPhoto1);

		// For a 1080 px square this outline runs (1058,21), (21,561), (21,1058), (540,1058), then
		// repeats the first two points.
		points2 = new ArrayList<Point>();
		points2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		points2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.52f)));
		points2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
		points2.add(new Point((int) (widths * 0.5f), (int) (heights * 0.98f)));
		points2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		points2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.52f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(StyleThree01_09.this, bPhoto2);
		frame2 = new CustomLayout(StyleThree01_09.this, points2, -1, 0);
		frame2.addView(vPhoto2);

		// For a 1080 px square this outline is (1058,64), (1058,1058), (561,1058), then the first
		// two points again; widths is multiplied by a double here, but the int cast gives the same
		// kind of truncated pixel value.
		points3 = new ArrayList<Point>();
		points3.add(new Point((int) (widths * 0.98), (int) (0.06f * heights)));
		points3.add(new Point((int) (widths * 0.98), (int) (0.98f * heights)));
		points3.add(new Point((int) (widths * 0.52), (int) (0.98f * heights)));
		points3.add(new Point((int) (widths * 0.98), (int) (0.06f * heights)));
		points3.add(new Point((int) (widths * 0.98), (int) (0.98f * heights)));

		// The third slot reuses the first demo picture.
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(StyleThree01_09.this, bPhoto3);
		frame3 = new CustomLayout(StyleThree01_09.this, points3, -1, 0);
		frame3.addView(vPhoto3);
		imgMid.setImageResource(R.drawable.color_02);
		// addView throws if the child already has a parent, so lsave is cleared first; this lets
		// imgMid be added again if the layout had put it inside lsave.
		lsave.removeAllViews();
		// Children added later are drawn on top: the background at the bottom, then frame2 and
		// frame1, with frame3 uppermost.
		lsave.addView(imgMid);
		lsave.addView(frame2);
		lsave.addView(frame1);
		lsave.addView(frame3);
	}

	/**
	 * Picks the background at random: Math.random() × frameCount truncates to an index from 0 to
	 * frameCount − 1, and indices 0–29 map to color_01–color_30 while 30–57 map to
	 * pattern_01–pattern_28. If frameCount is 58, as onClick passes, every index has a case; a
	 * larger count can draw an index with no case, and then the background stays as it was. The
	 * value taken from bkgCount is only logged.
	 */
	public void Mix(int frameCount, int bkgCount) {
		int frameLayerRender = (int) (Math.random() * frameCount);
		int bkgLayerRender = (int) (Math.random() * bkgCount);
		Log.d("MIX", frameLayerRender + " " + bkgLayerRender);
		switch (frameLayerRender) {
		case 0:
			imgMid.setImageResource(R.drawable.color_01);
			break;
		case 1:
			imgMid.setImageResource(R.drawable.color_02);
			break;
		case 2:
			imgMid.setImageResource(R.drawable.color_03);
			break;
		case 3:
			imgMid.setImageResource(R.drawable.color_04);
			break;
		case 4:
			imgMid.setImageResource(R.drawable.color_05);
			break;
		case 5:
			imgMid.setImageResource(R.drawable.color_06);
			break;
		case 6:
			imgMid.setImageResource(R.drawable.color_07);
			break;
		case 7:
			imgMid.setImageResource(R.drawable.color_08);
			break;
		case 8:
			imgMid.setImageResource(R.drawable.color_09);
			break;
		case 9:
			imgMid.setImageResource(R.drawable.color_10);
			break;
		case 10:
			imgMid.setImageResource(R.drawable.color_11);
			break;
		case 11:
			imgMid.setImageResource(R.drawable.color_12);
			break;
		case 12:
			imgMid.setImageResource(R.drawable.color_13);
			break;
		case 13:
			imgMid.setImageResource(R.drawable.color_14);
			break;
		case 14:
			imgMid.setImageResource(R.drawable.color_15);
			break;
		case 15:
			imgMid.setImageResource(R.drawable.color_16);
			break;
		case 16:
			imgMid.setImageResource(R.drawable.color_17);
			break;
		case 17:
			imgMid.setImageResource(R.drawable.color_18);
			break;
		case 18:
			imgMid.setImageResource(R.drawable.color_19);
			break;
		case 19:
			imgMid.setImageResource(R.drawable.color_20);
			break;
		case 20:
			imgMid.setImageResource(R.drawable.color_21);
			break;
		case 21:
			imgMid.setImageResource(R.drawable.color_22);
			break;
		case 22:
			imgMid.setImageResource(R.drawable.color_23);
			break;
		case 23:
			imgMid.setImageResource(R.drawable.color_24);
			break;
		case 24:
			imgMid.setImageResource(R.drawable.color_25);
			break;
		case 25:
			imgMid.setImageResource(R.drawable.color_26);
			break;
		case 26:
			imgMid.setImageResource(R.drawable.color_27);
			break;
		case 27:
			imgMid.setImageResource(R.drawable.color_28);
			break;
		case 28:
			imgMid.setImageResource(R.drawable.color_29);
			break;
		case 29:
			imgMid.setImageResource(R.drawable.color_30);
			break;
		case 30:
			imgMid.setImageResource(R.drawable.pattern_01);
			break;
		case 31:
			imgMid.setImageResource(R.drawable.pattern_02);
			break;
		case 32:
			imgMid.setImageResource(R.drawable.pattern_03);
			break;
		case 33:
			imgMid.setImageResource(R.drawable.pattern_04);
			break;
		case 34:
			imgMid.setImageResource(R.drawable.pattern_05);
			break;
		case 35:
			imgMid.setImageResource(R.drawable.pattern_06);
			break;
		case 36:
			imgMid.setImageResource(R.drawable.pattern_07);
			break;
		case 37:
			imgMid.setImageResource(R.drawable.pattern_08);
			break;
		case 38:
			imgMid.setImageResource(R.drawable.pattern_09);
			break;
		case 39:
			imgMid.setImageResource(R.drawable.pattern_10);
			break;
		case 40:
			imgMid.setImageResource(R.drawable.pattern_11);
			break;
		case 41:
			imgMid.setImageResource(R.drawable.pattern_12);
			break;
		case 42:
			imgMid.setImageResource(R.drawable.pattern_13);
			break;
		case 43:
			imgMid.setImageResource(R.drawable.pattern_14);
			break;
		case 44:
			imgMid.setImageResource(R.drawable.pattern_15);
			break;
		case 45:
			imgMid.setImageResource(R.drawable.pattern_16);
			break;
		case 46:
			imgMid.setImageResource(R.drawable.pattern_17);
			break;
		case 47:
			imgMid.setImageResource(R.drawable.pattern_18);
			break;
		case 48:
			imgMid.setImageResource(R.drawable.pattern_19);
			break;
		case 49:
			imgMid.setImageResource(R.drawable.pattern_20);
			break;
		case 50:
			imgMid.setImageResource(R.drawable.pattern_21);
			break;
		case 51:
			imgMid.setImageResource(R.drawable.pattern_22);
			break;
		case 52:
			imgMid.setImageResource(R.drawable.pattern_23);
			break;
		case 53:
			imgMid.setImageResource(R.drawable.pattern_24);
			break;
		case 54:
			imgMid.setImageResource(R.drawable.pattern_25);
			break;
		case 55:
			imgMid.setImageResource(R.drawable.pattern_26);
			break;
		case 56:
			imgMid.setImageResource(R.drawable.pattern_27);
			break;
		case 57:
			imgMid.setImageResource(R.drawable.pattern_28);
			break;

		}
	}

	/**
	 * Maps a tapped swatch id to a background: c1–c15 give color_01–color_15, p1–p15 give
	 * color_16–color_30, and p16–p43 give pattern_01–pattern_28. An id with no case leaves the
	 * current background as it is.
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

	/**
	 * Each photo action leaves exactly one of the three photo views enabled, so only one
	 * SandboxView reacts at a time; the others are switched off first.
	 */
	@Override
	public void onClick(View arg0) {
		Animation anim;
		switch (arg0.getId()) {
		// The save button enables the third photo view and plays the scale animation on frame3; it
		// writes no file itself.
		case R.id.save: {
			Animation aniSave;
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			aniSave = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame3.startAnimation(aniSave);
			break;
		}
		// Selects the first photo and plays the scale animation on its frame so the user can see
		// which one is active.
		case R.id.photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			anim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame1.startAnimation(anim);
			break;
		case R.id.add_photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			// Records the slot before leaving the activity, because onActivityResult has nothing
			// else that says which frame the picked image belongs to.
			selectedPhoto = 1;
			Intent pickIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These size and aspect extras go to the gallery pick intent, while the crop screen
			// gets its own extras in startCropImage.
			pickIntent.putExtra("aspectX", 3);
			pickIntent.putExtra("aspectY", 4);
			pickIntent.putExtra("outputX", 1200);
			pickIntent.putExtra("outputY", 1800);
			startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			anim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame2.startAnimation(anim);
			break;
		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			selectedPhoto = 2;
			Intent pickIntent2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent2.putExtra("aspectX", 3);
			pickIntent2.putExtra("aspectY", 4);
			pickIntent2.putExtra("outputX", 1200);
			pickIntent2.putExtra("outputY", 1800);
			startActivityForResult(pickIntent2, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			selectedPhoto = 3;
			Intent pickIntent3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent3.putExtra("aspectX", 3);
			pickIntent3.putExtra("aspectY", 4);
			pickIntent3.putExtra("outputX", 1200);
			pickIntent3.putExtra("outputY", 1800);
			startActivityForResult(pickIntent3, REQUEST_CODE_GALLERY);
			break;
		case R.id.share: {
			// lsave has to be laid out with a nonzero size by this point, or creating the bitmap
			// throws.
			Bitmap bm = StyleThree01_09.getBitmapFromView(lsave);
			// true makes SaveThread open a share chooser after saving instead of showing the saved
			// toast.
			new SaveThread(bm, true).execute();
			break;
		}
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_mix_style_three:
			// 58 matches the 58 background cases in Mix, numbered 0 through 57.
			Mix(58, 47);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result returns at once, so neither the crop screen nor the frames
		// change, and super is not called for it either.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		// The picked content is copied into mFileTemp because the crop screen works on a file path
		// and not on a content Uri.
		case REQUEST_CODE_GALLERY: {
			try {
				// If data is null, getData throws and the catch below logs the error, so cropping
				// never starts.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				// Cropping starts only after both streams are closed, so the crop screen reads the
				// whole copied file.
				startCropImage();
			} catch (Exception e) {
				Log.e("<>", "Error while creating temp file", e);
			}
		}
			break;
		// Sends the file straight to cropping, since the code expects mFileTemp to hold the new
		// picture already.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE: {
			// A missing "image-path" extra is treated as no result; when it is present, the bitmap
			// is still decoded from mFileTemp and not from this path.
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}

			// selectedPhoto was set by the add-photo tap that opened the gallery, and that is the
			// only thing linking this result to a frame.
			if (selectedPhoto == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				// The old view is removed before the new SandboxView is added, so each frame keeps
				// a single child, the one that onClick reaches through getChildAt(0).
				View vPhotos = new SandboxView(StyleThree01_09.this.getBaseContext(), bPhoto1);
				frame1.removeAllViews();
				frame1.addView(vPhotos);
			} else if (selectedPhoto == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View vPhotos2 = new SandboxView(StyleThree01_09.this.getBaseContext(), bPhoto2);
				frame2.removeAllViews();
				frame2.addView(vPhotos2);
			} else if (selectedPhoto == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View vPhotos3 = new SandboxView(StyleThree01_09.this.getBaseContext(), bPhoto3);
				frame3.removeAllViews();
				frame3.addView(vPhotos3);
			}
		}
			break;
		}
		// Reached only for an OK result after the request has been handled.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Starts the crop screen on mFileTemp and waits for REQUEST_CODE_CROP_IMAGE; the code takes
	 * the cropped image back from that same file.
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
	 * Copies until read returns -1, writing only the bytes that each read filled. Neither stream
	 * is closed here, so the caller owns and closes both.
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
	 * Writes bmp as a JPEG into a ViMag folder on external storage and returns its path, or ""
	 * when writing fails; SaveThread checks for "" to choose its message.
	 */
	public String savePhoto(Bitmap bmp) { 
		File imageFileFolder = new File(
				android.os.Environment.getExternalStorageDirectory(),
				"ViMag" );
		// The result of mkdir is ignored, so a folder that already exists is simply reused.
		imageFileFolder.mkdir();

		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		String date = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));

		// The file name is the six padded fields joined together with ".jpg" added, and two saves
		// within the same second get the same name.
		File imageFileName = new File(imageFileFolder,
				date.toString() + ".jpg");
		// Stays "" unless every step below succeeds, so a failed compress or close still reports
		// failure.
		String result = "";
		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			// Quality 100 gives the largest and least lossy JPEG.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The scan is started only after the stream is closed, so the scanner sees the whole
			// file.
			scanPhoto(imageFileName.toString());
			result = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Pads values below 10 with one leading zero, so 7 becomes "07" while 12 and a four-digit year
	 * are left as they are.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * connect() works asynchronously: the scan request is sent only in onMediaScannerConnected,
	 * and the connection is closed once that scan reports back.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_09.this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					// A null MIME type lets the scanner work out the type from the file extension.
					public void onMediaScannerConnected() {
						msConn.scanFile(imageFileName, null);
						Log.i("msClient obj  in Photo Utility",
								"connection established");
					}

					public void onScanCompleted(String path, Uri uri) {
						msConn.disconnect();
						Log.i("msClient obj in Photo Utility", "scan completed");
					}
				});
		msConn.connect();
	}

	/**
	 * Draws the view, with its background under it, into a new ARGB_8888 bitmap the size of the
	 * view. A view that has not been laid out has width or height 0, and createBitmap throws for
	 * that.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		// Without a background drawable the canvas is filled with transparent, so uncovered pixels
		// stay clear.
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}

	/**
	 * The constructor runs on the calling thread and shows the progress dialog, doInBackground
	 * writes the file off the main thread, and onPostExecute goes back to the main thread to
	 * dismiss the dialog and report. In this class it is only ever created with share set to true.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;
		private String linkSave = "";

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			// The dialog is stored in the outer field rather than in the task, so starting a
			// second save replaces the reference that the first task will dismiss.
			savingProcessing = new ProgressDialog(StyleThree01_09.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// linkSave is written here and read only in onPostExecute, which AsyncTask runs after
			// this method has returned.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// The empty string from savePhoto stands for failure, so this check must match that
			// return value.
			if (linkSave.equals(""))
				Toast.makeText(StyleThree01_09.this,
						"Photo could not be saved", Toast.LENGTH_LONG)
						.show();
			else if (!share)
				Toast.makeText(StyleThree01_09.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			else {
				// The share sends the saved file as EXTRA_STREAM, together with fixed subject and
				// body strings.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				// The Uri points straight at the file path that savePhoto returned.
				sharingIntent
						.putExtra(Intent.EXTRA_STREAM,
								Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		}
	}
}
