/*
 * Hosts five order-list tabs, one radio button each. The starting tab comes from the intent, and
 * the fragments, buttons, radio group and container id are handed to MyOrderFragmenAdapter. This
 * activity is registered as the adapter's check listener, and the public num keeps the index it
 * last reported.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.adapter.MyOrderFragmenAdapter;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 *网约下单服务订单
 */
public class MyEmployTab extends FragmentActivity implements MyOrderFragmenAdapter.OnCheckListener {

    @ViewInject(R.id.tab_content)
    private FrameLayout tab_content;
    @ViewInject(R.id.group)
    private RadioGroup group;
    @ViewInject(R.id.radio1)
    private RadioButton radio1;
    @ViewInject(R.id.radio2)
    private RadioButton radio2;
    @ViewInject(R.id.radio3)
    private RadioButton radio3;
    @ViewInject(R.id.radio4)
    private RadioButton radio4;
    @ViewInject(R.id.radio5)
    private RadioButton radio5;

    private MyOrderFragmenAdapter adapter;
    private ArrayList<RadioButton> radioButtons;

    private ArrayList<Fragment> arrayList;

    private int index;

    /**
     * num holds the last index passed to check, and starts as the intent's index so it is valid
     * before any check call.
     */
    public int num;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.my_order_tab);


        TitleUtil.initTitle(this, "网约下单服务订单");
        TitleUtil.initSystemBar(this, R.color.red);

        ViewUtils.inject(this);

        initData();
    }

    private void initData() {
        radioButtons = new ArrayList<>();
        radioButtons.add(radio1);
        radioButtons.add(radio2);
        radioButtons.add(radio3);
        radioButtons.add(radio4);
        radioButtons.add(radio5);

        // Defaults to 0 when the intent has no "index"; it is assumed to be between 0 and 4 to
        // match the five tabs.
        index = getIntent().getIntExtra("index",0);
        num=index;
        arrayList = new ArrayList<Fragment>();
        // The five tabs are the same MyEmployList class, created here without arguments.
        arrayList.add(new MyEmployList());
        arrayList.add(new MyEmployList());
        arrayList.add(new MyEmployList());
        arrayList.add(new MyEmployList());
        arrayList.add(new MyEmployList());

        adapter = new MyOrderFragmenAdapter(MyEmployTab.this, arrayList,
                group, R.id.tab_content, this, index, radioButtons);
    }

    @Override
    public void check(int ind) {
        num = ind;
    }
}
