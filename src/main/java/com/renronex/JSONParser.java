/*
 * Builds a URL-encoded form from the pairs and sends it either in the query string or as a POST
 * body. It then reads the whole response as UTF-8 and parses it with JSONObject. Any exception on
 * the way, whether a network failure, an HTTP error status or bad JSON, is logged and turned into
 * null. The connection is disconnected in every case.
 */
package com.renronex;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Sends a request to the ad server and parses its answer as one JSON object.
 */
public class JSONParser {

	/**
	 * GET carries params in the query, POST as a form body. Returns null when the request or the
	 * parsing fails.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		HttpURLConnection connection = null;
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				// For example, the pairs (a b, x&y) and (k, 1) become a+b=x%26y&k=1; a null name
				// or value makes encode throw, which ends in null.
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			// Only the exact string POST selects a body; any other method, including lower-case
			// post, is sent as a GET.
			boolean post = method.equals("POST");
			if (!post && form.length() > 0) {
				// For example, /p?x=1 with the form k=1 becomes /p?x=1&k=1; an empty form leaves
				// the URL as it was given.
				url += (url.contains("?") ? "&" : "?") + form;
			}
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (post) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			in.close();
			// A body that is a JSON array or plain text throws here and also ends in null.
			return new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			Log.e("JSON Parser", "Error requesting " + url + ": " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
