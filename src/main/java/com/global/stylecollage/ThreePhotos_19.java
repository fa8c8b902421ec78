/*
 * Builds a three-photo collage on a square canvas and lets the user save or share it as a JPEG.
 * onCreate sizes the root layout to the screen width. It scales three point lists to that size and
 * places a SandboxView holding a bitmap inside each of three CustomLayout frames. It stacks them
 * between a background image (imgMid) and a text overlay (imgFrame). Adding a photo runs gallery
 * pick, then a copy into mFileTemp, then CropImage, then onActivityResult, which decodes the file
 * into the frame recorded in isPhoto1, so isPhoto1 must be set before each pick. Saving and
 * sharing swap the overlay to its save variant, render lsave into a bitmap and hand it to
 * SaveThread, which writes it off the UI thread and restores the overlay when done.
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

public class ThreePhotos_19 extends Activity implements View.OnClickListener {
	/**
	 * Corner lists for frames 1 to 3, filled in onCreate as fractions of the square frame size and
	 * handed to each CustomLayout. Each list has six points, and the last two repeat the first
	 * two.
	 */
	private List<Point> l, l2, l3;
	/**
	 * Bitmaps shown in the three frames. They start as demo drawables and are replaced by the
	 * decoded crop result for whichever frame isPhoto1 names.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private TextView txtMix, txtShowStyle, txtCloseStyle, addPhoto1,
			addPhoto2, addPhoto3, save, picOne, picTwo, facebook, share,
			txtText;
	private FrameLayout f1, f2, f3, lsave;
	private ImageView imgFrame, imgMid;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * isPhoto1 is the target frame (1, 2 or 3) for the next crop result. iText is the current
	 * overlay index, kept in 1..22 by the txt_text handler. iStroke is widths / 38, so a
	 * 1080-pixel frame gives 28.
	 */
	private int isPhoto1 = 1,iText=1, iStroke;;
	/**
	 * The one temp file shared by every pick: the gallery copy writes it, CropImage receives its
	 * path, and the crop result is decoded from it. Each new pick overwrites the previous image.
	 */
	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * These three request codes are what onActivityResult switches on to tell a gallery pick, a
	 * camera result and a crop result apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * width and height are the display size in pixels. widths and heights are the collage frame
	 * size derived from width in onCreate.
	 */
	private int width, height, heights, widths;
	MediaScannerConnection msConn;
	/**
	 * Shared between SaveThread's constructor, which creates and shows it, and onPostExecute,
	 * which dismisses it. A second SaveThread started before the first finishes replaces this
	 * reference.
	 */
	ProgressDialog savingProcessing;
	/**
	 * Panel with the colour and pattern choices, shown by txt_style and hidden by
	 * txt_close_pattern or txt_frame.
	 */
	private RelativeLayout layoutStyle;

	/**
	 * Sets up the views, the square frame size, the temp file location and the three photo frames.
	 * It then rebuilds lsave's children in a fixed drawing order.
	 */
	@SuppressWarnings("deprecation")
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
		// get screen height width
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		// init width, height for frame size
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// This cast only succeeds when lsave's parent is a LinearLayout, since the params object's
		// type comes from the parent; any other parent throws ClassCastException here.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both factors reduce to 1, so the frame is a square with the screen's width as its side.
		// For example, a 1080-pixel-wide screen gives widths = heights = 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke=widths/38;

		// The params object is changed in place without setLayoutParams. This works because
		// onCreate runs before the first layout pass, which reads these values.
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// The temp file goes to the root of external storage when it is mounted, otherwise to the
		// app's private files directory. Later code only uses mFileTemp's path, so either location
		// works for the crop flow.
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
		txtText.setTypeface(font);
		facebook.setTypeface(font);
		/**
		 * Set frame 1
		 */
		l = new ArrayList<Point>();
		// Frame 1's corners are fractions of the frame size, truncated by the int cast. With a
		// 1080 frame they are (21,21), (540,21), (324,540) and (21,453), because 0.42 * 1080 =
		// 453.6 becomes 453.
		l.add(new Point((int) (widths * 0.02f),(int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.5f),(int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.3f),(int) (heights * 0.5f)));
		l.add(new Point((int) (widths * 0.02f),(int) (heights * 0.42f)));
		l.add(new Point((int) (widths * 0.02f),(int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.5f),(int) (heights * 0.02f)));
				

		/**
		 * Set bitmap to frame 1
		 */
		bPhoto1 = BitmapFactory
				.decodeResource(getResources(), R.drawable.demo_one);
		// The SandboxView is the frame's only child. onClick reaches it through getChildAt(0) to
		// enable or disable it, so each frame must keep exactly this one child.
		vPhoto1 = new SandboxView(this, bPhoto1);
		f1 = new CustomLayout(this, l, -1, 0);
		f1.addView(vPhoto1);

		/**
		 * Set frame 2
		 */
		
		l2 = new ArrayList<Point>();
		// Frame 2's corners with a 1080 frame: (561,21), (1058,21), (1058,763) and (345,548). Its
		// lower-left edge sits a few pixels right of frame 1's inner corner at (324,540), leaving
		// a gap between the two.
		l2.add(new Point((int) (widths * 0.52f),(int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.98f),(int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.98f),(int) (heights * 0.707f)));
		l2.add(new Point((int) (widths * 0.32f),(int) (heights * 0.508f)));
		l2.add(new Point((int) (widths * 0.52f),(int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.98f),(int) (heights * 0.02f)));
		
		bPhoto2 = BitmapFactory
				.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, l2, -1, 0);
		f2.addView(vPhoto2);
		/**
		 * Set frame 3
		 */		

		l3 = new ArrayList<Point>();
		// Frame 3 multiplies x by double constants and y by float constants; both are truncated to
		// int. With a 1080 frame the corners are (594,644), (1058,785), (1058,1058) and
		// (432,1058).
		l3.add(new Point((int) (widths * 0.55),(int) (0.597f * heights)));
		l3.add(new Point((int) (widths * 0.98),(int) (0.727f * heights)));
		l3.add(new Point((int) (widths * 0.98),(int) (0.98f * heights)));
		l3.add(new Point((int) (widths * 0.4),(int) (0.98f * heights)));
		l3.add(new Point((int) (widths * 0.55),(int) (0.597f * heights)));
		l3.add(new Point((int) (widths * 0.98),(int) (0.727f * heights)));

		// Frame 3 starts with the same demo drawable as frame 1 until a photo is picked for it.
		bPhoto3 = BitmapFactory
				.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, l3, -1, 0);
		f3.addView(vPhoto3);
		
		imgMid.setImageResource(R.drawable.pattern_25);
		imgFrame.setImageResource(R.drawable.text1);

		// Children are added in drawing order: imgMid at the bottom, then f2, f1 and f3, with the
		// imgFrame overlay on top. If imgMid and imgFrame were inflated as children of lsave,
		// clearing it first is what lets addView accept them again without an
		// IllegalStateException.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
		lsave.addView(imgFrame);

	}
	/**
	 * Sets the overlay drawn into saved and shared images: indices 1 to 21 use the text1s to
	 * text21s variants, and 22 uses text22, the same image Text uses. Other values leave the
	 * overlay as it is. SaveThread.onPostExecute calls Text(iText) afterwards to put the normal
	 * overlay back.
	 */
	public void Text2Save(int i){
		switch(i){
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
		default:			
			break;	
		}
	}
	
	/**
	 * Shows overlay number i (1 to 22) on imgFrame. Any value outside that range leaves the
	 * current overlay unchanged. The txt_text handler keeps iText in range before calling this.
	 */
	public void Text(int i){
		switch(i){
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
		default:			
			break;	
		}
	}

	/**
	 * Picks a random background for imgMid. iF is the floor of a uniform value in [0, iFrame), so
	 * it runs from 0 to iFrame - 1. For example, Math.random() = 0.5 with iFrame = 99 gives 49,
	 * which selects pattern_20.
	 */
	public void Mix(int iFrame, int iBkg) {
		int iF = (int) (Math.random() * iFrame);
		int iB = (int) (Math.random() * iBkg);
		Log.d("MIX", iF + " " + iB);
		// Indices 0 to 29 map to color_01 to color_30, 30 to 57 map to pattern_01 to pattern_28,
		// and 58 to 99 map to s1 to s42. With 99 passed from onClick, iF never exceeds 98.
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

		default:
			break;
		}
	}

	/**
	 * Sets imgMid from the id of the tapped swatch view. c1 to c15 map to color_01 to color_15, p1
	 * to p15 to color_16 to color_30, p16 to p43 to pattern_01 to pattern_28, and p44 to p73 to s1
	 * to s30. Any other id leaves the background unchanged.
	 */
	public void ChoosePattern(View v){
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
		

		default:
			break;
		}
	}
	
	
	
	

	/**
	 * Dispatches every registered control. The photo selectors enable exactly one frame's
	 * SandboxView, disable the other two and play the scale1 animation on the chosen frame.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.save:
			// The view with id save works as the selector for frame 3, in the same way photo_1 and
			// photo2 select frames 1 and 2. It does not write a file; share and txt_facebook do.
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			Animation animation3 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f3.startAnimation(animation3);
			break;
		case R.id.photo_1:
			// getChildAt(0) relies on each frame holding a single child. onActivityResult keeps
			// this rule by calling removeAllViews before adding the new SandboxView.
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
			// The target frame is recorded before the picker opens, because the crop result only
			// comes back several activities later and is routed by this value.
			isPhoto1 = 1;
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras are put on the ACTION_PICK intent. The crop itself is done afterwards
			// by CropImage with its own settings from startCropImage.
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
			Animation animation2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f2.startAnimation(animation2);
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
			// The overlay is swapped to its save variant before the capture, so the rendered
			// bitmap includes it. SaveThread restores the normal overlay in onPostExecute.
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			// The second argument selects the ending: false shows a toast and opens MenuSave, true
			// opens a share chooser with the saved file.
			new SaveThread(bitsh,false).execute();
			break;
		case R.id.txt_facebook:
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf,true).execute();
			break;
		case R.id.txt_mix_style_three:
			// Passes 99 background choices; the second argument does not affect which drawable is
			// chosen.
			Mix(99, 47);
			break;
		case R.id.txt_text:
			// Cycles the overlay through 1..22 and wraps back to 1. For example, 22 becomes 23,
			// which resets to 1 and shows text1.
			iText=iText+1;
			if (iText>22)
				iText=1;
			Text(iText);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		// Hides the style panel, the same as txt_close_pattern.
		case R.id.txt_frame:
			layoutStyle.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled. A cancelled pick or crop leaves the frames
		// unchanged, and super.onActivityResult is then not called.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_GALLERY:
				try {
					// Copies the picked image into mFileTemp so CropImage gets a file path rather
					// than a content URI. Any exception, including null result data, is logged,
					// and the crop is then not started.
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
						Log.e("<>", "Error while creating temp file", e);
					} catch (Exception ex) {
						Log.e("<>", "Error while creating temp file", ex);
					}
				}
				break;
			case REQUEST_CODE_TAKE_PICTURE:
				// No copy is made here: the crop starts on whatever mFileTemp already holds.
				startCropImage();
				break;
			case REQUEST_CODE_CROP_IMAGE:
				// A null image-path means the crop produced nothing, so the method returns before
				// super.onActivityResult. The bitmap is decoded from mFileTemp, the path handed to
				// CropImage, not from the returned path.
				String path = data.getStringExtra("image-path");
				if (path != null) {
					if (isPhoto1 == 1) {
						bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
						// The new view replaces the frame's old child so the single-child rule
						// holds. Being a new View, it starts enabled whatever the earlier
						// selection was.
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

				} else {
					return;
				}
				break;
			}

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Opens CropImage on mFileTemp with scaling on and both aspect extras set to 0. The result
	 * arrives in onActivityResult under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in 1024-byte chunks until read returns -1. For example, 2500 bytes take three writes:
	 * 1024, 1024 and 452. Neither stream is flushed or closed here; the caller closes both.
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
	 * Writes bmp as a JPEG at quality 100 into the CreativeCollage folder on external storage and
	 * asks the media scanner to index it. It returns the file path, or an empty string when any
	 * step throws; SaveThread relies on that empty string to detect failure.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");
		// mkdir returns false when the folder already exists, and the result is not checked. A
		// folder that could not be created shows up as an exception when the file is opened below.
		imageFileFolder.mkdir();
		String date;

		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name. Two saves within the same second share one, and the later
		// replaces the earlier.
		date = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DATE))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		FileOutputStream out;
		try {
			out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The scan is only requested after the stream is closed, so the scanner sees the
			// complete file.
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}
	
	/**
	 * Pads to two digits, for example 7 becomes "07" and 12 stays "12", so each date field has a
	 * fixed width in the file name.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Connects to the media scanner. scanFile is only called from onMediaScannerConnected, because
	 * the connection must be established first. onScanCompleted then disconnects. Both callbacks
	 * reach the connection through the msConn field, not a local variable.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(ThreePhotos_19.this,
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
	 * The bitmap takes the view's current size. A view that has not been laid out yet has zero
	 * width or height, and Bitmap.createBitmap throws IllegalArgumentException for that. At 4
	 * bytes per pixel, a 1080 by 1080 frame needs about 4.7 MB.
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
			// with transparent
			canvas.drawColor(Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}
	
			/**
			 * Saves a rendered collage in the background. The constructor runs on the caller's
			 * thread and shows the progress dialog, doInBackground calls savePhoto off the UI
			 * thread, and onPostExecute runs back on the UI thread to dismiss the dialog and
			 * report the result.
			 */
			public class SaveThread extends AsyncTask<Void, Void, Void> {
				private boolean share;
				Bitmap bitmap;
				public SaveThread(Bitmap bitmap, boolean share) {
					this.bitmap = bitmap;
					this.share = share;
					savingProcessing = new ProgressDialog(ThreePhotos_19.this);
					savingProcessing.setMessage("Saving..");
					savingProcessing.show();
				}

				/**
				 * Starts empty and is set by doInBackground. AsyncTask makes that value visible to
				 * onPostExecute, which treats an empty string as a failed save.
				 */
				private String linkSave = "";

				@Override
				protected Void doInBackground(Void... params) {
					linkSave = savePhoto(bitmap);
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					super.onPostExecute(result);
					savingProcessing.dismiss();
					// Undoes the Text2Save swap made before the capture, so the screen shows the
					// normal overlay again whether or not the save worked.
					Text(iText);
					// An empty linkSave means savePhoto failed. A failure takes the first branch
					// even when share is true, because there is no file to attach.
					if (linkSave.equals("")) {
						Toast.makeText(ThreePhotos_19.this,
								"Photo could not be saved", Toast.LENGTH_LONG)
								.show();
					} else if (!share) {
						Toast.makeText(ThreePhotos_19.this,
								"Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG)
								.show();
						// After a plain save, MenuSave is opened on top of this activity. This
						// activity is not finished, so the collage remains in the back stack.
						Intent intent = new Intent(getApplicationContext(),MenuSave.class);
						startActivity(intent);
					} else {
						// The share intent carries the saved JPEG as a file URI built from
						// linkSave, with fixed subject and body text, and is shown through a
						// chooser titled "Share via".
						Intent sharingIntent = new Intent(
								Intent.ACTION_SEND);
						sharingIntent.setType("image/*");
						String shareBody = "Here is the share content body";
						sharingIntent.putExtra(
								android.content.Intent.EXTRA_SUBJECT, "Subject Here");
						sharingIntent
								.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
							sharingIntent.putExtra(Intent.EXTRA_STREAM,
									Uri.fromFile(new File(linkSave)));
						startActivity(Intent.createChooser(sharingIntent,
								"Share via"));
					}
				}
			}

}
