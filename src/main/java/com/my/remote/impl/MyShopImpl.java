/*
 * Submits the current user's shop details in a single post with action my_shop, using
 * android-async-http. Callers set the shop fields through the setters first, then call upData. The
 * values are read into the request when upData runs, so setter calls made afterwards do not change
 * a request already sent. JsonHttpResponseHandler parses the body itself. Both onFailure overloads
 * pass the same fixed message to myshopFailed; status 0 passes the server's msg to myshopFailed,
 * and status 1 passes it to myshopSuccess.
 */
package com.my.remote.impl;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.my.remote.dao.MyShopDao;
import com.my.remote.dao.MyShopListener;
import com.my.remote.util.Config;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyShopImpl implements MyShopDao {

	/**
	 * lng and lat are kept as strings and sent unchanged; nothing here parses them or checks their
	 * range.
	 */
	private String lng;
	private String lat;
	private String dizhi;
	private String name;
	private String msi_aut;
	private String icon;
	private String qu_id;
	private String range;
	private String keyword;
	private String msi_rem;

	@Override
	public void upData(Context context, final MyShopListener listener) {
		// keep the default certificate checks for the HTTPS request
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		RequestParams params = new RequestParams();
		// These values are put into the POST form body, unlike the xUtils calls, which add them as
		// query-string parameters.
		params.put("action", "my_shop");
		params.put("mra_bh", Config.getUserID(context));
		params.put("name", name);
		params.put("msi_aut", msi_aut);
		// msi_zt is always sent as "0"; no field or setter can change it.
		params.put("msi_zt", "0");
		params.put("icon", icon);
		params.put("qu_id", qu_id);
		params.put("range", range);
		params.put("keyword", keyword);
		params.put("lng", lng);
		params.put("lat", lat);
		params.put("dizhi", dizhi);
		params.put("msi_rem", msi_rem);
		client.post("https://app.freight.example/api/App.ashx?",params, new JsonHttpResponseHandler() {

			// Runs when a failure's body is plain text or cannot be parsed as JSON; the overload
			// below handles failures whose body parsed as a JSON object. Both give the same text,
			// so the listener cannot tell the two cases apart.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				if(listener != null){
					listener.myshopFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				if(listener != null){
					listener.myshopFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					// Only status 0 and 1 are handled, and a missing msg goes to myshopFailed. Any
					// other status gives no callback.
					switch (response.getInt("status")) {
					case 0:
						if (listener != null) {
							listener.myshopFailed(response.getString("msg"));
						}
						break;
					// A status 1 reply without msg throws here and reaches myshopFailed through
					// the catch, even though the server accepted the data.
					case 1:
						if (listener != null) {
							listener.myshopSuccess(response.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener != null){
						listener.myshopFailed("数据解析失败，请稍后重试");
					}
				}
			}

		});

	}

	
	
	public String getLng() {
		return lng;
	}

	/**
	 * Each setter only stores its value; nothing is checked or sent until upData runs.
	 */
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

	public String getMsi_rem() {
		return msi_rem;
	}

	public void setMsi_rem(String msi_rem) {
		this.msi_rem = msi_rem;
	}

}
