/*
 * Builds a square collage: three photo panels sit over a background image, and the user can change
 * that background, replace each panel's photo, and save or share a picture of the result. onClick
 * records which panel is the target in isPhoto1 and opens the gallery picker. onActivityResult
 * copies the picked image into mFileTemp, sends that same file to CropImage, and on the crop
 * result decodes it into a new SandboxView inside the matching panel. Save and share render lsave
 * with getBitmapFromView, then SaveThread writes a JPEG in the background and shows a toast or a
 * share chooser.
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
 * One onClick handler serves every TextView that onCreate registers; it tells them apart by view
 * id.
 */
public class StyleThree01_04 extends Activity implements View.OnClickListener {
	/**
	 * These request codes route results in onActivityResult; a gallery result (1) starts a crop,
	 * whose result comes back under 3.
	 */
	public static final int REQUEST_CODE_TAKE_PICTURE = 2;
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * The name is fixed, so each new pick overwrites the previous temp image.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * This one file is the handoff between the gallery copy, the crop activity and the final
	 * decode, so only one pick can be in progress at a time.
	 */
	private File mFileTemp;
	private TextView picOne, picTwo, addPhoto1, addPhoto2, save, share,
			addPhoto3, txtShowStyle, txtCloseStyle, txtMix;
	/**
	 * f1, f2 and f3 are the three photo panels; lsave is the root that holds them and is rendered
	 * when saving or sharing.
	 */
	private FrameLayout f1, lsave, f2, f3;
	private ImageView imgMid, imgFrame;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Corner points for the three panels, in pixels of the widths by heights square, passed to
	 * CustomLayout.
	 */
	private List<Point> l, l2, l3;

	/**
	 * width and height are the screen size in pixels; iStroke is widths / 38, so a 1080-pixel
	 * screen gives 28.
	 */
	private int width, height, iStroke;
	/**
	 * Size of the collage square that lsave is set to in onCreate.
	 */
	private int widths, heights;

	/**
	 * Created by each SaveThread and dismissed in its onPostExecute.
	 */
	ProgressDialog savingProcessing;
	private RelativeLayout layoutFrame, layoutStyle;
	/**
	 * Kept as a field so that the scanner callbacks can reach the connection created in scanPhoto.
	 */
	MediaScannerConnection msConn;

	/**
	 * Wires up the views, sizes the collage to the screen, picks the temp file location, and
	 * builds the three panels from demo images.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_three11);

		// Casting lsave's params to LinearLayout.LayoutParams needs lsave's parent in the layout
		// to be a LinearLayout, or the cast throws.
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

		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Both sides come out equal to the screen width, so the collage is a square: a
		// 1080-pixel-wide screen gives 1080 by 1080.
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

		String state = Environment.getExternalStorageState();

		// External storage is used only when it is mounted; otherwise the temp file goes to
		// app-private storage.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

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

		l = new ArrayList<Point>();
		// With a 1080 square the first three points are (32, 21), (1058, 21) and (1058, 1047), a
		// triangle along the top and right edges; the last four entries repeat the first two
		// points.
		l.add(new Point((int) (widths * 0.03f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.97f)));
		l.add(new Point((int) (widths * 0.03f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.03f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		// The SandboxView is the panel's only child; onClick later reaches it through
		// getChildAt(0).
		vPhoto1 = new SandboxView(this, bPhoto1);
		f1 = new CustomLayout(this, l, -1, 0);
		f1.addView(vPhoto1);

		l2 = new ArrayList<Point>();
		// The first three points are the left edge and the centre, (0.02, 0.03), (0.5, 0.51) and
		// (0.02, 0.97) of the square; the last two repeat the first two.
		l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.03f)));
		l2.add(new Point((int) (widths * 0.5f),
				(int) (heights * 0.51f)));
		l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.97f)));
		l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.03f)));
		l2.add(new Point((int) (widths * 0.5f),
				(int) (heights * 0.51f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, l2, -1, 0);
		f2.addView(vPhoto2);

		l3 = new ArrayList<Point>();
		// The first three points run from just below the centre to the two bottom corners; the
		// fractions here are doubles, but the int cast truncates them as in the other lists.
		l3.add(new Point((int) (widths * 0.51),
				(int) (0.523f * heights)));
		l3.add(new Point((int) (widths * 0.97),
				(int) (0.98f * heights)));
		l3.add(new Point((int) (widths * 0.03), (int) (0.98f * heights)));
		l3.add(new Point((int) (widths * 0.51),
				(int) (0.523f * heights)));
		l3.add(new Point((int) (widths * 0.97),
				(int) (0.98f * heights)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, l3, -1, 0);
		f3.addView(vPhoto3);

		imgMid.setImageResource(R.drawable.color_02);

		// imgMid is added first so it draws beneath the panels; in the FrameLayout, f2, f1 and f3
		// then draw in that order, each later one on top.
		lsave.removeAllViews();
		lsave.addView(imgMid);

		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);

	}

	/**
	 * Picks a background at random: iF is floor(random * iFrame), so with iFrame = 58 it falls in
	 * 0..57. A draw of 0.5 gives 29, which is color_30. iB only goes to the log, and values with
	 * no matching case leave the background as it is.
	 */
	public void Mix(int iFrame, int iBkg) {
		int iF = (int) (Math.random() * iFrame);
		int iB = (int) (Math.random() * iBkg);
		Log.d("MIX", iF + " " + iB);
		// Cases 0 to 29 map to color_01 to color_30, and 30 to 57 map to pattern_01 to pattern_28.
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
		}
	}

	/**
	 * Sets the background from the tapped swatch's id: c1 to c15 give color_01 to color_15, p1 to
	 * p15 give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28. Any other id
	 * leaves the background unchanged.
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
		}
	}

	/**
	 * Each branch depends on every panel still having its SandboxView as child 0, which the crop
	 * handler keeps true by replacing that child rather than adding to it.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_frame:
			// Showing one tool panel hides the other.
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_mix_style_three:
			// 58 matches the number of cases in Mix, so every random draw sets a background.
			Mix(58, 47);
			break;
		case R.id.share:

			// The collage is rendered here on the UI thread; only the JPEG writing moves to the
			// background task.
			Bitmap bitsh = getBitmapFromView(lsave);
			SaveThread saveThreadsh = new SaveThread(bitsh, true);
			saveThreadsh.execute();

			break;
		case R.id.add_photo_1:
			// Only the chosen panel's view stays enabled, and isPhoto1 records which panel the
			// crop result should fill.
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);

			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent i1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i1.putExtra("aspectX", 3);
			i1.putExtra("aspectY", 4);
			i1.putExtra("outputX", 1200);
			i1.putExtra("outputY", 1800);
			startActivityForResult(i1, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent i2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i2.putExtra("aspectX", 3);
			i2.putExtra("aspectY", 4);
			i2.putExtra("outputX", 1200);
			i2.putExtra("outputY", 1800);
			startActivityForResult(i2, REQUEST_CODE_GALLERY);
			break;
		// Enables only the first panel's view and plays the scale1 animation on that panel.
		case R.id.photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);

			Animation a = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(a);
			break;
		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);

			Animation ab = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(ab);
			break;
		// This branch enables only the third panel and animates it, in the same way as the photo_1
		// and photo2 branches.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);

			Animation b = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(b);

			break;
		default:
			break;
		}

	}

	/**
	 * Target panel for the next crop result: 1, 2 or 3. Any other value makes the crop result
	 * change nothing.
	 */
	private int isPhoto1 = 1;

	/**
	 * Handles the gallery-then-crop chain. A result other than RESULT_OK, such as a cancel,
	 * returns at once, which also skips the super call at the end.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;

		case REQUEST_CODE_GALLERY:

			try {

				// Copies the picked content into mFileTemp so the crop activity can work on a
				// plain file path; any failure is logged, and the crop is then never started.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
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

		case REQUEST_CODE_CROP_IMAGE:
			// The crop activity was given mFileTemp's path, so the image is decoded from that
			// file; the returned path is only checked for being present.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			if (isPhoto1 == 1) {

				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View vPhoto = new SandboxView(getBaseContext(), bPhoto1);
				// Replacing the child rather than adding keeps exactly one view per panel, which
				// the getChildAt(0) calls in onClick need.
				f1.removeAllViews();
				f1.addView(vPhoto);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View vPhoto = new SandboxView(getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(vPhoto);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View vPhoto = new SandboxView(getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(vPhoto);
			}

			break;

		default:
			break;

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Start crop image activity
	 */
	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		// The temp file path is both the crop input and the file onActivityResult decodes
		// afterwards.
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1: 2500 bytes go as 1024, 1024 and 452.
	 * Neither stream is closed here; the caller closes them.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024]; // Adjust if you want
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Writes the bitmap as a JPEG named from the current time into a ViMag folder on external
	 * storage. It returns the file path, or "" after any exception, and SaveThread treats "" as
	 * failure. It runs on SaveThread's background thread.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		// mkdir only creates the folder when it is missing; an existing folder is used as it is.
		imageFileFolder.mkdir();
		FileOutputStream out = null;
		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
		// gives its own name.
		String date = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));
		// Two saves within the same second get the same name, and the later one overwrites the
		// earlier file.
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		try {
			out = new FileOutputStream(imageFileName);
			// JPEG quality 100, the highest setting.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

			// The scan registers the new file with the media store once the file is closed.
			scanPhoto(imageFileName.toString());
			out = null;
			return imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * Pads values below 10 with a leading zero: 7 gives "07" and 12 gives "12".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Connecting is asynchronous: the scan is requested only in onMediaScannerConnected, and the
	 * connection is closed once onScanCompleted fires.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_04.this,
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
	 * The view must already be laid out, since a zero width or height makes createBitmap throw.
	 * ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1080 view needs 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null) {
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		} else {
			// does not have background drawable, then fill the canvas with
			// transparent
			canvas.drawColor(Color.TRANSPARENT);
		}
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}

	/**
	 * Saves a rendered collage off the UI thread. The constructor runs on the caller's thread and
	 * shows the progress dialog, doInBackground calls savePhoto, and onPostExecute runs on the UI
	 * thread to dismiss the dialog and report the result.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		/**
		 * Starts as "", so a save that never sets it counts as a failure.
		 */
		private String linkSave = "";
		Bitmap bitmap;
		/**
		 * True means the saved file is also offered through a share chooser.
		 */
		private boolean share;

		public SaveThread(Bitmap bmp, boolean share) {
			bitmap = bmp;
			this.share = share;
			// This sets the activity's shared dialog field, which onPostExecute later dismisses.
			savingProcessing = new ProgressDialog(StyleThree01_04.this);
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
			// An empty path is savePhoto's failure signal.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_04.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (share) {
				// Attaches the saved JPEG as a file Uri and lets the user pick the target app from
				// a chooser.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else
				Toast.makeText(StyleThree01_04.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
		}
	}
}
