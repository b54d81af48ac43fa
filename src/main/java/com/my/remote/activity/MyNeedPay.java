/*
 * Shows one demand's detail together with its status label, and collects the chosen provider's
 * service content plus three fees: service, urgent and other. Each fee field has a text watcher
 * that recomputes and displays the total through showMoney, and showMoney keeps the last parsed
 * amounts in fields. Pressing accept checks that content was entered, then starts MyNeedMyPay for
 * result with the content, provider code, formatted fees and note. If that screen returns result
 * 1, this screen returns 200 and closes.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.MyNeedDetailImgAdapter;
import com.my.remote.bean.MyNeedDetailBean;
import com.my.remote.dao.MyNeedDetailListener;
import com.my.remote.impl.MyNeedDetailImpl;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.GridViewHeight;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MyNeedPay extends BaseActivity implements MyNeedDetailListener
{
    // 图片适配器
    private MyNeedDetailImgAdapter adapter;
    private MyNeedDetailImpl detailImpl;
    private String id;
    private String tsp_bh;
    /**
     * The three fee amounts are rewritten by showMoney on every edit, with an empty field counting
     * as 0. totalMoney is their sum.
     */
    private double fuwuMoney = 0;
    private double jiajiMoney = 0;
    private double qitaMoney = 0;
    private double totalMoney = 0;
    /**
     * Formats amounts with exactly two decimals, so 12.5 becomes "12.50" and 0 becomes "0.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /*
     * 控件声明
     */

    // 联系方式
    @ViewInject(R.id.phone_type)
    private TextView phone_type;
    @ViewInject(R.id.address)
    private TextView address;
    @ViewInject(R.id.content)
    private TextView content;
    @ViewInject(R.id.time)
    private TextView time;
    @ViewInject(R.id.number)
    private TextView number;
    @ViewInject(R.id.baoming)
    private TextView baoming;
    @ViewInject(R.id.grid_img)
    private GridViewHeight grid_img;
    // loading
    @ViewInject(R.id.show)
    private LinearLayout show;
    // 服务商名称
    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.card)
    private TextView card;
    @ViewInject(R.id.tag_text)
    private TextView tag_text;
    // 服务商服务内容
    @ViewInject(R.id.fuwu_content)
    private EditText fuwu_content;
    // 服务费
    @ViewInject(R.id.fuwu_money)
    private EditText fuwu_money;
    // 加急费
    @ViewInject(R.id.jiaji_money)
    private EditText jiaji_money;
    // 其他费
    @ViewInject(R.id.qita_money)
    private EditText qita_money;
    // 显示总金额
    @ViewInject(R.id.show_money)
    private TextView show_money;
    // 备注
    @ViewInject(R.id.beizhu)
    private EditText beizhu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_need_pay);
        id = getIntent().getStringExtra("id");
        tsp_bh = getIntent().getStringExtra("tsp_bh");
        TitleUtil.initTitle(this, "选择该商家并下单");
        ViewUtils.inject(this);

        onLoading(show);
        detailImpl = new MyNeedDetailImpl();
        detailImpl.getDetail(id, this);

        // Must run after ViewUtils.inject, because it attaches watchers to the injected fee
        // fields.
        changeMoney();
    }

    @OnClick(R.id.accpet)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.accpet:
                // An empty service content shows a message, and break leaves the switch before any
                // screen is started.
                if (ShowUtil.isEmpty(fuwu_content)) {
                    ShowUtil.show(MyNeedPay.this, "请输入服务内容");
                    break;
                }

                Intent intent = new Intent(MyNeedPay.this, MyNeedMyPay.class);
                intent.putExtra("content", ShowUtil.getText(fuwu_content));
                intent.putExtra("tsp_bh", tsp_bh);
                // The fees sent are the values showMoney last stored, formatted with two decimals.
                // The total itself is not passed.
                intent.putExtra("fuwu_money", df.format(fuwuMoney));
                intent.putExtra("jiaji_money", df.format(jiajiMoney));
                intent.putExtra("qita_money", df.format(qitaMoney));
                intent.putExtra("beizhu", ShowUtil.getText(beizhu));
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1 returning result 1 closes this screen with 200. Any other result leaves
        // the form open for further edits.
        if (requestCode == 1 && resultCode == 1) {
            setResult(200);
            finish();
        }
    }

    @Override
    public void detailSuccess(MyNeedDetailBean bean) {
        card.setText(bean.getId());
        switch (bean.getTwn_teltype()) {
            case 0:
                phone_type.setText("雇主主动联系");
                break;
            case 1:
                phone_type.setText("服务方主动联系");
                break;
        }

        // The status label comes from twm_zt, while the contact type comes from twn_teltype.
        setShow(bean.getTwm_zt());

        address.setText(bean.getAddress());
        content.setText("我的需求:" + bean.getTwm_des());
        time.setText(bean.getTwm_fbtime());
        number.setText(bean.getTwm_vis());
        baoming.setText(bean.getService_count());

        // The provider name comes from the intent extra "name", not from the bean.
        name.setText(getIntent().getStringExtra("name"));

        adapter = new MyNeedDetailImgAdapter(MyNeedPay.this, bean.getImglist(), R.layout.my_need_detail_img);
        grid_img.setAdapter(adapter);

        onDone();
    }

    @Override
    public void detailFailed(String msg) {
        ShowUtil.showToash(MyNeedPay.this, msg);
        onDone();
    }

    @Override
    public void error() {
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailImpl.getDetail(id, MyNeedPay.this);
            }
        });
    }

    /**
     * 设置状态值
     */
    private void setShow(int tag) {
        // Status codes 0 to 9 each have a label. Any other value leaves tag_text unchanged.
        switch (tag) {
            case 0:
                tag_text.setText("待受理");
                break;
            case 1:
                tag_text.setText("待支付");
                break;
            case 2:
                tag_text.setText("服务中");
                break;
            case 3:
                tag_text.setText("待确认");
                break;
            case 4:
                tag_text.setText("已完成");
                break;
            case 5:
                tag_text.setText("未受理");
                break;
            case 6:
                tag_text.setText("已撤销");
                break;
            case 7:
                tag_text.setText("待退款");
                break;
            case 8:
                tag_text.setText("对方不同意");
                break;
            case 9:
                tag_text.setText("已退款");
                break;
        }
    }

    /**
     * 改变金额
     */
    private void changeMoney() {
        EdittextUtil.setPricePoint(fuwu_money);
        EdittextUtil.setPricePoint(jiaji_money);
        EdittextUtil.setPricePoint(qita_money);

        // All three watchers call the same showMoney, so editing any one field re-parses all three
        // before totalling.
        fuwu_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showMoney();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        jiaji_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showMoney();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        qita_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showMoney();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 显示最新金额
     */
    private void showMoney() {
        // Text that parseDouble rejects throws a NumberFormatException out of the watcher. Empty
        // text is handled separately as 0.
        if (ShowUtil.noEmpty(fuwu_money)) {
            fuwuMoney = Double.parseDouble(ShowUtil.getText(fuwu_money));
        } else {
            fuwuMoney = 0;
        }
        if (ShowUtil.noEmpty(jiaji_money)) {
            jiajiMoney = Double.parseDouble(ShowUtil.getText(jiaji_money));
        } else {
            jiajiMoney = 0;
        }
        if (ShowUtil.noEmpty(qita_money)) {
            qitaMoney = Double.parseDouble(ShowUtil.getText(qita_money));
        } else {
            qitaMoney = 0;
        }
        // BigDecimal.valueOf goes through Double.toString, so 0.1 + 0.2 sums to exactly 0.3
        // instead of 0.30000000000000004 before converting back to double.
        totalMoney = BigDecimal.valueOf(fuwuMoney).add(BigDecimal.valueOf(jiajiMoney))
                .add(BigDecimal.valueOf(qitaMoney)).doubleValue();
        // The total is shown through Double's own string form, not df. A total of 12.5 shows as
        // "12.5", and an empty form shows "0.0".
        show_money.setText("" + totalMoney);
    }
}
