/*
 * Requests a shop_diff amount from the App.ashx endpoint and reports it to a PersonDiffListener.
 * getDiffMoney sends the current user id from Config, the given total and type in the query string
 * and the password in the body, all in one asynchronous POST. A network failure calls error(); a
 * parsed response with status 0 gives diffFailed with the server message, and status 1 gives
 * diffSuccess with the amount and the message.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.PersonDiffDao;
import com.my.remote.dao.PersonDiffListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDiffImpl implements PersonDiffDao {
	
	@Override
	public void getDiffMoney(Context context, String zongmoney, String type, String password,
			final PersonDiffListener listener) {
		HttpUtils httpUtils = new HttpUtils( ); 
		RequestParams params = new RequestParams(); 
		String mra_bh = Config.getUserID(context);
		params.addQueryStringParameter("action", "shop_diff"); 
		params.addQueryStringParameter("mra_bh", mra_bh); 
		params.addQueryStringParameter("zongmoney", zongmoney); 
		params.addQueryStringParameter("type", type); 
		// The password is the one value placed in the request body; the others are appended to the
		// URL.
		params.addBodyParameter("password", password); 
		
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://shop.example/api/App.ashx?",params,new RequestCallBack<String>() { 
			
		    @Override 
		    public void onFailure(HttpException arg0, String arg1) { 
		        if(listener != null){
		        	listener.error();
		        }
		    } 
		       
		    @Override 
		    public void onSuccess(ResponseInfo<String> arg0) {
		        try {
					JSONObject json = new JSONObject(arg0.result);
					// A status other than 0 or 1 ends here with no listener call; a JSON error such
					// as a missing "chamoney" or "msg" reports error().
					switch (json.getInt("status")) {
			        case 0:// 失败
			        	if(listener != null){
			        		listener.diffFailed(json.getString("msg"));
			        	}
			        	break;
			        case 1:// 成功
			        	if(listener != null){
			        		// chamoney is passed on as the raw string the server sent, with no
			        		// numeric parsing, so callers get the endpoint's own format.
			        		listener.diffSuccess(json.getString("chamoney"), json.getString("msg"));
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
