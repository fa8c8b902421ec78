/*
 * Builds a square photo collage on screen and saves or shares it as a JPEG. The collage is a stack
 * of views inside lsave: a background image, three CustomLayout frames that each hold one
 * SandboxView photo, a caption image and an editable text line. A photo is replaced in steps: it
 * is picked from the gallery and copied into mFileTemp, then cropped by CropImage, then decoded
 * into the frame chosen by isPhoto1. On share, the caption switches to its "s" variant before
 * lsave is drawn into a bitmap, and SaveThread writes that bitmap in the background. Afterwards it
 * puts back the normal caption for iText and then either opens a share chooser or MenuSave.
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
 * A single onClick handles every registered view and branches on the view id; ChoosePattern is a
 * separate handler that also takes a View.
 */
public class OnePhotos_01 extends Activity implements View.OnClickListener {

	private FrameLayout frame1, frame2, frame3;
	private View vPhoto1, vPhoto2, vPhoto3;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * Corner lists handed to the three CustomLayout frames, in pixels scaled from the collage size
	 * computed in onCreate.
	 */
	private List<Point> points1, points2, points3;
	private TextView addPhoto1, share, facebook, txtMix, txtCloseStyle, txtShowStyle, txtTextOne;
	private ImageView imgFrame;
	private FrameLayout lsave;
	private RelativeLayout layoutStyle;
	/**
	 * Collage size in pixels, both derived from the screen width in onCreate, so the collage is
	 * square.
	 */
	private int widths, heights;// chieu rong va chu cao
	/**
	 * Current caption index from 1 to 22, read by Text and Text2Save; it starts at 1 to match the
	 * text1 image set in onCreate.
	 */
	private int iText = 1;
	private int iStroke;
	/**
	 * Which frame (1, 2 or 3) gets the next cropped photo; set by the add-photo clicks and read in
	 * onActivityResult.
	 */
	private int isPhoto1 = 1;
	TextView t;
	private ImageView imgMid;
	/**
	 * Screen size in pixels; only width feeds the collage size.
	 */
	private int height, width;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;

	public static final int REQUEST_CODE_GALLERY = 0x1;

	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * Single scratch file shared by the gallery copy, the crop screen and the decode step, so only
	 * one photo can be in flight at a time.
	 */
	private File mFileTemp;

	MediaScannerConnection msConn;
	/**
	 * Progress dialog stored on the activity; each new SaveThread replaces it, and onPostExecute
	 * dismisses whatever this field holds.
	 */
	ProgressDialog savingProcessing;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_one);

		// get respond layout save
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);
		// respond layout photo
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
		// heightPixels and widthPixels describe the current orientation, so rotating the screen
		// changes the collage size the next time onCreate runs.
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		// set respond layout save
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// The cast needs lsave's parent to be a LinearLayout; any other parent type throws
		// ClassCastException here.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both factors reduce to 1, so a 1080-pixel-wide screen gives a 1080 x 1080 collage.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		// With widths 1080 this is 1080 / 38 = 28 pixels, using integer division.
		iStroke = widths / 38;
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		String state = Environment.getExternalStorageState();

		// The temp file goes to the root of external storage when it is mounted, and otherwise to
		// the app's private files directory.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		Typeface myT = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(myT);
		share.setTypeface(myT);
		txtCloseStyle.setTypeface(myT);
		txtShowStyle.setTypeface(myT);
		txtMix.setTypeface(myT);
		facebook.setTypeface(myT);
		txtTextOne.setTypeface(myT);
		// this create frame for first frame
		points1 = new ArrayList<Point>();
		// The rectangle spans 2% to 98% across and 2% to 85% down; for 1080 pixels the corners are
		// (21,21), (1058,21), (1058,918), (21,918), and the list then repeats its first two
		// points.
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.98f), (int) (heights * 0.85f)));
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.85f)));
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));

		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		frame1 = new CustomLayout(this, points1, Color.WHITE, 0);
		frame1.addView(vPhoto1);

		// this create frame for second frame
		points2 = new ArrayList<Point>();
		// One point at 72% across and 2% down, which is (777,21) for a 1080-pixel collage.
		points2.add(new Point((int) (widths * 0.72f), (int) (heights * 0.02f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frame2 = new CustomLayout(this, points2, Color.WHITE, 0);
		frame2.addView(vPhoto2);

		// for third frame
		points3 = new ArrayList<Point>();
		// One point at the 51% mark on both axes, which is (550,550) for 1080 pixels, because
		// 550.8 is truncated by the int cast.
		points3.add(new Point((int) (widths * 0.51), (int) (0.51F * heights)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frame3 = new CustomLayout(this, points3, Color.WHITE, 0);
		frame3.addView(vPhoto3);

		// Initial background and caption; text1 matches the starting value of iText.
		imgMid.setImageResource(R.drawable.pattern_28);
		imgFrame.setImageResource(R.drawable.text1);

		t = new TextView(getApplicationContext());
		t.setText("Chắc ai đó sẽ v\ufffd?...");
		t.setTextColor(Color.WHITE);
		// For a 1080-pixel collage the text starts at x = 36 and y ≈ 947, near the bottom edge.
		t.setX(widths / 30f);
		t.setY(heights / 1.14f);
		t.setTypeface(myT);
		// The single-argument setTextSize takes scaled pixels, so integer division gives 1080 / 27
		// = 40 sp, not 40 screen pixels.
		t.setTextSize(heights / 27);
		t.setShadowLayer(1, 1, 1, Color.BLACK);

		Typeface tf = Typeface.createFromAsset(getAssets(), "al.ttf");
		// This replaces the myT typeface set a few lines above, so the caption ends up in al.ttf.
		t.setTypeface(tf);

		// Child order is draw order: the background, then frame1, frame3, frame2, the caption
		// frame, and the caption last. So frame2 covers frame3 where they overlap, and the text
		// sits on top of everything.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(frame1);
		lsave.addView(frame3);
		lsave.addView(frame2);
		lsave.addView(imgFrame);
		lsave.addView(t);
	}

	/**
	 * Puts the "s" caption variant for iNo into imgFrame before the collage is captured; indices
	 * outside 1 to 22 leave the current image unchanged.
	 */
	public void Text2Save(int iNo) {
		switch (iNo) {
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
			// For index 22 this sets the same resource that Text(22) sets.
			imgFrame.setImageResource(R.drawable.text22);
			break;

		default:
			break;
		}
	}

	/**
	 * Puts the on-screen caption image for iNo into imgFrame; onPostExecute calls it after a save
	 * to undo Text2Save, and indices outside 1 to 22 change nothing.
	 */
	public void Text(int iNo) {
		switch (iNo) {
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
	 * Picks a random background for imgMid from the same ordered list as ChoosePattern: color_01
	 * to color_30 at 0 to 29, pattern_01 to pattern_28 at 30 to 57, and s1 to s30 at 58 to 87.
	 */
	public void Mix(int iFrame, int iBkg) {
		// The result lies in 0 to iFrame − 1. With iFrame 99, Math.random() = 0.3 gives 29 and
		// color_30, while 0.9 gives 89. iB is computed the same way but is only written to the
		// log.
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

		// Indexes from 88 upward land here, which the call Mix(99, 47) can produce, and the
		// background stays as it was.
		default:
			break;
		}
	}

	/**
	 * Sets the background from the tapped swatch id: c1 to c15 give color_01 to color_15, p1 to
	 * p15 give color_16 to color_30, p16 to p43 give pattern_01 to pattern_28, and p44 to p73 give
	 * s1 to s30.
	 */
	public void ChoosePattern(View view) {
		// The c2 swatch gets dark grey text and every other id resets the text to white, so a
		// later choice undoes the grey.
		if (view.getId() == R.id.c2) {
			t.setTextColor(Color.DKGRAY);
		} else {
			t.setTextColor(Color.WHITE);
		}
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

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Animation aniZoom;
		switch (v.getId()) {
		case R.id.photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			aniZoom = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame1.startAnimation(aniZoom);
			break;
		case R.id.add_photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			// The gallery result returns as REQUEST_CODE_GALLERY and isPhoto1 remembers frame 1 as
			// the target; the aspect and output extras are only attached to the pick intent.
			Intent intentPhoto1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intentPhoto1.putExtra("aspectX", 3);
			intentPhoto1.putExtra("aspectY", 4);
			intentPhoto1.putExtra("outputX", 1200);
			intentPhoto1.putExtra("outputY", 1800);
			startActivityForResult(intentPhoto1, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			aniZoom = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame2.startAnimation(aniZoom);
			break;
		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent intentPhoto2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intentPhoto2.putExtra("aspectX", 3);
			intentPhoto2.putExtra("aspectY", 4);
			intentPhoto2.putExtra("outputX", 1200);
			intentPhoto2.putExtra("outputY", 1800);
			startActivityForResult(intentPhoto2, REQUEST_CODE_GALLERY);
			break;
		case R.id.share:
			// The caption must switch to its save variant before getBitmapFromView draws lsave on
			// this thread. The share button passes false, so it saves and opens MenuSave, while
			// the facebook button passes true and opens the share chooser.
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, false).execute();
			break;
		case R.id.txt_facebook:
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf, true).execute();
			break;
		case R.id.txt_add_photo3:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent intentPhoto3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intentPhoto3.putExtra("aspectX", 3);
			intentPhoto3.putExtra("aspectY", 4);
			intentPhoto3.putExtra("outputX", 1200);
			intentPhoto3.putExtra("outputY", 1800);
			startActivityForResult(intentPhoto3, REQUEST_CODE_GALLERY);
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
			// Cycles the caption through 1 to 22, so 22 wraps back to 1.
			iText++;
			if (iText > 22) {
				iText = 1;
			}
			Text(iText);
			break;
		case R.id.txt_text_one:
			AlertDialog.Builder alert = new AlertDialog.Builder(OnePhotos_01.this);      

			alert.setTitle("Text");      
			alert.setMessage("Enter your text");      

			// Set an EditText view to get user input     
			final EditText input = new EditText(OnePhotos_01.this);
			// The dialog starts with the current text; OK copies the edited text into t, and
			// Cancel leaves t untouched.
			input.setText(t.getText());
			
			alert.setView(input);      
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {      
			public void onClick(DialogInterface dialog, int whichButton) {

			Editable value = input.getText();
			t.setText(value);
			  }      
			});      
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {      
			  public void onClick(DialogInterface dialog, int whichButton) {      
			  // Canceled.
			  }      
			});
			alert.show();
			break;
		case R.id.save:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			aniZoom = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame3.startAnimation(aniZoom);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed results are ignored entirely, and super is called only for
		// RESULT_OK.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case REQUEST_CODE_GALLERY:

				try {

					// Copies the picked image's content into mFileTemp, overwriting the previous
					// temp photo; the crop starts only if the copy completes without an exception.
					InputStream inputStream = getContentResolver().openInputStream(data.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
					copyStream(inputStream, fileOutputStream);
					fileOutputStream.close();
					inputStream.close();

					startCropImage();

				} catch (Exception e) {

					Log.e("<>", "Error while creating temp file", e);
				}

				break;

			// In this branch the photo is expected to already be in mFileTemp, so the crop starts
			// directly.
			case REQUEST_CODE_TAKE_PICTURE:

				startCropImage();
				break;

			case REQUEST_CODE_CROP_IMAGE:

				// A crop result without an image-path extra returns early, leaving every frame
				// unchanged and skipping the super call below.
				String path = data.getStringExtra("image-path");
				if (path == null) {

					return;
				}
				// The image is decoded from mFileTemp, the same path passed to the crop screen,
				// and a fresh SandboxView replaces the target frame's only child; an isPhoto1
				// value other than 1, 2 or 3 changes nothing.
				if (isPhoto1 == 1) {
					bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto1);
					frame1.removeAllViews();
					frame1.addView(v);
				} else if (isPhoto1 == 2) {
					bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto2);
					frame2.removeAllViews();
					frame2.addView(v);
				} else if (isPhoto1 == 3) {
					bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto3);
					frame3.removeAllViews();
					frame3.addView(v);
				}
				break;
			}

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Crop the image
	 */
	private void startCropImage() {

		 // Opens the crop screen on mFileTemp with scaling on and both aspect values 0; its result
		 // comes back as REQUEST_CODE_CROP_IMAGE.
		 Intent intent = new Intent(this, CropImage.class);
		 intent.putExtra("image-path", mFileTemp.getPath());
		 intent.putExtra("scale", true);
		 intent.putExtra("aspectX", 0);
		 intent.putExtra("aspectY", 0);
		 startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies all bytes from input to output.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		// Reads in 1024-byte chunks and writes only the bytes actually read, so a final partial
		// chunk is not padded; empty input writes nothing. Neither stream is closed here, so the
		// caller must close both.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}

	}

	/**
	 * Saves a bitmap that has already been captured. The constructor runs on the calling thread
	 * and shows the progress dialog, savePhoto runs on a worker thread, and onPostExecute returns
	 * to the UI thread to finish.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		private String linkSave = "";
		Bitmap bitmap;
		private boolean share;

		/**
		 * Because this shows a dialog, a SaveThread must be built on the UI thread.
		 */
		public SaveThread(Bitmap bitmap,boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(OnePhotos_01.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// linkSave keeps its initial empty string unless savePhoto returns a path, and
			// onPostExecute uses that empty value to detect failure.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Restores the on-screen caption that Text2Save swapped out before the capture.
			Text(iText);
			// An empty path means nothing was saved, so only an error toast is shown. Otherwise the
			// share chooser opens when share is true, and the saved toast and MenuSave show when not.
			if (linkSave.equals("")) {
				Toast.makeText(OnePhotos_01.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (share) {

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));

			} else {
				
				Toast.makeText(OnePhotos_01.this,  "Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getApplicationContext(),MenuSave.class);
			    startActivity(intent);

			}
		}

	}

	/**
	 * Writes bmp as a full-quality JPEG into a CreativeCollage folder on external storage and
	 * returns the file path. On any exception it returns an empty string and SaveThread reports
	 * the failure.
	 */
	public String savePhoto(Bitmap bmp) {

		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");
		// The mkdir result is not checked; if the folder is missing, the FileOutputStream below
		// throws and the method returns an empty string.
		imageFileFolder.mkdir();

		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name. Two saves within the same second share one, and the later
		// replaces the earlier.
		String date = fromInt(c.get(Calendar.MONTH)) +

		fromInt(c.get(Calendar.DAY_OF_MONTH)) + fromInt(c.get(Calendar.YEAR))

				+ fromInt(c.get(Calendar.HOUR_OF_DAY)) + fromInt(c.get(Calendar.MINUTE))

				+ fromInt(c.get(Calendar.SECOND));

		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");

		String s = "";
		try {
			@SuppressWarnings("resource")
			FileOutputStream out = new FileOutputStream(imageFileName);
			// Quality 100 is the highest JPEG setting; any transparent pixels in the ARGB capture
			// lose their alpha in JPEG.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();


			// The media scan starts before the path is returned and finishes on its own
			// asynchronously.
			scanPhoto(imageFileName.toString());

			s = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Pads values below 10 with a leading zero, so 7 becomes "07" while 12 and a four-digit year
	 * pass through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Registers the saved file with the media scanner. connect returns at once, the scan is
	 * requested only in onMediaScannerConnected, and the connection is closed in onScanCompleted;
	 * both callbacks reach it through the msConn field.
	 */
	public void scanPhoto(final String imageFileName) {

		msConn = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {

			@Override
			public void onMediaScannerConnected() {
				msConn.scanFile(imageFileName, null);
				Log.i("msClient obj  in Photo Utility", "connection established");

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
	 * get bitmap from view
	 */
	public static Bitmap getBitmapFromView(View view) {
		// The view must already be laid out: the bitmap uses its current size, and a zero width or
		// height makes createBitmap throw. A 1080 x 1080 collage at 4 bytes per pixel takes
		// 4,665,600 bytes.
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}
}
