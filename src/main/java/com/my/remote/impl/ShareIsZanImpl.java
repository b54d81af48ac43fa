/*
 * Asks the server, with action is_dianzan, whether the user stored in Config has liked the share
 * with the given id, and reports the answer asynchronously. Status 1 passes the id_dianzan field
 * to isZanSuccess, and status 0 passes msg to isZanFailed. Network errors and JSON errors both
 * reach isZanFailed with fixed messages.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ShareIsZanDao;
import com.my.remote.dao.ShareIsZanListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareIsZanImpl implements ShareIsZanDao {

	@Override
	public void getData(Context context, String id,
			final ShareIsZanListener listener) {

		HttpUtils mUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "is_dianzan");
		// The user id is read from Config through the Context on every call, so it reflects
		// whichever user is stored when the request is built.
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("id", id);

		mUtils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
					// The caller gets a fixed message; the HttpException and its text are not
					// passed on.
					if (listener != null) {
						listener.isZanFailed("请求超时，请检查网络后重试");
					}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							int status = jsonObject.getInt("status");
							switch (status) {
							case 1:
								if(listener != null){
									// Success delivers the "id_dianzan" field rather than "msg".
									// If that field is missing, getString throws and the failure
									// callback runs.
									listener.isZanSuccess(jsonObject.getString("id_dianzan"));
								}
								break;
							case 0:
								if(listener != null){
									listener.isZanFailed(jsonObject.getString("msg"));
								}
								break;
							// Any status other than 1 or 0 ends with no listener call, so the
							// caller hears nothing.
							default:
								break;
							}
						} catch (JSONException e) {
							// Malformed JSON or a missing field prints the trace and reports
							// a failure to the listener.
							e.printStackTrace();
							if (listener != null) {
								listener.isZanFailed("数据解析失败");
							}
						}
					}

				});

	}

}
