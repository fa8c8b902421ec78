package com.global.stylecollage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

/**
 * Grid of frame thumbnails. Tapping one opens the screen for that frame.
 */
public class ChoiceFrameActivityStyle extends Activity{

	/**
	 * Screen size in pixels, set in onCreate. It is static so ImageAdapterStyle can size
	 * thumbnails without a reference to this activity. It holds whatever the last instance wrote
	 * and stays 0 until then.
	 */
	public static int CAMERA_WIDTH, CAMERA_HEIGHT;
	
	/**
	 * Built during field initialisation, so it gets this activity before onCreate runs. The
	 * lifecycle methods below forward to it.
	 */
	private StartAppAd  startAppAd = new StartAppAd(this);
	
	/**
	 * Order matters. The click switch maps grid position to a screen, not drawable name. Position
	 * 0 shows demo_style_three_03 but opens OnePhotos_01. Adding, removing or reordering entries
	 * changes which screen each thumbnail opens.
	 */
	public int[] mThumbIds = {
			R.drawable.demo_style_three_03, R.drawable.demo_style_three_04, R.drawable.demo_style_three_05,
			R.drawable.demo_style_three_06, R.drawable.demo_style_three_07, R.drawable.demo_style_three_01,
			
			R.drawable.demo_style_three_08,
			R.drawable.demo_style_three_09, R.drawable.demo_style_three_10, R.drawable.demo_style_three_11,
			R.drawable.demo_style_three_12, R.drawable.demo_style_three_13, R.drawable.demo_style_three_14,
			
			R.drawable.demo_style_three_02, R.drawable.demo_style_three_15, R.drawable.demo_style_three_16, 
			R.drawable.demo_style_three_17, R.drawable.demo_style_three_18
			
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ad SDK is set up before the layout is inflated and before onResume makes any ad
		// call.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.choice_frame_style);    	

		// Read before the adapter is attached, because every cell's size comes from CAMERA_WIDTH.
		Display display = getWindowManager().getDefaultDisplay();    	
		CAMERA_WIDTH = display.getWidth();
		CAMERA_HEIGHT = display.getHeight();

		GridView gridView = (GridView) findViewById(R.id.gridView1);
		// The adapter only reads the array. Its length sets the number of cells.
		gridView.setAdapter(new ImageAdapterStyle(this, mThumbIds));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {


				// Positions 0 to 17 open OnePhotos_01 to _18, which is position + 1. Positions 25
				// to 48 open StyleThree01_24 to _47, which is position - 1, so 25 opens _24. Any
				// other position matches no case and does nothing.
				switch (position) {
				case 0:
					
					Intent in1 = new Intent(ChoiceFrameActivityStyle.this, OnePhotos_01.class);
                    startActivity(in1);
					break;

				case 1:
					
					Intent in2 = new Intent(ChoiceFrameActivityStyle.this, OnePhotos_02.class);
                    startActivity(in2);
					break;
					
				case 2:
					
					Intent in3 = new Intent(ChoiceFrameActivityStyle.this, OnePhotos_03.class);
                    startActivity(in3);
					break;	
					
				case 3:
					
					Intent in4 = new Intent(ChoiceFrameActivityStyle.this, OnePhotos_04.class);
                    startActivity(in4);
					break;
					
				case 4:
					
					Intent in5 = new Intent(ChoiceFrameActivityStyle.this, OnePhotos_05.class);
                    startActivity(in5);
					break;
					
				case 5:
					
					Intent in6 = new Intent(ChoiceFrameActivityStyle.this, OnePhotos_06.class);
                    startActivity(in6);
					break;
					
				case 6:
					
					Intent in7 = new Intent(ChoiceFrameActivityStyle.this, OnePhotos_07.class);
                    startActivity(in7);
					break;
					
				case 7:
					
					Intent in8 = new Intent(ChoiceFrameActivityStyle.this, OnePhotos_08.class);
                    startActivity(in8);
					break;
					
				case 8:
					
					Intent in9 = new Intent(ChoiceFrameActivityStyle.this, OnePhotos_09.class);
                    startActivity(in9);
					break;
					
				case 9:
					
					Intent in10 = new Intent(ChoiceFrameActivityStyle.this, OnePhotos_10.class);
                    startActivity(in10);
					break;
					
				case 10:
					
					Intent in11 = new Intent(ChoiceFrameActivityStyle.this, OnePhotos_11.class);
                    startActivity(in11);
					break;
					
				case 11:
					
					Intent in12 = new Intent(ChoiceFrameActivityStyle.this, OnePhotos_12.class);
                    startActivity(in12);
					break;
					
				case 12:
					
					Intent in13 = new Intent(ChoiceFrameActivityStyle.this, OnePhotos_13.class);
                    startActivity(in13);
					break;
					
				case 13:
					
					Intent in14 = new Intent(ChoiceFrameActivityStyle.this, OnePhotos_14.class);
                    startActivity(in14);
					break;
					
				case 14:
					
					Intent in15 = new Intent(ChoiceFrameActivityStyle.this, OnePhotos_15.class);
                    startActivity(in15);
					break;					
					
				case 15:
					
					Intent in16 = new Intent(ChoiceFrameActivityStyle.this, OnePhotos_16.class);
                    startActivity(in16);
					break;
					
				case 16:
					
					Intent in17 = new Intent(ChoiceFrameActivityStyle.this, OnePhotos_17.class);
                    startActivity(in17);
					break;
					
				case 17:
					
					Intent in18 = new Intent(ChoiceFrameActivityStyle.this, OnePhotos_18.class);
                    startActivity(in18);
					break;					
					
				case 25:
					
					Intent in26 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_24.class);
                    startActivity(in26);
					break;
					
				case 26:
					
					Intent in27 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_25.class);
                    startActivity(in27);
					break;
					
				case 27:
					
					Intent in28 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_26.class);
                    startActivity(in28);
					break;					
					
				case 28:
					
					Intent in29 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_27.class);
                    startActivity(in29);
					break;	
					
				case 29:
					
					Intent in30 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_28.class);
                    startActivity(in30);
					break;	
					
				case 30:
					
					Intent in31 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_29.class);
                    startActivity(in31);
					break;	
					
				case 31:
					
					Intent in32 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_30.class);
                    startActivity(in32);
					break;	
					
				case 32:
					
					Intent in33 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_31.class);
                    startActivity(in33);
					break;					
					
				case 33:
					
					Intent in34 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_32.class);
                    startActivity(in34);
					break;	
					
				case 34:
					
					Intent in35 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_33.class);
                    startActivity(in35);
					break;	
					
				case 35:
					
					Intent in36 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_34.class);
                    startActivity(in36);
					break;					
					
				case 36:
					
					Intent in37 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_35.class);
                    startActivity(in37);
					break;
					
				case 37:
					
					Intent in38 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_36.class);
                    startActivity(in38);
					break;
					
				case 38:
					
					Intent in39 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_37.class);
                    startActivity(in39);
					break;					
					
				case 39:
					
					Intent in40 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_38.class);
                    startActivity(in40);
					break;
					
				case 40:
					
					Intent in41 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_39.class);
                    startActivity(in41);
					break;
					
				case 41:
					
					Intent in42 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_40.class);
                    startActivity(in42);
					break;					
					
				case 42:
					
					Intent in43 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_41.class);
                    startActivity(in43);
					break;					
            
				case 43:
					
					Intent in44 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_42.class);
                    startActivity(in44);
					break;
					
				case 44:
					
					Intent in45 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_43.class);
                    startActivity(in45);
					break;					
					
				case 45:
					
					Intent in46 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_44.class);
                    startActivity(in46);
					break;
					
				case 46:
					
					Intent in47 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_45.class);
                    startActivity(in47);
					break;
					
				case 47:
					
					Intent in48 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_46.class);
                    startActivity(in48);
					break;					
					
				case 48:
					
					Intent in49 = new Intent(ChoiceFrameActivityStyle.this, StyleThree01_47.class);
                    startActivity(in49);
					break;					
					
				}
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		// Keeps the ad in step with this activity entering the foreground.
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Lets the ad pause along with the activity.
		startAppAd.onPause();
	}
	@Override
	public void onBackPressed() {
		// The ad sees the back press first, then super finishes the activity.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
}
