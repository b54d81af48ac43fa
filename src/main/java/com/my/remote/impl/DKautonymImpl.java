/*
 * Submits identity details through the dk_autonym action: two image values set beforehand, plus a
 * name and an ID number passed in. It uses the loopj AsyncHttpClient rather than xUtils. setFront
 * and setVerso must be called before DKautonym, because the fields are read when the params are
 * built. The JSON reply is routed to DKautonymsuccess or Dkautonymfail by its status.
 */
package com.my.remote.impl;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.my.remote.dao.Dk_autonymDao;
import com.my.remote.dao.Dk_autonymListener;
import com.my.remote.util.Config;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 */
public class DKautonymImpl implements Dk_autonymDao {
	private String front;
	private String verso;

	public void setFront(String front) {
		this.front = front;
	}

	public void setVerso(String verso) {
		this.verso = verso;
	}

	@Override
	public void DKautonym(Context context, String name, String id_card,
			final Dk_autonymListener listener) {
		// The constructor arguments turn off the fix-no-HTTP-response option and set the HTTP and
		// HTTPS ports to 80 and 443.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		RequestParams params = new RequestParams();
		params.put("action", "dk_autonym");
		params.put("mra_bh", Config.getUserID(context));
		params.put("img_front", front);
		params.put("img_verso", verso);
		params.put("name", name);
		params.put("id_card", id_card);

		client.post("https://service.example/api/App.ashx?", params,
				new JsonHttpResponseHandler() {
					// Called when the error body is not JSON. The throwable's message goes
					// straight to the listener and can be null if the throwable carries none.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if (listener != null) {
							listener.Dkautonymfail(throwable.getMessage());
						}
					}

					// Called with a JSON or empty error body. The body is ignored, and the
					// listener gets a fixed retry message.
					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						if (listener != null) {
							listener.Dkautonymfail("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							// Status 1 reaches DKautonymsuccess and 0 reaches Dkautonymfail, both
							// with msg. Other values call nothing; a missing key calls
							// Dkautonymfail.
							switch (response.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.Dkautonymfail((response
											.getString("msg")));
								}
								break;

							case 1:
								if (listener != null) {
									listener.DKautonymsuccess(response
											.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.Dkautonymfail("数据解析失败，请稍后重试");
							}
						}
					}
				});
	}
}
