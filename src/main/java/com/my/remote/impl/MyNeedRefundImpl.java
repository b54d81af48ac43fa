/*
 * Files a refund request with action dzAjax_detail_aplmoney and reports the result to an
 * OrderRefundListener. Callers set id, tra_cat, tra_rea and tra_tcost through the setters, then
 * call refundMoney. refundMoney puts them, with the user's mra_bh, into the query string. The
 * reply is handled asynchronously: status 1 calls refundSuccess, while status 0, unreadable JSON
 * and network errors call refundFailed.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.OrderRefundDao;
import com.my.remote.dao.OrderRefundListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNeedRefundImpl implements OrderRefundDao{

	/**
	 * All four fields are read only when refundMoney runs, so each setter must be called first for
	 * its value to be part of the request.
	 */
	private String id;
	private String tra_cat;
	private String tra_rea;
	private String tra_tcost;
	
	/**
	 * No value here goes into the request body; all are query-string parameters, and a null
	 * listener only means the result is dropped.
	 */
	@Override
	public void refundMoney(Context context, final OrderRefundListener listener) {
		HttpUtils hu = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "dzAjax_detail_aplmoney");
		// mra_bh comes from Config.getUserID with the context passed in.
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("tra_cat", tra_cat);
		params.addQueryStringParameter("tra_rea", tra_rea);
		params.addQueryStringParameter("tra_tcost", tra_tcost);
		hu.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object = new JSONObject(arg0.result);
					// Status 0 and 1 map to refundFailed and refundSuccess with the server's
					// "msg". Any other status calls nothing; a parse error calls refundFailed.
					switch (object.getInt("status")) {
					case 0:
						if(listener!=null){
							listener.refundFailed(object.getString("msg"));
						}
						break;
					case 1:
						if(listener!=null){
							listener.refundSuccess(object.getString("msg"));
						}
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener!=null){
						listener.refundFailed("数据解析失败，请稍后重试");
					}
				}
				
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Any network failure is reported with one fixed message rather than the exception
				// details.
				if (listener!=null) {
					listener.refundFailed("请求超时，请检查网络后重试");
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

	public String getTra_cat() {
		return tra_cat;
	}

	public void setTra_cat(String tra_cat) {
		this.tra_cat = tra_cat;
	}

	public String getTra_rea() {
		return tra_rea;
	}

	public void setTra_rea(String tra_rea) {
		this.tra_rea = tra_rea;
	}

	public String getTra_tcost() {
		return tra_tcost;
	}

	public void setTra_tcost(String tra_tcost) {
		this.tra_tcost = tra_tcost;
	}
	
	
}
