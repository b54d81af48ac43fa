/*
 * Adds the resource identified by id to the current user's favourites through App.ashx with action
 * resource_col. The POST carries the stored user ID and the id. On status 1 the reply's type value
 * is passed to Resource_colsuccess. Status 0, a network failure and malformed JSON all go to
 * Resource_colfail, with either the server's msg or fixed text.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.Resource_colDao;
import com.my.remote.dao.Resource_colListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏资源
 * 
 * 
 */
public class Resource_colImpl implements Resource_colDao {

	@Override
	public void resource_col(Context context, String id,
			final Resource_colListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "resource_col");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("id", id);
		String url="https://app.example/api/App.ashx?";
		httpUtils.send(HttpRequest.HttpMethod.POST,url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (null != listener) {
							// Every transport failure gets this fixed text, and the exception
							// details are discarded.
							listener.Resource_colfail("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							// Malformed JSON or a missing key is printed and reported through
							// Resource_colfail.
							JSONObject jsonObject = new JSONObject(arg0.result);
							int status=jsonObject.getInt("status");	//信息返回的状态码（0异常，1正常）
							// Any status other than 0 or 1 leaves the listener uncalled.
							switch (status) {
							case 0://0异常
								if (listener!=null) {
									listener.Resource_colfail(jsonObject.getString("msg"));
								}
								break;
							case 1://1正常
								if (listener!=null) {
									// Success reports the reply's type string rather than its msg,
									// so a status 1 reply that lacks type ends in
									// Resource_colfail.
									listener.Resource_colsuccess(jsonObject.getString("type"));
								}
								break;
							default:
								break;
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener!=null) {
								listener.Resource_colfail("数据解析失败，请稍后重试");
							}
						}
					}
				});

	}

}
