/*
 * Builds a three-photo collage screen: a square root layout holds a background image with three
 * CustomLayout frames stacked over it, each frame holding one SandboxView that starts with a demo
 * bitmap. The frames get point lists scaled to the square, and the buttons choose which frame is
 * active by leaving only that frame's child enabled. A gallery pick is copied into the temp file
 * mFileTemp and passed to CropImage, and the crop result is decoded from that file into the frame
 * recorded in isPhoto1, so both fields must hold their values between the pick and the crop
 * result. The background is replaced at random by Mix or by id in ChoosePattern. Sharing renders
 * the root layout to a bitmap, writes it as a JPEG on a background task, registers it with the
 * media scanner and opens a share chooser.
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
 * All buttons registered in onCreate share this one listener, and onClick tells them apart by view
 * id.
 */
public class StyleThree01_22 extends Activity implements View.OnClickListener {

	private ImageView imgFrame;

	/**
	 * Panels toggled by the style buttons in onClick.
	 */
	private RelativeLayout layoutStyle;
	private RelativeLayout layoutFrame;
	private TextView share;
	private TextView picOne;
	private TextView picTwo;
	private TextView addPhoto1;
	private TextView addPhoto2;
	private TextView save;
	private TextView txtCloseStyle;
	private TextView txtShowStyle;
	private TextView txtMix;

	/**
	 * Background image drawn beneath the three frames; Mix and ChoosePattern replace its drawable.
	 */
	private ImageView imgMid;
	/**
	 * Current bitmap of each frame; onCreate loads demo images and a crop result replaces the one
	 * chosen by isPhoto1.
	 */
	private Bitmap bPhoto1;
	private Bitmap bPhoto2;
	private Bitmap bPhoto3;
	private View vPhoto1;
	private View vPhoto2;
	private View vPhoto3;

	/**
	 * Each frame holds exactly one child, which onClick reaches as getChildAt(0), so any code that
	 * replaces it must remove the old child first.
	 */
	private FrameLayout frameOne, frameTwo, frameThree;

	/**
	 * Request codes that onActivityResult switches on to tell the gallery, camera and crop results
	 * apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Handoff file shared by the gallery copy, CropImage and the final decode in onActivityResult.
	 */
	private File mFileTemp;

	/**
	 * Root layout of the collage; it is the view rendered to a bitmap for sharing.
	 */
	private FrameLayout lsave;

	private int width, height;

	/**
	 * Both end up equal to the screen width, so the collage is a square.
	 */
	private int heights, widths;
	private int iStroke;
	private List<Point> pointsOne, pointsTwo, pointsThree;

	/**
	 * Frame targeted by the pending photo pick: 1, 2 or 3, set before the gallery opens and read
	 * when the crop result arrives; any other value leaves every frame unchanged.
	 */
	private int isPhoto1 = 1;

	private TextView addPhoto3;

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
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;
		// The cast needs the root's parent in the layout to be a LinearLayout, otherwise it throws
		// ClassCastException; the new size is set before the first layout pass.
		ViewGroup.LayoutParams paramsTitle = (ViewGroup.LayoutParams) lsave.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) paramsTitle;

		// Both factors reduce to 1, so on a 1080-pixel-wide screen heights and widths are both
		// 1080.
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
		// The temp file goes to the external storage root when it is mounted and to the app's
		// private files directory otherwise.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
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
		// Each corner is a fraction of the square cast down to an int; with a side of 1080 this
		// list is (21,21), (216,21), (432,540), (216,1058), (21,1058), (21,21), (216,21), the last
		// two repeating the first two.
		pointsOne = new ArrayList<Point>();
		pointsOne.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		pointsOne.add(new Point((int) (widths * 0.2f), (int) (heights * 0.02f)));
		pointsOne.add(new Point((int) (widths * 0.4f), (int) (heights * 0.5f)));
		pointsOne.add(new Point((int) (widths * 0.2f), (int) (heights * 0.98f)));
		pointsOne.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
		pointsOne.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		pointsOne.add(new Point((int) (widths * 0.2f), (int) (heights * 0.02f)));

		// Frame one and frame three both start from demo_one.
		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// The point list is passed to CustomLayout together with -1 and 0.
		frameOne = new CustomLayout(this, pointsOne, -1, 0);
		frameOne.addView(vPhoto1);

		// With a side of 1080 this gives (237,21), (453,529), (1058,648), (1058,21), (237,21),
		// (453,540).
		pointsTwo = new ArrayList<Point>();
		pointsTwo.add(new Point((int) (widths * 0.22f), (int) (heights * 0.02f)));
		pointsTwo.add(new Point((int) (widths * 0.42f), (int) (heights * 0.49f)));
		pointsTwo.add(new Point((int) (widths * 0.98f), (int) (heights * 0.6f)));
		pointsTwo.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		pointsTwo.add(new Point((int) (widths * 0.22f), (int) (heights * 0.02f)));
		pointsTwo.add(new Point((int) (widths * 0.42f), (int) (heights * 0.5f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frameTwo = new CustomLayout(this, pointsTwo, -1, 0);
		frameTwo.addView(vPhoto2);

		// The x factors here are doubles and the y factors floats; both are truncated, so a side
		// of 1080 gives (237,1058), (453,550), (1058,669), (1058,1058).
		pointsThree = new ArrayList<Point>();
		pointsThree.add(new Point((int) (widths * 0.22), (int) (0.98f * heights)));
		pointsThree.add(new Point((int) (widths * 0.42), (int) (0.51f * heights)));
		pointsThree.add(new Point((int) (widths * 0.98), (int) (0.62f * heights)));
		pointsThree.add(new Point((int) (widths * 0.98), (int) (0.98f * heights)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frameThree = new CustomLayout(this, pointsThree, -1, 0);
		frameThree.addView(vPhoto3);
		imgMid.setImageResource(R.drawable.color_02);
		// The children are cleared first so imgMid can be added again, since addView throws if the
		// view still has a parent; this works when imgMid sits directly in lsave.
		lsave.removeAllViews();
		lsave.addView(imgMid);

		// Later children draw on top, so the stacking from bottom to top is background, frame two,
		// frame one, frame three.
		lsave.addView(frameTwo);

		lsave.addView(frameOne);
		lsave.addView(frameThree);

	}

	/**
	 * Picks a background index uniformly in [0, iFrame-1]; indices 0 to 29 map to color_01 to
	 * color_30 and 30 to 57 to pattern_01 to pattern_28.
	 */
	public void Mix(int iFrame, int iBkg) {
		// Math.random() is in [0,1), so with iFrame 58 a draw of 0.6 gives 34.8, cast to 34, which
		// selects pattern_05.
		int iF = (int) (Math.random() * iFrame);
		// iB falls in [0, iBkg-1] and is only written to the log.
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
		// Reached only when iFrame exceeds 58; the current background is then kept.
		default:
			break;
		}

	}

	/**
	 * Maps c1 to c15 onto color_01 to color_15, p1 to p15 onto color_16 to color_30, and p16 to
	 * p43 onto pattern_01 to pattern_28, the same 58 images Mix chooses from; any other id keeps
	 * the current background.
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

	@Override
	public void onClick(View arg0) {
		Intent i;
		Bitmap bitsh;
		Animation animation;
		// Each selection case leaves only one frame's child enabled, which relies on every frame
		// holding a child at index 0.
		switch (arg0.getId()) {
		// The save id selects the third frame: only its child is enabled and the frame plays the
		// scale1 animation.
		case R.id.save:
			frameOne.getChildAt(0).setEnabled(false);
			frameTwo.getChildAt(0).setEnabled(false);
			frameThree.getChildAt(0).setEnabled(true);
			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frameThree.startAnimation(animation);
			break;
		// Selects frame one without opening the gallery.
		case R.id.photo_1:
			frameOne.getChildAt(0).setEnabled(true);
			frameTwo.getChildAt(0).setEnabled(false);
			frameThree.getChildAt(0).setEnabled(false);
			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frameOne.startAnimation(animation);
			break;
		// Enables frame one and records it in isPhoto1 before the pick, because the crop result
		// later uses that field to decide which frame gets the image.
		case R.id.add_photo_1:
			frameOne.getChildAt(0).setEnabled(true);
			frameTwo.getChildAt(0).setEnabled(false);
			frameThree.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo2:
			frameOne.getChildAt(0).setEnabled(false);
			frameTwo.getChildAt(0).setEnabled(true);
			frameThree.getChildAt(0).setEnabled(false);
			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frameTwo.startAnimation(animation);
			break;
		case R.id.add_photo_2:
			frameOne.getChildAt(0).setEnabled(false);
			frameTwo.getChildAt(0).setEnabled(true);
			frameThree.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			frameOne.getChildAt(0).setEnabled(false);
			frameTwo.getChildAt(0).setEnabled(false);
			frameThree.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);
			break;
		// The root must already be laid out, since a zero width or height makes the bitmap
		// creation throw; the save task is told to share the file afterwards.
		case R.id.share:
			bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, true).execute();
			break;
		case R.id.txt_mix_style_three:
			// 58 matches the 58 cases in Mix, so every draw lands on an image.
			Mix(58, 47);
			break;
		// Showing the style panel hides the frame panel, so at most one of them is shown by these
		// buttons.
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Canceled or failed results return at once, leaving the frames and isPhoto1 as they were,
		// and super is not called for them.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		// Goes straight to cropping whatever mFileTemp already holds.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;

		case REQUEST_CODE_GALLERY:
			try {
				// The picked content is copied into mFileTemp so CropImage can work on a plain
				// file path; if any step throws, the error is logged and no crop starts.
				InputStream inputStream = getContentResolver().openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {
				try {
					Log.e("<>", "Error while creating temp file", e);
				} catch (Exception e1) {
					Log.e("<>", "Error while creating temp file", e1);
				}
			}
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// The path is only checked for null; the bitmap itself is read from mFileTemp, the
			// same path handed to CropImage.
			String path = data.getStringExtra("image-path");

			if (path == null) {
				return;
			}
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto1);
				// Removing the old child before adding the new one keeps each frame at exactly one
				// child, which onClick's getChildAt(0) depends on.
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
	 * Sends the temp file's path to CropImage as image-path with scale on and both aspect values
	 * 0; its result returns through REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in 1024-byte chunks until read returns -1, so a 2500-byte stream takes three reads of
	 * 1024, 1024 and 452 bytes; an empty stream writes nothing, and neither stream is closed here,
	 * which is left to the caller.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Writes the bitmap as a JPEG into the ViMag folder under the external storage root and
	 * returns the file's path, or an empty string when writing throws.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "ViMag");

		// The result of mkdir is ignored; a folder that already exists is simply reused.
		imageFileFolder.mkdir();
		FileOutputStream out = null;
		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name. Two saves within the same second share one, and the later
		// replaces the earlier.
		String date = fromInt(c.get(Calendar.MONTH)) + fromInt(c.get(Calendar.DAY_OF_MONTH)) + fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY)) + fromInt(c.get(Calendar.MINUTE)) + fromInt(c.get(Calendar.SECOND));

		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");

		try {
			out = new FileOutputStream(imageFileName);
			// Quality 100 is the highest JPEG setting.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The scan runs only after the file is flushed and closed, so the scanner reads the
			// complete file.
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// SaveThread treats this empty string as the failure signal.
		return "";
	}

	/**
	 * Kept in a field because the anonymous callback below must reach the connection it belongs
	 * to.
	 */
	MediaScannerConnection msConn;

	/**
	 * Pads values below 10 with one leading zero, so 7 becomes "07" while 12 and four-digit years
	 * stay as they are.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * The connection opens asynchronously: the file is scanned once it connects, and the
	 * connection is closed when that scan completes.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_22.this, new MediaScannerConnection.MediaScannerConnectionClient() {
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
	 * The result has the view's pixel size; for the collage root on a 1080-pixel screen that is
	 * 1080 by 1080 at four bytes per pixel, about 4.7 MB.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null) {
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		} else {
			// does not have background drawable, then fill the canvas
			// with transparent
			canvas.drawColor(Color.TRANSPARENT);
		}
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}

	/**
	 * Activity-level dialog created and shown by the SaveThread constructor and dismissed in
	 * onPostExecute.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Runs savePhoto off the main thread, then reports the outcome or opens a share chooser on the
	 * main thread.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		/**
		 * Starts empty so that onPostExecute reads an unchanged or empty value as a failed save.
		 */
		private String linkSave = "";
		Bitmap bitmap;
		private boolean share;

		/**
		 * The dialog is shown here, so the task must be constructed on the UI thread, as onClick
		 * does.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {

			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_22.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Only the file write runs on the worker thread; all UI work stays in the constructor
			// and onPostExecute.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			// The dialog is dismissed before any toast or chooser appears, on success and on
			// failure alike.
			savingProcessing.dismiss();
			// An empty path means the save failed and an error toast is shown; otherwise the
			// saved toast is shown when sharing was not requested.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_22.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (!share) {

				Toast.makeText(StyleThree01_22.this, "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
			} else {
				// Sends the saved file as an image stream with a fixed subject and body text,
				// wrapped in a chooser titled "Share via".
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				// The file URI is built from the path savePhoto returned, which is known to be
				// non-empty in this branch.
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));

			}
		}

	}
}
