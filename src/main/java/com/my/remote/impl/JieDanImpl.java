/*
 * Posts a detail_jiedan request that sends the current user ID with a caller-supplied id and
 * content, and passes the server's msg to a JieDanListener. Nothing is stored on the instance;
 * each call builds its own HttpUtils and parameters. The outcome reaches the listener later, after
 * upData has returned.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.JieDanDao;
import com.my.remote.dao.JieDanListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class JieDanImpl implements JieDanDao{

	/**
	 * id and content are used only to build the parameters; the callback reads neither.
	 */
	@Override
	public void upData(final String id, Context context, final String content,
			final JieDanListener listener) {
		HttpUtils utils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", "detail_jiedan");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("content", content);
		
		utils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// A transport failure reuses jieFailed with a fixed network-error text, so the
				// caller cannot tell it apart from a status 0 answer.
				if (listener!=null) {
					listener.jieFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				JSONObject json;
				try {
					json=new JSONObject(arg0.result);
					// jieSuccess fires on status 1 and jieFailed on status 0 or on a body that is
					// not valid JSON. Other statuses end without any callback.
					switch (json.getInt("status")) {
					case 1:
						if (listener!=null) {
							listener.jieSuccess(json.getString("msg"));
						}
						break;
					case 0:
						if (listener!=null) {
							listener.jieFailed(json.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener!=null) {
						listener.jieFailed("数据解析失败，请稍后重试");
					}
				}
			}
			
		});
		
	}

}
