/*
 * Builds the user's profile page: nickname, avatar, shop membership badge, and entry points to
 * account features. When a user ID is stored, it loads the profile through PersonImpl, which
 * reports back through personSuccess, personFailed or error. Without an ID it opens Login with
 * request code 1. Most menu entries go through isLogin first, and a login that returns result code
 * 1 triggers a reload. A broadcast receiver registered in onCreateView and removed in onDestroy
 * refreshes or resets the header on the "com.exit" and "VipShop" actions.
 */
package com.my.remote.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.PersonListener;
import com.my.remote.impl.PersonImpl;
import com.my.remote.util.CircularImage;
import com.my.remote.util.Config;
import com.my.remote.util.ExpandMyOrder;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.TitleUtil;

public class Info extends BaseFragment implements PersonListener {
    private View view;
    @ViewInject(R.id.icon)
    private CircularImage icon;
    @ViewInject(R.id.nick)
    private TextView nick;
    @ViewInject(R.id.vip_img)
    private ImageView vip_img;
    @ViewInject(R.id.card_img)
    private ImageView card_img;
    @ViewInject(R.id.card_text)
    private TextView card_text;
    @ViewInject(R.id.money_img)
    private ImageView money_img;
    @ViewInject(R.id.money_text)
    private TextView money_text;
    @ViewInject(R.id.settings)
    private ImageView settings;
    @ViewInject(R.id.foot_img)
    private ImageView foot_img;
    @ViewInject(R.id.foot_text)
    private TextView foot_text;
    @ViewInject(R.id.love_img)
    private ImageView love_img;
    @ViewInject(R.id.love_text)
    private TextView love_text;
    @ViewInject(R.id.my_release)
    private LinearLayout my_release;
    @ViewInject(R.id.my_love)
    private LinearLayout my_love;
    @ViewInject(R.id.title_layout)
    private LinearLayout titleLayout;
    @ViewInject(R.id.real_name)
    private LinearLayout real_name;
    @ViewInject(R.id.fabumessage)
    private LinearLayout fabu;
    @ViewInject(R.id.money)
    private LinearLayout money;
    @ViewInject(R.id.safe)
    private LinearLayout safe;
    @ViewInject(R.id.show)
    private LinearLayout show;
    @ViewInject(R.id.show_dialog)
    private LinearLayout show_dialog;
    @ViewInject(R.id.shop_vip)
    private ImageView shop_vip;
    @ViewInject(R.id.shop_vip_text)
    private TextView shop_vip_text;
    @ViewInject(R.id.expand)
    private ExpandMyOrder expand;
    /**
     * Both sends the profile request and holds the loaded fields read later by personSuccess,
     * onClick and the receiver.
     */
    private PersonImpl personImpl;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent; the fragment system attaches the returned view.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.info, null);
        ViewUtils.inject(this, view);
        // Pads the title bar by the system bar height so the title content sits below the status
        // bar.
        titleLayout.setPadding(0, TitleUtil.getSystemBarHeight(getActivity(), titleLayout), 0, 0);
        personImpl = new PersonImpl();
        // The initial load is keyed on a stored user ID, whereas isLogin consults Config.isLogin.
        if (!TextUtils.isEmpty(Config.getUserID(getActivity()))) {
            // Enters the base fragment's loading state; personSuccess and personFailed leave it
            // with onDone, error switches to onError.
            onLoading(show_dialog);
            personImpl.getData(getActivity(), this);
        } else {
            // Request code 1 is the one onActivityResult checks before reloading the profile.
            startActivityForResult(new Intent(getActivity(), Login.class), 1);
            icon.setImageResource(R.drawable.default_img);
        }
        register();
        return view;
    }

    /**
     * Every id handled by the switch must appear in this list to be wired to the handler.
     */
    @OnClick({R.id.my_release, R.id.my_card2, R.id.my_love, R.id.fabumessage, R.id.resource_Libs,
            R.id.my_buy, R.id.settings, R.id.icon, R.id.money, R.id.my_share_fb,
            R.id.vip_level, R.id.youhuijuan, R.id.baozhang, R.id.my_shop, R.id.real_name, R.id.safe})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_level:
                if (isLogin())
                    startActivity(new Intent(getActivity(), VipShop.class));
                break;
            // The avatar checks the stored user ID instead of isLogin. With an ID it goes straight
            // to the personal page.
            case R.id.icon:
                if (TextUtils.isEmpty(Config.getUserID(getActivity())))
                    startActivityForResult(new Intent(getActivity(), Login.class), 1);
                else
                    startActivity(new Intent(getActivity(), Personal.class));
                break;
            case R.id.settings:
                // Settings opens without any login check.
                startActivity(new Intent(getActivity(), Settings.class));
                break;
            case R.id.my_love:
                if (isLogin())
                    startActivity(new Intent(getActivity(), MyLoveTab.class));
                break;
            case R.id.my_buy:
                if (isLogin()) {
                    // my_buy and my_share_fb both call setShow(false) on the expand view before
                    // leaving the page.
                    expand.setShow(false);
                    startActivity(new Intent(getActivity(), My_buyTab.class));
                }
                break;
            case R.id.fabumessage:
                if (isLogin())
                    startActivity(new Intent(getActivity(), InfoFbMy.class));
                break;
            case R.id.money:
                if (isLogin())
                    startActivity(new Intent(getActivity(), MyMoney.class));
                break;
            case R.id.my_card2:
                if (isLogin())
                    startActivity(new Intent(getActivity(), My_CardTab.class));
                break;
            case R.id.safe:
                if (isLogin())
                    startActivity(new Intent(getActivity(), AccountSafe.class));
                break;
            case R.id.real_name:
                if (isLogin())
                    startActivity(new Intent(getActivity(), RealName.class));
                break;
            case R.id.my_release:
                if (isLogin())
                    startActivity(new Intent(getActivity(), MyRelease.class));
                break;
            case R.id.my_share_fb:
                if (isLogin()) {
                    expand.setShow(false);
                    startActivity(new Intent(getActivity(), MyShareFbTab.class));
                }
                break;
            case R.id.my_shop:
                if (isLogin()) {
                    // Chooses between shop settings and shop opening from the isIs_shop flag of
                    // the last loaded profile.
                    if (personImpl.isIs_shop())
                        startActivity(new Intent(getActivity(), Shop_Setting.class));
                    else
                        startActivity(new Intent(getActivity(), Shop_DredgeActivity.class));
                }
                break;
            case R.id.resource_Libs:
                if (isLogin()) {
                    Intent intent = new Intent(getActivity(), Resource_Libs_dredge.class);
                    // Forwards the two status values of the last loaded profile under "person_tag"
                    // and "company_tag".
                    intent.putExtra("person_tag", personImpl.getMra_rzt());
                    intent.putExtra("company_tag", personImpl.getMra_mzt());
                    startActivity(intent);
                }
                break;
            case R.id.youhuijuan:
                if (isLogin())
                    startActivity(new Intent(getActivity(), My_CardTabNew.class));
                break;
            case R.id.baozhang:
                if (isLogin())
                    startActivity(new Intent(getActivity(), Shop_Manage_SafeActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a matching request code 1 and result code 1 reload the profile. A cancelled login
        // (result 0) leaves the page unchanged.
        if (requestCode == 1 && resultCode == 1) {
            // Uses the dialog indicator here rather than the onLoading overlay used on first load.
            showDialog();
            personImpl.getData(getActivity(), this);
        }
    }

    @Override
    public void personSuccess() {
        closeDialog();
        nick.setText(personImpl.getMra_nc());
        show.setVisibility(View.VISIBLE);
        Config.setImg(getActivity(), personImpl.getMra_img());
        PictureLoad.showImg(getActivity(), personImpl.getMra_img(), icon);
        shoplev(personImpl.getShopvip(), personImpl.getPersonvip());
        onDone();
    }

    /**
     * Returns true when Config reports a login. Otherwise it opens Login with request code 1 and
     * returns false, so the caller simply skips its navigation.
     */
    private boolean isLogin() {
        boolean isLogin = true;
        if (!Config.isLogin(getActivity())) {
            startActivityForResult(new Intent(getActivity(), Login.class), 1);
            isLogin = false;
        }
        return isLogin;
    }

    /**
     * On "com.exit" it reloads the profile if still logged in. Otherwise it resets the header to
     * the "点击登录" placeholder and hides the show block. On "VipShop" it always reloads.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.exit")) {
                if (Config.isLogin(getActivity()))
                    personImpl.getData(getActivity(), Info.this);
                else {
                    nick.setText("点击登录");
                    show.setVisibility(View.GONE);
                    icon.setImageResource(R.drawable.tou);
                }
            } else if (intent.getAction().equals("VipShop")) {
                personImpl.getData(getActivity(), Info.this);
            }
        }
    };

    /**
     * The receiver must be unregistered in onDestroy to match this registration on the host
     * activity.
     */
    private void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.exit");
        filter.addAction("VipShop");
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in register. Keeping it would leave the activity holding
        // a callback into this fragment after destruction.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Maps shop levels 1 to 4 to a badge text and image, e.g. 3 shows "金牌" with huiyuandengji_03.
     * Any other value, including 0, hides both badge views.
     */
    private void shoplev(int shopvip, int personvip) {
        switch (shopvip) {
            case 1:
                shop_vip.setVisibility(View.VISIBLE);
                shop_vip_text.setVisibility(View.VISIBLE);
                shop_vip_text.setText("铜牌");
                shop_vip.setImageResource(R.drawable.huiyuandengji_01);
                break;
            case 2:
                shop_vip.setVisibility(View.VISIBLE);
                shop_vip_text.setVisibility(View.VISIBLE);
                shop_vip_text.setText("银牌");
                shop_vip.setImageResource(R.drawable.huiyuandengji_02);
                break;
            case 3:
                shop_vip.setVisibility(View.VISIBLE);
                shop_vip_text.setVisibility(View.VISIBLE);
                shop_vip_text.setText("金牌");
                shop_vip.setImageResource(R.drawable.huiyuandengji_03);
                break;
            case 4:
                shop_vip.setVisibility(View.VISIBLE);
                shop_vip_text.setVisibility(View.VISIBLE);
                shop_vip_text.setText("钻石");
                shop_vip.setImageResource(R.drawable.huiyuandengji_04);
                break;
            default:
                shop_vip.setVisibility(View.GONE);
                shop_vip_text.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Switches to the base error state. The retry button restarts loading and repeats the same
     * profile request, and each call replaces the previous listener.
     */
    @Override
    public void error() {
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading(show_dialog);
                personImpl.getData(getActivity(), Info.this);
            }
        });
    }

    /**
     * Treats a failed profile load as an invalid session and sends the user to Login with request
     * code 1.
     */
    @Override
    public void personFailed(String msg) {
        icon.setImageResource(R.drawable.default_img);
        startActivityForResult(new Intent(getActivity(), Login.class), 1);
        // Clearing the stored ID makes the avatar click and the next onCreateView route to login
        // as well.
        Config.setUserID(getActivity(), "");
        onDone();
        closeDialog();
    }
}
