/*
 * Fetches rental listings page by page with the "rent_house_list" action. Each filter field and
 * the page number are added as query parameters of a POST request. Pages fill one list owned by
 * the instance: page "0" clears it, later pages append, and onSuccess gets the whole list each
 * time. Status 0 goes to onFail with the server's msg, and transport or JSON errors go to onerror.
 * getArrayList and setArrayList let a caller read or swap the list that later pages fill.
 */
package com.my.remote.house.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.house.bean.ZuFangBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZuFangImpl implements ZuFangDao{
	private String quid;
	private String cityid;
	private String rh_decrt;
	private String rh_money;
	private String rh_cat;
	private String rh_sex;
	private String rh_type;
	private String rh_hcat;
	private String rh_subtype;
	private String rh_ortt;
	private String juli_type;
	private String lat;
	private String lng;
	private String room;
	/**
	 * The list that grows across pages and is handed to onSuccess.
	 */
	private ArrayList<ZuFangBean> arrayList = new ArrayList<ZuFangBean>();
	
	/**
	 * After a swap, later pages append to the given list, and page "0" clears that list, not the
	 * old one.
	 */
	public void setArrayList(ArrayList<ZuFangBean> arrayList) {
		this.arrayList = arrayList;
	}

	/**
	 * Returns the live list, not a copy, so it changes when the next page arrives.
	 */
	public ArrayList<ZuFangBean> getArrayList() {
		return arrayList;
	}
	@Override
	public void getdata(final String page,final ZuFangListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "rent_house_list");
		params.addQueryStringParameter("quid", quid);
		params.addQueryStringParameter("cityid", cityid);
		params.addQueryStringParameter("rh_decrt", rh_decrt);
		params.addQueryStringParameter("rh_money", rh_money);
		params.addQueryStringParameter("rh_cat", rh_cat);
		params.addQueryStringParameter("rh_sex", rh_sex);
		params.addQueryStringParameter("rh_type", rh_type);
		params.addQueryStringParameter("rh_hcat", rh_hcat);
		params.addQueryStringParameter("rh_subtype", rh_subtype);
		params.addQueryStringParameter("rh_ortt", rh_ortt);
		params.addQueryStringParameter("juli_type", juli_type);
		params.addQueryStringParameter("lat", lat);
		params.addQueryStringParameter("lng", lng);
		params.addQueryStringParameter("start_page", page);
		params.addQueryStringParameter("room", room);
		// The method is POST, but every parameter was added with addQueryStringParameter, so they
		// travel in the URL and the body carries none of them.
		utils.send(HttpRequest.HttpMethod.POST, "https://app.api-host.example/api/App.ashx?", params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener!=null) {
					listener.onerror();
				}
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object = new JSONObject(arg0.result);
					// Only status 1 or 0 reaches the listener. A missing "status" or "list" key,
					// or an unparsable body, is caught below and reported through onerror.
					switch (object.getInt("status")) {
					
					case 1:
						// page must be non-null and exactly "0" to restart; e.g. with 15 rows
						// held, page "0" returning 15 leaves 15 and page "1" leaves 30.
						if (page.equals("0")) {
							arrayList.clear();
						}
						JSONArray array = object.getJSONArray("list");
						// The TypeToken carries the generic LinkedList type so Gson builds
						// ZuFangBean objects from the serialized array.
						Type type = new TypeToken<LinkedList<ZuFangBean>>(){}.getType();
						Gson gson = new Gson();
						LinkedList<ZuFangBean> linkedList = gson.fromJson(array.toString(), type);
						// Rows are appended in server order after those kept from earlier pages.
						for (int i = 0; i < linkedList.size(); i++) {
							arrayList.add(linkedList.get(i));
						}
						if (listener!=null) {
							listener.onSuccess(arrayList);
						}
						break;
					case 0:
						if (listener!=null) {
							// A status 0 reply lacking msg throws here and is reported through
							// onerror.
							listener.onFail(object.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener!=null) {
						listener.onerror();
					}
				}
				
			}
		});
	}
	/**
	 * Plain accessors; getdata reads each field at call time, so setters must run before it.
	 */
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
	public String getRh_decrt() {
		return rh_decrt;
	}
	public void setRh_decrt(String rh_decrt) {
		this.rh_decrt = rh_decrt;
	}
	public String getRh_money() {
		return rh_money;
	}
	public void setRh_money(String rh_money) {
		this.rh_money = rh_money;
	}
	public String getRh_cat() {
		return rh_cat;
	}
	public void setRh_cat(String rh_cat) {
		this.rh_cat = rh_cat;
	}
	public String getRh_sex() {
		return rh_sex;
	}
	public void setRh_sex(String rh_sex) {
		this.rh_sex = rh_sex;
	}
	public String getRh_type() {
		return rh_type;
	}
	public void setRh_type(String rh_type) {
		this.rh_type = rh_type;
	}
	public String getRh_hcat() {
		return rh_hcat;
	}
	public void setRh_hcat(String rh_hcat) {
		this.rh_hcat = rh_hcat;
	}
	public String getRh_subtype() {
		return rh_subtype;
	}
	public void setRh_subtype(String rh_subtype) {
		this.rh_subtype = rh_subtype;
	}
	public String getRh_ortt() {
		return rh_ortt;
	}
	public void setRh_ortt(String rh_ortt) {
		this.rh_ortt = rh_ortt;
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
	public String getRoom() {
		return room;
	}
	public void setRoom(String room) {
		this.room = room;
	}
	
	
	
}
