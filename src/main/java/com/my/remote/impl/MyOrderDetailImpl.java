/*
 * Fetches one order's details with action yyAjax_detail and hands them to a MyOrderDetailListener.
 * On status 1 the whole reply object is mapped by Gson onto MyOrderDetailBean, and status 0 passes
 * the server msg to detailFailed. Both a JSON parse error and a network failure call error(),
 * which carries no message.
 */
package com.my.remote.impl;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.MyOrderDetailBean;
import com.my.remote.dao.MyOrderDetailDao;
import com.my.remote.dao.MyOrderDetailListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderDetailImpl implements MyOrderDetailDao{

	@Override
	public void getDetail(String id,final MyOrderDetailListener listener) {
		HttpUtils hu = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "yyAjax_detail");
		params.addQueryStringParameter("id", id);
		hu.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object = new JSONObject(arg0.result);
					// Any status other than 0 or 1 calls no listener method.
					switch (object.getInt("status")) {
					case 0:
						if(listener!=null){
							listener.detailFailed(object.getString("msg"));
						}
						break;
					case 1:
						Gson gson = new Gson();
						// Gson reads the full reply text, so the bean is filled from the reply's
						// top-level keys, not from a nested object.
						MyOrderDetailBean bean = gson.fromJson(object.toString(), MyOrderDetailBean.class);
						if(listener!=null){
							listener.detailSuccess(bean);
						}
						break;
					default:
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
			public void onFailure(HttpException arg0, String arg1) {
				if (listener!=null) {
					listener.error();
				}
			}
		});
		
		
	}

}
