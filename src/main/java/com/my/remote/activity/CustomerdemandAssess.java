/*
 * Shows the type "1" rating for one demand id, or lets the user submit one if the lookup finds
 * none. onCreate starts a grAjax_pingjia_detail lookup behind a loading view and prepares
 * pingjiaImpl with the id and type. showSuccess renders the stored rating read-only and hides the
 * submit button. showFailed treats the case as not yet rated and shows the button, and error
 * offers a retry of the same lookup. Star values are sent inverted, as 5 minus the stars.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.OrderPingjiaListener;
import com.my.remote.dao.ShowPingjiaListener;
import com.my.remote.impl.grAjax_detail_pingjiaImpl;
import com.my.remote.impl.grAjax_pingjia_detailImpl;
import com.my.remote.util.ShowUtil;

/**
 * 评价客户需求
 * 类型:1
 * */
public class CustomerdemandAssess extends DialogBaseActivity implements
		ShowPingjiaListener,OrderPingjiaListener {
	//返回
	@ViewInject(R.id.back)
	private LinearLayout back;
	/** 发表 */
	@ViewInject(R.id.updata)
	private LinearLayout updata;

	/** 评价星级 */
	@ViewInject(R.id.rat1)
	private RatingBar rat1;
	
	/** 评价星级描述 */
	@ViewInject(R.id.rat1_text)
	private TextView rat1_text;

	/** 评价内容描述 */
	@ViewInject(R.id.content)
	private EditText content;
	/** 显示评价布局 */
	@ViewInject(R.id.show)
	private LinearLayout show;
	//接口
	private  grAjax_detail_pingjiaImpl pingjiaImpl;
	//评价显示
	private grAjax_pingjia_detailImpl showImpl;
	private String id;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_assess);
		id=getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		onLoading(show);
		showImpl=new grAjax_pingjia_detailImpl();
		showImpl.show("grAjax_pingjia_detail", this, id, "1", this);
		pingjiaImpl=new grAjax_detail_pingjiaImpl();
		//初始化设置id
		pingjiaImpl.setId(id);
		//类型为1
		pingjiaImpl.setType("1");
		// Rounds the bar value to whole stars and stores its inverse, e.g. 3.5 rounds to 4, shown
		// as "4" and stored as "1".
		rat1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				rat1_text.setText(""+Math.round(rating));
				pingjiaImpl.setTei_att((5-Math.round(rating))+"");
			}
		});
		
	}
	
	@OnClick({R.id.updata,R.id.back})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.updata:
			//上传评价
			if (TextUtils.isEmpty(pingjiaImpl.getTei_att())||TextUtils.isEmpty(ShowUtil.getText(content))) {
				//检查上传内容是否完整
				ShowUtil.showToash(CustomerdemandAssess.this, "请填写以上完整内容");
			}else{
				// Only the attitude score and the text are filled in; tei_cat and tei_eff are set
				// to empty strings before upload.
				showDialog();
				pingjiaImpl.setTei_cat("");
				pingjiaImpl.setTei_eff("");
				pingjiaImpl.setContent(ShowUtil.getText(content));//评价内容
				pingjiaImpl.upPingjia("grAjax_detail_pingjia", this, this);
			}
			break;
		}
	}

	@Override
	public void showSuccess() {
		//显示已有评价
		rat1.setRating(5-showImpl.getFwtd());
		// The stored getFwtd value is inverted back to stars, so a stored 1 displays as 4; the bar
		// and the text field are then locked.
		rat1_text.setText(""+(5-showImpl.getFwtd()));
		rat1.setEnabled(false);
		
		content.setText(showImpl.getTei_ms());
		content.setEnabled(false);
		updata.setVisibility(View.GONE);
		//显示返回按钮
		back.setVisibility(View.VISIBLE);
		onDone();
	}

	@Override
	public void showFailed(String msg) {
		//未评价，显示提交按钮
		pingjiaImpl.setTei_att("0");
		// tei_att was set to "0" just above, the stored form of 5 stars, so the check in onClick
		// passes even if the user never moves the bar.
		updata.setVisibility(View.VISIBLE);
		back.setVisibility(View.GONE);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// The retry repeats the exact type "1" lookup for the same id.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showImpl.show("grAjax_pingjia_detail", CustomerdemandAssess.this, id, "1", CustomerdemandAssess.this);
				
			}
		});
	}

	@Override
	public void pingjiaSuccess(String msg) {
		closeDialog();
		// Closes without setting a result code.
		finish();
	}
	@Override
	public void pingjiaFsiled(String msg) {
		closeDialog();
		ShowUtil.showToash(CustomerdemandAssess.this, msg);
	}
}
