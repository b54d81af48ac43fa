/*
 * Sends a payment request for a listing to the app's API and reports the server's answer to a
 * FbZufangListener. The caller first stores every request value through the setters, then calls
 * setPay, which reads all fields at that moment; any field left unset is still null when the
 * request is built. xUtils sends the request asynchronously, so setPay returns at once and the
 * listener is called later from the callback. The JSON status picks the listener method: 1 goes to
 * onSuccess, 0 to onFail, and network or parse errors go to onFail with fixed messages.
 */
package com.my.remote.impl;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.FbZufangDao;
import com.my.remote.dao.FbZufangListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class FbZufangImpl implements FbZufangDao {

	/**
	 * Request values, each copied into the parameter of the same name when setPay runs; the
	 * parameter keys are string literals, so renaming a field does not change what the server
	 * receives.
	 */
	private String action;
	private String orderid;
	private String key_id;
	private String pay_id;
	private String moeny;
	private String password;
	private String pay_type;
	private String type;
	private String sarea;
	private String tuiguang_id;
	private String sdays;

	@Override
	public void setPay(final Context context, final FbZufangListener listener) {

		final HttpUtils client = new HttpUtils();

		RequestParams params = new RequestParams();
		// Every value except password is a query-string parameter even though the method is POST,
		// so these values appear in the request URL.
		params.addQueryStringParameter("action", action);
		// mra_bh is not stored on this object: it is read from Config with the given context on
		// each call.
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("orderid", orderid);
		params.addQueryStringParameter("key_id", key_id);
		params.addQueryStringParameter("pay_id", pay_id);
		params.addQueryStringParameter("moeny", moeny);
		params.addBodyParameter("password", password);
		params.addQueryStringParameter("pay_type", pay_type);
		params.addQueryStringParameter("type", type);
		params.addQueryStringParameter("sarea", sarea);
		params.addQueryStringParameter("tuiguang_id", tuiguang_id);
		params.addQueryStringParameter("sdays", sdays);
		
		// Only the endpoint is logged; the password goes in the body
		Log.e("tag", "https://api.logistics.example/api/App.ashx?");

		// Each call creates a new HttpUtils client, and neither callback runs before setPay
		// returns.
		client.send(HttpRequest.HttpMethod.POST, "https://api.logistics.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {

							JSONObject jsonObject = new JSONObject(responseInfo.result);
							// getInt throws JSONException when status is missing or not a number,
							// which lands in the catch below. A status other than 0 or 1 matches
							// no case, so no listener method is called.
							switch (jsonObject.getInt("status")) {
							case 1:
								// Each listener call is guarded, so with a null listener the
								// result is simply discarded.
								if (listener != null)
									listener.onSuccess(jsonObject.getString("msg"));
								break;

							case 0:
								if (listener != null)
									listener.onFail(jsonObject.getString("msg"));
								break;
							}

						} catch (JSONException e) {
							// Reached when the body is not a JSON object or lacks status or msg,
							// for example {"status":1} with no msg; the caller then gets a fixed
							// message instead of the server's text.
							e.printStackTrace();
							if (listener != null)
								listener.onFail("数据解析失败，请稍后重试");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Every transport failure, not only a timeout, is turned into the same
						// fixed message, and the HttpException and its text are dropped.
						if(listener != null)
							listener.onFail("请求超时，请检查网络后重试");
					}
				});

	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSarea() {
		return sarea;
	}

	public void setSarea(String sarea) {
		this.sarea = sarea;
	}

	public String getTuiguang_id() {
		return tuiguang_id;
	}

	public void setTuiguang_id(String tuiguang_id) {
		this.tuiguang_id = tuiguang_id;
	}

	public String getSdays() {
		return sdays;
	}

	public void setSdays(String sdays) {
		this.sdays = sdays;
	}

}
