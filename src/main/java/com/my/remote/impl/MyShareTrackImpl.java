/*
 * Fetches one share's detail by id, posting action member_share_detail, and hands the whole reply
 * to the listener as a MyShareProBean. Network and parse failures call error(). A status 0 reply
 * passes msg to trackFailed, and status 1 calls trackSuccess with the mapped bean. No state is
 * kept between calls.
 */
package com.my.remote.impl;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.MyShareProBean;
import com.my.remote.dao.MyShareTrackDao;
import com.my.remote.dao.MyShareTrackListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MyShareTrackImpl implements MyShareTrackDao {

	@Override
	public void getTrack(String id,final MyShareTrackListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "member_share_detail");
		// Only the id is sent; no user id from Config is attached to this request.
		params.addQueryStringParameter("id", id);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.freight.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							// Status values other than 0 and 1 give no callback; unparsable JSON
							// calls error().
							switch (jsonObject.getInt("status")) {
							case 0:
								if (listener != null) {
									// A status 0 reply without msg throws here and falls through
									// to error() instead of trackFailed.
									listener.trackFailed(jsonObject
											.getString("msg"));
								}
								break;
							case 1:
								// The entire reply object, status and msg included, is mapped onto
								// MyShareProBean; Gson skips JSON keys with no matching field and
								// leaves fields absent from the reply at their defaults.
								Gson gson = new Gson();
								MyShareProBean myShareProBean = gson.fromJson(
										jsonObject.toString(),
										MyShareProBean.class);
								if (listener != null) {
									listener.trackSuccess(myShareProBean);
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
