/*
 * Shows a grid of 40 collage layout thumbnails and opens the activity for whichever one is tapped.
 * onCreate starts the StartApp ad SDK and records the screen size in two static fields. It then
 * binds mThumbIds to the grid through ImageAdapter and installs a click listener that maps each
 * grid position to one layout activity. The thumbnail array and the switch share one index:
 * position n shows mThumbIds[n] and launches the class in case n. The lifecycle overrides pass
 * resume, pause and back events on to the ad object.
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

public class ChoiceFrameActivity extends Activity {
    /**
     * Screen width in pixels, kept static so it can be read without an instance of this activity.
     * It starts at Java's default of 0, is set in onCreate, and each later onCreate overwrites it
     * along with CAMERA_HEIGHT.
     */
    public static int CAMERA_WIDTH;
    public static int CAMERA_HEIGHT;
	/**
	 * Built together with the instance, before onCreate runs, with this activity as its context.
	 * The onResume, onPause and onBackPressed overrides below notify this one object.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

	    super.onCreate(savedInstanceState);
		// Runs first in onCreate, before any view work and before onResume first notifies
		// startAppAd.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);


		setContentView(R.layout.choice_frame);
		
		// Reads the default display's size in pixels as it is at creation, so the two values
		// follow the orientation the device has at that moment.
		Display display = getWindowManager().getDefaultDisplay(); 
        CAMERA_WIDTH = display.getWidth();
        CAMERA_HEIGHT = display.getHeight();
		
	    GridView gridView = (GridView) findViewById(R.id.gridView1);
	    // mThumbIds is already filled here because instance field initializers run when the object
	    // is built, before onCreate. The adapter receives a reference to that same array.
	    gridView.setAdapter(new ImageAdapter(this, mThumbIds));
	    
	    // Each grid position opens the matching collage layout
	    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        // arg2 is the tapped position, 0 to 39 for the 40 thumbnails. arg0, arg1 and arg3 are
	        // not read.
	        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		    	
		    	// Each case builds an explicit Intent for one layout activity and starts it, and
		    	// this activity is not finished. A position with no case, such as an entry added
		    	// to mThumbIds without a matching case, leaves the switch and nothing happens.
		    	switch (arg2) {

		    		case 0:

   						Intent in = new Intent(ChoiceFrameActivity.this, StyleThree01_01.class);
   						startActivity(in);

					break;
		    		
		    	    case 1:

		   						Intent in2 = new Intent(ChoiceFrameActivity.this, ThreePhotos_02.class);
		   						startActivity(in2);
   					break;

		    	    case 2:

   						Intent in3 = new Intent(ChoiceFrameActivity.this, ThreePhotos_03.class);
   						startActivity(in3);

					break;
   					
		    	    case 3:
   						Intent in4 = new Intent(ChoiceFrameActivity.this, ThreePhotos_04.class);
   						startActivity(in4);

					break;
   					
		    	    case 4:
   						Intent in5 = new Intent(ChoiceFrameActivity.this, ThreePhotos_05.class);
   						startActivity(in5);

					break;
   					
		    	    case 5:
   						Intent in6 = new Intent(ChoiceFrameActivity.this, ThreePhotos_06.class);
   						startActivity(in6);

					break;
   					
		    	    case 6:

   						Intent in7 = new Intent(ChoiceFrameActivity.this, ThreePhotos_07.class);
   						startActivity(in7);

					break;

   					
		    	    case 7:
   						Intent in8 = new Intent(ChoiceFrameActivity.this, ThreePhotos_08.class);
   						startActivity(in8);

					break;
   					
		    	    case 8:
   						Intent in9 = new Intent(ChoiceFrameActivity.this, ThreePhotos_09.class);
   						startActivity(in9);

					break;
   					
		    	    case 9:
   						Intent in10 = new Intent(ChoiceFrameActivity.this, ThreePhotos_10.class);
   						startActivity(in10);

					break;
   					
		    	    case 10:
		    	        
   						Intent in11 = new Intent(ChoiceFrameActivity.this, ThreePhotos_11.class);
   						startActivity(in11);

   					break;

		    	    case 11:
		    	        
   						Intent in12 = new Intent(ChoiceFrameActivity.this, ThreePhotos_12.class);
   						startActivity(in12);

   					break;

		    	    case 12:

   						// Position 12 opens ThreePhotos_14, not _13. From here on, positions and
   						// class suffixes no longer match, so pair a thumbnail with its case by
   						// position rather than by class name.
   						Intent in13 = new Intent(ChoiceFrameActivity.this, ThreePhotos_14.class);
   						startActivity(in13);

   					break;

		    	    case 13:
		    	        
   						Intent in14 = new Intent(ChoiceFrameActivity.this, ThreePhotos_15.class);
   						startActivity(in14);

   					break;

		    	    case 14:
		    	        
   						Intent in15 = new Intent(ChoiceFrameActivity.this, ThreePhotos_16.class);
   						startActivity(in15);

   					break;

		    	    case 15:

   						Intent in16 = new Intent(ChoiceFrameActivity.this, ThreePhotos_17.class);
   						startActivity(in16);

   					break;

		    	    case 16:

   						Intent in17 = new Intent(ChoiceFrameActivity.this, ThreePhotos_18.class);
   						startActivity(in17);

   					break;

		    	    case 17:

   						Intent in18 = new Intent(ChoiceFrameActivity.this, ThreePhotos_19.class);
   						startActivity(in18);

   					break;

		    	    case 18:
		    	    	
   						Intent in19 = new Intent(ChoiceFrameActivity.this, ThreePhotos_20.class);
   						startActivity(in19);

   					break;

		    	    case 19:

   						Intent in20 = new Intent(ChoiceFrameActivity.this, ThreePhotos_21.class);
   						startActivity(in20);

   					break;

		    	    case 20:
		    	    	
   						Intent in21 = new Intent(ChoiceFrameActivity.this, ThreePhotos_22.class);
   						startActivity(in21);

   					break;

		    	    case 21:

   						Intent in22 = new Intent(ChoiceFrameActivity.this, ThreePhotos_23.class);
   						startActivity(in22);

   					break;

		    	    case 22:
		    	    	
   						Intent in23 = new Intent(ChoiceFrameActivity.this, ThreePhotos_24.class);
   						startActivity(in23);

   					break;

		    	    case 23:

   						// Position 23 opens ThreePhotos_13, the suffix that position 12 skipped.
   						Intent in24 = new Intent(ChoiceFrameActivity.this, ThreePhotos_13.class);
   						startActivity(in24);

   					break;

		    	    case 24:

   						Intent in25 = new Intent(ChoiceFrameActivity.this, ThreePhotos_25.class);
   						startActivity(in25);

   					break;

		    	    case 25:

   						Intent in26 = new Intent(ChoiceFrameActivity.this, ThreePhotos_26.class);
   						startActivity(in26);

   					break;

		    	    case 26:

   						Intent in27 = new Intent(ChoiceFrameActivity.this, ThreePhotos_27.class);
   						startActivity(in27);

   					break;

		    	    case 27:

   						Intent in28 = new Intent(ChoiceFrameActivity.this, ThreePhotos_28.class);
   						startActivity(in28);

   					break;

		    	    case 28:

   						Intent in29 = new Intent(ChoiceFrameActivity.this, ThreePhotos_29.class);
   						startActivity(in29);

   					break;

		    	    case 29:

   						Intent in30 = new Intent(ChoiceFrameActivity.this, ThreePhotos_30.class);
   						startActivity(in30);

   					break;

		    	    case 30:

   						Intent in31 = new Intent(ChoiceFrameActivity.this, ThreePhotos_31.class);
   						startActivity(in31);

   					break;

		    	    case 31:

   						Intent in32 = new Intent(ChoiceFrameActivity.this, ThreePhotos_32.class);
   						startActivity(in32);

   					break;

		    	    case 32:

   						Intent in33 = new Intent(ChoiceFrameActivity.this, ThreePhotos_33.class);
   						startActivity(in33);

   					break;

		    	    case 33:

   						Intent in34 = new Intent(ChoiceFrameActivity.this, ThreePhotos_34.class);
   						startActivity(in34);

   					break;

		    	    case 34:

   						// Position 34 changes to a TwoPhotos layout. Position 35 goes back to
   						// ThreePhotos_35, and positions 36 to 39 then open TwoPhotos_02 to _05.
   						Intent in35 = new Intent(ChoiceFrameActivity.this, TwoPhotos_01.class);
   						startActivity(in35);

   					break;

		    	    case 35:

   						Intent in36 = new Intent(ChoiceFrameActivity.this, ThreePhotos_35.class);
   						startActivity(in36);

   					break;

		    	    case 36:

   						Intent in37 = new Intent(ChoiceFrameActivity.this, TwoPhotos_02.class);
   						startActivity(in37);

   					break;

		    	    case 37:

   						Intent in38 = new Intent(ChoiceFrameActivity.this, TwoPhotos_03.class);
   						startActivity(in38);

   					break;

		    	    case 38:

   						Intent in39 = new Intent(ChoiceFrameActivity.this, TwoPhotos_04.class);
   						startActivity(in39);

   					break;

		    	    case 39:

   						Intent in40 = new Intent(ChoiceFrameActivity.this, TwoPhotos_05.class);
   						startActivity(in40);

   					break;



		    	}
		    	
	        }
	    });
	}

	/**
	 * Calls super first, then lets the ad object resume with the activity.
	 */
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	/**
	 * Calls super first, then lets the ad object pause with the activity.
	 */
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	/**
	 * The ad object handles the back press before super, because super's default back handling
	 * finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
	
	/**
	 * Thumbnail drawables in grid order. Entry n must show the layout that case n of the switch
	 * launches, so any insert or reorder here needs the same change in the switch. It has exactly
	 * 40 entries, one for each case from 0 to 39.
	 */
	public int[] mThumbIds = {
			R.drawable.demo1,
			R.drawable.demo2,
			R.drawable.demo3,
			R.drawable.demo4,
			R.drawable.demo5,
			R.drawable.demo6,
			R.drawable.demo7,
			R.drawable.demo8,
			R.drawable.demo9,
			R.drawable.demo10,
			R.drawable.demo11,
			R.drawable.demo12,
			R.drawable.demo13,
			R.drawable.demo14,
			R.drawable.demo15,
			R.drawable.demo16,
			R.drawable.demo17,
			R.drawable.demo18,
			R.drawable.demo19,
			R.drawable.demo20,
			R.drawable.demo21,
			R.drawable.demo22,
			R.drawable.demo23,
			R.drawable.demo24,
			R.drawable.demo25,
			R.drawable.demo26,
			R.drawable.demo27,
			R.drawable.demo28,
			R.drawable.demo29,
			R.drawable.demo30,
			R.drawable.demo31,
			R.drawable.demo32,
			R.drawable.demo33,
			R.drawable.demo34,
			R.drawable.demo35,
			R.drawable.demo36,
			R.drawable.demo37,
			R.drawable.demo38,
			R.drawable.demo39,
			R.drawable.demo40
	        
	};
	 
}
