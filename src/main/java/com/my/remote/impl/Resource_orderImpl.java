/*
 * Places an order for a resource. resource_order sends the user id, resource id, phone, message
 * and the location held in lng, lat and dizhi, then maps the JSON reply to the listener's success
 * or failure callback. The location fields are read only when the request is built, so their
 * setters have to be called first.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.Resource_orderDao;
import com.my.remote.dao.Resource_orderListener;
import com.my.remote.util.Config;

import org.json.JSONObject;

/**
 * 
 * 实现用户下单数据资源接口
 * 
 */
public class Resource_orderImpl implements Resource_orderDao {
	/**
	 * Null until set; whatever value is present when resource_order runs is the one sent.
	 */
	private String lng;// 地址经度
	private String lat;// 地址纬度
	private String dizhi;// 地址名称

	@Override
	public void resource_order(Context context, String id, String tel,
			String content, final Resource_orderListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "resource_order");// 接口
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));// 用户id
		params.addQueryStringParameter("id", id);// 数据资源id
		params.addQueryStringParameter("tel", tel);// 电话
		params.addQueryStringParameter("content", content);// 留言
		params.addQueryStringParameter("lng", lng);// 设置的地址经度
		params.addQueryStringParameter("lat", lat);// 设置的地址纬度
		params.addQueryStringParameter("dizhi", dizhi);// 设置的地址文字
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?",
				params, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// A network failure is reported through the same failure callback as a
						// server-side status 0, with a fixed message instead of a separate error
						// callback.
						if (listener != null) {
							listener.Resource_orderfail("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// Any exception, including a missing key, is reported as a failure. Status
						// values other than 0 and 1 also produce no callback.
						try {
							JSONObject object = new JSONObject(arg0.result);
							switch (object.getInt("status")) {
							case 0:// 失败
								if (listener != null) {
									listener.Resource_orderfail(object
											.getString("msg"));
								}
								break;
							case 1:// 成功
								// The server's msg text is passed through unchanged for both
								// status 0 and status 1.
								if (listener != null) {
									listener.Resource_ordersuccess(object
											.getString("msg"));
								}
								break;
							default:
								break;
							}
						} catch (Exception e) {
							// Because of the fixed parse-failure text, the listener can tell a
							// malformed reply apart from a network failure only by the message
							// string.
							if (listener != null) {
								listener.Resource_orderfail("数据解析失败，请稍后重试");
							}
						}
					}
				});
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getDizhi() {
		return dizhi;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}

}
