/*
 * Submits a phone number, new password and verification code to reset a forgotten password, and
 * reports the outcome to a ForgetPasswordListener. The phone and action go in the query string,
 * while password and code go in the POST body. The reply's status field chooses the success or
 * failure callback, both carrying the server's msg. Network and parse failures produce fixed
 * messages instead.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ForgetPasswordDao;
import com.my.remote.dao.ForgetPasswordListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPswImpl implements ForgetPasswordDao {

	@Override
	public void ForgetPsw(String phone, String password, String code,final ForgetPasswordListener listener) {
		
		HttpUtils client = new HttpUtils();
		
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "forgetpsw");
		params.addQueryStringParameter("phone", phone);
		// password and code are body parameters, so they stay out of the request URL that phone
		// and action go into.
		params.addBodyParameter("password", password);
		params.addBodyParameter("code", code);
		
		client.send(HttpRequest.HttpMethod.POST, "https://api.logistics.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener != null) listener.getForgetPswFialed("请求超时，请检查网络后重试");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// Only status 0 and 1 are handled; other numbers produce no callback, and a
					// missing status throws into the catch.
					switch (jsonObject.getInt("status")) {
					case 0:
						if(listener != null) listener.getForgetPswFialed(jsonObject.getString("msg"));
						break;
					case 1:
						// Success also requires msg; if it is absent, getString throws and the
						// caller receives the parse-failure message instead.
						if(listener != null) listener.getForgetPswSuccess(jsonObject.getString("msg"));
						break;

					}
					
				} catch (JSONException e) {
					// Covers malformed JSON and a missing status or msg field.
					e.printStackTrace();
					if(listener != null) listener.getForgetPswFialed("数据解析失败，请稍后重试");
				}
				
			}
		});
		
	}

}
