/*
 * Shows one shop's details, loaded by the id passed in the launching intent, along with a list of
 * related services. From here the user can order, call, text, share, favorite, open the map or
 * open a QR screen. onCreate injects the views and shows a loading state, then findId starts two
 * asynchronous requests whose callbacks fill the screen. shopDetailSuccess stores detailBean,
 * which the QR click and onActivityResult read later, so those paths depend on the detail load
 * having succeeded first. Ordering always passes through EmployShopThreeDialog: request code 1
 * orders the shop itself, 200 orders a chosen service, and result code 1, 2 or 3 picks which order
 * screen opens.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.my.remote.adapter.YourLoveAdapter;
import com.my.remote.bean.ServerShopBean;
import com.my.remote.bean.ShopDetailBean;
import com.my.remote.dao.CasualServerListener;
import com.my.remote.dao.ShopColListener;
import com.my.remote.dao.ShopDetailListener;
import com.my.remote.impl.CasualServerImpl;
import com.my.remote.impl.ShopColImpl;
import com.my.remote.impl.ShopDetailImpl;
import com.my.remote.presenter.ImageUtils;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ExpandTextView;
import com.my.remote.util.ListViewHeight;
import com.my.remote.util.ShareUtils;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideShowAdURL;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.XCFlowLayout;

import java.util.ArrayList;

/**
 * Implements every callback interface it uses, so this single instance is handed as the listener
 * to each request, the map helper, the slideshow and the list adapter.
 */
public class ShopDetail extends BaseActivity implements
        ShopDetailListener, ShopColListener, CasualServerListener, MapViewLayout.OnGpsClickListener, SlideShowAdURL.OnItemListener, YourLoveAdapter.XiaDanListener {

    @ViewInject(R.id.cang)
    private ImageView cang;
    @ViewInject(R.id.tel)
    private TextView tel;
    @ViewInject(R.id.address)
    private TextView address;
    @ViewInject(R.id.list)
    private ListView listView;
    @ViewInject(R.id.confirm_pay)
    private ListView confirm_pay;
    @ViewInject(R.id.titles)
    private TextView titles;
    @ViewInject(R.id.scroll)
    private ScrollView scroll;
    /**
     * Shop id from the intent; it keys both load requests, the favorite toggle and the shop order
     * screens.
     */
    private String id;
    private ShareUtils shareUtils;
    private ShopDetailImpl detailImpl;
    private ShopColImpl colImpl;
    private CasualServerImpl casualImpl;
    private ArrayList<ServerShopBean> loveList;
    private YourLoveAdapter yourLoveAdapter;
    /**
     * Slideshow URLs built in shopDetailSuccess; getIndex hands the same array to the full-screen
     * viewer so tapped positions line up.
     */
    private String[] url;
    private ImageUtils imageUtils;
    private String lat,lng,dizhi;
    private Intent intent;
    private String bigtype;
    private String types;
    @ViewInject(R.id.show)
    private LinearLayout show;
    @ViewInject(R.id.map_view)
    private MapView mapView;
    @ViewInject(R.id.map_show)
    private RelativeLayout map_show;
    @ViewInject(R.id.map_img)
    private ImageView map_img;
    @ViewInject(R.id.expandable_text)
    private ExpandTextView expandable_text;
    @ViewInject(R.id.list)
    private ListViewHeight list;
    /**
     * Set when a service is picked, either by a list row tap or by the adapter's onXiaDan;
     * onActivityResult reads it when request 200 returns.
     */
    private ServerShopBean serverShopBean;
    @ViewInject(R.id.type)
    private TextView type;
    @ViewInject(R.id.number)
    private TextView num;
    @ViewInject(R.id.total)
    private TextView total;
    @ViewInject(R.id.gooder)
    private TextView gooder;
    @ViewInject(R.id.layout)
    private XCFlowLayout layout;
    /**
     * Null until shopDetailSuccess runs; the QR click and request-1 results read it.
     */
    private ShopDetailBean detailBean;
    @ViewInject(R.id.shop_vip)
    private ImageView shop_vip;
    @ViewInject(R.id.shop_vip_text)
    private TextView shop_vip_text;
    private String tel_text;
    @ViewInject(R.id.have_zhekou)
    private LinearLayout haveZhekou;
    @ViewInject(R.id.no_zhekou)
    private TextView noZhekou;
    @ViewInject(R.id.zhekou_text)
    private TextView zhekouText;
    @ViewInject(R.id.imgs)
    private SlideShowAdURL imgs;
    @ViewInject(R.id.head)
    private LinearLayout head;
    /**
     * Starts as the intent extra and is replaced by the server value in shopDetailSuccess; it is
     * forwarded to the shop pay screens.
     */
    private String zhekou;
    @ViewInject(R.id.zhekou_show)
    private LinearLayout zhekouShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_detail);
        TitleUtil.initTitle(this,"店铺详情");
        ViewUtils.inject(this);
        id = getIntent().getStringExtra("id");
        bigtype = getIntent().getStringExtra("bigtype");
        types = getIntent().getStringExtra("type");
        zhekou = getIntent().getStringExtra("zhekou");
        // Makes cang the scroll view's focused child, which scrolls the view to bring it into
        // sight once laid out.
        scroll.requestChildFocus(cang,null);
        layout.setHorizontalSpacing(15);
        layout.setVerticalSpacing(20);
        // The loading state stays up until a callback calls onDone or onError.
        onLoading(show);
        findId();
    }

    private void findId() {
        intent = new Intent();
        shareUtils = new ShareUtils(this);
        detailImpl = new ShopDetailImpl();
        // Results arrive in shopDetailSuccess or shopDetailFailed; the retry button set in error()
        // repeats only this request.
        detailImpl.getData(this,id,this);
        casualImpl = new CasualServerImpl();
        // Loads the related service list for this shop, with the first two filters left empty;
        // results arrive in casualSuccess.
        casualImpl.getData(this,"","",id,this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Config.isLogin(ShopDetail.this)) {
                    // The row position indexes loveList, which casualSuccess sets from the same
                    // list the adapter shows.
                    serverShopBean = loveList.get(position);
                    // Request code 200 marks a service order, kept apart from code 1, which
                    // onClick uses for ordering the shop itself.
                    startActivityForResult(new Intent(ShopDetail.this, EmployShopThreeDialog.class), 200);
                }else {
                    startActivity(new Intent(ShopDetail.this, Login.class));
                }
            }
        });
        imgs.setListener(this);
    }

    @OnClick({R.id.shoucang,R.id.phone,R.id.share,R.id.confirm_pay,R.id.mail,R.id.erweima_show})
    private void onClick(View v){
        switch (v.getId()){
            case R.id.confirm_pay:
                if (Config.isLogin(this)){
                    // Result codes 1, 2 and 3 from this dialog are mapped to ShopEmploy,
                    // ShopEmployPay and EmployShopPayFace in onActivityResult.
                    startActivityForResult(new Intent(this,EmployShopThreeDialog.class),1);
                }else {
                    startActivity(new Intent(this,Login.class));
                }
                break;
            case R.id.share://分享
               shareUtils.show();
                break;
            case R.id.shoucang://收藏
                if (Config.isLogin(this)){
                    // The progress dialog opened here is closed in both colSuccess and colFailed.
                    showDialog();
                    colImpl = new ShopColImpl();
                    colImpl.upData(this,id,this);
                }else {
                    startActivityForResult(new Intent(this,Login.class),1);
                }
                break;
            case R.id.phone:
                // Asks for confirmation before leaving the app, since the call goes to tel_text
                // filled from the detail response.
                DeleteDialog dialog = new DeleteDialog(this, "是否确认拨打电话？", new DeleteDialog.onSureLinstener() {
                    @Override
                    public void onSure() {
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + tel_text);
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
                dialog.show();
                break;
            case R.id.mail:
                DeleteDialog dialog1 = new DeleteDialog(this, "是否确认发送短信？", new DeleteDialog.onSureLinstener() {
                    @Override
                    public void onSure() {
                        // An smsto URI with ACTION_SENDTO opens a messaging app with a new message
                        // addressed to the shop.
                        Uri smsToUri = Uri.parse("smsto:" + tel_text);
                        Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                        startActivity(mIntent);
                    }
                });
                dialog1.show();
                break;
            case R.id.erweima_show:
                // Reuses the intent field created in findId and fills it from detailBean.
                intent.setClass(this,MyErWeiMa.class);
                intent.putExtra("shop_id",detailBean.getId());
                intent.putExtra("img",detailBean.getImg());
                intent.putExtra("name",detailBean.getTitle());
                intent.putExtra("geren",detailBean.getMsi_aut());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Shop order branches share the same four extras. For example, request 1 with result 2
        // opens ShopEmployPay and also passes the server discount stored in zhekou.
        if (requestCode == 1&&resultCode == 1){
            Intent intent = new Intent(this,ShopEmploy.class);
            intent.putExtra("id", id);
            intent.putExtra("titles", detailBean.getTitle());
            intent.putExtra("text", detailBean.getMsi_rem());
            intent.putExtra("address", detailBean.getDizhi());
            startActivity(intent);
        } else if (requestCode == 1&&resultCode == 2) {
            Intent intent = new Intent(this,ShopEmployPay.class);
            intent.putExtra("id", id);
            intent.putExtra("titles", detailBean.getTitle());
            intent.putExtra("text", detailBean.getMsi_rem());
            intent.putExtra("address", detailBean.getDizhi());
            intent.putExtra("zhekou", zhekou);
            startActivity(intent);
        } else if (requestCode == 1&&resultCode == 3) {
            Intent intent = new Intent(this,EmployShopPayFace.class);
            intent.putExtra("id", id);
            intent.putExtra("titles", detailBean.getTitle());
            intent.putExtra("text", detailBean.getMsi_rem());
            intent.putExtra("address", detailBean.getDizhi());
            intent.putExtra("zhekou", zhekou);
            startActivity(intent);
        }else if (requestCode == 200&&resultCode == 1) {
            Intent intent = new Intent(this,ServerEmploy.class);
            intent.putExtra("id", serverShopBean.getId());
            intent.putExtra("titles", serverShopBean.getTitle());
            intent.putExtra("text", serverShopBean.getContent());
            intent.putExtra("address", serverShopBean.getAddress());
            startActivity(intent);
        }else if (requestCode == 200&&resultCode == 2) {
            Intent intent = new Intent(this,ServerEmployPay.class);
            intent.putExtra("id", serverShopBean.getId());
            intent.putExtra("titles", serverShopBean.getTitle());
            intent.putExtra("text", serverShopBean.getContent());
            intent.putExtra("address", serverShopBean.getAddress());
            intent.putExtra("zhekou", serverShopBean.getZhekou());
            intent.putExtra("price", serverShopBean.getPrice());
            startActivity(intent);
        }else if (requestCode == 200&&resultCode == 3) {
            Intent intent = new Intent(this,EmployServerPayFace.class);
            intent.putExtra("id", serverShopBean.getId());
            intent.putExtra("titles", serverShopBean.getTitle());
            intent.putExtra("text", serverShopBean.getContent());
            intent.putExtra("address", serverShopBean.getAddress());
            intent.putExtra("zhekou", serverShopBean.getZhekou());
            intent.putExtra("price", serverShopBean.getPrice());
            startActivity(intent);
        }
    }

    @Override
    public void shopDetailSuccess(ShopDetailBean bean) {
        this.detailBean = bean;
        // Uses every gallery image when the list is non-empty. For example, three entries give a
        // three-URL array; otherwise the slideshow falls back to the single main image.
        if (detailBean.getList().size() > 0) {
            url = new String[detailBean.getList().size()];
            for (int i = 0; i < detailBean.getList().size(); i++) {
                url[i] = "" + detailBean.getList().get(i).getImgurl();
            }
        } else {
            url = new String[1];
            url[0] = "" + detailBean.getImg();
        }
        imgs.setImageUrls(url);
        tel_text = bean.getTel();
        titles.setText(bean.getTitle());
        TitleUtil.initTitle(this,bean.getTitle());
        total.setText(bean.getTotal());
        num.setText(bean.getNumber());
        gooder.setText(bean.getGood_er());
        tel.setText(bean.getTel());
        address.setText(bean.getDizhi());
        zhekou = bean.getZhekou();
        // Shows the discount only when the text is present and parses above zero, so "" or "0"
        // show the no-discount text while "8.5" shows 8.5. The !(x > 0) form also treats NaN as no
        // discount.
        if (TextUtils.isEmpty(zhekou)||!(Double.parseDouble(zhekou)>0)) {
            haveZhekou.setVisibility(View.GONE);
            noZhekou.setVisibility(View.VISIBLE);
        }else {
            haveZhekou.setVisibility(View.VISIBLE);
            noZhekou.setVisibility(View.GONE);
            zhekouText.setText(zhekou);
        }
        dizhi = bean.getDizhi();
        lng = bean.getLng();
        lat = bean.getLat();
        // Draws the shop location on the map view and registers this activity as the GPS click
        // listener, so a tap reaches onGps.
        MapViewLayout.getMapView(this,mapView,dizhi,lat,lng,map_img,map_show,this);
        expandable_text.setText(bean.getMsi_rem());
        type.setText(bean.getDianpu());
        // "0" shows the love icon and "1" shows un_love. Any other value leaves the icon as the
        // layout set it; colSuccess uses the same 0/1 mapping.
        switch (bean.getIs_shouchang()) {
            case "0":
                cang.setImageResource(R.drawable.love);
                break;
            case "1":
                cang.setImageResource(R.drawable.un_love);
                break;
        }
        // Service areas come as one space-separated string, and each part becomes a red tag in the
        // flow layout. For example, "A B" adds two tags, and two spaces in a row produce an empty
        // tag.
        String[] fanweis = bean.getFanwei().split(" ");
        for (int i = 0;i<fanweis.length;i++){
            View view = LayoutInflater.from(this).inflate(R.layout.button,null);
            TextView textView = (TextView) view.findViewById(R.id.button);
            textView.setText(fanweis[i]);
            textView.setTextColor(0xFFF85361);
            textView.setBackgroundResource(R.drawable.button_red);
            layout.addView(view);
        }
        // shop membership level
        switch (bean.getDengji()) {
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
        // Clears the loading state only after every view has been filled.
        onDone();
    }

    @Override
    public void shopDetailFailed(String msg) {
        onDone();
        ShowUtil.showToash(this,msg);
    }

    @Override
    public void colSuccess(String msg, int type) {
        closeDialog();
        switch (type) {
            case 0:
                cang.setImageResource(R.drawable.love);
                break;
            case 1:
                cang.setImageResource(R.drawable.un_love);
                break;
        }
    }

    @Override
    public void colFailed(String msg) {
        // On failure the icon goes back to love, whatever it showed before.
        cang.setImageResource(R.drawable.love);
        closeDialog();
        ShowUtil.showToash(this,msg);
    }

    @Override
    public void error() {
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading(show);
                detailImpl.getData(ShopDetail.this,id, ShopDetail.this);
            }
        });
    }

    @Override
    public void casualSuccess(ArrayList<ServerShopBean> list) {
        // Kept so that list row positions can be mapped back to beans in the click listener.
        this.loveList = list;
        yourLoveAdapter = new YourLoveAdapter(this, list, R.layout.your_love_item,this);
        this.list.setAdapter(yourLoveAdapter);
    }

    @Override
    public void casualFailed(String msg) {
        // Ends the loading state here too, so a failed service list does not leave the page stuck
        // loading.
        onDone();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void onGps() {
        Intent intent = new Intent(this,BaiduMapGpsLayout.class);
        intent.putExtra("lat",lat);
        intent.putExtra("lng",lng);
        intent.putExtra("dizhi",dizhi);
        startActivity(intent);
    }

    @Override
    public void getIndex(int position) {
        imageUtils = new ImageUtils(this,url,position);
        imageUtils.setContentText("点击关闭");
        imageUtils.show();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onXiaDan(ServerShopBean bean) {
        this.serverShopBean = bean;
        if (Config.isLogin(this)) {
            startActivityForResult(new Intent(this, EmployShopThreeDialog.class), 200);
        }else {
            startActivity(new Intent(this, Login.class));
        }
    }
}
