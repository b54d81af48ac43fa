// Stand-in for the app's backend: accounts and profiles.
package backend;

import java.util.Base64;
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
			System.out.println("SMS to " + r.p("phone") + ": 验证码 " + value);
			return Json.ok("验证码已发送");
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
			if (!takeCode(r.p("phone"), r.p("code"))) {
				return Json.fail("验证码不正确");
			}
			db.insert("users", Json.row("mra_bh", db.newId(), "phone", r.p("phone"), "password", r.p("password"),
					"mra_nc", r.p("phone"), "mra_img", "", "mva_total", "0.00", "mra_rzt", "", "mra_mzt", "", "mra_fzt", "",
					"paypsw", "", "daili_bh", r.p("daili_bh"), "time", Store.now()));
			Messages.send(db, s(db.one("users", "phone", r.p("phone")).get("mra_bh")), "0", "系统消息", "欢迎注册，您的帐号 " + r.p("phone") + " 已开通");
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
			int bank = 0, alipay = 0;
			for (Map<String, Object> b : db.where("banks", "mra_bh", r.p("mra_bh"))) {
				if ("2".equals(s(b.get("type")))) {
					alipay = 1;
				} else {
					bank = 1;
				}
			}
			m.put("is_bank", bank);
			m.put("is_wx", 0);
			m.put("is_zhifubao", alipay);
			// The shop's grade (0 none, 1..4) while it lasts; the buyer's grade as VIP purchases leave it.
			Map<String, Object> shop = db.one("shops", "mra_bh", r.p("mra_bh"));
			m.put("shopvip", shop == null ? 0 : Wallet.grade(shop));
			m.put("personvip", (int) Wallet.num(u.get("personvip")));
			return m;
		});
		api.on("App_Delete", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			if (u == null) {
				return Json.fail("用户不存在");
			}
			u.put("appid", "");
			return Json.ok("退出成功");
		});
		api.on("change_pass01", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			if (u == null) {
				return Json.fail("用户不存在");
			}
			if (!s(u.get("password")).equals(r.p("old_psw"))) {
				return Json.fail("原密码错误");
			}
			if (r.p("new_psw").isEmpty()) {
				return Json.fail("请输入新密码");
			}
			u.put("password", r.p("new_psw"));
			return Json.ok("密码修改成功");
		});
		api.on("forgetpsw", r -> {
			Map<String, Object> u = db.one("users", "phone", r.p("phone"));
			if (u == null) {
				return Json.fail("该手机号未注册");
			}
			if (r.p("password").isEmpty()) {
				return Json.fail("请输入新密码");
			}
			if (!takeCode(r.p("phone"), r.p("code"))) {
				return Json.fail("验证码不正确");
			}
			u.put("password", r.p("password"));
			return Json.ok("密码已重置，请重新登录");
		});
		api.on("update_phone", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			if (u == null) {
				return Json.fail("用户不存在");
			}
			if (!r.p("phone").matches("1\\d{10}")) {
				return Json.fail("请输入正确的手机号");
			}
			if (db.one("users", "phone", r.p("phone")) != null) {
				return Json.fail("该手机号已注册");
			}
			if (!takeCode(r.p("phone"), r.p("code"))) {
				return Json.fail("验证码不正确");
			}
			u.put("phone", r.p("phone"));
			return Json.ok("手机号修改成功");
		});
		api.on("change_nick", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			if (u == null) {
				return Json.fail("用户不存在");
			}
			if (r.p("nick").isEmpty()) {
				return Json.fail("请输入用户名");
			}
			u.put("mra_nc", r.p("nick"));
			return Json.ok("修改成功");
		});
		api.on("imgupload", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			if (u == null) {
				return Json.fail("用户不存在");
			}
			byte[] img = image(r.p("img"));
			if (img == null) {
				return Json.fail("请选择图片");
			}
			u.put("mra_img", db.saveFile(img, "png"));
			return Json.ok("头像上传成功");
		});
		api.on("get_juzhudi", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			if (u == null) {
				return Json.fail("用户不存在");
			}
			return Json.ok("qu_id", s(u.get("qu_id")), "shengshiqu", regionName(db, s(u.get("qu_id"))),
					"adress", s(u.get("adress")));
		});
		api.on("update_juzhudi", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			if (u == null) {
				return Json.fail("用户不存在");
			}
			if (db.one("regions", "catid", r.p("qu_id")) == null) {
				return Json.fail("请选择所在地区");
			}
			if (r.p("adress").isEmpty()) {
				return Json.fail("请填写详细地址");
			}
			u.put("qu_id", r.p("qu_id"));
			u.put("adress", r.p("adress"));
			return Json.ok("修改成功");
		});
		// Identity checks: one row a user and kind (table "autonym", cat "dk" a person, "0" a company,
		// "1" a non-profit); the user's mra_rzt / mra_mzt / mra_fzt becomes "0" (pending) until reviewed.
		api.on("get_dk_autonym", r -> {
			Map<String, Object> a = autonym(db, r.p("mra_bh"), "dk");
			return a == null ? Json.fail("未提交认证") : Json.ok("name", a.get("name"), "id_card", a.get("id_card"),
					"img_front", a.get("img_front"), "img_verso", a.get("img_verso"));
		});
		api.on("dk_autonym", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			if (u == null) {
				return Json.fail("用户不存在");
			}
			Map<String, Object> fail = checkAutonym(u, "mra_rzt", r.p("name"), r.p("id_card"));
			byte[] front = image(r.p("img_front")), verso = image(r.p("img_verso"));
			if (fail == null && (front == null || verso == null)) {
				fail = Json.fail("请上传身份证正反面照片");
			}
			if (fail != null) {
				return fail;
			}
			saveAutonym(db, r.p("mra_bh"), "dk", Json.row("name", r.p("name"), "id_card", r.p("id_card"),
					"img_front", db.saveFile(front, "png"), "img_verso", db.saveFile(verso, "png")));
			u.put("mra_rzt", "0");
			return Json.ok("提交成功，请等待审核");
		});
		api.on("get_qy_autonym", r -> {
			Map<String, Object> a = autonym(db, r.p("mra_bh"), r.p("mrm_cat"));
			if (a == null) {
				return Json.fail("未提交认证");
			}
			Map<String, Object> m = Json.ok("");
			for (String k : new String[] {"mrm_name", "mrm_don", "mrm_front", "mrm_cper", "mrm_cdon", "img_front", "img_verso"}) {
				m.put(k, a.get(k));
			}
			return m;
		});
		api.on("qy_autonym", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			if (u == null) {
				return Json.fail("用户不存在");
			}
			String state = "0".equals(r.p("mrm_cat")) ? "mra_mzt" : "1".equals(r.p("mrm_cat")) ? "mra_fzt" : null;
			if (state == null) {
				return Json.fail("认证类型不正确");
			}
			if (r.p("mrm_name").isEmpty() || r.p("mrm_don").isEmpty()) {
				return Json.fail("请填写机构名称和证件号");
			}
			Map<String, Object> fail = checkAutonym(u, state, r.p("mrm_cper"), r.p("mrm_cdon"));
			byte[] licence = image(r.p("mrm_front")), front = image(r.p("img_front")), verso = image(r.p("img_verso"));
			if (fail == null && (licence == null || front == null || verso == null)) {
				fail = Json.fail("请上传证件照片");
			}
			if (fail != null) {
				return fail;
			}
			saveAutonym(db, r.p("mra_bh"), r.p("mrm_cat"), Json.row("mrm_name", r.p("mrm_name"), "mrm_don", r.p("mrm_don"),
					"mrm_cper", r.p("mrm_cper"), "mrm_cdon", r.p("mrm_cdon"), "mrm_front", db.saveFile(licence, "png"),
					"img_front", db.saveFile(front, "png"), "img_verso", db.saveFile(verso, "png")));
			u.put(state, "0");
			return Json.ok("提交成功，请等待审核");
		});
		api.on("select_paypsw", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			if (u == null) {
				return Json.fail("用户不存在");
			}
			return s(u.get("paypsw")).isEmpty() ? Json.fail("您还未设置支付密码") : Json.ok("mva_pwd", u.get("paypsw"));
		});
		api.on("set_paypsw", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			if (u == null) {
				return Json.fail("用户不存在");
			}
			if (!s(u.get("paypsw")).isEmpty() && !s(u.get("paypsw")).equals(r.p("oldpassword"))) {
				return Json.fail("原支付密码错误");
			}
			if (r.p("password").isEmpty()) {
				return Json.fail("请输入支付密码");
			}
			u.put("paypsw", r.p("password"));
			return Json.ok("支付密码设置成功");
		});
		api.on("pay_forgetpsw", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			if (u == null) {
				return Json.fail("用户不存在");
			}
			if (r.p("password").isEmpty()) {
				return Json.fail("请输入新支付密码");
			}
			if (!takeCode(s(u.get("phone")), r.p("code"))) {
				return Json.fail("验证码不正确");
			}
			u.put("paypsw", r.p("password"));
			return Json.ok("支付密码已重置");
		});
	}

	/** Whether this is the code last sent to the phone; a code that fits is used up. */
	static boolean takeCode(String phone, String code) {
		if (code.isEmpty() || !code.equals(CODES.get(phone))) {
			return false;
		}
		CODES.remove(phone);
		return true;
	}

	/** The bytes of a Base64 picture the app sends (line breaks allowed), or null when none or not Base64. */
	static byte[] image(String base64) {
		try {
			byte[] b = Base64.getMimeDecoder().decode(base64);
			return b.length == 0 ? null : b;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** Province, city and district names of a region id, from the top down ("" for none). */
	static String regionName(Store db, String catid) {
		Map<String, Object> r = db.one("regions", "catid", catid);
		return r == null ? "" : regionName(db, s(r.get("upid"))) + s(r.get("name"));
	}

	static Map<String, Object> autonym(Store db, String user, String cat) {
		for (Map<String, Object> a : db.where("autonym", "mra_bh", user)) {
			if (cat.equals(s(a.get("cat")))) {
				return a;
			}
		}
		return null;
	}

	/** Why a check of this kind can't be sent now (pending or passed, no name, bad ID number), or null. */
	static Map<String, Object> checkAutonym(Map<String, Object> u, String state, String name, String idCard) {
		if ("0".equals(s(u.get(state))) || "1".equals(s(u.get(state)))) {
			return Json.fail("0".equals(s(u.get(state))) ? "认证审核中，请勿重复提交" : "已通过认证");
		}
		if (name.isEmpty()) {
			return Json.fail("请输入姓名");
		}
		if (!idCard.matches("\\d{17}[\\dXx]|\\d{15}")) {
			return Json.fail("身份证号格式不正确");
		}
		return null;
	}

	static void saveAutonym(Store db, String user, String cat, Map<String, Object> row) {
		db.t("autonym").removeIf(a -> user.equals(s(a.get("mra_bh"))) && cat.equals(s(a.get("cat"))));
		row.put("mra_bh", user);
		row.put("cat", cat);
		row.put("time", Store.now());
		db.insert("autonym", row);
	}
}
