/*
 * Shows a full-screen single-column list of banner images taken from the static
 * LoadBanerAds.adsList, and fetches that list in the background only when it is null or empty.
 * onCreate first calls initGallery, which finds and sizes the grid and attaches its click handler.
 * It then builds a title bar with a back icon and sizes a loading overlay with a spinning icon.
 * Finally it either fills the grid straight from the cached list or starts LoadBanerAds to load
 * it. Tapping a row opens the store page for that entry's link and runs an UpdateThongKe task with
 * the link and "2".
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

import com.global.stylecollage.Pr;
import com.global.stylecollage.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AllBanerActivity extends Activity
{
	GridView lv;
	BanerAdapter adapter;
	FrameLayout layoutLoad;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        this.setContentView(R.layout.all_products);
	        // initGallery must run first because it assigns lv, which the rest of this method
	        // hides, sizes around and fills.
	        initGallery();
	        
	        
	        // par sizes the loading overlay. For a Pr.heigh of 1000 it sits 60 px down and is 840
	        // px tall, directly under the 60 px title bar.
	        FrameLayout.LayoutParams par = new FrameLayout.LayoutParams((int)Pr.width,(int)(Pr.heigh*0.84));
    		par.topMargin = (int) (Pr.heigh*0.06);
    		par.leftMargin = 0;
	        
	        FrameLayout frameRoot =(FrameLayout) findViewById(R.id.frameRoot);
	        // The root is set to the full Pr.width by Pr.heigh, so all the fractional margins
	        // below are measured against the same total.
	        frameRoot.getLayoutParams().height =(int) Pr.heigh;
	        frameRoot.getLayoutParams().width =(int) Pr.width;
	        
	        
	        

			
			// The title bar is added after the layout is inflated, so the FrameLayout draws it
			// above the children it already holds. Its height of 0.06 of Pr.heigh matches the
			// grid's top margin.
			FrameLayout title = new FrameLayout(this);
			FrameLayout.LayoutParams parTitle = new FrameLayout.LayoutParams((int)Pr.width,(int)(Pr.heigh*0.06));
			parTitle.topMargin = (int) (Pr.heigh*0.0);
			parTitle.leftMargin = 0;
			title.setLayoutParams(parTitle);
			title.setBackgroundColor(Color.parseColor("#ef5959"));
			frameRoot.addView(title);
			
			FrameLayout.LayoutParams parText = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			parText.gravity = Gravity.CENTER;
			  
			
			 TextView text = new TextView(this);
			 text.setText("PHOTO APP STUDIO");
			 text.setTextAppearance(this, android.R.style.TextAppearance_Large);
			 text.setLayoutParams(parText);
			 text.setTextColor(Color.WHITE);
			 title.addView(text);
			 
			 
			 ImageView back = new ImageView(this);
			 back.setBackgroundResource(R.drawable.icon_back);
			 // The back icon is a square with sides of 0.1 of Pr.width, and with default gravity
			 // it sits at the top-left of the title bar.
			 FrameLayout.LayoutParams partback = new FrameLayout.LayoutParams((int)(Pr.width*0.1),(int)(Pr.width*0.1));
			 back.setLayoutParams(partback);
			 title.addView(back);
			 back.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
			 
	        
	        // The grid stays hidden until there is data; either the cached-list branch below or
	        // LoadBanerAds.onPostExecute makes it visible.
	        lv.setVisibility(View.INVISIBLE);
	        layoutLoad =(FrameLayout) findViewById(R.id.frame_loading);
    		layoutLoad.setLayoutParams(par);
    		ImageView imageLadong = (ImageView) findViewById(R.id.load_icon);
    		
    		imageLadong.getLayoutParams().width = (int)(Pr.width*0.3);
    		imageLadong.getLayoutParams().height = (int)(Pr.width*0.3);
    		// Pivots of 0.5 relative to the view spin the icon about its centre, one turn every
    		// 2000 ms, repeating until the animation is cleared.
    		RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
    		animation.setDuration(2000);
    		animation.setRepeatCount(Animation.INFINITE);
    	
    		imageLadong.setAnimation(animation);
    		
    		
    		
    		
    		
    		// The list is static, so data from an earlier load is reused without a network call,
    		// and the return skips the fetch.
    		if(LoadBanerAds.adsList !=null && LoadBanerAds.adsList.size()!=0 ){
    			  lv.setVisibility(View.VISIBLE);
    		        layoutLoad.setVisibility(View.INVISIBLE);
    		        layoutLoad.clearAnimation();
    		        
    		        // Both arrays keep the order of adsList, so grid position i maps back to
    		        // adsList entry i, which the click handler relies on.
    		        String[] lin = new String[LoadBanerAds.adsList.size()];
    		        String [] name = new String[LoadBanerAds.adsList.size()];
    		        for(int i =0 ;i < LoadBanerAds.adsList.size();i++){
    		        	lin[i] = "http://ads.example/android_ads/image/baner/"+ LoadBanerAds.adsList.get(i).get(LoadBanerAds.TAG_IMAGE);
    		        	
    		        	name[i] =LoadBanerAds.adsList.get(i).get((LoadBanerAds.TAG_NAME));
    		        	
    		        	
    		        }
    		         // Each row is full width with a height of width/1.226; for example, 1080
    		         // gives 880 px.
    		         adapter = new BanerAdapter(AllBanerActivity.this,lin,name, (int)(Pr.width), (int)(Pr.width/1.226));
    		        lv.setAdapter(adapter);
    			return;
    		}
    	
    		// An empty list replaces a null one before the task starts, so taps during loading
    		// fail the size check and do nothing.
    		LoadBanerAds.adsList = new ArrayList<HashMap<String, String>>();
    	
		// show=true makes onPostExecute reveal the grid and set its adapter once at least one
		// entry has arrived.
		new LoadBanerAds(AllBanerActivity.this, lv, layoutLoad, true, adapter).execute();
	
	 }
	
	
	 public void initGallery(){
	    	
		   
			// The grid sits under the title bar: a top margin of 0.06 and a height of 0.94 of
			// Pr.heigh, with padding of Pr.heigh/120 and spacing of Pr.heigh/100 (8 px and 10 px
			// for 1000).
			lv = (GridView) findViewById(R.id.grid);
	    	lv.setBackgroundColor(Color.parseColor("#282828"));
			lv.setPadding(0, (int)(Pr.heigh/120), 0, (int)(Pr.heigh/120));
			

			FrameLayout.LayoutParams pa = new FrameLayout.LayoutParams((int)(Pr.width*1.0f), (int) (Pr.heigh*0.94));
			pa.topMargin = (int) (Pr.heigh*0.06);
			lv.setLayoutParams(pa);

	    	lv.setNumColumns(1);
			lv.setVerticalSpacing((int)(Pr.heigh/100));
			lv.setOnItemClickListener(new OnItemClickListener() {

				
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					try{
						// arg2 indexes adsList directly, and the entry's link is appended to the
						// store details URL as the id.
						if( LoadBanerAds.adsList !=null && LoadBanerAds.adsList.size()!=0){
							String url="https://play.google.com/store/apps/details?id="+LoadBanerAds.adsList.get(arg2).get(LoadBanerAds.tag_link);
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);

							// The stats task runs only after startActivity returns. Any exception
							// before this point, such as no app to handle the intent, goes to the
							// toast instead.
							UpdateThongKe th= new UpdateThongKe(LoadBanerAds.adsList.get(arg2).get(LoadBanerAds.tag_link),"2");
							th.execute();

						}
					}catch(Exception e){
						Toast.makeText(AllBanerActivity.this, "Can't open Google Play", Toast.LENGTH_SHORT).show();
					}
					
					
				}
			});
	    }
	 
	 
	
	
	 
	 public void getRandomPicturePath(GridView grid){
	    	
	    		new LoadBanerAds(AllBanerActivity.this,grid,layoutLoad,true,adapter);
	    		
	    }
}
