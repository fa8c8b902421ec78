/*
 * Builds a three-photo collage screen. A square root layout stacks a background image, then three
 * clipped frames that each hold one photo view, then a text overlay on top. Tapping a slot's add
 * button records the slot in isPhoto1 and opens the gallery. The chosen image is copied into
 * mFileTemp, cropped in place by the crop activity, and decoded into the recorded slot. Other
 * buttons cycle the overlay through 22 text images, set or randomize the background, and enable
 * one frame's photo view at a time. Saving swaps the overlay to its save variant, renders the root
 * layout to a bitmap and writes a JPEG on a background task; it then restores the overlay and
 * opens either a share chooser or the MenuSave screen.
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

/**
 * Activity that owns all collage state. It is also the click listener for every button registered
 * in onCreate and dispatches on view id.
 */
public class ThreePhotos_10 extends Activity implements View.OnClickListener{
	/**
	 * lsave is the square root that gets rendered when saving. Each photoFrame field holds exactly
	 * one child, the photo view at index 0, which onClick enables or disables.
	 */
	private FrameLayout lsave, photoFrame1, photoFrame2, photoFrame3;
	private TextView addPhoto1, addPhoto2, picOne, 
	picTwo,share, save,facebook,txtMix, addPhoto3, txtCloseStyle, txtShowStyle, txtText;

	private RelativeLayout layoutStyle;
	/**
	 * Bitmaps shown in each slot. They start as bundled demo drawables and are replaced by decoded
	 * crop results.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private View vPhoto1, vPhoto2, vPhoto3;

	/**
	 * height and width hold the display size in pixels. widths and heights hold the collage size,
	 * both equal to the display width, and iStroke is widths/38.
	 */
	private int height, width,heights, widths, iStroke;
	/**
	 * isPhoto1 names the slot, 1 to 3, that the next crop result goes into. iText is the current
	 * overlay index, kept in 1 to 22.
	 */
	private int isPhoto1=1,iText=1;
	private ImageView imgFrame,imgMid;

	/**
	 * Polygon vertices in collage pixels, one list per frame, computed once in onCreate from
	 * fractions of widths and heights.
	 */
	private List<Point> clipPoints1, clipPoints2, clipPoints3;

	/**
	 * Shared scratch file: the gallery copy is written here, the crop activity is given its path,
	 * and the crop result is decoded from it.
	 */
	private File mFileTemp;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	public static final int REQUEST_CODE_GALLERY      = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE   = 0x3;

	/**
	 * Each SaveThread creates this progress dialog and dismisses it in onPostExecute. msConn is a
	 * field so that the scanner callbacks can reach the same connection.
	 */
	ProgressDialog savingProcessing;
	MediaScannerConnection msConn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must contain every id looked up below. A missing id makes findViewById return
		// null, and the following setOnClickListener call then throws.
		setContentView(R.layout.style_three11);

		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView)findViewById(R.id.img_fr);
		imgMid = (ImageView)findViewById(R.id.imgFrame);

		save = (TextView)findViewById(R.id.save);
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

		// Screen size in pixels; only the width drives the collage size.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;

		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// This cast assumes the root's parent is a LinearLayout; any other parent type throws
		// ClassCastException here.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both formulas reduce to the display width, so the collage is square. On a
		// 1080-pixel-wide screen, widths = heights = 1080 and iStroke = 1080/38 = 28.
		heights = width*12/12;
		widths = width*5/5;
		iStroke = widths/38;
		castLayoutParamsTitle.height = heights;
		castLayoutParamsTitle.width = widths;


		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView)findViewById(R.id.share);		
		share.setOnClickListener(this);

		// The temp file goes to the external storage root when it is mounted, otherwise into the
		// app's private files directory. Either way, one fixed name is reused for every pick.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		}
		else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// createFromAsset throws if font.ttf is missing from the assets.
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

		// Narrow top-left cell, from 0.02 to 0.24 of widths and 0.02 to 0.49 of heights. At 1080
		// the int cast truncates these to x 21 to 259 and y 21 to 529. The six points trace the
		// rectangle and then repeat its first two corners.
		clipPoints1 = new ArrayList<Point>();
		clipPoints1.add(new Point((int)(widths*0.02f), (int)(heights*0.02f)));
		clipPoints1.add(new Point((int)(widths*0.24f), (int)(heights*0.02f)));
		clipPoints1.add(new Point((int)(widths*0.24f), (int)(heights*0.49f)));
		clipPoints1.add(new Point((int)(widths*0.02f), (int)(heights*0.49f)));
		clipPoints1.add(new Point((int)(widths*0.02f), (int)(heights*0.02f)));
		clipPoints1.add(new Point((int)(widths*0.24f), (int)(heights*0.02f)));
		// Each slot starts with a bundled demo bitmap; slots 1 and 3 use the same drawable
		// resource.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_one);
		vPhoto1 = new SandboxView(ThreePhotos_10.this, bPhoto1);
		// Each frame is a CustomLayout built from its clip list, with the photo view as its only
		// child; onClick later reaches that view as getChildAt(0).
		photoFrame1 = new CustomLayout(ThreePhotos_10.this, clipPoints1, -1, 0);
		photoFrame1.addView(vPhoto1);

		// Middle cell of the same height, from 0.26 to 0.51 of widths. At 1080 that gives x 280 to
		// 550 and y 21 to 529.
		clipPoints2 = new ArrayList<Point>();
		clipPoints2.add(new Point((int)(widths*0.26f), (int)(heights*0.02f)));
		clipPoints2.add(new Point((int)(widths*0.51f), (int)(heights*0.02f)));
		clipPoints2.add(new Point((int)(widths*0.51f), (int)(heights*0.49f)));
		clipPoints2.add(new Point((int)(widths*0.26f), (int)(heights*0.49f)));
		clipPoints2.add(new Point((int)(widths*0.26f), (int)(heights*0.02f)));
		clipPoints2.add(new Point((int)(widths*0.51f), (int)(heights*0.02f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_two);
		vPhoto2 = new SandboxView(ThreePhotos_10.this, bPhoto2);
		photoFrame2 = new CustomLayout(ThreePhotos_10.this, clipPoints2, -1, 0);
		photoFrame2.addView(vPhoto2);


		// Right cell covering almost the full height, from 0.53 to 0.98 of both axes; at 1080 that
		// gives x 572 to 1058 and y 21 to 1058. These x factors are double literals, but the int
		// cast truncates them the same way.
		clipPoints3 = new ArrayList<Point>();
		clipPoints3.add(new Point((int)(widths*0.53), (int)(heights*0.02f)));
		clipPoints3.add(new Point((int)(widths*0.98), (int)(heights*0.02f)));
		clipPoints3.add(new Point((int)(widths*0.98), (int)(heights*0.98f)));
		clipPoints3.add(new Point((int)(widths*0.53), (int)(heights*0.98f)));
		clipPoints3.add(new Point((int)(widths*0.53), (int)(heights*0.02f)));
		clipPoints3.add(new Point((int)(widths*0.98), (int)(heights*0.02f)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_one);
		vPhoto3 = new SandboxView(ThreePhotos_10.this, bPhoto3);
		photoFrame3 = new CustomLayout(ThreePhotos_10.this, clipPoints3, -1, 0);
		photoFrame3.addView(vPhoto3);

		// The initial background is drawable s24 and the overlay is text1, which matches iText's
		// starting value of 1.
		imgMid.setImageResource(R.drawable.s24);
		imgFrame.setImageResource(R.drawable.text1);
		// Child order sets the drawing order: background at the bottom, then frames 2, 1 and 3,
		// then the text overlay above every photo. Clearing the root first lets imgMid and
		// imgFrame be re-added, since addView throws for a view that still has a parent.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(photoFrame2);
		lsave.addView(photoFrame1);
		lsave.addView(photoFrame3);
		lsave.addView(imgFrame);
	}


	/**
	 * Shows the save-time variant of overlay ind just before the collage is rendered;
	 * onPostExecute later calls Text with the same index to restore the on-screen version. Indexes
	 * 1 to 21 map to the "s" drawables and 22 maps to text22; any other value leaves the overlay
	 * unchanged.
	 */
	public void Text2Save(int ind)
	{
		switch (ind) {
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
	 * Shows on-screen overlay ind, with 1 to 22 mapping straight to text1 to text22; other values
	 * leave imgFrame as it is. Called when the text button cycles and after each save.
	 */
	public void Text(int ind)
	{
		switch (ind) {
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
	 * Picks a random background. iF is uniform over 0 to upper-1, so with onClick's Mix(99,47) it
	 * lies in 0 to 98. Indexes 0 to 29 give color_01 to color_30, 30 to 57 give pattern_01 to
	 * pattern_28, and 58 upward give s1 onward. iB, drawn from 0 to down-1, only goes to the log.
	 */
	public void Mix(int upper,int down)
	{
		int iF = (int)(Math.random()*upper);
		int iB = (int)(Math.random()*down);
		Log.d("MIX",iF+" "+iB);
		// Example: Math.random() = 0.5 with upper 99 gives iF = (int)49.5 = 49, which selects
		// pattern_20.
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
	 * Sets the background from the id of a tapped palette view. c1 to c15 select color_01 to
	 * color_15, and p1 to p15 continue with color_16 to color_30. p16 to p43 select pattern_01 to
	 * pattern_28, and p44 to p73 select s1 to s30. An unknown id leaves the background unchanged.
	 */
	public  void ChoosePattern(View v)
	{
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
	 * Dispatches every registered button by view id. Each slot case enables the photo view in one
	 * frame and disables it in the other two, so afterwards only the chosen slot's view responds.
	 */
	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){

		// Selects slot 3: enables the third frame's photo view, disables the other two and plays
		// the scale1 animation on that frame.
		case R.id.save:	

			// getChildAt(0) relies on each frame holding its photo view at index 0, which onCreate
			// and the crop result both keep true.
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(true);
			Animation a3 = AnimationUtils.loadAnimation(ThreePhotos_10.this, R.anim.scale1);
			photoFrame3.startAnimation(a3);
			break;

		case R.id.photo_1:

			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			Animation a = AnimationUtils.loadAnimation(ThreePhotos_10.this, R.anim.scale1);
			photoFrame1.startAnimation(a);
			break;

		// Recording the slot before starting the picker is what routes the later crop result into
		// frame 1. The three add cases differ only in the slot number and which view is enabled.
		case R.id.add_photo_1:

			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			Intent inte = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			inte.putExtra("aspectX", 3);
			inte.putExtra("aspectY", 4);
			inte.putExtra("outputX", 1200);
			inte.putExtra("outputY", 1800);
			startActivityForResult(inte,REQUEST_CODE_GALLERY);
			break;

		case R.id.photo2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			Animation a2 = AnimationUtils.loadAnimation(ThreePhotos_10.this, R.anim.scale1);
			photoFrame2.startAnimation(a2);
			break;

		case R.id.add_photo_2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent inte2 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			inte2.putExtra("aspectX", 3);
			inte2.putExtra("aspectY", 4);
			inte2.putExtra("outputX", 1200);
			inte2.putExtra("outputY", 1800);
			startActivityForResult(inte2, REQUEST_CODE_GALLERY);
			break;

		case R.id.txt_add_photo3:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent inte3 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			inte3.putExtra("aspectX", 3);
			inte3.putExtra("aspectY", 4);
			inte3.putExtra("outputX", 1200);
			inte3.putExtra("outputY", 1800);
			startActivityForResult(inte3, REQUEST_CODE_GALLERY);
			break;

		// Order matters here. The overlay switches to its save variant before the layout is drawn
		// into a bitmap, so the capture contains the variant, and SaveThread restores the normal
		// overlay when it finishes. This button passes share=false, so a successful save opens
		// MenuSave instead of a chooser.
		case R.id.share:
			Text2Save(iText);
			Bitmap bitsh=getBitmapFromView(lsave);
			new SaveThread(bitsh,false).execute();
			break;	
		// Same capture as above, but with share=true, so a successful save opens the system share
		// chooser with the saved file.
		case R.id.txt_facebook:
			Text2Save(iText);
			Bitmap bitshf=getBitmapFromView(lsave);
			new SaveThread(bitshf,true).execute();
			break;	
		case R.id.txt_mix_style_three:
			Mix(99,47);
			break;
		// These cases show and hide the background palette; txt_frame hides it the same way.
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;

		case R.id.txt_frame:
			layoutStyle.setVisibility(View.GONE);
			break;
		// Cycles the overlay 1, 2, ..., 22, 1: from 22 the increment gives 23, which wraps back to
		// 1.
		case R.id.txt_text:
			iText++;
			if(iText>22)
				iText=1;
			Text(iText);
			break;
		default:
			break;
		}

	}

	/**
	 * Handles the picker chain; all three steps share mFileTemp and the slot recorded in isPhoto1.
	 * Any result other than RESULT_OK is ignored, so the slot keeps its current photo.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// A picture result goes straight to cropping mFileTemp.
			case REQUEST_CODE_TAKE_PICTURE:
				startCropImage();
				break;

			case REQUEST_CODE_GALLERY:
				try {
					// Any failure while opening or copying is logged, and no crop starts, so the
					// slot keeps its photo. The copy overwrites whatever the temp file held from
					// an earlier pick.
					InputStream inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
					copyStream(inputStream, fileOutputStream);
					fileOutputStream.close();
					inputStream.close();
					startCropImage();

				} catch (Exception e) {
					Log.e("<>", "Error while creating temp file", e);
				}
				break;

			case REQUEST_CODE_CROP_IMAGE:
				// The crop activity reports a path under image-path; a null path returns early and
				// skips the super call as well. The bitmap is then decoded from mFileTemp itself,
				// which is the path startCropImage handed to the crop activity.
				String path = imageReturnedIntent.getStringExtra("image-path");
				if (path == null) {
					return;
				}
				// isPhoto1 routes the decoded bitmap. removeAllViews followed by addView replaces
				// the frame's single child with a new view, which keeps the index-0 rule that
				// onClick relies on.
				if (isPhoto1 ==1) {
					bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(),bPhoto1);
					photoFrame1.removeAllViews();
					photoFrame1.addView(v);
				}
				else if (isPhoto1 ==2) {
					bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(),bPhoto2);
					photoFrame2.removeAllViews();
					photoFrame2.addView(v);
				}
				else if (isPhoto1 ==3) {
					bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(),bPhoto3);
					photoFrame3.removeAllViews();
					photoFrame3.addView(v);
				}
				break;
			}

			// Reached only for RESULT_OK results that were not cut short by the early return
			// above.
			super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		}
	}

	/**
	 * Starts the crop activity on the temp file; its result comes back as REQUEST_CODE_CROP_IMAGE.
	 * The scale flag and zero aspect values are passed to CropImage as they are.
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
	 * Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte input takes reads
	 * of 1024, 1024 and 452 bytes. Neither stream is flushed or closed here; the caller owns both.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Runs on the SaveThread worker thread. It writes the bitmap as a quality-100 JPEG into a
	 * CreativeCollage folder at the external storage root, starts a media scan, and returns the
	 * file path. On any exception it prints the trace and returns "", which onPostExecute treats
	 * as failure.
	 */
	public String savePhoto(Bitmap bmp){
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(),"CreativeCollage");
		// mkdir creates only this one level. If the folder is still missing afterwards, opening
		// the output stream throws and the method returns "".
		imageFileFolder.mkdir();
		Calendar c=Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		StringBuilder str =
				new StringBuilder()
		.append(fromInt((c.get(Calendar.MONTH))))
		.append(fromInt((c.get(Calendar.DATE))))			
		.append(fromInt((c.get(Calendar.YEAR))))
		.append(fromInt((c.get(Calendar.HOUR_OF_DAY))))
		.append(fromInt((c.get(Calendar.MINUTE))))
		.append(fromInt((c.get(Calendar.SECOND))));

		// Two saves within the same second produce the same name, so the second write replaces the
		// first file.
		File imageFileName =
				new File(imageFileFolder, str.toString()+".jpg");

		try{
			FileOutputStream out=new FileOutputStream(imageFileName);
			// Flushing and closing finish the file before scanPhoto, so the scanner sees the
			// complete JPEG.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The scan only starts here; the path is returned without waiting for it to complete.
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();

		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Left-pads values below 10 with one zero: 7 gives "07", 12 stays "12", and a four-digit year
	 * passes unchanged.
	 */
	public String fromInt(int val){
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Works asynchronously: connect() returns at once, the scan is requested in
	 * onMediaScannerConnected, and the connection is closed in onScanCompleted. msConn must be
	 * assigned before connect so that both callbacks reach this connection.
	 */
	public void scanPhoto(final String imageFileName){
		msConn = new MediaScannerConnection(ThreePhotos_10.this, new MediaScannerConnection.MediaScannerConnectionClient() {
			public void onMediaScannerConnected() {
				msConn.scanFile( imageFileName, null );
				Log.i("msClient obj  in Photo Utility","connection established");
			}
			public void onScanCompleted(String path, Uri uri) {
				msConn.disconnect();
				Log.i("msClient obj in Photo Utility","scan completed");
			}
		} );
		msConn.connect();
	}
	/**
	 * Renders a view and its children into a new ARGB_8888 bitmap of the view's current size, at 4
	 * bytes per pixel, so a 1080x1080 collage needs 4,665,600 bytes. The view must already be laid
	 * out, because a zero width or height makes createBitmap throw IllegalArgumentException.
	 */
	public static Bitmap getBitmapFromView(View view) 
	{
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable =view.getBackground();
		// Without a background drawable the canvas stays fully transparent before the view draws
		// over it.
		if (bgDrawable!=null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}
	/**
	 * Saves a captured bitmap off the UI thread. The constructor runs on the caller's thread and
	 * shows the progress dialog at once, and doInBackground writes the file. onPostExecute runs
	 * back on the UI thread to dismiss the dialog, restore the overlay and report the result. Like
	 * any AsyncTask, each instance can be executed only once.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void >{
		Bitmap bitmap;
		/**
		 * Path returned by savePhoto; it stays "" when saving fails, which is what onPostExecute
		 * tests for.
		 */
		private String linkSave="";
		private boolean share;
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			// The dialog goes into the activity-level field, and onPostExecute dismisses it from
			// there.
			savingProcessing = new ProgressDialog(ThreePhotos_10.this);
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
			// Restores the on-screen overlay that onClick swapped to its save variant before
			// capturing.
			Text(iText);
			// The chooser opens only when a path came back and share is set. A failed save
			// shows a failure toast, and a plain save takes the else branch.
			if (linkSave.equals("")) {
				Toast.makeText(ThreePhotos_10.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (share){
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				// The chooser receives the saved JPEG as a file URI built from linkSave, along
				// with fixed subject and body text.
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile( new File(linkSave) ));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}else 
			{
				Toast.makeText(ThreePhotos_10.this, "Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG).show();
				// After a plain save, the toast is shown and the MenuSave screen is started.
				Intent intent = 
						new Intent(getApplicationContext(), MenuSave.class);
				startActivity(intent);
			}
		}
	}



}
