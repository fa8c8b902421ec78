/*
 * Builds a square collage from three photos, a background image and a text overlay, and saves or
 * shares a rendered copy of it. onCreate sizes the root frame to the screen width and stacks five
 * layers in it: the background, three CustomLayout frames each holding one SandboxView with a
 * bitmap, and the overlay on top. Clicks pick which photo view is enabled, or start a gallery
 * pick. The picked image is copied to a temp file, cropped, then decoded into the frame recorded
 * in isPhoto1. Saving swaps in a save-time overlay, draws the root frame into a bitmap, and writes
 * it as a JPEG on an AsyncTask, which restores the overlay and then opens a share chooser or a
 * follow-up screen.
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

public class ThreePhotos_25 extends Activity implements View.OnClickListener {
	/**
	 * Request codes given to startActivityForResult and matched again in onActivityResult to tell
	 * the gallery result from the crop result.
	 */
	public static final int REQUEST_CODE_GALLERY      = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE   = 0x3;
	private ImageView imgFrame;
	private TextView addPhoto1;
	private TextView addPhoto2;
	private TextView share;
	private int iStroke;
	private TextView facebook;
	/**
	 * Temp file shared by three steps: the gallery copy writes it, startCropImage hands its path
	 * to CropImage, and the crop result is decoded from it.
	 */
	private File mFileTemp;
	private FrameLayout frame1;
	private FrameLayout frame2;
	private FrameLayout frame3;
	/**
	 * heights and widths both come out equal to the screen width in onCreate, so the collage is
	 * square and every frame point is a fraction of that side.
	 */
	private int heights;
	private int widths;
	private int height;
	/**
	 * Which frame (1, 2 or 3) receives the next cropped image. An add-photo click sets it before
	 * the picker opens, and onActivityResult reads it when the crop returns.
	 */
	private int isPhoto1 = 1;
	private View vPhoto1, vPhoto2, vPhoto3;
	private FrameLayout lsave;
	/**
	 * Overlay index in the range 1..22. It starts at 1 to match the text1 overlay set in onCreate,
	 * and the txt_text click cycles it.
	 */
	private int iText = 1;
	private TextView txtText;
	private ImageView imgMid;
	/**
	 * Pixel coordinates inside the collage, one list per frame, each passed to its CustomLayout
	 * when that frame is built.
	 */
	private List<Point> framePoints1, framePoints2, framePoints3;
	private int width;
	/**
	 * Progress dialog created and shown by each SaveThread constructor and dismissed in its
	 * onPostExecute. A second save replaces the reference held here.
	 */
	ProgressDialog savingProcessing;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	private TextView txtMix;
	private TextView txtShowStyle;
	private TextView txtCloseStyle;
	private TextView picOne;
	private TextView picTwo;
	private RelativeLayout layoutStyle;

	
    /**
     * Wires every clickable view to onClick, sizes the collage, chooses the temp file location,
     * and builds the three photo frames with demo bitmaps so the collage shows something before
     * any photo is picked.
     */
    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.style_two);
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
        txtText=  (TextView) findViewById(R.id.txt_text);
        txtCloseStyle.setOnClickListener(this);
        txtShowStyle.setOnClickListener(this);
        txtText.setOnClickListener(this);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // The display size in pixels drives every frame coordinate below, so the layout follows
        // the physical screen and not the XML sizes.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        ViewGroup.LayoutParams layoutParams = lsave.getLayoutParams();
        // The cast requires the parent of layout_root to be a LinearLayout. With any other parent
        // type this line throws ClassCastException.
        LinearLayout.LayoutParams mlp = (LinearLayout.LayoutParams) layoutParams;
        // In integer arithmetic (width * 12) / 12 and (width * 5) / 5 both give width back. For
        // example, a 1080 px wide screen gives heights = widths = 1080, and iStroke = 1080 / 38 =
        // 28.
        heights = (width * 12) / 12;
        widths = (width * 5) / 5;
        iStroke = widths / 38;
        // The shared params object is changed in place before the first layout pass, so the new
        // square size takes effect without calling setLayoutParams.
        mlp.width = widths;
        mlp.height = heights;
        picOne = (TextView) findViewById(R.id.photo_1);
        picOne.setOnClickListener(this);
        picTwo = (TextView) findViewById(R.id.photo2);
        picTwo.setOnClickListener(this);
        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);
        String state = android.os.Environment.getExternalStorageState();
        // External storage is used only when it is mounted. Otherwise the temp file goes into the
        // app's private files directory, so the gallery copy still has somewhere to go.
        if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        // Loaded once and applied to every text button. createFromAsset throws at startup if
        // font.ttf is missing from the assets.
        Typeface custom_font= Typeface.createFromAsset(getAssets(), "font.ttf");
        addPhoto1.setTypeface(custom_font);
        addPhoto2.setTypeface(custom_font);
        share.setTypeface(custom_font);
        picOne.setTypeface(custom_font);
        picTwo.setTypeface(custom_font);
        txtCloseStyle.setTypeface(custom_font);
        txtShowStyle.setTypeface(custom_font);
        txtMix.setTypeface(custom_font);
        txtText.setTypeface(custom_font);
        facebook.setTypeface(custom_font);
        framePoints1 = new ArrayList<Point>();
        // Each point is a fraction of the side, truncated by the int cast. On a 1080 px side the
        // points are (21,21), (1058,21), (1058,432) and (21,648). The fifth and sixth points
        // repeat the first two.
        framePoints1.add(new Point((int) (widths * 0.02f),(int) (heights * 0.02f)));
        framePoints1.add(new Point((int) (widths * 0.98f),(int) (heights * 0.02f)));
        framePoints1.add(new Point((int) (widths * 0.98f),(int) (heights * 0.4f)));
        framePoints1.add(new Point((int) (widths * 0.02f) , (int) (heights * 0.6f)));
        framePoints1.add(new Point((int) (widths * 0.02f),(int) (heights * 0.02f)));
        framePoints1.add(new Point((int) (widths * 0.98f),(int) (heights * 0.02f)));
      bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
      // Frame 1 holds a single SandboxView, and later code relies on that. onClick reaches it
      // through getChildAt(0), and onActivityResult replaces it by clearing the frame before
      // adding the new view.
      vPhoto1 = new SandboxView(this, bPhoto1);
      frame1 = new CustomLayout(this, framePoints1, Color.WHITE , 0);
      frame1.addView(vPhoto1);
      framePoints2 =  new ArrayList<Point>();
      // On a 1080 px side this gives (604,547), (1058,453), (1058,1058) and (432,1058). 0.507 ×
      // 1080 = 547.56, and the cast truncates it to 547.
      framePoints2.add(new Point((int)(widths * 0.56f) , (int)(heights * 0.507f)));
      framePoints2.add(new Point((int)(widths * 0.98f) , (int)(heights * 0.42f)));
      framePoints2.add(new Point((int)(widths * 0.98f) , (int)(heights * 0.98f)));
      framePoints2.add(new Point((int)(widths * 0.4f) , (int)(heights * 0.98f)));
       bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
       vPhoto2 = new SandboxView(this, bPhoto2) ;
       frame2 = new CustomLayout(this, framePoints2, Color.WHITE ,0);
       frame2.addView(vPhoto2);
       framePoints3 =  new ArrayList<Point>();
       // Frame 3 gets a single point. widths * 0.51 is computed as a double and 0.51f * heights as
       // a float, and on a 1080 px side both truncate from 550.8 to 550.
       framePoints3.add(new Point((int)(widths * 0.51) , (int)(0.51f * heights)));
       bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
       vPhoto3 = new SandboxView(this, bPhoto3) ;
       frame3 = new CustomLayout(this, framePoints3, Color.WHITE ,0);
       frame3.addView(vPhoto3);
       // The starting background and overlay. text1 matches the initial iText of 1, so the first
       // txt_text click moves on to text2.
       imgMid.setImageResource(R.drawable.s9);
       imgFrame.setImageResource(R.drawable.text1);
       // Clears the root before adding views in a fixed order. addView throws if a view still has
       // a parent, so any of these views already in lsave from the XML must be detached first.
       lsave.removeAllViews();
       // Children added later draw on top. The stack, from the bottom up, is background, frame 2,
       // frame 1, frame 3, overlay, so frame 1 covers frame 2 where they overlap.
       lsave.addView(imgMid);
       lsave.addView(frame2);
       lsave.addView(frame1);
       lsave.addView(frame3);
       lsave.addView(imgFrame);
    }
    /**
     * Sets the overlay to its save-time drawable for index i. onClick calls it just before
     * capturing the collage, and SaveThread.onPostExecute calls Text(iText) to put the on-screen
     * overlay back. An index outside 1..22 leaves the current overlay unchanged.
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
	        // Index 22 uses text22, the same drawable Text shows for 22, not an "s" variant.
	        case 22:
	            imgFrame.setImageResource(R.drawable.text22);
	            break;
	        default:
	        	break; 
        	}

    }
    /**
     * Sets the on-screen overlay for index i in 1..22. Any other value falls to default and leaves
     * imgFrame as it was. The txt_text click and SaveThread.onPostExecute call it with iText.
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
	 * Picks a random background. Math.random() returns a value in [0, 1), and multiplying by
	 * number1 then truncating gives 0..number1-1. From the mix click, number1 is 99, so iFrame
	 * falls in 0..98. For example, 0.5 × 99 = 49.5 gives 49, which selects pattern_20.
	 */
	public void Mix(int number1, int number2) {
        int iFrame = (int) (Math.random() * number1);
        int bkg = (int) (Math.random() * number2);
        // Both random draws are logged under the tag MIX. Only iFrame chooses the drawable.
        Log.d("MIX", iFrame + " " + bkg);
        // The cases run in three bands: 0..29 select color_01..color_30, 30..57 select
        // pattern_01..pattern_28, and 58..99 select s1..s42.
        switch (iFrame) {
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
	        // Start of the pattern band: case n shows pattern_(n - 29).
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
				// Start of the s band: case n shows s(n - 57), so 66 gives s9, the background set
				// in onCreate.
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
     * Maps the id of the tapped view to a background drawable for imgMid. Ids not listed fall to
     * default and change nothing.
     */
    public void ChoosePattern(View view) {
        switch (view.getId()) {
            // c1..c15 map in order to color_01..color_15.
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
            // The p ids keep counting where c15 stopped: p1..p15 select color_16..color_30.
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
            // p16..p43 select pattern_01..pattern_28. For a given id, the pattern number is the id
            // number minus 15.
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
            // p44..p73 select s1..s30. For a given id, the s number is the id number minus 43, so
            // p52 gives s9.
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
	 * Handles every click listener set in onCreate. Cases that choose a photo enable exactly one
	 * frame's SandboxView and disable the other two. Save and share cases swap the overlay,
	 * capture the collage, and start a SaveThread.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			// getChildAt(0) returns null on an empty frame. Each frame keeps exactly one child
			// because onCreate adds one and onActivityResult clears the frame before adding its
			// replacement.
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			// The scale animation plays on the frame that was just enabled, to show which photo
			// the user has selected.
			Animation animhc3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame3.startAnimation(animhc3);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			Animation animhc = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame1.startAnimation(animhc);
			break;
		case R.id.photo2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			Animation animhc2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame2.startAnimation(animhc2);
			break;
		case R.id.txt_frame:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_facebook:
			// Text2Save must come first: setImageResource changes the drawable at once, so the
			// synchronous capture on the next line already includes the save-time overlay.
			Text2Save(iText);
			Bitmap bitshf = getBitmapFromView(lsave);
			// true makes SaveThread open the share chooser after writing the file.
			new SaveThread(bitshf, true).execute();
			break;
		case R.id.share:
			Text2Save(iText);
			Bitmap bitsh = getBitmapFromView(lsave);
			// This button passes false, so after saving SaveThread shows a toast and opens
			// MenuSave instead of the chooser.
			new SaveThread(bitsh, false).execute();
			break;
		case R.id.add_photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			// Records the target frame before the picker opens. The result arrives later in
			// onActivityResult, which reads this value only after the crop step finishes.
			isPhoto1 = 1;
			Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These aspect and output extras go only to the picker. This class reads none of them
			// back, and cropping is set up separately in startCropImage.
			pickIntent.putExtra("aspectX", 3);
			pickIntent.putExtra("aspectY", 4);
			pickIntent.putExtra("outputX", 1200);
			pickIntent.putExtra("outputY", 1800);
			startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);
			break;
		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			this.isPhoto1 = 2;
			Intent pickIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent2.putExtra("aspectX", 3);
			pickIntent2.putExtra("aspectY", 4);
			pickIntent2.putExtra("outputX", 1200);
			pickIntent2.putExtra("outputY", 1800);
			startActivityForResult(pickIntent2, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent pickIntent3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent3.putExtra("aspectX", 3);
			pickIntent3.putExtra("aspectY", 4);
			pickIntent3.putExtra("outputX", 1200);
			pickIntent3.putExtra("outputY", 1800);
			startActivityForResult(pickIntent3, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_mix_style_three:
			// Passes 99 and 47. Only the first argument chooses the background, giving indices
			// 0..98.
			Mix(100 - 1, 48 - 1);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_text:
			// Cycles 1..22 and wraps around: from 22 the increment gives 23, which resets to 1.
			this.iText++;
			if (iText > 22) {
				iText = 1;
			}
			Text(iText);
			break;
		default:
			break;
			}	
	}
	/**
	 * Gallery results are copied into mFileTemp and sent to cropping. A crop result is decoded
	 * from mFileTemp into the frame recorded in isPhoto1. A cancelled or failed result returns at
	 * once, before super is called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {
				// A null data Intent throws here and lands in the catch below, so a gallery result
				// without data is only logged and no crop starts.
				InputStream inputStream = getContentResolver().openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				// Cropping starts only after both streams are closed, so CropImage reads a fully
				// written temp file.
				startCropImage();
			} catch (Exception e) {
				try {
					Log.e("<>", "Error while creating temp file", e);
				} catch (Exception TargetNotSuppRecogEncodingException) {
							Log.e("<>", "Error while creating temp file", TargetNotSuppRecogEncodingException);
				}
			}
			break;
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// The returned path is only checked for null. The bitmap itself is decoded from
			// mFileTemp, the same path startCropImage handed to CropImage.
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {
				return;
			}
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto1) ;
				// Clears the frame before adding the new view so it keeps exactly one child, which
				// the getChildAt(0) calls in onClick depend on.
				frame1.removeAllViews();
				frame1.addView(v);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto2) ;
				frame2.removeAllViews();
				frame2.addView(v);
			} else if (isPhoto1 ==3){
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto3) ;
				frame3.removeAllViews();
				frame3.addView(v);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Opens CropImage on the temp file. Its result comes back to onActivityResult under
	 * REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);
		intent.putExtra(CropImage.ASPECT_X, 0);
		intent.putExtra(CropImage.ASPECT_Y, 0);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}
	/**
	 * Copies in 1024-byte chunks until read returns -1. A 2500-byte stream goes across as 1024,
	 * 1024 and 452 bytes. Neither stream is closed here, so the caller closes both.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException
	{
		byte[] buffer = new byte[1024];
		int bytesRead;
		while (true) {
			bytesRead = input.read(buffer);
			if (bytesRead == -1)
				break;
			output.write(buffer, 0, bytesRead);
		}
	}
	/**
	 * Runs on SaveThread's background thread. Writes the bitmap as a JPEG into a CreativeCollage
	 * folder on external storage, asks the media scanner to index it, and returns the file path.
	 * It returns an empty string when writing fails.
	 */
	public String savePhoto(Bitmap bmp) {

		File imageFileFolder = new File(Environment.getExternalStorageDirectory(),"CreativeCollage");
		// mkdir returns false when the folder already exists, and that result is ignored, so
		// repeated saves reuse the folder.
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
			// Quality 100 is the highest JPEG quality. A file that already has this name is
			// overwritten.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only through the catch. onPostExecute treats this empty string as a failed save.
		return "";
	}
	/**
	 * Pads to two digits: 7 becomes "07".
	 */
	public String fromInt(int val) {
		// Values of 10 and above pass through unchanged, so YEAR keeps all its digits.
		return val < 10 ? "0" + val : String.valueOf(val);
	}
	/**
	 * Kept as a field so the anonymous client callbacks can reach the connection. Each scanPhoto
	 * call replaces it.
	 */
	MediaScannerConnection msConn;

	/**
	 * connect() returns at once. Scanning happens later in onMediaScannerConnected, and
	 * onScanCompleted disconnects once the file has been indexed.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(this,new MediaScannerConnection.MediaScannerConnectionClient() {
			public void onMediaScannerConnected() {
				msConn.scanFile(imageFileName, null);
				Log.i("msClient obj  in Photo Utility","connection established");
			}
			public void onScanCompleted(String path, Uri uri) {
				msConn.disconnect();
				Log.i("msClient obj in Photo Utility","scan completed");
			}
		});
		msConn.connect();
	}
	/**
	 * Draws the view at its current laid-out size. createBitmap throws if the width or height is
	 * 0, so this works only after layout. At ARGB_8888, a 1080 × 1080 collage takes 1080 × 1080 ×
	 * 4 = 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		// The background is drawn first so it sits under the view's own drawing. Without a
		// background the bitmap starts fully transparent.
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}
	/**
	 * Saves a captured collage off the UI thread. The constructor runs on the caller's thread and
	 * shows the dialog. doInBackground writes the file, and onPostExecute, back on the UI thread,
	 * dismisses the dialog, restores the overlay and acts on the result.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		/**
		 * Starts as an empty string so a task whose save never sets a path is reported as a
		 * failure.
		 */
		private String linkSave="";
		private boolean share;
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(ThreePhotos_25.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}
		@Override
		protected Void doInBackground(Void... params) {
			// Only file work runs here. The bitmap was already captured on the UI thread before
			// the task started.
			linkSave=savePhoto(bitmap);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Puts back the on-screen overlay that onClick replaced with its save-time version
			// before the capture.
			Text(iText);
			// An empty saved path reports that saving did not succeed. Otherwise share == true
			// opens the share chooser and share == false takes the else branch.
			if (linkSave.equals("")) {
				Toast.makeText(ThreePhotos_25.this,"Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (share) {
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,shareBody);
				// Attaches the saved JPEG as a file Uri built from the path savePhoto returned.
				sharingIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else {
				Toast.makeText(ThreePhotos_25.this,"Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG).show();
				// Opens MenuSave after a successful save when share is false.
				Intent intent = new Intent(getApplicationContext(),MenuSave.class);
		        startActivity(intent);
			}
		}

}
}
