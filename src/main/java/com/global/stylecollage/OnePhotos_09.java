/*
 * Builds a square collage screen by stacking a background image, three photo frames, a caption
 * image and an editable text overlay in one FrameLayout. Clicks change the background (chosen or
 * random), cycle the caption image, edit the overlay text, or load a gallery photo into one frame.
 * A loaded photo goes through three steps: it is copied into mFileTemp, the CropImage activity
 * crops it, and the file is decoded into a new SandboxView. isPhoto1 records which frame the
 * pending result is for, and mFileTemp is the one path shared by all three steps. Saving draws the
 * whole FrameLayout to a bitmap on the UI thread and writes it as a JPEG in a SaveThread. The
 * media scanner is then asked to index the file, and the app either opens a share chooser or shows
 * a toast and starts MenuSave.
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

public class OnePhotos_09 extends Activity implements
		android.view.View.OnClickListener {

	/**
	 * The same name is reused for every pick, so each gallery copy overwrites the previous temp
	 * file.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Request codes passed to startActivityForResult; onActivityResult switches on them to decide
	 * whether to copy, crop or decode.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * height and width hold the raw display size in pixels; heights and widths hold the collage
	 * size that onCreate derives from the display width.
	 */
	private int height, heights;
	private int width, widths;

	/**
	 * Chosen once in onCreate, then written by the gallery copy, handed to CropImage by path, and
	 * read back by BitmapFactory after the crop.
	 */
	private File mFileTemp;

	private TextView addPhoto1;

	private FrameLayout framePhoto1;
	private FrameLayout framePhoto2;
	private FrameLayout framePhoto3;
	private View vPhoto1;
	private View vPhoto2;
	private View vPhoto3;
	private TextView share;
	private FrameLayout lsave;
	/**
	 * One thirty-eighth of the collage width; for widths 1080 this gives 28 after integer
	 * division.
	 */
	private int iStroke;

	/**
	 * Demo bitmaps at start; onActivityResult replaces the matching one with the cropped photo.
	 */
	private Bitmap bPhoto1;
	private Bitmap bPhoto2;
	private Bitmap bPhoto3;
	private ImageView imgFrame;
	private ImageView imgMid;

	private TextView txtCloseStyle;
	private TextView txtShowStyle;
	private RelativeLayout layoutStyle;
	private TextView txtMix;
	private TextView facebook;
	/**
	 * Target frame (1, 2 or 3) for the next crop result; each add-photo click sets it before
	 * launching the picker. Any other value makes the crop result change nothing.
	 */
	private int isPhoto1 = 1;
	/**
	 * Current caption index, kept in 1..22 by the txt_text click. Both Text and Text2Save read it,
	 * so the on-screen caption and the saved caption stay matched.
	 */
	private int iText = 1;
	private TextView txtTextOne;
	/**
	 * Outline points for each CustomLayout, given as fractions of widths and heights so they scale
	 * with the screen.
	 */
	private List<Point> points1;
	private List<Point> points2;
	private List<Point> points3;
	/**
	 * Drawn last in lsave, so it sits on top of every photo and the caption image.
	 */
	TextView textOverlay;

	/**
	 * Wires the click listeners, sizes the collage root to a square and builds the three frames
	 * with demo photos. It then stacks all layers into lsave. Nothing else in the activity works
	 * until this has run, because every field that onClick, onActivityResult and the save path use
	 * is assigned here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_one);
		// lsave is the view later drawn into the saved bitmap. Its layout params are cast to
		// LinearLayout.LayoutParams below, so the layout must place it inside a LinearLayout or
		// the cast throws ClassCastException.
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

		// Only the width is used for sizing; height is stored but the collage does not depend on
		// it.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;

		// Both expressions reduce to the display width, so the collage is a square as wide as the
		// screen. For a 1080-pixel-wide display, lsave becomes 1080 by 1080 and iStroke becomes
		// 28.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// External storage is used when it is mounted; otherwise the temp file goes to the app's
		// private files directory.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(
					Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Applied to every button label here; textOverlay gets it too but then switches to the
		// second font further down.
		Typeface font = Typeface.createFromAsset(getAssets(),
				"font.ttf");
		addPhoto1.setTypeface(font);
		share.setTypeface(font);
		txtCloseStyle.setTypeface(font);
		txtShowStyle.setTypeface(font);
		txtMix.setTypeface(font);
		facebook.setTypeface(font);
		txtTextOne.setTypeface(font);

		points1 = new ArrayList<Point>();
		// Eight points, starting at the top middle and going clockwise through the right, bottom
		// and left tips, with inner points between them. For a 1000 by 1000 collage they are
		// (500,20), (700,300), (980,500), (700,700), (500,980), (300,700), (20,500) and (300,300).
		points1.add(new Point((int) (widths * .5f), (int) (heights * .02f)));
		points1.add(new Point((int) (widths * .7f), (int) (heights * .3f)));
		points1.add(new Point((int) (widths * .98f), (int) (heights * .5f)));
		points1.add(new Point((int) (widths * .7f), (int) (heights * .7f)));
		points1.add(new Point((int) (widths * .5f), (int) (heights * .98f)));
		points1.add(new Point((int) (widths * .3f), (int) (heights * .7f)));
		points1.add(new Point((int) (widths * .02f), (int) (heights * .5f)));
		points1.add(new Point((int) (widths * .3f), (int) (heights * .3f)));

		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// The SandboxView is the frame's only child. onClick reaches it through getChildAt(0), and
		// onActivityResult keeps that true by clearing the frame before adding a new view.
		framePhoto1 = new CustomLayout(this, points1, -1, 0);
		framePhoto1.addView(vPhoto1);

		points2 = new ArrayList<Point>();
		// A single point; for a 1000 by 1000 collage it lands at (720,20).
		points2.add(new Point((int) (widths * .72f), (int) (heights * .02f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		framePhoto2 = new CustomLayout(this, points2, -1, 0);
		framePhoto2.addView(vPhoto2);

		points3 = new ArrayList<Point>();
		// A single point; for a 1000 by 1000 collage it lands at (510,510).
		points3.add(new Point((int) (widths * .51), (int) (heights * .51f)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		framePhoto3 = new CustomLayout(this, points3, -1, 0);
		framePhoto3.addView(vPhoto3);

		// The starting caption is text1, which matches iText starting at 1, so the first txt_text
		// click moves on to text2.
		imgMid.setImageResource(R.drawable.color_02);
		imgFrame.setImageResource(R.drawable.text1);

		// The position and size scale with the collage. For heights 1080 and widths 1080, x is 36,
		// y is about 973, and the text size is 30 after integer division; setTextSize(float) reads
		// that value as scaled pixels.
		textOverlay = new TextView(getApplicationContext());
		textOverlay.setText(" Chắc ai đó sẽ v\ufffd?...");

		textOverlay.setTextColor(Color.WHITE);
		textOverlay.setX(widths / 30.0f);
		textOverlay.setY(heights / 1.11f);
		textOverlay.setTypeface(font);
		textOverlay.setTextSize(heights / 35);
		textOverlay.setShadowLayer(1, 1, 1, Color.BLACK);
		// Replaces the font set on textOverlay a few lines above, so brushsbi.ttf is the one the
		// overlay shows.
		Typeface font1 = Typeface.createFromAsset(getAssets(),
				"brushsbi.ttf");
		textOverlay.setTypeface(font1);

		// In a FrameLayout, later children draw above earlier ones. imgMid is at the bottom, then
		// framePhoto1, framePhoto3, framePhoto2 and the caption frame, with textOverlay on top.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(framePhoto1);
		lsave.addView(framePhoto3);
		lsave.addView(framePhoto2);

		lsave.addView(imgFrame);
		lsave.addView(textOverlay);

	}

	/**
	 * Puts the save variant of caption frame into imgFrame just before the collage is drawn to a
	 * bitmap; onPostExecute puts back the on-screen variant through Text(iText). A frame outside
	 * 1..22 matches no case and leaves the current image in place.
	 */
	public void Text2Save(int frame) {
		switch (frame) {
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
	 * Sets the on-screen caption image for an index from 1 to 22. Any other value matches no case
	 * and leaves imgFrame unchanged.
	 */
	public void Text(int frame) {
		switch (frame) {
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
	 * Math.random() is in [0,1), so after truncation iF falls in 0..iFrame-1 and iB in 0..iBkg-1.
	 * With Mix(99, 47), a random value of 0.5 gives iF 49. Only iF picks an image; iB is written
	 * to the log and nothing else.
	 */
	public void Mix(int iFrame, int iBkg) {
		int iF = (int) (Math.random() * iFrame);
		int iB = (int) (Math.random() * iBkg);
		Log.d("MIX", iF + " " + iB);

		// Indices 0–29 map to color_01–color_30, 30–57 to pattern_01–pattern_28, and 58–87 to
		// s1–s30. For example, 49 gives pattern_20. An index with no case leaves imgMid showing
		// its previous image.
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

	/**
	 * Maps a picker view's id to a background for imgMid, using the same image order as Mix.
	 * c1–c15 give color_01–color_15, p1–p15 give color_16–color_30, p16–p43 give
	 * pattern_01–pattern_28, and p44–p73 give s1–s30.
	 */
	public void ChoosePattern(View v) {
		// The text colour is set before the id is matched, so c2 alone gives dark grey text. Every
		// other id, including one that picks no background, turns the text white.
		if (v.getId() == R.id.c2)
			textOverlay.setTextColor(Color.DKGRAY);
		else
			textOverlay.setTextColor(Color.WHITE);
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
	 * Routes every registered click. The frame-selection branches enable the SandboxView child of
	 * one frame and disable the other two. The add-photo branches do the same, then record the
	 * target in isPhoto1 and open the image picker.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.photo_1:
			// getChildAt(0) relies on each frame holding exactly one child, which onCreate and
			// onActivityResult both keep.
			framePhoto1.getChildAt(0).setEnabled(true);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(false);

			Animation animation1 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			framePhoto1.startAnimation(animation1);
			break;
		case R.id.add_photo_1:
			framePhoto1.getChildAt(0).setEnabled(true);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(false);
			// Must be set before the picker opens, because the result comes back later through
			// onActivityResult and reads this value to choose the frame.
			isPhoto1 = 1;
			Intent intent = new Intent(
					Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		// This id selects the third frame, the same as the txt_add_photo3 branch does, but without
		// opening the picker.
		case R.id.save:
			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(true);

			Animation animation3 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			framePhoto3.startAnimation(animation3);
			break;
		case R.id.photo2:
			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(true);
			framePhoto3.getChildAt(0).setEnabled(false);

			Animation animation2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			framePhoto2.startAnimation(animation2);
			break;
		case R.id.add_photo_2:
			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(true);
			framePhoto3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent intent2 = new Intent(
					Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			intent2.putExtra("aspectX", 3);
			intent2.putExtra("aspectY", 4);
			intent2.putExtra("outputX", 1200);
			intent2.putExtra("outputY", 1800);
			startActivityForResult(intent2, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent intent3 = new Intent(
					Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			intent3.putExtra("aspectX", 3);
			intent3.putExtra("aspectY", 4);
			intent3.putExtra("outputX", 1200);
			intent3.putExtra("outputY", 1800);
			startActivityForResult(intent3, REQUEST_CODE_GALLERY);
			break;

		case R.id.share:

			// The caption must switch to its save variant before getBitmapFromView runs, because
			// the bitmap captures whatever lsave draws at that moment. The bitmap is rendered here
			// on the UI thread, and only the file write moves to the background. With false, a
			// successful save ends in a toast and MenuSave.
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, false).execute();

			break;
		case R.id.txt_facebook:

			// Same render-then-save path as the share id, but passing true, so a successful write
			// opens the share chooser instead.
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf, true).execute();

			break;
		case R.id.txt_text_one:

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Text");
			alert.setMessage("Enter your text");

			// The input is filled with the current overlay text. Ok copies whatever is in the
			// field, even an empty string, back into textOverlay; Cancel leaves it as it was.
			final EditText input = new EditText(this);
			input.setText(textOverlay.getText());
			alert.setView(input);

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Editable value = input.getText();
					textOverlay.setText(value);
				}
			});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			alert.show();
			break;
		case R.id.txt_mix_style_three:

			// Only the first argument affects the picture; 99 sets the range iF is drawn from.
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
		case R.id.txt_text:
			// Cycles through 1..22: from 22 the increment gives 23, which resets to 1.
			iText++;
			if (iText > 22)
				iText = 1;
			Text(iText);
			break;
		}

	}

	/**
	 * Writes one rendered bitmap to storage without blocking the UI thread. The constructor shows
	 * the progress dialog, and onPostExecute closes it and chooses the follow-up. It must be built
	 * and executed on the UI thread because the constructor creates and shows a dialog.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		private boolean share;
		/**
		 * Stays empty until doInBackground finishes; it stays empty if savePhoto fails, because
		 * savePhoto then returns an empty string.
		 */
		private String linkSave = "";

		public SaveThread(Bitmap bmp, boolean shareF) {
			bitmap = bmp;
			share = shareF;
			// Stored in the activity's field, not in the task, because onPostExecute dismisses the
			// dialog through that same field.
			savingProcessing = new ProgressDialog(
					OnePhotos_09.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Runs on a worker thread, so the file write, the JPEG encoding and the media-scanner
			// connect inside savePhoto all happen off the UI thread.
			linkSave = savePhoto(bitmap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Puts back the on-screen caption that Text2Save replaced before the capture, for both
			// success and failure.
			Text(iText);
			// savePhoto returns an empty string when the write throws. So the chooser opens only
			// for a successful write with share set; a failed write shows a failure toast,
			// and a plain save takes the else branch.
			if (linkSave.equals("")) {
				Toast.makeText(OnePhotos_09.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (share) {
				// The saved JPEG is attached as EXTRA_STREAM through a file Uri built from the
				// returned path, together with fixed subject and body text.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));

				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else {
				Toast.makeText(OnePhotos_09.this,
						"Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG).show();
				Intent save = new Intent(getApplicationContext(),
						MenuSave.class);
				startActivity(save);
			}

		}

	}

	/**
	 * Handles three kinds of result: a gallery pick is copied into mFileTemp and sent to cropping,
	 * a camera result goes straight to cropping, and a crop result is decoded into the frame named
	 * by isPhoto1. A result other than RESULT_OK, such as a cancel, returns at once and changes
	 * nothing, and so does a crop result without an image path.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// The picked image arrives as a content Uri and is copied into a real file,
				// because startCropImage hands CropImage a file path. Any exception, including a
				// null data intent, is logged, and cropping is not started.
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

			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// The returned path only decides whether to continue. The bitmap itself is read from
			// mFileTemp, the same path given to CropImage in startCropImage.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				// Clearing the frame before adding the new view keeps the SandboxView as its only
				// child, which onClick's getChildAt(0) depends on.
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

		// Reached only when no branch returned early.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Hands the temp file to CropImage by path with scale set and both aspect extras at 0. The
	 * result comes back to onActivityResult under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read. A
	 * 2500-byte input is written as 1024, 1024 and 452 bytes, and an empty input writes nothing.
	 * Neither stream is closed here; the caller closes both.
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
	 * savingProcessing is shared by the SaveThread constructor and onPostExecute. msConn is
	 * assigned in scanPhoto and read back inside that connection's callbacks.
	 */
	ProgressDialog savingProcessing;
	MediaScannerConnection msConn;

	/**
	 * Writes the bitmap as a quality-100 JPEG in a folder under the external storage root, then
	 * asks the media scanner to index the file. Returns the file's path on success, or an empty
	 * string if any step throws; SaveThread uses that empty string to report a failure.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");
		// mkdir's result is ignored. If the folder does not exist and cannot be created, the
		// FileOutputStream below throws and the method returns the empty string.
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
		// The name is 14 digits in the order month, day, year, hour, minute, second, followed by
		// .jpg; the year takes four digits and every other field takes two.
		final File imageFileName = new File(imageFileFolder,
				date.toString() + ".jpg");

		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// Scanning starts only after the stream is flushed and closed, so the scanner reads a
			// complete file.
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * Pads a value below 10 with one leading zero, so 7 becomes "07", while 12 stays "12" and a
	 * four-digit year passes through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * The scan happens in two steps: connect() is called first, and scanFile runs only in
	 * onMediaScannerConnected. The scan passes a null MIME type, and the connection is closed in
	 * onScanCompleted.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(OnePhotos_09.this, new MediaScannerConnection.MediaScannerConnectionClient() {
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
	 * Draws the view at its current laid-out size into a new ARGB_8888 bitmap, so it must run
	 * after layout. A view with zero width or height makes Bitmap.createBitmap throw
	 * IllegalArgumentException.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		// Either way, view.draw then paints the view and all of its children over this base, so
		// the result shows every layer of the collage.
		if (bgDrawable != null)
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		else
			// does not have background drawable, then clear the canvas to
			// transparent
			canvas.drawColor(Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}

}
