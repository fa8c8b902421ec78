/*
 * Builds a collage screen with three photo areas: onCreate sizes a square container to the screen
 * width and puts a backdrop image under three side-by-side areas, each built from a list of points
 * and holding a SandboxView of a demo bitmap. In onClick, one handler picks which area's view
 * stays enabled, swaps the backdrop among fixed color and pattern drawables, or starts a gallery
 * pick. onActivityResult copies the picked image to a temp file and runs it through the crop
 * activity, then replaces the target area's view with the cropped bitmap; isPhoto1 holds that
 * target across the asynchronous calls. Sharing renders the container to a bitmap, which
 * SaveThread writes as a JPEG in the background before it offers a share chooser.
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
 * One onClick handles every button wired in onCreate, and it branches on the view id.
 */
public class StyleThree01_17 extends Activity implements View.OnClickListener 
{
	
	/**
	 * Screen size in pixels, read from the default display in onCreate.
	 */
	private int height;
	private int width;
	private int iStroke;
	/**
	 * Side lengths of the collage container. Both equal the screen width, so the container is
	 * square.
	 */
	private int heights;
	private int widths;
	
	/**
	 * Shared with SaveThread, which creates and shows the dialog in its constructor and dismisses
	 * it in onPostExecute.
	 */
	ProgressDialog savingProcessing;

	
	private RelativeLayout layoutFrame;
	private RelativeLayout layoutStyle;
	private ImageView imgFrame;
	private ImageView imgMid;
	private FrameLayout lsave;
	private TextView addPhoto1;
	private TextView addPhoto2;
	private TextView addPhoto3;
	private TextView picOne;
	private TextView picTwo;
	private TextView save;
	private TextView share;
	private TextView txtMix;
	private TextView txtCloseStyle;
	private TextView txtShowStyle;
		

	
	/**
	 * Corner lists for the three areas, in container pixels, computed once in onCreate from widths
	 * and heights.
	 */
	private List<Point> points1;
	private List<Point> points2;
	private List<Point> points3;
	private Bitmap bPhoto1;
	private Bitmap bPhoto2;
	private Bitmap bPhoto3;
	private FrameLayout clipFrame1;
	private FrameLayout clipFrame2;
	private FrameLayout clipFrame3;
	private View vPhoto1;
	private View vPhoto2;
	private View vPhoto3;
	
	

	/**
	 * Target area (1, 2 or 3) for the next cropped image. It is set before each gallery pick and
	 * read when the crop result arrives.
	 */
	private int isPhoto1 = 1;
	/**
	 * Holds the picked image between the gallery copy and the crop step. It is created in
	 * onCreate, on external storage if mounted and otherwise in the app's files directory.
	 */
	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Request codes that onActivityResult switches on to tell the gallery, camera and crop results
	 * apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;	
	/**
	 * Set by scanPhoto. The anonymous client reads it back from its callbacks to scan and
	 * disconnect.
	 */
	MediaScannerConnection msConn;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The view lookups below need this layout to be set first, since findViewById returns null
		// before setContentView.
		setContentView(R.layout.style_three11);		
		
		lsave=(FrameLayout) findViewById(R.id.layout_root);
		imgFrame=(ImageView) findViewById(R.id.img_fr);
		imgMid=(ImageView) findViewById(R.id.imgFrame);
		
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
		
		txtCloseStyle=(TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle=(TextView) findViewById(R.id.txt_style);
		
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		
		// The cast requires lsave's parent to be a LinearLayout, or it throws ClassCastException.
		// The params object is edited in place, so the new size applies at the first layout pass.
		ViewGroup.LayoutParams layoutParamsTitle = ((ViewGroup) lsave).getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		
		// Both sides reduce to the screen width: on a 1080-pixel-wide screen the container is 1080
		// by 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5 ;
		
		
		// Computed from the container width: 1080 / 38 gives 28 after integer division.
		iStroke = widths / 38;
		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;
		
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		
		// The temp file goes to external storage when it is mounted for read and write, and
		// otherwise to internal storage, so the crop path always names a writable place.
		String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state))
        {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } 
        else
        {
        	mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
		
		// The font is loaded once from assets and shared by all ten text views.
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
		
		
		//Clip area 1
		points1 = new ArrayList<Point>();
		// Area 1 spans 2% to 20% of the width and 2% to 98% of the height. For 1080 pixels that is
		// x 21 to 216 and y 21 to 1058, because each product is truncated by the int cast. The
		// list has six points, and its last two repeat its first two.
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.2f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.2f), (int) (heights * 0.98f)));
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.2f), (int) (heights * 0.02f)));
		
		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		clipFrame1 = new CustomLayout(this, points1,Color.WHITE, 0);
		((CustomLayout) clipFrame1).addView(vPhoto1);
		
		//Clip area 2
		points2 = new ArrayList<Point>();
		// Area 2 spans 22% to 52% of the width (x 237 to 561 at 1080). The 2% gaps between areas
		// leave the backdrop visible between them.
		points2.add(new Point((int) (widths * 0.22f), (int) (heights * 0.02f)));
		points2.add(new Point((int) (widths * 0.22f), (int) (heights * 0.98f)));
		points2.add(new Point((int) (widths * 0.52f), (int) (heights * 0.98f)));
		points2.add(new Point((int) (widths * 0.52f), (int) (heights * 0.02f)));
		points2.add(new Point((int) (widths * 0.22f), (int) (heights * 0.02f)));
		
		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		clipFrame2 = new CustomLayout(this, points2,Color.WHITE, 0);
		((CustomLayout) clipFrame2).addView(vPhoto2);
		
		//Clip area 3
		points3 = new ArrayList<Point>();
		// Area 3 spans 54% to 98% of the width. Here the x factors are double literals, and 1080
		// gives x 583 to 1058.
		points3.add(new Point((int) (widths * 0.54), (int) (0.02f * heights)));
		points3.add(new Point((int) (widths * 0.54), (int) (0.98f * heights)));
		points3.add(new Point((int) (widths * 0.98), (int) (0.98f * heights)));
		points3.add(new Point((int) (widths * 0.98), (int) (0.02f * heights)));
		points3.add(new Point((int) (widths * 0.54), (int) (0.02f * heights)));
		
		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		clipFrame3 = new CustomLayout(this, points3,Color.WHITE, 0);
		((CustomLayout) clipFrame3).addView(vPhoto3);
		
		// The starting backdrop is color_02, the same image Mix picks for index 1.
		imgMid.setImageResource(R.drawable.color_02);
		// Clearing lsave leaves only the four views added below. A FrameLayout draws later
		// children over earlier ones, so imgMid is added first and sits beneath the three areas.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(clipFrame2);
		lsave.addView(clipFrame1);
		lsave.addView(clipFrame3);
	}
	
	
	/**
	 * Chooses a backdrop at random. Math.random() is in [0, 1), so iF is in 0 to iFrame-1. With
	 * iFrame 58, as onClick passes, every index from 0 to 57 has a case. For example, a random
	 * value of 0.5 gives 29 and color_30. Indexes 0 to 29 map to color_01 to color_30, and 30 to
	 * 57 map to pattern_01 to pattern_28. An index with no case leaves the image unchanged.
	 */
	public void Mix(int iFrame, int iBkg)
	{
		int iF=(int)(Math.random()*iFrame);
		int iB=(int)(Math.random()*iBkg);
		// Logs both random indexes under the MIX tag.
		Log.d("MIX", iF + " " + iB);
		switch (iF) 
		{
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
	 * Maps a swatch view id to a backdrop image. Ids c1 to c15 give color_01 to color_15, p1 to
	 * p15 give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28, so p20 gives
	 * pattern_05. Any other id leaves imgMid as it is.
	 */
	public void ChoosePattern(View v)
	{
		switch (v.getId()) 
		{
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

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View arg0) 
	{
		// Each area branch calls getChildAt(0), so every clip frame must hold one child.
		// onActivityResult keeps this by replacing the child rather than adding one.
		switch (arg0.getId()) 
		{
		// The save id selects area 3: only its view stays enabled, and the area plays the scale1
		// animation.
		case R.id.save:
			clipFrame1.getChildAt(0).setEnabled(false);
			clipFrame2.getChildAt(0).setEnabled(false);
			clipFrame3.getChildAt(0).setEnabled(true);
			Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			clipFrame3.startAnimation(animation3);
			
			break;
			
		// Selects area 1 the same way, disabling the views of the other two areas.
		case R.id.photo_1:
			clipFrame1.getChildAt(0).setEnabled(true);
			clipFrame2.getChildAt(0).setEnabled(false);
			clipFrame3.getChildAt(0).setEnabled(false);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			clipFrame1.startAnimation(animation);
			
			break;
		// Records area 1 as the target before the pick, because the result comes back later
		// through onActivityResult. The aspect and output extras go to whichever app handles
		// ACTION_PICK.
		case R.id.add_photo_1:
			clipFrame1.getChildAt(0).setEnabled(true);
			clipFrame2.getChildAt(0).setEnabled(false);
			clipFrame3.getChildAt(0).setEnabled(false);
			isPhoto1=1;
			Intent i = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);		
	        i.putExtra("aspectX", 3);
	        i.putExtra("aspectY", 4);
	        i.putExtra("outputX", 1200);
	        i.putExtra("outputY", 1800);
	        startActivityForResult(i, REQUEST_CODE_GALLERY);			
			
			break;
		case R.id.photo2:
			clipFrame1.getChildAt(0).setEnabled(false);
			clipFrame2.getChildAt(0).setEnabled(true);
			clipFrame3.getChildAt(0).setEnabled(false);
			Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			clipFrame2.startAnimation(animation2);
			
			break;
		// Same as the area 1 pick, with area 2 as the target.
		case R.id.add_photo_2:
			clipFrame1.getChildAt(0).setEnabled(false);
			clipFrame2.getChildAt(0).setEnabled(true);
			clipFrame3.getChildAt(0).setEnabled(false);
			isPhoto1=2;
			Intent i2 = new Intent(Intent.ACTION_PICK,	MediaStore.Images.Media.EXTERNAL_CONTENT_URI);		
	        i2.putExtra("aspectX", 3);
	        i2.putExtra("aspectY", 4);
	        i2.putExtra("outputX", 1200);
	        i2.putExtra("outputY", 1800);
	        startActivityForResult(i2, REQUEST_CODE_GALLERY);
	        
			break;
		// Same pick flow, with area 3 as the target.
		case R.id.txt_add_photo3:
			clipFrame1.getChildAt(0).setEnabled(false);
			clipFrame2.getChildAt(0).setEnabled(false);
			clipFrame3.getChildAt(0).setEnabled(true);
			isPhoto1=3;
			Intent i3 = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i3.putExtra("aspectX", 3);
	        i3.putExtra("aspectY", 4);
	        i3.putExtra("outputX", 1200);
	        i3.putExtra("outputY", 1800);
	        startActivityForResult(i3, REQUEST_CODE_GALLERY);

			break;
		// The container must already be laid out: a zero width or height makes Bitmap.createBitmap
		// throw. The capture runs on the UI thread, and only the file write moves to the
		// background.
		case R.id.share:
			
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, true).execute();
			
			break;
		case R.id.txt_mix_style_three:
			// 58 matches the highest case index plus one in Mix (57 + 1). The second argument only
			// feeds the log line.
			Mix(58,47);
			break;
		// Shows the style panel and hides the frame panel, so only one of them is open at a time.
		case R.id.txt_style:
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
	
	/**
	 * Results other than RESULT_OK return before super.onActivityResult is called, so cancelling a
	 * pick or crop changes nothing.
	 */
	@Override
	@SuppressWarnings("deprecation")
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode != RESULT_OK) 
        {
            return;
        }
        switch (requestCode)
        {
        // Copies the picked content Uri into mFileTemp so the crop activity can work on a file
        // path. Any exception, a null Intent included, is logged and the crop is not started.
        case REQUEST_CODE_GALLERY:
            try
            {
                InputStream inputStream = getContentResolver().openInputStream(data.getData());
                FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                copyStream(inputStream, fileOutputStream);
                fileOutputStream.close();
                inputStream.close();
                startCropImage();
            } 
            catch (Exception e)
            {
                Log.e("<>", "Error while creating temp file", e);
            }
            break;
        // A camera result is expected to be in mFileTemp already, so it goes straight to cropping.
        case REQUEST_CODE_TAKE_PICTURE:
            startCropImage();
            break;
        // The crop result counts only as a signal: the bitmap is decoded from mFileTemp, the same
        // path handed to the crop activity, and not from the returned path.
        case REQUEST_CODE_CROP_IMAGE:
            String path = data.getStringExtra("image-path");
            if (path == null) 
            {
                return;
            }
            
            // isPhoto1 picks the area. Its old SandboxView is removed and a new one over the
            // decoded bitmap takes its place, so the area keeps exactly one child.
            if(isPhoto1==1)
    		{
    			Bitmap mBitmap = BitmapFactory.decodeFile(mFileTemp.getPath());  
    			
    			
    			bPhoto1=mBitmap;
    			
    			View v = new SandboxView(getBaseContext(), bPhoto1);
    		clipFrame1.removeAllViews();
    			
    			
    		((CustomLayout) clipFrame1).addView(v);
    		}
    		else if(isPhoto1==2)
    		{
    			Bitmap mBitmap = BitmapFactory.decodeFile(mFileTemp.getPath());  
    			
    			bPhoto2=mBitmap;
    			
    			View v2 = new SandboxView(getBaseContext(), bPhoto2);
    		clipFrame2.removeAllViews();
    			
    			
    		((CustomLayout) clipFrame2).addView(v2);
    			
    		}
    		else if(isPhoto1==3)
    		{
    			Bitmap mBitmap = BitmapFactory.decodeFile(mFileTemp.getPath());  
    		bPhoto3=mBitmap;
    			View v2 = new SandboxView(getBaseContext(), bPhoto3);
    		clipFrame3.removeAllViews();
    			
    			
    		((CustomLayout) clipFrame3).addView(v2);
    		}
    		
            
                break;
            
        default:
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

	
	/**
	 * Sends mFileTemp to CropImage with scaling on and both aspect values at 0. The result returns
	 * to onActivityResult under REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() 
	{
        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra("image-path", mFileTemp.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }
	
	/**
	 * Copies in chunks of up to 1024 bytes until read returns -1. For a 2500-byte stream with full
	 * reads, that is 1024, 1024 and then 452 bytes. Neither stream is closed here, so the caller
	 * owns closing both.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException 
	{
	    byte[] buffer = new byte[1024];  
	    int bytesRead;

	    while ((bytesRead = input.read(buffer)) != -1) {
	        output.write(buffer, 0, bytesRead);
	    }
	}
	


	/**
	 * Returns the saved file's path, or "" if writing fails; SaveThread tests for "". The name
	 * joins month, day, year, hour, minute and second, each padded to two digits.
	 * Calendar.MONTH is zero-based, and names that come out equal refer to the same file.
	 */
	public String savePhoto(Bitmap bmp) 
	{
		// mkdir returns false when the folder already exists. That result is ignored, and the
		// write below still targets the folder.
		File imageFileFolder = new File(Environment
					.getExternalStorageDirectory(), "ViMag");
		imageFileFolder.mkdir();
		Calendar c = Calendar.getInstance();
		String date = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		try 
		{
				FileOutputStream out = new FileOutputStream(imageFileName);
				// JPEG at quality 100. The file is handed to the media scanner only after the
				// stream is flushed and closed.
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();
				scanPhoto(imageFileName.toString());
				return imageFileName.toString();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Pads single digits to two characters: 7 becomes "07" and 12 stays "12". A four-digit year
	 * passes through unchanged.
	 */
	public String fromInt(int val) 
	{
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * connect() is asynchronous. The scan starts in onMediaScannerConnected, and the connection is
	 * closed in onScanCompleted. A null MIME type lets the scanner infer the type from the .jpg
	 * extension.
	 */
	public void scanPhoto(final String imageFileName)
	{
		msConn = new MediaScannerConnection(this,
			new MediaScannerConnection.MediaScannerConnectionClient() 
		{

		@Override
		public void onMediaScannerConnected() 
		{
			msConn.scanFile(imageFileName, null);
				Log.i("msClient obj  in Photo Utility",
					"connection established");
		}

		@Override
		public void onScanCompleted(String path, Uri uri) 
		{
			msConn.disconnect();
			Log.i("msClient obj in Photo Utility", "scan completed");
		}
		});
		msConn.connect();
	}
	
	/**
	 * Renders the view into a new ARGB_8888 bitmap of its current size. The background drawable is
	 * painted first and view.draw paints the view and its children over it, so the capture matches
	 * what is on screen.
	 */
	public static Bitmap getBitmapFromView(View view) 
	{
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        return returnedBitmap;
    }
	
	/**
	 * Runs savePhoto off the UI thread. The constructor runs on the caller's thread and shows the
	 * progress dialog there, and onPostExecute runs on the UI thread, where it dismisses the
	 * dialog and reports the result.
	 */
	public class SaveThread extends AsyncTask<Void, Void,Void>
	{
		Bitmap bitmap;
		/**
		 * Starts empty and is set by doInBackground. The equals check in onPostExecute needs it to
		 * be non-null, and savePhoto never returns null.
		 */
		private String linkSave="";
		private boolean share;
		public SaveThread(Bitmap bitmap,boolean share)
		{
			this.bitmap=bitmap;
			this.share=share;
			savingProcessing = new ProgressDialog(StyleThree01_17.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();

		}
		@Override
		protected Void doInBackground(Void... params) 
		{
			linkSave=savePhoto(bitmap);

			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// The share chooser opens only when savePhoto returned a non-empty path and sharing
			// was requested. A failed save shows a failure toast.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_17.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (share==true)
			{
				Intent sharingIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				sharingIntent.putExtra(Intent.EXTRA_STREAM, 
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
			else
			{
				Toast.makeText(StyleThree01_17.this, "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
			}
		}
	}
}
