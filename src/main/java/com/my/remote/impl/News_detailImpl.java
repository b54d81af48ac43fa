/*
 * Loads one news item whose reply mixes JSON fields with a raw HTML body, so the text is split by
 * hand before parsing. The HTML starting at "<html" is handed to the listener as content. The
 * title, number and time from the JSON part are stored in fields that callers read through the
 * getters. Those fields change only on status 1, and they are set before news_detailsuccess fires.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.News_detailDao;
import com.my.remote.dao.News_detailListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新消息详情的实现类
 * 
 *
 */

public class News_detailImpl implements News_detailDao {
	/**
	 * Filled from the reply only on status 1; any other outcome leaves the previous value in
	 * place.
	 */
	private String title;
	
	private String number;
	private String time;
	
	
	
	

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * 最新消息详情
	 * @param id 	信息id
	 * @param listener  接口回调参数
	 */
	@Override
	public void news_detail(final String id,final News_detailListener listener) {

		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "news_detail");
		params.addQueryStringParameter("id", id);

		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// 截掉 "content" 及其后的 HTML，剩余部分补上 "}" 作为 JSON 解析
						String jsonText=responseInfo.result;
						int contentIndex=responseInfo.result.indexOf("content");
						// For a reply like {"status":1,"msg":"ok","content":"<html>..."} the head
						// is {"status":1,"msg":"ok"," and dropping its last two characters and
						// appending } leaves {"status":1,"msg":"ok"}. Requiring at least 2 keeps
						// the substring end from going negative.
						if (contentIndex>=2) {
						String head=responseInfo.result.substring(0,contentIndex);
						
						jsonText=head.substring(0,head.length()-2);
						
						jsonText+="}";
						}
						
						// Runs from "<html" up to the end minus the closing quote and brace. If
						// "content" is absent the whole body is parsed; if "<html" is absent,
						// content is empty.
						int htmlIndex=responseInfo.result.indexOf("<html");
						String content=htmlIndex>=0 ? responseInfo.result.substring(htmlIndex, responseInfo.result.length()-2) : "";
						
						
						
						try {
							JSONObject json = new JSONObject(jsonText);

							int status = json.getInt("status");
							switch (status) {
							case 1:
								// getString throws if any of these keys is missing, which skips
								// the success call and reports error() instead.
								title=json.getString("title");
								number=json.getString("number");
								time=json.getString("time");
								
								
								if (listener != null) {
									listener.news_detailsuccess(content, json
											.getString("msg"));
								}

								break;
							case 0:
								if (listener != null) {
									listener.news_detailfail(json
											.getString("msg"));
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
