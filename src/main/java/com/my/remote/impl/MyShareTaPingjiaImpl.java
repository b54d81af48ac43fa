/*
 * Fetches the detail of another party's evaluation for an item, posting action
 * member_ta_pingjia_detail with the stored user id and the item id, through the
 * MySharePingjiaShowDao interface. On status 1 the reply's content and level are cached in fields,
 * and then success() fires with no arguments, so callers read the values back through the getters.
 * failed() marks status 0, and error() marks network or parse failures.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.MySharePingjiaShowDao;
import com.my.remote.dao.MySharePingjiaShowListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class MyShareTaPingjiaImpl implements MySharePingjiaShowDao {

	/**
	 * Set only by a status 1 reply or by the setter; null until one of them runs.
	 */
	private String content;
	/**
	 * Stays 0 until a reply or the setter assigns it.
	 */
	private int level;

	@Override
	public void show(Context context, String id,final MySharePingjiaShowListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "member_ta_pingjia_detail");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("id", id);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.freight.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							switch (jsonObject.getInt("status")) {
							case 0:
								if (listener != null) {
									// The status 0 msg is not forwarded; the listener only learns
									// that the request failed.
									listener.failed();
								}
								break;
							case 1:
								// Fields are written before success() so the listener sees them. A
								// missing level leaves content updated and calls error(). Failures
								// keep earlier values.
								content = jsonObject.getString("content");
								level = jsonObject.getInt("level");
								if (listener != null) {
									listener.success();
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
	 * Returns whatever the last successful show() or setContent stored, so reading it before
	 * success() can give stale or null text.
	 */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

}
