/*
 * Asks the server to delete one message by id and reports the outcome through DelMsgListener.
 * upData builds a POST to the shared App.ashx endpoint with action "del_msg", and the xUtils
 * callback maps each result to delSuccess or delFailed. That result can be a transport failure,
 * the reply's JSON "status" field, or a parse error. Every listener call is guarded, so a null
 * listener just discards the result.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.DelMsgDao;
import com.my.remote.dao.DelMsgListener;

import org.json.JSONException;
import org.json.JSONObject;

public class DelMsgImpl implements DelMsgDao{
	
	@Override
	public void upData(final String id,final DelMsgListener listener) {
		final HttpUtils utils = new HttpUtils();
		RequestParams rp = new RequestParams();
		rp.addQueryStringParameter("action", "del_msg");
		rp.addQueryStringParameter("id", id);
		// send returns at once; the result arrives later in one of the two callback methods below.
		utils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", rp,new RequestCallBack<String>() {

			// Transport errors ignore the exception and its text and pass a fixed message instead.
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener!=null){
					listener.delFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				
				try {
					JSONObject json = new JSONObject(arg0.result);
					// Only status 0 and 1 reach the listener. Any other status ends with no
					// callback; a body that is not JSON or lacks "status" or "msg" calls delFailed.
					switch (json.getInt("status")) {
						case 0:
							if(listener!=null){
								listener.delFailed(json.getString("msg"));
							}
							break;
						case 1:
							if(listener!=null){
								listener.delSuccess(json.getString("msg"));
							}
							break;

					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener!=null){
						listener.delFailed("数据解析失败，请稍后重试");
					}
				}
			}
		});
	}
}
