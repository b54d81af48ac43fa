/*
 * Fetches a paged list of FBPersonApplybaseListBean items for the logged-in user and collects the
 * pages in one list held by the instance. getdata sends a GET with action "my_apply_base_list" and
 * the page number. On status 1 the parsed page is appended to arrayList, and that same list object
 * goes to the listener; getArrayList returns it too. Status 0 calls onFail with the server text,
 * and network or parse failures call onError.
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
import com.my.remote.dao.FbQiuZhiListDao;
import com.my.remote.dao.FbQiuZhiListListener;
import com.my.remote.job.bean.FBPersonApplybaseListBean;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FbQiuZhiListImpl implements FbQiuZhiListDao{	
	/**
	 * Shared across calls: page "0" clears it and later pages append, so ten items on page "0" and
	 * then ten on page "1" leave 20.
	 */
	private ArrayList<FBPersonApplybaseListBean> arrayList = new ArrayList<FBPersonApplybaseListBean>();

	public ArrayList<FBPersonApplybaseListBean> getArrayList() {
		return arrayList;
	}
	@Override
	public void getdata(Context ctx, final String start_page,
			final FbQiuZhiListListener listener) {
		HttpUtils utils = new HttpUtils();
		// A zero expiry keeps repeated GETs of the same URL from being answered out of the xUtils
		// response cache, so each page is fetched fresh.
		utils.configCurrentHttpCacheExpiry(0);  
		RequestParams rp = new RequestParams();
		rp.addQueryStringParameter("action", "my_apply_base_list");
		rp.addQueryStringParameter("mra_bh", Config.getUserID(ctx));
		rp.addQueryStringParameter("start_page", start_page);
		utils.send(HttpRequest.HttpMethod.GET,  "https://service.example/api/App.ashx?", rp,  
                new RequestCallBack<String>(){  
                    @Override  
                    public void onFailure(HttpException arg0, String arg1) { 
                    	if(listener!=null){
                    		listener.onError();
                    	}
                    }  
  
                    @Override  
                    public void onSuccess(ResponseInfo<String> arg0) {  
                    	try {
							JSONObject json = new JSONObject(arg0.result);  
							switch (json.getInt("status")) {
							case 0:
								if(listener!=null){
		                    		listener.onFail(json.getString("msg"));
		                    	}
								break;
							case 1:
								// the first page starts a fresh list
								if(start_page.equals("0")){
									// The list is cleared before "list" is read, so if "list" is
									// missing the old items are already gone when onError fires.
									arrayList.clear();
								}
								JSONArray jarry = json.getJSONArray("list");
								Type type = new TypeToken<LinkedList<FBPersonApplybaseListBean>>() { }.getType();
								Gson gson = new Gson();
								LinkedList<FBPersonApplybaseListBean> list = gson.fromJson(jarry.toString(), type);
								for(int i=0;i<list.size();i++){
									arrayList.add(list.get(i));
								}
								if(listener!=null){
		                    		listener.onSuccess(arrayList);
		                    	}
								break;

							default:
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if(listener!=null){
								listener.onError();
							}
						}
                    }  
                });  
	}

}
