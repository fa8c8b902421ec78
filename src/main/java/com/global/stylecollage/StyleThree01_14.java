/*
 * Builds a three-photo collage on one screen: a background image (imgMid) sits under three wrapper
 * layouts, each holding one photo view and built from a list of points scaled to the collage size.
 * Adding a photo is a chain of activity results. The user picks from the gallery, the picked
 * content is copied into the shared temp file mFileTemp, CropImage crops that file, and the file
 * is decoded into the slot that isPhoto1 recorded before the pick. The background is set at random
 * by Mix or from a palette by ChoosePattern. Share renders the collage into a bitmap, which
 * SaveThread writes to disk in the background before opening a share chooser.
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
 * One onClick serves every label that onCreate registers, and dispatches on the view id.
 */
public class StyleThree01_14 extends Activity implements View.OnClickListener {
	/**
	 * A single temp file is reused for every pick, so each new gallery pick overwrites the copy
	 * from the previous one.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * These codes tell results apart in onActivityResult. A gallery result goes on to a crop
	 * request, and a crop result fills a photo slot.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	private TextView addPhoto1;
	private TextView addPhoto2;
	private TextView addPhoto3;
	private TextView share;
	private TextView save;
	private TextView picOne;
	private TextView picTwo;
	private TextView txtMix;
	private View vPhoto1;
	private View vPhoto2;
	private View vPhoto3;
	private FrameLayout lsave;
	private ImageView imgFrame;
	private ImageView imgMid;
	private TextView txtCloseStyle,txtShowStyle;
	private RelativeLayout layoutFrame,layoutStyle;
	
	/**
	 * Shared by the gallery copy, the crop request and the decode after cropping, so these three
	 * steps must run in that order on the same path.
	 */
	private File mFileTemp;
	/**
	 * Each slot starts from a demo drawable and is replaced by the decoded temp file once a crop
	 * succeeds.
	 */
	private Bitmap bPhoto1;
	private Bitmap bPhoto2;
	private Bitmap bPhoto3;
	/**
	 * Each wrapper holds exactly one child, the photo view. onClick reaches it as getChildAt(0),
	 * and onActivityResult keeps the one-child rule by removing all views before adding the new
	 * one.
	 */
	private FrameLayout f1;
	private FrameLayout f2;
	private FrameLayout f3;
	/**
	 * Point lists in collage pixels, built once in onCreate from widths and heights and handed to
	 * the wrappers.
	 */
	private List<Point> l;
	private List<Point> l2;
	private List<Point> l3;

	MediaScannerConnection msConn;
	ProgressDialog savingProcessing;
	/**
	 * Screen size in pixels; heights and widths below are the collage size derived from it.
	 */
	private int height;
	private int width;
	private int heights;
	private int widths;
	/**
	 * Set to widths / 38 in integer division, for example 1080 / 38 = 28.
	 */
	private int iStroke;
	/**
	 * Slot number, from 1 to 3, of the photo being picked. It is set just before the gallery
	 * request and read when the crop result arrives.
	 */
	private int isPhoto1 = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_three11);
		this.lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView)findViewById(R.id.img_fr);
		imgMid =  (ImageView)findViewById(R.id.imgFrame);
		save = (TextView)findViewById(R.id.save);
		save.setOnClickListener(this);
		addPhoto1 = (TextView)findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		addPhoto2 = (TextView)findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		addPhoto3 = (TextView)findViewById(R.id.txt_add_photo3);
		addPhoto3.setOnClickListener(this);
		this.txtMix = (TextView)findViewById(R.id.txt_mix_style_three);
		this.txtMix.setOnClickListener(this);
		this.layoutFrame = (RelativeLayout)findViewById(R.id.layout_fr);
		this.layoutStyle = (RelativeLayout)findViewById(R.id.layout_style);
		this.txtCloseStyle = (TextView)findViewById(R.id.txt_close_pattern);
		this.txtShowStyle = (TextView)findViewById(R.id.txt_style);
		this.txtCloseStyle.setOnClickListener(this);
		this.txtShowStyle.setOnClickListener(this);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		this.height = displaymetrics.heightPixels;
		this.width = displaymetrics.widthPixels;
		// The cast needs lsave's parent to be a LinearLayout; any other parent's params would
		// throw ClassCastException here.
		android.view.ViewGroup.LayoutParams layoutParamsTitle = lsave
				.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both reduce to the screen width, so the collage is a square as wide as the screen, for
		// example 1080 x 1080.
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
		
		// If external storage is mounted, the temp copy goes to its root; otherwise it goes to the
		// app's private files directory.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// The same asset typeface is applied to every label of this screen.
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
		
		// With widths = heights = 1000, the first three points are (20,20), (600,20) and (20,600),
		// a top-left corner region. The remaining entries repeat these points.
		l = new ArrayList<Point>();
		l.add(new Point((int)(widths*0.02f),(int) (heights*0.02f)));
		l.add(new Point((int)(widths*0.6f),(int) (heights*0.02f)));
		l.add(new Point((int)(widths*0.02f),(int) (heights*0.6f)));
		l.add(new Point((int)(widths*0.02f),(int) (heights*0.02f)));
		l.add(new Point((int)(widths*0.6f),(int) (heights*0.02f)));
		l.add(new Point((int)(widths*0.02f),(int) (heights*0.02f)));
		l.add(new Point((int)(widths*0.6f),(int) (heights*0.02f)));
		// Placeholder photos shown until the user picks real ones.
		bPhoto1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		f1 = new CustomLayout(this, l, -1, 0);

		f1.addView(vPhoto1);
		
		l2 = new ArrayList<Point>();
		// With widths = heights = 1000, this gives (20,620), (620,20), (980,20), (980,400),
		// (400,980), (20,980). That band crosses from top-right to bottom-left between the two
		// corner regions, and the last two entries repeat the first two.
		l2.add(new Point((int) (widths*0.02f), (int) (heights*0.62f)));
		l2.add(new Point((int) (widths*0.62f), (int) (heights*0.02f)));
		l2.add(new Point((int) (widths*0.98f), (int) (heights*0.02f)));
		l2.add(new Point((int) (widths*0.98f), (int) (heights*0.4f)));
		l2.add(new Point((int) (widths*0.4f), (int) (heights*0.98f)));
		l2.add(new Point((int) (widths*0.02f), (int) (heights*0.98f)));
		l2.add(new Point((int) (widths*0.02f), (int) (heights*0.62f)));
		l2.add(new Point((int) (widths*0.62f), (int) (heights*0.02f)));
		bPhoto2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, l2, -1, 0);

		f2.addView(vPhoto2);

		l3 = new ArrayList<Point>();
		// With widths = heights = 1000, this gives (980,420), (980,980) and (420,980), the
		// bottom-right corner region, with the first two points repeated.
		l3.add(new Point((int) (widths*0.98), (int) (0.42f * heights)));
		l3.add(new Point((int) (widths*0.98), (int) (0.98f * heights)));
		l3.add(new Point((int) (widths*0.42), (int) (0.98f * heights)));
		l3.add(new Point((int) (widths*0.98), (int) (0.42f * heights)));
		l3.add(new Point((int) (widths*0.98), (int) (0.98f * heights)));
		// Slot 3 starts from the same demo drawable as slot 1.
		bPhoto3 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, l3, -1, 0);

		f3.addView(vPhoto3);
		imgMid.setImageResource(R.drawable.color_02);
		// If imgMid sits inside lsave, clearing lsave first detaches it, because addView throws
		// for a view that already has a parent. Children are then drawn in add order: the
		// background lowest, then f2, f1 and finally f3 on top.
		this.lsave.removeAllViews();
		this.lsave.addView(imgMid);
		this.lsave.addView(f2);
		this.lsave.addView(f1);
		this.lsave.addView(f3);
	
	}
	
	/**
	 * iF is uniform in [0, iFrame). Cases 0–29 map to color_01..color_30 and cases 30–57 map to
	 * pattern_01..pattern_28, so iFrame = 58 always hits a case; a larger iFrame leaves some draws
	 * on default, with the background unchanged. For example, a random value of 0.52 gives 0.52 *
	 * 58 = 30.16, which is 30, so pattern_01. iB is only logged.
	 */
	public void Mix(int iFrame,int iBkg){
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
		default:
			break;
		}
	}
	/**
	 * Covers the same 58 backgrounds as Mix: c1..c15 give color_01..15, p1..p15 give color_16..30,
	 * and p16..p43 give pattern_01..28. Unknown ids are ignored. Its public (View) signature suits
	 * an android:onClick layout attribute; nothing in this class calls it.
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
		// Each selection case enables the photo view in one wrapper, disables the other two and
		// plays the scale animation on the chosen wrapper. The save label does this for slot 3,
		// just as photo_1 and photo2 do for slots 1 and 2.
		switch (v.getId()) {
		case R.id.save:
			// getChildAt(0) returns null for an empty wrapper, so these calls rely on the
			// one-child rule kept by onCreate and onActivityResult.
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			Animation am3 = AnimationUtils.loadAnimation(StyleThree01_14.this, R.anim.scale1);
			f3.startAnimation(am3);
			break;
		case R.id.photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			Animation am = AnimationUtils.loadAnimation(StyleThree01_14.this, R.anim.scale1);
			f1.startAnimation(am);
			break;
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// Must be set before the request; the crop result arriving later is routed by this
			// value.
			isPhoto1 =1;
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras travel with the pick request. The crop step that follows sends its own
			// aspect extras.
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);

			startActivityForResult(i, REQUEST_CODE_GALLERY);

			break;
		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			Animation am2 = AnimationUtils.loadAnimation(StyleThree01_14.this, R.anim.scale1);
			f2.startAnimation(am2);
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 =2;
			Intent i2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			i2.putExtra("aspectX", 3);
			i2.putExtra("aspectY", 4);
			i2.putExtra("outputX", 1200);
			i2.putExtra("outputY", 1800);

			startActivityForResult(i2, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 =3;
			Intent i3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i3.putExtra("aspectX", 3);
			i3.putExtra("aspectY", 4);
			i3.putExtra("outputX", 1200);
			i3.putExtra("outputY", 1800);

			startActivityForResult(i3, REQUEST_CODE_GALLERY);
			break;
		case R.id.share:
			// The collage is drawn into a bitmap on the UI thread at its current on-screen size;
			// only the file write runs in the background.
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, true).execute();
			break;
		case R.id.txt_mix_style_three:
			// 58 matches the 58 cases in Mix, so every draw picks a background.
			Mix(58, 47);
			break;
		case R.id.txt_style:
			// Showing the style panel hides the frame panel, so at most one of the two is visible
			// after this.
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
		// Cancelled or failed results return here without reaching super.onActivityResult.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {

				// The picked content is copied byte for byte into mFileTemp, because the crop step
				// works on a file path. If opening or copying throws, the error is logged, no crop
				// starts and the slot keeps its current photo.
				InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				startCropImage();

			} catch (Exception e) {

				try {
					Log.e("<>",
							"Error while creating temp file", e);
				} catch (Exception e1) {
					Log.e("<>",
							"Error while creating temp file", e1);
				}
			}

			break;
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// The crop activity was given mFileTemp as image-path, so the decode below reads that
			// file. The returned path only serves as a null check, and a null path returns without
			// calling super.
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}
			// decodeFile returns null when the file cannot be decoded. The old view is removed
			// before the new one is added, so the wrapper keeps exactly one child.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(this.getBaseContext(), bPhoto1);
				f1.removeAllViews();
				f1.addView(v);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(this.getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(v);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(this.getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(v);
			}
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Hands the temp file path to CropImage with scale on and both aspect extras at 0. The result
	 * comes back under REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

		Intent intent = new Intent(StyleThree01_14.this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);

	}

	/**
	 * Reads up to 1024 bytes at a time and writes exactly the count read, until read returns -1.
	 * Empty input writes nothing. Neither stream is closed here; the caller closes both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024]; // Adjust if you want
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * The constructor runs on the calling thread and shows the progress dialog before execute
	 * starts. The dialog is stored in the activity field savingProcessing, which all instances
	 * share.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		private boolean share;
		/**
		 * An empty string stands for failure, matching what savePhoto returns when an exception
		 * occurs.
		 */
		private String linkSave = "";

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_14.this);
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
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_14.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else {
				Toast.makeText(StyleThree01_14.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			}
		}

	}

	/**
	 * The result of mkdir is not checked, so an existing folder and a failed create both go on to
	 * the write. Returns the written file's path, or "" if any step of the write throws.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(
				Environment.getExternalStorageDirectory(), "ViMag");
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
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		String s = "";
		try {
			out = new FileOutputStream(imageFileName);
			// Quality 100 is the highest JPEG quality; the bitmap keeps its full pixel size.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The scan runs before the path is returned, so the media index is asked to pick up
			// the new file once it is closed.
			scanPhoto(imageFileName.toString());
			s = imageFileName.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Only values below 10 get a leading zero: 7 gives "07" and 12 gives "12". A four-digit year
	 * passes through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * connect() is asynchronous. scanFile runs only in onMediaScannerConnected, and the connection
	 * is closed in onScanCompleted. The callbacks reach the connection through the field msConn,
	 * so a later call replaces the connection they use.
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
	 * Creates an ARGB_8888 bitmap at the view's current size, 4 bytes per pixel, so 1080 x 1080
	 * takes 4,665,600 bytes. A view that has not been laid out yet has width or height 0, and
	 * createBitmap throws IllegalArgumentException for that. The background drawable is painted
	 * first, then the view draws itself and its children over it.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}
}
