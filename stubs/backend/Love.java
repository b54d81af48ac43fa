// Stand-in for the app's backend: the mutual-help (love) module: its two programmes, 联动尽孝 (ld: flt_/fls_ keys)
// and 孝心对对碰 (dd: ftt_/fpt_ keys, the "dd_" actions), the help requests (爱心帮帮) and the users' elderly family.
// Table "love_members": one row a user and programme (prog ld|dd): the join form's fields, locked ("1" hidden from the
// map), views, time. Only users whose identity check has passed (users.mra_rzt "1") may join.
// Table "love_orders": a care request from asker to member (mra_bh of each), prog, obj (purpose bits), content, state,
// steps (the progress list), the member's service form (fld_bh, form, money, imgs; dd: opn), ratings (star_/text_
// asker|member) and hide_asker|hide_member (deleted from that side's list).
// ld states: 0 open (is_pay 2 waiting for the form, 0 to pay, 1 paid), 1 in service, 2 done, 3 cancelled; the subsidy
// is held from the asker's payment until the asker confirms the end, then credited to the member.
// dd states: 0 waiting, 1 paired, 2 not paired, 3 done, 4 cancelled; the member's answer (opn 1 or 2) pairs or not.
// Tables "love_helps" (flh_: owner, title, sary, content, img, place, zt 0 running / 1 ended, vist, new_rem),
// "love_help_joins" (who joined a request: dd_jion by anyone but its owner; bb_mylove lists them),
// "love_help_msgs" (留言), "love_help_news" (动态); "love_families" (feb_); reference data in seed.json:
// "love_educations", "love_jobs" (upid 0 the first level), "love_relations".
package backend;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Store.s;

public class Love {

	/** The purposes of a care request (obj bits), as the apply screens offer them. */
	static final String[] PURPOSES = {"旅游", "探亲", "其他"};
	static final String[] LD_STATES = {"服务中", "已完成", "已撤销"};
	static final String[] DD_STATES = {"待匹配", "配对成功", "配对失败", "已完成", "已撤销"};
	static final String[] DD_ANSWERS = {"再了解了解", "我愿意结对", "不愿意结对"};
	/** How far from the map's centre members are shown, in km. */
	static final double NEAR = 10;

	static void register(Api api) {
		Store db = api.store;
		for (String prog : new String[] {"ld", "dd"}) {
			boolean ld = prog.equals("ld");
			String dd = ld ? "" : "dd_";
			api.on(dd + "select_linkage", r -> {
				Map<String, Object> m = member(db, prog, r.p("mra_bh"));
				if (m == null) {
					return Json.fail("您还未加入" + name(prog));
				}
				Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
				Map<String, Object> out = Json.ok("");
				for (String k : FORM) {
					out.put(k, s(m.get(k)));
				}
				out.put("mra_bh", r.p("mra_bh"));
				out.put("fts_eduname", s(nameOf(db.one("love_educations", "id", s(m.get("fts_edu"))))));
				out.put("fts_optname", s(nameOf(db.one("love_jobs", "id", s(m.get("fts_opt"))))));
				out.put("mra_img", s(u.get("mra_img")));
				out.put("mra_nc", s(u.get("mra_nc")));
				return out;
			});
			api.on(ld ? "linkage_jion" : "mstch_jion", r -> {
				Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
				if (u == null) {
					return Json.fail("用户不存在");
				}
				return Json.ok("linkjoinnum", String.valueOf(db.where("love_members", "prog", prog).size()),
						"shiming", shiming(u), "img", s(u.get("mra_img")), "mra_nc", s(u.get("mra_nc")));
			});
			api.on(dd + "linkage_save", r -> {
				Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
				Map<String, Object> bad = u == null ? Json.fail("用户不存在") : checkForm(db, u, r);
				if (bad != null) {
					return bad;
				}
				Map<String, Object> m = member(db, prog, r.p("mra_bh"));
				boolean join = m == null;
				if (join) {
					m = db.insert("love_members", Json.row("prog", prog, "mra_bh", r.p("mra_bh"), "locked", "0", "views", 0,
							"time", Store.now()));
				}
				for (String k : FORM) {
					m.put(k, r.p(k));
				}
				return Json.ok(join ? "报名成功" : "修改成功");
			});
			api.on(ld ? "select_Frozen" : "select_dd_Frozen", r -> {
				Map<String, Object> m = member(db, prog, r.p("mra_bh"));
				if (m == null) {
					return Json.fail("您还未加入" + name(prog));
				}
				int served = 0, helped = 0;
				for (Map<String, Object> o : db.where("love_orders", "prog", prog)) {
					if (s(o.get("state")).equals(ld ? "2" : "3")) {
						served += r.p("mra_bh").equals(s(o.get("member"))) ? 1 : 0;
						helped += r.p("mra_bh").equals(s(o.get("asker"))) ? 1 : 0;
					}
				}
				return Json.ok("days", days(m), "flt_cs", s(Home.num(m.get("views"))),
						"flt_other", String.valueOf(received(db, prog, r.p("mra_bh"))),
						"jmbhcount", String.valueOf(served), "kmbhcount", String.valueOf(helped),
						"shiming", shiming(db.one("users", "mra_bh", r.p("mra_bh"))), "city", city(db, m));
			});
			api.on(ld ? "mstchFrozen" : "dd_mstchFrozen", r -> {
				Map<String, Object> m = member(db, prog, r.p("mra_bh"));
				String to = r.p(ld ? "flt_lzt" : "ftt_zzt");
				if (m == null) {
					return Json.fail("您还未加入" + name(prog));
				}
				if (to.equals("0") || to.equals("1")) {
					m.put("locked", to.equals("0") ? "1" : "0");
					return Json.ok(to.equals("0") ? "锁定简历成功" : "简历解锁成功");
				}
				if (!to.equals("2")) {
					return Json.fail("操作有误");
				}
				for (Map<String, Object> o : db.where("love_orders", "member", r.p("mra_bh"))) {
					if (o.get("prog").equals(prog) && open(o)) {
						return Json.fail("您还有未完成的服务，不能退出");
					}
				}
				db.t("love_members").remove(m);
				return Json.ok("您已退出" + name(prog));
			});
			api.on(dd + "sch_link_mem", r -> {
				List<Map<String, Object>> near = new ArrayList<>();
				int type = Home.num(r.p("type"));
				for (Map<String, Object> m : db.where("love_members", "prog", prog)) {
					double km = Store.km(r.p("lat"), r.p("lng"), m.get("lat"), m.get("lng"));
					String obj = s(m.get("flt_obj"));
					if (km >= 0 && km <= NEAR && "0".equals(s(m.get("locked"))) && !r.p("mra_bh").equals(s(m.get("mra_bh")))
							&& (type == 0 || (obj.length() >= type && obj.charAt(type - 1) == '1'))) {
						Map<String, Object> u = db.one("users", "mra_bh", s(m.get("mra_bh")));
						String p = ld ? "flt_" : "ftt_";
						near.add(Json.row(p + "bh", s(m.get("id")), "mra_nc", s(u.get("mra_nc")), "mra_img", s(u.get("mra_img")),
								"shiming", shiming(u), "jmbh", s(m.get("mra_bh")), "city", city(db, m),
								ld ? "flt_ltime" : "ftt_dtime", s(m.get("time")), "jl", Home.jl(km) + "km",
								p + "cs", s(Home.num(m.get("views"))), p + "other", String.valueOf(received(db, prog, s(m.get("mra_bh")))),
								ld ? "fts_rem" : "ftt_sit", s(m.get(ld ? "fts_rem" : "flt_sit")),
								"days", days(m), "lat", s(m.get("lat")), "lng", s(m.get("lng")), "dizhi", s(m.get("dizhi")), "km", km));
					}
				}
				near.sort(Comparator.comparingDouble(m -> (Double) m.get("km")));
				near.forEach(m -> m.remove("km"));
				return Json.ok("list", near);
			});
			api.on(dd + "checkLink", r -> {
				Map<String, Object> bad = canAsk(db, prog, r.p("mra_bh"), r.p("jmbh"));
				if (bad != null) {
					return bad;
				}
				Map<String, Object> m = member(db, prog, r.p("jmbh"));
				m.put("views", Home.num(m.get("views")) + 1);
				return Json.ok("可以申请");
			});
			api.on(dd + "link_cantact", r -> {
				Map<String, Object> bad = canAsk(db, prog, r.p("mra_bh"), r.p("jmbh"));
				if (bad == null && !(r.p("obj").matches("[01]{3}") && r.p("obj").contains("1"))) {
					bad = Json.fail("请选择申请目的");
				}
				if (bad == null && r.p("content").isEmpty()) {
					bad = Json.fail("请填写申请说明");
				}
				if (bad != null) {
					return bad;
				}
				Map<String, Object> o = db.insert("love_orders", Json.row("prog", prog, "asker", r.p("mra_bh"), "member", r.p("jmbh"),
						"obj", r.p("obj"), "content", r.p("content"), "lat", r.p("lat"), "lng", r.p("lng"), "dizhi", r.p("dizhi"),
						"state", "0", "is_pay", "2", "steps", new ArrayList<Map<String, Object>>(), "time", Store.now()));
				step(db, o, "发起" + name(prog) + "申请", true);
				return Json.ok("申请已发送，请等待对方处理");
			});
			api.on(dd + "select_linkinfo", r -> {
				List<Map<String, Object>> mine = new ArrayList<>();
				for (Map<String, Object> o : db.where("love_orders", "prog", prog)) {
					String side = side(o, r.p("mra_bh"));
					if (side != null && !"1".equals(s(o.get("hide_" + side)))) {
						Map<String, Object> other = db.one("users", "mra_bh", s(o.get(side.equals("asker") ? "member" : "asker")));
						String p = ld ? "fls_" : "fpt_";
						mine.add(0, Json.row("id", s(o.get("id")), "mra_nc", s(other.get("mra_nc")), "shiming", shiming(other),
								"city", s(o.get("dizhi")), "fls_objname", purposes(s(o.get("obj"))), p + "time", s(o.get("time")),
								p + "zt", s(o.get("state")), p + "ztname", stateName(o)));
					}
				}
				return Json.ok("list", Messages.page(mine, r.p("start_page")));
			});
			api.on(dd + "del_linkorder", r -> {
				Map<String, Object> o = order(db, prog, r.p(ld ? "fls_bh" : "fpt_bh"));
				String side = o == null ? null : side(o, r.p("mra_bh"));
				if (side == null) {
					return Json.fail("订单不存在");
				}
				if (Home.num(o.get("state")) < 2) {
					return Json.fail("服务未完成不可删除");
				}
				o.put("hide_" + side, "1");
				return Json.ok("删除成功");
			});
			api.on(dd + "linkinfo_detail", r -> {
				Map<String, Object> o = order(db, prog, r.p(ld ? "fls_bh" : "fpt_bh"));
				String side = o == null ? null : side(o, r.p("mra_bh"));
				if (side == null) {
					return Json.fail("订单不存在");
				}
				Map<String, Object> asker = db.one("users", "mra_bh", s(o.get("asker")));
				Map<String, Object> member = db.one("users", "mra_bh", s(o.get("member")));
				Map<String, Object> m = member(db, prog, s(o.get("member")));
				return Json.ok("fld_bh", s(o.get("fld_bh")), "yonghu_nc", s(member.get("mra_nc")), "yonghu_img", s(member.get("mra_img")),
						"yonghu_shiming", shiming(member), "yonghu_city", m == null ? "" : city(db, m),
						"sever_type", side.equals("member") ? "1" : "2", "fls_zt", s(o.get("state")), "is_pay", s(o.get("is_pay")),
						"fq_mra_nc", s(asker.get("mra_nc")), "fq_shiming", shiming(asker), "fq_city", s(o.get("dizhi")),
						"fq_mudi", purposes(s(o.get("obj"))), "fq_tel", s(asker.get("phone")), "fq_time", s(o.get("time")),
						"wt_mra_nc", s(member.get("mra_nc")), "wt_rem", s(o.get("form")), "wt_bi", s(o.get("bi")),
						"wt_money", s(o.get("money")));
			});
			api.on(dd + "myprocess", r -> {
				Map<String, Object> o = order(db, prog, r.p("fls_bh"));
				if (o == null || side(o, r.p("mra_bh")) == null) {
					return Json.fail("订单不存在");
				}
				String p = ld ? "fst_" : "fpt_";
				List<Map<String, Object>> list = new ArrayList<>();
				for (Object st : (List<?>) o.get("steps")) {
					list.add(0, Json.row(p + "ms", ((Map<?, ?>) st).get("ms"), p + "time", ((Map<?, ?>) st).get("time")));
				}
				return Json.ok("list", list);
			});
			api.on(ld ? "cancel_order" : "dd_revokemstch", r -> {
				Map<String, Object> o = order(db, prog, r.p(ld ? "fls_bh" : "fpt_bh"));
				String side = o == null ? null : side(o, r.p("mra_bh"));
				if (side == null) {
					return Json.fail("订单不存在");
				}
				if (ld ? !("0".equals(o.get("state")) && !"1".equals(o.get("is_pay"))) : !s(o.get("state")).matches("[02]")) {
					return Json.fail("当前状态不能撤销");
				}
				o.put("state", ld ? "3" : "4");
				step(db, o, (side.equals("asker") ? "申请人" : "服务方") + "撤销了申请", side.equals("asker"));
				return Json.ok("撤销成功");
			});
			api.on(dd + "get_pingjia", r -> {
				Map<String, Object> o = order(db, prog, r.p(ld ? "fls_bh" : "fpt_bh"));
				String side = o == null ? null : side(o, r.p("mra_bh"));
				if (side == null) {
					return Json.fail("订单不存在");
				}
				String other = side.equals("asker") ? "member" : "asker";
				return Json.ok("duifang_type", o.containsKey("star_" + other) ? 1 : 0, "duifang_content", s(o.get("text_" + other)),
						"duifang_start", Home.num(o.get("star_" + other)), "my_type", o.containsKey("star_" + side) ? 1 : 0,
						"my_content", s(o.get("text_" + side)), "my_start", Home.num(o.get("star_" + side)));
			});
			api.on(dd + "evaluate", r -> {
				Map<String, Object> o = order(db, prog, r.p(ld ? "fls_bh" : "fpt_bh"));
				String side = o == null ? null : side(o, r.p("mra_bh"));
				if (side == null) {
					return Json.fail("订单不存在");
				}
				if (!s(o.get("state")).equals(ld ? "2" : "3")) {
					return Json.fail("服务完成后才能评价");
				}
				if (o.containsKey("star_" + side)) {
					return Json.fail("您已评价过");
				}
				if (!r.p("star").matches("[1-5]")) {
					return Json.fail("请选择星级");
				}
				if (r.p("content").isEmpty()) {
					return Json.fail("请输入评价内容");
				}
				o.put("star_" + side, r.p("star"));
				o.put("text_" + side, r.p("content"));
				return Json.ok("评价成功");
			});
		}

		api.on("get_education", r -> Json.ok("list", db.t("love_educations")));
		api.on("get_job", r -> {
			List<Map<String, Object>> first = new ArrayList<>();
			for (Map<String, Object> j : db.where("love_jobs", "upid", "0")) {
				List<Map<String, Object>> second = new ArrayList<>();
				for (Map<String, Object> k : db.where("love_jobs", "upid", s(j.get("id")))) {
					second.add(Json.row("id", s(k.get("id")), "name", s(k.get("name"))));
				}
				first.add(Json.row("id", s(j.get("id")), "name", s(j.get("name")), "list", second));
			}
			return Json.ok("list", first);
		});

		// The member's service form of a linkage order, the asker's payment of its subsidy and the end of the service.
		api.on("select_linkservcie", r -> {
			Map<String, Object> o = order(db, "ld", r.p("fls_bh"));
			if (o == null || side(o, r.p("mra_bh")) == null) {
				return Json.fail("订单不存在");
			}
			return Json.ok("content", s(o.get("form")), "money", s(o.get("money")), "list", imgs(o));
		});
		api.on("add_linkservcie", r -> {
			Map<String, Object> o = order(db, "ld", r.p("fls_bh"));
			Map<String, Object> bad = formCheck(o, r);
			if (bad == null && !(Wallet.num(r.p("money")) > 0)) {
				bad = Json.fail("请输入服务补贴金额");
			}
			if (bad != null) {
				return bad;
			}
			o.putIfAbsent("fld_bh", db.newId());
			o.put("form", r.p("content"));
			o.put("bi", r.p("bi"));
			o.put("money", Wallet.money(Wallet.num(r.p("money"))));
			o.put("imgs", saveImgs(db, r.p("img")));
			o.put("is_pay", "0");
			step(db, o, "服务方填写了服务内容，服务补贴￥" + o.get("money"), false);
			return Json.ok("提交成功");
		});
		api.on("linkservcie_detail_orderpay", r -> {
			Map<String, Object> o = db.one("love_orders", "fld_bh", r.p("fld_bh"));
			if (o == null || !r.p("mra_bh").equals(s(o.get("asker")))) {
				return Json.fail("订单不存在");
			}
			if (!"0".equals(o.get("state")) || !"0".equals(o.get("is_pay"))) {
				return Json.fail("1".equals(o.get("is_pay")) ? "订单已支付" : "当前状态不能支付");
			}
			Map<String, Object> unpaid = Wallet.charge(db, r, r.p("mra_bh"), Wallet.num(o.get("money")), "联动尽孝服务补贴");
			if (unpaid != null) {
				return unpaid;
			}
			o.put("is_pay", "1");
			o.put("state", "1");
			step(db, o, "申请人已支付服务补贴￥" + o.get("money"), true);
			return Json.ok("支付成功");
		});
		api.on("notify_cmp", r -> {
			Map<String, Object> o = inService(db, "ld", r.p("fls_bh"), "1");
			if (!"member".equals(side(o, r.p("mra_bh")))) {
				return o == null ? Json.fail("当前状态不能完成服务") : Json.fail("只有服务方可以通知完成");
			}
			step(db, o, "服务方通知服务已完成，请确认", false);
			return Json.ok("已通知对方确认完成");
		});
		api.on("complete_ser", r -> {
			Map<String, Object> o = inService(db, "ld", r.p("fls_bh"), "1");
			if (!"asker".equals(side(o, r.p("mra_bh")))) {
				return o == null ? Json.fail("当前状态不能完成服务") : Json.fail("只有申请人可以确认完成");
			}
			o.put("state", "2");
			Wallet.credit(db, s(o.get("member")), Wallet.num(o.get("money")), "联动尽孝服务补贴");
			step(db, o, "申请人确认服务完成", true);
			return Json.ok("服务已完成");
		});
		// The pairing form: the asked member's answer pairs them (1), not (2) or asks to know more (0).
		api.on("dd_select_linkservcie", r -> {
			Map<String, Object> o = order(db, "dd", r.p("fpt_bh"));
			if (o == null || side(o, r.p("mra_bh")) == null) {
				return Json.fail("订单不存在");
			}
			return Json.ok("fpf_bh", s(o.get("fld_bh")), "content", s(o.get("form")), "fpf_opn", s(o.get("opn")), "list", imgs(o));
		});
		api.on("add_dd_mstchservcie", r -> {
			Map<String, Object> o = order(db, "dd", r.p("fpt_bh"));
			Map<String, Object> bad = formCheck(o, r);
			if (bad == null && !r.p("type").matches("[012]")) {
				bad = Json.fail("请选择结对意向");
			}
			if (bad != null) {
				return bad;
			}
			o.putIfAbsent("fld_bh", db.newId());
			o.put("form", r.p("content"));
			o.put("opn", r.p("type"));
			o.put("imgs", saveImgs(db, r.p("img")));
			o.put("state", r.p("type").equals("0") ? "0" : r.p("type").equals("1") ? "1" : "2");
			step(db, o, "对方的意向：" + DD_ANSWERS[Integer.parseInt(r.p("type"))], false);
			return Json.ok("提交成功");
		});
		api.on("dd_endmstch", r -> {
			Map<String, Object> o = inService(db, "dd", r.p("fpt_bh"), "1");
			String side = side(o, r.p("mra_bh"));
			if (side == null) {
				return Json.fail("当前状态不能完成服务");
			}
			if (side.equals("member")) {
				step(db, o, "对方通知服务已完成，请确认", false);
				return Json.ok("已通知对方确认完成");
			}
			o.put("state", "3");
			step(db, o, "申请人确认服务完成", true);
			return Json.ok("服务已完成");
		});

		registerHelps(api);
		registerFamilies(api);
	}

	/** The join form's fields, kept on the member row as sent. */
	static final String[] FORM = {"flt_obj", "flt_tsl", "flt_sit", "lng", "lat", "dizhi", "city_id", "fts_hreg", "fts_edu",
			"fts_opt", "fts_tel", "fts_email", "fts_qw", "fts_rem", "birth", "sex"};

	static Map<String, Object> checkForm(Store db, Map<String, Object> u, Api.Req r) {
		String fail = !"1".equals(shiming(u)) ? "请先完成实名认证"
				: !(r.p("flt_obj").matches("[01]{3}") && r.p("flt_obj").contains("1")) ? "请选择其中一种入驻目的"
				: !(r.p("flt_tsl").matches("[01]{5}") && r.p("flt_tsl").contains("1")) ? "请选择其中一种提供时间"
				: r.p("fts_hreg").isEmpty() ? "请输入户籍"
				: !r.p("birth").matches("\\d{4}-\\d{2}-\\d{2}") ? "请选择出生日期"
				: !r.p("sex").matches("[12]") ? "请选择性别"
				: db.one("love_educations", "id", r.p("fts_edu")) == null ? "请选择学历"
				: db.one("love_jobs", "id", r.p("fts_opt")) == null ? "请选择职业"
				: !r.p("fts_tel").matches("[\\d-]{7,13}") ? "请输入正确的电话"
				: !r.p("fts_email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "请输入正确的电子邮件"
				: r.p("fts_qw").isEmpty() ? "请输入qq/微信号"
				: r.p("dizhi").isEmpty() || Store.km(r.p("lat"), r.p("lng"), 0, 0) < 0 ? "请选择现居住地"
				: r.p("fts_rem").isEmpty() ? "请输入自我介绍"
				: r.p("flt_sit").isEmpty() ? "请输入特殊备注" : null;
		return fail == null ? null : Json.fail(fail);
	}

	/** Why the user can't ask this member for care now, or null. */
	static Map<String, Object> canAsk(Store db, String prog, String me, String jmbh) {
		Map<String, Object> m = member(db, prog, jmbh);
		if (db.one("users", "mra_bh", me) == null) {
			return Json.fail("请先登录");
		}
		if (m == null || "1".equals(s(m.get("locked")))) {
			return Json.fail("该成员已暂停服务");
		}
		if (me.equals(jmbh)) {
			return Json.fail("不能向自己发起申请");
		}
		for (Map<String, Object> o : db.where("love_orders", "asker", me)) {
			if (o.get("prog").equals(prog) && jmbh.equals(o.get("member")) && open(o)) {
				return Json.fail("您已向TA发出申请，请等待处理");
			}
		}
		return null;
	}

	/** Why the member's service form can't be saved now, or null. */
	static Map<String, Object> formCheck(Map<String, Object> o, Api.Req r) {
		String side = o == null ? null : side(o, r.p("mra_bh"));
		return side == null ? Json.fail("订单不存在")
				: !side.equals("member") ? Json.fail("只有服务方可以填写服务内容")
				: !"0".equals(o.get("state")) || "1".equals(o.get("is_pay")) ? Json.fail("当前状态不能修改")
				: r.p("content").isEmpty() ? Json.fail("请填写服务内容") : null;
	}

	static Map<String, Object> member(Store db, String prog, String user) {
		for (Map<String, Object> m : db.where("love_members", "mra_bh", user)) {
			if (prog.equals(m.get("prog"))) {
				return m;
			}
		}
		return null;
	}

	static Map<String, Object> order(Store db, String prog, String id) {
		Map<String, Object> o = db.one("love_orders", "id", id);
		return o != null && prog.equals(o.get("prog")) ? o : null;
	}

	/** The order when it is in this state, else null. */
	static Map<String, Object> inService(Store db, String prog, String id, String state) {
		Map<String, Object> o = order(db, prog, id);
		return o != null && state.equals(o.get("state")) ? o : null;
	}

	/** "asker" or "member": the user's side of the order; null when not a party (or no order). */
	static String side(Map<String, Object> o, String user) {
		return o == null ? null : user.equals(o.get("asker")) ? "asker" : user.equals(o.get("member")) ? "member" : null;
	}

	/** How many care requests the member has had in the programme. */
	static int received(Store db, String prog, String member) {
		int n = 0;
		for (Map<String, Object> o : db.where("love_orders", "member", member)) {
			n += prog.equals(o.get("prog")) ? 1 : 0;
		}
		return n;
	}

	/** Waiting, paired or in service: not yet done, refused or cancelled. */
	static boolean open(Map<String, Object> o) {
		return s(o.get("state")).matches("[01]");
	}

	static String stateName(Map<String, Object> o) {
		int st = Home.num(o.get("state"));
		if (!"ld".equals(o.get("prog"))) {
			return DD_STATES[st];
		}
		return st > 0 ? LD_STATES[st - 1] : "2".equals(o.get("is_pay")) ? "等待匹配" : "0".equals(o.get("is_pay")) ? "待付款" : "服务中";
	}

	/** Adds a progress line to the order and tells the other side (the member when the asker acted). */
	@SuppressWarnings("unchecked")
	static void step(Store db, Map<String, Object> o, String text, boolean byAsker) {
		((List<Object>) o.get("steps")).add(Json.row("ms", text, "time", Store.now()));
		Messages.send(db, s(o.get(byAsker ? "member" : "asker")), "0", "", name(s(o.get("prog"))) + "：" + text);
	}

	static List<Map<String, Object>> imgs(Map<String, Object> o) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Object url : o.get("imgs") == null ? new ArrayList<>() : (List<?>) o.get("imgs")) {
			list.add(Json.row("imgurl", url));
		}
		return list;
	}

	/** Keeps the Base64 pictures the app sends joined by commas; returns their addresses. */
	static List<String> saveImgs(Store db, String joined) {
		List<String> urls = new ArrayList<>();
		for (String one : joined.split(",")) {
			byte[] img = Account.image(one);
			if (img != null) {
				urls.add(db.saveFile(img, "jpg"));
			}
		}
		return urls;
	}

	static String purposes(String obj) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < obj.length() && i < PURPOSES.length; i++) {
			if (obj.charAt(i) == '1') {
				sb.append(sb.length() > 0 ? "、" : "").append(PURPOSES[i]);
			}
		}
		return sb.toString();
	}

	static String name(String prog) {
		return "ld".equals(prog) ? "联动尽孝" : "孝心对对碰";
	}

	static String shiming(Map<String, Object> u) {
		return u != null && "1".equals(s(u.get("mra_rzt"))) ? "1" : "0";
	}

	static Object nameOf(Map<String, Object> row) {
		return row == null ? "" : row.get("name");
	}

	/** The name of the city a row's city_id names. */
	static String city(Store db, Map<String, Object> row) {
		return s(nameOf(db.one("regions", "catid", s(row.get("city_id")))));
	}

	/** "N天": whole days since the row's time. */
	static String days(Map<String, Object> row) {
		String t = s(row.get("time"));
		return (t.length() < 10 ? 0 : ChronoUnit.DAYS.between(LocalDate.parse(t.substring(0, 10)), LocalDate.now())) + "天";
	}

	static void registerHelps(Api api) {
		Store db = api.store;
		api.on("love_save", r -> {
			Map<String, Object> h = r.p("flh_bh").isEmpty() ? null : db.one("love_helps", "id", r.p("flh_bh"));
			String fail = db.one("users", "mra_bh", r.p("mra_bh")) == null ? "用户不存在"
					: !r.p("flh_bh").isEmpty() && (h == null || !r.p("mra_bh").equals(h.get("mra_bh"))) ? "求助信息不存在"
					: h != null && "1".equals(h.get("zt")) ? "求助已结束，不能修改"
					: r.p("dizhi").isEmpty() || r.p("city_id").isEmpty() || Store.km(r.p("lat"), r.p("lng"), 0, 0) < 0 ? "请选择地址"
					: r.p("title").isEmpty() ? "请填写标题" : r.p("sary").isEmpty() ? "请填写简介"
					: r.p("content").isEmpty() ? "请填写内容" : null;
			if (fail != null) {
				return Json.fail(fail);
			}
			boolean create = h == null;
			if (create) {
				h = db.insert("love_helps", Json.row("mra_bh", r.p("mra_bh"), "img", "", "zt", "0", "vist", 0, "new_rem", "",
						"time", Store.now()));
			}
			for (String k : new String[] {"title", "sary", "content", "lat", "lng", "dizhi", "city_id"}) {
				h.put(k, r.p(k));
			}
			byte[] img = Account.image(r.p("img"));
			if (img != null) {
				h.put("img", db.saveFile(img, "jpg"));
			}
			return Json.ok(create ? "发布成功" : "修改成功");
		});
		api.on("bb_loveissue", r -> helps(db, r, h -> r.p("mra_bh").equals(h.get("mra_bh"))));
		api.on("bb_mylove", r -> helps(db, r, h -> joined(db, s(h.get("id")), r.p("mra_bh"))));
		api.on("bb_lovelevmsg", r -> helps(db, r, h -> joined(db, s(h.get("id")), r.p("mra_bh"))
				|| db.where("love_help_msgs", "flh_bh", s(h.get("id"))).stream().anyMatch(m -> r.p("mra_bh").equals(m.get("mra_bh")))));
		api.on("love_detail", r -> {
			Map<String, Object> h = db.one("love_helps", "id", r.p("flh_bh"));
			if (h == null) {
				return Json.fail("求助信息不存在");
			}
			h.put("vist", Home.num(h.get("vist")) + 1);
			return Json.ok("img", s(h.get("img")), "title", s(h.get("title")), "time", s(h.get("time")), "sary", s(h.get("sary")),
					"vist", "浏览" + Home.num(h.get("vist")) + "次", "content", s(h.get("content")));
		});
		api.on("dd_end_jion", r -> {
			Map<String, Object> h = db.one("love_helps", "id", r.p("flh_bh"));
			if (h == null) {
				return Json.fail("求助信息不存在");
			}
			if ("1".equals(h.get("zt"))) {
				return Json.fail("求助已结束");
			}
			h.put("zt", "1");
			return Json.ok("求助已结束");
		});
		api.on("dd_jion", r -> {
			Map<String, Object> h = db.one("love_helps", "id", r.p("flh_bh"));
			if (h == null || db.one("users", "mra_bh", r.p("mra_bh")) == null) {
				return Json.fail(h == null ? "求助信息不存在" : "请先登录");
			}
			if (!r.p("mra_bh").equals(h.get("mra_bh")) && !joined(db, r.p("flh_bh"), r.p("mra_bh"))) {
				db.insert("love_help_joins", Json.row("flh_bh", r.p("flh_bh"), "mra_bh", r.p("mra_bh"), "time", Store.now()));
			}
			return joinView(db, h);
		});
		api.on("dd_del_guanzhu", r -> db.t("love_help_joins").removeIf(j -> r.p("flh_bh").equals(j.get("flh_bh"))
				&& r.p("mra_bh").equals(j.get("mra_bh"))) ? Json.ok("已取消关注") : Json.fail("您未关注该求助"));
		api.on("dd_add_liuyan", r -> {
			Map<String, Object> h = db.one("love_helps", "id", r.p("flh_bh"));
			String fail = h == null ? "求助信息不存在" : db.one("users", "mra_bh", r.p("mra_bh")) == null ? "请先登录"
					: r.p("content").isEmpty() ? "请输入留言内容" : null;
			if (fail != null) {
				return Json.fail(fail);
			}
			db.insert("love_help_msgs", Json.row("flh_bh", r.p("flh_bh"), "mra_bh", r.p("mra_bh"), "content", r.p("content"),
					"time", Store.now()));
			if (!r.p("mra_bh").equals(h.get("mra_bh"))) {
				Messages.send(db, s(h.get("mra_bh")), "0", "", "您的求助“" + h.get("title") + "”有新留言：" + r.p("content"));
			}
			Map<String, Object> out = joinView(db, h);
			out.put("msg", "留言成功");
			return out;
		});
		// 发布动态: the owner or a member who joined tells how the request goes; the latest shows in the lists.
		api.on("dd_add_dongtai", r -> {
			Map<String, Object> h = db.one("love_helps", "id", r.p("flh_bh"));
			String fail = h == null ? "求助信息不存在"
					: !r.p("mra_bh").equals(h.get("mra_bh")) && !joined(db, r.p("flh_bh"), r.p("mra_bh")) ? "请先关注该求助"
					: "1".equals(h.get("zt")) ? "求助已结束" : r.p("content").isEmpty() ? "请输入内容" : null;
			if (fail != null) {
				return Json.fail(fail);
			}
			db.insert("love_help_news", Json.row("flh_bh", r.p("flh_bh"), "mra_bh", r.p("mra_bh"), "content", r.p("content"),
					"time", Store.now()));
			h.put("new_rem", r.p("content"));
			return Json.ok("发布成功");
		});
	}

	static boolean joined(Store db, String flh, String user) {
		return db.where("love_help_joins", "flh_bh", flh).stream().anyMatch(j -> user.equals(j.get("mra_bh")));
	}

	/** A page of help requests (newest first) that pass the test, filtered by type ("" all, "0" running, "1" ended). */
	static Map<String, Object> helps(Store db, Api.Req r, java.util.function.Predicate<Map<String, Object>> mine) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> h : db.t("love_helps")) {
			if (mine.test(h) && (r.p("type").matches("[01]") ? r.p("type").equals(h.get("zt")) : true)) {
				Map<String, Object> u = db.one("users", "mra_bh", s(h.get("mra_bh")));
				list.add(0, Json.row("flh_bh", s(h.get("id")), "flh_title", s(h.get("title")), "flh_simg", s(h.get("img")),
						"flh_sary", s(h.get("sary")), "flh_ftime", s(h.get("time")), "flh_zt", s(h.get("zt")),
						"flh_vist", s(Home.num(h.get("vist"))), "mra_nc", s(u.get("mra_nc")), "city", city(db, h),
						"new_rem", s(h.get("new_rem")), "guanzhu", String.valueOf(db.where("love_help_joins", "flh_bh", s(h.get("id"))).size())));
			}
		}
		return Json.ok("list", Messages.page(list, r.p("start_page")));
	}

	/** The request as the update and message screen shows it: its owner, place and counts. */
	static Map<String, Object> joinView(Store db, Map<String, Object> h) {
		Map<String, Object> u = db.one("users", "mra_bh", s(h.get("mra_bh")));
		String id = s(h.get("id"));
		return Json.ok("img", s(u.get("mra_img")), "sary", s(h.get("sary")), "days", "发布" + days(h), "cityname", city(db, h),
				"mra_nc", s(u.get("mra_nc")), "vist", "浏览" + Home.num(h.get("vist")) + "次",
				"guanzhu", "关注" + db.where("love_help_joins", "flh_bh", id).size() + "人",
				"liuyan", "留言" + db.where("love_help_msgs", "flh_bh", id).size() + "条");
	}

	static void registerFamilies(Api api) {
		Store db = api.store;
		api.on("family", r -> Json.ok("list", db.t("love_relations")));
		api.on("family_list", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> f : db.where("love_families", "mra_bh", r.p("mra_bh"))) {
				list.add(Json.row("id", s(f.get("id")), "feb_rat", s(f.get("feb_rat")), "feb_adr", s(f.get("dizhi")),
						"feb_cs", city(db, f), "feb_zt", s(f.get("feb_zt")), "feb_dtime", s(f.get("time")), "feb_rem", s(f.get("content")),
						"lng", s(f.get("lng")), "lat", s(f.get("lat"))));
			}
			return Json.ok("list", list);
		});
		api.on("delete_family", r -> db.t("love_families").removeIf(f -> r.p("id").equals(s(f.get("id"))))
				? Json.ok("删除成功") : Json.fail("老人信息不存在"));
		Api.Action save = r -> {
			boolean add = r.p("action").equals("add_family");
			Map<String, Object> f = add ? null : db.one("love_families", "id", r.p("id"));
			String fail = db.one("users", "mra_bh", r.p("mra_bh")) == null ? "用户不存在"
					: !add && (f == null || !r.p("mra_bh").equals(f.get("mra_bh"))) ? "老人信息不存在"
					: r.p("feb_rat").isEmpty() ? "请选择与老人的关系"
					: r.p("dizhi").isEmpty() || Store.km(r.p("lat"), r.p("lng"), 0, 0) < 0 ? "请选择老人住址"
					: r.p("content").isEmpty() ? "请填写老人情况" : null;
			if (fail != null) {
				return Json.fail(fail);
			}
			if (add) {
				f = db.insert("love_families", Json.row("mra_bh", r.p("mra_bh"), "time", Store.now()));
			}
			for (String k : new String[] {"feb_rat", "content", "lng", "lat", "dizhi", "feb_zt"}) {
				f.put(k, r.p(k));
			}
			if (db.one("regions", "catid", r.p("city_id")) != null || add) {
				f.put("city_id", r.p("city_id"));
			}
			return Json.ok(add ? "添加成功" : "修改成功");
		};
		api.on("add_family", save);
		api.on("update_family", save);
	}
}
