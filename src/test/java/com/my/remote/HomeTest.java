/*
 * Robolectric tests that use the app through Driver as a user would, plus two tests that call the
 * backend directly through Users.call with no screen. The static helpers at the top wrap Driver's
 * polling. Each waiting helper calls Driver.until with a 5000 ms limit and passes d.screen() as
 * the assertion message, so a failure prints what was shown. Most tests start from new
 * Driver().launch(), which starts Backend and the launcher activity. loggedIn adds a freshly
 * registered account first. The backend is shared, so row counts that other tests can raise are
 * checked with atLeast rather than count.
 */
package com.my.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.my.remote.activity.BaiduMapGpsLayout;
import com.my.remote.activity.More;
import com.my.remote.activity.MyErWeiMa;
import com.my.remote.activity.MyLoveTab;
import com.my.remote.activity.NewsDetail;
import com.my.remote.activity.NewsList;
import com.my.remote.activity.OtherServer;
import com.my.remote.activity.ServerList;
import com.my.remote.activity.ServerListKeyword;
import com.my.remote.activity.TabHome;
import com.my.remote.activity.YHCXLiJiLingQuListActivity;
import com.my.remote.activity.YouHuiCuXiaoDialog;
import com.my.remote.activity.YouHuiCuXiaoNew;
import com.my.remote.activity.YouhuiServerDetail;
import com.my.remote.activity.YouhuiShopDetail2;
import com.my.remote.activity.ZhiYingDetail;
import com.my.remote.activity.ZhiYingList;
import com.my.remote.activity.ZiYuanKu;
import com.my.remote.easemessage.EaseChatActivity;
import com.my.remote.love.activity.LoveHome;
import com.my.remote.util.Config;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home and discovery: the feed, categories, search, details, favourites, coupons, cards, promotions, outlets, news. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** Starts the app with a new account logged in through the Me tab, back on the home tab. */
	static Driver loggedIn() throws Exception {
		// launch starts the backend and the key store, opens the launcher activity and settles for
		// 1500 ms before returning.
		Driver d = new Driver().launch();
		// Users.register returns the phone number that the login uses, as aGuestWhoFavourites
		// shows when it types that value into the name field.
		Users.login(d, Users.register("123456"), "123456");
		d.tap("tab_01");
		// Reading the toasts here moves Driver's toast mark past the login toasts. A test's first
		// newToasts then returns only what its own steps showed.
		d.newToasts();
		return d;
	}

	/** Waits until the screen shows all these texts; fails showing the screen. */
	static void see(Driver d, String... texts) throws Exception {
		// screen() prints labelled views as "name: text", so a wanted text can also be an id name
		// followed by ": ". openService relies on that with "shop_name: ".
		boolean shown = d.until(() -> {
			String screen = d.screen();
			for (String t : texts) {
				if (!screen.contains(t)) {
					return false;
				}
			}
			return true;
		}, 5000);
		// The screen is read again for the message, so on failure it shows the state after the
		// last wait.
		assertTrue(d.screen(), shown);
	}

	/** Waits until the list with this id holds n rows (its header and footer included). */
	static void count(Driver d, String list, int n) throws Exception {
		// Because rows is -1 until the list is found, the wait also covers the time the screen
		// takes to open.
		assertTrue(d.screen(), d.until(() -> rows(d, list) == n, 5000));
	}

	/** Waits until the list with this id holds at least n rows (other tests add to the shared backend). */
	static void atLeast(Driver d, String list, int n) throws Exception {
		assertTrue(d.screen(), d.until(() -> rows(d, list) >= n, 5000));
	}

	/** The rows of the shown list with this id (header and footer included), -1 while it is not shown. */
	static int rows(Driver d, String list) {
		try {
			// getCount counts adapter items, not laid-out children, so rows scrolled off screen
			// are counted too. Driver.find throws AssertionError when no shown view matches.
			return ((AdapterView<?>) d.find(list)).getCount();
		} catch (AssertionError notShown) {
			return -1;
		}
	}

	/** Taps the footer of the list with this id ("查看更多"), then lets the app's 2 s delay pass. */
	static void loadMore(Driver d, String id) throws Exception {
		// The footer is taken as the last adapter position. Its view comes from the adapter rather
		// than from the laid-out children, so this works even when the footer is off screen; the
		// cast needs that view to be a ViewGroup.
		AdapterView<?> list = (AdapterView<?>) d.find(id);
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		((ViewGroup) footer).getChildAt(0).performClick();
		// pass moves the main looper's clock 2000 ms ahead so the delayed load runs, then settles
		// for 300 ms.
		d.pass(2000);
	}

	/** Picks the row showing this text in the pop-up list on top. */
	static void pick(Driver d, String text) throws Exception {
		// windows() lists the topmost window first, so index 0 is the pop-up over the activity.
		AdapterView<?> list = list(d.windows().get(0));
		// Only laid-out children that are themselves TextViews are compared; the position passed
		// is the adapter position, which is the first visible position plus i.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (row instanceof android.widget.TextView && text.equals(((android.widget.TextView) row).getText().toString())) {
				list.performItemClick(row, list.getFirstVisiblePosition() + i, 0);
			}
		}
		d.settle(300);
	}

	/**
	 * Depth-first, in child order, returning the first AdapterView or null. Unlike Driver's list
	 * search, it does not skip hidden views.
	 */
	static AdapterView<?> list(View v) {
		if (v instanceof AdapterView) {
			return (AdapterView<?>) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			AdapterView<?> found = list(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The tab bar shows the tab with this text as chosen, unlike the other one. */
	static void chosen(Driver d, String tab, String other) {
		// getCurrent picks the drawable for each tab's present state. Differing constant states
		// mean the two tabs draw different backgrounds, which tells the chosen tab apart.
		assertNotSame(d.find(other).getBackground().getCurrent().getConstantState(),
				d.find(tab).getBackground().getCurrent().getConstantState());
	}

	/** Opens the home grid's nearby discounted service with this title. */
	static void openService(Driver d, String title) throws Exception {
		// More than one row means the feed has arrived. row then picks the first adapter position
		// showing the title.
		assertTrue(d.until(() -> rows(d, "grid_server") > 1, 5000));
		d.row("grid_server", title);
		// Matches once the shop_name view shows some text, since screen() leaves out empty
		// TextViews that have no hint.
		see(d, "shop_name: ");
	}

	/** Taps banner n of the home page, as a finger does on the picture shown. */
	static void banner(Driver d, int n) throws Exception {
		// The pager is searched among the children of head's first child.
		ViewGroup head = (ViewGroup) ((ViewGroup) d.find("head")).getChildAt(0);
		for (int i = 0; i < head.getChildCount(); i++) {
			if (head.getChildAt(i) instanceof ViewPager) {
				ViewPager pager = (ViewPager) head.getChildAt(i);
				// Passing false jumps without scrolling, and the settle lets the pager lay out its
				// pages.
				pager.setCurrentItem(n, false);
				d.settle(100);
				for (int j = 0; j < pager.getChildCount(); j++) {
					// Only the page whose left edge equals the pager's scroll offset is the one on
					// screen. For example, with 480 px pages, item 1 sits at scrollX 480 and the
					// child whose left is 480 gets the click.
					if (pager.getChildAt(j).getLeft() == pager.getScrollX()) {
						pager.getChildAt(j).performClick();
					}
				}
			}
		}
		d.settle(500);
	}

	@Test
	public void homeFeedShowsBannersCategoriesDemandsAndNearbyDiscounts() throws Exception {
		Driver d = new Driver().launch();
		// Besides the grid, this waits for a clickable view with id name "text" to show some text.
		assertTrue(d.until(() -> rows(d, "grid_server") > 1 && d.screen().contains("button text: "), 5000));
		d.tap("baojie");
		assertEquals(ServerList.class, d.top().getClass());
		// A lower bound only, because other tests can add listings to the shared backend.
		atLeast(d, "data_list", 4);
		see(d, "洁家家政服务");
		d.back();
		openService(d, "日常保洁（3小时）");
		assertEquals(YouhuiServerDetail.class, d.top().getClass());
	}

	@Test
	public void homeReachesTheOlderHomeEntries() throws Exception {
		Driver d = new Driver().launch();
		// Pairs of a home entry's id name and the activity class it must open. After each one,
		// back must land on TabHome again.
		Object[][] entries = {{"xiaoxin", LoveHome.class}, {"news", NewsList.class}, {"resourcelibs", ZiYuanKu.class},
				{"other", OtherServer.class}};
		for (Object[] e : entries) {
			d.tap((String) e[0]);
			assertEquals(e[1], d.top().getClass());
			d.back();
			assertEquals(TabHome.class, d.top().getClass());
		}
	}

	@Test
	public void findsShopsByCategoryWithItsFilters() throws Exception {
		Driver d = new Driver().launch();
		// Each tap settles for 300 ms, so the chain runs one screen change at a time.
		d.tap("select").tap("定位到当前城市").tap("more");
		see(d, "家政服务");
		d.row("class_list", 2).row("class_grid", 1);
		assertEquals(ServerList.class, d.top().getClass());
		atLeast(d, "data_list", 5);
		see(d, "蜀山快修汽车服务中心");
		// This picks a filter row in the pop-up. The wait then needs the earlier shop to drop out
		// of the results.
		d.tap("附近").row("list_one", 1);
		assertTrue(d.screen(), d.until(() -> !d.screen().contains("蜀山快修汽车服务中心"), 5000));
		d.row("data_list", 1);
		see(d, "平台直营店（庐阳店）", "标准洗车");
		// Picking a district hides the outlet, and picking the whole city again brings it back.
		d.back().tap("合肥市").row("list_one", "瑶海区");
		assertTrue(d.screen(), d.until(() -> !d.screen().contains("平台直营店（庐阳店）"), 5000));
		d.tap("瑶海区").row("list_one", "合肥市");
		see(d, "平台直营店（庐阳店）");
		d.back().back();
		d.tap("life_server");
		see(d, "维修安装", "日常保洁");
		d.tap("hot_server_04");
		see(d, "洁家家政服务");
	}

	@Test
	public void searchesByKeywordAndRefusesAnEmptySearch() throws Exception {
		Driver d = new Driver().launch();
		// The first tap opens the search screen, and the second searches with an empty field,
		// which the app refuses with a toast. newToasts ends each toast with a newline.
		d.tap("search").tap("search");
		assertEquals("请输入内容\n", d.newToasts());
		d.type("text", "洗车").tap("search");
		assertEquals(ServerListKeyword.class, d.top().getClass());
		atLeast(d, "data_list", 5);
		see(d, "蜀山快修汽车服务中心");
		d.back();
		// After back, the search screen still shows the typed word.
		assertTrue(d.screen().contains("洗车"));
		d.tap("search_type");
		// search_type opens a pop-up list, and pick switches what the search looks for.
		pick(d, "需求");
		d.type("text", "开荒保洁").tap("search");
		see(d, "新房开荒保洁约90平");
	}

	@Test
	public void viewsADiscountedServiceWithItsShopAndCoupon() throws Exception {
		Driver d = new Driver().launch();
		openService(d, "日常保洁（3小时）");
		assertEquals("洁家家政服务", d.text("shop_name"));
		assertEquals("120", d.text("price"));
		assertEquals("100", d.text("quanname"));
		d.tap("shop_detail");
		assertEquals(YouhuiShopDetail2.class, d.top().getClass());
		see(d, "空调清洗");
	}

	@Test
	public void viewsAShopAndItsQrCode() throws Exception {
		Driver d = new Driver().launch();
		d.tap("server_01");
		assertTrue(d.until(() -> rows(d, "data_list") > 3, 5000));
		d.row("data_list", "蜀山快修汽车服务中心");
		see(d, "小保养套餐");
		assertEquals("0551-62000002", d.text("tel"));
		d.tap("erweima");
		assertEquals(MyErWeiMa.class, d.top().getClass());
		assertTrue(d.screen().contains("蜀山快修汽车服务中心") && d.screen().contains("(企业)"));
		// This expects the image's drawable to be a BitmapDrawable.
		Bitmap code = ((BitmapDrawable) ((ImageView) d.find("erweima_img")).getDrawable()).getBitmap();
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		// ZXing turns the ARGB pixels into luminance and binarizes them. The QR decode must then
		// give back exactly the link shown beneath the code.
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
		assertEquals(d.text("erweima_link"), new QRCodeReader().decode(image).getText());
	}

	@Test
	public void favouritesAServiceAndAShopAndManagesThem() throws Exception {
		Driver d = loggedIn();
		openService(d, "日常保洁（3小时）");
		d.tap("shoucang");
		assertEquals("收藏成功\n", d.newToasts());
		d.tap("shop_detail");
		see(d, "空调清洗");
		d.tap("shoucang");
		assertEquals("收藏成功\n", d.newToasts());
		// Two backs leave the shop and service details and return to the home tab.
		d.back().back();
		d.tap("tab_05").tap("my_love");
		assertEquals(MyLoveTab.class, d.top().getClass());
		see(d, "洁家家政服务");
		d.tap("服务");
		see(d, "日常保洁（3小时）");
		chosen(d, "服务", "店铺");
		// Enter edit mode, select all, delete, then confirm in the dialog.
		d.tap("text_right").tap("all_select").tap("delect").tap("确定");
		// Uses contains, so other toasts may come with the deletion toast.
		assertTrue(d.newToasts().contains("删除成功"));
		assertTrue(d.until(() -> !d.screen().contains("日常保洁（3小时）"), 5000));
	}

	@Test
	public void aGuestWhoFavouritesLogsInAndIsBackOnTheDetail() throws Exception {
		Driver d = new Driver().launch();
		// Registered before the visit so the phone can be typed into the login screen that a
		// guest's favourite tap opens.
		String phone = Users.register("123456");
		openService(d, "日常保洁（3小时）");
		d.tap("shop_detail");
		see(d, "空调清洗");
		d.tap("shoucang");
		// The long settle lets the login reply arrive and the login screen finish, so the detail
		// that asked for the login is on top again.
		d.type("name", phone).type("password", "123456").tap("login").settle(1500);
		assertEquals(YouhuiShopDetail2.class, d.top().getClass());
		d.back();
		// Clearing the stored user id logs the app out, so the next favourite tap asks for a login
		// again.
		Config.setUserID(d.top(), "");
		d.tap("shoucang");
		d.type("name", phone).type("password", "123456").tap("login").settle(1500);
		assertEquals(YouhuiServerDetail.class, d.top().getClass());
	}

	@Test
	public void getsDirectionsToTheShop() throws Exception {
		Driver d = new Driver().launch();
		openService(d, "日常保洁（3小时）");
		d.tap("gps");
		assertEquals(BaiduMapGpsLayout.class, d.top().getClass());
		// After 1500 ms the map screen must still be open and have shown no toast.
		d.settle(1500);
		assertEquals(BaiduMapGpsLayout.class, d.top().getClass());
		assertEquals("", d.newToasts());
		d.back();
		assertEquals(YouhuiServerDetail.class, d.top().getClass());
	}

	@Test
	public void sharesAListing() throws Exception {
		Driver d = new Driver().launch();
		openService(d, "日常保洁（3小时）");
		d.tap("share").tap("share_wx");
		assertEquals("请检查是否安装微信客户端\n", d.newToasts());
	}

	@Test
	public void contactsTheSeller() throws Exception {
		Driver d = loggedIn();
		openService(d, "日常保洁（3小时）");
		// Intents aimed outside the app are not opened. Driver keeps the last one in asked, which
		// the next asserts read.
		d.tap("phone");
		assertEquals(Intent.ACTION_DIAL, d.asked.getAction());
		assertEquals("tel:0551-62000001", d.asked.getDataString());
		d.tap("mail");
		assertEquals("smsto:0551-62000001", d.asked.getDataString());
		d.tap("message");
		// The message button opens a chat inside the app instead, with the seller's chat id in the
		// extra.
		assertEquals(EaseChatActivity.class, d.top().getClass());
		assertEquals("u_shop1", d.top().getIntent().getStringExtra("userId"));
	}

	@Test
	public void claimsAShopCouponWithinItsLimit() throws Exception {
		Driver d = loggedIn();
		d.tap("card");
		assertTrue(d.until(() -> rows(d, "list") > 5, 5000));
		d.type("key_name", "蜀山快修").tap("search");
		// The four rows include the list's header and footer.
		count(d, "list", 4);
		d.tapIn("list", 1, "sure");
		assertEquals(YouHuiCuXiaoDialog.class, d.top().getClass());
		assertTrue(d.until(() -> d.text("zuiduonum").equals("当前最多可领取2张"), 5000));
		// Two taps on add go past the limit the dialog shows, and the dialog refuses with a toast.
		d.tap("add").tap("add");
		assertEquals("领取的数量不能大于2\n", d.newToasts());
		d.tap("sure");
		assertEquals("领取成功\n", d.newToasts());
		// A successful claim finishes the dialog. Driver then drops it from its stack and resumes
		// the coupon screen.
		assertEquals(com.my.remote.activity.YouHuiCuXiaoQuan.class, d.top().getClass());
		d.tapIn("list", 1, "sure");
		assertTrue(d.until(() -> d.text("content").equals("已有1位会员，共领取2张"), 5000));
		d.tap("sure");
		// A second claim is refused because this user already holds the per-person limit.
		assertEquals("每人最多领取2张，您已领取2张\n", d.newToasts());
	}

	@Test
	public void seesMyCouponsAndDiscountCards() throws Exception {
		Driver d = loggedIn();
		String me = Config.getUserID(d.top());
		// Coupons are claimed through the backend directly, one of id 14 and two of id 15. The
		// quantity of 2 is what shows as "x2".
		Users.call("youhui_apply", "mra_bh", me, "sic_bh", "14", "sis_snb", "1");
		Users.call("youhui_apply", "mra_bh", me, "sic_bh", "15", "sis_snb", "2");
		d.tap("tab_05").tap("youhuijuan");
		count(d, "list", 4);
		assertTrue(d.screen().contains("发券商户:平台直营店（庐阳店）") && d.screen().contains("x2"));
		d.tap("已使用");
		see(d, "暂无数据");
		chosen(d, "已使用", "未使用");
		d.back().tap("my_card2");
		count(d, "list", 5);
		see(d, "家政优惠卡", "type: 保洁 | type1: 搬家");
	}

	@Test
	public void browsesPromotionsAndClaimsFromAShop() throws Exception {
		Driver d = loggedIn();
		d.tap("youhui");
		assertEquals(YouHuiCuXiaoNew.class, d.top().getClass());
		atLeast(d, "data_list", 5);
		see(d, "蜀山快修汽车服务中心", "精致洗车", "[满100减10元券]100");
		// tapIn taps the claim button inside row 1, scrolling that row into view first if needed.
		d.tapIn("data_list", 1, "sure");
		assertEquals(YHCXLiJiLingQuListActivity.class, d.top().getClass());
		count(d, "list", 4);
	}

	@Test
	public void browsesDirectSaleOutlets() throws Exception {
		Driver d = loggedIn();
		see(d, "button text: ");
		banner(d, 0);
		assertEquals(ZhiYingList.class, d.top().getClass());
		atLeast(d, "data_list", 4);
		d.row("data_list", "平台直营店（包河店）");
		assertEquals(ZhiYingDetail.class, d.top().getClass());
		see(d, "合肥市包河区徽州大道66号");
		d.tap("shoucang");
		// Waits until only the activity's own window is left, so whatever the favourite tap showed
		// above it has closed.
		assertTrue(d.screen(), d.until(() -> d.windows().size() == 1, 5000));
		JSONObject mine = Users.call("my_store", "mra_bh", Config.getUserID(d.top()), "type", "MS");
		// The backend's favourite list confirms the outlet was stored, as id 22.
		assertEquals("22", mine.getJSONArray("list").getJSONObject(0).getString("id"));
	}

	@Test
	public void readsTheNews() throws Exception {
		Driver d = new Driver().launch();
		d.tap("news");
		count(d, "listview", 6);
		// Picking row 1 keeps NewsList on top. Only the news row picked by its title opens
		// NewsDetail.
		d.row("listview", 1);
		assertEquals(NewsList.class, d.top().getClass());
		d.row("listview", "夏季洗车保养小贴士");
		assertEquals(NewsDetail.class, d.top().getClass());
		assertTrue(d.until(() -> d.text("content").contains("高温天气"), 5000));
	}

	@Test
	public void couponListLoadMoreKeepsTheEarlierRows() throws Exception {
		Driver d = new Driver().launch();
		d.tap("baojie");
		assertTrue(d.until(() -> rows(d, "data_list") > 3, 5000));
		d.row("data_list", "洁家家政服务");
		see(d, "空调清洗");
		d.tap("lingqu");
		// Twelve rows before loading more, fourteen after. The earlier coupon text must still be
		// shown once the extra rows arrive.
		count(d, "list", 12);
		loadMore(d, "list");
		count(d, "list", 14);
		see(d, "满100减10元券");
	}

	@Test
	public void editOnTheShopsTabActsOnTheShops() throws Exception {
		Driver d = loggedIn();
		String me = Config.getUserID(d.top());
		// Favourites are seeded straight through the backend: shop 1, and service 1 with type 1.
		Users.call("shop_col", "mra_bh", me, "id", "1");
		Users.call("aff_col", "mra_bh", me, "id", "1", "type", "1");
		d.tap("tab_05").tap("my_love");
		see(d, "洁家家政服务");
		d.tap("服务");
		see(d, "日常保洁");
		d.tap("店铺").tap("text_right");
		// After switching to the shops tab, the edit button must bring up the select-all control.
		assertTrue(d.screen().contains("全选"));
	}

	@Test
	public void favouriteTogglesAndCountsPerUser() throws Exception {
		// No Driver here, only Backend.start. The login reply's mra_bh is the user id that later
		// calls pass.
		Backend.start();
		String me = Users.call("login", "phone", Users.register("1"), "password", "1").getString("mra_bh");
		assertEquals("请先登录", Users.call("aff_col", "mra_bh", "", "id", "3", "type", "1").getString("msg"));
		// The first aff_col answers type 0 and the detail then reports is_shouchang "0". The
		// second answers type 1 and the detail reports "1".
		assertEquals(0, Users.call("aff_col", "mra_bh", me, "id", "3", "type", "1").getInt("type"));
		assertEquals("0", Users.call("shouye_youhui_pdt_detail", "mtp_bh", "3", "mra_bh", me).getString("is_shouchang"));
		assertEquals(1, Users.call("aff_col", "mra_bh", me, "id", "3", "type", "1").getInt("type"));
		assertEquals("1", Users.call("shouye_youhui_pdt_detail", "mtp_bh", "3", "mra_bh", me).getString("is_shouchang"));
		Users.call("shop_col", "mra_bh", me, "id", "3");
		// After one shop_col call on shop 3, the shop detail reports is_shouchang "0".
		JSONObject shop = Users.call("shouye_youhui_shop_detail", "msi_bh", "3", "mra_bh", me);
		assertEquals("0", shop.getString("is_shouchang"));
		// Removing id 3 from the PR kind is refused with a message; removing it from MS succeeds
		// and empties that list. Ids are sent comma-terminated, as in "3,".
		assertEquals("请选择要删除的收藏", Users.call("del_my_store", "mra_bh", me, "type", "PR", "ids", "3,").getString("msg"));
		assertEquals(1, Users.call("del_my_store", "mra_bh", me, "type", "MS", "ids", "3,").getInt("status"));
		assertEquals(0, Users.call("my_store", "mra_bh", me, "type", "MS").getJSONArray("list").length());
	}

	@Test
	public void couponClaimRules() throws Exception {
		Backend.start();
		String me = Users.call("login", "phone", Users.register("1"), "password", "1").getString("mra_bh");
		assertEquals("请先登录", Users.call("youhui_apply", "mra_bh", "", "sic_bh", "16", "sis_snb", "1").getString("msg"));
		// A quantity of 0 is refused, while 4 is accepted.
		assertEquals("领取的数量不能小于1", Users.call("youhui_apply", "mra_bh", me, "sic_bh", "16", "sis_snb", "0").getString("msg"));
		assertEquals(1, Users.call("youhui_apply", "mra_bh", me, "sic_bh", "16", "sis_snb", "4").getInt("status"));
		// The limit is 5 per person, and 4 already held plus 2 more would make 6, so this claim is
		// refused.
		assertEquals("每人最多领取5张，您已领取4张",
				Users.call("youhui_apply", "mra_bh", me, "sic_bh", "16", "sis_snb", "2").getString("msg"));
		// The single claim of four coupons shows as one entry under type 0, and type 2 has none.
		assertEquals(1, Users.call("my_youhui_cop", "mra_bh", me, "type", "0").getJSONArray("list").length());
		assertEquals(0, Users.call("my_youhui_cop", "mra_bh", me, "type", "2").getJSONArray("list").length());
		assertEquals("优惠券不存在或已过期", Users.call("youhui_apply_detail", "sic_bh", "999").getString("msg"));
	}
}
