/*
 * Sends a like for a share, with action share_dzs, on behalf of the user stored in Config and
 * reports the outcome. Status 1 gives the server's msg to zanSuccess and status 0 gives it to
 * zanFailed. Network failures and JSON errors call zanFailed with fixed messages, and other status
 * values call nothing.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ShareZanDao;
import com.my.remote.dao.ShareZanListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareZanImpl implements ShareZanDao {

	@Override
	public void upData(Context context, String id,
			final ShareZanListener listener) {
		
		HttpUtils mUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "share_dzs");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		// The id is sent unchanged; this class neither checks it nor keeps it between calls.
		params.addQueryStringParameter("id", id);
		
		mUtils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener != null){
					// Transport failures are reduced to a fixed message, and the exception is not
					// forwarded.
					listener.zanFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				
				try {
					JSONObject jsonObject = new JSONObject(arg0.result);
					int status = jsonObject.getInt("status");
					switch (status) {
					case 1:
						if(listener != null){
							listener.zanSuccess(jsonObject.getString("msg"));
						}
						break;
					case 0:
						if(listener != null){
							listener.zanFailed(jsonObject.getString("msg"));
						}
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					// A JSON error prints the trace and reports a failure to the listener.
					e.printStackTrace();
					if(listener != null){
						listener.zanFailed("数据解析失败");
					}
				}
			}
		});
		
	}

}
