/*
 * Paged list of the current user's link orders, with swipe-to-delete. onCreate shows the loading
 * overlay over show and requests page 0. findPerson sends a GET with the user id and the page, and
 * its success callback passes the rows to setAdapter, which replaces the list on page 0 and
 * appends to it on later pages. Pull-to-refresh resets page to 0 and load-more increments it, each
 * after a 3-second delay. A delete posts del_linkorder and, when the server returns status 1,
 * reloads from page 0.
 */
package com.my.remote.love.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.fenlavex.util.SwipeMenu;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.love.adapter.FindPersonAdapter;
import com.my.remote.love.bean.FindPersonBean;
import com.my.remote.love.bean.PersonListBean;
import com.my.remote.love.bean.StringBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideListUtils;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @des 找人列表
 */

public class FindPersonLCareOldMan extends BaseActivityWhite implements
        RefreshSwipeMenuListView.OnRefreshListener {

    /**
     * Rows from all pages loaded so far; swipe-menu positions index straight into it.
     */
    private ArrayList<FindPersonBean> arrayList;

    @ViewInject(R.id.show)
    private LinearLayout show;
    private FindPersonAdapter adapter;
    @ViewInject(R.id.list)
    private RefreshSwipeMenuListView list;

    private Context context;

    // 存储当前请求的页标
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_person);
        TitleUtil.initTitle(this, "孝心联盟", R.drawable.back_gray);
        ViewUtils.inject(this);
        context = this;
        arrayList = new ArrayList<FindPersonBean>();
        // Creates mLayout before the first request, because noHaveNet calls
        // mLayout.setErrorButtonListener.
        onLoading(show);
        findPerson();
        list.setMenuCreator(SlideListUtils.createSimpMune(this));
        list.setListViewMode(2);
        list.setOnRefreshListener(this);
        list.setOnMenuItemClickListener(new RefreshSwipeMenuListView.OnMenuItemClickListener() {
            // The swiped row's position picks both its status and its id from arrayList.
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // 删除
                delOrder(arrayList.get(position).getFls_zt(), arrayList
                        .get(position).getId());
            }
        });
    }

    protected void delOrder(String fls_zt, String id) {
        // Orders whose status is below 2 are refused locally, so no request is sent: "1" gives the
        // toast, while "2" goes on to the delete request.
        if (Integer.parseInt(fls_zt) < 2) {
            ShowUtil.show(context, "服务未完成不可删除");
        } else {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("action", "del_linkorder");
            hashMap.put("fls_bh", id);
            hashMap.put("mra_bh", Config.getUserID(context));
            NetCall.getInstance(context).post(hashMap,
                    new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {

                        @Override
                        public void onErrorNet(String msg) {
                            closeDialog();
                            ShowUtil.show(context, msg);
                        }

                        @Override
                        public void onFailed(String msg) {
                            closeDialog();
                            ShowUtil.show(context, msg);
                        }

                        @Override
                        public void onSuccess(StringBean t) {
                            closeDialog();
                            switch (t.getStatus()) {
                            // Status 0 only shows the server's message; the list is left as it is.
                            case 0:
                                ShowUtil.show(context, t.getMsg());
                                break;
                            case 1:
                                ShowUtil.show(context, t.getMsg());
                                // Reloads from page 0 so the deleted row disappears; the
                                // findPerson callbacks close this dialog.
                                showDialog();
                                page = 0;
                                findPerson();
                                break;
                            }
                        }
                    }, StringBean.class));
        }
    }

    // 请求找人
    private void findPerson() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("action", "select_linkinfo");
        hashMap.put("mra_bh", Config.getUserID(context));
        // The page goes out as a decimal string, e.g. page 2 is sent as "2".
        hashMap.put("start_page", page + "");
        NetCall.getInstance(context).get(hashMap,
                new UIReFlashHandle<PersonListBean>(new MyDataListener<PersonListBean>() {

                    @Override
                    public void onErrorNet(String msg) {
                        // Unlike onFailed, no toast is shown; both switch to the error overlay.
                        noHaveNet();
                        closeDialog();
                    }

                    @Override
                    public void onFailed(String msg) {
                        ShowUtil.show(context, msg);
                        noHaveNet();
                        closeDialog();
                    }

                    @Override
                    public void onSuccess(PersonListBean t) {
                        // Fills the list before onDone hides the loading overlay.
                        setAdapter(t.getList());
                        onDone();
                        closeDialog();
                    }
                }, PersonListBean.class));
    }

    /**
     * Shows the error state and sets the retry button to load again with the current page value.
     */
    protected void noHaveNet() {
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onLoading(show);
                findPerson();
            }
        });

    }

    protected void setAdapter(List<FindPersonBean> list2) {
        ListViewUtil.ListViewEmpty(context, list);
        // Example: page 0 returns 10 rows, giving 10; page 1 then returns 10, giving 20. A refresh
        // at page 0 clears back to the new first page.
        if (page == 0) {
            arrayList.clear();
        }
        for (int i = 0; i < list2.size(); i++) {
            arrayList.add(list2.get(i));
        }
        if (page == 0) {
            // A new adapter is made only on page 0; later pages rely on the adapter made then.
            adapter = new FindPersonAdapter(context, arrayList,
                    R.layout.love_find_person_item);
            list.setAdapter(adapter);
        } else {
            adapter.onDataChange(arrayList);
        }
        
        // 设置分页数据
        this.list.setPage(page);
        // The list is given the accumulated row count, not the size of the last page.
        this.list.setmTotalItemCount(arrayList.size());
        this.list.complete();
    }

    @Override
    public void onRefresh() {
        // Created on the main thread, so the delayed request and its UI updates run there after
        // 3000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                findPerson();
            }
        }, 3000);
    }

    @Override
    public void onLoadMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Page is advanced before the request, so a retry from noHaveNet asks for this
                // same advanced page.
                ++page;
                findPerson();
            }
        }, 3000);
    }
}
