/*
 * Builds a square three-panel collage screen in which three polygon-clipped containers, each
 * holding one image view, sit over a background image that the user can pick from a palette or
 * roll at random. A panel's select control enables only that panel's child view. Its add control
 * stores the panel index in isPhoto1 and opens the gallery. The picked image is copied to one
 * shared temp file, passed to a crop activity, and decoded into the stored panel when the crop
 * result returns. Share renders the collage container to a bitmap, and SaveThread writes it as a
 * JPEG in the background, asks the media scanner to index it, and then opens a share chooser.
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

public class StyleThree01_19 extends Activity implements View.OnClickListener {
	/**
	 * Clipping containers for the three panels; each holds exactly one child at index 0, which
	 * onClick enables or disables and onActivityResult replaces.
	 */
	private FrameLayout photoFrame1, photoFrame2, photoFrame3;
	private ImageView imgMid, imgFrame;
	private TextView save, addPhoto1, addPhoto2, picOne, picTwo,
			addPhoto3, share, txtMix, txtCloseStyle, txtShowStyle;
	/**
	 * Polygon vertices in pixels relative to lsave, built once in onCreate from fractions of
	 * widths and heights.
	 */
	private List<Point> clipPoints1, clipPoints2, clipPoints3;
	private FrameLayout lsave;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Bitmaps currently shown in each panel; they start as demo drawables and are replaced after
	 * each crop.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	// kich thuoc man hinh
	private int height, width, heights, widths, iStroke;
	
	/**
	 * Panel (1, 2 or 3) that the next crop result is decoded into; an add control sets it before
	 * launching the gallery, and any other value leaves every panel unchanged.
	 */
	private int isPhoto1 = 1;
	private RelativeLayout layoutFrame,layoutStyle;
	/**
	 * Progress dialog shared with SaveThread: its constructor creates and shows it, and
	 * onPostExecute dismisses it.
	 */
	ProgressDialog savingProcessing;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Request codes that let onActivityResult tell gallery, camera and crop results apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Single temp file reused for every pick, so each new pick overwrites the previous copy before
	 * cropping.
	 */
	private File mFileTemp;

	/**
	 * Lays out the collage at full screen width, builds the three clipped panels with demo images,
	 * and stacks them over the background view.
	 */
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
		txtMix = (TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);
		layoutFrame = (RelativeLayout) findViewById(R.id.layout_fr);
		layoutStyle = (RelativeLayout)findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);
		

		// Screen size in pixels; only width is used below to size the collage.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		// lay kich thuoc man hinh
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		// xac dinh width height cho khung collage
		ViewGroup.LayoutParams layoutParamsTitle;
		LinearLayout.LayoutParams castLayoutParamsTitle;
		layoutParamsTitle = lsave.getLayoutParams();
		// This cast requires lsave's parent to be a LinearLayout; any other parent type throws
		// ClassCastException here.
		castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;

		// Both factors reduce to 1, so the collage is a square with the screen's width on each
		// side; for a 1080-pixel-wide screen, heights = widths = 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		// Integer division, so 1080 / 38 gives 28.
		iStroke = widths / 38;

		// These fields change the params object the view already holds, before the first layout
		// pass, which is why no setLayoutParams call follows.
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// The temp file goes on external storage when it is mounted and in the app's private files
		// directory otherwise; either way every later pick and crop uses this one path.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		
		// set font
	 	Typeface font = Typeface.createFromAsset(this.getAssets(), "font.ttf"); 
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
		

		// tao da dien tich chua anh
		clipPoints1 = new ArrayList<>();
		// Left panel: x from 2% to 33%, with the right edge bending in to 25% at mid-height; the
		// last two points repeat the first two. With widths = heights = 1080 the vertices are
		// (21,21), (356,21), (270,540), (356,1058), (21,1058).
		clipPoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		clipPoints1.add(new Point((int) (widths * 0.33f),
				(int) (heights * 0.02f)));
		clipPoints1.add(new Point((int) (widths * 0.25f),
				(int) (heights * 0.5f)));
		clipPoints1.add(new Point((int) (widths * 0.33f),
				(int) (heights * 0.98f)));
		clipPoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.98f)));
		clipPoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		clipPoints1.add(new Point((int) (widths * 0.33f),
				(int) (heights * 0.02f)));

		// khoi tao doi tuong
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		// Each panel view becomes the sole child of its container, which is what getChildAt(0) in
		// onClick relies on.
		vPhoto1 = new SandboxView(this, bPhoto1);
		photoFrame1 = new CustomLayout(this, clipPoints1, -1, 0);
		photoFrame1.addView(vPhoto1);

		
		// Middle panel: x from 35% to 68%, with the left edge bending to 27% and the right edge to
		// 60% at mid-height, so it sits 2% away from both neighbours and follows their bends.
		clipPoints2 = new ArrayList<>();
		clipPoints2.add(new Point((int) (widths * 0.35f),
				(int) (heights * 0.02f)));
		clipPoints2.add(new Point((int) (widths * 0.27f),
				(int) (heights * 0.5f)));
		clipPoints2.add(new Point((int) (widths * 0.35f),
				(int) (heights * 0.98f)));
		clipPoints2.add(new Point((int) (widths * 0.68f),
				(int) (heights * 0.98f)));
		clipPoints2.add(new Point((int) (widths * 0.6f),
				(int) (heights * 0.5f)));
		clipPoints2.add(new Point((int) (widths * 0.68f),
				(int) (heights * 0.02f)));
		clipPoints2.add(new Point((int) (widths * 0.35f),
				(int) (heights * 0.02f)));

		// khoi tao doi tuong
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		photoFrame2 = new CustomLayout(this, clipPoints2, -1, 0);
		photoFrame2.addView(vPhoto2);

		
		
		// Right panel: x from 70% to 98%, with its left edge bending to 62% at mid-height, 2%
		// right of the middle panel's bend.
		clipPoints3 = new ArrayList<>();
		clipPoints3.add(new Point((int) (widths * 0.7),
				(int) (0.02f*heights)));
		clipPoints3.add(new Point((int) (widths * 0.62f),
				(int) (heights * 0.5f)));
		clipPoints3.add(new Point((int) (widths * 0.7),
				(int) (0.98f*heights)));
		clipPoints3.add(new Point((int) (widths *0.98),
				(int) (0.98f*heights)));
		clipPoints3.add(new Point((int) (widths * 0.98),
				(int) (0.02f*heights)));
		clipPoints3.add(new Point((int) (widths * 0.7),
				(int) (0.02f*heights)));
		// khoi tao doi tuong
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		photoFrame3 = new CustomLayout(this, clipPoints3, -1, 0);
		photoFrame3.addView(vPhoto3);

		// Default background until Mix or ChoosePattern replaces it.
		imgMid.setImageResource(R.drawable.color_02);

		// them vao doi tuong Collage
		lsave.removeAllViews();
		// Views added later draw on top, so imgMid is the bottom layer and the second panel lies
		// under the first and third; imgMid must have no parent other than lsave here, since
		// addView rejects a view that already has one.
		lsave.addView(imgMid);
		lsave.addView(photoFrame2);
		lsave.addView(photoFrame1);
		lsave.addView(photoFrame3);
	}

	/**
	 * Sets the background to a random drawable; only iFrame affects the result.
	 */
	public void Mix(int iFrame, int iBkg) {
		// Gives a whole number from 0 up to iFrame - 1; with iFrame = 58, a random value of 0.5
		// gives 29, which selects color_30.
		int iF = (int) (Math.random() * iFrame);
		// iB is computed and logged, but nothing else reads it.
		int iB = (int) (Math.random() * iBkg);

		Log.d("MIX", iF + " " + iB);
		// Indexes 0–29 map to color_01–color_30 and 30–57 to pattern_01–pattern_28, so the call
		// Mix(58, 47) can reach every case.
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
		// An index of 58 or more, possible only when iFrame exceeds 58, leaves the background
		// unchanged.
		default:
			break;
		}
	}

	/**
	 * Maps palette ids to backgrounds: c1–c15 give color_01–color_15, p1–p15 give
	 * color_16–color_30, p16–p43 give pattern_01–pattern_28, and any other id changes nothing.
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
		default:

			break;

		}
	}

	/**
	 * Dispatches every click this activity registered in onCreate; the select and add branches
	 * keep exactly one panel's child enabled.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		// The save id selects the third panel the same way the photo_1 and photo2 ids select the
		// first two: it enables only that panel's view and plays the scale1 animation on it.
		case R.id.save:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(true);
			Animation animation3 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			photoFrame3.startAnimation(animation3);

			break;

		case R.id.photo_1:
			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			photoFrame1.startAnimation(animation);

			break;

		// Selects panel 1 and records it in isPhoto1 before opening the picker, because the crop
		// result arrives later and is routed only by that field.
		case R.id.add_photo_1:
			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			Intent i = new Intent(
					Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Aspect and output extras are put on the pick intent; the result is still copied and
			// cropped the same way whatever image comes back.
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);

			startActivityForResult(i, REQUEST_CODE_GALLERY);
			break;

		case R.id.photo2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			Animation animation2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			photoFrame2.startAnimation(animation2);
			break;

		case R.id.add_photo_2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent i2 = new Intent(
					Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i2.putExtra("aspectX", 3);
			i2.putExtra("aspectY", 4);
			i2.putExtra("outputX", 1200);
			i2.putExtra("outputY", 1800);

			startActivityForResult(i2, REQUEST_CODE_GALLERY);
			break;
			
			
		case R.id.txt_add_photo3:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent i3 = new Intent(
					Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i3.putExtra("aspectX", 3);
			i3.putExtra("aspectY", 4);
			i3.putExtra("outputX", 1200);
			i3.putExtra("outputY", 1800);

			startActivityForResult(i3, REQUEST_CODE_GALLERY);
			break;

		// The bitmap is captured on the UI thread from the laid-out collage; only saving and
		// sharing run in SaveThread, with share set to true.
		case R.id.share:
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, true).execute();
			
			break;
		case R.id.txt_mix_style_three:
			Mix(58, 47);
			break;
			
		// The style and frame panels are shown one at a time: showing one hides the other.
		case R.id.txt_style:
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

		default:
			break;
		}
	}
	
	/**
	 * Routes each result by request code through the pipeline gallery → temp file → crop → panel.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result returns here without reaching the super call at the end.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {
				// Copies the picked content into mFileTemp and closes both streams before
				// cropping, so the crop activity reads a complete file.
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
		// A camera result goes straight to cropping, since the crop reads mFileTemp directly.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// A missing image-path extra ends the result handling without changing any panel.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			if (isPhoto1 == 1) {
				// Decodes from mFileTemp, the same path startCropImage handed to the cropper, not
				// from the returned extra.
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto1);
				// Removing before adding keeps the single child at index 0 that onClick's
				// getChildAt(0) expects.
				photoFrame1.removeAllViews();
				photoFrame1.addView(v);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto2);
				photoFrame2.removeAllViews();
				photoFrame2.addView(v);
			}else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto3);
				photoFrame3.removeAllViews();
				photoFrame3.addView(v);
			}
			
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * Launches the cropper on the shared temp file; using REQUEST_CODE_CROP_IMAGE sends its result
	 * to the crop branch of onActivityResult.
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
	 * Copies in 1 KB chunks until read returns -1, writing only the bytes read, so a 2500-byte
	 * input is written as 1024, 1024 and 452. Neither stream is closed here; the caller closes
	 * them.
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
	 * Writes the bitmap as a JPEG at quality 100 into the ViMag folder and returns its path, or ""
	 * when any step throws; SaveThread treats "" as failure. It runs on SaveThread's background
	 * thread.
	 */
	public String savePhoto(Bitmap bmp) {
		String savedImagePath = "";

		File imageFileFolder = new File(
				Environment.getExternalStorageDirectory(), "ViMag");

		// The result is ignored: an existing folder is fine, and a folder that cannot be made
		// surfaces as an exception when the file is opened below.
		imageFileFolder.mkdir();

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

		File imageFileName = new File(imageFileFolder,
				date.toString() + ".jpg");

		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			scanPhoto(imageFileName.toString());
			// Set only after the write and the scan request succeed, so a partial failure still
			// returns "".
			savedImagePath = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return savedImagePath;
	}

	/**
	 * Pads values below 10 with one zero, so 7 gives "07"; values of 10 or more, such as 12 or a
	 * four-digit year, pass through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Holds the connection so the scanner callbacks can reach it; each scanPhoto call replaces it.
	 */
	MediaScannerConnection msConn;

	/**
	 * Connects to the media scanner, scans the file once connected, and disconnects when the scan
	 * completes. The callbacks read the msConn field, not a local, so they act on whichever
	 * connection was stored there last.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_19.this,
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
	 * The view must already be laid out: a width or height of 0 makes createBitmap throw. A 1080 ×
	 * 1080 collage at 4 bytes per pixel needs 4,665,600 bytes.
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
			// does not have background drawable, then draw a transparent
			// background on the canvas
			canvas.drawColor(Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}

	/**
	 * Saves a captured bitmap off the UI thread and then either shares it or reports the outcome
	 * in a toast; the constructor must run on the UI thread because it shows the dialog.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		/**
		 * Starts as "" and holds savePhoto's result, so the equals checks in onPostExecute never
		 * see null.
		 */
		private String linkSave = "";
		private boolean share;
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_19.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs on the background thread; linkSave is read only after this returns, in
			// onPostExecute on the UI thread.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismissed before branching, so the dialog closes whether the save succeeded or not.
			savingProcessing.dismiss();
			// A share chooser opens only when the save returned a path and share was requested;
			// an empty path shows an error toast, and every other case shows the saved toast.
			if (!linkSave.equals("") && share) {
				Intent sharingIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				// The attachment is a file Uri built from the saved path, and the chooser lets the
				// user pick the receiving app.
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_19.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(StyleThree01_19.this, "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
			}
		}
	}

}
