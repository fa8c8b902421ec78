/*
 * Builds a square collage screen from stacked layers in one FrameLayout: a background image, three
 * photo views inside CustomLayout frames built from point lists, and a text overlay on top. The
 * add buttons pick a gallery image, copy it into a temp file, send that file through CropImage,
 * and on return decode it into a new SandboxView for the frame chosen by isPhoto1. Background and
 * text changes only swap image resources on imgMid and imgFrame. Saving swaps in the save variant
 * of the text overlay, draws the FrameLayout into a bitmap and writes it as a JPEG on an
 * AsyncTask. It then restores the overlay and opens either a share chooser or MenuSave.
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
 * Serves as the single click listener for its buttons, so onClick dispatches on view id;
 * ChoosePattern takes a View as well, so it can be wired to a view's click.
 */
public class TwoPhotos_05 extends Activity implements View.OnClickListener {
	/**
	 * Root FrameLayout holding every collage layer; it is both the on-screen collage and the view
	 * captured into the saved bitmap.
	 */
	private FrameLayout lsave;
	private TextView picOne, picTwo, share, addPhoto1,addPhoto2,facebook,txtMix,txtCloseStyle,txtShowStyle;
	/**
	 * width and height are the display size in pixels; widths and heights size the square collage
	 * and scale the frame points built in onCreate.
	 */
	private int width,heights,widths,height,iStroke;
	private RelativeLayout layoutStyle;
	/**
	 * Each frame holds exactly one child, its photo view, and onClick reaches it as getChildAt(0);
	 * replacing a photo must keep that single-child layout.
	 */
	private FrameLayout f1,f2,f3;
	private View vPhoto1,vPhoto2,vPhoto3;
	/**
	 * Point lists in collage pixels handed to the CustomLayout frames; l and l2 hold six points
	 * each and l3 holds one.
	 */
	private List<Point> l,l2,l3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Only REQUEST_CODE_CROP_IMAGE is passed by name; onClick launches the picker with the literal
	 * 0x1, which equals REQUEST_CODE_GALLERY, so onActivityResult's gallery case handles the
	 * result.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * Shared scratch file: the gallery result is copied into it, CropImage is given its path, and
	 * the crop case decodes it again.
	 */
	private File mFileTemp;
	/**
	 * Bitmaps currently shown in the three frames; each is replaced, not edited, when a new crop
	 * comes back.
	 */
	private Bitmap bPhoto1,bPhoto2,bPhoto3;
	/**
	 * Kept in a field because the anonymous client's callbacks need the connection object to call
	 * scanFile and disconnect.
	 */
	MediaScannerConnection msConn;
	/**
	 * Created in SaveThread's constructor and dismissed in its onPostExecute, so a new task
	 * replaces the dialog held here.
	 */
	ProgressDialog savingProcessing;
	/**
	 * Which frame (1, 2 or 3) the next cropped image goes to; set just before the picker starts
	 * and read when the crop result returns.
	 */
	private int isPhoto1 = 1;
	private ImageView imgFrame,imgMid;
	/**
	 * Current text overlay index in 1..22; Text and Text2Save both use it, and txt_text cycles it.
	 */
	private int iText=1;
	private TextView txtText;
	/**
	 * Sets up the layers in a fixed order: size the root, choose the temp file location, build the
	 * three frames with demo photos, then stack everything into lsave.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_two);
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame=(ImageView)findViewById(R.id.img_fr);
		imgMid=(ImageView)findViewById(R.id.imgFrame);
		addPhoto1 = (TextView)findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		
		addPhoto2 = (TextView)findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		facebook = (TextView)findViewById(R.id.txt_facebook);
		facebook.setOnClickListener(this);
		
		txtMix = (TextView)findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);
		
		layoutStyle =(RelativeLayout)findViewById(R.id.layout_style);
		txtCloseStyle = (TextView)findViewById(R.id.txt_close_pattern);
		txtShowStyle =  (TextView)findViewById(R.id.txt_style);
		txtText=(TextView)findViewById(R.id.txt_text);
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);
		txtText.setOnClickListener(this);
		// Display metrics give the physical screen size; only the width drives the collage size
		// below.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		// The cast requires lsave's parent to be a LinearLayout. lsave has not been laid out yet
		// here, so editing its params in place takes effect at the first layout pass.
		LinearLayout.LayoutParams underParamsTitle = (LinearLayout.LayoutParams) lsave.getLayoutParams();
		// Both factors reduce to the screen width, so the collage is a square as wide as the
		// screen, e.g. 1080 by 1080 on a 1080-pixel-wide display.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = (int)widths/38;
		underParamsTitle.width = (int) widths;
		underParamsTitle.height = (int) heights;
		
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView)findViewById(R.id.share);
		share.setOnClickListener(this);
// With external storage mounted, the temp file sits at its root; otherwise it falls back to the
// app's private files directory.
String state = Environment.getExternalStorageState();
		
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// One typeface loaded from the assets file is shared by every label below; a missing asset
		// makes createFromAsset throw and onCreate fail.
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
		// Points for frame one as fractions of the square; on a 1080 side they are (21,21),
		// (756,21), (540,1058), (21,1058), with the last two repeated. The float products are
		// truncated, so 0.98 times 1080, which is 1058.4, becomes 1058.
		l=new ArrayList<Point>();
		l.add(new Point((int)(widths*0.02f), (int)(heights*0.02f)));
		l.add(new Point((int)(widths*0.7f), (int)(heights*0.02f)));
		l.add(new Point((int)(widths*0.5f), (int)(heights*0.98f)));
		l.add(new Point((int)(widths*0.02f), (int)(heights*0.98f)));
		l.add(new Point((int)(widths*0.5f), (int)(heights*0.98f)));
		l.add(new Point((int)(widths*0.02f), (int)(heights*0.98f)));
		bPhoto1=BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// The trailing -1 and 0 arguments are handed to CustomLayout as given; the photo view is
		// then added as the frame's only child.
		f1 = new CustomLayout(this, l, -1, 0);
		f1.addView(vPhoto1);
		
		// Points for frame two on a 1080 side: (777,21), (1058,21), (1058,1058), (561,1058), again
		// with the last two repeated.
		l2=new ArrayList<Point>();
		l2.add(new Point((int)(widths*0.72f), (int)(heights*0.02f)));
		l2.add(new Point((int)(widths*0.98f), (int)(heights*0.02f)));
		l2.add(new Point((int)(widths*0.98f), (int)(heights*0.98f)));
		l2.add(new Point((int)(widths*0.52f), (int)(heights*0.98f)));
		l2.add(new Point((int)(widths*0.98f), (int)(heights*0.98f)));
		l2.add(new Point((int)(widths*0.52f), (int)(heights*0.98f)));
		bPhoto2=BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, l2, -1, 0);
		f2.addView(vPhoto2);
		
		// Frame three gets a single point near the centre; on a 1080 side both coordinates
		// truncate from 550.8 to 550.
		l3=new ArrayList<Point>();
		l3.add(new Point((int)(widths*0.51), (int)(0.51f*heights)));
		bPhoto3=BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, l3, -1, 0);
		f3.addView(vPhoto3);
		// Sets the starting background and text overlay; the overlay starts as text1, matching
		// iText's initial value of 1.
		imgMid.setImageResource(R.drawable.pattern_28);
		imgFrame.setImageResource(R.drawable.text1);
		// Clearing lsave first lets the layers be added in a known order; later children of a
		// FrameLayout draw above earlier ones, so imgMid is the bottom layer and imgFrame sits
		// above all three photos.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f1);
		lsave.addView(f3);
		lsave.addView(f2);
		lsave.addView(imgFrame);
		
	}

/**
 * Switches the overlay to the variant used in the saved image, keyed by the same 1..22 index as
 * Text; any other value leaves imgFrame unchanged. Called just before the collage is captured, and
 * SaveThread calls Text afterwards to put the on-screen variant back.
 */
public void Text2Save(int i){
		
		// Case 22 sets text22, the same resource Text uses for 22.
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
		
		}
	}
	
	/**
	 * Sets the on-screen text overlay for index 1..22; other values leave imgFrame as it is.
	 * Called from the text button and after each save to undo Text2Save.
	 */
	public void Text(int i){
		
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
		
		}
	}
	
	/**
	 * Picks a random background for imgMid. Math.random is in [0,1), so iF runs from 0 to iFrame -
	 * 1, e.g. 0.5 times 99 gives 49, which selects pattern_20.
	 */
	public void Mix(int iFrame,int iBkg){
		int iF= (int) (Math.random()*iFrame);
		int iB=(int) (Math.random()*iBkg);
		Log.d("MIX", iF+" "+iB);
		// Index bands follow ChoosePattern's order: 0..29 are color_01..color_30, 30..57 are
		// pattern_01..pattern_28 and 58..99 are s1..s42; an index above 99 leaves the background
		// unchanged.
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
		// From here the color_ resources end, and the indexes map onto pattern_01 upward, offset
		// by 29.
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
		// The s-series starts here; index 58 maps to s1, so index n selects s(n - 57).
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
	}
	
	
	/**
	 * Sets imgMid from the id of the tapped swatch: c1..c15 give color_01..color_15, p1..p15 give
	 * color_16..color_30, p16..p43 give pattern_01..pattern_28 and p44..p73 give s1..s30. An id
	 * not listed changes nothing.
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
		// The p ids restart at 1 while continuing the color series, so p1 maps to color_16, not to
		// a pattern.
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
		// p16 through p43 cover pattern_01 to pattern_28, so p(n) gives pattern_(n - 15).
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
		// p44 starts the s-series, so p(n) gives s(n - 43), ending at p73 with s30.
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
	 * Dispatches every button. The select and add cases enable only the chosen frame's photo view
	 * and disable the other two, so at most one photo view is enabled after any of them.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// Selects frame three and plays the scale1 animation on it to show which frame is active.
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
		// Records frame one as the target before leaving for the picker; onActivityResult reads
		// isPhoto1 only after the crop returns, so the value must be set here.
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			// ACTION_PICK on the external images URI opens an image picker; the aspect and output
			// extras are attached to this intent as shown.
			Intent pickIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent.putExtra("aspectX", 3);
			pickIntent.putExtra("aspectY", 4);
			pickIntent.putExtra("outputX", 1200);
			pickIntent.putExtra("outputY", 1800);
			startActivityForResult(pickIntent, 0x1);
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
			Intent pickIntent2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent2.putExtra("aspectX", 3);
			pickIntent2.putExtra("aspectY", 4);
			pickIntent2.putExtra("outputX", 1200);
			pickIntent2.putExtra("outputY", 1800);
			startActivityForResult(pickIntent2, 0x1);
			break;
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent pickIntent3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent3.putExtra("aspectX", 3);
			pickIntent3.putExtra("aspectY", 4);
			pickIntent3.putExtra("outputX", 1200);
			pickIntent3.putExtra("outputY", 1800);
			startActivityForResult(pickIntent3, 0x1);
			break;
		// Saving: the overlay is swapped to its save variant before capture, the root is drawn
		// into a bitmap on the UI thread, and only the file write runs in the background task.
		case R.id.share:
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, false).execute();
			break;
		// Same save path as share, but with share set to true, so a successful write opens the
		// system share chooser instead of MenuSave.
		case R.id.txt_facebook:
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			new SaveThread(bitshf, true).execute();
			break;
		// Random background over indexes 0..98; the 47 goes to Mix's iBkg argument.
		case R.id.txt_mix_style_three:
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
		// Advances the overlay index and wraps from 22 back to 1, so tapping at 22 gives 23, which
		// resets to 1 and shows text1.
		case R.id.txt_text:
			
			iText++;
			if(iText>22){
				iText=1;
			}
			Text(iText);
			break;
		}

	}

	/**
	 * Writes a captured bitmap to storage off the UI thread. The constructor runs on the caller's
	 * thread and shows the progress dialog, doInBackground calls savePhoto, and onPostExecute runs
	 * back on the UI thread to dismiss the dialog and act on the result.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		/**
		 * Holds savePhoto's result: the saved file's path, or the empty string when writing
		 * failed.
		 */
		private String linkSave = "";
		private boolean share;

		/**
		 * Must be called on the UI thread because it creates and shows a ProgressDialog tied to
		 * the activity.
		 */
		public SaveThread(Bitmap b, boolean share) {
			bitmap = b;
			this.share = share;

			savingProcessing = new ProgressDialog(TwoPhotos_05.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// savePhoto catches its own exceptions, so this never throws and a failure reaches
			// onPostExecute only as an empty path.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The overlay is restored right after the dialog closes, whatever the outcome, so the
			// screen returns to the on-screen text variant.
			savingProcessing.dismiss();
			Text(iText);
			
			// An empty linkSave means savePhoto failed, and sharing needs the saved file's path.
			// Without a path the user is told the save failed; with share false, control goes to
			// the last else branch.
			if (!linkSave.equals("") && share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else if (linkSave.equals("")) {
				Toast.makeText(TwoPhotos_05.this,
						"Photo could not be saved",
						Toast.LENGTH_LONG).show();
			} else {
				// Reached only when the write succeeded and share is false, i.e. from the share
				// button, which then moves on to MenuSave.
				Toast.makeText(TwoPhotos_05.this,
						"Photo is saved to CreativeCollage folder",
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getApplicationContext(),
						MenuSave.class);
				startActivity(intent);
			}
		}

	}

	/**
	 * Handles the three-step photo flow: picker result, then crop, then a decode into the frame
	 * isPhoto1 points to. Any result other than RESULT_OK, including a cancel, is ignored and does
	 * not reach super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent imageReturnedIntent) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Copies the picked content into mFileTemp so the cropper gets a plain file path; any
			// exception is logged and cropping is not started.
			case REQUEST_CODE_GALLERY:

				try {

					InputStream inputStream = getContentResolver()
							.openInputStream(imageReturnedIntent.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(
							mFileTemp);
					// Both streams are closed only after the copy completes without an exception.
					copyStream(inputStream, fileOutputStream);
					fileOutputStream.close();
					inputStream.close();

					startCropImage();

				} catch (Exception e) {

					Log.e("<>", "Error while creating temp file", e);
				}

				break;
			// Skips the copy and crops mFileTemp directly.
			case REQUEST_CODE_TAKE_PICTURE:

				startCropImage();
				break;
			// Only the presence of image-path is checked; the bitmap is decoded from mFileTemp. A
			// null path returns early and skips the super call.
			case REQUEST_CODE_CROP_IMAGE:

				String path = imageReturnedIntent.getStringExtra("image-path");
				if (path == null) {

					return;
				}
				// The old frame content is removed before the new SandboxView is added, so
				// getChildAt(0) in onClick finds the new photo view; an isPhoto1 outside 1..3
				// changes nothing.
				if (isPhoto1 == 1) {
					bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v=new SandboxView(getBaseContext(), bPhoto1);
					f1.removeAllViews();
					f1.addView(v);
				} else if (isPhoto1 == 2) {
					bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v=new SandboxView(getBaseContext(), bPhoto2);
					f2.removeAllViews();
					f2.addView(v);

				} else if (isPhoto1 == 3) {
					bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v=new SandboxView(getBaseContext(), bPhoto3);
					f3.removeAllViews();
					f3.addView(v);

				}
				break;
			}

			super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		}
	}

	/**
	 * Opens CropImage on the temp file with scale enabled and aspect extras of 0; its result
	 * returns under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies until read reports end of stream, writing only the bytes read in each pass; 2500
	 * bytes go out as 1024, 1024 and 452. Neither stream is closed here, so the caller owns
	 * closing.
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
	 * Runs on SaveThread's background thread. Returns the absolute file path on success and the
	 * empty string if any step throws; linkSave is assigned only after the write and the scan
	 * request both finish without an exception.
	 */
	public String savePhoto(Bitmap bmp) {
		String linkSave = "";
		File imageFileFolder = new File(
				Environment.getExternalStorageDirectory(), "CreativeCollage");
		// mkdir creates only the last path level, and its result is ignored; if the folder exists
		// already, the file is simply written inside it.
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
		// Two saves within the same second produce the same name, and the later write replaces the
		// earlier file.
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		try {
			out = new FileOutputStream(imageFileName);
			// JPEG at quality 100; any alpha in the ARGB capture is lost in the JPEG.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// Asks the media scanner to index the new file so gallery apps can list it.
			scanPhoto(imageFileName.toString());
			linkSave = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return linkSave;
	}

	/**
	 * Left-pads values under 10 with a zero, so 7 becomes "07" and 12 stays "12".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Connects to the media scanner and, once connected, scans the given file; the connection is
	 * closed when the scan completes. scanFile can only run inside onMediaScannerConnected, after
	 * connect has been called.
	 */
	public void scanPhoto(final String imageFileName) {
		// A new connection replaces msConn on every call, so the callbacks of an earlier scan that
		// has not finished use the newer object through the field.
		msConn = new MediaScannerConnection(TwoPhotos_05.this,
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
	 * Draws a view into a new bitmap of its current size; the view must already be laid out,
	 * because a zero width or height makes createBitmap throw. A 1080 by 1080 collage at four
	 * bytes per ARGB_8888 pixel takes 4,665,600 bytes.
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
