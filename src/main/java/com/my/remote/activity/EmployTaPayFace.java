/*
 * Lets the user enter a single service fee for a face-to-face payment and passes it to
 * EmployPayFaceToFace. The fee field's watcher copies its text into show_money. Accept reads that
 * view to fill the extras, then waits for result code 1 to close this page as well.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.text.DecimalFormat;

public class EmployTaPayFace extends BaseActivity {
    @ViewInject(R.id.mrl_name)private TextView mrl_name;
    @ViewInject(R.id.address)private TextView address;
    @ViewInject(R.id.content)private TextView content;
    @ViewInject(R.id.fuwu_money)private EditText fuwu_money;
    @ViewInject(R.id.confirm_employ)private Button conemp;
    @ViewInject(R.id.show_money)private TextView show_money;
    private String id;
    /**
     * One Intent is created in initData and reused by both buttons, with setClass choosing the
     * target each time; extras added by accept stay on it.
     */
    private Intent intent;
    DecimalFormat df    = new DecimalFormat("0.00");//格式化小数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.employ_ta_pay_face);
        ViewUtils.inject(this);
        TitleUtil.initTitle(this,"面对面支付");
        initData();
    }

    private void initData(){
        mrl_name.setText(getIntent().getStringExtra("mrl_name"));
        address.setText(getIntent().getStringExtra("address"));
        content.setText(getIntent().getStringExtra("content"));
        id=getIntent().getStringExtra("id");
        EdittextUtil.setPricePoint(fuwu_money);
        fuwu_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The raw text is copied without formatting, so show_money matches exactly what
                // was typed.
                show_money.setText(ShowUtil.getText(fuwu_money));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        intent=new Intent();
    }
    @OnClick({R.id.agree_server,R.id.accpet})
    private  void onClick(View view){
        switch (view.getId()){
            case R.id.agree_server:
                intent.setClass(this,Service_Agreement.class);
                startActivity(intent);
                break;
            case R.id.accpet:
                intent.putExtra("id",id);
                // An empty fee is sent as "0.0", while yuan_money receives the text as it is, even
                // when empty.
                intent.putExtra("fuwu_money", ShowUtil.noEmpty(show_money) ? ShowUtil.getText(show_money) : "0.0");
                intent.putExtra("yuan_money",ShowUtil.getText(show_money));
                intent.putExtra("zhekou","0");
                // zhekou and action are fixed values sent with every face-to-face request from
                // this page.
                intent.putExtra("action","resource_face_to_face_to_pay_orderpay");
                intent.setClass(this,EmployPayFaceToFace.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 from EmployPayFaceToFace closes this page; any other result leaves it
        // open.
        if(requestCode==1&&resultCode==1){
            finish();
        }
    }
}
