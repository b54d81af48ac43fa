/*
 * Signs the user in with name and password through LoginImpl, with the fields prefilled from
 * values Config kept from an earlier login. On success it saves or clears those credentials
 * according to the remember box, stores the user id, and on a background thread registers and logs
 * in to the Hyphenate chat server using the user id as both account and password. After that chat
 * login succeeds, the device token is uploaded through AppAddImpl. A successful registration comes
 * back through onActivityResult and logs in at once with the new credentials. loginSuccess ends
 * with result code 1.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.my.remote.R;
import com.my.remote.dao.AppAddListener;
import com.my.remote.dao.LoginListener;
import com.my.remote.impl.AppAddImpl;
import com.my.remote.impl.LoginImpl;
import com.my.remote.util.ClearEditText;
import com.my.remote.util.Config;
import com.my.remote.util.LogUtils;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class Login extends BaseActivityWhite implements LoginListener,AppAddListener{
	@ViewInject(R.id.title_right)
	private LinearLayout right;

	@ViewInject(R.id.name)
	private ClearEditText name;
	@ViewInject(R.id.remberer)
	private CheckBox remberer;
	@ViewInject(R.id.password)
	private EditText password;
	
	@ViewInject(R.id.show_password)
	private CheckBox show_password;
	
	private Intent intent;
	private LoginImpl loginImpl;
	private AppAddImpl appAddImpl;
	/**
	 * Read from the int extra "name": 1 opens TabHome after login; a missing extra defaults to 0
	 * and only finishes.
	 */
	private int index;
	private IWXAPI api;
	/**
	 * Static so that one listener at most, shared by every Login instance, stays registered on the
	 * EMClient singleton; registerTIM swaps it under a lock on Login.class.
	 */
	private static EMConnectionListener connectionListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TitleUtil.initSystemBar(this,R.color.title);
		setContentView(R.layout.login);
		index = getIntent().getIntExtra("name", 0);
		TitleUtil.initTitle(this, "登录",R.drawable.back_gray);
		ViewUtils.inject(this);
		// Empty strings are stored when remember was unticked, so the fields come up blank.
		name.setText(Config.getUserName(this));
		password.setText(Config.getPassword(this));
		intent = new Intent();
		loginImpl = new LoginImpl();
		appAddImpl = new AppAddImpl();
	}
	@OnCompoundButtonCheckedChange({R.id.show_password})
	private void onCheckedChange(View v,boolean isChecked) {
		switch (v.getId()) {
		case R.id.show_password:
			if (isChecked) {
				// Changing the input type moves the cursor, so it is put back at the end after
				// each switch.
				password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				password.setSelection(password.length());
			}else {
				password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				password.setSelection(password.length());
			}
			break;

		default:
			break;
		}
	}
	@SuppressWarnings("deprecation")
	@OnClick({R.id.login,R.id.register,R.id.forgetpassword_text,R.id.weixin})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			// The progress dialog opened here is closed by loginSuccess or loginFailed.
			if (ShowUtil.noEmpty(name)&&ShowUtil.noEmpty(password)) {
				showDialog();
				loginImpl.upData(this,name.getText().toString(), password.getText().toString(), this);
			} else {
				ShowUtil.showToash(this, "请填写以上完整内容");
			}
			break;
		case R.id.register:
			intent.setClass(this, Register.class);
			// Request code 1 is the one onActivityResult checks.
			startActivityForResult(intent, 1);
			break;
		case R.id.forgetpassword_text:
			intent.setClass(this, ForgetPassword.class);
			startActivity(intent);
			break;
		case R.id.weixin:
			// Asks WeChat for user-info authorization; the SDK returns the state value with its
			// response.
			api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
			api.registerApp("YOUR_WECHAT_APP_ID");
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			api.sendReq(req);
			break;
		default:
			break;
		}
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result code of 1 from the register screen reads the name and password extras and
		// logs in with them.
		if (requestCode == 1 && resultCode == 1) {
			showDialog();
			name.setText(data.getStringExtra("name"));
			password.setText(data.getStringExtra("password"));
			loginImpl.upData(this,data.getStringExtra("name"), data.getStringExtra("password"), this);
		}
	}
	@Override
	public void loginSuccess(String msg,String id) {
		// Started before finish so TabHome opens from this activity.
		if (index == 1) {
			startActivity(new Intent(this,TabHome.class));
		}
		// Credentials are kept only when remember is ticked; otherwise the stored ones are
		// cleared.
		if (remberer.isChecked()) {
			Config.setUserName(this, ShowUtil.getText(name));
			Config.setPassword(this, ShowUtil.getText(password));
		}else {
			Config.setUserName(this, "");
			Config.setPassword(this, "");
		}
		Config.setUserID(this,id);
		// The thread and its callbacks may still run after finish and keep using Login.this.
		registerTIM(id);
		closeDialog();
		ShowUtil.showToash(this, msg);
		// Result code 1 tells the caller the login succeeded.
		setResult(1);
		finish();
	}
	//注册环信聊天服务器
	private void registerTIM(final String id) {
		new Thread(new Runnable() {
		
			@Override
			public void run() {
				try {
					//创建监听器
					synchronized (Login.class) {
						// Removes the earlier listener so repeated logins do not stack listeners
						// on the client.
						if (connectionListener != null) {
							EMClient.getInstance().removeConnectionListener(connectionListener);
						}
						connectionListener = new MyConnectionListener(id, id);
						EMClient.getInstance().addConnectionListener(connectionListener);
					}
					//创建一个环信账号
					EMClient.getInstance().createAccount(id, id);
					//去登录聊天服务器
					EMClient.getInstance().login(id, id, new EMCallBack(){

						@Override
						public void onSuccess() {
							// 加载所有群组和会话到内存
							EMClient.getInstance().groupManager().loadAllGroups();
							EMClient.getInstance().chatManager().loadAllConversations();
							// The device token is uploaded only after chat login succeeds; its
							// result arrives in onAppSuccess or onAppFailed.
							appAddImpl.upAppId(Login.this, Config.getDiverToker(Login.this), Login.this);
							LogUtils.Log("环信登录", "登录聊天服务器成功！");
						}

						@Override
						public void onProgress(int progress, String status) {
						}

						@Override
						public void onError(int code, String message) {
							LogUtils.Log("环信登录", "登录聊天服务器失败！"+message);
							
						}
						
					});
				} catch (final HyphenateException e) {
					e.printStackTrace();
					// A returning user makes createAccount throw USER_ALREADY_EXIST, and that case
					// logs in with the same id pair; any other error is only logged.
					if (e.getErrorCode() ==EMError.USER_ALREADY_EXIST) {
						EMClient.getInstance().login(id, id, new EMCallBack(){

							@Override
							public void onSuccess() {
								// 加载所有群组和会话到内存
								EMClient.getInstance().groupManager().loadAllGroups();
								EMClient.getInstance().chatManager().loadAllConversations();
								appAddImpl.upAppId(Login.this, Config.getDiverToker(Login.this), Login.this);
								LogUtils.Log("环信登录", "登录聊天服务器成功！");
								
							}
							@Override
							public void onProgress(int progress, String status) {
								
							}
							@Override
							public void onError(int code, String message) {
								LogUtils.Log("环信登录", "登录聊天服务器失败！");
								
							}
							
						});
					}else{
						LogUtils.Log("环信注册",
								"环信注册失败" + e.getErrorCode() + e.getMessage() + e.getDescription());
					}
				}
			}
		}).start();
		
	
	}
	/**
	 * 实现ConnectionListener接口
	 */
	private class MyConnectionListener implements EMConnectionListener {	
		private String id;
		private String password;
		
		public MyConnectionListener(String id,String password) {
			this.id = id;
			this.password = password;
		}
		
		@Override
		public void onConnected() {
			LogUtils.Log("环信注册", "环信注册成功");
			
		}
		@Override
		public void onDisconnected(final int error) {
			// Posted to the UI thread because this callback may come from a chat SDK thread.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if(error == EMError.USER_REMOVED){
						// 显示帐号已经被移除
						LogUtils.Log("环信注册", "环信帐号已经被移除");
					}else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
						//显示帐号在其他设备登录
						LogUtils.Log("环信注册", "环信帐号已在其他设备登录");
					} 
				}
			});
		}

	}
	@Override
	public void loginFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}
	@Override
	public void onAppSuccess(String msg) {
		
	}
	@Override
	public void onAppFailed(String msg) {
		// A failed token upload is shown as a toast; a successful one does nothing.
		closeDialog();
		ShowUtil.showToash(this, msg);
	}
}
