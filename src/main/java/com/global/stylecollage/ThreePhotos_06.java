/*
 * Builds a three-photo collage on one screen and saves it as a JPEG. onCreate makes a square
 * FrameLayout and stacks a background image, three CustomLayout holders (each wrapping a
 * SandboxView built from a bitmap) and a text overlay image inside it. Photo replacement runs in a
 * fixed order: an add button records the target slot in isPhoto1, onActivityResult copies the
 * gallery result into mFileTemp, startCropImage sends that file to CropImage, and the crop result
 * is decoded back from mFileTemp into the recorded slot. Saving first swaps the overlay to its
 * save variant, renders the container with getBitmapFromView, and hands the bitmap to SaveThread.
 * SaveThread writes the file off the UI thread, then restores the overlay and either shares the
 * file or opens MenuSave.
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

public class ThreePhotos_06 extends Activity implements View.OnClickListener {
	/**
	 * imgMid ends up as the bottom layer (background) and imgFrame as the top layer (text
	 * overlay). The add order at the end of onCreate decides this.
	 */
	private ImageView imgFrame,imgMid;
	private TextView save,addPhoto1;
	private TextView addPhoto2,txtText,txtMix,txtCloseStyle,txtShowStyle;
	private TextView picOne, picTwo,share,facebook;
	private RelativeLayout layoutStyle;
	/**
	 * The container that is rendered to a bitmap on save. onCreate casts its layout params to
	 * LinearLayout.LayoutParams, so its parent in the layout must be a LinearLayout or onCreate
	 * throws ClassCastException.
	 */
	private FrameLayout lsave;
	private View vPhoto1, vPhoto2,vPhoto3;
	
	/**
	 * Point lists for slots 1, 2 and 3, each passed to its CustomLayout. Each list has six points,
	 * and the last two repeat the first two.
	 */
	private List<Point> l,l2,l3;
	
	/**
	 * Holders for the three photo slots. onClick reads getChildAt(0) on each, which relies on each
	 * holder always having exactly one child: onCreate adds one, and onActivityResult removes all
	 * children before adding the replacement.
	 */
	private FrameLayout f1, f2, f3;

	/**
	 * width and height are screen pixels. widths and heights are the container size, and both
	 * equal the screen width, so the collage is square. iStroke is widths/38; for example, 1080
	 * gives 28.
	 */
	private int width, height,widths,heights,iStroke;
	/**
	 * One temp file shared by the gallery copy, the cropper input and the final decode. Each new
	 * pick overwrites it, so only one photo can be in flight at a time.
	 */
	private File mFileTemp;
	private int isPhoto1 = 1,iText=1;// slot (1-3) that receives the next picked photo
	private Bitmap bPhoto1,bPhoto2,bPhoto3;
	private TextView addPhoto3;
	/**
	 * Request codes that tell onActivityResult which step of the pick-and-crop chain has returned.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * Kept in a field so the anonymous scanner client in scanPhoto can call scanFile and
	 * disconnect on the same connection.
	 */
	MediaScannerConnection msConn;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Created and shown by each SaveThread constructor and dismissed in its onPostExecute.
	 */
	ProgressDialog savingProcessing;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before any findViewById call below, or every lookup returns
		// null.
		setContentView(R.layout.style_three11);

		lsave=(FrameLayout)findViewById(R.id.layout_root);
		imgFrame=(ImageView)findViewById(R.id.img_fr);
		imgMid=(ImageView)findViewById(R.id.imgFrame);
		
		save = (TextView) findViewById(R.id.save);
		save.setOnClickListener(this);
		
		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);

		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		
		addPhoto3=(TextView)findViewById(R.id.txt_add_photo3);
		addPhoto3.setOnClickListener(this);
		
		facebook=(TextView)findViewById(R.id.txt_facebook);
		facebook.setOnClickListener(this);
		
		txtMix=(TextView)findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);
		
		layoutStyle=(RelativeLayout)findViewById(R.id.layout_style);
		txtCloseStyle=(TextView)findViewById(R.id.txt_close_pattern);
		txtShowStyle=(TextView)findViewById(R.id.txt_style);
		txtText=(TextView)findViewById(R.id.txt_text);
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);
		txtText.setOnClickListener(this);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		this.height = displaymetrics.heightPixels;
		this.width = displaymetrics.widthPixels;
		
		// The params object is edited in place before the first layout pass, so no setLayoutParams
		// call follows. Both heights (width*12/12) and widths (width*5/5) come out equal to width;
		// for example, a 1080-pixel screen gives a 1080 by 1080 container.
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		this.heights=width*12/12;
	
		this.widths= width*5/5;
		this.iStroke=widths/38;
		castLayoutParamsTitle.width = widths ;
		castLayoutParamsTitle.height = heights;
		
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		
		share=(TextView)findViewById(R.id.share);
		share.setOnClickListener(this);
		
		// Uses the external storage root when it is mounted and falls back to the app's private
		// files directory otherwise. The cropper and the decoder later read whichever path is
		// chosen here.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Loads a font from the assets folder and applies it to every button label.
		// createFromAsset fails if the asset is missing.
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
        

    	// Slot 1 outline in container pixels. With a 1000-pixel square, the points are (200,20),
    	// (690,20), (510,490) and (20,490), followed by the first two points again.
    	l=new ArrayList<Point>();
        l.add(new Point((int)(widths*0.2f),(int)(heights*0.02f)));
    	l.add(new Point((int)(widths*0.69f),(int)(heights*0.02f)));
    	l.add(new Point((int)(widths*0.51f),(int)(heights*0.49f)));
    	l.add(new Point((int)(widths*0.02f),(int)(heights*0.49f)));
    	
        l.add(new Point((int)(widths*0.2f),(int)(heights*0.02f)));
    	l.add(new Point((int)(widths*0.69f),(int)(heights*0.02f)));
    	
    	
    	
    	// Each slot starts with a bundled demo bitmap until the user picks a photo.
    	bPhoto1=BitmapFactory.decodeResource (getResources(), R.drawable.demo_one);
        vPhoto1=new SandboxView(this, bPhoto1);
         
        
        
        f1=new CustomLayout(this,l,-1,0);
        
        f1.addView(vPhoto1);
        
        
        // Slot 2 outline. With 1000 pixels, the points are (710,20), (980,20), (980,490) and
        // (530,490), followed by the first two points again.
        l2=new ArrayList<Point>();
    	l2.add(new Point((int)(widths*0.71f),(int)(heights*0.02f)));
        l2.add(new Point((int)(widths*0.98f),(int)(heights*0.02f)));
        l2.add(new Point((int)(widths*0.98f),(int)(heights*0.49f)));
        l2.add(new Point((int)(widths*0.53f),(int)(heights*0.49f)));
        l2.add(new Point((int)(widths*0.71f),(int)(heights*0.02f)));
        l2.add(new Point((int)(widths*0.98f),(int)(heights*0.02f)));
        bPhoto2=BitmapFactory.decodeResource (getResources(), R.drawable.demo_two);
        vPhoto2=new SandboxView(this, bPhoto2);
        
        f2=new CustomLayout(this,l2,-1,0);

        
        f2.addView(vPhoto2);
      
        
        // Slot 3 outline, in the lower half. With 1000 pixels, the points are (530,510),
        // (980,510), (980,980) and (710,980), followed by the first two points again.
        l3=new ArrayList<Point>();
    	l3.add(new Point((int)(widths*0.53),(int)(0.51f*heights)));
        l3.add(new Point((int)(widths*0.98),(int)(0.51f*heights)));
        l3.add(new Point((int)(widths*0.98),(int)(0.98f*heights)));
        l3.add(new Point((int)(widths*0.71),(int)(0.98f*heights)));
        l3.add(new Point((int)(widths*0.53),(int)(0.51f*heights)));
        l3.add(new Point((int)(widths*0.98),(int)(0.51f*heights)));
        // Slot 3 uses the same demo drawable as slot 1.
        bPhoto3=BitmapFactory.decodeResource (getResources(), R.drawable.demo_one);
        vPhoto3=new SandboxView(this, bPhoto3);
        
        f3=new CustomLayout(this,l3,-1,0);

        
        f3.addView(vPhoto3);
      
        // The starting overlay text1 matches the initial iText of 1, so the first txt_text tap
        // moves to text2.
        imgMid.setImageResource(R.drawable.s40);
        imgFrame.setImageResource(R.drawable.text1);
        
        // If imgMid and imgFrame come from lsave in the inflated layout, clearing it first keeps
        // addView from rejecting them for already having a parent. The order of the adds below
        // sets the stacking: background, slot 2, slot 1, slot 3, then the overlay on top.
        lsave.removeAllViews();
        lsave.addView(imgMid);
        
        lsave.addView(f2);
        lsave.addView(f1);
        
        lsave.addView(f3);
        lsave.addView(imgFrame);
	}
	
	/**
	 * Sets the save variant of overlay number iText (1 to 22) just before a snapshot is taken.
	 * Case 22 sets the same drawable that Text uses. A value outside 1 to 22 leaves the current
	 * overlay in place.
	 */
	public void Text2Save(int iText) {
		switch (iText){
		case 1: imgFrame.setImageResource(R.drawable.text1s);	break;
		case 2: imgFrame.setImageResource(R.drawable.text2s); 	break;
		case 3: imgFrame.setImageResource(R.drawable.text3s);	break;
		case 4: imgFrame.setImageResource(R.drawable.text4s); 	break;
		case 5: imgFrame.setImageResource(R.drawable.text5s); 	break;
		case 6: imgFrame.setImageResource(R.drawable.text6s); 	break;
		case 7: imgFrame.setImageResource(R.drawable.text7s); 	break;
		case 8: imgFrame.setImageResource(R.drawable.text8s);	break;
		case 9: imgFrame.setImageResource(R.drawable.text9s); 	break;
		case 10: imgFrame.setImageResource(R.drawable.text10s); 	break;
		case 11: imgFrame.setImageResource(R.drawable.text11s); 	break;
		case 12: imgFrame.setImageResource(R.drawable.text12s);	break;             
		case 13: imgFrame.setImageResource(R.drawable.text13s); 	break;
		case 14: imgFrame.setImageResource(R.drawable.text14s); 	break;
		case 15: imgFrame.setImageResource(R.drawable.text15s); 	break;
		case 16: imgFrame.setImageResource(R.drawable.text16s);	break;        
		case 17: imgFrame.setImageResource(R.drawable.text17s);	break;
		case 18: imgFrame.setImageResource(R.drawable.text18s);	break;
		case 19: imgFrame.setImageResource(R.drawable.text19s);	break;
		case 20: imgFrame.setImageResource(R.drawable.text20s);	break;
		case 21: imgFrame.setImageResource(R.drawable.text21s);	break;
		case 22: imgFrame.setImageResource(R.drawable.text22);		break;
	}
}

/**
 * Sets the on-screen overlay for iText. The txt_text cycle calls it, and SaveThread calls it after
 * a save to undo Text2Save.
 */
public void Text(int iText) {
	switch (iText){
		case 1: imgFrame.setImageResource(R.drawable.text1);	break;
		case 2: imgFrame.setImageResource(R.drawable.text2);	break;
		case 3: imgFrame.setImageResource(R.drawable.text3);	break;
		case 4: imgFrame.setImageResource(R.drawable.text4);		break;
		case 5: imgFrame.setImageResource(R.drawable.text5);		break;
		case 6: imgFrame.setImageResource(R.drawable.text6);		break;
		case 7: imgFrame.setImageResource(R.drawable.text7);		break;
		case 8: imgFrame.setImageResource(R.drawable.text8);		break;
		case 9: imgFrame.setImageResource(R.drawable.text9);		break;
		case 10: imgFrame.setImageResource(R.drawable.text10);		break;
		case 11: imgFrame.setImageResource(R.drawable.text11);		break;
		case 12: imgFrame.setImageResource(R.drawable.text12);		break;
		case 13: imgFrame.setImageResource(R.drawable.text13);		break;
		case 14: imgFrame.setImageResource(R.drawable.text14);		break;
		case 15: imgFrame.setImageResource(R.drawable.text15);		break;
		case 16: imgFrame.setImageResource(R.drawable.text16);		break;
		case 17: imgFrame.setImageResource(R.drawable.text17);		break;
		case 18: imgFrame.setImageResource(R.drawable.text18);		break;
		case 19: imgFrame.setImageResource(R.drawable.text19);		break;
		case 20: imgFrame.setImageResource(R.drawable.text20);		break;
		case 21: imgFrame.setImageResource(R.drawable.text21);		break;
		case 22: imgFrame.setImageResource(R.drawable.text22);		break;
	}
}

/**
 * Sets a random background. iF is the floor of a random value in [0,1) times iFrame, so with
 * iFrame 99 it falls in 0 to 98; for example, 0.5 gives 49, which is pattern_20. Indexes 0 to 29
 * are solid colors, 30 to 57 are patterns and 58 upward are the s images.
 */
public void Mix(int iFrame,int iBkg) {
	int iF=(int) (Math.random()*iFrame);
	int iB=(int) (Math.random()*iBkg);
	Log.d("MIX",iF+" "+iB);
	switch (iF){
		case 0: 	imgMid.setImageResource(R.drawable.color_01);break;	
		case 1: 	imgMid.setImageResource(R.drawable.color_02);break;	
		case 2: 	imgMid.setImageResource(R.drawable.color_03);break;	
		case 3: 	imgMid.setImageResource(R.drawable.color_04);break;	
		case 4: 	imgMid.setImageResource(R.drawable.color_05);break;	
		case 5: 	imgMid.setImageResource(R.drawable.color_06);break;	
		case 6: 	imgMid.setImageResource(R.drawable.color_07);break;	
		case 7: 	imgMid.setImageResource(R.drawable.color_08);break;	
		case 8: 	imgMid.setImageResource(R.drawable.color_09);break;	
		case 9: 	imgMid.setImageResource(R.drawable.color_10);break;	
		case 10: 	imgMid.setImageResource(R.drawable.color_11);break;	
		case 11: 	imgMid.setImageResource(R.drawable.color_12);break;	
		case 12: 	imgMid.setImageResource(R.drawable.color_13);break;	
		case 13: 	imgMid.setImageResource(R.drawable.color_14);break;	
		case 14: 	imgMid.setImageResource(R.drawable.color_15);break;	
		case 15: 	imgMid.setImageResource(R.drawable.color_16);break;	
		case 16: 	imgMid.setImageResource(R.drawable.color_17);break;	
		case 17: 	imgMid.setImageResource(R.drawable.color_18);break;	
		case 18: 	imgMid.setImageResource(R.drawable.color_19);break;	
		case 19: 	imgMid.setImageResource(R.drawable.color_20);break;	
		case 20: 	imgMid.setImageResource(R.drawable.color_21);break;	
		case 21: 	imgMid.setImageResource(R.drawable.color_22);break;	
		case 22:	imgMid.setImageResource(R.drawable.color_23);break;	
		case 23: 	imgMid.setImageResource(R.drawable.color_24);break;	
		case 24: 	imgMid.setImageResource(R.drawable.color_25);break;	
		case 25: 	imgMid.setImageResource(R.drawable.color_26);break;	
		case 26: 	imgMid.setImageResource(R.drawable.color_27);break;	
		case 27: 	imgMid.setImageResource(R.drawable.color_28);break;	
		case 28: 	imgMid.setImageResource(R.drawable.color_29);break;	
		case 29: 	imgMid.setImageResource(R.drawable.color_30);break;
		
		case 30: 	imgMid.setImageResource(R.drawable.pattern_01);break;	
		case 31: 	imgMid.setImageResource(R.drawable.pattern_02);break;	
		case 32: 	imgMid.setImageResource(R.drawable.pattern_03);break;	
		case 33: 	imgMid.setImageResource(R.drawable.pattern_04);break;	
		case 34: 	imgMid.setImageResource(R.drawable.pattern_05);break;	
		case 35: 	imgMid.setImageResource(R.drawable.pattern_06);break;	
		case 36: 	imgMid.setImageResource(R.drawable.pattern_07);break;	
		case 37: 	imgMid.setImageResource(R.drawable.pattern_08);break;	
		case 38: 	imgMid.setImageResource(R.drawable.pattern_09);break;	
		case 39: 	imgMid.setImageResource(R.drawable.pattern_10);break;	
		case 40: 	imgMid.setImageResource(R.drawable.pattern_11);break;	
		case 41: 	imgMid.setImageResource(R.drawable.pattern_12);break;	
		case 42: 	imgMid.setImageResource(R.drawable.pattern_13);break;	
		case 43: 	imgMid.setImageResource(R.drawable.pattern_14);break;	
		case 44: 	imgMid.setImageResource(R.drawable.pattern_15);break;	
		case 45: 	imgMid.setImageResource(R.drawable.pattern_16);break;	
		case 46: 	imgMid.setImageResource(R.drawable.pattern_17);break;	
		case 47: 	imgMid.setImageResource(R.drawable.pattern_18);break;	
		case 48: 	imgMid.setImageResource(R.drawable.pattern_19);break;	
		case 49: 	imgMid.setImageResource(R.drawable.pattern_20);break;	
		case 50: 	imgMid.setImageResource(R.drawable.pattern_21);break;	
		case 51: 	imgMid.setImageResource(R.drawable.pattern_22);break;	
		case 52:	imgMid.setImageResource(R.drawable.pattern_23);break;	
		case 53: 	imgMid.setImageResource(R.drawable.pattern_24);break;	
		case 54: 	imgMid.setImageResource(R.drawable.pattern_25);break;	
		case 55: 	imgMid.setImageResource(R.drawable.pattern_26);break;	
		case 56: 	imgMid.setImageResource(R.drawable.pattern_27);break;	
		case 57: 	imgMid.setImageResource(R.drawable.pattern_28);break;	
		 
		case 58: imgMid.setImageResource(R.drawable.s1);	break;
		case 59: imgMid.setImageResource(R.drawable.s2);	break;
		case 60: imgMid.setImageResource(R.drawable.s3);	break;
		case 61: imgMid.setImageResource(R.drawable.s4);	break;
		case 62: imgMid.setImageResource(R.drawable.s5);	break;
		case 63: imgMid.setImageResource(R.drawable.s6);	break;
		case 64: imgMid.setImageResource(R.drawable.s7);	break;
		case 65: imgMid.setImageResource(R.drawable.s8);	break;
		case 66: imgMid.setImageResource(R.drawable.s9);	break;
		case 67: imgMid.setImageResource(R.drawable.s10);	break;
		case 68: imgMid.setImageResource(R.drawable.s11);	break;
		case 69: imgMid.setImageResource(R.drawable.s12);	break;
		case 70: imgMid.setImageResource(R.drawable.s13);	break;
		case 71: imgMid.setImageResource(R.drawable.s14);	break;
		case 72: imgMid.setImageResource(R.drawable.s15);	break;
		case 73: imgMid.setImageResource(R.drawable.s16);	break;
		case 74: imgMid.setImageResource(R.drawable.s17);	break;
		case 75: imgMid.setImageResource(R.drawable.s18);	break;
		case 76: imgMid.setImageResource(R.drawable.s19);	break;
		case 77: imgMid.setImageResource(R.drawable.s20);	break;
		case 78: imgMid.setImageResource(R.drawable.s21);	break;
		case 79: imgMid.setImageResource(R.drawable.s22);	break;
		case 80: imgMid.setImageResource(R.drawable.s23);	break;
		case 81: imgMid.setImageResource(R.drawable.s24);	break;
		case 82: imgMid.setImageResource(R.drawable.s25);	break;
		case 83: imgMid.setImageResource(R.drawable.s26);	break;
		case 84: imgMid.setImageResource(R.drawable.s27);	break;
		case 85: imgMid.setImageResource(R.drawable.s28);	break;
		case 86: imgMid.setImageResource(R.drawable.s29);	break;
		case 87: imgMid.setImageResource(R.drawable.s30);	break;
		case 88: imgMid.setImageResource(R.drawable.s31);	break;
		case 89: imgMid.setImageResource(R.drawable.s32);	break;
		case 90: imgMid.setImageResource(R.drawable.s33);	break;
		case 91: imgMid.setImageResource(R.drawable.s34);	break;
		case 92: imgMid.setImageResource(R.drawable.s35);	break;
		case 93: imgMid.setImageResource(R.drawable.s36);	break;
		case 94: imgMid.setImageResource(R.drawable.s37);	break;
		case 95: imgMid.setImageResource(R.drawable.s38);	break;
		case 96: imgMid.setImageResource(R.drawable.s39);	break;
		case 97: imgMid.setImageResource(R.drawable.s40);	break;
		case 98: imgMid.setImageResource(R.drawable.s41);	break;
		case 99: imgMid.setImageResource(R.drawable.s42);	break;
		
		
		
	}
	
	
}

	/**
	 * Maps the tapped view's id to a background. c1 to c15 give color_01 to color_15, p1 to p15
	 * give color_16 to color_30, p16 to p43 give pattern_01 to pattern_28, and p44 to p73 give s1
	 * to s30. Any other id leaves the background unchanged.
	 */
	public void ChoosePattern(View v) {
		switch (v.getId()){
		case R.id.c1:imgMid.setImageResource(R.drawable.color_01);break;	
		case R.id.c2: 	imgMid.setImageResource(R.drawable.color_02);break;	
		case R.id.c3: 	imgMid.setImageResource(R.drawable.color_03);break;	
		case R.id.c4: 	imgMid.setImageResource(R.drawable.color_04);break;	
		case R.id.c5:	 	imgMid.setImageResource(R.drawable.color_05);break;	
		case R.id.c6: 	imgMid.setImageResource(R.drawable.color_06);break;	
		case R.id.c7: 	imgMid.setImageResource(R.drawable.color_07);break;	
		case R.id.c8: 	imgMid.setImageResource(R.drawable.color_08);break;	
		case R.id.c9: 	imgMid.setImageResource(R.drawable.color_09);break;	
		case R.id.c10: 	imgMid.setImageResource(R.drawable.color_10);break;	
		case R.id.c11: 	imgMid.setImageResource(R.drawable.color_11);break;	
		case R.id.c12: 	imgMid.setImageResource(R.drawable.color_12);break;	
		case R.id.c13: 	imgMid.setImageResource(R.drawable.color_13);break;	
		case R.id.c14: 	imgMid.setImageResource(R.drawable.color_14);break;	
		case R.id.c15: 	imgMid.setImageResource(R.drawable.color_15);break;	
		case R.id.p1: 	imgMid.setImageResource(R.drawable.color_16);break;	
		case R.id.p2: 	imgMid.setImageResource(R.drawable.color_17);break;	
		case R.id.p3: 	imgMid.setImageResource(R.drawable.color_18);break;	
		case R.id.p4: 	imgMid.setImageResource(R.drawable.color_19);break;	
		case R.id.p5: 	imgMid.setImageResource(R.drawable.color_20);break;	
		case R.id.p6: 	imgMid.setImageResource(R.drawable.color_21);break;	
		case R.id.p7:	imgMid.setImageResource(R.drawable.color_22);break;	
		case R.id.p8: 	imgMid.setImageResource(R.drawable.color_23);break;	
		case R.id.p9: 	imgMid.setImageResource(R.drawable.color_24);break;	
		case R.id.p10: 	imgMid.setImageResource(R.drawable.color_25);break;	
		case R.id.p11: 	imgMid.setImageResource(R.drawable.color_26);break;	
		case R.id.p12: 	imgMid.setImageResource(R.drawable.color_27);break;	
		case R.id.p13: 	imgMid.setImageResource(R.drawable.color_28);break;	
		case R.id.p14: 	imgMid.setImageResource(R.drawable.color_29);break;	
		case R.id.p15: 	imgMid.setImageResource(R.drawable.color_30);break;
		
		case R.id.p16: 	imgMid.setImageResource(R.drawable.pattern_01);break;	
		case R.id.p17: 	imgMid.setImageResource(R.drawable.pattern_02);break;	
		case R.id.p18: 	imgMid.setImageResource(R.drawable.pattern_03);break;	
		case R.id.p19: 	imgMid.setImageResource(R.drawable.pattern_04);break;	
		case R.id.p20: 	imgMid.setImageResource(R.drawable.pattern_05);break;	
		case R.id.p21: 	imgMid.setImageResource(R.drawable.pattern_06);break;	
		case R.id.p22:	imgMid.setImageResource(R.drawable.pattern_07);break;	
		case R.id.p23: 	imgMid.setImageResource(R.drawable.pattern_08);break;	
		case R.id.p24: 	imgMid.setImageResource(R.drawable.pattern_09);break;	
		case R.id.p25: 	imgMid.setImageResource(R.drawable.pattern_10);break;	
		case R.id.p26: 	imgMid.setImageResource(R.drawable.pattern_11);break;	
		case R.id.p27: 	imgMid.setImageResource(R.drawable.pattern_12);break;	
		case R.id.p28: 	imgMid.setImageResource(R.drawable.pattern_13);break;	
		case R.id.p29: 	imgMid.setImageResource(R.drawable.pattern_14);break;	
		case R.id.p30: 	imgMid.setImageResource(R.drawable.pattern_15);break;
		case R.id.p31: 	imgMid.setImageResource(R.drawable.pattern_16);break;	
		case R.id.p32: 	imgMid.setImageResource(R.drawable.pattern_17);break;	
		case R.id.p33: 	imgMid.setImageResource(R.drawable.pattern_18);break;	
		case R.id.p34: 	imgMid.setImageResource(R.drawable.pattern_19);break;
		case R.id.p35: 	imgMid.setImageResource(R.drawable.pattern_20);break;	
		case R.id.p36: 	imgMid.setImageResource(R.drawable.pattern_21);break;	
		case R.id.p37:	imgMid.setImageResource(R.drawable.pattern_22);break;	
		case R.id.p38: 	imgMid.setImageResource(R.drawable.pattern_23);break;	
		case R.id.p39: 	imgMid.setImageResource(R.drawable.pattern_24);break;	
		case R.id.p40: 	imgMid.setImageResource(R.drawable.pattern_25);break;	
		case R.id.p41: 	imgMid.setImageResource(R.drawable.pattern_26);break;	
		case R.id.p42: 	imgMid.setImageResource(R.drawable.pattern_27);break;	
		case R.id.p43: 	imgMid.setImageResource(R.drawable.pattern_28);break;
		
		case R.id.p44: imgMid.setImageResource(R.drawable.s1);	break;
		case R.id.p45: imgMid.setImageResource(R.drawable.s2);	break;
		case R.id.p46: imgMid.setImageResource(R.drawable.s3);	break;
		case R.id.p47: imgMid.setImageResource(R.drawable.s4);	break;
		case R.id.p48: imgMid.setImageResource(R.drawable.s5);	break;
		case R.id.p49: imgMid.setImageResource(R.drawable.s6);	break;
		case R.id.p50: imgMid.setImageResource(R.drawable.s7);	break;
		case R.id.p51: imgMid.setImageResource(R.drawable.s8);	break;
		case R.id.p52: imgMid.setImageResource(R.drawable.s9);	break;
		case R.id.p53: imgMid.setImageResource(R.drawable.s10);	break;
		case R.id.p54: imgMid.setImageResource(R.drawable.s11);	break;
		case R.id.p55: imgMid.setImageResource(R.drawable.s12);	break;
		case R.id.p56: imgMid.setImageResource(R.drawable.s13);	break;
		case R.id.p57: imgMid.setImageResource(R.drawable.s14);	break;
		case R.id.p58: imgMid.setImageResource(R.drawable.s15);	break;
		case R.id.p59: imgMid.setImageResource(R.drawable.s16);	break;
		case R.id.p60: imgMid.setImageResource(R.drawable.s17);	break;
		case R.id.p61: imgMid.setImageResource(R.drawable.s18);	break;
		case R.id.p62: imgMid.setImageResource(R.drawable.s19);	break;
		case R.id.p63: imgMid.setImageResource(R.drawable.s20);	break;
		case R.id.p64: imgMid.setImageResource(R.drawable.s21);	break;
		case R.id.p65: imgMid.setImageResource(R.drawable.s22);	break;
		case R.id.p66: imgMid.setImageResource(R.drawable.s23);	break;
		case R.id.p67: imgMid.setImageResource(R.drawable.s24);	break;
		case R.id.p68: imgMid.setImageResource(R.drawable.s25);	break;
		case R.id.p69: imgMid.setImageResource(R.drawable.s26);	break;
		case R.id.p70: imgMid.setImageResource(R.drawable.s27);	break;
		case R.id.p71: imgMid.setImageResource(R.drawable.s28);	break;
		case R.id.p72: imgMid.setImageResource(R.drawable.s29);	break;
		case R.id.p73: imgMid.setImageResource(R.drawable.s30);	break;
	}
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// The save button does not save. It makes slot 3 the enabled one and plays the scale1
		// animation on f3.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
	    	f2.getChildAt(0).setEnabled(false);
	    	f3.getChildAt(0).setEnabled(true);
        	Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
    		f3.startAnimation(animation3);
			break;

		// Selects slot 1 and plays the scale1 animation on it to show which slot is active.
		case R.id.photo_1:
	    	f1.getChildAt(0).setEnabled(true);
	    	f2.getChildAt(0).setEnabled(false);
	    	f3.getChildAt(0).setEnabled(false);
	    	Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
    		f1.startAnimation(animation);
			break;
			
		// isPhoto1 must be set before the picker launches, because onActivityResult uses it to
		// place the cropped result. The aspect and output extras ride along on the pick intent,
		// and whether they are used is up to the picking app.
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
	    	f2.getChildAt(0).setEnabled(false);
	    	f3.getChildAt(0).setEnabled(false);
    		isPhoto1 = 1;
			Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);
			break;

		case R.id.photo2:
	    	f1.getChildAt(0).setEnabled(false);
	    	f2.getChildAt(0).setEnabled(true);
	    	f3.getChildAt(0).setEnabled(false);
	    	Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
    		f2.startAnimation(animation2);
			break;
			
		// Same flow as add_photo_1, but the result goes to slot 2.
		case R.id.add_photo_2:
	    	f1.getChildAt(0).setEnabled(false);
	    	f2.getChildAt(0).setEnabled(true);
	    	f3.getChildAt(0).setEnabled(false);
	    	isPhoto1 = 2;
			Intent i2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i2.putExtra("aspectX", 3);
			i2.putExtra("aspectY", 4);
			i2.putExtra("outputX", 1200);
			i2.putExtra("outputY", 1800);
			startActivityForResult(i2, REQUEST_CODE_GALLERY);
			break;
			
		// Same flow, but the result goes to slot 3.
		case R.id.txt_add_photo3:
	    	f1.getChildAt(0).setEnabled(false);
	    	f2.getChildAt(0).setEnabled(false);
	    	f3.getChildAt(0).setEnabled(true);
	    	isPhoto1 = 3;
			Intent i3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i3.putExtra("aspectX", 3);
			i3.putExtra("aspectY", 4);
			i3.putExtra("outputX", 1200);
			i3.putExtra("outputY", 1800);
			startActivityForResult(i3, REQUEST_CODE_GALLERY);
			break;
		// The overlay is switched to its save variant before the snapshot, because
		// getBitmapFromView draws whatever is currently showing. With share set to false,
		// SaveThread ends by opening MenuSave.
		case R.id.share:
			Text2Save(iText);
			Bitmap bitsh=getBitmapFromView(lsave);
			new SaveThread(bitsh,false).execute();
			break;
		// Same as share, but share set to true makes SaveThread open a generic share chooser once
		// the file is written.
		case R.id.txt_facebook:
			
			Text2Save(iText);
			Bitmap bitshf=getBitmapFromView(lsave);
			new SaveThread(bitshf,true).execute();
			break;
		// 99 bounds the background index to 0 to 98 as traced in Mix.
		case R.id.txt_mix_style_three:
			Mix(99,47);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			break;
		// Hides the style panel that txt_style shows. txt_frame hides it the same way.
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_frame:
			layoutStyle.setVisibility(View.GONE);
			break;
		// Cycles the overlay from 1 to 22 and wraps around: 22 becomes 23, which resets to 1.
		case R.id.txt_text:
			this.iText++;
			if (iText>22) {
				iText=1;
			}
			Text(iText);
			break;
			
			
		default:
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {

		// Copies the picked image into mFileTemp so the cropper gets a plain file path. If opening
		// or copying throws, the error is logged and the crop step is never started.
		case REQUEST_CODE_GALLERY:
			try {
				InputStream inputStream = getContentResolver().openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				startCropImage();
			} catch (Exception e) {
				try {
					Log.e("<>", "Error while creating temp file", e);
				} catch (Exception e1) {
					Log.e("<>", "Error while creating temp file", e1);
				}

			}
			break;

		// Goes straight to the crop step and expects the image to already be at mFileTemp.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;

		// A null image-path means the cropper returned nothing, so no slot changes. Otherwise the
		// slot is decoded from mFileTemp, the file the cropper was given.
		case REQUEST_CODE_CROP_IMAGE:
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}
			
			// isPhoto1 picks the slot. Each branch replaces the holder's only child with a fresh
			// SandboxView, which keeps getChildAt(0) in onClick pointing at the current photo
			// view.
			if (isPhoto1 == 1) {
				
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto1);
				f1.removeAllViews();
				f1.addView(v);
				
			} else if(isPhoto1 ==2){
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(v);
			}else if(isPhoto1 ==3){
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
	 * Hands mFileTemp to the CropImage activity. Its result comes back to onActivityResult under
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

	/**
	 * Copies in 1024-byte chunks until read returns -1; for example, a 2500-byte input is written
	 * as 1024, 1024 and 452 bytes. Neither stream is closed here, so the caller must close both.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[1024];

		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}
	
	/**
	 * Runs on SaveThread's background thread. It writes bmp as a quality-100 JPEG into a
	 * CreativeCollage folder on external storage, asks the media scanner to index it, and returns
	 * the file path. If anything throws, it returns an empty string, which SaveThread treats as
	 * failure.
	 */
	public String savePhoto(Bitmap bmp){
		String savePath = "";
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");
		// mkdir returns false when the folder already exists. That result is ignored, and the
		// write below still works because the folder is present.
		imageFileFolder.mkdir();
		Calendar c=Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name. Two saves within the same second share one, and the later
		// replaces the earlier.
		String date=fromInt(c.get(Calendar.MONTH))+fromInt(c.get(Calendar.DATE))+fromInt(c.get(Calendar.YEAR))+fromInt(c.get(Calendar.HOUR_OF_DAY))+fromInt(c.get(Calendar.MINUTE))+fromInt(c.get(Calendar.SECOND));
		FileOutputStream out = null;
		// The name is six padded fields; for example, month index 2 and day 5 contribute "02" and
		// "05".
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		try {
		    out = new FileOutputStream(imageFileName);
		    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
		    out.flush();
		    out.close();
		    scanPhoto(imageFileName.toString());
		    savePath = imageFileName.toString();
		} catch (Exception e) {
		    e.printStackTrace();
		}
		return savePath;  
	}

	/**
	 * Pads values below 10 to two digits: 7 becomes "07", while 12 and 2024 pass through
	 * unchanged.
	 */
	public String fromInt(int val){
		return val < 10 ? "0" + val : String.valueOf(val);
	}
	/**
	 * Connects to the media scanner, requests the scan once connected, and disconnects when the
	 * scan completes. The method returns right after connect, before any scan has run.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(ThreePhotos_06.this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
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
	 * The constructor runs on the thread that creates the task (the UI thread in onClick) and
	 * shows the progress dialog. doInBackground writes the file, and onPostExecute, back on the UI
	 * thread, dismisses the dialog and picks the follow-up. The bitmap is captured before execute,
	 * so later edits to the screen do not change what gets saved.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		public SaveThread(Bitmap bitmap,boolean share) {
			this.bitmap = bitmap;
			this.share=share;
			savingProcessing = new ProgressDialog(ThreePhotos_06.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}
		/**
		 * Starts empty, so if doInBackground never sets a path, onPostExecute takes the failure
		 * branch.
		 */
		private String linkSave="";
		private boolean share;
		@Override
		protected Void doInBackground(Void... params) {
			linkSave = savePhoto(bitmap);
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Puts back the on-screen overlay that Text2Save replaced before the snapshot.
			Text(iText);
			// Sharing needs a saved file. An empty path from savePhoto reports the failure, and
			// when share is false the last branch runs.
			if (!linkSave.equals("")&&share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				// Shares the saved file by its file URI, using the path savePhoto returned.
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));				
			} else if (linkSave.equals("")) {
				Toast.makeText(ThreePhotos_06.this, "Photo could not be saved",Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(ThreePhotos_06.this, "Photo is saved to CreativeCollage folder",Toast.LENGTH_LONG).show();
				// A plain save that succeeded continues to the MenuSave screen.
				Intent intent = new Intent(getApplicationContext(),MenuSave.class);
				startActivity(intent);
			}
		}

	}
	/**
	 * Renders a view into a new ARGB_8888 bitmap at its current size. The view must already be
	 * laid out, because a zero width or height makes createBitmap throw. At 4 bytes per pixel, a
	 * 1080 by 1080 container takes 4,665,600 bytes before JPEG compression.
	 */
	public static Bitmap getBitmapFromView(View view) {
	      Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
	      Canvas canvas = new Canvas(returnedBitmap);
	      // Draws the background first, or fills with transparent when there is none, so the
	      // view's own drawing lands on top of it.
	      Drawable bgDrawable =view.getBackground();
	      if (bgDrawable!=null) 
	          bgDrawable.draw(canvas);
	      else 
	          canvas.drawColor(Color.TRANSPARENT);
	      view.draw(canvas);
	      return returnedBitmap;
	}
}
