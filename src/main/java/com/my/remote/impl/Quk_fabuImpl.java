/*
 * Posts a quick publication, made of a phone number and free-text content, to the App.ashx
 * endpoint under action quk_fabu. It works with or without a logged-in user: the stored user ID is
 * sent when there is one, and otherwise mra_bh is sent as a single space. The reply goes to a
 * Quk_fabuListener, and network and parse failures are reported through quk_fabufail with fixed
 * messages.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.Quk_fabuDao;
import com.my.remote.dao.Quk_fabuListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快速发布				
 * 
 * 
 */
public class Quk_fabuImpl implements Quk_fabuDao {
	/**
	 * Set on each call from whether a user ID exists: 1 when Config.getUserID returns non-null, 0
	 * when it returns null. Because it is a field, it keeps the last call's value between calls.
	 */
	int tag=0;
	@Override
	public void quk_fabu(Context context,String phone, String content,final Quk_fabuListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "quk_fabu");
		params.addQueryStringParameter("phone", phone);
		if (Config.getUserID(context)!=null) {
			tag=1;
		}else if (Config.getUserID(context)==null) {
			tag=0;
		}
		// Case 0 sends a single space rather than leaving mra_bh out, so the parameter is present
		// in the query whether or not a user is logged in.
		switch (tag) {
		case 0:
			params.addQueryStringParameter("mra_bh"," ");
			break;
		case 1:
			params.addQueryStringParameter("mra_bh",Config.getUserID(context));
			break;
		default:
			break;
		}
		params.addQueryStringParameter("content", content);
		String url="https://app.example/api/App.ashx?";
		httpUtils.send(HttpRequest.HttpMethod.POST,url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (null != listener) {
							listener.quk_fabufail("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// Malformed JSON or a missing msg key is printed and reported
						// through quk_fabufail.
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							int status=jsonObject.getInt("status");	//信息返回的状态码（0异常，1正常）
							// Only 0 and 1 trigger a callback; any other status ends without
							// notifying the listener.
							switch (status) {
							case 0:

								if (listener!=null) {
									listener.quk_fabufail(jsonObject.getString("msg"));
								}
								break;
							case 1:
								if (listener!=null) {
									listener.quk_fabusuccess(jsonObject.getString("msg"));
								}
								
								break;
							default:
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener!=null) {
								listener.quk_fabufail("数据解析失败，请稍后重试");
							}
						}
					}
				});

	}

}
