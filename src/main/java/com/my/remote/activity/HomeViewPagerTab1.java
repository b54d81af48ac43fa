/*
 * Turns a grid of category buttons on the first home pager page into the matching service list.
 * Each button id maps to a fixed display name and a numeric category code. changeView sends both
 * to ServerList.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;

public class HomeViewPagerTab1 extends Fragment {
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false lets the fragment system attach the view itself. The container only
        // supplies the layout parameters.
        view = inflater.inflate(R.layout.home_viewpage_tab1, container, false);
        // Binds the @OnClick handler below to the views of this layout, so it must run after
        // inflation.
        ViewUtils.inject(this, view);
        return view;
    }
    /**
     * Only ids listed in this annotation reach the switch. A case for an unlisted id would never
     * run.
     */
    @OnClick({R.id.dianying, R.id.anmo, R.id.meishi, R.id.xiaochi, R.id.kuaiji,R.id.yanzi,
            R.id.zuliao, R.id.kuaidi, R.id.zhuanli, R.id.zhuce})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.dianying:
                changeView("电影院","112");
                break;
            case R.id.anmo:
                changeView("理疗按摩","100");
                break;
            case R.id.meishi:
                changeView("美食","55");
                break;
            case R.id.xiaochi:
                changeView("棋牌","104");
                break;
            case R.id.kuaiji:
                changeView("茶楼","105");
                break;
            case R.id.yanzi:
                changeView("验资","110");
                break;
            case R.id.zuliao:
                changeView("洗浴足浴","106");
                break;
            case R.id.kuaidi:
                changeView("蛋糕","15");
                break;
            case R.id.zhuanli:
                changeView("商标专利","27");
                break;
            case R.id.zhuce:
                changeView("工商注册","26");
                break;
            default:
                break;
        }
    }

    /**
     * Sends the label and code as String extras under the keys "name" and "id". For example, the
     * dianying button opens ServerList with "电影院" and "112".
     */
    private void changeView(String name,String id){
        Intent intent = new Intent(getActivity(),ServerList.class);
        intent.putExtra("name",name);
        intent.putExtra("id",id);
        getActivity().startActivity(intent);
        // Called on the host activity right after startActivity so the slide-in animation replaces
        // the default transition.
        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
