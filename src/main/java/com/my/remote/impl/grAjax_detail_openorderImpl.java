/*
 * Submits an order-open request carrying fuwu_money, jiaji_money, qita_money, fw_des and a content
 * text, then reports the server's answer to a grAjax_detail_openorderListener. The six fields are
 * request state: callers fill them through the setters and then call grAjax_detail_openorder. That
 * method reads them at that moment and adds the user id from Config to build the POST parameters.
 * The reply arrives later through xUtils callbacks, so changing a field after the call does not
 * alter a request already built.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.grAjax_detail_openorderDao;
import com.my.remote.dao.grAjax_detail_openorderListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class grAjax_detail_openorderImpl implements grAjax_detail_openorderDao {
	/**
	 * Each field is passed unchanged to addQueryStringParameter under a parameter of the same
	 * name. None is checked or converted, so the money amounts travel as whatever strings the
	 * caller set.
	 */
	private String id;
	private String content;
	private String fuwu_money;
	private String jiaji_money;
	private String qita_money;
	private String fw_des;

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

	/**
	 * The fields are read only here, so every setter must run before this call; a field never set
	 * is still null when it is added to the parameters.
	 */
	@Override
	public void grAjax_detail_openorder(Context context, final grAjax_detail_openorderListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "grAjax_detail_openorder");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("content", content);
		params.addQueryStringParameter("fuwu_money", fuwu_money);
		params.addQueryStringParameter("jiaji_money", jiaji_money);
		params.addQueryStringParameter("qita_money", qita_money);
		params.addQueryStringParameter("fw_des", fw_des);

		// The request runs asynchronously; the outcome reaches the listener through
		// grAjax_detail_openordersuccess or grAjax_detail_openorderfail, not through a return
		// value.
		utils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener != null) {
					// Transport errors map to one fixed timeout message; the library's own msg is
					// dropped.
					listener.grAjax_detail_openorderfail("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject json = new JSONObject(responseInfo.result);
					int status = json.getInt("status");
					// A status other than 1 or 0 reports nothing to the listener; a missing key or
					// unparsable JSON reports fail.
					switch (status) {
					case 1:
						// 请求成功
						if (listener != null) {
							listener.grAjax_detail_openordersuccess(json.getString("msg"));
						}
						break;
					case 0:
						// 请求失败
						if (listener != null) {
							listener.grAjax_detail_openorderfail(json.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.grAjax_detail_openorderfail("数据解析失败，请稍后重试");
					}
				}
			}
		});
	}
}
