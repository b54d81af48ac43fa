/*
 * Robolectric tests drive the app's message screens and chat through a Driver. Users registers
 * accounts and queries the backend directly, to check what the screens did. Each test registers a
 * fresh account with password 123456 and logs in. It then walks from the messages tab (tab_04)
 * into a message kind's list and detail, asserting on screen texts, toasts and the backend's
 * msg_count figures. The helpers id and count log in over the backend to read an account's mra_bh
 * or one of its counters. row and texts flatten a list row into one space-joined string, so a
 * whole row can be compared at once.
 */
package com.my.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.my.remote.activity.ConfimDialog;
import com.my.remote.activity.MessageDetail;
import com.my.remote.activity.MessageList;
import com.my.remote.easemessage.EaseChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Messages (system and user) and chat: reading, deleting, and two accounts chatting. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	@Test
	public void readsTheWelcomeMessageFromThePopUpAndTheMessagesTab() throws Exception {
		// The pop-up is expected on the launch after login, so this first Driver is used only to
		// log the new account in.
		Driver first = new Driver().launch();
		String phone = Users.register("123456");
		Users.login(first, phone, "123456");

		// The app opened again by the logged-in user: the badge counts it, the first unread system message pops up.
		Driver d = new Driver().launch();
		// The first unread system message appears as a ConfimDialog, and its message text carries
		// the new account's phone number.
		assertEquals(ConfimDialog.class, d.top().getClass());
		assertEquals("系统消息", d.text("title"));
		assertTrue(d.text("message").contains(phone));
		d.tap("sure");
		assertEquals(MessageDetail.class, d.top().getClass());
		assertTrue(d.text("con").startsWith("欢迎注册"));
		d.back();
		// The unread badge is read as the second child of the bt button's parent, so a change to
		// that layout's child order breaks this lookup; it still reads 1 here, and opening the
		// messages tab hides it.
		TextView badge = (TextView) ((ViewGroup) d.find("bt").getParent()).getChildAt(1);
		assertEquals("1", badge.getText().toString());

		d.tap("tab_04");
		assertEquals(View.GONE, badge.getVisibility());
		// The system-message row of the kinds list reads as kind, unread count 0, total 1 and its
		// delete label, joined by texts().
		assertEquals("系统消息 未读 0 共 1 删除", texts(row(d, "my_list", 0)));
		d.row("my_list", 0);
		assertEquals(MessageList.class, d.top().getClass());
		assertEquals("系统消息", d.text("title"));
		// Position 1 is the first message in this list; the swipe and delete tests below use the
		// same position.
		d.row("list", 1);
		assertEquals("系统消息", d.text("send"));
		assertEquals(phone, d.text("acc"));
	}

	@Test
	public void swipeDeletesAMessage() throws Exception {
		Driver d = new Driver().launch();
		String phone = Users.register("123456");
		Users.login(d, phone, "123456");
		// newToasts is called here to take up toasts already raised, so the later call reports
		// only what the delete shows.
		d.tap("tab_04").row("my_list", 0).newToasts();
		// Swiping row 1 reveals its delete button, which tapIn finds inside that same row by its
		// label.
		d.swipe("list", 1).tapIn("list", 1, "删除");
		assertEquals("删除成功", d.newToasts().trim());
		assertEquals("暂无数据", d.text("暂无数据"));
		// The backend's total of system messages must drop to 0, which shows the swipe deleted on
		// the server and not only in the list.
		assertEquals(0, count(phone, "xitongzongcount"));
	}

	@Test
	public void deletingFromTheDetailReloadsTheList() throws Exception {
		Driver d = new Driver().launch();
		String phone = Users.register("123456");
		Users.login(d, phone, "123456");
		d.tap("tab_04").row("my_list", 0).row("list", 1).newToasts();
		// title_right on the detail deletes the shown message; the test expects to land back on
		// MessageList showing its empty placeholder.
		d.tap("title_right");
		assertEquals("删除成功", d.newToasts().trim());
		assertEquals(MessageList.class, d.top().getClass());
		assertEquals("暂无数据", d.text("暂无数据"));
	}

	@Test
	public void theRowOfAKindDeletesAllOfIt() throws Exception {
		Driver d = new Driver().launch();
		String phone = Users.register("123456");
		Users.login(d, phone, "123456");
		// The delect button inside the system-message row asks for confirmation, and confirm_text
		// clears every message of that kind.
		d.tap("tab_04").tapIn("my_list", 0, "delect").newToasts();
		d.tap("confirm_text");
		assertEquals("已清空", d.newToasts().trim());
		// The kind's row stays in the list with a total of 0, so clearing empties the kind without
		// removing its row.
		assertEquals("系统消息 未读 0 共 0 删除", texts(row(d, "my_list", 0)));
	}

	@Test
	public void readingMarksAMessageReadAndAnUnknownIdIsRefused() throws Exception {
		// The app is launched although this test talks only to the backend.
		new Driver().launch();
		String phone = Users.register("123456");
		// The first entry of this page of the user's messages is the one whose read state is
		// followed below.
		String msg = Users.call("msg_list", "mra_bh", id(phone), "type", "0", "start_page", "0").getJSONArray("list")
				.getJSONObject(0).getString("id");
		// Reading through msg_detail moves the unread count from 1 to 0 while the total stays at
		// 1.
		assertEquals(1, count(phone, "xitongweicount"));
		Users.call("msg_detail", "id", msg);
		assertEquals(0, count(phone, "xitongweicount"));
		assertEquals(1, count(phone, "xitongzongcount"));
		Users.call("del_msg", "id", msg);
		// Once the message is deleted, both reading and deleting that id again answer with the
		// same not-found msg, so a repeated delete is refused rather than ignored.
		assertEquals("消息不存在", Users.call("msg_detail", "id", msg).getString("msg"));
		assertEquals("消息不存在", Users.call("del_msg", "id", msg).getString("msg"));
	}

	@Test
	public void twoAccountsChatFromAShopPageAndTheConversationList() throws Exception {
		Driver d = new Driver().launch();
		String a = Users.register("123456"), b = Users.register("123456");
		// b.substring(5) appends B's phone from its sixth character on, so the name differs per
		// account and the search below finds this shop.
		String shop = "聊天小店" + b.substring(5);
		// Opens B's shop over the backend, with district 1011, a 10 range and a fixed location, so
		// A can find it by name.
		Users.call("my_shop", "mra_bh", id(b), "name", shop, "msi_aut", "0", "msi_zt", "0", "icon", PNG, "qu_id", "1011",
				"range", "10", "keyword", "家电维修", "lng", "117.2735", "lat", "31.8695", "dizhi", "合肥市庐阳区长江中路", "msi_rem", "");

		// A finds B's shop and writes to B; an empty message is refused.
		Users.login(d, a, "123456");
		// Row 1 of data_list is the first search result; its message button opens the chat with
		// the shop's owner.
		d.tap("tab_01").tap("search").type("text", shop).tap("search").row("data_list", 1).tap("message");
		assertEquals(EaseChatActivity.class, d.top().getClass());
		d.newToasts();
		// Text of spaces alone is refused with a toast, so sending checks the trimmed text.
		d.type("ease_edit_message", "  ").tap("ease_btn_send");
		assertEquals("消息内容不能为空", d.newToasts().trim());
		d.type("ease_edit_message", "你好，明天能上门吗？").tap("ease_btn_send");
		// Chat rows show the sender's mra_bh, not the phone, before the colon.
		assertEquals(id(a) + ": 你好，明天能上门吗？", texts(row(d, "ease_message_list", 0)));

		// A logs out; B logs in and sees one unread chat message, opens the conversation and answers.
		d.back().back().back().back();
		// Logs A out through the profile tab; the same icon then opens the login form, where B
		// signs in.
		d.tap("tab_05").tap("icon").tap("exit").tap("confirm_text");
		// settle(1500) gives the login time to finish before the messages tab is opened.
		d.tap("icon").type("name", b).type("password", "123456").tap("login").settle(1500);
		d.tap("tab_04");
		assertEquals("1", d.text("count"));
		d.tap("huihua");
		// The conversation row reads the sender's id, the last message and an unread count of 1.
		assertEquals(id(a) + " 你好，明天能上门吗？ 1", texts(row(d, "list", 0)));
		d.row("list", 0);
		assertEquals(id(a) + ": 你好，明天能上门吗？", texts(row(d, "ease_message_list", 0)));
		d.type("ease_edit_message", "可以，上午十点").tap("ease_btn_send");
		assertEquals(id(b) + ": 可以，上午十点", texts(row(d, "ease_message_list", 1)));
		d.back().back();
		// After B reads and answers, the huihua entry's own count view is GONE; it is looked up
		// inside huihua because the screen has other count views.
		assertEquals(View.GONE, d.find("huihua").findViewById(R.id.count).getVisibility());
	}

	/**
	 * Icon sent in the my_shop call when B's shop is opened.
	 */
	static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

	private static String id(String phone) throws Exception {
		// Logs in again over the backend to get mra_bh, the account id the other actions take; it
		// assumes the password 123456 every test here registers with.
		return Users.call("login", "phone", phone, "password", "123456").getString("mra_bh");
	}

	/** One of the user's message counts, as the backend holds them. */
	private static int count(String phone, String key) throws Exception {
		// Each call logs in again through id, so reading one counter costs two backend calls.
		return Users.call("msg_count", "mra_bh", id(phone)).getInt(key);
	}

	private static View row(Driver d, String listId, int n) {
		android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) d.find(listId);
		// getChildAt counts only the children on screen, so the first visible position is
		// subtracted from the adapter position n; a row scrolled off gives null.
		return list.getChildAt(n - list.getFirstVisiblePosition());
	}

	/** The row's shown texts, joined by spaces. */
	private static String texts(View v) {
		// isShown is false when the view or any ancestor is hidden, so a GONE badge or label adds
		// nothing to the row text.
		if (!v.isShown()) {
			return "";
		}
		// TextView is checked before ViewGroup, so button labels such as a delete label are
		// included.
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString().trim();
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				String t = texts(((ViewGroup) v).getChildAt(i));
				if (!t.isEmpty()) {
					// A space is added only between non-empty parts, e.g. the kinds row becomes
					// 系统消息 未读 0 共 1 删除 with no doubled spaces from empty children.
					sb.append(sb.length() > 0 ? " " : "").append(t);
				}
			}
		}
		return sb.toString();
	}
}
