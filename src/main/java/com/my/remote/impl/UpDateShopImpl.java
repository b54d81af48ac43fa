/*
 * Sends a shop's editable details to the server with action update_shop, using AsyncHttpClient
 * instead of the xUtils client. The eleven String fields act as a form: callers set them through
 * the setters, then call upData(). upData() reads every field plus the user id from Config and
 * posts them together. The reply's status routes msg to myshopSuccess or myshopFailed. Both
 * network-failure overloads report a fixed literal message through myshopFailed.
 */
package com.my.remote.impl;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.my.remote.dao.MyShopDao;
import com.my.remote.dao.MyShopListener;
import com.my.remote.util.Config;
import com.my.remote.util.LogUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UpDateShopImpl implements MyShopDao {
	/**
	 * Each field maps to a request parameter of the same name; a field never set is sent as null.
	 */
	private String lng, lat, dizhi, name, msi_aut, icon, qu_id, range, keyword,
			msi_zt, msi_rem;

	@Override
	public void upData(Context context, final MyShopListener listener) {
		// The two arguments are the HTTP and HTTPS ports, 80 and 443.
		AsyncHttpClient client = new AsyncHttpClient(80, 443);
		RequestParams params = new RequestParams();
		params.put("action", "update_shop");
		// The user id is read from Config with the passed Context at call time; it is the only
		// value not taken from a field.
		params.put("mra_bh", Config.getUserID(context));
		params.put("name", name);
		params.put("msi_aut", msi_aut);
		params.put("msi_zt", msi_zt);
		params.put("icon", icon);
		params.put("qu_id", qu_id);
		params.put("range", range);
		params.put("keyword", keyword);
		params.put("lng", lng);
		params.put("lat", lat);
		params.put("dizhi", dizhi);
		params.put("msi_rem", msi_rem);
		// Logs the assembled parameters before the post, under a fixed literal label.
		LogUtils.LogURL("更新商铺数据", params.toString());
		client.post("https://app.remote-shop.example/api/App.ashx?", params,
				new JsonHttpResponseHandler() {
					// There is no @Override here, so these methods are tied to
					// JsonHttpResponseHandler only by signature. If a signature drifts, the
					// handler's own default runs instead. The String-body and JSONObject-body
					// failure overloads are handled.
					public void onFailure(int i, Header[] headers,
							String responseString, Throwable throwable) {
						if (listener != null) {
							listener.myshopFailed("请求超时，请检查网络后重试");
						}
					}

					// This overload handles a failure whose body parsed as a JSON object. It gives
					// the same message as the String-body overload, so the listener cannot tell
					// the two apart.
					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						if (listener != null) {
							listener.myshopFailed("请求超时，请检查网络后重试");
						}
					}

					public void onSuccess(int i, Header[] headers,
							JSONObject jsonObject) {
						try {
							// The handler has already parsed the body, so here only a missing or
							// non-integer status, or a missing msg, throws into the catch.
							int status = jsonObject.getInt("status");
							// A response lacking status or msg goes to myshopFailed. Other status
							// values end without a callback.
							switch (status) {
							case 0:
								if (listener != null) {
									listener.myshopFailed(jsonObject
											.getString("msg"));
								}
								break;
							case 1:
								if (listener != null) {
									listener.myshopSuccess(jsonObject
											.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.myshopFailed("数据解析失败，请稍后重试");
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMsi_aut() {
		return msi_aut;
	}

	public void setMsi_aut(String msi_aut) {
		this.msi_aut = msi_aut;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getQu_id() {
		return qu_id;
	}

	public void setQu_id(String qu_id) {
		this.qu_id = qu_id;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getMsi_zt() {
		return msi_zt;
	}

	public void setMsi_zt(String msi_zt) {
		this.msi_zt = msi_zt;
	}

	public String getMsi_rem() {
		return msi_rem;
	}

	public void setMsi_rem(String msi_rem) {
		this.msi_rem = msi_rem;
	}
}
