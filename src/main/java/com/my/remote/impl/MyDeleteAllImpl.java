/*
 * Sends a "deleteall" request for the given map_bh and reports the server's answer to the
 * listener. Only status and msg are read from the reply: status 1 passes msg to delSuccess and
 * status 0 passes it to delFailed. A network failure also calls delFailed, with a fixed text.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.MyServerDeleteDao;
import com.my.remote.dao.MyServerDeleteListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDeleteAllImpl implements MyServerDeleteDao {
	/**
	 * Returns before the reply arrives; with a null listener the request is still sent, but its
	 * outcome is dropped.
	 */
	public void del(String map_bh,final MyServerDeleteListener listener) {
		HttpUtils httpUtils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", "deleteall");
		params.addQueryStringParameter("map_bh", map_bh);
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://app.example/api/App.ashx?",
				params,new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							// Network failures report a fixed timeout message instead of a server
							// message.
							listener.delFailed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject jsonObject=new JSONObject(arg0.result);
							switch (jsonObject.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.delFailed(jsonObject.getString("msg"));
								}
								break;

							case 1:
								if (listener != null) {
									// On success the listener receives only the server's msg text;
									// nothing else in the reply is read.
									listener.delSuccess(jsonObject.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							// A malformed body or missing key ends here and calls delFailed. Any
							// status other than 0 or 1 ends without a callback.
							e.printStackTrace();
							if (listener != null) {
								listener.delFailed("数据解析失败，请稍后重试");
							}
						}
					}
				});
	}
}
