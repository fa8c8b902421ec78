/*
 * Builds a square photo collage on screen and saves or shares it as a JPEG. onCreate stacks
 * several layers inside lsave: a background image, three frames that each hold one SandboxView
 * over a bitmap, a caption image and a line of typed text. onClick and ChoosePattern then swap the
 * background, the caption, the text or a frame's photo. Replacing a photo runs a gallery pick, a
 * copy into mFileTemp, CropImage, and then a decode of mFileTemp into the frame that isPhoto1
 * names, so isPhoto1 and mFileTemp carry state across two separate activity results. Saving swaps
 * the caption to its save variant, renders lsave to a bitmap on the UI thread, writes the file in
 * SaveThread off that thread, then restores the caption and reports the outcome.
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
 * Acts as the click listener for every view it registers in onCreate and dispatches on the view id
 * in onClick.
 */
public class OnePhotos_15 extends Activity implements View.OnClickListener {

	/**
	 * Each frame is a CustomLayout built from one of the framePoints lists and holds one
	 * SandboxView. That child is swapped on a crop result and toggled with setEnabled in onClick
	 * to mark which frame is active.
	 */
	private FrameLayout photoFrame1, photoFrame3, photoFrame2;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Source bitmaps for the three frames. They start as demo drawables and are later replaced by
	 * whatever decodeFile returns from mFileTemp after a crop.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private TextView txtTextOne, addPhoto1, share, facebook, txtMix,txtCloseStyle,txtShowStyle;
	/**
	 * Points in collage pixels, computed once in onCreate as fractions of widths and heights, so
	 * they do not follow later size changes.
	 */
	private List<Point> framePoints1, framePoints2, framePoints3;
	/**
	 * height and width are the screen size in pixels, and heights and widths are the collage size
	 * derived from width. iStroke is widths / 38, so a width of 1080 gives 28.
	 */
	private int height, width, heights, widths, iStroke;
	/**
	 * Which frame, 1 to 3, receives the next cropped image. onClick sets it just before the
	 * gallery pick, and onActivityResult reads it after the crop. Any other value drops the image.
	 */
	private int isPhoto1 = 1;
	/**
	 * Caption index from 1 to 22, shared by Text, Text2Save and the txt_text cycle. It starts at 1
	 * to match the text1 set in onCreate.
	 */
	private int iText = 1;

	private FrameLayout lsave;
	/**
	 * One temp file reused for every pick. The gallery copy overwrites it, CropImage is pointed at
	 * it, and the crop result is decoded from it.
	 */
	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Request codes that onActivityResult switches on to tell a gallery pick, a camera result and
	 * a finished crop apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * Each SaveThread constructor creates and shows this dialog, and its onPostExecute dismisses
	 * it.
	 */
	ProgressDialog savingProcessing;
	private ImageView imgFrame, imgMid;
	private RelativeLayout layoutStyle;
	/**
	 * Caption typed by the user. It is created in code rather than found in the layout, and it is
	 * added last to lsave so it draws above everything else.
	 */
	TextView overlayText;
	/**
	 * Builds the collage once. It finds the views, sizes lsave to a square, chooses where the temp
	 * file lives, creates the three frames with demo photos and then fills lsave in drawing order.
	 * Every other method assumes the fields set here are in place.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_one);

		overlayText = new TextView(getApplicationContext());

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
	
		// Screen size in physical pixels; only width feeds the collage size.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		// The cast requires lsave's parent in style_one to be a LinearLayout, because any other
		// parent type makes it throw ClassCastException. Editing castLayoutParamsTitle resizes
		// lsave because getLayoutParams hands back the view's own params object.
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;

		// Both expressions reduce to width, so the collage is a square as wide as the screen. A
		// 1080-pixel-wide screen gives widths = heights = 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5;

		iStroke = widths / 38;
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// Uses the external storage root when it is mounted and the app's private files directory
		// otherwise. Both cases use the same file name.
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Button font loaded from assets. overlayText later switches to a different font.
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");

		addPhoto1.setTypeface(font);
		share.setTypeface(font);
		txtCloseStyle.setTypeface(font);
		txtShowStyle.setTypeface(font);
		txtMix.setTypeface(font);
		
		facebook.setTypeface(font);
		txtTextOne.setTypeface(font);

		// Set effected photo 1

		framePoints1 = new ArrayList<Point>();
		// Six distinct points, with the first two repeated at the end. For widths = heights = 1080
		// they are (259,64), (820,64), (1080,540), (820,1015), (259,1015) and (0,540). The int
		// casts truncate, so 0.24 * 1080 = 259.2 becomes 259.
		framePoints1.add(new Point((int) (widths * 0.24f),
				(int) (heights * 0.06f)));
		framePoints1.add(new Point((int) (widths * 0.76f),
				(int) (heights * 0.06f)));
		framePoints1.add(new Point((int) (widths * 1f),
				(int) (heights * 0.5f)));
		framePoints1.add(new Point((int) (widths * 0.76f),
				(int) (heights * 0.94f)));
		framePoints1.add(new Point((int) (widths * 0.24f),
				(int) (heights * 0.94f)));
		framePoints1.add(new Point((int) (widths * 0f),
				(int) (heights * 0.5f)));
		framePoints1.add(new Point((int) (widths * 0.24f),
				(int) (heights * 0.06f)));
		framePoints1.add(new Point((int) (widths * 0.76f),
				(int) (heights * 0.06f)));

		// A bundled demo image fills the frame until the user picks a photo for it.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		photoFrame1 = new CustomLayout(this, framePoints1,
				-1, 0);
		// The SandboxView becomes the frame's only child here, before the frame is placed into
		// lsave.
		photoFrame1.addView(vPhoto1);

		// Set effected photo 2

		framePoints2 = new ArrayList<Point>();
		// The second and third frames get one point each. With 1080 this point is (777,21) and the
		// third frame's is (550,550).
		framePoints2.add(new Point((int) (widths * 0.72f),
				(int) (heights * 0.02f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		photoFrame2 = new CustomLayout(this, framePoints2,
				-1, 0);
		photoFrame2.addView(vPhoto2);

		// Set effected photo 3
		framePoints3 = new ArrayList<Point>();
		framePoints3.add(new Point((int) (widths * 0.51), (int) (heights * 0.51f)));
		// The third frame starts with the same demo drawable as the first.
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		photoFrame3 = new CustomLayout(this, framePoints3,
				-1, 0);
		photoFrame3.addView(vPhoto3);

		// Starting background and caption; text1 matches the initial iText of 1.
		imgMid.setImageResource(R.drawable.color_02);
		imgFrame.setImageResource(R.drawable.text1);

		overlayText.setText("");
		overlayText.setTextColor(Color.WHITE);
		// Position and size scale with the collage. For 1080, x is 36, y is about 973, and the
		// text size is 1080 / 35 = 30 after integer division, in scaled pixels because
		// setTextSize(float) uses SP.
		overlayText.setX(widths / 30.0f);
		overlayText.setY(heights / 1.11f);
		overlayText.setTypeface(font);
		overlayText.setTextSize(heights / 35);
		overlayText.setShadowLayer(1, 1, 1, Color.BLACK);
		// Replaces the font set just above, so overlayText ends up in this brush font.
		Typeface font1 = Typeface.createFromAsset(getAssets(),
				"brushsbi.ttf");
		overlayText.setTypeface(font1);

		// Child order sets drawing order: imgMid at the back, then frames 1, 3 and 2 and the
		// caption frame, with overlayText drawn last on top. Each frame must keep exactly one child, because onClick
		// reaches it through getChildAt(0).
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(photoFrame1);
		lsave.addView(photoFrame3);
		lsave.addView(photoFrame2);
		lsave.addView(imgFrame);
		lsave.addView(overlayText);
	}

	/**
	 * Sets imgFrame to the save variant of caption iT so that variant is drawn into the saved
	 * image. share and facebook call it just before the capture, and SaveThread's onPostExecute
	 * calls Text(iText) to restore the on-screen variant. Values outside 1 to 22 leave the caption
	 * unchanged.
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
		default:
			break;
		}
	}

	/**
	 * Sets imgFrame to the on-screen caption for index iT, 1 to 22. Other values leave it
	 * unchanged.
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
		default:
			break;
		}
	}

	/**
	 * Picks a random background. iF is a uniform integer in [0, i) and iB one in [0, j), and only
	 * iF chooses the image. Indices 0 to 29 give color_01 to color_30, 30 to 57 give pattern_01 to
	 * pattern_28, and 58 to 87 give s1 to s30. Higher indices fall to default and keep the current
	 * background. With Mix(99, 47) and Math.random() returning 0.5, iF is 49 and the background
	 * becomes pattern_20.
	 */
	public void Mix(int i, int j) {
		int iF = (int) (Math.random() * i);
		int iB = (int) (Math.random() * j);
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
		default:
			break;

		}

	}

	/**
	 * Sets the background for the swatch view whose id is passed in. c1 to c15 map to color_01 to
	 * color_15, p1 to p15 to color_16 to color_30, p16 to p43 to pattern_01 to pattern_28, and p44
	 * to p73 to s1 to s30. Any other id leaves the background unchanged, though overlayText is
	 * still set to white.
	 */
	public void ChoosePattern(View v) {
		if (v.getId() == R.id.c2) {
			overlayText.setTextColor(Color.WHITE);
		} else {
			overlayText.setTextColor(Color.WHITE);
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
	 * Dispatches on the view id. The save, photo_1 and photo2 cases only choose which frame's
	 * SandboxView is enabled and play scale1 on that frame. The add-photo cases also record the
	 * target frame in isPhoto1 and open the gallery.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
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
		case R.id.add_photo_1:
			photoFrame1.getChildAt(0).setEnabled(true);

			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			// Must be set before startActivityForResult, because the crop result arrives in a
			// later onActivityResult call that reads this value to pick the frame.
			isPhoto1 = 1;

			// Picks an image from the media store. The aspect and output extras travel on the pick
			// intent, while the cropping itself happens later in CropImage.
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);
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

			Intent i2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i2.putExtra("aspectX", 3);
			i2.putExtra("aspectY", 4);
			i2.putExtra("outputX", 1200);
			i2.putExtra("outputY", 1800);
			startActivityForResult(i2, REQUEST_CODE_GALLERY);

			break;
		case R.id.txt_add_photo3:
			photoFrame1.getChildAt(0).setEnabled(false);

			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(true);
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
			// The save caption must be in place before getBitmapFromView, since that call draws
			// lsave exactly as it is at that moment. The capture runs on the UI thread and only
			// the file write moves to SaveThread. Passing false means save and open MenuSave;
			// passing true means open a share chooser.
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, false).execute();
			break;
		case R.id.txt_facebook:
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf, true).execute();
			break;
		case R.id.txt_mix_style_three:
			// The background index is drawn from 0 to 98, so results from 88 to 98 keep the
			// current background.
			Mix(99, 47);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_text_one:
			 // The dialog is prefilled with the current caption. Ok copies the typed text into
			 // overlayText, and Cancel leaves it untouched.
			 AlertDialog.Builder alert = new AlertDialog.Builder(this);

		        alert.setTitle("Text");
		        alert.setMessage("Enter your text");

		        // Set an EditText view to get user input 
		        final EditText input = new EditText(this);
		        input.setText(overlayText.getText());
		        alert.setView(input);

		        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		          Editable value = input.getText();
		          overlayText.setText(value);
		        }
		        });

		        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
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
			// Advances the caption and wraps from 22 back to 1.
			iText++;
			if (iText > 22) {
				iText = 1;
			}
			Text(iText);
			break;
		default:
			break;
		}
	}

	/**
	 * Runs photo replacement in two steps. A gallery result is copied into mFileTemp and handed to
	 * CropImage, and the crop result is then decoded from mFileTemp into the frame isPhoto1 names.
	 * Any result other than RESULT_OK returns before super is called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// Copies the picked content into mFileTemp so CropImage can be given a file path.
				// Any exception here is logged and the crop is not started.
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
		case REQUEST_CODE_TAKE_PICTURE:
			// Goes straight to cropping, relying on the image already being at mFileTemp.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// A null image-path ends the flow without changing any frame. When the path is
			// present, the bitmap is still decoded from mFileTemp rather than from this path.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}

			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto1);
				// Calling removeAllViews before addView keeps each frame at a single child, which
				// getChildAt(0) in onClick depends on.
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
	 * Opens CropImage on mFileTemp. onActivityResult later reads the cropped image back from this
	 * same path under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read each
	 * time. An empty input writes nothing. Neither stream is closed here; the caller closes both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	///save photo

	public String savePhoto(Bitmap bmp) {
		// Writes bmp as a quality-100 JPEG into a CreativeCollage folder at the external storage
		// root and returns its path, or an empty string when any step throws. The result of mkdir
		// is ignored, so an existing folder is simply reused. It runs from
		// SaveThread.doInBackground, off the UI thread.
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(),
				"CreativeCollage"); 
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

		FileOutputStream out = null;
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		String lnkSave = "";
		try {
			out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);

			out.flush();
			out.close();
			// The scan is requested only after close, so the file is complete. lnkSave is set
			// last, so any earlier exception leaves it empty.
			scanPhoto(imageFileName.toString());
			lnkSave = imageFileName.toString();

		} catch (Exception e) {
			e.printStackTrace();

		}

		return lnkSave;

	}

	/**
	 * Pads single digits with a zero so each time field in the file name takes at least two
	 * characters: 7 gives "07" and 12 stays "12".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Kept in a field because the client callbacks reach the connection through it. connect
	 * returns at once; onMediaScannerConnected then requests the scan and onScanCompleted
	 * disconnects. Each call replaces the field with a new connection.
	 */
	MediaScannerConnection msConn;
	public void scanPhoto(final String imageFileName)
	{
		msConn = new MediaScannerConnection(OnePhotos_15.this,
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
	 * Renders the view and its children into a new ARGB_8888 bitmap of the view's current size.
	 * The view must already be laid out, since a zero width or height makes createBitmap throw.
	 * For a 1080 by 1080 collage the bitmap takes 1080 * 1080 * 4 = 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable =view.getBackground();
		if (bgDrawable!=null) 
			bgDrawable.draw(canvas);
		else 
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}

	/**
	 * Saves one rendered bitmap without blocking the UI thread. The constructor runs on the
	 * calling thread and shows the progress dialog, and doInBackground writes the file.
	 * onPostExecute then runs on the UI thread to dismiss the dialog and act on the result.
	 * AsyncTask runs each instance only once, so every save creates a new one.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private String linkSave = "";
		private boolean share;

		public SaveThread(Bitmap bitmap, boolean share) {
			super();

			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(OnePhotos_15.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The stored path is read in onPostExecute, which AsyncTask runs after this method has
			// returned.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Restores the on-screen caption that Text2Save replaced for the capture, whatever the
			// save outcome.
			Text(iText);
			// The share chooser opens only when a file was written and share is true. An empty
			// linkSave shows a failure toast. Otherwise the saved toast shows and MenuSave opens.
			if (linkSave.equals("")) {
				Toast.makeText(OnePhotos_15.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (share) {
				// ACTION_SEND with an image type inside a chooser lets the user pick the receiving
				// app.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				// Attaches the saved file as a file URI; the subject and text extras are fixed
				// strings.
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));

				startActivity(Intent.createChooser(sharingIntent, "Share via"));

			} else {
				Toast.makeText(OnePhotos_15.this,"Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getApplicationContext(), MenuSave.class);
				startActivity(intent);
			}

		}
	}
}
