/*
 * Builds a square collage of three photo slots over a background image, lets the user replace each
 * slot's picture through a gallery pick followed by a crop step, change the background by choice
 * or at random, and render the collage to a JPEG that is then offered for sharing. onCreate sizes
 * the root frame to the screen width, builds three point lists from fractions of that size and
 * wraps each starting picture in a SandboxView inside a CustomLayout. The field isPhoto1 carries
 * the chosen slot from onClick through onActivityResult, and mFileTemp is the one file the gallery
 * copy writes and the crop result is decoded from. Sharing draws the root frame to a bitmap and
 * hands it to SaveThread, which writes it off the main thread and then asks the media scanner to
 * index it.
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
 * Acts as the click listener for every view wired in onCreate, so onClick dispatches on view id.
 */
public class StyleThree01_16 extends Activity implements View.OnClickListener{
	
	/**
	 * Corner lists for the three slots, in pixels, built once in onCreate from fractions of widths
	 * and heights and passed to each slot's CustomLayout.
	 */
	private List<Point> points,points2,points3;
	/**
	 * Each holds one SandboxView as child 0; onClick enables or disables that child and
	 * onActivityResult replaces it.
	 */
	private FrameLayout f1,f2,f3;
	private TextView picOne,picTwo;
	/**
	 * Size of the collage frame; both come from the screen width, so the frame is square.
	 */
	private int widths,heights;
	private int width, height, iStroke;
	public static final int REQUEST_CODE_GALLERY = 0X1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0X2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0X3;
	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	private Bitmap bPhoto1,bPhoto2,bPhoto3;
	private View vPhoto1,vPhoto2,vPhoto3;
	private TextView addPhoto1,addPhoto2,addPhoto3,save,share,txtMix,txtCloseStyle
					,txtShowStyle;
	private ImageView imgFrame,imgMid;
	private RelativeLayout layoutFrame,layoutStyle;
	/**
	 * Slot (1, 2 or 3) that the next cropped picture goes into; set before each gallery pick
	 * because the picture only arrives later in onActivityResult.
	 */
	private int isPhoto1 =1;
	private FrameLayout lsave;
	/**
	 * Created by each SaveThread and dismissed in its onPostExecute.
	 */
	ProgressDialog savingProcessing;
	/**
	 * Read inside the scanner callbacks, so scanPhoto assigns it before calling connect.
	 */
	MediaScannerConnection msConn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_three11);
		// Root frame that is both the collage container and the view rendered to a bitmap when
		// sharing.
		lsave=(FrameLayout)findViewById(R.id.layout_root);
		imgFrame=(ImageView)findViewById(R.id.img_fr);
		imgMid=(ImageView)findViewById(R.id.imgFrame);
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
		DisplayMetrics displaymetrics = new DisplayMetrics();
	     getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	  	height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		ViewGroup.LayoutParams paramTitle = lsave.getLayoutParams();
		// The root's parent must be a LinearLayout, or this cast throws ClassCastException.
		LinearLayout.LayoutParams temp4 = (LinearLayout.LayoutParams)paramTitle ;
		
		// Both reduce to the screen width: for a 1080 px wide screen, heights = 1080*12/12 = 1080
		// and widths = 1080.
		heights= width*12/12;
		widths=width*5/5;
		// Integer division, so 1080 / 38 gives 28.
		iStroke= widths/38;
		
		// The params object is changed in place; since this runs before the first layout pass, the
		// new size applies when the frame is first measured.
		temp4.width = widths;
		temp4.height = heights;
		
		picOne= (TextView)findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo= (TextView)findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share=(TextView)findViewById(R.id.share);
		share.setOnClickListener(this);
		// The temp file lives on external storage when it is mounted, otherwise in the app's
		// private files directory; gallery copies and crops both go through this one path.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			this.mFileTemp = new File(
					Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			this.mFileTemp = new File(getFilesDir(),
					TEMP_PHOTO_FILE_NAME);
		}

		// One typeface loaded from the assets and applied to all ten text buttons.
		Typeface tf= Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(tf);
		addPhoto2.setTypeface(tf);
		save.setTypeface(tf);
		share.setTypeface(tf);
		picOne.setTypeface(tf);
		picTwo.setTypeface(tf);
		addPhoto3.setTypeface(tf);
		txtCloseStyle.setTypeface(tf);
		txtShowStyle.setTypeface(tf);
		txtMix.setTypeface(tf);
		// Slot one's corners with widths = heights = 1080: (21,21), (216,21), (432,540),
		// (216,1058), (21,1058), since (int) truncates 21.6 to 21 and 1058.4 to 1058.
		points = new ArrayList<Point>();
		points.add(new Point((int)(widths*0.02f),(int)(heights*0.02f)));
		points.add(new Point((int)(widths*0.2f),(int)(heights*0.02f)));
		points.add(new Point((int)(widths*0.4f),(int)(heights*0.5f)));
		points.add(new Point((int)(widths*0.2f),(int)(heights*0.98f)));
		points.add(new Point((int)(widths*0.02f),(int)(heights*0.98f)));
		// The list ends by repeating its first two points, so it holds seven entries for five
		// distinct corners.
		points.add(new Point((int)(widths*0.02f),(int)(heights*0.02f)));
		points.add(new Point((int)(widths*0.2f),(int)(heights*0.02f)));
		
		// Each slot starts with a bundled demo picture until the user picks one.
		bPhoto1= BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);	
		vPhoto1=new SandboxView(this,bPhoto1);
	    f1 = new CustomLayout(this,points,-1,0);
		f1.addView(vPhoto1);
		
		// Slot two with widths = 1080: x values 237, 453, 561 and 777 (0.22, 0.42, 0.52 and 0.72
		// truncated), sitting just right of slot one's 216 and 432 edges.
		points2 = new ArrayList<Point>();
		points2.add(new Point((int)(widths*0.22f),(int)(heights*0.02f)));
		points2.add(new Point((int)(widths*0.42f),(int)(heights*0.5f)));
		points2.add(new Point((int)(widths*0.22f),(int)(heights*0.98f)));
		points2.add(new Point((int)(widths*0.52f),(int)(heights*0.98f)));
		points2.add(new Point((int)(widths*0.72f),(int)(heights*0.50f)));
		points2.add(new Point((int)(widths*0.52f),(int)(heights*0.02f)));
		points2.add(new Point((int)(widths*0.22f),(int)(heights*0.02f)));
		
		// An eighth point repeats the second one, so this list is one longer than the other two.
		points2.add(new Point((int)(widths*0.42f),(int)(heights*0.5f)));
		
		bPhoto2= BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);	
		vPhoto2=new SandboxView(this,bPhoto2);
	    f2 = new CustomLayout(this,points2,-1,0);
		f2.addView(vPhoto2);
		
		
		
		//Picture three
		points3 = new ArrayList<Point>();
		// The x factors here are double rather than float, but after (int) truncation the results
		// match: 0.54*1080 = 583.2 becomes 583, 0.98*1080 becomes 1058.
		points3.add(new Point((int)(widths*0.54),(int)(0.02f*heights)));
		points3.add(new Point((int)(widths*0.74),(int)(heights*0.5f)));
		points3.add(new Point((int)(widths*0.54),(int)(heights*0.98f)));
		points3.add(new Point((int)(widths*0.98),(int)(heights*0.98f)));
		points3.add(new Point((int)(widths*0.98),(int)(heights*0.02f)));
		points3.add(new Point((int)(widths*0.54),(int)(heights*0.02f)));
		points3.add(new Point((int)(widths*0.74),(int)(heights*0.5f)));
		
		
		
		// Slot three reuses demo_one, the same resource as slot one.
		bPhoto3= BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);	
		vPhoto3=new SandboxView(this,bPhoto3);
	    f3 = new CustomLayout(this,points3,-1,0);
		
		f3.addView(vPhoto3);
		
		imgMid.setImageResource(R.drawable.color_02);
		// The frame is cleared first because addView throws on a view that still has a parent;
		// children are then added bottom to top, so imgMid is drawn under f2, f1 and f3.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
		
		
	}
	/**
	 * Draws iF uniformly from 0 to iFrame-1 with Math.random and maps it: 0 to 29 give color_01 to
	 * color_30, 30 to 57 give pattern_01 to pattern_28, and anything above 57 hits default,
	 * leaving the background unchanged. iB is drawn from 0 to iBkg-1 but only logged. Example:
	 * iFrame 58 and a random value of 0.53 give (int)30.74 = 30, so pattern_01.
	 */
	public void Mix(int iFrame, int iBkg)
	{
		int iF=(int) (Math.random()*iFrame),iB=(int) (Math.random()*iBkg);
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
		
		
		default:
			break;
		}
		
	}
	/**
	 * Maps the clicked view's id onto the same drawables Mix uses: c1 to c15 give color_01 to
	 * color_15, p1 to p15 give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28;
	 * other ids change nothing.
	 */
	public void ChoosePattern(View v)
	{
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
		
		
		default:
			break;
		}
		
	}
	/**
	 * Each slot branch enables exactly one slot's child 0 and disables the other two, so only the
	 * chosen slot's SandboxView is enabled afterwards.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.save:
			
			// This branch selects slot three and plays scale1 on f3, the same steps as choosing
			// slot one or two.
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			Animation anim3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(anim3);
			break;
		case R.id.photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			Animation anim0 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(anim0);
			break;
		// isPhoto1 is set here, before the pick starts, because the result comes back
		// asynchronously and onActivityResult reads it to find the target slot.
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			Intent pickIntent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras travel with the pick intent; onActivityResult uses only the returned
			// data URI.
			pickIntent.putExtra("aspectX",3);
			pickIntent.putExtra("aspectY",4);
			pickIntent.putExtra("outputX",1200);
			pickIntent.putExtra("outputY", 1800);
			
			startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);
			break;
			case R.id.photo2:
				f1.getChildAt(0).setEnabled(false);
				f2.getChildAt(0).setEnabled(true);
				f3.getChildAt(0).setEnabled(false);
				Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
				f2.startAnimation(anim2);
				break;
			case R.id.add_photo_2:
				f1.getChildAt(0).setEnabled(false);
				f2.getChildAt(0).setEnabled(true);
				f3.getChildAt(0).setEnabled(false);
				isPhoto1 = 2;
				Intent pickIntent2 = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				pickIntent2.putExtra("aspectX",3);
				
				pickIntent2.putExtra("aspectY",4);
				
				
				pickIntent2.putExtra("outputX",1200);
				pickIntent2.putExtra("outputY",1800);
				startActivityForResult(pickIntent2, REQUEST_CODE_GALLERY);
				break;	
			case R.id.txt_add_photo3:
				f1.getChildAt(0).setEnabled(false);
				f2.getChildAt(0).setEnabled(false);
				f3.getChildAt(0).setEnabled(true);
				isPhoto1 = 3;
				Intent pickIntent3 = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				pickIntent3.putExtra("aspectX",3);
				pickIntent3.putExtra("aspectY",4);
				pickIntent3.putExtra("outputX",1200);
				pickIntent3.putExtra("outputY", 1800);
				startActivityForResult(pickIntent3, REQUEST_CODE_GALLERY);
				break;
				
			case R.id.share:
				// The root frame must already be laid out, since its width and height become the
				// bitmap size.
				Bitmap bitsh = getBitmapFromView(lsave);
				new SaveThread(bitsh,true).execute();
				
				
				break;
				case R.id.txt_mix_style_three:
					// 58 matches the case labels 0 to 57 in Mix, so every drawn index sets a
					// drawable.
					Mix(57+1, 46+1);
					break;
				// The style panel and the frame panel are shown one at a time; opening one hides
				// the other.
				case R.id.txt_style:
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
				
		default:
			break;
		}
		
	}
	
	/**
	 * Gallery results are copied into mFileTemp and sent to the crop screen; the crop result then
	 * decodes mFileTemp into the slot named by isPhoto1. Cancelled or failed results return at
	 * once, before super is called.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		if (resultCode != RESULT_OK) {

			return;
		}

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// A null data intent or an I/O failure lands in the catch, which only logs, so the
				// crop screen is not opened.
				InputStream inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
				copyStream(inputStream, fileOutputStream);
				// Both streams are closed here because copyStream leaves them open; an exception
				// thrown before this point skips the closes.
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {

				Log.e("<>", "Error while creating temp file", e);
			}

			break;
		case REQUEST_CODE_TAKE_PICTURE:

			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// The returned path is only checked for null; the bitmap itself is decoded from
			// mFileTemp.
			String path = imageReturnedIntent.getStringExtra("image-path");
			if (path == null) {

				return;
			}
			if(this.isPhoto1==1)
			{
				bPhoto1=BitmapFactory.decodeFile(mFileTemp.getPath());
				View v=new SandboxView(getBaseContext(),bPhoto1);
				// Clearing first keeps the new SandboxView at index 0, which onClick reaches
				// through getChildAt(0).
				f1.removeAllViews();
				f1.addView(v);
			}
			else
				if(this.isPhoto1==2)
				{
					bPhoto2=BitmapFactory.decodeFile(mFileTemp.getPath());
					View v=new SandboxView(getBaseContext(),bPhoto2);
					f2.removeAllViews();
					f2.addView(v);
				}
			// This is a separate if rather than another else branch, but isPhoto1 holds one value,
			// so exactly one slot is replaced for 1, 2 or 3 and none for any other value.
			if(this.isPhoto1==3)
			{
				bPhoto3=BitmapFactory.decodeFile(mFileTemp.getPath());
				View v=new SandboxView(getBaseContext(),bPhoto3);
				f3.removeAllViews();
				f3.addView(v);
			}
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
	}
	/**
	 * The crop screen gets the temp file's path and answers under REQUEST_CODE_CROP_IMAGE, which
	 * onActivityResult handles.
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
	 * Copies in 1024-byte chunks until read returns -1; an empty input writes nothing. Neither
	 * stream is closed here, so the caller owns both.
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
	 * Writes one bitmap through savePhoto off the main thread, then reports on the main thread;
	 * linkSave stays empty unless a file was written.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private String linkSave = "";
		private boolean share;
		/**
		 * The constructor runs on the caller's thread, so the progress dialog is already showing
		 * before execute starts the background work.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_16.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// savePhoto returns an empty string from its catch, which onPostExecute treats as
			// failure.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
		
			// The chooser opens only when a file was written and sharing was requested. A failed
			// save shows a failure toast; a plain save shows the saved toast.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_16.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (share) {
				
				// The chooser gets a file URI for the saved JPEG plus fixed subject and body text.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
						"Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT,
						shareBody);
				
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else {
				Toast.makeText(StyleThree01_16.this, "Photo is saved to ViMag folder",
						Toast.LENGTH_LONG).show();
			}
		}

	}
	/**
	 * Writes bmp as a JPEG into a fixed folder under external storage, named from the current
	 * time, and returns the full path, or an empty string after any exception.
	 */
	public String savePhoto(Bitmap bmp) {

		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "ViMag");
		// The result of mkdir is ignored, so an existing folder is fine; if the folder cannot be
		// made, the stream below throws and the method returns an empty string.
		imageFileFolder.mkdir();

		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		String date = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));

		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(imageFileName);
			// Quality 100 is the highest JPEG setting, trading file size for detail.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The scan is requested before the path is returned; scanPhoto only starts the
			// connection and does not wait for it.
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * The view needs a nonzero width and height, or createBitmap throws. At ARGB_8888 a 1080 by
	 * 1080 frame takes 1080*1080*4 = 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		//Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		//Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		//Get the view's background
		Drawable bgDrawable = view.getBackground();

		if (bgDrawable != null) {
			//has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		} else {
			//does not have background drawable, then draw transparent background
			// on the canvas
			canvas.drawColor(Color.TRANSPARENT);
		}
		// draw the view on the canvas
		view.draw(canvas);
		
		//return the bitmap
		return returnedBitmap;

	}
	/**
	 * Pads single digits with a leading zero: 5 becomes "05", while 10 and a four-digit year pass
	 * through as they are.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}
	/**
	 * Connecting is asynchronous: the scan starts only once onMediaScannerConnected fires, and the
	 * connection is closed in onScanCompleted.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_16.this,
				new MediaScannerConnection.MediaScannerConnectionClient() {

					@Override
					public void onMediaScannerConnected() {
						// A null MIME type leaves the scanner to infer the type from the file.
						msConn.scanFile(imageFileName, null);
						Log.i("msClient obj  in Photo Utility",
								"connection established");

					}

					@Override
					public void onScanCompleted(String path, Uri uri) {
						msConn.disconnect();
						Log.i("msClient obj in Photo Utility", "scan completed");

					}
				});
		msConn.connect();
	}

}
