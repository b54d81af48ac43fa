/*
 * Lets the user upgrade the shop given by the msi_bh intent extra to VIP. Checking one of three
 * plan boxes fixes the price, the page code and the month count, the radio group fixes pay_type,
 * and the next button validates and then submits through ShopVipUpgradeImpl, which reports back
 * through OnSuccess or OnFail. With pay_type "0" and a positive price, a sign request runs first.
 * Its getSuccess callback stores key_id and the hashed order id and starts PayMoney, and the
 * success callback then sends the upgrade with the returned pay_id. WeChat payment hands the order
 * to WXPayUtils and closes the screen at once.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.my.remote.R;
import com.my.remote.dao.ShopVIPUListener;
import com.my.remote.dao.TempPayListener;
import com.my.remote.impl.ShopVipUpgradeImpl;
import com.my.remote.impl.TempPayImpl;
import com.my.remote.util.Base64Util;
import com.my.remote.util.Config;
import com.my.remote.util.PayMoney;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.wxapi.WXPayUtils;

import java.util.HashMap;

public class ShopVipUpdate extends BaseActivity implements ShopVIPUListener,
		PayMoney.successLinter, TempPayListener {
	@ViewInject(R.id.next)
	private Button next;
	@ViewInject(R.id.forget_pay)
	private LinearLayout forget_pay;
	@ViewInject(R.id.password)
	private EditText password;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.check2)
	private CheckBox check2;
	@ViewInject(R.id.check)
	private CheckBox check;
	@ViewInject(R.id.text1)
	private CheckBox text1;
	@ViewInject(R.id.text2)
	private CheckBox text2;
	@ViewInject(R.id.money_text1)
	private TextView moneyText1;
	@ViewInject(R.id.money_text2)
	private TextView moneyText2;
	@ViewInject(R.id.money_text3)
	private TextView moneyText3;
	@ViewInject(R.id.name)
	private TextView name;
	/**
	 * Holds the plan box that is currently selected. It is not injected and stays null until the
	 * first plan is checked, a case selectedFalse handles.
	 */
	private CheckBox text;
	@ViewInject(R.id.text3)
	private CheckBox text3;
	@ViewInject(R.id.show_psw)
	private LinearLayout show_psw;
	@ViewInject(R.id.show_money)
	private TextView show_money;
	@ViewInject(R.id.pay_select)
	private RadioGroup pay_select;
	/**
	 * Set only by the radio group, so it stays null until a payment option is picked; onClick
	 * rejects that case before setParams runs.
	 */
	private String pay_type;
	private String msi_bh;
	private ShopVipUpgradeImpl shopVipUpimpl;
	/**
	 * Written by check(): page is the fee type code and month the duration, both sent with the
	 * upgrade.
	 */
	private String page;
	private String month;
	private TempPayImpl tempPayImpl;
	/**
	 * Filled only by getSuccess. The zero-price and password paths send whatever these hold, which
	 * is empty unless a sign request finished earlier.
	 */
	private String key_id="";
	private String signId="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_vip_update);
		TitleUtil.initTitle(this, "升级VIP商铺");
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		// OR-ing the flag keeps the paint's existing flags instead of replacing them.
		moneyText1.getPaint().setFlags(moneyText1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 中间划线
		moneyText2.getPaint().setFlags(moneyText2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 中间划线
		moneyText3.getPaint().setFlags(moneyText3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 中间划线
		msi_bh = getIntent().getStringExtra("msi_bh");
		name.setText(getIntent().getStringExtra("name"));
		shopVipUpimpl = new ShopVipUpgradeImpl();
		tempPayImpl = new TempPayImpl();
		// Each option maps to the pay_type code that setParams switches on; only the password
		// option shows the password row.
		pay_select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup radio, int id) {
				switch (id) {
				case R.id.pay_01:
					pay_type = "0";
					show_psw.setVisibility(View.GONE);
					break;
				// 微信支付
				case R.id.pay_02:
					pay_type = "1";
					show_psw.setVisibility(View.GONE);
					break;
				// 需要支付密码
				case R.id.pay_03:
					pay_type = "2";
					show_psw.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Copies the plan and the payment choice into the upgrade request, then branches on pay_type.
	 * The price is parsed from the displayed text, so show_money must hold a number, e.g. "360"
	 * after the 12-month plan.
	 */
	private void setParams() {
		shopVipUpimpl.setMonth(month);
		shopVipUpimpl.setMsi_bh(msi_bh);
		shopVipUpimpl.setTotalmoeny(ShowUtil.getText(show_money));
		shopVipUpimpl.setPay_type(pay_type);
		shopVipUpimpl.setTypepage(page);
		switch (pay_type) {
		case "0":
			// A positive price needs a payment first, so the upgrade is not sent here but
			// continues in getSuccess and then success.
			if (Double.parseDouble(ShowUtil.getText(show_money)) > 0) {
				tempPayImpl.getSign("升级VIP商铺", msi_bh, this);
			} else {
				showDialog();
				shopVipUpimpl.setPassword("");
				shopVipUpimpl.setPay_id("");
				shopVipUpimpl.setOrderid(signId);
				shopVipUpimpl.setKey_id(key_id);
				shopVipUpimpl.shopvipupgrade(this, this);
			}
			break;
		// 微信支付
		case "1":
			if (Double.parseDouble(ShowUtil.getText(show_money)) > 0) {
				showDialog();
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("action", "WxPay_shop_vip_upgrade");
				hashMap.put("mra_bh", Config.getUserID(this));
				hashMap.put("month", month);
				hashMap.put("typepage", page);
				hashMap.put("msi_bh", msi_bh);
				hashMap.put("moeny", ShowUtil.getText(show_money));
				// WXPayUtils gets the order fields; the activity finishes right after the hand-off
				// and does not wait for an upgrade callback.
				WXPayUtils.payMoney(hashMap,this);
				finish();
			} else {
				showDialog();
				shopVipUpimpl.setPassword("");
				shopVipUpimpl.setPay_id("");
				shopVipUpimpl.setOrderid(signId);
				shopVipUpimpl.setKey_id(key_id);
				shopVipUpimpl.shopvipupgrade(this, this);
			}
			break;
		// 需要支付密码
		case "2":
			// The password path skips any outside payment and sends the entered password with an
			// empty pay_id.
			if (TextUtils.isEmpty(ShowUtil.getText(password))) {
				ShowUtil.showToash(this, "请输入支付密码");
			} else {
				showDialog();
				shopVipUpimpl.setPassword(ShowUtil.getText(password));
				shopVipUpimpl.setPay_id("");
				shopVipUpimpl.setOrderid(signId);
				shopVipUpimpl.setKey_id(key_id);
				shopVipUpimpl.shopvipupgrade(this, this);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 判断checkbox，取消之前选中的项并返回当前选中项
	 */
	private CheckBox selectedFalse(CheckBox index, CheckBox selected) {
		// Makes the three plan boxes act like radio buttons. With text1 stored and text2 newly
		// checked, text1 is unchecked and text2 returned; with nothing stored, the new box is
		// returned; re-checking the stored box returns it unchanged.
		if (index != null && index != selected) {
			index.setChecked(false);
			index = selected;
		} else if (index == null) {
			index = selected;
		}
		return index;
	}

	/**
	 * 根据选中的服务设置费用、类型和月数
	 * 
	 * @param Selected
	 */
	private void check(CheckBox Selected) {
		// Every box is tested, not just the argument, so the result is right only once the
		// previous plan is unchecked: 12 months gives 360, 6 months 220, 3 months 160.
		if (text1.isChecked()) {
			show_money.setText("360");
			page = "18"; // 费用类型
			month = "12";
		}
		if (text2.isChecked()) {
			show_money.setText("220");
			page = "5";
			month = "6";
		}
		if (text3.isChecked()) {
			show_money.setText("160");
			page = "3";
			month = "3";
		}
	}

	private boolean showtext() {
		// Checks in order: business type box, then one plan, then the agreement box. The first
		// failure shows its toast, and the method returns false.
		boolean src = false;
		if (!check2.isChecked()) {
			ShowUtil.showToash(this, "请选择业务类型");
		} else if (!text1.isChecked() && !text2.isChecked()
				&& !text3.isChecked()) {

			ShowUtil.showToash(this, "请选择其中一种服务费用");

		} else if (!check.isChecked()) {
			ShowUtil.showToash(this, "请同意《56异地服务协议》");
		} else {
			src = true;
		}

		return src;
	}

	@OnClick({ R.id.next, R.id.forget_pay, R.id.text1, R.id.text2, R.id.text3,
			R.id.service_agreement })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.next:
			if (showtext()) {
				if (TextUtils.isEmpty(pay_type)) {
					ShowUtil.showToash(this, "请选择支付方式");
				} else {
					setParams();
				}
			}
			break;
		case R.id.forget_pay:
			startActivityForResult(
					new Intent(ShopVipUpdate.this, PayForgetPassword.class), 1);
			break;
		case R.id.service_agreement:
			startActivity(new Intent(ShopVipUpdate.this,
					Service_Agreement.class));
			break;
		default:
			break;
		}
	}

	@OnCompoundButtonCheckedChange({ R.id.text1, R.id.text2, R.id.text3 })
	private void OnCheckChange(View view, boolean check) {
		switch (view.getId()) {
		case R.id.text1:
			// selectedFalse unchecks the old box, which re-enters this handler with check false
			// for that box; the new box is already checked, so the price is not reset.
			// selectedFalse must run before check(), or the old box, still checked, could
			// overwrite the new price.
			if (check) {
				text1.setChecked(true);
				text = selectedFalse(text, text1);
				check(text1);
			} else {
				// The price falls to 0 only when no plan is left checked; page and month keep the
				// last plan's values.
				if (!text2.isChecked() && !text3.isChecked()) {
					show_money.setText("0");
				}
			}
			break;
		case R.id.text2:
			if (check) {
				text2.setChecked(true);
				text = selectedFalse(text, text2);
				check(text2);
			} else {
				if (!text1.isChecked() && !text3.isChecked()) {
					show_money.setText("0");
				}
			}
			break;
		case R.id.text3:
			if (check) {
				text3.setChecked(true);
				text = selectedFalse(text, text3);
				check(text3);
			} else {
				if (!text2.isChecked() && !text1.isChecked()) {
					show_money.setText("0");
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void OnSuccess(String msg) {
		// The upgrade went through, so the screen closes after showing the server message; OnFail
		// keeps it open for another try.
		closeDialog();
		ShowUtil.showToash(this, msg);
		finish();
	}

	@Override
	public void OnFail(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void getSuccess(String key_id,String orderid) {
		// The order id is stored as its MD5 hash and sent later as the upgrade's orderid, together
		// with key_id.
		signId=Base64Util.getMD5Str(orderid);
		this.key_id=key_id;
		closeDialog();
		// This activity is the PayMoney success listener, so a finished payment arrives in
		// success().
		PayMoney payMoney = new PayMoney(this, this);
		payMoney.pay("56异地-诚意金", Double.parseDouble(ShowUtil
				.getText(show_money)));
	}

	@Override
	public void error() {
		onError();
		// The retry button reruns initView, which re-reads the intent extras and recreates both
		// request objects; the sign request is not sent again.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initView();
			}
		});
	}

	@Override
	public void success(String result, String pay_id) {
		// Last step of the paid flow: the pay_id from PayMoney goes out with the stored key and
		// the hashed order id.
		shopVipUpimpl.setPassword(ShowUtil.getText(password));
		shopVipUpimpl.setPay_id(pay_id);
		shopVipUpimpl.setOrderid(signId);
		shopVipUpimpl.setKey_id(key_id);
		showDialog();
		shopVipUpimpl.shopvipupgrade(this, this);
	}
}
