/*
 * Fetches the signed-in user's favourites page by page and keeps every page received so far in one
 * list, which callers read through getArrayList. mystore posts the action, the user number from
 * Config, the start page and the type set beforehand with setType, and the reply arrives
 * asynchronously in a RequestCallBack. On status 1 the list items are parsed with Gson and
 * appended to that list. The listener gets only the server message, so the data itself must be
 * read from the shared list afterwards.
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
import com.my.remote.bean.MyLovePRBean;
import com.my.remote.dao.My_storeDao;
import com.my.remote.dao.My_storeLinstener;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏的实现类
 * 
 */
public class MyStoreImpl implements My_storeDao {
	/**
	 * Read when mystore builds its query, so setType must be called before mystore for the value
	 * to apply to that request.
	 */
	private String type;
	/**
	 * Accumulates pages across calls. If setArrayList replaces it, later replies fill the new list
	 * instead.
	 */
	private ArrayList<MyLovePRBean> arrayList = new ArrayList<MyLovePRBean>();
	

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	

	public ArrayList<MyLovePRBean> getArrayList() {
		return arrayList;
	}

	public void setArrayList(ArrayList<MyLovePRBean> arrayList) {
		this.arrayList = arrayList;
	}

	
	/**
	 * 我的收藏
	 * 
	 * @param context
	 *            上下文
	 * @param start_page
	 *            每页的开始位置，首次请求时，start_page=0
	 * @param listener
	 *            接口回调参数
	 */
	@Override
	public void mystore(Context context,final String start_page,final My_storeLinstener listener) {

		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "my_store");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("start_page", start_page);
		params.addQueryStringParameter("type", type);

		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject json = new JSONObject(
									responseInfo.result);
							int status = json.getInt("status");
							// Only status 1 and 0 reach the listener. Any other status calls nothing;
							// a JSONException is printed and reported through error().
							switch (status) {
							case 1:
								// A start page of "0" marks a fresh load and empties the list; any
								// other value appends. For example, pages of 10 and then 5 items
								// leave 15 entries.
								if(start_page.equals("0")){
									arrayList.clear();
								}
								JSONArray jsonArray = json.getJSONArray("list");
								// Inside this case the local Type hides the type field; TypeToken
								// keeps the generic element type so Gson can build MyLovePRBean
								// objects.
								Type type = new TypeToken<LinkedList<MyLovePRBean>>() {
								}.getType();
								Gson gson = new Gson();
								LinkedList<MyLovePRBean> linkedList = gson.fromJson(jsonArray.toString(), type);
								for (int i = 0; i < linkedList.size(); i++) {
									arrayList.add(linkedList.get(i));
								}
								// Success fires only after the items are in arrayList, so the
								// listener can read them at once.
								if (listener != null) {
									listener.mystoresuccess(json
											.getString("msg"));
								}

								break;
							case 0:
								if (listener != null) {
									listener.mystorefail(json.getString("msg"));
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
