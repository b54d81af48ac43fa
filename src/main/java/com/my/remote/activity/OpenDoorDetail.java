/*
 * Detail screen opened from the service list. It fills an ExpandTextView from a string resource
 * and handles four buttons. Phone and mail each ask for confirmation in a DeleteDialog before
 * opening the dialer or a messaging app. Share shows ShareUtils, and confirm_pay opens
 * OnlineTableActivity.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.YourLoveAdapter;
import com.my.remote.bean.MyLovePRBean;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ExpandTextView;
import com.my.remote.util.ShareUtils;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class OpenDoorDetail extends BaseActivity {
	@ViewInject(R.id.list)
	private ListView listView;
	private YourLoveAdapter yourLoveAdapter;
	private MyLovePRBean bean;
	private ArrayList<MyLovePRBean> arrayList2;
	@ViewInject(R.id.confirm_pay)
	private ListView confirm_pay;
	private ExpandTextView expandable_text;
	private ShareUtils shareUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.open_door_detail);
		ViewUtils.inject(this);
		TitleUtil.initTitle(this, "详情");
		findId();
		
	}

	private void findId() {
		// ShareUtils is created here during onCreate, before any share tap can reach
		// shareUtils.show().
		shareUtils = new ShareUtils(this);
		initData2();
		// This view has no @ViewInject field, so it is looked up directly after setContentView.
		expandable_text = (ExpandTextView) findViewById(R.id.expandable_text);
		expandable_text.setText(this.getString(R.string.feihua));
	}

	private void initData2() {
		arrayList2 = new ArrayList<MyLovePRBean>();
		arrayList2.add(bean);

	}

	@OnClick({ R.id.phone, R.id.mail, R.id.share,R.id.confirm_pay })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone:
			DeleteDialog dialog = new DeleteDialog(this, "是否确认拨打电话？",new DeleteDialog.onSureLinstener() {
				@Override
				public void onSure() {
					// 拨打电话
					Intent intent = new Intent(Intent.ACTION_DIAL);
					Uri data = Uri.parse("tel:" + "13900000000");
					intent.setData(data);
					startActivity(intent);
				}
			});
			dialog.show();
			break;
		case R.id.mail:
			DeleteDialog dialog2 = new DeleteDialog(this, "是否确认发送短信？",new DeleteDialog.onSureLinstener() {
				@Override
				public void onSure() {
					// 发送短信
					Uri smsToUri = Uri.parse("smsto:13900000000");
					// ACTION_SENDTO with an smsto: URI opens a messaging app addressed to that
					// number.
					Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
					startActivity(mIntent);
					
				}
			});
			dialog2.show();
			break;
		case R.id.share:
			 shareUtils.show();
			
			break;
		case R.id.confirm_pay:
			 startActivity(new Intent(OpenDoorDetail.this, OnlineTableActivity.class));
			
			break;
		}
	}

}
