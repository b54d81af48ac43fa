/*
 * Asks the server to delete one buy entry by id and reports the outcome as text. Status 1 passes
 * the server's msg to onSuccess and status 0 passes it to onFailed. Request failures and
 * unparsable replies go to onFailed with fixed messages, and other status values produce no
 * callback.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.StringListener;
import com.my.remote.dao.buy_deleteDao;

import org.json.JSONException;
import org.json.JSONObject;

public class buy_deleteImpl implements buy_deleteDao {

	@Override
	public void buy_delete(String id, final StringListener listener) {
		final HttpUtils httpUtils = new HttpUtils();
		final RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "buy_delete");
		params.addQueryStringParameter("id", id);
		//请求地址
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.remote-api.example/api/App.ashx?", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String msg) {
				if(null != listener)
				{
					listener.onFailed("请求超时，请检查网络后重试");
				}
			}
			@Override
			public void onSuccess(ResponseInfo<String> rinfo) {
				//解析json
				try 
				{
					final JSONObject jobject = new JSONObject(rinfo.result);
					// A status 1 reply that lacks msg throws in getString, and the catch then
					// reports a parse failure even though the server accepted the deletion.
					switch (jobject.getInt("status")) {
					case 0:
						if(null != listener)
						{
							listener.onFailed(jobject.getString("msg"));
						}
						break;
					case 1:
						if(null != listener)
						{
							listener.onSuccess(jobject.getString("msg"));
						}
					default:
						break;
					}
				} catch (JSONException e) 
				{
					e.printStackTrace();
					if (listener != null) {
						listener.onFailed("数据解析失败，请稍后重试");
					}
				}
			}
		});
		
	}

}
