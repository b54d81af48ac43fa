/*
 * Loads the detail record chosen by msi_bh and returns it to a YouhuiShopDetailListener as a
 * YouhuiShopDetailBean. setMsi_bh must be called before getDetail, which also adds the
 * Config.getUserID value and the coordinates for the context. When the status is 1, Gson maps the
 * whole top-level reply onto the bean. Status 0 goes to detailFailed with the server message, and
 * network failures call error().
 */
package com.my.remote.impl;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.YouhuiShopDetailBean;
import com.my.remote.dao.YouhuiShopDetailDao;
import com.my.remote.dao.YouhuiShopDetailListener;
import com.my.remote.util.Config;
import com.my.remote.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class YouhuiShopDetailImpl implements YouhuiShopDetailDao {
	/**
	 * This identifier is sent with each request. It is null until setMsi_bh is called and is kept
	 * between calls.
	 */
	private String msi_bh;

	@Override
	public void getDetail(Context context,
			final YouhuiShopDetailListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "shouye_youhui_shop_detail");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("msi_bh", msi_bh);
		params.addQueryStringParameter("lat", Config.getLat(context));
		params.addQueryStringParameter("lng", Config.getLng(context));
		// Writes the endpoint and the query parameters to the Android log under the tag "tag"
		// before the request is sent.
		Log.i("tag", "店铺详情https://app.example/api/App.ashx?" + params.getQueryStringParams().toString());
		utils.send(HttpRequest.HttpMethod.GET, "https://app.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONObject object = new JSONObject(info.result);
							LogUtils.Log("店铺详情", object.toString());
							// Only 1 and 0 trigger callbacks; other statuses end without one, and
							// JSON errors call error().
							int status = object.getInt("status");
							switch (status) {
							case 1:
								Gson gson = new Gson();
								// The reply is parsed twice: once into a JSONObject for the status
								// check, then its text again by Gson into the bean. Reply fields
								// the bean lacks are ignored, and bean fields missing from the
								// reply keep their default values.
								YouhuiShopDetailBean bean = gson.fromJson(
										object.toString(),
										YouhuiShopDetailBean.class);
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

	public String getMsi_bh() {
		return msi_bh;
	}

	public void setMsi_bh(String msi_bh) {
		this.msi_bh = msi_bh;
	}

}
