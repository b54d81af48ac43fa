/*
 * Asks the server to send a password-reset code to a phone number and passes the result to a
 * ForgetCodeListener. The request is sent asynchronously with xUtils. The JSON status decides the
 * outcome: 1 is success, and both 0 and 2 are failures carrying the server's msg. Transport and
 * parse errors are turned into fixed failure messages.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ForgetCodeDao;
import com.my.remote.dao.ForgetCodeListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetCodeImpl implements ForgetCodeDao {

	@Override
	public void getForgetCode(String phone, final ForgetCodeListener listeners) {
		
		HttpUtils client = new HttpUtils();
		
		RequestParams params = new RequestParams();
		// The action is fixed to forgetcode; only the phone varies between calls.
		params.addQueryStringParameter("action", "forgetcode");
		params.addQueryStringParameter("phone", phone);
		
		client.send(HttpRequest.HttpMethod.POST, "https://api.logistics.example/api/App.ashx?",params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				if(listeners != null) listeners.getForgetCodeFail("请求超时，请检查网络后重试");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					
					switch (jsonObject.getInt("status")) {
					// Statuses 0 and 2 both report the server's msg as a failure; any other status
					// invokes no callback.
					case 0:
						if(listeners != null) listeners.getForgetCodeFail(jsonObject.getString("msg"));
						break;
					case 1:
						// optString returns "" when value is absent, so success is still reported
						// with an empty string instead of throwing into the catch.
						if(listeners != null) listeners.getForgetCodeSuccess(jsonObject.optString("value"));
						break;
					case 2:
						if(listeners != null) listeners.getForgetCodeFail(jsonObject.getString("msg"));
						break;
					}
					
					
				} catch (JSONException e) {
					// A body that is not JSON, or a failure branch without msg, ends here.
					e.printStackTrace();
					if(listeners != null) listeners.getForgetCodeFail("数据异常，请稍后重试");
				}
			}
		});
		
	}

}
