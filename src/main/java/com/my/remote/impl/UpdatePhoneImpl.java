/*
 * Changes the user's phone number by posting the new phone, a code and the user id from Config
 * with action update_phone. The reply's status maps msg to updatephonesuccess or updatephonefail.
 * Network errors and JSON parse failures send fixed literal messages to updatephonefail, so that
 * method may receive either server text or a local message.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.Update_phoneDao;
import com.my.remote.dao.Update_phoneListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePhoneImpl implements Update_phoneDao {

	@Override
	public void updatePhone(Context context, String phone, String code,
			final Update_phoneListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "update_phone");
		params.addQueryStringParameter("phone", phone);
		// Unlike the other values, code is added as a body parameter, so it travels in the POST
		// body while action, phone and mra_bh go in the query string.
		params.addBodyParameter("code", code);
		// The user id is read from Config with the given Context at call time, not when the object
		// is created.
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		utils.send(HttpRequest.HttpMethod.POST, "https://app.remote-shop.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.updatephonefail("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							// responseInfo.result is the raw body text; it must be a JSON object
							// with an integer status, or the catch below runs.
							JSONObject jo = new JSONObject(responseInfo.result);
							int status = jo.getInt("status");
							// Status values other than 0 and 1 produce no callback; JSON without
							// status or msg is reported through updatephonefail.
							switch (status) {
							case 0:
								if (listener != null) {
									listener.updatephonefail(jo
											.getString("msg"));
								}
								break;
							case 1:
								if (listener != null) {
									listener.updatephonesuccess(jo
											.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.updatephonefail("数据解析失败，请稍后重试");
							}
						}
					}

				});

	}

}
