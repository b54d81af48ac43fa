/*
 * Sends a shop_col request for the given id on behalf of the user stored in Config and reports the
 * result. The parsed reply is logged before its status is read. Status 1 passes msg and the
 * integer type field to colSuccess, and status 0 passes msg to colFailed. Network or JSON errors
 * reach colFailed with fixed messages.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ShopColDao;
import com.my.remote.dao.ShopColListener;
import com.my.remote.util.Config;
import com.my.remote.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopColImpl implements ShopColDao {

	@Override
	public void upData(Context context, String id, final ShopColListener listener) {

		HttpUtils mUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "shop_col");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("id", id);
		mUtils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.colFailed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {

						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							
							// The reply is logged only after it has parsed, so a body that is not
							// JSON throws first and is never logged.
							LogUtils.Log("收藏返回数据", jsonObject.toString());
							
							int status = jsonObject.getInt("status");
							switch (status) {
							case 1:
								if (listener != null) {
									// Success also requires an integer "type". If it is missing or
									// not numeric, getInt throws and colFailed is reported instead.
									listener.colSuccess(jsonObject.getString("msg"), jsonObject.getInt("type"));
								}
								break;
							case 0:
								if (listener != null) {
									listener.colFailed(jsonObject.getString("msg"));
								}
								break;
							default:
								// Status values other than 1 and 0 are logged but produce no
								// callback.
								break;
							}
						} catch (JSONException e) {
							// A JSON error prints the trace and is reported to the listener as a failure.
							e.printStackTrace();
							if (listener != null) {
								listener.colFailed("数据解析失败");
							}
						}

					}
				});

	}
}
