/*
 * Fetches the current user's company verification record for a given mrm_cat and hands it to a
 * GetCompanyListener as a CompanyBean. The user number comes from Config, and the request is sent
 * asynchronously. On status 1 the whole response object is mapped into the bean with Gson and
 * passed along with msg. Status 0, network errors and JSON errors reach companyFailed.
 */
package com.my.remote.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.CompanyBean;
import com.my.remote.dao.GetCompanyDao;
import com.my.remote.dao.GetCompanyListener;
import com.my.remote.util.Config;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCompanyImpl implements GetCompanyDao {

	@Override
	public void getData(Context context, String mrm_cat, final GetCompanyListener listener) {
		
		HttpUtils client = new HttpUtils();
		
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action","get_qy_autonym");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		// mrm_cat is passed through unchanged from the caller.
		params.addQueryStringParameter("mrm_cat", mrm_cat);
		
		client.send(HttpRequest.HttpMethod.POST, "https://api.logistics.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener != null) listener.companyFailed("请求超时，请检查网络后重试");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					
					switch (jsonObject.getInt("status")) {
					case 0:
						if(listener != null) listener.companyFailed(jsonObject.getString("msg"));
						break;
					case 1:
						// Gson maps the entire response object, including status and msg, onto
						// CompanyBean, so the bean's fields are filled from top-level keys of the
						// reply that share their names.
						Type type = new TypeToken<CompanyBean>(){}.getType();
						
						Gson gson = new Gson();
						
						// The JSONObject is turned back into a string so that Gson can parse it
						// again into the bean type.
						CompanyBean bean =  gson.fromJson(jsonObject.toString(), type);
						
						// msg is read only after the bean is built; if msg is missing, the catch
						// reports a parse failure and the bean is discarded.
						if(listener != null) listener.companySuccess(jsonObject.getString("msg"),bean);
						break;
					}
					
				} catch (JSONException e) {
					// Covers malformed JSON and a missing status or msg.
					e.printStackTrace();
					if(listener != null) listener.companyFailed("数据解析失败，请稍后重试");
				}
				
			}
		});
		
	}

}
