/*
 * Shows a drop-down menu whose content area is a refreshable list of placeholder team rows, and
 * tapping any row opens the team detail tabs. onCreate sets the layout and runs xUtils injection,
 * which fills the drop-down menu field. Then createView builds the menu and the list, and initData
 * fills that list. The list is looked up inside a separately inflated content view rather than
 * injected, so createView must run before initData.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.love.adapter.LoveTeamAdapter;
import com.my.remote.love.util.DropDownMenuSearch;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoveTeam extends BaseLoveActivity {
    // 头数据源
    private String headers[];
    // 子列表数据源
    private List<View> headerViews;
    @ViewInject(R.id.dropDownMenu)
    private DropDownMenuSearch downMenu;
    private LoveTeamAdapter adapter;
    private ArrayList<View> arrayList;
    /**
     * Found in the inflated content view by createView, not by injection, so it stays null until
     * createView has run.
     */
    private RefreshSwipeMenuListView data_list;
    private View content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_cooperate_list);
        TitleUtil.initTitle(this,"");
        ViewUtils.inject(this);
        createView();
        initData();
    }

    private void initData() {
        arrayList = new ArrayList<>();
        // One row view is inflated once and the same instance is added nine times, so the adapter
        // gets a nine-entry list of identical references.
        View view = LayoutInflater.from(this).inflate(R.layout.love_team_item,null);
        arrayList.add(view);
        arrayList.add(view);
        arrayList.add(view);
        arrayList.add(view);
        arrayList.add(view);
        arrayList.add(view);
        arrayList.add(view);
        arrayList.add(view);
        arrayList.add(view);
        adapter = new LoveTeamAdapter(this,arrayList,R.layout.love_team_item);
        data_list.setAdapter(adapter);
        data_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position is not read and no extras are set, so every row opens the
                // same detail screen.
                Intent intent = new Intent(LoveTeam.this,LoveTeamDetailTab.class);
                startActivity(intent);
            }
        });
    }

    private void createView() {
        headers = new String[4];
        headers[0] = "";
        headers[1] = "";
        headers[2] = "";
        headers[3] = "";
        headerViews = new ArrayList<>();
        content = LayoutInflater.from(this).inflate(R.layout.love_list_reflash, null);
        final TextView one = new TextView(this);
        one.setText("1223");
        headerViews.add(one);
        final TextView two = new TextView(this);
        two.setText("12");
        headerViews.add(two);
        final TextView three = new TextView(this);
        three.setText("13");
        headerViews.add(three);
        data_list = (RefreshSwipeMenuListView) content.findViewById(R.id.data_list);
        // Full-size layout params are set on the content view before it is handed to the menu,
        // because inflating with a null parent leaves it without any.
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        downMenu.setDropDownMenu(Arrays.asList(headers), headerViews, content);


    }
}
