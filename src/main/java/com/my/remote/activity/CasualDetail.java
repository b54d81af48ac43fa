/*
 * Shows one service's details and lets the user call, text, share, collect it, open its shop, or
 * start sign-up or payment. onCreate reads the id and other extras from the launching intent and
 * shows a loading state over `show`. It then asks ServerDetailImpl for the data, and the reply
 * arrives in shopDetailSuccess, shopDetailFailed or error. shopDetailSuccess stores detailBean,
 * the phone, location and zhekou fields, which the click handlers, onActivityResult and onGps read
 * later. The confirm_pay click starts a picker with request code 1, and its result code decides
 * which sign-up or payment screen opens next.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.ServerDetailBean;
import com.my.remote.dao.ServerColListener;
import com.my.remote.dao.ServerDetailListener;
import com.my.remote.impl.ServerColImpl;
import com.my.remote.impl.ServerDetailImpl;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ExpandTextView;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShareUtils;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

/**
 * @title 服务详情
 */
public class CasualDetail extends BaseActivity implements ServerDetailListener, ServerColListener, MapViewLayout.OnGpsClickListener {
    @ViewInject(R.id.expandable_text)
    private ExpandTextView expandable_text;
    @ViewInject(R.id.tel)
    private TextView tel;// 电话号码
    @ViewInject(R.id.number)
    private TextView num;// 成交数量
    @ViewInject(R.id.name)
    private TextView name;// 商铺名称
    @ViewInject(R.id.titles)
    private TextView titles;// 标题
    @ViewInject(R.id.time)
    private TextView time;// 服务时间
    /**
     * Container handed to onLoading, both at start-up and when the error retry button is pressed.
     */
    @ViewInject(R.id.show)
    private LinearLayout show;
    @ViewInject(R.id.img)
    private ImageView img;// 图片
    @ViewInject(R.id.shop_content)
    private TextView shop_content;// 商家介绍
    @ViewInject(R.id.money)
    private TextView money;// 价格
    @ViewInject(R.id.cang)
    private ImageView cang;// 收藏
    @ViewInject(R.id.map_show)
    private RelativeLayout map_show;
    @ViewInject(R.id.map_view)
    private MapView mapView;// 地图
    @ViewInject(R.id.address1)
    private TextView address1;//活动地址
    @ViewInject(R.id.map_img)
    private ImageView map_img;
    @ViewInject(R.id.address)
    private TextView address;// 商家地址

    @ViewInject(R.id.zhekou_show)
    private LinearLayout zhekouShow;
    @ViewInject(R.id.have_zhekou)
    private LinearLayout haveZhekou;// 有折扣
    @ViewInject(R.id.no_zhekou)
    private TextView noZhekou;// 没有折扣
    @ViewInject(R.id.zhekou_text)
    private TextView zhekouText;// 折       扣
    @ViewInject(R.id.confirm_pay)
    private ListView confirm_pay;// 免费报名

    private ServerDetailImpl detailImpl;
    /**
     * bigtype and id come from the intent, while tel_text, dizhi, lat and lng are filled from the
     * fetched bean for the SMS and dial dialogs and onGps.
     */
    private String bigtype, id, tel_text, dizhi, lat, lng;
    /**
     * Stays null until shopDetailSuccess runs; the img and shop_detail clicks and onActivityResult
     * all read from it.
     */
    private ServerDetailBean detailBean;
    /**
     * Defaults to 1 when the intent has no "cat" extra, and is passed on unchanged to both payment
     * screens.
     */
    private int cat;
    private ShareUtils shareUtils;
    private ServerColImpl colImpl;// 收藏
    /**
     * Starts as the intent extra and is replaced by the bean's value in shopDetailSuccess, so
     * after a successful load the payment screens receive the server value.
     */
    private String zhekou;

    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.casual_detail);
        TitleUtil.initTitle(this, "服务详情");
        ViewUtils.inject(this);
        bigtype = getIntent().getStringExtra("bigtype");
        id = getIntent().getStringExtra("id");
        cat = getIntent().getIntExtra("cat", 1);
        zhekou = getIntent().getStringExtra("zhekou");
        // Loading state goes up before the request so it covers the screen until onDone or
        // onError.
        onLoading(show);
        findId();
    }

    private void findId() {
        shareUtils = new ShareUtils(this);
        detailImpl = new ServerDetailImpl();
        // This activity is the listener, so the reply comes back through shopDetailSuccess,
        // shopDetailFailed or error.
        detailImpl.getData(this, id, this);
    }

    @OnClick({R.id.share, R.id.shoucang, R.id.phone, R.id.mail, R.id.shop_detail, R.id.confirm_pay, R.id.img})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_pay:
                // A logged-in user gets the picker with request code 1, handled in
                // onActivityResult; otherwise Login opens without a result, so nothing follows it
                // here.
                if (Config.isLogin(this)) {
                    startActivityForResult(new Intent(this, EmployShopThreeDialog.class), 1);
                } else {
                    startActivity(new Intent(this, Login.class));
                }

                break;
            case R.id.img:
                // Single-element array shown from index 0; string concatenation turns a null image
                // into the text "null" rather than a null entry.
                String[] url = {detailBean.getImg() + ""};
                PictureLoad.bigImage(this, url, 0);
                break;
            case R.id.mail:

                DeleteDialog dialog2 = new DeleteDialog(this, "是否确认发送短信？", new DeleteDialog.onSureLinstener() {

                    @Override
                    public void onSure() {
                        // Sending only opens the SMS app addressed to tel_text, and only after the
                        // user confirms in the dialog.
                        Uri smsToUri = Uri.parse("smsto:" + tel_text);
                        Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
                        startActivity(mIntent);
                    }
                });
                dialog2.show();
                break;
            case R.id.share:
                shareUtils.show();
                break;
            case R.id.shoucang:
                if (Config.isLogin(this)) {
                    // 收藏
                    showDialog();
                    // A new ServerColImpl on each tap; colSuccess or colFailed closes the dialog
                    // shown just above.
                    colImpl = new ServerColImpl();
                    colImpl.upData(this, id, this);
                } else {
                    startActivityForResult(new Intent(this, Login.class), 1);
                }
                break;
            case R.id.phone:
                DeleteDialog dialog = new DeleteDialog(this, "是否确认拨打电话？", new DeleteDialog.onSureLinstener() {

                    @Override
                    public void onSure() {
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + tel_text);
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
                dialog.show();
                break;
            case R.id.shop_detail:
                Intent intent = new Intent(this, ShopDetail.class);
                // The shop id comes from the loaded bean, and "type" is always sent as an empty
                // string.
                intent.putExtra("id", detailBean.getShop_id());
                intent.putExtra("bigtype", bigtype);
                intent.putExtra("type", "");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 1, result 1 opens ServerEmploy with id, title, text and address; 2
        // opens ServerEmployPay and also adds cat, zhekou and price; 3 opens EmployServerPayFace
        // with the same extras. Any other result does nothing.
        if (requestCode == 1 && resultCode == 1) {
            // 免费
            Intent intent = new Intent(this, ServerEmploy.class);
            intent.putExtra("id", id);
            intent.putExtra("titles", detailBean.getTitle());
            intent.putExtra("text", detailBean.getMsi_rem());
            intent.putExtra("address", detailBean.getAddress());
            startActivity(intent);
        } else if (requestCode == 1 && resultCode == 2) {
            // 在线支付
            Intent intent = new Intent(this, ServerEmployPay.class);
            intent.putExtra("id", id);
            intent.putExtra("titles", detailBean.getTitle());
            intent.putExtra("text", detailBean.getMsi_rem());
            intent.putExtra("address", detailBean.getAddress());
            intent.putExtra("cat", cat);
            intent.putExtra("zhekou", zhekou);
            intent.putExtra("price", detailBean.getPri());
            startActivity(intent);
        } else if (requestCode == 1 && resultCode == 3) {
            // 面对面支付
            Intent intent = new Intent(this, EmployServerPayFace.class);
            intent.putExtra("id", id);
            intent.putExtra("titles", detailBean.getTitle());
            intent.putExtra("text", detailBean.getMsi_rem());
            // Unlike the other two branches, this one passes getDizhi (the text shown in address1)
            // instead of getAddress.
            intent.putExtra("address", detailBean.getDizhi());
            intent.putExtra("cat", cat);
            intent.putExtra("zhekou", zhekou);
            intent.putExtra("price", detailBean.getPri());
            startActivity(intent);
        }
    }

    @Override
    public void shopDetailSuccess(ServerDetailBean bean) {
        detailBean = bean;
        PictureLoad.showImg(this, bean.getImg(), img);
        tel_text = bean.getTel();
        TitleUtil.initTitle(this, bean.getTitle());
        titles.setText(bean.getTitle());
        name.setText(bean.getShop_title());
        time.setText(bean.getTime());
        num.setText(bean.getTotal());
        tel.setText(bean.getTel());
        money.setText("服务费" + bean.getPri() + "元起");
        address.setText(bean.getAddress());
        address1.setText(bean.getDizhi());
        expandable_text.setText(bean.getMsi_rem());
        shop_content.setText(bean.getShoprem());
        // "0" shows the love icon and "1" shows un_love; any other value leaves the icon
        // unchanged.
        switch (bean.getIs_shouchang()) {
            case "0":
                // 1：已经收藏 0：没有收藏
                cang.setImageResource(R.drawable.love);
                break;
            case "1":
                // 1：已经收藏 0：没有收藏
                cang.setImageResource(R.drawable.un_love);
                break;

            default:
                break;
        }
        // 地图
        dizhi = bean.getDizhi();
        lng = bean.getLng();
        lat = bean.getLat();
        // This activity is passed as the GPS listener, so tapping the map view leads to onGps with
        // the lat, lng and dizhi stored just above.
        MapViewLayout.getMapView(this, mapView, dizhi, lat, lng, map_img, map_show, this);
        zhekou = bean.getZhekou();
        // The isEmpty check runs first, so null or "" never reaches parseDouble. For example,
        // "0.8" shows the have-zhekou row with that text, while "0" shows the no-zhekou text.
        if (!TextUtils.isEmpty(zhekou) && Double.parseDouble(zhekou) > 0) {
            // 折扣
            haveZhekou.setVisibility(View.VISIBLE);
            noZhekou.setVisibility(View.GONE);
            zhekouText.setText(zhekou);
        } else {
            haveZhekou.setVisibility(View.GONE);
            noZhekou.setVisibility(View.VISIBLE);
        }
        // Loading ends only after every view is filled.
        onDone();
    }

    @Override
    public void shopDetailFailed(String msg) {
        onDone();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void colSuccess(String msg, int type) {
        // Same mapping as the Is_shouchang codes above: 0 shows love and 1 shows un_love; other
        // types leave the icon unchanged.
        switch (type) {
            case 0:
                cang.setImageResource(R.drawable.love);
                break;
            case 1:
                cang.setImageResource(R.drawable.un_love);
                break;
            default:
                break;
        }
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void colFailed(String msg) {
        // 收藏失败
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void error() {
        // The retry button repeats the onCreate path: loading state, then the same getData request
        // for the same id.
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                onLoading(show);
                detailImpl.getData(CasualDetail.this, id, CasualDetail.this);
            }
        });
    }

    @Override
    public void onGps() {
        // 导航
        Intent intent = new Intent(this, BaiduMapGpsLayout.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("dizhi", dizhi);
        startActivity(intent);
    }
}
