/*
 * Fetches the logged-in user's personal identity verification (name, ID card number and two image
 * references) and keeps them on this object for the caller. getData sends the request
 * asynchronously. On status 1 it fills the four fields before calling personSuccess, so the
 * getters return data from inside that callback or later. Status 0, parse errors and network
 * errors go to personFailed, and the fields are then left as they were.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.GetPersonNameDao;
import com.my.remote.dao.GetPersonNameListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPersonNameImpl implements GetPersonNameDao {

	/**
	 * Filled only by a successful getData reply. They stay null until then and are overwritten by
	 * each later successful reply.
	 */
	private String name;
	private String id_card;
	private String img_front;
	private String img_verso;

	@Override
	public void getData(Context context, final GetPersonNameListener listener) {

		HttpUtils client = new HttpUtils();
		
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "get_dk_autonym");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		
		client.send(HttpRequest.HttpMethod.POST, "https://api.logistics.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener != null) listener.personFailed("请求超时，请检查网络后重试");
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					
					switch (jsonObject.getInt("status")) {
					case 0:
						if(listener != null) listener.personFailed(jsonObject.getString("msg"));
						break;
						
					case 1:
						// The fields are assigned one at a time, so if a later key is missing,
						// earlier fields already hold new values when the catch reports failure.
						name = jsonObject.getString("name");
						id_card = jsonObject.getString("id_card");
						img_front = jsonObject.getString("img_front");
						img_verso = jsonObject.getString("img_verso");
						
						// Called only after all four fields are set, so the listener can read them
						// through the getters.
						if(listener != null) listener.personSuccess(jsonObject.getString("msg"));
						break;
					}
					
				} catch (JSONException e) {
					// Reached for malformed JSON or any missing status, msg, name, id_card,
					// img_front or img_verso key.
					e.printStackTrace();
					if(listener != null) listener.personFailed("数据解析失败，请稍后重试");
				}
				
			}
		});
	}

	/**
	 * Returns null until a getData call has succeeded.
	 */
	public String getName() {
		return name;
	}

	public String getId_card() {
		return id_card;
	}

	public String getImg_front() {
		return img_front;
	}

	public String getImg_verso() {
		return img_verso;
	}

}
