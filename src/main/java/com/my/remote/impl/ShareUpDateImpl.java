/*
 * Setters fill in a changed share, including the id of the share being edited, and upDate sends
 * them with the current user id in one asynchronous POST. The reply's status picks the
 * StringListener callback: 1 gives msg to onSuccess, 0 gives msg to onFailed, and other values
 * give nothing. Unlike the add request, success carries no new id.
 */
package com.my.remote.impl;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.my.remote.dao.ShareUpDateDao;
import com.my.remote.dao.StringListener;
import com.my.remote.util.Config;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改分享: posts the changed share (id) as one member_share_update request.
 * img is the pictures as Base64 joined by commas; type is the delivery choice, address the area id.
 */
public class ShareUpDateImpl implements ShareUpDateDao {

	private String id;
	private String title;
	private String content;
	private String img;
	private String type;
	private String class_id;
	private String address;
	private String lng;
	private String lat;
	private String dizhi;

	@Override
	public void upDate(Context context, final StringListener stringListener) {
		// One client per call; false leaves SSL verification as the library default, ports are 80
		// for HTTP and 443 for HTTPS.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		RequestParams params = new RequestParams();
		params.put("action", "member_share_update");
		params.put("mra_bh", Config.getUserID(context));
		// setId must be called first, since the other fields alone do not say which share to
		// update.
		params.put("id", id);
		params.put("title", title);
		params.put("content", content);
		params.put("img", img);
		params.put("type", type);
		params.put("class_id", class_id);
		params.put("address", address);
		params.put("lng", lng);
		params.put("lat", lat);
		params.put("dizhi", dizhi);
		client.post(context, "https://app.example/api/App.ashx?", params,
				new JsonHttpResponseHandler() {

					// Reached when the failing response body is not JSON; gives the same network
					// text as the other overload.
					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString,
							Throwable throwable) {
						// stringListener may be null; every callback is guarded.
						if (stringListener != null) {
							stringListener.onFailed("请求超时，请检查网络后重试");
						}
					}

					// no answer at all (no connection, timeout)
					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							JSONObject errorResponse) {
						if (stringListener != null) {
							stringListener.onFailed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						try {
							// A missing status throws into the catch below; any value other than 0
							// or 1 leaves the caller without a callback.
							switch (response.getInt("status")) {
							case 0:
								if (stringListener != null) {
									stringListener.onFailed(response.getString("msg"));
								}
								break;
							case 1:
								if (stringListener != null) {
									stringListener.onSuccess(response.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							// Also covers a reply whose msg key is absent, replacing the server
							// message with this text.
							e.printStackTrace();
							if (stringListener != null) {
								stringListener.onFailed("数据解析失败，请稍后重试");
							}
						}
					}
				});
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}

}
