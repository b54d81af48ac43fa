/*
 * Sends one order-signing request to the App.ashx endpoint and turns its JSON reply into
 * StringListener calls. The caller fills the six fields through the setters first, then calls
 * openOrder. Each call reads the fields as they are at that moment, so values set afterwards only
 * affect later requests. The reply's status chooses the callback: 1 goes to onSuccess and 0 goes
 * to onFailed, each with the server's msg.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.CustomerOpenDao;
import com.my.remote.dao.StringListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家订单签约
 */
public class CustomerOpenImpl implements CustomerOpenDao {
	/**
	 * Read by openOrder when it builds the request. The fields keep their values across calls, so
	 * one instance can resend the same order without new setter calls.
	 */
	private String id;
	private String fuwu_money;
	private String jiaji_money;
	private String qita_money;
	private String fw_des;
	private String content;

	@Override
	public void openOrder(String action, Context context,
			final StringListener listener) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		// The caller chooses action. mra_bh is the user id that Config returns for the given
		// context, read at call time.
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("content", content);
		params.addQueryStringParameter("fuwu_money", fuwu_money);
		params.addQueryStringParameter("jiaji_money", jiaji_money);
		params.addQueryStringParameter("qita_money", qita_money);
		params.addQueryStringParameter("fw_des", fw_des);

		http.send(HttpRequest.HttpMethod.POST,
				"https://service.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					// Transport errors drop the library's msg and report a fixed message asking
					// the user to check the network and retry.
					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.onFailed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// A status other than 0 or 1 matches no case, so no callback fires. A
						// reply that is not JSON, or that lacks status or msg, falls to the catch
						// and reports onFailed.
						try {
							JSONObject obj = new JSONObject(responseInfo.result);
							switch (obj.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.onFailed(obj.getString("msg"));
								}
								break;

							case 1:
								if (listener != null) {
									listener.onSuccess(obj.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.onFailed("数据解析失败");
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
