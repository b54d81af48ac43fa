/*
 * A home-screen fragment that gets a location fix and then loads a banner, a rotating list of
 * demand items and a paged grid of services for the stored city and coordinates. It also sends
 * taps on its tiles to other screens. onCreateView starts the location request, builds the banner
 * and sets up the scroll view and two-tab pager. Loading starts when onReceiveLocation saves
 * coordinates in Config and posts message 1, whose handler calls getMakeMoney and then getServer.
 * Pull-to-refresh, a city choice and a city-picker result with result code 200 reset page to 0 and
 * repeat that pair, while load-more calls only getServer, so setServerAdapter appends.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.HomeServerAdapterNew;
import com.my.remote.adapter.HomeViewPagerAdapter;
import com.my.remote.bean.HomeServerBean;
import com.my.remote.bean.HomeServerListBean;
import com.my.remote.dao.BannerImageListener;
import com.my.remote.dao.MakeMoneyListener;
import com.my.remote.house.view.NewHouse;
import com.my.remote.house.view.ZuFangList;
import com.my.remote.impl.BannerImageImpl;
import com.my.remote.impl.CityData;
import com.my.remote.impl.MakeMoneyImpl;
import com.my.remote.job.activity.FindPersonList;
import com.my.remote.job.activity.PostListActivity;
import com.my.remote.love.activity.LoveHome;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.love.util.BannerViewPage;
import com.my.remote.util.Config;
import com.my.remote.util.GifRefreshView;
import com.my.remote.util.GridViewHeight;
import com.my.remote.util.MyApplication;
import com.my.remote.util.MyViewFlipper;
import com.my.remote.util.PopWindowUtils;
import com.my.remote.util.RefreshScrollView;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class HomePageNew extends BaseFragment implements
        RefreshScrollView.ScrollViewListener,
        GifRefreshView.OnRefreshListener,
        MakeMoneyListener, BDLocationListener,
        PopWindowUtils.SelectCityListener,
        BannerImageListener {
    /**
     * Shows the current city; onResume fills it from Config, and the city selection paths in
     * getSelect and onActivityResult overwrite it.
     */
    @ViewInject(R.id.city_name)
    private TextView city_name;
    /**
     * Reports its scroll offset to onScrollChanged, which drives the back-to-top button and the
     * title bar fade.
     */
    @ViewInject(R.id.scroll)
    private RefreshScrollView scroll;
    /**
     * Title bar whose background alpha follows the scroll offset; it is also the anchor for the
     * city popup and gets system-bar top padding in addView.
     */
    @ViewInject(R.id.down)
    private LinearLayout down;
    /**
     * Container that receives the banner at child index 0 in addView.
     */
    @ViewInject(R.id.head)
    private FrameLayout head;
    /**
     * Page indicator for pager page 0, switched between red and gray in onPageSelected.
     */
    @ViewInject(R.id.dot1)
    private ImageView dot1;
    @ViewInject(R.id.dot2)
    private ImageView dot2;
    /**
     * Back-to-top button; visible only while the scroll offset is at least one screen height.
     */
    @ViewInject(R.id.top)
    private LinearLayout top;
    /**
     * Its pull-down and pull-up gestures call onRefresh and onLoadMore.
     */
    @ViewInject(R.id.refresh)
    private GifRefreshView refresh;
    @ViewInject(R.id.grid_server)
    private GridViewHeight grid_server;
    @ViewInject(R.id.vPager)
    private ViewPager viewPager;
    /**
     * Filled by makeSuccess with one row view per pair of demand items.
     */
    @ViewInject(R.id.xuqiu_flipper)
    private MyViewFlipper xuqiuFlipper;
    @ViewInject(R.id.xuqiu_more)
    private ImageView xuqiuMore;
    private HomeViewPagerAdapter viewPageAdapter;
    private ArrayList<Fragment> fragments;
    /**
     * start_page sent by getServer. At 0, setServerAdapter replaces the grid; above 0, it appends.
     * Refresh and city changes reset it to 0, and setServerAdapter advances it.
     */
    private int page = 0;
    /**
     * Kept for makeSuccess, which builds flipper rows long after onCreateView has returned.
     */
    private LayoutInflater inflater;
    /**
     * One Intent reused by most navigations; each use sets a new target class and overwrites only
     * the extras it puts, so extras from earlier uses stay on the object.
     */
    private Intent intent;
    /**
     * getMakeMoney replaces this with a new instance on each call, and makeSuccess reads the list
     * from whichever instance the field holds when the callback runs.
     */
    private MakeMoneyImpl makeMoneyImpl;
    private LocationClient mLocClient;
    /**
     * City from the last successful location fix; null until one arrives, which getSelect case 2
     * checks before using it.
     */
    private String location_name;
    private HomeServerAdapterNew adapterNew;
    /**
     * Backing list of the service grid, handed to the adapter by reference; created in addView,
     * cleared on page 0 and appended to on later pages.
     */
    private ArrayList<HomeServerBean> arrayList;
    /**
     * Runs on the main thread; onReceiveLocation sends message 1 after storing coordinates, so the
     * first data requests start from here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getMakeMoney();
                getServer();
            }
        }
    };
    private ArrayList<Integer> url;
    private BannerViewPage bannerViewPage;
    private BannerImageImpl bannerImageImpl;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Saved so that makeSuccess can inflate rows later.
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.home_page_new,
                null);
        // Binds the @ViewInject fields and @OnClick ids; every step below uses those fields, so it
        // must come first.
        ViewUtils.inject(this, view);
        intent = new Intent();
        // addView must run before any data callback, because it creates bannerImageImpl and
        // arrayList, which getMakeMoney and setServerAdapter use.
        getCity();
        addView();
        initData();
        return view;
    }

    /**
     * Single handler for all bound ids. The select tile opens a city popup whose choice returns
     * through getSelect, top scrolls back up, and the rest open other screens.
     */
    @OnClick({R.id.server_01, R.id.server_02, R.id.server_03,
            R.id.server_04, R.id.server_05, R.id.server_06,
            R.id.server_07, R.id.more, R.id.select, R.id.top,
            R.id.maifang, R.id.zufang, R.id.tourism, R.id.youhui,
            R.id.card, R.id.qiuzhi, R.id.zhaopin, R.id.share,
            R.id.search, R.id.car_server,
            R.id.life_server, R.id.xuqiu_more, R.id.sw_server,
            R.id.xiaoxin, R.id.news, R.id.resourcelibs, R.id.other})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.select:
                // Passes this fragment as the listener, so the chosen option arrives in getSelect
                // with type 1, 2 or 3.
                PopWindowUtils.showCity(getActivity(), down, this);
                break;
            case R.id.server_01:
                // Each service tile opens ServerList through changeView with a display name and a
                // type id string.
                changeView("洗车", "43");
                break;
            case R.id.server_02:
                changeView("KTV", "98");
                break;
            case R.id.server_03:
                changeView("美食", "55");
                break;
            case R.id.server_04:
                changeView("美容美发", "94");
                break;
            case R.id.server_05:
                changeView("洗浴足浴", "106");
                break;
            case R.id.server_06:
                changeView("茶楼", "105");
                break;
            case R.id.server_07:
                changeView("蛋糕", "15");
                break;
            case R.id.more:
                intent.setClass(getActivity(), More.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.maifang:
                intent.setClass(getActivity(), NewHouse.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.zufang:
                intent.setClass(getActivity(), ZuFangList.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.tourism:
                intent.setClass(getActivity(), TourismServer.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.youhui:
                intent.setClass(getActivity(), YouHuiCuXiaoNew.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.card:
                intent.setClass(getActivity(), YouHuiCuXiaoQuan.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.qiuzhi:
                intent.setClass(getActivity(), FindPersonList.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.zhaopin:
                intent.setClass(getActivity(), PostListActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.share:
                intent.setClass(getActivity(), ShareActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.top:
                // Scrolls to the very top, which also brings onScrollChanged back below its
                // thresholds.
                scroll.smoothScrollTo(0, 0);
                break;
            case R.id.car_server:
                intent.setClass(getActivity(), CarServer.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.life_server:
                intent.setClass(getActivity(), LifeServer.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.search:
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.xuqiu_more:
                intent.setClass(getActivity(), MakeMoney.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.sw_server:
                intent.setClass(getActivity(), SWServer.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.xiaoxin:
                // These last four cases build a fresh Intent, so they carry none of the extras
                // left on the shared intent.
                startActivity(new Intent(getActivity(), LoveHome.class));
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.news:
                startActivity(new Intent(getActivity(), NewsList.class));
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.resourcelibs:
                startActivity(new Intent(getActivity(), ZiYuanKu.class));
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.other:
                startActivity(new Intent(getActivity(), OtherServer.class));
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
        }
    }

    /**
     * 生活美食等不同跳详情页面
     *
     * @param sj_name
     * @param sj_type
     */
    private void changeView(String sj_name, String sj_type) {
        // Reuses the shared intent, putting name and id extras for the list screen before starting
        // it.
        intent.setClass(getActivity(), ServerList.class);
        intent.putExtra("name", sj_name);
        intent.putExtra("id", sj_type);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-shows the stored city each time the fragment resumes, and asks for a location again
        // when either coordinate is missing.
        city_name.setText(Config.getCityName(getActivity()));
        if (TextUtils.isEmpty(Config.getLat(getActivity())) || TextUtils.isEmpty(Config.getLng(getActivity()))) {
            getCity();
        }
    }

    /**
     * 请求新需求
     */
    private void getMakeMoney() {
        // The banner is reloaded with every demand reload; the result comes back to bannerSuccess
        // or bannerFailed.
        bannerImageImpl.getImage(getActivity(), "1", this);

        makeMoneyImpl = new MakeMoneyImpl();
        makeMoneyImpl.setCityid(Config.getCityID(getActivity()));
        // Only the city id and coordinates vary between requests; the other filters are fixed
        // empty strings or "0".
        makeMoneyImpl.setQuid("");
        makeMoneyImpl.setBigtype("");
        makeMoneyImpl.setTwm_type("");
        makeMoneyImpl.setTwm_zt("0");
        makeMoneyImpl.setLat(Config.getLat(getActivity()));
        makeMoneyImpl.setLng(Config.getLng(getActivity()));
        makeMoneyImpl.setJuli("");
        makeMoneyImpl.setJuli_type("0");
        // The request goes out only when both coordinates are stored; otherwise the flipper keeps
        // its previous rows.
        if (!ShowUtil.isEmpty(Config.getLat(getActivity())) && !ShowUtil.isEmpty(Config.getLng(getActivity()))) {
            makeMoneyImpl.getData("0", this);
        }


    }

    private void initData() {
        // Enables both pull directions so the refresh view can raise onRefresh and onLoadMore.
        scroll.setCanDown(true);
        scroll.setCanUp(true);
        scroll.setScrollViewListener(this);
        refresh.setOnRefreshListener(this);
        fragments = new ArrayList<Fragment>();
        // Tab2 sits at pager index 0 and Tab1 at index 1; the dot logic below follows that index
        // order.
        fragments.add(new HomeViewPagerTab2());
        fragments.add(new HomeViewPagerTab1());

        viewPageAdapter = new HomeViewPagerAdapter(fragments, getActivity().getSupportFragmentManager());
        viewPager.setAdapter(viewPageAdapter);
        // Only pages 0 and 1 switch which dot is red; any other index leaves the dots unchanged.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int arg0) {
                switch (arg0) {
                    case 0:
                        dot1.setImageResource(R.drawable.dot_red);
                        dot2.setImageResource(R.drawable.dot_gray);
                        break;
                    case 1:
                        dot1.setImageResource(R.drawable.dot_gray);
                        dot2.setImageResource(R.drawable.dot_red);
                        break;

                    default:
                        break;
                }
            }
        });

    }

    /**
     * 下拉刷新
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onRefresh(GifRefreshView pullToRefreshLayout) {
        // Waits 2000 ms, then resets page to 0 and reloads both lists. refreshFinish is called as
        // soon as the requests are sent, not when their responses arrive.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                getMakeMoney();
                getServer();
                refresh.refreshFinish(GifRefreshView.SUCCEED);
            }
        }, 2000);
    }

    /**
     * 加载更多
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onLoadMore(GifRefreshView pullToRefreshLayout) {
        // Keeps the current page, so the response is appended by setServerAdapter; the 2000 ms
        // delay and early finish work as in onRefresh.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getServer();
                refresh.loadmoreFinish(GifRefreshView.SUCCEED);
            }
        }, 2000);
    }

    /**
     * 显示回顶部
     *
     * @param y
     */
    @Override
    public void onScrollChanged(RefreshScrollView scrollView, int x, int y, int oldx, int oldy) {
        // For example, with SCREEN_HEIGHT 1920 the button appears at y 1920 and hides again at y
        // 1919.
        if (y >= MyApplication.SCREEN_HEIGHT) {
            top.setVisibility(View.VISIBLE);
        } else {
            top.setVisibility(View.GONE);
        }

        // The title bar goes from transparent to solid red (227, 29, 26) over the height of the
        // pager; past that it stays fully opaque.
        if (y <= 0) {
            down.setBackgroundColor(Color.argb(0, 227, 29, 26));
        } else if (y > 0 && y <= viewPager.getHeight()) {
            // For example, with a pager height of 400 and y 100, scale is 0.25 and alpha is 63.75,
            // which the cast truncates to 63.
            float scale = 1.0f * y / viewPager.getHeight();
            float alpha = (255 * scale);
            down.setBackgroundColor(Color.argb((int) alpha, 227, 29, 26));
        } else {
            down.setBackgroundColor(Color.argb(255, 227, 29, 26));
        }
    }

    /**
     * 添加顶部滚动大图
     */
    private void addView() {
        // The banner height is a quarter of the screen plus 30 dp; for example, a screen height of
        // 1920 gives 480 px plus 30 dp converted to pixels.
        bannerViewPage = new BannerViewPage(getActivity());
        bannerViewPage.setLayoutParams(new LinearLayout.LayoutParams(MyApplication.SCREEN_WIDTH, MyApplication.SCREEN_HEIGHT / 4 + ShowUtil.dip2px(getActivity(), 30)));
        arrayList = new ArrayList<>();

        bannerImageImpl = new BannerImageImpl();
        // Index 0 puts the banner first in the FrameLayout, so the children added after it draw on
        // top.
        head.addView(bannerViewPage, 0);
        // Top padding equal to the system bar height keeps the title bar contents clear of the
        // status bar; the bottom padding is 5 dp.
        down.setPadding(0, TitleUtil.getSystemBarHeight(getActivity(), down), 0, ShowUtil.dip2px(getActivity(), 5));

        bannerViewPage.setOnHeaderViewClickListener(new BannerViewPage.HeaderViewClickListener() {
            @Override
            public void HeaderViewClick(int position) {
                // Only banner positions 0 and 2 open a screen; taps on any other position do
                // nothing.
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(), ZhiYingList.class));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), YouHuiCuXiaoNew.class));
                        break;

                }
            }
        });
    }

    /**
     * 需求列表
     */
    @Override
    public void makeSuccess(String message) {

        // Builds one flipper row per two demand items; for example, 5 items give rows at i = 0, 2
        // and 4, and the last row hides its second line.
        List<View> aViews = new ArrayList<>();
        // Click listeners read from this captured instance, so they keep pointing at the list they
        // were built from even after getMakeMoney replaces the field.
        final MakeMoneyImpl impl = makeMoneyImpl;
        if (inflater != null) {
            // Steps by 2 because each row shows items i and i + 1.
            for (int i = 0; i < makeMoneyImpl.getArrayList().size(); i = i + 2) {
                final int position = i;
                View view = inflater.inflate(R.layout.home_xuqiu_item, null);
                TextView text = (TextView) view.findViewById(R.id.text);

                text.setText(makeMoneyImpl.getArrayList().get(i).getName() + "：" + makeMoneyImpl.getArrayList().get(i).getTitle());
                TextView text2 = (TextView) view.findViewById(R.id.text2);
                LinearLayout text2_show = (LinearLayout) view.findViewById(R.id.text2_show);
                // With an odd count, the last row has no item i + 1, so its second line is hidden
                // and its text2 never gets text.
                if (makeMoneyImpl.getArrayList().size() > (i + 1)) {
                    text2.setText(makeMoneyImpl.getArrayList().get(i + 1).getName() + "：" + makeMoneyImpl.getArrayList().get(i + 1).getTitle());
                } else {
                    text2_show.setVisibility(View.GONE);
                }


                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intent.setClass(getActivity(), Order_Receiving_Detail.class);
                        // position is the first item of the row; its id is what the detail screen
                        // receives.
                        intent.putExtra("id", impl.getArrayList().get(position).getId());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                    }
                });
                text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intent.setClass(getActivity(), Order_Receiving_Detail.class);
                        // Opens the detail for the second item in the row, position + 1.
                        intent.putExtra("id", impl.getArrayList().get(position + 1).getId());
                        startActivity(intent);
                    }
                });


                aViews.add(view);
            }
        }


        // The flipper gets an empty list when the response has no items or when inflater is null.
        xuqiuFlipper.setViews(aViews);
    }

    @Override
    public void makeFailed(String message) {
        // A failed demand request only shows a message; the flipper keeps its old rows until the
        // next successful refresh.
        ShowUtil.show(getActivity(), "获取需求区数据超时，请下拉刷新");
    }

    @Override
    public void error() {
        ShowUtil.show(getActivity(), "请检查网络后，下拉刷新数据");

    }

    /**
     * 查询定位
     */
    private void getCity() {
        // Each call stops the previous client, makes a new one and keeps it in mLocClient. onStop
        // stops that one.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(this);

        LocationClientOption option = new LocationClientOption();
        // Asks for bd09ll coordinates with address, description and POI data, in high-accuracy
        // mode with GPS on.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        // A scan span of 0 requests a single fix, so another location needs another getCity call,
        // as onResume and getSelect do.
        option.setScanSpan(0);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the client created by the last getCity call; onCreateView always runs getCity, so
        // the field is set by the time the fragment stops.
        mLocClient.stop();
    }

    /**
     * 定位回调
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A failed fix clears the stored coordinates. Then onResume asks for a location again,
        // getServer returns early and no demand list is requested until a fix arrives.
        int locType = bdLocation.getLocType();
        // Only GPS, network and offline fixes count as success; every other location type takes
        // the failure branch.
        if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                && locType != BDLocation.TypeOffLineLocation) {
            Config.setLat(getActivity(), "");
            Config.setLng(getActivity(), "");
            ShowUtil.showToash(getActivity(), "请在 设置-权限管理-56异地 中设置允许定位,重试...");
        } else {
            location_name = bdLocation.getCity();
            Config.setLocationCity(getActivity(), bdLocation.getCity());
            // Coordinates are stored as strings, which getServer and getMakeMoney read back as
            // request parameters.
            Config.setLat(getActivity(), bdLocation.getLatitude() + "");
            Config.setLng(getActivity(), bdLocation.getLongitude() + "");
            // Starts loading through the handler rather than calling getMakeMoney and getServer
            // here directly.
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Required by BDLocationListener; hotspot messages are ignored.
     */
    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }

    /**
     * 加载服务列表
     */
    private void getServer() {
        // Without an attached activity or stored coordinates, no request is made and the grid and
        // page stay as they are.
        if (getActivity() == null || ShowUtil.isEmpty(Config.getLat(getActivity())) || ShowUtil.isEmpty(Config.getLng(getActivity())))
            return;
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "news_shouye_youhui_pdt_list");
        // page 0 asks for the first page; later values come from setServerAdapter's increment.
        map.put("start_page", page + "");
        map.put("lat", Config.getLat(getActivity()));
        map.put("lng", Config.getLng(getActivity()));
        map.put("cityid", Config.getCityID(getActivity()));
        NetCall.getInstance(getActivity()).get(map,
                new UIReFlashHandle<HomeServerListBean>(new MyDataListener<HomeServerListBean>() {
                    @Override
                    public void onErrorNet(String message) {
                        ShowUtil.show(getActivity(), "获取服务列表数据超时，请重试");

                    }

                    @Override
                    public void onFailed(String message) {
                        ShowUtil.show(getActivity(), "请检查网络后，请重试");
                    }

                    @Override
                    public void onSuccess(HomeServerListBean bean) {
                        // The response list goes to setServerAdapter, which decides from page
                        // whether to replace or append.
                        setServerAdapter(bean.getList());
                    }
                }, HomeServerListBean.class));
    }

    /**
     * 服务列表适配器
     */
    protected void setServerAdapter(ArrayList<HomeServerBean> homeServerBeans) {
        // On page 0 the list is replaced, a new adapter is set and the view scrolls back to the
        // top.
        if (page == 0) {
            arrayList.clear();
            arrayList.addAll(homeServerBeans);
            adapterNew = new HomeServerAdapterNew(getActivity(),
                    arrayList, R.layout.home_page_server_item);
            grid_server.setAdapter(adapterNew);
            scroll.smoothScrollTo(0, 0);
        } else {
            // On later pages the new items are appended and the existing adapter is told about the
            // change; a new adapter is created only if none exists yet.
            arrayList.addAll(homeServerBeans);
            if (adapterNew != null) {
                adapterNew.onDataChange(arrayList);
            } else {
                adapterNew = new HomeServerAdapterNew(getActivity(),
                        arrayList, R.layout.home_page_server_item);
                grid_server.setAdapter(adapterNew);
            }
        }
        // The check uses the accumulated list, so any load-more advances page once items exist.
        // For example, page 1 with 10 shown items and an empty response still becomes page 2,
        // while an empty first page leaves page at 0.
        if (arrayList != null && arrayList.size() > 0) {
            page = page + 1;
        }
        // The listener is set again on every response; the tapped index reads from arrayList,
        // which matches the grid because the adapter shares that list.
        grid_server.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                intent.setClass(getActivity(), YouhuiServerDetail.class);
                intent.putExtra("mtp_bh", arrayList.get(i).getMtp_bh());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

    }

    @Override
    public void getSelect(int type, String name) {
        // Type 1 is a city picked from the popup, type 2 uses the located city, and type 3 opens
        // the full city list.
        switch (type) {
            case 1:
                //不定位选择定位
                city_name.setText(name);
                Config.setCityName(getActivity(), name);
                // The city id is cleared, so the reloads send an empty cityid.
                Config.setCityID(getActivity(), "");
                page = 0;
                getMakeMoney();
                getServer();
                break;
            case 2:
                //定位到当前城市
                if (location_name != null) {
                    city_name.setText(location_name);
                    Config.setCityName(getActivity(), location_name);
                    // The located city name is passed to CityData.getCityID before the lists are
                    // reloaded.
                    CityData.getCityID(location_name, getActivity());
                    page = 0;
                    getMakeMoney();
                    getServer();
                } else {
                    // With no fix yet, the user is prompted to allow location and a new fix is
                    // requested; the lists reload when that fix arrives through the handler.
                    ShowUtil.showToash(getActivity(), "请在 设置-权限管理-56异地 中设置允许定位,重试...");
                    getCity();
                }
                break;
            case 3:
                //跳城市选择页
                intent.setClass(getActivity(), CitySelect.class);
                // Request code 200; onActivityResult switches on the result code only.
                startActivityForResult(intent, 200);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 only updates the city label and stored name without reloading, while 200
        // also resets page and reloads both lists.
        switch (resultCode) {
            case 1:
                //定位到当前城市
                city_name.setText(location_name);
                Config.setCityName(getActivity(), location_name);
                CityData.getCityID(location_name, getActivity());
                break;
            case 200:
                // The city name comes from the "name" extra of the returned Intent.
                city_name.setText(data.getStringExtra("name"));
                page = 0;
                getMakeMoney();
                getServer();
                break;
        }
    }

    /**
     * 轮播图
     */
    @Override
    public void bannerSuccess(ArrayList<String> url) {
        // The URL list from the banner request goes straight to the banner view.
        bannerViewPage.setImgUrlData(url);
    }

    @Override
    public void bannerFailed(String message) {
        // The failure message from the banner loader is shown as-is.
        ShowUtil.show(getActivity(), message);
    }
}
