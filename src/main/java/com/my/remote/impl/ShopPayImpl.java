/*
 * Submits a shop payment to the App.ashx endpoint and reports the outcome to a PersonPayListener.
 * Callers fill the payment fields through the setters, then call upMoney, which posts them under
 * the shop_pay action along with the current user id from Config. The password travels in the body
 * and every other value in the query string. The reply is handled asynchronously: a network
 * failure or unparsable body gives payFailed with a fixed message, status 0 gives payFailed with
 * the server's msg, and status 1 gives paySuccess with it.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.PersonPayDao;
import com.my.remote.dao.PersonPayListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopPayImpl implements PersonPayDao{
	/**
	 * Request state shared by the setters and upMoney; it is not reset after sending, so reusing
	 * an instance resends earlier values for any field left unset.
	 */
	private String pay_id;
	private String month;
	/**
	 * The spelling of chamoeny and totalmoeny matches the parameter keys upMoney sends, so the
	 * keys must keep this exact spelling even if the fields are renamed.
	 */
	private String chamoeny;
	private String totalmoeny;
	private String pay_type;
	private String type;
	private String password;
	private String orderid;
	private String key_id;
	
	@Override
	public void upMoney(Context context,final PersonPayListener listener) {
		HttpUtils httpUtils = new HttpUtils( ); 
		RequestParams params = new RequestParams(); 
		String mra_bh = Config.getUserID(context);
		params.addQueryStringParameter("action", "shop_pay"); 
		params.addQueryStringParameter("mra_bh", mra_bh); 
		params.addQueryStringParameter("pay_id", pay_id); 
		params.addQueryStringParameter("month", month);
		params.addQueryStringParameter("chamoeny", chamoeny);
		params.addQueryStringParameter("totalmoeny", totalmoeny);
		params.addQueryStringParameter("pay_type", pay_type);
		params.addQueryStringParameter("type", type);
		// Only the password is placed in the body; putting it in the query string would expose it
		// in the URL.
		params.addBodyParameter("password", password);
		params.addQueryStringParameter("orderid", orderid);
		params.addQueryStringParameter("key_id", key_id);
		
		
		
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://shop.example/api/App.ashx?",params,new RequestCallBack<String>() { 
			
		    @Override 
		    public void onFailure(HttpException arg0, String arg1) { 
		        if(listener != null){
		        	// The same fixed text is sent for every transport failure; the HttpException
		        	// is not passed to the listener.
		        	listener.payFailed("请求超时，请检查网络后重试");
		        }
		    } 
		       
		    @Override 
		    public void onSuccess(ResponseInfo<String> arg0) {
		        try {
					JSONObject json = new JSONObject(arg0.result);
					// A status other than 0 or 1 produces no callback; a JSON error is
					// reported through payFailed.
					switch (json.getInt("status")) {
			        case 0:// 失败
			        	if(listener != null){
			        		String msg = json.getString("msg");
				        	listener.payFailed(msg);
			        	}
			        	break;
			        case 1:// 成功
			        	if(listener != null){
			        		String msg = json.getString("msg");
				        	listener.paySuccess(msg);
			        	}
			        	break;
			        }
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener != null){
						// A parse failure and a server rejection both arrive as payFailed, so the
						// listener only sees the message text.
						listener.payFailed("数据解析失败，请稍后重试");
					}
				}
		    } 
		});
		
	}

	/**
	 * Plain accessors; a changed value affects only the next upMoney call.
	 */
	public String getPay_id() {
		return pay_id;
	}

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getChamoeny() {
		return chamoeny;
	}

	public void setChamoeny(String chamoeny) {
		this.chamoeny = chamoeny;
	}

	public String getTotalmoeny() {
		return totalmoeny;
	}

	public void setTotalmoeny(String totalmoeny) {
		this.totalmoeny = totalmoeny;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getKey_id() {
		return key_id;
	}

	public void setKey_id(String key_id) {
		this.key_id = key_id;
	}


}
