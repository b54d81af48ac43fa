/*
 * Pays an order through the yyAjax_detail_pay action and reports the outcome to a
 * MyOrderPayListener. Callers set the fields through the setters and then call payData. It copies
 * them into a fresh request at that moment, so later setter calls do not affect a request already
 * sent. Status 1 becomes paySuccess, and status 0, a parse error or a network failure becomes
 * payFailed.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.MyOrderPayDao;
import com.my.remote.dao.MyOrderPayListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderPayImpl implements MyOrderPayDao{

	private String id;
	private String pay_id;
	/**
	 * Sent under this spelling, moeny, so the parameter string must keep it for the server to
	 * receive the amount under that name.
	 */
	private String moeny;
	/**
	 * Goes into the request body; every other field is a query-string parameter.
	 */
	private String password;
	private String pay_type;
	private String orderid;
	private String key_id;
	
	@Override
	public void payData(Context context, final MyOrderPayListener listener) {
		HttpUtils hu = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "yyAjax_detail_pay");
		// mra_bh is taken from Config.getUserID with the context given here.
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("pay_id", pay_id);
		params.addQueryStringParameter("moeny", moeny);
		params.addBodyParameter("password", password);
		params.addQueryStringParameter("pay_type", pay_type);
		params.addQueryStringParameter("orderid", orderid);
		params.addQueryStringParameter("key_id", key_id);
		hu.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object = new JSONObject(arg0.result);
					// A status other than 0 or 1 ends with no listener call at all.
					switch (object.getInt("status")) {
					case 0:
						if(listener!=null){
							listener.payFailed(object.getString("msg"));
						}
						break;
					case 1:
						if(listener!=null){
							listener.paySuccess(object.getString("msg"));
						}
						break;

					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A fixed parse-error message is reported, since the reply had no readable
					// msg.
					if (listener!=null) {
						listener.payFailed("数据解析失败，请稍后重试");
					}
				}
				
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Transport failures are reported with a fixed network message; the exception
				// details are not passed on.
				if (listener!=null) {
					listener.payFailed("请求超时，请检查网络后重试");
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
