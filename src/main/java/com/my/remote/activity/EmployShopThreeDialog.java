/*
 * Three-option version of the order mode dialog: each option highlights its own image, dims the
 * other two, sets the confirm label and stores 1, 2 or 3, which the confirm button returns as the
 * result code.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.util.ShowUtil;

public class EmployShopThreeDialog extends DialogBaseActivity {
	@ViewInject(R.id.img_01)
	private ImageView img_01;
	@ViewInject(R.id.guyong_text)
	private TextView guyongText;
	@ViewInject(R.id.img_02)
	private ImageView img_02;
	@ViewInject(R.id.img_03)
	private ImageView img_03;
	private int type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.employ_shop_three_dialog);
		ViewUtils.inject(this);
		
	}

	@OnClick({ R.id.employ_01, R.id.employ_02, R.id.employ_03, R.id.guyong, R.id.back })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.employ_01:
			img_01.setImageResource(R.drawable.red_circle_03);
			img_02.setImageResource(R.drawable.f5_circle_06);
			img_03.setImageResource(R.drawable.f5_circle_06);
			// Every option sets the same label text, so picking any one changes the confirm label,
			// whichever it is.
			guyongText.setText("立即下单");
			type = 1;
			break;
		case R.id.employ_02:
			img_01.setImageResource(R.drawable.f5_circle_06);
			img_02.setImageResource(R.drawable.red_circle_03);
			img_03.setImageResource(R.drawable.f5_circle_06);
			guyongText.setText("立即下单");
			type = 2;
			break;
		case R.id.employ_03:
			img_01.setImageResource(R.drawable.f5_circle_06);
			img_02.setImageResource(R.drawable.f5_circle_06);
			img_03.setImageResource(R.drawable.red_circle_03);
			guyongText.setText("立即下单");
			type = 3;
			break;
		case R.id.guyong:
			// Confirming with no pick keeps the dialog open behind a toast.
			if (type == 0) {
				ShowUtil.showToash(this, "请选择下单方式");
				return;
			}
			setResult(type);
			finish();
			break;
		// Back finishes without setResult, leaving the default cancelled code for the caller.
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}
}
