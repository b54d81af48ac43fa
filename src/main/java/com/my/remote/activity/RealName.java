/*
 * Shows the verification status of three identity types (personal, company, nonprofit) and opens
 * the matching submission screen for each. onCreate opens a progress dialog and requests the
 * statuses from PersonImpl. personSuccess, personFailed or error closes the dialog and updates the
 * screen. After a submission screen returns result code 1, the statuses are fetched again.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.PersonListener;
import com.my.remote.impl.PersonImpl;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class RealName extends BaseActivityWhite implements PersonListener {
	@ViewInject(R.id.personal_text)
	private TextView personal_text;
	@ViewInject(R.id.company_text)
	private TextView company_text;
	@ViewInject(R.id.nonprofit_text)
	private TextView nonprofit_text;

	private Intent intent;

	/**
	 * Holds the last fetched status codes; the click handler reads them, so they are only
	 * meaningful after personSuccess.
	 */
	private PersonImpl personImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.real_name);
		TitleUtil.initTitle(this, "实名认证", R.drawable.back_gray);
		ViewUtils.inject(this);
			showDialog();
		personImpl = new PersonImpl();
		personImpl.getData(this, this);

	}

	/**
	 * Each screen receives its own status code as "tag" and the label shown now as "tag_name". All
	 * three use request code 1, so one result check covers them.
	 */
	@OnClick({ R.id.personal, R.id.company_name, R.id.nonprofit })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal:
			intent = new Intent(this, PersonalName.class);
			intent.putExtra("tag", personImpl.getMra_rzt());
			intent.putExtra("tag_name", personal_text.getText().toString());
			startActivityForResult(intent, 1);
			break;
		case R.id.company_name:
			intent = new Intent(this, CompanyName.class);
			intent.putExtra("tag", personImpl.getMra_mzt());
			intent.putExtra("tag_name", company_text.getText().toString());
			startActivityForResult(intent, 1);
			break;
		case R.id.nonprofit:
			intent = new Intent(this, NonProfit.class);
			intent.putExtra("tag", personImpl.getMra_fzt());
			intent.putExtra("tag_name", nonprofit_text.getText().toString());
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A child screen must return result code 1 to trigger a refresh; any other result leaves
		// the labels as they are.
		if (requestCode == 1 && resultCode == 1) {
			personImpl.getData(this, this);
		}
	}

	@Override
	public void personSuccess() {
		closeDialog();
		// Each status is mapped the same way: an empty string means not submitted, "0" under
		// review, "1" verified and "2" rejected. Any other value leaves that label unchanged.
		if (personImpl.getMra_rzt().equals("")) {
			personal_text.setText("未提交");
		} else if (personImpl.getMra_rzt().equals("0")) {
			personal_text.setText("审核中");
		} else if (personImpl.getMra_rzt().equals("1")) {
			personal_text.setText("已认证");
		} else if (personImpl.getMra_rzt().equals("2")) {
			personal_text.setText("未通过");
		}

		if (personImpl.getMra_mzt().equals("")) {
			company_text.setText("未提交");
		} else if (personImpl.getMra_mzt().equals("0")) {
			company_text.setText("审核中");
		} else if (personImpl.getMra_mzt().equals("1")) {
			company_text.setText("已认证");
		} else if (personImpl.getMra_mzt().equals("2")) {
			company_text.setText("未通过");
		}

		if (personImpl.getMra_fzt().equals("")) {
			nonprofit_text.setText("未提交");
		} else if (personImpl.getMra_fzt().equals("0")) {
			nonprofit_text.setText("审核中");
		} else if (personImpl.getMra_fzt().equals("1")) {
			nonprofit_text.setText("已认证");
		} else if (personImpl.getMra_fzt().equals("2")) {
			nonprofit_text.setText("未通过");
		}

	}

	@Override
	public void error() {
		closeDialog();
		ShowUtil.showToash(this, "请求超时，请检查网络后重试");
	}

	@Override
	public void personFailed(String msg) {
		ShowUtil.show(this, msg);
		closeDialog();
	}

}
