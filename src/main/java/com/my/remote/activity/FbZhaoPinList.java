/*
 * Shows the user's recruitment posts in a pull-to-refresh list with swipe-to-delete, and reloads
 * it after posting, editing or deleting. Loading goes through MyPostListImpl, which reports back
 * through myPostSuccess, myPostFailed or error. Deletes go straight to NetCall. Every load path
 * shares the page field: refresh and the result handler reset it to 0, load-more increments it,
 * and myPostSuccess uses it to choose between building a new adapter and updating the existing
 * one.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.fenlavex.util.SwipeMenu;
import com.my.remote.R;
import com.my.remote.adapter.FbZhaopinglistAdapter;
import com.my.remote.bean.FbZhaopinglistBean;
import com.my.remote.bean.FbZufangDeleteBean;
import com.my.remote.job.activity.PostDetailChange;
import com.my.remote.job.activity.PostFaBu;
import com.my.remote.job.net.MyPostListImpl;
import com.my.remote.job.net.MyPostListListener;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideListUtils;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class FbZhaoPinList extends BaseActivityWhite
        implements MyPostListListener, RefreshSwipeMenuListView.OnRefreshListener  {

    /**
     * Replaced with each list that myPostSuccess receives, not merged with it. The swipe-delete
     * handler reads post numbers from it by row position.
     */
    private ArrayList<FbZhaopinglistBean> fbZhaopinglistBeans;


    private FbZhaopinglistAdapter adapter;
    @ViewInject(R.id.show)
    private LinearLayout show;
    @ViewInject(R.id.list_data)
    private RefreshSwipeMenuListView listview;

    private MyPostListImpl myPostList;//我的发布实现层
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fabulist);
        TitleUtil.initTitle(this, "招聘发布");
        ViewUtils.inject(this);
        initView();
    }

    @OnClick({R.id.back, R.id.title_right})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right:
                Intent intent = new Intent();
                intent.setClass(this, PostFaBu.class);
                // Request code 1 is matched in onActivityResult. When the publishing screen
                // returns result 1, the list reloads from the first page.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    private void initView() {

        listview.setListViewMode(2);
        listview.setOnRefreshListener(this);
        ListViewUtil.ListViewEmpty(this, listview);//listView的缺省提示
        listview.setMenuCreator(SlideListUtils.createSimpMune(this));//创造侧滑删除
        listview.setOnMenuItemClickListener(new RefreshSwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The dialog stays open until the delete fails or is rejected, or until the
                // refresh after it delivers a list and myPostSuccess closes it.
                showDialog();
                String rb_bh = fbZhaopinglistBeans.get(position).getRb_bh();
                String jk_name = "recruit_base_delete";
                DeleteSale(jk_name, rb_bh);//删除接口请求
            }
        });
        onLoading(show);
        myPostList = new MyPostListImpl();//我的发布实现层
        myPostList.getMyPost(this,page+"",this);//我的发布
    }
//删除接口
    private void DeleteSale(String action, String rh_bh) {
        // The action name and post number go out as request parameters through NetCall.get. The
        // reply is parsed into FbZufangDeleteBean.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("action", action);
        data.put("rb_bh", rh_bh);
        NetCall.getInstance(this).get(data, new UIReFlashHandle<FbZufangDeleteBean>(
                new MyDataListener<FbZufangDeleteBean>() {

                    @Override
                    public void onErrorNet(String msg) {
                        ShowUtil.showToash(FbZhaoPinList.this, msg);
                        closeDialog();
                    }

                    @Override
                    public void onFailed(String msg) {
                        ShowUtil.showToash(FbZhaoPinList.this, msg);
                        closeDialog();
                    }


                    @Override
                    public void onSuccess(FbZufangDeleteBean t) {
                        ShowUtil.showToash(FbZhaoPinList.this, t.getMsg());
                        // Status 1 means the post was deleted, so the list reloads through
                        // onRefresh, which waits two seconds and fetches page 0. Any other status
                        // shows the server message and closes the dialog.
                        if (t.getStatus() == 1) {
                            onRefresh();
                        } else {
                            closeDialog();
                        }
                    }
                }, FbZufangDeleteBean.class));
    }

    /**
     * Receives one page of posts. On page 0 a new adapter is bound; later pages pass only the new
     * list to onDataChange. The total item count comes from that page's size alone, so 10 rows on
     * page 2 give a count of 10.
     */
    @Override
    public void myPostSuccess(ArrayList<FbZhaopinglistBean> list) {
        fbZhaopinglistBeans = list;
        if (page == 0) {// 第一页，新建适配器
            adapter = new FbZhaopinglistAdapter(FbZhaoPinList.this, list, R.layout.my_post_list_item);//实例化列表适配器
            listview.setAdapter(adapter);//设置适配器
        }else {
            adapter.onDataChange(list);
        }
        listview.setPage(page);
        listview.setmTotalItemCount(list.size());
        listview.complete();//刷新全部结束
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Intent intent = new Intent();
                intent.setClass(FbZhaoPinList.this, PostDetailChange.class);
                // One is subtracted from the clicked position, so the row at position 1 opens list
                // element 0. The post number travels as the id extra, and request code 100 marks
                // the return path.
                intent.putExtra("id", list.get(arg2 - 1).getRb_bh());
                startActivityForResult(intent, 100);
            }
        });
        closeDialog();
        onDone();//正常加载显示
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The publishing screen (request 1, result 1) and the detail editor (request 100, result
        // 100) each signal a change by echoing their request code. Both cases reset page to 0, so
        // myPostSuccess rebuilds the adapter.
        switch (requestCode) {
            case 1://来自招聘发布界面
                if (resultCode == 1) {
                    page=0;
                    showDialog();
                    myPostList.getMyPost(this,page+"",this);
                }
                break;
            case 100:
                if (resultCode == 100) {
                    page=0;
                    showDialog();
                    myPostList.getMyPost(this,page+"",this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void myPostFailed(String msg) {
        ShowUtil.show(this, msg);
        closeDialog();
        onDone();
    }

    /**
     * Called on a network error. It switches to the error view and sets its retry button to
     * request the current page again, not page 0.
     */
    @Override
    public void error() {
        closeDialog();
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onLoading(show);
                myPostList.getMyPost(FbZhaoPinList.this, page + "", FbZhaoPinList.this);
            }
        });
    }


    @Override
    public void onRefresh() {
        //延迟
        Handler handler = new Handler();
        // Refresh and load-more both wait two seconds before changing page, so page keeps its old
        // value until the request is actually sent.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                page = 0;
                myPostList.getMyPost(FbZhaoPinList.this, page + "", FbZhaoPinList.this);
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Incremented before the request. myPostFailed and error leave it at the new
                // value, so a retry from the error view asks for this same page.
                page++;
                myPostList.getMyPost(FbZhaoPinList.this, page + "", FbZhaoPinList.this);
            }
        }, 2000);
    }
}
