/*
 * Posts an action chosen by the caller for a record id, together with the user id from Config, and
 * turns the server's reply into success or fail calls on the listener. The action name is not
 * fixed here, so the class serves whichever action the caller passes. The reply must carry an
 * integer status and a msg string. Network failures and unparsable replies reach the same fail
 * callback with fixed texts, so the listener only ever receives a message string.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.yyAjax_detail_complete_yanshiDao;
import com.my.remote.dao.yyAjax_detail_complete_yanshiListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class yyAjax_detail_complete_yanshiImpl implements yyAjax_detail_complete_yanshiDao {

	@Override
	public void yyAjax_detail_complete_yanshi(String action, final Context context, 
			String id, final yyAjax_detail_complete_yanshiListener listener) {
		HttpUtils utils = new HttpUtils() ;
		RequestParams params = new RequestParams() ;
		// The caller's action string goes out as-is; this class adds no check of its own.
		params.addQueryStringParameter("action", action) ;
		params.addQueryStringParameter("id", id) ;
		params.addQueryStringParameter("mra_bh", Config.getUserID(context)) ;
		// Asynchronous; the listener is called after this method has returned.
		utils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener !=null){
					// Every HTTP failure gets this fixed text, whatever its cause.
					listener.yyAjax_detail_complete_yanshifail("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> res) {
				try {
					JSONObject object = new JSONObject(res.result) ;
					// Status 0 passes the server's msg to the fail callback. Any status other than
					// 0 or 1 produces no callback; a JSON error calls fail.
					switch (object.getInt("status")) {
					case 0:
						if(listener !=null){
							listener.yyAjax_detail_complete_yanshifail(object.getString("msg"));
						}
						break;
					case 1:
						if(listener !=null){
							listener.yyAjax_detail_complete_yanshisuccess(object.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener !=null){
						listener.yyAjax_detail_complete_yanshifail("数据解析失败，请稍后重试");
					}
				}
			}
		}) ;
	}

}
