/*
 * Same paged, swipe-to-delete screen as the link-order list, but for the user's matching orders,
 * titled 孝心对对碰. onCreate shows the loading overlay over show and requests page 0. findPerson sends
 * dd_select_linkinfo with the user id and page, and setAdapter replaces the rows on page 0 and
 * appends them on later pages. Refresh and load-more each wait 3 seconds, then reset or advance
 * the page. A delete posts dd_del_linkorder and, on status 1, reloads from page 0.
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
import com.my.remote.love.adapter.FindPersonDDPAdapter;
import com.my.remote.love.bean.FindPersonDuiDuiPengBean;
import com.my.remote.love.bean.PersonDuiDuiListBean;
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

public class FindPersonLCareOldManDuiDuipeng extends BaseActivityWhite
        implements RefreshSwipeMenuListView.OnRefreshListener {

    /**
     * Rows from all pages loaded so far, indexed by the swipe-menu position.
     */
    private ArrayList<FindPersonDuiDuiPengBean> arrayList;

    @ViewInject(R.id.show)
    private LinearLayout show;
    private FindPersonDDPAdapter adapter;
    @ViewInject(R.id.list)
    private RefreshSwipeMenuListView list;

    private Context context;

    // 存储当前请求的页标
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_person);
        TitleUtil.initTitle(this, "孝心对对碰", R.drawable.back_gray);
        ViewUtils.inject(this);
        context = this;
        arrayList = new ArrayList<FindPersonDuiDuiPengBean>();
        // Creates mLayout before the request, because noHaveNet uses it without a null check.
        onLoading(show);
        findPerson();
        list.setMenuCreator(SlideListUtils.createSimpMune(this));
        list.setListViewMode(2);
        list.setOnRefreshListener(this);
        list.setOnMenuItemClickListener(new RefreshSwipeMenuListView.OnMenuItemClickListener() {
            // Position indexes arrayList to get the row's fpt status and id.
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // 删除
                delOrder(arrayList.get(position).getFpt_zt(), arrayList.get(
                        position).getId());
            }
        });
    }

    protected void delOrder(String fpt_zt, String id) {
        // Status below 2 is refused without a request: "0" or "1" shows the toast, "2" or higher
        // is sent.
        if (Integer.parseInt(fpt_zt) < 2) {
            ShowUtil.show(context, "服务未完成不可删除");
        } else {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("action", "dd_del_linkorder");
            hashMap.put("fpt_bh", id);
            hashMap.put("mra_bh", Config.getUserID(context));
            NetCall.getInstance(context).post(hashMap,
                    new UIReFlashHandle<StringBean>(
                            new MyDataListener<StringBean>() {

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
                                    // Status 0 only shows the server message and keeps the list.
                                    case 0:
                                    	ShowUtil.show(context, t.getMsg());
                                        break;
                                    case 1:
                                        ShowUtil.show(context,t.getMsg());
                                        // The dialog stays up while page 0 is fetched again; the
                                        // findPerson callbacks close it.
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
        hashMap.put("action", "dd_select_linkinfo");
        hashMap.put("mra_bh", Config.getUserID(context));
        // The page is sent as a string, e.g. "0" for the first page.
        hashMap.put("start_page", page + "");
        NetCall.getInstance(context).get(hashMap,
                new UIReFlashHandle<PersonDuiDuiListBean>(
                        new MyDataListener<PersonDuiDuiListBean>() {

                            @Override
                            public void onErrorNet(String msg) {
                                // Switches to the error overlay without a toast; onFailed also
                                // toasts the message.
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
                            public void onSuccess(PersonDuiDuiListBean t) {
                                // The rows are bound before the loading overlay is hidden.
                                setAdapter(t.getList());
                                onDone();
                                closeDialog();
                            }
                        }, PersonDuiDuiListBean.class));
    }

    /**
     * Error state with a retry that reloads whatever page is current.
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

    protected void setAdapter(List<FindPersonDuiDuiPengBean> list2) {
        ListViewUtil.ListViewEmpty(context, list);
        // Page 0 starts over; any other page appends. Example: 10 rows on page 0 plus 8 on page 1
        // gives 18.
        if (page == 0) {
            arrayList.clear();
        }
        for (int i = 0; i < list2.size(); i++) {
            arrayList.add(list2.get(i));
        }
        if (page == 0) {
            // The adapter is only built on page 0; later pages reuse it through onDataChange.
            adapter = new FindPersonDDPAdapter(context, arrayList,
                    R.layout.love_find_person_item);
            list.setAdapter(adapter);
        } else {
            adapter.onDataChange(arrayList);
        }
        // 设置分页数据
        this.list.setPage(page);
        // The total is the accumulated row count across pages.
        this.list.setmTotalItemCount(arrayList.size());
        this.list.complete();
    }

    @Override
    public void onRefresh() {
        // The handler belongs to the main thread, where the request starts after 3000 ms.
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
                // Incremented before fetching; after a failure the retry button asks for this same
                // page.
                ++page;
                findPerson();
            }
        }, 3000);
    }
}
