/*
 * Takes the user through paying for a booked service order, using the id and money from the intent
 * and one of three pay_type values picked on a radio group. For "2", pswImpl checks the password,
 * then the balance loaded by PersonImpl is compared before payImpl.payData runs. For "0",
 * tempPayImpl returns a sign, PayMoney runs, and its success callback calls payData with the
 * returned pay id. For "1", a parameter map goes to WXPayUtils and the screen closes at once.
 * payImpl collects its fields across these callbacks, and a successful payData shows a receipt and
 * then finishes with result 1 after two seconds.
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
import com.my.remote.dao.MyOrderPayListener;
import com.my.remote.dao.PersonListener;
import com.my.remote.dao.TempPayListener;
import com.my.remote.dao.ZhiFuPasswordListener;
import com.my.remote.impl.MyEmployPayImpl;
import com.my.remote.impl.PersonImpl;
import com.my.remote.impl.TempPayImpl;
import com.my.remote.impl.ZhiFuPasswordImpl;
import com.my.remote.util.Base64Util;
import com.my.remote.util.Config;
import com.my.remote.util.PayMoney;
import com.my.remote.util.ShowUtil;
import com.my.remote.wxapi.WXPayUtils;

import java.util.HashMap;

/**
 * 网约下单服务支付
 */
public class MyEmployPay extends DialogBaseActivity implements PayMoney.successLinter,MyOrderPayListener,PersonListener,ZhiFuPasswordListener, TempPayListener {

    @ViewInject(R.id.pass_show)
    private LinearLayout passShow;
    @ViewInject(R.id.money)
    private TextView money_text;
    @ViewInject(R.id.password)
    private EditText password;
    @ViewInject(R.id.pay_group)
    private RadioGroup pay_group;
    @ViewInject(R.id.show)
    private LinearLayout show;

    private String id;
    private String money;
    private String pay_type;
    /**
     * Both start empty and are set only in getSuccess, so the "2" path sends an empty order id and
     * key id unless a "0" attempt has already received a sign.
     */
    private String signId="";
    private String key_id="";
    /**
     * Balance string from PersonImpl. It stays null until personSuccess, and while it is empty the
     * balance check in zhifuSuccess is skipped.
     */
    private String total;
    private PersonImpl impl;
    private ZhiFuPasswordImpl pswImpl;
    private MyEmployPayImpl payImpl;
    private TempPayImpl tempPayImpl;

    /**
     * Runs two seconds after paySuccess, so the receipt stays visible before the caller gets
     * result 1 and this screen closes.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            setResult(1);
            finish();
        }
    };
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_pay_service);

        id = getIntent().getStringExtra("id");
        money = getIntent().getStringExtra("money");

        ViewUtils.inject(this);

        // The loading state covers the layout until personSuccess or personFailed calls onDone.
        onLoading(show);

        money_text.setText(money);

        impl = new PersonImpl();
        impl.getData(this,this);

        pswImpl = new ZhiFuPasswordImpl();

        payImpl = new MyEmployPayImpl();

        tempPayImpl =new TempPayImpl();

        // pay_type stays null until a button is checked, and OnClick rejects that. Only pay_02
        // ("2") shows the password field.
        pay_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.pay_01:
                        pay_type="0";
                        passShow.setVisibility(View.GONE);
                        break;
                    case R.id.pay_02:
                        pay_type="2";
                        passShow.setVisibility(View.VISIBLE);
                        break;
                    case R.id.weixin:
                        pay_type="1";
                        passShow.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.confirm_pay)
    private void OnClick(View view){
        switch (view.getId()){
            case R.id.confirm_pay:
                if (TextUtils.isEmpty(pay_type)){
                    ShowUtil.showToash(MyEmployPay.this,"请填写以上完整内容");
                    return;
                }
                upData();
                break;
        }
    }

    private void upData() {
        showDialog();
        // payImpl is filled before the asynchronous checks start because the later callbacks add
        // their fields to this same object and then send it.
        payImpl.setId(id);
        payImpl.setMoeny(money);
        payImpl.setPay_type(pay_type);
        if (pay_type.equals("2")){
            payImpl.setPassword(ShowUtil.getText(password));
            // Payment for "2" goes on in zhifuSuccess only if the password check passes.
            pswImpl.isTrue(this,ShowUtil.getText(password),this);
        }else if(pay_type.equals("0")){
            payImpl.setPassword("");
            // The "0" path needs no password, so it clears it and goes straight to fetching a
            // sign, which continues in getSuccess.
            tempPayImpl.getSign("网约下单服务支付",id,this);
        }else if(pay_type.equals("1")){
            // The dialog is closed and the activity finished right after handing off, so this path
            // never sets result 1.
            closeDialog();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("action","WxPay_gyAjax_detail_pay");
            map.put("id",id);
            map.put("moeny",money);
            map.put("mra_bh",Config.getUserID(this));
            WXPayUtils.payMoney(map,this);
            finish();
        }
    }

    @Override
    public void success(String body, String str) {
        showDialog();
        payImpl.setPay_id(str);
        payImpl.setOrderid(signId);
        payImpl.setKey_id(key_id);
        payImpl.payData(this,this);
    }

    @Override
    public void paySuccess(String title) {
        closeDialog();
        Payed_Activity payed = new Payed_Activity(MyEmployPay.this,money);
        payed.show();
        handler.sendEmptyMessageDelayed(1,2000);
    }

    @Override
    public void payFailed(String title) {
        closeDialog();
        ShowUtil.showToash(this,title);
    }

    @Override
    public void personSuccess() {
        // The balance is kept as a string and parsed only when a "2" payment is made.
        total = impl.getMva_total();
        onDone();
    }

    @Override
    public void personFailed(String msg) {
        ShowUtil.show(this,msg);
        onDone();
    }

    @Override
    public void zhifuSuccess() {
        switch (pay_type){
            case "0":
                tempPayImpl.getSign("网约下单服务支付",id,this);
                break;
            case "2":
                // With total "30" and money "50" this shows the low-balance toast and sends
                // nothing. With "50" and "50" the payment goes ahead, because only a strictly
                // smaller balance is refused.
                if (!TextUtils.isEmpty(total) && Double.parseDouble(total)<Double.parseDouble(money)){
                    ShowUtil.showToash(this,"账户余额不足");
                }else{
                    payImpl.setPay_id("");
                    payImpl.setOrderid(signId);
                    payImpl.setKey_id(key_id);
                    payImpl.payData(this,this);
                }
                break;
        }
        // The dialog is closed on every branch, including the refused-balance branch.
        closeDialog();
    }

    @Override
    public void zhifuFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this,msg);
    }

    @Override
    public void error() {
        // The retry button reloads the person data behind the loading state again, which repeats
        // the first load in onCreate.
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading(show);
                impl.getData(MyEmployPay.this,MyEmployPay.this);
            }
        });
    }

    @Override
    public void getSuccess(String key_id, String orderid) {
        // The order id is not sent as received. It is replaced by Base64Util.getMD5Str of it and
        // stored for success to use.
        signId = Base64Util.getMD5Str(orderid);
        this.key_id=key_id;
        closeDialog();
        PayMoney payMoney = new PayMoney(this,this);
        // money must parse as a double here, since it is passed to PayMoney as a number.
        payMoney.pay("网约下单服务支付",Double.parseDouble(money));
    }
}
