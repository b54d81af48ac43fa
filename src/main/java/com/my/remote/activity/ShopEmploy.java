/*
 * Places an order with a shop, whose id, title, description and address arrive as intent extras,
 * using a contact phone, request text and an address. The default address is fetched on start and
 * fetched again after returning from AddressList, and getSuccess stores its coordinates and text.
 * Confirming needs non-empty lat, lng and address, a non-empty phone and content, and a checked
 * agreement box. Then setParam copies the values into ShopOrderImpl before upData; onSuccess
 * closes the screen and onFailed keeps it open.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.AddressBean;
import com.my.remote.dao.AddressDefaultListener;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.AddressDefaultImpl;
import com.my.remote.impl.ShopOrderImpl;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class ShopEmploy extends BaseActivity implements StringListener, AddressDefaultListener {

    @ViewInject(R.id.titles)
    private TextView titles;
    @ViewInject(R.id.text)
    private TextView text;
    @ViewInject(R.id.phone)
    private EditText phone;
    @ViewInject(R.id.content)
    private EditText content;
    private String id;
    @ViewInject(R.id.check)
    private CheckBox checkBox;
    @ViewInject(R.id.address)
    private TextView address;
    @ViewInject(R.id.city)
    private TextView city;
    private AddressDefaultImpl defaultImpl;
    private ShopOrderImpl orderImpl;
    /**
     * These start empty so that confirming is refused with an address prompt until getSuccess
     * supplies a location.
     */
    private String lng = "";//经度
    private String lat = "";//维度
    private String dizhi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_employ);
        TitleUtil.initTitle(this, "网约下单该商家，等TA开单服务");
        ViewUtils.inject(this);
        initData();
    }

    private void initData() {
        defaultImpl = new AddressDefaultImpl();
        defaultImpl.getDefault(this, this);
        titles.setText(getIntent().getStringExtra("titles"));
        text.setText(getIntent().getStringExtra("text"));
        address.setText(getIntent().getStringExtra("address"));
        id = getIntent().getStringExtra("id");
        phone.setText(Config.getPhone(this));
        // Puts the cursor after the prefilled phone number.
        phone.setSelection(phone.getText().toString().length() );
        orderImpl = new ShopOrderImpl();
    }

    @OnClick({R.id.confirm_employ,R.id.city,R.id.service_agreement})
    private void OnClick(View v){
        switch (v.getId()) {
            case R.id.city://选择地址
                // Request code 100 causes onActivityResult to reload the default address.
                startActivityForResult(new Intent(this, AddressList.class), 100);
                break;
            case R.id.confirm_employ:
                if (!TextUtils.isEmpty(lat)&&!TextUtils.isEmpty(lng)&&!TextUtils.isEmpty(dizhi)) {//地址不为空
                    if (ShowUtil.noEmpty(phone)&&ShowUtil.noEmpty(content)&&checkBox.isChecked()) {
                        showDialog();
                        setParam();
                        orderImpl.upData(this,this);
                    }else {
                        ShowUtil.showToash(this, "请填写以上完整内容");
                    }
                }else {
                    ShowUtil.showToash(this, "请选择您的地址");
                }
                break;
            case R.id.service_agreement:
                startActivity(new Intent(this,Service_Agreement.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked, so the default address is reloaded even when the list
        // screen is cancelled.
        if (
                requestCode == 100) {
            defaultImpl.getDefault(this,this);//获取刷新数据
        }
    }

    /**
     * Must run before orderImpl.upData, because the request is built from these setter values.
     */
    private void setParam() {
        orderImpl.setId(id);
        orderImpl.setTel(ShowUtil.getText(phone));
        orderImpl.setContent(ShowUtil.getText(content));
        orderImpl.setLng(lng);
        orderImpl.setLat(lat);
        orderImpl.setDizhi(dizhi);
    }

    @Override
    public void onSuccess(String msg) {
        closeDialog();
        ShowUtil.showToash(this,msg);
        finish();//成功就关闭本活动
    }

    @Override
    public void onFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this,msg);
    }

    @Override
    public void getSuccess(AddressBean bean) {
        lat = bean.getLat();
        lng = bean.getLng();
        // The displayed and submitted address joins the region text with the detailed street
        // address.
        dizhi = bean.getDizhi()+bean.getMrc_addr();
        city.setText(dizhi);
    }

    /**
     * Nothing is shown on failure, and lat, lng and dizhi keep their previous values.
     */
    @Override
    public void getFailedAdd(String msg) {

    }
}
