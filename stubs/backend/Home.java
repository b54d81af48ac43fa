// Stand-in for the app's backend: the home feed and its reference data (banners, service categories, regions),
// the demands buyers publish (需求区) and the shops' discounted services, with area, category and distance filters.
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
				for (Map<String, Object> c : db.where("categories", "upid", s(one.get("id")))) {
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
		api.on("server_list_keyword", r -> {
			// mp_type 0 shops, 1 services; the lists send their distance choice as msi_aut, type 1 asks for discounts
			boolean shops = "0".equals(r.p("mp_type"));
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
			return Json.ok("list", Messages.page(near(hits, r.p("juli"), r.p("msi_aut")), r.p("start_page")));
		});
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
		for (String c = id; !c.isEmpty() && !"0".equals(c); ) {
			if (c.equals(area)) {
				return true;
			}
			Map<String, Object> reg = db.one("regions", "catid", c);
			c = reg == null ? "" : s(reg.get("upid"));
		}
		return false;
	}

	/** The lists' area filter: the district quid when given, else the city cityid, else everywhere. */
	static boolean inPlace(Store db, String quId, String quid, String cityid) {
		return !quid.isEmpty() ? inArea(db, quId, quid) : cityid.isEmpty() || inArea(db, quId, cityid);
	}

	/** The lists' category filter: one of the classes is the second-level id, or lies under the first-level id. */
	static boolean inClass(Store db, List<String> classes, String id, String bigId) {
		for (String c : classes) {
			Map<String, Object> cat = db.one("categories", "id", c);
			String up = cat == null ? "" : s(cat.get("upid"));
			if ((id.isEmpty() || id.equals(c)) && (bigId.isEmpty() || bigId.equals(c) || bigId.equals(up))) {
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
