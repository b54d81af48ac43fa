/*
 * Adds or updates one family relation entry and posts it to the server. A serializable "user"
 * extra switches the screen to update mode: its fields are prefilled and only the update button
 * shows; without it, only the add button shows. onCreate starts familylist, which fills list; the
 * feb_rat1 popup reads list, and onSelect writes the chosen name back. The map picker returns
 * coordinates through onActivityResult into lng, lat and city_id, and both submit methods read
 * these fields. On a network error, each request points the base layout's error button at a retry
 * of the same request.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaiduMapGetAddress;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.bean.Item;
import com.my.remote.impl.CityData;
import com.my.remote.love.bean.FamilyList;
import com.my.remote.love.bean.FamilyListBean;
import com.my.remote.love.bean.StringBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.love.util.PopWindowDataFamily;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageSetting extends BaseActivityWhite implements PopWindowDataFamily.onSelect {

    /**
     * Holds the relation name picked from the popup. The editable feb_rat is shown only when the
     * "自定义" entry is picked (see onSelect).
     */
    @ViewInject(R.id.feb_rat1)
    private TextView feb_rat1;
    @ViewInject(R.id.city)
    private TextView city;
    @ViewInject(R.id.content)
    private EditText content;
    @ViewInject(R.id.confirm)
    private Button confirm;
    @ViewInject(R.id.confirmupdate)
    private Button udateconfirm;
    @ViewInject(R.id.feb_rat)
    private EditText feb_rat;
    /**
     * These start as empty strings, so an add made without picking an address sends empty lng, lat
     * and dizhi values.
     */
    private String lng="";
    private String lat="";
    private String dizhi="";
    /**
     * Set only in onActivityResult, from the CityData lookup.
     */
    private String city_id;
    /**
     * Non-null means update mode. UpdateFamily sends its id, so UpdateFamily is only reachable in
     * that mode.
     */
    private FamilyListBean Bean;
    /**
     * Relation choices from the server. It is null until familylist succeeds, and it is handed to
     * the popup in whatever state it is in.
     */
    private ArrayList<Item> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_setting);
        TitleUtil.initTitle(this, "信息设置", R.drawable.back_gray);
        ViewUtils.inject(this);
        Bean=(FamilyListBean) getIntent().getSerializableExtra("user");
        if (Bean!=null)
        {
            //修改
            initdata();
            confirm.setVisibility(View.GONE);
            udateconfirm.setVisibility(View.VISIBLE);
        }else
        {
            //添加
            confirm.setVisibility(View.VISIBLE);
            udateconfirm.setVisibility(View.GONE);
        }
        if (list==null)
        {
            // Starts the relation-list fetch. The feb_rat1 popup depends on its result.
            familylist();
        }else
        {
            ShowUtil.showToash(this,"网络错误，请重试！");
        }
    }

    /**
     * Copies the existing entry into the views and keeps its lng and lat. An update made without a
     * new map pick therefore resends the old coordinates.
     */
    private void initdata() {
        content.setText(Bean.getFeb_rem());
        city.setText(Bean.getFeb_adr());
        feb_rat.setText(Bean.getFeb_rat());
        Log.e("tag","关系    "+Bean.getFeb_rat());
        lng=Bean.getLng();
        lat=Bean.getLat();
    }

    /**
     * One handler for four views, bound by xUtils after ViewUtils.inject in onCreate.
     */
    @OnClick({R.id.confirm,R.id.city,R.id.confirmupdate,R.id.feb_rat1})
    private void OnCliCK(View view) {
        switch (view.getId()) {
            case R.id.city:// 选择城市
                Intent intent = new Intent(this, BaiduMapGetAddress.class);
                // Request code 100 is matched in onActivityResult, together with result code 1
                // from the picker.
                startActivityForResult(intent, 100);
                break;
            case R.id.confirm:
                // A relation must come from either field, and content must be non-empty. Example:
                // popup empty, free text "姑姑", content filled; the check passes.
                if ((ShowUtil.noEmpty(feb_rat1)||ShowUtil.noEmpty(feb_rat))&&ShowUtil.noEmpty(content)) {
                    AddFamily();
                } else
                {
                    ShowUtil.showToash(this,"请填写以上完整内容");
                }
                break;
            case R.id.confirmupdate:
                if ((ShowUtil.noEmpty(feb_rat1)||ShowUtil.noEmpty(feb_rat))&&ShowUtil.noEmpty(content)) {
                    UpdateFamily();
                } else
                {
                    ShowUtil.showToash(this,"请填写以上完整内容");
                }
                break;
            case R.id.feb_rat1:
                // The popup reports back through onSelect, because this activity is passed as the
                // listener.
                PopWindowDataFamily.showFamily(this, list, MessageSetting.this);
                break;
            default:
                break;
        }
    }
    private void familylist() {
        HashMap<String , String> family=new HashMap<>();

        family.put("action","family");


        // GET with action=family. The reply is parsed as FamilyList and delivered through
        // UIReFlashHandle.
        NetCall.getInstance(this).get(family,new UIReFlashHandle<>(new MyDataListener<FamilyList>() {
            @Override
            public void onErrorNet(String msg) {
                // onError switches to the base layout's error state. familyhavenet then points
                // that layout's retry button at this same fetch.
                MessageSetting.this.onError();
                familyhavenet();
            }
            @Override
            public void onFailed(String msg) {

                ShowUtil.showToash(MessageSetting.this,msg);
            }
            @Override
            public void onSuccess(FamilyList t) {
                // Only status 1 stores the list. Any other status shows the server's message and
                // leaves list unchanged.
                if (t.getStatus()==1)
                {

                    list=t.getList();
                } else
                {
                    ShowUtil.showToash(MessageSetting.this,t.getMsg());
                }
            }
        },FamilyList.class));
    }

    private void familyhavenet() {
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                familylist();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result from the address picker with code 1 is taken. Any other result keeps the
        // previous address and coordinates.
        if (requestCode == 100 && resultCode == 1) {
            lng = data.getStringExtra("lng");
            lat = data.getStringExtra("lat");
            dizhi = data.getStringExtra("dizhi");
            city.setText(data.getStringExtra("dizhi"));
            // city_id is resolved from the picker's "chengshi" and "city" extras.
            city_id=CityData.getCity(data.getStringExtra("chengshi"),data.getStringExtra("city"), this);
        }
    }

    /**
     * POSTs action=update_family with the entry id, the current user id, the relation, the content
     * and the location. feb_zt is always sent as "0".
     */
    private void UpdateFamily() {
        HashMap<String, String> Update=new HashMap<>();
        Update.put("action","update_family");
        Update.put("id",Bean.getId()+"");
        Update.put("mra_bh", Config.getUserID(this));
        // When the popup choice is "自定义" or nothing was chosen, the relation comes from the
        // free-text field. Otherwise the popup's chosen name is sent.
        if (ShowUtil.getText(feb_rat1).equals("自定义")||ShowUtil.isEmpty(feb_rat1)) {
            Update.put("feb_rat",""+ShowUtil.getText(feb_rat));
        }else
        {
            Update.put("feb_rat",""+ShowUtil.getText(feb_rat1));
        }
        Update.put("content",""+ShowUtil.getText(content));
        Update.put("lng",""+lng);
        Update.put("lat",""+lat);
        // The shown text equals dizhi after a map pick, or the prefilled address from Bean
        // otherwise.
        Update.put("dizhi",""+city.getText());
        Update.put("city_id",""+city_id);
        Update.put("feb_zt","0");

        NetCall.getInstance(this).post(Update, new UIReFlashHandle<>(new MyDataListener<StringBean>() {
            @Override
            public void onErrorNet(String msg) {

                MessageSetting.this.onError();
                UpdatehaveNet();
            }
            @Override
            public void onFailed(String msg) {

                ShowUtil.showToash(MessageSetting.this,msg);
            }
            @Override
            public void onSuccess(StringBean t) {
                if (t.getStatus()==1)
                {

                    // Result code 1 tells the starting activity that the save succeeded before
                    // this screen closes.
                    setResult(1);
                    finish();
                } else {
                    ShowUtil.showToash(MessageSetting.this,t.getMsg());
                }
            }
        },StringBean.class));
    }

    /**
     * Retry for a failed update. It rebuilds the request from the current view contents.
     */
    private void UpdatehaveNet() {
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateFamily();
            }
        });
    }

    /**
     * Sends the same fields as UpdateFamily, but with action=add_family and no id. On success it
     * also shows the server's message.
     */
    private void AddFamily() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("action", "add_family");
        stringStringHashMap.put("mra_bh", Config.getUserID(this));
        // Only the "自定义" label routes the free-text field. Otherwise the popup label itself is
        // sent as the relation.
        if (ShowUtil.getText(feb_rat1).equals("自定义")) {
            stringStringHashMap.put("feb_rat",""+ShowUtil.getText(feb_rat));
        }else
        {
            stringStringHashMap.put("feb_rat",""+ShowUtil.getText(feb_rat1));
        }
        stringStringHashMap.put("content",""+ShowUtil.getText(content));
        stringStringHashMap.put("lng",""+lng);
        stringStringHashMap.put("lat",""+lat);
        stringStringHashMap.put("dizhi",""+ShowUtil.getText(city));
        stringStringHashMap.put("city_id",""+city_id);
        stringStringHashMap.put("feb_zt","0");


        NetCall.getInstance(this).post(stringStringHashMap, new UIReFlashHandle<>(new MyDataListener<StringBean>() {
            @Override
            public void onErrorNet(String msg) {

                MessageSetting.this.onError();
                haveNet();
            }
            @Override
            public void onFailed(String msg) {

                ShowUtil.showToash(MessageSetting.this,msg);
            }
            @Override
            public void onSuccess(StringBean t) {
                if (t.getStatus()==1)
                {

                    ShowUtil.showToash(MessageSetting.this,t.getMsg());
                    setResult(1);
                    finish();
                } else {
                    ShowUtil.showToash(MessageSetting.this,t.getMsg());
                }
            }
        }, StringBean.class));
    }

    /**
     * Retry for a failed add. It rereads the fields at click time.
     */
    private void haveNet() {
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFamily();
            }
        });
    }

    /**
     * The popup callback always shows the picked name, and it shows the free-text field only for
     * the "自定义" entry.
     */
    @Override
    public void onSelect(Item item) {
        if (item.getName().equals("自定义"))
        {
            feb_rat1.setText(item.getName());
            feb_rat.setVisibility(View.VISIBLE);
        }else
        {
            feb_rat1.setText(item.getName());
            feb_rat.setVisibility(View.GONE);
        }
    }


}
