/*
 * Lets the user edit or delete one saved address that arrives as a Parcelable extra named "bean".
 * The user either picks a location on a map screen or types the address, and a radio group
 * switches between these two modes. The save handler sends different fields to EditAddressImpl
 * depending on the active mode. Delete runs through DelectAddressImpl after a confirmation dialog.
 * A successful save or delete sets result code 1 and closes the screen, which is the signal the
 * address list uses to reload.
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
import com.my.remote.bean.AddressBean;
import com.my.remote.dao.DelectListener;
import com.my.remote.dao.EditAddressLinstener;
import com.my.remote.impl.CityData;
import com.my.remote.impl.DelectAddressImpl;
import com.my.remote.impl.EditAddressImpl;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SwitchView;
import com.my.remote.util.TitleUtil;

public class AddressEidt extends BaseActivityWhite implements SwitchView.OnChangedListener, EditAddressLinstener, DelectListener {
    @ViewInject(R.id.select)
    private SwitchView select;
    @ViewInject(R.id.text_right)
    private TextView text_right;
    @ViewInject(R.id.address_group)
    private RadioGroup group;
    @ViewInject(R.id.delect)
    private LinearLayout delect;
    @ViewInject(R.id.city)
    private TextView city;
    @ViewInject(R.id.addr)
    private EditText addr;
    @ViewInject(R.id.show_select)
    private LinearLayout show_select;
    /**
     * Address input mode read by setParam: 0 means the map pick and 1 means typed text. It starts
     * at 0, so map mode applies until the radio group reports a change.
     */
    private int index = 0;
    /**
     * Default flag sent on save, "1" or "0". initData seeds it from the bean, and after that
     * OnChanged sets it from the switch.
     */
    private String def = "0";
    /**
     * lng, lat and dizhi come from the bean at first and are replaced by each map pick. All three
     * must be non-empty before a map-mode save is sent.
     */
    private String lng = "";
    private String lat = "";
    private String dizhi = "";
    /**
     * District id sent in map mode. It is preset from the bean and replaced after each map pick.
     */
    private String quId = "";
    private AddressBean bean;
    @ViewInject(R.id.map_show)
    private LinearLayout mapShow;

    @ViewInject(R.id.input_show)
    private LinearLayout inputShow;
    private DelectAddressImpl delectImpl;
    private EditAddressImpl editImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_address_new);
        ViewUtils.inject(this);
        TitleUtil.initTitle(this, "编辑地址", R.drawable.back_gray);
        initData();
        radioGroupListener();
    }

    private void initData() {
        // Every following line dereferences the bean, so this screen must be started with a
        // Parcelable under "bean", as AddressList.onEidt does.
        bean = getIntent().getParcelableExtra("bean");
        lng = bean.getLng();
        lat = bean.getLat();
        dizhi = bean.getDizhi();
        delect.setVisibility(View.VISIBLE);
        text_right.setText("保存");
        text_right.setTextColor(0xff494949);
        editImpl = new EditAddressImpl();
        delectImpl = new DelectAddressImpl();
        quId = bean.getQu_id();
        editImpl.setQu_id(quId);
        select.setOnChangedListener(this);

        // Both the map label and the text box show dizhi when it is set, and mrc_addr otherwise,
        // so either mode starts from the stored address.
        if (!ShowUtil.isEmpty(bean.getDizhi())) {

            city.setText(bean.getDizhi());
            addr.setText(bean.getDizhi());
        } else {
            city.setText(bean.getMrc_addr());
            addr.setText(bean.getMrc_addr());
        }

        def = bean.getMrc_def();//0非默认1默认
        // When the address is already the default, the switch row is hidden, so the default flag
        // stays "1" on save.
        if (bean.getMrc_def().equals("1")) {
            //默认
            show_select.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.city, R.id.delect, R.id.title_right})
    private void onClcik(View v) {
        switch (v.getId()) {
            case R.id.city:
                // Request code 100 is what onActivityResult matches to read the picked location.
                Intent intent = new Intent(this, BaiduMapGetAddress.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.delect:
                new DeleteDialog(this, "确定删除该地址", new DeleteDialog.onSureLinstener() {
                    @Override
                    public void onSure() {
                        // The progress dialog stays up until delectSuccess or delectFailed closes
                        // it.
                        showDialog();
                        delectImpl.upDelect(AddressEidt.this, bean.getMrc_id(), AddressEidt.this);
                    }
                }).show();
                break;
            case R.id.title_right://保存
                setParam();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 1 carries a location. A cancelled pick leaves the previous lng, lat,
        // dizhi and district unchanged.
        if (requestCode == 100 && resultCode == 1) {

            lng = data.getStringExtra("lng");
            lat = data.getStringExtra("lat");
            dizhi = data.getStringExtra("dizhi");
            city.setText(data.getStringExtra("dizhi"));
            // The district id is resolved from the two city names that the map screen returns.
            quId = CityData.getCity(data.getStringExtra("chengshi"), data.getStringExtra("city"), this);
            editImpl.setQu_id(quId);
        }
    }

    private void setParam() {
        editImpl.setId(bean.getMrc_id());
        // Name and phone are always sent blank from this screen.
        editImpl.setName("");
        editImpl.setPhone("");
        editImpl.setDef(def);

        switch (index) {
            case 0://地图
                // In map mode all three location values must be present. For example, an address
                // with no stored dizhi that was never re-picked is refused here.
                if (ShowUtil.isEmpty(lat) || ShowUtil.isEmpty(lng) || ShowUtil.isEmpty(dizhi)) {
                    ShowUtil.show(this, "请手动输入您所在的地址");
                } else {
                    showDialog();
                    editImpl.setLat(lat);
                    editImpl.setLng(lng);
                    editImpl.setDizhi(dizhi);
                    editImpl.setQu_id(quId);
                    editImpl.setMrc_addr("");
                    editImpl.upData(this, this);
                }
                break;
            case 1://手动输入
                if (ShowUtil.isEmpty(addr)) {
                    ShowUtil.show(this, "请手动输入您所在的地址");
                } else {
                    showDialog();
                    // Manual mode clears every map field, including the district, and sends only
                    // the typed text as mrc_addr.
                    editImpl.setLat("");
                    editImpl.setLng("");
                    editImpl.setDizhi("");
                    editImpl.setQu_id("");
                    editImpl.setMrc_addr(ShowUtil.getText(addr));
                    editImpl.upData(this, this);
                }
                break;
        }
    }

    private void radioGroupListener() {
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.radio1://地图
                        mapShow.setVisibility(View.VISIBLE);
                        inputShow.setVisibility(View.GONE);
                        index = 0;
                        break;
                    case R.id.radio2://手动输入
                        inputShow.setVisibility(View.VISIBLE);
                        mapShow.setVisibility(View.GONE);
                        index = 1;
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
    public void editSuccess(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
        // Result code 1 tells AddressList that the data changed, so it fetches the list again.
        setResult(1);
        finish();
    }

    @Override
    public void editFailed(String msg) {
        closeDialog();
        // On failure the screen stays open with its inputs, so the user can retry.
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void delectSuccess(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
        setResult(1);
        finish();
    }

    @Override
    public void delectFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

}
