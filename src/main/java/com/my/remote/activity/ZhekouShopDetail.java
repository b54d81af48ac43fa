/*
 * Shows the detail page of a discounted merchant whose id, cat and discount come from the
 * launching intent. findId shows the discount banner and starts the detail request.
 * shopDetailSuccess stores detailBean and url, then fills the carousel, text fields, map, favorite
 * icon, scope tags and membership badge. The QR-code click, onActivityResult and getIndex all read
 * that stored state, so they depend on the detail having loaded. The favorite button runs a
 * ShopColImpl request behind a progress dialog. The pay button opens a chooser whose result code
 * (1, 2 or 3) picks the next page.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.ShopDetailBean;
import com.my.remote.dao.ShopColListener;
import com.my.remote.dao.ShopDetailListener;
import com.my.remote.impl.ShopColImpl;
import com.my.remote.impl.ShopDetailImpl;
import com.my.remote.presenter.ImageUtils;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ExpandTextView;
import com.my.remote.util.ShareUtils;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideShowAdURL;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.XCFlowLayout;

/**
 * 服务点折扣商家详情页
 */
public class ZhekouShopDetail extends BaseActivity implements ShopDetailListener, ShopColListener, MapViewLayout.OnGpsClickListener, SlideShowAdURL.OnItemListener {
    // 商家id
    private String id;
    // 店铺以及商家信息详情对象
    private ShopDetailBean detailBean;
    // 加载商家以及店铺详情接口实现类
    private ShopDetailImpl detailImpl;
    // 商家分享
    private ShareUtils shareUtils;
    // 店铺主页轮播图
    @ViewInject(R.id.imgs)
    private SlideShowAdURL imgs;
    // 加载轮播图
    private String[] url;
    // 店铺名称
    @ViewInject(R.id.titles)
    private TextView titles;
    // 建议零售价
    @ViewInject(R.id.total)
    private TextView total;
    // 会员价
    @ViewInject(R.id.number)
    private TextView num;
    // 多少人关注商家
    @ViewInject(R.id.gooder)
    private TextView gooder;
    // 商家地址
    @ViewInject(R.id.address)
    private TextView address;
    @ViewInject(R.id.zhekou_text)
    private TextView zhekouText;
    @ViewInject(R.id.zhekou_show)
    private LinearLayout zhekouShow;
    @ViewInject(R.id.confirm_pay)
    private ListView confirm_pay;
    @ViewInject(R.id.type)
    private TextView type;
    @ViewInject(R.id.map_view)
    private MapView mapView;
    @ViewInject(R.id.tel)
    private TextView tel;
    @ViewInject(R.id.map_img)
    private ImageView map_img;
    @ViewInject(R.id.map_show)
    private RelativeLayout map_show;
    @ViewInject(R.id.expandable_text)
    private ExpandTextView expandable_text;
    @ViewInject(R.id.layout)
    private XCFlowLayout layout;
    @ViewInject(R.id.tuijian)
    private LinearLayout tuijian;
    @ViewInject(R.id.shop_vip)
    private ImageView shop_vip;
    @ViewInject(R.id.shop_vip_text)
    private TextView shop_vip_text;
    // 加载等待页面
    @ViewInject(R.id.show)
    private LinearLayout show;


    // 收藏接口实现类
    private ShopColImpl colImpl;

    // 电话号码以及地址信息
    private String tel_text, dizhi;
    // 商家的经纬度
    private String lat;
    private String lng;
    private String zhekou;
    private Intent intent;
    // 从上一页传入的cat参数
    private int cat;
    @ViewInject(R.id.have_zhekou)
    private LinearLayout haveZhekou;
    @ViewInject(R.id.no_zhekou)
    private TextView noZhekou;
    @ViewInject(R.id.head)
    private LinearLayout head;
    @ViewInject(R.id.cang)
    private ImageView cang;
    @ViewInject(R.id.scroll)
    private ScrollView scroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_detail);
        ViewUtils.inject(this);
        id = getIntent().getStringExtra("id");
        // When the launching intent has no "cat" extra, cat defaults to 1.
        cat = getIntent().getIntExtra("cat", 1);
        zhekou = getIntent().getStringExtra("zhekou");
        scroll.requestChildFocus(cang, null);
        //设置流式布局的详情
        layout.setHorizontalSpacing(15);
        layout.setVerticalSpacing(20);
        // The page stays in its loading state until shopDetailSuccess or shopDetailFailed calls
        // onDone.
        onLoading(show);
        findId();
    }

    /**
     * 根据折扣显示折扣信息，然后加载商家详情
     */
    private void findId() {
        // The emptiness check comes first so parseDouble never sees null or ""; for example "8.5"
        // shows the banner, while "0" or a negative value hides it. A non-numeric string makes
        // parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(zhekou) && Double.parseDouble(zhekou) > 0) {
            zhekouShow.setVisibility(View.VISIBLE);
            zhekouText.setText(zhekou);
        } else {
            zhekouShow.setVisibility(View.GONE);
        }
        // This shared Intent is used only by the QR-code click; the other navigations build their
        // own Intents.
        intent = new Intent();
        shareUtils = new ShareUtils(this);
        detailImpl = new ShopDetailImpl();
        detailImpl.getData(ZhekouShopDetail.this, id, this);
        // The recommendation section is always hidden on this page.
        tuijian.setVisibility(View.GONE);
        // Registering here routes carousel taps to getIndex.
        imgs.setListener(this);

    }

    // 所有点击按钮的点击效果设置

    @OnClick({R.id.shoucang, R.id.confirm_pay, R.id.share, R.id.phone, R.id.mail, R.id.erweima_show})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.erweima_show:
                // Before the detail has loaded there is nothing to pass, so a QR-code tap does
                // nothing.
                if (detailBean == null) {
                    break;
                }
                intent.setClass(this, MyErWeiMa.class);
                //商家的id
                intent.putExtra("shop_id", detailBean.getId());
                //商家的头像
                intent.putExtra("img", detailBean.getImg());
                //商家的名字
                intent.putExtra("name", detailBean.getTitle());
                //商家的身份，个人或者是公司
                intent.putExtra("geren", detailBean.getMsi_aut());
                startActivity(intent);
                break;
            case R.id.shoucang:
                // 点击收藏的时候，先判断是否登录
                if (Config.isLogin(this)) {
                    // The progress dialog stays up while the collect request runs; colSuccess
                    // and colFailed close it.
                    showDialog();
                    colImpl = new ShopColImpl();
                    colImpl.upData(ZhekouShopDetail.this, id, this);
                } else {
                    // Request code 1 is shared with the pay chooser; onActivityResult acts only on
                    // result codes 1 to 3.
                    startActivityForResult(new Intent(this, Login.class), 1);
                }
                break;
            case R.id.confirm_pay:
                //是否登录
                if (Config.isLogin(this)) {
                    // The chooser's result code (1 appointment, 2 face-to-face pay, 3 face pay) is
                    // handled in onActivityResult.
                    startActivityForResult(new Intent(this, EmployShopThreeDialog.class), 1);
                } else {
                    startActivity(new Intent(this, Login.class));
                }

                break;
            case R.id.share:
                // 分享
                shareUtils.show();
                break;
            case R.id.phone:
                // tel_text is set in shopDetailSuccess; the dialer opens only after the user
                // confirms.
                DeleteDialog dialog = new DeleteDialog(this, "是否确认拨打电话？", new DeleteDialog.onSureLinstener() {
                    @Override
                    public void onSure() {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself.
                        Uri data = Uri.parse("tel:" + tel_text);
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
                dialog.show();
                break;
            case R.id.mail:
                DeleteDialog dialog2 = new DeleteDialog(this, "是否确认发送短信？", new DeleteDialog.onSureLinstener() {
                    @Override
                    public void onSure() {
                        // The smsto: URI with ACTION_SENDTO opens a messaging app addressed to the
                        // merchant's number.
                        Uri smsToUri = Uri.parse("smsto:" + tel_text);
                        Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
                        startActivity(mIntent);
                    }
                });
                dialog2.show();
                break;
            default:
                break;
        }
    }


    /**
     * 在onActivityResult中处理选择云预约、当面支付、刷脸支付之后的跳转
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch reads detailBean, so this relies on shopDetailSuccess having run first.
        // Result code 1 passes only id, title, description and address. Codes 2 and 3 also pass
        // cat and zhekou.
        if (requestCode == 1 && resultCode == 1) {
            //云预约
            Intent intent = new Intent(this, ShopEmploy.class);
            intent.putExtra("id", id);
            intent.putExtra("titles", detailBean.getTitle());
            intent.putExtra("text", detailBean.getMsi_rem());
            intent.putExtra("address", detailBean.getDizhi());
            startActivity(intent);
        } else if (requestCode == 1 && resultCode == 2) {
            //当面支付
            Intent intent = new Intent(this, ShopEmployPay.class);
            intent.putExtra("id", id);
            intent.putExtra("titles", detailBean.getTitle());
            intent.putExtra("text", detailBean.getMsi_rem());
            intent.putExtra("address", detailBean.getDizhi());
            intent.putExtra("cat", cat);
            intent.putExtra("zhekou", zhekou);
            startActivity(intent);
        } else if (requestCode == 1 && resultCode == 3) {
            //刷脸支付
            Intent intent = new Intent(this, EmployShopPayFace.class);
            intent.putExtra("id", id);
            intent.putExtra("titles", detailBean.getTitle());
            intent.putExtra("text", detailBean.getMsi_rem());
            intent.putExtra("address", detailBean.getDizhi());
            intent.putExtra("cat", cat);
            intent.putExtra("zhekou", zhekou);
            startActivity(intent);
        }

    }

    /**
     * 加载商家相关信息成功时，需要的操作
     *
     * @param bean
     */
    @Override
    public void shopDetailSuccess(ShopDetailBean bean) {
        // 店铺信息详情
        detailBean = bean;
        //商家的图片，在详情里传入了集合
        if (detailBean.getList().size() > 0) {
            // One slide per gallery entry, so three gallery images give a url array of length 3.
            // Appending "" turns a null URL into the string "null".
            url = new String[detailBean.getList().size()];
            for (int i = 0; i < detailBean.getList().size(); i++) {
                url[i] = detailBean.getList().get(i).getImgurl() + "";
            }
        } else {
            // When the gallery list is empty, the main image becomes the single slide.
            url = new String[1];
            url[0] = detailBean.getImg() + "";
        }
        // url is kept in a field because getIndex later opens the image viewer on the same array.
        imgs.setImageUrls(url);
        // 商家电话
        tel_text = bean.getTel();
        // 店铺名称（Title）
        titles.setText(bean.getTitle());
        // 设置标题名字
        TitleUtil.initTitle(this, bean.getTitle());
        // 建议零售价格
        total.setText(bean.getTotal());
        // 会员价格
        num.setText(bean.getNumber());
        // 商家关注人数
        gooder.setText(bean.getGood_er());
        // 设置商家电话
        tel.setText(bean.getTel() + " ( " + bean.getMsi_aut() + " ) ");
        // 商家的地址
        address.setText(bean.getDizhi());
        // 商家的地址
        dizhi = bean.getDizhi();
        //商家的经纬度
        lng = bean.getLng();
        lat = bean.getLat();
        //显示商家地址图片
        MapViewLayout.getMapView(this, mapView, dizhi, lat, lng, map_img, map_show, this);
        //商家的信息
        expandable_text.setText(bean.getMsi_rem());
        //商家的归类
        type.setText(bean.getDianpu());
        // 是否关注了该商家，0-收藏，1-取消收藏
        switch (bean.getIs_shouchang()) {
            case "0":
                cang.setImageResource(R.drawable.love);
                break;
            case "1":
                cang.setImageResource(R.drawable.un_love);
                break;
        }
        // Each space-separated word of the service scope becomes one tag in the flow layout. Two
        // spaces in a row produce an empty tag.
        String[] fanweis = bean.getFanwei().split(" ");
        for (int i = 0; i < fanweis.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.button, null);
            TextView textView = (TextView) view.findViewById(R.id.button);
            textView.setText(fanweis[i]);
            // The color is an opaque ARGB literal, because its alpha byte is ff.
            textView.setTextColor(0xfff85361);
            textView.setBackgroundResource(R.drawable.button_red);
            layout.addView(view);
        }
        //是否是会员
        switch (bean.getDengji()) {
            // Grades 1 to 4 set a badge image and a tier label. Grade 0 and any unknown grade hide
            // the icon and show the plain-member label instead.
            case 0:
                shop_vip.setVisibility(View.GONE);
                shop_vip_text.setText("普通会员");
                break;
            case 1:
                shop_vip.setImageResource(R.drawable.huiyuandengji_01);
                shop_vip_text.setText("铜牌");
                break;
            case 2:
                shop_vip.setImageResource(R.drawable.huiyuandengji_02);
                shop_vip_text.setText("银牌");
                break;
            case 3:
                shop_vip.setImageResource(R.drawable.huiyuandengji_03);
                shop_vip_text.setText("金牌");
                break;
            case 4:
                shop_vip.setImageResource(R.drawable.huiyuandengji_04);
                shop_vip_text.setText("钻石");
                break;
            default:
                shop_vip.setVisibility(View.GONE);
                shop_vip_text.setText("普通会员");
                break;
        }
        // onDone runs only after every view is filled, so the loading state covers the whole
        // population step.
        onDone();
    }

    /**
     * 加载商家相关信息失败时，需要的操作
     *
     * @param msg
     */
    @Override
    public void shopDetailFailed(String msg) {
        // Ending the loading state first lets the page become visible before the toast with the
        // server's message appears.
        onDone();
        ShowUtil.showToash(this, msg);
    }


    /**
     * 加载收藏成功时需要的操作
     *
     * @param msg
     */
    @Override
    public void colSuccess(String msg, int type) {
        // 判断收藏或者取消收藏
        switch (type) {
            // 收藏操作
            case 0:
                cang.setImageResource(R.drawable.love);
                break;
            // 取消收藏
            case 1:
                cang.setImageResource(R.drawable.un_love);
                break;
        }
        closeDialog();

    }

    @Override
    public void colFailed(String msg) {
        // A failure always resets the icon to love, whatever it showed before, and then closes the
        // dialog opened by the favorite click.
        cang.setImageResource(R.drawable.love);
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

    /**
     * 加载商家信息错误时需要的操作
     */
    @Override
    public void error() {
        // The retry button repeats the detail request with the same merchant id and puts the page
        // back into its loading state.
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading(show);
                // 重新加载
                detailImpl.getData(ZhekouShopDetail.this, id, ZhekouShopDetail.this);
            }
        });
    }


    /**
     * 点击gps的时候，需要的逻辑处理
     */
    @Override
    public void onGps() {
        // lat, lng and dizhi are the strings stored by shopDetailSuccess and stay null until it
        // has run.
        Intent intent = new Intent(this, BaiduMapGpsLayout.class);
        // 直接传递地址以及经纬度
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("dizhi", dizhi);
        startActivity(intent);
    }

    /**
     * Each carousel tap creates a new viewer instance and replaces this field.
     */
    private ImageUtils imageUtils;

    /**
     * 点击轮播图的时候，可以点击放大图片
     *
     * @param position
     */
    @Override
    public void getIndex(int position) {
        // The viewer receives the whole url array built in shopDetailSuccess and opens at the
        // tapped position.
        imageUtils = new ImageUtils(this, url, position);
        imageUtils.setContentText("点击关闭");
        imageUtils.show();
        // Passing 0 and 0 switches off the transition animation for the viewer that has just been
        // shown.
        overridePendingTransition(0, 0);
    }
}
