/*
 * Loads pages of items, using the lat and lng that Config returns for the context, and collects
 * them into one list owned by the instance. A page of "0" clears the list before the new page is
 * appended. For example, pages "0", "1" and "2" requested in that order leave the list holding all
 * three in sequence, and serverSuccess receives that same list each time. Status 0, JSON errors
 * and HTTP failures all end in serverFailed, with either the server message or a fixed text.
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
import com.my.remote.bean.YouhuiServerListBean;
import com.my.remote.dao.YouhuiServerListDao;
import com.my.remote.dao.YouhuiServerListListener;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YouhuiServerListImpl implements YouhuiServerListDao {
	/**
	 * This list is shared across getList calls. The listener gets this reference, not a copy, so a
	 * listener that keeps it sees later pages as they are appended.
	 */
	private ArrayList<YouhuiServerListBean> arrayList = new ArrayList<>();

	@Override
	public void getList(final String page, Context context,
			final YouhuiServerListListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "shouye_youhui_pdt_list");
		params.addQueryStringParameter("start_page", page);
		params.addQueryStringParameter("lat", Config.getLat(context));
		params.addQueryStringParameter("lng", Config.getLng(context));
		utils.send(HttpRequest.HttpMethod.GET, "https://app.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONObject object = new JSONObject(info.result);
							int status = object.getInt("status");
							switch (status) {
							case 1:
								if (page.equals("0")) {
									arrayList.clear();
								}
								// A missing "list" throws here after any clear, so serverFailed is
								// called.
								JSONArray array=object.getJSONArray("list");
								Gson gson=new Gson();
								// The TypeToken subclass records LinkedList<YouhuiServerListBean>,
								// so Gson knows the element type when it parses the array's text.
								Type type=new TypeToken<LinkedList<YouhuiServerListBean>>(){}.getType();
								LinkedList<YouhuiServerListBean> beans=gson.fromJson(array.toString(), type);
								// Elements are appended in server order after any existing
								// entries.
								for (int i = 0; i < beans.size(); i++) {
									arrayList.add(beans.get(i));
								}
								if (listener!=null) {
									listener.serverSuccess(arrayList);
								}
								break;
							case 0:
								if (listener!=null) {
									listener.serverFailed(object.getString("msg"));
								}
								break;
							default:
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener!=null) {
								listener.serverFailed("数据解析失败，请稍后重试");
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener!=null) {
							listener.serverFailed("请求超时，请检查网络后重试");
						}
					}
				});

	}

}
