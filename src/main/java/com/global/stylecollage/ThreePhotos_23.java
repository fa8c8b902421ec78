/*
 * Builds a collage screen in which three photos sit in separate frame layers, stacked over a
 * background image and under a text overlay, and lets the user swap each piece. Taps reach
 * onClick, which enables one photo layer at a time, changes the background through Mix or
 * ChoosePattern, or cycles the overlay through Text. Adding a photo runs a chain of activity
 * results: the gallery pick is copied into mFileTemp, handed to CropImage, and the cropped file is
 * decoded into the slot recorded in isPhoto1. Saving or sharing first switches the overlay with
 * Text2Save, renders lsave to a bitmap, and hands it to SaveThread, which writes a JPEG off the UI
 * thread and then restores the overlay with Text.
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
 * Activity that registers itself as the click listener for each control it looks up in onCreate,
 * so every tap is routed through the single onClick switch below.
 */
public class ThreePhotos_23 extends Activity implements View.OnClickListener {

	/**
	 * imgMid is the background layer at the bottom of lsave, and imgFrame is the text overlay
	 * drawn on top of everything else.
	 */
	private ImageView imgMid, imgFrame;
	/**
	 * Bitmaps currently shown in slots one to three; each starts as a demo drawable and is
	 * replaced after a crop finishes for that slot.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Outline points handed to the CustomLayout of f1, f2 and f3 respectively, in pixels of the
	 * collage area.
	 */
	private List<Point> l, l2, l3;
	private TextView addPhoto1, addPhoto2, addPhoto3, facebook,
			picOne, picTwo;
	/**
	 * Slot number (1, 2 or 3) that the next cropped image goes into; written by the add-photo taps
	 * and read only when the crop result returns.
	 */
	private int isPhoto1 = 1;
	/**
	 * width and height are the screen size in pixels; widths and heights are the collage size
	 * derived from them in onCreate.
	 */
	private int width, height, widths, heights;

	private FrameLayout f1, f2, f3;
	/**
	 * Root of the collage; its children are rebuilt in onCreate and the whole view is rendered to
	 * a bitmap when saving or sharing.
	 */
	private FrameLayout lsave;

	/**
	 * Kept as a field so the anonymous scanner callbacks in scanPhoto can reach the connection
	 * they belong to.
	 */
	MediaScannerConnection msConn;

	/**
	 * One dialog shared by the activity; each SaveThread constructor creates and shows a new one,
	 * and its onPostExecute dismisses it.
	 */
	ProgressDialog savingProcessing;

	private TextView save;

	private TextView share;

	private TextView txtCloseStyle;
	private TextView txtShowStyle, txtMix, txtText;
	private RelativeLayout layoutStyle;
	/**
	 * Current overlay index, kept in the range 1 to 22; Text, Text2Save and SaveThread all read
	 * it, so they agree on which overlay is active.
	 */
	private int iText = 1;

	/**
	 * The three request codes are matched in onActivityResult to tell a gallery pick, a camera
	 * result and a crop result apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * A single temp file reused for every pick, so each new pick overwrites the previous image
	 * before it is cropped.
	 */
	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * With a 1080-pixel-wide screen this comes to 1080 / 38 = 28 after integer division.
	 */
	private int iStroke;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must define every id looked up below; a missing one makes findViewById return
		// null and the following setOnClickListener or setTypeface call throw.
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

		// Screen pixel size is read once here; all slot outlines below are computed from it, so
		// the collage does not adapt to later size changes.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// This cast requires lsave's parent to be a LinearLayout; any other parent type throws
		// ClassCastException here.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;

		// Both expressions reduce to the screen width, so the collage is a square whose side
		// equals the screen width, for example 1080 by 1080 on a 1080-pixel-wide screen.
		heights = (width * 12) / 12;
		widths = (width * 5) / 5;
		iStroke = widths / 38;
		castLayoutParamsTitle.width = widths ;
		castLayoutParamsTitle.height = heights ;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// The temp file goes on external storage when it is mounted, otherwise into the app's
		// private files directory, so a pick can still be copied when no external storage is
		// available.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);

		} else {

			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// The font is loaded once from assets and shared by every text control; the asset must
		// exist for this call to succeed.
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

		// For a 1080-pixel collage the four corners are (21,21), (324,21), (324,669) and (21,561),
		// since the int casts truncate, for example 21.6 becomes 21. The last two points repeat
		// the first two.
		l = new ArrayList<Point>();
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.30f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.30f), (int) (heights * 0.62f)));
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.52f)));

		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.30f), (int) (heights * 0.02f)));

		// Demo images fill each slot until the user picks a photo of their own.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);

		vPhoto1 = new SandboxView(this, bPhoto1);
		
		// Each photo view is wrapped in its own CustomLayout built from that slot's outline, with
		// white and 0 as the other two arguments.
		f1 = new CustomLayout(this, l, Color.WHITE, 0);
		f1.addView(vPhoto1);
		l2 = new ArrayList<Point>();
		// For a 1080-pixel collage these corners are (343,21), (864,21), (518,738) and (343,677);
		// the last two points again repeat the first two.
		l2.add(new Point((int) (widths * 0.318f), (int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.80f), (int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.48f), (int) (heights * 0.684f)));
		l2.add(new Point((int) (widths * 0.318f), (int) (heights * 0.627f)));

		l2.add(new Point((int) (widths * 0.318f), (int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.80f), (int) (heights * 0.02f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, l2, Color.WHITE, 0);
		f2.addView(vPhoto2);
		
		l3 = new ArrayList<Point>();
		// For a 1080-pixel collage these corners are (885,21), (1058,21), (1058,1058) and
		// (388,1058), ending with the first two points repeated.
		l3.add(new Point((int)(widths*.82), (int)(heights*.02f)));
		l3.add(new Point((int) (widths * .98), (int) (heights * .02f)));
		l3.add(new Point((int) (widths * .98), (int) (heights * .98f)));
		l3.add(new Point((int) (widths * .36), (int) (heights * .98f)));

		l3.add(new Point((int)(widths*.82), (int)(heights*.02f)));
		l3.add(new Point((int) (widths * .98), (int) (heights * .02f)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, l3, Color.WHITE, 0);
		f3.addView(vPhoto3);
		
		imgMid.setImageResource(R.drawable.pattern_27);
		imgFrame.setImageResource(R.drawable.text1);

		// Clearing first also detaches imgMid and imgFrame if they were inflated inside lsave,
		// since addView rejects a view that still has a parent. The re-add order is the drawing
		// order: later FrameLayout children draw over earlier ones, so the background sits lowest,
		// f1 over f2, f3 over both, and the overlay on top.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
		lsave.addView(imgFrame);
	}
	/**
	 * Puts the capture variant of overlay iF into imgFrame; it is called just before rendering for
	 * save or share, and Text restores the normal image afterwards. Values outside 1 to 22 leave
	 * the overlay unchanged.
	 */
	public void Text2Save(int iF) {
		
		switch (iF) {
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
	 * Puts the normal overlay iF into imgFrame; the txt_text tap uses it to cycle overlays and
	 * SaveThread uses it to undo Text2Save. Values outside 1 to 22 leave the overlay unchanged.
	 */
	public void Text(int iF) {
		switch (iF) {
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

	public void Mix(int iFrame, int iBkg) {
		// Math.random returns a value in [0, 1), so the cast yields 0 to iFrame - 1; with Mix(99,
		// 47) iF spans 0 to 98, and a draw of 0.5 gives 49, which selects pattern_20.
		int iF = (int) (Math.random() * iFrame);

		int iB = (int) (Math.random() * iBkg);
		// Both draws are logged, which is the only place iB is read.
		Log.d("MIX", iF + " " + iB);
		
			// Cases 0 to 29 pick color_01 to color_30, 30 to 57 pick pattern_01 to pattern_28, and
			// 58 onward pick the s drawables in order.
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


	/**
	 * Sets the background from the clicked view's id: c1 to c15 give color_01 to color_15, p1 to
	 * p15 give color_16 to color_30, p16 to p43 give pattern_01 to pattern_28, and p44 to p73 give
	 * s1 to s30. Any other id leaves the background as it is.
	 */
	public void ChoosePattern(View page) {
		switch (page.getId()) {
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

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		// Enables only f3's photo view and plays the scale1 animation on f3, the same pattern the
		// photo_1 and photo2 branches use for their own slots.
		case R.id.save:

			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);

			Animation animation3 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f3.startAnimation(animation3);
			break;

		case R.id.photo_1:
			 // getChildAt(0) is the photo view, because each slot is given exactly one child in
			 // onCreate and again after every crop; leaving only f1's view enabled singles out
			 // slot one.
			 f1.getChildAt(0).setEnabled(true);
			 f2.getChildAt(0).setEnabled(false);
			 f3.getChildAt(0).setEnabled(false);
			 Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			 f1.startAnimation(animation);
			break;
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);

			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// The slot must be recorded before the pick starts, because it is read only when the
			// crop result arrives two activity results later.
			isPhoto1 = 1;
			Intent pickIntent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			// These extras travel with the gallery pick intent, and any effect they have depends
			// on the app that handles it; the crop itself is done later by CropImage.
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
			 Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			 f2.startAnimation(animation2);
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);

			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent pickIntentAdd2 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			pickIntentAdd2.putExtra("aspectX", 3);
			pickIntentAdd2.putExtra("aspectY", 4);
			pickIntentAdd2.putExtra("outputX", 1200);
			pickIntentAdd2.putExtra("outputY", 1800);

			startActivityForResult(pickIntentAdd2, REQUEST_CODE_GALLERY);
			break;

		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);

			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent pickIntentAdd3 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			pickIntentAdd3.putExtra("aspectX", 3);
			pickIntentAdd3.putExtra("aspectY", 4);
			pickIntentAdd3.putExtra("outputX", 1200);
			pickIntentAdd3.putExtra("outputY", 1800);

			startActivityForResult(pickIntentAdd3, REQUEST_CODE_GALLERY);
			break;
		case R.id.share:
			// The overlay is switched before capture so the rendered bitmap contains the capture
			// variant; SaveThread puts the normal overlay back when it finishes.
			Text2Save(iText);

			Bitmap bitsh = getBitmapFromView(lsave);
			// false means save and then open MenuSave; the facebook branch below passes true to
			// open a share chooser instead.
			new SaveThread(bitsh, false).execute();
			break;

		case R.id.txt_facebook:
			Text2Save(iText);

			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf, true).execute();
			break;


		case R.id.txt_mix_style_three:
			// Picks a random background index from 0 to 98 and passes 47 as the second bound.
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
			  // The overlay index cycles through 1 to 22: it starts at 1, so the first tap shows
			  // overlay 2, and a tap at 22 steps to 23 and wraps back to 1.
			  iText++;
			  if(iText>22)
			  {
				  iText = 1;
			  }
				 Text(iText);
				  
				  break;
				  default:
				  break;
				  }
		}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored and return here, before the super call at the
		// end is reached.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// The picked image is copied from its content Uri into mFileTemp so that CropImage
				// can be given a plain file path; any exception is logged, the crop is not
				// started, and the slot keeps its current photo.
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
		case REQUEST_CODE_TAKE_PICTURE:

			// Goes straight to cropping with whatever mFileTemp currently holds.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// A crop result without an image path returns here without changing any slot and
			// without calling super.
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}

			// The image is decoded from mFileTemp, not from the returned path, and isPhoto1
			// chooses the slot. Removing the old views keeps exactly one child per slot, which the
			// getChildAt(0) calls in onClick depend on.
			if (isPhoto1 == 1) {

				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(this.getBaseContext(), bPhoto1);

				f1.removeAllViews();
				f1.addView(v);

			}

			else if (isPhoto1 == 2) {

				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(this.getBaseContext(), bPhoto2);

				f2.removeAllViews();

				f2.addView(v);
			} else if (isPhoto1==3)
			{
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(this.getBaseContext(), bPhoto3);

				f3.removeAllViews();

				f3.addView(v);
			}
		}
		// Only reached for OK results that did not return early above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends mFileTemp's path to CropImage under the same image-path key that onActivityResult
	 * later reads from the crop result.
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
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read, so a
	 * 2500-byte stream goes out as 1024, 1024 and 452 bytes. Neither stream is closed here; the
	 * caller closes both.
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
	 * Runs on SaveThread's background thread. Returns the saved file's path, or an empty string
	 * when any exception occurs, which onPostExecute treats as a failure.
	 */
	public String savePhoto(Bitmap bmp) {

		// create a File object for the parent directory
		File imageFileFolder = new File(
				Environment.getExternalStorageDirectory(), "CreativeCollage");
		// The folder may already exist; mkdir's result is ignored and the write below either
		// succeeds or falls into the catch.
		imageFileFolder.mkdir();

		// create a date string for the image file name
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

		// create the image file name
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");

		try {

			FileOutputStream out = new FileOutputStream(imageFileName);
			// Quality 100 is the highest JPEG quality setting; the alpha channel of the ARGB
			// bitmap is not kept in the JPEG.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

			// The media scanner is told about the new file so it can appear in gallery apps.
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();

		} catch (Exception e) {

			e.printStackTrace();
			return "";
		}

	}

	/**
	 * Pads values below 10 with a leading zero, so 7 becomes "07" and 12 stays "12".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * msConn must be assigned before connect, because the callbacks read the field. Connecting is
	 * asynchronous: scanFile is issued once the connection is up, and the connection is closed
	 * after the scan completes. A null MIME type lets the scanner infer the type from the file
	 * extension.
	 */
	public void scanPhoto(final String imageFileName) {

		msConn = new MediaScannerConnection(ThreePhotos_23.this,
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

	/**
	 * The view must already be laid out with a non-zero size, since createBitmap throws
	 * IllegalArgumentException for a zero width or height. At ARGB_8888 a 1080 by 1080 view needs
	 * 1080 × 1080 × 4 = 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);

		// Renders the view and its children in their current state, which is why an overlay change
		// made just before this call shows up in the bitmap.
		view.draw(canvas);
		return returnedBitmap;
	}

	/**
	 * A new instance is created for each save, because an AsyncTask can execute only once. The
	 * constructor shows a dialog, so it must be called on the UI thread, as the onClick branches
	 * do.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		/**
		 * Stays empty until savePhoto returns a path; onPostExecute branches on it.
		 */
		private String linkSave = "";

		private boolean share;

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(ThreePhotos_23.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread, so the file write and compression do not block the screen
			// while the dialog is up.
			linkSave = savePhoto(bitmap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// onPostExecute runs on the UI thread, so the dialog and the overlay view can be
			// changed here directly.
			savingProcessing.dismiss();
			// Restores the normal overlay that Text2Save replaced before the capture.
			Text(iText);
			// The chooser opens only when share is true and savePhoto returned a path. The else
			// branch runs when share is false and savePhoto returned a path.
			if (!linkSave.equals("") && share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				// The saved file is attached as a file Uri built from the path savePhoto returned.
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else if (!linkSave.equals("")) {

				Toast.makeText(ThreePhotos_23.this,
						"Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG).show();
				 // After the confirmation toast, the MenuSave activity is started.
				 Intent intent = new Intent(getApplicationContext(),
				 MenuSave.class);
				 startActivity(intent);
				 
			} else {
				Toast.makeText(ThreePhotos_23.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			}

		}

	}

}
