/*
 * Fetches the current user's membership type and level from the App.ashx endpoint and passes the
 * parsed fields to a PersonLevListener. getData builds a POST whose query string carries the
 * caller's action and the stored user ID, and xUtils sends it asynchronously. A transport failure
 * goes to error(), while a JSON reply is routed by its status field to levFailed or levSuccess.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.PersonLevDao;
import com.my.remote.dao.PersonLevListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人 会员类型和等级
 * 
 * 
 */
public class PersonLevImpl implements PersonLevDao {

	@Override
	public void getData(String action, Context context,
			final PersonLevListener levListener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// The action is passed through unchanged, so this one method serves whichever server
		// action the caller names.
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		String url="https://app.example/api/App.ashx?";
		httpUtils.send(HttpRequest.HttpMethod.POST,url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (null != levListener) {
							levListener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// A malformed body or a missing key throws JSONException, which is
						// printed and reported to the listener as an error.
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							int status=jsonObject.getInt("status");	//信息返回的状态码（0异常，1正常）
							// Any status other than 0 or 1 falls through to default, and no
							// listener method is called for that reply.
							switch (status) {
							case 0://0异常
								if (levListener!=null) {
									levListener.levFailed(jsonObject.getString("msg"));
								}
								break;
							case 1://1正常
								if (levListener!=null) {
									// The argument order is fixed: the integer type comes first,
									// then typename, endtime, acct and img, each read as a string.
									levListener.levSuccess(jsonObject.getInt("type"),jsonObject.getString("typename"),jsonObject.getString("endtime"),jsonObject.getString("acct"),jsonObject.getString("img"));
								}
								break;
							default:
								break;
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
							if (null != levListener) {
								levListener.error();
							}
						}
					}
				});
	}
}
