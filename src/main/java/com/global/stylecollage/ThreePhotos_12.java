/*
 * Builds a square three-photo collage screen in which a background image, three shaped photo
 * containers and a text overlay are stacked inside one frame. The add-photo buttons record which
 * slot is being filled, open the gallery, copy the chosen image to a shared temp file and send
 * that file to CropImage; the crop result then replaces the view in the recorded slot. The style
 * buttons change the background either from a chosen swatch or at random, and the text button
 * cycles the overlay through 22 images. The share and facebook buttons first switch the overlay to
 * its save variant and render the frame to a bitmap. A background task then writes it as a JPEG,
 * restores the overlay and opens either MenuSave or a share chooser.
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
 * Every button registered in onCreate is routed through the single onClick, which dispatches by
 * view id, so a new button needs both a setOnClickListener call and a case there.
 */
public class ThreePhotos_12 extends Activity implements View.OnClickListener {
	/**
	 * Outline of slot 1 in collage pixels: a diamond whose corners sit on the midpoints of the
	 * top-left quarter's edges, listed in order and then followed again by the first two corners.
	 */
	private List<Point> l;
	/**
	 * Outlines of slot 2 (top-right square) and slot 3 (bottom-right square), built the same way
	 * with six points each.
	 */
	private List<Point> l2;
	private List<Point> l3;

	/**
	 * Containers built from l, l2 and l3. Each holds exactly one view at index 0: onCreate adds
	 * one and onActivityResult clears the container before adding its replacement. onClick relies
	 * on this through getChildAt(0).
	 */
	private FrameLayout f1;
	private FrameLayout f2;
	private FrameLayout f3;

	/**
	 * Pixel size of the collage square. Both come out equal to the screen width, and every outline
	 * point is a fraction of them.
	 */
	private int heights;
	private int widths;
	/**
	 * Raw display size in pixels, read once in onCreate.
	 */
	private int width;
	private int height;
	private RelativeLayout layoutStyle;
	/**
	 * Top layer of the stack, holding the text overlay that Text and Text2Save switch.
	 */
	private ImageView imgFrame;
	/**
	 * Bottom layer of the stack, holding the background that Mix and ChoosePattern switch.
	 */
	private ImageView imgMid;

	private TextView picOne;
	private TextView picTwo;

	private TextView save;
	private TextView share;
	private TextView addPhoto1;
	private TextView addPhoto2;
	private TextView addPhoto3;
	private TextView txtMix;
	private TextView txtText;
	private TextView txtShowStyle;
	private TextView txtCloseStyle;
	private TextView facebook;

	/**
	 * Root frame that stacks all layers. getBitmapFromView renders this view when sharing.
	 */
	private FrameLayout lsave;

	/**
	 * Bitmap currently shown in each slot. Each starts as a demo drawable and is replaced when a
	 * crop result is decoded for that slot.
	 */
	private Bitmap bPhoto1;
	private Bitmap bPhoto2;
	private Bitmap bPhoto3;

	/**
	 * Request codes that onActivityResult uses to tell the gallery, camera and crop results apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * Single scratch file shared by all three slots. Every gallery pick overwrites it, and the
	 * crop result is read back from it.
	 */
	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Slot number (1 to 3) that receives the next crop result. Each add-photo button sets it
	 * before launching the picker. Any other value leaves every slot unchanged when the crop
	 * returns.
	 */
	private int isPhoto1 = 1;

	/**
	 * Index of the current overlay image, kept in the range 1 to 22. It starts at 1 to match the
	 * text1 drawable set in onCreate.
	 */
	private int iText = 1;

	/**
	 * Initial views for the three slots, each wrapping its demo bitmap.
	 */
	private View vPhoto1;
	private View vPhoto2;
	private View vPhoto3;
	private int iStroke;

	/**
	 * Wires every button to this listener, sizes the collage to a square the width of the screen,
	 * builds the three slot containers with demo photos and stacks all layers into layout_root.
	 * The other methods assume f1, f2, f3, imgMid, imgFrame and lsave are all set here.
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

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		// This cast requires the parent of layout_root in style_three11 to be a LinearLayout; any
		// other parent throws ClassCastException. The params object is changed in place before the
		// first layout pass.
		android.view.ViewGroup.LayoutParams layoutParamsTitle = lsave
				.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;

		// Worked example: on a 1080-pixel-wide screen, heights = 1080 * 12 / 12 = 1080 and widths
		// = 1080 * 5 / 5 = 1080. iStroke = 1080 / 38 = 28 by integer division.
		heights = width * 12 / 12;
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

		// The temp file goes to the root of external storage when it is mounted and to the app's
		// private files directory otherwise. Either way, one path is used for every pick and crop.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		Typeface font = Typeface
				.createFromAsset(this.getAssets(), "font.ttf");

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

		// line 1

		l = new ArrayList<Point>();
		// Casting to int truncates. With widths = heights = 1080, the four corners are (270, 21),
		// (518, 270), (270, 518) and (21, 270), since 0.48 * 1080 = 518.4 and 0.02 * 1080 = 21.6.
		l.add(new Point((int) (widths * 0.25f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.48f), (int) (heights * 0.25f)));
		l.add(new Point((int) (widths * 0.25f), (int) (heights * 0.48f)));
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.25f)));
		// The last two entries repeat the first two corners, so all three outlines have the same
		// six-point shape.
		l.add(new Point((int) (widths * 0.25f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.48f), (int) (heights * 0.25f)));

		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);

		vPhoto1 = new SandboxView(this, bPhoto1);

		f1 = new CustomLayout(this, l, -1, 0);
		f1.addView(vPhoto1);

		// line 2

		l2 = new ArrayList<Point>();
		// With 1080 pixels, slot 2 spans x 550 to 1058 and y 21 to 529. That leaves a gap at x 519
		// to 549 beside the diamond, which reaches only x 518.
		l2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.49f)));
		l2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.49f)));
		l2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);

		vPhoto2 = new SandboxView(this, bPhoto2);

		f2 = new CustomLayout(this, l2, -1, 0);
		f2.addView(vPhoto2);

		// line 3

		l3 = new ArrayList<Point>();
		// The x factors here are double while the y factors are float; for 1080 both axes truncate
		// to 550 and 1058. That puts slot 3 about 21 pixels below slot 2, which ends at y 529.
		l3.add(new Point((int) (widths * 0.51), (int) (0.51f * heights)));
		l3.add(new Point((int) (widths * 0.98), (int) (0.51f * heights)));
		l3.add(new Point((int) (widths * 0.98), (int) (0.98f * heights)));
		l3.add(new Point((int) (widths * 0.51), (int) (0.98f * heights)));
		l3.add(new Point((int) (widths * 0.51), (int) (0.51f * heights)));
		l3.add(new Point((int) (widths * 0.98), (int) (0.51f * heights)));

		// Slot 3 starts with the same demo drawable as slot 1.
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);

		vPhoto3 = new SandboxView(this, bPhoto3);

		f3 = new CustomLayout(this, l3, -1, 0);
		f3.addView(vPhoto3);

		// These initial images match iText = 1, so the first press of the text button moves to
		// text2.
		imgMid.setImageResource(R.drawable.s34);
		imgFrame.setImageResource(R.drawable.text1);
		// layout_root is cleared and refilled in a fixed order. FrameLayout draws later children
		// on top, so the stack is: background at the bottom, slot 2, slot 1, slot 3, then the
		// overlay above all photos.
		lsave.removeAllViews();
		lsave.addView(imgMid);

		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);

		lsave.addView(imgFrame);
	}

	/**
	 * Switches the overlay to the variant used for the saved image. Indexes 1 to 21 map to their
	 * "s" drawables, 22 maps to text22 as Text does, and any other value leaves the overlay
	 * unchanged. The share handlers call this just before capturing lsave, and
	 * SaveThread.onPostExecute calls Text(iText) to switch back.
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
	 * Sets the overlay drawable for indexes 1 to 22; any other value leaves it as it is. onClick
	 * cycles iText through this range, and SaveThread calls this after a save to undo Text2Save.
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
	 * Picks a background at random. iF is uniform over 0 to iFrame - 1 because Math.random() is in
	 * [0, 1) and the cast truncates. iB is only logged. For example, with iFrame = 99 and a random
	 * value of 0.5, iF = (int) 49.5 = 49, which selects pattern_20.
	 */
	public void Mix(int iFrame, int iBkg) {
		int iF = (int) (Math.random() * iFrame);
		int iB = (int) (Math.random() * iBkg);
		Log.d("MIX", iF + " " + iB);
		// The cases fall into three bands: 0 to 29 give color_01 to color_30, 30 to 57 give
		// pattern_01 to pattern_28, and 58 to 99 give s1 to s42. Any iF outside 0 to 99 leaves the
		// background unchanged.
		switch (iF) {
		// mau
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

			// Pattern band: case n shows pattern_(n - 29), so case 30 gives pattern_01.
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

			// Third band: case n shows s(n - 57), so case 58 gives s1.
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
		// The Mix(99, 47) call in onClick yields iF values from 0 to 98 only.
		case 99:
			imgMid.setImageResource(R.drawable.s42);
			break;
		}
	}

	/**
	 * Sets the background from the id of the tapped swatch view. Ids that are not listed leave the
	 * background unchanged. c1 to c15 map to color_01 to color_15, p1 to p15 to color_16 to
	 * color_30, p16 to p43 to pattern_01 to pattern_28, and p44 to p73 to s1 to s30.
	 */
	public void ChoosePattern(View v) {
		switch (v.getId()) {
		// mau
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
		// From here on, the p-number is offset from the drawable number: pN gives color_(N + 15),
		// then pattern_(N - 15) from p16 and s(N - 43) from p44.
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

		// s band: for example, p44 gives s1 and p73 gives s30. No swatch id maps to s31 or above.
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
	 * The slot buttons enable only their slot's view, disable the other two and play the scale1
	 * animation on that container. The add-photo buttons do the same and then open the gallery.
	 * The share and facebook buttons render and save the collage. The style and text buttons
	 * change layers in place.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// The save id selects slot 3 and animates f3. It does the same as the third add-photo
		// button, without the picker.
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
			isPhoto1 = 1;
			// The aspect and output extras travel with the gallery pick. The crop step later
			// launched from startCropImage sends its own aspect values of 0.
			Intent pickIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI); // choose
																	// from
																	// Gallery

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
			Animation animation2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);

			f2.startAnimation(animation2);
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			// pickIntent was declared in the add_photo_1 case. It is still in scope here because
			// all cases share one switch block, and it is assigned again before use. isPhoto1 is
			// set first so the crop result reaches slot 2.
			isPhoto1 = 2;
			pickIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI); // choose
																	// from
																	// Gallery

			pickIntent.putExtra("aspectX", 3);
			pickIntent.putExtra("aspectY", 4);
			pickIntent.putExtra("outputX", 1200);
			pickIntent.putExtra("outputY", 1800);

			startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);

			break;
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			pickIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI); // choose
																	// from
																	// Gallery

			pickIntent.putExtra("aspectX", 3);
			pickIntent.putExtra("aspectY", 4);
			pickIntent.putExtra("outputX", 1200);
			pickIntent.putExtra("outputY", 1800);

			startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);

			break;

		// The share button saves with share == false, so it ends with a toast and MenuSave rather
		// than a share chooser.
		case R.id.share:

			Text2Save(iText);
			// Capture runs on the UI thread while the save overlay is showing. lsave must already
			// be laid out, because a zero width or height makes Bitmap.createBitmap throw.
			Bitmap bitsh = getBitmapFromView(lsave);

			new SaveThread(bitsh, false).execute();
			break;

		// The facebook button saves with share == true, which opens the generic send chooser after
		// the file is written.
		case R.id.txt_facebook:

			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);

			new SaveThread(bitshf, true).execute();
			break;

		case R.id.txt_mix_style_three:

			// With iFrame = 99, the random background index ranges over 0 to 98.
			Mix(99, 47);

			break;

		// Shows the swatch panel that ChoosePattern serves. The close and frame ids hide it again.
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_frame:
			layoutStyle.setVisibility(View.GONE);
			break;
		// Cycles the overlay index: for example, from 22 it becomes 23, wraps to 1, and text1 is
		// shown.
		case R.id.txt_text:
			iText += 1;
			if (iText > 22)
				iText = 1;
			Text(iText);
			break;
		}
	}

	/**
	 * Runs a two-step chain. A gallery result is copied to mFileTemp and starts the crop; the crop
	 * result is decoded from mFileTemp into the slot chosen by isPhoto1. Cancelled or failed
	 * results, and a crop with no image path, return before super is called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {
				// Any exception here, including a null data intent or an unreadable URI, is only
				// logged. No crop starts and the slot keeps its photo.
				InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				// The crop starts only after both streams are closed, so CropImage reads a
				// complete file.
				startCropImage();

			} catch (Exception e) {
				Log.e("<>", "Error while creating temp file", e);
			}

			break;
		// For a camera result, nothing is copied; the crop opens whatever image is already in
		// mFileTemp.
		case REQUEST_CODE_TAKE_PICTURE:

			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// This path only needs to be non-null. The image is then read from mFileTemp, which
			// startCropImage handed to CropImage as its image path.
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}

			if (isPhoto1 == 1) {

				Bitmap bm2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				bPhoto1 = bm2;

				View v = new SandboxView(getBaseContext(), bm2);
				// Clearing before adding keeps exactly one child per container, which the
				// getChildAt(0) calls in onClick depend on.
				f1.removeAllViews();

				f1.addView(v);

			} else if (isPhoto1 == 2) {

				Bitmap bm2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				bPhoto2 = bm2;

				View v = new SandboxView(getBaseContext(), bm2);
				f2.removeAllViews();

				f2.addView(v);

			} else if (isPhoto1 == 3) {
				Bitmap bm2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				bPhoto3 = bm2;

				View v = new SandboxView(getBaseContext(), bm2);
				f3.removeAllViews();

				f3.addView(v);
			}
			break;
		}

		// Reached only for RESULT_OK results that did not return early.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens CropImage on the shared temp file and asks for the result under
	 * REQUEST_CODE_CROP_IMAGE. onActivityResult decodes that same file afterwards, so the cropped
	 * image is expected back at this path.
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
	 * Copies in 1024-byte chunks until read returns -1. An empty input writes nothing. Neither
	 * stream is closed here; the caller closes both.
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
	 * Zero-pads values below 10 to two characters, so 7 becomes "07", while 12 and a four-digit
	 * year pass through unchanged.
	 */
	public String fromInt(int val)

	{
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	MediaScannerConnection msConn;

	/**
	 * Writes the bitmap to the CreativeCollage folder on external storage under a timestamp name,
	 * asks the media scanner to index it and returns the file path. It is called from SaveThread's
	 * background thread. Two saves within the same second share one name, and the later one
	 * overwrites the earlier.
	 */
	public String savePhoto(Bitmap bmp) {
		String kq = "";

		File imageFileFolder = new File(
				Environment.getExternalStorageDirectory(), "CreativeCollage");
		// If the folder already exists, it is left as it is; the result of mkdir is not checked.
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
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		try {

			// If anything in this block throws, kq stays "". SaveThread then reports that the
			// photo was not saved.
			FileOutputStream out = new FileOutputStream(imageFileName);
			// JPEG keeps no alpha channel, so the ARGB capture loses its transparency here.
			// Quality is 100.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// Scanning starts only after the stream is closed, so the indexed file is complete. kq
			// is set only after every step succeeds.
			scanPhoto(imageFileName.toString());
			kq = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return kq;
	}

	/**
	 * Connects to the media scanner and scans the given file once connected, then disconnects when
	 * the scan completes. The connection is kept in msConn so the callbacks can reach it.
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
		// connect returns at once, and both callbacks run later, so savePhoto returns before the
		// scan has finished.
		msConn.connect();
	}

	/**
	 * Renders a view and its children into a new ARGB_8888 bitmap of the view's current size. It
	 * must be called after layout, because a zero width or height makes createBitmap throw
	 * IllegalArgumentException.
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
			// does not have background drawable, then fill the canvas
			// with transparent
			canvas.drawColor(Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}

	/**
	 * Progress dialog of the most recent SaveThread. Each new task replaces it, and onPostExecute
	 * dismisses whatever this field holds at that moment.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Saves a captured bitmap off the UI thread, then reports the result on the UI thread. It must
	 * be created on the UI thread because its constructor shows a dialog.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		private String linkSave = "";
		Bitmap bitmap;
		private boolean share;

		/**
		 * The dialog is shown as soon as the task is constructed, before execute is called.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {

			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(ThreePhotos_12.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();

		}

		/**
		 * Only the file write runs here. linkSave is "" when savePhoto fails.
		 */
		@Override
		protected Void doInBackground(Void... params) {

			linkSave = savePhoto(bitmap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Switches the overlay back from the save variant set before capture. This happens
			// whatever the save outcome.
			Text(iText);
			// The chooser opens only when saving returned a path and sharing was requested. An
			// empty path shows a failure toast; share == false shows the toast and opens MenuSave.
			if (linkSave.equals("")) {
				Toast.makeText(ThreePhotos_12.this,
						"Photo could not be saved",
						Toast.LENGTH_LONG).show();
			} else if (share == false) {
				Toast.makeText(ThreePhotos_12.this,
						"Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getApplicationContext(),
						MenuSave.class);
				startActivity(intent);

			} else {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");

				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				// The stream extra is a file URI built from the saved path.
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));

			}
		}
	}
}
