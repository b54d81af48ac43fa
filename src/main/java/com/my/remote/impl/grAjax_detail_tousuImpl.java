/*
 * Files a complaint about one item. The action, id, tdh_cat, pdm_cat and content fields are set
 * through the setters, and grAjax_detail_tousu combines them with the Config user id into POST
 * parameters. The setters must run before the call, because the values are read only while the
 * request is built. The server's answer reaches the grAjax_detail_tousuListener afterwards through
 * its success or fail method.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.grAjax_detail_tousuDao;
import com.my.remote.dao.grAjax_detail_tousuListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class grAjax_detail_tousuImpl implements grAjax_detail_tousuDao {

	/**
	 * The action parameter is a fixed constant in most classes here, but this class sends whatever
	 * setAction stored. It therefore has to be set before the call, just like the other inputs.
	 */
	private String action;
	private String id;
	private String tdh_cat;
	private String pdm_cat;
	private String content;

	@Override
	public void grAjax_detail_tousu(Context context, final grAjax_detail_tousuListener listener) {
		// A new HttpUtils and parameter set are made on every call, so earlier requests are not
		// affected by later field changes.
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("tdh_cat", tdh_cat);
		params.addQueryStringParameter("pdm_cat", pdm_cat);
		params.addQueryStringParameter("content", content);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener != null) {
					// Any transport error gives the listener this fixed timeout text.
					listener.grAjax_detail_tousufail("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject json = new JSONObject(responseInfo.result);
					int status = json.getInt("status");
					// Status 1 and 0 reach the listener with msg, and parse errors report a failure.
					// Other statuses end silently.
					switch (status) {
					case 1:
						// 请求成功
						if (listener != null) {
							listener.grAjax_detail_toususuccess(json.getString("msg"));
						}
						break;
					case 0:
						// 请求失败
						if (listener != null) {
							listener.grAjax_detail_tousufail(json.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.grAjax_detail_tousufail("数据解析失败，请稍后重试");
					}
				}
			}
		});
	}

	/**
	 * The getters return the request inputs only; the reply writes nothing back to these fields.
	 */
	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTdh_cat() {
		return tdh_cat;
	}

	public void setTdh_cat(String tdh_cat) {
		this.tdh_cat = tdh_cat;
	}

	public String getPdm_cat() {
		return pdm_cat;
	}

	public void setPdm_cat(String pdm_cat) {
		this.pdm_cat = pdm_cat;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
