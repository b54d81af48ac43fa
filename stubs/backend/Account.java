// Stand-in for the app's backend: accounts and profiles.
package backend;

import java.util.Map;

import static backend.Store.s;

public class Account {

	static void register(Api api) {
		Store db = api.store;
		api.on("get_person", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			if (u == null) {
				return Json.fail("用户不存在");
			}
			Map<String, Object> m = Json.ok("");
			m.put("mra_nc", s(u.get("mra_nc")));
			m.put("mra_img", s(u.get("mra_img")));
			m.put("mva_total", s(u.get("mva_total")));
			m.put("mra_rzt", s(u.get("mra_rzt")));
			m.put("mra_mzt", s(u.get("mra_mzt")));
			m.put("mra_fzt", s(u.get("mra_fzt")));
			m.put("is_shop", db.one("shops", "mra_bh", r.p("mra_bh")) == null ? 0 : 1);
			m.put("is_pay", s(u.get("paypsw")).isEmpty() ? 0 : 1);
			m.put("is_bank", db.where("banks", "mra_bh", r.p("mra_bh")).isEmpty() ? 0 : 1);
			m.put("is_wx", 0);
			m.put("is_zhifubao", 0);
			m.put("shopvip", 0);
			m.put("personvip", 0);
			return m;
		});
	}
}
