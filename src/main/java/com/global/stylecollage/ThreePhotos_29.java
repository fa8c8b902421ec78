/*
 * Builds a square collage screen from three photo frames stacked between a background image and a
 * caption overlay, lets the user pick photos, backgrounds and captions, and saves or shares a
 * snapshot of the result. onCreate sizes the root FrameLayout, builds each frame from a list of
 * corner points and a starting bitmap, and fixes the drawing order of the layers. Tapping an
 * add-photo control records the target frame in isPhoto1 and opens the gallery; onActivityResult
 * copies the pick into mFileTemp, hands that file to the crop screen, then decodes the cropped
 * file into the recorded frame. Saving swaps the caption to its alternate image, draws the root
 * into a bitmap, and SaveThread writes it to storage off the main thread before it restores the
 * caption and either shares the file or opens MenuSave.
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
 * The activity is its own click listener, so onClick dispatches on the view id and one handler
 * serves every control registered in onCreate.
 */
public class ThreePhotos_29 extends Activity implements View.OnClickListener {

	private TextView addPhoto1, addPhoto2, share, picOne, picTwo, txtCloseStyle,
			txtShowStyle, facebook, txtMix, txtText;
	/**
	 * Panel of background choices, shown by the txt_style case and hidden by the txt_close_pattern
	 * and txt_frame cases of onClick.
	 */
	private RelativeLayout layoutStyle;
	/**
	 * lsave is the root whose drawing becomes the saved image; each photo frame keeps exactly one
	 * photo view at index 0, which onClick reaches through getChildAt(0).
	 */
	private FrameLayout lsave,photoFrame1,photoFrame2,photoFrame3;
	/**
	 * imgMid is the bottom layer, the background set by Mix or ChoosePattern; imgFrame is the top
	 * layer, the caption set by Text and Text2Save.
	 */
	private ImageView imgFrame, imgMid;
	private View vPhoto1, vPhoto2, vPhoto3;

	/**
	 * Bitmaps shown in the three frames; each is replaced when a cropped photo is decoded for its
	 * frame.
	 */
	private Bitmap bPhoto1, bPhoto2,bPhoto3;

	/**
	 * Corner lists in pixels of the square collage, one list per frame, handed to CustomLayout.
	 */
	private List<Point> framePoints1, framePoints2,framePoints3;
	/**
	 * height and width are the screen size in pixels, heights and widths the collage side;
	 * isPhoto1 holds 1, 2 or 3, the frame that the next crop result is decoded into.
	 */
	private int height, width, heights, widths, iStroke, isPhoto1 = 1;

	/**
	 * Request codes let onActivityResult tell which step has finished: a gallery pick, a taken
	 * picture or a crop.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * One temporary file shared by every pick: each new pick overwrites it, the crop screen is
	 * pointed at it, and the cropped bitmap is read back from it.
	 */
	private File mFileTemp;

	/**
	 * Progress dialog shown while SaveThread runs; it is kept on the activity so the task can
	 * dismiss it when the save ends.
	 */
	ProgressDialog savingProcessing;
	/**
	 * Index of the caption image, kept in 1..22 by the txt_text case of onClick and read again
	 * when saving.
	 */
	private int iText = 1;

	
	/**
	 * Wires views and listeners, sizes the collage, builds the three frames and stacks the layers;
	 * every click handler and the save path read fields set here, so this must finish before any
	 * of them run.
	 */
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
		// Screen size in physical pixels, e.g. 1080 wide by 1920 high on a common phone.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		// layout Frame

		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		// The cast requires lsave's parent to be a LinearLayout; any other parent type makes this
		// line throw ClassCastException.
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;

		// Both values reduce to the screen width, so the collage is a square as wide as the
		// screen: width 1080 gives a 1080 by 1080 area.
		heights = width * 12 / 12;
		widths = width * 5 / 5;

		// Integer division, so a 1080 pixel side gives 1080 / 38 = 28.
		iStroke = widths / 38;

		// Assigning the fields changes the params object lsave already holds, which sets its size
		// to the square computed above.
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// temp file that receives the picked image before cropping
		String state = Environment.getExternalStorageState();

		// Uses shared external storage when it is mounted and the app's private files directory
		// otherwise; the file name is the same in both cases.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// The font is loaded once from the app assets and applied to all ten text controls below.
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

		framePoints1 = new ArrayList<Point>();

		// Top-left quadrant with a 2% margin; for a 1080 side the int casts truncate to corners
		// (21,21), (529,21), (529,540) and (21,540).
		framePoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		framePoints1.add(new Point((int) (widths * 0.49f),
				(int) (heights * 0.02f)));
		framePoints1.add(new Point((int) (widths * 0.49f),
				(int) (heights * 0.50f)));
		framePoints1
				.add(new Point((int) (widths * 0.02f), (int) (heights * 0.5f)));

		// A bundled demo image fills the frame until the user picks a photo for it.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(ThreePhotos_29.this, bPhoto1);

		// The frame takes its shape from the corner list and holds the photo view as its only
		// child.
		photoFrame1 = new CustomLayout(ThreePhotos_29.this, framePoints1,
				Color.WHITE, 0);
		photoFrame1.addView(vPhoto1);

		framePoints2 = new ArrayList<Point>();

		// Bottom-right quadrant; for a 1080 side the corners truncate to (550,561), (1058,561),
		// (1058,1058) and (550,1058).
		framePoints2.add(new Point((int) (widths * 0.51f),
				(int) (heights * 0.52f)));
		framePoints2.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.52f)));
		framePoints2.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.98f)));
		framePoints2.add(new Point((int) (widths * 0.51f),
				(int) (heights * 0.98f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(ThreePhotos_29.this, bPhoto2);

		photoFrame2 = new CustomLayout(ThreePhotos_29.this, framePoints2,
				Color.WHITE, 0);
		photoFrame2.addView(vPhoto2);

		framePoints3 = new ArrayList<Point>();

		framePoints3.add(new Point((int) (widths * 0.51), (int) (heights * 0.51f)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(ThreePhotos_29.this, bPhoto3);

		photoFrame3 = new CustomLayout(ThreePhotos_29.this, framePoints3,
				Color.WHITE, 0);
		photoFrame3.addView(vPhoto3);

		imgMid.setImageResource(R.drawable.s40);
		imgFrame.setImageResource(R.drawable.text1);

		// Clearing first lets imgMid and imgFrame be added again if they were already children of
		// lsave, since addView rejects a view that still has a parent.
		lsave.removeAllViews();
		// FrameLayout draws children in the order added, so the background is at the bottom, frame
		// 3 sits above frame 1 above frame 2, and the caption covers them all.
		lsave.addView(imgMid);
		lsave.addView(photoFrame2);
		lsave.addView(photoFrame1);
		lsave.addView(photoFrame3);

		lsave.addView(imgFrame);

	}

	/**
	 * Picks the alternate caption image for the same index as Text; it is applied just before the
	 * snapshot is drawn, and SaveThread calls Text(iText) afterwards to put the on-screen caption
	 * back. An index outside 1..22 leaves the caption unchanged.
	 */
	public void Text2Save(int itext) {
		switch (itext) {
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
	 * Shows the on-screen caption for an index in 1..22; the txt_text case of onClick steps
	 * through these, and any other value leaves the current image in place.
	 */
	public void Text(int itext) {
		switch (itext) {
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
	 * Math.random() returns a value in [0,1), so iF lies in 0..iFrame-1; with Mix(99, 47) a draw
	 * of 0.5 gives 49.5, which the cast truncates to 49 and shows pattern_20. iB is computed the
	 * same way and only logged with iF under the MIX tag.
	 */
	public void Mix(int iFrame, int iBkg) {

		int iF = (int) (Math.random() * iFrame);
		int iB = (int) (Math.random() * iBkg);
		Log.d("MIX", iF + " " + iB);

		// Indices 0-29 map to color_01..color_30, 30-57 to pattern_01..pattern_28 and 58-99 to
		// s1..s42; any other index leaves the background as it is.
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
	 * Maps the tapped swatch to a background: c1..c15 give color_01..color_15, p1..p15
	 * color_16..color_30, p16..p43 pattern_01..pattern_28 and p44..p73 s1..s30. A view with any
	 * other id leaves the background unchanged.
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
	 * Dispatches every click by view id; the frame cases rely on each frame holding its photo view
	 * at index 0, which onCreate and onActivityResult keep true.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		
		// Selects frame 3 and plays the scale animation on it, the same way the photo_1 and photo2
		// cases select frames 1 and 2.
		case R.id.save:

			// Each selection case sets all three flags so that only the chosen frame's photo view
			// is left enabled and the earlier choice is cleared.
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(true);
			Animation aniSa = AnimationUtils.loadAnimation(
					ThreePhotos_29.this, R.anim.scale1);
			photoFrame3.startAnimation(aniSa);
			break;
			
		case R.id.photo_1:

			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			Animation ani = AnimationUtils.loadAnimation(ThreePhotos_29.this,
					R.anim.scale1);
			photoFrame1.startAnimation(ani);
			break;

		// isPhoto1 must be set before the gallery opens, because onActivityResult reads it only
		// when the crop result returns, to know which frame gets the new photo.
		case R.id.add_photo_1:

			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			
			isPhoto1 = 1;
			Intent intent1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent1.putExtra("aspectX", 3);
			intent1.putExtra("aspectY", 4);
			intent1.putExtra("outputX", 1200);
			intent1.putExtra("outputY", 1800);

			// The pick comes back through onActivityResult with REQUEST_CODE_GALLERY, which starts
			// the copy and crop steps.
			startActivityForResult(intent1, REQUEST_CODE_GALLERY);

			break;

		case R.id.photo2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			Animation ani2 = AnimationUtils.loadAnimation(ThreePhotos_29.this,
					R.anim.scale1);
			photoFrame2.startAnimation(ani2);
			break;
		case R.id.add_photo_2:

			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent intent2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent2.putExtra("aspectX", 3);
			intent2.putExtra("aspectY", 4);
			intent2.putExtra("outputX", 1200);
			intent2.putExtra("outputY", 1800);

			startActivityForResult(intent2, REQUEST_CODE_GALLERY);

			break;
		case R.id.txt_add_photo3:

			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent intent3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent3.putExtra("aspectX", 3);
			intent3.putExtra("aspectY", 4);
			intent3.putExtra("outputX", 1200);
			intent3.putExtra("outputY", 1800);

			startActivityForResult(intent3, REQUEST_CODE_GALLERY);

			break;

		case R.id.txt_frame:
			layoutStyle.setVisibility(View.GONE);
			break;

		// iText wraps around: from 22 the next tap gives 23, which resets to 1, so the caption
		// cycles through all 22 images.
		case R.id.txt_text:
			iText++;
			if (iText > 22) {
				iText = 1;
			}
			Text(iText);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			break;

		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;

		// Order matters: the caption is switched before the layout is drawn, so the saved bitmap
		// holds the alternate caption; passing true makes SaveThread open a share chooser once the
		// file is written.
		case R.id.txt_facebook:
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf, true).execute();
			break;

		// Same capture as the facebook case, but passing false makes SaveThread show a saved
		// message and open MenuSave instead of sharing.
		case R.id.share:

			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, false).execute();

			break;

		// Picks a random background from indices 0..98 of Mix's table.
		case R.id.txt_mix_style_three:
			// 3 Photo
			Mix(99, 47);
			break;

		}
	}

	/**
	 * Handles the gallery, camera and crop results; a cancelled or failed result returns at once,
	 * before the superclass is called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// The picked content is copied into mFileTemp because the crop screen is given a
				// file path rather than the content Uri.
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

				// Any failure while opening, copying or closing lands here; it is logged, no crop
				// is started, and the target frame keeps its current photo.
				try {
					Log.e("<>", "Error while creating temp file", e);
				} catch (Exception e2) {
					Log.e("<>", "Error while creating temp file", e2);
				}

			}

			break;
		case REQUEST_CODE_TAKE_PICTURE:
			// Goes straight to cropping, which expects the image to be in mFileTemp already.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// The returned path is only checked for null; the bitmap itself is decoded from
			// mFileTemp, so the crop result has to be written back to that file.
			String path = data.getStringExtra("image-path");

			if (path == null) {

				return;
			}
			// Removing the old view before adding the new one keeps each frame at exactly one
			// child, which the getChildAt(0) calls in onClick depend on.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View photoView = new SandboxView(getBaseContext(), bPhoto1);
				photoFrame1.removeAllViews();
				photoFrame1.addView(photoView);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View photoView = new SandboxView(getBaseContext(), bPhoto2);
				photoFrame2.removeAllViews();
				photoFrame2.addView(photoView);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View photoView = new SandboxView(getBaseContext(), bPhoto3);
				photoFrame3.removeAllViews();
				photoFrame3.addView(photoView);
			}
			break;

		default:
			break;
		}
		// Reached for every successful result except a crop that returns no path, which returns
		// early above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens the crop activity on the shared temp file and asks for its result under
	 * REQUEST_CODE_CROP_IMAGE, which brings control back to onActivityResult.
	 */
	private void startCropImage() {

		Intent intent = new Intent(ThreePhotos_29.this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies until read returns -1, writing only the bytes read each time: a 2500-byte stream is
	 * written as 1024, 1024 and 452 bytes. Neither stream is closed here; the caller closes both.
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
	 * Writes the bitmap as a JPEG named by the current time into the CreativeCollage folder and
	 * returns its path, or "" if any step fails. SaveThread calls it from its background thread.
	 */
	public String savePhoto(Bitmap bmp) {
		String imgLink = "";
		File imageFileFolder = new File(Environment
				.getExternalStorageDirectory(), "CreativeCollage");
		// mkdir returns false when the folder already exists; the result is not checked, so an
		// existing folder is simply reused.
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

		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		try {

			FileOutputStream out = new FileOutputStream(imageFileName);
			// Quality 100 is the highest JPEG setting, giving the largest file for the bitmap.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The scan runs only after the stream is closed, so the media scanner indexes the
			// finished file and it shows up in gallery apps.
			scanPhoto(imageFileName.toString());
			imgLink = imageFileName.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// "" means the save failed; SaveThread checks for this value to pick its failure message.
		return imgLink;
	}

	/**
	 * Pads single digits with a leading zero: 7 gives "07" while 12 stays "12", and four-digit
	 * years pass through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Held in a field so the anonymous callbacks below can reach the connection that created them.
	 */
	MediaScannerConnection msConn;

	/**
	 * scanFile can only be called once the scanner service has connected, so it is issued from
	 * onMediaScannerConnected, and the connection is closed in onScanCompleted once the scan
	 * reports back.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(ThreePhotos_29.this,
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
	 * The view must already be laid out: a width or height of 0 makes createBitmap throw. For the
	 * 1080 pixel square the ARGB_8888 bitmap takes 1080 x 1080 x 4 = 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
		        Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable =view.getBackground();
		if (bgDrawable!=null) {
		    //has background drawable, then draw it on the canvas
		    bgDrawable.draw(canvas);
		}   else{
		    //does not have background drawable, then fill the canvas with transparent
		    canvas.drawColor(Color.TRANSPARENT);
		}
		// draw the view on the canvas
		view.draw(canvas);
		//return the bitmap
		return returnedBitmap;
	}
	
	/**
	 * Saves a captured bitmap off the main thread; share chooses between opening a share chooser
	 * and opening MenuSave once the file is written.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		private String linkSave = "";
		private boolean share;

		/**
		 * Runs on the main thread where onClick creates the task, so the progress dialog is shown
		 * before execute is called.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(ThreePhotos_29.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		/**
		 * Runs on a background thread, so the JPEG encoding and file write do not block the
		 * screen; the path or "" is kept for onPostExecute.
		 */
		@Override
		protected Void doInBackground(Void... params) {

			linkSave = savePhoto(bitmap);

			return null;
		}

		/**
		 * Runs back on the main thread, where it is safe to dismiss the dialog, change views and
		 * start activities.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Puts the on-screen caption back after Text2Save switched it for the snapshot.
			Text(iText);
			// linkSave starts as "" and savePhoto returns "" on failure. A failed save shows a
			// failure toast; a plain save takes the else branch, which opens MenuSave.
			if (linkSave.equals("")) {
				Toast.makeText(ThreePhotos_29.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				// The chooser receives the saved JPEG as a file Uri built from the path savePhoto
				// returned.
				sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else {
				Toast.makeText(ThreePhotos_29.this,
						"Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getApplicationContext(),MenuSave.class);
				startActivity(intent);
			}

		}
	}
}
