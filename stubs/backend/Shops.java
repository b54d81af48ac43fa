// Stand-in for the app's backend: shops, their settings, grades, contracts, protection plans and the resource library.
// Table "shops" (id = msi_bh, mra_bh = owner): title, img, tel, dizhi, qu_id, lat, lng, msi_aut (0 person, 1 company),
// msi_zt (0 open, 1 closed), msi_lev, user_add, range (leaf category ids), msi_kwords, msi_rem, msi_regtime,
// vip_kdate/vip_edate (VIP shop) and sign_cdt/sign_kdate/sign_edate (the signed discount contract).
// Table "baozhang": each user's protection plan (type A..D, money held); users.chengyijin: the sincerity deposit held
// (is_chengyijin in Demands).
// Table "resources": the resource library (mrl_* as the app reads them); "resource_cols": who favourited which.
package backend;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Store.s;

/**
 * Registers API handlers that read and change rows in the Store for shops, VIP upgrades, discount
 * contracts, the sincerity deposit, protection plans A to D, and a resource library with
 * favourites and orders. A shop's level is worked out from its contract and VIP dates on each call
 * by lev, which compares ISO date strings with today. Each paid handler calls Wallet.charge first
 * and returns its reply when that is not null, before changing any row. The WxPay_ handlers change
 * no rows themselves. hire returns either the resource or a failure reply, and callers tell the
 * two apart by its status key.
 */
public class Shops {

	/** The shop levels get_shop_lev reports: 0 plain, 1 VIP, 2 signed. */
	static final String[] LEVELS = {"普通商铺", "VIP商铺", "签约商铺"};
	/** The VIP plans (months) and their prices. */
	static final List<String> VIP_MONTHS = Arrays.asList("12", "6", "3");
	static final double[] VIP_PRICES = {360, 220, 160};
	/** The protection plans A..D, each covering those before it, and the deposit each holds. */
	static final String PLANS = "ABCD";
	static final double[] PLAN_PRICES = {300, 300, 500, 1000};

	static void register(Api api) {
		Store db = api.store;
		api.on("my_shop", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			if (u == null) {
				return Json.fail("用户不存在");
			}
			if (db.one("shops", "mra_bh", r.p("mra_bh")) != null) {
				return Json.fail("您已开通商铺");
			}
			byte[] logo = Account.image(r.p("icon"));
			Map<String, Object> bad = logo == null ? Json.fail("请上传商铺logo") : form(db, r);
			if (bad != null) {
				return bad;
			}
			Map<String, Object> shop = db.insert("shops", Json.row("mra_bh", r.p("mra_bh"), "img", db.saveFile(logo, "jpg"),
					"tel", s(u.get("phone")), "msi_lev", 0, "user_add", "0", "msi_regtime", LocalDate.now().toString(),
					"chengjiao", 0, "total", 0, "good_er", ""));
			fill(shop, r);
			Messages.send(db, r.p("mra_bh"), "0", "系统消息", "您的商铺“" + r.p("name") + "”已开通");
			return Json.ok("商铺开通成功");
		});
		api.on("update_shop", r -> {
			Map<String, Object> shop = db.one("shops", "mra_bh", r.p("mra_bh"));
			if (shop == null) {
				return Json.fail("您还没有开通商铺");
			}
			byte[] logo = Account.image(r.p("icon"));
			Map<String, Object> bad = !r.p("icon").isEmpty() && logo == null ? Json.fail("商铺logo有误")
					: !r.p("msi_zt").matches("[01]") ? Json.fail("请选择营业状态") : form(db, r);
			if (bad != null) {
				return bad;
			}
			if (logo != null) {
				shop.put("img", db.saveFile(logo, "jpg"));
			}
			fill(shop, r);
			return Json.ok("商铺信息已保存");
		});
		api.on("select_shop", r -> {
			Map<String, Object> shop = db.one("shops", "mra_bh", r.p("mra_bh"));
			if (shop == null) {
				return Json.fail("您还没有开通商铺");
			}
			List<Map<String, Object>> list = new ArrayList<>();
			for (String id : s(shop.get("range")).split(",")) {
				Map<String, Object> c = db.one("categories", "id", id);
				if (c != null) {
					list.add(Json.row("id", id, "name", s(c.get("name"))));
				}
			}
			return Json.ok("id", s(shop.get("id")), "list", list, "msi_aut", "1".equals(s(shop.get("msi_aut"))) ? "企业" : "个人",
					"msi_grd", LEVELS[lev(shop)], "msi_zt", s(shop.get("msi_zt")), "img", s(shop.get("img")),
					"title", s(shop.get("title")), "msi_rem", s(shop.get("msi_rem")), "dizhi", s(shop.get("dizhi")),
					"lng", s(shop.get("lng")), "lat", s(shop.get("lat")), "msi_kwords", s(shop.get("msi_kwords")),
					"qu_id", s(shop.get("qu_id")));
		});
		api.on("get_shop_lev", r -> {
			Map<String, Object> shop = db.one("shops", "mra_bh", r.p("mra_bh"));
			if (shop == null) {
				return Json.fail("您还没有开通商铺");
			}
			int lev = lev(shop);
			String from = lev == 2 ? "sign_kdate" : lev == 1 ? "vip_kdate" : "msi_regtime";
			return Json.ok("lev", lev, "levname", LEVELS[lev], "cost", lev == 0 ? "0" : Wallet.money(VIP_PRICES[0]),
					"name", s(shop.get("title")), "msi_zt", "0".equals(s(shop.get("msi_zt"))) ? "营业中" : "暂停营业",
					"kdate", s(shop.get(from)), "edate", lev == 2 ? s(shop.get("sign_edate")) : lev == 1 ? s(shop.get("vip_edate")) : "长期");
		});
		api.on("shop_vip_upgrade", r -> {
			Map<String, Object> shop = db.one("shops", "id", r.p("msi_bh"));
			int plan = VIP_MONTHS.indexOf(r.p("month"));
			if (shop == null || !r.p("mra_bh").equals(s(shop.get("mra_bh")))) {
				return Json.fail("商铺不存在");
			}
			if (plan < 0) {
				return Json.fail("请选择其中一种服务费用");
			}
			Map<String, Object> unpaid = Wallet.charge(db, r, r.p("mra_bh"), VIP_PRICES[plan], "升级VIP商铺");
			if (unpaid != null) {
				return unpaid;
			}
			// a renewal adds the months to the plan still running
			String today = LocalDate.now().toString();
			boolean running = s(shop.get("vip_edate")).compareTo(today) >= 0;
			if (!running) {
				shop.put("vip_kdate", today);
			}
			LocalDate from = running ? LocalDate.parse(s(shop.get("vip_edate"))) : LocalDate.now();
			shop.put("vip_edate", from.plusMonths(Integer.parseInt(r.p("month"))).toString());
			Messages.send(db, r.p("mra_bh"), "0", "系统消息", "您的商铺已升级为VIP商铺，有效期至" + shop.get("vip_edate"));
			return Json.ok(running ? "续费成功" : "升级成功");
		});
		api.on("WxPay_shop_vip_upgrade", r -> {
			Map<String, Object> shop = db.one("shops", "id", r.p("msi_bh"));
			int plan = VIP_MONTHS.indexOf(r.p("month"));
			return shop == null || plan < 0 ? Json.fail("请选择其中一种服务费用")
					: Wallet.prepay(db, r.p("mra_bh"), Wallet.money(VIP_PRICES[plan]), "升级VIP商铺");
		});
		api.on("get_sign_content", r -> {
			Map<String, Object> shop = db.one("shops", "id", r.p("msi_bh"));
			if (shop == null) {
				return Json.fail("商铺不存在");
			}
			// a shop that never signed is offered the platform's terms from today, for the shortest term
			if (s(shop.get("sign_cdt")).isEmpty()) {
				return Json.ok("msl_cdt", s(db.t("sign_terms").get(0).get("cdt")), "msl_kdate", LocalDate.now().toString(),
						"msl_edate", LocalDate.now().plusMonths(3).toString());
			}
			return Json.ok("msl_cdt", s(shop.get("sign_cdt")), "msl_kdate", s(shop.get("sign_kdate")),
					"msl_edate", s(shop.get("sign_edate")));
		});
		api.on("youhui_sign", r -> {
			Map<String, Object> shop = db.one("shops", "id", r.p("msi_bh"));
			if (shop == null) {
				return Json.fail("商铺不存在");
			}
			LocalDate from = date(r.p("mtp_ktime")), to = date(r.p("mtp_etime"));
			if (from == null || to == null) {
				return Json.fail("请选择签约时间");
			}
			if (!to.isAfter(from) || to.isBefore(LocalDate.now())) {
				return Json.fail("结束时间须晚于开始时间和今天");
			}
			if (r.p("cdt").isEmpty()) {
				return Json.fail("优惠内容不能为空");
			}
			boolean renew = lev(shop) == 2;
			shop.put("sign_cdt", r.p("cdt"));
			shop.put("sign_kdate", from.toString());
			shop.put("sign_edate", to.toString());
			Messages.send(db, s(shop.get("mra_bh")), "0", "系统消息", "您的商铺已签约，签约期" + from + "至" + to);
			return Json.ok(renew ? "续约成功" : "签约成功");
		});

		api.on("open_chenyijin", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			if (u == null) {
				return Json.fail("用户不存在");
			}
			if (Wallet.num(u.get("chengyijin")) > 0) {
				return Json.fail("您已缴纳诚意金");
			}
			Map<String, Object> unpaid = Wallet.charge(db, r, r.p("mra_bh"), Demands.DEPOSIT, "缴纳诚意金");
			if (unpaid != null) {
				return unpaid;
			}
			u.put("chengyijin", Wallet.money(Demands.DEPOSIT));
			return Json.ok("诚意金缴纳成功");
		});
		api.on("close_chenyijin", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			if (u == null || !(Wallet.num(u.get("chengyijin")) > 0)) {
				return Json.fail("您未缴纳诚意金");
			}
			Wallet.credit(db, r.p("mra_bh"), Wallet.num(u.get("chengyijin")), "诚意金解冻");
			u.remove("chengyijin");
			return Json.ok("诚意金已解冻，退回余额");
		});
		api.on("select_baozhang", r -> {
			Map<String, Object> plan = db.one("baozhang", "mra_bh", r.p("mra_bh"));
			return plan == null ? Json.fail("您还未开通保障计划") : Json.ok("type", s(plan.get("type")));
		});
		api.on("yanzheng_zhiying", r -> zhiying(db, r.p("mra_bh")));
		api.on("open_baozhang", r -> {
			int i = r.p("type").length() == 1 ? PLANS.indexOf(r.p("type")) : -1;
			Map<String, Object> held = db.one("baozhang", "mra_bh", r.p("mra_bh"));
			if (i < 0) {
				return Json.fail("请选择保障计划");
			}
			if (held != null && PLANS.indexOf(s(held.get("type"))) >= i) {
				return Json.fail("您已开通消费保障" + held.get("type") + ",无需在开通");
			}
			// plans C and D are for direct-sale, VIP and signed shops (yanzheng_zhiying)
			Map<String, Object> bad = i >= 2 ? zhiying(db, r.p("mra_bh")) : null;
			if (bad != null && !"1".equals(s(bad.get("status")))) {
				return bad;
			}
			Map<String, Object> unpaid = Wallet.charge(db, r, r.p("mra_bh"), PLAN_PRICES[i], "加入保障计划" + r.p("type"));
			if (unpaid != null) {
				return unpaid;
			}
			// the higher plan replaces the one held, whose deposit goes back
			if (held != null) {
				Wallet.credit(db, r.p("mra_bh"), Wallet.num(held.get("money")), "消费保障" + held.get("type") + "保证金退回");
				db.t("baozhang").remove(held);
			}
			db.insert("baozhang", Json.row("mra_bh", r.p("mra_bh"), "type", r.p("type"), "money", Wallet.money(PLAN_PRICES[i]),
					"jiedong", r.p("jiedong"), "time", Store.now()));
			return Json.ok("加入保障计划成功");
		});
		api.on("close_baozhang", r -> {
			Map<String, Object> held = db.one("baozhang", "mra_bh", r.p("mra_bh"));
			if (held == null || !r.p("type").equals(s(held.get("type")))) {
				return Json.fail("您未开通消费保障" + r.p("type"));
			}
			Wallet.credit(db, r.p("mra_bh"), Wallet.num(held.get("money")), "消费保障" + r.p("type") + "解冻");
			db.t("baozhang").remove(held);
			return Json.ok("消费保障" + r.p("type") + "已解冻，保证金退回余额");
		});
		api.on("WxPay_open_chenyijin", r -> Wallet.prepay(db, r.p("mra_bh"), Wallet.money(Demands.DEPOSIT), "缴纳诚意金"));
		api.on("WxPay_open_baozhang", r -> r.p("type").length() != 1 || PLANS.indexOf(r.p("type")) < 0 ? Json.fail("请选择保障计划")
				: Wallet.prepay(db, r.p("mra_bh"), Wallet.money(PLAN_PRICES[PLANS.indexOf(r.p("type"))]), "加入保障计划" + r.p("type")));

		api.on("all_resource", r -> Json.ok("list", db.t("resource_classes")));
		api.on("resource_add", r -> {
			if (db.one("users", "mra_bh", r.p("mra_bh")) == null) {
				return Json.fail("用户不存在");
			}
			if (db.one("resources", "mra_bh", r.p("mra_bh")) != null) {
				return Json.fail("您已开通资源库");
			}
			List<String> classes = Arrays.asList(r.p("class_id").split(","));
			List<String> imgs = new ArrayList<>();
			for (String img : r.p("img").split(",")) {
				byte[] b = Account.image(img.trim());
				if (b != null) {
					imgs.add(db.saveFile(b, "jpg"));
				}
			}
			byte[] logo = Account.image(r.p("logo"));
			if (r.p("title").isEmpty() || r.p("content").isEmpty() || r.p("keyword").isEmpty() || !r.p("type").matches("[01]")) {
				return Json.fail("请填写以上完整内容");
			}
			if (r.p("class_id").isEmpty() || classes.stream().anyMatch(c -> db.one("resource_classes", "id", c) == null)) {
				return Json.fail("请选择资源分类");
			}
			if (db.one("regions", "catid", r.p("address")) == null || r.p("lng").isEmpty() || r.p("lat").isEmpty()) {
				return Json.fail("请选择地址");
			}
			if (imgs.size() > 3) {
				return Json.fail("最多添加3张图片");
			}
			db.insert("resources", Json.row("mra_bh", r.p("mra_bh"), "mrl_name", r.p("title"), "mrl_logo", logo == null ? "" : db.saveFile(logo, "jpg"),
					"mrl_aut", r.p("type"), "mrl_cat", r.p("class_id"), "mrl_rem", r.p("content"), "mrl_kwords", r.p("keyword"),
					"imgs", imgs, "qu_id", r.p("address"), "lng", r.p("lng"), "lat", r.p("lat"), "dizhi", r.p("dizhi"),
					"mrl_vist", 0, "good_er", "", "time", Store.now()));
			return Json.ok("资源库开通成功");
		});
		api.on("resource_select", r -> {
			Map<String, Object> res = db.one("resources", "mra_bh", r.p("mra_bh"));
			if (res == null) {
				return Json.fail("您还未开通资源库");
			}
			List<Map<String, Object>> imglist = new ArrayList<>();
			for (Object img : (List<?>) res.get("imgs")) {
				imglist.add(Json.row("imgurl", img));
			}
			return Json.ok("mrl_logo", s(res.get("mrl_logo")), "mrl_name", s(res.get("mrl_name")),
					"mrl_city", Account.regionName(db, s(res.get("qu_id"))), "mrl_cat", s(res.get("mrl_cat")),
					"mrl_rem", s(res.get("mrl_rem")), "lng", s(res.get("lng")), "lat", s(res.get("lat")), "imglist", imglist,
					"mrl_kwords", s(res.get("mrl_kwords")), "mrl_aut", s(res.get("mrl_aut")), "dizhi", s(res.get("dizhi")));
		});
		api.on("resource_list", r -> {
			List<Map<String, Object>> all = new ArrayList<>(db.t("resources"));
			all.sort(Comparator.comparing((Map<String, Object> x) -> s(x.get("time"))).reversed());
			List<Home.Hit> hits = new ArrayList<>();
			for (Map<String, Object> res : all) {
				List<String> classes = Arrays.asList(s(res.get("mrl_cat")).split(","));
				if (!Home.inPlace(db, s(res.get("qu_id")), r.p("quid"), r.p("cityid"))
						|| !r.p("mrl_aut").isEmpty() && !r.p("mrl_aut").equals(s(res.get("mrl_aut")))
						|| !r.p("type").isEmpty() && !classes.contains(r.p("type"))) {
					continue;
				}
				String owner = s(res.get("mra_bh"));
				Map<String, Object> shop = db.one("shops", "mra_bh", owner);
				double km = Store.km(r.p("lat"), r.p("lng"), res.get("lat"), res.get("lng"));
				hits.add(new Home.Hit(Json.row("id", s(res.get("id")), "img", s(res.get("mrl_logo")), "mrl_name", s(res.get("mrl_name")),
						"good_er", s(res.get("good_er")), "chengjiao", String.valueOf(db.where("orders", "mrl_bh", s(res.get("id"))).size()),
						"xing", xing(db, owner), "cat", "1".equals(s(res.get("mrl_aut"))) ? "企业" : "个人",
						"mrl_col", s(res.get("mrl_vist")), "mrl_sdt", db.one("baozhang", "mra_bh", owner) == null ? "0" : "1",
						"mrl_grd", shop == null ? 0 : Home.num(shop.get("msi_lev")), "adr", s(res.get("dizhi")),
						"typename", names(db, classes), "jl", Home.jl(km)), km));
			}
			return Json.ok("list", Messages.page(Home.near(hits, r.p("juli"), r.p("juli_type")), r.p("start_page")));
		});
		api.on("resource_detail", r -> {
			Map<String, Object> res = db.one("resources", "id", r.p("id"));
			if (res == null) {
				return Json.fail("资源不存在");
			}
			res.put("mrl_vist", Home.num(res.get("mrl_vist")) + 1);
			String owner = s(res.get("mra_bh"));
			Map<String, Object> u = db.one("users", "mra_bh", owner);
			Map<String, Object> shop = db.one("shops", "mra_bh", owner);
			return Json.ok("address", Account.regionName(db, s(res.get("qu_id"))), "mra_type", "1".equals(s(res.get("mrl_aut"))) ? "企业资源" : "个人资源",
					"mrl_name", s(res.get("mrl_name")), "content", s(res.get("mrl_rem")), "mrl_logo", s(res.get("mrl_logo")),
					"is_shouchang", col(db, r.p("mra_bh"), r.p("id")) == null ? "0" : "1", "mrl_vist", s(res.get("mrl_vist")),
					"tel", u == null ? s(res.get("tel")) : s(u.get("phone")), "mrl_col", String.valueOf(db.where("resource_cols", "mrl_bh", r.p("id")).size()),
					"chengjiao", String.valueOf(db.where("orders", "mrl_bh", r.p("id")).size()),
					"baozhang", db.one("baozhang", "mra_bh", owner) == null ? "0" : "1",
					"dengji", shop == null ? "0" : String.valueOf(Home.num(shop.get("msi_lev"))), "xing", xing(db, owner),
					"lng", s(res.get("lng")), "lat", s(res.get("lat")), "dizhi", s(res.get("dizhi")),
					"typename", names(db, Arrays.asList(s(res.get("mrl_cat")).split(","))).replace("、", " "));
		});
		api.on("resource_col", r -> {
			if (db.one("users", "mra_bh", r.p("mra_bh")) == null) {
				return Json.fail("请先登录");
			}
			if (db.one("resources", "id", r.p("id")) == null) {
				return Json.fail("资源不存在");
			}
			// a second tap takes the favourite back
			Map<String, Object> c = col(db, r.p("mra_bh"), r.p("id"));
			if (c != null) {
				db.t("resource_cols").remove(c);
				return Json.fail("已取消收藏");
			}
			db.insert("resource_cols", Json.row("mra_bh", r.p("mra_bh"), "mrl_bh", r.p("id"), "time", Store.now()));
			return Json.ok("type", "1");
		});
		api.on("resource_order", r -> {
			Map<String, Object> res = hire(db, r);
			if (res.get("status") != null) {
				return res;
			}
			if (r.p("tel").isEmpty() || r.p("content").isEmpty()) {
				return Json.fail("请填写以上完整内容");
			}
			order(db, r, res, "yy", "0", 0);
			return Json.ok("预约成功，请等待对方报价");
		});
		api.on("resource_detail_orderpay", r -> {
			Map<String, Object> res = hire(db, r);
			double total = Wallet.num(r.p("fuwu_money")) + Wallet.num(r.p("jiaji_money")) + Wallet.num(r.p("qita_money"));
			if (res.get("status") != null) {
				return res;
			}
			if (!(total > 0)) {
				return Json.fail("请输入服务费用");
			}
			Map<String, Object> unpaid = Wallet.charge(db, r, r.p("mra_bh"), total, "资源库下单：" + res.get("mrl_name"));
			if (unpaid != null) {
				return unpaid;
			}
			order(db, r, res, "gy", "0", total);
			return Json.ok("下单成功");
		});
		api.on("resource_face_to_face_to_pay_orderpay", r -> {
			Map<String, Object> res = hire(db, r);
			double total = Wallet.num(r.p("fuwu_money"));
			if (res.get("status") != null) {
				return res;
			}
			if (!(total > 0)) {
				return Json.fail("请输入付款金额");
			}
			Map<String, Object> unpaid = Wallet.charge(db, r, r.p("mra_bh"), total, "当面付款：" + res.get("mrl_name"));
			if (unpaid != null) {
				return unpaid;
			}
			// paid in person: the provider is paid at once and the order is done
			order(db, r, res, "gy", "4", total);
			Wallet.credit(db, s(res.get("mra_bh")), total, "当面收款：" + res.get("mrl_name"));
			return Json.ok("支付成功");
		});
		api.on("WxPay_resource_detail_orderpay", r -> {
			Map<String, Object> res = hire(db, r);
			return res.get("status") != null ? res : Wallet.prepay(db, r.p("mra_bh"), r.p("total_fee"), "资源库下单：" + res.get("mrl_name"));
		});
		api.on("WxPay_face_to_face_to_pay_resource", r -> {
			Map<String, Object> res = hire(db, r);
			return res.get("status") != null ? res : Wallet.prepay(db, r.p("mra_bh"), r.p("total_fee"), "当面付款：" + res.get("mrl_name"));
		});

		api.on("job_class", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> c : db.where("categories", "upid", r.p("pid"))) {
				list.add(Json.row("id", s(c.get("id")), "name", s(c.get("name"))));
			}
			return list.isEmpty() ? Json.fail("暂无分类") : Json.ok("list", list);
		});
		api.on("son_server_list", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> sv : services(db, r)) {
				Map<String, Object> shop = db.one("shops", "id", s(sv.get("msi_bh")));
				list.add(Json.row("id", s(sv.get("id")), "img", s(sv.get("img")), "title", s(sv.get("mtp_title")),
						"chengjiao", s(sv.get("chengjiao")), "msi_regtime", s(shop.get("msi_regtime")),
						"msi_aut", "1".equals(s(shop.get("msi_aut"))) ? "企业" : "个人", "address", s(shop.get("dizhi")),
						"fanwei", Home.names(db, Arrays.asList(s(sv.get("class_id")))), "jl", "", "msi_lev", Home.num(shop.get("msi_lev")),
						"user_add", s(shop.get("user_add")), "content", s(sv.get("content")),
						"zhekou", String.join(" ", Home.discounts(sv)), "price", s(sv.get("price")), "danweiname", s(sv.get("danweiname"))));
			}
			return Json.ok("list", list);
		});
		api.on("youhui_son_server_list", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> sv : services(db, r)) {
				if (!Home.discounts(sv).isEmpty()) {
					list.add(Json.row("id", s(sv.get("id")), "img", s(sv.get("img")), "title", s(sv.get("mtp_title")),
							"content", s(sv.get("content")), "mtm_rem", String.join(" ", Home.discounts(sv)),
							"chengjiao", s(sv.get("chengjiao")), "price", s(sv.get("price")), "danweiname", s(sv.get("danweiname")),
							"msi_regtime", s(db.one("shops", "id", s(sv.get("msi_bh"))).get("msi_regtime"))));
				}
			}
			return Json.ok("list", list);
		});
	}

	/** Checks the shop form my_shop and update_shop share; null when it is complete. */
	static Map<String, Object> form(Store db, Api.Req r) {
		if (r.p("name").isEmpty() || r.p("keyword").isEmpty()) {
			return Json.fail("请填写商铺名称和关键词");
		}
		if (!r.p("msi_aut").matches("[01]")) {
			return Json.fail("请选择个人或企业");
		}
		if (db.one("regions", "catid", r.p("qu_id")) == null || r.p("lng").isEmpty() || r.p("lat").isEmpty() || r.p("dizhi").isEmpty()) {
			return Json.fail("请选择商铺地址");
		}
		for (String id : r.p("range").split(",")) {
			Map<String, Object> c = db.one("categories", "id", id);
			if (c == null || "0".equals(s(c.get("upid"))) || !db.where("categories", "upid", id).isEmpty()) {
				return Json.fail("请选择主营服务");
			}
		}
		return null;
	}

	static void fill(Map<String, Object> shop, Api.Req r) {
		shop.put("title", r.p("name"));
		shop.put("msi_aut", r.p("msi_aut"));
		shop.put("msi_zt", r.p("msi_zt"));
		shop.put("qu_id", r.p("qu_id"));
		shop.put("range", r.p("range"));
		shop.put("msi_kwords", r.p("keyword"));
		shop.put("lng", r.p("lng"));
		shop.put("lat", r.p("lat"));
		shop.put("dizhi", r.p("dizhi"));
		shop.put("msi_rem", r.p("msi_rem"));
	}

	/** The shop's level today: 2 while its contract runs, else 1 while its VIP plan runs, else 0. */
	static int lev(Map<String, Object> shop) {
		String today = LocalDate.now().toString();
		if (!s(shop.get("sign_kdate")).isEmpty() && s(shop.get("sign_kdate")).compareTo(today) <= 0
				&& s(shop.get("sign_edate")).compareTo(today) >= 0) {
			return 2;
		}
		return s(shop.get("vip_edate")).compareTo(today) >= 0 ? 1 : 0;
	}

	/** Plans C and D need a direct-sale outlet (zhiying "1"), a VIP or a signed shop. */
	static Map<String, Object> zhiying(Store db, String user) {
		Map<String, Object> shop = db.one("shops", "mra_bh", user);
		if (shop == null) {
			return Json.fail("请先开通商铺");
		}
		return lev(shop) == 0 && !"1".equals(s(shop.get("zhiying"))) ? Json.fail("升级为VIP商铺后才能开通该保障计划") : Json.ok("可以开通");
	}

	static LocalDate date(String text) {
		try {
			return LocalDate.parse(text);
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	/** "1" when the user holds the sincerity deposit (诚信星). */
	static String xing(Store db, String user) {
		Map<String, Object> u = db.one("users", "mra_bh", user);
		return u == null || !(Wallet.num(u.get("chengyijin")) > 0) ? "0" : "1";
	}

	static String names(Store db, List<String> ids) {
		List<String> out = new ArrayList<>();
		for (String id : ids) {
			Map<String, Object> c = db.one("resource_classes", "id", id);
			if (c != null) {
				out.add(s(c.get("rlc_name")));
			}
		}
		return out.isEmpty() ? Home.names(db, ids) : String.join("、", out);
	}

	static Map<String, Object> col(Store db, String user, String id) {
		for (Map<String, Object> c : db.where("resource_cols", "mra_bh", user)) {
			if (id.equals(s(c.get("mrl_bh")))) {
				return c;
			}
		}
		return null;
	}

	/** The resource a user hires (id), or the failure reply (it has a status). */
	static Map<String, Object> hire(Store db, Api.Req r) {
		Map<String, Object> res = db.one("resources", "id", r.p("id"));
		if (res == null) {
			return Json.fail("资源不存在");
		}
		if (db.one("users", "mra_bh", r.p("mra_bh")) == null) {
			return Json.fail("请先登录");
		}
		if (r.p("mra_bh").equals(s(res.get("mra_bh")))) {
			return Json.fail("不能雇佣自己的资源");
		}
		return res;
	}

	/** Records a hiring as an order of the family in the state, and tells the provider. */
	static void order(Store db, Api.Req r, Map<String, Object> res, String family, String state, double money) {
		db.insert("orders", Json.row("family", family, "buyer", r.p("mra_bh"), "seller", s(res.get("mra_bh")), "state", state,
				"money", Wallet.money(money), "mrl_bh", s(res.get("id")), "title", s(res.get("mrl_name")), "tel", r.p("tel"),
				"content", r.p("content"), "fuwu_money", r.p("fuwu_money"), "jiaji_money", r.p("jiaji_money"),
				"qita_money", r.p("qita_money"), "fw_des", r.p("fw_des"), "lng", r.p("lng"), "lat", r.p("lat"),
				"dizhi", r.p("dizhi"), "time", Store.now()));
		Messages.send(db, s(res.get("mra_bh")), "0", "系统消息", "您的资源“" + res.get("mrl_name") + "”有新的订单");
	}

	/** The services under the first-level category bigclasses (or of shop msi_bh, of category classes), in the city. */
	static List<Map<String, Object>> services(Store db, Api.Req r) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> sv : db.t("services")) {
			Map<String, Object> shop = db.one("shops", "id", s(sv.get("msi_bh")));
			if (shop != null && (r.p("msi_bh").isEmpty() || r.p("msi_bh").equals(s(shop.get("id"))))
					&& Home.inPlace(db, s(shop.get("qu_id")), "", r.p("cityid"))
					&& Home.inClass(db, Arrays.asList(s(sv.get("class_id"))), r.p("classes"), r.p("bigclasses"))) {
				out.add(sv);
			}
		}
		out.sort(Comparator.comparing((Map<String, Object> x) -> s(x.get("mtp_time"))).reversed());
		return out;
	}
}
