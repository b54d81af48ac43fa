/*
 * Fetches one recruitment's detail by sending its identifier as rb_bh in a single GET request with
 * a zero cache expiry. A status 1 reply is mapped whole onto PostDetailBean with Gson and passed
 * to detailSuccess, and status 0 passes the server's msg to detailFailed. The listener may be
 * null, in which case every outcome is dropped.
 */
package com.my.remote.job.net;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.job.bean.PostDetailBean;
import com.my.remote.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PostDetailImpl implements PostDetailDao {

	@Override
	public void getDetail(String id, final PostDetailListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(0);// 无缓存
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "recruit_base_detail");
		params.addQueryStringParameter("rb_bh", id);
		// The query is logged before sending, so every detail request shows in the log even if it
		// later fails.
		LogUtils.LogURL("获取招聘详情",params.getQueryStringParams().toString());
		httpUtils.send(HttpRequest.HttpMethod.GET, "https://app.example/api/App.ashx?", params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseInfo.result);
							int status=jsonObject.getInt("status");
							switch (status) {
							case 0:
								if(listener!=null){
									// A status 0 reply without a msg key throws here and ends in
									// error() rather than detailFailed.
									listener.detailFailed(jsonObject.getString("msg"));
								}
								
								break;
							case 1:
								Gson gson = new Gson();
								PostDetailBean detailBean;
								// Mapping the whole object means the bean's fields are read from
								// top-level keys beside status and msg.
								detailBean = gson.fromJson(jsonObject.toString(),
										PostDetailBean.class);
								if(listener!=null){
									listener.detailSuccess(detailBean);
								}
								
								break;

							// Statuses other than 0 and 1 are ignored; a JSONException, such
							// as a missing status, is reported through error().
							default:
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if(listener!=null){
								listener.error();
							}
						}
					}

					@Override
					public void onFailure(HttpException httpException, String s) {
						// Transport failures and unreadable bodies reach error(); a server
						// refusal arrives as detailFailed.
						if(listener!=null){
							listener.error();
						}
					}
				});
	}
}
