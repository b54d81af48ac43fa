/*
 * Loads the recruitment posts for the user ID that Config reads from the context, one page per GET
 * call, and accumulates them on the instance. A status 1 reply appends the page's list array to
 * arrayList and hands that list to myPostSuccess. Status 0 passes the server's msg to
 * myPostFailed. JSON errors and transport failures call error().
 */
package com.my.remote.job.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.FbZhaopinglistBean;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPostListImpl implements MyPostListDao {
	/**
	 * Kept across calls and cleared only when page "0" succeeds, so paging 0, 1, 2 yields one list
	 * of every page fetched; a failed request leaves it as it was.
	 */
	private ArrayList<FbZhaopinglistBean> arrayList=new ArrayList<FbZhaopinglistBean>();
	
	public MyPostListImpl(){
		
	}

	@Override
	public void getMyPost(Context context,final String page, final MyPostListListener listener) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(0);
		RequestParams params = new RequestParams();
	    params.addQueryStringParameter("action", "my_recruit_base_list");
	    params.addQueryStringParameter("mra_bh", Config.getUserID(context));
	    params.addQueryStringParameter("start_page",page);
		httpUtils.send(HttpRequest.HttpMethod.GET, "https://app.example/api/App.ashx?", params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JSONObject jsonObject = null;
						try {
							jsonObject = new JSONObject(responseInfo.result);
							int status=jsonObject.getInt("status");   //状态 1为成功 0为失败
							switch (status) {
							case 0:
								if(listener!=null){
									listener.myPostFailed(jsonObject.getString("msg"));
								}
								break;
							case 1:
								if(page.equals("0")){
									arrayList.clear();
								}
								JSONArray jsonArray=jsonObject.getJSONArray("list");
								Gson gson=new Gson();
								Type type=new TypeToken<LinkedList<FbZhaopinglistBean>>(){}.getType();
								LinkedList<FbZhaopinglistBean> linkedList=gson.fromJson(jsonArray.toString(), type);
								// Rows are appended after earlier pages in server order, e.g. 10
								// rows on page 0 then 10 on page 1 give a 20-item list.
								for(int i=0;i<linkedList.size();i++){
									arrayList.add(linkedList.get(i));
								}
								if(listener!=null){
									// The live list is passed, not a copy, so a caller holding it
									// sees later pages arrive in it.
									listener.myPostSuccess(arrayList);
								}
								break;

							}
						} catch (JSONException e) {
							e.printStackTrace();
							if(listener!=null){
								listener.error();
							}
						}
					}

					@Override
					public void onFailure(HttpException httpException, String s) {
                       if(listener!=null){
                    	   listener.error();
                       }
					}
				});
	}
}
