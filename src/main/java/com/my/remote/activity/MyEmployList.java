/*
 * Lists the current user's service orders for one tab of MyEmployTab, paged and with
 * pull-to-refresh and load-more. onAttach turns the tab index into a comma-separated status
 * filter, onCreateView wires the list and starts the first getList request, and employSuccess
 * either installs a new adapter for page 0 or adds the rows to the existing one. A
 * MyEmployReceiver registered on the host activity calls onUpData so that changes made on the
 * detail screen reload the current page.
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
import com.my.remote.adapter.MyEmployListAdapter;
import com.my.remote.bean.MyEmployBean;
import com.my.remote.dao.MyEmployListener;
import com.my.remote.impl.MyEmployImpl;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;

public class MyEmployList extends BaseFragment implements RefreshSwipeMenuListView.OnRefreshListener, MyEmployListener, MyEmployReceiver.MyEmployReceiverListener {
    @ViewInject(R.id.list)
    private RefreshSwipeMenuListView list;
    @ViewInject(R.id.show)
    private LinearLayout show;
    /**
     * Tab index copied from MyEmployTab.num in onAttach; it only selects type.
     */
    private int index;
    private View view;
    /**
     * Status filter sent with every request; it stays null if the host is not a MyEmployTab or the
     * index is outside 0 to 4.
     */
    private String type;
    private MyEmployImpl    employImpl;
    /**
     * Zero-based page sent as a string; employSuccess uses page 0 to decide between a new adapter
     * and appending.
     */
    private int page = 0;
    private MyEmployReceiver receiver;
    private MyEmployListAdapter adapter;
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.my_order_list, null);
        ViewUtils.inject(this, view);
        ListViewUtil.ListViewEmpty(getActivity(), list);
        initData();
        return view;
    }

    public void onAttach(Activity context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so type is set before initData sends the first
        // request.
        if (context instanceof MyEmployTab) {
            index = ((MyEmployTab) context).num;
            switch (index) {
                case 0:
                    type = "0";
                    break;
                case 1:
                    // The codes match the status numbers handled by setShow in MyEmployDetail, for
                    // example tab 1 covers states 1, 2 and 3.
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

    /**
     * The receiver is registered on the host activity and removed again before re-registering and in onDestroy.
     */
    private void initData() {
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        receiver = new MyEmployReceiver(this, getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("MyEmployReceiver");
        getActivity().registerReceiver(receiver, filter);
        onLoading(show);
        employImpl = new MyEmployImpl();
        // Uses the current page, which is 0 on first creation.
        employImpl.getList(getActivity(), page + "", type, this);
        list.setListViewMode(2);
        list.setOnRefreshListener(this);

    }

    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * Waits 3000 ms on the main thread, then resets to page 0 so that employSuccess replaces the
     * adapter.
     */
    public void onRefresh() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                page = 0;
                employImpl.getList(getActivity(), page + "", type, MyEmployList.this);
            }
        }, 3000);
    }

    /**
     * Increments page before requesting it, so employSuccess sees a nonzero page and appends.
     */
    public void onLoadMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                page++;
                employImpl.getList(getActivity(), page + "", type, MyEmployList.this);
            }
        }, 3000);
    }

    public void employSuccess(final ArrayList<MyEmployBean> arrayList) {
        // Page 0 builds a new adapter from this result; any later page passes the new rows to the
        // existing adapter through onDataChange.
        if(page == 0){
            adapter = new MyEmployListAdapter(getActivity(), arrayList, R.layout.my_employ_list_item);
            list.setAdapter(adapter);
        }else{
            adapter.onDataChange(arrayList);
        }
        // The listener captures this call's arrayList, so clicks look up ids in the most recent
        // result.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MyEmployDetail.class);
                intent.putExtra("id", arrayList.get(position - 1).getId());
                startActivity(intent);
            }
        });

        // Gives the list the page number and the size of this result before complete ends the
        // refresh or load-more.
        list.setPage(page);
        list.setmTotalItemCount(arrayList.size());
        list.complete();
        onDone();
    }

    public void employFailed(String msg) {
        ShowUtil.showToash(getActivity(), msg);
        onDone();
    }

    /**
     * The retry button repeats the request for the current page with the same filter.
     */
    public void error() {
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            public void onClick(View v) {
                onLoading(show);
                employImpl.getList(getActivity(), page + "", type, MyEmployList.this);
            }
        });
    }

    /**
     * Reloads the page currently held in page without a loading view, so after a load-more the
     * result goes through the append path.
     */
    public void onUpData() {
        employImpl.getList(getActivity(), page + "", type, MyEmployList.this);
    }
}
