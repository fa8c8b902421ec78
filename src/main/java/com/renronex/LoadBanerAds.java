/*
 * An AsyncTask that GETs a JSON object from a fixed endpoint, fills the static adsList with one
 * map per banner entry, and then, when show is true, shows the grid and sets a BanerAdapter on it.
 * doInBackground runs on a worker thread, and onPostExecute runs on the UI thread afterwards. The
 * static adsList is shared with AllBanerActivity, which reads it for its cached path and its click
 * handler. The one-argument constructor sets only the context, leaving show false, so
 * onPostExecute then changes no views.
 */
package com.renronex;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import com.global.stylecollage.Pr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadBanerAds extends AsyncTask<String, String, String>{
	JSONParser jParser = new JSONParser();
	 
	/**
	 * The endpoint is static and is requested with an empty parameter list.
	 */
	private static String url_all_products = "http://ads.example/android_ads/get_all_baner.php";
	 
    // JSON Node names
    public static final String TAG_SUCCESS = "success";
    /**
     * These constants are the keys expected in the response and also the keys used in each stored
     * map.
     */
    public static final String TAG_TABLE_ADS= "table_baner";
    public static final String TAG_PID = "pid";
    public static final String TAG_NAME = "name";
    public static final String TAG_IMAGE = "baner";
    public static final String tag_des = "description";
    public static final String tag_link ="link";
    JSONArray table_ads = null;
    Activity context;
    GridView lv;
	FrameLayout layoutLoad;
	/**
	 * show gates the whole UI update in onPostExecute.
	 */
	boolean show ;
    /**
     * The list is static, so it is shared by all instances and callers, and each doInBackground
     * call replaces it.
     */
    public static ArrayList<HashMap<String, String>> adsList;
    BanerAdapter adapter;
    public LoadBanerAds(Activity context,GridView v,FrameLayout loadFrame, boolean show, BanerAdapter adapter){
    	this.context = context;
    	lv=v;
    	layoutLoad = loadFrame;
    	this.show = show;
    	this.adapter = adapter;
    }
    
    public LoadBanerAds(Activity context){
    	this.context = context;
    	
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        
    }
 
    /**
     * Fetches all banner ads from url
     * */
    protected String doInBackground(String... args) {
    		// Replacing the list first means a failed or unsuccessful response leaves it empty
    		// rather than holding old entries.
    		adsList = new ArrayList<HashMap<String, String>>();
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            
            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_all_products, "GET", params);
            // A null response ends the task with an empty list, so onPostExecute makes no change
            // and the spinner keeps showing.
            if(json == null){
            	return "";
            }
        
            // Check your log cat for JSON reponse
            Log.d("All Products: ", json.toString());
 
            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);
 
                // Only a success value of 1 is parsed. Any other value posts a toast through
                // runOnUiThread, because this method runs on a worker thread.
                if (success == 1) {
                    
                    // Getting Array of banners
                    table_ads = json.getJSONArray(TAG_TABLE_ADS);
                    // Entries whose link equals this app's package name are dropped; for example,
                    // 5 entries with one such link give 4 rows.
                    String packageName = context.getPackageName();
                    // looping through all banners
                    for (int i = 0; i < table_ads.length(); i++) {
                        
                        // getString throws JSONException when a key is missing, and the catch then
                        // ends the loop, keeping the entries added so far.
                        JSONObject c = table_ads.getJSONObject(i);
                        
                        // Storing each json item in variable
                        String id = c.getString(TAG_PID);
                        String name = c.getString(TAG_NAME);
                        String image = c.getString(TAG_IMAGE);
                        String des = c.getString(tag_des);
                        String link = c.getString(tag_link);
                        
                        // skip ads that point to this app itself
                        if(!link.equals(packageName)){
                        // creating new HashMap
                        HashMap<String, String> map = new HashMap<String, String>();
                        
                        // adding each child node to HashMap key => value
                        map.put(TAG_PID, id);
                        map.put(TAG_NAME, name);
                        map.put(TAG_IMAGE, image);
                        map.put(tag_des, des);
                        map.put(tag_link, link);
                         
                        // adding HashList to ArrayList
                        adsList.add(map);
                        }
                        
                    }
                } else {
                    context.runOnUiThread(new Runnable(){
                        public void run(){
                            Toast.makeText(context, "Load Error", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
 
            // onPostExecute ignores this value and works from adsList instead.
            return null;
    }
 
    protected void onPostExecute(String file_url) {
    	  // The grid is revealed only when show is true and at least one entry was stored.
    	  if(show == true){
          	
  			if(adsList.size()!=0){
  		    	
  		        lv.setVisibility(View.VISIBLE);
  		        layoutLoad.setVisibility(View.INVISIBLE);
  		        // onPostExecute is already on the UI thread, so runOnUiThread runs this block at
  		        // once.
  		        context.runOnUiThread(new Runnable(){
  					public void run(){
  				        String[] lin = new String[adsList.size()];
  				        String [] name = new String[adsList.size()];
  				        context.getPackageName();
  				        for(int i =0 ;i < adsList.size();i++){
  				        	lin[i] = "http://ads.example/android_ads/image/baner/"+ adsList.get(i).get(TAG_IMAGE);
  				        	
  				        	name[i] =adsList.get(i).get((TAG_NAME));
  				        	
  				        	
  				        }
  				        // Rows use the same width/1.226 sizing as the cached path in
  				        // AllBanerActivity. The new adapter is stored in this task's field.
  				        adapter = new BanerAdapter(context,lin,name, (int)(Pr.width), (int)(Pr.width/1.226));
  				        lv.setAdapter(adapter);
  					}
  		        });
  		    	}
  	}
    }
}
