// Stand-in for the app's backend: the wallet: balances, pay passwords, bank cards, top-ups, withdrawals and the payment
// rules every paying action shares.
package backend;

import java.util.Map;

import static backend.Store.s;

public class Wallet {

	/**
	 * The payment rule every paying action shares. pay_type 2 pays from the balance: the pay password (parameter
	 * "password") must match and the balance must cover the amount, which is then taken. Online (0) and WeChat (1)
	 * payments reach the server only once paid, with their pay_id. Returns null when paid, else the failure reply.
	 */
	public static Map<String, Object> charge(Store db, Api.Req r, String payer, double amount, String what) {
		if (!"2".equals(r.p("pay_type"))) {
			return r.p("pay_id").isEmpty() ? Json.fail("未支付") : null;
		}
		Map<String, Object> u = db.one("users", "mra_bh", payer);
		if (u == null) {
			return Json.fail("用户不存在");
		}
		if (s(u.get("paypsw")).isEmpty()) {
			return Json.fail("请先设置支付密码");
		}
		if (!s(u.get("paypsw")).equals(r.p("password"))) {
			return Json.fail("支付密码错误");
		}
		double balance = num(u.get("mva_total"));
		if (balance < amount) {
			return Json.fail("余额不足");
		}
		u.put("mva_total", money(balance - amount));
		record(db, payer, -amount, what);
		return null;
	}

	/** Adds to a user's balance: a top-up, a seller's earnings, a refund. */
	public static void credit(Store db, String to, double amount, String what) {
		Map<String, Object> u = db.one("users", "mra_bh", to);
		if (u != null) {
			u.put("mva_total", money(num(u.get("mva_total")) + amount));
			record(db, to, amount, what);
		}
	}

	static void record(Store db, String who, double amount, String what) {
		db.insert("money_list", Json.row("mra_bh", who, "money", money(amount), "title", what, "time", Store.now(),
				"type", amount >= 0 ? "1" : "2"));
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

	static void register(Api api) {
	}
}
