/*
 * Builds a single-photo collage screen and saves or shares it as a JPEG. A root frame stacks a
 * background image, three CustomLayout frames (each holding a SandboxView over a bitmap), an
 * overlay image and a caption, all sized from the screen width. Tapping an add-photo button
 * records the target frame in isPhoto1 and opens the gallery. The chosen image is copied into
 * mFileTemp, cropped by CropImage, then decoded back from mFileTemp into that frame. Saving swaps
 * the overlay to its save variant, renders the root to a bitmap, and writes it on a background
 * thread. SaveThread then restores the overlay from iText and shares the file or opens MenuSave.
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

public class OnePhotos_10 extends Activity implements View.OnClickListener {

	/**
	 * Root container that is sized to a square in onCreate and rendered into the saved or shared
	 * bitmap.
	 */
	private FrameLayout lsave;
	/**
	 * Created and shown by each SaveThread constructor and dismissed in its onPostExecute, so it
	 * holds only the latest save's dialog.
	 */
	ProgressDialog savingProcessing;
	private FrameLayout frameOne;
	private FrameLayout frameTwo;
	private FrameLayout frameThree;
	private TextView addPhoto1;

	private ImageView imgFrame;
	private ImageView imgMid;

	private TextView facebook;
	private TextView share;
	private TextView txtShowStyle;
	private TextView txtMix;
	private TextView txtCloseStyle, txtTextOne;

	private RelativeLayout layoutStyle;

	/**
	 * Corner lists handed to each CustomLayout, in pixels of the square collage area.
	 */
	private List<Point> pointsOne;
	private List<Point> pointsTwo;
	private List<Point> pointsThree;

	private Bitmap bPhoto1;
	private Bitmap bPhoto2;
	private Bitmap bPhoto3;

	private View vPhoto1;
	private View vPhoto2;
	private View vPhoto3;
	/**
	 * Which frame (1, 2 or 3) the next crop result is decoded into; set by the add-photo clicks
	 * and read in onActivityResult.
	 */
	private int isPhoto1 = 1;

	/**
	 * Shared scratch file: the gallery copy is written here, CropImage is pointed at it, and the
	 * cropped result is decoded from it.
	 */
	private File mFileTemp;
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * heights and widths are the collage size; height and width are the raw screen size.
	 */
	private int height, heights;
	private int width, widths, iStroke;
	/**
	 * Current overlay index, kept in 1..22 by the txt_text click and used by Text and Text2Save.
	 */
	private int iText = 1;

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
		DisplayMetrics displaymetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    height = displaymetrics.heightPixels;
	    width = displaymetrics.widthPixels;
		// The cast needs lsave's parent to be a LinearLayout; any other parent type throws
		// ClassCastException here.
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both expressions reduce to the screen width in integer math, so the collage is a square
		// whose side is the screen width.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		

		// Uses the external storage root when it is mounted and falls back to app-private storage
		// otherwise.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(font);
		share.setTypeface(font);
		txtCloseStyle.setTypeface(font);
		txtShowStyle.setTypeface(font);
		txtMix.setTypeface(font);
		facebook.setTypeface(font);
		txtTextOne.setTypeface(font);
		
		pointsOne = new ArrayList<Point>();
		// Three corners: top middle, bottom right and bottom left. For widths = heights = 1080
		// they are (540,0), (1080,1080) and (0,1080).
		pointsOne.add(new Point((int)(widths*0.5f), (int)(heights*0.0f)));
		pointsOne.add(new Point((int)(widths*1.0f), (int)(heights*1.0f)));
		pointsOne.add(new Point((int)(widths*0.0f), (int)(heights*1.0f)));
		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		frameOne = new CustomLayout(this, pointsOne, -1, 0);
		frameOne.addView(vPhoto1);

		pointsTwo = new ArrayList<Point>();
		// A single point; for widths = heights = 1080 it is (777,21), since 777.6 and 21.6 are
		// truncated by the int cast.
		pointsTwo.add(new Point((int)(widths*0.72f), (int) (heights*0.02f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frameTwo = new CustomLayout(this, pointsTwo, -1, 0);
		frameTwo.addView(vPhoto2);

		pointsThree = new ArrayList<Point>();
		// A single point near the centre; for 1080 it is (550,550).
		pointsThree.add(new Point((int) (widths*0.51), (int) (heights*0.51f)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frameThree = new CustomLayout(this, pointsThree, -1, 0);
		frameThree.addView(vPhoto3);

		imgMid.setImageResource(R.drawable.color_02);
		imgFrame.setImageResource(R.drawable.text1);
		// The caption is built in code, not found in the layout, so it exists only as the last
		// child added below.
		captionText = new TextView(getApplicationContext());
		captionText.setText(" Ch\u1eafc ai \u0111\u00f3 s\u1ebd v\ufffd?...");
		captionText.setTextColor(Color.WHITE);
		// Position and size scale with the square. For 1080 px, x is 36, y is about 973 and the
		// text size is 1080/35 = 30 in integer division.
		captionText.setX(widths/30f);
		captionText.setY(heights/1.11f);
		captionText.setTypeface(font);
		captionText.setTextSize(heights/35);
		captionText.setShadowLayer(1, 1, 1, Color.BLACK);
		// This second typeface replaces the one set a few lines earlier, so the caption is drawn
		// in the brush font.
		Typeface font1 = Typeface.createFromAsset(getAssets(), "brushsbi.ttf");
		captionText.setTypeface(font1);
		
		// Children draw in add order: background, frame one, frame three, frame two, the caption
		// frame, then caption. Frame two is on top of frame three, and the caption is on top of
		// everything.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(frameOne);
		lsave.addView(frameThree);
		lsave.addView(frameTwo);
		lsave.addView(imgFrame);
		lsave.addView(captionText);
		
	}

	/**
	 * Sets the overlay to the save variant for index i. Called just before the root is rendered,
	 * and SaveThread later calls Text(iText) to switch it back. Values outside 1..22 leave the
	 * overlay unchanged.
	 */
	public void Text2Save(int i) {
		switch (i) {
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
	 * Sets the overlay image for index i (1..22); any other value leaves the current overlay in
	 * place.
	 */
	public void Text(int i) {
		switch (i) {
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
	
	/**
	 * Chooses a background at random. Because Math.random is in [0,1), i runs from 0 to iFrame-1;
	 * for example 0.5 * 99 gives 49, which is pattern_20. Only 0..87 have cases, so other values
	 * keep the current background. b is computed only for the log line.
	 */
	public void Mix(int iFrame, int iBkg) {
		int i = (int) (Math.random() * iFrame);
		int b = (int) (Math.random() * iBkg);
		Log.d("MIX", i + " " + b);
		// Index order: 0–29 are color_01–color_30, 30–57 are pattern_01–pattern_28, and 58–87 are
		// s1–s30.
		switch (i) {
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
		}
	}
	
	/**
	 * Maps a tapped swatch view to a background by its id, and always resets the caption colour to
	 * white first.
	 */
	public void ChoosePattern(View v) {
		if (v.getId() == R.id.c2)
			captionText.setTextColor(Color.WHITE);
		else
			captionText.setTextColor(Color.WHITE);
		// c1–c15 map to color_01–color_15, p1–p15 to color_16–color_30, p16–p43 to
		// pattern_01–pattern_28, and p44–p73 to s1–s30. This is the same sequence Mix indexes, so
		// p44 matches Mix case 58. Unknown ids change nothing.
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
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.save:
				// Each frame holds exactly one child, its SandboxView. These cases enable one
				// frame's child and disable the other two, so only one photo view is enabled at a
				// time.
				frameOne.getChildAt(0).setEnabled(false);
				frameTwo.getChildAt(0).setEnabled(false);
				frameThree.getChildAt(0).setEnabled(true);
				Animation animation3 = AnimationUtils.loadAnimation(OnePhotos_10.this, R.anim.scale1);
				frameThree.startAnimation(animation3);
				break;
			case R.id.photo_1:
				frameOne.getChildAt(0).setEnabled(true);
				frameTwo.getChildAt(0).setEnabled(false);
				frameThree.getChildAt(0).setEnabled(false);
				Animation animation = AnimationUtils.loadAnimation(OnePhotos_10.this, R.anim.scale1);
				frameOne.startAnimation(animation);
				break;
			case R.id.add_photo_1:
				frameOne.getChildAt(0).setEnabled(true);
				frameTwo.getChildAt(0).setEnabled(false);
				frameThree.getChildAt(0).setEnabled(false);
				// Records the target before the picker opens, because onActivityResult only sees
				// request codes and reads isPhoto1 to place the crop result.
				isPhoto1 = 1;
				Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				pickIntent.putExtra("aspectX", 3);
				pickIntent.putExtra("aspectY", 4);
				pickIntent.putExtra("outputX", 1200);
				pickIntent.putExtra("outputY", 1800);
				startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);
				break;
			case R.id.photo2:
				frameOne.getChildAt(0).setEnabled(false);
				frameTwo.getChildAt(0).setEnabled(true);
				frameThree.getChildAt(0).setEnabled(false);
				Animation animation2 = AnimationUtils.loadAnimation(OnePhotos_10.this, R.anim.scale1);
				frameTwo.startAnimation(animation2);
				break;
			case R.id.add_photo_2:
				frameOne.getChildAt(0).setEnabled(false);
				frameTwo.getChildAt(0).setEnabled(true);
				frameThree.getChildAt(0).setEnabled(false);
				isPhoto1 = 2;
				Intent pickIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				pickIntent2.putExtra("aspectX", 3);
				pickIntent2.putExtra("aspectY", 4);
				pickIntent2.putExtra("outputX", 1200);
				pickIntent2.putExtra("outputY", 1800);
				startActivityForResult(pickIntent2, REQUEST_CODE_GALLERY);
				break;
			case R.id.txt_add_photo3:
				frameOne.getChildAt(0).setEnabled(false);
				frameTwo.getChildAt(0).setEnabled(false);
				frameThree.getChildAt(0).setEnabled(true);
				isPhoto1 = 3;
				Intent pickIntent3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				pickIntent3.putExtra("aspectX", 3);
				pickIntent3.putExtra("aspectY", 4);
				pickIntent3.putExtra("outputX", 1200);
				pickIntent3.putExtra("outputY", 1800);
				startActivityForResult(pickIntent3, REQUEST_CODE_GALLERY);
				break;
			// The overlay is switched to its save variant before getBitmapFromView so the rendered
			// image includes it. Passing false makes SaveThread show a toast and open MenuSave
			// instead of sharing.
			case R.id.share:
				Text2Save(iText);
				Bitmap bitsh = getBitmapFromView(lsave);
				new SaveThread(bitsh, false).execute();
				break;
			// Same render and save as share, but true makes SaveThread open a share chooser with
			// the saved file.
			case R.id.txt_facebook:
				Text2Save(iText);
				Bitmap bitshf = getBitmapFromView(lsave);
				new SaveThread(bitshf, true).execute();
				break;
			case R.id.txt_mix_style_three:
				// 99 gives indices 0..98 for the background switch. The second argument only feeds
				// the log.
				Mix(99,47);
				break;
			case R.id.txt_style:
				layoutStyle.setVisibility(View.VISIBLE);
				break;
			case R.id.txt_close_pattern:
				layoutStyle.setVisibility(View.GONE);
				break;
			case R.id.txt_text_one:
				AlertDialog.Builder alert = new AlertDialog.Builder(this);

				alert.setTitle("Text");
				alert.setMessage("Enter your text");

				// Set an EditText view to get user input 
				final EditText input = new EditText(this);
				input.setText(captionText.getText());
				alert.setView(input);

				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					
				  public void onClick(DialogInterface dialog, int whichButton) {
				    Editable value = input.getText();
				    captionText.setText(value);
				  }
				});

				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				  public void onClick(DialogInterface dialog, int whichButton) {
				    // Canceled.
				  }
				});

				alert.show();
				break;
			case R.id.txt_frame:
				layoutStyle.setVisibility(View.GONE);
				break;
			case R.id.txt_text:
				// Cycles the overlay index 1..22 and wraps around: 22 becomes 23, which resets to
				// 1.
				iText++;
				if (iText > 22)
					iText = 1;
				Text(iText);
				break;
			}
	}

	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results return here without calling super.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {
				// Copies the picked content into mFileTemp so the crop step can work on a plain
				// file path. If any step throws, the error is logged and cropping does not start.
				InputStream inputStream = getContentResolver().openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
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
			// Only a null path is checked. The bitmap itself is decoded from mFileTemp, the same
			// file startCropImage handed to CropImage.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto1);
				// The old view is removed before the new one is added, so the frame keeps a single
				// child at index 0, as onClick's getChildAt(0) expects.
				frameOne.removeAllViews();
				frameOne.addView(v);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto2);
				frameTwo.removeAllViews();
				frameTwo.addView(v);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto3);
				frameThree.removeAllViews();
				frameThree.addView(v);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Launches CropImage on mFileTemp; its result comes back through onActivityResult with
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
	 * Copies input to output in 1024-byte chunks until read returns -1. Empty input writes
	 * nothing, and the caller must close both streams.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	MediaScannerConnection msConn;
	private TextView captionText;

	/**
	 * Runs on SaveThread's background thread. It writes bmp as a JPEG at quality 100 into a fixed
	 * folder under external storage, starts a media scan, and returns the file path. It returns ""
	 * if any step throws, which SaveThread treats as failure.
	 */
	public String savePhoto(Bitmap bmp) {
		final File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");
		// The mkdir result is ignored; an existing folder is fine, and a folder that could not be
		// created makes the FileOutputStream below throw.
		imageFileFolder.mkdir();
		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		String date = fromInt(c.get(Calendar.MONTH)) + fromInt(c.get(Calendar.DAY_OF_MONTH)) + fromInt(c.get(Calendar.YEAR))+ fromInt(c.get(Calendar.HOUR_OF_DAY))+ fromInt(c.get(Calendar.MINUTE))+ fromInt(c.get(Calendar.SECOND));
		final File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		String s = "";
		try {
			FileOutputStream out;
			out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			scanPhoto(imageFileName.toString());
			s = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Pads to two digits: 7 becomes "07", while 12 stays "12".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Registers the file with the media scanner. The anonymous client reads the msConn field,
	 * which is assigned before connect() so the callbacks find it. The scan starts once connected,
	 * and the connection closes when the scan completes.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(OnePhotos_10.this, new MediaScannerConnection.MediaScannerConnectionClient() {
			public void onMediaScannerConnected() {
				msConn.scanFile(imageFileName, null);
				Log.i("msClient obj  in Photo Utility", "connection established");
			}

			public void onScanCompleted(String path, Uri uri) {
				msConn.disconnect();
				Log.i("msClient obj in Photo Utility", "scan completed");
			}
		});
		msConn.connect();
	}

	/**
	 * Renders a view into a new ARGB_8888 bitmap of the view's current pixel size. The view must
	 * already be laid out, because a zero width or height makes createBitmap throw.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(),Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(returnedBitmap);
	    Drawable bgDrawable =view.getBackground();
	    if (bgDrawable!=null) 
	        bgDrawable.draw(canvas);
	     else 
	        canvas.drawColor(Color.TRANSPARENT);
	    view.draw(canvas);
	    return returnedBitmap;
	}

	/**
	 * Saves a rendered bitmap off the UI thread. The constructor shows the progress dialog on the
	 * calling thread, doInBackground writes the file, and onPostExecute acts on the result on the
	 * UI thread.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;
		/**
		 * Path returned by savePhoto; it stays "" when saving failed.
		 */
		private String linkSave = "";
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing=new ProgressDialog(OnePhotos_10.this);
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
			// Restores the normal overlay that Text2Save replaced before rendering, whether or not
			// the save worked.
			Text(iText);
			// If saving failed, linkSave is "" and only a failure toast shows.
			// With share false, the middle branch shows the saved toast and opens MenuSave.
			if (!linkSave.equals("") && share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				// Shares the saved file by a file URI to the path savePhoto returned.
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}else if (!linkSave.equals("")) {
				Toast.makeText(OnePhotos_10.this, "Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG).show();
				 Intent intent = new Intent(getApplicationContext(), MenuSave.class);
	                startActivity(intent);
			} else {
				Toast.makeText(OnePhotos_10.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			}
		}
	}
	
}
