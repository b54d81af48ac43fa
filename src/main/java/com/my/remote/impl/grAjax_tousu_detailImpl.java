/*
 * Looks up the text of one complaint, selected by id, type and tdh_cat, under the action set
 * through setAction, and stores the reply's tdh_rem value in the content field. Callers set
 * action, call grAjax_tousu_detail, and read getContent once the listener's showSuccess fires.
 * showFailed carries a status-0 msg, and error() covers transport and parse failures. No Context
 * or user id is involved, so the request carries only these four parameters.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.grAjax_tousu_detailDao;
import com.my.remote.dao.grAjax_tousu_detailListener;

import org.json.JSONException;
import org.json.JSONObject;

public class grAjax_tousu_detailImpl implements grAjax_tousu_detailDao {
	private String action;
	private String content;

	@Override
	public void grAjax_tousu_detail(String id, String type, String tdh_cat, final grAjax_tousu_detailListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		// The action comes from the field, so setAction must be called before this method.
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("type", type);
		params.addQueryStringParameter("tdh_cat", tdh_cat);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {

				// A transport failure reports error() without any message text.
				if (listener != null) {
					if (listener != null) {
						listener.error();
					}
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject json = new JSONObject(responseInfo.result);
					int status = json.getInt("status");
					switch (status) {
					case 1:
						// 请求成功
						grAjax_tousu_detailImpl.this.content = json.getString("tdh_rem");
						if (listener != null) {
							listener.showSuccess();
						}
						break;
					case 0:
						// 请求失败
						if (listener != null) {
							listener.showFailed(json.getString("msg"));
						}
						break;
					}

				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.error();
					}
				}

			}
		});

	}

	/**
	 * Holds the last fetched tdh_rem or whatever setContent stored; it is not sent with the
	 * request.
	 */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
