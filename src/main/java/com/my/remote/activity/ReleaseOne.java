/*
 * Collects a phone number and request text and publishes them as a quick request. When both fields
 * pass ShowUtil.noEmpty, a logged-in user publishes directly through Quk_fabuImpl. Otherwise the
 * text goes to ReleaseInputCode for code confirmation, and a result of 1 from that screen closes
 * this one too.
 */
package com.my.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.Quk_fabuListener;
import com.my.remote.impl.Quk_fabuImpl;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class ReleaseOne extends BaseActivity implements Quk_fabuListener{
	@ViewInject(R.id.fabu_phone)
	private EditText phone;
	@ViewInject(R.id.fabu_content)
	private EditText content;
	private Quk_fabuImpl quk_fabuImpl;
	/**
	 * Holds this activity so the publish callbacks can show toasts with it.
	 */
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.release_one);
		context=this;
		ViewUtils.inject(this);
		TitleUtil.initTitle(this, "预约服务");
		
		quk_fabuImpl=new Quk_fabuImpl();
	}



	/**
	 * Request code for the confirmation screen; only a result under this code with result code 1
	 * finishes the activity.
	 */
	private static final int LOGO=1;
	@SuppressWarnings("unused")
	@OnClick({R.id.fast_fabu})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.fast_fabu:
			if(ShowUtil.noEmpty(phone) && ShowUtil.noEmpty(content)){
				if(Config.isLogin(this)){
					quk_fabuImpl.quk_fabu(context, ShowUtil.getText(phone),ShowUtil.getText(content), this);
				}else{
					Intent intent=new Intent(this, ReleaseInputCode.class);
					intent.putExtra("phone",ShowUtil.getText(phone));
					intent.putExtra("content",ShowUtil.getText(content));
					// Started for a result so this form can close once the code screen has
					// published.
					startActivityForResult(intent, LOGO);
				}
			}else{
				ShowUtil.showToash(context, "请输入有效的信息");
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==LOGO && resultCode==1){
			finish();
		}
	}

	@Override
	public void quk_fabusuccess(String msg) {
		ShowUtil.showToash(context, msg);
		finish();
	}

	@Override
	public void quk_fabufail(String msg) {
		ShowUtil.showToash(context, msg);
	}
	
}
