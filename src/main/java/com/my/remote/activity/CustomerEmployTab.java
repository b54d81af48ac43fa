/*
 * Hosts five CustomerEmployList fragments behind a radio group, one per button. initData gathers
 * the buttons and fragments in matching order and gives them to MyOrderFragmenAdapter, together
 * with the group, the tab_content container, this listener and the starting index. The adapter's
 * check callback keeps num up to date. The starting tab comes from the intent's "index" extra and
 * defaults to 0.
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

public class CustomerEmployTab extends FragmentActivity implements MyOrderFragmenAdapter.OnCheckListener {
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
    @ViewInject(R.id.group)
    private RadioGroup group;
    @ViewInject(R.id.tab_content)
    private FrameLayout tab_content;
    private MyOrderFragmenAdapter adapter;
    private ArrayList<RadioButton> radioButtons;
    private ArrayList<Fragment> arrayList;
    // index of the currently selected tab
    public int num;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_order_tab);
        TitleUtil.initSystemBar(this, R.color.red);
        TitleUtil.initTitle(this, "客户网约服务订单");
        // Injection has to come before initData, because initData reads the injected radio buttons
        // and group.
        ViewUtils.inject(this);
        initData();
    }

    private void initData() {
        radioButtons = new ArrayList<>();
        // Order matters: entry i of radioButtons pairs with entry i of arrayList, so radio1 maps
        // to the first fragment.
        radioButtons.add(radio1);
        radioButtons.add(radio2);
        radioButtons.add(radio3);
        radioButtons.add(radio4);
        radioButtons.add(radio5);
        index = getIntent().getIntExtra("index", 0);
        // num starts equal to the launch index and afterwards changes only through check.
        num = index;
        arrayList = new ArrayList<Fragment>();
        // Five instances of one fragment class, one per radio button; an "index" extra of 5 or
        // more has no matching entry.
        arrayList.add(new CustomerEmployList());
        arrayList.add(new CustomerEmployList());
        arrayList.add(new CustomerEmployList());
        arrayList.add(new CustomerEmployList());
        arrayList.add(new CustomerEmployList());
        adapter = new MyOrderFragmenAdapter(this, arrayList, group, R.id.tab_content, this, index, radioButtons);

    }

    @Override
    public void check(int index) {
        num = index;
    }
}
