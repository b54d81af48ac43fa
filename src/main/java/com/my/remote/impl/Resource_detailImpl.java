/*
 * Fetches one resource's detail record from the App.ashx endpoint and keeps its fields on this
 * object for later reads. resource_detail posts the resource id and the current user id, then the
 * success callback parses the JSON reply. On status 1 it copies each field into the matching
 * member and turns the space-separated typename into Typenamebean entries in data; on status 0 it
 * passes the server message to the listener. The getters return null until a status 1 reply has
 * been parsed, because the fields are filled only inside the callback.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.Typenamebean;
import com.my.remote.dao.Resource_detailDao;
import com.my.remote.dao.Resource_detailListener;
import com.my.remote.util.Config;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现资源详情的请求，并保存返回的字段
 * 
 */
public class Resource_detailImpl implements Resource_detailDao {
	private String address;// 地址
	private String mra_type;// 车类型
	private String mrl_name;// 名字
	private String content;// 联系人 简介
	private String mrl_logo;// 头像
	private String is_shouchang;// 是否收藏
	private String mrl_vist;// 诚信度
	private String tel;// 拨号电话
	private String typename;// 特征
	private String baozhang;// 保障金
	private String dengji;// 当前等级
	private String mrl_col;// 收藏人数
	private String chengjiao;// 成交次数
	private String xing;// 诚信星
	private String lng;// 接单地址 经度
	private String lat;// 接单地址的 纬度
	private String dizhi;// 接单地址 里的 地址
	/**
	 * Holds one Typenamebean per token of typename. It starts empty and is only appended to, never
	 * cleared in this class, so each successful call adds to the entries left by earlier ones.
	 */
	private ArrayList<Typenamebean> data = new ArrayList<Typenamebean>();

	@Override
	public void resource_detail(Context context, String id,
			final Resource_detailListener listener) {
		// send returns before the reply arrives and the result is delivered later through
		// onFailure or onSuccess, so this method gives the caller nothing back directly.
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "resource_detail");// 接口
		params.addQueryStringParameter("id", id);// 资源id
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));// 用户ID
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
							// getInt throws JSONException when status is absent or cannot be read
							// as a number, which lands in the catch and reports error(). A status
							// other than 0 or 1 falls to default and no listener method is called.
							switch (object.getInt("status")) {
							case 0:// 失败
								if (listener != null) {
									listener.Resource_detailfail(object
											.getString("msg"));
								}
								break;
							case 1:// 成功
								// Each getString throws if its key is missing. Fields assigned
								// before the missing key keep their new values, later ones keep
								// their old values, and the catch reports error() instead of
								// success.
								address = object.getString("address");// 地址
								mra_type = object.getString("mra_type");// 车类型
								mrl_name = object.getString("mrl_name");// 名字
								content = object.getString("content");// 联系人简介
								mrl_logo = object.getString("mrl_logo");// 头像
								is_shouchang = object
										.getString("is_shouchang");// 是否收藏
								mrl_vist = object.getString("mrl_vist");// 诚信度
								tel = object.getString("tel");// 拨号电话
								mrl_col = object.getString("mrl_col");// 收藏人数
								chengjiao = object.getString("chengjiao");// 成交次数
								baozhang = object.getString("baozhang");// 保障金
								dengji = object.getString("dengji");// 当前等级
								xing = object.getString("xing");// 诚信星
								lng = object.getString("lng");// 接单地址
															// 经度
								lat = object.getString("lat");// 接单地址的纬度
								dizhi = object.getString("dizhi");// 接单地址
								typename = object.getString("typename");
								// split(" ") splits on single spaces and drops trailing empty
								// strings: "A B" gives two entries, "A  B" gives three with an
								// empty middle one, and "" gives one empty entry.
								String[] array = typename
										.split(" "); // 特征
								for (int i = 0; i < array.length; i++) {
									Typenamebean list = new Typenamebean();
									list.setTypename(array[i]);
									data.add(list);
								}
								// Success is reported only after all fields and data are updated,
								// so the listener can read the getters straight away.
								if (listener != null) {
									listener.Resource_detailsuccess(object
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

	public String getMra_type() {
		return mra_type;
	}

	public void setMra_type(String mra_type) {
		this.mra_type = mra_type;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public String getMrl_name() {
		return mrl_name;
	}

	public void setMrl_name(String mrl_name) {
		this.mrl_name = mrl_name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMrl_logo() {
		return mrl_logo;
	}

	public void setMrl_logo(String mrl_logo) {
		this.mrl_logo = mrl_logo;
	}

	public String getIs_shouchang() {
		return is_shouchang;
	}

	public void setIs_shouchang(String is_shouchang) {
		this.is_shouchang = is_shouchang;
	}

	public String getMrl_vist() {
		return mrl_vist;
	}

	public void setMrl_vist(String mrl_vist) {
		this.mrl_vist = mrl_vist;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getBaozhang() {
		return baozhang;
	}

	public void setBaozhang(String baozhang) {
		this.baozhang = baozhang;
	}

	public String getDengji() {
		return dengji;
	}

	public void setDengji(String dengji) {
		this.dengji = dengji;
	}

	public String getChengjiao() {
		return chengjiao;
	}

	public void setChengjiao(String chengjiao) {
		this.chengjiao = chengjiao;
	}

	public String getMrl_col() {
		return mrl_col;
	}

	public void setMrl_col(String mrl_col) {
		this.mrl_col = mrl_col;
	}

	public ArrayList<Typenamebean> getData() {
		return data;
	}

	public String getXing() {
		return xing;
	}

	public void setXing(String xing) {
		this.xing = xing;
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

	public void setData(ArrayList<Typenamebean> data) {
		this.data = data;
	}

}
