/*
 * Drives a bottom tab bar: it registers itself on a RadioGroup and, for each checked tab, changes
 * which Fragment from arrayList is shown in the container fragmentContentId. The constructor adds
 * fragment 0 at once, so currentTab starts at 0 with that page in place. A switch pauses the
 * current fragment, adds or resumes the target, then has showTab show it, hide the rest and update
 * currentTab, which also sets the slide direction in obtainFragmentTransaction. The tab_03 button
 * switches no page: it opens FbSelectTab and reports the current tab to the cancel listener.
 * onFragmentActivity lets callers switch by position.
 */
package com.my.remote.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.my.remote.R;
import com.my.remote.activity.FbSelectTab;
import com.my.remote.activity.Release;

import java.util.ArrayList;

public class FragmentAdapter implements RadioGroup.OnCheckedChangeListener {

    // Fragment列表
    private ArrayList<Fragment> arrayList;

    private int fragmentContentId;// 相应的ID

    private RadioGroup group;// 标签列表

    // 当前Tab页面索引
    private int currentTab;

    private FragmentActivity fragmentActivity;

    private CheckChangeListener listener; //点击监听

    /**
     * Transaction and target page of the latest switch, reused across the steps of one switch.
     */
    private FragmentTransaction ft;
    private Fragment fragment;

    /**
     * Receives the index of the tab that was current when publish was pressed.
     */
    private Release.CancalListener cancalListener;

    /**
     * 构造方法
     *
     * @param fragmentActivity Fragment所在的Activity
     * @param arrayList        Fragment列表
     * @param group            RadioGroup
     * @param fragmentContentId 相应的ID
     */
    public FragmentAdapter(FragmentActivity fragmentActivity,
                           ArrayList<Fragment> arrayList, RadioGroup group,
                           int fragmentContentId, CheckChangeListener listener, Release.CancalListener cancalListener) {
        this.fragmentActivity = fragmentActivity;
        this.arrayList = arrayList;
        this.group = group;
        this.fragmentContentId = fragmentContentId;
        this.listener = listener;
        this.cancalListener = cancalListener;
        // arrayList.get(0) needs at least one fragment here, and the switch cases reach index 3,
        // so all four tab pages need entries.
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager()
                .beginTransaction();
        ft.add(fragmentContentId, arrayList.get(0));
        ft.commit();

        // From here on, every checked tab goes through onCheckedChanged.
        group.setOnCheckedChangeListener(this);

    }


    /**
     * Switches to the page at position with the same steps as onCheckedChanged and then checks
     * radioButton; position indexes arrayList for the page and the group's children for the id
     * passed to the listener.
     */
    public void onFragmentActivity(RadioButton radioButton, int position) {

        fragment = arrayList.get(position);
        ft = obtainFragmentTransaction(position);
        // getCurrentFragment still returns the old page here, because currentTab changes only
        // inside showTab.
        getCurrentFragment().onPause();

        // An already added fragment only gets onResume; a new one is added to the container in the
        // pending transaction.
        if (fragment.isAdded()) {
            fragment.onResume();// 恢复Fragment页面
        } else {
            ft.add(fragmentContentId, fragment);
        }
        // showTab commits its own transactions before ft is committed and moves currentTab to the
        // new index.
        showTab(position);// 显示目标Tab
        ft.commit();
        radioButton.setChecked(true);
        if (listener != null) {
            listener.onCheck(group, group.getChildAt(position).getId(), position);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Each page case repeats the same steps with a fixed index; the animation compares that
        // index with currentTab, so moving from 1 to 3 uses the left slides and from 3 to 0 the
        // right ones.
        switch (checkedId) {
            case R.id.tab_01:
                fragment = arrayList.get(0);
                ft = obtainFragmentTransaction(0);
                getCurrentFragment().onPause();

                if (fragment.isAdded()) {
                    fragment.onResume();// 恢复Fragment页面
                } else {
                    ft.add(fragmentContentId, fragment);
                }
                showTab(0);// 显示目标Tab
                ft.commit();

                if (listener != null) {
                    listener.onCheck(group, checkedId, 0);
                }
                break;

            case R.id.tab_02:
                fragment = arrayList.get(1);
                ft = obtainFragmentTransaction(1);
                getCurrentFragment().onPause();

                if (fragment.isAdded()) {
                    fragment.onResume();// 恢复Fragment页面
                } else {
                    ft.add(fragmentContentId, fragment);
                }
                showTab(1);// 显示目标Tab
                ft.commit();

                if (listener != null) {
                    listener.onCheck(group, checkedId, 1);
                }
                break;

            case R.id.tab_03:// 发布
                // Publish opens FbSelectTab instead of a page and leaves currentTab unchanged,
                // passing it on to cancalListener.
                Intent intent = new Intent(fragmentActivity, FbSelectTab.class);
                fragmentActivity.startActivity(intent);
                if (cancalListener != null) {
                    cancalListener.onCancla(currentTab);
                }
                break;

            case R.id.tab_04:
                fragment = arrayList.get(2);
                ft = obtainFragmentTransaction(2);
                getCurrentFragment().onPause();

                if (fragment.isAdded()) {
                    fragment.onResume();// 恢复Fragment页面
                } else {
                    ft.add(fragmentContentId, fragment);
                }
                showTab(2);// 显示目标Tab
                ft.commit();

                if (listener != null) {
                    listener.onCheck(group, checkedId, 2);
                }
                break;

            case R.id.tab_05:
                fragment = arrayList.get(3);
                ft = obtainFragmentTransaction(3);
                getCurrentFragment().onPause();

                if (fragment.isAdded()) {
                    fragment.onResume();// 恢复Fragment页面
                } else {
                    ft.add(fragmentContentId, fragment);
                }
                showTab(3);// 显示目标Tab
                ft.commit();

                if (listener != null) {
                    listener.onCheck(group, checkedId, 3);
                }
                break;

        }

    }

    /**
     * 切换tab
     *
     * @param idx
     */
    private void showTab(int idx) {

        // One transaction per fragment, each committed at once: index idx is shown and every other
        // page hidden, so a single page stays visible.
        for (int i = 0; i < arrayList.size(); i++) {

            Fragment fragment = arrayList.get(i);
            FragmentTransaction ft = obtainFragmentTransaction(idx);

            if (idx == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }

        // Updated last so the transactions above still compare idx with the previous tab when
        // picking their animation.
        currentTab = idx; // 更新目标tab为当前tab

    }

    /**
     * 获取当前Tab页面索引
     *
     * @return currentTab
     */
    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 获取当前Fragment
     *
     * @return 当前Fragment
     */
    public Fragment getCurrentFragment() {
        // Returns the page last shown by showTab, or page 0 before any switch.
        return arrayList.get(currentTab);
    }

    /**
     * 获取一个带动画的FragmentTransaction
     *
     * @param index
     * @return
     */
    private FragmentTransaction obtainFragmentTransaction(int index) {

        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager()
                .beginTransaction();

        // 设置切换动画
        if (index > currentTab) {
            ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        } else {
            ft.setCustomAnimations(R.anim.slide_right_in,
                    R.anim.slide_right_out);
        }

        return ft;
    }

    /**
     * 自定义接口，用于回调按钮点击事件到Activity
     */
    public interface CheckChangeListener {
        /**
         * position is the arrayList index of the page shown, not the button's place in the group,
         * so tab_04 reports 2.
         */
        void onCheck(RadioGroup group, int checkedId, int position);
    }
}
