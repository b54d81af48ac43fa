/*
 * Updates a saved address of the logged-in user. The caller fills the instance through its setters
 * and then calls upData, which reads all nine fields at that moment. It posts them with action
 * "update_addr" and the user ID from Config as "mra_bh". The fields stay set after the call, so
 * one instance can resend or be changed field by field. The reply's "status" picks editSuccess or
 * editFailed, and every reply that parses to JSON with a status produces exactly one callback.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.EditAddressDao;
import com.my.remote.dao.EditAddressLinstener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressImpl implements EditAddressDao{
	
	/**
	 * The address id is sent as "mrc_id", the same key DelectAddressImpl uses to delete an
	 * address.
	 */
	private String id;
	private String name;
	private String phone;
	private String mrc_addr;
	private String qu_id;
	private String def;
	/**
	 * lng and lat are kept as strings and sent unchanged, so any number formatting is up to the
	 * caller.
	 */
	private String lng;
	private String lat;
	private String dizhi;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMrc_addr() {
		return mrc_addr;
	}

	public void setMrc_addr(String mrc_addr) {
		this.mrc_addr = mrc_addr;
	}

	public String getQu_id() {
		return qu_id;
	}

	public void setQu_id(String qu_id) {
		this.qu_id = qu_id;
	}

	public String getDef() {
		return def;
	}

	public void setDef(String def) {
		this.def = def;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getDizhi() {
		return dizhi;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}
	
	@Override
	public void upData(Context ctx,final EditAddressLinstener listener) {
		final HttpUtils utils = new HttpUtils();
		RequestParams rp = new RequestParams();
		rp.addQueryStringParameter("action", "update_addr");
		// Some field names differ from the server keys: name goes as "mrc_name", phone as
		// "mrc_tel" and def as "mrc_def".
		rp.addQueryStringParameter("mrc_id", id);
		rp.addQueryStringParameter("mrc_name", name);
		rp.addQueryStringParameter("mrc_tel", phone);
		rp.addQueryStringParameter("qu_id", qu_id);
		rp.addQueryStringParameter("mrc_addr", mrc_addr);
		rp.addQueryStringParameter("mrc_def", def);
		rp.addQueryStringParameter("lng", lng);
		rp.addQueryStringParameter("lat", lat);
		rp.addQueryStringParameter("mra_bh", Config.getUserID(ctx));
		rp.addQueryStringParameter("dizhi", dizhi);
		utils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", rp,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener!=null){
					listener.editFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject json = new JSONObject(arg0.result);
					// Statuses other than 0, 1 and 2, and JSON errors, go to editFailed.
					switch(json.getInt("status")){
					
						case 0:
							if(listener!=null){
								listener.editFailed(json.getString("msg"));
							}
							break;
						case 1:
							if(listener!=null){
								listener.editSuccess(json.getString("msg"));
							}
							break;
						// Status 2 is handled the same way as 0 and passes the server text to
						// editFailed.
						case 2:
							if(listener!=null){
								listener.editFailed(json.getString("msg"));
							}
							break;
						default:
							if(listener!=null){
								// optString returns an empty string when "msg" is absent, so this
								// branch cannot throw; the listener may then get "".
								listener.editFailed(json.optString("msg"));
							}
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener!=null){
						listener.editFailed("数据解析失败，请稍后重试");
					}
				}
		    }
		});  
	}
}
