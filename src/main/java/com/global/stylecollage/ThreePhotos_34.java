/*
 * Builds a square collage screen from one stack: a background image, three photo slots, and a text
 * overlay on top. The user can change the background, cycle through overlays, and replace any
 * slot's photo. The finished stack can be rendered to a JPEG and then shared or saved. Replacing a
 * photo takes two activity results: the gallery pick is copied into mFileTemp and the cropper runs
 * on that file, then the crop result is decoded from mFileTemp into the slot named by isPhoto1.
 * Saving captures the root layout on the UI thread and writes the file in a SaveThread background
 * task. The task then restores the overlay and opens either a share chooser or MenuSave. The click
 * handler, the result callback and the task all share imgMid, imgFrame, iText and the three frame
 * layouts.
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
 * One activity serves as the click listener for every text button, so onClick separates them by
 * view id.
 */
public class ThreePhotos_34 extends Activity implements View.OnClickListener {

	/**
	 * onActivityResult uses these codes to tell the picker, camera and crop results apart; each
	 * must stay distinct.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Scratch file shared by the gallery copy, the cropper and the final decode. All three steps
	 * must use this same path for a picked photo to reach its slot.
	 */
	private File mFileTemp;

	/**
	 * Created and shown by each SaveThread constructor and dismissed in its onPostExecute, so only
	 * the most recent dialog is held here.
	 */
	ProgressDialog savingProcessing;

	private View vPhoto1, vPhoto2, vPhoto3;
	private ImageView imgFrame, imgMid;

	private TextView addPhoto1, addPhoto2, share, picOne, picTwo;
	private TextView facebook;
	private FrameLayout framePhoto1, framePhoto2, framePhoto3, lsave;
	/**
	 * height and width are the raw display size in pixels, while heights and widths are the
	 * collage side length from which every polygon point is scaled.
	 */
	private int heights, widths, width, height, iStroke;

	/**
	 * Each bitmap is the one shown by the matching slot's view and is reassigned when a cropped
	 * photo replaces it.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private List<Point> pointsPhoto1, pointsPhoto2, pointsPhoto3;
	/**
	 * Names the slot (1, 2 or 3) that the next crop result goes into. It must be set before the
	 * picker starts because the result arrives in a later callback.
	 */
	private int isPhoto1 = 1;

	private TextView txtMix, txtCloseStyle, txtShowStyle, txtText;

	private RelativeLayout layoutStyle;
	/**
	 * Index of the current text overlay. onClick keeps it in 1..22, which is the range Text and
	 * Text2Save map.
	 */
	private int iText = 1;

	/**
	 * Builds the square canvas and the three photo slots, fills them with demo images, and stacks
	 * everything in lsave in drawing order.
	 */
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

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// The cast needs lsave's parent to be a LinearLayout, otherwise it throws
		// ClassCastException. The params object is changed in place, which works here because the
		// first layout pass has not run yet.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;

		// width * 12 / 12 and width * 5 / 5 both reduce to width, so the collage is square. On a
		// 1080-pixel-wide screen it is 1080 by 1080, and iStroke is 1080 / 38 = 28 by integer
		// division.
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

		// Uses the external storage root when it is mounted and the app's private files directory
		// otherwise. The rest of the code only ever goes through mFileTemp's path.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(font);
		addPhoto2.setTypeface(font);

		share.setTypeface(font);
		picOne.setTypeface(font);
		picTwo.setTypeface(font);

		txtCloseStyle.setTypeface(font);
		txtShowStyle.setTypeface(font);
		txtMix.setTypeface(font);
		txtText.setTypeface(font);

		facebook.setTypeface(font);

		// Corner points are fractions of the square side, truncated to int. With a side of 1080,
		// the first points are (162, 162), (529, 21), (529, 540) and (21, 540), and the last two
		// repeat the first two.
		pointsPhoto1 = new ArrayList<Point>();
		pointsPhoto1.add(new Point((int) (widths * 0.15f), (int) (heights * 0.15f)));
		pointsPhoto1.add(new Point((int) (widths * 0.49f), (int) (heights * 0.02f)));
		pointsPhoto1.add(new Point((int) (widths * 0.49f), (int) (heights * 0.5f)));
		pointsPhoto1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.5f)));
		pointsPhoto1.add(new Point((int) (widths * 0.15f), (int) (heights * 0.15f)));
		pointsPhoto1.add(new Point((int) (widths * 0.49f), (int) (heights * 0.02f)));

		// Demo images fill the slots until the user picks a photo; the result handler replaces
		// both the bitmap and the view.
		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);

		framePhoto1 = new CustomLayout(this, pointsPhoto1, -1, 0);
		framePhoto1.addView(vPhoto1);

		// Same scaling as slot one. With a side of 1080 this gives (540, 21), (918, 162), (1058,
		// 540), (918, 918), (540, 1058), then the centre (540, 540), and finally repeats its first
		// two points.
		pointsPhoto2 = new ArrayList<Point>();
		pointsPhoto2.add(new Point((int) (widths * 0.5f), (int) (heights * 0.02f)));
		pointsPhoto2.add(new Point((int) (widths * 0.85f), (int) (heights * 0.15f)));
		pointsPhoto2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.5f)));
		pointsPhoto2.add(new Point((int) (widths * 0.85f), (int) (heights * 0.85f)));
		pointsPhoto2.add(new Point((int) (widths * 0.5f), (int) (heights * 0.98f)));
		pointsPhoto2.add(new Point((int) (widths * 0.5f), (int) (heights * 0.5f)));
		pointsPhoto2.add(new Point((int) (widths * 0.5f), (int) (heights * 0.02f)));
		pointsPhoto2.add(new Point((int) (widths * 0.85f), (int) (heights * 0.15f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);

		framePhoto2 = new CustomLayout(this, pointsPhoto2, -1, 0);
		framePhoto2.addView(vPhoto2);

		// Slot three gets a single point just past the centre. The x factor is a double and the y
		// factor a float, and both truncate; with 1080 that is (550, 550).
		pointsPhoto3 = new ArrayList<Point>();
		pointsPhoto3.add(new Point((int) (widths * 0.51), (int) (heights * 0.51f)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);

		framePhoto3 = new CustomLayout(this, pointsPhoto3, -1, 0);
		framePhoto3.addView(vPhoto3);

		// The starting overlay text1 matches the initial iText of 1, so the first tap on the text
		// button moves on to overlay 2.
		imgMid.setImageResource(R.drawable.s1);
		imgFrame.setImageResource(R.drawable.text1);

		// A FrameLayout draws later children over earlier ones, so the final order is background,
		// slot two, slot one, slot three, then the overlay on top. Clearing first detaches any
		// inflated children, since addView throws for a view that already has a parent.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(framePhoto2);
		lsave.addView(framePhoto1);
		lsave.addView(framePhoto3);
		lsave.addView(imgFrame);

	}

	/**
	 * Puts the capture variant of overlay iText into imgFrame just before the snapshot. Values
	 * outside 1..22 match no case and leave the current image in place.
	 */
	public void Text2Save(int iText) {
		switch (iText) {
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
	 * Puts the on-screen overlay for iText into imgFrame. It runs on each text-button tap and
	 * again after a save to undo the swap made by Text2Save.
	 */
	public void Text(int iText) {
		switch (iText) {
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
	 * Sets a random background on imgMid. Math.random() is in [0, 1), so iF ranges from 0 to
	 * maxFrame - 1; with 99, a draw of 0.5 gives 49.5, truncated to 49, which selects pattern_20.
	 */
	public void Mix(int maxFrame, int maxBkg) {
		int width = maxFrame;
		int height = maxBkg;

		int iF;
		int iB;

		iF = (int) (Math.random() * width);
		iB = (int) (Math.random() * height);

		// Logs both random indices so the chosen combination can be followed in logcat.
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
		}

	}

	/**
	 * Sets imgMid from the id of the tapped swatch. c1..c15 give color_01..15, p1..p15 give
	 * color_16..30, p16..p43 give pattern_01..28 and p44..p73 give s1..s30. Any other id leaves
	 * the background as it is.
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
		}
	}

	/**
	 * Each case that touches the frames uses getChildAt(0). This depends on every frame holding
	 * exactly one child, which onCreate and onActivityResult both keep true.
	 */
	@Override
	public void onClick(View arg0) {

		switch (arg0.getId()) {

		// Enables the first child of slot three only and plays the scale1 animation on that frame.
		case R.id.save:
			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(true);

			Animation anim3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			framePhoto3.startAnimation(anim3);
			break;

		// Enables the first child of slot one only and animates that frame; this case picks no new
		// photo.
		case R.id.photo_1:
			framePhoto1.getChildAt(0).setEnabled(true);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(false);

			Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			framePhoto1.startAnimation(anim1);
			break;

		// Selects slot one and records it in isPhoto1 before leaving the activity, because
		// onActivityResult reads the field to decide which frame the crop fills.
		case R.id.add_photo_1:
			framePhoto1.getChildAt(0).setEnabled(true);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(false);

			isPhoto1 = 1;
			// ACTION_PICK on the external images collection returns a content Uri in the result.
			// The aspect and output extras go along with the intent for whatever app handles the
			// pick.
			Intent pickIntent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent1.putExtra("aspectX", 3);
			pickIntent1.putExtra("aspectY", 4);

			pickIntent1.putExtra("outputX", 1200);
			pickIntent1.putExtra("outputY", 1800);

			startActivityForResult(pickIntent1, REQUEST_CODE_GALLERY);
			break;

		case R.id.photo2:
			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(true);
			framePhoto3.getChildAt(0).setEnabled(false);

			Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			framePhoto2.startAnimation(anim2);
			break;

		case R.id.add_photo_2:
			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(true);
			framePhoto3.getChildAt(0).setEnabled(false);

			isPhoto1 = 2;
			Intent pickIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent2.putExtra("aspectX", 3);
			pickIntent2.putExtra("aspectY", 4);

			pickIntent2.putExtra("outputX", 1200);
			pickIntent2.putExtra("outputY", 1800);

			startActivityForResult(pickIntent2, REQUEST_CODE_GALLERY);
			break;

		case R.id.txt_add_photo3:

			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(true);

			isPhoto1 = 3;
			Intent pickIntent3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent3.putExtra("aspectX", 3);
			pickIntent3.putExtra("aspectY", 4);

			pickIntent3.putExtra("outputX", 1200);
			pickIntent3.putExtra("outputY", 1800);

			startActivityForResult(pickIntent3, REQUEST_CODE_GALLERY);
			break;

		// Swaps in the capture overlay first, because getBitmapFromView draws whatever imgFrame
		// shows at that moment. The task restores the on-screen overlay once it finishes.
		case R.id.share:

			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, false).execute();
			break;

		// Same capture as share, but passes true so that a successful save opens the share
		// chooser.
		case R.id.txt_facebook:

			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf, true).execute();
			break;

		// Only 99 is used as a range, so the background index falls in 0..98.
		case R.id.txt_mix_style_three:
			Mix(99, 47);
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

		// Steps the overlay forward and wraps 22 back to 1, so iText stays in the range both
		// overlay mappers cover.
		case R.id.txt_text:

			iText++;
			if (iText > 22)
				iText = 1;

			Text(iText);

			break;
		}
	}

	/**
	 * Handles three results in turn: a gallery pick becomes a file and starts the crop, and the
	 * crop result fills the slot chosen earlier. A non-OK result, such as a cancelled pick,
	 * returns before anything is read.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY: {
			try {
				// Copies the picked content into mFileTemp so the cropper can be given a plain
				// file path. Any exception is logged and the crop is not started, so the slot
				// keeps its old photo.
				InputStream inputStream = getContentResolver().openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {

				Log.e("<>", "Error while creating temp file", e);
			}

		}
			break;

		// Starts the crop directly on mFileTemp, so this path relies on that file already holding
		// the captured picture.
		case REQUEST_CODE_TAKE_PICTURE: {
			startCropImage();
		}
			break;

		case REQUEST_CODE_CROP_IMAGE: {
			// A missing path ends the handler before the slot is touched and before super is
			// called.
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}

			// The cropped image is read back from mFileTemp, the same path passed to the cropper.
			// Removing all views before adding the new one keeps exactly one child per frame,
			// which onClick relies on.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto1);

				framePhoto1.removeAllViews();
				framePhoto1.addView(v);

			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto2);

				framePhoto2.removeAllViews();
				framePhoto2.addView(v);

			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto3);

				framePhoto3.removeAllViews();
				framePhoto3.addView(v);

			}
		}
			break;
		}

		// Reached only for an OK result that did not return early.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Method for start crop image activity
	 */
	private void startCropImage() {

		// Passes mFileTemp's path as the image to crop. The crop handler later decodes that same
		// path, so both must keep pointing at mFileTemp.
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		// Zero is sent for both aspect values, unlike the 3 and 4 sent to the picker.
		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Method for copying stream to another stream
	 * 
	 * @param input
	 *            - instance of InputStream
	 * @param output
	 *            - instance of OutputStream
	 * @throws java.io.IOException
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		// Copies in 1024-byte chunks until read returns -1. Only bytesRead bytes are written each
		// time because the last chunk is usually short: a 2500-byte stream is written as 1024,
		// 1024 and 452. Neither stream is closed here; the caller closes both.
		byte[] buffer = new byte[1024];
		int bytesRead;

		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Writes an already captured bitmap off the UI thread and then reports on the UI thread. The
	 * share flag decides whether a successful save opens the chooser or moves on to MenuSave.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		private boolean share;
		/**
		 * Starts empty so that a task whose save fails still reaches the failure toast in
		 * onPostExecute.
		 */
		private String linkSave = "";

		public SaveThread(Bitmap bitMap, boolean share) {
			bitmap = bitMap;
			this.share = share;

			// The constructor runs wherever the task is created, which is in onClick on the UI
			// thread, so showing the dialog here is allowed. It is dismissed in onPostExecute.
			savingProcessing = new ProgressDialog(ThreePhotos_34.this);

			savingProcessing.setMessage("Saving..");
			savingProcessing.show();

		}

		@Override
		protected Void doInBackground(Void... params) {

			// Runs savePhoto on the background thread; its return value, a path or an empty
			// string, decides the outcome in onPostExecute.
			linkSave = savePhoto(bitmap);

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();

			// Brings back the on-screen overlay replaced by Text2Save before the capture, whether
			// or not the save succeeded.
			Text(iText);

			// An empty path shows a failure toast. The share chooser opens only when the save
			// returned a path and share is true. Otherwise the toast shows and MenuSave opens.
			if (linkSave.equals("")) {
				Toast.makeText(ThreePhotos_34.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (share) {
				final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");

				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				// The chooser receives a file Uri for the JPEG just written, taken from the path
				// savePhoto returned.
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}

			else {
				Toast.makeText(ThreePhotos_34.this, "Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getApplicationContext(), MenuSave.class);
				startActivity(intent);
			}

		}
	}

	/**
	 * Holds the current scanner connection so its own callbacks can reach it. Each call to
	 * scanPhoto replaces it.
	 */
	MediaScannerConnection msConn;

	/**
	 * Writes bmp as a JPEG at quality 100 into the CreativeCollage folder and returns the file's
	 * path, or an empty string if any exception is thrown.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");
		// mkdir returns false when the folder already exists; the result is ignored, and a folder
		// that cannot be made shows up as an exception when the stream opens.
		imageFileFolder.mkdir();
		FileOutputStream out = null;
		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name. Two saves within the same second share one, and the later
		// replaces the earlier.
		String date = fromInt(c.get(Calendar.MONTH)) + fromInt(c.get(Calendar.DAY_OF_MONTH)) + fromInt(c.get(Calendar.YEAR)) + fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE)) + fromInt(c.get(Calendar.SECOND));
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");

		try {
			// The file is closed before the scan starts, so the scanner sees the full JPEG.
			out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			scanPhoto(imageFileName.toString());
			out = null;
			return imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();

		}
		return "";
	}

	/**
	 * Pads to two digits so each timestamp field has a fixed width: 7 becomes "07" and 23 stays
	 * "23".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Connecting is asynchronous, so the scan request is sent from the connected callback, and the
	 * connection is dropped once the scan completes.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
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
	 * Renders a laid-out view into a new bitmap of the view's current size. Bitmap.createBitmap
	 * throws IllegalArgumentException if the size is zero. At 1080 by 1080 in ARGB_8888 the bitmap
	 * takes 1080 * 1080 * 4 = 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		// The background drawable is painted onto the canvas first, then the view and its children
		// are drawn over it.
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}
}
