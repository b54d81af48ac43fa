/*
 * Loads every item-type label from App.ashx, using action all_resource and no user ID, and keeps
 * the labels in an in-memory list. resourcelib posts the request. On status 1, Gson turns the
 * reply's list array into LabeldataBean objects, which are appended to data before resourcesuccess
 * is called, so callers read the labels through getData once that callback fires.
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
import com.my.remote.bean.LabeldataBean;
import com.my.remote.dao.ResourceLibDao;
import com.my.remote.dao.ResourceLibListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物品类型标签
 * 
 * 
 */
public class ResourceLibImpl implements ResourceLibDao {
	/**
	 * Created once per instance and never cleared, so a second resourcelib call on the same object
	 * appends the new response's items after the earlier ones.
	 */
	private ArrayList<LabeldataBean> data=new ArrayList<LabeldataBean>();
	
		/**
		 * Returns the live list, not a copy; it stays empty until a successful response has been
		 * parsed.
		 */
		public ArrayList<LabeldataBean> getData() {
		return data;
	}

	@Override
	public void resourcelib(final ResourceLibListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "all_resource");
		String url="https://app.example/api/App.ashx?";
		httpUtils.send(HttpRequest.HttpMethod.POST,url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (null != listener) {
							listener.resourcefail("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							int status=jsonObject.getInt("status");	//信息返回的状态码（0异常，1正常）
							switch (status) {
							case 0://0异常
								if (listener!=null) {
									listener.resourcefail(jsonObject.getString("msg"));
								}
								break;
							case 1://1正常
								// A missing list key throws here, before success is reported.
								JSONArray jsonArray=jsonObject.getJSONArray("list");
								// The anonymous TypeToken subclass keeps the generic
								// LinkedList<LabeldataBean> type at runtime, so Gson builds typed
								// LabeldataBean elements instead of generic maps.
								Type datatype=new TypeToken<LinkedList<LabeldataBean>>(){}.getType();
								Gson gson=new Gson();
								LinkedList<LabeldataBean> linkedList=gson.fromJson(jsonArray.toString(), datatype);
								for (int i = 0; i < linkedList.size(); i++) {
									data.add(linkedList.get(i));
								}
								if (listener!=null) {
									// resourcesuccess fires after the list is parsed into data.
									// Reading data inside that callback shows this response's items.
									listener.resourcesuccess(jsonObject.getString("msg"));
								}
								break;
							default:
								break;
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.resourcefail("数据解析失败，请稍后重试");
							}
						}
					}
				});

	}

}
