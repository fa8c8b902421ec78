/*
 * Builds a square collage editor and renders it to a JPEG. The collage has three photo slots over
 * a chosen background, with a caption frame image and an editable text line on top. onCreate sizes
 * the root frame to the screen width and stacks the layers; click handlers swap the background and
 * frame drawables and enable one slot at a time. Picking a photo copies it into one shared temp
 * file, sends that file to the crop activity, and decodes the result into the slot recorded in
 * isPhoto1. Saving draws lsave into a bitmap on the UI thread, writes it in SaveThread's
 * background step, then shares it or opens MenuSave.
 */
package com.global.stylecollage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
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

public class OnePhotos_11 extends Activity implements View.OnClickListener {

	/**
	 * imgMid shows the background drawable and imgFrame the caption frame overlay; onCreate adds
	 * both to lsave as the bottom and second-from-top layers.
	 */
	private ImageView imgFrame, imgMid;
	private TextView addPhoto1, share, txtShowStyle, txtCloseStyle, txtTextOne,
			facebook, txtMix;
	/**
	 * Square root frame that holds every layer; getBitmapFromView draws it to produce the saved
	 * image.
	 */
	private FrameLayout lsave;

	/* Camera */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * One temp file serves all three slots: the gallery copy overwrites it, the crop activity gets
	 * its path, and the crop result is decoded from it.
	 */
	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Bitmaps currently shown in each slot; they start as demo drawables and are replaced when a
	 * crop result arrives.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * Slot selector set to 1, 2 or 3 when a pick starts and read when the crop returns; any other
	 * value leaves every slot unchanged.
	 */
	private int isPhoto1 = 1;
	/* Style */
	private RelativeLayout layoutStyle;
	/**
	 * Index of the current caption frame, kept in 1..22 by the txt_text case; Text and Text2Save
	 * both read it.
	 */
	private int iText = 1;
	private int height, width;
	/**
	 * Collage side lengths in pixels, plus iStroke derived from the width.
	 */
	private int heights, widths, iStroke;
	/* Widget Custom ImageView */
	private List<Point> l, l2, l3;
	/**
	 * onClick reaches each slot's photo view as child 0 of f1, f2 or f3. onActivityResult keeps
	 * that true by replacing the only child.
	 */
	private View vPhoto1, vPhoto2, vPhoto3;
	private FrameLayout f1, f2, f3;

	/**
	 * Caption text view, added to lsave last so it draws above every image layer.
	 */
	TextView t;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.style_one);

		lsave = (FrameLayout) findViewById(R.id.layout_root);

		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);

		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		facebook = (TextView) findViewById(R.id.txt_facebook);
		facebook.setOnClickListener(this);
		txtMix = (TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);

		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		txtTextOne = (TextView) findViewById(R.id.txt_text_one);
		txtTextOne.setOnClickListener(this);

		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);

		/* config screen */
		DisplayMetrics displaymetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// The cast requires lsave's parent to be a LinearLayout; any other parent type throws
		// ClassCastException here.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;

		// Both factors reduce to 1, so the collage is a square whose side equals the screen width.
		// For example, a 1080-pixel-wide screen gives 1080 by 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		// Integer division: 1080 / 38 = 28.42, stored as 28.
		iStroke = widths / 38;
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		/* Temp file for the picked photo */
		String state = Environment.getExternalStorageState();
		// The temp file goes at the external storage root when storage is mounted; otherwise it
		// goes in the app's private files directory.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		/* Set Fonts */
		final Typeface font = Typeface
				.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(font);
		share.setTypeface(font);
		txtCloseStyle.setTypeface(font);
		txtShowStyle.setTypeface(font);
		txtMix.setTypeface(font);
		facebook.setTypeface(font);
		txtTextOne.setTypeface(font);

		/* Widget Custom Demo */
		// PHOTO ONE
		l = new ArrayList<Point>();
		// Slot one gets three points; on a 1080 square they are (0,0), (1080,0) and (540,1080).
		l.add(new Point((int) (widths * 0.0f), (int) (heights * 0.0f)));
		l.add(new Point((int) (widths * 1.0f), (int) (heights * 0.0f)));
		l.add(new Point((int) (widths * 0.5f), (int) (heights * 1.0f)));
		// Each slot starts with a bundled demo bitmap, so the collage shows content before any
		// pick.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		f1 = new CustomLayout(this, l, -1, 0);
		f1.addView(vPhoto1);
		// PHOTO2
		l2 = new ArrayList<Point>();
		// Slot two gets a single point; on a 1080 square, 0.72 and 0.02 truncate to (777, 21).
		l2.add(new Point((int) (widths * 0.72f), (int) (heights * 0.02f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, l2, -1, 0);
		f2.addView(vPhoto2);
		// PHOTO3
		l3 = new ArrayList<Point>();
		// 0.51 is a double here, but the cast still truncates: 1080 × 0.51 = 550.8 becomes 550.
		l3.add(new Point((int) (widths * 0.51), (int) (heights * 0.51f)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, l3, -1, 0);
		f3.addView(vPhoto3);

		/* End Photo */
		imgMid.setImageResource(R.drawable.color_02);
		imgFrame.setImageResource(R.drawable.text1);

		/* Add Text */
		t = new TextView(getApplicationContext());
		t.setText(" Ch\u1eafc ai \u0111\u00f3 s\u1ebd v\ufffd?...");
		t.setTextColor(Color.WHITE);
		// On a 1080 square the caption sits at x = 36 and y ≈ 973. Its size is 1080 / 35 = 30
		// after integer division, and setTextSize(float) reads that as scaled pixels.
		t.setX(widths / 30.0f);
		t.setY((float) (heights / 1.11f));
		t.setTypeface(font);
		t.setTextSize(heights / 35);
		t.setShadowLayer(1, 1, 1, Color.BLACK);
		Typeface font1 = Typeface
				.createFromAsset(getAssets(), "brushsbi.ttf");
		// This second typeface replaces the first on the caption only; the buttons keep font.ttf.
		t.setTypeface(font1);
		// Clearing lsave first means the add order below is the only stacking order present.
		lsave.removeAllViews();
		// Later children draw on top of earlier ones: the background first, then f1, then f3 under
		// f2, the caption frame, and the text last. Changing this order changes which photo covers which.
		lsave.addView(imgMid);
		lsave.addView(f1);
		lsave.addView(f3);
		lsave.addView(f2);
		lsave.addView(imgFrame);
		lsave.addView(t);
	}

	/**
	 * Swaps the frame to the variant used while saving: 1..21 map to the "s" drawables, 22 maps to
	 * text22, and any other value keeps the current frame. The share cases call it just before
	 * rendering lsave; SaveThread.onPostExecute calls Text(iText) to restore the on-screen frame.
	 */
	public void Text2Save(int choose) {
		switch (choose) {
		case 1:
			imgFrame.setImageResource(R.drawable.text1s);
			break;
		case 2:
			imgFrame.setImageResource(R.drawable.text2s);
			break;
		case 3:
			imgFrame.setImageResource(R.drawable.text3s);
			break;
		case 4:
			imgFrame.setImageResource(R.drawable.text4s);
			break;
		case 5:
			imgFrame.setImageResource(R.drawable.text5s);
			break;
		case 6:
			imgFrame.setImageResource(R.drawable.text6s);
			break;
		case 7:
			imgFrame.setImageResource(R.drawable.text7s);
			break;
		case 8:
			imgFrame.setImageResource(R.drawable.text8s);
			break;
		case 9:
			imgFrame.setImageResource(R.drawable.text9s);
			break;
		case 10:
			imgFrame.setImageResource(R.drawable.text10s);
			break;
		case 11:
			imgFrame.setImageResource(R.drawable.text11s);
			break;
		case 12:
			imgFrame.setImageResource(R.drawable.text12s);
			break;
		case 13:
			imgFrame.setImageResource(R.drawable.text13s);
			break;
		case 14:
			imgFrame.setImageResource(R.drawable.text14s);
			break;
		case 15:
			imgFrame.setImageResource(R.drawable.text15s);
			break;
		case 16:
			imgFrame.setImageResource(R.drawable.text16s);
			break;
		case 17:
			imgFrame.setImageResource(R.drawable.text17s);
			break;
		case 18:
			imgFrame.setImageResource(R.drawable.text18s);
			break;
		case 19:
			imgFrame.setImageResource(R.drawable.text19s);
			break;
		case 20:
			imgFrame.setImageResource(R.drawable.text20s);
			break;
		case 21:
			imgFrame.setImageResource(R.drawable.text21s);
			break;
		case 22:
			imgFrame.setImageResource(R.drawable.text22);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the on-screen frame for index 1..22; any other value leaves imgFrame unchanged.
	 * txt_text and SaveThread both call it with iText.
	 */
	public void Text(int choose) {
		switch (choose) {
		case 1:
			imgFrame.setImageResource(R.drawable.text1);
			break;
		case 2:
			imgFrame.setImageResource(R.drawable.text2);
			break;
		case 3:
			imgFrame.setImageResource(R.drawable.text3);
			break;
		case 4:
			imgFrame.setImageResource(R.drawable.text4);
			break;
		case 5:
			imgFrame.setImageResource(R.drawable.text5);
			break;
		case 6:
			imgFrame.setImageResource(R.drawable.text6);
			break;
		case 7:
			imgFrame.setImageResource(R.drawable.text7);
			break;
		case 8:
			imgFrame.setImageResource(R.drawable.text8);
			break;
		case 9:
			imgFrame.setImageResource(R.drawable.text9);
			break;
		case 10:
			imgFrame.setImageResource(R.drawable.text10);
			break;
		case 11:
			imgFrame.setImageResource(R.drawable.text11);
			break;
		case 12:
			imgFrame.setImageResource(R.drawable.text12);
			break;
		case 13:
			imgFrame.setImageResource(R.drawable.text13);
			break;
		case 14:
			imgFrame.setImageResource(R.drawable.text14);
			break;
		case 15:
			imgFrame.setImageResource(R.drawable.text15);
			break;
		case 16:
			imgFrame.setImageResource(R.drawable.text16);
			break;
		case 17:
			imgFrame.setImageResource(R.drawable.text17);
			break;
		case 18:
			imgFrame.setImageResource(R.drawable.text18);
			break;
		case 19:
			imgFrame.setImageResource(R.drawable.text19);
			break;
		case 20:
			imgFrame.setImageResource(R.drawable.text20);
			break;
		case 21:
			imgFrame.setImageResource(R.drawable.text21);
			break;
		case 22:
			imgFrame.setImageResource(R.drawable.text22);
			break;
		default:
			break;
		}
	}

	/*
	 * Random background
	 */
	public void Mix(int iFrame, int iBkg) {
		// Math.random() lies in [0,1), so iF ranges from 0 to iFrame − 1. For example, with iFrame
		// 99, a draw of 0.5 gives 49, which selects pattern_20. Both draws are logged, and only iF
		// picks the drawable.
		int iF = (int) (Math.random() * iFrame);
		int iB = (int) (Math.random() * iBkg);
		Log.d("MIX", iF + " " + iB);
		// Indices 0–29 are the colors, 30–57 the patterns and 58–87 the s drawables, the same
		// order ChoosePattern uses. An index above 87 hits default and keeps the current
		// background.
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
		case 58:
			imgMid.setImageResource(R.drawable.s1);
			break;
		case 59:
			imgMid.setImageResource(R.drawable.s2);
			break;
		case 60:
			imgMid.setImageResource(R.drawable.s3);
			break;
		case 61:
			imgMid.setImageResource(R.drawable.s4);
			break;
		case 62:
			imgMid.setImageResource(R.drawable.s5);
			break;
		case 63:
			imgMid.setImageResource(R.drawable.s6);
			break;
		case 64:
			imgMid.setImageResource(R.drawable.s7);
			break;
		case 65:
			imgMid.setImageResource(R.drawable.s8);
			break;
		case 66:
			imgMid.setImageResource(R.drawable.s9);
			break;
		case 67:
			imgMid.setImageResource(R.drawable.s10);
			break;
		case 68:
			imgMid.setImageResource(R.drawable.s11);
			break;
		case 69:
			imgMid.setImageResource(R.drawable.s12);
			break;
		case 70:
			imgMid.setImageResource(R.drawable.s13);
			break;
		case 71:
			imgMid.setImageResource(R.drawable.s14);
			break;
		case 72:
			imgMid.setImageResource(R.drawable.s15);
			break;
		case 73:
			imgMid.setImageResource(R.drawable.s16);
			break;
		case 74:
			imgMid.setImageResource(R.drawable.s17);
			break;
		case 75:
			imgMid.setImageResource(R.drawable.s18);
			break;
		case 76:
			imgMid.setImageResource(R.drawable.s19);
			break;
		case 77:
			imgMid.setImageResource(R.drawable.s20);
			break;
		case 78:
			imgMid.setImageResource(R.drawable.s21);
			break;
		case 79:
			imgMid.setImageResource(R.drawable.s22);
			break;
		case 80:
			imgMid.setImageResource(R.drawable.s23);
			break;
		case 81:
			imgMid.setImageResource(R.drawable.s24);
			break;
		case 82:
			imgMid.setImageResource(R.drawable.s25);
			break;
		case 83:
			imgMid.setImageResource(R.drawable.s26);
			break;
		case 84:
			imgMid.setImageResource(R.drawable.s27);
			break;
		case 85:
			imgMid.setImageResource(R.drawable.s28);
			break;
		case 86:
			imgMid.setImageResource(R.drawable.s29);
			break;
		case 87:
			imgMid.setImageResource(R.drawable.s30);
			break;
		default:
			break;
		}
	}

	/*
	 * Choose Pattern
	 */
	public void ChoosePattern(View v) {
		if (v.getId() == R.id.c2)
			t.setTextColor(Color.WHITE);
		else
			t.setTextColor(Color.WHITE);
		// c1..c15 map to color_01..15 and p1..p15 to color_16..30. p16..p43 map to pattern_01..28
		// and p44..p73 to s1..s30. Any other view id keeps the current background.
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
		case R.id.p44:
			imgMid.setImageResource(R.drawable.s1);
			break;
		case R.id.p45:
			imgMid.setImageResource(R.drawable.s2);
			break;
		case R.id.p46:
			imgMid.setImageResource(R.drawable.s3);
			break;
		case R.id.p47:
			imgMid.setImageResource(R.drawable.s4);
			break;
		case R.id.p48:
			imgMid.setImageResource(R.drawable.s5);
			break;
		case R.id.p49:
			imgMid.setImageResource(R.drawable.s6);
			break;
		case R.id.p50:
			imgMid.setImageResource(R.drawable.s7);
			break;
		case R.id.p51:
			imgMid.setImageResource(R.drawable.s8);
			break;
		case R.id.p52:
			imgMid.setImageResource(R.drawable.s9);
			break;
		case R.id.p53:
			imgMid.setImageResource(R.drawable.s10);
			break;
		case R.id.p54:
			imgMid.setImageResource(R.drawable.s11);
			break;
		case R.id.p55:
			imgMid.setImageResource(R.drawable.s12);
			break;
		case R.id.p56:
			imgMid.setImageResource(R.drawable.s13);
			break;
		case R.id.p57:
			imgMid.setImageResource(R.drawable.s14);
			break;
		case R.id.p58:
			imgMid.setImageResource(R.drawable.s15);
			break;
		case R.id.p59:
			imgMid.setImageResource(R.drawable.s16);
			break;
		case R.id.p60:
			imgMid.setImageResource(R.drawable.s17);
			break;
		case R.id.p61:
			imgMid.setImageResource(R.drawable.s18);
			break;
		case R.id.p62:
			imgMid.setImageResource(R.drawable.s19);
			break;
		case R.id.p63:
			imgMid.setImageResource(R.drawable.s20);
			break;
		case R.id.p64:
			imgMid.setImageResource(R.drawable.s21);
			break;
		case R.id.p65:
			imgMid.setImageResource(R.drawable.s22);
			break;
		case R.id.p66:
			imgMid.setImageResource(R.drawable.s23);
			break;
		case R.id.p67:
			imgMid.setImageResource(R.drawable.s24);
			break;
		case R.id.p68:
			imgMid.setImageResource(R.drawable.s25);
			break;
		case R.id.p69:
			imgMid.setImageResource(R.drawable.s26);
			break;
		case R.id.p70:
			imgMid.setImageResource(R.drawable.s27);
			break;
		case R.id.p71:
			imgMid.setImageResource(R.drawable.s28);
			break;
		case R.id.p72:
			imgMid.setImageResource(R.drawable.s29);
			break;
		case R.id.p73:
			imgMid.setImageResource(R.drawable.s30);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// Each slot case enables child 0 of one slot and disables the other two, so after any of
		// them exactly one photo view is enabled.
		switch (view.getId()) {
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			// The save id selects slot three and plays the scale1 animation on its container, as
			// photo_1 and photo2 do for slots one and two.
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
		case R.id.add_photo_1: {
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// Records the target slot now, because the crop result returns through two activity
			// round trips and only this field says where it goes.
			isPhoto1 = 1;
			// The picked image comes back in onActivityResult under REQUEST_CODE_GALLERY.
			Intent i = new Intent("android.intent.action.PICK",
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);
		}
			break;
		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);

			Animation animation2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f2.startAnimation(animation2);
			break;
		case R.id.add_photo_2: {
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent i = new Intent("android.intent.action.PICK",
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);
		}
			break;
		case R.id.txt_add_photo3: {
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent i = new Intent("android.intent.action.PICK",
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);
		}
			break;
		case R.id.share: {
			// The save frame is set before rendering, so the bitmap captures that variant. The
			// bitmap is drawn here on the UI thread, and only the file write runs in the
			// background; false means save and then open MenuSave.
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, false).execute();
		}
			break;
		case R.id.txt_facebook: {
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			// true makes SaveThread open a share chooser instead of MenuSave once the file exists.
			new SaveThread(bitshf, true).execute();
		}
			break;
		case R.id.txt_mix_style_three:
			// With 99, iF spans 0..98.
			Mix(99, 47);
			break;
		case R.id.txt_style:
			// The style panel is only shown or hidden here; its items call ChoosePattern.
			layoutStyle.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_text_one: {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle("Text");
			alert.setMessage("Enter your text");

			// The field starts with the current caption. Ok copies the edited text into t, and
			// Cancel leaves t as it was.
			final EditText input = new EditText(this);
			input.setText(t.getText());
			alert.setView(input);

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Editable value = input.getText();
					t.setText(value);
				}
			});

			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Canceled.
				}
			});

			alert.show();
		}
			break;
		case R.id.txt_frame:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_text:
			// Cycles 1..22: from 22 the increment gives 23, which wraps to 1.
			iText++;
			if (iText > 22)
				iText = 1;
			Text(iText);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {

		// Only successful results are handled. A cancelled pick or crop changes nothing and does
		// not reach the super call.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_GALLERY:
				try {

					// The picked content is copied into mFileTemp so the crop activity gets a
					// plain file path. Any exception, such as missing intent data or an I/O
					// failure, is logged, and the crop is not started.
					InputStream inputStream = getContentResolver()
							.openInputStream(imageReturnedIntent.getData());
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
				// This case skips the copy and crops whatever mFileTemp already holds.
				startCropImage();
				break;
			case REQUEST_CODE_CROP_IMAGE:
				// A null path ends handling early, before any slot changes and before the super
				// call.
				String path = imageReturnedIntent
						.getStringExtra("image-path");
				if (path == null) {

					return;
				}

				if (isPhoto1 == 1) {
					// Decoding reads mFileTemp, whose path startCropImage passed to the crop
					// activity, not the returned string.
					bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
					// The fresh view becomes the slot's only child, which keeps getChildAt(0) in
					// onClick valid.
					View v = new SandboxView(getBaseContext(), bPhoto1);
					f1.removeAllViews();
					f1.addView(v);
				} else if (isPhoto1 == 2) {
					bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v2 = new SandboxView(getBaseContext(), bPhoto2);
					f2.removeAllViews();
					f2.addView(v2);
				} else if (isPhoto1 == 3) {

					bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v3 = new SandboxView(getBaseContext(), bPhoto3);
					f3.removeAllViews();
					f3.addView(v3);
				}
				break;
			}

			super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		}
	}

	private void startCropImage() {
		// Sends the temp file's path to CropImage with scale set and both aspect values at 0. The
		// result returns under REQUEST_CODE_CROP_IMAGE.
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		// Copies in 1024-byte chunks until read returns -1. Empty input writes nothing, and
		// neither stream is closed here, so the caller must close both.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	public String savePhoto(Bitmap bmp) {
		// Files go in a CreativeCollage folder at the external storage root. mkdir's result is not
		// checked, so an existing folder is reused.
		File imageFileFolder = new File(
				Environment.getExternalStorageDirectory(), "CreativeCollage");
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
		// The year adds four digits, so each name is fourteen digits plus ".jpg"; a zero-based
		// January month prints as "00".
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		try {
			out = new FileOutputStream(imageFileName);
			// Quality 100 is the highest JPEG setting.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// Scanning starts only after close, so the scanner sees the complete file. The full
			// path is returned on success; the "" returned on any exception is what SaveThread
			// treats as failure.
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public String fromInt(int val) {
		// Pads single digits: 7 gives "07", while 12 stays "12".
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	public void scanPhoto(final String imageFileName) {
		// The connection is stored in msConn before connecting so both callbacks can reach it. The
		// connect callback starts the scan and the completion callback disconnects. Each call
		// overwrites msConn, and savePhoto calls this from SaveThread's background thread.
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
	 * The constructor runs on the caller's thread and shows the progress dialog before execute.
	 * doInBackground does only the file write. onPostExecute runs on the UI thread, where it
	 * dismisses the dialog and restores the on-screen frame before acting on the outcome.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;
		/**
		 * Starts empty, so a task whose save failed looks the same as one with no result.
		 */
		private String linkSave = "";

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			// The dialog goes into the activity-wide field, so a newer SaveThread replaces the
			// reference an older one will dismiss.
			savingProcessing = new ProgressDialog(OnePhotos_11.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Undoes the Text2Save swap made before rendering, whatever the outcome.
			Text(iText);
			// Three outcomes: a saved file with share set opens a chooser, a saved file without it
			// shows a toast and opens MenuSave, and an empty path shows the failure toast.
			if (!linkSave.equals("") && share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				// The stream extra is a file-scheme Uri built from the saved path.
				Uri uri = Uri.fromFile(new File(linkSave));

				sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else if (!linkSave.equals("")) {
				Toast.makeText(OnePhotos_11.this,
						"Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getApplicationContext(),
						MenuSave.class);
				startActivity(intent);
			} else {
				Toast.makeText(OnePhotos_11.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			}

		}
	}

	/**
	 * Shared by SaveThread and scanPhoto: the dialog is shown in the constructor and dismissed
	 * after the write; the scanner connection lives from connect until scan completion.
	 */
	ProgressDialog savingProcessing;
	MediaScannerConnection msConn;

	/**
	 * Renders any laid-out view into a new ARGB_8888 bitmap of the view's own size. A view with
	 * zero width or height makes createBitmap throw IllegalArgumentException. At 4 bytes per
	 * pixel, a 1080 square needs 4,665,600 bytes.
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
			canvas.drawColor(android.graphics.Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}
}
