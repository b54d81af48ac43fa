/*
 * Fetches a shop's service list. getServer posts action all_service_shop with the given id as
 * msi_bh, and the async callback parses the JSON reply. Status 0 passes the server's msg to
 * serverFailed. Status 1 turns the list array into ShopServerBean objects through Gson and hands
 * them to serverSuccess. Network and JSON errors go to error(). The arrayList field holds the
 * latest successful result.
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
import com.my.remote.bean.ShopServerBean;
import com.my.remote.dao.ShopServerDao;
import com.my.remote.dao.ShopServerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopServerImpl implements ShopServerDao {
	/**
	 * A new list is made on each status-1 reply, so a list handed to an earlier serverSuccess call
	 * is not changed by later replies.
	 */
	private ArrayList<ShopServerBean> arrayList=new ArrayList<ShopServerBean>();

	@Override
	public void getServer(String id, final ShopServerListener listener) {
		HttpUtils httpUtils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", "all_service_shop");
		params.addQueryStringParameter("msi_bh", id);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener!=null){
					listener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject json=new JSONObject(info.result);
					int status =json.getInt("status");
					// A status other than 0 or 1 reaches no listener method.
					switch(status){
					case 0:
						if(listener!=null){
							listener.serverFailed(json.getString("msg"));
						}
						break;
					case 1:
						JSONArray array=json.getJSONArray("list");
						Gson gson=new Gson();
						// The anonymous TypeToken subclass keeps LinkedList<ShopServerBean> at
						// runtime, so Gson builds beans rather than generic maps.
						Type type=new TypeToken<LinkedList<ShopServerBean>>(){}.getType();
						LinkedList<ShopServerBean> list=gson.fromJson(array.toString(), type);
						arrayList=new ArrayList<ShopServerBean>();
						for(int i=0;i<list.size();i++){
							arrayList.add(list.get(i));
						}
						if(listener!=null){
							listener.serverSuccess(arrayList);
						}
						break;
					}
				} catch (JSONException e) {
					if(listener!=null){
						listener.error();
					}
					e.printStackTrace();
				}
			}
		});
		
	}

}
