/*
 * Builds a square collage of three photos laid over a background image, lets the user replace each
 * photo from the gallery, and saves or shares the result. onCreate stacks imgMid under three
 * polygon frames (f2, f1, f3), each holding one photo view at child index 0. A gallery pick is
 * copied into the shared temp file mFileTemp, sent to the crop activity, then decoded from that
 * same file into the frame named by isPhoto1. Mix and ChoosePattern only swap imgMid's drawable.
 * Sharing renders lsave to a bitmap and hands it to SaveThread, which writes a JPEG, requests a
 * media scan and opens a share chooser.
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
 * Acts as the click listener for its own buttons; every handler reads fields that onCreate sets,
 * so onCreate must run first.
 */
public class StyleThree01_25 extends Activity implements View.OnClickListener {
	private int iStroke;
	/**
	 * One temp file is shared by the gallery copy, the crop step and the decode in
	 * onActivityResult; each pick overwrites it, so only the latest pick survives.
	 */
	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Request codes passed to startActivityForResult; onActivityResult dispatches on them.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	private TextView picOne;
	private TextView picTwo;
	/**
	 * Square container whose pixels become the saved image; its children in draw order are imgMid,
	 * f2, f1, f3.
	 */
	private FrameLayout lsave;
	private ImageView imgFrame;
	private ImageView imgMid;
	private TextView save;
	private TextView share;
	private TextView addPhoto1;
	private TextView addPhoto2;
	private int width;
	private int height;
	/**
	 * Corner lists of the three photo regions in lsave pixels; l and l2 repeat their first two
	 * points as points five and six, while l3 repeats only its first.
	 */
	private List<Point> l;
	private List<Point> l2;
	/**
	 * Current source bitmaps; onActivityResult replaces them with decoded picks.
	 */
	private Bitmap bPhoto1;
	private Bitmap bPhoto2;
	/**
	 * Each frame holds exactly one child at index 0, the photo view; onClick toggles that child's
	 * enabled state and onActivityResult replaces it.
	 */
	private FrameLayout f1;
	private FrameLayout f2;
	private View vPhoto1;
	private View vPhoto2;
	/**
	 * Side lengths of lsave; both equal the screen width, so the collage is square.
	 */
	private int heights;
	private int widths;
	// number (1, 2 or 3) of the photo that receives the picked image
	private int isPhoto1 = 1;

	private View vPhoto3;
	private List<Point> l3;
	private FrameLayout f3;
	private Bitmap bPhoto3;
	private RelativeLayout layoutFrame;
	private RelativeLayout layoutStyle;
	private TextView txtCloseStyle;
	private TextView txtShowStyle;
	private TextView addPhoto3;
	private TextView txtMix;

	/**
	 * Builds the collage once: finds and wires the views, sizes lsave, picks the temp file
	 * location, applies the font, then builds three frames from fractional corner points and
	 * stacks them over imgMid.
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

		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);

		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);
		// get width, height of screen
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// The cast requires lsave's parent to be a LinearLayout; any other parent type makes it
		// throw ClassCastException.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;

		// Multiplying by 12/12 and 5/5 in integer math leaves width unchanged, so a
		// 1080-pixel-wide screen gives a 1080 by 1080 canvas whatever the screen height.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		// Integer division truncates: 1080 / 38 = 28.
		iStroke = widths/38;

		// set param of parent object
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// External storage is used when mounted, otherwise the app's private files directory; the
		// file name is the same either way.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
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

		// draw default
		l = new ArrayList<Point>();
		// point 1
		l.add(new Point((int) (widths*0.02f), (int) (heights*0.02f)));
		// point2
		l.add(new Point((int) (widths*0.49f), (int) (heights*0.02f)));
		// point3
		l.add(new Point((int) (widths*0.49f), (int) (heights*0.39f)));
		// point4
		l.add(new Point((int) (widths*0.02f), (int) (heights*0.39f)));
		// point5
		l.add(new Point((int) (widths*0.02f), (int) (heights*0.02f)));
		// point6
		l.add(new Point((int) (widths*0.49f), (int) (heights*0.02f)));

		// With widths and heights of 1080, the int casts above truncate 0.02, 0.49 and 0.39 to 21,
		// 529 and 421, so photo 1's region spans x 21..529 and y 21..421.
		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		// Photo 1 shows the bundled demo_one image until a pick replaces it in onActivityResult.
		vPhoto1 = new SandboxView(this, bPhoto1);

		f1 = new CustomLayout(this, l, Color.WHITE, 0);
		f1.addView(vPhoto1);

		// Photo 2 is the top-right region; at 1080 pixels 0.51 and 0.98 give 550 and 1058, and it
		// runs down to y 529, below photo 1's 421.
		l2 = new ArrayList<Point>();
		// point 1
		l2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.02f)));
		// point2
		l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		// point3
		l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.49f)));
		// point4
		l2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.49f)));
		// point5
		l2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.02f)));
		// point6
		l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, l2, Color.WHITE, 0);
		f2.addView(vPhoto2);

		// Photo 3 is the lower region, y 550..1058 at 1080 pixels; its x values multiply as
		// doubles, and its sixth point sits at 0.498 of the width (537) instead of repeating the
		// second point.
		l3 = new ArrayList<Point>();
		// point 1
		l3.add(new Point((int) (widths * 0.02), (int) (0.51f * heights)));
		// point2
		l3.add(new Point((int) (widths * 0.78), (int) (0.51f * heights)));
		// point3
		l3.add(new Point((int) (widths * 0.78), (int) (0.98f * heights)));
		// point4
		l3.add(new Point((int) (widths * 0.02), (int) (0.98f * heights)));
		// point5
		l3.add(new Point((int) (widths * 0.02), (int) (0.51f * heights)));
		// point6
		l3.add(new Point((int) (widths * 0.498), (int) (0.51f * heights)));

		// Reuses demo_one, so photos 1 and 3 start with the same image.
		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);

		f3 = new CustomLayout(this, l3, Color.WHITE, 0);
		f3.addView(vPhoto3);

		imgMid.setImageResource(R.drawable.color_02);
		// If imgMid sits in lsave in the layout, removeAllViews detaches it first, which addView
		// needs because it rejects a child that already has a parent.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		// Later children draw on top in a FrameLayout, so where regions overlap f3 covers f1, f1
		// covers f2, and all cover imgMid.
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
	}

	/**
	 * Replaces the background with a randomly chosen color or pattern drawable; iFrame bounds the
	 * random index and both indices are written to the log under the tag MIX.
	 */
	public void Mix(int iFrame, int iBkg) {
		// Math.random returns a value in [0,1), so the cast truncates to 0..iFrame-1; for example
		// 0.6 * 58 = 34.8 gives 34, which selects pattern_05.
		int iF = (int) ((Math.random()) * iFrame);
		int iB = (int) ((Math.random()) * iBkg);
		Log.d("MIX", iF + " " + iB);
		// Indices 0..29 map to color_01..color_30 and 30..57 to pattern_01..pattern_28; with
		// iFrame 58 every index hits a case, while a larger iFrame could reach default and leave
		// the background as it was.
		switch (iF) {
		case 0:
			imgMid.setImageResource((R.drawable.color_01));
			break;
		case 1:
			imgMid.setImageResource((R.drawable.color_02));
			break;
		case 2:
			imgMid.setImageResource((R.drawable.color_03));
			break;
		case 3:
			imgMid.setImageResource((R.drawable.color_04));
			break;
		case 4:
			imgMid.setImageResource((R.drawable.color_05));
			break;
		case 5:
			imgMid.setImageResource((R.drawable.color_06));
			break;
		case 6:
			imgMid.setImageResource((R.drawable.color_07));
			break;
		case 7:
			imgMid.setImageResource((R.drawable.color_08));
			break;
		case 8:
			imgMid.setImageResource((R.drawable.color_09));
			break;
		case 9:
			imgMid.setImageResource((R.drawable.color_10));
			break;
		case 10:
			imgMid.setImageResource((R.drawable.color_11));
			break;
		case 11:
			imgMid.setImageResource((R.drawable.color_12));
			break;
		case 12:
			imgMid.setImageResource((R.drawable.color_13));
			break;
		case 13:
			imgMid.setImageResource((R.drawable.color_14));
			break;
		case 14:
			imgMid.setImageResource((R.drawable.color_15));
			break;
		case 15:
			imgMid.setImageResource((R.drawable.color_16));
			break;
		case 16:
			imgMid.setImageResource((R.drawable.color_17));
			break;
		case 17:
			imgMid.setImageResource((R.drawable.color_18));
			break;
		case 18:
			imgMid.setImageResource((R.drawable.color_19));
			break;
		case 19:
			imgMid.setImageResource((R.drawable.color_20));
			break;
		case 20:
			imgMid.setImageResource((R.drawable.color_21));
			break;
		case 21:
			imgMid.setImageResource((R.drawable.color_22));
			break;
		case 22:
			imgMid.setImageResource((R.drawable.color_23));
			break;
		case 23:
			imgMid.setImageResource((R.drawable.color_24));
			break;
		case 24:
			imgMid.setImageResource((R.drawable.color_25));
			break;
		case 25:
			imgMid.setImageResource((R.drawable.color_26));
			break;
		case 26:
			imgMid.setImageResource((R.drawable.color_27));
			break;
		case 27:
			imgMid.setImageResource((R.drawable.color_28));
			break;
		case 28:
			imgMid.setImageResource((R.drawable.color_29));
			break;
		case 29:
			imgMid.setImageResource((R.drawable.color_30));
			break;
		case 30:
			imgMid.setImageResource((R.drawable.pattern_01));
			break;
		case 31:
			imgMid.setImageResource((R.drawable.pattern_02));
			break;
		case 32:
			imgMid.setImageResource((R.drawable.pattern_03));
			break;
		case 33:
			imgMid.setImageResource((R.drawable.pattern_04));
			break;
		case 34:
			imgMid.setImageResource((R.drawable.pattern_05));
			break;
		case 35:
			imgMid.setImageResource((R.drawable.pattern_06));
			break;
		case 36:
			imgMid.setImageResource((R.drawable.pattern_07));
			break;
		case 37:
			imgMid.setImageResource((R.drawable.pattern_08));
			break;
		case 38:
			imgMid.setImageResource((R.drawable.pattern_09));
			break;
		case 39:
			imgMid.setImageResource((R.drawable.pattern_10));
			break;
		case 40:
			imgMid.setImageResource((R.drawable.pattern_11));
			break;
		case 41:
			imgMid.setImageResource((R.drawable.pattern_12));
			break;
		case 42:
			imgMid.setImageResource((R.drawable.pattern_13));
			break;
		case 43:
			imgMid.setImageResource((R.drawable.pattern_14));
			break;
		case 44:
			imgMid.setImageResource((R.drawable.pattern_15));
			break;
		case 45:
			imgMid.setImageResource((R.drawable.pattern_16));
			break;
		case 46:
			imgMid.setImageResource((R.drawable.pattern_17));
			break;
		case 47:
			imgMid.setImageResource((R.drawable.pattern_18));
			break;
		case 48:
			imgMid.setImageResource((R.drawable.pattern_19));
			break;
		case 49:
			imgMid.setImageResource((R.drawable.pattern_20));
			break;
		case 50:
			imgMid.setImageResource((R.drawable.pattern_21));
			break;
		case 51:
			imgMid.setImageResource((R.drawable.pattern_22));
			break;
		case 52:
			imgMid.setImageResource((R.drawable.pattern_23));
			break;
		case 53:
			imgMid.setImageResource((R.drawable.pattern_24));
			break;
		case 54:
			imgMid.setImageResource((R.drawable.pattern_25));
			break;
		case 55:
			imgMid.setImageResource((R.drawable.pattern_26));
			break;
		case 56:
			imgMid.setImageResource((R.drawable.pattern_27));
			break;
		case 57:
			imgMid.setImageResource((R.drawable.pattern_28));
			break;
		default:
			break;
		}
	}

	/**
	 * Sets the background from the tapped view's id: c1..c15 give color_01..color_15, p1..p15 give
	 * color_16..color_30, and p16..p43 give pattern_01..pattern_28; any other id leaves it
	 * unchanged.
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
	public void onClick(View v) {
		switch (v.getId()) {
		// The save button selects photo 3 the same way photo_1 and photo2 select photos 1 and 2:
		// only that frame's view is enabled and scale1 plays on its frame. Nothing is written to
		// storage here.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			Animation a3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(a3);
			break;
		case R.id.photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			Animation a = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(a);
			break;
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// isPhoto1 has to be set before the pick starts, because it is read only when the crop
			// result returns, to choose which frame receives the image.
			isPhoto1 = 1;
			Intent intentLibrary = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras ride on the pick intent; the crop step in startCropImage sets its own
			// options.
			intentLibrary.putExtra("aspectX", 3);
			intentLibrary.putExtra("aspectY", 4);
			intentLibrary.putExtra("outputX", 1200);
			intentLibrary.putExtra("outputY", 1800);
			startActivityForResult(intentLibrary, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			Animation a2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(a2);
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent intentLibrary2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intentLibrary2.putExtra("aspectX", 3);
			intentLibrary2.putExtra("aspectY", 4);
			intentLibrary2.putExtra("outputX", 1200);
			intentLibrary2.putExtra("outputY", 1800);
			startActivityForResult(intentLibrary2, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent intentLibrary3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intentLibrary3.putExtra("aspectX", 3);
			intentLibrary3.putExtra("aspectY", 4);
			intentLibrary3.putExtra("outputX", 1200);
			intentLibrary3.putExtra("outputY", 1800);
			startActivityForResult(intentLibrary3, REQUEST_CODE_GALLERY);
			break;
		case R.id.share:
			// Captures lsave as it currently looks on screen, then saves and shares it off the UI
			// thread.
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, true).execute();
			break;
		case R.id.txt_mix_style_three:
			// 58 covers every case in Mix; 47 only affects the second, logged index.
			Mix(58, 47);
			break;
		case R.id.txt_style:
			// Showing either panel hides the other, so after txt_style or txt_frame at most one of
			// layoutStyle and layoutFrame is visible.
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
		// Cancelled or failed results return here, before the super call at the end.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_TAKE_PICTURE:
			// Expects the photo already in mFileTemp and goes straight to cropping.
			startCropImage();
			break;
		case REQUEST_CODE_GALLERY:
			// Copying into mFileTemp gives the crop activity a file path to work on. If opening or
			// copying throws, the error is logged and cropping never starts, so the frame keeps
			// its current image.
			try {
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
		case REQUEST_CODE_CROP_IMAGE:
			// The returned path is only checked for null; the bitmap itself is decoded from
			// mFileTemp.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			// Each branch replaces the frame's single child, keeping child 0 as the photo view
			// that onClick enables and disables. An isPhoto1 outside 1..3 changes nothing.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto1);
				f1.removeAllViews();
				f1.addView(v);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(v);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(v);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Launches the crop activity on mFileTemp with SCALE true and both aspect extras set to 0; its
	 * result returns to onActivityResult under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in chunks of up to 1024 bytes until read returns -1; a 2500-byte stream takes at
	 * least three reads, such as 1024, 1024 and 452. Empty input writes nothing. Neither stream is
	 * closed here, so the caller closes both.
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
	 * Saves one bitmap as a JPEG on a background thread and, when share is true and the save
	 * worked, opens a share chooser for the file.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap = null;
		private boolean share;
		/**
		 * Starts empty and is set from savePhoto's return; an empty string means the save failed.
		 */
		private String linkSave = "";

		/**
		 * The progress dialog is created and shown here, on the calling thread, so it appears
		 * before the background work starts; onPostExecute dismisses it.
		 */
		public SaveThread(Bitmap bm, boolean bShare) {
			super();
			bitmap = bm;
			share = bShare;
			savingProcessing = new ProgressDialog(StyleThree01_25.this);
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
			// The chooser opens only when savePhoto produced a path and share is true. Otherwise
			// a toast reports whether the photo was saved.
			if (!(linkSave.equals("")) && share == true) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else if (linkSave.equals(""))
				Toast.makeText(StyleThree01_25.this,
						"Photo could not be saved", Toast.LENGTH_LONG)
						.show();
			else
				Toast.makeText(StyleThree01_25.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
		}
	}

	/**
	 * Connection from the latest scanPhoto call; the client callbacks read it from this field.
	 */
	MediaScannerConnection msConn;

	/**
	 * Writes bmp as a JPEG named from the current time into a folder under external storage and
	 * returns the file path, or the empty string if any step throws.
	 */
	public String savePhoto(Bitmap bmp) {
		String s = "";
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		// mkdir creates only one level and its result is ignored: an existing folder is fine, and
		// if creation fails the FileOutputStream below throws and the method returns the empty
		// string.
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
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		// s is set only after compress, flush, close and the scan request, so any exception along
		// the way leaves the empty string that SaveThread reads as failure.
		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			// save the bitmap to the file as a JPEG at full quality
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// Registers the new file with the media scanner so that it appears in the device's
			// media listings.
			scanPhoto(imageFileName.toString());
			s = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Values below 10 get a leading zero, so 7 gives "07" and 12 stays "12"; larger values such as
	 * a four-digit year pass through unpadded.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Scans one file through a new MediaScannerConnection; connecting is asynchronous, so the scan
	 * starts in the connected callback and the connection is closed when that scan completes.
	 */
	public void scanPhoto(final String imageFileName) {
		// The callbacks use the msConn field rather than a local, so the field must be assigned
		// before connect is called.
		msConn = new MediaScannerConnection(StyleThree01_25.this,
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
	 * Dialog shown by each SaveThread from its constructor until its onPostExecute.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Needs a view that has already been laid out, because createBitmap throws for a zero width or
	 * height. At 1080 by 1080 pixels, the ARGB_8888 bitmap uses 4 bytes per pixel, 4,665,600 bytes
	 * in all. view.draw paints the view with its children, so the capture includes imgMid and all
	 * three frames.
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
			// does not have background drawable, then fill the canvas with
			// transparent color
			canvas.drawColor(Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}
}
