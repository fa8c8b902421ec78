/*
 * Runs a three-photo collage editor: a square FrameLayout stacks a background image, three
 * CustomLayout frames that each hold a SandboxView over a bitmap, and a text overlay image on top.
 * An add-photo button opens the gallery picker for one frame. The picked image is copied into a
 * shared temp file, cropped by CropImage and decoded back into the frame that isPhoto1 names.
 * Other buttons enable and animate one frame's view, cycle the overlay, or set the background from
 * fixed lists or at random. Sharing swaps the overlay to its save variant, snapshots the whole
 * stack and hands the bitmap to SaveThread, which writes a JPEG in the background, asks the media
 * scanner to index it, restores the overlay and then opens a share chooser or a follow-up screen.
 * The temp file, isPhoto1 and iText carry state from a click to its later result.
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
 * The activity is its own View.OnClickListener, so every button registered in onCreate ends up in
 * the single onClick switch, which dispatches on the view id.
 */
public class ThreePhotos_07 extends Activity implements View.OnClickListener {
	private TextView addPhoto1;
	private TextView addPhoto2;
	private TextView picOne;
	private TextView picTwo;
	private TextView save;
	private TextView addPhoto3;
	private TextView txtCloseStyle;
	private TextView txtShowStyle;
	private TextView txtMix;
	private TextView txtText;
	private RelativeLayout layoutStyle;
	private TextView share;
	/**
	 * Replaced by each scanPhoto call; the client callbacks read this field to request the scan
	 * and then to disconnect.
	 */
	MediaScannerConnection msConn;
	private TextView facebook;
	/**
	 * Index of the current text overlay. The txt_text case of onClick keeps it in 1..22, and it is
	 * passed to both Text and Text2Save.
	 */
	private int iText = 1;
	/**
	 * Created and shown by the SaveThread constructor, and dismissed in its onPostExecute.
	 */
	ProgressDialog savingProcessing;
	
	/**
	 * Screen height in pixels, read in onCreate; the collage sizing below uses only the screen
	 * width.
	 */
	private int height;
	/**
	 * Collage side lengths: heights and widths both end up equal to the screen width, so the
	 * collage is square, and every frame corner point is a fraction of them.
	 */
	private int heights;
	private int width;
	/**
	 * Bitmaps currently shown in frames one, two and three; a crop result replaces the one chosen
	 * by isPhoto1.
	 */
	private Bitmap bPhoto1;
	private Bitmap bPhoto2;
	private Bitmap bPhoto3;
	private FrameLayout f1;
	private FrameLayout f2;
	private FrameLayout f3;
	/**
	 * Root of the collage; its children, in drawing order, are what getBitmapFromView captures
	 * when saving.
	 */
	private FrameLayout lsave;
	/**
	 * Corner points for the three frames. Each list closes its outline by repeating its first two
	 * points at the end.
	 */
	private List<Point> l;
	private List<Point> l2;
	private List<Point> l3;
	/**
	 * Single scratch file shared by the gallery copy, the crop screen and the final decode, so
	 * each new pick overwrites the data of the previous one.
	 */
	private File mFileTemp;
	/**
	 * Top layer: the text overlay image switched by Text and Text2Save.
	 */
	private ImageView imgFrame;
	/**
	 * Bottom layer: the background image set by onCreate, Mix and ChoosePattern.
	 */
	private ImageView imgMid;
	private View vPhoto1;
	private View vPhoto2;
	private View vPhoto3;
	private int iStroke;
	private int widths;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Request codes routed by onActivityResult: a gallery result leads to a crop request, and a
	 * crop result updates one frame.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Slot (1, 2 or 3) that the next crop result is decoded into; the add-photo buttons set it
	 * before launching the picker.
	 */
	private int isPhoto1 = 1;

	public ThreePhotos_07() {
	}

	/**
	 * Builds the whole view stack in a fixed order. The frames and their first children must exist
	 * before any click arrives, since onClick reads getChildAt(0) of f1, f2 and f3 without checks.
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
		// Reads the screen size in pixels; only the width drives the collage size.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		/* .....Set width and Height for Main Image........ */
		ViewGroup.LayoutParams layoutParamsTitle = (ViewGroup.LayoutParams) lsave
				.getLayoutParams();
		// The cast requires lsave's parent to be a LinearLayout; otherwise a ClassCastException is
		// thrown here. The params object is edited in place before the first layout pass.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// width * 12 / 12 and width * 5 / 5 both equal width, so a 1080-pixel-wide screen gives a
		// 1080 by 1080 collage, and iStroke is 1080 / 38 = 28 after integer division.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;
		/* .................End......................... */
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		// The temp file lives at the root of external storage when that is mounted, and in the
		// app's private files directory otherwise.
		String state = android.os.Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// Font
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		// One Typeface loaded from the font.ttf asset is shared by every label.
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
		/* .....Main Image One..... */
		l = new ArrayList<Point>();
		// Fractions of the collage size, truncated to int. With a 1080 side, the first frame's
		// points are (0,0), (486,0), (540,486) and (0,540), followed by the first two again.
		l.add(new Point((int) (widths * 0f), (int) (heights * 0f)));
		l.add(new Point((int) (widths * 0.45f), (int) (heights * 0f)));
		l.add(new Point((int) (widths * 0.5f), (int) (heights * 0.45f)));
		l.add(new Point((int) (widths * 0f), (int) (heights * 0.5f)));
		l.add(new Point((int) (widths * 0f), (int) (heights * 0f)));
		l.add(new Point((int) (widths * 0.45f), (int) (heights * 0f)));
		// Each frame starts with a bundled drawable until a crop result replaces its view.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// CustomLayout is a FrameLayout built from the point list, white and 0. The SandboxView
		// added next is its only child, which onClick reaches as getChildAt(0).
		f1 = new CustomLayout(this, l, Color.WHITE, 0);
		f1.addView(vPhoto1);
		/* .....End...... */

		/* .....Main Image Two..... */
		l2 = new ArrayList<Point>();
		// With a 1080 side, 0.51f gives 550 and 0.49f gives 529, so the second frame spans x
		// 550..1080 and y 0..529.
		l2.add(new Point((int) (widths * 0.51f), (int) (heights * 0f)));
		l2.add(new Point((int) (widths * 1f), (int) (heights * 0f)));
		l2.add(new Point((int) (widths * 1f), (int) (heights * 0.49f)));
		l2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.49f)));
		l2.add(new Point((int) (widths * 0.51f), (int) (heights * 0f)));
		l2.add(new Point((int) (widths * 1f), (int) (heights * 0f)));
		bPhoto2 = BitmapFactory
				.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, l2, Color.WHITE, 0);
		f2.addView(vPhoto2);
		/* .....End...... */
		/* .....Main Image Three..... */
		l3 = new ArrayList<Point>();
		// Here widths is multiplied by a double and heights by a float. Both results truncate, so
		// with a 1080 side the third frame spans 550..1058 on each axis.
		l3.add(new Point((int) (widths * 0.51), (int) (0.51f * heights)));
		l3.add(new Point((int) (widths * 0.98), (int) (0.51f * heights)));
		l3.add(new Point((int) (widths * 0.98), (int) (0.98f * heights)));
		l3.add(new Point((int) (widths * 0.51), (int) (0.98f * heights)));
		l3.add(new Point((int) (widths * 0.51), (int) (0.51f * heights)));
		l3.add(new Point((int) (widths * 0.98), (int) (0.51f * heights)));
		// The third frame also starts from demo_one, decoded into its own bitmap.
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, l3, Color.WHITE, 0);
		f3.addView(vPhoto3);
		/* .....End...... */
		imgMid.setImageResource(R.drawable.s3);
		imgFrame.setImageResource(R.drawable.text1);
		// Children are cleared and re-added in drawing order: background, frame two, frame one,
		// frame three, then the overlay. Later views paint over earlier ones where they overlap.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
		lsave.addView(imgFrame);
	}

	/* ................Set Text overlay used while saving................... */
	public void Text2Save(int id) {
		// Switches the overlay to the variant used in the saved snapshot. The share and facebook
		// cases call this just before getBitmapFromView, and SaveThread.onPostExecute restores the
		// on-screen variant through Text. An id outside 1..22 leaves the overlay unchanged.
		switch (id) {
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

	public void Text(int id) {
		// Sets the on-screen overlay for id 1..22. iText wraps from 22 back to 1, so every value
		// it takes has a case here.
		switch (id) {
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

	/* ................End.................. */
	/* ...............Mix Pattern.................. */
	public void Mix(int iFrame, int iBkg) {
		// Math.random() lies in [0,1), so iF lies in 0..iFrame-1. With iFrame 99, a draw of 0.5
		// gives (int) 49.5 = 49, which selects pattern_20. Cases 0..29 map to color_01..30, 30..57
		// to pattern_01..28 and 58..99 to s1..s42; an index with no case leaves the background
		// unchanged.
		int iF = (int) (Math.random() * iFrame);
		int iB = (int) (Math.random() * iBkg);
		Log.d("MIX", "" + iF + " " + iB);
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
		/* ............End................... */
	}

	/*
	 * ...................OnClick image for Pattern
	 * Background................................
	 */
	public void ChoosePattern(View v) {
		// Maps the clicked view's id to a background: c1..c15 give color_01..15, p1..p15 give
		// color_16..30, p16..p43 give pattern_01..28, and p44..p73 give s1..s30. The trailing
		// numbers count positions in that combined list. An id not listed leaves imgMid unchanged.
		switch (v.getId()) {
		// Color Background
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
		case R.id.c15:// 15
			imgMid.setImageResource(R.drawable.color_15);
			break;
		case R.id.p1: // 16
			imgMid.setImageResource(R.drawable.color_16);
			break;
		case R.id.p2: // 17
			imgMid.setImageResource(R.drawable.color_17);
			break;
		case R.id.p3: // 18
			imgMid.setImageResource(R.drawable.color_18);
			break;
		case R.id.p4: // 19
			imgMid.setImageResource(R.drawable.color_19);
			break;
		case R.id.p5: // 20
			imgMid.setImageResource(R.drawable.color_20);
			break;
		case R.id.p6: // 21
			imgMid.setImageResource(R.drawable.color_21);
			break;
		case R.id.p7: // 22
			imgMid.setImageResource(R.drawable.color_22);
			break;
		case R.id.p8: // 23
			imgMid.setImageResource(R.drawable.color_23);
			break;
		case R.id.p9: // 24
			imgMid.setImageResource(R.drawable.color_24);
			break;
		case R.id.p10: // 25
			imgMid.setImageResource(R.drawable.color_25);
			break;
		case R.id.p11: // 26
			imgMid.setImageResource(R.drawable.color_26);
			break;
		case R.id.p12: // 27
			imgMid.setImageResource(R.drawable.color_27);
			break;
		case R.id.p13: // 28
			imgMid.setImageResource(R.drawable.color_28);
			break;
		case R.id.p14: // 29
			imgMid.setImageResource(R.drawable.color_29);
			break;
		case R.id.p15: // 30
			imgMid.setImageResource(R.drawable.color_30);
			break;
		/* ..........Pattern Background...................... */
		case R.id.p16: // 31
			imgMid.setImageResource(R.drawable.pattern_01);
			break;
		case R.id.p17: // 32
			imgMid.setImageResource(R.drawable.pattern_02);
			break;
		case R.id.p18: // 33
			imgMid.setImageResource(R.drawable.pattern_03);
			break;
		case R.id.p19: // 34
			imgMid.setImageResource(R.drawable.pattern_04);
			break;
		case R.id.p20: // 35
			imgMid.setImageResource(R.drawable.pattern_05);
			break;
		case R.id.p21: // 36
			imgMid.setImageResource(R.drawable.pattern_06);
			break;
		case R.id.p22: // 37
			imgMid.setImageResource(R.drawable.pattern_07);
			break;
		case R.id.p23: // 38
			imgMid.setImageResource(R.drawable.pattern_08);
			break;
		case R.id.p24: // 39
			imgMid.setImageResource(R.drawable.pattern_09);
			break;
		case R.id.p25: // 40
			imgMid.setImageResource(R.drawable.pattern_10);
			break;
		case R.id.p26: // 41
			imgMid.setImageResource(R.drawable.pattern_11);
			break;
		case R.id.p27: // 42
			imgMid.setImageResource(R.drawable.pattern_12);
			break;
		case R.id.p28: // 43
			imgMid.setImageResource(R.drawable.pattern_13);
			break;
		case R.id.p29: // 44
			imgMid.setImageResource(R.drawable.pattern_14);
			break;
		case R.id.p30: // 45
			imgMid.setImageResource(R.drawable.pattern_15);
			break;
		case R.id.p31: // 46
			imgMid.setImageResource(R.drawable.pattern_16);
			break;
		case R.id.p32: // 47
			imgMid.setImageResource(R.drawable.pattern_17);
			break;
		case R.id.p33: // 48
			imgMid.setImageResource(R.drawable.pattern_18);
			break;
		case R.id.p34: // 49
			imgMid.setImageResource(R.drawable.pattern_19);
			break;
		case R.id.p35: // 50
			imgMid.setImageResource(R.drawable.pattern_20);
			break;
		case R.id.p36: // 51
			imgMid.setImageResource(R.drawable.pattern_21);
			break;
		case R.id.p37: // 52
			imgMid.setImageResource(R.drawable.pattern_22);
			break;
		case R.id.p38: // 53
			imgMid.setImageResource(R.drawable.pattern_23);
			break;
		case R.id.p39: // 54
			imgMid.setImageResource(R.drawable.pattern_24);
			break;
		case R.id.p40: // 55
			imgMid.setImageResource(R.drawable.pattern_25);
			break;
		case R.id.p41: // 56
			imgMid.setImageResource(R.drawable.pattern_26);
			break;
		case R.id.p42: // 57
			imgMid.setImageResource(R.drawable.pattern_27);
			break;
		case R.id.p43: // 58
			imgMid.setImageResource(R.drawable.pattern_28);
			break;
		case R.id.p44: // 59
			imgMid.setImageResource(R.drawable.s1);
			break;
		case R.id.p45: // 60
			imgMid.setImageResource(R.drawable.s2);
			break;
		case R.id.p46: // 61
			imgMid.setImageResource(R.drawable.s3);
			break;
		case R.id.p47: // 62
			imgMid.setImageResource(R.drawable.s4);
			break;
		case R.id.p48: // 63
			imgMid.setImageResource(R.drawable.s5);
			break;
		case R.id.p49: // 64
			imgMid.setImageResource(R.drawable.s6);
			break;
		case R.id.p50: // 65
			imgMid.setImageResource(R.drawable.s7);
			break;
		case R.id.p51: // 66
			imgMid.setImageResource(R.drawable.s8);
			break;
		case R.id.p52: // 67
			imgMid.setImageResource(R.drawable.s9);
			break;
		case R.id.p53: // 68
			imgMid.setImageResource(R.drawable.s10);
			break;
		case R.id.p54: // 69
			imgMid.setImageResource(R.drawable.s11);
			break;
		case R.id.p55: // 70
			imgMid.setImageResource(R.drawable.s12);
			break;
		case R.id.p56: // 71
			imgMid.setImageResource(R.drawable.s13);
			break;
		case R.id.p57: // 72
			imgMid.setImageResource(R.drawable.s14);
			break;
		case R.id.p58: // 73
			imgMid.setImageResource(R.drawable.s15);
			break;
		case R.id.p59: // 74
			imgMid.setImageResource(R.drawable.s16);
			break;
		case R.id.p60: // 75
			imgMid.setImageResource(R.drawable.s17);
			break;
		case R.id.p61: // 76
			imgMid.setImageResource(R.drawable.s18);
			break;
		case R.id.p62: // 77
			imgMid.setImageResource(R.drawable.s19);
			break;
		case R.id.p63: // 78
			imgMid.setImageResource(R.drawable.s20);
			break;
		case R.id.p64: // 79
			imgMid.setImageResource(R.drawable.s21);
			break;
		case R.id.p65: // 80
			imgMid.setImageResource(R.drawable.s22);
			break;
		case R.id.p66: // 81
			imgMid.setImageResource(R.drawable.s23);
			break;
		case R.id.p67: // 82
			imgMid.setImageResource(R.drawable.s24);
			break;
		case R.id.p68: // 83
			imgMid.setImageResource(R.drawable.s25);
			break;
		case R.id.p69: // 84
			imgMid.setImageResource(R.drawable.s26);
			break;
		case R.id.p70: // 85
			imgMid.setImageResource(R.drawable.s27);
			break;
		case R.id.p71: // 86
			imgMid.setImageResource(R.drawable.s28);
			break;
		case R.id.p72: // 87
			imgMid.setImageResource(R.drawable.s29);
			break;
		case R.id.p73: // 88
			imgMid.setImageResource(R.drawable.s30);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Each frame's interactive view is its child at index 0. The selection cases enable
		// exactly one of the three, disable the other two, and play the scale1 animation on that
		// frame.
		switch (v.getId()) {
		// The save id selects and animates the third frame, the same way photo_1 and photo2 do for
		// the first and second.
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

		// isPhoto1 records the target slot before the picker opens, because all three slots use
		// the same request code and onActivityResult could not tell them apart otherwise.
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			Intent i = new Intent(
					Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// The 3:4 aspect and 1200 by 1800 size go to the picker intent as extras; the crop
			// screen is started later with its own extras in startCropImage.
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);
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
		// The share button saves with share false, which leads to a toast and then MenuSave. The
		// facebook button passes true, which opens the chooser. Both snapshot lsave on the UI
		// thread after Text2Save has swapped the overlay.
		case R.id.share:
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			(new SaveThread(bitsh,false)).execute();
			break;
		case R.id.txt_facebook:
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			(new SaveThread(bitshf,true)).execute();
			break;
		// With iFrame 99, Mix draws a background index from 0..98.
		case R.id.txt_mix_style_three:
			/* ..........Random Color............ */
			int iFrame = 99;
			int iBkg = 47;
			Mix(iFrame, iBkg);
			/* ................END.................... */
			break;
		// layoutStyle holds the pattern picker. These cases show it, or hide it with GONE so that
		// it takes no layout space.
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_frame:
			layoutStyle.setVisibility(View.GONE);
			break;
		// Advances the overlay by one and wraps: 21 becomes 22, while 22 becomes 23 and is reset
		// to 1.
		case R.id.txt_text:
			iText++;
			if (iText > 22) {
				iText = 1;
			}
			Text(iText);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results return here without reaching super.onActivityResult.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {
				// Copies the picked content URI into mFileTemp so that CropImage can work on a
				// file path. The crop starts only if the copy and both closes succeed, since any
				// exception jumps to the catch block.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				startCropImage();
			} catch (Exception e) {
				// The inner try wraps only the logging call. After a failed copy the error is
				// logged, no crop is started, and the frame keeps its current photo.
				try {
					Log.e("<>", "Error while creating temp file", e);
				} catch (Exception e2) {
					Log.e("<>", "Error while creating temp file", e2);
				}
			}
			break;

		case REQUEST_CODE_TAKE_PICTURE:
			// A camera result is expected to have already written mFileTemp, so it goes straight
			// to cropping.
			startCropImage();
			break;

		case REQUEST_CODE_CROP_IMAGE:
			// A missing image-path extra ends handling here, which also skips super. The bitmap
			// itself is read from mFileTemp, not from this path.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			// isPhoto1 picks the frame: its bitmap field is replaced, and the old SandboxView is
			// removed so that the new one becomes the child 0 that onClick enables and disables. A
			// value other than 1, 2 or 3 changes nothing.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				// decodeFile returns null when the file cannot be decoded, and that null is passed
				// on to the new SandboxView.
				View v = new SandboxView(this.getBaseContext(), bPhoto1);
				f1.removeAllViews();
				f1.addView(v);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(this.getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(v);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(this.getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(v);
			}

			break;
		}
		// Reached only for an OK result that the crop checks above did not stop.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void startCropImage() {
		// Hands CropImage the temp file path, with scale on and an aspect of 0 by 0. Its result
		// comes back under REQUEST_CODE_CROP_IMAGE.
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		// Copies in 1024-byte chunks until read returns -1; an empty stream writes nothing.
		// Neither stream is closed here, so the caller must close both, as onActivityResult does.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);

		}

	}

	public String savePhoto(Bitmap bmp) {
		// Saves into a CreativeCollage folder at the external storage root. The result of mkdir is
		// ignored, so an existing folder is simply reused.
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(),
				"CreativeCollage");
		imageFileFolder.mkdir();
		java.util.Calendar c = java.util.Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		String date = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));

		// The name is the six fields joined with no separators, followed by .jpg. A file with the
		// same name is truncated and overwritten by FileOutputStream.
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		FileOutputStream out;
		// sta stays empty unless every step through scanPhoto succeeds, and SaveThread treats an
		// empty return as a failed save.
		String sta = "";
		try {
			out = new FileOutputStream(imageFileName);
			// Writes JPEG at quality 100. JPEG has no alpha channel, so the transparency of the
			// ARGB snapshot is not kept.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			scanPhoto(imageFileName.toString());
			sta = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sta;
	}

	public String fromInt(int val) {
		// Pads to two digits: 7 gives "07" and 12 gives "12". Values of 10 or more, such as a
		// four-digit year, pass through unchanged.
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	public void scanPhoto(final String imageFileName) {
		// The connection is asynchronous. connect returns at once; onMediaScannerConnected then
		// requests the scan with a null MIME type, so the scanner infers the type from the file;
		// onScanCompleted disconnects. The callbacks reach the connection through the msConn
		// field.
		msConn = new MediaScannerConnection(this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					public void onMediaScannerConnected() {
						msConn.scanFile(imageFileName, null);
						Log.i("msClient obj  in Photo Utility",
								"connection established");
					}

					public void onScanCompleted(String path, android.net.Uri uri) {
						msConn.disconnect();
						Log.i("msClient obj in Photo Utility", "scan completed");
					}
				});
		msConn.connect();
	}

	public static Bitmap getBitmapFromView(View view) {
		// createBitmap needs a positive width and height, so the view must already be laid out.
		// Here it is called only from click handlers, which run after layout.
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		// The background drawable is painted first when present; otherwise the canvas stays
		// transparent, and view.draw then paints the view and its children over it.
		Drawable bgDrawable =view.getBackground();
		if (bgDrawable!=null) 
		    bgDrawable.draw(canvas);
		else
		    canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}

	/**
	 * Runs savePhoto off the UI thread and reports back on it. Each share click creates a new
	 * instance and executes it once.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		private String linkSave = "";
		private boolean share;
		Bitmap bitmap;

		/**
		 * Runs on the calling UI thread, so the progress dialog is already showing before execute
		 * starts the background work. The dialog is stored in the activity field savingProcessing.
		 */
		public SaveThread(Bitmap bmp,boolean share) {
			this.bitmap = bmp;
			this.share=share;
			savingProcessing = new ProgressDialog(ThreePhotos_07.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Background thread: only file writing and the scan request happen here, and no views
			// are touched.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Back on the UI thread: the dialog is closed and the on-screen overlay variant
			// restored before the result is acted on.
			savingProcessing.dismiss();
			Text(iText);
			// The chooser opens only when a path was saved and share is true. A saved path without
			// share takes the toast-and-MenuSave branch; an empty path only shows a toast.
			if (!linkSave.equals("")&&share) {
				// The chooser receives the saved file as a file URI in EXTRA_STREAM, together with
				// a fixed subject and body text.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else if (linkSave.equals("")) {
				Toast.makeText(ThreePhotos_07.this, "Photo could not be saved",
						Toast.LENGTH_LONG).show();
			} else {
				Toast toast = Toast.makeText(ThreePhotos_07.this,
						"Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG);
				toast.show();
				// After a plain save, the app moves on to the MenuSave screen.
				Intent intent = new Intent(getApplicationContext(), MenuSave.class);
				startActivity(intent);
			}

		}

	}
}
