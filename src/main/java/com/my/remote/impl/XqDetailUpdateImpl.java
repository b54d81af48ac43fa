/*
 * Sends an update request for one record to the server and reports the outcome through an
 * XqDetailUpdateListener. Callers fill id, tel, content and type with the setters first, because
 * upDate reads the fields when it is called and sends whatever they hold, null included. The reply
 * is parsed as JSON and its status routes it to updateSuccess or updateFailed. Network failures
 * also end in updateFailed, with a fixed message.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.XqDetailUpdateDao;
import com.my.remote.dao.XqDetailUpdateListener;

import org.json.JSONException;
import org.json.JSONObject;

public class XqDetailUpdateImpl implements XqDetailUpdateDao{

	/**
	 * These are sent as query-string parameters on the next upDate call. They keep their values
	 * across calls, so one instance can send the same data again.
	 */
	private String id;
	private String tel;
	private String content;
	private String type;

	@Override
	public void upDate(final XqDetailUpdateListener listener) {
		// Each call makes a new HttpUtils. The request runs asynchronously, so upDate returns
		// before any listener method fires.
		HttpUtils utils =new HttpUtils();
		RequestParams Params=new RequestParams();
		Params.addQueryStringParameter("action", "xq_detail_update");
		Params.addQueryStringParameter("id", id);
		Params.addQueryStringParameter("tel", tel);
		Params.addQueryStringParameter("content", content);
		Params.addQueryStringParameter("type", type);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?",Params,new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				// Only status 1 and 0 reach the listener. Any other status produces no callback;
				// a body that is not JSON or lacks "status" or "msg" goes to updateFailed.
				try {
					JSONObject obj =new JSONObject(info.result);
					int status =obj.getInt("status");
					switch (status) {
					case 1:
						if (listener!=null) {
							listener.updateSuccess(obj.getString("msg"));
						}
						break;
					case 0:
						if (listener!=null) {
							listener.updateFailed(obj.getString("msg"));
						}
						break;

					default:
						break;
					}
				} catch (JSONException e) {
					
					e.printStackTrace();
					if (listener!=null) {
						listener.updateFailed("数据解析失败，请稍后重试");
					}
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener!=null) {
					listener.updateFailed("请求超时，请检查网络后重试");
				}
			}
		});
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
