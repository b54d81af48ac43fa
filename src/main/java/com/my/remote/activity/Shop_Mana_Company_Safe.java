/*
 * Shows the shop's guarantee upgrade screen with two offers, tier B and tier C, and greys them out
 * according to the tier the server reports. onCreate loads the layout, injects the views and
 * starts a tier query through SelectBaoZhangImpl. The reply arrives in selectSuccess, selectFailed
 * or error, which store the tier in type and end the loading state. A click either shows a toast
 * saying the tier is already held or opens Shop_Mana_person_Safe_Pay for a result with fixed
 * extras. A result of 1 for request 1 runs the query again so the buttons show the new tier.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.SelectBaoZhangListener;
import com.my.remote.impl.SelectBaoZhangImpl;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class Shop_Mana_Company_Safe extends BaseActivity implements SelectBaoZhangListener {

	@ViewInject(R.id.com_dredge)
	private Button buttonB;
	@ViewInject(R.id.com_dredge2)
	private Button buttonC;
	@ViewInject(R.id.show)
	private LinearLayout show;
	/**
	 * One Intent serves both offers; each branch sets the same six extras before starting, so
	 * nothing is left over from the other offer.
	 */
	private Intent intent;
	private SelectBaoZhangImpl zhangImpl;
	/**
	 * Holds the tier code from the last query, or an empty string after a failed one; the click
	 * handler calls equals on it, so a callback must have set it first.
	 */
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_manage_company_safe);
		TitleUtil.initTitle(this, "商铺管理");
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		intent = new Intent();
		zhangImpl = new SelectBaoZhangImpl();
		onLoading(show);
		zhangImpl.getBaoZhang(this, this);
	}

	@OnClick({ R.id.com_dredge, R.id.com_dredge2 })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.com_dredge:
			// Holding C or D already covers B, so B is refused; for example, a type of "A" or ""
			// passes through to the payment screen.
			if (type.equals("C") || type.equals("D")) {
				ShowUtil.showToash(this, "您已开通消费保障" + type + ",无需在开通");
			} else {
				intent.setClass(this, Shop_Mana_person_Safe_Pay.class);
				intent.putExtra("tag", "1000");
				intent.putExtra("jiedong", "0");
				intent.putExtra("typename", "商铺");
				intent.putExtra("name", "消费保障B");
				intent.putExtra("money", "300");
				intent.putExtra("type", "B");
				this.startActivityForResult(intent, 1);
			}
			break;
		case R.id.com_dredge2:
			// For offer C, only tier D counts as already covering it.
			if (type.equals("D")) {
				ShowUtil.showToash(this, "您已开通消费保障" + type + ",无需在开通");
			} else {
				intent.setClass(this, Shop_Mana_person_Safe_Pay.class);
				intent.putExtra("tag", "1000");
				intent.putExtra("jiedong", "1");
				intent.putExtra("typename", "商铺");
				intent.putExtra("name", "消费保障C");
				intent.putExtra("money", "500");
				intent.putExtra("type", "C");
				this.startActivityForResult(intent, 1);
			}
			break;

		default:
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must be 1; any other outcome, including a cancelled payment (code 0), leaves
		// the shown tier unchanged.
		if (requestCode == 1 && resultCode == 1) {
			zhangImpl.getBaoZhang(this, this);
		}
	}

	@Override
	public void selectSuccess(String type) {
		this.type = type;
		// Only the backgrounds are greyed and the buttons stay enabled, so the checks in the click
		// handler are what stop a repeat purchase.
		switch (type) {
		case "C":
			buttonB.setBackgroundResource(R.drawable.round_button_gray_radius_5);
			break;
		case "D":
			buttonB.setBackgroundResource(R.drawable.round_button_gray_radius_5);
			buttonC.setBackgroundResource(R.drawable.round_button_gray_radius_5);
			break;
		default:
			break;
		}
		onDone();
	}

	@Override
	public void selectFailed(String name) {
		type = "";
		onDone();
	}

	@Override
	public void error() {
		onError();
		// The retry button shows the loading view again and repeats the same tier query as
		// initView.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onLoading(show);
				zhangImpl.getBaoZhang(Shop_Mana_Company_Safe.this, Shop_Mana_Company_Safe.this);
			}
		});
	}
}
