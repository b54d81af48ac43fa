/*
 * Posts the member_share_tui action for a single id and relays the server's msg to a
 * member_share_tuiListener. The object holds no state, sends no user id from Config, and returns
 * before the reply. The listener hears the outcome through its success or fail method.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.member_share_tuiDao;
import com.my.remote.dao.member_share_tuiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class member_share_tuiImpl implements member_share_tuiDao {

	@Override
	public void member_share_tui(String id, final member_share_tuiListener listener) {
		HttpUtils utils =new HttpUtils();
		RequestParams params =new RequestParams();
		// The request carries only action and id; unlike most calls here it has no mra_bh user id.
		params.addQueryStringParameter("action", "member_share_tui");
		params.addQueryStringParameter("id", id);

		utils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener != null) {
					// Every transport error gives the same fixed timeout text.
					listener.member_share_tuifail("请求超时，请检查网络后重试");
				}

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
			try {
					JSONObject json=new JSONObject(responseInfo.result);
				int status=json.getInt("status");
				// Status 1 and 0 reach the listener; parse errors reach it as a failure. Other
				// statuses produce no callback.
				switch (status) {
				case 1:
					//请求成功
					if (listener != null) {
						listener.member_share_tuisuccess(json.getString("msg"));
					}

					break;
				case 0:
					//请求失败
					if (listener != null) {
						listener.member_share_tuifail(json.getString("msg"));
					}

					break;

				}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.member_share_tuifail("数据解析失败，请稍后重试");
					}
				}
			}
		});

	}

}
