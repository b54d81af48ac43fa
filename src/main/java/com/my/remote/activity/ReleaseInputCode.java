/*
 * Confirms a phone number by code before publishing a quick request for the user. On creation it
 * reads the phone and content extras and asks GetAllCodeImpl for a code for that phone. onSuccess
 * stores the returned code, and pressing sure publishes through Quk_fabuImpl only if the typed
 * text equals it. A successful publish sets result 1 and finishes, which ReleaseOne's
 * onActivityResult treats as done.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.Quk_fabuListener;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.GetAllCodeImpl;
import com.my.remote.impl.Quk_fabuImpl;
import com.my.remote.util.ShowUtil;

public class ReleaseInputCode extends DialogBaseActivity implements StringListener,Quk_fabuListener{
	@ViewInject(R.id.code)
	private EditText code;
	private GetAllCodeImpl codeImpl;
	private String phone;
	private String content;
	/**
	 * Null until onSuccess arrives, so pressing sure before then always shows the wrong-code
	 * toast.
	 */
	private String value;
	private Quk_fabuImpl quk_fabuImpl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.release_input_code);
		ViewUtils.inject(this);
		phone=getIntent().getStringExtra("phone");
		content=getIntent().getStringExtra("content");
		codeImpl=new GetAllCodeImpl();
		codeImpl.getCode(phone, this);
		quk_fabuImpl=new Quk_fabuImpl();
		
	}

	@SuppressWarnings("unused")
	@OnClick({R.id.cancal,R.id.sure})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.sure:
			if(value!=null && value.equals(ShowUtil.getText(code))){
				quk_fabuImpl.quk_fabu(this, phone, content, this);
			}else{
				ShowUtil.showToash(this, "验证码不正确");
			}
			break;
		case R.id.cancal:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onSuccess(String result) {
		value=result;
	}

	@Override
	public void onFailed(String msg) {
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void quk_fabusuccess(String msg) {
		ShowUtil.showToash(this, msg);
		// Result code 1 is the value ReleaseOne checks before closing itself as well.
		setResult(1);
		finish();
	}

	@Override
	public void quk_fabufail(String msg) {
		ShowUtil.showToash(this, msg);
	}

}
