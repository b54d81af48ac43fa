package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.PersonPayDao;
import com.my.remote.dao.PersonPayListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述 升级实体
 */
public class ShopToVipImpl implements PersonPayDao {
	/**
	 * All payment fields must be set before upMoney(). They are read only when the request is
	 * built, and any left unset stay null.
	 */
	private String pay_id;
	private String month;
	private String totalmoeny;
	private String pay_type;
	private String type;
	private String password;
	private String orderid;
	private String key_id;
	/**
	 * Posts the shop_tovip upgrade payment. The mra_bh value is taken from
	 * Config.getUserID(context) on each call and is not stored in a field, so no setter exists for
	 * it.
	 */
	@Override
	public void upMoney(Context context,final PersonPayListener listener) {
		HttpUtils httpUtils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", "shop_tovip");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("pay_id", pay_id);
		params.addQueryStringParameter("month", month);
		params.addQueryStringParameter("totalmoeny", totalmoeny);
		params.addQueryStringParameter("pay_type", pay_type);
		params.addQueryStringParameter("type", type);
		params.addBodyParameter("password", password);
		params.addQueryStringParameter("orderid", orderid);
		params.addQueryStringParameter("key_id", key_id);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/App.ashx?", params, new RequestCallBack<String>(){

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener!=null){
					// A transport failure always reports the fixed timeout message, whatever the
					// actual HttpException is.
					listener.payFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject temp = new JSONObject(info.result);
					int status=temp.getInt("status");
					// Status 0 goes to payFailed with the server's msg, and 1 goes to paySuccess.
					// Other status values call nothing. A JSONException from a malformed body or a
					// missing key goes to payFailed.
					switch(status){
					case 0:
						if(listener!=null){
							listener.payFailed(temp.getString("msg"));
						}
						break;
					case 1:
						if(listener!=null){
							listener.paySuccess(temp.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
				
					e.printStackTrace();
					if(listener!=null){
						listener.payFailed("数据解析失败，请稍后重试");
					}
				}
			}
		});
	}
	/**
	 * @return pay_id
	 */
	
	public String getPay_id() {
		return pay_id;
	}
	/**
	 * @param pay_id 要设置的 pay_id
	 */
	
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	/**
	 * @return month
	 */
	
	public String getMonth() {
		return month;
	}
	/**
	 * @param month 要设置的 month
	 */
	
	public void setMonth(String month) {
		this.month = month;
	}
	/**
	 * @return totalmoeny
	 */
	
	public String getTotalmoeny() {
		return totalmoeny;
	}
	/**
	 * @param totalmoeny 要设置的 totalmoeny
	 */
	
	public void setTotalmoeny(String totalmoeny) {
		this.totalmoeny = totalmoeny;
	}
	/**
	 * @return pay_type
	 */
	
	public String getPay_type() {
		return pay_type;
	}
	/**
	 * @param pay_type 要设置的 pay_type
	 */
	
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	/**
	 * @return type
	 */
	
	public String getType() {
		return type;
	}
	/**
	 * @param type 要设置的 type
	 */
	
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return password
	 */
	
	public String getPassword() {
		return password;
	}
	/**
	 * @param password 要设置的 password
	 */
	
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * @return orderid
	 */
	
	public String getOrderid() {
		return orderid;
	}
	/**
	 * @param orderid 要设置的 orderid
	 */
	
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	/**
	 * @return key_id
	 */
	
	public String getKey_id() {
		return key_id;
	}
	/**
	 * @param key_id 要设置的 key_id
	 */
	
	public void setKey_id(String key_id) {
		this.key_id = key_id;
	}
	
}
