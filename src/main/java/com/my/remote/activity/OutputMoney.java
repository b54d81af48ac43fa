/*
 * Lets the user withdraw money to a bank account. onCreate shows a progress dialog and requests
 * the bank list, and bankSuccess preselects the first account, masks its number and stores its id.
 * Tapping the account row opens BankListSelect, and its onSelect callback replaces the shown
 * account and id. The submit button checks the amount, the account id and the password in that
 * order, copies them into the shared OutMoneyImpl through setParam, and sends the request.
 * outSuccess returns result code 1 and closes the screen.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.BankBean;
import com.my.remote.dao.BankListListener;
import com.my.remote.dao.OutMoneyListener;
import com.my.remote.impl.BankListImpl;
import com.my.remote.impl.BankListSelect;
import com.my.remote.impl.OutMoneyImpl;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class OutputMoney extends BaseActivity implements BankListListener,
		BankListSelect.onSelectBank, OutMoneyListener {
	@ViewInject(R.id.password)
	private EditText password;
	@ViewInject(R.id.bank_name)
	private TextView bank_name;
	@ViewInject(R.id.bank_no)
	private TextView bank_no;
	/**
	 * Last bank list received; it stays null until bankSuccess runs, and it is what the account
	 * picker is given.
	 */
	private ArrayList<BankBean> arrayList;
	@ViewInject(R.id.money)
	private EditText money;
	/**
	 * Id of the chosen account. It is empty until a list arrives or an account is picked, and
	 * while empty it blocks submission.
	 */
	private String id;
	private OutMoneyImpl moneyImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.output_money);
		TitleUtil.initTitle(this, "提现");

		ViewUtils.inject(this);
		EdittextUtil.setPricePoint(money);
		// The dialog opened here is closed by bankSuccess or bankFailed.
		showDialog();
		new BankListImpl().upData(this, this);
		moneyImpl = new OutMoneyImpl();
	}

	@OnClick({ R.id.bank_show, R.id.updata })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.bank_show:
			BankListSelect.showBank(this, arrayList, this);
			break;
		case R.id.updata:
			if (ShowUtil.isEmpty(money)) {
				ShowUtil.showToash(this, "请输入提现金额");
			} else if (ShowUtil.isEmpty(id)) {
				ShowUtil.showToash(this, "请选择提现账户信息");
			} else if (ShowUtil.isEmpty(password)) {
				ShowUtil.showToash(this, "请输入支付密码");
			} else {
				showDialog();
				// setParam must run before upData so the request carries the current id, amount
				// and password.
				setParam();
				moneyImpl.upData(this, this);
			}
			break;
		}
	}

	private void setParam() {
		moneyImpl.setId(id);
		moneyImpl.setMoney(ShowUtil.getText(money));
		moneyImpl.setPassword(ShowUtil.getText(password));
	}

	@Override
	public void bankSuccess(ArrayList<BankBean> arrayList) {
		closeDialog();
		this.arrayList = arrayList;
		if (arrayList.size() > 0) {
			bank_name.setText(arrayList.get(0).getName());
			// Numbers longer than 11 characters keep the first 4 and last 3: 1234567890123456
			// shows as 1234 **** **** **** 456. Shorter ones keep the first 3 and last 4, so
			// 1234567890 shows as 123 **** 7890.
			if (arrayList.get(0).getNo().length() > 11) {
				bank_no.setText(arrayList.get(0).getNo().substring(0, 4)
						+ " **** **** **** "
						+ arrayList.get(0).getNo()
								.substring(arrayList.get(0).getNo().length() - 3, arrayList.get(0).getNo().length()));
			} else {
				bank_no.setText(arrayList.get(0).getNo().substring(0, 3)
						+ " **** "
						+ arrayList.get(0).getNo()
								.substring(arrayList.get(0).getNo().length() - 4, arrayList.get(0).getNo().length()));
			}
			// An account is preselected only from a non-empty list; an empty list leaves id unset,
			// so submission stays blocked until one is picked.
			id = arrayList.get(0).getId();
		}
	}

	@Override
	public void bankFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void onSelect(BankBean bankBean) {
		bank_name.setText(bankBean.getName());
		// Same masking as in bankSuccess, applied to the picked account.
		if (bankBean.getNo().length() > 11) {
			bank_no.setText(bankBean.getNo().substring(0, 4)
					+ " **** **** **** "
					+ bankBean.getNo()
							.substring(bankBean.getNo().length() - 3,
									bankBean.getNo().length()));
		} else {
			bank_no.setText(bankBean.getNo().substring(0, 3)
					+ " **** "
					+ bankBean.getNo()
							.substring(bankBean.getNo().length() - 4,
									bankBean.getNo().length()));
		}
		id = bankBean.getId();
	}

	@Override
	public void outSuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
		// Result code 1 tells the caller that a withdrawal went through.
		setResult(1);
		finish();
	}

	@Override
	public void outFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

}
