/*
 * Form screen that creates a new address record. The location text comes from a map-picking
 * activity; its result supplies coordinates and an address string, plus a district id that is set
 * directly on the AddAddressImpl. Saving checks four fields, shows a progress dialog, and copies
 * the remaining values into the same AddAddressImpl before uploading. The switch toggles def
 * between "1" and "0", and the success callback returns result code 1 and closes the screen.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.AddAddressListener;
import com.my.remote.impl.AddAddressImpl;
import com.my.remote.impl.CityData;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SwitchView;
import com.my.remote.util.TitleUtil;

public class AddAddress extends BaseActivityWhite implements
		AddAddressListener, SwitchView.OnChangedListener {
	@ViewInject(R.id.name)
	private EditText name;

	@ViewInject(R.id.phone)
	private EditText phone;
	@ViewInject(R.id.city)
	private TextView city;
	@ViewInject(R.id.addr)
	private EditText addr;
	@ViewInject(R.id.select)
	private SwitchView select;
	@ViewInject(R.id.text_right)
	private TextView text_right;
	private String def = "0";
	private AddAddressImpl addressImpl;
	private String lng = "";
	private String lat = "";
	private String dizhi = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_address);
		ViewUtils.inject(this);
		TitleUtil.initTitle(this, "新建地址", R.drawable.back_gray);
		text_right.setText("保存");
		text_right.setTextColor(0xFF494949);
		addressImpl = new AddAddressImpl();
		select.setOnChangedListener(this);
		phone.setText(Config.getPhone(this));
	}

	@OnClick({ R.id.city, R.id.title_right })
	private void onClcik(View v) {
		switch (v.getId()) {
		case R.id.city:
			Intent intent = new Intent(this, BaiduMapGetAddress.class);
			startActivityForResult(intent, 100);
			break;
		case R.id.title_right:
			// city is a TextView filled only by the map result, so this check in effect requires a
			// map pick before saving.
			if (ShowUtil.noEmpty(name) && ShowUtil.noEmpty(phone)
					&& !city.getText().toString().equals("")
					&& ShowUtil.noEmpty(addr)) {
				// The progress dialog is shown before the upload starts, and both callbacks close
				// it.
				showDialog();
				setParam();
			} else {
				ShowUtil.showToash(this, "请填写以上完整内容");
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 100 with result code 1 counts; any other result leaves the earlier lng, lat
		// and address unchanged.
		if (requestCode == 100 && resultCode == 1) {

			lng = data.getStringExtra("lng");
			lat = data.getStringExtra("lat");
			dizhi = data.getStringExtra("dizhi");
			city.setText(data.getStringExtra("dizhi"));
			// The district id is written to addressImpl when the pick arrives, not in setParam, so
			// a later pick replaces it and the next upload sends the latest one.
			addressImpl.setQu_id(CityData.getCity(data.getStringExtra("chengshi"), data.getStringExtra("city"), this));
		}

	}

	/**
	 * All values go onto the one AddAddressImpl instance before upData, which receives this
	 * activity in both argument positions.
	 */
	private void setParam() {
		addressImpl.setName(ShowUtil.getText(name));
		addressImpl.setPhone(ShowUtil.getText(phone));
		addressImpl.setMrc_addr(ShowUtil.getText(addr));
		// def is "1" while the switch is on and "0" otherwise, starting at "0".
		addressImpl.setDef(def);
		addressImpl.setLng(lng);
		addressImpl.setLat(lat);
		addressImpl.setDizhi(dizhi);
		addressImpl.upData(this, this);

	}

	@Override
	public void addSuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
        // Result code 1 tells the calling screen that a new address was saved.
        setResult(1);
		finish();
	}

	@Override
	public void addFailed(String msg) {
		closeDialog();
		// On failure the screen stays open so the user can retry; only the progress dialog is
		// closed.
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void OnChanged(SwitchView switchView, boolean checkState) {
		if (checkState) {
			def = "1";

		} else {
			def = "0";
		}

	}
}
