/*
 * Upgrades a personal category account to VIP by paying a fee. It follows the same shape as the
 * person_pay flow: setters store the payment fields, and upMoney reads them into a POST with
 * action person_tovip and the user ID. The asynchronous reply is mapped onto the shared
 * PersonPayListener callbacks. Unlike the certification payment, it sends no chamoeny value, only
 * pay_id, month, totalmoeny, pay_type and type alongside the password.
 */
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
 * 个人分类升级为VIP				
 * 
 * 
 */
public class PersonToVipImpl implements PersonPayDao {
	/**
	 * upMoney reads these fields when it is called, so each one must be set first; a field that
	 * was never set is still null when it is read.
	 */
	private String pay_id;//	缴费ID
	private String month;//	缴费月份个数
	private String totalmoeny;// 	总费用
	private String pay_type;// 支付方式
	private String type;//	缴费类型
	private String password;//缴费密码
	
	
	@Override
	public void upMoney(Context context,final PersonPayListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "person_tovip");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("pay_id", pay_id);
		params.addQueryStringParameter("month",month);
		params.addQueryStringParameter("totalmoeny",totalmoeny);
		params.addQueryStringParameter("pay_type",pay_type);
		params.addQueryStringParameter("type",type);
		// Only the password travels in the request body; everything else goes into the URL query
		// string.
		params.addBodyParameter("password", password);
		String url="https://app.example/api/App.ashx?";
		httpUtils.send(HttpRequest.HttpMethod.POST,url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (null != listener) {
							// Network failures get this fixed text instead of the HttpException
							// detail.
							listener.payFailed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// Malformed JSON or a missing msg key is printed and reported through
						// payFailed.
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							int status=jsonObject.getInt("status");	//信息返回的状态码（0异常，1正常）
							// Status values other than 0 and 1 are ignored, and the listener
							// receives no callback for that request.
							switch (status) {
							case 0://0异常
								if (listener!=null) {
									listener.payFailed(jsonObject.getString("msg"));
								}
								break;
							case 1://1正常
								if (listener!=null) {
									listener.paySuccess(jsonObject.getString("msg"));
								}
								break;
							default:
								break;
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener!=null) {
								listener.payFailed("数据解析失败，请稍后重试");
							}
						}
					}
				});
	}
	public String getPay_id() {
		return pay_id;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}

	public String getTotalmoeny() {
		return totalmoeny;
	}
	public void setTotalmoeny(String totalmoeny) {
		this.totalmoeny = totalmoeny;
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
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}

}
