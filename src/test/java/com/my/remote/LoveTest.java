/*
 * Robolectric tests for the app's mutual-help module: each one drives the screens through a Driver
 * and checks the outcome against the backend via Users.call, and some call backend actions only,
 * to check their rule messages. Backend.start runs before every test. Static helpers build state
 * straight through backend actions: payer funds an account, join enrols a member, ask opens a care
 * order, form and paid move it to payment and service, finished completes it, and help posts a
 * request. This lets a UI test begin at the step it checks. Navigation helpers (open, home,
 * drawer, detail, listed) bring the screen there, while toast, shows, rows and marker read what it
 * shows.
 */
package com.my.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.view.ViewGroup;

import com.baidu.mapapi.map.Marker;
import com.my.remote.love.activity.FindPersonMapActivity;
import com.my.remote.love.activity.FuWuContentPiPei;
import com.my.remote.love.activity.JoinLianDongJiao;
import com.my.remote.love.activity.JoinXiaoXinDuiDuiPeng;
import com.my.remote.love.activity.LianDongJinXiao;
import com.my.remote.love.activity.LianDongJinXiaoDetail;
import com.my.remote.love.activity.LianDongJinXiaoJoin;
import com.my.remote.love.activity.LoveApplyActivity;
import com.my.remote.love.activity.LoveBBDetail;
import com.my.remote.love.activity.LoveBank;
import com.my.remote.love.activity.LoveHelpRelease;
import com.my.remote.love.activity.LoveHome;
import com.my.remote.love.activity.LoveSendActivityDetail;
import com.my.remote.love.activity.MessageList;
import com.my.remote.love.activity.MessageSetting;
import com.my.remote.love.activity.LoveDetailPingjia;
import com.my.remote.love.activity.LoveLinkedJoin;
import com.my.remote.love.activity.LovePengPengJoin;
import com.my.remote.love.activity.LoveServerDetailPay;
import com.my.remote.love.bean.FindPersonMapBean;
import com.my.remote.love.bean.FindPersonMapBeanDuiDuiPengBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The mutual-help (love) module from the home tab's 孝心联盟 entry: the two care programmes, help requests, family
 * and the love bank. Accounts 1355550000N of the seed have passed the identity check (the programmes need it);
 * 李阿姨 (1) is a member of both programmes near 三孝口, where the map opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoveTest {

	/**
	 * Login password of the seeded accounts, and of every account this class creates with
	 * Users.register(PWD).
	 */
	static final String PWD = "123456";
	/**
	 * Used as a member id (mra_bh or jmbh) in backend calls; on screen she is found by the
	 * nickname 李阿姨 instead.
	 */
	static final String AUNT_LI = "u_love1";

	@Before
	public void backend() throws Exception {
		// Runs before each test, so every Users.call and screen in the test reaches a started
		// backend.
		Backend.start();
	}

	/** Logs in and opens the module's drawer item (info_liandong, info_pang, info_bangbang, settings, info_bank...). */
	static Driver open(String phone, String item) throws Exception {
		Driver d = new Driver().launch();
		Users.login(d, phone, PWD);
		// Drains the toasts raised by logging in, so later toast checks see only what the test
		// itself causes.
		d.newToasts();
		return drawer(home(d), item);
	}

	/** The module's home screen, from the home tab's 孝心联盟. */
	static Driver home(Driver d) throws Exception {
		return d.tap("tab_01").tap("xiaoxin");
	}

	static Driver drawer(Driver d, String item) throws Exception {
		// The drawer items are not findable until the slide-in has progressed, so tapping one
		// right after "select" could miss.
		d.tap("select");
		// the drawer slides open as the screen is drawn, a frame each 16 ms
		for (int i = 0; i < 60 && !shows(d, item); i++) {
			// Drawing the decor view advances the animation, and idleFor moves the main looper
			// clock by 16 ms. After at most 60 frames (about 960 ms) the loop gives up, and a
			// still-missing item then fails in the tap below.
			d.top().getWindow().getDecorView().draw(new Canvas());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		return d.tap(item);
	}

	/** Waits for a toast showing this text. */
	static void toast(Driver d, String text) throws Exception {
		// Every toast drained while waiting is kept in seen, so a match anywhere among several
		// toasts counts, and the failure message lists all the texts that did appear.
		StringBuilder seen = new StringBuilder();
		assertTrue(seen.toString(), d.until(() -> seen.append(d.newToasts()).indexOf(text) >= 0, 3000));
	}

	/** Whether a view with this id or text is on screen. */
	static boolean shows(Driver d, String idOrText) {
		try {
			// find reports a missing view by throwing AssertionError; this turns that into false,
			// so the check can run inside polling conditions and the drawer loop.
			return d.find(idOrText) != null;
		} catch (AssertionError e) {
			return false;
		}
	}

	static String id(String phone) throws Exception {
		// Logs in through the backend on every call and returns mra_bh, the user id that all other
		// actions here take.
		return Users.call("login", "phone", phone, "password", PWD).getString("mra_bh");
	}

	@Test
	public void joinTheLinkageProgrammeAndEditMyEntry() throws Exception {
		// 13555500003 is a seeded, verified account that has not joined yet. The personal entry
		// first shows the join page with the account's name.
		Driver d = open("13555500003", "info_liandong").tap("personal");
		assertTrue(d.until(() -> d.top() instanceof JoinLianDongJiao && d.text("name").equals("王芳"), 3000));
		d.tap("join");
		assertEquals(LoveLinkedJoin.class, d.top().getClass());
		// The form is ready once its submit button can be found.
		assertTrue(d.until(() -> shows(d, "success_tijiao"), 3000));
		d.tap("帮助别人关爱老人").tap("节假日").type("fts_hreg", "安徽合肥");
		d.tap("birth").tap("OK").tap("fts_edu").row("list", 4).tap("fts_opt").row("list", 0).row("list", 1);
		d.type("fts_tel", "13555500003").type("fts_email", "wangfang").type("fts_qw", "wf2024");
		d.tap("city").tap("sure");
		// Drains earlier toasts so the check at the next step sees only the validation toast.
		d.type("fts_rem", "周末可以帮忙").type("flt_sit", "会开车").tap("xieyi_check").newToasts();
		d.tap("success_tijiao");
		// An address without a domain is refused before anything is sent, so the next step
		// corrects it and submits again.
		toast(d, "请输入正确的电子邮件");
		d.type("fts_email", "wf@example.com").tap("success_tijiao");
		assertTrue(d.until(() -> d.top() instanceof LianDongJinXiaoJoin, 3000));
		assertTrue(d.text("nick").contains("王芳"));
		JSONObject mine = Users.call("select_linkage", "mra_bh", id("13555500003"));
		// The two choices tapped on the form are saved as flt_obj 010, and education row 4 is
		// saved as 本科.
		assertEquals("010", mine.getString("flt_obj"));
		assertEquals("本科", mine.getString("fts_eduname"));

		d.tap("modification");
		// The modification button reopens the same form filled with the saved entry, so fts_rem
		// holds the earlier remark.
		assertTrue(d.until(() -> d.top() instanceof LoveLinkedJoin && "周末可以帮忙".equals(d.text("fts_rem")), 3000));
		d.tap("其他").tap("xieyi_check").tap("success");
		assertTrue(d.until(() -> d.top() instanceof LianDongJinXiaoJoin, 3000));
		// Adding 其他 to the saved choices changes flt_obj from 010 to 011.
		assertEquals("011", Users.call("select_linkage", "mra_bh", id("13555500003")).getString("flt_obj"));
	}

	@Test
	public void lockUnlockAndQuitMyMembership() throws Exception {
		String me = id("13555500004");
		// Enrolled through the backend, so the personal entry opens directly on the member page
		// instead of the join page.
		join(me, "linkage_save");
		Driver d = open("13555500004", "info_liandong").tap("personal");
		assertTrue(d.until(() -> d.top() instanceof LianDongJinXiaoJoin && d.text("city").equals("合肥市"), 3000));
		// The member page reports the identity check as passed, because the seeded account is
		// verified.
		assertEquals("实名认证", d.text("type"));
		d.newToasts();
		d.tap("suoding");
		toast(d, "锁定简历成功");
		// A locked entry drops out of the nearby-member search, and unlocking puts it back. near
		// compares by substring of the listed ids.
		assertFalse(near("sch_link_mem").contains(me));
		d.tap("suoding");
		toast(d, "简历解锁成功");
		assertTrue(near("sch_link_mem").contains(me));
		d.tap("exit");
		toast(d, "您已退出联动尽孝");
		assertEquals(LianDongJinXiao.class, d.top().getClass());
		// Quitting leaves the entry with status 0 on the backend and returns to the programme's
		// main page.
		assertEquals(0, Users.call("select_linkage", "mra_bh", me).getInt("status"));
	}

	@Test
	public void findAMemberOnTheMapAndAskForCare() throws Exception {
		// A fresh, unverified account: asking for care does not need the identity check that
		// joining does.
		String phone = Users.register(PWD);
		Driver d = open(phone, "info_liandong").tap("shimingrenzheng");
		// Markers appear once the nearby members load, so the test polls until 李阿姨's marker exists
		// before clicking it.
		assertTrue(d.until(() -> marker(d, "李阿姨") != null, 3000));
		marker(d, "李阿姨").performClick();
		d.settle(100);
		assertEquals(LoveApplyActivity.class, d.top().getClass());
		assertEquals("李阿姨", d.text("name"));
		d.newToasts();
		d.tap("apply");
		// Read without waiting, because the missing-purpose toast is raised at once by the tap.
		assertEquals("请选择申请目的", d.newToasts().trim());
		d.tap("mudi_button2").type("content", "父母在合肥，想请您周末去看看").tap("apply");
		toast(d, "申请已发送，请等待对方处理");
		assertEquals(FindPersonMapActivity.class, d.top().getClass());
		JSONObject row = orders(id(phone)).getJSONObject(0);
		assertEquals("等待匹配", row.getString("fls_ztname"));
		// The second purpose button is saved as 探亲; the new order starts as 等待匹配.
		assertEquals("探亲", row.getString("fls_objname"));
	}

	@Test
	public void cancelDeleteAndCompleteMyCareOrders() throws Exception {
		// payer(100) gives a new account a pay password and a balance of 100, enough for the 50
		// subsidy paid below.
		String phone = payer(100), me = id(phone);
		ask(me, AUNT_LI);
		Driver d = open(phone, "info_liandong").tap("messagesetting");
		detail(d);
		assertEquals("等待匹配", d.text("fls_zt"));
		// Cancelling goes through a confirm dialog; the order stays listed as 已撤销 until it is
		// deleted.
		d.tap("chexiao").tap("confirm_text");
		toast(d, "撤销成功");
		assertEquals("已撤销", d.text("fls_zt"));
		// Leaving and reopening the order list reloads it, so the deleted row and later new orders
		// show up.
		d.back().back().tap("messagesetting");
		listed(d);
		// Row 1 because position 0 is the list header; the swipe reveals the row's 删除 button.
		d.swipe("list", 1).tapIn("list", 1, "删除");
		toast(d, "删除成功");
		assertEquals(0, orders(me).length());

		String order = ask(me, AUNT_LI);
		// The member's balance is taken before payment, so the check at the end sees exactly the
		// 50 credited on completion.
		double aunt = balance(AUNT_LI);
		paid(me, order, "50");
		d.back().tap("messagesetting");
		detail(d);
		assertEquals("服务中", d.text("fls_zt"));
		d.tap("wancheng");
		assertTrue(d.until(() -> "已完成".equals(d.text("fls_zt")), 3000));
		// Completing a paid order credits its subsidy to the member: aunt + 50.
		assertEquals(aunt + 50, balance(AUNT_LI), 0.001);
	}

	@Test
	public void theMemberFillsTheServiceForm() throws Exception {
		// 13555500005 is a verified seed account enrolled here; the asker gets no top-up, since
		// filling the form needs no payment.
		String member = id("13555500005"), asker = id(payer(0));
		join(member, "linkage_save");
		String order = ask(asker, member);
		Driver d = open("13555500005", "info_liandong").tap("messagesetting");
		detail(d);
		// The member's side of a new order asks for the service form before the match is
		// confirmed.
		assertEquals("请先填写服务表单确认匹配", d.text("text"));
		d.tap("tianxie");
		assertEquals(FuWuContentPiPei.class, d.top().getClass());
		d.newToasts();
		// An empty form is refused with a toast and stays on the form screen.
		d.tap("updata");
		toast(d, "请填写服务内容");
		d.type("content", "每周六上午陪老人买菜").type("money", "60").tap("updata");
		toast(d, "提交成功");
		// the detail she is back on shows her service at once
		assertEquals(LianDongJinXiaoDetail.class, d.top().getClass());
		// The subsidy of 60 is shown as ￥60.00, and the backend stores it as 60.00 with is_pay 0
		// until the asker pays.
		assertTrue(d.until(() -> "￥60.00".equals(d.text("wt_money")), 3000));
		JSONObject shown = Users.call("linkinfo_detail", "fls_bh", order, "mra_bh", asker);
		assertEquals("0", shown.getString("is_pay"));
		assertEquals("60.00", shown.getString("wt_money"));
	}

	@Test
	public void payTheServiceSubsidyFromMyBalance() throws Exception {
		String phone = payer(100), me = id(phone);
		String order = ask(me, AUNT_LI);
		// A filled service form with a subsidy of 30 puts the order in 待付款, which shows the pay
		// button.
		form(order, "30");
		Driver d = open(phone, "info_liandong").tap("messagesetting");
		detail(d);
		assertEquals("待付款", d.text("fls_zt"));
		d.tap("pay");
		assertEquals(LoveServerDetailPay.class, d.top().getClass());
		assertEquals("30.00", d.text("money"));
		d.newToasts();
		// A wrong pay password (111111 instead of PAY) is refused, and the screen stays on the
		// payment page for a retry.
		d.tap("pay_03").type("password", "111111").tap("pay");
		toast(d, "支付密码错误");
		d.type("password", PAY).tap("pay");
		toast(d, "支付成功");
		assertEquals(LianDongJinXiaoDetail.class, d.top().getClass());
		assertTrue(d.until(() -> "服务中".equals(d.text("fls_zt")), 3000));
		// 100 paid in, minus the 30 subsidy, leaves 70.
		assertEquals(70, balance(me), 0.001);
	}

	@Test
	public void rateAFinishedService() throws Exception {
		String phone = payer(100), me = id(phone);
		// finished gives an order that is paid (20) and confirmed complete, the state in which
		// rating is offered.
		String order = finished(me);
		Driver d = open(phone, "info_liandong").tap("messagesetting");
		detail(d);
		d.tap("pingjia");
		assertEquals(LoveDetailPingjia.class, d.top().getClass());
		d.settle(1000);
		// no_pingjia shows while the other side has not rated, and the other side's star bar rat1
		// stays hidden.
		assertTrue(d.top().findViewById(R.id.no_pingjia).isShown());
		assertFalse(d.top().findViewById(R.id.rat1).isShown());
		d.newToasts();
		d.tap("updata");
		// Submitting without stars is refused at once with a toast.
		assertEquals("请选择星级", d.newToasts().trim());
		d.rate("rat2", 5).type("my_pingjia", "李阿姨很细心").tap("updata");
		toast(d, "评价成功");
		assertEquals(LianDongJinXiaoDetail.class, d.top().getClass());
		JSONObject seen = Users.call("get_pingjia", "fls_bh", order, "mra_bh", AUNT_LI);
		// Queried as the member, duifang_* holds the asker's rating of her: type 1 and 5 stars.
		assertEquals(1, seen.getInt("duifang_type"));
		assertEquals(5, seen.getInt("duifang_start"));
	}

	@Test
	public void theOtherSidesRatingIsShownReadOnlyAboveMine() throws Exception {
		String phone = payer(100), me = id(phone);
		String order = finished(me);
		// The member rates first through the backend, so the asker's screen opens with the other
		// side's rating present.
		assertEquals(1, Users.call("evaluate", "fls_bh", order, "mra_bh", AUNT_LI, "content", "老人家很客气", "star", "4").getInt("status"));
		Driver d = open(phone, "info_liandong").tap("messagesetting");
		detail(d);
		d.tap("pingjia");
		assertTrue(d.until(() -> d.top().findViewById(R.id.have_pingjia).isShown(), 3000));
		RatingBar theirs = (RatingBar) d.find("rat1");
		// The member's 4 stars sit in rat1 inside have_pingjia and are disabled, while the asker's
		// own rat2 stays editable.
		assertEquals(d.top().findViewById(R.id.have_pingjia), theirs.getParent());
		assertEquals(4, theirs.getRating(), 0.01);
		assertFalse(theirs.isEnabled());
		assertEquals("老人家很客气", d.text("ta_pingjia"));
		assertFalse(d.top().findViewById(R.id.no_pingjia).isShown());
		assertTrue(d.find("rat2").isEnabled());
	}

	/**
	 * Pay password set by payer; it differs from the login password, and 111111 is used as the
	 * wrong one.
	 */
	static final String PAY = "654321";

	/** A new account with a pay password and this much paid in online, by its phone number. */
	static String payer(int money) throws Exception {
		// register returns the new account's phone, and id logs in with it to get the user id.
		String phone = Users.register(PWD), me = id(phone);
		Users.call("set_paypsw", "mra_bh", me, "password", PAY);
		// A money of 0 or less skips the top-up, leaving the balance at its starting value. pay_id
		// is built from the phone, so each account's top-up has its own id.
		if (money > 0) {
			Users.call("input_money", "mra_bh", me, "money", String.valueOf(money), "pay_id", "T" + phone);
		}
		return phone;
	}

	static double balance(String user) throws Exception {
		// mva_total comes back as a string and is parsed, so balance comparisons use a 0.001
		// tolerance.
		return Double.parseDouble(Users.call("get_person", "mra_bh", user).getString("mva_total"));
	}

	/** The join form as a verified account sends it, to the programme's save action. */
	static void join(String user, String action) throws Exception {
		// The action picks the programme: linkage_save or dd_linkage_save. The account must
		// already have passed the identity check (see the rules test). The coordinates are near
		// the point near queries, so the new member is listed there.
		assertEquals(1, Users.call(action, "mra_bh", user, "flt_obj", "110", "flt_tsl", "10000", "fts_hreg", "安徽合肥",
				"birth", "1985-06-01", "sex", "1", "fts_edu", "5", "fts_opt", "101", "fts_tel", "13555500009",
				"fts_email", "me@example.com", "fts_qw", "qq100", "lat", "31.8690", "lng", "117.2730", "dizhi", "合肥市庐阳区三孝口",
				"city_id", "100", "fts_rem", "热心助老", "flt_sit", "无").getInt("status"));
	}

	/** The members sch_link_mem shows around 三孝口, as one string of their user ids. */
	static String near(String action) throws Exception {
		// Queries with an empty mra_bh. The list is turned into one JSON string, so contains(id)
		// is a substring test on it.
		return Users.call(action, "mra_bh", "", "lat", "31.869512", "lng", "117.273524", "type", "0").getJSONArray("list").toString();
	}

	/** A care request from the asker to the member; returns its id. */
	static String ask(String asker, String member) throws Exception {
		// Opens a care order from asker to member with purpose 010 and returns the first row of
		// the asker's order list. Every caller here asks while the asker has no other order, so
		// that row is this one.
		assertEquals(1, Users.call("link_cantact", "mra_bh", asker, "jmbh", member, "obj", "010", "content", "请帮忙看看老人",
				"lat", "31.87", "lng", "117.27", "dizhi", "合肥市庐阳区").getInt("status"));
		return orders(asker).getJSONObject(0).getString("id");
	}

	/** A care order from the asker to 李阿姨, paid and confirmed done; returns its id. */
	static String finished(String asker) throws Exception {
		String order = ask(asker, AUNT_LI);
		paid(asker, order, "20");
		Users.call("complete_ser", "mra_bh", asker, "fls_bh", order);
		return order;
	}

	/** The member's service form with this subsidy. */
	static void form(String order, String money) throws Exception {
		// Fills the form as AUNT_LI when linkinfo_detail asked as her returns status 1. Every
		// caller here passes an order addressed to her.
		String member = Users.call("linkinfo_detail", "fls_bh", order, "mra_bh", AUNT_LI).getInt("status") == 1 ? AUNT_LI : "";
		assertEquals(1, Users.call("add_linkservcie", "mra_bh", member, "fls_bh", order, "content", "陪老人散步", "bi", "0",
				"money", money, "img", "").getInt("status"));
	}

	/** The form filled and the subsidy paid from the asker's balance: the service is on. */
	static void paid(String asker, String order, String money) throws Exception {
		form(order, money);
		// Payment is keyed on fld_bh, the service-form id found in the order detail, not on the
		// order id.
		String fld = Users.call("linkinfo_detail", "fls_bh", order, "mra_bh", asker).getString("fld_bh");
		// pay_type 2 with PAY draws the subsidy from the asker's balance. The rules test shows it
		// fails with 余额不足 when the balance is short.
		assertEquals(1, Users.call("linkservcie_detail_orderpay", "mra_bh", asker, "fld_bh", fld, "pay_type", "2",
				"password", PAY).getInt("status"));
	}

	static JSONArray orders(String user) throws Exception {
		// Only the first page (start_page 0) is fetched, which is enough for the single orders
		// these tests create.
		return Users.call("select_linkinfo", "mra_bh", user, "start_page", "0").getJSONArray("list");
	}

	/** Opens the newest care order's detail from the order list. */
	static void detail(Driver d) throws Exception {
		// Row 1 skips the header. The status text loads after the screen opens, so the test waits
		// until fls_zt is non-empty.
		listed(d);
		d.tapIn("list", 1, "detail");
		assertEquals(LianDongJinXiaoDetail.class, d.top().getClass());
		assertTrue(d.until(() -> !d.text("fls_zt").isEmpty(), 3000));
	}

	/** Waits for the order list's first page (a row between its header and footer). */
	static void listed(Driver d) throws Exception {
		// getCount includes the header and footer, so a count above 2 means at least one order row
		// has loaded.
		assertTrue(d.until(() -> ((AdapterView<?>) d.find("list")).getCount() > 2, 3000));
	}

	/** The map's marker for the member with this nickname, or null. */
	static View marker(Driver d, String nick) {
		// Each marker view is tagged with its Marker, whose extra bundle holds under "info" a bean
		// of either programme's type. Both bean types are matched by getMra_nc.
		ViewGroup map = (ViewGroup) d.find("map_view");
		for (int i = 0; i < map.getChildCount(); i++) {
			Object tag = map.getChildAt(i).getTag();
			Object info = tag instanceof Marker && ((Marker) tag).getExtraInfo() != null
					? ((Marker) tag).getExtraInfo().getSerializable("info") : null;
			if (info instanceof FindPersonMapBean ? nick.equals(((FindPersonMapBean) info).getMra_nc())
					: info instanceof FindPersonMapBeanDuiDuiPengBean && nick.equals(((FindPersonMapBeanDuiDuiPengBean) info).getMra_nc())) {
				return map.getChildAt(i);
			}
		}
		// null lets callers poll until the markers for nearby members have been added.
		return null;
	}

	@Test
	public void postAHelpRequestAndEditIt() throws Exception {
		String phone = Users.register(PWD), me = id(phone);
		Driver d = new Driver().launch();
		Users.login(d, phone, PWD);
		// The top entry of the module home opens the release form without going through the
		// drawer.
		home(d).tap("top").newToasts();
		assertEquals(LoveHelpRelease.class, d.top().getClass());
		d.tap("sure");
		// Address is checked first: with the fields still empty, submitting reports the missing
		// address.
		assertEquals("请选择地址", d.newToasts().trim());
		d.tap("address").tap("sure");
		d.type("titles", "送老人看病").type("jianjie", "周三上午去省立医院").type("content", "需要一位会开车的志愿者").tap("sure");
		toast(d, "发布成功");
		assertEquals(LoveHome.class, d.top().getClass());

		drawer(d, "info_bangbang").tap("sendqiuzhu");
		// One row confirms the new request is listed under the user's own requests before it is
		// edited.
		assertTrue(d.until(() -> rows(d) == 1, 3000));
		d.tapIn("list", 1, "update");
		assertEquals(LoveHelpRelease.class, d.top().getClass());
		d.tap("address").tap("sure");
		d.type("titles", "送老人复查").type("jianjie", "周四上午").type("content", "需要会开车的志愿者").tap("sure");
		toast(d, "修改成功");
		// type "" lists requests in every state. Editing changed the title in place instead of
		// adding a second request.
		JSONArray mine = Users.call("bb_loveissue", "mra_bh", me, "start_page", "0", "type", "").getJSONArray("list");
		assertEquals(1, mine.length());
		assertEquals("送老人复查", mine.getJSONObject(0).getString("flh_title"));
	}

	@Test
	public void manageMyHelpRequests() throws Exception {
		String phone = Users.register(PWD), me = id(phone);
		String visit = help(me, "送老人看病"), chat = help(me, "陪老人聊天");
		Driver d = open(phone, "info_bangbang").tap("sendqiuzhu");
		assertTrue(d.until(() -> rows(d) == 2, 3000));
		// The list is newest first, so row 2 is 送老人看病, the earlier of the two requests.
		d.row("list", 2);
		assertEquals(LoveBBDetail.class, d.top().getClass());
		assertTrue(d.until(() -> "送老人看病".equals(d.text("titletext")), 3000));
		// Row 1 is 陪老人聊天. Its progress update is stored as new_rem, as checked below.
		d.back().tapIn("list", 1, "send");
		assertEquals(LoveSendActivityDetail.class, d.top().getClass());
		d.type("content", "已有两位志愿者报名").tap("sure");
		toast(d, "发布成功");
		// Ending row 2 after confirmation moves 送老人看病 to type 1 (ended), while 陪老人聊天 stays in type
		// 0 (running).
		d.back().tapIn("list", 2, "end").tap("confirm_text");
		toast(d, "求助已结束");
		JSONArray ended = Users.call("bb_loveissue", "mra_bh", me, "start_page", "0", "type", "1").getJSONArray("list");
		assertEquals(1, ended.length());
		assertEquals(visit, ended.getJSONObject(0).getString("flh_bh"));
		JSONObject running = Users.call("bb_loveissue", "mra_bh", me, "start_page", "0", "type", "0").getJSONArray("list")
				.getJSONObject(0);
		assertEquals(chat, running.getString("flh_bh"));
		assertEquals("已有两位志愿者报名", running.getString("new_rem"));
		// Switching tabs away and back reloads the running list, which now holds only the one open
		// request.
		d.tap("rb_end").tap("rb_runing");
		assertTrue(d.until(() -> rows(d) == 1 && HousesJobsTest.has(d, "list", "陪老人聊天"), 3000));
	}

	@Test
	public void myHelpRequestsKeepTheFirstPageAfterLoadingMore() throws Exception {
		String phone = Users.register(PWD), me = id(phone);
		// Eleven requests, one more than the 10 shown on the first page, so loading more must add
		// exactly one.
		for (int i = 1; i <= 11; i++) {
			help(me, "求助" + i);
		}
		Driver d = open(phone, "info_bangbang").tap("sendqiuzhu");
		assertTrue(d.until(() -> rows(d) == 10, 3000));
		HousesJobsTest.more(d, "list");
		d.pass(1000);
		// A total of 11 shows the second page was appended to the first, not swapped in for it.
		assertTrue(d.until(() -> rows(d) == 11, 3000));
	}

	@Test
	public void leaveAMessageOnAJoinedRequestThenUnfollowIt() throws Exception {
		String owner = id(Users.register(PWD)), phone = Users.register(PWD), me = id(phone);
		String flh = help(owner, "帮老人修电视");
		// The user follows another user's request through the backend, which puts it on the user's
		// 留言 list with a follower count of 1.
		Users.call("dd_jion", "flh_bh", flh, "mra_bh", me);
		Driver d = open(phone, "info_bangbang").tap("liuyan");
		assertTrue(d.until(() -> rows(d) == 1, 3000));
		d.tapIn("list", 1, "liuyan");
		assertEquals(LoveSendActivityDetail.class, d.top().getClass());
		assertTrue(d.until(() -> "关注1人".equals(d.text("guanzhu")), 3000));
		d.type("content", "我周末可以去").tap("sure");
		// Sending a message increases the request's message count to 留言1条.
		assertTrue(d.until(() -> "留言1条".equals(d.text("liuyan")), 3000));
		d.back().back().tap("guanzhu");
		assertTrue(d.until(() -> rows(d) == 1, 3000));
		d.tapIn("list", 1, "guanzhu").tap("confirm_text");
		toast(d, "已取消关注");
		// After unfollowing, the followed list is empty and shows 暂无数据; the message remains in the
		// owner's msg_list.
		assertTrue(d.until(() -> shows(d, "暂无数据"), 3000));
		assertTrue(Users.call("msg_list", "mra_bh", owner, "type", "0", "start_page", "0").toString().contains("我周末可以去"));
	}

	@Test
	public void manageMyElderlyFamily() throws Exception {
		String phone = Users.register(PWD), me = id(phone);
		Driver d = open(phone, "settings").tap("old_man").tap("title_right");
		assertEquals(MessageSetting.class, d.top().getClass());
		// An empty form is refused with a single toast, read at once.
		d.tap("confirm");
		assertEquals("请填写以上完整内容", d.newToasts().trim());
		// The relation picker's row 母亲 is chosen by text, then a city is confirmed.
		d.tap("feb_rat1").row("list", "母亲").tap("city").tap("sure");
		d.type("content", "高血压，独居").tap("confirm");
		toast(d, "添加成功");
		assertEquals(MessageList.class, d.top().getClass());
		assertTrue(d.until(() -> rows(d) == 1, 3000));
		d.tapIn("list", 1, "update");
		assertEquals("高血压，独居", d.text("content"));
		// confirmupdate saves the edit and returns to the family list, where the relation is still
		// 母亲.
		d.type("content", "高血压，独居，每天探望").tap("confirmupdate");
		assertTrue(d.until(() -> d.top() instanceof MessageList, 3000));
		assertEquals("母亲", Users.call("family_list", "mra_bh", me).getJSONArray("list").getJSONObject(0).getString("feb_rat"));
		assertTrue(d.until(() -> rows(d) == 1, 3000));
		d.tapIn("list", 1, "update");
		// Choosing 自定义 lets a relation be typed in, and the typed text is what is stored.
		d.tap("feb_rat1").row("list", "自定义").type("feb_rat", "姑妈").tap("confirmupdate");
		assertTrue(d.until(() -> d.top() instanceof MessageList, 3000));
		assertEquals("姑妈", Users.call("family_list", "mra_bh", me).getJSONArray("list").getJSONObject(0).getString("feb_rat"));
		d.tapIn("list", 1, "delete").tap("confirm_text");
		toast(d, "删除成功");
		assertEquals(0, Users.call("family_list", "mra_bh", me).getJSONArray("list").length());
	}

	@Test
	public void seeMyLoveBank() throws Exception {
		// A new account with 25 paid in; the love bank shows that balance as 25.00.
		Driver d = open(payer(25), "info_bank");
		assertEquals(LoveBank.class, d.top().getClass());
		assertTrue(d.until(() -> "25.00".equals(d.text("money")), 3000));
	}

	@Test
	public void browseTheModulePages() throws Exception {
		Driver d = home(new Driver().launch());
		// Pairs each home-screen entry with the simple class name of the screen it should open.
		// Names are compared as strings, so these classes are not imported.
		String[][] pages = {{"love_team", "LoveTeam"}, {"jiceng", "LoveCooperateList"}, {"news_more", "LoveNewsTab"},
				{"baojian", "LoveOldTab"}, {"lovebangbang", "LoveBangBang"}, {"love_server", "LoveServer"}};
		for (String[] p : pages) {
			d.tap(p[0]);
			assertEquals(p[1], d.top().getClass().getSimpleName());
			if (p[1].equals("LoveTeam")) {
				// The team page's row 1 has a join button that opens the join screen, which is
				// closed before the team page itself.
				d.tapIn("data_list", 1, "join");
				assertEquals("LoveJoinTeam", d.top().getClass().getSimpleName());
				d.back();
			}
			d.back();
		}
		drawer(d, "info_zaixian");
		assertEquals("LoveOnLiningFuWu", d.top().getClass().getSimpleName());
		d.back();
		drawer(d, "info_zuzhi");
		assertEquals("LoveZuZhiManage", d.top().getClass().getSimpleName());
	}

	/** A help request posted by the user; returns its id. */
	static String help(String user, String title) throws Exception {
		// An empty flh_bh creates a new request. The summary and content are derived from the
		// title.
		assertEquals(1, Users.call("love_save", "flh_bh", "", "mra_bh", user, "title", title, "sary", title + "，谢谢",
				"content", title + "，请联系我", "lat", "31.87", "lng", "117.27", "dizhi", "合肥市庐阳区", "city_id", "100",
				"img", "").getInt("status"));
		// Returns the first row of the user's requests, which is the newest, as
		// manageMyHelpRequests shows.
		return Users.call("bb_loveissue", "mra_bh", user, "start_page", "0", "type", "").getJSONArray("list")
				.getJSONObject(0).getString("flh_bh");
	}

	/** The rows of the top screen's list (headers and footers left out). */
	static int rows(Driver d) {
		AdapterView<?> list = (AdapterView<?>) d.find("list");
		// For a ListView, header and footer views are subtracted, so 1 means one data row. Other
		// adapter views return their raw count.
		return list instanceof android.widget.ListView ? list.getCount() - ((android.widget.ListView) list).getHeaderViewsCount()
				- ((android.widget.ListView) list).getFooterViewsCount() : list.getCount();
	}

	@Test
	public void pairing_joinIsReachableAskOnTheMapThenConfirmAndRateThePairing() throws Exception {
		// 13555500006 is a seeded, verified account that has not joined the pairing programme yet.
		String phone = "13555500006", me = id(phone);
		Driver d = open(phone, "info_pang").tap("personal");
		assertTrue(d.until(() -> d.top() instanceof JoinXiaoXinDuiDuiPeng && "赵磊".equals(d.text("name")), 3000));
		d.tap("join");
		assertEquals(LovePengPengJoin.class, d.top().getClass());
		// Only checks that the pairing join form opens; enrolment itself is covered through the
		// backend in the rules test.
		assertTrue(d.until(() -> shows(d, "success_tijiao"), 3000));

		d.back().tap("shimingrenzheng");
		assertTrue(d.until(() -> marker(d, "李阿姨") != null, 3000));
		marker(d, "李阿姨").performClick();
		d.settle(100);
		d.newToasts();
		// The first purpose button asks for pairing rather than a care visit.
		d.tap("mudi_button1").type("content", "想和您结成孝心对子").tap("apply");
		toast(d, "申请已发送，请等待对方处理");
		String fpt = Users.call("dd_select_linkinfo", "mra_bh", me, "start_page", "0").getJSONArray("list").getJSONObject(0)
				.getString("id");
		// The member accepts through the backend with type 1, which puts the pairing in 配对成功 with
		// no payment step.
		assertEquals(1, Users.call("add_dd_mstchservcie", "mra_bh", AUNT_LI, "fpt_bh", fpt, "content", "我愿意", "type", "1",
				"img", "").getInt("status"));

		d.back().tap("messagesetting");
		listed(d);
		d.tapIn("list", 1, "detail");
		assertTrue(d.until(() -> "配对成功".equals(d.text("fls_zt")), 3000));
		// The wancheng button reads 确认完成, and tapping it moves the pairing to 已完成.
		assertEquals("确认完成", d.text("wancheng"));
		d.tap("wancheng");
		assertTrue(d.until(() -> "已完成".equals(d.text("fls_zt")), 3000));
		d.tap("pingjia").rate("rat2", 4);
		d.type("my_pingjia", "很用心").tap("updata");
		toast(d, "评价成功");
		// Queried as the member, duifang_start holds the asker's 4 stars.
		assertEquals(4, Users.call("dd_get_pingjia", "fpt_bh", fpt, "mra_bh", AUNT_LI).getInt("duifang_start"));
	}

	@Test
	public void joiningNeedsAPassedIdentityCheckAndAMemberWithOpenServiceCannotQuit() throws Exception {
		String fresh = id(Users.register(PWD)), verified = id("13555500007");
		// Joining is refused for an account that has not passed the identity check.
		assertEquals("请先完成实名认证", Users.call("linkage_save", "mra_bh", fresh, "flt_obj", "100").getString("msg"));
		// flt_obj 000 means no purpose was chosen, and it is refused even for a verified account.
		assertEquals("请选择其中一种入驻目的", Users.call("dd_linkage_save", "mra_bh", verified, "flt_obj", "000").getString("msg"));
		int before = Integer.parseInt(Users.call("mstch_jion", "mra_bh", verified).getString("linkjoinnum"));
		join(verified, "dd_linkage_save");
		// linkjoinnum grows by exactly one when this member joins the pairing programme.
		assertEquals(String.valueOf(before + 1), Users.call("mstch_jion", "mra_bh", verified).getString("linkjoinnum"));
		assertTrue(near("dd_sch_link_mem").contains(verified));
		// An unverified account can still open a pairing request to the member, which gives the
		// member open service.
		assertEquals(1, Users.call("dd_link_cantact", "mra_bh", fresh, "jmbh", verified, "obj", "100", "content", "结对",
				"lat", "31.87", "lng", "117.27", "dizhi", "合肥市").getInt("status"));
		// With that request open, the member's attempt to quit (ftt_zzt 2) is refused.
		assertEquals("您还有未完成的服务，不能退出", Users.call("dd_mstchFrozen", "mra_bh", verified, "ftt_zzt", "2").getString("msg"));
	}

	@Test
	public void careOrderRules() throws Exception {
		// The asker starts with 10, less than the 40 subsidy below, so the first payment attempt
		// fails.
		String asker = id(payer(10)), member = id("13555500008");
		join(member, "linkage_save");
		assertEquals("不能向自己发起申请", Users.call("checkLink", "mra_bh", member, "jmbh", member).getString("msg"));
		String order = ask(asker, member);
		assertEquals("您已向TA发出申请，请等待处理", Users.call("checkLink", "mra_bh", asker, "jmbh", member).getString("msg"));
		// An open order cannot be deleted, and only the member may fill its service form.
		assertEquals("服务未完成不可删除", Users.call("del_linkorder", "mra_bh", asker, "fls_bh", order).getString("msg"));
		assertEquals("只有服务方可以填写服务内容", Users.call("add_linkservcie", "mra_bh", asker, "fls_bh", order,
				"content", "x", "money", "5").getString("msg"));
		assertEquals(1, Users.call("add_linkservcie", "mra_bh", member, "fls_bh", order, "content", "陪护", "money", "40",
				"img", "").getInt("status"));
		String fld = Users.call("linkinfo_detail", "fls_bh", order, "mra_bh", asker).getString("fld_bh");
		// the server charges the form's subsidy, whatever amount the app sends
		assertEquals("余额不足", Users.call("linkservcie_detail_orderpay", "mra_bh", asker, "fld_bh", fld, "money", "1",
				"pay_type", "2", "password", PAY).getString("msg"));
		// 10 + 30 = 40 covers the subsidy. This top-up uses a nanoTime-based pay_id rather than
		// repeating payer's.
		Users.call("input_money", "mra_bh", asker, "money", "30", "pay_id", "T" + System.nanoTime());
		assertEquals(1, Users.call("linkservcie_detail_orderpay", "mra_bh", asker, "fld_bh", fld, "pay_type", "2",
				"password", PAY).getInt("status"));
		// A paid order can no longer be cancelled, and only the asker can confirm it complete.
		assertEquals("当前状态不能撤销", Users.call("cancel_order", "mra_bh", asker, "fls_bh", order).getString("msg"));
		assertEquals("只有申请人可以确认完成", Users.call("complete_ser", "mra_bh", member, "fls_bh", order).getString("msg"));
		// The member notifies completion first; the asker's confirmation then moves the 40 from
		// the asker (40 → 0) to the member.
		assertEquals(1, Users.call("notify_cmp", "mra_bh", member, "fls_bh", order).getInt("status"));
		assertEquals(1, Users.call("complete_ser", "mra_bh", asker, "fls_bh", order).getInt("status"));
		assertEquals(0, balance(asker), 0.001);
		assertEquals(40, balance(member), 0.001);
		Users.call("evaluate", "mra_bh", member, "fls_bh", order, "star", "5", "content", "好");
		// A second rating by the same side on the same order is refused.
		assertEquals("您已评价过", Users.call("evaluate", "mra_bh", member, "fls_bh", order, "star", "5", "content", "好")
				.getString("msg"));
		JSONObject stats = Users.call("select_Frozen", "mra_bh", member);
		// After this one completed order, select_Frozen reports jmbhcount 1 for the member.
		assertEquals("1", stats.getString("jmbhcount"));
	}

	@Test
	public void helpRequestRules() throws Exception {
		String owner = id(Users.register(PWD)), other = id(Users.register(PWD));
		String flh = help(owner, "陪老人下棋");
		// Saving with someone else's request id as another user is refused as if the request did
		// not exist.
		assertEquals("求助信息不存在", Users.call("love_save", "flh_bh", flh, "mra_bh", other, "title", "x").getString("msg"));
		// Posting a message needs a prior follow; after the request ends, even the owner can
		// neither edit nor post.
		assertEquals("请先关注该求助", Users.call("dd_add_dongtai", "flh_bh", flh, "mra_bh", other, "content", "x").getString("msg"));
		Users.call("dd_end_jion", "flh_bh", flh, "type", "0");
		assertEquals("求助已结束，不能修改", Users.call("love_save", "flh_bh", flh, "mra_bh", owner, "title", "x").getString("msg"));
		assertEquals("求助已结束", Users.call("dd_add_dongtai", "flh_bh", flh, "mra_bh", owner, "content", "x").getString("msg"));
		// No other detail request is made in this test, so this call reports one view, 浏览1次.
		assertEquals("浏览1次", Users.call("love_detail", "flh_bh", flh).getString("vist"));
	}
}
