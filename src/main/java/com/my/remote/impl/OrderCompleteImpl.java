/*
 * Updates a task for the signed-in user through whichever server action the caller passes in, so
 * one method can serve several task-state operations. The reply is reduced to completeSuccess or
 * completeFailed. Network failures, unknown statuses and unreadable JSON all end in
 * completeFailed, each with a different message.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.OrderCompleteDao;
import com.my.remote.dao.OrderCompleteListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCompleteImpl implements OrderCompleteDao {

	
	/**
	 * 设置任务是否完成的操作
	 * @param action 操作指令
	 * @param id 任务id
	 * @param context 上下文
	 * @param listener 回调
	 */
	@Override
	public void complete(final String action, String id,Context context,final OrderCompleteListener listener) {

		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// The action name comes straight from the caller instead of being fixed, so the caller
		// decides which operation the server performs.
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("id", id);

		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener!=null){
					listener.completeFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject json = new JSONObject(responseInfo.result);
					int status = json.getInt("status");
					// Any status besides 1 and 0, or a JSONException, is reported through
					// completeFailed.
					switch (status) {
					case 1:
						if (listener != null) {
							listener.completeSuccess(json.getString("msg"));
						}

						break;
					case 0:
						if (listener != null) {
							listener.completeFailed(json.getString("msg"));
						}
						break;
					default:
						if (listener != null) {
							// optString without a default yields an empty string when msg is
							// missing, so the listener gets an empty message rather than null.
							listener.completeFailed(json.optString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.completeFailed("数据解析失败");
					}
				}
			}
		});
	
	}

}
