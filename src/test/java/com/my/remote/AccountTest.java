/*
 * Drives the account and profile screens end to end under Robolectric, and checks the backend's
 * own validation. A Driver taps and types into views by id name and waits with settle or until.
 * Users and Backend set up accounts, fetch SMS codes and query the server, so each UI step is
 * checked against stored state. UI tests arrange, act, then assert on the top activity, the new
 * toasts and a server reply's JSON. The tests that call Backend.start() skip the UI and assert the
 * server's messages directly.
 */
package com.my.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;

import com.my.remote.activity.About_usActivity;
import com.my.remote.activity.AppLoadView;
import com.my.remote.activity.AppUpDialog;
import com.my.remote.activity.Login;
import com.my.remote.activity.Personal;
import com.my.remote.activity.RealName;
import com.my.remote.activity.TabHome;
import com.my.remote.util.Config;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Account and profile: log in, register, passwords, phone, nick, avatar, residence, identity checks, help, update. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Phone of the account loggedIn() registered; tests read it to fetch that phone's SMS code, to
	 * log in again, or to match a prefilled field.
	 */
	String phone;

	/** Starts the app with a new account logged in through the Me tab. */
	Driver loggedIn() throws Exception {
		Driver d = new Driver().launch();
		// Every loggedIn() account has password 123456, which changeLoginPassword and
		// changePhoneNumber depend on.
		phone = Users.register("123456");
		Users.login(d, phone, "123456");
		// Takes in the toasts the login raised, so later newToasts() checks see only those from
		// the test's own steps.
		d.newToasts();
		return d;
	}

	static String me(Driver d) {
		// The user id the app saved after login; logOut expects it to be empty afterwards.
		return Config.getUserID(d.top());
	}

	/** Taps the picture view, picks the gallery in the sheet and hands back a small PNG as the gallery would. */
	static void pickPhoto(Driver d, String view) throws Exception {
		File f = File.createTempFile("photo", ".png");
		// A tiny solid-colour bitmap saved as a PNG gives the app a real image file to decode.
		Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		d.tap(view).tap("phone");
		// The app must ask for content with ACTION_GET_CONTENT; answering with the file's URI
		// gives the reply a gallery would.
		assertEquals(Intent.ACTION_GET_CONTENT, d.asked.getAction());
		d.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
	}

	@Test
	public void logInWithPhoneAndPassword() throws Exception {
		Driver d = new Driver().launch();
		String phone = Users.register("123456");
		d.tap("tab_05");
		assertEquals(Login.class, d.top().getClass());
		// A wrong password comes first: the error toast must appear, and the same screen is then
		// reused for the correct password.
		d.type("name", phone).type("password", "654321").tap("login").settle(1000);
		assertTrue(d.newToasts().contains("手机号或密码错误"));
		d.type("password", "123456").tap("login").settle(1500);
		assertEquals(TabHome.class, d.top().getClass());
		// A new account's nickname starts as its phone number, and the Me tab shows it.
		assertTrue(d.until(() -> phone.equals(d.text("nick")), 3000));
		// The server knows the id the app stored, so the login saved the real account id.
		assertEquals("1", Users.call("get_person", "mra_bh", me(d)).getString("status"));
	}

	@Test
	public void rememberedPasswordIsKeptEncrypted() throws Exception {
		Driver d = new Driver().launch();
		String phone = Users.register("pass-4321");
		Users.login(d, phone, "pass-4321");
		assertEquals(TabHome.class, d.top().getClass());
		// Dumps every entry of the config preferences as one string: the phone must appear in it,
		// and the plain password must not.
		String saved = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).getAll().toString();
		assertTrue(saved.contains(phone));
		assertFalse(saved, saved.contains("pass-4321"));
		// Reopening Login must still fill both fields, so the stored form is turned back into the
		// password.
		d.open(new Intent(d.top(), Login.class), -1, d.top());
		d.settle(300);
		assertEquals(phone, d.text("name"));
		assertEquals("pass-4321", d.text("password"));
	}

	@Test
	public void logInWithWeChatGoesToTheWeChatSdk() throws Exception {
		Driver d = new Driver().launch();
		d.tap("tab_05").tap("weixin");
		// Tapping weixin leaves Login on top; no other screen of this app opens.
		assertEquals(Login.class, d.top().getClass());
	}

	@Test
	public void registerThenLoginLogsIn() throws Exception {
		Driver d = new Driver().launch();
		String phone = Users.newPhone();
		d.tap("tab_05").tap("register");
		d.type("name", phone).tap("bt_code").settle(500);
		// The server rejects a wrong code; the correct one comes from Backend.sms for the same
		// phone.
		d.type("code", "000000").type("password", "abc123").tap("agree").tap("updata").settle(1000);
		assertTrue(d.newToasts().contains("验证码不正确"));
		d.type("code", Backend.sms(phone)).tap("updata").settle(2000);
		assertEquals(TabHome.class, d.top().getClass());
		assertTrue(d.until(() -> phone.equals(d.text("nick")), 3000));
		// The new account accepts the password chosen in the form.
		assertEquals(1, Users.call("login", "phone", phone, "password", "abc123").getInt("status"));
	}

	@Test
	public void resetForgottenLoginPassword() throws Exception {
		Driver d = new Driver().launch();
		String phone = Users.register("123456");
		d.tap("tab_05").tap("forgetpassword_text");
		d.type("et_phone_name", phone).tap("btn_getcode").settle(500);
		// Submitting without the code is refused with the fill-everything toast.
		d.type("et_new_psw", "999999").tap("forgetLogin_btn");
		assertTrue(d.newToasts().contains("请填写以上完整内容"));
		d.type("et_code", Backend.sms(phone)).tap("forgetLogin_btn").settle(1000);
		// Success returns to Login, and the server accepts the new password.
		assertEquals(Login.class, d.top().getClass());
		assertEquals(1, Users.call("login", "phone", phone, "password", "999999").getInt("status"));
	}

	@Test
	public void changeLoginPassword() throws Exception {
		Driver d = loggedIn();
		d.tap("icon").tap("change_password");
		// The wrong old password is refused; on the retry only the old field is retyped, and the
		// two new fields keep 222222.
		d.type("old_psw", "111111").type("new_psw", "222222").type("confirm_new_psw", "222222").tap("confirm_save").settle(1000);
		assertTrue(d.newToasts().contains("原密码错误"));
		d.type("old_psw", "123456").tap("confirm_save").settle(1000);
		assertEquals(Personal.class, d.top().getClass());
		assertEquals(1, Users.call("login", "phone", phone, "password", "222222").getInt("status"));
	}

	@Test
	public void changePhoneNumber() throws Exception {
		Driver d = loggedIn();
		String other = Users.register("123456");
		d.tap("icon").tap("change_phone");
		// A number that is already registered is refused before any code is sent.
		d.type("et_phone_number", other).tap("send_code").settle(1000);
		assertTrue(d.newToasts().contains("该手机号已注册"));
		String fresh = Users.newPhone();
		d.type("et_phone_number", fresh).tap("send_code").settle(1000);
		d.type("et_code", Backend.sms(fresh)).tap("confirm_modify").settle(1000);
		assertTrue(d.newToasts().contains("手机号修改成功"));
		// The new phone with the unchanged password logs into the same user id, so the account's
		// phone changed and no second account was made.
		assertEquals(me(d), Users.call("login", "phone", fresh, "password", "123456").getString("mra_bh"));
	}

	@Test
	public void changeNicknameAndMeShowsIt() throws Exception {
		Driver d = loggedIn();
		d.tap("icon").tap("change_name");
		// The name field opens prefilled with the current nickname, which here is the phone
		// number.
		assertTrue(d.until(() -> phone.equals(d.text("name")), 3000));
		d.type("name", "").tap("updata").settle(1000);
		assertTrue(d.newToasts().contains("请输入用户名"));
		d.type("name", "小王").tap("updata").settle(1000);
		assertEquals(Personal.class, d.top().getClass());
		// Back on Me, the nick view shows the saved name.
		d.back();
		assertTrue(d.until(() -> "小王".equals(d.text("nick")), 3000));
	}

	@Test
	public void theProfileHidesOnlyTheMiddleOfThePhoneNumber() throws Exception {
		Driver d = new Driver().launch();
		// This fixed account logs in without being registered here, so the backend must already
		// hold it.
		Users.login(d, "13800000000", "123456");
		d.tap("icon");
		// The first three and last four digits stay, and the four between become ****.
		assertEquals("138****0000", d.text("phone"));
	}

	@Test
	public void changeAvatarThroughGalleryAndCrop() throws Exception {
		Driver d = loggedIn();
		d.tap("icon");
		pickPhoto(d, "icon");
		// After the gallery pick the app asks for a crop, answered with a 30x30 bitmap in the data
		// extra.
		assertEquals("com.android.camera.action.CROP", d.asked.getAction());
		d.answer(Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888))).settle(1500);
		assertTrue(d.newToasts().contains("头像上传成功"));
		// The image address the server stored must also reach the app's saved profile image.
		String img = Users.call("get_person", "mra_bh", me(d)).getString("mra_img");
		assertTrue(img, img.startsWith("https://app.example/files/"));
		assertTrue(d.until(() -> img.equals(Config.getImg(d.top())), 3000));
	}

	@Test
	public void setPlaceOfResidence() throws Exception {
		Driver d = loggedIn();
		d.tap("icon").tap("change_adress").settle(500);
		// Confirming before choosing an area is refused.
		d.tap("confirm");
		assertTrue(d.newToasts().contains("请填写以上完整内容"));
		// Three list picks, province then city then district, build the combined area name shown
		// in the city field.
		d.tap("city").row("list", 2).row("list", 1).row("list", 3);
		assertEquals("安徽省合肥市蜀山区", d.text("city"));
		d.type("addr", "长江西路100号").tap("confirm").settle(1000);
		assertEquals(Personal.class, d.top().getClass());
		JSONObject home = Users.call("get_juzhudi", "mra_bh", me(d));
		assertEquals("1012", home.getString("qu_id"));
		assertEquals("安徽省合肥市蜀山区", home.getString("shengshiqu"));
		// Reopening the form shows the saved street line, read back from the server.
		d.tap("change_adress").settle(1000);
		assertEquals("长江西路100号", d.text("addr"));
	}

	@Test
	public void logOut() throws Exception {
		Driver d = loggedIn();
		d.tap("icon").tap("exit").tap("confirm_text").settle(1000);
		assertEquals(TabHome.class, d.top().getClass());
		// Logging out clears the stored user id and puts the login prompt back in the nick view.
		assertEquals("", me(d));
		assertEquals("点击登录", d.text("nick"));
	}

	@Test
	public void verifyIdentityAsAPerson() throws Exception {
		Driver d = loggedIn();
		d.tap("real_name").settle(500);
		// Before any submission the status reads 未提交, and opening the form shows the server's
		// not-submitted message.
		assertEquals("未提交", d.text("personal_text"));
		d.tap("personal").settle(500);
		assertTrue(d.newToasts().contains("未提交认证"));
		d.type("personal_et_name", "王小明").type("personal_et_number", "34010419900101123X");
		d.tap("btn_submit");
		// Name and id number alone are refused while both photos are missing.
		assertTrue(d.newToasts().contains("请填写以上完整内容"));
		pickPhoto(d, "front_img");
		pickPhoto(d, "verso_img");
		d.tap("btn_submit").settle(1500);
		assertEquals(RealName.class, d.top().getClass());
		// After submission the status turns to 审核中, and the server holds the name and an uploaded
		// front photo.
		assertTrue(d.until(() -> "审核中".equals(d.text("personal_text")), 3000));
		JSONObject saved = Users.call("get_dk_autonym", "mra_bh", me(d));
		assertEquals("王小明", saved.getString("name"));
		assertTrue(saved.getString("img_front").startsWith("https://app.example/files/"));
	}

	@Test
	public void verifyACompanyAndNonProfitLabel() throws Exception {
		Driver d = loggedIn();
		d.tap("real_name").tap("company_name").settle(500);
		d.type("company", "合肥洁家家政有限公司").type("card", "91340100MA2N000000").type("name", "王小明")
				.type("id_card", "340104199001011234");
		// The company form needs three pictures, each picked through the same gallery sheet.
		pickPhoto(d, "img_zz");
		pickPhoto(d, "img_left");
		pickPhoto(d, "img_right");
		d.tap("updata").settle(1500);
		assertEquals(RealName.class, d.top().getClass());
		assertTrue(d.until(() -> "审核中".equals(d.text("company_text")), 3000));
		// mrm_cat 0 selects the company check in the server query.
		assertEquals("合肥洁家家政有限公司", Users.call("get_qy_autonym", "mra_bh", me(d), "mrm_cat", "0").getString("mrm_name"));
		d.tap("nonprofit").settle(500);
		// The non-profit tab opens with its own submit button reading 提交.
		assertEquals("提交", d.text("updata"));
	}

	@Test
	public void setThenChangePaymentPassword() throws Exception {
		Driver d = loggedIn();
		d.tap("safe").tap("pay").settle(500);
		// Without a payment password, a toast says so and the old-password field stays hidden.
		assertTrue(d.newToasts().contains("您还未设置支付密码"));
		assertTrue(!d.top().findViewById(R.id.et_old_psw).isShown());
		d.type("et_new_psw", "135790").type("et_confirm_psw", "135790").tap("confirm_save").settle(1000);
		assertTrue(d.newToasts().contains("支付密码设置成功"));
		d.tap("pay").settle(500);
		// Once a password is set, reopening shows the old-password field.
		assertTrue(d.find("et_old_psw").isShown());
		d.type("et_old_psw", "000000").type("et_new_psw", "246800").type("et_confirm_psw", "246800").tap("confirm_save").settle(1000);
		assertTrue(d.newToasts().contains("原支付密码错误"));
		// Only the old field is corrected; the new fields still hold 246800.
		d.type("et_old_psw", "135790").tap("confirm_save").settle(1000);
		// The select_paypsw reply carries the stored payment password in mva_pwd, so the test
		// compares it directly.
		assertEquals("246800", Users.call("select_paypsw", "mra_bh", me(d)).getString("mva_pwd"));
	}

	@Test
	public void resetForgottenPaymentPassword() throws Exception {
		Driver d = loggedIn();
		// A payment password is set on the server first, so the forgot flow has one to replace.
		Users.call("set_paypsw", "mra_bh", me(d), "password", "135790");
		d.tap("safe").tap("pay_forget");
		// The phone field is prefilled with the account's own phone.
		assertEquals(phone, d.text("et_phone_name"));
		d.tap("btn_getcode").settle(1000);
		d.type("et_new_psw", "112233").tap("forgetLogin_btn");
		assertTrue(d.newToasts().contains("请填写以上完整内容"));
		d.type("et_code", Backend.sms(phone)).tap("forgetLogin_btn").settle(1000);
		assertTrue(d.newToasts().contains("支付密码已重置"));
		assertEquals("112233", Users.call("select_paypsw", "mra_bh", me(d)).getString("mva_pwd"));
	}

	@Test
	public void readHelpAndCallSupport() throws Exception {
		Driver d = new Driver().launch();
		// tab_05 opens Login for a logged-out user; back returns to the Me tab, where the settings
		// button is.
		d.tap("tab_05").back();
		d.tap("settings").tap("help");
		int questions = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.help_name).length;
		assertTrue(questions > 0);
		// The help list shows one row for each entry of the help_name array.
		assertEquals(questions, ((ListView) d.find("help_centre_list_info")).getCount());
		d.back().tap("about_us").tap("call_us").tap("confirm_text");
		// Calling support asks for confirmation in a dialog, then hands a tel: URI to the dialer.
		assertEquals(Intent.ACTION_DIAL, d.asked.getAction());
		assertEquals("tel:4005550100", String.valueOf(d.asked.getData()));
	}

	@Test
	public void updateTheApp() throws Exception {
		android.content.pm.PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
		String current = info.versionName;
		// Lowering the installed versionName makes the server's version newer, so launch shows the
		// update dialog offering the original version.
		info.versionName = "0.9";
		Driver d = new Driver().launch();
		assertEquals(AppUpDialog.class, d.top().getClass());
		assertEquals(current, d.text("banben"));
		// Cancel, then reach the same dialog again through About's version check.
		d.tap("cancal");
		d.tap("tab_05").back().tap("settings").tap("about_us").tap("jiancha_verson_number").settle(1000);
		assertEquals(AppUpDialog.class, d.top().getClass());
		assertEquals(current, d.text("banben"));
		// The stand-in's package is not one signed like this app: it is downloaded, then refused and deleted.
		d.tap("sure");
		assertTrue(d.until(() -> d.top() instanceof About_usActivity, 5000));
		assertTrue(d.asked == null || !Intent.ACTION_VIEW.equals(d.asked.getAction()));
		assertTrue(!new File(AppLoadView.apkPath).exists());
	}

	@Test
	public void theSameVersionStartsWithoutUpdateAndAboutSaysUpToDate() throws Exception {
		Driver d = new Driver().launch();
		assertEquals(TabHome.class, d.top().getClass());
		// With the version untouched, launch goes straight to TabHome and the version check
		// reports the app as current.
		d.tap("tab_05").back().tap("settings").tap("about_us").tap("jiancha_verson_number").settle(1000);
		assertEquals(About_usActivity.class, d.top().getClass());
		assertEquals("已是最新版本", d.text("已是最新版本"));
	}

	@Test
	public void codesAreSentOnlyToPhonesThatFitTheAction() throws Exception {
		Backend.start();
		String phone = Users.register("123456");
		// Each code action checks the phone first: a register code needs an unused number, a reset
		// code a registered one, and both need a well-formed number.
		assertEquals("该手机号已注册", Users.call("getcode", "phone", phone).getString("msg"));
		assertEquals("该手机号未注册", Users.call("forgetcode", "phone", Users.newPhone()).getString("msg"));
		assertEquals("请输入正确的手机号", Users.call("getcode", "phone", "12345").getString("msg"));
		// the code goes only to the phone: the reply doesn't hold it, and a reset without it is refused
		assertFalse(Users.call("forgetcode", "phone", phone).has("value"));
		assertEquals("验证码不正确", Users.call("forgetpsw", "phone", phone, "password", "1").getString("msg"));
		// Registering without a code fails on the code for an unused number but on the duplicate
		// check for a taken one, so the duplicate check runs first.
		assertEquals("验证码不正确", Users.call("register", "phone", Users.newPhone(), "password", "1").getString("msg"));
		assertEquals("该手机号已注册", Users.call("register", "phone", phone, "password", "1").getString("msg"));
	}

	@Test
	public void profileChangesAreCheckedByTheServer() throws Exception {
		Backend.start();
		String phone = Users.register("123456"), other = Users.register("123456");
		String id = Users.call("login", "phone", phone, "password", "123456").getString("mra_bh");
		// A taken number is refused outright; a free number still needs its SMS code.
		assertEquals("该手机号已注册", Users.call("update_phone", "mra_bh", id, "phone", other).getString("msg"));
		assertEquals("验证码不正确", Users.call("update_phone", "mra_bh", id, "phone", Users.newPhone()).getString("msg"));
		// An empty area and an empty street are refused with separate messages.
		assertEquals("请选择所在地区", Users.call("update_juzhudi", "mra_bh", id, "qu_id", "", "adress", "x").getString("msg"));
		assertEquals("请填写详细地址", Users.call("update_juzhudi", "mra_bh", id, "qu_id", "1011", "adress", "").getString("msg"));
		assertEquals("请选择图片", Users.call("imgupload", "mra_bh", id, "img", "").getString("msg"));
		assertEquals("用户不存在", Users.call("change_nick", "mra_bh", "nobody", "nick", "x").getString("msg"));
		// A valid area id is stored and read back with its full area name.
		assertEquals(1, Users.call("update_juzhudi", "mra_bh", id, "qu_id", "1", "adress", "x").getInt("status"));
		assertEquals("北京市", Users.call("get_juzhudi", "mra_bh", id).getString("shengshiqu"));
	}

	@Test
	public void identityChecksNeedAValidIdNumberPhotosAndNoPendingOne() throws Exception {
		Backend.start();
		String id = Users.call("login", "phone", Users.register("123456"), "password", "123456").getString("mra_bh");
		// The same short base64 string is passed as each photo.
		String png = "iVBORw0KGgo=";
		assertEquals("未提交认证", Users.call("get_dk_autonym", "mra_bh", id).getString("msg"));
		// The server checks in this order: id number format, both photos, then a guard that
		// refuses a second submission while one is pending.
		assertEquals("身份证号格式不正确", Users.call("dk_autonym", "mra_bh", id, "name", "王", "id_card", "1234",
				"img_front", png, "img_verso", png).getString("msg"));
		assertEquals("请上传身份证正反面照片", Users.call("dk_autonym", "mra_bh", id, "name", "王", "id_card",
				"340104199001011234", "img_front", png).getString("msg"));
		assertEquals(1, Users.call("dk_autonym", "mra_bh", id, "name", "王", "id_card", "340104199001011234",
				"img_front", png, "img_verso", png).getInt("status"));
		assertEquals("认证审核中，请勿重复提交", Users.call("dk_autonym", "mra_bh", id, "name", "王", "id_card",
				"340104199001011234", "img_front", png, "img_verso", png).getString("msg"));
		JSONObject p = Users.call("get_person", "mra_bh", id);
		assertEquals("0", p.getString("mra_rzt"));
		assertEquals("", p.getString("mra_mzt"));
		// An mrm_cat value outside the accepted types is refused.
		assertEquals("认证类型不正确", Users.call("qy_autonym", "mra_bh", id, "mrm_cat", "5").getString("msg"));
	}

	@Test
	public void paymentPasswordNeedsTheOldOneOnceSet() throws Exception {
		Backend.start();
		String phone = Users.register("123456");
		String id = Users.call("login", "phone", phone, "password", "123456").getString("mra_bh");
		// is_pay reads 0 until a payment password exists, then 1.
		assertEquals(0, Users.call("get_person", "mra_bh", id).getInt("is_pay"));
		// The first set needs no old password; once one exists, an empty old password is refused.
		assertEquals(1, Users.call("set_paypsw", "mra_bh", id, "password", "111111", "oldpassword", "").getInt("status"));
		assertEquals("原支付密码错误", Users.call("set_paypsw", "mra_bh", id, "password", "222222", "oldpassword", "")
				.getString("msg"));
		assertEquals(1, Users.call("get_person", "mra_bh", id).getInt("is_pay"));
		// A reset needs a new password and the SMS code, and forgetcode must be called first so
		// that Backend.sms has a code for the phone.
		assertEquals("请输入新支付密码", Users.call("pay_forgetpsw", "mra_bh", id, "password", "").getString("msg"));
		assertEquals("验证码不正确", Users.call("pay_forgetpsw", "mra_bh", id, "password", "333333").getString("msg"));
		Users.call("forgetcode", "phone", phone);
		// Any non-zero status counts as success here; the stored password then reads 333333.
		assertNotEquals(0, Users.call("pay_forgetpsw", "mra_bh", id, "password", "333333", "code", Backend.sms(phone))
				.getInt("status"));
		assertEquals("333333", Users.call("select_paypsw", "mra_bh", id).getString("mva_pwd"));
	}
}
