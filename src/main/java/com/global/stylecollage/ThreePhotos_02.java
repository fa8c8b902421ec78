/*
 * Builds a three-photo collage screen: two photo areas side by side on top of a background image,
 * with a third below the right one and a text overlay above everything, all inside one square
 * FrameLayout sized to the screen width. onCreate lays out the three areas from percentage-based
 * corner lists and fills them with demo bitmaps. onClick drives everything else: it picks which
 * area is editable, starts the gallery pick, steps through overlays and backgrounds, and starts
 * saving or sharing. A gallery pick goes through onActivityResult three times in order: the
 * gallery result is copied to mFileTemp, CropImage is started on that file, and the crop result is
 * decoded into the area named by isPhoto1. Saving renders the collage to a bitmap and writes it as
 * a JPEG in SaveThread, then shares it or opens MenuSave.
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
 * One onClick handler serves every button registered in onCreate and branches on the view id.
 */
public class ThreePhotos_02 extends Activity implements View.OnClickListener {
	/**
	 * Screen size in pixels, read from the display metrics in onCreate.
	 */
	private int width;
	private int height;
	/**
	 * Collage size in pixels, which sets both the root layout size and every corner list.
	 */
	private int widths;
	private int heights;
	private ImageView imgFrame;
	private FrameLayout lsave;
	private FrameLayout f1,f2,f3;
	private ImageView imgMid;
	private TextView save,share;
	/**
	 * Corner lists for the three photo areas, given to CustomLayout in onCreate.
	 */
	private List<Point> l,l2,l3;
	private Bitmap bPhoto1,bPhoto2,bPhoto3;
	private View vPhoto1,vPhoto2,vPhoto3;
	/**
	 * Slot (1, 2 or 3) that the next crop result is loaded into; set just before each gallery
	 * pick.
	 */
	private int isPhoto1 = 1;
	private TextView picOne, picTwo;
	private TextView addPhoto1, addPhoto2;
	private TextView txtCloseStyle, txtShowStyle, txtText, facebook, addPhoto3;
	private TextView txtMix;
	private RelativeLayout layoutStyle;
	private int iStroke;
	/**
	 * Index of the current text overlay, from 1 to 22, shared by Text, Text2Save and SaveThread.
	 */
	private int iText =1;
	/**
	 * File that holds the picked image; CropImage is handed this path, and the crop result is
	 * decoded from it.
	 */
	private File mFileTemp;
	MediaScannerConnection msConn;
	/**
	 * Dialog created by each SaveThread and dismissed in its onPostExecute.
	 */
	ProgressDialog savingProcessing;
	/**
	 * Request codes that onActivityResult branches on.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_three11);
		lsave = (FrameLayout)findViewById(R.id.layout_root);
		imgFrame = (ImageView)findViewById(R.id.img_fr);
		imgMid = (ImageView)findViewById(R.id.imgFrame);
		save = (TextView)findViewById(R.id.save);
		save.setOnClickListener(this);
		addPhoto1 = (TextView)findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		addPhoto2 = (TextView)findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		addPhoto3 = (TextView)findViewById(R.id.txt_add_photo3);
		addPhoto3.setOnClickListener(this);
		facebook = (TextView)findViewById(R.id.txt_facebook);
		facebook.setOnClickListener(this);
		txtMix = (TextView)findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);
		
		layoutStyle = (RelativeLayout)findViewById(R.id.layout_style);
		txtCloseStyle = (TextView)findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView)findViewById(R.id.txt_style);
		txtText = (TextView)findViewById(R.id.txt_text);
		
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);
		txtText.setOnClickListener(this);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		
		// Pixels of the default display, so the collage follows the physical screen width.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// This cast only works when layout_root sits inside a LinearLayout; any other parent
		// throws ClassCastException here.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both expressions come out equal to width, so the collage is a square as wide as the
		// screen, e.g. 1080 x 1080 on a 1080-pixel-wide display.
		heights = width*12/12;
		widths = width*5/5;
		iStroke = widths/38;
		
		// The params object is changed in place before the first layout pass, so the new size
		// takes effect without calling setLayoutParams.
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;
		
		picOne = (TextView)findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView)findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView)findViewById(R.id.share);
		share.setOnClickListener(this);

		// temp file that receives the picked image before cropping
		String state = Environment.getExternalStorageState();
		// The temp file goes on external storage only while it is mounted; otherwise it falls back
		// to the app's private files directory.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		
		
		// createFromAsset throws if font.ttf is missing from assets, which would stop onCreate.
		Typeface  font = Typeface.createFromAsset(getAssets(),"font.ttf");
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
		
		//Frame first
		
		//left for first, Point 1.1
		l = new ArrayList<Point>();
		// Area 1 spans 2%–49% of the width and 2%–51% of the height; at 1080 pixels that is
		// (21,21), (529,21), (529,550), (21,550), since the int cast truncates 21.6, 529.2 and
		// 550.8.
		l.add(new Point((int)(widths*0.02f),(int)(heights*0.02f)));
		l.add(new Point((int)(widths*0.49f),(int)(heights*0.02f)));
		l.add(new Point((int)(widths*0.49f),(int)(heights*0.51f)));
		l.add(new Point((int)(widths*0.02f),(int)(heights*0.51f)));
		// The last two points repeat the first two corners, so each list holds six points.
		l.add(new Point((int)(widths*0.02f),(int)(heights*0.02f)));
		l.add(new Point((int)(widths*0.49f),(int)(heights*0.02f)));
		// Demo images fill each area until the user picks a photo; the crop result replaces the
		// view in that area.
		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this,bPhoto1);
		f1 = new CustomLayout(this, l,-1,0);
		f1.addView(vPhoto1);
		
		//right over for 2	Point 1.2
		l2 = new ArrayList<Point>();
		// Area 2 is the top right block, 51%–98% wide and 2%–35% high, which leaves a gap above
		// area 3 at 37%.
		l2.add(new Point((int)(widths*0.51f),(int)(heights*0.02f)));
		l2.add(new Point((int)(widths*0.98f),(int)(heights*0.02f)));
		l2.add(new Point((int)(widths*0.98f),(int)(heights*0.35f)));
		l2.add(new Point((int)(widths*0.51f),(int)(heights*0.35f)));
		l2.add(new Point((int)(widths*0.51f),(int)(heights*0.02f)));
		l2.add(new Point((int)(widths*0.98f),(int)(heights*0.02f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this,bPhoto2);
		f2 = new CustomLayout(this, l2,-1,0);
		f2.addView(vPhoto2);
		
		//right over for 3 Point 1.3
		l3 = new ArrayList<Point>();
		// Area 3 is the lower right block, 37%–98% of the height; the x factors are doubles here,
		// but the truncated results match the float form used for l and l2.
		l3.add(new Point((int) (widths * 0.51), (int) (0.37f * heights)));
		l3.add(new Point((int) (widths * 0.98), (int) (0.37f * heights)));
		l3.add(new Point((int) (widths * 0.98), (int) (0.98f * heights)));
		l3.add(new Point((int) (widths * 0.51), (int) (0.98f * heights)));
		l3.add(new Point((int) (widths * 0.51), (int) (0.37f * heights)));
		l3.add(new Point((int) (widths * 0.98), (int) (0.37f * heights)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, l3, -1, 0);
		f3.addView(vPhoto3);

		imgMid.setImageResource(R.drawable.pattern_28);
		imgFrame.setImageResource(R.drawable.text1);
		
		// FrameLayout draws children in the order added, so the background is at the bottom, then
		// areas 2, 1 and 3, with the text overlay on top.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
		lsave.addView(imgFrame);

	}
/**
 * Swaps in the "s" overlay drawable for the given index before the collage is captured for saving;
 * SaveThread switches back with Text. Indexes outside 1–22 leave the overlay unchanged.
 */
public void Text2Save(int iText){
	switch (iText) {
	case 1:imgFrame.setImageResource(R.drawable.text1s);break;
	case 2:imgFrame.setImageResource(R.drawable.text2s);break;
	case 3:imgFrame.setImageResource(R.drawable.text3s);break;
	case 4:imgFrame.setImageResource(R.drawable.text4s);break;
	case 5:imgFrame.setImageResource(R.drawable.text5s);break;
	case 6:imgFrame.setImageResource(R.drawable.text6s);break;
	case 7:imgFrame.setImageResource(R.drawable.text7s);break;
	case 8:imgFrame.setImageResource(R.drawable.text8s);break;
	case 9:imgFrame.setImageResource(R.drawable.text9s);break;
	case 10:imgFrame.setImageResource(R.drawable.text10s);break;
	case 11:imgFrame.setImageResource(R.drawable.text11s);break;
	case 12:imgFrame.setImageResource(R.drawable.text12s);break;
	case 13:imgFrame.setImageResource(R.drawable.text13s);break;
	case 14:imgFrame.setImageResource(R.drawable.text14s);break;
	case 15:imgFrame.setImageResource(R.drawable.text15s);break;
	case 16:imgFrame.setImageResource(R.drawable.text16s);break;
	case 17:imgFrame.setImageResource(R.drawable.text17s);break;
	case 18:imgFrame.setImageResource(R.drawable.text18s);break;
	case 19:imgFrame.setImageResource(R.drawable.text19s);break;
	case 20:imgFrame.setImageResource(R.drawable.text20s);break;
	case 21:imgFrame.setImageResource(R.drawable.text21s);break;
	case 22:imgFrame.setImageResource(R.drawable.text22);break;

	default:
		break;
	}	
	
}
/**
 * Shows the on-screen text overlay for the given index; the txt_text button steps iText through 1
 * to 22, and indexes outside that range change nothing.
 */
public void Text(int iText){
	switch (iText) {
	case 1:imgFrame.setImageResource(R.drawable.text1);break;
	case 2:imgFrame.setImageResource(R.drawable.text2);break;
	case 3:imgFrame.setImageResource(R.drawable.text3);break;
	case 4:imgFrame.setImageResource(R.drawable.text4);break;
	case 5:imgFrame.setImageResource(R.drawable.text5);break;
	case 6:imgFrame.setImageResource(R.drawable.text6);break;
	case 7:imgFrame.setImageResource(R.drawable.text7);break;
	case 8:imgFrame.setImageResource(R.drawable.text8);break;
	case 9:imgFrame.setImageResource(R.drawable.text9);break;
	case 10:imgFrame.setImageResource(R.drawable.text10);break;
	case 11:imgFrame.setImageResource(R.drawable.text11);break;
	case 12:imgFrame.setImageResource(R.drawable.text12);break;
	case 13:imgFrame.setImageResource(R.drawable.text13);break;
	case 14:imgFrame.setImageResource(R.drawable.text14);break;
	case 15:imgFrame.setImageResource(R.drawable.text15);break;
	case 16:imgFrame.setImageResource(R.drawable.text16);break;
	case 17:imgFrame.setImageResource(R.drawable.text17);break;
	case 18:imgFrame.setImageResource(R.drawable.text18);break;
	case 19:imgFrame.setImageResource(R.drawable.text19);break;
	case 20:imgFrame.setImageResource(R.drawable.text20);break;
	case 21:imgFrame.setImageResource(R.drawable.text21);break;
	case 22:imgFrame.setImageResource(R.drawable.text22);break;

	default:
		break;
	}	
	
}
/**
 * Sets a random background in imgMid. Cases 0–29 map to color_01–color_30, 30–57 to
 * pattern_01–pattern_28 and 58–87 to s1–s30, the same order ChoosePattern uses.
 */
public void Mix(int iFrame,int iBkg){
		// Math.random() is in [0,1), so iF is in 0..iFrame-1; with iFrame 99 and a random value of
		// 0.5, iF is (int)49.5 = 49, which selects pattern_20.
		int iF = (int)(Math.random()*iFrame);
		int iB = (int)(Math.random()*iBkg);	
		Log.d("MIX", iF+" "+iB);
		switch(iF){
		case 0:imgMid.setImageResource(R.drawable.color_01);break;
		case 1:imgMid.setImageResource(R.drawable.color_02);break;
		case 2:imgMid.setImageResource(R.drawable.color_03);break;
		case 3:imgMid.setImageResource(R.drawable.color_04);break;
		case 4:imgMid.setImageResource(R.drawable.color_05);break;
		case 5:imgMid.setImageResource(R.drawable.color_06);break;
		case 6:imgMid.setImageResource(R.drawable.color_07);break;
		case 7:imgMid.setImageResource(R.drawable.color_08);break;
		case 8:imgMid.setImageResource(R.drawable.color_09);break;
		case 9:imgMid.setImageResource(R.drawable.color_10);break;
		case 10:imgMid.setImageResource(R.drawable.color_11);break;
		case 11:imgMid.setImageResource(R.drawable.color_12);break;
		case 12:imgMid.setImageResource(R.drawable.color_13);break;
		case 13:imgMid.setImageResource(R.drawable.color_14);break;
		case 14:imgMid.setImageResource(R.drawable.color_15);break;
		case 15:imgMid.setImageResource(R.drawable.color_16);break;
		case 16:imgMid.setImageResource(R.drawable.color_17);break;
		case 17:imgMid.setImageResource(R.drawable.color_18);break;
		case 18:imgMid.setImageResource(R.drawable.color_19);break;
		case 19:imgMid.setImageResource(R.drawable.color_20);break;
		case 20:imgMid.setImageResource(R.drawable.color_21);break;
		case 21:imgMid.setImageResource(R.drawable.color_22);break;
		case 22:imgMid.setImageResource(R.drawable.color_23);break;
		case 23:imgMid.setImageResource(R.drawable.color_24);break;
		case 24:imgMid.setImageResource(R.drawable.color_25);break;
		case 25:imgMid.setImageResource(R.drawable.color_26);break;
		case 26:imgMid.setImageResource(R.drawable.color_27);break;
		case 27:imgMid.setImageResource(R.drawable.color_28);break;
		case 28:imgMid.setImageResource(R.drawable.color_29);break;
		case 29:imgMid.setImageResource(R.drawable.color_30);break;
		case 30:imgMid.setImageResource(R.drawable.pattern_01);break;
		case 31:imgMid.setImageResource(R.drawable.pattern_02);break;
		case 32:imgMid.setImageResource(R.drawable.pattern_03);break;
		case 33:imgMid.setImageResource(R.drawable.pattern_04);break;
		case 34:imgMid.setImageResource(R.drawable.pattern_05);break;
		case 35:imgMid.setImageResource(R.drawable.pattern_06);break;
		case 36:imgMid.setImageResource(R.drawable.pattern_07);break;
		case 37:imgMid.setImageResource(R.drawable.pattern_08);break;
		case 38:imgMid.setImageResource(R.drawable.pattern_09);break;
		case 39:imgMid.setImageResource(R.drawable.pattern_10);break;
		case 40:imgMid.setImageResource(R.drawable.pattern_11);break;
		case 41:imgMid.setImageResource(R.drawable.pattern_12);break;
		case 42:imgMid.setImageResource(R.drawable.pattern_13);break;
		case 43:imgMid.setImageResource(R.drawable.pattern_14);break;
		case 44:imgMid.setImageResource(R.drawable.pattern_15);break;
		case 45:imgMid.setImageResource(R.drawable.pattern_16);break;
		case 46:imgMid.setImageResource(R.drawable.pattern_17);break;
		case 47:imgMid.setImageResource(R.drawable.pattern_18);break;
		case 48:imgMid.setImageResource(R.drawable.pattern_19);break;
		case 49:imgMid.setImageResource(R.drawable.pattern_20);break;
		case 50:imgMid.setImageResource(R.drawable.pattern_21);break;
		case 51:imgMid.setImageResource(R.drawable.pattern_22);break;
		case 52:imgMid.setImageResource(R.drawable.pattern_23);break;
		case 53:imgMid.setImageResource(R.drawable.pattern_24);break;
		case 54:imgMid.setImageResource(R.drawable.pattern_25);break;
		case 55:imgMid.setImageResource(R.drawable.pattern_26);break;
		case 56:imgMid.setImageResource(R.drawable.pattern_27);break;
		case 57:imgMid.setImageResource(R.drawable.pattern_28);break;
		case 58:imgMid.setImageResource(R.drawable.s1);break;
		case 59:imgMid.setImageResource(R.drawable.s2);break;
		case 60:imgMid.setImageResource(R.drawable.s3);break;
		case 61:imgMid.setImageResource(R.drawable.s4);break;
		case 62:imgMid.setImageResource(R.drawable.s5);break;
		case 63:imgMid.setImageResource(R.drawable.s6);break;
		case 64:imgMid.setImageResource(R.drawable.s7);break;
		case 65:imgMid.setImageResource(R.drawable.s8);break;
		case 66:imgMid.setImageResource(R.drawable.s9);break;
		case 67:imgMid.setImageResource(R.drawable.s10);break;
		case 68:imgMid.setImageResource(R.drawable.s11);break;
		case 69:imgMid.setImageResource(R.drawable.s12);break;
		case 70:imgMid.setImageResource(R.drawable.s13);break;
		case 71:imgMid.setImageResource(R.drawable.s14);break;
		case 72:imgMid.setImageResource(R.drawable.s15);break;
		case 73:imgMid.setImageResource(R.drawable.s16);break;
		case 74:imgMid.setImageResource(R.drawable.s17);break;
		case 75:imgMid.setImageResource(R.drawable.s18);break;
		case 76:imgMid.setImageResource(R.drawable.s19);break;
		case 77:imgMid.setImageResource(R.drawable.s20);break;
		case 78:imgMid.setImageResource(R.drawable.s21);break;
		case 79:imgMid.setImageResource(R.drawable.s22);break;
		case 80:imgMid.setImageResource(R.drawable.s23);break;
		case 81:imgMid.setImageResource(R.drawable.s24);break;
		case 82:imgMid.setImageResource(R.drawable.s25);break;
		case 83:imgMid.setImageResource(R.drawable.s26);break;
		case 84:imgMid.setImageResource(R.drawable.s27);break;
		case 85:imgMid.setImageResource(R.drawable.s28);break;
		case 86:imgMid.setImageResource(R.drawable.s29);break;
		case 87:imgMid.setImageResource(R.drawable.s30);break;
}}
/**
 * Maps the id of the tapped swatch to a background: c1–c15 give color_01–color_15, p1–p15 give
 * color_16–color_30, p16–p43 give pattern_01–pattern_28 and p44–p73 give s1–s30. Any other id
 * leaves imgMid as it is.
 */
public void ChoosePattern(View view){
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
case R.id.p1:imgMid.setImageResource(R.drawable.color_16);break;
case R.id.p2:imgMid.setImageResource(R.drawable.color_17);break;
case R.id.p3:imgMid.setImageResource(R.drawable.color_18);break;
case R.id.p4:imgMid.setImageResource(R.drawable.color_19);break;
case R.id.p5:imgMid.setImageResource(R.drawable.color_20);break;
case R.id.p6:imgMid.setImageResource(R.drawable.color_21);break;
case R.id.p7:imgMid.setImageResource(R.drawable.color_22);break;
case R.id.p8:imgMid.setImageResource(R.drawable.color_23);break;
case R.id.p9:imgMid.setImageResource(R.drawable.color_24);break;
case R.id.p10:imgMid.setImageResource(R.drawable.color_25);break;
case R.id.p11:imgMid.setImageResource(R.drawable.color_26);break;
case R.id.p12:imgMid.setImageResource(R.drawable.color_27);break;
case R.id.p13:imgMid.setImageResource(R.drawable.color_28);break;
case R.id.p14:imgMid.setImageResource(R.drawable.color_29);break;
case R.id.p15:imgMid.setImageResource(R.drawable.color_30);break;
case R.id.p16:imgMid.setImageResource(R.drawable.pattern_01);break;
case R.id.p17:imgMid.setImageResource(R.drawable.pattern_02);break;
case R.id.p18:imgMid.setImageResource(R.drawable.pattern_03);break;
case R.id.p19:imgMid.setImageResource(R.drawable.pattern_04);break;
case R.id.p20:imgMid.setImageResource(R.drawable.pattern_05);break;
case R.id.p21:imgMid.setImageResource(R.drawable.pattern_06);break;
case R.id.p22:imgMid.setImageResource(R.drawable.pattern_07);break;
case R.id.p23:imgMid.setImageResource(R.drawable.pattern_08);break;
case R.id.p24:imgMid.setImageResource(R.drawable.pattern_09);break;
case R.id.p25:imgMid.setImageResource(R.drawable.pattern_10);break;
case R.id.p26:imgMid.setImageResource(R.drawable.pattern_11);break;
case R.id.p27:imgMid.setImageResource(R.drawable.pattern_12);break;
case R.id.p28:imgMid.setImageResource(R.drawable.pattern_13);break;
case R.id.p29:imgMid.setImageResource(R.drawable.pattern_14);break;
case R.id.p30:imgMid.setImageResource(R.drawable.pattern_15);break;
case R.id.p31:imgMid.setImageResource(R.drawable.pattern_16);break;
case R.id.p32:imgMid.setImageResource(R.drawable.pattern_17);break;
case R.id.p33:imgMid.setImageResource(R.drawable.pattern_18);break;
case R.id.p34:imgMid.setImageResource(R.drawable.pattern_19);break;
case R.id.p35:imgMid.setImageResource(R.drawable.pattern_20);break;
case R.id.p36:imgMid.setImageResource(R.drawable.pattern_21);break;
case R.id.p37:imgMid.setImageResource(R.drawable.pattern_22);break;
case R.id.p38:imgMid.setImageResource(R.drawable.pattern_23);break;
case R.id.p39:imgMid.setImageResource(R.drawable.pattern_24);break;
case R.id.p40:imgMid.setImageResource(R.drawable.pattern_25);break;
case R.id.p41:imgMid.setImageResource(R.drawable.pattern_26);break;
case R.id.p42:imgMid.setImageResource(R.drawable.pattern_27);break;
case R.id.p43:imgMid.setImageResource(R.drawable.pattern_28);break;
case R.id.p44:imgMid.setImageResource(R.drawable.s1);break;
case R.id.p45:imgMid.setImageResource(R.drawable.s2);break;
case R.id.p46:imgMid.setImageResource(R.drawable.s3);break;				
case R.id.p47:imgMid.setImageResource(R.drawable.s4);break;
case R.id.p48:imgMid.setImageResource(R.drawable.s5);break;
case R.id.p49:imgMid.setImageResource(R.drawable.s6);break;
case R.id.p50:imgMid.setImageResource(R.drawable.s7);break;
case R.id.p51:imgMid.setImageResource(R.drawable.s8);break;
case R.id.p52:imgMid.setImageResource(R.drawable.s9);break;
case R.id.p53:imgMid.setImageResource(R.drawable.s10);break;
case R.id.p54:imgMid.setImageResource(R.drawable.s11);break;
case R.id.p55:imgMid.setImageResource(R.drawable.s12);break;
case R.id.p56:imgMid.setImageResource(R.drawable.s13);break;				
case R.id.p57:imgMid.setImageResource(R.drawable.s14);break;
case R.id.p58:imgMid.setImageResource(R.drawable.s15);break;
case R.id.p59:imgMid.setImageResource(R.drawable.s16);break;
case R.id.p60:imgMid.setImageResource(R.drawable.s17);break;
case R.id.p61:imgMid.setImageResource(R.drawable.s18);break;
case R.id.p62:imgMid.setImageResource(R.drawable.s19);break;
case R.id.p63:imgMid.setImageResource(R.drawable.s20);break;
case R.id.p64:imgMid.setImageResource(R.drawable.s21);break;
case R.id.p65:imgMid.setImageResource(R.drawable.s22);break;				
case R.id.p66:imgMid.setImageResource(R.drawable.s23);break;
case R.id.p67:imgMid.setImageResource(R.drawable.s24);break;
case R.id.p68:imgMid.setImageResource(R.drawable.s25);break;
case R.id.p69:imgMid.setImageResource(R.drawable.s26);break;
case R.id.p70:imgMid.setImageResource(R.drawable.s27);break;
case R.id.p71:imgMid.setImageResource(R.drawable.s28);break;
case R.id.p72:imgMid.setImageResource(R.drawable.s29);break;
case R.id.p73:imgMid.setImageResource(R.drawable.s30);break;				
	default:
		break;
	

	}
}
	@Override
	public void onClick(View v) {
		// Every branch that selects an area enables the child view of that area and disables the
		// other two, so only one area responds at a time.
		switch(v.getId()){
		// The save button only enables area 3 and plays the scale1 animation on it; nothing is
		// written to storage here.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			Animation myAniTran3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(myAniTran3);
			break;

		// Animates the whole area container; the photo view inside it is the one just enabled.
		case R.id.photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			Animation myAniTran1 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(myAniTran1);
			break;
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// The slot number must be set before the pick starts, because onActivityResult reads
			// it when the crop result comes back.
			isPhoto1 = 1;
			
			Intent iPhotoTemp = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			iPhotoTemp.putExtra("aspectX", 3);
			iPhotoTemp.putExtra("aspectY", 4);
			iPhotoTemp.putExtra("outputX", 1200);
			iPhotoTemp.putExtra("outputY", 1800);
			startActivityForResult(iPhotoTemp, ThreePhotos_02.REQUEST_CODE_GALLERY);
			break;
		case R.id.photo2:
			
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			Animation myAniTran7 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(myAniTran7);
			
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			
			Intent iPhotoTemp2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			iPhotoTemp2.putExtra("aspectX", 3);
			iPhotoTemp2.putExtra("aspectY", 4);
			iPhotoTemp2.putExtra("outputX", 1200);
			iPhotoTemp2.putExtra("outputY", 1800);
			startActivityForResult(iPhotoTemp2, ThreePhotos_02.REQUEST_CODE_GALLERY);
			break;
			
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			
			Intent iPhotoTemp3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			iPhotoTemp3.putExtra("aspectX", 3);
			iPhotoTemp3.putExtra("aspectY", 4);
			iPhotoTemp3.putExtra("outputX", 1200);
			iPhotoTemp3.putExtra("outputY", 1800);
			startActivityForResult(iPhotoTemp3, ThreePhotos_02.REQUEST_CODE_GALLERY);
			break;
		case R.id.share:
			// The capture uses the overlay swapped in by Text2Save, and the bitmap is made on the
			// UI thread before the background save starts.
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
			// With 99, iF falls in 0..98, and the switch in Mix uses the first argument alone.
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
			// Wraps 22 back to 1, e.g. iText 22 becomes 23 and is reset to 1 before Text runs.
			iText++;
			if(iText>22){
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
		// Cancelled or failed results fall through, so no area changes.
		if (resultCode == RESULT_OK) {


			switch (requestCode) {
			case REQUEST_CODE_GALLERY:

				try {
					// A null intent or stream throws inside the try block, is logged, and then the
					// crop step is skipped.
					InputStream inputStream = getContentResolver().openInputStream(data.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
					copyStream(inputStream, fileOutputStream);
					fileOutputStream.close();
					inputStream.close();

					// Cropping starts only after both streams are closed, so CropImage reads the
					// whole copied file.
					startCropImage();

				} catch (Exception e) {

					Log.e("<>", "Error while creating temp file", e);
				}

				break;
			case REQUEST_CODE_TAKE_PICTURE:
				startCropImage();
				break;
			case REQUEST_CODE_CROP_IMAGE:

				// A crop result without image-path returns early; with a path, the image is
				// decoded from mFileTemp, the same path handed to CropImage.
				String path = data.getStringExtra("image-path");
				if (path != null) {
					
					// The old view is removed so each area container keeps exactly one child,
					// which onClick reaches with getChildAt(0).
					if(isPhoto1 == 1){
						bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
						View v = new SandboxView(getBaseContext(),bPhoto1);
						f1.removeAllViews();
						f1.addView(v);
					}else if(isPhoto1 == 2){
						bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
						View v = new SandboxView(getBaseContext(),bPhoto2);
						f2.removeAllViews();
						f2.addView(v);
					}else if (isPhoto1 == 3) {
						bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
						View v = new SandboxView(getBaseContext(), bPhoto3);
						f3.removeAllViews();
						f3.addView(v);
					}
				} else {
					// This return also skips the super call below.
					return;
				}

				break;
			}

			super.onActivityResult(requestCode, resultCode, data);
		}


	}

	/**
	 * Hands CropImage the temp file path; the result comes back under REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

		Intent intent = new Intent(ThreePhotos_02.this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);
		
		 startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}


	/**
	 * Copies until read returns -1 and leaves both streams open for the caller to close. A
	 * 2500-byte stream needs at least three reads, e.g. 1024, 1024 and 452 bytes.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}
	/**
	 * Writes the bitmap as a JPEG into the CreativeCollage folder on external storage and returns
	 * its path, or an empty string if any step throws; SaveThread reads the empty string as
	 * failure.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");
		// The result of mkdir is ignored, so a missing folder only shows up as an exception when
		// the file is opened.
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
		// The file name is the six padded fields joined together, with the four-digit year passed
		// through unchanged.
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		String pathGot = "";
		try {
			out = new FileOutputStream(imageFileName);
			// Quality 100 is the highest JPEG setting.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// done saving the photo
			// do a refresh of the media scanner so that the latest images is
			// displayed at first view
			scanPhoto(imageFileName.toString());
			// The path is set only after writing, closing and the scan call all succeed.
			pathGot = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pathGot;
	}

	/**
	 * Pads values below 10 with a leading zero, e.g. 7 becomes "07" and 12 stays "12".
	 */
	public String fromInt(int n) {
		String str = n < 10 ? "0" + n : String.valueOf(n);
		return str;
	}

	/**
	 * Connects asynchronously; the scan starts once the connection callback fires, and the
	 * connection is closed when the scan completes. The connection is kept in msConn so both
	 * callbacks can reach it.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(ThreePhotos_02.this,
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
	 * The view must already be laid out, since createBitmap throws for a width or height of zero.
	 * The background is drawn first, then the view and its children on top.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// ARGB_8888 takes 4 bytes per pixel, so a 1080 x 1080 collage takes 4,665,600 bytes.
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
 * Saves one captured collage off the UI thread, then on the UI thread restores the normal overlay
 * and either shares the file or reports the outcome.
 */
public class SaveThread extends AsyncTask<Void, Void, Void>{
	Bitmap bitmap;
	private boolean share;
	private String linkSave = "";
	public SaveThread(Bitmap bitmap, boolean share) {
		this.bitmap = bitmap;
		this.share = share;
		// The dialog is shown from the constructor, so the thread that creates the task (the UI
		// thread in onClick) shows it before execute runs.
		savingProcessing = new ProgressDialog(ThreePhotos_02.this);
		savingProcessing.setMessage("Saving..");
		savingProcessing.show();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// Runs on a background thread, so the file write and the scan request stay off the UI
		// thread.
		linkSave = savePhoto(bitmap);
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		savingProcessing.dismiss();
		
		// Switches the overlay back from the save variant chosen by Text2Save to the on-screen
		// one.
		Text(iText);
		// A share chooser opens only when the save produced a path and share is true
		// (txt_facebook). An empty path shows a failure toast. Every other case shows the toast
		// and goes to MenuSave.
		if (!linkSave.equals("") && share == true) {
			
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("image/*");
			String shareBody = "Here is the share content body";
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
					"Subject Here");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			sharingIntent.putExtra(Intent.EXTRA_STREAM,
					Uri.fromFile(new File(linkSave)));
			startActivity(Intent.createChooser(
					sharingIntent, "Share via"));
			
		} else if (linkSave.equals("")) {
			Toast.makeText(ThreePhotos_02.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(ThreePhotos_02.this, "Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG).show();
			Intent i = new Intent(getApplicationContext(), MenuSave.class);
			startActivity(i);
		}

	}
}
}
