/*
 * Lets the user edit a residence made of a region, picked through CityData's province picker, and
 * a free-text street address. onCreate opens a loading dialog and asks get_juzhudiImpl for the
 * saved values, which arrive in success(JUzhudiBean) and fill both fields and qu_id. Picking a
 * region in onSelect replaces the label and qu_id. Confirm sends the address and qu_id through
 * update_juzhudiImpl; its success(String) closes the screen, while fail keeps it open. Each
 * network callback closes the dialog opened before its request.
 */
package com.my.remote.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.JUzhudiBean;
import com.my.remote.dao.getjuzhudiListener;
import com.my.remote.dao.updateListener;
import com.my.remote.impl.CityData;
import com.my.remote.impl.get_juzhudiImpl;
import com.my.remote.impl.update_juzhudiImpl;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class Change_address extends BaseActivityWhite implements CityData.onSelectLinstener,
        updateListener,getjuzhudiListener {
    @ViewInject(R.id.city)
    private TextView city;
    @ViewInject(R.id.addr)
    private EditText addr;
    private update_juzhudiImpl juzhudiImpl;
    private Context context;
    private get_juzhudiImpl getjuzhudi;
    /**
     * Region id sent with the update, set from either the loaded record or the picker's catid;
     * confirm checks the displayed region text rather than this field.
     */
    private String qu_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_address);
        context=this;
        TitleUtil.initTitle(this,"修改居住地",R.drawable.back_gray);
        ViewUtils.inject(this);
        // This dialog is closed by success(JUzhudiBean) or getfail, whichever callback the load
        // reports.
        showDialog();
        juzhudiImpl=new update_juzhudiImpl();
        getjuzhudi=new get_juzhudiImpl();
        getjuzhudi.getjuzhudi(this,this);
    }

    /**
     * Copies the current form values into the shared update_juzhudiImpl just before sending, so
     * edits made after loading are what gets saved.
     */
    private void setparams(){
        juzhudiImpl.setAddress(addr.getText().toString());
        juzhudiImpl.setQu_id(qu_id);
        juzhudiImpl.update_juhzhudi(this,this);
    }

    @OnClick({R.id.city,R.id.confirm,R.id.text_return})
    private void OnClick(View v){
        switch (v.getId()){
            case R.id.city:
                CityData.showProvince(this,this);
                break;
            case R.id.confirm:
                // The region label is compared against the empty string, and the address is
                // checked by ShowUtil.noEmpty; both must pass before a request is sent.
                if(!city.getText().toString().equals("")&&ShowUtil.noEmpty(addr)){
                    showDialog();
                    setparams();
                }else{
                    ShowUtil.showToash(this,"请填写以上完整内容");
                }
                break;
            case R.id.text_return:
                finish();
                break;
        }
    }

    @Override
    public void onSelect(String province, String citys, String town, int catid) {
        // The three names are joined with no separator, and catid is stored as its decimal string,
        // e.g. 310 becomes "310".
        city.setText(province+citys+town);
        qu_id=catid+"";
    }

    @Override
    public void success(JUzhudiBean bean) {
        closeDialog();
        city.setText(bean.getShengshiqu());
        addr.setText(bean.getAdress());
        // Overwrites both the label and the id, so a region picked before the load returns is
        // replaced by the saved one.
        qu_id=bean.getQu_id();
    }

    @Override
    public void success(String msg) {
        closeDialog();
        ShowUtil.showToash(context,msg);
        // The screen finishes only here, so after fail the user can correct the form and confirm
        // again.
        finish();
    }

    @Override
    public void fail(String msg) {
        closeDialog();
        ShowUtil.showToash(context,msg);
    }

    @Override
    public void getfail(String msg) {
        closeDialog();
        ShowUtil.showToash(context,msg);
    }
}
