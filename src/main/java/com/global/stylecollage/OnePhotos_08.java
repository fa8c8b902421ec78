/*
 * Builds a one-screen collage editor. A square area as wide as the screen stacks a background
 * image, three photo frames, a caption image and an editable text label. The background changes
 * from a swatch tap or a random mix, the caption image cycles through 22 drawables, and a frame's
 * photo is replaced in three steps: a gallery pick is copied into a temp file, that file goes
 * through a crop activity, and it is then decoded into a fresh view. Saving captures the square to
 * a bitmap, writes a JPEG in SaveThread, and then opens a share chooser or MenuSave. isPhoto1,
 * iText and mFileTemp carry state between these steps.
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
 * One onClick handler serves every view that registers this activity, switching on the view id,
 * while ChoosePattern takes the swatch views separately.
 */
public class OnePhotos_08 extends Activity implements View.OnClickListener {
	private TextView txtCloseStyle, txtMix, share, facebook, addPhoto1;
	private TextView txtShowStyle, txtTextOne;
	/**
	 * Free text label created in code rather than inflated; the text dialog in onClick rewrites
	 * its text and ChoosePattern recolours it.
	 */
	TextView t;
	/**
	 * imgMid is the bottom background layer that Mix and ChoosePattern replace; imgFrame shows the
	 * caption image picked by Text or Text2Save.
	 */
	private ImageView imgMid, imgFrame;
	/**
	 * Each frame holds exactly one child, the photo view, which onClick reaches through
	 * getChildAt(0) to enable or disable.
	 */
	private FrameLayout f1,f2,f3;
	/**
	 * Coordinate lists handed to each CustomLayout, all in pixels inside the square area, computed
	 * once in onCreate from widths and heights.
	 */
	private List<Point> points,points2,points3;
	private View vPhoto1,vPhoto2,vPhoto3;
	/**
	 * Current bitmap for each frame; it starts as a bundled drawable and is replaced by the
	 * decoded crop result.
	 */
	private Bitmap bPhoto1,bPhoto2,bPhoto3;
	private RelativeLayout layoutStyle;
	/**
	 * Root of the collage; getBitmapFromView captures this view, so only its children end up in
	 * the saved image.
	 */
	private FrameLayout lsave;
	/**
	 * Raw display size in pixels, read once in onCreate.
	 */
	private int height, width;
	/**
	 * Size of the square collage area and a stroke width derived from it; all three are fixed in
	 * onCreate.
	 */
	private int heights, widths, iStroke;
	/**
	 * isPhoto1 (1 to 3) tells onActivityResult which frame gets the next cropped photo; iText (1
	 * to 22) is the caption image index shared by Text and Text2Save.
	 */
	private int isPhoto1 = 1, iText = 1;
	/**
	 * The single temp file name reused for every pick; each new gallery copy overwrites the last
	 * one.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Request codes that onActivityResult switches on to tell a gallery pick, a camera result and
	 * a crop result apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Holds the picked image between the gallery copy, the crop activity and the final decode, so
	 * these three steps must use the same file.
	 */
	private File mFileTemp;
	/**
	 * Created and shown by each SaveThread constructor and dismissed in its onPostExecute; the
	 * field always points at the newest dialog.
	 */
	ProgressDialog savingProcessing;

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
		// Fills the metrics with the default display size in pixels; only widthPixels is used to
		// size the collage.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		
		// The cast requires lsave's parent to be a LinearLayout; any other parent type throws
		// ClassCastException here.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both factors cancel, so the area is a square as wide as the screen: width 1080 gives
		// 1080 * 12 / 12 = 1080 and 1080 * 5 / 5 = 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		// Integer division, so a 1080-pixel square gives 1080 / 38 = 28 (28.4 truncated).
		iStroke = widths / 38;

		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;
		
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		
		String state = Environment.getExternalStorageState();
		// Keeps the temp file on external storage when it is mounted and falls back to the app's
		// private files directory otherwise, so the crop step always has a path.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		
		// One font loaded from the app's assets is applied to every control label below.
		Typeface font = Typeface.createFromAsset( getAssets(), "font.ttf" );
		addPhoto1.setTypeface(font);
		share.setTypeface(font);
		txtCloseStyle.setTypeface(font);
		txtShowStyle.setTypeface(font);
		txtMix.setTypeface(font);
		facebook.setTypeface(font);
		txtTextOne.setTypeface(font);
		
		// p1
		points = new ArrayList<Point>();
		// Eight points around the square, starting at the top middle and going clockwise, with
		// side midpoints 2% in from the edge and the diagonal points at 15% and 85%; for a 1080
		// square the first is (540, 21) because 21.6 is truncated.
		points.add(new Point((int) (widths * 0.5f), (int) (heights * 0.02f)));
		points.add(new Point((int) (widths * 0.85f), (int) (heights * 0.15f)));
		points.add(new Point((int) (widths * 0.98f), (int) (heights * 0.5f)));
		points.add(new Point((int) (widths * 0.85f), (int) (heights * 0.85f)));
		points.add(new Point((int) (widths * 0.5f), (int) (heights * 0.98f)));
		points.add(new Point((int) (widths * 0.15f), (int) (heights * 0.85f)));
		points.add(new Point((int) (widths * 0.02f), (int) (heights * 0.5f)));
		points.add(new Point((int) (widths * 0.15f), (int) (heights * 0.15f)));
		// Each frame starts with a bundled demo bitmap until the user picks a photo for it.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		f1 = new CustomLayout(this, points, -1, 0);
		f1.addView(vPhoto1);
		
		// p2
		points2 = new ArrayList<Point>();
		// The second frame gets a single point at 72% across and 2% down, so (777, 21) for a 1080
		// square.
		points2.add(new Point((int) (widths * 0.72f), (int) (heights * 0.02f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, points2, -1, 0);
		f2.addView(vPhoto2);
		
		// p3
		points3 = new ArrayList<Point>();
		// The third frame's single point sits just past the centre: 0.51 * 1080 truncates to 550
		// on both axes.
		points3.add(new Point((int) (widths * 0.51), (int) (heights * 0.51f)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, points3, -1, 0);
		f3.addView(vPhoto3);
		
		// The starting background and caption match Mix case 1 and Text case 1, and iText starts
		// at 1 so the caption index agrees with the image shown.
		imgMid.setImageResource(R.drawable.color_02);
		imgFrame.setImageResource(R.drawable.text1);
		t = new TextView(getApplicationContext());	
		// Starting label text; the Ok button of the text dialog in onClick replaces it.
		t.setText(" Chắc ai đó sẽ v\ufffd?...");
		t.setTextColor(Color.WHITE);
		// Places the label near the bottom left: a 1080 square gives x = 36.0 and y = 1080 / 1.11
		// ≈ 973.0.
		t.setX(widths/30.0f);
		t.setY(heights/1.11f);
		t.setTypeface(font);
		// heights / 35 is integer division, so 1080 gives a size of 30 (30.86 truncated), in
		// scaled pixels as setTextSize uses by default.
		t.setTextSize(heights/35);
		t.setShadowLayer(1, 1, 1, Color.BLACK);
		// This second setTypeface call replaces the one made above, so the label ends up drawn in
		// brushsbi.ttf.
		Typeface font1 = Typeface.createFromAsset( getAssets(), "brushsbi.ttf" );
		t.setTypeface(font1);
		// Removes any children inflated from the layout, so the capture contains only the six
		// views added next.
		lsave.removeAllViews();
		// Children drawn later appear on top. The order is imgMid at the back, then f1, then f3,
		// then f2 above f3, the caption frame imgFrame, and the text t last.
		lsave.addView(imgMid);
		lsave.addView(f1);
		lsave.addView(f3);
		lsave.addView(f2);
		lsave.addView(imgFrame);
		lsave.addView(t);
	}
	
	/**
	 * Swaps the caption to its save-time variant before a capture; indices 1 to 21 map to textNs
	 * and 22 maps to text22, and any other index leaves the image unchanged. onPostExecute calls
	 * Text to switch back.
	 */
	public void Text2Save(int index) {
		switch (index) {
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
	 * Shows caption image number index; it is called after each cycle step and after each save to
	 * undo Text2Save. An index outside 1 to 22 leaves the current image in place.
	 */
	public void Text(int index) {
		switch (index) {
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
	 * Chooses a random background from the same drawables ChoosePattern offers; the value computed
	 * for the background argument is only logged.
	 */
	public void Mix(int iFrame, int iBkg) {
		// Truncating random() * n gives 0 to n - 1; with iFrame = 99, a random value of 0.4567
		// gives 45.21, so iF = 45.
		int iF = (int) (Math.random() * (iFrame));
		int iB = (int) (Math.random() * (iBkg));
		Log.d("MIX", iF + " " + iB);
		// Cases 0 to 29 give color_01 to color_30, 30 to 57 give pattern_01 to pattern_28, and 58
		// to 87 give s1 to s30; for example 45 maps to pattern_16. Any index with no case leaves
		// imgMid as it was.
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
	 * Sets the background from the swatch that was tapped, matching on the view id, and picks the
	 * label colour to go with it.
	 */
	public void ChoosePattern(View v) {
		// Only the c2 swatch gets dark grey text; every other swatch, including ids with no case
		// below, resets the text to white.
		if (v.getId() == R.id.c2) {
			t.setTextColor(Color.DKGRAY);
		} else {
			t.setTextColor(Color.WHITE);
		}
		// c1 to c15 map to color_01 to color_15, p1 to p15 to color_16 to color_30, p16 to p43 to
		// pattern_01 to pattern_28, and p44 to p73 to s1 to s30.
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
	 * Each photo case enables only the chosen frame's photo view and disables the other two. The
	 * add cases also record the target in isPhoto1 before opening the gallery.
	 */
	@Override
	public void onClick(View v) {
		Animation a;
		Bitmap bitsh, bitshf;
		switch (v.getId()) {
			case R.id.txt_mix_style_three:
				// Mix draws iF from 0 to 98 with this argument; 0 to 87 have a background case.
				Mix(99, 47);
				break; 
			case R.id.photo_1:
				// getChildAt(0) relies on each frame holding one child, which onActivityResult
				// keeps true by clearing the frame before adding the new view.
				f1.getChildAt(0).setEnabled(true);
				f2.getChildAt(0).setEnabled(false);
				f3.getChildAt(0).setEnabled(false);
				a = AnimationUtils.loadAnimation(this, R.anim.scale1);
				f1.startAnimation(a);
				break;
			case R.id.add_photo_1:
				f1.getChildAt(0).setEnabled(true);
				f2.getChildAt(0).setEnabled(false);
				f3.getChildAt(0).setEnabled(false);
				// Must be set before the gallery starts, because the crop result arriving in
				// onActivityResult reads it to pick the frame.
				isPhoto1 = 1;
				Intent intent1 = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// Extras passed along with the pick request; the cropping itself is done later by
				// CropImage in startCropImage.
				intent1.putExtra("aspectX", 3);
				intent1.putExtra("aspectY", 4);
				intent1.putExtra("outputX", 1200);
				intent1.putExtra("outputY", 1800);
				// The picked image comes back through onActivityResult with REQUEST_CODE_GALLERY,
				// which copies it and then starts the crop.
				startActivityForResult(intent1, REQUEST_CODE_GALLERY);
				break;
			case R.id.photo2:
				f1.getChildAt(0).setEnabled(false);
				f2.getChildAt(0).setEnabled(true);
				f3.getChildAt(0).setEnabled(false);
				a = AnimationUtils.loadAnimation(this, R.anim.scale1);
				f2.startAnimation(a);
				break;
			case R.id.add_photo_2:
				f1.getChildAt(0).setEnabled(false);
				f2.getChildAt(0).setEnabled(true);
				f3.getChildAt(0).setEnabled(false);
				isPhoto1 = 2;
				Intent intent2 = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent2.putExtra("aspectX", 3);
				intent2.putExtra("aspectY", 4);
				intent2.putExtra("outputX", 1200);
				intent2.putExtra("outputY", 1800);
				startActivityForResult(intent2, REQUEST_CODE_GALLERY);
				break;
			case R.id.save:
				f1.getChildAt(0).setEnabled(false);
				f2.getChildAt(0).setEnabled(false);
				f3.getChildAt(0).setEnabled(true);
				a = AnimationUtils.loadAnimation(this, R.anim.scale1);
				f3.startAnimation(a);
				break;
			case R.id.txt_add_photo3:
				f1.getChildAt(0).setEnabled(false);
				f2.getChildAt(0).setEnabled(false);
				f3.getChildAt(0).setEnabled(true);
				isPhoto1 = 3;
				Intent intent3 = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent3.putExtra("aspectX", 3);
				intent3.putExtra("aspectY", 4);
				intent3.putExtra("outputX", 1200);
				intent3.putExtra("outputY", 1800);
				startActivityForResult(intent3, REQUEST_CODE_GALLERY);		
				break;
			case R.id.share:
				// The save-time caption has to be set before the capture on the next line;
				// SaveThread's onPostExecute restores the normal caption with Text(iText).
				Text2Save(iText);
				// The capture runs on the UI thread, and lsave must already be laid out so its
				// width and height are not zero.
				bitsh = getBitmapFromView(lsave);
				// false sends the user to MenuSave after saving, while the Facebook case below
				// passes true to open the share chooser.
				new SaveThread(bitsh, false).execute();
				break;
			case R.id.txt_facebook:
				Text2Save(iText);
				bitshf = getBitmapFromView(lsave);
				new SaveThread(bitshf, true).execute();
				break;
			case R.id.txt_style:
				layoutStyle.setVisibility(View.VISIBLE);
				break;
			case R.id.txt_close_pattern:
				layoutStyle.setVisibility(View.GONE);
				break;
		    case R.id.txt_text:
		    	  // Cycles 1 to 22 and wraps: from 22 the value becomes 23 and is reset to 1, so
		    	  // Text always gets a valid index.
		    	  iText = iText + 1;
		    	  if (iText > 22) iText = 1;
		    	  Text(iText);
		    	  break;
		    case R.id.txt_frame:
		    	layoutStyle.setVisibility(View.GONE);
				break;
		    case R.id.txt_text_one:
		    	// Dialog for editing the label; the field is filled with the current text so the
		    	// user edits it rather than retyping.
		    	final AlertDialog.Builder alert = new AlertDialog.Builder(
		    									OnePhotos_08.this);
		    	 alert.setTitle("Text");
		    	 alert.setMessage("Enter your text");
		    	 final EditText input = new EditText(OnePhotos_08.this);
		    	 input.setText(t.getText());
		    	 alert.setView(input);
		    	 alert.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
		    	 public void onClick(DialogInterface dialog, int whichButton) {
		    		 Editable value = input.getText();
		    		 // Only Ok copies the field into the label; Cancel and dismissing the dialog
		    		 // leave the label unchanged.
		    		 t.setText(value);
		    	  }
		    	 });
		    	 alert.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
		    	 public void onClick(DialogInterface dialog, int whichButton) {
		    	 // Canceled.
		    	  }
		    	 });
		    	 alert.show();
				 break;
		}
	}
	
	 /**
	  * Writes the captured bitmap off the UI thread, then back on the UI thread either opens a
	  * share chooser or moves to MenuSave. linkSave stays empty unless savePhoto succeeds.
	  */
	 public class SaveThread extends AsyncTask<Void, Void, Void>{
         	Bitmap bitmap;
         	private String linkSave = "";
         	private boolean share;
         	
         /**
          * The constructor runs on the thread that creates the task, here the UI thread inside
          * onClick, so the progress dialog appears before the background work starts.
          */
         public SaveThread(Bitmap bitmap, boolean share) {
        	 this.bitmap = bitmap;
        	 this.share = share;
 			savingProcessing = new ProgressDialog(OnePhotos_08.this);
 			savingProcessing.setMessage("Saving..");
 			savingProcessing.show();
         }
         @Override
         protected Void doInBackground(Void... s) {
        	 // File and media-scanner work happen here in the background; savePhoto returns the
        	 // saved path or an empty string on failure.
        	 linkSave = savePhoto(bitmap);
               return null;
         }
         @Override
         protected void onPostExecute(Void v){
                 super.onPostExecute(v);
                 // The dialog is dismissed through the outer field, so it closes whichever dialog
                 // the newest SaveThread created.
                 savingProcessing.dismiss();
                 // Undoes the Text2Save swap made before the capture, so the screen goes back to
                 // the normal caption image.
                 Text(iText);
                 // A failed save returns an empty path and only shows a message. Otherwise the
                 // share chooser opens when share is true, and MenuSave opens when it is false.
                 if (linkSave.equals("")) {
                     Toast.makeText(OnePhotos_08.this, "Photo could not be saved", Toast.LENGTH_LONG)
                     .show();
                 } else if (share) {
                     Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                     sharingIntent.setType("image/*");
                     String shareBody = "Here is the share content body";
                     sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                     sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                     // The shared stream is a file URI built from the absolute path savePhoto
                     // returned.
                     sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
                     startActivity(Intent.createChooser(sharingIntent, "Share via"));
                 } else {
                     Toast.makeText(OnePhotos_08.this, "Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG)
                     .show();
                     Intent intent = new Intent(getApplicationContext(),MenuSave.class);
                     startActivity(intent);
                 }
         }
	 }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK returns here, before the super call at the end.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// Copies the picked content into mFileTemp, so the crop activity gets a plain file
				// path instead of a content URI.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				// The crop only starts if the copy succeeded; any exception is logged and the
				// photo stays unchanged.
				startCropImage();

			} catch (Exception e) {

				Log.e("<>", "Error while creating temp file", e);
			}

			break;
		case REQUEST_CODE_TAKE_PICTURE:

			// Starts the crop on whatever mFileTemp currently holds.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// A crop result without a path ends handling here, so the frame keeps its old photo.
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {
			        return;
			    }
			    // isPhoto1 picks the frame, and the image is decoded from mFileTemp, not from the
			    // returned path; a value other than 1 to 3 changes nothing.
			    if (isPhoto1 == 1) {
					bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto1);
					// Clearing the frame first keeps exactly one child in it, which the
					// getChildAt(0) calls in onClick depend on.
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

		// Reached only for RESULT_OK results whose case did not return early.
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Opens CropImage on the temp file with scaling on and both aspect extras set to 0; its result
	 * comes back as REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in blocks of up to 1024 bytes until read returns -1, so a 2500-byte stream takes
	 * writes of 1024, 1024 and 452. Neither stream is closed here; the caller closes both.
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
	 * Runs on SaveThread's background thread. Returns the absolute path of the written JPEG, or an
	 * empty string if anything in the try block throws.
	 */
	public String savePhoto(Bitmap bmp) {
		
	    File imageFileFolder = new File(Environment.getExternalStorageDirectory(),"CreativeCollage");
	    // The result of mkdir is not checked; if the folder is missing and cannot be created,
	    // FileOutputStream throws below and the method returns an empty string.
	    imageFileFolder.mkdir();
	    FileOutputStream out = null;
	    // Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
	    // gives its own name.
	    Calendar c = Calendar.getInstance(); String date = fromInt(c.get(Calendar.MONTH))
	                    + fromInt(c.get(Calendar.DAY_OF_MONTH))
	                    + fromInt(c.get(Calendar.YEAR)) + fromInt(c.get(Calendar.HOUR_OF_DAY))
	                    + fromInt(c.get(Calendar.MINUTE)) + fromInt(c.get(Calendar.SECOND));
	    // The name joins month, day, year, hour, minute and second; two saves in the same second
	    // use the same name, and the second one overwrites the first.
	    File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
	    try
	    {
	    	   out = new FileOutputStream(imageFileName);
	           // Quality 100 is the highest JPEG setting, and the bitmap's alpha is lost in the
	           // JPEG format.
	           bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
	           out.flush();
	           out.close();
	           // Hands the new file to the media scanner before returning, so galleries can list
	           // it; the scan itself finishes asynchronously.
	           this.scanPhoto(imageFileName.toString());
	           out = null;
	           return imageFileName.toString();
	    } catch(Exception e)
	    {
	           e.printStackTrace();
	    } return "";
	}
	/**
	 * Pads values below 10 with a leading zero, so 7 gives "07" and 14 stays "14".
	 */
	public String fromInt(int val) {
	    return val < 10 ? "0" + val : String.valueOf(val);
	}
	/**
	 * The connection is kept in a field so the scanner callbacks, which run after scanPhoto
	 * returns, can reach it.
	 */
	MediaScannerConnection msConn;
	
	/**
	 * Connecting is asynchronous: connect() returns at once, onMediaScannerConnected then asks for
	 * the scan, and onScanCompleted closes the connection.
	 */
	public void scanPhoto(final String imageFileName) {
	    msConn = new MediaScannerConnection(OnePhotos_08.this,
	                    new MediaScannerConnection.MediaScannerConnectionClient() {
	                           public void onMediaScannerConnected() {
	                                  msConn.scanFile(imageFileName, null);
	                                  Log.i("msClient obj  in Photo Utility", "connection established");
	                           }
	 
	                           public void onScanCompleted(String path, Uri uri) {
	                                  msConn.disconnect(); 
	                                  Log.i("msClient obj in Photo Utility",
	                                                "scan completed");
	                           }
	              });
	    // Nothing is scanned until this call succeeds and the connected callback runs.
	    msConn.connect();
	}
	/**
	 * Renders a view and its children into a new bitmap the size of the view; a view that has not
	 * been laid out has zero size and createBitmap throws.
	 */
	public static Bitmap getBitmapFromView(View view) {
	    // ARGB_8888 takes 4 bytes per pixel, so a 1080 x 1080 capture holds 4,665,600 bytes.
	    Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
	                    view.getHeight(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(returnedBitmap);
	    Drawable bgDrawable = view.getBackground();
	    // The background drawable is painted first. Without one, the canvas is filled with
	    // transparent, which leaves the new bitmap's pixels unchanged.
	    if (bgDrawable != null)
	           bgDrawable.draw(canvas);
	    else
	           canvas.drawColor(Color.TRANSPARENT);
	    // Draws the view itself and then its children in their order in the view tree, so the
	    // capture keeps the on-screen stacking.
	    view.draw(canvas);
	    return returnedBitmap;
	}
}
