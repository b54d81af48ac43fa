// Stand-in for the app's backend: addresses, cities and regions.
// Table "addresses": id (= mrc_id), mra_bh (owner), mrc_name, mrc_tel, mrc_addr (typed address), qu_id (district),
// mrc_def ("1" the owner's default, "0" not), lng, lat, dizhi (address picked on the map).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Store.s;

public class Addresses {

	static final String[] FIELDS = {"mrc_name", "mrc_tel", "mrc_addr", "qu_id", "lng", "lat", "dizhi"};

	static void register(Api api) {
		Store db = api.store;
		api.on("add_addr", r -> {
			if (db.one("users", "mra_bh", r.p("mra_bh")) == null) {
				return Json.fail("用户不存在");
			}
			String bad = check(r);
			if (bad != null) {
				return Json.fail(bad);
			}
			Map<String, Object> a = db.insert("addresses", Json.row("mra_bh", r.p("mra_bh"), "mrc_def", "0"));
			save(db, a, r);
			return Json.ok("添加成功");
		});
		api.on("update_addr", r -> {
			Map<String, Object> a = mine(db, r);
			if (a == null) {
				return Json.fail("地址不存在");
			}
			String bad = check(r);
			if (bad != null) {
				return Json.fail(bad);
			}
			save(db, a, r);
			return Json.ok("修改成功");
		});
		api.on("del_addr", r -> {
			Map<String, Object> a = mine(db, r);
			if (a == null) {
				return Json.fail("地址不存在");
			}
			db.t("addresses").remove(a);
			// The default goes to the oldest address left.
			List<Map<String, Object>> left = db.where("addresses", "mra_bh", r.p("mra_bh"));
			if ("1".equals(s(a.get("mrc_def"))) && !left.isEmpty()) {
				left.get(0).put("mrc_def", "1");
			}
			return Json.ok("删除成功");
		});
		api.on("update_def", r -> {
			Map<String, Object> a = db.one("addresses", "id", r.p("mrc_id"));
			if (a == null) {
				return Json.fail("地址不存在");
			}
			makeDefault(db, a);
			return Json.ok("设置成功");
		});
		api.on("addr_list", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> a : db.where("addresses", "mra_bh", r.p("mra_bh"))) {
				list.add(reply(db, a));
			}
			return Json.ok("list", list);
		});
		api.on("addr_default", r -> {
			for (Map<String, Object> a : db.where("addresses", "mra_bh", r.p("mra_bh"))) {
				if ("1".equals(s(a.get("mrc_def")))) {
					// The address's fields sit beside status and msg.
					Map<String, Object> m = Json.ok("");
					m.putAll(reply(db, a));
					return m;
				}
			}
			return Json.fail("您还没有默认地址");
		});
	}

	/** A map pick needs its point and address; a typed address needs its text. Null when the address will do. */
	static String check(Api.Req r) {
		if (!r.p("dizhi").isEmpty()) {
			return r.p("lat").isEmpty() || r.p("lng").isEmpty() ? "请在地图上选择地址" : null;
		}
		return r.p("mrc_addr").isEmpty() ? "请输入地址" : null;
	}

	/** The request's address of the request's user, or null. */
	static Map<String, Object> mine(Store db, Api.Req r) {
		Map<String, Object> a = db.one("addresses", "id", r.p("mrc_id"));
		return a != null && s(a.get("mra_bh")).equals(r.p("mra_bh")) ? a : null;
	}

	/** Stores the request's fields; the owner's first address, or one sent as default, becomes the default. */
	static void save(Store db, Map<String, Object> a, Api.Req r) {
		for (String f : FIELDS) {
			a.put(f, r.p(f));
		}
		boolean hasDefault = false;
		for (Map<String, Object> o : db.where("addresses", "mra_bh", s(a.get("mra_bh")))) {
			hasDefault |= o != a && "1".equals(s(o.get("mrc_def")));
		}
		if ("1".equals(r.p("mrc_def")) || !hasDefault) {
			makeDefault(db, a);
		}
	}

	static void makeDefault(Store db, Map<String, Object> a) {
		for (Map<String, Object> o : db.where("addresses", "mra_bh", s(a.get("mra_bh")))) {
			o.put("mrc_def", o == a ? "1" : "0");
		}
	}

	/** The address as the app reads it, with the names of its district, city and province. */
	static Map<String, Object> reply(Store db, Map<String, Object> a) {
		Map<String, Object> m = Json.row("mrc_id", s(a.get("id")), "mrc_def", s(a.get("mrc_def")));
		for (String f : FIELDS) {
			m.put(f, s(a.get(f)));
		}
		String[] names = {"", "", ""};
		Map<String, Object> reg = db.one("regions", "catid", s(a.get("qu_id")));
		for (int i = 2; i >= 0 && reg != null; i--) {
			names[i] = s(reg.get("name"));
			reg = db.one("regions", "catid", s(reg.get("upid")));
		}
		m.put("sheng", names[0]);
		m.put("city", names[1]);
		m.put("qu", names[2]);
		return m;
	}
}
