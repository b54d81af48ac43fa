/*
 * Fetches one page of share entries from the App.ashx endpoint and keeps all pages so far in a
 * single list owned by the instance. Callers set the filter fields with the setters before calling
 * getData. getData sends those fields as query parameters, along with the action share_list and
 * the page index. The asynchronous callback clears the list when the page is "0", appends the
 * decoded ShareBean entries, and passes the whole accumulated list to the listener. A status 0
 * reply goes to shareFailed, and network failures go to error().
 */
package com.my.remote.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.ShareBean;
import com.my.remote.dao.ShareDao;
import com.my.remote.dao.ShareListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareImpl implements ShareDao {

	private String quid;
	private String cityid;
	private String type;
	private String bigtype;
	private String lng;
	private String lat;
	private String juli;
	/**
	 * Shared across calls: every status 1 page is appended here, and the same list object is
	 * handed to shareSuccess, so a listener holding it also sees later pages. Replacing it through
	 * setArrayList sends later pages to the new list.
	 */
	private ArrayList<ShareBean> arrayList = new ArrayList<ShareBean>();
	private String juli_type;
	/**
	 * The request is built from the field values at the moment of the call, so the setters must
	 * run before this method. The page string is sent as start_page, and the callback also uses it
	 * to decide whether earlier results are dropped.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void getData(final String page, final ShareListener listener) {

		HttpUtils mUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "share_list");
		params.addQueryStringParameter("quid", getQuid());
		params.addQueryStringParameter("cityid", getCityid());
		params.addQueryStringParameter("type", getType());
		params.addQueryStringParameter("bigtype",getBigtype());
		params.addQueryStringParameter("lng", getLng());
		params.addQueryStringParameter("lat", getLat());
		params.addQueryStringParameter("juli", getJuli());
		params.addQueryStringParameter("juli_type", getJuli_type());
		params.addQueryStringParameter("start_page", page);
		// The request runs asynchronously: getData returns before either callback runs, so the
		// listener is called later, from the callback.
		mUtils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener != null) {
					listener.error();
				}
			}

			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				
				try {
					JSONObject jsonObject = new JSONObject(arg0.result);
					int status = jsonObject.getInt("status");
					switch (status) {
					case 1:
						
						//清空数组
						if(page.equals("0")){
							// Only the exact string "0" restarts the list. Any other page adds to
							// it: for example, a first call that returned 10 items followed by
							// page "1" returning 10 more leaves 20 items.
							arrayList.clear();
						}
						
						JSONArray jsonArray2 = jsonObject.getJSONArray("list");
						
						// The anonymous TypeToken subclass keeps the generic LinkedList<ShareBean>
						// type available at runtime, so Gson builds ShareBean elements.
						Type listType = new TypeToken<LinkedList<ShareBean>>(){}.getType();
						
						Gson gson = new Gson();
						
						// The array is turned back into text and parsed again by Gson. An empty
						// array appends nothing, but shareSuccess still fires with the existing
						// contents.
						LinkedList<ShareBean> linkedList = gson.fromJson(jsonArray2.toString(), listType);
						for (int i = 0; i < linkedList.size(); i++) {
							
							arrayList.add(linkedList.get(i));
						}
						if(listener != null){
							// If "msg" is missing, this throws after the page has already been
							// appended, so the list grows but only error() is called.
							listener.shareSuccess(arrayList, jsonObject.getString("msg"));
						}
						
						break;
					// Status 0 reports the server's msg; any status other than 1 or 0 produces no
					// listener call at all.
					case 0:
						if (listener != null) {
							listener.shareFailed(jsonObject.getString("msg"));
						}
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					// A body that is not JSON, or lacks "status" or "list", prints the trace
					// and calls error().
					e.printStackTrace();
					if (listener != null) {
						listener.error();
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBigtype() {
		return bigtype;
	}

	public void setBigtype(String bigtype) {
		this.bigtype = bigtype;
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

	public String getJuli() {
		return juli;
	}

	public void setJuli(String juli) {
		this.juli = juli;
	}

	public ArrayList<ShareBean> getArrayList() {
		return arrayList;
	}

	public void setArrayList(ArrayList<ShareBean> arrayList) {
		this.arrayList = arrayList;
	}

	public String getJuli_type() {
		return juli_type;
	}

	public void setJuli_type(String juli_type) {
		this.juli_type = juli_type;
	}

}
