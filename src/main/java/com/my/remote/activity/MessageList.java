/*
 * Shows a paged, pull-to-refresh list of messages of the type given in the intent. Rows can be
 * deleted one at a time through a swipe menu, or all at once after a confirmation dialog. listImpl
 * owns the row list. The adapter is rebuilt when page is 0 and otherwise refreshed from that list.
 * Opening a row marks it read locally and starts MessageDetail for a result. A deletion there
 * returns result 1, which triggers a reload from page 0. del_index carries the swiped row's
 * position from the menu click to delSuccess.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.fenlavex.util.SwipeMenu;
import com.my.remote.R;
import com.my.remote.adapter.MessageListAdapter;
import com.my.remote.dao.DelAllListener;
import com.my.remote.dao.DelMsgListener;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.DelAllImpl;
import com.my.remote.impl.DelMsgImpl;
import com.my.remote.impl.MessageListImpl;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideListUtils;
import com.my.remote.util.TitleUtil;

/**
 * 消息列表
 */
public class MessageList extends BaseActivity implements StringListener, RefreshSwipeMenuListView.OnRefreshListener,
        DelMsgListener, DeleteDialog.onSureLinstener, DelAllListener {
    @ViewInject(R.id.list)
    private RefreshSwipeMenuListView list;
    private MessageListAdapter adapter;
    private MessageListImpl listImpl;
    /**
     * Zero-based page index. A value of 0 also makes onSuccess build a new adapter.
     */
    private int page = 0;
    private String type;
    private DelMsgImpl msgImpl;
    /**
     * Position of the row whose delete was requested. delSuccess removes exactly this index from
     * listImpl's list instead of reloading.
     */
    private int del_index;
    private DelAllImpl allImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_message_list);
        type = getIntent().getStringExtra("type");
        TitleUtil.initTitle(this, getIntent().getStringExtra("name"));
        ViewUtils.inject(this);
        initData();
    }

    private void initData() {
        onLoading(list);
        // Attaches the swipe menu whose item clicks are handled by the OnMenuItemClickListener set
        // below.
        list.setMenuCreator(SlideListUtils.createSimpMune(this));
        list.setListViewMode(2);
        list.setOnRefreshListener(this);
        listImpl = new MessageListImpl();
        listImpl.getData(this, page + "", type, this);
        msgImpl = new DelMsgImpl();
        allImpl = new DelAllImpl();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MessageList.this, MessageDetail.class);
                // Row clicks are one ahead of list indices, so position 1 opens entry 0.
                // Swipe-menu positions at the delete handler are used without this offset.
                intent.putExtra("id", listImpl.getArrayList().get(position - 1).getId());
                // Marks the entry read locally and redraws before the detail screen opens, so the
                // row changes without a reload.
                listImpl.getArrayList().get(position - 1).setMes_sta(1);
                adapter.onDataChange(listImpl.getArrayList());
                startActivityForResult(intent, 1);
            }
        });
        list.setOnMenuItemClickListener(new RefreshSwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The progress dialog opened here is closed in delSuccess or delFailed.
                showDialog();
                msgImpl.upData(listImpl.getArrayList().get(position).getId(), MessageList.this);
                del_index = position;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with result code 1 comes from MessageDetail after a successful delete, so
        // the list reloads from the first page.
        if (requestCode == 1 && resultCode == 1) {
            page = 0;
            listImpl.getData(this, page + "", type, this);
        }
    }

    @Override
    public void onSuccess(String msg) {
        // A first page (page 0) gets a new adapter over listImpl's list. Later pages push the
        // same, grown list into the existing adapter.
        if (page == 0) {
            adapter = new MessageListAdapter(this, listImpl.getArrayList(), R.layout.order_message_item);
            list.setAdapter(adapter);
        } else {
            adapter.onDataChange(listImpl.getArrayList());
        }
        list.setPage(page);
        list.setmTotalItemCount(listImpl.getArrayList().size());
        list.complete();
        ListViewUtil.ListViewEmpty(this, list);
        onDone();
    }

    @Override
    public void onFailed(String msg) {
        // The retry button repeats the request with the current page value.
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading(list);
                listImpl.getData(MessageList.this, page + "", type, MessageList.this);
            }
        });
    }

    @Override
    public void onRefresh() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After the 2000 ms delay, the reload starts from page 0, so onSuccess replaces
                // the adapter.
                page = 0;
                listImpl.getData(MessageList.this, page + "", type, MessageList.this);
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page advances before the request, so a failed load-more leaves it advanced for
                // the retry button.
                page++;
                listImpl.getData(MessageList.this, page + "", type, MessageList.this);
            }
        }, 2000);
    }

    @Override
    public void delSuccess(String msg) {
        closeDialog();
        // Removes the row locally at the remembered index rather than fetching the list again.
        listImpl.getArrayList().remove(del_index);
        adapter.onDataChange(listImpl.getArrayList());
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void delFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

    @OnClick(R.id.title_right)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                // The dialog calls onSure on confirmation. Only then is the delete-all request
                // sent.
                new DeleteDialog(this, "是否删除所有信息？", this).show();
                break;
        }
    }

    @Override
    public void onSure() {
        // Deletes every message of this type. allSuccess then reloads from page 0.
        allImpl.delect(this, type, this);
    }

    @Override
    public void allSuccess(String msg) {
        closeDialog();
        page = 0;
        listImpl.getData(this, page + "", type, this);
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void allFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }
}
