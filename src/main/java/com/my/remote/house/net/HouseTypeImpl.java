/*
 * Fetches house categories with one GET request carrying only the action parameter, and turns the
 * reply into one call on the supplied listener. Transport failures and bodies that fail JSON
 * parsing both end in error(). A null listener is tolerated; the reply is then dropped.
 */
package com.my.remote.house.net;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.house.bean.HouseTypeListBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取分类
 */
public class HouseTypeImpl implements HouseTypeDao {

	@Override
	public void getType(final HouseTypeListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "get_house_all_info");
		utils.send(HttpRequest.HttpMethod.GET, "https://app.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException e, String msg) {
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject object = new JSONObject(responseInfo.result);
							// A status other than 1 or 0 matches no case, so no callback runs at
							// all.
							switch (object.getInt("status")) {
							case 1:
								Gson gson = new Gson();
								// The parsed object is re-serialized with toString and handed to
								// Gson, so the bean is built from the whole reply object, not a
								// nested field.
								HouseTypeListBean bean = gson.fromJson(
										object.toString(), HouseTypeListBean.class);
								if (listener != null) {
									listener.typeSuccess(bean);
								}
								break;
							case 0:
								if (listener != null) {
									// A status 0 reply lacking msg throws here and is reported
									// through error() instead.
									listener.typeFailed(object.getString("msg"));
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
				});

	}

}
