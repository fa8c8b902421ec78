/*
 * Shows a grid of style thumbnails and opens a collage screen for the tapped cell. onCreate stores
 * the screen size in the static CAMERA_WIDTH and CAMERA_HEIGHT, then hands mThumbIds to an
 * ImageAdapterStyle. That adapter's getView reads CAMERA_WIDTH to size each cell, so the size must
 * be stored before the adapter is set. The click listener maps the grid position to an activity
 * class through a switch. The ad object is told about resume, pause and back presses through the
 * matching lifecycle methods.
 */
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

public class ChoiceFrameActivityStyle extends Activity{

	/**
	 * Static so the adapter can read them without a reference to this activity; they hold whatever
	 * the most recent onCreate of any instance wrote.
	 */
	public static int CAMERA_WIDTH, CAMERA_HEIGHT;
	
	/**
	 * Built with this activity as its context while the field initializers run, which is before
	 * onCreate.
	 */
	private StartAppAd  startAppAd = new StartAppAd(this);
	
	/**
	 * Drawable ids in grid order; the adapter shows one cell per entry, so this order decides
	 * which thumbnail sits at each position the switch below handles.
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
		// The ad SDK is initialized first in onCreate, before the layout is inflated and before
		// any ad lifecycle call is made.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.choice_frame_style);    	

		// Full display size in pixels; for example a width of 1080 makes each cell 540 high and
		// 490 wide in ImageAdapterStyle.
		Display display = getWindowManager().getDefaultDisplay();    	
		CAMERA_WIDTH = display.getWidth();
		CAMERA_HEIGHT = display.getHeight();

		GridView gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(new ImageAdapterStyle(this, mThumbIds));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// position is the index of the tapped cell, which is also its index in mThumbIds.
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {


				// Positions 0 to 17 open OnePhotos_01 to _18, which is position + 1. Positions 25
				// and 26 open StyleThree01_24 and _25, which is position - 1. Any other position
				// matches no case and does nothing.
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
					
					
				}
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		// Forwarded after super so the ad object follows this activity's resume.
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Forwarded after super so the ad object follows this activity's pause.
		startAppAd.onPause();
	}
	@Override
	public void onBackPressed() {
		// The ad object sees the back press before super finishes the activity.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
}
