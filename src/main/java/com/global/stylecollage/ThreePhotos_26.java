/*
 * Builds a square photo collage on screen and saves it as a JPEG, optionally handing it to a share
 * chooser. The root FrameLayout stacks five layers: a background image, three photo slots and a
 * text overlay image, each slot being a CustomLayout built from a list of points and holding one
 * SandboxView. Adding a photo runs a chain of activity results: gallery pick, copy into a temp
 * file, crop of that file, then decoding it into the slot chosen by isPhoto1. Saving first swaps
 * the overlay to its alternate drawable, renders the root layout into a bitmap, and writes it on a
 * background task. The overlay is restored once that task finishes.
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
 * Acts as the click listener for every button registered in onCreate, and switches on the view id
 * to choose the action.
 */
public class ThreePhotos_26 extends Activity implements View.OnClickListener {

	/**
	 * width and height hold the screen size in pixels, and widths and heights the collage size
	 * derived from it. iStroke is widths / 38, so a 1080 px wide screen gives 28.
	 */
	private int width, height, widths, heights,iStroke;

	/**
	 * The temp file is reused for every pick, so each new photo overwrites the previous one before
	 * it is cropped.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Request codes that onActivityResult uses to tell the gallery pick, the picture step and the
	 * crop step apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	private TextView addPhoto1, addPhoto2;
	private FrameLayout lsave;
	/**
	 * imgMid is the bottom background layer that Mix and ChoosePattern change; imgFrame is the top
	 * overlay that Text and Text2Save change.
	 */
	private ImageView imgMid,imgFrame;
	/**
	 * Initial SandboxView of each slot; onActivityResult later replaces a slot's child with a new
	 * SandboxView without updating these fields.
	 */
	private View vPhoto1, vPhoto2, vPhoto3;
	private FrameLayout photoLayout1, photoLayout2, photoLayout3;
	private TextView picOne, picTwo,share,facebook;
	private TextView txtMix, txtCloseStyle,txtText,txtShowStyle;

	/**
	 * Point lists in collage pixels, passed to each slot's CustomLayout when it is built.
	 */
	private List<Point> polygon1, polygon2, polygon3;
	/**
	 * Bitmaps currently shown in the three slots; each is replaced when a cropped photo is decoded
	 * into its slot.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private RelativeLayout layoutStyle;

	/**
	 * Destination of the gallery copy and source of the crop and the final decode, so all three
	 * steps must agree on this one path.
	 */
	private File mFileTemp;

	// which photo slot receives the picked image
	private int isPhoto1 = 1;
	
	/**
	 * Index of the current overlay drawable, kept in 1..22 by the txt_text click handler and read
	 * by Text and Text2Save.
	 */
	private int iText=1;

	/**
	 * Set by each SaveThread constructor and dismissed in its onPostExecute, so a newer save
	 * replaces the reference to an older dialog.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Finds the views, sizes the collage to the screen width, builds the three slots from demo
	 * images, and stacks all layers in the root layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_two);

		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid= (ImageView) findViewById(R.id.imgFrame);
	

		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);

		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		
		facebook= (TextView) findViewById(R.id.txt_facebook);
		facebook.setOnClickListener(this);
		
		txtMix= (TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);

		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);

		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		txtText=(TextView) findViewById(R.id.txt_text);

		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);
		txtText.setOnClickListener(this);


		/* Get the screen size */

		DisplayMetrics displaymetrics = new DisplayMetrics();
		// Only widthPixels feeds the collage size; heightPixels is stored in height.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		ViewGroup.LayoutParams layoutParamsTitle;
		layoutParamsTitle = lsave.getLayoutParams();
		// This cast requires lsave's parent to be a LinearLayout; any other parent type throws
		// ClassCastException here.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both products divide back to width, so the collage is a square as wide as the screen,
		// for example 1080 x 1080 on a 1080 px wide display.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke=widths/38;
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// External storage is used only when it is mounted; otherwise the temp file goes into the
		// app's private files directory.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// chon font
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");

		addPhoto1.setTypeface(font);
		addPhoto2.setTypeface(font);
		share.setTypeface(font);
		picOne.setTypeface(font);
		picTwo.setTypeface(font);
		txtCloseStyle.setTypeface(font);
		txtShowStyle.setTypeface(font);
		txtMix.setTypeface(font);
		txtText.setTypeface(font);
		facebook.setTypeface(font);


		// khoi tao hinh 1

		polygon1 = new ArrayList<Point>();
		// Points are fractions of the collage size truncated to int; with widths = heights = 1000
		// this list is (20,20), (280,20), (410,520), (20,630), followed by (20,20) and (280,20)
		// again.
		polygon1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		polygon1.add(new Point((int) (widths * 0.28f),
				(int) (heights * 0.02f)));
		polygon1.add(new Point((int) (widths * 0.41f),
				(int) (heights * 0.52f)));
		polygon1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.63f)));
		polygon1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		polygon1.add(new Point((int) (widths * 0.28f),
				(int) (heights * 0.02f)));
		// Demo bitmaps fill each slot until the user picks a photo for it.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
			vPhoto1 = new SandboxView(this, bPhoto1);
		// Each slot gets its own point list and the same -1, 0 arguments.
		photoLayout1 = new CustomLayout(this, polygon1, -1, 0);
		photoLayout1.addView(vPhoto1);

		// khoi tao hinh 2

		polygon2 = new ArrayList<Point>();
		// Slot 2 runs from 30% to 98% of the width along the top and narrows to 55% at the bottom
		// edge; its last two points repeat its first two, as in slot 1.
		polygon2.add(new Point((int) (widths * 0.3f),
				(int) (heights * 0.02f)));
		polygon2.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));
		polygon2.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.98f)));
		polygon2.add(new Point((int) (widths * 0.55f),
				(int) (heights * 0.98f)));
		polygon2.add(new Point((int) (widths * 0.3f),
				(int) (heights * 0.02f)));
		polygon2.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
			vPhoto2 = new SandboxView(this, bPhoto2);
		photoLayout2 = new CustomLayout(this, polygon2, -1, 0);
		photoLayout2.addView(vPhoto2);

		// khoi tao hinh 3

		polygon3 = new ArrayList<Point>();
		// Slot 3 gets a single point at 51% of each side, (510,510) for a 1000 px collage, and
		// starts with the same demo image as slot 1.
		polygon3.add(new Point((int) (widths * 0.51),(int)(0.51f*heights)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
			vPhoto3 = new SandboxView(this, bPhoto3);
		photoLayout3 = new CustomLayout(this, polygon3, -1, 0);
		photoLayout3.addView(vPhoto3);
		
		// These are the starting background and overlay; Text(1) sets the same overlay, matching
		// iText's initial value of 1.
		imgMid.setImageResource(R.drawable.s13);
		imgFrame.setImageResource(R.drawable.text1);
		// Clearing first matters: a view that already has a parent throws IllegalStateException
		// from addView. FrameLayout draws later children on top, so the order gives imgMid at the
		// bottom, slot 1 over slot 2, slot 3 above both, and imgFrame on top.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(photoLayout2);
		lsave.addView(photoLayout1);
		lsave.addView(photoLayout3);
		lsave.addView(imgFrame);

	}
	/**
	 * Sets the overlay variant drawn into the saved image for overlay index i, before the capture.
	 * Indices 1 to 21 map to their "s" drawables, 22 maps to text22, which Text also uses, and any
	 * other value leaves imgFrame unchanged.
	 */
	public void Text2Save (int i){
		switch (i) {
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
	 * Sets the on-screen overlay drawable for index i in 1..22; other values leave imgFrame
	 * unchanged. It is also called after each save to undo Text2Save.
	 */
	public void Text(int i) {

		switch (i) {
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
	 * Picks a random background: iF is the truncated product of Math.random() and iFrame, which
	 * lies in 0..iFrame-1. With the shown call Mix(99, 47), a random value of 0.5 gives 49.5, so
	 * iF = 49 and the background becomes pattern_20.
	 */
	public void Mix(int iFrame, int iBkg) {

		int iF = (int)(Math.random()*iFrame);
		// iB lies in 0..iBkg-1, which is 0..46 for the shown call, and is logged together with iF.
		int iB = (int)(Math.random()*iBkg);
		Log.d("MIX",iF+" "+iB);
		
		
		// Cases 0 to 29 select the color drawables, 30 to 57 the pattern drawables and 58 to 99
		// the s drawables; an index with no case leaves the background as it was.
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
	 * Maps the id of the tapped view to a background drawable and leaves the background unchanged
	 * for any other id.
	 */
	public void ChoosePattern(View v) {
		switch (v.getId()) {
		// c1 to c15 give color_01 to color_15, and p1 to p15 continue with color_16 to color_30.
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
		// p16 to p43 give pattern_01 to pattern_28, and p44 to p73 give s1 to s30.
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
	 * Every slot case enables child 0 of one slot and disables child 0 of the other two, so only
	 * one SandboxView is enabled at a time. This relies on each slot always holding exactly one
	 * child, which onActivityResult keeps by clearing a slot before adding the new view.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// The save id selects slot 3 and plays the scale1 animation on it; it does not save
		// anything.
		case R.id.save:
			photoLayout1.getChildAt(0).setEnabled(false);
			photoLayout2.getChildAt(0).setEnabled(false);
			photoLayout3.getChildAt(0).setEnabled(true);

			Animation animation3 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			photoLayout3.startAnimation(animation3);

			break;
		// Selecting a slot without picking a photo only changes which SandboxView is enabled and
		// animates the slot.
		case R.id.photo_1:
			photoLayout1.getChildAt(0).setEnabled(true);
			photoLayout2.getChildAt(0).setEnabled(false);
			photoLayout3.getChildAt(0).setEnabled(false);

			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			photoLayout1.startAnimation(animation);
			break;
		// isPhoto1 must be set before the pick starts, because the crop result arrives in a later
		// callback and reads it to choose the slot.
		case R.id.add_photo_1:
			photoLayout1.getChildAt(0).setEnabled(true);
			photoLayout2.getChildAt(0).setEnabled(false);
			photoLayout3.getChildAt(0).setEnabled(false);

			isPhoto1 = 1;

			// The aspect and output extras are put on the gallery pick intent; the crop step in
			// startCropImage passes its own aspect values of 0.
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);

			break;
		case R.id.photo2:
			photoLayout1.getChildAt(0).setEnabled(false);
			photoLayout2.getChildAt(0).setEnabled(true);
			photoLayout3.getChildAt(0).setEnabled(false);

			Animation animation2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			photoLayout2.startAnimation(animation2);
			break;
		case R.id.add_photo_2:
			photoLayout1.getChildAt(0).setEnabled(false);
			photoLayout2.getChildAt(0).setEnabled(true);
			photoLayout3.getChildAt(0).setEnabled(false);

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
			photoLayout1.getChildAt(0).setEnabled(false);
			photoLayout2.getChildAt(0).setEnabled(false);
			photoLayout3.getChildAt(0).setEnabled(true);

			isPhoto1 = 3;

			Intent i3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i3.putExtra("aspectX", 3);
			i3.putExtra("aspectY", 4);
			i3.putExtra("outputX", 1200);
			i3.putExtra("outputY", 1800);
			startActivityForResult(i3, REQUEST_CODE_GALLERY);

			break;
		// Text2Save must run before the capture so that the rendered bitmap holds the alternate
		// overlay; SaveThread's onPostExecute calls Text(iText) to put the on-screen overlay back.
		// The false flag sends the user to MenuSave after a successful save.
		case R.id.share:
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, false).execute();
			break;
		// Same save path as share, but the true flag opens a share chooser for the saved file.
		case R.id.txt_facebook:
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf, true).execute();
			break;
		// 99 and 47 are the iFrame and iBkg bounds that Mix uses for its two random indices.
		case R.id.txt_mix_style_three:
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
			
		// Steps the overlay through 1..22 and wraps 22 back to 1, so 22 tapped again becomes 1.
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
	 * Drives the add-photo chain: a gallery result is copied to mFileTemp and sent to crop, and a
	 * crop result is decoded from mFileTemp into the slot picked by isPhoto1.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled or failed result returns here, before any slot changes and without calling
		// super.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {

		case REQUEST_CODE_GALLERY:

			try {

				// The picked content is copied into mFileTemp so that the crop activity can work
				// on a plain file path.
				InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {

				// Any failure in opening, copying or closing lands here; it is only logged, and
				// the crop is not started.
				Log.e("<>", "Error while creating temp file", e);
			}

			break;
		// This code goes straight to cropping mFileTemp and copies nothing, so whatever is already
		// at that path is what gets cropped.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// The returned path is used only as a null check; the bitmap is decoded from
			// mFileTemp, the same path passed in by startCropImage.
			String path = data.getStringExtra("image-path");

			if (path == null) {

				return;
			}

			// isPhoto1 values 1, 2 and 3 map to slots 1, 2 and 3; any other value decodes nothing.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				// Replacing the slot's only child keeps getChildAt(0) in onClick pointing at the
				// current SandboxView.
				View v = new SandboxView(getBaseContext(), bPhoto1);
				photoLayout1.removeAllViews();
				photoLayout1.addView(v);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto2);
				photoLayout2.removeAllViews();
				photoLayout2.addView(v);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto3);
				photoLayout3.removeAllViews();
				photoLayout3.addView(v);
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

		Intent intent = new Intent(ThreePhotos_26.this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		// Both aspect values are 0 here, unlike the 3:4 extras on the gallery intent.
		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies all bytes from input to output in 1024-byte chunks until read returns -1. It neither
	 * flushes nor closes either stream, so the caller must close both; an empty input writes
	 * nothing.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	// save photo

	public String savePhoto(Bitmap bmp) {
		// mkdir creates only this last folder level, and its result is not checked; if the folder
		// cannot be created, opening the output file fails and the method returns "".
		File imageFileFolder = new File(Environment
				.getExternalStorageDirectory(), "CreativeCollage");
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
		// The file is named after the padded timestamp, so a second save in the same second opens
		// the same path again.
		File imageFileName = new File(imageFileFolder, "" + date.toString()
				+ ".jpg");
		// s stays "" unless the write and close all succeed, and SaveThread treats "" as failure.
		String s = "";
		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			// Quality 100 is the highest JPEG setting, so the saved file is as large as this
			// format allows for the bitmap.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The media scan is requested only after the stream is closed, so the scanner sees the
			// complete file.
			scanPhoto(imageFileName.toString());
			s = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Pads to at least two digits: 5 becomes "05", 12 stays "12" and a four-digit year is
	 * unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Both scanner callbacks read this field rather than a local, so each scanPhoto call
	 * overwrites the connection that earlier callbacks would use.
	 */
	MediaScannerConnection msConn;

	/**
	 * Called from savePhoto, which runs in SaveThread's background work. It asks the media scanner
	 * to index the new file: the scan starts once the connection is up, and the connection is
	 * closed when the scan completes.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(
				ThreePhotos_26.this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					public void onMediaScannerConnected() {
						// Passing null as the MIME type leaves the scanner to work out the type
						// from the file.
						msConn.scanFile(imageFileName, null);
						Log.i("msClient obj  in Photo Utility",
								"connection established");
					}

					public void onScanCompleted(String path, Uri uri) {
						msConn.disconnect();
						Log.i("msClient obj in Photo Utility", "scan completed");
					}
				});
		// The field is assigned before connect, so it is already set when onMediaScannerConnected
		// reads it.
		msConn.connect();
	}

	/**
	 * Runs savePhoto off the UI thread while a progress dialog is shown, then reports or shares
	 * the result on the UI thread.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private String linkSave = "";
		/**
		 * This boolean shadows the activity's share TextView inside this class; true opens the
		 * share chooser after a successful save.
		 */
		private boolean share = false;

		/**
		 * The constructor runs on the caller's thread, here the UI thread from onClick, which is
		 * why the progress dialog is created and shown here rather than in doInBackground.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(ThreePhotos_26.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		/**
		 * linkSave receives the saved file path, or "" when savePhoto caught an error.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			linkSave = savePhoto(bitmap);
			return null;
		}

		/**
		 * Runs on the UI thread after the save and dismisses the dialog stored in the activity's
		 * savingProcessing field.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Undoes the Text2Save call made before the capture, so the on-screen overlay returns
			// to its normal drawable for iText.
			Text(iText);
			// An empty linkSave means savePhoto failed, and the user is told nothing was saved.
			// Only the Facebook button passes share = true and opens the chooser. The Share button
			// passes false and goes to MenuSave.
			if (linkSave.equals("")) {
				Toast.makeText(ThreePhotos_26.this,
						"Photo could not be saved",
						Toast.LENGTH_LONG).show();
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
				Toast.makeText(ThreePhotos_26.this,
						"Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getApplicationContext(), MenuSave.class);
				startActivity(intent);
			}
		}
	}

	/**
	 * Renders a laid-out view into a new ARGB_8888 bitmap at its current size, which takes 4 bytes
	 * per pixel, so a 1080 x 1080 collage uses 4,665,600 bytes. The view must already have been
	 * measured, because a zero width or height makes Bitmap.createBitmap throw
	 * IllegalArgumentException.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		// The new bitmap starts fully transparent, so the else branch leaves every pixel
		// transparent and only view.draw adds content.
		if (bgDrawable != null)
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		else
			// does not have background drawable, then clear the canvas to
			// transparent
			canvas.drawColor(Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}
}
