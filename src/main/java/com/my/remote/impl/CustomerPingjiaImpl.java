/*
 * Posts a review of one order, built from six fields the caller sets beforehand, and reports the
 * outcome through OrderPingjiaListener. The caller fills id, type, tei_cat, tei_att, tei_eff and
 * content with the setters, then calls upPingjia with an action name. The fields are read when the
 * request is built, so changes made after the call do not reach it. The reply is parsed once the
 * request completes and routed by its status value.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.OrderPingjiaDao;
import com.my.remote.dao.OrderPingjiaListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对订单进行评价
 */
public class CustomerPingjiaImpl implements OrderPingjiaDao {
	/**
	 * Values sent with the review. They persist on the instance between calls, so a second
	 * upPingjia without new setter calls sends the same review again.
	 */
	private String id;
	private String type;
	private String tei_cat;
	private String tei_att;
	private String tei_eff;
	private String content;

	/**
	 * Submits a review for order id. Status 1 reaches pingjiaSuccess. Status 0 and transport
	 * failures both reach pingjiaFsiled, so the callback alone does not tell a server refusal from
	 * a network error. Other statuses call nothing; malformed JSON reaches pingjiaFsiled.
	 */
	@Override
	public void upPingjia(String action, Context context,
			final OrderPingjiaListener listener) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", action);
		// mra_bh carries the current user's id from Config, read at call time from the given
		// context.
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("type", type);
		params.addQueryStringParameter("tei_cat", tei_cat);
		params.addQueryStringParameter("tei_att", tei_att);
		params.addQueryStringParameter("tei_eff", tei_eff);
		params.addQueryStringParameter("content", content);

		// send returns at once. The listener hears back only through the callback below, so
		// nothing about the result is known when upPingjia returns.
		http.send(HttpRequest.HttpMethod.POST,
				"https://service.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.pingjiaFsiled("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject obj = new JSONObject(responseInfo.result);
							switch (obj.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.pingjiaFsiled(obj.getString("msg"));
								}
								break;

							case 1:
								if (listener != null) {
									listener.pingjiaSuccess(obj
											.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							// Logged, then reported through pingjiaFsiled.
							e.printStackTrace();
							if (listener != null) {
								listener.pingjiaFsiled("数据解析失败，请稍后重试");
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTei_cat() {
		return tei_cat;
	}

	public void setTei_cat(String tei_cat) {
		this.tei_cat = tei_cat;
	}

	public String getTei_att() {
		return tei_att;
	}

	public void setTei_att(String tei_att) {
		this.tei_att = tei_att;
	}

	public String getTei_eff() {
		return tei_eff;
	}

	public void setTei_eff(String tei_eff) {
		this.tei_eff = tei_eff;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
