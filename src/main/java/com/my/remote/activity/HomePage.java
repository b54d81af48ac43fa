/*
 * Home screen fragment that injects its views with xUtils, adds a banner of two local images, asks
 * once for the device location, and loads a news ticker and a paged list of discount services. The
 * loaders and the location client call back into this fragment, which fills the list adapters and
 * stores coordinates and city in Config. Pull-to-refresh reloads news and resets the service page
 * to 0; load-more raises the page and passes the next batch to the existing adapter. A Timer
 * scrolls the news list every 3 seconds; each news load replaces it and onDestroyView cancels it.
 * Shortcut views open other activities, mostly with a slide-in animation.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.HomeNewsAdapter;
import com.my.remote.adapter.HomeServerAdapter;
import com.my.remote.bean.YouhuiServerListBean;
import com.my.remote.dao.New_listListener;
import com.my.remote.dao.YouhuiServerListListener;
import com.my.remote.impl.CityData;
import com.my.remote.impl.New_listImpl;
import com.my.remote.impl.YouhuiServerListImpl;
import com.my.remote.love.activity.LoveHome;
import com.my.remote.love.util.BannerViewPage;
import com.my.remote.util.Config;
import com.my.remote.util.GifRefreshView;
import com.my.remote.util.ListViewHeight;
import com.my.remote.util.LogUtils;
import com.my.remote.util.MyApplication;
import com.my.remote.util.PopWindowUtils;
import com.my.remote.util.RefreshScrollView;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the listener interfaces so the fragment itself can be passed as the callback to the
 * scroll view, refresh view, both loaders, the city popup, the location client and the banner.
 */
public class HomePage extends BaseFragment implements RefreshScrollView.ScrollViewListener, GifRefreshView.OnRefreshListener, New_listListener, PopWindowUtils.SelectCityListener, BDLocationListener, BannerViewPage.HeaderViewClickListener, YouhuiServerListListener {


    @ViewInject(R.id.head)
    private FrameLayout head;
    @ViewInject(R.id.refresh)
    private GifRefreshView refresh;
    @ViewInject(R.id.news)
    private ImageView news;
    @ViewInject(R.id.tourism)
    private LinearLayout tourism;
    @ViewInject(R.id.car)
    private LinearLayout car;
    @ViewInject(R.id.show)
    private LinearLayout show;
    @ViewInject(R.id.order_receiving)
    private LinearLayout order_receiving;
    @ViewInject(R.id.sw_server)
    private LinearLayout sw_server;
    @ViewInject(R.id.open)
    private LinearLayout open;
    @ViewInject(R.id.resourcelibs)
    private LinearLayout resourcelibs;
    @ViewInject(R.id.share)
    private LinearLayout share;
    @ViewInject(R.id.login)
    private ImageView login;
    @ViewInject(R.id.city_name)
    private TextView city_name;
    @ViewInject(R.id.select)
    private LinearLayout select;
    @ViewInject(R.id.search)
    private TextView search;
    @ViewInject(R.id.more)
    private LinearLayout more;
    @ViewInject(R.id.scroll)
    private RefreshScrollView scroll;
    @ViewInject(R.id.top)
    private LinearLayout top;

    /**
     * Holds drawable resource IDs for the banner, not addresses.
     */
    private ArrayList<Integer> url;
    private New_listImpl listImpl;
    @ViewInject(R.id.news_list)
    private ListView news_list;
    private HomeNewsAdapter newsAdapter;
    /**
     * The ticker timer; at most one is kept, because new_listsuccess cancels the old one before
     * making a new one.
     */
    private Timer autoUpdate;

    /**
     * Position of the news row scrolled to the top of the ticker, advanced by 2 per tick; read and
     * written only inside the posted Runnable on the UI thread.
     */
    private int index = 0;
    @ViewInject(R.id.down)
    private LinearLayout down;
    /**
     * City from the last successful location fix; null until onReceiveLocation has run without a
     * server error.
     */
    private String location_name;
    private LocationClient mLocClient;

    @ViewInject(R.id.list_server)
    private ListViewHeight listServer;
    private YouhuiServerListImpl serverListImpl;
    private HomeServerAdapter serverAdapter;
    /**
     * Zero-based page index sent as a string to getList; serverSuccess treats 0 as "replace the
     * list" and any other value as "add to the existing adapter".
     */
    private int page = 0;
    /**
     * Shared scratch Intent that several click cases overwrite before starting an activity.
     */
    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_page, null);
        // Must run before addView and initData, which use the injected fields and would otherwise
        // meet nulls.
        ViewUtils.inject(this, view);
        addView();
        // The location answer arrives later in onReceiveLocation, so the label set next comes from
        // the city saved in Config earlier, not from this request.
        getCity();
        city_name.setText(Config.getCityName(getActivity()));
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        city_name.setText(Config.getCityName(getActivity()));
        // Requests location again only when a stored coordinate is empty, e.g. after a server
        // error cleared both in onReceiveLocation.
        if (TextUtils.isEmpty(Config.getLat(getActivity())) || TextUtils.isEmpty(Config.getLng(getActivity()))) {
            getCity();
        }
    }

    private void addView() {
        BannerViewPage bannerViewPage = new BannerViewPage(getActivity());
        // Width is the full screen; height is a quarter of the screen height plus 30dp in pixels,
        // so a 1920-pixel-tall screen gives 480 pixels plus that offset.
        bannerViewPage.setLayoutParams(new LinearLayout.LayoutParams(MyApplication.SCREEN_WIDTH, MyApplication.SCREEN_HEIGHT / 4 + ShowUtil.dip2px(getActivity(), 30)));
        url = new ArrayList<>();
        url.add(R.drawable.banner01);
        url.add(R.drawable.banner02);
        bannerViewPage.setImgLocalData(url);
        bannerViewPage.setOnHeaderViewClickListener(this);
        // Index 0 places the banner first among head's children, so views already in the
        // FrameLayout draw over it.
        head.addView(bannerViewPage, 0);
    }

    private void initData() {
        scroll.setCanDown(true);
        scroll.setCanUp(false);
        scroll.setScrollViewListener(this);
        refresh.setOnRefreshListener(this);
        listImpl = new New_listImpl();
        // Loads news; the reply comes through new_listsuccess or new_listfail.
        listImpl.newlist("0", this);
        serverListImpl = new YouhuiServerListImpl();
        // page is still 0 here, so this asks for the first page, and serverSuccess builds a new
        // adapter.
        serverListImpl.getList(page + "", getActivity(), this);
    }

    @OnClick({R.id.tourism, R.id.get_youhui, R.id.order_receiving, R.id.other, R.id.get_card, R.id.car, R.id.open, R.id.sw_server, R.id.resourcelibs, R.id.news, R.id.more, R.id.share, R.id.login, R.id.search,
            R.id.server_01, R.id.server_02, R.id.server_03, R.id.server_04, R.id.server_05, R.id.server_06, R.id.server_07, R.id.select, R.id.top, R.id.xiaoxin})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.select:
                // The popup is anchored at the down view and reports the user's choice through
                // getSelect.
                PopWindowUtils.showCity(getActivity(), down, this);
                break;
            case R.id.tourism:
                startActivity(new Intent(getActivity(), TourismServer.class));
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.get_youhui:
                intent = new Intent();
                intent.setClass(getActivity(), YouHuiCuXiaoNew.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.car:
                startActivity(new Intent(getActivity(), CarServer.class));
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.sw_server:
                startActivity(new Intent(getActivity(), SWServer.class));
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.open:
                startActivity(new Intent(getActivity(), LifeServer.class));
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.other:
                startActivity(new Intent(getActivity(), OtherServer.class));
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.news:
                startActivity(new Intent(getActivity(), NewsList.class));
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.get_card:
                intent = new Intent();
                intent.setClass(getActivity(), YouHuiCuXiaoQuan.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.resourcelibs:
                startActivity(new Intent(getActivity(), ZiYuanKu.class));
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.order_receiving:
                startActivity(new Intent(getActivity(), MakeMoney.class));
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.share:
                startActivity(new Intent(getActivity(), ShareActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.more:
                startActivity(new Intent(getActivity(), My_CardTabNew.class));
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.login:
                startActivity(new Intent(getActivity(), More.class));
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.search:
                // The only navigation case started without the slide transition.
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.top:
                // The top button is only visible once the scroll offset reaches one screen height
                // (see onScrollChanged).
                scroll.smoothScrollTo(0, 0);
                break;
            case R.id.server_01:
                // Each server shortcut opens ServerList with a fixed category ID and a display
                // name as extras.
                intent = new Intent(getActivity(), ServerList.class);
                intent.putExtra("id", "43");
                intent.putExtra("name", "洗车");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.server_02:
                intent = new Intent(getActivity(), ServerList.class);
                intent.putExtra("id", "98");
                intent.putExtra("name", "KTV");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.server_03:
                intent = new Intent(getActivity(), ServerList.class);
                intent.putExtra("id", "55");
                intent.putExtra("name", "美食");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.server_04:
                intent = new Intent(getActivity(), ServerList.class);
                intent.putExtra("id", "94");
                intent.putExtra("name", "美容美发");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.server_05:
                intent = new Intent(getActivity(), ServerList.class);
                intent.putExtra("id", "106");
                intent.putExtra("name", "洗浴足浴");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.server_06:
                intent = new Intent(getActivity(), ServerList.class);
                intent.putExtra("id", "105");
                intent.putExtra("name", "茶楼");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.server_07:
                intent = new Intent(getActivity(), ServerList.class);
                intent.putExtra("id", "15");
                intent.putExtra("name", "蛋糕");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.xiaoxin:
                    startActivity(new Intent(getActivity(), LoveHome.class));
                    getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode; CitySelect is started with request code 200 in
        // getSelect.
        switch (resultCode) {
            case 1:
                // Result 1 applies the located city exactly as getSelect type 2 does: label, saved
                // name and a city ID lookup.
                city_name.setText(location_name);
                Config.setCityName(getActivity(), location_name);
                CityData.getCityID(location_name, getActivity());
                break;
            case 200:
                // Result 200 only changes the label from the returned "name" extra; nothing is
                // written to Config here.
                city_name.setText(data.getStringExtra("name"));
                break;
        }
    }

    @Override
    public void onScrollChanged(RefreshScrollView scrollView, int x, int y, int oldx, int oldy) {
        // With a screen height of 1920, y = 1919 hides the button and y = 1920 shows it.
        if (y >= MyApplication.SCREEN_HEIGHT) {
            top.setVisibility(View.VISIBLE);
        } else {
            top.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(GifRefreshView pullToRefreshLayout) {
        // The Handler is created on the UI thread, so the Runnable runs there after a 2000 ms
        // delay.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listImpl.newlist("0", HomePage.this);
                // page must be reset before getList so that serverSuccess sees 0 and replaces the
                // adapter instead of adding the first page again.
                page = 0;
                serverListImpl.getList(page + "", getActivity(), HomePage.this);
                // Finish is reported as soon as the requests are sent, not when their data
                // arrives.
                refresh.refreshFinish(GifRefreshView.SUCCEED);
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(GifRefreshView pullToRefreshLayout) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before the request, so the first load-more after start asks for page
                // "1" and serverSuccess takes the append path.
                page++;
                serverListImpl.getList(page + "", getActivity(), HomePage.this);
                refresh.loadmoreFinish(GifRefreshView.SUCCEED);
            }
        }, 2000);
    }

    @Override
    public void new_listsuccess(String msg) {
        // The adapter is rebuilt from listImpl's current data on every successful load.
        newsAdapter = new HomeNewsAdapter(getActivity(), listImpl.getData(), R.layout.home_news_item);
        news_list.setAdapter(newsAdapter);
        // Resetting index starts a reloaded ticker from the first row.
        index = 0;
        if (autoUpdate != null) {
            // Without this cancel, each refresh would add another timer, and the ticks would
            // stack.
            autoUpdate.cancel();
        }
        autoUpdate = new Timer();
        // Scroll the news ticker forward by two items every 3 seconds, wrapping to the top
        autoUpdate.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread; posting moves the scroll and the index
                // change onto the UI thread.
                news_list.post(new Runnable() {
                    @Override
                    public void run() {
                        // With fewer than 4 rows the ticker does not move. With 5 rows index goes
                        // 0, 2, 4, then 6 is at least 5 and wraps to 0; with 4 rows it goes 0, 2,
                        // then wraps at 4.
                        if (listImpl.getData().size() >= 4) {
                            index = index + 2;
                            if (index >= listImpl.getData().size()) {
                                index = 0;
                                news_list.smoothScrollToPositionFromTop(index, 0);
                            } else {
                                news_list.smoothScrollToPositionFromTop(index, 0);
                            }
                        }
                    }
                });
            }
        }, 0, 3000);
        news_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewsDetail.class);
                // The news ID is read from listImpl's data at the clicked position, the same list
                // the adapter was built from.
                intent.putExtra("newid", listImpl.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Failure is ignored, so the ticker keeps any earlier list or stays empty.
     */
    @Override
    public void new_listfail(String msg) {

    }

    @Override
    public void error() {
    }

    @Override
    public void getSelect(int type, String typename) {
        // Type 1 is a city name picked in the popup, type 2 the located city, type 3 the full
        // CitySelect screen.
        switch (type) {
            case 1:
                city_name.setText(typename);
                Config.setCityName(getActivity(), typename);
                // A picked city clears the stored city ID, whereas the located city gets its ID
                // through CityData.getCityID.
                Config.setCityID(getActivity(), "");
                break;
            case 2:
                // location_name stays null until a fix arrives; without one the user is told to
                // allow location and a new request starts, so the choice must be made again once
                // it answers.
                if (location_name != null) {
                    city_name.setText(location_name);
                    Config.setCityName(getActivity(), location_name);
                    CityData.getCityID(location_name, getActivity());
                } else {
                    ShowUtil.showToash(getActivity(), "请在 设置-权限管理-56异地 中设置允许定位,重试...");
                    getCity();

                }
                break;
            case 3:
                // The result returns through onActivityResult, whose case 200 updates the label.
                startActivityForResult(new Intent(getActivity(), CitySelect.class), 200);
                break;
        }
    }


    private void getCity() {

        // Each call creates a new client and registers this fragment on it. The previous client,
        // if any, is stopped first; mLocClient keeps only the latest one, which onStop stops.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        // bd09ll asks the Baidu SDK for latitude and longitude in its own coordinate system, which
        // are saved as-is to Config.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        // A scan span of 0 asks for a single fix per start instead of periodic updates.
        option.setScanSpan(0);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the client most recently made by getCity; onResume may start a new one.
        mLocClient.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so it no longer posts scrolls to news_list after the view is gone.
        if (autoUpdate != null) {
            autoUpdate.cancel();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Only TypeServerError is handled as a failure; every other result type takes the else
        // branch and stores city and coordinates.
        if (bdLocation.getLocType() == BDLocation.TypeServerError) {
            // Clearing both coordinates makes onResume request location again.
            Config.setLat(getActivity(), "");
            Config.setLng(getActivity(), "");
            ShowUtil.showToash(getActivity(), "请在 设置-权限管理-56异地 中设置允许定位,重试...");
        } else {
            // Cached for getSelect type 2 and result code 1 in onActivityResult, which apply it as
            // the current city.
            location_name = bdLocation.getCity();
            Config.setLocationCity(getActivity(), bdLocation.getCity());
            Config.setLat(getActivity(), bdLocation.getLatitude() + "");
            Config.setLng(getActivity(), bdLocation.getLongitude() + "");
            LogUtils.LogURL("经纬度", "lat:" + bdLocation.getLatitude() + ",lng:" + bdLocation.getLongitude());
        }
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }

    @Override
    public void HeaderViewClick(int position) {
        // Only banner position 1 opens a screen; clicks at other positions do nothing.
        switch (position) {
            case 1:
                startActivity(new Intent(getActivity(), YouHuiCuXiaoNew.class));
                break;
        }
    }

    @Override
    public void serverSuccess(final ArrayList<YouhuiServerListBean> arrayList) {
        // Page 0 or a missing adapter builds a new adapter and scrolls to the top; any later page
        // goes to onDataChange on the existing adapter.
        if (page != 0 && serverAdapter != null) {
            serverAdapter.onDataChange(arrayList);
        } else {
            serverAdapter = new HomeServerAdapter(getActivity(), arrayList, R.layout.home_server_list_item);
            listServer.setAdapter(serverAdapter);
            scroll.smoothScrollTo(0, 0);

        }
        // The listener is set again on every success and holds the arrayList from this call, which
        // position indexes into.
        listServer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), YouhuiServerDetail.class);
                intent.putExtra("mtp_bh", arrayList.get(position).getMtp_bh());
                startActivity(intent);
            }
        });
    }

    @Override
    public void serverFailed(String msg) {
        // Shows the loader's message to the user; page is not rolled back after a failed
        // load-more.
        ShowUtil.show(getActivity(), msg);

    }
}
