/*
 * Switches a container between tab fragments driven by a RadioGroup. The constructor adds and
 * checks the default tab, onCheckedChanged maps three button ids to tabs 0, 1 and 2, and
 * onFragmentActivity switches tabs from code. Each switch pauses the current fragment, resumes or
 * adds the target, shows it while hiding the other added fragments, then commits. currentTab is
 * the shared state: it picks both the animation direction and the fragment to pause, and only the
 * constructor and showTab change it.
 */
package com.my.remote.love.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.my.remote.R;

import java.util.ArrayList;

public class LoveBBFragmentAdapter implements RadioGroup.OnCheckedChangeListener {
	private ArrayList<Fragment> fragments;
	private FragmentActivity fragmentactivity;
	private int fragmentactivityid;
	FragmentTransaction fragmentTransaction;
	private  OnCheckListener listener;
	private Fragment  fragment;
	private int currentTab;
    public LoveBBFragmentAdapter(ArrayList<Fragment> fragments,RadioGroup rg,FragmentActivity fragmentActivity,OnCheckListener listener,int id,int def,ArrayList<RadioButton> radioButtons) {
        this.fragments = fragments;
        this.fragmentactivity=fragmentActivity;
        this.fragmentactivityid=id;
        this.listener=listener;
        FragmentTransaction ft =fragmentActivity.getSupportFragmentManager().beginTransaction();
        ft.add(fragmentactivityid, fragments.get(def));
        currentTab=def;
        // The button is checked before the listener is registered below, so this first check does
        // not run onCheckedChanged.
        radioButtons.get(def).setChecked(true);
		ft.commit();
        rg.setOnCheckedChangeListener(this);
    }

    public void onFragmentActivity(RadioButton radioButton,int tab){
		fragment=fragments.get(tab);
		// Taken before showTab updates currentTab, so the animation compares tab with the tab
		// being left. The fragment paused next is also the old one.
		FragmentTransaction ft = obtainFragmentTransction(tab);
		getcurrentFragment().onPause();
		if(fragment.isAdded()){
			fragment.onResume();
		}else{
			ft.add(fragmentactivityid, fragment);
		}
		showTab(tab);
		ft.commit();
		// Runs the queued transactions now, so the target is already added when its button is
		// checked. Any onCheckedChanged that check fires then resumes the fragment instead of
		// adding it again.
		fragmentactivity.getSupportFragmentManager().executePendingTransactions();
		radioButton.setChecked(true);
	}

    private FragmentTransaction obtainFragmentTransction(int index){
    	FragmentTransaction ft = fragmentactivity.getSupportFragmentManager().beginTransaction();
    	// A higher index slides left and any other slides right. Going from tab 0 to 2 uses
    	// slide_left; going from 2 to 0, or to the same tab, uses slide_right.
    	if (index>currentTab) {
			ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
		} else {
			ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
		}
    	return ft;
    }
    /**
     * Shows tab i and hides every other added tab, each in its own committed transaction, then
     * records i as current. A tab not yet added is left alone: hiding it would attach it now, and
     * its onAttach would take this tab's num as its filter.
     */
    private void showTab(int i){
    	for (int j = 0; j < fragments.size(); j++) {
			Fragment fragment = fragments.get(j);
			// currentTab still holds the old tab throughout this loop, so every transaction gets
			// the same direction.
			FragmentTransaction ft = obtainFragmentTransction(i);
			if (i == j) {
				ft.show(fragment);
			}else if (fragment.isAdded()) {
				ft.hide(fragment);
			}
			ft.commit();
		}
    	currentTab=i;
    }
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids other than these three do nothing. The listener hears the tab index only after the
		// commit, and fragments needs at least three entries.
		switch (checkedId){
            case R.id.rb_all:
				fragment=fragments.get(0);
				fragmentTransaction = obtainFragmentTransction(0);
				getcurrentFragment().onPause();
				if(fragment.isAdded()){
					fragment.onResume();
				}else{
					fragmentTransaction.add(fragmentactivityid, fragment);
				}
				showTab(0);
				fragmentTransaction.commit();
				if (listener != null) {
					listener.check(0);
				}
             	break;
			case R.id.rb_runing:
				fragment=fragments.get(1);
				fragmentTransaction = obtainFragmentTransction(1);
				getcurrentFragment().onPause();
				if(fragment.isAdded()){
					fragment.onResume();
				}else{
					fragmentTransaction.add(fragmentactivityid, fragment);
				}
				showTab(1);
				fragmentTransaction.commit();
				if (listener != null) {
					listener.check(1);
				}
			   break;
			case R.id.rb_end:
				fragment=fragments.get(2);
				fragmentTransaction = obtainFragmentTransction(2);
				getcurrentFragment().onPause();
				if(fragment.isAdded()){
					fragment.onResume();
				}else{
					fragmentTransaction.add(fragmentactivityid, fragment);
				}
				showTab(2);
				fragmentTransaction.commit();
				if (listener != null) {
					listener.check(2);
				}
				break;
		}
	}
	public int getCurrentTab() {
		return currentTab;
	}

    public interface OnCheckListener{
		public void check(int number);
	}
	private Fragment getcurrentFragment() {
		return fragments.get(currentTab);
	}
}
