/*
 * Runs a sign-up form for a pairing program. On start it builds two rows of toggleable option
 * chips and loads the education and job pick lists. It then asks the server for the current user's
 * saved entry, which prefills the form when present. Each chip tap flips one character in a
 * '0'/'1' flag string. After validation those strings are posted together with the field texts,
 * the ids chosen in the pickers and the map coordinates, and a successful save opens
 * XiaoXinDuiDuiPengJoin. The avatar is taken from the camera or gallery, cropped and uploaded
 * separately. A network error shows the inherited error layout and points its retry button at the
 * call that failed.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.my.remote.R;
import com.my.remote.activity.BaiduMapGetAddress;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.bean.Item;
import com.my.remote.impl.CityData;
import com.my.remote.love.bean.FirstJobBean;
import com.my.remote.love.bean.GeteDucationlistBean;
import com.my.remote.love.bean.JobBean;
import com.my.remote.love.bean.SelectLinkageBean;
import com.my.remote.love.bean.StringBean;
import com.my.remote.love.net.ImageLoader;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.love.util.PopWindowDataFamily;
import com.my.remote.util.CarmerUtils;
import com.my.remote.util.Config;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TimeUtils;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.UriToUri;
import com.my.remote.util.XCFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Listens to three pickers: onSelect(Item) for the education popup, onSelect(String, String) for
 * the job picker, and getBitmap for the camera helper's file path.
 */
public class LovePengPengJoin extends BaseActivityWhite implements PopWindowDataFamily.onSelect,
        CarmerUtils.PhotoListenter, ShowUtil.onSelectClassListener {

    @ViewInject(R.id.show)
    private LinearLayout show;

    @ViewInject(R.id.img)
    private ImageView img;

    @ViewInject(R.id.nick)
    private TextView nick;

    @ViewInject(R.id.fts_hreg)
    private EditText fts_hreg;

    @ViewInject(R.id.fts_edu)
    private TextView fts_edu;

    @ViewInject(R.id.radiob1)
    private RadioButton radiob1;

    @ViewInject(R.id.radiob2)
    private RadioButton radiob2;

    @ViewInject(R.id.birth)
    private TextView birth;

    @ViewInject(R.id.fts_opt)
    private TextView fts_opt;

    @ViewInject(R.id.fts_tel)
    private EditText fts_tel;

    @ViewInject(R.id.fts_email)
    private EditText fts_email;

    @ViewInject(R.id.fts_qw)
    private EditText fts_qw;

    @ViewInject(R.id.city)
    private TextView city;

    @ViewInject(R.id.fts_rem)
    private EditText fts_rem;

    @ViewInject(R.id.flt_sit)
    private EditText flt_sit;

    @ViewInject(R.id.xieyi_check)
    private CheckBox xieyi_check;

    @ViewInject(R.id.success)
    private Button success;

    @ViewInject(R.id.join_result)
    private XCFlowLayout joinResult;

    @ViewInject(R.id.join_time)
    private XCFlowLayout joinTime;

    @ViewInject(R.id.success_tijiao)
    private Button success_tijiao;

    /**
     * Education items, null until get_education succeeds; passed as is to the education popup.
     */
    private ArrayList<Item> list;

    /**
     * Job entries, null until get_job succeeds; the occupation tap does nothing while this is
     * null.
     */
    private ArrayList<FirstJobBean> arrayList2;

    /**
     * Server ids for the chosen education and occupation. The pickers or a loaded entry set them,
     * and the save posts them; the TextViews only hold the display names.
     */
    private String fts_eduid = "";
    private String fts_optid = "";

    /**
     * "1" while radiob1 is checked and "2" while radiob2 is; starts at "1".
     */
    private String sex = "1";

    /**
     * Filled from the map picker result or from a loaded entry and posted with the save; dizhi is
     * stored here, but the save posts the city TextView's text.
     */
    private String lng = "";
    private String lat ="";
    private String dizhi ="";
    /**
     * Stays null until the map picker or a loaded entry sets it, and is posted as it is.
     */
    private String city_id ;

    private CarmerUtils carmerUtils;
    private String name;
    /**
     * Cropped avatar encoded by PictureUtil.bitmapToString, sent by setImg.
     */
    private String photoString = "";
    /**
     * Camera file path reported through getBitmap, read when the camera result (request code 1)
     * comes back.
     */
    private String photoPath = "";

    private Calendar cal;

    /**
     * Today's date, captured once in initview and used as the birth picker's starting date; a pick
     * does not change these values.
     */
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;

    /**
     * Purpose chip labels; position i here is child i of joinResult and character i of
     * resultFlags.
     */
    private String[] resultMap = {"结成孝心对子，互相关爱老人",
            "不结对，我也可以帮助别人关爱老人",
            "其他"
    };
    private int indexResule = -1;

    /**
     * Time chip labels, mapped the same way onto joinTime and timeFlags, five positions.
     */
    private String[] timeMap = {"节假日", "工作日", "任意时间",
            "具体时间可以协商", "其他"};
    private int indexTime = -1;

    /**
     * The flag strings posted with the save, one character per chip, '1' when selected; the
     * all-zero values mean nothing is chosen and empty() rejects them.
     */
    private String result = "000";
    private String resultTime ="00000";

    /**
     * Mutable buffers the chip taps edit in place; each tap copies the buffer back into result or
     * resultTime, and init reseeds both from loaded values.
     */
    StringBuilder resultFlags = new StringBuilder("000");
    StringBuilder timeFlags = new StringBuilder("00000");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to come before the spacing calls, because the @ViewInject fields are null
        // until ViewUtils.inject runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_pengpeng_join);
        TitleUtil.initTitle(this, "孝心对对碰报名", R.drawable.back_gray);
        ViewUtils.inject(this);
        joinResult.setHorizontalSpacing(10);
        joinResult.setVerticalSpacing(10);
        joinTime.setHorizontalSpacing(10);
        joinTime.setVerticalSpacing(10);
        // Shows the loading state until SelectLinkage's callback calls onDone or onError.
        onLoading(show);
        // With a "tag" extra, the nickname and avatar from the intent show right away, before any
        // server data.
        if (getIntent().getStringExtra("tag") != null){
            nick.setText(getIntent().getStringExtra("nick"));
            ImageLoader.loadImageNoCache(this,getIntent().getStringExtra("img"),img);
        }
        // Chips must exist before SelectLinkage answers, because init marks them by child index
        // through isSelect.
        initData();
        initview();
        SelectLinkage();
    }

    /**
     * Creates the camera helper, records today's date and, when the lists are still null as on
     * first run, requests education and job data.
     */
    private void initview() {
        carmerUtils = new CarmerUtils(this, this);
        cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);
        if (list == null) {
            GeteDucationlist();
        } else {
            ShowUtil.showToash(this, "网络错误，请重试！");
        }
        if (arrayList2 == null){
            GetJob();
        } else {
            ShowUtil.showToash(this, "网络错误，请重试！");
        }
    }

    /**
     * Requests the saved entry with action dd_select_linkage and the user id. Status 1 prefills
     * the form and shows the success button; any other status, or onFailed, shows success_tijiao
     * instead. Both buttons run the same validation and save.
     */
    private void SelectLinkage() {
        HashMap<String, String> Select = new HashMap<>();

        Select.put("action", "dd_select_linkage");

        Select.put("mra_bh", Config.getUserID(LovePengPengJoin.this));
        NetCall.getInstance(LovePengPengJoin.this).get(Select,
                new UIReFlashHandle<>(new MyDataListener<SelectLinkageBean>() {
                                          @Override
                                          public void onErrorNet(String msg) {
                                              onError();
                                              // Points the error layout's retry button back at
                                              // this request.
                                              seletehavenet();
                                          }

                                          @Override
                                          public void onFailed(String msg) {
                                              // Status 0: no saved entry yet, so the empty form
                                              // shows with its submit button.
                                              onDone();
                                              success_tijiao.setVisibility(View.VISIBLE);
                                              ShowUtil.showToash(LovePengPengJoin.this, msg);
                                          }

                                          @Override
                                          public void onSuccess(SelectLinkageBean t) {
                                              if (t.getStatus() == 1) {
                                                  onDone();
                                                  if (t != null) {
                                                      init(t);
                                                      success_tijiao.setVisibility(View.GONE);
                                                      success.setVisibility(View.VISIBLE);
                                                  }
                                              } else {
                                                  onDone();
                                                  success_tijiao.setVisibility(View.VISIBLE);
                                                  success.setVisibility(View.GONE);
                                                  ShowUtil.showToash(LovePengPengJoin.this, t.getMsg());
                                              }
                                          }
                                      }
                        , SelectLinkageBean.class));
    }

    /**
     * Copies the loaded entry into the views. It also copies ids, coordinates and flag strings
     * into the fields, so saving without edits posts the same values back.
     */
    protected void init(SelectLinkageBean t) {
       ImageLoader.loadImageNoCache(this,t.getMra_img(),img);
        nick.setText(t.getMra_nc());
        fts_hreg.setText(t.getFts_hreg());
        fts_edu.setText(t.getFts_eduname());
        birth.setText(t.getBirth());
        fts_opt.setText(t.getFts_optname());
        fts_tel.setText(t.getFts_tel());
        fts_email.setText(t.getFts_email());
        fts_qw.setText(t.getFts_qw());
        city.setText(t.getDizhi());
        fts_rem.setText(t.getFts_rem());
        flt_sit.setText(t.getFlt_sit());

        // sex is not assigned here; onCheckChange sets it when setChecked changes a button's
        // state. Any value other than "1" checks radiob2.
        if (t.getSex().equals("1")){
            radiob1.setChecked(true);
            radiob2.setChecked(false);
        } else {
            radiob1.setChecked(false);
            radiob2.setChecked(true);
        }

        // A null flag string leaves the chips unmarked and the defaults in place.
        if (t.getFlt_obj() != null){
            char[] objs = t.getFlt_obj().toCharArray();
            isSelect(objs,joinResult);
        }

        if (t.getFlt_tsl() != null){
            char[] tsls = t.getFlt_tsl().toCharArray();
            isSelect(tsls,joinTime);
        }

        lng = t.getLng();
        lat = t.getLat();
        city_id = t.getCity_id();

        fts_eduid = t.getFts_edu();
        fts_optid = t.getFts_opt();
        // Keeps the all-zero default when the server sends no flags.
        result = t.getFlt_obj() != null ? t.getFlt_obj() : result;
        resultTime = t.getFlt_tsl() != null ? t.getFlt_tsl() : resultTime;
        // The option taps toggle from the loaded choices.
        resultFlags = new StringBuilder(result);
        timeFlags = new StringBuilder(resultTime);
    }

    /**
     * Retry re-requests the saved entry.
     */
    private void seletehavenet() {
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectLinkage();
            }
        });
    }

    /**
     * Child i of the layout is an inflated item whose first child is the chip TextView. '0' clears
     * the chip and any other character selects it. Example: "101" selects chips 0 and 2 and clears
     * chip 1. Characters past the last child find a null child and are skipped.
     */
    private void isSelect(char[] objs, XCFlowLayout layout) {
        for (int i = 0; i < objs.length; i++) {

            ViewGroup viewGroup = (ViewGroup) layout.getChildAt(i);
            if (viewGroup != null){
                if (objs[i] == '0'){
                    viewGroup.getChildAt(0).setSelected(false);
                } else {
                    viewGroup.getChildAt(0).setSelected(true);
                }
            }
        }
    }

    /**
     * xUtils binds these ids to this handler during ViewUtils.inject.
     */
    @OnClick({
            R.id.fts_opt,
            R.id.fts_edu,
            R.id.img,
            R.id.city,
            R.id.success,
            R.id.success_tijiao,
            R.id.birth
    })
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                carmerUtils.show();
                break;
            case R.id.fts_edu:  //学历
                // The choice comes back through onSelect(Item).
                PopWindowDataFamily.showFamily(this, list, this);
                break;
            case R.id.fts_opt:  //职业
                // The choice comes back through onSelect(String, String).
                if (arrayList2 != null){
                    ShowUtil.showJob(this,arrayList2,this);
                }
                break;
            // Whether success or success_tijiao is visible depends on SelectLinkage's outcome;
            // both validate and then post the same save.
            case R.id.success:
                if (empty()) {
                    LinkageSave();
                }
                break;
            case R.id.success_tijiao:
                if (empty()) {
                    LinkageSave();
                }
                break;
            case R.id.city:
                // Request code 100; onActivityResult reads it only when the picker returns result
                // code 1.
                Intent  intent =new Intent(this, BaiduMapGetAddress.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.birth:  //出生日期
                // The chosen date text goes into birth and is posted as it is.
                TimeUtils.getBirthTime(this, mYear, mMonth, mDay, new TimeUtils.TimeListener() {
                    @Override
                    public void getTime(String time) {
                        birth.setText(time);
                    }
                });
                break;
            default:
        }
    }

    /**
     * Builds the dd_linkage_save request from the flag strings, field texts, picker ids,
     * coordinates and user id. It is called only after empty() returns true or from the retry
     * button.
     */
    private void LinkageSave() {
        HashMap<String, String> linkageSave = new HashMap<>();

        linkageSave.put("action", "dd_linkage_save");

        // These are the same strings empty() just checked against the all-zero values.
        linkageSave.put("flt_obj","" +  result);
        linkageSave.put("flt_tsl","" +  resultTime);

        linkageSave.put("fts_hreg",ShowUtil.getText(fts_hreg));
        linkageSave.put("flt_sit", ShowUtil.getText(flt_sit));

        linkageSave.put("lng", "" + lng);
        linkageSave.put("lat", "" + lat);
        // Posts the address text shown in the city view, which comes from the loaded entry or the
        // latest map pick.
        linkageSave.put("dizhi", ShowUtil.getText(city));

        linkageSave.put("city_id", city_id);

        linkageSave.put("mra_bh", Config.getUserID(LovePengPengJoin.this));

        linkageSave.put("fts_edu",fts_eduid);
        linkageSave.put("fts_opt",fts_optid);
        linkageSave.put("fts_tel",ShowUtil.getText(fts_tel));
        linkageSave.put("fts_email", ShowUtil.getText(fts_email));
        linkageSave.put("fts_qw", ShowUtil.getText(fts_qw));
        linkageSave.put("fts_rem",ShowUtil.getText(fts_rem));
        linkageSave.put("birth", ShowUtil.getText(birth));
        linkageSave.put("sex", sex);

        NetCall.getInstance(LovePengPengJoin.this).post(linkageSave,
                new UIReFlashHandle<>(new MyDataListener<StringBean>() {
                                          @Override
                                          public void onErrorNet(String msg) {
                                              onError();
                                              linkageSaveHaveNet();
                                          }

                                          @Override
                                          public void onFailed(String msg) {
                                              ShowUtil.showToash(LovePengPengJoin.this, msg);
                                          }

                                          @Override
                                          public void onSuccess(StringBean t) {
                                              // Status 1 opens XiaoXinDuiDuiPengJoin with the
                                              // nickname and finishes this screen, so Back does
                                              // not return to the form.
                                              if (t.getStatus() == 1) {
                                                    Intent intent = new Intent(LovePengPengJoin.this, XiaoXinDuiDuiPengJoin.class);
                                                    intent.putExtra("nick", nick.getText().toString());
                                                    startActivity(intent);
                                                    finish();
                                              } else {
                                                  ShowUtil.showToash(LovePengPengJoin.this, t.getMsg());
                                              }
                                          }
                                      }
                        , StringBean.class));
    }

    /**
     * Retry resends the save directly, without running empty() again.
     */
    private void linkageSaveHaveNet() {
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkageSave();
            }
        });
    }

    /**
     * Returns true only when every check passes. Checks run top to bottom and the first failure
     * shows its own toast and returns, so each tap reports one missing item. Text fields are
     * tested through ShowUtil.isEmpty.
     */
    private boolean empty() {

        // Compares the whole flag string to the exact all-zero value, so any selected chip passes.
        if (result.equals("000")) {
                ShowUtil.showToash(LovePengPengJoin.this, "请选择其中一种入驻目的");
            return false;
        }else if (resultTime.equals("00000")) {
            ShowUtil.showToash(LovePengPengJoin.this, "请选择其中一种提供时间");
            return false;
        } else if (ShowUtil.isEmpty(fts_hreg)) {
            ShowUtil.showToash(LovePengPengJoin.this, "请输入户籍");
            return false;
        } else if (ShowUtil.isEmpty(birth)){
            ShowUtil.showToash(LovePengPengJoin.this,"请选择出生日期");
            return false;
        }
        else if (ShowUtil.isEmpty(fts_edu)) {
            ShowUtil.showToash(LovePengPengJoin.this, "请选择学历");
            return false;
        } else if (ShowUtil.isEmpty(fts_opt)) {
            ShowUtil.showToash(LovePengPengJoin.this, "请选择职业");
            return false;
        } else if (ShowUtil.isEmpty(fts_tel)) {
            ShowUtil.showToash(LovePengPengJoin.this, "请输入电话");
            return false;
        } else if (ShowUtil.isEmpty(fts_email)) {
            ShowUtil.showToash(LovePengPengJoin.this, "请输入电子邮件");
            return false;
        } else if (ShowUtil.isEmpty(fts_qw)) {
            ShowUtil.showToash(LovePengPengJoin.this, "请输入qq/微信号");
            return false;
        } else if (ShowUtil.isEmpty(city)) {
            ShowUtil.showToash(LovePengPengJoin.this, "请选择现居住地");
            return false;
        } else if (ShowUtil.isEmpty(fts_rem)) {
            ShowUtil.showToash(LovePengPengJoin.this, "请输入自我介绍");
            return false;
        }  else if (ShowUtil.isEmpty(flt_sit)) {
            ShowUtil.showToash(LovePengPengJoin.this, "请输入特别备注");
            return false;
        } else if (!xieyi_check.isChecked()){
            ShowUtil.showToash(LovePengPengJoin.this, "请同意《56异地服务协议》");
            return false;
        }
        return  true;
    }

    /**
     * Inflates one love_linkage_item per label into each flow layout in array order, so child
     * index, label index and flag position match. The click listener sits on the inner TextView,
     * and the loop index is captured in the final j.
     */
    private void initData() {
        for (int i = 0; i < resultMap.length; i++) {
            final int j = i;
            View view = LayoutInflater.from(this).inflate(R.layout.love_linkage_item, null);
            TextView itemName = (TextView) view.findViewById(R.id.itemName);
            itemName.setText(resultMap[i]);
            joinResult.addView(view);
            itemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result = selectTextView(j, joinResult);
                }
            });
        }
        for (int i = 0; i < timeMap.length; i++) {
            final int j = i;
            View view = LayoutInflater.from(this).inflate(R.layout.love_linkage_item, null);
            TextView itemName = (TextView) view.findViewById(R.id.itemName);
            itemName.setText(timeMap[i]);
            joinTime.addView(view);
            itemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultTime = selecttimeTextView(j, joinTime);
                }
            });
        }
    }

    /**
     * Single-choice variant. It selects child select and clears the previously selected index,
     * then returns select. Example: index -1 and select 2 give 2; index 2 and select 0 select 0,
     * clear 2 and return 0. Tapping the current index changes nothing.
     */
    private int selectTextView(int index, int select, XCFlowLayout layout) {
        if (index == -1) {
            ViewGroup view = (ViewGroup) layout.getChildAt(select);
            view.getChildAt(0).setSelected(true);
            index = select;
        } else if (index != -1 && index != select){
            ViewGroup view = (ViewGroup) layout.getChildAt(select);
            view.getChildAt(0).setSelected(true);

            ViewGroup view2 = (ViewGroup) layout.getChildAt(index);
            view2.getChildAt(0).setSelected(false);

            index = select;
        }
        return index;
    }

    /**
     * Toggles the purpose chip at select and sets its character in resultFlags to match. Example:
     * "000" tapped at 1 gives "010", and tapping 1 again gives "000".
     */
    private String  selectTextView(int select, XCFlowLayout layout) {
        ViewGroup view = (ViewGroup) layout.getChildAt(select);
        // The branch follows the view's selected state, not the flag character; the two agree
        // because init seeds both from the same string.
        if (!view.getChildAt(0).isSelected()) {
            resultFlags.replace(select, select+1, "1");
            view.getChildAt(0).setSelected(true);
        } else {
            resultFlags.replace(select, select+1, "0");
            view.getChildAt(0).setSelected(false);
        }
        return resultFlags.toString();
    }

    /**
     * Same toggle for the time chips on timeFlags. Example: "00000" tapped at 4 gives "00001".
     */
    private String selecttimeTextView(int select, XCFlowLayout layout) {
        ViewGroup view = (ViewGroup) layout.getChildAt(select);
        if (!view.getChildAt(0).isSelected()) {
            timeFlags.replace(select, select+1, "1");
            view.getChildAt(0).setSelected(true);
        } else {
            timeFlags.replace(select, select+1, "0");
            view.getChildAt(0).setSelected(false);
        }
        return timeFlags.toString();
    }

    /**
     * Requests action get_education; status 1 stores the list for the education popup.
     */
    private void GeteDucationlist() {
        HashMap<String, String> family = new HashMap<>();

        family.put("action", "get_education");

        NetCall.getInstance(LovePengPengJoin.this).get(family,
                new UIReFlashHandle<>(new MyDataListener<GeteDucationlistBean>() {
                                          @Override
                                          public void onErrorNet(String msg) {
                                              onError();
                                              familyhavenet();
                                          }

                                          @Override
                                          public void onFailed(String msg) {
                                              ShowUtil.showToash(LovePengPengJoin.this, msg);
                                          }

                                          @Override
                                          public void onSuccess(GeteDucationlistBean t) {
                                              if (t.getStatus() == 1) {
                                                  list = t.getList();
                                              } else {
                                                  ShowUtil.showToash(LovePengPengJoin.this, t.getMsg());
                                              }

                                          }
                                      }
                        , GeteDucationlistBean.class));
    }

    /**
     * Retry reloads the education list and requests the saved entry again.
     */
    private void familyhavenet() {
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeteDucationlist();
                SelectLinkage();
            }
        });
    }

    /**
     * Shows the picked education name and keeps its id for the save.
     */
    @Override
    public void onSelect(Item item) {
        fts_edu.setText(item.getName());
        fts_eduid = item.getId();
    }

    /**
     * Only the checked event changes sex; the matching unchecked event on the other button is
     * ignored.
     */
    @OnCompoundButtonCheckedChange({R.id.radiob1,R.id.radiob2})
    private void onCheckChange(View v, boolean check) {
        switch (v.getId()){
            case R.id.radiob1:
                if (check) {
                    sex = "1";
                }
                break;
            case R.id.radiob2:
                if (check) {
                    sex = "2";
                }
                break;
        }
    }

    /**
     * Posts action imgupload with the user id and the encoded avatar. Every callback closes the
     * dialog opened before the call; status 1 and other statuses both just toast the server
     * message.
     */
    private void setImg() {
        HashMap<String, String> imgParams = new HashMap<String, String>();

        imgParams.put("action", "imgupload");
        imgParams.put("mra_bh", Config.getUserID(LovePengPengJoin.this));
        imgParams.put("img",photoString);

        NetCall.getInstance(LovePengPengJoin.this).post(imgParams,
                new UIReFlashHandle<>(new MyDataListener<StringBean>() {
                                          @Override
                                          public void onErrorNet(String msg) {
                                              closeDialog();
                                              onError();
                                              imghavenet();
                                          }

                                          @Override
                                          public void onFailed(String msg) {
                                              closeDialog();
                                              onDone();
                                              ShowUtil.showToash(LovePengPengJoin.this, msg);
                                          }

                                          @Override
                                          public void onSuccess(StringBean t) {
                                              if (t.getStatus() == 1) {
                                                  closeDialog();
                                                  onDone();
                                                  ShowUtil.showToash(LovePengPengJoin.this, t.getMsg());
                                              } else {
                                                  closeDialog();
                                                  onDone();
                                                  ShowUtil.showToash(LovePengPengJoin.this, t.getMsg());
                                              }
                                          }
                                      }
                        , StringBean.class));
    }

    /**
     * Retry resends the same encoded photo.
     */
    private void imghavenet() {
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setImg();
            }
        });
    }

    /**
     * CarmerUtils reports the camera file path here before the capture result arrives.
     */
    @Override
    public void getBitmap(String path) {
        photoPath = path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1: camera shot, 2: picked from gallery, 3: cropped result
        if (requestCode == 1) {
            // A capture adds the photo to the gallery and starts the crop, which returns as
            // request code 3; a cancel deletes the temp file.
            if (resultCode == RESULT_OK) {
                PictureUtil.galleryAddPic(this, photoPath);
                File file = new File(photoPath);
                carmerUtils.startPhotoZoom(Uri.fromFile(file));
            } else {
                PictureUtil.deleteTempFile(photoPath);
            }
        } else if (requestCode == 2) {
            if (data == null) {
                return;
            }
            // The gallery Uri is turned into a file path and the file is sent to the same crop
            // step.
            String path = UriToUri.getImageAbsolutePath(this, data.getData());
            File file = new File(path);
            carmerUtils.startPhotoZoom(Uri.fromFile(file));

        } else if (requestCode == 3) {
            if (data == null) {
                return;
            }
            // The crop returns the bitmap in the "data" extra. It is shown at once, encoded, and
            // uploaded under a dialog.
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap photo = extras.getParcelable("data");
                img.setImageBitmap(photo);
                photoString = PictureUtil.bitmapToString(photo);
                showDialog();
                setImg();
            }
        }
        // A separate if, not part of the chain above; the map picker must answer with result code
        // 1. CityData resolves the returned names to the city id sent with the save.
        if (requestCode == 100 && resultCode ==1){
            lng = data.getStringExtra("lng");
            lat = data.getStringExtra("lat");
            dizhi = data.getStringExtra("dizhi");
            city.setText(data.getStringExtra("dizhi"));
            city_id = CityData.getCity(data.getStringExtra("chengshi"), data.getStringExtra("city"),LovePengPengJoin.this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the picked occupation name and keeps its id for the save.
     */
    @Override
    public void onSelect(String name, String id) {
        fts_opt.setText(name);
        fts_optid = id;
    }

    /**
     * Requests action get_job; status 1 stores the list the occupation picker needs.
     */
    private void GetJob() {
        HashMap<String, String> getjob = new HashMap<>();
        getjob.put("action", "get_job");
        NetCall.getInstance(LovePengPengJoin.this).get(getjob, new UIReFlashHandle<>(new MyDataListener<JobBean>() {
            @Override
            public void onErrorNet(String msg) {
                onError();
                Jobhavenet();
            }

            @Override
            public void onFailed(String msg) {
                ShowUtil.showToash(LovePengPengJoin.this, msg);
            }

            @Override
            public void onSuccess(JobBean t) {
                if (t.getStatus() == 1) {
                    arrayList2 = t.getList();
                } else {
                    ShowUtil.showToash(LovePengPengJoin.this, t.getMsg());
                }
            }
        }, JobBean.class));
    }

    /**
     * Retry reloads the job list and requests the saved entry again.
     */
    private void Jobhavenet() {
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetJob();
                SelectLinkage();
            }
        });
    }
}
