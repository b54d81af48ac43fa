/*
 * Vehicle service home screen with a single-image banner, a grid of second-level services for
 * category 3 and a list of recommended offers. initData loads the grid through JobClassImpl and
 * getLoveList loads the list through NetCall, both behind the loading overlay on the show view.
 * Grid taps open ServerList with the item's name and id, list taps open YouhuiServerDetail with
 * the offer id, and the title button opens More. On failure the overlay's retry button reloads
 * both sources.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.ServerAdapter;
import com.my.remote.adapter.YouhuiYourLoveAdapter;
import com.my.remote.bean.LoveBean;
import com.my.remote.bean.LoveListBean;
import com.my.remote.bean.SecondServerBean;
import com.my.remote.dao.JobClassListener;
import com.my.remote.impl.JobClassImpl;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.LineGridView;
import com.my.remote.util.MyApplication;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideShowAdView;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CarServer extends BaseActivity implements JobClassListener {
    @ViewInject(R.id.title_right)
    private LinearLayout title_right;
    @ViewInject(R.id.img_right)
    private ImageView img_right;
    @ViewInject(R.id.list)
    private ListView list;
    @ViewInject(R.id.grid)
    private LineGridView gridView;
    @ViewInject(R.id.show)
    private LinearLayout show;
    @ViewInject(R.id.scroll)
    private ScrollView scroll;
    @ViewInject(R.id.head)
    private LinearLayout head;
    private ServerAdapter adapter;
    private JobClassImpl classImpl;
    private ArrayList<SecondServerBean> beans;
    private int url[];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_server);
        TitleUtil.initTitle(this, "车辆");
        ViewUtils.inject(this);
        img_right.setImageResource(R.drawable.search_white);
        scroll.requestChildFocus(title_right, title_right);
        addView();
        initData();
        getLoveList();
    }
    private void addView() {
        SlideShowAdView slideShowAdView = new SlideShowAdView(this);
        // The banner is full screen width and a quarter of screen height, e.g. a 1080x1920 screen
        // gives 1080x480.
        slideShowAdView.setLayoutParams(new LinearLayout.LayoutParams(MyApplication.SCREEN_WIDTH, MyApplication.SCREEN_HEIGHT/4));
        url = new int[]{R.drawable.car_banner};
        slideShowAdView.setImages(url);
        // Index 0 puts the banner above the existing children of head.
        head.addView(slideShowAdView,0);
    }
    private void initData() {
        onLoading(show);
        classImpl = new JobClassImpl();
        // "3" is this screen's big class, the same value sent as bigclasses in getLoveList.
        classImpl.getData("3", this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CarServer.this, ServerList.class);
                // beans is set in serverSuccess, so grid taps rely on that callback having run.
                intent.putExtra("name", beans.get(position).getName());
                intent.putExtra("id", beans.get(position).getId());
                startActivity(intent);
            }
        });
    }
    @OnClick({R.id.title_right})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                startActivity(new Intent(this, More.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void serverSuccess(ArrayList<SecondServerBean> beans) {
        this.beans = beans;
        adapter = new ServerAdapter(this, beans, R.layout.server_item);
        gridView.setAdapter(adapter);
        // Both the grid and the list success paths call onDone, whichever arrives.
        onDone();
    }

    @Override
    public void serverFailed(String msg) {
        ShowUtil.showToash(this, msg);
        // NoNetReflash uses mLayout, which onLoading in initData created.
        onError();
        NoNetReflash();
    }
    private YouhuiYourLoveAdapter loveAdapter;

    private void getLoveList() {
        HashMap<String ,String> hashMap = new HashMap<>();
        hashMap.put("action", "youhui_son_server_list");
        hashMap.put("bigclasses", "3");
        // Offers are filtered by the city id stored in Config.
        hashMap.put("cityid", Config.getCityID(this));
        NetCall.getInstance(this).get(hashMap, new UIReFlashHandle<>(new MyDataListener<LoveListBean>() {
            @Override
            public void onErrorNet(String msg) {
                onError();
                NoNetReflash();
            }

            @Override
            public void onFailed(String msg) {
                // A failed response only shows a message; the overlay is not switched to error.
                ShowUtil.show(CarServer.this, msg);
            }

            @Override
            public void onSuccess(LoveListBean t) {
                setAdapter(t.getList());
            }
        }, LoveListBean.class));
    }
    /**
     * The list is final so the click listener reads the same list the adapter shows.
     */
    protected void setAdapter(final ArrayList<LoveBean> loveBeans) {
        loveAdapter = new YouhuiYourLoveAdapter(this, loveBeans, R.layout.youhui_your_love_item);
        list.setAdapter(loveAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CarServer.this, YouhuiServerDetail.class);
                intent.putExtra("mtp_bh", loveBeans.get(position).getId());
                startActivity(intent);
            }
        });
        onDone();
    }

    private void NoNetReflash() {
        // Retry reloads both the grid and the offer list, not only the one that failed.
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading(show);
                classImpl.getData("3", CarServer.this);
                getLoveList();
            }
        });
    }
}
