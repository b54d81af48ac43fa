/*
 * Sends the Config.getUserID value for the given context to the server and turns the JSON status
 * into one of three listener calls. Status 1 calls have() with no message, and status 0 calls no()
 * with the server's msg. Both a parse error and an HTTP failure call error(). Any other status
 * produces no call.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.YanZhengZhiYingDao;
import com.my.remote.dao.YanZhengZhiYingListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class YanZhengZhiYingImpl implements YanZhengZhiYingDao{


	@Override
	public void getHave(Context context,final YanZhengZhiYingListener listener) {
		HttpUtils utils =new HttpUtils();
		RequestParams params =new RequestParams();
		params.addQueryStringParameter("action", "yanzheng_zhiying");
		// The context is used only to read this value and is not kept after the call.
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?",params,new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject obj =new JSONObject( info.result);
					int status =obj.getInt("status");
					switch (status) {
					case 1:
						if (listener!=null) {
							listener.have();
						}
						break;
					case 0:
						if (listener!=null) {
							listener.no(obj.getString("msg"));
						}
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener!=null) {
						listener.error();
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener!=null) {
					listener.error();
				}
			}
		});
		
	}

}
