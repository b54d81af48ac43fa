/*
 * Sends a chexiao_contract request for the record identified by msi_bh and reports the result. No
 * Context or user id is involved: only the action and msi_bh are sent. Status 1 routes msg to
 * cancalSuccess and status 0 routes it to cancalFailed. Transport and JSON errors reach
 * cancalFailed with fixed messages.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ShopCancalDao;
import com.my.remote.dao.ShopCancalListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCancalImpl implements ShopCancalDao {

	@Override
	public void cancal(String msi_bh, final ShopCancalListener listener) {
		
		HttpUtils mUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "chexiao_contract");
		params.addQueryStringParameter("msi_bh",msi_bh);
		
		mUtils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener != null){
					listener.cancalFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				
				try {
					JSONObject jObject = new JSONObject(arg0.result);
					int status = jObject.getInt("status");
					switch (status) {
					case 1:
						if(listener != null){
							// A status 1 reply without msg throws inside the try block, so it ends
							// in cancalFailed rather than cancalSuccess.
							listener.cancalSuccess(jObject.getString("msg"));
						}
						break;
					case 0:
						if(listener != null){
							listener.cancalFailed(jObject.getString("msg"));
						}
						break;
					default:
						// Any other status value ends with no listener call.
						break;
					}
				} catch (JSONException e) {
					// Malformed JSON prints the trace and reports a failure.
					e.printStackTrace();
					if(listener != null){
						listener.cancalFailed("数据解析异常，请稍后重试");
					}
				}
				
			}
		});
		
	}

}
