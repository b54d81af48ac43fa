/*
 * Queries the select_baozhang action for the current user id and reports the reply to the
 * listener. Status 1 passes the reply's type value, status 0 passes the server message, and
 * network or JSON failures call error().
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.SelectBaoZhangDao;
import com.my.remote.dao.SelectBaoZhangListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/** 
* @Description: 查询是否开通保证金
* 
*/
public class SelectBaoZhangImpl implements SelectBaoZhangDao {

	@Override
	public void getBaoZhang(Context context,
			final SelectBaoZhangListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "select_baozhang"); // 接口
		params.addQueryStringParameter("mra_bh", Config.getUserID(context)); // 用户ID
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?",
				params, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// Transport failure and parse failure both end in the same error() call,
						// so the listener cannot tell them apart.
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {

						try {
							JSONObject object = new JSONObject(arg0.result);
							switch (object.getInt("status")) {
							case 0:// 失败
								if (listener != null) {
									listener.selectFailed(object
											.getString("msg"));
								}
								break;
							case 1:// 成功
								if (listener != null) {
									// On success the listener receives the "type" field rather
									// than "msg". A reply with status 1 but no type key throws,
									// and the call ends in error() instead.
									listener.selectSuccess(object
											.getString("type"));
								}
								break;
							default:
								break;
							}
						} catch (JSONException e) {
							// Any other status leaves the listener uncalled.
							e.printStackTrace();
							if (listener != null) {
								listener.error();
							}
						}
					}
				});
	}

}
