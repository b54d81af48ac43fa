/*
 * Deletes one item identified by mtp_bh with the deletepdt action and reports to a
 * MyServerDeleteListener. No state is kept between calls. Status 1 leads to delSuccess with the
 * server msg, while status 0, a parse error or a network failure leads to delFailed.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.MyServerDeleteDao;
import com.my.remote.dao.MyServerDeleteListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MyServerDeleteImpl implements MyServerDeleteDao{

	@Override
	public void del(String mtp_bh, final MyServerDeleteListener listener) {
		HttpUtils hu = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "deletepdt");
		params.addQueryStringParameter("mtp_bh", mtp_bh);
		hu.send(HttpRequest.HttpMethod.POST,  "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object = new JSONObject(arg0.result);
					// Only status 0 and 1 reach the listener, and bad JSON calls delFailed. Other
					// values end without a callback.
					switch (object.getInt("status")) {
					case 0:
						if(listener!=null){
							listener.delFailed(object.getString("msg"));
						}
						break;
					case 1:
						if(listener!=null){
							listener.delSuccess(object.getString("msg"));
						}
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener!=null){
						listener.delFailed("数据解析失败，请稍后重试");
					}
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Network failures are reported with a fixed message instead of the exception
				// text.
				if (listener!=null) {
					listener.delFailed("请求超时，请检查网络后重试");
				}
			}
		});
	}

}
