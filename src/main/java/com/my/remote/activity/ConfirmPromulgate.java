/*
 * Confirms and publishes a share described by the ReleaseBean in the "bean" extra, showing its
 * text fields and thumbnails. At start Is_chengyijinImpl reports whether a deposit is already
 * held, and haveChengyijin locks the checkbox and sets the amount to 0. The publish button uploads
 * straight through ShareSuccessImpl when a deposit is held or the box is unchecked. Otherwise it
 * takes the 50 deposit by the chosen method: pay_type "0" fetches a sign from TempPayImpl and pays
 * through PayMoney, "1" calls WXPayUtils, and "2" verifies the payment password first.
 * shareSuccess closes the screen.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.my.remote.R;
import com.my.remote.adapter.PhotoShowAdapter;
import com.my.remote.bean.ImagePath;
import com.my.remote.bean.ReleaseBean;
import com.my.remote.dao.Is_chengyijinListener;
import com.my.remote.dao.ShareSuccessListener;
import com.my.remote.dao.TempPayListener;
import com.my.remote.dao.ZhiFuPasswordListener;
import com.my.remote.impl.Is_chengyijinImpl;
import com.my.remote.impl.ShareSuccessImpl;
import com.my.remote.impl.TempPayImpl;
import com.my.remote.impl.ZhiFuPasswordImpl;
import com.my.remote.util.Base64Util;
import com.my.remote.util.Config;
import com.my.remote.util.GridViewHeight;
import com.my.remote.util.PayMoney;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.wxapi.WXPayUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ConfirmPromulgate extends BaseActivity implements
		ZhiFuPasswordListener, ShareSuccessListener, PayMoney.successLinter,
		Is_chengyijinListener, TempPayListener {

	@ViewInject(R.id.titles)
	private TextView titles;
	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.categroy)
	private TextView categroy;
	@ViewInject(R.id.city)
	private TextView city;
	@ViewInject(R.id.type)
	private TextView type;
	@ViewInject(R.id.photo_grid)
	private GridViewHeight photo_grid;
	@ViewInject(R.id.chengxin)
	private CheckBox chengxin;
	@ViewInject(R.id.linear)
	private LinearLayout linear;
	@ViewInject(R.id.money)
	private TextView money;
	@ViewInject(R.id.pay_01)
	private RadioButton pay_01;
	@ViewInject(R.id.pay_02)
	private RadioButton pay_02;
	@ViewInject(R.id.password)
	private EditText password;
	@ViewInject(R.id.psd)
	private LinearLayout psd;

	private PhotoShowAdapter adapter;
	private ArrayList<Bitmap> arrayList;

	private ReleaseBean bean;
	private Bitmap bitmap;
	
	private ZhiFuPasswordImpl passwordImpl;
	private ShareSuccessImpl shareImpl;
	private Is_chengyijinImpl chengyijinImpl;

	private String pay_type;
	private PayMoney payMoney;
	private TempPayImpl payImpl;
	
	/**
	 * Stays false until is_chengyijin reports a held deposit, so the checkbox works normally
	 * before that reply.
	 */
	private boolean haveChengyijin=false;
	
	/**
	 * Both stay empty until getSuccess fills them, so direct uploads made earlier send empty key
	 * and order values.
	 */
	private String signId="",key_id="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_promulgate);
		TitleUtil.initTitle(ConfirmPromulgate.this, "发布共享");

		ViewUtils.inject(ConfirmPromulgate.this);

		bean = getIntent().getParcelableExtra("bean");

		initSet();

		passwordImpl = new ZhiFuPasswordImpl();
		shareImpl = new ShareSuccessImpl();
		chengyijinImpl=new Is_chengyijinImpl();
		// The reply arrives later in noChengyijin, haveChengyijin or Is_chengyijinfail.
		chengyijinImpl.is_chengyijin(ConfirmPromulgate.this, this);
		payMoney = new PayMoney(ConfirmPromulgate.this, this);
		payImpl=new TempPayImpl();
	}

	private void initSet() {
		titles.setText(bean.getTitle());
		content.setText(bean.getContent());
		categroy.setText(bean.getCategory());
		city.setText(bean.getCity());
		type.setText(bean.getType());

		arrayList = new ArrayList<Bitmap>();
		// Each picked image path is decoded to a small bitmap for the thumbnail grid.
		for (int i = 0; i < bean.getArrayList().size(); i++) {
			bitmap = PictureUtil.getSmallBitmap(bean.getArrayList().get(i)
					.getPath());
			arrayList.add(bitmap);
		}
		adapter = new PhotoShowAdapter(this, arrayList, R.layout.photo_item);
		photo_grid.setAdapter(adapter);
	}

	@OnCompoundButtonCheckedChange({ R.id.chengxin, R.id.pay_02, R.id.pay_01,
			R.id.weixin })
	private void onCheckedChange(CompoundButton button, boolean checked) {
		switch (button.getId()) {
		case R.id.chengxin:
			// Once a deposit is held the checkbox is ignored, so money stays "0" and the payment
			// section stays as it is.
			if(!haveChengyijin){
				if (checked) {
					linear.setVisibility(View.VISIBLE);
					money.setText("50");
				} else {
					linear.setVisibility(View.GONE);
					money.setText("0");
				}
			}
			break;
		case R.id.pay_01:
			if (checked) {
				// Payment codes are pay_01 "0", weixin "1" and pay_02 "2", and only pay_02 shows
				// the password field. Unchecking a button does not clear pay_type, so the last
				// checked method stays chosen.
				pay_type = "0";
				psd.setVisibility(View.GONE);
			}
			break;
		case R.id.pay_02:
			if (checked) {
				pay_type = "2";
				psd.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.weixin:
			if (checked) {
				pay_type = "1";
				psd.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@OnClick({ R.id.confirm_promulgate_btn, R.id.forgetpsw, R.id.service_agreement })
	private void Onclick(View v) {
		switch (v.getId()) {
		case R.id.confirm_promulgate_btn:
			// With a deposit already held, the upload carries the money text ("0" from
			// haveChengyijin) and blank payment fields.
			if(haveChengyijin){
				shareImpl.setId(bean.getId());
				shareImpl.setMoney(money.getText().toString());
				shareImpl.setPassword("");
				shareImpl.setPay_type("");
				shareImpl.setPay_id("");
				shareImpl.setKey_id(key_id);
				shareImpl.setOrderid(signId);
				
				shareImpl.upData(ConfirmPromulgate.this, ConfirmPromulgate.this);
			}else{
				if (chengxin.isChecked()) {
					// pay_type is null until a payment button is checked, which leads to this
					// toast.
					if(TextUtils.isEmpty(pay_type)){
						ShowUtil.showToash(ConfirmPromulgate.this, "请选择支付方式");
					}else{
						switch (pay_type) {
						case "0":
							if (pay_01.isChecked()) {
								if (money.getText().equals("50")) {
									shareImpl.setId(bean.getId());
									shareImpl.setMoney(money.getText().toString());
									shareImpl.setPassword("");
									shareImpl.setPay_type(pay_type);
									
									// The sign reply goes to getSuccess or error. The id, money,
									// password and pay_type set just above stay on shareImpl for
									// the later upload in success.
									payImpl.getSign("发布共享", "", this);
								}
							}
							break;
						case "1":
							HashMap<String, String> hashMap = new HashMap<String, String>();
							// The WeChat path only builds the request map and starts the payment,
							// and this class makes no shareImpl upload call on it.
							hashMap.put("action", "WxPay_share_paysuccess");
							hashMap.put("moeny", ShowUtil.getText(money));
							hashMap.put("id", bean.getId());
							hashMap.put("mra_bh",
									Config.getUserID(ConfirmPromulgate.this));

							WXPayUtils.payMoney(hashMap, ConfirmPromulgate.this);
							break;
						case "2":
							// A non-empty password is checked on the server, and the result comes
							// back in zhifuSuccess or zhifuFailed.
							if (!TextUtils.isEmpty(ShowUtil.getText(password))) {
								passwordImpl.isTrue(ConfirmPromulgate.this,
										ShowUtil.getText(password),
										ConfirmPromulgate.this);
							} else {
								ShowUtil.showToash(ConfirmPromulgate.this, "请输入支付密码");
							}
							break;

						default:
							break;
						}
					}
				} else {
					
					// Without the deposit box checked, the share is uploaded at once with blank
					// payment fields.
					shareImpl.setId(bean.getId());
					shareImpl.setMoney(money.getText().toString());
					shareImpl.setPassword("");
					shareImpl.setPay_type("");
					shareImpl.setPay_id("");
					shareImpl.setKey_id(key_id);
					shareImpl.setOrderid(signId);
					
					shareImpl.upData(ConfirmPromulgate.this, ConfirmPromulgate.this);
				}
			}
			break;
		case R.id.forgetpsw:
			startActivity(new Intent(ConfirmPromulgate.this,
					PayForgetPassword.class));
			break;
		case R.id.service_agreement:
			startActivity(new Intent(ConfirmPromulgate.this,
					Service_Agreement.class));
			break;

		default:
			break;
		}
	}

	// 验证密码成功
	@Override
	public void zhifuSuccess() {
		// After the password is verified, the upload carries the password and pay_type "2"
		// together with the current money text.
		shareImpl.setId(bean.getId());
		shareImpl.setMoney(money.getText().toString());
		shareImpl.setPassword(ShowUtil.getText(password));
		shareImpl.setPay_type(pay_type);
		shareImpl.setPay_id("");
		shareImpl.setKey_id(key_id);
		shareImpl.setOrderid(signId);
		
		shareImpl.upData(ConfirmPromulgate.this, ConfirmPromulgate.this);
	}

	// 验证密码失败
	@Override
	public void zhifuFailed(String msg) {
		ShowUtil.showToash(ConfirmPromulgate.this, msg);
	}

	@Override
	public void shareSuccess(String msg) {
		// This closes the progress dialog opened in success before leaving the screen.
		closeDialog();
		ShowUtil.showToash(ConfirmPromulgate.this, msg);
		finish();
	}

	@Override
	public void shareFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(ConfirmPromulgate.this, msg);
	}

	@Override
	public void success(String result,String pay_id) {
		// Called by PayMoney after a successful payment. Only the key, order and pay_id are set
		// here, and the other fields come from the pay_type "0" branch of Onclick.
		showDialog();
		shareImpl.setKey_id(key_id);
		shareImpl.setOrderid(signId);
		shareImpl.setPay_id(pay_id);
		shareImpl.upData(ConfirmPromulgate.this, ConfirmPromulgate.this);
	}

	@Override
	public void noChengyijin() {
		haveChengyijin=false;
	}
	
	@Override
	public void haveChengyijin() {
		haveChengyijin=true;
		// haveChengyijin is set to true first, so the checked-change event fired by setChecked
		// skips the visibility and amount change. The amount is then fixed at "0".
		chengxin.setChecked(true);
		chengxin.setEnabled(false);
		money.setText("0");
	}
	@Override
	public void Is_chengyijinfail(String msg) {
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void getSuccess(String key_id, String orderid) {
		// signId is derived from orderid by Base64Util.getMD5Str before PayMoney is asked to
		// charge 50 for the deposit.
		signId=Base64Util.getMD5Str(orderid);
		this.key_id=key_id;
		closeDialog();
		payMoney.pay("发布共享诚意金", Double.parseDouble("50"));
	}
	@Override
	public void error() {
		// A failed sign request shows a network timeout toast, and no payment starts.
		closeDialog();
		ShowUtil.showToash(this, "请求超时，请检查网络后重试");
	}

}
