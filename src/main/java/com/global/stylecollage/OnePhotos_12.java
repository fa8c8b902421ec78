/*
 * Builds a square collage screen and saves or shares it as a JPEG. onCreate stacks a background
 * ImageView, three CustomLayout frames that each hold one SandboxView photo, a caption image and
 * an editable caption TextView inside lsave. Click handlers change the background (ChoosePattern,
 * Mix), the caption art (Text) or one frame's photo. Changing a photo runs a gallery pick, a copy
 * into mFileTemp, CropImage, and then a decode into the frame named by isPhoto1. Saving swaps the
 * caption via Text2Save, renders lsave with getBitmapFromView, writes the file in SaveThread, and
 * restores the caption with Text(iText) afterwards.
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

/**
 * Registers itself as the click listener for its buttons, so every button action goes through the
 * single onClick switch keyed on view ID.
 */
public class OnePhotos_12 extends Activity implements View.OnClickListener {

	/**
	 * The three photo frames. Each always holds exactly one child, the photo view, which onClick
	 * reaches through getChildAt(0) to enable or disable it.
	 */
	private FrameLayout frame1;
	private FrameLayout frame2;
	private FrameLayout frame3;

	/**
	 * Panel of background swatches. txt_style shows it, and txt_close_pattern or txt_frame hides
	 * it.
	 */
	private RelativeLayout layoutStyle;
	/**
	 * Outline points for frame1, scaled from widths and heights. With a 1080-pixel screen width
	 * they run (540,0), (1080,378), (1080,1080), (0,1080), (0,378), and then the first two points
	 * repeat.
	 */
	private List<Point> pointsFrame1;

	private List<Point> pointsFrame2;
	private List<Point> pointsFrame3;
	/**
	 * Bitmaps for the three frames. They start as bundled demo images and are replaced by the
	 * decoded crop result in onActivityResult.
	 */
	private Bitmap bPhoto1;
	private Bitmap bPhoto2;
	private Bitmap bPhoto3;
	private View vPhoto1;
	private TextView addPhoto1;
	/**
	 * Caption drawn on top of the collage. It is built in code rather than found in the layout,
	 * and its text is edited through the txt_text_one dialog.
	 */
	TextView textView;

	private View vPhoto2;
	private View vPhoto3;

	/**
	 * Scratch file shared by the gallery copy, the CropImage request and the final decode. Each
	 * new pick overwrites it.
	 */
	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Request codes that onActivityResult switches on to move a picked image through the copy,
	 * crop and decode steps.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * imgFrame holds the caption art and imgMid the background. Both are found in style_one but
	 * are re-added to lsave in onCreate, which sets their stacking order.
	 */
	private ImageView imgFrame = null;
	private ImageView imgMid = null;
	private int iStroke;
	private TextView txtMix;
	private TextView txtShowStyle;

	private TextView txtTextOne;

	private TextView facebook;
	private TextView share;
	private TextView txtCloseStyle;
	/**
	 * Root of the collage. Everything added to it in onCreate is what getBitmapFromView captures
	 * when saving or sharing.
	 */
	private FrameLayout lsave;
	/**
	 * Screen size in pixels, read in onCreate. widths and heights give the collage size, and both
	 * are derived from the screen width.
	 */
	private int width;
	private int height;
	private int heights;
	private int widths;
	/**
	 * Caption art index, kept in 1..22 by the txt_text case. Text and Text2Save both take it, so
	 * the saved variant and the restored one always match.
	 */
	private int iText = 1;
	/**
	 * Which frame (1, 2 or 3) receives the next cropped image. The add-photo clicks set it, the
	 * crop branch of onActivityResult reads it, and it defaults to frame1.
	 */
	private int isPhoto1 = 1;

	/**
	 * Runs in a fixed order: views are found and given listeners first, then sizes come from the
	 * display, then the three frames, background and caption are built. Last, everything is
	 * stacked into lsave, which every later save renders.
	 */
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

		// heightPixels is stored in height, but the sizing below uses only the width.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		ViewGroup.LayoutParams lParamsTitle = lsave.getLayoutParams();
		// This cast requires lsave's parent in style_one to be a LinearLayout. Any other parent
		// type throws ClassCastException here.
		LinearLayout.LayoutParams lpTitle = (LinearLayout.LayoutParams) lParamsTitle;
		// Both factors cancel, so the collage is a square as wide as the screen. A width of 1080
		// gives 1080*12/12 = 1080 for heights and 1080*5/5 = 1080 for widths, and iStroke =
		// 1080/38 = 28 by integer division.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		// The params object is edited in place during onCreate, before the first layout pass, so
		// lsave is laid out at widths by heights.
		lpTitle.width = widths;
		lpTitle.height = heights;

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// Chooses where the temp image lives: external storage when it is mounted, otherwise the
		// app's private files directory. Later steps use only mFileTemp's path, so they work the
		// same either way.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// Loads font.ttf from assets once and applies it to every button label below.
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(font);

		share.setTypeface(font);
		txtCloseStyle.setTypeface(font);
		txtShowStyle.setTypeface(font);
		txtMix.setTypeface(font);
		facebook.setTypeface(font);
		txtTextOne.setTypeface(font);
		// Points are fractions of widths and heights, and the int cast truncates, so 0.35 of 1080
		// gives 378.
		pointsFrame1 = new ArrayList<Point>();
		pointsFrame1.add(new Point((int) (widths * 0.5f),
				(int) (heights * 0.00f)));
		pointsFrame1.add(new Point((int) (widths * 1.0f),
				(int) (heights * 0.35f)));
		pointsFrame1.add(new Point((int) (widths * 1.0f),
				(int) (heights * 1.00f)));
		pointsFrame1.add(new Point((int) (widths * 0.00f),
				(int) (heights * 1.00f)));
		pointsFrame1.add(new Point((int) (widths * 0.00f),
				(int) (heights * 0.35f)));
		pointsFrame1.add(new Point((int) (widths * 0.5f),
				(int) (heights * 0.00f)));
		pointsFrame1.add(new Point((int) (widths * 1.0f),
				(int) (heights * 0.35f)));

		// Each frame starts with a bundled demo bitmap. frame3 reuses demo_one, the same image as
		// frame1.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// Each CustomLayout gets its point list, Color.WHITE and 0, and then its single
		// SandboxView child.
		frame1 = new CustomLayout(this, pointsFrame1, Color.WHITE, 0);
		frame1.addView(vPhoto1);

		// frame2 gets a single point. At 1080 pixels that is 0.72*1080 = 777.6 and 0.02*1080 =
		// 21.6, truncated to (777,21).
		pointsFrame2 = new ArrayList<Point>();
		pointsFrame2.add(new Point((int) (widths * 0.72f),
				(int) (heights * 0.02f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frame2 = new CustomLayout(this, pointsFrame2, Color.WHITE, 0);
		frame2.addView(vPhoto2);

		// frame3 also gets a single point. At 1080 pixels it is 550.8 on both axes, truncated to
		// (550,550).
		pointsFrame3 = new ArrayList<Point>();
		pointsFrame3
				.add(new Point((int) (widths * 0.51), (int) (0.51f * heights)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frame3 = new CustomLayout(this, pointsFrame3, Color.WHITE, 0);
		frame3.addView(vPhoto3);
		imgMid.setImageResource(R.drawable.color_02);
		imgFrame.setImageResource(R.drawable.text1);
		// The caption is created with the application context and positioned absolutely. At 1080
		// pixels, x is 1080/30.0 = 36 and y is 1080/1.11 ≈ 973, near the bottom edge.
		textView = new TextView(getApplicationContext());
		textView.setText(" Ch\u1eafc ai \u0111\u00f3 s\u1ebd v\ufffd?...");
		textView.setTextColor(Color.WHITE);
		textView.setX(widths / 30.0f);
		textView.setY(heights / 1.11f);
		textView.setTypeface(font);
		// heights/35 is integer division, so 1080 gives 30. setTextSize(float) reads the value as
		// scaled pixels.
		textView.setTextSize(heights / 35);
		textView.setShadowLayer(1, 1, 1, Color.BLACK);

		// This second typeface replaces the font set a few lines above, so the caption ends up
		// drawn in brushsbi.ttf.
		Typeface font1 = Typeface
				.createFromAsset(getAssets(), "brushsbi.ttf");
		textView.setTypeface(font1);
		// This empties lsave before re-adding. If imgMid came from the layout inside lsave, it
		// would still have a parent and addView would throw. Add order is draw order: imgMid at
		// the bottom, then frame1, frame3, frame2, the caption frame, and the caption on top.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(frame1);
		lsave.addView(frame3);
		lsave.addView(frame2);
		lsave.addView(imgFrame);
		lsave.addView(textView);
	}

	/**
	 * Puts the save variant of caption art number t into imgFrame just before the collage is
	 * captured. onPostExecute later calls Text with the same number to put the on-screen version
	 * back. Any t outside 1..22 falls to default and keeps the current image.
	 */
	public void Text2Save(int t) {
		switch (t) {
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
	 * Shows caption art number t in imgFrame, using the same numbering as Text2Save, so switching
	 * between the two for one iText changes only the variant. Any t outside 1..22 leaves the image
	 * unchanged.
	 */
	public void Text(int t) {
		switch (t) {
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
	 * Picks a random background for imgMid. (int)(Math.random() * iFrame) truncates a value in [0,
	 * iFrame) to 0..iFrame-1. With 99 from onClick, a draw of 0.5 gives 49.5, truncated to 49,
	 * which selects pattern_20. Indices 0..87 cover the same 88 drawables as ChoosePattern in the
	 * same order. Any higher index hits default and leaves the background unchanged.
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

	/**
	 * Sets imgMid from the tapped swatch's view ID. c1..c15 give color_01..color_15, p1..p15
	 * continue with color_16..color_30, p16..p43 give pattern_01..pattern_28, and p44..p73 give
	 * s1..s30. Any other ID keeps the current background, and the caption color is set to white in
	 * every case.
	 */
	public void ChoosePattern(View pt) {
		if (pt.getId() == R.id.c2) {
			
			textView.setTextColor(Color.WHITE);
		} else {
			textView.setTextColor(Color.WHITE);
		}
		switch (pt.getId()) {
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

	/**
	 * Routes each button by its view ID. onCreate registers this listener on add_photo_1,
	 * txt_facebook, txt_mix_style_three, txt_text_one, txt_close_pattern, txt_style and share.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// These three cases make one frame's photo view the only enabled one and play the scale1
		// animation on that frame. Only the enabled flags change; no photo is loaded.
		case R.id.photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			Animation a = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame1.startAnimation(a);
			break;
		case R.id.photo2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			Animation a1 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame2.startAnimation(a1);
			break;
		case R.id.save:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			Animation a3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame3.startAnimation(a3);
			break;
		// Captures the collage with the save caption variant. Text2Save swaps imgFrame's drawable
		// at once, so getBitmapFromView draws it. SaveThread with share set to false then saves
		// and opens MenuSave. The on-screen caption comes back only in onPostExecute.
		case R.id.share:
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, false).execute();
			break;
		// The three add-photo cases set isPhoto1 before starting the gallery pick. The crop result
		// arrives later in onActivityResult, and only this field says which frame it goes to.
		case R.id.add_photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			Intent intent = new Intent("android.intent.action.PICK",
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent intent2 = new Intent("android.intent.action.PICK",
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent2.putExtra("aspectX", 3);
			intent2.putExtra("aspectY", 4);
			intent2.putExtra("outputX", 1200);
			intent2.putExtra("outputY", 1800);
			startActivityForResult(intent2, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent intent3 = new Intent("android.intent.action.PICK",
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent3.putExtra("aspectX", 3);
			intent3.putExtra("aspectY", 4);
			intent3.putExtra("outputX", 1200);
			intent3.putExtra("outputY", 1800);
			startActivityForResult(intent3, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_mix_style_three:
			// Passes 99 as the range. The 11 indices from 88 to 98 fall to default in Mix and
			// leave the background as it is.
			Mix(99, 47);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_frame:
			layoutStyle.setVisibility(View.GONE);
			break;
		// Uses the same capture path as the share button, but with share set to true, so a
		// successful save ends in the share chooser instead of MenuSave.
		case R.id.txt_facebook:
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf, true).execute();
			break;
		case R.id.txt_text:
			// Cycles the caption art forward with wrap-around: 21 becomes 22, and 22 becomes 23,
			// which resets to 1.
			iText++;
			if (iText > 22) {
				iText = 1;
			}
			Text(iText);
			break;
		case R.id.txt_text_one:
			// Edits the caption through a dialog. The EditText starts with the current caption
			// text, Ok copies its Editable into textView, and Cancel closes without changes.
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle("Text");
			alert.setMessage("Enter your text");

			// Set an EditText view to get user input
			final EditText input = new EditText(this);
			input.setText(textView.getText());
			alert.setView(input);

			alert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							Editable value = input.getText();
							textView.setText(value);
						}
					});

			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
						}
					});

			alert.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Drives the photo-replacement chain. A gallery result is copied into mFileTemp and handed to
	 * CropImage, and the crop result is decoded into the frame chosen by isPhoto1. A result other
	 * than RESULT_OK, or a crop without an image-path extra, returns before super.onActivityResult
	 * is called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {

		case REQUEST_CODE_GALLERY:

			try {

				// Copies the picked content URI byte for byte into mFileTemp so CropImage gets a
				// plain file path. A null data Intent or an unreadable URI throws inside this try;
				// the exception is logged and the crop step is skipped.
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
			// The crop result signals success only through its image-path extra. The bitmap itself
			// is read back from mFileTemp, the same path that was passed to CropImage.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			// The target frame is emptied and given a fresh SandboxView, so it keeps exactly one
			// child for the getChildAt(0) calls in onClick.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto1);
				frame1.removeAllViews();
				frame1.addView(v);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto2);
				frame2.removeAllViews();
				frame2.addView(v);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto3);
				frame3.removeAllViews();
				frame3.addView(v);
			}

			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Starts CropImage on mFileTemp with scale set to true and both aspect extras set to 0. Its
	 * result returns to onActivityResult under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in chunks of up to 1024 bytes until read returns -1, writing only bytesRead bytes
	 * each time so the last partial chunk is not padded. For example, a 2500-byte image may take
	 * reads of 1024, 1024 and 452. Neither stream is closed here; the caller closes both.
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
	 * The scanner connection is a field so the anonymous client can reach it in its callbacks.
	 * Each scanPhoto call replaces it.
	 */
	MediaScannerConnection msConn;

	/**
	 * Writes the bitmap as a JPEG at quality 100 into CreativeCollage on external storage and
	 * returns the file path. If anything throws, it returns url's initial value instead. mkdir's
	 * result is ignored, so an existing folder is fine. This runs from SaveThread.doInBackground,
	 * off the UI thread.
	 */
	public String savePhoto(Bitmap imageUrl) {
		String url = "";
		File imageFileFolder = new File(Environment
				.getExternalStorageDirectory(), "CreativeCollage");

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

		// Calling toString on a String returns the same string, so the file is named by the 14
		// digits built above plus .jpg.
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");

		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			imageUrl.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// url is set only after the stream closes and the scan is requested. A failure
			// anywhere above leaves url unset, and onPostExecute then reports a failed save.
			scanPhoto(imageFileName.toString());
			url = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return url;
	}

	/**
	 * Left-pads single digits: 7 becomes 07, while 12 and a four-digit year pass through
	 * unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	// Metod for Images scanning
	public void scanPhoto(final String imageFileName) {
		// connect is asynchronous, so the scan is requested only in onMediaScannerConnected and
		// the connection is closed in onScanCompleted. The order is always connect, then scanFile,
		// then disconnect.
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
	 * Progress dialog shared with SaveThread. Its constructor creates and shows the dialog and
	 * onPostExecute dismisses it, so SaveThread must be constructed on the UI thread, as onClick
	 * does.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Saves a captured bitmap off the UI thread. Then, on the UI thread, it dismisses the progress
	 * dialog, restores the on-screen caption and reports the result. The share flag chooses
	 * between MenuSave and the share chooser.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private String linkSave = "";
		private boolean share;

		public SaveThread(Bitmap bitmap, boolean share) {
			super();
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(OnePhotos_12.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		/**
		 * Only the file write runs here. linkSave is read back in onPostExecute after this
		 * returns.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Undoes the Text2Save swap made before capture, whether or not the save worked.
			Text(iText);
			// A failed save ("") shows an error toast. A plain save shows the toast and opens
			// MenuSave. Only a successful save with share set sends the file out.
			if (linkSave.equals("")) {
				Toast.makeText(OnePhotos_12.this,
						"Photo could not be saved",
						Toast.LENGTH_LONG).show();
			} else if (!share) {
				Toast.makeText(OnePhotos_12.this,
						"Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG).show();
				Intent intent3 = new Intent(getApplicationContext(),
						MenuSave.class);
				startActivity(intent3);

			} else {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);

				sharingIntent.setType("image/*");

				String shareBody = "Here is the share content body";

				sharingIntent
						.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");

				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));

				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		}
	}

	/**
	 * Renders a view into a new ARGB_8888 bitmap of the view's current size at 4 bytes per pixel,
	 * so a 1080 by 1080 collage takes 4,665,600 bytes. The view must already be laid out, because
	 * Bitmap.createBitmap rejects a zero width or height with IllegalArgumentException. The
	 * background is drawn first, then view.draw paints the view and its children on top.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Create the bitmap from the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);

		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);

		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null) {
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		} else {
			// does not have background drawable, then draw a transparent
			// background on the canvas
			canvas.drawColor(Color.TRANSPARENT);
		}
		// draw the view on the canvas
		view.draw(canvas);

		// return the bitmap
		return returnedBitmap;
	}
}
