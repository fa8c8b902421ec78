/*
 * Builds a three-photo collage on a square canvas, with a background image, a caption image and a
 * free-text label on top, then saves or shares it as a JPEG. Tapping a photo's add button records
 * the target slot in isPhoto1 and opens the gallery. The result is copied into the single temp
 * file mFileTemp and sent to the crop activity, and the crop result is decoded from that file into
 * the recorded frame. Backgrounds come from ChoosePattern or the random Mix, and captions from
 * Text, indexed by iText. Saving swaps in the alternate caption with Text2Save, renders lsave to a
 * bitmap, writes it on a background thread in SaveThread, then restores the caption with Text.
 */
package com.global.stylecollage;

import android.annotation.SuppressLint;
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
 * Every view registered in onCreate shares this one onClick, which tells taps apart by view id.
 */
public class OnePhotos_18 extends Activity implements View.OnClickListener {
	/**
	 * width and height are the screen size in pixels. widths and heights are the collage size.
	 * isPhoto1 (1 to 3) names the frame that receives the next crop result. iText (1 to 22) is the
	 * current caption index, shared by Text, Text2Save and SaveThread.
	 */
	private int width, height, widths, heights, iStroke, isPhoto1 = 1, iText = 1;
		FrameLayout lsave,  frame1, frame2, frame3;
	ImageView imgFrame, imgMid;
	TextView addPhoto1, share, facebook, txtMix;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * Point lists passed to the three CustomLayout frames, in collage pixel coordinates derived
	 * from widths and heights.
	 */
	private List<Point> points, points2, points3;
	private View vPhoto1, vPhoto2, vPhoto3;
	private RelativeLayout layoutStyle;
	private TextView txtCloseStyle,txtShowStyle;
	private TextView txtTextOne;
	/**
	 * Shared progress dialog: each SaveThread constructor creates and shows a new one, and its
	 * onPostExecute dismisses whichever one the field holds at that time.
	 */
	ProgressDialog savingProcessing;
	// For camera activity
	public static final int REQUEST_CODE_GALLERY = 0x1;
	/**
	 * onActivityResult handles this code by going straight to cropping, so it expects the image to
	 * already be at mFileTemp.
	 */
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	/**
	 * Result code of the crop activity started by startCropImage. It is the last step before a
	 * frame's photo is replaced.
	 */
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * Kept in a field because the scanner callbacks in scanPhoto reach the connection through it.
	 */
	MediaScannerConnection msConn;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * One temp file reused for every pick: each gallery result overwrites it, and the crop result
	 * is decoded from it, not from the returned path.
	 */
	private File mFileTemp;
	
	
	
	

	/**
	 * Inflates the layout and sizes the collage from the screen width. It builds three photo
	 * frames with placeholder images and stacks the layers inside lsave.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_one);
		lsave = (FrameLayout) findViewById(R.id.layout_root);
				imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);
		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
				facebook=(TextView)findViewById(R.id.txt_facebook);
		facebook.setOnClickListener(this);
		txtMix=(TextView)findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);
		
		layoutStyle=(RelativeLayout)findViewById(R.id.layout_style);
		txtCloseStyle=(TextView)findViewById(R.id.txt_close_pattern);
		txtShowStyle=(TextView)findViewById(R.id.txt_style);
		txtTextOne=(TextView)findViewById(R.id.txt_text_one);
		txtTextOne.setOnClickListener(this);
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);

		// The display metrics give the pixel size of the screen, which every later coordinate
		// scales from.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// The cast requires lsave's parent to be a LinearLayout; any other parent makes it throw
		// ClassCastException at startup.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both factors reduce to 1, so the collage is a square as wide as the screen. For width
		// 1080 this gives heights = widths = 1080, and iStroke = 1080 / 38 = 28 by integer
		// division.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;
		
		

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		
		
	
		
		// Getting a file within the dir.
		String state = Environment.getExternalStorageState();
		// When external storage is not mounted, the temp file goes to the app's internal files
		// directory instead.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} 
		else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		
		// The same asset typeface is applied to all the buttons and to textPreview, which is later
		// switched to a second font.
		Typeface gameFont = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(gameFont);
		share.setTypeface(gameFont);
				txtCloseStyle.setTypeface(gameFont);;
		txtShowStyle.setTypeface(gameFont);;
		txtMix.setTypeface(gameFont);
				facebook.setTypeface(gameFont);
				txtTextOne.setTypeface(gameFont);
		
		// Ten points tracing a rectangle inset 5 to 10 percent from the edges, with cut corners,
		// and the first two points repeated at the end. For a 1080 square the first points are
		// (108, 54), (972, 54) and (1026, 108).
		points = new ArrayList<Point>();
		points.add(new Point((int) (widths * 0.1f), (int) (heights * 0.05f)));
		points.add(new Point((int) (widths * 0.9f), (int) (heights * 0.05f)));
		points.add(new Point((int) (widths * 0.95f), (int) (heights * 0.1f)));
		points.add(new Point((int) (widths * 0.95f), (int) (heights * 0.9f)));
		points.add(new Point((int) (widths * 0.9f), (int) (heights * 0.95f)));
		points.add(new Point((int) (widths * 0.1f), (int) (heights * 0.95f)));
		points.add(new Point((int) (widths * 0.05f), (int) (heights * 0.9f)));
		points.add(new Point((int) (widths * 0.05f), (int) (heights * 0.1f)));
		points.add(new Point((int) (widths * 0.1f), (int) (heights * 0.05f)));
		points.add(new Point((int) (widths * 0.9f), (int) (heights * 0.05f)));

		// Placeholder bitmaps fill the frames until the user picks photos; frame1 and frame3 both
		// start with demo_one.
		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		frame1 = new CustomLayout(this, points, Color.WHITE, 0);
		frame1.addView(vPhoto1);

		// A single point at 72 percent across and 2 percent down; for a 1080 square, 777.6 and
		// 21.6 truncate to (777, 21).
		points2 = new ArrayList<Point>();
		points2.add(new Point((int) (widths * 0.72f), (int) (heights * 0.02f)));
		
		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frame2 = new CustomLayout(this, points2, Color.WHITE, 0);
		frame2.addView(vPhoto2);

		points3 = new ArrayList<Point>();
		// The x factor is a double here, not a float, but the cast still truncates, so 1080 * 0.51
		// = 550.8 becomes 550.
		points3.add(new Point((int) (widths * 0.51), (int) (heights * 0.51f)));
		
		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		
		frame3 = new CustomLayout(this,points3, Color.WHITE, 0);
		frame3.addView(vPhoto3);

		// Initial background is color_02 and the initial caption is text1, which matches the
		// starting value iText = 1.
		imgMid.setImageResource(R.drawable.color_02);
		imgFrame.setImageResource(R.drawable.text1);
		// Free-text label drawn over the collage, starting empty. For a 1080 square, x = 1080 / 30
		// = 36 and y = 1080 / 1.11, about 973, near the bottom left.
		textPreview = new TextView(getApplicationContext());
		textPreview.setText("");
		textPreview.setTextColor(Color.WHITE);
		textPreview.setX(widths / 30f);
		textPreview.setY(heights / 1.11f);
		textPreview.setTypeface(gameFont);
		// heights / 35 is integer division, so 1080 gives 30. setTextSize(float) reads the value
		// as scaled pixels.
		textPreview.setTextSize(heights / 35); 

		
		textPreview.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);

		// This second typeface replaces the one set on textPreview a few lines above, so the label
		// renders in brushsbi.ttf.
		Typeface gameFont1=Typeface.createFromAsset(getAssets(), "brushsbi.ttf");
		textPreview.setTypeface(gameFont1);
		
		
		// Children added later draw on top. From bottom to top the order is: background, frame1,
		// frame3, frame2, the caption frame, then the text preview.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(frame1);
		lsave.addView(frame3);
		lsave.addView(frame2);
		
		
		
		lsave.addView(imgFrame);
				lsave.addView(textPreview);

	}
	
	

	


	/**
	 * Label holding the user's own text, edited through the txt_text_one dialog and captured with
	 * the rest of lsave when saving.
	 */
	TextView textPreview;
	
	
	/**
	 * Shows the alternate caption image for index i just before lsave is rendered for saving.
	 * SaveThread later calls Text(iText) to restore the on-screen version. Case 22 uses the same
	 * image as Text, and any i outside 1 to 22 leaves the caption unchanged.
	 */
	public void Text2Save(int i) {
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
		}	
			

	}
	
	
	/**
	 * Shows the on-screen caption image for index i, from 1 to 22; any other value leaves imgFrame
	 * unchanged. It is called when cycling captions and after each save.
	 */
	public void Text(int i) {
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
		}	
			

	}
	

	/**
	 * (int)(Math.random() * iFrame) truncates a value in [0, iFrame) to an index from 0 to iFrame
	 * - 1; iB is computed the same way and is only logged. With Mix(99, 47), a random value of 0.5
	 * gives iF = 49, which shows pattern_20. Indices 88 to 98 match no case, so the background
	 * stays as it was.
	 */
	public void Mix(int iFrame, int iBkg){
		int iF= (int) (Math.random()*iFrame);
		int iB= (int) (Math.random()*iBkg);
		Log.d("MIX", iF+" "+iB);
		

		// Index ranges: 0 to 29 map to color_01 to color_30, 30 to 57 map to pattern_01 to
		// pattern_28, and 58 to 87 map to s1 to s30.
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
	 * Sets the background from the id of the tapped swatch view. c1 to c15 map to color_01 to
	 * color_15, p1 to p15 to color_16 to color_30, p16 to p43 to pattern_01 to pattern_28, and p44
	 * to p73 to s1 to s30. Other ids leave the background unchanged.
	 */
	public void ChoosePattern(View v) {
		// Both branches set white, so the label is white after any call, whatever id is passed.
		if(v.getId()==R.id.c2)
		{
			textPreview.setTextColor(Color.WHITE);
		}
		else
		textPreview.setTextColor(Color.WHITE);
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
	 * Dispatches by view id. Photo-selection cases enable one frame's photo view and disable the
	 * other two. Add-photo cases also start the gallery flow, save and share cases render and
	 * write the collage, and the remaining cases handle the style panel, the text dialog and
	 * caption cycling.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo_1:
			// getChildAt(0) depends on each frame holding exactly one child. onCreate adds one,
			// and the crop result calls removeAllViews before adding its replacement.
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			Animation animScaleIn1 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame1.startAnimation(animScaleIn1);
			break;
		case R.id.add_photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			// The slot must be recorded before the picker starts, because onActivityResult reads
			// isPhoto1 only after the gallery and crop activities have both returned.
			isPhoto1 = 1;
			// choose photo from gallery
			Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent.putExtra("aspectX", 3);
			pickIntent.putExtra("aspectY", 4);
			pickIntent.putExtra("outputX", 1200);
			pickIntent.putExtra("outputY", 1800);

			startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);

			break;
		case R.id.photo2:
		
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			Animation animScaleIn2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame2.startAnimation(animScaleIn2);
			break;
		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			// choose photo from gallery
			Intent pickIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			pickIntent2.putExtra("aspectX", 3);
			pickIntent2.putExtra("aspectY", 4);
			pickIntent2.putExtra("outputX", 1200);
			pickIntent2.putExtra("outputY", 1800);

			startActivityForResult(pickIntent2, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			// choose photo from gallery
			Intent pickIntent3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			pickIntent3.putExtra("aspectX", 3);
			pickIntent3.putExtra("aspectY", 4);
			pickIntent3.putExtra("outputX", 1200);
			pickIntent3.putExtra("outputY", 1800);

			startActivityForResult(pickIntent3, REQUEST_CODE_GALLERY);
			break;
		// Despite the id, this case saves nothing: it enables and animates frame3 in the same way
		// as the photo-selection cases.
		case R.id.save:
			
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			Animation animScaleIn = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			
			frame3.startAnimation(animScaleIn);
			break;
		
		// The share button passes share = false, so a successful save shows a toast and opens
		// MenuSave. Only the txt_facebook case below opens the share chooser.
		case R.id.share:

			// The caption must be swapped before getBitmapFromView, because the capture draws
			// whatever imgFrame shows at that moment; SaveThread restores it afterwards.
			Text2Save(iText);

			// The bitmap is captured here on the UI thread, so the background task only compresses
			// pixels and never touches views.
			Bitmap bmp = getBitmapFromView(lsave);

			SaveThread atsaving = new SaveThread(bmp, false);
			atsaving.execute();

			break;
		case R.id.txt_facebook:
			
			Text2Save(iText);
			Bitmap bmpFacebook = getBitmapFromView(lsave);

			// share = true makes onPostExecute open the system share chooser for the saved file
			// instead of showing the saved toast.
			SaveThread atsavingFacebook = new SaveThread(bmpFacebook, true);
			atsavingFacebook.execute();

		
			break;
		case R.id.txt_mix_style_three:
			// Passes 99 as the index range, so 88 of its 99 values change the background; see Mix.
			Mix(99, 47);
			break;
		
			case R.id.txt_style:
			
				layoutStyle.setVisibility(View.VISIBLE);
                
                        
				break;

				case R.id.txt_close_pattern:
			
                layoutStyle.setVisibility(View.GONE);
                        
			
				break;

	case R.id.txt_text_one:
			 AlertDialog.Builder alert = new AlertDialog.Builder(this);

                alert.setTitle("Text");
                alert.setMessage("Enter your text");

                // Set an EditText view to get user input 
                final EditText input = new EditText(this);
                // The input starts with the label's current text, so the dialog edits the existing
                // label rather than starting blank.
                input.setText(textPreview.getText());
                alert.setView(input);

                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                  Editable value = input.getText();
                  // OK copies the typed text to the label; Cancel dismisses the dialog and leaves
                  // the label unchanged.
                  textPreview.setText(value);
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
	// Cycles the caption through 1 to 22 and wraps: from 22, iText becomes 23 and is reset to 1,
	// which shows text1.
	case R.id.txt_text:
		iText++;
		if(iText>22){
			iText=1;
		}
		Text(iText);
		break;

		default:
			break;
		}
	}

	// Activity result

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result returns before the switch and also skips the super call at
		// the end.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {
				// data.getData() is the content URI of the picked image. Its bytes are copied into
				// mFileTemp so the crop activity can work on a plain file path.
				InputStream inputStream = getContentResolver().openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				// Cropping starts only after both streams are closed, so the file is fully written
				// before the crop activity reads it.
				startCropImage();

			} catch (Exception e) {
				// Any failure in the copy is logged and cropping is skipped, so the frame keeps
				// its current photo.
				try {
					Log.e("<>", "Error while creating temp file", e);
				} catch (Exception e1) {
					Log.e("<>", "Error while creating temp file", e1);
				}
			}

			break;
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// The returned path is only checked for null; the image itself is decoded from
			// mFileTemp, which the crop activity was given as its input path.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			// isPhoto1 chooses the frame. Its old view is removed and a new SandboxView holding
			// the decoded bitmap takes its place, keeping each frame at one child.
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
			}

			else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto3);
				frame3.removeAllViews();
				frame3.addView(v);
			}


			break;
		
			
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends the temp file's path to the crop activity with scaling on; its result comes back under
	 * REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	// copy stream
	public static void copyStream(InputStream input, OutputStream output) throws IOException {

		// Copies in 1024-byte chunks until read returns -1, writing only the bytesRead bytes of
		// each chunk. Empty input writes nothing, and the caller closes both streams.
		byte[] buffer = new byte[1024]; // Adjust if you want
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);

		}
	}

	@SuppressLint("SdCardPath")
	public String savePhoto(Bitmap bmp) {

		String imgLink = "";
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");

		// The result of mkdir is not checked. If the folder cannot be created, the
		// FileOutputStream below throws and the method returns an empty string.
		imageFileFolder.mkdir();
		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		String date = fromInt(c.get(Calendar.MONTH)) + fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR)) + fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE)) + fromInt(c.get(Calendar.SECOND));
		// Two saves within the same second get the same name, and the second replaces the first
		// file.
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");

		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			// Quality 100 is the highest JPEG setting.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The file is handed to the media scanner before the path is returned, so it can show
			// up in gallery apps.
			scanPhoto(imageFileName.toString());

			imgLink = imageFileName.toString();

		} catch (Exception e) {
			e.printStackTrace();
			imgLink = "";
		}

		return imgLink;
	}

	/**
	 * Pads a value to at least two digits for the file name: 7 gives "07", 12 gives "12", and 2024
	 * stays "2024".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	public void scanPhoto(final String imageFileName) {
		// The callbacks read msConn from the field, so it must be assigned before connect() runs.
		// The connection asks for a scan once it is connected and disconnects once the scan
		// completes.
		msConn = new MediaScannerConnection(OnePhotos_18.this, new MediaScannerConnection.MediaScannerConnectionClient() {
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
	 * Draws the view and its background into a new ARGB_8888 bitmap of the view's current size.
	 * The view must already be laid out: a zero width or height makes createBitmap throw. A 1080
	 * by 1080 collage takes 1080 * 1080 * 4 = 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
		view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		// With no background drawable the canvas is filled with transparent, which leaves the new
		// bitmap's pixels unchanged.
		if (bgDrawable != null)
		bgDrawable.draw(canvas);
		else
		canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
		}
	/**
	 * Saves the captured bitmap off the UI thread. The constructor runs on the caller's thread and
	 * shows the progress dialog, doInBackground writes the file, and onPostExecute, back on the UI
	 * thread, dismisses the dialog, restores the caption and reports the result.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		private String linkSave = "";
		Bitmap bitmap;
		private boolean share;

		public SaveThread(Bitmap b, boolean sh) {
			bitmap = b;
			share = sh;

			// The dialog is created here instead of in onPreExecute, so it appears as soon as the
			// task object is built.
			savingProcessing = new ProgressDialog(OnePhotos_18.this);

			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// savePhoto runs on the worker thread; its path, or an empty string on failure,
			// decides the branch in onPostExecute.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			
            // Undoes the Text2Save swap made before the capture, putting the on-screen caption for
            // iText back.
            Text(iText);
               
                
		
			// The share chooser opens only when the save returned a non-empty path and share was
			// requested. The else branch runs when share is false and savePhoto returned a path.
			if (!linkSave.equals("") && share) {

				// Sends the saved file as a file URI with a fixed subject and body through the
				// system chooser.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}

			else if (!linkSave.equals("")) {
				// After a plain save the user is told where the photo went, and MenuSave is
				// started.
				Toast.makeText(OnePhotos_18.this, "Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getApplicationContext(), MenuSave.class);
				startActivity(intent);
			} else {
				// An empty path means savePhoto caught an exception, so no file is reported.
				Toast.makeText(OnePhotos_18.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			}

		}

	}
}
