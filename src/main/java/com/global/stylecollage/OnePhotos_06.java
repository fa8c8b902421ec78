/*
 * Builds a square collage screen and saves or shares it as a JPEG. onCreate sizes the root
 * FrameLayout lsave to the screen width on both sides. It then stacks a background image (imgMid),
 * three photo frames (f1, f3 and f2, each a CustomLayout holding a SandboxView), a caption image
 * (imgFrame) and an editable text line. Adding a photo takes three steps: an add-photo click sets
 * isPhoto1 and opens the gallery, onActivityResult copies the pick into mFileTemp and starts
 * CropImage, and the crop result is decoded into the frame that isPhoto1 names. The background
 * comes from ChoosePattern or Mix and the caption from Text; saving swaps the caption to its
 * Text2Save variant, snapshots lsave, and SaveThread writes the file before restoring the caption
 * with Text.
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
import android.view.ViewGroup;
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

/**
 * onCreate registers this activity as the click listener for add_photo_1, txt_facebook,
 * txt_mix_style_three, txt_text_one, txt_close_pattern, txt_style and share. The dispatch for
 * those and for other ids is in onClick.
 */
public class OnePhotos_06 extends Activity implements View.OnClickListener {
	/**
	 * Root of the collage. Its size is set in onCreate, and its drawing is what getBitmapFromView
	 * turns into the saved image.
	 */
	private FrameLayout lsave;
	private TextView addPhoto1, facebook;
	private ImageView imgFrame;
	private TextView txtShowStyle;
	private RelativeLayout layoutStyle;
	private TextView txtCloseStyle, txtMix;

	/**
	 * Editable caption drawn on top of the collage. It is a child of lsave, so it appears in every
	 * saved image.
	 */
	TextView txtContent;

	/**
	 * Single scratch file shared by the whole pick-and-crop flow: the gallery stream is copied
	 * into it, CropImage is handed its path, and the cropped result is decoded from it. Every
	 * add-photo action reuses this file, so each new pick overwrites the previous one.
	 */
	private File mFileTemp;

	/**
	 * Bitmaps shown by the three frames. onCreate loads demo drawables into them, and
	 * onActivityResult replaces one with the decoded crop.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;

	private View vPhoto1;
	private FrameLayout f1;
	private TextView share;
	MediaScannerConnection msConn;
	/**
	 * heights and widths are both the screen width in pixels (see onCreate). iStroke is widths /
	 * 38 with integer division.
	 */
	private int heights, widths, iStroke;

	/**
	 * Corner lists in pixels handed to the three CustomLayout frames. They are built once in
	 * onCreate from widths and heights.
	 */
	private List<Point> points1, points2, points3;
	/**
	 * Request codes that onActivityResult switches on. A gallery result leads to the crop request,
	 * and the crop result fills a frame.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	private TextView txtTextOne;
	private View vPhoto2, vPhoto3;
	private FrameLayout f2, f3;
	private ImageView imgMid;
	/**
	 * Progress dialog created and shown by each SaveThread constructor and dismissed in its
	 * onPostExecute.
	 */
	ProgressDialog savingProcessing;
	/**
	 * Raw display size from onCreate. Only width is read, to size the collage.
	 */
	private int height, width;
	/**
	 * Frame that the next cropped photo goes to: 1, 2 or 3. The add-photo clicks set it before the
	 * gallery opens, and it is read when the crop result arrives.
	 */
	private int isPhoto1 = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_one);
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);
		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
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
		// The following cast needs lsave's parent in style_one to be a LinearLayout, since only
		// then are its layout params LinearLayout.LayoutParams. Any other parent makes this cast
		// throw ClassCastException.
		ViewGroup.LayoutParams layoutParamsTitle = (ViewGroup.LayoutParams) lsave
				.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;

		// Both sides equal the screen width, so the collage is square. On a 1080-pixel-wide
		// screen, heights = 1080 * 12 / 12 = 1080 and widths = 1080 * 5 / 5 = 1080; multiplying
		// before dividing keeps the integer result exact.
		heights = width * 12 / 12;
		widths = width * 5 / 5;

		// For widths 1080 this gives 1080 / 38 = 28, because integer division drops the fraction.
		iStroke = widths / 38;
		// This runs in onCreate, before the first layout pass, so changing the params object in
		// place is enough for lsave to be measured at this size.
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// The temp file goes to the external storage root when it is mounted, and otherwise to the
		// app's private files directory, so a pick can still be copied without external storage.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// One Typeface loaded from assets is shared by all the buttons below.
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");

		addPhoto1.setTypeface(font);

		share.setTypeface(font);
		txtCloseStyle.setTypeface(font);

		txtShowStyle.setTypeface(font);
		txtMix.setTypeface(font);
		facebook.setTypeface(font);
		txtTextOne.setTypeface(font);

		// Photo 1
		points1 = new ArrayList<Point>();

		// The six points scale with the square. For widths = heights = 1080 they are x = (int)
		// 75.6 = 75 or (int) 1004.4 = 1004, with y = 0 or 1080. That is a rectangle from 7% to 93%
		// of the width over the full height, listed from the top left clockwise, then repeating
		// the first two corners.
		points1.add(new Point((int) (widths * 0.07f), (int) (heights * 0.0f)));
		points1.add(new Point((int) (widths * 0.93f), (int) (heights * 0.0f)));
		points1.add(new Point((int) (widths * 0.93f), (int) (heights * 1.0f)));
		points1.add(new Point((int) (widths * 0.07f), (int) (heights * 1.0f)));
		points1.add(new Point((int) (widths * 0.07f), (int) (heights * 0.0f)));
		points1.add(new Point((int) (widths * 0.93f), (int) (heights * 0.0f)));
		// f1 shows a demo bitmap until a photo is cropped into it. The SandboxView must be the
		// frame's only child, because onClick enables and disables it through getChildAt(0).
		bPhoto1 = BitmapFactory
				.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		f1 = new CustomLayout(this, points1, -1, 0);
		f1.addView(vPhoto1);

		// Photo 2
		points2 = new ArrayList<Point>();
		// This frame gets a single point at 72% of the width and 2% of the height, which is (777,
		// 21) for 1080 pixels.
		points2.add(new Point((int) (widths * 0.72f), (int) (heights * 0.02f)));
		bPhoto2 = BitmapFactory
				.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, points2, -1, 0);
		f2.addView(vPhoto2);

		// Photo 3
		points3 = new ArrayList<Point>();
		// The x factor is a double and the y factor a float. For 1080 both give (int) 550.8 = 550,
		// so the point is (550, 550).
		points3.add(new Point((int) (widths * 0.51), (int) (heights * 0.51f)));
		// Frames 1 and 3 start with the same demo drawable.
		bPhoto3 = BitmapFactory
				.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, points3, -1, 0);
		f3.addView(vPhoto3);

		// Initial background and caption. text1 matches iText, which starts at 1.
		imgMid.setImageResource(R.drawable.color_02);
		imgFrame.setImageResource(R.drawable.text1);

		// Add text preview
		txtContent = new TextView(this.getApplicationContext());
		txtContent.setText(" Chắc ai đó sẽ v\ufffd?...");

		txtContent.setTextColor(Color.WHITE);
		// Position and size follow the square. For 1080 pixels x = 36 and y = 1080 / 1.11 ≈ 973,
		// near the bottom edge. setTextSize receives 1080 / 35 = 30 after integer division, and
		// the single-argument setTextSize reads that as scaled pixels.
		txtContent.setX(widths / 30.0f);
		txtContent.setY(heights / 1.11f);
		txtContent.setTypeface(font);
		txtContent.setTextSize(heights / 35);
		txtContent.setShadowLayer(1, 1, 1, Color.BLACK);
		// This second typeface replaces font, so the caption is drawn in th.ttf while the buttons
		// keep font.ttf.
		Typeface font1 = Typeface.createFromAsset(getAssets(), "th.ttf");
		txtContent.setTypeface(font1);

		// addView throws if a view still has a parent. Clearing lsave first lets imgMid be
		// re-added if it was inflated inside lsave. Add order is draw order: imgMid at the bottom,
		// then f1, f3, f2, the caption frame imgFrame, and txtContent on top.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f1);
		lsave.addView(f3);
		lsave.addView(f2);
		lsave.addView(imgFrame);
		lsave.addView(txtContent);

	}

	/**
	 * Chooses the caption image used only while saving. Indices 1 to 21 map to the drawables with
	 * an s suffix, and 22 maps to the same text22 that Text uses. onClick calls this just before
	 * snapshotting lsave, and SaveThread calls Text afterwards to put the on-screen version back.
	 * Any index outside 1 to 22 leaves imgFrame as it is.
	 */
	public void Text2Save(int iT) {

		switch (iT) {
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
	 * Shows caption number iT (1 to 22) in imgFrame; out-of-range values change nothing. The
	 * txt_text case in onClick keeps iText in this range, and SaveThread calls this method to undo
	 * Text2Save.
	 */
	public void Text(int iT) {

		switch (iT) {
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
	 * Picks a random background. iF is the floor of Math.random() * iFrame, so with iFrame 99 it
	 * lies in 0 to 98. Cases 0 to 87 cover color_01 to color_30, pattern_01 to pattern_28 and s1
	 * to s30, in that order. For example, 0.5 * 99 = 49.5 gives 49 and pattern_20. Values 88 to 98
	 * match no case and keep the current background.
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

		}
	}

	/**
	 * Sets the background from the id of the clicked swatch. c1 to c15 give color_01 to color_15,
	 * p1 to p15 give color_16 to color_30, p16 to p43 give pattern_01 to pattern_28, and p44 to
	 * p73 give s1 to s30. This is the same sequence Mix indexes, so cn matches Mix case n - 1 and
	 * pn matches case n + 14; for example, p44 and case 58 both give s1. Ids with no case leave
	 * imgMid unchanged.
	 */
	public void ChoosePattern(View v) {
		if (v.getId() == R.id.c2) {
			txtContent.setTextColor(Color.WHITE);
		} else {
			txtContent.setTextColor(Color.WHITE);
		}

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
	 * Index of the caption currently shown, from 1 to 22. It starts at 1 to match the text1 set in
	 * onCreate, and Text2Save and SaveThread both read it.
	 */
	private int iText = 1;

	/**
	 * Dispatches on the clicked view's id. The frame cases enable the SandboxView of exactly one
	 * frame and disable the other two, relying on each frame holding its view at index 0. The
	 * add-photo cases also record the target frame in isPhoto1 before opening the gallery, because
	 * onActivityResult reads it only when the crop result returns.
	 */
	@Override
	public void onClick(View v) {
		Animation animScale;

		switch (v.getId()) {

		// Makes frame 3's view the enabled one and plays the scale1 animation on its frame.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			animScale = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(animScale);
			break;
		// Same as the previous case, but for frame 1.
		case R.id.photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			animScale = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(animScale);
			break;

		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			
			// Opens the image gallery for frame 1. The result comes back to onActivityResult under
			// REQUEST_CODE_GALLERY with the picked content URI. The crop itself is configured
			// separately in startCropImage.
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
			animScale = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(animScale);
			break;

		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			// Routes the coming crop result to frame 2.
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
			// Routes the coming crop result to frame 3.
			isPhoto1 = 3;
			Intent intent3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent3.putExtra("aspectX", 3);
			intent3.putExtra("aspectY", 4);
			intent3.putExtra("outputX", 1200);
			intent3.putExtra("outputY", 1800);

			startActivityForResult(intent3, REQUEST_CODE_GALLERY);
			break;

		// Order matters here. The caption is switched to its save variant before the snapshot so
		// the file contains it, and SaveThread restores it after writing. The snapshot is taken on
		// the UI thread; only the file writing runs in the background. This case passes share =
		// false, so a successful save leads to the saved-photo screen.
		case R.id.share:
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, false).execute();
			break;
		// Same save path, but with share = true, so a saved file is offered to a share chooser
		// instead.
		case R.id.txt_facebook:
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf, true).execute();
			break;
		case R.id.txt_mix_style_three:
			// Passes 99 as the range for the background index; see Mix for which results change
			// the image.
			Mix(99, 47);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_text_one:

			// Opens a dialog prefilled with the current caption text. Ok copies the edited text
			// into txtContent, and Cancel leaves it unchanged.
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle("Text");
			alert.setMessage("Enter your text");

			// Set an EditText view to get user input
			final EditText input = new EditText(this);
			input.setText(txtContent.getText());
			alert.setView(input);

			alert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							Editable value = input.getText();
							txtContent.setText(value);
						}
					});

			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {

						}
					});

			alert.show();
			break;
		case R.id.txt_frame:
			layoutStyle.setVisibility(View.GONE);
			break;

		case R.id.txt_text:
			// Cycles through the 22 captions: from 22 the increment gives 23, which wraps back to
			// 1.
			iText++;
			if (iText > 22)
				iText = 1;
			Text(iText);
			break;

		}
	}

	/**
	 * Drives the two-step photo flow. Results other than RESULT_OK return early, before the super
	 * call, so a cancelled pick or crop leaves the frames as they were. Gallery results pass
	 * through mFileTemp to the cropper, and crop results are decoded into the frame named by
	 * isPhoto1.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {
				// The picked URI is streamed into mFileTemp so the cropper works on a local file.
				// Any failure while opening, copying or closing is logged, and the crop is then
				// not started.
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
			// Crops mFileTemp as it stands, without a copy step.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// The returned path is only checked for null. The image is decoded from mFileTemp,
			// whose path startCropImage passed in as image-path.
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());

				// Replacing the frame's child with a new SandboxView keeps exactly one child at
				// index 0, which the getChildAt(0) calls in onClick rely on.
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
	 * Sends mFileTemp's path to the CropImage activity with scale enabled. Its result returns to
	 * onActivityResult under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytesRead bytes filled in
	 * each pass; empty input writes nothing. Neither stream is closed here, so the caller must
	 * close both.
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
	 * Writes bmp as a JPEG at quality 100 into a CreativeCollage folder at the external storage
	 * root and returns the file's path. It returns an empty string if anything throws, which
	 * SaveThread treats as failure. mkdir's result is not checked, so an existing folder is simply
	 * reused.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment
				.getExternalStorageDirectory(), "CreativeCollage");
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
		try {
			out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// Only after the stream is closed is the file handed to the media scanner, so other
			// apps can list it.
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Pads a number to two digits: 7 becomes "07" and 12 stays "12".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Connects asynchronously. The scan is requested only once the connection reports connected,
	 * and the connection is closed when the scan completes. msConn is a field so the callbacks can
	 * reach the connection, and each call replaces it.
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
	 * Renders view into a new ARGB_8888 bitmap of its current size, so the view must already be
	 * laid out; a zero width or height makes createBitmap throw. For a 1080 by 1080 collage this
	 * allocates 1080 * 1080 * 4 = 4,665,600 bytes. Children are drawn by view.draw, so the bitmap
	 * shows the layers in lsave's draw order.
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
	 * Saves one bitmap off the UI thread and then reports on it. It must be constructed and
	 * executed on the UI thread, because the constructor shows the progress dialog immediately.
	 * doInBackground calls savePhoto; onPostExecute, back on the UI thread, dismisses the dialog,
	 * restores the caption with Text(iText) and acts on the result.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;
		/**
		 * Path returned by savePhoto; it stays empty when saving fails.
		 */
		private String linkSave = "";

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(OnePhotos_06.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Only the file write and the scan request run here, off the UI thread.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismissed before the branches, so the dialog closes whether or not saving worked.
			savingProcessing.dismiss();
			Text(iText);
			// A path plus share = true sends the file as a file Uri in an ACTION_SEND chooser,
			// together with the fixed subject and body text.
			if (!linkSave.equals("") && share) {
				Intent sharingIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				Uri uri = Uri.fromFile(new File(linkSave));
				sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));

			} else if (!linkSave.equals("")) {
				// Reached when share is false and saving returned a path.
				Toast.makeText(OnePhotos_06.this,
						"Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG).show();
				// After the toast, the app moves on to the MenuSave screen.
				Intent intent = new Intent(getApplicationContext(),
						MenuSave.class);
				startActivity(intent);

			} else {
				// An empty path means savePhoto caught an exception.
				Toast.makeText(OnePhotos_06.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			}

		}

	}

}
