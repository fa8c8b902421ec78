/*
 * Builds a square photo collage on screen and saves or shares it as a JPEG. onCreate stacks a
 * background image, three photo frames, a caption overlay image and an editable text view inside
 * one FrameLayout, and onClick sends every button to its handler. Adding a photo records the
 * target frame in isPhoto1, picks an image from the gallery, copies it into mFileTemp, crops that
 * file with CropImage and decodes it into the recorded frame in onActivityResult. Saving swaps the
 * caption to its s-suffixed drawable and draws the FrameLayout into a bitmap. SaveThread then
 * writes the bitmap off the main thread, restores the caption, and opens either MenuSave or a
 * share chooser.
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
 * Suppresses deprecation warnings for the whole activity, which uses ProgressDialog, AsyncTask and
 * Environment.getExternalStorageDirectory.
 */
@SuppressWarnings("deprecation")
public class OnePhotos_17 extends Activity implements View.OnClickListener {

    /**
     * Root FrameLayout holding every collage layer; onCreate forces it square, and
     * getBitmapFromView captures its drawing when saving or sharing.
     */
    private FrameLayout lsave;

    /**
     * The three photo frames, each a CustomLayout whose single child is the SandboxView showing
     * that slot's bitmap. onClick reaches that child with getChildAt(0), so each frame must keep
     * exactly one child or those calls fail on null.
     */
    private FrameLayout f1, f2, f3;
    /**
     * These point at the views built in onCreate and are not updated when onActivityResult swaps a
     * frame's child, so the current view must be reached through its frame.
     */
    private View vPhoto1, vPhoto2, vPhoto3;

    private TextView share, facebook, txtMix;

    private TextView addPhoto1;

    /**
     * imgFrame shows the caption overlay set by Text or Text2Save; imgMid shows the background
     * colour or pattern set by ChoosePattern or Mix.
     */
    private ImageView imgFrame, imgMid;

    private RelativeLayout layoutStyle;
    private TextView txtCloseStyle, txtShowStyle, txtTextOne;
    /**
     * Bitmaps currently shown in each slot; each starts as a bundled demo image and is replaced by
     * decoding mFileTemp after a crop.
     */
    private Bitmap bPhoto1, bPhoto2, bPhoto3;
    /**
     * Point lists handed to the three CustomLayout frames, in pixels of the square collage.
     */
    private List<Point> l, l2, l3;

    /**
     * Screen size in pixels from DisplayMetrics, read once in onCreate.
     */
    private int height;
    private int width;
    /**
     * Collage side lengths; both come out equal to the screen width, so the collage is a square as
     * wide as the screen.
     */
    private int heights;
    private int widths;
    /**
     * Slot, 1 to 3, that the next cropped image goes into. The add-photo buttons set it before the
     * gallery opens, and onActivityResult reads it only after both the gallery and the crop have
     * returned.
     */
    private int isPhoto1 = 1;
    
    /**
     * Current caption overlay index, cycled from 1 to 22 by the txt_text button and passed to Text
     * and Text2Save.
     */
    private int iText = 1;

    /**
     * Temporary file that a picked image is copied into, handed to CropImage by path and decoded
     * after the crop; one file serves all three slots, so each pick overwrites the previous one.
     */
    private File mFileTemp;

    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * Request codes that tell onActivityResult which step has returned: gallery pick, camera
     * picture or crop.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

    /**
     * Connection for the latest scanPhoto call; its callbacks read this field to request the scan
     * and then to disconnect.
     */
    MediaScannerConnection msConn;
    TextView t;
    /**
     * Progress dialog created and shown by each SaveThread constructor and dismissed in its
     * onPostExecute.
     */
    ProgressDialog savingProcessing;

    private int iStroke;

    /**
     * Inflates the layout, wires the click listeners, sizes the collage square, builds the three
     * frames and stacks all layers in lsave; every later handler assumes these fields are already
     * set.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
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

        // Screen metrics set the collage size: on a 1080-pixel-wide screen, widths and heights
        // both become 1080 (width * 12 / 12 and width * 5 / 5 return width unchanged), and iStroke
        // becomes 1080 / 38 = 28.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
        // The cast requires lsave's parent to be a LinearLayout; with any other parent it throws
        // ClassCastException. Writing width and height on this params object sizes lsave at its
        // first layout.
        LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
        heights = width * 12 / 12;
        widths = width * 5 / 5;
        iStroke = widths / 38;
        castLayoutParamsTitle.width = widths;
        castLayoutParamsTitle.height = heights;

        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);

        // Keeps the temp file in the external storage root when that storage is mounted, and
        // otherwise in the app's private files directory.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(),
                    TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        // Typeface.createFromAsset throws when the asset is missing, so onCreate fails without
        // font.ttf in assets; this one typeface is shared by all seven button texts.
        Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
        addPhoto1.setTypeface(font);
        share.setTypeface(font);
        txtCloseStyle.setTypeface(font);
        txtShowStyle.setTypeface(font);
        txtMix.setTypeface(font);
        facebook.setTypeface(font);
        txtTextOne.setTypeface(font);

        // Twenty points for frame 1, each a fraction of the collage side. With a side of 1080,
        // (0.24, 0.06) gives (259, 64) and (1, 0.5) gives (1080, 540); the int cast truncates, so
        // 64.8 becomes 64.
        l = new ArrayList<Point>();
        l.add(new Point((int) (widths * 0.24f), (int) (heights * 0.06f)));
        l.add(new Point((int) (widths * 0.76f), (int) (heights * 0.06f)));
        l.add(new Point((int) (widths * (1f)), (int) (heights * (0.5f))));
        l.add(new Point((int) (widths * (0.76f)), (int) (heights * (0.94f))));
        l.add(new Point((int) (widths * (0.24f)), (int) (heights * (0.94f))));
        l.add(new Point((int) (widths * (0f)), (int) (heights * (0.5f))));
        l.add(new Point((int) (widths * 0.24f), (int) (heights * 0.06f)));
        l.add(new Point((int) (widths * 0.76f), (int) (heights * 0.06f)));
        l.add(new Point((int) (widths * (1f)), (int) (heights * (0.5f))));
        l.add(new Point((int) (widths * (0.76f)), (int) (heights * (0.94f))));
        l.add(new Point((int) (widths * (0.5f)), (int) (heights * (0f))));
        l.add(new Point((int) (widths * (0.94f)), (int) (heights * (0.24f))));
        l.add(new Point((int) (widths * (0.94f)), (int) (heights * (0.76f))));
        l.add(new Point((int) (widths * (0.5f)), (int) (heights * (1f))));
        l.add(new Point((int) (widths * (0.06f)), (int) (heights * (0.76f))));
        l.add(new Point((int) (widths * (0.06f)), (int) (heights * (0.24f))));
        l.add(new Point((int) (widths * 0.5f), (int) (heights * 0.0f)));
        l.add(new Point((int) (widths * 0.94f), (int) (heights * 0.24f)));
        l.add(new Point((int) (widths * 0.94f), (int) (heights * 0.76f)));
        l.add(new Point((int) (widths * 0.5f), (int) (heights * 1f)));

        // Photo 1
        bPhoto1 = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo_one);
        // The slot starts with a bundled demo image until the user picks a photo.
        vPhoto1 = new SandboxView(this, bPhoto1);
        // Frame 1 gets point list l with white and transparent as its colours; frames 2 and 3 are
        // built the same way from their own lists.
        f1 = new CustomLayout(this, l, Color.WHITE, Color.TRANSPARENT);
        f1.addView(vPhoto1);

        // Photo 2
        l2 = new ArrayList<Point>();

        // Frame 2's list holds a single point at (0.72, 0.02) of the side, which is (777, 21) for
        // a side of 1080.
        l2.add(new Point((int) (widths * 0.72f), (int) (heights * 0.02f)));

        bPhoto2 = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo_two);
        vPhoto2 = new SandboxView(this, bPhoto2);
        f2 = new CustomLayout(this, l2, Color.WHITE, Color.TRANSPARENT);
        f2.addView(vPhoto2);

        // Photo 3
        l3 = new ArrayList<Point>();

        // widths * 0.51 is a double product, unlike the float products elsewhere; with a side of
        // 1080 both coordinates truncate from 550.8 to 550.
        l3.add(new Point((int) (widths * 0.51), (int) (0.51f * heights)));

        // Slot 3 decodes the same demo_one drawable as slot 1, but into its own bitmap.
        bPhoto3 = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo_one);
        vPhoto3 = new SandboxView(this, bPhoto3);
        f3 = new CustomLayout(this, l3, Color.WHITE, Color.TRANSPARENT);
        f3.addView(vPhoto3);

        // Frame
        imgMid.setImageResource(R.drawable.color_02);

        // Text One

        imgFrame.setImageResource(R.drawable.text1);

        // Caption text view drawn above every other layer; it starts empty and is filled from the
        // txt_text_one dialog.
        t = new TextView(getApplicationContext());
        t.setText("");
        t.setTextColor(Color.WHITE);
        // Position and size scale with the side. For 1080, x = 36 and y = 1080 / 1.11 ≈ 973, near
        // the bottom edge, and the size heights / 35 uses integer division, giving 30 scaled
        // pixels.
        t.setX(widths / 30f);
        t.setY(heights / 1.11f);
        t.setTypeface(font);
        // Font Size
        t.setTextSize(heights / 35);
        t.setShadowLayer(1, 1, 1, Color.BLACK);

        // Set Font
        Typeface font1 = Typeface.createFromAsset(getAssets(), "brushsbi.ttf");
        // Replaces the font.ttf typeface set a few lines up, so the caption is drawn in
        // brushsbi.ttf.
        t.setTypeface(font1);

        // Clears whatever the inflated layout put inside lsave before the layers are added.
        lsave.removeAllViews();
        // A FrameLayout draws children in the order they are added: imgMid at the bottom, then f1,
        // f3, f2, the caption frame imgFrame, and t on top. Changing this order changes which slot overlaps which.
        lsave.addView(imgMid);
        lsave.addView(f1);
        lsave.addView(f3);
        lsave.addView(f2);
        lsave.addView(imgFrame);
        lsave.addView(t);
    }

    // ---- Text ----

    public void Text2Save(int i) {
        // Puts the s-suffixed caption drawable for index i into imgFrame. It has to run before
        // getBitmapFromView so the captured bitmap carries it, and SaveThread.onPostExecute later
        // calls Text(iText) to put the on-screen drawable back. Values outside 1 to 22 leave
        // imgFrame unchanged.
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

        default:
            break;
        }

    }

    /**
     * Shows caption drawable text1 to text22 for index i in imgFrame; onCreate starts on text1 to
     * match iText = 1, and values outside 1 to 22 leave the image unchanged.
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

    // Mix frames
    public void Mix(int n, int b) {

        // Math.random() returns a value in [0, 1), so iF runs from 0 to n - 1. With n = 99, as
        // onClick passes, a draw of 0.5 gives iF = 49, which the switch below maps to pattern_20.
        int iF = (int) (Math.random() * n);
        int iB = (int) (Math.random() * b);

        Log.d("MIX", iF + " " + iB);
        // Indexes 0 to 29 pick color_01 to color_30, 30 to 57 pick pattern_01 to pattern_28, and
        // 58 to 87 pick s1 to s30: the same drawables in the same order that ChoosePattern uses.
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
        default:
            break;
        }

    }

    // Choose Frame
    public void ChoosePattern(View v) {
        // Takes the tapped swatch view and first resets the caption text to white.
        if (v.getId() == R.id.c2) {
            t.setTextColor(Color.WHITE);
        } else {
            t.setTextColor(Color.WHITE);
        }
        // Maps the swatch id to a background: c1 to c15 give color_01 to color_15, p1 to p15 give
        // color_16 to color_30, p16 to p43 give pattern_01 to pattern_28, and p44 to p73 give s1
        // to s30. Any other id leaves the background unchanged.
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
     * Dispatches every click by view id. The photo and add-photo cases enable only the target
     * slot's photo view and disable the other two, each through its frame's single child.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {

        // Save
        case R.id.save:
            // Enables only slot 3's view and runs the scale1 animation on frame 3; writing a file
            // goes through the share and txt_facebook cases instead.
            f1.getChildAt(0).setEnabled(false);
            f2.getChildAt(0).setEnabled(false);
            f3.getChildAt(0).setEnabled(true);

            Animation animation3 = AnimationUtils.loadAnimation(this,
                    R.anim.scale1);
            f3.startAnimation(animation3);

            break;
        // Photo 1
        case R.id.photo_1:

            // Tapping a photo slot enables only that slot's view and runs scale1 on its frame, the
            // same pattern used for slot 2 below.
            f1.getChildAt(0).setEnabled(true);
            f2.getChildAt(0).setEnabled(false);
            f3.getChildAt(0).setEnabled(false);

            Animation animation = AnimationUtils.loadAnimation(this,
                    R.anim.scale1);
            f1.startAnimation(animation);

            break;
        case R.id.add_photo_1:
            f1.getChildAt(0).setEnabled(true);
            f2.getChildAt(0).setEnabled(false);
            f3.getChildAt(0).setEnabled(false);

            // Records slot 1 as the destination before leaving the activity; the value has to
            // survive until the crop result arrives in onActivityResult.
            isPhoto1 = 1;

            // Opens the gallery picker with aspect and output extras on the pick intent; cropping
            // happens afterwards in CropImage, with its own extras from startCropImage.
            Intent pickIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.putExtra("aspectX", 3);
            pickIntent.putExtra("aspectY", 4);
            pickIntent.putExtra("outputX", 1200);
            pickIntent.putExtra("outputY", 1800);
            startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);

            break;
        // Photo 2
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

            // Slot 2 takes the same pick, copy and crop path; only this index tells
            // onActivityResult which frame gets the result.
            isPhoto1 = 2;

            Intent pickIntent2 = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent2.putExtra("aspectX", 3);
            pickIntent2.putExtra("aspectY", 4);
            pickIntent2.putExtra("outputX", 1200);
            pickIntent2.putExtra("outputY", 1800);
            startActivityForResult(pickIntent2, REQUEST_CODE_GALLERY);

            break;
        // Photo 3

        case R.id.txt_add_photo3:

            f1.getChildAt(0).setEnabled(false);
            f2.getChildAt(0).setEnabled(false);
            f3.getChildAt(0).setEnabled(true);

            // Slot 3 takes the same path, with isPhoto1 set to 3.
            isPhoto1 = 3;

            Intent pickIntent3 = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent3.putExtra("aspectX", 3);
            pickIntent3.putExtra("aspectY", 4);
            pickIntent3.putExtra("outputX", 1200);
            pickIntent3.putExtra("outputY", 1800);
            startActivityForResult(pickIntent3, REQUEST_CODE_GALLERY);

            break;
        // Share
        case R.id.share:
            // Swaps in the s-suffixed caption, captures lsave on the main thread and hands the
            // bitmap to SaveThread; false means save and then open MenuSave.
            Text2Save(iText);
            Bitmap bitsh = getBitmapFromView(lsave);

            new SaveThread(bitsh, false).execute();
            break;
        // Facebook
        case R.id.txt_facebook:
            // Same capture as the share case, but true makes SaveThread open a share chooser once
            // the file is written.
            Text2Save(iText);
            Bitmap bitshf = getBitmapFromView(lsave);

            new SaveThread(bitshf, true).execute();
            break;
        // Mix Style
        case R.id.txt_mix_style_three:
            // Draws a random background index from 0 to 98; Mix maps each index to a drawable.
            Mix(99, 47);

            break;
        // Open set style

        case R.id.txt_style:
            // Shows the background picker panel; txt_close_pattern and txt_frame hide it again.
            layoutStyle.setVisibility(View.VISIBLE);
            break;
        case R.id.txt_close_pattern:
            layoutStyle.setVisibility(View.GONE);
            break;
        // Set Text 1

        case R.id.txt_text_one:
            // Builds a text-entry dialog prefilled with the current caption; Ok copies the entered
            // text into t and Cancel leaves t as it was.
            AlertDialog.Builder alert = new AlertDialog.Builder(this);

            alert.setTitle("Text");
            alert.setMessage("Enter your text");

            final EditText input = new EditText(this);
            input.setText(t.getText());
            alert.setView(input);

            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    Editable value = input.getText();
                    t.setText(value);
                }
            });

            alert.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int whichButton) {
                            // Canceled.
                        }
                    });

            alert.show();

            break;
        // Btn Frame
        case R.id.txt_frame:
            layoutStyle.setVisibility(View.GONE);
            break;
        case R.id.txt_text:
            // Advances the caption overlay with wrap-around: 22 steps to 23, which resets to 1,
            // and Text then shows that index.
            iText++;
            if(iText > 22)  iText  = 1;
            Text(iText);
            
        default:
            break;
        }

    }

    /**
     * Handles the three steps of adding a photo in the order they return: gallery pick, then crop.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled pick or crop, are skipped, and the
        // slot keeps its image.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
            case REQUEST_CODE_GALLERY:

                try {

                    // Copies the picked content URI into mFileTemp, so CropImage, which receives a
                    // file path, can read it.
                    InputStream inputStream = getContentResolver()
                            .openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(
                            mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();

                    startCropImage();

                } catch (Exception e) {

                    // Any failure while opening or copying is logged, and no crop starts, so the
                    // slot stays unchanged.
                    Log.e("<>", "Error while creating temp file", e);
                }

                break;
            case REQUEST_CODE_TAKE_PICTURE:

                // Goes straight to cropping mFileTemp, with no copy step.
                startCropImage();
                break;
            case REQUEST_CODE_CROP_IMAGE:

                // A null image-path in the crop result ends handling here without touching any
                // slot; the decode below reads mFileTemp, the same path that startCropImage passed
                // in.
                String path = data.getStringExtra("image-path");
                if (path == null)
                    return;

                // isPhoto1 picks the frame. Removing the old view first makes the new SandboxView
                // the frame's only child at index 0, which the getChildAt(0) calls in onClick rely
                // on.
                if (isPhoto1 == 1) {

                    bPhoto1 = BitmapFactory
                            .decodeFile(mFileTemp.getPath());
                    View v = new SandboxView(getBaseContext(), bPhoto1);
                    f1.removeAllViews();
                    f1.addView(v);
                } else if (isPhoto1 == 2) {
                    bPhoto2 = BitmapFactory
                            .decodeFile(mFileTemp.getPath());
                    View v = new SandboxView(getBaseContext(), bPhoto2);
                    f2.removeAllViews();
                    f2.addView(v);
                } else if (isPhoto1 == 3) {
                    bPhoto3 = BitmapFactory
                            .decodeFile(mFileTemp.getPath());
                    View v = new SandboxView(getBaseContext(), bPhoto3);
                    f3.removeAllViews();
                    f3.addView(v);
                }

                break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Launches CropImage on mFileTemp with scale set and both aspect extras at 0; its result comes
     * back to onActivityResult as REQUEST_CODE_CROP_IMAGE.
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
     * Leaves both streams open; the caller closes them.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        // Copies in 1024-byte chunks until read returns -1, writing only bytesRead bytes each time
        // so a short last read adds no stale bytes from the previous chunk.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Writes the bitmap as a JPEG named from the current time and returns its path, or an empty
     * string on failure.
     */
    public String savePhoto(Bitmap bmp) {

        // Saves into CreativeCollage under the external storage root; mkdir creates only that last
        // folder and returns false, ignored here, when it already exists.
        File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "CreativeCollage");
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

        // A second save within the same second gets the same name, and FileOutputStream replaces
        // the earlier file.
        File imageFileName = new File(imageFileFolder,
                date.toString() + ".jpg");

        String sRet = "";
        try {
            out = new FileOutputStream(imageFileName);
            // Quality 100 gives a full-quality JPEG of the captured collage; flush and close
            // complete the file before the media scanner is asked to index it.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            // Asks the media scanner to index the closed file so it can appear in the gallery.
            scanPhoto(imageFileName.toString());

            sRet = (imageFileName.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the file path on success, or the empty string when anything in the try block
        // threw; SaveThread checks for that empty string.
        return sRet;

    }

    /**
     * Pads to two digits: 7 becomes "07".
     */
    public String fromInt(int val) {
        // Values of 10 or more pass through unchanged, so the four-digit year keeps all its
        // digits.
        return val < 10 ? "0" + val : String.valueOf(val);
    }

    /**
     * Connects to the media scanner, asks it to scan the given file, and disconnects when the scan
     * completes.
     */
    public void scanPhoto(final String imageFileName) {
        // The connection is asynchronous: connect() returns at once, onMediaScannerConnected
        // requests the scan, and onScanCompleted disconnects. The callbacks read msConn when they
        // run, not when they are created.
        msConn = new MediaScannerConnection(
                OnePhotos_17.this,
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
     * Saves a captured bitmap off the main thread. The constructor shows the progress dialog on
     * the thread that creates the task, here the main thread from onClick. doInBackground writes
     * the file, and onPostExecute dismisses the dialog, restores the caption and reports or shares
     * the result.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {

        Bitmap bitmap;
        private boolean share;
        /**
         * Path returned by savePhoto; it is empty until doInBackground finishes and stays empty if
         * saving failed.
         */
        private String linkSave = "";

        /**
         * The bitmap must already be captured on the main thread before the task is built;
         * execute() is called right after construction.
         */
        public SaveThread(Bitmap bitmap, boolean share) {
            super();
            this.bitmap = bitmap;
            this.share = share;

            savingProcessing = new ProgressDialog(OnePhotos_17.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Runs on AsyncTask's worker thread, so JPEG encoding and the file write do not block
            // the UI.
            linkSave = savePhoto(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so dismissing the dialog and touching views
            // here is allowed.
            savingProcessing.dismiss();
            // Puts back the on-screen caption that Text2Save replaced before the capture.
            Text(iText);
            // savePhoto returns "" on failure, which shows a failure toast, so the chooser is only
            // opened for a file that was written.
            if (linkSave.equals("")) {
                Toast.makeText(OnePhotos_17.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
            } else if (!share) {
                Toast.makeText(OnePhotos_17.this,
                        "Photo is saved to CreativeCollage folder", Toast.LENGTH_LONG).show();

                // After a plain save, opens MenuSave, started from the application context.
                Intent intent = new Intent(getApplicationContext(),
                        MenuSave.class);
                startActivity(intent);
            } else {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                String shareBody = "Here is the share content body";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent.putExtra(Intent.EXTRA_STREAM,
                        Uri.fromFile(new File(linkSave)));
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }

        }
    }

    /**
     * Draws a view into a new bitmap of its current size.
     */
    public static Bitmap getBitmapFromView(View view) {
        // The bitmap matches the view's laid-out pixel size, so the view must be laid out first;
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height. A 1080
        // by 1080 collage at 4 bytes per pixel takes about 4.7 MB.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // With no background, the canvas is filled with transparent, so a new ARGB_8888 bitmap
        // stays fully transparent under the content.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.TRANSPARENT);
        // Paints lsave and its children in their stacking order, so the captured bitmap matches
        // what the screen shows, including the swapped caption.
        view.draw(canvas);
        return returnedBitmap;
    }

}
