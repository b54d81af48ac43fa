/*
 * Order-and-pay form for one service: it fills its read-only labels and the service fee from the
 * launching Intent, fetches the user's default address asynchronously, and keeps the displayed
 * total in step with three editable amount fields. Every edit to the service, rush or other fee
 * runs showMoney, which parses the fields into the double fields and rewrites the total and
 * discount labels. The accept button checks the address and amounts and forwards everything to
 * ServerEmployMyPay, and a result of 1 from that screen closes this one. Choosing a new address in
 * AddressList only triggers a fresh default-address fetch, whose result lands in getSuccess.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.AddressBean;
import com.my.remote.dao.AddressDefaultListener;
import com.my.remote.impl.AddressDefaultImpl;
import com.my.remote.util.Config;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.text.DecimalFormat;

public class ServerEmployPay extends BaseActivity implements
		AddressDefaultListener {
	@ViewInject(R.id.titles)
	private TextView titles;
	@ViewInject(R.id.text)
	private TextView text;
	@ViewInject(R.id.address)
	private TextView address;

	@ViewInject(R.id.content)
	private EditText content;
	@ViewInject(R.id.jiaji_money)
	private EditText jiaji_money;
	@ViewInject(R.id.qita_money)
	private EditText qita_money;

	@ViewInject(R.id.city)
	private TextView city;
	@ViewInject(R.id.phone)
	private EditText phone;
	@ViewInject(R.id.fuwu_money)
	private EditText fuwu_money;


	/**
	 * Parsed values of the three amount fields, refreshed by showMoney on every edit; an empty
	 * field counts as 0.
	 */
	private double fuwuMoney = 0;
	private double jiajiMoney = 0;
	private double qitaMoney = 0;
	private String id;
	
	private double totalMoney = 0;// 总支付的金额（不打折的部分）
	@ViewInject(R.id.del_money)
	private TextView delMoney; // 打折的价格
	@ViewInject(R.id.check)
	private CheckBox checkBox;
	@ViewInject(R.id.beizhu)
	private EditText beizhu;
	private int cat;
	@ViewInject(R.id.zhekou_show)
	private LinearLayout zhekouShow;
	@ViewInject(R.id.zhekou)
	private TextView zhekouText;
	
	/**
	 * Discount rate from the "zhekou" extra, kept as text and parsed wherever it is used. It is
	 * read on a scale of 10, so "8" charges 80% of the service fee, and a missing or empty extra
	 * becomes "0", meaning no discount.
	 */
	private String zhekou;
	@ViewInject(R.id.show_money)
	private TextView show_money;

	private AddressDefaultImpl defaultImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_employ_pay);
		TitleUtil.initTitle(this, "网约下单该服务并支付服务费用");
		ViewUtils.inject(this);
		// initData must run before changeMoney: it sets the fee text before any watcher is
		// attached, which is why initData calls showMoney itself.
		initData();
		changeMoney();
	}

	/**
	 * Filled only by getSuccess; until a default address arrives they stay empty and the accept
	 * button refuses to proceed.
	 */
	private String lng = "";
	private String lat = "";
	private String dizhi = "";

	private void initData() {
		defaultImpl = new AddressDefaultImpl();
		defaultImpl.getDefault(this, this);
		
		titles.setText(getIntent().getStringExtra("titles"));
		text.setText(getIntent().getStringExtra("text"));
		address.setText(getIntent().getStringExtra("address"));
		id = getIntent().getStringExtra("id");
		phone.setText(Config.getPhone(this));
		// Puts the cursor after the prefilled phone number.
		phone.setSelection(phone.getText().toString().length());
		cat = getIntent().getIntExtra("cat", 1);
		zhekou = getIntent().getStringExtra("zhekou");
		// Replacing an empty value with "0" keeps the later Double.parseDouble calls from failing
		// on a missing extra.
		if (TextUtils.isEmpty(zhekou)) {
			zhekou = "0";
			
		}
		if (Double.parseDouble(zhekou) > 0) {
			zhekouShow.setVisibility(View.VISIBLE);
			zhekouText.setText(zhekou);
		}else {
			zhekouShow.setVisibility(View.GONE);
		}
		fuwu_money.setText(getIntent().getStringExtra("price"));
		showMoney();
	}

	@OnClick({ R.id.accpet, R.id.city })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.accpet:
			if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)
					|| TextUtils.isEmpty(dizhi)) {
				ShowUtil.showToash(this, "请选择您的地址");
				return;
			}
			// This check uses the undiscounted service fee, so a positive fee passes even when a
			// discount applies.
			if (totalMoney + fuwuMoney <= 0) {
				ShowUtil.showToash(this, "支付的金额必须大于0");
				return;
			}
			if (checkBox.isChecked() && ShowUtil.noEmpty(content)) {
				Intent intent = new Intent(this, ServerEmployMyPay.class);
				intent.putExtra("id", id);
				intent.putExtra("tel", ShowUtil.getText(phone));
				intent.putExtra("content", ShowUtil.getText(content));
				intent.putExtra("fuwu_money", "" + fuwuMoney);
				intent.putExtra("jiaji_money", "" + jiajiMoney);
				intent.putExtra("qita_money", "" + qitaMoney);
				if (Double.parseDouble(zhekou) > 0) {//打折
					// Same formula as showMoney: a fee of 100 with zhekou "8" sends "80.00".
					intent.putExtra("zhekou_fuwu_money", df.format(fuwuMoney/10*Double.parseDouble(zhekou)));
				}else {//不打折
					intent.putExtra("zhekou_fuwu_money", df.format(fuwuMoney));
				}
				// The discounted grand total is taken from the label text that showMoney already
				// formatted, not recomputed here.
				intent.putExtra("zhekou_money", ShowUtil.getText(show_money));
				intent.putExtra("zhekou", zhekou);
				intent.putExtra("beizhu", ShowUtil.getText(beizhu));

				intent.putExtra("lat", lat);
				intent.putExtra("lng", lng);
				intent.putExtra("dizhi", dizhi);

				// Request code 1 pairs with onActivityResult, which finishes this screen when the
				// payment screen returns result code 1.
				startActivityForResult(intent, 1);
			} else {
				ShowUtil.showToash(this, "请填写以上完整内容");
			}
			break;
		case R.id.city:
			startActivityForResult(new Intent(this, AddressList.class), 100);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == 1) {
			finish();
		} else if (requestCode == 100) {//重新选择默认地址后
			defaultImpl.getDefault(this, this);//重新获取默认地址
		}
	}

	private void changeMoney() {
		EdittextUtil.setPricePoint(fuwu_money);
		EdittextUtil.setPricePoint(jiaji_money);
		EdittextUtil.setPricePoint(qita_money);

		fuwu_money.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				showMoney();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		jiaji_money.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				showMoney();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		qita_money.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				showMoney();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Formats every amount with exactly two decimals, e.g. 12.5 becomes "12.50".
	 */
	DecimalFormat df = new DecimalFormat("0.00");

	private void showMoney() {
		if (ShowUtil.noEmpty(fuwu_money)) {
			fuwuMoney = Double.parseDouble(ShowUtil.getText(fuwu_money));
		} else {
			fuwuMoney = 0;
		}
		if (ShowUtil.noEmpty(jiaji_money)) {
			jiajiMoney = Double.parseDouble(ShowUtil.getText(jiaji_money));
		} else {
			jiajiMoney = 0;
		}
		if (ShowUtil.noEmpty(qita_money)) {
			qitaMoney = Double.parseDouble(ShowUtil.getText(qita_money));
		}else {
			qitaMoney = 0;
		}
		
		// Example: fee 100, rush 10, other 5, zhekou "8": d2 is 100/10*8 = 80, the discount label
		// shows "20.00" and the total shows "95.00". Without a discount the same inputs show
		// "115.00".
		if (Double.parseDouble(zhekou)>0) {//打折
			// totalMoney holds only the rush and other fees; the service fee, discounted or not,
			// is added separately.
			totalMoney = jiajiMoney + qitaMoney;
			double d2 = fuwuMoney / 10 * Double.parseDouble(zhekou);//折后的价格
			String zhekouMoney =df.format(d2);//格式化服务费，保留两位小数
			delMoney.setText(df.format((fuwuMoney-d2)));
			show_money.setText(df.format(totalMoney+d2));
		}else {//不打折
			totalMoney = jiajiMoney + qitaMoney;
			show_money.setText(df.format(totalMoney+fuwuMoney));
		}
		

	}

	@Override
	public void getSuccess(AddressBean bean) {
		lat = bean.getLat();
		lng = bean.getLng();
		// The displayed address joins the two address parts with no separator.
		dizhi = bean.getDizhi() + bean.getMrc_addr();
		city.setText(dizhi);
	}

	@Override
	public void getFailedAdd(String msg) {

	}

}
