/*
 * Builds a square three-photo collage screen: a background image at the bottom, three shaped slots
 * that each hold one photo view, and a text overlay on top, all stacked in the root frame lsave.
 * Slot buttons enable only the chosen slot's photo view. The add-photo buttons record the slot in
 * isPhoto1 and start a gallery pick, a copy into mFileTemp and a crop, and onActivityResult then
 * puts the decoded result into that slot. Share buttons swap the overlay to its alternate
 * drawable, render lsave to a bitmap and hand it to SaveThread. SaveThread writes a JPEG, restores
 * the overlay and then opens MenuSave or a share chooser.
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
 * The activity is its own click listener: every button registered in onCreate is routed through
 * the single switch in onClick by view id.
 */
public class ThreePhotos_03 extends Activity implements View.OnClickListener {

	/**
	 * Corner points for the three slots, built in onCreate as fractions of widths and heights, so
	 * the slot shapes scale with the collage size.
	 */
	private List<Point> l, l2, l3;
	/**
	 * f1, f2 and f3 are the photo slots, each holding exactly one photo view at child index 0;
	 * lsave is the root frame that is sized, stacked and finally captured as the saved image.
	 */
	private FrameLayout f1, f2, f3, lsave;
	private TextView addPhoto1, addPhoto2, save, share,
			addPhoto3, txtCloseStyle, txtMix, txtShowStyle, txtText, picOne, picTwo,
			facebook;
	/**
	 * imgMid is the bottom background layer set by ChoosePattern and Mix; imgFrame is the top text
	 * overlay set by Text and Text2Save.
	 */
	private ImageView imgMid, imgFrame;
	private RelativeLayout layoutStyle;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Current bitmap for each slot, first the demo drawables and later whatever the crop step
	 * produced for that slot.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * Slot number 1, 2 or 3 that the next crop result goes to; it is set by the add-photo clicks
	 * and read only in onActivityResult.
	 */
	private int isPhoto1 = 1;
	/**
	 * height and width are screen pixels; heights and widths are the collage size in pixels; iText
	 * is the current overlay index, kept in 1..22 by the txt_text click.
	 */
	private int height, width, heights, widths, iStroke,iText = 1;

	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult; they
	 * only need to differ from each other.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * Single scratch file shared by the pick, crop and decode steps, so only one photo replacement
	 * can be in flight at a time.
	 */
	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Progress dialog created by each SaveThread and dismissed in its onPostExecute; it is held on
	 * the activity, not on the task.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Lays out the screen: it wires every button, sizes lsave to the screen width, chooses the
	 * scratch-file location, builds the three slots with demo photos and stacks all layers in
	 * drawing order.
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

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// The cast requires lsave's parent to be a LinearLayout; any other parent throws
		// ClassCastException here.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both expressions reduce to the screen width, so the collage is a square. On a
		// 1080-pixel-wide screen, heights = 1080*12/12 = 1080 and widths = 1080*5/5 = 1080.
		heights = (width * 12 / 12);
		widths = width * 5 / 5;
		iStroke = widths / 38;
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		// Uses external storage when it is mounted and falls back to the app's private files
		// directory otherwise; the same mFileTemp path is used for every later copy, crop and
		// decode.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// Loads the custom font once from the assets and applies it to every text button.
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

		// First slot, upper-left area. Each point is a fraction of the collage, truncated by the
		// int cast. With widths = heights = 1080, the first point is (0.02*1080, 0.1*1080) = (21,
		// 108) and the third is (529, 21).
		l = new ArrayList<Point>();
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.1f)));
		l.add(new Point((int) (widths * 0.1f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.49f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.49f), (int) (heights * 0.39f)));
		l.add(new Point((int) (widths * 0.39f), (int) (heights * 0.49f)));
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.49f)));
		// Demo bitmaps fill the slots until the user picks real photos; onActivityResult later
		// replaces both the bitmap field and the view.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(ThreePhotos_03.this, bPhoto1);
		// CustomLayout is used as a FrameLayout. It is given the slot's point list, white and 0,
		// and the photo view is added as its only child, which onClick later reaches with
		// getChildAt(0).
		f1 = new CustomLayout(ThreePhotos_03.this, l, Color.WHITE, 0);
		f1.addView(vPhoto1);

		// Second slot, upper-right area; with a 1080 square its x values run from 550 (0.51) to
		// 1058 (0.98).
		l2 = new ArrayList<Point>();
		l2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.9f), (int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.1f)));
		l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.49f)));
		l2.add(new Point((int) (widths * 0.61f), (int) (heights * 0.49f)));
		l2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.39f)));
		l2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.9f), (int) (heights * 0.02f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(ThreePhotos_03.this, bPhoto2);
		f2 = new CustomLayout(ThreePhotos_03.this, l2, Color.WHITE, 0);
		f2.addView(vPhoto2);

		// Third slot, lower-right area; it starts just past the middle line at 0.51 in both
		// directions, which leaves a gap against the other slots' 0.49 edges.
		l3 = new ArrayList<Point>();
		l3.add(new Point((int) (widths * 0.51), (int) (heights * 0.61f)));
		l3.add(new Point((int) (widths * 0.61), (int) (heights * 0.51f)));
		l3.add(new Point((int) (widths * 0.98), (int) (heights * 0.51f)));
		l3.add(new Point((int) (widths * 0.98), (int) (heights * 0.9f)));
		l3.add(new Point((int) (widths * 0.9), (int) (heights * 0.98f)));
		l3.add(new Point((int) (widths * 0.51), (int) (heights * 0.98f)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(ThreePhotos_03.this, bPhoto3);
		f3 = new CustomLayout(ThreePhotos_03.this, l3, Color.WHITE, 0);
		f3.addView(vPhoto3);

		// Initial background and overlay; the overlay starts at text1, which matches the starting
		// iText of 1.
		imgMid.setImageResource(R.drawable.pattern_15);
		imgFrame.setImageResource(R.drawable.text1);
		// Clears whatever the inflated layout put in lsave before re-adding the layers. The add
		// order is the drawing order: imgMid is drawn first (bottom), then f2, f1 and f3, and
		// imgFrame is drawn last so the text covers the photos.
		lsave.removeAllViews();

		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
		lsave.addView(imgFrame);
		
	}
	/**
	 * Sets the overlay variant used only while capturing a save; index i matches Text's index, and
	 * values outside 1..22 leave the overlay as it is. The share clicks call this just before
	 * getBitmapFromView, and SaveThread calls Text(iText) afterwards to put the on-screen variant
	 * back.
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
	 * Sets the on-screen overlay for index i in 1..22; any other value leaves imgFrame unchanged.
	 * It is called by the txt_text click and after each save.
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
	 * Picks a random background: iF is uniform over 0..iFrame-1 because Math.random() is in [0, 1)
	 * and the cast truncates. With Mix(99, 47) and a random value of 0.5, iF = (int)(49.5) = 49,
	 * which selects pattern_20.
	 */
	public void Mix(int iFrame, int iBkg) {
		int iF = (int) (Math.random() * iFrame);
		int iB = (int) (Math.random() * iBkg);
		Log.d("MIX", iF + " " + iB);
		// Indices 0..29 select color_01..color_30, 30..57 select pattern_01..pattern_28 and 58
		// upward select the s drawables; any index without a case leaves imgMid unchanged.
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
	 * Maps a swatch view's id to a background for imgMid, following the same order as Mix: c1..c15
	 * and p1..p15 give color_01..color_30, p16..p43 give pattern_01..pattern_28, and p44..p73 give
	 * s1..s30. Ids not listed are ignored.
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
	 * Dispatches every registered button. Selecting a slot enables that slot's photo view,
	 * disables the other two and plays the scale1 animation on the chosen slot; add-photo also
	 * records the slot and opens the gallery.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// The R.id.save button selects the third slot in the same way as photo_1 and photo2 select
		// theirs: only f3's view is enabled, and f3 is animated.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(animation3);
			break;
		case R.id.photo_1:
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
			// isPhoto1 must be set before the pick starts, because the crop result arrives later
			// in onActivityResult and only this field tells it which slot to fill.
			isPhoto1 = 1;
			Intent i = new Intent(
					Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);

			// All three add-photo buttons use REQUEST_CODE_GALLERY, so the result itself does not
			// say which slot asked; isPhoto1 carries that.
			startActivityForResult(i, REQUEST_CODE_GALLERY);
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
			Intent i2 = new Intent(
					Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			i2.putExtra("aspectX", 3);
			i2.putExtra("aspectY", 4);
			i2.putExtra("outputX", 1200);
			i2.putExtra("outputY", 1800);

			startActivityForResult(i2, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent i3 = new Intent(
					Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			i3.putExtra("aspectX", 3);
			i3.putExtra("aspectY", 4);
			i3.putExtra("outputX", 1200);
			i3.putExtra("outputY", 1800);

			startActivityForResult(i3, REQUEST_CODE_GALLERY);
			break;
		// Capture runs on the UI thread: the overlay is first switched to its save variant, then
		// lsave, including imgFrame, is drawn into a bitmap. Only the file writing moves to the
		// background.
		case R.id.share:
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			// false means a plain save; SaveThread then shows a toast and opens MenuSave instead
			// of a share chooser.
			new SaveThread(bitsh, false).execute();
			break;
		// Same capture as share, but with share set to true, so a successful write ends in an
		// ACTION_SEND chooser carrying the saved file.
		case R.id.txt_facebook:
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf, true).execute();
			break;
		case R.id.txt_mix_style_three:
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
		// Cycles the overlay forward, wrapping after the last one: an iText of 22 becomes 23, is
		// reset to 1, and text1 is shown.
		case R.id.txt_text:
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
	 * Drives the replacement of a slot's photo in two round trips: gallery result, copy to
	 * mFileTemp, start the crop; then crop result, decode mFileTemp, replace the slot's view.
	 * Cancelled or failed results return early and leave the slot untouched.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// The picked image comes back as a content Uri; copying its bytes into mFileTemp
				// gives the crop activity a plain file path to work on.
				InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				// Closing the output stream before startCropImage ensures the copied bytes have
				// been written to the file before the crop activity opens it.
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {

				// Any failure here, including a missing Uri or an unreadable stream, is only
				// logged; the crop is not started and the slot keeps its current photo.
				Log.e("<>", "Error while creating temp file", e);

			}

			break;
		// Crops mFileTemp directly, with no copy step, so the picture must already be in that
		// file.
		case REQUEST_CODE_TAKE_PICTURE:

			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// The returned path only has to be non-null; the bitmap is always decoded from
			// mFileTemp, whatever path the crop activity reports.
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;

			}
			// isPhoto1 picks the slot, and values other than 1..3 change nothing.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto1);
				// The slot is emptied before the new view is added, so the new photo view is again
				// child 0, which the enable and disable calls in onClick rely on.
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
		// Reached only for results with RESULT_OK and a usable crop path; the early returns above
		// skip this call.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends the scratch file to the crop activity under REQUEST_CODE_CROP_IMAGE; its result is
	 * handled in onActivityResult.
	 */
	private void startCropImage() {

		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		// Both aspect values are 0 here, unlike the 3:4 extras put on the gallery intent.
		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies until the input reports end of stream and closes neither stream, so the caller must
	 * close both. A 2500-byte input is written in chunks of 1024, 1024 and 452 bytes.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		// read returns -1 only at end of stream. Writing just bytesRead bytes keeps the stale tail
		// of the buffer out of the final, partial chunk.
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Writes a captured bitmap off the UI thread. The constructor runs on the caller's thread and
	 * shows the progress dialog; doInBackground writes the file; onPostExecute runs back on the UI
	 * thread to dismiss the dialog, restore the overlay and report the result.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		/**
		 * The rendered collage from getBitmapFromView; it is only read, once, in doInBackground.
		 */
		Bitmap bitmap;

		/**
		 * Chooses the success path: false opens MenuSave, true opens the share chooser.
		 */
		private boolean share;

		/**
		 * Saved file path returned by savePhoto; it stays "" until doInBackground finishes and
		 * also when the write fails.
		 */
		private String linkSave = "";

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			// The dialog is created and shown before execute() is called, because the constructor
			// runs on the UI thread that creates the task.
			savingProcessing = new ProgressDialog(ThreePhotos_03.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Runs on a worker thread, so the JPEG compression, file write and media-scan request
			// all happen off the UI thread.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			savingProcessing.dismiss();
			// Puts the on-screen overlay back after Text2Save swapped it for the capture; this
			// runs whether or not the save succeeded.
			Text(iText);

			// savePhoto returns "" when writing throws; that case only shows an error toast. A
			// plain save (share false) takes the toast and MenuSave branch; only a stored file
			// with share true opens the chooser.
			if (linkSave.equals("")) {

				Toast.makeText(ThreePhotos_03.this,
						"Photo could not be saved",
						Toast.LENGTH_LONG).show();

			} else if (!share) {

				Toast.makeText(ThreePhotos_03.this,
						"Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG).show();

				// MenuSave is started from the application context and receives no extras from
				// this activity.
				Intent intent = new Intent(getApplicationContext(),
						MenuSave.class);

				startActivity(intent);

			} else {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				// The chooser receives a file Uri built from the saved path, so the receiving app
				// reads the same JPEG that savePhoto wrote.
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));

			}
		}
	}

	/**
	 * Writes bmp as a JPEG at quality 100 into the CreativeCollage folder on external storage,
	 * asks the media scanner to index it and returns its full path. Any exception is printed and
	 * turns into the return value "".
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(),
				"CreativeCollage");
		// The result of mkdir is ignored; when the folder already exists this does nothing, and
		// when it cannot be created, the FileOutputStream below throws and the method returns "".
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
		// The file name is the twelve-digit timestamp from above followed by ".jpg".
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		try {
			out = new FileOutputStream(imageFileName);
			// The 100 passed to compress is JPEG quality, the highest setting; the bitmap is
			// written at its full pixel size.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The scan is started only after the stream is closed, so the scanner indexes the
			// finished file.
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only through the catch block; SaveThread treats "" as the failure signal.
		return "";
	}

	/**
	 * Pads to two digits: 7 becomes "07".
	 */
	public String fromInt(int val) {
		// Values of 10 or more pass through unchanged, so the year keeps all four digits and a 0
		// from Calendar.MONTH becomes "00".
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Starts an asynchronous media-scanner connection for one file. The scan request is sent once
	 * the connection is up, and the connection is closed when that scan completes.
	 */
	public void scanPhoto(final String imageFileName) {
		// The callbacks read the msConn field rather than a local variable, so the field must be
		// assigned before connect() runs. A later call replaces the field, and a callback then
		// uses the newer connection.
		msConn = new MediaScannerConnection(ThreePhotos_03.this,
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
		// connect() only starts the binding; scanFile is called later, from
		// onMediaScannerConnected.
		msConn.connect();
	}

	/**
	 * Latest connection created by scanPhoto; the only shown uses are inside its callbacks.
	 */
	MediaScannerConnection msConn;

	/**
	 * Renders a view and its children into a new ARGB_8888 bitmap of the view's current size. The
	 * view must already be laid out, since a zero width or height makes createBitmap throw. At 4
	 * bytes per pixel, a 1080x1080 collage needs 1080*1080*4 = 4,665,600 bytes.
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
			// does not have background drawable, then clear the canvas to
			// transparent
			canvas.drawColor(Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}
}
