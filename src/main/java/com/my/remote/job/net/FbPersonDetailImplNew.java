/*
 * Publishes a shorter job-seeker profile as a form POST through an async HTTP client. The profile
 * holds the name, sex, ab_years, phone and intended job, plus the ai_ selections. Fields are set
 * through the setters and read when fbPerson builds the request. Outcomes reach the same
 * FbPersonDetailListener as the longer form. Transport and HTTP failures become onFail with a
 * fixed text, and a JSON reply's status picks onFail or onSuccess with the server's msg.
 */
package com.my.remote.job.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.my.remote.util.Config;

import java.io.Serializable;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FbPersonDetailImplNew implements FbPersonDetailDao,
		Serializable {
	// 求职详情信息
	private String ab_name;// 应聘者姓名
	private String ab_sex;// 性别
	private String ab_years;// 年龄
	private String ab_tel;// 联系电话
	private String ad_job;// 意向工作编号
	private String ai_type;// 工作类型
	private String ai_mon_pay;// 月薪选择
	private String ai_position;// 工种选择
	private String ai_city;// 地区选择
	private String ai_status;// 发布状态
	
	@Override
	public void fbPerson(Context mContext,
			final FbPersonDetailListener listener) {
		// The client is created on each call, with fixNoHttpResponseException off and ports 80 and
		// 443.
		AsyncHttpClient client = new AsyncHttpClient(false,80,443);
		RequestParams params = new RequestParams();
		// Values added with RequestParams.put are sent in the POST form body, not in the URL.
		params.put("action", "apply_base_add");// 接口名
		// mra_bh is read from Config for the given context at call time.
		params.put("mra_bh", Config.getUserID(mContext));
		params.put("ab_name", ab_name);
		params.put("ab_sex", ab_sex);
		params.put("ab_tel", ab_tel);
		params.put("ab_years", ab_years);
		params.put("ad_job", ad_job);
		params.put("ai_type", ai_type);
		params.put("ai_mon_pay", ai_mon_pay);
		params.put("ai_position", ai_position);
		params.put("ai_city", ai_city);
		params.put("ai_status", ai_status);
		
		// post returns immediately, and one of the handler methods below runs later.
		client.post("https://service.example/api/App.ashx?", params, new JsonHttpResponseHandler() {
			
			// Runs for transport errors and for replies whose body is not JSON, such as an HTML
			// error page.
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				if (listener != null) {
					listener.onFail("请求超时，请检查网络后重试");
				}
			}

			// Runs for error statuses whose body parses as a JSON object.
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				if (listener != null) {
					listener.onFail("请求超时，请检查网络后重试");
				}
			}
			
			// Only bodies that parse as a JSON object arrive here, and status is read from that
			// parsed object.
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject resonse) {
				// Status 0 and 1 forward the server's msg, and a missing status or msg key calls
				// onFail. Any other status calls no listener method.
				try {
					switch (resonse.getInt("status")) {
					case 0:
						if (listener != null) {
							listener.onFail(resonse.getString("msg"));
						}
						break;
					case 1:
						if (listener != null) {
							listener.onSuccess(resonse.getString("msg"));
						}
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.onFail("数据解析失败，请稍后重试");
					}
				}
			}
		});
	}

	/**
	 * The accessors only store and return values, so set them before calling fbPerson.
	 */
	public String getAb_name() {
		return ab_name;
	}

	public void setAb_name(String ab_name) {
		this.ab_name = ab_name;
	}

	public String getAb_sex() {
		return ab_sex;
	}

	public void setAb_sex(String ab_sex) {
		this.ab_sex = ab_sex;
	}

	public String getAb_years() {
		return ab_years;
	}

	public void setAb_years(String ab_years) {
		this.ab_years = ab_years;
	}

	public String getAb_tel() {
		return ab_tel;
	}

	public void setAb_tel(String ab_tel) {
		this.ab_tel = ab_tel;
	}

	public String getAd_job() {
		return ad_job;
	}

	public void setAd_job(String ad_job) {
		this.ad_job = ad_job;
	}

	public String getAi_type() {
		return ai_type;
	}

	public void setAi_type(String ai_type) {
		this.ai_type = ai_type;
	}

	public String getAi_mon_pay() {
		return ai_mon_pay;
	}

	public void setAi_mon_pay(String ai_mon_pay) {
		this.ai_mon_pay = ai_mon_pay;
	}

	public String getAi_position() {
		return ai_position;
	}

	public void setAi_position(String ai_position) {
		this.ai_position = ai_position;
	}

	public String getAi_city() {
		return ai_city;
	}

	public void setAi_city(String ai_city) {
		this.ai_city = ai_city;
	}

	public String getAi_status() {
		return ai_status;
	}

	public void setAi_status(String ai_status) {
		this.ai_status = ai_status;
	}

}
