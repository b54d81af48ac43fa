/*
 * Sends a request for one id with an asynchronous POST and reports the reply to a StringListener
 * as one message. Both success and server-side failure pass on the server's "msg". Transport
 * errors and unparsable replies reach onFailed with fixed local texts. The class holds no fields,
 * so one instance can serve any number of calls.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.MyNeedChexiaoShopDao;
import com.my.remote.dao.StringListener;

import org.json.JSONException;
import org.json.JSONObject;

/**我的需求——撤销接口*/
public class MyNeedChexiaoShopImpl implements MyNeedChexiaoShopDao {

	@Override
	public void chexiao(String id, final StringListener listener) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "dzAjax_detail_cheselcet");
		params.addQueryStringParameter("id", id);
		http.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String msg) {
				if (listener != null) {
					// Any transport error, not only a timeout, ends here with this same fixed
					// text.
					listener.onFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> resultErr) {
				try {
					JSONObject result = new JSONObject(resultErr.result);
					int status = result.getInt("status");
					// If "msg" is missing, onFailed is called. If the status is neither 1 nor 0,
					// the listener is not called.
					switch (status) {
					case 1://成功
						if (listener !=null) {
							listener.onSuccess(result.getString("msg"));
						}
						break;
					case 0://失败
						if (listener !=null) {
							listener.onFailed(result.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener !=null) {
						// Covers a body that is not JSON and a missing status or msg key alike.
						listener.onFailed("数据解析失败，请稍后重试");
					}
				}
			}
		});
		
		
	}

}
