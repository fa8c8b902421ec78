/*
 * Builds a square collage screen in which each photo slot is a SandboxView inside a CustomLayout
 * made from a list of corner points. The slots are stacked in one FrameLayout between a background
 * ImageView (imgMid) and a caption overlay ImageView (imgFrame). Tapping an add-photo control
 * records the target slot in isPhoto1 and opens the gallery. The picked image is copied into the
 * single temp file mFileTemp and passed through the CropImage screen, then decoded into a fresh
 * SandboxView in the recorded slot. Background and caption changes only swap drawables, with iText
 * holding the caption index across calls. Saving or sharing swaps in the caption's "s" drawable,
 * renders the FrameLayout to a bitmap, writes it as a JPEG on an AsyncTask, registers it with the
 * media scanner, then restores the caption and opens MenuSave or a share chooser.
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
 * The activity is the click listener for its own controls, so onClick dispatches by view id. The
 * three photo slots are numbered 1 to 3 throughout, and bPhotoN, vPhotoN, pointsN and frameN
 * always refer to the same slot N.
 */
public class TwoPhotos_03 extends Activity implements View.OnClickListener {

	/**
	 * Root FrameLayout of the collage. Its child order sets the drawing order, and it is the view
	 * rendered into the saved bitmap. Its layout params are cast to LinearLayout.LayoutParams in
	 * onCreate, so its parent must be a LinearLayout.
	 */
	private FrameLayout lsave;
	private TextView facebook;
	private TextView txtCloseStyle;
	private TextView txtShowStyle;
	private TextView txtMix;
	private TextView txtText;
	private RelativeLayout layoutStyle;
	/**
	 * onClick starts the picker with the literal 1, which equals this value, so every picker
	 * result lands in the REQUEST_CODE_GALLERY branch of onActivityResult.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	/**
	 * Request code given to the CropImage activity. Its result is the one whose image-path extra
	 * onActivityResult checks.
	 */
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Bottom layer, holding the background colour or pattern chosen by Mix or ChoosePattern.
	 */
	private ImageView imgMid;
	/**
	 * Top layer, holding the caption drawable set by Text or Text2Save.
	 */
	private ImageView imgFrame;
	private Bitmap bPhoto1;
	private Bitmap bPhoto2;
	private Bitmap bPhoto3;
	private View vPhoto1;
	private View vPhoto2;
	private View vPhoto3;
	/**
	 * Slot (1, 2 or 3) that the next crop result is decoded into. It must be set before the picker
	 * opens, because all slots share mFileTemp and the result carries nothing else that says which
	 * slot was meant.
	 */
	private int isPhoto1 = 1;
	/**
	 * Corner points for each slot's CustomLayout, in pixels of the collage, built in onCreate as
	 * fractions of widths and heights.
	 */
	private List<Point> points1;
	private List<Point> points2;
	private List<Point> points3;
	private FrameLayout frame1;
	private FrameLayout frame2;
	private FrameLayout frame3;
	private int width;
	private int height;
	/**
	 * Collage size in pixels. Both end up equal to the screen width, as worked out in onCreate.
	 */
	private int widths;
	private int heights;
	private TextView picOne;
	private TextView picTwo;
	private TextView addPhoto1;
	private TextView addPhoto2;

	private TextView share;
	private int iStroke;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * The one scratch file shared by the gallery copy, the crop screen and the decode step. Each
	 * new pick overwrites whatever the last one left there.
	 */
	private File mFileTemp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_two);

		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);
		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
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

		// The cast requires lsave's parent to be a LinearLayout. Setting width and height here,
		// before the first layout pass, fixes the collage size.
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;

		// Both multiplications cancel out, so heights and widths equal the screen width and the
		// collage is square. On a 1080-pixel-wide screen both are 1080, and iStroke is 1080 / 38 =
		// 28 under integer division.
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

		// The temp file goes to external storage when it is mounted, otherwise to the app's
		// private files directory. Every later step reads the same mFileTemp path, whichever was
		// chosen.
		final String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(font);
		addPhoto2.setTypeface(font);
		share.setTypeface(font);
		picOne.setTypeface(font);
		picTwo.setTypeface(font);
		txtCloseStyle.setTypeface(font);
		txtShowStyle.setTypeface(font);
		txtMix.setTypeface(font);
		txtText.setTypeface(font);
		facebook.setTypeface(font);

		// Slot 1 is an L-shaped outline with six corners. With widths = heights = 1080 the points
		// are (21,21), (1058,21), (1058,626), (626,626), (626,1058) and (21,1058), the int casts
		// truncating 21.6, 1058.4 and 626.4.
		points1 = new ArrayList<Point>();
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.98f), (int) (heights * 0.58f)));
		points1.add(new Point((int) (widths * 0.58f), (int) (heights * 0.58f)));
		points1.add(new Point((int) (widths * 0.58f), (int) (heights * 0.98f)));
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));

		// Each slot starts with a bundled demo bitmap wrapped in a SandboxView, which becomes the
		// only child of that slot's frame. onClick later reaches it as getChildAt(0).
		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		frame1 = new CustomLayout(this, points1, Color.WHITE, 0);
		frame1.addView(vPhoto1);

		// Slot 2 is the square in the notch of slot 1, spanning 0.6 to 0.98 of each side. At 1080
		// pixels that is 648 to 1058, leaving a 22-pixel gap from slot 1's inner corner at 626.
		points2 = new ArrayList<Point>();
		points2.add(new Point((int) (widths * 0.6f), (int) (heights * 0.6f)));
		points2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.6f)));
		points2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.98f)));
		points2.add(new Point((int) (widths * 0.6f), (int) (heights * 0.98f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frame2 = new CustomLayout(this, points2, Color.WHITE, 0);
		frame2.addView(vPhoto2);

		// Slot 3's outline is built from a single point at 0.51 of each side, which is 550 at 1080
		// pixels.
		points3 = new ArrayList<Point>();
		points3.add(new Point((int) (widths * 0.51), (int) (heights * 0.51f)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frame3 = new CustomLayout(this, points3, Color.WHITE, 0);
		frame3.addView(vPhoto3);

		// The starting caption text1 is the one Text(1) selects, matching iText's initial value of
		// 1.
		imgMid.setImageResource(R.drawable.pattern_02);
		imgFrame.setImageResource(R.drawable.text1);
		// removeAllViews detaches the current children so the views can be re-added in a fixed
		// order; addView throws if a view still has a parent. FrameLayout draws later children on
		// top, so the stack is background, slot 1, slot 3, slot 2, then caption, and the saved
		// bitmap keeps that order.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(frame1);
		lsave.addView(frame3);
		lsave.addView(frame2);
		lsave.addView(imgFrame);
	}

	/**
	 * Sets imgFrame to the "s" variant of caption iFrame while the collage is captured for saving.
	 * SaveThread.onPostExecute later calls Text with the same iText to put the on-screen drawable
	 * back. An index outside 1 to 22 leaves imgFrame unchanged.
	 */
	public void Text2Save(int iFrame) {
		switch (iFrame) {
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
	 * Current caption index, cycled from 1 to 22 by the text control. It is passed to both Text
	 * and Text2Save, so the saved caption and the restored caption always match.
	 */
	private int iText = 1;

	/**
	 * Shows caption iFrame (1 to 22) on the top layer. Any other value leaves the current drawable
	 * in place.
	 */
	public void Text(int iFrame) {
		switch (iFrame) {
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
	 * Picks a background at random. iF is Math.random() (0 inclusive, 1 exclusive) times iFrame,
	 * truncated, so it lies in 0 to iFrame - 1. With the Mix(99, 47) call from onClick, a random
	 * value of 0.5 gives 49.5, truncated to 49, which selects pattern_20. Indexes 0 to 29 map to
	 * color_01 to color_30, 30 to 57 to pattern_01 to pattern_28, and 58 upward to s1 onward.
	 */
	public void Mix(int iFrame, int iBkg) {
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
	 * Maps the id of the tapped swatch to a background on imgMid. c1 to c15 give color_01 to
	 * color_15, and p1 to p15 continue with color_16 to color_30. p16 to p43 give pattern_01 to
	 * pattern_28, and p44 to p73 give s1 to s30. An id with no case leaves the background
	 * unchanged.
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
	 * Dispatches on the id of the clicked view. Selecting a slot enables only that slot's photo
	 * view and disables the other two, reaching each through getChildAt(0). That relies on every
	 * frame holding exactly one child, which onActivityResult keeps by clearing a frame before
	 * adding its new view.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);

			// Plays the scale1 animation on the whole frame of the slot that was just enabled.
			Animation animationphoto3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame3.startAnimation(animationphoto3);
			break;
		case R.id.photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);

			Animation animationphoto1 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame1.startAnimation(animationphoto1);
			break;
		case R.id.add_photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);

			// isPhoto1 must be set before the picker starts, because the answer arrives later in
			// onActivityResult with no slot information of its own.
			isPhoto1 = 1;

			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			photoPickerIntent.putExtra("aspectX", 3);
			photoPickerIntent.putExtra("aspectY", 4);
			photoPickerIntent.putExtra("outputX", 1200);
			photoPickerIntent.putExtra("outputY", 1800);
			// Request code 1 equals REQUEST_CODE_GALLERY, which routes the result to the
			// copy-then-crop path.
			startActivityForResult(photoPickerIntent, 1);

			break;
		case R.id.photo2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);

			Animation animationphoto2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame2.startAnimation(animationphoto2);
			break;
		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);

			isPhoto1 = 2;
			photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			photoPickerIntent.putExtra("aspectX", 3);
			photoPickerIntent.putExtra("aspectY", 4);
			photoPickerIntent.putExtra("outputX", 1200);
			photoPickerIntent.putExtra("outputY", 1800);
			startActivityForResult(photoPickerIntent, 1);
			break;

		case R.id.txt_add_photo3:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);

			isPhoto1 = 3;
			photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			photoPickerIntent.putExtra("aspectX", 3);
			photoPickerIntent.putExtra("aspectY", 4);
			photoPickerIntent.putExtra("outputX", 1200);
			photoPickerIntent.putExtra("outputY", 1800);
			startActivityForResult(photoPickerIntent, 1);
			break;

		// The save caption is set before capture because getBitmapFromView draws lsave exactly as
		// it stands at that moment. SaveThread restores the normal caption once the write
		// finishes. The false flag means save, then open MenuSave.
		case R.id.share:
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, false).execute(new Void[0]);
			break;

		// This is the same capture as the share control, but the true flag makes SaveThread open a
		// share chooser for the written file instead of MenuSave.
		case R.id.txt_facebook:
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf, true).execute(new Void[0]);
			break;
		// Passes 99 as the range for the background index, so iF covers cases 0 to 98 of Mix's
		// switch.
		case R.id.txt_mix_style_three:
			Mix(99, 47);
			break;
		// The style panel is shown and hidden by visibility alone. GONE also takes it out of
		// layout, unlike INVISIBLE.
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_frame:
			layoutStyle.setVisibility(View.GONE);
			break;
		// Advances the caption index and wraps 22 back to 1. For example, iText 22 becomes 23, is
		// reset to 1, and Text(1) shows text1 again.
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
	 * Drives the second half of the photo flow. A gallery result is copied into mFileTemp and
	 * handed to the crop screen, and the crop result is decoded into the slot named by isPhoto1.
	 * Results other than RESULT_OK are ignored, and super.onActivityResult is reached only on the
	 * RESULT_OK path.
	 */
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_TAKE_PICTURE:
				startCropImage();
				break;

			case REQUEST_CODE_GALLERY:
				try {
					// The picked content URI is copied byte for byte into mFileTemp, so the crop
					// screen, which takes a file path, can read it. Both streams are closed only
					// after a full copy.
					final InputStream inputStream = getContentResolver().openInputStream(data.getData());
					final FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
					copyStream(inputStream, fileOutputStream);
					fileOutputStream.close();
					inputStream.close();

					startCropImage();

				} catch (final Exception e) {
					// On any failure in the copy the error is only logged and cropping is not
					// started, so the slot keeps its current photo.
					try {
						Log.e("<>", "Error while creating temp file", e);
					} catch (final Exception e2) {
						Log.e("<>", "Error while creating temp file", e2);
					}
				}

				break;
			case REQUEST_CODE_CROP_IMAGE:

				// A null image-path makes the method return early, before super.onActivityResult
				// and before any slot changes.
				final String path = data.getStringExtra("image-path");
				if (path == null) {
					return;
				}

				// The file decoded is mFileTemp, the same path that startCropImage passed in as
				// image-path. Each frame is cleared before its new SandboxView is added, so
				// getChildAt(0) in onClick keeps pointing at the current photo.
				if (isPhoto1 == 1) {
					bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto1);
					frame1.removeAllViews();
					frame1.addView(v);
				} else if (isPhoto1 == 2) {
					bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto2);
					frame2.removeAllViews();
					frame2.addView(v);
				} else if (isPhoto1 == 3) {
					bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto3);
					frame3.removeAllViews();
					frame3.addView(v);
				}

				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Launches CropImage on mFileTemp with scale set to true and aspectX and aspectY of 0. It uses
	 * REQUEST_CODE_CROP_IMAGE so that onActivityResult treats the answer as a crop.
	 */
	private void startCropImage() {

		final Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies until read returns -1, writing only bytesRead bytes from each pass so a short last
	 * read adds no stale buffer contents. A 2500-byte stream is written as 1024, 1024 and 452
	 * bytes. Neither stream is closed here; the caller closes them.
	 */
	public static void copyStream(final InputStream input, final OutputStream output)
			throws IOException {

		final byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Renders a laid-out view into a new ARGB_8888 bitmap of its current size. The view must
	 * already have a nonzero width and height, because Bitmap.createBitmap rejects zero sizes. The
	 * result shows drawables as they are at the moment of the call, which is why Text2Save runs
	 * first.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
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

	/**
	 * Writes one captured bitmap to storage off the UI thread. The constructor runs on the
	 * caller's thread and shows the progress dialog, and doInBackground calls savePhoto.
	 * onPostExecute runs back on the UI thread to dismiss the dialog, restore the caption and
	 * report the outcome. linkSave starts empty and stays empty when savePhoto returns its empty
	 * failure value.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		private boolean share;
		Bitmap bitmap;
		private String linkSave = "";

		public SaveThread(Bitmap bm, boolean share) {
			bitmap = bm;
			this.share = share;
			// The dialog goes into the activity field savingProcessing, which onPostExecute
			// dismisses. Each new SaveThread replaces that reference.
			savingProcessing = new ProgressDialog(TwoPhotos_03.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			linkSave = savePhoto(bitmap);
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Restores the on-screen caption that Text2Save swapped out before the capture.
			Text(iText);
			// An empty linkSave means savePhoto failed. That case shows a failure toast; a plain
			// save (share false) shows a toast, then MenuSave. The share chooser only opens when a file
			// was written and share is true.
			if (linkSave.equals("")) {
				Toast.makeText(TwoPhotos_03.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (!share) {
				Toast.makeText(TwoPhotos_03.this, "Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG).show();
				Intent i = new Intent(getApplicationContext(), MenuSave.class);
				startActivity(i);
			} else {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				// The stream extra is a file URI built from linkSave, the full path returned by
				// savePhoto.
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		}
	}

	/**
	 * Progress dialog of the most recent SaveThread, set in its constructor and dismissed in its
	 * onPostExecute.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Writes the bitmap as a quality-100 JPEG into a CreativeCollage folder in external storage,
	 * named from the current time, and returns the full path. It returns an empty string if any
	 * step throws. If the folder cannot be created, the FileOutputStream constructor throws and
	 * the empty string is returned.
	 */
	public String savePhoto(Bitmap imageData) {
		String fileName = "";
		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File(sdCard.getAbsolutePath(), "CreativeCollage");
		dir.mkdir();

		Calendar now = Calendar.getInstance();
		StringBuilder monTime = new StringBuilder();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		monTime.append(fromInt(now.get(Calendar.MONTH)));
		monTime.append(fromInt(now.get(Calendar.DAY_OF_MONTH)));
		monTime.append(fromInt(now.get(Calendar.YEAR)));
		monTime.append(fromInt(now.get(Calendar.HOUR_OF_DAY)));
		monTime.append(fromInt(now.get(Calendar.MINUTE)));
		monTime.append(fromInt(now.get(Calendar.SECOND)));
		// The name runs month, day, year, hour, minute, second with no finer field, so two saves
		// within the same second map to the same file name.
		File outputFile = new File(dir, monTime.toString() + ".jpg");
		monTime.setLength(0);

		try {
			FileOutputStream fos = new FileOutputStream(outputFile);
			// flush, close, the scan and the assignment of fileName run only if compress returns
			// normally. Any exception skips to the catch with fileName still empty.
			imageData.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			// scanPhoto only connects and returns; the scan itself happens later in its callbacks,
			// so the path is returned without waiting for it.
			scanPhoto(outputFile.toString());
			fileName = outputFile.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileName;
	}

	/**
	 * Pads values 0 to 9 with one leading zero, so 7 gives "07" and 12 gives "12". A four-digit
	 * year passes through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Held in a field so the scanner callbacks can reach the connection they belong to. Each
	 * scanPhoto call replaces it.
	 */
	MediaScannerConnection msConn;

	/**
	 * Adds the file to the media store in three steps: connect, then scanFile once
	 * onMediaScannerConnected fires, then disconnect once onScanCompleted fires. The method itself
	 * returns right after connect.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					public void onMediaScannerConnected() {
						// Passing null as the MIME type lets the scanner infer it from the file's
						// .jpg extension.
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

}
