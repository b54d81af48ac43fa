/*
 * Loads the product list for one id and delivers it through a listener. getServer posts the id as
 * msi_bh. On status 1 the "list" array is parsed with Gson, replaces the contents of arrayList,
 * and arrayList is passed to serverSuccess. Status 0 reports the server's msg through
 * serverFailed, and network or JSON failures call error().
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
import com.my.remote.bean.MyZhekouServerBean;
import com.my.remote.dao.ZhekouServerDao;
import com.my.remote.dao.ZhekouServerListener;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhekouServerImpl implements ZhekouServerDao{
	/**
	 * This list is reused across calls, and each successful response replaces its contents rather
	 * than appending, so it reflects only the latest request.
	 */
	private ArrayList<MyZhekouServerBean> arrayList;
	public ZhekouServerImpl() {
		super();
		this.arrayList = new ArrayList<MyZhekouServerBean>();
	}

	@Override
	public void getServer(String id,final ZhekouServerListener	listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "my_server_pdt_list");
		params.addQueryStringParameter("msi_bh", id);
	
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.remote-api.example/api/App.ashx?", params,
				   new RequestCallBack<String>() {
						 @Override 
						public void onFailure(HttpException e, String msg)
							{
				if(null!=listener)
				{
					listener.error();
				}
			}
		@Override
		public void onSuccess(ResponseInfo<String> json)
		{
				try
				{
					JSONObject jobject = new JSONObject(json.result);
					switch (jobject.getInt("status")) 
					{
						case 0:
							if(null!=listener){
								listener.serverFailed(jobject.getString("msg"));
							}
							break;
						// An empty "list" array adds no entries but still calls serverSuccess. A
						// missing "list" key throws and is reported through error().
						case 1:
							//获取json数组
							final JSONArray jsonArray = jobject.getJSONArray("list");
							//创建list指定类型泛型
							final java.lang.reflect.Type type = new TypeToken<LinkedList<com.my.remote.bean.MyZhekouServerBean>>(){}.getType();
							//获得解析器
							final Gson gson = new Gson();
							//解析json为集合
							final  LinkedList<com.my.remote.bean.MyZhekouServerBean> call =gson.fromJson(jsonArray.toString(), type);
							//将集合数据添加到列表中
							arrayList.clear();
							// getJSONArray runs before the clear, so a response missing "list"
							// throws before the old entries are touched and leaves them in place.
							for(int i=0;i<call.size(); i++)
							{
								//添加json
								arrayList.add(call.get(i));

							}
							// serverSuccess gets the shared arrayList itself, and the next
							// successful call rewrites it.
							if(null!=listener){
								listener.serverSuccess(arrayList);
							}
						default:
							break;
					}
				}
				catch (JSONException e) 
				{
					e.printStackTrace();
					if(null!=listener){
						listener.error();
					}
				}
		} 
	});
	}
	

}
