/*
 * Shop management menu that opens Shop_Manage_SafeActivity for safe_plan and Shop_DredgeActivity
 * for shop_dreage, passing no extras. ViewUtils.inject binds the views and the annotated OnClick
 * handler.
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

public class Shop_ManageActivity extends BaseActivity {
	@ViewInject(R.id.safe_plan)
	private LinearLayout safe_plan;
	@ViewInject(R.id.shop_dreage)
	private LinearLayout shop_dreage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_manage);
		TitleUtil.initTitle(this, "商铺管理");
		// Injection follows setContentView so that the annotated ids resolve against the inflated
		// shop_manage layout.
		ViewUtils.inject(this);
	}
	@OnClick({R.id.safe_plan,R.id.shop_dreage})
	private void OnClick(View v){
		switch (v.getId()) {
			case R.id.safe_plan:
				Intent intent = new Intent(this, Shop_Manage_SafeActivity.class);
				startActivity(intent);
				break;
			case R.id.shop_dreage:
				Intent intent1 = new Intent(this, Shop_DredgeActivity.class);
				startActivity(intent1);
				break;
		}
	}
}
