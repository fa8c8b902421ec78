/*
 * Builds a square collage screen and saves or shares a snapshot of it. The screen has a background
 * image, three photo slots, a caption frame and an editable text overlay. onCreate sizes the root
 * FrameLayout to the screen width on both sides, fills each slot with a demo bitmap held by a
 * SandboxView inside a CustomLayout, and stacks all layers. Picking a photo runs a gallery pick,
 * copies the image into mFileTemp, runs CropImage, then decodes mFileTemp into the slot chosen by
 * isPhoto1. Saving swaps the caption to its save variant, draws the root into a bitmap and writes
 * it as a JPEG in a SaveThread, then restores the caption and shares the file or opens MenuSave.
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
 * Acts as the click listener for the buttons registered in onCreate. onClick also has cases for
 * ids such as save, photo_1, photo2 and txt_text, which onCreate does not register, so those cases
 * run only when those views route their clicks to this activity.
 */
public class OnePhotos_02 extends Activity implements View.OnClickListener {

    private ImageView imgFrame;
    private TextView share, facebook;
    private RelativeLayout layoutStyle;
    private TextView txtCloseStyle, txtShowStyle, txtTextOne;
    private FrameLayout lsave, f1, f2, f3;
    /**
     * iText is the current caption index, kept in 1..22. Text, Text2Save and the txt_text cycle
     * all read it. height and width are the raw screen size in pixels.
     */
    private int iText = 1, height, width;
    private ImageView imgMid;
    private TextView addPhoto1, txtMix;
    /**
     * The three request codes let onActivityResult tell a gallery pick, a camera result and a crop
     * result apart.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * One scratch file is reused for every pick. The gallery copy is written here, CropImage is
     * given this path, and the final bitmap is decoded from it, so each new pick overwrites the
     * previous one.
     */
    private File mFileTemp;
    private Bitmap bPhoto1, bPhoto2, bPhoto3;
    /**
     * Holds which slot (1, 2 or 3) receives the next crop result. It is set just before the
     * gallery intent starts and is read in onActivityResult.
     */
    private int isPhoto1 = 1;
    /**
     * Point lists handed to the CustomLayout of slots f1, f2 and f3 in onCreate, computed from
     * widths and heights.
     */
    private List<Point> l, l2, l3;
    private View vPhoto1, vPhoto2, vPhoto3;
    /**
     * Collage size in pixels. onCreate makes both equal to the screen width.
     */
    private int heights, widths;
    private int iStroke;
    /**
     * Text overlay drawn above every other layer. Its text is edited through the txt_text_one
     * dialog, and ChoosePattern changes its colour.
     */
    TextView t;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view lookups below need this layout to be inflated first, otherwise findViewById
        // returns null.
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
        // Reads the full display size in pixels. Only the width is used further down, to size the
        // collage.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
        // This cast needs the parent of layout_root to be a LinearLayout. Any other parent type
        // makes it throw ClassCastException.
        LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
        // With a 1080-pixel-wide screen, heights = 1080 * 12 / 12 = 1080 and widths = 1080 * 5 / 5
        // = 1080, so the collage is a square as wide as the screen. iStroke = 1080 / 38 = 28 after
        // integer division.
        heights = width * 12 / 12;
        widths = width * 5 / 5;
        iStroke = widths / 38;
        // The params object is changed in place before the first layout pass, so the first measure
        // already uses the square size.
        castLayoutParamsTitle.width = widths;
        castLayoutParamsTitle.height = heights;
        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);
        // The scratch file goes on external storage when it is mounted. Otherwise it falls back to
        // the app's private files directory, so picking still has somewhere to write.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(),
                    TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        // One typeface from the app assets is shared by all the buttons below.
        Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
        addPhoto1.setTypeface(font);
        share.setTypeface(font);
        txtCloseStyle.setTypeface(font);
        txtShowStyle.setTypeface(font);
        txtMix.setTypeface(font);
        facebook.setTypeface(font);
        txtTextOne.setTypeface(font);
        l = new ArrayList<Point>();
        // For a 1080 square the list is (0,0), (1080,0), (1080,918), (0,918), then the first two
        // points again, because 1080 * 0.85 = 918.
        l.add(new Point((int) (widths * 0.0f), (int) (heights * 0.0f)));
        l.add(new Point((int) (widths * 1f), (int) (heights * 0.0f)));
        l.add(new Point((int) (widths * 1f), (int) (heights * 0.85f)));
        l.add(new Point((int) (widths * 0.0f), (int) (heights * 0.85f)));
        l.add(new Point((int) (widths * 0.0f), (int) (heights * 0.0f)));
        l.add(new Point((int) (widths * 1f), (int) (heights * 0.0f)));
        // Slot 1 shows a bundled demo image until the user picks a photo.
        bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
        vPhoto1 = new SandboxView(this, bPhoto1);
        // In each slot the SandboxView is the only child, at index 0. onClick and onActivityResult
        // depend on that through getChildAt(0) and removeAllViews.
        f1 = new CustomLayout(this, l, -1, 0);
        f1.addView(vPhoto1);

        l2 = new ArrayList<Point>();
        // A single point. For a 1080 square it is (777, 21), since 777.6 and 21.6 are truncated
        // toward zero by the int casts.
        l2.add(new Point((int) (widths * 0.72f), (int) (heights * 0.02f)));
        bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
        vPhoto2 = new SandboxView(this, bPhoto2);
        f2 = new CustomLayout(this, l2, -1, 0);
        f2.addView(vPhoto2);

        l3 = new ArrayList<Point>();
        // A single point. With widths 1080 the double product 550.8 truncates to 550, and the
        // float product gives the same, so the point is (550, 550).
        l3.add(new Point((int) (widths * 0.51), (int) (heights * 0.51f)));
        // Slot 3 gets its own bitmap decoded from the same demo resource as slot 1.
        bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
        vPhoto3 = new SandboxView(this, bPhoto3);
        f3 = new CustomLayout(this, l3, -1, 0);
        f3.addView(vPhoto3);

        // Starting background and caption. text1 is the image Text(1) sets, which matches the
        // initial iText of 1.
        imgMid.setImageResource(R.drawable.s25);
        imgFrame.setImageResource(R.drawable.text1);
        // Built in code, so its position, size and style are all set below rather than in the
        // layout.
        t = new TextView(getApplicationContext());
        t.setText("Chắc ai đó sẽ v\ufffd?...");
        t.setTextColor(Color.WHITE);
        // For a 1080 square the overlay sits at x = 1080 / 30 = 36 and y = 1080 / 1.14 ≈ 947.4.
        // That is just below the 918-pixel edge of slot 1's points.
        t.setX(widths / 30.0f);
        t.setY(heights / 1.14f);
        t.setTypeface(font);
        // heights / 27 is integer division, giving 1080 / 27 = 40. setTextSize(float) reads this
        // as sp, so the drawn pixel size also grows with display density.
        t.setTextSize(heights / 27);
        t.setShadowLayer(1, 1, 1, Color.BLACK);
        // The typeface set on the next line replaces the one set a few lines above. Only the last
        // setTypeface call affects t.
        Typeface font1 = Typeface.createFromAsset(getAssets(), "brushsbi.ttf");

        t.setTypeface(font1);
        // Children are drawn in the order they are added, so the background comes first, then f1,
        // f3 and f2 on top of each other, the caption frame, and the text overlay last, above
        // everything.
        lsave.removeAllViews();
        lsave.addView(imgMid);
        lsave.addView(f1);
        lsave.addView(f3);
        lsave.addView(f2);
        lsave.addView(imgFrame);
        lsave.addView(t);
    }

    /**
     * Maps a caption index to the variant used in saved images. onClick calls it right before
     * taking the snapshot, and SaveThread later restores the normal image through Text. Index 22
     * maps to the same drawable as in Text. Any k outside 1..22 leaves the frame unchanged.
     */
    public void Text2Save(int k) {
        switch (k) {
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
     * Sets the normal on-screen caption image for index k (1..22). The txt_text cycle calls it,
     * and so does SaveThread after a save finishes. Any other k leaves the image unchanged.
     */
    public void Text(int k) {
        switch (k) {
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
     * Math.random() is in [0, 1), so iFrame falls in 0..numberStyle-1. For example, 0.5 * 99
     * truncates to 49, which selects pattern_20. iBkg is computed the same way and only written to
     * the log.
     */
    public void Mix(int numberStyle, int numberPattern) {
        int iFrame = (int) (Math.random() * numberStyle);
        int iBkg = (int) (Math.random() * numberPattern);
        Log.d("MIX", iFrame + " " + iBkg);
        // Cases 0-29 set color_01..color_30, 30-57 set pattern_01..pattern_28, and 58-87 set
        // s1..s30. That is the same 88 backgrounds in the same order as ChoosePattern. Indexes 88
        // and up reach default and keep the current background.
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
            default:
                break;
        }

    }

    /**
     * Sets the background from the tapped swatch. c1..c15 map to color_01..15, p1..p15 to
     * color_16..30, p16..p43 to pattern_01..28, and p44..p73 to s1..s30, which gives 88 entries in
     * the order Mix uses.
     */
    public void ChoosePattern(View v) {
        // The text colour changes for any view passed in, even one whose id matches no case below.
        // Only c2 gives dark gray text, and every other view resets it to white.
        if (v.getId() == R.id.c2) {
            t.setTextColor(Color.DKGRAY);
        } else {
            t.setTextColor(Color.WHITE);
        }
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

    @Override
    public void onClick(View view) {
        // Each photo-slot case turns on the SandboxView in exactly one of f1, f2 and f3 and turns
        // off the other two. This relies on each frame holding its view at child index 0.
        switch (view.getId()) {
            case R.id.share:
                // Text2Save must run before getBitmapFromView so the snapshot holds the
                // save-variant caption. Passing false means that after saving, SaveThread opens
                // MenuSave instead of a share chooser.
                Text2Save(iText);
                Bitmap bitsh = getBitmapFromView(lsave);
                new SaveThread(bitsh, false).execute();
                break;
            case R.id.txt_mix_style_three:
                // With 99 as the style range, indexes 88..98 hit default and keep the current
                // background.
                Mix(99, 47);
                break;
            case R.id.save:
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(true);
                Animation animation3;
                // Plays scale1 on the selected frame, which marks the slot that now takes input.
                animation3 = AnimationUtils.loadAnimation(OnePhotos_02.this, R.anim.scale1);
                f3.startAnimation(animation3);
                break;
            case R.id.photo_1:
                f1.getChildAt(0).setEnabled(true);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(false);
                Animation animation;
                animation = AnimationUtils.loadAnimation(OnePhotos_02.this, R.anim.scale1);
                f1.startAnimation(animation);
                break;
            case R.id.txt_facebook:
                Text2Save(iText);
                Bitmap bitshf = getBitmapFromView(lsave);
                // Same save path as the share button, but passing true makes SaveThread open the
                // Android share chooser with the saved file.
                new SaveThread(bitshf, true).execute();
                break;
            case R.id.add_photo_1:
                f1.getChildAt(0).setEnabled(true);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(false);
                // Set before the pick starts, so the crop result that comes back lands in slot 1.
                isPhoto1 = 1;
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // These extras only travel with the pick intent. The actual cropping is done
                // afterwards by CropImage in startCropImage.
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                break;
            case R.id.photo2:
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(true);
                f3.getChildAt(0).setEnabled(false);
                Animation animation2;
                animation2 = AnimationUtils.loadAnimation(OnePhotos_02.this, R.anim.scale1);
                f2.startAnimation(animation2);
                break;
            case R.id.add_photo_2:
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(true);
                f3.getChildAt(0).setEnabled(false);
                // Marks slot 2 as the target of the next crop result.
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
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(true);
                // Marks slot 3 as the target of the next crop result.
                isPhoto1 = 3;
                Intent intent3 = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent3.putExtra("aspectX", 3);
                intent3.putExtra("aspectY", 4);
                intent3.putExtra("outputX", 1200);
                intent3.putExtra("outputY", 1800);
                startActivityForResult(intent3, REQUEST_CODE_GALLERY);
                break;
            case R.id.txt_style:
                // Shows the background picker panel whose swatches set the background through
                // ChoosePattern. txt_close_pattern and txt_frame hide it again.
                layoutStyle.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_close_pattern:
                layoutStyle.setVisibility(View.GONE);
                break;
            case R.id.txt_frame:
                layoutStyle.setVisibility(View.GONE);
                break;
            case R.id.txt_text_one:
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle("Text");
                alert.setMessage("Enter your text");
                final EditText input = new EditText(this);
                // The dialog starts with the overlay's current text. OK copies the edited text
                // back into t, and Cancel leaves t as it was.
                input.setText(t.getText());
                alert.setView(input);
                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Editable value = input.getText();
                        t.setText(value);
                    }
                });
                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                    }
                });
                alert.show();
                break;
            case R.id.txt_text:
                // Cycles through 1..22. From 22 the value becomes 23 and wraps back to 1.
                iText = iText + 1;
                if (iText > 22)
                    iText = 1;
                Text(iText);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as the user backing out of the picker, are ignored,
        // so the slot keeps its current bitmap.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_GALLERY:

                    try {

                        // The picked image comes back as a content Uri. Copying it into mFileTemp
                        // gives CropImage a plain file path to work on.
                        InputStream inputStream = getContentResolver()
                                .openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(
                                mFileTemp);
                        copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();

                        // Cropping starts only after both streams are closed, so CropImage reads a
                        // complete file.
                        startCropImage();

                    } catch (Exception e) {

                        // Any failure here, including a null data intent, is logged and skips
                        // cropping, so the slot is unchanged.
                        try {
                            Log.e("<>", "Error while creating temp file", e);
                        } catch (Exception e1) {
                            Log.e("<>", "Error while creating temp file", e1);
                        }
                    }

                    break;
                case REQUEST_CODE_TAKE_PICTURE:
                    // A camera result goes straight to cropping using whatever mFileTemp holds at
                    // that moment.
                    startCropImage();
                    break;
                case REQUEST_CODE_CROP_IMAGE:

                    // CropImage returns its result under the same image-path key set in
                    // startCropImage. A null path returns early, leaving every slot untouched and
                    // skipping the super call.
                    String path = data.getStringExtra("image-path");
                    if (path == null) {

                        return;
                    }
                    if (isPhoto1 == 1) {
                        // The bitmap is decoded from mFileTemp, the path handed to CropImage,
                        // rather than from the returned path string.
                        bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
                        View v = new SandboxView(getBaseContext(), bPhoto1);
                        // Removing the old child before adding the new SandboxView keeps exactly
                        // one child at index 0, which onClick's getChildAt(0) calls need.
                        f1.removeAllViews();
                        f1.addView(v);
                    } else if (isPhoto1 == 2) {
                        bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
                        View v = new SandboxView(getBaseContext(), bPhoto2);
                        f2.removeAllViews();
                        f2.addView(v);
                    } else if (isPhoto1 == 3) {
                        bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
                        View v = new SandboxView(getBaseContext(), bPhoto3);
                        f3.removeAllViews();
                        f3.addView(v);
                    }

                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);

        }
    }

    /**
     * Opens CropImage on the scratch file. The result comes back to onActivityResult under
     * REQUEST_CODE_CROP_IMAGE.
     */
    private void startCropImage() {

        Intent intent = new Intent(OnePhotos_02.this,
                CropImage.class);
        // CropImage reads the image at this path, and onActivityResult later decodes the same file
        // into the selected slot.
        intent.putExtra("image-path", mFileTemp.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);

        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1, so 2500 bytes go through as
     * 1024, 1024 and 452. Neither stream is closed here, so the caller must close both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }
    MediaScannerConnection msConn;

    /**
     * Writes the bitmap as a JPEG into the CreativeCollage folder on external storage and asks the
     * media scanner to index it. It returns the file path on success. On any exception it returns
     * s unchanged, which SaveThread treats as failure.
     */
    public String savePhoto(Bitmap b) {
        String s = "";
        File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");
        // mkdir does nothing when the folder already exists and does not throw when it fails. A
        // missing folder shows up later as an exception from FileOutputStream, which the catch
        // handles.
        imageFileFolder.mkdir();
        Calendar c = Calendar.getInstance();
        // Each field is padded to two digits, and Calendar.MONTH counts from 0, so every second
        // gives its own name.
        String date = fromInt(c.get(Calendar.MONTH)) + fromInt(c.get(Calendar.DAY_OF_MONTH)) +
                fromInt(c.get(Calendar.YEAR)) + fromInt(c.get(Calendar.HOUR_OF_DAY)) + fromInt(c.get(Calendar.MINUTE))
                + fromInt(c.get(Calendar.SECOND));
        String name = date.toString();
        // The file name is the six two-digit fields in the order month, day, year, hour, minute,
        // second, followed by .jpg.
        File imageFileName = new File(imageFileFolder, "" + name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imageFileName);
            // Quality 100 is the highest JPEG setting the compressor accepts.
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The scan request is made only after the stream is closed, so the scanner sees the
            // finished file. s is set only if every earlier step succeeded.
            scanPhoto(imageFileName.toString());
            s = imageFileName.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Pads single-digit values with a leading zero: 7 becomes "07", 0 becomes "00", and 12 stays
     * "12".
     */
    public String fromInt(int val) {
        return val < 10 ? "0" + val : String.valueOf(val);
    }
    ProgressDialog savingProcessing;

    /**
     * Connecting is asynchronous. The scan is requested once the connection is up, and the
     * connection is dropped when the scan completes. msConn is a field so both callbacks can reach
     * the same connection.
     */
    public void scanPhoto(final String imageFileName) {
        msConn = new MediaScannerConnection(OnePhotos_02.this, new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onMediaScannerConnected() {
                msConn.scanFile(imageFileName, null);
                Log.i("msClient obj  in Photo Utility", "connection established");

            }

            public void onScanCompleted(String path, Uri uri) {
                msConn.disconnect();
                Log.i("msClient obj in Photo Utility", "scan completed");
            }
        });
        // Nothing is scanned until this call. onMediaScannerConnected runs only after the
        // connection succeeds.
        msConn.connect();
    }

    /**
     * Saves a snapshot off the main thread, then reports the result on it. The progress dialog
     * lives in the outer savingProcessing field, which this task shows and then dismisses.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {

        Bitmap bitmap;
        private boolean share;
        private String linkSave = "";

        /**
         * The constructor shows the progress dialog on the thread that creates the task. onClick
         * creates it on the UI thread, where dialogs must be shown.
         */
        public SaveThread(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;
            savingProcessing = new ProgressDialog(OnePhotos_02.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a background thread, so the file write and the scan request do not block the
            // UI.
            linkSave = savePhoto(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute runs on the UI thread, so it can dismiss the dialog and start
            // activities.
            savingProcessing.dismiss();
            // Restores the normal caption that Text2Save replaced before the snapshot. This
            // happens whether the save succeeded or not.
            Text(iText);
            // The share chooser opens only when the save returned a path. An empty path shows a
            // failure toast, and the else branch runs when sharing was not requested.
            if (linkSave.equals("")) {
                Toast.makeText(OnePhotos_02.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
            } else if (share) {
                Intent sharingIntent = new Intent(
                        Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                String shareBody = "Here is the share content body";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The shared stream points at the file path returned by savePhoto.
                sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            } else {
                Toast.makeText(OnePhotos_02.this, "Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(),
                        MenuSave.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of the view's current size, at 4 bytes per pixel. A
     * 1080 by 1080 collage therefore needs 4,665,600 bytes. The view must already be laid out,
     * because a zero width or height makes createBitmap throw.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // A new bitmap starts fully transparent, so with no background the drawColor call leaves
        // it that way before the view's own drawing.
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.TRANSPARENT);
        // Draws the view's content and its children in their stacking order, the same layering
        // that onCreate set up.
        view.draw(canvas);
        return returnedBitmap;
    }
}
