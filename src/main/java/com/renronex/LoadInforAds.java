/*
 * In the background it asks the ad server for all ads and copies each row's pid, name, image,
 * description and link into a map. Each map goes into the static adsList, except rows whose link
 * equals this app's package name. On the main thread, when show is set and the list is not empty,
 * it swaps the loading frame for the grid. It then gives the grid a new LazyAdapter of icon URLs
 * and names.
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

/**
 * Fetches the app ads into the static adsList shared with AllProductsActivity. When show is true,
 * it also fills the given grid.
 */
public class LoadInforAds extends AsyncTask<String, String, String>{
	JSONParser jParser = new JSONParser();

	private static String url_all_products = "http://ads.example/android_ads/get_all_products.php";

	// JSON Node names
	public static final String TAG_SUCCESS = "success";
	public static final String TAG_TABLE_ADS = "table_ads";
	public static final String TAG_PID = "pid";
	public static final String TAG_NAME = "name";
	public static final String TAG_IMAGE = "image";
	public static final String tag_des = "description";
	public static final String tag_link = "link";
	JSONArray table_ads = null;
	Activity context;
	GridView lv;
	FrameLayout layoutLoad;
	boolean show;
	public static ArrayList<HashMap<String, String>> adsList;
	LazyAdapter adapter;

	public LoadInforAds(Activity context, GridView v, FrameLayout loadFrame, boolean show, LazyAdapter adapter){
		this.context = context;
		lv = v;
		layoutLoad = loadFrame;
		this.show = show;
		this.adapter = adapter;
	}

	/**
	 * Fetches all app ads from url
	 * */
	protected String doInBackground(String... args) {
		// A new list is assigned at the start of every run, so whatever an earlier run collected
		// is dropped even if this request fails.
		adsList = new ArrayList<HashMap<String, String>>();
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		JSONObject json = jParser.makeHttpRequest(url_all_products, "GET", params);
		// With no response, adsList stays empty; with show on, the spinner keeps turning.
		if(json == null){
			return "";
		}
		Log.d("All Products: ", json.toString());

		try {
			// A reply without a success key throws and is caught below, which leaves the list
			// empty.
			if (json.getInt(TAG_SUCCESS) == 1) {
				table_ads = json.getJSONArray(TAG_TABLE_ADS);
				// Read once before the loop, then compared with each row's link.
				String packageName = context.getPackageName();
				// A row missing a key throws, which ends the loop and keeps the rows before it.
				for (int i = 0; i < table_ads.length(); i++) {
					JSONObject c = table_ads.getJSONObject(i);
					String id = c.getString(TAG_PID);
					String name = c.getString(TAG_NAME);
					String image = c.getString(TAG_IMAGE);
					String des = c.getString(tag_des);
					String link = c.getString(tag_link);

					// skip ads that point to this app itself
					if(!link.equals(packageName)){
						HashMap<String, String> map = new HashMap<String, String>();
						map.put(TAG_PID, id);
						map.put(TAG_NAME, name);
						map.put(TAG_IMAGE, image);
						map.put(tag_des, des);
						map.put(tag_link, link);
						adsList.add(map);
					}
				}
			} else {
				// doInBackground runs off the main thread, so the toast is posted to the main
				// thread through the activity.
				context.runOnUiThread(new Runnable(){
					public void run(){
						Toast.makeText(context, "Load Error", Toast.LENGTH_SHORT).show();
					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Both null and the empty string reach onPostExecute, which ignores the value and looks
		// only at adsList.
		return null;
	}

	protected void onPostExecute(String file_url) {
		// An empty result leaves the grid hidden and the spinner showing.
		if(show == true && adsList.size()!=0){
			lv.setVisibility(View.VISIBLE);
			layoutLoad.setVisibility(View.INVISIBLE);

			String[] lin = new String[adsList.size()];
			String [] name = new String[adsList.size()];
			for(int i =0 ;i < adsList.size();i++){
				// The prefix and keys must match AllProductsActivity, which builds the same
				// arrays from a reused list.
				lin[i] = "http://ads.example/tai_android_icons/icons/"+ adsList.get(i).get(TAG_IMAGE);
				name[i] = adsList.get(i).get(TAG_NAME);
			}
			// Cells are 0.32 of the screen width wide and 1.31 times that high: on a 1080 pixel
			// screen, 345.6 gives 345 and 345.6 * 1.31 = 452.7 gives 452. The adapter passed to
			// the constructor is replaced here, not reused.
			adapter = new LazyAdapter(context,lin,name, (int)(Pr.width*0.32), (int)(Pr.width*0.32*1.31));
			lv.setAdapter(adapter);
		}
	}
}
