/*
 * Lets the user pick a city and returns its name to the caller under the "name" extra with result
 * code 200. Four sources lead to that result: the current-city row and the hot-city grid in the
 * list header, the alphabetical full list, and the search result list. The letter bar jumps the
 * list to the first city of a letter through the position map built by the adapter, and a floating
 * title shows the current letter group while the list scrolls. Each edit of the search box starts
 * a background filter and cancels the one still running.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.adapter.CityAdapter;
import com.my.remote.adapter.GridCityAdapter;
import com.my.remote.adapter.ResultCityAdapter;
import com.my.remote.util.CityList;
import com.my.remote.util.QuickLocationBar;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市选择的activity
 *
 */
public class BaiduMapSelectCity extends BaseActivity implements
		QuickLocationBar.OnTouchLetterChangeListener, TextWatcher {
	@ViewInject(R.id.list)
	private ListView listView;
	@ViewInject(R.id.select)
	private QuickLocationBar select;
	@ViewInject(R.id.city_dialog)
	private TextView city_dialog;
	@ViewInject(R.id.search)
	private EditText search;
	@ViewInject(R.id.result_list)
	private ListView result_list;
	@ViewInject(R.id.city)
	private TextView city;
	@ViewInject(R.id.gird_city)
	private GridView grid_city;
	@ViewInject(R.id.text)
	private TextView text;
	private CityAdapter adapter;
	private ResultCityAdapter resultCityAdapter;
	private ArrayList<Province> result;
	/**
	 * Maps a first letter to the adapter index of its first city; list positions are one higher
	 * because of the header.
	 */
	private HashMap<String, Integer> hashMap;
	private List<Province> arrayList;
	private String currentCity;
	private ArrayList<String> hotCity;
	private GridCityAdapter adapter2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list);
		// Current city shown in the header row; initView reads it, so it must be set first.
		currentCity = getIntent().getStringExtra("city");
		TitleUtil.initTitle(this, "城市选择");
		ViewUtils.inject(this);
		initView();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		result = new ArrayList<Province>();
		View header = LayoutInflater.from(BaiduMapSelectCity.this).inflate(
				R.layout.city_header, null);
		// Header views live outside the content view, so they are injected separately; city and
		// grid_city are used only after this.
		ViewUtils.inject(this, header);
		// The header takes list position 0, which is why list positions are shifted by one below.
		listView.addHeaderView(header);
		city.setText(currentCity);
		city.setEnabled(true);
		search.addTextChangedListener(this);
		arrayList = CityList.getCityList(BaiduMapSelectCity.this);
		select.setLetterChangeListener(BaiduMapSelectCity.this);
		select.setTextDialog(city_dialog);
		adapter = new CityAdapter(arrayList, BaiduMapSelectCity.this);
		listView.setAdapter(adapter);
		hashMap = adapter.getHashMap();
		hotCity = new ArrayList<String>();
		hotCity.add("上海");
		hotCity.add("北京");
		hotCity.add("广州");
		hotCity.add("深圳");
		hotCity.add("杭州");
		hotCity.add("西安");
		hotCity.add("成都");
		hotCity.add("沈阳");
		hotCity.add("苏州");
		adapter2 = new GridCityAdapter(BaiduMapSelectCity.this, hotCity);
		grid_city.setAdapter(adapter2);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// firstVisibleItem counts the header, so city k sits at position k + 1 and the
				// group shown is that of arrayList[firstVisibleItem - 1]; at position 0 the header
				// is visible and the title is hidden.
				if (firstVisibleItem != 0) {
					text.setVisibility(View.VISIBLE);
					// If the next row has the same letter, or there is no next row, the title stays
					// pinned at the top.
					if (firstVisibleItem == arrayList.size() || arrayList.get(firstVisibleItem - 1).getFirstchar()
							.equals(arrayList.get(firstVisibleItem).getFirstchar())) {
						text.setText(arrayList.get(firstVisibleItem - 1)
								.getFirstchar());
						ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) text
								.getLayoutParams();
						// A zero margin undoes any upward push set by the else branch.
						params.topMargin = 0;
						text.setLayoutParams(params);
					} else {
						View childView = view.getChildAt(0);
						if (childView != null) {
							int titleHeight = text.getHeight();
							int bottom = childView.getBottom();
							ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) text
									.getLayoutParams();
							// When the first visible row's bottom is above the title's bottom, the
							// title is shifted up by the overlap; for example, a title height of
							// 40 and a child bottom of 25 give a topMargin of -15.
							if (bottom < titleHeight) {
								float pushedDistance = bottom - titleHeight;
								params.topMargin = (int) pushedDistance;
								text.setLayoutParams(params);
								text.setText(arrayList
										.get(firstVisibleItem - 1).getFirstchar());
							}
						}
					}
				} else {
					text.setVisibility(View.GONE);
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				// arg2 counts the header row, so the city index is arg2 - 1.
				intent.putExtra("name", arrayList.get(arg2 - 1).getName());
				setResult(200, intent);
				finish();
			}
		});
		grid_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				// The grid has no header, so its position maps directly to the hotCity index.
				intent.putExtra("name", hotCity.get(arg2));
				setResult(200, intent);
				finish();
			}
		});
		city.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("name", city.getText().toString());
				setResult(200, intent);
				finish();
			}
		});
	}


	@Override
	public void touchLetterChange(String letter) {
		if (hashMap.get(letter) != null) {
			int position = hashMap.get(letter);
			// Adding 1 skips the header row.
			listView.setSelection(position + 1);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is trimmed and uppercased; the pinyin test uppercases pinyin to match, but the
		// name test uses this uppercased text as it is.
		searchString = search.getText().toString().trim().toUpperCase();
		// A cancelled AsyncTask does not reach onPostExecute, so only the newest search replaces
		// the results.
		if (curSearchTask != null
				&& curSearchTask.getStatus() != AsyncTask.Status.FINISHED) {
			try {
				curSearchTask.cancel(true);
			} catch (Exception e) {

			}
		}
		curSearchTask = new SearchListTask();
		curSearchTask.execute(searchString);
	}

	private String searchString;
	private SearchListTask curSearchTask = null;
	boolean inSearchMode = false;
	/**
	 * Guards the replacement of result and the adapter in onPostExecute.
	 */
	private Object searchLock = new Object();

	private class SearchListTask extends AsyncTask<String, Void, String> {
		private ArrayList<Province> found;

		@Override
		protected String doInBackground(String... params) {
			// Matches go into a new list that replaces result in onPostExecute. An empty filter
			// leaves it empty and hides the list.
			found = new ArrayList<Province>();
			String filterStr = params[0];
			// Written on the background thread and read back in onPostExecute. For example, "ha"
			// becomes "HA", which matches any city whose uppercased pinyin starts with HA.
			inSearchMode = (filterStr.length() > 0);
			if (inSearchMode) {
				// 拼音以关键字开头或名称包含关键字即匹配
				for (Province contact : arrayList) {
					boolean isPinyin = contact.getPinyin().toUpperCase()
							.startsWith(filterStr);
					boolean isNameContains = contact.getName().indexOf(
							filterStr) > -1;
					if (isPinyin || isNameContains) {
						found.add(contact);
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result2) {
			synchronized (searchLock) {
				// result is replaced rather than cleared, so the click listener below reads the
				// same list the adapter shows.
				result = found;
				if (inSearchMode) {
					resultCityAdapter = new ResultCityAdapter(result,
							BaiduMapSelectCity.this);
					result_list.setAdapter(resultCityAdapter);
					result_list.setVisibility(View.VISIBLE);
					result_list
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int arg2, long arg3) {
									Intent intent = new Intent();
									// The result list has no header, so arg2 indexes result
									// directly.
									intent.putExtra("name", result.get(arg2).getName());
									setResult(200, intent);
									finish();
								}
							});
				} else {
					result_list.setVisibility(View.GONE);
				}
			}
		}
	}
}
