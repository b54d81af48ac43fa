// Stand-in for the app's backend: houses for sale and for rent, posted by users and listed with the house menus'
// area, price, room, decoration, orientation, kind, poster and distance filters.
// Table "sale_houses" (id = sh_bh): mra_bh (the poster), qu_id (district), lat, lng, dizhi, sh_community, sh_room
// ("rooms,halls,baths"), sh_area, sh_price (yuan a m²), sh_total (10k yuan), sh_years, sh_ortt, sh_decrt, sh_lev,
// sh_allev, title, sh_detail, sh_cat (house kind), sh_linker, phone, sh_subtype (0 个人, 1 中介), sh_sale (0 代售,
// 1 在售, 2 已售), sh_status, imgs (picture addresses), vis, time.
// Table "rent_houses" (id = rh_bh): the same with rh_, and rh_cat (0 整租, 1 主卧, 2 次卧, 3 隔断), rh_rental (yuan a
// month), rh_type (deposit), rh_hcat (house kind), rh_sex (who may rent), rh_status (0 出租中, 1 已出租).
// Table "house_options" (seed): the choices of each list of get_house_all_info (list, id, name; min/max bound the
// price and room choices).
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Store.s;

public class Houses {

	static final String[] LISTS = {"listzhuangxiu", "listface", "listsex", "listmoneytype", "listzutype", "listzujin",
			"listfangyuan", "listdanjia", "listhouse"};
	static final String[] SALE_STATES = {"代售", "在售", "已售"}, RENT_CATS = {"整租", "主卧", "次卧", "隔断"},
			SUBTYPES = {"个人", "中介"};
	/** What 附近 (juli_type "0") covers, in km. */
	static final double NEAR = 5;
	/** The columns a post keeps as sent (besides qu_id, title and phone). */
	static final String[] SALE = {"lng", "lat", "dizhi", "sh_community", "sh_room", "sh_area", "sh_price", "sh_total",
			"sh_years", "sh_ortt", "sh_decrt", "sh_lev", "sh_allev", "sh_detail", "sh_cat", "sh_linker", "sh_subtype", "sh_sale"};
	static final String[] RENT = {"lng", "lat", "dizhi", "rh_cat", "rh_community", "rh_room", "rh_area", "rh_ortt",
			"rh_decrt", "rh_sex", "rh_lev", "rh_allev", "rh_rental", "rh_type", "rh_detail", "rh_hcat", "rh_linker", "rh_subtype"};
	/** The list filters matched as they are, by parameter (= column). */
	static final String[] SALE_EQ = {"sh_decrt", "sh_years", "sh_cat", "sh_sale", "sh_subtype", "sh_ortt"},
			RENT_EQ = {"rh_decrt", "rh_cat", "rh_sex", "rh_type", "rh_hcat", "rh_subtype", "rh_ortt"};

	static void register(Api api) {
		Store db = api.store;
		api.on("get_house_all_info", r -> {
			Map<String, Object> m = Json.ok("");
			for (String list : LISTS) {
				m.put(list, options(db, "house_options", list));
			}
			return m;
		});
		api.on("sale_house_list", r -> Json.ok("list", Messages.page(list(db, r, "sale_houses", "sh_", ""), r.p("start_page"))));
		api.on("rent_house_list", r -> Json.ok("list", Messages.page(list(db, r, "rent_houses", "rh_", ""), r.p("start_page"))));
		api.on("my_sale_house_list", r -> Json.ok("list", Messages.page(list(db, r, "sale_houses", "sh_", r.p("mra_bh")), r.p("start_page"))));
		api.on("my_rent_house_list", r -> Json.ok("list", Messages.page(list(db, r, "rent_houses", "rh_", r.p("mra_bh")), r.p("start_page"))));
		api.on("sale_house_detail", r -> detail(db, db.one("sale_houses", "id", r.p("sh_bh")), "sh_"));
		api.on("rent_house_detail", r -> detail(db, db.one("rent_houses", "id", r.p("rh_bh")), "rh_"));
		api.on("sale_house_add", r -> save(db, r, null, "sh_"));
		api.on("rent_house_add", r -> save(db, r, null, "rh_"));
		api.on("sale_house_update", r -> save(db, r, db.one("sale_houses", "id", r.p("sh_bh")), "sh_"));
		api.on("rent_house_update", r -> save(db, r, db.one("rent_houses", "id", r.p("rh_bh")), "rh_"));
		api.on("sale_house_delete", r -> db.t("sale_houses").removeIf(h -> s(h.get("id")).equals(r.p("sh_bh")))
				? Json.ok("删除成功") : Json.fail("房源不存在"));
		api.on("rent_house_delete", r -> db.t("rent_houses").removeIf(h -> s(h.get("id")).equals(r.p("rh_bh")))
				? Json.ok("删除成功") : Json.fail("房源不存在"));
	}

	/** A list's choices (id and name) from an options table. */
	static List<Map<String, Object>> options(Store db, String table, String list) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> o : db.where(table, "list", list)) {
			out.add(Json.row("id", s(o.get("id")), "name", s(o.get("name"))));
		}
		return out;
	}

	/** The name of a list's choice, "" when unknown. */
	static String name(Store db, String table, String list, String id) {
		for (Map<String, Object> o : db.where(table, "list", list)) {
			if (s(o.get("id")).equals(id)) {
				return s(o.get("name"));
			}
		}
		return "";
	}

	/** True when the choice id of the list is "" (any) or its min/max take in the value. */
	static boolean inRange(Store db, String table, String list, String id, String value) {
		if (id.isEmpty()) {
			return true;
		}
		for (Map<String, Object> o : db.where(table, "list", list)) {
			if (s(o.get("id")).equals(id)) {
				double v = number(value);
				return v >= number(o.get("min")) && (s(o.get("max")).isEmpty() || v < number(o.get("max")));
			}
		}
		return false;
	}

	static double number(Object o) {
		String v = s(o);
		return v.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(v) : 0;
	}

	/** The posts of one kind (p "sh_" or "rh_"), newest first, or by distance for 附近; mine: only this poster's. */
	static List<Map<String, Object>> list(Store db, Api.Req r, String table, String p, String mine) {
		boolean sale = "sh_".equals(p);
		List<Map<String, Object>> out = new ArrayList<>();
		List<Object[]> near = new ArrayList<>();
		for (Map<String, Object> h : db.t(table)) {
			if (!mine.isEmpty()) {
				if (mine.equals(s(h.get("mra_bh")))) {
					out.add(0, row(h, p, -1));
				}
				continue;
			}
			boolean keep = Home.inPlace(db, s(h.get("qu_id")), r.p("quid"), r.p("cityid"))
					&& inRange(db, "house_options", sale ? "listdanjia" : "listzujin", r.p(sale ? "sh_price" : "rh_money"),
					s(h.get(sale ? "sh_price" : "rh_rental")))
					&& inRange(db, "house_options", "listhouse", r.p("room"), s(h.get(p + "room")).split(",")[0]);
			for (String k : sale ? SALE_EQ : RENT_EQ) {
				keep &= r.p(k).isEmpty() || r.p(k).equals(s(h.get(k)));
			}
			double km = Store.km(r.p("lat"), r.p("lng"), h.get("lat"), h.get("lng"));
			if (keep && "0".equals(r.p("juli_type"))) {
				if (km >= 0 && km <= NEAR) {
					near.add(new Object[]{km, row(h, p, km)});
				}
			} else if (keep) {
				out.add(0, row(h, p, km));
			}
		}
		if ("0".equals(r.p("juli_type")) && mine.isEmpty()) {
			near.sort(Comparator.comparingDouble(o -> (Double) o[0]));
			for (Object[] o : near) {
				out.add(cast(o[1]));
			}
		}
		return out;
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> cast(Object o) {
		return (Map<String, Object>) o;
	}

	/** A post as the lists show it: the sale lists show the layout's name, the rent lists its rooms. */
	static Map<String, Object> row(Map<String, Object> h, String p, double km) {
		boolean sale = "sh_".equals(p);
		return Json.row(p + "bh", s(h.get("id")), "image", first(h), "title", s(h.get("title")), "time", s(h.get("time")),
				"jl", Home.jl(km), p + "room", sale ? roomName(s(h.get("sh_room"))) : s(h.get("rh_room")).split(",")[0],
				p + "area", s(h.get(p + "area")), sale ? "sh_price" : "rh_rental", s(h.get(sale ? "sh_price" : "rh_rental")),
				p + "community", s(h.get(p + "community")), "vis", s(h.get("vis")));
	}

	@SuppressWarnings("unchecked")
	static List<String> imgs(Map<String, Object> h) {
		return (List<String>) h.get("imgs");
	}

	static String first(Map<String, Object> h) {
		return imgs(h).isEmpty() ? "" : imgs(h).get(0);
	}

	/** "3,2,1" as "3室2厅1卫". */
	static String roomName(String room) {
		String[] n = (room + ",,").split(",", -1);
		return n[0] + "室" + n[1] + "厅" + n[2] + "卫";
	}

	/** One post with its choices' names, its poster and its pictures; a view counts as a visit. */
	static Map<String, Object> detail(Store db, Map<String, Object> h, String p) {
		if (h == null) {
			return Json.fail("房源不存在");
		}
		h.put("vis", Home.num(h.get("vis")) + 1);
		Map<String, Object> m = Json.ok("");
		for (Map.Entry<String, Object> e : h.entrySet()) {
			if (!e.getKey().equals("imgs")) {
				m.put(e.getKey(), s(e.getValue()));
			}
		}
		List<Map<String, Object>> list = new ArrayList<>();
		for (String img : imgs(h)) {
			list.add(Json.row("imgurl", img));
		}
		Map<String, Object> u = db.one("users", "mra_bh", s(h.get("mra_bh")));
		String avatar = u == null ? "" : s(u.get("mra_img"));
		m.putAll(Json.row(p + "bh", s(h.get("id")), p + "visit", s(h.get("vis")), p + "roomname", roomName(s(h.get(p + "room"))),
				p + "decrtname", name(db, "house_options", "listzhuangxiu", s(h.get(p + "decrt"))),
				p + "orttname", name(db, "house_options", "listface", s(h.get(p + "ortt"))),
				p + "subtypename", SUBTYPES[Home.num(h.get(p + "subtype"))], "list", list, "image", avatar, "mra_img", avatar,
				"mra_nc", u == null ? "" : s(u.get("mra_nc")), "day", s(h.get("time")).split(" ")[0]));
		if ("sh_".equals(p)) {
			m.put("sh_catname", name(db, "house_options", "listfangyuan", s(h.get("sh_cat"))));
			m.put("sh_salename", SALE_STATES[Home.num(h.get("sh_sale"))]);
		} else {
			m.put("rh_catname", RENT_CATS[Home.num(h.get("rh_cat"))]);
			m.put("rh_hcatname", name(db, "house_options", "listzutype", s(h.get("rh_hcat"))));
			m.put("rh_sexname", name(db, "house_options", "listsex", s(h.get("rh_sex"))));
			m.put("rh_typename", name(db, "house_options", "listmoneytype", s(h.get("rh_type"))));
		}
		return m;
	}

	/** Adds a post (h null) or changes the poster's own post h, with its pictures (Base64, comma separated). */
	static Map<String, Object> save(Store db, Api.Req r, Map<String, Object> h, String p) {
		boolean sale = "sh_".equals(p);
		if (db.one("users", "mra_bh", r.p("mra_bh")) == null) {
			return Json.fail("请先登录");
		}
		if (r.params.containsKey(p + "bh") && h == null) {
			return Json.fail("房源不存在");
		}
		if (h != null && !r.p("mra_bh").equals(s(h.get("mra_bh")))) {
			return Json.fail("只能修改自己发布的房源");
		}
		if (db.one("regions", "catid", r.p(p + "cityid")) == null) {
			return Json.fail(sale ? "请选择小区所在的区" : "请选择区域");
		}
		if (r.p(p + "community").isEmpty() || r.p(p + "title").isEmpty() || r.p(p + "linker").isEmpty() || r.p(p + "tel").isEmpty()) {
			return Json.fail("请填写小区、标题、联系人和电话");
		}
		for (String k : sale ? new String[]{"sh_area", "sh_price", "sh_total", "sh_lev", "sh_allev"}
				: new String[]{"rh_area", "rh_rental", "rh_lev", "rh_allev"}) {
			if (!r.p(k).matches("\\d+(\\.\\d+)?")) {
				return Json.fail("面积、楼层和价格请填写数字");
			}
		}
		if (!r.p(p + "room").matches("\\d+,\\d+,\\d+")) {
			return Json.fail("请完整填写户型");
		}
		if (!r.p(p + "subtype").matches("[01]") || !r.p(sale ? "sh_sale" : "rh_cat").matches(sale ? "[012]" : "[0-3]")) {
			return Json.fail(sale ? "请选择身份和销售状态" : "请选择身份和出租方式");
		}
		if (number(r.p(p + "lev")) > number(r.p(p + "allev"))) {
			return Json.fail("所在楼层不能高于总楼层");
		}
		List<String> imgs = new ArrayList<>();
		for (String b64 : r.p("img").split(",")) {
			byte[] b = Account.image(b64.trim());
			if (b != null) {
				imgs.add(db.saveFile(b, "jpg"));
			}
		}
		Map<String, Object> row = h == null ? Json.row("mra_bh", r.p("mra_bh"), "vis", 0, "time", Store.now()) : h;
		for (String k : sale ? SALE : RENT) {
			row.put(k, r.p(k));
		}
		row.putAll(Json.row("qu_id", r.p(p + "cityid"), "title", r.p(p + "title"), "phone", r.p(p + "tel"),
				p + "status", h == null ? "0" : r.p(p + "status"), "imgs", imgs));
		if (h == null) {
			db.insert(sale ? "sale_houses" : "rent_houses", row);
			return Json.ok("发布成功");
		}
		return Json.ok("修改成功");
	}
}
