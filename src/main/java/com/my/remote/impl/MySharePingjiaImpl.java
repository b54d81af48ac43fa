/*
 * Submits the current user's evaluation of an item, posting action member_share_pingjia with the
 * item id, content text and level, and reports through StringListener. A network failure or an
 * unparsable reply passes a fixed message to onFailed. A status 0 reply sends the server's msg to
 * onFailed, and status 1 sends it to onSuccess. No state is kept between calls.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.MySharePingjiaDao;
import com.my.remote.dao.StringListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class MySharePingjiaImpl implements MySharePingjiaDao {

	@Override
	public void upPingjia(Context context, String id,String content, String level,
			final StringListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "member_share_pingjia");
		// The user id is read from Config for the given Context at call time, not taken from an
		// argument.
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("content", content);
		// level is passed through as a string with no range check here, so any bounds rest with
		// the caller or the server.
		params.addQueryStringParameter("level", level);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.freight.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.onFailed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							// Only status 0 and 1 reach the listener, and a parse error calls
							// onFailed. Other values leave it without a callback.
							switch (jsonObject.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.onFailed(jsonObject
											.getString("msg"));
								}
								break;
							case 1:
								if (listener != null) {
									// Reading msg can throw here too; a success reply lacking msg
									// then reaches onFailed through the catch.
									listener.onSuccess(jsonObject
											.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.onFailed("数据解析失败，请稍后重试");
							}
						}
					}
				});
	}

}
