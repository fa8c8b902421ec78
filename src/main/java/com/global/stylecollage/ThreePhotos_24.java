/*
 * Runs a three-photo collage screen: a square frame stacked from a background image, three photo
 * zones and a text overlay, which the user fills from the gallery, restyles, and then saves or
 * shares. A photo pick goes from the gallery into one shared temp file, then to the crop activity,
 * then back as a decode of that same file into a new SandboxView in the zone named by isPhoto1, so
 * only one pick can be in progress at a time. The buttons enable one zone's view at a time, change
 * the background through Mix or ChoosePattern, and cycle the overlay with Text. Saving swaps in
 * the overlay's save variant, draws the frame into a bitmap, writes it as a JPEG on a worker
 * thread, and restores the overlay when that task finishes.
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

public class ThreePhotos_24 extends Activity implements View.OnClickListener {

	/**
	 * Request codes given to startActivityForResult and matched again in onActivityResult; each
	 * one must stay distinct.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * Every pick and every crop reuse this one file name, so each new photo overwrites the
	 * previous temp image.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Corner lists of the three zones in pixels, computed once in onCreate from widths and
	 * heights. Each list repeats its leading points at its end: l and l2 repeat the first two of
	 * their four corners, and l3 repeats the first two of its five.
	 */
	private List<Point> l;
	private List<Point> l2;
	private List<Point> l3;

	/**
	 * lsave is the square frame that gets captured for saving. f1, f2 and f3 are the zones, and
	 * each holds exactly one photo view, which onClick reaches through getChildAt(0).
	 */
	private FrameLayout f1,f2, f3, lsave;
	private RelativeLayout layoutStyle;
	/**
	 * These hold the current photo view and bitmap for each zone; onActivityResult replaces the
	 * pair for the zone named by isPhoto1.
	 */
	private View vPhoto1,vPhoto2, vPhoto3;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private TextView txtShowStyle, txtCloseStyle,txtText;
	private TextView txtMix, picOne,picTwo, facebook, addPhoto1,	addPhoto2, addPhoto3, save, share;
	private ImageView imgMid, imgFrame;
	/**
	 * width and height are the screen size in pixels. widths and heights are the frame's sides,
	 * and both equal width, so the frame is a square as wide as the screen.
	 */
	private int width, height,heights,widths;
	/**
	 * Zone (1, 2 or 3) that receives the next cropped photo. An add-photo button sets it before
	 * the gallery opens, and it is read when the crop result returns.
	 */
	private int isPhoto1=1;
	private int iStroke;
	/**
	 * Temp file shared by the gallery copy, the crop activity and the decode that follows the
	 * crop.
	 */
	private File mFileTemp;
	/**
	 * Current text overlay number, from 1 to 22. onClick advances it, and the save path uses it to
	 * pick the matching save variant.
	 */
	private int iText=1;
	/**
	 * Builds the whole collage once: it wires the controls, sizes lsave to the square, creates the
	 * three zones with demo photos, and stacks the layers in draw order. Later handlers rely on
	 * f1, f2 and f3 each already holding one child.
	 */
	@Override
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

		// Screen Resolution
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		// The cast requires lsave's parent to be a LinearLayout; any other parent type makes it
		// throw ClassCastException.
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;

		// In integer math (width*12)/12 and (width*5)/5 both reduce to width, so on a
		// 1080-pixel-wide screen heights = widths = 1080.
		heights =(width*12)/12;
		widths =(width*5)/5;

		// Integer division truncates, so 1080 / 38 gives 28.
		iStroke = widths / 38;
		// This runs before the first layout pass, so the square size takes effect when lsave is
		// first measured.
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;
		
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// Temp
		String state = Environment.getExternalStorageState();
		// External storage holds the temp photo when it is mounted; otherwise the app's private
		// files directory is used.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Custom Font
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

		// Add zones to list

		
		l = new ArrayList<Point>();
		// Each point is a fraction of the square cast to int, which truncates. With widths =
		// heights = 1080 this zone's corners are (21,21), (324,21), (324,669) and (21,637),
		// followed by the first two again.
		l.add(new Point((int) (widths * 0.02F), (int) (heights * 0.02F)));
		l.add(new Point((int) (widths * 0.3F), (int) (heights * 0.02F)));
		l.add(new Point((int) (widths * 0.3F), (int) (heights * 0.62F)));
		l.add(new Point((int) (widths * 0.02F), (int) (heights * 0.59F)));
		l.add(new Point((int) (widths * 0.02F), (int) (heights * 0.02F)));
		l.add(new Point((int) (widths * 0.3F), (int) (heights * 0.02F)));
		bPhoto1 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_one);
		// Each zone starts with a demo bitmap, so the collage is filled before any photo is
		// picked.
		vPhoto1 = new SandboxView(this, bPhoto1);

		f1 = new CustomLayout(this, l, -1, 0);
		// addView makes the photo view the zone's child at index 0, the slot that onClick enables
		// and disables.
		f1.addView(vPhoto1);
		
		l2 = new ArrayList<Point>();
		// At 1080 this zone's corners are (343,21), (864,21), (518,738) and (343,677) before the
		// repeats. Its left edge at 343 sits just right of l's right edge at 324.
		l2.add(new Point((int) (widths * 0.318F), (int) (heights * 0.02F)));
		l2.add(new Point((int) (widths * 0.8F), (int) (heights * 0.02F)));
		l2.add(new Point((int) (widths * 0.48F), (int) (heights * 0.684F)));
		l2.add(new Point((int) (widths * 0.318F), (int) (heights * 0.627F)));
		l2.add(new Point((int) (widths * 0.318F), (int) (heights * 0.02F)));
		l2.add(new Point((int) (widths * 0.8F), (int) (heights * 0.02F)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);

		f2 = new CustomLayout(this, l2, -1, 0);
		f2.addView(vPhoto2);

		
		l3 = new ArrayList<Point>();
		// The x factors here are double literals and the y factors are floats; both are truncated
		// by the int cast. At 1080 the corners include (885,21), (1058,21), (1058,1058) and
		// (537,747).
		l3.add(new Point((int) (widths * 0.82), (int) (0.02F*heights)));
		l3.add(new Point((int) (widths * 0.98), (int) (0.02F * heights)));
		l3.add(new Point((int) (widths * 0.98), (int) (0.98F * heights))); // POINT 3
		l3.add(new Point((int) (widths * 0.7), (int) (0.98F * heights))); // POINT 4
		l3.add(new Point((int) (widths * 0.498), (int) (0.692F * heights))); // POINT 5
		l3.add(new Point((int) (widths * 0.82), (int) (0.02F * heights)));
		l3.add(new Point((int) (widths * 0.98), (int) (0.02F * heights)));
		
		bPhoto3 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);

		f3 = new CustomLayout(this, l3, -1, 0);
		f3.addView(vPhoto3);
		
		// These are the starting background and overlay. Mix, ChoosePattern and Text later replace
		// the images without changing the layer order.
		imgMid.setImageResource(R.drawable.s24);
		imgFrame.setImageResource(R.drawable.text1);
		// All views are added

		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
		
		lsave.addView(imgFrame);
	}

	/**
	 * Sets the overlay to the save variant of text i just before the frame is captured. Cases 1 to
	 * 21 load the "s" drawables, while case 22 loads the same text22 that Text uses. Any i outside
	 * 1 to 22 leaves the overlay unchanged. SaveThread calls Text afterwards to restore the normal
	 * overlay.
	 */
	public void Text2Save(int i) {
		switch (i) {
			case 1: {
				imgFrame.setImageResource(R.drawable.text1s); break;
			}
			case 2: {
				imgFrame.setImageResource(R.drawable.text2s); break;
			}
			case 3: {
				imgFrame.setImageResource(R.drawable.text3s); break;
			}
			case 4: {
				imgFrame.setImageResource(R.drawable.text4s); break;
			}
			case 5: {
				imgFrame.setImageResource(R.drawable.text5s); break;
			}
			case 6: {
				imgFrame.setImageResource(R.drawable.text6s); break;
			}
			case 7: {
				imgFrame.setImageResource(R.drawable.text7s); break;
			}
			case 8: {
				imgFrame.setImageResource(R.drawable.text8s); break;
			}
			case 9: {
				imgFrame.setImageResource(R.drawable.text9s); break;
			}
			case 10: {
				imgFrame.setImageResource(R.drawable.text10s); break;
			}
			case 11: {
				imgFrame.setImageResource(R.drawable.text11s); break;
			}
			case 12: {
				imgFrame.setImageResource(R.drawable.text12s); break;
			}
			case 13: {
				imgFrame.setImageResource(R.drawable.text13s); break;
			}
			case 14: {
				imgFrame.setImageResource(R.drawable.text14s); break;
			}
			case 15: {
				imgFrame.setImageResource(R.drawable.text15s); break;
			}
			case 16: {
				imgFrame.setImageResource(R.drawable.text16s); break;
			}
			case 17: {
				imgFrame.setImageResource(R.drawable.text17s); break;
			}
			case 18: {
				imgFrame.setImageResource(R.drawable.text18s); break;
			}
			case 19: {
				imgFrame.setImageResource(R.drawable.text19s); break;
			}
			case 20: {
				imgFrame.setImageResource(R.drawable.text20s); break;
			}
			case 21: {
				imgFrame.setImageResource(R.drawable.text21s); break;
			}
			case 22: {
				imgFrame.setImageResource(R.drawable.text22); break;
			}
		}
	}
	
	/**
	 * Shows normal overlay number i on imgFrame. onClick keeps iText within 1 to 22; any other
	 * value leaves the image unchanged.
	 */
	public void Text(int i) {
		switch (i) {
			case 1: {
				imgFrame.setImageResource(R.drawable.text1); break;
			}
			case 2: {
				imgFrame.setImageResource(R.drawable.text2); break;
			}
			case 3: {
				imgFrame.setImageResource(R.drawable.text3); break;
			}
			case 4: {
				imgFrame.setImageResource(R.drawable.text4); break;
			}
			case 5: {
				imgFrame.setImageResource(R.drawable.text5); break;
			}
			case 6: {
				imgFrame.setImageResource(R.drawable.text6); break;
			}
			case 7: {
				imgFrame.setImageResource(R.drawable.text7); break;
			}
			case 8: {
				imgFrame.setImageResource(R.drawable.text8); break;
			}
			case 9: {
				imgFrame.setImageResource(R.drawable.text9); break;
			}
			case 10: {
				imgFrame.setImageResource(R.drawable.text10); break;
			}
			case 11: {
				imgFrame.setImageResource(R.drawable.text11); break;
			}
			case 12: {
				imgFrame.setImageResource(R.drawable.text12); break;
			}
			case 13: {
				imgFrame.setImageResource(R.drawable.text13); break;
			}
			case 14: {
				imgFrame.setImageResource(R.drawable.text14); break;
			}
			case 15: {
				imgFrame.setImageResource(R.drawable.text15); break;
			}
			case 16: {
				imgFrame.setImageResource(R.drawable.text16); break;
			}
			case 17: {
				imgFrame.setImageResource(R.drawable.text17); break;
			}
			case 18: {
				imgFrame.setImageResource(R.drawable.text18); break;
			}
			case 19: {
				imgFrame.setImageResource(R.drawable.text19); break;
			}
			case 20: {
				imgFrame.setImageResource(R.drawable.text20); break;
			}
			case 21: {
				imgFrame.setImageResource(R.drawable.text21); break;
			}
			case 22: {
				imgFrame.setImageResource(R.drawable.text22); break;
			}
		}
	}
	
	/**
	 * Chooses a random background for imgMid. Math.random() returns a value in [0,1), so iF runs
	 * from 0 to iFrame - 1 and maps in order onto color_01–30 (0–29), pattern_01–28 (30–57) and
	 * s1–s42 (58–99). onClick passes 99, so iF runs from 0 to 98. For example, a draw of 0.5 gives
	 * 49.5, which truncates to 49 and loads pattern_20. A value with no case leaves the background
	 * unchanged.
	 */
	public void Mix(int iFrame, int iBkg) {
		int iF = (int) (Math.random() * iFrame);
		int iB = (int) (Math.random() * iBkg);
		Log.d("MIX", iF +" " + iB);
		switch (iF) {

		case 0: {
			imgMid.setImageResource(R.drawable.color_01);
			break;
		}

		case 1: {
			imgMid.setImageResource(R.drawable.color_02);
			break;
		}
		case 2: {
			imgMid.setImageResource(R.drawable.color_03);
			break;
		}
		case 3: {
			imgMid.setImageResource(R.drawable.color_04);
			break;
		}
		case 4: {
			imgMid.setImageResource(R.drawable.color_05);
			break;
		}
		case 5: {
			imgMid.setImageResource(R.drawable.color_06);
			break;
		}
		case 6: {
			imgMid.setImageResource(R.drawable.color_07);
			break;
		}
		case 7: {
			imgMid.setImageResource(R.drawable.color_08);
			break;
		}
		case 8: {
			imgMid.setImageResource(R.drawable.color_09);
			break;
		}
		case 9: {
			imgMid.setImageResource(R.drawable.color_10);
			break;
		}
		case 10: {
			imgMid.setImageResource(R.drawable.color_11);
			break;
		}
		case 11: {
			imgMid.setImageResource(R.drawable.color_12);
			break;
		}
		case 12: {
			imgMid.setImageResource(R.drawable.color_13);
			break;
		}
		case 13: {
			imgMid.setImageResource(R.drawable.color_14);
			break;
		}
		case 14: {
			imgMid.setImageResource(R.drawable.color_15);
			break;
		}
		case 15: {
			imgMid.setImageResource(R.drawable.color_16);
			break;
		}
		case 16: {
			imgMid.setImageResource(R.drawable.color_17);
			break;
		}
		case 17: {
			imgMid.setImageResource(R.drawable.color_18);
			break;
		}
		case 18: {
			imgMid.setImageResource(R.drawable.color_19);
			break;
		}
		case 19: {
			imgMid.setImageResource(R.drawable.color_20);
			break;
		}
		case 20: {
			imgMid.setImageResource(R.drawable.color_21);
			break;
		}
		case 21: {
			imgMid.setImageResource(R.drawable.color_22);
			break;
		}
		case 22: {
			imgMid.setImageResource(R.drawable.color_23);
			break;
		}
		case 23: {
			imgMid.setImageResource(R.drawable.color_24);
			break;
		}
		case 24: {
			imgMid.setImageResource(R.drawable.color_25);
			break;
		}
		case 25: {
			imgMid.setImageResource(R.drawable.color_26);
			break;
		}
		case 26: {
			imgMid.setImageResource(R.drawable.color_27);
			break;
		}
		case 27: {
			imgMid.setImageResource(R.drawable.color_28);
			break;
		}
		case 28: {
			imgMid.setImageResource(R.drawable.color_29);
			break;
		}
		case 29: {
			imgMid.setImageResource(R.drawable.color_30);
			break;
		}
		case 30: {
			imgMid.setImageResource(R.drawable.pattern_01);
			break;
		}
		case 31: {
			imgMid.setImageResource(R.drawable.pattern_02);
			break;
		}
		case 32: {
			imgMid.setImageResource(R.drawable.pattern_03);
			break;
		}
		case 33: {
			imgMid.setImageResource(R.drawable.pattern_04);
			break;
		}
		case 34: {
			imgMid.setImageResource(R.drawable.pattern_05);
			break;
		}
		case 35: {
			imgMid.setImageResource(R.drawable.pattern_06);
			break;
		}
		case 36: {
			imgMid.setImageResource(R.drawable.pattern_07);
			break;
		}
		case 37: {
			imgMid.setImageResource(R.drawable.pattern_08);
			break;
		}
		case 38: {
			imgMid.setImageResource(R.drawable.pattern_09);
			break;
		}
		case 39: {
			imgMid.setImageResource(R.drawable.pattern_10);
			break;
		}
		case 40: {
			imgMid.setImageResource(R.drawable.pattern_11);
			break;
		}
		case 41: {
			imgMid.setImageResource(R.drawable.pattern_12);
			break;
		}
		case 42: {
			imgMid.setImageResource(R.drawable.pattern_13);
			break;
		}
		case 43: {
			imgMid.setImageResource(R.drawable.pattern_14);
			break;
		}
		case 44: {
			imgMid.setImageResource(R.drawable.pattern_15);
			break;
		}
		case 45: {
			imgMid.setImageResource(R.drawable.pattern_16);
			break;
		}
		case 46: {
			imgMid.setImageResource(R.drawable.pattern_17);
			break;
		}
		case 47: {
			imgMid.setImageResource(R.drawable.pattern_18);
			break;
		}
		case 48: {
			imgMid.setImageResource(R.drawable.pattern_19);
			break;
		}
		case 49: {
			imgMid.setImageResource(R.drawable.pattern_20);
			break;
		}
		case 50: {
			imgMid.setImageResource(R.drawable.pattern_21);
			break;
		}
		case 51: {
			imgMid.setImageResource(R.drawable.pattern_22);
			break;
		}
		case 52: {
			imgMid.setImageResource(R.drawable.pattern_23);
			break;
		}
		case 53: {
			imgMid.setImageResource(R.drawable.pattern_24);
			break;
		}
		case 54: {
			imgMid.setImageResource(R.drawable.pattern_25);
			break;
		}
		case 55: {
			imgMid.setImageResource(R.drawable.pattern_26);
			break;
		}
		case 56: {
			imgMid.setImageResource(R.drawable.pattern_27);
			break;
		}
		case 57: {
			imgMid.setImageResource(R.drawable.pattern_28);
			break;
		}
		case 58: {
			imgMid.setImageResource(R.drawable.s1);
			break;
		}
		case 59: {
			imgMid.setImageResource(R.drawable.s2);
			break;
		}
		case 60: {
			imgMid.setImageResource(R.drawable.s3);
			break;
		}
		case 61: {
			imgMid.setImageResource(R.drawable.s4);
			break;
		}
		case 62: {
			imgMid.setImageResource(R.drawable.s5);
			break;
		}
		case 63: {
			imgMid.setImageResource(R.drawable.s6);
			break;
		}
		case 64: {
			imgMid.setImageResource(R.drawable.s7);
			break;
		}
		case 65: {
			imgMid.setImageResource(R.drawable.s8);
			break;
		}
		case 66: {
			imgMid.setImageResource(R.drawable.s9);
			break;
		}
		case 67: {
			imgMid.setImageResource(R.drawable.s10);
			break;
		}
		case 68: {
			imgMid.setImageResource(R.drawable.s11);
			break;
		}
		case 69: {
			imgMid.setImageResource(R.drawable.s12);
			break;
		}
		case 70: {
			imgMid.setImageResource(R.drawable.s13);
			break;
		}
		case 71: {
			imgMid.setImageResource(R.drawable.s14);
			break;
		}
		case 72: {
			imgMid.setImageResource(R.drawable.s15);
			break;
		}
		case 73: {
			imgMid.setImageResource(R.drawable.s16);
			break;
		}
		case 74: {
			imgMid.setImageResource(R.drawable.s17);
			break;
		}
		case 75: {
			imgMid.setImageResource(R.drawable.s18);
			break;
		}
		case 76: {
			imgMid.setImageResource(R.drawable.s19);
			break;
		}
		case 77: {
			imgMid.setImageResource(R.drawable.s20);
			break;
		}
		case 78: {
			imgMid.setImageResource(R.drawable.s21);
			break;
		}
		case 79: {
			imgMid.setImageResource(R.drawable.s22);
			break;
		}
		case 80: {
			imgMid.setImageResource(R.drawable.s23);
			break;
		}
		case 81: {
			imgMid.setImageResource(R.drawable.s24);
			break;
		}
		case 82: {
			imgMid.setImageResource(R.drawable.s25);
			break;
		}
		case 83: {
			imgMid.setImageResource(R.drawable.s26);
			break;
		}
		case 84: {
			imgMid.setImageResource(R.drawable.s27);
			break;
		}
		case 85: {
			imgMid.setImageResource(R.drawable.s28);
			break;
		}
		case 86: {
			imgMid.setImageResource(R.drawable.s29);
			break;
		}
		case 87: {
			imgMid.setImageResource(R.drawable.s30);
			break;
		}
		case 88: {
			imgMid.setImageResource(R.drawable.s31);
			break;
		}
		case 89: {
			imgMid.setImageResource(R.drawable.s32);
			break;
		}
		case 90: {
			imgMid.setImageResource(R.drawable.s33);
			break;
		}
		case 91: {
			imgMid.setImageResource(R.drawable.s34);
			break;
		}
		case 92: {
			imgMid.setImageResource(R.drawable.s35);
			break;
		}
		case 93: {
			imgMid.setImageResource(R.drawable.s36);
			break;
		}
		case 94: {
			imgMid.setImageResource(R.drawable.s37);
			break;
		}
		case 95: {
			imgMid.setImageResource(R.drawable.s38);
			break;
		}
		case 96: {
			imgMid.setImageResource(R.drawable.s39);
			break;
		}
		case 97: {
			imgMid.setImageResource(R.drawable.s40);
			break;
		}
		case 98: {
			imgMid.setImageResource(R.drawable.s41);
			break;
		}
		case 99: {
			imgMid.setImageResource(R.drawable.s42);
			break;
		}
		}
	
		
	}

	/**
	 * Sets the background named by the tapped swatch's id. c1–c15 give color_01–15, p1–p15 give
	 * color_16–30, p16–p43 give pattern_01–28, and p44–p73 give s1–s30, the same order Mix uses.
	 * Unlisted ids leave imgMid unchanged.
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
		}
	}

	/**
	 * Dispatches the controls registered in onCreate. The zone buttons leave exactly one zone's
	 * photo view enabled. The add buttons also record the target zone and open the gallery. share
	 * and facebook both capture and save the frame and differ only in the flag that decides what
	 * SaveThread does after writing.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// This button selects zone 3 the same way photo_1 and photo2 select zones 1 and 2: only
		// f3's view is enabled, and f3 plays the scale1 animation.
		case R.id.save: {
			// getChildAt(0) relies on each zone holding one child. onActivityResult keeps that
			// true by clearing the zone before adding a new view.
			f1.getChildAt(0).setEnabled(false);	
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(animation3);
			break;
		}

		case R.id.photo_1: {
			f1.getChildAt(0).setEnabled(true);	
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(animation);
			break;
		}
		case R.id.add_photo_1: {
			f1.getChildAt(0).setEnabled(true);	
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// Set before leaving the activity so the crop result, which arrives in a later
			// onActivityResult, lands in zone 1.
			isPhoto1 = 1;
		// The aspect and output extras travel with the pick intent; the crop that follows gets its
		// own settings in startCropImage.
		Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent.putExtra("aspectX", 3);
			pickIntent.putExtra("aspectY", 4);
			pickIntent.putExtra("outputX",1200);
			pickIntent.putExtra("outputY", 1800);
			
			startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);
			break;
		}
		case R.id.photo2: {
			f1.getChildAt(0).setEnabled(false);	
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(animation2);
			break;
		}
		case R.id.add_photo_2: {
			f1.getChildAt(0).setEnabled(false);	
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;	
			Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent.putExtra("aspectX", 3);
			pickIntent.putExtra("aspectY", 4);
			pickIntent.putExtra("outputX",1200);
			pickIntent.putExtra("outputY", 1800);
			startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);
			break;
		}
		case R.id.txt_add_photo3: {
			f1.getChildAt(0).setEnabled(false);	
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent.putExtra("aspectX", 3);
			pickIntent.putExtra("aspectY", 4);
			pickIntent.putExtra("outputX",1200);
			pickIntent.putExtra("outputY", 1800);
			startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);
			break;
		}
		case R.id.share: {
			// The order matters here. The save overlay is swapped in, the frame is drawn into a
			// bitmap on this UI thread, and only that bitmap is passed to the worker thread.
			// SaveThread restores the normal overlay when it finishes.
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, false).execute();
			break;
		}
		case R.id.txt_facebook: {
			// Same capture as share, but passing true makes SaveThread open a share chooser
			// instead of MenuSave.
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf, true).execute();
			break;
		}
		case R.id.txt_mix_style_three:
			// Passing 99 limits iF to 0 through 98.
			Mix(99 , 47);
			break;
		case R.id.txt_style:
			// Shows or hides the style panel; the zones and their photos are not affected.
			layoutStyle.setVisibility(RelativeLayout.VISIBLE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(RelativeLayout.GONE);
			break;
		case R.id.txt_frame: {
			layoutStyle.setVisibility(RelativeLayout.GONE);
			
		}
			break;
		case R.id.txt_text: {
			// Wraps after the last overlay: 22 becomes 23 and is then reset to 1.
			iText++;
			if (iText > 22)
				iText = 1;
			Text(iText);
		}
			break;
		}
	}

	/**
	 * Drives the pick-and-crop chain. A gallery result is copied into mFileTemp and handed to the
	 * crop activity, and the crop result is decoded from mFileTemp into the zone named by
	 * isPhoto1. Any result other than RESULT_OK, such as a cancelled pick or crop, is ignored and
	 * leaves the current photos in place.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_GALLERY: {
				try {
					// The picked content is copied into the temp file because the crop activity
					// receives a file path, not the content Uri.
					InputStream inputStream = getContentResolver().openInputStream(data.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
					copyStream(inputStream, fileOutputStream);
					fileOutputStream.close();
					inputStream.close();
					startCropImage();
				}
				catch(Exception e) {
					// If any step of the copy fails, the error is logged and no crop starts, so
					// the zone keeps its current photo.
					try {
						Log.e("<>", "Error while creating temp file", e);
					}
					catch(Exception e1) {
						Log.e("<>", "Error while creating temp file", e1);
					}
				}
				break;
			}
			case REQUEST_CODE_TAKE_PICTURE: {
				// Goes straight to cropping and reads whatever image is already in mFileTemp.
				startCropImage();
				break;
			}
			case REQUEST_CODE_CROP_IMAGE: {
				// Returning here also skips the super call below.
				String path = data.getStringExtra("image-path");
				if(path == null) {
					return;
				}
				// The image is read from mFileTemp, the same path handed to the cropper, rather
				// than from the returned extra; the extra is used only for the null check.
				if(isPhoto1==1){
					bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
					// The new SandboxView replaces the zone's child. Calling removeAllViews first
					// keeps the zone at exactly one child for getChildAt(0).
					View v = new SandboxView(getBaseContext(), bPhoto1);
					f1.removeAllViews();
					f1.addView(v);
				}else if(isPhoto1==2){
					bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto2);
					f2.removeAllViews();
					f2.addView(v);
				}else if(isPhoto1==3){
					bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto3);
					f3.removeAllViews();
					f3.addView(v);
				}
				break;
			}
			}

			// super runs only for RESULT_OK results that reach the end of the switch.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Opens the crop activity on the temp file. Its result returns with REQUEST_CODE_CROP_IMAGE
	 * and is handled in onActivityResult.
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
	 * Copies input to output in 1 KB chunks until read returns -1; a 2500-byte source is written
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
	 * Writes bmp as a JPEG, named from the current time, into the CreativeCollage folder, asks the
	 * media scanner to index it, and returns its path. On any exception it returns the empty
	 * string, which onPostExecute treats as a failed save. It runs on SaveThread's worker thread.
	 */
	public String savePhoto(Bitmap bmp) {

		// Create Folder
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");
		// The result of mkdir is not checked; if the folder already exists, mkdir returns false
		// and saving continues.
		imageFileFolder.mkdir();

		
		
		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		String date = fromInt(c.get(Calendar.MONTH)) + fromInt(c.get(Calendar.DAY_OF_MONTH)) + fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY)) + fromInt(c.get(Calendar.MINUTE)) + fromInt(c.get(Calendar.SECOND));

		// Two saves within the same second get the same name, and FileOutputStream then replaces
		// the earlier file.
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		String s = "";
		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			// Quality 100 is the highest JPEG setting. JPEG stores no alpha, so the transparency
			// of the ARGB bitmap is not kept.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// s is set only after every earlier step succeeds, so it stays empty if any of them
			// throws.
			scanPhoto(imageFileName.toString());
			s = imageFileName.toString();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return s;

	}

	/**
	 * Shared by scanPhoto and its callbacks. The callbacks read this field, so they act on
	 * whichever connection was stored here last.
	 */
	MediaScannerConnection msConn;

	/**
	 * Pads a value to two digits: 7 gives "07" and 12 stays "12"; a four-digit year is returned
	 * unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Connects to the media scanner, scans the given file once connected, and closes the
	 * connection when the scan completes. connect() returns before the scan happens, so savePhoto
	 * returns without waiting for indexing.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
			public void onMediaScannerConnected() {
				msConn.scanFile(imageFileName, null);

				Log.i("msClient obj  in Photo Utility", "connection established");

			}

			public void onScanCompleted(String path, Uri uri) {
				msConn.disconnect();
				Log.i("msClient obj in Photo Utility", "scan completed");
			}
		});
		msConn.connect();
	}

	// convert from view to a bitmap
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();

		// The bitmap was created above at the view's current size. A view that has not been laid
		// out has width or height 0, and createBitmap throws for that. A 1080 × 1080 ARGB_8888
		// capture uses 4 bytes per pixel, about 4.7 MB.
		if(bgDrawable != null) {
			// Has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		}
		else {
			// Does not have background drawable, then fill the canvas with transparent
			canvas.drawColor(Color.TRANSPARENT);
		}

		// Draw the view on the canvas
		view.draw(canvas);

		// Return the bitmap
		return returnedBitmap;
	}

	/**
	 * Each SaveThread constructor replaces this with a new dialog, and onPostExecute dismisses the
	 * one stored here.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Saves a captured bitmap off the UI thread. The constructor runs on the UI thread and shows
	 * the progress dialog, and doInBackground writes the file. onPostExecute closes the dialog,
	 * restores the normal overlay, and then reports or shares the result according to share.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		private boolean share;
		/**
		 * Stays empty unless savePhoto returns a path; the empty string marks failure.
		 */
		private String linkSave = "";

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;

			savingProcessing = new ProgressDialog(ThreePhotos_24.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// savePhoto catches its own exceptions, so this yields a path or the empty string
			// rather than throwing.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
					// Undoes the Text2Save swap made before the capture, whatever the outcome of
					// the save.
					Text(iText);
					// The share chooser opens only when the file was written and share was
					// requested. A failed save shows a failure toast; a plain save shows the toast and
					// opens MenuSave.
					if (linkSave.equals("")) {
						Toast.makeText(ThreePhotos_24.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
					} else if (share) {

						Intent sharingIntent = new Intent(Intent.ACTION_SEND);

						sharingIntent.setType("image/*");
						String shareBody = "Here is the share content body";
						sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
						sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
						// The stream extra points at the saved file itself, so the receiving app
						// reads the JPEG from that path.
						sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
						startActivity(Intent.createChooser(sharingIntent, "Share via"));
					}

					else {
						Toast.makeText(ThreePhotos_24.this, "Photo is saved to CreativeCollage folder" , Toast.LENGTH_LONG).show();
						Intent intent = new Intent(getApplicationContext(), MenuSave.class);
						startActivity(intent);
					
					}
				}
			}

}
