/*
 * Shows the current user's face-to-face payment records in a paged pull-to-refresh list. getList
 * requests the page held in the page field. Its success handler merges the rows into arrayList and
 * setAdapter pushes them to the view, while both failure handlers roll page back. onRefresh resets
 * page to 0 and onLoadMore advances it, each after a two-second delay, and the network-error retry
 * button also restarts from page 0.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.adapter.FaceOutMoneyAdapter;
import com.my.remote.bean.FaceOutMoneyBean;
import com.my.remote.bean.FaceOutMoneyListBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class FaceOutMoneyOrder extends BaseActivity implements RefreshSwipeMenuListView.OnRefreshListener {
    @ViewInject(R.id.list)
    private RefreshSwipeMenuListView list;
    private FaceOutMoneyAdapter adapter;
    /**
     * Holds the rows of every loaded page and is cleared only when page 0 arrives.
     */
    private ArrayList<FaceOutMoneyBean> arrayList;
    /**
     * Zero-based index of the last requested page, sent as start_page.
     */
    private int page=0;
    @ViewInject(R.id.show)
    private LinearLayout show;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_out_money_order);
        TitleUtil.initTitle(this, "面对面付款");
        ViewUtils.inject(this);
        arrayList=new ArrayList<>();
        list.setListViewMode(2);
        list.setOnRefreshListener(this);
        onLoading(show);
        getList();
    }

    private void getList() {
        HashMap<String,String>hashMap=new HashMap<>();
        hashMap.put("action","gyAjax_face_to_face_list");
        hashMap.put("mra_bh", Config.getUserID(this));
        hashMap.put("start_page",page+"");
        NetCall.getInstance(this).get(hashMap, new UIReFlashHandle<>(new MyDataListener<FaceOutMoneyListBean>() {
            @Override
            public void onSuccess(FaceOutMoneyListBean t) {
                // Page 0 means a fresh load, so earlier rows are dropped. Later pages append, so
                // page 1's rows follow page 0's.
                if(page==0){
                    arrayList.clear();
                }
                arrayList.addAll(t.getList());
                setAdapter();
            }

            @Override
            public void onErrorNet(String msg) {
                // Undoes the increment from onLoadMore so the same page is asked for again. For
                // example, a failed load of page 2 leaves page at 1, and the next load-more
                // requests 2 again.
                if(page>0){
                    page--;
                }
                onError();
                // Arms the base layout's error button to retry from page 0.
                NoNetReflash();
            }

            @Override
            public void onFailed(String msg) {
                if(page>0){
                    page--;
                }
                ShowUtil.show(FaceOutMoneyOrder.this,msg);
                onDone();
            }
        },FaceOutMoneyListBean.class));
    }

    protected void setAdapter() {
        // Creates a fresh adapter for the first page or when none exists yet. Otherwise
        // onDataChange refreshes the existing adapter with the grown list.
        if(page==0||adapter==null) {
            adapter = new FaceOutMoneyAdapter(this, arrayList, R.layout.face_out_money_item);
            list.setAdapter(adapter);
        }else{
            adapter.onDataChange(arrayList);
        }

        // Gives the list the current page and total row count before complete() ends its refresh
        // or load state.
        list.setPage(page);
        list.setmTotalItemCount(arrayList.size());
        list.complete();
        ListViewUtil.ListViewEmpty(this, list);
        onDone();
    }
    protected void NoNetReflash() {
        mLayout.setErrorButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onLoading(show);
                page=0;
                getList();
            }
        });
    }
    @Override
    public void onRefresh() {
        // The no-argument Handler binds to the calling thread's looper and delays the
        // reset-and-fetch by 2000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                page=0;
                getList();
            }
        }, 2000);
    }


    @Override
    public void onLoadMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Advances the page before fetching, and the failure callbacks step it back.
                page++;
                getList();
            }
        }, 2000);
    }
}
