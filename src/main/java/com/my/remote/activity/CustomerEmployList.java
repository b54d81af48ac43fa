/*
 * Lists customer booking orders for one status group, chosen in onAttach from the host
 * CustomerEmployTab's num and sent as a comma-separated status filter. onCreateView makes the
 * first request for page 0. Pull-to-refresh resets to page 0 and load-more moves to the next page,
 * both after a 3-second delay. listSuccess builds a new adapter on page 0 and passes later pages
 * to onDataChange, and item clicks open CustomerEmployDetail. A CustomerEmployReceiver registered
 * on the host activity reloads page 0 through onUpData.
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
import com.my.remote.adapter.CustomerEmployAdapter;
import com.my.remote.bean.CustomerEmployBean;
import com.my.remote.dao.CustomerEmployListener;
import com.my.remote.impl.CustomerEmployImpl;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;

/**
 * @ClassName 客户网约的列表
 * 
 */

public class CustomerEmployList extends BaseFragment implements CustomerEmployListener,
        RefreshSwipeMenuListView.OnRefreshListener, CustomerEmployReceiver.CustomerEmployReceiverListener
{

    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.my_order_list, null);
        ViewUtils.inject(this, view);
        onLoading(show);
        ListViewUtil.ListViewEmpty(getActivity(), list);
        employImpl = new CustomerEmployImpl();
        employImpl.getList(getActivity(), page + "", type, this);
        list.setListViewMode(2);
        list.setOnRefreshListener(this);
        // A recreated view would register a second receiver, so any earlier one is unregistered
        // first.
        if (receiver != null)
        {
            getActivity().unregisterReceiver(receiver);
        }
        receiver = new CustomerEmployReceiver(this, getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("CustomerEmployReceiver");
        // Registered on the host activity, and unregistered on that same activity when the view is
        // recreated and in onDestroy.
        // onDestroy runs before onDetach, so getActivity() is still set there.
        getActivity().registerReceiver(receiver, filter);
        return view;
    }

    @ViewInject(R.id.list)
    private RefreshSwipeMenuListView list;
    @ViewInject(R.id.show)
    private LinearLayout show;
    private CustomerEmployAdapter adapter;
    private String type;
    private CustomerEmployImpl employImpl;
    /**
     * Zero-based page index, sent to the server as a string; load-more and listFailed move it
     * forward and back.
     */
    private int page = 0;
    private View view;
    private int index;
    private CustomerEmployReceiver receiver;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (receiver != null)
        {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * onAttach runs before onCreateView, so type is set before the first request. The tabs group
     * the status codes used by CustomerEmployDetail.setShow: tab 1 asks for "1,2,3" and tab 4 for
     * "7,8,9". If the host is not a CustomerEmployTab, or num is outside 0–4, type stays null.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        if (activity instanceof CustomerEmployTab)
        {
            index = ((CustomerEmployTab) activity).num;

            switch (index)
            {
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

                default:
                    break;
            }
        }
    }

    /**
     * Retries with the current page and type, and shows the loading view again first.
     */
    @Override
    public void error()
    {

        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                onLoading(show);
                employImpl.getList(getActivity(), page + "", type, CustomerEmployList.this);

            }

        });

    }

    /**
     * The page is reset inside the delayed task, so for 3 seconds page still holds its old value.
     */
    @Override
    public void onRefresh()
    {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {

            @Override
            public void run()
            {
                CustomerEmployList.this.page = 0;

                employImpl.getList(getActivity(), page + "", type, CustomerEmployList.this);
            }
        }, 3000);
    }

    @Override
    public void onLoadMore()
    {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {

            @Override
            public void run()
            {
                // The page is advanced before the request. listFailed moves it back, so the next
                // load asks for the same page again.
                page++;
                employImpl.getList(getActivity(), page + "", type, CustomerEmployList.this);

            }
        }, 3000);
    }

    @Override
    public void listSuccess(final ArrayList<CustomerEmployBean> arrayList)
    {
        // Page 0 replaces the whole list with a new adapter; any later page is handed to the
        // existing adapter.
        if (page == 0)
        {
            adapter = new CustomerEmployAdapter(getActivity(), arrayList,
                    R.layout.customer_order_item);
            list.setAdapter(adapter);
        }
        else
        {
            adapter.onDataChange(arrayList);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                intent = new Intent(getActivity(), CustomerEmployDetail.class);
                // position is offset by one, because the list counts one row before the first
                // item; the lookup uses the arrayList delivered with this call.
                intent.putExtra("id", arrayList.get(position - 1).getId());
                startActivity(intent);
            }
        });
        // The list view gets the current page and the size of this batch before complete() is
        // called.
        list.setPage(page);
        list.setmTotalItemCount(arrayList.size());
        list.complete();
        onDone();

    }

    /**
     * The list still gets complete() and onDone() after a failure, so its state is finished off as
     * on success.
     */
    @Override
    public void listFailed(String msg)
    {
        ShowUtil.showToash(getActivity(), msg);
        if (page > 0)
        {
            page--;
        }
        list.complete();
        onDone();
    }

    @Override
    public void onUpData()
    {
        page = 0;
        employImpl.getList(getActivity(), page + "", type, CustomerEmployList.this);

    }

}
