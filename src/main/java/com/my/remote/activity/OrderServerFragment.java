/*
 * Shows the signed-in user's order counts as badges across six groups of five entries, and opens
 * the matching tab screen when an entry is tapped. onCreateView injects the views, then asks
 * MySonCountImpl for the counts with this fragment as listener. The countsuccess, countfail and
 * error callbacks fill the badges or switch BaseFragment's loading state. onResume and
 * onActivityResult repeat the request, and every navigation click first passes through isLogin,
 * which may send the user to Login instead. changeExpand keeps a single indexExpand reference so
 * that opening one expandable panel closes the one it opened before.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.CountBean;
import com.my.remote.dao.countListener;
import com.my.remote.impl.MySonCountImpl;
import com.my.remote.util.Config;
import com.my.remote.util.ExpandLinearLayout;
import com.my.remote.util.TitleUtil;

/**
 * Implements countListener so MySonCountImpl can report back through countsuccess, countfail or
 * error on this instance.
 */
public class OrderServerFragment extends BaseFragment implements countListener {

    private View view;

    @ViewInject(R.id.show)
    private LinearLayout show;

    @ViewInject(R.id.title_layout)
    private LinearLayout titleLayout;

    /**
     * One Intent reused for every navigation click. Extras added by putExtra stay on it between
     * clicks, so each click overwrites "index" rather than starting from a fresh Intent.
     */
    private Intent intent;

    /**
     * Each group of five TextViews is the badge row for one section. countsuccess fills them:
     * xuqiu from getYq1..5, guyong from getGy1..5, yuyue from getYy1..5, cus_yuyue from
     * getKhyy1..5, cus_xuqiu from getKhyq1..5 and cus_guyong from getKhgy1..5, with suffix n
     * taking the getter ending in n.
     */
    @ViewInject(R.id.xuqiu_text_01)
    private TextView xuqiu_text_01;
    @ViewInject(R.id.xuqiu_text_02)
    private TextView xuqiu_text_02;
    @ViewInject(R.id.xuqiu_text_03)
    private TextView xuqiu_text_03;
    @ViewInject(R.id.xuqiu_text_04)
    private TextView xuqiu_text_04;
    @ViewInject(R.id.xuqiu_text_05)
    private TextView xuqiu_text_05;
    @ViewInject(R.id.guyong_text_01)
    private TextView guyong_text_01;
    @ViewInject(R.id.guyong_text_02)
    private TextView guyong_text_02;
    @ViewInject(R.id.guyong_text_03)
    private TextView guyong_text_03;
    @ViewInject(R.id.guyong_text_04)
    private TextView guyong_text_04;
    @ViewInject(R.id.guyong_text_05)
    private TextView guyong_text_05;

    @ViewInject(R.id.yuyue_text_01)
    private TextView yuyue_text_01;
    @ViewInject(R.id.yuyue_text_02)
    private TextView yuyue_text_02;
    @ViewInject(R.id.yuyue_text_03)
    private TextView yuyue_text_03;
    @ViewInject(R.id.yuyue_text_04)
    private TextView yuyue_text_04;
    @ViewInject(R.id.yuyue_text_05)
    private TextView yuyue_text_05;

    @ViewInject(R.id.cus_yuyue_text_01)
    private TextView cus_yuyue_text_01;
    @ViewInject(R.id.cus_yuyue_text_02)
    private TextView cus_yuyue_text_02;
    @ViewInject(R.id.cus_yuyue_text_03)
    private TextView cus_yuyue_text_03;
    @ViewInject(R.id.cus_yuyue_text_04)
    private TextView cus_yuyue_text_04;
    @ViewInject(R.id.cus_yuyue_text_05)
    private TextView cus_yuyue_text_05;

    @ViewInject(R.id.cus_xuqiu_text_01)
    private TextView cus_xuqiu_text_01;
    @ViewInject(R.id.cus_xuqiu_text_02)
    private TextView cus_xuqiu_text_02;
    @ViewInject(R.id.cus_xuqiu_text_03)
    private TextView cus_xuqiu_text_03;
    @ViewInject(R.id.cus_xuqiu_text_04)
    private TextView cus_xuqiu_text_04;
    @ViewInject(R.id.cus_xuqiu_text_05)
    private TextView cus_xuqiu_text_05;

    @ViewInject(R.id.cus_guyong_text_01)
    private TextView cus_guyong_text_01;
    @ViewInject(R.id.cus_guyong_text_02)
    private TextView cus_guyong_text_02;
    @ViewInject(R.id.cus_guyong_text_03)
    private TextView cus_guyong_text_03;
    @ViewInject(R.id.cus_guyong_text_04)
    private TextView cus_guyong_text_04;
    @ViewInject(R.id.cus_guyong_text_05)
    private TextView cus_guyong_text_05;

    /**
     * Created in onCreateView and reused by onResume, onActivityResult and the retry button in
     * error. It must exist before any of those run.
     */
    private MySonCountImpl mysoncountImpl;

    /**
     * The six panels below are opened and closed only through changeExpand when their own ids are
     * clicked.
     */
    @ViewInject(R.id.expand_1)
    private ExpandLinearLayout expand_1;

    @ViewInject(R.id.expand_2)
    private ExpandLinearLayout expand_2;

    @ViewInject(R.id.expand_3)
    private ExpandLinearLayout expand_3;

    @ViewInject(R.id.expand_4)
    private ExpandLinearLayout expand_4;

    @ViewInject(R.id.expand_5)
    private ExpandLinearLayout expand_5;

    @ViewInject(R.id.expand_6)
    private ExpandLinearLayout expand_6;

    /**
     * The panel changeExpand last opened, or null when it has closed that panel or none has been
     * opened yet.
     */
    private ExpandLinearLayout indexExpand;

    /**
     * The six header counters show only the first count of each group (getYy1, getYq1 and so on).
     * Their text is set only when that count is above zero.
     */
    @ViewInject(R.id.yuyue_num)
    private TextView yuyueNum;

    @ViewInject(R.id.xuqiu_num)
    private TextView xuqiuNum;

    @ViewInject(R.id.guyong_num)
    private TextView guyongNum;

    @ViewInject(R.id.cus_yuyue_num)
    private TextView cusyuyueNum;

    @ViewInject(R.id.cus_xuqiu_num)
    private TextView cusxuqiuNum;

    @ViewInject(R.id.cus_guyong_num)
    private TextView cusguyongNum;


    /**
     * Containers for the header counters. Hiding a container hides its counter, so countsuccess
     * and hideAllBadges toggle these instead of the TextViews themselves.
     */
    @ViewInject(R.id.yuyue_num_show)
    private LinearLayout yuyueNumShow;

    @ViewInject(R.id.xuqiu_num_show)
    private LinearLayout xuqiuNumShow;

    @ViewInject(R.id.guyong_num_show)
    private LinearLayout guyongNumShow;

    @ViewInject(R.id.cus_yuyue_num_show)
    private LinearLayout cusyuyueNumShow;

    @ViewInject(R.id.cus_xuqiu_num_show)
    private LinearLayout cusxuqiuNumShow;

    @ViewInject(R.id.cus_guyong_num_show)
    private LinearLayout cusguyongNumShow;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so layout_ attributes on its root are not
        // resolved against the container.
        view = inflater.inflate(R.layout.my_order_layout, null);
        // Injection must come before the next line, because titleLayout and every other annotated
        // field is null until this binds them to the inflated view.
        ViewUtils.inject(this, view);
        // Adds top padding equal to the height TitleUtil reports, keeping the title content clear
        // of the system bar.
        titleLayout.setPadding(0, TitleUtil.getSystemBarHeight(getActivity(), titleLayout), 0, 0);
        mysoncountImpl = new MySonCountImpl();
        intent = new Intent();
        // Only a logged-in user triggers the count request. Otherwise all badges are hidden at
        // once and no request is made. Because onResume follows onCreateView when the fragment is
        // shown, that first display also issues the request a second time.
        if (Config.isLogin(getActivity())) {
            mysoncountImpl.mysoncount(getActivity(), this);
        }else{
            hideAllBadges();
        }

        return view;
    }


    /**
     * Toggles the clicked panel so that at most the panel tracked here stays open. Starting with
     * nothing open, tapping A shows A and stores it. Tapping A again while shown hides it and
     * clears the reference. Tapping B while A is stored hides A, shows B and stores B.
     */
    private void changeExpand(ExpandLinearLayout expand) {
        if (indexExpand == null) {
            expand.setShow(true);
            indexExpand = expand;
        } else if (indexExpand != null && indexExpand == expand) {
            // The same panel can be stored yet not shown if something else hid it, so this
            // re-shows it instead of clearing the reference.
            if (expand.isShow()) {
                expand.setShow(false);
                indexExpand = null;
            } else {
                expand.setShow(true);
            }
        } else if (indexExpand != null && indexExpand != expand) {
            indexExpand.setShow(false);
            expand.setShow(true);
            indexExpand = expand;
        }
    }

    /**
     * One handler for all listed ids, bound by xUtils through the annotation, so a new clickable
     * id must be added both here and as a case below.
     */
    @OnClick(value = {R.id.xuqiu_01, R.id.xuqiu_02, R.id.xuqiu_03, R.id.xuqiu_04, R.id.xuqiu_05,
            R.id.guyong_01, R.id.guyong_02, R.id.guyong_03, R.id.guyong_04, R.id.guyong_05,
            R.id.yuyue_01, R.id.yuyue_02, R.id.yuyue_03, R.id.yuyue_04, R.id.yuyue_05,
            R.id.cus_yuyue_01, R.id.cus_yuyue_02, R.id.cus_yuyue_03, R.id.cus_yuyue_04, R.id.cus_yuyue_05,
            R.id.cus_xuqiu_01, R.id.cus_xuqiu_02, R.id.cus_xuqiu_03, R.id.cus_xuqiu_04, R.id.cus_xuqiu_05,
            R.id.cus_guyong_01, R.id.cus_guyong_02, R.id.cus_guyong_03, R.id.cus_guyong_04, R.id.cus_guyong_05,
            R.id.expand_1, R.id.expand_2, R.id.expand_3, R.id.expand_4, R.id.expand_5, R.id.expand_6,
            R.id.in_money, R.id.out_money})
    private void onClick(View v) {
        // Each of the six sections maps its five entries to one tab activity, with "index" 0 to 4
        // taken from the entry's suffix minus one. xuqiu goes to MyNeedTab, guyong to MyEmployTab,
        // yuyue to MyOrderTab, cus_yuyue to CustomerOrderTab, cus_xuqiu to Customer_DemandOrderTab
        // and cus_guyong to CustomerEmployTab.
        switch (v.getId()) {
            case R.id.xuqiu_01:
                // isLogin is called here for its side effect as well: when logged out it opens
                // Login for result and returns false, so nothing is started from this case.
                if (isLogin()) {
                    intent.setClass(getActivity(), MyNeedTab.class);
                    intent.putExtra("index", 0);
                    startActivity(intent);
                }
                break;
            case R.id.xuqiu_02:
                if (isLogin()) {
                    intent.setClass(getActivity(), MyNeedTab.class);
                    intent.putExtra("index", 1);
                    startActivity(intent);
                }
                break;
            case R.id.xuqiu_03:
                if (isLogin()) {
                    intent.setClass(getActivity(), MyNeedTab.class);
                    intent.putExtra("index", 2);
                    startActivity(intent);
                }
                break;
            case R.id.xuqiu_04:
                if (isLogin()) {
                    intent.setClass(getActivity(), MyNeedTab.class);
                    intent.putExtra("index", 3);
                    startActivity(intent);
                }
                break;
            case R.id.xuqiu_05:
                if (isLogin()) {
                    intent.setClass(getActivity(), MyNeedTab.class);
                    intent.putExtra("index", 4);
                    startActivity(intent);
                }
                break;
            case R.id.guyong_01:
                if (isLogin()) {
                    intent.setClass(getActivity(), MyEmployTab.class);
                    intent.putExtra("index", 0);
                    startActivity(intent);
                }
                break;
            case R.id.guyong_02:
                if (isLogin()) {
                    intent.setClass(getActivity(), MyEmployTab.class);
                    intent.putExtra("index", 1);
                    startActivity(intent);
                }
                break;
            case R.id.guyong_03:
                if (isLogin()) {
                    intent.setClass(getActivity(), MyEmployTab.class);
                    intent.putExtra("index", 2);
                    startActivity(intent);
                }
                break;
            case R.id.guyong_04:
                if (isLogin()) {
                    intent.setClass(getActivity(), MyEmployTab.class);
                    intent.putExtra("index", 3);
                    startActivity(intent);
                }
                break;
            case R.id.guyong_05:
                if (isLogin()) {
                    intent.setClass(getActivity(), MyEmployTab.class);
                    intent.putExtra("index", 4);
                    startActivity(intent);
                }
                break;
            case R.id.yuyue_01:
                if (isLogin()) {
                    intent.setClass(getActivity(), MyOrderTab.class);
                    intent.putExtra("index", 0);
                    startActivity(intent);
                }
                break;
            case R.id.yuyue_02:
                if (isLogin()) {
                    intent.setClass(getActivity(), MyOrderTab.class);
                    intent.putExtra("index", 1);
                    startActivity(intent);
                }
                break;
            case R.id.yuyue_03:
                if (isLogin()) {
                    intent.setClass(getActivity(), MyOrderTab.class);
                    intent.putExtra("index", 2);
                    startActivity(intent);
                }
                break;
            case R.id.yuyue_04:
                if (isLogin()) {
                    intent.setClass(getActivity(), MyOrderTab.class);
                    intent.putExtra("index", 3);
                    startActivity(intent);
                }
                break;
            case R.id.yuyue_05:
                if (isLogin()) {
                    intent.setClass(getActivity(), MyOrderTab.class);
                    intent.putExtra("index", 4);
                    startActivity(intent);
                }
                break;
            case R.id.cus_yuyue_01:
                if (isLogin()) {
                    intent.setClass(getActivity(), CustomerOrderTab.class);
                    intent.putExtra("index", 0);
                    startActivity(intent);
                }
                break;
            case R.id.cus_yuyue_02:
                if (isLogin()) {
                    intent.setClass(getActivity(), CustomerOrderTab.class);
                    intent.putExtra("index", 1);
                    startActivity(intent);
                }
                break;
            case R.id.cus_yuyue_03:
                if (isLogin()) {
                    intent.setClass(getActivity(), CustomerOrderTab.class);
                    intent.putExtra("index", 2);
                    startActivity(intent);
                }
                break;
            case R.id.cus_yuyue_04:
                if (isLogin()) {
                    intent.setClass(getActivity(), CustomerOrderTab.class);
                    intent.putExtra("index", 3);
                    startActivity(intent);
                }
                break;
            case R.id.cus_yuyue_05:
                if (isLogin()) {
                    intent.setClass(getActivity(), CustomerOrderTab.class);
                    intent.putExtra("index", 4);
                    startActivity(intent);
                }
                break;
            case R.id.cus_xuqiu_01:
                if (isLogin()) {
                    intent.setClass(getActivity(), Customer_DemandOrderTab.class);
                    intent.putExtra("index", 0);
                    startActivity(intent);
                }
                break;
            case R.id.cus_xuqiu_02:
                if (isLogin()) {
                    intent.setClass(getActivity(), Customer_DemandOrderTab.class);
                    intent.putExtra("index", 1);
                    startActivity(intent);
                }
                break;
            case R.id.cus_xuqiu_03:
                if (isLogin()) {
                    intent.setClass(getActivity(), Customer_DemandOrderTab.class);
                    intent.putExtra("index", 2);
                    startActivity(intent);
                }
                break;
            case R.id.cus_xuqiu_04:
                if (isLogin()) {
                    intent.setClass(getActivity(), Customer_DemandOrderTab.class);
                    intent.putExtra("index", 3);
                    startActivity(intent);
                }
                break;
            case R.id.cus_xuqiu_05:
                if (isLogin()) {
                    intent.setClass(getActivity(), Customer_DemandOrderTab.class);
                    intent.putExtra("index", 4);
                    startActivity(intent);
                }
                break;
            case R.id.cus_guyong_01:
                if (isLogin()) {
                    intent.setClass(getActivity(), CustomerEmployTab.class);
                    intent.putExtra("index", 0);
                    startActivity(intent);
                }
                break;
            case R.id.cus_guyong_02:
                if (isLogin()) {
                    intent.setClass(getActivity(), CustomerEmployTab.class);
                    intent.putExtra("index", 1);
                    startActivity(intent);
                }
                break;
            case R.id.cus_guyong_03:
                if (isLogin()) {
                    intent.setClass(getActivity(), CustomerEmployTab.class);
                    intent.putExtra("index", 2);
                    startActivity(intent);
                }
                break;
            case R.id.cus_guyong_04:
                if (isLogin()) {
                    intent.setClass(getActivity(), CustomerEmployTab.class);
                    intent.putExtra("index", 3);
                    startActivity(intent);
                }
                break;
            case R.id.cus_guyong_05:
                if (isLogin()) {
                    intent.setClass(getActivity(), CustomerEmployTab.class);
                    intent.putExtra("index", 4);
                    startActivity(intent);
                }
                break;
            // Panel clicks need no login check; they only change which panel is open.
            case R.id.expand_1:
                changeExpand(expand_1);
                break;
            case R.id.expand_2:
                changeExpand(expand_2);
                break;
            case R.id.expand_3:
                changeExpand(expand_3);
                break;
            case R.id.expand_4:
                changeExpand(expand_4);
                break;
            case R.id.expand_5:
                changeExpand(expand_5);
                break;
            case R.id.expand_6:
                changeExpand(expand_6);
                break;

            // No "index" is put here, so the shared Intent still carries whatever index the last
            // section click set, or none if this is the first launch.
            case R.id.in_money:
                if (isLogin()) {
                    intent.setClass(getActivity(), FaceInMoneyOrder.class);
                    startActivity(intent);
                }

                break;

            // Same pattern as in_money, opening FaceOutMoneyOrder with the shared Intent and any
            // leftover "index" extra.
            case R.id.out_money:
                if (isLogin()) {
                    intent.setClass(getActivity(), FaceOutMoneyOrder.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Counts are refreshed every time the fragment resumes, so badges reflect changes made on
        // the tab screens after returning from them.
        super.onResume();
        // A user who logged out elsewhere gets all badges hidden here instead of keeping the last
        // counts on screen.
        if (Config.isLogin(getActivity())) {
            mysoncountImpl.mysoncount(getActivity(), this);
        }else{
            hideAllBadges();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the one isLogin uses for Login. Only result code 1 triggers a
        // refresh, so Activity.RESULT_OK (-1) or a cancelled login (0) leaves the badges as they
        // are.
        if (requestCode == 1 && resultCode==1) {
            mysoncountImpl.mysoncount(getActivity(), this);
        }
    }

    /**
     * Returns true when logged in. Otherwise it starts Login with request code 1 and returns
     * false, which routes the follow-up refresh through onActivityResult.
     */
    private boolean isLogin() {
        if (!Config.isLogin(getActivity())) {
            // This local Intent shadows the shared field, so the shared Intent's class and extras
            // are not touched by the login redirect.
            Intent intent = new Intent(getActivity(), Login.class);
            startActivityForResult(intent, 1);
            return false;
        } else {
            return true;
        }
    }


    /**
     * 隐藏全部角标
     */
    private void hideAllBadges() {
        // Covers all thirty entry badges and all six header containers. Together with
        // countsuccess, this keeps every badge either showing a current count or hidden.
        yuyue_text_01.setVisibility(View.GONE);
        yuyue_text_02.setVisibility(View.GONE);
        yuyue_text_03.setVisibility(View.GONE);
        yuyue_text_04.setVisibility(View.GONE);
        yuyue_text_05.setVisibility(View.GONE);

        xuqiu_text_01.setVisibility(View.GONE);
        xuqiu_text_02.setVisibility(View.GONE);
        xuqiu_text_03.setVisibility(View.GONE);
        xuqiu_text_04.setVisibility(View.GONE);
        xuqiu_text_05.setVisibility(View.GONE);

        guyong_text_01.setVisibility(View.GONE);
        guyong_text_02.setVisibility(View.GONE);
        guyong_text_03.setVisibility(View.GONE);
        guyong_text_04.setVisibility(View.GONE);
        guyong_text_05.setVisibility(View.GONE);

        cus_yuyue_text_01.setVisibility(View.GONE);
        cus_yuyue_text_02.setVisibility(View.GONE);
        cus_yuyue_text_03.setVisibility(View.GONE);
        cus_yuyue_text_04.setVisibility(View.GONE);
        cus_yuyue_text_05.setVisibility(View.GONE);

        cus_xuqiu_text_01.setVisibility(View.GONE);
        cus_xuqiu_text_02.setVisibility(View.GONE);
        cus_xuqiu_text_03.setVisibility(View.GONE);
        cus_xuqiu_text_04.setVisibility(View.GONE);
        cus_xuqiu_text_05.setVisibility(View.GONE);

        cus_guyong_text_01.setVisibility(View.GONE);
        cus_guyong_text_02.setVisibility(View.GONE);
        cus_guyong_text_03.setVisibility(View.GONE);
        cus_guyong_text_04.setVisibility(View.GONE);
        cus_guyong_text_05.setVisibility(View.GONE);

        // The header containers are hidden as well, because their counters keep their last text
        // and would otherwise show stale numbers.
        yuyueNumShow.setVisibility(View.GONE);
        xuqiuNumShow.setVisibility(View.GONE);
        guyongNumShow.setVisibility(View.GONE);
        cusyuyueNumShow.setVisibility(View.GONE);
        cusxuqiuNumShow.setVisibility(View.GONE);
        cusguyongNumShow.setVisibility(View.GONE);
    }


    @Override
    public void countsuccess(CountBean b) {
        setBadgeView(yuyue_text_01, b.getYy1());
        setBadgeView(yuyue_text_02, b.getYy2());
        setBadgeView(yuyue_text_03, b.getYy3());
        setBadgeView(yuyue_text_04, b.getYy4());
        setBadgeView(yuyue_text_05, b.getYy5());

        // The header text is not capped like the badges. A getYy1() of 150 gives the badge "99+"
        // but the header "150".
        if(b.getYy1()>0){
            yuyueNumShow.setVisibility(View.VISIBLE);
            yuyueNum.setText(""+b.getYy1());
        }else{
            yuyueNumShow.setVisibility(View.GONE);
        }

        setBadgeView(xuqiu_text_01, b.getYq1());
        setBadgeView(xuqiu_text_02, b.getYq2());
        setBadgeView(xuqiu_text_03, b.getYq3());
        setBadgeView(xuqiu_text_04, b.getYq4());
        setBadgeView(xuqiu_text_05, b.getYq5());

        if(b.getYq1()>0){
            xuqiuNumShow.setVisibility(View.VISIBLE);
            xuqiuNum.setText(""+b.getYq1());
        }else{
            xuqiuNumShow.setVisibility(View.GONE);
        }

        setBadgeView(guyong_text_01, b.getGy1());
        setBadgeView(guyong_text_02, b.getGy2());
        setBadgeView(guyong_text_03, b.getGy3());
        setBadgeView(guyong_text_04, b.getGy4());
        setBadgeView(guyong_text_05, b.getGy5());

        if(b.getGy1()>0){
            guyongNumShow.setVisibility(View.VISIBLE);
            guyongNum.setText(""+b.getGy1());
        }else{
            guyongNumShow.setVisibility(View.GONE);
        }

        setBadgeView(cus_yuyue_text_01, b.getKhyy1());
        setBadgeView(cus_yuyue_text_02, b.getKhyy2());
        setBadgeView(cus_yuyue_text_03, b.getKhyy3());
        setBadgeView(cus_yuyue_text_04, b.getKhyy4());
        setBadgeView(cus_yuyue_text_05, b.getKhyy5());

        if(b.getKhyy1()>0){
            cusyuyueNumShow.setVisibility(View.VISIBLE);
            cusyuyueNum.setText(""+b.getKhyy1());
        }else{
            cusyuyueNumShow.setVisibility(View.GONE);
        }


        setBadgeView(cus_xuqiu_text_01, b.getKhyq1());
        setBadgeView(cus_xuqiu_text_02, b.getKhyq2());
        setBadgeView(cus_xuqiu_text_03, b.getKhyq3());
        setBadgeView(cus_xuqiu_text_04, b.getKhyq4());
        setBadgeView(cus_xuqiu_text_05, b.getKhyq5());

        if(b.getKhyq1()>0){
            cusxuqiuNumShow.setVisibility(View.VISIBLE);
            cusxuqiuNum.setText(""+b.getKhyq1());
        }else{
            cusxuqiuNumShow.setVisibility(View.GONE);
        }


        setBadgeView(cus_guyong_text_01, b.getKhgy1());
        setBadgeView(cus_guyong_text_02, b.getKhgy2());
        setBadgeView(cus_guyong_text_03, b.getKhgy3());
        setBadgeView(cus_guyong_text_04, b.getKhgy4());
        setBadgeView(cus_guyong_text_05, b.getKhgy5());

        if(b.getKhgy1()>0){
            cusguyongNumShow.setVisibility(View.VISIBLE);
            cusguyongNum.setText(""+b.getKhgy1());
        }else{
            cusguyongNumShow.setVisibility(View.GONE);
        }

        // Runs after every badge and header is set, handing control back to BaseFragment to end
        // its loading state.
        onDone();
    }


    /**
     * Zero or negative values hide the badge. Values 1 to 99 are shown as they are, and larger
     * values are capped. For example, 0 is hidden, 7 shows "7" and 100 shows "99+".
     */
    private void setBadgeView(TextView v, int value) {
        if (value <= 0) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
            if (value > 99) {
                v.setText("99+");
            } else {
                // Concatenating with an empty string turns the int into its decimal text, so 42
                // becomes "42".
                v.setText(value + "");
            }
        }
    }


    @Override
    public void countfail(String msg) {
        onDone();
    }

    @Override
    public void error() {
        // Switches BaseFragment into its error state, then attaches a retry action to the
        // inherited mLayout.
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enters the loading state over the show container before the request starts,
                // so the error view is replaced while waiting.
                onLoading(show);
                // OrderServerFragment.this is needed because inside the anonymous listener plain
                // this is the OnClickListener, which is not a countListener.
                mysoncountImpl.mysoncount(getActivity(), OrderServerFragment.this);
            }
        });
    }
}
