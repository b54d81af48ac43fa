/*
 * Loads the share list. getList posts action shou_share_list with no other parameters. The
 * callback sends status 0 to listFailed with the server's msg, and status 1 to listSuccess with
 * ShareBean objects that Gson decodes from the list array. Network failures and JSON errors both
 * go to listFailed with fixed messages.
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
import com.my.remote.bean.ShareBean;
import com.my.remote.dao.ShouShareListDao;
import com.my.remote.dao.ShouShareListListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述 分享列表
 */
public class ShouShareListImpl implements ShouShareListDao{
	/**
	 * One list instance is cleared and refilled on every status-1 reply and then passed to
	 * listSuccess, so a listener that kept the list from an earlier call sees it change.
	 */
	private ArrayList<ShareBean> arrayList=new ArrayList<ShareBean>();
	@Override
	public void getList(final ShouShareListListener listener) {
		HttpUtils httpUtils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", "shou_share_list");
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener!=null){
					listener.listFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject temp=new JSONObject(info.result);
					int status=temp.getInt("status");
					// Only status 0 and 1 reach the listener. Other values end silently; JSON
					// errors are reported through listFailed.
					switch(status){
					case 0:
						if(listener!=null){
							listener.listFailed(temp.getString("msg"));
						}
						break;
					case 1:
						// The list is cleared before the list key is read, so a status-1 reply
						// without a list leaves it empty and reports listFailed.
						arrayList.clear();
						JSONArray array=temp.getJSONArray("list");
						Type type=new TypeToken<LinkedList<ShareBean>>(){}.getType();
						Gson gson=new Gson();
						LinkedList<ShareBean> linkedList = gson.fromJson(array.toString(), type);
						for(int i=0;i<linkedList.size();i++){
							arrayList.add(linkedList.get(i));
						}
						if(listener!=null){
							listener.listSuccess(arrayList);
						}
						break;
					}
				} catch (JSONException e) {
				
					e.printStackTrace();
					if(listener!=null){
						listener.listFailed("数据解析失败，请稍后重试");
					}
				}
				
			}
		});
	}

}
