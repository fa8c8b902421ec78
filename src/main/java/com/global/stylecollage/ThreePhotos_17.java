/*
 * Builds a three-photo collage screen. Three CustomLayout slots each get a list of points scaled
 * to the root size and hold one SandboxView of a bitmap. They are stacked inside a square root
 * FrameLayout, between a background image view and a text-overlay image view. Buttons pick a slot,
 * cycle the overlay text, and choose or randomise the background. They also replace a slot's photo
 * through a gallery pick, a copy into one temp file, and a CropImage activity whose result is
 * decoded back into that slot. Sharing swaps the overlay to its save variant and captures the root
 * into a bitmap; a SaveThread then writes it as JPEG off the UI thread, asks the media scanner to
 * index it, restores the overlay, and opens a share chooser or MenuSave. The isPhoto1 field
 * carries the chosen slot across the pick and crop round trips, and mFileTemp is the one file that
 * every step of that path reads or writes.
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

public class ThreePhotos_17 extends Activity implements View.OnClickListener {
	/**
	 * Slot number (1, 2 or 3) that the next crop result is decoded into. The add-photo buttons set
	 * it before the gallery opens, and it is read only when the crop activity returns, so it must
	 * keep its value across both round trips.
	 */
	private int isPhoto1 = 1;
	/**
	 * Photo slots built in onCreate. Each holds exactly one child view, and onClick and
	 * onActivityResult rely on getChildAt(0) being that slot's current photo view.
	 */
	private FrameLayout f1, f2, f3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * Single scratch file shared by the gallery copy, the crop request and the decode of the
	 * cropped result. Each new pick overwrites it, so only one photo can be in flight at a time.
	 */
	private File mFileTemp;
	/**
	 * Current bitmap of each slot. It starts as a bundled demo image and is replaced by decoding
	 * mFileTemp after a crop.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;

	/**
	 * Points handed to slot f1's CustomLayout, in pixels of the root layout. l2 and l3 hold the
	 * same kind of list for f2 and f3.
	 */
	private List<Point> l;

	private TextView picOne, picTwo;
	private TextView addPhoto1, addPhoto2, addPhoto3;
	private TextView save, share, facebook;
	private FrameLayout lsave;
	private ImageView imgMid, imgFrame;
	private RelativeLayout layoutStyle;
	private TextView txtCloseStyle, txtShowStyle, txtMix, txtText;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * height and width come from DisplayMetrics. heights and widths are the root layout size
	 * derived from the screen width, so the collage is square whatever the screen height.
	 */
	private int height, width, heights, widths;
	private List<Point> l2;
	private List<Point> l3;
	/**
	 * Integer division by 38: a 1080-pixel root width gives 1080 / 38 = 28.
	 */
	private int iStroke;
	/**
	 * Number of the current overlay text drawable, kept in 1..22. It starts at 1 to match the
	 * text1 image set in onCreate, and both Text and Text2Save read it.
	 */
	private int iText = 1;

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

		// The cast requires the root layout's parent to be a LinearLayout; any other parent type
		// throws ClassCastException here. The params object is edited in place before the first
		// layout pass, so the new size takes effect without a setLayoutParams call.
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// width * 12 / 12 and width * 5 / 5 both reduce to width in integer arithmetic, giving a
		// square root. For a 1080-pixel-wide screen both heights and widths are 1080.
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

		// The temp file goes to the external storage root only when that storage is mounted;
		// otherwise the app's internal files directory is used.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Loads font.ttf from the app assets once and applies it to every text control found
		// above.
		Typeface font = Typeface.createFromAsset(this.getAssets(),
				"font.ttf");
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
		txtText.setTypeface(font);
		facebook.setTypeface(font);

		// Each fraction is multiplied by the root size and truncated by the int cast. With widths
		// = heights = 1080 the first four points are (21,21), (648,21), (507,545) and (21,648);
		// the last two entries repeat the first two.
		l = new ArrayList<Point>();
		l.add(new Point((int) (0.02f*widths), (int) (0.02f*heights)));
		l.add(new Point((int) (0.6f*widths), (int) (0.02f*heights)));
		l.add(new Point((int) (0.47f*widths), (int) (0.505f*heights)));
		l.add(new Point((int) (0.02f*widths), (int) (0.6f*heights)));
		l.add(new Point((int) (0.02f*widths), (int) (0.02f*heights)));
		l.add(new Point((int) (0.6f*widths), (int) (0.02f*heights)));

		// Each slot starts with a bundled demo bitmap wrapped in a SandboxView, shown until the
		// user picks a photo. Slot three reuses demo_one.
		bPhoto1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto1 = (View) new SandboxView(this, bPhoto1);
		f1 = new CustomLayout(this,l, -1, 0);
		f1.addView(vPhoto1);

		l2 = new ArrayList<Point>();
		// With a 1080-pixel root these become (523,564), (1058,669), (1058,1058) and (399,1058),
		// again followed by a repeat of the first two points.
		l2.add(new Point((int) (0.485f*widths), (int) (0.523f*heights)));
		l2.add(new Point((int) (0.98f*widths), (int) (0.62f*heights)));
		l2.add(new Point((int) (0.98f*widths), (int) (0.98f*heights)));
		l2.add(new Point((int) (0.37f*widths), (int) (0.98f*heights)));
		l2.add(new Point((int) (0.485f*widths), (int) (0.523f*heights)));
		l2.add(new Point((int) (0.98f*widths), (int) (0.62f*heights)));
		bPhoto2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_two);
		vPhoto2 = (View) new SandboxView(this, bPhoto2);

		f2 = new CustomLayout(this,l2, -1, 0);
		f2.addView(vPhoto2);

		l3 = new ArrayList<Point>();
		// The x factors are double literals and the y factors float literals; both are truncated
		// by the cast. For example, 0.62 * 1080 = 669.6 becomes 669.
		l3.add(new Point((int) (0.62 * widths), (int) (0.02f* heights)));
		l3.add(new Point((int) (0.98 * widths), (int) (0.02f* heights)));
		l3.add(new Point((int) (0.98 * widths), (int) (0.6f* heights)));
		l3.add(new Point((int) (0.49 * widths), (int) (0.505f* heights)));
		l3.add(new Point((int) (0.62 * widths), (int) (0.02f* heights)));
		l3.add(new Point((int) (0.98 * widths), (int) (0.02f* heights)));

		bPhoto3 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto3 = (View) new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, l3, -1, 0);
		f3.addView(vPhoto3);
		
		
		// The background and the default overlay are set before the views are stacked, so the
		// first frame already shows color_08 and text1.
		imgMid.setImageResource(R.drawable.color_08);
		imgFrame.setImageResource(R.drawable.text1);
		// Clears the root's inflated children so that the five views below are its only children.
		// They are added in draw order: background first, then slots f2, f1 and f3, with the
		// overlay last, so later views paint over earlier ones where they overlap.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
		lsave.addView(imgFrame);
	}

	/**
	 * Sets the overlay to the save variant of text number iText just before the root is captured
	 * for saving. onPostExecute switches it back with Text(iText). Numbers outside 1..22 match no
	 * case and leave the overlay as it is.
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

	/********* Code Frame ******/

	public void Text(int iText) {
		// Maps iText 1..22 to the overlay drawables text1..text22; other values leave imgFrame
		// unchanged. It is called by the text button after iText advances, and by onPostExecute to
		// undo Text2Save.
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

	/********* Code MIx ******/
	public void Mix(int iFrame, int iBkg) {
		// Math.random() returns a value in [0, 1), so the cast truncates the product to
		// 0..iFrame-1. With iFrame 99, a draw of 0.5 gives 49.5, which truncates to 49 and selects
		// pattern_20.
		int iF = (int) (Math.random() * ((double) (iFrame)));
		// iB is drawn from 0..iBkg-1 the same way and is written to the log alongside iF.
		int iB = (int) (Math.random() * ((double) (iBkg)));
		Log.d("MIX", iF + " " + iB);
		// Cases 0-29 give color_01..color_30, 30-57 give pattern_01..pattern_28, and 58 onward
		// give s1.., so each index draws from the same family of background images that
		// ChoosePattern offers.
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

	/****** code Style ******/
	public void ChoosePattern(View v) {
		// Maps the tapped view's id to a background image. c1-c15 give color_01..color_15, p1-p15
		// give color_16..color_30, p16-p43 give pattern_01..pattern_28, and p44-p73 give s1..s30.
		// Ids not listed leave imgMid unchanged.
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
	public void onClick(View v) {
		// Each slot-related case enables the first child of one slot and disables those of the
		// other two. After any of these cases, exactly one photo view is enabled.
		switch (v.getId()) {
		case R.id.save:
			// The save id enables only slot three's view and plays the scale1 animation on f3, the
			// same effect as choosing slot three. Writing a file happens only under the share and
			// txt_facebook cases.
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

			// Records the target slot before leaving the activity. onActivityResult reads it only
			// after both the pick and the crop have come back.
			isPhoto1 = 1;
			// ACTION_PICK on the external images collection returns a content URI in the result.
			// The aspect and output extras travel with this intent, while the crop step starts its
			// own intent with different extras.
			Intent intent0 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent0.putExtra("aspectX", 3);
			intent0.putExtra("aspectY", 4);
			intent0.putExtra("outputX", 1200);
			intent0.putExtra("outputY", 1800);
			startActivityForResult(intent0, REQUEST_CODE_GALLERY);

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
			Intent intent1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent1.putExtra("aspectX", 3);
			intent1.putExtra("aspectY", 4);
			intent1.putExtra("outputX", 1200);
			intent1.putExtra("outputY", 1800);
			startActivityForResult(intent1, REQUEST_CODE_GALLERY);

			break;
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);

			isPhoto1 = 3;
			Intent intent2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent2.putExtra("aspectX", 3);
			intent2.putExtra("aspectY", 4);
			intent2.putExtra("outputX", 1200);
			intent2.putExtra("outputY", 1800);
			startActivityForResult(intent2, REQUEST_CODE_GALLERY);

			break;
		case R.id.share:
			// The save-variant overlay is set and the root is drawn into a bitmap in the same
			// UI-thread call, so the capture contains the swapped overlay. SaveThread then writes
			// the bitmap; with share false, a successful save leads to MenuSave rather than the
			// chooser.
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, false).execute();
			break;
		case R.id.txt_facebook:
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			// txt_facebook passes share = true, so after saving, onPostExecute opens a share
			// chooser with the written file attached.
			new SaveThread(bitshf, true).execute();
			break;
		case R.id.txt_mix_style_three:
			// Mix(99, 47) picks a background index in 0..98.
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
			// Advances and wraps, so 22 goes back to 1. This keeps iText in the 1..22 range that
			// Text and Text2Save handle.
			iText++;
			if (iText > 22)
				iText = 1;
			Text(iText);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		// Cancelled or failed results return before super is called and change nothing. mFileTemp
		// and isPhoto1 keep their values for the next attempt.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {
				// Copies the picked content into mFileTemp because startCropImage hands CropImage
				// a file path, not the content URI. The streams are closed only on the success
				// path; any exception is logged and the crop is not started.
				InputStream inputStream = getContentResolver().openInputStream(
						imageReturnedIntent.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {
				try {

					Log.e("<>", "Error while creating temp file", e);
				} catch (Exception e2) {
					Log.e("<>", "Error while creating temp file", e2);
				}
			}

			break;
		case REQUEST_CODE_TAKE_PICTURE:

			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// A null image-path extra returns without updating any slot and without calling super.
			String path = imageReturnedIntent.getStringExtra("image-path");
			if (path == null)
				return;
			// The cropped image is decoded from mFileTemp, the same path startCropImage passed to
			// CropImage. It is wrapped in a new SandboxView that becomes the slot's only child,
			// which keeps getChildAt(0) valid for onClick. Each branch's break leaves the switch
			// so super still runs; an isPhoto1 outside 1..3 updates no slot.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v1 = (View) new SandboxView(this.getBaseContext(), bPhoto1);
				f1.removeAllViews();
				f1.addView(v1);
				break;
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v2 = (View) new SandboxView(this.getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(v2);
				break;
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v3 = (View) new SandboxView(this.getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(v3);
				break;
			}

		}

		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
	}

	/*************** Code Save ****************/

	public class SaveThread extends AsyncTask<Void, Void, Void> {
		/**
		 * Bitmap captured on the UI thread before execute(); the worker thread only compresses it
		 * to a file.
		 */
		Bitmap bitmap;
		private boolean share;
		/**
		 * Path returned by savePhoto. It stays "" until doInBackground runs and is "" again when
		 * saving failed, which onPostExecute reports as a failure.
		 */
		private String linkSave = "";

		/**
		 * Runs on the thread that creates the task, here the UI thread from onClick. The progress
		 * dialog is shown before execute() starts the background work and is kept in the
		 * activity's savingProcessing field for onPostExecute to dismiss.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(ThreePhotos_17.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs on a worker thread. savePhoto does only file, compression and scanner work
			// here, and no view is touched until onPostExecute.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// onPostExecute runs on the UI thread, where the dialog is dismissed and Text(iText)
			// puts back the overlay that Text2Save swapped in before the capture.
			savingProcessing.dismiss();
			Text(iText);

			// The chooser opens only when savePhoto returned a path and share is true. A failed
			// save returns "" and shows a failure toast.
			if (linkSave.equals("")) {
				Toast.makeText(ThreePhotos_17.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (share == true) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent
						.putExtra(android.content.Intent.EXTRA_SUBJECT,
								"Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				
				// Uri.fromFile turns the saved JPEG's absolute path into a file URI for the share
				// intent.
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)
												)
						);

				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else {
				Toast.makeText(ThreePhotos_17.this,
						"Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG).show();
				// Starts MenuSave after a plain save. finish is not called, so this activity stays
				// on the back stack beneath it.
				Intent intent = new Intent(getApplicationContext(), MenuSave.class);
				startActivity(intent);
			}

		}
	}

	/**
	 * Progress dialog of the most recent SaveThread, created in its constructor and dismissed in
	 * its onPostExecute.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytesRead of each chunk;
	 * an empty input writes nothing. Neither stream is flushed or closed here, so the caller must
	 * do both.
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
	 * Opens CropImage on mFileTemp's path, with scale set and an aspect of 0 on both axes. Its
	 * result comes back as REQUEST_CODE_CROP_IMAGE, whose branch decodes mFileTemp into the slot
	 * named by isPhoto1.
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
	 * Writes bmp at JPEG quality 100 into the CreativeCollage folder on external storage and
	 * returns the file's path, or "" on any exception. Media scanning is requested only after the
	 * stream has been flushed and closed.
	 */
	public String savePhoto(Bitmap bmp) {
		String s;
		File imageFileFolder = new File(
				Environment.getExternalStorageDirectory(), "CreativeCollage");
		// mkdir's result is not checked. An existing folder makes it return false with no harm,
		// and a folder that cannot be made surfaces as the FileOutputStream exception below.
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
		// date is already a String, so toString returns it unchanged. The name has two digits each
		// for month index, day, hour, minute and second, plus the year as fromInt leaves it. For
		// example, month index 2, day 5 and time 14:07:09 give "02", "05", the year, then "14",
		// "07" and "09".
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		try {
			out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			scanPhoto(imageFileName.toString());
			s = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
			s = "";
		}
		return s;
	}

	/**
	 * Left-pads to two characters: 7 gives "07" and 12 stays "12". Values of 100 or more, such as
	 * a year, keep all their digits.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	MediaScannerConnection msConn;

	// take the imageName which u want to scan and refresh in MediaScanner
	public void scanPhoto(final String imageFileName) {
		// The connection is kept in msConn so that the anonymous callbacks can reach it. connect()
		// returns at once, scanFile is called only after onMediaScannerConnected fires, and
		// onScanCompleted disconnects.
		msConn = new MediaScannerConnection(ThreePhotos_17.this,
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
	 * Draws the view's background, or transparency when it has none, and then the view itself into
	 * a new ARGB_8888 bitmap of the view's current size. At 4 bytes per pixel, a 1080 by 1080 root
	 * takes 4,665,600 bytes. The view must already be laid out, since a zero width or height makes
	 * createBitmap throw IllegalArgumentException.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// create a bitmap object
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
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
