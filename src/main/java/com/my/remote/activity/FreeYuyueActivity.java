/*
 * Shows one shared item and lets the user submit a paid request for it. Creating the screen starts
 * two async loads, the default address and the item detail, whose callbacks fill the views and the
 * lat, lng and dizhi fields. Submitting checks the address, the amount, the agreement box and the
 * payment type, then setParam fills payImpl and picks a path by pay_type. Online payment with a
 * positive amount first asks tempPayImpl for a sign; getSuccess stores the key and order id and
 * opens PayMoney, whose success callback finally calls upPay. Every upPay result comes back to
 * onSuccess or onFailed, which close the progress dialog.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.ShareImgAdapter;
import com.my.remote.bean.AddressBean;
import com.my.remote.bean.ShareDetailBean;
import com.my.remote.dao.AddressDefaultListener;
import com.my.remote.dao.ShareDetailListener;
import com.my.remote.dao.StringListener;
import com.my.remote.dao.TempPayListener;
import com.my.remote.impl.AddressDefaultImpl;
import com.my.remote.impl.ShareDetailImpl;
import com.my.remote.impl.SharePayImpl;
import com.my.remote.impl.TempPayImpl;
import com.my.remote.util.Base64Util;
import com.my.remote.util.Config;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.GridViewHeight;
import com.my.remote.util.PayMoney;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.wxapi.WXPayUtils;

import java.util.HashMap;

/**
 * Receives the detail, address, sign, payment and submit callbacks, so these fields are written by
 * async results and read later by setParam and success.
 */
public class FreeYuyueActivity extends BaseActivity implements
		ShareDetailListener, AddressDefaultListener, PayMoney.successLinter,StringListener,
		TempPayListener {
	@ViewInject(R.id.titles)
	private TextView titles;

	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.photo_grid)
	private GridViewHeight photo_grid;
	@ViewInject(R.id.phone)
	private TextView phone;
	@ViewInject(R.id.city)
	private TextView city;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.money)
	private EditText money;
	@ViewInject(R.id.beizhu)
	private EditText beizhu;
	@ViewInject(R.id.check)
	private CheckBox check;
	@ViewInject(R.id.pay_select)
	private RadioGroup pay_select;

	@ViewInject(R.id.password)
	private EditText password;
	@ViewInject(R.id.forget_pay)
	private LinearLayout forget_pay;

	@ViewInject(R.id.scroll)
	private ScrollView scroll;
	@ViewInject(R.id.show)
	private LinearLayout show;


	@ViewInject(R.id.show_psw)
	private LinearLayout show_psw;
	@ViewInject(R.id.show_money)
	private TextView show_money;
	/**
	 * Built in detailSuccess, one URL per image in list order, so a grid position indexes it
	 * directly for the full-size viewer.
	 */
	private String[] url;
	private String id;

	/**
	 * Stay empty until the sign callback fills them; every upPay call sends them as order id and
	 * key, so the zero-amount and wallet paths send empty strings.
	 */
	private String signId = "";
	private String key_id = "";

	/**
	 * Filled only by the address callback; submitting is refused while any of them is empty.
	 */
	private String lng = "";
	private String lat = "";
	private String dizhi = "";

	/**
	 * Null until a radio button is checked; onClick checks it first because the switch in setParam
	 * would throw on a null string.
	 */
	private String pay_type;// 支付方式（0在线支付 1微信支付 2钱包支付）

	private ShareDetailImpl detailImpl;
	private AddressDefaultImpl defaultImpl;
	private SharePayImpl payImpl;

	private TempPayImpl tempPayImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.free_yuyue);
		TitleUtil.initTitle(this, "共享详情");
		ViewUtils.inject(this);
		id = getIntent().getStringExtra("id");
		initData();
		// Starts the screen at the top once the layout is set.
		scroll.smoothScrollTo(0, 0);
	}

	@OnClick({ R.id.show_address, R.id.service_agreement, R.id.updata,
			R.id.forget_pay })
	private void onClick(View v) {
		switch (v.getId()) {
		// Both this and show_address use request code 1, so returning from either screen reloads
		// the default address.
		case R.id.forget_pay:
			startActivityForResult(new Intent(this,
					PayForgetPassword.class), 1);
			break;
		case R.id.show_address:
			startActivityForResult(new Intent(this, AddressList.class), 1);
			break;
		// 服务协议
		case R.id.service_agreement:
			startActivity(new Intent(this, Service_Agreement.class));
			break;
		// 提交更新
		case R.id.updata:
			// 判断地址
			if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)
					|| TextUtils.isEmpty(dizhi)) {
				ShowUtil.showToash(this, "请选择您的地址");
			} else {
				// The address must be shown, an amount entered and the agreement box ticked before
				// the payment type is checked.
				if (TextUtils.isEmpty(address.getText().toString())
						|| TextUtils.isEmpty(money.getText().toString())
						|| !check.isChecked()) {
					ShowUtil.showToash(this, "请填写以上完整内容");
				} else {
					// 判断支付内容
					if (TextUtils.isEmpty(pay_type)) {
						ShowUtil.showToash(this, "请选择支付方式");
					} else {
						// 提交数据
						setParam();
					}
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Copies the form into payImpl, then goes to the sign step, WeChat, or straight to upPay
	 * depending on pay_type and the amount.
	 */
	private void setParam() {
		payImpl.setId(id);
		payImpl.setMoeny(ShowUtil.getText(money));
		payImpl.setContent(ShowUtil.getText(beizhu));
		payImpl.setPay_type(pay_type);
		payImpl.setLng(lng);
		payImpl.setLat(lat);
		payImpl.setDizhi(dizhi);
		payImpl.setAddress(address.getText().toString());
		// 判断支付类型
		switch (pay_type) {
		case "0":
			// An amount above zero, e.g. "12.5", needs the sign step; "0" skips payment and
			// submits with an empty password and pay id.
			if (Double.parseDouble(ShowUtil.getText(money)) > 0) {
				tempPayImpl.getSign("共享吧购买",id,this);
			}else{
				showDialog();
				payImpl.setPassword("");
				payImpl.setPay_id("");
				payImpl.setOrderid(signId);
				payImpl.setKey_id(key_id);
				payImpl.upPay(this, this);
			}
			

			break;
		case "1":
			if (Double.parseDouble(ShowUtil.getText(money)) > 0) {
				// WeChat payment carries the whole request in this map, keys as written, so
				// payImpl is not used on this path.
				HashMap<String, String> map = new HashMap<>();
				map.put("action", "WxPay_share_apl_paysuccess");
				map.put("moeny", ShowUtil.getText(money));

				// 购买方
				map.put("mra_bh", Config.getUserID(this));
				map.put("id", id);

				map.put("lat", lat);
				map.put("lng", lng);
				map.put("dizhi", dizhi);
				map.put("content", ShowUtil.getText(beizhu));
				map.put("address", ShowUtil.getText(address));
				WXPayUtils.payMoney(map, this);
			}else{
				showDialog();
				payImpl.setPassword("");
				payImpl.setPay_id("");
				payImpl.setOrderid(signId);
				payImpl.setKey_id(key_id);
				payImpl.upPay(this, this);
			}
			
			break;
		case "2":
			// Wallet payment always needs the password, whatever the amount, and submits at once
			// with no sign step.
			if (TextUtils.isEmpty(ShowUtil.getText(password))) {
				ShowUtil.showToash(this, "请输入支付密码");
			} else {
				showDialog();
				payImpl.setPassword(ShowUtil.getText(password));
				payImpl.setPay_id("");
				payImpl.setOrderid(signId);
				payImpl.setKey_id(key_id);
				payImpl.upPay(this, this);
			}
			break;

		default:
			break;
		}

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return under request code 1, whatever its result code, refetches the default
		// address.
		switch (requestCode) {
		case 1:
			defaultImpl.getDefault(this, this);
			break;

		default:
			break;
		}
	}

	private void initData() {
		// Shows the loading state over show; detailSuccess and detailFailed end it with onDone.
		onLoading(show);
		tempPayImpl = new TempPayImpl();
		payImpl = new SharePayImpl();
		defaultImpl = new AddressDefaultImpl();
		defaultImpl.getDefault(this, this);
		detailImpl = new ShareDetailImpl();
		detailImpl.getData(id, this);
		
		EdittextUtil.setPricePoint(money);
		money.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Mirrors the amount into show_money on every edit.
				show_money.setText(ShowUtil.getText(money));
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		// Maps each radio to a pay_type; only the wallet option shows the password row.
		pay_select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.pay_01:
					pay_type = "0";
					show_psw.setVisibility(View.GONE);
					break;
				case R.id.pay_02:
					pay_type = "1";
					show_psw.setVisibility(View.GONE);
					break;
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

	@Override
	public void detailSuccess(ShareDetailBean bean, String msg) {
		titles.setText(bean.getTitle());
		content.setText(bean.getContent());
		// Prefixing "" turns a null image URL into the text "null" instead of storing null.
		url =  new String[bean.getList().size()];
		for (int i = 0; i < bean.getList().size(); i++) {
			url[i] = ""+bean.getList().get(i).getImgurl();
		}
		
		ShareImgAdapter adapter = new ShareImgAdapter(this, bean.getList(),R.layout.news_img_item);
		photo_grid.setAdapter(adapter);
		
		phone.setText(bean.getTel());
		city.setText(bean.getAdr());
		photo_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PictureLoad.bigImage(FreeYuyueActivity.this, url, position);
			}
		});
		// Ends the loading state started in initData.
		onDone();

	}

	@Override
	public void detailFailed(String msg) {
		ShowUtil.showToash(this, msg);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// Retry runs initData again, which refetches both the address and the detail.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initData();
			}
		});

	}

	@Override
	public void getSuccess(AddressBean bean) {
		lat = bean.getLat();
		lng = bean.getLng();
		// Region and street are joined into dizhi, which is also shown in the address view.
		dizhi = bean.getDizhi() + bean.getMrc_addr();
		address.setText(dizhi);
	}

	@Override
	public void getFailedAdd(String msg) {
		ShowUtil.showToash(this, msg);
		// Clears only the view; lat, lng and dizhi keep earlier values, but the empty address text
		// still blocks submitting.
		address.setText("");
	}

	@Override
	public void success(String result, String pay_id) {
		payImpl.setPassword(ShowUtil.getText(password));
		payImpl.setPay_id(pay_id);
		payImpl.setOrderid(signId);
		payImpl.setKey_id(key_id);
		showDialog();
		payImpl.upPay(this, this);
	}

	@Override
	public void onSuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
		// Closes the screen only when the submission succeeds; onFailed leaves it open for another
		// try.
		finish();
	}

	@Override
	public void onFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void getSuccess(String key_id, String orderid) {
		// The raw order id is passed through Base64Util.getMD5Str and kept as signId for the later
		// upPay.
		this.signId = Base64Util.getMD5Str(orderid);
		this.key_id = key_id;
		closeDialog();
		PayMoney payMoney = new PayMoney(this, this);
		// The amount is parsed again from the field, so an edit after submitting changes what is
		// charged.
		payMoney.pay("56异地-共享吧支付",Double.parseDouble(ShowUtil.getText(money)));
	}

}
