/*
 * Collects the details for ordering a service and submits them. On start it requests the user's
 * default address, and the getSuccess callback fills lat, lng and dizhi. The title, text and
 * address views come from intent extras, and the phone field comes from the stored phone.
 * Confirming checks the address first, then the phone, content and agreement checkbox; it then
 * copies the values into ServerOrderImpl through setParam and uploads, and a successful upload
 * closes the screen. Tapping city opens AddressList, and on return the default address is
 * requested again.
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
import com.my.remote.impl.ServerOrderImpl;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class ServerEmploy extends BaseActivity implements StringListener, AddressDefaultListener {

    @ViewInject(R.id.content)
    private EditText content;
    @ViewInject(R.id.text)
    private TextView text;
    @ViewInject(R.id.address)
    private TextView address;
    @ViewInject(R.id.city)
    private TextView city;
    @ViewInject(R.id.titles)
    private TextView titles;
    @ViewInject(R.id.phone)
    private EditText phone;
    @ViewInject(R.id.check)
    private CheckBox checkBox;
    private ServerOrderImpl orderImpl;
    private String id;
    /**
     * lng, lat and dizhi start as empty strings and stay empty until getSuccess runs, so the
     * confirm check blocks submission until an address has loaded.
     */
    private String lng = "";
    private String lat = "";
    private String dizhi = "";
    private AddressDefaultImpl defaultImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_employ);
        TitleUtil.initTitle(this, "网约下单该服务等TA开单服务");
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
        // Puts the cursor after the prefilled phone number; for an 11-character number the
        // selection is set to 11.
        phone.setSelection(phone.getText().toString().length());
        // A single ServerOrderImpl is reused across taps, and setParam overwrites every field it
        // sends before each upload.
        orderImpl = new ServerOrderImpl();
    }

    @OnClick({R.id.confirm_employ, R.id.city, R.id.service_agreement})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_employ:
                // An address must be chosen before the form fields are checked
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) || TextUtils.isEmpty(dizhi)) {
                    ShowUtil.showToash(this, "请选择您的地址");

                } else if (ShowUtil.noEmpty(phone) && ShowUtil.noEmpty(content) && checkBox.isChecked()) {
                    // onSuccess and onFailed both call closeDialog, so the progress dialog opened
                    // here is dismissed whichever way the upload ends.
                    showDialog();
                    // setParam must run before upData because the order object carries every value
                    // the upload sends.
                    setParam();
                    orderImpl.upData(this, this);

                } else {
                    ShowUtil.showToash(this, "请填写以上完整内容");
                }
                break;
            case R.id.service_agreement:
                startActivity(new Intent(this, Service_Agreement.class));
                break;
            case R.id.city:
                // Request code 100 is the one onActivityResult checks for to reload the address.
                startActivityForResult(new Intent(this,
                        AddressList.class), 100);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // reload the default address after returning from the address list
        if (requestCode == 100) {
            // The result code and the returned data are not read. The address shown comes from a
            // fresh default-address request, so it reflects whatever AddressList left as the
            // default.
            defaultImpl.getDefault(this, this);
        }
    }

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
        ShowUtil.showToash(this, msg);
        finish();
    }

    @Override
    public void onFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void getSuccess(AddressBean bean) {
        lat = bean.getLat();
        lng = bean.getLng();
        // The two parts are joined with no separator; for example, "A Street" and "No. 5" become
        // "A StreetNo. 5", and that text is both shown and sent.
        dizhi = bean.getDizhi() + bean.getMrc_addr();
        city.setText(dizhi);
    }

    @Override
    public void getFailedAdd(String msg) {
    }
}
