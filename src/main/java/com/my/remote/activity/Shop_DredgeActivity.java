/*
 * Shows the shop-opening intro with one button that opens the Shop_Dredge form.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.util.TitleUtil;

public class Shop_DredgeActivity extends BaseActivity {
	@ViewInject(R.id.apply_for_shop)
	private Button apply_for_shop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_dredge_apply_for);
		TitleUtil.initTitle(this,"商铺开通");
		ViewUtils.inject(this);
	}

	@OnClick({ R.id.apply_for_shop })
	private void OnClick(View view) {
		switch (view.getId()) {
		case R.id.apply_for_shop:
			startActivity(new Intent(this,Shop_Dredge.class));
			// Finishing drops this screen from the back stack, so leaving the form does not return
			// here.
			finish();
			break;
		default:
			break;
		}
	}
}
