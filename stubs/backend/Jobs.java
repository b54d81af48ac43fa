// Stand-in for the app's backend: job posts (招聘) and job seekers' profiles (求职), listed with the job menus' area,
// category, salary and other filters.
// Table "recruits" (id = rb_bh): mra_bh (the poster), lng, lat, dizhi, qu_id (district), rb_company, title,
// rb_position (a job type), rb_mon_pay, rb_edu, rb_year (choices of job_options), rb_welfare (choices, comma
// separated), rb_type (0 全职, 1 兼职), rb_num, rb_work, rb_hold, rb_contact, rb_tel, rb_email, rb_status, vis, time.
// Table "applies" (id = ab_bh): mra_bh, ab_name, ab_sex (0 男, 1 女), ab_years (age), ab_tel, ad_job (the résumé),
// ai_type (0 全职, 1 兼职), ai_mon_pay, ai_position (up to three job types, comma separated), ai_city (a region),
// ai_status (0..2 as STATES), vis, time.
// Table "job_options" (seed: list, id, name; lists listxinzi, listnianxian, listfuli, listxuli). The job types are
// the occupations of get_job (Love answers it): seed table "love_jobs" (id, name, upid "0" for a category, else its
// category).
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Store.s;

public class Jobs {

	static final String[] TYPES = {"全职", "兼职"}, SEXES = {"男", "女"}, STATES = {"正在找工作", "在职观望机会", "在职不找工作"};
	/** The columns a job post keeps as sent (besides qu_id and title). */
	static final String[] RECRUIT = {"lng", "lat", "dizhi", "rb_company", "rb_year", "rb_edu", "rb_mon_pay", "rb_position",
			"rb_num", "rb_welfare", "rb_work", "rb_type", "rb_hold", "rb_contact", "rb_tel", "rb_email"};
	static final String[] APPLY = {"ab_name", "ab_sex", "ab_tel", "ab_years", "ad_job", "ai_type", "ai_mon_pay",
			"ai_position", "ai_city", "ai_status"};

	static void register(Api api) {
		Store db = api.store;
		api.on("get_recruit_all_info", r -> Json.ok("listxinzi", Houses.options(db, "job_options", "listxinzi"),
				"listnianxian", Houses.options(db, "job_options", "listnianxian"), "listfuli", Houses.options(db, "job_options", "listfuli"),
				"listxuli", Houses.options(db, "job_options", "listxuli"), "listzhiye", types(db)));
		api.on("recruit_base_list", r -> Json.ok("list", Messages.page(recruits(db, r, ""), r.p("start_page"))));
		api.on("my_recruit_base_list", r -> Json.ok("list", Messages.page(recruits(db, r, r.p("mra_bh")), r.p("start_page"))));
		api.on("recruit_base_detail", r -> {
			Map<String, Object> j = db.one("recruits", "id", r.p("rb_bh"));
			if (j == null) {
				return Json.fail("招聘信息不存在");
			}
			Map<String, Object> m = detail(db, j);
			m.putAll(Json.row("rb_bh", s(j.get("id")), "rb_vist", s(j.get("vis")), "rb_status", s(j.get("rb_status")),
					"rb_mon_payname", name(db, "listxinzi", s(j.get("rb_mon_pay"))), "rb_eduname", name(db, "listxuli", s(j.get("rb_edu"))),
					"rb_yearname", name(db, "listnianxian", s(j.get("rb_year"))), "rb_positionname", typeNames(db, s(j.get("rb_position"))),
					"rb_welfarename", welfare(db, s(j.get("rb_welfare")))));
			return m;
		});
		api.on("recruit_base_add", r -> saveRecruit(db, r, null));
		api.on("recruit_base_update", r -> saveRecruit(db, r, db.one("recruits", "id", r.p("rb_bh"))));
		api.on("recruit_base_delete", r -> db.t("recruits").removeIf(j -> s(j.get("id")).equals(r.p("rb_bh")))
				? Json.ok("删除成功") : Json.fail("招聘信息不存在"));
		api.on("apply_base_list", r -> Json.ok("list", Messages.page(applies(db, r, ""), r.p("start_page"))));
		api.on("my_apply_base_list", r -> Json.ok("list", Messages.page(applies(db, r, r.p("mra_bh")), r.p("start_page"))));
		api.on("apply_base_detail", r -> {
			Map<String, Object> a = db.one("applies", "id", r.p("ab_bh"));
			if (a == null) {
				return Json.fail("求职信息不存在");
			}
			Map<String, Object> m = detail(db, a);
			m.putAll(Json.row("ab_bh", s(a.get("id")), "ab_vist", s(a.get("vis")), "ai_mon_payname", name(db, "listxinzi", s(a.get("ai_mon_pay"))),
					"ai_positionname", typeNames(db, s(a.get("ai_position"))), "ai_cityname", Account.regionName(db, s(a.get("ai_city")))));
			return m;
		});
		api.on("apply_base_add", r -> saveApply(db, r, null));
		api.on("apply_base_update", r -> saveApply(db, r, db.one("applies", "id", r.p("ab_bh"))));
		api.on("apply_base_delete", r -> db.t("applies").removeIf(a -> s(a.get("id")).equals(r.p("ab_bh")))
				? Json.ok("删除成功") : Json.fail("求职信息不存在"));
	}

	/** The job categories, each with its job types. */
	static List<Map<String, Object>> types(Store db) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> big : db.where("love_jobs", "upid", "0")) {
			List<Map<String, Object>> small = new ArrayList<>();
			for (Map<String, Object> t : db.where("love_jobs", "upid", s(big.get("id")))) {
				small.add(Json.row("id", s(t.get("id")), "name", s(t.get("name"))));
			}
			out.add(Json.row("id", s(big.get("id")), "name", s(big.get("name")), "list", small));
		}
		return out;
	}

	static String name(Store db, String list, String id) {
		return Houses.name(db, "job_options", list, id);
	}

	/** True when the id is one of the list's choices other than 不限 (""). */
	static boolean picked(Store db, String list, String id) {
		return !id.isEmpty() && !name(db, list, id).isEmpty();
	}

	/** The names of comma separated job types, joined the same way. */
	static String typeNames(Store db, String ids) {
		List<String> names = new ArrayList<>();
		for (String id : ids.split(",")) {
			Map<String, Object> t = db.one("love_jobs", "id", id);
			names.add(t == null ? "" : s(t.get("name")));
		}
		return String.join(",", names);
	}

	static String welfare(Store db, String ids) {
		List<String> names = new ArrayList<>();
		for (String id : ids.split(",")) {
			if (!id.isEmpty()) {
				names.add(name(db, "listfuli", id));
			}
		}
		return String.join(",", names);
	}

	/** True when the job type is the wanted type or lies in the wanted category ("" wants any). */
	static boolean isType(Store db, String type, String wanted) {
		Map<String, Object> t = db.one("love_jobs", "id", type);
		return wanted.isEmpty() || type.equals(wanted) || t != null && wanted.equals(s(t.get("upid")));
	}

	/** A post's or profile's columns as text, with its poster's nickname and avatar; a view counts as a visit. */
	static Map<String, Object> detail(Store db, Map<String, Object> row) {
		row.put("vis", Home.num(row.get("vis")) + 1);
		Map<String, Object> m = Json.ok("");
		for (Map.Entry<String, Object> e : row.entrySet()) {
			m.put(e.getKey(), s(e.getValue()));
		}
		Map<String, Object> u = db.one("users", "mra_bh", s(row.get("mra_bh")));
		String avatar = u == null ? "" : s(u.get("mra_img"));
		m.putAll(Json.row("image", avatar, "mra_img", avatar, "mra_nc", u == null ? "" : s(u.get("mra_nc")),
				"day", s(row.get("time")).split(" ")[0]));
		return m;
	}

	/** The job posts, newest first, or by distance for 附近 (juli_type "0"); mine: only this poster's. */
	static List<Map<String, Object>> recruits(Store db, Api.Req r, String mine) {
		List<Map<String, Object>> out = new ArrayList<>();
		List<Object[]> near = new ArrayList<>();
		for (Map<String, Object> j : db.t("recruits")) {
			double km = Store.km(r.p("lat"), r.p("lng"), j.get("lat"), j.get("lng"));
			Map<String, Object> row = Json.row("rb_bh", s(j.get("id")), "title", s(j.get("title")), "time", s(j.get("time")),
					"addr", s(j.get("dizhi")), "jl", Home.jl(km), "rb_mon_pay", name(db, "listxinzi", s(j.get("rb_mon_pay"))),
					"rb_position", typeNames(db, s(j.get("rb_position"))), "rb_welfare", welfare(db, s(j.get("rb_welfare"))),
					"rb_company", s(j.get("rb_company")), "vis", s(j.get("vis")));
			if (!mine.isEmpty()) {
				if (mine.equals(s(j.get("mra_bh")))) {
					out.add(0, row);
				}
				continue;
			}
			boolean keep = Home.inPlace(db, s(j.get("qu_id")), r.p("quid"), r.p("cityid"))
					&& isType(db, s(j.get("rb_position")), r.p("rb_position")) && isType(db, s(j.get("rb_position")), r.p("big_rb_position"))
					&& (r.p("rb_welfare").isEmpty() || Arrays.asList(s(j.get("rb_welfare")).split(",")).contains(r.p("rb_welfare")));
			for (String k : new String[]{"rb_year", "rb_edu", "rb_mon_pay", "rb_type"}) {
				keep &= r.p(k).isEmpty() || r.p(k).equals(s(j.get(k)));
			}
			if (keep && "0".equals(r.p("juli_type"))) {
				if (km >= 0 && km <= Houses.NEAR) {
					near.add(new Object[]{km, row});
				}
			} else if (keep) {
				out.add(0, row);
			}
		}
		near.sort(Comparator.comparingDouble(o -> (Double) o[0]));
		for (Object[] o : near) {
			out.add(Houses.cast(o[1]));
		}
		return out;
	}

	/** The job seekers' profiles, newest first; mine: only this user's. */
	static List<Map<String, Object>> applies(Store db, Api.Req r, String mine) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> a : db.t("applies")) {
			boolean keep = mine.isEmpty() ? Home.inPlace(db, s(a.get("ai_city")), r.p("quid"), r.p("cityid"))
					&& (r.p("ai_type").isEmpty() || r.p("ai_type").equals(s(a.get("ai_type"))))
					&& (r.p("ab_mon_pay").isEmpty() || r.p("ab_mon_pay").equals(s(a.get("ai_mon_pay"))))
					&& Arrays.stream(s(a.get("ai_position")).split(",")).anyMatch(t -> isType(db, t, r.p("ab_position")))
					: mine.equals(s(a.get("mra_bh")));
			if (keep) {
				out.add(0, Json.row("ab_bh", s(a.get("id")), "ab_name", s(a.get("ab_name")), "ab_time", s(a.get("time")),
						"ab_sex", SEXES[Home.num(a.get("ab_sex"))], "ab_years", s(a.get("ab_years")),
						"ai_mon_pay", name(db, "listxinzi", s(a.get("ai_mon_pay"))), "ai_position", typeNames(db, s(a.get("ai_position"))),
						"ai_type", TYPES[Home.num(a.get("ai_type"))], "ai_city", Account.regionName(db, s(a.get("ai_city"))),
						"ai_status", STATES[Home.num(a.get("ai_status"))], "vis", s(a.get("vis"))));
			}
		}
		return out;
	}

	/** Checks the request's user and, when changing (the row named by key), that the row is theirs; null when fine. */
	static Map<String, Object> owner(Store db, Api.Req r, String key, Map<String, Object> row, String what) {
		if (db.one("users", "mra_bh", r.p("mra_bh")) == null) {
			return Json.fail("请先登录");
		}
		if (r.params.containsKey(key) && row == null) {
			return Json.fail(what + "不存在");
		}
		if (row != null && !r.p("mra_bh").equals(s(row.get("mra_bh")))) {
			return Json.fail("只能修改自己发布的" + what);
		}
		return null;
	}

	/** Adds a job post (j null) or changes the poster's own post j. */
	static Map<String, Object> saveRecruit(Store db, Api.Req r, Map<String, Object> j) {
		Map<String, Object> no = owner(db, r, "rb_bh", j, "招聘信息");
		if (no != null) {
			return no;
		}
		if (r.p("rb_company").isEmpty() || r.p("rb_title").isEmpty() || r.p("dizhi").isEmpty() || r.p("rb_contact").isEmpty()
				|| r.p("rb_tel").isEmpty()) {
			return Json.fail("请填写企业名称、地址、标题、联系人和电话");
		}
		Map<String, Object> t = db.one("love_jobs", "id", r.p("rb_position"));
		if (t == null || "0".equals(s(t.get("upid")))) {
			return Json.fail("请选择职位类别");
		}
		if (!picked(db, "listxinzi", r.p("rb_mon_pay")) || !picked(db, "listxuli", r.p("rb_edu"))
				|| !picked(db, "listnianxian", r.p("rb_year")) || !r.p("rb_type").matches("[01]")) {
			return Json.fail("请选择薪资、学历、年限和职位性质");
		}
		if (!r.p("rb_num").matches("[1-9]\\d*")) {
			return Json.fail("招聘人数请填写数字");
		}
		if (!r.p("rb_email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return Json.fail("请填写正确的投递邮箱");
		}
		Map<String, Object> row = j == null ? Json.row("mra_bh", r.p("mra_bh"), "vis", 0, "time", Store.now()) : j;
		for (String k : RECRUIT) {
			row.put(k, r.p(k));
		}
		row.putAll(Json.row("qu_id", r.p("rb_area"), "title", r.p("rb_title"), "rb_status", j == null ? "0" : r.p("rb_status")));
		if (j == null) {
			db.insert("recruits", row);
			return Json.ok("发布成功");
		}
		return Json.ok("修改成功");
	}

	/** Adds a job seeker's profile (a null) or changes the user's own profile a. */
	static Map<String, Object> saveApply(Store db, Api.Req r, Map<String, Object> a) {
		Map<String, Object> no = owner(db, r, "ab_bh", a, "求职信息");
		if (no != null) {
			return no;
		}
		if (r.p("ab_name").isEmpty() || r.p("ab_tel").isEmpty() || r.p("ad_job").isEmpty()) {
			return Json.fail("请填写姓名、电话和简历");
		}
		if (!r.p("ab_years").matches("\\d+") || Integer.parseInt(r.p("ab_years")) < 16 || Integer.parseInt(r.p("ab_years")) > 70) {
			return Json.fail("请填写正确的年龄（16-70岁）");
		}
		if (!r.p("ab_sex").matches("[01]") || !r.p("ai_type").matches("[01]") || !r.p("ai_status").matches("[012]")) {
			return Json.fail("请选择性别、求职性质和求职状态");
		}
		if (db.one("regions", "catid", r.p("ai_city")) == null) {
			return Json.fail("请选择期望地点");
		}
		for (String id : r.p("ai_position").split(",")) {
			Map<String, Object> t = db.one("love_jobs", "id", id);
			if (t == null || "0".equals(s(t.get("upid")))) {
				return Json.fail("请选择求职岗位");
			}
		}
		if (!picked(db, "listxinzi", r.p("ai_mon_pay"))) {
			return Json.fail("请选择期望薪资");
		}
		Map<String, Object> row = a == null ? Json.row("mra_bh", r.p("mra_bh"), "vis", 0, "time", Store.now()) : a;
		for (String k : APPLY) {
			row.put(k, r.p(k));
		}
		if (a == null) {
			db.insert("applies", row);
			return Json.ok("发布成功");
		}
		return Json.ok("修改成功");
	}
}
