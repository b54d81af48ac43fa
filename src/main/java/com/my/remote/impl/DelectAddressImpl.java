/*
 * Deletes one saved address of the logged-in user. upDelect posts action "del_addr" with the
 * address id as "mrc_id" and the user ID from Config as "mra_bh". It then turns the server reply
 * into a call on DelectListener. A network failure or a reply that cannot be parsed calls
 * delectFailed with a fixed message, while status 0 passes the server's "msg" to delectFailed.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.DelectAddressDao;
import com.my.remote.dao.DelectListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class DelectAddressImpl implements DelectAddressDao{

	@Override
	public void upDelect(Context ctx, String id,
			final DelectListener listener) {
		
		final HttpUtils utils = new HttpUtils();
		RequestParams rp = new RequestParams();
		rp.addQueryStringParameter("action", "del_addr");
		// The caller's id goes out under the key "mrc_id", the same key EditAddressImpl uses for
		// the address it updates.
		rp.addQueryStringParameter("mrc_id", id);
		rp.addQueryStringParameter("mra_bh", Config.getUserID(ctx));
		utils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", rp,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Fires when the request itself fails, before any reply is parsed.
				if(listener!=null){
					listener.delectFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				
				try {
					JSONObject json = new JSONObject(arg0.result);
					// Status 1 calls delectSuccess and 0 calls delectFailed. Other statuses leave
					// the listener uncalled; parse errors call delectFailed.
					switch (json.getInt("status")) {
						case 0:
							if(listener!=null){
								listener.delectFailed(json.getString("msg"));
							}
							break;
						case 1:
							if(listener!=null){
								listener.delectSuccess(json.getString("msg"));
							}
							break;

					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener!=null){
						listener.delectFailed("数据解析失败，请稍后重试");
					}
				}
			}
		});
	}

}
