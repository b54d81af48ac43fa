/*
 * Fetches one shop's detail from the App.ashx endpoint and hands the result to a
 * ShopDetailListener. getData builds a POST with the action name, the given shop id and the
 * current user id read through Config, then sends it asynchronously through xUtils. xUtils calls
 * onFailure or onSuccess later; a transport failure maps to error(), and a response is parsed as
 * JSON and dispatched on its status field, with status 1 converted into a ShopDetailBean by Gson.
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
import com.my.remote.bean.ShopDetailBean;
import com.my.remote.dao.ShopDetailDao;
import com.my.remote.dao.ShopDetailListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetailImpl implements ShopDetailDao {

	@Override
	public void getData(Context context ,String id, final ShopDetailListener listener) {
		HttpUtils httpUtils = new HttpUtils( ); 
		RequestParams params = new RequestParams(); 
		// The user id is read on each call, so the request carries whatever Config holds at the
		// moment getData runs, not when the object was made.
		String mra_bh = Config.getUserID(context);
		params.addQueryStringParameter("action", "shop_detail"); 
		params.addQueryStringParameter("id", id); 
		params.addQueryStringParameter("mra_bh", mra_bh); 
		// Every parameter is added as a query-string parameter, so all of them travel in the URL
		// even though the method is POST.
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://shop.example/api/App.ashx?",params,new RequestCallBack<String>() { 
		
		    @Override 
		    public void onFailure(HttpException arg0, String arg1) { 
		        // Each callback checks listener for null, so passing null still sends the request
		        // but nobody is told the outcome.
		        if(listener != null){
		        	listener.error();
		        }
		    } 
		       
		    @Override 
		    public void onSuccess(ResponseInfo<String> arg0) {
		        // Only status 0 and 1 reach the listener. Any other status is ignored, and a
		        // JSONException such as a missing "msg" is printed and reported through error().
		        try {
					JSONObject json = new JSONObject(arg0.result);
					switch (json.getInt("status")) {
			        case 0:// 失败
			        	if(listener != null){
			        		String msg = json.getString("msg");
				        	listener.shopDetailFailed(msg);
			        	}
			        	break;
			        case 1:// 成功
			        	Gson gson = new Gson();   
			        	// Gson maps the whole response object, status and msg included, onto
			        	// ShopDetailBean; JSON fields the bean does not declare are skipped.
			        	ShopDetailBean bean = gson.fromJson(json.toString(), ShopDetailBean.class);
			        	if(listener != null){
			        		listener.shopDetailSuccess(bean);
			        	}
			        	break;
			        }
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener != null){
						listener.error();
					}
				}
		    } 
		});
	}

}
