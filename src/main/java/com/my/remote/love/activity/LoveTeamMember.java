/*
 * Lists team members with placeholder rows and offers a search panel. onCreate sets the layout and
 * title and injects views, which also binds the click handler. It then fills the list with eight
 * references to one inflated member row through LoveTeamMemberAdapter. The search button inflates
 * a search layout and passes it to LayoutUtils to show from below.
 */
package com.my.remote.love.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.love.adapter.LoveTeamMemberAdapter;
import com.my.remote.love.util.LayoutUtils;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class LoveTeamMember extends BaseActivityWhite {
    @ViewInject(R.id.list)
    private RefreshSwipeMenuListView list;
    private LoveTeamMemberAdapter adapter;
    private ArrayList<View>arrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_team_member);
        TitleUtil.initTitle(this,"",R.drawable.back_gray);
        ViewUtils.inject(this);
        initData();
    }

    /**
     * xUtils binds this private method to the search id during ViewUtils.inject, so clicks are
     * handled only after onCreate has injected.
     */
    @OnClick({R.id.search})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.search:
                // A new search view is inflated on every click, so an earlier panel is never
                // reused.
                View search_view = LayoutInflater.from(LoveTeamMember.this).inflate(R.layout.love_member_search_layout,null);
                LayoutUtils.showLayoutFromDown(LoveTeamMember.this,search_view);
                break;
        }
    }

    private void initData() {
        arrayList = new ArrayList<>();
        View view = LayoutInflater.from(LoveTeamMember.this).inflate(R.layout.love_team_member_item,null);
        arrayList.add(view);
        arrayList.add(view);
        arrayList.add(view);
        arrayList.add(view);
        arrayList.add(view);
        arrayList.add(view);
        arrayList.add(view);
        arrayList.add(view);
        adapter = new LoveTeamMemberAdapter(this,arrayList,R.layout.love_team_member_item);
        list.setAdapter(adapter);
    }
}
