package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.MessageCountDao;
import com.my.remote.dao.MessageCountLinstenr;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

// 网络获取用户、系统消息数量
public class MessageCountImpl implements MessageCountDao {
	/**
	 * Asks for message counts for the user id stored in Config. Success passes the four integer
	 * keys in the order they are read, then msg.
	 */
	public void getData(Context context, final MessageCountLinstenr linstenr) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "msg_count");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (linstenr != null) {
							// A network failure reports this fixed text. A server refusal reports
							// the server's own msg.
							linstenr.countFailed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							switch (jsonObject.getInt("status")) {
							case 0:
								if (linstenr != null) {
									linstenr.countFailed(jsonObject
											.getString("msg"));
								}
								break;

							case 1:
								if (linstenr != null) {
									// All four count keys must be present. If one is missing,
									// getInt throws before countSuccess, and countFailed fires.
									linstenr.countSuccess(
											jsonObject.getInt("yonghuweicount"),
											jsonObject.getInt("yonghuzongcount"),
											jsonObject.getInt("xitongweicount"),
											jsonObject.getInt("xitongzongcount"),
											jsonObject.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (linstenr != null) {
								linstenr.countFailed("数据解析失败，请稍后重试");
							}
						}
					}
				});
	}
}
