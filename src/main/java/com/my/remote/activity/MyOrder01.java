/*
 * Shows one status group of reservation-service orders as a paged list with pull-to-refresh and
 * load-more. onAttach turns the host tab's number into the status filter, and onCreateView injects
 * the views and calls initData, which registers for change broadcasts and asks MyYuyueImpl for
 * page 0. Every reply lands in yuyueSuccess, yuyueFailed or error. Refresh, load-more, the retry
 * button and broadcasts all send the same request with the shared type and page. Since
 * yuyueSuccess reads page to choose between a new adapter and an update, page must hold the
 * requested page before each request goes out.
 */
package com.my.remote.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.fenlavex.util.RefreshSwipeMenuListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.adapter.MyOrderAdapter;
import com.my.remote.bean.MyYuYueBean;
import com.my.remote.dao.MyYuyueListener;
import com.my.remote.impl.MyYuyueImpl;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;

/**
 * 我的预约服务订单列表 (one tab of MyOrderTab)
 */
public class MyOrder01 extends BaseFragment implements MyYuyueListener,
        RefreshSwipeMenuListView.OnRefreshListener, MyOrderReceiver.MyOrderReceiverListener {
    @ViewInject(R.id.list)
    private RefreshSwipeMenuListView list;
    @ViewInject(R.id.show)
    private LinearLayout show;
    private View view;
    // 所在标签页的序号
    private int index;
    // 请求数据的状态
    private String type;
    /**
     * Zero-based page number sent as text with every request, e.g. 2 goes out as "2".
     */
    private int page = 0;
    private MyYuyueImpl yuyueImpl;
    private MyOrderAdapter adapter;
    private MyOrderReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and returned as this fragment's view; the @ViewInject fields
        // stay null until ViewUtils.inject runs on it, so initData must come after that call.
        view = inflater.inflate(R.layout.my_order01, null);
        ViewUtils.inject(this, view);
        ListViewUtil.ListViewEmpty(getActivity(), list);
        initData();
        return view;
    }

    /**
     * Runs before onCreateView, so type is set for the first request. Tabs 0 to 4 ask for the
     * status groups "0", "1,2,3", "4", "5,6" and "7,8,9".
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MyOrderTab) {
            index = ((MyOrderTab) activity).num;
            switch (index) {
                case 0:
                    type = "0";
                    break;
                case 1:
                    type = "1,2,3";
                    break;
                case 2:
                    type = "4";
                    break;
                case 3:
                    type = "5,6";
                    break;
                case 4:
                    type = "7,8,9";
                    break;
            }
        }
    }

    private void initData() {
        // The detail screen and its child screens announce changes on MyOrderReceiver.ACTION.
        receiver = new MyOrderReceiver(this, getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction(MyOrderReceiver.ACTION);
        // Paired with unregisterReceiver in onDestroy, which skips the call when initData never
        // ran and receiver is still null.
        getActivity().registerReceiver(receiver, filter);

        onLoading(show);
        yuyueImpl = new MyYuyueImpl();
        // type is still null here when the host is not MyOrderTab or its num is outside 0 to 4.
        yuyueImpl.getData(getActivity(), type, page + "", this);
        list.setListViewMode(2);
        list.setOnRefreshListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * The impl keeps one list and adds each page to it, so later pages hand the same list to the
     * adapter again.
     */
    @Override
    public void yuyueSuccess(final ArrayList<MyYuYueBean> arrayList, String str) {
        // Page 0 comes from the first load, a refresh or a broadcast, and each of these swaps in a
        // fresh adapter.
        if (page == 0) {
            adapter = new MyOrderAdapter(getActivity(), arrayList, R.layout.my_order01_item);
            list.setAdapter(adapter);
        } else {
            adapter.onDataChange(arrayList);
        }
        // Set again on every reply so the click handler reads the list from the latest reply.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the list header.
                Intent intent = new Intent(getActivity(), MyOrderDetail.class);
                intent.putExtra("id", arrayList.get(position - 1).getId());
                startActivity(intent);
            }
        });
        // The list gets the page just shown and the row count so far, e.g. two pages of ten rows
        // give 20 after page 1.
        list.setPage(page);
        list.setmTotalItemCount(arrayList.size());
        list.complete();
        onDone();
    }

    @Override
    public void yuyueFailed(String msg) {
        list.complete();
        onDone();
        ShowUtil.showToash(getActivity(), msg);
    }

    @Override
    public void error() {
        // The retry button shows the loading view again and repeats the request with the current
        // type and page.
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading(show);
                yuyueImpl.getData(getActivity(), type, page + "", MyOrder01.this);
            }
        });
    }

    @Override
    public void onRefresh() {
        Handler handler = new Handler();
        // The request waits three seconds, and page is reset only when the task runs, so the reply
        // finds page 0 in yuyueSuccess.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                yuyueImpl.getData(getActivity(), type, page + "", MyOrder01.this);
            }
        }, 3000);
    }

    @Override
    public void onLoadMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advanced inside the delayed task just before the request, e.g. after page 0 the
                // first load-more asks for "1".
                page++;
                yuyueImpl.getData(getActivity(), type, page + "", MyOrder01.this);
            }
        }, 3000);
    }

    @Override
    public void onupData() {
        // A change announced by the detail screens reloads from the first page.
        page = 0;
        // Page 0 makes yuyueSuccess build a new adapter for the reloaded list.
        yuyueImpl.getData(getActivity(), type, page + "", this);
    }
}
