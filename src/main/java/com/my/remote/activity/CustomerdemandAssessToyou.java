/*
 * Shows the type "0" rating for a demand id as three read-only star scores plus text, or a notice
 * that no rating exists. onCreate starts a grAjax_pingjia_detail lookup behind a loading view.
 * showSuccess, showFailed or error then settles the screen, and error installs a retry that
 * repeats the same lookup.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.ShowPingjiaListener;
import com.my.remote.impl.grAjax_pingjia_detailImpl;

/**
 * 	根据 id查看评价
 * */
public class CustomerdemandAssessToyou extends DialogBaseActivity implements ShowPingjiaListener{

	/** 还没有评价显示布局 */
	@ViewInject(R.id.no_ping)
	private LinearLayout no_ping;
	/** 已显示评价布局 */
	@ViewInject(R.id.ping)
	private LinearLayout ping;

	/** 评价星级 */
	@ViewInject(R.id.rat1)
	private RatingBar rat1;
	
	/** 评价星级描述 */
	@ViewInject(R.id.rat1_text)
	private TextView rat1_text;

	/** 评价星级 */
	@ViewInject(R.id.rat2)
	private RatingBar rat2;
	
	/** 评价星级描述 */
	@ViewInject(R.id.rat2_text)
	private TextView rat2_text;

	/** 评价星级 */
	@ViewInject(R.id.rat3)
	private RatingBar rat3;
	
	/** 评价星级描述 */
	@ViewInject(R.id.rat3_text)
	private TextView rat3_text;

	/** 评价内容描述 */
	@ViewInject(R.id.content)
	private TextView content;
	/** 显示评价布局 */
	@ViewInject(R.id.show)
	private LinearLayout show;

	private grAjax_pingjia_detailImpl showImpl;
	private String id;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_assess_toyou);
		id=getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		onLoading(show);
		showImpl=new grAjax_pingjia_detailImpl();
		// Type "0" selects which rating is fetched; CustomerdemandAssess makes the same call with
		// type "1".
		showImpl.show("grAjax_pingjia_detail", CustomerdemandAssessToyou.this, id, "0", CustomerdemandAssessToyou.this);
	}
	
	@OnClick({R.id.back})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	public void showSuccess() {
		//显示信息
		rat1.setRating(5-showImpl.getFwxl());
		// Each stored score is inverted back to stars, e.g. a stored 2 shows 3 stars and "3"; the
		// three pairs use getFwxl, getFwtd and getFwzl.
		rat1_text.setText(""+(5-showImpl.getFwxl()));
		rat2.setRating(5-showImpl.getFwtd());
		rat2_text.setText(""+(5-showImpl.getFwtd()));
		rat3.setRating(5-showImpl.getFwzl());
		rat3_text.setText(""+(5-showImpl.getFwzl()));
		content.setText("TA的评价:"+showImpl.getTei_ms());
		// The bars are disabled so the displayed rating cannot be changed by touch.
		rat1.setEnabled(false);
		rat2.setEnabled(false);
		rat3.setEnabled(false);
		no_ping.setVisibility(View.GONE);
		ping.setVisibility(View.VISIBLE);
		onDone();
	}

	@Override
	public void showFailed(String msg) {
		//未评价提示
		no_ping.setVisibility(View.VISIBLE);
		// Any failure reply from the lookup is shown as the not-rated layout; msg is not
		// displayed.
		ping.setVisibility(View.GONE);
		onDone();
	}

	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showImpl.show("grAjax_pingjia_detail", CustomerdemandAssessToyou.this, id, "0", CustomerdemandAssessToyou.this);
			}
		});
	}
}
