/*
 * Builds a square photo collage screen from stacked layers inside one FrameLayout: a background
 * image, three photo panes (each a SandboxView inside a CustomLayout placed by corner points) and
 * a text overlay on top. Clicks pick which pane's view is enabled, cycle the text overlay, pick or
 * randomize the background, and start a round trip of gallery pick, copy to a temp file, crop and
 * decode that replaces the chosen pane's view. The field isPhoto1 carries the target pane across
 * that round trip, and mFileTemp carries the image bytes, so the steps must run in that order.
 * Saving renders the FrameLayout to a bitmap on the UI thread and writes it as JPEG in
 * SaveThread's background step. Back on the UI thread it then either opens a share chooser or
 * shows a toast and starts MenuSave.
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
 * The activity is its own click listener: every view wired in onCreate routes to onClick, which
 * switches on the view id.
 */
public class ThreePhotos_30 extends Activity implements View.OnClickListener{
	/**
	 * One shared temp file name: every gallery pick is copied over the same file, so each new pick
	 * overwrites the previous one before it is cropped and decoded.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * The three request codes let onActivityResult tell the gallery pick, the camera path and the
	 * crop step apart, so they must stay distinct.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * height and width are the display size in pixels. widths and heights are the collage size
	 * derived from width, and iStroke is widths/38, e.g. 1080/38 = 28.
	 */
	private int height, width,iStroke,heights,widths;
	/**
	 * isPhoto1 names the pane (1, 2 or 3) that the next crop result goes into. iText is the
	 * current text overlay index, which the txt_text handler keeps in 1..22.
	 */
	private int isPhoto1 = 1,iText=1;
	private RelativeLayout layoutStyle;
	
	private ImageView imgMid,imgFrame;
	
	private FrameLayout frame1, frame2, frame3, lsave;
	private TextView addPhoto1, addPhoto2;
	private TextView share, picOne, picTwo;
	private TextView txtCloseStyle,txtShowStyle,txtMix,txtText,facebook;

	/**
	 * Points in collage pixels, handed to each pane's CustomLayout.
	 */
	private List<Point> points1, points2, points3;
	
	/**
	 * Bitmaps currently shown in the three panes: onCreate loads demo drawables, and
	 * onActivityResult replaces one with the decoded crop.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;

	

	private View vPhoto1, vPhoto2, vPhoto3;
	
	/**
	 * The file that a picked image is copied into; the crop step and the final decode both read it
	 * by path.
	 */
	private File mFileTemp;
	/**
	 * Progress dialog shared with SaveThread, which creates, shows and later dismisses it.
	 */
	ProgressDialog savingProcessing;
	/**
	 * Held in a field so the anonymous client in scanPhoto can reach the connection from its
	 * callbacks.
	 */
	MediaScannerConnection msConn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before the findViewById calls below, or they find nothing.
		setContentView(R.layout.style_two);
		
		// lsave is the FrameLayout that holds every layer and is the view rendered when saving.
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);
		addPhoto1 = (TextView) findViewById(R.id.add_photo_1); addPhoto1.setOnClickListener(this);
		addPhoto2 = (TextView) findViewById(R.id.add_photo_2); addPhoto2.setOnClickListener(this);
		facebook = (TextView) findViewById(R.id.txt_facebook); facebook.setOnClickListener(this);
		txtMix = (TextView) findViewById(R.id.txt_mix_style_three);txtMix.setOnClickListener(this);
		
		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle= (TextView) findViewById(R.id.txt_style);
		txtText= (TextView) findViewById(R.id.txt_text);
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);
		txtText.setOnClickListener(this);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		ViewGroup.LayoutParams layoutParamsTitle;
		layoutParamsTitle = lsave.getLayoutParams();
		// This cast requires lsave's parent in style_two to be a LinearLayout; any other parent
		// type throws ClassCastException here.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		
		// Both expressions reduce to width, so the collage is a square as wide as the screen: on a
		// 1080-pixel-wide display, widths = heights = 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths/38;
		// The params are changed in place without setLayoutParams. They still apply because
		// onCreate runs before the first layout pass.
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1); picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2); picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share); share.setOnClickListener(this);

	
		// The temp file goes to the external storage root when that storage is mounted, and to the
		// app's private files directory otherwise.
		String state = null;
		state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// The font is loaded once from assets and shared by every text button.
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
		// Style Frame 1
		points1 = new ArrayList<Point>();
		// Pane 1 is the upper-left rectangle. With widths = heights = 1080 its corners are
		// (21,21), (529,21), (529,540) and (21,540), because the int cast truncates each float
		// product.
		points1.add(new Point((int)(widths*0.02f),(int)(heights*0.02f)));
		points1.add(new Point((int)(widths*0.49f),(int)(heights*0.02f)));
		points1.add(new Point((int)(widths*0.49f),(int)(heights*0.5f)));
		points1.add(new Point((int)(widths*0.02f),(int)(heights*0.5f)));
		
		// Bitmap holder for frame 1
		bPhoto1 =BitmapFactory.decodeResource(getResources(),R.drawable.demo_one);

		// Each pane's photo view is the only child of its CustomLayout. onClick reaches it with
		// getChildAt(0), so it must stay at index 0.
		vPhoto1 = new SandboxView(ThreePhotos_30.this, bPhoto1);

		frame1 = new CustomLayout(ThreePhotos_30.this, points1, -1, 0);
		frame1.addView(vPhoto1);
		
		// Style Frame 2
		points2 = new ArrayList<Point>();
		// Pane 2 spans the right column: at 1080 pixels x runs from 550 to 1058 and y from 21 to
		// 1058, leaving a 21-pixel gap (529 to 550) between the panes.
		points2.add(new Point((int)(widths*0.51f),(int)(heights*0.02f)));
		points2.add(new Point((int)(widths*0.98f),(int)(heights*0.02f)));
		points2.add(new Point((int)(widths*0.98f),(int)(heights*0.98f)));
		points2.add(new Point((int)(widths*0.51f),(int)(heights*0.98f)));		

		// Bitmap holder for frame 2
		bPhoto2 =BitmapFactory.decodeResource(getResources(),R.drawable.demo_two);

		vPhoto2 = new SandboxView(ThreePhotos_30.this, bPhoto2);

		frame2 = new CustomLayout(ThreePhotos_30.this, points2, -1, 0);
		frame2.addView(vPhoto2);
	
		// Style Frame 3
		points3 = new ArrayList<Point>();
		// Pane 3 gets a single point, (550, 550) for a 1080-pixel collage, rather than four
		// corners.
		points3.add(new Point((int)(widths*0.51),(int)(0.51f*heights)));
		
		// Bitmap holder for frame 3
		bPhoto3 =BitmapFactory.decodeResource(getResources(),R.drawable.demo_one);

		vPhoto3 = new SandboxView(ThreePhotos_30.this, bPhoto3);

		frame3 = new CustomLayout(ThreePhotos_30.this, points3, -1, 0);
		frame3.addView(vPhoto3);
		
		
		// Starting background and text overlay; text1 matches the initial iText of 1.
		imgMid.setImageResource(R.drawable.s14);
		imgFrame.setImageResource(R.drawable.text1);
		// removeAllViews drops whatever the layout file put in lsave. The adding order sets the
		// drawing order: imgMid is at the bottom, frame3 draws over frame1, frame1 over frame2,
		// and imgFrame covers everything.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(frame2);
		lsave.addView(frame1);
		lsave.addView(frame3);
		lsave.addView(imgFrame);
	}
	
	/**
	 * Sets the overlay used in the saved image for index i: the s-suffixed drawable for 1 to 21,
	 * and text22 for 22. Indexes outside 1..22 leave imgFrame as is. The save handlers call this
	 * just before capturing lsave, and SaveThread calls Text afterwards to put the on-screen
	 * overlay back.
	 */
	public void Text2Save(int i){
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
	 * Sets the on-screen text overlay for index i, text1 through text22; any other index leaves
	 * imgFrame unchanged.
	 */
	public void Text(int i){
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
	 * Picks a random background for imgMid. Math.random() is in [0, 1), so iF lies in 0..iFrame-1;
	 * with iFrame 99, a random value of 0.46 gives iF = 45, which selects pattern_16. Indexes
	 * 0..29 map to color_01..color_30, 30..57 to pattern_01..pattern_28, and 58 upward to s1..s42.
	 */
	public void Mix(int iFrame,int iBkg){
		int iF,iB;
		iF = (int)(Math.random()*iFrame);
		iB = (int)(Math.random()*iBkg);
		Log.d("MIX", iF+" "+iB);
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
	 * Sets imgMid from the id of the tapped swatch. c1..c15 give color_01..color_15, p1..p15 give
	 * color_16..color_30, p16..p43 give pattern_01..pattern_28 (p20 gives pattern_05), and
	 * p44..p73 give s1..s30. Any other id changes nothing.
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
			// Pattern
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
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		case R.id.save:
			this.frame1.getChildAt(0).setEnabled(false);
			this.frame2.getChildAt(0).setEnabled(false);
			this.frame3.getChildAt(0).setEnabled(true);

			// The scale1 animation runs on the whole CustomLayout of the pane that was just
			// enabled.
			Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			this.frame3.startAnimation(animation3);
			break;

		case R.id.photo_1:
			this.frame1.getChildAt(0).setEnabled(true);
			this.frame2.getChildAt(0).setEnabled(false);
			this.frame3.getChildAt(0).setEnabled(false);

			Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			this.frame1.startAnimation(animation);
			break;

		case R.id.add_photo_1:
			this.frame1.getChildAt(0).setEnabled(true);
			this.frame2.getChildAt(0).setEnabled(false);
			this.frame3.getChildAt(0).setEnabled(false);
			// isPhoto1 is set before the pick starts because onActivityResult reads it only when
			// the crop returns, two activity results later.
			isPhoto1 = 1;
			// The aspect and output extras ride on the pick intent; the crop step started later
			// sends its own extras.
			Intent pickIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent.putExtra("aspectX", 3);
			pickIntent.putExtra("aspectY", 4);
			pickIntent.putExtra("outputX", 1200);
			pickIntent.putExtra("outputY", 1800);
			startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);

			break;
		case R.id.photo2:
			this.frame1.getChildAt(0).setEnabled(false);
			this.frame2.getChildAt(0).setEnabled(true);
			this.frame3.getChildAt(0).setEnabled(false);

			Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			this.frame2.startAnimation(animation2);
			break;

		case R.id.add_photo_2:
			this.frame1.getChildAt(0).setEnabled(false);
			this.frame2.getChildAt(0).setEnabled(true);
			this.frame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent pickIntent3 = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent3.putExtra("aspectX", 3);
			pickIntent3.putExtra("aspectY", 4);
			pickIntent3.putExtra("outputX", 1200);
			pickIntent3.putExtra("outputY", 1800);
			startActivityForResult(pickIntent3, REQUEST_CODE_GALLERY);

			break;
		case R.id.txt_add_photo3:
			this.frame1.getChildAt(0).setEnabled(false);
			this.frame2.getChildAt(0).setEnabled(false);
			this.frame3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent pickIntent2 = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent2.putExtra("aspectX", 3);
			pickIntent2.putExtra("aspectY", 4);
			pickIntent2.putExtra("outputX", 1200);
			pickIntent2.putExtra("outputY", 1800);
			startActivityForResult(pickIntent2, REQUEST_CODE_GALLERY);
			break;

		// Both save buttons swap in the save overlay, render lsave synchronously on the UI thread,
		// then hand the bitmap to SaveThread. share passes false (save, toast, MenuSave), while
		// txt_facebook passes true (share chooser).
		case R.id.share:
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
			// With 99 as the first argument, the background index falls in 0..98.
			Mix(99,47);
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
			// iText cycles through 1..22: from 22 it becomes 23, which wraps to 1.
			iText ++;
			if(iText > 22){
				iText = 1;
			}
			Text(iText);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results return here without reaching super.onActivityResult.
		if (resultCode != RESULT_OK) return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {
				// The picked content URI is streamed into mFileTemp, and the crop starts on that
				// file only after both streams close. Any exception, including one from null data,
				// is logged and no crop starts.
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
			// The camera result goes straight to cropping, so it relies on mFileTemp already
			// holding the picture.
			startCropImage();
			break;

		case REQUEST_CODE_CROP_IMAGE:
			// The returned image-path only decides whether to continue; the bitmap itself is
			// decoded from mFileTemp.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}

			// The pane chosen by isPhoto1 gets a fresh SandboxView over the new bitmap. Calling
			// removeAllViews first keeps that view at index 0 for onClick.
			if (this.isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto1);
				this.frame1.removeAllViews();
				this.frame1.addView(v);
			
			 
			} else if (this.isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto2);
				this.frame2.removeAllViews();
				this.frame2.addView(v);
			 
			} else if (this.isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto3);
				this.frame3.removeAllViews();
				this.frame3.addView(v);
			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Starts the CropImage activity on mFileTemp's path, with scaling on and aspect values of 0.
	 * Its result comes back to onActivityResult under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in 1024-byte chunks until read returns -1, writing only bytesRead bytes of each chunk
	 * so a short final read adds no stale data. It neither flushes nor closes either stream; that
	 * stays with the caller. An empty input writes nothing.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Writes bmp as a quality-100 JPEG into the CreativeCollage folder under external storage,
	 * asks the media scanner to index it, and returns the file path, or "" if any step throws.
	 * SaveThread runs it off the UI thread and tests the result against "".
	 */
	public String savePhoto(Bitmap bmp) {
		String path = "";
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");
		// The mkdir result is ignored; if the folder is still missing, the FileOutputStream below
		// throws and the method returns "".
		imageFileFolder.mkdir();
		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		String date = fromInt(c.get(Calendar.MONTH)) + fromInt(c.get(Calendar.DAY_OF_MONTH)) + fromInt(c.get(Calendar.YEAR)) + fromInt(c.get(Calendar.HOUR_OF_DAY)) + fromInt(c.get(Calendar.MINUTE)) + fromInt(c.get(Calendar.SECOND));
		// Name example: month index 2, day 5, hour 9, minute 7 and second 3 give the parts "02",
		// "05", the year, "09", "07" and "03", joined with no separators.
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

			// *****scan for photo management******
			scanPhoto(imageFileName.toString());
			// path is set only after the write and the scan request succeed, so a failure anywhere
			// above leaves it "".
			path = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;

	}

	/**
	 * Left-pads a single digit with "0": 7 gives "07", and 12 stays "12".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * connect() is asynchronous. The client scans the file once the connection is up and
	 * disconnects when that scan completes, so each connection serves one file.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(ThreePhotos_30.this, new MediaScannerConnection.MediaScannerConnectionClient() {
			public void onMediaScannerConnected() {
				msConn.scanFile(imageFileName, null);
				Log.i("msClient obj  in Photo Utility", "connection established");
			}

			public void onScanCompleted(String path, Uri uri) {
				msConn.disconnect();
				Log.i("msClient obj in Photo Utility", "scan completed");
			}
		});
		msConn.connect();
	}

	/**
	 * Renders the view at its current laid-out size into a new ARGB_8888 bitmap, drawing the
	 * background drawable first and then the view with its children on top. It must run after
	 * layout, since a zero width or height makes createBitmap throw.
	 */
	public static Bitmap getBitmapFromView(View view) {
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

	/**
	 * The constructor runs on the calling thread and shows the progress dialog. doInBackground
	 * saves off the UI thread, and onPostExecute runs back on the UI thread, where it can touch
	 * views and start activities.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;
		/**
		 * linkSave starts as "", so if savePhoto never assigns a path, onPostExecute treats the
		 * save as failed.
		 */
		private String linkSave="";
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(ThreePhotos_30.this);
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
			// Text(iText) restores the on-screen overlay that Text2Save swapped out before the
			// capture.
			Text(iText);

			// The share chooser opens only when a path came back and share is true. Otherwise, when
			// a path came back, the saved message is shown and MenuSave is started.
			if (!linkSave.equals("") && share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				// The shared stream is a file URI built from the saved path.
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else if (!linkSave.equals("")) {
			    Toast.makeText(ThreePhotos_30.this, "Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG).show();
			    Intent intent = new Intent(getApplicationContext(),MenuSave.class);
				startActivity(intent);
			} else {
				Toast.makeText(ThreePhotos_30.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			}
		}
	}
}
