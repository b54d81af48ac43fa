/*
 * Fetches the current user's resource library home data from App.ashx with action resource_select
 * and delivers it as a single MyZiYuanKuBean. Network failures and unparseable replies both call
 * error(). Status 0 calls selectFailed with the server's msg, and status 1 passes the mapped bean
 * to selectSuccess.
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
import com.my.remote.bean.MyZiYuanKuBean;
import com.my.remote.dao.ResourceSelectDao;
import com.my.remote.dao.ResourceSelectListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的资源库首页
 * 
 * 
 */
public class ResourceSelectImpl implements ResourceSelectDao {

	@Override
	public void getResource(Context context,
			final ResourceSelectListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "resource_select");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		String url="https://app.example/api/App.ashx?";
		httpUtils.send(HttpRequest.HttpMethod.POST,url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (null != listener) {
							// Transport errors and JSON errors share error(), so the listener
							// cannot tell which one occurred.
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							int status=jsonObject.getInt("status");	//信息返回的状态码（0异常，1正常）
							MyZiYuanKuBean myZiYuanKuBean;
							// Other status values call no listener method.
							switch (status) {
							case 0://0异常
								if (listener!=null) {
									listener.selectFailed(jsonObject.getString("msg"));
								}
								break;
							case 1://1正常
								Gson gson=new Gson();
								// Gson maps the whole reply object, status and msg included, onto
								// MyZiYuanKuBean. Only bean fields named like top-level keys of
								// the response are filled, and the rest keep their default values.
								myZiYuanKuBean=gson.fromJson(jsonObject.toString(), MyZiYuanKuBean.class);
								if (listener!=null) {
									listener.selectSuccess(myZiYuanKuBean);
								}
								break;
							default:
								break;
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
							if (null != listener) {
								listener.error();
							}
						}
					}
				});

	}

}
