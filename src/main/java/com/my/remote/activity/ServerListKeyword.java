/*
 * Shows a paged list of shops or services matching a search keyword that arrives in the launching
 * Intent, under a three-column drop-down filter menu. onCreate reads the keyword, type and
 * typename extras, builds the menu and list, then sets up one ServerShopKeywordImpl query object
 * and requests page 0. Each menu callback, the discount radio group, pull-to-refresh and load-more
 * change fields on that shared query object, set page, and call getData. Results come back through
 * shopSuccess, shopFailed or error. The page field is shared by all of these paths: page 0 builds
 * a new adapter, and any later page feeds the existing one.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.adapter.ServerListAdapter;
import com.my.remote.bean.ServerShopBean;
import com.my.remote.dao.ServerShopListner;
import com.my.remote.impl.ServerShopKeywordImpl;
import com.my.remote.presenter.DropDownMenu;
import com.my.remote.presenter.DropMuneUtil;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServerListKeyword extends BaseActivity implements DropMuneUtil.Listener, ServerShopListner, com.fenlavex.util.RefreshSwipeMenuListView.OnRefreshListener {
    /**
     * type is compared with "0" and "1" throughout. It picks the detail screen opened on an item
     * click and whether the discount radio group is shown. Because equals is called on it
     * directly, a missing "type" extra throws a NullPointerException in createView.
     */
    private String keyword, type, typename;

    @ViewInject(R.id.dropDownMenu)
    private DropDownMenu downMenu;

    private List<View> headerViews;

    private View content;

    private String[] headers;

    /**
     * Zero-based page index, sent to getData as a string. Every new filter resets it to 0. Only
     * onLoadMore raises it, and shopFailed lowers it again after a failure.
     */
    private int page = 0;

    private ServerListAdapter adapter;

    private ArrayList<ServerShopBean> shopBeans;

    private RefreshSwipeMenuListView data_list;

    private RadioGroup youhui;

    private ServerShopKeywordImpl keywordImpl;

    /**
     * The last selection from the class column. It is passed back into DropMuneUtil, so rebuilding
     * the menu after a city change keeps the chosen item and its header text.
     */
    private String posotionID = "";

    private String headerName = "全部";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drop_menu_layout);
        keyword = getIntent().getStringExtra("keyword");
        type = getIntent().getStringExtra("type");
        typename = getIntent().getStringExtra("typename");

        TitleUtil.initTitle(this, typename + "列表-" + keyword);

        // Injection must come before createView, because createView calls methods on the injected
        // downMenu.
        ViewUtils.inject(this);

        // createView must run first because it creates data_list, which initData configures.
        // keywordImpl is only created in initData, so the radio listener set up in createView must
        // not fire before then.
        createView();
        initData();

    }

    /**
     * Resets every query filter to its default: the saved city from Config, no district, msi_aut
     * and type "0", mp_type from the Intent's type, empty class filters, the stored coordinates,
     * and the search keyword.
     */
    private void setParam() {
        keywordImpl.setCityid(Config.getCityID(this));
        keywordImpl.setQuid("");
        keywordImpl.setMsi_aut("0");
        keywordImpl.setType("0");
        keywordImpl.setMp_type(type);
        keywordImpl.setBigclasses("");
        keywordImpl.setLat(Config.getLat(this));
        keywordImpl.setLng(Config.getLng(this));
        keywordImpl.setJuli("");
        keywordImpl.setKeyword(keyword);
        keywordImpl.setClasses("");
    }


    private void initData() {
        // Shows the loading state over content; onDone in shopSuccess or shopFailed, or onError in
        // error, ends it.
        onLoading(content);

        data_list.setListViewMode(2);
        data_list.setOnRefreshListener(this);

        keywordImpl = new ServerShopKeywordImpl();
        setParam();
        keywordImpl.getData("" + page, this);

        data_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (type.equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(ServerListKeyword.this, YouhuiShopDetail2.class);
                    // List positions are one higher than shopBeans indices, so a click at position
                    // 1 opens the shop at index 0.
                    intent.putExtra("msi_bh", shopBeans.get(position - 1).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(ServerListKeyword.this, YouhuiServerDetail.class);
                    intent.putExtra("mtp_bh", shopBeans.get(position - 1).getId());
                    startActivity(intent);
                }
            }
        });
    }

    private void createView() {
        headers = new String[3];
        headers[0] = Config.getCityName(this);
        headers[1] = headerName;
        headers[2] = "附近";

        if (type.equals("0")) {
            headerViews = new DropMuneUtil().createShopKeyword(this, downMenu, this, posotionID);
        } else {
            headerViews = new DropMuneUtil().createShopKeyword(this, downMenu, this, posotionID);
        }

        // The view is inflated without a parent, so it has no layout params. The MATCH_PARENT
        // params set below are required before it goes into the drop-down menu.
        content = LayoutInflater.from(this).inflate(R.layout.server_list, null);

        data_list = (RefreshSwipeMenuListView) content.findViewById(R.id.data_list);

        youhui = (RadioGroup) content.findViewById(R.id.youhui);

        if (type.equals("1")) {
            youhui.setVisibility(View.GONE);
        } else {
            youhui.setVisibility(View.VISIBLE);
        }

        youhui.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first button queries with type "1" and the second with type "0". Both
                // restart at page 0, so shopSuccess replaces the adapter instead of appending.
                switch (checkedId) {
                    case R.id.youhui_button1:
                        showDialog();
                        page = 0;
                        keywordImpl.setType("1");
                        keywordImpl.getData("" + page, ServerListKeyword.this);
                        break;

                    case R.id.youhui_button2:
                        showDialog();
                        page = 0;
                        keywordImpl.setType("0");
                        keywordImpl.getData("" + page, ServerListKeyword.this);
                        break;
                }

            }
        });

        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The header titles (city name, selected class name, "附近") line up by position with the
        // views that createShopKeyword returns.
        downMenu.setDropDownMenu(Arrays.asList(headers), headerViews, content);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu first; the activity only finishes when no menu is showing.
        if (downMenu.isShowing()) {
            downMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setQu(String qu, String name) {

        // Picking the current city itself, or the located city by name, filters by city with no
        // district. Any other id is sent as a district id with the city cleared.
        if (qu.equals(Config.getCityID(this)) || name.equals(Config.getLocationCity(this))) {
            keywordImpl.setCityid(qu);
            keywordImpl.setQuid("");
        } else {
            keywordImpl.setCityid("");
            keywordImpl.setQuid(qu);
        }

        showDialog();
        page = 0;
        keywordImpl.getData("" + page, this);
    }

    @Override
    public void setTwo(String id, String index, String name) {

        // An index of "0" means the id is a top-level class; any other index means a subclass.
        // Only one of the two filters is set at a time.
        if (index.equals("0")) {
            keywordImpl.setBigclasses(id);
            keywordImpl.setClasses("");
        } else {
            keywordImpl.setBigclasses("");
            keywordImpl.setClasses(id);
        }
        posotionID = id;
        headerName = name;
        // The chosen class name replaces the search keyword, so the title drops the keyword
        // suffix.
        keywordImpl.setKeyword(name);
        TitleUtil.initTitle(this, typename + "列表");
        showDialog();
        page = 0;
        keywordImpl.getData("" + page, this);
    }

    @Override
    public void setThree(String mymsi, String name) {
        keywordImpl.setMsi_aut(mymsi);

        showDialog();
        page = 0;
        keywordImpl.getData("" + page, this);
    }

    @Override
    public void setFour(String id, String name) {
        keywordImpl.setType(id);

        showDialog();
        page = 0;
        keywordImpl.getData("" + page, this);
    }

    @Override
    public void shopSuccess(String msg) {
        // The impl's whole list is taken on every success. On later pages that list is handed to
        // the existing adapter through onDataChange.
        shopBeans = keywordImpl.getArrayList();

        if (page == 0) {
            adapter = new ServerListAdapter(this, shopBeans, R.layout.server_list_item);
            data_list.setAdapter(adapter);
        } else {
            adapter.onDataChange(shopBeans);
        }
        closeDialog();

        data_list.setPage(page);
        // The total count and page are given to the list before complete(), so it can stop its
        // refresh or load-more indicator and judge whether more data exists.
        data_list.setmTotalItemCount(shopBeans.size());
        ListViewUtil.ListViewEmpty(this, data_list);
        data_list.complete();
        onDone();
    }

    @Override
    public void shopFailed(String msg) {
        closeDialog();
        // Stepping back means the next load-more asks for the same page again. For example, if
        // page 2 fails, page becomes 1, and the next onLoadMore raises it to 2 again. Page 0 is
        // never lowered.
        if (page > 0) {
            page--;
        }
        data_list.complete();
        onDone();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void error() {
        closeDialog();
        onError();
        // The retry button reloads the current page with the same query settings.
        mLayout.setErrorButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onLoading(content);
                keywordImpl.getData("" + page, ServerListKeyword.this);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The request is posted 2000 ms later on a Handler. Page is reset inside the Runnable, not
        // at the moment of the pull.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                page = 0;

                keywordImpl.getData("" + page, ServerListKeyword.this);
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

                keywordImpl.getData("" + page, ServerListKeyword.this);
            }
        }, 2000);
    }

    /**
     * Clears both the city and district filters, so results are not limited by location.
     */
    @Override
    public void setAll() {
        keywordImpl.setCityid("");
        keywordImpl.setQuid("");

        showDialog();
        page = 0;
        keywordImpl.getData("" + page, this);
    }

    @Override
    public void selectCity() {
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(new Intent(this, CitySelect.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 200 from the city picker is acted on. The menu is rebuilt so the first
        // header shows the new city name while the class selection is kept. The query then
        // switches to the new city with no district.
        if (requestCode == 1 && resultCode == 200) {
            showDialog();
            headers[0] = Config.getCityName(this);
            headers[1] = headerName;
            if (type.equals("0")) {
                headerViews = new DropMuneUtil().createShopKeyword(this, downMenu, this, posotionID);
            } else {
                headerViews = new DropMuneUtil().createShopKeyword(this, downMenu, this, posotionID);
            }
            downMenu.setDropDownMenu(Arrays.asList(headers), headerViews, content);
            keywordImpl.setCityid(Config.getCityID(this));
            keywordImpl.setQuid("");

            page = 0;
            keywordImpl.getData("" + page, this);
        }
    }

}
