/*
 * Fetches a single message by id and returns it as a MessageDetailBean through the listener.
 * Status 1 goes to msgSuccess. A transport failure, status 0 or a parse error ends in msgFailed,
 * with either a fixed text or the server's msg.
 */
package com.my.remote.impl;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.MessageDetailBean;
import com.my.remote.dao.MsgDetailDao;
import com.my.remote.dao.MsgDetailListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgDetailImpl implements MsgDetailDao {
	public void getData(String id,final MsgDetailListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "msg_detail");
		params.addQueryStringParameter("id", id);
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://app.example/api/App.ashx?",
				params,new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							// Network failures report a fixed timeout message.
							listener.msgFailed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject jsonObject=new JSONObject(arg0.result);
							// A status other than 0 or 1 ends without any callback.
							switch (jsonObject.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.msgFailed(jsonObject.getString("msg"));
								}
								break;

							case 1:
								Gson gson=new Gson();
								// The whole top-level reply, including status and msg, is mapped
								// onto the bean, so the bean's fields are read from top-level
								// keys.
								MessageDetailBean bean=gson.fromJson(jsonObject.toString(),MessageDetailBean.class);
								if (listener != null) {
									listener.msgSuccess(bean);
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								// A malformed body or missing status reports a fixed parse-failure
								// message.
								listener.msgFailed("数据解析失败，请稍后重试");
							}
						}
					}
				});
	}
}
