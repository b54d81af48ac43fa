/*
 * Loads the full list of share categories, with action all_share, and delivers them as TechangBean
 * objects. Each getData call builds a fresh list, fills it from the list array of a status 1
 * reply, and passes it to typeSuccess. Status 0 passes msg to typeFailed, and network or JSON
 * errors give typeFailed a fixed message.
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
import com.my.remote.bean.TechangBean;
import com.my.remote.dao.ShareTypeDao;
import com.my.remote.dao.ShareTypeListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareTypeImpl implements ShareTypeDao {

	@SuppressWarnings("unchecked")
	@Override
	public void getData(final ShareTypeListener listener) {
		
		// The list is local to this call and captured by the callback, so results from separate
		// calls never share a list.
		final ArrayList<TechangBean> arrayList = new ArrayList<TechangBean>();
		
		HttpUtils mUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "all_share");
		mUtils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener != null){
					listener.typeFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject jsonObject = new JSONObject(arg0.result);
					int status = jsonObject.getInt("status");
					switch (status) {
					case 1:
						
						JSONArray jsonArray = jsonObject.getJSONArray("list");
						
						// The TypeToken keeps the LinkedList<TechangBean> element type, so Gson
						// builds TechangBean objects. An empty array gives an empty list, and
						// typeSuccess still fires with it.
						Type listType = new TypeToken<LinkedList<TechangBean>>(){}.getType();
						
						Gson gson = new Gson();
						
						LinkedList<TechangBean> linkedList = gson.fromJson(jsonArray.toString(), listType);
						for (int i = 0; i < linkedList.size(); i++) {
							arrayList.add(linkedList.get(i));
						}
						if(listener != null){
							listener.typeSuccess(arrayList);
						}
						
						break;
					case 0:
						if(listener != null){
							listener.typeFailed(jsonObject.getString("msg"));
						}
						break;
					default:
						// Statuses other than 1 and 0 produce no callback, so the listener hears
						// nothing.
						break;
					}
				} catch (JSONException e) {
					// Malformed JSON or a missing "status" or "list" prints the trace and reports
					// a failure to the listener.
					e.printStackTrace();
					if(listener != null){
						listener.typeFailed("数据解析失败，请稍后重试");
					}
				}
			}
		});
		
	}

}
