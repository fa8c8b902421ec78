/*
 * Sends one POST in the background to the statistics script, with the form fields link and type
 * taken from the constructor. The parsed reply, or null, is thrown away, so a failed report shows
 * up only in JSONParser's log.
 */
package com.renronex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Reports a click on an ad to the ad server: the ad's link and the wall it was on, "1" for the app
 * wall and "2" for the banner wall. The answer is not used.
 */
public class UpdateThongKe extends AsyncTask<String, String, String> {
	JSONParser jParser = new JSONParser();

	private static String url_update_thongke = "http://ads.example/android_ads/update_thongke.php";

	String link;
	String type;

	public UpdateThongKe(String link, String type) {
		this.link = link;
		this.type = type;
	}

	/**
	 * The arguments passed to execute are never read.
	 */
	protected String doInBackground(String... args) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("link", link));
		params.add(new BasicNameValuePair("type", type));
		jParser.makeHttpRequest(url_update_thongke, "POST", params);
		return null;
	}
}
