/*
 * Address form with two input modes chosen by a radio group: map mode uses a location picked in a
 * separate map activity, and manual mode uses free text. index records the mode and decides which
 * fields setParam fills on the shared AddAddressImpl before uploading; the other mode's fields are
 * sent as empty strings. Name and phone are always sent empty. The switch sets def, and a
 * successful save returns result code 1 and finishes.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.AddAddressListener;
import com.my.remote.impl.AddAddressImpl;
import com.my.remote.impl.CityData;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SwitchView;
import com.my.remote.util.TitleUtil;

public class AddAddressNew extends BaseActivityWhite implements
		SwitchView.OnChangedListener,AddAddressListener {
	@ViewInject(R.id.address_group)
	private RadioGroup group;
	@ViewInject(R.id.map_show)
	private LinearLayout mapShow;
	@ViewInject(R.id.input_show)
	private LinearLayout inputShow;
	@ViewInject(R.id.select)
	private SwitchView select;
	@ViewInject(R.id.text_right)
	private TextView text_right;
	/**
	 * 0 selects map mode and 1 manual mode; only the radio listener changes it.
	 */
	private int index = 0;
	private String def = "0";
	@ViewInject(R.id.city)
	private TextView city;
	@ViewInject(R.id.addr)
	private EditText addr;


	private String lng = "";
	private String lat = "";
	private String dizhi = "";
	/**
	 * Kept apart from addressImpl so map mode can send the picked district id again after manual
	 * mode has cleared it there.
	 */
	private String quId = "";
	private AddAddressImpl addressImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_address_new);
		ViewUtils.inject(this);
		TitleUtil.initTitle(this, "新建地址", R.drawable.back_gray);
		text_right.setText("保存");
		text_right.setTextColor(0xFF494949);
		addressImpl = new AddAddressImpl();
		select.setOnChangedListener(this);
		radioGroupListener();
	}

	@OnClick({ R.id.city, R.id.title_right })
	private void onClcik(View v) {
		switch (v.getId()) {
		case R.id.city:
			Intent intent = new Intent(this, BaiduMapGetAddress.class);
			startActivityForResult(intent, 100);
			break;
		case R.id.title_right:
			setParam();

			break;
		}
	}
	private void setParam() {
		// Name and phone are not collected on this screen, so both are sent empty.
		addressImpl.setName("");
		addressImpl.setPhone("");
		addressImpl.setDef(def);
		switch (index){
			case 0:
				// Map mode needs all three picked values; before any pick they are "" and the user
				// gets the prompt instead of an upload.
				if (!ShowUtil.isEmpty(lat) && !ShowUtil.isEmpty(lng) && !ShowUtil.isEmpty(dizhi)){
					// The dialog opens only after validation passes, so a rejected form never
					// shows it.
					showDialog();
					addressImpl.setLat(lat);
					addressImpl.setLng(lng);
					addressImpl.setDizhi(dizhi);
					addressImpl.setQu_id(quId);
					// The manual text is blanked in map mode so it is not sent along with the
					// picked location.
					addressImpl.setMrc_addr("");
					addressImpl.upData(this,this);
				}else {
					ShowUtil.show(this,"请手动输入您所在的地址");
				}
				break;
			case 1:
				// Here ShowUtil.isEmpty receives the EditText itself, not a String.
				if (!ShowUtil.isEmpty(addr)){
					showDialog();
					// Coordinates and address string are blanked so an earlier map pick is not
					// sent with the manual text.
					addressImpl.setLat("");
					addressImpl.setLng("");
					addressImpl.setDizhi("");
					// Cleared here because a previous map pick sets qu_id in onActivityResult. Map
					// mode sets it again from the stored pick.
					addressImpl.setQu_id("");
					addressImpl.setMrc_addr(ShowUtil.getText(addr));
					addressImpl.upData(this,this);
				}else {
					ShowUtil.show(this,"请手动输入您所在的地址");
				}
				break;

		}


	}




	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A pick is accepted whatever mode is selected; its values are kept and sent only if map
		// mode is active at save time.
		if (requestCode == 100 && resultCode == 1) {

			lng = data.getStringExtra("lng");
			lat = data.getStringExtra("lat");
			dizhi = data.getStringExtra("dizhi");
			city.setText(data.getStringExtra("dizhi"));
			// qu_id is stored at pick time. setParam sends the stored value in map mode.
			quId = CityData.getCity(data.getStringExtra("chengshi"), data.getStringExtra("city"), this);
			addressImpl.setQu_id(quId);
		}

	}

	private void radioGroupListener() {
		// Switching mode only swaps the visible panel and sets index; values already entered in
		// either mode are kept.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {
					case R.id.radio1:
						mapShow.setVisibility(View.VISIBLE);
						inputShow.setVisibility(View.GONE);
						index = 0;
						break;
					case R.id.radio2:
						inputShow.setVisibility(View.VISIBLE);
						mapShow.setVisibility(View.GONE);
						index = 1;
						break;
					// Any other id leaves index and panel visibility unchanged.
					default:
						break;
				}
			}
		});
	}

	@Override
	public void OnChanged(SwitchView switchView, boolean checkState) {
		if (checkState) {
			def = "1";

		} else {
			def = "0";
		}
	}

	@Override
	public void addSuccess(String msg) {
		closeDialog();
		// setResult is called before finish, so the caller receives code 1.
		setResult(1);
		ShowUtil.show(this, msg);
		finish();
	}

	@Override
	public void addFailed(String msg) {
		closeDialog();
		ShowUtil.show(this, msg);
	}
}
