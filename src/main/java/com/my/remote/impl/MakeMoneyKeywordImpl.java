/*
 * Runs a keyword search against the app's API and collects the decoded results in a list that the
 * caller reads through getArrayList. The caller first fills the filter fields through the setters
 * and then calls getData once per page. The fields are read when getData is called and are sent as
 * query parameters. The reply arrives asynchronously, and arrayList is updated before makeSuccess
 * is called, so a listener can read getArrayList inside that callback. Page "0" starts a fresh
 * result set and any other page appends to it.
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
import com.my.remote.bean.MakeMoneyBean;
import com.my.remote.dao.MakeMoneyDao;
import com.my.remote.dao.MakeMoneyListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MakeMoneyKeywordImpl implements MakeMoneyDao {
	// 区id
	private String quid;
	// 城市id
	private String cityid;
	private String twm_type;
	private String bigtype;
	// 状态
	private String twm_zt;
	// 关键字
	private String keyword;
	// 显示的数据
	private ArrayList<MakeMoneyBean> arrayList = new ArrayList<MakeMoneyBean>();
	//经度、纬度、距离
	private String lng;
	private String lat;
	private String juli;
	private String juli_type;

	/**
	 * Builds the request from the current field values plus page and returns before the reply
	 * arrives, so changing a filter field afterwards only affects the next call.
	 */
	public void getData(final String page, final MakeMoneyListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "hallhome_list_keyword");
		params.addQueryStringParameter("quid", quid);
		params.addQueryStringParameter("cityid", cityid);
		params.addQueryStringParameter("twm_type", twm_type);
		params.addQueryStringParameter("bigtype", bigtype);
		params.addQueryStringParameter("twm_zt", twm_zt);
		params.addQueryStringParameter("keyword", keyword);
		params.addQueryStringParameter("lng", lng);
		params.addQueryStringParameter("lat", lat);
		params.addQueryStringParameter("juli", juli);
		params.addQueryStringParameter("juli_type", juli_type);
		params.addQueryStringParameter("start_page", page);
		// The request is a POST, but every value is added as a query string parameter rather than
		// as a body field.
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://app.example/api/App.ashx?",
				params,new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// Transport failures reach the listener through error, which carries no
						// message; with a null listener every outcome is dropped.
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONObject jsonObject = new JSONObject(info.result);
							// Status 0 carries a server message for makeFailed and status 1
							// carries the list; any other status matches no case, so neither
							// arrayList nor the listener is touched.
							switch (jsonObject.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.makeFailed(jsonObject
											.getString("msg"));
								}
								break;

							case 1:
								// Only the exact string "0" clears: page "0" with 10 items leaves
								// 10, and page "1" with 10 more leaves 20. Clearing happens before
								// parsing, so a reply without "list" has already emptied the old
								// results by the time error is called.
								if (page.equals("0")) {
									arrayList.clear();
								}
								JSONArray jsonArray = jsonObject
										.getJSONArray("list");
								// The TypeToken keeps the generic element type, so Gson builds
								// MakeMoneyBean objects rather than plain maps.
								Type type = new TypeToken<LinkedList<MakeMoneyBean>>() {
								}.getType();
								Gson gson = new Gson();
								LinkedList<MakeMoneyBean> list = gson.fromJson(
										jsonArray.toString(), type);
								// Items are appended in server order to the same list instance, so
								// anything holding the result of getArrayList sees the new rows.
								for (int i = 0; i < list.size(); i++) {
									arrayList.add(list.get(i));
								}
								if (listener != null) {
									listener.makeSuccess(jsonObject
											.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							// A malformed body or a missing "status", "msg" or "list" key ends
							// here, and the listener is told through error.
							e.printStackTrace();
							if (listener != null) {
								listener.error();
							}
						}
					}
				});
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

	public String getTwm_type() {
		return twm_type;
	}

	public void setTwm_type(String twm_type) {
		this.twm_type = twm_type;
	}

	public String getBigtype() {
		return bigtype;
	}

	public void setBigtype(String bigtype) {
		this.bigtype = bigtype;
	}

	public String getTwm_zt() {
		return twm_zt;
	}

	public void setTwm_zt(String twm_zt) {
		this.twm_zt = twm_zt;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * Returns the live list, not a copy; every successful reply changes it.
	 */
	public ArrayList<MakeMoneyBean> getArrayList() {
		return arrayList;
	}

	/**
	 * After a replacement, later replies clear and fill the new list.
	 */
	public void setArrayList(ArrayList<MakeMoneyBean> arrayList) {
		this.arrayList = arrayList;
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
