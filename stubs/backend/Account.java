// Stand-in for the app's backend: accounts and profiles.
package backend;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static backend.Store.s;

public class Account {

	static final Random RANDOM = new Random();

	/** The last code sent to each phone by getcode / forgetcode. */
	static final Map<String, String> CODES = new HashMap<>();

	static void register(Api api) {
		Store db = api.store;
		Api.Action code = r -> {
			if (!r.p("phone").matches("1\\d{10}")) {
				return Json.fail("请输入正确的手机号");
			}
			boolean known = db.one("users", "phone", r.p("phone")) != null;
			if ("getcode".equals(r.p("action")) && known) {
				return Json.fail("该手机号已注册");
			}
			if ("forgetcode".equals(r.p("action")) && !known) {
				return Json.fail("该手机号未注册");
			}
			String value = String.valueOf(100000 + RANDOM.nextInt(900000));
			CODES.put(r.p("phone"), value);
			return Json.ok("msg", "验证码已发送", "value", value);
		};
		api.on("getcode", code);
		api.on("forgetcode", code);
		api.on("register", r -> {
			if (r.p("phone").isEmpty() || r.p("password").isEmpty()) {
				return Json.fail("手机号和密码不能为空");
			}
			if (db.one("users", "phone", r.p("phone")) != null) {
				return Json.fail("该手机号已注册");
			}
			db.insert("users", Json.row("mra_bh", db.newId(), "phone", r.p("phone"), "password", r.p("password"),
					"mra_nc", r.p("phone"), "mra_img", "", "mva_total", "0.00", "mra_rzt", "", "mra_mzt", "", "mra_fzt", "",
					"paypsw", "", "daili_bh", r.p("daili_bh"), "time", Store.now()));
			return Json.ok("注册成功");
		});
		api.on("login", r -> {
			Map<String, Object> u = db.one("users", "phone", r.p("phone"));
			if (u == null || !s(u.get("password")).equals(r.p("password"))) {
				return Json.fail("手机号或密码错误");
			}
			return Json.ok("msg", "登录成功", "phone", s(u.get("phone")), "mra_img", s(u.get("mra_img")),
					"mra_bh", s(u.get("mra_bh")));
		});
		api.on("App_Add", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			if (u == null) {
				return Json.fail("用户不存在");
			}
			u.put("appid", r.p("appid"));
			return Json.ok("ok");
		});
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
