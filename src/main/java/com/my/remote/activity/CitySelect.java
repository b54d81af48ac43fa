/*
 * Picks a city from four sources: the alphabetical list from CityList, a grid of hot cities, a
 * search box, and the city reported by a single Baidu location request. Every choice follows the
 * same steps. The name goes into a result intent with code 200, is stored with Config.setCityName,
 * and is passed to CityData.getCityID, and then the activity finishes. The list carries a header
 * view with the located-city label and the hot grid, so list positions are one ahead of arrayList
 * indexes. Typing restarts a background SearchListTask, whose matches replace the shared result
 * list shown in an overlay list.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.Province;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.adapter.CityAdapter;
import com.my.remote.adapter.GridCityAdapter;
import com.my.remote.adapter.ResultCityAdapter;
import com.my.remote.impl.CityData;
import com.my.remote.util.CityList;
import com.my.remote.util.Config;
import com.my.remote.util.QuickLocationBar;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CitySelect extends BaseActivity implements QuickLocationBar.OnTouchLetterChangeListener, TextWatcher,
        BDLocationListener {

    @ViewInject(R.id.list)
    private ListView listView;
    @ViewInject(R.id.search)
    private EditText search;
    @ViewInject(R.id.result_list)
    private ListView result_list;
    @ViewInject(R.id.text)
    private TextView text;
    @ViewInject(R.id.select)
    private QuickLocationBar select;
    @ViewInject(R.id.city_dialog)
    private TextView city_dialog;
    @ViewInject(R.id.city)
    private TextView city;
    @ViewInject(R.id.gird_city)
    private GridView grid_city;

    private CityAdapter adapter;
    private ResultCityAdapter resultCityAdapter;
    private GridCityAdapter adapter2;
    /**
     * Full city list in adapter order; a list-view position is this index plus one because of the
     * header row.
     */
    private List<Province> arrayList;
    private ArrayList<Province> result;
    /**
     * Letter-to-arrayList-index map taken from the adapter; touchLetterChange adds one to each
     * entry for the header.
     */
    private HashMap<String,Integer> hashMap;
    private ArrayList<String> hotCity;
    private LocationClient mLocClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_list);
        TitleUtil.initTitle(this,"城市选择");
        ViewUtils.inject(this);
        initView();
        getCity();
    }

    private void initView() {
        result=new ArrayList<>();
        // Injecting against the header binds the annotated fields whose views sit in the header
        // layout, such as the located-city label and the hot grid used below.
        View header= LayoutInflater.from(this).inflate(R.layout.city_header,null);
        ViewUtils.inject(this,header);
        // Kept disabled until a location result supplies a name, so tapping the empty label cannot
        // select a blank city.
        city.setEnabled(false);
        listView.addHeaderView(header);
        search.addTextChangedListener(this);
        arrayList = CityList.getCityList(this);
        select.setLetterChangeListener(this);
        select.setTextDialog(city_dialog);
        adapter=new CityAdapter(arrayList,this);
        listView.setAdapter(adapter);
        hashMap = adapter.getHashMap();
        hotCity=new ArrayList<>();
        hotCity.add("上海");
        hotCity.add("北京");
        hotCity.add("广州");
        hotCity.add("深圳");
        hotCity.add("杭州");
        hotCity.add("西安");
        hotCity.add("成都");
        hotCity.add("沈阳");
        hotCity.add("苏州");
        adapter2=new GridCityAdapter(this,hotCity);
        grid_city.setAdapter(adapter2);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Position 0 is the header, so the floating letter bar is hidden while the header
                // is the top row.
                if (firstVisibleItem != 0) {

                    // firstVisibleItem - 1 is the arrayList index of the top city, and
                    // firstVisibleItem indexes the next one; when that equals arrayList.size(),
                    // the size test short-circuits before get() would go past the end.
                    text.setVisibility(View.VISIBLE);
                    // If the next city shares the same letter, or there is no next city, the
                    // floating letter stays pinned at the top.
                    if (firstVisibleItem == arrayList.size() || arrayList.get(firstVisibleItem - 1).getFirstchar()
                            .equals(arrayList.get(firstVisibleItem).getFirstchar())) {
                        text.setText(arrayList.get(firstVisibleItem - 1).getFirstchar());
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
                        params.topMargin = 0;
                        text.setLayoutParams(params);
                    } else {
                        // The next city starts a new letter, so the top row's bottom edge pushes
                        // the bar upward. For example, a title height of 40 and a bottom of 25
                        // give topMargin -15. When bottom is not below the title height, the
                        // margin and text keep their previous values.
                        View childView = view.getChildAt(0);
                        if (childView != null) {
                            int titleHeight = text.getHeight();
                            int bottom = childView.getBottom();
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
                            if (bottom < titleHeight) {
                                float pushedDistance = bottom - titleHeight;
                                params.topMargin = (int) pushedDistance;
                                text.setLayoutParams(params);
                                text.setText(arrayList.get(firstVisibleItem - 1).getFirstchar());
                            }
                        }
                    }
                }else{
                    text.setVisibility(View.GONE);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // position - 1 removes the header offset to index arrayList.
                intent.putExtra("name",arrayList.get(position-1).getName());
                // Result code 200 with the "name" extra is what every selection path returns to
                // the caller.
                setResult(200,intent);
                Config.setCityName(CitySelect.this,arrayList.get(position-1).getName());
                CityData.getCityID(arrayList.get(position-1).getName(),CitySelect.this);
                finish();
            }
        });
        grid_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.putExtra("name",hotCity.get(position));
                Config.setCityName(CitySelect.this,hotCity.get(position));
                CityData.getCityID(hotCity.get(position),CitySelect.this);
                setResult(200,intent);
                finish();
            }
        });
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("name",city.getText().toString());
                Config.setCityName(CitySelect.this,city.getText().toString());
                CityData.getCityID(city.getText().toString(),CitySelect.this);
                setResult(200,intent);
                finish();
            }
        });
    }
    @Override
    public void touchLetterChange(String s) {
        // Letters missing from the map are ignored; the +1 skips the header row.
        if (hashMap.get(s)!=null){
            int position=hashMap.get(s);
            listView.setSelection(position+1);
        }

    }
    /**
     * Requests a high-accuracy location with address details. A scan span of 0 asks the Baidu
     * client for one fix, which is delivered to onReceiveLocation.
     */
    private void getCity(){
        mLocClient=new LocationClient(this);
        mLocClient.registerLocationListener(this);
        LocationClientOption option=new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setScanSpan(0);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // getCity runs only from onCreate, so stopping here means the location is not requested
        // again if the user returns to this screen.
        mLocClient.stop();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation!=null){
            // A server-error result is reported as a permission hint. Any other non-null result
            // passes its city name, which may be null, on to the handler.
            if(bdLocation.getLocType() == BDLocation.TypeServerError) {
                ShowUtil.showToash(this, "请在 设置-权限管理-56异地 中设置允许定位");
            }else{
                // Posting through the handler moves the label update onto the thread the handler
                // was built on. That is the main thread, because the handler is created as a field
                // of the activity.
                Message message=new Message();
                message.what=1;
                message.obj=bdLocation.getCity();
                handler.sendMessage(message);
            }
        }
    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // A null city, such as when no address was resolved, leaves the label disabled.
            if (msg.what==1 && msg.obj!=null){
                city.setText(msg.obj.toString()+"");
                city.setEnabled(true);
            }
        }
    };

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }

    /**
     * Latest search; afterTextChanged cancels the unfinished previous task before starting a new
     * one.
     */
    private SearchListTask curSearchTask = null;
    /**
     * Written in doInBackground on a worker thread and read in onPostExecute to decide whether the
     * overlay is shown.
     */
    boolean inSearchMode = false;
    private Object searchLock = new Object();
    private String searchString;
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uppercased so it can match the uppercased pinyin; the Chinese-name test uses the same
        // string.
        searchString = search.getText().toString().trim().toUpperCase();
        // 停止上一次搜索
        if (curSearchTask != null
                && curSearchTask.getStatus() != AsyncTask.Status.FINISHED) {
            try {
                // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so a superseded
                // search does not overwrite newer results.
                curSearchTask.cancel(true);

            } catch (Exception e) {
            }
        }

        // 开始新的搜索
        curSearchTask = new SearchListTask();
        curSearchTask.execute(searchString);

    }

    private class SearchListTask extends AsyncTask<String, Void, String> {
        /**
         * Each task keeps its own matches, so a worker still filling its list cannot touch the
         * results on screen.
         */
        private final ArrayList<Province> found = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            found.clear();
            String keyword = params[0];
            // An empty keyword leaves found empty, and onPostExecute then hides the result
            // overlay.
            inSearchMode = keyword.length() > 0;
            if (inSearchMode) {
                for (Province contact : arrayList) {
                    boolean isPinyin = contact.getPinyin()
                            .toUpperCase()
                            .startsWith(keyword);
                    // For example, keyword "SH" matches any city whose pinyin starts with sh, and
                    // a Chinese fragment anywhere in the name also matches.
                    boolean isChinese = contact.getName().indexOf(keyword) > -1;
                    // 筛选显示的数据 拼音或者中文 符合一项即可
                    if (isPinyin || isChinese) {
                        found.add(contact);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The shared result list is refilled in place; the item-click listener below reads it
            // by position, so it always sees the latest matches.
            synchronized (searchLock) {
                CitySelect.this.result.clear();
                CitySelect.this.result.addAll(found);
                if (inSearchMode) {
                    // A fresh adapter and click listener are installed on every search that has a
                    // keyword.
                    resultCityAdapter = new ResultCityAdapter(CitySelect.this.result, CitySelect.this);
                    result_list.setAdapter(resultCityAdapter);
                    result_list.setVisibility(View.VISIBLE);

                    result_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent=new Intent();
                            intent.putExtra("name",CitySelect.this.result.get(position).getName());
                            Config.setCityName(CitySelect.this,CitySelect.this.result.get(position).getName());
                            CityData.getCityID(CitySelect.this.result.get(position).getName(),CitySelect.this);
                            setResult(200,intent);
                            finish();
                        }
                    });
                } else {
                    // With no keyword, the full city list underneath becomes visible again.
                    result_list.setVisibility(View.GONE);
                }
            }
        }
    }




}
