/*
 * Checks the wallet through the screens and through backend calls: balance, top-up, withdrawal,
 * history, bank cards, online accounts, shop grades and the payment rules. Screen tests start from
 * loggedIn, which keeps the new phone for later code requests, and set up passwords, cards and
 * balance by direct calls before tapping. The tests that start with Backend.start use only the
 * backend and check its replies, status codes and balances. Balances are compared as two-decimal
 * strings after each step, so every amount below can be followed from its top-up.
 */
package com.my.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;

import com.my.remote.activity.BankListActivity;
import com.my.remote.activity.InputMoney;
import com.my.remote.activity.MyAlipayNext;
import com.my.remote.activity.MyMoney;
import com.my.remote.activity.OutputMoney;
import com.my.remote.activity.VipShop;
import com.my.remote.activity.VipShopPay;
import com.my.remote.activity.ZhifubaoActivity;
import com.my.remote.util.Config;
import com.onlinepay.PayService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The wallet: balance, top-up, withdrawal, history, bank cards and Alipay accounts, shop grades, and its payment rules. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

	/**
	 * The app names this card's bank 中国工商银行, while 9999991234567 is not recognized and is refused.
	 */
	static final String CARD = "6222021234567890123";
	/** A one-pixel PNG, the logo a new shop needs. */
	static final String LOGO = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

	/**
	 * Set by loggedIn and later used to request SMS codes and to fill the card phone.
	 */
	String phone;

	/** Starts the app with a new account logged in through the Me tab. */
	Driver loggedIn() throws Exception {
		Driver d = new Driver().launch();
		phone = Users.register("123456");
		Users.login(d, phone, "123456");
		d.newToasts();
		return d;
	}

	static String me(Driver d) {
		// Reads the logged-in user's id through the top activity, so it works only after loggedIn.
		return Config.getUserID(d.top());
	}

	/** A new account (not logged in on the screens), by its user id. */
	static String newUser() throws Exception {
		return Users.call("login", "phone", Users.register("123456"), "password", "123456").getString("mra_bh");
	}

	static String balance(String me) throws Exception {
		return Users.call("get_person", "mra_bh", me).getString("mva_total");
	}

	/** A paid online top-up reaching the server. */
	static void topUp(String me, String money) throws Exception {
		// Asserts status 1, so a refused top-up fails the test at once.
		assertEquals(1, Users.call("input_money", "mra_bh", me, "pay_id", "T" + System.nanoTime(), "money", money).getInt("status"));
	}

	/** The pay password and a bank card. */
	static void passwordAndCard(String me) throws Exception {
		Users.call("set_paypsw", "mra_bh", me, "password", "888888");
		assertEquals(1, Users.call("add_bank", "mra_bh", me, "bank_id", "2", "card", CARD, "name", "张三",
				"bank_phone", "13800000000", "type", "1").getInt("status"));
	}

	/** The rows of the list with this id on the top screen (shown, or hidden behind its empty view). */
	static int rows(Driver d, String list) {
		// The list id is looked up by name in the app's resources, and the count is the adapter's,
		// not the visible rows.
		return ((AdapterView<?>) d.top().findViewById(d.top().getResources().getIdentifier(list, "id", d.top().getPackageName())))
				.getCount();
	}

	@Test
	public void seeMyBalance() throws Exception {
		Driver d = loggedIn();
		topUp(me(d), "25.5");
		d.tap("money");
		assertEquals(MyMoney.class, d.top().getClass());
		assertTrue(d.until(() -> "25.50".equals(d.text("money")), 3000));
	}

	@Test
	public void topUpOnlineOnceThePaymentIsPaid() throws Exception {
		Driver d = loggedIn();
		d.tap("money").tap("input").type("money", "100").tap("updata").settle(1000);
		// Row 0 is the default payment; with nothing paid, the backend answers 未支付.
		assertTrue(d.newToasts().contains("未支付"));
		// WeChat: the backend answers a prepay order, but no WeChat app pays it here
		d.tap("show_type").row("list", 1).tap("updata").settle(1000);
		assertEquals(InputMoney.class, d.top().getClass());
		assertEquals("0.00", balance(me(d)));
		d.tap("show_type").row("list", 0);
		// The finally block resets the paid flag even when the tap fails, so later tests start
		// unpaid.
		PayService.setPaid(true);
		try {
			d.tap("updata").settle(1500);
		} finally {
			PayService.setPaid(false);
		}
		assertTrue(d.newToasts().contains("充值成功"));
		assertEquals(MyMoney.class, d.top().getClass());
		// until waits up to 3000 ms because the balance screen loads its figure after it opens.
		assertTrue(d.until(() -> "100.00".equals(d.text("money")), 3000));
	}

	@Test
	public void withdrawToABankCard() throws Exception {
		Driver d = loggedIn();
		passwordAndCard(me(d));
		topUp(me(d), "100");
		d.tap("money").tap("output").settle(1000);
		assertEquals("中国工商银行", d.text("bank_name"));
		d.type("money", "30").type("password", "111111").tap("updata").settle(1000);
		assertTrue(d.newToasts().contains("支付密码错误"));
		// 300 is more than the 100 topped up.
		d.type("money", "300").type("password", "888888").tap("updata").settle(1000);
		assertTrue(d.newToasts().contains("余额不足"));
		// Only the amount is retyped; the password field still holds 888888 from the step before.
		d.type("money", "30").tap("updata").settle(1000);
		assertTrue(d.newToasts().contains("提现申请已提交"));
		assertEquals(MyMoney.class, d.top().getClass());
		// 100 less the 30 withdrawn.
		assertTrue(d.until(() -> "70.00".equals(d.text("money")), 3000));
	}

	@Test
	public void seeTheHistoryByType() throws Exception {
		Driver d = loggedIn();
		passwordAndCard(me(d));
		topUp(me(d), "100");
		String card = Users.call("select_bankYH", "mra_bh", me(d)).getJSONArray("list").getJSONObject(0).getString("id");
		// One top-up and one withdrawal give two history rows.
		Users.call("out_money", "mra_bh", me(d), "id", card, "money", "30", "pay_password", "888888");
		d.tap("money").tap("money_list");
		assertTrue(d.until(() -> rows(d, "listview1") == 2, 3000));
		// monthlist row 2 is the 支出 filter, which leaves only the withdrawal.
		d.tap("button_type").row("monthlist", 2).settle(1000);
		assertEquals("支出", d.text("type_text"));
		assertTrue(d.until(() -> rows(d, "listview1") == 1, 3000));
		assertTrue(d.screen().contains("提现"));
	}

	@Test
	public void addABankCard() throws Exception {
		Driver d = loggedIn();
		d.tap("safe").tap("bank");
		assertEquals(BankListActivity.class, d.top().getClass());
		// settle lets the card lookup run, and this number gets the no-bank toast.
		d.tap("title_right").type("card", "9999991234567").settle(800);
		assertTrue(d.newToasts().contains("未能识别该卡所属银行"));
		d.type("card", CARD).settle(800);
		assertEquals("中国工商银行", d.text("bank_name"));
		d.type("name", "张三").type("phone", phone).tap("updata").settle(1000);
		assertTrue(d.newToasts().contains("添加成功"));
		assertEquals(BankListActivity.class, d.top().getClass());
		assertTrue(d.until(() -> rows(d, "bank_list") == 1, 3000));
		assertTrue(d.screen().contains("中国工商银行-储蓄卡"));
	}

	@Test
	public void addAnAlipayAccount() throws Exception {
		Driver d = loggedIn();
		passwordAndCard(me(d));
		d.tap("safe").tap("alipay");
		assertEquals(ZhifubaoActivity.class, d.top().getClass());
		// Before any account is added the list is empty, even though a bank card exists.
		assertTrue(d.until(() -> rows(d, "zhifubao_list") == 0, 3000));
		d.tap("title_right").tap("get_code").settle(800);
		d.type("code", Backend.sms(phone)).tap("next");
		assertEquals(MyAlipayNext.class, d.top().getClass());
		d.type("card", "zhangsan@example.com").type("name", "张三").tap("updata").settle(1000);
		assertTrue(d.newToasts().contains("添加成功"));
		assertEquals(ZhifubaoActivity.class, d.top().getClass());
		assertTrue(d.until(() -> rows(d, "zhifubao_list") == 1, 3000));
		// Only the tail of the address is matched.
		assertTrue(d.screen().contains("san@example.com"));
	}

	@Test
	public void removeABankCardAndAnAlipayAccount() throws Exception {
		Driver d = loggedIn();
		passwordAndCard(me(d));
		Users.call("paycode", "phone", phone);
		Users.call("add_bank", "mra_bh", me(d), "bank_id", "1", "card", "zhangsan@example.com", "name", "张三", "type", "2",
				"code", Backend.sms(phone));
		d.tap("safe").tap("bank");
		assertTrue(d.until(() -> rows(d, "bank_list") == 1, 3000));
		// swipe uncovers the row's delect button, and the confirm dialog must be accepted.
		d.swipe("bank_list", 0).tapIn("bank_list", 0, "delect").tap("confirm_text").settle(1000);
		assertTrue(d.newToasts().contains("删除成功"));
		assertTrue(d.until(() -> rows(d, "bank_list") == 0, 3000));
		d.back().tap("alipay");
		assertTrue(d.until(() -> rows(d, "zhifubao_list") == 1, 3000));
		d.swipe("zhifubao_list", 0).tapIn("zhifubao_list", 0, "delect").tap("confirm_text").settle(1000);
		assertTrue(d.until(() -> rows(d, "zhifubao_list") == 0, 3000));
		// With both removed, select_bankYH, which lists both kinds, is empty.
		assertEquals(0, Users.call("select_bankYH", "mra_bh", me(d)).getJSONArray("list").length());
	}

	@Test
	public void raiseTheShopGradePayingFromTheBalance() throws Exception {
		Driver d = loggedIn();
		String me = me(d);
		openShop(me);
		Users.call("set_paypsw", "mra_bh", me, "password", "888888");
		topUp(me, "200");
		d.tap("vip_level");
		assertEquals(VipShop.class, d.top().getClass());
		assertTrue(d.until(() -> "普通会员".equals(d.text("time")), 3000));
		d.tap("vip1_kaitong");
		assertEquals(VipShopPay.class, d.top().getClass());
		// List row 2 is the balance option. A wrong password is caught only after the confirm
		// dialog.
		d.tap("show_type").row("list", 2).type("password", "111111").tap("sure").tap("confirm_text").settle(1000);
		assertTrue(d.newToasts().contains("支付密码错误"));
		d.type("password", "888888").tap("sure").tap("confirm_text").settle(1000);
		// the grade dialog closes the screen after a second
		d.pass(1000);
		assertEquals(VipShop.class, d.top().getClass());
		assertTrue(d.until(() -> d.text("time").startsWith("有效期至"), 3000));
		// 200 less 10 for the first grade.
		assertEquals("190.00", balance(me));
		// upgrade: the new grade less what is left of the current one
		d.tap("vip2_kaitong").tap("show_type").row("list", 2).type("password", "888888").tap("sure").settle(1000);
		d.tap("confirm_text").settle(1000);
		d.pass(1000);
		assertEquals(VipShop.class, d.top().getClass());
		assertEquals(2, Users.call("shop_lev", "mra_bh", me).getInt("type"));
		double left = Double.parseDouble(balance(me));
		// About 10 more is spent; the window leaves room for the credit for what was left of grade
		// 1.
		assertTrue(String.valueOf(left), left > 179 && left < 181);
	}

	static void openShop(String me) throws Exception {
		// Asserts status 1, so a test fails here if the shop cannot be opened.
		assertEquals(1, Users.call("my_shop", "mra_bh", me, "icon", LOGO, "name", "张三家教", "keyword", "家教", "msi_aut", "0",
				"msi_zt", "0", "qu_id", "1000", "lng", "116.41", "lat", "39.91", "dizhi", "北京市东城区东长安街1号", "range", "120")
				.getInt("status"));
	}

	@Test
	public void balancePaymentsCheckThePayPasswordAndTheBalance() throws Exception {
		Backend.start();
		String me = newUser();
		openShop(me);
		String[] buy = {"mra_bh", me, "month", "1", "type", "1", "pay_type", "2", "password", "888888"};
		assertEquals("请先设置支付密码", Users.call("is_zhifupassword", "mra_bh", me, "password", "").getString("msg"));
		// Without a pay password, the password check comes before the balance check.
		assertEquals("请先设置支付密码", Users.call("shop_tovip", buy).getString("msg"));
		Users.call("set_paypsw", "mra_bh", me, "password", "888888");
		assertEquals(0, Users.call("is_zhifupassword", "mra_bh", me, "password", "123").getInt("status"));
		assertEquals(1, Users.call("is_zhifupassword", "mra_bh", me, "password", "888888").getInt("status"));
		assertEquals("余额不足", Users.call("shop_tovip", buy).getString("msg"));
		topUp(me, "15");
		assertEquals(1, Users.call("shop_tovip", buy).getInt("status"));
		// One month of grade 1 costs 10, so 15 leaves 5.00 and the history's first expense is
		// -10.00.
		assertEquals("5.00", balance(me));
		JSONObject list = Users.call("money_list", "mra_bh", me, "mm", "", "type", "2");
		assertEquals("-10.00", list.getJSONArray("list").getJSONObject(0).getString("money"));
	}

	@Test
	public void onlinePaymentsNeedAPaidAndSignedPayment() throws Exception {
		Backend.start();
		String me = newUser();
		// An empty pay_id is an unpaid top-up.
		assertEquals("未支付", Users.call("input_money", "mra_bh", me, "money", "50", "pay_id", "").getString("msg"));
		JSONObject sign = Users.call("temp_pay", "ordtitle", "充值", "come", "android", "orderbh", "");
		String[] pay = {"mra_bh", me, "money", "50", "pay_id", "T1", "key_id", sign.getString("key_id"),
				"orderid", "0000"};
		// orderid must be the MD5 of the orderid from temp_pay; "0000" is refused.
		assertEquals("支付信息有误", Users.call("input_money", pay).getString("msg"));
		pay[pay.length - 1] = com.my.remote.util.Base64Util.getMD5Str(sign.getString("orderid"));
		assertEquals(1, Users.call("input_money", pay).getInt("status"));
		// The same signed payment is refused a second time, so the balance rises only once.
		assertEquals("支付信息有误", Users.call("input_money", pay).getString("msg"));
		assertEquals("50.00", balance(me));
		// A prepay order alone does not change the balance.
		JSONObject wx = Users.call("WxPay_money", "mra_bh", me, "total_fee", "20");
		assertTrue(wx.getString("prepay_id").length() > 0);
		assertEquals("50.00", balance(me));
	}

	@Test
	public void withdrawalsTakeOnlyFromOwnAccountsAndBalance() throws Exception {
		Backend.start();
		String me = newUser();
		String other = newUser();
		passwordAndCard(me);
		passwordAndCard(other);
		topUp(me, "10");
		String mine = Users.call("select_bankYH", "mra_bh", me).getJSONArray("list").getJSONObject(0).getString("id");
		String theirs = Users.call("select_bankYH", "mra_bh", other).getJSONArray("list").getJSONObject(0).getString("id");
		// One user's card cannot receive another's withdrawal, and zero is refused.
		assertEquals(0, Users.call("out_money", "mra_bh", me, "id", theirs, "money", "5", "pay_password", "888888").getInt("status"));
		assertEquals(0, Users.call("out_money", "mra_bh", me, "id", mine, "money", "0", "pay_password", "888888").getInt("status"));
		// Withdrawing the whole 10 is allowed and leaves 0.00.
		assertEquals(1, Users.call("out_money", "mra_bh", me, "id", mine, "money", "10", "pay_password", "888888").getInt("status"));
		assertEquals("0.00", balance(me));
	}

	@Test
	public void accountsAreKeptByKind() throws Exception {
		Backend.start();
		String phone = Users.register("123456");
		String me = Users.call("login", "phone", phone, "password", "123456").getString("mra_bh");
		passwordAndCard(me);
		// The same card twice is refused.
		assertEquals("该账户已添加", Users.call("add_bank", "mra_bh", me, "bank_id", "2", "card", CARD, "name", "张三",
				"bank_phone", "13800000000", "type", "1").getString("msg"));
		assertEquals(0, Users.call("add_bank", "mra_bh", me, "bank_id", "2", "card", "9999991234567", "name", "张三",
				"bank_phone", "13800000000", "type", "1").getInt("status"));
		// An online account needs the SMS code from paycode.
		assertEquals("验证码不正确", Users.call("add_bank", "mra_bh", me, "bank_id", "1", "card", "13800000000", "name", "张三",
				"type", "2").getString("msg"));
		Users.call("paycode", "phone", phone);
		Users.call("add_bank", "mra_bh", me, "bank_id", "1", "card", "13800000000", "name", "张三", "type", "2",
				"code", Backend.sms(phone));
		// bank_list with an empty type yields one row here, type "2" yields the online account,
		// and select_bankYH yields both.
		assertEquals(1, Users.call("bank_list", "mra_bh", me, "type", "").getJSONArray("list").length());
		assertEquals("支付宝", Users.call("bank_list", "mra_bh", me, "type", "2").getJSONArray("list").getJSONObject(0).getString("name"));
		assertEquals(2, Users.call("select_bankYH", "mra_bh", me).getJSONArray("list").length());
	}

	@Test
	public void shopGradesNeedAShopAndOnlyGoUp() throws Exception {
		Backend.start();
		String me = newUser();
		// A grade needs a shop first.
		assertEquals("您还没有开通商铺", Users.call("shop_lev", "mra_bh", me).getString("msg"));
		openShop(me);
		Users.call("set_paypsw", "mra_bh", me, "password", "888888");
		topUp(me, "500");
		assertEquals(1, Users.call("shop_tovip", "mra_bh", me, "month", "3", "type", "3", "pay_type", "2", "password", "888888").getInt("status"));
		String end = Users.call("shop_lev", "mra_bh", me).getString("endtime");
		// shop_diff with an empty password is refused.
		assertEquals(0, Users.call("shop_diff", "mra_bh", me, "zongmoney", "20", "type", "2", "password", "").getInt("status"));
		// While grade 3 runs, shop_tovip for type 4 is refused.
		assertEquals(0, Users.call("shop_tovip", "mra_bh", me, "month", "1", "type", "4", "pay_type", "2", "password", "888888").getInt("status"));
		// renewing adds the months to the running grade
		assertEquals(1, Users.call("shop_tovip", "mra_bh", me, "month", "1", "type", "3", "pay_type", "2", "password", "888888").getInt("status"));
		assertEquals(java.time.LocalDate.parse(end).plusMonths(1).toString(), Users.call("shop_lev", "mra_bh", me).getString("endtime"));
		// 500 less 200 for four months of grade 3.
		assertEquals("300.00", balance(me));
		// online without payment changes nothing
		assertEquals("未支付", Users.call("shop_pay", "mra_bh", me, "month", "12", "type", "4", "pay_type", "0", "pay_id", "").getString("msg"));
		// The unpaid online attempt leaves the grade at 3.
		assertEquals(3, Users.call("shop_lev", "mra_bh", me).getInt("type"));
	}
}
