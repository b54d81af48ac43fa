/*
 * Requests the current user's money list, filtered by mm and type, and hands the decoded items
 * straight to the listener. mm and type must be set through the setters before getData, because
 * they are read when the request is built. Nothing is kept between calls: each reply builds its
 * own list.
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
import com.my.remote.bean.MoneyBean;
import com.my.remote.dao.MoneyListDao;
import com.my.remote.dao.MoneyListListener;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取资金列表数据
 */
public class MoneyListImpl implements MoneyListDao {
	private String mm;
	private String type;

	public void getData(Context context, final MoneyListListener lister) {
		// A fresh list per call, so two overlapping requests never mix their results.
		final ArrayList<MoneyBean> arrayList=new ArrayList<MoneyBean>();
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "money_list");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("mm", mm);
		params.addQueryStringParameter("type", type);
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://app.example/api/App.ashx?",
				params,new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// Network failures report a fixed timeout message through moneyFailed.
						if (lister != null) {
							lister.moneyFailed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject jsonObject=new JSONObject(arg0.result);
							switch (jsonObject.getInt("status")) {
							case 0:
								if (lister != null) {
									lister.moneyFailed(jsonObject.getString("msg"));
								}
								break;

							case 1:
								// A status other than 0 or 1 never reaches the listener.
								JSONArray jsonArray=jsonObject.getJSONArray("list");
								Gson gson=new Gson();
								Type type=new TypeToken<LinkedList<MoneyBean>>(){}.getType();
								LinkedList<MoneyBean> list=gson.fromJson(jsonArray.toString(), type);
								for (int i = 0; i < list.size(); i++) {
									arrayList.add(list.get(i));
								}
								if (lister != null) {
									// The listener receives the list itself; an empty "list" array
									// gives an empty list and still counts as success.
									lister.moneySuccess(arrayList);
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (lister != null) {
								// A malformed body or a missing key reports a fixed parse-failure
								// message.
								lister.moneyFailed("数据解析失败，请稍后重试");
							}
						}
					}
				});
	}

	public void setMm(String mm) {
		this.mm = mm;
	}

	public void setType(String type) {
		this.type = type;
	}
}
