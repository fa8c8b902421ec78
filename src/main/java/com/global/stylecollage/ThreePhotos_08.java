/*
 * Builds a square three-photo collage from a background image, three CustomLayout photo areas
 * (each given a point outline) and a text overlay, all stacked in one FrameLayout; the user can
 * restyle it, refill it from the gallery and export it as a JPEG. onCreate sizes the root to the
 * screen width, works out the three outlines from that size and fills the areas with bundled demo
 * bitmaps. onClick handles every button: it switches which area's photo view is enabled, swaps the
 * background or overlay image, or starts the pick-and-crop flow. A picked image is copied into the
 * shared temp file, cropped by CropImage, and decoded from that same file into the area that
 * isPhoto1 names. Export captures the root as a bitmap on the UI thread, writes it in SaveThread's
 * background step, asks the media scanner to index it, and then shares it or opens MenuSave.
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
 * One onClick handles every button registered in onCreate and dispatches on the view id, so a new
 * button needs both a setOnClickListener call and a case here.
 */
public class ThreePhotos_08 extends Activity implements View.OnClickListener {
	private TextView picOne, picTwo, share, txtMix, txtCloseStyle, txtShowStyle,txtText;
	/**
	 * The three request codes let onActivityResult tell apart a gallery pick, a camera result and
	 * a crop result; the crop code is the one startCropImage uses.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Picked images and crop output share this one file name, so only one pick can be in progress
	 * at a time.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	private TextView addPhoto1, addPhoto2,addPhoto3,facebook;

	/**
	 * Screen width in pixels, read in onCreate; every collage size and outline point derives from
	 * it.
	 */
	private int width;
	private int height;
	/**
	 * widths and heights both equal the screen width, and all outline fractions are taken of them.
	 */
	private int widths;
	/**
	 * Border width handed to each CustomLayout, one thirty-eighth of the collage width, e.g. 1080
	 * / 38 = 28 after integer division.
	 */
	private int iStroke;
	private int heights;
	/**
	 * Number (1 to 22) of the current text overlay; it starts at 1 to match the text1 image set in
	 * onCreate.
	 */
	private int iText = 1;

	/**
	 * Created and shown by the SaveThread constructor and dismissed in its onPostExecute, so only
	 * one save dialog is tracked at a time.
	 */
	ProgressDialog savingProcessing;

	private RelativeLayout layoutStyle;
	private ImageView  imgMid,imgFrame;

	private View vPhoto1, vPhoto2,vPhoto3;
	/**
	 * The temp file every pick is copied into, every crop reads and every crop result is decoded
	 * from.
	 */
	private File mFileTemp;

	/**
	 * In each area, child 0 is the photo view that the click handlers enable or disable;
	 * onActivityResult swaps that child for a new one.
	 */
	private FrameLayout f1, f2,f3;

	private TextView save;

	/**
	 * Which area (1, 2 or 3) the next crop result fills; the add-photo clicks set it before
	 * launching the picker.
	 */
	private int isPhoto1 = 1;

	/**
	 * Outline points are in pixels relative to the top-left of lsave.
	 */
	private List<Point> l;

	private List<Point> l2;
	private List<Point> l3;
	private Bitmap bPhoto1,bPhoto2, bPhoto3;
	
	/**
	 * Root container whose drawing is exported by getBitmapFromView; it holds the background, the
	 * three areas and the overlay.
	 */
	private FrameLayout lsave;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call below, or those lookups return null.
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
		
		txtText = (TextView) findViewById(R.id.txt_text);
		
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);
		txtText.setOnClickListener(this);
		
		// Screen size in pixels; only the width feeds the collage size.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// This cast requires lsave's parent to be a LinearLayout, or it throws ClassCastException;
		// the params object is edited in place rather than replaced.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;

		// Both factors are 1, so the collage is a square as wide as the screen: a width of 1080
		// gives 1080 by 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths/38;
		
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);


		// The temp file goes to the external storage root when it is mounted, and to the app's
		// private files directory otherwise.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// One typeface loaded from the app assets is applied to every text button.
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

		// Clip outline of the first photo area (top left)
		l = new ArrayList<Point>();

		// With a 1080-pixel square, this outline is (0,0), (486,0), (486,594), (0,594): 0.45 ×
		// 1080 = 486 and 0.55 × 1080 = 594.
		l.add(new Point((int) (widths * 0F), (int) (heights * 0F)));
		l.add(new Point((int) (widths * 0.45F), (int) (heights * 0F)));
		l.add(new Point((int) (widths * 0.45F), (int) (heights * 0.55F)));
		l.add(new Point((int)(widths*0F), (int)(heights*0.55F)));

		// The last two points repeat the first two; l2 and l3 follow the same pattern.
		l.add(new Point((int) (widths * 0F), (int) (heights * 0F)));
		l.add(new Point((int) (widths * 0.45F), (int) (heights * 0F)));

		// Each area starts with a bundled demo bitmap until a crop result replaces it.
		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);

		// CustomLayout receives the outline, -1 and the border width; the photo view is then added
		// as its only child.
		f1 = new CustomLayout(this, l, -1,iStroke);
		
		f1.addView(vPhoto1);
		
		// Clip outline of the second photo area (top right)
		l2 = new ArrayList<Point>();
		
		// For 1080 pixels this quadrilateral is (637,0), (1080,0), (1080,572), (540,486); the
		// fractions truncate, e.g. 0.59 × 1080 = 637.2 becomes 637.
		l2.add(new Point((int) (widths * 0.59F), (int) (heights * 0F)));
		l2.add(new Point((int) (widths * 1F), (int) (heights * 0F)));
		l2.add(new Point((int) (widths * 1F), (int) (heights * 0.53F)));		
		l2.add(new Point((int) (widths * 0.5F), (int) (heights * 0.45F)));
		l2.add(new Point((int) (widths * 0.59F), (int) (heights * 0F)));
		l2.add(new Point((int) (widths * 1F), (int) (heights * 0F)));
		
		bPhoto2 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_two);

		vPhoto2 = new SandboxView(this, bPhoto2);
		
		f2 = new CustomLayout(this, l2, -1,iStroke);
		
		f2.addView(vPhoto2);
		
		// Clip outline of the third photo area (bottom right)
		l3 = new ArrayList<Point>();
		
		// Double and float fractions give the same pixels here: (540,572), (1080,572),
		// (1080,1080), (540,1080) for a 1080 square.
		l3.add(new Point((int) (widths * 0.5), (int) (heights * 0.53F)));
		l3.add(new Point((int) (widths * 1*1), (int) (heights * 0.53F)));
		l3.add(new Point((int) (widths * 1), (int) (heights * 1F)));
		l3.add(new Point((int) (widths * 0.5), (int) (heights * 1F)));
		
		l3.add(new Point((int)(widths*0.5), (int)(heights*0.53F)));
		l3.add(new Point((int)(widths*1), (int)(heights*0.53F)));
	
		bPhoto3 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_one);
		
		vPhoto3 = new SandboxView(this, bPhoto3);
		
		f3 = new CustomLayout(this, l3, -1,iStroke);
		
		f3.addView(vPhoto3);
		
		// The starting background s5 matches index 62 in Mix and p48 in ChoosePattern; the
		// starting overlay text1 matches iText = 1.
		imgMid.setImageResource(R.drawable.s5);
		imgFrame.setImageResource(R.drawable.text1);
		
		// Clearing first lets imgMid and imgFrame be re-added if the layout had already placed
		// them inside lsave, since addView rejects a view that still has a parent. Children added
		// later draw on top, so the order is background, f2, f1, f3, then the overlay.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
		lsave.addView(imgFrame);
		
	}

	/**
	 * Puts a save-time overlay image in imgFrame for the given number; the share handlers call it
	 * just before capturing, and SaveThread calls Text afterwards to restore the normal overlay.
	 * Values outside 1 to 22 leave imgFrame unchanged.
	 */
	public void Text2Save(int iFrame){
		switch (iFrame) {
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
	 * Shows overlay number iFrame in imgFrame; only 1 to 22 change anything, which matches the
	 * range the txt_text click cycles through.
	 */
	public void Text(int iFrame){
		switch (iFrame) {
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
	 * Picks a random background for imgMid: iF is a uniform integer from 0 to iFrame - 1, and the
	 * switch maps it to an image.
	 */
	public void Mix(int iFrame, int iBkg) {
		// Math.random() is in [0,1), so with iFrame = 99 a draw of 0.5 gives 49.5, truncated to
		// 49, which shows pattern_20.
		int iF = (int) (Math.random() * iFrame);

		int iB = (int) (Math.random() * iBkg);
		
		Log.d("MIX", iF+" "+iB);
		
		// Indexes 0 to 29 map to color_01 to color_30, 30 to 57 to pattern_01 to pattern_28, and
		// 58 onward to s1 upward; any index with no case leaves the background unchanged.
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
	 * Maps a swatch view's id to a background image: c1 to c15 give color_01 to color_15, p1 to
	 * p15 give color_16 to color_30, p16 to p43 give pattern_01 to pattern_28, and p44 to p73 give
	 * s1 to s30. Any other id changes nothing.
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// This button selects the third area: only f3's photo view stays enabled, and f3 plays the
		// scale animation.
		case R.id.save:

			// The area cases keep exactly one photo view enabled by switching all three;
			// getChildAt(0) needs each area to have a child, which onCreate and onActivityResult
			// both ensure.
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			
			Animation animPhoto3 = AnimationUtils.loadAnimation(this,R.anim.scale1);
			f3.startAnimation(animPhoto3);
			
			break;
		case R.id.photo_1:
			
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			
			Animation animPhoto1 = AnimationUtils.loadAnimation(this,R.anim.scale1);
			f1.startAnimation(animPhoto1);
			
			break;
		// The save-time overlay is set before capture so it appears in the exported image;
		// onPostExecute switches back with Text(iText).
		case R.id.share:
			
			Text2Save(iText);
			
			// Capture runs synchronously on the UI thread, so the bitmap shows the overlay just
			// set; lsave must already be laid out with a nonzero size.
			Bitmap bitsh = getBitmapFromView(lsave);
			
			// share = false: after a successful write, onPostExecute shows a toast and opens
			// MenuSave.
			new SaveThread(bitsh, false).execute();
			
			break;
		case R.id.txt_facebook:
			
			Text2Save(iText);
			
			Bitmap bitshf = getBitmapFromView(lsave);
			
			// share = true: after a successful write, the file goes into a share chooser.
			new SaveThread(bitshf, true).execute();
			
			break;
			
		// Enables the first area and records isPhoto1 = 1 so that the crop result later lands in
		// f1.
		case R.id.add_photo_1:

			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			
			isPhoto1 = 1;
			// Opens the gallery picker; the result comes back under REQUEST_CODE_GALLERY, and the
			// chosen image is copied and cropped in onActivityResult.
			Intent intentPhoto1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intentPhoto1.putExtra("aspectX", 3);
            intentPhoto1.putExtra("aspectY", 4);
            intentPhoto1.putExtra("outputX", 1200);
            intentPhoto1.putExtra("outputY", 1800);
            startActivityForResult(intentPhoto1, REQUEST_CODE_GALLERY);
			
			break;
		case R.id.photo2:
			
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			
			Animation animPhoto2 = AnimationUtils.loadAnimation(this,R.anim.scale1);
			f2.startAnimation(animPhoto2);
			
			break;
		case R.id.add_photo_2:
			
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			
			
			isPhoto1 = 2;
			
			Intent intentPhoto2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intentPhoto2.putExtra("aspectX", 3);
            intentPhoto2.putExtra("aspectY", 4);
            intentPhoto2.putExtra("outputX", 1200);
            intentPhoto2.putExtra("outputY", 1800);
            startActivityForResult(intentPhoto2, REQUEST_CODE_GALLERY);
			
			break;
		case R.id.txt_add_photo3:
			
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			
			isPhoto1 = 3;
			
			Intent intentPhoto3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intentPhoto3.putExtra("aspectX", 3);
            intentPhoto3.putExtra("aspectY", 4);
            intentPhoto3.putExtra("outputX", 1200);
            intentPhoto3.putExtra("outputY", 1800);
            startActivityForResult(intentPhoto3, REQUEST_CODE_GALLERY);
			
			break;
		case R.id.txt_mix_style_three:

			// With 99, iF ranges from 0 to 98; the 47 sets the range of a second random value that
			// is only logged.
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
			
			// Cycles the overlay from 1 to 22: from 22 it goes to 23, resets to 1 and shows text1.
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

	/**
	 * Finishes the pick, crop and replace flow: a gallery result is copied into mFileTemp and sent
	 * to cropping, and a crop result is decoded into the area that isPhoto1 selects.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result ends here without reaching the super call at the end.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// A null data intent makes getData throw, and the catch below then logs the error,
				// so no crop starts.
				InputStream inputStream = getContentResolver().openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				// Cropping starts only after the copy has finished and both streams are closed, so
				// CropImage reads a complete file.
				startCropImage();

			} catch (Exception e) {

				Log.e("<>", "Error while creating temp file", e);

			}

			break;
		case REQUEST_CODE_TAKE_PICTURE:

			// A camera result needs no copy step; it crops mFileTemp as it is.
			startCropImage();

			break;
		case REQUEST_CODE_CROP_IMAGE:

			// The returned path is only checked for null; the bitmap itself is read from
			// mFileTemp.
			String path = data.getStringExtra("image-path");

			if (path == null) {

				return;

			}

			if (isPhoto1 == 1) {

				// The new view replaces the area's only child, so later getChildAt(0) calls target
				// it; a newly created view starts out enabled.
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto1);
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

		// Reached only for RESULT_OK results that did not return early for a null crop path.
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Saves a bitmap to external storage, then shares it or opens the save menu.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		/**
		 * The bitmap captured on the UI thread; doInBackground only compresses it and does not
		 * read any view.
		 */
		Bitmap bitmap;

		private boolean share;

		/**
		 * The constructor runs on the caller's thread, so the dialog is visible before execute()
		 * starts the background step.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;

			savingProcessing = new ProgressDialog(ThreePhotos_08.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		/**
		 * Stays "" unless savePhoto finishes; onPostExecute treats "" as a failed save.
		 */
		private String linkSave = "";

		@Override
		protected Void doInBackground(Void... arg0) {
			// File writing runs off the UI thread; the result path is read in onPostExecute.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			savingProcessing.dismiss();

			
			// Restores the normal overlay that Text2Save replaced for the capture, whether or not
			// the save worked.
			Text(iText);
			
			// Sharing happens only when a file was written and share is true; a written file with
			// share false shows the toast and opens MenuSave, and an unwritten file shows an error.
			if (linkSave.equals("") == false && share == true) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);

				sharingIntent.setType("image/*");

				// The subject and body are fixed strings; only the image stream depends on the
				// save.
				String shareBody = "Here is the share content body";

				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");

				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

				// A file URI pointing to the saved JPEG under the CreativeCollage folder.
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));

				startActivity(Intent.createChooser(sharingIntent, "Share via"));

			} else if (linkSave.equals("")) {

				Toast.makeText(ThreePhotos_08.this, "Photo could not be saved", Toast.LENGTH_LONG).show();

			} else {

				Toast.makeText(ThreePhotos_08.this, "Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG).show();

				Intent intent = new Intent(getApplicationContext(), MenuSave.class);

				startActivity(intent);

			}
		}

	}

	/**
	 * Sends the temp file's path to CropImage with scaling on and both aspect values 0; the result
	 * returns under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in 1024-byte chunks until read returns -1; the caller must close both streams.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;

		while ((bytesRead = input.read(buffer)) != -1) {

			output.write(buffer, 0, bytesRead);

		}

	}

	/**
	 * Writes the bitmap as a JPEG named from the current time into the CreativeCollage folder and
	 * returns its path, or "" if any step throws.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");
		// mkdir returns false when the folder already exists, which is ignored; if the folder
		// cannot be created, the FileOutputStream below throws and the method returns "".
		imageFileFolder.mkdir();

		Calendar c = Calendar.getInstance();

		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		String date = fromInt(c.get(Calendar.MONTH)) + fromInt(c.get(Calendar.DAY_OF_MONTH)) + fromInt(c.get(Calendar.YEAR)) + fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE)) + fromInt(c.get(Calendar.SECOND));

		// date is already a String, so toString returns it unchanged.
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");

		String s = "";
		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			// Quality 100 gives the least JPEG compression; this quality setting applies to JPEG
			// output.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			scanPhoto(imageFileName.toString());

			// s is set only after the write and the scan request both return without throwing.
			s = imageFileName.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return s;

	}

	/**
	 * Pads single digits with a leading zero so each time field has a fixed width: 7 gives "07"
	 * and 12 stays "12".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);

	}

	/**
	 * Kept in a field so the callbacks below can reach the connection created in scanPhoto.
	 */
	MediaScannerConnection msConn;

	/**
	 * Connecting is asynchronous: connect() returns at once, onMediaScannerConnected then asks for
	 * the file to be scanned, and onScanCompleted closes the connection.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(ThreePhotos_08.this, new MediaScannerConnection.MediaScannerConnectionClient() {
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
	 * Renders a view and its children into a new bitmap the same size as the view, painting the
	 * view's background first.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1080 collage needs 4,665,600 bytes; a
		// zero width or height, as before layout, makes createBitmap throw.
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);

		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null) {
			bgDrawable.draw(canvas);
		} else {
			canvas.drawColor(Color.TRANSPARENT);
		}

		// draw paints the view and all its children in their current state, so the latest overlay
		// and background are included.
		view.draw(canvas);
		return returnedBitmap;
	}

}
