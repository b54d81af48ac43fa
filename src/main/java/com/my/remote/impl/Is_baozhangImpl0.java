/*
 * Issues the same is_baozhang request as Is_baozhangImpl, sending type, jiedong and the user ID,
 * but reports through the generic StringListene success and fail pair. Set type and jiedong before
 * calling is_baozhang, because their values at call time are what reach the server. Results come
 * back asynchronously, after is_baozhang has returned.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.Is_baozhangDao0;
import com.my.remote.dao.StringListene;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class Is_baozhangImpl0 implements Is_baozhangDao0{

		/**
		 * Kept on the instance and sent with every call until they are reset; the getters return
		 * them as last set.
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
	public void is_baozhang(Context context, final StringListene listener) {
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
					listener.fail("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				JSONObject json;
				try {
					json=new JSONObject(arg0.result);
					// success receives msg on status 1 and fail on status 0 or a JSONException.
					// Any other status ends with no callback at all.
					switch (json.getInt("status")) {
					case 1:
						if (listener!=null) {
							listener.success(json.getString("msg"));
						}
						break;
					case 0:
						if (listener!=null) {
							listener.fail(json.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener!=null) {
						listener.fail("数据解析失败，请稍后重试");
					}
				}
			}
		});
	}

		

}
