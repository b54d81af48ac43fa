/*
 * Switches coupon tab pages. The constructor checks the group's first RadioButton, shows fragment
 * 0 itself, and only then registers as the listener. After that, each check change is turned into
 * a RadioButton ordinal and handed to showTab. showTab builds one transaction that shows or adds
 * the chosen fragment and hides every other added one. It then commits at once and records
 * currentTab, which both entry points use to skip a switch to the page already shown.
 */
package com.my.remote.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

/**
 * Coupon tabs: the n-th RadioButton of the group shows fragments[n] in the container.
 */
public class My_CardFragmentAdapter implements RadioGroup.OnCheckedChangeListener {
    private FragmentActivity fragmentActivity;
    private ArrayList<Fragment> fragments;
    private int fragmentContentId;
    // 当前显示的Tab，-1表示还没有
    private int currentTab = -1;

    public My_CardFragmentAdapter(FragmentActivity fragmentActivity, ArrayList<Fragment> fragments,
            RadioGroup group, int fragmentContentId) {
        this.fragmentActivity = fragmentActivity;
        this.fragments = fragments;
        this.fragmentContentId = fragmentContentId;
        // 先选中第一个按钮再绑定监听，第一页在这里显示
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RadioButton) {
                ((RadioButton) group.getChildAt(i)).setChecked(true);
                break;
            }
        }
        // Checking the button above fires no callback into this class, because the listener is not
        // attached yet, so page 0 has to be shown directly.
        showTab(0);
        group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 第几个RadioButton就是第几个Fragment
        int index = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                if (child.getId() == checkedId) {
                    showTab(index);
                    return;
                }
                // Only RadioButtons advance the ordinal, so other children do not shift the
                // mapping; children [button, divider, button] give the second button index 1.
                index++;
            }
        }
    }

    /**
     * Shows fragments[index] (added on first use) and hides the others.
     */
    private void showTab(int index) {
        // A button beyond the end of the fragment list leaves the current page showing; for
        // example, three buttons over two fragments make the third button do nothing.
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
                    // The first visit attaches the fragment to the container; later visits only
                    // show it again, so its views and state survive tab switches.
                    ft.add(fragmentContentId, fragment);
                }
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        // 立即执行，isAdded()下次就准确
        ft.commitNow();
        // Updated only after a real commit, so skipped calls never change it.
        currentTab = index;
    }
}
