/*
 * Follows the same flow as the first detail fragment but with a different list layout. It
 * inflates, injects views against that root, then fills the list with three references to one row
 * view through LoveTeamAdapter.
 */
package com.my.remote.love.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.activity.BaseFragment;
import com.my.remote.love.adapter.LoveTeamAdapter;
import com.my.remote.util.ListViewHeight;

import java.util.ArrayList;

public class LoveTeamDetail02 extends BaseFragment {

    @ViewInject(R.id.data_list)
    private ListViewHeight data_list;
    private LoveTeamAdapter adapter;
    private ArrayList<View> list;
    private View view;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them when
     * restoring state.
     */
    public LoveTeamDetail02() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.team_list2,null);
        // Must come before initData, which dereferences the data_list field set by this injection.
        ViewUtils.inject(this,view);
        initData();
        return view;
    }

    private void initData() {
        list = new ArrayList<>();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.team_item,null);
        list.add(view);
        list.add(view);
        list.add(view);
        adapter = new LoveTeamAdapter(getActivity(),list,R.layout.team_item);
        data_list.setAdapter(adapter);
    }
}
