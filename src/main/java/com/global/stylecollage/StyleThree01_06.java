/*
 * Builds a three-photo collage screen: a square area as wide as the screen holds a background
 * image and three frames, and each frame is built from a list of corner points and wraps a view
 * holding one bitmap. Tapping an add-photo button records which slot to fill and opens the
 * gallery. The picked image is copied into one shared temp file, which is then sent to the crop
 * activity, and the cropped result is decoded into a new view for the recorded slot. The
 * background comes from a fixed list of colour and pattern images, chosen directly or at random.
 * Share renders the collage area to a bitmap, which a background task writes as a JPEG, registers
 * with the media scanner and offers to a share chooser.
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
 * Acts as the click listener for every button registered in onCreate, and routes all of them
 * through the single switch in onClick by view id.
 */
public class StyleThree01_06 extends Activity implements View.OnClickListener {
	/**
	 * Name of the single temp file that each gallery pick is copied into. The crop activity gets
	 * this path, and the result is read back from it, so all three slots share it and each pick
	 * overwrites the last.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Square collage root whose size is set in onCreate; getBitmapFromView renders it when
	 * sharing.
	 */
	private FrameLayout lsave;
	private ImageView imgFrame;
	/**
	 * Background image that sits beneath the three frames; Mix and ChoosePattern replace its
	 * drawable.
	 */
	private ImageView imgMid;
	private RelativeLayout layoutFrame, layoutStyle;
	private TextView txtCloseStyle, txtShowStyle;
	private File mFileTemp;
	private FrameLayout f1, f2, f3;
	private View vPhoto1, vPhoto2, vPhoto3;
	private TextView save, picOne, addPhoto1, addPhoto2, picTwo, share,
			addPhoto3, txtMix;
	/**
	 * Corner lists for the three frames, in collage pixels; each holds four corners and then
	 * repeats its first two points.
	 */
	private List<Point> l, l2, l3;
	/**
	 * Current bitmap of each slot; a crop result replaces the matching one.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private int height, width, heights, widths, iStroke;
	/**
	 * Kept in a field so the scanner callbacks created inside scanPhoto can reach the connection
	 * to scan and disconnect.
	 */
	MediaScannerConnection msConn;
	/**
	 * Created by each SaveThread and dismissed in its onPostExecute.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult, so they must
	 * stay distinct.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Slot (1, 2 or 3) that the next crop result goes into. The add-photo cases in onClick set it
	 * before the gallery opens, and onActivityResult reads it when the crop returns.
	 */
	private int isPhoto1 = 1;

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
		txtMix = (TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);
		layoutFrame = (RelativeLayout) findViewById(R.id.layout_fr);
		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);

		// Screen size in pixels; only the width drives the collage size below.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		// The cast requires the root frame's parent in style_three11 to be a LinearLayout, or a
		// ClassCastException is thrown here.
		ViewGroup.LayoutParams layoutParamsTitle = (ViewGroup.LayoutParams) lsave
				.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both factors reduce to 1 (5/5 and 12/12), so the collage is a square as wide as the
		// screen. On a 1080-pixel-wide screen, widths = heights = 1080 and iStroke = 1080 / 38 =
		// 28.
		int max = width;
		widths = (int) (max * (5) / 5);
		heights = (int) (max * (12) / 12);
		iStroke = widths / 38;
		// The params are changed in onCreate, before the first layout pass, so the new size
		// applies when the view is first laid out.
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		String root = Environment.getExternalStorageState();

		// Uses the external storage root when it is mounted and falls back to the app's private
		// files directory otherwise.
		if (Environment.MEDIA_MOUNTED.equals(root)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// One typeface loaded from the app assets is shared by all the text buttons.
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
		// init photo ONE ---------------------------------------
		l = new ArrayList<Point>();
		// Slot 1 spans the top. With a 1080 square its corners are (21,21), (1058,21), (1058,594)
		// and (21,378), so its lower edge slants.
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.98f), (int) (heights * 0.55f)));
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.35f)));
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		// Each slot starts with a bundled drawable until a cropped photo replaces it.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// Each frame holds exactly one child, the view wrapping its bitmap, which onClick reaches
		// as getChildAt(0).
		f1 = new CustomLayout(this, l, Color.WHITE, 0);
		f1.addView(vPhoto1);
		// --------------------------------------------
		l2 = new ArrayList<Point>();
		// Slot 2 fills the lower left. With a 1080 square its corners are (21,399), (594,518),
		// (378,1058) and (21,1058).
		l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.37f)));
		l2.add(new Point((int) (widths * 0.55f), (int) (heights * 0.48f)));
		l2.add(new Point((int) (widths * 0.35f), (int) (heights * 0.98f)));
		l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
		l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.37f)));
		l2.add(new Point((int) (widths * 0.55f), (int) (heights * 0.48f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, l2, Color.WHITE, 0);

		f2.addView(vPhoto2);
		// --------------------------------------------
		l3 = new ArrayList<Point>();
		// Slot 3 fills the lower right. Its x factors are doubles and its y factors floats; with a
		// 1080 square the corners are (615,521), (1058,615), (1058,1058) and (399,1058).
		l3.add(new Point((int) (widths * 0.57), (int) (0.483f * heights)));
		l3.add(new Point((int) (widths * 0.98), (int) (0.57f * heights)));
		l3.add(new Point((int) (widths * 0.98), (int) (0.98f * heights)));
		l3.add(new Point((int) (widths * 0.37), (int) (0.98f * heights)));
		l3.add(new Point((int) (widths * 0.57), (int) (0.483f * heights)));
		l3.add(new Point((int) (widths * 0.98), (int) (0.57f * heights)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, l3, Color.WHITE, 0);

		f3.addView(vPhoto3);
		// --------------------------------------------

		imgMid.setImageResource(R.drawable.color_02);
		// Clears the root and re-adds imgMid first, which requires imgMid to be a child of the
		// root or parentless, since addView throws for a view that still has a parent. A
		// FrameLayout draws children in the order added, so the background is at the bottom, slot
		// 1 sits over slot 2, and slot 3 is on top.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);

	}

	/**
	 * Picks a uniform random index in [0, iFrame) and shows the matching background; iB is drawn
	 * from [0, iBkg) but only logged. With Mix(58, 47), every index 0 to 57 has a case: 0 to 29
	 * give color_01 to color_30, and 30 to 57 give pattern_01 to pattern_28. A larger iFrame would
	 * let the default case leave the background unchanged.
	 */
	public void Mix(int iFrame, int iBkg) {
		// Math.random() stays below 1 and the cast truncates, so iF never reaches iFrame; for
		// example, 0.9999 times 58 gives 57.
		int iF = (int) (Math.random() * iFrame);
		int iB = (int) (Math.random() * iBkg);
		Log.d("MIX", iF + " " + iB);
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
		// pattern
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
	 * Maps a swatch view's id to a background. Ids c1 to c15 give color_01 to color_15, p1 to p15
	 * give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28, the same images Mix
	 * can pick. Any other id leaves the background as it is. The public method taking a View
	 * matches the signature an android:onClick attribute needs.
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
		// pattern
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
	 * Each slot case enables the first child of that slot's frame and disables the other two, so
	 * after such a tap only one slot's view is enabled.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The save id selects slot 3 the same way photo_1 and photo2 select theirs: it enables
		// slot 3's view and plays scale1 on that frame.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			Animation resultAnimation3 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			// A fresh animation is loaded on every tap, and it runs on the frame rather than its
			// child view.
			f3.startAnimation(resultAnimation3);
			break;
		case R.id.photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			Animation resultAnimation = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f1.startAnimation(resultAnimation);
			break;
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// Set before the picker opens; onActivityResult reads it only after the crop returns,
			// so it must not change in between.
			isPhoto1 = 1;
			Intent intentPickGallery = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras go to whichever app handles ACTION_PICK; the crop step gets its own
			// extras in startCropImage.
			intentPickGallery.putExtra("aspectX", 3);
			intentPickGallery.putExtra("aspectY", 4);
			intentPickGallery.putExtra("outputX", 1200);
			intentPickGallery.putExtra("outputY", 1800);
			startActivityForResult(intentPickGallery, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			Animation resultAnimation2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f2.startAnimation(resultAnimation2);
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent intentPickGallery2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intentPickGallery2.putExtra("aspectX", 3);
			intentPickGallery2.putExtra("aspectY", 4);
			intentPickGallery2.putExtra("outputX", 1200);
			intentPickGallery2.putExtra("outputY", 1800);
			startActivityForResult(intentPickGallery2, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent intentPickGallery3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intentPickGallery3.putExtra("aspectX", 3);
			intentPickGallery3.putExtra("aspectY", 4);
			intentPickGallery3.putExtra("outputX", 1200);
			intentPickGallery3.putExtra("outputY", 1800);
			startActivityForResult(intentPickGallery3, REQUEST_CODE_GALLERY);
			break;
		case R.id.share:
			// The rendering happens here on the UI thread, and only the file writing moves into
			// SaveThread. lsave must already be laid out, because a zero size makes createBitmap
			// throw.
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, true).execute();
			break;
		case R.id.txt_mix_style_three:
			// An iFrame of 58 matches the highest case in Mix.
			Mix(58, 47);
			break;
		case R.id.txt_style:
			// Showing the style panel hides the frame panel, and txt_frame does the reverse, so
			// those taps leave at most one panel open.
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed results return before super.onActivityResult is reached.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {

		case REQUEST_CODE_GALLERY:

			try {

				// Copies the chosen content URI into mFileTemp so the crop activity can work on a
				// plain file path. A null data or an I/O failure lands in the catch, which logs
				// the error and skips the crop.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				// The streams are closed only when the copy succeeds; copyStream itself closes
				// neither.
				fileOutputStream.close();
				inputStream.close();

				// The crop starts only after the copy has finished, so CropImage gets the complete
				// file.
				startCropImage();
			} catch (Exception e) {
				try {
					Log.e("<>", "Error while creating temp file", e);
				} catch (Exception e1) {
					Log.e("<>", "Error while creating temp file", e1);
				}
			}

			break;
		case REQUEST_CODE_TAKE_PICTURE:

			// Goes straight to the crop without copying, so the image is expected to be at
			// mFileTemp already.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// A missing image-path extra is treated as no crop output and leaves every slot
			// unchanged.
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}
			// The cropped image is decoded from mFileTemp, the path handed to CropImage, not from
			// the returned extra. The slot's frame is emptied and given the new view, so it again
			// holds a single child for getChildAt(0) in onClick. Any other value of isPhoto1
			// changes nothing.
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

	/**
	 * Passes mFileTemp's path under image-path, the same key onActivityResult reads back, and the
	 * result returns as REQUEST_CODE_CROP_IMAGE.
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
	 * Reads until read returns -1 and writes only the bytes each read filled, so a short last read
	 * writes no stale buffer bytes; for example, 2500 bytes go out as 1024, 1024 and 452. Neither
	 * stream is closed here, because the caller owns both.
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
	 * Writes bmp as a JPEG into a ViMag folder at the external storage root, starts a media scan
	 * for it, and returns its path. On any exception it returns the empty string, never null,
	 * which SaveThread uses to tell failure from success. It runs from SaveThread's
	 * doInBackground, off the UI thread.
	 */
	public String savePhoto(Bitmap bmp) {
		String imageFileDir = null;
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "ViMag");
		// mkdir returns false both when the folder already exists and when it cannot be made. In
		// the second case the stream below throws, and the method returns an empty string.
		imageFileFolder.mkdir();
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
		// Every part is two digits except the year, which fromInt passes through unchanged, so
		// each name is 14 characters before .jpg.
		File imageFileName = new File(imageFileFolder,
				date.toString() + ".jpg");
		// saving photo code
		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			// Quality 100 is the highest JPEG setting, and the file is closed before the scan is
			// requested.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// service scan image
			scanPhoto(imageFileName.toString());
			// The scan has only been started at this point; it completes asynchronously after this
			// method returns.
			imageFileDir = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
			imageFileDir = "";
		}
		return imageFileDir;
	}

	/**
	 * Pads values 0 to 9 with one leading zero, so 7 gives "07", 12 stays "12", and a four-digit
	 * year is unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * connect() returns at once. The scan request is sent from onMediaScannerConnected, and
	 * onScanCompleted closes the connection. A null MIME type leaves the scanner to infer the type
	 * from the file extension.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(this,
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
						Log.i("msClient obj in Photo Utility",
								"scan completed");
					}
				});
		msConn.connect();
	}

	/**
	 * The view must be laid out, since a zero width or height makes createBitmap throw. ARGB_8888
	 * uses four bytes per pixel, so a 1080 by 1080 view takes about 4.7 MB.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		else
			// does not have background drawable, then fill the canvas with
			// transparent
			canvas.drawColor(Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}

	/**
	 * Saves one already rendered bitmap on a background thread and reports the outcome on the UI
	 * thread. Its constructor shows the shared progress dialog, so it must be created on the UI
	 * thread, as onClick does.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		/**
		 * When true, a successful save opens a share chooser instead of showing the saved toast.
		 */
		private boolean share;
		/**
		 * Starts empty and then takes savePhoto's result, so it holds the file path on success and
		 * stays empty on failure.
		 */
		private String linkSave = "";

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_06.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Only the file work happens here; the caller has already done the rendering.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// The chooser opens only when the save succeeded and sharing was requested. A
			// successful save without sharing shows the toast.
			if (!linkSave.equals("") && share) {
				// Attaches the saved file as a file URI built from linkSave, along with fixed
				// subject and text extras.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				// The chooser asks the user to pick a target app every time.
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else if (!linkSave.equals("")) {
				Toast.makeText(StyleThree01_06.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(StyleThree01_06.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			}

		}

	}
}
