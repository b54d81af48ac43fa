// Stand-in for the app's backend: demands (dz) and, on the provider's side, customer demands (gr).
// Table "demands" (Home lists them): id, mra_bh (the poster), title, twm_des, image (first picture), imgs (all, comma
// separated), twm_type (category), qu_id, adr, lat, lng, teltype ("0" the poster calls, "1" providers call), xing ("1"
// top listing), vis, canyu (applicants), time, twn_sta (1 saved, 0 published once paysuccess went through) and the
// state twm_zt (0..9 as Orders); once a provider is picked: seller, the order's fees (fuwu_rem, fuwu_money,
// jiaji_money, qita_money, fw_des, money, fuwu_time) and the refund asked (tra_bh). Each demand is mirrored into
// "orders" (same id, family dz, buyer = the poster, seller = the picked provider) for my_son_count.
// Table "bids": the providers' applications (id = tsp_bh, xq_id, mra_bh, tsp_rem, tsp_ktime).
// Tables "demand_steps" (the progress), "refunds", "complaints" and "ratings" hang off the order id.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Store.s;
import static backend.Wallet.num;

public class Demands {

	/** Top listing days and their price, as ReleasePay offers them. */
	static final List<String> DAYS = Arrays.asList("0", "1", "3", "7"), DAY_PRICES = Arrays.asList("0", "2", "5", "10");
	/** The deposit (诚意金) a poster pays once. */
	static final double DEPOSIT = 50;
	/** The three fees of a quote. */
	static final String[] FEES = {"fuwu_money", "jiaji_money", "qita_money"};

	static void register(Api api) {
		Store db = api.store;
		// the category tree the publish form picks from: first level, second level (list) and third level (list1)
		api.on("news_all_service", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> one : db.where("categories", "upid", "0")) {
				List<Map<String, Object>> two = new ArrayList<>();
				for (Map<String, Object> c : db.where("categories", "upid", s(one.get("id")))) {
					List<Map<String, Object>> three = new ArrayList<>();
					for (Map<String, Object> t : db.where("categories", "upid", s(c.get("id")))) {
						three.add(Json.row("id", s(t.get("id")), "name", s(t.get("name"))));
					}
					two.add(Json.row("id", s(c.get("id")), "name", s(c.get("name")), "list1", three));
				}
				list.add(Json.row("id", s(one.get("id")), "name", s(one.get("name")), "list", two));
			}
			return Json.ok("list", list);
		});
		api.on("xq_detail_add", r -> {
			if (db.one("users", "mra_bh", r.p("mra_bh")) == null) {
				return Json.fail("请先登录");
			}
			if (r.p("title").isEmpty() || r.p("content").isEmpty()) {
				return Json.fail("请填写标题和需求描述");
			}
			if (db.one("categories", "id", r.p("class_id")) == null) {
				return Json.fail("请选择服务类型");
			}
			if (r.p("address").isEmpty()) {
				return Json.fail("请选择服务点");
			}
			if (!r.p("type").matches("[01]")) {
				return Json.fail("请选择联系方式");
			}
			List<String> imgs = new ArrayList<>();
			for (String b64 : r.p("img").split(",")) {
				if (!b64.trim().isEmpty()) {
					imgs.add(db.saveFile(Base64.getMimeDecoder().decode(b64.trim()), "png"));
				}
			}
			Map<String, Object> d = db.insert("demands", Json.row("mra_bh", r.p("mra_bh"), "title", r.p("title"),
					"twm_des", r.p("content"), "image", imgs.isEmpty() ? "" : imgs.get(0), "imgs", String.join(",", imgs),
					"twm_type", r.p("class_id"), "qu_id", r.p("address"), "adr", r.p("dizhi"), "lat", r.p("lat"),
					"lng", r.p("lng"), "teltype", r.p("type"), "xing", "0", "vis", 0, "canyu", 0, "time", Store.now(),
					"twm_zt", 0, "twn_sta", 1, "seller", ""));
			mirror(db, d);
			return Json.ok("msg", "保存成功，请确认发布", "id", s(d.get("id")));
		});
		// publishing a saved demand: pays the top listing (day, daymoeny) and the deposit (moeny) when asked
		api.on("paysuccess", r -> {
			Map<String, Object> d = db.one("demands", "id", r.p("id"));
			double deposit = num(r.p("moeny")), total = deposit + num(r.p("daymoeny"));
			Map<String, Object> fail = publishing(db, r, d);
			if (fail == null && total > 0) {
				fail = Wallet.charge(db, r, r.p("mra_bh"), total, "发布需求");
			}
			if (fail != null) {
				return fail;
			}
			if (deposit > 0) {
				db.one("users", "mra_bh", r.p("mra_bh")).put("chengyijin", Wallet.money(deposit));
			}
			d.put("twn_sta", 0);
			d.put("time", Store.now());
			if (num(r.p("day")) > 0) {
				d.put("xing", "1");
			}
			step(db, d, "需求已发布");
			return Json.ok("发布成功");
		});
		api.on("WxPay_paysuccess", r -> {
			Map<String, Object> fail = publishing(db, r, db.one("demands", "id", r.p("id")));
			return fail != null ? fail
					: Wallet.prepay(db, r.p("mra_bh"), Wallet.money(num(r.p("moeny")) + num(r.p("daymoeny"))), "发布需求");
		});
		api.on("is_chengyijin", r -> {
			Map<String, Object> u = db.one("users", "mra_bh", r.p("mra_bh"));
			return u == null ? Json.fail("请先登录") : Json.ok("is_chengyijin", num(u.get("chengyijin")) > 0 ? 1 : 0);
		});
		api.on("my_hall", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> d : newest(db.where("demands", "mra_bh", r.p("mra_bh")))) {
				if (num(d.get("twn_sta")) == 0) {
					list.add(Json.row("id", s(d.get("id")), "title", s(d.get("title")), "twm_des", s(d.get("twm_des")),
							"time", s(d.get("time")), "twm_top", "1".equals(s(d.get("xing"))) ? "1" : "0"));
				}
			}
			return Json.ok("list", Messages.page(list, r.p("start_page")));
		});
		// MyRelease deletes its demands through the favourites delete, as type dz; other types stay with the favourites
		Api.Action store = api.actions.get("del_my_store");
		api.on("del_my_store", r -> {
			if (!"dz".equals(r.p("type"))) {
				return store == null ? Json.fail("未知的类型") : store.run(r);
			}
			List<Map<String, Object>> gone = new ArrayList<>();
			for (String id : r.p("ids").split(",")) {
				Map<String, Object> d = db.one("demands", "id", id.trim());
				if (d == null || !s(d.get("mra_bh")).equals(r.p("mra_bh"))) {
					continue;
				}
				if (!deletable(d)) {
					return Json.fail("“" + s(d.get("title")) + "”正在进行中，不能删除");
				}
				gone.add(d);
			}
			if (gone.isEmpty()) {
				return Json.fail("请选择要删除的需求");
			}
			gone.forEach(d -> delete(db, d));
			return Json.ok("删除成功");
		});
		chain(api, "xq_detail_delete", r -> {
			Map<String, Object> d = db.one("demands", "id", r.p("id"));
			if (d == null) {
				return Json.fail("订单不存在");
			}
			if (!deletable(d)) {
				return Json.fail("订单正在进行中，不能删除");
			}
			delete(db, d);
			return Json.ok("删除成功");
		});
		chain(api, "xq_detail_undo", r -> {
			Map<String, Object> d = db.one("demands", "id", r.p("id"));
			if (d == null) {
				return Json.fail("订单不存在");
			}
			int st = (int) num(d.get("twm_zt"));
			if (st > 1) {
				return Json.fail(st == 5 || st == 6 ? "订单已关闭" : "订单已支付，不能撤销");
			}
			state(db, d, 6, "雇主撤销了需求");
			tell(db, s(d.get("seller")), d, "雇主撤销了需求");
			return Json.ok("撤销成功");
		});

		// the demand hall: a provider reads a published demand and applies to serve it
		api.on("hallhome_detail", r -> {
			Map<String, Object> d = db.one("demands", "id", r.p("id"));
			if (d == null || num(d.get("twn_sta")) != 0) {
				return Json.fail("需求不存在");
			}
			d.put("vis", num(d.get("vis")) + 1);
			Map<String, Object> u = user(db, s(d.get("mra_bh")));
			int st = (int) num(d.get("twm_zt"));
			Map<String, Object> m = Json.ok("");
			m.putAll(Json.row("image", s(d.get("image")), "canyu", s((int) num(d.get("canyu"))), "title", s(d.get("title")),
					"shiming", "1".equals(s(u.get("mra_rzt"))) ? 1 : 0, "vis", s((int) num(d.get("vis"))),
					"mra_acct", s(u.get("mra_nc")), "time", s(d.get("time")), "dizhi", s(d.get("adr")),
					"lng", s(d.get("lng")), "lat", s(d.get("lat")),
					"phone", "1".equals(s(d.get("teltype"))) ? s(u.get("phone")) : "", "describe", s(d.get("twm_des")),
					// the hall's states: 0 waiting, 1 in hand, 2 done, 3 withdrawn
					"twm_zt", st == 0 ? 0 : st == 4 || st == 9 ? 2 : st == 5 || st == 6 ? 3 : 1, "list", imgs(d)));
			return m;
		});
		api.on("detail_jiedan", r -> {
			Map<String, Object> d = db.one("demands", "id", r.p("id"));
			if (db.one("users", "mra_bh", r.p("mra_bh")) == null) {
				return Json.fail("请先登录");
			}
			if (d == null || num(d.get("twn_sta")) != 0) {
				return Json.fail("需求不存在");
			}
			if (s(d.get("mra_bh")).equals(r.p("mra_bh"))) {
				return Json.fail("不能申请自己发布的需求");
			}
			if (num(d.get("twm_zt")) != 0 || !s(d.get("seller")).isEmpty()) {
				return Json.fail("该需求已选择服务商");
			}
			if (bid(db, d, r.p("mra_bh")) != null) {
				return Json.fail("您已申请过该需求");
			}
			if (r.p("content").isEmpty()) {
				return Json.fail("请填写留言");
			}
			db.insert("bids", Json.row("xq_id", s(d.get("id")), "mra_bh", r.p("mra_bh"), "tsp_rem", r.p("content"),
					"tsp_ktime", Store.now()));
			d.put("canyu", num(d.get("canyu")) + 1);
			tell(db, s(d.get("mra_bh")), d, provider(db, r.p("mra_bh")).get("name") + "申请接单");
			return Json.ok("申请成功");
		});
		api.on("detail_jiedan_update", r -> {
			Map<String, Object> d = db.one("demands", "id", r.p("id"));
			Map<String, Object> b = d == null ? null : bid(db, d, r.p("mra_bh"));
			if (b == null) {
				return Json.fail("申请不存在");
			}
			if (num(d.get("twm_zt")) != 0 || !s(d.get("seller")).isEmpty()) {
				return Json.fail("该需求已选择服务商，不能修改");
			}
			if (r.p("content").isEmpty()) {
				return Json.fail("请填写留言");
			}
			b.put("tsp_rem", r.p("content"));
			return Json.ok("修改成功");
		});

		// the poster's side (dz)
		api.on("dzAjax_list", r -> {
			List<String> states = Arrays.asList(r.p("type").split(","));
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> d : newest(db.where("demands", "mra_bh", r.p("mra_bh")))) {
				if (states.contains(s((int) num(d.get("twm_zt"))))) {
					Map<String, Object> p = provider(db, s(d.get("seller")));
					list.add(Json.row("id", s(d.get("id")), "tel", s(user(db, s(d.get("mra_bh"))).get("phone")),
							"twm_zt", (int) num(d.get("twm_zt")), "twm_title", s(d.get("title")), "twm_des", s(d.get("twm_des")),
							"service_count", s(bids(db, d).size()), "service_acct", p.get("name"), "show_money", total(d),
							"twm_fbtime", s(d.get("time")), "twm_vis", s((int) num(d.get("vis"))),
							"fujianshu", s(bids(db, d).size()),
							"twn_sta", (int) num(d.get("twn_sta"))));
				}
			}
			return Json.ok("list", Messages.page(list, r.p("start_page")));
		});
		api.on("dzAjax_detail", r -> {
			Map<String, Object> d = db.one("demands", "id", r.p("id"));
			if (d == null) {
				return Json.fail("订单不存在");
			}
			Map<String, Object> p = provider(db, s(d.get("seller")));
			Map<String, Object> cat = db.one("categories", "id", s(d.get("twm_type")));
			Map<String, Object> m = Json.ok("");
			m.putAll(Json.row("id", s(d.get("id")), "twm_title", s(d.get("title")), "twm_des", s(d.get("twm_des")),
					"twm_type", cat == null ? "" : s(cat.get("name")), "address", s(d.get("adr")),
					"twn_teltype", (int) num(d.get("teltype")), "twm_zt", (int) num(d.get("twm_zt")),
					"twm_fbtime", s(d.get("time")), "twm_vis", s((int) num(d.get("vis"))),
					"service_count", s(bids(db, d).size()), "xuanzhongcount", p.get("name").toString().isEmpty() ? 0 : 1,
					"service_acct", p.get("name"), "dianpu", p.get("dianpu"), "logo", p.get("logo"), "fw_tel", p.get("tel"),
					"fw_address", p.get("address"), "fuwu_rem", s(d.get("fuwu_rem")), "fuwu_time", s(d.get("fuwu_time")),
					"fuwu_money", s(d.get("fuwu_money")), "jiaji_money", s(d.get("jiaji_money")),
					"qita_money", s(d.get("qita_money")), "show_money", total(d), "fw_des", s(d.get("fw_des")),
					"imglist", imgs(d)));
			return m;
		});
		api.on("dzAjax_detail_message", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> st : db.where("demand_steps", "xq_id", r.p("id"))) {
				list.add(0, Json.row("tst_bh", s(st.get("id")), "tst_ms", s(st.get("tst_ms")), "tst_time", s(st.get("tst_time"))));
			}
			return list.isEmpty() ? Json.fail("暂无进度") : Json.ok("list", list);
		});
		// the applicants: type "" all, "0" persons, "1" shops, "2" with the deposit paid (保障)
		api.on("dzAjax_detail_allsever", r -> {
			Map<String, Object> d = db.one("demands", "id", r.p("id"));
			if (d == null) {
				return Json.fail("订单不存在");
			}
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> b : bids(db, d)) {
				String who = s(b.get("mra_bh"));
				Map<String, Object> p = provider(db, who);
				boolean shop = db.one("shops", "mra_bh", who) != null;
				String sdt = num(user(db, who).get("chengyijin")) > 0 ? "1" : "0";
				String type = r.p("type");
				if ("0".equals(type) && shop || "1".equals(type) && !shop || "2".equals(type) && "0".equals(sdt)) {
					continue;
				}
				list.add(Json.row("id", who, "name", p.get("name"), "address", p.get("address"), "tel", p.get("tel"),
						"logo", p.get("logo"), "tsp_bh", s(b.get("id")), "good_er", goodRate(db, who),
						"chengjiao", s(done(db, who)),
						"msi_lev", p.get("lev"), "msi_sdt", sdt, "msi_grd", shop ? "1" : "0", "tsp_rem", s(b.get("tsp_rem")),
						"tsp_ktime", s(b.get("tsp_ktime")), "tsp_sta", who.equals(s(d.get("seller"))) ? "3" : "1"));
			}
			return Json.ok("list", list);
		});
		// 选TA等TA下单: the provider is picked and quotes (grAjax_detail_openorder)
		api.on("dzAjax_detail_selectsever", r -> {
			Map<String, Object> b = db.one("bids", "id", r.p("tsp_bh"));
			Map<String, Object> d = b == null ? null : db.one("demands", "id", s(b.get("xq_id")));
			if (d == null) {
				return Json.fail("服务商不存在");
			}
			if (num(d.get("twm_zt")) != 0 || !s(d.get("seller")).isEmpty()) {
				return Json.fail("该需求已选择服务商");
			}
			d.put("seller", s(b.get("mra_bh")));
			state(db, d, 0, "已选择服务商" + provider(db, s(b.get("mra_bh"))).get("name") + "，等待TA受理");
			tell(db, s(b.get("mra_bh")), d, "雇主选择了您，请受理");
			return Json.ok("选择成功");
		});
		// 选TA并下单: the poster picks, prices and pays at once
		api.on("dzAjax_detail_selectseverandorder", r -> {
			Map<String, Object> b = db.one("bids", "id", r.p("tsp_bh"));
			Map<String, Object> d = b == null ? null : db.one("demands", "id", s(b.get("xq_id")));
			if (d == null || !s(d.get("mra_bh")).equals(r.p("mra_bh"))) {
				return Json.fail("服务商不存在");
			}
			String who = s(b.get("mra_bh"));
			if (num(d.get("twm_zt")) != 0 || !s(d.get("seller")).isEmpty() && !s(d.get("seller")).equals(who)) {
				return Json.fail("该需求已选择服务商");
			}
			if (badQuote(r) != null) {
				return Json.fail(badQuote(r));
			}
			Map<String, Object> fail = Wallet.charge(db, r, r.p("mra_bh"), quote(r), "需求下单");
			if (fail != null) {
				return fail;
			}
			d.put("seller", who);
			order(d, r);
			state(db, d, 2, "雇主已下单并支付￥" + total(d));
			tell(db, who, d, "雇主已下单并支付，请开始服务");
			return Json.ok("支付成功");
		});
		api.on("WxPay_dzAjax_detail_selectseverandorder", r -> {
			Map<String, Object> b = db.one("bids", "id", r.p("tsp_bh"));
			Map<String, Object> d = b == null ? null : db.one("demands", "id", s(b.get("xq_id")));
			if (d == null || !s(d.get("mra_bh")).equals(r.p("mra_bh")) || num(d.get("twm_zt")) != 0) {
				return Json.fail("服务商不存在");
			}
			return badQuote(r) != null ? Json.fail(badQuote(r))
					: Wallet.prepay(db, r.p("mra_bh"), Wallet.money(quote(r)), "需求下单");
		});
		api.on("dzAjax_detail_cheselcet", r -> {
			Map<String, Object> d = db.one("demands", "id", r.p("id"));
			if (d == null || num(d.get("twm_zt")) != 0 || s(d.get("seller")).isEmpty()) {
				return Json.fail("没有可撤销的服务商");
			}
			String who = s(d.get("seller"));
			d.put("seller", "");
			state(db, d, 0, "雇主撤销了服务商" + provider(db, who).get("name"));
			tell(db, who, d, "雇主撤销了对您的选择");
			return Json.ok("撤销成功");
		});
		api.on("dzAjax_detail_pay", r -> {
			Map<String, Object> d = mine(db, r);
			if (d == null || num(d.get("twm_zt")) != 1) {
				return Json.fail("订单不是待支付状态");
			}
			Map<String, Object> fail = Wallet.charge(db, r, r.p("mra_bh"), num(d.get("money")), "需求订单支付");
			if (fail != null) {
				return fail;
			}
			state(db, d, 2, "雇主已支付￥" + total(d));
			tell(db, s(d.get("seller")), d, "雇主已支付，请开始服务");
			return Json.ok("支付成功");
		});
		api.on("dzAjax_detail_complete", r -> {
			Map<String, Object> d = mine(db, r);
			if (d == null || num(d.get("twm_zt")) != 3) {
				return Json.fail("订单不是待确认状态");
			}
			Wallet.credit(db, s(d.get("seller")), num(d.get("money")), "需求订单收款");
			state(db, d, 4, "雇主确认服务完成，服务商收款￥" + total(d));
			tell(db, s(d.get("seller")), d, "雇主已确认服务完成，货款已到账");
			return Json.ok("确认成功");
		});
		api.on("dzAjax_detail_complete_yanshi", r -> {
			Map<String, Object> d = mine(db, r);
			if (d == null || num(d.get("twm_zt")) != 3) {
				return Json.fail("订单不是待确认状态");
			}
			if ("1".equals(s(d.get("yanshi")))) {
				return Json.fail("您已申请过延时");
			}
			d.put("yanshi", "1");
			step(db, d, "雇主申请延时确认");
			tell(db, s(d.get("seller")), d, "雇主申请延时确认");
			return Json.ok("已申请延时");
		});
		// refunds: tra_cat 0 all and cancel, 1 part and go on, 2 part and cancel; tra_tcost at most what was paid
		api.on("dzAjax_detail_aplmoney", r -> {
			Map<String, Object> d = mine(db, r);
			if (d == null || num(d.get("twm_zt")) != 2) {
				return Json.fail("订单不是服务中状态");
			}
			double cost = num(r.p("tra_tcost"));
			if (!r.p("tra_cat").matches("[012]") || r.p("tra_rea").isEmpty()) {
				return Json.fail("请填写退款类型和理由");
			}
			if (cost <= 0 || cost > num(d.get("money")) || "0".equals(r.p("tra_cat")) && cost != num(d.get("money"))) {
				return Json.fail("退款金额不正确");
			}
			Map<String, Object> t = db.insert("refunds", Json.row("order_id", s(d.get("id")), "family", "dz",
					"tra_cat", r.p("tra_cat"),
					"tra_rea", r.p("tra_rea"), "tra_tcost", Wallet.money(cost), "tra_stime", Store.now(), "tra_sta", "0"));
			d.put("tra_bh", s(t.get("id")));
			state(db, d, 7, "雇主申请退款￥" + Wallet.money(cost) + "：" + r.p("tra_rea"));
			tell(db, s(d.get("seller")), d, "雇主申请退款，请处理");
			return Json.ok("申请已提交");
		});
		api.on("dzAjax_detail_selectapl", r -> {
			Map<String, Object> d = db.one("demands", "id", r.p("id"));
			Map<String, Object> t = d == null ? null : db.one("refunds", "id", s(d.get("tra_bh")));
			if (t == null) {
				return Json.fail("没有退款申请");
			}
			return Json.ok("tra_bh", s(t.get("id")), "tra_cat", (int) num(t.get("tra_cat")), "tra_tcost", s(t.get("tra_tcost")),
					"tra_stime", s(t.get("tra_stime")), "tra_rea", s(t.get("tra_rea")));
		});
		api.on("dzAjax_detail_removeapl", r -> {
			Map<String, Object> d = mine(db, r);
			if (d == null || num(d.get("twm_zt")) != 7 || !s(d.get("tra_bh")).equals(r.p("tra_bh"))) {
				return Json.fail("没有可撤销的退款申请");
			}
			db.one("refunds", "id", r.p("tra_bh")).put("tra_sta", "3");
			state(db, d, 2, "雇主撤销了退款申请");
			tell(db, s(d.get("seller")), d, "雇主撤销了退款申请");
			return Json.ok("撤销成功");
		});
		api.on("dzAjax_detail_tousu", r -> complain(db, r, mine(db, r), "1"));
		api.on("dzAjax_tousu_detail", r -> complaint(db, r));
		api.on("dzAjax_detail_pingjia", r -> rate(db, r, mine(db, r), "0"));
		api.on("dzAjax_pingjia_detail", r -> rating(db, r));

		// the provider's side (gr): the demands I applied to, in the state I see them
		api.on("grAjax_list", r -> {
			List<String> states = Arrays.asList(r.p("type").split(","));
			List<Map<String, Object>> list = new ArrayList<>();
			List<Map<String, Object>> applied = db.where("bids", "mra_bh", r.p("mra_bh"));
			applied.sort(Comparator.comparing((Map<String, Object> b) -> s(b.get("tsp_ktime"))).reversed());
			for (Map<String, Object> b : applied) {
				Map<String, Object> d = db.one("demands", "id", s(b.get("xq_id")));
				if (d != null) {
					Map<String, Object> g = gr(db, d, b);
					if (states.contains(s(g.get("twm_zt")))) {
						list.add(g);
					}
				}
			}
			return Json.ok("list", Messages.page(list, r.p("start_page")));
		});
		api.on("grAjax_detail", r -> {
			Map<String, Object> d = db.one("demands", "id", r.p("id"));
			Map<String, Object> b = d == null ? null : bid(db, d, r.p("mra_bh"));
			if (b == null) {
				return Json.fail("订单不存在");
			}
			Map<String, Object> m = Json.ok("");
			m.putAll(gr(db, d, b));
			Map<String, Object> t = db.one("refunds", "id", s(d.get("tra_bh")));
			Map<String, Object> cat = db.one("categories", "id", s(d.get("twm_type")));
			m.putAll(Json.row("fw_money", s(d.get("fuwu_money")), "jj_money", s(d.get("jiaji_money")),
					"qt_money", s(d.get("qita_money")), "fuwu_beizhu", s(d.get("fw_des")), "service_city", s(d.get("adr")),
					"fuwu_time", s(d.get("fuwu_time")), "fuwu_rem", s(d.get("fuwu_rem")), "tsp_rmk", s(d.get("tsp_rmk")),
					"tuimoney", t == null ? "" : s(t.get("tra_tcost")), "tuiliyou", t == null ? "" : s(t.get("tra_rea")),
					"tagtext", cat == null ? "" : s(cat.get("name")), "lng", s(d.get("lng")), "lat", s(d.get("lat")),
					"dizhi", s(d.get("adr")), "imglist", imgs(d)));
			return m;
		});
		// accept with a quote (state 0, when picked) or change the quote while unpaid (state 1)
		api.on("grAjax_detail_openorder", r -> {
			Map<String, Object> d = picked(db, r);
			if (d == null || num(d.get("twm_zt")) > 1) {
				return Json.fail("订单不能受理");
			}
			if (badQuote(r) != null) {
				return Json.fail(badQuote(r));
			}
			boolean change = num(d.get("twm_zt")) == 1;
			order(d, r);
			state(db, d, 1, (change ? "服务商修改了报价￥" : "服务商已受理，报价￥") + total(d));
			tell(db, s(d.get("mra_bh")), d, "服务商已报价，请支付");
			return Json.ok(change ? "修改成功" : "受理成功");
		});
		// not accepting (state 0) and revoking before payment (state 1) both close the order as 退单
		api.on("grAjax_detail_refuse_order", r -> {
			Map<String, Object> d = picked(db, r);
			if (d == null || num(d.get("twm_zt")) > 1) {
				return Json.fail("订单不能退单");
			}
			if (r.p("content").isEmpty()) {
				return Json.fail("请填写原因");
			}
			d.put("tsp_rmk", r.p("content"));
			state(db, d, 5, "服务商退单：" + r.p("content"));
			tell(db, s(d.get("mra_bh")), d, "服务商退单：" + r.p("content"));
			return Json.ok("退单成功");
		});
		api.on("grAjax_detail_telltask", r -> {
			Map<String, Object> d = picked(db, r);
			if (d == null || num(d.get("twm_zt")) != 2) {
				return Json.fail("订单不是已支付状态");
			}
			state(db, d, 3, "服务商已完成服务，等待雇主确认");
			tell(db, s(d.get("mra_bh")), d, "服务商已完成服务，请确认");
			return Json.ok("提交成功");
		});
		api.on("grAjax_detail_agreetui", r -> {
			Map<String, Object> d = picked(db, r);
			if (d == null || num(d.get("twm_zt")) != 7) {
				return Json.fail("订单不是待退款状态");
			}
			Map<String, Object> t = db.one("refunds", "id", s(d.get("tra_bh")));
			double back = num(t.get("tra_tcost")), rest = num(d.get("money")) - back;
			t.put("tra_sta", "1");
			Wallet.credit(db, s(d.get("mra_bh")), back, "需求订单退款");
			if (rest > 0) {
				Wallet.credit(db, s(d.get("seller")), rest, "需求订单收款");
			}
			state(db, d, 9, "服务商同意退款，￥" + Wallet.money(back) + "已退回雇主余额");
			tell(db, s(d.get("mra_bh")), d, "服务商同意退款，￥" + Wallet.money(back) + "已退回您的余额");
			return Json.ok("已同意退款");
		});
		api.on("grAjax_detail_disagree", r -> {
			Map<String, Object> d = picked(db, r);
			if (d == null || num(d.get("twm_zt")) != 7) {
				return Json.fail("订单不是待退款状态");
			}
			if (r.p("content").isEmpty()) {
				return Json.fail("请填写原因");
			}
			db.one("refunds", "id", s(d.get("tra_bh"))).put("tra_sta", "2");
			state(db, d, 8, "服务商不同意退款：" + r.p("content"));
			tell(db, s(d.get("mra_bh")), d, "服务商不同意退款：" + r.p("content"));
			return Json.ok("已拒绝退款");
		});
		// withdraw an application, or drop a demand I was not picked for or that is closed
		api.on("grAjax_detail_delete", r -> {
			Map<String, Object> d = db.one("demands", "id", r.p("id"));
			Map<String, Object> b = d == null ? null : bid(db, d, r.p("mra_bh"));
			if (b == null) {
				return Json.fail("订单不存在");
			}
			int st = (int) num(gr(db, d, b).get("twm_zt"));
			boolean picked = r.p("mra_bh").equals(s(d.get("seller")));
			if (st != 5 && st != 6 && !(st == 0 && !picked)) {
				return Json.fail("订单正在进行中，不能删除");
			}
			db.t("bids").remove(b);
			d.put("canyu", Math.max(0, num(d.get("canyu")) - 1));
			if (picked) {
				d.put("seller_gone", "1");
				mirror(db, d);
			}
			return Json.ok("删除成功");
		});
		api.on("grAjax_detail_tousu", r -> complain(db, r, picked(db, r), "2"));
		api.on("grAjax_tousu_detail", r -> complaint(db, r));
		api.on("grAjax_detail_pingjia", r -> rate(db, r, picked(db, r), "1"));
		api.on("grAjax_pingjia_detail", r -> rating(db, r));
	}

	/** What is wrong with publishing this saved demand with the top listing and deposit asked, or null. */
	static Map<String, Object> publishing(Store db, Api.Req r, Map<String, Object> d) {
		if (d == null || !s(d.get("mra_bh")).equals(r.p("mra_bh"))) {
			return Json.fail("需求不存在");
		}
		if (num(d.get("twn_sta")) == 0) {
			return Json.fail("该需求已发布");
		}
		int day = DAYS.indexOf(r.p("day").isEmpty() ? "0" : r.p("day"));
		if (day < 0 || num(DAY_PRICES.get(day)) != num(r.p("daymoeny"))) {
			return Json.fail("置顶天数或金额不正确");
		}
		double deposit = num(r.p("moeny"));
		if (deposit != 0 && (deposit != DEPOSIT || num(user(db, r.p("mra_bh")).get("chengyijin")) > 0)) {
			return Json.fail("诚意金金额不正确");
		}
		return null;
	}

	/** Registers the dz handler of an action every family shares (parameter type), leaving other types to the earlier one. */
	static void chain(Api api, String action, Api.Action dz) {
		Api.Action others = api.actions.get(action);
		api.on(action, r -> "dz".equals(r.p("type")) ? dz.run(r) : others == null ? Json.fail("未知的类型") : others.run(r));
	}

	/** Keeps the demand's order row in "orders" in step with it (state, parties, money). */
	static void mirror(Store db, Map<String, Object> d) {
		Map<String, Object> o = db.one("orders", "id", s(d.get("id")));
		if (o == null) {
			o = db.insert("orders", Json.row("id", s(d.get("id")), "family", "dz"));
		}
		o.put("buyer", s(d.get("mra_bh")));
		o.put("seller", "1".equals(s(d.get("seller_gone"))) ? "" : s(d.get("seller")));
		o.put("state", s((int) num(d.get("twm_zt"))));
		o.put("money", total(d));
	}

	static void state(Store db, Map<String, Object> d, int state, String what) {
		d.put("twm_zt", state);
		mirror(db, d);
		step(db, d, what);
	}

	static void step(Store db, Map<String, Object> d, String what) {
		db.insert("demand_steps", Json.row("xq_id", s(d.get("id")), "tst_ms", what, "tst_time", Store.now()));
	}

	/** A message to the other side about this demand (none when nobody is there). */
	static void tell(Store db, String to, Map<String, Object> d, String what) {
		if (!to.isEmpty()) {
			Messages.send(db, to, "0", "系统消息", "需求“" + s(d.get("title")) + "”：" + what);
		}
	}

	/** Saved, withdrawn, turned down, or published with nobody picked: nothing is under way. */
	static boolean deletable(Map<String, Object> d) {
		int st = (int) num(d.get("twm_zt"));
		return num(d.get("twn_sta")) != 0 || st == 5 || st == 6 || st == 0 && s(d.get("seller")).isEmpty();
	}

	static void delete(Store db, Map<String, Object> d) {
		String id = s(d.get("id"));
		db.t("demands").remove(d);
		db.t("orders").removeIf(o -> id.equals(s(o.get("id"))));
		db.t("bids").removeIf(b -> id.equals(s(b.get("xq_id"))));
	}

	/** The demand named by "id" when the user mra_bh posted it. */
	static Map<String, Object> mine(Store db, Api.Req r) {
		Map<String, Object> d = db.one("demands", "id", r.p("id"));
		return d != null && s(d.get("mra_bh")).equals(r.p("mra_bh")) ? d : null;
	}

	/** The demand named by "id" when the provider mra_bh is the one picked for it. */
	static Map<String, Object> picked(Store db, Api.Req r) {
		Map<String, Object> d = db.one("demands", "id", r.p("id"));
		return d != null && !r.p("mra_bh").isEmpty() && s(d.get("seller")).equals(r.p("mra_bh")) ? d : null;
	}

	/** What is wrong with the quote sent (content, three fees, a total above 0), or null. */
	static String badQuote(Api.Req r) {
		if (r.p("content").isEmpty()) {
			return "请填写服务内容";
		}
		for (String k : FEES) {
			if (!r.p(k).isEmpty() && !r.p(k).matches("\\d+(\\.\\d{0,2})?")) {
				return "金额不正确";
			}
		}
		return quote(r) <= 0 ? "请填写服务费用" : null;
	}

	static double quote(Api.Req r) {
		double total = 0;
		for (String k : FEES) {
			total += num(r.p(k));
		}
		return total;
	}

	/** Takes the quote onto the demand. */
	static void order(Map<String, Object> d, Api.Req r) {
		d.put("fuwu_rem", r.p("content"));
		for (String k : FEES) {
			d.put(k, Wallet.money(num(r.p(k))));
		}
		d.put("fw_des", r.p("fw_des"));
		d.put("money", Wallet.money(quote(r)));
		d.put("fuwu_time", Store.now());
	}

	/** What the order costs, "" until priced. */
	static String total(Map<String, Object> d) {
		return s(d.get("money"));
	}

	/** A complaint by the buyer (type "1") or the provider ("2"), once each. */
	static Map<String, Object> complain(Store db, Api.Req r, Map<String, Object> d, String type) {
		if (d == null || s(d.get("seller")).isEmpty()) {
			return Json.fail("订单不存在");
		}
		if (find(db, "complaints", s(d.get("id")), type) != null) {
			return Json.fail("您已经投诉过了");
		}
		if (r.p("content").isEmpty()) {
			return Json.fail("请填写投诉内容");
		}
		db.insert("complaints", Json.row("order_id", s(d.get("id")), "family", "dz", "type", type, "mra_bh", r.p("mra_bh"),
				"tdh_cat", r.p("tdh_cat"), "pdm_cat", r.p("pdm_cat"), "tdh_rem", r.p("content"), "time", Store.now()));
		step(db, d, "1".equals(type) ? "雇主投诉了服务商" : "服务商投诉了雇主");
		tell(db, s(d.get("1".equals(type) ? "seller" : "mra_bh")), d, "对方投诉了您");
		return Json.ok("投诉成功");
	}

	static Map<String, Object> complaint(Store db, Api.Req r) {
		Map<String, Object> c = find(db, "complaints", r.p("id"), r.p("type"));
		return c == null ? Json.fail("暂无投诉") : Json.ok("tdh_rem", s(c.get("tdh_rem")));
	}

	/** A rating of a finished order: the buyer's of the provider (type "0", three bars) or the provider's ("1"). */
	static Map<String, Object> rate(Store db, Api.Req r, Map<String, Object> d, String type) {
		if (d == null) {
			return Json.fail("订单不存在");
		}
		if (num(d.get("twm_zt")) != 4) {
			return Json.fail("订单完成后才能评价");
		}
		if (find(db, "ratings", s(d.get("id")), type) != null) {
			return Json.fail("您已经评价过了");
		}
		List<String> bars = "0".equals(type) ? Arrays.asList("tei_cat", "tei_att", "tei_eff") : Arrays.asList("tei_att");
		for (String k : bars) {
			if (!r.p(k).matches("[0-4]")) {
				return Json.fail("请为每一项打分");
			}
		}
		if (r.p("content").isEmpty()) {
			return Json.fail("请填写评价内容");
		}
		String to = "0".equals(type) ? s(d.get("seller")) : s(d.get("mra_bh"));
		db.insert("ratings", Json.row("order_id", s(d.get("id")), "family", "dz", "type", type, "mra_bh", r.p("mra_bh"),
				"to", to, "tei_cat", r.p("tei_cat"), "tei_att", r.p("tei_att"), "tei_eff", r.p("tei_eff"),
				"tei_ms", r.p("content"), "time", Store.now()));
		step(db, d, "0".equals(type) ? "雇主评价了服务商" : "服务商评价了雇主");
		tell(db, to, d, "对方评价了您");
		return Json.ok("评价成功");
	}

	/** A rating as the screens read it: 5 - stars for 效率 (fwxl), 态度 (fwtd), 质量 (fwzl). */
	static Map<String, Object> rating(Store db, Api.Req r) {
		Map<String, Object> p = find(db, "ratings", r.p("id"), r.p("type"));
		if (p == null) {
			return Json.fail("暂无评价");
		}
		return Json.ok("fwxl", (int) num(p.get("tei_cat")), "fwtd", (int) num(p.get("tei_att")),
				"fwzl", (int) num(p.get("tei_eff")), "tei_ms", s(p.get("tei_ms")));
	}

	static Map<String, Object> find(Store db, String table, String orderId, String type) {
		for (Map<String, Object> row : db.where(table, "order_id", orderId)) {
			if ("dz".equals(s(row.get("family"))) && type.equals(s(row.get("type")))) {
				return row;
			}
		}
		return null;
	}

	/** A demand as the provider who applied sees it: until picked it waits (0); picking another leaves it 0, not chosen. */
	static Map<String, Object> gr(Store db, Map<String, Object> d, Map<String, Object> b) {
		String me = s(b.get("mra_bh")), seller = s(d.get("seller"));
		boolean other = !seller.isEmpty() && !seller.equals(me);
		Map<String, Object> u = user(db, s(d.get("mra_bh")));
		return Json.row("id", s(d.get("id")), "name", s(u.get("mra_nc")), "logo", s(u.get("mra_img")),
				"chengxin", num(u.get("chengyijin")) > 0 ? "1" : "0",
				"tel", "1".equals(s(d.get("teltype"))) || seller.equals(me) ? s(u.get("phone")) : "",
				"twn_teltype", "1".equals(s(d.get("teltype"))) ? "1" : "0", "twm_zt", other ? 0 : (int) num(d.get("twm_zt")),
				"twn_city", s(d.get("adr")), "twm_des", s(d.get("twm_des")), "twm_fbtime", s(d.get("time")),
				"fujianshu", s(bids(db, d).size()), "twm_vis", s((int) num(d.get("vis"))), "service_count", s(bids(db, d).size()),
				"service_acct", provider(db, seller).get("name"), "show_money", total(d), "tsp_rem", s(b.get("tsp_rem")),
				"tsp_ktime", s(b.get("tsp_ktime")), "tsp_sta", seller.equals(me) ? "3" : other ? "2" : "1");
	}

	static List<Map<String, Object>> bids(Store db, Map<String, Object> d) {
		return db.where("bids", "xq_id", s(d.get("id")));
	}

	static Map<String, Object> bid(Store db, Map<String, Object> d, String who) {
		for (Map<String, Object> b : bids(db, d)) {
			if (who.equals(s(b.get("mra_bh")))) {
				return b;
			}
		}
		return null;
	}

	static Map<String, Object> user(Store db, String id) {
		Map<String, Object> u = db.one("users", "mra_bh", id);
		return u == null ? Json.row() : u;
	}

	/** A provider as the poster sees them: their shop when they have one, else their account ("" for nobody). */
	static Map<String, Object> provider(Store db, String id) {
		Map<String, Object> shop = id.isEmpty() ? null : db.one("shops", "mra_bh", id);
		Map<String, Object> u = user(db, id);
		if (shop != null) {
			return Json.row("name", s(shop.get("title")), "dianpu", s(shop.get("title")), "tel", s(shop.get("tel")),
					"address", s(shop.get("dizhi")), "logo", s(shop.get("img")), "lev", s(shop.get("msi_lev")));
		}
		return Json.row("name", s(u.get("mra_nc")), "dianpu", "", "tel", s(u.get("phone")), "address", "",
				"logo", s(u.get("mra_img")), "lev", "");
	}

	/** Demands the provider finished (state 4). */
	static int done(Store db, String who) {
		int n = 0;
		for (Map<String, Object> o : db.where("orders", "seller", who)) {
			n += "dz".equals(s(o.get("family"))) && "4".equals(s(o.get("state"))) ? 1 : 0;
		}
		return n;
	}

	/** The share of the buyers' ratings of this provider with four stars or more on average. */
	static String goodRate(Store db, String who) {
		int all = 0, good = 0;
		for (Map<String, Object> p : db.where("ratings", "to", who)) {
			if ("dz".equals(s(p.get("family"))) && "0".equals(s(p.get("type")))) {
				all++;
				good += num(p.get("tei_cat")) + num(p.get("tei_att")) + num(p.get("tei_eff")) <= 3 ? 1 : 0;
			}
		}
		return all == 0 ? "暂无" : Math.round(100.0 * good / all) + "%";
	}

	static List<Map<String, Object>> imgs(Map<String, Object> d) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (String url : s(d.get("imgs")).split(",")) {
			if (!url.isEmpty()) {
				out.add(Json.row("imgurl", url));
			}
		}
		return out;
	}

	static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
		rows.sort(Comparator.comparing((Map<String, Object> d) -> s(d.get("time"))).reversed());
		return rows;
	}
}
