/*
 * Lists the user's saved entries in three categories chosen by a radio group (MS, PR, SW), with
 * pull-to-refresh, paging, swipe-to-delete and a multi-select delete mode. Every load goes through
 * storeImpl.mystore with the current type and page. The result arrives in mystoresuccess, which
 * takes the list from storeImpl and resets booleans, the per-row selection flags kept parallel to
 * arrayList. The type field is shared with delMyHallImpl so deletions target the category being
 * shown, and page decides whether a result rebuilds the adapter or updates it.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.fenlavex.util.SwipeMenu;
import com.my.remote.R;
import com.my.remote.adapter.MyLoveAdapter;
import com.my.remote.bean.MyLovePRBean;
import com.my.remote.dao.DelMyHallListener;
import com.my.remote.dao.My_storeLinstener;
import com.my.remote.impl.DelMyHallImpl;
import com.my.remote.impl.MyStoreImpl;
import com.my.remote.util.SelectUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideListUtils;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * The activity is its own listener for loads, list refresh and paging, delete confirmation and
 * delete results, so every callback updates the same fields.
 */
public class MyLove extends BaseActivityWhite implements My_storeLinstener, RefreshSwipeMenuListView.OnRefreshListener,
        com.my.remote.util.DeleteDialog.onSureLinstener, DelMyHallListener {
    @ViewInject(R.id.back)
    private LinearLayout back;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.group)
    private RadioGroup group;
    @ViewInject(R.id.my_list)
    private RefreshSwipeMenuListView my_list;
    @ViewInject(R.id.delect)
    private LinearLayout all_select;
    private MyStoreImpl storeImpl;
    private ArrayList<MyLovePRBean> arrayList;
    /**
     * isEdit true means edit mode is off; the title button flips it.
     */
    private boolean isEdit = true;
    private MyLoveAdapter adapter;
    @ViewInject(R.id.sure)
    private LinearLayout sure;
    @ViewInject(R.id.title_right)
    private LinearLayout title_right;
    @ViewInject(R.id.text_right)
    private TextView text_right;
    @ViewInject(R.id.select_img)
    private ImageView select_img;
    /**
     * isAll true means the next tap on the all-select control selects every row; false means the
     * next tap clears them.
     */
    private boolean isAll = true;
    /**
     * Zero-based page sent to the server as a string; 0 also tells mystoresuccess to build a fresh
     * adapter.
     */
    private int page = 0;
    private ArrayList<Boolean> booleans;
    private String type;
    @ViewInject(R.id.delect)
    private TextView delect;
    private DelMyHallImpl delMyHallImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_love);
        ViewUtils.inject(this);
        TitleUtil.setOnfininsh(back, this);
        initData();
    }

    private void initData() {
        // The dialog opened here is closed by whichever of mystoresuccess, mystorefail or error
        // answers the first load.
        showDialog();
        my_list.setMenuCreator(SlideListUtils.createSimpMune(this));
        booleans = new ArrayList<>();
        delMyHallImpl = new DelMyHallImpl();
        storeImpl = new MyStoreImpl();
        type = "MS";
        storeImpl.setType("MS");
        storeImpl.mystore(this, page + "", this);
        my_list.setOnRefreshListener(this);
        my_list.setListViewMode(2);
        my_list.setOnMenuItemClickListener(new RefreshSwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        delMyHallImpl.setType(type);
                        // Swipe menu index 0 deletes only that row's id, under the current type;
                        // the result lands in delSuccess or delFailed.
                        delMyHallImpl.upData(MyLove.this, arrayList.get(position).getId(), MyLove.this);
                        break;
                }
            }
        });
        my_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyLove.this, ServerDetail.class);
                // The position is reduced by one before indexing arrayList, so a click at position
                // 1 opens the first loaded entry.
                intent.putExtra("id", arrayList.get(position - 1).getId());
                startActivity(intent);
            }

        });

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio1:
                        type = "MS";
                        storeImpl.setType(type);
                        // Resetting page to 0 makes mystoresuccess create a new adapter for the
                        // new category instead of updating the old one.
                        page = 0;
                        storeImpl.mystore(MyLove.this, page + "", MyLove.this);
                        break;
                    case R.id.radio2:
                        type = "PR";
                        storeImpl.setType(type);
                        page = 0;
                        storeImpl.mystore(MyLove.this, page + "", MyLove.this);
                        break;
                    case R.id.radio3:
                        type = "SW";
                        storeImpl.setType(type);
                        page = 0;
                        storeImpl.mystore(MyLove.this, page + "", MyLove.this);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.title_right, R.id.all_select, R.id.delect})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                // Before the first successful load there is no adapter, so the edit toggle does
                // nothing.
                if (adapter == null) {
                    break;
                }
                if (isEdit) {
                    adapter.onCheckChange(true);
                    sure.setVisibility(View.VISIBLE);
                    isEdit = false;
                    text_right.setText("完成");
                } else {
                    // Leaving edit mode clears every selection flag and restores the all-select
                    // control to its starting state, so re-entering starts with nothing checked.
                    sure.setVisibility(View.GONE);
                    adapter.onCheckChange(false);
                    booleans = SelectUtil.cancalAll(booleans);
                    adapter.onBooleansChange(booleans);
                    isEdit = true;
                    isAll = true;
                    select_img.setImageResource(R.drawable.dl_15);
                    text_right.setText("编辑");
                }
                break;
            case R.id.all_select:
                if (isAll) {
                    booleans = SelectUtil.selectAll(booleans);
                    adapter.onAllSelect(booleans);
                    isAll = false;
                    select_img.setImageResource(R.drawable.dl_xz_15);
                } else {
                    booleans = SelectUtil.cancalAll(booleans);
                    adapter.onBooleansChange(booleans);
                    isAll = true;
                    select_img.setImageResource(R.drawable.dl_15);
                }
                break;
            case R.id.delect:
                new com.my.remote.util.DeleteDialog(this, "是否删除所选信息？", this).show();
                break;
        }
    }


    @Override
    public void mystoresuccess(String msg) {
        closeDialog();
        arrayList = storeImpl.getArrayList();
        // The flags are rebuilt all false, one per row, so selections never carry over a reload;
        // for example 12 rows give 12 false entries.
        booleans.clear();
        for (int i = 0; i < arrayList.size(); i++) {
            booleans.add(false);
        }
        if (page == 0) {
            adapter = new MyLoveAdapter(this, arrayList, R.layout.my_release_item);
            adapter.setShow(false);
            adapter.setBooleans(booleans);
            my_list.setAdapter(adapter);
        } else {
            adapter.onDataChange(arrayList);
            adapter.setShow(false);
            adapter.setBooleans(booleans);
        }
    }

    @Override
    public void mystorefail(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void error() {
        closeDialog();
        ShowUtil.showToash(this, "网络错误");
    }

    @Override
    public void onSure() {
        showDialog();
        delMyHallImpl.setType(type);
        // Runs after the user confirms the DeleteDialog. The selected ids are derived from the
        // adapter's selection and arrayList, and the result arrives in delSuccess or delFailed.
        delMyHallImpl.upData(this, SelectUtil.getSelectLoveId(adapter.getSelectNum(), arrayList), this);
    }

    @Override
    public void delSuccess(String msg) {
        ShowUtil.showToash(this, msg);
        // Resets the edit UI the same way leaving edit mode does, then reloads from page 0 behind
        // the progress dialog, which mystoresuccess or mystorefail closes.
        sure.setVisibility(View.GONE);
        adapter.onCheckChange(false);
        booleans = SelectUtil.cancalAll(booleans);
        adapter.onBooleansChange(booleans);
        isEdit = true;
        isAll = true;
        select_img.setImageResource(R.drawable.dl_15);
        text_right.setText("编辑");
        page = 0;
        showDialog();
        storeImpl.mystore(this, page + "", this);
    }

    @Override
    public void delFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The Handler binds to the looper of the thread calling onRefresh, and the reload starts
        // two seconds later. complete() is called in the same runnable right after mystore.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                storeImpl.mystore(MyLove.this, page + "", MyLove.this);
                my_list.complete();
            }
        }, 2000);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advancing page first makes mystoresuccess take the update branch, passing the
                // new list to the existing adapter through onDataChange.
                page++;
                storeImpl.mystore(MyLove.this, page + "", MyLove.this);
                my_list.complete();
            }
        }, 2000);
    }
}
