/*
 * Builds a three-photo collage screen: onCreate sizes a square canvas from the screen width and
 * stacks a background image, three CustomLayout frames each holding a SandboxView, and a text
 * overlay. Taps on the controls enable one photo view at a time, cycle the overlay, or pick a
 * random or chosen background. Adding a photo goes gallery pick, copy into mFileTemp, crop, then
 * decode mFileTemp into the frame that isPhoto1 names, so isPhoto1 must be set before the pick
 * starts. Saving swaps in the overlay's save variant, draws the canvas to a bitmap, and writes a
 * JPEG on a SaveThread, which then restores the overlay and shares or reports.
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

public class ThreePhotos_33 extends Activity implements View.OnClickListener {

	/**
	 * One temp file serves all three slots, so each gallery pick or crop overwrites the image left
	 * by the one before.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * These three codes are the requestCode values onActivityResult switches on to decide whether
	 * to copy, crop or decode.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * heights and widths are the collage canvas size in pixels, set once in onCreate and used for
	 * every outline point.
	 */
	private int width, height, heights, widths, iStroke;
	/**
	 * Each bitmap starts as a bundled demo image and is replaced by the decoded crop result for
	 * its slot.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private File mFileTemp;
	private FrameLayout frame1, frame2, frame3, lsave;
	/**
	 * Outline points in canvas pixels, each computed as a fraction of widths and heights and
	 * handed to the CustomLayout of the same number.
	 */
	private List<Point> framePoints1, framePoints2, framePoints3;
	private TextView picOne, picTwo, share, addPhoto1, addPhoto2, txtMix,
			txtCloseStyle, txtShowStyle, txtText, facebook;

	/**
	 * isPhoto1 holds 1, 2 or 3, the slot the next crop result goes to; iText is the overlay index,
	 * kept in 1..22 by the txt_text handler.
	 */
	private int isPhoto1 = 1, iText = 1;
	private ImageView imgMid, imgFrame;
	/**
	 * Held in a field so the scanner callbacks can reach the connection that scanPhoto created.
	 */
	MediaScannerConnection msConn;
	/**
	 * Shared by every SaveThread: the constructor creates and shows it and onPostExecute dismisses
	 * it.
	 */
	ProgressDialog savingProcessing;
	private RelativeLayout layoutStyle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_two);

		lsave = (FrameLayout) findViewById(R.id.layout_root);

		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);

		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);

		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);

		facebook = (TextView) findViewById(R.id.txt_facebook);
		facebook.setOnClickListener(this);

		txtMix = (TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);

		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		txtText = (TextView) findViewById(R.id.txt_text);

		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);
		txtText.setOnClickListener(this);

		// Only the width is used for sizing below; the height is read but the canvas stays square.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// This cast requires lsave's parent to be a LinearLayout, otherwise it throws
		// ClassCastException.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both products reduce to width, so the canvas is square: on a 1080 px wide screen it is
		// 1080 by 1080 and iStroke is 1080 / 38 = 28 after integer division.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;

		// The params object is changed in place before the first layout pass, so the new size
		// takes effect when lsave is first measured.
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// The temp file lives on external storage when it is mounted and falls back to the app's
		// private files directory otherwise.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// create font styles
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(font);
		addPhoto2.setTypeface(font);
		share.setTypeface(font);

		// set font styles
		picOne.setTypeface(font);
		picTwo.setTypeface(font);
		txtCloseStyle.setTypeface(font);
		txtShowStyle.setTypeface(font);
		txtMix.setTypeface(font);
		txtText.setTypeface(font);
		facebook.setTypeface(font);

		// Photo 1 outline
		framePoints1 = new ArrayList<Point>();
		// With widths and heights of 1080, this point is (529, 21), since 1080 * .49 = 529.2 and
		// 1080 * .02 = 21.6 and the cast truncates.
		framePoints1.add(new Point((int) (widths * .49f),
				(int) (heights * 0.02f)));
		framePoints1.add(new Point((int) (widths * .49f), (int) (heights * .5f)));
		framePoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.5f)));
		framePoints1.add(new Point((int) (widths * .49f),
				(int) (heights * 0.02f)));
		framePoints1.add(new Point((int) (widths * .49f), (int) (heights * .5f)));

		// first bitmap - Photo 1
		bPhoto1 = BitmapFactory
				.decodeResource(getResources(), R.drawable.demo_one);
		// The demo bitmap is only a placeholder; onActivityResult swaps in a new SandboxView once
		// the user crops a photo for this slot.
		vPhoto1 = new SandboxView(this, bPhoto1);

		// customised frame
		frame1 = new CustomLayout(this, framePoints1, android.graphics.Color
				.parseColor("#FFFFFF"), 0);
		// The photo view is the frame's first child, which is what onClick reaches through
		// getChildAt(0) when it enables or disables a slot.
		frame1.addView(vPhoto1);

		// Photo 2 outline
		framePoints2 = new ArrayList<Point>();
		framePoints2.add(new Point((int) (widths * .50f),
				(int) (heights * 0.02f)));
		framePoints2.add(new Point((int) (widths * .98f), (int) (heights * .5f)));
		framePoints2.add(new Point((int) (widths * 0.5f),
				(int) (heights * 0.98f)));
		framePoints2.add(new Point((int) (widths * .5f), (int) (heights * .5f)));
		framePoints2.add(new Point((int) (widths * .5f),
				(int) (heights * 0.02f)));
		framePoints2.add(new Point((int) (widths * .98f), (int) (heights * .5f)));

		// second bitmap - Photo 2
		bPhoto2 = BitmapFactory
				.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);

		frame2 = new CustomLayout(this, framePoints2, android.graphics.Color
				.parseColor("#FFFFFF"), 0);
		frame2.addView(vPhoto2);

		// Photo 3 outline
		framePoints3 = new ArrayList<Point>();
		// This multiplies by a double, not a float, before the cast; with 1080 it gives (550,
		// 550).
		framePoints3.add(new Point((int) (widths * .51), (int) (.51f * heights)));

		// third bitmap - Photo 3
		bPhoto3 = BitmapFactory
				.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);

		frame3 = new CustomLayout(this, framePoints3, android.graphics.Color
				.parseColor("#FFFFFF"), 0);
		frame3.addView(vPhoto3);

		// The starting overlay text1 matches the initial iText of 1, so the first txt_text tap
		// moves to text2.
		imgMid.setImageResource(R.drawable.s28);
		imgFrame.setImageResource(R.drawable.text1);

		// Adding a view that still has a parent throws IllegalStateException, so imgMid and
		// imgFrame must be free after this call before being re-added below.
		lsave.removeAllViews();
		// Children draw in the order added, so the background is at the bottom, frame2 then frame1
		// then frame3 sit above it, and the text overlay is on top.
		lsave.addView(imgMid);
		lsave.addView(frame2);
		lsave.addView(frame1);
		lsave.addView(frame3);
		lsave.addView(imgFrame);

	}

	/**
	 * Sets the overlay to the variant used when capturing the canvas: indices 1 to 21 pick the
	 * text1s to text21s images, 22 keeps text22, and any other value leaves the overlay unchanged.
	 * onPostExecute undoes this by calling Text with the same index.
	 */
	public void Text2Save(int index) {
		switch (index) {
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
	 * Sets the on-screen overlay for index 1 to 22 to text1 to text22; any other value leaves the
	 * current image in place.
	 */
	public void Text(int index) {
		switch (index) {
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
	 * Math.random() is in [0, 1), so iF is in 0 to iFrame - 1; with the call Mix(99, 47) from
	 * onClick it lies in 0..98. Cases 0 to 29 give color_01 to color_30, 30 to 57 give pattern_01
	 * to pattern_28, and 58 onward give s1 upward, e.g. iF = 60 gives s3.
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
		case 88:
			imgMid.setImageResource(R.drawable.s31);
			break;
		case 89:
			imgMid.setImageResource(R.drawable.s32);
			break;
		case 90:
			imgMid.setImageResource(R.drawable.s33);
			break;
		case 91:
			imgMid.setImageResource(R.drawable.s34);
			break;
		case 92:
			imgMid.setImageResource(R.drawable.s35);
			break;
		case 93:
			imgMid.setImageResource(R.drawable.s36);
			break;
		case 94:
			imgMid.setImageResource(R.drawable.s37);
			break;
		case 95:
			imgMid.setImageResource(R.drawable.s38);
			break;
		case 96:
			imgMid.setImageResource(R.drawable.s39);
			break;
		case 97:
			imgMid.setImageResource(R.drawable.s40);
			break;
		case 98:
			imgMid.setImageResource(R.drawable.s41);
			break;
		case 99:
			imgMid.setImageResource(R.drawable.s42);
			break;

		default:
			break;
		}
	}

	/**
	 * Maps the clicked view's id to a background: c1 to c15 give color_01 to color_15, p1 to p15
	 * give color_16 to color_30, p16 to p43 give pattern_01 to pattern_28, and p44 to p73 give s1
	 * to s30. Any other id leaves imgMid unchanged.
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
	 * Each slot case enables only its own frame's photo view and disables the other two, so at
	 * most one SandboxView is enabled after any of these taps.
	 */
	@Override
	public void onClick(View arg0) {
		Bitmap bitsh, bitshf;
		Animation animation;
		Intent i;

		switch (arg0.getId()) {
		case R.id.save:

			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);

			// scale1 plays on the whole frame of the slot just enabled, not only on the photo view
			// inside it.
			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame3.startAnimation(animation);

			break;

		case R.id.photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);

			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame1.startAnimation(animation);

			break;

		case R.id.add_photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);

			// isPhoto1 must be set before the pick starts, because onActivityResult reads it when
			// the crop result arrives to choose which frame gets the image.
			isPhoto1 = 1;
			i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras ride on a plain ACTION_PICK; the size and aspect of the final image are
			// set later by startCropImage and the crop screen.
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);

			break;

		case R.id.photo2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);

			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame2.startAnimation(animation);

			break;

		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);

			isPhoto1 = 2;
			i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);

			break;

		case R.id.txt_add_photo3:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);

			isPhoto1 = 3;
			i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);

			break;

		case R.id.share:
			// The overlay is swapped before capture because getBitmapFromView draws whatever
			// imgFrame holds at that moment; SaveThread's onPostExecute switches it back.
			Text2Save(iText);
			bitsh = getBitmapFromView(lsave);
			// false makes onPostExecute show the saved message and open MenuSave instead of the
			// share chooser.
			new SaveThread(bitsh, false).execute();

			break;

		case R.id.txt_facebook:
			Text2Save(iText);
			bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf, true).execute();
			break;

		case R.id.txt_mix_style_three:
			// The arguments evaluate to Mix(99, 47), so the random background index runs from 0 to
			// 98.
			Mix(100 - 1, 58 - 11);
			break;

		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			break;

		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;

		case R.id.txt_frame:
			layoutStyle.setVisibility(View.GONE);
			break;

		case R.id.txt_text:
			// Wraps after 22: an iText of 22 becomes 23, which resets to 1, so the overlay loops
			// text1 through text22.
			iText++;
			if (iText > 22) {
				iText = 1;
			}
			Text(iText);

			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results skip everything, including the call to super at the end.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case REQUEST_CODE_GALLERY:

				try {

					// Copying the chosen content into mFileTemp gives the crop screen a plain file
					// path to work on. Any exception here, including one from a null data intent,
					// is logged and the crop is not started.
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
			// The crop runs straight on mFileTemp with no copy step, so the picture must already
			// be in that file.
			case REQUEST_CODE_TAKE_PICTURE:

				startCropImage();

				break;
			case REQUEST_CODE_CROP_IMAGE:

				// A null path returns at once, leaving the frames as they were and skipping the
				// super call below.
				String path = data.getStringExtra(CropImage.IMAGE_PATH);
				if (path == null) {

					return;

				}

				if (isPhoto1 == 1) {

					// The file decoded is mFileTemp, the same path startCropImage passed in as
					// IMAGE_PATH, so this reads the file handed to the crop screen.
					bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());

					View v1 = new SandboxView(getBaseContext(), bPhoto1);
					// Removing first keeps the new view as the frame's only child, so
					// getChildAt(0) in onClick reaches it.
					frame1.removeAllViews();
					frame1.addView(v1);

				} else if (isPhoto1 == 2) {

					bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());

					View v2 = new SandboxView(getBaseContext(), bPhoto2);
					frame2.removeAllViews();
					frame2.addView(v2);

				} else if (isPhoto1 == 3) {

					bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());

					View v3 = new SandboxView(getBaseContext(), bPhoto3);
					frame3.removeAllViews();
					frame3.addView(v3);

				}

				break;

			default:
				break;
			}

			super.onActivityResult(requestCode, resultCode, data);

		}
	}

	/**
	 * The result comes back as REQUEST_CODE_CROP_IMAGE, which onActivityResult turns into a
	 * decoded bitmap for the slot in isPhoto1.
	 */
	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);

		intent.putExtra(CropImage.ASPECT_X, 0);
		intent.putExtra(CropImage.ASPECT_Y, 0);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytesRead of each chunk;
	 * empty input writes nothing. Neither stream is closed here, so the caller closes both.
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
	 * This runs on the SaveThread background thread. Calendar.MONTH is zero-based, and each field
	 * is padded to two digits. Two saves within the same second produce the same
	 * name, so the second overwrites the first. mkdir's result is not checked, and an existing
	 * folder is reused.
	 */
	public String savePhoto(Bitmap bmp) {
		// The folder is created under external storage whatever state the storage is in, unlike
		// mFileTemp, which falls back to internal storage.
		File imageFileFolder = new File(Environment
				.getExternalStorageDirectory(), "CreativeCollage");
		imageFileFolder.mkdir();
		Calendar c = Calendar.getInstance();
		// The name joins month, day, year, hour, minute and second; with a four-digit year it is
		// 14 digits long.
		String date = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));

		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");

		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			// Quality 100 is the highest JPEG setting; the file is flushed and closed before the
			// media scan so the scanner reads complete data.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty string signals failure, and SaveThread's onPostExecute tests for exactly that
		// value.
		return "";
	}

	public String fromInt(int val) {
		// Values 0 to 9 gain a leading zero, so 7 becomes "07", while 12 and a four-digit year
		// pass through unchanged.
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * connect() starts the handshake; the file is only submitted once onMediaScannerConnected
	 * runs, and the connection is closed in onScanCompleted, so each call opens and closes one
	 * scanner connection.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(
				ThreePhotos_33.this,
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
	 * The constructor runs on the calling thread and shows the progress dialog, doInBackground
	 * writes the file off the UI thread, and onPostExecute runs back on the UI thread, where it
	 * can touch views and start activities.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		/**
		 * Starts empty so that onPostExecute sees a failure value unless savePhoto returns a real
		 * path.
		 */
		private String linkSave = "";
		Bitmap bitmap;
		private boolean share;

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;

			savingProcessing = new ProgressDialog(ThreePhotos_33.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// savePhoto also starts the media scan, so the scan begins from this background
			// thread.
			linkSave = savePhoto(bitmap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Restores the on-screen overlay that Text2Save replaced just before the bitmap was
			// captured.
			Text(iText);
			// The chooser opens only when share is set and a path was returned. A failed save shows
			// an error message, and every other case takes the last branch.
			if (!linkSave.equals("") && share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");

				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				// The stream is a file Uri built from the saved path, not a content Uri.
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else if (linkSave.equals("")) {
				Toast.makeText(ThreePhotos_33.this,
						"Photo could not be saved",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(ThreePhotos_33.this,
						"Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG).show();

				// Only the plain save path gets here, so MenuSave opens after a successful save
				// and never after a share or a failure.
				Intent intent = new Intent(getApplicationContext(),
						MenuSave.class);
				startActivity(intent);
			}
		}
	}

	/**
	 * Uses the view's current laid-out size, so it must run after layout; createBitmap throws
	 * IllegalArgumentException when either size is 0. ARGB_8888 takes 4 bytes per pixel, so a 1080
	 * by 1080 canvas needs 1080 * 1080 * 4 = 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		//Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		//Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		//Get the view's background
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			//has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		else
			//does not have background drawable, then clear the canvas to
			// transparent
			canvas.drawColor(Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		//return the bitmap
		return returnedBitmap;
	}
}
