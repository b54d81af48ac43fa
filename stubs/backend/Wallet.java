// Stand-in for the app's backend: the wallet: balances, pay passwords, bank cards, top-ups, withdrawals and the payment
// rules every paying action shares; the shops' membership grades, paid for by those rules.
// Tables: "banks" (a user's bank cards, type 1, and Alipay accounts, type 2), "money_list" (balance movements),
// "temp_pays" (online payments signed by temp_pay), "wx_orders" (WeChat prepay orders), "withdrawals";
// shops.grade / grade_end; reference data in seed.json: "bank_bins" (card number prefixes), "wxpay" (merchant ids).
package backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Store.s;

public class Wallet {

	/** The shop grades 0..4 by name, and each grade's price a month. */
	static final String[] GRADES = {"普通用户", "铜牌", "银牌", "金牌", "钻石"};
	static final int[] PRICES = {0, 10, 20, 50, 100};

	/**
	 * The payment rule every paying action shares. pay_type 2 pays from the balance: the pay password (parameter
	 * "password") must match and the balance must cover the amount, which is then taken. Online (0) and WeChat (1)
	 * payments reach the server only once paid, with their pay_id (and the temp_pay that signed them, see online).
	 * Returns null when paid, else the failure reply.
	 */
	public static Map<String, Object> charge(Store db, Api.Req r, String payer, double amount, String what) {
		if (!"2".equals(r.p("pay_type"))) {
			return online(db, r);
		}
		return pay(db, payer, r.p("password"), amount, what);
	}

	/** Adds to a user's balance: a top-up, a seller's earnings, a refund. */
	public static void credit(Store db, String to, double amount, String what) {
		Map<String, Object> u = db.one("users", "mra_bh", to);
		if (u != null) {
			u.put("mva_total", money(num(u.get("mva_total")) + amount));
			record(db, to, amount, what);
		}
	}

	/**
	 * A paid online payment: its pay_id, and when it was signed by temp_pay, that payment's key_id with the MD5 of
	 * its orderid. Returns null when paid, else the failure reply.
	 */
	static Map<String, Object> online(Store db, Api.Req r) {
		if (r.p("pay_id").isEmpty()) {
			return Json.fail("未支付");
		}
		if (!r.p("key_id").isEmpty()) {
			Map<String, Object> t = db.one("temp_pays", "id", r.p("key_id"));
			if (t == null || !md5(s(t.get("orderid"))).equals(r.p("orderid")) || !s(t.get("pay_id")).isEmpty()) {
				return Json.fail("支付信息有误");
			}
			t.put("pay_id", r.p("pay_id"));
		}
		return null;
	}

	/** Takes the amount from the balance when the pay password matches and the balance covers it. */
	static Map<String, Object> pay(Store db, String payer, String password, double amount, String what) {
		Map<String, Object> u = db.one("users", "mra_bh", payer);
		if (u == null) {
			return Json.fail("用户不存在");
		}
		Map<String, Object> wrong = password(u, password);
		if (wrong != null) {
			return wrong;
		}
		double balance = num(u.get("mva_total"));
		if (balance < amount) {
			return Json.fail("余额不足");
		}
		u.put("mva_total", money(balance - amount));
		record(db, payer, -amount, what);
		return null;
	}

	/** Null when the user's pay password is set and matches, else the failure reply. */
	static Map<String, Object> password(Map<String, Object> u, String password) {
		if (s(u.get("paypsw")).isEmpty()) {
			return Json.fail("请先设置支付密码");
		}
		return s(u.get("paypsw")).equals(password) ? null : Json.fail("支付密码错误");
	}

	static void record(Store db, String who, double amount, String what) {
		db.insert("money_list", Json.row("mra_bh", who, "money", money(amount), "title", what, "time", Store.now(),
				"type", amount >= 0 ? "1" : "2"));
	}

	/**
	 * A WeChat prepay order for the amount, as WeChat Pay's unified order answers it (appid, mch_id, prepay_id,
	 * nonce_str, endtime); it stays unpaid until WeChat notifies the server, which can't happen here.
	 */
	public static Map<String, Object> prepay(Store db, String payer, String amount, String what) {
		if (db.one("users", "mra_bh", payer) == null) {
			return Json.fail("用户不存在");
		}
		if (!(num(amount) > 0)) {
			return Json.fail("请输入正确金额");
		}
		Map<String, Object> wx = db.t("wxpay").get(0);
		Map<String, Object> o = db.insert("wx_orders", Json.row("prepay_id", "wx" + System.currentTimeMillis() + db.newId(),
				"mra_bh", payer, "money", money(num(amount)), "title", what, "state", "0"));
		return Json.ok("appid", s(wx.get("appid")), "mch_id", s(wx.get("mch_id")), "prepay_id", s(o.get("prepay_id")),
				"nonce_str", md5(s(o.get("prepay_id"))), "endtime", String.valueOf(System.currentTimeMillis() / 1000));
	}

	public static String money(double v) {
		return String.format("%.2f", v);
	}

	public static double num(Object o) {
		try {
			return Double.parseDouble(s(o));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String md5(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The bank a card number belongs to, by the longest BIN of the table that starts it; null if none. */
	static Map<String, Object> bin(Store db, String card) {
		Map<String, Object> best = null;
		for (Map<String, Object> b : db.t("bank_bins")) {
			String bin = s(b.get("bin"));
			if (card.startsWith(bin) && (best == null || bin.length() > s(best.get("bin")).length())) {
				best = b;
			}
		}
		return best;
	}

	/** The shop's grade while it lasts (0 once grade_end has passed). */
	static int grade(Map<String, Object> shop) {
		String end = s(shop.get("grade_end"));
		return end.isEmpty() || LocalDate.parse(end).isBefore(LocalDate.now()) ? 0 : (int) num(shop.get("grade"));
	}

	/** What an upgrade to the new grade costs for the months: its price less what is left of the current grade. */
	static double upgradeCost(Map<String, Object> shop, int type, int months) {
		int old = grade(shop);
		double left = old == 0 ? 0
				: ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(s(shop.get("grade_end")))) * PRICES[old] * 12 / 365.0;
		return Math.max(0, Math.round((months * PRICES[type] - left) * 100) / 100.0);
	}

	static void register(Api api) {
		Store db = api.store;
		api.on("temp_pay", r -> {
			Map<String, Object> t = db.insert("temp_pays", Json.row("ordtitle", r.p("ordtitle"), "orderbh", r.p("orderbh"),
					"come", r.p("come"), "orderid", "P" + System.currentTimeMillis() + db.newId(), "time", Store.now()));
			return Json.ok("key_id", s(t.get("id")), "orderid", s(t.get("orderid")));
		});
		api.on("is_zhifupassword", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			if (u == null) {
				return Json.fail("用户不存在");
			}
			Map<String, Object> wrong = password(u, r.p("password"));
			return wrong != null ? wrong : Json.ok("密码正确");
		});
		api.on("input_money", r -> {
			if (!(num(r.p("money")) > 0)) {
				return Json.fail("请输入正确金额");
			}
			if (db.one("users", "mra_bh", r.p("mra_bh")) == null) {
				return Json.fail("用户不存在");
			}
			Map<String, Object> unpaid = online(db, r);
			if (unpaid != null) {
				return unpaid;
			}
			credit(db, r.p("mra_bh"), num(r.p("money")), "账户充值");
			return Json.ok("充值成功");
		});
		api.on("WxPay_money", r -> prepay(db, r.p("mra_bh"), r.p("total_fee"), "账户充值"));
		api.on("money_list", r -> {
			// mm: a month 1..12, its latest one up to now; type 1 income, 2 spending
			String month = "";
			if (!r.p("mm").isEmpty()) {
				LocalDate now = LocalDate.now();
				int mm = Integer.parseInt(r.p("mm"));
				month = String.format("%d-%02d", mm > now.getMonthValue() ? now.getYear() - 1 : now.getYear(), mm);
			}
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> m : db.where("money_list", "mra_bh", r.p("mra_bh"))) {
				String time = s(m.get("time"));
				if (time.startsWith(month) && (r.p("type").isEmpty() || r.p("type").equals(s(m.get("type"))))) {
					boolean in = "1".equals(s(m.get("type")));
					list.add(0, Json.row("mli_cat", in ? "收入" : "支出", "title", s(m.get("title")),
							"money", (in ? "+" : "") + s(m.get("money")), "day", time.substring(0, 10), "time", time.substring(11, 16)));
				}
			}
			return Json.ok("list", list);
		});
		api.on("paycode", r -> {
			// the code to the account's own phone, before binding an Alipay account
			if (db.one("users", "phone", r.p("phone")) == null) {
				return Json.fail("该手机号未注册");
			}
			String value = String.valueOf(100000 + Account.RANDOM.nextInt(900000));
			Account.CODES.put(r.p("phone"), value);
			System.out.println("SMS to " + r.p("phone") + ": 验证码 " + value);
			return Json.ok("验证码已发送");
		});
		api.on("select_bank", r -> {
			Map<String, Object> b = bin(db, r.p("card_id"));
			return b == null ? Json.fail("未能识别该卡所属银行") : Json.ok("bank_id", s(b.get("bank_id")), "bank_name", s(b.get("name")));
		});
		api.on("add_bank", r -> {
			// type 1 a bank card, 2 an Alipay account (bank_id 1)
			if (db.one("users", "mra_bh", r.p("mra_bh")) == null) {
				return Json.fail("用户不存在");
			}
			if (r.p("card").isEmpty() || r.p("name").isEmpty()) {
				return Json.fail("请填写账号和姓名");
			}
			String bank = "支付宝";
			String kind = "";
			if (!"2".equals(r.p("type"))) {
				Map<String, Object> b = bin(db, r.p("card"));
				if (!r.p("card").matches("\\d{12,19}") || b == null || !s(b.get("bank_id")).equals(r.p("bank_id"))) {
					return Json.fail("请输入正确的银行卡帐号");
				}
				bank = s(b.get("name"));
				kind = s(b.get("kind"));
			}
			for (Map<String, Object> a : db.where("banks", "mra_bh", r.p("mra_bh"))) {
				if (s(a.get("card")).equals(r.p("card"))) {
					return Json.fail("该账户已添加");
				}
			}
			// an Alipay account only with the code sent to the account's own phone
			if ("2".equals(r.p("type")) && !Account.takeCode(s(db.one("users", "mra_bh", r.p("mra_bh")).get("phone")), r.p("code"))) {
				return Json.fail("验证码不正确");
			}
			db.insert("banks", Json.row("mra_bh", r.p("mra_bh"), "type", "2".equals(r.p("type")) ? "2" : "1",
					"bank_id", r.p("bank_id"), "bank", bank, "kind", kind, "card", r.p("card"), "name", r.p("name"),
					"bank_phone", r.p("bank_phone"), "cityname", r.p("cityname"), "time", Store.now()));
			return Json.ok("添加成功");
		});
		api.on("bank_list", r -> {
			// type 2 the Alipay accounts, otherwise the bank cards ("bank-kind" as name)
			String type = "2".equals(r.p("type")) ? "2" : "1";
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> a : db.where("banks", "mra_bh", r.p("mra_bh"))) {
				if (type.equals(s(a.get("type")))) {
					list.add(Json.row("id", s(a.get("id")), "name", "2".equals(type) ? s(a.get("bank"))
							: s(a.get("bank")) + "-" + s(a.get("kind")), "no", s(a.get("card"))));
				}
			}
			return Json.ok("list", list);
		});
		api.on("select_bankYH", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> a : db.where("banks", "mra_bh", r.p("mra_bh"))) {
				list.add(Json.row("id", s(a.get("id")), "name", s(a.get("bank")), "no", s(a.get("card"))));
			}
			return Json.ok("list", list);
		});
		api.on("delete_bankYH", r -> db.t("banks").removeIf(a -> s(a.get("id")).equals(r.p("id")))
				? Json.ok("删除成功") : Json.fail("账户不存在"));
		api.on("out_money", r -> {
			Map<String, Object> account = db.one("banks", "id", r.p("id"));
			if (account == null || !s(account.get("mra_bh")).equals(r.p("mra_bh"))) {
				return Json.fail("请选择提现账户信息");
			}
			double amount = num(r.p("money"));
			if (!(amount > 0)) {
				return Json.fail("请输入正确金额");
			}
			Map<String, Object> failed = pay(db, r.p("mra_bh"), r.p("pay_password"), amount, "提现");
			if (failed != null) {
				return failed;
			}
			db.insert("withdrawals", Json.row("mra_bh", r.p("mra_bh"), "bank", r.p("id"), "money", money(amount),
					"state", "0", "time", Store.now()));
			Messages.send(db, r.p("mra_bh"), "0", "", "您申请提现" + money(amount) + "元到" + s(account.get("bank"))
					+ "，将在1-3个工作日内到账。");
			return Json.ok("提现申请已提交");
		});
		registerGrades(api);
	}

	/** The shop membership grades: shops.grade (1..4) until shops.grade_end (yyyy-MM-dd). */
	static void registerGrades(Api api) {
		Store db = api.store;
		api.on("shop_lev", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			Map<String, Object> shop = db.one("shops", "mra_bh", r.p("mra_bh"));
			if (u == null || shop == null) {
				return Json.fail(u == null ? "用户不存在" : "您还没有开通商铺");
			}
			int g = grade(shop);
			return Json.ok("type", g, "typename", g == 0 ? GRADES[0] : GRADES[g] + "会员", "endtime", g == 0 ? ""
					: s(shop.get("grade_end")), "acct", s(u.get("mra_nc")), "img", s(u.get("mra_img")));
		});
		api.on("shop_diff", r -> {
			Map<String, Object> shop = db.one("shops", "mra_bh", r.p("mra_bh"));
			int type = (int) num(r.p("type"));
			if (shop == null || type < 1 || type > 4) {
				return Json.fail(shop == null ? "您还没有开通商铺" : "请选择等级");
			}
			// zongmoney: the new grade's price for the months chosen
			int months = (int) (num(r.p("zongmoney")) / PRICES[type]);
			if (type < grade(shop)) {
				return Json.fail("当前等级高于所选等级");
			}
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			Map<String, Object> wrong = r.p("password").isEmpty() ? null : password(u, r.p("password"));
			if (wrong != null) {
				return wrong;
			}
			double cost = upgradeCost(shop, type, months);
			return Json.ok("chamoney", money(cost), "msg", "升级" + GRADES[type] + months + "个月，抵扣当前等级剩余"
					+ money(Math.max(0, months * PRICES[type] - cost)) + "元，需支付" + money(cost) + "元");
		});
		api.on("shop_tovip", r -> {
			// a new grade or more months of the current one
			Map<String, Object> shop = db.one("shops", "mra_bh", r.p("mra_bh"));
			int type = (int) num(r.p("type"));
			int months = (int) num(r.p("month"));
			if (shop == null || type < 1 || type > 4 || months < 1) {
				return Json.fail(shop == null ? "您还没有开通商铺" : "请选择等级和时长");
			}
			int old = grade(shop);
			if (old != 0 && old != type) {
				return Json.fail("当前为" + GRADES[old] + "，请选择升级");
			}
			Map<String, Object> unpaid = charge(db, r, r.p("mra_bh"), months * PRICES[type], "店铺" + GRADES[type] + "会员" + months + "个月");
			if (unpaid != null) {
				return unpaid;
			}
			LocalDate from = old == 0 ? LocalDate.now() : LocalDate.parse(s(shop.get("grade_end")));
			shop.put("grade", type);
			shop.put("grade_end", from.plusMonths(months).toString());
			return Json.ok(old == 0 ? "开通成功" : "续费成功");
		});
		api.on("shop_pay", r -> {
			// an upgrade: the new grade for the months from today, less what is left of the current one
			Map<String, Object> shop = db.one("shops", "mra_bh", r.p("mra_bh"));
			int type = (int) num(r.p("type"));
			int months = (int) num(r.p("month"));
			if (shop == null || type < 1 || type > 4 || months < 1) {
				return Json.fail(shop == null ? "您还没有开通商铺" : "请选择等级和时长");
			}
			if (type <= grade(shop)) {
				return Json.fail("请选择更高的等级");
			}
			double cost = upgradeCost(shop, type, months);
			Map<String, Object> unpaid = cost > 0 ? charge(db, r, r.p("mra_bh"), cost, "店铺升级" + GRADES[type] + "会员") : null;
			if (unpaid != null) {
				return unpaid;
			}
			shop.put("grade", type);
			shop.put("grade_end", LocalDate.now().plusMonths(months).toString());
			return Json.ok("升级成功");
		});
		api.on("WxPay_shop_tovip", r -> db.one("shops", "mra_bh", r.p("mra_bh")) == null ? Json.fail("您还没有开通商铺")
				: prepay(db, r.p("mra_bh"), r.p("totalmoeny"), "店铺会员"));
		api.on("WxPay_shop_pay", r -> db.one("shops", "mra_bh", r.p("mra_bh")) == null ? Json.fail("您还没有开通商铺")
				: prepay(db, r.p("mra_bh"), r.p("chamoeny"), "店铺升级"));
	}
}
