/*
 * Shows one rental listing, fetched by the rh_bh extra from the launching intent, as text fields,
 * an address map and a swipeable image pager with a page counter. initView starts the request with
 * this activity as the listener. onSuccess stores the bean, fills the views, then builds the map
 * and the pager, both of which read the bean and its image list. Tapping an image opens a
 * full-size viewer over all image URLs, and the contact buttons open the dialer or messaging app
 * with the listing's phone. The title-bar button and the publish button both open FbZuFang, to
 * edit this listing or to create a new one.
 */
package com.my.remote.house.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivity;
import com.my.remote.activity.MapViewLayout;
import com.my.remote.adapter.ViewpagerIamgeAdapter;
import com.my.remote.bean.ZuFangDetailBean;
import com.my.remote.bean.imgurl;
import com.my.remote.dao.ZufangDetailListener;
import com.my.remote.impl.ZufangDetailImpl;
import com.my.remote.love.net.ImageLoader;
import com.my.remote.util.CircularImage;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * 租房详情
 */
public class infoZuFangDetail extends BaseActivity implements ZufangDetailListener<ZuFangDetailBean>, ViewpagerIamgeAdapter.OnSelectPagerListener {
    /**
     * 标题
     */
    @ViewInject(R.id.titletext)
    private TextView titletext;
    /**
     * 地图
     */
    @ViewInject(R.id.map_view)
    private MapView mapView;
    /**
     * The map image and its container are handed to MapViewLayout.getMapView along with mapView.
     */
    @ViewInject(R.id.map_img)
    private ImageView mapImg;
    @ViewInject(R.id.map_show)
    private RelativeLayout mapShow;
    /**
     * 租房参数
     */
    private ZufangDetailImpl zufangDetailImpl;
    /**
     * 经纬度
     */
    private String lat, lng;
    /**
     * 电话字符串
     */
    private String tel_text;
    /**
     * 租房bean对象
     */
    private ZuFangDetailBean bean;
    /**
     * 中介编号
     */
    private String mra_bh;
    /**
     * 滑动图片显示
     */
    @ViewInject(R.id.image)
    private ViewPager imagePage;
    /**
     * One inflated page view per image URL, in list order.
     */
    private ArrayList<View> aViews;
    /**
     * The pager's adapter gets this activity as its OnSelectPagerListener, so tapping an image
     * calls onSelect with that image's position.
     */
    private ViewpagerIamgeAdapter adapter;
    /**
     * 图片数字显示
     */
    @ViewInject(R.id.nowsize)
    private TextView nowsize;
    /**
     * Shows the image count, while nowsize shows the 1-based current page.
     */
    @ViewInject(R.id.size)
    private TextView size;
    @ViewInject(R.id.show)
    private LinearLayout show;
    /**
     * 用户头像
     */
    @ViewInject(R.id.touimage)
    private CircularImage touimage;
    /**
     * Both touimage and tou load the same avatar URL in onSuccess.
     */
    @ViewInject(R.id.tou)
    private CircularImage tou;
    @ViewInject(R.id.day)
    private TextView day;
    @ViewInject(R.id.linkertext)
    private TextView linkertext;

    /**
     * 文字信息
     */
    @ViewInject(R.id.rh_community)
    private TextView rh_community;
    @ViewInject(R.id.rh_rental)
    private TextView rh_rental;
    @ViewInject(R.id.rh_orttname)
    private TextView rh_orttname;
    @ViewInject(R.id.rh_subtype)
    private TextView rh_subtype;
    @ViewInject(R.id.rh_roomname)
    private TextView rh_roomname;
    @ViewInject(R.id.rh_decrtname)
    private TextView rh_decrtname;
    @ViewInject(R.id.rh_catname)
    private TextView rh_catname;
    @ViewInject(R.id.rh_area)
    private TextView rh_area;
    @ViewInject(R.id.rh_linker)
    private TextView rh_linker;
    @ViewInject(R.id.rh_hcatname)
    private TextView rh_hcatname;
    @ViewInject(R.id.rh_visit)
    private TextView rh_visit;
    @ViewInject(R.id.rh_allev)
    private TextView rh_allev;
    @ViewInject(R.id.rh_lev)
    private TextView rh_lev;
    @ViewInject(R.id.rh_detail)
    private TextView rh_detail;
    @ViewInject(R.id.dizhi)
    private TextView dizhi;
    @ViewInject(R.id.time)
    private TextView time;

    @ViewInject(R.id.title_right)
    private LinearLayout right;
    /**
     * 传递id
     */
    private String rh_bh;
    /**
     * Used by the publish button; the edit and call branches create their own intents.
     */
    private Intent intent;
    /**
     * 显示图片
     */
    private int[] images = {R.drawable.banner_01,
            R.drawable.banner_02};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_zufangdetail);
        TitleUtil.initTitle(this, "租房详情");
        ViewUtils.inject(this);
        initView();
    }

    /**
     * 加载图片
     */
    private void showImage() {
        aViews = new ArrayList<>();
        // arrayList must already hold the listing's images, which onSuccess sets before calling
        // this; with an empty list the pager has no pages.
        for (int i = 0; i < arrayList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.image_viewpager_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.img_item);
            ImageLoader.loadImageNoCache(this,
                    arrayList.get(i).getImgurl(), imageView);
            aViews.add(view);
        }
        adapter = new ViewpagerIamgeAdapter(aViews, this);
        imagePage.setAdapter(adapter);
    }

    /**
     * 加载地图
     */
    private void showMap() {
        // The address and coordinates come from the loaded bean, so this runs only after onSuccess
        // has stored it.
        MapViewLayout.getMapView(this, mapView, bean.getDizhi(), bean.getLat(),
                bean.getLng(), mapImg, mapShow, null);

    }

    /**
     * 初始化
     */
    private void initView() {
        onLoading(show);
        intent = new Intent();
        zufangDetailImpl = new ZufangDetailImpl();
        // The listing number comes from the "rh_bh" string extra, and the whole screen depends on
        // it.
        rh_bh = getIntent().getStringExtra("rh_bh");
        zufangDetailImpl.setRh_bh(rh_bh);
        zufangDetailImpl.getdata(this);
        // 滑动监听
        imagePage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                nowsize.setText((i + 1) + "");
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.duanxin, R.id.call, R.id.title_right, R.id.fb_zufang})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right: {// 修改
                // The edit form receives the loaded bean and tag "2". finish() closes this screen,
                // so going back from the form does not return here.
                Intent intent = new Intent(this, FbZuFang.class);
                intent.putExtra("title", "修改租房信息");
                intent.putExtra("tag", "2");
                intent.putExtra("bean", bean);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.duanxin:// 短信中介
                // Both contact actions do nothing until a non-empty phone has been loaded.
                // ACTION_SENDTO with an smsto: URI opens a message draft to that number.
                if (!ShowUtil.isEmpty(tel_text)) {
                    Uri smsToUri = Uri.parse("smsto:" + tel_text);
                    Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    startActivity(mIntent);
                }
                break;
            case R.id.call:// 拨打电话
                if (!ShowUtil.isEmpty(tel_text)) {
                    // ACTION_DIAL only puts the number into the dialer; the user still places the
                    // call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + tel_text);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.fb_zufang:// 发布租房
                // This reuses the field intent; tag "1" opens the form for a new listing, unlike
                // the edit branch above.
                this.intent.setClass(this, FbZuFang.class);
                this.intent.putExtra("tag", "1");
                startActivity(this.intent);
                break;
        }
    }

    @Override
    public void onSuccess(ZuFangDetailBean bean) {
        onDone();
        this.bean = bean;
        // The phone is kept for the SMS and call buttons.
        tel_text = bean.getPhone();
        titletext.setText(bean.getTitle());
        time.setText(bean.getTime());
        rh_roomname.setText(bean.getRh_roomname());
        rh_rental.setText(bean.getRh_rental());
        rh_catname.setText(bean.getRh_catname());
        rh_decrtname.setText(bean.getRh_decrtname());
        rh_detail.setText(bean.getRh_detail());
        lng = bean.getLng();
        lat = bean.getLat();
        dizhi.setText(bean.getDizhi());
        mra_bh = bean.getMra_bh();
        // Publisher type "0" shows as personal (个人); any other value shows as agency (中介).
        if (bean.getRh_subtype().equals("0")) {
            rh_subtype.setText("个人");
        } else {
            rh_subtype.setText("中介");
        }
        // The area gets a square-metre suffix, so "80" becomes "80㎡".
        rh_area.setText(bean.getRh_area() + "㎡");
        ImageLoader.loadImageNoCache(this, bean.getImage(), touimage);
        ImageLoader.loadImageNoCache(this, bean.getImage(), tou);
        day.setText(bean.getDay());
        rh_community.setText(bean.getRh_community());
        rh_orttname.setText(bean.getRh_orttname());
        rh_linker.setText(bean.getRh_linker());
        linkertext.setText(bean.getRh_linker());
        rh_hcatname.setText(bean.getRh_hcatname());
        rh_visit.setText(bean.getRh_visit());
        rh_allev.setText(bean.getRh_allev());
        rh_lev.setText(bean.getRh_lev());
        // The image list is stored before showImage runs, since showImage and onSelect both read
        // it.
        arrayList = bean.getList();
        size.setText(arrayList.size() + "");
        // 加载地图
        showMap();
        // 加载图片
        showImage();
    }

    /**
     * Images of the loaded listing; null until onSuccess sets it from bean.getList().
     */
    private ArrayList<imgurl> arrayList;
    private imgurl[] imgs;

    @Override
    public void onFail(String msg) {
        // Ends the loading view and shows the message; the views keep their layout defaults.
        onDone();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void onSelect(int position) {
        // Builds a URL list from the image beans so the viewer can page through every image,
        // opening at the tapped position; tapping the second image passes 1.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            list.add(arrayList.get(i).getImgurl());
        }
        PictureLoad.bigImage(this, list, position);
    }
}
