// Stand-in for the app's backend: system (type 0) and user (type 1) messages; mes_sta 0 unread, 1 read.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.s;

public class Messages {

	static final int PAGE = 10;

	/** Leaves a message for a user, as the server does when something happens to their orders or account; no sender is the system. */
	public static void send(Store db, String to, String type, String from, String text) {
		db.insert("messages", Json.row("mes_acc", to, "type", type, "mes_send", from.isEmpty() ? "系统消息" : from, "mes_con", text,
				"mes_time", Store.now(), "mes_sta", 0));
	}

	static void register(Api api) {
		Store db = api.store;
		api.on("msg_count", r -> {
			int[] c = new int[4];
			for (Map<String, Object> m : db.where("messages", "mes_acc", r.p("mra_bh"))) {
				int k = "1".equals(s(m.get("type"))) ? 0 : 2;
				c[k + 1]++;
				if ("0".equals(s(m.get("mes_sta")))) {
					c[k]++;
				}
			}
			return Json.ok("yonghuweicount", c[0], "yonghuzongcount", c[1], "xitongweicount", c[2], "xitongzongcount", c[3]);
		});
		api.on("msg_list", r -> {
			List<Map<String, Object>> mine = new ArrayList<>();
			for (Map<String, Object> m : db.where("messages", "mes_acc", r.p("mra_bh"))) {
				if (s(m.get("type")).equals(r.p("type"))) {
					mine.add(0, shown(db, m));
				}
			}
			return Json.ok("list", page(mine, r.p("start_page")));
		});
		api.on("msg_detail", r -> {
			Map<String, Object> m = db.one("messages", "id", r.p("id"));
			if (m == null) {
				return Json.fail("消息不存在");
			}
			m.put("mes_sta", 1);
			Map<String, Object> out = Json.ok("");
			out.putAll(shown(db, m));
			return out;
		});
		api.on("del_msg", r -> db.t("messages").removeIf(m -> s(m.get("id")).equals(r.p("id")))
				? Json.ok("删除成功") : Json.fail("消息不存在"));
		api.on("del_all_msg", r -> {
			db.t("messages").removeIf(m -> s(m.get("mes_acc")).equals(r.p("mra_bh")) && s(m.get("type")).equals(r.p("type")));
			return Json.ok("已清空");
		});
	}

	/** The message as the app shows it: the recipient (mes_acc) by phone number. */
	static Map<String, Object> shown(Store db, Map<String, Object> m) {
		Map<String, Object> out = new LinkedHashMap<>(m);
		Map<String, Object> u = db.one("users", "mra_bh", s(m.get("mes_acc")));
		out.put("mes_acc", u == null ? "" : s(u.get("phone")));
		return out;
	}

	/** Page n (from 0) of the rows, PAGE rows a page. */
	static <T> List<T> page(List<T> rows, String n) {
		int p = n.isEmpty() ? 0 : Integer.parseInt(n);
		int from = Math.min(rows.size(), p * PAGE);
		return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE)));
	}
}
