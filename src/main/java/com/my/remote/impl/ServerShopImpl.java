/*
 * Loads the shop list one page at a time and keeps the gathered rows inside this object. Callers
 * set the filters (quid, cityid, classes, bigclasses, type, msi_aut, lng, lat, juli) and then call
 * getData with a page number as text. The list array in the reply becomes ServerShopBean objects
 * that are added to arrayList. The listener gets only the msg text, so after shopSuccess the
 * caller reads the rows through getArrayList. Page "0" starts a fresh list and later pages extend
 * it, so the list holds every page fetched since the last page 0, in fetch order.
 */
package com.my.remote.impl;

import android.util.Log;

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
 * Description:[商家列表]
 */
public class ServerShopImpl implements ServerShopDao {

    private String quid;
    private String cityid;
    private String classes;
    private String bigclasses;
    private String type;
    private String msi_aut;
    /**
     * getArrayList hands out this same instance, so a caller holding it sees rows that later
     * callbacks add. setArrayList swaps in the instance that later pages fill.
     */
    private ArrayList<ServerShopBean> arrayList = new ArrayList<>();
    private String lng;
    private String lat;
    private String juli;
    @Override
    public void getData(final String page, final ServerShopListner listner) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action","sales_server_list");
        params.addQueryStringParameter("quid",quid);
        params.addQueryStringParameter("cityid",cityid);
        params.addQueryStringParameter("classes",classes);
        params.addQueryStringParameter("bigclasses",bigclasses);
        params.addQueryStringParameter("type",type);
        params.addQueryStringParameter("msi_aut",msi_aut);
        params.addQueryStringParameter("lng",lng);
        params.addQueryStringParameter("lat",lat);
        params.addQueryStringParameter("juli",juli);
        params.addQueryStringParameter("start_page",page);
        Log.i("tag", "获取店铺列表https://app.service.example/api/App.ashx?" + params.getQueryStringParams().toString());
        LogUtils.LogURL("获取店铺列表",params.getQueryStringParams().toString());
        // send is asynchronous. If getData is called again before the first reply arrives, both
        // replies write into arrayList in whatever order they return.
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
                    LogUtils.LogURL("获取店铺列表",json.toString());
                    // Status 0 passes the server's msg to shopFailed and leaves arrayList
                    // untouched. A status other than 0 or 1 gives no callback.
                    switch (json.getInt("status")){
                        case 0:
                            if (listner != null){
                                listner.shopFailed(json.getString("msg"));
                            }

                            break;
                        case 1:
                            // getJSONArray throws if "list" is missing. It is read before page 0
                            // clears the list, so such a reply keeps the old rows and reports
                            // an error.
                            JSONArray array = json.getJSONArray("list");
                            // the first page replaces the list, later pages append to it
                            if (page.equals("0")){
                                arrayList.clear();
                            }
                            // The TypeToken keeps the generic type LinkedList<ServerShopBean> at
                            // runtime, so Gson builds ServerShopBean objects rather than generic
                            // maps.
                            Type type = new TypeToken<LinkedList<ServerShopBean>>(){}.getType();
                            Gson gson = new Gson();
                            LinkedList<ServerShopBean> beans= gson.fromJson(array.toString(), type);
                            // Rows are appended in the order the server sent them. For example,
                            // page "0" with 10 rows leaves 10, page "1" with 8 rows makes 18, and
                            // fetching page "1" again makes 26, because nothing removes
                            // duplicates.
                            for (int i=0;i<beans.size();i++){
                                arrayList.add(beans.get(i));
                            }
                            // Only msg reaches the listener. The new rows are read from
                            // getArrayList.
                            if (listner != null){
                                listner.shopSuccess(json.getString("msg"));
                            }
                            break;
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any JSONException, such as a missing status or msg, ends in error(). Since
                    // msg is read after the rows are added, rows from a reply without msg stay in
                    // the list even though error() is reported.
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

    /**
     * Returns the live list that getData fills, not a snapshot of it.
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
}
