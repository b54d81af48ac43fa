/*
 * Posts action update_def with a single mrc_id and reports the server's answer to an
 * UpDefaultListener. Status 0 or 1 forwards msg to upFailed or upSuccess. Network failure and
 * unreadable JSON pass fixed literal messages to upFailed, so a failure message may come from the
 * server or from this code.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.UpDefaultDao;
import com.my.remote.dao.UpDefaultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UpDefaultImpl implements UpDefaultDao {

	@Override
	public void upData(String mrc_id, final UpDefaultListener listener) {
		// Each call builds its own HttpUtils, so separate calls share no client state.
		HttpUtils utils = new HttpUtils();
		RequestParams pars = new RequestParams();
		pars.addQueryStringParameter("action", "update_def");
		pars.addQueryStringParameter("mrc_id", mrc_id);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.remote-shop.example/api/App.ashx?", pars,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.upFailed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> result) {
						try {
							JSONObject jo = new JSONObject(result.result);
							int status = jo.getInt("status");
							// Other status values end without a callback.
							switch (status) {
							case 0:
								if (listener != null) {
									listener.upFailed(jo.getString("msg"));
								}
								break;
							case 1:
								if (listener != null) {
									// The server's msg is passed through unchanged; if msg is
									// missing, getString throws and the catch reports upFailed
									// instead of upSuccess.
									listener.upSuccess(jo.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.upFailed("数据解析失败，请稍后重试");
							}
						}
					}

				});
	}

}
