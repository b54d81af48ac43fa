// Stand-in for the app's backend: orders of the three families (dz demands, yy reservations, gy online orders),
// seen by the buyer and, as gr / sp / rc, by the provider. States 0..9 are shared by every family.
// Table "orders": id, family (dz|yy|gy), buyer and seller (mra_bh of each side), state ("0".."9": 0 待受理,
// 1 待支付, 2 服务中, 3 待确认, 4 已完成, 5 未受理/已退单, 6 已撤销, 7 待退款, 8 对方不同意/已投诉, 9 已退款), money,
// and the columns each family's screens read (see Ordering.java); the provider's quote adds fuwu_content, fw_des,
// fuwu_time (and the fees); reason is the last reason given (refusal, revocation, refund, complaint), tra_bh the
// refund asked, yanshi "1" once more time was asked for.
// Tables "order_steps" (the progress), and, shared with Demands.java by family, "refunds", "complaints", "ratings".
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.Store.s;
import static backend.Wallet.money;
import static backend.Wallet.num;

public class Orders {

	/** The five list filters of every order screen (extra "index" 0..4), as the "type" the lists send. */
	static final String[] FILTERS = {"0", "1,2,3", "4", "5,6", "7,8,9"};

	static boolean inFilter(Map<String, Object> order, String filter) {
		return Arrays.asList(filter.split(",")).contains(s(order.get("state")));
	}

	static void register(Api api) {
		Store db = api.store;
		api.on("my_son_count", r -> {
			Map<String, Object> m = Json.ok("");
			String me = r.p("mra_bh");
			String[][] groups = {{"yy", "yy", "buyer"}, {"yq", "dz", "buyer"}, {"gy", "gy", "buyer"},
					{"khyy", "yy", "seller"}, {"khyq", "dz", "seller"}, {"khgy", "gy", "seller"}};
			for (String[] g : groups) {
				for (int i = 0; i < FILTERS.length; i++) {
					int n = 0;
					for (Map<String, Object> o : db.where("orders", "family", g[1])) {
						if (me.equals(s(o.get(g[2]))) && inFilter(o, FILTERS[i])) {
							n++;
						}
					}
					m.put(g[0] + (i + 1), n);
				}
			}
			return m;
		});
		// each family: the buyer's actions (yyAjax_ / gyAjax_) and the provider's (spAjax_ / rcAjax_)
		for (String[] fam : new String[][] {{"yy", "yyAjax", "spAjax"}, {"gy", "gyAjax", "rcAjax"}}) {
			String f = fam[0], b = fam[1], p = fam[2];
			api.on(b + "_list", r -> list(db, r, f, "buyer"));
			api.on(p + "_list", r -> list(db, r, f, "seller"));
			api.on(b + "_detail", r -> {
				Map<String, Object> o = order(db, r, f, null);
				return o == null ? Json.fail("订单不存在") : reply(detail(db, o, "buyer", "tqr_"));
			});
			api.on(p + "_detail", r -> {
				Map<String, Object> o = order(db, r, f, "seller");
				return o == null ? Json.fail("订单不存在") : reply(detail(db, o, "seller", "teo_"));
			});
			api.on(b + "_detail_message", r -> {
				Map<String, Object> o = order(db, r, f, null);
				if (o == null) {
					return Json.fail("订单不存在");
				}
				List<Map<String, Object>> list = new ArrayList<>();
				for (Map<String, Object> st : db.where("order_steps", "order_id", s(o.get("id")))) {
					list.add(0, Json.row("tst_bh", s(st.get("id")), "tst_ms", s(st.get("tst_ms")), "tst_time", s(st.get("tst_time"))));
				}
				list.add(Json.row("tst_bh", "", "tst_ms", "yy".equals(f) ? "买家已提交预约，等待商家受理" : "买家已下单并支付￥" + total(o),
						"tst_time", s(o.get("time"))));
				return Json.ok("list", list);
			});
			// the provider accepts with a quote (state 0) or changes it while unpaid (1)
			api.on(p + "_detail_openorder", r -> {
				Map<String, Object> o = order(db, r, f, "seller");
				if (o == null || num(o.get("state")) > 1) {
					return Json.fail("订单不能受理");
				}
				if (Demands.badQuote(r) != null) {
					return Json.fail(Demands.badQuote(r));
				}
				boolean change = "1".equals(s(o.get("state")));
				o.put("fuwu_content", r.p("content"));
				o.put("fw_des", r.p("fw_des"));
				o.put("fuwu_time", Store.now());
				for (String k : Demands.FEES) {
					o.put(k, money(num(r.p(k))));
				}
				double fee = num(r.p("fuwu_money"));
				if ("gy".equals(f)) {
					// an online order keeps its discount: zhekou out of 10, zhekou_money the fee after it
					fee = r.p("zhekou_money").isEmpty() ? fee : num(r.p("zhekou_money"));
					o.put("zhekou", r.p("zhekou").isEmpty() ? "10" : r.p("zhekou"));
					o.put("zhekou_money", money(fee));
				}
				o.put("money", money(fee + num(r.p("jiaji_money")) + num(r.p("qita_money"))));
				state(db, o, "1", (change ? "商家修改了报价￥" : "商家已受理，报价￥") + total(o));
				tell(db, o, "buyer", "商家已报价￥" + total(o) + "，请支付");
				return Json.ok(change ? "修改成功" : "受理成功");
			});
			api.on(p + "_detail_refuse_order", r -> {
				Map<String, Object> o = order(db, r, f, "seller");
				if (o == null || !"0".equals(s(o.get("state")))) {
					return Json.fail("订单不能退单");
				}
				return close(db, o, r, "5", "商家未受理：");
			});
			api.on(b + "_detail_pay", r -> {
				Map<String, Object> o = order(db, r, f, "buyer");
				if (o == null || !"1".equals(s(o.get("state")))) {
					return Json.fail("订单不是待支付状态");
				}
				Map<String, Object> unpaid = Wallet.charge(db, r, r.p("mra_bh"), num(o.get("money")),
						"订单支付：" + s(o.get("service_name")));
				if (unpaid != null) {
					return unpaid;
				}
				state(db, o, "2", "买家已支付￥" + total(o));
				tell(db, o, "seller", "买家已支付￥" + total(o) + "，请开始服务");
				return Json.ok("支付成功");
			});
			api.on(p + "_detail_telltask", r -> {
				Map<String, Object> o = order(db, r, f, "seller");
				if (o == null || !"2".equals(s(o.get("state")))) {
					return Json.fail("订单不是已支付状态");
				}
				state(db, o, "3", "商家已完成服务，等待买家确认");
				tell(db, o, "buyer", "商家已完成服务，请确认");
				return Json.ok("提交成功");
			});
			api.on(b + "_detail_complete", r -> {
				Map<String, Object> o = order(db, r, f, "buyer");
				if (o == null || !"3".equals(s(o.get("state")))) {
					return Json.fail("订单不是待确认状态");
				}
				Wallet.credit(db, s(o.get("seller")), num(o.get("money")), "订单收款：" + s(o.get("service_name")));
				Map<String, Object> shop = db.one("shops", "id", s(o.get("msi_bh")));
				if (shop != null) {
					shop.put("chengjiao", (int) num(shop.get("chengjiao")) + 1);
					shop.put("total", num(shop.get("total")) + num(o.get("money")));
				}
				state(db, o, "4", "买家确认服务完成，商家收款￥" + total(o));
				tell(db, o, "seller", "买家已确认服务完成，￥" + total(o) + "已到账");
				return Json.ok("确认成功");
			});
			// refunds: tra_cat 0 all and cancel, 1 part and go on, 2 part and cancel; tra_tcost at most what was paid
			api.on(b + "_detail_aplmoney", r -> {
				Map<String, Object> o = order(db, r, f, "buyer");
				if (o == null || !"2".equals(s(o.get("state")))) {
					return Json.fail("订单不是服务中状态");
				}
				double cost = num(r.p("tra_tcost"));
				if (!r.p("tra_cat").matches("[012]") || r.p("tra_rea").isEmpty()) {
					return Json.fail("请填写退款类型和理由");
				}
				if (cost <= 0 || cost > num(o.get("money")) || "0".equals(r.p("tra_cat")) && cost != num(o.get("money"))) {
					return Json.fail("退款金额不正确");
				}
				Map<String, Object> t = db.insert("refunds", Json.row("order_id", s(o.get("id")), "family", f,
						"tra_cat", r.p("tra_cat"), "tra_rea", r.p("tra_rea"), "tra_tcost", money(cost), "tra_stime", Store.now(),
						"tra_sta", "0"));
				o.put("tra_bh", s(t.get("id")));
				o.put("reason", r.p("tra_rea"));
				state(db, o, "7", "买家申请退款￥" + money(cost) + "：" + r.p("tra_rea"));
				tell(db, o, "seller", "买家申请退款￥" + money(cost) + "，请处理");
				return Json.ok("申请已提交");
			});
			api.on(b + "_detail_selectapl", r -> {
				Map<String, Object> o = order(db, r, f, null);
				Map<String, Object> t = o == null ? null : db.one("refunds", "id", s(o.get("tra_bh")));
				if (t == null) {
					return Json.fail("没有退款申请");
				}
				return Json.ok("tra_bh", s(t.get("id")), "tra_cat", (int) num(t.get("tra_cat")), "tra_tcost", s(t.get("tra_tcost")),
						"tra_stime", s(t.get("tra_stime")), "tra_rea", s(t.get("tra_rea")));
			});
			api.on(b + "_detail_removeapl", r -> {
				Map<String, Object> o = order(db, r, f, "buyer");
				if (o == null || !"7".equals(s(o.get("state"))) || !s(o.get("tra_bh")).equals(r.p("tra_bh"))) {
					return Json.fail("没有可撤销的退款申请");
				}
				db.one("refunds", "id", r.p("tra_bh")).put("tra_sta", "3");
				state(db, o, "2", "买家撤销了退款申请");
				tell(db, o, "seller", "买家撤销了退款申请");
				return Json.ok("撤销成功");
			});
			api.on(p + "_detail_agreetui", r -> {
				Map<String, Object> o = order(db, r, f, "seller");
				if (o == null || !"7".equals(s(o.get("state")))) {
					return Json.fail("订单不是待退款状态");
				}
				Map<String, Object> t = db.one("refunds", "id", s(o.get("tra_bh")));
				double back = num(t.get("tra_tcost")), rest = num(o.get("money")) - back;
				t.put("tra_sta", "1");
				Wallet.credit(db, s(o.get("buyer")), back, "订单退款：" + s(o.get("service_name")));
				tell(db, o, "buyer", "商家同意退款，￥" + money(back) + "已退回您的余额");
				if ("1".equals(s(t.get("tra_cat")))) {
					// a part refund that keeps the service: the order goes on for the rest
					o.put("money", money(rest));
					state(db, o, "2", "商家同意退款￥" + money(back) + "，服务继续");
				} else {
					if (rest > 0) {
						Wallet.credit(db, s(o.get("seller")), rest, "订单收款：" + s(o.get("service_name")));
					}
					state(db, o, "9", "商家同意退款，￥" + money(back) + "已退回买家余额");
				}
				return Json.ok("已同意退款");
			});
			api.on(p + "_detail_disagree", r -> {
				Map<String, Object> o = order(db, r, f, "seller");
				if (o == null || !"7".equals(s(o.get("state")))) {
					return Json.fail("订单不是待退款状态");
				}
				if (r.p("content").isEmpty()) {
					return Json.fail("请填写原因");
				}
				db.one("refunds", "id", s(o.get("tra_bh"))).put("tra_sta", "2");
				return close(db, o, r, "8", "商家不同意退款：");
			});
			api.on(b + "_detail_tousu", r -> complain(db, r, order(db, r, f, "buyer"), "1"));
			api.on(p + "_detail_tousu", r -> complain(db, r, order(db, r, f, "seller"), "2"));
			api.on("yy".equals(f) ? "tousu_detail" : b + "_tousu_detail", r -> complaint(db, r, f));
			api.on(p + "_tousu_detail", r -> complaint(db, r, f));
			api.on(b + "_detail_pingjia", r -> rate(db, r, order(db, r, f, "buyer"), "0"));
			api.on(p + "_detail_pingjia", r -> rate(db, r, order(db, r, f, "seller"), "1"));
			api.on("yy".equals(f) ? "pingjia_detail" : b + "_pingjia_detail", r -> rating(db, r, f));
			api.on(p + "_pingjia_detail", r -> rating(db, r, f));
		}
		api.on("WxPay_gyAjax_detail_pay", r -> {
			Map<String, Object> o = order(db, r, "gy", "buyer");
			return o == null || !"1".equals(s(o.get("state"))) ? Json.fail("订单不是待支付状态")
					: Wallet.prepay(db, r.p("mra_bh"), total(o), "订单支付：" + s(o.get("service_name")));
		});
		api.on("yyAjax_detail_complete_yanshi", r -> {
			Map<String, Object> o = order(db, r, "yy", "buyer");
			if (o == null || !"3".equals(s(o.get("state")))) {
				return Json.fail("订单不是待确认状态");
			}
			if ("1".equals(s(o.get("yanshi")))) {
				return Json.fail("您已申请过延时");
			}
			o.put("yanshi", "1");
			step(db, o, "买家申请延时确认");
			tell(db, o, "seller", "买家申请延时确认");
			return Json.ok("已申请延时");
		});
		// the provider revokes an accepted order before it is paid (type sp or rc)
		api.on("jd_detail_undo", r -> {
			Map<String, Object> o = order(db, r, "sp".equals(r.p("type")) ? "yy" : "rc".equals(r.p("type")) ? "gy" : "", null);
			if (o == null || !"1".equals(s(o.get("state")))) {
				return Json.fail("订单不能撤销");
			}
			return close(db, o, r, "5", "商家撤销了订单：");
		});
		// the buyer changes the phone and request while the order waits (type yy or gy)
		api.on("xq_detail_update", r -> {
			Map<String, Object> o = order(db, r, r.p("type"), null);
			if (o == null || !"0".equals(s(o.get("state")))) {
				return Json.fail(o == null ? "订单不存在" : "订单已受理，不能修改");
			}
			if (r.p("tel").isEmpty() || r.p("content").isEmpty()) {
				return Json.fail("请填写以上完整内容");
			}
			o.put("tel", r.p("tel"));
			o.put("content", r.p("content"));
			step(db, o, "买家修改了预约信息");
			tell(db, o, "seller", "买家修改了预约信息");
			return Json.ok("修改成功");
		});
		// the buyer cancels before paying (type yy or gy; Demands.java chains type dz on top)
		api.on("xq_detail_undo", r -> {
			Map<String, Object> o = order(db, r, r.p("type"), null);
			if (o == null || num(o.get("state")) > 1) {
				return Json.fail(o == null ? "订单不存在" : "订单已支付或已关闭，不能撤销");
			}
			o.put("reason", r.p("content"));
			state(db, o, "6", "买家撤销了订单");
			tell(db, o, "seller", "买家撤销了订单");
			return Json.ok("撤销成功");
		});
	}

	/** The order of this family named by "id"; with a side ("buyer" or "seller") only when mra_bh is that side. */
	static Map<String, Object> order(Store db, Api.Req r, String family, String side) {
		Map<String, Object> o = db.one("orders", "id", r.p("id"));
		if (o == null || !family.equals(s(o.get("family")))) {
			return null;
		}
		return side == null || !r.p("mra_bh").isEmpty() && r.p("mra_bh").equals(s(o.get(side))) ? o : null;
	}

	/** The buyer's or the provider's orders of the family in the list's states, newest first. */
	static Map<String, Object> list(Store db, Api.Req r, String family, String side) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> o : db.where("orders", side, r.p("mra_bh"))) {
			if (family.equals(s(o.get("family"))) && inFilter(o, r.p("type"))) {
				// the buyer's reservations list their fields as tqr_, the rest as teo_
				list.add(0, detail(db, o, side, "buyer".equals(side) && "yy".equals(family) ? "tqr_" : "teo_"));
			}
		}
		return Json.ok("list", Messages.page(list, r.p("start_page")));
	}

	/**
	 * An order as a side's screens read it (its request, time and state named pre + rem, ktime, sta): the buyer's with
	 * the provider (the shop), the provider's with the customer.
	 */
	static Map<String, Object> detail(Store db, Map<String, Object> o, String side, String pre) {
		Map<String, Object> shop = db.one("shops", "id", s(o.get("msi_bh")));
		shop = shop == null ? Json.row() : shop;
		Map<String, Object> t = db.one("refunds", "id", s(o.get("tra_bh")));
		Map<String, Object> m = Json.row("id", s(o.get("id")), pre + "rem", s(o.get("content")), pre + "ktime", s(o.get("time")),
				pre + "sta", (int) num(o.get("state")), "tel", s(o.get("tel")), "address", s(o.get("address")),
				"show_money", total(o), "fuwu_money", s(o.get("fuwu_money")), "jiaji_money", s(o.get("jiaji_money")),
				"qita_money", s(o.get("qita_money")), "fuwu_time", s(o.get("fuwu_time")),
				"service_content", s(o.get("fuwu_content")).isEmpty() ? s(o.get("service_name")) : s(o.get("fuwu_content")),
				"service_not", s(o.get("fw_des")), "service_name", s(o.get("service_name")), "shopName", s(o.get("service_name")),
				"type", s(o.get("type")), "start_time", s(o.get("start_time")), "end_time", s(o.get("end_time")),
				"zhekou", s(o.get("zhekou")), "zhekou_money", s(o.get("zhekou_money")));
		if ("buyer".equals(side)) {
			Map<String, Object> seller = Demands.user(db, s(o.get("seller")));
			m.putAll(Json.row("logo", s(shop.get("img")), "dianpu", s(shop.get("title")), "service_phone", s(shop.get("tel")),
					"service_address", s(shop.get("dizhi")), "mra_type", "商家", "dengji", s(Wallet.grade(shop)),
					"chengjiao", s((int) num(shop.get("chengjiao"))), "good_er", s(shop.get("good_er")),
					"renzheng", num(seller.get("chengyijin")) > 0 ? "已交保证金" : "未交保证金",
					"mra_bh", s(o.get("seller")), "mra_nc", s(seller.get("mra_nc")), "mra_img", s(seller.get("mra_img"))));
		} else {
			Map<String, Object> buyer = Demands.user(db, s(o.get("buyer")));
			m.putAll(Json.row("name", s(buyer.get("mra_nc")), "logo", s(buyer.get("mra_img")), "service_address", s(shop.get("dizhi")),
					"tagtext", s(o.get("reason")), "tuimoney", t == null ? "" : s(t.get("tra_tcost")),
					"tuiliyou", t == null ? "" : s(t.get("tra_rea")), "lng", s(o.get("lng")), "lat", s(o.get("lat")),
					"dizhi", s(o.get("address"))));
		}
		return m;
	}

	/** A status 1 reply holding the row's fields, as the detail screens read them. */
	static Map<String, Object> reply(Map<String, Object> row) {
		Map<String, Object> m = Json.ok("");
		m.putAll(row);
		return m;
	}

	/** What the order costs ("0.00" until a reservation is priced). */
	static String total(Map<String, Object> o) {
		return money(num(o.get("money")));
	}

	/** Closes the order (or puts it in dispute) with the reason sent in "content", and tells the buyer. */
	static Map<String, Object> close(Store db, Map<String, Object> o, Api.Req r, String state, String what) {
		if (r.p("content").isEmpty()) {
			return Json.fail("请填写原因");
		}
		o.put("reason", r.p("content"));
		state(db, o, state, what + r.p("content"));
		tell(db, o, "buyer", what + r.p("content"));
		return Json.ok("提交成功");
	}

	static void state(Store db, Map<String, Object> o, String state, String what) {
		o.put("state", state);
		step(db, o, what);
	}

	static void step(Store db, Map<String, Object> o, String what) {
		db.insert("order_steps", Json.row("order_id", s(o.get("id")), "tst_ms", what, "tst_time", Store.now()));
	}

	/** A message to one side ("buyer" or "seller") about this order. */
	static void tell(Store db, Map<String, Object> o, String side, String what) {
		Messages.send(db, s(o.get(side)), "0", "系统消息", "订单“" + s(o.get("service_name")) + "”：" + what);
	}

	/** A complaint by the buyer (type "1") or the provider ("2"), once each. */
	static Map<String, Object> complain(Store db, Api.Req r, Map<String, Object> o, String type) {
		if (o == null) {
			return Json.fail("订单不存在");
		}
		if (find(db, "complaints", s(o.get("id")), type) != null) {
			return Json.fail("您已经投诉过了");
		}
		if (r.p("content").isEmpty()) {
			return Json.fail("请填写投诉内容");
		}
		db.insert("complaints", Json.row("order_id", s(o.get("id")), "family", s(o.get("family")), "type", type,
				"mra_bh", r.p("mra_bh"), "tdh_cat", r.p("tdh_cat"), "pdm_cat", r.p("pdm_cat"), "tdh_rem", r.p("content"),
				"time", Store.now()));
		if ("1".equals(type)) {
			o.put("reason", r.p("content"));
		}
		step(db, o, "1".equals(type) ? "买家投诉了商家" : "商家投诉了买家");
		tell(db, o, "1".equals(type) ? "seller" : "buyer", "对方投诉了您：" + r.p("content"));
		return Json.ok("投诉成功");
	}

	static Map<String, Object> complaint(Store db, Api.Req r, String family) {
		Map<String, Object> c = find(db, "complaints", r.p("id"), r.p("type"));
		return c == null || !family.equals(s(c.get("family"))) ? Json.fail("暂无投诉") : Json.ok("tdh_rem", s(c.get("tdh_rem")));
	}

	/** A rating of a finished order: the buyer's of the provider (type "0", three bars) or the provider's ("1", tei_att). */
	static Map<String, Object> rate(Store db, Api.Req r, Map<String, Object> o, String type) {
		if (o == null) {
			return Json.fail("订单不存在");
		}
		if (!"4".equals(s(o.get("state")))) {
			return Json.fail("订单完成后才能评价");
		}
		if (find(db, "ratings", s(o.get("id")), type) != null) {
			return Json.fail("您已经评价过了");
		}
		for (String k : "0".equals(type) ? new String[] {"tei_cat", "tei_att", "tei_eff"} : new String[] {"tei_att"}) {
			if (!r.p(k).matches("[0-4]")) {
				return Json.fail("请为每一项打分");
			}
		}
		if (r.p("content").isEmpty()) {
			return Json.fail("请填写评价内容");
		}
		String to = s(o.get("0".equals(type) ? "seller" : "buyer"));
		db.insert("ratings", Json.row("order_id", s(o.get("id")), "family", s(o.get("family")), "type", type,
				"mra_bh", r.p("mra_bh"), "to", to, "tei_cat", r.p("tei_cat"), "tei_att", r.p("tei_att"), "tei_eff", r.p("tei_eff"),
				"tei_ms", r.p("content"), "time", Store.now()));
		step(db, o, "0".equals(type) ? "买家评价了商家" : "商家评价了买家");
		tell(db, o, "0".equals(type) ? "seller" : "buyer", "对方评价了您");
		return Json.ok("评价成功");
	}

	/** A rating as the screens read it: 5 - stars for 效率 (fwxl), 态度 (fwtd), 质量 (fwzl). */
	static Map<String, Object> rating(Store db, Api.Req r, String family) {
		Map<String, Object> t = find(db, "ratings", r.p("id"), r.p("type"));
		if (t == null || !family.equals(s(t.get("family")))) {
			return Json.fail("暂无评价");
		}
		return Json.ok("fwxl", (int) num(t.get("tei_cat")), "fwtd", (int) num(t.get("tei_att")),
				"fwzl", (int) num(t.get("tei_eff")), "tei_ms", s(t.get("tei_ms")));
	}

	static Map<String, Object> find(Store db, String table, String orderId, String type) {
		for (Map<String, Object> row : db.where(table, "order_id", orderId)) {
			if (type.equals(s(row.get("type"))) && !"dz".equals(s(row.get("family")))) {
				return row;
			}
		}
		return null;
	}
}
