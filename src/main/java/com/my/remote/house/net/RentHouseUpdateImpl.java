/*
 * Holds the editable fields of a rental listing and posts them as one update request with action
 * rent_house_update. Callers fill the fields through the setters, then call updateData, which
 * reads every field at that moment and adds the user id from Config. Status 1 in the JSON reply
 * goes to success and status 0 to fail, both with the server msg. Transport failures and replies
 * that lack a readable status also go to fail, so RentHouseUpdateListener has no separate error
 * path.
 */
package com.my.remote.house.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.my.remote.util.Config;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改出租房源
 */
public class RentHouseUpdateImpl implements RentHouseUpdateDao {

	/**
	 * 出租房源编号
	 */
	private String rh_bh;
	/**
	 * 经度
	 */
	private String lng;
	/**
	 * 纬度
	 */
	private String lat;
	/**
	 * 地址
	 */
	private String dizhi;
	/**
	 * 合租整租
	 */
	private String rh_cat;
	/**
	 * 小区名
	 */
	private String rh_community;
	/**
	 * 城市id
	 */
	private String rh_cityid;
	/**
	 * 房间数
	 */
	private String rh_room;
	/**
	 * 面积
	 */
	private String rh_area;
	/**
	 * 朝向
	 */
	private String rh_ortt;
	/**
	 * 装修
	 */
	private String rh_decrt;
	/**
	 * 性别
	 */
	private String rh_sex;
	/**
	 * Sent as rh_lev and rh_allev; neither value is checked before sending.
	 */
	private String rh_lev;
	private String rh_allev;
	/**
	 * 租金
	 */
	private String rh_rental;
	/**
	 * 租赁方式
	 */
	private String rh_type;
	/**
	 * 标题
	 */
	private String rh_title;

	/**
	 * 描述
	 */
	private String rh_detail;

	/**
	 * 独立卫生间
	 */
	private String rh_hcat;

	/**
	 * 联系人
	 */
	private String rh_linker;

	/**
	 * 电话
	 */
	private String rh_tel;

	/**
	 * 独立/其他
	 */
	private String rh_subtype;
	/**
	 * 房源状态
	 */
	private String rh_status;

	@Override
	public void updateData(Context context, final RentHouseUpdateListener listener) {
		// The arguments are fixNoHttpResponseException=false, HTTP port 80 and HTTPS port 443; a
		// new client and parameter set are built on every call.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		RequestParams params = new RequestParams();
		// The action value selects the rental update on the App.ashx endpoint that the other
		// requests here use with different actions.
		params.put("action", "rent_house_update");
		params.put("rh_bh", rh_bh);
		params.put("lng", lng);
		params.put("lat", lat);
		params.put("dizhi", dizhi);
		params.put("rh_cat", rh_cat);
		params.put("rh_community", rh_community);
		params.put("rh_cityid", rh_cityid);
		params.put("rh_room", rh_room);
		params.put("rh_area", rh_area);
		params.put("rh_ortt", rh_ortt);
		params.put("rh_decrt", rh_decrt);
		params.put("rh_sex", rh_sex);
		params.put("rh_lev", rh_lev);
		params.put("rh_allev", rh_allev);
		params.put("rh_rental", rh_rental);
		params.put("rh_type", rh_type);
		params.put("rh_title", rh_title);
		params.put("rh_detail", rh_detail);
		params.put("rh_hcat", rh_hcat);
		params.put("rh_linker", rh_linker);
		params.put("rh_tel", rh_tel);
		params.put("rh_subtype", rh_subtype);
		// The status comes from the field as the caller set it, whereas the sale-house update
		// always sends a fixed 0.
		params.put("rh_status", rh_status);
		// The owner is identified by what Config.getUserID returns for this context, not by a
		// field, so it cannot be set through this object.
		params.put("mra_bh",Config.getUserID(context));
		params.put("img", img);
		// The post is asynchronous: updateData returns at once and the handler calls the listener
		// later.
		client.post("https://app.example/api/App.ashx?", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					// Only status 1 and 0 reach the listener through the switch; any other number
					// matches no case and no callback runs.
					switch (response.getInt("status")) {
					case 1:
						if (listener != null) {
							// A status 1 reply without msg throws here and lands in the catch,
							// which reports it through fail instead.
							listener.success(response.getString("msg"));
						}
						break;
					case 0:
						if (listener != null) {
							listener.fail(response.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						// optString falls back to the fixed retry text when msg is absent, so
						// {"status":"x"} reports that text, while a reply with a msg but a
						// non-numeric status reports its own msg.
						listener.fail(response.optString("msg", "请求失败，请稍后重试"));
					}
				}
			}

			// Receives failures whose body is plain text rather than a JSON object; status code
			// and text are ignored and the fixed timeout text is shown.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				if (listener != null) {
					listener.fail("请求超时，请检查网络后重试");
				}
			}

			// Receives failures whose body is a JSON object; errorResponse is not read, so any
			// server msg in it is not shown.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				if (listener != null) {
					listener.fail("请求超时，请检查网络后重试");
				}
			}
		});
	}

	/**
	 * Plain accessors; a value takes effect only on the next updateData call, since the request is
	 * built from the fields at call time.
	 */
	public String getRh_bh() {
		return rh_bh;
	}

	public void setRh_bh(String rh_bh) {
		this.rh_bh = rh_bh;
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

	public String getDizhi() {
		return dizhi;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}

	public String getRh_cat() {
		return rh_cat;
	}

	public void setRh_cat(String rh_cat) {
		this.rh_cat = rh_cat;
	}

	public String getRh_community() {
		return rh_community;
	}

	public void setRh_community(String rh_community) {
		this.rh_community = rh_community;
	}

	public String getRh_cityid() {
		return rh_cityid;
	}

	public void setRh_cityid(String rh_cityid) {
		this.rh_cityid = rh_cityid;
	}

	public String getRh_room() {
		return rh_room;
	}

	public void setRh_room(String rh_room) {
		this.rh_room = rh_room;
	}

	public String getRh_area() {
		return rh_area;
	}

	public void setRh_area(String rh_area) {
		this.rh_area = rh_area;
	}

	public String getRh_ortt() {
		return rh_ortt;
	}

	public void setRh_ortt(String rh_ortt) {
		this.rh_ortt = rh_ortt;
	}

	public String getRh_decrt() {
		return rh_decrt;
	}

	public void setRh_decrt(String rh_decrt) {
		this.rh_decrt = rh_decrt;
	}

	public String getRh_sex() {
		return rh_sex;
	}

	public void setRh_sex(String rh_sex) {
		this.rh_sex = rh_sex;
	}

	public String getRh_lev() {
		return rh_lev;
	}

	public void setRh_lev(String rh_lev) {
		this.rh_lev = rh_lev;
	}

	public String getRh_allev() {
		return rh_allev;
	}

	public void setRh_allev(String rh_allev) {
		this.rh_allev = rh_allev;
	}

	public String getRh_rental() {
		return rh_rental;
	}

	public void setRh_rental(String rh_rental) {
		this.rh_rental = rh_rental;
	}

	public String getRh_type() {
		return rh_type;
	}

	public void setRh_type(String rh_type) {
		this.rh_type = rh_type;
	}

	public String getRh_title() {
		return rh_title;
	}

	public void setRh_title(String rh_title) {
		this.rh_title = rh_title;
	}

	public String getRh_detail() {
		return rh_detail;
	}

	public void setRh_detail(String rh_detail) {
		this.rh_detail = rh_detail;
	}

	public String getRh_hcat() {
		return rh_hcat;
	}

	public void setRh_hcat(String rh_hcat) {
		this.rh_hcat = rh_hcat;
	}

	public String getRh_linker() {
		return rh_linker;
	}

	public void setRh_linker(String rh_linker) {
		this.rh_linker = rh_linker;
	}

	public String getRh_tel() {
		return rh_tel;
	}

	public void setRh_tel(String rh_tel) {
		this.rh_tel = rh_tel;
	}

	public String getRh_subtype() {
		return rh_subtype;
	}

	public void setRh_subtype(String rh_subtype) {
		this.rh_subtype = rh_subtype;
	}

	public String getRh_status() {
		return rh_status;
	}

	public void setRh_status(String rh_status) {
		this.rh_status = rh_status;
	}
	
	/**
	 * Declared after the accessors but sent with the other fields under the key img, as a plain
	 * string.
	 */
	private String img;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
