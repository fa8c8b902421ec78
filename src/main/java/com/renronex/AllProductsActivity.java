/*
 * Displays promoted apps as a grid of icon-and-name cells taken from the static
 * LoadInforAds.adsList, framed by a title bar and a bottom bar. If the list is already filled it
 * is used directly. Otherwise it is reset to empty and a LoadInforAds task is started with the
 * grid, the loading overlay and show=true. Clicking a cell opens the store page for that entry's
 * "link" value and runs UpdateThongKe with the link and "1". The SKIP label in the bottom bar
 * starts MenuTall.
 */
package com.renronex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.global.stylecollage.MenuTall;
import com.global.stylecollage.Pr;
import com.global.stylecollage.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AllProductsActivity extends Activity {
	GridView lv;
	LazyAdapter adapter;
	FrameLayout layoutLoad;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        this.setContentView(R.layout.all_products);

        // The click listener is attached before any data exists; its size check keeps taps from
        // doing anything while the list is empty.
        lv = (GridView) findViewById(R.id.grid);
        lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes adsList directly because the adapter arrays are built in list
				// order. Any exception while building or launching the intent shows the toast and
				// skips the stats task.
				try{
					if( LoadInforAds.adsList !=null && LoadInforAds.adsList.size()!=0){
						String url="https://play.google.com/store/apps/details?id="+LoadInforAds.adsList.get(position).get("link");
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
						
						UpdateThongKe th= new UpdateThongKe(LoadInforAds.adsList.get(position).get("link"),"1");
						th.execute();
					}
				}catch(Exception e){
						Toast.makeText(AllProductsActivity.this, "Can't open Google Play", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
        // par is shared by the grid and the loading overlay, so the spinner covers exactly the
        // grid area: top 0.06, height 0.84 of Pr.heigh.
        FrameLayout.LayoutParams par = new FrameLayout.LayoutParams((int)Pr.width,(int)(Pr.heigh*0.84));
		par.topMargin = (int) (Pr.heigh*0.06);
		par.leftMargin = 0;
        lv.setLayoutParams(par);
        // Spacing is 0.01 of Pr.heigh in both directions, for example 10 px when Pr.heigh is 1000.
        lv.setVerticalSpacing((int)(Pr.heigh*0.01));
        lv.setHorizontalSpacing((int)(Pr.heigh*0.01));
        
        lv.setBackgroundColor(Color.parseColor("#eeeeee"));
        
        
        // The root is forced to the full Pr.width by Pr.heigh, so the fractional bars and grid add
        // up to the screen.
        FrameLayout frameRoot =(FrameLayout) findViewById(R.id.frameRoot);
        frameRoot.getLayoutParams().height =(int) Pr.heigh;
        frameRoot.getLayoutParams().width =(int) Pr.width;
        
        
        
		
		// The title bar covers the top 0.06 of Pr.heigh, which is exactly the top margin the grid
		// and overlay leave free.
		FrameLayout title = new FrameLayout(this);
		FrameLayout.LayoutParams parTitle = new FrameLayout.LayoutParams((int)Pr.width,(int)(Pr.heigh*0.06));
		parTitle.topMargin = (int) (Pr.heigh*0.0);
		parTitle.leftMargin = 0;
		title.setLayoutParams(parTitle);
		title.setBackgroundColor(Color.parseColor("#f3b60c"));
		frameRoot.addView(title);
		
		FrameLayout.LayoutParams parText = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		parText.gravity = Gravity.CENTER;
		
		
		 TextView text = new TextView(this);
		 text.setText("GET IT NOW FOR FREE");
		 text.setTextAppearance(this, android.R.style.TextAppearance_Large);
		 text.setLayoutParams(parText);
		 text.setTextColor(Color.WHITE);
		 title.addView(text);
		     
        
        
        
        
        
        
        // The grid stays hidden until data is present; the branch below or LoadInforAds reveals
        // it.
        lv.setVisibility(View.INVISIBLE);
        layoutLoad =(FrameLayout) findViewById(R.id.frame_loading);
		layoutLoad.setLayoutParams(par);
		ImageView imageLadong = (ImageView) findViewById(R.id.load_icon);
		
		imageLadong.getLayoutParams().width = (int)(Pr.width*0.3);
		imageLadong.getLayoutParams().height = (int)(Pr.width*0.3);
		// 720 degrees over 4000 ms gives one turn every two seconds around the icon's centre,
		// repeated until cleared.
		RotateAnimation animation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
		animation.setDuration(4000);
		animation.setRepeatCount(Animation.INFINITE);
	
		imageLadong.setAnimation(animation);
		
		
		// The bottom bar starts at 0.9 of Pr.heigh, where the grid ends (0.06 + 0.84). For 1000
		// that is 900 px down and 100 px tall.
		FrameLayout bottom = new FrameLayout(this);
		FrameLayout.LayoutParams parBottom = new FrameLayout.LayoutParams((int)Pr.width,(int)(Pr.heigh*0.1));
		parBottom.topMargin = (int) (Pr.heigh*0.9);
		parBottom.leftMargin = 0;
		bottom.setLayoutParams(parBottom);
		bottom.setBackgroundColor(Color.parseColor("#f3b60c"));
		frameRoot.addView(bottom);
		
		TextView Exit = new TextView(this);
		FrameLayout.LayoutParams parExt = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		parExt.gravity = Gravity.CENTER_VERTICAL;
		parExt.leftMargin = (int) (Pr.width*0.1);
		Exit.setText("Exit");
		Exit.setLayoutParams(parExt);
		Exit.setTextAppearance(this, android.R.style.TextAppearance_Large);
		Exit.setTextColor(Color.WHITE);
		
		TextView RATE = new TextView(this);
		FrameLayout.LayoutParams parRate = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		parRate.gravity = Gravity.CENTER;
		RATE.setText("SKIP");
		RATE.setLayoutParams(parRate);		
		RATE.setTextAppearance(this, android.R.style.TextAppearance_Large);
		RATE.setTextColor(Color.WHITE);
		bottom.addView(RATE);
		
		TextView Back = new TextView(this);
		FrameLayout.LayoutParams parBACK = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		parBACK.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;
		parBACK.rightMargin = (int) (Pr.width*0.1);
		Back.setText("Back");
		Back.setLayoutParams(parBACK);
		Back.setTextAppearance(this, android.R.style.TextAppearance_Large);
		Back.setTextColor(Color.WHITE);
	
		// Tapping Back finishes this activity.
		Back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		Exit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		// The label reads SKIP; tapping it starts MenuTall without finishing this activity.
		RATE.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent(getApplicationContext()
				,MenuTall.class);
				startActivity(intent2);
			}
		});
		
		
		
		// The static list survives across instances, so a list already loaded skips the spinner
		// and the network call.
		if( LoadInforAds.adsList !=null && LoadInforAds.adsList.size()!=0){
			  lv.setVisibility(View.VISIBLE);
		        layoutLoad.setVisibility(View.INVISIBLE);
		        // Clearing the animation on the icon stops the spin now that the overlay is
		        // hidden.
		        imageLadong.clearAnimation();
		        
		        String[] lin = new String[LoadInforAds.adsList.size()];
		        String [] name = new String[LoadInforAds.adsList.size()];
		        for(int i =0 ;i < LoadInforAds.adsList.size();i++){
		        	// Each image URL is the icon base path plus the entry's "image" value, and
		        	// each name comes from "name", kept in list order.
		        	lin[i] = "http://ads.example/tai_android_icons/icons/"+ LoadInforAds.adsList.get(i).get("image");
		        	
		        	name[i] =LoadInforAds.adsList.get(i).get("name");
		        	
		        	
		        }
		         // A cell is 0.32 of Pr.width wide and 1.31 times that tall; for example, 1080
		         // gives 345 by 452 px.
		         adapter = new LazyAdapter(this,lin,name, (int)(Pr.width*0.32), (int)(Pr.width*0.32*1.31));
		        lv.setAdapter(adapter);
			return;
		}
	
		// An empty list replaces a null one before loading, so click checks see size 0 until
		// entries arrive.
		LoadInforAds.adsList = new ArrayList<HashMap<String, String>>();
	
		// show=true tells the task to reveal the grid and install an adapter when it finishes with
		// entries.
		new LoadInforAds(AllProductsActivity.this, lv, layoutLoad, true, adapter).execute();
       
}
	
	
}
