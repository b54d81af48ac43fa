/*
 * Sends the user's new place of residence, a district id and an address, to the server by
 * asynchronous POST and reports the outcome to an updateListener. Callers set qu_id and address
 * through the setters before calling update_juhzhudi, because the request reads the fields when it
 * is built. A status of 1 passes the server's msg to success and a status of 0 passes it to fail.
 * Network and parse failures call fail with fixed texts.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.updateListener;
import com.my.remote.dao.update_juzhudiDao;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class update_juzhudiImpl implements update_juzhudiDao {
	
	/**
	 * District id sent as "qu_id"; read only when update_juhzhudi builds the request, so set it
	 * first.
	 */
	private String qu_id;
	/**
	 * Address text sent with the request; the same timing as qu_id applies.
	 */
	private String address;
	
	public String getQu_id() {
		return qu_id;
	}

	public void setQu_id(String qu_id) {
		this.qu_id = qu_id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	@Override
	public void update_juhzhudi(final Context context, final updateListener listener) {
		HttpUtils utils = new HttpUtils() ;
		RequestParams params = new RequestParams() ;
		params.addQueryStringParameter("action", "update_juzhudi") ;
		params.addQueryStringParameter("mra_bh", Config.getUserID(context)) ;
		params.addQueryStringParameter("qu_id", qu_id) ;
		params.addQueryStringParameter("adress", address) ;
		// The call returns immediately and the listener is invoked later on the callback.
		utils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener !=null){
					// The listener sees this fixed text for any HTTP failure, not only timeouts.
					listener.fail("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object = new JSONObject(arg0.result) ;
					// Only status 0 and 1 call the listener. Other statuses end silently, and
					// unparsable bodies call fail.
					switch (object.getInt("status")) {
					case 0:
						if(listener !=null){
							listener.fail(object.getString("msg"));
						}
						break;
					case 1:
						if(listener !=null){
							listener.success(object.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener !=null){
						listener.fail("数据解析失败，请稍后重试");
					}
				}
			}
		}) ;
	}

}
