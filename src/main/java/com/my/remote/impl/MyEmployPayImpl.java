/*
 * Submits a payment for one record as an asynchronous POST and reports the outcome as a message
 * string. The request fields are read from this object's properties when payData is called, so the
 * setters must run first; unset fields are still null when read. Transport failures and unparsable
 * replies both reach payFailed with fixed local texts. Otherwise the server's own "msg" goes to
 * paySuccess or payFailed.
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

/**
 * Holds the payment fields as mutable properties filled through the setters. Nothing is reset
 * after a call, so reusing an instance resends the previous values unless they are changed.
 */
public class MyEmployPayImpl implements MyOrderPayDao{
	private String id;//记录id
	private String pay_id;//支付方式
	private String moeny;//支付金额
	private String password;//支付密码
	private String pay_type;//支付类型
	private String orderid;//单号
	private String key_id;//渠道key
	@Override
	public void payData(final Context mContext, final MyOrderPayListener listener) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "gyAjax_detail_pay");
		// mra_bh is the user id taken from Config, not a property of this object.
		params.addQueryStringParameter("mra_bh", Config.getUserID(mContext));
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("pay_id", pay_id);
		params.addQueryStringParameter("moeny", moeny);
		// The password goes in the request body, while every other field goes in the query string.
		params.addBodyParameter("password", password);
		params.addQueryStringParameter("pay_type", pay_type);
		params.addQueryStringParameter("orderid", orderid);
		params.addQueryStringParameter("key_id", key_id);
		
		http.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String msg) {
				if (listener != null) {
					// Every transport error, not only a timeout, gets this same fixed text; the
					// library's msg is dropped.
					listener.payFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> resultErr) {
				try {
					JSONObject result = new JSONObject(resultErr.result);
					// Both outcomes pass on the server's "msg" text. If "msg" or "status" is missing,
					// or the response is not valid JSON, payFailed is called. If the status is
					// neither 1 nor 0, nothing is reported.
					int status = result.getInt("status");
					switch (status) {
					case 1://成功
						if (listener !=null) {
							listener.paySuccess(result.getString("msg"));
						}
						break;
					case 0://失败
						if (listener !=null) {
							listener.payFailed(result.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						// Reached both for a body that is not JSON and for a missing status or msg
						// key.
						listener.payFailed("数据解析失败，请稍后重试");
					}
				}
			}
		});
	}
	
	/**
	 * The getters and setters below are plain field accessors; only payData reads the fields.
	 */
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
