/*
 * Implements the same contract as the demand publisher, so callers drive it identically: call the
 * setters, then upData posts every field with the current user id as one asynchronous request.
 * Status 1 in the JSON reply hands id and msg to hallSuccess, 0 hands msg to hallFailed, and any
 * other status leads to no callback.
 */
package com.my.remote.impl;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.my.remote.dao.HallReleaseDao;
import com.my.remote.dao.HallReleaseListener;
import com.my.remote.util.Config;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布分享: posts the share set through the setters as one member_share_add request.
 * img is the pictures as Base64 joined by commas; type is the delivery choice, address the area id.
 */
public class ShareAddImpl implements HallReleaseDao {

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
	public void upData(Context context, final HallReleaseListener listener) {
		// Built per request; false keeps default SSL checks, and the two ints are the HTTP and
		// HTTPS ports.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		RequestParams params = new RequestParams();
		// This action value is the only difference from the demand request; the parameter names
		// are identical.
		params.put("action", "member_share_add");
		params.put("mra_bh", Config.getUserID(context));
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

					// Runs when the error body cannot be read as a JSON object; it shows the same
					// text as the overload below.
					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString,
							Throwable throwable) {
						if (listener != null) {
							listener.hallFailed("请求超时，请检查网络后重试");
						}
					}

					// no answer at all (no connection, timeout)
					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							JSONObject errorResponse) {
						if (listener != null) {
							listener.hallFailed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						try {
							// getInt throws on a missing or non-numeric status, which goes to the
							// catch; statuses besides 0 and 1 get no callback.
							switch (response.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.hallFailed(response.getString("msg"));
								}
								break;
							case 1:
								if (listener != null) {
									// the new id first, then the message, as the publish screens read them
									listener.hallSuccess(response.getString("id"), response.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							// Also reached when status is 1 but id or msg is absent, so the caller
							// sees this text instead of hallSuccess.
							e.printStackTrace();
							if (listener != null) {
								listener.hallFailed("数据解析失败，请稍后重试");
							}
						}
					}
				});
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
