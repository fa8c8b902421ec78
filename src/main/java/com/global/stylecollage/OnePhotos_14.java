/*
 * Builds a square collage screen: three photo frames f1, f2 and f3, each holding a SandboxView,
 * sit above a background image imgMid, with a caption image imgFrame and an editable TextView t on
 * top, all stacked inside lsave. Tapping an add button records the target slot in isPhoto1 and
 * picks an image from the gallery. The image is copied into mFileTemp and sent through CropImage,
 * and on return mFileTemp is decoded into a new SandboxView for that slot. ChoosePattern, Mix,
 * Text and Text2Save swap the background and caption images. Saving puts the Text2Save caption in
 * place, renders lsave to a bitmap and writes a JPEG on a SaveThread, then restores the Text
 * caption and either shares the file or opens MenuSave.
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
 * Activity that also serves as the click listener for every button it wires up; fields below carry
 * state between the pick, crop and save steps.
 */
public class OnePhotos_14 extends Activity implements View.OnClickListener {

	private TextView addPhoto1;
	/**
	 * imgMid is the bottom background layer that ChoosePattern and Mix change; imgFrame is the
	 * caption overlay drawn above the photos, changed by Text and Text2Save.
	 */
	private ImageView imgFrame, imgMid;

	private TextView share, facebook, txtMix, txtShowStyle, txtTextOne,
			txtCloseStyle;
	private FrameLayout lsave;
	/**
	 * height and width hold the display size in pixels. heights and widths are the collage's own
	 * size; both equal the display width, since width * 12 / 12 and width * 5 / 5 reduce to width.
	 */
	private int height, width, heights, widths;

	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * After onCreate and after every crop result, each frame holds exactly one child, so
	 * getChildAt(0) in onClick always finds its SandboxView.
	 */
	private FrameLayout f1, f2, f3;
	/**
	 * isPhoto1 names the slot (1, 2 or 3) that the next crop result is decoded into. iText is the
	 * caption index, kept in 1..22 and shared by Text, Text2Save and SaveThread.
	 */
	private int isPhoto1 = 1, iText = 1;
	private RelativeLayout layoutStyle;

	/**
	 * The three request codes tell onActivityResult which step of the pick, then crop flow has
	 * just returned.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * Corner points, in collage pixels, handed to each frame's CustomLayout; l has eight points,
	 * while l2 and l3 have one each.
	 */
	private List<Point> l, l2, l3;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;

	/**
	 * Shared scratch file: the gallery copy is written here, CropImage is pointed at it, and the
	 * crop branch decodes from it.
	 */
	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Set by each SaveThread constructor and dismissed in that task's onPostExecute.
	 */
	ProgressDialog savingProcessing;
	/**
	 * User-typed caption drawn above every other layer; it starts empty and is edited through the
	 * txt_text_one dialog.
	 */
	TextView t;
	/**
	 * Derived as widths / 38 with integer division; for example, a 1080-pixel-wide screen gives
	 * 28.
	 */
	private int iStroke;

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
		// The full display metrics give the pixel sizes that every frame coordinate below is
		// scaled from.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// This cast only holds while lsave's parent is a LinearLayout; any other parent type makes
		// it throw ClassCastException.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// For a 1080-pixel-wide display, both values are 1080, so the collage is 1080 by 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		// The collage size is written into lsave's existing params in onCreate, before the first
		// layout pass, so no requestLayout call is needed.
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		String state = Environment.getExternalStorageState();
		// When external storage is mounted the temp file lives in its root; otherwise it goes in
		// the app's private files directory.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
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

		l = new ArrayList<Point>();
		// Traced at 1080 by 1080, the points are (540,0), (1015,259), (1015,820), (540,1080),
		// (64,820), (64,259), then (540,0) and (1015,259) again, so the first two corners of the
		// six-sided outline repeat at the end.
		l.add(new Point((int) (widths * .50f), (int) (heights * .0f)));
		l.add(new Point((int) (widths * .94f), (int) (heights * .24f)));
		l.add(new Point((int) (widths * .94f), (int) (heights * .76f)));
		l.add(new Point((int) (widths * .50f), (int) (heights * 1f)));
		l.add(new Point((int) (widths * .06f), (int) (heights * .76f)));
		l.add(new Point((int) (widths * .06f), (int) (heights * .24f)));
		l.add(new Point((int) (widths * .50f), (int) (heights * 0f)));
		l.add(new Point((int) (widths * .94f), (int) (heights * .24f)));

		// Bundled demo images fill the slots until the user picks real photos.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		f1 = new CustomLayout(this, l, 0xFFFFFFFF, 0);
		f1.addView(vPhoto1);

		l2 = new ArrayList<Point>();
		// At 1080 by 1080 this point is (777, 21), because the int casts truncate 777.6 and 21.6.
		l2.add(new Point((int) (widths * .72f), (int) (heights * .02f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, l2, 0xFFFFFFFF, 0);
		f2.addView(vPhoto2);

		l3 = new ArrayList<Point>();
		// At 1080 by 1080 this point is (550, 550); widths * .51 is a double product, but the cast
		// truncates it the same way.
		l3.add(new Point((int) (widths * .51), (int) (heights * .51f)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, l3, 0xFFFFFFFF, 0);
		f3.addView(vPhoto3);
		// The starting caption text1 matches the initial iText of 1, so the first txt_text tap
		// moves to text2.
		imgMid.setImageResource(R.drawable.color_02);
		imgFrame.setImageResource(R.drawable.text1);

		t = new TextView(getApplicationContext());
		t.setText("");
		t.setTextColor(Color.WHITE);
		// At 1080 by 1080 the caption starts at x = 36 and y of about 973, near the bottom-left
		// corner.
		t.setX(widths / 30f);
		t.setY(heights / 1.11f);
		t.setTypeface(font);
		// Integer division gives 1080 / 35 = 30, and the single-float setTextSize treats that
		// number as scaled pixels.
		t.setTextSize(heights / 35);
		t.setShadowLayer(1, 1, 1, Color.BLACK);
		Typeface font1 = Typeface.createFromAsset(getAssets(), "brushsbi.ttf");
		// This typeface replaces the font set three lines above, so the caption is drawn with
		// brushsbi.ttf.
		t.setTypeface(font1);

		// Children are added back in drawing order. imgMid is at the bottom, then f1, f3, f2, the
		// caption frame imgFrame, with the caption t on top. imgMid must have no parent other than lsave at this point, or
		// addView throws IllegalStateException.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f1);
		lsave.addView(f3);
		lsave.addView(f2);
		lsave.addView(imgFrame);
		lsave.addView(t);

	}

	/**
	 * Puts the save-time variant of caption i into imgFrame; i from 1 to 21 maps to text1s through
	 * text21s, and 22 uses text22, the same image Text uses. Any other value leaves imgFrame
	 * unchanged. SaveThread calls Text afterwards to put the on-screen variant back.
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
		}
	}

	/**
	 * Puts the on-screen caption i (1 to 22, text1 through text22) into imgFrame; any other value
	 * leaves the current image in place.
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

		}

	}

	/**
	 * Chooses a random background for imgMid: iF is drawn uniformly from 0 to iFrame - 1. Cases 0
	 * to 29 give color_01 through color_30, 30 to 57 give pattern_01 through pattern_28, and 58 to
	 * 87 give s1 through s30. For example, Math.random() returning 0.5 with iFrame = 99 gives iF =
	 * 49, which selects pattern_20.
	 */
	public void Mix(int iFrame, int iBkg) {
		int iF = (int) (Math.random() * iFrame), iB = (int) (Math.random() * iBkg);
		// iB is computed from iBkg and appears only in this log line.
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

		}

	}

	public void ChoosePattern(View v) {
		if (v.getId() == R.id.c2)
			t.setTextColor(Color.WHITE);
		else
			t.setTextColor(Color.WHITE);
		// Ids c1 to c15 map to color_01 through color_15, and p1 to p15 to color_16 through
		// color_30; p16 to p43 map to pattern_01 through pattern_28, and p44 to p73 to s1 through
		// s30. Ids with no case leave the background unchanged.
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

		}
	}

	@Override
	public void onClick(View view) {
		// Each photo case enables child 0 of one frame and disables it in the other two, so
		// exactly one SandboxView is enabled at a time. The add cases also start a gallery pick
		// for that slot.
		switch (view.getId()) {
		case R.id.photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// A scale animation on the frame that was just enabled shows which photo is now
			// selected.
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f1.startAnimation(animation);
			break;

		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			{
				// Set before the pick starts, because the crop result arrives later in
				// onActivityResult, which reads this to choose the slot.
				isPhoto1 = 1;
				Intent i = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// These extras travel on the pick intent; the crop itself is configured separately
				// in startCropImage.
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

		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			{
				isPhoto1 = 2;
				Intent i = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				i.putExtra("aspectX", 3);
				i.putExtra("aspectY", 4);
				i.putExtra("outputX", 1200);
				i.putExtra("outputY", 1800);
				startActivityForResult(i, REQUEST_CODE_GALLERY);
			}
			break;

		// Despite its id, this case selects slot 3, the same way photo_1 and photo2 select slots 1
		// and 2.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);

			Animation animation3 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f3.startAnimation(animation3);
			break;

		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			{

				isPhoto1 = 3;
				Intent i = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				i.putExtra("aspectX", 3);
				i.putExtra("aspectY", 4);
				i.putExtra("outputX", 1200);
				i.putExtra("outputY", 1800);
				startActivityForResult(i, REQUEST_CODE_GALLERY);
			}

			break;

		case R.id.txt_mix_style_three:
			// With 99, iF ranges over 0 to 98.
			Mix(99, 47);
			break;
		case R.id.txt_text:
			// Cycles through 1..22; from 22 the next tap wraps back to 1.
			iText++;
			if (iText > 22)
				iText = 1;
			Text(iText);
			break;
		case R.id.share:
			// The save-time caption must be in imgFrame before getBitmapFromView draws lsave,
			// because the bitmap captures whatever is shown at that moment.
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			// false means save only: onPostExecute shows a toast and opens MenuSave.
			new SaveThread(bitsh, false).execute();

			break;
		case R.id.txt_facebook:
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			// true makes onPostExecute open a share chooser for the saved file instead of opening
			// MenuSave.
			new SaveThread(bitshf, true).execute();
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
			// The dialog starts with the current caption, so Ok with no edits keeps it, and Cancel
			// changes nothing.
			input.setText(t.getText());
			alert.setView(input);

			alert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							Editable value = input.getText();
							t.setText(value);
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

		case R.id.txt_frame:
			layoutStyle.setVisibility(View.GONE);

			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results from both the picker and CropImage stop here, and
		// super.onActivityResult is not called for them.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {
				// The picked content URI is copied byte for byte into mFileTemp, so CropImage can
				// be given a plain file path.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				// Both streams must be closed before cropping starts, so that the temp file is
				// complete on disk.
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {
				// Any failure to open, copy or close is only logged; no crop is started and the
				// slots keep their current photos.
				Log.e("<>", "Error while creating temp file", e);
			}

			break;
		case REQUEST_CODE_TAKE_PICTURE:
			// Goes straight to cropping with whatever mFileTemp currently holds.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// path is only checked for null here; the bitmap is decoded from mFileTemp, the file
			// handed to CropImage in startCropImage.
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			View v;
			if (path == null) {
				return;
			} else {

				// isPhoto1 picks the frame. A value other than 1, 2 or 3 decodes nothing.
				if (isPhoto1 == 1) {

					bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
					v = new SandboxView(getBaseContext(), bPhoto1);
					// Clearing the frame first keeps its single SandboxView as child 0, which
					// onClick relies on.
					f1.removeAllViews();
					f1.addView(v);
				} else if (isPhoto1 == 2) {
					bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
					v = new SandboxView(getBaseContext(), bPhoto2);
					f2.removeAllViews();
					f2.addView(v);
				} else if (isPhoto1 == 3) {
					bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
					v = new SandboxView(getBaseContext(), bPhoto3);
					f3.removeAllViews();
					f3.addView(v);
				}

			}
			break;

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void startCropImage() {
		// The result comes back under REQUEST_CODE_CROP_IMAGE, so onActivityResult sends it to the
		// crop branch.
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);
		intent.putExtra(CropImage.ASPECT_X, 0);
		intent.putExtra(CropImage.ASPECT_Y, 0);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies until end of stream and leaves both streams open; the caller closes them.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		// Only bytesRead bytes are written, so stale bytes from a previous read are never copied.
		// A 2,500-byte stream read in full chunks takes reads of 1024, 1024 and 452 bytes, then
		// returns -1.
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Writes bmp as a JPEG named from the current time into a CreativeCollage folder on external
	 * storage, then asks the media scanner to index it. It returns the file path, or an empty
	 * string if writing failed; SaveThread treats the empty string as failure.
	 */
	public String savePhoto(Bitmap bmp) {
		String s = "";
		File imageFileFolder = new File(Environment
				.getExternalStorageDirectory(), "CreativeCollage");
		// The return value is ignored; if the folder already exists this does nothing, and if it
		// can't be made the FileOutputStream below fails and the catch handles it.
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

		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			// Quality 100 is the highest JPEG setting.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The scan is started only after the stream is flushed and closed, so the scanner sees
			// the finished file.
			scanPhoto(imageFileName.toString());
			s = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Pads values below 10 with a leading zero: 7 becomes "07", while 42 stays "42".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Held as a field so the callbacks can reach the connection; each scanPhoto call replaces it.
	 */
	MediaScannerConnection msConn;

	/**
	 * Connecting is asynchronous: connect returns at once, onMediaScannerConnected starts the scan
	 * of this one file, and onScanCompleted disconnects.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(OnePhotos_14.this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					public void onMediaScannerConnected() {
						// A null MIME type makes the scanner infer the type from the .jpg
						// extension.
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
	 * Renders the view and its children into a new ARGB_8888 bitmap the size of the view. The view
	 * must already be laid out, since a zero width or height makes createBitmap throw. A 1080 by
	 * 1080 collage takes 1080 * 1080 * 4 = 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		// The background is painted first so the children drawn by view.draw end up on top. A new
		// ARGB_8888 bitmap already starts fully transparent.
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}

	/**
	 * Saves one rendered bitmap off the UI thread. The constructor and onPostExecute run on the
	 * thread that creates the task, normally the UI thread, while only savePhoto runs in the
	 * background.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private String linkSave = "";
		private boolean share = false;

		/**
		 * The progress dialog is shown in the constructor, before execute is called, and stored in
		 * the outer savingProcessing field so onPostExecute can dismiss it.
		 */
		public SaveThread(Bitmap bitmap, boolean b) {
			this.bitmap = bitmap;
			this.share = b;
			savingProcessing = new ProgressDialog(OnePhotos_14.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// linkSave is written here on the worker thread and read in onPostExecute, which
			// AsyncTask guarantees runs after doInBackground returns.
			linkSave = savePhoto(bitmap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Puts back the on-screen caption that Text2Save replaced before the bitmap was taken.
			Text(iText);
			// A non-empty path with share set opens the share chooser; a non-empty path without it
			// shows a toast and opens MenuSave; an empty path means savePhoto failed.
			if (!linkSave.equals("") && share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				// The saved JPEG is attached as a file URI built from linkSave.
				sharingIntent
						.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));

			} else if (!linkSave.equals("")) {
				Toast.makeText(OnePhotos_14.this,
						"Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getApplicationContext(), MenuSave.class);
				startActivity(intent);
			} else {
				Toast.makeText(OnePhotos_14.this,
						"Photo could not be saved",
						Toast.LENGTH_LONG).show();
			}

		}
	}
}
