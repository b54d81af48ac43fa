// Stand-in for the app's backend: the reply shapes the app parses ({"status":1|0,"msg":...} plus data).
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class Json {

	public static Map<String, Object> ok(String msg) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("status", 1);
		m.put("msg", msg);
		return m;
	}

	public static Map<String, Object> fail(String msg) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("status", 0);
		m.put("msg", msg);
		return m;
	}

	/** ok("") with the given key/value pairs added. */
	public static Map<String, Object> ok(Object... kv) {
		Map<String, Object> m = ok("");
		for (int i = 0; i + 1 < kv.length; i += 2) {
			m.put(String.valueOf(kv[i]), kv[i + 1]);
		}
		return m;
	}

	public static Map<String, Object> row(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			m.put(String.valueOf(kv[i]), kv[i + 1]);
		}
		return m;
	}
}
