/*
 * Sends a del_all_msg request for the current user and one type, then relays the server's answer
 * to a DelAllListener. No state is kept on the instance, and every value comes from the arguments
 * and Config.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.DelAllDao;
import com.my.remote.dao.DelAllListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 清空通知
 */
public class DelAllImpl implements DelAllDao {

	@Override
	public void delect(Context context, String type, final DelAllListener listener) {
		HttpUtils http=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action","del_all_msg");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("type", type);
		
		http.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {
			
			// A transport failure reports a fixed retry message through allFailed, the callback
			// that also receives a status-0 refusal.
			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener!=null) {
					listener.allFailed("请求超时，请检查网络后重试");
				}
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject obj=new JSONObject(responseInfo.result);
					// Status 1 reaches allSuccess and 0 reaches allFailed, both with the server's
					// msg. Other values call nothing.
					switch (obj.getInt("status")) {
					case 0:
						if (listener!=null) {
							listener.allFailed(obj.getString("msg"));
						}
						break;
						
					case 1:
						if (listener!=null) {
							listener.allSuccess(obj.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					// Logged, then reported through allFailed.
					e.printStackTrace();
					if (listener!=null) {
						listener.allFailed("数据解析失败，请稍后重试");
					}
				}
			}
		});
		
	}
}
