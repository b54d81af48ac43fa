/*
 * Shows organisation news as a list of placeholder rows. After the layout, title and view
 * injection, initData puts four references to one inflated news row into LoveZuZhiNewsAdapter and
 * attaches it to the refresh list. No data is loaded from the network here.
 */
package com.my.remote.love.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.love.adapter.LoveZuZhiNewsAdapter;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class LoveZuZhiNews extends BaseActivityWhite {

    @ViewInject(R.id.list)
    private RefreshSwipeMenuListView list;
    private LoveZuZhiNewsAdapter adapter;
    private ArrayList<View>arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_zuzhu_news);
        TitleUtil.initTitle(this,"",R.drawable.back_gray);
        // Must run before initData, which uses the injected list field.
        ViewUtils.inject(this);
        initData();
    }

    private void initData() {
        arrayList = new ArrayList<>();
        View view = LayoutInflater.from(LoveZuZhiNews.this).inflate(R.layout.love_zuzhi_news_item,null);
        arrayList.add(view);
        arrayList.add(view);
        arrayList.add(view);
        arrayList.add(view);
        adapter = new LoveZuZhiNewsAdapter(LoveZuZhiNews.this,arrayList,R.layout.love_zuzhi_news_item);
        list.setAdapter(adapter);
        list.setListViewMode(0);
    }
}
