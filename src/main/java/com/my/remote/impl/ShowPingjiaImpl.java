package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ShowPingjiaDao;
import com.my.remote.dao.ShowPingjiaListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述 显示评价实体
 */
public class ShowPingjiaImpl implements ShowPingjiaDao {
	/**
	 * These fields are filled from the last successful show() response and stay 0 or null until
	 * then.
	 */
	private int fwxl;
	private int fwtd;
	private int fwzl;
	private String tei_ms;
	/**
	 * action is sent as the request action, and id and type go out unchanged. mra_bh comes from
	 * Config.getUserID(context) on each call.
	 */
	@Override
	public void show(String action, Context context,String id,String type,final ShowPingjiaListener listener) {
		HttpUtils httpUtils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("type", type);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener!=null){
					// A network failure calls error() with no message, while a server-side failure
					// goes to showFailed(msg).
					listener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject temp=new JSONObject(info.result);
					int status=temp.getInt("status");
					switch(status){
					case 0:
						if(listener!=null){
							listener.showFailed(temp.getString("msg"));
						}
						break;
					case 1:
						// The values are stored before showSuccess() so the listener can read them
						// through the getters. If a later getInt or getString throws, the earlier
						// fields are already overwritten and error() fires.
						fwxl=temp.getInt("fwxl");
						fwtd=temp.getInt("fwtd");
						fwzl=temp.getInt("fwzl");
						tei_ms=temp.getString("tei_ms");
						if(listener!=null){
							listener.showSuccess();
						}
						break;
					}
				
				} catch (JSONException e) {
				
					e.printStackTrace();
					if(listener!=null){
						listener.error();
					}
				}
			}
		});
	}
	
	/**
	 * @return fwxl
	 */
	
	public int getFwxl() {
		return fwxl;
	}
	/**
	 * @param fwxl 要设置的 fwxl
	 */
	
	public void setFwxl(int fwxl) {
		this.fwxl = fwxl;
	}
	/**
	 * @return fwtd
	 */
	
	public int getFwtd() {
		return fwtd;
	}
	/**
	 * @param fwtd 要设置的 fwtd
	 */
	
	public void setFwtd(int fwtd) {
		this.fwtd = fwtd;
	}
	/**
	 * @return fwzl
	 */
	
	public int getFwzl() {
		return fwzl;
	}
	/**
	 * @param fwzl 要设置的 fwzl
	 */
	
	public void setFwzl(int fwzl) {
		this.fwzl = fwzl;
	}
	/**
	 * @return tei_ms
	 */
	
	public String getTei_ms() {
		return tei_ms;
	}
	/**
	 * @param tei_ms 要设置的 tei_ms
	 */
	
	public void setTei_ms(String tei_ms) {
		this.tei_ms = tei_ms;
	}
	
	
}
