/*
 * Searches recruitments page by page, using filter values held in the instance plus the device
 * location read through Config. Callers set the filters with the setters before calling getList.
 * Each call sends all ten filters, the coordinates and start_page in one GET, logging the query
 * first. A status 1 reply appends that page's list to the instance's arrayList and hands the whole
 * list to listSuccess. Status 0 passes the server's msg to listFailed, and JSON or transport
 * failures call error(). Filters and results persist across calls, so changing a filter and
 * reloading page "0" replaces the results rather than mixing them.
 */
package com.my.remote.job.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.job.bean.PostListBean;
import com.my.remote.util.Config;
import com.my.remote.util.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostListImpl implements PostListDao {
	/**
	 * Filter values sent as same-named query parameters on every getList call; they start null and
	 * stay as set until changed, so a filter set for one search carries into the next.
	 */
	private String quid;
	private String cityid;
	private String big_rb_position;
	private String rb_position;
	private String rb_year;
	private String rb_edu;
	private String rb_mon_pay;
	private String rb_type;
	private String rb_welfare;
	private String juli_type;
	/**
	 * Results accumulated across pages; cleared only when page "0" comes back with status 1, so a
	 * failed refresh leaves earlier results in place.
	 */
	private ArrayList<PostListBean> arrayList=new ArrayList<PostListBean>();

	@Override
	public void getList(final String page, Context context,
			final PostListListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "recruit_base_list");
		params.addQueryStringParameter("quid", quid);
		params.addQueryStringParameter("cityid", cityid);
		params.addQueryStringParameter("big_rb_position", big_rb_position);
		params.addQueryStringParameter("rb_position", rb_position);
		params.addQueryStringParameter("rb_year", rb_year);
		params.addQueryStringParameter("rb_edu", rb_edu);
		params.addQueryStringParameter("rb_mon_pay", rb_mon_pay);
		params.addQueryStringParameter("rb_type", rb_type);
		params.addQueryStringParameter("rb_welfare", rb_welfare);
		params.addQueryStringParameter("juli_type", juli_type);
		// Latitude and longitude are read from Config at each call, so the request uses whatever
		// location was stored most recently.
		params.addQueryStringParameter("lat", Config.getLat(context));
		params.addQueryStringParameter("lng", Config.getLng(context));
		params.addQueryStringParameter("start_page", page);
		LogUtils.LogURL("招聘列表", params.getQueryStringParams().toString());
		httpUtils.send(HttpRequest.HttpMethod.GET, "https://app.example/api/App.ashx?",
				params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseInfo.result);
							int status = jsonObject.getInt("status"); // 状态 1为成功
																		// 0为失败
							switch (status) {
							case 0:
								if(listener!=null){
									listener.listFailed(jsonObject
											.getString("msg"));
								}
							
								break;
							case 1:
								// Clearing on page "0" lets a caller restart the search by
								// requesting that page, while pages 1, 2 and so on append; e.g. 15
								// rows then 15 more give a 30-row list.
								if (page.equals("0")) {
									arrayList.clear();
								}
								JSONArray jsonArray=jsonObject.getJSONArray("list");
								Gson gson=new Gson();
								Type type=new TypeToken<LinkedList<PostListBean>>(){}.getType();
								LinkedList<PostListBean> linkedList=gson.fromJson(jsonArray.toString(),type);
								for(int i=0;i<linkedList.size();i++){
									arrayList.add(linkedList.get(i));
								}
								if(listener!=null){
									// The same ArrayList instance is passed on each success, so a
									// caller holding it sees it grow with later pages.
									listener.listSuccess(arrayList);
								}
								break;
							}

						} catch (JSONException e) {
							e.printStackTrace();
							if(listener!=null){
								listener.error();
							}
						}

					}

					@Override
					public void onFailure(HttpException httpException, String s) {
						// error() is for transport failures and unreadable responses; status 0 goes to listFailed.
						if(listener!=null){
							listener.error();
						}
					}
				});
	}

	/**
	 * Accessors for the filters; a value set here is sent on every later getList call until
	 * replaced.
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

	public String getRb_position() {
		return rb_position;
	}

	public void setRb_position(String rb_position) {
		this.rb_position = rb_position;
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

	public String getRb_type() {
		return rb_type;
	}

	public void setRb_type(String rb_type) {
		this.rb_type = rb_type;
	}

	public String getRb_welfare() {
		return rb_welfare;
	}

	public void setRb_welfare(String rb_welfare) {
		this.rb_welfare = rb_welfare;
	}

	public String getJuli_type() {
		return juli_type;
	}

	public void setJuli_type(String juli_type) {
		this.juli_type = juli_type;
	}

	public String getBig_rb_position() {
		return big_rb_position;
	}

	public void setBig_rb_position(String big_rb_position) {
		this.big_rb_position = big_rb_position;
	}

}
