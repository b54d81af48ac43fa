/*
 * Sends an input_money request carrying the current user ID and four values set beforehand through
 * setters, then reports the server's answer to an InputMoneyListener. Callers fill money, pay_id,
 * orderid and key_id first, because upData reads the fields at the moment it builds the request.
 * The request is sent asynchronously, so upData returns before either listener method runs, and
 * the result arrives only through inputSuccess or inputFailed.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.InputMoneyDao;
import com.my.remote.dao.InputMoneyListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class InputMoneyImpl implements InputMoneyDao{

	/**
	 * Request values held between the setter calls and upData. Each call to upData sends whatever
	 * they hold at that moment, so an instance reused for a second request keeps values from the
	 * first unless they are set again.
	 */
	private String money;
	private String pay_id;
	private String orderid;
	private String key_id;
	
	@Override
	public void upData(Context context, final InputMoneyListener listener) {
		HttpUtils utils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", "input_money");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("pay_id", pay_id);
		params.addQueryStringParameter("money", money);
		params.addQueryStringParameter("orderid", orderid);
		params.addQueryStringParameter("key_id", key_id);
		
		utils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener!=null) {
					listener.inputFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				JSONObject json;
				try {
					json=new JSONObject(arg0.result);
					// Only status 1 and 0 reach the listener. Any other status ends without a callback;
					// a body that is not JSON or lacks "status" or "msg" is reported as a failure.
					switch (json.getInt("status")) {
					case 1:
						if (listener!=null) {
							listener.inputSuccess(json.getString("msg"));
						}
						break;
					case 0:
						if (listener!=null) {
							listener.inputFailed(json.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener!=null) {
						listener.inputFailed("数据解析失败，请稍后重试");
					}
				}
			}
			
			
		});
		
	}

	public void setMoney(String money) {
		this.money = money;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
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
