/*
 * Shows a paged, pull-to-refresh list of search results for the keyword passed in the intent,
 * under a four-header drop-down filter menu. Each filter callback (setQu, setTwo, setThree,
 * setFour, setAll and the city-selection result) changes one or more fields on keywordImpl, resets
 * page to 0 and requests again. keywordImpl answers through makeSuccess, makeFailed or error. The
 * page field is shared between the request side and makeSuccess, which uses it to decide whether
 * to build a new adapter or update the existing one.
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
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.adapter.Order_RecevivingAdapter;
import com.my.remote.bean.MakeMoneyBean;
import com.my.remote.dao.MakeMoneyListener;
import com.my.remote.impl.MakeMoneyKeywordImpl;
import com.my.remote.presenter.DropDownMenu;
import com.my.remote.presenter.DropMuneUtil;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 关键字搜索结果页
 */
public class MakeMoneyKeyword extends BaseActivity
        implements DropMuneUtil.Listener, MakeMoneyListener, RefreshSwipeMenuListView.OnRefreshListener {
    private RefreshSwipeMenuListView data_list;
    /**
     * Set from keywordImpl on every successful load; empty until the first load arrives.
     */
    private ArrayList<MakeMoneyBean> arrayList = new ArrayList<MakeMoneyBean>();
    private Order_RecevivingAdapter adapter;
    /**
     * Zero-based page index, sent to keywordImpl as a string. A value of 0 also tells makeSuccess
     * to build a fresh adapter instead of appending to the current one.
     */
    private int page = 0;
    @ViewInject(R.id.dropDownMenu)
    private DropDownMenu downMenu;
    private String[] headers;
    private List<View> headerViews;
    private View content;
    private MakeMoneyKeywordImpl keywordImpl;
    /**
     * Id of the category last picked in setTwo, empty until then. It is passed to createMakeMoney
     * so that menus rebuilt after a city change are created with the same id.
     */
    private String posotionID = "";
    /**
     * Label for the second header. setTwo replaces it with the chosen name, and onActivityResult
     * reuses it so the label survives a city change.
     */
    private String headerName = "全部分类";
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drop_menu_layout);
        keyword = getIntent().getStringExtra("keyword");
        TitleUtil.initTitle(this, "需求区-" + keyword);
        // Must run before createView, because createView uses downMenu, which is filled in by the
        // @ViewInject annotation.
        ViewUtils.inject(this);
        // createView must come first, since initData uses content and data_list, which are created
        // there.
        createView();
        initData();
    }

    private void initData() {
        onLoading(content);
        data_list.setListViewMode(2);
        data_list.setOnRefreshListener(this);
        keywordImpl = new MakeMoneyKeywordImpl();
        // Only the city id, coordinates and keyword start with values. Every other filter starts
        // empty, so the first search covers the whole city with no type or status limits.
        keywordImpl.setCityid(Config.getCityID(this));
        keywordImpl.setQuid("");
        keywordImpl.setBigtype("");
        keywordImpl.setTwm_type("");
        keywordImpl.setTwm_zt("");// 商品状态
        keywordImpl.setLat(Config.getLat(this));
        keywordImpl.setLng(Config.getLng(this));
        keywordImpl.setJuli("");// 距离
        keywordImpl.setJuli_type("0");// 距离排序 1 按距离升序 0 不按距离 排序
        keywordImpl.setKeyword(keyword);
        // The first request asks for page 0, so its makeSuccess installs the adapter.
        keywordImpl.getData(page + "", this);
        data_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MakeMoneyKeyword.this, Order_Receiving_Detail.class);
                // List positions are one ahead of arrayList indices, so position 1 opens
                // arrayList.get(0). arrayList holds whatever keywordImpl returned on the last
                // success.
                intent.putExtra("id", arrayList.get(position - 1).getId());
                startActivity(intent);
            }
        });
    }

    private void createView() {
        headers = new String[4];
        headers[0] = Config.getCityName(this);
        headers[1] = headerName;
        headers[2] = "进度";
        headers[3] = "附近";
        // Builds the drop-down panels. The activity is passed both as the context and as the
        // DropMuneUtil.Listener that receives the setQu, setTwo and other callbacks.
        headerViews = new DropMuneUtil().createMakeMoney(this, downMenu, this, posotionID);
        // 主内容，相当于ListView的使用
        content = LayoutInflater.from(this).inflate(R.layout.order_receiving_make_money, null);
        data_list = (RefreshSwipeMenuListView) content.findViewById(R.id.data_list);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The four header labels, the panel views and the list content are combined into the menu
        // in one call.
        downMenu.setDropDownMenu(Arrays.asList(headers), headerViews, content);
    }

    @Override
    public void setQu(String id, String name) {
        // A pick matching the stored city id, or named like the located city, searches the whole
        // city: cityid is set and quid is cleared. Any other pick is treated as a district: cityid
        // is cleared and quid is set to the id. For example, an id that is not the city id and a
        // name that is not the located city give setCityid("") and setQuid(id).
        if (id.equals(Config.getCityID(this)) || name.equals(Config.getLocationCity(this))) {
            keywordImpl.setCityid(id);
            keywordImpl.setQuid("");
        } else {
            keywordImpl.setCityid("");
            keywordImpl.setQuid(id);
        }
        showDialog();
        // Resetting to page 0 and clearing the old rows makes makeSuccess rebuild the adapter for
        // the new filter.
        page = 0;
        arrayList.clear();
        keywordImpl.getData(page + "", this);
    }

    @Override
    public void setTwo(String id, String index, String name) {
        // An index of "0" stores the id as bigtype, and any other index stores it as twm_type.
        // Exactly one of the two is non-empty after this.
        if (index.equals("0")) {
            keywordImpl.setBigtype(id);
            keywordImpl.setTwm_type("");
        } else {
            keywordImpl.setBigtype("");
            keywordImpl.setTwm_type(id);
        }
        // The chosen category name replaces the search keyword, so the keyword from the intent no
        // longer filters the results. The title also switches to "接单赚钱".
        keywordImpl.setKeyword(name);
        headerName = name;
        TitleUtil.initTitle(this, "接单赚钱");
        posotionID = id;
        showDialog();
        page = 0;
        arrayList.clear();
        keywordImpl.getData(page + "", this);
    }

    @Override
    public void setThree(String id, String name) {
        showDialog();
        // The id from this menu goes into setJuli_type, the same field that initData starts at
        // "0".
        keywordImpl.setJuli_type(id);
        page = 0;
        arrayList.clear();
        keywordImpl.getData(page + "", this);
    }

    @Override
    public void setFour(String id, String name) {
        keywordImpl.setTwm_zt(id);
        showDialog();
        page = 0;
        arrayList.clear();
        keywordImpl.getData(page + "", this);
    }

    @Override
    public void error() {
        closeDialog();
        onError();
        // The retry button reloads the same page value that failed.
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading(content);
                keywordImpl.getData(page + "", MakeMoneyKeyword.this);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Waits 2000 ms, then reloads from page 0, so makeSuccess replaces the adapter.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                keywordImpl.getData(page + "", MakeMoneyKeyword.this);
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is incremented before the request. If that request fails, page stays
                // advanced, and the retry button in error asks for the same advanced page.
                page++;
                keywordImpl.getData(page + "", MakeMoneyKeyword.this);
            }
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        // 关闭菜单
        if (downMenu.isShowing()) {
            downMenu.closeMenu();
        } else {   // 退出Activity
            super.onBackPressed();
        }
    }

    @Override
    public void setAll() {
        // Clearing both cityid and quid removes any location limit from the search.
        keywordImpl.setCityid("");
        keywordImpl.setQuid("");
        showDialog();
        page = 0;
        keywordImpl.getData(page + "", this);
    }

    @Override
    public void selectCity() {
        // Request code 1 is the code onActivityResult checks for.
        startActivityForResult(new Intent(this, CitySelect.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on result code 200 from CitySelect. It rebuilds the headers with the new city
        // name, keeps headerName and posotionID so the category choice stays, then searches the
        // new city from page 0.
        if (requestCode == 1 && resultCode == 200) {
            showDialog();
            headers[0] = Config.getCityName(this);
            headers[1] = headerName;
            headerViews = new DropMuneUtil().createMakeMoney(this, downMenu, this, posotionID);
            downMenu.setDropDownMenu(Arrays.asList(headers), headerViews, content);
            keywordImpl.setCityid(Config.getCityID(this));
            keywordImpl.setQuid("");
            page = 0;
            keywordImpl.getData(page + "", this);
        }
    }

    @Override
    public void makeSuccess(String msg) {
        data_list.complete();
        // arrayList now points to keywordImpl's list, so item clicks index into the same data the
        // adapter shows.
        arrayList = keywordImpl.getArrayList();
        // On page 0 a new adapter is built over the impl's list. Later pages push the whole list
        // to the existing adapter through onDataChange.
        if (page == 0) {
            adapter = new Order_RecevivingAdapter(this, keywordImpl.getArrayList(), R.layout.order_receiving_mak_money_item);
            data_list.setAdapter(adapter);
        } else {
            adapter.onDataChange(arrayList);
        }
        // Gives the list its paging state and row count, which are used for later load-more
        // handling.
        data_list.setPage(page);
        data_list.setmTotalItemCount(arrayList.size());
        // Runs after the adapter is updated, so it sees the final row count.
        ListViewUtil.ListViewEmpty(this, data_list);
        closeDialog();
        onDone();
    }

    @Override
    public void makeFailed(String msg) {
        closeDialog();
        onDone();
        // A failed load does not show the error layout. It only ends the refresh or load-more
        // state and shows the message.
        data_list.complete();
        ShowUtil.showToash(this, msg);
    }
}
