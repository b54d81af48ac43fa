/*
 * Plan menu screen that routes each of four clickable views to its own activity: title_right to
 * ShenQing_JieDong, direct_sale_store, person_plan and shop_plan to their plan screens. No extras
 * are put into any of the intents, and no result is awaited.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.util.TitleUtil;

public class Shop_Manage_SafeActivity extends BaseActivity {
	@ViewInject(R.id.person_plan)
	private LinearLayout person_plan;
	@ViewInject(R.id.shop_plan)
	private LinearLayout shop_plan;
	@ViewInject(R.id.direct_sale_store)
	private LinearLayout direct_sale_store;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_manage_safe);
		TitleUtil.initTitle(this, "保障计划");

		// Binding runs after the layout and title are set. title_right, declared below onCreate,
		// is bound here too, because field order in the class has no effect on injection.
		ViewUtils.inject(this);
	}
	@ViewInject(R.id.title_right)
	private LinearLayout title_right;
	/**
	 * Each click starts a new activity and leaves this menu on the back stack, so returning comes
	 * back here.
	 */
	@OnClick({R.id.direct_sale_store,R.id.person_plan, R.id.shop_plan,R.id.title_right})
	private void OnClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.title_right:
				intent = new Intent(this, ShenQing_JieDong.class);
				startActivity(intent);
				break;
			case R.id.direct_sale_store:
				intent = new Intent(this, Shop_Mana_Direct_Sale_Store_Safe.class);
				startActivity(intent);
				break;
			case R.id.person_plan:
				intent = new Intent(this, Shop_Mana_Person_Safe.class);
				startActivity(intent);

				break;
			case R.id.shop_plan:
				intent = new Intent(this, Shop_Mana_Company_Safe.class);
				startActivity(intent);
				break;
		}
	}
}
