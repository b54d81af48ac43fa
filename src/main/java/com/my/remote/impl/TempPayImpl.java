/*
 * Requests payment signing data for an order: ordtitle and orderbh are sent with action temp_pay
 * and come set to android. On status 1, the reply's key_id and orderid go to getSuccess. Every
 * other outcome calls the argument-less error(): a network failure, another status, or bad JSON.
 * The listener therefore cannot tell these cases apart.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.TempPayDao;
import com.my.remote.dao.TempPayListener;
import com.my.remote.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TempPayImpl implements TempPayDao {

	@Override
	public void getSign(String ordtitle, String orderbh,
			final TempPayListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams pars = new RequestParams();
		pars.addQueryStringParameter("action", "temp_pay");
		pars.addQueryStringParameter("ordtitle", ordtitle);
		pars.addQueryStringParameter("come", "android");
		pars.addQueryStringParameter("orderbh", orderbh);
		// Logs the query parameters before sending, under a fixed literal label.
		LogUtils.LogURL("支付宝签名", pars.getQueryStringParams().toString());
		utils.send(HttpRequest.HttpMethod.POST, "https://app.remote-shop.example/api/App.ashx?", pars,
				new RequestCallBack<String>() {

					// A network failure calls the same error() that is used for an unexpected
					// status or unreadable JSON.
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> result) {
						try {
							JSONObject jo = new JSONObject(result.result);
							int status = jo.getInt("status");
							// Only status 1 is handled as success; any other status reports an
							// error, and so does unparseable JSON.
							switch (status) {
							case 1:
								if (listener != null) {
									// Both key_id and orderid must be present; if either is
									// missing, getString throws and the catch calls error()
									// instead.
									listener.getSuccess(jo.getString("key_id"),
											jo.getString("orderid"));
								}
								break;
							default:
								if (listener != null) {
									listener.error();
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.error();
							}
						}
					}

				});
	}

}
