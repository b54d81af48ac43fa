/*
 * Asks the server to undo a record identified by id and type, and reports the result to an
 * Xq_detail_undoListener. The instance holds no state, since everything arrives as arguments. The
 * status in the JSON reply picks the callback: 1 calls Xq_detail_undosuccess and 0 calls
 * Xq_detail_undofail, each with the server's msg. Parse errors and HTTP failures both go to
 * Xq_detail_undofail with fixed messages.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.Xq_detail_undoDao;
import com.my.remote.dao.Xq_detail_undoListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Xq_detail_undoImpl implements Xq_detail_undoDao {


	@Override
	public void xq_detail_undo(String id, String type,final Xq_detail_undoListener listener) {
		HttpUtils utils=new HttpUtils();
		RequestParams params=new RequestParams();
		// The action name selects the server operation. Content is always sent as an empty string,
		// and no tel parameter is added.
		params.addQueryStringParameter("action", "xq_detail_undo");
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("content", "");
		params.addQueryStringParameter("type", type);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?",params,new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				// A status other than 1 or 0 ends here with no listener
				// callback.
				try {
					JSONObject obj =new JSONObject(info.result);
					int status=obj.getInt("status");
					switch (status) {
					case 1:
						if (listener!=null) {
							listener.Xq_detail_undosuccess(obj.getString("msg"));
						}
						break;
					case 0:
						if (listener!=null) {
							listener.Xq_detail_undofail(obj.getString("msg"));
						}
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener!=null) {
						listener.Xq_detail_undofail("数据解析失败，请稍后重试");
					}
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener!=null) {
					listener.Xq_detail_undofail("请求超时，请检查网络后重试");
				}
			}
		});
		
	}

}
