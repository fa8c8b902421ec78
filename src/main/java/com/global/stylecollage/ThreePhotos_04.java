/*
 * Builds a three-photo collage inside the square container lsave, where three CustomLayout frames,
 * each given its own point list and holding one SandboxView, sit between a background image
 * (imgMid) below and an overlay image (imgFrame) on top. Taps pick which slot is enabled, and an
 * add-photo tap records the slot in isPhoto1 before the gallery opens. The chosen image is copied
 * into mFileTemp, sent to CropImage, and decoded back into that slot. The background comes from
 * ChoosePattern or Mix, and the overlay cycles through Text. Saving renders lsave to a bitmap, and
 * SaveThread writes it as a JPEG off the UI thread, scans it, then either shares it or opens
 * MenuSave.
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

public class ThreePhotos_04 extends Activity implements View.OnClickListener {
	/**
	 * Single scratch file shared by all three slots: each gallery pick overwrites it, and the crop
	 * result is decoded from it into whichever slot isPhoto1 names at that moment.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Request codes told apart in onActivityResult; each must stay distinct or a result would be
	 * routed to the wrong branch.
	 */
	public static final int REQUEST_CODE_TAKE_PICTURE = 2;
	public static final int REQUEST_CODE_GALLERY = 1;
	public static final int REQUEST_CODE_CROP_IMAGE = 3;

	/**
	 * The container whose drawn contents become the saved image; onCreate makes it a square as
	 * wide as the screen.
	 */
	private FrameLayout lsave;
	private ImageView imgFrame, imgMid;
	private RelativeLayout layoutStyle;
	private View vPhoto1, vPhoto2, vPhoto3;
	private FrameLayout f1, f2, f3;
	private TextView addPhoto1, addPhoto2, addPhoto3;
	private TextView picOne;
	private TextView picTwo, save;
	private TextView share, facebook, txtText;
	private TextView txtCloseStyle, txtShowStyle, txtMix;
	/**
	 * width and height are raw screen pixels. isPhoto1 is the slot (1, 2 or 3) that the next crop
	 * result fills, set just before the picker opens.
	 */
	private int width, height, isPhoto1 = 1;
	/**
	 * Corner lists for the three frames, in pixels relative to lsave, computed once from widths
	 * and heights in onCreate.
	 */
	private List<Point> l, l2, l3;
	/**
	 * Current bitmap per slot, starting as the bundled demo images and replaced after each crop.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private File mFileTemp;
	/**
	 * widths and heights are lsave's size. iStroke is widths/38, for example 1080/38 = 28. iText
	 * is the current overlay index, kept within 1..22 by the txt_text click.
	 */
	private int iStroke, widths, heights, iText = 1;

	/**
	 * Inflates the layout, wires click listeners, sizes lsave to the screen width, builds the
	 * three framed photo views from their corner lists, and stacks everything inside lsave.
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

		// Screen metrics are read here because every corner below is a fraction of lsave's size,
		// which is derived from the screen width.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// This cast needs lsave's parent to be a LinearLayout, or it throws ClassCastException.
		// The params are changed before the first layout pass, so the new size applies without
		// another layout request.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both formulas come out equal to width, so lsave is a square: on a 1080-pixel-wide
		// screen, heights = 1080*12/12 = 1080 and widths = 1080*5/5 = 1080.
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

		// The temp file goes on external storage when it is mounted, and into app-private storage
		// otherwise, so the pick-and-crop flow has somewhere to write either way.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);

		}
		Typeface font = Typeface.createFromAsset(getAssets(),
				"font.ttf");
		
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

		// Draw photo1
		l = new ArrayList<Point>();
		// At 1080 pixels this traces (21,21), (529,21), (529,421), (421,529), (21,529): the
		// upper-left quarter with its inner corner cut off diagonally. The int cast truncates, so
		// 0.49*1080 = 529.2 becomes 529.
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.49f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.49f), (int) (heights * 0.39f)));
		l.add(new Point((int) (widths * 0.39f), (int) (heights * 0.49f)));
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.49f)));
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		// The SandboxView is added as child 0 of f1; onClick and onActivityResult rely on
		// getChildAt(0) being the slot's photo view.
		vPhoto1 = new SandboxView(this, bPhoto1);

		f1 = new CustomLayout(this, l, -1, 0);

		f1.addView(vPhoto1);

		// Draw photo2
		l2 = new ArrayList<Point>();
		// At 1080 pixels the first five points are (550,21), (1058,21), (1058,529), (658,529),
		// (550,421): the upper-right quarter with its lower-left corner cut, which mirrors l.
		l2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.49f)));
		l2.add(new Point((int) (widths * 0.61f), (int) (heights * 0.49f)));
		l2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.39f)));

		l2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.9f), (int) (heights * 0.02f)));
		
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);

		f2 = new CustomLayout(this, l2, -1, 0);

		f2.addView(vPhoto2);

		// Draw photo3
		l3 = new ArrayList<Point>();
		// At 1080 pixels: (550,658), (658,550), (1058,550), (1058,1058), (550,1058): the
		// lower-right quarter with its upper-left corner cut. No list has points in the lower-left
		// quarter, and the 0.49/0.51 split leaves a gap of about 21 pixels between frames.
		l3.add(new Point((int) (widths * 0.51), (int) (heights * 0.61f)));
		l3.add(new Point((int) (widths * 0.61), (int) (heights * 0.51f)));
		l3.add(new Point((int) (widths * 0.98), (int) (heights * 0.51f)));
		l3.add(new Point((int) (widths * 0.98), (int) (heights * 0.98f)));
		l3.add(new Point((int) (widths * 0.51), (int) (heights * 0.98f)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);

		f3 = new CustomLayout(this, l3, -1, 0);

		f3.addView(vPhoto3);

		// Default background and overlay; iText starts at 1 to match text1.
		imgMid.setImageResource(R.drawable.s14);
		imgFrame.setImageResource(R.drawable.text1);

		// Clearing lsave leaves these five views as its only children. FrameLayout draws later
		// children over earlier ones, so imgMid is at the bottom, then f2, f1 and f3, with
		// imgFrame on top over the photos.
		lsave.removeAllViews();

		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
		lsave.addView(imgFrame);

	}

	/**
	 * Puts the overlay variant for index iPos into imgFrame just before lsave is captured for
	 * saving; SaveThread.onPostExecute calls Text with the same index to switch back. Values
	 * outside 1..22 leave the overlay unchanged.
	 */
	public void Text2Save(int iPos) {
		switch (iPos) {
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
	 * Sets the on-screen overlay for index iPos (1..22), used by the txt_text click and after a
	 * save finishes. Any other value leaves imgFrame as it was.
	 */
	public void Text(int iPos) {
		switch (iPos) {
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
	 * Math.random() is in [0,1), so iF runs from 0 to iFrame-1. For example, 0.5*99 = 49.5
	 * truncates to 49, which selects pattern_20. A value with no matching case leaves imgMid
	 * unchanged.
	 */
	public void Mix(int iFrame, int iBkg) {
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
		}
	}

	

	/**
	 * Maps the id of the tapped view to a background drawable for imgMid: c1..c15 and p1..p15 give
	 * color_01..color_30, p16..p43 give pattern_01..pattern_28, and p44..p73 give s1..s30. Ids not
	 * listed here change nothing.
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

	/**
	 * Every slot button enables child 0 of one frame and disables the other two, so exactly one
	 * SandboxView is enabled after any such tap. The add-photo buttons also record that slot in
	 * isPhoto1 before the gallery opens.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.save:

			// Despite its id, this button selects the third slot and animates f3, just as photo_1
			// and photo2 do for f1 and f2.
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
			// Must be set before startActivityForResult, because the crop result arrives later and
			// reads isPhoto1 to pick the slot to replace.
			isPhoto1 = 1;
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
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
			Intent intent2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent2.putExtra("aspectX", 3);
			intent2.putExtra("aspectY", 4);
			intent2.putExtra("outputX", 1200);
			intent2.putExtra("outputY", 1800);
			startActivityForResult(intent2, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent intent3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent3.putExtra("aspectX", 3);
			intent3.putExtra("aspectY", 4);
			intent3.putExtra("outputX", 1200);
			intent3.putExtra("outputY", 1800);
			startActivityForResult(intent3, REQUEST_CODE_GALLERY);
			break;
		case R.id.share:
			// The save variant of the overlay is set first because getBitmapFromView draws
			// imgFrame's current drawable into the bitmap. The bitmap is captured on the UI
			// thread, and only the JPEG encoding and file write run in SaveThread.
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, false).execute();
			break;
		case R.id.txt_facebook:
			// Same capture as the share button, but with share set to true, so a successful save
			// opens the share chooser instead of MenuSave.
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf, true).execute();
			break;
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
		case R.id.txt_text:
			// Cycles the overlay index through 1..22: from 22 it goes to 23 and wraps back to 1.
			iText++;
			if (iText > 22)
				iText = 1;
			Text(iText);
			break;

		}
	}

	/**
	 * Two steps drive a photo change: a gallery result is copied into mFileTemp and starts the
	 * crop, and a crop result decodes mFileTemp into the slot named by isPhoto1. A result other
	 * than RESULT_OK returns at once, before super is called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			// The picked content URI is copied into mFileTemp so that CropImage receives a plain
			// file path. Any failure in opening or copying is logged, and the crop is not started.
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
				try {
					throw e;
				
				} catch (Exception e1) {
					Log.e("<>", "Error while creating temp file", e1);
				}
			}
			break;
		case REQUEST_CODE_TAKE_PICTURE:
			// Skips the copy and crops mFileTemp as it stands.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			String path = data.getStringExtra("image-path");
			// No path extra means nothing is decoded, and the slot keeps its previous photo.
			if (path == null) {

				return;
			}
			// The bitmap is decoded from mFileTemp, not from the returned path. Swapping in a new
			// SandboxView after removeAllViews keeps it as child 0 of the frame, which the slot
			// buttons expect.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v2 = new SandboxView(getBaseContext(), bPhoto1);
				f1.removeAllViews();
				f1.addView(v2);

			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v2 = new SandboxView(getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(v2);

			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v2 = new SandboxView(getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(v2);

			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Hands CropImage the temp file's path together with the scale and aspect extras, and waits
	 * for REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in 1024-byte chunks until read returns -1. Only bytesRead bytes are written each
	 * time, so a 2500-byte stream goes out as 1024, 1024 and 452 bytes. Neither stream is closed
	 * here; the caller closes both.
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
	  * Runs on SaveThread's worker thread. It writes bmp as a quality-100 JPEG into the
	  * CreativeCollage folder on external storage and queues a media scan. It returns the file's
	  * path, or an empty string if any step throws, which SaveThread reads as failure.
	  */
	 public String savePhoto(Bitmap bmp)
	    {
	        File imageFileFolder = new File(Environment.getExternalStorageDirectory(),"CreativeCollage");
	        // mkdir returns false when the folder already exists, and that result is not checked,
	        // so an existing folder is simply reused.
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
	        File imageFileName = new File(imageFileFolder,date.toString() + ".jpg");
	        FileOutputStream out = null;
	        String filename = "";
	        try {
	            out = new FileOutputStream(imageFileName);
	            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
	            out.flush();
	            out.close();
	            scanPhoto(imageFileName.toString());
	            filename = imageFileName.toString();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return filename;
	    }
	 /**
	  * Left-pads values below 10 to two digits: 7 becomes "07" and 12 stays "12", so each part of
	  * the file name has a fixed width apart from the year.
	  */
	 public String fromInt(int val)
	    {
	        return val < 10 ? "0" + val : String.valueOf(val);
	    }
	 
	 /**
	  * Held in a field because the scanner callbacks reach the connection through it. It is
	  * reassigned on every scanPhoto call.
	  */
	 MediaScannerConnection msConn;
	    /**
	     * connect() returns at once. The file is scanned in onMediaScannerConnected, and the
	     * connection is closed in onScanCompleted, so the scan and the disconnect both happen
	     * later through callbacks.
	     */
	    public void scanPhoto(final String imageFileName)
	    {
	        msConn = new MediaScannerConnection(ThreePhotos_04 .this,
	            new MediaScannerConnection.MediaScannerConnectionClient() {
	                public void onMediaScannerConnected() {
	                    msConn.scanFile(imageFileName, null);
	                    Log.i("msClient obj  in Photo Utility","connection established");

	                }
	                public void onScanCompleted(String path, Uri uri) {
	                    msConn.disconnect();
	                    Log.i("msClient obj in Photo Utility","scan completed");
	                }
	             });msConn.connect();
	    }
	 /**
	  * The view must already have a non-zero width and height, since Bitmap.createBitmap throws
	  * IllegalArgumentException for a zero size. The result is an ARGB_8888 bitmap of exactly the
	  * view's size.
	  */
	 public static Bitmap getBitmapFromView(View view) {
	        //Define a bitmap with the same size as the view
	        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
	        //Bind a canvas to it
	        Canvas canvas = new Canvas(returnedBitmap);
	        //Get the view's background
	        Drawable bgDrawable =view.getBackground();
	        if (bgDrawable!=null) {
	            //has background drawable, then draw it on the canvas
	            bgDrawable.draw(canvas);
	        }   else{
	            //does not have background drawable, then fill the canvas with transparent
	            canvas.drawColor(Color.TRANSPARENT);
	        }
	        // draw the view on the canvas
	        view.draw(canvas);
	        //return the bitmap
	        return returnedBitmap;
	    }
	 /**
	  * Shared with SaveThread: each new task creates and shows its own dialog here, and
	  * onPostExecute dismisses whichever dialog the field holds at that time.
	  */
	 ProgressDialog savingProcessing;
	    /**
	     * The constructor runs on the calling UI thread and shows the progress dialog.
	     * doInBackground saves the bitmap off the UI thread, and onPostExecute returns to the UI
	     * thread to dismiss the dialog, restore the overlay and report the outcome.
	     */
	    public class SaveThread extends AsyncTask<Void, Void, Void>
	    {
	        Bitmap bitmap;
	        /**
	         * Starts empty and stays empty if savePhoto fails; onPostExecute uses it to choose
	         * between sharing, opening MenuSave and showing the failure toast.
	         */
	        private String linkSave="";
	        private boolean share;
	        public SaveThread(Bitmap bitmap,boolean share)
	        {
	            this.bitmap=bitmap;
	            this.share=share;
	            savingProcessing=new ProgressDialog(ThreePhotos_04 .this);
	            savingProcessing.setMessage("Saving..");
	            savingProcessing.show();
	        }
	        @Override
	        protected Void doInBackground(Void... params) {
	            linkSave=savePhoto(bitmap);
	            return null;
	        }
	        @Override
	        protected void onPostExecute(Void result) {
	            super.onPostExecute(result);
	            savingProcessing.dismiss();
	            // Switches imgFrame back from the save variant that Text2Save set before capture,
	            // using the same iText index.
	            Text(iText);
	            // The chooser opens only when a path came back and sharing was asked for. An empty
	            // path shows a failure toast.
	            if(!linkSave.equals("") && share)
	            {
	                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	                sharingIntent.setType("image/*");
	                String shareBody = "Here is the share content body";
	                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
	                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
	                // The chooser gets a file URI for the saved JPEG, built from the path
	                // savePhoto returned.
	                sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
	                startActivity(Intent.createChooser(sharingIntent, "Share via"));
	            }
	            else if(!linkSave.equals(""))
	            {
	                // Reached on a successful save from the share button, where share is false:
	                // the user is told where the file went and MenuSave is opened.
	                Toast.makeText(ThreePhotos_04.this, "Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG).show();
	                Intent i=new Intent(getApplicationContext(), MenuSave.class);
	                startActivity(i);
	            } else {
	                Toast.makeText(ThreePhotos_04.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
	            }
	        }
	    }
	    
}
