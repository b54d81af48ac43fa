/*
 * Requests a verification code for a phone number, with the caller choosing the server action, and
 * reports to a GetCodeListener. Because the action is a parameter, one method serves every flow
 * that sends a code. The reply's status is read asynchronously: 1 passes value to getCodeSuccess,
 * while 0 and 2 pass msg to getCodeFailed. Network and parse errors reach getCodeFailed with fixed
 * messages.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.GetCodeDao;
import com.my.remote.dao.GetCodeListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCodeImpl implements GetCodeDao {

	@Override
	public void getCode(String action, String phone,
			final GetCodeListener listener) {

		HttpUtils http = new HttpUtils();

		RequestParams params = new RequestParams();
		// The action is taken from the caller unchanged, so the caller must pass an action name
		// the server recognises.
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("phone", phone);

		http.send(HttpRequest.HttpMethod.POST, "https://api.logistics.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);

							switch (jsonObject.getInt("status")) {
							case 0:
								if (listener != null)
									listener.getCodeFailed(jsonObject
											.getString("msg"));
								break;

							// optString yields "" when value is missing, so a success reply is
							// never turned into a failure by a missing value.
							case 1:
								if (listener != null)
									listener.getCodeSuccess(jsonObject
											.optString("value"));
								break;
							// Status 2 is handled the same way as 0: both are failures carrying
							// the server's msg.
							case 2:
								if (listener != null) {
									listener.getCodeFailed(jsonObject
											.getString("msg"));
								}
								break;
							}

						} catch (JSONException e) {
							// Reached for non-JSON bodies, or when status, or msg on a failure
							// branch, is missing.
							e.printStackTrace();
							if (listener != null)
								listener.getCodeFailed("数据解析失败，请稍后重试");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if(listener != null) listener.getCodeFailed("请求超时，请检查网络后重试");
					}
				});
	}
}
