/*
 * Fetches a stored rating for one id and type and keeps the result on the object. On status 1 the
 * three int scores fwxl, fwtd and fwzl and the text tei_ms are stored in fields, and showSuccess
 * tells the listener to read them through the getters. Transport and parse failures call error(),
 * while a status-0 reply passes the server msg to showFailed. The getter values are current only
 * after showSuccess; before that they hold defaults (0 and null) or the previous call's result.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ShowPingjiaListener;
import com.my.remote.dao.grAjax_detail_pingjiaDao;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class grAjax_pingjia_detailImpl implements grAjax_detail_pingjiaDao {
	/**
	 * These fields are written by onSuccess. A setter value lasts only until the next successful
	 * show overwrites it.
	 */
	private int fwxl;
	private int fwtd;
	private int fwzl;
	private String tei_ms;

	@Override
	public void show(String action, Context context, String id, String type, final ShowPingjiaListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("type", type);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {

				if (listener != null) {
					// Transport failure calls error() with no text, unlike the status-0 path,
					// which carries the server msg.
					listener.error();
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
						int newFwxl = json.getInt("fwxl");
						int newFwtd = json.getInt("fwtd");
						int newFwzl = json.getInt("fwzl");
						String newTeiMs = json.getString("tei_ms");
						grAjax_pingjia_detailImpl.this.fwxl = newFwxl;
						grAjax_pingjia_detailImpl.this.fwtd = newFwtd;
						grAjax_pingjia_detailImpl.this.fwzl = newFwzl;
						grAjax_pingjia_detailImpl.this.tei_ms = newTeiMs;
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
					// Also reached when a score is not numeric: "fwxl":"high" makes getInt throw,
					// so error() runs and no field changes.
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
