/*
 * Loads the detail record for the item set in mtp_bh and hands it to a YouhuiServerDetailListener
 * as a YouhuiServerDetailBean. Callers call setMtp_bh before getDetail. The request also carries
 * lat, lng and the Config.getUserID value, all read from Config for the given context. On status 1
 * Gson maps the whole reply object onto the bean, so the bean's fields line up with the reply's
 * top-level keys. Status 0 goes to detailFailed, and parse or network failures go to error().
 */
package com.my.remote.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.YouhuiServerDetailBean;
import com.my.remote.dao.YouhuiServerDetailDao;
import com.my.remote.dao.YouhuiServerDetailListener;
import com.my.remote.util.Config;
import com.my.remote.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class YouhuiServerDetailImpl implements YouhuiServerDetailDao {

	/**
	 * This item identifier is sent on each getDetail call and stays set until setMtp_bh replaces
	 * it.
	 */
	private String mtp_bh;

	@Override
	public void getDetail(Context context,
			final YouhuiServerDetailListener listener) {
		HttpUtils utils = new HttpUtils();
		// An expiry of zero keeps the GET from being answered out of the xUtils response cache.
		utils.configCurrentHttpCacheExpiry(0);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "shouye_youhui_pdt_detail");
		params.addQueryStringParameter("mtp_bh", mtp_bh);
		params.addQueryStringParameter("lat", Config.getLat(context));
		params.addQueryStringParameter("lng", Config.getLng(context));
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		// Logging the query parameters before sending lets the request be matched with the reply
		// that onSuccess logs.
		LogUtils.LogURL("优惠服务详情", params.getQueryStringParams().toString());
		utils.send(HttpRequest.HttpMethod.GET, "https://app.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONObject object = new JSONObject(info.result);
							LogUtils.Log("优惠服务详情", object.toString());
							int status = object.getInt("status");
							switch (status) {
							case 1:
								Gson gson = new Gson();
								YouhuiServerDetailBean bean = gson.fromJson(
										object.toString(),
										YouhuiServerDetailBean.class);
								if (listener != null) {
									listener.detailSuccess(bean);
								}
								break;
							case 0:
								if (listener != null) {
									listener.detailFailed(object
											.getString("msg"));
								}
								break;

							default:
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.error();
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.error();
						}
					}
				});

	}

	public String getMtp_bh() {
		return mtp_bh;
	}

	public void setMtp_bh(String mtp_bh) {
		this.mtp_bh = mtp_bh;
	}

}
