/*
 * Reads the current user's shop level from the App.ashx endpoint and reports it to a
 * ShopLevelListener. getLevel sends a GET with the get_shop_lev action and the user id from
 * Config, and parses the response asynchronously. A transport failure or a JSON error calls
 * error(); status 0 passes the server message to levelFailed, and status 1 maps the response onto
 * a ShopLevelBean with Gson for levelSuccess.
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
import com.my.remote.bean.ShopLevelBean;
import com.my.remote.dao.ShopLevelDao;
import com.my.remote.dao.ShopLevelListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/*雇主店铺级别信息*/
public class ShopLevelImpl implements ShopLevelDao{
	
	@Override
	public void getLevel(Context context,final ShopLevelListener levelListener) {
		HttpUtils httpUtils = new HttpUtils(); 
		// xUtils may answer GET requests from its HTTP cache; an expiry of 0 makes each call fetch
		// a fresh level instead of a cached earlier response.
		httpUtils.configCurrentHttpCacheExpiry(0);
		RequestParams params = new RequestParams(); 
		params.addQueryStringParameter("action", "get_shop_lev"); 
		// The user id is read at call time, so a change of user in Config is reflected on the next
		// request.
		String mraBh = Config.getUserID(context);
		params.addQueryStringParameter("mra_bh", mraBh); 
		httpUtils.send(HttpRequest.HttpMethod.GET,"https://shop.example/api/App.ashx?",params,new RequestCallBack<String>() { 
		    @Override 
		    public void onFailure(HttpException arg0, String arg1) { 
		        if(levelListener != null){
		        	levelListener.error();
		        }
		    } 
		    @Override 
		    public void onSuccess(ResponseInfo<String> arg0) { 
		        try {
					JSONObject json = new JSONObject(arg0.result);
					// Only status 0 and 1 reach the listener. Other statuses end with nothing;
					// JSON errors are reported through error().
					switch (json.getInt("status")) {
			        case 0:// 失败
			        	if(levelListener != null){
			        		String msg = json.getString("msg");
			        		levelListener.levelFailed(msg);
			        	}
			        	break;
			        case 1:// 成功
			        	Gson gson = new Gson();   
			        	// Gson fills ShopLevelBean from the full response object; JSON fields the
			        	// bean does not declare are ignored.
			        	ShopLevelBean bean = gson.fromJson(json.toString(), ShopLevelBean.class);
			        	if(levelListener != null){
			        		levelListener.levelSuccess(bean);
			        	}
			        	break;
			        }
				} catch (JSONException e) {
					e.printStackTrace();
					if(levelListener != null){
						levelListener.error();
					}
				}
		    } 
		
		}); 
}

}
