/*
 * Reports a completed share payment, with action share_paysuccess, to App.ashx and forwards the
 * result. Callers set the fields and then call upData. upData adds the user id from Config, the
 * ids, the amount, the pay type and the order key as query parameters, logs those parameters, and
 * only then adds the password as a body parameter. Status 1 passes the server's msg to
 * shareSuccess and status 0 passes it to shareFailed. Transport and JSON errors reach shareFailed
 * with fixed messages.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ShareSuccessDao;
import com.my.remote.dao.ShareSuccessListener;
import com.my.remote.util.Config;
import com.my.remote.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareSuccessImpl implements ShareSuccessDao {

	private String id;
	private String pay_id;
	/**
	 * Stored as money but sent under the query key moeny, the same key the share application
	 * payment uses.
	 */
	private String money;
	private String password;
	private String pay_type;
	private String orderid;
	private String key_id;

	@Override
	public void upData(Context context, final ShareSuccessListener listener) {

		HttpUtils mUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "share_paysuccess");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("id", getId());
		params.addQueryStringParameter("pay_id", getPay_id());
		params.addQueryStringParameter("moeny", getMoney());
		params.addQueryStringParameter("pay_type", getPay_type());
		params.addQueryStringParameter("orderid", getOrderid());
		params.addQueryStringParameter("key_id", getKey_id());
		
		// Only the query parameters are logged: at this point that is the eight added above, from
		// action through key_id.
		LogUtils.Log("发布共享支付参数", params.getQueryStringParams().toString());
		
		// added after logging so the password stays out of the log
		params.addBodyParameter("password", getPassword());
		
		// The request is sent asynchronously, so upData returns before the listener is called.
		mUtils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener != null) {
					listener.shareFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {

				try {
					JSONObject jsonObject = new JSONObject(arg0.result);
					int status = jsonObject.getInt("status");
					switch (status) {
					case 1:
						if (listener != null) {
							listener.shareSuccess(jsonObject.getString("msg"));
						}
						break;
					case 0:
						if (listener != null) {
							listener.shareFailed(jsonObject.getString("msg"));
						}
						break;
					default:
						// Status values other than 1 and 0 end without any callback.
						break;
					}
				} catch (JSONException e) {
					// Malformed JSON or a missing key prints the trace and is reported
					// through shareFailed.
					e.printStackTrace();
					if (listener != null) {
						listener.shareFailed("数据解析失败，请稍后重试");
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

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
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
