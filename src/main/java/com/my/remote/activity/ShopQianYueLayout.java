/*
 * Shows the basic signing form for one shop: the intro text with the shop name highlighted, a
 * discount text, and start and end dates. initView styles the texts and requests the existing
 * signing content with action get_sign_content to prefill the discount and dates. The end date is
 * set either by the radio group, which picks 3, 6 or 12 months, or by the date pickers, and num
 * carries the chosen month count between them. The next button posts the form as action
 * youhui_sign and shows the server message.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.StringBean;
import com.my.remote.bean.YHZheKouNumListBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TimeUtils;
import com.my.remote.util.TitleUtil;

import java.util.HashMap;

public class ShopQianYueLayout extends BaseActivity {
    private String shopId;
    private String shopName;
    @ViewInject(R.id.jieshao)
    private TextView jieshao;
    @ViewInject(R.id.youhui)
    private TextView yhtext;
    @ViewInject(R.id.zengzhi_text1)
    private TextView zengzhiText1;
    @ViewInject(R.id.zengzhi_text2)
    private TextView zengzhiText2;
    @ViewInject(R.id.select_endtime)
    private TextView endTime;
    @ViewInject(R.id.select_starttime)
    private TextView startTime;
    @ViewInject(R.id.time_show)
    private TextView time_show;
    @ViewInject(R.id.money_group)
    private RadioGroup moneyGroup;
    @ViewInject(R.id.money_button1)
    private RadioButton moneyButton1;
    @ViewInject(R.id.money_button2)
    private RadioButton moneyButton2;
    @ViewInject(R.id.money_button3)
    private RadioButton moneyButton3;
    /**
     * Month count of the signing period; it starts at 3, the count money_button1 selects, and is
     * handed to the end-date picker.
     */
    private int num = 3;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_qianyue);
        TitleUtil.initTitle(this, "商家签约基本信息");
        // Injection comes before initView and initData because both use the annotated views.
        ViewUtils.inject(this);
        initView();
        initData();
    }

    @OnClick({R.id.select_endtime, R.id.select_starttime, R.id.next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_endtime:
                // The picker opens with the current num; an accepted end date also takes the month
                // count the picker returns.
                TimeUtils.showTime(this, num, new TimeUtils.TimeNumListener() {

                    @Override
                    public void getTime(String time2, int num) {
                        // A date that TimeUtils.getDate flags against the current start text is
                        // rejected with a message, leaving endTime and num unchanged.
                        if (TimeUtils.getDate(ShowUtil.getText(startTime), time2)) {
                            ShowUtil.show(ShopQianYueLayout.this, "请选择开始时间以后的日期");
                        } else {
                            endTime.setText(time2);
                            ShopQianYueLayout.this.num = num;
                        }
                    }
                });

                break;
            case R.id.select_starttime:
                // The start picker is opened with 0 rather than num, and whatever count it reports
                // replaces num.
                TimeUtils.showTime(this, 0, new TimeUtils.TimeNumListener() {

                    @Override
                    public void getTime(String time2, int num) {
                        startTime.setText(time2);
                        ShopQianYueLayout.this.num = num;
                    }
                });
                break;
            case R.id.next:
                // The dialog opened here is closed in each postData callback that runs.
                showDialog();
                postData();
                break;
            default:
                break;
        }
    }

    /**
     * 获取签约所需信息
     */
    private void getdata() {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "get_sign_content");
        map.put("msi_bh", shopId + "");
        NetCall.getInstance(ShopQianYueLayout.this).get(map,
                new UIReFlashHandle<YHZheKouNumListBean>(new MyDataListener<YHZheKouNumListBean>() {
                    @Override
                    public void onErrorNet(String str) {
                        // A network error ends the loading state and arms the error button to
                        // retry; a failed reply only shows a toast.
                        onDone();
                        nohavenet();
                    }

                    @Override
                    public void onFailed(String str) {
                        ShowUtil.showToash(ShopQianYueLayout.this, str);
                    }

                    @Override
                    public void onSuccess(YHZheKouNumListBean t) {
                        // Only status 1 fills the fields; status 0 shows the server message and
                        // other statuses change nothing.
                        switch (t.getStatus()) {
                            case 0:
                                ShowUtil.showToash(ShopQianYueLayout.this, t.getMsg());
                                break;
                            case 1:
                                yhtext.setText(t.getMsl_cdt());
                                startTime.setText(t.getMsl_kdate());
                                endTime.setText(t.getMsl_edate());
                                break;
                        }
                    }
                }, YHZheKouNumListBean.class));
    }

    /**
     * Only sets the retry action on the shared error layout; each tap calls getdata again with the
     * same shop id.
     */
    protected void nohavenet() {
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdata();
            }
        });
    }

    /**
     * 上传数据
     */
    private void postData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "youhui_sign");
        // has_id is always sent empty; the dates and discount go as their displayed text.
        map.put("has_id", "");
        map.put("msi_bh", shopId + "");
        map.put("mtp_ktime", ShowUtil.getText(startTime) + "");
        map.put("mtp_etime", ShowUtil.getText(endTime) + "");
        map.put("cdt", ShowUtil.getText(yhtext) + "");
        NetCall.getInstance(this).post(map, new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {
            @Override
            public void onErrorNet(String str) {
                closeDialog();
                tijiaoNohavenet();
            }

            // A server-side failure closes the dialog and shows the message without arming a
            // retry.
            @Override
            public void onFailed(String str) {
                closeDialog();
                ShowUtil.showToash(ShopQianYueLayout.this, str);
            }

            @Override
            public void onSuccess(StringBean t) {
                // Status 0 and status 1 both close the dialog and show the message, and the
                // activity stays open in either case.
                switch (t.getStatus()) {
                    case 0:
                        closeDialog();
                        ShowUtil.showToash(ShopQianYueLayout.this, t.getMsg());
                        break;
                    case 1:
                        closeDialog();
                        ShowUtil.showToash(ShopQianYueLayout.this, t.getMsg());
                        break;
                }
            }
        }, StringBean.class));
    }

    /**
     * Retry re-sends the form as it reads at tap time, so edits made in between are included.
     */
    protected void tijiaoNohavenet() {
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postData();
            }
        });
    }

    private void initData() {
        moneyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each option sets the end time from TimeUtils.getEndTime with its month count and
                // stores that count in num, e.g. money_button2 gives 6.
                switch (checkedId) {
                    case R.id.money_button1:
                        endTime.setText(TimeUtils.getEndTime(3));
                        num = 3;
                        break;
                    case R.id.money_button2:
                        endTime.setText(TimeUtils.getEndTime(6));
                        num = 6;
                        break;
                    case R.id.money_button3:
                        endTime.setText(TimeUtils.getEndTime(12));
                        num = 12;
                        break;
                }
            }
        });
    }

    /**
     * Reads shop_id and name from the intent; both are needed before the intro text and the
     * request are built.
     */
    private void initView() {
        shopId = getIntent().getStringExtra("shop_id");
        shopName = getIntent().getStringExtra("name");
        String text = getResources().getString(R.string.shop_text) + shopName + getResources().getString(R.string.shop_text1);
        // indexOf takes the first match, so the span covers the name only when the resource text
        // before it does not contain the same string.
        int st = text.indexOf(shopName);
        int end = st + shopName.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.red));
        builder.setSpan(span, st, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        UnderlineSpan span2 = new UnderlineSpan();//下划线
        builder.setSpan(span2, st, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        jieshao.setText(builder);
        // OR-ing the flags keeps the existing paint flags and adds strike-through or underline.
        zengzhiText1.getPaint().setFlags(zengzhiText1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        zengzhiText2.getPaint().setFlags(zengzhiText2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        startTime.getPaint().setFlags(startTime.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        endTime.getPaint().setFlags(endTime.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        getdata();
    }
}
