/*
 * Fetches sale-house listings page by page with a GET request that carries the filter fields and
 * the page number, start_page, as query parameters. All pages fill one list owned by this
 * instance. Page "0" clears the list first, later pages append to it, and houseSuccess receives
 * the whole list after each page. Status 0 goes to houseFailed with the server's msg. Transport
 * failures and JSON errors go to error, so one instance must be reused for paging, and a new
 * search has to start at page "0" or old rows stay in the list.
 */
package com.my.remote.house.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.house.bean.HouseListBean;
import com.my.remote.util.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleHouseListImpl implements SaleHouseListDao{
	
	/**
	 * Filter values are sent unchanged as query parameters of the same name; houseList reads them
	 * at call time, so the setters must run before it.
	 */
	private String quid;
	private String cityid;
	private String sh_decrt;
	private String sh_price;
	private String sh_years;
	private String sh_cat;
	private String sh_sale;
	private String sh_subtype;
	private String sh_ortt;
	private String juli_type;
	private String lat;
	private String lng;
	private String room;
	
	/**
	 * The same list object is passed to the listener on every success, so a caller holding it sees
	 * it change when the next page arrives or page "0" clears it.
	 */
	private ArrayList<HouseListBean> houseBeans = new ArrayList<HouseListBean>();

	@Override
	public void houseList(final String page, Context context,final SaleHouseListListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "sale_house_list");
		params.addQueryStringParameter("quid", quid);
		params.addQueryStringParameter("cityid", cityid);
		params.addQueryStringParameter("sh_decrt", sh_decrt);
		params.addQueryStringParameter("sh_price", sh_price);
		params.addQueryStringParameter("sh_years", sh_years);
		params.addQueryStringParameter("sh_cat", sh_cat);
		params.addQueryStringParameter("sh_sale", sh_sale);
		params.addQueryStringParameter("sh_subtype", sh_subtype);
		params.addQueryStringParameter("sh_ortt", sh_ortt);
		params.addQueryStringParameter("juli_type", juli_type);
		params.addQueryStringParameter("lat", lat);
		params.addQueryStringParameter("lng", lng);
		params.addQueryStringParameter("room", room);
		// page is compared with "0" in the callback, so it must be non-null and the first page
		// must be exactly "0"; a value such as "00" would append instead of clearing.
		params.addQueryStringParameter("start_page", page);
		
		LogUtils.LogURL("获取房源列表", params.getQueryStringParams().toString());
		
		utils.send(HttpRequest.HttpMethod.GET, "https://app.api-host.example/api/App.ashx?",params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener!=null) {
					listener.error();
				}
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					// arg0.result is the raw response body; a body that is not JSON throws here
					// and ends in error().
					JSONObject object= new JSONObject(arg0.result);
					switch (object.getInt("status")) {
					case 1:
						// Example: holding 10 rows, page "0" with 10 rows leaves 10, while page
						// "1" with 10 rows leaves 20.
						if (page.equals("0")) {
							houseBeans.clear();
						}
						JSONArray array = object.getJSONArray("list");
						Gson gson = new Gson();
						// The TypeToken carries the generic LinkedList type so Gson builds
						// HouseListBean objects from the serialized "list" array.
						Type type = new TypeToken<LinkedList<HouseListBean>>(){}.getType();
						LinkedList<HouseListBean> linkBeans = gson.fromJson(array.toString(), type);
						// New rows are appended in server order after any rows kept from earlier
						// pages.
						for (int i = 0; i < linkBeans.size(); i++) {
							houseBeans.add(linkBeans.get(i));
						}
						if (listener!=null) {
							listener.houseSuccess(houseBeans);
						}
						break;
					case 0:
						if (listener!=null) {
							// A status 0 reply without msg throws at getString and is reported
							// through error() instead.
							listener.houseFailed(object.getString("msg"));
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

	/**
	 * Plain accessors for the filter fields that houseList sends.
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

	public String getSh_decrt() {
		return sh_decrt;
	}

	public void setSh_decrt(String sh_decrt) {
		this.sh_decrt = sh_decrt;
	}

	public String getSh_price() {
		return sh_price;
	}

	public void setSh_price(String sh_price) {
		this.sh_price = sh_price;
	}

	public String getSh_years() {
		return sh_years;
	}

	public void setSh_years(String sh_years) {
		this.sh_years = sh_years;
	}

	public String getSh_cat() {
		return sh_cat;
	}

	public void setSh_cat(String sh_cat) {
		this.sh_cat = sh_cat;
	}

	public String getSh_sale() {
		return sh_sale;
	}

	public void setSh_sale(String sh_sale) {
		this.sh_sale = sh_sale;
	}

	public String getSh_subtype() {
		return sh_subtype;
	}

	public void setSh_subtype(String sh_subtype) {
		this.sh_subtype = sh_subtype;
	}

	public String getSh_ortt() {
		return sh_ortt;
	}

	public void setSh_ortt(String sh_ortt) {
		this.sh_ortt = sh_ortt;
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
