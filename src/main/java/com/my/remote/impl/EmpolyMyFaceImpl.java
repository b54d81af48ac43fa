/*
 * Sends a payment request whose server action is chosen by the caller and which carries order and
 * payment details held on the instance. Callers set the seven fields through the setters, then
 * call pay with an action name. pay reads the fields at that moment, adds the user ID from Config
 * and posts everything to App.ashx. The reply's "status" goes to StringListener as onSuccess or
 * onFailed with the server's "msg". Network errors and unparsable replies give onFailed with fixed
 * texts.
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

public class EmpolyMyFaceImpl implements ShopEmployPayDao{
	
	private String id;
	private String fuwu_money;
	private String pay_id;
	/**
	 * Held as a plain string on the instance; it stays after pay returns until replaced through
	 * setPassword.
	 */
	private String password;
	private String pay_type;
	private String orderid;
	private String key_id;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFuwu_money() {
		return fuwu_money;
	}

	public void setFuwu_money(String fuwu_money) {
		this.fuwu_money = fuwu_money;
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

	@Override
	public void pay(String actionType,Context ctx,final StringListener listener) {
		final HttpUtils utils = new HttpUtils();
		RequestParams rp = new RequestParams();
		// actionType is sent as given; pay adds no default or check of its own.
		rp.addQueryStringParameter("action", actionType);
		rp.addQueryStringParameter("mra_bh", Config.getUserID(ctx));
		rp.addQueryStringParameter("id", id);
		rp.addQueryStringParameter("fuwu_money", fuwu_money);
		rp.addQueryStringParameter("pay_id", pay_id);
		// Only the password is added as a body parameter, so xUtils sends it in the POST body
		// while the other values travel in the URL query string.
		rp.addBodyParameter("password", password);
		rp.addQueryStringParameter("pay_type", pay_type);
		rp.addQueryStringParameter("orderid", orderid);
		rp.addQueryStringParameter("key_id", key_id);
		utils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", rp,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener!=null){
					listener.onFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject json = new JSONObject(arg0.result);
					// Only status 0 and 1 are handled. Any other status leaves
					// the listener uncalled.
					switch(json.getInt("status")){
						case 0:
							if(listener!=null){
								listener.onFailed(json.getString("msg"));
							}
							break;
						case 1:
							if(listener!=null){
								listener.onSuccess(json.getString("msg"));
							}
							break;
					}
				} catch (JSONException e) {
					// Also reached when status is 0 or 1 but "msg" is missing, since getString
					// throws.
					e.printStackTrace();
					if(listener!=null){
						listener.onFailed("数据解析失败，请稍后重试");
					}
				}
			}
		});
	}

}
