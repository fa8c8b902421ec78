/*
 * Builds a three-panel collage screen: three photo panels sit side by side in a square area over a
 * background image, with controls to pick and crop a gallery image for a panel, change the
 * background, and share the composed area. onCreate sizes the root layout from the screen width
 * and builds each panel as a CustomLayout from a list of corner points, holding one SandboxView.
 * Clicks go through onClick, which leaves only one panel's child enabled and records in isPhoto1
 * which panel the next picked image is for. A picked image is copied into mFileTemp, cropped by
 * CropImage, then decoded into a new SandboxView that replaces that panel's child. Sharing renders
 * the root layout to a bitmap, and SaveThread writes it as a JPEG off the main thread before
 * opening a share chooser.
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

public class StyleThree01_18 extends Activity implements View.OnClickListener {
	private int heights;
	private int widths;
	private Bitmap bPhoto1;
	private Bitmap bPhoto2;
	private Bitmap bPhoto3;
	/**
	 * Corner lists for the three panels, in collage pixels; each is filled once in onCreate and
	 * passed to that panel's CustomLayout.
	 */
	private List<Point> l;
	private List<Point> l2;
	private List<Point> l3;
	private FrameLayout f1;
	private FrameLayout f2;
	private FrameLayout f3;
	/**
	 * Held as a field because the anonymous client in scanPhoto reads it to start the scan and to
	 * disconnect afterwards.
	 */
	MediaScannerConnection msConn;
	private FrameLayout lsave;
	private int height;
	private int width;
	private TextView picOne;
	private TextView picTwo;
	private TextView addPhoto1;
	private TextView addPhoto2;
	private TextView addPhoto3;
	private TextView save;
	private TextView share;
	private int iStroke;
	private ImageView imgMid;
	private ImageView imgFrame;
	private RelativeLayout layoutStyle;
	private RelativeLayout layoutFrame;
	private TextView txtCloseStyle;
	private TextView txtShowStyle;
	private TextView txtMix;
	public static final int REQUEST_CODE_TAKE_PICTURE = 2;
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * One temp file shared by every pick: the gallery copy, the crop request and the final decode
	 * all use this path, so each new pick overwrites the previous one.
	 */
	private File mFileTemp;
	private View vPhoto1;
	private View vPhoto2;
	private View vPhoto3;
	/**
	 * Panel number (1, 2 or 3) that the next cropped image replaces; set before the gallery opens
	 * and read only when the crop result returns.
	 */
	private int isPhoto1 = 1;
	/**
	 * The SaveThread constructor creates and shows this dialog, and onPostExecute dismisses
	 * whichever dialog the field holds at that moment.
	 */
	ProgressDialog savingProcessing;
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
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		// The cast requires lsave's parent in style_three11 to be a LinearLayout, or it throws
		// ClassCastException; the params are edited in place before the first layout pass reads
		// them.
		ViewGroup.LayoutParams params = lsave.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) params;
		// Both sides equal the screen width, so the collage is square; on a 1080 px wide screen it
		// is 1080 by 1080 and iStroke is 1080/38 = 28.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths/38;
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		
		// When external storage is not mounted the temp file falls back to the app's private files
		// directory.
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// createFromAsset throws at runtime if font.ttf is not in the assets.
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
		
		// Panel 1 spans x from 2% to 33% and y from 2% to 98% of the square; at 1080 px that is 21
		// to 356 across and 21 to 1058 down, since the float products are truncated toward zero.
		l = new ArrayList<Point>();
		l.add(new Point((int) (widths * 0.02F), (int) (heights * 0.02F)));
		l.add(new Point((int) (widths * 0.33F), (int) (heights * 0.02F)));
		l.add(new Point((int) (widths * 0.33F), (int) (heights * 0.98F)));
		l.add(new Point((int) (widths * 0.02F), (int) (heights * 0.98F)));
		l.add(new Point((int) (widths * 0.02F), (int) (heights * 0.02F)));
		l.add(new Point((int) (widths * 0.33F), (int) (heights * 0.02F)));
		// Until the user picks an image, each panel shows a bundled demo bitmap; panels 1 and 3
		// both start from demo_one.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(StyleThree01_18.this, bPhoto1);
		f1 = new CustomLayout(StyleThree01_18.this, l, Color.WHITE, 0);
		f1.addView(vPhoto1);
		
		
		// Panel 2 spans x from 35% to 68%, so at 1080 px it runs from 378 to 734, leaving a gap of
		// 22 px after panel 1's right edge at 356.
		l2 = new ArrayList<Point>();
		l2.add(new Point((int) (widths * 0.35F), (int) (heights * 0.02F)));
		l2.add(new Point((int) (widths * 0.35F), (int) (heights * 0.98F)));
		l2.add(new Point((int) (widths * 0.68F), (int) (heights * 0.98F)));
		l2.add(new Point((int) (widths * 0.68F), (int) (heights * 0.02F)));
		l2.add(new Point((int) (widths * 0.35F), (int) (heights * 0.02F)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(StyleThree01_18.this, bPhoto2);
		f2 = new CustomLayout(StyleThree01_18.this, l2, Color.WHITE, 0);
		f2.addView(vPhoto2);
		
		// Panel 3 spans x from 70% to 98%, about 756 to 1058 at 1080 px; these x factors are
		// doubles, unlike the float factors used elsewhere.
		l3 = new ArrayList<Point>();
		l3.add(new Point((int) (widths * 0.7), (int) (heights * 0.02F)));
		l3.add(new Point((int) (widths * 0.7), (int) (heights * 0.98F)));
		l3.add(new Point((int) (widths * 0.98), (int) (heights * 0.98F)));
		l3.add(new Point((int) (widths * 0.98), (int) (heights * 0.02F)));
		l3.add(new Point((int) (widths * 0.7), (int) (heights * 0.02F)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(StyleThree01_18.this, bPhoto3);
		f3 = new CustomLayout(StyleThree01_18.this, l3, Color.WHITE, 0);
		f3.addView(vPhoto3);
		imgMid.setImageResource(R.drawable.color_02);
		// If imgMid is already one of lsave's children, clearing first detaches it, so re-adding
		// it does not fail on a view that already has a parent. Views added later draw on top, so
		// the background image is at the bottom and f3 is drawn last.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
	}

	/**
	 * Picks an index in [0, _numberMidFrame) by truncating Math.random() times the count: indices
	 * 0 to 29 select color_01 to color_30, and 30 to 57 select pattern_01 to pattern_28. For
	 * example, 0.52 × 58 = 30.16 truncates to 30 and shows pattern_01. An index with no case
	 * leaves the image unchanged.
	 */
	public void Mix(int _numberMidFrame,int _numberBkg){
		double randomNumberMidFrame = Math.random()*_numberMidFrame;
		double randomNumberBkg = Math.random()*_numberBkg;
		int pos = (int)randomNumberMidFrame;
		int posBkg = (int)randomNumberBkg;
		Log.d("MIX",pos+" "+posBkg);
		switch (pos) {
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
	 * Has the public void (View) signature that an android:onClick layout attribute needs. It maps
	 * ids c1 to c15 to color_01 to color_15, p1 to p15 to color_16 to color_30, and p16 to p43 to
	 * pattern_01 to pattern_28; any other id does nothing.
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
	public void onClick(View v) {
		Animation a = null;
		switch (v.getId()) {
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			a = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(a);
			break;
		case R.id.photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			a = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(a);
			break;
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// The panel number must be stored before the pick starts, because the image comes back
			// later through onActivityResult, after this method has returned.
			isPhoto1 = 1;
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras ride on the pick intent and only matter if the app that handles
			// ACTION_PICK reads them; the crop step then sets its own aspect values.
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
			a = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(a);
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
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
			isPhoto1 = 3;
			Intent i3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i3.putExtra("aspectX", 3);
			i3.putExtra("aspectY", 4);
			i3.putExtra("outputX", 1200);
			i3.putExtra("outputY", 1800);
			startActivityForResult(i3, REQUEST_CODE_GALLERY);
			break;
		case R.id.share:
			// The root layout is drawn to a bitmap here on the main thread; the task only
			// compresses and writes that copy, so later changes on screen do not affect it.
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh,true).execute();
			break;
		case R.id.txt_mix_style_three:
			// 58 matches the 58 cases in Mix (0 to 57), so every index it can draw maps to an
			// image.
			Mix(58,47);
			break;
		case R.id.txt_style:
			// The style panel and the frame panel are kept exclusive: showing either one hides the
			// other.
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as a cancelled pick or crop, returns here without
		// reaching the super call at the end.
		if (resultCode != RESULT_OK) {

			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			// The picked content URI is copied byte for byte into mFileTemp, so CropImage always
			// works on a file path; if anything throws, it is logged and the crop is not started.
			try {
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
			// The returned path is only checked for null. The image is decoded from mFileTemp, the
			// path that startCropImage handed to CropImage.
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				// Removing the panel's old child before adding the new view keeps exactly one
				// child, which is what getChildAt(0) in onClick expects.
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
	 * The constructor runs on the calling thread and shows the dialog there. doInBackground runs
	 * savePhoto on a worker thread, and onPostExecute returns to the main thread to dismiss the
	 * dialog and either show a toast or open the share chooser.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		/**
		 * Starts empty, and savePhoto also returns an empty string when it fails, so onPostExecute
		 * cannot tell a task that never ran from a failed save.
		 */
		private String linkSave = "";
		private boolean share;
		public SaveThread(Bitmap b, boolean share) {
			bitmap = b;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_18.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// An empty linkSave means savePhoto failed and shows a failure toast; when share is
			// false, the saved toast is shown.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_18.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (share == true) {

				// The saved JPEG is attached through EXTRA_STREAM as a file Uri built from the
				// path savePhoto returned.
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("image/*");
				String shareBody = "Here is the share content body";
				i.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				i.putExtra(Intent.EXTRA_TEXT, shareBody);
				i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(i, "Share via"));
			} else {
				Toast.makeText(StyleThree01_18.this, "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Sends mFileTemp's path to CropImage with aspect values of 0; the result arrives in
	 * onActivityResult under REQUEST_CODE_CROP_IMAGE, where isPhoto1 picks the panel.
	 */
	private void startCropImage() {
		Intent intent = new Intent(StyleThree01_18.this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only bytesRead each time so the
	 * last short chunk is not padded; a 2500-byte file goes as 1024, 1024 and 452. Neither stream
	 * is closed here; the caller closes both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(
				Environment.getExternalStorageDirectory(), "ViMag");
		// mkdir returns false when the folder already exists; the result is ignored, and a folder
		// that cannot be created shows up as an exception when the file is opened.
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
		// The JPEG goes into the folder created above, named from the padded time fields.
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		FileOutputStream out = null;
		String filename = "";
		try {
			out = new FileOutputStream(imageFileName);
			// Quality 100 asks for the least JPEG compression.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// filename is assigned only after scanPhoto returns, so an exception from the write or
			// from starting the scan leaves the empty result that onPostExecute reports as a
			// failure.
			scanPhoto(imageFileName.toString());
			filename = imageFileName.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return filename;
	}

	/**
	 * Pads values below 10 with one leading zero: 7 becomes "07" and 12 stays "12". A four-digit
	 * year passes through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Each call replaces msConn. The field must be set before connect(), because
	 * onMediaScannerConnected reads it to request the scan, and onScanCompleted uses it to
	 * disconnect. A null MIME type leaves the scanner to infer the type from the file extension.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_18.this,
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
	 * The view must already be laid out. A width or height of 0 makes Bitmap.createBitmap throw
	 * IllegalArgumentException. With ARGB_8888 at 4 bytes per pixel, a 1080 by 1080 view needs
	 * 4,665,600 bytes.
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
			// does not have background drawable, then fill the canvas
			// with transparent color
			canvas.drawColor(Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}

}
