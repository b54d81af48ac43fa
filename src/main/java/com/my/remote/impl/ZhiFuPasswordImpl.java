/*
 * Checks a code with the server for the current user through the is_zhifupassword action and
 * reports the result to the listener. isTrue puts the user id from Config in the query string as
 * mra_bh and sends the code as a body parameter named password. Status 1 maps to zhifuSuccess and
 * status 0 to zhifuFailed with the server's msg. Network errors and unparsable replies also go to
 * zhifuFailed with fixed messages, so those two callbacks are the only ones this listener ever
 * receives.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ZhiFuPasswordDao;
import com.my.remote.dao.ZhiFuPasswordListener;
import com.my.remote.util.Config;
import com.my.remote.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhiFuPasswordImpl implements ZhiFuPasswordDao{

	@Override
	public void isTrue(Context context,String code, final ZhiFuPasswordListener listener) {
			HttpUtils httpUtils = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("action", "is_zhifupassword");
			params.addQueryStringParameter("mra_bh",Config.getUserID(context));
			// The code travels in the request body, unlike the other parameters, which go in the
			// query string.
			params.addBodyParameter("password",code);
			
			// 不记录密码
			LogUtils.Log("验证密码参数", "mra_bh=" + Config.getUserID(context));
			httpUtils.send(HttpRequest.HttpMethod.POST,"https://app.remote-api.example/api/App.ashx?", params, 
					new RequestCallBack<String>() {
						
						@Override
						public void onFailure(HttpException e, String msg) {
							if(listener != null)
							{
								// A failed request reuses zhifuFailed with a fixed text, so by
								// callback alone the listener cannot tell it apart from a rejected
								// code.
								listener.zhifuFailed("请求超时，请检查网络后重试");
							}
						}

						@Override
						public void onSuccess(ResponseInfo<String> rinfo) {
							try {
								JSONObject jobject = new JSONObject(rinfo.result);
						        switch (jobject.getInt("status")) 
						        {
								case 0:
									if(listener != null)
									{
										listener.zhifuFailed(jobject.getString("msg"));
									}
									break;

								case 1:
									if(listener != null)
									{
										listener.zhifuSuccess();
									}
									break;
									
								// Any status other than 0 or 1 produces no callback at all.
								default:
									break;
								}
						     } 
						        catch (JSONException e) 
								{
									e.printStackTrace();
									if(listener != null)
									{
										listener.zhifuFailed("数据解析失败，请稍后重试");
									}
								}
						}
			});
	}

}
