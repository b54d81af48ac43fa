/*
 * A fuller shop-detail screen built on the same load path: msi_bh goes to YouhuiShopDetailImpl,
 * which answers through detailSuccess, detailFailed or error. It keeps the whole bean in
 * detailBean, shows images in a SlideShowAdURL, and adds favouriting through ShopColImpl, sharing,
 * a QR screen, coupons and chat. Booking has two levels. The whole shop uses request code 1, while
 * a single service, chosen by a list row or the adapter's order callback, stores mtp_bh and money
 * and uses code 200. Click cases that need the bean do nothing while detailBean is null.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.my.remote.adapter.YouhuiShopServerAdapter;
import com.my.remote.bean.YouhuiShopDetailBean;
import com.my.remote.bean.YouhuiShopServerBean;
import com.my.remote.dao.ShopColListener;
import com.my.remote.dao.YouhuiShopDetailListener;
import com.my.remote.easemessage.UtilsMessage;
import com.my.remote.impl.ShopColImpl;
import com.my.remote.impl.YouhuiShopDetailImpl;
import com.my.remote.util.Config;
import com.my.remote.util.ExpandTextView;
import com.my.remote.util.LinearLayoutForListView;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShareUtils;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideShowAdURL;
import com.my.remote.util.TitleUtil;

/**
 * Acts as listener for four sources: the detail request, the slideshow (getIndex), the favourite
 * request (colSuccess and colFailed) and the service adapter (order).
 */
public class YouhuiShopDetail2 extends BaseActivity implements
        YouhuiShopDetailListener, SlideShowAdURL.OnItemListener, ShopColListener ,YouhuiShopServerAdapter.OrderServerListener{

    private YouhuiShopServerAdapter serverAdapter;

    @ViewInject(R.id.imgs)
    private SlideShowAdURL imgs;

    @ViewInject(R.id.server_list)
    private LinearLayoutForListView serverList;

    @ViewInject(R.id.lianmeng)
    private ImageView lianmeng;

    @ViewInject(R.id.dengji)
    private ImageView dengji;

    @ViewInject(R.id.baozhang)
    private ImageView baozhang;

    @ViewInject(R.id.shop_name)
    private TextView shopName;

    @ViewInject(R.id.gooder)
    private TextView gooder;

    @ViewInject(R.id.shoucangshu)
    private TextView shoucangshu;


    @ViewInject(R.id.liulan)
    private TextView liulan;

    @ViewInject(R.id.fanwei)
    private TextView fanwei;

    @ViewInject(R.id.juli)
    private TextView juli;

    @ViewInject(R.id.dizhi)
    private TextView dizhi;

    @ViewInject(R.id.tel)
    private TextView tel;

    @ViewInject(R.id.content)
    private ExpandTextView content;

    private YouhuiShopDetailImpl detailImpl;

    private String msi_bh;

    @ViewInject(R.id.show)
    private LinearLayout show;

    @ViewInject(R.id.map_view)
    private MapView mapView;

    @ViewInject(R.id.map_show)
    private RelativeLayout map_show;

    @ViewInject(R.id.map_img)
    private ImageView map_img;

    private String tel_text;

    private String lat;

    private String lng;

    private String dizhiString;

    /**
     * Sized and filled in detailSuccess. getIndex uses a slideshow position as its index.
     */
    private String[] imgStrings;

    /**
     * The shop owner's user id, null until the end of detailSuccess. It is compared with the
     * logged-in user to block booking one's own shop.
     */
    private String shopMrabh;

    private Intent intent;

    /**
     * Null until detailSuccess. The erweima, lingqu, shoucang and message cases check it before
     * reading it.
     */
    private YouhuiShopDetailBean detailBean;

    @ViewInject(R.id.youhui_show)
    private LinearLayout youhuiShow;

    @ViewInject(R.id.quanname)
    private TextView quanname;

    @ViewInject(R.id.cang)
    private ImageView cang;

    private ShopColImpl colImpl;

    @ViewInject(R.id.server_layout)
    private LinearLayout serverLayout;

    private ShareUtils shareUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youhui_shop_detail2);
        msi_bh = getIntent().getStringExtra("msi_bh");
        TitleUtil.initTitle(this, "店铺详情");
        // Must follow setContentView so the annotated views exist, and precede initData, which
        // uses the show layout.
        ViewUtils.inject(this);
        initData();
        intent = new Intent();
    }

    @OnClick({R.id.confirm_pay, R.id.mail, R.id.phone, R.id.gps,R.id.message, R.id.share,R.id.shoucang,
            R.id.erweima,R.id.lingqu})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_pay:
                // Booking is ignored until the owner id has arrived, since the own-shop check
                // needs it.
                if (shopMrabh == null) {
                    break;
                }
                if (Config.isLogin(this)) {
                    if (!shopMrabh.equals(Config.getUserID(this))) {
                        startActivityForResult(new Intent(this,
                                EmployShopThreeDialog.class), 1);
                    } else {
                        ShowUtil.show(this, "对不起，你无法网约你自己的店铺!");
                    }
                } else {
                    startActivityForResult(new Intent(this, Login.class), 1);
                }
                break;
            case R.id.erweima:
                if (detailBean == null) {
                    break;
                }
                // MyErWeiMa gets the shop's id, image, title and msi_aut from the loaded bean.
                intent.setClass(this, MyErWeiMa.class);
                intent.putExtra("shop_id",detailBean.getId());
                intent.putExtra("img",detailBean.getImg());
                intent.putExtra("name",detailBean.getTitle());
                intent.putExtra("geren",detailBean.getMsi_aut());
                startActivity(intent);
                break;
            case R.id.gps:// 导航
                intent.setClass(this, BaiduMapGpsLayout.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("dizhi", dizhiString);
                startActivity(intent);
                break;
            case R.id.lingqu:// 立即领取优惠券
                if (detailBean == null) {
                    break;
                }
                // The shop id goes under the key "msi_bh" here, not "shop_id" as in the order
                // screens.
                intent.setClass(this, YHCXLiJiLingQuListActivity.class);
                intent.putExtra("msi_bh",detailBean.getId());
                startActivity(intent);
                break;
            case R.id.mail:// 信息
                // Skipped when ShowUtil.isEmpty reports tel_text empty. Otherwise ACTION_SENDTO
                // opens a messaging app addressed to the shop.
                if (!ShowUtil.isEmpty(tel_text)) {
                    Uri smsToUri = Uri
                            .parse("smsto:" + tel_text);
                    Intent mIntent = new Intent(
                            Intent.ACTION_SENDTO, smsToUri);
                    startActivity(mIntent);
                }
                break;

            case R.id.phone:// 电话
                // Same check. ACTION_DIAL fills in the number without placing the call.
                if (!ShowUtil.isEmpty(tel_text)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + tel_text);
                    intent.setData(data);
                    startActivity(intent);

                }
                break;
            case R.id.share:// 分享
                // shareUtils is built in initData, before any click can reach this line.
                shareUtils.show();
                break;
                case R.id.shoucang:// 收藏
                // showDialog stays up until colSuccess or colFailed closes it. Users who are not
                // logged in go to login with request code 2, which opens nothing on return.
                if (detailBean == null) {
                    break;
                }
                if (Config.isLogin(this)){
                    showDialog();
                    colImpl = new ShopColImpl();
                    colImpl.upData(this,detailBean.getId(),this);
                } else {
                    startActivityForResult(new Intent(this, Login.class), 2);
                }
                break;
                case R.id.message:// 信息
                if (detailBean == null) {
                    break;
                }
                // Opens a chat using the bean's mra image, nickname and id.
                UtilsMessage.startActivity(this,detailBean.getMra_img(),detailBean.getMra_nc(),detailBean.getMra_bh());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 covers shop-level booking and login; code 200 covers booking one service.
        // Result 1 means booking, 2 online and 3 in-store. For code 200, the mtp_bh and money
        // stored before the dialog opened are forwarded.
        if (requestCode == 1 && resultCode == 1) {
            // A booking result from the shop-level dialog opens ShopEmploy with the shop id,
            // title, description and address.
            intent.setClass(this, ShopEmploy.class);
            intent.putExtra("id", msi_bh);
            intent.putExtra("titles", detailBean.getTitle());
            intent.putExtra("text", detailBean.getMsi_rem());
            intent.putExtra("address", detailBean.getDizhi());
            startActivity(intent);
        } else if(requestCode == 200 && resultCode == 1) {
            intent.setClass(this, ServerEmploy.class);
            intent.putExtra("id", mtp_bh);
            // Finds the title of the chosen service by matching mtp_bh. If several rows match, the
            // last one sets "titles". If none match, this launch adds no title.
            for (YouhuiShopServerBean server : detailBean.getList1()) {
                if (server.getMtp_bh().equals(mtp_bh)) {
                    intent.putExtra("titles", server.getMtp_title());
                }
            }
            intent.putExtra("text", detailBean.getMsi_rem());
            intent.putExtra("address", detailBean.getDizhi());
            startActivity(intent);
        } else if (requestCode == 1 && resultCode == 2) {
            intent.setClass(this, WangYueShopXiaDan.class);
            intent.putExtra("shop_id", msi_bh);
            startActivity(intent);
        } else if (requestCode == 1 && resultCode == 3) {
            intent.setClass(this, FaceShopXiaDan.class);
            intent.putExtra("shop_id", msi_bh);
            startActivity(intent);
        } else if (requestCode == 200 && resultCode == 2) {//服务选择网约下单
            intent.setClass(this, WangYueServerXiaDan.class);
            intent.putExtra("shop_id", msi_bh);
            intent.putExtra("server_id",mtp_bh);
            intent.putExtra("money", money);
            startActivity(intent);
        } else if(requestCode == 200 && resultCode == 3) {//服务选择到店面
            intent.setClass(this, FaceServerXiaDan.class);
            intent.putExtra("shop_id", msi_bh);
            intent.putExtra("server_id",mtp_bh);
            intent.putExtra("money", money);
            startActivity(intent);
        }
    }

    private void initData() {
        // Created before the request so the share click works at any point afterward.
        shareUtils = new ShareUtils(this);
        onLoading(show);
        detailImpl = new YouhuiShopDetailImpl();
        detailImpl.setMsi_bh(msi_bh);
        detailImpl.getDetail(this, this);

    }

    @Override
    public void detailSuccess(final YouhuiShopDetailBean bean) {
        // Stored first so click handlers and onActivityResult can read the same bean the views
        // show.
        this.detailBean = bean;
        shopName.setText(bean.getTitle());
        TitleUtil.initTitle(this, bean.getTitle());
        switch (bean.getDengji()) {
            case "1":
                dengji.setImageResource(R.drawable.huiyuandengji_01);
                break;
            case "2":
                dengji.setImageResource(R.drawable.huiyuandengji_02);
                break;
            case "3":
                dengji.setImageResource(R.drawable.huiyuandengji_03);
                break;
            case "4":
                dengji.setImageResource(R.drawable.huiyuandengji_04);
                break;
            default:
                dengji.setVisibility(View.GONE);
                break;
        }
        // 如果msi_lev为2，说明是联盟店铺
        if (bean.getMsi_lev().equals("2")) {
            lianmeng.setVisibility(View.VISIBLE);
        } else {
            lianmeng.setVisibility(View.GONE);
        }
        if (bean.getBaozhang().equals("0")) {
            baozhang.setVisibility(View.GONE);
        } else {
            baozhang.setVisibility(View.VISIBLE);
        }
        // Only the first entry of list2 is shown, through its sic_lmu. The coupon row is hidden
        // when list2 is empty.
        if (bean.getList2().size() > 0){
            youhuiShow.setVisibility(View.VISIBLE);
            quanname.setText(bean.getList2().get(0).getSic_lmu());
        } else {
            youhuiShow.setVisibility(View.GONE);
        }
        gooder.setText(bean.getGood_er());
        liulan.setText(bean.getTotal());
        // "0" shows love and "1" shows un_love, the same mapping colSuccess uses for type. Any
        // other value leaves the layout's icon.
        switch (bean.getIs_shouchang()){
            case "0":
                cang.setImageResource(R.drawable.love);
                break;
            case "1":
                cang.setImageResource(R.drawable.un_love);
                break;
                }
        shoucangshu.setText(bean.getShoucangshu());
        juli.setText(bean.getJl());
        // One slot per image in list order. For example, 3 images fill indexes 0 to 2, which match
        // the positions the slideshow reports to getIndex.
        imgStrings = new String[bean.getListimg().size()];
        for (int i = 0; i < bean.getListimg().size(); i++) {
            imgStrings[i] = bean.getListimg().get(i).getSbi_path();
        }
        imgs.setImageUrls(imgStrings);
        // Slideshow taps come back through getIndex.
        imgs.setListener(this);
        fanwei.setText(bean.getFanwei());
        // Passing this as the adapter's listener lets the adapter's own order action call order()
        // with a service id and price.
        serverAdapter = new YouhuiShopServerAdapter(this, bean.getList1(),
                R.layout.home_server_list_item,this);
        serverList.setAdapter(serverAdapter);
        // The services section is hidden when list1 is empty.
        if (bean.getList1().size() > 0) {
            serverLayout.setVisibility(View.VISIBLE);
        } else {
            serverLayout.setVisibility(View.GONE);
        }

        dizhi.setText(bean.getDizhi());

        MapViewLayout.getMapView(this, mapView, bean.getDizhi(),
                bean.getLat(), bean.getLng(), map_img, map_show, null);

        lat = bean.getLat();
        lng = bean.getLng();
        dizhiString = bean.getDizhi();
        tel.setText(bean.getTel());

        tel_text = bean.getTel();
        content.setText(bean.getMsi_rem());

       serverList.setOnItemClickListener(new LinearLayoutForListView.OnItemClickListener() {
           @Override
           public void onItemClick(int position) {
               // A logged-in user has the row's mtp_bh and price stored before the dialog opens
               // with code 200, so onActivityResult can forward them. A user who is not logged in
               // goes to Login with code 1, which returns to the shop-level branches.
               if (Config.isLogin(YouhuiShopDetail2.this)) {
                   mtp_bh = bean.getList1().get(position).getMtp_bh();
                   money = bean.getList1().get(position).getPrice();
                   // shopMrabh is read when the row is clicked, after this method has assigned it.
                   if (!shopMrabh.equals(Config.getUserID(YouhuiShopDetail2.this))) {
                       startActivityForResult(new Intent(YouhuiShopDetail2.this,
                               EmployShopThreeDialog.class), 200);
                   } else {
                       ShowUtil.show(YouhuiShopDetail2.this, "对不起，你无法网约你自己的店铺!");
                   }
               } else {
                   startActivityForResult(new Intent(YouhuiShopDetail2.this, Login.class), 1);
               }
           }
       });

        // Assigned after the listener is registered. That is enough, because the listener reads it
        // only on a later click.
        shopMrabh = bean.getShopmra_bh();
        onDone();
    }

    @Override
    public void detailFailed(String msg) {
        ShowUtil.show(this, msg);
        onDone();
    }

    @Override
    public void error() {
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The retry reuses detailImpl, which still holds msi_bh.
                detailImpl.getDetail(YouhuiShopDetail2.this, YouhuiShopDetail2.this);
            }
        });
    }

    @Override
    public void getIndex(int position) {
        // position indexes imgStrings in the order detailSuccess filled it.
        PictureLoad.bigImage(this, imgStrings, position);
    }

    @Override
    public void colSuccess(String msg,int type) {
        // Type 0 shows love and type 1 shows un_love. Other types leave the icon as it is, but the
        // dialog is closed and the message shown either way.
        switch (type){
            case 0:
                cang.setImageResource(R.drawable.love);
                break;
            case 1:
                cang.setImageResource(R.drawable.un_love);
                break;
        }
       closeDialog();
        ShowUtil.showToash(this,msg);
    }

    @Override
    public void colFailed(String msg) {
        // Closes the progress dialog opened by the shoucang click before showing the message.
        closeDialog();
        ShowUtil.showToash(this,msg);
    }

    /**
     * Filled by a row click or by order, then read by onActivityResult for request code 200.
     */
    private String mtp_bh;
    private String money;
    @Override
    public void order(String mtp_bh, String money) {
        this.mtp_bh = mtp_bh;
        this.money = money;
        if (Config.isLogin(this)) {
            if (!shopMrabh.equals(Config.getUserID(this))) {
                startActivityForResult(new Intent(this,
                        EmployShopThreeDialog.class), 200);
            } else {
                ShowUtil.show(this, "对不起，你无法网约你自己的店铺!");
            }
        } else {
            startActivityForResult(new Intent(this, Login.class), 1);
        }
    }
}
