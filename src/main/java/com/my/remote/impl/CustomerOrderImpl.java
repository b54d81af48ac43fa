/*
 * Loads order rows page by page through the spAjax_list action and hands the accumulated list to a
 * CustomerOrderListener. The instance keeps every row it receives in arrayList, so successive
 * calls with later start_page values append, and a call with start_page "0" starts the list over.
 * Transport failures and unparsable replies both go to error(). Status 0 goes to customerFailed
 * with msg, and status 1 goes to customerSuccess with the whole list.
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
import com.my.remote.bean.CustomerOrderBean;
import com.my.remote.dao.CustomerOrderDao;
import com.my.remote.dao.CustomerOrderListener;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表
 */
public class CustomerOrderImpl implements CustomerOrderDao {
	/**
	 * Shared across calls and handed to the listener as the same object each time, so the listener
	 * sees later appends and clears on it.
	 */
	private ArrayList<CustomerOrderBean> arrayList = new ArrayList<CustomerOrderBean>();

	@Override
	public void getData(Context context, String type, final String start_page,
			final CustomerOrderListener listener) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "spAjax_list");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("type", type);
		params.addQueryStringParameter("start_page", start_page);

		http.send(HttpRequest.HttpMethod.POST,
				"https://service.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject obj = new JSONObject(responseInfo.result);
							switch (obj.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.customerFailed(obj
											.getString("msg"));
								}
								break;

							case 1:
								// 第一页时清空已加载的数据
								if (start_page.equals("0")) {
									arrayList.clear();
								}
								JSONArray jsonArray = obj.getJSONArray("list");
								// The TypeToken keeps the generic element type, so Gson builds
								// CustomerOrderBean objects rather than plain maps.
								Type mType = new TypeToken<LinkedList<CustomerOrderBean>>() {
								}.getType();
								Gson gson = new Gson();
								LinkedList<CustomerOrderBean> listBeans = gson
										.fromJson(jsonArray.toString(), mType);
								for (int i = 0; i < listBeans.size(); i++) {
									arrayList.add(listBeans.get(i));
								}
								if (listener != null) {
									listener.customerSuccess(arrayList,
											obj.getString("msg"));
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
