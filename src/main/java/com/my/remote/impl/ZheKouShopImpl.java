/*
 * Fetches one page of shops for the sales_list action and keeps a running list across pages.
 * Callers set the filter fields through the setters before calling getShop, because each request
 * reads them when it is built. The callback parses the "list" array with Gson and appends the
 * beans to arrayList. arrayList is cleared only when page "0" is requested, so successive pages
 * accumulate. The current arrayList is then passed to shopSuccess. Status 0 goes to shopFailed
 * with the server's msg, and network or JSON failures call error().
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
import com.my.remote.bean.ZheKouShopBean;
import com.my.remote.dao.ZheKouShopDao;
import com.my.remote.dao.ZheKouShopListener;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZheKouShopImpl implements ZheKouShopDao{

	/**
	 * These filter values are copied into the query string on every getShop call, holding whatever
	 * the setters last assigned.
	 */
	private String cityid;
	private String quid;
	private String bigclasses;
	private String classes;
	private String lat;
	private String lng;
	private String juli_type;
	/**
	 * This holds results across pages: page "0" empties it, and entries from each later page are
	 * appended after the earlier ones.
	 */
	private ArrayList<com.my.remote.bean.ZheKouShopBean> arrayList;
	
	public ZheKouShopImpl() 
	{
		super();
		this.arrayList = new ArrayList<ZheKouShopBean>();
	}


	@Override
	public void getShop(final String page, final ZheKouShopListener listner) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "sales_list");
		params.addQueryStringParameter("quid", this.quid);
		params.addQueryStringParameter("cityid", this.cityid);
		params.addQueryStringParameter("classes", this.classes);
		params.addQueryStringParameter("bigclasses", this.bigclasses);
		params.addQueryStringParameter("lng", this.lng);
		params.addQueryStringParameter("lat", this.lat);
		params.addQueryStringParameter("juli_type", this.juli_type);
		// page is sent as start_page and is also compared with "0" in the callback to decide
		// whether the list restarts.
		params.addQueryStringParameter("start_page", page);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.remote-api.example/api/App.ashx?", params,
				   new RequestCallBack<String>() {
					 @Override 
					 public void onFailure(HttpException arg0, String arg1)
					{
				if(null!=listner){
				listner.error();	
			}
	}

@Override
public void onSuccess(ResponseInfo<String> json) 
{
	try
	{
		JSONObject jobject = new JSONObject(json.result);
		// Any status other than 0 or 1 ends with no listener call; a body that fails to parse
		// calls error().
		switch (jobject.getInt("status")) {
		case 0:
			if(null!=listner){
				listner.shopFailed(jobject.getString("msg"));
			}
			break;
		case 1:
			// Page "0" starts a fresh result set. For example, requesting "0" then "1" with 10
			// rows each leaves 20 entries, and a later "0" brings it back to that page's 10.
			if(page.equals("0")){
				//清除数据
				arrayList.clear();
			}
			//获取json数组
			final JSONArray jsonArray = jobject.getJSONArray("list");
			//创建list指定类型泛型
			final java.lang.reflect.Type type = new TypeToken<LinkedList<com.my.remote.bean.ZheKouShopBean>>(){}.getType();
			//获得解析器
			final Gson gson = new Gson();
			//解析json为集合
			final  LinkedList<com.my.remote.bean.ZheKouShopBean> call =gson.fromJson(jsonArray.toString(), type);
			//将集合数据添加到列表中
			for(int i=0;i<call.size(); i++)
			{
				//添加json
				arrayList.add(call.get(i));

			}

			// The listener receives the live arrayList, so loading later pages changes the list it
			// already holds.
			if(null!=listner){
				listner.shopSuccess(arrayList);
			}
		default:
			break;
		}
	}
	catch (JSONException e) 
	{
		e.printStackTrace();
		if(null!=listner){
			listner.error();
		}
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
	
	public ArrayList<com.my.remote.bean.ZheKouShopBean> getArrayList() {
		return arrayList;
	}


	/**
	 * After this call, getShop clears and appends into the supplied list instead of the one made
	 * in the constructor.
	 */
	public void setArrayList(
			ArrayList<com.my.remote.bean.ZheKouShopBean> arrayList) {
		this.arrayList = arrayList;
	}

}
