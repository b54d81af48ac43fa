/*
 * Fetches one hall task's details by id and returns them as an OrderDetailBean. On status 1 the
 * whole reply object, not a nested field, is mapped by Gson, so the bean's fields line up with
 * top-level keys of the reply. Status 0 passes the server message to detailFailed. Network errors,
 * other statuses and bad JSON call error().
 */
package com.my.remote.impl;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.OrderDetailBean;
import com.my.remote.dao.OrderDetailDao;
import com.my.remote.dao.OrderDetailListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大厅任务的详情实现类
 * 
 *
 */
public class OrderDetailImpl implements OrderDetailDao {


	/**
	 * 获取详情数据功能
	 * @param id 大厅任务id
	 * @param listener 回调
	 */
	@Override
	public void getData(String id,final OrderDetailListener listener) {

		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "hallhome_detail");
		params.addQueryStringParameter("id", id);

		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener!=null){
					listener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject json = new JSONObject(responseInfo.result);
					int status = json.getInt("status");
					// Statuses other than 1 and 0, and JSON errors, go to error().
					switch (status) {
					case 1:
						
						Gson gson = new Gson();
						// json.toString() re-serializes the parsed object for Gson. Reply keys
						// with no matching bean field are ignored, and bean fields with no
						// matching key keep their defaults.
						OrderDetailBean bean = gson.fromJson(json.toString(), OrderDetailBean.class);
						if(listener!=null){
							listener.detailSuccess(bean);
						}

						break;
					case 0:
						if(listener!=null){
							listener.detailFailed(json.getString("msg"));
						}
						break;
					default:
						if(listener!=null){
							listener.error();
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
		});
	}

}
