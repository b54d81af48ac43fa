/*
 * Fetches one page of the user's list of CardBean entries with an asynchronous POST and collects
 * the results in a list that callers read through getData. The request carries the action name,
 * the user id from Config, the type filter and the page start. The reply's integer status decides
 * which listener callback fires. A start_page of "0" clears the list first, so page 0 restarts the
 * list and later pages add to it. The list is shared across calls, so pages should be requested in
 * order and getData read after my_dis_copsuccess.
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
import com.my.remote.bean.CardBean;
import com.my.remote.dao.my_dis_copDao;
import com.my.remote.dao.my_dis_copListener;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class my_dis_copImpl implements my_dis_copDao {
	/**
	 * Kept across calls; getData hands out this same list object, so a holder sees later appends
	 * and clears.
	 */
	private ArrayList<CardBean> data = new ArrayList<>() ;
	public ArrayList<CardBean> getData() {
		return data ;
	}

	@Override
	public void my_dis_cop(final Context context, String type, final String start_page, final my_dis_copListener listener) {
		HttpUtils utils = new HttpUtils() ;
		RequestParams params = new RequestParams() ;
		params.addQueryStringParameter("action", "my_dis_cop") ;
		params.addQueryStringParameter("mra_bh", Config.getUserID(context)) ;
		params.addQueryStringParameter("type", type) ;
		params.addQueryStringParameter("start_page", start_page) ;
		// send returns at once and the callbacks run later, so data is not yet updated when
		// my_dis_cop returns.
		utils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener !=null){
					listener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> res) {
				try {
					JSONObject object = new JSONObject(res.result) ;
					// Only status 0 and 1 reach the listener. Any other status ends with no
					// callback; a body that fails to parse reports error().
					switch (object.getInt("status")) {
					case 0:
						if(listener !=null){
							listener.my_dis_copfail(object.getString("msg"));
						}
						break;
					case 1:
						//先清空
						if(start_page.equals("0")){
							data.clear();
						}
						// A reply without a "list" array throws JSONException and reaches error()
						// with data possibly already cleared.
						JSONArray arraydata = object.getJSONArray("list") ;
						Type datatype = new TypeToken<LinkedList<CardBean>>() {
						}.getType();
						Gson gson = new Gson() ;
						LinkedList<CardBean> linkedList = gson.fromJson(arraydata.toString(), datatype) ;
						for (int i = 0; i < linkedList.size(); i++) {
							data.add(linkedList.get(i)) ;
						}
						if(listener !=null){
							listener.my_dis_copsuccess(object.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener !=null){
						listener.error();
					}
				}
			}
		}) ;
	}

}
