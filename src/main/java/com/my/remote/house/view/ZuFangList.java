/*
 * Shows a paged, filterable list of rental listings under a four-tab drop-down menu, and opens a
 * listing's detail screen when a row is tapped. Startup first fetches house types. Only when they
 * arrive are the menu and list built and the first page requested, so the request object
 * ZuFangImpl stays null until then. Each filter callback from the menu writes fields on that
 * shared request object, resets page to 0 and asks again, so filters chosen earlier stay in force.
 * Results come back through onSuccess, onFail or onerror, and page tells onSuccess whether to
 * build a new adapter or pass the data to the existing one.
 */
package com.my.remote.house.view;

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
import com.my.remote.activity.BaseActivity;
import com.my.remote.activity.CitySelect;
import com.my.remote.activity.Login;
import com.my.remote.house.adapter.ZuFangListAdapter;
import com.my.remote.house.bean.HouseTypeListBean;
import com.my.remote.house.bean.ZuFangBean;
import com.my.remote.house.net.HouseTypeImpl;
import com.my.remote.house.net.HouseTypeListener;
import com.my.remote.house.net.ZuFangImpl;
import com.my.remote.house.net.ZuFangListener;
import com.my.remote.house.util.HouseMuneUtil;
import com.my.remote.presenter.DropDownMenu;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 租房列表
 */
public class ZuFangList extends BaseActivity implements
        RefreshSwipeMenuListView.OnRefreshListener, ZuFangListener,
        HouseMuneUtil.ZufangMuneListener{
    /**
     * 刷新加载list
     */
    private RefreshSwipeMenuListView data_list;
    /**
     * 租房适配器
     */
    private ZuFangListAdapter adapter;
    /**
     * 当前显示页面主显示
     */
    private View content;
    /**
     * 参数对象
     */
    private ZuFangImpl ZuFangImpl;
    /**
     * 当前页面
     */
    private int page = 0;
    /**
     * 租房数组
     */
    private ArrayList<ZuFangBean> arrayList;
    /**
     * 经纬度
     */
    private String lat = "", lng = "";
    /**
     * 距离类型
     */
    private String juli_type = "0";
    /**
     * 下拉菜单
     */
    @ViewInject(R.id.dropDownMenu)
    private DropDownMenu downMenu;

    /**
     * One panel view per menu tab, built by HouseMuneUtil from the house types and rebuilt when
     * the city changes.
     */
    private List<View> headerViews;

    /**
     * House types from getType; the menu is built from them, and they are kept so the menu can be
     * rebuilt after a city change.
     */
    private HouseTypeListBean typeBean;
    /**
     * Tab titles in the order city, rent, rental mode, filter; index 0 is rewritten with the new
     * city name after returning from city selection.
     */
    private String[] headers;
    /**
     * 选择跳转
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zufang_drop_mune);
        TitleUtil.initTitle(this, "租房");
        ViewUtils.inject(this);
        // The menu and list are built only in getType's success callback, so a failed type request
        // leaves the screen without a list.
        getType();
        intent = new Intent();
    }

    @OnClick({R.id.back, R.id.title_right})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back:// 返回键
                finish();
                break;
            case R.id.title_right:// 发布
                // Publishing needs a logged-in user: an empty stored user ID sends the user to
                // Login instead. Request code 1 is handled in onActivityResult, where result 1
                // reloads the first page.
                if (!ShowUtil.isEmpty(Config.getUserID(this))) {
                    Intent intent = new Intent(this, FbZuFang.class);
                    intent.putExtra("title", "基本信息");
                    intent.putExtra("tag", "1");
                    startActivityForResult(intent, 1);
                } else {
                    startActivity(new Intent(this, Login.class));
                }
                break;
        }
    }

    /**
     * 获取房源类型
     */
    private void getType() {
        HouseTypeImpl houseTypeImpl = new HouseTypeImpl();
        houseTypeImpl.getType(new HouseTypeListener() {
            @Override
            public void typeSuccess(HouseTypeListBean bean) {
                // The bean is stored before createMenu, which reads it. createMenu must run before
                // addData because it inflates content and finds data_list, which addData then
                // uses.
                typeBean = bean;
                createMenu();
                addData();

            }

            @Override
            public void typeFailed(String msg) {
                ShowUtil.showToash(ZuFangList.this, msg);
            }

            @Override
            public void error() {
                ShowUtil.showToash(ZuFangList.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * 初始化下拉菜单
     */
    private void createMenu() {
        headers = new String[4];
        headers[0] = Config.getCityName(this);
        headers[1] = "租金";
        headers[2] = "出租方式";
        headers[3] = "筛选";

        // HouseMuneUtil receives this activity as its listener, so tab choices come back through
        // the listener methods at the end of this class.
        headerViews = new HouseMuneUtil().createZufang(this, downMenu,
                typeBean, this);
        content = LayoutInflater.from(this).inflate(
                R.layout.order_receiving_make_money, null);
        data_list = (RefreshSwipeMenuListView) content
                .findViewById(R.id.data_list);
        // content becomes the body under the tabs, so it is sized to fill its parent.
        content.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        downMenu.setDropDownMenu(Arrays.asList(headers), headerViews, content);
    }

    /**
     * 设置参数
     */
    private void setparams() {
ListViewUtil.ListViewEmpty(this,data_list);
        onLoading(content);
        // A fresh request object starts with the current city and stored coordinates and every
        // other filter empty; later filter callbacks change single fields on this same object.
        ZuFangImpl = new ZuFangImpl();
        ZuFangImpl.setCityid(Config.getCityID(this));
        ZuFangImpl.setJuli_type("");
        ZuFangImpl.setLat(Config.getLat(this));
        ZuFangImpl.setLng(Config.getLng(this));
        ZuFangImpl.setQuid("");
        ZuFangImpl.setRh_cat("");
        ZuFangImpl.setRh_decrt("");
        ZuFangImpl.setRh_hcat("");
        ZuFangImpl.setRh_money("");
        ZuFangImpl.setRh_ortt("");
        ZuFangImpl.setRh_sex("");
        ZuFangImpl.setRh_subtype("");
        ZuFangImpl.setRh_type("");
        ZuFangImpl.setRoom("");
        // page is sent as a string, so page 0 goes out as "0".
        ZuFangImpl.getdata(page + "", this);
    }

    /**
     * 加载数据
     */
    private void addData() {
        data_list.setListViewMode(2);
        // Registering this activity makes pull-to-refresh call onRefresh and reaching the end of
        // the list call onLoadMore.
        data_list.setOnRefreshListener(this);
        setparams();
    }

    @Override
    public void onRefresh() {
        Handler handler = new Handler();
        // The request runs after a 2000 ms delay through a Handler on this thread. Resetting page
        // to 0 makes onSuccess build a new adapter rather than add to the old one.
        handler.postDelayed(new Runnable() {
            public void run() {
                page = 0;
                ZuFangImpl.getdata(page + "", ZuFangList.this);

            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // page is raised before the request, so onSuccess sees a non-zero page and passes
                // the data to the existing adapter; after the first load, one load-more asks for
                // page "1".
                page++;
                ZuFangImpl.getdata(page + "", ZuFangList.this);
            }
        }, 2000);
    }


    @Override
    public void onSuccess(ArrayList<ZuFangBean> beanList) {
        closeDialog();
        arrayList = beanList;
        // Page 0 means a first load, refresh or filter change, so a new adapter replaces the old
        // one; any other page reuses it through onDataChange.
        if (page == 0) {
            adapter = new ZuFangListAdapter(this, arrayList,
                    R.layout.zufang_item);
            data_list.setAdapter(adapter);
        } else {
            adapter.onDataChange(arrayList);
        }
        // On every success the list is told the current page and the size of the received list
        // before complete() is called.
        data_list.setPage(page);
        data_list.setmTotalItemCount(arrayList.size());
        onDone();
        data_list.complete();
        // The listener is replaced on every success and reads from beanList, which ZuFangImpl
        // keeps as every loaded page.
        data_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The click position runs one ahead of the bean index, so position 1 opens
                // beanList index 0.
                intent.putExtra("rh_bh",
                        beanList.get(position - 1).getRh_bh());
                intent.setClass(ZuFangList.this, ZuFangDetail.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onFail(String msg) {
        // The request is over, so the dialog and loading view are closed before the message is
        // shown; page keeps its value.
        closeDialog();
        onDone();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void onerror() {
        closeDialog();
        onError();
        // The error button retries the same page with the filters currently set on ZuFangImpl,
        // showing the loading view over content first.
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading(content);
                ZuFangImpl.getdata(page + "", ZuFangList.this);
            }
        });
    }

    @Override
    public void selectCity() {
        // Uses request code 1, the same code as publishing; onActivityResult tells the two apart
        // by result code.
        startActivityForResult(new Intent(this, CitySelect.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 serves both the publish screen and city selection. Result 200 means the
        // city changed, so the menu is rebuilt with the new name and the district is cleared.
        // Result 1 only reloads the first page. Nothing is reloaded if the house types never
        // arrived.
        if (ZuFangImpl == null) {
            return;
        }
        if (requestCode == 1 && resultCode == 200) {
            showDialog();
            headers[0] = Config.getCityName(this);
            // The panels are rebuilt along with the titles, using the saved typeBean.
            headerViews = new HouseMuneUtil().createZufang(this, downMenu,
                    typeBean, this);
            downMenu.setDropDownMenu(Arrays.asList(headers), headerViews,
                    content);
            ZuFangImpl.setCityid(Config.getCityID(this));
            ZuFangImpl.setQuid("");
            page = 0;
            ZuFangImpl.getdata(page + "", this);
        } else if (requestCode == 1 && resultCode == 1) {
            page = 0;
            showDialog();
            ZuFangImpl.getdata(page + "", this);
        }
    }
@Override
public void setAllCity() {
    // Clearing both city and district and resetting page makes the next response replace the whole
    // list with results from every city.
    showDialog();
        ZuFangImpl.setCityid("");
        ZuFangImpl.setQuid("");
    page = 0;
        ZuFangImpl.getdata(page + "", this);
}
    @Override
    public void setCityId(String cityid) {
        // A new city clears the district filter, so no district from the old city is sent with it.
        showDialog();
        ZuFangImpl.setCityid(cityid);
        ZuFangImpl.setQuid("");
        page = 0;
        ZuFangImpl.getdata(page + "", this);
    }
    @Override
    public void setQuId(String quid) {
        showDialog();
        // Only the district changes; the city set earlier stays on ZuFangImpl.
        ZuFangImpl.setQuid(quid);
        page = 0;
        ZuFangImpl.getdata(page + "", this);
    }

    @Override
    public void setPrice(String sh_price) {
        showDialog();
        // Like the other filter setters, this resets page to 0 so the answer replaces the list
        // instead of being appended; other filters stay as they were set.
        ZuFangImpl.setRh_money(sh_price);
        page = 0;
        ZuFangImpl.getdata(page + "", this);
    }

    @Override
    public void setCat(String sh_cat) {
        showDialog();
        // sh_cat goes into the request's rh_cat field.
        ZuFangImpl.setRh_cat(sh_cat);
        page = 0;
        ZuFangImpl.getdata(page + "", this);
    }

    @Override
    public void setMore(String sh_decrt, String xingbie, String yajintype, String fangyuanString, String fabuzheshenfen, String fangwuchaoxiang, String juli_type) {
        // Seven values from the filter tab are written at once. Parameter names differ from the
        // request fields: fabuzheshenfen goes to rh_subtype and yajintype goes to rh_type.
        showDialog();
        ZuFangImpl.setRh_decrt(sh_decrt);
        ZuFangImpl.setRh_subtype(fabuzheshenfen);
        ZuFangImpl.setRh_ortt(fangwuchaoxiang);
        ZuFangImpl.setRh_type(yajintype);
        ZuFangImpl.setRh_sex(xingbie);
        ZuFangImpl.setRh_hcat(fangyuanString);
        ZuFangImpl.setJuli_type(juli_type);
        page = 0;
        ZuFangImpl.getdata(page + "", this);
    }
}
