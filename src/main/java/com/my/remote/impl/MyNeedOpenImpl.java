/*
 * Sends a dzAjax_detail_selectsever request for one tsp_bh and reports the outcome to a
 * StringListener. The class keeps no state; every call builds its own HttpUtils and parameters.
 * The reply is handled asynchronously: status 1 goes to onSuccess, and status 0, parse errors and
 * network failures go to onFailed.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.MyNeedOpenDao;
import com.my.remote.dao.StringListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNeedOpenImpl implements MyNeedOpenDao{

	/**
	 * A null listener is tolerated; the request is still sent, but no result is delivered.
	 */
	@Override
	public void open(String tsp_bh, final StringListener listener) {
		HttpUtils hu = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "dzAjax_detail_selectsever");
		params.addQueryStringParameter("tsp_bh", tsp_bh);
		hu.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object = new JSONObject(arg0.result);
					// A status other than 0 or 1 ends without any listener call. A body without
					// "status" or "msg" calls onFailed.
					switch (object.getInt("status")) {
					case 0:
						if(listener!=null){
							listener.onFailed(object.getString("msg"));
						}
						break;
					case 1:
						if(listener!=null){
							listener.onSuccess(object.getString("msg"));
						}
						break;

					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener!=null){
						listener.onFailed("数据解析失败，请稍后重试");
					}
				}
				
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Network failures carry a fixed message instead of the exception details.
				if (listener!=null) {
					listener.onFailed("请求超时，请检查网络后重试");
				}
			}
		});
	}

}
