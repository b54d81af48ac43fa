package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ShopServerAddDao;
import com.my.remote.dao.ShopServerAddListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述 修改服务列表
 */
public class ShopServerChangeImpl implements ShopServerAddDao {
	/**
	 * All request fields are read only when add() builds the query, so every setter must be called
	 * before add(). Fields never set stay null.
	 */
	private String type;
	private String name;
	private String content;
	private String msi_bh;
	private String mra_bh;
	private String lowpay;
	private String mtp_met;
	private String mtp_dst;
	private String mtp_ktime;
	private String mtp_etime;
	private String mtp_bh;
	/**
	 * Sends the edit request. information is both the action value and the switch for the
	 * updateall case. It must be non-null, since equals() is called on it.
	 */
	@Override
	public void add(String information,Context context, final ShopServerAddListener listener) {
		HttpUtils httpUtils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", information);
		// Only the updateall action also sends the service number under the key map_bh. It carries
		// the same value as mtp_bh, which is sent in every case.
		if(information.equals("updateall")){
			params.addQueryStringParameter("map_bh", mtp_bh);
		}
		params.addQueryStringParameter("mtp_bh", mtp_bh);
		params.addQueryStringParameter("type", type);
		params.addQueryStringParameter("name", name);
		params.addQueryStringParameter("content", content);
		params.addQueryStringParameter("msi_bh", msi_bh);
		params.addQueryStringParameter("mra_bh", mra_bh);
		params.addQueryStringParameter("lowpay", lowpay);
		params.addQueryStringParameter("mtp_met", mtp_met);
		params.addQueryStringParameter("mtp_dst", mtp_dst);
		params.addQueryStringParameter("mtp_ktime", mtp_ktime);
		params.addQueryStringParameter("mtp_etime", mtp_etime);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener!=null){
					// A transport failure always reports this fixed message, whatever the
					// HttpException says.
					listener.addFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject temp=new JSONObject(info.result);
					int status=temp.getInt("status");
					// Only status 0 (addFailed) and 1 (addSuccess) reach the listener. Any other
					// status ends with no callback; a JSONException from a malformed body or a
					// missing key is reported through addFailed.
					switch(status){
					case 0:
						if(listener!=null){
							listener.addFailed(temp.getString("msg"));
						}
						break;
					case 1:
						if(listener!=null){
							listener.addSuccess(temp.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					
					e.printStackTrace();
					if(listener!=null){
						listener.addFailed("数据解析失败，请稍后重试");
					}
				}
			}
		});
	}
	/**
	 * @return type
	 */
	
	public String getType() {
		return type;
	}
	/**
	 * @param type 要设置的 type
	 */
	
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return name
	 */
	
	public String getName() {
		return name;
	}
	/**
	 * @param name 要设置的 name
	 */
	
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return content
	 */
	
	public String getContent() {
		return content;
	}
	/**
	 * @param content 要设置的 content
	 */
	
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * @return msi_bh
	 */
	
	public String getMsi_bh() {
		return msi_bh;
	}
	/**
	 * @param msi_bh 要设置的 msi_bh
	 */
	
	public void setMsi_bh(String msi_bh) {
		this.msi_bh = msi_bh;
	}
	/**
	 * @return mra_bh
	 */
	
	public String getMra_bh() {
		return mra_bh;
	}
	/**
	 * @param mra_bh 要设置的 mra_bh
	 */
	
	public void setMra_bh(String mra_bh) {
		this.mra_bh = mra_bh;
	}
	/**
	 * @return lowpay
	 */
	
	public String getLowpay() {
		return lowpay;
	}
	/**
	 * @param lowpay 要设置的 lowpay
	 */
	
	public void setLowpay(String lowpay) {
		this.lowpay = lowpay;
	}
	/**
	 * @return mtp_met
	 */
	
	public String getMtp_met() {
		return mtp_met;
	}
	/**
	 * @param mtp_met 要设置的 mtp_met
	 */
	
	public void setMtp_met(String mtp_met) {
		this.mtp_met = mtp_met;
	}
	/**
	 * @return mtp_dst
	 */
	
	public String getMtp_dst() {
		return mtp_dst;
	}
	/**
	 * @param mtp_dst 要设置的 mtp_dst
	 */
	
	public void setMtp_dst(String mtp_dst) {
		this.mtp_dst = mtp_dst;
	}
	/**
	 * @return mtp_ktime
	 */
	
	public String getMtp_ktime() {
		return mtp_ktime;
	}
	/**
	 * @param mtp_ktime 要设置的 mtp_ktime
	 */
	
	public void setMtp_ktime(String mtp_ktime) {
		this.mtp_ktime = mtp_ktime;
	}
	/**
	 * @return mtp_etime
	 */
	
	public String getMtp_etime() {
		return mtp_etime;
	}
	/**
	 * @param mtp_etime 要设置的 mtp_etime
	 */
	
	public void setMtp_etime(String mtp_etime) {
		this.mtp_etime = mtp_etime;
	}
	/**
	 * @return mtp_bh
	 */
	
	public String getMtp_bh() {
		return mtp_bh;
	}
	/**
	 * @param mtp_bh 要设置的 mtp_bh
	 */
	
	public void setMtp_bh(String mtp_bh) {
		this.mtp_bh = mtp_bh;
	}
	

}
