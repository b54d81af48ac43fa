/*
 * Posts a grAjax_detail_telltask action for one id on behalf of the user id held in Config and
 * reports the reply to a grAjax_detail_telltaskListener. The class has no fields. Each call builds
 * fresh parameters and a fresh HttpUtils, and the listener is reached only from the asynchronous
 * callbacks.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.grAjax_detail_telltaskDao;
import com.my.remote.dao.grAjax_detail_telltaskListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class grAjax_detail_telltaskImpl implements grAjax_detail_telltaskDao {

	@Override
	public void grAjax_detail_telltask(String id, Context context, final grAjax_detail_telltaskListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		// Only action, id and mra_bh are sent; no content text goes with this action.
		params.addQueryStringParameter("action", "grAjax_detail_telltask");
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("mra_bh",Config.getUserID(context));
		utils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/App.ashx?", params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener!=null) {
					// Transport failures of any kind produce the same fixed timeout text.
					listener.grAjax_detail_telltaskfail("请求超时，请检查网络后重试");
				}
				
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject json=new JSONObject(responseInfo.result);
					int status=json.getInt("status");
					// Any status besides 1 or 0 produces no callback.
					switch (status) {
					case 1:
						//请求成功
						if (listener!=null) {
							listener.grAjax_detail_telltasksuccess(json.getString("msg"));
						}
						break;
					case 0:
						//请求失败
						if (listener!=null) {
							listener.grAjax_detail_telltaskfail(json.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener!=null) {
						listener.grAjax_detail_telltaskfail("数据解析失败，请稍后重试");
					}
				}
			}
		});
		
	}

}
