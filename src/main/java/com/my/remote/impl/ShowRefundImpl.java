/*
 * Loads one refund record. showDate posts the given action and id. On status 1 it stores the
 * record's number, time, reason and a summary text in fields before calling showSuccess, which
 * carries no data, so the listener reads them through the getters. Status 0 passes the server's
 * msg to showFailed, and network or JSON errors also go to showFailed with fixed messages.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ShowRefundDao;
import com.my.remote.dao.ShowRefundLinstener;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowRefundImpl implements ShowRefundDao {
	private String tra_bh;
	private String type;
	private String time;
	private String content;

	@Override
	public void showDate(String action,String id,final ShowRefundLinstener linstener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("id", id);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (linstener != null) {
					linstener.showFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject temp = new JSONObject(info.result);
					int status = temp.getInt("status");
					switch (status) {
					case 0:
						if (linstener != null) {
							linstener.showFailed(temp.getString("msg"));
						}
						break;
					case 1:
						// tra_cat picks one of three summary texts, and each one embeds tra_tcost.
						// For example, tra_cat 1 with tra_tcost "30" gives the case-1 text with 30
						// in it. Any other tra_cat leaves type at its previous value, which is
						// null before the first reply.
						int type2 = temp.getInt("tra_cat");
						switch (type2) {
						case 0:
							type = "申请全额退款"+temp.getString("tra_tcost")+"元，取消服务";
							break;
						case 1:
							type = "申请退款"+temp.getString("tra_tcost")+"元，不取消服务";
							break;
						case 2:
							type = "申请退款"+temp.getString("tra_tcost")+"元，取消服务";
							break;
						}
						// If any of these reads throws, the fields already set from this reply
						// stay overwritten while showFailed is called.
						time = temp.getString("tra_stime");
						tra_bh = temp.getString("tra_bh");
						content = temp.getString("tra_rea");
						if (linstener != null) {
							linstener.showSuccess();
						}
						break;
					}

				} catch (JSONException e) {

					e.printStackTrace();
					if (linstener != null) {
						linstener.showFailed("数据解析失败，请稍后重试");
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
	 * @param type
	 *            要设置的 type
	 */

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return tra_bh
	 */

	public String getTra_bh() {
		return tra_bh;
	}

	/**
	 * @param tra_bh
	 *            要设置的 tra_bh
	 */

	public void setTra_bh(String tra_bh) {
		this.tra_bh = tra_bh;
	}

	/**
	 * @return time
	 */

	public String getTime() {
		return time;
	}

	/**
	 * @param time
	 *            要设置的 time
	 */

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * @return content
	 */

	public String getContent() {
		return content;
	}

	/**
	 * @param content
	 *            要设置的 content
	 */

	public void setContent(String content) {
		this.content = content;
	}

}
