/*
 * Publishes a job-seeker profile by sending the field values, together with the user ID from
 * Config, as query parameters of a POST to the App.ashx endpoint. Callers fill the fields with the
 * setters, then call fbPerson, which reads the values only while it builds the request. The reply
 * is parsed as JSON, and its status picks onFail or onSuccess with the server's msg. Transport
 * failures and unparseable replies reach onFail with fixed texts. The object implements
 * Serializable and holds only String fields; the listener is passed on each call and is not
 * stored.
 */
package com.my.remote.job.net;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.util.Config;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布求职信息
 */
public class FbPersonDetailImpl implements FbPersonDetailDao,Serializable {
	// 求职详情信息
	private String ab_bh;// 应聘者编号
	/**
	 * Every field is a String and stays null until its setter runs.
	 */
	private String ab_name;// 应聘者姓名
	private String ab_sex;// 性别
	/**
	 * Dates such as ab_birth and ab_join_job are sent as strings in whatever format the caller
	 * set.
	 */
	private String ab_birth;// 出生日期
	private String ab_born_city;// 籍贯
	private String ab_life_city;// 生活地
	private String ab_join_job;// 参加工作时间
	private String ab_position;// 要求岗位
	private String ab_mon_pay;// 月薪要求
	private String ab_tel;// 联系电话
	private String ab_email;// 电子邮箱
	private String ab_height;// 身高
	private String ab_lable;// 个人技能
	private String ad_edu;// 学历
	private String ad_job;// 意向工作编号
	private String ad_project;// 参与项目
	private String ad_skill;// 专业技能特长
	private String ad_award;// 业务资格证书、获奖情况
	private String ad_eva;// 自我评价
	private String ai_type;//工作类型
	private String ai_mon_pay;//月薪选择
	private String ai_position;//工种选择
	private String ai_city;//地区选择
	/**
	 * ai_status is sent exactly as the caller set it; nothing here gives it a default.
	 */
	private String ai_status;//发布状态
	
	@Override
	public void fbPerson(Context mContext, final FbPersonDetailListener listener) {
		// A new HttpUtils is built on each call, so separate publishes share no client state.
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// In xUtils, addQueryStringParameter places each value in the URL's query string, so this
		// POST carries every field in the URL and not in a body.
		params.addQueryStringParameter("action", "apply_base_add");//接口名
		// mra_bh names the publishing user and is read from Config for the given context at call
		// time.
		params.addQueryStringParameter("mra_bh", Config.getUserID(mContext));
		params.addQueryStringParameter("ab_name", ab_name);
		params.addQueryStringParameter("ab_sex",ab_sex);
		params.addQueryStringParameter("ab_birth", ab_birth);
		params.addQueryStringParameter("ab_born_city", ab_born_city);
		params.addQueryStringParameter("ab_life_city", ab_life_city);
		params.addQueryStringParameter("ab_join_job", ab_join_job);
		params.addQueryStringParameter("ab_position", ab_position);
		params.addQueryStringParameter("ab_mon_pay", ab_mon_pay);
		params.addQueryStringParameter("ab_tel",ab_tel);
		params.addQueryStringParameter("ab_email",ab_email);
		params.addQueryStringParameter("ab_height",ab_height);
		params.addQueryStringParameter("ab_lable",ab_lable);
		params.addQueryStringParameter("ad_edu",ad_edu);
		params.addQueryStringParameter("ad_job",ad_job);
		params.addQueryStringParameter("ad_project",ad_project);
		params.addQueryStringParameter("ad_skill",ad_skill);
		params.addQueryStringParameter("ad_award",ad_award);
		params.addQueryStringParameter("ad_eva",ad_eva);
		params.addQueryStringParameter("ai_type", ai_type);
		params.addQueryStringParameter("ai_mon_pay",ai_mon_pay);
		params.addQueryStringParameter("ai_position",ai_position);
		params.addQueryStringParameter("ai_city",ai_city);
		params.addQueryStringParameter("ab_born_city", ab_born_city);
		params.addQueryStringParameter("ai_status",ai_status);
		// send returns at once; the callback runs when the reply or a failure arrives.
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {
			// Covers connection errors and HTTP error statuses alike, and shows both as the same
			// timeout text.
			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener != null) {
					listener.onFail("请求超时，请检查网络后重试");
				}
			}

			// responseInfo.result holds the body as a string, which is parsed here and not by the
			// library.
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject jsonObject;
				try {
					// A body that is not a JSON object throws here. The catch prints the
					// exception and reports it to the listener through onFail.
					jsonObject = new JSONObject(responseInfo.result);
					// Example: {"status":1,"msg":"ok"} calls onSuccess("ok"),
					// {"status":0,"msg":"x"} calls onFail("x"), and {"status":2} calls neither.
					switch (jsonObject.getInt("status")) {
					case 0:
						if(listener != null){
							// A status 0 reply without msg throws and falls to the catch, so
							// onFail still runs, but with the parse-failure text.
							listener.onFail(jsonObject.getString("msg"));
						}
						break;
					case 1:
						if(listener != null){
							listener.onSuccess(jsonObject.getString("msg"));
						}
						break;
					default:
						break;
				}
				} catch (JSONException e) {
					// The stack trace is printed before the listener is told, so the failure
					// appears in the log even when there is no listener.
					e.printStackTrace();
					if (listener != null) {
						listener.onFail("数据解析失败，请稍后重试");
					}
				}
			}
		});
	}

	/**
	 * The accessors only copy values in and out; a change made after fbPerson returns affects only
	 * later calls.
	 */
	public String getAb_bh() {
		return ab_bh;
	}

	public void setAb_bh(String ab_bh) {
		this.ab_bh = ab_bh;
	}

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

	public String getAb_birth() {
		return ab_birth;
	}

	public void setAb_birth(String ab_birth) {
		this.ab_birth = ab_birth;
	}

	public String getAb_born_city() {
		return ab_born_city;
	}

	public void setAb_born_city(String ab_born_city) {
		this.ab_born_city = ab_born_city;
	}

	public String getAb_life_city() {
		return ab_life_city;
	}

	public void setAb_life_city(String ab_life_city) {
		this.ab_life_city = ab_life_city;
	}

	public String getAb_join_job() {
		return ab_join_job;
	}

	public void setAb_join_job(String ab_join_job) {
		this.ab_join_job = ab_join_job;
	}

	public String getAb_position() {
		return ab_position;
	}

	public void setAb_position(String ab_position) {
		this.ab_position = ab_position;
	}

	public String getAb_mon_pay() {
		return ab_mon_pay;
	}

	public void setAb_mon_pay(String ab_mon_pay) {
		this.ab_mon_pay = ab_mon_pay;
	}

	public String getAb_tel() {
		return ab_tel;
	}

	public void setAb_tel(String ab_tel) {
		this.ab_tel = ab_tel;
	}

	public String getAb_email() {
		return ab_email;
	}

	public void setAb_email(String ab_email) {
		this.ab_email = ab_email;
	}

	public String getAb_height() {
		return ab_height;
	}

	public void setAb_height(String ab_height) {
		this.ab_height = ab_height;
	}

	public String getAb_lable() {
		return ab_lable;
	}

	public void setAb_lable(String ab_lable) {
		this.ab_lable = ab_lable;
	}

	public String getAd_edu() {
		return ad_edu;
	}

	public void setAd_edu(String ad_edu) {
		this.ad_edu = ad_edu;
	}

	public String getAd_job() {
		return ad_job;
	}

	public void setAd_job(String ad_job) {
		this.ad_job = ad_job;
	}

	public String getAd_project() {
		return ad_project;
	}

	public void setAd_project(String ad_project) {
		this.ad_project = ad_project;
	}

	public String getAd_skill() {
		return ad_skill;
	}

	public void setAd_skill(String ad_skill) {
		this.ad_skill = ad_skill;
	}

	public String getAd_award() {
		return ad_award;
	}

	public void setAd_award(String ad_award) {
		this.ad_award = ad_award;
	}

	public String getAd_eva() {
		return ad_eva;
	}

	public void setAd_eva(String ad_eva) {
		this.ad_eva = ad_eva;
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
