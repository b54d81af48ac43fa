/*
 * Loads job-seeker listings page by page with a GET to the App.ashx endpoint, filtered by the
 * district, city, type, position and pay fields set beforehand. Results accumulate in one list
 * owned by this object: page "0" clears it and any other page appends to it. On success the
 * listener receives that same list instance, which getArrayList also returns. Transport failures
 * reach onFail with a fixed text, and unusable replies reach onError.
 */
package com.my.remote.job.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.job.bean.FBPersonApplybaseListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取求职列表
 */
public class FBPersonApplybaselistImpl implements FBPersonApplybaselistDao{
	/**
	 * Filters are read when getperosonList builds the request, so they must be set before calling
	 * it.
	 */
	private String quid;//区id
	private String cityid;//市id
	private String ai_type;//职务类型
	private String ai_position;// 要求岗位
	private String ai_mon_pay;//月工资情况
	/**
	 * Shared result list that grows across pages and is cleared only when a page "0" reply
	 * succeeds. Example: page "0" with 10 items leaves 10, then page "1" with 10 more leaves 20.
	 */
	private ArrayList<FBPersonApplybaseListBean> arrayList = new ArrayList<FBPersonApplybaseListBean>();
	

	public ArrayList<FBPersonApplybaseListBean> getArrayList() {
		return arrayList;
	}

	@Override
	public void getperosonList(final String startpage, final FBPersonApplybaselistListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "apply_base_list");//接口名
		params.addQueryStringParameter("quid",quid);
		params.addQueryStringParameter("cityid", cityid);
		// The position filter is sent under the key ab_position, and the pay filter under
		// ab_mon_pay.
		params.addQueryStringParameter("ab_position", ai_position);
		params.addQueryStringParameter("ai_type",ai_type );
		params.addQueryStringParameter("ab_mon_pay",ai_mon_pay );
		// start_page is passed on as given; startpage must be non-null because the success path
		// calls equals on it.
		params.addQueryStringParameter("start_page", startpage);
		httpUtils.send(HttpRequest.HttpMethod.GET, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				if(listener != null){
					listener.onFail("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(responseInfo.result);
					// Status 0, or a body that fails to parse, reports onError without any message.
					// Values other than 0 and 1 call no listener method.
					switch (jsonObject.getInt("status")) {
					case 0:
						if(listener != null){
							listener.onError();
						}
						break;
					case 1:
						// 第一页时清空已加载的数据
						if (startpage.equals("0")) {
							arrayList.clear();
						}
						// A reply without a list key throws JSONException and reaches onError; for
						// page "0" the list has already been cleared by then.
						JSONArray jsonArray = jsonObject.getJSONArray("list");
						// A TypeToken keeps the generic element type, which a plain class literal
						// would lose to erasure.
						Type type = new TypeToken<LinkedList<FBPersonApplybaseListBean>>(){}.getType();
						Gson gson = new Gson();
						LinkedList<FBPersonApplybaseListBean> linkedList= gson.fromJson(jsonArray.toString(), type);
						for (int i = 0; i < linkedList.size(); i++) {
							arrayList.add(linkedList.get(i));
						}
						if(listener != null){
							listener.onSuccess(arrayList);
						}
						break;
					default:
						break;
				}
				} catch (JSONException e){
					e.printStackTrace();
					if(listener != null){
						listener.onError();
					}
				} catch (JsonParseException e){
					e.printStackTrace();
					if(listener != null){
						listener.onError();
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

	public String getAi_position() {
		return ai_position;
	}

	public void setAi_position(String ai_position) {
		this.ai_position = ai_position;
	}

	public String getAi_mon_pay() {
		return ai_mon_pay;
	}

	public void setAi_mon_pay(String ai_mon_pay) {
		this.ai_mon_pay = ai_mon_pay;
	}

	public String getAi_type() {
		return ai_type;
	}

	public void setAi_type(String ai_type) {
		this.ai_type = ai_type;
	}

}
