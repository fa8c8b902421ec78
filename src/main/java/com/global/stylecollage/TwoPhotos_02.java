/*
 * Builds a collage screen in which a square FrameLayout stacks four kinds of layer: a background
 * image, three CustomLayout frames that each hold one SandboxView photo, and a text overlay on
 * top. Add-photo clicks open the gallery and copy the chosen picture into one shared temp file.
 * That file then goes through the crop activity, and the decoded result lands in the frame named
 * by selectedPhoto. Mix and ChoosePattern swap the background, and the text button cycles the
 * overlay through 22 images. The share and facebook buttons set a save-time overlay, render the
 * whole stack into a bitmap and hand it to SaveThread, which writes a JPEG off the UI thread and
 * registers it with the media scanner. It then restores the overlay and either opens a share
 * chooser or MenuSave.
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
 * The activity is its own click listener: onCreate registers it on every button it looks up, and
 * onClick dispatches on the view id.
 */
public class TwoPhotos_02 extends Activity implements View.OnClickListener{
	
	/**
	 * This is the single scratch file used by every pick and crop, so each new gallery choice
	 * overwrites the previous one.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	
	/**
	 * These request codes go to startActivityForResult and are matched in onActivityResult, so
	 * they must stay distinct for each reply to reach its own case.
	 */
	public static final int REQUEST_CODE_GALLERY      = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE   = 0x3;
	
	/**
	 * lsave is the square container that gets rendered to a bitmap on save; frame1 to frame3 are
	 * the photo frames stacked inside it.
	 */
	private FrameLayout frame1, frame2,frame3,lsave;
	private TextView share,facebook;
	private TextView picOne;
	private TextView picTwo;
	private TextView addPhoto1,addPhoto2;
	private TextView txtCloseStyle,txtMix,txtShowStyle,txtText;
	private RelativeLayout layoutStyle;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * imgMid is the bottom background layer that Mix and ChoosePattern replace; imgFrame is the
	 * topmost overlay that Text and Text2Save change.
	 */
	private ImageView imgFrame, imgMid;
	/**
	 * These are corner points in lsave pixel coordinates, built once in onCreate from widths and
	 * heights and handed to each CustomLayout.
	 */
	private List<Point> points1, points2, points3;
	/**
	 * Each bitmap starts as a bundled demo image and is replaced when a crop for that frame comes
	 * back.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	
	private File mFileTemp;
	/**
	 * width and height are the raw display size in pixels; widths and heights are the collage
	 * size, both derived from width alone.
	 */
	private int width,height,widths,heights,iStroke;
	MediaScannerConnection msConn;
	ProgressDialog savingProcessing;
	/**
	 * Holds the frame (1, 2 or 3) that receives the next cropped picture; it is set before the
	 * gallery opens and read when the crop reply arrives.
	 */
	private int selectedPhoto = 1;
	/**
	 * Holds the current overlay number, 1 to 22; it starts at 1 to match the text1 image set in
	 * onCreate.
	 */
	private int iText = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_two);
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);
		
		// Add listener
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
		txtText = (TextView) findViewById(R.id.txt_text);;
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);
		txtText.setOnClickListener(this);
		
		
		// The collage is sized from the screen width only: width*12/12 and width*5/5 both equal
		// width. On a 1080-pixel-wide screen lsave becomes 1080 by 1080, and iStroke = 1080/38 =
		// 28 after integer division.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// The cast needs lsave's parent to be a LinearLayout, or it throws ClassCastException. The
		// size is written into the params object the view already holds, before the first layout
		// pass.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle; 
		heights = width*12/12;
		widths = width*5/5;
		iStroke = widths/38; 
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		
		// The temp file goes on external storage when it is mounted and falls back to the app's
		// private files directory otherwise.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File (Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME); 
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		
		/// Set font for textview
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
		// List Of Point
		
		
		points1 = new ArrayList<Point>();
		// Coordinates are truncated by the int cast; with 1080 by 1080 this gives (21,21),
		// (1058,21), (1058,324) and (21,756).
		points1.add(new Point((int)(widths*0.02F), (int)(heights*0.02F)));
		points1.add(new Point((int)(widths*0.98F), (int)(heights*0.02F)));
		points1.add(new Point((int)(widths*0.98F), (int)(heights*0.3F)));
		points1.add(new Point((int)(widths*0.02F), (int)(heights*0.7F)));
		
		
		// Make frame 1, frame 2, frame 3
		
		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// Each CustomLayout gets its point list plus the constants -1 and 0 and holds exactly one
		// child, which onClick later reaches through getChildAt(0).
		frame1 = new CustomLayout(this, points1, -1, 0);
		frame1.addView(vPhoto1);
		
		points2 = new ArrayList<Point>();
		// With 1080 by 1080 these corners come out as (464,594), (1058,345), (1058,1058) and
		// (464,1058).
		points2.add(new Point((int)(widths*0.43F), (int)(heights*0.55F)));
		points2.add(new Point((int)(widths*0.98F), (int)(heights*0.32F)));
		points2.add(new Point((int)(widths*0.98F), (int)(heights*0.98F)));
		points2.add(new Point((int)(widths*0.43F), (int)(heights*0.98F)));
		
		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frame2 = new CustomLayout(this, points2, -1, 0);
		frame2.addView(vPhoto2);
		
		points3 = new ArrayList<Point>();
		// frame3 gets one point only; 0.51 times 1080 truncates to 550 on both axes, the x part
		// being computed in double rather than float.
		points3.add(new Point((int)(widths*0.51), (int)(heights*0.51F)));
		
		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frame3 = new CustomLayout(this, points3, -1, 0);
		frame3.addView(vPhoto3);
		
		// Overall
		imgMid.setImageResource(R.drawable.s4);
		imgFrame.setImageResource(R.drawable.text1);		
		// A FrameLayout draws later children on top, so this order fixes the stacking: imgMid at
		// the bottom, then frame2, frame1 and frame3, with imgFrame over everything. Clearing
		// lsave first leaves only these five views in it, and they are exactly what
		// getBitmapFromView captures.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(frame2);
		lsave.addView(frame1);
		lsave.addView(frame3);
		lsave.addView(imgFrame);
	}
	
	/**
	 * Sets the overlay used while saving: for k from 1 to 21 it shows the image with the s suffix,
	 * and for 22 it shows text22, the same image Text uses. Any other k leaves the overlay
	 * unchanged. onClick calls this just before the capture, and SaveThread calls Text afterwards
	 * to restore the normal image.
	 */
	public void Text2Save(int k){		
		switch (k) {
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
	 * Shows overlay image number k on imgFrame; k outside 1 to 22 leaves the current image.
	 * onClick keeps iText inside that range, so every call it makes hits a case.
	 */
	public void Text(int k){		
		switch (k) {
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
	 * Math.random returns a value in [0, 1), so iF runs from 0 to iFrame - 1. With Mix(99, 47), iF
	 * lies in 0 to 98. Values 0 to 29 map to color_01 to color_30, 30 to 57 map to pattern_01 to
	 * pattern_28, and 58 upward map to s1 onward; for example, iF = 61 gives s4.
	 */
	public void Mix(int iFrame,int iBkg){
		int iF = (int) (Math.random() * iFrame);
		// iB is computed the same way from iBkg and is only written to the log; the switch reads
		// iF alone.
		int iB = (int) (Math.random() * iBkg);
		Log.d("MIX", iF+" "+iB);
		switch(iF)
		{
			case 0:		imgMid.setImageResource(R.drawable.color_01);
							break;
			case 1:		imgMid.setImageResource(R.drawable.color_02);
							break;
			case 2:		imgMid.setImageResource(R.drawable.color_03);
							break;
			case 3:		imgMid.setImageResource(R.drawable.color_04);
							break;
			case 4:		imgMid.setImageResource(R.drawable.color_05);
							break;
			case 5:		imgMid.setImageResource(R.drawable.color_06);
								break;
			case 6:		imgMid.setImageResource(R.drawable.color_07);
								break;
			case 7:		imgMid.setImageResource(R.drawable.color_08);
								break;
			case 8:		imgMid.setImageResource(R.drawable.color_09);
								break;
			case 9:		imgMid.setImageResource(R.drawable.color_10);
								break;
			case 10:		imgMid.setImageResource(R.drawable.color_11);
								break;
			case 11:		imgMid.setImageResource(R.drawable.color_12);
								break;
			case 12:		imgMid.setImageResource(R.drawable.color_13);
								break;
			case 13:		imgMid.setImageResource(R.drawable.color_14);
								break;
			case 14:		imgMid.setImageResource(R.drawable.color_15);
								break;
			case 15:		imgMid.setImageResource(R.drawable.color_16);
								break;
			case 16:		imgMid.setImageResource(R.drawable.color_17);
								break;
			case 17:		imgMid.setImageResource(R.drawable.color_18);
								break;
			case 18:		imgMid.setImageResource(R.drawable.color_19);
								break;
			case 19:		imgMid.setImageResource(R.drawable.color_20);
								break;
			case 20:		imgMid.setImageResource(R.drawable.color_21);
								break;
			case 21:		imgMid.setImageResource(R.drawable.color_22);
								break;
			case 22:		imgMid.setImageResource(R.drawable.color_23);
								break;
			case 23:		imgMid.setImageResource(R.drawable.color_24);
								break;
			case 24:		imgMid.setImageResource(R.drawable.color_25);
								break;
			case 25:		imgMid.setImageResource(R.drawable.color_26);
								break;
			case 26:		imgMid.setImageResource(R.drawable.color_27);
								break;
			case 27:		imgMid.setImageResource(R.drawable.color_28);
								break;
			case 28:		imgMid.setImageResource(R.drawable.color_29);
								break;
			case 29:		imgMid.setImageResource(R.drawable.color_30);
								break;
			case 30:  imgMid.setImageResource(R.drawable.pattern_01);	
								break;
			case 31:  imgMid.setImageResource(R.drawable.pattern_02);	
							break;
			case 32:  imgMid.setImageResource(R.drawable.pattern_03);	
							break;
			case 33:  imgMid.setImageResource(R.drawable.pattern_04);	
							break;
			case 34:  imgMid.setImageResource(R.drawable.pattern_05);	
							break;
			case 35:  imgMid.setImageResource(R.drawable.pattern_06);	
							break;
			case 36:  imgMid.setImageResource(R.drawable.pattern_07);	
							break;
			case 37:  imgMid.setImageResource(R.drawable.pattern_08);	
							break;
			case 38:  imgMid.setImageResource(R.drawable.pattern_09);	
							break;
			case 39:  imgMid.setImageResource(R.drawable.pattern_10);	
							break;
			case 40:  imgMid.setImageResource(R.drawable.pattern_11);	
							break;
			case 41:  imgMid.setImageResource(R.drawable.pattern_12);	
							break;
			case 42:  imgMid.setImageResource(R.drawable.pattern_13);	
							break;
			case 43:  imgMid.setImageResource(R.drawable.pattern_14);	
							break;
			case 44:  imgMid.setImageResource(R.drawable.pattern_15);	
							break;
			case 45:  imgMid.setImageResource(R.drawable.pattern_16);	
							break;
			case 46:  imgMid.setImageResource(R.drawable.pattern_17);	
							break;
			case 47:  imgMid.setImageResource(R.drawable.pattern_18);	
							break;
			case 48:  imgMid.setImageResource(R.drawable.pattern_19);	
							break;
			case 49:  imgMid.setImageResource(R.drawable.pattern_20);	
							break;
			case 50:  imgMid.setImageResource(R.drawable.pattern_21);	
							break;
			case 51:  imgMid.setImageResource(R.drawable.pattern_22);	
							break;
			case 52:  imgMid.setImageResource(R.drawable.pattern_23);	
							break;
			case 53:  imgMid.setImageResource(R.drawable.pattern_24);	
							break;
			case 54:  imgMid.setImageResource(R.drawable.pattern_25);	
							break;
			case 55:  imgMid.setImageResource(R.drawable.pattern_26);	
							break;
			case 56:  imgMid.setImageResource(R.drawable.pattern_27);	
							break;
			case 57:  imgMid.setImageResource(R.drawable.pattern_28);	
							break;
			case 58:  imgMid.setImageResource(R.drawable.s1);	
							break;
			case 59:  imgMid.setImageResource(R.drawable.s2);	
							break;
			case 60:  imgMid.setImageResource(R.drawable.s3);	
							break;
			case 61:  imgMid.setImageResource(R.drawable.s4);	
							break;
			case 62:  imgMid.setImageResource(R.drawable.s5);	
							break;
			case 63:  imgMid.setImageResource(R.drawable.s6);	
							break;
			case 64:  imgMid.setImageResource(R.drawable.s7);	
							break;
			case 65:  imgMid.setImageResource(R.drawable.s8);	
							break;
			case 66:  imgMid.setImageResource(R.drawable.s9);	
							break;
			case 67:  imgMid.setImageResource(R.drawable.s10);	
							break;
			case 68:  imgMid.setImageResource(R.drawable.s11);	
							break;
			case 69:  imgMid.setImageResource(R.drawable.s12);	
							break;
			case 70:  imgMid.setImageResource(R.drawable.s13);	
							break;
			case 71:  imgMid.setImageResource(R.drawable.s14);	
							break;
			case 72:  imgMid.setImageResource(R.drawable.s15);	
							break;
			case 73:  imgMid.setImageResource(R.drawable.s16);	
							break;
			case 74:  imgMid.setImageResource(R.drawable.s17);	
							break;
			case 75:  imgMid.setImageResource(R.drawable.s18);	
							break;
			case 76:  imgMid.setImageResource(R.drawable.s19);	
							break;
			case 77:  imgMid.setImageResource(R.drawable.s20);	
							break;
			case 78:  imgMid.setImageResource(R.drawable.s21);	
							break;
			case 79:  imgMid.setImageResource(R.drawable.s22);	
							break;
			case 80:  imgMid.setImageResource(R.drawable.s23);	
							break;
			case 81:  imgMid.setImageResource(R.drawable.s24);	
							break;
			case 82:  imgMid.setImageResource(R.drawable.s25);	
							break;
			case 83:  imgMid.setImageResource(R.drawable.s26);	
							break;
			case 84:  imgMid.setImageResource(R.drawable.s27);	
							break;
			case 85:  imgMid.setImageResource(R.drawable.s28);	
							break;
			case 86:  imgMid.setImageResource(R.drawable.s29);	
							break;
			case 87:  imgMid.setImageResource(R.drawable.s30);	
							break;
			case 88:  imgMid.setImageResource(R.drawable.s31);	
							break;
			case 89:  imgMid.setImageResource(R.drawable.s32);	
							break;
			case 90:  imgMid.setImageResource(R.drawable.s33);	
							break;
			case 91:  imgMid.setImageResource(R.drawable.s34);	
							break;
			case 92:  imgMid.setImageResource(R.drawable.s35);	
							break;
			case 93:  imgMid.setImageResource(R.drawable.s36);	
							break;
			case 94:  imgMid.setImageResource(R.drawable.s37);	
							break;
			case 95:  imgMid.setImageResource(R.drawable.s38);	
							break;
			case 96:  imgMid.setImageResource(R.drawable.s39);	
							break;
			case 97:  imgMid.setImageResource(R.drawable.s40);	
							break;
			case 98:  imgMid.setImageResource(R.drawable.s41);	
							break;
			case 99:  imgMid.setImageResource(R.drawable.s42);	
							break;
		}
		}
		
	/**
	 * Takes a View so it can serve as a click handler, and maps ids onto the same background set
	 * Mix uses. c1 to c15 give color_01 to color_15, p1 to p15 give color_16 to color_30, p16 to
	 * p43 give pattern_01 to pattern_28, and p44 to p73 give s1 to s30. Any other id leaves imgMid
	 * unchanged.
	 */
	public void ChoosePattern(View view) {
		switch(view.getId()){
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
				case R.id.p16:  imgMid.setImageResource(R.drawable.pattern_01);	
						break;
				case R.id.p17:  imgMid.setImageResource(R.drawable.pattern_02);	
				break;
				case R.id.p18:  imgMid.setImageResource(R.drawable.pattern_03);	
				break;
				case R.id.p19:  imgMid.setImageResource(R.drawable.pattern_04);	
				break;
				case R.id.p20:  imgMid.setImageResource(R.drawable.pattern_05);	
				break;
				case R.id.p21:  imgMid.setImageResource(R.drawable.pattern_06);	
				break;
				case R.id.p22:  imgMid.setImageResource(R.drawable.pattern_07);	
				break;
				case R.id.p23:  imgMid.setImageResource(R.drawable.pattern_08);	
				break;
				case R.id.p24:  imgMid.setImageResource(R.drawable.pattern_09);	
				break;
				case R.id.p25:  imgMid.setImageResource(R.drawable.pattern_10);	
				break;
				case R.id.p26:  imgMid.setImageResource(R.drawable.pattern_11);	
				break;
				case R.id.p27:  imgMid.setImageResource(R.drawable.pattern_12);	
				break;
				case R.id.p28:  imgMid.setImageResource(R.drawable.pattern_13);	
				break;
				case R.id.p29:  imgMid.setImageResource(R.drawable.pattern_14);	
				break;
				case R.id.p30:  imgMid.setImageResource(R.drawable.pattern_15);	
				break;
				case R.id.p31:  imgMid.setImageResource(R.drawable.pattern_16);	
				break;
				case R.id.p32:  imgMid.setImageResource(R.drawable.pattern_17);	
				break;
				case R.id.p33:  imgMid.setImageResource(R.drawable.pattern_18);	
				break;
				case R.id.p34:  imgMid.setImageResource(R.drawable.pattern_19);	
				break;
				case R.id.p35:  imgMid.setImageResource(R.drawable.pattern_20);	
				break;
				case R.id.p36:  imgMid.setImageResource(R.drawable.pattern_21);	
				break;
				case R.id.p37:  imgMid.setImageResource(R.drawable.pattern_22);	
				break;
				case R.id.p38:  imgMid.setImageResource(R.drawable.pattern_23);	
				break;
				case R.id.p39:  imgMid.setImageResource(R.drawable.pattern_24);	
				break;
				case R.id.p40:  imgMid.setImageResource(R.drawable.pattern_25);	
				break;
				case R.id.p41:  imgMid.setImageResource(R.drawable.pattern_26);	
				break;
				case R.id.p42:  imgMid.setImageResource(R.drawable.pattern_27);	
				break;
				case R.id.p43:  imgMid.setImageResource(R.drawable.pattern_28);	
				break;
				case R.id.p44:  imgMid.setImageResource(R.drawable.s1);	
				break;
				case R.id.p45:  imgMid.setImageResource(R.drawable.s2);	
				break;
				case R.id.p46:  imgMid.setImageResource(R.drawable.s3);	
				break;
				case R.id.p47:  imgMid.setImageResource(R.drawable.s4);	
				break;
				case R.id.p48:  imgMid.setImageResource(R.drawable.s5);	
				break;
				case R.id.p49:  imgMid.setImageResource(R.drawable.s6);	
				break;
				case R.id.p50:  imgMid.setImageResource(R.drawable.s7);	
				break;
				case R.id.p51:  imgMid.setImageResource(R.drawable.s8);	
				break;
				case R.id.p52:  imgMid.setImageResource(R.drawable.s9);	
				break;
				case R.id.p53:  imgMid.setImageResource(R.drawable.s10);	
				break;
				case R.id.p54:  imgMid.setImageResource(R.drawable.s11);	
				break;
				case R.id.p55:  imgMid.setImageResource(R.drawable.s12);	
				break;
				case R.id.p56:  imgMid.setImageResource(R.drawable.s13);	
				break;
				case R.id.p57:  imgMid.setImageResource(R.drawable.s14);	
				break;
				case R.id.p58:  imgMid.setImageResource(R.drawable.s15);	
				break;
				case R.id.p59:  imgMid.setImageResource(R.drawable.s16);	
				break;
				case R.id.p60:  imgMid.setImageResource(R.drawable.s17);	
				break;
				case R.id.p61:  imgMid.setImageResource(R.drawable.s18);	
				break;
				case R.id.p62:  imgMid.setImageResource(R.drawable.s19);	
				break;
				case R.id.p63:  imgMid.setImageResource(R.drawable.s20);	
				break;
				case R.id.p64:  imgMid.setImageResource(R.drawable.s21);	
				break;
				case R.id.p65:  imgMid.setImageResource(R.drawable.s22);	
				break;
				case R.id.p66:  imgMid.setImageResource(R.drawable.s23);	
				break;
				case R.id.p67:  imgMid.setImageResource(R.drawable.s24);	
				break;
				case R.id.p68:  imgMid.setImageResource(R.drawable.s25);	
				break;
				case R.id.p69:  imgMid.setImageResource(R.drawable.s26);	
				break;
				case R.id.p70:  imgMid.setImageResource(R.drawable.s27);	
				break;
				case R.id.p71:  imgMid.setImageResource(R.drawable.s28);	
				break;
				case R.id.p72:  imgMid.setImageResource(R.drawable.s29);	
				break;
				case R.id.p73:  imgMid.setImageResource(R.drawable.s30);	
				break;
		}
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.save:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			// A fresh scale1 Animation is loaded on every click and played on the frame that was
			// just enabled.
			Animation anim3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame3.startAnimation(anim3);
			break;
		case R.id.photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame1.startAnimation(anim);
			break;
		case R.id.add_photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			// selectedPhoto has to be set before the gallery opens, because the crop reply arrives
			// later in onActivityResult and is routed by this value alone.
			selectedPhoto = 1;
			// The aspect and output extras ride along on the pick request, but only the content
			// Uri of the reply is read; the crop shape is set separately in startCropImage.
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame2.startAnimation(anim2);
			break;
		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			selectedPhoto = 2;
			Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent1.putExtra("aspectX", 3);
			intent1.putExtra("aspectY", 4);
			intent1.putExtra("outputX", 1200);
			intent1.putExtra("outputY", 1800);
			startActivityForResult(intent1, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			selectedPhoto = 3;
			Intent intent3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent3.putExtra("aspectX", 3);
			intent3.putExtra("aspectY", 4);
			intent3.putExtra("outputX", 1200);
			intent3.putExtra("outputY", 1800);
			startActivityForResult(intent3, REQUEST_CODE_GALLERY);
			break;
		case R.id.share:		
			// Order matters here: the save-time overlay is set first, then lsave is drawn to a
			// bitmap immediately on the UI thread so the capture includes it. Only the file
			// writing is left to SaveThread. Passing false leads to the saved message and MenuSave
			// rather than the share chooser.
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh,false).execute();
			break;
		case R.id.txt_facebook:		
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			// This is the same capture as share, but true makes onPostExecute open the system
			// share chooser after a successful save.
			new SaveThread(bitshf,true).execute();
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
			// Cycles the overlay: from 22 the increment reaches 23 and wraps back to 1, which
			// keeps iText within 1 to 22.
			iText++;
			
			if(iText>22)
			iText = 1;
			Text(iText);
			break;
		default:
			break;
		}
	}	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled or failed reply returns here, before the switch and without calling super.
		if (resultCode != RESULT_OK) return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// Copies the picked content into mFileTemp so the crop activity gets a plain file
				// path. If data or its Uri is null, or opening or copying fails, the exception is
				// logged and cropping is not started.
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

			// This case goes straight to cropping, which reads from mFileTemp.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// The crop activity reports success through the image-path extra, but the bitmap is
			// decoded from mFileTemp, the same path handed over in startCropImage. A null path
			// returns early, again without calling super.
			String path = data.getStringExtra("image-path");
			if (path != null) {
				if (selectedPhoto == 1) {
					bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto1);
					// Removing the old view before adding the new one keeps exactly one child per
					// frame, which the getChildAt(0) calls in onClick rely on.
					frame1.removeAllViews();
					frame1.addView(v);	
				} else if (selectedPhoto == 2) {
					bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto2);
					frame2.removeAllViews();
					frame2.addView(v);
				} else if (selectedPhoto == 3) {
					bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto3);
					frame3.removeAllViews();
					frame3.addView(v);
				}
			} else {
				return;
			}
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	
	/**
	 * Launches the crop activity on mFileTemp with scale set to true and both aspect extras set to
	 * 0; its reply comes back under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies until read returns -1, writing only the bytes each read actually filled. When every
	 * read fills the buffer, 2500 bytes go out as 1024, 1024 and 452; an empty input writes
	 * nothing. The streams are left open for the caller to close.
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
	 * Writes bmp as a JPEG at quality 100 into the CreativeCollage folder at the root of external
	 * storage. It returns the file path, or an empty string if any step of the write throws, and
	 * SaveThread treats that empty string as failure. It runs from doInBackground, off the UI
	 * thread.
	 */
	public String savePhoto(Bitmap bmp){
		FileOutputStream out = null;
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(),"CreativeCollage");
		// mkdir returns false when the folder already exists, which is the usual case after the
		// first save; a folder that cannot be created shows up as an exception when the stream
		// opens, caught below.
		imageFileFolder.mkdir();
		final Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		String date =fromInt(c.get(Calendar.MONTH))
            +fromInt(c.get(Calendar.DATE))
            + fromInt(c.get(Calendar.YEAR))
            + fromInt(c.get(Calendar.HOUR_OF_DAY))
            + fromInt(c.get(Calendar.MINUTE))
            + fromInt(c.get(Calendar.SECOND));
		File imageFileName = new File(imageFileFolder, date.toString()+".jpg");
		String screenshotPath = "";
	    try {
	        out = new FileOutputStream(imageFileName);
	        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
	        out.flush();
	        out.close();
	        // The media scan starts only once the file is flushed and closed, and the path is
	        // returned only if no step threw.
	        scanPhoto(imageFileName.toString());
	        screenshotPath = imageFileName.toString();
	    } catch (Exception e) {  
	        e.printStackTrace();
	    }
	  
	    return screenshotPath;
	}
	/**
	 * Pads values below 10 with one leading zero: 7 becomes 07 and 12 stays 12. Larger values,
	 * such as a four-digit year, pass through unchanged.
	 */
	public String fromInt(int val){
	 return val < 10 ? "0" + val : String.valueOf(val);
	 }
	/**
	 * Registers the saved file with the media scanner. connect returns at once; scanning starts in
	 * onMediaScannerConnected, and onScanCompleted closes the connection. Both callbacks read the
	 * field msConn, so it has to be assigned before connect is called, as it is here.
	 */
	public void scanPhoto(final String imageFileName)
	{
		msConn = new MediaScannerConnection(TwoPhotos_02.this, new MediaScannerConnection.MediaScannerConnectionClient() 
		{
		           public void onMediaScannerConnected() 
		           {
		        	   msConn.scanFile(imageFileName, null);
		   			Log.i("msClient obj  in Photo Utility", "connection established");
		           }
		           public void onScanCompleted(String path, Uri uri) 
		           {
		        	   msConn.disconnect();
		        	   Log.i("msClient obj in Photo Utility","scan completed");
		           }
		       });
		msConn.connect();
	}
	
	/**
	 * Renders a view into a new ARGB_8888 bitmap of its current size at four bytes per pixel, so a
	 * 1080 by 1080 collage takes 4,665,600 bytes. The view must already be laid out, because a
	 * width or height of 0 makes createBitmap throw. The background is painted first if there is
	 * one, otherwise the canvas is filled with transparent. view.draw then paints the view and its
	 * children on top.
	 */
	public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view
                .getHeight(), Bitmap.Config.ARGB_8888);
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
	 * The constructor runs on the calling thread and shows the progress dialog immediately,
	 * storing it in the activity field savingProcessing. doInBackground writes the file through
	 * savePhoto and keeps the returned path. onPostExecute, back on the UI thread, dismisses the
	 * dialog, restores the overlay and acts on the result.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void>{

		Bitmap bitmap;
		/**
		 * true sends a successful save to the share chooser; false sends it to the saved message
		 * and MenuSave.
		 */
		private boolean share;
		/**
		 * Starts empty, so it reads as a failed save unless savePhoto returns a path.
		 */
		private String linkSave = "";
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(TwoPhotos_02.this);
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
	        // Switches the overlay back from the save-time variant that Text2Save set before the
	        // capture.
	        Text(iText);
	        // The share chooser opens only when sharing was asked for and a path came back. An
	        // empty path shows a failure message; every other case goes to the saved message and
	        // MenuSave.
	        if(!linkSave.equals("")&&share){
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,shareBody);
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}else if(linkSave.equals("")){
				Toast.makeText(TwoPhotos_02.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(TwoPhotos_02.this, "Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getApplicationContext(), MenuSave.class);
				startActivity(intent);
			}
		}
		
	}

}
