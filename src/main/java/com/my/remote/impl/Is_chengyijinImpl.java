/*
 * Asks the server, through an is_chengyijin request keyed only by the current user ID, whether the
 * user has chengyijin, and turns the answer into one of three listener calls. haveChengyijin and
 * noChengyijin carry no data; the yes or no comes from which one runs. The request is asynchronous
 * and keeps no state on the instance, so one object can serve repeated calls.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.Is_chengyijinDao;
import com.my.remote.dao.Is_chengyijinListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class Is_chengyijinImpl implements Is_chengyijinDao{

	@Override
	public void is_chengyijin(Context context,final Is_chengyijinListener listener) {
		HttpUtils utils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", "is_chengyijin");
		params.addQueryStringParameter("mra_bh",Config.getUserID(context));
		utils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener!=null) {
					listener.Is_chengyijinfail("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				JSONObject json;
				try {
					json=new JSONObject(arg0.result);
					// Status 1 is split by the is_chengyijin field: 0 calls noChengyijin, 1 calls
					// haveChengyijin, and any other value calls nothing. A missing field throws
					// JSONException, which is reported through Is_chengyijinfail.
					switch (json.getInt("status")) {
					case 1:
						// The field is read with getInt, so a numeric string such as "1" in the
						// JSON also matches.
						if (json.getInt("is_chengyijin")==0) {
							if (listener!=null) {
								listener.noChengyijin();
							}
						}else if (json.getInt("is_chengyijin")==1) {
							if (listener!=null) {
								listener.haveChengyijin();
							}
						}
						break;
					case 0:
						if (listener!=null) {
							listener.Is_chengyijinfail(json.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener!=null) {
						listener.Is_chengyijinfail("数据解析失败，请稍后重试");
					}
				}
			}
			
		});
	}

}
