/*
 * Stand-in for the ad server at ads.example, which is not rebuilt here. It answers the app list and
 * the banner list from the data file ads.json in its folder, serves the icon and banner pictures at
 * the paths the app builds, and records each click statistic. The app's URLs stay as written:
 * the JVM's http proxy setting points them at this server.
 */
package example.ads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdServer {

	private final HttpServer server;
	private final File folder;
	/** Each click statistic received, as its form fields (link and type). */
	public final List<Map<String, String>> clicks = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** How many times each list was asked for, by its path. */
	public final Map<String, Integer> listRequests = Collections.synchronizedMap(new HashMap<String, Integer>());

	/** Serves the files of folder on 127.0.0.1 at port; 0 picks a free one. */
	public AdServer(File folder, int port) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			if (path.equals("/android_ads/get_all_products.php")) {
				list(exchange, path, "table_ads");
			} else if (path.equals("/android_ads/get_all_baner.php")) {
				list(exchange, path, "table_baner");
			} else if (path.equals("/android_ads/update_thongke.php")) {
				clicks.add(form(exchange));
				send(exchange, 200, "{\"success\":1}".getBytes("UTF-8"));
			} else if (path.startsWith("/tai_android_icons/icons/")) {
				file(exchange, new File(folder, "icons/" + path.substring(25)));
			} else if (path.startsWith("/android_ads/image/baner/")) {
				file(exchange, new File(folder, "baner/" + path.substring(25)));
			} else {
				send(exchange, 404, new byte[0]);
			}
		} catch (Exception e) {
			send(exchange, 500, String.valueOf(e).getBytes("UTF-8"));
		}
	}

	/** Answers one list of the data file the way the app reads it. */
	private void list(HttpExchange exchange, String path, String table) throws Exception {
		listRequests.merge(path, 1, Integer::sum);
		JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(folder, "ads.json").toPath()), "UTF-8"));
		JSONObject answer = new JSONObject();
		answer.put("success", 1);
		answer.put(table, data.getJSONArray(table));
		send(exchange, 200, answer.toString().getBytes("UTF-8"));
	}

	/** The form fields of a POST body, or of the query of a GET. */
	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		String text = exchange.getRequestURI().getRawQuery();
		if (exchange.getRequestMethod().equals("POST")) {
			text = new String(read(exchange.getRequestBody()), "UTF-8");
		}
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : text == null ? new String[0] : text.split("&")) {
			String[] kv = pair.split("=", 2);
			fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		return fields;
	}

	private static void file(HttpExchange exchange, File file) throws IOException {
		if (file.isFile()) {
			send(exchange, 200, Files.readAllBytes(file.toPath()));
		} else {
			send(exchange, 404, new byte[0]);
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
