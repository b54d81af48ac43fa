/*
 * Sends an employer payment request to the App.ashx endpoint and reports the outcome to a
 * StringListener as a message string. Callers first fill the request fields through the setters,
 * then call pay with an action name. pay copies every field into one POST, with the current user
 * id from Config, the password in the body and the rest in the query string. The response arrives
 * asynchronously: a network failure or an unparsable body gives onFailed with a fixed message,
 * status 0 gives onFailed with the server's msg, and status 1 gives onSuccess with it.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ShopEmployPayDao;
import com.my.remote.dao.StringListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopEmployPayImpl  implements ShopEmployPayDao{//雇主去付款
	/**
	 * These fields are request state shared between the setters and pay; pay never clears them, so
	 * reusing one instance resends any value set for an earlier payment.
	 */
	private String id;
	private String tel;
	
	private String content;
	private String fuwu_money;
	private String jiaji_money;
	private String qita_money;
	private String fw_des;
	private String pay_id;
	/**
	 * Held in memory and sent as a body parameter rather than in the URL.
	 */
	private String password;
	private String pay_type;
	private String orderid;
	private String key_id;
	/*经度*/private String lng;
	/*纬度*/private String lat;
	private String dizhi;
	private String zhekou_money;
	private String zhekou;

	@Override
	public void pay(String action, Context context,
			final StringListener listener) {
		HttpUtils httpUtils = new HttpUtils( ); 
		RequestParams params = new RequestParams(); 
		String mra_bh = Config.getUserID(context);
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("mra_bh", mra_bh);
		// Each field is added under a key equal to its own name, so renaming a field is harmless
		// but the string keys must stay as the server reads them.
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("tel", tel);
		
		params.addQueryStringParameter("content", content);
		params.addQueryStringParameter("fuwu_money", fuwu_money);
		params.addQueryStringParameter("jiaji_money", jiaji_money);
		params.addQueryStringParameter("qita_money", qita_money);
		params.addQueryStringParameter("fw_des", fw_des);
		params.addQueryStringParameter("pay_id", pay_id);
		// The password is the only value put in the body; every other parameter goes into the URL
		// query string.
		params.addBodyParameter("password", password);
		params.addQueryStringParameter("pay_type", pay_type);
		params.addQueryStringParameter("orderid", orderid);
		params.addQueryStringParameter("key_id", key_id);
		params.addQueryStringParameter("lng", lng);
		params.addQueryStringParameter("lat", lat);
		params.addQueryStringParameter("dizhi", dizhi);
		
		params.addQueryStringParameter("zhekou_money", zhekou_money);
		params.addQueryStringParameter("zhekou", zhekou);
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://shop.example/api/App.ashx?",params,new RequestCallBack<String>() { 
			
		    @Override 
		    public void onFailure(HttpException arg0, String arg1) { 
		        if(listener != null){
		        	// The message is the same fixed text for every transport failure; the
		        	// HttpException and its message are not passed on.
		        	listener.onFailed("请求超时，请检查网络后重试");
		        }
		    } 
		       
		    @Override 
		    public void onSuccess(ResponseInfo<String> arg0) {
		        try {
					JSONObject json = new JSONObject(arg0.result);
					// Any status besides 0 and 1 gets no callback. A JSONException, such as a
					// missing "msg", is printed and reported to the listener through onFailed.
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
						// A parse failure is reported through the same onFailed callback as a
						// server rejection, so the listener sees only a message string and cannot
						// tell the two apart.
						listener.onFailed("数据解析失败，请稍后重试");
					}
				}
		    } 
		});
	}

	/**
	 * Plain accessors for the request fields; values set here take effect only on the next call to
	 * pay.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFuwu_money() {
		return fuwu_money;
	}

	public void setFuwu_money(String fuwu_money) {
		this.fuwu_money = fuwu_money;
	}

	public String getJiaji_money() {
		return jiaji_money;
	}

	public void setJiaji_money(String jiaji_money) {
		this.jiaji_money = jiaji_money;
	}

	public String getQita_money() {
		return qita_money;
	}

	public void setQita_money(String qita_money) {
		this.qita_money = qita_money;
	}

	public String getFw_des() {
		return fw_des;
	}

	public void setFw_des(String fw_des) {
		this.fw_des = fw_des;
	}

	public String getPay_id() {
		return pay_id;
	}

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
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

	public String getZhekou_money() {
		return zhekou_money;
	}

	public void setZhekou_money(String zhekou_money) {
		this.zhekou_money = zhekou_money;
	}

	public String getZhekou() {
		return zhekou;
	}

	public void setZhekou(String zhekou) {
		this.zhekou = zhekou;
	}
	
}
