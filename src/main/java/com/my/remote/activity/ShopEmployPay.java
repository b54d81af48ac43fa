/*
 * Order form for booking a shop. The user enters a service fee, a jiaji fee and another fee, and
 * the screen keeps a running total in which an optional discount applies only to the service fee.
 * The default address is fetched on start and again after returning from the address list; it
 * supplies the coordinates and the address text. Accept checks the address, the amount, the
 * checkbox and the content, then passes everything to ShopEmployMyPay. When that screen returns
 * result code 1, this screen closes too.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.AddressBean;
import com.my.remote.dao.AddressDefaultListener;
import com.my.remote.impl.AddressDefaultImpl;
import com.my.remote.util.Config;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.text.DecimalFormat;

public class ShopEmployPay extends BaseActivity implements AddressDefaultListener {

    @ViewInject(R.id.del_money)
    private TextView delMoney;

    @ViewInject(R.id.fuwu_money)
    private EditText fuwu_money;

    @ViewInject(R.id.jiaji_money)
    private EditText jiaji_money;

    @ViewInject(R.id.qita_money)
    private EditText qita_money;

    @ViewInject(R.id.beizhu)
    private EditText beizhu;

    @ViewInject(R.id.text)
    private TextView text;

    @ViewInject(R.id.phone)
    private EditText phone;

    @ViewInject(R.id.show_money)
    private TextView show_money;

    @ViewInject(R.id.titles)
    private TextView titles;

    @ViewInject(R.id.check)
    private CheckBox checkBox;

    @ViewInject(R.id.address)
    private TextView address;

    @ViewInject(R.id.content)
    private EditText content;

    @ViewInject(R.id.city)
    private TextView city;

    private int cat;
    /**
     * Parsed amounts, refreshed by showMoney on every edit; an empty field counts as 0.
     */
    private double fuwuMoney = 0;
    private double jiajiMoney = 0;
    private double qitaMoney = 0;
    private String id;

    private AddressDefaultImpl defaultImpl;

    private String lng = "", lat = "", dizhi = "";
    /**
     * Sum of the jiaji and qita amounts only; the service fee, discounted or not, is added
     * separately.
     */
    private double totalMoney = 0;

    /**
     * Discount on a scale of ten: "8" means the service fee is charged at 8/10, and "0" or a
     * missing value means no discount.
     */
    private String zhekou;
    @ViewInject(R.id.zhekou)
    private TextView zhekouText;
    @ViewInject(R.id.zhekou_show)
    private LinearLayout zhekouShow;


    /**
     * Two-decimal format used for every amount displayed or passed on.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_employ_pay);
        TitleUtil.initTitle(this, "网约下单该商家并支付服务费用");
        ViewUtils.inject(this);
        initData();
        // Runs after initData so that zhekou is already set before any watcher calls showMoney,
        // which parses it.
        changeMoney();
    }

    private void initData() {
        defaultImpl = new AddressDefaultImpl();
        // Asynchronous; getSuccess fills lat, lng and dizhi, and until then Accept refuses with an
        // address toast.
        defaultImpl.getDefault(this, this);
        titles.setText(getIntent().getStringExtra("titles"));
        text.setText(getIntent().getStringExtra("text"));
        address.setText(getIntent().getStringExtra("address"));
        id = getIntent().getStringExtra("id");
        phone.setText(Config.getPhone(this));
        // Places the cursor after the prefilled phone number.
        phone.setSelection(phone.getText().toString().length());
        cat = getIntent().getIntExtra("cat", 1);
        zhekou = getIntent().getStringExtra("zhekou");
        // A missing discount becomes "0" so that every later parseDouble of zhekou gets a number.
        if(TextUtils.isEmpty(zhekou)){
            zhekou = "0";
        }
        // The discount row is shown only for a positive discount.
        if(Double.parseDouble(zhekou)>0){
            zhekouShow.setVisibility(View.VISIBLE);
            zhekouText.setText(zhekou);
        }else{
            zhekouShow.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.accpet, R.id.xieyi, R.id.city})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.city:
                // Request 100: on return the default address is fetched again, whatever the result
                // code.
                startActivityForResult(new Intent(this, AddressList.class), 100);
                break;

            case R.id.accpet:
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) || TextUtils.isEmpty(dizhi)) {
                    ShowUtil.showToash(this, "请选择您的地址");
                    return;
                }
                // Uses the undiscounted service fee, so the form stops here only when all three
                // fees add up to zero or less.
                if (totalMoney + fuwuMoney <= 0) {
                    ShowUtil.showToash(this, "支付的金额必须大于0");
                    return;
                }
                // Both the agreement checkbox and the content text are required; the empty branch
                // means the check passed.
                if (checkBox.isChecked() && ShowUtil.noEmpty(content)) {

                } else {
                    ShowUtil.showToash(this, "请填写以上完整内容");
                    return;
                }
                Intent intent = new Intent(this, ShopEmployMyPay.class);
                intent.putExtra("id", id);
                intent.putExtra("tel", ShowUtil.getText(phone));
                intent.putExtra("content", ShowUtil.getText(content));
                intent.putExtra("fuwu_money", fuwuMoney + "");
                intent.putExtra("jiaji_money", jiajiMoney + "");
                intent.putExtra("qita_money", qitaMoney + "");
                if(Double.parseDouble(zhekou)>0){
                    // Discounted service fee; for example, a fee of 100 with zhekou 8 gives
                    // 100/10*8 = 80.00.
                    intent.putExtra("zhekou_fuwu_money",df.format((fuwuMoney / 10) * Double.parseDouble(zhekou)));
                }else {
                    intent.putExtra("zhekou_fuwu_money",df.format(fuwuMoney));
                }
                // The total is read from the text on screen, so it matches what showMoney last
                // displayed.
                intent.putExtra("zhekou_money", ShowUtil.getText(show_money));
                intent.putExtra("zhekou", zhekou);
                intent.putExtra("beizhu", ShowUtil.getText(beizhu));
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("dizhi", dizhi);
                startActivityForResult(intent, 1);
                break;
            case R.id.xieyi:
                startActivity(new Intent(ShopEmployPay.this, Service_Agreement.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 1 from the payment screen means the order went through, so this form closes as
        // well.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        } else if (requestCode == 100) {
            defaultImpl.getDefault(this, this);
        }
    }

    private void changeMoney() {
        EdittextUtil.setPricePoint(fuwu_money);
        EdittextUtil.setPricePoint(jiaji_money);
        EdittextUtil.setPricePoint(qita_money);
        // All three watchers call showMoney on every change, so the totals follow each keystroke.
        fuwu_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showMoney();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        jiaji_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showMoney();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        qita_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showMoney();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Recomputes all amounts from the three fields. With discount 8, service 100, jiaji 20 and
     * qita 5, totalMoney is 25, the discounted fee is 80, the saved amount shows 20.00 and the
     * total shows 105.00. Without a discount the same input shows 125.00.
     */
    private void showMoney() {
        if (ShowUtil.noEmpty(fuwu_money)) {
            fuwuMoney = Double.parseDouble(ShowUtil.getText(fuwu_money));
        } else {
            fuwuMoney = 0;
        }
        if (ShowUtil.noEmpty(jiaji_money)) {
            jiajiMoney = Double.parseDouble(ShowUtil.getText(jiaji_money));
        } else {
            jiajiMoney = 0;
        }
        if (ShowUtil.noEmpty(qita_money)) {
            qitaMoney = Double.parseDouble(ShowUtil.getText(qita_money));
        } else {
            qitaMoney = 0;
        }
        if(Double.parseDouble(zhekou)>0){
            totalMoney = jiajiMoney + qitaMoney;
            double money = (fuwuMoney / 10) * Double.parseDouble(zhekou);
            df.format(money);
            delMoney.setText(df.format(fuwuMoney-money));
            show_money.setText(df.format((totalMoney + money)));
        }else{
            totalMoney = jiajiMoney + qitaMoney;
            show_money.setText(df.format((totalMoney + fuwuMoney)));
        }
    }

    @Override
    public void getFailedAdd(String msg) {

    }

    @Override
    public void getSuccess(AddressBean bean) {
        lat = bean.getLat();
        lng = bean.getLng();
        // Joins the two address parts from the bean with no separator; the same text is shown and
        // later passed on as dizhi.
        dizhi = bean.getDizhi() + bean.getMrc_addr();
        city.setText(dizhi);
    }
}
