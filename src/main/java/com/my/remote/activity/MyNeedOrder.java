/*
 * Fragment that lists the user's demands, filtered by a set of status codes chosen from the host
 * tab's index. onAttach picks the status filter before onCreateView calls initData, so the first
 * request already carries it. Pages are requested through listImpl and answered in listSuccess,
 * listFailed or error. Pull-to-refresh and load-more move the shared page counter. A
 * MyNeedReceiver, registered for the "MyNeedReceiver" action and unregistered in onDestroy,
 * reloads the list from page 0 through onupData.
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

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.adapter.MyNeedAdapter;
import com.my.remote.bean.MyNeedBean;
import com.my.remote.dao.MyNeedListListener;
import com.my.remote.impl.MyNeedListImpl;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;

/**
 * 我的需求列表页面
 */

public class MyNeedOrder extends BaseFragment implements
        MyNeedListListener, RefreshSwipeMenuListView.OnRefreshListener,
        MyNeedReceiver.MyNeedReceiverListener {
    /**
     * Root view inflated in onCreateView and used as the injection target.
     */
    private View view;
    /**
     * Reused for each item click. It holds only the most recently built navigation intent.
     */
    private Intent intent;
    // 广播
    private MyNeedReceiver receiver;
    // 所在标签页的序号
    private int index;
    // 请求数据的状态
    private String type;

    // 请求数据
    private MyNeedListImpl listImpl;
    // 列表声明
    private MyNeedAdapter adapter;
    @ViewInject(R.id.list)
    private RefreshSwipeMenuListView list;

    @ViewInject(R.id.show)
    private LinearLayout show;
    // 设置请求的page页数
    private int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.my_order_list, null);
        ViewUtils.inject(this, view);
        ListViewUtil.ListViewEmpty(getActivity(), list);

        initData();
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The receiver is registered on the host activity, so onDestroy must unregister it there.
        receiver = new MyNeedReceiver(this, getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("MyNeedReceiver");
        getActivity().registerReceiver(receiver, filter);

        onLoading(show);
        listImpl = new MyNeedListImpl();
        // The first request uses page 0 and the type chosen in onAttach. If the host isn't a
        // MyNeedTab or its index is outside 0 to 4, type stays null.
        listImpl.getList(getActivity(), page + "", type, this);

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
     * 关联Activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MyNeedTab) {
            index = ((MyNeedTab) activity).num;
            // Each tab maps to a comma-joined list of status codes sent as one string. For
            // example, tab 1 requests statuses 1, 2 and 3.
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

    @Override
    public void listSuccess(final ArrayList<MyNeedBean> arrayList) {
        // Page 0 builds a new adapter, which replaces whatever was shown. Later pages hand their
        // batch to the existing adapter through onDataChange.
        if (page == 0) {
            adapter = new MyNeedAdapter(getActivity(), arrayList, R.layout.my_need_list_item);
            list.setAdapter(adapter);
        } else {
            adapter.onDataChange(arrayList);
        }

        list.setPage(page);
        // The count passed here is the size of this batch only, not the running total.
        list.setmTotalItemCount(arrayList.size());
        list.complete();

        // The click listener is replaced on every response. It captures only the batch that just
        // arrived, and the code subtracts one from position before indexing it.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Status 0 opens the demand detail. Every other status opens the payment page.
                if (arrayList.get(position - 1).getTwn_sta() == 0) {
                    // 跳转至需求详情
                    intent = new Intent(getActivity(), MyNeedDetail.class);
                    intent.putExtra("id", arrayList.get(position - 1).getId());
                    startActivity(intent);
                } else {
                    // 跳转至支付详情
                    intent = new Intent(getActivity(), MyNeedReleasePay.class);
                    intent.putExtra("id", arrayList.get(position - 1).getId());
                    startActivity(intent);
                }
            }
        });
        onDone();
    }

    @Override
    public void listFailed(String msg) {
        onDone();
        ShowUtil.showToash(getActivity(), msg);
    }

    @Override
    public void error() {
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state again and requests the current page with the
                // current filter.
                onLoading(show);
                listImpl.getList(getActivity(), page + "", type, MyNeedOrder.this);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The reload starts three seconds after the pull. page is reset inside the delayed task,
        // not when the pull happens.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                listImpl.getList(getActivity(), page + "", type, MyNeedOrder.this);
            }
        }, 3000);
    }

    @Override
    public void onLoadMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The counter is advanced before the request, so page 0 becomes page 1 on the
                // first load-more.
                page++;
                listImpl.getList(getActivity(), page + "", type, MyNeedOrder.this);
            }
        }, 3000);
    }

    @Override
    public void onupData() {
        // Called when the broadcast arrives. Unlike a pull, it reloads from the first page with no
        // delay.
        page = 0;
        listImpl.getList(getActivity(), page + "", type, this);
    }
}
