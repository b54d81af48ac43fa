/*
 * Registers a new account. upData puts phone and daili_bh in the query string and the password and
 * SMS code in the request body. It logs the request without those secret fields and posts it to
 * App.ashx with action register. The reply's status chooses the RegisterListener callback, and
 * transport or parse problems are reported as registerFailed with fixed text.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.RegisterDao;
import com.my.remote.dao.RegisterListener;
import com.my.remote.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 * 
 * 
 */
public class RegisterImpl implements RegisterDao {

	/**
	 * Registers a new account from phone, password, daili_bh and the SMS code. No Context is taken because no
	 * user ID exists yet.
	 */
	@Override
	public void upData(String phone, String password, String daili_bh, String code,
			final RegisterListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "register");
		params.addQueryStringParameter("phone", phone);
		params.addBodyParameter("password", password);
		params.addQueryStringParameter("daili_bh", daili_bh);
		// The verification code goes in the body, like the password, and is also kept out of the
		// logged URL below.
		params.addBodyParameter("code", code);
		// the password is left out of the log
		LogUtils.LogURL("注册", "action=register&phone=" + phone + "&daili_bh=" + daili_bh);

		String url="https://app.example/api/App.ashx?";
		
		httpUtils.send(HttpRequest.HttpMethod.POST,url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (null != listener) {
							listener.registerFailed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							int status=jsonObject.getInt("status");	//信息返回的状态码（0异常，1正常）
							// Status 0 and status 2 both end in registerFailed with the server's
							// msg, so the listener cannot tell them apart. Status 1 calls
							// registerSuccess with no arguments, and any other value calls
							// nothing.
							switch (status) {
							case 0://0异常
								if (listener!=null) {
									listener.registerFailed(jsonObject.getString("msg"));
								}
								break;
							case 1:
								if (listener!=null) {
									listener.registerSuccess();
								}
								
								break;
							case 2:
								if (listener!=null) {
									listener.registerFailed(jsonObject.getString("msg"));
								}
								break;
							default:
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.registerFailed("数据解析失败，请稍后重试");
							}
						}
					}
				});
	}

}
