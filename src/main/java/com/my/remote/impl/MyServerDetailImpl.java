/*
 * Loads one detail record for a caller-given action and id, and maps the whole reply onto
 * MyServerDetailBean with Gson. Both the outgoing query parameters and the parsed reply are
 * written out through LogUtils. Status 1 calls detailSuccess with the bean, and status 0, a JSON
 * error or a network failure calls detailFailed.
 */
package com.my.remote.impl;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.MyServerDetailBean;
import com.my.remote.dao.MyServerDetailDao;
import com.my.remote.dao.MyServerDetailListener;
import com.my.remote.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyServerDetailImpl implements MyServerDetailDao {

	@Override
	public void getDetail(String action, String id,
			final MyServerDetailListener listener) {
		HttpUtils hu = new HttpUtils();
		RequestParams params = new RequestParams();
		// action is passed straight through, so the caller decides which server operation answers.
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("id", id);
		// Logs only the query-string parameters, before the request is sent.
		LogUtils.Log("我的服务优惠参数", params.getQueryStringParams().toString());
		hu.send(HttpRequest.HttpMethod.POST,  "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object = new JSONObject(arg0.result);
					// The reply is logged only after it parses as JSON, so an unparsable body is
					// not logged here.
					LogUtils.Log("我的服务优惠返回数据", object.toString());
					// A status other than 0 or 1 gives no callback; a JSON error calls
					// detailFailed.
					switch (object.getInt("status")) {
					case 0:
						if(listener!=null){
							listener.detailFailed(object.getString("msg"));
						}
						break;
					case 1:
						Gson gson = new Gson();
						// Unlike MyServerDetailAllImpl, the bean is filled by Gson from the full
						// reply text, so mtp_id takes whatever the reply holds.
						MyServerDetailBean bean = gson.fromJson(object.toString(), MyServerDetailBean.class);
						if(listener!=null){
							listener.detailSuccess(bean);
						}
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener!=null){
						listener.detailFailed("数据解析失败，请稍后重试");
					}
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// A network failure is reported with a fixed message; the exception itself is
				// dropped.
				if (listener!=null) {
					listener.detailFailed("请求超时，请检查网络后重试");
				}
			}
		});
	}

}
