/*
 * Collects the order form and fee amounts, then hands off to EmployTaMyPay for payment. onCreate
 * fills the page from intent extras, prefills the phone, starts loading the default address and
 * attaches watchers so every edit to a fee field recalculates the shown total. Accept checks the
 * address, the agreement and the content, then passes every field to EmployTaMyPay under request
 * code 1, with fees formatted to two decimals. A result code of 1 from that page closes this one
 * too.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.AddressBean;
import com.my.remote.dao.AddressDefaultListener;
import com.my.remote.impl.AddressDefaultImpl;
import com.my.remote.util.ClearEditText;
import com.my.remote.util.Config;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.text.DecimalFormat;

public class EmployTaPay extends BaseActivity implements AddressDefaultListener {
    @ViewInject(R.id.mrl_name)private TextView mrl_name;
    @ViewInject(R.id.address)private TextView address;
    @ViewInject(R.id.content)private TextView content;
    @ViewInject(R.id.tel)private ClearEditText tel;
    @ViewInject(R.id.selt_content)private EditText selt_content;
    @ViewInject(R.id.agree)private CheckBox checkbox;
    @ViewInject(R.id.confirm_employ)private Button conemp;
    @ViewInject(R.id.fuwu_money)private EditText fuwu_money;
    @ViewInject(R.id.jiaji_money)private EditText jiaji_money;
    @ViewInject(R.id.qita_money)private EditText qita_money;
    @ViewInject(R.id.show_money)private TextView show_money;
    @ViewInject(R.id.beizhu)private EditText beizhu;
    @ViewInject(R.id.city)
    private TextView city;
    /**
     * The three fee values mirror their inputs and are rewritten by showMoney on each text change;
     * an empty input counts as 0.
     */
    private double fuwuMoney=0;
    private double jiajiMoney=0;
    private double qitaMoney=0;
    private String lng="";
    private String lat="";
    private String dizhi="";
    /**
     * Holds only the sum of jiaji and qita; the fuwu amount is added when the total is displayed.
     */
    private double totalMoney=0;
    private String id;
    private AddressDefaultImpl defaultImpl;
    /**
     * The "0.00" pattern always writes two decimals, so 2.5 becomes "2.50".
     */
    DecimalFormat df    = new DecimalFormat("0.00");//格式化小数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.employ_ta_pay);
        TitleUtil.initTitle(this,"下单并支付服务费用");
        ViewUtils.inject(this);
        setdata();
        changeMoney();
    }
    @OnClick({R.id.agree_server,R.id.city,R.id.accpet})
    private  void onClick(View v){
        switch (v.getId()){
            case R.id.accpet:
                // The address is checked first, then the agreement box and the content; tel is not
                // checked here.
                if(TextUtils.isEmpty(lat)||TextUtils.isEmpty(lng)||TextUtils.isEmpty(dizhi))
                {
                    ShowUtil.showToash(this,"请选择您的地址");
                }
               else if(!checkbox.isChecked()||!ShowUtil.noEmpty(selt_content)){
                    ShowUtil.showToash(this,"请填写以上完整内容");

                }else {
                    Intent intent=new Intent(this,EmployTaMyPay.class);
                    intent.putExtra("id",id);
                    intent.putExtra("tel",ShowUtil.getText(tel));
                    intent.putExtra("content",ShowUtil.getText(selt_content));
                    // Sent as strings such as "10.00", and EmployTaMyPay parses all three with
                    // Double.parseDouble to build its total.
                    intent.putExtra("fuwu_money",df.format(fuwuMoney));
                    intent.putExtra("jiaji_money",df.format(jiajiMoney));
                    intent.putExtra("qita_money",df.format(qitaMoney));
                    intent.putExtra("beizhu",ShowUtil.getText(beizhu));
                    intent.putExtra("lat",lat);
                    intent.putExtra("lng",lng);
                    intent.putExtra("dizhi",dizhi);
                    // Request code 1 pairs with the finish check in onActivityResult.
                    startActivityForResult(intent,1);
                }

                break;
            case R.id.agree_server:
                startActivity(new Intent(this,Service_Agreement.class));
                break;
            case R.id.city:
                Intent intent=new Intent(this,AddressList.class);
                // Code 100 tells the address picker apart from the payment page in
                // onActivityResult.
                startActivityForResult(intent,100);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // payment finished: close this page too; otherwise reload the default address
        if(requestCode==1&&resultCode==1){
               finish();
        }else if(requestCode==100){
            // The returned data is ignored; the default address is fetched again and arrives in
            // getSuccess.
            defaultImpl.getDefault(this,this);
        }
    }
    private  void setdata() {
        defaultImpl = new AddressDefaultImpl();
        defaultImpl.getDefault(this,this);
        mrl_name.setText(getIntent().getStringExtra("mrl_name"));
        address.setText(getIntent().getStringExtra("address"));
        content.setText(getIntent().getStringExtra("content"));
        id=getIntent().getStringExtra("id");
        tel.setText(Config.getPhone(this));
        // The cursor goes to the end of the prefilled number.
        tel.setSelection(tel.getText().toString().length());
    }

    private  void changeMoney(){
        EdittextUtil.setPricePoint(fuwu_money);
        EdittextUtil.setPricePoint(jiaji_money);
        EdittextUtil.setPricePoint(qita_money);
        fuwu_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each of the three fields triggers the same full recalculation, so the order of
                // edits does not matter.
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

    private  void showMoney(){
        if(ShowUtil.noEmpty(fuwu_money)){
            // Example: fuwu "10", jiaji "2.5" and an empty qita give fuwuMoney 10, jiajiMoney 2.5
            // and qitaMoney 0.
            fuwuMoney=Double.parseDouble(ShowUtil.getText(fuwu_money));
        }else {
            fuwuMoney=0;
        }
        if(ShowUtil.noEmpty(jiaji_money)){
            jiajiMoney=Double.parseDouble(ShowUtil.getText(jiaji_money));
        }else {
            jiajiMoney=0;
        }
        if(ShowUtil.noEmpty(qita_money)){
            qitaMoney=Double.parseDouble(ShowUtil.getText(qita_money));
        }else {
            qitaMoney=0;
        }
        totalMoney = jiajiMoney+qitaMoney;
        // Continuing the example, totalMoney is 2.5 and the view shows "12.50".
        show_money.setText(df.format(totalMoney+fuwuMoney));

    }
    @Override
    public void getSuccess(AddressBean bean) {
        lat=bean.getLat();
        lng=bean.getLng();
        // The joined string is shown in the city view and also passed on as dizhi.
        dizhi=bean.getDizhi()+bean.getMrc_addr();
        city.setText(dizhi);
    }

    /**
     * A failed load leaves lat, lng and dizhi as they were, so with no earlier address the accept
     * check keeps asking for one.
     */
    @Override
    public void getFailedAdd(String msg) {

    }
}
