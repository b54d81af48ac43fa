/*
 * Submits a payment for a share application, with action share_apl_paysuccess, to App.ashx and
 * reports the server's reply. Callers fill the payment fields through the setters and then call
 * upPay. upPay reads the user id from Config and sends every field as a query parameter, except
 * the password, which goes in the request body. The asynchronous callback maps status 1 to
 * onSuccess and status 0 to onFailed, each with the server's msg. Network and parse errors reach
 * onFailed with fixed messages.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.SharePayDao;
import com.my.remote.dao.StringListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class SharePayImpl implements SharePayDao {

	private String id;
	private String pay_id;
	/**
	 * The query key is spelled moeny, and the server receives exactly that name; renaming the key
	 * changes the request.
	 */
	private String moeny;
	private String password;
	private String pay_type;
	private String content;
	private String address;
	private String orderid;
	private String key_id;
	/**
	 * lng, lat and dizhi are sent as the strings given; nothing here checks their format or range.
	 */
	private String lng;
	private String lat;
	private String dizhi;
	/**
	 * Field values are read while the request is built, so setters called after upPay do not
	 * change a request already sent.
	 */
	@Override
	public void upPay(Context context, final StringListener listener) {
		
		HttpUtils mUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// The payment report in ShareSuccessImpl posts to the same endpoint; only the action value
		// decides which server operation runs.
		params.addQueryStringParameter("action", "share_apl_paysuccess");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("id", getId());
		params.addQueryStringParameter("pay_id", getPay_id());
		params.addQueryStringParameter("moeny", getMoeny());
		// The password goes in the body, the others in the query. Unlike the share payment call,
		// nothing here is logged.
		params.addBodyParameter("password", getPassword());
		params.addQueryStringParameter("pay_type", getPay_type());
		params.addQueryStringParameter("content", getContent());
		params.addQueryStringParameter("address", getAddress());
		params.addQueryStringParameter("orderid", getOrderid());
		params.addQueryStringParameter("key_id", getKey_id());
		params.addQueryStringParameter("lng", getLng());
		params.addQueryStringParameter("lat", getLat());
		params.addQueryStringParameter("dizhi", getDizhi());
		
		// The request is asynchronous; upPay returns at once, and the listener is called later
		// from one of the two callbacks.
		mUtils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// The exception details are dropped, and the listener only gets a fixed message.
				if(listener != null){
					listener.onFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				
				try {
					JSONObject jsonObject = new JSONObject(arg0.result);
					int status = jsonObject.getInt("status");
					// Only status 1 and status 0 reach the listener. Other values produce no
					// callback; any JSON error is reported through onFailed.
					switch (status) {
					case 1:
						if(listener != null){
							listener.onSuccess(jsonObject.getString("msg"));
						}
						break;
					case 0:
						if(listener != null){
							listener.onFailed(jsonObject.getString("msg"));
						}
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener != null){
						listener.onFailed("数据解析失败，请稍后重试");
					}
				}
				
			}
		});
		
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPay_id() {
		return pay_id;
	}

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

	public String getMoeny() {
		return moeny;
	}

	public void setMoeny(String moeny) {
		this.moeny = moeny;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

}
