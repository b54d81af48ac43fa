/*
 * Removes one or more stored entries of the current user by sending action "del_my_store" with the
 * user ID from Config, the caller's ids string and the type field. The type is kept on the
 * instance, so setType must be called before upData for it to reach the request. Each upData call
 * sends whatever type holds at that moment. Results go to DelMyHallListener: delSuccess on status
 * 1, and delFailed on status 0, transport failure or unparsable JSON.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.DelMyHallDao;
import com.my.remote.dao.DelMyHallListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class DelMyHallImpl implements DelMyHallDao{
	
	/**
	 * Read only by upData and set only through setType, so it keeps its value across calls until
	 * replaced.
	 */
	private String type;
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public void upData(Context ctx,String ids,final DelMyHallListener listener) {
		
		final HttpUtils utils = new HttpUtils();
		RequestParams rp = new RequestParams();
		rp.addQueryStringParameter("action", "del_my_store");
		rp.addQueryStringParameter("type", type);
		rp.addQueryStringParameter("mra_bh", Config.getUserID(ctx));
		// ids is passed as one string, exactly as the caller formed it.
		rp.addQueryStringParameter("ids", ids);
		utils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", rp,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener!=null){
					listener.delFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				
				try {
					JSONObject json = new JSONObject(arg0.result);
					// Status 0 and 1 reach the listener with the server's "msg". Other statuses
					// produce no callback; malformed JSON calls delFailed.
					switch (json.getInt("status")) {
						case 0:
							if(listener!=null){
								listener.delFailed(json.getString("msg"));
							}
							break;
						case 1:
							if(listener!=null){
								listener.delSuccess(json.getString("msg"));
							}
							break;

					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener!=null){
						listener.delFailed("数据解析失败，请稍后重试");
					}
				}
			}
		});
	}
}
