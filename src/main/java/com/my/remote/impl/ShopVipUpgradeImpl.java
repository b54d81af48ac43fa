package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ShopVIPUListener;
import com.my.remote.dao.ShopVipUpgradeDao;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述 商家升级实现
 */
public class ShopVipUpgradeImpl implements ShopVipUpgradeDao {
	/**
	 * Every field must be set before shopvipupgrade() is called. They are read only while the
	 * query is built, and any left unset stay null.
	 */
	private String msi_bh;
	private String pay_id;
	private String month;
	private String totalmoeny;
	private String pay_type;
	private String typepage;
	private String password;
	private String orderid;
	private String key_id;
	/**
	 * Posts shop_vip_upgrade for the shop held in msi_bh. The mra_bh value is read from
	 * Config.getUserID(context) on each call rather than from a field.
	 */
	@Override
	public void shopvipupgrade(Context context,final ShopVIPUListener listener) {
		HttpUtils httpUtils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", "shop_vip_upgrade");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("msi_bh", msi_bh);
		params.addQueryStringParameter("pay_id", pay_id);
		params.addQueryStringParameter("month", month);
		params.addQueryStringParameter("totalmoeny", totalmoeny);
		params.addQueryStringParameter("pay_type", pay_type);
		// This request sends typepage where ShopToVipImpl sends type. Keep the key as it is when
		// sharing code between the two.
		params.addQueryStringParameter("typepage", typepage);
		params.addBodyParameter("password",password);
		params.addQueryStringParameter("orderid", orderid);
		params.addQueryStringParameter("key_id", key_id);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener!=null){
					listener.OnFail("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject temp=new JSONObject(info.result);
					int status=temp.getInt("status");
					// Status 0 goes to OnFail and 1 goes to OnSuccess, each with the server's msg.
					// A JSONException from a malformed body or a missing key goes to OnFail. Any
					// other status produces no callback.
					switch(status){
					case 0:
						if(listener!=null){
							listener.OnFail(temp.getString("msg"));
						}
						break;
					case 1:
						if(listener!=null){
							listener.OnSuccess(temp.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
				
					e.printStackTrace();
					if (listener != null) {
						listener.OnFail("数据解析失败，请稍后重试");
					}
				}
			}
		});
		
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
	 * @return pay_id
	 */
	
	public String getPay_id() {
		return pay_id;
	}
	/**
	 * @param pay_id 要设置的 pay_id
	 */
	
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	/**
	 * @return month
	 */
	
	public String getMonth() {
		return month;
	}
	/**
	 * @param month 要设置的 month
	 */
	
	public void setMonth(String month) {
		this.month = month;
	}
	/**
	 * @return totalmoeny
	 */
	
	public String getTotalmoeny() {
		return totalmoeny;
	}
	/**
	 * @param totalmoeny 要设置的 totalmoeny
	 */
	
	public void setTotalmoeny(String totalmoeny) {
		this.totalmoeny = totalmoeny;
	}
	/**
	 * @return pay_type
	 */
	
	public String getPay_type() {
		return pay_type;
	}
	/**
	 * @param pay_type 要设置的 pay_type
	 */
	
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	/**
	 * @return typepage
	 */
	
	public String getTypepage() {
		return typepage;
	}
	/**
	 * @param typepage 要设置的 typepage
	 */
	
	public void setTypepage(String typepage) {
		this.typepage = typepage;
	}
	/**
	 * @return password
	 */
	
	public String getPassword() {
		return password;
	}
	/**
	 * @param password 要设置的 password
	 */
	
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * @return orderid
	 */
	
	public String getOrderid() {
		return orderid;
	}
	/**
	 * @param orderid 要设置的 orderid
	 */
	
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	/**
	 * @return key_id
	 */
	
	public String getKey_id() {
		return key_id;
	}
	/**
	 * @param key_id 要设置的 key_id
	 */
	
	public void setKey_id(String key_id) {
		this.key_id = key_id;
	}

}
