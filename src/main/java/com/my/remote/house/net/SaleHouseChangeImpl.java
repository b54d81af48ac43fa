/*
 * Collects the editable fields of a sale listing and posts them as one update request with action
 * sale_house_update. The listing number is passed to changeHouse rather than stored, and the user
 * id comes from Config. Every other value is read from the fields when changeHouse runs, so the
 * setters must be called first. The parameters are logged and then posted asynchronously, and each
 * reply or failure ends in changeSuccess or changeFailed with a server or fixed message.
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

/**
 * 修改
 */
public class SaleHouseChangeImpl implements SaleHouseChangeDao {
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
	 * 小区名
	 */
	private String sh_community;
	/**
	 * 城市id
	 */
	private String sh_cityid;
	/**
	 * 房间数
	 */
	private String sh_room;
	/**
	 * 面积
	 */
	private String sh_area;
	/**
	 * 单价
	 */
	private String sh_price;

	/**
	 * 总价
	 */
	private String sh_total;

	/**
	 * 年限
	 */
	private String sh_years;
	/**
	 * 朝向
	 */
	private String sh_ortt;
	/**
	 * 装修
	 */
	private String sh_decrt;

	/**
	 * Sent as sh_lev and sh_allev; neither value is checked before sending.
	 */
	private String sh_lev;
	private String sh_allev;

	/**
	 * 标题
	 */
	private String sh_title;

	/**
	 * 描述
	 */
	private String sh_detaill;

	/**
	 * 独立产权
	 */
	private String sh_cat;

	/**
	 * 联系人
	 */
	private String sh_linker;

	/**
	 * 电话
	 */
	private String sh_tel;

	/**
	 * 非商品房
	 */
	private String sh_subtype;
	/**
	 * 销售方式
	 */
	private String sh_sale;

	/**
	 * The id argument is sent as sh_bh; it is the value the interface names sh_bh.
	 */
	@Override
	public void changeHouse(String id, Context context,
			final SaleHouseChangeListener listener) {
		// Same client settings as the rental update: fixNoHttpResponseException off, ports 80 and
		// 443.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		RequestParams params = new RequestParams();
		params.put("action", "sale_house_update");
		params.put("mra_bh", Config.getUserID(context));
		params.put("sh_bh", id);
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
		// The field sh_detaill is sent under the key sh_detail; the key, not the field name, is
		// what the server sees.
		params.put("sh_detail", sh_detaill);
		params.put("sh_cat", sh_cat);
		params.put("sh_linker", sh_linker);
		params.put("sh_tel", sh_tel);
		params.put("sh_subtype", sh_subtype);
		params.put("sh_sale", sh_sale);
		params.put("img", img);
		// sh_status is fixed at 0 on every change, unlike the rental update, which sends a
		// caller-set status.
		params.put("sh_status", "0");
		// Logs the parameter string under a label before posting, so the log shows every value
		// actually sent, including the user id.
		LogUtils.LogURL("房源修改", params.toString());
		client.post("https://app.example/api/App.ashx?", params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					// Only status 1 and 0 reach the listener through the switch. Another numeric
					// value leaves the listener uncalled; a missing status or msg is reported as a failure.
					switch (response.getInt("status")) {
					case 1:
						if (listener != null) {
							listener.changeSuccess(response.getString("msg"));
						}
						break;
					case 0:
						if (listener != null) {
							listener.changeFailed(response.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						// optString keeps the server msg when one exists: a reply with msg but a
						// non-numeric status shows that msg, and a reply lacking msg shows the
						// fixed retry text.
						listener.changeFailed(response.optString("msg", "请求失败，请稍后重试"));
					}
				}
			}

			// Plain-text failure bodies land here; status code and text are ignored and the fixed
			// timeout text is shown.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				if (listener != null) {
					listener.changeFailed("请求超时，请检查网络后重试");
				}
			}

			// JSON failure bodies land here; errorResponse is not read, so its msg never reaches
			// the listener.
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				if (listener != null) {
					listener.changeFailed("请求超时，请检查网络后重试");
				}
			}
		});
	}

	/**
	 * Plain accessors; a value set after changeHouse has run does not affect that request, because
	 * its params were already built.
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
	
	/**
	 * Sent under the key img as a plain string.
	 */
	private String img;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
	
}
