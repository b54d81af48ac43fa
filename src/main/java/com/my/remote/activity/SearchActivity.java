/*
 * Lets the user search by keyword, keeping a search history in a local database through DBManage
 * and offering fixed hot tags in a flow layout. Tapping a tag or a history row only fills the text
 * field. The search button saves a new term to the history and opens a result screen chosen by
 * type, which the PopWindowUtils popup changes through getSelect.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.SearchAdapter;
import com.my.remote.bean.SearchBean;
import com.my.remote.util.DBManage;
import com.my.remote.util.PopWindowUtils;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.XCFlowLayout;

import java.util.List;

public class SearchActivity extends BaseActivity implements PopWindowUtils.SelectSearchListener {
	/**
	 * Hot tags shown as buttons; initData gives three of them the highlighted red style.
	 */
	private String[] mNames = { "保洁", "家教辅导", "跑腿", "婚纱摄影", "违章处理",
			"代驾", "工商注册", "景点", "鲜花", "电脑维修", "策划设计", "家电清洗", "开锁", "IT服务" };
	private SearchAdapter adapter;

	@ViewInject(R.id.text)
	private EditText text;
	@ViewInject(R.id.list_search)
	private ListView listView;
	@ViewInject(R.id.layout)
	private XCFlowLayout layout;
	@ViewInject(R.id.search_type)
	private TextView search_type;
	@ViewInject(R.id.show)
	private LinearLayout show;

	private DBManage manage;
	private Intent intent;
	/**
	 * 1 opens MakeMoneyKeyword, 2 opens ServerListKeyword with type "0" and 3 opens it with type
	 * "1"; the value starts at 2 and changes only through getSelect.
	 */
	private int type=2;
	/**
	 * History rows shared with the adapter; after clearing, this list is replaced by a fresh
	 * query.
	 */
	private List<SearchBean> arrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_layout);
		ViewUtils.inject(this);
		initData();
	}

	@Override
	protected void onDestroy() {
		if (manage != null)
			manage.closeDB();
		super.onDestroy();
	}
	private void initData() {
		manage = new DBManage(this);
		arrayList = manage.query();
		adapter = new SearchAdapter(this, arrayList, R.layout.search_item);
		listView.setAdapter(adapter);
		layout.setHorizontalSpacing(20);
		layout.setVerticalSpacing(25);

		for (int i = 0; i < mNames.length; i++) {
			// Each tag gets its own inflated view, and the final textView is captured so its click
			// copies that tag's own text.
			View view = LayoutInflater.from(this).inflate(R.layout.button, null);
			final TextView textView = (TextView) view.findViewById(R.id.button);
			textView.setText(mNames[i]);
			if (mNames[i].equals("跑腿") || mNames[i].equals("景点")|| mNames[i].equals("电脑维修"))  {
				textView.setTextColor(getResources().getColor(R.color.white));
				textView.setBackgroundResource(R.drawable.round_red);
			}
			textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
						// A tag tap only copies its text into the field, so searching still needs
						// the search button.
						text.setText(textView.getText().toString());
				}
			});
			layout.addView(view);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row position indexes arrayList, the same list the adapter shows.
				text.setText(arrayList.get(position).getName());
			}
		});
	}

	@OnClick({R.id.search_type,R.id.all_clear,R.id.search})
	private void onClick(View view){
		switch (view.getId()) {
		case R.id.search:
			if(ShowUtil.noEmpty(text)){
				// querySmell is checked first so that a repeated term is not stored twice; a new
				// term goes into the database and to the head of the visible list.
				if (!manage.querySmell(ShowUtil.getText(text))) {
					SearchBean bean=new SearchBean();
					bean.setName(ShowUtil.getText(text));
					manage.add(bean);
					arrayList.add(0, bean);
					adapter.onDataChange(arrayList);
				}
				// A type other than 1, 2 or 3 still saves the term but opens nothing.
				if(type==1){
					intent = new Intent(SearchActivity.this, MakeMoneyKeyword.class);
					intent.putExtra("keyword",ShowUtil.getText(text));
					startActivity(intent);
				}else if(type==2){

					intent = new Intent(SearchActivity.this, ServerListKeyword.class);
					intent.putExtra("keyword",ShowUtil.getText(text));
					intent.putExtra("type", "0");
					intent.putExtra("typename", "店铺");
					startActivity(intent);
				}else if(type==3){

					intent = new Intent(SearchActivity.this, ServerListKeyword.class);
					intent.putExtra("keyword",ShowUtil.getText(text));
					intent.putExtra("type", "1");
					intent.putExtra("typename", "服务");
					startActivity(intent);
				}
			}else{
				ShowUtil.showToash(this, "请输入内容");
			}
			break;
		case R.id.search_type:
			PopWindowUtils.showSearchType(this,show,this);
			break;

		case R.id.all_clear:
			manage.delete();
			// After the delete, the list is read again from the database and handed to the
			// adapter.
			arrayList = manage.query();
			adapter.onDataChange(arrayList);
			break;
		}
	}

	@Override
	public void getSelect(int type,String typename) {
		search_type.setText(typename);
		this.type=type;
	}
}
