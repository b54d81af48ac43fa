/*
 * Confirms and pays for a discounted service order held in a YouhuiPayServerBean, which the
 * starting Intent passes in. The user picks one of three routes in a radio group. Route "0" asks
 * TempPayImpl for a sign, which calls back getSuccess; that opens PayMoney, whose success callback
 * posts the order through upData. Route "2" posts the order at once with the typed payment
 * password. Route "1" hands the order to WXPayUtils and waits for onUpData from the receiver
 * registered for the "WeiXinPay" broadcast. Each route that succeeds opens WangYuePaySuccess for a
 * result, and a result of 1 from it is passed back before this screen finishes.
 */
package com.my.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.StringBean;
import com.my.remote.bean.YouhuiPayServerBean;
import com.my.remote.dao.TempPayListener;
import com.my.remote.impl.TempPayImpl;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Base64Util;
import com.my.remote.util.Config;
import com.my.remote.util.PayMoney;
import com.my.remote.util.ShowUtil;
import com.my.remote.wxapi.WXPayUtils;
import com.my.remote.wxapi.WeiXinPayReceiver;

import java.math.BigDecimal;
import java.util.HashMap;

public class WangYuePayServer extends DialogBaseActivity implements PayMoney.successLinter, TempPayListener, WeiXinPayReceiver.WeiXinPayReceiverListener {
    /**
     * Payment route code picked in the radio group: "0", "1" or "2". It is null until the user
     * picks one, and OnClick checks that before doing anything.
     */
    private String pay_type;
    @ViewInject(R.id.show)
    private LinearLayout show;
    @ViewInject(R.id.money)
    private TextView money_text;
    @ViewInject(R.id.pay_group)
    private RadioGroup pay_group;
    @ViewInject(R.id.password)
    private EditText password;
    @ViewInject(R.id.pass_show)
    private LinearLayout passShow;
    /**
     * Set by success() after the PayMoney step of route "0". Route "2" sends this and the next two
     * fields as their empty defaults.
     */
    private String pay_id = "";
    /**
     * MD5 string of the order id that getSuccess receives, sent to the server as "orderid".
     */
    private String signId = "";
    private String key_id = "";
    private YouhuiPayServerBean bean;
    private TempPayImpl tempPayImpl;
    private WeiXinPayReceiver payReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_pay_service);
        // The starting Intent must carry extras holding a Serializable "bean" of this type, or
        // this line fails before any view is bound.
        bean = (YouhuiPayServerBean) getIntent().getExtras().getSerializable("bean");
        // Injection runs after setContentView so the annotated fields resolve against this layout,
        // and initView, which uses them, runs after it.
        ViewUtils.inject(this);
        initView();
    }

    private void initView() {
        payReceiver = new WeiXinPayReceiver(this, this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("WeiXinPay");
        // On Android 13 and later the receiver is registered as not exported, so only broadcasts
        // from inside the app reach it. onDestroy unregisters it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payReceiver, filter);
        }
        // The shown total is zhekou + qita + jiaji, summed through BigDecimal.valueOf, which takes
        // each double's shortest decimal form. So "0.1", "0.2" and "0" show as 0.3, not
        // 0.30000000000000004, and "10.5", "2" and "0.3" show as 12.8. An empty or non-numeric
        // amount makes parseDouble throw. This text is read back later as the amount to charge.
        money_text.setText(BigDecimal.valueOf(Double.parseDouble(bean.getZhekou_money())).add(BigDecimal.valueOf(Double.parseDouble(bean.getQita_money()))).add(BigDecimal.valueOf(Double.parseDouble(bean.getJiaji_money()))).doubleValue() + "");
        tempPayImpl = new TempPayImpl();
        pay_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the balance-with-password route ("2") shows the password row. Any other
                // checked id leaves pay_type unchanged.
                switch (checkedId) {
                    case R.id.pay_01:
                        pay_type = "0";
                        passShow.setVisibility(View.GONE);
                        break;
                    case R.id.pay_02:
                        pay_type = "2";
                        passShow.setVisibility(View.VISIBLE);
                        break;
                    case R.id.weixin:
                        pay_type = "1";
                        passShow.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.confirm_pay})
    private void OnClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_pay:
                if (ShowUtil.isEmpty(pay_type)) {
                    ShowUtil.show(this, "请选择支付方式");
                } else {
                    // Route "0" starts an async chain: getSign calls back getSuccess or error, so
                    // nothing is posted here.
                    switch (pay_type) {
                        case "0":
                            tempPayImpl.getSign("网约服务下单", bean.getId(), this);
                            break;
                        case "1":
                            if (ShowUtil.isWeChatAppInstalled(this)) {
                                weixinPay();
                            } else {
                                ShowUtil.show(this, "请安装微信");
                            }
                            break;
                        case "2":
                            // Route "2" needs a non-empty password and posts at once, with pay_id,
                            // orderid and key_id still empty.
                            if (ShowUtil.isEmpty(password)) {
                                ShowUtil.show(this, "请输入支付密码");
                            } else {
                                upData();
                            }
                            break;
                    }
                }
                break;
        }
    }

    private void upData() {
        // This loading dialog is closed in each response branch below.
        showDialog();
        HashMap<String,String> map = new HashMap<>();
        map.put("action","youhui_gyAjax_detail_pdt_orderpay");
        map.put("id",bean.getId());
        map.put("mra_bh", Config.getUserID(this));
        map.put("fuwu_money",bean.getFuwu_money());
        map.put("jiaji_money",bean.getJiaji_money());
        map.put("qita_money",bean.getQita_money());
        map.put("zhekou_money",bean.getZhekou_money());
        map.put("content",bean.getContent());
        map.put("pay_id",pay_id);
        map.put("pay_type",pay_type);
        map.put("orderid",signId);
        map.put("key_id",key_id);
        map.put("lat",bean.getLat());
        map.put("lng",bean.getLng());
        map.put("dizhi",bean.getDizhi());
        map.put("tel",bean.getTel());
        map.put("mtm_cat0",bean.getMtm_cat0());
        map.put("mtm_cat1",bean.getMtm_cat1());
        map.put("mtm_cat2",bean.getMtm_cat2());
        map.put("mtm_cat3",bean.getMtm_cat3());
        map.put("type",bean.getType());
        map.put("start_time",bean.getStart_time());
        map.put("end_time",bean.getEnd_time());
        map.put("moc_bh",bean.getMocBh());
        // Route "0" sends an empty password and route "2" sends the typed one. Any other code adds
        // no "password" key.
        switch (pay_type) {
            case "0":
                map.put("password", "");
                break;
            case "2":
                map.put("password", ShowUtil.getText(password));
                break;
        }
        // Any success response opens the result screen, whatever the StringBean holds. Failures
        // and network errors only show the message and close the dialog.
        NetCall.getInstance(this).post(map,new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {
            @Override
            public void onSuccess(StringBean t) {
                closeDialog();
                paySuccess();
            }

            @Override
            public void onFailed(String msg) {
                ShowUtil.show(WangYuePayServer.this,msg);
                closeDialog();
            }

            @Override
            public void onErrorNet(String msg) {
                ShowUtil.show(WangYuePayServer.this,msg);
                closeDialog();
            }
        }, StringBean.class));
    }

    private void paySuccess(){
        // Both "zong" and "shiji" carry the displayed total, and "jiesheng" is fixed at "0".
        // Request code 1 is matched in onActivityResult.
        Intent i = new Intent(this, WangYuePaySuccess.class);
        i.putExtra("shop_id",bean.getShop_id());
        i.putExtra("name",bean.getName());
        i.putExtra("zong",ShowUtil.getText(money_text));
        i.putExtra("shiji",ShowUtil.getText(money_text));
        i.putExtra("jiesheng","0");
        startActivityForResult(i,1);
    }

    /**
     * Sends the same order fields as upData, plus the displayed total as total_fee, but no pay ids
     * and no password. Completion comes later through onUpData, not through a return value.
     */
    private void weixinPay() {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "youhui_WxPay_gyAjax_detail_pdt_orderpay");
        map.put("id", bean.getId());
        map.put("mra_bh", Config.getUserID(this));
        map.put("total_fee", ShowUtil.getText(money_text));
        map.put("fuwu_money",bean.getFuwu_money());
        map.put("jiaji_money",bean.getJiaji_money());
        map.put("qita_money",bean.getQita_money());
        map.put("zhekou_money",bean.getZhekou_money());
        map.put("content",bean.getContent());
        map.put("lat",bean.getLat());
        map.put("lng",bean.getLng());
        map.put("dizhi",bean.getDizhi());
        map.put("tel",bean.getTel());
        map.put("mtm_cat0",bean.getMtm_cat0());
        map.put("mtm_cat1",bean.getMtm_cat1());
        map.put("mtm_cat2",bean.getMtm_cat2());
        map.put("mtm_cat3",bean.getMtm_cat3());
        map.put("type",bean.getType());
        map.put("start_time",bean.getStart_time());
        map.put("end_time",bean.getEnd_time());
        map.put("moc_bh",bean.getMocBh());
        WXPayUtils.payMoney(map, this);
        closeDialog();
    }

    @Override
    public void success(String result, String pay_id) {
        this.pay_id = pay_id;
        upData();
    }

    @Override
    public void getSuccess(String key_id, String orderid) {
        signId = Base64Util.getMD5Str(orderid);
        this.key_id = key_id;
        closeDialog();
        PayMoney payMoney = new PayMoney(this, this);
        payMoney.pay("56异地-网约服务支付", Double.parseDouble(ShowUtil.getText(money_text)));
    }

    @Override
    public void error() {
        ShowUtil.show(this, "请求超时，请检查网络后重试");
        closeDialog();
    }

    @Override
    public void onUpData() {
        paySuccess();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // WangYuePaySuccess returns 1 from its back, close and back-key exits. Passing 1 up tells
        // whoever started this screen that the payment finished.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in initView is removed here so it does not outlive the activity.
        if (payReceiver != null)
            unregisterReceiver(payReceiver);
    }
}
