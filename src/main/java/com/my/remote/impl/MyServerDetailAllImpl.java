/*
 * Loads one detail record for a caller-given action and id, and builds a MyServerDetailBean by
 * hand from the reply's top-level keys. Status 1 fills the bean and calls detailSuccess. Status 0
 * passes the server msg to detailFailed, and parse errors and network failures call detailFailed
 * with fixed messages.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.MyServerDetailBean;
import com.my.remote.dao.MyServerDetailDao;
import com.my.remote.dao.MyServerDetailListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MyServerDetailAllImpl implements MyServerDetailDao{

	@Override
	public void getDetail(String action, String id,
			final MyServerDetailListener listener) {
		HttpUtils hu = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("id", id);
		hu.send(HttpRequest.HttpMethod.POST,  "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object = new JSONObject(arg0.result);
					// A status other than 0 or 1 ends without any listener call.
					switch (object.getInt("status")) {
					case 0:
						if(listener!=null){
							listener.detailFailed(object.getString("msg"));
						}
						break;
					case 1:
						// Each getString throws if its key is absent. All nine keys must be
						// present, or detailFailed is called instead.
						MyServerDetailBean bean = new MyServerDetailBean();
						bean.setId(object.getString("id"));
						bean.setMsi_bh(object.getString("msi_bh"));
						// mtp_id is set to "0" on every success here rather than read from the
						// reply.
						bean.setMtp_id("0");
						bean.setTitle(object.getString("title"));
						bean.setPrice(object.getString("price"));
						bean.setDanwei(object.getString("danwei"));
						bean.setDanweiname(object.getString("danweiname"));
						bean.setZhekou(object.getString("zhekou"));
						bean.setCat(object.getString("cat"));
						bean.setContent(object.getString("content"));
						if(listener!=null){
							listener.detailSuccess(bean);
						}
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener!=null) {
						listener.detailFailed("数据解析失败，请稍后重试");
					}
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Transport errors become one fixed network message for detailFailed.
				if (listener!=null) {
					listener.detailFailed("请求超时，请检查网络后重试");
				}
			}
		});
	}
}
