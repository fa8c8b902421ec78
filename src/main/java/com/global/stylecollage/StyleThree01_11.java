/*
 * Builds a square collage in which three movable photo views, each inside a custom-shaped frame,
 * are stacked over a background image, and lets the user change the background, load a gallery
 * photo into any slot, and share a snapshot. A pick starts in onClick, which records the target
 * slot in isPhoto1 and opens the gallery. onActivityResult copies the chosen image into mFileTemp,
 * hands that file to the crop screen, and finally decodes the cropped file into the recorded slot.
 * Sharing renders lsave to a bitmap, and SaveThread writes it off the UI thread through savePhoto
 * and scanPhoto before opening a share chooser.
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
 * The activity is its own click listener, so every registered button is routed through the single
 * switch in onClick by view id.
 */
public class StyleThree01_11 extends Activity implements View.OnClickListener {

	/**
	 * imgMid is the background layer under the three frames; Mix and ChoosePattern only ever swap
	 * its drawable.
	 */
	private ImageView imgFrame, imgMid;
	private TextView save, share, addPhoto1, addPhoto2, addPhoto3;
	private TextView picOne, picTwo;
	private TextView txtMix, txtShowStyle, txtCloseStyle;
	private FrameLayout lsave;
	/**
	 * Bitmaps backing the three slots; each is replaced when a cropped photo arrives for that
	 * slot.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Shared with SaveThread, which creates and shows a new dialog in each constructor and
	 * dismisses it in onPostExecute, so the field always refers to the most recent save.
	 */
	ProgressDialog savingProcessing;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	private RelativeLayout layoutFrame, layoutStyle;
	/**
	 * heights and widths are the collage side lengths set in onCreate; both equal the screen
	 * width, making the area square.
	 */
	private int height, heights;
	private int width, widths;
	/**
	 * Slot (1, 2 or 3) that the next crop result is decoded into; set before the gallery opens and
	 * read when the crop returns, because the pick and crop round trips carry no slot of their
	 * own.
	 */
	private int isPhoto1 = 1;
	/**
	 * Single scratch file reused by every pick: the gallery copy is written here, the crop screen
	 * is given this path, and the cropped result is decoded from it.
	 */
	private File mFileTemp;
	private FrameLayout frame1, frame2, frame3;
	/**
	 * Corner lists passed to each CustomLayout, expressed as fractions of the collage side.
	 */
	private List<Point> points1, points2, points3;
	private int iStroke;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_three11);

		// lsave is the collage root; it is both the container whose children are rebuilt below and
		// the view captured for sharing.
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

		DisplayMetrics displaymetrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		// The cast requires lsave's parent to be a LinearLayout, otherwise it throws
		// ClassCastException. The fields are set before the first layout pass, so they take effect
		// without a setLayoutParams call.
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both sides come from the screen width, so the collage is a square whose edge equals the
		// screen width; for example, 1080 px gives heights = widths = 1080 and iStroke = 1080 / 38
		// = 28.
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

		// The temp file goes to external storage only when it is mounted and falls back to the
		// app's private files directory, so a pick can still be copied when no card is present.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Loads font.ttf from the assets once and applies it to every text button; a missing asset
		// makes createFromAsset throw here, during onCreate.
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
		// set frame trên cùng
		points1 = new ArrayList<Point>();
		// Each point is a fraction of the side, truncated to int; with a 1080 px side this list
		// becomes (21,21), (1015,21), (21,432), then repeats the first two points.
		points1.add(new Point((int) (widths * (0.02f)), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * (0.94f)), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * (0.02f)), (int) (heights * 0.4f)));
		points1.add(new Point((int) (widths * (0.02f)), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * (0.94f)), (int) (heights * 0.02f)));
		bPhoto1 = BitmapFactory
				.decodeResource(getResources(), R.drawable.demo_one);
		// Every slot starts with a bundled demo picture, so each frame holds exactly one child
		// from the start; onClick's getChildAt(0) relies on that.
		vPhoto1 = new SandboxView(StyleThree01_11.this, bPhoto1);
		frame1 = new CustomLayout(StyleThree01_11.this, points1, -1, 0);
		frame1.addView(vPhoto1);

		// frame giữa
		points2 = new ArrayList<Point>();
		// Seven points, of which the last two repeat the first two; with a 1080 px side the first
		// is (1058, 453).
		points2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.42f)));
		points2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		points2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.52f)));
		points2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
		points2.add(new Point((int) (widths * 0.5f), (int) (heights * 0.98f)));
		points2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.42f)));
		points2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		bPhoto2 = BitmapFactory
				.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(StyleThree01_11.this, bPhoto2);
		frame2 = new CustomLayout(StyleThree01_11.this, points2, -1, 0);
		frame2.addView(vPhoto2);
		// frame dưới cùng
		points3 = new ArrayList<Point>();
		// These x fractions are double literals rather than floats; the int cast truncates them
		// the same way, so 0.98 * 1080 gives 1058.
		points3.add(new Point((int) (widths * 0.98), (int) (0.54f * heights)));
		points3.add(new Point((int) (widths * 0.98), (int) (0.98f * heights)));
		points3.add(new Point((int) (widths * 0.52), (int) (0.98f * heights)));
		points3.add(new Point((int) (widths * 0.98), (int) (0.54f * heights)));
		points3.add(new Point((int) (widths * 0.98), (int) (0.98f * heights)));
		bPhoto3 = BitmapFactory
				.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(StyleThree01_11.this, bPhoto3);
		frame3 = new CustomLayout(StyleThree01_11.this, points3, -1, 0);
		frame3.addView(vPhoto3);

		imgMid.setImageResource(R.drawable.color_02);

		// The children are cleared first because addView throws for a view that still has a
		// parent, which would happen to imgMid if it is already a child of lsave.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		// Later children draw over earlier ones, so the stacking order from bottom to top is
		// background, frame2, frame1, frame3.
		lsave.addView(frame2);
		lsave.addView(frame1);
		lsave.addView(frame3);
	}

	/**
	 * Picks a random background: Math.random() lies in [0, 1), so iF falls between 0 and iFrame -
	 * 1. With onClick's 58, a draw of 0.5 gives 29 and sets color_30. The switch covers indexes 0
	 * through 57 in the same drawable order ChoosePattern uses.
	 */
	public void Mix(int iFrame, int iBkg) {
		// Truncating cast toward zero; a draw just under 1.0 times 58 gives 57, the last case, so
		// no draw lands on default.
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
		default:
			break;

		}
	}

	/**
	 * Maps a clicked swatch id to a background drawable. c1 to c15 set color_01 to color_15, p1 to
	 * p15 set color_16 to color_30, and p16 to p43 set pattern_01 to pattern_28. This is the same
	 * order as Mix's indexes 0 to 57; unknown ids leave the background unchanged.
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
		default:
			break;
		}
	}

	/**
	 * Each frame-related case enables the SandboxView of one slot and disables the other two, so
	 * only the chosen slot responds, then either animates that frame or opens the gallery.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			// getChildAt(0) assumes each frame has exactly one child, which onCreate and the
			// crop-result branch both maintain by removing all views before adding the new one.
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			Animation aScale1 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			frame3.startAnimation(aScale1);
			break;
		case R.id.photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			Animation aScale = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame1.startAnimation(aScale);
			break;
		case R.id.add_photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			// Recorded before the gallery opens, because onActivityResult learns the target slot
			// only from this field.
			isPhoto1 = 1;
			// The aspect and output extras travel with the pick intent only; the crop request
			// built in startCropImage sends its own aspect values of 0.
			Intent pickIntent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent.putExtra("aspectX", 3);
			pickIntent.putExtra("aspectY", 4);
			pickIntent.putExtra("outputX", 1200);
			pickIntent.putExtra("outputY", 1800);
			startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			Animation aScale2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			frame2.startAnimation(aScale2);
			break;
		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			pickIntent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent.putExtra("aspectX", 3);
			pickIntent.putExtra("aspectY", 4);
			pickIntent.putExtra("outputX", 1200);
			pickIntent.putExtra("outputY", 1800);
			startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			pickIntent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent.putExtra("aspectX", 3);
			pickIntent.putExtra("aspectY", 4);
			pickIntent.putExtra("outputX", 1200);
			pickIntent.putExtra("outputY", 1800);
			startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);
			break;
		case R.id.share:
			// The snapshot is taken on the UI thread before the task starts, and getBitmapFromView
			// needs lsave to have been laid out already.
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, true).execute();
			break;
		case R.id.txt_mix_style_three:
			// Asks Mix for a background index in 0 to 57.
			Mix(58, 47);// thay đổi 2 số tổng số mẫu ban con và nen tương ứng
			break;

		case R.id.txt_style:
			// Opening the style panel hides the frame panel, and the txt_frame case does the
			// reverse, so at most one of them is visible after either opens.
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

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results return before the super call, so nothing is decoded and the
		// slot keeps its current picture.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {
				// The picked content Uri is copied into mFileTemp so that the crop screen gets a
				// plain file path; a null data Intent or any I/O error lands in the catch, which
				// logs it and skips the crop.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				// The streams are closed by the caller after copyStream returns, because
				// copyStream leaves them open.
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				startCropImage();
			} catch (Exception e) {
				try {
					Log.e("<>", "Error while creating temp file", e);
				} catch (Exception e1) {
					Log.e("<>", "Error while creating temp file", e1);
				}
			}
			break;
		// Goes straight to cropping whatever is at mFileTemp's path, without copying.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// The returned path only gates the branch; the bitmap is decoded from mFileTemp, so
			// cropping is expected to write back to the same file it was given.
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				// A fresh SandboxView replaces the old child so that the frame again holds exactly
				// one view; unlike onCreate, the new view is built with getBaseContext().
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
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends the scratch file's path to the crop activity and asks for the cropped result under
	 * REQUEST_CODE_CROP_IMAGE, which onActivityResult decodes into the slot in isPhoto1.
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
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read. A
	 * 2500-byte stream, for example, is written as 1024, 1024 and 452 bytes. Neither stream is
	 * closed here.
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
	 * The constructor runs on the caller's thread, so the progress dialog is shown there;
	 * doInBackground saves on a worker thread, and onPostExecute returns to the UI thread to
	 * dismiss the dialog and react to the result.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		/**
		 * Starts as "" and receives savePhoto's result, which is "" on failure and never null, so
		 * the equals checks cannot throw.
		 */
		private String linkSave = "";
		private boolean share;

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_11.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// An empty linkSave marks a failed save. The chooser opens only after a successful
			// save with share set; otherwise the toast is shown only after a successful save.
			if (!linkSave.equals("") && share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				// The stream extra points at the saved file through a file Uri built from
				// linkSave, the path savePhoto returned.
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else if (!linkSave.equals("")) {
				Toast.makeText(StyleThree01_11.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(StyleThree01_11.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Writes bmp as a JPEG at quality 100 into a ViMag folder on external storage and then asks
	 * the media scanner to index it. It returns the file path on success and "" on any exception,
	 * which SaveThread treats as failure.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "ViMag");
		// The mkdir result is ignored; an existing folder is fine, and a folder that cannot be
		// created makes the FileOutputStream below throw into the catch.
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
		String s = "";
		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			// JPEG keeps no alpha channel, so transparent areas of the snapshot are not stored as
			// transparent.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The scan is started only after the stream is closed, so the scanner sees the
			// complete file; s is set afterwards, so an exception from scanPhoto also yields "".
			scanPhoto(imageFileName.toString());
			s = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
			s = "";
		}
		return s;
	}

	/**
	 * Pads only single-digit values, so 7 becomes "07" and 45 stays "45"; wider values such as the
	 * year pass through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Connects to the media scanner and scans the file once connected, then disconnects after the
	 * scan completes. The callbacks read the msConn field rather than a local variable, so they
	 * act on whatever connection was stored there last.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_11.this,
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
		// connect returns at once; the scan itself starts later from onMediaScannerConnected.
		msConn.connect();
	}

	MediaScannerConnection msConn;

	/**
	 * Renders view into a new ARGB_8888 bitmap of its current size, which uses 4 bytes per pixel;
	 * a 1080 by 1080 view takes 4,665,600 bytes. A view that has not been laid out has a zero
	 * width or height, and createBitmap throws for that.
	 */
	public static Bitmap getBitmapFromView(View view) {

		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(returnedBitmap);

		Drawable bgDrawable = view.getBackground();

		if (bgDrawable != null) {

			// has background drawable, then draw it on the canvas

			bgDrawable.draw(canvas);

		}

		else {

			// does not have background drawable, then fill the canvas with
			// transparent color

			canvas.drawColor(Color.TRANSPARENT);

		}

		// draw the view on the canvas

		view.draw(canvas);

		// return the bitmap

		return returnedBitmap;

	}

}
