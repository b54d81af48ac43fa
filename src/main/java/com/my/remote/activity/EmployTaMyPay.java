/*
 * Pays for an employment order whose fee amounts come from the previous page's intent extras. On
 * start it sums the three fees into money, shows the loading layout and fetches the user's data so
 * that personSuccess can record the balance in total. The radio group sets pay_type, and confirm
 * calls upData, which branches by method. With "2", the password is verified and zhifuSuccess
 * checks the balance before calling payImpl.pay. With "0", a sign is requested, and getSuccess
 * either pays directly or opens PayMoney, whose success callback calls payImpl.pay. With "1", a
 * WeChat request is built and the page closes at once.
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

public class EmployTaMyPay extends DialogBaseActivity implements PayMoney.successLinter,StringListener,PersonListener,ZhiFuPasswordListener,TempPayListener {
    private String id;
    private String tel;
    private String content;
    private String fuwu_money;
    private String jiaji_money;
    private String qita_money;
    private String beizhu;
    private String money;
    private String total;
    /**
     * getSuccess fills signId and key_id, and every payImpl.pay call reuses them; before a sign is
     * obtained they are empty strings.
     */
    private String signId="";
    private String key_id="";
    private String lng;
    private String lat;
    private  String dizhi;
    @ViewInject(R.id.pay_group)private RadioGroup pay_group;
    private ShopEmployPayImpl payImpl;
    private TempPayImpl tempPayImpl;
    /**
     * Null until a radio button is checked, so confirm can refuse to pay when no method is chosen.
     */
    private String pay_type;
    @ViewInject(R.id.money)private TextView money_text;
    @ViewInject(R.id.show)private LinearLayout show;
    private PersonImpl impl;
    private ZhiFuPasswordImpl pswImpl;
    @ViewInject(R.id.password)private EditText password;
    @ViewInject(R.id.pass_show)private LinearLayout passShow;
    public static final String action="resource_detail_orderpay";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_pay_service);
        id=getIntent().getStringExtra("id");
        tel=getIntent().getStringExtra("tel");
        content=getIntent().getStringExtra("content");
        fuwu_money=getIntent().getStringExtra("fuwu_money");
        jiaji_money=getIntent().getStringExtra("jiaji_money");
        qita_money=getIntent().getStringExtra("qita_money");
        beizhu=getIntent().getStringExtra("beizhu");
        lng=getIntent().getStringExtra("lng");
        lat=getIntent().getStringExtra("lat");
        dizhi=getIntent().getStringExtra("dizhi");
        ViewUtils.inject(this);
        // Example: fuwu "10.00", jiaji "2.50" and qita "0.00" sum to 12.5, stored as "12.5". This
        // string is shown, compared with the balance and sent as the WeChat total_fee.
        money=(Double.parseDouble(fuwu_money)+Double.parseDouble(jiaji_money)+Double.parseDouble(qita_money))+"";
        // The loading state covers the show layout until personSuccess or personFailed calls
        // onDone, or until error switches to the retry view.
        onLoading(show);
        money_text.setText(money);
        impl=new PersonImpl();
        impl.getData(this,this);
        pswImpl=new ZhiFuPasswordImpl();
        payImpl=new ShopEmployPayImpl();
        tempPayImpl=new TempPayImpl();
        pay_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId)
                {
                    case R.id.pay_01:
                        pay_type="0";
                        // Only the balance method, pay_type "2", shows the password field.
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
                }
            }
        });
    }
    @OnClick(R.id.confirm_pay)
    private  void OnClick(View view){
        switch (view.getId()){
            case R.id.confirm_pay:
                // Only the payment method is checked here; an empty password still goes to the
                // password check.
                if(TextUtils.isEmpty(pay_type)){
                    ShowUtil.showToash(this, "请填写以上完整内容");
                }else {
                  upData();
                }
                break;
        }
    }

    private  void upData(){
        // Opened before any branch runs: the WeChat branch closes it itself, and the other
        // branches close it in their callbacks.
        showDialog();
        payImpl.setId(id);
        payImpl.setTel(tel);
        payImpl.setContent(content);
        payImpl.setFuwu_money(fuwu_money);
        payImpl.setJiaji_money(jiaji_money);
        payImpl.setQita_money(qita_money);
        payImpl.setFw_des(beizhu);
        // All order fields are copied to payImpl up front, so whichever callback finally calls pay
        // sends the same data.
        payImpl.setPay_type(pay_type);
        payImpl.setLng(lng);
        payImpl.setLat(lat);
        payImpl.setDizhi(dizhi);
        if(pay_type.equals("2")){
            payImpl.setPassword(ShowUtil.getText(password));
            // The order is submitted only after zhifuSuccess confirms the password; zhifuFailed
            // closes the dialog and shows the message.
            pswImpl.isTrue(this,ShowUtil.getText(password),this);

        }else  if(pay_type.equals("0")){
            payImpl.setPassword("");
            tempPayImpl.getSign("网约下单店铺支付",id,this);
        }else  if(pay_type.equals("1")){
            HashMap<String,String> map=new HashMap<>();
            map.put("action", "WxPay_resource_detail_orderpay");
            map.put("total_fee", money);
            map.put("mra_bh", Config.getUserID(this));
            map.put("zhekou", "0");
            map.put("zhekou_money",fuwu_money);
            map.put("fuwu_money",fuwu_money);
            map.put("jiaji_money",jiaji_money);
            map.put("qita_money", qita_money);
            map.put("id", id);
            map.put("content", content);
            map.put("fw_des",beizhu);
            map.put("tel", tel);
            map.put("lng", lng);
            map.put("lat", lat);
            map.put("dizhi",dizhi);
            // WXPayUtils receives every order field in one map, and this page then finishes
            // without setting a result.
            WXPayUtils.payMoney(map, this);
            closeDialog();
            finish();
        }
    }
    @Override
    public void success(String result,String pay_id) {
        showDialog();
        // pay_id comes from PayMoney after the external payment; the balance path sends an empty
        // one instead.
        payImpl.setPay_id(pay_id);
        payImpl.setOrderid(signId);
        payImpl.setKey_id(key_id);
        payImpl.pay("resource_detail_orderpay", this,this);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Result code 1 makes EmployTaPay close as well, and the 2000 ms delay lets the
            // Payed_Activity notice stay visible first.
            setResult(1);
            finish();
        }
    };
    @Override
    public void onSuccess(String msg) {
        closeDialog();
        Payed_Activity payed=new Payed_Activity(this,money);
        payed.show();
        // The message content is ignored: any message triggers setResult and finish.
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void onFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this,msg);
    }

    @Override
    public void personSuccess() {
        // The balance is kept as a string, and zhifuSuccess parses it only when it is not empty.
        total=impl.getMva_total();
        onDone();
    }

    @Override
    public void personFailed(String msg) {
        // The page still leaves the loading state, so payment can go on without a known balance.
        ShowUtil.show(this,msg);
        onDone();
    }

    @Override
    public void zhifuSuccess() {
        switch (pay_type){
            case "0":
                tempPayImpl.getSign("我的雇佣资源库支付",id,this);
                break;
            case "2":
                // total is set only by personSuccess; if the person data did not load, the server
                // checks the balance.
                if(!TextUtils.isEmpty(total)&&Double.parseDouble(total)<Double.parseDouble(money)){
                    closeDialog();
                    ShowUtil.showToash(this, "账户余额不足");
                }else {
                    payImpl.setPay_id("");
                    payImpl.setOrderid(signId);
                    payImpl.setKey_id(key_id);
                    payImpl.pay("resource_detail_orderpay", this,this);
                }
                break;
        }
    }

    @Override
    public void zhifuFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this,msg);
    }

    @Override
    public void error() {
        onError();
        // The retry button reloads only the person data and restarts the loading state.
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading(show);
                impl.getData(EmployTaMyPay.this,EmployTaMyPay.this);
            }
        });
    }

    @Override
    public void getSuccess(String key_id, String orderid) {
        // The returned order id is hashed with Base64Util.getMD5Str and kept as signId for the pay
        // request.
        signId= Base64Util.getMD5Str(orderid);
        this.key_id=key_id;
        closeDialog();
        // A total of zero or less needs no external payment, so the order is submitted right away
        // with an empty pay_id.
        if(Double.parseDouble(money)<=0){
            payImpl.setPay_id("");
            payImpl.setOrderid(signId);
            payImpl.setKey_id(key_id);
            payImpl.pay("resource_detail_orderpay", this,this);
        }else {
            PayMoney payMoney=new PayMoney(this,this);
            // PayMoney reports completion through success(result, pay_id), which then submits the
            // order.
            payMoney.pay("56异地-资源库支付",Double.parseDouble(money));
        }
    }
}
