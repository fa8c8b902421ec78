/*
 * Builds a collage Activity: a square canvas as wide as the screen, holding a background image
 * under three photo views, each wrapped in a CustomLayout built from its own list of points. A
 * photo is picked from the gallery, copied into one shared temp file, sent to a crop screen, then
 * decoded into the slot that isPhoto1 names. The background is changed from a list of 58
 * drawables, either by id through ChoosePattern or at random through Mix. Share draws the canvas
 * to a bitmap, writes it as a JPEG on a background task, registers it with the media scanner and
 * opens a share chooser. Every handler relies on the fields that onCreate fills.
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

public class StyleThree01_10 extends Activity implements View.OnClickListener {

	/**
	 * Labels that act as buttons; onCreate gives each of them this Activity as click listener and
	 * the asset font.
	 */
	private TextView save, addPhoto1, addPhoto2, picOne, picTwo, share,
			addPhoto3, txtCloseStyle, txtShowStyle , txtMix;
	private ImageView imgFrame;
	private ImageView imgMid;
	private RelativeLayout layoutFrame, layoutStyle;

	/**
	 * frameLayout1 to frameLayout3 each hold exactly one photo view as child 0, which onClick
	 * reaches through getChildAt(0); lsave is the canvas that gets captured for sharing.
	 */
	private FrameLayout frameLayout1, frameLayout2, frameLayout3,
			lsave;

	/**
	 * height and width are the screen size in pixels; heights and widths are the canvas size, both
	 * equal to the screen width.
	 */
	private int height, width, heights, widths;
	private View vPhoto1, vPhoto2, vPhoto3;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * Corner points for the three CustomLayouts, in canvas pixels, taken as fractions of widths
	 * and heights.
	 */
	private List<Point> framePoints1, framePoints2, framePoints3;
	
	/**
	 * Slot (1, 2 or 3) that the next cropped photo goes into; set just before the gallery is
	 * opened and read when the crop result comes back.
	 */
	private int isPhoto1 = 1;
	ProgressDialog savingProcessing;
	/**
	 * One temp file shared by all three slots, so each pick overwrites the last one; the slot
	 * comes only from isPhoto1.
	 */
	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	MediaScannerConnection msConn;
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * widths / 38, e.g. 1080 / 38 = 28 in integer division.
	 */
	private int iStroke;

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
		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);

		// Measure screen size
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		// Store screen height and width in a local private variable
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		// The cast needs lsave's parent to be a LinearLayout; any other parent type throws
		// ClassCastException here.
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		
		// Both sides equal the screen width, so the canvas is square; on a 1080 px wide screen it
		// is 1080 x 1080.
		heights = width * 12 / 12;
		widths = width*5/5;
		 iStroke = widths / 38;
		castLayoutParamsTitle.width = widths ;
		castLayoutParamsTitle.height = heights ;
		
		// Uses external storage when it is mounted and falls back to the app's private files
		// directory otherwise, so a temp file path always exists.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		
		
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// font.ttf is kept in the assets folder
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
		// Fractions become pixels by truncation: on a 1080 px canvas, 0.02f gives 21 and 0.94f
		// gives 1015.
		framePoints1 = new ArrayList<Point>();
		framePoints1.add(new Point((int) (0.02f * widths),
				(int) (0.02f * heights)));
		framePoints1.add(new Point((int) (0.94f * widths),
				(int) (0.02f * heights)));
		framePoints1.add(new Point((int) (0.02f * widths),
				(int) (0.5f * heights)));
		framePoints1.add(new Point((int) (0.02f * widths),
				(int) (0.02f * heights)));
		framePoints1.add(new Point((int) (0.94f * widths),
				(int) (0.02f * heights)));
		// Demo images fill every slot until the user picks real photos; slots 1 and 3 start from
		// the same drawable.
		bPhoto1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(StyleThree01_10.this, bPhoto1);
		frameLayout1 = new CustomLayout(StyleThree01_10.this, framePoints1, -1, 0);
		frameLayout1.addView(vPhoto1);

		framePoints2 = new ArrayList<Point>();
		framePoints2.add(new Point((int) (0.98f * widths),
				(int) (0.42f * heights)));
		framePoints2.add(new Point((int) (0.98f * widths),
				(int) (0.02f * heights)));
		framePoints2.add(new Point((int) (0.02f * widths),
				(int) (0.52f * heights)));
		framePoints2.add(new Point((int) ((0.02f * widths)),
				(int) (0.98f * heights)));
		framePoints2.add(new Point((int) ((0.5f * widths)),
				(int) (0.98f * heights)));
		bPhoto2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(StyleThree01_10.this, bPhoto2);
		frameLayout2 = new CustomLayout(StyleThree01_10.this, framePoints2,
				-1, 0);
		frameLayout2.addView(vPhoto2);

		framePoints3 = new ArrayList<Point>();
		framePoints3.add(new Point((int) (widths * 0.98), (int) (0.44f * heights)));
		framePoints3.add(new Point((int) (widths * 0.98), (int) (0.98f * heights)));
		framePoints3.add(new Point((int) (widths * 0.52), (int) (0.98f * heights)));
		framePoints3.add(new Point((int) (widths * 0.98), (int) (0.44f * heights)));
		framePoints3.add(new Point((int) (widths * 0.98), (int) (0.98f * heights)));
		bPhoto3 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(StyleThree01_10.this, bPhoto3);
		frameLayout3 = new CustomLayout(StyleThree01_10.this, framePoints3,
				-1, 0);
		frameLayout3.addView(vPhoto3);
		
		// Removing all children first leaves lsave with exactly these views in this order; later
		// children draw on top, so frameLayout3 is topmost and frameLayout2 lies under
		// frameLayout1, all over the background.
		imgMid.setImageResource(R.drawable.color_02);
		lsave.removeAllViews();
		lsave.addView(imgMid);
		
		lsave.addView(frameLayout2);
		lsave.addView(frameLayout1);
		
		lsave.addView(frameLayout3);
	}

	/**
	 * Chooses a random background: iF is a whole number from 0 to iFrame - 1, so Mix(58, 47) gives
	 * 0 to 57, which matches the cases below one to one. A random value of 0.5 gives 29 and
	 * color_30. Cases 0 to 29 map to color_01 to color_30, and 30 to 57 map to pattern_01 to
	 * pattern_28. iB is only written to the log.
	 */
	public void Mix(int iFrame, int iBkg) {
		int iF = (int) (Math.random() * iFrame);
		int iB = (int) (Math.random() * iBkg);

		Log.d("MIX", "" + iF + " " + iB);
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
	 * Maps a clicked swatch id to a background from the same 58 drawables as Mix: c1 to c15 give
	 * color_01 to color_15, p1 to p15 give color_16 to color_30, and p16 to p43 give pattern_01 to
	 * pattern_28. Unknown ids leave the background as it is.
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
		// In the photo branches only one of the three photo views is left enabled, which marks it
		// as the one the user is working on.
		switch (arg0.getId()) {
		

		// The save button does not write a file: it enables the third photo view and plays the
		// scale animation on its frame, like photo_1 and photo2 do for the other two.
		case R.id.save:
			frameLayout1.getChildAt(0).setEnabled(false);
			frameLayout2.getChildAt(0).setEnabled(false);
			frameLayout3.getChildAt(0).setEnabled(true);
			
			Animation animation3 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			frameLayout3.startAnimation(animation3);
			break;
		case R.id.photo_1:
			frameLayout1.getChildAt(0).setEnabled(true);
			frameLayout2.getChildAt(0).setEnabled(false);
			frameLayout3.getChildAt(0).setEnabled(false);
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			frameLayout1.startAnimation(animation);
			break;
		case R.id.add_photo_1:
			frameLayout1.getChildAt(0).setEnabled(true);
			frameLayout2.getChildAt(0).setEnabled(false);
			frameLayout3.getChildAt(0).setEnabled(false);
			// isPhoto1 has to be set before the picker starts, because onActivityResult reads it
			// only when the crop result comes back.
			isPhoto1 = 1;

			Intent i = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			// These extras go with the pick request only; the crop step later builds its own
			// intent with its own extras.
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);

			break;
		case R.id.photo2:
			frameLayout1.getChildAt(0).setEnabled(false);
			frameLayout2.getChildAt(0).setEnabled(true);
			frameLayout3.getChildAt(0).setEnabled(false);
			Animation animation2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			frameLayout2.startAnimation(animation2);
			break;
		case R.id.add_photo_2:
			frameLayout1.getChildAt(0).setEnabled(false);
			frameLayout2.getChildAt(0).setEnabled(true);
			frameLayout3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;

			Intent i2 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			i2.putExtra("aspectX", 3);
			i2.putExtra("aspectY", 4);
			i2.putExtra("outputX", 1200);
			i2.putExtra("outputY", 1800);
			startActivityForResult(i2, REQUEST_CODE_GALLERY);
			break;
		
		case R.id.txt_add_photo3:
			frameLayout1.getChildAt(0).setEnabled(false);
			frameLayout2.getChildAt(0).setEnabled(false);
			frameLayout3.getChildAt(0).setEnabled(true);
			isPhoto1 =3;
			
			Intent i3 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i3.putExtra("aspectX", 3);
			i3.putExtra("aspectY", 4);
			i3.putExtra("outputX", 1200);
			i3.putExtra("outputY", 1800);
			startActivityForResult(i3, REQUEST_CODE_GALLERY);
			
			break;
		case R.id.share:
			// The capture is taken on the UI thread at the view's current size, and the background
			// task only does the file work.
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, true).execute();
			break;
		case R.id.txt_mix_style_three:
			// Passes 58 to match the 58 cases in Mix.
			Mix(58, 47);
			break;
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
		}
	}

	/**
	 * Any result other than RESULT_OK, including a cancelled pick, returns at once, leaving both
	 * the temp file and the slots as they were.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {
				// Copies the picked content URI into mFileTemp so the cropper gets a plain file
				// path. A null data intent or a failed stream ends up in the catch and is only
				// logged, so no crop is started.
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

			// The crop result needs the "image-path" extra only as a success marker; the image
			// itself is read back from mFileTemp, the same path that startCropImage handed to the
			// cropper.
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(this.getBaseContext(), bPhoto1);
				// removeAllViews before addView keeps one child per frame, so getChildAt(0) in
				// onClick always finds the new photo view.
				frameLayout1.removeAllViews();
				frameLayout1.addView(v);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(this.getBaseContext(), bPhoto2);
				frameLayout2.removeAllViews();
				frameLayout2.addView(v);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(this.getBaseContext(), bPhoto3);
				frameLayout3.removeAllViews();
				frameLayout3.addView(v);
			}

			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens the crop screen on the temp file; its result comes back to onActivityResult under
	 * REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {
		Intent intent = new Intent(StyleThree01_10.this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read. A
	 * 2500-byte stream is written as 1024, 1024 and 452. Neither stream is closed here; the caller
	 * does that.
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
	 * Writes a bitmap off the UI thread. The constructor runs on the calling thread and shows the
	 * Activity-wide progress dialog, doInBackground calls savePhoto, and onPostExecute runs back
	 * on the UI thread to dismiss the dialog and report the result.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		/**
		 * Starts as "" and savePhoto returns "" on failure, so the equals check in onPostExecute
		 * never meets null.
		 */
		private String linkSave = "";
		private boolean share;

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_10.this);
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
			// An empty path means the write failed; otherwise the share flag chooses between the
			// chooser and a plain toast.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_10.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				// Attaches the saved JPEG as a file URI built from the path that savePhoto
				// returned.
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else {
				Toast.makeText(StyleThree01_10.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * Writes the bitmap as a JPEG at quality 100 into a folder under external storage and returns
	 * its absolute path, or "" if any step throws. mkdir's result is not checked, so a folder that
	 * already exists is fine.
	 */
	public String savePhoto(Bitmap bmp) {

		File storageDir = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		storageDir.mkdir();

		File imageFileName = null;
		String imageFileFolder = null;

		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		String date = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));

		// Month index 2 and day 7 start the name with "0207", followed by the four-digit year,
		// then hour, minute and second and ".jpg".
		imageFileName = new File(storageDir, date.toString() + ".jpg");
		imageFileFolder = imageFileName.toString();
		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The scan is requested only after the stream is flushed and closed, so the scanner
			// sees the finished file.
			scanPhoto(imageFileName.toString());

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		return imageFileFolder;
	}

	/**
	 * Pads values below 10 to two digits: 7 gives "07", while 12 stays "12".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Adds the file to the media store in order: connect, then scan once connected, then
	 * disconnect when the scan completes. msConn is assigned before connect because both callbacks
	 * use the field. A null MIME type lets the scanner infer it from the extension.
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
	 * Renders a view into a new bitmap at its current laid-out size. Bitmap.createBitmap throws
	 * for a width or height of 0, so the view must already be measured. With ARGB_8888 a 1080 x
	 * 1080 canvas takes 1080 * 1080 * 4 = 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		// The background is painted first, then view.draw paints the view's own content over it,
		// which keeps the same stacking as on screen.
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}
}
