/*
 * Fetches the full set of job types and related options with one GET, and maps a successful reply
 * onto JobAllTypeBean. Transport failures and parse errors call error() without a message, while
 * status 0 passes the server's msg to allTypeFailed.
 */
package com.my.remote.job.net;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.job.bean.JobAllTypeBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取所有的工种以及其他信息
 */
public class GetAllTypeImpl implements GetAllTypeDao{
	@Override
	public void getAllType(final GetAllTypeListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "get_recruit_all_info");//接口名
		httpUtils.send(HttpRequest.HttpMethod.GET, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				if(listener != null){
					listener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(responseInfo.result);
					// Any status other than 0 or 1 calls no listener method.
					switch (jsonObject.getInt("status")) {
					case 0:
						if(listener != null){
							listener.allTypeFailed(jsonObject.getString("msg"));
						}
						break;
					case 1:
						Gson gson = new Gson();
						// Gson maps the whole reply object, status and msg included, so the bean's
						// fields are filled from the reply's top-level keys with matching names.
						JobAllTypeBean jobAllTypeBean = gson.fromJson(jsonObject.toString(), JobAllTypeBean.class);
						if(listener != null){
							listener.allTypeSuccess(jobAllTypeBean);
						}
						break;
					default:
						break;
				}
				} catch (JSONException e){
					// error() covers both an unreadable body and a missing status or msg key.
					e.printStackTrace();
					if(listener != null){
						listener.error();
					}
				}
			}
		});
	}
}
