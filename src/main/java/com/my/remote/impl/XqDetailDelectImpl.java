/*
 * Posts action xq_detail_delete with an id and a type, and reports the result to a StringListener.
 * Status 0 sends msg to onFailed, and status 1 sends it to onSuccess. Network failure and JSON
 * parse errors send fixed literal messages to onFailed, so onFailed may carry either server text
 * or a local message.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.StringListener;
import com.my.remote.dao.XqDetailDelectDao;

import org.json.JSONException;
import org.json.JSONObject;

public class XqDetailDelectImpl implements XqDetailDelectDao {

	@Override
	public void delect(String id, String type, final StringListener listener) {
		// Each call builds its own HttpUtils and returns at once; the outcome arrives later
		// through the callback.
		HttpUtils utils = new HttpUtils();
		RequestParams pars = new RequestParams();
		pars.addQueryStringParameter("action", "xq_detail_delete");
		pars.addQueryStringParameter("id", id);
		// Both id and type are sent exactly as given, as query-string parameters.
		pars.addQueryStringParameter("type", type);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.remote-shop.example/api/App.ashx?", pars,
				new RequestCallBack<String>() {

					// Any HttpException lands here, whatever its cause; neither the exception nor
					// its message is passed on.
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.onFailed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> result) {
						try {
							JSONObject jo = new JSONObject(result.result);
							int status = jo.getInt("status");
							// On status 1, msg goes to the listener's onSuccess, not to this
							// callback's. Other status values end without a callback; malformed
							// JSON is reported through onFailed.
							switch (status) {
							case 0:
								if (listener != null) {
									listener.onFailed(jo.getString("msg"));
								}
								break;
							case 1:
								if (listener != null) {
									listener.onSuccess(jo.getString("msg"));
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
