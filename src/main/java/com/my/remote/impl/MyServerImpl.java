/*
 * Fetches a list for the given msi_bh by posting action my_server_list through xUtils, then
 * reports the result through MyServerListener. A transport failure calls error(). A status 0 reply
 * passes the server's msg to serverFailed. A status 1 reply turns the list array into beans with
 * Gson and hands them to serverSuccess. The single arrayList field is shared by every call on an
 * instance, and it is the very object the listener receives.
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
import com.my.remote.bean.MyServerBean;
import com.my.remote.dao.MyServerDao;
import com.my.remote.dao.MyServerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyServerImpl implements MyServerDao {

	/**
	 * Reused across calls and handed to the listener as is, so a later successful getList empties
	 * and refills the same list a listener may still hold.
	 */
	private ArrayList<MyServerBean> arrayList = new ArrayList<MyServerBean>();

	@Override
	public void getList(String msi_bh,final MyServerListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "my_server_list");
		params.addQueryStringParameter("msi_bh", msi_bh);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.freight.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.error();
						}

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							// Only status 0 and 1 are handled, and a JSONException calls error().
							// Any other status ends without any listener call.
							switch (jsonObject.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.serverFailed(jsonObject.getString("msg"));
								}
								break;
							case 1:
								// Cleared first so each successful reply replaces the previous
								// results instead of appending; for example, a reply of 5 items
								// followed by one of 3 leaves 3.
								arrayList.clear();
								
								JSONArray jsonArray = jsonObject.getJSONArray("list");
								Gson gson = new Gson();
								// The anonymous TypeToken subclass keeps the generic element type,
								// so Gson builds MyServerBean objects rather than untyped maps.
								Type type = new TypeToken<LinkedList<MyServerBean>>() {
								}.getType();
								LinkedList<MyServerBean> linkedList = gson.fromJson(
										jsonArray.toString(), type);
								for (int a = 0; a < linkedList.size(); a++) {
									arrayList.add(linkedList.get(a));
								}
								if (listener != null) {
									listener.serverSuccess(arrayList);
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
