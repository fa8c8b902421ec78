/*
 * Builds a square collage screen with three photo slots. Each slot is a frame shaped by its own
 * point list and holds one SandboxView with a bitmap, and all three sit over a background image
 * chosen from a palette or at random. Tapping an add-photo label stores the target slot in
 * isPhoto1 and opens the gallery. The picked image is copied into the shared temp file mFileTemp
 * and handed to CropImage, then decoded from that same file into the slot. Share renders the
 * collage to a bitmap, and SaveThread writes it as a JPEG off the UI thread, registers it with the
 * media scanner and opens a share chooser.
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

public class StyleThree01_08 extends Activity implements View.OnClickListener {

	private FrameLayout lsave;
	/**
	 * Bitmaps shown in the three slots; they start as bundled demo images and are replaced after
	 * each crop.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * Initial SandboxViews for the slots; after a crop the frame gets a new view and these fields
	 * are not updated.
	 */
	private View vPhoto1, vPhoto2, vPhoto3;
	private TextView save, share;
	ProgressDialog savingProcessing;
	private FrameLayout f1, f2, f3;
	private TextView txtMix;
	private TextView addPhoto1, addPhoto2, picOne, picTwo, addPhoto3;
	private TextView txtShowStyle, txtCloseStyle;
	private ImageView imgFrame, imgMid;
	/**
	 * Screen size in pixels and the collage size derived from it; with the formulas in onCreate,
	 * widths and heights both equal the screen width.
	 */
	private int width, height, heights, widths, iStroke;
	private RelativeLayout layoutFrame, layoutStyle;
	/**
	 * Outline points for slots 1, 2 and 3, in pixels, scaled from fractions of the collage size.
	 */
	private List<Point> l, l2, l3;
	/**
	 * Single scratch file shared by the gallery copy, the crop step and the final decode, so only
	 * one pick can be in flight at a time.
	 */
	private File mFileTemp;
	/**
	 * Slot (1, 2 or 3) that the next crop result is loaded into; set when an add-photo label is
	 * tapped and read in onActivityResult.
	 */
	private int isPhoto1 = 1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 2;
	public static final int REQUEST_CODE_GALLERY = 1;
	public static final int REQUEST_CODE_CROP_IMAGE = 3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_three11);

		// lsave is the collage area that getBitmapFromView captures for sharing.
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
		// Display metrics give the full screen size; only the width is used to size the collage
		// below.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// This cast needs lsave's parent to be a LinearLayout; any other parent type throws
		// ClassCastException here.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both factors cancel, so the collage is a square as wide as the screen: 1080 px wide
		// gives 1080 by 1080.
		heights = (width * 12) / 12;
		widths = width * 5 / 5;
		// For a 1080 px collage this is 1080 / 38 = 28.
		iStroke=widths/38;
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		String state = Environment.getExternalStorageState();

		// External storage is used only while mounted; otherwise the app's private files directory
		// holds the temp photo.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		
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

		// Each outline repeats its first two points at the end, and the frames are built from
		// these lists as given.
		l = new ArrayList<Point>();

		// For a 1080 px square, slot 1 runs through (21,21), (1058,21), (1058,378), (610,502) and
		// (21,378): the top band, whose lower edge dips to a point near the middle.
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.98f), (int) (heights * 0.35f)));
		l.add(new Point((int) (widths * 0.565f), (int) (heights * 0.465f)));
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.35f)));
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));

		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		f1 = new CustomLayout(this, l, -1, 0);
		f1.addView(vPhoto1);

		l2 = new ArrayList<Point>();

		// For 1080 px, slot 2 is (21,399), (594,518), (594,1058), (21,1058): the lower-left piece,
		// whose top edge slopes down toward the centre.
		l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.37f)));

		l2.add(new Point((int) (widths * 0.55f), (int) (heights * 0.48f)));

		l2.add(new Point((int) (widths * 0.55f), (int) (heights * 0.98f)));

		l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));

		l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.37f)));

		l2.add(new Point((int) (widths * 0.55f), (int) (heights * 0.48f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, l2, -1, 0);
		f2.addView(vPhoto2);

		l3 = new ArrayList<Point>();

		// widths * 0.57 is a double product, so 1080 gives 615 after truncation; slot 3 is
		// (615,521), (1058,399), (1058,1058), (615,1058), the lower-right piece.
		l3.add(new Point((int) (widths * 0.57), (int) (0.483f * heights)));

		l3.add(new Point((int) (widths * 0.98), (int) (0.37f *heights)));

		l3.add(new Point((int) (widths * 0.98), (int) (0.98f * heights)));

		l3.add(new Point((int) (widths * 0.57), (int) (0.98f * heights)));
		
		l3.add(new Point((int) (widths * 0.57), (int) (0.483f * heights)));

		l3.add(new Point((int) (widths * 0.98), (int) (0.37f * heights)));
		// Slot 3 starts with the same demo image as slot 1.
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, l3, -1, 0);
		f3.addView(vPhoto3);
		
		
		imgMid.setImageResource(R.drawable.color_02);
		// Clears the views inflated into lsave so imgMid can be added again without the
		// already-has-a-parent error, in case it was one of them.
		lsave.removeAllViews();
		// Adding order sets drawing order: imgMid at the bottom, then slot 2, slot 1 and slot 3 on
		// top.
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
	
	}

	/**
	 * Draws iF uniformly from 0 to iFrame - 1 and picks the background by it; with iFrame = 58, as
	 * onClick passes, indexes 0 to 29 give color_01 to color_30 and 30 to 57 give pattern_01 to
	 * pattern_28. iB is drawn the same way and only appears in the log.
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
	 * Takes a View so it can act as a click handler; the view's id picks the background. c1 to c15
	 * map to color_01 to color_15, p1 to p15 to color_16 to color_30, and p16 to p43 to pattern_01
	 * to pattern_28, the same 58 images Mix draws from. Unknown ids leave the background
	 * unchanged.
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
	
	/**
	 * Each slot-selection case enables the child at index 0 of one frame and disables the other
	 * two. This relies on every frame holding exactly one child, which onActivityResult keeps by
	 * clearing a frame before adding its new view.
	 */
	@Override
	public void onClick(View arg0) {

		switch (arg0.getId()) {
		// The save button selects slot 3: only its view is enabled and its frame plays the scale1
		// animation. No file is written here.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			Animation animation3 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f3.startAnimation(animation3);
			break;

		case R.id.photo_1:

			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f1.startAnimation(animation);

			break;
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// Remembered so the crop result, which arrives in a later callback, goes into slot 1.
			isPhoto1 = 1;
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			// Crop
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);

			startActivityForResult(i, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);

			Animation animation2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f2.startAnimation(animation2);

			break;

		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent i2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			// Crop
			i2.putExtra("aspectX", 3);
			i2.putExtra("aspectY", 4);
			i2.putExtra("outputX", 1200);
			i2.putExtra("outputY", 1800);

			startActivityForResult(i2, REQUEST_CODE_GALLERY);

			break;
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent i3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			// Crop
			i3.putExtra("aspectX", 3);
			i3.putExtra("aspectY", 4);
			i3.putExtra("outputX", 1200);
			i3.putExtra("outputY", 1800);

			startActivityForResult(i3, REQUEST_CODE_GALLERY);
			break;
		// The bitmap is captured on the UI thread before the task starts, so the file shows the
		// collage as it looks at the moment of the tap.
		case R.id.share:
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, true).execute();
			break;
		case R.id.txt_mix_style_three:

			// 58 matches the number of background cases in Mix.
			Mix(58, 47);
			break;
		case R.id.txt_style:
			// The style and frame panels are shown one at a time: opening one hides the other.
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

	/**
	 * The chain runs gallery pick, then copy into mFileTemp, then crop, then decode into the slot
	 * named by isPhoto1. Any result other than RESULT_OK stops the chain and also skips the super
	 * call.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
			if (resultCode != RESULT_OK)
				return;
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// The picked content Uri is copied into mFileTemp so the crop activity gets a
				// plain file path. If data is null or the copy fails, the error is logged and no
				// crop starts.
				InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();
			

			} catch (Exception e) {
				Log.e("<>", "Error while creating temp file", e);
			}

			break;
		case REQUEST_CODE_TAKE_PICTURE:
			// Crops whatever is already stored at mFileTemp.
			startCropImage();

			break;
		case REQUEST_CODE_CROP_IMAGE:
			// The returned path only signals success; the bitmap is always decoded from mFileTemp,
			// which the crop step is given as its image path.
			String path = data.getStringExtra("image-path");

			if (path == null) {
				return;
			}

			// A new SandboxView replaces the frame's only child, so the enable and disable calls
			// in onClick keep reaching the current photo.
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
			}else if(isPhoto1 == 3){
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
	 * Passes mFileTemp's path as the image to crop, with scaling on and aspect values of 0; the
	 * result comes back to onActivityResult as REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in 1024-byte chunks until read returns -1, so an empty input writes nothing. Neither
	 * stream is closed here; the caller closes both.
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
	 * Shows a progress dialog when constructed, writes the bitmap in doInBackground, then reports
	 * on the UI thread. linkSave stays empty unless savePhoto succeeds, and onPostExecute uses
	 * that emptiness as its only failure signal.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;
		private String linkSave = "";

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			// The constructor runs on the caller's thread, so the dialog appears before the work
			// begins. It is stored in the activity field savingProcessing, which a later
			// SaveThread overwrites.
			savingProcessing = new ProgressDialog(StyleThree01_08.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Three outcomes: saved and share requested opens the chooser with the file attached,
			// saved without share shows a toast, and an empty path reports failure.
			if (!linkSave.equals("") && this.share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);

				sharingIntent.setType("image/*");

				String shareBody = "Here is the share content body";

				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");

				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

				// The image is attached as a file Uri built from the saved path.
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));

				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else if (!linkSave.equals("")) {
				Toast.makeText(StyleThree01_08.this, "Photo is saved to ViMag folder",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(StyleThree01_08.this, "Photo could not be saved",
						Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Writes bmp as a JPEG at quality 100 into the ViMag folder under external storage and returns
	 * its path, or an empty string if anything in the try block throws. The mkdir result is not
	 * checked, so an existing folder is simply reused.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "ViMag");
		imageFileFolder.mkdir();
		FileOutputStream out = null;
		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name. Two saves within the same second share one, and the later
		// replaces the earlier.
		String date = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));
		// For example, 14:05:09 on 3 July 2024 gives "060320241405 09" without the space, because
		// the month field counts from 0: "06" + "03" + "2024" + "14" + "05" + "09".
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		String s = "";
		try {
			out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

			// tell android about the file
			scanPhoto(imageFileName.toString());
			// The path is recorded only after compress, close and the scan request all finish
			// without an exception; otherwise the empty string is returned.
			s = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return s;

	}

	/**
	 * Holds the most recent scanner connection, because the callbacks in scanPhoto read it through
	 * this field.
	 */
	MediaScannerConnection msConn;

	/**
	 * Left-pads values below 10 with one zero, so 7 gives "07" and 12 gives "12"; larger values
	 * such as a four-digit year pass through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Connects to the media scanner and, once connected, asks it to scan the file, then
	 * disconnects when the scan completes, so the saved photo shows up in gallery apps. A null
	 * MIME type lets the scanner infer the type from the file extension.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_08.this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					@Override
					public void onMediaScannerConnected() {
						msConn.scanFile(imageFileName, null);
						Log.i("msClient obj  in Photo Utility",
								"connection established");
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
	 * Draws the view into a new ARGB_8888 bitmap of the view's current size, using 4 bytes per
	 * pixel, so a 1080 by 1080 collage takes 4,665,600 bytes. The view must already be laid out,
	 * because a width or height of 0 makes createBitmap throw.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		// The background, if any, is painted before the view's own drawing, so the collage layers
		// land on top of it.
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}
}
