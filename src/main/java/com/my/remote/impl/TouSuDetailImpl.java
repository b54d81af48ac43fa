/*
 * Loads one detail record through an action name the caller supplies, and keeps the returned
 * tdh_rem text in the content field. Callers set action before calling show(), then read
 * getContent() after showSuccess() fires. showSuccess carries no data, so the field is how the
 * text reaches them. Status 0 passes msg to showFailed, while network or parse failures call
 * error().
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ShowPingjiaListener;
import com.my.remote.dao.TouSuDetailDao;

import org.json.JSONException;
import org.json.JSONObject;

public class TouSuDetailImpl implements TouSuDetailDao {
	/**
	 * content is written by the response callback on status 1; action is read when show() builds
	 * the request.
	 */
	private String content, action;

	@Override
	public void show(String id, String type, String tdh_cat,
			final ShowPingjiaListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams pars = new RequestParams();
		// The action is not fixed here; whatever setAction stored last is sent.
		pars.addQueryStringParameter("action", action);
		pars.addQueryStringParameter("id", id);
		pars.addQueryStringParameter("type", type);
		pars.addQueryStringParameter("tdh_cat", tdh_cat);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.remote-shop.example/api/App.ashx?", pars,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> result) {
						try {
							JSONObject jo = new JSONObject(result.result);
							int status = jo.getInt("status");
							// Status values other than 0 and 1 produce no callback; malformed JSON
							// calls error().
							switch (status) {
							case 1:
								// Stored before showSuccess() runs, so the listener can read it
								// through getContent() inside that callback.
								content = jo.getString("tdh_rem");
								if (listener != null) {
									listener.showSuccess();
								}
								break;
							case 0:
								if (listener != null) {
									listener.showFailed(jo.getString("msg"));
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
