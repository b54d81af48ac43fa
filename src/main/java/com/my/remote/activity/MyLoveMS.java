/*
 * Fragment form of the saved-entries list, fixed to the MS category and hosted by MyLoveTab. It
 * casts its activity to MyLoveTab and registers with it, so the tab's title button reaches onTitle
 * and onHide. Loading, paging and deletion follow the activity's path: storeImpl.mystore is called
 * with the page, and mystoresuccess takes storeImpl's list, resets the booleans flags and builds
 * or updates the adapter. delSuccess reloads from page 0. mystoresuccess also hands page and count
 * to the list, completes it and applies the empty-list view. Network errors show a retry button.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.SelectUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideListUtils;

import java.util.ArrayList;

public class MyLoveMS extends BaseFragment implements My_storeLinstener, RefreshSwipeMenuListView.OnRefreshListener, MyLoveTab.titleListener, com.my.remote.util.DeleteDialog.onSureLinstener, DelMyHallListener {
    @ViewInject(R.id.show)
    private LinearLayout show;
    @ViewInject(R.id.my_list)
    private RefreshSwipeMenuListView my_list;
    private MyStoreImpl storeImpl;
    private ArrayList<MyLovePRBean> arrayList;
    private MyLoveAdapter adapter;
    private int page = 0;
    private String type;
    @ViewInject(R.id.all_select)
    private LinearLayout all_select;
    @ViewInject(R.id.sure)
    private LinearLayout sure;
    @ViewInject(R.id.select_img)
    private ImageView select_img;
    private boolean isAll = true;
    /**
     * isEdit true means edit mode is off; onTitle flips it.
     */
    private boolean isEdit = true;
    @ViewInject(R.id.delect)
    private TextView delect;
    private ArrayList<Boolean> booleans;
    private DelMyHallImpl delMyHallImpl;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_love_pr, null);
        // Views are injected from the inflated layout before initData, which uses show and my_list
        // at once.
        ViewUtils.inject(this, view);
        initData();
        return view;
    }

    private void initData() {
        onLoading(show);
        booleans = new ArrayList<>();
        ((MyLoveTab) getActivity()).setListener(this);
        my_list.setMenuCreator(SlideListUtils.createSimpMune(getActivity()));
        storeImpl = new MyStoreImpl();
        delMyHallImpl = new DelMyHallImpl();
        type = "MS";
        storeImpl.setType(type);
        // mystore receives the activity as its context, so the first load starts only while one is
        // attached.
        if (getActivity() != null) {
            storeImpl.mystore(getActivity(), page + "", this);
        }
        my_list.setOnRefreshListener(this);
        my_list.setListViewMode(2);
        my_list.setOnMenuItemClickListener(new RefreshSwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        delMyHallImpl.setType(type);
                        // Swipe delete removes only that row, under the MS type, and delSuccess
                        // then reloads.
                        delMyHallImpl.upData(getActivity(), arrayList.get(position).getId(), MyLoveMS.this);
                        break;
                }
            }
        });
        my_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), YouhuiShopDetail2.class);
                // Opens the detail screen with the clicked entry's id as msi_bh. Position minus
                // one indexes arrayList, so position 1 is the first entry.
                intent.putExtra("msi_bh", arrayList.get(position - 1).getId());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.delect, R.id.all_select})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_select:
                // No adapter exists before the first successful load, so select-all is ignored.
                if (adapter == null) {
                    break;
                }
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
                new com.my.remote.util.DeleteDialog(getActivity(), "是否删除所选信息？", this).show();
                break;
        }
    }

    @Override
    public void onRefresh() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                // Unlike MyLove, complete() is not called here. It runs in mystoresuccess after
                // the page and count are handed to the list, and mystorefail completes the list
                // when a load fails.
                storeImpl.mystore(getActivity(), page + "", MyLoveMS.this);
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                storeImpl.mystore(getActivity(), page + "", MyLoveMS.this);
            }
        }, 2000);
    }

    @Override
    public void mystoresuccess(String msg) {
        closeDialog();
        // A reply can arrive after the fragment is detached. Then getActivity() is null, the list
        // is left untouched and only onDone runs.
        if (getActivity() != null) {
            arrayList = storeImpl.getArrayList();
            booleans.clear();
            for (int i = 0; i < arrayList.size(); i++) {
                booleans.add(false);
            }
            if (page == 0) {
                adapter = new MyLoveAdapter(getActivity(), arrayList, R.layout.my_release_item);
                adapter.setShow(false);
                adapter.setBooleans(booleans);
                my_list.setAdapter(adapter);
            } else {
                adapter.onDataChange(arrayList);
                adapter.setShow(false);
                adapter.setBooleans(booleans);
            }
            // The list is given the page just loaded and the size of arrayList before complete()
            // is called on it.
            my_list.setPage(page);
            my_list.setmTotalItemCount(arrayList.size());
            my_list.complete();
            ListViewUtil.ListViewEmpty(getActivity(), my_list);
        }
        onDone();
    }

    @Override
    public void mystorefail(String msg) {
        closeDialog();
        ShowUtil.showToash(getActivity(), msg);
        my_list.complete();
        onDone();
    }

    @Override
    public void onTitle(int index) {
        // Only index 0 toggles this fragment's edit mode, and only once data has loaded. Entering
        // edit mode shows checkboxes and the sure bar; leaving it clears all flags and resets
        // isAll.
        if (index == 0 && adapter != null) {
            if (isEdit) {
                adapter.onCheckChange(true);
                sure.setVisibility(View.VISIBLE);
                isEdit = false;
            } else {
                sure.setVisibility(View.GONE);
                adapter.onCheckChange(false);
                booleans = SelectUtil.cancalAll(booleans);
                adapter.onBooleansChange(booleans);
                isEdit = true;
                isAll = true;
            }

        }
    }

    @Override
    public void onHide() {
        // Forces edit mode off with every flag cleared; it does nothing before the first load.
        if (adapter == null) {
            return;
        }
        sure.setVisibility(View.GONE);
        adapter.onCheckChange(false);
        booleans = SelectUtil.cancalAll(booleans);
        adapter.onBooleansChange(booleans);
        isEdit = true;
        isAll = true;
    }

    @Override
    public void onSure() {
        // Invoked by the DeleteDialog confirmation. The ids come from the adapter's selection and
        // arrayList, and the result returns to delSuccess or delFailed.
        delMyHallImpl.setType(type);
        delMyHallImpl.upData(getActivity(), SelectUtil.getSelectLoveId(adapter.getSelectNum(), arrayList), this);
    }

    @Override
    public void delSuccess(String msg) {
        ((MyLoveTab) getActivity()).getText_right().setText("编辑");
        ShowUtil.showToash(getActivity(), msg);
        sure.setVisibility(View.GONE);
        adapter.onCheckChange(false);
        booleans = SelectUtil.cancalAll(booleans);
        adapter.onBooleansChange(booleans);
        isEdit = true;
        isAll = true;
        select_img.setImageResource(R.drawable.dl_15);
        // Returning to page 0 makes the reload rebuild the adapter from the fresh list.
        page = 0;
        storeImpl.mystore(getActivity(), page + "", this);
    }

    @Override
    public void delFailed(String msg) {
        ShowUtil.showToash(getActivity(), msg);
    }

    @Override
    public void error() {
        // onError swaps in the error layout. Its retry button repeats the load for whatever page
        // is current, for example page 3 if the load-more that advanced page to 3 failed.
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeImpl.mystore(getActivity(), page + "", MyLoveMS.this);
            }
        });
    }
}
