/*
 * Loads one page of the current user's share list, posting action member_share_list with the
 * stored user id, a type and a page value, then reports through MyShareListListener. Pages
 * accumulate in one arrayList field: a page value of "0" starts over, any other value appends, and
 * the whole accumulated list goes to getSuccess. Network and parse failures both call error(), and
 * a status 0 reply passes msg to getFailed.
 */
package com.my.remote.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.MyShareFBBean;
import com.my.remote.dao.MyShareListDao;
import com.my.remote.dao.MyShareListListener;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyShareListImpl implements MyShareListDao {

	/**
	 * Holds every page loaded since the last "0" request; the listener receives this same object
	 * each time, not a copy of the new page.
	 */
	private ArrayList<MyShareFBBean> arrayList = new ArrayList<MyShareFBBean>();

	@Override
	public void getList(Context context, final String type,
			final String perpage, final MyShareListListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "member_share_list");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("type", type);
		// The perpage argument is sent as start_page, and the same value decides below whether the
		// list is reset.
		params.addQueryStringParameter("start_page", perpage);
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
							// Status values other than 0 and 1 give no callback; a parse error
							// calls error().
							switch (jsonObject.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.getFailed(jsonObject
											.getString("msg"));
								}
								break;
							case 1:
								// Only the exact string "0" resets. Example: page "0" returning 10
								// items leaves 10, then page "1" returning 10 more leaves 20, and
								// a new "0" request drops back to that reply's items alone.
								if (perpage.equals("0")) {
									arrayList.clear();
								}
								JSONArray jsonArray = jsonObject.getJSONArray("list");
								// This local Type shadows the type parameter, which was already
								// sent as a query value; the TypeToken keeps the element type so
								// Gson yields MyShareFBBean objects.
								Type type = new TypeToken<LinkedList<MyShareFBBean>>() {
								}.getType();
								Gson gson = new Gson();
								LinkedList<MyShareFBBean> linkedList = gson.fromJson(
										jsonArray.toString(), type);
								for (int a = 0; a < linkedList.size(); a++) {
									arrayList.add(linkedList.get(a));
								}
								if (listener != null) {
									listener.getSuccess(arrayList);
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
