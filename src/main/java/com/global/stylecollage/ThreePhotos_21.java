/*
 * Builds a square collage screen from three photo slots, with a background image underneath and a
 * text overlay on top, and saves or shares a flattened JPEG of it. onCreate sizes the root frame
 * to the screen width, puts a demo bitmap in each of three four-cornered slots and stacks the
 * layers in drawing order. onClick handles taps on the listeners set in onCreate: it picks which
 * slot's view is enabled, cycles the overlay, randomises or hides the style panel, or starts a
 * save. Choosing a photo runs through three activity results: the gallery pick is copied into
 * mFileTemp, the cropper edits that file, and the crop result decodes it back into the slot
 * recorded in isPhoto1. Saving swaps the overlay for its alternate drawable, renders lsave to a
 * bitmap on the UI thread, writes it in SaveThread on a worker thread, registers it with the media
 * scanner and then puts the normal overlay back.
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
import java.util.List;

/**
 * The activity is its own click listener for every button wired in onCreate. Every view field is
 * assigned in onCreate, so no other method here may run before it.
 */
public class ThreePhotos_21 extends Activity implements View.OnClickListener {

    /**
     * Screen size in pixels (height, width) and the collage size derived from it (heights,
     * widths). iStroke is a width-based length derived from widths.
     */
    private int height, width, heights, widths, iStroke;
    /**
     * Media scanner connection for the latest save. The scanner callbacks read this field, not a
     * local variable, so scanPhoto must assign it before calling connect().
     */
    MediaScannerConnection msConn;
    private TextView addPhoto1, addPhoto2, save, picOne, picTwo, share, addPhoto3, txtMix, facebook;
    /**
     * lsave is the root frame that gets captured when saving. f1, f2 and f3 are the three slot
     * containers, and each holds exactly one child, the photo view.
     */
    private FrameLayout lsave, f1, f2, f3;
    /**
     * Bitmaps currently shown in slots 1 to 3. Each starts as a demo drawable and is replaced by a
     * decoded crop result.
     */
    private Bitmap bPhoto1, bPhoto2, bPhoto3;
    /**
     * Corner points of each slot, in collage pixels, passed to the CustomLayout of that slot.
     */
    private List<Point> pointsPhoto1, pointsPhoto2, pointsPhoto3;
    private View vPhoto1, vPhoto2, vPhoto3;
    /**
     * Scratch file shared by the gallery copy, the cropper and the decode of the crop result. Each
     * new pick overwrites it.
     */
    private File mFileTemp;
    /**
     * Slot number (1, 2 or 3) that the next crop result goes into. It is set just before the
     * gallery is launched, and any other value makes the crop result change no slot.
     */
    private int isPhoto1 = 1;
    /**
     * Request codes that onActivityResult uses to tell the pick, camera and crop results apart.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * imgFrame is the text overlay drawn above the photos, and imgMid is the background drawn
     * below them.
     */
    private ImageView imgFrame, imgMid;
    private RelativeLayout layoutStyle;
    private TextView txtCloseStyle, txtShowStyle, txtText;
    /**
     * Index of the current overlay, kept in 1..22. It starts at 1 to match the text1 drawable set
     * in onCreate.
     */
    private int iText = 1;

    /**
     * Lays out the square collage, assigns every view field and builds the layer stack. Taps,
     * picks and saves all depend on these fields.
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

        // Reads the screen size from the default display. Only width feeds the collage size below.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

        ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
        // This cast requires lsave's parent in style_three11 to be a LinearLayout, otherwise it
        // throws ClassCastException.
        LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
        // Both sides come from the screen width, so the collage is a square as wide as the screen.
        // The *12/12 and *5/5 leave the value unchanged, so width 1080 gives a 1080 x 1080
        // collage.
        heights = width * 12 / 12;
        widths = width * 5 / 5;
        // Integer division, so for widths 1080 iStroke is 1080 / 38 = 28 (the remainder is
        // dropped).
        iStroke = widths / 38;
        // Changing the existing LayoutParams object in place takes effect when the frame is next
        // laid out, which happens after onCreate returns.
        castLayoutParamsTitle.width = widths;
        castLayoutParamsTitle.height = heights;

        picOne = (TextView) findViewById(R.id.photo_1);
        picOne.setOnClickListener(this);
        picTwo = (TextView) findViewById(R.id.photo2);
        picTwo.setOnClickListener(this);
        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);

        // The scratch file goes to external storage when it is mounted and to the app's private
        // files directory otherwise. Every later step uses whichever path was chosen here.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        // All twelve TextView fields share this one typeface loaded from the app's assets.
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
        txtText.setTypeface(font);
        facebook.setTypeface(font);

        // Slot 1 is the top-left area with a slanted right edge. For a 1080 square the corners are
        // (21,21), (648,21), (540,648) and (21,648), because each product is truncated, e.g. 1080
        // * 0.02 = 21.6 becomes 21.
        pointsPhoto1 = new ArrayList<>();
        pointsPhoto1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
        pointsPhoto1.add(new Point((int) (widths * 0.6f), (int) (heights * 0.02f)));
        pointsPhoto1.add(new Point((int) (widths * 0.5f), (int) (heights * 0.6f)));
        pointsPhoto1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.6f)));
        bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
        // Each slot gets one photo view wrapped in a CustomLayout built from its corner list.
        // onClick reaches that view through getChildAt(0).
        vPhoto1 = new SandboxView(this, bPhoto1);
        f1 = new CustomLayout(this, pointsPhoto1, -1, 0);
        f1.addView(vPhoto1);

        // Slot 2 is the top-right area. For a 1080 square the corners are (669,21), (1058,21),
        // (1058,432) and (599,432), which leaves about 2% of the width (21 px at the top) between
        // it and slot 1's slanted edge.
        pointsPhoto2 = new ArrayList<>();
        pointsPhoto2.add(new Point((int) (widths * 0.62f), (int) (heights * 0.02f)));
        pointsPhoto2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
        pointsPhoto2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.4f)));
        pointsPhoto2.add(new Point((int) (widths * 0.555f), (int) (heights * 0.4f)));
        bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
        vPhoto2 = new SandboxView(this, bPhoto2);
        f2 = new CustomLayout(this, pointsPhoto2, -1, 0);
        f2.addView(vPhoto2);

        // Slot 3 is the bottom-right area below slot 2. For a 1080 square the corners are
        // (594,453), (1058,453), (1058,1058) and (486,1058). The x factors here are double
        // literals, which gives the same truncated results.
        pointsPhoto3 = new ArrayList<>();
        pointsPhoto3.add(new Point((int) (widths * 0.55), (int) (0.42f * heights)));
        pointsPhoto3.add(new Point((int) (widths * 0.98), (int) (0.42f * heights)));
        pointsPhoto3.add(new Point((int) (widths * 0.98), (int) (heights * 0.98f)));
        pointsPhoto3.add(new Point((int) (widths * 0.45), (int) (heights * 0.98f)));
        // Slot 3 starts with the same demo drawable as slot 1.
        bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
        vPhoto3 = new SandboxView(this, bPhoto3);
        f3 = new CustomLayout(this, pointsPhoto3, -1, 0);
        f3.addView(vPhoto3);

        // The initial background and overlay. text1 matches the starting iText of 1.
        imgMid.setImageResource(R.drawable.pattern_23);
        imgFrame.setImageResource(R.drawable.text1);

        // Clearing lsave detaches whatever the layout placed in it. addView throws if the view
        // still has a parent, so the re-add of imgMid and imgFrame below depends on this step.
        lsave.removeAllViews();
        // Children of a frame draw in the order they are added, so imgMid is added first and ends
        // up at the bottom.
        lsave.addView(imgMid);

        // f2 goes in before f1, so f1 draws over f2 where their bounds overlap. imgFrame is added
        // last, so the text overlay covers all three photos.
        lsave.addView(f2);
        lsave.addView(f1);
        lsave.addView(f3);

        lsave.addView(imgFrame);
    }

    /**
     * Shows the alternate overlay for index i (text1s..text21s) just before lsave is captured.
     * SaveThread.onPostExecute undoes the swap through Text(iText). Index 22 uses the same
     * drawable as Text, and a value outside 1..22 leaves the overlay as it is.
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
        }
    }

    /**
     * Sets the on-screen overlay for index i, from text1 to text22. onClick's text button and
     * SaveThread both call it with iText, and a value outside 1..22 leaves imgFrame unchanged.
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
        }
    }

    /**
     * Picks a background at random. Math.random() is in [0,1), so iF lies in 0..iFr-1; with iFr =
     * 99 a draw of 0.5 gives (int) 49.5 = 49, which is pattern_20.
     */
    public void Mix(int iFr, int iBkg) {
        int iF = (int) (Math.random() * iFr);
        int iB = (int) (Math.random() * iBkg);
        Log.d("MIX", iF + " " +  iB);
        // Indexes 0-29 map to color_01..color_30, 30-57 to pattern_01..pattern_28 and 58 upward to
        // s1 onward. An index with no case leaves imgMid unchanged.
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
        }
    }
    
    /**
     * Sets the background from the id of the tapped swatch. c1..c15 map to color_01..color_15,
     * then p1..p15 continue with color_16..color_30, p16..p43 with pattern_01..pattern_28 and
     * p44..p73 with s1..s30. An id with no case does nothing.
     */
    public void ChoosePattern(View view) {
        switch (view.getId()) {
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
     * Dispatches taps by view id. The slot buttons enable exactly one slot's photo view and
     * disable the other two, and the save and share buttons leave the enabled state as it is.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_1:
                // Enables only slot 1's photo view and plays the scale1 animation on f1 to show
                // which slot is now selected.
                f1.getChildAt(0).setEnabled(true);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(false);

                Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale1);
                f1.startAnimation(anim);
                break;

            // Selects slot 1 and records it in isPhoto1 before the gallery opens, so the crop
            // result that arrives later is routed to f1.
            case R.id.add_photo_1: {
                f1.getChildAt(0).setEnabled(true);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(false);

                isPhoto1 = 1;
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // These crop-style extras go on the pick intent itself. Cropping is set up
                // separately in startCropImage, which passes its own aspect values.
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            }
            break;

            // Enables only slot 2's photo view and plays the scale1 animation on f2.
            case R.id.photo2:
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(true);
                f3.getChildAt(0).setEnabled(false);

                Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
                f2.startAnimation(anim2);
                break;

            // Selects slot 2 and records it before the gallery opens, so the crop result replaces
            // f2's child.
            case R.id.add_photo_2: {
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(true);
                f3.getChildAt(0).setEnabled(false);

                isPhoto1 = 2;
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            }
            break;

            // Selects slot 3 and records it before the gallery opens, so the crop result replaces
            // f3's child.
            case R.id.txt_add_photo3: {
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(true);

                isPhoto1 = 3;
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            }
            break;

            // This id enables only slot 3's photo view and plays the scale1 animation on f3, the
            // same way photo_1 and photo2 do for their slots.
            case R.id.save:
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(true);

                Animation anim3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
                f3.startAnimation(anim3);
                break;

            // Swaps in the alternate overlay before the capture, so the saved image carries it.
            // The capture stays on the UI thread because it draws live views, and only the file
            // write moves to SaveThread. Passing false makes onPostExecute show a toast and open
            // MenuSave.
            case R.id.share: {
                Text2Save(iText);
                Bitmap bitsh = getBitmapFromView(lsave);
                new SaveThread(bitsh, false).execute();
            }
            break;

            // Same capture-and-save path as the share id, but passing true makes onPostExecute
            // open the system share chooser with the saved file.
            case R.id.txt_facebook: {
                Text2Save(iText);
                Bitmap bitshf = getBitmapFromView(lsave);
                new SaveThread(bitshf, true).execute();
            }
            break;

            case R.id.txt_mix_style_three:
                // 99 covers random indexes 0..98 of Mix's background table.
                Mix(99, 47);
                break;
            // The style panel is shown here and hidden by txt_close_pattern or txt_frame.
            case R.id.txt_style:
                layoutStyle.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_close_pattern:
                layoutStyle.setVisibility(View.GONE);
                break;
            case R.id.txt_frame:

                layoutStyle.setVisibility(View.GONE);
                break;
            // Steps to the next overlay and wraps after 22. From 22 the counter reaches 23 and
            // resets to 1, and the first tap after onCreate moves from text1 to text2.
            case R.id.txt_text:
                iText++;
                if (iText > 22) iText = 1;
                Text(iText);
                break;
        }
    }

    /**
     * Routes results in a fixed order: a gallery pick is copied into mFileTemp and opens the
     * cropper, and the crop result decodes mFileTemp into the slot chosen by isPhoto1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns before the switch and before the super call, so no
        // slot changes.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_GALLERY: {
                // The picked content URI is copied byte for byte into the scratch file, because
                // the cropper is handed a file path, not a URI. Any failure is logged, the cropper
                // does not open, and the slot keeps its current photo.
                try {
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    // The output stream is closed before startCropImage, so the whole copy is
                    // written to the file before the cropper reads it.
                    fileOutputStream.close();
                    inputStream.close();
                    startCropImage();
                } catch (Exception e) {
                    Log.e("<>", "Error while creating temp file", e);
                }
                break;
            }
            case REQUEST_CODE_TAKE_PICTURE:
                // No copy is made here. The cropper opens whatever is in mFileTemp.
                startCropImage();
                break;
            case REQUEST_CODE_CROP_IMAGE: {
                // The returned path is only checked for null, and a null path ends the method
                // without changing any slot. The bitmap is read from mFileTemp, the same file
                // startCropImage passed to the cropper.
                String path = data.getStringExtra("image-path");
                if (path == null) return;
                // Each branch clears the slot before adding the new photo view, so the slot keeps
                // its single child and getChildAt(0) in onClick finds the new view.
                // BitmapFactory.decodeFile returns null when the file cannot be decoded.
                if (isPhoto1 == 1) {
                    bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    View vPhoto1 = new SandboxView(getBaseContext(), bPhoto1);
                    f1.removeAllViews();
                    f1.addView(vPhoto1);
                } else if (isPhoto1 == 2) {
                    bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    View vPhoto2 = new SandboxView(getBaseContext(), bPhoto2);
                    f2.removeAllViews();
                    f2.addView(vPhoto2);
                } else if (isPhoto1 == 3) {
                    bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    View vPhoto3 = new SandboxView(getBaseContext(), bPhoto3);
                    f3.removeAllViews();
                    f3.addView(vPhoto3);
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the cropping library's CropImage activity on the scratch file. Its result comes back
     * to onActivityResult as REQUEST_CODE_CROP_IMAGE, with the image-path extra that the crop
     * branch checks.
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
     * Copies until read() returns -1 at end of stream, writing only bytesRead bytes each pass. A
     * 2500-byte input is written as 1024, 1024 and 452 bytes, and an empty input writes nothing.
     * The streams are left open for the caller to close.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Writes bmp as a JPEG into the CreativeCollage folder, starts a media scan and returns the
     * file's path, or returns "" on any failure. SaveThread treats "" as the failure signal. The
     * method runs on SaveThread's worker thread.
     */
    public String savePhoto(Bitmap bmp) {
        File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");
        // mkdir returns false when the folder already exists, and that result is not checked. If
        // the folder cannot be created, the FileOutputStream below throws and the method returns
        // "".
        imageFileFolder.mkdir();

        java.util.Calendar c = java.util.Calendar.getInstance();
        // Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
        // gives its own name.
        String date = fromInt(c.get(java.util.Calendar.MONTH))
                + fromInt(c.get(java.util.Calendar.DAY_OF_MONTH))
                + fromInt(c.get(java.util.Calendar.YEAR)) + fromInt(c.get(java.util.Calendar.HOUR_OF_DAY))
                + fromInt(c.get(java.util.Calendar.MINUTE)) + fromInt(c.get(java.util.Calendar.SECOND));

        // A save made within the same second as an earlier one gets the same name, and
        // FileOutputStream replaces that earlier file.
        File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");

        try {
            FileOutputStream out = new FileOutputStream(imageFileName);
            // Quality 100 is the highest JPEG setting. JPEG has no alpha channel, so any
            // transparency in the capture is not kept.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The scan is started only after the stream is closed, so the scanner reads the
            // finished file.
            scanPhoto(imageFileName.toString());
            return imageFileName.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // The empty string tells onPostExecute to show the could-not-be-saved toast.
            return "";
        }
    }

    /**
     * Pads to two digits: 5 becomes "05".
     */
    public String fromInt(int val) {
        return val < 10 ? "0" + val : String.valueOf(val);
    }

    /**
     * Adds the saved file to the media store so it can be found through MediaStore queries.
     * connect() works asynchronously: the scan starts in onMediaScannerConnected, and the
     * connection is closed once onScanCompleted reports back.
     */
    public void scanPhoto(final String imageFileName) {

        msConn = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                // A null MIME type lets the scanner work out the type from the file extension,
                // here .jpg.
                msConn.scanFile(imageFileName, null);
                Log.i("msClient obj  in Photo Utility", "connection established");

            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                msConn.disconnect();
                Log.i("msClient obj in Photo Utility", "scan completed");
            }
        });

        // msConn was assigned on the line above, so the callbacks that read the field always find
        // it set.
        msConn.connect();
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's current size, at 4 bytes per pixel,
     * so a 1080 x 1080 collage takes 4,665,600 bytes. The view must already be laid out, because
     * createBitmap throws on a width or height of zero.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // When the view has a background drawable it is painted onto the canvas first, and
        // view.draw then paints the view and its children on top.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Progress dialog of the most recent SaveThread. Each new SaveThread replaces this field in
     * its constructor, and onPostExecute dismisses whatever the field holds at that moment.
     */
    ProgressDialog savingProcessing;

    /**
     * Saves one captured bitmap off the UI thread. The constructor shows the progress dialog,
     * doInBackground writes the file, and onPostExecute closes the dialog and then reports the
     * result or shares the file.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {

        /**
         * share picks the outcome after a successful save: true opens the share chooser, false
         * shows a toast and opens MenuSave. linkSave starts as "" and holds savePhoto's result.
         */
        private boolean share;
        private String linkSave = "";
        Bitmap bitmap;

        /**
         * Shows the dialog as soon as the task is built, so the task must be created on the UI
         * thread, as onClick does.
         */
        public SaveThread(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;
            savingProcessing = new ProgressDialog(ThreePhotos_21.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The file write and media scan start run here on the worker thread. The result is
            // stored in linkSave and not returned, since the task's result type is Void.
            linkSave = savePhoto(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            savingProcessing.dismiss();
            Text(iText);
            // An empty path means savePhoto caught an exception, so only the error toast is shown.
            if (linkSave.equals("")) {
                Toast.makeText(ThreePhotos_21.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
            } else if (share) {
                // Sends the saved JPEG as a file URI built from linkSave, with fixed subject and
                // body text, and lets the user choose the target app from the chooser.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                String shareBody = "Here is the share content body";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            } else {
                // A plain save confirms the folder name and moves on to MenuSave.
                Toast.makeText(ThreePhotos_21.this, "Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), MenuSave.class);
                startActivity(intent);
            }
        }
    }
}
