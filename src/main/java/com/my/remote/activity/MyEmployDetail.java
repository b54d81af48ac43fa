/*
 * Shows one service order, fetched by the id in the launching intent, and offers the actions its
 * status allows. onCreate registers a MyEmployReceiver for the "MyEmployReceiver" action and
 * starts MyEmployDetailImpl.getDetail, whose result comes back through detailSuccess, detailFailed
 * or error. detailSuccess keeps the bean, which the click handlers and the dial dialog read later,
 * and setShow turns the numeric status into a label and a set of visible buttons. Child screens
 * opened with request code 1 that return result code 1 lead to receiver.sendBroadCsat, and
 * onUpData, the receiver listener callback, hides the buttons with setGone and fetches the order
 * again.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.MyEmployDetailBean;
import com.my.remote.dao.MyEmployDetailListener;
import com.my.remote.easemessage.UtilsMessage;
import com.my.remote.impl.MyEmployDetailImpl;
import com.my.remote.util.CircularImage;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.StepsView;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.WenXin_TiShi;

import java.text.DecimalFormat;

/**
 * Acts as the callback target for both the detail request (detailSuccess, detailFailed, error) and
 * the receiver (onUpData), so a single activity instance drives fetching, rendering and reloading.
 */
public class MyEmployDetail extends BaseActivity implements MyEmployDetailListener, MyEmployReceiver.MyEmployReceiverListener {

    @ViewInject(R.id.tag_text)
    private TextView tag_text;
    @ViewInject(R.id.change)
    private TextView change;
    @ViewInject(R.id.chexiao)
    private TextView chexiao;
    @ViewInject(R.id.chexiao_money)
    private TextView chexiao_money;
    @ViewInject(R.id.xiugai)
    private TextView xiugai;
    @ViewInject(R.id.lianxi)
    private TextView lianxi;
    @ViewInject(R.id.address)
    private TextView address;
    @ViewInject(R.id.card)
    private TextView card;
    @ViewInject(R.id.tel)
    private TextView tel;
    @ViewInject(R.id.content)
    private TextView content;
    @ViewInject(R.id.queren)
    private TextView queren;
    @ViewInject(R.id.tousu)
    private TextView tousu;
    @ViewInject(R.id.jindu)
    private TextView jindu;
    @ViewInject(R.id.tui_money)
    private TextView tui_money;
    @ViewInject(R.id.pinjia)
    private TextView pinjia;
    @ViewInject(R.id.ta_pinjia)
    private TextView ta_pinjia;
    @ViewInject(R.id.time)
    private TextView time;
    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.server_type)
    private TextView server_type;
    @ViewInject(R.id.real_name)
    private TextView real_name;
    @ViewInject(R.id.dengji)
    private ImageView dengji;
    @ViewInject(R.id.good_er)
    private TextView good_er;
    @ViewInject(R.id.chengjiao)
    private TextView chengjiao;
    @ViewInject(R.id.logo)
    private CircularImage logo;
    @ViewInject(R.id.service_phone)
    private TextView service_phone;
    @ViewInject(R.id.service_address)
    private TextView service_address;
    @ViewInject(R.id.shop_type)
    private TextView shop_type;
    @ViewInject(R.id.service_content)
    private TextView service_content;
    @ViewInject(R.id.fuwu_money)
    private TextView fuwu_money;
    @ViewInject(R.id.jiaji_money)
    private TextView jiaji_money;
    @ViewInject(R.id.qita_money)
    private TextView qita_money;
    @ViewInject(R.id.show_money)
    private TextView show_money;
    @ViewInject(R.id.fuwu_time)
    private TextView fuwu_time;
    @ViewInject(R.id.beizhu)
    private TextView beizhu;
    @ViewInject(R.id.pay)
    private TextView pay;
    @ViewInject(R.id.show)
    private LinearLayout show;
    @ViewInject(R.id.shop)
    private LinearLayout shop;
    @ViewInject(R.id.no_shop)
    private LinearLayout no_shop;
    /**
     * Reused by every click case that opens another screen; each case builds a fresh Intent before
     * starting it.
     */
    private Intent intent;
    private String id;
    /**
     * Stays null until the first detailSuccess; the xiugai, pay, message, tui_money and lianxi
     * handlers read fields from it.
     */
    private MyEmployDetailBean bean;
    private MyEmployDetailImpl detailImpl;
    private MyEmployReceiver receiver;

    @ViewInject(R.id.stepsView)
    private StepsView stepsView;
    /**
     * Five step names drawn by initstepview; their order matches the completed position given
     * there.
     */
    private final String[] labels = {"预约服务","服务受理",
            "在线支付","开始服务", "确认评价"};

    @ViewInject(R.id.zhekou_show)
    private LinearLayout zhekouShow;
    @ViewInject(R.id.zhekou)
    private TextView zhekouText;
    @ViewInject(R.id.del_money)
    private TextView delMoney;

    @ViewInject(R.id.start_time)
    private TextView startTime;
    @ViewInject(R.id.end_time)
    private TextView endTime;

    @ViewInject(R.id.type_text)
    private TextView typeText;

    /**
     * Parsed service price from the last detailSuccess; the displayed deduction is computed from
     * it.
     */
    private double fuwuMoney = 0;
    /**
     * Formats to exactly two decimals, for example 40 becomes "40.00" and 12.345 is rounded to two
     * places.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_employ_detail);
        ViewUtils.inject(this);
        TitleUtil.initTitle(this, "网约下单详情");
        // Runs after ViewUtils.inject, so the layout is already set when the step view is
        // configured.
        initstepview();
        receiver = new MyEmployReceiver(this, this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("MyEmployReceiver");
        // Registered with the activity context and undone in onDestroy, so the receiver lives
        // exactly as long as this screen.
        registerReceiver(receiver, filter);
        // Puts the content area into its loading state; detailSuccess and detailFailed end it with
        // onDone, and error switches it to the error view.
        onLoading(show);
        id = getIntent().getStringExtra("id");
        detailImpl = new MyEmployDetailImpl();
        // Asynchronous; nothing below this call may assume bean is set.
        detailImpl.getDetail(id, this);

    }

    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Renders the whole order from the bean, then ends both the reload dialog and the loading
     * state, so success after either onCreate or onUpData leaves the screen usable.
     */
    public void detailSuccess(MyEmployDetailBean bean) {
        this.bean = bean;
        // Runs first so that the status label and buttons are set even if a later parse throws.
        setShow(bean.getTqr_sta());
        card.setText(bean.getId());
        tel.setText(bean.getTel());
        address.setText(bean.getAddress());
        content.setText("我的需求:" + bean.getTqr_rem());
        time.setText(bean.getTqr_ktime());
        name.setText(bean.getService_name());
        server_type.setText(bean.getMra_type());
        real_name.setText(bean.getRenzheng());
        good_er.setText(bean.getGood_er());
        chengjiao.setText(bean.getChengjiao());
        service_phone.setText(bean.getService_phone());
        service_address.setText(bean.getService_address());
        shop_type.setText(bean.getDianpu());
        service_content.setText("服务内容:" + bean.getService_content());
        fuwu_money.setText(bean.getFuwu_money());
        jiaji_money.setText(bean.getJiaji_money());
        qita_money.setText(bean.getQita_money());
        show_money.setText(bean.getShow_money());
        fuwu_time.setText(bean.getFuwu_time());
        beizhu.setText(bean.getService_not());
        PictureLoad.showImg(this, bean.getLogo(), logo);
        // Level "0" hides the badge and "1" to "4" pick the matching drawable; any other string
        // leaves the badge as it was.
        switch (bean.getDengji()) {
            case "0":
                dengji.setVisibility(View.GONE);
                break;
            case "1":
                dengji.setVisibility(View.VISIBLE);
                dengji.setImageResource(R.drawable.s1);
                break;
            case "2":
                dengji.setVisibility(View.VISIBLE);
                dengji.setImageResource(R.drawable.s2);
                break;
            case "3":
                dengji.setVisibility(View.VISIBLE);
                dengji.setImageResource(R.drawable.s3);
                break;
            case "4":
                dengji.setVisibility(View.VISIBLE);
                dengji.setImageResource(R.drawable.s4);
                break;
        }

        // Double.parseDouble throws NumberFormatException on text that is not a number, and none
        // of the parses below catch it.
        zhekouShow.setVisibility(View.VISIBLE);
        fuwuMoney = Double.parseDouble(bean.getFuwu_money());
        double zhekouMoney = fuwuMoney/10*Double.parseDouble(bean.getZhekou());
        String zhekouStr = df.format(zhekouMoney);
        zhekouText.setText(bean.getZhekou());
        // Shows the service price minus the discounted price, for example a price of 200 and a
        // zhekou_money of 160 give "40.00".
        delMoney.setText(df.format(fuwuMoney-Double.parseDouble(bean.getZhekou_money())));

        startTime.setText(bean.getStart_time());
        endTime.setText(bean.getEnd_time());

        typeText.setVisibility(View.VISIBLE);
        // Type "0" and "1" each choose one of two fixed labels; any other value hides typeText
        // instead.
        switch (bean.getType()){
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

        // Closes the dialog opened by onUpData's showDialog before ending the loading state.
        closeDialog();
        onDone();
    }

    /**
     * Shows the server message and ends the loading state, leaving whatever the views showed
     * before.
     */
    public void detailFailed(String msg) {
        ShowUtil.showToash(this, msg);
        closeDialog();
        onDone();
    }

    public void error() {
        closeDialog();
        onError();
        // The retry button repeats the same request with the same id and reuses this activity as
        // the listener.
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            public void onClick(View v) {
                onLoading(show);
                detailImpl.getDetail(id, MyEmployDetail.this);
            }
        });
    }

    /**
     * One handler for all action buttons; which ones can be pressed depends on the visibility set
     * by setShow.
     */
    @OnClick({R.id.lianxi, R.id.chexiao, R.id.xiugai, R.id.change, R.id.queren, R.id.ta_pinjia, R.id
            .tousu, R.id.jindu, R.id.tui_money, R.id.pinjia, R.id.pay, R.id.message, R.id.chexiao_money})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.ta_pinjia:
                // Opened with startActivity, so returning from it never triggers a reload.
                intent = new Intent(this, MyEmployShopPingjia.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.xiugai:
                intent = new Intent(this, MyEmployChange.class);
                intent.putExtra("phone", bean.getTel());
                intent.putExtra("content", bean.getTqr_rem());
                intent.putExtra("id", id);
                intent.putExtra("type", "gy");
                // Request code 1 ties this child to onActivityResult; the same code is used by
                // every child whose result should reload the order.
                startActivityForResult(intent, 1);
                break;
            case R.id.pay:
                intent = new Intent(this, MyEmployPay.class);
                intent.putExtra("id", id);
                intent.putExtra("money", bean.getShow_money());
                startActivityForResult(intent, 1);
                break;
            case R.id.chexiao:
                intent = new Intent(this, MyEmployBack.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 1);
                break;
            case R.id.change:
                // Only shows an informational dialog from a string resource and leaves the order
                // unchanged.
                WenXin_TiShi wenXin_tiShi = new WenXin_TiShi(this, getResources().getString(R.string.wenxin_text));
                wenXin_tiShi.show();
                break;
            case R.id.queren:
                intent = new Intent(this, MyEmployComplete.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 1);
                break;
            case R.id.pinjia:
                intent = new Intent(this, MyEmployPingjia.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 1);
                break;
            case R.id.message:
                // Hands the provider's image, nickname and number from the bean to the messaging
                // screen.
                UtilsMessage.startActivity(this, bean.getMra_img(), bean.getMra_nc(), bean.getMra_bh());
                break;
            case R.id.tousu:
                intent = new Intent(this, MyEmployComplain.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.jindu:
                intent = new Intent(this, Service_follow_Up_Activity.class);
                intent.putExtra("id", id);
                // The action string tells the follow-up screen which request to make for this
                // order's progress.
                intent.putExtra("action", "gyAjax_detail_message");
                startActivity(intent);
                break;
            case R.id.chexiao_money:
                intent = new Intent(this, MyEmployChexiaoMoney.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 1);
                break;
            case R.id.tui_money:
                intent = new Intent(this, MyEmployTuiMoney.class);
                intent.putExtra("id", id);
                intent.putExtra("money", bean.getShow_money());
                startActivityForResult(intent, 1);
                break;
            case R.id.lianxi:
                // Asks for confirmation first; only onSure opens the dialer.
                DeleteDialog dialog = new DeleteDialog(this, "是否确认拨打电话？", new DeleteDialog.onSureLinstener() {
                    public void onSure() {
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + bean.getService_phone());
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Reloads only when request code 1 comes back with result code 1; a cancelled child (result
     * code 0) changes nothing.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 1) {
            // The same action is registered here and in MyEmployList, so the order list and this
            // screen are both reached.
            receiver.sendBroadCsat();
        }
    }

    /**
     * Maps status 0 to 9 to a label and the buttons allowed in that state, for example 1 shows
     * chexiao, change and pay and labels the order unpaid. It only makes buttons visible, so
     * onUpData runs setGone before the next call; a value outside 0 to 9 changes nothing.
     */
    private void setShow(int num) {
        switch (num) {
            case 0:
                chexiao.setVisibility(View.VISIBLE);
                xiugai.setVisibility(View.VISIBLE);
                tag_text.setText("待受理");
                // Only the unaccepted state shows no_shop in place of the provider block.
                no_shop.setVisibility(View.VISIBLE);
                shop.setVisibility(View.GONE);
                break;
            case 1:
                chexiao.setVisibility(View.VISIBLE);
                change.setVisibility(View.VISIBLE);
                pay.setVisibility(View.VISIBLE);
                tag_text.setText("待支付");
                break;
            case 2:
                tui_money.setVisibility(View.VISIBLE);
                tag_text.setText("服务中");
                break;
            case 3:
                queren.setVisibility(View.VISIBLE);
                tousu.setVisibility(View.VISIBLE);
                tag_text.setText("待确认");
                break;
            case 4:
                tousu.setVisibility(View.VISIBLE);
                pinjia.setVisibility(View.VISIBLE);
                ta_pinjia.setVisibility(View.VISIBLE);
                tag_text.setText("已完成");
                break;
            case 5:
                tag_text.setText("未受理");
                // States 5 and 6 hide both the provider block and no_shop.
                no_shop.setVisibility(View.GONE);
                shop.setVisibility(View.GONE);
                break;
            case 6:
                tag_text.setText("已撤销");
                no_shop.setVisibility(View.GONE);
                shop.setVisibility(View.GONE);
                break;
            case 7:
                tag_text.setText("待退款");
                chexiao_money.setVisibility(View.VISIBLE);
                break;
            case 8:
                tag_text.setText("对方不同意");
                tousu.setVisibility(View.VISIBLE);
                break;
            case 9:
                tag_text.setText("已退款");
                break;
        }
    }

    /**
     * Hides the status-dependent buttons before a reload, because setShow only ever makes them
     * visible. It shows shop again and does not touch ta_pinjia or no_shop.
     */
    private void setGone() {
        shop.setVisibility(View.VISIBLE);
        chexiao.setVisibility(View.GONE);
        xiugai.setVisibility(View.GONE);
        pay.setVisibility(View.GONE);
        change.setVisibility(View.GONE);
        queren.setVisibility(View.GONE);
        tousu.setVisibility(View.GONE);
        tui_money.setVisibility(View.GONE);
        pinjia.setVisibility(View.GONE);
        chexiao_money.setVisibility(View.GONE);
    }

    /**
     * Order matters: setGone clears the previous state's buttons before the fetch, so setShow in
     * detailSuccess starts from a hidden set.
     */
    public void onUpData() {
        showDialog();
        setGone();
        detailImpl.getDetail(id, this);
    }

    private void initstepview() {
        // Looks the view up again even though it is already injected; the builder chain then needs
        // drawView last to apply the settings.
        stepsView = (StepsView) findViewById(R.id.stepsView);
        stepsView.setLabels(labels)
                .setBarColorIndicator(0xFFDDDDDD)
                .setProgressColorIndicator(getResources().getColor(R.color.red))
                .setLabelColorIndicator(getResources().getColor(R.color.home_text))
                .setCompletedPosition(4)
                .drawView();
    }


}
