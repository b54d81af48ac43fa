/*
 * Dialog for entering a courier tracking number for a posting whose id arrives as the "id" extra.
 * Confirm sends the id and the typed number through SendGoodsImpl only when the field is
 * non-empty, and otherwise toasts a prompt. Success returns result code 1 and finishes, while
 * failure toasts and keeps the dialog open so the number can be corrected.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.SendGoodsImpl;
import com.my.remote.util.ShowUtil;

/**
 * @Description I:我发布的 填写快递单号
 */
public class MyShareFbCard extends  DialogBaseActivity implements  StringListener {
	@ViewInject(R.id.text)
	private EditText text;
	private SendGoodsImpl goodsImpl;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_kuaidi);
		ViewUtils.inject(this);
		id = getIntent().getStringExtra("id");
		goodsImpl = new SendGoodsImpl();
	}
	
	@OnClick({R.id.cancel_text, R.id.confirm_text})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_text:
			finish();
			break;
		case R.id.confirm_text://确定
			// Empty input never reaches the request, and no progress dialog is shown for it.
			if (ShowUtil.noEmpty(text)) {
				showDialog();
				goodsImpl.send(id, ShowUtil.getText(text), this);//（单号）
			} else {
				ShowUtil.showToash(MyShareFbCard.this, "请填写快递编号");
			}
			
			break;
		}
	}

	@Override
	public void onSuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
		setResult(1);
		finish();
	}

	@Override
	public void onFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}
	
}
