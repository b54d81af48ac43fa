/*
 * Fetches the detail of one sale listing by its number through a GET request and reports the
 * result on the supplied listener. Status 1 is mapped by Gson onto HouseDetailBean and passed to
 * detailSuccess, status 0 passes the server msg to detailFailed, and transport failures go to
 * error(). A null listener is tolerated and receives nothing.
 */
package com.my.remote.house.net;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.house.bean.HouseDetailBean;
import com.my.remote.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取二手房详情
 */
public class SaleHouseDetailImpl implements SaleHouseDetailDao {

	@Override
	public void getDetail(final String sh_bh,
			final SaleHouseDetailListener listener) {
		HttpUtils utils = new HttpUtils();
		// Sets this HttpUtils instance's response cache expiry to 0 before sending, which the
		// category request does not do.
		utils.configCurrentHttpCacheExpiry(0);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "sale_house_detail");
		params.addQueryStringParameter("sh_bh", sh_bh);
		// Logs only the query parameters, action and sh_bh, not the base URL.
		LogUtils.LogURL("获取房屋详情", params.getQueryStringParams().toString());

		utils.send(HttpRequest.HttpMethod.GET, "https://app.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject object = new JSONObject(
									responseInfo.result);
							// Only status 1 and 0 reach the listener as success or failure. A body
							// that is not JSON, or lacks status or msg, goes to error().
							switch (object.getInt("status")) {
							case 1:
								Gson gson = new Gson();
								// Gson reads the whole re-serialized reply object, not a nested
								// field.
								HouseDetailBean detailBean = gson.fromJson(
										object.toString(), HouseDetailBean.class);
								if (listener != null) {
									listener.detailSuccess(detailBean);
								}
								break;
							case 0:
								if (listener != null) {
									listener.detailFailed(object
											.getString("msg"));
								}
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
					public void onFailure(HttpException e, String msg) {
						if (listener != null) {
							listener.error();
						}
					}
				});

	}

}
