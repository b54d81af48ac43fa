/*
 * Fetches the list returned by the bank_list action for the current user and a given type, and
 * stores it in alist. zhifubao sends mra_bh from Config plus the type. On status 1 it clears
 * alist, parses the "list" array with Gson and appends each entry. The success callback carries
 * only the server's msg, so callers read the entries through getAlist after zhifubaosuccess fires.
 * Status 0 calls zhifubaofail, and network or JSON failures call error().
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
import com.my.remote.bean.Zhifubao;
import com.my.remote.dao.ZhifubaoDao;
import com.my.remote.dao.ZhifubaoListener;
import com.my.remote.util.Config;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  ZhifubaoImpl implements ZhifubaoDao {
	/**
	 * This list is filled only by the status 1 branch and keeps the previous result until such a
	 * reply arrives.
	 */
	private ArrayList<Zhifubao> alist;

	/**
	 * get alist
	 * @return alist
	 */
	public ArrayList<Zhifubao> getAlist() {
		return alist;
	}

	public ZhifubaoImpl() {
		super();
		this.alist = new ArrayList<Zhifubao>();
	}

	@Override
	public void zhifubao(Context context,String type,final ZhifubaoListener listener) {
			HttpUtils http= new HttpUtils();
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("action", "bank_list");
			params.addQueryStringParameter("mra_bh", Config.getUserID(context));
			params.addQueryStringParameter("type", type);
			http.send(HttpRequest.HttpMethod.POST,"https://app.remote-api.example/api/App.ashx?", params,
					new RequestCallBack<String>() 
					{

				@Override
				public void onFailure(HttpException e, String msg) 
				{
					if(null!=listener)
					{
						listener.error();
						
					}
				}

				@Override
				public void onSuccess(ResponseInfo<String> rinfo) 
				{
					try {
						JSONObject jobject=new JSONObject(rinfo.result);
						// Status values other than 0 and 1 match no case and produce no callback.
						switch(jobject.getInt("status")){
						case 0:
							if(null!=listener){
								listener.zhifubaofail(jobject.getString("msg"));
								
							}
							break;
						case 1:
							// The clear runs before getJSONArray, so a status 1 reply without
							// "list" empties alist and then ends in error().
							if(null!=alist){
								alist.clear();
							}
							final JSONArray jsonArray=jobject.getJSONArray("list");
							//创建list指定类型泛型
							final java.lang.reflect.Type type = new TypeToken<LinkedList<Zhifubao>>(){}.getType();
							//获得解析器
							final Gson gson = new Gson();
							//解析json为集合
							final  LinkedList<Zhifubao> linkedList =gson.fromJson(jsonArray.toString(), type);
							for (int i=0; i<linkedList.size();i++){
								alist.add(linkedList.get(i));
								}		
							if(listener!=null){
								// A status 1 reply without msg throws here after alist is already
								// filled, so error() fires even though the entries are stored.
								listener.zhifubaosuccess(jobject.getString("msg"));
							}
						}
					}
					catch (JSONException e) {
						e.printStackTrace();
						if(null!=listener)
						{
							listener.error();
						}
					}
					
				}
			});
			
		}

}
