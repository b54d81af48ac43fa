/*
 * Loads demand orders page by page through the grAjax_list action and keeps them in one growing
 * list, which goes to a CustomerdemandOrderListener after each good page. Rows from every
 * successful call are appended to arrayList, and a call with start_page "0" discards what was
 * loaded before. The listener receives the same list object on every success, so it always sees
 * the full set loaded so far, not just the latest page.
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
import com.my.remote.bean.CustomerdemandOrderBean;
import com.my.remote.dao.CustomerdemandOrderDao;
import com.my.remote.dao.CustomerdemandOrderListener;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需求订单列表
 */
public class CustomerdemandOrderImpl implements CustomerdemandOrderDao {
	/**
	 * Lives as long as this instance. Only a successful first page empties it, so a failed call
	 * leaves the earlier rows in place.
	 */
	private ArrayList<CustomerdemandOrderBean> arrayList = new ArrayList<CustomerdemandOrderBean>();

	/**
	 * Loads one page of demand orders. start_page must be non-null, because equals is called on it
	 * when the response arrives. Status 0 goes to customerFailed and transport failures go to
	 * error(). Bad JSON also goes to error(). Other statuses call nothing.
	 */
	@Override
	public void getData(Context context, String type, final String start_page,
			final CustomerdemandOrderListener listener) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "grAjax_list");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		// mra_bh ties the list to the current user id from Config. type and start_page are passed
		// through as given.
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
								// A missing list key throws here, before any rows are cleared.
								JSONArray jsonArray = obj.getJSONArray("list");
								Type mType = new TypeToken<LinkedList<CustomerdemandOrderBean>>() {
								}.getType();
								// The TypeToken keeps the generic element type, so Gson builds
								// CustomerdemandOrderBean objects rather than plain maps.
								Gson gson = new Gson();
								LinkedList<CustomerdemandOrderBean> listBeans = gson
										.fromJson(jsonArray.toString(), mType);
								// 第一页时清空已加载的数据
								if (start_page.equals("0")) {
									arrayList.clear();
								}
								// Example: if page "0" returns 10 rows and page "1" returns 10,
								// the list holds 20. Another page "0" with 10 rows leaves 10.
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
