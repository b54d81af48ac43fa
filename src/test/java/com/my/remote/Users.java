package com.my.remote;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;

/** Accounts for the tests: each test makes its own user on the backend stand-in, and logs in through Login. */
public final class Users {

	private static final Random RANDOM = new Random();

	private Users() {
	}

	public static String newPhone() {
		return "13" + (100000000 + RANDOM.nextInt(899999999));
	}

	/** Sends one action to the backend as the app does, and returns its JSON reply. */
	public static JSONObject call(String action, String... kv) throws Exception {
		StringBuilder q = new StringBuilder("https://service.example/api/App.ashx?action=").append(action);
		for (int i = 0; i + 1 < kv.length; i += 2) {
			q.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(q.toString()).openConnection();
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			return new JSONObject(out.toString("UTF-8"));
		}
	}

	/** Registers a new account with this password and returns its phone number. */
	public static String register(String password) throws Exception {
		String phone = newPhone();
		call("getcode", "phone", phone);
		call("register", "phone", phone, "password", password, "code", Backend.sms(phone));
		return phone;
	}

	/** Logs in through the Me tab's Login screen. */
	public static void login(Driver d, String phone, String password) throws Exception {
		d.tap("tab_05");
		d.type("name", phone).type("password", password).tap("login");
		d.settle(1500);
	}
}
