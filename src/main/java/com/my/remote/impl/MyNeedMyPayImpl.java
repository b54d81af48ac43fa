/*
 * Sends one payment request that also carries service, rush and other charge fields, and turns the
 * server's JSON reply into a call on a MyOrderPayListener. Callers fill the fields through the
 * setters first, then call payData. It reads them all at that moment into one request with action
 * dzAjax_detail_selectseverandorder. The reply comes back asynchronously: status 1 becomes
 * paySuccess, while status 0, an unparsable reply and a network failure become payFailed.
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

public class MyNeedMyPayImpl implements MyOrderPayDao{

	/**
	 * Sent to the server under the parameter name tsp_bh, not id.
	 */
	private String id;
	private String pay_id;
	/**
	 * The only value placed in the request body; every other field goes into the query string.
	 */
	private String password;
	private String pay_type;
	/** 1：请输入待付款订单的描述*/
	private String content;
	/** 2：请输入服务费*/
	private String fuwu_money;
	/** 3：请输入加急费*/
	private String jiaji_money;
	/** 4：请输入其他费*/
	private String qita_money;
	/** 5：请输入待付款订单的描述*/
	private String fw_des;
	
	
	/**
	 * A null listener is allowed because every callback checks it before use, so the request still
	 * runs and its outcome is simply dropped.
	 */
	@Override
	public void payData(Context context, final MyOrderPayListener listener) {
		HttpUtils hu = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "dzAjax_detail_selectseverandorder");
		// mra_bh is filled from Config.getUserID with the context passed in, not from a field of
		// this object.
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("tsp_bh", id);
		params.addQueryStringParameter("content", content);
		params.addQueryStringParameter("fuwu_money", fuwu_money);
		params.addQueryStringParameter("jiaji_money", jiaji_money);
		params.addQueryStringParameter("qita_money", qita_money);
		params.addQueryStringParameter("fw_des", fw_des);
		params.addQueryStringParameter("pay_id", pay_id);
		params.addBodyParameter("password", password);
		params.addQueryStringParameter("pay_type", pay_type);
		// send returns before the reply arrives; the callback below runs later with the response
		// text in arg0.result.
		hu.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object = new JSONObject(arg0.result);
					// Only status 0 and 1 reach the listener, and an unparsable body or a missing
					// "msg" goes to payFailed. Any other status ends with no callback.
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
					// A fixed parse-error message replaces the server text here, since no msg
					// could be read from the reply.
					if (listener!=null) {
						listener.payFailed("数据解析失败，请稍后重试");
					}
				}
				
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Any transport failure is reported with one fixed network message; the
				// HttpException and its text in arg0 and arg1 are not passed on.
				if (listener!=null) {
					listener.payFailed("请求超时，请检查网络后重试");
				}
			}
		});
	}

	public String getId() {
		return id;
	}

	/**
	 * Setters only store the value; nothing is checked or sent until payData reads the fields.
	 */
	public void setId(String id) {
		this.id = id;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	public String getFuwu_money() {
		return fuwu_money;
	}

	public void setFuwu_money(String fuwu_money) {
		this.fuwu_money = fuwu_money;
	}

	public String getJiaji_money() {
		return jiaji_money;
	}

	public void setJiaji_money(String jiaji_money) {
		this.jiaji_money = jiaji_money;
	}

	public String getQita_money() {
		return qita_money;
	}

	public void setQita_money(String qita_money) {
		this.qita_money = qita_money;
	}

	public String getFw_des() {
		return fw_des;
	}

	public void setFw_des(String fw_des) {
		this.fw_des = fw_des;
	}

}
