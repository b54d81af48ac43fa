/*
 * Deletes a record identified by id through action "delete_bankYH" on the App.ashx endpoint and
 * reports back through DeBankYHListener. deletebankYH only builds the request; the anonymous
 * callback chooses between OnSuccess and OnFail from the reply's "status" and passes the server's
 * "msg" through. Network errors and unparsable replies both reach OnFail with fixed texts, so
 * OnFail receives either a server message or a local one.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.DeBankYHListener;
import com.my.remote.dao.DeleteBankYHDao;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteBankYHImpl implements DeleteBankYHDao{

	@Override
	public void deletebankYH(String id, final DeBankYHListener listener) {
		
		final HttpUtils utils = new HttpUtils();
		RequestParams rp = new RequestParams();
		rp.addQueryStringParameter("action", "delete_bankYH");
		rp.addQueryStringParameter("id", id);
		
		utils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", rp,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener!=null){
					// The HttpException and its message are dropped; only this fixed text reaches
					// the listener.
					listener.OnFail("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				
				try {
					JSONObject json = new JSONObject(arg0.result);
					// Statuses other than 0 and 1 call nothing; JSON errors call OnFail.
					switch (json.getInt("status")) {
						case 0:
							if(listener!=null){
								listener.OnFail(json.getString("msg"));
							}
							break;
						case 1:
							if(listener!=null){
								listener.OnSuccess(json.getString("msg"));
							}
							break;

					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener!=null){
						listener.OnFail("数据解析失败，请稍后重试");
					}
				}
			}
		});
	}

}
