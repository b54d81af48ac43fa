/*
 * Requests counts for the current user's sub-shops, posting action my_son_count, and maps the
 * whole reply onto a CountBean with Gson. Every failure path, whether network, parse or status 0,
 * calls countfail with a message string. Status 1 calls countsuccess with the mapped bean.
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
import com.my.remote.bean.CountBean;
import com.my.remote.dao.MySonCountDao;
import com.my.remote.dao.countListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的子店统计
 */
public class MySonCountImpl implements MySonCountDao {
	/**
	 * Replaced by each successful reply and never read again inside this class; the listener
	 * receives this same object.
	 */
	private CountBean bean;

	@Override
	public void mysoncount(Context context,final countListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "my_son_count");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.freight.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if(listener != null){
							// The library's error details are dropped, and the listener gets only
							// this fixed text.
							listener.countfail("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							switch (jsonObject.getInt("status")) {
							case 0:
								if(listener != null){
									// Server failures, network failures and parse failures all
									// arrive through countfail, distinguished only by the message
									// text.
									listener.countfail(jsonObject.getString("msg"));
								}
								break;
							case 1:
								Gson gson = new Gson();
								// The whole reply, status and msg included, is mapped onto
								// CountBean; keys with no matching field are skipped, and fields
								// with no matching key keep their defaults.
								bean = gson.fromJson(jsonObject.toString(), CountBean.class);
								
								if(listener != null){
									listener.countsuccess(bean);
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if(listener != null){
								listener.countfail("数据解析失败，请稍后重试");
							}
						}
					}
				});

	}

}
