/*
 * Shows the direct-sale store's tier D guarantee offer and marks it as held when the server
 * reports tier D. On creation it shows a loading state and asks SelectBaoZhangImpl for the current
 * tier. The answer comes back through selectSuccess, selectFailed or error. The single button
 * opens Shop_Mana_person_Safe_Pay with fixed D extras unless type is already D.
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

public class Shop_Mana_Direct_Sale_Store_Safe extends BaseActivity implements SelectBaoZhangListener {

	@ViewInject(R.id.direct_sale_store_dredge)
	private Button buttonD;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private Intent intent;
	private SelectBaoZhangImpl zhangImpl;
	/**
	 * Set by the query callbacks; it is empty after a failed query, and then the button opens the
	 * payment screen.
	 */
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_manage_direct_sale_store_safe);
		TitleUtil.initTitle(this, "保障计划");
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		intent = new Intent();
		zhangImpl = new SelectBaoZhangImpl();
		onLoading(show);
		zhangImpl.getBaoZhang(this, this);
	}

	@OnClick({ R.id.direct_sale_store_dredge })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.direct_sale_store_dredge:
			if (type.equals("D")) {
				ShowUtil.showToash(this, "您已开通消费保障" + type + ",无需在开通");
			} else {
				intent.setClass(this, Shop_Mana_person_Safe_Pay.class);
				intent.putExtra("tag", "1000");
				intent.putExtra("jiedong", "");
				intent.putExtra("typename", "直营");
				intent.putExtra("name", "消费保障D");
				intent.putExtra("money", "1000");
				intent.putExtra("type", "D");
				// Started without asking for a result, so paying does not refresh the tier here;
				// the button changes only after a new query, such as when the screen is created
				// again.
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void selectSuccess(String type) {
		this.type = type;
		switch (type) {
		case "D":
			// Only tier D changes the button's text and colour; any other tier leaves it as laid
			// out.
			buttonD.setText("已开通");
			buttonD.setBackgroundResource(R.drawable.round_button_gray_radius_5);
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
		// Retry shows the loading view again and repeats the initial tier query with this activity
		// as both context and listener.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onLoading(show);
				zhangImpl.getBaoZhang(Shop_Mana_Direct_Sale_Store_Safe.this, Shop_Mana_Direct_Sale_Store_Safe.this);
			}
		});
	}
}
