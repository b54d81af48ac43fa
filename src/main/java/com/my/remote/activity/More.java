/*
 * Shows a two-level service category browser with a shop keyword search. onCreate shows a loading
 * state and requests all categories. On status 1 the response replaces arrayList and find() builds
 * the screen, on status 0 the server message is shown, and a network error shows an error layout
 * whose button repeats the request. In the left list, position 0 shows the first category's
 * entries in a list, and positions 1 to 4 show that category's entries in a grid with a title and
 * divider lines.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.adapter.ClassGridAdapterNew;
import com.my.remote.adapter.ClassGridAdapterNewother;
import com.my.remote.adapter.LifeFirstAdapter;
import com.my.remote.bean.LifeFirstBean;
import com.my.remote.bean.LifeSecondBean;
import com.my.remote.bean.Lifebean;
import com.my.remote.love.bean.LifeStatusBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class More extends BaseActivity {
	@ViewInject(R.id.back)
	private LinearLayout back;
	@ViewInject(R.id.search)
	private EditText search;
	
	private LifeFirstAdapter firstAdapter;
	private ArrayList<LifeFirstBean> arrayList;
	private ArrayList<LifeSecondBean> secondList;
	private ArrayList<Lifebean> List;
	@ViewInject(R.id.class_grid)
	private GridView class_grid;
	@ViewInject(R.id.class_gridlist)
	private ListView class_gridlist;
	@ViewInject(R.id.line1)
	private ImageView line1;
	@ViewInject(R.id.line2)
	private ImageView line2;
	@ViewInject(R.id.text)
	private TextView text;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private String pid;
	@ViewInject(R.id.class_list)
	private ListView class_list;
	private ClassGridAdapterNew secondAdapter;
	private ClassGridAdapterNewother secondAdaptertwo;
	/**
	 * Selected first-level position when the screen is built; find() only checks it to decide
	 * whether to show the default list view.
	 */
	private int indext=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		ViewUtils.inject(this);
		TitleUtil.setOnfininsh(back, this);
		onLoading(show);
		getClassData();
		arrayList=new ArrayList<>();
		secondList=new ArrayList<>();
		List=new ArrayList<>();
	}
	
	private void find(){
		//默认
		line1.setVisibility(View.GONE);
		line2.setVisibility(View.GONE);
		for (int i = 0; i < arrayList.size(); i++) {
			secondList=arrayList.get(i).getList();
		}
		// The isEmpty check keeps the loop from reading element 0 of an empty response.
		for (int j = 0; !arrayList.isEmpty() && j < arrayList.get(0).getList().size(); j++) {
			List=arrayList.get(0).getList().get(j).getList1();
		}
		
		text.setVisibility(View.GONE);
		firstAdapter=new LifeFirstAdapter(this, arrayList, R.layout.class_list_item);
		class_list.setAdapter(firstAdapter);
		class_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				firstAdapter.setIndex(position);
				// Positions above 4 do nothing. Positions 1 to 4 need arrayList to hold at least
				// index+1 entries, because change reads arrayList.get(index).
				switch (position) {
				case 0:
					indext=0;
					text.setVisibility(View.GONE);
					line1.setVisibility(View.GONE);
					line2.setVisibility(View.GONE);
					class_grid.setVisibility(View.GONE);
					class_gridlist.setVisibility(View.VISIBLE);
					secondAdapter=new ClassGridAdapterNew(More.this, arrayList.get(0).getList(), R.layout.life_layout_item);
					class_gridlist.setAdapter(secondAdapter);
					break;

				case 1:
					change(1);
					break;
				case 2:
					change(2);
					break;
				case 3:
					change(3);
					break;
				case 4:
					change(4);
					break;
				default:
					break;
				}
			}
		});
		// Default view on load: the first category's entries in class_gridlist, the same as
		// tapping position 0; skipped when the response is empty.
		if (indext==0 && !arrayList.isEmpty()) {
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			class_grid.setVisibility(View.GONE);
			class_gridlist.setVisibility(View.VISIBLE);
			secondAdapter=new ClassGridAdapterNew(More.this, arrayList.get(0).getList(), R.layout.life_layout_item);
			class_gridlist.setAdapter(secondAdapter);
		}
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard search action opens the keyword screen, with type "0" and the
				// shop label, and the field is cleared afterwards. Returning false leaves the
				// event unconsumed, so default editor handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					Intent intent= new Intent(More.this, ServerListKeyword.class);
					intent.putExtra("keyword", ShowUtil.getText(search));
					intent.putExtra("type", "0");
					intent.putExtra("typename", "店铺");
					startActivity(intent);
					search.setText("");
				}
				return false;
			}
		});
	}
	
	
	
	
	/**
	 * index is final because the grid click listener below captures it to look up the tapped
	 * second-level entry.
	 */
	protected void change(final int index) {
		text.setVisibility(View.VISIBLE);
		text.setText(arrayList.get(index).getName());
		class_grid.setVisibility(View.VISIBLE);
		class_gridlist.setVisibility(View.GONE);
		line1.setVisibility(View.VISIBLE);
		line2.setVisibility(View.VISIBLE);
		secondAdaptertwo=new ClassGridAdapterNewother(More.this, arrayList.get(index).getList(), R.layout.class_grid_item);
		class_grid.setAdapter(secondAdaptertwo);
		class_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens the server list for the tapped entry, passing its name and id.
				Intent intent=new Intent(More.this, ServerList.class);
				intent.putExtra("name", arrayList.get(index).getList().get(position).getName());
				intent.putExtra("id", arrayList.get(index).getList().get(position).getId());
				startActivity(intent);
			}
		});
		
	}

	private void getClassData(){
		HashMap<String, String> map=new HashMap<>();
		map.put("action", "news_all_service");
		NetCall.getInstance(this).get(map, new UIReFlashHandle<>(new MyDataListener<LifeStatusBean>() {
			@Override
			public void onSuccess(LifeStatusBean t) {
				// Statuses other than 1 and 0 leave the loading dialog open and change nothing.
				switch (t.getStatus()) {
				case 1:
					closeDialog();
					onDone();
					setParams(t.getList());
					break;
				case 0:
					closeDialog();
					onDone();
					ShowUtil.showToash(More.this, t.getMsg());
					break;
				default:
					break;
				}
			}
			@Override
			public void onFailed(String msg) {
				ShowUtil.showToash(More.this, msg);
			}
			@Override
			public void onErrorNet(String msg) {
				Error();
			}
		}, LifeStatusBean.class));
		
	}

	protected void setParams(ArrayList<LifeFirstBean> list) {
		arrayList=list;
		find();
	}
	
	protected void Error() {
		closeDialog();
		onError();
		// The retry button reruns the whole request, so a later success rebuilds the screen
		// through setParams and find.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getClassData();
			}
		});
	}

}
