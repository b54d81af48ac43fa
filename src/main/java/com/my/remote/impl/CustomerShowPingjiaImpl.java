/*
 * Fetches the stored review of one order and keeps its three scores and its text on this object
 * for the caller to read. The caller calls show, waits for showSuccess, then reads fwxl, fwtd,
 * fwzl and tei_ms through the getters. Reading them earlier gives the previous result, or 0 and
 * null before any success. Failures come back as showFailed with the server's msg for status 0, or
 * as error() with no message for transport and parse problems.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ShowPingjiaDao;
import com.my.remote.dao.ShowPingjiaListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看订单评价详情
 */
public class CustomerShowPingjiaImpl implements ShowPingjiaDao {
	/**
	 * Results of the last successful show. A later success replaces all four together, and the
	 * setters let a caller overwrite them.
	 */
	private int fwxl;
	private int fwtd;
	private int fwzl;
	private String tei_ms;

	@Override
	public void show(String action, Context context, String id, String type,
			final ShowPingjiaListener listener) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("type", type);

		http.send(HttpRequest.HttpMethod.POST,
				"https://service.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					// error() takes no argument, so the caller cannot tell a network failure from
					// a parse failure.
					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject obj = new JSONObject(responseInfo.result);
							// A status other than 0 or 1 reaches no callback and leaves the fields
							// unchanged.
							switch (obj.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.showFailed(obj.getString("msg"));
								}
								break;

							case 1:
								// These must be set before showSuccess, which carries no data,
								// because the listener reads them through the getters. All keys are
								// read first, so if a key is missing every field keeps its old value
								// and the listener is told through error().
								int newFwxl = obj.getInt("fwxl");
								int newFwtd = obj.getInt("fwtd");
								int newFwzl = obj.getInt("fwzl");
								String newTeiMs = obj.getString("tei_ms");
								fwxl = newFwxl;
								fwtd = newFwtd;
								fwzl = newFwzl;
								tei_ms = newTeiMs;
								if (listener != null) {
									listener.showSuccess();
								}
								break;
							}
						} catch (JSONException e) {
							// Logged, and reported through error() with no message.
							e.printStackTrace();
							if (listener != null) {
								listener.error();
							}
						}
					}
				});

	}

	public int getFwxl() {
		return fwxl;
	}

	public void setFwxl(int fwxl) {
		this.fwxl = fwxl;
	}

	public int getFwtd() {
		return fwtd;
	}

	public void setFwtd(int fwtd) {
		this.fwtd = fwtd;
	}

	public int getFwzl() {
		return fwzl;
	}

	public void setFwzl(int fwzl) {
		this.fwzl = fwzl;
	}

	public String getTei_ms() {
		return tei_ms;
	}

	public void setTei_ms(String tei_ms) {
		this.tei_ms = tei_ms;
	}

}
