/*
 * Builds and submits a signup form: onCreate adds two rows of toggle options, starts lookups for
 * the education and job lists, then asks the server for the user's earlier entry and fills the
 * form from it if one exists. Each option row is kept as a string of '0'/'1' characters, one per
 * option, and that string is shared by the tap handlers, init and the submit request. The avatar
 * is picked through CarmerUtils and onActivityResult (camera, gallery, crop) and uploaded as soon
 * as it is cropped, and the address comes from a map screen. Submitting runs empty() over every
 * field before LinkageSave posts them and opens LianDongJinXiaoJoin on success.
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
 * 联动报名
 */
public class LoveLinkedJoin extends BaseActivityWhite implements PopWindowDataFamily.onSelect,
        CarmerUtils.PhotoListenter, ShowUtil.onSelectClassListener {

    /**
     * Shown instead of success_tijiao once an earlier entry has loaded; both buttons go through
     * the same empty() check and LinkageSave.
     */
    @ViewInject(R.id.success)
    private Button success;
    @ViewInject(R.id.success_tijiao)
    private Button success_tijiao;//提交

    @ViewInject(R.id.show)
    private LinearLayout show;

    @ViewInject(R.id.img)
    private ImageView img;//用户的头像
    @ViewInject(R.id.nick)
    private TextView nick;//用户的昵称

    @ViewInject(R.id.join_result)
    private XCFlowLayout joinResult;//入驻目的

    @ViewInject(R.id.join_time)
    private XCFlowLayout joinTime;//提供的时间

    @ViewInject(R.id.fts_hreg)
    private EditText fts_hreg;//户口

    @ViewInject(R.id.birth)
    private TextView birth;//出生日期
    @ViewInject(R.id.radiob1)
    private RadioButton radiob1;//男
    @ViewInject(R.id.radiob2)
    private RadioButton radiob2;//女

    @ViewInject(R.id.fts_edu)
    private TextView fts_edu;//学历
    @ViewInject(R.id.fts_opt)
    private TextView fts_opt;//职业
    @ViewInject(R.id.fts_tel)
    private EditText fts_tel;//电话
    @ViewInject(R.id.fts_email)
    private EditText fts_email;//邮箱
    @ViewInject(R.id.fts_qw)
    private EditText fts_qw;//qq/微信号

    @ViewInject(R.id.city)
    private TextView city;//所在城市
    @ViewInject(R.id.fts_rem)
    private EditText fts_rem;//输入自我介绍
    @ViewInject(R.id.flt_sit)
    private EditText flt_sit;//特殊备注

    @ViewInject(R.id.xieyi_check)
    private CheckBox xieyi_check;//同意协议

    private CarmerUtils carmerUtils;

    /**
     * These ids are what the server receives; they are set by the selection callbacks or by init,
     * while the TextViews only show the names.
     */
    private String fts_eduid = "";// 学历的id
    private String fts_optid = "";//职业的id

    /**
     * "1" for male and "2" for female; only onCheckChange writes it, and the starting value
     * matches radiob1.
     */
    private String sex = "1";//男女


    /**
     * Filled from the map result or from the saved record, and sent as strings, so they stay ""
     * until one of those arrives.
     */
    private String lng = "";
    private String lat = "";
    private String dizhi = "";// 确定之后的地址
    /**
     * Null until the map result or the saved record supplies it; it goes into the request map as
     * it stands.
     */
    private String city_id;//城市id

    /**
     * Output of PictureUtil.bitmapToString for the cropped avatar, sent by setImg.
     */
    private String photoString = "";//图片转成的字符串
    /**
     * Supplied through getBitmap and read when the camera result (request 1) comes back.
     */
    private String photoPath = "";//图片的路径

    /**
     * Today's date from initview, used as the birth picker's starting date; the picker callback
     * only sets the text, so the picker always opens at today.
     */
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;
    private Calendar cal;

    /**
     * Null until GeteDucationlist succeeds; the education tap passes it to the popup as it stands.
     */
    private ArrayList<Item> list;// 学历
    /**
     * Null until GetJob succeeds; the job tap does nothing while it is null.
     */
    private ArrayList<FirstJobBean> arrayList2;//职业

    private String[] resultMap = new String[]{"希望别人可以帮我照顾老人", "帮助别人关爱老人", "其他"};// 入住目的上面显示的字符
    private int indexResule = -1;//这个目前不用

    private String[] timeMap = new String[]{"节假日", "工作日", "任意时间", "具体时间可以商量", "其他"};// 提供时间上面显示的字符
    private int indexTime = -1;//这个目前不用

    /**
     * One character per entry of resultMap, '1' meaning chosen; choosing the first and third gives
     * "101", and "000" blocks submission in empty().
     */
    private String result = "000";//入驻目的的结果
    /**
     * One character per entry of timeMap; choosing only the second option gives "01000", and
     * "00000" blocks submission.
     */
    private String resultTime = "00000";//时间可以提供的结果
    /**
     * Working copies that the taps toggle in place; result and resultTime are snapshots taken
     * after each tap, and init replaces both builders with the saved strings. Any index a tap
     * toggles must fall within the builder's length.
     */
    StringBuilder joinResultBits = new StringBuilder("000");
    StringBuilder joinTimeBits = new StringBuilder("00000");

    private String name;

    /**
     * initData must run before SelectLinkage so that the option views already exist when init
     * marks the saved choices on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_linkage_join);
        TitleUtil.initTitle(this, "联动尽孝报名", R.drawable.back_gray);
        // Until injection the view fields are null, so every use of them comes after this call.
        ViewUtils.inject(this);
        joinResult.setHorizontalSpacing(10);
        joinResult.setVerticalSpacing(10);

        joinTime.setHorizontalSpacing(10);
        joinTime.setVerticalSpacing(10);
        // The form area stays in the base class's loading state until a SelectLinkage callback
        // calls onDone or onError.
        onLoading(show);
        // Nick and avatar from the extras are shown only when a "tag" extra is present; otherwise
        // they stay empty until SelectLinkage returns a saved record.
        if (getIntent().getStringExtra("tag") != null) {
            nick.setText(getIntent().getStringExtra("nick"));
            ImageLoader.loadImageNoCache(this, getIntent().getStringExtra("img"), img);
        }
        initData();
        initview();

        SelectLinkage();
    }

    /**
     * Creates the camera helper with this activity as its PhotoListenter, records today's date for
     * the birth picker and starts the two list lookups.
     */
    private void initview() {
        carmerUtils = new CarmerUtils(LoveLinkedJoin.this, this);

        cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);
        if (list == null) {
            GeteDucationlist();
        } else {
            ShowUtil.showToash(this, "网络错误，请重试！");
        }

        if (arrayList2 == null) {
            GetJob();
        } else {
            ShowUtil.showToash(this, "网络错误，请重试！");
        }
    }


    /**
     * 获取上次联动孝道协议填写信息
     */
    private void SelectLinkage() {
        // Looks up the earlier entry by the user id from Config, so the form can be refilled for
        // editing.
        HashMap<String, String> Select = new HashMap<String, String>();
        Select.put("action", "select_linkage");
        Select.put("mra_bh", Config.getUserID(this));

        // A network error shows the error view with a retry; status 1 fills the form and swaps in
        // the success button; any other status leaves the form empty with the submit button and
        // shows the server message.
        NetCall.getInstance(this).get(Select, new UIReFlashHandle<SelectLinkageBean>(new MyDataListener<SelectLinkageBean>() {

            @Override
            public void onErrorNet(String msg) {
                LoveLinkedJoin.this.onError();
                seletehavenet();
            }

            @Override
            public void onFailed(String msg) {
                // Status 0: no saved entry yet, so the empty form shows with its submit button.
                LoveLinkedJoin.this.onDone();
                success_tijiao.setVisibility(View.VISIBLE);
                ShowUtil.showToash(LoveLinkedJoin.this, msg);
            }

            @Override
            public void onSuccess(SelectLinkageBean t) {
                // Status 1 means a saved entry exists and the form is filled from it.
                if (t.getStatus() == 1) {
                    LoveLinkedJoin.this.onDone();
                    if (t != null) {
                        LoveLinkedJoin.this.init(t);
                        success_tijiao.setVisibility(View.GONE);
                        success.setVisibility(View.VISIBLE);
                    }
                } else {
                    LoveLinkedJoin.this.onDone();
                    success_tijiao.setVisibility(View.VISIBLE);
                    success.setVisibility(View.GONE);
                    ShowUtil.showToash(LoveLinkedJoin.this, t.getMsg());
                }
            }
        }, SelectLinkageBean.class));
    }

    /**
     * 获取到数据之后，赋值
     *
     * @param t
     */
    protected void init(SelectLinkageBean t) {
        // Copies every field of the saved entry into the views, along with the hidden ids,
        // coordinates and option strings, so an unchanged resubmit sends the same values back.
        ImageLoader.loadImageNoCache(this, t.getMra_img(), img);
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

        // Any sex value other than "1" checks the female button; setChecked fires onCheckChange,
        // which brings the sex field into line.
        if (t.getSex().equals("1")) {
            radiob1.setChecked(true);
            radiob2.setChecked(false);
        } else {
            radiob1.setChecked(false);
            radiob2.setChecked(true);
        }

        // Each saved option string marks the matching chips, so "101" selects the first and third
        // purposes.
        if (t.getFlt_obj() != null) {
            char[] objs = t.getFlt_obj().toCharArray();
            isSelect(objs, joinResult);
        }
        if (t.getFlt_tsl() != null) {
            char[] tsls = t.getFlt_tsl().toCharArray();
            isSelect(tsls, joinTime);
        }
        lng = t.getLng();
        lat = t.getLat();
        city_id = t.getCity_id();
        fts_eduid = t.getFts_edu();
        fts_optid = t.getFts_opt();

        // These strings are what LinkageSave sends, and the option taps toggle from them.
        result = t.getFlt_obj();
        resultTime = t.getFlt_tsl();
        joinResultBits = new StringBuilder(result);
        joinTimeBits = new StringBuilder(resultTime);
    }

    /**
     * 如果联网失败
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
     * Walks the characters in order and sets child i of the row selected for '1' and cleared for
     * '0'. getChildAt returns null past the last child, so extra characters are ignored.
     */
    private void isSelect(char[] objs, XCFlowLayout layout) {
        for (int i = 0; i < objs.length; i++) {
            ViewGroup view = (ViewGroup) layout.getChildAt(i);
            if (view != null) {
                if (objs[i] == '0') {
                    // The first child of each item view carries the selected state that the tap
                    // handlers also read and toggle.
                    view.getChildAt(0).setSelected(false);
                } else {
                    view.getChildAt(0).setSelected(true);
                }
            }
        }
    }

    /**
     * Both submit buttons take the same path: validate and then save.
     */
    @OnClick({R.id.birth, R.id.city, R.id.success, R.id.img, R.id.fts_edu, R.id.fts_opt, R.id.success_tijiao})
    private void OnClick(View v) {
        switch (v.getId()) {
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
            case R.id.img:// 图片
                // The camera or gallery pick comes back through onActivityResult with request 1 or
                // 2, followed by the crop as request 3.
                carmerUtils.show();
                break;
            case R.id.fts_edu:
                PopWindowDataFamily.showFamily(LoveLinkedJoin.this, list, LoveLinkedJoin.this);
                break;
            case R.id.city:// 现居住地址
                Intent intent = new Intent(this, BaiduMapGetAddress.class);
                // Request code 100 is matched in onActivityResult together with result code 1.
                startActivityForResult(intent, 100);
                break;
            case R.id.birth:
                // The picker starts at the date recorded in initview and writes the chosen date
                // straight into the birth view.
                TimeUtils.getBirthTime(LoveLinkedJoin.this, mYear, mMonth, mDay, new TimeUtils.TimeListener() {

                    @Override
                    public void getTime(String time) {
                        birth.setText(time);
                    }
                });
                break;
            case R.id.fts_opt:
                if (arrayList2 != null) {
                    ShowUtil.showJob(LoveLinkedJoin.this, arrayList2, LoveLinkedJoin.this);
                }
                break;
        }
    }

    /**
     * 联动报名提交数据
     */
    private void LinkageSave() {
        // Sends the visible texts, the hidden ids, the coordinates and the two option strings. The
        // image is not part of this request because setImg uploads it separately. "" + turns a
        // null lng or lat into the text "null".
        HashMap<String, String> linkageSave = new HashMap<>();
        linkageSave.put("action", "linkage_save");//接口标识
        linkageSave.put("flt_obj", "" + result);//入驻目的
        linkageSave.put("flt_tsl", "" + resultTime);//提供时间
        linkageSave.put("fts_hreg", ShowUtil.getText(fts_hreg));//户口
        linkageSave.put("flt_sit", ShowUtil.getText(flt_sit));//特殊备注
        linkageSave.put("lng", "" + lng);//经度
        linkageSave.put("lat", "" + lat);//纬度
        linkageSave.put("dizhi", ShowUtil.getText(city));//地址
        linkageSave.put("city_id", city_id);//城市id
        linkageSave.put("mra_bh", Config.getUserID(this));//用户编号
        linkageSave.put("fts_edu", fts_eduid);//学历
        linkageSave.put("fts_opt", fts_optid);//职业
        linkageSave.put("fts_tel", ShowUtil.getText(fts_tel));//手机号
        linkageSave.put("fts_email", ShowUtil.getText(fts_email));//邮箱
        linkageSave.put("fts_qw", ShowUtil.getText(fts_qw));//qq/微信号
        linkageSave.put("fts_rem", ShowUtil.getText(fts_rem));//自我介绍
        linkageSave.put("birth", ShowUtil.getText(birth));//出生日期
        linkageSave.put("sex", sex);//性别

        NetCall.getInstance(this).post(linkageSave, new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {

            @Override
            public void onErrorNet(String msg) {
                LoveLinkedJoin.this.onError();
                // Installs a retry on the error view that sends the same form again, read afresh
                // from the views.
                linkageSaveHaveNet();
            }

            @Override
            public void onFailed(String msg) {
                ShowUtil.showToash(LoveLinkedJoin.this, msg);
            }

            @Override
            public void onSuccess(StringBean t) {
                // Opens the confirmation screen with the nick and a "tag" of "1", then finishes
                // this screen so going back does not return to the form.
                if (t.getStatus() == 1) {
                    Intent intent2 = new Intent(LoveLinkedJoin.this, LianDongJinXiaoJoin.class);
                    intent2.putExtra("nick", nick.getText().toString());
                    intent2.putExtra("tag", "1");
                    startActivity(intent2);
                    LoveLinkedJoin.this.finish();
                } else {
                    ShowUtil.showToash(LoveLinkedJoin.this, t.getMsg());
                }
            }
        }, StringBean.class));
    }

    /**
     * 如果联网失败，点击重新请求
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
     * 判断非空
     *
     * @return
     */
    private boolean empty() {
        // Checks the fields in a fixed order, stops at the first missing one and shows only its
        // toast. The option rows count as empty only when every character is '0', so "010" passes.
        // It returns true only when all checks pass and the agreement box is ticked.
        boolean flag = false;
        if (result.equals("000")) {// 入驻目的
            ShowUtil.showToash(this, "请选择其中一种入驻目的");
        } else if (resultTime.equals("00000")) {//提供时间
            ShowUtil.showToash(this, "请选择其中一种提供时间");
        } else if (ShowUtil.isEmpty(fts_hreg)) {// 户口
            ShowUtil.showToash(this, "请输入户籍");
        } else if (ShowUtil.isEmpty(birth)) {// 出生日期
            ShowUtil.showToash(this, "请选择出生日期");
        } else if (ShowUtil.isEmpty(fts_edu)) {// 学历
            ShowUtil.showToash(this, "请选择学历");
        } else if (ShowUtil.isEmpty(fts_opt)) {// 职业
            ShowUtil.showToash(this, "请选择职业");
        } else if (ShowUtil.isEmpty(fts_tel)) {// 电话
            ShowUtil.showToash(this, "请输入电话");
        } else if (ShowUtil.isEmpty(fts_email)) {// 邮箱
            ShowUtil.showToash(this, "请输入电子邮件");
        } else if (ShowUtil.isEmpty(fts_qw)) {// 微信
            ShowUtil.showToash(this, "请输入qq/微信号");
        } else if (ShowUtil.isEmpty(city)) {// 现居住地
            ShowUtil.showToash(this, "请选择现居住地");
        } else if (ShowUtil.isEmpty(fts_rem)) {// 自我介绍
            ShowUtil.showToash(this, "请输入自我介绍");
        } else if (ShowUtil.isEmpty(flt_sit)) {// 特殊备注
            ShowUtil.showToash(this, "请输入特殊备注");
        } else if (!xieyi_check.isChecked()) {
            ShowUtil.showToash(this, "请同意《56异地服务协议》");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Adds one item view per label to each row. Each click listener captures its own j, so a tap
     * toggles exactly the character at that option's index.
     */
    private void initData() {
        for (int i = 0; i < resultMap.length; i++) {
            final int j = i;
            View view = LayoutInflater.from(LoveLinkedJoin.this).inflate(R.layout.love_linkage_item, null);
            TextView itemName = (TextView) view.findViewById(R.id.itemName);
            itemName.setText(resultMap[i]);
            joinResult.addView(view);
            itemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The returned snapshot replaces result, which is the string LinkageSave and
                    // empty() read.
                    result = selectTextView(j, joinResult);
                }
            });
        }

        for (int i = 0; i < timeMap.length; i++) {
            final int j = i;
            View view = LayoutInflater.from(LoveLinkedJoin.this).inflate(R.layout.love_linkage_item, null);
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
     * 目前这个方法没有用
     * @param index
     * @return
     */

    private int selectTextView(int index, int select, XCFlowLayout layout) {
        if (index == -1) {
            ViewGroup view = (ViewGroup) layout.getChildAt(select);
            view.getChildAt(0).setSelected(true);
            index = select;
        } else if (index != -1 && index != select) {
            ViewGroup view = (ViewGroup) layout.getChildAt(select);
            view.getChildAt(0).setSelected(true);
            ViewGroup view2 = (ViewGroup) layout.getChildAt(index);
            view2.getChildAt(0).setSelected(false);
            index = select;
        }
        return index;
    }

    /**
     * 入住目的
     *
     * @param select
     * @return
     */
    private String selectTextView(int select, XCFlowLayout layout) {
        // Toggles both the character and the view's selected state at the tapped index. It always
        // writes joinResultBits, whatever layout it is given. Starting from "000", tapping index 1
        // gives "010" and tapping it again gives "000".
        ViewGroup view = (ViewGroup) layout.getChildAt(select);
        if (!view.getChildAt(0).isSelected()) {
            joinResultBits.replace(select, select + 1, "1");
            view.getChildAt(0).setSelected(true);
        } else {
            joinResultBits.replace(select, select + 1, "0");
            view.getChildAt(0).setSelected(false);
        }
        return joinResultBits.toString();
    }

    /**
     * 提供时间
     */
    private String selecttimeTextView(int select, XCFlowLayout layout) {
        // Same toggle for the time row on joinTimeBits: from "00000", tapping index 3 gives
        // "00010".
        ViewGroup view = (ViewGroup) layout.getChildAt(select);
        if (!view.getChildAt(0).isSelected()) {
            joinTimeBits.replace(select, select + 1, "1");
            view.getChildAt(0).setSelected(true);
        } else {
            joinTimeBits.replace(select, select + 1, "0");
            view.getChildAt(0).setSelected(false);
        }
        return joinTimeBits.toString();
    }

    /**
     * 获取学历数据的网络请求
     */
    private void GeteDucationlist() {
        // Fetches the education options; on status 1 they are stored in list for the popup.
        HashMap<String, String> family = new HashMap<String, String>();
        family.put("action", "get_education");
        NetCall.getInstance(this).get(family, new UIReFlashHandle<GeteDucationlistBean>(new MyDataListener<GeteDucationlistBean>() {

            @Override
            public void onErrorNet(String msg) {
                LoveLinkedJoin.this.onError();
                familyhavenet();
            }

            @Override
            public void onFailed(String msg) {
                ShowUtil.showToash(LoveLinkedJoin.this, msg);
            }

            @Override
            public void onSuccess(GeteDucationlistBean t) {
                if (t.getStatus() == 1) {
                    list = t.getList();
                } else {
                    ShowUtil.showToash(LoveLinkedJoin.this, t.getMsg());
                }
            }
        }, GeteDucationlistBean.class));
    }

    /**
     * The retry here sends both the education request and the saved-entry request again.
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
     * 被选中之后的输出,显示在页面上
     */
    @Override
    public void onSelect(Item item) {
        // Callback from the education popup; the name is shown and the id is kept for submission.
        fts_edu.setText(item.getName());
        fts_eduid = item.getId();
    }

    /* 男女的选择*/
    @OnCompoundButtonCheckedChange({R.id.radiob1, R.id.radiob2})
    private void onCheckChange(View v, boolean isChecked) {
        // Only the side that becomes checked writes sex, so the other button being unchecked never
        // overwrites the value.
        switch (v.getId()) {
            case R.id.radiob1:// 男
                if (isChecked) {
                    sex = "1";
                }
                break;
            case R.id.radiob2:// 女
                if (isChecked) {
                    sex = "2";
                }
                break;
        }
    }

    /**
     * 提交头像的网络请求
     */
    private void setImg() {
        // Uploads photoString under the user id right after cropping, apart from LinkageSave; each
        // callback closes the progress dialog opened in onActivityResult.
        HashMap<String, String> imgParams = new HashMap<String, String>();
        imgParams.put("action", "imgupload");
        imgParams.put("mra_bh", Config.getUserID(this));
        imgParams.put("img", photoString);
        NetCall.getInstance(this).post(imgParams, new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {

            @Override
            public void onErrorNet(String msg) {
                // A network error closes the dialog and installs a retry that uploads the same
                // photoString again.
                closeDialog();
                LoveLinkedJoin.this.onError();
                imghavenet();
            }

            @Override
            public void onFailed(String msg) {
                closeDialog();
                onDone();
                ShowUtil.showToash(LoveLinkedJoin.this, msg);
            }

            @Override
            public void onSuccess(StringBean t) {
                if (t.getStatus() == 1) {
                    // The progress dialog opened before the upload is closed whatever the status.
                    closeDialog();
                    onDone();
                    ShowUtil.showToash(LoveLinkedJoin.this, t.getMsg());
                } else {
                    closeDialog();
                    onDone();
                    ShowUtil.showToash(LoveLinkedJoin.this, t.getMsg());
                }
            }
        }, StringBean.class));
    }

    private void imghavenet() {
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setImg();
            }
        });
    }

    /**
     * CarmerUtils reports the camera file path here before the camera result comes back.
     */
    @Override
    public void getBitmap(String path) {
        this.photoPath = path;
    }

    // 对 startActivityForResult 的Activity 返回结果的处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On success the photo is added to the gallery and sent to cropping; otherwise the
        // temporary file at photoPath is deleted.
        if (requestCode == 1) {// 调用照相机返回结果
            if (resultCode == RESULT_OK) {
                PictureUtil.galleryAddPic(this, photoPath);
                File file = new File(photoPath);
                carmerUtils.startPhotoZoom(Uri.fromFile(file));
            } else {
                PictureUtil.deleteTempFile(photoPath);
            }
        } else if (requestCode == 2) {
            // Gallery pick: the returned Uri is turned into a file path and then sent to the same
            // crop step.
            if (data == null) {
                return;
            }
            //获取图片路径

            String path = UriToUri.getImageAbsolutePath(this, data.getData());
            File file = new File(path);
            carmerUtils.startPhotoZoom(Uri.fromFile(file));
        } else if (requestCode == 3) {// 裁剪后的结果
            if (data == null) {
                return;
            }
            // The crop result carries the bitmap in the "data" extra; it is shown, converted and
            // uploaded straight away.
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap photo = (Bitmap) extras.getParcelable("data");
                img.setImageBitmap(photo);
                photoString = PictureUtil.bitmapToString(photo);
                showDialog();
                setImg();
            }
        }
        // The map screen's result is checked against result code 1, not RESULT_OK.
        if (requestCode == 100 && resultCode == 1) {// 获取地图定位的结果
            lng = data.getStringExtra("lng");
            lat = data.getStringExtra("lat");
            dizhi = data.getStringExtra("dizhi");
            city.setText(data.getStringExtra("dizhi"));

            // The city id is looked up by city name through CityData rather than taken from the
            // map result directly.
            city_id = CityData.getCityCatId(data.getStringExtra("chengshi"), this);
        }
    }

    // 职业的选择后回调方法
    @Override
    public void onSelect(String name, String id) {
        // Callback from the job picker; the name is shown and the id is kept for submission.
        fts_opt.setText(name);
        fts_optid = id;
    }

    /**
     * 网络请求，加载职业数据
     */
    private void GetJob() {
        // Fetches the job options; on status 1 they are stored in arrayList2, which enables the
        // job picker.
        HashMap<String, String> getjob = new HashMap<String, String>();
        getjob.put("action", "get_job");
        NetCall.getInstance(this).get(getjob, new UIReFlashHandle<JobBean>(new MyDataListener<JobBean>() {

            @Override
            public void onErrorNet(String msg) {
                LoveLinkedJoin.this.onError();
                Jobhavenet();
            }

            @Override
            public void onFailed(String msg) {
                ShowUtil.showToash(LoveLinkedJoin.this, msg);
            }

            @Override
            public void onSuccess(JobBean t) {
                if (t.getStatus() == 1) {
                    arrayList2 = t.getList();
                } else {
                    ShowUtil.showToash(LoveLinkedJoin.this, t.getMsg());
                }
            }
        }, JobBean.class));
    }

    /**
     * The retry here sends both the job request and the saved-entry request again.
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


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
