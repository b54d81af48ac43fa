/*
 * Loads pages of sales entries from the server and keeps them in one growing list that the
 * listener receives. Callers set the filter fields with the setters before calling getdata, and
 * each call sends those fields together with the page number. A page of "0" empties the list
 * first, so later pages append to what earlier ones loaded. Status 0 goes to OnFail with the
 * server message, while parse or network failures call OnError.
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
import com.my.remote.bean.databean;
import com.my.remote.dao.YHCXSalesDao;
import com.my.remote.dao.YHCXSalesListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YHCXSalesImpl implements YHCXSalesDao{
	/**
	 * These filter values are sent unchanged on every getdata call and stay in place until a
	 * setter replaces them.
	 */
	private String cityid;
	private String quid;
	private String bigclasses;
	private String classes;
	private String juli_type;
	private String lat;
	private String lng;
	/**
	 * Results build up here across pages. OnSuccess gets this same reference each time, so a
	 * listener that keeps it sees later pages appended. setArrayList swaps in another list, and
	 * later calls fill that one.
	 */
	private ArrayList<databean> arrayList=new ArrayList<>();
	
	@Override
	public void getdata(final String page,final YHCXSalesListener listener) {
		HttpUtils utils =new HttpUtils();
		RequestParams params =new RequestParams();
		params.addQueryStringParameter("action", "new_sales_list");
		params.addQueryStringParameter("quid", quid);
		params.addQueryStringParameter("cityid", cityid);
		params.addQueryStringParameter("classes", classes);
		params.addQueryStringParameter("bigclasses", bigclasses);
		params.addQueryStringParameter("lng", lng);
		params.addQueryStringParameter("lat", lat);
		params.addQueryStringParameter("juli_type", juli_type);
		params.addQueryStringParameter("start_page", page);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?",params,new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject obj=new JSONObject(info.result);
					int status =obj.getInt("status");
					switch (status) {
					case 1:
						// The page is compared as a string, so "0" resets the list but "00" does
						// not. For example, pages "0", "1" and "2" requested in order give one
						// list holding all three pages in sequence.
						if (page.equals("0")) {
							arrayList.clear();
						}
						// The clear above runs before parsing, so if "list" is missing, a page "0"
						// request still leaves the list empty and OnError is called.
						JSONArray array=obj.getJSONArray("list");
						// The TypeToken captures the generic LinkedList<databean> type so Gson can
						// build the element objects. They are then copied one by one onto the end
						// of arrayList.
						Type type =new TypeToken<LinkedList<databean>>(){}.getType();
						Gson gson =new Gson();
						LinkedList<databean> beans=gson.fromJson(array.toString(), type);
						for (int i = 0; i < beans.size(); i++) {
							arrayList.add(beans.get(i));
						}
						if (listener!=null) {
							listener.OnSuccess(obj.getString("msg"),arrayList);
						}
						
						break;
					case 0:
						if (listener!=null) {
							listener.OnFail(obj.getString("msg"));
						}
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener!=null) {
						listener.OnError();
					}
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener!=null) {
					listener.OnError();
				}
			}
		});
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getQuid() {
		return quid;
	}

	public void setQuid(String quid) {
		this.quid = quid;
	}

	public String getBigclasses() {
		return bigclasses;
	}

	public void setBigclasses(String bigclasses) {
		this.bigclasses = bigclasses;
	}

	public String getClasses() {
		return classes;
	}

	public void setClasses(String classes) {
		this.classes = classes;
	}

	public String getJuli_type() {
		return juli_type;
	}

	public void setJuli_type(String juli_type) {
		this.juli_type = juli_type;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public ArrayList<databean> getArrayList() {
		return arrayList;
	}

	public void setArrayList(ArrayList<databean> arrayList) {
		this.arrayList = arrayList;
	}

}
