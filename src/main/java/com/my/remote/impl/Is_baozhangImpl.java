/*
 * Posts an is_baozhang request built from the user ID and the type and jiedong values set on this
 * instance, and maps the server's status to an Is_baozhangListener. type and jiedong must be set
 * before is_baozhang is called, since they are read only while the parameters are built. The call
 * is asynchronous and reports its outcome only through the listener. If the listener is null, the
 * response is parsed and then dropped.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.Is_baozhangDao;
import com.my.remote.dao.Is_baozhangListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class Is_baozhangImpl implements Is_baozhangDao{

	/**
	 * Inputs for the next is_baozhang call. They stay set after a request, so later calls reuse
	 * them until they are changed.
	 */
	private String type;
	private String jiedong;
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getJiedong() {
		return jiedong;
	}

	public void setJiedong(String jiedong) {
		this.jiedong = jiedong;
	}

	@Override
	public void is_baozhang(Context context, final Is_baozhangListener listener) {
		HttpUtils utils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", "is_baozhang");
		params.addQueryStringParameter("type",type);
		params.addQueryStringParameter("jiedong", jiedong);
		params.addQueryStringParameter("mra_bh",Config.getUserID(context));
		utils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener!=null) {
					listener.Is_bao_zhangfail("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				JSONObject json;
				try {
					json=new JSONObject(arg0.result);
					// Status 1 goes to Is_baozhangsuccess and 0 to Is_bao_zhangfail, both with the
					// server's msg. Other status values produce no callback; unparsable JSON
					// calls Is_bao_zhangfail.
					switch (json.getInt("status")) {
					case 1:
						if (listener!=null) {
							listener.Is_baozhangsuccess(json.getString("msg"));
						}
						break;
					case 0:
						if (listener!=null) {
							listener.Is_bao_zhangfail(json.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener!=null) {
						listener.Is_bao_zhangfail("数据解析失败，请稍后重试");
					}
				}
				
			}
			
		});
	}

	
}
