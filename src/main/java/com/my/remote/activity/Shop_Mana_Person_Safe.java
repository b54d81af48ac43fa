/*
 * Shows the personal guarantee screen with two offers: a fixed-price good-faith deposit and
 * guarantee tier A. initView starts two separate queries, Is_chengyijinImpl for the deposit and
 * SelectBaoZhangImpl for the tier. Only the tier query ends the loading view, through onDone and
 * onError. The deposit callbacks disable the deposit button when a deposit is already held, while
 * the tier callbacks store the tier in type and grey the A button for B, C or D. Both clicks open
 * Shop_Mana_person_Safe_Pay with fixed extras.
 */
package com.my.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.Is_chengyijinListener;
import com.my.remote.dao.SelectBaoZhangListener;
import com.my.remote.impl.Is_chengyijinImpl;
import com.my.remote.impl.SelectBaoZhangImpl;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

/**
 * 个人消费保障
 * 
 */
public class Shop_Mana_Person_Safe extends BaseActivity implements Is_chengyijinListener, SelectBaoZhangListener {
	private Context context;
	/**
	 * This field has the same name as its class; in a call such as the one in initView, Java
	 * resolves the bare name to this field, not to the type.
	 */
	private Is_chengyijinImpl Is_chengyijinImpl;

	@ViewInject(R.id.dredge_service)
	private Button chengyijin;
	@ViewInject(R.id.person_dredge)
	private Button buttonA;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private String type;
	private SelectBaoZhangImpl zhangImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_manage_person_safe);
		context = this;
		TitleUtil.initTitle(this, "保障计划");
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		Is_chengyijinImpl = new Is_chengyijinImpl();
		// Its callbacks never call onDone or onError, so the loading view depends only on the tier
		// query started below.
		Is_chengyijinImpl.is_chengyijin(context, this);
		zhangImpl = new SelectBaoZhangImpl();
		onLoading(show);
		zhangImpl.getBaoZhang(this, this);
	}

	@OnClick({ R.id.dredge_service, R.id.person_dredge })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.dredge_service:
			// Unlike the tier click, this sends no jiedong or type extra and is not checked
			// against type.
			Intent intent = new Intent(this, Shop_Mana_person_Safe_Pay.class);
			intent.putExtra("tag", "100");
			intent.putExtra("typename", "个人");
			intent.putExtra("name", "个人交易诚信金");
			intent.putExtra("money", "50");
			startActivity(intent);
			break;
		case R.id.person_dredge:
			// Any higher tier blocks A; for example, "C" shows the toast, while "A" or an empty
			// type after a failure opens the payment screen.
			if (type.equals("B") || type.equals("C") || type.equals("D")) {
				ShowUtil.showToash(this, "您已开通消费保障" + type + ",无需在开通");
			} else {
				Intent intent2 = new Intent(this, Shop_Mana_person_Safe_Pay.class);
				intent2.putExtra("tag", "1000");
				intent2.putExtra("jiedong", "0");
				intent2.putExtra("typename", "个人");
				intent2.putExtra("name", "消费保障A");
				intent2.putExtra("money", "300");
				intent2.putExtra("type", "A");
				startActivity(intent2);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void noChengyijin() {
	}

	@Override
	public void haveChengyijin() {
		// This button is disabled, not only greyed, so further deposit clicks do nothing; the tier
		// button below is only greyed.
		chengyijin.setEnabled(false);
		chengyijin.setBackgroundResource(R.drawable.round_button_gray_radius_5);
		chengyijin.setText("已开通");
	}

	@Override
	public void Is_chengyijinfail(String msg) {
	}

	@Override
	public void selectSuccess(String type) {
		this.type = type;
		switch (type) {
		case "B":
			buttonA.setBackgroundResource(R.drawable.round_button_gray_radius_5);
			break;
		case "C":
			buttonA.setBackgroundResource(R.drawable.round_button_gray_radius_5);
			break;
		case "D":
			buttonA.setBackgroundResource(R.drawable.round_button_gray_radius_5);
			break;
		default:
			break;
		}
		onDone();
	}

	@Override
	public void selectFailed(String name) {
		// An empty tier passes every check in the click handler, so tier A can still be bought.
		type = "";
		onDone();
	}

	@Override
	public void error() {
		onError();
		// Retry repeats only the tier query; the deposit query is not run again.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onLoading(show);
				zhangImpl.getBaoZhang(Shop_Mana_Person_Safe.this, Shop_Mana_Person_Safe.this);
			}
		});
	}
}
