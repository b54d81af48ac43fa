/*
 * Loads one page of the current user's records with an asynchronous POST and accumulates them in
 * arrayList. Unlike the other list loaders here, success reports only the server's message, and
 * the caller reads the rows through getArrayList afterwards. Page "0" clears the list before its
 * rows are appended, so pages must be requested in order on the same instance. Transport and
 * parsing errors go to myhallFailed with fixed texts.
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
import com.my.remote.bean.MyReleaseBean;
import com.my.remote.dao.MyHallDao;
import com.my.remote.dao.MyHallListener;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**我的招聘——我的大厅接口*/
public class MyHallImpl implements MyHallDao{
	/**
	 * Shared between getData calls and exposed through getArrayList; it grows by each successful
	 * page's rows.
	 */
	private ArrayList<MyReleaseBean> arrayList = new ArrayList<MyReleaseBean>();
	

	public ArrayList<MyReleaseBean> getArrayList() {
		return arrayList;
	}

	/**
	 * After replacement, later getData calls clear and append to the new list instead of the old
	 * one.
	 */
	public void setArrayList(ArrayList<MyReleaseBean> arrayList) {
		this.arrayList = arrayList;
	}

	@Override
	public void getData(final Context mContext, final String start_page,
			final MyHallListener listener) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "my_hall");
		params.addQueryStringParameter("mra_bh", Config.getUserID(mContext));
		params.addQueryStringParameter("start_page", start_page);
		http.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String msg) {
				if (listener != null) {
					listener.myhallFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> resultErr) {
				try {
					JSONObject result = new JSONObject(resultErr.result);
					// Only status 1 or 0 calls back. Other statuses are ignored; JSON errors are
					// printed and reported as failure.
					int status = result.getInt("status");
					switch (status) {
					case 1://成功
						//第一页时清空列表
						if (start_page.equals("0")) {
							arrayList.clear();
						}
						JSONArray array = result.getJSONArray("list");
						// TypeToken keeps the element type, so Gson builds MyReleaseBean objects
						// rather than maps.
						Type type = new TypeToken<LinkedList<MyReleaseBean>>(){}.getType();
						Gson gson = new Gson();
						LinkedList<MyReleaseBean> infos = gson.fromJson(array.toString(), type);
						for (int i=0;i<infos.size();i++) {
							arrayList.add(infos.get(i));
						}
						if (listener !=null) {
							// This runs after the page's rows are added, so getArrayList already
							// holds them when the listener runs. A missing "msg" here reports
							// failure even though the rows were added.
							listener.myhallSuccess(result.getString("msg"));
						}
						break;
					case 0://失败
						if (listener !=null) {
							listener.myhallFailed(result.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.myhallFailed("数据解析失败，请稍后重试");
					}
				}
			}
		});
		
	}

	
}
