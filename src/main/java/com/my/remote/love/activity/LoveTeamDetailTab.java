/*
 * Hosts four tab fragments in the content frame, switched through a radio group. After injection,
 * initData collects the four radio buttons and four fragments in matching order. It hands both
 * lists to LoveTeamFragmentAdapter, along with the group, the container id and the starting index.
 * The adapter reports tab changes back through check, which stores the chosen index in num.
 */
package com.my.remote.love.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.love.adapter.LoveTeamFragmentAdapter;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class LoveTeamDetailTab extends FragmentActivity implements LoveTeamFragmentAdapter.OnCheckListener{
    /**
     * Starting tab index passed to the adapter; num also begins from this value.
     */
    private int index = 0;
    @ViewInject(R.id.group)
     private RadioGroup group;
    @ViewInject(R.id.cb_dongtai)
    private RadioButton cb_dongtai;
    @ViewInject(R.id.cb_chengyuan)
    private RadioButton cb_chengyuan;
    @ViewInject(R.id.cb_zhaomu)
    private RadioButton cb_zhaomu;
    @ViewInject(R.id.cb_pingjia)
    private RadioButton cb_pingjia;

    @ViewInject(R.id.content)
    private FrameLayout content;
    private ArrayList<RadioButton>radioButtons;
    private LoveTeamFragmentAdapter adapter;

    /**
     * Index of the current tab, set from index in initData and afterwards only by check.
     */
    public int num;

    private ArrayList<Fragment> arrayList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.initSystemBar(this, R.color.love_title);
        setContentView(R.layout.love_team_detail);
        TitleUtil.initTitle(this,"");
        ViewUtils.inject(this);
        initData();
    }

    private void initData() {
        radioButtons = new ArrayList<>();
        radioButtons.add(cb_dongtai);
        radioButtons.add(cb_chengyuan);
        radioButtons.add(cb_zhaomu);
        radioButtons.add(cb_pingjia);
        //初始化选中第一个tab
        num = index;
        arrayList = new ArrayList<>();
        // Positions 0, 2 and 3 get separate LoveTeamDetail01 instances and position 1 gets
        // LoveTeamDetail02, lining up with the button order built above.
        arrayList.add(new LoveTeamDetail01());
        arrayList.add(new LoveTeamDetail02());
        arrayList.add(new LoveTeamDetail01());
        arrayList.add(new LoveTeamDetail01());
        adapter = new LoveTeamFragmentAdapter(arrayList,group,this,this,R.id.content,index,radioButtons);
    }

    @Override
    public void check(int num) {
        this.num = num;
    }
}
