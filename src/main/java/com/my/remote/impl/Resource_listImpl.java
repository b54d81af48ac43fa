/*
 * Requests one page of the filtered resource list and accumulates the results in data. The filter
 * fields are set through setters and read only when resource_list builds its request, so they must
 * be set before that call; the page number is passed per call. On a status 1 reply the "list"
 * array is deserialized with Gson into ResourceBean objects and appended to data, with page "0"
 * clearing it first, and the listener is then told of success. Status 0 forwards the server
 * message instead.
 */
package com.my.remote.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.ResourceBean;
import com.my.remote.dao.Resource_listDao;
import com.my.remote.dao.Resource_listListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现数据资源列表的请求，包括筛选参数
 * 
 */
public class Resource_listImpl implements Resource_listDao {
	private String quid;// 城市区 ID
	private String cityid;// 城市id
	private String mrl_aut;// 是否今日上新
	private String type;// 资源类型
	private String lng;// 地址经度
	private String lat;// 地址纬度
	private String juli;// 距离
	private String juli_type;
	/**
	 * Shared across calls: page "0" empties it and every successful page appends, so after page
	 * "0" with 10 items and page "1" with 10 items it holds 20.
	 */
	private ArrayList<ResourceBean> data = new ArrayList<ResourceBean>();

	@Override
	public void resource_list(final String strat_page,
			final Resource_listListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "resource_list");// 接口
		params.addQueryStringParameter("quid", quid);
		params.addQueryStringParameter("cityid", cityid);
		params.addQueryStringParameter("mrl_aut", mrl_aut);
		params.addQueryStringParameter("lng", lng);
		params.addQueryStringParameter("lat", lat);
		params.addQueryStringParameter("juli", juli);
		params.addQueryStringParameter("juli_type", juli_type);
		params.addQueryStringParameter("start_page", strat_page);
		params.addQueryStringParameter("type", type);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?",
				params, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject object = new JSONObject(arg0.result);
							switch (object.getInt("status")) {
							case 0:// 失败
								if (listener != null) {
									listener.Resource_listfail(object
											.getString("msg"));
								}
								break;
							case 1:// 成功
								// 第一页时清空已有数据
								if (strat_page.equals("0")) {
									data.clear();
								}
								// data is already cleared by this point, so if "list" is missing
								// on page "0" the list ends up empty and error() fires.
								JSONArray array = object.getJSONArray("list");
								// The anonymous TypeToken subclass keeps the generic element type,
								// so Gson builds ResourceBean objects rather than plain maps.
								Type listType = new TypeToken<LinkedList<ResourceBean>>() {
								}.getType();
								Gson gson = new Gson();
								// The JSONArray is turned back into text so Gson can parse it. The
								// items are then copied one by one, in server order, onto the end
								// of data.
								LinkedList<ResourceBean> linkedList = gson
										.fromJson(array.toString(), listType);
								for (int i = 0; i < linkedList.size(); i++) {
									data.add(linkedList.get(i));
								}
								if (listener != null) {
									listener.Resource_listsuccess(object
											.getString("msg"));
								}
								break;
							default:
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.error();
							}
						}
					}
				});
	}

	public ArrayList<ResourceBean> getData() {
		return data;
	}

	public void setData(ArrayList<ResourceBean> data) {
		this.data = data;
	}

	public String getQuid() {
		return quid;
	}

	public void setQuid(String quid) {
		this.quid = quid;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getMrl_aut() {
		return mrl_aut;
	}

	public void setMrl_aut(String mrl_aut) {
		this.mrl_aut = mrl_aut;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getJuli() {
		return juli;
	}

	public void setJuli(String juli) {
		this.juli = juli;
	}

	public String getJuli_type() {
		return juli_type;
	}

	public void setJuli_type(String juli_type) {
		this.juli_type = juli_type;
	}

}
