// Stand-in for the app's backend: placing orders for services and shops: bookings (yy), online orders (gy) and
// face-to-face payments.
// Orders (table "orders", see Orders.java) get: family, buyer, seller, state, money, msi_bh, mtp_bh ("" for a shop),
// service_name, tel, content (the buyer's request), address, lat, lng, time; online orders also fuwu_money,
// jiaji_money, qita_money, zhekou (rate out of 10), zhekou_money, show_money, type (0 at the shop, 1 at home),
// start_time, end_time, pay_type, moc_bh, ydc_bh, zhiying ("1" ordered at a direct-sale outlet).
// Table "face_pays": id, buyer, seller, msi_bh, mtp_bh, yuan_money, show_money, time, pay_type, moc_bh, ydc_bh, zhiying;
// "face_ratings": pay, type (0 the buyer's, 1 the shop's), mra_bh, tei_cat, tei_att, tei_eff, content, time.
// Platform coupons ("platform_coupons": kind yidi = moc_bh, official = ydc_bh) serve each user once ("coupon_uses");
// a paid order or payment gives the buyer the shop's gift coupons ("coupons" with zengsong "1", see Home.java) into
// "my_coupons".
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Store.s;
import static backend.Wallet.money;
import static backend.Wallet.num;

public class Ordering {

	static void register(Api api) {
		Store db = api.store;
		api.on("qianyue_pdt_detail", r -> {
			Map<String, Object> sv = db.one("services", "id", r.p("id"));
			Map<String, Object> shop = sv == null ? null : db.one("shops", "id", s(sv.get("msi_bh")));
			if (shop == null) {
				return Json.fail("服务不存在");
			}
			Map<String, Object> m = Json.ok("id", s(sv.get("id")), "title", s(sv.get("mtp_title")), "pri", s(sv.get("price")),
					"img", s(sv.get("img")), "danweiname", s(sv.get("danweiname")), "mtm_rem", String.join(" ", Home.discounts(sv)));
			m.putAll(shopReply(db, shop, r));
			for (Map.Entry<String, Object> e : sv.entrySet()) {
				if (e.getKey().startsWith("mtm_")) {
					m.put(e.getKey(), s(e.getValue()));
				}
			}
			return m;
		});
		api.on("qianyue_shop_detail", r -> {
			Map<String, Object> shop = db.one("shops", "id", r.p("id"));
			if (shop == null) {
				return Json.fail("店铺不存在");
			}
			Map<String, Object> m = shopReply(db, shop, r);
			return Json.ok("img", m.get("shopimg"), "title", m.get("shop_title"), "address", m.get("address"),
					"jl", m.get("jl"), "dizhi", m.get("dizhi"), "tel", m.get("tel"));
		});
		api.on("yidi_youhuijuan", r -> {
			Map<String, Object> c = platformCoupon(db, "yidi", r.p("mra_bh"), "");
			return c == null ? Json.fail("暂无可用优惠券")
					: Json.ok("moc_bh", s(c.get("id")), "money", s(c.get("money")), "moenyrem", s(c.get("moenyrem")));
		});
		api.on("yidi_Official_youhuijuan", r -> {
			Map<String, Object> c = platformCoupon(db, "official", r.p("mra_bh"), r.p("msi_bh"));
			return c == null ? Json.fail("暂无可用官方优惠券") : Json.ok("ydc_bh", s(c.get("id")), "manmoney", s(c.get("manmoney")),
					"money", s(c.get("money")), "moenyrem", s(c.get("moenyrem")));
		});
		api.on("pdt_server_order", r -> book(db, r, true));
		api.on("shop_server_order", r -> book(db, r, false));
		api.on("youhui_gyAjax_detail_pdt_orderpay", r -> orderPay(db, r, true));
		api.on("youhui_gyAjax_detail_shop_orderpay", r -> orderPay(db, r, false));
		api.on("youhui_gyAjax_face_to_face_to_pay_pdt", r -> facePay(db, r, true));
		api.on("youhui_gyAjax_face_to_face_to_pay_shop", r -> facePay(db, r, false));
		api.on("zengsong_youhui_my_coupon", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> mine : db.where("my_coupons", "mra_bh", r.p("mra_bh"))) {
				Map<String, Object> c = db.one("coupons", "id", s(mine.get("sic_bh")));
				if (c != null && "zengsong".equals(s(mine.get("from"))) && r.p("msi_bh").equals(s(c.get("msi_bh")))) {
					Map<String, Object> shop = db.one("shops", "id", s(c.get("msi_bh")));
					list.add(0, Json.row("sic_bh", s(c.get("id")), "sic_name", s(c.get("sic_name")), "sic_val", s(c.get("sic_val")),
							"money", s(c.get("money")), "sic_lmu", s(c.get("sic_lmu")),
							"sic_ktime", s(c.get("sic_ktime")), "sic_etime", s(c.get("sic_etime")),
							"shopname", shop == null ? "" : s(shop.get("title")), "img", shop == null ? "" : s(shop.get("img"))));
				}
			}
			return Json.ok("list", list);
		});
		api.on("gyAjax_face_to_face_list", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> p : db.where("face_pays", "buyer", r.p("mra_bh"))) {
				Map<String, Object> shop = db.one("shops", "id", s(p.get("msi_bh")));
				list.add(0, Json.row("id", s(p.get("id")), "msi_bh", s(p.get("msi_bh")), "mtp_bh", s(p.get("mtp_bh")),
						"tel", s(shop.get("tel")), "shopimg", s(shop.get("img")), "shopName", s(shop.get("title")),
						"yuan_money", s(p.get("yuan_money")), "show_money", s(p.get("show_money")), "time", s(p.get("time"))));
			}
			return Json.ok("list", Messages.page(list, r.p("start_page")));
		});
		api.on("rcAjax_face_to_face_list", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> p : db.where("face_pays", "seller", r.p("mra_bh"))) {
				Map<String, Object> u = db.one("users", "mra_bh", s(p.get("buyer")));
				list.add(0, Json.row("id", s(p.get("id")), "msi_bh", s(p.get("msi_bh")), "mtp_bh", s(p.get("mtp_bh")),
						"logo", s(u.get("mra_img")), "mra_acct", s(u.get("phone")), "mra_tel", s(u.get("phone")),
						"yuan_money", s(p.get("yuan_money")), "show_money", s(p.get("show_money")), "time", s(p.get("time"))));
			}
			return Json.ok("list", Messages.page(list, r.p("start_page")));
		});
		api.on("gyAjax_shop_pdt_detail_pingjia", r -> {
			Map<String, Object> p = db.one("face_pays", "id", r.p("id"));
			if (p == null) {
				return Json.fail("付款记录不存在");
			}
			// type 0: the buyer rates the shop; type 1: the shop rates the buyer
			String rater = s(p.get("0".equals(r.p("type")) ? "buyer" : "seller"));
			if (!r.p("type").matches("[01]") || !rater.equals(r.p("mra_bh"))) {
				return Json.fail("您不能评价该付款");
			}
			if (rating(db, p, r.p("type")) != null) {
				return Json.fail("您已评价过了");
			}
			for (String k : new String[] {"tei_cat", "tei_att", "tei_eff"}) {
				if (!r.p(k).matches("[0-4]")) {
					return Json.fail("请评分");
				}
			}
			if (r.p("content").isEmpty()) {
				return Json.fail("请输入评价内容");
			}
			db.insert("face_ratings", Json.row("pay", s(p.get("id")), "type", r.p("type"), "mra_bh", rater,
					"tei_cat", r.p("tei_cat"), "tei_att", r.p("tei_att"), "tei_eff", r.p("tei_eff"), "content", r.p("content"),
					"time", Store.now()));
			Messages.send(db, s(p.get("0".equals(r.p("type")) ? "seller" : "buyer")), "0", "系统消息", "您有一笔面对面付款收到了新的评价");
			return Json.ok("评价成功");
		});
		api.on("gyAjax_shop_pdt_pingjia_detail", r -> {
			Map<String, Object> p = db.one("face_pays", "id", r.p("id"));
			if (p == null || !r.p("mra_bh").equals(s(p.get("buyer"))) && !r.p("mra_bh").equals(s(p.get("seller")))) {
				return Json.fail("付款记录不存在");
			}
			Map<String, Object> t = rating(db, p, r.p("type"));
			// scores as stored (5 minus the stars): fwxl efficiency, fwtd attitude, fwzl quality
			return t == null ? Json.fail("暂无评价") : Json.ok("tei_ms", s(t.get("content")), "fwxl", Home.num(t.get("tei_cat")),
					"fwtd", Home.num(t.get("tei_att")), "fwzl", Home.num(t.get("tei_eff")));
		});
	}

	/** The shop's fields the order screens show; jl is the distance from the request's lat/lng. */
	static Map<String, Object> shopReply(Store db, Map<String, Object> shop, Api.Req r) {
		return Json.row("shop_id", s(shop.get("id")), "shop_title", s(shop.get("title")), "shopimg", s(shop.get("img")),
				"address", s(shop.get("dizhi")), "dizhi", s(shop.get("dizhi")), "tel", s(shop.get("tel")),
				"phone", s(shop.get("tel")), "jl", Home.jl(Store.km(r.p("lat"), r.p("lng"), shop.get("lat"), shop.get("lng"))));
	}

	/** The first platform coupon of this kind the user has not used (an official one for this shop or every shop). */
	static Map<String, Object> platformCoupon(Store db, String kind, String user, String shop) {
		if (db.one("users", "mra_bh", user) == null) {
			return null;
		}
		for (Map<String, Object> c : db.where("platform_coupons", "kind", kind)) {
			String only = s(c.get("msi_bh"));
			if ((only.isEmpty() || only.equals(shop)) && !used(db, user, s(c.get("id")))) {
				return c;
			}
		}
		return null;
	}

	static boolean used(Store db, String user, String coupon) {
		for (Map<String, Object> u : db.where("coupon_uses", "mra_bh", user)) {
			if (coupon.equals(s(u.get("coupon")))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The order's buyer, service (id = mtp_bh) or shop (id = msi_bh) and coupons checked: null when the order may
	 * go on, else the failure reply. Puts what it found in found: the service (null for a shop), the shop and the
	 * coupons' value.
	 */
	static Map<String, Object> check(Store db, Api.Req r, boolean byService, Object[] found) {
		if (db.one("users", "mra_bh", r.p("mra_bh")) == null) {
			return Json.fail("用户不存在");
		}
		Map<String, Object> service = byService ? db.one("services", "id", r.p("id")) : null;
		Map<String, Object> shop = db.one("shops", "id", byService ? s(service == null ? "" : service.get("msi_bh")) : r.p("id"));
		if (shop == null) {
			return Json.fail(byService ? "服务不存在" : "店铺不存在");
		}
		if (r.p("mra_bh").equals(s(shop.get("mra_bh")))) {
			return Json.fail("对不起，你无法网约你自己的店铺!");
		}
		for (int n = 0; n < 4 && byService; n++) {
			if (!r.p("mtm_cat" + n).isEmpty() && s(service.get("mtm_cat" + n)).isEmpty()) {
				return Json.fail("该服务没有此优惠");
			}
		}
		double off = 0;
		String[][] coupons = {{"moc_bh", "yidi"}, {"ydc_bh", "official"}};
		for (String[] c : coupons) {
			if (r.p(c[0]).isEmpty()) {
				continue;
			}
			Map<String, Object> pc = db.one("platform_coupons", "id", r.p(c[0]));
			if (pc == null || !c[1].equals(s(pc.get("kind"))) || used(db, r.p("mra_bh"), r.p(c[0]))) {
				return Json.fail("优惠券不可用");
			}
			off += num(pc.get("money"));
		}
		found[0] = service;
		found[1] = shop;
		found[2] = off;
		return null;
	}

	/** After paying: the coupons are used up, the shop's gift coupons go to the buyer and the seller is told. */
	static void paid(Store db, Api.Req r, Map<String, Object> shop, String text) {
		for (String c : new String[] {"moc_bh", "ydc_bh"}) {
			if (!r.p(c).isEmpty()) {
				db.insert("coupon_uses", Json.row("mra_bh", r.p("mra_bh"), "coupon", r.p(c), "time", Store.now()));
			}
		}
		for (Map<String, Object> c : db.where("coupons", "msi_bh", s(shop.get("id")))) {
			boolean held = false;
			for (Map<String, Object> mine : db.where("my_coupons", "mra_bh", r.p("mra_bh"))) {
				held |= s(c.get("id")).equals(s(mine.get("sic_bh")));
			}
			boolean old = s(c.get("sic_etime")).compareTo(Store.now().substring(0, 10)) < 0;
			if ("1".equals(s(c.get("zengsong"))) && !held && !old) {
				db.insert("my_coupons", Json.row("mra_bh", r.p("mra_bh"), "sic_bh", s(c.get("id")), "num", 1, "used", 0,
						"from", "zengsong", "time", Store.now()));
			}
		}
		Messages.send(db, s(shop.get("mra_bh")), "0", "系统消息", text);
	}

	/** A booking (yy) of a service or of the shop itself: the provider quotes a price later. */
	static Map<String, Object> book(Store db, Api.Req r, boolean byService) {
		Object[] found = new Object[3];
		Map<String, Object> bad = check(db, r, byService, found);
		if (bad != null) {
			return bad;
		}
		if (r.p("dizhi").isEmpty()) {
			return Json.fail("请选择您的地址");
		}
		if (r.p("tel").isEmpty() || r.p("content").isEmpty()) {
			return Json.fail("请填写以上完整内容");
		}
		Map<String, Object> service = (Map<String, Object>) found[0];
		Map<String, Object> shop = (Map<String, Object>) found[1];
		String name = service == null ? s(shop.get("title")) : s(service.get("mtp_title"));
		db.insert("orders", Json.row("family", "yy", "buyer", r.p("mra_bh"), "seller", s(shop.get("mra_bh")), "state", "0",
				"money", "0", "msi_bh", s(shop.get("id")), "mtp_bh", service == null ? "" : s(service.get("id")),
				"service_name", name, "tel", r.p("tel"), "content", r.p("content"), "address", r.p("dizhi"),
				"lat", r.p("lat"), "lng", r.p("lng"), "time", Store.now()));
		Messages.send(db, s(shop.get("mra_bh")), "0", "系统消息", "您有新的预约订单：" + name + "，请尽快受理");
		return Json.ok("下单成功，请等待商家开单");
	}

	/** An online order (gy) of a service or of the shop itself, paid up front. */
	static Map<String, Object> orderPay(Store db, Api.Req r, boolean byService) {
		Object[] found = new Object[3];
		Map<String, Object> bad = check(db, r, byService, found);
		if (bad != null) {
			return bad;
		}
		if (!(num(r.p("fuwu_money")) > 0)) {
			return Json.fail("请输入服务费用");
		}
		if (r.p("start_time").isEmpty() || r.p("end_time").isEmpty()) {
			return Json.fail("请选择服务时间");
		}
		if ("1".equals(r.p("type")) && r.p("dizhi").isEmpty()) {
			return Json.fail("请选择您的地址");
		}
		// a service's price after its discounts comes as zhekou_money; a shop's fee comes discounted
		Map<String, Object> service = (Map<String, Object>) found[0];
		Map<String, Object> shop = (Map<String, Object>) found[1];
		double fee = num(r.p(service == null ? "fuwu_money" : "zhekou_money"));
		double total = fee + num(r.p("jiaji_money")) + num(r.p("qita_money"));
		String name = service == null ? s(shop.get("title")) : s(service.get("mtp_title"));
		Map<String, Object> unpaid = Wallet.charge(db, r, r.p("mra_bh"), total, "网约下单：" + name);
		if (unpaid != null) {
			return unpaid;
		}
		boolean rebate = service != null && !r.p("mtm_cat1").isEmpty();
		db.insert("orders", Json.row("family", "gy", "buyer", r.p("mra_bh"), "seller", s(shop.get("mra_bh")), "state", "2",
				"money", money(total), "show_money", money(total), "msi_bh", s(shop.get("id")),
				"mtp_bh", service == null ? "" : s(service.get("id")), "service_name", name, "tel", r.p("tel"),
				"content", r.p("content"), "address", r.p("dizhi"), "lat", r.p("lat"), "lng", r.p("lng"),
				"time", Store.now(), "fuwu_money", money(num(r.p("fuwu_money"))), "jiaji_money", money(num(r.p("jiaji_money"))),
				"qita_money", money(num(r.p("qita_money"))), "zhekou", rebate ? s(service.get("mtm_zk")) : "10",
				"zhekou_money", money(fee), "type", r.p("type"), "start_time", r.p("start_time"), "end_time", r.p("end_time"),
				"pay_type", r.p("pay_type"), "moc_bh", r.p("moc_bh"), "ydc_bh", r.p("ydc_bh"),
				"zhiying", "1".equals(r.p("zhiying_type")) ? "1" : "0"));
		paid(db, r, shop, "您有新的网约订单：" + name + "，买家已付款 ¥" + money(total));
		return Json.ok("支付成功");
	}

	/** A face-to-face payment for a service or at the shop, straight to the shop's owner. */
	static Map<String, Object> facePay(Store db, Api.Req r, boolean byService) {
		Object[] found = new Object[3];
		Map<String, Object> bad = check(db, r, byService, found);
		if (bad != null) {
			return bad;
		}
		double amount = num(r.p("fuwu_money"));
		if (!(amount > 0)) {
			return Json.fail("请输入付款金额");
		}
		Map<String, Object> service = (Map<String, Object>) found[0];
		Map<String, Object> shop = (Map<String, Object>) found[1];
		Map<String, Object> unpaid = Wallet.charge(db, r, r.p("mra_bh"), amount, "面对面付款：" + s(shop.get("title")));
		if (unpaid != null) {
			return unpaid;
		}
		Wallet.credit(db, s(shop.get("mra_bh")), amount, "面对面收款");
		// a shop payment sends no original amount: it is the amount paid plus the coupons taken off
		double yuan = service == null ? amount + (double) found[2] : num(r.p("yuan_money"));
		db.insert("face_pays", Json.row("buyer", r.p("mra_bh"), "seller", s(shop.get("mra_bh")), "msi_bh", s(shop.get("id")),
				"mtp_bh", service == null ? "" : s(service.get("id")), "yuan_money", money(yuan), "show_money", money(amount),
				"time", Store.now(), "pay_type", r.p("pay_type"), "moc_bh", r.p("moc_bh"), "ydc_bh", r.p("ydc_bh"),
				"zhiying", "1".equals(r.p("zhiying_type")) ? "1" : "0"));
		paid(db, r, shop, "您收到一笔面对面付款 ¥" + money(amount));
		return Json.ok("支付成功");
	}

	static Map<String, Object> rating(Store db, Map<String, Object> pay, String type) {
		for (Map<String, Object> t : db.where("face_ratings", "pay", s(pay.get("id")))) {
			if (type.equals(s(t.get("type")))) {
				return t;
			}
		}
		return null;
	}
}
