/*
 * Lists shared posts with a drop-down filter menu and paged pull-to-refresh loading. createView
 * builds three headers (city, category, nearby) and wraps the list layout in the DropDownMenu, and
 * initData sets default filters on ShareImpl and requests page 0. Each filter callback updates
 * ShareImpl fields, resets page to 0 and requests again. shareSuccess creates the adapter for page
 * 0 or passes the new list to onDataChange. The page field is shared by refresh, load-more, retry
 * and the filters, so the last of them to run decides the page that a retry asks for.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.adapter.ShareAdapter;
import com.my.remote.bean.ShareBean;
import com.my.remote.dao.ShareListener;
import com.my.remote.impl.ShareImpl;
import com.my.remote.presenter.DropDownMenu;
import com.my.remote.presenter.DropMuneUtil;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareActivity extends BaseActivity implements DropMuneUtil.Listener, ShareListener, RefreshSwipeMenuListView.OnRefreshListener {
    private View content;
    private RefreshSwipeMenuListView data_list;
    /**
     * Zero-based page index sent as text with every request.
     */
    private int page = 0;
    private ShareAdapter adapter;
    private ShareImpl shareImpl;
    private List<View> headerViews;
    /**
     * Kept so the category header keeps its label when the menu is rebuilt in onActivityResult.
     */
    private String headerName="全部分类";
    @ViewInject(R.id.dropDownMenu)
    private DropDownMenu downMenu;
    private String[] headers ;
    private ArrayList<ShareBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_layout);
        ViewUtils.inject(this);
        TitleUtil.initTitle(this, "共享吧");
        createView();
        initData();
    }

    @OnClick({R.id.title_right})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                Intent intent = new Intent();
                if (Config.isLogin(this)) {
                    intent.setClass(this, FbShare.class);
                    startActivity(intent);
                } else {
                    intent.setClass(this, Login.class);
                    startActivity(intent);
                }
                break;
        }
    }


    private void initData() {
        // The loading state covers the list content until a callback calls onDone or onError.
        onLoading(content);
        ListViewUtil.ListViewEmpty(this, data_list);
        data_list.setListViewMode(2);
        data_list.setOnRefreshListener(this);
        shareImpl = new ShareImpl();
        // Starting filters: city from Config, empty district, type, big type and distance,
        // distance type "0", and the saved coordinates.
        shareImpl.setQuid("");
        shareImpl.setCityid(Config.getCityID(this));
        shareImpl.setType("");
        shareImpl.setBigtype("");
        shareImpl.setLat(Config.getLat(this));
        shareImpl.setLng(Config.getLng(this));
        shareImpl.setJuli("");
        shareImpl.setJuli_type("0");
        shareImpl.getData( page + "", this);

        data_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShareActivity.this, ShareDetail.class);
                // The clicked position is offset by one from the data index, so position 1 opens
                // dataList item 0.
                intent.putExtra("id", dataList.get(position - 1).getId());
                startActivity(intent);
            }
        });
    }

    private void createView() {
        // The header order must match the order of the views returned by createShare.
        headers = new String[3];
        headers[0] = Config.getCityName(this);
        headers[1] = headerName;
        headers[2] = "附近";
        headerViews = new DropMuneUtil().createShare(this, downMenu, this);
        content = LayoutInflater.from(this).
                inflate(R.layout.order_receiving_make_money, null);
        data_list = (RefreshSwipeMenuListView) content.findViewById(R.id.data_list);
        content.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Headers, menu views and content have to exist before this call, which is why createView
        // runs before initData.
        downMenu.setDropDownMenu(Arrays.asList(headers),
                headerViews, content);
    }

    @Override
    public void shareSuccess(ArrayList<ShareBean> dataList, String msg) {
        // Each success replaces the list reference with the newly returned list.
        this.dataList = dataList;
        if (page == 0) {
            adapter = new ShareAdapter(this, this.dataList, R.layout.share_item);
            data_list.setAdapter(adapter);
        } else {
            // Later pages reuse the adapter that was created for page 0.
            adapter.onDataChange(this.dataList);
        }
        // Tells the list the current page and item count, e.g. page 2 with 30 items.
        data_list.setPage(page);
        data_list.setmTotalItemCount(this.dataList.size());
        // Closes a dialog opened by a filter change; the first load opens none.
        closeDialog();
        data_list.complete();
        onDone();
    }

    @Override
    public void shareFailed(String msg) {
        closeDialog();
        onDone();
        data_list.complete();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void error() {
        // A retry reloads the current page value, not always page 0.
        closeDialog();
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLoading(content);
                shareImpl.getData(page + "", ShareActivity.this);

            }
        });
    }

    @Override
    public void setQu(String quid, String name) {
        // Picking the current city id, or the located city's name, filters by city with the
        // district cleared; any other pick filters by that district alone.
        if (quid.equals(Config.getCityID(this)) || name.equals(Config.getLocationCity(this))) {
            shareImpl.setCityid(quid);
            shareImpl.setQuid("");
        } else {
            shareImpl.setCityid("");
            shareImpl.setQuid(quid);
        }
        showDialog();
        page = 0;
        // dataList stays null until the first successful load
        if (dataList != null) {
            dataList.clear();
        }
        shareImpl.getData(page + "", this);
    }

    @Override
    public void setTwo(String bigid, String index, String name) {
        // Index "0" sets the chosen id as the big type and clears the type; any other index does
        // the reverse.
        if (index.equals("0")) {
            shareImpl.setBigtype(bigid);
            shareImpl.setType("");
        } else {
            shareImpl.setBigtype("");
            shareImpl.setType(bigid);
        }
        showDialog();
        headerName = name;
        page = 0;
        if (dataList != null) {
            dataList.clear();
        }
        shareImpl.getData(page + "", this);
    }

    @Override
    public void setThree(String id, String text) {
        showDialog();
        // The chosen id becomes the distance type, and paging restarts at 0.
        shareImpl.setJuli_type(id);
        page = 0;
        shareImpl.getData(page + "", this);
    }

    @Override
    public void setFour(String text, String num) {

    }

    @Override
    public void onRefresh() {
        // The request runs 2 seconds later, and complete() in the callbacks ends the refresh
        // animation.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                page = 0;
                shareImpl.getData(page + "", ShareActivity.this);
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The page is raised before the request, e.g. from 0 to 1, and the result goes to
                // onDataChange.
                page++;
                shareImpl.getData(page + "", ShareActivity.this);
            }
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter menu before it can leave the screen.
        if (downMenu.isShowing()) {
            downMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setAll() {
        // Clearing both city and district takes away the area filter set by setQu or initData.
        shareImpl.setCityid("");
        shareImpl.setQuid("");
        showDialog();
        page = 0;
        shareImpl.getData(page + "", this);
    }

    @Override
    public void selectCity() {
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(new Intent(this, CitySelect.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when CitySelect answers request 1 with result 200.
        if (requestCode == 1 && resultCode == 200) {
            showDialog();
            headers[0] = Config.getCityName(this);
            headers[1] = headerName;
            // The menu is rebuilt so the city header shows the new name while the saved category
            // label is kept.
            headerViews = new DropMuneUtil().createShare(this, downMenu, this);
            downMenu.setDropDownMenu(Arrays.asList(headers),
                    headerViews, content);
            shareImpl.setCityid(Config.getCityID(this));
            shareImpl.setQuid("");
            page = 0;
            shareImpl.getData(page + "", this);
        }
    }
}
