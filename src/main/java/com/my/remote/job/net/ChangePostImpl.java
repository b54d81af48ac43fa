/*
 * Sends an edit of an existing job posting to the App.ashx endpoint and reports the outcome to a
 * ChangePostListener. Callers fill the posting fields through the setters, then call changePost
 * with the posting number. The fields are read only while the request is built, so a setter called
 * after changePost does not change a request already sent. The reply arrives asynchronously.
 * Transport and HTTP failures become changeFailed with a fixed text, and a JSON reply's status
 * picks changeFailed or changeSuccess with the server's msg.
 */
package com.my.remote.job.net;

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
 * 修改招聘信息
 */
public class ChangePostImpl implements ChangePostDao{
	/**
	 * Coordinates and address are held as strings and sent exactly as set; a field never set stays
	 * null.
	 */
	private String lng;// 经度
	private String lat;// 纬度
	private String dizhi;// 详细地址
	private String rb_company;// 公司名称
	private String rb_area;// 地区
	private String rb_title;// 工种
	private String rb_year;// 年限
	private String rb_edu;// 学历
	private String rb_mon_pay;// 工资
	private String rb_position;// 岗位
	private String rb_num;// 所需人数
	private String rb_welfare;// 福利待遇
	private String rb_work;// 工作内容
	private String rb_type;// 工作类型
	private String rb_hold;// 工作时间
	private String rb_contact;// 联系人
	private String rb_tel;// 联系电话
	private String rb_email;// 电子邮箱
	
	/**
	 * 修改招聘信息
	 * @param rb_bh 招聘编号
	 * @param mContext 上下文
	 * @param listener 结果监听器
	 */
	@Override
	public void changePost(String rb_bh,Context mContext ,final ChangePostListener listener){
		// A new client is built on each call, with fixNoHttpResponseException off and ports 80 and
		// 443, so calls share no client state.
		AsyncHttpClient client = new AsyncHttpClient(false,80,443);
		RequestParams params = new RequestParams();
		params.put("action", "recruit_base_update");
		// mra_bh comes from Config.getUserID for the passed context, while rb_bh is the posting
		// number given by the caller.
		params.put("mra_bh", Config.getUserID(mContext));
		params.put("rb_bh", rb_bh);
		params.put("lng", lng);
		params.put("lat",lat);
		params.put("dizhi", dizhi);
		params.put("rb_company", rb_company);
		params.put("rb_area", rb_area);
		params.put("rb_title", rb_title);
		params.put("rb_year", rb_year);
		params.put("rb_edu", rb_edu);
		params.put("rb_mon_pay", rb_mon_pay);
		params.put("rb_position", rb_position);
		params.put("rb_num", rb_num);
		params.put("rb_welfare", rb_welfare);
		params.put("rb_work", rb_work);
		params.put("rb_type", rb_type);
		params.put("rb_hold", rb_hold);
		params.put("rb_contact", rb_contact);
		params.put("rb_tel", rb_tel);
		params.put("rb_email", rb_email);
		// rb_status is sent as "0" on every edit, whatever status the posting had before.
		params.put("rb_status", "0");
		// The whole parameter set, contact phone and email included, is logged before sending.
		LogUtils.Log("修改招聘参数", params.toString());
		// The POST carries the parameters as a form body and returns at once; the handler below
		// runs when the reply or a failure arrives.
		client.post("https://service.example/api/App.ashx?", params, new JsonHttpResponseHandler(){
			// Runs for transport errors and for replies whose body is not JSON, such as an HTML
			// error page; the user sees the same timeout text in both cases.
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				if(listener != null){
					listener.changeFailed("请求超时，请检查网络后重试");
				}
			}

			// Runs for error statuses whose body parses as a JSON object, and shows the same
			// timeout text as the other failure path.
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				if(listener != null){
					listener.changeFailed("请求超时，请检查网络后重试");
				}
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject resonse) {
				// Status 0 and 1 both pass the server's msg on. Any other status calls neither
				// listener method. A missing status or msg key ends in the catch, which calls
				// changeFailed.
				try {
					switch (resonse.getInt("status")) {
					case 0:
						if(listener != null){
							listener.changeFailed(resonse.getString("msg"));
						}
						break;
					case 1:
						if(listener != null){
							listener.changeSuccess(resonse.getString("msg"));
						}
                        break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener != null){
						listener.changeFailed("数据解析失败，请稍后重试");
					}
				}
			}
			
		});
	}
		

	/**
	 * The accessors only read and write fields; a value set after changePost returns is sent only
	 * by the next call.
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

	public String getRb_company() {
		return rb_company;
	}

	public void setRb_company(String rb_company) {
		this.rb_company = rb_company;
	}

	public String getRb_area() {
		return rb_area;
	}

	public void setRb_area(String rb_area) {
		this.rb_area = rb_area;
	}

	public String getRb_title() {
		return rb_title;
	}

	public void setRb_title(String rb_title) {
		this.rb_title = rb_title;
	}

	public String getRb_year() {
		return rb_year;
	}

	public void setRb_year(String rb_year) {
		this.rb_year = rb_year;
	}

	public String getRb_edu() {
		return rb_edu;
	}

	public void setRb_edu(String rb_edu) {
		this.rb_edu = rb_edu;
	}

	public String getRb_mon_pay() {
		return rb_mon_pay;
	}

	public void setRb_mon_pay(String rb_mon_pay) {
		this.rb_mon_pay = rb_mon_pay;
	}

	public String getRb_position() {
		return rb_position;
	}

	public void setRb_position(String rb_position) {
		this.rb_position = rb_position;
	}

	public String getRb_num() {
		return rb_num;
	}

	public void setRb_num(String rb_num) {
		this.rb_num = rb_num;
	}

	public String getRb_welfare() {
		return rb_welfare;
	}

	public void setRb_welfare(String rb_welfare) {
		this.rb_welfare = rb_welfare;
	}

	public String getRb_work() {
		return rb_work;
	}

	public void setRb_work(String rb_work) {
		this.rb_work = rb_work;
	}

	public String getRb_type() {
		return rb_type;
	}

	public void setRb_type(String rb_type) {
		this.rb_type = rb_type;
	}

	public String getRb_hold() {
		return rb_hold;
	}

	public void setRb_hold(String rb_hold) {
		this.rb_hold = rb_hold;
	}

	public String getRb_contact() {
		return rb_contact;
	}

	public void setRb_contact(String rb_contact) {
		this.rb_contact = rb_contact;
	}

	public String getRb_tel() {
		return rb_tel;
	}

	public void setRb_tel(String rb_tel) {
		this.rb_tel = rb_tel;
	}

	public String getRb_email() {
		return rb_email;
	}

	public void setRb_email(String rb_email) {
		this.rb_email = rb_email;
	}

	
}
