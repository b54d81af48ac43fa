/*
 * Loads the user's message entries from the server into a pull-to-refresh list with per-row
 * deletion. getFamilyList sends a family_list request with the user id. On status 1 it keeps the
 * returned list in arrayList and passes it to listSetAdapter, which builds a new adapter when page
 * is 0 and otherwise hands the data to the existing one. Refresh and load-more wait two seconds,
 * adjust page and refetch. Deletion runs ondelete, then the confirm dialog's onSure, then delete,
 * which reloads the list on success.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.love.adapter.MessageListAdapter;
import com.my.remote.love.bean.FamilyListBean;
import com.my.remote.love.bean.ListBean;
import com.my.remote.love.bean.StringBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息列表
 */
public class MessageList extends BaseActivityWhite implements RefreshSwipeMenuListView.OnRefreshListener, MessageListAdapter.DeleteListener, DeleteDialog.onSureLinstener {

    @ViewInject(R.id.list)
    private RefreshSwipeMenuListView list;
    private MessageListAdapter adapter;
    /**
     * Position of the row waiting for delete confirmation, set in ondelete and read in delete,
     * including when delete is retried after a network error.
     */
    private int indext;
    /**
     * List from the last successful load; delete looks up the row id here by indext.
     */
    private ArrayList<FamilyListBean>arrayList;
    /**
     * A value of 0 makes listSetAdapter build a fresh adapter, and higher values reuse it; page is
     * not sent with the request.
     */
    private int  page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_list);
        TitleUtil.initTitle(this, "");
        ViewUtils.inject(this);
        initdata();
        getFamilyList();
    }

    private void initdata() {
        list.setListViewMode(2);
        list.setOnRefreshListener(this);
    }

    //获取消息列表
    private void getFamilyList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "family_list");
        hashMap.put("mra_bh", Config.getUserID(this));
        NetCall.getInstance(this).get(hashMap, new UIReFlashHandle<>(new MyDataListener<ListBean>() {
            @Override
            public void onErrorNet(String error) {
                // On a network error onError is called and the retry button is set to rerun this
                // same request.
                onError();
                haveNet();

            }

            @Override
            public void onFailed(String error) {
                ShowUtil.show(MessageList.this, error);
            }

            @Override
            public void onSuccess(ListBean listBean) {
                if (listBean.getStatus() == 1) {
                     arrayList = listBean.getList();
                    listSetAdapter(listBean.getList());
                } else {
                    ShowUtil.show(MessageList.this, listBean.getMsg());
                }

            }
        }, ListBean.class));
        // Called right after issuing the request; listSetAdapter calls complete again once a
        // successful response is applied.
        list.complete();
    }

    /**
     * requestCode 200 或 300 且 resultCode 为 1 时重新获取列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //设置页面返回
        if (requestCode == 200&&resultCode==1){
            // Reached when MessageSetting, started with request 200, returns result 1; any other
            // request and result pair does nothing.
            getFamilyList();
        }

        else
            if (requestCode==300&&resultCode==1){
                getFamilyList();
        }
    }

    private void listSetAdapter(ArrayList<FamilyListBean> list_data) {
        // Example: a refresh resets page to 0, so a new adapter replaces the old one. After two
        // load-mores page is 2, and each response goes to onDataChange on that adapter, which must
        // already exist from a page-0 success.
        if (page==0){
            adapter = new MessageListAdapter(this, list_data, R.layout.love_message_item,this);
            list.setAdapter(adapter);
        }else {
            adapter.onDataChange(list_data);
        }
        ListViewUtil.ListViewEmpty(this, list);
        // The list widget is told the current page and the size of this response's list, not a
        // running total.
        list.setPage(page);
        list.setmTotalItemCount(list_data.size());
        list.complete();
        onDone();

    }

    @OnClick({R.id.back, R.id.title_right})
    private void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right:
                Intent intent = new Intent(this, MessageSetting.class);
                startActivityForResult(intent, 200);
                break;
        }
    }

    private void haveNet() {
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFamilyList();
            }
        });
    }

    /**
     * 刷新加载处理
     */
    @Override
    public void onRefresh() {
        // The handler is bound to the thread that calls onRefresh, and the fetch runs after a
        // fixed 2000 ms delay.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                getFamilyList();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before fetching, so the response is handed to the existing adapter
                // instead of replacing it.
                page++;
                getFamilyList();
            }
        }, 2000);

    }

    //删除当前选中的条目
    private void delete() {
        HashMap<String,String> deletefamily = new HashMap<>();
        deletefamily.put("action","delete_family");
        deletefamily.put("id",arrayList.get(indext).getId());
        NetCall.getInstance(this).get(deletefamily, new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {
            @Override
            public void onErrorNet(String error) {
                onError();
                deletehaveNet();
            }

            @Override
            public void onFailed(String error) {
                ShowUtil.showToash(MessageList.this,error);
            }

            @Override
            public void onSuccess(StringBean stringBean) {
                if (stringBean.getStatus() == 1) {
                    ShowUtil.showToash(MessageList.this,stringBean.getMsg());
                    getFamilyList();
                }

                else {
                    ShowUtil.showToash(MessageList.this,stringBean.getMsg());
                }
            }
        },StringBean.class));
    }

    @Override
    public void ondelete(int position) {
        // The position is stored before the dialog opens because onSure receives no position.
        this.indext = position;
        new DeleteDialog(this,"",this).show();

    }
    private void deletehaveNet() {
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry reuses the stored indext, so it deletes the same row chosen before the
                // error.
                delete();
            }
        });
    }

    /**
     * 删除点击确定处理
     */
    @Override
    public void onSure() {
        delete();
    }
}
