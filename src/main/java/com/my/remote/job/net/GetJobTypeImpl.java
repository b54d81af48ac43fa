/*
 * Fetches the job-type list with one GET request carrying action=get_job and turns the
 * asynchronous reply into GetJobTypeListener calls. A reply with status 0 hands the server's msg
 * to getFailed, while status 1 maps the body onto JobTypeListBean with Gson and passes it to
 * getSuccess. Transport failures and bodies that are not valid JSON end in error(). A null
 * listener is allowed and simply receives nothing.
 */
package com.my.remote.job.net;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.job.bean.JobTypeListBean;

import org.json.JSONException;
import org.json.JSONObject;

public class GetJobTypeImpl implements GetJobTypeDao {

	@Override
	public void getType(final GetJobTypeListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "get_job");
		String url = "https://app.example/api/App.ashx?";
		httpUtils.send(HttpRequest.HttpMethod.GET, url,params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseInfo.result);
							int status=jsonObject.getInt("status");  //0 失败   1成功
							// Only status 0 and 1 reach the listener, and a body that throws
							// JSONException calls error(); any other value ends with no callback.
							switch (status) {
							case 0://失败
								if(listener!=null){
									listener.getFailed(jsonObject.getString("msg"));
								}
								break;
							case 1://成功
								Gson gson = new Gson();
								JobTypeListBean bean;
								// The whole top-level object is mapped, status and msg included,
								// so the bean's fields are read straight from the reply's keys.
								bean=gson.fromJson(jsonObject.toString(),JobTypeListBean.class);
								if(listener!=null){
									listener.getSuccess(bean);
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
					@Override
					public void onFailure(HttpException httpException, String s) {
						if(listener!=null){
							listener.error();
						}
					}
				});
	}
}
