/*
 * Fetches one detail record by id with an asynchronous POST and reports the outcome to a
 * MyEmployDetailListener. getDetail only builds the request and returns. The xUtils callback later
 * parses the reply as JSON and branches on its integer "status". On success, Gson maps the whole
 * reply onto MyEmployDetailBean. Every listener call is guarded, so a null listener just drops the
 * result.
 */
package com.my.remote.impl;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.MyEmployDetailBean;
import com.my.remote.dao.MyEmployDetailDao;
import com.my.remote.dao.MyEmployDetailListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的应聘——详情接口
 * */
public class MyEmployDetailImpl implements MyEmployDetailDao{

	@Override
	public void getDetail(String id, final MyEmployDetailListener listener) {
		// A fresh HttpUtils is made per call, so no client state is shared between requests.
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "gyAjax_detail");
		params.addQueryStringParameter("id", id);
		// The call returns at once; the outcome arrives later through one of the two callback
		// methods below.
		http.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String msg) {
				// Covers transport and HTTP errors; the library's msg text is not passed on.
				if (listener != null) {
					listener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> resultErr) {
				// Only status 1 or 0 reaches the listener. A body that is not JSON, or a missing
				// "status" or "msg" key, calls error(). Any other status calls nothing.
				try {
					MyEmployDetailBean bean;
					JSONObject result = new JSONObject(resultErr.result);
					int status = result.getInt("status");
					switch (status) {
					case 1://成功
						Gson gson = new Gson();
						// The whole reply, including status, is mapped, so the bean's fields are
						// filled from the reply's top-level keys.
						bean = gson.fromJson(result.toString(), MyEmployDetailBean.class);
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
						listener.error();
					}
				}
			}
		});
		
	}

}
