/*
 * Loads a list of resources from the server into a ListView and opens the detail screen for a
 * tapped row. onCreate shows the loading layout and asks Resource_listImpl for page 0.
 * Resource_listsuccess then takes the impl's list and builds a fresh adapter, while error() offers
 * a retry that repeats the same request. SelectClasses drives a category overlay; tapping its
 * background or choosing an entry deselects the current tab and re-enables the list.
 */
package com.my.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.ResourLibsAdapter;
import com.my.remote.bean.FirstServerBean;
import com.my.remote.bean.Item;
import com.my.remote.bean.ResourceBean;
import com.my.remote.dao.Resource_listListener;
import com.my.remote.impl.Resource_listImpl;
import com.my.remote.impl.SelectClasses;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class ResourceLib extends BaseActivity implements SelectClasses.SelectListener,Resource_listListener{
	@ViewInject(R.id.background)
	private LinearLayout background;
	private SelectClasses selectClasses;
	@ViewInject(R.id.button1)
	private TextView button1;//点击显示一级分类，二级分类
	@ViewInject(R.id.button2)
	private TextView button2;//条件查询按钮
	@ViewInject(R.id.data_list)
	private ListView datalist;//商品条目显示
	private Context context;
	private ArrayList<FirstServerBean> firstClass;
	/**
	 * Must be the same list the adapter shows, because the row click handler reads it by position.
	 */
	private ArrayList<ResourceBean> data;
	private ResourLibsAdapter adapter;
	private Resource_listImpl Resource_listImpl;
	private String quid="";//地区Id
	private String cityid="";//城市id
	private String type="";
	private int index;
	@ViewInject(R.id.show)
	private LinearLayout show;
	/**
	 * Never changes here, so the first request and every retry ask for page "0".
	 */
	private int page=0;
	private ArrayList<Item> items;
	private String mrl_aut="0";//是否实名认证
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resources_libs);
	    TitleUtil.initTitle(this, "资源库");
	    context=this; 
		ViewUtils.inject(this);
		// The loading state ends with onDone in both list callbacks, or with onError in error().
		onLoading(show);
		selectClasses=new SelectClasses(this);
		selectClasses.setBackground(background);
		data=new ArrayList<ResourceBean>();
		Resource_listImpl =new Resource_listImpl();
		
		if(mrl_aut.equals("0")){
	       Resource_listImpl.resource_list(page+"",this);
		}else
	      Resource_listImpl.resource_list(page+"",this);
		findId();
	}
		
	private void findId() {
		datalist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(ResourceLib.this,ResourceLibsDetail.class);
				// The row position is used directly as the index into data, e.g. the third row
				// opens data.get(2).
				intent.putExtra("id", data.get(position).getId());
				startActivity(intent);
			}
		});
	}
	@OnClick({R.id.background,R.id.button1,R.id.button2})
	public void onClick(View v) {
		switch (v.getId()) {	
		case R.id.background:
		   // Deselects the tab view stored as the tag and clears it before hiding the overlay,
		   // then re-enables list clicks.
		   selectClasses.getTag().setSelected(false);
	       selectClasses.setTag(null);
	       selectClasses.hide();
	       datalist.setEnabled(true);
		   break;
		default:
			break;
		}
	}

	@Override
	public void onSelect(String id, String name) {
		datalist.setEnabled(true);
		// Choosing a class only toasts its name; the list is not queried again.
		selectClasses.getTag().setSelected(false);
		selectClasses.setTag(null);
		ShowUtil.showToash(this, name);
	}

	@Override
	public void Resource_listsuccess(String msg) {
		closeDialog();
		// The whole list is replaced and a new adapter is built, rather than rows being appended.
		data=Resource_listImpl.getData();
		adapter=new ResourLibsAdapter(this,data,R.layout.resource_lib_item);
        datalist.setAdapter(adapter);	
        onDone();
	}
	@Override
	public void Resource_listfail(String msg) {
		closeDialog();
		ShowUtil.showToash(context, msg);
		onDone();
	}
	@Override
	public void error() {
		onError();
		// Retry repeats the same page request with this activity as the listener.
		mLayout.setErrorButtonListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Resource_listImpl.resource_list(page+"",ResourceLib.this);
			}});
	}
}
