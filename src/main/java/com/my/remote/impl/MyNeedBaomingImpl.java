/*
 * Fetches the complete list for one id and type with an asynchronous POST, with no paging. Each
 * successful reply replaces the contents of arrayList. The same list object is passed to
 * baomingSuccess, so a list held by the caller reflects the latest reply. Server-side failures
 * reach baomingFailed with the server's msg, while transport and parsing errors reach error().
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
import com.my.remote.bean.MyNeedBaomingBean;
import com.my.remote.dao.MyNeedBaomingDao;
import com.my.remote.dao.MyNeedBaomingListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**我的需求——报名列表接口*/
public class MyNeedBaomingImpl implements MyNeedBaomingDao{
	/**
	 * Reused across calls and emptied on every status-1 reply before the new rows are added.
	 */
	private ArrayList<MyNeedBaomingBean> arrayList = new ArrayList<MyNeedBaomingBean>();
	@Override
	public void getList(String id,String type,final MyNeedBaomingListener listener) {

		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "dzAjax_detail_allsever");
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("type", type);
		http.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String msg) {
				if (listener != null) {
					listener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> resultErr) {
				try {
					JSONObject result = new JSONObject(resultErr.result);
					int status = result.getInt("status");
					// Only status 1 or 0 calls back. Other statuses are ignored; JSON errors
					// call error().
					switch (status) {
					case 1://成功
						//清空旧数据
						arrayList.clear();
						JSONArray array = result.getJSONArray("list");
						Type type = new TypeToken<LinkedList<MyNeedBaomingBean>>(){}.getType();
						Gson gson = new Gson();
						LinkedList<MyNeedBaomingBean> infos = gson.fromJson(array.toString(), type);
						for (int i=0;i<infos.size();i++) {
							arrayList.add(infos.get(i));
						}
						if (listener !=null) {
							// The listener gets the live list, not a copy.
							listener.baomingSuccess(arrayList);
						}
						break;
					case 0://失败
						if (listener !=null) {
							listener.baomingFailed(result.getString("msg"));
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
