package com.my.remote.love.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Shows one fragment of the list at a time in a container; the host picks the page by index
 * (its own text buttons, no RadioGroup).
 */
public class LoveFragmentAdapter {
	private ArrayList<Fragment> fragments;
	private FragmentActivity fragmentActivity;
	private int fragmentContentId;
	// 当前显示的页，-1表示还没有
	private int currentTab = -1;

	public LoveFragmentAdapter(ArrayList<Fragment> fragments, FragmentActivity fragmentActivity,
			int fragmentContentId, int index) {
		this.fragments = fragments;
		this.fragmentActivity = fragmentActivity;
		this.fragmentContentId = fragmentContentId;
		onFragmentActivity(index);
	}

	/**
	 * Shows fragments[index] (added on first use) and hides the others.
	 */
	public void onFragmentActivity(int index) {
		if (index == currentTab || index >= fragments.size()) {
			return;
		}
		FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			if (i == index) {
				if (fragment.isAdded()) {
					ft.show(fragment);
				} else {
					ft.add(fragmentContentId, fragment);
				}
			} else if (fragment.isAdded()) {
				ft.hide(fragment);
			}
		}
		// 立即执行，isAdded()下次就准确
		ft.commitNow();
		currentTab = index;
	}
}
