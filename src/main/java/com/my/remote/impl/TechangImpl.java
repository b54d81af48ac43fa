/*
 * Fetches the full resource list with action all_resource and hands it to a TechangListener as an
 * ArrayList of TechangBean. The JSON reply's status picks the path: 0 passes msg to changFailed,
 * and 1 deserializes the list array with Gson and passes the beans to changSuccess. A network
 * failure sends a fixed literal message to changFailed.
 */
package com.my.remote.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.TechangBean;
import com.my.remote.dao.TechangDao;
import com.my.remote.dao.TechangListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TechangImpl implements TechangDao {

	@Override
	public void getData(final TechangListener listener) {
		// Filled only on status 1 and then passed to changSuccess; it is final because the
		// callback uses it after getData has returned.
		final ArrayList<TechangBean> list = new ArrayList<TechangBean>();
		HttpUtils utils = new HttpUtils();
		RequestParams pars = new RequestParams();
		pars.addQueryStringParameter("action", "all_resource");
		utils.send(HttpRequest.HttpMethod.POST, "https://app.remote-shop.example/api/App.ashx?", pars,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.changFailed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> result) {
						try {
							JSONObject jo = new JSONObject(result.result);
							int status = jo.getInt("status");
							switch (status) {
							case 0:
								if (listener != null) {
									listener.changFailed(jo.getString("msg"));
								}
								break;
							case 1:
								JSONArray ja = jo.getJSONArray("list");
								// The anonymous TypeToken subclass keeps the generic element type,
								// which Gson needs to build TechangBean elements rather than
								// untyped maps.
								Type listType = new TypeToken<LinkedList<TechangBean>>() {
								}.getType();
								Gson gson = new Gson();
								// ja.toString() re-serializes the org.json array so Gson can parse
								// it; for example, an array of three objects yields a LinkedList
								// of three beans.
								LinkedList<TechangBean> datalist = gson
										.fromJson(ja.toString(), listType);
								// Copies each element, in order, into the ArrayList type that the
								// listener expects.
								for (int i = 0; i < datalist.size(); i++) {
									list.add(datalist.get(i));
								}
								if (listener != null) {
									listener.changSuccess(list);
								}
								break;
							}

						} catch (JSONException e) {
							// A JSONException is only printed here, so the listener receives no
							// call in that case.
							e.printStackTrace();
						}
					}

				});
	}

}
