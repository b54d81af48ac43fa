/*
 * Fetches one detail record by id with an asynchronous POST, logs the parsed reply and reports it
 * to a MyNeedDetailListener. On status 1, Gson maps the whole reply onto MyNeedDetailBean. On
 * status 0, the server's msg is passed on. Transport failures and JSON errors both reach error()
 * with no message.
 */
package com.my.remote.impl;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.MyNeedDetailBean;
import com.my.remote.dao.MyNeedDetailDao;
import com.my.remote.dao.MyNeedDetailListener;
import com.my.remote.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**我的需求——详情接口*/
public class MyNeedDetailImpl implements MyNeedDetailDao{

	@Override
	public void getDetail(String id, final MyNeedDetailListener listener) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "dzAjax_detail");
		params.addQueryStringParameter("id", id);
		http.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String msg) {
				if (listener != null) {
					listener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> resultErr) {
				try {
					MyNeedDetailBean bean;
					JSONObject result = new JSONObject(resultErr.result);
					// Logging happens after parsing, so a body that is not JSON is never logged.
					LogUtils.Log("我的需求详情返回数据", result.toString());
					int status = result.getInt("status");
					// Status 1 or 0 reaches detailSuccess or detailFailed, and JSON errors reach
					// error(). Other statuses call nothing.
					switch (status) {
					case 1://成功
						Gson gson = new Gson();
						// The bean's fields are filled from the reply's top-level keys, status
						// included.
						bean = gson.fromJson(result.toString(), MyNeedDetailBean.class);
						if (listener != null) {
							listener.detailSuccess(bean);
						}
						break;
					case 0://失败
						if (listener != null) {
							listener.detailFailed(result.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						// No message is given here, so the listener cannot tell a parse error from
						// a network error.
						listener.error();
					}
				}
			}
		});
		
	}

}
