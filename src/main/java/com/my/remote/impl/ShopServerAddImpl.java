/*
 * Adds a shop service entry through the App.ashx endpoint and reports the outcome to a
 * ShopServerAddListener. Callers set all request fields through the setters, including mra_bh,
 * then call add with the action name; add copies every field into the query string of one
 * asynchronous POST. A network failure or unparsable body gives addFailed with a fixed message,
 * status 0 gives addFailed with the server's msg, and status 1 gives addSuccess with it.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ShopServerAddDao;
import com.my.remote.dao.ShopServerAddListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopServerAddImpl implements ShopServerAddDao{
	/**
	 * Request state shared by the setters and add; nothing clears it after a send, so a reused
	 * instance posts the old value of any field not set again.
	 */
	private String type;
	private String name;
	private String content;
	private String msi_bh;
	/**
	 * Unlike the other requests in this package, the user id is not looked up through Config; the
	 * caller must set it, and add sends whatever value the field holds.
	 */
	private String mra_bh;
	private String lowpay;
	private String mtp_met;
	private String mtp_dst;
	private String mtp_ktime;
	private String mtp_etime;
	
	@Override
	public void add(String action,Context context, final ShopServerAddListener listener) {
		HttpUtils httpUtils = new HttpUtils(); 
		RequestParams params = new RequestParams(); 
		params.addQueryStringParameter("action", action); 
		// Each value is added as a query-string parameter under a key equal to its field name, so
		// those keys must stay as the server reads them.
		params.addQueryStringParameter("type", type);
		params.addQueryStringParameter("name", name);
		params.addQueryStringParameter("content", content);
		params.addQueryStringParameter("msi_bh", msi_bh);
		params.addQueryStringParameter("mra_bh", mra_bh);
		params.addQueryStringParameter("lowpay", lowpay);
		params.addQueryStringParameter("mtp_met", mtp_met);
		params.addQueryStringParameter("mtp_dst", mtp_dst);
		params.addQueryStringParameter("mtp_ktime", mtp_ktime);
		params.addQueryStringParameter("mtp_etime", mtp_etime);
		
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://shop.example/api/App.ashx?",params,new RequestCallBack<String>() { 
			
		    @Override 
		    public void onFailure(HttpException arg0, String arg1) { 
		        if(listener != null){
		        	// This fixed message is used for every transport failure; the exception
		        	// details are dropped.
		        	listener.addFailed("请求超时，请检查网络后重试");
		        }
		    } 
		       
		    @Override 
		    public void onSuccess(ResponseInfo<String> arg0) {
		        try {
					JSONObject json = new JSONObject(arg0.result);
					// Only status 0 and 1 call the listener. Other statuses end with no callback;
					// a body that cannot be parsed, or a missing "msg", reaches addFailed.
					switch (json.getInt("status")) {
			        case 0:// 失败
			        	if(listener != null){
			        		String msg = json.getString("msg");
				        	listener.addFailed(msg);
			        	}
			        	break;
			        case 1:// 成功
			        	if(listener != null){
			        		String msg = json.getString("msg");
				        	listener.addSuccess(msg);
			        	}
			        	break;
			        }
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener != null){
						// A parse failure reaches the same addFailed callback as a server
						// rejection, with a fixed message in place of the server's.
						listener.addFailed("数据解析失败，请稍后重试");
					}
				}
		    } 
		});
	}

	
	
	/**
	 * Plain accessors for the request fields; a new value takes effect only on the next add call.
	 */
	public String getType() {
		return type;
	}



	public void setType(String type) {
		this.type = type;
	}



	public String getName() {
		return name;
	}



	public void setName(String name) {
		this.name = name;
	}



	public String getContent() {
		return content;
	}



	public void setContent(String content) {
		this.content = content;
	}



	public String getMsi_bh() {
		return msi_bh;
	}



	public void setMsi_bh(String msi_bh) {
		this.msi_bh = msi_bh;
	}



	public String getMra_bh() {
		return mra_bh;
	}



	public void setMra_bh(String mra_bh) {
		this.mra_bh = mra_bh;
	}



	public String getLowpay() {
		return lowpay;
	}



	public void setLowpay(String lowpay) {
		this.lowpay = lowpay;
	}



	public String getMtp_met() {
		return mtp_met;
	}



	public void setMtp_met(String mtp_met) {
		this.mtp_met = mtp_met;
	}



	public String getMtp_dst() {
		return mtp_dst;
	}



	public void setMtp_dst(String mtp_dst) {
		this.mtp_dst = mtp_dst;
	}



	public String getMtp_ktime() {
		return mtp_ktime;
	}



	public void setMtp_ktime(String mtp_ktime) {
		this.mtp_ktime = mtp_ktime;
	}



	public String getMtp_etime() {
		return mtp_etime;
	}



	public void setMtp_etime(String mtp_etime) {
		this.mtp_etime = mtp_etime;
	}

	
}
