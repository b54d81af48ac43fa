/*
 * Switches fragments in one container as buttons are checked, matching buttons to fragments by
 * their order in the radioButtons list rather than among the group's children. The constructor
 * checks radioButtons[index], shows fragments[index] and reports that index to the listener, all
 * before it starts listening. After that, onCheckedChanged looks up the checked id in the list,
 * and showTab reports the index, then shows that fragment and hides the rest. currentTab keeps a
 * repeated check from rebuilding the shown tab.
 */
package com.my.remote.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

/**
 * Order tabs: checking radioButtons[i] shows fragments[i] in the container. The host hears the
 * new index through check() before the fragment is attached, since the list fragments read the
 * host's index in onAttach.
 */
public class MyOrderFragmenAdapter implements RadioGroup.OnCheckedChangeListener {
    private FragmentActivity fragmentActivity;
    private ArrayList<Fragment> fragments;
    private int fragmentContentId;
    private OnCheckListener listener;
    private ArrayList<RadioButton> radioButtons;
    // 当前显示的Tab，-1表示还没有
    private int currentTab = -1;

    public MyOrderFragmenAdapter(FragmentActivity fragmentActivity, ArrayList<Fragment> fragments,
                                 RadioGroup group, int fragmentContentId, OnCheckListener listener,
                                 int index, ArrayList<RadioButton> radioButtons) {
        this.fragmentActivity = fragmentActivity;
        this.fragments = fragments;
        this.fragmentContentId = fragmentContentId;
        this.listener = listener;
        this.radioButtons = radioButtons;
        // 先选中起始按钮再绑定监听，起始页在这里显示
        radioButtons.get(index).setChecked(true);
        showTab(index);
        group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A button that is in the group but not in radioButtons, or a checkedId of -1, matches
        // nothing and changes nothing.
        for (int i = 0; i < radioButtons.size(); i++) {
            if (radioButtons.get(i).getId() == checkedId) {
                showTab(i);
                return;
            }
        }
    }

    /**
     * Shows fragments[index] (added on first use) and hides the others.
     */
    private void showTab(int index) {
        // If a start index has no fragment, e.g. index 3 with three fragments, its button is
        // checked but nothing is shown and currentTab stays -1.
        if (index == currentTab || index >= fragments.size()) {
            return;
        }
        listener.check(index);
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    // Added into the container only on first use; after that it is only shown or
                    // hidden, so it stays attached between switches.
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

    public interface OnCheckListener {
        void check(int index);
    }
}
