/*
 * Builds a three-photo collage screen. onCreate sizes a square root layout from the screen width,
 * computes three point outlines as fractions of that size, and stacks a background image under
 * three CustomLayout containers, each holding one SandboxView. Click handling enables one photo
 * view at a time; the add-photo buttons also record the target slot in isPhoto1 and open the
 * gallery. onActivityResult copies the picked image into mFileTemp, runs CropImage on that file,
 * then decodes the file into the recorded slot. Share renders the root layout to a bitmap and
 * passes it to SaveThread, which writes a JPEG off the main thread and then opens a share chooser.
 */
package com.global.stylecollage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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

public class StyleThree01_07 extends Activity implements View.OnClickListener {
	/**
	 * Root container of the collage; onCreate sizes it, and the share action renders it to a
	 * bitmap.
	 */
	private FrameLayout lsave;
	/**
	 * Outline points for the three photo areas, in pixels relative to the root layout and built
	 * from widths and heights.
	 */
	private List<Point> l, l2, l3;
	private RelativeLayout layoutFrame, layoutStyle;
	private TextView picOne, picTwo, save, share, addPhoto1, addPhoto2,
			addPhoto3, txtCloseStyle, txtShowStyle, txtMix;
	private View vPhoto1, vPhoto2, vPhoto3;
	private ImageView imgFrame, imgMid;
	/**
	 * height and width are the raw display size; heights and widths are the collage size derived
	 * from the display width.
	 */
	private int height, width, heights, widths;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * iStroke is widths / 38. isPhoto1 is the slot (1, 2 or 3) that the next cropped image goes
	 * into; the add-photo cases set it before the gallery request, and onActivityResult reads it
	 * after cropping.
	 */
	private int iStroke, isPhoto1 = 1;
	/**
	 * Each container's child at index 0 is the SandboxView whose enabled state the click handlers
	 * toggle.
	 */
	private FrameLayout f1, f2, f3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, because every findViewById below searches the layout inflated here.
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

		// The cast assumes the root's parent is a LinearLayout; any other parent type throws
		// ClassCastException here.
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;

		// Both results equal the display width, so the collage is square. For example, a
		// 1080-pixel-wide screen gives heights = widths = 1080 and iStroke = 1080 / 38 = 28 after
		// integer truncation.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;

		// Writes into the existing LayoutParams object so the root takes the widths x heights
		// size.
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// The temp file sits in the external storage root when that storage is mounted, otherwise
		// in the app's private files directory. The gallery copy, the crop request and the final
		// decode all use this one path.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// set font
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

		// outline of the upper photo area
		l = new ArrayList<Point>();

		// With widths = heights = 1080 these points are (21,21), (1058,21), (1058,378), (610,502)
		// and (21,378); each product is truncated by the int cast. The list then repeats its first
		// two points.
		l.add(new Point((int) (widths * 0.02F), (int) (heights * 0.02F)));
		l.add(new Point((int) (widths * 0.98F), (int) (heights * 0.02F)));
		l.add(new Point((int) (widths * 0.98F), (int) (heights * 0.35F)));
		l.add(new Point((int) (widths * 0.565F), (int) (heights * 0.465F)));
		l.add(new Point((int) (widths * 0.02F), (int) (heights * 0.35F)));
		l.add(new Point((int) (widths * 0.02F), (int) (heights * 0.02F)));
		l.add(new Point((int) (widths * 0.98F), (int) (heights * 0.02F)));

		// The slots start with bundled demo images; the third slot reuses the same resource as the
		// first.
		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(StyleThree01_07.this, bPhoto1);
		// Each slot is a CustomLayout built from its outline list, with the SandboxView added as
		// its only child.
		f1 = new CustomLayout(StyleThree01_07.this, l, -1, 0);
		f1.addView(vPhoto1);

		l2 = new ArrayList<Point>();

		// For a 1080 square this yields (21,399), (594,518), (378,1058) and (21,1058), followed by
		// the first two points again.
		l2.add(new Point((int) (widths * 0.02F), (int) (heights * 0.37F)));
		l2.add(new Point((int) (widths * 0.55F), (int) (heights * 0.48F)));
		l2.add(new Point((int) (widths * 0.35F), (int) (heights * 0.98F)));
		l2.add(new Point((int) (widths * 0.02F), (int) (heights * 0.98F)));
		l2.add(new Point((int) (widths * 0.02F), (int) (heights * 0.37F)));
		l2.add(new Point((int) (widths * 0.55F), (int) (heights * 0.48F)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(StyleThree01_07.this, bPhoto2);
		f2 = new CustomLayout(StyleThree01_07.this, l2, -1, 0);
		f2.addView(vPhoto2);

		l3 = new ArrayList<Point>();

		// The x factors are double literals and the y factors are floats; the int cast truncates
		// both. For 1080 the points are (615,521), (1058,399), (1058,1058) and (399,1058).
		l3.add(new Point((int) (widths * 0.57), (int) (heights * 0.483F)));
		l3.add(new Point((int) (widths * 0.98), (int) (heights * 0.37F)));
		l3.add(new Point((int) (widths * 0.98), (int) (heights * 0.98F)));
		l3.add(new Point((int) (widths * 0.37), (int) (heights * 0.98F)));
		l3.add(new Point((int) (widths * 0.57), (int) (heights * 0.483F)));
		l3.add(new Point((int) (widths * 0.98), (int) (heights * 0.37F)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(StyleThree01_07.this, bPhoto3);
		f3 = new CustomLayout(StyleThree01_07.this, l3, -1, 0);
		f3.addView(vPhoto3);

		// Children are added back to front: imgMid is drawn underneath, then f2, f1 and f3.
		// FrameLayout draws later children on top and offers touches to them first.
		imgMid.setImageResource(R.drawable.color_02);
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
	}

	/**
	 * Picks a drawable index uniformly from 0 to iFrame - 1. Indexes 0–29 map to color_01–color_30
	 * and 30–57 map to pattern_01–pattern_28; any other value leaves imgMid unchanged. For
	 * example, Math.random() = 0.6 with iFrame 58 gives 34.8, which truncates to 34 and selects
	 * pattern_05.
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
	 * Maps a swatch view's id to a drawable for imgMid. c1–c15 give color_01–color_15, p1–p15 give
	 * color_16–color_30, and p16–p43 give pattern_01–pattern_28. Any other id leaves the current
	 * image in place.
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
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.txt_mix_style_three:
			// 58 covers every case in Mix, so each color and pattern can be chosen.
			Mix(58, 47);
			break;
		case R.id.txt_style:
			// Opening the style panel hides the frame panel, so at most one of the two is shown
			// through this path.
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.photo_1:
			// Selecting a slot enables only that slot's SandboxView and disables the other two,
			// then plays the scale animation on the chosen container.
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			Animation animation5 = AnimationUtils.loadAnimation(
					StyleThree01_07.this, R.anim.scale1);
			f1.startAnimation(animation5);
			break;
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.add_photo_1:
			// Before the gallery opens, the slot is enabled and isPhoto1 is set. The result
			// arrives later in onActivityResult, which reads isPhoto1 to choose which container
			// gets the image.
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras travel with the pick intent. This class reads nothing from the pick
			// result except data.getData().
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
			Animation animation15 = AnimationUtils.loadAnimation(
					StyleThree01_07.this, R.anim.scale1);
			f2.startAnimation(animation15);
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent intent2 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent2.putExtra("aspectX", 3);
			intent2.putExtra("aspectY", 4);
			intent2.putExtra("outputX", 1200);
			intent2.putExtra("outputY", 1800);
			startActivityForResult(intent2, REQUEST_CODE_GALLERY);
			break;
		case R.id.share:
			// Captures lsave at its current on-screen size, then saves and shares in the
			// background with share = true.
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, true).execute();
			break;
		case R.id.save:
			// The view with id save selects the third slot and animates f3, in the same way
			// photo_1 and photo2 do for their slots.
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			Animation animation6 = AnimationUtils.loadAnimation(
					StyleThree01_07.this, R.anim.scale1);
			f3.startAnimation(animation6);
			break;
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent intent3 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent3.putExtra("aspectX", 3);
			intent3.putExtra("aspectY", 4);
			intent3.putExtra("outputX", 1200);
			intent3.putExtra("outputY", 1800);
			startActivityForResult(intent3, REQUEST_CODE_GALLERY);
			break;
		default:
			break;

		}
	}

	/**
	 * The request codes tell onActivityResult which of its cases a result belongs to.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	private File mFileTemp;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results return here, before the call to super.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {
				// Copies the picked content into mFileTemp so the crop screen can work on a plain
				// file path. If any step throws, the error is logged and the crop is not started.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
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
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// A result without image-path returns early and skips super. Otherwise the image is
			// decoded from mFileTemp, which is the same path startCropImage sent as image-path.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			} else {
				if (isPhoto1 == 1) {
					bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
					// Replaces the slot's old view with a new SandboxView that has the decoded
					// bitmap. The new view keeps the default enabled state, and the other slots
					// are left as they were.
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
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens CropImage on mFileTemp; its result comes back under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in 1024-byte chunks until read returns -1; empty input writes nothing. Neither stream
	 * is closed here, so the caller must close both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	MediaScannerConnection msConn;

	/**
	 * Runs on SaveThread's worker thread. It returns the saved file's path, or "" if any step
	 * throws, and SaveThread treats "" as failure. mkdir's result is ignored, so a folder that
	 * already exists is fine.
	 */
	public String savePhoto(Bitmap bmp) {
		String Link = "";
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "ViMag");
		imageFileFolder.mkdir();
		FileOutputStream out = null;
		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		String date = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));
		// For example, hour 9, minute 7 and second 30 add "090730" to the name; a month index of 0
		// becomes "00".
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		try {
			out = new FileOutputStream(imageFileName);
			// Writes a JPEG at quality 100. The file is closed before it is handed to the media
			// scanner.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

			scanPhoto(imageFileName.toString());
			out = null;
			Link = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Link;
	}

	/**
	 * Pads values below 10 to two digits: 7 becomes "07", while 12 stays "12" and a four-digit
	 * year is left unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Stores the connection in msConn before connecting, so the anonymous callbacks can reach it.
	 * The file is scanned once the connection is up, and the connection is dropped when the scan
	 * completes.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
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
	 * The view must already be laid out; a zero width or height makes createBitmap throw. An
	 * ARGB_8888 bitmap uses 4 bytes per pixel, so a 1080 x 1080 collage needs 1080 * 1080 * 4 =
	 * 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		else
			// does not have background drawable, then fill the canvas
			// with transparent color
			canvas.drawColor(0);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}

	/**
	 * Shared with SaveThread: its constructor creates and shows the dialog, and onPostExecute
	 * dismisses it.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Saves a bitmap on a worker thread, then on the main thread either reports the result or
	 * opens a share chooser, depending on the share flag.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		private boolean share;
		private String linkSave = "";
		Bitmap bitmap;

		/**
		 * The constructor runs on the caller's thread, which is the main thread when called from
		 * onClick, so the dialog appears before execute starts the background work.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_07.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// linkSave keeps its default "" when savePhoto fails, and onPostExecute checks for
			// exactly that value.
			linkSave = savePhoto(bitmap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Runs on the main thread after the save. It always dismisses the dialog first, then
			// shows the failure toast, starts an ACTION_SEND chooser carrying the saved file as
			// EXTRA_STREAM, or shows the saved toast.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_07.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else {
				Toast.makeText(StyleThree01_07.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			}
		}

	}

}
