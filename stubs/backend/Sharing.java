// Stand-in for the app's backend: shared items, their bookings and paid listing top-ups.
// Table "shares": id, mra_bh (the poster), title, content, imgs (addresses), class_id ("share_classes" in seed.json),
// quid (region), dizhi, lat, lng, slc_exp (0 no post, 1 free post, 2 paid on delivery), time, visits, fb ("0" saved,
// "1" published once share_paysuccess went through), del ("1" the poster deleted it), sma (its current booking) and
// slc_jsta: 0 待交易, 1 交易中 (booked), 2 已发货, 3 已完成 (the poster rated the buyer).
// Table "share_bookings": id, slc_bh (the share), mra_bh (the buyer), money (prepaid, held until the buyer confirms
// receipt), content (note), dizhi, lat, lng, time, kuaidi (tracking number), steps (ssp_ms, ssp_time), the ratings
// (buyer_level/buyer_content of the poster, seller_level/seller_content of the buyer; level = 5 - stars), del, and
// sma_jsta: 0 申请中, 1 shipped, 2 已确认收货, 3 已成交 (the buyer rated), 4 已撤销 (the poster refused it).
// Table "share_likes": mra_bh, ref (the share). Table "promotions": the paid refreshes and pins of listings (see
// promotions()).
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Store.s;
import static backend.Wallet.money;
import static backend.Wallet.num;

public class Sharing {

	static final String[] POSTAGE = {"无需物流", "免费快递", "快递到付"};
	/** The buyer's tabs (type 0..3: 待交易, 交易中, 已发货, 已完成) as the booking states they hold. */
	static final String[] BUYER_TABS = {"4", "0", "1", "2,3"};
	/** The listings that can be refreshed or pinned, by the type the lists send: 1 rent, 2 sale, 3 job seeking, 4 recruiting. */
	static final String[] LISTINGS = {"", "rent_houses", "sale_houses", "applies", "recruits"};

	static void register(Api api) {
		Store db = api.store;
		api.on("all_share", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> c : db.t("share_classes")) {
				list.add(Json.row("id", s(c.get("id")), "rlc_name", s(c.get("rlc_name"))));
			}
			return Json.ok("list", list);
		});
		api.on("share_list", r -> {
			List<Home.Hit> hits = new ArrayList<>();
			for (Map<String, Object> sh : newest(db.where("shares", "fb", "1"))) {
				String cls = s(sh.get("class_id"));
				if ("1".equals(s(sh.get("del"))) || !Home.inPlace(db, s(sh.get("quid")), r.p("quid"), r.p("cityid"))
						|| !r.p("type").isEmpty() && !r.p("type").equals(cls) || !r.p("bigtype").isEmpty() && !r.p("bigtype").equals(cls)) {
					continue;
				}
				Map<String, Object> u = user(db, s(sh.get("mra_bh")));
				double km = Store.km(r.p("lat"), r.p("lng"), sh.get("lat"), sh.get("lng"));
				hits.add(new Home.Hit(Json.row("id", s(sh.get("id")), "acct", s(u.get("mra_nc")), "img", s(u.get("mra_img")),
						"slc_title", s(sh.get("title")), "slc_rem", s(sh.get("content")), "slc_fws", s(Home.num(sh.get("visits"))),
						"tel", s(u.get("phone")), "slc_dzs", s(likes(db, sh)), "adr", Account.regionName(db, s(sh.get("quid"))),
						"slc_fbtime", s(sh.get("time")), "jl", Home.jl(km), "imglist", imgs(sh)), km));
			}
			return Json.ok("list", Messages.page(Home.near(hits, r.p("juli"), r.p("juli_type")), r.p("start_page")));
		});
		api.on("share_detail", r -> {
			Map<String, Object> sh = db.one("shares", "id", r.p("id"));
			if (sh == null) {
				return Json.fail("共享不存在");
			}
			sh.put("visits", Home.num(sh.get("visits")) + 1);
			Map<String, Object> u = user(db, s(sh.get("mra_bh")));
			Map<String, Object> cls = db.one("share_classes", "id", s(sh.get("class_id")));
			int exp = Home.num(sh.get("slc_exp"));
			return Json.ok("title", s(sh.get("title")), "content", s(sh.get("content")), "time", s(sh.get("time")),
					"adr", Account.regionName(db, s(sh.get("quid"))), "slc_fws", s(Home.num(sh.get("visits"))),
					"slc_dzs", s(likes(db, sh)), "tel", s(u.get("phone")), "slc_jsta", Home.num(sh.get("slc_jsta")),
					"list", imgs(sh), "typename", cls == null ? "" : s(cls.get("rlc_name")), "typeid", s(sh.get("class_id")),
					"mra_bh", s(sh.get("mra_bh")), "mra_nc", s(u.get("mra_nc")), "mra_img", s(u.get("mra_img")),
					"slc_exp", s(exp), "kuaidi", POSTAGE[exp], "quid", s(sh.get("quid")), "lng", s(sh.get("lng")),
					"lat", s(sh.get("lat")), "dizhi", s(sh.get("dizhi")));
		});
		api.on("is_dianzan", r -> {
			// "1" the user likes it, "0" not (or nobody logged in)
			boolean liked = db.t("share_likes").stream().anyMatch(l -> s(l.get("mra_bh")).equals(r.p("mra_bh"))
					&& s(l.get("ref")).equals(r.p("id")));
			return Json.ok("id_dianzan", liked ? "1" : "0");
		});
		api.on("share_dzs", r -> {
			if (db.one("users", "mra_bh", r.p("mra_bh")) == null) {
				return Json.fail("请先登录");
			}
			if (db.one("shares", "id", r.p("id")) == null) {
				return Json.fail("共享不存在");
			}
			if (db.t("share_likes").removeIf(l -> s(l.get("mra_bh")).equals(r.p("mra_bh")) && s(l.get("ref")).equals(r.p("id")))) {
				return Json.ok("已取消点赞");
			}
			db.insert("share_likes", Json.row("mra_bh", r.p("mra_bh"), "ref", r.p("id")));
			return Json.ok("点赞成功");
		});
		posting(api);
		booking(api);
		ratings(api);
		promotions(api);
	}

	/** Posting a share (saved, then published with the optional deposit), the poster's lists, changes and deletes. */
	static void posting(Api api) {
		Store db = api.store;
		api.on("member_share_add", r -> {
			if (db.one("users", "mra_bh", r.p("mra_bh")) == null) {
				return Json.fail("请先登录");
			}
			String bad = form(db, r);
			if (bad != null) {
				return Json.fail(bad);
			}
			Map<String, Object> sh = db.insert("shares", Json.row("mra_bh", r.p("mra_bh"), "fb", "0", "slc_jsta", 0,
					"visits", 0, "sma", "", "time", Store.now()));
			fill(db, sh, r);
			return Json.ok("msg", "保存成功，请确认发布", "id", s(sh.get("id")));
		});
		api.on("share_paysuccess", r -> {
			// moeny: the deposit (诚意金) when the poster pays it now, else 0
			Map<String, Object> sh = mine(db, r);
			double deposit = num(r.p("moeny"));
			Map<String, Object> fail = sh == null ? Json.fail("共享不存在")
					: "1".equals(s(sh.get("fb"))) ? Json.fail("该共享已发布")
					: deposit != 0 && deposit != Demands.DEPOSIT ? Json.fail("诚意金金额有误") : null;
			if (fail == null && deposit > 0) {
				fail = Wallet.charge(db, r, r.p("mra_bh"), deposit, "发布共享诚意金");
			}
			if (fail != null) {
				return fail;
			}
			if (deposit > 0) {
				db.one("users", "mra_bh", r.p("mra_bh")).put("chengyijin", money(deposit));
			}
			sh.put("fb", "1");
			sh.put("time", Store.now());
			return Json.ok("发布成功");
		});
		api.on("WxPay_share_paysuccess", r -> {
			Map<String, Object> sh = mine(db, r);
			return sh == null ? Json.fail("共享不存在") : "1".equals(s(sh.get("fb"))) ? Json.fail("该共享已发布")
					: Wallet.prepay(db, r.p("mra_bh"), r.p("moeny"), "发布共享诚意金");
		});
		api.on("member_share_list", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> sh : newest(db.where("shares", "mra_bh", r.p("mra_bh")))) {
				if (!"1".equals(s(sh.get("fb"))) || "1".equals(s(sh.get("del"))) || !s(Home.num(sh.get("slc_jsta"))).equals(r.p("type"))) {
					continue;
				}
				Map<String, Object> b = db.one("share_bookings", "id", s(sh.get("sma")));
				List<Map<String, Object>> imgs = imgs(sh);
				list.add(Json.row("id", s(sh.get("id")), "img", imgs.isEmpty() ? "" : imgs.get(0).get("imgurl"),
						"slc_jsta", Home.num(sh.get("slc_jsta")), "slc_title", s(sh.get("title")), "slc_rem", s(sh.get("content")),
						"slc_exp", Home.num(sh.get("slc_exp")), "slc_fbtime", s(sh.get("time")),
						"money", b == null ? "" : s(b.get("money")), "buyname", b == null ? "" : s(user(db, s(b.get("mra_bh"))).get("mra_nc")),
						"buycity", b == null ? "" : s(b.get("dizhi"))));
			}
			return Json.ok("list", Messages.page(list, r.p("start_page")));
		});
		api.on("member_share_update", r -> {
			Map<String, Object> sh = mine(db, r);
			if (sh == null) {
				return Json.fail("共享不存在");
			}
			if (Home.num(sh.get("slc_jsta")) != 0) {
				return Json.fail("交易中的共享不能修改");
			}
			String bad = form(db, r);
			if (bad != null) {
				return Json.fail(bad);
			}
			fill(db, sh, r);
			return Json.ok("修改成功");
		});
		api.on("member_delete", r -> {
			// only an item waiting for a trade or a finished one; the buyer's record of a finished one stays
			Map<String, Object> sh = db.one("shares", "id", r.p("id"));
			if (sh == null || "1".equals(s(sh.get("del")))) {
				return Json.fail("共享不存在");
			}
			int state = Home.num(sh.get("slc_jsta"));
			if (state == 1 || state == 2) {
				return Json.fail("交易中的共享不能删除");
			}
			sh.put("del", "1");
			return Json.ok("删除成功");
		});
	}

	/** Booking a share and the trade that follows: shipping or refusing, confirming receipt, the buyer's records. */
	static void booking(Api api) {
		Store db = api.store;
		api.on("share_apl_paysuccess", r -> {
			Map<String, Object> sh = db.one("shares", "id", r.p("id"));
			double amount = num(r.p("moeny"));
			Map<String, Object> fail = bookable(db, r, sh);
			if (fail == null && amount > 0) {
				fail = Wallet.charge(db, r, r.p("mra_bh"), amount, "共享吧预约");
			}
			if (fail != null) {
				return fail;
			}
			Map<String, Object> b = db.insert("share_bookings", Json.row("slc_bh", s(sh.get("id")), "mra_bh", r.p("mra_bh"),
					"money", money(amount), "content", r.p("content"), "dizhi", r.p("dizhi"), "lat", r.p("lat"),
					"lng", r.p("lng"), "time", Store.now(), "kuaidi", "", "sma_jsta", 0, "steps", new ArrayList<>()));
			sh.put("slc_jsta", 1);
			sh.put("sma", s(b.get("id")));
			step(b, "已预约，预付款￥" + money(amount));
			Messages.send(db, s(sh.get("mra_bh")), "0", "", "您发布的共享“" + s(sh.get("title")) + "”已被预约，请及时处理");
			return Json.ok("预约成功");
		});
		api.on("WxPay_share_apl_paysuccess", r -> {
			Map<String, Object> fail = bookable(db, r, db.one("shares", "id", r.p("id")));
			return fail != null ? fail : Wallet.prepay(db, r.p("mra_bh"), r.p("moeny"), "共享吧预约");
		});
		api.on("member_share_detail", r -> {
			Map<String, Object> sh = db.one("shares", "id", r.p("id"));
			if (sh == null) {
				return Json.fail("共享不存在");
			}
			Map<String, Object> u = user(db, s(sh.get("mra_bh")));
			Map<String, Object> b = db.one("share_bookings", "id", s(sh.get("sma")));
			Map<String, Object> out = Json.ok("mra_acct", s(u.get("mra_nc")), "tel", s(u.get("phone")),
					"dtcount", s(likes(db, sh)), "content", s(sh.get("content")), "time", s(sh.get("time")),
					"slc_exp", Home.num(sh.get("slc_exp")), "slc_jsta", Home.num(sh.get("slc_jsta")),
					"dizhi", s(sh.get("dizhi")), "lng", s(sh.get("lng")), "lat", s(sh.get("lat")));
			if (b != null) {
				out.putAll(buyer(db, b));
			}
			out.put("listpro", b == null ? new ArrayList<>() : b.get("steps"));
			return out;
		});
		api.on("member_share_send", r -> {
			// orderid: the tracking number, none when the item needs no post
			Map<String, Object> sh = db.one("shares", "id", r.p("id"));
			Map<String, Object> b = booked(db, sh);
			if (b == null) {
				return Json.fail("当前状态不能发货");
			}
			if (Home.num(sh.get("slc_exp")) != 0 && r.p("orderid").isEmpty()) {
				return Json.fail("请填写快递编号");
			}
			sh.put("slc_jsta", 2);
			b.put("sma_jsta", 1);
			b.put("kuaidi", r.p("orderid"));
			step(b, r.p("orderid").isEmpty() ? "卖家已发货" : "卖家已发货，快递单号 " + r.p("orderid"));
			Messages.send(db, s(b.get("mra_bh")), "0", "", "您预约的共享“" + s(sh.get("title")) + "”已发货");
			return Json.ok("发货成功");
		});
		api.on("member_share_tui", r -> {
			// the poster refuses the booking: the buyer gets the prepayment back and the item waits for a trade again
			Map<String, Object> sh = db.one("shares", "id", r.p("id"));
			Map<String, Object> b = booked(db, sh);
			if (b == null) {
				return Json.fail("当前状态不能退单");
			}
			if (num(b.get("money")) > 0) {
				Wallet.credit(db, s(b.get("mra_bh")), num(b.get("money")), "共享吧退单退款");
			}
			b.put("sma_jsta", 4);
			step(b, "卖家已退单，预付款已退回");
			sh.put("slc_jsta", 0);
			sh.put("sma", "");
			Messages.send(db, s(b.get("mra_bh")), "0", "", "您预约的共享“" + s(sh.get("title")) + "”已被卖家退单，预付款已退回您的余额");
			return Json.ok("退单成功");
		});
		api.on("buy_share_list", r -> {
			String states = r.p("type").matches("[0-3]") ? BUYER_TABS[Integer.parseInt(r.p("type"))] : "";
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> b : newest(db.where("share_bookings", "mra_bh", r.p("mra_bh")))) {
				if ("1".equals(s(b.get("del"))) || !Arrays.asList(states.split(",")).contains(s(Home.num(b.get("sma_jsta"))))) {
					continue;
				}
				Map<String, Object> sh = db.one("shares", "id", s(b.get("slc_bh")));
				Map<String, Object> poster = user(db, s(sh.get("mra_bh")));
				List<Map<String, Object>> imgs = imgs(sh);
				list.add(Json.row("id", s(b.get("id")), "slc_bh", s(sh.get("id")), "acct", s(poster.get("mra_nc")),
						"fabuname", s(poster.get("mra_nc")), "fabucity", Account.regionName(db, s(sh.get("quid"))),
						"money", s(b.get("money")), "sma_jsta", Home.num(b.get("sma_jsta")), "slc_title", s(sh.get("title")),
						"slc_rem", s(sh.get("content")), "img", imgs.isEmpty() ? "" : imgs.get(0).get("imgurl"),
						"sma_adr", s(b.get("dizhi")), "sma_atime", s(b.get("time"))));
			}
			return Json.ok("list", Messages.page(list, r.p("start_page")));
		});
		api.on("buy_share_detail", r -> {
			Map<String, Object> b = db.one("share_bookings", "id", r.p("id"));
			if (b == null) {
				return Json.fail("预约不存在");
			}
			Map<String, Object> sh = db.one("shares", "id", s(b.get("slc_bh")));
			Map<String, Object> u = user(db, s(sh.get("mra_bh")));
			Map<String, Object> out = Json.ok("title", s(sh.get("title")), "content", s(sh.get("content")),
					"mra_acct", s(u.get("mra_nc")), "tel", s(u.get("phone")), "time", s(sh.get("time")),
					"slc_dzs", s(likes(db, sh)), "slc_fws", s(Home.num(sh.get("visits"))), "slc_jsta", s(Home.num(sh.get("slc_jsta"))),
					"list", imgs(sh), "listpro", b.get("steps"));
			out.putAll(buyer(db, b));
			out.put("dtcount", s(likes(db, sh)));
			return out;
		});
		api.on("buy_detail_complete", r -> {
			// receipt confirmed: the prepayment goes to the poster
			Map<String, Object> b = db.one("share_bookings", "id", r.p("id"));
			if (b == null || !s(b.get("mra_bh")).equals(r.p("mra_bh"))) {
				return Json.fail("预约不存在");
			}
			if (Home.num(b.get("sma_jsta")) != 1) {
				return Json.fail("卖家发货后才能确认收货");
			}
			Map<String, Object> sh = db.one("shares", "id", s(b.get("slc_bh")));
			b.put("sma_jsta", 2);
			if (num(b.get("money")) > 0) {
				Wallet.credit(db, s(sh.get("mra_bh")), num(b.get("money")), "共享吧交易收入");
			}
			step(b, "买家已确认收货");
			Messages.send(db, s(sh.get("mra_bh")), "0", "", "买家已确认收到共享“" + s(sh.get("title")) + "”，请评价买家");
			return Json.ok("确认收货成功");
		});
		api.on("buy_delete", r -> {
			Map<String, Object> b = db.one("share_bookings", "id", r.p("id"));
			if (b == null || "1".equals(s(b.get("del")))) {
				return Json.fail("预约不存在");
			}
			if (Home.num(b.get("sma_jsta")) < 3) {
				return Json.fail("交易未完成，不能删除");
			}
			b.put("del", "1");
			return Json.ok("删除成功");
		});
	}

	/** The two sides' ratings of a trade: the poster's of the buyer (by the share) and the buyer's of the poster (by the booking). */
	static void ratings(Api api) {
		Store db = api.store;
		api.on("member_share_pingjia", r -> {
			Map<String, Object> sh = mine(db, r);
			Map<String, Object> b = sh == null ? null : db.one("share_bookings", "id", s(sh.get("sma")));
			if (b == null || Home.num(b.get("sma_jsta")) < 2) {
				return Json.fail("买家确认收货后才能评价");
			}
			Map<String, Object> fail = rate(b, "seller", r);
			if (fail != null) {
				return fail;
			}
			sh.put("slc_jsta", 3);
			step(b, "卖家已评价");
			return Json.ok("评价成功");
		});
		api.on("buy_share_pingjia", r -> {
			Map<String, Object> b = db.one("share_bookings", "id", r.p("id"));
			if (b == null || !s(b.get("mra_bh")).equals(r.p("mra_bh"))) {
				return Json.fail("预约不存在");
			}
			if (!s(b.get("buyer_level")).isEmpty()) {
				return Json.fail("您已评价");
			}
			if (Home.num(b.get("sma_jsta")) != 2) {
				return Json.fail("确认收货后才能评价");
			}
			Map<String, Object> fail = rate(b, "buyer", r);
			if (fail != null) {
				return fail;
			}
			b.put("sma_jsta", 3);
			step(b, "买家已评价，交易完成");
			return Json.ok("评价成功");
		});
		// the poster's side: the share id; the buyer's side: the booking id
		api.on("member_my_pingjia_detail", r -> shown(sharesBooking(db, r), "seller"));
		api.on("member_ta_pingjia_detail", r -> shown(sharesBooking(db, r), "buyer"));
		api.on("buy_my_pingjia_detail", r -> shown(mineBooking(db, r), "buyer"));
		api.on("buy_ta_pingjia_detail", r -> shown(mineBooking(db, r), "seller"));
	}

	/**
	 * Paid top-ups of my listings: type 1..4 (LISTINGS) and tuiguang_id the listing; sarea 0 nationwide, 1 local, at
	 * the prices of "promotion_prices" (seed.json). A refresh sets the listing's refresh_time (its lists put it first
	 * again), a pin its top_end (yyyy-MM-dd, extended when it already stands on top) and top_area.
	 */
	static void promotions(Api api) {
		Store db = api.store;
		api.on("refresh_parameter", r -> {
			Map<String, Object> m = Json.ok("");
			m.putAll(db.t("promotion_prices").get(0));
			return m;
		});
		api.on("refresh_tuiguang_pay", r -> {
			Map<String, Object> fail = promotable(db, r, "1");
			Map<String, Object> listing = listing(db, r);
			double price = price(db, r, "refurbish");
			if (fail == null) {
				fail = Wallet.charge(db, r, r.p("mra_bh"), price, "信息刷新");
			}
			if (fail != null) {
				return fail;
			}
			listing.put("refresh_time", Store.now());
			db.insert("promotions", Json.row("mra_bh", r.p("mra_bh"), "type", r.p("type"), "tuiguang_id", r.p("tuiguang_id"),
					"kind", "refresh", "sarea", r.p("sarea"), "money", money(price), "time", Store.now()));
			return Json.ok("刷新成功");
		});
		api.on("top_tuiguang_pay", r -> {
			Map<String, Object> fail = promotable(db, r, r.p("sdays"));
			Map<String, Object> listing = listing(db, r);
			int days = fail == null ? Integer.parseInt(r.p("sdays")) : 0;
			double price = price(db, r, "stick") * days;
			if (fail == null) {
				fail = Wallet.charge(db, r, r.p("mra_bh"), price, "信息置顶" + days + "天");
			}
			if (fail != null) {
				return fail;
			}
			String end = s(listing.get("top_end"));
			LocalDate from = end.isEmpty() || LocalDate.parse(end).isBefore(LocalDate.now()) ? LocalDate.now() : LocalDate.parse(end);
			listing.put("top_end", from.plusDays(days).toString());
			listing.put("top_area", r.p("sarea"));
			db.insert("promotions", Json.row("mra_bh", r.p("mra_bh"), "type", r.p("type"), "tuiguang_id", r.p("tuiguang_id"),
					"kind", "top", "sarea", r.p("sarea"), "days", days, "money", money(price), "time", Store.now()));
			return Json.ok("置顶成功");
		});
		api.on("WxPay_refresh_tuiguang_pay", r -> {
			Map<String, Object> fail = promotable(db, r, "1");
			return fail != null ? fail : Wallet.prepay(db, r.p("mra_bh"), money(price(db, r, "refurbish")), "信息刷新");
		});
		api.on("WxPay_top_tuiguang_pay", r -> {
			Map<String, Object> fail = promotable(db, r, r.p("sdays"));
			return fail != null ? fail
					: Wallet.prepay(db, r.p("mra_bh"), money(price(db, r, "stick") * Integer.parseInt(r.p("sdays"))), "信息置顶");
		});
	}

	/** Null when the request's user owns the listing and chose the area and a number of days, else the failure reply. */
	static Map<String, Object> promotable(Store db, Api.Req r, String days) {
		Map<String, Object> listing = listing(db, r);
		if (listing == null || !s(listing.get("mra_bh")).equals(r.p("mra_bh"))) {
			return Json.fail("信息不存在");
		}
		if (!r.p("sarea").matches("[01]")) {
			return Json.fail("请点击区域");
		}
		return days.matches("[1-9]\\d{0,2}") ? null : Json.fail("请选择置顶天数");
	}

	/** The request's listing (type, tuiguang_id), or null. */
	static Map<String, Object> listing(Store db, Api.Req r) {
		return r.p("type").matches("[1-4]") ? db.one(LISTINGS[Integer.parseInt(r.p("type"))], "id", r.p("tuiguang_id")) : null;
	}

	/** A day's pin or one refresh (what: stick or refurbish) in the request's area. */
	static double price(Store db, Api.Req r, String what) {
		return num(db.t("promotion_prices").get(0).get(("0".equals(r.p("sarea")) ? "country_" : "local_") + what));
	}

	static Map<String, Object> rate(Map<String, Object> b, String side, Api.Req r) {
		if (!s(b.get(side + "_level")).isEmpty()) {
			return Json.fail("您已评价");
		}
		if (!r.p("level").matches("[0-4]") || r.p("content").isEmpty()) {
			return Json.fail("请填写评分和评价内容");
		}
		b.put(side + "_level", r.p("level"));
		b.put(side + "_content", r.p("content"));
		return null;
	}

	/** One side's rating of a booking as the rating screens read it; status 0 while there is none. */
	static Map<String, Object> shown(Map<String, Object> b, String side) {
		if (b == null || s(b.get(side + "_level")).isEmpty()) {
			return Json.fail("暂无评价");
		}
		return Json.ok("content", s(b.get(side + "_content")), "level", Integer.parseInt(s(b.get(side + "_level"))));
	}

	/** The current booking of the request's share (id) when the request's user posted it. */
	static Map<String, Object> sharesBooking(Store db, Api.Req r) {
		Map<String, Object> sh = mine(db, r);
		return sh == null ? null : db.one("share_bookings", "id", s(sh.get("sma")));
	}

	/** The request's booking (id) when the request's user made it. */
	static Map<String, Object> mineBooking(Store db, Api.Req r) {
		Map<String, Object> b = db.one("share_bookings", "id", r.p("id"));
		return b != null && s(b.get("mra_bh")).equals(r.p("mra_bh")) ? b : null;
	}

	/** Null when the request's user may book the share with the request's address and amount, else the failure reply. */
	static Map<String, Object> bookable(Store db, Api.Req r, Map<String, Object> sh) {
		if (db.one("users", "mra_bh", r.p("mra_bh")) == null) {
			return Json.fail("请先登录");
		}
		if (sh == null || !"1".equals(s(sh.get("fb"))) || "1".equals(s(sh.get("del")))) {
			return Json.fail("共享不存在");
		}
		if (s(sh.get("mra_bh")).equals(r.p("mra_bh"))) {
			return Json.fail("不能预约自己发布的共享");
		}
		if (Home.num(sh.get("slc_jsta")) != 0) {
			return Json.fail("该共享已交易");
		}
		if (r.p("dizhi").isEmpty()) {
			return Json.fail("请选择您的地址");
		}
		return r.p("moeny").matches("\\d+(\\.\\d{1,2})?") ? null : Json.fail("请输入正确金额");
	}

	/** The share's booking waiting to be shipped or refused, or null. */
	static Map<String, Object> booked(Store db, Map<String, Object> sh) {
		if (sh == null || Home.num(sh.get("slc_jsta")) != 1) {
			return null;
		}
		return db.one("share_bookings", "id", s(sh.get("sma")));
	}

	/** The booking's buyer and order fields, as the track screens read them. */
	static Map<String, Object> buyer(Store db, Map<String, Object> b) {
		Map<String, Object> u = user(db, s(b.get("mra_bh")));
		return Json.row("buyname", s(u.get("mra_nc")), "buytel", s(u.get("phone")), "buycity", s(b.get("dizhi")),
				"buyadr", s(b.get("dizhi")), "burem", s(b.get("content")), "burtime", s(b.get("time")),
				"money", s(b.get("money")), "sma_jsta", Home.num(b.get("sma_jsta")), "dizhi", s(b.get("dizhi")),
				"lat", s(b.get("lat")), "lng", s(b.get("lng")));
	}

	/** The form's fields checked as the server does; null when they will do. */
	static String form(Store db, Api.Req r) {
		if (r.p("title").isEmpty() || r.p("content").isEmpty()) {
			return "请填写标题和内容";
		}
		if (db.one("share_classes", "id", r.p("class_id")) == null) {
			return "请选择分类";
		}
		if (!r.p("type").matches("[012]")) {
			return "请选择邮寄方式";
		}
		return r.p("address").isEmpty() || r.p("dizhi").isEmpty() ? "请选择地址" : null;
	}

	/** Stores the form's fields and its pictures (Base64, comma separated) on the share. */
	static void fill(Store db, Map<String, Object> sh, Api.Req r) {
		List<String> pics = new ArrayList<>();
		for (String b64 : r.p("img").split(",")) {
			byte[] png = Account.image(b64.trim());
			if (png != null) {
				pics.add(db.saveFile(png, "png"));
			}
		}
		sh.put("title", r.p("title"));
		sh.put("content", r.p("content"));
		sh.put("imgs", pics);
		sh.put("class_id", r.p("class_id"));
		sh.put("slc_exp", r.p("type"));
		sh.put("quid", r.p("address"));
		sh.put("dizhi", r.p("dizhi"));
		sh.put("lat", r.p("lat"));
		sh.put("lng", r.p("lng"));
	}

	/** The request's share (id) when the request's user (mra_bh) posted it, or null. */
	static Map<String, Object> mine(Store db, Api.Req r) {
		Map<String, Object> sh = db.one("shares", "id", r.p("id"));
		return sh != null && s(sh.get("mra_bh")).equals(r.p("mra_bh")) ? sh : null;
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> imgs(Map<String, Object> sh) {
		List<Map<String, Object>> out = new ArrayList<>();
		Object imgs = sh.get("imgs");
		for (Object url : imgs instanceof List ? (List<Object>) imgs : new ArrayList<>()) {
			out.add(Json.row("imgurl", s(url)));
		}
		return out;
	}

	static int likes(Store db, Map<String, Object> sh) {
		return db.where("share_likes", "ref", s(sh.get("id"))).size();
	}

	@SuppressWarnings("unchecked")
	static void step(Map<String, Object> b, String what) {
		((List<Map<String, Object>>) b.get("steps")).add(Json.row("ssp_ms", what, "ssp_time", Store.now()));
	}

	/** The user's row, or an empty one. */
	static Map<String, Object> user(Store db, String id) {
		Map<String, Object> u = db.one("users", "mra_bh", id);
		return u == null ? Json.row() : u;
	}

	/** The rows newest first (the later added first within a second). */
	static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
		Collections.reverse(rows);
		rows.sort(Comparator.comparing((Map<String, Object> m) -> s(m.get("time"))).reversed());
		return rows;
	}
}
