/*
 * Shows one service's details as a full screen, loaded from the "id", "bigtype" and "type" extras.
 * onCreate starts a detail request and a suggestion request. Their callbacks fill the views and
 * the suggestion list, and save detailBean, the phone number, location and discount. The SMS,
 * dial, shop, image, map and purchase handlers later read that saved state, so they act on
 * whatever detail has arrived. Purchase and login both return through request code 1, and a
 * separate favourite request updates the heart icon via colSuccess or colFailed.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.my.remote.bean.ServerDetailBean;
import com.my.remote.bean.ServerShopBean;
import com.my.remote.dao.CasualServerListener;
import com.my.remote.dao.ServerColListener;
import com.my.remote.dao.ServerDetailListener;
import com.my.remote.impl.CasualServerImpl;
import com.my.remote.impl.ServerColImpl;
import com.my.remote.impl.ServerDetailImpl;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ExpandTextView;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShareUtils;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**************
 服务详情新
 *************/

public class ServerDetailActivity extends BaseActivity implements ServerDetailListener, CasualServerListener, ServerColListener, MapViewLayout.OnGpsClickListener {
    @ViewInject(R.id.img)private ImageView img;
    @ViewInject(R.id.title_right)private LinearLayout title_right;
    @ViewInject(R.id.titles)private TextView titles;//标题
    @ViewInject(R.id.name)private TextView name;//店铺名称
    @ViewInject(R.id.time)private TextView time;//营业时间
    @ViewInject(R.id.number)private TextView num;//同时能接的单数
    @ViewInject(R.id.tel)private TextView tel;//联系电话
    @ViewInject(R.id.money)private TextView money;//服务费
    @ViewInject(R.id.address)private TextView address;//服务地址span
    @ViewInject(R.id.expandable_text)private ExpandTextView expandable_text;//描述
    @ViewInject(R.id.confirm_pay)private ListView confirm_pay;//购买确认服务
    @ViewInject(R.id.list)private ListView list;//猜你喜欢
    @ViewInject(R.id.scroll)private ScrollView scroll;//滚动视图
    @ViewInject(R.id.list)private ListView listView;
    @ViewInject(R.id.show)private LinearLayout show;
    @ViewInject(R.id.title)private TextView title;//标题
    @ViewInject(R.id.back)private LinearLayout back;//返回
    @ViewInject(R.id.map_show)private RelativeLayout map_show;//新增地址
    @ViewInject(R.id.content_01)private TextView content_01;//服务标准
    @ViewInject(R.id.map_view)private MapView mapView;
    @ViewInject(R.id.map_img)private ImageView map_img;//地图图片
    @ViewInject(R.id.cang)private ImageView cang;//收藏
    @ViewInject(R.id.have_zhekou)private LinearLayout haveZhekou;
    @ViewInject(R.id.no_zhekou)private TextView noZhekou;
    @ViewInject(R.id.zhekou_show)private LinearLayout zhekouShow;
    @ViewInject(R.id.zhekou_text)private TextView zhekouText;
    /**
     * Discount value from the detail result; it decides which discount views are visible and is
     * forwarded to the two payment screens.
     */
    private String zhekou;
    private ShareUtils shareUtils;
    /**
     * Extras from this activity's intent; id selects the service, while bigtype and types pick the
     * suggestion list and are passed on to ShopDetail.
     */
    private String id,bigtype,types;
    private ServerDetailImpl detailImpl;
    private CasualServerImpl casualImpl;
    private String tel_text;
    /*******猜你喜欢*********/
    private ArrayList<ServerShopBean>loveList;
    private YourLoveAdapter yourLoveAdapter;
    private ServerDetailBean detailBean;
    /**
     * Location fields saved on detail success and used by onGps; they stay null until then.
     */
    private String lat,lng,dizhi;
    private ServerColImpl colImpl;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.server_detail_layout);
        ViewUtils.inject(this);
        TitleUtil.setOnfininsh(back, this);
        id = getIntent().getStringExtra("id");
        bigtype = getIntent().getStringExtra("bigtype");
        types = getIntent().getStringExtra("type");
        // Injection happens first because onLoading, the scroll call and findId use injected
        // views.
        onLoading(show);
        scroll.requestChildFocus(title_right, null);
        findId();
    }

    private void findId() {
        shareUtils = new ShareUtils(this);
        detailImpl = new ServerDetailImpl();
        // The detail and suggestion requests run together; each result arrives through one of this
        // activity's listener methods.
        detailImpl.getData(this, id, this);
        casualImpl = new CasualServerImpl();
        casualImpl.getData(this,bigtype,types,"",this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ServerDetailActivity.this, CasualDetail.class);
                intent.putExtra("id", loveList.get(position).getId());
                // Besides the id, the suggestion's own discount is forwarded to CasualDetail.
                intent.putExtra("zhekou",loveList.get(position).getZhekou());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.share, R.id.confirm_pay, R.id.mail, R.id.phone,R.id.shop_detail,R.id.shoucang,R.id.img})
    private void onClick(View view) {
        switch (view.getId()) {
            /*******分享********/
            case R.id.share:
                shareUtils.show();
                break;
            /*******确认支付**********/
            case R.id.confirm_pay:
                // The login screen shares request code 1 with the purchase dialog, so only the
                // result code picks the next step.
                if (Config.isLogin(this)) {
                    startActivityForResult(new Intent(this, EmployShopThreeDialog.class), 1);
                } else {
                    startActivityForResult(new Intent(this, Login.class), 1);
                }
                break;
            /********发送短信******/
            case R.id.mail:
                DeleteDialog smsDialog = new DeleteDialog(this, "是否确认发送短信？", new DeleteDialog.onSureLinstener() {
                    @Override
                    public void onSure() {
                        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the
                        // shop's number rather than sending a message.
                        Uri smsToUri = Uri.parse("smsto:" + tel_text);
                        Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
                        startActivity(mIntent);
                    }
                });
                smsDialog.show();
                break;
            /*********拨打电话******/
            case R.id.phone:
                DeleteDialog phoneDialog = new DeleteDialog(this, "是否确认拨打电话？", new DeleteDialog.onSureLinstener() {
                    @Override
                    public void onSure() {
                        // DIAL only fills the number into the dialer; the user still places the
                        // call.
                        Intent intent1 = new Intent("android.intent.action.DIAL");
                        Uri data = Uri.parse("tel:" + tel_text);
                        intent1.setData(data);
                        startActivity(intent1);
                    }
                });
                phoneDialog.show();
                break;
            /*********店铺详情*******/
            case R.id.shop_detail:
                // Taps before the detail has loaded are ignored, since the shop id comes from
                // detailBean.
                if (detailBean == null) break;
                Intent intent = new Intent(this,ShopDetail.class);
                intent.putExtra("id",detailBean.getShop_id());
                intent.putExtra("bigtype",bigtype);
                intent.putExtra("type",types);
                startActivity(intent);
                break;
            /********收藏**********/
            case R.id.shoucang:
                // A signed-in tap shows a dialog and sends the toggle request for this service id,
                // and colSuccess or colFailed closes the dialog; otherwise the user is sent to
                // login with the same request code 1.
                if (Config.isLogin(this)){
                    showDialog();
                    colImpl = new ServerColImpl();
                    colImpl.upData(this,id,this);
                }else {
                    startActivityForResult(new Intent(this,Login.class),1);
                }
                break;
            case R.id.img:
                if (detailBean == null) break;
                // The image viewer takes an array and a start index, so a one-element array with
                // index 0 shows just this image.
                String[] url = {""+detailBean.getImg()};
                PictureLoad.bigImage(this,url,0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before the detail has loaded are dropped, since every branch reads
        // detailBean.
        if (detailBean == null) return;
        // Result code 1 opens ServerEmploy, 2 opens ServerEmployPay and 3 opens
        // EmployServerPayFace; all get the id, title, description and address from getDizhi, and
        // the two payment screens also get zhekou. Other codes start nothing.
        if (requestCode == 1 && resultCode == 1) {
            Intent intent = new Intent(this, ServerEmploy.class);
            intent.putExtra("id", id);
            intent.putExtra("titles", detailBean.getTitle());
            intent.putExtra("text", detailBean.getMsi_rem());
            intent.putExtra("address", detailBean.getDizhi());
            startActivity(intent);
        } else if (requestCode == 1 && resultCode == 2) {
            Intent intent = new Intent(this, ServerEmployPay.class);
            intent.putExtra("id", id);
            intent.putExtra("titles", detailBean.getTitle());
            intent.putExtra("text", detailBean.getMsi_rem());
            intent.putExtra("address", detailBean.getDizhi());
            intent.putExtra("zhekou",zhekou);
            startActivity(intent);
        } else if (requestCode == 1 && resultCode == 3) {
            Intent intent = new Intent(this, EmployServerPayFace.class);
            intent.putExtra("id", id);
            intent.putExtra("titles", detailBean.getTitle());
            intent.putExtra("text", detailBean.getMsi_rem());
            intent.putExtra("address", detailBean.getDizhi());
            intent.putExtra("zhekou",zhekou);
            startActivity(intent);
        }
    }

    @Override
    public void shopDetailSuccess(ServerDetailBean bean) {
        detailBean = bean;
        PictureLoad.showImg(this, bean.getImg(), img);
        tel_text = bean.getTel();
        titles.setText(bean.getTitle());
        // The shop title fills both the header title and the name field.
        title.setText(bean.getShop_title());
        name.setText(bean.getShop_title());
        time.setText(bean.getTime());
        num.setText(bean.getTotal());
        tel.setText(bean.getTel());
        money.setText("服务费" + bean.getPri() + "元起");
        address.setText(bean.getDizhi());
        dizhi = bean.getDizhi();
        lng = bean.getLng();
        lat = bean.getLat();
        // Hands the map view, address, coordinates and both map containers to MapViewLayout, with
        // this activity as its OnGpsClickListener.
        MapViewLayout.getMapView(this,mapView,dizhi,lat,lng,map_img,map_show,this);
        expandable_text.setText(bean.getMsi_rem());
        content_01.setText(bean.getShoprem());
        // "0" shows the love icon and "1" shows un_love; any other value leaves the icon as it is.
        switch (bean.getIs_shouchang()){
            case "0":
                cang.setImageResource(R.drawable.love);
                break;
            case "1":
                cang.setImageResource(R.drawable.un_love);
                break;
        }
        zhekou = bean.getZhekou();
        // A discount shows only if the string is non-empty and parses to more than zero: "8.5"
        // shows the discount block with the text 8.5, while "" or "0" shows the no-discount text
        // instead.
        if (!TextUtils.isEmpty(zhekou)&&Double.parseDouble(zhekou)>0){
            haveZhekou.setVisibility(View.VISIBLE);
            noZhekou.setVisibility(View.GONE);
            zhekouText.setText(zhekou);
        }else {
            haveZhekou.setVisibility(View.GONE);
            noZhekou.setVisibility(View.VISIBLE);
        }
        // onDone runs only after every field, the map and the discount views are set.
        onDone();
    }

    @Override
    public void shopDetailFailed(String msg) {
        onDone();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void error() {
        onError();
        // The retry button repeats only the detail request, not the suggestion list.
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailImpl.getData(ServerDetailActivity.this, id, ServerDetailActivity.this);
            }
        });
    }

    @Override
    public void casualSuccess(ArrayList<ServerShopBean> serverList) {
        // loveList is the same list given to the adapter, so row positions in the click handler
        // index it directly.
        loveList = serverList;
        yourLoveAdapter = new YourLoveAdapter(this,serverList,R.layout.your_love_item,null);
        list.setAdapter(yourLoveAdapter);
    }

    @Override
    public void casualFailed(String msg) {
        // A suggestion failure calls onDone, while a suggestion success does not.
        onDone();
        ShowUtil.showToash(this,msg);
    }

    @Override
    public void colSuccess(String msg, int type) {
        // Type 0 shows love and 1 shows un_love, the same mapping as the string flag in
        // shopDetailSuccess; other values leave the icon unchanged.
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
        // Failure also closes the dialog opened when the favourite request started.
        closeDialog();
        ShowUtil.showToash(this,msg);
    }

    @Override
    public void onGps() {
        // Passes the coordinates and address saved in shopDetailSuccess; before that they are
        // null.
        Intent intent = new Intent(this,BaiduMapGpsLayout.class);
        intent.putExtra("lat",lat);
        intent.putExtra("lng",lng);
        intent.putExtra("dizhi",dizhi);
        startActivity(intent);
    }
}
