// Stand-in for the app's backend: its store, kept in memory and started from the seed data file seed.json.
package backend;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Tables of rows (column -> value), as a real server's database holds them, plus the files it serves. */
public class Store {

	public final Map<String, List<Map<String, Object>>> tables;
	final Map<String, byte[]> files = new HashMap<>();
	/** A 16x16 light grey PNG, the picture behind every seed image address. */
	static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mO4SyJgGNUwqmH4agAAdomXHx+VErsAAAAASUVORK5CYII=");
	private long seq = 1000;

	Store(Map<String, List<Map<String, Object>>> tables) {
		this.tables = tables;
	}

	public static Store seed() throws IOException {
		try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
			Map<String, List<Map<String, Object>>> t = Api.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
					new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() { }.getType());
			Store s = new Store(t);
			for (Map<String, Object> f : s.t("files")) {
				s.files.put(String.valueOf(f.get("path")), String.valueOf(f.get("text")).getBytes(StandardCharsets.UTF_8));
			}
			return s;
		}
	}

	public List<Map<String, Object>> t(String table) {
		return tables.computeIfAbsent(table, k -> new ArrayList<>());
	}

	public String newId() {
		return String.valueOf(++seq);
	}

	/** Adds a row under a new "id" (unless it has one) and returns it. */
	public Map<String, Object> insert(String table, Map<String, Object> row) {
		row.putIfAbsent("id", newId());
		t(table).add(row);
		return row;
	}

	public Map<String, Object> one(String table, String key, String value) {
		for (Map<String, Object> row : t(table)) {
			if (value.equals(s(row.get(key)))) {
				return row;
			}
		}
		return null;
	}

	public List<Map<String, Object>> where(String table, String key, String value) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : t(table)) {
			if (value.equals(s(row.get(key)))) {
				out.add(row);
			}
		}
		return out;
	}

	/** Keeps an uploaded file and returns the address it is served at. */
	public String saveFile(byte[] data, String ext) {
		String path = "/files/" + newId() + "." + ext;
		files.put(path, data);
		return "https://app.example" + path;
	}

	/** A kept file; a picture the seed data names (/files/NAME.png) with no bytes of its own gets the placeholder. */
	public byte[] file(String path) {
		byte[] f = files.get(path);
		return f == null && path.startsWith("/files/") && path.endsWith(".png") ? PNG : f;
	}

	/** Distance in km between two points (lat, lng in degrees), or -1 when a coordinate is missing. */
	public static double km(Object lat1, Object lng1, Object lat2, Object lng2) {
		try {
			double a1 = Math.toRadians(Double.parseDouble(s(lat1))), a2 = Math.toRadians(Double.parseDouble(s(lat2)));
			double dLng = Math.toRadians(Double.parseDouble(s(lng2)) - Double.parseDouble(s(lng1)));
			double h = Math.pow(Math.sin((a2 - a1) / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dLng / 2), 2);
			return 2 * 6371 * Math.asin(Math.sqrt(h));
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public static String s(Object o) {
		return o == null ? "" : String.valueOf(o);
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
