/*
 * Lets the user renew or upgrade a membership level. The level (tag), the current level (old_type)
 * and the price come from the intent, and picking a month recomputes the total. For a renewal
 * (old_type == tag), "sure" confirms the full total at once; for an upgrade, PersonDiffImpl
 * fetches the price difference first. After confirmation, onSure either submits directly when
 * pay_type is "2" or pays through PayMoney, whose success callback supplies pay_id and then
 * submits. A successful submission shows VipPayDialog, then sets result 1 and finishes, which
 * makes VipLevel reload.
 */
package com.my.remote.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.Item;
import com.my.remote.dao.PersonDiffListener;
import com.my.remote.dao.PersonPayListener;
import com.my.remote.impl.PersonDiffImpl;
import com.my.remote.impl.PersonPayImpl;
import com.my.remote.impl.PersonToVipImpl;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ExpandableLayout;
import com.my.remote.util.PayMoney;
import com.my.remote.util.PopWindowData;
import com.my.remote.util.PopWindowUtils;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class VipPay extends BaseActivity implements PopWindowUtils.selectMonth,
		PersonDiffListener, DeleteDialog.onSureLinstener, PersonPayListener, PayMoney.successLinter {

	@ViewInject(R.id.vip)
	private TextView vip;

	@ViewInject(R.id.vip_money)
	private TextView vip_money;

	@ViewInject(R.id.month)
	private TextView month_text;

	@ViewInject(R.id.total)
	private TextView total;

	@ViewInject(R.id.group)
	private RadioGroup group;

	@ViewInject(R.id.password)
	private EditText password;

	@ViewInject(R.id.expand)
	private ExpandableLayout expand;

	/**
	 * Empty until PayMoney.success stores the payment id; a direct submission sends it as it is.
	 */
	private String pay_id = "";

	private PersonDiffImpl diffImpl;

	private PersonToVipImpl vipImpl;

	private String month = "12";// 充值月份

	/**
	 * onSure compares this with "2" to choose between direct submission and PayMoney.
	 */
	private String pay_type = "0";// 支付方式

	/**
	 * The full price as a string, starting at the price from the intent and recomputed in select.
	 */
	private String totalmoeny; // 从列表来的总费用

	private PersonPayImpl payImpl;

	/**
	 * The amount actually charged: the full total for a renewal, or the server's difference for an
	 * upgrade. It is set before each confirmation dialog is shown, and onSure parses it as a
	 * double.
	 */
	private String chamoeny;// 升级差额钱数

	private int tag;// 会员等级

	private int money_num;

	private int old_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_pay);
		TitleUtil.initTitle(this, "会员升级");
		// Missing extras default to 0; a tag of 0 leaves the texts in showView unchanged.
		tag = getIntent().getIntExtra("tag", 0);
		old_type = getIntent().getIntExtra("old_type", 0);
		money_num = getIntent().getIntExtra("money", 0);
		// For example, money 20 gives "20".
		totalmoeny = money_num + "";
		ViewUtils.inject(this);
		showView();
		diffImpl = new PersonDiffImpl();
		vipImpl = new PersonToVipImpl();
		payImpl = new PersonPayImpl();
	}

	private void showView() {
		switch (tag) {
		case 1:
			vip.setText("升级铜牌");
			vip_money.setText("10元/年");
			total.setText("10元");
			break;
		case 2:
			vip.setText("升级银牌");
			vip_money.setText("20元/年");
			total.setText("20元");
			break;
		case 3:
			vip.setText("升级金牌");
			vip_money.setText("50元/年");
			total.setText("50元");
			break;
		case 4:
			vip.setText("升级钻石");
			vip_money.setText("100元/年");
			total.setText("100元");
			break;
		default:
			break;
		}
	}

	@OnClick({ R.id.month, R.id.service_agreement, R.id.sure,
			R.id.wangji_mima })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.service_agreement:
			startActivity(new Intent(this, Service_Agreement.class));
			break;
		case R.id.month:
			PopWindowUtils.showPop(this, month_text,
					PopWindowData.getMonths(this), this);
			break;
		case R.id.sure:
			// Same level means a renewal, so no difference request is needed.
			if (old_type == tag) {
				new DeleteDialog(this, vip.getText().toString() + "  "
						+ month_text.getText().toString() + "  需要支付"
						+ totalmoeny + "元", this).show();
				chamoeny = totalmoeny;
			} else {
				// Sends the full total, the target level and the entered password; the reply
				// arrives in diffSuccess or diffFailed.
				diffImpl.getDiffMoney(this, totalmoeny, tag + "",
						ShowUtil.getText(password), this);
			}
			break;
		case R.id.wangji_mima:
			startActivity(new Intent(this, PayForgetPassword.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Acts only on what == 3: it closes the dialog, sets result 1 for VipLevel and finishes.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				dialog.dismiss();
				setResult(1);
				finish();
				break;
			default:
				break;
			}
		}
	};

	VipPayDialog dialog;

	private void showVip() {
		dialog = new VipPayDialog(this, vip.getText().toString());
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Consuming every key, back included, keeps the dialog up until the handler closes
				// it.
				return true;
			}
		});
		dialog.show();
		// Posts what values 0 to 3 with the same 1-second delay; only 3 is handled, so the screen
		// closes about one second after the dialog appears.
		for (int n = 0; n <= 3; n++) {
			handler.sendEmptyMessageDelayed(n, 1000L);
		}
	}

	@Override
	public void select(Item item) {
		month_text.setText(item.getName());
		month = item.getId();
		// For example, item id "6" with money_num 20 gives totalmoeny "120" and the label "120元";
		// a non-numeric id makes parseInt throw.
		totalmoeny = Integer.parseInt(item.getId()) * money_num + "";
		total.setText("" + Integer.parseInt(item.getId()) * money_num + "元");
	}

	@Override
	public void diffSuccess(String chamoney, String msg) {
		// In the upgrade case, the server's difference becomes the charge and its message becomes
		// the dialog text.
		if (old_type == tag) {
			new DeleteDialog(this, vip.getText().toString() + "  "
					+ month_text.getText().toString() + "  需要支付" + totalmoeny
					+ "元", this).show();
			chamoeny = totalmoeny;
		} else {
			chamoeny = chamoney;
			new DeleteDialog(this, msg, this).show();
		}

	}

	@Override
	public void diffFailed(String msg) {
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void error() {

	}

	@Override
	public void onSure() {
		// The progress dialog is closed by paySuccess or payFailed.
		showDialog();
		if (pay_type.equals("2")) {
			// On this direct path a user with no level (0) also takes the renewal parameters,
			// while success() checks only old_type == tag.
			if (old_type == tag || old_type == 0) {
				setXuFeiParam();
				vipImpl.upMoney(this, this);
			} else {
				setShengjiParam();
				payImpl.upMoney(this, this);
			}
		} else {
			PayMoney payMoney = new PayMoney(this, this);
			// Charges chamoeny; PayMoney reports back through success().
			payMoney.pay("会员升级", Double.parseDouble(chamoeny));
		}
	}

	private void setXuFeiParam() {
		vipImpl.setMonth(month);
		vipImpl.setPassword(ShowUtil.getText(password));
		vipImpl.setPay_id(pay_id);
		vipImpl.setPay_type(pay_type);
		vipImpl.setTotalmoeny(totalmoeny);
		vipImpl.setType(tag + "");
	}

	/**
	 * An upgrade sends both the full total and the difference.
	 */
	private void setShengjiParam() {
		payImpl.setMonth(month);
		payImpl.setPassword(ShowUtil.getText(password));
		payImpl.setPay_id(pay_id);
		payImpl.setPay_type(pay_type);
		payImpl.setTotalmoeny(totalmoeny);
		payImpl.setChamoeny(chamoeny);
		payImpl.setType(tag + "");
	}

	@Override
	public void paySuccess(String msg) {
		closeDialog();
		showVip();
	}

	@Override
	public void payFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void success(String result, String pay_id) {
		// Stored first, because both parameter setters read pay_id.
		this.pay_id = pay_id;
		if (old_type == tag) {
			setXuFeiParam();
			vipImpl.upMoney(this, this);
		} else {
			setShengjiParam();
			payImpl.upMoney(this, this);
		}
	}

}
