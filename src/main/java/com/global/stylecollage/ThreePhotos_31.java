/*
 * Builds a square photo collage with three slots and saves or shares it as a JPEG. onCreate sizes
 * lsave to the screen width and stacks a background image, three CustomLayout frames each holding
 * one SandboxView, and a text overlay. Clicks then choose the active slot, the background
 * (ChoosePattern or Mix) and the overlay (Text). Replacing a slot's photo takes two activity
 * results: the gallery pick is copied into mFileTemp and cropped, and isPhoto1, set before the
 * pick, says which frame gets the decoded file. Saving swaps the overlay with Text2Save, captures
 * lsave with getBitmapFromView and hands the bitmap to SaveThread, which writes it, starts a media
 * scan, restores the overlay and then shares or opens MenuSave.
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is its own click listener: every view that registers in onCreate routes to onClick,
 * which dispatches on the view id. The fields hold the collage views, the three slot bitmaps and
 * point lists, and state that must outlive one callback, such as the target slot for a pending
 * pick and the current overlay index.
 */
public class ThreePhotos_31 extends Activity implements View.OnClickListener {
	/**
	 * Request codes passed to startActivityForResult and switched on in onActivityResult; a
	 * gallery result leads to a crop request, and only the crop result changes a frame.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	private TextView addPhoto1, picOne, share, addPhoto2, picTwo;
	private FrameLayout frame1, frame2, frame3;
	/**
	 * Current bitmap of each slot; demo drawables at start, replaced by the decoded temp file
	 * after each crop result for that slot.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private File mFileTemp;
	/**
	 * Point lists per slot, built in onCreate from fractions of the collage size and handed to
	 * each slot's CustomLayout.
	 */
	private List<Point> points1, points2, points3;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Slot (1, 2 or 3) that the next cropped image replaces; set by the add-photo clicks before
	 * the gallery opens and read only when the crop result comes back, two activity results later.
	 */
	private int isPhoto1 = 1;
	/**
	 * Shared with SaveThread, which creates, shows and dismisses it; a new dialog is made for
	 * every save.
	 */
	ProgressDialog savingProcessing;
	private RelativeLayout layoutStyle;
	private TextView txtCloseStyle, txtShowStyle, txtText, txtMix, facebook;;
	private FrameLayout lsave;
	private ImageView imgMid, imgFrame;
	/**
	 * Kept in a field so the anonymous scanner callbacks in scanPhoto can reach the same
	 * connection to scan and then disconnect.
	 */
	MediaScannerConnection msConn;
	/**
	 * One temp file is reused for every pick, so each gallery copy overwrites the previous one
	 * before cropping.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * iText is the overlay index used by Text and Text2Save, kept in 1..22 by the txt_text click;
	 * heights and widths are the collage size in pixels.
	 */
	private int height, width, heights, widths, iText = 1,iStroke;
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
		// Only widthPixels drives the collage size, so the collage is a square as wide as the
		// screen whatever the screen height.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;
		ViewGroup.LayoutParams params = lsave.getLayoutParams();
		// The cast requires lsave's parent to be a LinearLayout, or a ClassCastException ends
		// onCreate. cast is the same object as params, so setting its width and height before the
		// first layout pass sizes lsave without calling setLayoutParams.
		LinearLayout.LayoutParams cast = (LinearLayout.LayoutParams) params;
		// Both factors reduce to 1: on a 1080-pixel-wide screen heights = 1080*12/12 = 1080,
		// widths = 1080*5/5 = 1080, and iStroke = 1080/38 = 28 by integer division.
		heights = width * 12 / 12;
		widths =  width * 5 / 5;
		iStroke = widths/38;
		cast.width = widths;
		cast.height = heights;
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		// The temp file goes to the external storage root when it is mounted and to the app's
		// private files directory otherwise; the gallery copy and the crop both use this one path.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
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

		// Slot 1's points in collage pixels, each coordinate a fraction of widths or heights
		// truncated by the int cast. With widths = heights = 1080 they are (21,21), (1047,21),
		// (529,540), (21,540), followed by the first two points again.
		points1 = new ArrayList<Point>();
		points1.add(new Point((int)(widths * 0.02f), (int)(heights * 0.02f)));
		points1.add(new Point((int)(widths * 0.97f), (int)(heights * 0.02f)));
		points1.add(new Point((int)(widths * 0.49f), (int)(heights * 0.5f)));
		points1.add(new Point((int)(widths * 0.02f), (int)(heights * 0.5f)));
		points1.add(new Point((int)(widths * 0.02f), (int)(heights * 0.02f)));
		points1.add(new Point((int)(widths * 0.97f), (int)(heights * 0.02f)));
		// Each slot starts with a bundled demo bitmap so the collage is filled before the user
		// picks anything; the bitmap goes into a SandboxView, which becomes the only child of that
		// slot's CustomLayout, built with the slot's points, Color.WHITE and 0.
		bPhoto1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		frame1 = new CustomLayout(this, points1, Color.WHITE, 0);
		frame1.addView(vPhoto1);

		// Slot 2 uses the same scheme; at 1080 pixels its points are (550,550), (1058,43),
		// (1058,1058), (550,1058), again ending with the first two repeated.
		points2 = new ArrayList<Point>();
		points2.add(new Point((int)(widths * 0.51f), (int)(heights * 0.51f)));
		points2.add(new Point((int)(widths * 0.98f), (int)(heights * 0.04f)));
		points2.add(new Point((int)(widths * 0.98f), (int)(heights * 0.98f)));
		points2.add(new Point((int)(widths * 0.51f), (int)(heights * 0.98f)));
		points2.add(new Point((int)(widths * 0.51f), (int)(heights * 0.51f)));
		points2.add(new Point((int)(widths * 0.98f), (int)(heights * 0.04f)));
		bPhoto2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frame2 = new CustomLayout(this, points2, Color.WHITE, 0);
		frame2.addView(vPhoto2);

		points3 = new ArrayList<Point>();
		// Slot 3's list holds one point; widths * 0.51 is a double product here and 0.51f *
		// heights a float one, and both give 550 at 1080 pixels.
		points3.add(new Point((int)(widths * 0.51), (int)(0.51f * heights)));
		bPhoto3 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frame3 = new CustomLayout(this, points3, Color.WHITE, 0);
		frame3.addView(vPhoto3);

		// s13 is the starting background and text1 the starting overlay, matching iText's initial
		// value of 1.
		imgMid.setImageResource(R.drawable.s13);
		imgFrame.setImageResource(R.drawable.text1);
		// Clears lsave and re-adds five views. A FrameLayout draws children in add order, so
		// imgMid is the bottom layer, frame2, frame1 and frame3 follow, and imgFrame is drawn over
		// every slot; changing the order changes which slot covers which where they overlap.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(frame2);
		lsave.addView(frame1);
		lsave.addView(frame3);
		lsave.addView(imgFrame);
	}

	/**
	 * Sets the overlay variant used in saved images: 1..21 map to the drawables with the s suffix
	 * and 22 maps to text22, the same drawable Text uses. Values outside 1..22 leave imgFrame
	 * unchanged. The share clicks call this just before capturing lsave, and
	 * SaveThread.onPostExecute calls Text to switch back.
	 */
	public void Text2Save(int iText) {
		switch (iText) {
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
	 * Sets the on-screen overlay: index n maps to drawable textn for 1..22, and any other value
	 * leaves imgFrame as it was. Called by the txt_text click after advancing iText and after each
	 * save.
	 */
	public void Text(int iText) {
		switch (iText) {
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
	 * Picks a random background for imgMid. Math.random() lies in [0,1), so the int cast gives iF
	 * in 0..iFrame-1; with Mix(99,47), a draw of 0.5 gives 49.5, truncated to 49, which selects
	 * pattern_20. iF 0..29 select color_01..color_30, 30..57 pattern_01..pattern_28, and 58 onward
	 * s1 onward; a value with no case leaves imgMid unchanged.
	 */
	public void Mix(int iFrame, int iBkg) {

		int iF = (int) (Math.random() * iFrame);
		int iB = (int) (Math.random() * iBkg);
		Log.d("MIX", iF +" "+iB);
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
	 * Sets imgMid from the id of the clicked view: c1..c15 give color_01..color_15, p1..p15 give
	 * color_16..color_30, p16..p43 give pattern_01..pattern_28 and p44..p73 give s1..s30. Any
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
	 * The slot cases enable the first child of one frame and disable the other two, so only the
	 * chosen slot's SandboxView is enabled. This relies on each frame having exactly one child,
	 * which onActivityResult keeps by calling removeAllViews before addView.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// The save id selects slot 3 and plays scale1 on its frame; photo_1 and photo2 below do
		// the same for slots 1 and 2.
		case R.id.save:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			Animation anima2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame3.startAnimation(anima2);
			break;
		case R.id.photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			Animation anima3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame1.startAnimation(anima3);
			break;
		// Selects slot 1, records it in isPhoto1 and opens the gallery picker; the image arrives
		// later in onActivityResult under REQUEST_CODE_GALLERY. The aspect and output extras are
		// put on the pick intent, while the crop step gets its own extras from startCropImage.
		case R.id.add_photo_1: {
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
		}
			break;
		case R.id.photo2: {
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			Animation anima4 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame2.startAnimation(anima4);
		}
			break;
		// Same flow as add_photo_1, but isPhoto1 = 2 sends the cropped image to slot 2.
		case R.id.add_photo_2: {
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
		}
			break;
		// Same flow again, with isPhoto1 = 3 sending the cropped image to slot 3.
		case R.id.txt_add_photo3: {
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
		}
			break;
		case R.id.share:
             // Order matters: Text2Save swaps the overlay first so the capture includes the saved
             // variant, getBitmapFromView copies lsave on the UI thread, and SaveThread writes the
             // copy in the background; share false leads to the saved toast and MenuSave.
             Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, false).execute();
			break;
		case R.id.txt_facebook:
			// Same capture as the share case, but share true makes SaveThread open a share chooser
			// for the written file.
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf, true).execute();
			break;
		case R.id.txt_mix_style_three:
			// The first argument bounds the background pick to 99 values, 0..98.
			Mix(99,47);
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
		case R.id.txt_text:
			// Cycles the overlay through 1..22: at 22 the increment gives 23, which wraps to 1.
			iText++;
			if (iText > 22) {
				iText = 1;
			}
			Text(iText);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-OK result, such as a cancelled pick, returns here before the switch and before
		// super.onActivityResult.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {
				// Copies the picked content into mFileTemp so the crop activity can work on a
				// plain file path. Any exception, including one from a null data intent, is logged
				// and no crop starts.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				startCropImage();
			} catch (Exception e) {
				Log.e("<>", "Error while creating temp file", e);
			}
			break;
		case REQUEST_CODE_TAKE_PICTURE:
			// Goes straight to cropping whatever file is at mFileTemp, with no copy step.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// The returned path extra only signals success; the bitmap is decoded from mFileTemp,
			// the same path startCropImage handed over. A null path returns here without touching
			// any frame.
			String path = data.getStringExtra("image-path");
			if (path == null)
				return;
			// isPhoto1 chooses which slot gets the new SandboxView; removeAllViews first keeps
			// each frame at one child, so getChildAt(0) in onClick finds the new view.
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
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void startCropImage() {
		// Launches the simplecropimage CropImage activity on the temp file path, with scale set to
		// true and both aspect extras set to 0; its result comes back as REQUEST_CODE_CROP_IMAGE.
		Intent intent = new Intent(this,
				eu.janmuller.android.simplecropimage.CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; a 2500-byte stream takes writes of 1024,
	 * 1024 and 452 bytes. Neither stream is closed here, so the caller closes both.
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
	 * Writes bmp as a quality-100 JPEG into the CreativeCollage folder under external storage and
	 * returns the file path, or "" if anything throws. mkdir's result is not checked, so an
	 * existing folder is reused. Runs on SaveThread's worker thread.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");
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
		// The name joins month, day, year, hour, minute and second through fromInt; two saves
		// within the same second build the same name, and the later write replaces the earlier
		// file.
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		FileOutputStream out = null;
		String s = "";
		try {
			out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// Scanning starts only after the stream is flushed and closed, so the scanner sees the
			// complete file; s is set last, so it stays "" if any earlier step throws.
			scanPhoto(imageFileName.toString());
			s = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Pads 0..9 to two characters, so 7 becomes "07"; larger values, such as a four-digit year,
	 * pass through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Asks the media scanner to index the saved file. connect() returns before the connection is
	 * made: onMediaScannerConnected later calls scanFile, and onScanCompleted disconnects. Both
	 * callbacks read the msConn field, which is assigned before connect() runs.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					public void onMediaScannerConnected() {
						msConn.scanFile(imageFileName, null);
						Log.i("msClient obj  in Photo Utility", "connection established");
					};
					public void onScanCompleted(String path, Uri uri) {
						msConn.disconnect();
						Log.i("msClient obj in Photo Utility", "scan completed");
					}
				});
		msConn.connect();
	}

	/**
	 * Runs savePhoto off the UI thread. The constructor runs on the calling thread and shows the
	 * progress dialog at once, doInBackground stores the saved path in linkSave, and
	 * onPostExecute, back on the UI thread, dismisses the dialog, restores the on-screen overlay
	 * and acts on the result.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		private Bitmap bitmap;
		/**
		 * Stays "" unless savePhoto returns a path; onPostExecute reads "" as a failed save.
		 */
		private String linkSave = "";
		private boolean share;

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(ThreePhotos_31.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			linkSave = ThreePhotos_31.this.savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			Text(iText);
			// Sharing happens only when savePhoto returned a non-empty path and the share flag is
			// set. An empty path shows a failure toast; every other case takes the toast and
			// MenuSave branch.
			if (!linkSave.equals("") && share) {
				// The stream extra is a file Uri for the saved JPEG, sent with fixed subject and
				// body text; the chooser lets the user pick the receiving app.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else if (linkSave.equals("")) {
				Toast.makeText(ThreePhotos_31.this, "Photo could not be saved",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(ThreePhotos_31.this, "Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG).show();
				// After a plain save the user is sent on to MenuSave.
				Intent intent = new Intent(getApplicationContext(), MenuSave.class);
				startActivity(intent);
			}

		}
	}

	/**
	 * Renders a view into a new ARGB_8888 bitmap at the view's current size, drawing its
	 * background first, or a transparent fill when it has none, and then the view. The view must
	 * already be laid out, because createBitmap rejects a width or height of 0. A 1080x1080
	 * collage takes 1080*1080*4 = 4,665,600 bytes.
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
		view.draw(canvas);
		return returnedBitmap;
	}
}
