/*
 * Sends the "sale_house_add" action to the server as one asynchronous POST built from this
 * object's fields and the value from Config.getUserID. The caller fills the fields through the
 * setters and then calls add. add reads them at that moment, so one instance can be refilled and
 * sent again. The JSON reply is mapped onto SaleHouseAddListener: status 1 goes to addSuccess.
 * Status 0, transport failures and JSON errors go to addFailed. Any other status reaches no
 * callback.
 */
package com.my.remote.house.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.my.remote.util.Config;
import com.my.remote.util.LogUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleHouseImpl implements SaleHouseDao{
	
	/**
	 * Each field is a String sent unchanged under a parameter of the same name, except sh_detaill,
	 * which goes out as sh_detail; nothing here checks, trims or defaults a value.
	 */
	private String lng;
	private String lat;
	private String dizhi;
	private String sh_community;
	private String sh_cityid;
	private String sh_room;
	private String sh_area;
	private String sh_price;
	private String sh_total;
	private String sh_years;
	private String sh_ortt;
	private String sh_decrt;
	private String sh_lev;
	private String sh_allev;
	private String sh_title;
	private String sh_detaill;
	private String sh_cat;
	private String sh_linker;
	private String sh_tel;
	private String sh_subtype;
	private String sh_sale;
	private String img;
	
	@Override
	public void add(final Context context, final SaleHouseAddListener listener) {
		// A new client is built on every call, so separate add calls share no client state; 80 and
		// 443 are the HTTP and HTTPS ports it uses.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		RequestParams params =new RequestParams();
		params.put("action", "sale_house_add");
		// The user id is read from the Context on each call rather than kept in a field.
		params.put("mra_bh", Config.getUserID(context));
		params.put("lng", lng);
		params.put("lat", lat);
		params.put("dizhi", dizhi);
		params.put("sh_community", sh_community);
		params.put("sh_cityid", sh_cityid);
		params.put("sh_room", sh_room);
		params.put("sh_area", sh_area);
		params.put("sh_price", sh_price);
		params.put("sh_total", sh_total);
		params.put("sh_years", sh_years);
		params.put("sh_ortt", sh_ortt);
		params.put("sh_decrt", sh_decrt);
		params.put("sh_lev", sh_lev);
		params.put("sh_allev", sh_allev);
		params.put("sh_title", sh_title);
		// The field keeps its double l but the wire key is sh_detail, so renaming either side
		// alone changes what the server receives.
		params.put("sh_detail", sh_detaill);
		params.put("sh_cat", sh_cat);
		params.put("sh_linker", sh_linker);
		params.put("sh_tel", sh_tel);
		params.put("sh_subtype", sh_subtype);
		params.put("sh_sale", sh_sale);
		params.put("img", img);
		LogUtils.LogURL("房源发布", params.toString());
		// add returns at once and the listener is called later from the response handler; a null
		// listener is allowed and simply drops the outcome.
		client.post("https://app.api-host.example/api/App.ashx?", params, new JsonHttpResponseHandler(){

			// This overload runs when the failure body is not JSON and the next one when it is;
			// both report the same fixed message, so callers see one failure path either way.
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				if (listener!=null) {
					listener.addFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				if (listener!=null) {
					listener.addFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					// Only 1 and 0 are handled; any other status value falls through the switch
					// with no listener call.
					switch (response.getInt("status")) {
					case 1:
						if (listener!=null) {
							listener.addSuccess(response.getString("msg"));
						}
						break;
					case 0:
						if (listener!=null) {
							listener.addFailed(response.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener!=null) {
						// Reached when status or msg is missing or has the wrong type. For example
						// {"status":1} with no msg throws at getString and ends here as addFailed
						// with the fallback text, because optString finds no msg either.
						listener.addFailed(response.optString("msg", "请求失败，请稍后重试"));
					}
				}
			}
		});
	}

	/**
	 * Plain accessors; the getters only read back what the setters stored, and a setter called
	 * after add affects only the next request.
	 */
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

	public String getDizhi() {
		return dizhi;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}

	public String getSh_community() {
		return sh_community;
	}

	public void setSh_community(String sh_community) {
		this.sh_community = sh_community;
	}

	public String getSh_cityid() {
		return sh_cityid;
	}

	public void setSh_cityid(String sh_cityid) {
		this.sh_cityid = sh_cityid;
	}

	public String getSh_room() {
		return sh_room;
	}

	public void setSh_room(String sh_room) {
		this.sh_room = sh_room;
	}

	public String getSh_area() {
		return sh_area;
	}

	public void setSh_area(String sh_area) {
		this.sh_area = sh_area;
	}

	public String getSh_price() {
		return sh_price;
	}

	public void setSh_price(String sh_price) {
		this.sh_price = sh_price;
	}

	public String getSh_total() {
		return sh_total;
	}

	public void setSh_total(String sh_total) {
		this.sh_total = sh_total;
	}

	public String getSh_years() {
		return sh_years;
	}

	public void setSh_years(String sh_years) {
		this.sh_years = sh_years;
	}

	public String getSh_ortt() {
		return sh_ortt;
	}

	public void setSh_ortt(String sh_ortt) {
		this.sh_ortt = sh_ortt;
	}

	public String getSh_decrt() {
		return sh_decrt;
	}

	public void setSh_decrt(String sh_decrt) {
		this.sh_decrt = sh_decrt;
	}

	public String getSh_lev() {
		return sh_lev;
	}

	public void setSh_lev(String sh_lev) {
		this.sh_lev = sh_lev;
	}

	public String getSh_allev() {
		return sh_allev;
	}

	public void setSh_allev(String sh_allev) {
		this.sh_allev = sh_allev;
	}

	public String getSh_title() {
		return sh_title;
	}

	public void setSh_title(String sh_title) {
		this.sh_title = sh_title;
	}

	/**
	 * Holds the value that add sends under the key sh_detail.
	 */
	public String getSh_detaill() {
		return sh_detaill;
	}

	public void setSh_detaill(String sh_detaill) {
		this.sh_detaill = sh_detaill;
	}

	public String getSh_cat() {
		return sh_cat;
	}

	public void setSh_cat(String sh_cat) {
		this.sh_cat = sh_cat;
	}

	public String getSh_linker() {
		return sh_linker;
	}

	public void setSh_linker(String sh_linker) {
		this.sh_linker = sh_linker;
	}

	public String getSh_tel() {
		return sh_tel;
	}

	public void setSh_tel(String sh_tel) {
		this.sh_tel = sh_tel;
	}

	public String getSh_subtype() {
		return sh_subtype;
	}

	public void setSh_subtype(String sh_subtype) {
		this.sh_subtype = sh_subtype;
	}

	public String getSh_sale() {
		return sh_sale;
	}

	public void setSh_sale(String sh_sale) {
		this.sh_sale = sh_sale;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

}
