/*
 * Builds a square three-photo collage screen from a background image, three shaped photo frames
 * and a text overlay image, all stacked in one root layout. Each add-photo button records which
 * frame is being filled, opens the gallery, copies the chosen image into a temp file and sends
 * that file to a crop screen. When the crop returns, the frame gets a new photo view. The Mix,
 * style and text buttons swap the background and overlay drawables. Share first swaps in the save
 * variant of the text, draws the root layout into a bitmap and hands it to a background task that
 * writes a JPEG, triggers a media scan and then opens a share chooser or a follow-up screen.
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
 * Activity and click listener for every button on the collage screen; onClick routes each tap by
 * view id, and onActivityResult continues the pick, crop and replace sequence.
 */
public class ThreePhotos_09 extends Activity implements View.OnClickListener {
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult; they
	 * must stay distinct so each result goes to the right branch.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * One shared scratch file: the gallery copy is written here, the crop screen is pointed at
	 * this path, and the cropped photo is decoded from it again.
	 */
	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Containers built from CustomLayout holding the three photo views; onClick reaches each photo
	 * through getChildAt(0), so each must keep exactly one child.
	 */
	private FrameLayout f1, f2, f3;
	private ImageView imgFrame, imgMid;
	private TextView save, addPhoto1, addPhoto2, addPhoto3, picOne, picTwo,
			share, txtMix, txtCloseStyle, txtShowStyle, txtText, facebook;
	private RelativeLayout layoutStyle;
	/**
	 * Corner lists for the three frames, in pixels of the collage, filled once in onCreate and
	 * passed to CustomLayout.
	 */
	private List<Point> l, l2, l3;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Bitmaps shown in the three frames; they start as bundled demo images and are replaced by
	 * decoded crop results.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private FrameLayout lsave;
	/**
	 * height and width hold the screen size; heights and widths hold the collage size derived from
	 * the screen width; iStroke is one thirty-eighth of the collage width.
	 */
	private int height, width, heights, widths, iStroke;
	/**
	 * Target frame for the next crop result: 1, 2 or 3, set by the matching add-photo button
	 * before the gallery opens.
	 */
	private int isPhoto1 = 1;
	/**
	 * Index of the current text overlay, kept in the range 1 to 22 by the txt_text branch and
	 * shared by Text, Text2Save and SaveThread.
	 */
	private int iText = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every findViewById below depends on this layout being set first.
		setContentView(R.layout.style_three11);
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);

		/* Init TextView */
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

		/* Get screen sizes */
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Only the screen width is used afterwards; the collage size is derived from it.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        /********************/
        /* Set widh and height for save layout */
        ViewGroup.LayoutParams layoutParams = lsave.getLayoutParams();
        // The root's parent must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout.LayoutParams castLayoutParams = (LinearLayout.LayoutParams) layoutParams;
        // Both factors reduce to 1, so the collage is a square as wide as the screen; for a
        // 1080-pixel screen heights and widths are 1080 and iStroke is 1080 / 38 = 28.
        heights = width*12/12;
        widths = width*5/5;        
        iStroke = widths/38;
        castLayoutParams.width = widths;
        castLayoutParams.height = heights;
        /**/
        
        /*Init TextView*/
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		
		// When external storage is mounted the temp file goes there, otherwise into the app's
		// private files directory.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Loads a font from the assets folder and applies it to every text button; createFromAsset
		// fails if the file is missing.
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

		/* Frame 1 */
		l = new ArrayList<Point>();
		// Frame 1 covers the top-left: on a 1080 square its corners are (0,0), (486,0), (572,507)
		// and (0,594), since each float product is cut to an int.
		l.add(new Point((int) (widths * 0f), (int) (heights * 0f)));
		l.add(new Point((int) (widths * 0.45f), (int) (heights * 0)));
		l.add(new Point((int) (widths * 0.53f), (int) (heights * 0.47f)));
		l.add(new Point((int) (widths * 0), (int) (heights * 0.55f)));

		// The last two points repeat the first two, as in every frame list here.
		l.add(new Point((int) (widths * 0), (int) (heights * 0)));
		l.add(new Point((int) (widths * 0.45f), (int) (heights * 0)));
		
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);

		// Each frame starts with a demo bitmap inside a SandboxView, which is added as the frame's
		// only child.
		vPhoto1 = new SandboxView(this, bPhoto1);
		f1 = (FrameLayout) new CustomLayout(this, l, -1, iStroke);
		f1.addView(vPhoto1);

		/********************* outer1 **************************/
		/* Frame 2 */
		l2 = new ArrayList<Point>();
		// Frame 2 covers the top-right: on a 1080 square its corners are (637,0), (1080,0),
		// (1080,723) and (486,594).
		l2.add(new Point((int) (widths * 0.59f), (int) (heights * 0f)));
		l2.add(new Point((int) (widths * 1f), (int) (heights * 0f)));
		l2.add(new Point((int) (widths * 1f), (int) (heights * 0.67f)));
		l2.add(new Point((int) (widths * 0.45f), (int) (heights * 0.55f)));

		l2.add(new Point((int) (widths * 0.59f), (int) (heights * 0f)));
		l2.add(new Point((int) (widths * 1f), (int) (heights * 0f)));
		
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);

		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = (FrameLayout) new CustomLayout(this, l2, -1, iStroke);
		f2.addView(vPhoto2);

		/********************* outer2 **************************/

		l3 = new ArrayList<Point>();
		// Frame 3 covers the bottom-right: on a 1080 square its corners are (540,734), (1080,594),
		// (1080,1080) and (615,1080).
		l3.add(new Point((int) (widths * 0.5), (int) (0.68f * heights)));
		l3.add(new Point(widths * 1, (int) (0.55f * heights)));
		l3.add(new Point(widths * 1, (int) (1f * heights)));
		l3.add(new Point((int) (widths * 0.57), (int) (1f * heights)));
		
		l3.add(new Point((int) (widths * 0.5), (int) (0.68f * heights)));
		l3.add(new Point(widths * 1, (int) (0.55f * heights)));
		
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);

		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = (FrameLayout) new CustomLayout(this, l3, -1, iStroke);
		f3.addView(vPhoto3);
		/********************* outer3 **************************/
		imgMid.setImageResource(R.drawable.s9);
		imgFrame.setImageResource(R.drawable.text1);
		// Children are re-added in drawing order: a FrameLayout draws later children on top, so
		// the background is at the bottom, frame 1 lies over frame 2, frame 3 over both, and the
		// text overlay covers everything.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
		lsave.addView(imgFrame);
	}

	/* Select Text */
	public void Text2Save(int imgF) {
		// Text2Save switches the overlay to the save variant of text number imgF just before
		// capture, and SaveThread calls Text afterwards to put back the normal one; numbers
		// outside 1 to 22 leave the overlay unchanged.
		switch (imgF) {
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
			// Number 22 uses the same drawable in both the save and the normal set.
			imgFrame.setImageResource(R.drawable.text22);
			break;
		}
	}
	
	/* Select Text */
	public void Text(int imgF) {
		// Shows the normal overlay for text number imgF; numbers outside 1 to 22 leave the current
		// overlay in place.
		switch (imgF) {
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

	
	/* Set big image (random) for background*/
	public void Mix(int iFrame, int iBkg) {
		// Math.random() is in [0,1), so casting the product picks 0 to iFrame-1; with iFrame 99
		// and a random value of 0.5, 49.5 becomes 49 and the background becomes pattern_20.
		int iF = (int)(Math.random()*iFrame);
		int iB = (int)(Math.random()*iBkg);
		Log.d("MIX",iF+" "+iB);
		// Cases 0 to 29 give color_01 to color_30, 30 to 57 give pattern_01 to pattern_28, and 58
		// and above give s1 onward; a value with no case leaves the background as it was.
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
		}
	}
	
	/*Select a background image*/
	public void ChoosePattern(View v) {
		// Maps each swatch view id to a background drawable: c1 to c15 give color_01 to color_15,
		// p1 to p15 continue with color_16 to color_30, p16 to p43 give the patterns and p44 to
		// p73 give s1 to s30; other ids change nothing.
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
	 * The photo and add-photo branches enable the tapped frame's photo view and disable the other
	 * two, so only one photo is active at a time.
	 */
	public void onClick(View v) {
		Animation animMove;
		switch (v.getId()) {
		// Enables only the third photo and plays the scale animation on its frame.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			// Loads the animation fresh each time and plays it on the frame container, so the clip
			// shape and photo animate together.
			animMove = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(animMove);
			

			break;
		case R.id.photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			animMove = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(animMove);
			break;
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// Must be set before the gallery opens, because onActivityResult reads it once the
			// crop finishes to choose which frame to refill.
			isPhoto1 = 1;
			// Opens the system picker for images; the aspect and output extras travel with the
			// intent, and the chosen image comes back under REQUEST_CODE_GALLERY.
			Intent getPhoto1Intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			getPhoto1Intent.putExtra("aspectX", 3);
			getPhoto1Intent.putExtra("aspectY", 4);
			getPhoto1Intent.putExtra("outputX", 1200);
			getPhoto1Intent.putExtra("outputY", 1800);
			startActivityForResult(getPhoto1Intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			animMove = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(animMove);
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent getPhoto2Intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			getPhoto2Intent.putExtra("aspectX", 3);
			getPhoto2Intent.putExtra("aspectY", 4);
			getPhoto2Intent.putExtra("outputX", 1200);
			getPhoto2Intent.putExtra("outputY", 1800);
			startActivityForResult(getPhoto2Intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent getPhoto3Intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			getPhoto3Intent.putExtra("aspectX", 3);
			getPhoto3Intent.putExtra("aspectY", 4);
			getPhoto3Intent.putExtra("outputX", 1200);
			getPhoto3Intent.putExtra("outputY", 1800);
			startActivityForResult(getPhoto3Intent, REQUEST_CODE_GALLERY);
			break;
			
		case R.id.share:
			// The overlay swap has to come before the capture so the saved bitmap carries the save
			// variant of the text.
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			// The capture runs here on the UI thread; only the file write runs in the task, and
			// false means save without opening the share chooser.
			new SaveThread(bitsh, false).execute();
			break;
		case R.id.txt_facebook:
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			// Same capture as share, but true makes SaveThread open the share chooser once the
			// file is written.
			new SaveThread(bitshf, true).execute();
			break;
		case R.id.txt_mix_style_three:
			// Picks a random background from indices 0 to 98; the second argument is only logged.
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
			// Steps the text index and wraps it: from 22 it goes to 23 and resets to 1.
			iText++;
			if (iText > 22)
				iText = 1;
			Text(iText);
			break;
		}
	}

	/**
	 * Results other than RESULT_OK, such as a cancelled picker or crop, return early and change
	 * nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// Copies the picked image into mFileTemp so the crop screen works on a local file
				// path; a null result intent or unreadable URI throws here and ends up in the
				// catch below, and cropping never starts.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				// Cropping starts only after both streams are closed, so the crop screen reads a
				// complete file.
				startCropImage();

			} catch (Exception e) {

				// On any failure the error is logged and the frame keeps its current photo.
				Log.e("<>", "Error while creating temp file", e);

			}

			break;

		case REQUEST_CODE_TAKE_PICTURE:

			// A camera result skips the copy step and crops whatever is already in mFileTemp.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// A null path from the crop screen ends the method without replacing any photo.
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;

			}
			// Although a path is returned, the cropped image is decoded from mFileTemp; isPhoto1
			// picks the frame, and a value other than 1, 2 or 3 updates none.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View vPhoto1 = new SandboxView(getBaseContext(), bPhoto1);

				// Removing the old view before adding the new one keeps one child per frame, which
				// the getChildAt(0) calls in onClick rely on.
				f1.removeAllViews();
				f1.addView(vPhoto1);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View vPhoto2 = new SandboxView(getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(vPhoto2);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View vPhoto3 = new SandboxView(getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(vPhoto3);
			}

			break;

		}

		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Points the crop activity at the temp file and waits for REQUEST_CODE_CROP_IMAGE, which
	 * onActivityResult then decodes.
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
	 * Copies in chunks of up to 1024 bytes until read returns -1; a 2500-byte stream is written as
	 * 1024, 1024 and 452 bytes. Neither stream is closed here, so the caller must close both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	
	

	/* Save photo to pathFile */
	public String savePhoto(Bitmap bmp) {
		// Stays empty unless every step succeeds, which is how SaveThread tells a failed save from
		// a good one.
		String filepath = "";
		File imageFileFolder = new File(Environment
				.getExternalStorageDirectory(), "CreativeCollage");
		// The result of mkdir is ignored, so a folder that already exists is simply reused.
		imageFileFolder.mkdir();
		FileOutputStream out = null;
		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name. Two saves within the same second share one, and the later
		// replaces the earlier.
		String date = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));
		// Produces a name such as 071523143005.jpg: month index 07, day 15, year 23, hour 14,
		// minute 30, second 05, using fromInt for each part.
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");

		try {
			out = new FileOutputStream(imageFileName);
			// JPEG at quality 100; the stream is flushed and closed before the scan so the scanner
			// sees the whole file.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

			// Registers the new file with the media scanner so it appears in gallery apps.
			scanPhoto(imageFileName.toString());
			out = null;
			filepath = imageFileName.toString();

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception during the write yields the empty string instead of a path.
			filepath = "";
		}
		return filepath;
	}

	/**
	 * Pads a value below 10 with one leading zero, so 5 becomes 05 and 12 stays 12; larger values
	 * such as the year are left at full length.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Held in a field so the anonymous client can reach the connection it belongs to in both
	 * callbacks.
	 */
	MediaScannerConnection msConn;

	/**
	 * The scan cannot start right away: connect is asynchronous, so scanFile is called from
	 * onMediaScannerConnected, and the connection is closed in onScanCompleted.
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

	/* Save thread */
	ProgressDialog savingProcessing;
	/**
	 * Writes the captured collage in the background and then, on the UI thread, closes the
	 * progress dialog, restores the normal text overlay and reports the result.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private String linkSave = "";
		private boolean share;

		/**
		 * The constructor runs on the calling thread, so the progress dialog is already showing
		 * before execute is called.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(ThreePhotos_09.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The file write runs off the UI thread; linkSave stays empty if savePhoto failed.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Undoes the Text2Save swap made before capture, so the screen goes back to the normal
			// overlay.
			Text(iText);
			// The share chooser opens only when a file path came back and sharing was requested.
			// A successful save without sharing shows the toast and opens MenuSave.
			if (!linkSave.equals("") && share) {
				Intent sharingIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				// Shares the saved file as a file URI built from the path savePhoto returned.
				sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri
						.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else if (!linkSave.equals("")) {
				Toast.makeText(ThreePhotos_09.this, "Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG).show();
				// After a plain save the app moves to the MenuSave screen.
				Intent intent = new Intent(getApplicationContext(),MenuSave.class);
				startActivity(intent);
			} else {
				Toast.makeText(ThreePhotos_09.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			}
		}
	}

	
	/*Get a bitmap from a view*/
	public static Bitmap getBitmapFromView(View view) { 
	    // The bitmap takes the view's current size, so the view must already be laid out; a zero
	    // width or height makes createBitmap throw IllegalArgumentException.
	    final Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888); 
	    final Canvas canvas = new Canvas(returnedBitmap); 
	    final Drawable bgDrawable =view.getBackground(); 
	    // Paints the view's background first, or a transparent fill when there is none, so the
	    // final bitmap has something under the content.
	    if (bgDrawable!=null)  {
	        bgDrawable.draw(canvas); 
	    } else  { 
	        canvas.drawColor(Color.TRANSPARENT); 
	    }
	    // Draws the whole hierarchy in drawing order, so the background, the three frames and the
	    // text overlay all end up in the bitmap.
	    view.draw(canvas); 
	    return returnedBitmap; 
	}

}
