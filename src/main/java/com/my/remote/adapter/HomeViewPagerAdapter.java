/*
 * Feeds the home screen's pager from a caller-supplied fragment list, so page n shows element n
 * and the page count is the list size.
 */
package com.my.remote.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the home screen's pager: one fragment per page, in list order.
 */
public class HomeViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public HomeViewPagerAdapter(ArrayList<Fragment> fragments, FragmentManager fm) {
        super(fm);
        // The list reference itself is kept, so the caller's later edits change the pages and need
        // notifyDataSetChanged on this adapter.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount(), so this lookup stays in range.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
