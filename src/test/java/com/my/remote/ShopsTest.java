/*
 * Drives the shop, protection-plan and resource-library screens under Robolectric and checks each
 * outcome in the backend's JSON replies. UI tests first build state through the helpers at the
 * bottom (openShop, wallet, plan, resource, Users.call), so the screens open with a shop, a
 * balance or a plan already in place. The last three tests talk to the backend only, with no
 * screen. Tests that need accounts register fresh ones, so no test depends on another. Balances
 * come back as two-decimal strings, and each checked amount is what remains of the sum topped up.
 */
package com.my.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.my.remote.activity.OtherServer;
import com.my.remote.activity.ServerList;
import com.my.remote.activity.ShopLevel;
import com.my.remote.activity.Shop_Mana_Person_Safe;
import com.my.remote.activity.Shop_Setting;
import com.my.remote.activity.TabHome;
import com.my.remote.activity.YouhuiServerDetail;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Shops: opening and setting up a shop, its VIP plan and contract, protection plans, the resource library. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {

	/**
	 * Sent as the icon field by openShop. A shop form with a name and no icon is refused with the
	 * logo message, as shopFormsAndVipPlansFollowTheServersRules shows.
	 */
	static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

	@Test
	public void openAShop() throws Exception {
		Driver d = new Driver().launch();
		String phone = Users.register("123456");
		// The shop is opened through the screens here, so only the account exists before login.
		login(d, phone);
		d.tap("my_shop").tap("apply_for_shop").settle(1500);
		d.tap("img_logo").tap("phone").pick();
		d.type("name", "小李蛋糕坊").type("keyword", "蛋糕 定制").tap("person_resource");
		d.tap("city").settle(1500);
		d.tap("sure").settle(500);
		d.tap("dredge");
		// The first submit has no main-service category chosen and is refused. newToasts returns
		// each toast followed by a newline.
		assertEquals("请填写以上完整内容\n", d.newToasts());
		// Picks the 蛋糕 category from the first grid row, which is the one piece the refused form
		// lacked.
		d.row("grid_first", 0).tap("蛋糕").tap("dredge").settle(1500);
		assertEquals("商铺开通成功\n", d.newToasts());
		assertEquals(TabHome.class, d.top().getClass());
		d.tap("my_shop").settle(1500);
		assertEquals(Shop_Setting.class, d.top().getClass());
		assertEquals("小李蛋糕坊", d.text("name"));
		// The category chosen on screen is the first entry of the shop's list in select_shop.
		assertEquals("蛋糕", Users.call("select_shop", "mra_bh", id(phone)).getJSONArray("list").getJSONObject(0).getString("name"));
	}

	@Test
	public void editMyShopSettings() throws Exception {
		Driver d = new Driver().launch();
		String phone = Users.register("123456"), me = id(phone);
		// The shop is opened through the backend with msi_zt "0", so the settings screen starts
		// prefilled.
		openShop(me);
		login(d, phone);
		d.tap("my_shop").settle(1500);
		assertEquals("小李蛋糕坊", d.text("name"));
		// zt_button2 switches the state that openShop sent as "0". The check on msi_zt below
		// expects "1".
		d.type("name", "小李蛋糕烘焙").tap("zt_button2").tap("dredge").settle(1500);
		assertEquals("商铺信息已保存\n", d.newToasts());
		assertEquals(TabHome.class, d.top().getClass());
		JSONObject shop = Users.call("select_shop", "mra_bh", me);
		assertEquals("小李蛋糕烘焙", shop.getString("title"));
		assertEquals("1", shop.getString("msi_zt"));
	}

	@Test
	public void upgradeToVipFromTheBalance() throws Exception {
		Driver d = new Driver().launch();
		String phone = Users.register("123456"), me = id(phone);
		openShop(me);
		// 500 is topped up and pay password 654321 is set. The VIP purchase below leaves 140.00,
		// so the chosen plan cost 360.
		wallet(me, "500");
		login(d, phone);
		d.tap("my_shop").settle(1500);
		d.tap("vip_shop").settle(1500);
		assertEquals("普通商铺", d.text("level_text"));
		// No business type (check2) is chosen yet, so next is refused with the toast below.
		d.tap("vip").tap("text1").tap("check").tap("next");
		assertEquals("请选择业务类型\n", d.newToasts());
		// pay_01 with nothing paid online gives 未支付. The purchase then goes through the balance
		// option pay_03 with the wallet password.
		d.tap("check2").tap("pay_01").tap("next").settle(1500);
		assertEquals("未支付\n", d.newToasts());
		d.tap("pay_03").type("password", "654321").tap("next").settle(1500);
		assertEquals("升级成功\n", d.newToasts());
		assertEquals(ShopLevel.class, d.top().getClass());
		assertEquals("VIP商铺", d.text("level_text"));
		assertEquals("续费", d.text("vip"));
		assertEquals("140.00", balance(me));
	}

	@Test
	public void signADiscountContract() throws Exception {
		Driver d = new Driver().launch();
		String phone = Users.register("123456"), me = id(phone);
		openShop(me);
		login(d, phone);
		d.tap("my_shop").settle(1500);
		d.tap("vip_shop").settle(1500);
		d.tap("qianyue").settle(1500);
		assertEquals("签约期内，平台用户到店消费享受9.5折优惠", d.text("youhui"));
		d.tap("money_button2").tap("next").settle(1500);
		assertEquals("签约成功\n", d.newToasts());
		// Returning to the level screen reloads it, and the grade reads 签约商铺 while the button
		// offers a renewal.
		d.back().settle(1000);
		assertEquals("签约商铺", d.text("level_text"));
		assertEquals("续费", d.text("qianyue"));
	}

	@Test
	public void joinAPlanAndPayTheDeposit() throws Exception {
		Driver d = new Driver().launch();
		String phone = Users.register("123456"), me = id(phone);
		wallet(me, "500");
		login(d, phone);
		d.tap("baozhang").tap("person_plan").settle(1500);
		// Row 2 of the payment list is chosen for both the plan and the deposit, paid with the
		// wallet password.
		d.tap("person_dredge").tap("show_pay").row("list", 2);
		d.tap("agree").type("password", "654321").tap("comfirm_dredge").settle(1500);
		d.find("加入保障计划成功");
		// pass lets the success message time out before the protection screen is checked.
		d.pass(2500);
		assertEquals(Shop_Mana_Person_Safe.class, d.top().getClass());
		d.tap("dredge_service").tap("show_pay").row("list", 2);
		d.tap("agree").type("password", "654321").tap("comfirm_dredge").settle(1500);
		assertEquals("诚意金缴纳成功\n", d.newToasts());
		assertEquals("A", Users.call("select_baozhang", "mra_bh", me).getString("type"));
		assertEquals(1, Users.call("is_chengyijin", "mra_bh", me).getInt("is_chengyijin"));
		// 500 less 350 for plan A and the deposit together.
		assertEquals("150.00", balance(me));
	}

	@Test
	public void unfreezeAPlanAndTheDeposit() throws Exception {
		Driver d = new Driver().launch();
		String phone = Users.register("123456"), me = id(phone);
		wallet(me, "500");
		// Plan B and the deposit are bought through the backend, so only unfreezing happens on
		// screen.
		Users.call("open_baozhang", "mra_bh", me, "type", "B", "pay_type", "2", "password", "654321");
		Users.call("open_chenyijin", "mra_bh", me, "pay_type", "2", "password", "654321");
		assertEquals("150.00", balance(me));
		login(d, phone);
		d.tap("baozhang").tap("title_right").settle(1500);
		assertTrue(d.find("jiedong_tx3").isEnabled());
		d.tap("jiedong_tx3").settle(1500);
		assertEquals("消费保障B已解冻，保证金退回余额\n", d.newToasts());
		// After the refund the unfreeze button for plan B is disabled.
		assertTrue(!d.find("jiedong_tx3").isEnabled());
		d.tap("jiedong_tx1").settle(1500);
		assertEquals("诚意金已解冻，退回余额\n", d.newToasts());
		// Both refunds bring the balance back from 150.00 to the 500 topped up.
		assertEquals("500.00", balance(me));
	}

	@Test
	public void openAResourceEntry() throws Exception {
		Driver d = new Driver().launch();
		String phone = Users.register("123456"), me = id(phone);
		login(d, phone);
		d.tap("resource_Libs").settle(1500);
		// The library has not been opened, so tapping it shows this toast and the form is reached
		// through person_resource.
		assertEquals("您还未开通资源库\n", d.newToasts());
		d.tap("person_resource").type("title2", "小张货运").type("content", "厢式货车，市内搬运").type("keyword", "货运");
		// Taps the box inside the first category cell, which is what sets mrl_cat to "1" below.
		d.tapIn("gridviewtypename", 0, "box");
		d.tap("city").settle(1500);
		d.tap("sure").settle(500);
		d.tap("img_logo").tap("phone").pick();
		// One photo is picked, so imglist holds exactly one image.
		d.row("photo_grid", 0).tap("phone").pick();
		d.tap("agree").tap("dredge").settle(1500);
		assertEquals("资源库开通成功\n", d.newToasts());
		d.tap("resource_Libs").settle(1500);
		assertEquals("已开通", d.text("dredge"));
		assertEquals("小张货运", d.text("title2"));
		JSONObject mine = Users.call("resource_select", "mra_bh", me);
		assertEquals("1", mine.getString("mrl_cat"));
		assertEquals(1, mine.getJSONArray("imglist").length());
	}

	@Test
	public void browseAndHireAResource() throws Exception {
		Driver d = new Driver().launch();
		String provider = id(Users.register("123456"));
		// Another user provides the resource, since the backend refuses hiring one's own entry.
		resource(provider, "周师傅搬家");
		String phone = Users.register("123456"), me = id(phone);
		wallet(me, "500");
		Users.call("add_addr", "mra_bh", me, "mrc_name", "李四", "mrc_tel", phone, "mrc_addr", "3栋201", "qu_id", "1011",
				"lng", "117.2735", "lat", "31.8695", "dizhi", "合肥市庐阳区长江中路");
		// Makes the new address the default, the one the hire form uses.
		Users.call("update_def", "mrc_id", Users.call("addr_list", "mra_bh", me).getJSONArray("list").getJSONObject(0).getString("mrc_id"));
		login(d, phone);
		d.tap("tab_01").tap("resourcelibs").settle(1500);
		d.row("data_list", "周师傅搬家").settle(1500);
		d.tap("img_shoucang").settle(1000);
		assertEquals("收藏成功\n", d.newToasts());
		d.tap("employ").tap("employ_02").tap("guyong").settle(1500);
		// Hires for a service fee of 100, which takes the balance from 500 to 400.
		d.type("selt_content", "周六上午搬家").type("fuwu_money", "100").tap("agree").tap("accpet").settle(1500);
		d.tap("pay_02").type("password", "654321").tap("confirm_pay").settle(1500);
		d.find("支付成功");
		assertEquals("400.00", balance(me));
		JSONObject row = listed("周师傅搬家");
		// chengjiao in the public list is read by title through listed.
		assertEquals("1", row.getString("chengjiao"));
	}

	@Test
	public void browseBusinessServices() throws Exception {
		Driver d = new Driver().launch();
		d.tap("sw_server").settle(1500);
		d.find("工商注册");
		d.tap("zhece").settle(1500);
		assertEquals(ServerList.class, d.top().getClass());
		d.back();
		d.row("grid_server", "公司注册代办").settle(1500);
		assertEquals(YouhuiServerDetail.class, d.top().getClass());
		assertEquals("公司注册代办", d.text("name"));
		// Two backs return from the detail to the home screen, where the other-services entry is.
		d.back().back();
		d.tap("other").settle(1500);
		assertEquals(OtherServer.class, d.top().getClass());
		d.row("list", "初中数学一对一").settle(1500);
		assertEquals(YouhuiServerDetail.class, d.top().getClass());
		assertEquals("初中数学一对一", d.text("name"));
	}

	@Test
	public void shopFormsAndVipPlansFollowTheServersRules() throws Exception {
		Backend.start();
		String me = id(Users.register("123456"));
		// A full form without the main-service field is refused with this message.
		assertEquals("请选择主营服务", Users.call("my_shop", "mra_bh", me, "name", "店", "msi_aut", "0", "icon", PNG, "qu_id", "1011",
				"range", "1", "keyword", "k", "lng", "117", "lat", "31", "dizhi", "d").getString("msg"));
		// With only a name, the missing logo is reported first.
		assertEquals("请上传商铺logo", Users.call("my_shop", "mra_bh", me, "name", "店").getString("msg"));
		assertEquals("您还没有开通商铺", Users.call("update_shop", "mra_bh", me).getString("msg"));
		openShop(me);
		// A second open for the same user is refused, and openShop returns that reply.
		assertEquals("您已开通商铺", openShop(me).getString("msg"));
		String shop = Users.call("select_shop", "mra_bh", me).getString("id");
		wallet(me, "500");
		assertEquals("支付密码错误", vip(me, shop, "12", "2", "000000").getString("msg"));
		// pay_type "0" with an empty pay_id is an online payment that was never made.
		assertEquals("未支付", vip(me, shop, "12", "0", "").getString("msg"));
		// The online order is created with status 1, yet the grade stays 普通商铺 until something is
		// paid.
		assertEquals(1, Users.call("WxPay_shop_vip_upgrade", "mra_bh", me, "msi_bh", shop, "month", "12").getInt("status"));
		assertEquals("普通商铺", Users.call("get_shop_lev", "mra_bh", me).getString("levname"));
		assertEquals("升级成功", vip(me, shop, "3", "2", "654321").getString("msg"));
		// Three months then six: 500 less 380 leaves 120.00, and edate is kdate plus nine months.
		assertEquals("续费成功", vip(me, shop, "6", "2", "654321").getString("msg"));
		JSONObject lev = Users.call("get_shop_lev", "mra_bh", me);
		assertEquals(java.time.LocalDate.parse(lev.getString("kdate")).plusMonths(9).toString(), lev.getString("edate"));
		// The twelve-month renewal costs more than the 120 left, so it is refused and the balance
		// stays put.
		assertEquals("余额不足", vip(me, shop, "12", "2", "654321").getString("msg"));
		assertEquals("120.00", balance(me));
		// youhui_sign refuses an end time earlier than the start.
		assertEquals("结束时间须晚于开始时间和今天", Users.call("youhui_sign", "msi_bh", shop, "mtp_ktime", "2030-06-01",
				"mtp_etime", "2030-05-01", "cdt", "9折").getString("msg"));
	}

	@Test
	public void plansReplaceLowerOnesAndNeedAVipShopFromC() throws Exception {
		Backend.start();
		String me = id(Users.register("123456"));
		wallet(me, "2000");
		assertEquals("加入保障计划成功", plan(me, "A").getString("msg"));
		// 2000 less 300 for A and B. B then blocks a new A, since it is open and A is not wanted
		// on top of it.
		assertEquals("加入保障计划成功", plan(me, "B").getString("msg"));
		assertEquals("1700.00", balance(me));
		assertEquals("您已开通消费保障B,无需在开通", plan(me, "A").getString("msg"));
		// Plan C needs a shop, and once one exists it also needs VIP grade, checked by
		// yanzheng_zhiying.
		assertEquals("请先开通商铺", plan(me, "C").getString("msg"));
		openShop(me);
		assertEquals("升级为VIP商铺后才能开通该保障计划", Users.call("yanzheng_zhiying", "mra_bh", me).getString("msg"));
		vip(me, Users.call("select_shop", "mra_bh", me).getString("id"), "3", "2", "654321");
		assertEquals("加入保障计划成功", plan(me, "C").getString("msg"));
		// 1700 less 360 for the three-month VIP and plan C together.
		assertEquals("1340.00", balance(me));
		// C replaced B, so closing B is refused.
		assertEquals("您未开通消费保障B", Users.call("close_baozhang", "mra_bh", me, "type", "B").getString("msg"));
		assertEquals("您未缴纳诚意金", Users.call("close_chenyijin", "mra_bh", me).getString("msg"));
		Users.call("open_chenyijin", "mra_bh", me, "pay_type", "2", "password", "654321");
		// The deposit can be paid only once, and closing it is refused until it has been paid.
		assertEquals("您已缴纳诚意金", Users.call("open_chenyijin", "mra_bh", me, "pay_type", "2", "password", "654321").getString("msg"));
	}

	@Test
	public void resourcesAreOpenedOnceAndHiringPaysTheProvider() throws Exception {
		Backend.start();
		String provider = id(Users.register("123456")), me = id(Users.register("123456"));
		// class_id 99 is not a category the backend knows, so the entry is refused.
		assertEquals("请选择资源分类", Users.call("resource_add", "mra_bh", provider, "title", "t", "content", "c", "keyword", "k",
				"type", "0", "class_id", "99", "address", "1011", "lng", "117", "lat", "31").getString("msg"));
		resource(provider, "吴师傅翻译");
		// A second entry for the same provider is refused.
		assertEquals("您已开通资源库", resource(provider, "吴师傅翻译").getString("msg"));
		String id = listed("吴师傅翻译").getString("id");
		// Hiring needs another user plus a phone and a description. The third call has both and is
		// booked.
		assertEquals("不能雇佣自己的资源", Users.call("resource_order", "mra_bh", provider, "id", id, "tel", "1", "content", "c").getString("msg"));
		assertEquals("请填写以上完整内容", Users.call("resource_order", "mra_bh", me, "id", id).getString("msg"));
		assertEquals("预约成功，请等待对方报价", Users.call("resource_order", "mra_bh", me, "id", id, "tel", "13900000000",
				"content", "英文合同翻译").getString("msg"));
		wallet(me, "100");
		assertEquals("支付成功", Users.call("resource_face_to_face_to_pay_orderpay", "mra_bh", me, "id", id, "fuwu_money", "80",
				"pay_type", "2", "password", "654321").getString("msg"));
		assertEquals("20.00", balance(me));
		assertEquals("80.00", balance(provider));
		assertEquals("2", listed("吴师傅翻译").getString("chengjiao"));
		assertEquals(1, Users.call("resource_col", "mra_bh", me, "id", id).getInt("status"));
		// resource_col toggles, so the second call removes the favourite and the detail then
		// reports mrl_col "0".
		assertEquals("已取消收藏", Users.call("resource_col", "mra_bh", me, "id", id).getString("msg"));
		assertEquals("0", Users.call("resource_detail", "mra_bh", me, "id", id).getString("mrl_col"));
	}

	/** Logs in through the Me tab (password 123456), past its toast. */
	static void login(Driver d, String phone) throws Exception {
		Users.login(d, phone, "123456");
		// Drains the login toast so that a test's next newToasts sees only its own messages.
		d.newToasts();
	}

	/** The number of the user with this phone (password 123456). */
	static String id(String phone) throws Exception {
		// Logs in through the backend and returns mra_bh, the id every other call takes.
		return Users.call("login", "phone", phone, "password", "123456").getString("mra_bh");
	}

	/** Sets the pay password 654321 and tops the balance up (a paid online top-up). */
	static void wallet(String user, String money) throws Exception {
		Users.call("set_paypsw", "mra_bh", user, "password", "654321");
		// pay_id gets a fresh value from nanoTime on each call, so repeated top-ups are not seen
		// as one payment.
		Users.call("input_money", "mra_bh", user, "money", money, "pay_id", "T" + System.nanoTime());
	}

	static String balance(String user) throws Exception {
		return Users.call("get_person", "mra_bh", user).getString("mva_total");
	}

	/** Opens a shop for the user as Shop_Dredge sends it. */
	static JSONObject openShop(String user) throws Exception {
		return Users.call("my_shop", "mra_bh", user, "name", "小李蛋糕坊", "msi_aut", "0", "msi_zt", "0", "icon", PNG,
				"qu_id", "1011", "range", "15", "keyword", "蛋糕", "lng", "117.2735", "lat", "31.8695",
				"dizhi", "合肥市庐阳区长江中路与金寨路交口", "msi_rem", "");
	}

	static JSONObject vip(String user, String shop, String month, String payType, String password) throws Exception {
		// Balance payments (pay_type "2") send an empty pay_id. Only the password and the balance
		// decide them.
		return Users.call("shop_vip_upgrade", "mra_bh", user, "msi_bh", shop, "month", month, "pay_type", payType,
				"password", password, "pay_id", "");
	}

	static JSONObject plan(String user, String type) throws Exception {
		// Always pays by balance with the password wallet sets, so wallet must run first.
		return Users.call("open_baozhang", "mra_bh", user, "type", type, "pay_type", "2", "password", "654321");
	}

	/** Opens a resource-library entry for the user as Resource_Libs_dredge sends it. */
	static JSONObject resource(String user, String title) throws Exception {
		return Users.call("resource_add", "mra_bh", user, "title", title, "content", "搬家拆装", "keyword", "搬家", "type", "0",
				"class_id", "1", "address", "1011", "lng", "117.2790", "lat", "31.8702", "dizhi", "合肥市庐阳区阜南路20号");
	}

	/** The resource list's row with this name. */
	static JSONObject listed(String name) throws Exception {
		// Only the first page of the list is searched. A title not on it fails the test with an
		// AssertionError naming it.
		JSONArray list = Users.call("resource_list", "start_page", "0").getJSONArray("list");
		for (int i = 0; i < list.length(); i++) {
			if (name.equals(list.getJSONObject(i).getString("mrl_name"))) {
				return list.getJSONObject(i);
			}
		}
		throw new AssertionError("no resource " + name);
	}
}
