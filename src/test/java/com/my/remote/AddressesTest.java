/*
 * Tests delivery addresses and the home-city choice in the same style as the account tests.
 * login() makes an account on the backend and returns its phone and id, and add() puts map
 * addresses straight into it. addressList() logs the Driver in and opens the list, while shown()
 * and list() read back a list row and the server's records. Toasts are checked with
 * ShadowToast.showedToast. addressesBelongToTheirOwner calls the backend only, to check that one
 * account can't change another's addresses.
 */
package com.my.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.my.remote.activity.AddAddressNew;
import com.my.remote.activity.AddressList;
import com.my.remote.util.Config;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Delivery addresses (add on the map or by hand, edit, delete, default) and switching the home city. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

	@Test
	public void addsAnAddressFoundBySearchOnTheMap() throws Exception {
		Driver d = addressList(login());
		// From the address editor, open the map picker and then its search screen.
		d.tap("add").tap("city").tap("search_address");
		// The search screen's city picker: the located city.
		d.tap("title_right").tapIn("list", 0, "city");
		assertEquals("合肥市", d.text("city_name"));
		// Typing a keyword lists places; picking row 1 reopens the editor with that place.
		d.type("address", "公园").settle(300);
		d.row("list", 1);
		assertEquals(AddAddressNew.class, d.top().getClass());
		// The picked place shows as its street and its name joined by ~.
		assertEquals("寿春路15号~逍遥津公园", d.text("city"));
		d.tap("title_right");
		assertTrue(ShadowToast.showedToast("添加成功"));
		assertEquals("寿春路15号~逍遥津公园", shown(d, 0));
		JSONObject a = list(d).getJSONObject(0);
		assertEquals("1011", a.getString("qu_id"));
		assertEquals("合肥市", a.getString("city"));
		// The server stored the picked place's area id and city, and the first address became the
		// default.
		assertEquals("1", a.getString("mrc_def"));
	}

	@Test
	public void addsATypedAddressOnceItIsFilledIn() throws Exception {
		Driver d = addressList(login());
		d.tap("add").tap("title_right");
		// An empty map pick is refused; radio2 then switches the editor to typed entry.
		assertTrue("map mode without a pick", ShadowToast.showedToast("请手动输入您所在的地址"));
		d.tap("radio2").tap("title_right");
		assertEquals(AddAddressNew.class, d.top().getClass());
		d.type("addr", "合肥市蜀山区怀宁路268号").tap("title_right");
		assertEquals("合肥市蜀山区怀宁路268号", shown(d, 0));
		JSONObject a = list(d).getJSONObject(0);
		// A typed address keeps no map place and no area id, only the typed line shown in the
		// list.
		assertEquals("", a.getString("dizhi"));
		assertEquals("", a.getString("qu_id"));
	}

	@Test
	public void theMapPickersTypedAddressKeepsTheCentresPoint() throws Exception {
		Driver d = addressList(login());
		// The map picker's own typed entry: pressing sure with an empty field is refused.
		d.tap("add").tap("city").tap("title_right").tap("sure");
		assertTrue(ShadowToast.showedToast("请输入详细地址"));
		d.type("address", "长江中路88号3栋").tap("sure");
		assertEquals("长江中路88号3栋", d.text("city"));
		d.tap("title_right");
		JSONObject a = list(d).getJSONObject(0);
		assertEquals("长江中路88号3栋", a.getString("dizhi"));
		// The typed line is saved with the map centre's coordinates and area, unlike the editor's
		// typed mode, which leaves them empty.
		assertEquals("31.869512", a.getString("lat"));
		assertEquals("1011", a.getString("qu_id"));
	}

	@Test
	public void editsAnAddress() throws Exception {
		String[] user = login();
		add(user, "站前路1号~合肥站");
		Driver d = addressList(user);
		// Switching an existing map address to typed mode copies its text into the addr field.
		d.tapIn("list", 0, "edit").tap("radio2");
		assertEquals("站前路1号~合肥站", d.text("addr"));
		d.type("addr", "").tap("title_right");
		assertTrue(ShadowToast.showedToast("请手动输入您所在的地址"));
		d.type("addr", "合肥市瑶海区站前路2号").tap("title_right");
		assertTrue(ShadowToast.showedToast("修改成功"));
		assertEquals(AddressList.class, d.top().getClass());
		assertEquals("合肥市瑶海区站前路2号", shown(d, 0));
	}

	@Test
	public void deletesAddressesFromTheListAndFromTheEditor() throws Exception {
		String[] user = login();
		add(user, "站前路1号~合肥站");
		add(user, "寿春路15号~逍遥津公园");
		Driver d = addressList(user);
		// Deleting from the list asks for confirmation first.
		d.tapIn("list", 0, "delect").tap("confirm_text");
		assertTrue(ShadowToast.showedToast("删除成功"));
		assertEquals(1, ((ListView) d.find("list")).getCount());
		// The default went to the address left.
		assertEquals("默认地址", ((TextView) ((ListView) d.find("list")).getChildAt(0).findViewById(R.id.defa)).getText());
		// Deleting from the editor also asks first, then returns to an empty list.
		d.tapIn("list", 0, "edit").tap("delect").tap("confirm_text");
		assertEquals(AddressList.class, d.top().getClass());
		assertEquals(0, ((ListView) d.find("list")).getCount());
	}

	@Test
	public void setsTheDefaultAddressThatOrderScreensRead() throws Exception {
		String[] user = login();
		add(user, "站前路1号~合肥站");
		add(user, "寿春路15号~逍遥津公园");
		Driver d = addressList(user);
		// Making row 1 the default moves the 默认地址 label to it and puts 设为默认 back on row 0.
		d.tapIn("list", 1, "defa");
		assertTrue(ShadowToast.showedToast("设置成功"));
		ListView list = (ListView) d.find("list");
		assertEquals("设为默认", ((TextView) list.getChildAt(0).findViewById(R.id.defa)).getText());
		assertEquals("默认地址", ((TextView) list.getChildAt(1).findViewById(R.id.defa)).getText());
		// addr_default returns the new default with its place and area.
		JSONObject def = Users.call("addr_default", "mra_bh", user[1]);
		assertEquals("寿春路15号~逍遥津公园", def.getString("dizhi"));
		assertEquals("1011", def.getString("qu_id"));
	}

	@Test
	public void switchesTheHomeCity() throws Exception {
		Driver d = new Driver().launch();
		d.tap("select").tap("更多城市");
		// Searching by pinyin letters narrows the city list, and its first result becomes the home
		// city with its id.
		d.type("search", "wu").settle(300);
		d.row("result_list", 0);
		assertEquals("芜湖市", d.text("city_name"));
		assertEquals("101", Config.getCityID(d.top()));
		// Locating switches back to the located city and its id.
		d.tap("select").tap("定位到当前城市");
		assertEquals("合肥市", d.text("city_name"));
		assertEquals("100", Config.getCityID(d.top()));
		// A hot city of the pop-up is kept by name alone.
		d.tap("select").row("gird_city", 0);
		assertEquals("上海", d.text("city_name"));
		// A hot city is stored with an empty id.
		assertEquals("", Config.getCityID(d.top()));
	}

	@Test
	public void cityPickerListsCitiesAndTheLocatedCity() throws Exception {
		Driver d = new Driver().launch();
		d.tap("select").tap("更多城市");
		ListView list = (ListView) d.find("list");
		// The header, then 安庆 蚌埠 北京 合肥 上海 芜湖: municipalities stand as cities, their districts don't.
		assertEquals(7, list.getCount());
		// Row 0 is the header, whose city entry is the located city.
		d.tapIn("list", 0, "city");
		assertEquals("合肥市", d.text("city_name"));
		assertEquals("100", Config.getCityID(d.top()));
	}

	@Test
	public void addressesBelongToTheirOwner() throws Exception {
		String[] owner = login(), other = login();
		add(owner, "站前路1号~合肥站");
		String id = Users.call("addr_list", "mra_bh", owner[1]).getJSONArray("list").getJSONObject(0).getString("mrc_id");
		// Another user gets status 0 when updating or deleting the owner's address, and the
		// owner's list still holds it afterwards.
		assertEquals(0, Users.call("update_addr", "mrc_id", id, "mra_bh", other[1], "mrc_addr", "x").getInt("status"));
		assertEquals(0, Users.call("del_addr", "mrc_id", id, "mra_bh", other[1]).getInt("status"));
		assertEquals("请输入地址", Users.call("add_addr", "mra_bh", owner[1], "mrc_addr", "").getString("msg"));
		// A user without addresses gets status 0 from addr_default.
		assertEquals(0, Users.call("addr_default", "mra_bh", other[1]).getInt("status"));
		assertEquals(1, Users.call("addr_list", "mra_bh", owner[1]).getJSONArray("list").length());
	}

	/** A new account: phone and user id (mra_bh). */
	private static String[] login() throws Exception {
		Backend.start();
		String phone = Users.register("123456");
		// Index 0 is the phone for logging in through the UI, and index 1 is the user id for
		// server calls.
		return new String[] {phone, Users.call("login", "phone", phone, "password", "123456").getString("mra_bh")};
	}

	/** Arranges an address picked on the map at 合肥 庐阳区, as add_addr receives it. */
	private static void add(String[] user, String dizhi) throws Exception {
		// The typed line stays empty; dizhi carries the place, together with fixed coordinates and
		// an area id.
		Users.call("add_addr", "mra_bh", user[1], "dizhi", dizhi, "lat", "31.87", "lng", "117.29", "qu_id", "1011",
				"mrc_addr", "", "mrc_def", "0");
	}

	/** Logs in and opens Me -> profile -> addresses. */
	private static Driver addressList(String[] user) throws Exception {
		Driver d = new Driver().launch();
		Users.login(d, user[0], "123456");
		d.tap("icon").tap("address");
		return d;
	}

	private static String shown(Driver d, int row) {
		// getChildAt counts only laid-out rows, so the row must be on screen; the short lists here
		// fit.
		return String.valueOf(((TextView) ((ListView) d.find("list")).getChildAt(row).findViewById(R.id.address)).getText());
	}

	private static JSONArray list(Driver d) throws Exception {
		// Reads the server's address list for the user the app has logged in.
		return Users.call("addr_list", "mra_bh", Config.getUserID(d.top())).getJSONArray("list");
	}
}
