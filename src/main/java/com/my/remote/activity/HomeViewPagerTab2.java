/*
 * Turns a grid of category buttons on the second home pager page into the matching service list,
 * in the same way as the first tab. Each listed button id maps to a display name and a numeric
 * category code. changeView passes both to ServerList.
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

public class HomeViewPagerTab2 extends Fragment {
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false the fragment system adds the view, and the container only
        // provides layout parameters.
        view = inflater.inflate(R.layout.home_viewpage_tab2, container, false);
        ViewUtils.inject(this, view);
        return view;
    }

    /**
     * Binds every id in this list to onClick after ViewUtils.inject runs. Ids missing here never
     * reach the switch.
     */
    @OnClick({R.id.kaihuansuo, R.id.ganxi, R.id.xiche, R.id.weixiu, R.id.zuche,
            R.id.baojie, R.id.banjia, R.id.xianhua, R.id.guohu, R.id.weizhang})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.ganxi:
                changeView("干洗","80");
                break;
            case R.id.xiche:
                changeView("洗车","43");
                break;
            case R.id.weixiu:
                changeView("维修保养","42");
                break;
            case R.id.zuche:
                changeView("KTV","98");
                break;
            case R.id.kaihuansuo:
                changeView("开换锁","7");
                break;
            case R.id.baojie:
                changeView("保洁","6");
                break;
            case R.id.banjia:
                changeView("搬家","5");
                break;
            case R.id.xianhua:
                changeView("鲜花","14");
                break;
            case R.id.guohu:
                changeView("过户审车","45");
                break;
            case R.id.weizhang:
                changeView("美容美发","94");
                break;
            default:
                break;
        }
    }
    /**
     * Uses the fragment's own startActivity, which hands the launch to the host activity. The
     * label and code travel as "name" and "id" extras, e.g. xiche gives "洗车" and "43".
     */
    private void changeView(String name,String id){
        Intent intent = new Intent(getActivity(),ServerList.class);
        intent.putExtra("name",name);
        intent.putExtra("id",id);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
