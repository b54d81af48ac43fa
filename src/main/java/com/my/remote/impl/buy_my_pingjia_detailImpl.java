/*
 * Fetches one pingjia detail for the current user and stores its content and level on this object.
 * show posts mra_bh and id. On status 1 it reads content and level, assigns both fields, and then
 * calls success() with no arguments, so callers read the values through getContent and getLevel
 * afterwards. Status 0 calls failed(), network or JSON errors call error(), and other statuses
 * give no callback.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.buy_my_pingjia_detailDao;
import com.my.remote.dao.buy_my_pingjia_detailListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class buy_my_pingjia_detailImpl implements buy_my_pingjia_detailDao{

	/**
	 * Both fields keep their previous values, null and 0 at first, until a status 1 reply is
	 * parsed.
	 */
	private String content;
	private int level;
	@Override
	public void show(Context context, String id,
			final buy_my_pingjia_detailListener listener) {
		final HttpUtils httpUtils = new HttpUtils();
		final RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "buy_my_pingjia_detail");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("id", id);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.remote-api.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(null != listener)
				{
					listener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> rinfo) {
				try 
				{
					final JSONObject jobject = new JSONObject(rinfo.result);
					switch (jobject.getInt("status")) 
					{
					case 0:
						if(null != listener)
						{
							listener.failed();
						}
						break;
					case 1:
						//set值
						final String newContent = jobject.getString("content");
						final int newLevel = jobject.getInt("level");
						content = newContent;
						level = newLevel;
						if(null != listener)
						{
							 listener.success();
						}
					// Statuses other than 0 and 1 leave the fields unchanged and produce no
					// callback.
					default:
						break;
					}
				} catch (JSONException e) 
				{
					e.printStackTrace();
					if(null != listener)
					{
						listener.error();
					}
				}
			}
		});
		
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
	
	

}
