/*
 * Builds a square collage screen in which three photo slots sit between a background image and a
 * text overlay inside one FrameLayout, lsave. Each slot is a SandboxView wrapped in a CustomLayout
 * built from corner points. Buttons select a slot and load a gallery image into it (copied to a
 * temp file, then cropped), cycle the text overlay, and set or randomize the background. Saving
 * captures lsave as a bitmap on the UI thread, then writes it as a JPEG in a background task,
 * registers it with the media scanner, and opens another screen or a share chooser. The fields
 * isPhoto1, iText and mFileTemp carry state from a click to the later activity result or save
 * task.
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
 * Serves as its own click listener, so onClick dispatches on the view id and one handler covers
 * every button registered in onCreate.
 */
public class ThreePhotos_32 extends Activity implements View.OnClickListener {

	/**
	 * Kept as a field so the anonymous client in scanPhoto can reach the connection it belongs to.
	 * Each scanPhoto call replaces it.
	 */
	MediaScannerConnection msConn;

	/**
	 * Shared with SaveThread, whose constructor creates and shows it and whose onPostExecute
	 * dismisses it. Each new SaveThread overwrites the reference.
	 */
	ProgressDialog savingProcessing;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult to tell the
	 * gallery, camera and crop results apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * One temp file reused by every slot: the gallery copy writes it, CropImage receives its path,
	 * and the crop result is decoded from it. Which slot receives the image is decided by
	 * isPhoto1, not by the file.
	 */
	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * width and height hold screen pixels. widths and heights are the collage size, and both equal
	 * the screen width.
	 */
	private int width, height, widths, heights, iStroke;
	private TextView addPhoto1, addPhoto2, picOne, picTwo, share, facebook,
			txtMix, txtCloseStyle, txtShowStyle, txtText;
	private RelativeLayout layoutStyle;
	private ImageView imgFrame, imgMid;
	private View vPhoto1, vPhoto2, vPhoto3;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private FrameLayout photoFrame1, photoFrame2, photoFrame3, lsave;

	/**
	 * Corner points of each slot in collage pixels. They are built once in onCreate and handed to
	 * the CustomLayout of that slot.
	 */
	private List<Point> photoPoints1, photoPoints2, photoPoints3;

	/**
	 * isPhoto1 is the slot (1, 2 or 3) that the next crop result fills. iText is the current text
	 * overlay, kept within 1..22 by the txt_text case.
	 */
	private int isPhoto1 = 1, iText = 1;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_two);

		lsave = (FrameLayout) findViewById(R.id.layout_root);

		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);

		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);

		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);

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

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// The cast needs lsave's params to be LinearLayout.LayoutParams, which holds only when its
		// parent is a LinearLayout; any other parent makes this throw ClassCastException.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both expressions reduce exactly to the screen width, so on a 1080-pixel-wide screen the
		// collage is 1080 by 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5;

		// Integer division gives one thirty-eighth of the width, e.g. 1080 / 38 = 28.
		iStroke = widths / 38;
		// This runs in onCreate before the first layout pass, so editing the params object in
		// place is enough for that pass to use the square size.
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		String state = Environment.getExternalStorageState();

		// Uses the external storage root when it is mounted and falls back to the app's private
		// files directory otherwise, so mFileTemp always has a path.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Loads font.ttf from the assets once and applies the same Typeface to every labelled
		// control below.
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

		// Slot 1 is the top-left block, spanning 2% to 49% of the width and 2% to 50% of the
		// height. On a 1080 collage the casts truncate 21.6 and 529.2, giving corners (21,21),
		// (529,21), (529,540) and (21,540).
		photoPoints1 = new ArrayList<Point>();
		photoPoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		photoPoints1.add(new Point((int) (widths * 0.49f),
				(int) (heights * 0.02f)));
		photoPoints1.add(new Point((int) (widths * 0.49f),
				(int) (heights * 0.5f)));
		photoPoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.5f)));
		// Each slot starts with a bundled drawable until a crop result replaces its SandboxView.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// The SandboxView added next is the child that onClick later reaches as getChildAt(0).
		photoFrame1 = new CustomLayout(this, photoPoints1, -1, 0);
		photoFrame1.addView(vPhoto1);

		// Slot 2 mirrors slot 1 on the right, spanning 51% to 98% of the width. That is 550 to
		// 1058 on a 1080 collage, leaving a 21-pixel gap after slot 1's right edge at 529.
		photoPoints2 = new ArrayList<Point>();
		photoPoints2.add(new Point((int) (widths * 0.51f),
				(int) (heights * 0.02f)));
		photoPoints2.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));
		photoPoints2.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.5f)));
		photoPoints2.add(new Point((int) (widths * 0.51f),
				(int) (heights * 0.5f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		photoFrame2 = new CustomLayout(this, photoPoints2, -1, 0);
		photoFrame2.addView(vPhoto2);

		photoPoints3 = new ArrayList<Point>();
		// Slot 3 gets one point at 51% of each side, (550,550) on a 1080 collage. The width factor
		// here is a double, but truncating 550.8 gives the same result either way.
		photoPoints3.add(new Point((int) (widths * 0.51), (int) (heights * 0.51f)));

		// Slot 3 starts with the same demo_one drawable as slot 1.
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		photoFrame3 = new CustomLayout(this, photoPoints3, -1, 0);
		photoFrame3.addView(vPhoto3);

		imgMid.setImageResource(R.drawable.s34);
		imgFrame.setImageResource(R.drawable.text1);
		// addView throws if a view already has a parent, so lsave is emptied first. Children are
		// then added bottom to top, because a FrameLayout draws later children over earlier ones:
		// background, slot 2, slot 1, slot 3, then the text overlay on top.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(photoFrame2);
		lsave.addView(photoFrame1);
		lsave.addView(photoFrame3);
		lsave.addView(imgFrame);

	}

	/**
	 * Switches the text overlay to the variant used while capturing a save. share and txt_facebook
	 * call it just before getBitmapFromView, and SaveThread.onPostExecute restores the screen
	 * variant through Text. Any position outside 1..22 leaves the overlay unchanged.
	 */
	public void Text2Save(int iPosition) {
		switch (iPosition) {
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
			// Position 22 sets the same drawable that Text uses, so for it the capture matches the
			// screen.
			imgFrame.setImageResource(R.drawable.text22);
			break;
		}
	}

	/**
	 * Shows text overlay number iPosition on imgFrame; any value outside 1..22 keeps the current
	 * drawable. It is called with iText on each txt_text click and after every save.
	 */
	public void Text(int iPosition) {
		switch (iPosition) {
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
	 * Sets a random background. Math.random() is in [0,1), so iF lands in 0..iFrame-1. Indices
	 * 0..29 map to color_01..color_30, 30..57 to pattern_01..pattern_28, and from 58 onward to the
	 * s drawables in order, with 58 giving s1.
	 */
	public void Mix(int iFrame, int iBkg) {
		// With onClick's Mix(99, 47), a random value of 0.5 gives (int) 49.5 = 49, which selects
		// pattern_20.
		int iF = (int) (Math.random() * iFrame);
		int iB = (int) (Math.random() * iBkg);
		// Both random indices are logged under the MIX tag.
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
	 * Sets the background from the tapped swatch's id: c1..c15 give color_01..color_15, p1..p15
	 * continue with color_16..color_30, p16..p43 give pattern_01..pattern_28 and p44..p73 give
	 * s1..s30. Ids without a case leave imgMid unchanged.
	 */
	public void ChoosePattern(View view) {
		switch (view.getId()) {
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
	 * Dispatches on the clicked id. Every slot case enables exactly one slot's SandboxView and
	 * disables the other two. This relies on each photoFrame having a child at index 0, which
	 * onActivityResult preserves by replacing that child rather than leaving the frame empty.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// Enables only slot 3 and plays scale1 on its frame to mark it as the one that takes
		// input.
		case R.id.save: {

			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(true);
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			photoFrame3.startAnimation(animation);

			break;
		}

		// Selects slot 1 and animates it without opening the gallery.
		case R.id.photo_1: {

			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			photoFrame1.startAnimation(animation);

			break;
		}
		// Selects slot 1 and records it in isPhoto1. The crop result arrives later in
		// onActivityResult and is decoded into whichever slot isPhoto1 names at that time.
		case R.id.add_photo_1: {

			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);

			isPhoto1 = 1;
			Intent hel = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras are only hints to whichever app handles ACTION_PICK. Only the picked
			// Uri is read back, and the crop step sends its own aspect values.
			hel.putExtra("aspectX", 3);
			hel.putExtra("aspectY", 4);
			hel.putExtra("outputX", 1200);
			hel.putExtra("outputY", 1800);

			startActivityForResult(hel, REQUEST_CODE_GALLERY);

			break;
		}

		// Selects slot 2 and animates it without opening the gallery.
		case R.id.photo2: {

			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			photoFrame2.startAnimation(animation);

			break;
		}
		// Same gallery request as add_photo_1, with isPhoto1 set to 2 so the crop lands in slot 2.
		case R.id.add_photo_2: {

			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);

			isPhoto1 = 2;
			Intent hel = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			hel.putExtra("aspectX", 3);
			hel.putExtra("aspectY", 4);
			hel.putExtra("outputX", 1200);
			hel.putExtra("outputY", 1800);

			startActivityForResult(hel, REQUEST_CODE_GALLERY);

			break;
		}

		// Same gallery request again, with isPhoto1 set to 3 so the crop lands in slot 3.
		case R.id.txt_add_photo3: {

			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(true);

			isPhoto1 = 3;
			Intent hel = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			hel.putExtra("aspectX", 3);
			hel.putExtra("aspectY", 4);
			hel.putExtra("outputX", 1200);
			hel.putExtra("outputY", 1800);

			startActivityForResult(hel, REQUEST_CODE_GALLERY);

			break;
		}
		case R.id.share: {
			// Swaps in the save variant of the overlay, then captures lsave immediately.
			// getBitmapFromView draws the view tree directly, so the capture already shows the new
			// drawable before the screen redraws. Only the JPEG write moves to the background.
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, false).execute();
			break;
		}
		case R.id.txt_facebook: {
			// Same capture as share, but with bShare true so onPostExecute opens a share chooser
			// instead of MenuSave.
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf, true).execute();
			break;
		}
		case R.id.txt_mix_style_three: {
			// Passes 99 as the range for iF; Mix describes how each index maps to a drawable.
			Mix(99, 47);
			break;
		}
		case R.id.txt_style: {
			// Shows the swatch panel whose items ChoosePattern handles.
			layoutStyle.setVisibility(View.VISIBLE);
			break;
		}

		case R.id.txt_close_pattern: {
			// Hides the swatch panel; txt_frame does the same.
			layoutStyle.setVisibility(View.GONE);
			break;
		}

		case R.id.txt_frame: {
			layoutStyle.setVisibility(View.GONE);
			break;
		}
		case R.id.txt_text: {
			// Advances the overlay and wraps after 22, so 22 becomes 23 and then 1, and Text
			// always receives a value in 1..22.
			iText++;
			if (iText > 22) {
				iText = 1;
			}
			Text(iText);
			break;
		}

		}
	}

	/**
	 * Runs the photo-loading steps. A gallery result is copied into mFileTemp and passed to
	 * CropImage, and the crop result is decoded from mFileTemp into the slot named by isPhoto1. A
	 * result other than RESULT_OK returns at once, before super.onActivityResult.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// Copies the picked content Uri byte for byte into mFileTemp, because
				// startCropImage gives CropImage a file path. Any exception is logged and the crop
				// is never started, so the slot keeps its previous image.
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
		case REQUEST_CODE_TAKE_PICTURE:
			// Skips the copy and crops whatever mFileTemp already holds.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// The returned path is only checked for null; the bitmap itself is read from
			// mFileTemp. A null path ends the method before super is called.
			String path = data.getStringExtra("image-path");

			if (path == null) {

				return;
			}
			if (isPhoto1 == 1) {

				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());

				// A fresh SandboxView wraps the decoded bitmap. Clearing the frame before adding
				// it keeps exactly one child, which onClick's getChildAt(0) calls expect.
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

			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Hands mFileTemp's path to CropImage with scale set and both aspect extras at 0. The result
	 * comes back under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in 1024-byte chunks until read returns -1, so a 2500-byte stream is written as 1024,
	 * 1024 and 452 bytes, and an empty stream writes nothing. Neither stream is closed here;
	 * onActivityResult closes both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {

			// Writes only bytesRead bytes, because the last read usually fills the buffer only
			// partly.
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Called from SaveThread.doInBackground, off the UI thread. Writes bmp as a quality-100 JPEG
	 * into a CreativeCollage folder at the external storage root, names the file from the current
	 * time, asks the media scanner to index it, and returns the file's path.
	 */
	public String savePhoto(Bitmap bmp) {
		String strCurPhotoPath;
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");
		// mkdir leaves an existing folder as it is, so repeated saves go into the same folder.
		imageFileFolder.mkdir();
		String date = "";
		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		date = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DATE))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));
		// Fields run month, day, year, hour, minute, second; with a four-digit year the name is
		// 2+2+4+2+2+2 = 14 characters before .jpg.
		File imageFileName = new File(imageFileFolder,
				date.toString() + ".jpg");
		// Any failure, including a folder that mkdir could not create, returns "". onPostExecute
		// then reports that the photo could not be saved.
		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			// The stream is flushed and closed before scanPhoto, so the scan runs on a fully
			// written file.
			out.flush();
			out.close();
			scanPhoto(imageFileName.toString());
			// The path is set only after every step above succeeds, so an empty result means some
			// step threw.
			strCurPhotoPath = imageFileName.toString();
		} catch (Exception e) {
			strCurPhotoPath = "";
			e.printStackTrace();
		}
		return strCurPhotoPath;
	}

	/**
	 * Left-pads single digits, so 7 becomes "07", 12 stays "12", and a four-digit value is
	 * returned unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Connects to the media scanner and scans one file. connect() returns at once,
	 * onMediaScannerConnected then starts the scan, and onScanCompleted disconnects. The callbacks
	 * reach the connection through msConn, so the field must be assigned before connect, as it is
	 * here.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(ThreePhotos_32.this,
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
	 * Saves a captured bitmap in the background, then reports the result on the UI thread. The
	 * constructor runs on the caller's thread and shows the progress dialog before execute() is
	 * called. share chooses between opening MenuSave and opening a share chooser.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		private String linkSave = "";
		private boolean share;

		public SaveThread(Bitmap bms, boolean bShare) {
			bitmap = bms;
			share = bShare;
			savingProcessing = new ProgressDialog(ThreePhotos_32.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// linkSave is written here on the worker thread and read in onPostExecute. AsyncTask
			// orders these two steps, so no extra locking is needed.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Restores the screen variant of the text overlay that share and txt_facebook replaced
			// through Text2Save before the capture.
			Text(iText);
			// An empty linkSave is savePhoto's failure value, so this check comes before either
			// branch uses the path.
			if (linkSave.equals("")) {
				Toast.makeText(ThreePhotos_32.this,
						"Photo could not be saved",
						Toast.LENGTH_LONG).show();
			} else if (!share) {
				Toast.makeText(ThreePhotos_32.this,
						"Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG).show();
				// A successful plain save also opens MenuSave after the toast.
				Intent intent = new Intent(getApplicationContext(),
						MenuSave.class);
				startActivity(intent);
			} else {
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				// Shares the saved file through a file Uri built from linkSave. The subject and
				// text extras are fixed strings.
				sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent
						.createChooser(sharingIntent, "Share via"));
			}

		}

	}

	/**
	 * Renders a view into a new ARGB_8888 bitmap of its current size at 4 bytes per pixel, so a
	 * 1080 by 1080 collage takes 4,665,600 bytes. The view must already be laid out, because a
	 * zero width or height makes createBitmap throw IllegalArgumentException.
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
}
