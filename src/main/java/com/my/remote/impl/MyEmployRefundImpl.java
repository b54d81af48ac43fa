/*
 * Sends a refund request for one record with an asynchronous POST and reports the result to an
 * OrderRefundListener as a message. The record id, category, reason and amount come from this
 * object's fields, so the setters must run before refundMoney. The user id comes from Config.
 * Transport errors and unparsable replies both end in refundFailed with fixed texts. A caller can
 * tell these apart from a server failure only by the text.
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

/**我的应聘——退款接口*/
public class MyEmployRefundImpl implements OrderRefundDao{
	/**
	 * All four fields are sent as query parameters exactly as set. The amount stays a string and
	 * is not checked or formatted here.
	 */
	private String id;//记录id
	private String tra_cat;//退款类型
	private String tra_rea;//退款原因
	private String tra_tcost;//退款金额

	@Override
	public void refundMoney(final Context mContext, final OrderRefundListener listener) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "gyAjax_detail_aplmoney");
		params.addQueryStringParameter("mra_bh", Config.getUserID(mContext));
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("tra_cat", tra_cat);
		params.addQueryStringParameter("tra_rea", tra_rea);
		params.addQueryStringParameter("tra_tcost", tra_tcost);
		http.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String msg) {
				if (listener != null) {
					// Every transport error, not only a timeout, ends here with the same fixed
					// text.
					listener.refundFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> resultErr) {
				try {
					JSONObject result = new JSONObject(resultErr.result);
					// Both status 1 and 0 need "msg". Without it refundFailed is called. With any
					// other status the listener is not called.
					int status = result.getInt("status");
					switch (status) {
					case 1://成功
						if (listener !=null) {
							listener.refundSuccess(result.getString("msg"));
						}
						break;
					case 0://失败
						if (listener !=null) {
							listener.refundFailed(result.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener !=null) {
						// Reached for a body that is not JSON, and for a missing status or msg
						// key.
						listener.refundFailed("数据解析失败，请稍后重试");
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
