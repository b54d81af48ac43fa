/*
 * Shows the outcome of a finished payment from the name, total, paid and saved strings in the
 * starting Intent. It then loads the coupons linked to the passed shop id into a list. Every way
 * out (back, close or the hardware back key) sets result 1 and finishes, which the paying screens
 * take as their signal to close too.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.FaceToFacePSAdapter;
import com.my.remote.bean.SongCardBean;
import com.my.remote.bean.SongCardListBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewHeight;

import java.util.ArrayList;
import java.util.HashMap;

public class WangYuePaySuccess extends BaseActivityWhite {
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.shop_name)
    private TextView shopName;
    @ViewInject(R.id.zong)
    private TextView zong;
    @ViewInject(R.id.shiji)
    private TextView shiji;
    @ViewInject(R.id.jiesheng)
    private TextView jiesheng;
    /**
     * Read from the "shop_id" extra in initView. getCard needs it, so onCreate calls initView
     * first.
     */
    private String shopID;
    @ViewInject(R.id.list)
    private ListViewHeight list;
    private FaceToFacePSAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_success);
        ViewUtils.inject(this);
        title.setText("支付成功");
        initView();
        getCard();
    }

    @OnClick({R.id.back,R.id.close})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.back:
            case R.id.close:
                setResult(1);
                finish();
                break;
        }
    }

    private void initView() {
        shopName.setText(getIntent().getStringExtra("name"));
        zong.setText(getIntent().getStringExtra("zong"));
        shiji.setText(getIntent().getStringExtra("shiji"));
        jiesheng.setText(getIntent().getStringExtra("jiesheng"));
        shopID = getIntent().getStringExtra("shop_id");
    }

    /**
     * Sends shopID as msi_bh along with the user id. Failure and network-error callbacks do
     * nothing, so the list keeps no adapter.
     */
    private void getCard() {
        HashMap<String,String> map = new HashMap<>();
        map.put("action","zengsong_youhui_my_coupon");
        map.put("msi_bh",shopID);
        map.put("mra_bh", Config.getUserID(this));
        NetCall.getInstance(this).get(map,new UIReFlashHandle<SongCardListBean>(new MyDataListener<SongCardListBean>() {
            @Override
            public void onSuccess(SongCardListBean t) {
                setView(t.getList());
            }

            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onErrorNet(String msg) {

            }
        },SongCardListBean.class));
    }

    /**
     * Each call builds a new adapter and replaces the old one.
     */
    protected void setView(ArrayList<SongCardBean> cardList) {
        adapter = new FaceToFacePSAdapter(this,cardList,R.layout.facetofacepaysuccess_item);
        list.setAdapter(adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with result 1 just like the back and close buttons, and false is
        // returned for every key.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResult(1);
            finish();
        }
        return false;
    }

}
