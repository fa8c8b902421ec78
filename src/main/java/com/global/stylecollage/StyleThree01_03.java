/*
 * Builds a square collage of three photo slots: a tall one on the left and two stacked on the
 * right, drawn over a background image that can be swapped. onCreate sizes the container to the
 * screen width, wraps each slot's bitmap in a SandboxView inside a CustomLayout built from a
 * corner list, and stacks the slots over imgMid. Replacing a photo runs gallery pick, then a copy
 * into the shared temp file mFileTemp, then the crop activity, then a decode back into the slot
 * recorded in isPhoto1. Sharing renders the container to a bitmap and hands it to SaveThread,
 * which writes a JPEG off the UI thread and then opens a share chooser.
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

public class StyleThree01_03 extends Activity implements View.OnClickListener {
	/**
	 * Held in a field so the anonymous scanner callbacks in scanPhoto can reach the same
	 * connection to scan and then disconnect it; each scanPhoto call replaces it.
	 */
	MediaScannerConnection msConn;
	private TextView picOne, picTwo, share, addPhoto1, addPhoto2, save,
			addPhoto3, txtCloseStyle, txtShowStyle, txtMix;
	/**
	 * widths and heights are the collage size in pixels, both equal to the screen width; width and
	 * height are the raw display size; iStroke is widths / 38.
	 */
	private int heights, widths, iStroke, width, height;
	/**
	 * Corner lists, one per slot, in collage pixels; each repeats its first two points at the end,
	 * so six points trace a closed rectangle.
	 */
	private List<Point> points1, points2, points3;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private View vPhoto1, vPhoto2, vPhoto3;
	private ImageView imgFrame, imgMid;
	private RelativeLayout layoutFrame, layoutStyle;
	private FrameLayout f1, f2, f3;
	private FrameLayout lsave;
	/**
	 * Shared scratch file: the gallery copy is written here, its path goes to the crop activity,
	 * and the crop result is decoded from it.
	 */
	private File mFileTemp;
	/**
	 * Slot (1, 2 or 3) that the next crop result goes into; the add-photo clicks set it before
	 * starting the picker, and the crop branch of onActivityResult reads it.
	 */
	private int isPhoto1 = 1;
	/**
	 * Activity-level so the dialog shown in the SaveThread constructor can be dismissed in
	 * onPostExecute.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Request codes that onActivityResult switches on to tell the gallery, camera and crop results
	 * apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Both storage branches in onCreate give the temp file this one fixed name, so each new pick
	 * overwrites the last.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Sets up the views and click handlers and the square canvas size, picks where the temp file
	 * lives, then builds the three slots with demo bitmaps and stacks them over the background.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		
		txtMix = (TextView)findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);

		layoutFrame = (RelativeLayout) findViewById(R.id.layout_fr);
		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		
		txtCloseStyle = (TextView)findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView)findViewById(R.id.txt_style);
		
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		ViewGroup.LayoutParams layoutParams = lsave.getLayoutParams();
		// The cast needs lsave's parent to be a LinearLayout; under any other parent it throws
		// ClassCastException.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParams;
		// Both multiplications cancel out, so the collage is a square of screen-width side; for a
		// 1080-pixel-wide screen, widths = heights = 1080 and iStroke = 1080 / 38 = 28.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = (int) (widths / 38);
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// Create a temporary photo file name
		String state = Environment.getExternalStorageState();
		// External storage is used only when it is mounted; otherwise the app's private files
		// directory holds the temp file.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Set font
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

		// Images layout
		points1 = new ArrayList<Point>();
		// Left slot: x from 2% to 50% and y from 2% to 98%; at 1080 pixels that is x 21..540, y
		// 21..1058, since the int cast drops 21.6 and 1058.4 to 21 and 1058.
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.5f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.5f), (int) (heights * 0.98f)));
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.5f), (int) (heights * 0.02f)));
		bPhoto1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		f1 = new CustomLayout(this, points1, -1, 0);
		f1.addView(vPhoto1);

		points2 = new ArrayList<Point>();
		// Top-right slot, x 52%..98% and y 2%..50%; at 1080 pixels, x 561..1058 and y 21..540,
		// leaving a 21-pixel gap after the left slot.
		points2.add(new Point((int) (widths * 0.52f), (int) (heights * 0.02f)));
		points2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		points2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.5f)));
		points2.add(new Point((int) (widths * 0.52f), (int) (heights * 0.5f)));
		points2.add(new Point((int) (widths * 0.52f), (int) (heights * 0.02f)));
		points2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		bPhoto2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, points2, -1, 0);
		f2.addView(vPhoto2);

		points3 = new ArrayList<Point>();
		// Bottom-right slot, x and y both 52%..98%; at 1080 pixels, 561..1058 on both axes, 21
		// pixels below the top-right slot.
		points3.add(new Point((int) (widths * 0.52), (int) (0.52f * heights)));
		points3.add(new Point((int) (widths * 0.98), (int) (0.52f * heights)));
		points3.add(new Point((int) (widths * 0.98), (int) (0.98f * heights)));
		points3.add(new Point((int) (widths * 0.52), (int) (0.98f * heights)));
		points3.add(new Point((int) (widths * 0.52), (int) (0.52f * heights)));
		points3.add(new Point((int) (widths * 0.98), (int) (0.52f * heights)));
		bPhoto3 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, points3, -1, 0);
		f3.addView(vPhoto3);
		// default background
		imgMid.setImageResource(R.drawable.color_02);
		
		// Clearing first detaches imgMid if it was already inside lsave, since addView rejects a
		// view that still has a parent. Children added later draw on top, so the background is at
		// the bottom, then slot 2, slot 1 and slot 3.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
	}
	/**
	 * Picks the background at random: (int) (Math.random() * iFrame) lies in 0..iFrame-1. With
	 * onClick's 58, every value 0..57 has a case, 0..29 giving color_01..color_30 and 30..57
	 * giving pattern_01..pattern_28; for example 0.5 * 58 = 29 gives color_30.
	 */
	public void Mix(int iFrame, int iBkg){
		int iF = (int)(Math.random() * iFrame) ;
		int iB = (int)(Math.random() *iBkg);
		Log.d("MIX",String.valueOf(iF)+ " " + String.valueOf(iB));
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
			//30 -> 57: Pattern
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
	 * Maps a tapped swatch id to a background drawable: c1..c15 give color_01..color_15, p1..p15
	 * give color_16..color_30, and p16..p43 give pattern_01..pattern_28. Any other id leaves the
	 * background as it is.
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
		}
		
	}

	/**
	 * Slot buttons enable only the chosen slot's SandboxView, so touch goes to one photo at a
	 * time, and play the scale animation on its layout. Add-photo buttons also record the slot in
	 * isPhoto1 before opening the gallery.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Same selection step as photo_1 and photo2, applied to the third slot.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			Animation zoom3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(zoom3);
			break;

		case R.id.photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			Animation zoom1 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(zoom1);
			break;
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			Intent pickIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent.putExtra("aspectX", 3);
			pickIntent.putExtra("aspectY", 4);
			pickIntent.putExtra("outputX", 1200);
			pickIntent.putExtra("outputY", 1800);

			startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);

			break;
		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			Animation zoom2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(zoom2);
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent pickIntent2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent2.putExtra("aspectX", 3);
			pickIntent2.putExtra("aspectY", 4);
			pickIntent2.putExtra("outputX", 1200);
			pickIntent2.putExtra("outputY", 1800);

			startActivityForResult(pickIntent2, REQUEST_CODE_GALLERY);

			break;
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent pickIntent3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent3.putExtra("aspectX", 3);
			pickIntent3.putExtra("aspectY", 4);
			pickIntent3.putExtra("outputX", 1200);
			pickIntent3.putExtra("outputY", 1800);

			startActivityForResult(pickIntent3, REQUEST_CODE_GALLERY);

			break;
		case R.id.share:
			// lsave must already be laid out: getBitmapFromView takes its current width and
			// height.
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, true).execute();
			break;
		
		case R.id.txt_mix_style_three:
			// The first argument sets the random range for Mix; 58 matches its 58 cases.
			Mix(58, 47);
			break;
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
	 * Handles the pick → crop chain. Any result other than RESULT_OK returns before the switch, so
	 * a cancelled pick or crop leaves the slot unchanged and super is not called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {
				// Copies the picked image's bytes into mFileTemp so the crop activity gets a plain
				// file path; the content URI is not handed to the crop activity. Any failure is
				// only logged, and cropping does not start.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {

				Log.e("<>",
						"Error while creating temp file",
						e);
			}

			break;
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// The returned path is only checked for null; the bitmap is then decoded from
			// mFileTemp, which this code handed to the crop activity as the image path.
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}

			// Replacing the slot's child drops the previous SandboxView. The new child is enabled
			// by default, so the enabled flags set by the slot buttons start over for that slot.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory
						.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto1);

				f1.removeAllViews();
				f1.addView(v);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory
						.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto2);

				f2.removeAllViews();
				f2.addView(v);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory
						.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto3);

				f3.removeAllViews();
				f3.addView(v);
			}

			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Start the cropping procedure
	 */
	private void startCropImage() {

		// Sends the temp file's path and zero for both aspect extras; the result comes back to
		// onActivityResult under REQUEST_CODE_CROP_IMAGE.
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read; a
	 * 2500-byte input goes as 1024, 1024 and 452. Neither stream is closed here, so the caller
	 * owns both.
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
	 * Writes the bitmap as JPEG at quality 100 into a folder under external storage, asks the
	 * media scanner to index it, and returns the file path. Any exception returns an empty string,
	 * and onPostExecute treats that as a failed save.
	 */
	public String savePhoto(Bitmap bmp) {

		File imageFileName;
		File imageFileFolder = new File(
				Environment.getExternalStorageDirectory(), "ViMag");
		// The result of mkdir is ignored, so an existing folder is reused; if the folder can't be
		// made, opening the stream throws and the empty-string path is returned.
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
		// Two saves within the same second get the same name, and the later one overwrites the
		// earlier.
		imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		try {
			out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Pads values below 10 to two digits: 7 gives "07" and 12 stays "12". Larger values such as
	 * the four-digit year pass through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Connection and scan run asynchronously: connect triggers onMediaScannerConnected, which
	 * requests the scan, and onScanCompleted disconnects. scanPhoto returns before the scan has
	 * run.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_03.this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					@Override
					public void onMediaScannerConnected() {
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

	/**
	 * The view must have nonzero size, or createBitmap throws. At 1080 × 1080 with ARGB_8888, four
	 * bytes per pixel, the bitmap takes 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		// The background is painted before view.draw so it sits under the children; with no
		// background, the ARGB_8888 pixels stay transparent.
		if (bgDrawable != null)
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		else
			// does not have background drawable, then draw a transparent
			// background on the canvas
			canvas.drawColor(Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}

	/**
	 * Saves the bitmap off the UI thread and then reports the outcome or opens the share chooser;
	 * onClick, the only caller here, passes true for share.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		/**
		 * Starts empty so that onPostExecute's equals check is safe even if doInBackground never
		 * set it.
		 */
		private String linkSave = "";
		private boolean share;
		Bitmap bitmap;

		/**
		 * The constructor runs on the thread that builds the task, so the progress dialog appears
		 * before execute starts the background work.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_03.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// savePhoto also starts the media scanner connection, so that work begins from this
			// background thread.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// onPostExecute runs on the UI thread, where dismissing the dialog and starting
			// activities is allowed.
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// The share chooser opens only when a path was saved and sharing was requested. A failed
			// save shows a failure toast; a plain save shows the saved toast.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_03.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				// The attachment is a file URI that points straight at the saved JPEG path.
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent
						.createChooser(sharingIntent, "Share via"));
			} else
				Toast.makeText(StyleThree01_03.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
		}
	}
}
