/*
 * Order form for booking a service from one shop. On creation it starts three requests, for the
 * shop's details, the user's default address and an available discount, and their results come
 * back through the listener methods. Three price fields and the discount checkbox all feed
 * getMoney, which writes the saving and the amount payable. Two time checkboxes act as a radio
 * pair and feed setEndTime. The confirm button runs setParam, which validates the form, packs it
 * into a YouhuiPayShopBean and opens the payment screen with request code 1; a result of 1 from
 * that screen closes this one too.
 */
package com.my.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.AddressBean;
import com.my.remote.bean.XiaDanShopBean;
import com.my.remote.bean.YouhuiPayShopBean;
import com.my.remote.dao.AddressDefaultListener;
import com.my.remote.dao.YiDiYouhuiListener;
import com.my.remote.impl.AddressDefaultImpl;
import com.my.remote.impl.YiDiYouhuiImpl;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.timewheel.DatePickUtil;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.LogUtils;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TimeUtils;

import java.util.HashMap;

public class WangYueZhiYingXiaDan extends BaseActivity implements AddressDefaultListener, DatePickUtil.setStartTimeListener, YiDiYouhuiListener {
    @ViewInject(R.id.dao_group)
    private RadioGroup daoGroup;
    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.show)
    private LinearLayout show;
    @ViewInject(R.id.address_show)
    private LinearLayout addressShow;
    private Context context = this;
    private DatePickUtil pickUtil;
    @ViewInject(R.id.agree)
    private CheckBox agree;
    @ViewInject(R.id.allmoney)
    private EditText allmoney;
    @ViewInject(R.id.jiaji_money)
    private EditText jiajiMoney;
    @ViewInject(R.id.qitamoney)
    private EditText qitamoney;
    @ViewInject(R.id.jieshengmoney)
    private TextView jieshengmoney;
    @ViewInject(R.id.shijimoney)
    private TextView shijimoney;
    @ViewInject(R.id.miaoshu)
    private EditText miaoshu;
    @ViewInject(R.id.youhui_show)
    private LinearLayout youhuiShow;

    @ViewInject(R.id.youhui_two)
    private CheckBox youhuiTwo;

    @ViewInject(R.id.youhui_1_text)
    private TextView youhuiText;

    @ViewInject(R.id.city)
    private TextView city;
    @ViewInject(R.id.address)
    private TextView address;
    /**
     * Coordinates and full address text of the default address, filled by getSuccess and sent with
     * the order; they stay empty until an address arrives.
     */
    private String lng = "";
    private String lat = "";
    private String dizhi = "";
    @ViewInject(R.id.juli)
    private TextView juli;
    @ViewInject(R.id.shop_dizhi)
    private TextView shop_dizhi;

    private Intent intent;

    @ViewInject(R.id.img)
    private ImageView img;
    /**
     * Shop details from getShop; null until that request succeeds, so the dial button and the
     * order's phone field both check it.
     */
    private XiaDanShopBean bean;

    @ViewInject(R.id.phone_text)
    private EditText phone_text;
    /**
     * Shop id passed in by the launching screen; used to fetch the details and as the order's id.
     */
    private String shop_id;
    //起始时间
    @ViewInject(R.id.start_time)
    private TextView startTime;

    //结束时间
    private String endTime;
    @ViewInject(R.id.input_end_time)
    private EditText inputEndTime;
    @ViewInject(R.id.check_time1)
    private CheckBox checkTime1;
    @ViewInject(R.id.check_time2)
    private CheckBox checkTime2;
    /**
     * The time checkbox currently selected; selectCheckBox keeps it in step with the two boxes so
     * only one stays checked.
     */
    private CheckBox indexBox;

    // 服务类型到店还是上门
    private String type = "0";

    private YiDiYouhuiImpl yidiYouhuiImpl;

    private AddressDefaultImpl defaultImpl;

    /**
     * Discount code set by youhuiSuccess and cleared by youhuiFailed; sent with the order only
     * while youhuiTwo is checked.
     */
    private String mocBh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wangyueshop_dingdan);
        // Injection must run before initView and the listener setup, because both use the injected
        // views.
        ViewUtils.inject(this);
        initView();
        changMoney();
        radioGroupListener();
    }

    private void radioGroupListener() {
        // The one-day option starts as the selection; setEndTime only has an effect here if
        // startTime already shows a time.
        indexBox = checkTime1;
        setEndTime();

        daoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.dao_1:
                        addressShow.setVisibility(View.GONE);
                        type = "0";
                        break;

                    case R.id.dao_2:
                        addressShow.setVisibility(View.VISIBLE);
                        type = "1";
                        break;

                    default:
                        break;
                }
            }
        });

        // Reacts only to checking: choosing the one-day option clears the typed day count and sets
        // endTime one day after the start.
        checkTime1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if(isChecked){
                    selectCheckBox(checkTime1);
                    inputEndTime.setText("");
                    setEndTime();
                }
            }
        });
        checkTime2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if(isChecked){
                    selectCheckBox(checkTime2);
                    // Recomputes only once a day count has been typed. Until then endTime stays
                    // empty, so setParam refuses to submit.
                    if(ShowUtil.isEmpty(inputEndTime)){
                        endTime = "";
                    }
                    setEndTime();
                }
            }
        });

        // Typing a day count moves the selection to checkTime2 and recomputes endTime; clearing
        // the field while checkTime2 is on empties endTime, so the order can't be submitted
        // without an end.
        inputEndTime.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if(!ShowUtil.isEmpty(inputEndTime)){
                    selectCheckBox(checkTime2);
                    setEndTime();
                }else if(checkTime2.isChecked()&&ShowUtil.isEmpty(inputEndTime)){
                    endTime = "";
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Keeps the two time boxes exclusive. Example: indexBox is checkTime1 and checkTime2 is
     * passed, so checkTime1 is unchecked, checkTime2 is checked and recorded. Passing the box
     * already recorded does nothing. The unchecked box's listener then fires with false, and both
     * time listeners ignore that.
     */
    protected void selectCheckBox(CheckBox checkBox) {
        if(indexBox==null){
            checkBox.setChecked(true);
            indexBox = checkBox;
        }else if(indexBox!=null&&indexBox!=checkBox){
            indexBox.setChecked(false);
            checkBox.setChecked(true);
            indexBox = checkBox;
        }
    }

    @OnClick({R.id.sure, R.id.city, R.id.start_time, R.id.title_right, R.id.service_agreement, R.id.back, R.id.callphone})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.start_time://时间选择
                // The picker reports the chosen time back through setStartTime.
                pickUtil.show(startTime);
                break;
            case R.id.sure://支付
                setParam();
                break;

            case R.id.city://城市街道
                if (ShowUtil.isEmpty(city)) {
                    // With no address yet, this opens the new-address screen, otherwise the
                    // address list; both use request code 100, which reloads the default address.
                    startActivityForResult(new Intent(this, AddAddressNew.class), 100);
                } else {
                    startActivityForResult(new Intent(this, AddressList.class), 100);
                }
                break;
            case R.id.title_right://在线客服
                // One intent is shared by several launches, and setClass retargets it before each
                // one.
                intent.setClass(this, OnLineHelp.class);
                startActivity(intent);
                break;
            case R.id.service_agreement:
                intent.setClass(this, Service_Agreement.class);
                startActivity(intent);
                break;

            case R.id.callphone:
                // Asks for confirmation, then opens the dialer with the shop's number; it does
                // nothing if the shop details have not loaded.
                DeleteDialog dialog = new DeleteDialog(this, "是否确认拨打电话？", new DeleteDialog.onSureLinstener() {

                    @Override
                    public void onSure() {
                        if (bean == null) {
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + bean.getTel());
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
                dialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * Any change to the three amounts or to the discount box recomputes the totals, once per
     * keystroke.
     */
    private void changMoney() {
        allmoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                getMoney();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        jiajiMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                getMoney();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        qitamoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                getMoney();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        youhuiTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                getMoney();
            }
        });
    }

    /**
     * Payable is the discounted service fee plus the rush fee plus the other fee; the saving is
     * the fee minus its discounted value. Example: fee 10 with the discount checked, rush 3, other
     * 1 gives 8 from setMoney, a saving of 2 and a payable of 12. If the fee field is empty, the
     * saving view keeps its old text.
     */
    protected void getMoney() {
        double money = 0;
        if (!ShowUtil.isEmpty(allmoney)) {
            // If setMoney unchecks the discount, the checkbox listener runs getMoney again before
            // this call finishes.
            money += setMoney();
            jieshengmoney.setText(ShowUtil.getMoney(Double.parseDouble(ShowUtil.getText(allmoney)) - setMoney()));
        }
        if (!ShowUtil.isEmpty(jiajiMoney)) {
            money += Double.parseDouble(ShowUtil.getText(jiajiMoney));
        }
        if (!ShowUtil.isEmpty(qitamoney)) {
            money += Double.parseDouble(ShowUtil.getText(qitamoney));
        }
        shijimoney.setText(ShowUtil.getMoney(money));

    }

    /**
     * Service fee after a fixed discount of 2. Example: 10 with the box checked gives 8; 1.5 with
     * the box checked unchecks it, shows a notice and returns 1.5 undiscounted. Results at or
     * below zero become 0, so exactly 2 gives 0.
     */
    private double setMoney() {
        double money = Double.parseDouble(ShowUtil.getText(allmoney));
        if (youhuiTwo.isChecked()) {
            if(money>=2){
                money = money - 2;
            }else{
                youhuiTwo.setChecked(false);
                ShowUtil.show(this, "未达到满减要求");
            }
        }
        if (money <= 0) {
            money = 0;
        }
        return money;
    }

    /**
     * The end is the start plus 1 day under checkTime1, or plus the typed day count under
     * checkTime2. With no start time, or with checkTime2 and no count, endTime keeps its previous
     * value.
     */
    private void setEndTime(){
        if(indexBox!=null&&checkTime1.isChecked()&&!ShowUtil.isEmpty(startTime)){
            endTime = TimeUtils.getEndTimeDay(ShowUtil.getText(startTime), 1);
            LogUtils.LogURL("结束时间", endTime);
        }else if(indexBox!=null&&checkTime2.isChecked()&&!ShowUtil.isEmpty(inputEndTime)&&!ShowUtil.isEmpty(startTime)){
            endTime = TimeUtils.getEndTimeDay(ShowUtil.getText(startTime), Integer.parseInt(ShowUtil.getText(inputEndTime)));
            LogUtils.LogURL("结束时间", endTime);
        }
    }

    /**
     * Checks run in this order: fee, start time, end time, service type, address when type is "1",
     * phone. The first gap shows a notice and stops the order.
     */
    private void setParam() {
        if (ShowUtil.isEmpty(allmoney)) {
            ShowUtil.show(this, "请输入服务费用");
            return;
        } else if (ShowUtil.isEmpty(startTime)) {
            ShowUtil.show(this, "请选择服务约定的开始时间");
            return;
        }else if (ShowUtil.isEmpty(endTime)) {
            ShowUtil.show(this, "请选择服务约定的结束时间");
            return;
        }else if(ShowUtil.isEmpty(type)){
            ShowUtil.show(context, "请选择到店服务还是上门服务");
            return;
        } else if (!ShowUtil.isEmpty(type)&&type.equals("1")&&ShowUtil.isEmpty(city)) {
            ShowUtil.show(this, "请选择您的地址");
            return;
        } else if (ShowUtil.isEmpty(phone_text)) {
            ShowUtil.show(this, "请输入您的联系电话");
            return;
        }

        YouhuiPayShopBean payShopBean = new YouhuiPayShopBean();
        payShopBean.setId(shop_id);
        payShopBean.setName(ShowUtil.getText(name));
        if (ShowUtil.isEmpty(allmoney)) {
            payShopBean.setFuwu_money("0");
        } else {

            // Sends the discounted fee. setMoney may uncheck the discount here, and the mocBh
            // choice below then sees the unchecked box.
            payShopBean.setFuwu_money(""+setMoney());
        }
        if(youhuiTwo.isChecked()){
            payShopBean.setMocBh(mocBh);
        }else{
            payShopBean.setMocBh("");
        }
        if (ShowUtil.isEmpty(jiajiMoney)) {
            payShopBean.setJiaji_money("0");
        } else {
            payShopBean.setJiaji_money(ShowUtil.getText(jiajiMoney));
        }
        if (ShowUtil.isEmpty(qitamoney)) {
            payShopBean.setQita_money("0");
        } else {
            payShopBean.setQita_money(ShowUtil.getText(qitamoney));
        }

        // The total is rebuilt as payable plus saving, which is fee plus rush plus other before
        // the discount, all read from the summary views that getMoney keeps current.
        payShopBean.setZong(ShowUtil.getMoney(Double.parseDouble(ShowUtil.getText(shijimoney)) + Double.parseDouble(ShowUtil.getText(jieshengmoney))));
        payShopBean.setJiesheng(ShowUtil.getText(jieshengmoney));
        payShopBean.setContent(ShowUtil.getText(miaoshu));
        payShopBean.setLat(lat);
        payShopBean.setLng(lng);
        payShopBean.setDizhi(dizhi);
        payShopBean.setTel(bean == null ? "" : bean.getTel());
        payShopBean.setType(type);
        payShopBean.setStart_time(ShowUtil.getText(startTime));
        payShopBean.setEnd_time(endTime);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", payShopBean);
        intent.setClass(this, WangYuePayZhiYing.class);
        intent.putExtras(bundle);
        // Request code 1: if the payment screen returns result 1, this form closes.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 1) {//支付返回、关闭当前界面
            finish();
        } else if (requestCode == 100) {
            // Returning from an address screen with any result fetches the default address again,
            // so the city text, lat, lng and dizhi pick up the change.
            defaultImpl.getDefault(this, this);
        } else if (requestCode == 200 && resultCode == 1) {
            // Request 200 with result 1 puts the returned amount into the fee field and the
            // payable view; result 0 closes the form.
            allmoney.setText(data.getStringExtra("money"));
            shijimoney.setText(data.getStringExtra("money"));
        } else if (requestCode == 200 && resultCode == 0) {
            finish();
        }
    }

    // 初始化界面
    private void initView() {
        // The picker is bound to the startTime view and calls setStartTime on this activity.
        pickUtil = new DatePickUtil(context, startTime, this);
        phone_text.setText(Config.getPhone(context));
        intent = new Intent();
        shop_id = getIntent().getStringExtra("shop_id");

        EdittextUtil.setPricePoint(allmoney);
        EdittextUtil.setPricePoint(jiajiMoney);
        EdittextUtil.setPricePoint(qitamoney);

        // The loading state covers the form until getShop ends it with onDone or onError. The
        // discount and address requests answer through youhuiSuccess/youhuiFailed and
        // getSuccess/getFailedAdd.
        onLoading(show);
        yidiYouhuiImpl = new YiDiYouhuiImpl();
        yidiYouhuiImpl.getYouhui(context, this);
        getShop();

        defaultImpl = new AddressDefaultImpl();
        defaultImpl.getDefault(context, this);
    }

    private void getShop() {
        // Query for the shop's details; the stored coordinates go along with the shop id.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("action", "qianyue_shop_detail");
        hashMap.put("id", shop_id);
        hashMap.put("lat", Config.getLat(this));
        hashMap.put("lng", Config.getLng(this));

        NetCall.getInstance(this).get(hashMap, new UIReFlashHandle<XiaDanShopBean>(new MyDataListener<XiaDanShopBean>() {

            @Override
            public void onErrorNet(String msg) {
                // A network error switches to the error view, whose button reloads through
                // onReflashData.
                onError();
                mLayout.setErrorButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onReflashData();
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                // A failure reply shows its message and leaves the loading state without filling
                // the shop views.
                ShowUtil.show(context, msg);
                onDone();
            }

            @Override
            public void onSuccess(XiaDanShopBean t) {
                setShopView(t);
            }
        }, XiaDanShopBean.class));
    }

    protected void setShopView(XiaDanShopBean t) {
        // The bean is kept so the dial button and the order can use the shop's phone.
        bean = t;
        PictureLoad.showImg(context, t.getImg(), img);
        name.setText(t.getTitle());
        address.setText(t.getAddress());
        juli.setText(t.getJl());
        shop_dizhi.setText(t.getDizhi());
        onDone();
    }

    private void onReflashData() {
        onLoading(show);
        getShop();
    }

    @Override
    public void getSuccess(AddressBean bean) {
        lat = bean.getLat();
        lng = bean.getLng();
        // The two address parts are joined with no separator; the same text is shown in city and
        // sent as dizhi.
        dizhi = bean.getDizhi() + bean.getMrc_addr();
        city.setText(dizhi);
    }

    @Override
    public void getFailedAdd(String msg) {

    }

    @Override
    public void setStartTime(String time) {
        // Ignores the argument and recomputes endTime from what the startTime view shows, so the
        // end follows the chosen day count.
        setEndTime();
    }

    @Override
    public void youhuiSuccess(String mocbh, String money, String moenyrem) {
        // A discount is available: its row is shown with the server's description, and its code is
        // kept for the order.
        youhuiShow.setVisibility(View.VISIBLE);
        youhuiText.setText(moenyrem);
        mocBh = mocbh;
    }

    @Override
    public void youhuiFailed(String msg) {
        // No discount: the row is hidden and the code cleared, so the order sends an empty one.
        youhuiShow.setVisibility(View.GONE);
        mocBh = "";
    }

}
