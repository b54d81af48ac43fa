/*
 * Revokes one order through the fixed jd_detail_undo action and reports the result through a
 * StringListener. It takes no Context and sends no user id, so only type, id and content are sent
 * with the action. The instance holds no state between calls.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.CustomerRevokeDao;
import com.my.remote.dao.StringListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 撤销订单
 */
public class CustomerRevokeImpl implements CustomerRevokeDao {
   @Override
public void revoke(String type, String id, String content,
		final StringListener listener) {
	   HttpUtils http=new HttpUtils();
	   RequestParams params=new RequestParams();
	   // The action name is fixed here rather than passed in, so every call requests the same
	   // server operation.
	   params.addQueryStringParameter("action","jd_detail_undo");
	   params.addQueryStringParameter("type", type);
	   params.addQueryStringParameter("id", id);
	   params.addQueryStringParameter("content", content);
	   http.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {
		
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			try {
				JSONObject obj=new JSONObject(responseInfo.result);
				// Status 1 reaches onSuccess and 0 reaches onFailed. Other values reach neither;
				// malformed JSON reaches onFailed.
				switch (obj.getInt("status")) {
				case 0:
					if (listener!=null) {
						listener.onFailed(obj.getString("msg"));
					}
					break;
					
				case 1:
					if (listener!=null) {
						listener.onSuccess(obj.getString("msg"));
					}
					break;	
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if (listener!=null) {
					listener.onFailed("数据解析失败，请稍后重试");
				}
			}
		}
		
		// Every transport failure, whatever its cause, sends the same retry message to onFailed,
		// the callback that also receives a status-0 refusal.
		@Override
		public void onFailure(HttpException error, String msg) {
			if (listener!=null) {
				listener.onFailed("请求超时，请检查网络后重试");
			}
		}
	});
	
}
}
