/*
 * Places an order for a listed resource without taking payment. onCreate fills the page from the
 * launching intent and prefills the user's phone. AddressDefaultImpl fetches the default address
 * asynchronously, and getSuccess stores it in lat, lng and dizhi. Confirm checks those fields and
 * the form, then hands everything to Resource_orderImpl. Its two callbacks close the progress
 * dialog and either finish the page or leave it open.
 */
package com.my.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.my.remote.dao.Resource_orderListener;
import com.my.remote.impl.AddressDefaultImpl;
import com.my.remote.impl.Resource_orderImpl;
import com.my.remote.util.ClearEditText;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class EmployTA extends BaseActivity implements Resource_orderListener,AddressDefaultListener {
    @ViewInject(R.id.mrl_name)private TextView mrl_name;
    @ViewInject(R.id.address)private TextView address;
    @ViewInject(R.id.content)private TextView content;
    @ViewInject(R.id.tel)private ClearEditText tel;
    @ViewInject(R.id.selt_content)private EditText selt_content;
    @ViewInject(R.id.agree)private CheckBox checkbox;
    @ViewInject(R.id.confirm_employ)private Button conemp;
    @ViewInject(R.id.city)private TextView city;
    /**
     * Its setters must run before resource_order so that the request carries the chosen address.
     */
    private  Resource_orderImpl Resource_orderImpl;
  private Context context;
    private  AddressDefaultImpl defaultImpl;
    /**
     * lng, lat and dizhi stay empty until getSuccess runs, so until then confirm only shows the
     * address prompt.
     */
    private String lng="";
    private String lat="";
    private String dizhi="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.employ_ta);
        TitleUtil.initTitle(this,"下单");
        context=this;
        ViewUtils.inject(this);
        Resource_orderImpl=new Resource_orderImpl();
        setdata();
        tel.setText(Config.getPhone(context));
        tel.setSelection(tel.getText().length());
    }


    public void setdata()  {
        defaultImpl = new AddressDefaultImpl();
        // The result arrives later through getSuccess or getFailedAdd, so the intent extras below
        // are shown without waiting for it.
        defaultImpl.getDefault(this,this);
        mrl_name.setText(getIntent().getStringExtra("mrl_name"));
        address.setText(getIntent().getStringExtra("address"));
        content.setText(getIntent().getStringExtra("content"));
    }
    @OnClick({R.id.agree_server,R.id.confirm_employ,R.id.city})
    private  void OnClik(View view)
    {
        switch (view.getId()){
            case R.id.agree_server:
                startActivity(new Intent(this,Service_Agreement.class));
                break;
            case R.id.city:
                Intent intent=new Intent(this,AddressList.class);
                // Request code 100 is matched in onActivityResult, which ignores the returned data
                // and asks for the default address again.
                startActivityForResult(intent,100);

                break;
            case R.id.confirm_employ:

                // The address is checked first, so with no address and an empty form only the
                // address prompt appears.
                if(TextUtils.isEmpty(lat)||TextUtils.isEmpty(lng)||TextUtils.isEmpty(dizhi)){
                    ShowUtil.showToash(this,"请选择您的地址");
                }
               else if(!ShowUtil.noEmpty(selt_content)||!ShowUtil.noEmpty(tel)||!checkbox.isChecked()){
                    ShowUtil.showToash(context, "请填写以上完整内容");
                }else {
                    showDialog();
                    Resource_orderImpl.setLng(lng);
                    Resource_orderImpl.setLat(lat);
                    Resource_orderImpl.setDizhi(dizhi);
                    // The resource id comes from the launching intent's "id" extra, and this
                    // activity serves as both the context and the listener.
                    Resource_orderImpl.resource_order(this,getIntent().getStringExtra("id"), ShowUtil.getText(tel),ShowUtil.getText(selt_content), this);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // reload the default address after returning from the address list
        if(requestCode==100){
            defaultImpl.getDefault(this,this);
        }
    }

    @Override
    public void Resource_ordersuccess(String msg) {
        closeDialog();
        ShowUtil.showToash(this,msg);
        // On success the page closes back to the caller; on failure it stays open for another try.
        finish();

    }

    @Override
    public void Resource_orderfail(String msg) {
        closeDialog();
        ShowUtil.showToash(this,msg);
    }

    @Override
    public void getSuccess(AddressBean bean) {
        lat=bean.getLat();
        lng=bean.getLng();
        // The two address parts are joined without a separator, and the same string is shown in
        // the city view and sent as dizhi.
        dizhi=bean.getDizhi()+bean.getMrc_addr();
        city.setText(dizhi);
    }

    /**
     * A failed load leaves lat, lng and dizhi as they were, so a first failure keeps the form
     * blocked.
     */
    @Override
    public void getFailedAdd(String msg) {

    }
}
