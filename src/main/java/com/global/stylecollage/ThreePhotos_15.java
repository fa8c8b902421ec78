/*
 * Builds a square collage screen from three polygon panels, each holding a SandboxView over a
 * bitmap, stacked between a background image (imgMid) and a text overlay image (imgFrame) in one
 * FrameLayout. Buttons choose the active panel and load a gallery picture into it. Loading copies
 * the picture to a temp file, opens a crop screen, then decodes the result in onActivityResult.
 * Other buttons swap the background at random or from a palette and cycle the overlay. Saving
 * swaps in a save variant of the overlay, draws the FrameLayout into a bitmap, then writes a JPEG
 * on an AsyncTask that shares it or opens MenuSave.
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
 * One activity acts as the click listener for every button it registers in onCreate and dispatches
 * on the view id.
 */
public class ThreePhotos_15 extends Activity implements View.OnClickListener {

	/**
	 * Slot (1, 2 or 3) that the next crop result is loaded into. The add-photo cases of onClick
	 * set it before opening the gallery, and the crop branch of onActivityResult reads it back.
	 */
	private int isPhoto1 = 1;
	private View vPhoto1, vPhoto2, vPhoto3;
	private FrameLayout f1, f2, f3;
	/**
	 * One scratch file serves the gallery copy, the crop screen's input path and the later decode,
	 * so each new pick overwrites the previous picture.
	 */
	private File mFileTemp;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Created and shown by each SaveThread constructor and dismissed in its onPostExecute; it
	 * lives on the activity so the inner task can reach it.
	 */
	ProgressDialog savingProcessing;
	/**
	 * These three codes let onActivityResult tell the gallery pick, the camera picture and the
	 * crop result apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	private RelativeLayout layoutStyle;

	private TextView addPhoto1, addPhoto2, addPhoto3;
	private TextView picOne, picTwo, facebook;
	private TextView share;
	private TextView save;
	private TextView txtCloseStyle;
	private TextView txtShowStyle, txtMix, txtText;
	private FrameLayout lsave;
	private ImageView imgMid, imgFrame;

	/**
	 * height and width come from the display; the collage size is held in heights and widths.
	 */
	private int height, heights, iStroke;
	private int width, widths;

	MediaScannerConnection msConn;
	/**
	 * Corner points, in pixels of the square collage area, for the first, second and third panel.
	 */
	private List<Point> l;
	private List<Point> l2;
	private List<Point> l3;

	/**
	 * Index of the current text overlay, kept in 1..22; the text button advances it, and Text and
	 * Text2Save map it to a drawable.
	 */
	private int iText=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_three11);

		// lsave is the FrameLayout that holds every layer and is later drawn into the saved
		// bitmap.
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
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		LinearLayout.LayoutParams castLayoutParamsTitle;
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// The cast throws ClassCastException unless lsave's parent in the layout is a
		// LinearLayout.
		castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both expressions reduce to the screen width (width*12/12 and width*5/5), so the collage
		// is a square as wide as the display. For example, a 1080-pixel-wide screen gives a 1080
		// by 1080 area.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		 iStroke=widths/38;
		// The params object is changed in place during onCreate, before the first layout pass, so
		// the new size is used when lsave is first measured.
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// Initialize temp photo path and name, according to
		// storage (internal storage or sdcard)
		String state = Environment.getExternalStorageState();
		// The temp file goes to the external storage root when that storage is mounted, otherwise
		// to the app's private files directory.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		
		  // createFromAsset throws if font.ttf is missing from the assets, so the screen needs
		  // that file to open.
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

		// Each point is a fraction of the square's side, truncated to int. With widths = heights =
		// 1080, the four corners are (21,21), (648,21), (507,545) and (21,648).
		l = new ArrayList<Point>();
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.6f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.47f), (int) (heights * 0.505f)));
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.6f)));

		// The first two points are appended again, so each of the three lists holds six points,
		// ending by repeating its opening edge.
		l
				.add(new Point((int) (widths * 0.02f),
						(int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.6f), (int) (heights * 0.02f)));

		// A bundled demo bitmap fills each panel until the user picks a photo; the third panel
		// reuses demo_one.
		bPhoto1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);

		// Each panel is built from its point list, Color.WHITE and 0, and gets its SandboxView as
		// child 0, which onClick later reaches through getChildAt(0).
		f1 = new CustomLayout(this, l, Color.WHITE, 0);
		f1.addView(vPhoto1);

		l2 = new ArrayList<Point>();
		l2.add(new Point((int) (widths * 0.48f), (int) (heights * 0.525f)));
		l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.42f)));
		l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.98f)));
		l2.add(new Point((int) (widths * 0.55f), (int) (heights * 0.98f)));

		l2.add(new Point((int) (widths * 0.48f),
				(int) (heights * 0.525f)));
		l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.42f)));

		bPhoto2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);

		f2 = new CustomLayout(this, l2, Color.WHITE, 0);
		f2.addView(vPhoto2);

		l3 = new ArrayList<Point>();
		// These products use double literals (0.62 rather than 0.62f), so they are computed in
		// double before truncation, unlike the other two lists.
		l3.add(new Point((int) (widths * 0.62), (int) (0.02f * heights)));
		l3.add(new Point((int) (widths * 0.98), (int) (0.02f * heights)));
		l3.add(new Point((int) (widths * 0.98), (int) (0.4f * heights)));
		l3.add(new Point((int) (widths * 0.49), (int) (0.5f * heights)));

		l3.add(new Point((int) (widths * 0.62), (int) (0.02f * heights)));
		l3.add(new Point((int) (widths * 0.98), (int) (0.02f * heights)));

		bPhoto3 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);

		f3 = new CustomLayout(this, l3, Color.WHITE, 0);
		f3.addView(vPhoto3);

		
		imgMid.setImageResource(R.drawable.s41);
		imgFrame.setImageResource(R.drawable.text1);

		// imgMid and imgFrame are already children of lsave from the inflated layout, and addView
		// throws IllegalStateException for a view that still has a parent, so they are detached
		// first. The re-add order sets the stacking: the background at the bottom, then f2, f1 and
		// f3, with the overlay on top. Where panels overlap, f1 covers f2 and f3 covers both.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
		lsave.addView(imgFrame);

	}

	/**
	 * Sets the overlay variant drawn into saved images, chosen by the same 1..22 index as Text.
	 * Cases 1 to 21 use the names ending in s, while 22 uses the same drawable as Text. Any other
	 * value leaves the current image in place. SaveThread.onPostExecute calls Text afterwards to
	 * put the normal variant back.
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
		default:
			break;
		}

	}

	/**
	 * Shows the on-screen overlay for index i in 1..22; any other value leaves imgFrame unchanged.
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
		default:
			break;
		}

	}
	
	/**
	 * Picks a random background by truncating Math.random() in [0,1) times iFrame, so iF falls in
	 * 0..iFrame-1. With the call Mix(99, 47), iF ranges over 0..98. Then 0 to 29 give color_01 to
	 * color_30, 30 to 57 give pattern_01 to pattern_28, and 58 to 98 give s1 to s41. For example,
	 * 0.5 * 99 = 49.5 truncates to 49, which gives pattern_20. iF and iB are both written to the
	 * log under the tag MIX.
	 */
	public void Mix(int iFrame, int iBkg)
	{
		int iF ;
		int iB ;
		iF=(int)(Math.random()*iFrame);
		iB=(int)(Math.random()*iBkg);
		Log.d("MIX",iF+" "+iB);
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
	 * Maps a palette view's id to a background for imgMid. Ids c1 to c15 give color_01 to
	 * color_15, p1 to p15 give color_16 to color_30, p16 to p43 give pattern_01 to pattern_28, and
	 * p44 to p73 give s1 to s30. Any other id changes nothing.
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
	 * The panel cases enable exactly one panel's child view and disable the other two. They rely
	 * on every panel always having a child at index 0, which onCreate sets up and the crop branch
	 * of onActivityResult keeps by replacing the child.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The control with this id selects the third panel and plays the scale1 animation on it,
		// just as photo_1 and photo2 do for the first and second panels.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			Animation animation3 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f3.startAnimation(animation3);
			break;
		case R.id.photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f1.startAnimation(animation);
			break;
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// Recorded before the picker opens, because the slot is only read back when the crop
			// result arrives.
			isPhoto1 = 1;
			// The aspect and output extras ride along on the pick intent; the crop that follows is
			// set up separately in startCropImage.
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);

			break;
		
		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			Animation animation2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f2.startAnimation(animation2);
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			// This reuses the intent variable declared in the add_photo_1 case, which is legal
			// because all cases of a switch share one scope; the assignment here gives it a value
			// before use.
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		
		

		// Order matters here. The save variant of the overlay is set first, so the synchronous
		// draw in getBitmapFromView captures it. The capture happens on the UI thread, and only
		// the file write goes to the task. Here share=false, so a successful save shows a toast
		// and opens MenuSave.
		case R.id.share:
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh,false).execute();
			
			break;

		case R.id.txt_facebook:
			// Same capture path as share, but share=true, so a successful save opens a share
			// chooser for the file instead.
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf,true).execute();
			 
			break;
		case R.id.txt_mix_style_three:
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
			// Cycles through 1..22: for example, 22 becomes 23, which wraps back to 1, and then
			// overlay 1 is shown.
			iText++;
			if(iText>22)
				iText=1;
			Text(iText);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any result other than RESULT_OK, such as a cancelled pick, leaves every panel unchanged.
		// In that case super.onActivityResult is not reached.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_GALLERY:
				try {
					// The picked image comes back as a content URI, and its bytes are copied into
					// mFileTemp so the crop screen can work on a plain file path.
					InputStream inputStream = getContentResolver() .openInputStream(data.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(
							mFileTemp);
					copyStream(inputStream, fileOutputStream);
					fileOutputStream.close();
					inputStream.close();
					startCropImage();

				} catch (Exception e) {
					// Any failure while copying is only logged and the crop is not started, so the
					// chosen panel keeps its current picture.
					try {
						Log.e("<>", "Error while creating temp file", e);

					} catch (Exception e1) {

						Log.e("<>", "Error while creating temp file", e1);
					}
				}

				break;

			case REQUEST_CODE_TAKE_PICTURE:
				// This goes straight to cropping mFileTemp without any copy, so the request that
				// returns here must already have written the picture to that file.
				startCropImage();
				break;

			case REQUEST_CODE_CROP_IMAGE:

				// A null path ends the handling early, before any panel changes and before the
				// super call.
				String path = data.getStringExtra(CropImage.IMAGE_PATH);
				if (path == null) {

					return;
				}
				// Decodes mFileTemp, the same path that was handed to the crop screen, into the
				// slot chosen by isPhoto1. The old SandboxView is removed and a new one added as
				// child 0, which keeps the getChildAt(0) calls in onClick valid. The new view is
				// created with default enabled state, while the other two panels keep theirs.
				if (isPhoto1 == 1) {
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
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	/**
	 * Opens the crop screen on mFileTemp with SCALE on and both aspect values 0. Its answer
	 * returns to onActivityResult as REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in chunks of up to 1024 bytes until read returns -1. For example, a 2500-byte stream
	 * is written as 1024, 1024 and 452 bytes. Neither stream is flushed or closed here; the caller
	 * does that.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	// ============ SAVE PHOTO ===============
	public String savePhoto(Bitmap bmp) {
		// The folder is made directly under the external storage root. mkdir's result is not
		// checked, so an existing folder is fine. If the folder cannot be created, the
		// FileOutputStream below throws, and the catch turns that into an empty result.
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");
		imageFileFolder.mkdir();
		String st = "";
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		Calendar c = Calendar.getInstance();
		// The name is month, day, year, hour, minute and second run together. For example, a MONTH
		// of 2 and a DATE of 5 start the name with "0205", and an hour of 9 adds "09".
		st += fromInt(c.get(Calendar.MONTH));
		st += fromInt(c.get(Calendar.DATE));
		st += fromInt(c.get(Calendar.YEAR));
		st += fromInt(c.get(Calendar.HOUR_OF_DAY));
		st += fromInt(c.get(Calendar.MINUTE));
		st += fromInt(c.get(Calendar.SECOND));
		File file = new File(imageFileFolder, st.toString() + ".jpg");

		String result = "";
		try {
			FileOutputStream out = new FileOutputStream(file);
			// Quality 100 is the highest JPEG setting; the stream is flushed and closed only after
			// compress returns.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The scan only starts a connection and returns at once; indexing finishes later in
			// scanPhoto's callbacks.
			scanPhoto(file.toString());
			// result is set only after every earlier step has succeeded. Any exception leaves it
			// as "", which SaveThread.onPostExecute treats as a failed save.
			result = file.toString();

		} catch (Exception e) {
			e.printStackTrace();

		}
		return result;
	}

	/**
	 * Pads single digits to two characters: 7 becomes "07", while 12 and a four-digit year pass
	 * through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * The steps run in order: connect, then onMediaScannerConnected calls scanFile, then
	 * onScanCompleted disconnects. Both callbacks reach the connection through the msConn field,
	 * not a local variable. A null MIME type lets the scanner work out the type from the .jpg
	 * extension.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(this,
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

	// ============= SAVE AS IMAGE =============
	public static Bitmap getBitmapFromView(View view) {
		// The bitmap size comes from the view's current size, so the view must already be laid
		// out; a zero width or height makes createBitmap throw IllegalArgumentException. ARGB_8888
		// uses 4 bytes per pixel, so a 1080 by 1080 collage takes about 4.7 MB.
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		// A background drawable, if present, is painted onto the canvas first; otherwise the
		// canvas is filled with transparent before the view draws itself and all its layers.
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}

	// =========== SAVE THREAD ============
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share=share;
			savingProcessing = new ProgressDialog(ThreePhotos_15.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		/**
		 * Written in doInBackground and read in onPostExecute. AsyncTask makes writes done in
		 * doInBackground visible in onPostExecute, so no extra synchronisation is needed.
		 */
		private String linkSave = "";

		protected Void doInBackground(Void... arg0) {
			// Only the JPEG write and media scan run off the UI thread; the bitmap was already
			// captured before the task was created.
			linkSave = savePhoto(this.bitmap);
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Puts back the normal overlay that Text2Save swapped in before the capture. This
			// happens whether the save succeeded or not.
			Text(iText);
			// An empty linkSave means savePhoto failed. Otherwise share chooses between sending
			// the file to a chooser and showing a toast before opening MenuSave.
			if (!linkSave.equals("")&&share) {

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				// The saved file's path becomes a file URI attached as EXTRA_STREAM, alongside the
				// fixed subject and body text.
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} 
			else if(!linkSave.equals("")&&!share){
				Toast.makeText(ThreePhotos_15.this,
						"Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG).show();
				
				Intent intent = new Intent(getApplicationContext(),
						MenuSave.class);
				startActivity(intent);
				
			}
			else{
				// Reached only when savePhoto returned "", whatever the share flag was.
				Toast.makeText(ThreePhotos_15.this,
						"Photo could not be saved",
						Toast.LENGTH_LONG).show();
			}

		}

	}

}
