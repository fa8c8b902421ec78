/*
 * Builds a three-photo collage screen: a square area as wide as the display stacks a background
 * image, three photo slots each shaped by a list of outline points, and a text overlay on top. The
 * add-photo buttons record the target slot in isPhoto1, copy a gallery pick into the shared temp
 * file mFileTemp, send that file to CropImage, and on return decode it into the chosen slot. The
 * background is set by ChoosePattern or at random by Mix, and the overlay by cycling iText through
 * Text. Share and facebook swap the overlay through Text2Save, render the stacked views into one
 * bitmap on the UI thread, and write it as a JPEG from SaveThread. When the write finishes,
 * SaveThread either opens MenuSave or a share chooser.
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
 * The activity is the click listener for every TextView button that onCreate registers, and
 * onClick dispatches on the view id.
 */
public class ThreePhotos_05 extends Activity implements View.OnClickListener {
	private ImageView imgMid;
	private FrameLayout lsave;
	private TextView picOne, picTwo, share, facebook,save;
	private List<Point> pointsOne;
	private List<Point> pointsTwo;
	/**
	 * Each SaveThread constructor replaces this with a new dialog, and that task's onPostExecute
	 * dismisses it.
	 */
	ProgressDialog savingProcessing;
	/**
	 * Every scanPhoto call reassigns this, and the scanner callbacks reach the connection through
	 * this field rather than a local.
	 */
	MediaScannerConnection msConn;
	/**
	 * width and height hold the display size in pixels. widths and heights are the collage area's
	 * size, and every outline point is a fraction of them.
	 */
	private int width, widths, heights, height, iStroke;

	private FrameLayout frameOne;
	private FrameLayout frameTwo;
	private View vPhoto1, vPhoto2;
	private Bitmap bPhoto1, bPhoto2;
	private TextView addPhoto1, addPhoto2, addPhoto3;

	private FrameLayout frameThree;
	private View vPhoto3;
	private Bitmap bPhoto3;
	private ImageView imgFrame;
	/**
	 * Slot (1 to 3) that the next cropped image goes to. The add-photo buttons set it and
	 * onActivityResult reads it. Any other value makes a crop result change nothing.
	 */
	private int isPhoto1 = 1;
	private List<Point> pointsThree;
	// ---Menu helper
	private RelativeLayout layoutStyle;
	private TextView txtCloseStyle, txtShowStyle, txtMix, txtText;
	/**
	 * Current overlay index, kept in 1..22 by the txt_text button. Text and Text2Save both read
	 * it, so the overlay restored after saving is the one the user chose.
	 */
	private int iText = 1;

	/**
	 * onActivityResult tells the three kinds of result apart by these codes.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * One scratch file serves all three slots: each gallery pick overwrites it, the cropper is
	 * pointed at it, and the crop result is decoded from it. So only one pick can be in progress
	 * at a time.
	 */
	private File mFileTemp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_three11);

		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);

		// ---button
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

		// ---menu
		txtMix = (TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);
		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		txtText = (TextView) findViewById(R.id.txt_text);
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);
		txtText.setOnClickListener(this);

		// For a 1080 x 1920 screen, width becomes 1080 and height 1920.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();

		// The cast requires lsave's parent to be a LinearLayout; any other parent throws
		// ClassCastException here.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;

		// Both expressions reduce to width, so the collage area is a square as wide as the screen.
		// A width of 1080 gives widths = heights = 1080, and iStroke = 1080 / 38 = 28 by integer
		// division.
		heights = (width * 12) / 12;
		widths = (width * 5) / 5;

		iStroke = widths / 38;

		// Editing the params object in place is enough here, because onCreate runs before the
		// first layout pass reads it.
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		String state = Environment.getExternalStorageState();

		// MEDIA_MOUNTED means external storage is readable and writable. Otherwise the temp file
		// falls back to app-private storage.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Loads the bundled font once and applies it to every button label.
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

		// outline of the first photo area
		pointsOne = new ArrayList<Point>();
		// The six points trace the upper-left rectangle and then repeat its first two corners.
		// With widths = heights = 1000 they are (20,20), (690,20), (690,490), (20,490), (20,20),
		// (690,20). The int casts truncate, so 0.69 * 1079 = 744.51 becomes 744.
		pointsOne.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		pointsOne.add(new Point((int) (widths * 0.69f),
				(int) (heights * 0.02f)));
		pointsOne.add(new Point((int) (widths * 0.69f),
				(int) (heights * 0.49f)));
		pointsOne.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.49f)));
		pointsOne.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		pointsOne.add(new Point((int) (widths * 0.69f),
				(int) (heights * 0.02f)));

		// Each slot starts with a bundled demo image until the user crops a photo for it.
		bPhoto1 = BitmapFactory
				.decodeResource(this.getResources(), R.drawable.demo_one);

		// Each slot is a CustomLayout built from its outline, holding one SandboxView as child 0.
		// onClick and onActivityResult rely on that single child being at index 0.
		vPhoto1 = new SandboxView(this, bPhoto1);
		frameOne = new CustomLayout(this, pointsOne, -1, 0);
		frameOne.addView(vPhoto1);
		// outline of the second photo area
		pointsTwo = new ArrayList<Point>();
		// This second outline is the upper-right rectangle, from 0.71 to 0.98 across and 0.02 to
		// 0.49 down. That leaves a gap of 0.02 of the width between it and the first slot.
		pointsTwo.add(new Point((int) (widths * 0.71f),
				(int) (heights * 0.02f)));
		pointsTwo.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));
		pointsTwo.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.49f)));
		pointsTwo.add(new Point((int) (widths * 0.71f),
				(int) (heights * 0.49f)));
		pointsTwo.add(new Point((int) (widths * 0.71f),
				(int) (heights * 0.02f)));
		pointsTwo.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));

		bPhoto2 = BitmapFactory
				.decodeResource(this.getResources(), R.drawable.demo_two);

		vPhoto2 = new SandboxView(this, bPhoto2);
		frameTwo = new CustomLayout(this, pointsTwo, -1, 0);
		frameTwo.addView(vPhoto2);
		// outline of the third photo area
		pointsThree = new ArrayList<Point>();
		// This third outline is the lower-right square, from 0.51 to 0.98 on both axes. Here
		// widths is multiplied by double literals and heights by float ones. The lower-left
		// quarter has no slot, so the background shows there.
		pointsThree.add(new Point((int) (widths * 0.51), (int) (0.51f * heights)));
		pointsThree
				.add(new Point((int) (widths * 0.98), (int) (0.51f * heights)));
		pointsThree.add(new Point((int) (widths * 0.98),
				(int) (0.98f * heights)));
		pointsThree.add(new Point((int) (widths * 0.51), (int) (0.98f * heights)));
		pointsThree.add(new Point((int) (widths * 0.51), (int) (0.51f * heights)));
		pointsThree
				.add(new Point((int) (widths * 0.98), (int) (0.51f * heights)));

		bPhoto3 = BitmapFactory
				.decodeResource(this.getResources(), R.drawable.demo_one);

		vPhoto3 = new SandboxView(this, bPhoto3);

		frameThree = new CustomLayout(this, pointsThree, -1, 0);
		frameThree.addView(vPhoto3);

		// The starting overlay, text1, is the one Text(1) sets, matching the initial iText of 1.
		imgMid.setImageResource(R.drawable.pattern_01);
		imgFrame.setImageResource(R.drawable.text1);
		// imgMid and imgFrame come from the inflated layout, so all children are detached first;
		// re-adding a view that still has a parent would throw. Later children draw on top in a
		// FrameLayout, so the order gives the stack: background, slot two, slot one, slot three,
		// overlay.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(frameTwo);
		lsave.addView(frameOne);
		lsave.addView(frameThree);
		lsave.addView(imgFrame);
	}

	/**
	 * Sets the overlay variant used only while the collage is captured for saving;
	 * SaveThread.onPostExecute calls Text with the same index afterwards to put the on-screen
	 * variant back. A value outside 1..22 leaves the overlay as it is.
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
		default:
			break;
		}

	}

	/**
	 * Maps the overlay index 1..22 to its on-screen drawable. The txt_text button calls it after
	 * each step and SaveThread calls it after a save. Any other index hits default and changes
	 * nothing.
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
		default:
			break;
		}

	}

	/**
	 * Picks a random background for imgMid. iF is drawn from 0 to frame - 1 and iB from 0 to back
	 * - 1, and both are logged.
	 */
	public void Mix(int frame, int back) {
		// Math.random() is in [0, 1), so truncating its product with frame yields 0..frame-1. With
		// frame = 99, a draw of 0.5 gives 49.5, which truncates to 49 and selects pattern_20.
		int iF = (int) (Math.random() * frame);
		int iB = (int) (Math.random() * back);
		Log.d("MIX", iF + " " + iB);
		switch (iF) {
		// Indexes 0 to 29 give color_01 to color_30, 30 to 57 give pattern_01 to pattern_28, and
		// 58 onward give s1 upward, offset by 57. An index with no case leaves the background
		// unchanged.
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
	 * Sets the background from the id of the tapped view; an id not listed leaves imgMid
	 * unchanged.
	 */
	public void ChoosePattern(View v) {
		switch (v.getId()) {
		// c1 to c15 map to color_01 to color_15, and p1 to p15 continue with color_16 to color_30.
		// p16 to p43 map to pattern_01 to pattern_28, and p44 to p73 to s1 to s30. For example,
		// p20 is pattern_05 and p50 is s7.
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
	 * Writes a captured collage bitmap to storage off the UI thread and then acts on the result.
	 * The share flag chooses between opening MenuSave and opening a share chooser.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;
		private String linkSave = "";

		/**
		 * The constructor runs on the calling thread, here the UI thread in onClick, so the
		 * progress dialog is visible before execute starts the background work.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(ThreePhotos_05.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		/**
		 * doInBackground runs on a worker thread and touches only bitmap and linkSave.
		 * onPostExecute reads linkSave after this returns, so no locking is needed.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			// savePhoto returns "" on any failure, and onPostExecute then reports that the photo
			// could not be saved.
			linkSave = savePhoto(bitmap);
			return null;
		}

		/**
		 * onPostExecute runs on the UI thread once doInBackground has returned, so it may touch
		 * views and start activities.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Restores the on-screen overlay that Text2Save replaced just before the capture; this
			// runs on success and on failure.
			Text(iText);
			// An empty linkSave means savePhoto failed. Otherwise share=false leads to MenuSave
			// and share=true to the chooser.
			if (linkSave.equals("")) {
				Toast.makeText(ThreePhotos_05.this,
						"Photo could not be saved",
						Toast.LENGTH_LONG).show();
			} else if (!share) {
				Toast.makeText(ThreePhotos_05.this,
						"Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getApplicationContext(),
						MenuSave.class);
				startActivity(intent);

			} else {
				// Attaches the saved JPEG as a file Uri, plus fixed subject and body strings, and
				// lets the user pick the receiving app.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		}

	}

	// ---button onclick
	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. Ids not listed fall through the switch and do
		// nothing.
		switch (v.getId()) {
		case R.id.txt_mix_style_three:
			// With frame = 99, iF ranges over 0..98.
			Mix(99, 47);
			break;
		case R.id.save:

			// Uses the same enable-and-animate pattern as photo_1 and photo2, applied to the third
			// slot: child 0 of frameThree is enabled and the other two slots' children are
			// disabled.
			frameOne.getChildAt(0).setEnabled(false);
			frameTwo.getChildAt(0).setEnabled(false);
			frameThree.getChildAt(0).setEnabled(true);
			Animation animationThree = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			frameThree.startAnimation(animationThree);

			break;
		case R.id.photo_1:
			// Only the chosen slot's SandboxView is left enabled. The scale1 animation plays on
			// that slot's frame to mark the selection.
			frameOne.getChildAt(0).setEnabled(true);
			frameTwo.getChildAt(0).setEnabled(false);
			frameThree.getChildAt(0).setEnabled(false);
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			frameOne.startAnimation(animation);

			break;
		case R.id.add_photo_1:
			frameOne.getChildAt(0).setEnabled(true);
			frameTwo.getChildAt(0).setEnabled(false);
			frameThree.getChildAt(0).setEnabled(false);
			// Records the target slot before the picker opens, because the crop result arrives
			// later in onActivityResult and decodes into whichever slot this names.
			isPhoto1 = 1;
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These aspect and output extras travel with the gallery ACTION_PICK intent. The crop
			// step sets its own aspect extras in startCropImage.
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);

			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);

			break;

		case R.id.photo2:

			frameOne.getChildAt(0).setEnabled(false);
			frameTwo.getChildAt(0).setEnabled(true);
			frameThree.getChildAt(0).setEnabled(false);
			Animation animation2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			frameTwo.startAnimation(animation2);

			break;
		case R.id.add_photo_2:

			frameOne.getChildAt(0).setEnabled(false);
			frameTwo.getChildAt(0).setEnabled(true);
			frameThree.getChildAt(0).setEnabled(false);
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

			frameOne.getChildAt(0).setEnabled(false);
			frameTwo.getChildAt(0).setEnabled(false);
			frameThree.getChildAt(0).setEnabled(true);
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

			// Order matters here: Text2Save swaps the overlay before getBitmapFromView renders
			// lsave, and SaveThread swaps it back after the write. The share button passes false,
			// so a successful save opens MenuSave.
			Text2Save(iText);
			Bitmap bitsh = ThreePhotos_05.this.getBitmapFromView(lsave);
			new SaveThread(bitsh, false).execute();

			break;
		case R.id.txt_facebook:
			Text2Save(iText);

			Bitmap bitshf = ThreePhotos_05.this.getBitmapFromView(lsave);

			// Passing true makes a successful save open the share chooser with the new JPEG
			// instead of MenuSave.
			new SaveThread(bitshf, true).execute();
			break;
		// ----menu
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
			// Steps through the 22 overlays in a loop: from 22 the counter reaches 23 and wraps to
			// 1.
			iText += 1;
			if (iText > 22) {
				iText = 1;
			}
			Text(iText);

			break;

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, such as a cancelled picker or cropper, are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_CROP_IMAGE:

				// The returned path is only checked for null. The image itself is decoded from
				// mFileTemp, the same path startCropImage gave the cropper.
				String path = data.getStringExtra("image-path");
				if (path == null) {

					return;
				}
				// removeAllViews before addView keeps exactly one child in the frame, so
				// getChildAt(0) in onClick reaches the new SandboxView. The new view starts
				// enabled, whatever state the old one had.
				if (isPhoto1 == 1) {
					bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto1);
					frameOne.removeAllViews();
					frameOne.addView(v);
				} else if (isPhoto1 == 2) {
					bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto2);
					frameTwo.removeAllViews();
					frameTwo.addView(v);
				} else if (isPhoto1 == 3) {
					bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto3);
					frameThree.removeAllViews();
					frameThree.addView(v);
				}
				break;

			case REQUEST_CODE_TAKE_PICTURE:
				// The camera case goes straight to cropping mFileTemp, with no copy step like the
				// gallery case has.
				startCropImage();
				break;

			case REQUEST_CODE_GALLERY:

				try {

					// The picked content Uri may not be a plain file, so its bytes are copied
					// through the ContentResolver into mFileTemp. The cropper is then given that
					// file's path.
					InputStream inputStream = getContentResolver()
							.openInputStream(data.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(
							mFileTemp);
					copyStream(inputStream, fileOutputStream);
					fileOutputStream.close();
					inputStream.close();

					// The crop starts only after both streams are closed, so the whole file is on
					// disk when CropImage opens it.
					startCropImage();

				} catch (Exception e) {

					// Any failure in opening, copying or closing is logged, and no crop is
					// started, so the slot keeps its current image.
					try {
						Log.e("<>", "Error while creating temp file", e);
					} catch (Exception e1) {
						Log.e("<>", "Error while creating temp file", e1);
					}
				}

				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * The crop result comes back to onActivityResult as REQUEST_CODE_CROP_IMAGE. The cropper edits
	 * mFileTemp, the same file the slot is later decoded from.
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
	 * Copies until read reports end of stream with -1. A 2500-byte input is written as 1024, 1024
	 * and 452 bytes when each read fills what is available. Neither stream is closed here; the
	 * caller closes both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	// ------save
	public String savePhoto(Bitmap bmp) {
		// mkdir creates only this last directory level. Its false result when the folder already
		// exists is ignored, and a real failure surfaces when the FileOutputStream opens.
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");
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
			// Quality 100 gives the least JPEG compression. Any exception from opening, writing or
			// closing leaves s empty, which callers treat as failure.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// Only a file that was fully written and closed is handed to the media scanner, and
			// only then is its path returned.
			scanPhoto(imageFileName.toString());
			s = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return s;
	}

	/**
	 * Pads to two digits: 7 becomes "07" and 12 stays "12". Values of 100 or more are returned
	 * whole, so a four-digit year passes through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Registers the new file with the media scanner. connect() returns at once; the scan starts in
	 * onMediaScannerConnected, and the connection is closed in onScanCompleted.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(ThreePhotos_05.this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					@Override
					public void onMediaScannerConnected() {
						// A null MIME type lets the scanner infer the type from the .jpg
						// extension.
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
	 * Renders a view into a new ARGB_8888 bitmap of the view's current size, at 4 bytes a pixel,
	 * so a 1080 x 1080 collage takes 4,665,600 bytes. The view must already be laid out: zero
	 * width or height makes createBitmap throw IllegalArgumentException.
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
		// draw renders the view and all its children, here the background, the three slots and the
		// overlay, in their stacking order.
		view.draw(canvas);
		return returnedBitmap;
	}

}
