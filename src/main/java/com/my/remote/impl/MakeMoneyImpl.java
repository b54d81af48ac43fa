/*
 * Loads pages of hallhome_list entries, filtered by area, city, type, status, coordinates and
 * distance settings held on the instance, and keeps them in one list that grows across calls.
 * Callers set the filters, call getData with a page, and on makeSuccess read the loaded entries
 * through getArrayList, since the listener receives only the server's msg. Page "0" restarts the
 * list and any other page appends to it. The request is asynchronous, so the list changes only
 * inside the callback after getData has returned.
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
import com.my.remote.util.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MakeMoneyImpl implements MakeMoneyDao{

	private String quid;
	private String cityid;
	private String twm_type;
	private String bigtype;
	private String twm_zt;
	/**
	 * Shared across all getData calls. For example, page "0" returning 10 items leaves 10 entries,
	 * and page "1" returning 8 more then leaves 18.
	 */
	private ArrayList<MakeMoneyBean>arrayList=new ArrayList<MakeMoneyBean>();
	private String lng;
	private String lat;
	private String juli;
	private String juli_type;
	
	@Override
	public void getData(final String page,final MakeMoneyListener listener) {
		
		HttpUtils utils=new HttpUtils();
		RequestParams params=new RequestParams();
		
		params.addQueryStringParameter("action", "hallhome_list");
		params.addQueryStringParameter("quid", quid);
		params.addQueryStringParameter("cityid", cityid);
		params.addQueryStringParameter("twm_type", twm_type);
		params.addQueryStringParameter("bigtype", bigtype);
		params.addQueryStringParameter("twm_zt", twm_zt);
		params.addQueryStringParameter("lng", lng);
		params.addQueryStringParameter("lat", lat);
		params.addQueryStringParameter("juli", juli);
		params.addQueryStringParameter("juli_type", juli_type);
		params.addQueryStringParameter("start_page", page);
		
		// Passes the string form of the query parameters to LogUtils.LogURL under a fixed label
		// before sending.
		LogUtils.LogURL("接单赚钱",params.getQueryStringParams().toString());
		
		utils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener!=null) {
					listener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				JSONObject json;
				try {
					json=new JSONObject(arg0.result);
					switch (json.getInt("status")) {
					case 1:
						// The clear happens before list is read. A page "0" answer with status 1
						// but no list array therefore empties the loaded entries and then calls
						// error().
						if (page.equals("0")) {//是否是刷新
							arrayList.clear();
						}
						JSONArray array=json.getJSONArray("list");
						Type type = new TypeToken<LinkedList<MakeMoneyBean>>(){}.getType();
						Gson gson = new Gson();
						LinkedList<MakeMoneyBean> tempList = gson.fromJson(array.toString(), type);
						for (int i = 0; i < tempList.size(); i++) {
							arrayList.add(tempList.get(i));
						}
						if (listener!=null) {
							// Entries are added before makeSuccess runs, so the listener sees the
							// updated list through getArrayList.
							listener.makeSuccess(json.getString("msg"));
						}
						break;
					case 0:
						if (listener!=null) {
							listener.makeFailed(json.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener!=null) {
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

	public ArrayList<MakeMoneyBean> getArrayList() {
		return arrayList;
	}

	/**
	 * A pending response appends to whichever list the field holds when its callback runs, so a
	 * list swapped in mid-load receives that page.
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
