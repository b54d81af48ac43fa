/*
 * Marks one buy entry complete on the server for the current user and reports the result as text.
 * The id and the user id from Config are posted together. Status 1 hands msg to onSuccess and
 * status 0 hands it to onFailed. Network failures and unparsable replies reach onFailed with fixed
 * messages, and other statuses produce no callback.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.StringListener;
import com.my.remote.dao.buy_detail_completeDao;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class buy_detail_completeImpl implements buy_detail_completeDao {

	@Override
	public void buy_detail_complete(Context context, String id,
			final StringListener listener) {
		final HttpUtils httpUtils = new HttpUtils();
		final RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "buy_detail_complete");
		params.addQueryStringParameter("id", id);
		// The user id is read from Config each time a request is built, not cached in this object.
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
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
					// A status 1 reply without msg throws in getString and is reported through the
					// catch as a parse failure.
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
