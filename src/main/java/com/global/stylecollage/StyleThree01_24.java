/*
 * Builds a three-panel photo collage screen. onCreate sizes a square root frame to the display
 * width, scales three polygon outlines to that square, and stacks a background image under three
 * CustomLayout containers, each holding a SandboxView of a photo. Tapping an add button records
 * the target panel in isPhoto1. A gallery pick is then copied into the shared temp file mFileTemp,
 * CropImage is started on it, and the crop result is decoded back into the recorded panel. Mix and
 * ChoosePattern swap the background drawable behind the panels, and share renders the root frame
 * to a bitmap that SaveThread writes as a JPEG, registers with the media scanner and offers to
 * other apps.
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

public class StyleThree01_24 extends Activity implements View.OnClickListener {
	private TextView addPhoto1, addPhoto2, addPhoto3;
	private TextView picOne, picTwo, save, share;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * lsave is the collage root that share captures. f1, f2 and f3 are the panel containers, and
	 * the child at index 0 of each is always the photo view that the click handlers enable or
	 * disable.
	 */
	private FrameLayout lsave, f1, f2, f3;
	/**
	 * Corner lists for the three panels, in pixel coordinates of the square root frame; each list
	 * repeats its first two points at the end.
	 */
	private List<Point> points1, points2, points3;
	private TextView txtMix, txtCloseStyle, txtShowStyle;
	private RelativeLayout layoutStyle, layoutFrame;

	// KHAI BAO COLOR
	private ImageView imgFrame, imgMid;
	/**
	 * isPhoto1 holds which panel, 1 to 3, the pending pick and crop will fill; only the crop
	 * result reads it, so it must keep its value across both activity results. heights and widths
	 * are the root frame's size in pixels.
	 */
	private int isPhoto1 = 1, height, width, heights, widths, iStroke;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * These codes tell the gallery, camera and crop results apart in onActivityResult.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Shared scratch file: the gallery copy is written here, CropImage is given this path, and the
	 * crop result is decoded from the same path.
	 */
	private File mFileTemp;
	/**
	 * Shared with SaveThread: each new SaveThread replaces it, and onPostExecute dismisses
	 * whichever dialog the field holds at that moment.
	 */
	ProgressDialog savingProcessing;
	/**
	 * Kept in a field so the scanner callbacks in scanPhoto can reach the connection they belong
	 * to.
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

		// Fill toan man hinh
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// The cast requires the root frame's parent to be a LinearLayout; any other parent type
		// throws ClassCastException here.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both sides come from the screen width, so the root frame is square: on a 1080-pixel-wide
		// display heights and widths are 1080 and iStroke is 1080 / 38 = 28.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// The temp file goes to the external storage root when it is mounted and to the app's
		// private files directory otherwise.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// createFromAsset throws if font.ttf is absent from the assets, so the screen would not
		// open.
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

		/************************** LAYOUT PATTERN ******************************************/
		points1 = new ArrayList<Point>();
		// Top-left panel, a square from 2% to 49% of each side: at 1080 pixels the corners are
		// (21,21), (529,21), (529,529) and (21,529), because the int casts truncate 21.6 and
		// 529.2.
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.49f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.49f), (int) (heights * 0.49f)));
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.49f)));
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.49f), (int) (heights * 0.02f)));

		// Each panel starts with a bundled demo image until the user picks a photo for it.
		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// The point list goes to CustomLayout with the arguments -1 and 0, and the photo view
		// becomes its only child, at index 0.
		f1 = new CustomLayout(this, points1, -1, 0);
		f1.addView(vPhoto1);

		points2 = new ArrayList<Point>();
		// Right panel: its bottom edge runs from (1058,756) on the right to (550,534) on the left
		// at 1080 pixels, from 70% and 49.5% of the height.
		points2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.02f)));
		points2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		points2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.7f)));
		points2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.495f)));
		points2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.02f)));
		points2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, points2, -1, 0);
		f2.addView(vPhoto2);

		points3 = new ArrayList<Point>();
		// Bottom panel: its top edge runs flat from (21,550) to (537,550), then slants to
		// (1058,777). That slant has the same slope as the right panel's bottom edge, about 0.44,
		// and lies 16 to 21 pixels below it.
		points3.add(new Point((int) (widths * 0.02), (int) (0.51f * heights)));
		points3.add(new Point((int) (widths * 0.498), (int) (0.51f * heights)));
		points3.add(new Point((int) (widths * 0.98), (int) (0.72f * heights)));
		points3.add(new Point((int) (widths * 0.98), (int) (0.98f * heights)));
		points3.add(new Point((int) (widths * 0.02), (int) (0.98f * heights)));
		points3.add(new Point((int) (widths * 0.02), (int) (0.51f * heights)));
		points3.add(new Point((int) (widths * 0.498), (int) (0.51f * heights)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, points3, -1, 0);
		f3.addView(vPhoto3);
		
		imgMid.setImageResource(R.drawable.color_02);
		// removeAllViews detaches every child of the root first, which also lets imgMid be
		// re-added if it was one of them, since addView throws for a view that already has a
		// parent. Children draw in the order added, so the background sits behind and f3 draws
		// over f1 and f2 where they overlap.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
	}

	/**
	 * Picks a background at random: iF is Math.random() times iFrame, truncated, so it is uniform
	 * over 0 to iFrame - 1. With Mix(58, 47) from onClick, 0 to 29 select color_01 to color_30 and
	 * 30 to 57 select pattern_01 to pattern_28. For example, 0.6 gives 34.8, truncated to 34,
	 * which shows pattern_05. An iF above 57 matches no case and leaves the background unchanged.
	 */
	public void Mix(int iFrame, int iBkg) {
		int iF = (int) (Math.random() * iFrame);
		int iB = (int) (Math.random() * iBkg);
		Log.d("MIX", iF + " " + iB);
		switch (iF) {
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
	 * Maps a tapped swatch's view id to a background drawable: c1 to c15 give color_01 to
	 * color_15, p1 to p15 give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28,
	 * so p20 shows pattern_05. Any id not listed leaves the background as it is.
	 */
	public void ChoosePattern(View v) {
		switch (v.getId()) {
		case R.id.c1:
			imgMid.setImageResource(R.drawable.color_01);
			break;
		case R.id.c2:
			imgMid.setImageResource(R.drawable.color_02);
			break;
		case R.id.c3:
			imgMid.setImageResource(R.drawable.color_03);
			break;
		case R.id.c4:
			imgMid.setImageResource(R.drawable.color_04);
			break;
		case R.id.c5:
			imgMid.setImageResource(R.drawable.color_05);
			break;
		case R.id.c6:
			imgMid.setImageResource(R.drawable.color_06);
			break;
		case R.id.c7:
			imgMid.setImageResource(R.drawable.color_07);
			break;
		case R.id.c8:
			imgMid.setImageResource(R.drawable.color_08);
			break;
		case R.id.c9:
			imgMid.setImageResource(R.drawable.color_09);
			break;
		case R.id.c10:
			imgMid.setImageResource(R.drawable.color_10);
			break;
		case R.id.c11:
			imgMid.setImageResource(R.drawable.color_11);
			break;
		case R.id.c12:
			imgMid.setImageResource(R.drawable.color_12);
			break;
		case R.id.c13:
			imgMid.setImageResource(R.drawable.color_13);
			break;
		case R.id.c14:
			imgMid.setImageResource(R.drawable.color_14);
			break;
		case R.id.c15:
			imgMid.setImageResource(R.drawable.color_15);
			break;
		case R.id.p1:
			imgMid.setImageResource(R.drawable.color_16);
			break;
		case R.id.p2:
			imgMid.setImageResource(R.drawable.color_17);
			break;
		case R.id.p3:
			imgMid.setImageResource(R.drawable.color_18);
			break;
		case R.id.p4:
			imgMid.setImageResource(R.drawable.color_19);
			break;
		case R.id.p5:
			imgMid.setImageResource(R.drawable.color_20);
			break;
		case R.id.p6:
			imgMid.setImageResource(R.drawable.color_21);
			break;
		case R.id.p7:
			imgMid.setImageResource(R.drawable.color_22);
			break;
		case R.id.p8:
			imgMid.setImageResource(R.drawable.color_23);
			break;
		case R.id.p9:
			imgMid.setImageResource(R.drawable.color_24);
			break;
		case R.id.p10:
			imgMid.setImageResource(R.drawable.color_25);
			break;
		case R.id.p11:
			imgMid.setImageResource(R.drawable.color_26);
			break;
		case R.id.p12:
			imgMid.setImageResource(R.drawable.color_27);
			break;
		case R.id.p13:
			imgMid.setImageResource(R.drawable.color_28);
			break;
		case R.id.p14:
			imgMid.setImageResource(R.drawable.color_29);
			break;
		case R.id.p15:
			imgMid.setImageResource(R.drawable.color_30);
			break;
		case R.id.p16:
			imgMid.setImageResource(R.drawable.pattern_01);
			break;
		case R.id.p17:
			imgMid.setImageResource(R.drawable.pattern_02);
			break;
		case R.id.p18:
			imgMid.setImageResource(R.drawable.pattern_03);
			break;
		case R.id.p19:
			imgMid.setImageResource(R.drawable.pattern_04);
			break;
		case R.id.p20:
			imgMid.setImageResource(R.drawable.pattern_05);
			break;
		case R.id.p21:
			imgMid.setImageResource(R.drawable.pattern_06);
			break;
		case R.id.p22:
			imgMid.setImageResource(R.drawable.pattern_07);
			break;
		case R.id.p23:
			imgMid.setImageResource(R.drawable.pattern_08);
			break;
		case R.id.p24:
			imgMid.setImageResource(R.drawable.pattern_09);
			break;
		case R.id.p25:
			imgMid.setImageResource(R.drawable.pattern_10);
			break;
		case R.id.p26:
			imgMid.setImageResource(R.drawable.pattern_11);
			break;
		case R.id.p27:
			imgMid.setImageResource(R.drawable.pattern_12);
			break;
		case R.id.p28:
			imgMid.setImageResource(R.drawable.pattern_13);
			break;
		case R.id.p29:
			imgMid.setImageResource(R.drawable.pattern_14);
			break;
		case R.id.p30:
			imgMid.setImageResource(R.drawable.pattern_15);
			break;
		case R.id.p31:
			imgMid.setImageResource(R.drawable.pattern_16);
			break;
		case R.id.p32:
			imgMid.setImageResource(R.drawable.pattern_17);
			break;
		case R.id.p33:
			imgMid.setImageResource(R.drawable.pattern_18);
			break;
		case R.id.p34:
			imgMid.setImageResource(R.drawable.pattern_19);
			break;
		case R.id.p35:
			imgMid.setImageResource(R.drawable.pattern_20);
			break;
		case R.id.p36:
			imgMid.setImageResource(R.drawable.pattern_21);
			break;
		case R.id.p37:
			imgMid.setImageResource(R.drawable.pattern_22);
			break;
		case R.id.p38:
			imgMid.setImageResource(R.drawable.pattern_23);
			break;
		case R.id.p39:
			imgMid.setImageResource(R.drawable.pattern_24);
			break;
		case R.id.p40:
			imgMid.setImageResource(R.drawable.pattern_25);
			break;
		case R.id.p41:
			imgMid.setImageResource(R.drawable.pattern_26);
			break;
		case R.id.p42:
			imgMid.setImageResource(R.drawable.pattern_27);
			break;
		case R.id.p43:
			imgMid.setImageResource(R.drawable.pattern_28);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Every panel action enables the photo view at index 0 of its target panel and disables
		// the other two; it relies on each panel always holding that child.
		switch (v.getId()) {			
		// Selects the bottom panel f3 and plays the scale1 animation on it, as photo_1 and photo2
		// do for f1 and f2.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);

			Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(animation3);
			break;

		case R.id.photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);

			Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(animation);
			break;

		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);

			// Recorded before the pick so that the crop result, two activity results later,
			// replaces f1's photo.
			isPhoto1 = 1;
			// The picked image comes back in onActivityResult under REQUEST_CODE_GALLERY.
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;

		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);

			Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(animation2);
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);

			isPhoto1 = 2;
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;

		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);

			isPhoto1 = 3;
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;

		case R.id.share:
			// Captures the root frame on the UI thread at its current on-screen size, before the
			// bitmap is handed to the background task.
			Bitmap bitsh = getBitmapFromView(lsave);
			
			// Passing true makes onPostExecute open the share chooser after a successful save.
			StyleThree01_24.SaveThread saveThreadsh = new StyleThree01_24.SaveThread(bitsh, true);
			saveThreadsh.execute();
			break;

		case R.id.txt_mix_style_three:
			// MIX(totalF,totalB)
			Mix(58, 47);
			break;
		// Opening the style panel hides the frame panel, and opening the frame panel hides the
		// style panel; each close button hides only its own panel.
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled or failed results return here without reaching super.onActivityResult; the
		// panels stay as they were and isPhoto1 keeps its value.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {
				// Copies the picked content into mFileTemp, overwriting the previous temp image.
				// Both streams are closed before cropping so the file is complete when CropImage
				// opens it.
				InputStream inputStream = getContentResolver().openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {
				// Any failure, including a null data intent, is only logged and no crop starts, so
				// the panel keeps its old photo.
				Log.e("<>", "Error while creating temp file", e);
			}
			break;
		// A camera result crops mFileTemp directly, without copying anything into it first.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// Only the presence of image-path is checked; the bitmap itself is always decoded from
			// mFileTemp. A null path returns without reaching super.onActivityResult.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			// isPhoto1 picks the slot. The old photo view is removed, and a new SandboxView built
			// from the decoded file becomes child 0, which keeps getChildAt(0) in onClick pointing
			// at the photo. Any other value leaves every panel unchanged.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto1);
				f1.removeAllViews();
				f1.addView(v);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(v);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(v);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Hands CropImage the temp file path with scale set to true and both aspect extras set to 0;
	 * its result returns under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read: a
	 * 2500-byte stream goes out as 1024, 1024 and 452 bytes. Neither stream is closed here, so the
	 * caller owns both.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Saves a bitmap off the UI thread. The constructor runs on the caller's thread and shows the
	 * progress dialog, doInBackground writes the file, and onPostExecute, back on the UI thread,
	 * dismisses the dialog and reports. linkSave stays empty when savePhoto fails.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private String linkSave = "";
		private boolean share = false;

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_24.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Only file work runs here, since this method runs off the UI thread.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// The chooser opens only when a file path came back and sharing was requested. A failed
			// save shows a failure toast; a plain save shows the saved toast.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_24.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (share == true) {
				// The saved file is attached as EXTRA_STREAM through a file Uri, next to fixed
				// subject and body text, and the chooser lets the user pick the receiving app.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                String shareBody = "Here is the share content body";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else {
				Toast.makeText(StyleThree01_24.this, "Photo is saved to ViMag folder",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Writes the bitmap as a JPEG at quality 100 into a ViMag folder at the external storage root.
	 * It returns the file path, or an empty string if anything in the write throws. mkdir returns
	 * false when the folder already exists, and the write goes ahead either way.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "ViMag");
		imageFileFolder.mkdir();
		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		String date = fromInt(c.get(Calendar.MONTH)) + fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR)) + fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE)) + fromInt(c.get(Calendar.SECOND));
		// The name is the padded month, day, four-digit year, hour, minute and second run
		// together, so a time of 9 hours, 5 minutes and 7 seconds ends the name in 090507.jpg.
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		String link = "";
		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			// The stream is flushed and closed before the scan so the scanner reads the finished
			// file. link is set only after all of this succeeds, so any exception leaves it empty.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			scanPhoto(imageFileName.toString());
			link = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return link;
	}

	/**
	 * Pads only values below 10: 7 gives 07, 12 stays 12, and a four-digit year passes through
	 * unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Registers the saved file with the media scanner asynchronously: connect() starts the
	 * connection, onMediaScannerConnected requests the scan with a null MIME type, and
	 * onScanCompleted disconnects. The field must be assigned before connect() because both
	 * callbacks reach the connection through msConn.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_24.this, new MediaScannerConnection.MediaScannerConnectionClient() {
			@Override
			public void onMediaScannerConnected() {
				msConn.scanFile(imageFileName, null);
				Log.i("msClient obj  in Photo Utility", "connection established");
			}

			@Override
			public void onScanCompleted(String path, Uri uri) {
				msConn.disconnect();
				Log.i("msClient obj in Photo Utility", "scan completed");
			}
		});
		msConn.connect();
	}

	/**
	 * Renders a view into a new bitmap at its current laid-out size. createBitmap throws
	 * IllegalArgumentException for a zero width or height, so the view must already be laid out.
	 * At ARGB_8888, 4 bytes per pixel, a 1080 by 1080 frame takes 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		// The background drawable is drawn onto the canvas before view.draw runs over it.
		if (bgDrawable != null) {
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		} else {
			// does not have background drawable, then fill the canvas with
			// a transparent color
			canvas.drawColor(Color.TRANSPARENT);
		}
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}
}
