/*
 * Checks that the app starts on TabHome showing the home fragment, and that the banner and demand
 * views fill from the backend within a few seconds. It then logs in through the Me tab and
 * switches tabs, reading after each tap which fragment is visible in the tab content area.
 */
package com.my.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.my.remote.activity.HomePageNew;
import com.my.remote.activity.Info;
import com.my.remote.activity.OrderServerFragment;
import com.my.remote.activity.ServerMessage;
import com.my.remote.activity.TabHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program starts at TabHome, each tab opens, and the home tab shows what the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsAtTabHomeShowingHomeDataAndEachTabOpens() throws Exception {
		Driver d = new Driver().launch();
		assertEquals(TabHome.class, d.top().getClass());
		assertEquals(HomePageNew.class, shown(d).getClass());
		// until polls for up to 5000 ms, since banners and demands arrive after the screen shows.
		assertTrue("banners from the backend", d.until(() -> banners(d) > 0, 5000));
		assertTrue("demands from the backend", d.until(() -> ((ViewGroup) d.find("xuqiu_flipper")).getChildCount() > 0, 5000));

		String phone = Users.register("123456");
		Users.login(d, phone, "123456");
		assertEquals(TabHome.class, d.top().getClass());
		// Users.login tapped the Me tab, so after login its Info fragment is the one shown.
		assertEquals(Info.class, shown(d).getClass());

		d.tap("tab_02");
		assertEquals(OrderServerFragment.class, shown(d).getClass());
		d.tap("tab_04");
		assertEquals(ServerMessage.class, shown(d).getClass());
		d.tap("tab_01");
		assertEquals(HomePageNew.class, shown(d).getClass());
	}

	private static int banners(Driver d) {
		// The banner's ViewPager is searched among the children of head's first child. Its page
		// count is 0 when the pager has no adapter yet or none is found.
		ViewGroup banner = (ViewGroup) ((ViewGroup) d.find("head")).getChildAt(0);
		for (int i = 0; i < banner.getChildCount(); i++) {
			if (banner.getChildAt(i) instanceof ViewPager) {
				PagerAdapter a = ((ViewPager) banner.getChildAt(i)).getAdapter();
				return a == null ? 0 : a.getCount();
			}
		}
		return 0;
	}

	private static Fragment shown(Driver d) {
		for (Fragment f : ((FragmentActivity) d.top()).getSupportFragmentManager().getFragments()) {
			// Only the fragment in tab_content that is visible counts. null means no tab fragment
			// is shown.
			if (f.getId() == R.id.tab_content && f.isVisible()) {
				return f;
			}
		}
		return null;
	}
}
