/*
 * Form for adding a service item. On start it makes two separate requests: one for the service
 * categories of the shop id in the intent, and one for the list of price units. Categories become
 * check boxes in a flow layout, and checking one records its id in type and unchecks the box
 * checked before. The unit list feeds a popup opened from the text view, and the chosen unit sets
 * priceId. Saving checks each field in turn, fills ShopServerAddImpl, sends "addall" when type is
 * "0" and "addpdt" otherwise, and on success returns result 1 and closes.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.ShopServerBean;
import com.my.remote.bean.UnitBean;
import com.my.remote.dao.ShopServerAddListener;
import com.my.remote.dao.ShopServerListener;
import com.my.remote.dao.SsuStringListener;
import com.my.remote.impl.SelectServeUnitImpl;
import com.my.remote.impl.ShopServerAddImpl;
import com.my.remote.impl.ShopServerImpl;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.PopWindowUtils;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.XCFlowLayout;

import java.util.ArrayList;

/**
 * 类描述：服务项目新增
 */

public class YidiShopAdd extends DialogBaseActivity implements ShopServerListener,PopWindowUtils.SelectCityListener,SsuStringListener,ShopServerAddListener{
	private String id;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.flow)
	private XCFlowLayout flow;
	@ViewInject(R.id.name)
	private EditText name;
	@ViewInject(R.id.lowprice)
	private EditText lowprice;
	@ViewInject(R.id.zhekou)
	private EditText zhekou;
	@ViewInject(R.id.content)
	private EditText content;
	private ShopServerImpl serverImpl;
	/**
	 * Flow index of the checked category box; -1 until one is chosen.
	 */
	private int indexCheck=-1;
	/**
	 * Id of the chosen category; it stays null until a box is checked.
	 */
	private String type;
	@ViewInject(R.id.text)
	private TextView text;
	@ViewInject(R.id.down)
	private LinearLayout down;
	/**
	 * Null until onSussecc delivers the units, so tapping the unit text before then does nothing.
	 */
	private ArrayList<UnitBean>  unitBeans;
	private SelectServeUnitImpl selectunitImpl;
	/**
	 * Unit id chosen in the popup, kept as text.
	 */
	private String priceId;
	private ShopServerAddImpl addImpl;
	private String mra_bh;
	private String startTime;
	private String endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yidi_shop_add);
		initView();
		initData();
	}
	public void initView() {
		ViewUtils.inject(this);
		flow.setHorizontalSpacing(10);
		flow.setVerticalSpacing(10);
		EdittextUtil.setPricePoint(lowprice);
		EdittextUtil.setPricePoint(zhekou);
		// Sent as msi_bh when saving and also used to fetch the categories.
		id=getIntent().getStringExtra("id");
		mra_bh=getIntent().getStringExtra("mra_bh");
		startTime=getIntent().getStringExtra("startTime");
		endTime=getIntent().getStringExtra("endTime");
		selectunitImpl=new SelectServeUnitImpl();
		addImpl= new ShopServerAddImpl();
	}
	public void initData() {
		onLoading(show);
		serverImpl = new ShopServerImpl();
		serverImpl.getServer(id, this);
		// The unit request is separate from the category request. Its failure only shows a toast,
		// so the category callbacks end the loading view.
		selectunitImpl.selectUnit(this, this);
	}
	@OnClick({R.id.add,R.id.cancal,R.id.text})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.add:
			setParam();
			break;
		case R.id.cancal:
			this.finish();
			break;
		case R.id.text:
			if (unitBeans!=null) {
				PopWindowUtils.showPop(this, down, unitBeans,this);
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Checks the fields in a fixed order and toasts only the first one missing. The request is
	 * sent only when all of them are filled.
	 */
	public void setParam() {
		if (ShowUtil.isEmpty(type)) {
			ShowUtil.showToash(this, "请选择服务项目类别");
		}else if (ShowUtil.isEmpty(name)) {
			ShowUtil.showToash(this, "请选择服务项目");
		}else if (ShowUtil.isEmpty(lowprice)) {
			ShowUtil.showToash(this, "请输入服务原价");
		}else if (ShowUtil.isEmpty(priceId)) {
			ShowUtil.showToash(this, "请选择服务项目单位");
		}else if (ShowUtil.isEmpty(zhekou)) {
			ShowUtil.showToash(this, "请输入优惠折扣");
		}else if (ShowUtil.isEmpty(content)) {
			ShowUtil.showToash(this, "请输入服务描述");
		}else {
			showDialog();
			addImpl.setMsi_bh(id);
			addImpl.setMra_bh(mra_bh);
			addImpl.setType(type);
			addImpl.setName(ShowUtil.getText(name));
			addImpl.setLowpay(ShowUtil.getText(lowprice));
			addImpl.setMtp_met(priceId);
			addImpl.setMtp_dst(ShowUtil.getText(zhekou));
			addImpl.setContent(ShowUtil.getText(content));
			addImpl.setMtp_ktime(startTime);
			addImpl.setMtp_etime(endTime);
			// type cannot be null here because the empty check above already passed.
			if (type.equals("0")) {
				addImpl.add("addall", this, this);
			}else {
				addImpl.add("addpdt", this, this);
			}
		}

	}
	/**
	 * The retry fetches only the categories; the unit list is not requested again.
	 */
	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoading(show);
				serverImpl.getServer(id, YidiShopAdd.this);

			}
		});

	}
	@Override
	public void serverFailed(String msg) {
		ShowUtil.showToash(this, msg);
		onDone();
	}
	@Override
	public void serverSuccess(final ArrayList<ShopServerBean> arrayList) {
		// Boxes are added in list order, so flow child i matches arrayList item i, which
		// selectCheckBox relies on.
		for (int i = 0; i < arrayList.size(); i++) {
			final int j= i;
			View view = LayoutInflater.from(this).inflate(R.layout.shop_class_second_item, null);
			final CheckBox text = (CheckBox) view.findViewById(R.id.text);
			text.setText(arrayList.get(i).getName());
			flow.addView(view);
			text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					// Unchecking fires this listener too, but a false value is ignored, so type
					// keeps the last chosen id even if the user clears every box.
					if (isChecked) {
						indexCheck = selectCheckBox(indexCheck, j, flow);
						type=arrayList.get(j).getId();
					}
				}
			});
		}
		onDone();
	}

	/**
	 * Gives single choice. With index -1 it checks select and returns it. With a different index
	 * it checks select, unchecks index and returns select. An equal index is returned unchanged.
	 * For example, going from 2 to 5 unchecks box 2 and returns 5. Each flow child must be a
	 * ViewGroup whose first child is the CheckBox.
	 */
	private int selectCheckBox(int index, int select, XCFlowLayout flow) {
		if(index==-1){
			ViewGroup view = (ViewGroup) flow.getChildAt(select);
			CheckBox checkBox = (CheckBox) view.getChildAt(0);
			// The box is already checked by the user's tap, so setChecked(true) fires no second
			// event.
			checkBox.setChecked(true);
			return select;
		}else if(index!=-1&&index!=select){
			ViewGroup view = (ViewGroup) flow.getChildAt(select);
			CheckBox checkBox = (CheckBox) view.getChildAt(0);
			checkBox.setChecked(true);

			ViewGroup view1 = (ViewGroup) flow.getChildAt(index);
			CheckBox checkBox1 = (CheckBox) view1.getChildAt(0);
			checkBox1.setChecked(false);
			return select;
		}
		return index;
	}
	@Override
	public void getSelect(int type, String typename) {
		text.setText(typename);
		priceId=type+"";
	}
	@Override
	public void onSussecc(ArrayList<UnitBean> arrayList) {
		unitBeans=arrayList;

	}
	@Override
	public void onFail(String msg) {
		ShowUtil.showToash(this, msg);
	}
	@Override
	public void addFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}
	@Override
	public void addSuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
		// Result 1 tells the calling screen that an item was added.
		setResult(1);
		finish();
	}
}
