/*
 * Shows one shop's details, fetched by the "shop_id" extra, and turns the amount typed in allmoney
 * into an amount to pay (shijimoney) and an amount saved (jieshengmoney), with a fixed deduction
 * of 2 when youhuiTwo is checked. The shop request and the YiDiYouhuiImpl lookup both start from
 * initView and answer through callbacks in either order. The shop callback fills bean, and the
 * lookup callback fills mocBh. The "sure" button reads the shown amounts and sends them, with
 * mocBh, to FacePayZhiYing.
 */
package com.my.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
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

public class FaceZhiYingXiaDan extends BaseActivity implements
		YiDiYouhuiListener {
	@ViewInject(R.id.img)
	private ImageView img;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.juli)
	private TextView juli;
	@ViewInject(R.id.allmoney)
	private EditText allmoney;
	@ViewInject(R.id.jieshengmoney)
	private TextView jieshengmoney;
	@ViewInject(R.id.shijimoney)
	private TextView shijimoney;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.shop_dizhi)
	private TextView shop_dizhi;
	@ViewInject(R.id.callphone)
	private TextView callphone;
	/**
	 * One Intent is reused by every navigation in OnClick, and only its target class changes.
	 * Extras put for the payment screen therefore stay on it when the help or agreement screen
	 * opens later.
	 */
	private Intent intent;
	/**
	 * Null until getShop succeeds. While it is null, the call and "sure" buttons do nothing.
	 */
	private XiaDanShopBean bean;
	private String shop_id;
	private Context context = this;
	@ViewInject(R.id.youhui_show)
	private LinearLayout youhuiShow;
	@ViewInject(R.id.youhui_1_text)
	private TextView youhuiText;
	@ViewInject(R.id.agree)
	private CheckBox agree;
	@ViewInject(R.id.youhui_two)
	private CheckBox youhuiTwo;
	private YiDiYouhuiImpl yidiYouhuiImpl;
	/**
	 * Set by youhuiSuccess and emptied by youhuiFailed, so it is null until one of them runs. It
	 * is sent to the payment screen only when youhuiTwo is checked.
	 */
	private String mocBh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faceshop_dingdan);
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		intent = new Intent();
		shop_id = getIntent().getStringExtra("shop_id");
		EdittextUtil.setPricePoint(allmoney);
		// The loading state stays up until onDone, which setShopView or onFailed calls.
		onLoading(show);
		yidiYouhuiImpl = new YiDiYouhuiImpl();
		yidiYouhuiImpl.getYouhui(context, this);
		getShop();
		allmoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				showMoney();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		youhuiTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// setMoney can uncheck this box, which fires this listener again, so showMoney
				// runs once more with the box unchecked.
				showMoney();
			}
		});
	}

	/**
	 * setMoney is called twice here, once for the amount to pay and once for the saving. With 10
	 * entered and the box checked, this shows 8 to pay and 2 saved. With 1.5 entered, the first
	 * call unchecks the box and shows a message, so both calls return 1.5 and the saving shown is
	 * 0.
	 */
	private void showMoney() {
		if (!ShowUtil.isEmpty(allmoney)) {
			shijimoney.setText(ShowUtil.getMoney(setMoney()));
			jieshengmoney.setText(ShowUtil.getMoney(Double
					.parseDouble(ShowUtil.getText(allmoney)) - setMoney()));
		} else {
			shijimoney.setText("0");
			jieshengmoney.setText("0");
		}
	}

	/**
	 * Returns the typed total, less 2 when youhuiTwo is checked and the total is at least 2. Below
	 * 2, the box is unchecked and a message is shown instead of deducting.
	 */
	private double setMoney() {
		double money = Double.parseDouble(ShowUtil.getText(allmoney));
		if (youhuiTwo.isChecked()) {
			if (money >= 2) {
				money -= 2;
			} else {
				youhuiTwo.setChecked(false);
				ShowUtil.show(this, "未达到满减要求");
			}
		}
		// Keeps the amount to pay from going below zero.
		if (money <= 0) {
			money = 0;
		}

		return money;
	}

	private void getShop() {
		// The request carries the action name, the shop id from the launching Intent, and the
		// latitude and longitude stored in Config.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("action", "qianyue_shop_detail");
		hashMap.put("id", shop_id);
		hashMap.put("lat", Config.getLat(this));
		hashMap.put("lng", Config.getLng(this));

		NetCall.getInstance(this).get(hashMap,
				new UIReFlashHandle<>(new MyDataListener<XiaDanShopBean>() {

					@Override
					public void onSuccess(XiaDanShopBean t) {
						setShopView(t);
					}

					@Override
					public void onFailed(String msg) {
						ShowUtil.show(context, msg);
						onDone();
					}

					@Override
					public void onErrorNet(String msg) {
						// A network error shows the error layout. Its button shows the loading
						// state again and repeats getShop.
						onError();
						mLayout.setErrorButtonListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								onReflashData();
							}
						});
					}

				}, XiaDanShopBean.class)

		);
	}

	protected void setShopView(XiaDanShopBean t) {
		bean = t;
		PictureLoad.showImg(context, t.getImg(), img);
		name.setText(t.getTitle());
		address.setText(t.getAddress());
		juli.setText(t.getJl());
		shop_dizhi.setText(t.getDizhi());
		// The amount field gets focus only once the shop data has arrived.
		allmoney.setFocusable(true);
		allmoney.setFocusableInTouchMode(true);
		allmoney.requestFocus();
		onDone();

	}

	@OnClick({ R.id.back, R.id.title_right, R.id.sure, R.id.callphone,
			R.id.service_agreement })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.title_right:
			intent.setClass(this, OnLineHelp.class);
			startActivity(intent);
			break;
		case R.id.callphone:
			DeleteDialog dialog = new DeleteDialog(this, "是否确认拨打电话？",
					new DeleteDialog.onSureLinstener() {

						@Override
						public void onSure() {
							if (bean == null) {
								return;
							}
							Intent intent = new Intent(Intent.ACTION_DIAL);
							Uri data = Uri
									.parse("tel:" + bean.getTel());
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
			intent.setClass(this, FacePayZhiYing.class);
			intent.putExtra("id", shop_id);
			// These extras copy the text shown in the views, so they carry what showMoney last
			// rendered.
			intent.putExtra("fuwu_money", ShowUtil.getText(shijimoney));
			intent.putExtra("zong", ShowUtil.getText(allmoney));
			intent.putExtra("jiesheng", ShowUtil.getText(jieshengmoney));
			if (youhuiTwo.isChecked()) {
				intent.putExtra("mocbh", mocBh);
			} else {
				intent.putExtra("mocbh", "");
			}

			intent.putExtra("name", bean.getTitle());
			// Request code 1: if the payment screen returns result 1, onActivityResult closes this
			// screen too.
			startActivityForResult(intent, 1);
			break;

		case R.id.service_agreement:
			intent.setClass(this, Service_Agreement.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request 200 with result 1, "money" goes into allmoney. That fires the text watcher,
		// and the next line then overwrites shijimoney with the same value. Result 0 for request
		// 200 closes the screen.
		if (requestCode == 1 && resultCode == 1) {
			finish();
		} else if (requestCode == 200 && resultCode == 1) {
			allmoney.setText(data.getStringExtra("money"));
			shijimoney.setText(data.getStringExtra("money"));
		} else if (requestCode == 200 && resultCode == 0) {
			finish();
		}
	}

	private void onReflashData() {
		onLoading(show);
		getShop();
	}

	@Override
	public void youhuiSuccess(String mocbh, String money, String moenyrem) {
		youhuiShow.setVisibility(View.VISIBLE);
		youhuiText.setText(moenyrem);
		mocBh = mocbh;
	}

	@Override
	public void youhuiFailed(String msg) {
		youhuiShow.setVisibility(View.GONE);
		mocBh = "";
	}
}
