/*
 * Sends a refusal of one order, with a reason text, for the user id stored in Config, and relays
 * the server's reply to a grAjax_detail_refuse_orderListener. All inputs arrive as arguments and
 * nothing is stored on the object, so one instance can serve repeated calls.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.grAjax_detail_refuse_orderDao;
import com.my.remote.dao.grAjax_detail_refuse_orderListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class grAjax_detail_refuse_orderImpl implements grAjax_detail_refuse_orderDao {

	/**
	 * Starts the request and returns; the result comes later through the listener's success or
	 * fail method.
	 */
	@Override
	public void grAjax_detail_refuse_order(String id, Context context, String content,
			final grAjax_detail_refuse_orderListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "grAjax_detail_refuse_order");
		params.addQueryStringParameter("mra_bh",Config.getUserID(context));
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("content", content);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener != null) {
					// Every transport error is reported with this fixed timeout text instead of
					// the library message.
					listener.grAjax_detail_refuse_orderfail("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject json = new JSONObject(responseInfo.result);
					int status = json.getInt("status");
					// Only status 1 and 0 are reported. Other statuses are dropped and JSON errors
					// go to fail.
					switch (status) {
					case 1:
						// 请求成功
						if (listener != null) {
							listener.grAjax_detail_refuse_ordersuccess(json.getString("msg"));
						}
						break;
					case 0:
						// 请求失败
						if (listener != null) {
							listener.grAjax_detail_refuse_orderfail(json.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.grAjax_detail_refuse_orderfail("数据解析失败，请稍后重试");
					}
				}
			}
		});
	}
}
