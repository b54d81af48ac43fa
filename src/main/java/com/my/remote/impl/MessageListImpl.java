/*
 * Fetches one page of the current user's messages, filtered by a type tag, and keeps every page
 * received so far in arrayList. The user id is read from Config for the given context when the
 * request is built. Page "0" replaces the kept items and other pages append to them. The listener
 * only receives the server's message string and reads the items through getArrayList.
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
import com.my.remote.bean.MessageListBean;
import com.my.remote.dao.MessageListDao;
import com.my.remote.dao.StringListener;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListImpl implements MessageListDao {
	private ArrayList<MessageListBean> arrayList = new ArrayList<MessageListBean>();
	/**
	 * tag is sent as the "type" parameter; the method returns before the reply arrives.
	 */
	public void getData(Context context, final String page, String tag,final StringListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "msg_list");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("start_page", page);
		params.addQueryStringParameter("type", tag);
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://app.example/api/App.ashx?",
				params,new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// Network failures reach onFailed with a fixed timeout message instead of
						// the server's text.
						if (listener != null) {
							listener.onFailed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject jsonObject=new JSONObject(arg0.result);
							// A status other than 0 or 1 matches no case, so the list is left as
							// it was and no callback is made.
							switch (jsonObject.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.onFailed(jsonObject.getString("msg"));
								}
								break;

							case 1:
								JSONArray jsonArray=jsonObject.getJSONArray("list");
								Type type=new TypeToken<LinkedList<MessageListBean>>(){}.getType();
								Gson gson=new Gson();
								LinkedList<MessageListBean> list=gson.fromJson(jsonArray.toString(), type);
								// Clearing comes after parsing, so a reply without "list" throws
								// first and leaves the earlier pages in place.
								if (page.equals("0")) {
									arrayList.clear();
								}
								for (int i = 0; i < list.size(); i++) {
									arrayList.add(list.get(i));
								}
								if (listener != null) {
									// Called after the items are added, so the listener sees the
									// updated list.
									listener.onSuccess(jsonObject.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							// Bad JSON or a missing key stops here and is reported to the listener as a failure.
							e.printStackTrace();
							if (listener != null) {
								// Parse failures send a fixed message rather than the server's
								// text.
								listener.onFailed("数据解析失败，请稍后重试");
							}
						}
					}
				});
	}

	public ArrayList<MessageListBean> getArrayList() {
		return arrayList;
	}

	public void setArrayList(ArrayList<MessageListBean> arrayList) {
		this.arrayList = arrayList;
	}
}
