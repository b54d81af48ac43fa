/*
 * Sends a refusal of a refund for one order and relays the server's answer to a StringListener.
 * Everything the request needs arrives as arguments to refuseRefund, so the object keeps no state
 * and one instance can serve any number of calls.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.CustomerRefundDao;
import com.my.remote.dao.StringListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卖家订单详情拒绝退款
 */
public class CustomerRefundImpl implements CustomerRefundDao {

	@Override
	public void refuseRefund(String action, Context context, String id,
			String content, final StringListener listener) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", action);
		// The user id comes from Config through the passed context. id and content are forwarded
		// as given.
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("content", content);

		http.send(HttpRequest.HttpMethod.POST,
				"https://service.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					// Network or HTTP errors report a fixed message asking the user to check the
					// network and retry, and drop the library's own msg.
					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.onFailed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject obj = new JSONObject(responseInfo.result);
							// Status 1 reaches onSuccess and status 0 reaches onFailed, both
							// carrying msg. Any other value calls neither; a missing key calls
							// onFailed.
							switch (obj.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.onFailed(obj.getString("msg"));
								}
								break;

							case 1:
								if (listener != null) {
									listener.onSuccess(obj.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							// Logged, then reported through onFailed.
							e.printStackTrace();
							if (listener != null) {
								listener.onFailed("数据解析失败，请稍后重试");
							}
						}
					}
				});
	}
}
