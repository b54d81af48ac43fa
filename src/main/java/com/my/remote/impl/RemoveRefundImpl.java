/*
 * Deletes a returned-goods record for the current user. remove sends a POST to App.ashx with the
 * caller's action, the stored user ID, tra_bh and the record id. The asynchronous reply is
 * reported to RemoveRefundListener as removeSuccess or removeFailed with the server's msg. A
 * network failure or bad JSON is reported through removeFailed with fixed text instead.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.RemoveRefundDao;
import com.my.remote.dao.RemoveRefundListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除退品
 * 
 * 
 */
public class RemoveRefundImpl implements RemoveRefundDao {

	@Override
	public void remove(String action,String id, Context context,String tra_bh,
			final RemoveRefundListener listener) {

		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// The action comes from the caller, so the same method can target any server action that
		// takes these parameters.
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("tra_bh", tra_bh);
		params.addQueryStringParameter("id", id);
		String url="https://app.example/api/App.ashx?";
		httpUtils.send(HttpRequest.HttpMethod.POST,url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (null != listener) {
							// The HttpException and its message are dropped, and for transport
							// errors the listener only ever sees this fixed text.
							listener.removeFailed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// Malformed JSON or a missing msg key is printed and reported to the
						// listener as a failure.
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							int status=jsonObject.getInt("status");	//信息返回的状态码（0异常，1正常）
							// A status other than 0 or 1 produces no callback.
							switch (status) {
							case 0://0异常
								if (listener!=null) {
									listener.removeFailed(jsonObject.getString("msg"));
								}
								break;
							case 1://1正常
								if (listener!=null) {
									listener.removeSuccess(jsonObject.getString("msg"));
								}
								break;
							default:
								break;
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener!=null) {
								listener.removeFailed("数据解析失败，请稍后重试");
							}
						}
					}
				});

	}

}
