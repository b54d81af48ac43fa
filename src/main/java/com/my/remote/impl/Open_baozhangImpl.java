/*
 * Sends a request to open a deposit, using payment and order details that the caller stores on
 * this object through setters beforehand. open_baozhang reads those fields at call time, adds the
 * user number from Config and the password, and posts everything. The reply is reduced to success
 * or fail with the server message. Network errors and unparsable replies also become
 * Open_baozhangfail, each with its own fixed text.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.Open_baozhangDao;
import com.my.remote.dao.Open_baozhangListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通保证金的实现类
 * 
 *
 */
public class Open_baozhangImpl implements Open_baozhangDao {
	/**
	 * All seven request fields are read when open_baozhang runs, so each must be set before the
	 * call. Values set afterwards apply only to the next request.
	 */
	private String pay_type;
	private String pay_id;

	private String type;
	private String moeny;
	private String jiedong;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMoeny() {
		return moeny;
	}

	public void setMoeny(String moeny) {
		this.moeny = moeny;
	}

	public String getJiedong() {
		return jiedong;
	}

	public void setJiedong(String jiedong) {
		this.jiedong = jiedong;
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
	 * 开通保证金
	 * 
	 * @param context 上下文
	 * @param password 支付密码
	 * @param listener 接口回调参数
	 */
	@Override
	public void open_baozhang(Context context,final String password, final Open_baozhangListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "open_baozhang");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("pay_type", pay_type);
		params.addQueryStringParameter("pay_id", pay_id);
		// The password alone goes as a body parameter; every other value is added to the query
		// string.
		params.addBodyParameter("password", password);
		params.addQueryStringParameter("type", type);
		params.addQueryStringParameter("moeny", moeny);
		params.addQueryStringParameter("jiedong", jiedong);
		params.addQueryStringParameter("orderid", orderid);
		params.addQueryStringParameter("key_id", key_id);

		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							// A transport failure reuses the fail callback with a fixed network
							// message, since this listener has no separate error method.
							listener.Open_baozhangfail("请求超时，请检查网络后重试");
						}

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject json = new JSONObject(
									responseInfo.result);
							int status = json.getInt("status");
							// Only status 1 and 0 call the listener, and unparsable JSON calls
							// Open_baozhangfail; another status ends with no callback.
							switch (status) {
							case 1:
								if (listener != null) {
									listener.Open_baozhangsuccess(json
											.getString("msg"));
								}

								break;
							case 0:
								if (listener != null) {
									listener.Open_baozhangfail(json
											.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.Open_baozhangfail("数据解析失败，请稍后重试");
							}
						}
					}
				});
	}
}
