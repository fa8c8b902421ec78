/*
 * Builds a photo collage on screen and saves it as a JPEG. onCreate stacks a background image,
 * three photo frames, a caption image and an editable overlay text inside layout_root, which is
 * sized to a square as wide as the screen. A picked photo is copied into the single temp file
 * mFileTemp and handed to CropImage; the cropped file is then decoded into a new SandboxView,
 * placed in the frame that isPhoto1 named when the pick started. Saving swaps in the save variant
 * of the caption and renders layout_root to a bitmap. SaveThread then writes the file off the main
 * thread, restores the caption, and either opens the share chooser or MenuSave.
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

/**
 * Every clickable control registered in onCreate sends its taps to onClick below, which dispatches
 * on the view id.
 */
public class OnePhotos_13 extends Activity implements View.OnClickListener {

	/**
	 * Views created in onCreate. After a crop, the new view added to a frame is a local, so these
	 * fields still hold the first views.
	 */
	private View vPhoto1;
	private View vPhoto2;
	private View vPhoto3;

	/**
	 * Screen size in pixels, read once from the default display's metrics in onCreate.
	 */
	private int height;
	private int width;

	/**
	 * Collage size in pixels. Both equal the screen width, so a 1080-pixel-wide screen gives a
	 * 1080 x 1080 collage.
	 */
	private int heights;
	private int widths;

	private FrameLayout frame1;
	private FrameLayout frame2;
	private FrameLayout frame3;

	/**
	 * Current bitmap for each frame, replaced by the decoded crop result.
	 */
	private Bitmap bPhoto1;
	private Bitmap bPhoto2;
	private Bitmap bPhoto3;

	/**
	 * Root of the collage. Its child order fixes the drawing order, and it is the view rendered to
	 * a bitmap when saving.
	 */
	private FrameLayout lsave;

	/**
	 * Corner lists for the three CustomLayout frames, in collage pixels.
	 */
	private List<Point> points1;
	private List<Point> points2;
	private List<Point> points3;

	/**
	 * One file reused by every pick: gallery bytes are copied here, cropped here, and decoded from
	 * here, so only one pick can be in flight at a time.
	 */
	private File mFileTemp;
	/**
	 * Request codes that onActivityResult uses to tell apart results from the gallery, the camera
	 * and the crop screen.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Created and shown by each SaveThread constructor and dismissed in its onPostExecute.
	 */
	ProgressDialog savingProcessing;
	/**
	 * Which frame (1, 2 or 3) receives the next crop result; set by the add-photo buttons before
	 * the picker starts.
	 */
	private int isPhoto1 = 1;
	private TextView txtTextOne;
	private TextView addPhoto1;
	private TextView facebook;
	private TextView txtMix;
	private RelativeLayout layoutStyle;
	private TextView txtShowStyle;
	/**
	 * One thirty-eighth of the collage width, using integer division: 1080 / 38 gives 28.
	 */
	private int iStroke;
	private TextView txtCloseStyle;
	TextView overlayText;
	private TextView share;
	/**
	 * Set by scanPhoto. Its callbacks read this field to scan the file and disconnect.
	 */
	MediaScannerConnection msConn;
	private ImageView imgMid;
	private ImageView imgFrame;
	/**
	 * Current caption index from 1 to 22, shared by Text, Text2Save and the caption-cycling
	 * button.
	 */
	private int iText = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or every lookup returns null.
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

		// height is read here but the collage size below is taken from the width alone.
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		// The cast needs layout_root's parent to be a LinearLayout, or it throws
		// ClassCastException. Editing the returned params object changes the view's own params, so
		// the new size applies at the first layout pass.
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;

		// Both multiply and then divide by the same number, so each equals width exactly;
		// multiplying first keeps integer division from losing anything.
		heights = width * 12 / 12;
		widths = width * 5 / 5;

		iStroke = widths / 38;

		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		// When external storage is mounted, the temp file lives at its root; otherwise it falls
		// back to the app's private files directory.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");

		addPhoto1.setTypeface(font);
		share.setTypeface(font);
		txtCloseStyle.setTypeface(font);
		txtShowStyle.setTypeface(font);
		txtMix.setTypeface(font);
		facebook.setTypeface(font);
		txtTextOne.setTypeface(font);

		// Clip polygon of the first photo, relative to the collage size
		points1 = new ArrayList<Point>();
		// With a 1000-pixel collage this gives (500,0), (900,300), (1000,1000), (500,900),
		// (0,1000) and (100,300).
		points1.add(new Point((int) (widths * 0.5f), (int) (heights * 0.0f)));
		points1.add(new Point((int) (widths * 0.9f), (int) (heights * 0.3f)));
		points1.add(new Point((int) (widths * 1.0f), (int) (heights * 1.0f)));
		points1.add(new Point((int) (widths * 0.5f), (int) (heights * 0.9f)));
		points1.add(new Point((int) (widths * 0.0f), (int) (heights * 1.0f)));
		points1.add(new Point((int) (widths * 0.1f), (int) (heights * 0.3f)));

		bPhoto1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// Each photo view is the only child of its frame, which lets onClick reach it later as
		// getChildAt(0).
		frame1 = new CustomLayout(this, points1, -1, 0);
		frame1.addView(vPhoto1);

		points2 = new ArrayList<Point>();
		// Only one point is given for photo 2. With a 1000-pixel collage it is (720,20).
		points2.add(new Point((int) (widths * 0.72f), (int) (heights * 0.02f)));

		bPhoto2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frame2 = new CustomLayout(this, points2, -1, 0);
		frame2.addView(vPhoto2);

		points3 = new ArrayList<Point>();
		// The x factor is a double and the y factor a float; both give 510 for a 1000-pixel
		// collage.
		points3.add(new Point((int) (widths * 0.51), (int) (heights * 0.51f)));
		// Photo 3 starts with the same demo picture as photo 1.
		bPhoto3 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frame3 = new CustomLayout(this, points3, -1, 0);
		frame3.addView(vPhoto3);
		imgMid.setImageResource(R.drawable.color_02);
		imgFrame.setImageResource(R.drawable.text1);
		// The overlay starts empty, so nothing shows until the user enters text through the
		// dialog.
		overlayText = new TextView(getApplicationContext());
		overlayText.setText("");
		overlayText.setTextColor(Color.WHITE);
		// With a 1000-pixel collage the text sits at x = 33.3 and y = 900.9, near the bottom-left
		// corner.
		overlayText.setX(widths / 30.0f);
		overlayText.setY(heights / 1.11f);
		overlayText.setTypeface(font);
		// Integer division gives 28 for a 1000-pixel collage. setTextSize with one argument reads
		// it as scaled pixels.
		overlayText.setTextSize(heights / 35);
		overlayText.setShadowLayer(1, 1, 1, Color.BLACK);
		// The brush font replaces the typeface set just above, so font.ttf is used only by the
		// buttons.
		font = Typeface.createFromAsset(getAssets(), "brushsbi.ttf");
		overlayText.setTypeface(font);
		// Children draw in insertion order: background first, then photos 1, 3 and 2 and the
		// caption frame, with the overlay text on top. Clearing first matters if imgMid is declared inside layout_root,
		// because addView throws IllegalStateException for a view that still has a parent.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(frame1);
		lsave.addView(frame3);
		lsave.addView(frame2);
		lsave.addView(imgFrame);
		lsave.addView(overlayText);
	}

	// Shows the variant of the text frame used when saving
	public void  Text2Save(int s ) {
		// Cases 1 to 21 load the "s" variants, while 22 loads the same image that Text uses. Any
		// value outside 1 to 22 leaves the current caption in place.
		switch (s) {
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

	public void Text(int s) {
		// Maps the caption index 1 to 22 to its on-screen image. It is called when the caption
		// cycles and again after a save to undo Text2Save. Other values change nothing.
		switch (s) {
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

	// Picks a random background; the second random value is only logged
	public void Mix(int so, int s1) {
		// Math.random is in [0, 1), so iF is in [0, so). Cases exist only for 0 to 87, so with the
		// 99 that onClick passes, results 88 to 98 keep the current background. For example, a
		// random value of 0.5 gives 49, which loads pattern_20.
		int iF = (int) (Math.random() * so);
		int iB = (int) (Math.random() * s1);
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

		}
	}

	/**
	 * Both branches set white, so the tapped id never changes the text color.
	 */
	public void ChoosePattern(View v) {
		if (v.getId() == R.id.c2) {
			overlayText.setTextColor(Color.WHITE);
		} else {
			overlayText.setTextColor(Color.WHITE);
		}
		// Ids c1 to c15 map to color_01 to color_15, p1 to p15 to color_16 to color_30, p16 to p43
		// to pattern_01 to pattern_28, and p44 to p73 to s1 to s30. Any other id leaves the
		// background as it is.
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

	@Override
	public void onClick(View v) {

		Animation myAnim;
		switch (v.getId()) {
		case R.id.save:

			// Only photo 3's view is left enabled, and frame3 plays the scale1 animation.
			// getChildAt(0) relies on each frame holding exactly one child.
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			myAnim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame3.startAnimation(myAnim);
			break;
		case R.id.photo_1:
			// The photo_1 and photo2 cases follow the same pattern: enable only the tapped frame's
			// view and animate that frame.
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			myAnim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame1.startAnimation(myAnim);
			break;
		case R.id.add_photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			// isPhoto1 must be set before the picker starts, because the crop result arrives later
			// in onActivityResult and uses it to choose the frame.
			isPhoto1 = 1;
			Intent pickIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras go to the gallery picker. The crop screen gets its own extras in
			// startCropImage.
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
			myAnim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame2.startAnimation(myAnim);
			break;

		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			// Same as add_photo_1, but the result goes to frame 2; txt_add_photo3 below does the
			// same for frame 3.
			isPhoto1 = 2;
			Intent pickIntent1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent1.putExtra("aspectX", 3);
			pickIntent1.putExtra("aspectY", 4);
			pickIntent1.putExtra("outputX", 1200);
			pickIntent1.putExtra("outputY", 1800);
			startActivityForResult(pickIntent1, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent pickIntent2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent2.putExtra("aspectX", 3);
			pickIntent2.putExtra("aspectY", 4);
			pickIntent2.putExtra("outputX", 1200);
			pickIntent2.putExtra("outputY", 1800);
			startActivityForResult(pickIntent2, REQUEST_CODE_GALLERY);
			break;
		case R.id.share:
			// The save caption is swapped in before the capture so the bitmap holds it. The bitmap
			// is rendered here on the main thread, and SaveThread restores the on-screen caption
			// when it finishes.
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			// false means a toast and then MenuSave after saving. The facebook button below passes
			// true, which opens the share chooser instead.
			new SaveThread(bitsh, false).execute();
			break;
		case R.id.txt_facebook:
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf, true).execute();
			break;
		case R.id.txt_mix_style_three:
			// Only the first argument affects the result; the second is just logged.
			Mix(99, 47);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_close_pattern:

			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_text_one:
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle("Text");
			alert.setMessage("Enter your text");

			// Set an EditText view to get user input
			final EditText input = new EditText(this);
			// The dialog starts with the current overlay text. Ok copies the edited text back, and
			// Cancel leaves it unchanged.
			input.setText(overlayText.getText());
			alert.setView(input);

			alert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							Editable value = input.getText();

							overlayText.setText(value);
						}
					});

			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// Canceled.
						}
					});

			alert.show();
			break;
		case R.id.txt_frame:
			// Hides the style panel, the same as txt_close_pattern.
			layoutStyle.setVisibility(View.GONE);

			break;
		case R.id.txt_text:
			// Cycles through 1 to 22: from 22 the increment gives 23, which wraps back to 1.
			iText ++;
			if (iText>22) iText = 1;
			Text(iText);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent imageReturnedIntent) {
		// Cancelled or failed results do nothing at all, and super is not called for them.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			case REQUEST_CODE_GALLERY:

				try {
					// The picked content is copied into mFileTemp so the crop screen can work on a
					// plain file path. A null Uri or an I/O error lands in the catch, which only
					// logs, so the crop is not started.
					InputStream inputStream = getContentResolver()
							.openInputStream(imageReturnedIntent.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(
							mFileTemp);
					copyStream(inputStream, fileOutputStream);
					// The streams are closed only on the success path; after an exception they
					// stay open.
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

			case REQUEST_CODE_TAKE_PICTURE:

				// Crops whatever file is currently at mFileTemp.
				startCropImage();
				break;

			case REQUEST_CODE_CROP_IMAGE:

				String path = imageReturnedIntent
						.getStringExtra("image-path");

				// A missing path means the crop gave no file, so the frame keeps its current photo
				// and super is skipped.
				if (path == null) {

					return;
				}
				// The crop result is read from mFileTemp, the same path passed to CropImage, not
				// from the returned path.
				if (isPhoto1 == 1) {
					bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View vPhoto1 = new SandboxView(getBaseContext(), bPhoto1);
					// Removing the old view before adding the new one keeps a single child, which
					// the getChildAt(0) calls in onClick depend on.
					frame1.removeAllViews();
					frame1.addView(vPhoto1);

				} else {
					if (isPhoto1 == 2) {
						bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
						View vPhoto1 = new SandboxView(getBaseContext(),
								bPhoto2);
						frame2.removeAllViews();
						frame2.addView(vPhoto1);

					} else {
						if (isPhoto1 == 3) {
							bPhoto3 = BitmapFactory.decodeFile(mFileTemp
									.getPath());
							View vPhoto1 = new SandboxView(getBaseContext(),
									bPhoto3);
							frame3.removeAllViews();
							frame3.addView(vPhoto1);
						}
					}
				}
				break;
			}
			// Reached only for RESULT_OK, and never after an early return for a null crop path.
			super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		}
	}

	/**
	 * Sends the temp file's path and scaling options to CropImage. The result comes back to
	 * onActivityResult under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in 1024-byte chunks until read returns -1. Empty input writes nothing. Neither stream
	 * is closed here; the caller owns both.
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
	 * Runs on SaveThread's background thread. It returns the written file's path, or "" when any
	 * step throws, and onPostExecute treats "" as failure.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(),
				"CreativeCollage");
		// mkdir returns false when the folder already exists; the result is ignored and the write
		// goes ahead either way.
		imageFileFolder.mkdir();
		FileOutputStream out = null;
		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name. Two saves within the same second share one, and the later
		// replaces the earlier.
		String date = fromInt(c.get(Calendar.MONTH)) + fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR)) + fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE)) + fromInt(c.get(Calendar.SECOND));
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		try {
			out = new FileOutputStream(imageFileName);
			// Quality 100 is the highest JPEG quality; PNG-style transparency is not kept in JPEG.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// Asks the media scanner to index the new file so gallery apps can list it.
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Pads values below 10 with one zero: 7 gives "07", 12 gives "12", and a four-digit year
	 * passes through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	public void scanPhoto(final String imageFileName) {
		// The callbacks read the msConn field, not a local, so they act on whatever connection the
		// field holds when they run. The connection is closed only in onScanCompleted.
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
		msConn.connect();
	}

	/**
	 * The constructor runs on the calling (main) thread and shows the progress dialog.
	 * doInBackground saves off that thread, and onPostExecute runs back on the main thread.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;
		/**
		 * Starts as "" so a save that never assigns a path still counts as a failure.
		 */
		private String linkSave ="";
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(OnePhotos_13.this);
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
			// Puts back the on-screen caption that Text2Save replaced before the capture.
			Text(iText);
			// An empty path shows an error toast and stays here. Otherwise the share chooser opens
			// when share is true, else the toast shows and MenuSave opens.
			if (linkSave.equals("")) {
				Toast.makeText(OnePhotos_13.this,
						"Photo could not be saved",
						Toast.LENGTH_LONG).show();
			} else if (share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				// The saved file is attached as a file Uri built from the path that savePhoto
				// returned.
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else {
				Toast.makeText(OnePhotos_13.this,
						"Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG).show();
				// The inner class calls the activity's startActivity, so MenuSave opens on top of
				// this screen.
				Intent intent = new Intent(getApplicationContext(),
						MenuSave.class);
				
				startActivity(intent);
			}
		}
	}

	/**
	 * The view must already be laid out: a width or height of zero makes createBitmap throw
	 * IllegalArgumentException. A 1080 x 1080 view needs 1080 * 1080 * 4 = 4,665,600 bytes at
	 * ARGB_8888.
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
		// view.draw paints the view and all its children in their current on-screen state onto the
		// bitmap's canvas.
		view.draw(canvas);
		return returnedBitmap;
	}
}
