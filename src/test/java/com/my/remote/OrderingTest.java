/*
 * Robolectric tests for buying: they tap from the home tab to a discounted service or its shop,
 * fill the order form, pay from the balance with pay password 666666, and check both screens and
 * backend figures. Those figures are the balance mva_total and order counts from my_son_count.
 * Screen tests start from buyer, which registers, logs in, sets the pay password and tops up.
 * openService and loaded wait for views that fill from the backend before anything is typed.
 * Backend-only tests call Users.call directly and read the reply's msg through msg, to cover
 * refusals the screens don't reach. texts reads several named views of one row of the screen's
 * list.
 */
package com.my.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.my.remote.activity.FaceOutMoneyOrder;
import com.my.remote.activity.FacePaySuccessPingjia;
import com.my.remote.activity.FaceToFacePaySuccess;
import com.my.remote.activity.MyInMoneyTaPingjia;
import com.my.remote.activity.ServerEmploy;
import com.my.remote.activity.ShopEmploy;
import com.my.remote.activity.WangYuePaySuccess;
import com.my.remote.activity.WangYueServerXiaDan;
import com.my.remote.activity.WangYueShopXiaDan;
import com.my.remote.activity.YouhuiServerDetail;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ordering a service or a shop: online and prepaid, paid in person, or booked to wait for a quote. */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest {

	/**
	 * Must match a name in the home tab's grid_server, since openService picks the grid item by
	 * this text and then checks the detail's name.
	 */
	static final String SERVICE = "日常保洁（3小时）";

	@Test
	public void ordersAServiceAndAShopOnlineAndPaysFromTheBalance() throws Exception {
		Driver d = new Driver().launch();
		// Balance 500 before both orders; the end check 305.00 is 500 − 100 − 95.
		String me = buyer(d, 500);
		openService(d);
		// employ_02 leads to WangYueServerXiaDan, the prepaid online form.
		d.tap("confirm_pay").tap("employ_02").tap("guyong");
		assertEquals(WangYueServerXiaDan.class, d.top().getClass());
		loaded(d);
		// The fee is cleared first so that tapping sure without a fee raises the toast asking for
		// one.
		d.type("allmoney", "").newToasts();
		d.tap("sure");
		assertEquals("请输入服务费用", d.newToasts().trim());
		// 120 at 8.5折 is 102, less the platform's 2 off; a surcharge typed first stays in the total
		d.type("jiaji_money", "10").type("allmoney", "120");
		assertEquals("110.00", d.text("shijimoney"));
		// Clearing the surcharge and typing the fee again brings the total back to 100.00.
		d.type("jiaji_money", "").type("allmoney", "120");
		assertEquals("100.00", d.text("shijimoney"));
		// pay_02 picks balance payment; settle leaves time for the backend's answer.
		d.tap("sure").tap("pay_02").type("password", "666666").tap("confirm_pay").settle(1000);
		assertEquals(WangYuePaySuccess.class, d.top().getClass());
		// The success screen shows the paid amount with one decimal, unlike the form's two.
		assertEquals("100.0", d.text("shiji"));
		// the shop's gift for paying
		assertTrue(d.until(() -> ((AdapterView<?>) d.find("list")).getCount() == 1, 3000));
		d.tap("close");
		assertEquals(YouhuiServerDetail.class, d.top().getClass());

		// shop_detail opens the shop offering the service, and the same steps then order the shop
		// itself.
		d.tap("shop_detail").settle(1000);
		d.tap("confirm_pay").tap("employ_02").tap("guyong").settle(1000);
		assertEquals(WangYueShopXiaDan.class, d.top().getClass());
		// the official coupon (50 off 5) comes ticked
		d.type("allmoney", "100");
		// 100 less the coupon's 5 is 95.00; no discount rate applies to the shop order.
		assertEquals("95.00", d.text("shijimoney"));
		d.tap("sure").tap("pay_02").type("password", "666666").tap("confirm_pay").settle(1000);
		assertEquals(WangYuePaySuccess.class, d.top().getClass());
		d.tap("close");

		// 500 − 100 − 95 = 305.00.
		assertEquals("305.00", Users.call("get_person", "mra_bh", me).getString("mva_total"));
		// gy2 on the buyer's counts holds both online orders, the service and the shop.
		assertEquals(2, Users.call("my_son_count", "mra_bh", me).getInt("gy2"));
	}

	@Test
	public void paysInPersonListsThePaymentAndRatesTheShop() throws Exception {
		Driver d = new Driver().launch();
		// Balance 500; the end check 345.00 is 500 − 100 − 55.
		String me = buyer(d, 500);
		openService(d);
		// employ_03 leads to the pay-in-person flow.
		d.tap("confirm_pay").tap("employ_03").tap("guyong");
		loaded(d);
		d.type("allmoney", "120");
		// The same 120 fee again gives 100.00, so paying in person keeps the 8.5 discount and the
		// platform's 2 off.
		assertEquals("100.00", d.text("shijimoney"));
		d.tap("sure").tap("pay_02").type("password", "666666").tap("confirm_pay").settle(1000);
		assertEquals(FaceToFacePaySuccess.class, d.top().getClass());
		d.tap("close");

		// the shop itself, first with no amount
		d.tap("shop_detail").settle(1000);
		d.tap("confirm_pay").tap("employ_03").tap("guyong").settle(1000);
		// No amount is typed on the shop's form, and the missing amount is only refused once the
		// payment is confirmed.
		d.tap("sure").tap("pay_02").type("password", "666666").newToasts();
		d.tap("confirm_pay").settle(1000);
		assertEquals("请输入付款金额", d.newToasts().trim());
		// back closes the pay dialog, returning to the form so 60 can be typed.
		d.back().type("allmoney", "60").tap("sure").tap("pay_02").type("password", "666666").tap("confirm_pay").settle(1000);
		assertEquals(FaceToFacePaySuccess.class, d.top().getClass());
		// the official coupon (50 off 5) comes ticked
		assertEquals("60", d.text("zong"));
		// 60 less the coupon's 5 is 55.00.
		assertEquals("55.00", d.text("shiji"));

		d.tap("pingjia").settle(1000);
		assertEquals(FaceOutMoneyOrder.class, d.top().getClass());
		// both payments, between the list's refresh header and footer
		assertEquals(2, ((AdapterView<?>) d.find("list")).getCount() - 2);
		// Row 1, the first after the header, is the later 60 payment, so this list shows the
		// newest first.
		assertEquals("洁家家政服务 60.00 5.00 55.00", texts(d, 1, "shop_name", "yuan_money", "youhui_money", "pay_money"));
		d.tapIn("list", 1, "my_pingjia").settle(1000);
		assertEquals(FacePaySuccessPingjia.class, d.top().getClass());
		// The three star bars are set to 4, 3 and 2 and come back in the same order in rat1_text
		// to rat3_text.
		d.rate("rat1", 4).rate("rat2", 3).rate("rat3", 2).type("content", "师傅很专业").newToasts();
		d.tap("appraise").settle(1000);
		assertEquals("评价成功", d.newToasts().trim());
		// Opening the same row's rating again shows the saved stars.
		d.tapIn("list", 1, "my_pingjia").settle(1000);
		assertEquals("4 3 2", d.text("rat1_text") + " " + d.text("rat2_text") + " " + d.text("rat3_text"));
		assertEquals("345.00", Users.call("get_person", "mra_bh", me).getString("mva_total"));
	}

	@Test
	public void theShopSeesWhatItReceivedAndRatesTheBuyer() throws Exception {
		Driver d = new Driver().launch();
		String seller = Users.register("123456");
		String sellerId = id(seller);
		// opened.toString() is the failure message, so a status other than 1 shows the whole
		// reply.
		JSONObject opened = Users.call("my_shop", "mra_bh", sellerId, "icon", "iVBORw0KGgo=", "name", "小李开锁",
				"keyword", "开锁", "msi_aut", "0", "msi_zt", "0", "qu_id", "1011", "lng", "117.28", "lat", "31.86",
				"dizhi", "合肥市庐阳区阜南路1号", "range", "6");
		assertEquals(opened.toString(), 1, opened.getInt("status"));
		// The shop's id from select_shop is what the buyer pays below.
		String shop = Users.call("select_shop", "mra_bh", sellerId).getString("id");
		// a buyer pays the shop in person and rates it (efficiency 4, attitude 3, quality 2 stars)
		String buyer = Users.register("123456");
		String buyerId = id(buyer);
		Users.call("set_paypsw", "mra_bh", buyerId, "password", "666666");
		// "T" plus nanoTime gives each top-up a different pay_id.
		Users.call("input_money", "mra_bh", buyerId, "money", "100", "pay_id", "T" + System.nanoTime());
		// pay_type 2 with the pay password pays from the balance, as pay_02 does on screen.
		Users.call("youhui_gyAjax_face_to_face_to_pay_shop", "id", shop, "mra_bh", buyerId, "fuwu_money", "30",
				"pay_type", "2", "password", "666666");
		String pay = Users.call("gyAjax_face_to_face_list", "mra_bh", buyerId).getJSONArray("list").getJSONObject(0).getString("id");
		// Stored scores are 5 minus the stars, so tei_cat 1, tei_att 2 and tei_eff 3 show as 4, 3
		// and 2 stars on the seller's screen.
		Users.call("gyAjax_shop_pdt_detail_pingjia", "mra_bh", buyerId, "id", pay, "type", "0", "tei_cat", "1",
				"tei_att", "2", "tei_eff", "3", "content", "准时");

		Users.login(d, seller, "123456");
		// in_money under tab_02 lists the payments the shop received.
		d.tap("tab_02").tap("in_money").settle(1000);
		// The buyer's nick shows as its phone number, and the amount as 30.00.
		assertEquals(buyer + " 30.00", texts(d, 1, "nick", "pay_money"));
		d.tapIn("list", 1, "ta_pingjia").settle(1000);
		assertEquals(MyInMoneyTaPingjia.class, d.top().getClass());
		assertEquals("4 3 2 准时", d.text("rat1_text") + " " + d.text("rat2_text") + " " + d.text("rat3_text") + " "
				+ d.text("content"));
		// my_pingjia opens the seller's own rating of the buyer; only content is typed and the
		// stars are left as they come.
		d.back().tapIn("list", 1, "my_pingjia").settle(1000);
		d.type("content", "爽快").newToasts();
		d.tap("appraise").settle(1000);
		assertEquals("评价成功", d.newToasts().trim());
		// The seller's balance is already 30.00, credited by the in-person balance payment with no
		// confirming step.
		assertEquals("30.00", Users.call("get_person", "mra_bh", sellerId).getString("mva_total"));
	}

	@Test
	public void booksAServiceAndTheShopToWaitForAQuote() throws Exception {
		Driver d = new Driver().launch();
		// No top-up, since a booking is not paid when placed.
		String me = buyer(d, 0);
		// Adds two addresses; the form then shows the first one as its default.
		for (String street : new String[] {"阜南路1号", "长江中路2号"}) {
			Users.call("add_addr", "mra_bh", me, "mrc_name", "张三", "mrc_tel", "13900000000", "mrc_addr", street,
					"qu_id", "1011", "lat", "31.86", "lng", "117.28", "dizhi", "合肥市庐阳区");
		}
		openService(d);
		d.tap("confirm_pay").tap("employ_01").tap("guyong").settle(1000);
		assertEquals(ServerEmploy.class, d.top().getClass());
		assertEquals("合肥市庐阳区阜南路1号", d.text("city"));
		// the address picked in the list replaces the default shown
		d.tap("city").settle(1000);
		// The list row at position 1 holds the second address, and choosing it replaces the
		// default on the form.
		d.tapIn("list", 1, "defa").back().settle(1000);
		assertEquals("合肥市庐阳区长江中路2号", d.text("city"));
		d.newToasts();
		d.tap("confirm_employ");
		// Without content, confirm_employ is refused with a toast asking to fill everything in.
		assertEquals("请填写以上完整内容", d.newToasts().trim());
		// Both content and a tap on check are needed before the booking is accepted.
		d.type("content", "周六上午来").tap("check").tap("confirm_employ").settle(1000);
		assertEquals("下单成功，请等待商家开单", d.newToasts().trim());
		assertEquals(YouhuiServerDetail.class, d.top().getClass());

		d.tap("shop_detail").settle(1000);
		d.tap("confirm_pay").tap("employ_01").tap("guyong").settle(1000);
		assertEquals(ShopEmploy.class, d.top().getClass());
		d.type("content", "长期保洁").tap("check").tap("confirm_employ").settle(1000);
		// yy1 counts the buyer's bookings waiting for the shop; both the service and the shop
		// booking land there.
		assertEquals(2, Users.call("my_son_count", "mra_bh", me).getInt("yy1"));
	}

	@Test
	public void aBalancePaymentNeedsThePasswordAndTheMoneyAndNeverTheBuyersOwnShop() throws Exception {
		// The app is launched although this test talks only to the backend.
		new Driver().launch();
		String me = id(Users.register("123456"));
		Users.call("set_paypsw", "mra_bh", me, "password", "666666");
		Users.call("input_money", "mra_bh", me, "money", "50", "pay_id", "T" + System.nanoTime());
		// Orders service id 1 for 120 discounted to 102; pay_type is the last value so it can be
		// changed in place below.
		String[] order = {"id", "1", "mra_bh", me, "fuwu_money", "120", "zhekou_money", "102", "start_time", "2030-01-01 10:00",
				"end_time", "2030-01-02 10:00", "type", "0", "mtm_cat1", "1", "pay_type", "2"};
		// A wrong password is refused before the balance is checked; with the right one, 50 is
		// below the 102 due.
		assertEquals("支付密码错误", msg("youhui_gyAjax_detail_pdt_orderpay", order, "password", "111111"));
		assertEquals("余额不足", msg("youhui_gyAjax_detail_pdt_orderpay", order, "password", "666666"));
		// With pay_type 0 and no pay_id, both the online order and the in-person payment answer as
		// unpaid.
		order[order.length - 1] = "0";
		assertEquals("未支付", msg("youhui_gyAjax_detail_pdt_orderpay", order));
		assertEquals("未支付", msg("youhui_gyAjax_face_to_face_to_pay_pdt", order));
		// Neither refusal touched the balance of 50.00 or counted an order.
		assertEquals("50.00", Users.call("get_person", "mra_bh", me).getString("mva_total"));
		assertEquals(0, Users.call("my_son_count", "mra_bh", me).getInt("gy2"));

		// The buyer opens a shop of its own, which it may then not book.
		Users.call("my_shop", "mra_bh", me, "icon", "iVBORw0KGgo=", "name", "自家店", "keyword", "保洁", "msi_aut", "0",
				"msi_zt", "0", "qu_id", "1011", "lng", "117.28", "lat", "31.86", "dizhi", "合肥市庐阳区", "range", "6");
		String mine = Users.call("select_shop", "mra_bh", me).getString("id");
		assertEquals("对不起，你无法网约你自己的店铺!", msg("shop_server_order", new String[] {"id", mine, "mra_bh", me,
				"tel", "139", "content", "x", "dizhi", "y"}));
	}

	@Test
	public void platformCouponsServeEachBuyerOnce() throws Exception {
		new Driver().launch();
		String me = id(Users.register("123456"));
		// The two queries hand out this buyer's coupon numbers, moc_bh and ydc_bh, which are sent
		// with the payment.
		JSONObject yidi = Users.call("yidi_youhuijuan", "mra_bh", me);
		JSONObject official = Users.call("yidi_Official_youhuijuan", "mra_bh", me, "msi_bh", "1");
		String[] pay = {"id", "1", "mra_bh", me, "fuwu_money", "45", "pay_type", "0", "pay_id", "T" + System.nanoTime(),
				"moc_bh", yidi.getString("moc_bh"), "ydc_bh", official.getString("ydc_bh")};
		assertEquals("支付成功", msg("youhui_gyAjax_face_to_face_to_pay_shop", pay));
		// After one payment both coupon queries answer status 0, and paying again with the same
		// numbers is refused.
		assertEquals(0, Users.call("yidi_youhuijuan", "mra_bh", me).getInt("status"));
		assertEquals(0, Users.call("yidi_Official_youhuijuan", "mra_bh", me, "msi_bh", "1").getInt("status"));
		assertEquals("优惠券不可用", msg("youhui_gyAjax_face_to_face_to_pay_shop", pay));
		// the shop's list shows what the coupons took off
		JSONObject row = Users.call("gyAjax_face_to_face_list", "mra_bh", me).getJSONArray("list").getJSONObject(0);
		// yuan_money is the amount before coupons and show_money what was paid: the coupons took
		// 52 − 45 = 7 off.
		assertEquals("52.00 45.00", row.getString("yuan_money") + " " + row.getString("show_money"));
	}

	@Test
	public void eachSideRatesAPaymentOnceAndOnlyItsOwnSide() throws Exception {
		new Driver().launch();
		String me = id(Users.register("123456"));
		// Pays service id 3 in person: 35 before discounts, 28 paid.
		Users.call("youhui_gyAjax_face_to_face_to_pay_pdt", "id", "3", "mra_bh", me, "yuan_money", "35", "fuwu_money", "28",
				"mtm_cat1", "1", "pay_type", "0", "pay_id", "T" + System.nanoTime());
		String pay = Users.call("gyAjax_face_to_face_list", "mra_bh", me).getJSONArray("list").getJSONObject(0).getString("id");
		// Shared rating fields; type picks the side, and this buyer may only send type 0.
		String[] rating = {"mra_bh", me, "id", pay, "tei_cat", "0", "tei_att", "0", "tei_eff", "0"};
		assertEquals("您不能评价该付款", msg("gyAjax_shop_pdt_detail_pingjia", rating, "type", "1", "content", "好"));
		// Empty content is refused before anything is saved, so the next call is the first rating.
		assertEquals("请输入评价内容", msg("gyAjax_shop_pdt_detail_pingjia", rating, "type", "0", "content", ""));
		assertEquals("评价成功", msg("gyAjax_shop_pdt_detail_pingjia", rating, "type", "0", "content", "好"));
		assertEquals("您已评价过了", msg("gyAjax_shop_pdt_detail_pingjia", rating, "type", "0", "content", "好"));
		// The other side still has no rating, so the buyer's rating was stored on its own side
		// only.
		assertEquals("暂无评价", msg("gyAjax_shop_pdt_pingjia_detail", new String[] {"mra_bh", me, "id", pay, "type", "1"}));
	}

	/** A new account, logged in, with pay password 666666 and the balance topped up; its mra_bh. */
	static String buyer(Driver d, int money) throws Exception {
		String phone = Users.register("123456");
		Users.login(d, phone, "123456");
		String me = id(phone);
		Users.call("set_paypsw", "mra_bh", me, "password", "666666");
		// A money of 0 skips the top-up.
		if (money > 0) {
			Users.call("input_money", "mra_bh", me, "money", String.valueOf(money), "pay_id", "T" + System.nanoTime());
		}
		return me;
	}

	/** Waits for the order form's service and the platform's coupon to load. */
	static void loaded(Driver d) throws Exception {
		// until polls for up to 5000 ms; d.text throws AssertionError while a view is not shown,
		// which counts as not loaded yet.
		assertTrue(d.until(() -> {
			try {
				// Both the coupon text and the fee must be filled, since the total shown depends
				// on both.
				return !d.text("youhui_4_text").isEmpty() && !d.text("allmoney").isEmpty();
			} catch (AssertionError notShown) {
				return false;
			}
		}, 5000));
	}

	static String id(String phone) throws Exception {
		// Logs in again over the backend with the password every test here registers with, to read
		// the account's mra_bh.
		return Users.call("login", "phone", phone, "password", "123456").getString("mra_bh");
	}

	/** Opens the service from the home tab's grid of nearby discounts. */
	static void openService(Driver d) throws Exception {
		d.tap("tab_01");
		// The grid fills after the tab opens, so the test waits for at least one item before
		// picking SERVICE.
		assertTrue(d.until(() -> ((AdapterView<?>) d.find("grid_server")).getCount() > 0, 5000));
		d.row("grid_server", SERVICE).settle(1000);
		assertEquals(SERVICE, d.text("name"));
	}

	/** The texts of these views in row n of the screen's list, joined by spaces. */
	static String texts(Driver d, int n, String... ids) {
		AdapterView<?> list = (AdapterView<?>) d.find("list");
		// getChildAt counts only the rows on screen, so the first visible position is subtracted;
		// row n must be visible.
		View row = list.getChildAt(n - list.getFirstVisiblePosition());
		StringBuilder sb = new StringBuilder();
		for (String id : ids) {
			// Names are turned into resource ids at run time, so callers pass view names such as
			// shop_name.
			int res = row.getResources().getIdentifier(id, "id", row.getContext().getPackageName());
			// Texts are appended untrimmed, so callers compare the views' exact texts.
			sb.append(sb.length() > 0 ? " " : "").append(((TextView) row.findViewById(res)).getText());
		}
		return sb.toString();
	}

	/** The msg of the backend's reply to the action with these parameters. */
	static String msg(String action, String[] kv, String... more) throws Exception {
		// The base pairs come first and the extra pairs after them, e.g. an order's fields
		// followed by its password, sent as one flat key/value list.
		String[] all = new String[kv.length + more.length];
		System.arraycopy(kv, 0, all, 0, kv.length);
		System.arraycopy(more, 0, all, kv.length, more.length);
		return Users.call(action, all).getString("msg");
	}
}
