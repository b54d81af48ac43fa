/*
 * Changes the logged-in user's password by sending the old and new passwords with the user number
 * from Config, then reports to a ChangeLoginPasswordListener. The passwords go in the POST body,
 * while the action and user number go in the query string. The reply's status picks the callback,
 * and both callbacks receive the server's msg. Transport and JSON errors produce fixed failure
 * messages.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ChangeLoginPasswordDao;
import com.my.remote.dao.ChangeLoginPasswordListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class GetChangeLoginPasswordImpl implements ChangeLoginPasswordDao {

	@Override
	public void getLoginPassword(Context context,String old_psw,String new_psw,final ChangeLoginPasswordListener listener) {
		
		HttpUtils client = new HttpUtils();
		
		RequestParams params = new RequestParams();
		
		params.addQueryStringParameter("action", "change_pass01");
		// The user number is looked up from Config with the given context when the request is
		// built.
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		// Both passwords are body parameters, so they are not part of the query string.
		params.addBodyParameter("old_psw", old_psw);
		params.addBodyParameter("new_psw", new_psw);
		
		client.send(HttpRequest.HttpMethod.POST, "https://api.logistics.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener != null) listener.getChangeLoginPasswordFailed("请求超时，请检查网络后重试");
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// Status 1 means success and 0 means failure; any other value triggers no
					// callback.
					switch (jsonObject.getInt("status")) {
					case 0:
						if(listener != null) listener.getChangeLoginPasswordFailed(jsonObject.getString("msg"));
						break;
						
					case 1:
						// A success reply must include msg; without it getString throws and the
						// caller sees the parse-failure message instead.
						if(listener != null) listener.getChangeLoginPasswordSuccess(jsonObject.getString("msg"));
						break;
					}
				} catch (JSONException e) {
					// Handles a body that is not JSON or that lacks status or msg.
					e.printStackTrace();
					if(listener != null) listener.getChangeLoginPasswordFailed("数据解析失败，请稍后重试");
				}
				
			}
		});
		
		
	}

}
