/*
 * Shows a post's author details and lets the user either publish a new post or leave a message on
 * it, depending on whether the launching intent carries a "flag" extra. On create it reads flh_bh
 * from the intent and loads the details through NetCall, and a successful load fills the views via
 * setdata. The sure button sends the EditText content as either a post or a message. On a network
 * error, each request calls onError and binds the layout's error button to repeat that same
 * request.
 */
package com.my.remote.love.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.love.bean.BBjionBean;
import com.my.remote.love.bean.StringBean;
import com.my.remote.love.net.ImageLoader;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.CircularImage;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.HashMap;

//动态详情
public class LoveSendActivityDetail extends BaseActivityWhite {

	@ViewInject(R.id.img)
	private CircularImage img;
	
	@ViewInject(R.id.sary)
	private TextView sary;
	
	@ViewInject(R.id.days)
	private TextView days;
	
	@ViewInject(R.id.cityname)
	private TextView cityname;
	
	@ViewInject(R.id.mra_nc)
	private TextView mra_nc;
	
	@ViewInject(R.id.vist)
	private TextView vist;
	
	@ViewInject(R.id.guanzhu)
	private TextView guanzhu;
	
	@ViewInject(R.id.liuyan)
	private TextView liuyan;
	
	@ViewInject(R.id.content)
	private EditText content;
	
	/**
	 * Read from the "flh_bh" intent extra and sent with each of the three requests; concatenating
	 * with "" turns a missing extra into the text "null".
	 */
	private String flh_bh;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_send_activity_message);
		// A non-null "flag" extra means message mode; the same check in OnClick picks the request,
		// so both must stay in step.
		if (getIntent().getStringExtra("flag") !=null) {
			TitleUtil.initTitle(this, "留言详情", R.drawable.back_gray);
		} else {
			TitleUtil.initTitle(this, "发布动态", R.drawable.back_gray);
		}
		// Injection comes before getdata, whose callback writes into the injected views.
		ViewUtils.inject(this);
		
		flh_bh = getIntent().getStringExtra("flh_bh");
		
		getdata();
	}
	
	@OnClick({R.id.sure})
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.sure:
			//区分进入的方式
			if (getIntent().getStringExtra("flag") != null) {
				dd_add_liuyan();
			} else {
				submitdata();
			}
			break;
		}
	}

	private void submitdata() {
		HashMap<String, String> submit = new HashMap<String, String>();
		submit.put("action", "dd_add_dongtai");
		submit.put("flh_bh", flh_bh+"");
		submit.put("mra_bh", Config.getUserID(this));
		submit.put("content", content.getText()+"");
		NetCall.getInstance(this).post(submit,new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {

					@Override
					public void onSuccess(StringBean t) {
						// Both known statuses only show the server message; other status values
						// are ignored.
						switch (t.getStatus()) {
						case 0:
							ShowUtil.showToash(LoveSendActivityDetail.this,
									t.getMsg());
							break;
						case 1:
							ShowUtil.showToash(LoveSendActivityDetail.this, t.getMsg());
							break;
						}
					}

					@Override
					public void onFailed(String msg) {
						ShowUtil.showToash(LoveSendActivityDetail.this, msg);
						
					}

					@Override
					public void onErrorNet(String msg) {
						// onError comes from the base activity; the listener set next makes its
						// error button retry submitdata, reading the content text again.
						onError();
						nosubmithavenet();
					}

				}, StringBean.class));

	}
	
	protected void nosubmithavenet() {
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submitdata();
			}
		});
	}

	private void getdata() {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("action", "dd_jion");
		data.put("flh_bh", flh_bh+"");
		data.put("mra_bh", Config.getUserID(this));
		NetCall.getInstance(this).get(data,new UIReFlashHandle<BBjionBean>(new MyDataListener<BBjionBean>() {
			
			@Override
			public void onSuccess(BBjionBean t) {
				// Status 1 carries the detail fields; status 0 only shows the message.
				switch (t.getStatus()) {
				case 0:
					ShowUtil.showToash(LoveSendActivityDetail.this,t.getMsg());
					break;
				case 1:
					setdata(t);
					break;
				}
			}
			
			@Override
			public void onFailed(String msg) {
				ShowUtil.showToash(LoveSendActivityDetail.this, msg);
				
			}
			
			@Override
			public void onErrorNet(String msg) {
				onError();
				nohavenet();
			}
			
		}, BBjionBean.class));
	}
	
	/**
	 * Copies the bean's fields straight into the views and loads the image through
	 * ImageLoader.loadImageNoCache. Both getdata and dd_add_liuyan call it, so a message reply
	 * refreshes the same views.
	 */
	protected void setdata(BBjionBean bean) {
		ImageLoader.loadImageNoCache(this, bean.getImg(), img);
		sary.setText(bean.getSary());
		days.setText(bean.getDays());
		cityname.setText(bean.getCityname());
		mra_nc.setText(bean.getMra_nc());
		vist.setText(bean.getVist());
		guanzhu.setText(bean.getGuanzhu());
		liuyan.setText(bean.getLiuyan());
	}

	/**
	 * Binds the error button to repeat the initial detail load.
	 */
	protected void nohavenet() {
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getdata();
			}
		});
	}
	
	/*
	 * 动态留言
	 */
	
	private void dd_add_liuyan() {
		HashMap<String,String> data = new HashMap<String, String>();
		data.put("action", "dd_add_liuyan");
		data.put("flh_bh", flh_bh+"");
		data.put("mra_bh", Config.getUserID(this));
		data.put("content", content.getText()+"");
		// Sent with get, unlike submitdata's post; the reply is parsed as BBjionBean and, on
		// status 1, refreshes the shown details.
		NetCall.getInstance(this).get(data, new UIReFlashHandle<BBjionBean>(new MyDataListener<BBjionBean>() {
			
			@Override
			public void onSuccess(BBjionBean t) {
				switch (t.getStatus()) {
				case 0:
					ShowUtil.showToash(LoveSendActivityDetail.this,t.getMsg());
					break;
				case 1:
					setdata(t);
					break;
				}
			}
			
			@Override
			public void onFailed(String msg) {
				ShowUtil.showToash(LoveSendActivityDetail.this, msg);
				
			}
			
			@Override
			public void onErrorNet(String msg) {
				onError();
				noliuyanhavenet();
			}
		}, BBjionBean.class));
		
	}

	/**
	 * Binds the error button to resend the message, reading the content field again at click time.
	 */
	protected void noliuyanhavenet() {
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dd_add_liuyan();
			}
		});
	}
}
