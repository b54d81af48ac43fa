/*
 * Asks the server to delete one item by id, posting action member_delete, and reports the outcome
 * as a string through StringListener. A network failure or an unparsable reply passes a fixed
 * message to onFailed. A status 0 reply passes the server's msg to onFailed, and status 1 passes
 * it to onSuccess. Each call builds its own HttpUtils and keeps no state.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.MyShareDelectDao;
import com.my.remote.dao.StringListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MyShareDelectImpl implements MyShareDelectDao {

	@Override
	public void delect(String id,final StringListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "member_delete");
		params.addQueryStringParameter("id", id);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.freight.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							// The library's error and msg are dropped; the listener only receives
							// this fixed text.
							listener.onFailed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							// A status other than 0 or 1 gives no callback, so callers should not
							// wait for one. Unparsable JSON calls onFailed.
							switch (jsonObject.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.onFailed(jsonObject
											.getString("msg"));
								}
								break;
							case 1:
								if (listener != null) {
									// A status 1 reply without msg throws here and ends in the
									// catch, so the listener gets onFailed even though the server
									// reported success.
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
