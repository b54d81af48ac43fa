/*
 * Asks the API for the current user's count data and passes it to the listener as a MyCountBean.
 * The user id is read from Config with the given context when the request is built. Network
 * failures and parse errors both call error, which carries no text, while status 0 passes the
 * server's message to countFailed.
 */
package com.my.remote.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.MyCountBean;
import com.my.remote.dao.MyCountDao;
import com.my.remote.dao.MyCountListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCountImpl implements MyCountDao {
	public void getCount(Context context,final MyCountListener listener) {
		HttpUtils httpUtils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", "my_count");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://app.example/api/App.ashx?",
				params,new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject jsonObject=new JSONObject(arg0.result);
							// A status other than 0 or 1 ends without calling the listener.
							switch (jsonObject.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.countFailed(jsonObject.getString("msg"));
								}
								break;

							case 1:
								Gson gson=new Gson();
								// The whole reply object is mapped onto the bean, so its fields
								// come from the top-level keys next to status and msg.
								MyCountBean bean=gson.fromJson(jsonObject.toString(), MyCountBean.class);
								if (listener != null) {
									listener.countSuccess(bean);
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								// Parse errors use the same error callback as network failures, so
								// the listener cannot tell the two apart.
								listener.error();
							}
						}
					}
				});
	}
}
