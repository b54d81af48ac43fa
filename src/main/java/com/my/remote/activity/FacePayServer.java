/*
 * Confirms and carries out a face-to-face service payment, with the amounts, ids and category
 * fields passed in as Intent extras. The checked radio button sets pay_type, and the confirm click
 * routes on it. Type 0 fetches a sign through TempPayImpl and then runs PayMoney, whose success
 * callback posts the order through upData. Type 1 hands the request to WXPayUtils, with
 * payReceiver registered for the WeiXinPay action, and type 2 posts upData directly with the typed
 * password. upData's success and the onUpData callback both call paySuccess, which opens
 * FaceToFacePaySuccess and passes its result code 1 back to this screen's caller.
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

import java.util.HashMap;

public class FacePayServer extends DialogBaseActivity implements PayMoney.successLinter,TempPayListener ,WeiXinPayReceiver.WeiXinPayReceiverListener{
    @ViewInject(R.id.money)
    private TextView money_text;
    @ViewInject(R.id.pay_group)
    private RadioGroup pay_group;
    @ViewInject(R.id.pass_show)
    private LinearLayout passShow;
    @ViewInject(R.id.password)
    private EditText password;
    @ViewInject(R.id.show)
    private LinearLayout show;

    /**
     * Copied from Intent extras in getBeforeView, and any missing extra stays null.
     */
    private String shopId;
    private String serverId;
    private String yuan_money;
    private String shopName;
    private String cat0;
    private String cat1;
    private String cat2;
    private String cat3;
    private TempPayImpl tempPayImpl;
    /**
     * Shown in money_text, whose parsed value becomes the PayMoney amount. It is also sent as
     * fuwu_money or total_fee.
     */
    private String fuwu_money;
    private String youhui;
    private WeiXinPayReceiver payReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_pay_service);
        // Extras are read first because initView displays fuwu_money.
        getBeforeView();
        ViewUtils.inject(this);
        initView();
    }

    private void getBeforeView() {
        shopId=getIntent().getStringExtra("shop_id");
        serverId=getIntent().getStringExtra("server_id");
        yuan_money=getIntent().getStringExtra("yuan_money");
        shopName=getIntent().getStringExtra("name");
        fuwu_money=getIntent().getStringExtra("fuwu_money");
        youhui = getIntent().getStringExtra("youhui");
        cat0=getIntent().getStringExtra("cat0");
        cat1=getIntent().getStringExtra("cat1");
        cat2=getIntent().getStringExtra("cat2");
        cat3=getIntent().getStringExtra("cat3");


    }

    private void initView() {
        payReceiver = new WeiXinPayReceiver(this,this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WeiXinPay");
        // From Android 13 the export flag is passed explicitly, and RECEIVER_NOT_EXPORTED keeps
        // other apps' broadcasts from reaching payReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payReceiver, intentFilter);
        }
        money_text.setText(fuwu_money);
        tempPayImpl=new TempPayImpl();
        // Each button sets its pay_type code, and the password row is visible only for type 2.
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
                }
            }
        });
    }

    @OnClick(R.id.confirm_pay)
    private void OnClick(View view){
        switch (view.getId()){
            case R.id.confirm_pay:
                // Checked before the switch because pay_type stays null until a button is checked,
                // and a switch on a null String throws NullPointerException.
                if(ShowUtil.isEmpty(pay_type)){
                    ShowUtil.show(this, "请选择支付方式");
                }else{
                    switch (pay_type){
                        case "0":
                            tempPayImpl.getSign("面对面支付服务", serverId,this);
                            break;
                        case "1":
                            // WeChat payment starts only when the app is installed, and otherwise
                            // the user is told to install it.
                            if(ShowUtil.isWeChatAppInstalled(this)){
                                weixinPay();
                            }else{
                                ShowUtil.show(this,"请安装微信");
                            }
                            break;
                        case "2":
                            // The balance path needs a non-empty password before anything is sent.
                            if(ShowUtil.isEmpty(password)){
                                ShowUtil.show(this,"请输入支付密码");
                            }else{
                                upData();

                            }

                            break;
                    }
                }
                break;
        }
    }

    /**
     * Null until a payment button is checked, then "0", "1" or "2" as set in initView.
     */
    private String pay_type;
    /**
     * These start empty, which is what the password path sends. pay_id is filled by success, and
     * signId and key_id by getSuccess.
     */
    private String pay_id="";
    private String signId = "";
    private String key_id="";
    /**
     * Posts the order with every amount, id and category. Both failure callbacks show the message
     * and close the dialog.
     */
    private void upData() {
        showDialog();
        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("action", "youhui_gyAjax_face_to_face_to_pay_pdt");
        hashMap.put("id", serverId);
        hashMap.put("mra_bh", Config.getUserID(this));
        hashMap.put("yuan_money", yuan_money);
        hashMap.put("fuwu_money", fuwu_money);
        hashMap.put("pay_id", pay_id);
        hashMap.put("pay_type", pay_type);
        hashMap.put("orderid",signId);
        hashMap.put("key_id",key_id);
        hashMap.put("mtm_cat0",cat0);
        hashMap.put("mtm_cat1",cat1);
        hashMap.put("mtm_cat2",cat2);
        hashMap.put("mtm_cat3",cat3);
        // Read from the extras at call time rather than stored in a field.
        hashMap.put("moc_bh",getIntent().getStringExtra("mocbh"));
        // Type 0 sends an empty password and type 2 the typed one, and any other type adds no
        // password key.
        switch (pay_type) {
            case "0":
                hashMap.put("password", "");
                break;
            case "2":
                hashMap.put("password", ShowUtil.getText(password));
                break;
        }
        NetCall.getInstance(this).post(hashMap, new UIReFlashHandle<>(new MyDataListener<StringBean>() {
            @Override
            public void onSuccess(StringBean t) {
                closeDialog();
                paySuccess();
            }

            @Override
            public void onErrorNet(String msg) {
                ShowUtil.show(FacePayServer.this,msg);
                closeDialog();
            }

            @Override
            public void onFailed(String msg) {
                ShowUtil.show(FacePayServer.this,msg);
                closeDialog();
            }
        }, StringBean.class));
    }

    private void paySuccess(){
        Intent intent=new Intent(FacePayServer.this,FaceToFacePaySuccess.class);
        intent.putExtra("shop_id",shopId);
        intent.putExtra("name",shopName);
        intent.putExtra("zong",yuan_money);
        intent.putExtra("shiji",fuwu_money);
        intent.putExtra("jiesheng",youhui);
        // Request code 1 is the one matched in onActivityResult.
        startActivityForResult(intent,1);
    }

    private void weixinPay() {
        HashMap<String,String>hashMap=new HashMap<>();
        hashMap.put("action", "youhui_WxPay_face_to_face_to_pay_pdt");
        hashMap.put("id", serverId);
        hashMap.put("mra_bh",Config.getUserID(this));
        hashMap.put("total_fee",fuwu_money);
        hashMap.put("yuan_money",yuan_money);
        hashMap.put("mtm_cat0",cat0);
        hashMap.put("mtm_cat1",cat1);
        hashMap.put("mtm_cat2",cat2);
        hashMap.put("mtm_cat3",cat3);
        hashMap.put("moc_bh",getIntent().getStringExtra("mocbh"));
        // Hands the parameters to WXPayUtils, and this method handles no server reply itself.
        WXPayUtils.payMoney(hashMap,this);
        closeDialog();
    }

    @Override
    public void success(String s, String pay_id) {
        // Kept so upData can send it as pay_id.
        this.pay_id = pay_id;
        showDialog();
        upData();
    }

    @Override
    public void getSuccess(String keyId,String orderId) {
        // The MD5 digest of the order id, not the raw id, is sent as orderid in upData. key_id is
        // sent unchanged.
        signId= Base64Util.getMD5Str(orderId);
        key_id=keyId;
        closeDialog();
        PayMoney payMoney = new PayMoney(FacePayServer.this, this);
        // The amount comes from the displayed fuwu_money text, and text that is not a number makes
        // parseDouble throw NumberFormatException.
        payMoney.pay("56异地-面对面支付", Double.parseDouble(ShowUtil.getText(money_text)));
    }

    @Override
    public void error() {
        ShowUtil.show(this,"请求超时，请检查网络后重试");
        closeDialog();
    }

    @Override
    public void onUpData() {
        // Goes straight to the success screen without posting through upData.
        paySuccess();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 from the success screen is passed on, and then this screen finishes
        // too. Other results leave it open.
        if(requestCode==1&&resultCode==1){
            setResult(1);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the receiver does not outlive the activity.
        if (payReceiver != null) {
            unregisterReceiver(payReceiver);
        }
    }
}
