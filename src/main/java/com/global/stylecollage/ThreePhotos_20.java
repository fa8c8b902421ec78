/*
 * Builds a square three-photo collage on screen and writes it out as a JPEG for saving or sharing.
 * onCreate stacks a background image, three CustomLayout frames, each made from a point list and
 * holding one SandboxView, and a text overlay, all inside lsave. Adding a photo runs a gallery
 * pick, a copy into mFileTemp and a crop, then decodes the result into the frame chosen by
 * isPhoto1. The background and overlay change through Mix, ChoosePattern and the text cycle driven
 * by iText. Saving swaps in the overlay's save variant, renders lsave to a bitmap and writes it on
 * a SaveThread, then restores the overlay and opens MenuSave or a share chooser.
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
 * Serves as the click listener for each view given setOnClickListener(this) in onCreate, so one
 * onClick switch on view ids routes all taps. The fields assigned in onCreate must exist before
 * any click arrives.
 */
public class ThreePhotos_20 extends Activity implements View.OnClickListener {

	private TextView addPhoto1;
	private TextView addPhoto2;
	private TextView addPhoto3;
	private ImageView imgMid;
	private TextView save;

	private TextView share;
	private TextView facebook;
	private TextView picOne;
	private TextView picTwo;
	/**
	 * Index of the current text overlay, kept in 1..22. Text shows it, Text2Save shows its save
	 * variant, and the txt_text tap advances it with wrap-around.
	 */
	private int iText=1;
	private TextView txtMix;
	private RelativeLayout layoutStyle;
	
	private TextView txtCloseStyle,txtShowStyle,txtText;
	
	/**
     * The FrameLayout that will be containing our CustomView
     */
    private FrameLayout f1,f2,f3;
    
    /**
     * The View that will be contained into the FrameLayout and that
     * will be affected by events.
     */
    private View vPhoto1,vPhoto2, vPhoto3;
    
    /**
     * The Bitmap to use as our drawable
     */
    private Bitmap bPhoto1,bPhoto2;
    /**
     * Bitmap for the third frame. It starts from the same demo resource as bPhoto1 and is replaced
     * when a cropped photo is decoded for slot 3.
     */
    private Bitmap bPhoto3;
    /**
     * The List of Point that will be used by the CustomView
     */
    private List<Point> l,l2;   
    /**
     * Points for the third frame, built in onCreate from the collage size in the same way as l and
     * l2.
     */
    private List<Point> l3;   

	private ImageView imgFrame;
	
	/**
	 * A single scratch file name. mFileTemp reuses it for every pick and crop, so each new photo
	 * overwrites the previous one before it is decoded.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Request codes passed to startActivityForResult. onActivityResult switches on them, so the
	 * three values must stay distinct.
	 */
	public static final int REQUEST_CODE_TAKE_PICTURE = 2;
	public static final int REQUEST_CODE_CROP_IMAGE = 3;
	public static final int REQUEST_CODE_GALLERY = 1;

	/**
	 * Frame slot (1, 2 or 3) that the next cropped photo goes into. The add-photo taps set it and
	 * the crop result reads it; any other value leaves every frame untouched.
	 */
	private int isPhoto1 = 1;

	
	/**
	 * Scratch image shared by the gallery copy, the crop activity and the final decode. Its
	 * location is chosen once in onCreate.
	 */
	private File mFileTemp;
	private FrameLayout lsave;
	/**
	 * height and width are screen pixels. heights and widths are the collage size derived from
	 * width, and iStroke is widths divided by 38.
	 */
	private int height, width,heights,widths,iStroke;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every id looked up below must exist in style_three11. findViewById returns null for a
		// missing id, and the next setOnClickListener or setTypeface call would then throw a
		// NullPointerException.
		setContentView(R.layout.style_three11);
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);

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

		txtMix = (TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);

		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);

		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		txtText=(TextView) findViewById(R.id.txt_text);
		
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);
		txtText.setOnClickListener(this);
		
		// Screen size in pixels from the default display; only width feeds the collage size.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		// The cast to LinearLayout.LayoutParams requires lsave's parent to be a LinearLayout;
		// otherwise a ClassCastException is thrown here.
		ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) lsave.getLayoutParams();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
		// Both sides equal the screen width, so the collage is square. On a 1080-pixel-wide
		// screen, heights and widths are both 1080, and iStroke is 1080/38 = 28 after integer
		// division.
		heights = width*12/12;
		widths = width*5/5;
		iStroke = widths/38;
		// The params object is edited in place before the first layout pass, so lsave is measured
		// at this size without a setLayoutParams call.
		params.width = widths;
		params.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		// Create a temporary file to store the cropped image
		String state = Environment.getExternalStorageState();
		// External storage is used only when its state is MEDIA_MOUNTED; otherwise the app's
		// internal files directory holds the scratch file.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Loaded from assets/font.ttf. createFromAsset throws when the asset is missing, which
		// would abort onCreate at this point.
		Typeface font = Typeface.createFromAsset(this.getAssets(), "font.ttf");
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
		
		// Each point is a fraction of the collage size, truncated to int. For a 1080 square, (0.3,
		// 0.62) gives (324, 669) because 1080*0.62 = 669.6. The list ends by repeating its first
		// two points.
		l = new ArrayList<Point>();
	     
	     l.add(new Point((int)(widths*0.02f),(int)(heights*0.02f)));
	     l.add(new Point((int)(widths*0.5f),(int)(heights*0.02f)));
	     l.add(new Point((int)(widths*0.3f),(int)(heights*0.62f)));
	     l.add(new Point((int)(widths*0.02f),(int)(heights*0.52f)));
	     l.add(new Point((int)(widths*0.02f),(int)(heights*0.02f)));
	     l.add(new Point((int)(widths*0.5f),(int)(heights*0.02f)));
	     
	     bPhoto1 =  BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
	     
	    // The first frame shows a demo bitmap until the user picks a photo for slot 1.
	    vPhoto1 = new SandboxView(ThreePhotos_20.this,bPhoto1);

	    // CustomLayout receives the point list plus -1 and 0; the same pair is passed for all
	    // three frames.
	    f1 = new CustomLayout(ThreePhotos_20.this,l,-1,0);
       
        f1.addView(vPhoto1);
        
        l2 = new ArrayList<Point>();
	     
	     // The second frame's points lie between 0.318 and 0.968 of the width. Like l, the list
	     // ends by repeating its first two points.
	     l2.add(new Point((int)(widths*0.52f),(int)(heights*0.02f)));
	     l2.add(new Point((int)(widths*0.968f),(int)(heights*0.02f)));
	     l2.add(new Point((int)(widths*0.48f),(int)(heights*0.684f)));
	     l2.add(new Point((int)(widths*0.318f),(int)(heights*0.627f)));
	     l2.add(new Point((int)(widths*0.52f),(int)(heights*0.02f)));
	     l2.add(new Point((int)(widths*0.968f),(int)(heights*0.02f)));
	     

	     bPhoto2 =  BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
	     
	    vPhoto2 = new SandboxView(ThreePhotos_20.this,bPhoto2);

	    f2 = new CustomLayout(ThreePhotos_20.this,l2,-1,0);
       
        f2.addView(vPhoto2);
        
        l3 = new ArrayList<Point>();
	     
	     // Three distinct points, two of them at 0.98 of the width, then the first two again.
	     // widths*0.98 is a double product that the int cast still truncates: for 1080, the first
	     // point is (1058, 38), from 1058.4 and 38.88.
	     l3.add(new Point((int)(widths*0.98),(int)(0.036f*heights)));
	     l3.add(new Point((int)(widths*0.98),(int)(0.867f*heights)));
	     l3.add(new Point((int)(widths*0.5),(int)(0.69f*heights)));
	     
	     l3.add(new Point((int)(widths*0.98),(int)(0.036f*heights)));
	     l3.add(new Point((int)(widths*0.98),(int)(0.867f*heights)));
	     
	     // The third frame reuses demo_one, decoded again into its own Bitmap.
	     bPhoto3 =  BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
	     
	    vPhoto3 = new SandboxView(ThreePhotos_20.this,bPhoto3);

	    f3 = new CustomLayout(ThreePhotos_20.this,l3,-1,0);
       
        f3.addView(vPhoto3);

		// Default background and text overlay; text1 matches the starting iText value of 1.
		imgMid.setImageResource(R.drawable.color_12);
		imgFrame.setImageResource(R.drawable.text1);

		// removeAllViews clears whatever the layout placed in lsave, so the adds below set the
		// stacking alone. A FrameLayout draws later children on top, giving this order from the
		// bottom: background, second frame, first frame, third frame, then the text overlay above
		// them all.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
		lsave.addView(imgFrame);
	}
	/**
	 * Shows the save variant of overlay index on imgFrame. It is called just before lsave is
	 * captured, so the rendered image carries that variant. Indexes outside 1..22 leave the image
	 * as it is.
	 */
	public void Text2Save(int index){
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
		default:
			break;
		}
	}
	/**
	 * Shows the on-screen overlay for index 1..22. The txt_text tap calls it, and so does
	 * SaveThread after a save, to undo Text2Save. Any other index changes nothing.
	 */
	public void Text(int index){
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
		default:
			break;
		}
	}
	/**
	 * Picks a random background. Math.random() lies in [0, 1), so iF is an integer from 0 to
	 * iFrame - 1. With Mix(99, 47), a draw of 0.5 gives (int)49.5 = 49, which selects pattern_20.
	 * iB is drawn the same way from iBkg and is only logged.
	 */
	public void Mix(int iFrame,int iBkg){
		int iF = (int)(Math.random()*iFrame);
		int iB = (int)(Math.random()*iBkg);

		Log.d("MIX", iF + " " + iB);
		// Indexes run through three groups in order: 0-29 map to color_01..color_30, 30-57 to
		// pattern_01..pattern_28, and 58-99 to s1..s42. Any other value leaves imgMid unchanged.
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
	 * Sets the background from a tapped swatch, matching on the view's id rather than its
	 * position. c1..c15 give color_01..color_15, p1..p15 give color_16..color_30, p16..p43 give
	 * pattern_01..pattern_28, and p44..p73 give s1..s30. An id not listed does nothing.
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
	 * Routes every tap by view id. The frame cases leave exactly one frame's child enabled. They
	 * rely on each frame holding a single child at index 0, which both onCreate and
	 * onActivityResult ensure.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.share:
			
			// The save-variant overlay is set first, and the capture runs right after on the UI
			// thread, so the bitmap includes it. SaveThread restores the normal overlay when it
			// finishes.
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh,false).execute();
			break;
		case R.id.txt_facebook:
			
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			// Same as share, except SaveThread gets true, which sends the file to the share
			// chooser instead of MenuSave.
			new SaveThread(bitshf,true).execute();
			break;
		case R.id.save:
			// The save id selects the third frame: it enables only f3's child and plays scale1 on
			// f3 as feedback.
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			
			f3.getChildAt(0).setEnabled(true);
			Animation aani = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(aani);
			break;
		case R.id.photo_1:		
			f1.getChildAt(0).setEnabled(true);
			
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			
			Animation ani = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(ani);
			break;
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// Records slot 1 so the later crop result lands in f1; the enable calls above have
			// already made f1 the active frame.
			isPhoto1 = 1;
			Intent pickIntent2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// The aspect and output extras travel with the pick request; the crop itself is
			// configured separately in startCropImage.
			pickIntent2.putExtra("aspectX", 3);
			pickIntent2.putExtra("aspectY", 4);
			pickIntent2.putExtra("outputX", 1200);
			pickIntent2.putExtra("outputY", 1800);

			startActivityForResult(pickIntent2, REQUEST_CODE_GALLERY);
			break;

		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			
			Animation anif2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(anif2);
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			
		
			// Slot 2 routes the later crop result to f2.
			isPhoto1 = 2;
			Intent pickIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent.putExtra("aspectX", 3);
			pickIntent.putExtra("aspectY", 4);
			pickIntent.putExtra("outputX", 1200);
			pickIntent.putExtra("outputY", 1800);

			startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);
			break;

		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			
			// Slot 3 routes the later crop result to f3.
			isPhoto1 = 3;
			Intent pickIntent3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent3.putExtra("aspectX", 3);
			pickIntent3.putExtra("aspectY", 4);
			pickIntent3.putExtra("outputX", 1200);
			pickIntent3.putExtra("outputY", 1800);

			startActivityForResult(pickIntent3, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_mix_style_three:
			// With 99 as the first argument, Mix draws the background index from 0 to 98.
			Mix(99,47);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(RelativeLayout.VISIBLE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(RelativeLayout.GONE);
			break;
		// txt_frame also hides the style panel, the same as txt_close_pattern.
		case R.id.txt_frame:
			layoutStyle.setVisibility(RelativeLayout.GONE);
			break;
		case R.id.txt_text:
			// Advances the overlay and wraps after 22: 21 becomes 22, while 22 becomes 23 and is
			// reset to 1.
			iText++;
			if(iText > 22) iText = 1;
			Text(iText);
			break;

		default:
			break;
		}
	}
	
	
	
	/**
	 * Runs the pick-then-crop chain. A non-OK result, such as a cancelled pick, returns at once
	 * without reaching super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// The picked content URI is copied byte for byte into mFileTemp, so the crop
				// activity gets a plain file path. Any failure, including a null data intent, is
				// caught and logged, and cropping is then not started.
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

			// This branch skips the copy and crops mFileTemp as it stands.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// A null image-path extra ends handling without touching any frame and without calling
			// super.
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}
			// The path only gates this step; the bitmap is decoded from mFileTemp. Each branch
			// empties its frame before adding the new view, so the frame keeps exactly one child,
			// which the getChildAt(0) calls in onClick depend on.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				  
			     View v = new SandboxView(ThreePhotos_20.this.getBaseContext(),bPhoto1);

			     
			    f1.removeAllViews();
		        f1.addView(v);
		        

			} else if(isPhoto1 == 2){
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
			     View v = new SandboxView(ThreePhotos_20.this.getBaseContext(),bPhoto2);
			     
			    f2.removeAllViews();
		        f2.addView(v);
			}else if(isPhoto1 == 3){
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
			     View v = new SandboxView(ThreePhotos_20.this.getBaseContext(),bPhoto3);
			     
			    f3.removeAllViews();
		        f3.addView(v);
			}

			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Opens CropImage on the scratch file and expects its result under REQUEST_CODE_CROP_IMAGE,
	 * whose branch then decodes mFileTemp.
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
	 * Copies until read returns -1, writing only the bytes each read delivered: a 2500-byte input
	 * goes out as 1024, 1024 and 452 bytes. Neither stream is closed here; the caller closes both.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {

			output.write(buffer, 0, bytesRead);

		}
	}
	/**
	 * Progress dialog for the running save. The SaveThread constructor creates and shows it, and
	 * onPostExecute dismisses it.
	 */
	ProgressDialog savingProcessing;
	
	/**
	 * Writes a captured collage bitmap on a background thread, then reports the outcome on the UI
	 * thread. It must be constructed on the UI thread, because its constructor shows a dialog.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void>{

		/**
		 * Saved file path, or an empty string when savePhoto failed. doInBackground writes it and
		 * onPostExecute reads it; AsyncTask runs them in that order.
		 */
		private String linkSave = "";
		/**
		 * true sends the file to a share chooser; false opens MenuSave.
		 */
		private boolean share;
		Bitmap bitmap;
		public SaveThread(Bitmap bitmap, boolean share) {
			
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(ThreePhotos_20.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}
		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread, so only file work happens here; the bitmap was already drawn
			// in onClick.
			linkSave = savePhoto(bitmap);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			savingProcessing.dismiss();
			
			// Puts back the normal overlay that Text2Save replaced for the capture, whatever the
			// outcome of the save.
			Text(iText);
			
			// savePhoto returns "" on any failure, in which case the user is told the save
			// failed. Sharing only happens with a real path and share set to true.
			if(linkSave.equals("")) {
				
				Toast.makeText(ThreePhotos_20.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
				
			} else if(share == false) {
				
				Toast.makeText(ThreePhotos_20.this, "Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG).show();
				// After a plain save, the next screen is MenuSave.
				Intent intent = new Intent(getApplicationContext(), MenuSave.class);
				startActivity(intent);
				
			} else {
				
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
				  
			}
		}
		
	}
	

	
	/**
	 * Writes bmp as a JPEG at quality 100 into the CreativeCollage folder on external storage and
	 * returns its path, or an empty string if opening, compressing or closing throws. mkdir
	 * returns false when the folder already exists; its result is not checked.
	 */
	public String savePhoto(Bitmap bmp){
		
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");
		imageFileFolder.mkdir();
		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		String date = "" + fromInt(c.get(Calendar.MONTH))
		           + fromInt(c.get(Calendar.DAY_OF_MONTH))
		           + fromInt(c.get(Calendar.YEAR))
		           + fromInt(c.get(Calendar.HOUR_OF_DAY))
		           + fromInt(c.get(Calendar.MINUTE))
		           + fromInt(c.get(Calendar.SECOND));
		// Worked example: fromInt(3) gives 03 and fromInt(12) gives 12, so month, day, hour,
		// minute and second take two characters each, while the year keeps its four.
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		FileOutputStream out;
		String outPath = "";
		try {
			out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The path is recorded only after the file is closed and the media scan has been
			// requested, so a non-empty result means the write finished.
			scanPhoto(imageFileName.toString());
			outPath = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return outPath;
	}
	
	/**
	 * Pads 0..9 with a leading zero, so 7 becomes 07. Values of 10 and above, such as 45 or a
	 * four-digit year, pass through unchanged.
	 */
	public String fromInt(int val) {
		
	    return val < 10 ? "0" + val : String.valueOf(val);
	    
	}
	
	/**
	 * Connection for the most recent scan; the scanner callbacks read it through this field.
	 */
	MediaScannerConnection msConn;
 	
    /**
     * Asks the media scanner to index the saved file so it shows up in galleries. connect() is
     * asynchronous: the scan starts in onMediaScannerConnected, and the connection is closed in
     * onScanCompleted. msConn is assigned before connect(), so the callbacks see it.
     */
    public void scanPhoto(final String imageFileName)
    {
        msConn = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient()
        {
            public void onMediaScannerConnected()
            {
                // A null MIME type lets the scanner infer the type from the file extension, here
                // .jpg.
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
     * Renders view into a new ARGB_8888 bitmap of its current size, at 4 bytes per pixel, so a
     * 1080 by 1080 collage takes 4,665,600 bytes. The view must already be laid out, since
     * createBitmap rejects a zero width or height with IllegalArgumentException.
     */
    public static Bitmap getBitmapFromView(View view) {
    	
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		// The background is painted first, so view.draw layers the children over it. Without a
		// background, drawing TRANSPARENT leaves the new bitmap's clear pixels as they are.
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null) 
			bgDrawable.draw(canvas);
		else
		    canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	    
    }
}
