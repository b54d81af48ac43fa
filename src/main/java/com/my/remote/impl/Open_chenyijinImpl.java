/*
 * Posts the open_chenyijin action with the payment, amount, order and key values that setters
 * stored on the object, plus the user number from Config and a password. The asynchronous reply is
 * mapped onto two callbacks. Status 1 calls success with the server message. Status 0, any other
 * status, unparsable JSON and a network error all call the fail callback, each path with its own
 * message text.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.Open_chenyijinDao;
import com.my.remote.dao.Open_chenyijinListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通诚意金的实现类
 * 
 *
 */
public class Open_chenyijinImpl implements Open_chenyijinDao {
	/**
	 * These fields are read when open_chenyijin builds its parameters, so they must be set first;
	 * any that were never set stay null.
	 */
	private String pay_type;
	private String pay_id;

	// 开通金额
	private String moeny;
	private String orderid;

	private String key_id;

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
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

	/**
	 * 开通诚意金
	 * 
	 * @param context 上下文
	 * @param password 支付密码
	 * @param listener 接口回调参数
	 */
	@Override
	public void open_chenyijin(Context context,String password,
			final Open_chenyijinListener listener) {

		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "open_chenyijin");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("pay_type", pay_type);
		params.addQueryStringParameter("pay_id", pay_id);
		// Sent in the body while the rest go in the query string. It is not captured by the
		// callback, so unlike the listener it needs no final.
		params.addBodyParameter("password", password);
		params.addQueryStringParameter("moeny", moeny);
		params.addQueryStringParameter("orderid", orderid);
		params.addQueryStringParameter("key_id", key_id);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.Open_chenyijinfail("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject json = new JSONObject(
									responseInfo.result);
							int status = json.getInt("status");
							// Statuses other than 1 and 0, and JSON errors, are reported
							// through Open_chenyijinfail.
							switch (status) {
							case 1:
								if (listener != null) {
									listener.Open_chenyijinsuccess(json
											.getString("msg"));
								}

								break;
							case 0:
								if (listener != null) {
									listener.Open_chenyijinfail(json
											.getString("msg"));
								}
								break;
							default:
								if (listener != null) {
									// optString falls back to the fixed text when msg is absent,
									// so an unknown status cannot throw here.
									listener.Open_chenyijinfail(json
											.optString("msg", "数据解析失败"));
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.Open_chenyijinfail("数据解析失败");
							}
						}
					}
				});
	}

}
