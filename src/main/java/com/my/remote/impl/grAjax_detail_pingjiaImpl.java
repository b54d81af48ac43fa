/*
 * Uploads a rating for one item. The caller chooses the action string, and the id, type, tei_cat,
 * tei_att, tei_eff and content fields supply the other POST parameters along with the Config user
 * id. Fields are set through the setters beforehand and read when upPingjia runs. The outcome
 * reaches the OrderPingjiaListener later through pingjiaSuccess or pingjiaFsiled.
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

public class grAjax_detail_pingjiaImpl implements OrderPingjiaDao {
	/**
	 * These six fields are inputs only. Each is sent as a query parameter of the same name, and
	 * onSuccess never writes back to them.
	 */
	private String id;
	private String type;
	private String tei_cat;
	private String tei_att;
	private String tei_eff;
	private String content;

	/**
	 * The action comes from the caller rather than being fixed, so this same parameter set is
	 * posted under whichever action string is passed in.
	 */
	@Override
	public void upPingjia(String action, Context context, final OrderPingjiaListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("type", type);
		params.addQueryStringParameter("tei_cat", tei_cat);
		params.addQueryStringParameter("tei_att", tei_att);
		params.addQueryStringParameter("tei_eff", tei_eff);
		params.addQueryStringParameter("content", content);

		// The call returns right away; the listener learns the result only from one of the two
		// callbacks below.
		utils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener != null) {
					// Transport failures all give the same fixed timeout text, whatever the
					// library's msg says.
					listener.pingjiaFsiled("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject json = new JSONObject(responseInfo.result);
					int status = json.getInt("status");
					// A status other than 1 or 0 leaves the listener uncalled; a JSONException
					// calls pingjiaFsiled.
					switch (status) {
					case 1:
						// 请求成功
						if (listener != null) {
							listener.pingjiaSuccess(json.getString("msg"));
						}
						break;
					case 0:
						// 请求失败
						if (listener != null) {
							listener.pingjiaFsiled(json.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.pingjiaFsiled("数据解析失败，请稍后重试");
					}
				}
			}
		});
	}

	/**
	 * The getters return only what the caller last set, since the reply stores nothing on this
	 * object.
	 */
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
