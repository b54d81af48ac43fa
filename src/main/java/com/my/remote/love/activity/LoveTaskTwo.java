/*
 * Entry screen for joining a pairing feature. On create it fetches the user's verification flag
 * and nickname. The join button routes either to the join screen with the nickname or to real-name
 * verification. Network errors call onError and bind the error button to repeat the fetch.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.RealName;
import com.my.remote.love.bean.LinkageJionBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.HashMap;

//加入孝心对对碰
public class LoveTaskTwo extends BaseLoveActivity {
	
	private Intent intent;
	/**
	 * Both stay null until LinkageJion succeeds with status 1.
	 */
	private String shiming,name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_task_two);
		TitleUtil.initTitle(this, "孝心对对碰");
		ViewUtils.inject(this);
		initdata();
		//调用孝心对对碰个人的接口
		LinkageJion();
	}

	private void initdata() {
		intent = new Intent();
	}

	@OnClick({ R.id.join })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.join:
				// Only the exact value "1" counts as verified; a null value, including before the
				// fetch returns, sends the user to RealName.
				if (shiming != null && shiming.equals("1")) {
					intent.setClass(this, LovePengPengJoin.class);
					intent.putExtra("nick", name);
				} else {
					intent.setClass(this, RealName.class);
				}
				
			startActivity(intent);
			break;
		}
	}

	/*
	 * 孝心对对碰个人
	 */

	private void LinkageJion() {
		HashMap<String,String> Select = new HashMap<String, String>();
		Select.put("action", "linkage_jion");
		Select.put("mra_bh", Config.getUserID(this));
		NetCall.getInstance(this).get(Select,new UIReFlashHandle<LinkageJionBean>(new MyDataListener<LinkageJionBean>() {
					@Override
					public void onSuccess(LinkageJionBean t) {
						// Any status other than 1 shows the server message and leaves both fields
						// unchanged.
						if (t.getStatus() == 1) {
							shiming =t.getShiming();
							name = t.getMra_nc();
						} else {
							ShowUtil.showToash(LoveTaskTwo.this,
									t.getMsg());
						}
					}

					@Override
					public void onFailed(String msg) {
						ShowUtil.showToash(LoveTaskTwo.this,msg);
					}

					@Override
					public void onErrorNet(String msg) {
						onError();
						LinkageJionhavenet();
					}
				}, LinkageJionBean.class));
	}
	
	/**
	 * The listener repeats the fetch with the same user id from Config.
	 */
	private void LinkageJionhavenet() {
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LinkageJion();
			}
		});
	}

}
