/*
 * An order screen for a signed-up shop's service. It reads shop_id and server_id from the
 * launching intent and sends two independent NetCall requests, one for the shop detail and one for
 * the service detail, each with the location from Config. Both replies are taken as plain strings.
 * A failure or network error in either request shows its message as a toast. The intent field is
 * reused to open OnLineHelp from the title bar.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.CircularImage;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.Config;

import java.util.HashMap;

public class NetLineDingdan extends BaseActivity{
	private Intent intent;
	
	private String server_id;
	private String shop_id;
	@ViewInject(R.id.shop_name)
	private TextView shop_name;
	@ViewInject(R.id.shop_dizhi)
	private TextView shop_dizhi;
	@ViewInject(R.id.shop_tou)
	private CircularImage shop_tou;
	
	@ViewInject(R.id.img)
	private ImageView img;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.city)
	private TextView city;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.juli)
	private TextView juli;
	@ViewInject(R.id.allmoney)
	private TextView allmoney;
	@ViewInject(R.id.miaoshu)
	private EditText miaoshu;
	@ViewInject(R.id.qitamoney)
	private EditText qitamoney;
	@ViewInject(R.id.jieshengmoney)
	private TextView jieshengmoney;
	@ViewInject(R.id.callphone)
	private TextView callphone;
	@ViewInject(R.id.agree)
	private CheckBox agree;
	@ViewInject(R.id.phone_text)
	private TextView phone_text;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wangyueservice_dingdan);
		ViewUtils.inject(this);
		initView();
	}
	private void initView() {
		// A blank Intent whose target class is set on each click before it is started.
		intent=new Intent();
		shop_id=getIntent().getStringExtra("shop_id");
		server_id=getIntent().getStringExtra("server_id");
		// The two requests are sent back to back and may answer in either order.
		getShop();
		getServer();
	}
	private void getShop() {
		HashMap<String, String> hashMap=new HashMap<String, String>();
		hashMap.put("action", "qianyue_shop_detail");
		hashMap.put("id", shop_id);
		hashMap.put("lat", Config.getLat(this));
		hashMap.put("lng", Config.getLng(this));
		NetCall.getInstance(this).get(hashMap, new UIReFlashHandle<String>(new MyDataListener<String>() {
			
			@Override
			public void onSuccess(String t) {
				
			}
			
			// The message is shown but the screen stays open, with no retry.
			@Override
			public void onFailed(String msg) {
				ShowUtil.showToash(NetLineDingdan.this, msg);
			}
			
			@Override
			public void onErrorNet(String msg) {
				ShowUtil.showToash(NetLineDingdan.this, msg);
			}
		}, String.class));
	}
	private void getServer() {
		HashMap<String, String> hashMap=new HashMap<String, String>();
		// Same parameters as getShop; only the action differs, and server_id is sent as id.
		hashMap.put("action", "qianyue_pdt_detail");
		hashMap.put("id", server_id);
		hashMap.put("lat", Config.getLat(this));
		hashMap.put("lng", Config.getLng(this));
		NetCall.getInstance(this).get(hashMap, new UIReFlashHandle<String>(new MyDataListener<String>() {
			
			@Override
			public void onSuccess(String t) {
				
			}
			
			@Override
			public void onFailed(String msg) {
				ShowUtil.showToash(NetLineDingdan.this, msg);
			}
			
			@Override
			public void onErrorNet(String msg) {
				ShowUtil.showToash(NetLineDingdan.this, msg);
			}
		}, String.class));
	}
	/**
	 * Only back and title_right have cases. A click on any other bound view reaches default and
	 * does nothing.
	 */
	@OnClick({R.id.back,R.id.title_right,2131230865,2131231866})
	private void OnClick(View v)
	{
		switch (v.getId()) {
		case R.id.title_right:
			intent.setClass(this, OnLineHelp.class);
			startActivity(intent);
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
}
