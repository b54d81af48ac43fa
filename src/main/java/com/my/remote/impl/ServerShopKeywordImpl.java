/*
 * Searches shops by keyword page by page and keeps the gathered rows in this object. Callers set
 * the filters, the keyword and mp_type, then call getData with a page number as text. getData
 * posts the server_list_keyword action along with those values. The reply's list array becomes
 * ServerShopBean objects added to arrayList, and the listener gets only the msg text. Page "0"
 * starts a fresh result list and later pages extend it, so the caller reads the rows through
 * getArrayList after shopSuccess.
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
import com.my.remote.bean.ServerShopBean;
import com.my.remote.dao.ServerShopDao;
import com.my.remote.dao.ServerShopListner;
import com.my.remote.util.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 搜索店铺
 */
public class ServerShopKeywordImpl implements ServerShopDao {

    private String quid;
    private String cityid;
    private String classes;
    private String bigclasses;
    private String type;
    private String msi_aut;
    /**
     * The same instance is returned by getArrayList, so a caller holding it sees rows that later
     * callbacks add. setArrayList replaces the instance that later pages fill.
     */
    private ArrayList<ServerShopBean> arrayList = new ArrayList<>();
    private String lng;
    private String lat;
    private String juli;
    /**
     * mp_type and keyword are sent with every page, so changing either between pages mixes results
     * from two searches unless the next call uses page "0".
     */
    private String mp_type;
    private String keyword ;//关键词

    @Override
    public void getData(final String page, final ServerShopListner listner) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action","server_list_keyword");
        params.addQueryStringParameter("quid",quid);
        params.addQueryStringParameter("cityid",cityid);
        params.addQueryStringParameter("classes",classes);
        params.addQueryStringParameter("bigclasses",bigclasses);
        params.addQueryStringParameter("type",type);
        params.addQueryStringParameter("msi_aut",msi_aut);
        params.addQueryStringParameter("keyword",keyword);
        params.addQueryStringParameter("lng",lng);
        params.addQueryStringParameter("lat",lat);
        params.addQueryStringParameter("juli",juli);
        params.addQueryStringParameter("mp_type",mp_type);
        params.addQueryStringParameter("start_page",page);
        LogUtils.LogURL("查询服务",params.getQueryStringParams().toString());
        // send is asynchronous. Overlapping calls let their replies write into arrayList in
        // whatever order they arrive.
        http.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (listner != null){
                    listner.error();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject json = null;
                try {
                    json = new JSONObject(responseInfo.result);
                    // Any status besides 0 and 1 ends with no callback; a JSONException calls error().
                    switch (json.getInt("status")){
                        case 0:
                            if (listner != null){
                                // Status 0 passes the server's msg to shopFailed and does not
                                // touch arrayList.
                                listner.shopFailed(json.getString("msg"));
                            }

                            break;
                        case 1:
                            // the first page replaces the list, later pages append to it
                            if (page.equals("0")){
                                arrayList.clear();
                            }
                            // If "list" is absent this throws after a page-0 clear, leaving the
                            // list empty; the listener then gets error().
                            JSONArray array = json.getJSONArray("list");
                            // The TypeToken keeps LinkedList<ServerShopBean> as the target type at
                            // runtime, so Gson builds beans rather than generic maps.
                            Type type = new TypeToken<LinkedList<ServerShopBean>>(){}.getType();
                            Gson gson = new Gson();
                            LinkedList<ServerShopBean> beans= gson.fromJson(array.toString(), type);
                            // Rows are appended in server order. For example, page "0" with 10
                            // rows leaves 10, and page "1" with 8 rows makes 18. Fetching a page
                            // twice adds its rows twice, because nothing removes duplicates.
                            for (int i=0;i<beans.size();i++){
                                arrayList.add(beans.get(i));
                            }
                            // The listener gets only msg. The rows themselves are read through
                            // getArrayList.
                            if (listner != null){
                                listner.shopSuccess(json.getString("msg"));
                            }
                            break;
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // msg is read after the rows are added, so a reply that lacks msg leaves its
                    // rows in the list even though error() is reported.
                    if (listner != null){
                        listner.error();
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

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getBigclasses() {
        return bigclasses;
    }

    public void setBigclasses(String bigclasses) {
        this.bigclasses = bigclasses;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsi_aut() {
        return msi_aut;
    }

    public void setMsi_aut(String msi_aut) {
        this.msi_aut = msi_aut;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Returns the live list that getData fills, not a copy of it.
     */
    public ArrayList<ServerShopBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ServerShopBean> arrayList) {
        this.arrayList = arrayList;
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

    public String getMp_type() {
        return mp_type;
    }

    public void setMp_type(String mp_type) {
        this.mp_type = mp_type;
    }
}
