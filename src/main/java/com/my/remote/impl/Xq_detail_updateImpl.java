/*
 * Sends an update for one record, taking id, content, tel and type as arguments, and reports the
 * server's answer to an Xq_detail_updateListener. It uses the same action name as
 * XqDetailUpdateImpl but needs no setters, so the instance carries nothing between calls. A status
 * of 1 calls Xq_detail_updatesuccess and a status of 0 calls Xq_detail_updatefail, each with the
 * server's msg. Transport failures call Xq_detail_updatefail with a fixed message.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.Xq_detail_updateDao;
import com.my.remote.dao.Xq_detail_updateListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Xq_detail_updateImpl implements Xq_detail_updateDao{


	@Override
	public void xq_detail_update(String id, String content, String tel,
			String type,final Xq_detail_updateListener listener) {
		HttpUtils utils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", "xq_detail_update");
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("content", content);
		params.addQueryStringParameter("tel", tel);
		params.addQueryStringParameter("type", type);
		
		utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?",params,new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				// Only status 1 or 0 produces a callback; other statuses are dropped, and JSON
				// errors are printed and reported as failures.
				try {
					JSONObject obj =new JSONObject(info.result);
					int	status =obj.getInt("status");
					switch (status) {
					case 1:
						if (listener!=null) {
							listener.Xq_detail_updatesuccess(obj.getString("msg"));
						}
						break;
					case 0:
						if (listener!=null) {
							listener.Xq_detail_updatefail(obj.getString("msg"));
						}
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					// A JSON error is reported with its own fixed message, which differs from the
					// text onFailure uses. The listener can tell the two cases apart only by that
					// text.
					e.printStackTrace();
					if (listener!=null) {
						listener.Xq_detail_updatefail("数据解析失败");
					}
				}
				
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener!=null) {
					listener.Xq_detail_updatefail("请求超时，请检查网络后重试");
				}
			}
		});
		
		
	}

}
