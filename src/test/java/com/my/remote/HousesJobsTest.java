/*
 * End-to-end tests of a housing and jobs app under Robolectric. Each test seeds posts straight
 * through the backend with helpers that supply a full set of default fields. It then drives the
 * screens with a Driver to search, open, post, edit or delete, and checks the stored result by
 * calling the backend again. Titles carry a test tag plus System.nanoTime(), so rows left by other
 * tests or runs never match the exact-text checks. UI waits go through see and toast, which poll
 * for up to 5 s; list checks build each adapter row and search its text views.
 */
package com.my.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;

import com.my.remote.activity.BaiduMapGetAddress;
import com.my.remote.activity.FbQiuZhilist;
import com.my.remote.activity.FbReleaseNew;
import com.my.remote.activity.FbSelectTab;
import com.my.remote.activity.FbZufanglist;
import com.my.remote.house.view.FBNewHouse;
import com.my.remote.house.view.FbSelectPhoto;
import com.my.remote.house.view.FbZuFang;
import com.my.remote.house.view.FbZuFangShowImage;
import com.my.remote.house.view.NewHouseDetail;
import com.my.remote.house.view.ZuFangDetail;
import com.my.remote.job.activity.NewFbPersonMessage;
import com.my.remote.job.activity.PersonDetailNew;
import com.my.remote.job.activity.PostFaBu;
import com.my.remote.job.activity.PostDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

/** Houses for sale and for rent, job posts and job seekers: searching, viewing, posting and managing one's posts. */
@RunWith(RobolectricTestRunner.class)
public class HousesJobsTest {

	/**
	 * Sent as the img field of seeded posts; the tests then expect exactly one picture on the
	 * detail screen and in the detail call.
	 */
	static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

	/** Each test is a new start of the app: the HTTP cache (GET answers kept 60 s) and the file provider's roots start empty. */
	@Before
	public void freshStart() throws Exception {
		// Runs before anything else in each test, so the helpers below always talk to a started
		// backend.
		Backend.start();
		// Both fields are static, so their maps would otherwise carry entries from one test into
		// the next in the same JVM; setAccessible lets reflection read them whatever their access.
		for (Field f : new Field[]{HttpUtils.class.getDeclaredField("CACHE"), FileProvider.class.getDeclaredField("sCache")}) {
			f.setAccessible(true);
			((Map<?, ?>) f.get(null)).clear();
		}
	}

	@Test
	public void searchHousesForSale() throws Exception {
		// user() turns the registered phone into the member id the backend calls need, so seller
		// is an id, not a phone.
		String seller = user(Users.register("123456")), t = "H1-" + System.nanoTime();
		// Two posts in different districts and at different prices, so each filter below must drop
		// exactly one of them.
		sale(seller, "sh_cityid", "1012", "sh_title", t + "蜀山", "sh_price", "12000");
		sale(seller, "sh_cityid", "1013", "sh_title", t + "包河", "sh_price", "22000");
		Driver d = new Driver().launch();
		d.tap("select").tap("定位到当前城市").tap("maifang");
		// Before any district is chosen, the post in the other district must show too.
		see(d, () -> has(d, "data_list", t + "包河"));
		// Picking the 蜀山区 district must keep only the post seeded with city id 1012.
		d.tap("合肥市").row("list_one", "蜀山区");
		see(d, () -> has(d, "data_list", t + "蜀山"));
		assertFalse(has(d, "data_list", t + "包河"));
		// The 蜀山 post costs 12000 per square metre, which is below 20000, so the 2万元/平以上 filter
		// must hide it.
		d.tap("价格").row("list_one", "2万元/平以上");
		see(d, () -> !has(d, "data_list", t + "蜀山"));
	}

	@Test
	public void viewAHouseForSaleAndContactTheSeller() throws Exception {
		// The viewer logs in with this phone, while the post belongs to a second, separately
		// registered user.
		String phone = Users.register("123456"), t = "H2-" + System.nanoTime();
		sale(user(Users.register("123456")), "sh_title", t, "sh_community", "翡翠湾", "sh_total", "230", "img", PNG);
		Driver d = new Driver().launch();
		login(d, phone);
		d.tap("tab_01").tap("maifang");
		see(d, () -> has(d, "data_list", t));
		d.row("data_list", t);
		see(d, () -> d.top() instanceof NewHouseDetail && "翡翠湾".equals(d.text("xiaoqu")));
		// sh_total 230 is shown with the 万 suffix appended.
		assertEquals("230万", d.text("zongjia"));
		assertEquals("1", d.text("img_total"));
		d.tap("call");
		// The dial intent carries the default sh_tel that sale() puts on every seeded sale post.
		assertEquals("tel:13900000001", d.asked.getDataString());
		d.tap("message");
		assertTrue(d.top().getClass().getSimpleName().contains("Chat"));
	}

	@Test
	public void postAHouseForSale() throws Exception {
		String phone = Users.register("123456"), t = "H3-" + System.nanoTime();
		Driver d = new Driver().launch();
		d.photos();
		login(d, phone);
		d.tap("fabumessage").tap("shoufangfabu").tap("title_right");
		see(d, () -> d.top() instanceof FBNewHouse);
		place(d);
		// Fields table3 to table5 become the room counts that are checked later as sh_room
		// "3,2,1".
		d.type("table1", "翡翠湾").type("table3", "3").type("table4", "2").type("table5", "1").type("table6", "5")
				.type("table7", "18").type("table8", "100").type("price", "15000").type("table9", "150");
		// Orientation is still unchosen, so the first validation toast names it and the form is
		// not sent.
		d.tap("sure");
		assertEquals("请选择房间朝向\n", d.newToasts());
		d.tap("chaoxiang").row("list", "朝南").tap("zhuangxiu").row("list", "精装修").tap("chanquan").row("list", "70年")
				.tap("fangyuan").row("list", "普通住宅");
		d.type("table13", t).type("table14", "南北通透，近地铁").type("table15", "王女士").type("table16", "13900000002")
				.tap("ch3").tap("zhuangtai2");
		// One photo comes from the camera path and one from the gallery grid below, which gives
		// the two uploads counted later.
		d.tap("photo").tap("paizhao");
		d.pick();
		d.tap("photo_show").tap("phone");
		see(d, () -> d.top() instanceof FbSelectPhoto && ((AdapterView<?>) d.find("grid")).getCount() > 0);
		d.tapIn("grid", 0, "box").tap("title_right");
		see(d, () -> d.top() instanceof FbZuFangShowImage);
		d.tap("sure");
		// The confirmation reports both photos before the post is sent.
		assertEquals("您已上传2张照片", d.text("image_num"));
		d.tap("sure");
		toast(d, "发布成功");
		see(d, () -> has(d, "list_data", t));
		// With no name given, mine() returns the first row of page 0, which is the post just made
		// by this new user.
		JSONObject h = saleDetail(mine("my_sale_house_list", user(phone)).getString("sh_bh"));
		assertEquals("3,2,1", h.getString("sh_room"));
		// ch3 and zhuangtai2 were tapped on the form; these two asserts check the labels they map
		// to.
		assertEquals("中介", h.getString("sh_subtypename"));
		assertEquals("在售", h.getString("sh_salename"));
		assertEquals(2, h.getJSONArray("list").length());
	}

	@Test
	public void searchRentals() throws Exception {
		String owner = user(Users.register("123456")), t = "H4-" + System.nanoTime();
		// rh_cat 0 versus 1 separates whole-flat from single-room rentals; only the 主卧 post
		// overrides the default rent of 2000.
		rent(owner, "rh_title", t + "整租", "rh_cat", "0");
		rent(owner, "rh_title", t + "主卧", "rh_cat", "1", "rh_rental", "900");
		Driver d = new Driver().launch();
		d.tap("zufang");
		see(d, () -> has(d, "data_list", t + "整租") && has(d, "data_list", t + "主卧"));
		// The 主卧 rental-type filter must drop the rh_cat 0 post.
		d.tap("出租方式").row("list_one", "主卧");
		see(d, () -> !has(d, "data_list", t + "整租"));
		// The 主卧 post's rent of 900 is below 1000, so it survives the 1000元以下 filter.
		d.tap("租金").row("list_one", "1000元以下");
		see(d, () -> has(d, "data_list", t + "主卧"));
	}

	@Test
	public void viewARentalAndContactTheLandlord() throws Exception {
		String t = "H5-" + System.nanoTime();
		// rh_type and rh_sex are both 2 here; the detail screen must render them as 押一付三 and 限女.
		rent(user(Users.register("123456")), "rh_title", t, "rh_type", "2", "rh_sex", "2", "img", PNG);
		Driver d = new Driver().launch();
		d.tap("zufang");
		see(d, () -> has(d, "data_list", t));
		d.row("data_list", t);
		see(d, () -> d.top() instanceof ZuFangDetail && t.equals(d.text("titletext")));
		assertEquals("押一付三", d.text("yafu"));
		assertEquals("限女", d.text("xingbie"));
		// The room text comes from the default rh_room "2,1,1" that rent() supplies.
		assertEquals("2室1厅1卫", d.text("rh_roomname"));
		d.tap("duanxin");
		// The SMS intent targets the default rh_tel from rent().
		assertEquals("smsto:13900000003", String.valueOf(d.asked.getData()));
	}

	@Test
	public void postAHouseForRent() throws Exception {
		String phone = Users.register("123456"), t = "H6-" + System.nanoTime();
		Driver d = new Driver().launch();
		d.photos();
		login(d, phone);
		d.tap("tab_01").tap("zufang").tap("title_right");
		see(d, () -> d.top() instanceof FbZuFang);
		d.tap("rab2").type("quname", "蓝色港湾");
		place(d);
		d.type("shi", "3").type("ting", "1").type("wei", "1").type("etmianji", "20").type("etnumber1", "6")
				.type("etnumber2", "11").type("etzumoney", "1200");
		d.tap("fabu");
		// Every field is filled but the agreement box is not yet checked, so posting is refused
		// with this toast.
		assertEquals("请勾选相关协议\n", d.newToasts());
		d.tap("check").tap("tvorientation").row("list", "朝南").tap("tvzhuangx").row("list", "简单装修")
				.tap("tvappily").row("list", "押一付一").tap("tvfangtype").row("list", "公寓").tap("tvxingbtype").row("list", "限男");
		d.type("ettitle", t).type("etmessage", "主卧带阳台").type("etname", "赵先生").tap("rab5").type("etphone", "13900000004");
		// Before any upload, the photo slot must already show a placeholder drawable.
		assertNotNull(((ImageView) d.reach("photo")).getDrawable());
		d.tap("photo").tap("paizhao");
		d.pick();
		d.tap("photo_show").tap("phone");
		see(d, () -> d.top() instanceof FbSelectPhoto && ((AdapterView<?>) d.find("grid")).getCount() > 0);
		d.tapIn("grid", 0, "box").tap("title_right");
		see(d, () -> d.top() instanceof FbZuFangShowImage);
		// screen() is a text dump of the view tree, and the first image is marked as the cover.
		assertTrue(d.screen().contains("fengmian: 封面"));
		// Removing row 1 of the two chosen images leaves one, which the title and the stored list
		// of 1 both confirm.
		d.tapIn("grid", 1, "shanchu");
		assertEquals("已选1张照片", d.text("title"));
		d.tap("sure");
		d.tap("fabu");
		toast(d, "发布成功");
		see(d, () -> has(d, "data_list", t));
		JSONObject h = rentDetail(mine("my_rent_house_list", user(phone)).getString("rh_bh"));
		assertEquals("主卧", h.getString("rh_catname"));
		// qu_id records the district of the place taken from the map picker.
		assertEquals("1011", h.getString("qu_id"));
		assertEquals(1, h.getJSONArray("list").length());
	}

	@Test
	public void manageMySalePosts() throws Exception {
		String phone = Users.register("123456"), me = user(phone), t = "H7-" + System.nanoTime();
		sale(me, "sh_title", t + "a");
		sale(me, "sh_title", t + "b", "img", PNG);
		Driver d = new Driver().launch();
		login(d, phone);
		d.tap("fabumessage").tap("shoufangfabu");
		see(d, () -> has(d, "list_data", t + "a") && has(d, "list_data", t + "b"));
		// Opens the post that has an image, so the edit must keep that image (checked as a list of
		// 1 below).
		d.row("list_data", t + "b");
		see(d, () -> (t + "b").equals(d.text("table13")));
		d.type("table13", t + "c").tap("sure");
		toast(d, "修改成功");
		see(d, () -> has(d, "list_data", t + "c"));
		// Found by its new title, which proves the edit replaced the old title rather than adding
		// a post.
		JSONObject c = mine("my_sale_house_list", me, t + "c");
		assertEquals(t + "c", c.getString("title"));
		assertEquals(1, saleDetail(c.getString("sh_bh")).getJSONArray("list").length());
		// After the edit, row 1 holds the edited post, as the final check (c gone, a still there)
		// requires; this sale list deletes without a confirm dialog.
		d.swipe("list_data", 1).tapIn("list_data", 1, "删除");
		toast(d, "删除成功");
		// Moves time forward so the list reloads after the delete before the check.
		d.pass(1300);
		see(d, () -> !has(d, "list_data", t + "c") && has(d, "list_data", t + "a"));
	}

	@Test
	public void manageMyRentalPosts() throws Exception {
		String phone = Users.register("123456"), me = user(phone), t = "H8-" + System.nanoTime();
		// Eleven posts: the first is titled a, the last b, the rest by index, so a sits beyond the
		// first page.
		for (int i = 0; i < 11; i++) {
			rent(me, "rh_title", t + (i == 0 ? "a" : i == 10 ? "b" : "-" + i));
		}
		Driver d = new Driver().launch();
		login(d, phone);
		d.tap("fabumessage").tap("zufangfabu");
		see(d, () -> has(d, "list_data", t + "b"));
		// a only appears after the next page is loaded.
		more(d, "list_data");
		see(d, () -> has(d, "list_data", t + "a"));
		d.row("list_data", t + "a");
		see(d, () -> (t + "a").equals(d.text("titletext")));
		// fb_zufang opens a blank posting form, which shows fabu; back returns to the detail
		// screen.
		d.tap("fb_zufang");
		see(d, () -> d.top() instanceof FbZuFang && d.find("fabu").isShown());
		d.back().tap("title_right");
		// The edit form is pre-filled: shi is 2 from the default rh_room "2,1,1".
		see(d, () -> d.top() instanceof FbZuFang && "2".equals(d.text("shi")));
		// rab8 sets the status stored as rh_status 1; check ticks the agreement again before
		// saving.
		d.type("etzumoney", "2600").tap("rab8").tap("check").tap("updata_fabu");
		toast(d, "修改成功");
		see(d, () -> d.top() instanceof FbZufanglist);
		JSONObject a = rentDetail(mine("my_rent_house_list", me, t + "a").getString("rh_bh"));
		assertEquals("2600", a.getString("rh_rental"));
		assertEquals("1", a.getString("rh_status"));
		// Unlike the sale list, deleting a rental needs the confirm dialog.
		d.swipe("list_data", 1).tapIn("list_data", 1, "删除").tap("confirm_text");
		toast(d, "删除成功");
		d.pass(1100);
		see(d, () -> !has(d, "list_data", t + "b") && has(d, "list_data", t + "a"));
	}

	@Test
	public void searchJobPosts() throws Exception {
		String boss = user(Users.register("123456")), t = "J1-" + System.nanoTime();
		// Positions 601 and 901 fall under different categories; only the driver post overrides
		// the default pay code 3 with 4.
		recruit(boss, "rb_title", t + "服务员", "rb_position", "601");
		recruit(boss, "rb_title", t + "司机", "rb_position", "901", "rb_mon_pay", "4");
		Driver d = new Driver().launch();
		d.tap("zhaopin");
		see(d, () -> has(d, "list", t + "服务员") && has(d, "list", t + "司机"));
		// The category filter is two levels: first list_one, then list_two within it.
		d.tap("职位").row("list_one", "物流").row("list_two", "司机");
		see(d, () -> !has(d, "list", t + "服务员") && has(d, "list", t + "司机"));
		d.tap("薪资").row("list_one", "3000-5000元");
		// The driver post's pay code 4 falls outside the chosen range, so it is hidden; the other
		// post was already dropped by the category filter.
		see(d, () -> !has(d, "list", t + "司机"));
	}

	@Test
	public void viewAJobPostAndContactTheEmployer() throws Exception {
		String t = "J2-" + System.nanoTime();
		// Welfare codes are a comma list; the detail must show one label for each of the two
		// codes.
		recruit(user(Users.register("123456")), "rb_title", t, "rb_welfare", "1,3");
		Driver d = new Driver().launch();
		d.tap("zhaopin");
		see(d, () -> has(d, "list", t));
		d.row("list", t);
		see(d, () -> d.top() instanceof PostDetailActivity && t.equals(d.text("titles")));
		// Built from the recruit() defaults rb_num, rb_year and rb_edu.
		assertEquals("招3人/1-3年/大专", d.text("yaoqiu"));
		// find fails with an AssertionError when no view shows the text, so these two lines are
		// checks in themselves.
		d.find("五险一金");
		d.find("包住");
		d.tap("call");
		assertEquals("tel:0551-63000000", String.valueOf(d.asked.getData()));
	}

	@Test
	public void postAJobOpening() throws Exception {
		String phone = Users.register("123456"), t = "J3-" + System.nanoTime();
		Driver d = new Driver().launch();
		login(d, phone);
		d.tap("tab_01").tap("zhaopin").tap("title_right");
		see(d, () -> d.top() instanceof PostFaBu);
		d.type("name", "好运来餐厅");
		place(d);
		d.type("titles", t).tap("money").row("list", "3000-5000元").tap("zhiwei");
		// The category list loads asynchronously, so the test waits for it before picking.
		see(d, () -> has(d, "one_list", "家政"));
		d.row("one_list", "家政").row("two_list", "保洁");
		d.type("miaoshu", "日常保洁").type("zige", "身体健康").tap("xueli").row("list", "不限学历").tap("nianxian").row("list", "1年以下")
				.tap("包吃").tap("jianzhi").type("number", "2").type("lianxiren", "钱经理").type("phone", "13900000005")
				.type("email", "hr-at-example");
		// The email has no @, so the post is refused and the form stays open.
		d.tap("fabu");
		toast(d, "请填写正确的投递邮箱");
		d.type("email", "hr@example.com").tap("fabu");
		toast(d, "发布成功");
		JSONObject j = Users.call("recruit_base_detail", "rb_bh", mine("my_recruit_base_list", user(phone)).getString("rb_bh"));
		assertEquals("保洁", j.getString("rb_positionname"));
		assertEquals("包吃", j.getString("rb_welfarename"));
		// jianzhi was tapped, so the job is stored as rb_type 1.
		assertEquals("1", j.getString("rb_type"));
		assertEquals("1011", j.getString("qu_id"));
		// The new job must also turn up in the public list under the category it was posted in.
		d.tap("职位").row("list_one", "家政").row("list_two", "保洁");
		see(d, () -> has(d, "list", t));
	}

	@Test
	public void manageMyJobPosts() throws Exception {
		String phone = Users.register("123456"), me = user(phone), t = "J4-" + System.nanoTime();
		for (int i = 0; i < 11; i++) {
			recruit(me, "rb_title", t + "-" + i);
		}
		Driver d = new Driver().launch();
		login(d, phone);
		d.tap("fabumessage").tap("zhaopinfabu");
		see(d, () -> has(d, "list_data", t + "-10"));
		// The oldest of the eleven is not on the first page; the exact match keeps -0 from
		// matching -10.
		assertFalse(has(d, "list_data", t + "-0"));
		more(d, "list_data");
		see(d, () -> has(d, "list_data", t + "-0"));
		d.row("list_data", t + "-10");
		see(d, () -> (t + "-10").equals(d.text("titles")));
		// Opening a row brings up the edit form, where only the pay is changed before saving.
		d.tap("money").row("list", "面议").tap("fabu");
		toast(d, "修改成功");
		JSONObject j = mine("my_recruit_base_list", me);
		assertEquals("面议", j.getString("rb_mon_pay"));
		d.swipe("list_data", 1).tapIn("list_data", 1, "删除");
		toast(d, "删除成功");
		// Lets the list reload after the delete.
		d.pass(2100);
		see(d, () -> !has(d, "list_data", t + "-10"));
	}

	@Test
	public void searchJobSeekers() throws Exception {
		String t = "J5-" + System.nanoTime();
		apply(user(Users.register("123456")), "ab_name", t + "全职", "ai_type", "0");
		// This seeker is part-time with two positions, 901 and 902, against the other seeker's
		// default 601.
		apply(user(Users.register("123456")), "ab_name", t + "兼职", "ai_type", "1", "ai_position", "901,902");
		Driver d = new Driver().launch();
		d.tap("qiuzhi");
		see(d, () -> has(d, "data_list", t + "全职") && has(d, "data_list", t + "兼职"));
		d.tap("类别").row("list_one", "兼职");
		see(d, () -> !has(d, "data_list", t + "全职") && has(d, "data_list", t + "兼职"));
		// A category filter that neither seeker's positions fall under, so the remaining part-time
		// seeker disappears.
		d.tap("职位").row("list_one", "家政").row("list_two", "家政");
		see(d, () -> !has(d, "data_list", t + "兼职"));
	}

	@Test
	public void viewAJobSeekerAndContactThem() throws Exception {
		String t = "J6-" + System.nanoTime();
		apply(user(Users.register("123456")), "ab_name", t, "ai_type", "0");
		Driver d = new Driver().launch();
		d.tap("qiuzhi");
		see(d, () -> has(d, "data_list", t));
		d.row("data_list", t);
		see(d, () -> d.top() instanceof PersonDetailNew && t.equals(d.text("name")));
		assertEquals("全职", d.text("jobtime"));
		// The address is rendered from the default ai_city 1012 that apply() supplies.
		assertEquals("安徽省合肥市蜀山区", d.text("jobaddress"));
		d.tap("DuanXin");
		assertEquals("smsto:13900000006", String.valueOf(d.asked.getData()));
	}

	@Test
	public void postMyJobSeekingProfile() throws Exception {
		String phone = Users.register("123456"), t = "J7-" + System.nanoTime();
		Driver d = new Driver().launch();
		login(d, phone);
		d.tap("tab_01").tap("qiuzhi").tap("title_right");
		see(d, () -> d.top() instanceof NewFbPersonMessage);
		// The age of 12 is entered on purpose so the first submit fails; rab2 and rab4 set the sex
		// and job type checked later.
		d.tap("rab2").type("nianling", "12").type("name", t).type("phone", "13900000007").tap("rab4");
		d.tap("findadd").row("list", "安徽省").row("list", "合肥市").row("list", "包河区");
		d.tap("jobstate").row("list", "在职观望机会");
		d.tap("jobnick");
		see(d, () -> has(d, "one_list", "餐饮"));
		// Picks two positions in the second-level list and confirms them with title_right.
		d.row("one_list", "餐饮").tapIn("two_list", 1, "text").tapIn("two_list", 2, "text").tap("title_right");
		d.tap("hopemoney").row("list", "2000-3000元").type("jobmessage", "三年餐厅经验");
		d.tap("sure");
		toast(d, "请填写正确的年龄");
		// 28 is inside the accepted range, so the second submit goes through.
		d.type("nianling", "28").tap("sure");
		toast(d, "发布成功");
		JSONObject a = mine("my_apply_base_list", user(phone));
		assertEquals("女", a.getString("ab_sex"));
		assertEquals("兼职", a.getString("ai_type"));
		// The two chosen positions may be stored in either order.
		assertTrue(a.getString("ai_position").matches("厨师,收银员|收银员,厨师"));
		assertEquals("安徽省合肥市包河区", a.getString("ai_city"));
		assertEquals("在职观望机会", a.getString("ai_status"));
	}

	@Test
	public void manageMyProfiles() throws Exception {
		String phone = Users.register("123456"), me = user(phone), t = "J8-" + System.nanoTime();
		// Only a is part-time; b keeps apply()'s default type 0.
		apply(me, "ab_name", t + "a", "ai_type", "1");
		apply(me, "ab_name", t + "b");
		Driver d = new Driver().launch();
		login(d, phone);
		d.tap("fabumessage").tap("qiuzhifabu");
		see(d, () -> has(d, "list_data", t + "a"));
		d.row("list_data", t + "a");
		see(d, () -> (t + "a").equals(d.text("name")));
		assertEquals("兼职", d.text("jobtime"));
		d.tap("title_right");
		see(d, () -> d.top() instanceof NewFbPersonMessage);
		// Saves the pre-filled age so it can be put back after the failing attempt.
		String age = d.text("nianling");
		d.type("nianling", "12").tap("updata_sure");
		toast(d, "请填写正确的年龄");
		// A rejected update must keep the edit form open.
		assertTrue(d.top() instanceof NewFbPersonMessage);
		// rab3 switches the profile to full-time, which the stored ai_type 全职 confirms.
		d.type("nianling", age).type("name", t + "c").tap("rab3").tap("updata_sure");
		toast(d, "修改成功");
		JSONObject c = mine("my_apply_base_list", me, t + "c");
		assertEquals("全职", c.getString("ai_type"));
		see(d, () -> d.top() instanceof FbQiuZhilist);
		d.tapIn("list_data", 1, "delete").tap("confirm_text");
		toast(d, "删除成功");
		// One of the two seeded profiles is left after the delete.
		assertEquals(1, Users.call("my_apply_base_list", "mra_bh", me).getJSONArray("list").length());
	}

	@Test
	public void openThePublishHub() throws Exception {
		Driver d = new Driver().launch();
		login(d, Users.register("123456"));
		d.tap("tab_03");
		assertTrue(d.top() instanceof FbSelectTab);
		// The hub is a FragmentActivity, and its first fragment must be the release page.
		assertTrue(((FragmentActivity) d.top()).getSupportFragmentManager().getFragments().get(0) instanceof FbReleaseNew);
		d.tap("back");
		assertFalse(d.top() instanceof FbSelectTab);
	}

	@Test
	public void rules_aPostNeedsItsUserAFullFormAndOnlyItsOwnerChangesIt() throws Exception {
		String me = user(Users.register("123456")), other = user(Users.register("123456"));
		// An empty member id is rejected before any field is checked.
		assertEquals("请先登录", sale("").getString("msg"));
		// sh_lev 20 is above the default total sh_allev 18.
		assertEquals("所在楼层不能高于总楼层", sale(me, "sh_lev", "20").getString("msg"));
		assertEquals("请选择区域", rent(me, "rh_cityid", "").getString("msg"));
		// A bare category code is refused where a specific position code is needed.
		assertEquals("请选择职位类别", recruit(me, "rb_position", "9").getString("msg"));
		// 15 is just below the 16 to 70 range named in the message.
		assertEquals("请填写正确的年龄（16-70岁）", apply(me, "ab_years", "15").getString("msg"));
		assertEquals("请选择期望薪资", apply(me, "ai_mon_pay", "").getString("msg"));
		// Defaults alone make a valid post, so status is 1.
		assertEquals(1, sale(me).getInt("status"));
		String id = Users.call("my_sale_house_list", "mra_bh", me).getJSONArray("list").getJSONObject(0).getString("sh_bh");
		// post() lets kv replace the action, so this sends an update as the other user and must be
		// refused.
		assertEquals("只能修改自己发布的房源", sale(other, "action", "sale_house_update", "sh_bh", id).getString("msg"));
		assertEquals(1, sale(me, "action", "sale_house_update", "sh_bh", id, "sh_title", "改").getInt("status"));
		assertEquals("删除成功", Users.call("sale_house_delete", "sh_bh", id).getString("msg"));
		// After the delete, the detail call reports the post as missing.
		assertEquals("房源不存在", Users.call("sale_house_detail", "sh_bh", id).getString("msg"));
	}

	@Test
	public void rules_listsFilterByPlaceRangeDistanceAndCategory() throws Exception {
		String me = user(Users.register("123456")), t = "R-" + System.nanoTime();
		// The far post is about 0.1 degrees of latitude and 0.2 of longitude from the query point,
		// the near one about 0.001 of each.
		sale(me, "sh_title", t + "远", "sh_room", "4,2,2", "lat", "31.80", "lng", "117.30");
		sale(me, "sh_title", t + "近", "sh_room", "1,1,1", "lat", "31.701", "lng", "117.101");
		// juli_type 0 together with lat and lng makes the list a distance search around that
		// point.
		JSONArray near = Users.call("sale_house_list", "cityid", "100", "juli_type", "0", "lat", "31.70", "lng", "117.10")
				.getJSONArray("list");
		assertTrue(near.toString().contains(t + "近") && !near.toString().contains(t + "远"));
		// room 4 matches the first number of sh_room "4,2,2" but not "1,1,1".
		assertTrue(Users.call("sale_house_list", "room", "4").getJSONArray("list").toString().contains(t + "远"));
		assertFalse(Users.call("sale_house_list", "room", "4").getJSONArray("list").toString().contains(t + "近"));
		// City id 1 holds none of this test's posts.
		assertFalse(Users.call("sale_house_list", "cityid", "1").getJSONArray("list").toString().contains(t));
		apply(me, "ab_name", t + "求职", "ai_position", "602,701");
		// The profile holds positions 602 and 701; filter 7 must find it and filter 8 must not.
		assertTrue(Users.call("apply_base_list", "ab_position", "7").getJSONArray("list").toString().contains(t + "求职"));
		assertFalse(Users.call("apply_base_list", "ab_position", "8").getJSONArray("list").toString().contains(t + "求职"));
		recruit(me, "rb_title", t + "招聘", "rb_welfare", "2,5");
		// Welfare filter 5 matches the list "2,5", while 1 does not.
		assertTrue(Users.call("recruit_base_list", "rb_welfare", "5").getJSONArray("list").toString().contains(t + "招聘"));
		assertFalse(Users.call("recruit_base_list", "rb_welfare", "1").getJSONArray("list").toString().contains(t + "招聘"));
	}

	// ---- arranging posts through the backend, and reading it

	/** Waits up to 5 s for the condition; fails showing the screen. */
	static void see(Driver d, java.util.function.BooleanSupplier condition) throws Exception {
		// On failure the assert message is the screen dump, so the report shows what was visible.
		boolean held = d.until(condition, 5000);
		assertTrue(d.screen(), held);
	}

	/** Waits up to 5 s for a toast with this text; fails showing the toasts and the screen. */
	static void toast(Driver d, String text) throws Exception {
		StringBuilder shown = new StringBuilder();
		// newToasts gives only toasts not yet returned, so every poll appends to shown; a toast
		// seen in an early poll still counts, and the failure message lists all of them.
		boolean held = d.until(() -> shown.append(d.newToasts()).indexOf(text) >= 0, 5000);
		assertTrue(shown + "\n" + d.screen(), held);
	}

	/** Takes the place the address picker's map centres on (the phone's location). */
	static void place(Driver d) throws Exception {
		// Waits until the map has filled center_address, since sure would otherwise take an empty
		// place.
		d.tap("address");
		see(d, () -> d.top() instanceof BaiduMapGetAddress && !d.text("center_address").isEmpty());
		d.tap("sure");
	}

	/**
	 * Uses the fixed password that every test registers with.
	 */
	static void login(Driver d, String phone) throws Exception {
		Users.login(d, phone, "123456");
		// Drains the login toasts so later toast and newToasts checks see only what follows.
		d.newToasts();
	}

	/** Pulls the list up to its end and taps 查看更多, then lets the delayed load run. */
	static void more(Driver d, String listId) throws Exception {
		// The last adapter row is taken to be the footer row holding the load-more button.
		AdapterView<?> list = (AdapterView<?>) d.find(listId);
		// getView builds a fresh copy of that row, and its footer view is clicked directly.
		list.getAdapter().getView(list.getCount() - 1, null, list).findViewById(R.id.refreshswipemenulistview_footer).performClick();
		// Advances time past the delayed load so the next page is in the list.
		d.pass(2100);
	}

	/**
	 * Logs in straight through the backend, without the UI, just to read the member id.
	 */
	static String user(String phone) throws Exception {
		return Users.call("login", "phone", phone, "password", "123456").getString("mra_bh");
	}

	/**
	 * Defaults make a valid sale post; tests override single fields through kv.
	 */
	static JSONObject sale(String user, String... kv) throws Exception {
		return post("sale_house_add", user, kv, "lng", "117.2735", "lat", "31.8695", "dizhi", "合肥市庐阳区长江中路",
				"sh_community", "翠竹园", "sh_cityid", "1011", "sh_room", "3,2,1", "sh_area", "100", "sh_price", "15000",
				"sh_total", "150", "sh_years", "70", "sh_ortt", "2", "sh_decrt", "3", "sh_lev", "5", "sh_allev", "18",
				"sh_title", "三室两厅", "sh_detail", "采光好", "sh_cat", "1", "sh_linker", "李先生", "sh_tel", "13900000001",
				"sh_subtype", "0", "sh_sale", "1", "img", "");
	}

	/**
	 * Defaults make a valid rental post with rh_cat 0 and rh_type 1.
	 */
	static JSONObject rent(String user, String... kv) throws Exception {
		return post("rent_house_add", user, kv, "lng", "117.2735", "lat", "31.8695", "dizhi", "合肥市庐阳区长江中路",
				"rh_cat", "0", "rh_community", "翠竹园", "rh_cityid", "1011", "rh_room", "2,1,1", "rh_area", "80",
				"rh_ortt", "2", "rh_decrt", "2", "rh_sex", "0", "rh_lev", "3", "rh_allev", "6", "rh_rental", "2000",
				"rh_type", "1", "rh_title", "两室一厅", "rh_detail", "家具齐全", "rh_hcat", "1", "rh_linker", "孙女士",
				"rh_tel", "13900000003", "rh_subtype", "0", "img", "");
	}

	/**
	 * Defaults make a valid job post with position 601, pay code 3 and one welfare code.
	 */
	static JSONObject recruit(String user, String... kv) throws Exception {
		return post("recruit_base_add", user, kv, "lng", "117.2735", "lat", "31.8695", "dizhi", "合肥市庐阳区长江中路",
				"rb_company", "好运来餐厅", "rb_area", "1011", "rb_title", "招聘", "rb_year", "3", "rb_edu", "4",
				"rb_mon_pay", "3", "rb_position", "601", "rb_num", "3", "rb_welfare", "1", "rb_work", "点菜传菜",
				"rb_type", "0", "rb_hold", "能吃苦", "rb_contact", "周经理", "rb_tel", "0551-63000000", "rb_email", "hr@example.com");
	}

	/**
	 * Defaults make a valid full-time profile, aged 25, with city id 1012.
	 */
	static JSONObject apply(String user, String... kv) throws Exception {
		return post("apply_base_add", user, kv, "ab_name", "吴同学", "ab_sex", "0", "ab_tel", "13900000006", "ab_years", "25",
				"ad_job", "两年服务员经验", "ai_type", "0", "ai_mon_pay", "3", "ai_position", "601", "ai_city", "1012", "ai_status", "0");
	}

	/** Sends the action with these defaults, the values kv replaces or adds, and the user. */
	static JSONObject post(String action, String user, String[] kv, String... defaults) throws Exception {
		// LinkedHashMap keeps insertion order, and a repeated put replaces the value but keeps the
		// key's first place.
		java.util.LinkedHashMap<String, String> p = new java.util.LinkedHashMap<>();
		// Put first, so kv can replace it: sale(other, "action", "sale_house_update", ...) sends
		// an update.
		p.put("action", action);
		for (int i = 0; i < defaults.length; i += 2) {
			p.put(defaults[i], defaults[i + 1]);
		}
		// kv is applied after the defaults, so sale(me, "sh_lev", "20") sends 20 instead of 5 and
		// every other default stays.
		for (int i = 0; i < kv.length; i += 2) {
			p.put(kv[i], kv[i + 1]);
		}
		// Set last, so the caller's user always wins over any mra_bh given in kv.
		p.put("mra_bh", user);
		// The map minus the action entry, as key-value pairs: for 30 entries that is 58 strings.
		String[] args = new String[2 * p.size() - 2];
		int i = 0;
		for (Map.Entry<String, String> e : p.entrySet()) {
			if (!e.getKey().equals("action")) {
				args[i++] = e.getKey();
				args[i++] = e.getValue();
			}
		}
		return Users.call(p.get("action"), args);
	}

	/** The user's newest post in one of the my-lists, or the one whose title or name is this. */
	static JSONObject mine(String action, String user, String... named) throws Exception {
		// Pages from 0 upward until one comes back empty, so a post is found however many the user
		// has.
		for (int page = 0; ; page++) {
			JSONArray list = Users.call(action, "mra_bh", user, "start_page", "" + page).getJSONArray("list");
			if (list.length() == 0) {
				// An empty page means the end of the list was reached without a match.
				throw new AssertionError("no post " + String.join("", named));
			}
			for (int i = 0; i < list.length(); i++) {
				JSONObject o = list.getJSONObject(i);
				// Compares the title, or for profiles ab_name, exactly; with no name the first row
				// of page 0 is taken.
				if (named.length == 0 || named[0].equals(o.optString("title", o.optString("ab_name")))) {
					return o;
				}
			}
		}
	}

	static JSONObject saleDetail(String id) throws Exception {
		return Users.call("sale_house_detail", "sh_bh", id);
	}

	static JSONObject rentDetail(String id) throws Exception {
		return Users.call("rent_house_detail", "rh_bh", id);
	}

	/** True when a row of the list with this id shows this text. */
	static boolean has(Driver d, String listId, String text) {
		return at(d, listId, text) >= 0;
	}

	/** The position of the first row of the list with this id that shows this text, -1 when none. */
	static int at(Driver d, String listId, String text) {
		// find throws an AssertionError when the view is absent; returning -1 lets has() run
		// inside see polls before the list exists.
		AdapterView<?> list;
		try {
			list = (AdapterView<?>) d.find(listId);
		} catch (AssertionError e) {
			return -1;
		}
		for (int i = 0; i < list.getCount(); i++) {
			// Each row is built fresh with a null convertView, so rows that are off screen are
			// searched as well.
			if (shows(list.getAdapter().getView(i, null, list), text)) {
				return i;
			}
		}
		return -1;
	}

	private static boolean shows(View v, String text) {
		// Whole-text equality, not a substring, so a tag ending in -1 does not match one ending in
		// -10.
		if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
			return true;
		}
		// Depth-first through ViewGroup children; a plain View ends the loop at once.
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}
}
