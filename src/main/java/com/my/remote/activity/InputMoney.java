/*
 * Runs the account recharge screen: the user enters an amount and picks a payment channel. With
 * type "0" it fetches a sign from TempPayImpl. getSuccess stores the key and order ids and starts
 * PayMoney, and PayMoney's success result "1" sends the payment record to InputMoneyImpl. On
 * inputSuccess the activity returns result 1 and closes. Any other type hands a WeChat Pay
 * parameter map to WXPayUtils instead.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.Item;
import com.my.remote.dao.InputMoneyListener;
import com.my.remote.dao.TempPayListener;
import com.my.remote.impl.InputMoneyImpl;
import com.my.remote.impl.TempPayImpl;
import com.my.remote.util.Base64Util;
import com.my.remote.util.Config;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.PayMoney;
import com.my.remote.util.ShowMoneyType;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.wxapi.WXPayUtils;

import java.util.HashMap;

public class InputMoney extends BaseActivity implements PayMoney.successLinter, InputMoneyListener, TempPayListener, ShowMoneyType.onSeleceMoneyType {
    @ViewInject(R.id.money)
    private EditText money;
    @ViewInject(R.id.pay_img)
    private ImageView payImg;
    private PayMoney payMoney;
    private InputMoneyImpl moneyImpl;
    /**
     * Empty until getSuccess fills them; success sends them with the payment, so the sign request
     * must finish first.
     */
    private String signId = "";
    private String key_id = "";
    /**
     * Holds the id of the chosen payment item. The default "0" selects the sign-then-PayMoney
     * path.
     */
    private String type = "0";
    private TempPayImpl tempPayImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_money);
        TitleUtil.initTitle(this, "充值");
        ViewUtils.inject(this);
        EdittextUtil.setPricePoint(money);
        payMoney = new PayMoney(this, this);
        moneyImpl = new InputMoneyImpl();
        tempPayImpl = new TempPayImpl();
    }

    @OnClick({R.id.updata, R.id.show_type})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_type:
                ShowMoneyType.showMoney(this, ShowMoneyType.getTwoMoneyType(), this);
                break;
            case R.id.updata:
                // The short-circuit makes sure parseDouble only sees non-empty text. An amount of
                // "0" fails the > 0 test and shows the toast.
                if (!ShowUtil.noEmpty(money) || !(Double.parseDouble(ShowUtil.getText(money)) > 0))
                    ShowUtil.showToash(this, "请输入正确金额");
                else {
                    if (type.equals("0")) {
                        showDialog();
                        tempPayImpl.getSign("充值", "", this);
                    } else {
                        // WeChat Pay parameters: action name, the amount text as total_fee, and
                        // the stored user ID as mra_bh.
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("action", "WxPay_money");
                        map.put("total_fee", ShowUtil.getText(money));
                        map.put("mra_bh", Config.getUserID(InputMoney.this));
                        WXPayUtils.payMoney(map, this);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void success(String result, String pay_id) {
        // Only result "1" records the payment. Any other result leaves the screen open with
        // nothing sent.
        if (result.equals("1")) {
            moneyImpl.setMoney(ShowUtil.getText(money));
            moneyImpl.setPay_id(pay_id);
            moneyImpl.setKey_id(key_id);
            moneyImpl.setOrderid(signId);
            moneyImpl.upData(this, this);
        }
    }

    @Override
    public void inputSuccess(String msg) {
        ShowUtil.showToash(this, msg);
        // Result code 1 tells the caller that the recharge was recorded.
        setResult(1);
        finish();
    }

    @Override
    public void inputFailed(String msg) {
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void getSuccess(String key_id, String orderid) {
        // Stores the order id as transformed by Base64Util.getMD5Str; success later sends it as
        // the order id.
        signId = Base64Util.getMD5Str(orderid);
        this.key_id = key_id;
        closeDialog();
        // The amount is read from the field again here and in success, so the current text is what
        // gets paid and recorded.
        payMoney.pay("56异地-账户充值", Double.parseDouble(ShowUtil.getText(money)));
    }

    @Override
    public void error() {
        closeDialog();
        ShowUtil.showToash(this, "请求超时，请检查网络后重试");
    }

    @Override
    public void onSelect(Item item) {
        type = item.getId();
        // Only id "0" shows pay_01. Every other channel id shows pay_03.
        if (type.equals("0"))
            payImg.setImageResource(R.drawable.pay_01);
        else
            payImg.setImageResource(R.drawable.pay_03);

    }
}
