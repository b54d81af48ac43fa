/*
 * Robolectric tests follow bookings (yy) and online orders (gy) through their states with two
 * accounts: a buyer and a provider that owns a shop. The helpers in the second half reach each
 * state through backend calls. Each returns the order id so calls nest, as in done(buyer, seller,
 * paid(buyer, quoted(seller, booked(...), "50"))). Screen tests then log in, reach the order with
 * open (tab, list tab, row) and wait for its state text before tapping through actions. see, pick
 * and toast poll because the screens fill from the backend. Two tests skip the screens to check
 * the backend's refusals and refund sums, reading state numbers through state.
 */
package com.my.remote;

import static com.my.remote.DemandsTest.PAY;
import static com.my.remote.DemandsTest.PWD;
import static com.my.remote.DemandsTest.account;
import static com.my.remote.DemandsTest.balance;
import static com.my.remote.DemandsTest.home;
import static com.my.remote.DemandsTest.id;
import static com.my.remote.DemandsTest.nick;
import static com.my.remote.DemandsTest.rowText;
import static com.my.remote.DemandsTest.shown;
import static com.my.remote.DemandsTest.switchTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.my.remote.activity.CustomerAssessToyou;
import com.my.remote.activity.CustomerEmployDetail;
import com.my.remote.activity.CustomerOrderdetail;
import com.my.remote.activity.MyEmployDetail;
import com.my.remote.activity.MyOrderDetail;
import com.my.remote.activity.ShopPingjiaActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reservations (yy, the provider's sp) and online orders (gy, rc) from placing to a rated order, with two accounts. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	@Test
	public void seeMyReservationsAndOnlineOrdersAndTheirProgress() throws Exception {
		Driver d = new Driver().launch();
		// The buyer's account holds 200; the shop belongs to a second account holding nothing.
		String phone = account(200), buyer = id(phone), shop = shop(id(account(0)), "小王保洁");
		String yy = booked(buyer, shop, "周六上午打扫");
		String gy = online(buyer, shop, "擦窗户", "80");
		Users.login(d, phone, PWD);
		// The booking's id is passed as the row text, so its row shows the id.
		open(d, "yuyue", 1, yy, "待受理");
		assertEquals(MyOrderDetail.class, d.top().getClass());
		assertEquals("我的需求:周六上午打扫", d.text("content"));
		d.tap("jindu");
		// pick with tap false only waits for that progress entry.
		pick(d, "listview", "买家已提交预约，等待商家受理", false);
		// home returns to the main tabs before another group is opened.
		home(d);
		// The online order is already paid, so it appears under list tab 2 as in service.
		open(d, "guyong", 2, gy, "服务中");
		assertEquals(MyEmployDetail.class, d.top().getClass());
		assertEquals("小王保洁 80.00", d.text("name") + " " + d.text("show_money"));
		d.tap("jindu");
		pick(d, "listview", "买家已下单并支付￥80.00", false);
	}

	@Test
	public void anOnlineOrderForAServiceNamesTheServiceInTheListAndTheShopBesideIt() throws Exception {
		Driver d = new Driver().launch();
		String phone = account(200);
		// Orders service id 1 directly rather than a shop, so the list row is found by the
		// service's name.
		Users.call("youhui_gyAjax_detail_pdt_orderpay", "id", "1", "mra_bh", id(phone), "fuwu_money", "120", "zhekou_money", "120",
				"tel", "13900000000", "content", "厨房深度清洁", "start_time", "2030-01-01 09:00", "end_time", "2030-01-01 18:00",
				"type", "0", "pay_type", "2", "password", PAY);
		Users.login(d, phone, PWD);
		// Here the row text is the service's name, and the detail shows the shop beside it.
		open(d, "guyong", 2, "日常保洁（3小时）", "服务中");
		assertEquals("日常保洁（3小时） 洁家家政服务", d.text("name") + " " + d.text("shop_type"));
	}

	@Test
	public void seeTheOrdersMyCustomersPlaced() throws Exception {
		Driver d = new Driver().launch();
		String buyer = id(account(200)), phone = account(0), shop = shop(id(phone), "小李维修");
		booked(buyer, shop, "修水龙头");
		online(buyer, shop, "换灯泡", "50");
		Users.login(d, phone, PWD);
		// Provider-side rows show the buyer's need with a prefix, so they are picked by that text.
		open(d, "cus_yuyue", 1, "TA的需求:修水龙头", "待受理");
		assertEquals(CustomerOrderdetail.class, d.top().getClass());
		assertEquals(nick(buyer), d.text("nick"));
		// accpet and no_accpet are the pending booking's two actions.
		assertTrue(shown(d, "accpet") && shown(d, "no_accpet"));
		// The title's back button must close the detail.
		d.tap("back");
		assertFalse(d.top() instanceof CustomerOrderdetail);
		home(d);
		open(d, "cus_guyong", 2, "TA的需求:换灯泡", "已支付");
		assertEquals(CustomerEmployDetail.class, d.top().getClass());
		assertEquals("50.00", d.text("show_money"));
		// A paid online order offers wancheng to report the work done.
		assertTrue(shown(d, "wancheng"));
	}

	@Test
	public void acceptWithAQuoteRequoteRevokeAndRefuse() throws Exception {
		Driver d = new Driver().launch();
		String buyer = id(account(0)), phone = account(0), shop = shop(id(phone), "小赵水电");
		String revoked = booked(buyer, shop, "修水管"), refused = booked(buyer, shop, "装吊灯");
		Users.login(d, phone, PWD);
		open(d, "cus_yuyue", 1, "TA的需求:修水管", "待受理");
		// All fees are typed as 0 first, so the quote is refused.
		d.tap("accpet").type("fuwu_content", "换水管").type("fuwu_money", "0").type("jiaji_money", "0").type("qita_money", "0");
		d.newToasts();
		d.tap("accpet");
		assertEquals("请填写服务费用", toast(d));
		// 50 + 10 + 0 = 60.00, shown once the booking waits for payment.
		d.type("fuwu_money", "50").type("jiaji_money", "10").tap("accpet");
		see(d, "tag_text", "待支付");
		assertEquals("60.00", d.text("show_money"));
		// A new quote of 70 + 10 + 0 = 80.00, which the progress list records as the changed
		// price.
		d.tap("xiugai").type("fuwu_content", "换水管").type("fuwu_money", "70").type("jiaji_money", "10").type("qita_money", "0");
		d.tap("accpet");
		see(d, "show_money", "80.00");
		d.tap("jindu");
		pick(d, "listview", "商家修改了报价￥80.00", false);
		// The revoke dialog's button is argee, while the refusal dialog below uses agree; both are
		// the layouts' ids.
		d.back().tap("chexiao").type("content", "配件缺货").tap("argee");
		see(d, "tag_text", "已退单");

		d.back();
		// Returns to the pending list and picks the second booking by its need.
		pick(d, "list", "TA的需求:装吊灯", true);
		see(d, "tag_text", "待受理");
		d.tap("no_accpet").type("content", "太远了").tap("agree");
		see(d, "tag_text", "已退单");
		// Both revoked and refused bookings end in state 5.
		assertEquals(5, state("yy", revoked));
		assertEquals(5, state("yy", refused));
	}

	@Test
	public void payAPricedReservationFromTheBalance() throws Exception {
		Driver d = new Driver().launch();
		String phone = account(100), buyer = id(phone), seller = id(account(0)), shop = shop(seller, "小孙搬家");
		// Quoted at 70 against a balance of 100.
		String yy = quoted(seller, booked(buyer, shop, "搬沙发"), "70");
		Users.login(d, phone, PWD);
		open(d, "yuyue", 2, yy, "待支付");
		// A wrong password is tried first; newToasts takes up earlier toasts so the next toast is
		// the refusal.
		d.tap("pay").tap("pay_02").type("password", "111111").newToasts();
		d.tap("confirm_pay");
		assertEquals("支付密码错误", toast(d));
		d.type("password", PAY).tap("confirm_pay");
		assertTrue(d.until(() -> shown(d, "支付成功"), 5000));
		// Leaves the success view time to close before the detail's state is checked.
		d.pass(2000);
		see(d, "tag_text", "服务中");
		assertEquals(MyOrderDetail.class, d.top().getClass());
		// 100 − 70 = 30.00.
		assertEquals("30.00", balance(buyer));
	}

	@Test
	public void changeThenCancelMyReservationBeforeItIsServed() throws Exception {
		Driver d = new Driver().launch();
		String phone = account(0), buyer = id(phone), seller = id(account(0)), shop = shop(seller, "小周家政");
		String yy = booked(buyer, shop, "周一打扫");
		Users.login(d, phone, PWD);
		open(d, "yuyue", 1, yy, "待受理");
		// While pending, the buyer changes the phone and the need.
		d.tap("xiugai").type("phone_modi", "13911112222").type("content", "改到周二打扫").tap("modify");
		see(d, "content", "我的需求:改到周二打扫");
		assertEquals("13911112222", d.text("tel"));
		// deal_modify confirms the cancellation.
		d.tap("chexiao").tap("deal_modify");
		see(d, "tag_text", "已撤销");
		assertEquals(MyOrderDetail.class, d.top().getClass());
		// The provider's detail reads teo_sta 6 for a cancelled booking.
		assertEquals(6, Users.call("spAjax_detail", "id", yy, "mra_bh", seller).getInt("teo_sta"));
	}

	@Test
	public void theProviderReportsTheServiceDoneAndTheBuyerConfirmsIt() throws Exception {
		Driver d = new Driver().launch();
		String phone = account(100), buyer = id(phone), sellerPhone = account(0), seller = id(sellerPhone);
		// An 80 online order paid from the buyer's 100.
		String gy = online(buyer, shop(seller, "小吴保洁"), "拖地", "80");
		Users.login(d, sellerPhone, PWD);
		open(d, "cus_guyong", 2, "TA的需求:拖地", "已支付");
		// Reporting done moves the order to waiting for payment out.
		d.tap("wancheng").tap("complete");
		see(d, "tag_text", "待收款");

		// switchTo logs the app in as the buyer.
		switchTo(d, phone);
		open(d, "guyong", 2, gy, "待确认");
		d.newToasts();
		d.tap("queren").tap("confirm_over");
		assertEquals("确认成功", toast(d));
		see(d, "tag_text", "已完成");
		// The provider is credited the 80.00 only once the buyer confirms.
		assertEquals("80.00", balance(seller));
	}

	@Test
	public void askForARefundWithdrawItAndHaveItAgreedOrRefused() throws Exception {
		Driver d = new Driver().launch();
		String phone = account(200), buyer = id(phone), sellerPhone = account(0), seller = id(sellerPhone);
		String shop = shop(seller, "小郑维修");
		// The booking is quoted 60 and paid, then the online order takes 80, leaving 60 of the
		// 200.
		String yy = paid(buyer, quoted(seller, booked(buyer, shop, "修冰箱"), "60"));
		String gy = online(buyer, shop, "修洗衣机", "80");
		// A full refund (cat 0) of the online order's 80 is asked over the backend.
		refund(buyer, gy, "0", "80");
		Users.login(d, phone, PWD);
		open(d, "yuyue", 2, yy, "服务中");
		// type_02 asks 30 back while the service goes on; it is withdrawn next.
		d.tap("tui_money").tap("type_02").type("tcost", "30").type("reason", "只修了一半").tap("commit");
		see(d, "tag_text", "待退款");
		d.tap("chexiao_money");
		see(d, "type", "申请退款30.00元，不取消服务");
		d.tap("deal_modify");
		see(d, "tag_text", "服务中");
		// type_01 asks for a full refund, so no amount is typed.
		d.tap("tui_money").tap("type_01").type("reason", "不修了").tap("commit");
		see(d, "tag_text", "待退款");

		switchTo(d, sellerPhone);
		// The provider finds refund requests under list tab 5.
		open(d, "cus_yuyue", 5, "TA的需求:修冰箱", "待退款");
		d.tap("agree_refund");
		assertTrue(d.until(() -> shown(d, "confirm"), 5000));
		d.tap("confirm");
		see(d, "tag_text", "已退款");
		// Refunding the booking's 60 brings the buyer from 60 to 120.00.
		assertEquals("120.00", balance(buyer));
		home(d);
		open(d, "cus_guyong", 5, "TA的需求:修洗衣机", "待退款");
		// Refusing a refund leaves the order in the complained state 8 and pays the provider
		// nothing.
		d.tap("refuse_refund").type("content", "已经修好了").tap("argee");
		see(d, "tag_text", "TA已投诉");
		assertEquals(8, state("gy", gy));
		assertEquals("0.00", balance(seller));
	}

	@Test
	public void rateAndComplainBothWays() throws Exception {
		Driver d = new Driver().launch();
		String phone = account(100), buyer = id(phone), sellerPhone = account(0), seller = id(sellerPhone);
		// A booking quoted 50, paid, reported done and confirmed.
		String yy = done(buyer, seller, paid(buyer, quoted(seller, booked(buyer, shop(seller, "小钱电脑"), "修电脑"), "50")));
		Users.login(d, phone, PWD);
		open(d, "yuyue", 3, yy, "已完成");
		d.tap("pinjia");
		// The rating form loads from the backend, so the test waits for its appraise button.
		assertTrue(d.until(() -> shown(d, "appraise"), 5000));
		d.rate("rat1", 5).rate("rat2", 4).rate("rat3", 3).type("content", "修得很快").tap("appraise");
		see(d, "tag_text", "已完成");
		d.tap("pinjia");
		see(d, "content", "修得很快");
		// Reopening shows the saved text with no appraise button, so a booking is rated once.
		assertFalse(shown(d, "appraise"));
		d.back().tap("tousu").type("content", "多收了上门费").tap("complaint");
		assertTrue(d.until(() -> d.top() instanceof MyOrderDetail, 5000));

		switchTo(d, sellerPhone);
		open(d, "cus_yuyue", 3, "TA的需求:修电脑", "已收款");
		d.tap("pingjiatoyou");
		// rat3_text reading 3 shows the buyer's rating has loaded.
		see(d, "rat3_text", "3");
		assertEquals(CustomerAssessToyou.class, d.top().getClass());
		assertEquals("5 4", d.text("rat1_text") + " " + d.text("rat2_text"));
		// The provider rates the buyer back through pingjia, saved with updata.
		d.back().tap("pingjia");
		assertTrue(d.until(() -> shown(d, "updata"), 5000));
		d.rate("rat1", 4).type("content", "客户很爽快").tap("updata");
		assertTrue(d.until(() -> d.top() instanceof CustomerOrderdetail, 5000));
		d.tap("tousu");
		// The buyer's complaint is read back with type 1; the provider's answer is read below
		// through spAjax with type 2.
		assertEquals("多收了上门费", Users.call("tousu_detail", "id", yy, "type", "1").getString("tdh_rem"));
		d.type("content", "客户恶意投诉").tap("complaint");
		assertTrue(d.until(() -> d.top() instanceof CustomerOrderdetail, 5000));
		assertEquals("客户恶意投诉", Users.call("spAjax_tousu_detail", "id", yy, "type", "2").getString("tdh_rem"));

		switchTo(d, phone);
		open(d, "yuyue", 3, yy, "已完成");
		d.tap("ta_pinjia");
		see(d, "content", "客户很爽快");
		assertEquals(ShopPingjiaActivity.class, d.top().getClass());
		// The buyer sees the provider's changed score, 4, in rat1_text.
		assertEquals("4", d.text("rat1_text"));
	}

	@Test
	public void theShopRatesAPayerInPersonWithEachScoreInItsField() throws Exception {
		Driver d = new Driver().launch();
		String buyer = id(account(100)), phone = account(0), shop = shop(id(phone), "小何理发");
		Users.call("youhui_gyAjax_face_to_face_to_pay_shop", "id", shop, "mra_bh", buyer, "fuwu_money", "30", "pay_type", "2",
				"password", PAY);
		// The provider's list of received payments; entry 0 is this payment.
		String pay = Users.call("rcAjax_face_to_face_list", "mra_bh", id(phone)).getJSONArray("list").getJSONObject(0).getString("id");
		Users.login(d, phone, PWD);
		d.tap("tab_02").tap("in_money");
		// Waits for the 30.00 payment to appear in the received list.
		pick(d, "list", "30.00", false);
		d.tapIn("list", 1, "my_pingjia");
		assertTrue(d.until(() -> shown(d, "appraise"), 5000));
		// attitude 4, quality 3 and efficiency 2 stars, kept as 5 - stars: fwtd 1, fwzl 2, fwxl 3
		d.rate("rat1", 4).rate("rat2", 3).rate("rat3", 2).type("content", "准时").newToasts();
		d.tap("appraise");
		assertEquals("评价成功", toast(d));
		JSONObject t = Users.call("gyAjax_shop_pdt_pingjia_detail", "mra_bh", buyer, "id", pay, "type", "1");
		// Each stored value is 5 minus the stars: 5 − 4 = 1, 5 − 3 = 2, 5 − 2 = 3.
		assertEquals("1 2 3", t.getInt("fwtd") + " " + t.getInt("fwzl") + " " + t.getInt("fwxl"));
	}

	@Test
	public void statesGuardEachStepAndOnlyTheRightSideActs() throws Exception {
		// Starts the backend without opening any screen.
		Backend.start();
		String buyer = id(account(100)), seller = id(account(0)), other = id(account(0)), shop = shop(seller, "小冯开锁");
		String yy = booked(buyer, shop, "开门锁");
		// A pending booking (state 0) cannot be paid.
		assertEquals("订单不是待支付状态", pay(buyer, yy).getString("msg"));
		// An account that does not own the shop may not quote.
		assertEquals("订单不能受理", quote(other, yy, "30").getString("msg"));
		assertEquals("请填写服务费用", quote(seller, yy, "0").getString("msg"));
		quote(seller, yy, "30");
		// Once quoted, the buyer may no longer edit the booking.
		assertEquals("订单已受理，不能修改", Users.call("xq_detail_update", "id", yy, "type", "yy", "tel", "139",
				"content", "早点来").getString("msg"));
		pay(buyer, yy);
		assertEquals("订单已支付或已关闭，不能撤销", Users.call("xq_detail_undo", "id", yy, "type", "yy").getString("msg"));
		// The buyer can confirm only after the provider reports the work done.
		assertEquals("订单不是待确认状态", Users.call("yyAjax_detail_complete", "id", yy, "mra_bh", buyer).getString("msg"));
		assertEquals("订单完成后才能评价", rate(buyer, yy).getString("msg"));
		done(buyer, seller, yy);
		assertEquals(1, rate(buyer, yy).getInt("status"));
		assertEquals("您已经评价过了", rate(buyer, yy).getString("msg"));
		// yy3 for the buyer and khyy3 for the provider each count the one completed booking.
		assertEquals("1 1", Users.call("my_son_count", "mra_bh", buyer).getInt("yy3") + " "
				+ Users.call("my_son_count", "mra_bh", seller).getInt("khyy3"));
		// an online order comes paid: there is nothing to quote, and the buyer's action is not the provider's
		String gy = online(buyer, shop, "配钥匙", "20");
		// A paid online order cannot be quoted again.
		assertEquals("订单不能受理", Users.call("rcAjax_detail_openorder", "id", gy, "mra_bh", seller, "content", "配",
				"fuwu_money", "20").getString("msg"));
		// The buyer cannot report the work done; only the provider may.
		assertEquals("订单不是已支付状态", Users.call("rcAjax_detail_telltask", "id", gy, "mra_bh", buyer).getString("msg"));
	}

	@Test
	public void refundsAreAtMostWhatWasPaidAndAPartOneThatKeepsTheServiceGoesOn() throws Exception {
		Backend.start();
		String buyer = id(account(100)), seller = id(account(0));
		String gy = online(buyer, shop(seller, "小陈家电"), "洗空调", "80");
		// 90 is more than the 80 paid; a full refund (cat 0) must be the whole 80, so 30 is
		// refused; a partial (cat 1) 30 is accepted.
		assertEquals("退款金额不正确", refund(buyer, gy, "1", "90").getString("msg"));
		assertEquals("退款金额不正确", refund(buyer, gy, "0", "30").getString("msg"));
		assertEquals(1, refund(buyer, gy, "1", "30").getInt("status"));
		Users.call("rcAjax_detail_agreetui", "id", gy, "mra_bh", seller);
		// Agreeing a partial refund returns the order to state 2 and lowers its price to 80 − 30 =
		// 50.00.
		assertEquals(2, state("gy", gy));
		assertEquals("50.00", Users.call("gyAjax_detail", "id", gy).getString("show_money"));
		Users.call("rcAjax_detail_telltask", "id", gy, "mra_bh", seller);
		Users.call("gyAjax_detail_complete", "id", gy, "mra_bh", buyer);
		// Completion pays the rest: the buyer has 100 − 80 + 30 = 50, the provider 50.
		assertEquals("50.00 50.00", balance(buyer) + " " + balance(seller));
	}

	// ---- arranging what other screens make, through the backend

	/** Opens a shop for the account and returns its id. */
	static String shop(String owner, String name) throws Exception {
		// Opens the shop with a fixed district, location and range, the same for every test.
		Users.call("my_shop", "mra_bh", owner, "icon", "iVBORw0KGgo=", "name", name, "keyword", "维修", "msi_aut", "0",
				"msi_zt", "0", "qu_id", "1011", "lng", "117.28", "lat", "31.86", "dizhi", "合肥市庐阳区阜南路1号", "range", "6");
		return Users.call("select_shop", "mra_bh", owner).getString("id");
	}

	/** A reservation of the shop (state 0); its id. */
	static String booked(String buyer, String shop, String content) throws Exception {
		Users.call("shop_server_order", "id", shop, "mra_bh", buyer, "tel", "13900000000", "content", content,
				"dizhi", "合肥市庐阳区阜南路1号", "lat", "31.86", "lng", "117.28");
		// Takes entry 0 of the buyer's state-0 bookings as the one just placed.
		return newest(buyer, "yyAjax_list", "0");
	}

	/** An online order of the shop paid from the balance (state 2); its id. */
	static String online(String buyer, String shop, String content, String money) throws Exception {
		Users.call("youhui_gyAjax_detail_shop_orderpay", "id", shop, "mra_bh", buyer, "fuwu_money", money, "tel", "13900000000",
				"content", content, "start_time", "2030-01-01 09:00", "end_time", "2030-01-01 18:00", "type", "0",
				"pay_type", "2", "password", PAY);
		// The states 1, 2 and 3 list is where a paid online order appears.
		return newest(buyer, "gyAjax_list", "1,2,3");
	}

	static String newest(String buyer, String list, String states) throws Exception {
		// Reads entry 0 of the first page; an empty list makes getJSONObject throw.
		return Users.call(list, "mra_bh", buyer, "type", states, "start_page", "0").getJSONArray("list").getJSONObject(0)
				.getString("id");
	}

	static JSONObject quote(String seller, String yy, String money) throws Exception {
		// Only the service fee varies; the surcharge and other costs are 0.
		return Users.call("spAjax_detail_openorder", "mra_bh", seller, "id", yy, "content", "上门服务", "fuwu_money", money,
				"jiaji_money", "0", "qita_money", "0", "fw_des", "");
	}

	/** ... priced by the provider (state 1). */
	static String quoted(String seller, String yy, String money) throws Exception {
		// Returns the same id so the steps nest.
		quote(seller, yy, money);
		return yy;
	}

	static JSONObject pay(String buyer, String yy) throws Exception {
		// pay_type 2 with the pay password and an empty pay_id pays from the balance.
		return Users.call("yyAjax_detail_pay", "mra_bh", buyer, "id", yy, "pay_type", "2", "password", PAY, "pay_id", "");
	}

	/** ... and paid from the balance (state 2). */
	static String paid(String buyer, String yy) throws Exception {
		pay(buyer, yy);
		return yy;
	}

	/** ... served and confirmed (state 4). */
	static String done(String buyer, String seller, String yy) throws Exception {
		// Both steps are needed: the provider reports done, then the buyer confirms.
		Users.call("spAjax_detail_telltask", "id", yy, "mra_bh", seller);
		Users.call("yyAjax_detail_complete", "id", yy, "mra_bh", buyer);
		return yy;
	}

	static JSONObject refund(String buyer, String gy, String cat, String money) throws Exception {
		// tra_cat 0 asks for a full refund and 1 for a part; tra_tcost is the amount.
		return Users.call("gyAjax_detail_aplmoney", "mra_bh", buyer, "id", gy, "tra_cat", cat, "tra_tcost", money, "tra_rea", "不满意");
	}

	static JSONObject rate(String buyer, String yy) throws Exception {
		// Fixed scores and text, rated from the buyer's side (type 0).
		return Users.call("yyAjax_detail_pingjia", "mra_bh", buyer, "id", yy, "type", "0", "tei_cat", "0", "tei_att", "1",
				"tei_eff", "0", "content", "好");
	}

	static int state(String family, String id) throws Exception {
		// Builds the detail action from the family, e.g. "yy" gives yyAjax_detail, and reads its
		// tqr_sta.
		return Users.call(family + "Ajax_detail", "id", id).getInt("tqr_sta");
	}

	// ---- steps through the screens

	/**
	 * Orders tab → an order group (yuyue, guyong, cus_yuyue, cus_guyong) → its list tab n (1..5) → the row showing this
	 * text; waits for the detail to show the state.
	 */
	static void open(Driver d, String group, int n, String row, String state) throws Exception {
		d.tap("tab_02");
		// When the group's first list tab is hidden, the group's toggle from EXPANDS is tapped to
		// unfold it.
		if (!shown(d, group + "_01")) {
			d.tap(EXPANDS.get(group));
		}
		// The tab id is built from n, so n 1 to 5 gives ids _01 to _05.
		d.tap(group + "_0" + n);
		pick(d, "list", row, true);
		see(d, "tag_text", state);
	}

	/**
	 * Maps each order group to the toggle that unfolds its list tabs.
	 */
	static final java.util.Map<String, String> EXPANDS = new java.util.HashMap<>();

	static {
		EXPANDS.put("yuyue", "expand_1");
		EXPANDS.put("guyong", "expand_3");
		EXPANDS.put("cus_yuyue", "expand_4");
		EXPANDS.put("cus_guyong", "expand_6");
	}

	/** Waits for a row of the list showing this text (the backend's answer) and, when asked, picks it. */
	static void pick(Driver d, String list, String text, boolean tap) throws Exception {
		// Polls for up to 5 s over every position the adapter holds; the failure message names the
		// text that never appeared.
		assertTrue("no row " + text, d.until(() -> {
			try {
				android.widget.AdapterView<?> v = (android.widget.AdapterView<?>) d.find(list);
				for (int i = 0; i < v.getCount(); i++) {
					if (rowText(d, list, i).contains(text)) {
						return true;
					}
				}
			} catch (AssertionError notShown) {
				// not on screen yet
			}
			return false;
		}, 5000));
		if (tap) {
			// Taps the row showing this text.
			d.row(list, text);
		}
	}

	/** Waits for the view to show this text, and checks it. */
	static void see(Driver d, String id, String text) throws Exception {
		// The poll's result is ignored; the assertEquals after it reports the expected and actual
		// text when the wait runs out.
		d.until(() -> {
			try {
				return text.equals(d.text(id));
			} catch (AssertionError notShown) {
				return false;
			}
		}, 5000);
		assertEquals(text, d.text(id));
	}

	/** Waits for the next toast. */
	static String toast(Driver d) throws Exception {
		StringBuilder sb = new StringBuilder();
		// Each poll appends the new toasts, stopping at the first non-empty text; after 5 s
		// without a toast it returns an empty string.
		d.until(() -> sb.append(d.newToasts().trim()).length() > 0, 5000);
		return sb.toString();
	}
}
