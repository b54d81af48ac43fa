package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.LoginDao;
import com.my.remote.dao.LoginListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginImpl implements LoginDao {

	@Override
	public void upData(final Context context, String name, String password,
			final LoginListener listener) {
		
		HttpUtils utils=new HttpUtils();
		RequestParams params=new RequestParams();
		
		// This call needs no stored user id; phone and password are sent as given.
		params.addQueryStringParameter("action","login");
		params.addQueryStringParameter("phone",name);
		params.addBodyParameter("password",password);
		
		utils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener!=null) {
					listener.loginFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				JSONObject json;
				try {
					json = new JSONObject(arg0.result);
					switch (json.getInt("status")) {
					// Phone and image are saved to Config before loginSuccess, and only when a
					// listener is present. If "phone", "mra_img", "msg" or "mra_bh" is missing, a
					// JSONException stops the rest and loginFailed is called, though the phone
					// may already be saved.
					case 1:
						if (listener!=null) {
							Config.setPhone(context, json.getString("phone"));
							Config.setImg(context, json.getString("mra_img"));
							listener.loginSuccess(json.getString("msg"), json.getString("mra_bh"));
						}
						break;
					case 0:
						if (listener!=null) {
							listener.loginFailed(json.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener!=null) {
						listener.loginFailed("数据解析失败，请稍后重试");
					}
				}
			}
		});
	}

	

}
