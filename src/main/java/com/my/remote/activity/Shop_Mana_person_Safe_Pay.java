/*
 * Payment screen for either joining the protection plan (intent tag "1000") or buying the
 * good-faith deposit (tag "100"), with labels and amount read from intent extras. The selected
 * pay_type decides what Confirm does. "0" asks TempPayImpl for a sign, getSuccess then starts
 * PayMoney, and success submits the order with the returned pay id and the MD5 of the sign id. "1"
 * sends a request map to WXPayUtils. "2" checks the typed password, then zhifuSuccess submits the
 * order with that password. Open_baozhangImpl and Open_chenyijinImpl keep the parameters set over
 * these steps, and a successful submit ends the screen with result 1.
 */
package com.my.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.Item;
import com.my.remote.dao.Open_baozhangListener;
import com.my.remote.dao.Open_chenyijinListener;
import com.my.remote.dao.TempPayListener;
import com.my.remote.dao.YanZhengZhiYingListener;
import com.my.remote.dao.ZhiFuPasswordListener;
import com.my.remote.impl.Open_baozhangImpl;
import com.my.remote.impl.Open_chenyijinImpl;
import com.my.remote.impl.TempPayImpl;
import com.my.remote.impl.YanZhengZhiYingImpl;
import com.my.remote.impl.ZhiFuPasswordImpl;
import com.my.remote.util.Base64Util;
import com.my.remote.util.Config;
import com.my.remote.util.PayMoney;
import com.my.remote.util.Shop_Manage_Person_Safe_Pay_Dialog;
import com.my.remote.util.ShowMoneyType;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.wxapi.WXPayUtils;

import java.util.HashMap;

public class Shop_Mana_person_Safe_Pay extends BaseActivity implements Open_baozhangListener, Open_chenyijinListener
		, ZhiFuPasswordListener, PayMoney.successLinter, TempPayListener, YanZhengZhiYingListener,
		ShowMoneyType.onSeleceMoneyType {
	private Open_baozhangImpl Open_baozhangImpl;
	private Open_chenyijinImpl Open_chenyijinImpl;
	/**
	 * Id of the chosen payment method, "0", "1" or "2", starting at "0"; onSelect changes it and
	 * copies it into both impls, and OnClick branches on it.
	 */
	private String pay_type = "0";
	@ViewInject(R.id.agree)
	private CheckBox agree;
	@ViewInject(R.id.type)
	private TextView nametype;
	@ViewInject(R.id.person)
	private TextView name;
	@ViewInject(R.id.moeny)
	private TextView money;
	@ViewInject(R.id.comfirm_dredge)
	private Button comfirm_dredge;
	private String type;
	private Context context;
	/**
	 * Order id and key returned by getSuccess; both stay empty until a sign request has succeeded.
	 */
	private String signId = "";
	private String key_id = "";
	private String jiedong;
	@ViewInject(R.id.password)
	private EditText password;
	@ViewInject(R.id.pay_img)
	private ImageView payImg;
	@ViewInject(R.id.pass_show)
	private LinearLayout passShow;
	private ZhiFuPasswordImpl passwordImpl;
	private PayMoney payMoney;
	private TempPayImpl payImpl;
	private YanZhengZhiYingImpl zhiYingImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_manage_person_safe_pay);
		context = this;
		TitleUtil.initTitle(this, getIntent().getStringExtra("name"));
		ViewUtils.inject(this);
		Open_baozhangImpl = new Open_baozhangImpl();
		Open_chenyijinImpl =new Open_chenyijinImpl();
		name.setText(getIntent().getStringExtra("typename"));
		nametype.setText(getIntent().getStringExtra("name"));
		money.setText(getIntent().getStringExtra("money"));
		passwordImpl = new ZhiFuPasswordImpl();
		payMoney = new PayMoney(this, this);
		payImpl = new TempPayImpl();
		zhiYingImpl = new YanZhengZhiYingImpl();
		// Both setters read the money TextView, so they must run after it is filled from the
		// "money" extra above.
		setParams();
		setParamschenyijin();
	}

	private void setParams() {
		type = getIntent().getStringExtra("type");
		jiedong = getIntent().getStringExtra("jiedong");
		Open_baozhangImpl.setJiedong(jiedong);
		Open_baozhangImpl.setMoeny(money.getText().toString());
		Open_baozhangImpl.setType(type);
		Open_baozhangImpl.setPay_type(pay_type);
	}
	private void setParamschenyijin() {
		Open_chenyijinImpl.setPay_type(pay_type);
		Open_chenyijinImpl.setMoeny(money.getText().toString());
	}
	@OnClick({R.id.show_pay,R.id.service_agreement, R.id.comfirm_dredge,R.id.forget})
	private void OnClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.forget:
				startActivity(new Intent(this, PayForgetPassword.class));
				break;
			case R.id.show_pay:
				ShowMoneyType.showMoney(this, ShowMoneyType.getThreeMoneyType(), this);
				break;
			case R.id.service_agreement:
				intent = new Intent(this, Service_Agreement.class);
				startActivity(intent);
				break;
			case R.id.comfirm_dredge:
				// The balance method needs both a non-empty password and the agreement box;
				// otherwise only a toast is shown.
				if (pay_type.equals("2")) {
					if (ShowUtil.noEmpty(password) && agree.isChecked()) {
						passwordImpl.isTrue(this, ShowUtil.getText(password), this);
					} else {
						ShowUtil.showToash(context, "请填写以上完整内容");
					}
				} else if (pay_type.equals("0")) {
					if (agree.isChecked()) {
						// Tags other than "1000" and "100" match no case, so Confirm then does
						// nothing.
						switch (getIntent().getStringExtra("tag")) {
							case "1000":
								// Types "C" and "D" first go through zhiYingImpl; have() then
								// requests the sign, and no(msg) only shows the message.
								if (getIntent().getStringExtra("type").equals("C")
										|| getIntent().getStringExtra("type").equals("D")) {
									zhiYingImpl.getHave(this, this);
								} else {
									showDialog();
									payImpl.getSign("加入保障计划", "", this);
								}
								break;
							case "100":
								showDialog();
								payImpl.getSign("购买诚意金", "", this);
								break;
						}
					} else {
						ShowUtil.showToash(context, "请同意“56异地服务协议”");
					}

				} else if (pay_type.equals("1")) {
					if (!agree.isChecked()) {
						ShowUtil.showToash(context, "请同意“56异地服务协议”");
					}else {
						showDialog();
						// Request fields for WXPayUtils; the amount is sent under the key "moeny"
						// as written, and mra_bh is the user id from Config.
						HashMap<String, String> hashMap = new HashMap<>();
						hashMap.put("moeny", ShowUtil.getText(money));
						hashMap.put("mra_bh", Config.getUserID(this));
						switch (getIntent().getStringExtra("tag")) {
							case "1000":
								hashMap.put("action", "WxPay_open_baozhang");
								hashMap.put("type", type);
								hashMap.put("jiedong", jiedong);
								WXPayUtils.payMoney(hashMap, this);
								// The dialog is closed as soon as WXPayUtils.payMoney returns, not
								// from a callback.
								closeDialog();
								break;
							case "100":
								hashMap.put("action", "WxPay_open_chenyijin");
								WXPayUtils.payMoney(hashMap, this);
								closeDialog();
								break;
						}
					}
				}
				break;
		}
	}

	@Override
	public void Open_baozhangsuccess(String msg) {
		closeDialog();
		Shop_Manage_Person_Safe_Pay_Dialog dialog = new Shop_Manage_Person_Safe_Pay_Dialog(this, "加入保障计划成功");
		dialog.show();
		handler.sendEmptyMessageDelayed(1, 2000);
	}

	@Override
	public void Open_baozhangfail(String msg) {
		closeDialog();
		ShowUtil.showToash(context, msg);
	}

	@Override
	public void Open_chenyijinsuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(context, msg);
		setResult(1);
		finish();
	}

	@Override
	public void Open_chenyijinfail(String msg) {
		closeDialog();
		ShowUtil.showToash(context, msg);
	}

	/**
	 * Created during field initialisation with the no-argument constructor, so it uses the looper
	 * of the thread constructing the activity.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				setResult(1);
				finish();
			}
		}
	};

	@Override
	public void zhifuSuccess() {
		switch (getIntent().getStringExtra("tag")) {
			case "1000":
				if (pay_type.equals("0")) {
					if (getIntent().getStringExtra("type").equals("C")) {
						zhiYingImpl.getHave(this, this);
					} else {
						showDialog();
						payImpl.getSign("加入保障计划", "", this);
					}
				} else if (pay_type.equals("2")) {
					showDialog();
					Open_baozhangImpl.setKey_id(key_id);
					Open_baozhangImpl.setOrderid(signId);
					Open_baozhangImpl.setPay_id("");
					Open_baozhangImpl.open_baozhang(context, ShowUtil.getText(password), this);
				}
				break;
			case "100":
				if (pay_type.equals("0")) {
					showDialog();
					payImpl.getSign("购买诚意金", "", this);
				} else if (pay_type.equals("2")) {
					showDialog();
					Open_chenyijinImpl.setKey_id(key_id);
					Open_chenyijinImpl.setOrderid(signId);
					Open_chenyijinImpl.setPay_id("");
					Open_chenyijinImpl.open_chenyijin(context, ShowUtil.getText(password), this);
				}
				break;
		}
	}

	@Override
	public void zhifuFailed(String msg) {
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void success(String result, String pay_id) {
		showDialog();
		switch (getIntent().getStringExtra("tag")) {
			case "1000":
				Open_baozhangImpl.setPay_id(pay_id);
				Open_baozhangImpl.setKey_id(key_id);
				Open_baozhangImpl.setOrderid(Base64Util.getMD5Str(signId));
				Open_baozhangImpl.open_baozhang(context, "", this);
				break;
			case "100":
				Open_chenyijinImpl.setPay_id(pay_id);
				Open_chenyijinImpl.setKey_id(key_id);
				Open_chenyijinImpl.setOrderid(Base64Util.getMD5Str(signId));
				Open_chenyijinImpl.open_chenyijin(context, "", this);
				break;
		}
	}

	@Override
	public void getSuccess(String key_id, String orderid) {
		signId = orderid;
		this.key_id = key_id;
		closeDialog();
		switch (getIntent().getStringExtra("tag")) {
			case "1000":
				payMoney.pay("56异地-保障计划", Double.parseDouble(money.getText().toString()));
				break;
			case "100":
				payMoney.pay("56异地-诚意金", Double.parseDouble(money.getText().toString()));
				break;
		}
	}

	@Override
	public void error() {
		closeDialog();
		ShowUtil.showToash(this, "请求超时，请检查网络后重试");
	}

	@Override
	public void have() {
		showDialog();
		payImpl.getSign("加入保障计划", "", this);
	}

	@Override
	public void no(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void onSelect(Item item) {

		pay_type = item.getId();
		Open_baozhangImpl.setPay_type(pay_type);
		Open_chenyijinImpl.setPay_type(pay_type);
		if (pay_type.equals("0")) {
			payImg.setImageResource(R.drawable.pay_01);
			passShow.setVisibility(View.GONE);
		} else if (pay_type.equals("1")) {
			payImg.setImageResource(R.drawable.pay_03);
			passShow.setVisibility(View.GONE);
		} else if (pay_type.equals("2")) {
			payImg.setImageResource(R.drawable.zhanghuyue);
			passShow.setVisibility(View.VISIBLE);
		}
	}
}
