/*
 * Builds a square three-photo collage screen: three FrameLayouts, each built from a polygon of
 * points scaled to the screen width and holding one photo view, are stacked over a background
 * ImageView inside the root layout. The background drawable comes from the default set in
 * onCreate, a palette tap in ChoosePattern or a random pick in Mix. Adding a photo runs a chain of
 * activity results: gallery pick, copy into one shared temp file, crop screen, then decode that
 * file into the slot remembered in isPhoto1. Sharing renders the root layout into a bitmap, writes
 * it as a JPEG on a background task, asks the media scanner to index it and opens a share chooser.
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
 * Registers itself as the click listener for the buttons wired in onCreate, so onClick dispatches
 * on view id; state lives in fields shared by onClick, onActivityResult and the nested SaveThread.
 */
public class StyleThree01_05 extends Activity implements View.OnClickListener{
	
	  /**
	   * Background image beneath the three photo slots; its drawable is the only thing Mix and
	   * ChoosePattern change.
	   */
	  private ImageView imgMid;
	  private ImageView imgFrame;
	  /**
	   * Two panels toggled from onClick; showing one of them hides the other.
	   */
	  private RelativeLayout layoutFrame;
	  private RelativeLayout layoutStyle;
	  /**
	   * Root layout, resized to a square in onCreate; it holds the background and the three slots
	   * and is what share renders to a bitmap.
	   */
	  private FrameLayout lsave;
	  /**
	   * Initial photo views placed in f1, f2 and f3; onActivityResult puts new views into the
	   * slots without updating these fields.
	   */
	  private View vPhoto1;
	  private View vPhoto2;
	  private View vPhoto3;
		
	  private TextView addPhoto1;
	  private TextView addPhoto2;
	  private TextView addPhoto3;
	
	  private TextView save;
	  private TextView share;
	  private TextView txtCloseStyle;
	  private TextView txtShowStyle;
	  private TextView txtMix;
	   
	  private TextView picOne;
	  private TextView picTwo;
	  private int width;
	  private int height;
	    
	  /**
	   * Polygon corner lists for slots f1, f2 and f3, in pixel coordinates of the square root
	   * layout.
	   */
	  private List <Point> l;
	  private List <Point> l2;
	  private List <Point> l3;
		 
	  /**
	   * Collage side lengths in pixels; both end up equal to the screen width.
	   */
	  private int heights;
	  private int widths;
	  private int iStroke;
	  public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	  /**
	   * Request codes that tell the results apart in onActivityResult.
	   */
	  public static final int REQUEST_CODE_GALLERY     = 0x1;
	  public static final int REQUEST_CODE_TAKE_PICTURE   = 0x2;
	  public static final int REQUEST_CODE_CROP_IMAGE   = 0x3;
	  /**
	   * One temp file shared by all three slots: the gallery copy writes it, the crop screen gets
	   * its path and the crop result is decoded from it, so each add-photo flow overwrites the
	   * same file.
	   */
	  private File   mFileTemp;
	  /**
	   * Photo slots; each keeps its photo view as child 0, which onClick enables or disables.
	   */
	  private FrameLayout f1;
	  private FrameLayout f2;
	  private FrameLayout f3;
	  /**
	   * Bitmaps last decoded for each slot, first from demo drawables and later from the cropped
	   * temp file.
	   */
	  private Bitmap bPhoto1;
	  private Bitmap bPhoto2;
	  private Bitmap bPhoto3;
	  /**
	   * Slot number 1, 2 or 3 set by the last add-photo tap; read when the crop result arrives to
	   * choose which slot to fill.
	   */
	  private int isPhoto1 = 1;
	  /**
	   * Progress dialog created by the SaveThread constructor and dismissed in its onPostExecute.
	   */
	  ProgressDialog savingProcessing;
	 
	  /**
	   * Wires views and listeners, sizes the root to a square, picks the temp file location, then
	   * builds the three slots with demo images and stacks them over the background.
	   */
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	setContentView(R.layout.style_three11);
	    	
	    	lsave = (FrameLayout)findViewById(R.id.layout_root);
	    	imgFrame = (ImageView) findViewById(R.id.img_fr);
	    	imgMid = (ImageView) findViewById(R.id.imgFrame);
	    	
	    	save=(TextView)findViewById(R.id.save);
	    	save.setOnClickListener(this);
	    	          	
	    	addPhoto1=(TextView)findViewById(R.id.add_photo_1);
	    	addPhoto1.setOnClickListener(this);
	    	addPhoto2=(TextView)findViewById(R.id.add_photo_2);
	    	addPhoto2.setOnClickListener(this);
	    	addPhoto3=(TextView)findViewById(R.id.txt_add_photo3);
	    	addPhoto3.setOnClickListener(this);
	    	txtMix=(TextView)findViewById(R.id.txt_mix_style_three);
	        txtMix.setOnClickListener(this);
	        
	    	layoutFrame=(RelativeLayout)findViewById(R.id.layout_fr);
	        layoutStyle=(RelativeLayout)findViewById(R.id.layout_style);
	                
	        txtCloseStyle=(TextView)findViewById(R.id.txt_close_pattern);
	    	txtShowStyle=(TextView)findViewById(R.id.txt_style);
	    	txtCloseStyle.setOnClickListener(this);
	    	txtShowStyle.setOnClickListener(this);
	    	    	
	    	// Screen size in pixels; only the width drives the collage geometry below.
	    	DisplayMetrics displaymetrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	        height = displaymetrics.heightPixels;
	        width = displaymetrics.widthPixels;
	            
	     	ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
	    	// The cast requires lsave's parent to be a LinearLayout; any other parent type throws
	    	// ClassCastException here.
	    	LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
	    	 
	    	// Both multiply-then-divide steps give back width, so the collage is width by width;
	    	// e.g. width 1080 gives heights 1080 and widths 1080.
	    	heights=width*12/12;
	    	widths=width*5/5;	    	
	    	iStroke=widths/38;	
	        castLayoutParamsTitle.width=widths;
	    	castLayoutParamsTitle.height=heights;	    	   
	    	   
	    	picOne=(TextView)findViewById(R.id.photo_1);
	    	picOne.setOnClickListener(this);
	    	picTwo=(TextView)findViewById(R.id.photo2);
	    	picTwo.setOnClickListener(this);
	    	share=(TextView)findViewById(R.id.share);
	    	share.setOnClickListener(this);
	    	
	    	
	    	// External storage is used when mounted, otherwise the app's private files directory;
	    	// the name is fixed either way, so every pick overwrites the same file.
	    	String state =Environment.getExternalStorageState();
	    	if(Environment.MEDIA_MOUNTED.equals(state)){
	    	mFileTemp = new File(Environment.getExternalStorageDirectory(),TEMP_PHOTO_FILE_NAME );
	    	}
	    	else{
	    	mFileTemp= new File(getFilesDir(),TEMP_PHOTO_FILE_NAME);
	    	   }

	    	
	    	// createFromAsset throws if font.ttf is not in the assets, which would stop onCreate
	    	// here.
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

	    	// First slot is a top band whose lower edge runs from 35% of the height on the right
	    	// to 55% on the left; with widths 1080 the corners are (21,21), (1058,21), (1058,378),
	    	// (21,594), since the casts truncate 21.6 to 21. The last two points repeat the first
	    	// two, so six points go to CustomLayout.
	    	l=new ArrayList<Point>();
	        l.add(new Point((int)(widths*0.02f), (int)(heights*0.02f)));
	        l.add(new Point((int)(widths*0.98f), (int)(heights*0.02f)));
	        l.add(new Point((int)(widths*0.98f), (int)(heights*0.35f)));
	        l.add(new Point((int)(widths*0.02f), (int)(heights*0.55f)));
	        l.add(new Point((int)(widths*0.02f), (int)(heights*0.02f)));
	        l.add(new Point((int)(widths*0.98f), (int)(heights*0.02f)));
		         
	        // The demo bitmap fills the slot until the user crops in a photo.
	        bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);  
	        vPhoto1 = new SandboxView(StyleThree01_05.this, bPhoto1);   
	        f1=new CustomLayout(StyleThree01_05.this, l,Color.WHITE,0);
		    f1.addView(vPhoto1);
		    
		    // Second slot is a lower-left piece; with 1080 its corners are (21,615), (378,540),
		    // (594,1058), (21,1058), again closed by repeating the first two points.
		    l2=new ArrayList<Point>();
	        l2.add(new Point((int)(widths*0.02f), (int)(heights*0.57f)));
	        l2.add(new Point((int)(widths*0.35f), (int)(heights*0.50f)));
	        l2.add(new Point((int)(widths*0.55f), (int)(heights*0.98f)));
	        l2.add(new Point((int)(widths*0.02f), (int)(heights*0.98f)));
	        l2.add(new Point((int)(widths*0.02f), (int)(heights*0.57f)));
	        l2.add(new Point((int)(widths*0.35f), (int)(heights*0.50f)));
	         
	             
	        bPhoto2= BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);  
	        vPhoto2 = new SandboxView(StyleThree01_05.this,bPhoto2);   
	        f2=new CustomLayout(StyleThree01_05.this, l2,Color.WHITE,0);
		    f2.addView(vPhoto2);
		            
		    // Third slot is a lower-right piece; with 1080 its corners are (399,536), (1058,399),
		    // (1058,1058), (615,1058). widths*0.37 is double arithmetic and the cast truncates,
		    // e.g. 399.6 becomes 399.
		    l3=new ArrayList<Point>();
	        l3.add(new Point((int)(widths*0.37), (int)(heights*0.497f)));
	        l3.add(new Point((int)(widths*0.98), (int)(heights*0.37f)));
	        l3.add(new Point((int)(widths*0.98), (int)(heights*0.98f)));
	        l3.add(new Point((int)(widths*0.57), (int)(heights*0.98f)));
	        l3.add(new Point((int)(widths*0.37), (int)(heights*0.497f)));
	        l3.add(new Point((int)(widths*0.98), (int)(heights*0.37f)));

		             
	        // Slot 3 starts from the same demo image as slot 1.
	        bPhoto3= BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);  
	        vPhoto3 = new SandboxView(StyleThree01_05.this,bPhoto3);   
	        f3=new CustomLayout(StyleThree01_05.this, l3,Color.WHITE,0);
		    f3.addView(vPhoto3);
		    
		    // Default background, shown until Mix or a palette tap replaces it.
		    imgMid.setImageResource(R.drawable.color_02);			
			// Emptying the root first matters if imgMid was inflated inside lsave: addView throws
			// when the view still has a parent.
			lsave.removeAllViews(); 
	        lsave.addView(imgMid);
		    // Later children draw on top, so where slots overlap f3 draws over f1 and f1 over f2,
		    // with imgMid beneath all three.
		    lsave.addView(f2);
		    lsave.addView(f1);
		    lsave.addView(f3);
	    
	   }
	  			 	  	   
		 
	  /**
	   * Picks a background at random: Math.random()*iFrame truncates to 0..iFrame-1, so onClick's
	   * Mix(58, 47) reaches exactly the 58 cases below. An index with no case, possible only when
	   * iFrame is above 58, leaves the background unchanged; with iFrame 1 the index is always 0.
	   */
	  public void Mix(int iFrame,int iBkg){
		  int iF=(int)(Math.random()*iFrame);
		  int iB=(int)(Math.random()*iBkg);
			Log.d("MIX", iF+" "+iB);
		    
		  switch(iF){
		 
		    // Index n below 30 maps to color_(n+1) and n from 30 up maps to pattern_(n-29); e.g.
		    // index 42 gives pattern_13.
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
		  }
	    }
	  
		/**
		 * Palette handler taking the tapped view, in the form android:onClick uses. Ids c1-c15
		 * give color_01-color_15, p1-p15 continue with color_16-color_30, and p16-p43 give
		 * pattern_01-pattern_28, e.g. p20 gives pattern_05; any other id changes nothing.
		 */
		public void ChoosePattern(View v){
			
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

			  }
		   		  			   
		}
			  
	
	  /**
	   * Dispatches on view id. Slot buttons enable child 0 of one slot, disable it in the other
	   * two and play scale1 on the chosen slot; add buttons do the same enabling, store the slot
	   * number and open the gallery.
	   */
	  @Override
	  public void onClick(View view) {
	    	Intent i;
	    	
			switch (view.getId()) {
						
			 // This id selects slot 3 the same way photo_1 and photo2 select slots 1 and 2;
			 // nothing is written to storage here.
			 case R.id.save:{
				    
				 // getChildAt(0) reaches the current photo view, because onActivityResult swaps
				 // each new view in as the slot's only child.
				 f1.getChildAt(0).setEnabled(false);
				 f2.getChildAt(0).setEnabled(false);
				 f3.getChildAt(0).setEnabled(true);
				 
				 Animation anim3=AnimationUtils.loadAnimation(StyleThree01_05.this,R.anim.scale1);
				 f3.startAnimation(anim3);
				 						 
				 break;}
			
			 case R.id.photo_1:{
			 				 				    
				 f1.getChildAt(0).setEnabled(true);
				 f2.getChildAt(0).setEnabled(false);
				 f3.getChildAt(0).setEnabled(false);
				 
				 Animation anim=AnimationUtils.loadAnimation(StyleThree01_05.this,R.anim.scale1);
				 f1.startAnimation(anim);
				 
				 break;}
			 
			 case R.id.add_photo_1:{
					 f1.getChildAt(0).setEnabled(true);
					 f2.getChildAt(0).setEnabled(false);
					 f3.getChildAt(0).setEnabled(false);
					 
									 
					// isPhoto1 must be set before the gallery opens; the crop result arriving two
					// screens later reads it to choose the slot.
					isPhoto1 = 1;
				    // ACTION_PICK on the media store images returns a content Uri to
				    // onActivityResult; the aspect and output extras are passed along for the
				    // picker to use or ignore.
				    i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				  
				    i.putExtra("aspectX",3);
				    i.putExtra("aspectY",4);
				    i.putExtra("outputX",1200);
				    i.putExtra("outputY",1800);
				    startActivityForResult(i, REQUEST_CODE_GALLERY);
				    				    
			        break;}
				
			 
			 case R.id.photo2:{
 				
			 
				 f1.getChildAt(0).setEnabled(false);
				 f2.getChildAt(0).setEnabled(true);
				 f3.getChildAt(0).setEnabled(false);
				 	
				 Animation anim2=AnimationUtils.loadAnimation(StyleThree01_05.this,R.anim.scale1);
				 f2.startAnimation(anim2);
				 
				 
	 			 break;}	
			 
			 
			 case R.id.add_photo_2:{
 				
				 f1.getChildAt(0).setEnabled(false);
				 f2.getChildAt(0).setEnabled(true);
				 f3.getChildAt(0).setEnabled(false);
				 				 					    
				isPhoto1 = 2;
			    i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			    
			    i.putExtra("aspectX",3);
			    i.putExtra("aspectY",4);
			    i.putExtra("outputX",1200);
			    i.putExtra("outputY",1800);
			    startActivityForResult(i, REQUEST_CODE_GALLERY);
			    			    
	 			 break;}	
			 
			 case R.id.txt_add_photo3:{
					 
					 f1.getChildAt(0).setEnabled(false);
					 f2.getChildAt(0).setEnabled(false);
					 f3.getChildAt(0).setEnabled(true);
					 					 
					isPhoto1 = 3;
				    i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				   
				    i.putExtra("aspectX",3);
				    i.putExtra("aspectY",4);
				    i.putExtra("outputX",1200);
				    i.putExtra("outputY",1800);
     				    
				    startActivityForResult(i, REQUEST_CODE_GALLERY);
				    
	   			 break;}
			
			 
			  case R.id.share:
					// The bitmap is captured on the UI thread with the current background and
					// photos before the task starts; only the file write runs in the background.
					Bitmap bitsh=getBitmapFromView(lsave);
					// share set to true makes onPostExecute open a chooser once the file is
					// written.
					new SaveThread(bitsh, true).execute();
					break;
				case R.id.txt_mix_style_three:
					// 58 matches the number of background cases in Mix.
					Mix(58, 47);
			         
				break;
				case R.id.txt_style:
					// The style and frame panels are shown one at a time: opening either one hides
					// the other.
					layoutStyle.setVisibility(View.VISIBLE);
					layoutFrame.setVisibility(View.GONE);				
					break;		    	      
				case R.id.txt_close_pattern:
					layoutStyle.setVisibility(View.GONE);		    	       
					break;    
				case R.id.txt_close_layout:
					layoutFrame.setVisibility(View.GONE);		        
					break;
				case R.id.txt_frame:
					layoutFrame.setVisibility(View.VISIBLE);		   
				    layoutStyle.setVisibility(View.GONE);		       		    	   
				break;	
						
			  		  	  	    	
			}


	  }

	
	
	 /**
	  * Handles the pick, copy and crop chain; nothing runs unless the result is RESULT_OK, and
	  * super is called only in that case. A gallery result is copied into mFileTemp and the crop
	  * screen is started on it; a crop result decodes mFileTemp into the slot named by isPhoto1.
	  */
	 @Override
	 protected void onActivityResult( final int requestCode, final int resultCode, Intent imageReturnedIntent)
	    {
	    	if ( resultCode == RESULT_OK ){
	    	switch( requestCode )
	    	{
	    		case REQUEST_CODE_GALLERY:
	    		{
	    			try
	    			{
	    				// The picked content Uri is read through the content resolver and copied
	    				// into a plain file so the crop screen can work on a file path.
	    				InputStream inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
	    				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
	    			    copyStream(inputStream, fileOutputStream);
	    				fileOutputStream.close();
	    				inputStream.close();

	    				// Cropping starts only after both streams are closed, so the file is
	    				// complete when CropImage opens it.
	    				startCropImage();

	    			}
	    			catch( Exception e )
	    			{

	    				// On any failure the error is logged and the crop screen is not started,
	    				// so the slot keeps its old photo.
	    				Log.e("<>", "Error while creating temp file", e);
	    			}
	    		}
	    		break;
	    		case REQUEST_CODE_TAKE_PICTURE:
	    		{
	    			startCropImage();
	    		}
	    		break;

	    		case REQUEST_CODE_CROP_IMAGE:
	    		{
	    			// A null image-path means no cropped file was reported; returning here also
	    			// skips the super call.
	    			String path = imageReturnedIntent.getStringExtra("image-path");
	    			if( path == null )
	    			{

	    				return;
	    			}

	    			if(isPhoto1==1)
	    			 {
	    				// Decodes mFileTemp, the same path startCropImage passed as image-path,
	    				// not the returned string.
	    				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
	    			    View v = new SandboxView(this.getBaseContext(), bPhoto1);
	    			             	    			    
	    			    // The slot is emptied and given a fresh view, so child 0 is the new photo
	    			    // and the enable toggles in onClick reach it; an isPhoto1 outside 1 to 3
	    			    // changes no slot.
	    			    f1.removeAllViews();
	    			    f1.addView(v);
	    			    	    			   

	    			   }
	    			else if(isPhoto1==2)
	    			{

	    				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
	    			    View v = new SandboxView(this.getBaseContext(), bPhoto2);
	    			                    			    
	    			    f2.removeAllViews();
	    			    f2.addView(v);
	    			    	    	
	    			}
	    			else if(isPhoto1==3)
	    			{

	    				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
	    			    View v = new SandboxView(this.getBaseContext(), bPhoto3);
	    			                  	
	    			    f3.removeAllViews();
	    			    f3.addView(v);
	    			   
	                }

	    			break;
	    		}

	    	}
	    		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
	    	}
	    }
	 
	 /**
	  * Opens CropImage on mFileTemp under REQUEST_CODE_CROP_IMAGE, so its result comes back to the
	  * crop branch of onActivityResult; it must run only after mFileTemp holds the picked image.
	  */
	 private void startCropImage()
	    {

	    	Intent intent = new Intent(this, CropImage.class);
	    	intent.putExtra("image-path", mFileTemp.getPath());
	    	intent.putExtra("scale", true);

	    	intent.putExtra("aspectX", 0);
	    	intent.putExtra("aspectY", 0);

	    	startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	    }

	    /**
	     * Copies until read returns -1, writing only bytesRead each time, so short reads are
	     * handled; e.g. a 2500-byte stream read in full blocks goes out as 1024, 1024 and 452
	     * bytes. Neither stream is closed here; the caller closes both.
	     */
	    public static void copyStream(InputStream input, OutputStream output) throws IOException
	    {

	    	byte[] buffer = new byte[1024];
	    	int bytesRead;
	    	while (( bytesRead = input.read(buffer) ) != -1)
	    	{
	    		output.write(buffer, 0, bytesRead);
	    	}
	    }
	   
	   MediaScannerConnection msConn;
	   /**
	    * Writes bmp as a quality-100 JPEG into a ViMag folder at the external storage root, named
	    * from the current time, then asks the media scanner to index it. Returns the file path, or
	    * an empty string if anything throws; SaveThread treats the empty string as failure.
	    */
	   public String savePhoto(Bitmap bmp) {
		   String strFilePath = "";

		   File imageFileFolder = new File(Environment.getExternalStorageDirectory(),"ViMag");
		   // The mkdir result is ignored: an existing folder is fine, and if creation fails the
		   // FileOutputStream below throws and the method returns an empty string.
		   imageFileFolder.mkdir();
		   // Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		   // gives its own name.
		   Calendar c = Calendar.getInstance();
		   String date = fromInt(c.get(Calendar.MONTH))
		   + fromInt(c.get(Calendar.DAY_OF_MONTH))
		   + fromInt(c.get(Calendar.YEAR))
		   + fromInt(c.get(Calendar.HOUR_OF_DAY))
		   + fromInt(c.get(Calendar.MINUTE))
		   + fromInt(c.get(Calendar.SECOND));
		   // The name is month, day, year, hour, minute and second concatenated, each through
		   // fromInt, then .jpg.
		   File imageFileName = new File(imageFileFolder, date.toString()+ ".jpg");

		   try
		   {
			   FileOutputStream out = new FileOutputStream(imageFileName);
			   bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			   out.flush();
			   out.close();
			   // The scan is requested only after the stream is closed, and the path is recorded
			   // last, so a failure anywhere above leaves strFilePath empty.
			   scanPhoto(imageFileName.toString());
			   strFilePath = imageFileName.toString();
		   }
		   catch(Exception e)
		   {
			   e.printStackTrace();
		   }

		   return strFilePath;
	   }

	   /**
	    * Runs savePhoto off the UI thread. The constructor shows the progress dialog, so it has to
	    * be built on the UI thread, as onClick does; onPostExecute dismisses the dialog and
	    * reports the outcome on the UI thread.
	    */
	   public class SaveThread extends AsyncTask<Void, Void, Void>
	   {
		   Bitmap bitmap;
		   private boolean share;
		   /**
		    * Stays empty when savePhoto fails, which onPostExecute reads as not saved.
		    */
		   private String linkSave = "";

		   public SaveThread(Bitmap bitmap, boolean share)
		   {
			   this.bitmap = bitmap;
			   this.share = share;

			   // The dialog goes into the activity field so onPostExecute can dismiss it.
			   savingProcessing = new ProgressDialog(StyleThree01_05.this);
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
			   // The chooser opens only when savePhoto returned a path and share is true. A
			   // returned path without share shows the saved-to-folder toast; an empty path
			   // shows a not-saved toast.
			   if(!linkSave.equals("") && share)
			   {
				   // The saved file is attached as a file Uri built from the returned path, with
				   // fixed subject and body text.
				   Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				   sharingIntent.setType("image/*");
				   String shareBody = "Here is the share content body";
				   sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
				   sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				   sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				   startActivity(Intent.createChooser(sharingIntent, "Share via"));
			   }
			   else if(!linkSave.equals(""))
				   Toast.makeText(StyleThree01_05.this, "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
			   else
				   Toast.makeText(StyleThree01_05.this, "Photo could not be saved", Toast.LENGTH_LONG).show();

		   }
	   }

	   /**
	    * Pads values 0 to 9 with a leading zero so each time field is two characters: 7 gives "07"
	    * and 12 gives "12"; a four-digit year passes through unchanged.
	    */
	   public String fromInt(int val)
	   {
		   return val < 10 ? "0" + val : String.valueOf(val);
	   }
	   /**
	    * The connection is asynchronous: connect returns at once, the scan is issued from
	    * onMediaScannerConnected, and onScanCompleted disconnects when the file has been indexed.
	    */
	   public void scanPhoto(final String imageFileName)
	   {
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
			   } });
		   msConn.connect();
	   }
	   /**
	    * Draws the view into a new ARGB_8888 bitmap of its current size at 4 bytes per pixel, so a
	    * 1080 by 1080 root takes 4,665,600 bytes. The view must already be laid out, since
	    * createBitmap rejects a zero width or height.
	    */
	   public static Bitmap getBitmapFromView(View view) {
		   //Define a bitmap with the same size as the view
		   Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
		   //Bind a canvas to it
		   Canvas canvas = new Canvas(returnedBitmap);
		   //Get the view's background
		   Drawable bgDrawable =view.getBackground();
		   if (bgDrawable!=null)
			   //has background drawable, then draw it on the canvas
			   bgDrawable.draw(canvas);
		   else
			   //does not have background drawable, then fill the canvas with transparent color
			   canvas.drawColor(Color.TRANSPARENT);
		   // draw the view on the canvas
		   view.draw(canvas);

		   //return the bitmap
		   return returnedBitmap;
	   }
			
}
