/*
 * Shows the user's saved addresses and handles add, edit, delete and set-default actions from the
 * list rows. AddressListImpl fetches the list, and on success a fresh adapter is built with this
 * activity as its button listener. Add and edit screens are started with request code 1. When they
 * return result code 1, the list is fetched again. Delete and set-default call their own impl
 * classes and then either reload the list or patch the flags in place. Leaving with the back key
 * sets result code 1 for whoever opened this screen.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.AddressListAdapter;
import com.my.remote.bean.AddressBean;
import com.my.remote.dao.AddressListLinstener;
import com.my.remote.dao.DelectListener;
import com.my.remote.dao.UpDefaultListener;
import com.my.remote.impl.AddressListImpl;
import com.my.remote.impl.DelectAddressImpl;
import com.my.remote.impl.UpDefaultImpl;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class AddressList extends BaseActivityWhite implements AddressListLinstener, AddressListAdapter.onButtonLintener, UpDefaultListener, DelectListener {
    @ViewInject(R.id.list)
    private ListView list;
    private AddressListImpl listImpl;
    private AddressListAdapter adapter;
    private int index;//标记默认地址选中的位置
    private UpDefaultImpl defaultImpl;//设为默认实现类
    private ArrayList<AddressBean> addressBeans;//集合数据
    private DelectAddressImpl delectImpl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_list);
        TitleUtil.initTitle(this, "管理地址", R.drawable.back_gray);
        ViewUtils.inject(this);
        // The dialog opened here is closed by addressSuccess or addressFailed once the first fetch
        // answers.
        showDialog();
        initImpl();
    }

    private void initImpl() {
        listImpl = new AddressListImpl();
        defaultImpl = new UpDefaultImpl();
        listImpl.getData(this, this);
        delectImpl = new DelectAddressImpl();
    }

    @OnClick({R.id.add})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // The add screen and the edit screen share request code 1, so both trigger the
                // same reload.
                Intent intent = new Intent(this, AddAddressNew.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 means the child screen saved or deleted something. Any other result keeps
        // the current list.
        if (requestCode == 1 && resultCode == 1) {
            showDialog();
            if (addressBeans != null) {
                addressBeans.clear();
            }
            listImpl.getData(this, this);
        }
    }

    @Override
    public void addressSuccess(ArrayList<AddressBean> arrayList) {
        closeDialog();
        addressBeans = arrayList;
        // A new adapter is built for each fetch rather than updating the old one.
        adapter = new AddressListAdapter(this, addressBeans, R.layout.address_item);
        adapter.setButtonLintener(this);
        list.setAdapter(adapter);
    }

    @Override
    public void addressFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void onDelect(final String id) {
        new DeleteDialog(this, "确定删除该地址", new DeleteDialog.onSureLinstener() {
            @Override
            public void onSure() {
                showDialog();
                delectImpl.upDelect(AddressList.this, id, AddressList.this);
            }
        }).show();
    }

    @Override
    public void onEidt(AddressBean bean) {
        Intent intent = new Intent(this, AddressEidt.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onDefault(String id, int index) {
        showDialog();
        // The tapped row position is stored so upSuccess can mark it once the server confirms.
        this.index = index;
        defaultImpl.upData(id, this);
    }

    @Override
    public void upSuccess(String msg) {
        closeDialog();
        // The confirmed row becomes "1", and the row the adapter reports through getIndex becomes
        // "0". The list is then redrawn without another fetch.
        addressBeans.get(index).setMrc_def("1");
        addressBeans.get(adapter.getIndex()).setMrc_def("0");
        adapter.onDataChange(addressBeans);
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void upFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void delectSuccess(String msg) {
        // After a delete the whole list is fetched again, and the dialog opened here is closed by
        // that fetch's callback.
        showDialog();
        addressBeans.clear();
        listImpl.getData(this, this);
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void delectFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back sets result 1 and finishes. The event still goes on to the
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //处理该事件
            setResult(1);
            finish();
        }
        return super.dispatchKeyEvent(event);
    }
}
