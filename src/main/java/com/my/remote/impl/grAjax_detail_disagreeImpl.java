/*
 * Sends the current user's refusal of a refund for one item and reports the server's answer
 * through a StringListener. refuseRefund builds POST parameters from the user id held in Config
 * plus the given id and content. xUtils then sends them asynchronously, so the method returns
 * before any reply and the listener is reached only from the callbacks below.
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
import com.my.remote.dao.grAjax_detail_disagreeDao;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class grAjax_detail_disagreeImpl implements grAjax_detail_disagreeDao {

	@Override
	public void refuseRefund(Context context,String id, String content,final StringListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "grAjax_detail_disagree");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("content", content);

		// The listener is not called from refuseRefund itself; it hears back from onFailure for
		// transport errors or from onSuccess once a body arrives.
		utils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener != null) {
					// Any transport-level failure gives the listener this fixed timeout text
					// instead of the library's msg, so callers see one message for every kind of
					// network error.
					listener.onFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject json = new JSONObject(responseInfo.result);
					int status = json.getInt("status");
					// Only status 1 and 0 reach the listener. Any other status ends with no
					// callback; a reply that fails to parse calls onFailed.
					switch (status) {
					case 1:
						// 请求成功
						if (listener != null) {
							listener.onSuccess(json.getString("msg"));
						}
						break;
					case 0:
						// 请求失败
						if (listener!=null) {
							listener.onFailed(json.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.onFailed("数据解析失败，请稍后重试");
					}
				}
			}
		});
	}
}
