/*
 * Shows one shop's details, lets the user type a bill total, and works out the amount payable
 * after up to two discounts before handing the figures to FacePayShop. onCreate injects the views,
 * and initView reads shop_id from the intent and starts the YiDiYouhuiImpl lookup and the
 * shop-detail request; getGuanFang then requests the second discount. Their callbacks fill mocBh,
 * ydc_bh, manGuanFangMoney and guanfangMoney, and show or hide the two discount rows. Each edit of
 * the total and each toggle of either checkbox runs showMoney, which uses setMoney to apply the
 * checked discounts. The call and pay buttons do nothing until the shop details have set bean.
 */
package com.my.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.GuanFangBean;
import com.my.remote.bean.XiaDanShopBean;
import com.my.remote.dao.YiDiYouhuiListener;
import com.my.remote.impl.YiDiYouhuiImpl;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;

import java.util.HashMap;

public class FaceShopXiaDan extends BaseActivity implements YiDiYouhuiListener {
	/**
	 * Holds the activity itself so the anonymous listeners, where this is the listener, can still
	 * pass a Context.
	 */
	private Context context = this;
	/**
	 * A single intent, created in initView and reused by every navigation in OnClick; only its
	 * target class is changed before each use.
	 */
	private Intent intent;
	private String shop_id;
	/**
	 * Stays null until getShop succeeds, and OnClick checks it before dialing or paying.
	 */
	private XiaDanShopBean bean;

	/**
	 * Set by youhuiSuccess and cleared by youhuiFailed; it is sent to the pay screen only while
	 * youhuiTwo is checked.
	 */
	private String mocBh;

	@ViewInject(R.id.agree)
	private CheckBox agree;
	@ViewInject(R.id.callphone)
	private TextView callphone;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.juli)
	private TextView juli;
	@ViewInject(R.id.shop_dizhi)
	private TextView shop_dizhi;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.allmoney)
	private EditText allmoney;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.jieshengmoney)
	private TextView jieshengmoney;
	@ViewInject(R.id.shijimoney)
	private TextView shijimoney;
	@ViewInject(R.id.img)
	private ImageView img;

	@ViewInject(R.id.youhui_show)
	private LinearLayout youhuiShow;
	@ViewInject(R.id.youhui_two)
	private CheckBox youhuiTwo;
	@ViewInject(R.id.youhui_1_text)
	private TextView youhuiText;

	@ViewInject(R.id.guanfang_youhui)
	LinearLayout guanFangYouhui;
	@ViewInject(R.id.guanfang_youhui_two)
	CheckBox guanfangCheckBox;
	@ViewInject(R.id.guanfang_youhui_1_text)
	TextView guanfangText;
	/**
	 * These stay empty until getGuanFang succeeds; while either amount is empty, setMoney skips
	 * the guanfang deduction.
	 */
	private String guanfangMoney = "";
	private String manGuanFangMoney = "";
	private String ydc_bh = "";

	private YiDiYouhuiImpl yidiYouhuiImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.faceshop_dingdan);
		ViewUtils.inject(this);
		initView();
		// Must run after initView, because the request reads shop_id, which initView sets.
		getGuanFang();
	}

	private void getGuanFang() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("action", "yidi_Official_youhuijuan");
		map.put("mra_bh", Config.getUserID(this));
		map.put("msi_bh", shop_id);
		NetCall.getInstance(this).get(
				map,
				new UIReFlashHandle<GuanFangBean>(
						new MyDataListener<GuanFangBean>() {
							@Override
							public void onSuccess(GuanFangBean bean) {
								// The row is shown only on success, and the text watcher checks
								// this visibility before it auto-checks guanfangCheckBox.
								guanFangYouhui.setVisibility(View.VISIBLE);
								guanfangText.setText(bean.getMoenyrem());
								manGuanFangMoney = bean.getManmoney();
								guanfangMoney = bean.getMoney();
								ydc_bh = bean.getYdc_bh();
							}

							@Override
							public void onFailed(String msg) {
								guanFangYouhui.setVisibility(View.GONE);
							}

							@Override
							public void onErrorNet(String msg) {
								onError();
								// A network error here does not retry; the error view's retry button reloads both.
							}
						}, GuanFangBean.class));
	}

	private void initView() {
		intent = new Intent();
		shop_id = getIntent().getStringExtra("shop_id");
		EdittextUtil.setPricePoint(allmoney);
		// The loading state lasts until getShop's callback calls onDone or onError.
		onLoading(show);
		// Retry reruns both requests through onReflashData; the YiDiYouhuiImpl lookup is not
		// repeated.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onReflashData();
			}
		});

		yidiYouhuiImpl = new YiDiYouhuiImpl();
		// The activity is its own listener, so the result arrives in youhuiSuccess or
		// youhuiFailed.
		yidiYouhuiImpl.getYouhui(context, this);

		getShop();

		allmoney.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// An empty total unchecks both boxes; showMoney then writes 0 to both amounts.
				if (TextUtils.isEmpty(s)) {
					youhuiTwo.setChecked(false);
					guanfangCheckBox.setChecked(false);
				} else {
					double money = Double.parseDouble(ShowUtil
							.getText(allmoney));
					// The watcher only ever checks boxes; unchecking when a threshold is no longer
					// met happens inside setMoney.
					if (youhuiShow.getVisibility() == View.VISIBLE) {
						if (money >= 2) {
							youhuiTwo.setChecked(true);
						}
					}

					if (youhuiTwo.isChecked()) {
						if (guanFangYouhui.getVisibility() == View.VISIBLE) {
							// With the shop offer checked, the coupon is checked automatically
							// only if the total less 2 meets the threshold. For example, a
							// threshold of 10 needs a total of at least 12.
							if (money - 2 >= Integer.parseInt(manGuanFangMoney)) {
								guanfangCheckBox.setChecked(true);
							}
						}
					} else {
						if (guanFangYouhui.getVisibility() == View.VISIBLE) {
							if (money >= Integer.parseInt(manGuanFangMoney)) {
								guanfangCheckBox.setChecked(true);
							}
						}
					}

				}
				// Any setChecked above has already fired a listener that ran showMoney; this call
				// covers the case where no checkbox changed.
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
		youhuiTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				showMoney();
			}
		});

		guanfangCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				showMoney();
			}
		});
	}

	/**
	 * Writes the payable amount to shijimoney and the saving (total minus payable) to
	 * jieshengmoney. For example, with a total of 15, youhuiTwo checked, a threshold of 10 and a
	 * guanfang amount of 5, setMoney gives 15−2=13, then 13−5=8, so it shows payable 8 and saving
	 * 7. setMoney runs twice here, and the first run may uncheck a box.
	 */
	private void showMoney() {
		if (!ShowUtil.isEmpty(allmoney)) {
			shijimoney.setText(ShowUtil.getMoney(setMoney()));
			jieshengmoney
					.setText(ShowUtil.getMoney((Double
							.parseDouble(ShowUtil.getText(allmoney)) - setMoney())));
		} else {
			shijimoney.setText("0");
			jieshengmoney.setText("0");
		}
	}

	/**
	 * Deducts in a fixed order: first 2 for youhuiTwo, then guanfangMoney once the reduced amount
	 * reaches manGuanFangMoney. A box whose condition fails is unchecked and a message is shown.
	 * That setChecked(false) fires the listener, which runs showMoney again. For example, a total
	 * of 1.5 with youhuiTwo checked unchecks it and leaves 1.5 payable.
	 */
	private double setMoney() {
		double money = Double.parseDouble(ShowUtil.getText(allmoney));
		if (youhuiTwo.isChecked()) {
			if (money >= 2) {
				money = money - 2;
			} else {
				youhuiTwo.setChecked(false);
				ShowUtil.show(this, "未达到满减要求");
			}
		}

		if (guanfangCheckBox.isChecked()) {
			if (!TextUtils.isEmpty(manGuanFangMoney)
					&& !TextUtils.isEmpty(guanfangMoney)) {
				// The threshold is compared after the 2 has already been taken off.
				if (money >= Integer.parseInt(manGuanFangMoney)) {
					money = money - Integer.parseInt(guanfangMoney);
				} else {
					guanfangCheckBox.setChecked(false);
					ShowUtil.show(this, "未达到满减要求");
				}
			}
		}

		// Clamps to zero: a total of 3 with both boxes checked, threshold 0 and amount 5 gives
		// 3→1→−4→0, so the saving shown is 3.
		if (money <= 0) {
			money = 0;
		}
		return money;
	}

	private void getShop() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("action", "qianyue_shop_detail");
		map.put("id", shop_id);
		map.put("lat", Config.getLat(this));
		map.put("lng", Config.getLng(this));
		NetCall.getInstance(this).get(
				map,
				new UIReFlashHandle<XiaDanShopBean>(
						new MyDataListener<XiaDanShopBean>() {
							@Override
							public void onSuccess(XiaDanShopBean bean) {
								setShopView(bean);
							}

							@Override
							public void onFailed(String msg) {
								ShowUtil.show(context, msg);
								onDone();
							}

							@Override
							public void onErrorNet(String msg) {
								onError();
							}
						}, XiaDanShopBean.class));
	}

	protected void setShopView(XiaDanShopBean bean) {
		this.bean = bean;
		PictureLoad.showImg(context, bean.getImg(), img);
		name.setText(bean.getTitle());
		address.setText(bean.getAddress());
		juli.setText(bean.getJl());
		shop_dizhi.setText(bean.getDizhi());
		// Focus moves into the total field only once the shop details are shown.
		allmoney.setFocusable(true);
		allmoney.setFocusableInTouchMode(true);
		allmoney.requestFocus();
		// Ends the loading state that initView or onReflashData started.
		onDone();
	}

	@OnClick({ R.id.back, R.id.service_agreement, R.id.title_right,
			R.id.callphone, R.id.sure })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.service_agreement:
			intent.setClass(this, Service_Agreement.class);
			startActivity(intent);
			break;
		case R.id.title_right:
			intent.setClass(this, OnLineHelp.class);
			startActivity(intent);
			break;
		case R.id.callphone:
			if (bean == null) {
				break;
			}
			// Asks for confirmation first; ACTION_DIAL opens the dialer with the number filled in
			// and does not place the call.
			DeleteDialog dialog = new DeleteDialog(this, "是否确认拨打电话？",
					new DeleteDialog.onSureLinstener() {

						@Override
						public void onSure() {
							Intent intent = new Intent(Intent.ACTION_DIAL);
							Uri data = Uri.parse("tel:" + bean.getTel());
							intent.setData(data);
							startActivity(intent);
						}
					});
			dialog.show();
			break;
		case R.id.sure:
			if (bean == null) {
				break;
			}
			intent.setClass(this, FacePayShop.class);
			intent.putExtra("id", shop_id);
			// Sends the text the views show, so the payable and saving are whatever showMoney last
			// wrote.
			intent.putExtra("fuwu_money", ShowUtil.getText(shijimoney));
			intent.putExtra("zong", ShowUtil.getText(allmoney));
			intent.putExtra("jiesheng", ShowUtil.getText(jieshengmoney));
			// Each discount id is sent only when its box is checked, otherwise an empty string is
			// sent.
			if (youhuiTwo.isChecked()) {
				intent.putExtra("mocbh", mocBh);
			} else {
				intent.putExtra("mocbh", "");
			}
			if (guanfangCheckBox.isChecked()) {
				intent.putExtra("ydc_bh", ydc_bh);
			} else {
				intent.putExtra("ydc_bh", "");
			}
			intent.putExtra("name", bean.getTitle());
			// Request code 1: when FacePayShop returns result 1, onActivityResult closes this
			// screen too.
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == 1) {
			finish();
		} else if (requestCode == 200 && resultCode == 1) {
			// For request 200, result 1 puts the returned money into both the total and the
			// payable field, and result 0 closes the screen.
			allmoney.setText(data.getStringExtra("money"));
			shijimoney.setText(data.getStringExtra("money"));
		} else if (requestCode == 200 && resultCode == 0) {
			finish();
		}
	}

	private void onReflashData() {
		onLoading(show);
		getShop();
		getGuanFang();
	}

	@Override
	public void youhuiSuccess(String mocbh, String money, String moenyrem) {
		// Shows the youhuiTwo row; the watcher auto-checks it only while the row is visible.
		youhuiShow.setVisibility(View.VISIBLE);
		youhuiText.setText(moenyrem);
		this.mocBh = mocbh;
	}

	@Override
	public void youhuiFailed(String msg) {
		// Hiding the row keeps the watcher from auto-checking youhuiTwo, and mocBh is cleared.
		youhuiShow.setVisibility(View.GONE);
		mocBh = "";
	}
}
