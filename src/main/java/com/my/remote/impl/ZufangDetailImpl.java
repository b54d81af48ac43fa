/*
 * Loads one rent_house_detail record identified by rh_bh and hands it to the listener as a
 * ZuFangDetailBean. Callers set rh_bh with setRh_bh before calling getdata, which sends it in a
 * GET request. On status 1 Gson maps the whole response object onto the bean, including status and
 * msg. Status 0, network errors and JSON errors all end in onFail with a message, and other
 * statuses give no callback.
 */
package com.my.remote.impl;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.ZuFangDetailBean;
import com.my.remote.dao.ZufangDetailDao;
import com.my.remote.dao.ZufangDetailListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ZufangDetailImpl implements ZufangDetailDao<ZufangDetailListener>{
    private String rh_bh;

	@Override
	public void getdata(final ZufangDetailListener listener) {
			final HttpUtils http = new HttpUtils();
			
			// 设置缓存过期时间
			http.configCurrentHttpCacheExpiry(0);
			final RequestParams params = new RequestParams();
			params.addQueryStringParameter("action", "rent_house_detail");
			params.addQueryStringParameter("rh_bh",this.rh_bh);
			
			http.send(HttpRequest.HttpMethod.GET,"https://app.remote-api.example/api/App.ashx?" , params, new RequestCallBack<String>() {
				
				@Override
				public void onSuccess(ResponseInfo<String> rinfo) {
					try {
						JSONObject jobject = new JSONObject(rinfo.result);
						switch (jobject.getInt("status")) {
						case 0:
							if(listener != null)
							{
								listener.onFail(jobject.getString("msg"));
							}
							break;
						case 1:
							//解析json
							final Gson gson = new Gson();
							// The bean is built from the top-level object, so its fields line up
							// with the top-level keys of the response rather than with a nested
							// object.
							final ZuFangDetailBean zfDetailBean = gson.fromJson(jobject.toString(), ZuFangDetailBean.class);
							if(listener != null)
							{
								listener.onSuccess(zfDetailBean);
							}
						default:
							break;
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
						if(listener != null)
						{
							listener.onFail("数据解析失败，请稍后重试");
						}
					}
				}
				
				@Override
				public void onFailure(HttpException e, String s) {
					if(listener != null)
					{
						// Network failures share onFail with server rejections, and only the
						// message text differs.
						listener.onFail("请求超时，请检查网络后重试");
					}
				}
			});
	}
	public String getRh_bh() {
		return rh_bh;
	}
	public void setRh_bh(String rh_bh) {
		this.rh_bh = rh_bh;
	}

	
}
