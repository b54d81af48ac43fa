/*
 * Tells the server that the current user is leaving the app by posting action "App_Delete" with
 * the user ID from Config. The outcome reaches ExitAppListener: exitSuccess on status 1, and
 * exitFailed on status 0, a transport failure or an unparsable reply. Only the user ID identifies
 * the request, so Config must hold the right user when exit is called.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ExitAppDao;
import com.my.remote.dao.ExitAppListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class ExitAppImpl implements ExitAppDao{
	
	@Override
	public void exit(Context ctx,final ExitAppListener listener) {
		final HttpUtils utils = new HttpUtils();
		RequestParams rp = new RequestParams();
		rp.addQueryStringParameter("action", "App_Delete");
		// Read from Config at call time, before the request is sent.
		rp.addQueryStringParameter("mra_bh", Config.getUserID(ctx));
		utils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", rp,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener!=null){
					// Fixed text; the HttpException details are not passed on.
					listener.exitFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				
				try {
					JSONObject json = new JSONObject(arg0.result);
					// Other statuses produce no callback; JSON errors call exitFailed.
					switch (json.getInt("status")) {
						case 0:
							if(listener!=null){
								listener.exitFailed(json.getString("msg"));
							}

							break;
						case 1:
							if(listener!=null){
								listener.exitSuccess(json.getString("msg"));
							}
							break;

					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener!=null){
						listener.exitFailed("数据解析失败，请稍后重试");
					}
				}
			}
		});
	}
}
