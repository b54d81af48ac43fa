/*
 * Shows one tab of the customer's order list, loaded from the server in pages, with
 * pull-to-refresh and load-more. onAttach picks the type filter from the host tab's num before
 * onCreateView sends the first request for page 0. customerSuccess builds a new adapter on page 0
 * and hands later pages to onDataChange. page is the shared cursor: refresh and broadcasts reset
 * it to 0, load-more increments it, and failures roll it back. A broadcast with action
 * BROADCASTACTION2 lets other screens make this list reload.
 */
package com.my.remote.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import com.my.remote.adapter.CustomerdemandOrderAdapter;
import com.my.remote.bean.CustomerdemandOrderBean;
import com.my.remote.dao.CustomerdemandOrderListener;
import com.my.remote.impl.CustomerdemandOrderImpl;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;

/**
 * 用户端 订单
 */
public class CustomerdemandOrder extends BaseFragment implements RefreshSwipeMenuListView.OnRefreshListener, CustomerdemandOrderListener {


    /**
     * Action that other screens broadcast to make each registered instance reload its first page.
     */
    public static final String BROADCASTACTION2 = "CustomerdemandOrder";

    @ViewInject(R.id.list)
    private RefreshSwipeMenuListView list;
    @ViewInject(R.id.show)
    private LinearLayout show;
    private CustomerdemandOrderAdapter adapter;
    /**
     * Zero-based page number, sent to the server as a string; page 0 means a fresh list.
     */
    private int page = 0;
    private Intent intent;
    private CustomerdemandOrderImpl orderImpl;
    private int index;
    /**
     * Stays null if the host is not Customer_DemandOrderTab or its num is outside 0 to 4.
     */
    private String type;
    private CustomerdemandReceiver receiver;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.my_order_list, null);
        ViewUtils.inject(this, view);
        onLoading(show);
        ListViewUtil.ListViewEmpty(getActivity(), list);
        orderImpl = new CustomerdemandOrderImpl();
        // type must already be set here, which relies on onAttach running before onCreateView in
        // the fragment lifecycle.
        orderImpl.getData(getActivity(), type, page + "", this);
        list.setListViewMode(2);
        list.setOnRefreshListener(this);
        // onCreateView can run again while the fragment lives. Unregistering the old receiver
        // first keeps only one registered.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        receiver = new CustomerdemandReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCASTACTION2);
        getActivity().registerReceiver(receiver, filter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof Customer_DemandOrderTab) {
            index = ((Customer_DemandOrderTab) activity).num;
            // Each tab index maps to a comma-separated list that is sent as type; for example, tab
            // 1 sends "1,2,3" and tab 3 sends "5,6".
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
    public void customerSuccess(final ArrayList<CustomerdemandOrderBean> beans, String msg) {
        // A first page replaces the adapter outright. Later pages go to onDataChange, so a page
        // above 0 expects an adapter left by an earlier success.
        if (page == 0) {
            adapter = new CustomerdemandOrderAdapter(getActivity(), beans, R.layout.customer_demand_order_list_item);
            list.setAdapter(adapter);
        } else {
            adapter.onDataChange(beans);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(getActivity(), Customer_DemandOrderdetail.class);
                // Position is offset by one because the list's header takes position 0. The index
                // is looked up in beans, the impl's list of every page loaded so far.
                intent.putExtra("id", beans.get(position - 1).getId());
                startActivity(intent);
            }
        });
        list.setPage(page);
        list.setmTotalItemCount(beans.size());
        // complete is called on both the success and failure paths to end the pending refresh or
        // load.
        list.complete();
        onDone();

    }

    @Override
    public void customerFailed(String msg) {
        ShowUtil.showToash(getActivity(), msg);
        // Rolls back the increment made by onLoadMore, so the next load-more asks for the same
        // page; a failed load of page 3 leaves page at 2.
        if (page > 0) {
            page--;
        }
        list.complete();
        onDone();

    }

    @Override
    public void error() {
        // failedPage keeps the page from before the rollback, so retry can ask for it again: a
        // failed page 2 drops page to 1, and retry sets it back to 2.
        final int failedPage = page;
        if (page > 0) {
            page--;
        }
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry requests the failed page number again.
                page = failedPage;
                orderImpl.getData(getActivity(), type, page + "", CustomerdemandOrder.this);

            }
        });
    }

    @Override
    public void onRefresh() {
        // The reload is posted 3000 ms later on a Handler created on the calling thread; page
        // resets to 0 only when it runs.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                orderImpl.getData(getActivity(), type, page + "", CustomerdemandOrder.this);
            }
        }, 3000);

    }

    @Override
    public void onLoadMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page advances before the request and is stepped back if the load fails.
                page++;
                orderImpl.getData(getActivity(), type, page + "", CustomerdemandOrder.this);
            }
        }, 3000);
    }

    public class CustomerdemandReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast restarts from page 0, so customerSuccess replaces the adapter
            // instead of appending.
            page = 0;
            orderImpl.getData(getActivity(),type,page+"",CustomerdemandOrder.this);
        }
    }

}
