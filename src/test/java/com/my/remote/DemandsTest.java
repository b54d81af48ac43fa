/*
 * Robolectric tests of the demand flow, with fresh accounts made for every test through the
 * backend helpers below. The screen tests arrange a demand's earlier states with direct calls, log
 * in with a Driver and drive the screens; the last four tests call the backend alone and check its
 * replies. The arranging helpers build on one another: saved makes a draft, published lists it for
 * free, picked adds an application and the poster's choice, priced adds the provider's quote and
 * paid pays it from the balance. Balances are compared as the backend's two-decimal strings,
 * worked out from the top-up minus what each step paid.
 */
package com.my.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.my.remote.activity.CustomerdemandAssessToyou;
import com.my.remote.activity.MakeMoney;
import com.my.remote.activity.MyNeedDetail;
import com.my.remote.activity.MyNeedReleasePay;
import com.my.remote.activity.MyNeedTab;
import com.my.remote.activity.MyReleaseDetail;
import com.my.remote.activity.ReleasePay;
import com.my.remote.activity.TabHome;
import com.onlinepay.PayService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Demands from posting to a rated order: the poster's side (dz) and the provider's (gr), with two accounts. */
@RunWith(RobolectricTestRunner.class)
public class DemandsTest {

	/**
	 * PWD is the login password of every test account, and PAY is the pay password each account
	 * sets; the wrong-password check uses a third value.
	 */
	static final String PWD = "123456", PAY = "654321";

	@Test
	public void postADemandPayingTopListingAndDepositFromTheBalance() throws Exception {
		Driver d = new Driver().launch();
		// 100 is topped up, so paying the 52 shown for top listing plus deposit leaves 100 - 52 =
		// 48.00 at the balance check below.
		String phone = account(100), me = id(phone);
		// An address is stored first so that the post screen fills the city line from it, as the
		// assertion after opening tab_03 checks.
		Users.call("add_addr", "mra_bh", me, "mrc_name", "张三", "mrc_tel", phone, "qu_id", "1011", "mrc_addr", "阜南路1号",
				"lng", "117.26", "lat", "31.87", "dizhi", "合肥市庐阳区");
		Users.login(d, phone, PWD);
		d.tap("tab_03").settle(1000);
		assertEquals("合肥市庐阳区阜南路1号", d.text("city"));
		// newToasts drains older toasts, so the next call returns only the one raised by tapping
		// next while the category is still unset.
		d.type("title1", "修水龙头").type("content", "厨房水龙头漏水").newToasts();
		d.tap("next");
		assertEquals("请填写以上完整内容", d.newToasts().trim());

		// The category is picked through three nested list levels; only after that does next
		// accept the form and open ReleasePay.
		d.tap("category").row("list", "生活服务").row("list", "维修安装").row("list", "房屋维修");
		d.tap("content2").tap("next").settle(1000);
		assertEquals(ReleasePay.class, d.top().getClass());
		assertEquals("合肥市庐阳区阜南路1号", d.text("city"));
		// Chooses top listing and the deposit, pays from the balance (pay_03) with the pay
		// password, and money then shows their sum, 52.
		d.tap("top_1").tap("chengxin").tap("pay_03").type("password", PAY).tap("check");
		assertEquals("52", d.text("money"));
		d.newToasts();
		d.tap("updata").settle(1000);
		assertEquals("发布成功", d.newToasts().trim());
		assertEquals("48.00", balance(me));
		// hall returns the first search hit for the title, so the new demand must be listed, with
		// a top-listing flag of 1 and its category name.
		JSONObject shown = hall("修水龙头");
		assertEquals("1", shown.getString("xing"));
		assertEquals("房屋维修", shown.getString("name"));
		assertEquals(1, Users.call("is_chengyijin", "mra_bh", me).getInt("is_chengyijin"));
	}

	@Test
	public void finishPayingForOneSavedDemandOnlineAndDeleteAnother() throws Exception {
		Driver d = new Driver().launch();
		// With a zero balance, the first draft is paid online through PayService rather than from
		// the balance.
		String phone = account(0), me = id(phone);
		saved(me, "换灯泡");
		String dropped = saved(me, "通下水道");
		Users.login(d, phone, PWD);
		myDemands(d, 1).row("list", "换灯泡").settle(1000);
		assertEquals(MyNeedReleasePay.class, d.top().getClass());
		// setPaid is called on the class itself, so it is reset in finally even if a tap fails,
		// which keeps later tests on the unpaid path.
		PayService.setPaid(true);
		try {
			d.tap("top_1").tap("pay_01").tap("check").newToasts();
			d.tap("updata").settle(1500);
		} finally {
			PayService.setPaid(false);
		}
		assertEquals("发布成功", d.newToasts().trim());
		assertEquals("换灯泡", hall("换灯泡").getString("title"));

		// The second draft is cancelled and deleted from its own screen; after that the backend no
		// longer finds its id.
		d.row("list", "通下水道").settle(1000);
		d.tap("cancal").tap("deal_modify").settle(1000);
		assertEquals(MyNeedTab.class, d.top().getClass());
		assertEquals("订单不存在", Users.call("dzAjax_detail", "id", dropped).getString("msg"));
	}

	@Test
	public void reviewAndDeleteWhatIPublished() throws Exception {
		Driver d = new Driver().launch();
		String phone = account(0), me = id(phone);
		// The first id is kept to check that the detail screen opens with it as the "id" extra.
		String first = published(me, "遛狗");
		published(me, "喂猫");
		Users.login(d, phone, PWD);
		d.tap("my_release").settle(1000);
		d.row("my_list", "遛狗");
		assertEquals(MyReleaseDetail.class, d.top().getClass());
		assertEquals(first, d.top().getIntent().getStringExtra("id"));
		d.back();
		// Edit mode, select all, delete and confirm remove both demands, so the backend's my_hall
		// list for the user is empty afterwards.
		d.tap("text_right").tap("all_select").tap("delect").tap("confirm_text").settle(1000);
		assertTrue(d.newToasts().contains("删除成功"));
		assertEquals(0, Users.call("my_hall", "mra_bh", me, "start_page", "0").getJSONArray("list").length());
	}

	@Test
	public void browseDemandsApplyThenAmendAndWithdrawTheApplication() throws Exception {
		Driver d = new Driver().launch();
		// Only the buyer's id is needed because it acts through the backend, while the seller's
		// phone is kept to log in on the screen.
		String buyer = id(account(0)), seller = account(0);
		String xq = published(buyer, "搬冰箱");
		Users.login(d, seller, PWD);
		d.tap("tab_01").tap("xuqiu_more").settle(1000);
		d.row("data_list", "搬冰箱").settle(1000);
		d.type("content", "我有货车，今天就能搬").tap("order_receiving").settle(1000);
		d.pass(2000);
		assertEquals(MakeMoney.class, d.top().getClass());
		// The first application on the demand carries the text typed on the screen.
		assertEquals("我有货车，今天就能搬", applicants(xq).getJSONObject(0).getString("tsp_rem"));

		home(d);
		// Provider rows read "TA的需求: " plus the demand content, which saved sets to the title
		// followed by "，越快越好".
		providerList(d, 1).row("list", "TA的需求: 搬冰箱，越快越好").settle(1000);
		assertEquals("您已申请接单，等待TA选择", d.text("title"));
		d.tap("xiugai_shenqing").type("content", "改到下午搬").tap("agree").settle(1000);
		assertEquals("我的申请: 改到下午搬", d.text("tsp_rem"));
		d.newToasts();
		d.tap("chexiao_shenqing").tap("confirm_text").settle(1000);
		assertEquals("撤销申请成功!", d.newToasts().trim());
		// Withdrawing removes the application, so the demand has none left.
		assertEquals(0, applicants(xq).length());
	}

	@Test
	public void seeMyDemandsAndTheirProgress() throws Exception {
		Driver d = new Driver().launch();
		String phone = account(0), buyer = id(phone), seller = id(account(0));
		// 擦玻璃 gets one application and stays in list 1, while 修空调 is priced at 120 and so appears
		// in list 2.
		apply(seller, published(buyer, "擦玻璃"));
		priced(buyer, seller, "修空调", "120");
		Users.login(d, phone, PWD);
		d.tap("tab_02").settle(1000);
		assertEquals("1", d.text("xuqiu_num"));
		myDemands(d, 1).row("list", "擦玻璃").settle(1000);
		assertEquals("待受理", d.text("tag_text"));
		assertEquals("1", d.text("baoming1"));
		// No price has been set yet, so the pay button is absent.
		assertFalse(shown(d, "pay"));
		home(d);
		myDemands(d, 2).row("list", "修空调").settle(1000);
		assertEquals("待支付", d.text("tag_text"));
		assertEquals(nick(seller), d.text("name"));
		d.tap("jindu").settle(1000);
		// rowText reads row 0 even when it is off screen; the quote of 120 appears with two
		// decimals.
		assertTrue(rowText(d, "listview", 0).contains("服务商已受理，报价￥120.00"));
	}

	@Test
	public void pickAProviderWithdrawThePickAndOrderAnotherPayingAtOnce() throws Exception {
		Driver d = new Driver().launch();
		// 200 is topped up; the order paid later costs 150 service + 20 extra = 170, which leaves
		// 30.00.
		String phone = account(200), buyer = id(phone), first = id(account(0)), second = id(account(0));
		String xq = published(buyer, "装空调");
		apply(first, xq);
		apply(second, xq);
		Users.login(d, phone, PWD);
		myDemands(d, 1).row("list", "装空调").settle(1000);
		d.tap("select_shop").settle(1000);
		// tapIn taps wait_open inside row 0 of the provider list; once sure is tapped, the demand
		// screen shows no_open instead of wait_open.
		d.tapIn("list", 0, "wait_open").tap("open").settle(1000);
		d.tap("sure").settle(1000);
		assertFalse(shown(d, "wait_open"));
		d.back().settle(500);
		assertTrue(shown(d, "no_open"));
		assertEquals(nick(first), d.text("service_name1"));

		// Withdrawing the pick reopens the choice, so row 1, the second provider, can be ordered
		// directly with its own price and paid at once.
		d.tap("chexiao_shop").tap("confirm_text").settle(1000);
		d.tapIn("list", 1, "pay").tap("open").settle(1000);
		d.type("fuwu_content", "安装挂机空调").type("fuwu_money", "150").type("jiaji_money", "20").tap("accpet").settle(1000);
		assertEquals("170.0", d.text("money"));
		d.tap("pay_02").type("password", PAY).tap("confirm_pay").settle(1000);
		d.pass(2000);
		JSONObject detail = Users.call("dzAjax_detail", "id", xq);
		// State 2 is the one the paid helper leads to, and service_acct holds the chosen
		// provider's nickname.
		assertEquals(2, detail.getInt("twm_zt"));
		assertEquals(nick(second), detail.getString("service_acct"));
		assertEquals("30.00", balance(buyer));
	}

	@Test
	public void providerQuotesRequotesRevokesRefusesAndReportsDone() throws Exception {
		Driver d = new Driver().launch();
		// Three demands share one provider: two are only picked, one to revoke after quoting and
		// one to refuse, and one is paid at 60 to report done.
		String buyer = id(account(100)), phone = account(0), seller = id(phone);
		String revoked = picked(buyer, seller, "修马桶"), refused = picked(buyer, seller, "修门锁");
		String served = paid(buyer, seller, "修窗户", "60");
		Users.login(d, phone, PWD);
		providerList(d, 1).row("list", "TA的需求: 修马桶，越快越好").settle(1000);
		// The first accpet opens the quote form; the second, on the next line, submits 50 and
		// moves the demand to 待支付.
		d.tap("accpet").type("fuwu_content", "换马桶水箱").type("fuwu_money", "50").type("jiaji_money", "0").type("qita_money", "0");
		d.tap("accpet").settle(1000);
		assertEquals("待支付", d.text("tag_text"));
		// Requoting at 60 shows up as "60.00" in show_money.
		d.tap("xiugai").type("fuwu_content", "换马桶水箱").type("fuwu_money", "60").type("jiaji_money", "0").type("qita_money", "0");
		d.tap("accpet").settle(1000);
		assertEquals("60.00", d.text("show_money"));
		d.tap("chexiao_dingdan").type("content", "配件缺货").tap("argee").settle(1000);
		assertEquals("已退单", d.text("tag_text"));
		assertFalse(shown(d, "xiugai") || shown(d, "chexiao_dingdan"));
		assertTrue(shown(d, "chakan") && shown(d, "shanchu_dingdan2"));

		d.back();
		d.row("list", "TA的需求: 修门锁，越快越好").settle(1000);
		d.tap("no_accpet").type("content", "太远了").tap("agree").settle(1000);
		assertEquals("已退单", d.text("tag_text"));
		// Both the revoked demand and the refused one end in state 5 at the backend, which the
		// screen shows as 已退单.
		assertEquals(5, Users.call("dzAjax_detail", "id", revoked).getInt("twm_zt"));
		assertEquals(5, Users.call("dzAjax_detail", "id", refused).getInt("twm_zt"));

		d.back().back();
		providerList(d, 2).row("list", "TA的需求: 修窗户，越快越好").settle(1000);
		// Reporting done moves the paid demand to state 3, shown as 待收款.
		d.tap("wancheng").tap("complete").settle(1000);
		assertEquals("待收款", d.text("tag_text"));
		assertEquals(3, Users.call("dzAjax_detail", "id", served).getInt("twm_zt"));
	}

	@Test
	public void payAPricedDemandOrderFromTheBalance() throws Exception {
		Driver d = new Driver().launch();
		String phone = account(100), buyer = id(phone);
		// 80 is priced against a balance of 100, so paying leaves 20.00.
		String xq = priced(buyer, id(account(0)), "贴瓷砖", "80");
		Users.login(d, phone, PWD);
		myDemands(d, 2).row("list", "贴瓷砖").settle(1000);
		d.tap("pay").settle(1000);
		// A wrong pay password is tried first; its toast is checked and the form stays open so the
		// right password can be retyped.
		d.tap("pay_02").type("password", "111111").newToasts();
		d.tap("confirm_pay").settle(1000);
		assertEquals("支付密码错误", d.newToasts().trim());
		d.type("password", PAY).tap("confirm_pay").settle(1000);
		d.pass(2000);
		assertEquals(MyNeedDetail.class, d.top().getClass());
		assertEquals("服务中", d.text("tag_text"));
		assertEquals("20.00", balance(buyer));
	}

	@Test
	public void cancelMyDemandAfterPickingAProvider() throws Exception {
		Driver d = new Driver().launch();
		String phone = account(0), buyer = id(phone), seller = id(account(0));
		// The provider is picked but gives no quote, which leaves the demand in list 1.
		String xq = picked(buyer, seller, "刷墙");
		Users.login(d, phone, PWD);
		myDemands(d, 1).row("list", "刷墙").settle(1000);
		d.tap("chexiao").tap("deal_modify").settle(1000);
		assertEquals("已撤销", d.text("tag_text"));
		// Cancelling puts state 6 on the detail seen from both sides and leaves at least one
		// system message for the provider.
		assertEquals(6, Users.call("dzAjax_detail", "id", xq).getInt("twm_zt"));
		assertEquals(6, Users.call("grAjax_detail", "id", xq, "mra_bh", seller).getInt("twm_zt"));
		assertTrue(Users.call("msg_count", "mra_bh", seller).getInt("xitongweicount") > 0);
	}

	@Test
	public void askForMoreTimeOnceThenConfirmTheWorkIsDone() throws Exception {
		Driver d = new Driver().launch();
		String phone = account(100), buyer = id(phone), seller = id(account(0));
		String xq = paid(buyer, seller, "疏通马桶", "40");
		// The provider's telltask call comes first so the poster can confirm; a delay can be asked
		// for once, and the second tap gets 您已申请过延时.
		Users.call("grAjax_detail_telltask", "id", xq, "mra_bh", seller);
		Users.login(d, phone, PWD);
		myDemands(d, 2).row("list", "疏通马桶").settle(1000);
		d.newToasts();
		d.tap("queren").tap("long_time").settle(1000);
		assertEquals("已申请延时", d.newToasts().trim());
		d.tap("queren").tap("long_time").settle(1000);
		assertEquals("您已申请过延时", d.newToasts().trim());
		d.tap("confirm_over").settle(1000);
		assertEquals("确认成功", d.newToasts().trim());
		assertEquals("已完成", d.text("tag_text"));
		// The seller started at 0, so confirming hands over exactly the 40 that was paid.
		assertEquals("40.00", balance(seller));
	}

	@Test
	public void askForARefundWithdrawItAndHaveItAgreedOrRefused() throws Exception {
		Driver d = new Driver().launch();
		String phone = account(200), buyer = id(phone), sellerPhone = account(0), seller = id(sellerPhone);
		// 200 minus 80 and 60 leaves 60; the 修洗衣机 demand gets a cat 0 request for the full 60
		// through the backend, which the provider refuses later.
		String agreed = paid(buyer, seller, "修冰箱", "80"), refused = paid(buyer, seller, "修洗衣机", "60");
		refund(buyer, refused, "0", "60");
		Users.login(d, phone, PWD);
		myDemands(d, 2).row("list", "修冰箱").settle(1000);
		// type_02 asks for 30 back and keeps the service; after that is withdrawn, type_01 asks
		// for the whole sum with no amount typed.
		d.tap("tui_money").tap("type_02").type("tcost", "30").type("reason", "只修了一半").tap("commit").settle(1000);
		assertEquals("待退款", d.text("tag_text"));
		d.tap("chexiao_money").settle(1000);
		assertEquals("申请退款30.00元，不取消服务", d.text("type"));
		d.tap("deal_modify").settle(1000);
		assertEquals("服务中", d.text("tag_text"));
		d.tap("tui_money").tap("type_01").type("reason", "不修了").tap("commit").settle(1000);
		// Nothing is returned until the provider agrees, so the balance is still 60.00.
		assertEquals("60.00", balance(buyer));

		switchTo(d, sellerPhone);
		providerList(d, 5).row("list", "TA的需求: 修冰箱，越快越好").settle(1000);
		d.tap("agree_refund").settle(1000);
		d.tap("confirm").settle(1000);
		assertEquals("已退款", d.text("tag_text"));
		// Agreeing returns the full 80: 60 + 80 = 140.00.
		assertEquals("140.00", balance(buyer));
		d.back();
		d.row("list", "TA的需求: 修洗衣机，越快越好").settle(1000);
		d.tap("refuse_refund").type("content", "已经修好了").tap("argee").settle(1000);
		// Refusing turns the request into a complaint (state 8), and the seller's balance stays
		// 0.00 because no money is released.
		assertEquals("TA已投诉", d.text("tag_text"));
		assertEquals(8, Users.call("dzAjax_detail", "id", refused).getInt("twm_zt"));
		assertEquals("0.00", balance(seller));
	}

	@Test
	public void rateAndComplainBothWays() throws Exception {
		Driver d = new Driver().launch();
		String phone = account(100), buyer = id(phone), sellerPhone = account(0), seller = id(sellerPhone);
		String xq = paid(buyer, seller, "修电脑", "50");
		// Done is reported and confirmed through the backend so the demand sits in list 3, ready
		// to rate.
		Users.call("grAjax_detail_telltask", "id", xq, "mra_bh", seller);
		Users.call("dzAjax_detail_complete", "id", xq, "mra_bh", buyer);
		Users.login(d, phone, PWD);
		myDemands(d, 3).row("list", "修电脑").settle(1000);
		d.tap("pinjia").settle(1000);
		// The three stars are set to 5, 4 and 3; the seller later reads them back as "5 4 3".
		d.rate("rat1", 5).rate("rat2", 4).rate("rat3", 3).type("content", "修得很快").tap("appraise").settle(1000);
		d.tap("pinjia").settle(1000);
		// Opened again, the rating is read-only: there is no submit button and the saved text is
		// shown.
		assertFalse(shown(d, "appraise"));
		assertEquals("修得很快", d.text("content"));
		d.back().tap("tousu").settle(1000);
		d.type("content", "多收了上门费").tap("complaint").settle(1000);
		assertEquals(MyNeedDetail.class, d.top().getClass());

		switchTo(d, sellerPhone);
		providerList(d, 3).row("list", "TA的需求: 修电脑，越快越好").settle(1000);
		d.tap("pingjiatoyou").settle(1000);
		assertEquals(CustomerdemandAssessToyou.class, d.top().getClass());
		assertEquals("5 4 3", d.text("rat1_text") + " " + d.text("rat2_text") + " " + d.text("rat3_text"));
		d.back().tap("pingjia").settle(1000);
		d.rate("rat1", 4).type("content", "客户很爽快").tap("updata").settle(1000);
		d.tap("tousu").settle(1000);
		d.type("content", "客户恶意投诉").tap("complaint").settle(1000);
		// type "2" selects the provider's complaint, and its text comes back in tdh_rem.
		assertEquals("客户恶意投诉", Users.call("grAjax_tousu_detail", "id", xq, "type", "2").getString("tdh_rem"));

		switchTo(d, phone);
		myDemands(d, 3).row("list", "修电脑").settle(1000);
		d.tap("ta_pinjia").settle(1000);
		assertEquals("4", d.text("rat1_text"));
		assertEquals("客户很爽快", d.text("content"));
	}

	@Test
	public void publishingChecksTheFormTheTopListingTheDepositAndTheBalance() throws Exception {
		// No screen is driven here, so the backend is started directly.
		Backend.start();
		String me = id(account(0)), rich = id(account(100));
		// An empty class_id is refused with a message before anything is stored.
		assertEquals("请选择服务类型", Users.call("xq_detail_add", "mra_bh", me, "title", "a", "content", "b", "type", "0",
				"class_id", "", "address", "1011").getString("msg"));
		String xq = saved(me, "未发布的需求");
		// A saved but unpublished draft does not appear in the hall search.
		assertEquals(0, hallCount("未发布的需求"));
		// The backend refuses 3 days for 2 as an incorrect top-listing pair.
		assertEquals("置顶天数或金额不正确", publish(me, xq, "3", "2", "0").getString("msg"));
		// me has a zero balance, so a deposit of 50 is refused.
		assertEquals("余额不足", publish(me, xq, "0", "0", "50").getString("msg"));
		// rich pays 10 for 7 days plus the 50 deposit: 100 - 60 = 40.00.
		assertEquals(1, publish(rich, saved(rich, "交诚意金"), "7", "10", "50").getInt("status"));
		assertEquals("40.00", balance(rich));
		// Once an account has paid a deposit, another deposit of 50 is refused as an incorrect
		// amount.
		assertEquals("诚意金金额不正确", publish(rich, saved(rich, "再交一次"), "0", "0", "50").getString("msg"));
		assertEquals("该需求已发布", publish(rich, published(rich, "已发布"), "0", "0", "0").getString("msg"));
	}

	@Test
	public void applyingIsOncePerProviderAndClosesWhenOneIsPicked() throws Exception {
		Backend.start();
		String buyer = id(account(0)), a = id(account(0)), b = id(account(0)), late = id(account(0));
		String xq = published(buyer, "修自行车");
		assertEquals("不能申请自己发布的需求", apply(buyer, xq).getString("msg"));
		apply(a, xq);
		assertEquals("您已申请过该需求", apply(a, xq).getString("msg"));
		apply(b, xq);
		// Picking a's application closes the demand to later applicants.
		Users.call("dzAjax_detail_selectsever", "tsp_bh", tsp(xq, a));
		assertEquals("该需求已选择服务商", apply(late, xq).getString("msg"));
		JSONObject other = Users.call("grAjax_detail", "id", xq, "mra_bh", b);
		// b's application stays at state 0 with tsp_sta 2; b may delete it but a, the one picked,
		// may not, which leaves one application.
		assertEquals("0 2", other.getInt("twm_zt") + " " + other.getString("tsp_sta"));
		assertEquals("订单正在进行中，不能删除", Users.call("grAjax_detail_delete", "id", xq, "mra_bh", a).getString("msg"));
		assertEquals(1, Users.call("grAjax_detail_delete", "id", xq, "mra_bh", b).getInt("status"));
		assertEquals(1, applicants(xq).length());
	}

	@Test
	public void statesGuardEachStepAndTheOrderCountsFollowThem() throws Exception {
		Backend.start();
		String buyer = id(account(100)), seller = id(account(0));
		String xq = published(buyer, "装窗帘");
		// Right after publishing, the buyer's yq1 is 1 and the seller's khyq1 is 0, formatted "1
		// 0"; the pick raises the seller's count.
		assertEquals("1 0", counts(buyer, seller, 1));
		apply(seller, xq);
		Users.call("dzAjax_detail_selectsever", "tsp_bh", tsp(xq, seller));
		assertEquals("1 1", counts(buyer, seller, 1));
		// Paying is refused while no quote exists.
		assertEquals("订单不是待支付状态", pay(buyer, xq).getString("msg"));
		// A service fee of 0 is refused.
		assertEquals("请填写服务费用", Users.call("grAjax_detail_openorder", "mra_bh", seller, "id", xq, "content", "装",
				"fuwu_money", "0").getString("msg"));
		Users.call("grAjax_detail_openorder", "mra_bh", seller, "id", xq, "content", "装", "fuwu_money", "30");
		// Confirming completion is refused before the demand is paid.
		assertEquals("订单不是待确认状态", Users.call("dzAjax_detail_complete", "id", xq, "mra_bh", buyer).getString("msg"));
		pay(buyer, xq);
		// After paying, both counts move to list 2; after completion they move to list 3.
		assertEquals("1 1", counts(buyer, seller, 2));
		// Rating is refused until completion, and a second rating is refused afterwards.
		assertEquals("订单完成后才能评价", rate(buyer, xq).getString("msg"));
		Users.call("grAjax_detail_telltask", "id", xq, "mra_bh", seller);
		Users.call("dzAjax_detail_complete", "id", xq, "mra_bh", buyer);
		assertEquals("1 1", counts(buyer, seller, 3));
		assertEquals(1, rate(buyer, xq).getInt("status"));
		assertEquals("您已经评价过了", rate(buyer, xq).getString("msg"));
		// Deleting from the poster's side (dz) is refused even for a completed demand.
		assertEquals("订单正在进行中，不能删除", Users.call("xq_detail_delete", "id", xq, "type", "dz").getString("msg"));
	}

	@Test
	public void refundsAreAtMostWhatWasPaidAndAPartOneSplitsTheMoney() throws Exception {
		Backend.start();
		String buyer = id(account(100)), seller = id(account(0));
		// 100 minus the 80 paid leaves the buyer 20.
		String xq = paid(buyer, seller, "修热水器", "80");
		// Cat 1 asking 90 exceeds the 80 paid, and cat 0 asking 30 is refused too; cat 2 with 30
		// is accepted.
		assertEquals("退款金额不正确", refund(buyer, xq, "1", "90").getString("msg"));
		assertEquals("退款金额不正确", refund(buyer, xq, "0", "30").getString("msg"));
		assertEquals(1, refund(buyer, xq, "2", "30").getInt("status"));
		Users.call("grAjax_detail_agreetui", "id", xq, "mra_bh", seller);
		// Agreeing splits the money: buyer 20 + 30 = 50.00 and seller 80 - 30 = 50.00, with the
		// demand at state 9.
		assertEquals("50.00 50.00", balance(buyer) + " " + balance(seller));
		assertEquals(9, Users.call("dzAjax_detail", "id", xq).getInt("twm_zt"));
	}

	// ---- arranging what other screens make, through the backend

	/** A new account with the pay password set and this balance (topped up online); returns its phone. */
	static String account(int money) throws Exception {
		// register creates the account with PWD and returns its phone; id logs in to read the
		// account number that the calls below take.
		String phone = Users.register(PWD), me = id(phone);
		Users.call("set_paypsw", "mra_bh", me, "password", PAY);
		if (money > 0) {
			// The top-up's pay_id is built from the phone, so it differs for each account; no
			// top-up is made for 0.
			Users.call("input_money", "mra_bh", me, "money", String.valueOf(money), "pay_id", "T" + phone);
		}
		return phone;
	}

	static String id(String phone) throws Exception {
		// Logs in on every call and returns mra_bh, the account number that the other backend
		// calls use.
		return Users.call("login", "phone", phone, "password", PWD).getString("mra_bh");
	}

	static String nick(String user) throws Exception {
		return Users.call("get_person", "mra_bh", user).getString("mra_nc");
	}

	static String balance(String user) throws Exception {
		return Users.call("get_person", "mra_bh", user).getString("mva_total");
	}

	static String saved(String user, String title) throws Exception {
		// Stores a draft with a fixed category 11 and a fixed address; its content is the title
		// plus "，越快越好", which provider rows show.
		return Users.call("xq_detail_add", "mra_bh", user, "title", title, "content", title + "，越快越好", "type", "1",
				"class_id", "11", "address", "1011", "dizhi", "合肥市庐阳区阜南路1号", "lat", "31.87", "lng", "117.26", "img", "")
				.getString("id");
	}

	static JSONObject publish(String user, String xq, String day, String dayMoney, String deposit) throws Exception {
		// Pays from the balance (pay_type 2) with PAY; zero for day, dayMoney and deposit
		// publishes without any charge.
		return Users.call("paysuccess", "mra_bh", user, "id", xq, "day", day, "daymoeny", dayMoney, "moeny", deposit,
				"pay_type", "2", "password", PAY);
	}

	static String published(String user, String title) throws Exception {
		String xq = saved(user, title);
		// The reply is not checked, so a refused publish would only show up in later assertions.
		publish(user, xq, "0", "0", "0");
		return xq;
	}

	static JSONObject apply(String seller, String xq) throws Exception {
		return Users.call("detail_jiedan", "mra_bh", seller, "id", xq, "content", "我可以做");
	}

	static JSONArray applicants(String xq) throws Exception {
		return Users.call("dzAjax_detail_allsever", "id", xq, "type", "").getJSONArray("list");
	}

	/**
	 * Finds the application number (tsp_bh) whose "id" equals the seller's account; if none
	 * matches, an AssertionError names the seller.
	 */
	static String tsp(String xq, String seller) throws Exception {
		JSONArray list = applicants(xq);
		for (int i = 0; i < list.length(); i++) {
			if (list.getJSONObject(i).getString("id").equals(seller)) {
				return list.getJSONObject(i).getString("tsp_bh");
			}
		}
		throw new AssertionError("no application of " + seller);
	}

	/** A published demand whose poster picked the provider. */
	static String picked(String buyer, String seller, String title) throws Exception {
		String xq = published(buyer, title);
		apply(seller, xq);
		Users.call("dzAjax_detail_selectsever", "tsp_bh", tsp(xq, seller));
		return xq;
	}

	/** ... which the provider priced (state 1). */
	static String priced(String buyer, String seller, String title, String money) throws Exception {
		String xq = picked(buyer, seller, title);
		// The extra and other fees are 0, so the total to pay equals money.
		Users.call("grAjax_detail_openorder", "mra_bh", seller, "id", xq, "content", "上门服务", "fuwu_money", money,
				"jiaji_money", "0", "qita_money", "0", "fw_des", "");
		return xq;
	}

	/** ... and the poster paid from the balance (state 2). */
	static String paid(String buyer, String seller, String title, String money) throws Exception {
		String xq = priced(buyer, seller, title, money);
		// Pays from the balance, so the buyer needs at least money topped up; the reply is not
		// checked.
		pay(buyer, xq);
		return xq;
	}

	static JSONObject pay(String buyer, String xq) throws Exception {
		return Users.call("dzAjax_detail_pay", "mra_bh", buyer, "id", xq, "pay_type", "2", "password", PAY, "pay_id", "");
	}

	static JSONObject refund(String buyer, String xq, String cat, String money) throws Exception {
		return Users.call("dzAjax_detail_aplmoney", "mra_bh", buyer, "id", xq, "tra_cat", cat, "tra_tcost", money,
				"tra_rea", "不满意");
	}

	static JSONObject rate(String buyer, String xq) throws Exception {
		// Sends fixed ratings and the content "好"; the state test uses it to check when rating is
		// allowed.
		return Users.call("dzAjax_detail_pingjia", "mra_bh", buyer, "id", xq, "type", "0", "tei_cat", "0", "tei_att", "1",
				"tei_eff", "0", "content", "好");
	}

	/** The buyer's and the provider's demand counts (my_son_count yqN, khyqN) for the list tab n. */
	static String counts(String buyer, String seller, int n) throws Exception {
		// Example: with n 1, a buyer yq1 of 1 and a seller khyq1 of 0 give "1 0".
		return Users.call("my_son_count", "mra_bh", buyer).getInt("yq" + n) + " "
				+ Users.call("my_son_count", "mra_bh", seller).getInt("khyq" + n);
	}

	static JSONObject hall(String title) throws Exception {
		JSONArray list = Users.call("hallhome_list_keyword", "keyword", title, "start_page", "0").getJSONArray("list");
		// getJSONObject(0) throws a JSONException when the search finds nothing.
		return list.getJSONObject(0);
	}

	static int hallCount(String title) throws Exception {
		return Users.call("hallhome_list_keyword", "keyword", title, "start_page", "0").getJSONArray("list").length();
	}

	// ---- steps through the screens

	/** Orders tab → 我的需求服务订单 → the list tab n (1..5). */
	static Driver myDemands(Driver d, int n) throws Exception {
		d.tap("tab_02");
		// The section may be collapsed; the first list tab is looked for and expand_2 is tapped
		// only when it is missing.
		if (!shown(d, "xuqiu_01")) {
			d.tap("expand_2");
		}
		d.tap("xuqiu_0" + n).settle(1000);
		return d;
	}

	/** Orders tab → 客户需求服务订单 → the list tab n (1..5). */
	static Driver providerList(Driver d, int n) throws Exception {
		d.tap("tab_02");
		// The same as myDemands, but for the provider's section, which expand_5 opens.
		if (!shown(d, "cus_xuqiu_01")) {
			d.tap("expand_5");
		}
		d.tap("cus_xuqiu_0" + n).settle(1000);
		return d;
	}

	/** Back to the tabs, log out through the Me tab and log in as another account. */
	static void switchTo(Driver d, String phone) throws Exception {
		home(d);
		// Logs out from the Me tab, then logs in again from the icon with the other phone and PWD.
		d.tap("tab_05").tap("icon").tap("exit").tap("confirm_text");
		d.tap("icon").type("name", phone).type("password", PWD).tap("login").settle(1500);
	}

	static void home(Driver d) throws Exception {
		// Presses back until the tab screen is the top activity.
		while (!(d.top() instanceof TabHome)) {
			d.back();
		}
	}

	static boolean shown(Driver d, String id) {
		try {
			// find fails with an AssertionError when the view is absent, and that is read here as
			// not shown.
			d.find(id);
			return true;
		} catch (AssertionError e) {
			return false;
		}
	}

	/** The texts of row n of the list, laid out or (off screen) as its adapter makes it. */
	static String rowText(Driver d, String list, int n) {
		android.widget.AdapterView<?> v = (android.widget.AdapterView<?>) d.find(list);
		StringBuilder sb = new StringBuilder();
		// Child indexes count from the first visible row, so row n is child n - first visible;
		// off-screen rows give null.
		android.view.View row = v.getChildAt(n - v.getFirstVisiblePosition());
		// A row that is not laid out is built fresh from the adapter instead.
		collect(row != null ? row : v.getAdapter().getView(n, null, v), sb);
		return sb.toString();
	}

	private static void collect(android.view.View v, StringBuilder sb) {
		if (v instanceof android.widget.TextView) {
			// Depth-first; every TextView subclass, such as a Button, adds its text followed by a
			// space, so callers match with contains.
			sb.append(((android.widget.TextView) v).getText()).append(' ');
		} else if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				collect(((android.view.ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
