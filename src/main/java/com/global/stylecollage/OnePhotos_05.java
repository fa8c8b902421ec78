/*
 * Builds a one-screen collage: a background image, three photo slots stacked in a square area as
 * wide as the screen, a caption-frame image and an editable caption, all children of one
 * FrameLayout. Clicks swap the background (from a palette or at random), cycle the caption frame,
 * edit the caption, or start the photo flow. That flow picks a gallery image, copies it into a
 * temp file, passes the file through CropImage and decodes the result into the slot recorded in
 * isPhoto1. Saving swaps in the save variant of the caption frame and draws the FrameLayout into a
 * bitmap on the UI thread. SaveThread then writes a JPEG in the background, has the media scanner
 * index it and restores the frame before sharing the file or opening MenuSave. The fields
 * isPhoto1, iText and mFileTemp carry state between these callbacks, so the pick, copy, crop,
 * decode order must stay intact.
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

public class OnePhotos_05 extends Activity implements View.OnClickListener {
	/**
	 * Scratch file name. onCreate puts it in the external storage root when that is mounted,
	 * otherwise in the app's internal files directory. It holds the copied gallery image and is
	 * later decoded after cropping.
	 */
	final static public String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Root FrameLayout of the collage. Everything drawn inside it, and nothing outside, ends up in
	 * the saved bitmap.
	 */
	private FrameLayout lsave;
	private View vPhoto1;
	private View vPhoto2;
	private View vPhoto3;
	private ImageView imgFrame, imgMid;
	private RelativeLayout layoutStyle;
	private TextView facebook, txtMix, share;
	/**
	 * Caption drawn over the collage. Its text is set through the txt_text_one dialog, and
	 * ChoosePattern switches its colour between dark gray and white.
	 */
	TextView t;
	private FrameLayout f1;
	private FrameLayout f2;
	private FrameLayout f3;
	/**
	 * Point lists handed to the CustomLayout of slots 1, 2 and 3, in collage pixels, computed in
	 * onCreate from widths and heights.
	 */
	private List<Point> points, points2, points3;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private TextView addPhoto1, txtCloseStyle, txtShowStyle, txtTextOne;
	/**
	 * Request codes that onActivityResult switches on to tell the pick, camera and crop results
	 * apart.
	 */
	final public static int REQUEST_CODE_GALLERY = 0x1;
	final public static int REQUEST_CODE_TAKE_PICTURE = 0x2;
	final public static int REQUEST_CODE_CROP_IMAGE = 0x3;
	/** Temp file for the picked photo */
	private File mFileTemp;
	/** Photo slot being replaced, and current text frame */
	private int isPhoto1 = 1, iText = 1;
	/**
	 * height and width are full-screen pixels. heights and widths are the collage side, and
	 * iStroke is widths / 38, so a 1080-pixel-wide screen gives 28.
	 */
	private int height, width, heights, widths, iStroke;
	/**
	 * Each SaveThread constructor replaces this dialog and its onPostExecute dismisses it, so it
	 * always refers to the most recently started save.
	 */
	ProgressDialog savingProcessing;
	/**
	 * Set anew by every scanPhoto call. The scanner callbacks read this field to scan and then
	 * disconnect.
	 */
	MediaScannerConnection msConn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Setup order matters here: sizes come from the display first, because the slot outlines
		// and caption position are derived from widths and heights.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_one);
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);
		addPhoto1 = ((TextView) findViewById(R.id.add_photo_1));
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

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		// size the collage area to the screen width
		LinearLayout.LayoutParams layoutParamsTitle = (LinearLayout.LayoutParams) lsave.getLayoutParams();
		// Both sides equal the screen width, so the collage is square. For width 1080, heights and
		// widths are 1080 and iStroke is 28. The parameters are cast as LinearLayout ones, so
		// lsave's parent must be a LinearLayout or the cast throws.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		layoutParamsTitle.width = widths;
		layoutParamsTitle.height = heights;

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		// The temp file goes on external storage only when it is mounted for read and write.
		// Otherwise it falls back to internal storage, so the pick flow still has somewhere to
		// copy to.
		String state = android.os.Environment.getExternalStorageState();
		if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Loaded once and shared by the labels. The caption later gets qb.otf instead.
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(font);
		share.setTypeface(font);
		txtCloseStyle.setTypeface(font);
		txtShowStyle.setTypeface(font);
		txtMix.setTypeface(font);
		facebook.setTypeface(font);
		txtTextOne.setTypeface(font);
		// outline of the first photo area
		points = new ArrayList<Point>();
		// With widths 1080 each 0.07 corner becomes 75 and each 0.93 corner becomes 1004, since
		// the int cast truncates 75.6 and 1004.4. The first two points are repeated at the end of
		// the list.
		points.add(new Point((int) (widths * 0.07f), (int) (heights*0.07f)));
		points.add(new Point((int) (widths * 0.93f), (int) (heights*0.07f)));
		points.add(new Point((int) (widths * 0.93f), (int) (heights *0.93f)));
		points.add(new Point((int) (widths * 0.07f), (int) (heights*0.93f)));
		points.add(new Point((int) (widths * 0.07f), (int) (heights*0.07f)));
		points.add(new Point((int) (widths * 0.93f), (int) (heights*0.07f)));
		// Slots 1 and 3 both start with the demo_one image and slot 2 with demo_two, until the
		// user replaces them.
		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		f1 = new CustomLayout(this, points, Color.WHITE, 0);
		f1.addView(vPhoto1);
		
		points2 = new ArrayList<Point>();
		// Slot 2 gets a single point, which for 1080 pixels is (777, 21), from 777.6 and 21.6
		// truncated.
		points2.add(new Point((int) (widths * 0.72f), (int) (heights*0.02f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, points2, Color.WHITE, 0);
		f2.addView(vPhoto2);
		
		points3 = new ArrayList<Point>();
		// widths * 0.51 is a double product and heights * 0.51f a float one. Both truncate to 550
		// for 1080 pixels.
		points3.add(new Point((int) (widths * 0.51), (int) (heights*0.51f)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, points3, Color.WHITE, 0);
		f3.addView(vPhoto3);
		
		// Starting images match the initial state: iText is 1, so the frame is text1, and s13 is
		// the image ChoosePattern gives for p56 and Mix gives for 70.
		imgMid.setImageResource(R.drawable.s13);
		imgFrame.setImageResource(R.drawable.text1);
		
		// For a 1080 collage the caption sits at x = 36 and y ≈ 973, and its size is 1080 / 35 =
		// 30 under integer division. setTextSize(float) treats that value as scaled pixels.
		t=new TextView(getApplicationContext());
		t.setText(" Chắc ai đó sẽ v\ufffd?...");
		t.setTextColor(Color.WHITE);
		t.setX(widths/30f);
		t.setY(heights/1.11f);
		t.setTypeface(font);
		t.setTextSize(heights/35);
		t.setShadowLayer(1, 1, 1, Color.BLACK);
		// This second typeface replaces the one set on the caption a few lines above, so qb.otf is
		// what the caption shows.
		Typeface font1 = Typeface.createFromAsset(getAssets(), "qb.otf");
		t.setTypeface(font1);

		// Children are stacked in add order, later ones drawn on top: background, slot 1, slot 3,
		// slot 2, the caption frame, then the caption.
		lsave.removeAllViews();
		// imgMid and imgFrame come from the inflated layout and were already children of lsave.
		// Detaching everything first lets them be re-added in the wanted order, because adding a
		// view that still has a parent throws.
		lsave.addView(imgMid);
		lsave.addView(f1);
		lsave.addView(f3);
		lsave.addView(f2);
		lsave.addView(imgFrame);
		lsave.addView(t);
	
	}
	/**
	 * Sets imgFrame to the save variant of caption frame t, for t from 1 to 22. Any other value
	 * leaves the frame unchanged. The share handlers call it just before capturing lsave, and
	 * SaveThread calls Text with the same iText afterwards to switch back.
	 */
	public void Text2Save(int t) {
		switch (t) {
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
	 * Sets imgFrame to caption frame t for t from 1 to 22 and ignores any other value. Called when
	 * cycling with txt_text and after each save to undo Text2Save.
	 */
	public void Text(int t) {
		switch (t) {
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
	 * Picks rFrame uniformly from 0 to frame - 1. Cases 0–29 give color_01–30, 30–57 give
	 * pattern_01–28 and 58–87 give s1–s30. For example, Math.random() = 0.5 with frame 99 gives
	 * 49, which is pattern_20. Values with no case leave imgMid as it was, and rBkg is only
	 * logged.
	 */
	public void Mix(int frame, int bkg) {
		int rFrame = (int) (Math.random() * frame);
		int rBkg = (int) (Math.random() * bkg);
		Log.d("MIX", rFrame + " " + rBkg);
		switch (rFrame) {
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
	 * Maps a palette button id to a background. c1–c15 give color_01–15, p1–p15 give color_16–30,
	 * p16–p43 give pattern_01–28 (pN is pattern N−15) and p44–p73 give s1–s30 (pN is sN−43), so
	 * p56 is s13. The caption is dark gray only for c2 and white for every other id, including ids
	 * with no case.
	 */
	public void ChoosePattern(View v) {
		if (v.getId() == R.id.c2)
			t.setTextColor(Color.DKGRAY);
		else
			t.setTextColor(Color.WHITE);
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
		// Slot cases enable the child at index 0 of exactly one frame and disable the other two.
		// This relies on each CustomLayout holding its SandboxView at index 0, which
		// onActivityResult keeps true by clearing a frame before adding the new view.
		switch (v.getId()) {

		case R.id.save:
			// Selects slot 3 and plays the scale1 animation on its frame as feedback.
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			Animation scale3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(scale3);
			break;
		case R.id.photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			Animation scale = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(scale);
			break;
		// isPhoto1 records which slot the coming crop result belongs to. It survives the two
		// activity round trips, so another add_photo click in between would redirect the result.
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			// These extras go with the pick request only. The crop step started after the copy is
			// given its own extras in startCropImage. outputX is 400 * 3 = 1200.
			Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 400 * 3);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			Animation scale2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(scale2);
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent ig2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			ig2.putExtra("aspectX", 3);
			ig2.putExtra("aspectY", 4);
			ig2.putExtra("outputX", 400 * 3);
			ig2.putExtra("outputY", 1800);
			startActivityForResult(ig2, REQUEST_CODE_GALLERY);
			break;

		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent ig3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			ig3.putExtra("aspectX", 3);
			ig3.putExtra("aspectY", 4);
			ig3.putExtra("outputX", 400 * 3);
			ig3.putExtra("outputY", 1800);
			startActivityForResult(ig3, REQUEST_CODE_GALLERY);
			break;

		// Order matters: the frame is swapped to its save variant, the collage is drawn
		// synchronously into a bitmap, then SaveThread saves it. With share false, a successful
		// save opens MenuSave.
		case R.id.share:
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			(new SaveThread(bitsh, false)).execute();

			break;
		// Same capture as share, but SaveThread gets true, so a successful save opens the share
		// chooser instead.
		case R.id.txt_facebook:
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			(new SaveThread(bitshf, true)).execute();
			break;
		case R.id.txt_mix_style_three:
			// Frame range 99 gives rFrame 0 to 98. The 47 only feeds the logged rBkg.
			Mix(99, 47);
			break;

		case R.id.txt_style:
			// layoutStyle holds the palette buttons. It is shown and hidden here and hidden again
			// by txt_frame.
			layoutStyle.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
			
		case R.id.txt_text_one:			
			// The input box is prefilled with the current caption. OK copies the edited text into
			// t, and Cancel leaves t unchanged.
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle("Text");
			alert.setMessage("Enter your text");

			// Set an EditText view to get user input
			final EditText input = new EditText(this);
			input.setText(t.getText());
			alert.setView(input);

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			  Editable value = input.getText();
			  OnePhotos_05.this.t.setText(value);
			  }
			});

			alert.setNegativeButton("Cancel",
			  new DialogInterface.OnClickListener() {
			  public void onClick(DialogInterface dialog, int whichButton) {
			    // Canceled.
			  }
			});
			alert.show();
			break;
		case R.id.txt_frame:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_text:
			// Cycles through the 22 caption frames: iText 22 becomes 23, wraps to 1, and Text(1)
			// shows text1.
			iText++;
			if(iText>22) iText=1;
			Text(iText);
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		// A cancelled or failed result returns here, before the super call, and leaves every slot
		// as it was.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case (REQUEST_CODE_GALLERY):
			try {
				// Copies the picked image into mFileTemp so the crop activity can work on a plain
				// file path. Any exception during the copy is logged and the crop is not started.
				InputStream inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());

				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				// Reached only after both streams are closed, so the crop activity sees the
				// complete file.
				startCropImage();
			} catch (Exception e) {
				try {
					Log.e("<>", "Error while creating temp file", e);
				} catch (Exception e1) {
					Log.e("<>", "Error while creating temp file", e1);
				}

			}

			break;
		case (REQUEST_CODE_TAKE_PICTURE):
			// Crops whatever mFileTemp currently holds. No shown code starts this request.
			startCropImage();
			break;

		case (REQUEST_CODE_CROP_IMAGE):
			// The returned path is only checked for null. The image itself is decoded from
			// mFileTemp, and a null path returns without calling super.
			String path = imageReturnedIntent.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			// isPhoto1, set by the add_photo click before the pick, decides which slot's bitmap
			// and view are replaced. Any value other than 1, 2 or 3 changes nothing.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v1 = new SandboxView(getBaseContext(), bPhoto1);
				// Clearing before adding keeps the new SandboxView at index 0, where onClick
				// expects it.
				f1.removeAllViews();
				f1.addView(v1);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v2 = new SandboxView(getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(v2);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v3 = new SandboxView(getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(v3);
			}

			break;
		}

		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
	}

	private void startCropImage() {
		// Sends the scratch file path to CropImage. The result arrives in onActivityResult under
		// REQUEST_CODE_CROP_IMAGE.
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);

	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. An empty input writes nothing, and neither
	 * stream is flushed or closed here, so the caller closes both.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Runs on SaveThread's background thread. It creates the CreativeCollage folder if absent,
	 * writes bmp as JPEG at quality 100, queues a media scan and returns the file path. Any
	 * exception returns the empty string, which SaveThread treats as failure.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");
		imageFileFolder.mkdir();
		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		String date = fromInt(c.get(Calendar.MONTH)) + fromInt(c.get(Calendar.DAY_OF_MONTH)) + fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY)) + fromInt(c.get(Calendar.MINUTE)) + fromInt(c.get(Calendar.SECOND));
		// With month index 2 and day 5 the name starts with 0205. Two saves within the same second
		// share a name, and the second overwrites the first.
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);

			out.flush();
			out.close();
			scanPhoto(imageFileName.toString());
			String path = imageFileName.toString();
			return path;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Pads values below 10 to two digits: 7 gives 07, while 12 and four-digit years pass through
	 * unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Connects to the media scanner asynchronously. Once connected it scans the file with no MIME
	 * type given, and it disconnects when the scan completes.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
			public void onMediaScannerConnected() {
				msConn.scanFile(imageFileName, null);
				Log.i("msClient obj  in Photo Utility", "connection established");
			}

			public void onScanCompleted(String path, Uri uri) {
				msConn.disconnect();
				Log.i("msClient obj in Photo Utility", "scan completed");
			}
		});
		msConn.connect();
	}

	/**
	 * Must run after the view is laid out, because a zero width or height makes createBitmap
	 * throw. The bitmap costs 4 bytes per pixel, so a 1080 by 1080 collage takes 4,665,600 bytes.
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
			// with transparent color
			canvas.drawColor(Color.TRANSPARENT);
		}
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}
	
	
	/**
	 * Saves one captured bitmap off the UI thread, then reports the result on it. The flag chooses
	 * between opening the share chooser and opening MenuSave once the save succeeds.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;
		/**
		 * Starts empty, and stays empty if savePhoto fails. onPostExecute treats an empty value as
		 * a failed save.
		 */
		private String linkSave = "";

		/**
		 * The constructor runs on the thread that creates the task, here the click handler, so the
		 * progress dialog is shown before any background work begins.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(OnePhotos_05.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			// The only background step. Both the file write and the media scan request happen
			// inside savePhoto.
			linkSave = savePhoto(bitmap);
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismisses the shared dialog, which is this task's dialog unless a newer save has
			// replaced it.
			savingProcessing.dismiss();
			
			
			// Swaps the save variant of the frame set by Text2Save back to the normal one,
			// whatever the save outcome.
			Text(iText);
			// Sharing happens only when share is true and savePhoto returned a path; an empty path
			// shows a failure toast, and every other case shows the toast and opens MenuSave.
			if (!linkSave.equals("") && share) {				
				// Attaches the saved JPEG as a file Uri alongside fixed subject and body text, and
				// lets the user pick the target app.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else if (linkSave.equals("")) {
				Toast.makeText(OnePhotos_05.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else {
				
				Toast.makeText(OnePhotos_05.this, "Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG).show();
				Intent intent=new Intent(getApplicationContext(),MenuSave.class);
				startActivity(intent);
				
			
			}
		}
	}
	
}
