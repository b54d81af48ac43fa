/*
 * Fetches news pages without any user identity and accumulates them in the list that getData
 * returns. newlist posts the action and start page. On status 1 the Gson-parsed items are
 * appended, or replace everything when the start page is "0". The listener is then told with the
 * message, and the whole reply is stored in a local cache under "news_list". The listener receives
 * no data, so callers read getData after new_listsuccess.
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
import com.my.remote.bean.NewsBean;
import com.my.remote.dao.New_listDao;
import com.my.remote.dao.New_listListener;
import com.my.remote.util.DataLocalCacheUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新消息的实现类
 * 
 *
 */
public class New_listImpl implements New_listDao {
	/**
	 * Returned by reference from getData, so callers see later pages added to the same list.
	 */
	private ArrayList<NewsBean> data = new ArrayList<NewsBean>();


	
	public ArrayList<NewsBean> getData() {
		return data;
	}



	/**
	 * 新闻列表
	 * @param start_page 首次请求时，start_page=0
	 * @param listener 接口回调参数
	 */
	@Override
	public void newlist(final String start_page,final New_listListener listener) {

		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "news_list");
		params.addQueryStringParameter("start_page", start_page);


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
							// Only status 1 and 0 reach the listener; other statuses end silently,
							// and JSON errors are printed and reported through error().
							switch (status) {
							case 1:
								// Only the exact string "0" resets the list; any other start page
								// appends to what earlier calls loaded.
								if(start_page.equals("0")){
									data.clear();
								}
								JSONArray jsonArray = json.getJSONArray("list");
								Type type = new TypeToken<LinkedList<NewsBean>>() {
								}.getType();
								Gson gson = new Gson();
								LinkedList<NewsBean> linkedList = gson.fromJson(jsonArray.toString(), type);
								for (int i = 0; i < linkedList.size(); i++) {
									data.add(linkedList.get(i));
								}
								if (listener != null) {
									listener.new_listsuccess(json
											.getString("msg"));
									// Written after the success callback and only when a listener
									// is present. The full reply JSON is stored, including status
									// and msg, not just the list.
									DataLocalCacheUtils.writeDataToLocal(json.toString(), "news_list");
								}

								break;
							case 0:
								if (listener != null) {
									listener.new_listfail(json.getString("msg"));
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
