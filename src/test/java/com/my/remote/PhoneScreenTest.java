package com.my.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.my.remote.activity.Login;
import com.my.remote.activity.ServerList;
import com.my.remote.activity.TabHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The ways in from the start on a phone of 360 by 740 dp, drawn natively: each control met on the way has a size,
 * lies whole on the screen once its scrolling parents bring it into view with its words uncut, and a finger's touch on
 * its middle works it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest {

	@Test
	public void eachWayInFromTheStartFitsThePhoneAndTakesATouch() throws Exception {
		Driver d = new Driver().launch();
		assertTrue("demands from the backend", d.until(() -> ((ViewGroup) d.find("xuqiu_flipper")).getChildCount() > 0, 5000));
		fits(d, "select", "search", "server_01", "more", "kaihuansuo", "weizhang", "text", "text2", "xuqiu_more",
				"life_server", "tab_01", "tab_02", "tab_03", "tab_04", "tab_05");

		int windows = d.windows().size();
		touch(d, "select");
		assertEquals("the city picker", windows + 1, d.windows().size());
		fits(d, "gird_city");
		d.back();

		touch(d, "server_01");
		assertEquals(ServerList.class, d.top().getClass());
		fits(d, "dropDownMenu", "back");
		touch(d, "back");
		assertEquals(TabHome.class, d.top().getClass());

		touch(d, "tab_05");
		assertEquals(Login.class, d.top().getClass());
		fits(d, "name", "password", "login", "register", "forgetpassword_text");
		String phone = Users.register("123456");
		d.type("name", phone).type("password", "123456");
		touch(d, "login");
		d.settle(1500);
		assertEquals(TabHome.class, d.top().getClass());
		fits(d, "settings", "icon", "vip_level", "money", "my_shop", "baozhang");

		touch(d, "my_card2");
		AdapterView<?> cards = (AdapterView<?>) d.find("list");
		assertTrue("the user's cards", d.until(() -> cards.getChildCount() > 1, 5000));
		fits(cards.getChildAt(1).findViewById(R.id.bg_bg), "a card");
		d.back();

		touch(d, "tab_02");
		fits(d, "in_money", "out_money");
		touch(d, "tab_04");
		fits(d, "huihua");
		touch(d, "tab_01");
		fits(d, "server_01", "more");
	}

	/** Each control, once its scrolling parents bring it into view, fits (below). */
	private static void fits(Driver d, String... ids) throws Exception {
		for (String id : ids) {
			fits(d.reach(id), id);
		}
	}

	/** The view has a size, lies whole within its window and shows its words uncut. */
	private static void fits(View v, String id) {
		View window = v.getRootView();
		int[] at = new int[2];
		v.getLocationInWindow(at);
		Rect shown = new Rect();
		v.getGlobalVisibleRect(shown);
		assertTrue(id + " has no size: " + v.getWidth() + "x" + v.getHeight(), v.getWidth() > 0 && v.getHeight() > 0);
		assertTrue(id + " lies off the screen at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
				&& at[0] + v.getWidth() <= window.getWidth() && at[1] + v.getHeight() <= window.getHeight());
		assertTrue(id + " is cut: " + shown.width() + "x" + shown.height() + " of " + v.getWidth() + "x" + v.getHeight(),
				shown.width() == v.getWidth() && shown.height() == v.getHeight());
		if (v instanceof TextView && ((TextView) v).getLayout() != null) {
			assertTrue(id + "'s words are cut", ((TextView) v).getLayout().getHeight()
					<= v.getHeight() - v.getPaddingTop() - v.getPaddingBottom());
		}
	}

	/** A finger's touch on the middle of the control as it lies in the top window. */
	private static void touch(Driver d, String id) throws Exception {
		View v = d.reach(id);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		d.tapAt(at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
		d.settle(300);
	}
}
