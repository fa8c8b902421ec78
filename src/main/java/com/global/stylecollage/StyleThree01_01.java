/*
 * Builds a square collage, as wide as the screen, and lets the user change its pieces and save or
 * share it. The collage has a background image (imgMid), three photo slots clipped to corner
 * lists, and an overlay image (imgFrame) on top. All buttons go through onClick. Photo buttons
 * enable one slot's child view. Add-photo buttons store the target slot in isPhoto1 and open the
 * gallery; onActivityResult then copies the pick into mFileTemp, runs CropImage on it and rebuilds
 * that slot from the file. Share swaps the overlay to its "s" variant with Text2Save, snapshots
 * lsave with getBitmapFromView and passes the bitmap to SaveThread, which writes a JPEG in the
 * background, starts a media scan and restores the overlay with Text(iText).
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
 * One activity is the click listener for every button, so onClick tells buttons apart by view id.
 */
public class StyleThree01_01 extends Activity implements View.OnClickListener {
	/**
	 * Each of these views is the single child of its photo frame; onClick reaches it through
	 * getChildAt(0) to enable or disable it.
	 */
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Bitmaps shown in the three slots: demo drawables at first, replaced by the decoded crop
	 * result in onActivityResult.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * lsave is the collage root that is measured, filled and captured; the other three hold one
	 * photo view each.
	 */
	private FrameLayout photoFrame1, photoFrame2, photoFrame3, lsave;
	private TextView addPhoto1, addPhoto2, addPhoto3, save, share, picOne,
			picTwo, txtMix, facebook, txtCloseStyle, txtShowStyle, txtText;
	/**
	 * Pixel outlines for the three slots, computed from widths and heights in onCreate.
	 */
	private List<Point> corners1, corners2, corners3;
	/**
	 * These codes tell onActivityResult which launched activity is returning.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * One temp file shared by the gallery copy, the crop activity and the decode step, so each new
	 * pick overwrites the previous one.
	 */
	private File mFileTemp;
	/**
	 * isPhoto1 is the slot (1 to 3) that the next crop result fills. iText is the overlay index,
	 * kept in 1 to 22 by the txt_text case in onClick.
	 */
	private int isPhoto1 = 1, iStroke, iText = 1;;
	/**
	 * height and width are the screen size in pixels; widths and heights are the collage size
	 * derived from width.
	 */
	private int height, width, widths, heights;
	/**
	 * Held on the activity so SaveThread can show the dialog in its constructor and dismiss it in
	 * onPostExecute.
	 */
	ProgressDialog savingProcessing;
	private ImageView imgFrame, imgMid;
	private RelativeLayout layoutStyle;

	/**
	 * Wires every button to this listener, sizes lsave to a square, builds the three photo slots
	 * and stacks the layers in lsave. The cast below requires lsave's parent to be a LinearLayout;
	 * any other parent throws ClassCastException.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_three11);
		/** Inflate and get image data. */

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
		
		facebook=(TextView)findViewById(R.id.txt_facebook);
		facebook.setOnClickListener(this);

		txtMix = (TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);
		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		txtText=(TextView)findViewById(R.id.txt_text);

		txtCloseStyle.setOnClickListener(this);
		
		txtShowStyle.setOnClickListener(this);
		txtText.setOnClickListener(this);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();

		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both factors reduce to 1, so the collage is square with side equal to the screen width;
		// a 1080-pixel-wide screen gives widths = heights = 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		// With widths = 1080, integer division gives 1080 / 38 = 28.
		iStroke = widths / 38;
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// Uses external storage for the temp file when it is mounted and falls back to app-private
		// storage otherwise.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// Loads font.ttf from assets; if the asset is missing, createFromAsset throws here and
		// onCreate fails.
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

		// Top-left slot. With widths = heights = 1080, the points are (21,21), (529,21), (529,529)
		// and (21,529), since 0.02 * 1080 = 21.6 and 0.49 * 1080 = 529.2 both truncate.
		corners1 = new ArrayList<Point>();
		corners1.add(new Point((int) (0.02f * widths), (int) (0.02f * heights)));
		corners1.add(new Point((int) (0.49f * widths), (int) (0.02f * heights)));
		corners1.add(new Point((int) (0.49f * widths), (int) (0.49f * heights)));
		corners1.add(new Point((int) (0.02f * widths), (int) (0.49f * heights)));
		// The first two points are listed again at the end, so this list holds six points, while
		// corners3 holds four.
		corners1.add(new Point((int) (0.02f * widths), (int) (0.02f * heights)));
		corners1.add(new Point((int) (0.49f * widths), (int) (0.02f * heights)));

		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		// The slot's photo view and its clipping frame are built separately; the frame takes the
		// view as its single child.
		vPhoto1 = new SandboxView(this, bPhoto1);
		photoFrame1 = new CustomLayout(this, corners1, -1, 0);
		photoFrame1.addView(vPhoto1);

		corners2 = new ArrayList<Point>();
		// Top-right slot. With a 1080 side, x runs from 550 (0.51 * 1080 = 550.8) to 1058 (0.98 *
		// 1080 = 1058.4), and y runs from 21 to 529.
		corners2.add(new Point((int) (0.51f * widths), (int) (0.02f * heights)));
		corners2.add(new Point((int) (0.98f * widths), (int) (0.02f * heights)));
		corners2.add(new Point((int) (0.98f * widths), (int) (0.49f * heights)));
		corners2.add(new Point((int) (0.51f * widths), (int) (0.49f * heights)));
		corners2.add(new Point((int) (0.51f * widths), (int) (0.02f * heights)));
		corners2.add(new Point((int) (0.98f * widths), (int) (0.02f * heights)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		photoFrame2 = new CustomLayout(this, corners2, -1, 0);
		photoFrame2.addView(vPhoto2);

		corners3 = new ArrayList<Point>();
		// Bottom-right slot, with both x and y from 550 to 1058 on a 1080 side. The x factors here
		// are double literals rather than floats, but they truncate to the same pixels.
		corners3.add(new Point((int) (0.51 * widths), (int) (0.51f * heights)));
		corners3.add(new Point((int) (0.98 * widths), (int) (0.51f * heights)));
		corners3.add(new Point((int) (0.98 * widths), (int) (0.98f * heights)));
		corners3.add(new Point((int) (0.51 * widths), (int) (0.98f * heights)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		photoFrame3 = new CustomLayout(this, corners3, -1, 0);
		photoFrame3.addView(vPhoto3);

		 imgMid.setImageResource(R.drawable.s13);
		 imgFrame.setImageResource(R.drawable.text1);
		 // Clearing lsave first detaches imgMid and imgFrame if the layout inflated them inside
		 // it. Adding a view that still has a parent throws IllegalStateException.
		 lsave.removeAllViews();
		 // FrameLayout draws children in insertion order. The background is lowest, slot 2 goes
		 // under slot 1, slot 3 comes next, and the overlay covers everything.
		 lsave.addView(imgMid);
		 lsave.addView(photoFrame2);
		 lsave.addView(photoFrame1);
		 lsave.addView(photoFrame3);
		 lsave.addView(imgFrame);
		
	}

	/**
	 * Puts the "s" variant of overlay iSurByte into imgFrame just before a capture;
	 * SaveThread.onPostExecute calls Text(iText) to switch back. Values outside 1 to 22 match no
	 * case and leave the overlay unchanged.
	 */
	public void Text2Save(int iSurByte) {
		switch (iSurByte) {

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
	 * Shows overlay number iSurByte in imgFrame. The txt_text button steps through 1 to 22; any
	 * other value leaves the current image.
	 */
	public void Text(int iSurByte) {
		switch (iSurByte) {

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
	 * Picks a random background. iF is uniform in 0 to iSizeF - 1 because Math.random() is in [0,
	 * 1) and the cast truncates. For example, 0.5 * 99 = 49.5 gives 49, which is pattern_20. Cases
	 * 0 to 87 set a drawable, so with iSizeF = 99 a draw from 88 to 98 keeps the current
	 * background.
	 */
	public void Mix(int iSizeF, int iSizeB) {
		int iF = (int) (Math.random() * iSizeF);
		int iB = (int) (Math.random() * iSizeB);
		// iB is computed only to appear in this log line.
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
	 * Sets the background from the clicked swatch's id. c1 to c15 map to color_01 to color_15 and
	 * p1 to p73 continue the same sequence as Mix; ids outside these leave imgMid unchanged.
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

		// The p ids start at color_16, continuing from where c15 stops.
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

		// p16 is the first pattern drawable, matching case 30 in Mix.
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
		// p44 is the first s drawable, matching case 58 in Mix.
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
	 * Each slot button enables the chosen slot's child view and disables the other two, so only
	 * one photo view is enabled at a time. getChildAt(0) depends on each frame holding exactly one
	 * child, which onActivityResult keeps by calling removeAllViews before addView.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The save button writes no file here. It enables the third slot, like txt_add_photo3
		// without the picker, and plays scale1 on it.
		case R.id.save:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(true);

			Animation animation3 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			photoFrame3.startAnimation(animation3);

			break;

		case R.id.photo_1:
			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);

			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			photoFrame1.startAnimation(animation);

			break;
		// isPhoto1 is set before the picker starts because onActivityResult reads it only after
		// the gallery and crop activities return.
		case R.id.add_photo_1:
			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			// Asks for an image from the shared media store; the result comes back under
			// REQUEST_CODE_GALLERY.
			Intent pickIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent.putExtra("aspectX", 3);
			pickIntent.putExtra("aspectY", 4);
			pickIntent.putExtra("outputX", 1200);
			pickIntent.putExtra("outputY", 1800);
			startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			Animation animation2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			photoFrame2.startAnimation(animation2);
			break;

		case R.id.add_photo_2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent pickIntent2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent2.putExtra("aspectX", 3);
			pickIntent2.putExtra("aspectY", 4);
			pickIntent2.putExtra("outputX", 1200);
			pickIntent2.putExtra("outputY", 1800);
			startActivityForResult(pickIntent2, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent pickIntent3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent3.putExtra("aspectX", 3);
			pickIntent3.putExtra("aspectY", 4);
			pickIntent3.putExtra("outputX", 1200);
			pickIntent3.putExtra("outputY", 1800);

			startActivityForResult(pickIntent3, REQUEST_CODE_GALLERY);
			break;

		
		// The capture happens on the UI thread while the "s" overlay is set. Only the file write
		// runs in SaveThread, which puts the normal overlay back when done.
		case R.id.share:
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, false).execute();
			break;
		// Same path as share except for the true flag, which makes SaveThread open a share chooser
		// instead of MenuSave.
		case R.id.txt_facebook:
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf, true).execute();
			break;
		case R.id.txt_mix_style_three:
			// With 99, backgrounds 0 to 87 and no change for 88 to 98; 47 only affects the logged
			// value.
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
		// Steps the overlay forward and wraps: at 22 the increment gives 23, which resets to 1.
		case R.id.txt_text:
			iText++;
			if (iText > 22) {
				iText = 1;
			}
			Text(iText);
			break;

		}

	}

	/**
	 * Handles the two-step pick: gallery, then a copy into mFileTemp, then CropImage, then a new
	 * photo view in slot isPhoto1. Cancelled or failed results return early without calling super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {
				// The picked content is copied into mFileTemp because the crop activity receives a
				// file path, not a content Uri.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				startCropImage();
			} catch (Exception e) {
				// On a read or write error the crop never starts, so the slot keeps its current
				// photo.
				Log.e("<>", "Error while creating temp file", e);
			}
			break;
		case REQUEST_CODE_TAKE_PICTURE:
			// The picture is expected to be in mFileTemp already, so it goes straight to crop with
			// no copy.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// A null path ends handling early. Otherwise the bitmap is read from mFileTemp, the
			// same path passed to the crop activity in startCropImage.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			} else {
				if (isPhoto1 == 1) {
					// removeAllViews before addView keeps one child per frame, which onClick's
					// getChildAt(0) depends on. isPhoto1 values other than 1 to 3 change nothing.
					bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto1);
					photoFrame1.removeAllViews();
					photoFrame1.addView(v);
				} else if (isPhoto1 == 2) {
					bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto2);
					photoFrame2.removeAllViews();
					photoFrame2.addView(v);

				} else if (isPhoto1 == 3) {
					bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto3);
					photoFrame3.removeAllViews();
					photoFrame3.addView(v);

				}
			}

		}

		// Reached only for OK results that did not return early above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Hands mFileTemp's path to CropImage and waits for REQUEST_CODE_CROP_IMAGE in
	 * onActivityResult.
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
	 * Copies in 1024-byte chunks until read returns -1 and closes neither stream; the caller
	 * closes both. With full reads, a 2500-byte source is written as 1024, 1024 and 452 bytes.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		// read may return fewer bytes than the buffer holds, so only bytesRead bytes are written
		// each pass.
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Writes bmp as a JPEG at quality 100 into the CreativeCollage folder under external storage.
	 * It returns the file path, or "" on any exception, which SaveThread reports as a failure. It
	 * runs on SaveThread's background thread.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(),
				"CreativeCollage");
		// The result of mkdir is ignored, so an existing folder is fine. If the folder cannot be
		// created, the FileOutputStream below throws and the method returns "".
		imageFileFolder.mkdir();
		FileOutputStream out = null;
		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		String date = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));
		// Two saves within the same second get the same name, and the later one overwrites the
		// earlier file.
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		try {
			out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The scan is only started here and completes later through the callbacks in
			// scanPhoto.
			scanPhoto(imageFileName.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return imageFileName.toString();
	}

	/**
	 * Pads values below 10 with a leading zero: 5 becomes "05", while 12 and 1234 stay as they
	 * are.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Stored in a field so the anonymous client can reach the connection from its callbacks.
	 */
	MediaScannerConnection msConn;

	/**
	 * connect is asynchronous. The scan request goes out in onMediaScannerConnected, and the
	 * connection is closed in onScanCompleted.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_01.this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					@Override
					public void onMediaScannerConnected() {
						// Gives no MIME type; the scanner works it out for the file itself.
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
	 * Renders the view as it is now into a new ARGB_8888 bitmap at 4 bytes per pixel, so a 1080 by
	 * 1080 collage takes 1080 * 1080 * 4 = 4,665,600 bytes. A view that has not been laid out has
	 * zero width or height, and createBitmap throws for that.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null) {
			bgDrawable.draw(canvas);
		} else {
			canvas.drawColor(Color.TRANSPARENT);
		}
		// Draws the view and all its children, in the same layer order used on screen.
		view.draw(canvas);
		return returnedBitmap;
	}

	/**
	 * Saves a captured bitmap off the UI thread, then either shows MenuSave or opens a share
	 * chooser. It must be created on the UI thread, since its constructor shows a dialog.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		/**
		 * Copied from the constructor's facebook argument; true selects the share chooser branch
		 * in onPostExecute.
		 */
		private boolean share= false;
		Bitmap bitmap;
		/**
		 * Starts as "" and stays "" if savePhoto fails, which onPostExecute reads as failure.
		 */
		private String linkSave = "";

		/**
		 * Shows the progress dialog at once, before execute is called, so it is visible during the
		 * whole save.
		 */
		public SaveThread(Bitmap bitmap,  boolean facebook) {
			this.bitmap = bitmap;
			this.share= facebook;
			savingProcessing = new ProgressDialog(StyleThree01_01.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		/**
		 * Runs on a worker thread; the path or "" is kept for onPostExecute.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			linkSave = savePhoto(bitmap);
			return null;
		}

		/**
		 * Runs on the UI thread after the save. It dismisses the dialog and restores the normal
		 * overlay that Text2Save replaced before the capture.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			Text(iText);
			// The share chooser opens only when a path came back and the facebook flag was true.
			// A failed save shows a failure toast; a plain save shows the toast and opens MenuSave.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_01.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (!share) {
				Toast.makeText(StyleThree01_01.this,
						"Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getApplicationContext(), MenuSave.class);
				startActivity(intent);
			} 
			 else {  
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			    sharingIntent.setType("image/*");
			    String shareBody = "Here is the share content body";
			    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
			    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			    // Attaches the saved JPEG as a file Uri built from the path savePhoto returned.
			    sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}

		}
	}

}
