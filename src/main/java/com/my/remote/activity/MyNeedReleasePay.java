/*
 * Confirm-and-pay screen for publishing a need. It loads the need's details and images and checks
 * whether the user already holds a deposit. The user can add a top placement (1, 3 or 7 days for
 * 2, 5 or 10) and a 50 deposit, and the total shows in money. Method 1 fetches a sign, runs
 * PayMoney, and submits from its success callback. Method 2 hands the payment to WXPayUtils and
 * closes the screen. Method 3 submits at once with a password. A successful submit broadcasts
 * MyNeedReceiver so listeners reload.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.my.remote.R;
import com.my.remote.adapter.PhotoShowAdapter;
import com.my.remote.bean.MyNeedDetailBean;
import com.my.remote.dao.Is_chengyijinListener;
import com.my.remote.dao.MyNeedDetailListener;
import com.my.remote.dao.PayReleaseListener;
import com.my.remote.dao.TempPayListener;
import com.my.remote.impl.Is_chengyijinImpl;
import com.my.remote.impl.MyNeedDetailImpl;
import com.my.remote.impl.PayReleaseImpl;
import com.my.remote.impl.TempPayImpl;
import com.my.remote.util.Base64Util;
import com.my.remote.util.Config;
import com.my.remote.util.GridViewHeight;
import com.my.remote.util.PayMoney;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.wxapi.WXPayUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class MyNeedReleasePay extends BaseActivity implements
		PayReleaseListener, PayMoney.successLinter, Is_chengyijinListener,
		MyNeedDetailListener, TempPayListener {

	@ViewInject(R.id.top_1)
	private TextView top1;
	@ViewInject(R.id.top_2)
	private TextView top2;
	@ViewInject(R.id.top_3)
	private TextView top3;
	@ViewInject(R.id.chengxin)
	private CheckBox chengxin;
	@ViewInject(R.id.money)
	private TextView money;

	@ViewInject(R.id.show)
	private LinearLayout show;

	@ViewInject(R.id.title1)
	private TextView title1;
	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.catogey)
	private TextView catogey;
	@ViewInject(R.id.city)
	private TextView city;
	@ViewInject(R.id.type)
	private TextView type;

	@ViewInject(R.id.password)
	private EditText password;
	@ViewInject(R.id.show_psw)
	private LinearLayout show_psw;

	@ViewInject(R.id.check)
	private CheckBox checkBox;

	private TextView currout = null;

	private Is_chengyijinImpl chengyijinImpl;
	/**
	 * Becomes true once the server reports an existing deposit; from then on the 50 is never added
	 * to the total.
	 */
	private boolean haveChengyijin = false;

	/**
	 * 0 means no method chosen and blocks submitting; 1, 2 and 3 come from pay_01, pay_02 and
	 * pay_03.
	 */
	private int pay_select = 0;

	private String id;
	private Intent intent;

	private MyNeedDetailImpl detailImpl;
	
	private PayReleaseImpl payReleaseImpl;
	
	private TempPayImpl tempPayImpl;
	
	private PhotoShowAdapter adapter;
	@ViewInject(R.id.photo_grid)
	private GridViewHeight photo_grid;
	
	private ArrayList<Bitmap> arrayList;
	
	private int imgSize;
	
	/**
	 * signId and key_id are filled only by getSuccess, so methods 2 and 3 send whatever they hold
	 * at that moment, empty strings by default.
	 */
	private String signId = "";
	private String key_id = "";
	/**
	 * chengyijin, day and daymoeny mirror the values written into payReleaseImpl and are sent to
	 * WXPayUtils in method 2.
	 */
	private String chengyijin = "0";

	private String day = "0";
	private String daymoeny = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_need_release_pay);

		TitleUtil.initTitle(this, "确认发布");
		// Injection must run before onLoading(show) and before any field below is touched.
		ViewUtils.inject(this);
		onLoading(show);
		this.id = getIntent().getStringExtra("id");
		detailImpl = new MyNeedDetailImpl();
		detailImpl.getDetail(id, this);
		initSet();
		

	}

	private void initSet() {
		intent = new Intent();

		tempPayImpl = new TempPayImpl();
		chengyijinImpl = new Is_chengyijinImpl();
		// The deposit check and the detail request are both asynchronous; error() repeats both of
		// them.
		chengyijinImpl.is_chengyijin(MyNeedReleasePay.this,MyNeedReleasePay.this);

		payReleaseImpl = new PayReleaseImpl();
		payReleaseImpl.setId(id);
		// Default "0" values mean that submitting with no deposit and no top placement sends zero
		// amounts.
		payReleaseImpl.setMoney("0");
		payReleaseImpl.setDay("0");
		payReleaseImpl.setDaymoney("0");
	}

	@OnCompoundButtonCheckedChange({ R.id.chengxin, R.id.pay_01,
			R.id.pay_02, R.id.pay_03 })
	private void onCheckedChange(CompoundButton button, boolean isChecked) {
		switch (button.getId()) {

		case R.id.chengxin:
			// Ignored while a deposit already exists, which also covers the setChecked(true) call
			// in haveChengyijin.
			if (!haveChengyijin) {
				if (isChecked) {
					// Example: with top_2 selected and the box checked, the total shows 5 + 50 =
					// 55.
					money.setText((getTopMoney() + 50) + "");
					payReleaseImpl.setMoney("50");
					chengyijin = "50";
				} else {
					money.setText(getTopMoney() + "");
					payReleaseImpl.setMoney("0");
					chengyijin = "0";
				}
			}
			break;
		case R.id.pay_01:
			if (isChecked) {
				pay_select = 1;
				show_psw.setVisibility(View.GONE);
			}
			break;
		case R.id.pay_02:
			if (isChecked) {
				pay_select = 2;
				show_psw.setVisibility(View.GONE);
			}
			break;
		case R.id.pay_03:

			if (isChecked) {
				pay_select = 3;
				// Only method 3 needs the password field, so only it makes the field visible.
				show_psw.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	@OnClick({ R.id.cancal, R.id.top_1, R.id.top_2, R.id.top_3, R.id.xieyi,
			R.id.updata })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancal:
			intent.setClass(MyNeedReleasePay.this, MyNeedDelect.class);
			intent.putExtra("id", id);
			// Request code 1 is matched in onActivityResult.
			startActivityForResult(intent, 1);
			break;
		case R.id.top_1:
			getSelect(top1);
			break;
		case R.id.top_2:
			getSelect(top2);
			break;
		case R.id.top_3:
			getSelect(top3);
			break;
		case R.id.updata:
			if (pay_select == 0) {
				ShowUtil.showToash(MyNeedReleasePay.this, "请选择支付方式");
				return;
			}
			if (!checkBox.isChecked()) {
				ShowUtil.showToash(MyNeedReleasePay.this, "请同意《56异地服务协议》");
				return;
			}
			switch (pay_select) {
			case 1:
				payReleaseImpl.setPassword("");
				payReleaseImpl.setPay_id("");
				payReleaseImpl.setOrderid(signId);
				payReleaseImpl.setKey_id(key_id);
				payReleaseImpl.setPay_type("0");
				// Parses the displayed total; when it is 0, no payment is made and the release is
				// submitted directly.
				if (Double.parseDouble(money.getText().toString()) > 0) {
					tempPayImpl.getSign("发布需求", id, MyNeedReleasePay.this);
				} else {
					payReleaseImpl.upData(MyNeedReleasePay.this,
							MyNeedReleasePay.this);
				}
				break;
			case 2:
				showDialog();
				payReleaseImpl.setPassword("");
				payReleaseImpl.setPay_id("");
				payReleaseImpl.setOrderid(signId);
				payReleaseImpl.setKey_id(key_id);
				payReleaseImpl.setPay_type("1");
				if (Double.parseDouble(money.getText().toString()) > 0) {
					// The amounts sent here are the deposit and the top-placement values kept in
					// the fields, not the displayed total.
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("action", "WxPay_paysuccess");
					hashMap.put("moeny", chengyijin);
					hashMap.put("id", id);
					hashMap.put("mra_bh", Config.getUserID(this));
					hashMap.put("day", day);
					hashMap.put("daymoeny", daymoeny);
					WXPayUtils.payMoney(hashMap, this);
					finish();
				} else {
					payReleaseImpl.upData(MyNeedReleasePay.this,
							MyNeedReleasePay.this);
				}
				break;
			case 3:
				showDialog();
				// Method 3 submits straight away without checking the total.
				payReleaseImpl.setPay_type("2");
				payReleaseImpl.setPassword(ShowUtil.getText(password));
				payReleaseImpl.setPay_id("");
				payReleaseImpl.setOrderid(signId);
				payReleaseImpl.setKey_id(key_id);
				payReleaseImpl.upData(MyNeedReleasePay.this,
						MyNeedReleasePay.this);
				break;
			}
			break;
		case R.id.xieyi:
			intent.setClass(MyNeedReleasePay.this, Service_Agreement.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 1 from MyNeedDelect closes this screen and broadcasts so that listeners reload.
		if (requestCode == 1 && resultCode == 1) {
			finish();
			new MyNeedReceiver(MyNeedReleasePay.this).sendBroadCsat();
		}
	}

	/**
	 * Works as a toggle group: tapping a different option moves the selection, and tapping the
	 * selected one clears it. The total is then recomputed from the new selection and the deposit
	 * box.
	 */
	private void getSelect(TextView button) {
		if (currout == null) {
			currout = button;
			currout.setSelected(true);
		} else if (currout != null && !currout.equals(button)) {
			button.setSelected(true);
			currout.setSelected(false);
			currout = button;
		} else if (currout != null && currout.equals(button)) {
			button.setSelected(false);
			currout = null;
		}
		if (chengxin.isChecked() && !haveChengyijin) {
			money.setText((getTopMoney() + 50) + "");
		} else {
			money.setText(getTopMoney() + "");
		}
	}

	/**
	 * Besides returning the price, this writes day and daymoney into payReleaseImpl and the
	 * fields, so every refresh of the total also updates the submit values; for example, top3
	 * gives 10 and day "7".
	 */
	private int getTopMoney() {
		int topMoney = 0;
		if (currout == null) {
			topMoney = 0;
			payReleaseImpl.setDay("0");
			payReleaseImpl.setDaymoney("0");
			day = "0";
			daymoeny = "0";
		} else if (currout.equals(top1)) {
			topMoney = 2;
			payReleaseImpl.setDay("1");
			payReleaseImpl.setDaymoney("2");
			day = "1";
			daymoeny = "2";
		} else if (currout.equals(top2)) {
			topMoney = 5;
			payReleaseImpl.setDay("3");
			payReleaseImpl.setDaymoney("5");
			day = "3";
			daymoeny = "5";
		} else if (currout.equals(top3)) {
			topMoney = 10;
			payReleaseImpl.setDay("7");
			payReleaseImpl.setDaymoney("10");
			day = "7";
			daymoeny = "10";
		}
		return topMoney;
	}

	@Override
	public void paySuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(MyNeedReleasePay.this, msg);
		new MyNeedReceiver(MyNeedReleasePay.this).sendBroadCsat();
		finish();
	}

	@Override
	public void payFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(MyNeedReleasePay.this, msg);
	}

	@Override
	public void success(String result, String pay_id) {
		/*
		 * 回调
		 */
		payReleaseImpl.setPay_id(pay_id);
		payReleaseImpl.setOrderid(signId);
		payReleaseImpl.setKey_id(key_id);
		showDialog();
		payReleaseImpl.upData(MyNeedReleasePay.this, MyNeedReleasePay.this);
	}

	@Override
	public void noChengyijin() {
		haveChengyijin = false;
	}

	@Override
	public void haveChengyijin() {
		// The flag is set before setChecked, so the checked-change handler does nothing, and the
		// total drops the 50.
		haveChengyijin = true;
		chengxin.setChecked(true);
		chengxin.setEnabled(false);
		money.setText(getTopMoney() + "");
		payReleaseImpl.setMoney("0");
		chengyijin = "0";

	}

	@Override
	public void Is_chengyijinfail(String msg) {
		ShowUtil.showToash(MyNeedReleasePay.this, msg);
	}

	@Override
	public void detailSuccess(MyNeedDetailBean bean) {
		title1.setText(bean.getTwm_title());
		content.setText(bean.getTwm_des());
		catogey.setText(bean.getTwm_type());
		city.setText(bean.getAddress());
		// Teltype 0 selects the first contact label; any other value selects the second.
		if (bean.getTwn_teltype() == 0) {
			type.setText("我自己联系服务方");
		} else {
			type.setText("服务方联系我");
		}
		// Each image downloads in its own task, and the grid is built only after every result has
		// arrived. If the list is empty, no task runs and the grid is never set.
		arrayList = new ArrayList<Bitmap>();
		for (int i = 0; i < bean.getImglist().size(); i++) {
			imgSize = bean.getImglist().size();
			new MyAsyncTask().execute(bean.getImglist().get(i).getImgurl());
		}
		onDone();
	}

	@Override
	public void detailFailed(String msg) {
		ShowUtil.showToash(MyNeedReleasePay.this, msg);
		onDone();
	}

	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				chengyijinImpl.is_chengyijin(MyNeedReleasePay.this, MyNeedReleasePay.this);
				detailImpl.getDetail(id, MyNeedReleasePay.this);

			}
		});

	}

	@Override
	public void getSuccess(String key_id, String orderid) {
		// signId is the MD5 of the returned order id; it and key_id are used by the submit in
		// success().
		signId = Base64Util.getMD5Str(orderid);
		this.key_id = key_id;
		PayMoney payMoney = new PayMoney(MyNeedReleasePay.this,
				MyNeedReleasePay.this);
		// Charges the displayed total, which covers both the deposit and the top placement.
		payMoney.pay("发布需求", Double.parseDouble(money.getText().toString()));
	}
	
	class MyAsyncTask extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			// Returns null on any failure; the null is still added in onPostExecute, so the count
			// can still reach imgSize.
			Bitmap bitmap = null;
			URL url = null;
			HttpURLConnection con = null;
			InputStream is = null;
			try {
				url = new URL(params[0] + "");
				con = (HttpURLConnection) url.openConnection();
				con.setDoInput(true);
				con.connect();
				is = con.getInputStream();
				bitmap = BitmapFactory.decodeStream(is);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (con != null) {
					con.disconnect();
				}
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {

			arrayList.add(result);
			// Example: with 3 URLs, the adapter is built when the third result arrives; the
			// bitmaps are kept in the order the downloads finished.
			if (arrayList.size() == imgSize) {
				adapter = new PhotoShowAdapter(MyNeedReleasePay.this,
						arrayList, R.layout.photo_item);
				photo_grid.setAdapter(adapter);
			}
		}
	}
}
