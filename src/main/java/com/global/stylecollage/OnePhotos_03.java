/*
 * Builds a square three-photo collage and saves or shares it as a JPEG. onCreate stacks a
 * background image, three CustomLayout frames that each hold one SandboxView, a caption overlay
 * image and a free-text label inside the root FrameLayout. An add-photo tap records the target
 * slot in isPhoto1 and opens the gallery; onActivityResult copies the pick to mFileTemp, sends it
 * through CropImage, then decodes the cropped file into a new SandboxView that replaces that
 * slot's child. Save and share swap the caption to its save variant, render the root to a bitmap
 * and hand it to SaveThread, which writes the file on a worker thread and puts the on-screen
 * caption back.
 */
package com.global.stylecollage;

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

public class OnePhotos_03 extends Activity implements View.OnClickListener {
	/**
	 * The SandboxView children first placed into the three frames, one per slot.
	 */
	private View vPhoto1, vPhoto2,vPhoto3;
	private TextView addPhoto1;
	private TextView txtCloseStyle;
	private TextView share,textView;
	private RelativeLayout layoutStyle;
	/**
	 * Bitmaps shown in slots 1 to 3. They start as bundled drawables and are replaced by decoded
	 * crop results in onActivityResult.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private FrameLayout frame1, frame2, frame3, lsave;
	/**
	 * Point lists handed to the CustomLayout constructors. points1 holds six points; points2 and
	 * points3 hold one each.
	 */
	private List<Point> points1, points2, points3;
	/**
	 * Slot (1, 2 or 3) that the next crop result fills. The add-photo clicks set it before the
	 * gallery opens, and the crop branch of onActivityResult reads it.
	 */
	private int isPhoto1 = 1;
	/**
	 * Caption index, kept in 1..22 by the txt_text click. Text and Text2Save both read it, so the
	 * on-screen and save variants always match.
	 */
	private int iText = 1;
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * A single temp file is shared by every slot, so each gallery pick overwrites the last one.
	 * The crop step receives this same path.
	 */
	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	private ImageView imgFrame;
	private ImageView imgMid;
	/**
	 * Pixel size of the collage root. Both are set from the screen width, so the root is square.
	 */
	private int widths;
	private int heights;

	private TextView txtShowStyle,txtTextOne, facebook, txtMix;

	/**
	 * Kept in a field because the scanner callbacks call scanFile and disconnect on it. Each
	 * scanPhoto call replaces it.
	 */
	MediaScannerConnection msConn;
	/**
	 * Created and shown in the SaveThread constructor and dismissed in its onPostExecute. Because
	 * it lives in a field, a new SaveThread overwrites the reference.
	 */
	ProgressDialog savingProcessing;

	private int height;
	private int width;
	/**
	 * widths / 38 with integer division; a 1080 px width gives 28.
	 */
	private int iStroke;

	/**
	 * Reads the screen size, sizes the root, builds the three photo frames and caption, and adds
	 * them to the root in their draw order.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_one);

		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);

		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);

		
		facebook = (TextView) findViewById(R.id.txt_facebook);
		facebook.setOnClickListener(this);

		txtMix = (TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);

		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		txtTextOne = (TextView) findViewById(R.id.txt_text_one);
	
		txtTextOne.setOnClickListener(this);

		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		// The cast requires the root's parent in style_one to be a LinearLayout; any other parent
		// type throws ClassCastException here.
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both values reduce to the screen width, so on a 1080 px wide screen the collage is 1080
		// x 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		castLayoutParamsTitle.width =widths;
		castLayoutParamsTitle.height = heights;
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		// The temp file goes on external storage when it is mounted and into the app's private
		// files directory otherwise.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		
		// createFromAsset throws if font.ttf is missing from assets, which would stop onCreate.
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(font);
		share.setTypeface(font);
		txtCloseStyle.setTypeface(font);
		txtShowStyle.setTypeface(font);
		txtMix.setTypeface(font);
		facebook.setTypeface(font);
		txtTextOne.setTypeface(font);

		// Coordinates are fractions of the collage size cast down to int. On a 1080 square, 0.15
		// gives y = 162 and 0.85 gives y = 918. The list ends by repeating its first two points.
		points1 = new ArrayList<Point>();
		points1.add(new Point((int) (widths * 0.0f),(int) (heights * 0.15f)));
		points1.add(new Point((int) (widths * 1.0f),(int) (heights * 0.15f)));
		points1.add(new Point((int) (widths * 1.0f),(int) (heights * 0.85f)));
		points1.add(new Point((int) (widths * 0.0f),(int) (heights * 0.85f)));
		points1.add(new Point((int) (widths * 0.0f),(int) (heights * 0.15f)));
		points1.add(new Point((int) (widths * 1.0f),(int) (heights * 0.15f)));

		// Each slot shows a bundled drawable until the user picks a photo for it.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
	
		frame1 = new CustomLayout(this, points1, Color.WHITE, 0);
		frame1.addView(vPhoto1);
		
		
		
		points2 = new ArrayList<Point>();
		// On a 1080 square, 1080 * 0.72f = 777.6 and 1080 * 0.02f = 21.6, which truncate to (777,
		// 21).
		points2.add(new Point((int) (widths * 0.72f),(int) (heights * 0.02f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
	
		frame2 = new CustomLayout(this, points2, Color.WHITE, 0);
		frame2.addView(vPhoto2);
		
		

		points3 = new ArrayList<Point>();
		// The x factor is a double and the y factor a float; on 1080 both give 550.8, which
		// truncates to 550.
		points3.add(new Point((int) (widths * 0.51),(int) (heights * 0.51f)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(),	R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
	
		frame3 = new CustomLayout(this, points3, Color.WHITE, 0);
		frame3.addView(vPhoto3);
		
		
		
		 // The starting background s11 and caption text1 match the initial iText of 1.
		 imgMid.setImageResource(R.drawable.s11);
		 imgFrame.setImageResource(R.drawable.text1);
		 
		 // A free-text label drawn above the caption image. The txt_text_one dialog edits it, and
		 // ChoosePattern recolours it.
		 textView = new TextView(getApplicationContext());
		 textView.setText("Chắc ai đó sẽ v\ufffd?...");
		 textView.setTextColor(Color.WHITE);
		 // On a 1080 square, x = 1080 / 30 = 36 and y = 1080 / 1.14 ≈ 947.4. This puts the label
		 // near the bottom-left corner.
		 textView.setX(widths/30.0f);
		 textView.setY(heights/1.14f);
		 textView.setTypeface(font);
		 // heights / 27 is integer division, so 1080 gives 40. The one-argument setTextSize reads
		 // this value as scaled pixels.
		 textView.setTextSize(heights/27);
		 textView.setShadowLayer(1, 1, 1, Color.BLACK);
		 
		 // This replaces the typeface set a few lines above, so the label ends up in brushsbi.ttf.
		 Typeface font1 = Typeface.createFromAsset(getAssets(), "brushsbi.ttf");
		 textView.setTypeface(font1);

		 // addView throws if a view already has a parent. Clearing the root first lets views found
		 // inside it be added again in the order below.
		 lsave.removeAllViews();
		// Add order is draw order: background at the bottom, then frames 1, 3 and 2 and the
		// caption frame, with the caption on top.
		lsave.addView(imgMid);
		lsave.addView(frame1);
		lsave.addView(frame3);
		lsave.addView(frame2);
		lsave.addView(imgFrame);
		lsave.addView(textView);
	}

	/**
	 * Sets the caption image to the variant used for saving and sharing. It runs just before the
	 * root is captured, and SaveThread.onPostExecute calls Text to switch back. An index outside
	 * 1..22 leaves the image unchanged.
	 */
	public void Text2Save(int index) {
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

		}
	}

	/**
	 * Sets the on-screen caption image for index 1..22. It is called when the txt_text click
	 * cycles the caption and after each save. Other values change nothing.
	 */
	public void Text(int index) {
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

		}
	}
	
	/**
	 * Sets a random background from the same ordered set that ChoosePattern offers.
	 */
	public void Mix(int iFrame, int iBkg) {
		// Math.random() is in [0, 1), so iF runs from 0 to iFrame - 1. For example, 0.5 * 99 =
		// 49.5 truncates to 49, which picks pattern_20.
		int iF = (int) (Math.random() * iFrame);
		int iB = (int) (Math.random() * iBkg);
		Log.d ("MIX", iF + " " + iB);
		switch (iF) {
		case 0:imgMid.setImageResource(R.drawable.color_01);break;
		case 1:imgMid.setImageResource(R.drawable.color_02);break;
		case 2:imgMid.setImageResource(R.drawable.color_03);break;
		case 3:imgMid.setImageResource(R.drawable.color_04);break;
		case 4:imgMid.setImageResource(R.drawable.color_05);break;
		case 5:imgMid.setImageResource(R.drawable.color_06);break;
		case 6:imgMid.setImageResource(R.drawable.color_07);break;
		case 7:imgMid.setImageResource(R.drawable.color_08);break;
		case 8:imgMid.setImageResource(R.drawable.color_09);break;
		case 9:imgMid.setImageResource(R.drawable.color_10);break;
		case 10:imgMid.setImageResource(R.drawable.color_11);break;
		case 11:imgMid.setImageResource(R.drawable.color_12);break;
		case 12:imgMid.setImageResource(R.drawable.color_13);break;
		case 13:imgMid.setImageResource(R.drawable.color_14);break;
		case 14:imgMid.setImageResource(R.drawable.color_15);break;
		case 15:imgMid.setImageResource(R.drawable.color_16);break;
		case 16:imgMid.setImageResource(R.drawable.color_17);break;
		case 17:imgMid.setImageResource(R.drawable.color_18);break;
		case 18:imgMid.setImageResource(R.drawable.color_19);break;
		case 19:imgMid.setImageResource(R.drawable.color_20);break;
		case 20:imgMid.setImageResource(R.drawable.color_21);break;
		case 21:imgMid.setImageResource(R.drawable.color_22);break;
		case 22:imgMid.setImageResource(R.drawable.color_23);break;
		case 23:imgMid.setImageResource(R.drawable.color_24);break;
		case 24:imgMid.setImageResource(R.drawable.color_25);break;
		case 25:imgMid.setImageResource(R.drawable.color_26);break;
		case 26:imgMid.setImageResource(R.drawable.color_27);break;
		case 27:imgMid.setImageResource(R.drawable.color_28);break;
		case 28:imgMid.setImageResource(R.drawable.color_29);break;
		case 29:imgMid.setImageResource(R.drawable.color_30);break;
		case 30:imgMid.setImageResource(R.drawable.pattern_01);break;
		case 31:imgMid.setImageResource(R.drawable.pattern_02);break;
		case 32:imgMid.setImageResource(R.drawable.pattern_03);break;
		case 33:imgMid.setImageResource(R.drawable.pattern_04);break;
		case 34:imgMid.setImageResource(R.drawable.pattern_05);break;
		case 35:imgMid.setImageResource(R.drawable.pattern_06);break;
		case 36:imgMid.setImageResource(R.drawable.pattern_07);break;
		case 37:imgMid.setImageResource(R.drawable.pattern_08);break;
		case 38:imgMid.setImageResource(R.drawable.pattern_09);break;
		case 39:imgMid.setImageResource(R.drawable.pattern_10);break;
		case 40:imgMid.setImageResource(R.drawable.pattern_11);break;
		case 41:imgMid.setImageResource(R.drawable.pattern_12);break;
		case 42:imgMid.setImageResource(R.drawable.pattern_13);break;
		case 43:imgMid.setImageResource(R.drawable.pattern_14);break;
		case 44:imgMid.setImageResource(R.drawable.pattern_15);break;
		case 45:imgMid.setImageResource(R.drawable.pattern_16);break;
		case 46:imgMid.setImageResource(R.drawable.pattern_17);break;
		case 47:imgMid.setImageResource(R.drawable.pattern_18);break;
		case 48:imgMid.setImageResource(R.drawable.pattern_19);break;
		case 49:imgMid.setImageResource(R.drawable.pattern_20);break;
		case 50:imgMid.setImageResource(R.drawable.pattern_21);break;
		case 51:imgMid.setImageResource(R.drawable.pattern_22);break;
		case 52:imgMid.setImageResource(R.drawable.pattern_23);break;
		case 53:imgMid.setImageResource(R.drawable.pattern_24);break;
		case 54:imgMid.setImageResource(R.drawable.pattern_25);break;
		case 55:imgMid.setImageResource(R.drawable.pattern_26);break;
		case 56:imgMid.setImageResource(R.drawable.pattern_27);break;
		case 57:imgMid.setImageResource(R.drawable.pattern_28);break;
		case 58:imgMid.setImageResource(R.drawable.s1);break;
		case 59:imgMid.setImageResource(R.drawable.s2);break;
		case 60:imgMid.setImageResource(R.drawable.s3);break;
		case 61:imgMid.setImageResource(R.drawable.s4);break;
		case 62:imgMid.setImageResource(R.drawable.s5);break;
		case 63:imgMid.setImageResource(R.drawable.s6);break;
		case 64:imgMid.setImageResource(R.drawable.s7);break;
		case 65:imgMid.setImageResource(R.drawable.s8);break;
		case 66:imgMid.setImageResource(R.drawable.s9);break;
		case 67:imgMid.setImageResource(R.drawable.s10);break;
		case 68:imgMid.setImageResource(R.drawable.s11);break;
		case 69:imgMid.setImageResource(R.drawable.s12);break;
		case 70:imgMid.setImageResource(R.drawable.s13);break;
		case 71:imgMid.setImageResource(R.drawable.s14);break;
		case 72:imgMid.setImageResource(R.drawable.s15);break;
		case 73:imgMid.setImageResource(R.drawable.s16);break;
		case 74:imgMid.setImageResource(R.drawable.s17);break;
		case 75:imgMid.setImageResource(R.drawable.s18);break;
		case 76:imgMid.setImageResource(R.drawable.s19);break;
		case 77:imgMid.setImageResource(R.drawable.s20);break;
		case 78:imgMid.setImageResource(R.drawable.s21);break;
		case 79:imgMid.setImageResource(R.drawable.s22);break;
		case 80:imgMid.setImageResource(R.drawable.s23);break;
		case 81:imgMid.setImageResource(R.drawable.s24);break;
		case 82:imgMid.setImageResource(R.drawable.s25);break;
		case 83:imgMid.setImageResource(R.drawable.s26);break;
		case 84:imgMid.setImageResource(R.drawable.s27);break;
		case 85:imgMid.setImageResource(R.drawable.s28);break;
		case 86:imgMid.setImageResource(R.drawable.s29);break;
		case 87:imgMid.setImageResource(R.drawable.s30);break;	
		
		
		}
	}

	/**
	 * Sets the background from the tapped swatch's id and recolours the free-text label.
	 */
	public void ChoosePattern(View v) {
		// c2 gives a dark grey label and every other id gives white, including ids that match no
		// case below.
		if (v.getId() == R.id.c2) textView.setTextColor(Color.DKGRAY);
		else textView.setTextColor(Color.WHITE);
		
		// c1..c15 map to color_01..15, p1..p15 to color_16..30, p16..p43 to pattern_01..28 and
		// p44..p73 to s1..s30. This is the same order as Mix cases 0..87.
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
	 * Routes every button tap. The photo cases enable one slot's view and disable the other two,
	 * the save and share cases capture the collage, and the rest edit the style.
	 */
	@Override
	public void onClick(View v) {
		// Each getChildAt(0) call assumes its frame holds exactly one child. onActivityResult
		// keeps this true by clearing a frame before adding its new view.
		switch (v.getId()) {

		// Enables slot 3's view, disables the others and plays the scale1 animation on frame 3.
		case R.id.save:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);

			Animation m3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame3.startAnimation(m3);

			break;
		case R.id.photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);

			Animation m1 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame1.startAnimation(m1);

			break;
		case R.id.add_photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);

			// isPhoto1 has to be set before the picker starts because onActivityResult uses it to
			// choose which frame gets the result.
			isPhoto1 = 1;
			// The aspect and output extras travel with the pick intent. The crop that follows uses
			// the extras set in startCropImage.
			Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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

			Animation m2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame2.startAnimation(m2);

			break;
		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);

			isPhoto1 = 2;
			Intent intent2 = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent2.putExtra("aspectX", 3);
			intent2.putExtra("aspectY", 4);
			intent2.putExtra("outputX", 1200);
			intent2.putExtra("outputY", 1800);
			startActivityForResult(intent2, REQUEST_CODE_GALLERY);

			break;
		case R.id.txt_add_photo3:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);

			isPhoto1 = 3;
			Intent intent3 = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent3.putExtra("aspectX", 3);
			intent3.putExtra("aspectY", 4);

			intent3.putExtra("outputX", 1200);
			intent3.putExtra("outputY", 1800);
			startActivityForResult(intent3, REQUEST_CODE_GALLERY);

			break;
		// Swaps in the save caption before capture. With false, SaveThread saves the file and then
		// opens MenuSave instead of a share chooser.
		case R.id.share:
			Text2Save(iText);
			// This capture runs on the UI thread and needs a laid-out root; only the file write
			// moves to the worker thread.
			Bitmap bitsh = getBitmapFromView(lsave);
			(new SaveThread(bitsh, false)).execute();
			break;
		case R.id.txt_mix_style_three:
			 Mix(99,47);
			break;
		// Same capture as the share case, but true makes SaveThread open a share chooser with the
		// saved file.
		case R.id.txt_facebook:
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			(new SaveThread(bitshf, true)).execute();
			
			break;

		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);

			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);

			break;
		// Opens a dialog pre-filled with the label's current text. Ok copies the edited text back
		// to the label; Cancel leaves the label as it was.
		case R.id.txt_text_one:
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			 
			alert.setTitle("Text");
			alert.setMessage("Enter your text");
			 
			// Set an EditText view to get user input 
			final EditText input = new EditText(this);
			input.setText(textView.getText());
			alert.setView(input);
			 
			// input is final so this anonymous listener can read it when Ok is pressed.
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			  Editable value = input.getText(); 
			  textView.setText(value);  
			  }
			});
			 
			alert.setNegativeButton("Cancel",
			  new DialogInterface.OnClickListener() {
			   public void onClick(DialogInterface dialog, int whichButton) {
			    // Canceled.
			   }
			  });
			 
			alert.show();
			break;
		case R.id.txt_frame:
			layoutStyle.setVisibility(View.GONE);

			break;
		case R.id.txt_text:

			// Steps the caption through 1..22 and wraps, so 22 becomes 23 and then 1.
			iText++;
			if (iText > 22)
				iText = 1;
			Text(iText);
			break;

		default:
			break;
		}
	}

	/**
	 * Handles the two-step photo flow: the gallery result goes into the temp file and on to the
	 * crop screen, and the crop result becomes the selected slot's new view.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results return before the switch and before the super call at the
		// end.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			// The picked content is copied into mFileTemp so that CropImage gets a file path. Any
			// exception, including a null data intent, is logged and the crop is not started.
			try {
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {

				Log.e("<>", "Error while creating temp file", e);
			}

			break;

		// No request in this activity starts with this code, so this branch only forwards an
		// existing mFileTemp to cropping.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		// A null IMAGE_PATH extra ends handling without touching any frame.
		case REQUEST_CODE_CROP_IMAGE:
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {
				return;
			}

			// The slot is chosen from isPhoto1 as set by the last add-photo tap. The bitmap is
			// decoded from mFileTemp, the same path startCropImage passed in.
			if (isPhoto1 == 1) {
				 bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());

				// A fresh SandboxView replaces the frame's only child. Its enabled state is the
				// View default, not the one the add-photo click set.
				View v1 = new com.global.stylecollage.SandboxView(getBaseContext(), bPhoto1);
				frame1.removeAllViews();
				frame1.addView(v1);

			} else if (isPhoto1 == 2) {
				 bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());

				View v2 = new com.global.stylecollage.SandboxView(getBaseContext(), bPhoto2);
				frame2.removeAllViews();
				frame2.addView(v2);

			}
			else if (isPhoto1 == 3) {
				 bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());

				View v3 = new com.global.stylecollage.SandboxView(getBaseContext(), bPhoto3);
				frame3.removeAllViews();
				frame3.addView(v3);

			}

			break;
		}

		// Only reached for RESULT_OK results because of the early return above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens CropImage on mFileTemp with scaling on and both aspect extras set to 0. The result
	 * comes back under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in 1 KB chunks until read returns -1; a 2500-byte stream takes writes of 1024, 1024
	 * and 452. Neither stream is closed here, so the caller closes both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		// read may return fewer bytes than the buffer holds, so only bytesRead bytes are written
		// each time.
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	// save to sd card
	public String savePhoto(Bitmap bmp) {

		// Writes the bitmap as a JPEG into a folder on external storage and returns its path, or
		// "" if anything throws. SaveThread calls it from doInBackground and treats "" as failure.
		// mkdir's result is not checked, so an existing folder is fine.
		File imageFileFolder = new File(
				Environment.getExternalStorageDirectory(), "CreativeCollage");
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

		// The name is the padded month, day, year, hour, minute and second joined with no
		// separators.
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			// Quality 100 is the highest JPEG setting. The stream is flushed and closed before the
			// media scan starts.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when the write throws; the empty string is the failure signal SaveThread
		// checks.
		return "";
	}

	/**
	 * Left-pads one-digit values with a zero: 7 gives "07", 12 stays "12".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Asks the media scanner to index the saved file. connect() is asynchronous, so the scan is
	 * requested only once onMediaScannerConnected fires.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(OnePhotos_03.this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					// The client is built inside the constructor call, so it reaches the
					// connection through the msConn field rather than a local variable.
					public void onMediaScannerConnected() {
						msConn.scanFile(imageFileName, null);
						Log.i("msClient obj  in Photo Utility",
								"connection established");
					}

					// Disconnects once the scan finishes, so each connection serves exactly one
					// file.
					public void onScanCompleted(String path, Uri uri) {
						msConn.disconnect();
						Log.i("msClient obj in Photo Utility", "scan completed");
					}
				});

		// Starts the connection; the callbacks above run after this method returns.
		msConn.connect();

	}

	// shared facebook
	public static Bitmap getBitmapFromView(View view) {
		// The view must be laid out: a zero width or height makes createBitmap throw. A 1080 x
		// 1080 ARGB_8888 bitmap takes 1080 * 1080 * 4 = 4,665,600 bytes.
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		// The view's background is painted first; with no background, the fresh bitmap stays
		// transparent.
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}

	/**
	 * Saves a captured collage bitmap off the UI thread, then either opens a share chooser or
	 * shows a toast and opens MenuSave. As an inner class it uses the activity's fields and
	 * methods directly.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;
		private String linkSave = "";

		/**
		 * Runs on the calling thread, so the progress dialog is visible before execute() queues
		 * the background work.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;

			savingProcessing = new ProgressDialog(OnePhotos_03.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		/**
		 * The only worker-thread step: it writes the file and keeps the returned path, or "", for
		 * onPostExecute.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			linkSave = savePhoto(bitmap);
			return null;
		}

		/**
		 * Runs on the UI thread after the save. It dismisses the dialog, restores the caption and
		 * then branches on the saved path and the share flag.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Swaps the caption image back from the save variant that Text2Save set before
			// capture.
			Text(iText);
			// Sharing needs both a non-empty saved path and share == true; a saved path without
			// share takes the else branch.
			if (!linkSave.equals("") && share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
				

			} else if (!linkSave.equals("")) {
				Toast.makeText(OnePhotos_03.this,"Photo is saved to CreativeCollage folder",Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getApplicationContext(),	MenuSave.class);
				startActivity(intent);
			} else {
				Toast.makeText(OnePhotos_03.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			}

		}
	}
}
