/*
 * Fetches one record for the Config.getUserID value and passes its three string fields to a
 * YiDiYouhuiListener. Status 1 yields youhuiSuccess with moc_bh, money and moenyrem, and status 0
 * yields youhuiFailed with the server message. Parse and network failures also go to youhuiFailed,
 * with fixed texts. Callers can tell a server refusal from a transport error only by the message.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.YiDiYouhuiDao;
import com.my.remote.dao.YiDiYouhuiListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class YiDiYouhuiImpl implements YiDiYouhuiDao {

	@Override
	public void getYouhui(Context context,final YiDiYouhuiListener listener) {
		HttpUtils utils = new HttpUtils();
		// Setting this HttpUtils instance's cache expiry to zero makes the GET reply come fresh
		// from the server rather than from the xUtils response cache.
		utils.configCurrentHttpCacheExpiry(0);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "yidi_youhuijuan");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));

		// The request is sent as a GET, and the parameters added above are appended to the URL's
		// query string.
		utils.send(HttpRequest.HttpMethod.GET, "https://app.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONObject object = new JSONObject(info.result);
							int status = object.getInt("status");
							switch (status) {
							// All three keys must be present; if any is missing, getString throws
							// and youhuiFailed fires. Key names follow the server, including
							// "moenyrem".
							case 1:
								if (listener != null) {
									listener.youhuiSuccess(
											object.getString("moc_bh"),
											object.getString("money"),
											object.getString("moenyrem"));
								}

								break;
							case 0:
								if (listener != null) {
									listener.youhuiFailed(object
											.getString("msg"));
								}
								break;

							default:
								break;
							}
						} catch (JSONException e) {

							e.printStackTrace();
							if (listener != null) {
								listener.youhuiFailed("数据异常，请稍后重试");
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.youhuiFailed("请求超时，请检查网络后重试");
						}
					}
				});

	}

}
