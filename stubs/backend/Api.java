// Stand-in for the app's backend: reads action and parameters as the app's three HTTP clients send them.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Routes api/App.ashx?action=NAME to one handler a name, and serves the static files the app fetches. */
public class Api implements HttpHandler {

	/** One backend action: answers the request with a JSON object (a Map) or a ready string. */
	public interface Action {
		Object run(Req r);
	}

	/** The request's parameters (query string, urlencoded or multipart body) and uploaded files. */
	public static class Req {
		public final Map<String, String> params = new LinkedHashMap<>();
		public final Map<String, byte[]> files = new LinkedHashMap<>();
		public String host = "";

		public String p(String name) {
			String v = params.get(name);
			return v == null ? "" : v.trim();
		}
	}

	static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
			.disableHtmlEscaping().serializeNulls().create();

	final Store store;
	final Map<String, Action> actions = new HashMap<>();

	public Api(Store store) {
		this.store = store;
		Account.register(this);
		Addresses.register(this);
		Wallet.register(this);
		Home.register(this);
		Messages.register(this);
		Ordering.register(this);
		Orders.register(this);
		Demands.register(this);
		Shops.register(this);
		Sharing.register(this);
		Houses.register(this);
		Jobs.register(this);
		Love.register(this);
	}

	public void on(String action, Action handler) {
		actions.put(action, handler);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body;
		String type = "application/json; charset=utf-8";
		int code = HttpURLConnection.HTTP_OK;
		try {
			Req r = read(ex);
			Object out;
			if (path.endsWith("/App.ashx")) {
				Action a = actions.get(r.p("action"));
				if (a == null) {
					out = Json.fail("未知的操作: " + r.p("action"));
				} else {
					synchronized (store) {
						out = a.run(r);
					}
				}
			} else {
				byte[] file = store.file(path);
				if (file == null) {
					code = HttpURLConnection.HTTP_NOT_FOUND;
					out = "not found";
				} else {
					out = file;
				}
				type = path.endsWith(".xml") ? "text/xml; charset=utf-8"
						: path.endsWith(".html") ? "text/html; charset=utf-8"
						: path.endsWith(".png") ? "image/png" : "application/octet-stream";
			}
			body = out instanceof byte[] ? (byte[]) out
					: (out instanceof String ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			e.printStackTrace();
			body = GSON.toJson(Json.fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	static Req read(HttpExchange ex) throws IOException {
		Req r = new Req();
		r.host = ex.getRequestHeaders().getFirst("Host");
		form(ex.getRequestURI().getRawQuery(), r.params);
		byte[] body = readAll(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
		} else if (body.length > 0) {
			form(new String(body, StandardCharsets.UTF_8), r.params);
		}
		return r;
	}

	static void form(String s, Map<String, String> into) throws IOException {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			if (!k.isEmpty()) {
				into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
			}
		}
	}

	static void multipart(byte[] body, String boundary, Req r) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + boundary)) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) {
				continue;
			}
			String headers = part.substring(0, head);
			String value = part.substring(head + 4);
			if (value.endsWith("\r\n")) {
				value = value.substring(0, value.length() - 2);
			}
			String name = attr(headers, "name");
			if (name == null) {
				continue;
			}
			byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
			if (attr(headers, "filename") != null) {
				r.files.put(name, bytes);
			} else {
				r.params.put(name, new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}

	static String attr(String headers, String key) {
		int i = headers.indexOf(" " + key + "=\"");
		if (i < 0) {
			i = headers.indexOf(";" + key + "=\"");
		}
		if (i < 0) {
			return null;
		}
		int start = i + key.length() + 3;
		return headers.substring(start, headers.indexOf('"', start));
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
