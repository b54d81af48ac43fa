/*
 * Loads one page of the current user's records with an asynchronous POST and merges them into a
 * list that this instance keeps between calls. The user id comes from Config for the given
 * Context; the page and type are sent as given. On status 1 the page's rows are appended to
 * arrayList, and that same list object is handed to the listener. Page "0" resets the list first,
 * so calls on one instance must go in page order for the list to match the server.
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
import com.my.remote.bean.MyEmployBean;
import com.my.remote.dao.MyEmployDao;
import com.my.remote.dao.MyEmployListener;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**我的应聘——列表接口*/
public class MyEmployImpl implements MyEmployDao{
	/**
	 * Accumulates rows across getList calls. It is cleared only when a request for page "0"
	 * succeeds, so a failed first-page call leaves the old rows in place.
	 */
	private ArrayList<MyEmployBean> arrayList = new ArrayList<MyEmployBean>();
	@Override
	public void getList(final Context mContext, final String start_page,final String type, final MyEmployListener listener) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "gyAjax_list");
		params.addQueryStringParameter("mra_bh", Config.getUserID(mContext));
		params.addQueryStringParameter("start_page", start_page);
		params.addQueryStringParameter("type", type);
		http.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String msg) {
				if (listener !=null) {
					listener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> resultErr) {
				try {
					JSONObject result = new JSONObject(resultErr.result);
					int status = result.getInt("status");
					// Only status 1 or 0 calls back with a result. Other statuses are only
					// printed; JSON errors call error().
					switch (status) {
					case 1://成功
						//第一页时清空列表
						if (start_page.equals("0")) {
							arrayList.clear();
						}
						JSONArray array = result.getJSONArray("list");
						// TypeToken keeps the generic element type, so Gson builds MyEmployBean
						// objects rather than generic maps.
						Type type = new TypeToken<LinkedList<MyEmployBean>>(){}.getType();
						Gson gson = new Gson();
						LinkedList<MyEmployBean> infos = gson.fromJson(array.toString(), type);
						for (int i=0;i<infos.size();i++) {
							arrayList.add(infos.get(i));
						}
						if (listener !=null) {
							// The listener receives the live list, not a copy, so it changes again
							// on the next successful call.
							listener.employSuccess(arrayList);
						}
						break;
					case 0://失败
						if (listener !=null) {
							listener.employFailed(result.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener !=null) {
						listener.error();
					}
				}
			}
		});
	}
}
