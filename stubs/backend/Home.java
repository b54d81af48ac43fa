// Stand-in for the app's backend: the home feed and its reference data (banners, service categories, regions, news),
// the demands buyers publish (需求区) and the shops' discounted services, with area, category and distance filters;
// the shop and service details, favourites, direct-sale outlets (shops with zhiying "1"), shop coupons and cards.
// Table "coupons" (a shop's coupons; id = sic_bh): msi_bh, sic_name, sic_val (amount off), money = sic_lmu (spend
// needed), sic_ktime, sic_etime, sic_num (issued), sic_mapy (most one user holds), zengsong ("1" a gift after paying).
// "my_coupons": mra_bh, sic_bh, num (claimed, 1 when missing), used, from (lingqu|zengsong), time.
// "favourites": mra_bh, type (MS a shop, PR a service), ref (its id), time. "dis_cards": the platform's discount
// cards every account holds (mdc_*); "dis_card_uses": mra_bh, mdc_bh, time.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Store.s;

public class Home {

	/** The progress filter's ids (0 waiting, 1 in hand, 2 done) as the demand states twm_zt 0..4 they cover. */
	static final String[] PROGRESS = {"0", "1,2,3", "4"};
	/** The distance filter's ids 1..4 (1, 3, 5, 10 km); 0 keeps the list's order, 5 is the whole city by distance. */
	static final double[] WITHIN = {0, 1, 3, 5, 10};
	/** A service's discount kinds: voucher, rebate (mtm_zk), spend-and-save (mtm_mj/mtm_jm), gift. */
	static final String[] DISCOUNTS = {"0", "1", "2", "3"};

	/** A row of a list with its distance from the user in km (-1 unknown). */
	static class Hit {
		final Map<String, Object> row;
		final double km;

		Hit(Map<String, Object> row, double km) {
			this.row = row;
			this.km = km;
		}
	}

	static void register(Api api) {
		Store db = api.store;
		api.on("lunbo_img_list", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> b : db.where("banners", "type", r.p("type"))) {
				// a banner without a city shows everywhere, a city's own banner in that city
				if (s(b.get("img_city")).isEmpty() || inArea(db, r.p("img_city"), s(b.get("img_city")))) {
					list.add(Json.row("img_url", s(b.get("img_url"))));
				}
			}
			return Json.ok("list", list);
		});
		api.on("news_news_all_service", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> one : db.where("categories", "upid", "0")) {
				List<Map<String, Object>> two = new ArrayList<>();
				for (Map<String, Object> c : leaves(db, s(one.get("id")))) {
					two.add(Json.row("id", s(c.get("id")), "name", s(c.get("name"))));
				}
				list.add(Json.row("id", s(one.get("id")), "name", s(one.get("name")), "list", two));
			}
			return Json.ok("list", list);
		});
		api.on("hallhome_list", r -> Json.ok("list", Messages.page(demands(db, r, ""), r.p("start_page"))));
		api.on("hallhome_list_keyword", r -> Json.ok("list", Messages.page(demands(db, r, r.p("keyword")), r.p("start_page"))));
		api.on("news_shouye_youhui_pdt_list", r -> {
			List<Hit> hits = new ArrayList<>();
			for (Map<String, Object> sv : db.t("services")) {
				Map<String, Object> shop = db.one("shops", "id", s(sv.get("msi_bh")));
				if (shop == null || discounts(sv).isEmpty() || !inPlace(db, s(shop.get("qu_id")), "", r.p("cityid"))) {
					continue;
				}
				double km = Store.km(r.p("lat"), r.p("lng"), shop.get("lat"), shop.get("lng"));
				hits.add(new Hit(Json.row("mtp_bh", s(sv.get("id")), "msi_bh", s(shop.get("id")), "img", s(sv.get("img")),
						"jl", jl(km), "shopname", s(shop.get("title")), "mtp_title", s(sv.get("mtp_title")),
						"danweiname", s(sv.get("danweiname")), "price", s(sv.get("price")), "mtp_time", s(sv.get("mtp_time"))), km));
			}
			// nearby first
			return Json.ok("list", Messages.page(near(hits, "", "5"), r.p("start_page")));
		});
		api.on("server_list_keyword", r -> Json.ok("list", Messages.page(servers(db, r, "0".equals(r.p("mp_type"))), r.p("start_page"))));
		api.on("sales_server_list", r -> Json.ok("list", Messages.page(servers(db, r, true), r.p("start_page"))));
		api.on("news_job_class", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> two : db.where("categories", "upid", r.p("pid"))) {
				List<Map<String, Object>> three = new ArrayList<>();
				for (Map<String, Object> c : leaves(db, s(two.get("id")))) {
					three.add(Json.row("id", s(c.get("id")), "name", s(c.get("name"))));
				}
				list.add(Json.row("id", s(two.get("id")), "name", s(two.get("name")), "list1", three));
			}
			return Json.ok("list", list);
		});
		details(api);
		coupons(api);
		api.on("news_list", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> n : db.t("news")) {
				list.add(0, Json.row("id", s(n.get("id")), "title", s(n.get("title")), "number", s(n.get("number")),
						"imglist", n.get("imglist")));
			}
			return Json.ok("list", Messages.page(list, r.p("start_page")));
		});
		// the app cuts the reply at "content": it comes last, as raw HTML
		api.on("news_detail", r -> {
			Map<String, Object> n = db.one("news", "id", r.p("id"));
			if (n == null) {
				return Json.fail("新闻不存在");
			}
			return Json.ok("title", s(n.get("title")), "number", s(n.get("number")), "time", s(n.get("time")),
					"content", s(n.get("content")));
		});
	}

	/** The service and shop details, the direct-sale outlets and the favourites. */
	static void details(Api api) {
		Store db = api.store;
		api.on("shouye_youhui_pdt_detail", r -> {
			Map<String, Object> sv = db.one("services", "id", r.p("mtp_bh"));
			Map<String, Object> shop = sv == null ? null : db.one("shops", "id", s(sv.get("msi_bh")));
			if (shop == null) {
				return Json.fail("服务不存在");
			}
			Map<String, Object> m = shopReply(db, shop, r);
			for (Map.Entry<String, Object> e : sv.entrySet()) {
				if (e.getKey().startsWith("mtm_")) {
					m.put(e.getKey(), s(e.getValue()));
				}
			}
			m.putAll(Json.row("id", s(sv.get("id")), "title", s(sv.get("mtp_title")), "img", s(sv.get("img")),
					"price", s(sv.get("price")), "danwei", s(sv.get("danweiname")), "total", s(sv.get("total")),
					"time", s(sv.get("mtp_time")), "ktime", s(sv.get("ktime")), "etime", s(sv.get("etime")),
					"is_shouchang", liked(db, r.p("mra_bh"), "PR", s(sv.get("id")))));
			return m;
		});
		api.on("shouye_youhui_shop_detail", r -> {
			Map<String, Object> shop = db.one("shops", "id", r.p("msi_bh"));
			if (shop == null) {
				return Json.fail("店铺不存在");
			}
			Map<String, Object> m = shopReply(db, shop, r);
			List<Map<String, Object>> imgs = new ArrayList<>();
			for (String img : pictures(shop)) {
				imgs.add(Json.row("sbi_bh", String.valueOf(imgs.size() + 1), "sbi_path", img));
			}
			List<Map<String, Object>> services = new ArrayList<>();
			for (Map<String, Object> sv : db.where("services", "msi_bh", s(shop.get("id")))) {
				services.add(Json.row("mtp_bh", s(sv.get("id")), "mtp_title", s(sv.get("mtp_title")), "img", s(sv.get("img")),
						"jl", m.get("jl"), "mtm_rem", String.join(" ", discounts(sv)), "price", s(sv.get("price")),
						"danweiname", s(sv.get("danweiname")), "mtp_wms", s(sv.get("content"))));
			}
			m.putAll(Json.row("id", s(shop.get("id")), "title", s(shop.get("title")), "img", s(shop.get("img")),
					"time", s(shop.get("msi_regtime")), "total", s(shop.get("total")), "phone", s(shop.get("tel")),
					"shoucangshu", String.valueOf(db.where("favourites", "ref", s(shop.get("id"))).stream()
							.filter(f -> "MS".equals(s(f.get("type")))).count()),
					"is_shouchang", liked(db, r.p("mra_bh"), "MS", s(shop.get("id"))),
					"fanwei", names(db, Arrays.asList(s(shop.get("range")).split(","))), "listimg", imgs, "list1", services));
			return m;
		});
		api.on("zhiying_list", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> shop : db.where("shops", "zhiying", "1")) {
				if (s(shop.get("title")).contains(r.p("name"))) {
					list.add(Json.row("msi_bh", s(shop.get("id")), "img", s(shop.get("img")), "title", s(shop.get("title")),
							"rem", s(shop.get("msi_rem"))));
				}
			}
			return Json.ok("list", Messages.page(list, r.p("start_page")));
		});
		api.on("zhiying_detail", r -> {
			Map<String, Object> shop = db.one("shops", "id", r.p("id"));
			if (shop == null || !"1".equals(s(shop.get("zhiying")))) {
				return Json.fail("直营店不存在");
			}
			Map<String, Object> m = shopReply(db, shop, r);
			List<Map<String, Object>> imgs = new ArrayList<>();
			for (String img : pictures(shop)) {
				imgs.add(Json.row("imgurl", img));
			}
			m.putAll(Json.row("id", s(shop.get("id")), "title", s(shop.get("title")), "img", s(shop.get("img")),
					"time", s(shop.get("msi_regtime")), "total", s(shop.get("total")), "number", s(shop.get("chengjiao")),
					"dianpu", "直营店", "zhekou", s(shop.get("zhekou")), "dengji", num(shop.get("dengji")), "list", imgs,
					"is_shouchang", liked(db, r.p("mra_bh"), "MS", s(shop.get("id"))),
					"fanwei", names(db, Arrays.asList(s(shop.get("range")).split(","))).replace("、", " ")));
			return m;
		});
		// a tap adds the favourite or, when held, takes it away: type 0 now held, 1 not
		api.on("aff_col", r -> favourite(db, r, "PR", db.one("services", "id", r.p("id"))));
		api.on("shop_col", r -> favourite(db, r, "MS", db.one("shops", "id", r.p("id"))));
		api.on("my_store", r -> {
			if (db.one("users", "mra_bh", r.p("mra_bh")) == null) {
				return Json.fail("请先登录");
			}
			boolean shops = "MS".equals(r.p("type"));
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> f : db.where("favourites", "mra_bh", r.p("mra_bh"))) {
				Map<String, Object> row = db.one(shops ? "shops" : "services", "id", s(f.get("ref")));
				if (row != null && r.p("type").equals(s(f.get("type")))) {
					// favourites are never pinned (zt 1 marks a pinned listing)
					list.add(0, Json.row("id", s(row.get("id")), "title", s(row.get(shops ? "title" : "mtp_title")),
							"des", s(row.get(shops ? "msi_rem" : "content")), "time", s(f.get("time")), "image", s(row.get("img")),
							"zt", "0"));
				}
			}
			return Json.ok("list", Messages.page(list, r.p("start_page")));
		});
		api.on("del_my_store", r -> {
			List<String> ids = Arrays.asList(r.p("ids").split(","));
			return db.t("favourites").removeIf(f -> s(f.get("mra_bh")).equals(r.p("mra_bh"))
					&& s(f.get("type")).equals(r.p("type")) && ids.contains(s(f.get("ref"))))
					? Json.ok("删除成功") : Json.fail("请选择要删除的收藏");
		});
	}

	/** What the detail screens show of a shop: place, grade, owner (for chat), its services' count and its coupons. */
	static Map<String, Object> shopReply(Store db, Map<String, Object> shop, Api.Req r) {
		Map<String, Object> owner = db.one("users", "mra_bh", s(shop.get("mra_bh")));
		List<Map<String, Object>> coupons = new ArrayList<>();
		for (Map<String, Object> c : db.where("coupons", "msi_bh", s(shop.get("id")))) {
			if (claimable(c)) {
				coupons.add(Json.row("sic_bh", s(c.get("id")), "sic_name", s(c.get("sic_name")), "sic_val", s(c.get("sic_val")),
						"sic_lmu", s(c.get("sic_lmu"))));
			}
		}
		return Json.ok("shop_id", s(shop.get("id")), "shoptitle", s(shop.get("title")), "shopmra_bh", s(shop.get("mra_bh")),
				"tel", s(shop.get("tel")), "dizhi", s(shop.get("dizhi")), "address", s(shop.get("dizhi")),
				"lat", s(shop.get("lat")), "lng", s(shop.get("lng")),
				"jl", jl(Store.km(r.p("lat"), r.p("lng"), shop.get("lat"), shop.get("lng"))), "msi_rem", s(shop.get("msi_rem")),
				"msi_lev", s(num(shop.get("msi_lev"))), "msi_aut", "1".equals(s(shop.get("msi_aut"))) ? "企业" : "个人",
				"good_er", s(shop.get("good_er")), "dengji", s(num(shop.get("dengji"))),
				"baozhang", s(shop.get("baozhang")).isEmpty() ? "0" : s(shop.get("baozhang")),
				"fuwuxiangmu", String.valueOf(db.where("services", "msi_bh", s(shop.get("id"))).size()), "list2", coupons,
				"mra_bh", s(shop.get("mra_bh")), "mra_nc", s(owner == null ? shop.get("title") : owner.get("mra_nc")),
				"mra_img", s(owner == null ? shop.get("img") : owner.get("mra_img")));
	}

	/** A shop's pictures: its gallery (imgs), else its one picture. */
	@SuppressWarnings("unchecked")
	static List<String> pictures(Map<String, Object> shop) {
		Object imgs = shop.get("imgs");
		return imgs instanceof List ? (List<String>) imgs : Collections.singletonList(s(shop.get("img")));
	}

	/** The detail screens' is_shouchang: "0" the user holds it as a favourite, "1" not. */
	static String liked(Store db, String user, String type, String ref) {
		for (Map<String, Object> f : db.where("favourites", "mra_bh", user)) {
			if (type.equals(s(f.get("type"))) && ref.equals(s(f.get("ref")))) {
				return "0";
			}
		}
		return "1";
	}

	static Map<String, Object> favourite(Store db, Api.Req r, String type, Map<String, Object> row) {
		if (db.one("users", "mra_bh", r.p("mra_bh")) == null) {
			return Json.fail("请先登录");
		}
		if (row == null) {
			return Json.fail("收藏的信息不存在");
		}
		String ref = s(row.get("id"));
		if (db.t("favourites").removeIf(f -> s(f.get("mra_bh")).equals(r.p("mra_bh")) && type.equals(s(f.get("type")))
				&& ref.equals(s(f.get("ref"))))) {
			return Json.ok("msg", "已取消收藏", "type", 1);
		}
		db.insert("favourites", Json.row("mra_bh", r.p("mra_bh"), "type", type, "ref", ref, "time", Store.now()));
		return Json.ok("msg", "收藏成功", "type", 0);
	}

	/** Shop coupons: the lists, claiming, my coupons; the platform's discount cards; the promotions list. */
	static void coupons(Api api) {
		Store db = api.store;
		api.on("youhui_all_shop_coupon_list", r -> {
			List<Hit> hits = new ArrayList<>();
			for (Map<String, Object> c : db.t("coupons")) {
				Map<String, Object> shop = db.one("shops", "id", s(c.get("msi_bh")));
				String area = "0".equals(r.p("sic_lma")) ? "" : r.p("sic_lma");
				if (shop != null && claimable(c) && inPlace(db, s(shop.get("qu_id")), area, "")
						&& (s(shop.get("title")) + s(c.get("sic_name"))).contains(r.p("key_name"))) {
					double km = Store.km(r.p("lat"), r.p("lng"), shop.get("lat"), shop.get("lng"));
					hits.add(new Hit(coupon(db, c, shop, km), km));
				}
			}
			return Json.ok("list", Messages.page(near(hits, "", "5"), r.p("start_page")));
		});
		// a shop's coupons to claim
		api.on("youhui_my_coupon_list", r -> {
			Map<String, Object> shop = db.one("shops", "id", r.p("msi_bh"));
			if (shop == null) {
				return Json.fail("店铺不存在");
			}
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> c : db.where("coupons", "msi_bh", r.p("msi_bh"))) {
				if (claimable(c)) {
					list.add(coupon(db, c, shop, -1));
				}
			}
			return Json.ok("list", Messages.page(list, r.p("start_page")));
		});
		api.on("youhui_apply_detail", r -> {
			Map<String, Object> c = db.one("coupons", "id", r.p("sic_bh"));
			Map<String, Object> shop = c == null ? null : db.one("shops", "id", s(c.get("msi_bh")));
			if (shop == null || !claimable(c)) {
				return Json.fail("优惠券不存在或已过期");
			}
			List<String> members = new ArrayList<>();
			for (Map<String, Object> mine : db.where("my_coupons", "sic_bh", s(c.get("id")))) {
				if (!members.contains(s(mine.get("mra_bh")))) {
					members.add(s(mine.get("mra_bh")));
				}
			}
			int claimed = claimed(db, s(c.get("id")), "");
			return Json.ok("sic_bh", s(c.get("id")), "sic_name", s(c.get("sic_name")), "sic_val", s(c.get("sic_val")),
					"sic_lmu", s(c.get("sic_lmu")), "sic_ktime", s(c.get("sic_ktime")), "sic_etime", s(c.get("sic_etime")),
					"sic_mapy", String.valueOf(Math.min(num(c.get("sic_mapy")), num(c.get("sic_num")) - claimed)),
					"fx_msi_bh", s(shop.get("id")), "img", s(shop.get("img")),
					"huiyuancount", String.valueOf(members.size()), "huiyuanlingcount", String.valueOf(claimed));
		});
		api.on("youhui_apply", r -> {
			Map<String, Object> c = db.one("coupons", "id", r.p("sic_bh"));
			if (db.one("users", "mra_bh", r.p("mra_bh")) == null) {
				return Json.fail("请先登录");
			}
			if (c == null || !claimable(c)) {
				return Json.fail("优惠券不存在或已过期");
			}
			int n = r.p("sis_snb").matches("\\d{1,6}") ? Integer.parseInt(r.p("sis_snb")) : 0;
			int held = claimed(db, s(c.get("id")), r.p("mra_bh"));
			if (n < 1) {
				return Json.fail("领取的数量不能小于1");
			}
			if (held + n > num(c.get("sic_mapy"))) {
				return Json.fail("每人最多领取" + num(c.get("sic_mapy")) + "张，您已领取" + held + "张");
			}
			if (claimed(db, s(c.get("id")), "") + n > num(c.get("sic_num"))) {
				return Json.fail("优惠券剩余数量不足");
			}
			db.insert("my_coupons", Json.row("mra_bh", r.p("mra_bh"), "sic_bh", s(c.get("id")), "num", n, "used", 0,
					"from", "lingqu", "time", Store.now()));
			return Json.ok("领取成功");
		});
		// type 0 unused, 1 used, 2 expired
		api.on("my_youhui_cop", r -> {
			if (db.one("users", "mra_bh", r.p("mra_bh")) == null) {
				return Json.fail("请先登录");
			}
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> mine : db.where("my_coupons", "mra_bh", r.p("mra_bh"))) {
				Map<String, Object> c = db.one("coupons", "id", s(mine.get("sic_bh")));
				Map<String, Object> shop = c == null ? null : db.one("shops", "id", s(c.get("msi_bh")));
				int all = mine.get("num") == null ? 1 : num(mine.get("num")), used = num(mine.get("used"));
				boolean old = s(c == null ? null : c.get("sic_etime")).compareTo(Store.now().substring(0, 10)) < 0;
				boolean shown = "0".equals(r.p("type")) ? all > used && !old : "2".equals(r.p("type")) ? all > used && old : used > 0;
				if (shop != null && shown) {
					list.add(0, Json.row("id", s(mine.get("id")), "sic_name", s(c.get("sic_name")), "sic_val", s(c.get("sic_val")),
							"money", s(c.get("money")), "sic_ktime", s(c.get("sic_ktime")), "sic_etime", s(c.get("sic_etime")),
							"shopname", s(shop.get("title")), "shopid", s(shop.get("id")),
							"fanwei", names(db, Arrays.asList(s(shop.get("range")).split(","))),
							"zongshuliang", String.valueOf(all), "yishiyong", String.valueOf(used), "yu", String.valueOf(all - used)));
				}
			}
			return Json.ok("list", Messages.page(list, r.p("start_page")));
		});
		// type 0 cards not used yet, 1 used
		api.on("my_dis_cop", r -> {
			if (db.one("users", "mra_bh", r.p("mra_bh")) == null) {
				return Json.fail("请先登录");
			}
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> card : db.t("dis_cards")) {
				boolean used = db.where("dis_card_uses", "mra_bh", r.p("mra_bh")).stream()
						.anyMatch(u -> s(card.get("id")).equals(s(u.get("mdc_bh"))));
				if (r.p("type").equals(used ? "1" : "0")) {
					list.add(Json.row("id", s(card.get("id")), "mdc_name", s(card.get("mdc_name")), "mdc_rem", s(card.get("mdc_rem")),
							"mdc_val", s(card.get("mdc_val")), "mdc_ktime", s(card.get("mdc_ktime")),
							"mdc_etime", s(card.get("mdc_etime")), "mdc_sta", used ? "1" : "0"));
				}
			}
			return Json.ok("list", Messages.page(list, r.p("start_page")));
		});
		// shops with discounted services in the chosen category, with their coupons
		api.on("new_sales_list", r -> {
			List<Hit> hits = new ArrayList<>();
			for (Map<String, Object> shop : db.t("shops")) {
				List<Map<String, Object>> pdts = new ArrayList<>();
				for (Map<String, Object> sv : db.where("services", "msi_bh", s(shop.get("id")))) {
					if (!discounts(sv).isEmpty() && inClass(db, Arrays.asList(s(sv.get("class_id"))), r.p("classes"), r.p("bigclasses"))) {
						pdts.add(Json.row("mtp_bh", s(sv.get("id")), "img", s(sv.get("img")), "title", s(sv.get("mtp_title")),
								"price", s(sv.get("price")), "danweiname", s(sv.get("danweiname")),
								"mtm_rem", String.join(" ", discounts(sv))));
					}
				}
				if (pdts.isEmpty() || !inPlace(db, s(shop.get("qu_id")), r.p("quid"), r.p("cityid"))) {
					continue;
				}
				List<Map<String, Object>> quans = new ArrayList<>();
				for (Map<String, Object> c : db.where("coupons", "msi_bh", s(shop.get("id")))) {
					if (claimable(c)) {
						quans.add(Json.row("sic_bh", s(c.get("id")), "sic_name", s(c.get("sic_name")), "sic_val", s(c.get("sic_val")),
								"money", s(c.get("money")), "sic_lmu", s(c.get("sic_lmu"))));
					}
				}
				Map<String, Object> qu = db.one("regions", "catid", s(shop.get("qu_id")));
				double km = Store.km(r.p("lat"), r.p("lng"), shop.get("lat"), shop.get("lng"));
				hits.add(new Hit(Json.row("msi_bh", s(shop.get("id")), "img", s(shop.get("img")), "msi_name", s(shop.get("title")),
						"dizhi", s(shop.get("dizhi")), "address", qu == null ? "" : s(qu.get("name")), "msi_tel", s(shop.get("tel")),
						"jl", jl(km), "pdtlist", pdts, "quanlist", quans), km));
			}
			return Json.ok("list", Messages.page(near(hits, "", r.p("juli_type")), r.p("start_page")));
		});
	}

	/** A coupon as the coupon lists show it, with how many were claimed. */
	static Map<String, Object> coupon(Store db, Map<String, Object> c, Map<String, Object> shop, double km) {
		return Json.row("sic_bh", s(c.get("id")), "sic_name", s(c.get("sic_name")), "sic_val", s(c.get("sic_val")),
				"money", s(c.get("money")), "sic_lmu", s(c.get("sic_lmu")), "sic_ktime", s(c.get("sic_ktime")),
				"sic_etime", s(c.get("sic_etime")), "shopname", s(shop.get("title")), "name", s(shop.get("title")),
				"img", s(shop.get("img")), "jl", jl(km), "ling", String.valueOf(claimed(db, s(c.get("id")), "")));
	}

	/** A coupon one can claim: not a gift given after paying, and not past its end date. */
	static boolean claimable(Map<String, Object> c) {
		return !"1".equals(s(c.get("zengsong"))) && s(c.get("sic_etime")).compareTo(Store.now().substring(0, 10)) >= 0;
	}

	/** How many of a coupon were claimed, by one user or (user "") by all. */
	static int claimed(Store db, String coupon, String user) {
		int n = 0;
		for (Map<String, Object> mine : db.where("my_coupons", "sic_bh", coupon)) {
			if (user.isEmpty() || user.equals(s(mine.get("mra_bh")))) {
				n += mine.get("num") == null ? 1 : num(mine.get("num"));
			}
		}
		return n;
	}

	/**
	 * The shop lists (shops true) and service lists: area, category, keyword and discount (type 1) filters, and the
	 * distance choice the lists send as msi_aut.
	 */
	static List<Map<String, Object>> servers(Store db, Api.Req r, boolean shops) {
		List<Hit> hits = new ArrayList<>();
		for (Map<String, Object> row : db.t(shops ? "shops" : "services")) {
			Map<String, Object> shop = shops ? row : db.one("shops", "id", s(row.get("msi_bh")));
			if (shop == null || !inPlace(db, s(shop.get("qu_id")), r.p("quid"), r.p("cityid"))) {
				continue;
			}
			List<String> classes = shops ? Arrays.asList(s(shop.get("range")).split(",")) : Arrays.asList(s(row.get("class_id")));
			List<String> offers = new ArrayList<>();
			for (Map<String, Object> sv : shops ? db.where("services", "msi_bh", s(shop.get("id"))) : Collections.singletonList(row)) {
				offers.addAll(discounts(sv));
			}
			String names = names(db, classes);
			String text = shops ? s(shop.get("title")) + s(shop.get("msi_kwords")) + s(shop.get("msi_rem"))
					: s(row.get("mtp_title")) + s(row.get("content")) + s(shop.get("title"));
			if (!inClass(db, classes, r.p("classes"), r.p("bigclasses")) || !(text + names).contains(r.p("keyword"))
					|| "1".equals(r.p("type")) && offers.isEmpty()) {
				continue;
			}
			double km = Store.km(r.p("lat"), r.p("lng"), shop.get("lat"), shop.get("lng"));
			hits.add(new Hit(Json.row("id", s(row.get("id")), "img", s(row.get("img")),
					"title", s(row.get(shops ? "title" : "mtp_title")), "chengjiao", s(row.get("chengjiao")),
					"msi_regtime", s(shop.get("msi_regtime")), "msi_aut", "1".equals(s(shop.get("msi_aut"))) ? "企业" : "个人",
					"address", s(shop.get("dizhi")), "fanwei", names, "jl", jl(km), "msi_lev", num(shop.get("msi_lev")),
					"user_add", s(shop.get("user_add")), "content", s(row.get(shops ? "msi_rem" : "content")),
					"zhekou", String.join(" ", offers), "price", shops ? "" : s(row.get("price")),
					"danweiname", shops ? "" : s(row.get("danweiname"))), km));
		}
		return near(hits, r.p("juli"), r.p("msi_aut"));
	}

	/** Published demands (twn_sta 0), newest first, through the list's filters; keyword looks in title, text and category. */
	static List<Map<String, Object>> demands(Store db, Api.Req r, String keyword) {
		List<Map<String, Object>> all = new ArrayList<>(db.t("demands"));
		all.sort(Comparator.comparing((Map<String, Object> d) -> s(d.get("time"))).reversed());
		List<Hit> hits = new ArrayList<>();
		for (Map<String, Object> d : all) {
			String type = s(d.get("twm_type"));
			Map<String, Object> cat = db.one("categories", "id", type);
			String name = cat == null ? "" : s(cat.get("name"));
			String zt = r.p("twm_zt");
			String states = zt.matches("[0-2]") ? PROGRESS[Integer.parseInt(zt)] : zt;
			if (num(d.get("twn_sta")) != 0 || !inPlace(db, s(d.get("qu_id")), r.p("quid"), r.p("cityid"))
					|| !inClass(db, Arrays.asList(type), r.p("twm_type"), r.p("bigtype"))
					|| !zt.isEmpty() && !Arrays.asList(states.split(",")).contains(s(num(d.get("twm_zt"))))
					|| !(s(d.get("title")) + s(d.get("twm_des")) + name).contains(keyword)) {
				continue;
			}
			double km = Store.km(r.p("lat"), r.p("lng"), d.get("lat"), d.get("lng"));
			hits.add(new Hit(Json.row("id", s(d.get("id")), "image", s(d.get("image")), "title", s(d.get("title")), "name", name,
					"xing", s(d.get("xing")).isEmpty() ? "0" : s(d.get("xing")), "adr", s(d.get("adr")), "vis", s(num(d.get("vis"))),
					"canyu", s(num(d.get("canyu"))), "twm_des", s(d.get("twm_des")), "time", s(d.get("time")),
					"twm_zt", num(d.get("twm_zt")), "jl", jl(km)), km));
		}
		return near(hits, r.p("juli"), r.p("juli_type"));
	}

	/**
	 * Keeps the hits within juli km, or within the distance choice 1..4, and puts the nearest first for choices 1..5;
	 * without the user's place (km unknown) the list stays as it is.
	 */
	static List<Map<String, Object>> near(List<Hit> hits, String juli, String choice) {
		boolean placed = hits.stream().anyMatch(h -> h.km >= 0);
		double limit = juli.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(juli) : choice.matches("[1-4]") ? WITHIN[Integer.parseInt(choice)] : 0;
		List<Hit> kept = new ArrayList<>();
		for (Hit h : hits) {
			if (!placed || limit == 0 || h.km >= 0 && h.km <= limit) {
				kept.add(h);
			}
		}
		if (placed && choice.matches("[1-5]")) {
			kept.sort(Comparator.comparingDouble(h -> h.km < 0 ? Double.MAX_VALUE : h.km));
		}
		List<Map<String, Object>> out = new ArrayList<>();
		for (Hit h : kept) {
			out.add(h.row);
		}
		return out;
	}

	/** True when region id (a district's catid) is area or lies under it, following the regions' upid. */
	static boolean inArea(Store db, String id, String area) {
		return under(db, "regions", "catid", id, area);
	}

	/** True when the row with this key is top or lies under it, following the table's upid. */
	static boolean under(Store db, String table, String key, String id, String top) {
		for (String c = id; !c.isEmpty() && !"0".equals(c); ) {
			if (c.equals(top)) {
				return true;
			}
			Map<String, Object> row = db.one(table, key, c);
			c = row == null ? "" : s(row.get("upid"));
		}
		return false;
	}

	/** The categories with no sub-categories under this one (a first level holds groups of them). */
	static List<Map<String, Object>> leaves(Store db, String id) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> c : db.where("categories", "upid", id)) {
			List<Map<String, Object>> below = leaves(db, s(c.get("id")));
			if (below.isEmpty()) {
				out.add(c);
			} else {
				out.addAll(below);
			}
		}
		return out;
	}

	/** The lists' area filter: the district quid when given, else the city cityid, else everywhere. */
	static boolean inPlace(Store db, String quId, String quid, String cityid) {
		return !quid.isEmpty() ? inArea(db, quId, quid) : cityid.isEmpty() || inArea(db, quId, cityid);
	}

	/** The lists' category filter: one of the classes is or lies under the category id, and under the first level bigId. */
	static boolean inClass(Store db, List<String> classes, String id, String bigId) {
		for (String c : classes) {
			if ((id.isEmpty() || under(db, "categories", "id", c, id)) && (bigId.isEmpty() || under(db, "categories", "id", c, bigId))) {
				return true;
			}
		}
		return false;
	}

	/** The categories' names, joined for showing. */
	static String names(Store db, List<String> ids) {
		List<String> out = new ArrayList<>();
		for (String id : ids) {
			Map<String, Object> cat = db.one("categories", "id", id);
			if (cat != null) {
				out.add(s(cat.get("name")));
			}
		}
		return String.join("、", out);
	}

	/** The texts (mtm_remN) of the discounts a service has (mtm_catN set). */
	static List<String> discounts(Map<String, Object> service) {
		List<String> out = new ArrayList<>();
		for (String n : DISCOUNTS) {
			if (!s(service.get("mtm_cat" + n)).isEmpty()) {
				out.add(s(service.get("mtm_rem" + n)));
			}
		}
		return out;
	}

	/** A distance as the lists show it, in km with one decimal ("" when unknown). */
	static String jl(double km) {
		return km < 0 ? "" : String.format(Locale.ROOT, "%.1f", km);
	}

	/** A whole number column (stored as a number or text), 0 when empty. */
	static int num(Object o) {
		String v = s(o);
		return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
	}
}
