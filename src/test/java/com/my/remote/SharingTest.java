/*
 * Robolectric tests that cover sharing and paid listing top-ups from both sides: most tests drive
 * the app through a launched Driver, and the rest only call Backend.start and use the backend.
 * Each test then checks balances, lists and states through Users.call. The helpers at the bottom
 * build the state a test needs, in a fixed order: account() registers a user with a payment
 * password and a balance, id() turns its phone into the backend id, address() gives it a default
 * address, and only then does login() open the app as that user. shared() and book() create
 * published shares and bookings without the UI, so a test can start partway through a trade.
 */
package com.my.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ListView;

import com.my.remote.activity.ConfirmPromulgate;
import com.my.remote.activity.FbShare;
import com.my.remote.activity.FreeYuyueActivity;
import com.my.remote.activity.MyBuyDetail;
import com.my.remote.activity.MyShareFbCard;
import com.my.remote.activity.MyShareTrack;
import com.my.remote.activity.My_BuyDedtail;
import com.my.remote.activity.ShareDetail;
import com.my.remote.activity.ZuFangShuaXin;
import com.my.remote.activity.ZuFangZhiDing;
import com.my.remote.bean.MyShareFBBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Sharing: posting a share, booking it and the trade that follows, with two accounts; paid listing top-ups. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {

	/**
	 * PWD is the login password of every account made by account(); PAY is the payment password
	 * that account() sets and that the payment screens and book() type.
	 */
	static final String PWD = "123456", PAY = "654321";

	@Test
	public void postAShareWithAPhotoAndPayTheDepositFromTheBalance() throws Exception {
		Driver d = new Driver().launch();
		String phone = account(100), me = id(phone);
		address(me, phone);
		login(d, phone);
		d.tap("tab_01").tap("share").tap("title_right");
		on(d, FbShare.class);
		d.type("titles", "儿童自行车").type("content", "九成新，孩子长大了用不上").tap("next2");
		// The category and the photo are still unset, so pressing next here must give the
		// incomplete-form toast rather than moving on.
		assertEquals("请填写以上完整内容", toast(d));
		d.tap("category").row("list", "母婴用品").tap("rb_free_kuaidi");
		pickPhoto(d);
		d.tap("next2");
		on(d, ConfirmPromulgate.class);
		assertEquals("合肥市庐阳区阜南路1号", d.text("city"));
		// Drops toasts left over from earlier screens, so toast() below reads only the result of
		// publishing.
		d.newToasts();
		d.tap("chengxin").tap("pay_02").type("password", PAY).tap("confirm_promulgate_btn");
		assertEquals("发布成功", toast(d));
		// The account started with 100 and the deposit taken from the balance is 50, as the
		// deposit test below also shows, leaving 50.00.
		assertEquals("50.00", balance(me));
		JSONObject shown = Users.call("share_list", "cityid", "100", "start_page", "0").getJSONArray("list").getJSONObject(0);
		assertEquals("儿童自行车", shown.getString("slc_title"));
		assertEquals(1, shown.getJSONArray("imglist").length());
		assertEquals(1, Users.call("is_chengyijin", "mra_bh", me).getInt("is_chengyijin"));
	}

	@Test
	public void browseLikeAndBookASharePayingFromTheBalance() throws Exception {
		Driver d = new Driver().launch();
		String poster = id(account(0)), phone = account(100), me = id(phone);
		String item = shared(poster, "旧书一箱", "2");
		address(me, phone);
		login(d, phone);
		d.tap("tab_01").tap("share");
		// The row is found by its text, which is the content that shared() writes as the title
		// followed by "，自取".
		loaded(d, "data_list").row("data_list", "旧书一箱，自取");
		shows(d, "address", "合肥市庐阳区阜南路1号");
		d.tap("zan_show");
		assertEquals("点赞成功", toast(d));
		shows(d, "tx_dianzan", "取消点赞");

		d.tap("confirm_pay2");
		on(d, FreeYuyueActivity.class);
		shows(d, "address", "合肥市庐阳区阜南路1号");
		d.type("money", "20").type("beizhu", "周末来取").tap("pay_03").type("password", PAY).tap("updata");
		// The booking is refused until "check" is ticked; the next line ticks it and tries again.
		assertEquals("请填写以上完整内容", toast(d));
		d.tap("check").tap("updata");
		assertEquals("预约成功", toast(d));
		on(d, ShareDetail.class);
		// 100 on the account minus the 20 typed into "money" gives 80.00.
		assertEquals("80.00", balance(me));
		d.back().row("data_list", "旧书一箱，自取");
		shows(d, "pay_text", "已交易");
		assertEquals(1, Users.call("share_detail", "id", item).getInt("slc_jsta"));
	}

	@Test
	public void changeAndDeleteMyPostedShare() throws Exception {
		Driver d = new Driver().launch();
		String phone = account(0), me = id(phone);
		String item = shared(me, "婴儿推车", "0");
		login(d, phone);
		d.tap("共享吧").tap("my_share_fb").tap("交易中").tap("待交易");
		loaded(d, "list").row("list", "婴儿推车");
		shows(d, "tag_text", "待交易");
		d.tap("title_right");
		shows(d, "titles", "婴儿推车");
		d.type("titles", "折叠婴儿推车").tap("next2");
		assertEquals("修改成功", toast(d));
		shows(d, "text", "折叠婴儿推车");
		d.back();
		// Position 1 is used because track() also treats the rows as starting at position 1.
		d.tapIn("list", 1, "delect").tap("argee");
		assertEquals("删除成功", toast(d));
		// After deleting, the poster's list of type "0" is empty, yet share_detail still answers
		// for the id with the changed title.
		assertEquals(0, Users.call("member_share_list", "mra_bh", me, "type", "0").getJSONArray("list").length());
		assertEquals("折叠婴儿推车", Users.call("share_detail", "id", item).getString("title"));
	}

	@Test
	public void shipRefuseAndRateTheBuyerOfMyShares() throws Exception {
		Driver d = new Driver().launch();
		String phone = account(0), me = id(phone), buyer = id(account(100));
		String sent = shared(me, "电钻", "1"), refused = shared(me, "梯子", "0");
		// The buyer starts with 100; these two bookings of 30 and 20 leave 50, so the refund of
		// the refused one brings it to 70.00 below.
		book(buyer, sent, "30");
		book(buyer, refused, "20");
		login(d, phone);
		d.tap("共享吧").tap("my_share_fb").tap("交易中");
		track(d, "电钻");
		d.tap("sure");
		on(d, MyShareFbCard.class);
		d.type("text", "SF1234567").tap("confirm_text");
		assertEquals("发货成功", toast(d));
		shows(d, "sure", "已发货并等待对方确认");
		d.back();

		track(d, "梯子");
		d.tap("tuidan").tap("sure");
		assertEquals("退单成功", toast(d));
		shows(d, "tag_text", "待交易");
		assertEquals("70.00", balance(buyer));
		d.back();

		// Only the seller uses the UI here, so the buyer's confirmation of receipt and rating go
		// straight to the backend; the seller cannot rate before that confirmation.
		Users.call("buy_detail_complete", "mra_bh", buyer, "id", booking(buyer, sent));
		Users.call("buy_share_pingjia", "mra_bh", buyer, "id", booking(buyer, sent), "content", "卖家很守信", "level", "0");
		d.tap("已发货");
		track(d, "电钻");
		d.tap("pingjia").rate("rat1", 4).type("content", "买家爽快").tap("updata");
		assertEquals("评价成功", toast(d));
		shows(d, "tag_text", "已完成");
		// The seller began at 0 and is paid the 30 of the shipped booking once the buyer confirms
		// receipt.
		assertEquals("30.00", balance(me));
		d.tap("ta_pingjia");
		shows(d, "content", "卖家很守信");
		// The buyer rated with level "0", and the seller's view of that rating is expected to read
		// "5".
		assertEquals("5", d.text("rat1_text"));
	}

	@Test
	public void confirmReceiptRateAndDeleteMyBooking() throws Exception {
		Driver d = new Driver().launch();
		String poster = id(account(0)), phone = account(100), me = id(phone);
		String item = shared(poster, "帐篷", "1");
		book(me, item, "40");
		// Marks the share as shipped through the backend, so the booking is listed under the "已发货"
		// tab the test opens.
		Users.call("member_share_send", "id", item, "orderid", "YT900");
		login(d, phone);
		d.tap("共享吧").tap("my_buy").tap("已发货");
		loaded(d, "list").row("list", "帐篷");
		on(d, MyBuyDetail.class);
		d.back();
		d.tapIn("list", 1, "zhuangtai");
		on(d, My_BuyDedtail.class);
		shows(d, "tag", "申请成功");
		d.tap("confirm2");
		shows(d, "tag", "已确认收货");
		// The poster started with 0 and receives the booked 40 only at the buyer's confirmation of
		// receipt.
		assertEquals("40.00", balance(poster));
		d.tap("lijipingjia").rate("rat1", 5).type("content", "帐篷很好用").tap("updata");
		assertEquals("评价成功", toast(d));
		shows(d, "tag", "已成交");
		d.tap("yipingjia");
		shows(d, "text", "您已评价");
		d.back();
		// The poster's rating of the buyer is added through the backend, so the "Tapingjia" screen
		// has something to show.
		Users.call("member_share_pingjia", "mra_bh", poster, "id", item, "content", "买家准时", "level", "1");
		d.tap("Tapingjia");
		shows(d, "content", "买家准时");
		d.back().back();
		d.tap("已完成");
		loaded(d, "list").tapIn("list", 1, "delect").tap("argee");
		assertEquals("删除成功", toast(d));
		assertEquals(0, Users.call("buy_share_list", "mra_bh", me, "type", "3").getJSONArray("list").length());
	}

	@Test
	public void shareASharedItemToAnAppThatIsNotInstalled() throws Exception {
		Driver d = new Driver().launch();
		// No login happens in this test; the share list and detail are reached as a guest, and a
		// toast is expected because no such app is installed on the test device.
		shared(id(account(0)), "鱼缸", "0");
		d.tap("share");
		loaded(d, "data_list").row("data_list", "鱼缸，自取");
		on(d, ShareDetail.class);
		d.tap("share").tap("share_wx");
		assertEquals("请检查是否安装微信客户端", toast(d));
	}

	@Test
	public void payFromTheBalanceToRefreshMyRentalLocally() throws Exception {
		Driver d = new Driver().launch();
		String phone = account(100), me = id(phone);
		Users.call("rent_house_add", "mra_bh", me, "rh_cat", "0", "rh_community", "翠竹园", "rh_cityid", "1011",
				"rh_room", "2,1,1", "rh_area", "80", "rh_lev", "3", "rh_allev", "6", "rh_rental", "2000", "rh_title", "两室一厅",
				"rh_linker", "孙女士", "rh_tel", "13900000003", "rh_subtype", "0", "dizhi", "合肥市庐阳区长江中路");
		login(d, phone);
		d.tap("fabumessage").tap("zufangfabu");
		loaded(d, "list_data").tapIn("list_data", 1, "shuaxin");
		on(d, ZuFangShuaXin.class);
		shows(d, "rab2", "本地2.00元/次");
		d.tap("sure");
		// Pressing "sure" before choosing an area gives this toast, and nothing is paid.
		assertEquals("请点击区域", toast(d));
		d.tap("rab2").tap("pay3").type("psw", PAY).tap("sure");
		assertEquals("刷新成功", toast(d));
		// 100 minus one local refresh at 2.00 leaves 98.00.
		assertEquals("98.00", balance(me));
		assertEquals("信息刷新", Users.call("money_list", "mra_bh", me).getJSONArray("list").getJSONObject(0).getString("title"));
	}

	@Test
	public void payFromTheBalanceToPinMyHouseForSaleNationwideForThreeDays() throws Exception {
		Driver d = new Driver().launch();
		String phone = account(100), me = id(phone);
		Users.call("sale_house_add", "mra_bh", me, "sh_community", "翠竹园", "sh_cityid", "1011", "sh_room", "3,2,1",
				"sh_area", "100", "sh_price", "15000", "sh_total", "150", "sh_lev", "5", "sh_allev", "18", "sh_title", "三室两厅",
				"sh_linker", "李先生", "sh_tel", "13900000001", "sh_subtype", "0", "sh_sale", "1", "dizhi", "合肥市庐阳区长江中路");
		login(d, phone);
		d.tap("fabumessage").tap("shoufangfabu");
		loaded(d, "list_data").tapIn("list_data", 1, "zhiding");
		on(d, ZuFangZhiDing.class);
		shows(d, "rab1", "全国10.00元/天");
		d.tap("rab1").tap("day_text_2");
		// At 10.00 a day nationwide, the "day_text_2" choice is expected to fill in 30.00, which
		// is three days as the ledger title below states.
		assertEquals("30.00", d.text("et_money"));
		d.tap("pay3").type("psw", PAY).tap("sure");
		assertEquals("成功", toast(d));
		assertEquals("70.00", balance(me));
		assertEquals("信息置顶3天", Users.call("money_list", "mra_bh", me).getJSONArray("list").getJSONObject(0).getString("title"));
	}

	@Test
	public void aShareIsBookedOnceByAnotherUserWhoPaysForIt() throws Exception {
		// Runs against the backend alone; no screen is launched.
		Backend.start();
		String poster = id(account(0)), buyer = id(account(30)), late = id(account(30));
		String item = shared(poster, "台灯", "0");
		assertEquals("不能预约自己发布的共享", book(poster, item, "0").getString("msg"));
		assertEquals("支付密码错误", Users.call("share_apl_paysuccess", "mra_bh", buyer, "id", item, "moeny", "10",
				"pay_type", "2", "password", "000000", "dizhi", "合肥市蜀山区黄山路1号").getString("msg"));
		// The buyer holds 30, so booking for 31 is refused for want of balance and the balance
		// stays 30.00.
		assertEquals("余额不足", book(buyer, item, "31").getString("msg"));
		// pay_type "0" is not answered as a payment, and the balance check below shows nothing was
		// taken.
		assertEquals("未支付", Users.call("share_apl_paysuccess", "mra_bh", buyer, "id", item, "moeny", "10",
				"pay_type", "0", "dizhi", "合肥市蜀山区黄山路1号").getString("msg"));
		assertEquals("30.00", balance(buyer));
		assertEquals("预约成功", book(buyer, item, "30").getString("msg"));
		assertEquals("0.00", balance(buyer));
		// Once booked, the share cannot be booked again, even for 0 by a third account.
		assertEquals("该共享已交易", book(late, item, "0").getString("msg"));
		assertEquals(1, Users.call("share_detail", "id", item).getInt("slc_jsta"));
	}

	@Test
	public void eachStepOfATradeWaitsForTheOneBefore() throws Exception {
		Backend.start();
		String poster = id(account(0)), buyer = id(account(10));
		String item = shared(poster, "自行车", "1");
		book(buyer, item, "10");
		String b = booking(buyer, item);
		assertEquals("交易中的共享不能修改", Users.call("member_share_update", "mra_bh", poster, "id", item, "title", "x").getString("msg"));
		assertEquals("交易中的共享不能删除", Users.call("member_delete", "id", item).getString("msg"));
		// Each refusal below comes from a step taken too early: receipt before shipping, refund
		// after shipping, and rating before receipt.
		assertEquals("卖家发货后才能确认收货", Users.call("buy_detail_complete", "mra_bh", buyer, "id", b).getString("msg"));
		assertEquals("请填写快递编号", Users.call("member_share_send", "id", item, "orderid", "").getString("msg"));
		Users.call("member_share_send", "id", item, "orderid", "SF1");
		assertEquals("当前状态不能退单", Users.call("member_share_tui", "id", item).getString("msg"));
		assertEquals("买家确认收货后才能评价", rateBuyer(poster, item).getString("msg"));
		assertEquals("确认收货后才能评价", Users.call("buy_share_pingjia", "mra_bh", buyer, "id", b, "content", "好", "level", "0").getString("msg"));
		assertEquals("0.00", balance(poster));
		Users.call("buy_detail_complete", "mra_bh", buyer, "id", b);
		// The poster is paid the 10 only when the buyer confirms receipt; until then it stays at
		// 0.00.
		assertEquals("10.00", balance(poster));
		assertEquals("交易未完成，不能删除", Users.call("buy_delete", "id", b).getString("msg"));
		assertEquals("评价成功", rateBuyer(poster, item).getString("msg"));
		assertEquals("您已评价", rateBuyer(poster, item).getString("msg"));
		assertEquals(3, Users.call("member_share_detail", "id", item).getInt("slc_jsta"));
	}

	@Test
	public void theDepositIsPaidOnceAndThenHeldForLaterShares() throws Exception {
		Driver d = new Driver().launch();
		String phone = account(60), me = id(phone);
		String first = Users.call("member_share_add", "mra_bh", me, "title", "篮球", "content", "八成新", "type", "0",
				"class_id", "5", "address", "1011", "dizhi", "合肥市庐阳区阜南路1号", "lat", "31.87", "lng", "117.26", "img", "").getString("id");
		// A deposit of 5 is refused as the wrong amount; 50 is accepted next, leaving 10 of the
		// 60.
		assertEquals("诚意金金额有误", Users.call("share_paysuccess", "mra_bh", me, "id", first, "moeny", "5",
				"pay_type", "2", "password", PAY).getString("msg"));
		assertEquals("发布成功", Users.call("share_paysuccess", "mra_bh", me, "id", first, "moeny", "50",
				"pay_type", "2", "password", PAY).getString("msg"));
		// Paying again for a share that is already published is refused.
		assertEquals("该共享已发布", Users.call("share_paysuccess", "mra_bh", me, "id", first, "moeny", "0").getString("msg"));
		address(me, phone);
		login(d, phone);
		d.tap("tab_01").tap("share").tap("title_right");
		on(d, FbShare.class);
		d.type("titles", "羽毛球拍").type("content", "一对，送球").tap("category").row("list", "其他").tap("rb_no_kuaidi");
		d.tap("next2");
		on(d, ConfirmPromulgate.class);
		CheckBox held = (CheckBox) d.find("chengxin");
		// With the deposit already held, the deposit box comes up ticked and cannot be changed, so
		// the second share is published without any payment and the balance stays 10.00.
		assertTrue(held.isChecked() && !held.isEnabled());
		d.newToasts();
		d.tap("confirm_promulgate_btn");
		assertEquals("发布成功", toast(d));
		assertEquals("10.00", balance(me));
		assertEquals(2, Users.call("member_share_list", "mra_bh", me, "type", "0").getJSONArray("list").length());
	}

	/** Waits for the screen to come up. */
	static void on(Driver d, Class<?> screen) throws Exception {
		// Polls the class of the top activity for up to 5 seconds; on failure the message includes
		// the dump from d.screen().
		assertTrue(screen.getSimpleName() + " expected:\n" + d.screen(), d.until(() -> d.top().getClass() == screen, 5000));
	}

	/** Waits for the view with this id to show the text. */
	static void shows(Driver d, String id, String text) throws Exception {
		// d.text throws an AssertionError while the view is not there yet; catching it lets the
		// polling go on instead of failing at once.
		d.until(() -> {
			try {
				return text.equals(d.text(id));
			} catch (AssertionError e) {
				return false;
			}
		}, 5000);
		// The result of until is ignored, so this check is what fails after the wait and shows the
		// expected text against the actual one.
		assertEquals(text, d.text(id));
	}

	/** Waits for the list with this id to hold rows. */
	static Driver loaded(Driver d, String id) throws Exception {
		assertTrue("no rows in " + id + ":\n" + d.screen(), d.until(() -> {
			try {
				ListView list = (ListView) d.find(id);
				// Headers and footers are left out of the count, so a list that holds only those
				// is not taken as loaded.
				return list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
			} catch (AssertionError e) {
				return false;
			}
		}, 5000));
		return d;
	}

	/** Waits for a toast and returns what the toasts since the last look said. */
	static String toast(Driver d) throws Exception {
		StringBuilder shown = new StringBuilder();
		// Each poll appends what newToasts returns, and those toasts are used up, so a toast is
		// read only once; the wait ends at the first non-empty text or after 5 seconds.
		d.until(() -> shown.append(d.newToasts()).length() > 0, 5000);
		return shown.toString().trim();
	}

	static void login(Driver d, String phone) throws Exception {
		Users.login(d, phone, PWD);
		// Drops the toasts shown while logging in, so the next toast() reads only what the test
		// does next.
		d.newToasts();
	}

	static String account(int money) throws Exception {
		// Returns the phone rather than the backend id; callers pass it to id() when they need the
		// "mra_bh".
		String phone = Users.register(PWD), me = id(phone);
		Users.call("set_paypsw", "mra_bh", me, "password", PAY);
		// With 0 no top-up call is made, and the balance is expected to read 0.00, as the trade
		// tests assert.
		if (money > 0) {
			Users.call("input_money", "mra_bh", me, "money", String.valueOf(money), "pay_id", "T" + phone);
		}
		return phone;
	}

	static String id(String phone) throws Exception {
		// Gets the backend id by logging in through the backend with the shared password.
		return Users.call("login", "phone", phone, "password", PWD).getString("mra_bh");
	}

	static String balance(String user) throws Exception {
		// The balance comes back as text with two decimals, such as "50.00", which is why the
		// tests compare strings.
		return Users.call("get_person", "mra_bh", user).getString("mva_total");
	}

	/** A published share of the user in 合肥市庐阳区 (content "TITLE，自取"), with the postage choice. */
	static String shared(String user, String title, String postage) throws Exception {
		String id = Users.call("member_share_add", "mra_bh", user, "title", title, "content", title + "，自取", "type", postage,
				"class_id", "1", "address", "1011", "dizhi", "合肥市庐阳区阜南路1号", "lat", "31.87", "lng", "117.26", "img", "")
				.getString("id");
		// Called with a "moeny" of "0" right after adding the share; the tests that use shared()
		// find it listed and bookable afterwards.
		Users.call("share_paysuccess", "mra_bh", user, "id", id, "moeny", "0");
		return id;
	}

	static JSONObject book(String buyer, String share, String money) throws Exception {
		// pay_type "2" with the password pays from the balance, as the balance checks after book()
		// show.
		return Users.call("share_apl_paysuccess", "mra_bh", buyer, "id", share, "moeny", money, "pay_type", "2",
				"password", PAY, "content", "", "dizhi", "合肥市蜀山区黄山路1号", "lat", "31.85", "lng", "117.24");
	}

	static JSONObject rateBuyer(String poster, String share) throws Exception {
		return Users.call("member_share_pingjia", "mra_bh", poster, "id", share, "content", "买家不错", "level", "0");
	}

	/** The buyer's booking of the share. */
	static String booking(String buyer, String share) throws Exception {
		// Searches the buyer's purchase lists of types "0" to "3" in turn for a row whose "slc_bh"
		// is the share id, and returns that row's own "id", which is the booking id.
		for (String type : new String[] {"0", "1", "2", "3"}) {
			JSONArray list = Users.call("buy_share_list", "mra_bh", buyer, "type", type).getJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				if (list.getJSONObject(i).getString("slc_bh").equals(share)) {
					return list.getJSONObject(i).getString("id");
				}
			}
		}
		// Thrown as an AssertionError so that a missing booking fails the test like any other
		// check.
		throw new AssertionError("no booking of " + share);
	}

	/** Opens the track screen of the row showing this title in my posted shares' list. */
	static void track(Driver d, String title) throws Exception {
		// Waits for rows first; the loop then reads the adapter items from position 1 and matches
		// the bean's title, not the text shown in the row.
		loaded(d, "list");
		ListView list = (ListView) d.find("list");
		for (int i = 1; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof MyShareFBBean && title.equals(((MyShareFBBean) item).getSlc_title())) {
				d.tapIn("list", i, "zhuangtai");
				on(d, MyShareTrack.class);
				return;
			}
		}
		// The failure message ends with the dump from d.screen().
		throw new AssertionError("no row " + title + ":\n" + d.screen());
	}

	/** The user's default address: 合肥市庐阳区阜南路1号. */
	static void address(String user, String phone) throws Exception {
		// The district id and the street combine into "合肥市庐阳区阜南路1号", which is the address the
		// share and booking screens are expected to show.
		Users.call("add_addr", "mra_bh", user, "mrc_name", "张三", "mrc_tel", phone, "qu_id", "1011", "mrc_addr", "阜南路1号",
				"lng", "117.26", "lat", "31.87", "dizhi", "合肥市庐阳区");
	}

	/** Taps the photo grid's add cell, picks the gallery and hands back a small PNG as the gallery would. */
	static void pickPhoto(Driver d) throws Exception {
		// Writes an 8 by 8 PNG of a single colour to a temp file, so the result handed back points
		// at a real image file.
		File f = File.createTempFile("photo", ".png");
		Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Taps cell 0 of the photo grid and then the "phone" choice; answer() then returns
		// RESULT_OK with the file's URI as its data.
		d.row("photo_grid", 0).tap("phone");
		d.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
	}
}
