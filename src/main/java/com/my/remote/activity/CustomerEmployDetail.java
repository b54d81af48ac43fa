/*
 * Shows one customer booking order, picked by the "id" intent extra, and offers only the actions
 * its status allows. onCreate starts a detail request through CustomerEmployDetailImpl.
 * detailSuccess fills the views, turns on the buttons for the status through setShow, and draws
 * the map when both coordinates exist. Follow-up screens are opened for result with request code
 * 1, and a result code of 1 makes the shared CustomerEmployReceiver broadcast. onUpData, the
 * receiver's listener callback, then hides every button and reloads. Agreeing to a refund is sent
 * directly through CustomerEmployArgeeRefundImpl, which reports back through onSuccess and
 * onFailed.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.my.remote.bean.CustomerEmployDetailBean;
import com.my.remote.dao.CustomerEmployDetailListener;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.CustomerEmployArgeeRefundImpl;
import com.my.remote.impl.CustomerEmployDetailImpl;
import com.my.remote.util.CircularImage;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.StepsView;
import com.my.remote.util.TitleUtil;

import java.text.DecimalFormat;

/**
 * 客户网约详情
 * 
 * @ClassName CustomerEmployDetail
 *
 */
public class CustomerEmployDetail extends BaseActivity implements CustomerEmployDetailListener,
        StringListener, CustomerEmployReceiver.CustomerEmployReceiverListener, MapViewLayout.OnGpsClickListener
{

    /**
     * Shared by every click branch; each branch overwrites it before it starts the next screen.
     */
    private Intent intent;
    /**
     * Used for the first load in onCreate, for the retry button in error, and for reloads in
     * onUpData.
     */
    private CustomerEmployDetailImpl detailImpl;
    // 顶部布局
    @ViewInject(R.id.show)
    private LinearLayout show;
    // 发布信息布局
    @ViewInject(R.id.shop)
    private LinearLayout shop;
    // 发布信息头像
    @ViewInject(R.id.logo)
    private CircularImage logo;
    @ViewInject(R.id.nick)
    private TextView nick;
    @ViewInject(R.id.address)
    private TextView address;
    @ViewInject(R.id.card)
    private TextView card;
    @ViewInject(R.id.back)
    private LinearLayout back;
    // 底部按钮布局
    @ViewInject(R.id.no_shop)
    private LinearLayout no_shop;
    @ViewInject(R.id.accpet)
    private TextView accpet;
    @ViewInject(R.id.no_accpet)
    private TextView no_accpet;
    @ViewInject(R.id.chexiao)
    private TextView chexiao;
    @ViewInject(R.id.xiugai)
    private TextView xiugai;
    @ViewInject(R.id.wancheng)
    private TextView wancheng;
    @ViewInject(R.id.tousu)
    private TextView tousu;
    @ViewInject(R.id.pingjiatoyou)
    private TextView pingjiatoyou;
    @ViewInject(R.id.pingjia)
    private TextView pingjia;
    @ViewInject(R.id.tousuta)
    private TextView tousuta;
    @ViewInject(R.id.agree_refund)
    private TextView agree_refund;
    @ViewInject(R.id.refuse_refund)
    private TextView refuse_refund;
    @ViewInject(R.id.refund_button)
    private LinearLayout refund_button;
    @ViewInject(R.id.refund_show)
    private LinearLayout refund_show;
    // 备注
    @ViewInject(R.id.beizhu_show)
    private LinearLayout beizhu_show;
    @ViewInject(R.id.beizhu)
    private TextView beizhu;
    // 发布信息内容
    @ViewInject(R.id.content)
    private TextView content;
    // 服务项目名称
    @ViewInject(R.id.name)
    private TextView name;
    // 服务地址
    @ViewInject(R.id.service_address)
    private TextView service_address;
    // 说明
    @ViewInject(R.id.service_content)
    private TextView service_content;
    // 服务费用
    @ViewInject(R.id.fuwu_money)
    private TextView fuwu_money;
    // 加急费用
    @ViewInject(R.id.jiaji_money)
    private TextView jiaji_money;
    // 其他费用
    @ViewInject(R.id.qita_money)
    private TextView qita_money;
    @ViewInject(R.id.show_money)
    private TextView show_money;
    // 服务时间
    @ViewInject(R.id.fuwu_time)
    private TextView fuwu_time;
    @ViewInject(R.id.time)
    private TextView time;
    // 详细地址
    @ViewInject(R.id.dizhi)
    private TextView dizhiText;

    // 服务进度
    @ViewInject(R.id.jindu)
    private TextView jindu;
    @ViewInject(R.id.del_money)
    private TextView delMoney;
    @ViewInject(R.id.tuimoney)
    private TextView tuimoney;
    // 地图
    @ViewInject(R.id.map_view)
    private MapView mapView;
    // 地图图标
    @ViewInject(R.id.map_img)
    private ImageView map_img;
    // 地图布局
    @ViewInject(R.id.map_show)
    private RelativeLayout map_show;
    /**
     * dizhi, lat and lng are copied from the bean in detailSuccess and handed to BaiduMapGpsLayout
     * by onGps; they stay null until the first detail arrives.
     */
    private String dizhi;
    private String lat;
    private String lng;
    // 订单状态
    @ViewInject(R.id.tag)
    private TextView tag;
    @ViewInject(R.id.tag_text)
    private TextView tag_text;
    @ViewInject(R.id.tagtext)
    private TextView tagtext;
    // 退款理由
    @ViewInject(R.id.tuiliyou)
    private TextView tuiliyou;
    // 折扣
    @ViewInject(R.id.zhekou)
    private TextView zhekouText;

    // 折扣布局
    @ViewInject(R.id.zhekou_show)
    private LinearLayout zhekouShow;
    // 开始时间
    @ViewInject(R.id.start_time)
    private TextView startTime;
    // 结束时间
    @ViewInject(R.id.end_time)
    private TextView endTime;
    // 服务进度指示
    @ViewInject(R.id.stepsView)
    private StepsView stepsView = null;
    /**
     * Five step captions for the StepsView; initstepview passes 4, the last index of this array,
     * as the completed position.
     */
    private final String labels[] =
    { "预约服务", "服务受理", "在线支付", "开始服务", "确认评价" };

    // 服务类型
    @ViewInject(R.id.type_text)
    private TextView typeText;
    // 订单ID
    private String id;
    /**
     * Created and registered in onCreate and unregistered in onDestroy; onActivityResult uses it
     * to broadcast.
     */
    private CustomerEmployReceiver receiver;

    /**
     * The order of steps matters: id must be read before the first getDetail call, and
     * ViewUtils.inject must run before any injected view such as back or show is used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_employ_detail);
        TitleUtil.initTitle(this, "客户网约详情");
        id = getIntent().getStringExtra("id");
        ViewUtils.inject(this);
        initstepview();
        TitleUtil.setOnfininsh(back, this);
        onLoading(show);
        detailImpl = new CustomerEmployDetailImpl();
        detailImpl.getDetail(this, id, this);
        // Only the agree_refund click uses refundImpl; its result comes back through onSuccess or
        // onFailed on this activity.
        refundImpl = new CustomerEmployArgeeRefundImpl();
        receiver = new CustomerEmployReceiver(this, this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("CustomerEmployReceiver");
        // The action string must match the one CustomerEmployList registers, so one broadcast
        // reaches both the detail screen and the list fragments.
        registerReceiver(receiver, filter);

    }

    /**
     * Unregistering here pairs with registerReceiver in onCreate, so the receiver does not outlive
     * the activity.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (receiver != null)
        {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Screens whose outcome can change the order status (accept, reject, finish, revoke, modify,
     * refuse refund) open with startActivityForResult and request code 1; view-only screens open
     * with plain startActivity.
     */
    @OnClick(
    { R.id.accpet, R.id.no_accpet, R.id.tousu, R.id.pingjia, R.id.wancheng, R.id.jindu,
            R.id.lianxi, R.id.chexiao, R.id.xiugai, R.id.tousuta, R.id.pingjiatoyou,
            R.id.agree_refund, R.id.refuse_refund })
    private void onClick(View v)
    {
        switch (v.getId())
        {
        // 接受服务
            case R.id.accpet:
                intent = new Intent(this, CustomerEmployAccpet.class);
                Bundle bundle = new Bundle();
                // The whole bean goes as a Parcelable, so the accept screen sees whatever
                // detailSuccess last stored.
                bundle.putParcelable("bean", bean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
            // 拒绝受理
            case R.id.no_accpet:
                intent = new Intent(this, CustomerEmployNoAccpet.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 1);
                break;
            // 投诉
            case R.id.tousu:
                intent = new Intent(this, CustomerEmployComplain.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            // 评价
            case R.id.pingjia:
                intent = new Intent(this, CustomerEmployAssess.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            // 完成服务
            case R.id.wancheng:
                intent = new Intent(this, CustomerEmployCommit.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 1);

                break;
            case R.id.jindu:
                intent = new Intent(this, Service_follow_Up_Activity.class);
                intent.putExtra("id", id);
                // The "action" extra tells the follow-up screen which server action to query for
                // this order's progress.
                intent.putExtra("action", "gyAjax_detail_message");
                startActivity(intent);
                break;
            case R.id.lianxi:
                // The dialer opens only after the user confirms, and ACTION_DIAL only fills in
                // bean.getTel(); it does not place the call.
                DeleteDialog dialog = new DeleteDialog(this, "是否确认拨打电话？",
                        new DeleteDialog.onSureLinstener()
                        {

                            @Override
                            public void onSure()
                            {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + bean.getTel());
                                intent.setData(data);
                                startActivity(intent);
                            }
                        });
                dialog.show();

                break;
            // 撤销
            case R.id.chexiao:
                intent = new Intent(this, CustomerEmployRevoke.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 1);
                break;
            // 修改
            case R.id.xiugai:
                intent = new Intent(this, CustomerEmployChange.class);
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("bean", bean);
                intent.putExtras(bundle2);
                startActivityForResult(intent, 1);
                break;
            // 投诉TA
            case R.id.tousuta:
                intent = new Intent(this, CustomerEmployComplain.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            // 客户评价给你
            case R.id.pingjiatoyou:
                intent = new Intent(this, CustomerEmployAssessToyou.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            // 同意退款
            case R.id.agree_refund:
                // The progress dialog is shown before the request; both onSuccess and onFailed
                // close it.
                showDialog();
                refundImpl.argee(id, this, this);
                break;
            // 拒绝退款
            case R.id.refuse_refund:
                intent = new Intent(this, CustomerEmployRefuseRefund.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    private CustomerEmployArgeeRefundImpl refundImpl;

    /**
     * Refund agreed on the server; the confirmation screen also opens with request code 1, so its
     * result can trigger the same reload.
     */
    @Override
    public void onSuccess(String msg)
    {
        closeDialog();
        intent = new Intent(this, CustomerAgreeRefund.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onFailed(String msg)
    {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 1 with result code 1 triggers a refresh; for example, leaving a child
        // screen with back gives RESULT_CANCELED (0) and changes nothing.
        if (requestCode == 1 && resultCode == 1)
        {
            receiver.sendBroadCsat();
        }
    }

    // 隐藏所有按钮
    private void setGone()
    {

        no_accpet.setVisibility(View.GONE);
        accpet.setVisibility(View.GONE);
        jindu.setVisibility(View.GONE);
        chexiao.setVisibility(View.GONE);
        xiugai.setVisibility(View.GONE);
        wancheng.setVisibility(View.GONE);
        tousu.setVisibility(View.GONE);
        pingjiatoyou.setVisibility(View.GONE);
        pingjia.setVisibility(View.GONE);
        tousuta.setVisibility(View.GONE);
        refuse_refund.setVisibility(View.GONE);
        agree_refund.setVisibility(View.GONE);
        refund_show.setVisibility(View.GONE);
        refund_button.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the status code from getTeo_sta to labels and visible sections. Statuses 3, 5 and 6
     * show no action buttons. Status 7 shows the refund area with the refund buttons as setGone or
     * the layout left them, 8 shows the area without those buttons, and 9 hides the whole
     * refund_button row. Any value outside 0–9 changes nothing.
     */
    private void setShow(int num)
    {
        switch (num)
        {
            case 0: // 待受理
                no_shop.setVisibility(View.VISIBLE);
                shop.setVisibility(View.GONE);
                tag_text.setText("待受理");
                no_accpet.setVisibility(View.VISIBLE);
                accpet.setVisibility(View.VISIBLE);
                break;
            case 1:// 待支付
                no_shop.setVisibility(View.GONE);
                shop.setVisibility(View.VISIBLE);
                tag_text.setText("待支付");
                tag.setText("您已受理该业务，请等待TA确认支付");
                jindu.setVisibility(View.VISIBLE);
                chexiao.setVisibility(View.VISIBLE);
                xiugai.setVisibility(View.VISIBLE);
                break;
            case 2:// 已支付
                no_shop.setVisibility(View.GONE);
                shop.setVisibility(View.VISIBLE);
                tag_text.setText("已支付");
                tag.setText("TA已支付，您可以办理该业务了");
                jindu.setVisibility(View.VISIBLE);
                wancheng.setVisibility(View.VISIBLE);
                break;
            case 3:// 待收款
                no_shop.setVisibility(View.GONE);
                shop.setVisibility(View.VISIBLE);
                tag_text.setText("待收款");
                tag.setText("服务完成，等待收款");
                break;
            case 4:// 已收款
                no_shop.setVisibility(View.GONE);
                shop.setVisibility(View.VISIBLE);
                tag_text.setText("已收款");
                tag.setText("收款成功，您可以对TA进行评价");
                jindu.setVisibility(View.VISIBLE);
                tousu.setVisibility(View.VISIBLE);
                pingjiatoyou.setVisibility(View.VISIBLE);
                pingjia.setVisibility(View.VISIBLE);
                break;
            case 5:// 已退单
                no_shop.setVisibility(View.GONE);
                shop.setVisibility(View.GONE);
                tag_text.setText("已退单");
                tag.setText("该服务已经被退单");
                break;
            case 6:// 已撤销
                no_shop.setVisibility(View.GONE);
                shop.setVisibility(View.GONE);
                tag_text.setText("已撤销");
                tag.setText("该服务已经被撤销");
                break;
            case 7:// 待退款
                no_shop.setVisibility(View.GONE);
                shop.setVisibility(View.VISIBLE);
                refund_show.setVisibility(View.VISIBLE);
                tag_text.setText("待退款");
                tag.setText("TA正在申请退款，注意操作");
                break;
            case 8:// TA已投诉
                no_shop.setVisibility(View.GONE);
                shop.setVisibility(View.VISIBLE);
                refund_show.setVisibility(View.VISIBLE);
                tag_text.setText("TA已投诉");
                tag.setText("TA已投诉");
                refuse_refund.setVisibility(View.GONE);
                agree_refund.setVisibility(View.GONE);
                break;
            case 9:// 已退款
                no_shop.setVisibility(View.GONE);
                shop.setVisibility(View.VISIBLE);
                refund_show.setVisibility(View.VISIBLE);
                refund_button.setVisibility(View.GONE);
                tag_text.setText("已退款");
                tag.setText("您同意退款，金额已经返还");
                break;
            default:
                break;
        }
    }

    private CustomerEmployDetailBean bean;
    /**
     * Service fee parsed from the bean; it is the base for the discount figure shown in delMoney.
     */
    private double fuwuMoney = 0;

    /**
     * Stores the bean first so click handlers and onGps can use it, then applies the status layout
     * before filling in text.
     */
    @Override
    public void detailSuccess(CustomerEmployDetailBean bean)
    {
        this.bean = bean;
        closeDialog();
        setShow(bean.getTeo_sta());
        PictureLoad.showImg(this, bean.getLogo(), logo);
        card.setText(bean.getId());
        nick.setText(bean.getName());
        address.setText(bean.getAddress());
        // 发布信息内容
        content.setText("TA的需求:" + bean.getTeo_rem());
        time.setText(bean.getTeo_ktime());
        // 服务项目
        name.setText(bean.getService_name());
        // 服务地址
        service_address.setText(bean.getService_address());
        // 服务内容
        service_content.setText("服务内容:" + bean.getService_content());
        // 费用
        fuwu_money.setText(bean.getFuwu_money());
        jiaji_money.setText(bean.getJiaji_money());
        qita_money.setText(bean.getQita_money());
        show_money.setText(bean.getShow_money());
        fuwu_time.setText(bean.getFuwu_time());
        // 退款金额
        tuimoney.setText(bean.getTuimoney());
        // 备注
        if (TextUtils.isEmpty(bean.getService_not()))
        {
            beizhu_show.setVisibility(View.GONE);
        }
        else
        {
            beizhu_show.setVisibility(View.VISIBLE);
            beizhu.setText(bean.getService_not());
        }
        tagtext.setText(bean.getTagtext());
        tuiliyou.setText("退款理由:" + bean.getTuiliyou());
        // 地址
        dizhi = bean.getDizhi();
        lng = bean.getLng();
        lat = bean.getLat();
        dizhiText.setText("详细地址：" + dizhi);
        // The map is drawn only when both latitude and longitude are non-empty strings; otherwise
        // the whole map section is hidden.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng))
        {
            MapViewLayout.getMapView(this, mapView, dizhi, lat, lng, map_img, map_show,
                    this);
        }
        else
        {
            map_show.setVisibility(View.GONE);
        }
        zhekouShow.setVisibility(View.VISIBLE);
        zhekouText.setText(bean.getZhekou());
        // Double.parseDouble throws NumberFormatException on non-numeric text and
        // NullPointerException on null, so the fee, discount and discount-money fields must hold
        // numbers.
        fuwuMoney = Double.parseDouble(bean.getFuwu_money());
        double money = (fuwuMoney / 10) * Double.parseDouble(bean.getZhekou());
        df.format(money);

        // Shows the fee minus the discount money with two decimals; for example, a fee of 200 and
        // a discount money of 40.5 give "159.50".
        delMoney.setText(df.format(fuwuMoney
                - Double.parseDouble(bean.getZhekou_money())));
        startTime.setText(bean.getStart_time());
        endTime.setText(bean.getEnd_time());
        typeText.setVisibility(View.VISIBLE);
        // Type "0" means in-store and "1" means on-site; any other value hides the label. A null
        // type would throw NullPointerException, as any switch on a String does.
        switch (bean.getType())
        {
            case "0":
                typeText.setText("到店服务");

                break;
            case "1":
                typeText.setText("上门服务");

                break;
            default:
                typeText.setVisibility(View.GONE);

                break;
        }
        // Ends the loading state that onCreate started with onLoading(show).
        onDone();
    }

    /**
     * The message is shown and loading ends, but the views keep whatever they held before.
     */
    @Override
    public void detailFailed(String msg)
    {
        closeDialog();
        ShowUtil.showToash(this, msg);
        onDone();
    }

    /**
     * Replaces the content with the error layout; its retry button asks for the same id again, and
     * the result arrives back in detailSuccess or detailFailed.
     */
    @Override
    public void error()
    {
        closeDialog();
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                detailImpl.getDetail(CustomerEmployDetail.this, id, CustomerEmployDetail.this);
            }
        });

    }

    /**
     * "0.00" always gives two decimal places, for example 12.5 becomes "12.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Listener callback of CustomerEmployReceiver. It clears the buttons first so the fresh status
     * starts from a blank set, and shows the dialog that detailSuccess or detailFailed later
     * closes.
     */
    @Override
    public void onUpData()
    {
        setGone();
        showDialog();
        detailImpl.getDetail(this, id, this);
    }

    /**
     * Sets the five labels and colours and draws the StepsView once; nothing here changes it after
     * the order loads.
     */
    private void initstepview()
    {
        stepsView = (StepsView) findViewById(R.id.stepsView);
        stepsView.setLabels(labels)
                .setBarColorIndicator(-2236963)
                .setProgressColorIndicator(getResources().getColor(R.color.red))
                .setLabelColorIndicator(getResources().getColor(R.color.home_text))
                .setCompletedPosition(4).drawView();
    }

    /**
     * Passes the coordinate and address strings stored by detailSuccess; they are null if no
     * detail has loaded yet.
     */
    @Override
    public void onGps()
    {
        Intent intent = new Intent(this, BaiduMapGpsLayout.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("dizhi", dizhi);
        startActivity(intent);
    }
}
