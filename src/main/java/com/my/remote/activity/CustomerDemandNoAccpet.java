package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.grAjax_detail_refuse_orderListener;
import com.my.remote.impl.grAjax_detail_refuse_orderImpl;
import com.my.remote.util.ShowUtil;

public class CustomerDemandNoAccpet extends DialogBaseActivity implements grAjax_detail_refuse_orderListener {
	
	@ViewInject(R.id.content)
	private EditText content;
	
	@ViewInject(R.id.text_title)
	private TextView text_title;
	
	private String id;
	
	private grAjax_detail_refuse_orderImpl noAccpetImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_no_accpet);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		text_title.setText("请输入您不受理该服务的原因");
		noAccpetImpl = new grAjax_detail_refuse_orderImpl();
	}
	
	@OnClick({R.id.agree,R.id.disagree})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.agree:
			if(ShowUtil.noEmpty(content)){
				showDialog();
				noAccpetImpl.grAjax_detail_refuse_order(id, this, ShowUtil.getText(content), this);
			}else{
				ShowUtil.showToash(this, "请填写以上完整内容");
			}
			break;
		case R.id.disagree:
			finish();
			break;
		}
	}

	@Override
	public void grAjax_detail_refuse_ordersuccess(String msg) {
		closeDialog();
		setResult(1);
		finish();
	}

	@Override
	public void grAjax_detail_refuse_orderfail(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

}
