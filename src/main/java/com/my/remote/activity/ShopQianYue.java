/*
 * Lets the user submit or edit a shop's signing period and manage the service items offered for
 * it. On create it reads the shop id, name and mode from the intent, fills the start date with
 * today, and asks MyServerImpl for the service list, which arrives in serverSuccess or
 * serverFailed. Item taps store server_id and cat, which the change and delete buttons require,
 * and a result code 1 from the add, change or delete screens triggers a list reload. Submitting
 * goes through SignSuccessImpl and cancelling through ShopCancalImpl; each opens a progress dialog
 * that its callbacks close, and on success the activity sets result 1 and finishes.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.ShopSignSuccessAdapter;
import com.my.remote.bean.MyServerBean;
import com.my.remote.dao.MyServerListener;
import com.my.remote.dao.ShopCancalListener;
import com.my.remote.dao.SignSuccessListener;
import com.my.remote.impl.MyServerImpl;
import com.my.remote.impl.ShopCancalImpl;
import com.my.remote.impl.SignSuccessImpl;
import com.my.remote.util.ListViewHeight;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TimeUtils;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.Calendar;

//商家签约
public class ShopQianYue extends BaseActivity implements MyServerListener, SignSuccessListener, ShopCancalListener {
    @ViewInject(R.id.jieshao)
    private TextView jieshao;

    private String id;
    private String name;
    /**
     * One Intent is reused for every launched screen; setClass retargets it, and extras put by
     * earlier clicks stay on it.
     */
    private Intent intent;

    @ViewInject(R.id.list)
    private ListViewHeight list;
    @ViewInject(R.id.start_time)
    private TextView startTime;

    @ViewInject(R.id.end_time)
    private TextView endTime;

    @ViewInject(R.id.show)
    private LinearLayout show;
    /**
     * Today's date taken from Calendar; mMonth is zero-based, as Calendar.MONTH returns it.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    private MyServerImpl serverImpl;
    private ShopSignSuccessAdapter adapter;
    private String mra_bh;
    /**
     * cat and server_id hold the tapped service item; while server_id is empty or unset, change
     * and delete only show a toast.
     */
    private String cat;
    private String server_id;
    private SignSuccessImpl signSuccessImpl;
    @ViewInject(R.id.cancal)
    private TextView cancal;
    private String lev;//确定是新增还是编辑
    private ShopCancalImpl cancalImpl;
    @ViewInject(R.id.time_show)
    private TextView time_show;

    @ViewInject(R.id.sign)
    private TextView sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_qianyue_layout);
        initView();
        initData();
    }

    public void initView() {
        TitleUtil.initTitle(this, "请仔细填写该商家签约信息");
        ViewUtils.inject(this);
        lev = getIntent().getStringExtra("lev");
        // Mode "2" means editing an existing signing: the button reads as modify and the cancel
        // option appears; any other value means a new submission with cancel hidden.
        if (lev.equals("2")) {
            sign.setText("修改签约信息");
            cancal.setVisibility(View.VISIBLE);
        } else {
            sign.setText("提交商家签约信息");
            cancal.setVisibility(View.GONE);
        }
        id = getIntent().getStringExtra("shop_id");
        mra_bh = getIntent().getStringExtra("mra_bh");
        name = getIntent().getStringExtra("name");
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // The month needs + 1 for display and nothing is zero-padded, so month index 2 and day 5
        // give "Y-3-5" with Y the year.
        startTime.setText(mYear + "-" + (mMonth + 1) + "-" + mDay);
        startTime.getPaint().setFlags(startTime.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        endTime.getPaint().setFlags(endTime.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        intent = new Intent();

    }

    @OnClick({R.id.add, R.id.change, R.id.del, R.id.sign, R.id.cancal, R.id.start_time, R.id.end_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancal://取消签约
                // The dialog opened here is closed by cancalSuccess or cancalFailed.
                showDialog();
                cancalImpl.cancal(id, ShopQianYue.this);
                break;
            case R.id.add://新增我方提供服务项目
                intent.setClass(this, YidiShopAdd.class);
                intent.putExtra("id", id);
                intent.putExtra("mra_bh", mra_bh);
                intent.putExtra("startTime", ShowUtil.getText(startTime));
                intent.putExtra("endTime", ShowUtil.getText(endTime));
                // Request code 1 pairs with onActivityResult, which reloads the list only when the
                // child returns result code 1.
                startActivityForResult(intent, 1);
                break;

            case R.id.change://修改我方提供服务项目
                // server_id is also cleared when a child returns result 1, so a new tap is needed
                // after each reload.
                if (ShowUtil.isEmpty(server_id)) {
                    ShowUtil.showToash(this, "请选择服务项目");
                } else {
                    intent.setClass(this, YidiShopChange.class);
                    intent.putExtra("cat", cat);
                    intent.putExtra("id", id);
                    intent.putExtra("mra_bh", mra_bh);
                    intent.putExtra("server_id", server_id);
                    intent.putExtra("startTime", ShowUtil.getText(startTime));
                    intent.putExtra("endTime", ShowUtil.getText(endTime));
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.del://删除我方提供服务项目
                if (ShowUtil.isEmpty(server_id)) {
                    ShowUtil.showToash(this, "请选择服务项目");
                } else {
                    intent.setClass(this, DeleteDialog.class);
                    intent.putExtra("cat", cat);
                    intent.putExtra("server_id", server_id);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.sign:
                setParam();
                break;
            case R.id.start_time:
                TimeUtils.getTime(ShopQianYue.this, mYear, mMonth, mDay, new TimeUtils.TimeListener() {

                    @Override
                    public void getTime(String time2) {
                        // When TimeUtils.getDate flags the picked date, a toast asks for a date
                        // after today and startTime keeps its old text.
                        if (TimeUtils.getDate(time2)) {
                            ShowUtil.showToash(ShopQianYue.this, "请选择今天以后的日期");
                        } else {
                            startTime.setText(time2);
                        }
                    }
                });
                break;
            case R.id.end_time:

                // Passes mMonth + 1 where the start picker passes mMonth.
                TimeUtils.getTime(ShopQianYue.this, mYear, mMonth + 1, mDay, new TimeUtils.TimeListener() {

                    @Override
                    public void getTime(String time2) {
                        // The end date is checked against the current startTime text, so changing
                        // the start later does not recheck an end already set.
                        if (TimeUtils.getDate(ShowUtil.getText(startTime), time2)) {
                            ShowUtil.showToash(ShopQianYue.this, "请选择开始时间以后的日期");
                        } else {
                            endTime.setText(time2);
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    public void initData() {
        String text = getResources().getString(R.string.shop_text) + name + getResources().getString(R.string.shop_text1);
        // indexOf finds the first occurrence of the name, so the red underline lands on the name
        // only if the R.string.shop_text part does not already contain it.
        int st = text.indexOf(name);
        int end = st + name.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.red));
        builder.setSpan(span, st, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        UnderlineSpan span2 = new UnderlineSpan();// 下划线
        builder.setSpan(span2, st, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        jieshao.setText(builder);
        time_show.setText(TimeUtils.getNowTime());
        // The loading state is ended by onDone in serverSuccess or serverFailed, or replaced by
        // onError in error.
        onLoading(show);
        serverImpl = new MyServerImpl();
        serverImpl.getList(id, ShopQianYue.this);
        // Both impls are created here during onCreate, before any click can use them.
        signSuccessImpl = new SignSuccessImpl();

        cancalImpl = new ShopCancalImpl();

    }

    /**
     * 设置参数，进行网络请求
     */
    public void setParam() {
        // Sends the shop id and the two date texts as displayed; the dialog is closed in success
        // or failed.
        showDialog();
        signSuccessImpl.setMsi_bh(id);
        signSuccessImpl.setMtp_ktime(ShowUtil.getText(startTime));
        signSuccessImpl.setMtp_etime(ShowUtil.getText(endTime));
        signSuccessImpl.sign(this);
    }

    @Override
    public void error() {
        onError();
        // Retry repeats only the service-list request, re-entering the loading state first.
        mLayout.setErrorButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onLoading(show);
                serverImpl.getList(id, ShopQianYue.this);//获取商家的签约内容
            }
        });
    }

    @Override
    public void serverSuccess(final ArrayList<MyServerBean> arrayList) {
        // The end date follows the first item's end time when items exist; otherwise it defaults
        // to one year after today, e.g. month index 2 and day 5 give "Y+1-3-5". Each reload
        // overwrites any end date picked earlier.
        if (arrayList.size() > 0) {
            endTime.setText(arrayList.get(0).getEtime());
        } else {
            endTime.setText((mYear + 1) + "-" + (mMonth + 1) + "-" + mDay);
        }
        adapter = new ShopSignSuccessAdapter(ShopQianYue.this, arrayList, R.layout.shop_sign_list_item);
        list.setAdapter(adapter);
        this.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.changeIndex(position);
                // The item's id and cat come from the captured list; the long id parameter shadows
                // the shop id field here but is not used.
                server_id = arrayList.get(position).getId();
                cat = arrayList.get(position).getCat();
            }
        });
        onDone();
    }

    @Override
    public void serverFailed(String str) {
        ShowUtil.showToash(this, str);
        onDone();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads without re-entering the loading state, and resets server_id so a selection from
        // the old list cannot be sent to change or delete.
        if (requestCode == 1 && resultCode == 1) {
            serverImpl.getList(id, ShopQianYue.this);
            server_id = "";
        }
    }

    @Override
    public void failed(String msg) {
        ShowUtil.showToash(this, msg);
        closeDialog();
    }

    @Override
    public void success(String msg) {
        ShowUtil.showToash(this, msg);
        closeDialog();
        // Result code 1 is set before finishing, the same code this activity itself treats as a
        // reload signal from its children.
        setResult(1);
        finish();

    }

    @Override
    public void cancalFailed(String msg) {
        ShowUtil.showToash(this, msg);
        closeDialog();
    }

    @Override
    public void cancalSuccess(String msg) {
        ShowUtil.showToash(this, msg);
        closeDialog();
        // Same result code as a successful submission.
        setResult(1);
        finish();

    }

}
