/*
 * Loads one buy share detail by id and passes it to the listener. On status 1 Gson maps the whole
 * response onto a MyBuyDetailBean, the bean is kept in the private bean field, and it is handed to
 * buy_share_detailSuccess together with msg. Network and JSON failures call error().
 */
package com.my.remote.impl;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.MyBuyDetailBean;
import com.my.remote.dao.buy_share_detailDao;
import com.my.remote.dao.buy_share_detailListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class buy_share_detailImpl implements buy_share_detailDao {

	/**
	 * This field is set to the bean from the most recent status 1 reply and is not touched by any
	 * other path.
	 */
	private MyBuyDetailBean bean;
	/**
	 * get arrayList
	 * @return arrayList
	 */
	public ArrayList<MyBuyDetailBean> getArrayList() {
		return arrayList;
	}
	/**
	 * Creating arrayList here means getArrayList returns an empty list rather than null.
	 */
	public buy_share_detailImpl() {
		super();
		this.arrayList = new ArrayList<MyBuyDetailBean>();
	}
	private ArrayList<MyBuyDetailBean> arrayList;


	@Override
	public void buy_share_detail(String id,
			final buy_share_detailListener listener) {

		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "buy_share_detail");
		params.addQueryStringParameter("id", id);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.remote-api.example/api/App.ashx?", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) 
			{
				if(null!=listener)
				{	if(null!=listener)
					listener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> rinfo) {
				try {
					JSONObject jobject = new JSONObject(rinfo.result);
					// Status 0 reports msg. Other statuses produce no callback; a failed
					// parse calls error().
					switch (jobject.getInt("status")) 
					{
					case 0:
						if(null != listener)
						{
							listener.buy_share_detailFailed(jobject.getString("msg"));
						}
						break;
					case 1:
						//解析json
						final Gson gson = new Gson();
						// Mapping the top-level object means the bean's fields line up with the
						// top-level response keys.
						final MyBuyDetailBean myBuyBean = gson.fromJson(jobject.toString(), MyBuyDetailBean.class);
						bean=myBuyBean;
						if(null != listener)
						{
							// bean is assigned before msg is read, so a reply without msg still
							// updates bean while the listener receives error() instead of success.
							listener.buy_share_detailSuccess(myBuyBean,jobject.getString("msg"));
						}
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(null != listener)
					{
						listener.error();
					}
				}
			}
		});
		
	}

}
