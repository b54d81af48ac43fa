/*
 * Final payment screen for a shop order. It takes the order fields from the launching intent,
 * loads the user's account data to learn the balance, and lets the user pick one of three payment
 * methods. Confirming copies the order into payImpl, and then the chosen path runs. Balance
 * payment checks the password and then the balance. The sign path fetches a key and an order id,
 * then either pays through PayMoney or submits directly when the amount is zero or less. The
 * WeChat path hands a parameter map to WXPayUtils. A successful submission shows a receipt,
 * returns result code 1 after two seconds and closes.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.PersonListener;
import com.my.remote.dao.StringListener;
import com.my.remote.dao.TempPayListener;
import com.my.remote.dao.ZhiFuPasswordListener;
import com.my.remote.impl.PersonImpl;
import com.my.remote.impl.ShopEmployPayImpl;
import com.my.remote.impl.TempPayImpl;
import com.my.remote.impl.ZhiFuPasswordImpl;
import com.my.remote.util.Base64Util;
import com.my.remote.util.Config;
import com.my.remote.util.PayMoney;
import com.my.remote.util.ShowUtil;
import com.my.remote.wxapi.WXPayUtils;

import java.util.HashMap;

public class ShopEmployMyPay extends DialogBaseActivity implements PayMoney.successLinter, StringListener, PersonListener, ZhiFuPasswordListener, TempPayListener {

    /**
     * Action name sent with every payImpl.pay call; the WeChat path prefixes it with "WxPay_".
     */
    public static final String action = "gyAjax_detail_shop_orderpay";
    @ViewInject(R.id.password)
    private EditText password;

    @ViewInject(R.id.pass_show)
    private LinearLayout passShow;

    @ViewInject(R.id.show)
    private LinearLayout show;

    @ViewInject(R.id.pay_group)
    private RadioGroup pay_group;
    @ViewInject(R.id.money)
    private TextView money_text;
    /**
     * Account balance as text from PersonImpl; it stays null if loading fails, and then
     * zhifuSuccess skips the balance check.
     */
    private String total;
    /**
     * zhekou_money is the total shown and charged, while zhekou_fuwu_money is the service fee
     * after discount, which payImpl receives under its own zhekou_money setter.
     */
    private String id, tel, content, fuwu_money, jiaji_money, qita_money, beizhu, lng, lat, dizhi, zhekou_money,zhekou_fuwu_money,zhekou;

    private PersonImpl impl;
    private ZhiFuPasswordImpl pswImpl;
    private ShopEmployPayImpl payImpl;
    private TempPayImpl tempPayImpl;

    /**
     * Code of the chosen method: "0" for pay_01, "2" for pay_02 (balance with password) and "1"
     * for WeChat; it is null until a radio button is checked.
     */
    private String pay_type;
    /**
     * Filled by getSuccess; the balance path sends them as they are, so they keep their empty
     * start values unless a sign request ran earlier.
     */
    private String signId = "", key_id = "";                    //获取signID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_pay_service);
        id = getIntent().getStringExtra("id");
        tel = getIntent().getStringExtra("tel");
        content = getIntent().getStringExtra("content");
        fuwu_money = getIntent().getStringExtra("fuwu_money");
        jiaji_money = getIntent().getStringExtra("jiaji_money");
        qita_money = getIntent().getStringExtra("qita_money");
        beizhu = getIntent().getStringExtra("beizhu");
        lng = getIntent().getStringExtra("lng");
        lat = getIntent().getStringExtra("lat");
        dizhi = getIntent().getStringExtra("dizhi");
        zhekou_money = getIntent().getStringExtra("zhekou_money");
        zhekou_fuwu_money = getIntent().getStringExtra("zhekou_fuwu_money");
        zhekou = getIntent().getStringExtra("zhekou");
        // Injection must come before onLoading and setText below, since both use injected views.
        ViewUtils.inject(this);
        onLoading(show);
        money_text.setText(zhekou_money);
        impl = new PersonImpl();
        // Loads account data; the answer arrives in personSuccess, personFailed or error.
        impl.getData(this, this);
        pswImpl = new ZhiFuPasswordImpl();
        payImpl = new ShopEmployPayImpl();
        tempPayImpl = new TempPayImpl();
        pay_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.pay_01:
                        pay_type = "0";
                        passShow.setVisibility(View.GONE);
                        break;
                    case R.id.pay_02:
                        pay_type = "2";
                        // Only the balance method needs the password field.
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
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_pay:
                // A chosen method is the only check here; the other fields arrived already filled
                // from the previous screen.
                if (TextUtils.isEmpty(pay_type)) {
                    ShowUtil.showToash(this, "请填写以上完整内容");
                    return;
                }
                upData();
                break;
        }
    }

    /**
     * Shows the progress dialog and copies the order into payImpl for every method; the dialog is
     * closed by whichever callback ends the flow, or right after the WeChat hand-off.
     */
    private void upData() {
        showDialog();
        payImpl.setId(id);
        payImpl.setTel(tel);
        payImpl.setContent(content);
        payImpl.setFuwu_money(fuwu_money);
        payImpl.setJiaji_money(jiaji_money);
        payImpl.setQita_money(qita_money);
        payImpl.setFw_des(beizhu);
        payImpl.setPay_type(pay_type);
        payImpl.setLng(lng);
        payImpl.setLat(lat);
        payImpl.setDizhi(dizhi);
        // The discounted service fee, not the total, goes into payImpl as zhekou_money.
        payImpl.setZhekou_money(zhekou_fuwu_money);
        payImpl.setZhekou(zhekou);

        if (pay_type.equals("2")) {
            // The password is kept on payImpl for the later pay call and is also verified first;
            // zhifuSuccess continues once it is accepted.
            payImpl.setPassword(ShowUtil.getText(password));
            pswImpl.isTrue(this, ShowUtil.getText(password), this);
        } else if (pay_type.equals("0")) {
            payImpl.setPassword("");
            tempPayImpl.getSign("网约下单店铺支付", id, this);
        } else if (pay_type.equals("1")) {
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("action", "WxPay_" + action);
            // total_fee carries the full total shown, while the zhekou_money key carries the
            // discounted service fee.
            data.put("total_fee", zhekou_money);
            data.put("zhekou_money",zhekou_fuwu_money);
            data.put("mra_bh", Config.getUserID(this));
            data.put("zhekou",zhekou);
            data.put("fuwu_money", fuwu_money);
            data.put("jiaji_money", jiaji_money);
            data.put("qita_money", qita_money);
            data.put("id", id);
            data.put("content", content);
            data.put("fw_des", beizhu);
            data.put("tel", tel);
            data.put("lng", lng);
            data.put("lat", lat);
            data.put("dizhi", dizhi);
            WXPayUtils.payMoney(data, this);
            // Closed right after the hand-off, unlike the other paths, which close the dialog in
            // their callbacks.
            closeDialog();
        }
    }

    //支付成功回调
    @Override
    public void success(String result, String pay_id) {
        showDialog();
        payImpl.setPay_id(pay_id);
        payImpl.setOrderid(signId);
        payImpl.setKey_id(key_id);
        payImpl.pay(action, this, this);
    }

    @Override
    public void onSuccess(String msg) {
        closeDialog();
        Payed_Activity payed = new Payed_Activity(this, zhekou_money);
        payed.show();
        // The message code is not read; the handler finishes with result 1 after the receipt has
        // shown for two seconds, which makes ShopEmployPay close as well.
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void onFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setResult(1);
            finish();
        }
    };

    @Override
    public void personSuccess() {
        // The balance is kept as text and parsed only at the balance check.
        total = impl.getMva_total();
        onDone();
    }

    @Override
    public void personFailed(String msg) {
        ShowUtil.show(this, msg);
        onDone();
    }

    @Override
    public void zhifuSuccess() {
        switch (pay_type) {
            case "0":
                tempPayImpl.getSign("网约下单店铺支付", id, this);
                break;
            case "2":
                // Example: a total of 50 against a zhekou_money of 80.00 stops the payment with a
                // toast; an empty total skips this check.
                if (!TextUtils.isEmpty(total) && Double.parseDouble(total) < Double.parseDouble(zhekou_money)) {
                    closeDialog();
                    ShowUtil.showToash(this, "账户余额不足");
                    return;
                }
                // Balance payment sends an empty pay id.
                payImpl.setPay_id("");
                payImpl.setOrderid(signId);
                payImpl.setKey_id(key_id);
                payImpl.pay(action, this, this);
                break;
        }
    }

    @Override
    public void zhifuFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void error() {
        onError();
        // Retry reloads only the account data.
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading(show);
                impl.getData(ShopEmployMyPay.this, ShopEmployMyPay.this);
            }
        });
    }

    @Override
    public void getSuccess(String key_id, String orderid) {
        // The order id is stored after passing through Base64Util.getMD5Str, and that value is
        // sent as the order id on submission.
        signId = Base64Util.getMD5Str(orderid);
        this.key_id = key_id;
        closeDialog();
        // Amounts of zero or less, such as 0.00, skip PayMoney and submit straight away; any
        // positive amount goes through PayMoney, whose success callback then submits.
        if (Double.parseDouble(zhekou_money)<=0) {
            payImpl.setPay_id("");
            payImpl.setOrderid(signId);
            payImpl.setKey_id(key_id);
            payImpl.pay(action, this, this);
        } else {
            PayMoney payMoney = new PayMoney(this,this);
            payMoney.pay("网约下单店铺支付",Double.parseDouble(zhekou_money));
        }
    }

}
