/*
 * Places a shop service order through the App.ashx endpoint and reports the result to a
 * StringListener as a message. Callers set the order fields through the setters and then call
 * upData, which posts them under the shop_server_order action together with the current user id
 * from Config. The reply is handled asynchronously: a network failure or unparsable body yields
 * onFailed with a fixed message, status 0 yields onFailed with the server's msg, and status 1
 * yields onSuccess with it.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.StringDao;
import com.my.remote.dao.StringListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopOrderImpl implements StringDao{
	/**
	 * Request state set by the setters and read by upData; nothing clears it after sending, so a
	 * reused instance posts the previous values for any field not set again.
	 */
	private String id;
	private String tel;
	private String content;
	/*经度*/private String lng;
	/*纬度*/private String lat;
	private String dizhi;
	@Override
	public void upData(Context context,final StringListener listener) {
		HttpUtils httpUtils = new HttpUtils( ); 
		RequestParams params = new RequestParams(); 
		String mra_bh = Config.getUserID(context);
		params.addQueryStringParameter("action", "shop_server_order"); 
		params.addQueryStringParameter("mra_bh", mra_bh); 
		// All values go into the query string of the POST, under keys equal to the field names.
		params.addQueryStringParameter("id", id); 
		params.addQueryStringParameter("tel", tel);
		params.addQueryStringParameter("content", content);
		params.addQueryStringParameter("lng", lng);
		params.addQueryStringParameter("lat", lat);
		params.addQueryStringParameter("dizhi", dizhi);
		
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://shop.example/api/App.ashx?",params,new RequestCallBack<String>() { 
			
		    @Override 
		    public void onFailure(HttpException arg0, String arg1) { 
		        if(listener != null){
		        	// This fixed text is used for every transport failure; the exception details
		        	// are dropped.
		        	listener.onFailed("请求超时，请检查网络后重试");
		        }
		    } 
		       
		    @Override 
		    public void onSuccess(ResponseInfo<String> arg0) {
		        try {
					JSONObject json = new JSONObject(arg0.result);
					// There is no callback for a status other than 0 or 1; when parsing
					// throws, onFailed is called.
					switch (json.getInt("status")) {
			        case 0:// 失败
			        	if(listener != null){
			        		String msg = json.getString("msg");
				        	listener.onFailed(msg);
			        	}
			        	break;
			        case 1:// 成功
			        	if(listener != null){
			        		String msg = json.getString("msg");
				        	listener.onSuccess(msg);
			        	}
			        	break;
			        }
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener != null){
						// A parse failure reaches the same onFailed callback as a server
						// rejection, with a fixed message in place of the server's.
						listener.onFailed("数据解析失败，请稍后重试");
					}
				}
		    } 
		});
	}
	/**
	 * id, tel and content have setters only, while the location fields also have getters.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getDizhi() {
		return dizhi;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}
	
}
