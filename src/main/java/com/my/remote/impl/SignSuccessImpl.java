/*
 * Posts a sign request carrying the three values held in this object's fields, and reports the
 * outcome to a SignSuccessListener. Callers set msi_bh, mtp_ktime and mtp_etime through the
 * setters before calling sign(), because the fields are read when the request is built. The reply
 * is parsed as JSON, and its status decides whether msg goes to success() or failed(). A network
 * failure or an unparseable body sends a fixed literal message to failed().
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.SignSuccessDao;
import com.my.remote.dao.SignSuccessListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SignSuccessImpl implements SignSuccessDao {
	/**
	 * Request values that stay null until their setters run; each is sent as a query-string
	 * parameter of the same name.
	 */
	private String msi_bh,mtp_ktime,mtp_etime;

	@Override
	public void sign(final SignSuccessListener listener) {
		// Each call builds its own HttpUtils and the request runs asynchronously, so sign()
		// returns before either callback fires.
		HttpUtils utils = new HttpUtils();
		RequestParams pars = new RequestParams();
		pars.addQueryStringParameter("action", "sign");
		pars.addQueryStringParameter("msi_bh", msi_bh);
		pars.addQueryStringParameter("mtp_ktime", mtp_ktime);
		pars.addQueryStringParameter("mtp_etime", mtp_etime);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.remote-shop.example/api/App.ashx?", pars,
				new RequestCallBack<String>() {

					// Any network or HTTP failure lands here; the listener gets a fixed literal
					// message, not the details in arg0 or arg1.
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.failed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> result) {
						try {
							// result.result is the raw response body; a non-JSON body or a missing
							// status throws JSONException, which the catch below turns into
							// failed().
							JSONObject jo=new JSONObject(result.result);
							int status=jo.getInt("status");
							// Only status 1 and 0 reach the listener. Any other status ends without a
							// callback; a body that fails to parse is reported through failed().
							switch(status){
							case 1:
								if(listener!=null){
									listener.success(jo.getString("msg"));
								}
								break;
							case 0:
								if(listener!=null){
									listener.failed(jo.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if(listener!=null){
								listener.failed("数据解析失败，请稍后重试");
							}
						}
					}

				});
	}

	public String getMsi_bh() {
		return msi_bh;
	}

	public void setMsi_bh(String msi_bh) {
		this.msi_bh = msi_bh;
	}

	public String getMtp_ktime() {
		return mtp_ktime;
	}

	public void setMtp_ktime(String mtp_ktime) {
		this.mtp_ktime = mtp_ktime;
	}

	public String getMtp_etime() {
		return mtp_etime;
	}

	public void setMtp_etime(String mtp_etime) {
		this.mtp_etime = mtp_etime;
	}

}
