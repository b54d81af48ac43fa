/*
 * Sets or changes the payment password. onCreate first asks Select_paypswImpl whether a password
 * already exists. That answer sets num to 2 and shows the old-password box, or sets num to 1 and
 * hides it. The save button then checks the fields for that mode, requires the new and confirm
 * entries to match, and sends the new password together with the old one through Set_paypswImpl,
 * closing on success.
 */
package com.my.remote.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.Select_paypswListener;
import com.my.remote.dao.Set_paypswListener;
import com.my.remote.impl.Select_paypswImpl;
import com.my.remote.impl.Set_paypswImpl;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class SetPayPassword extends BaseActivityWhite implements Set_paypswListener, Select_paypswListener {

	@ViewInject(R.id.et_old_psw)
	private EditText old_psw;// 旧密码
	@ViewInject(R.id.et_new_psw)
	private EditText new_psw;// 新密码
	@ViewInject(R.id.et_confirm_psw)
	private EditText confirm_psw;// 确认密码
	@ViewInject(R.id.confirm_save)
	private Button comfirm_save;// 确认保存
	@ViewInject(R.id.lin_old_psw)
	private LinearLayout lin_old_psw;//旧密码框

	private Context context;
	private Set_paypswImpl set_paypswImpl;//设置支付密码接口实现类
	private Select_paypswImpl select_paypswImpl;//查询支付密码接口实现类
	private String mva_pwd1;
    /**
     * Stays 0 until the lookup answers, and a click with 0 matches neither case, so it does
     * nothing.
     */
    private int num;//1代表没设置过密码，2代表设置过密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_pay_password);
		context=this;
		set_paypswImpl=new Set_paypswImpl();
		select_paypswImpl=new Select_paypswImpl();
		TitleUtil.initTitle(this, "设置密码", R.drawable.back_gray);
		ViewUtils.inject(this);
		select_paypswImpl.selectpaypsw(context, this);
	}

	@OnClick({R.id.confirm_save})
	private void OnClick(View view) {
		switch (view.getId()) {
		case R.id.confirm_save:
			switch (num) {
			case 1:
				// Clearing the hidden field means the old password sent in this mode is empty
				// text.
				old_psw.setText("");
				if (ShowUtil.noEmpty(new_psw) && ShowUtil.noEmpty(confirm_psw)) {
					if (ShowUtil.getText(new_psw).equals(
							ShowUtil.getText(confirm_psw))) {
					    set_paypswImpl.setpaypsw(context, ShowUtil.getText(confirm_psw),ShowUtil.getText(old_psw), this);
					} else {
						ShowUtil.showToash(context, "两次密码输入不一致");
					}

				} else {
					ShowUtil.showToash(context, "请填写以上完整内容");
				}
				break;
			case 2:
				// With an existing password all three fields are required.
				if (ShowUtil.noEmpty(new_psw) && ShowUtil.noEmpty(confirm_psw)&&ShowUtil.noEmpty(old_psw)) {
					if (ShowUtil.getText(new_psw).equals(
							ShowUtil.getText(confirm_psw))) {
					    set_paypswImpl.setpaypsw(context, ShowUtil.getText(confirm_psw), ShowUtil.getText(old_psw), this);
					} else {
						ShowUtil.showToash(context, "两次密码输入不一致");
					}

				} else {
					ShowUtil.showToash(context, "请填写以上完整内容");
				}
			  break;
			}
			break;
		}
	}

	@Override
	public void setPaypswsuccess(String msg) {
		ShowUtil.showToash(context, msg);
		finish();
	}

	@Override
	public void setPaypswfail(String msg) {
		ShowUtil.showToash(context, msg);
	}

	@Override
	public void selectpaypswsuccess(String mva_pwd) {
		// Reaching success means a password exists, so the old-password box is shown and must be
		// filled.
		num=2;
		mva_pwd1=mva_pwd;
		lin_old_psw.setVisibility(View.VISIBLE);
	}

	@Override
	public void selectpaypswfail(String msg) {
		num=1;
		lin_old_psw.setVisibility(View.GONE);
		ShowUtil.showToash(context, msg);
	}
}
