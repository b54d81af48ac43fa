/*
 * Switches among a list of fragments in one container as the RadioGroup selection changes, or when
 * onFragmentActivity is called. The constructor adds and commits only the starting fragment and
 * checks its button; others are added the first time they are chosen. A switch pauses the outgoing
 * fragment, then either resumes the target or adds it, and shows it while hiding the rest with a
 * slide animation. currentTab is the shared state: the outgoing fragment and the animation
 * direction are read from it before showTab moves it to the new index.
 */
package com.my.remote.love.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.my.remote.R;

import java.util.ArrayList;

public class LoveTeamFragmentAdapter implements  RadioGroup.OnCheckedChangeListener {
	private ArrayList<Fragment> fragments; 
	private FragmentActivity fragmentactivity; 
	private int fragmentactivityid; 
	private Fragment fragment;
	private OnCheckListener listener;
	/**
	 * Index into fragments of the tab now shown.
	 */
	private int  currentTab;
	/**
	 * Holds the transaction built by the latest onCheckedChanged.
	 */
	FragmentTransaction fragmentTransaction;
    public  LoveTeamFragmentAdapter(ArrayList<Fragment> fragments, RadioGroup rgs,
		FragmentActivity fragmentactivity, OnCheckListener listener, int container, int currentTab, ArrayList<RadioButton> rbs){ 
	    this.fragments = fragments; 
	    this.fragmentactivity = fragmentactivity; 
	    this.fragmentactivityid = container; 
	    this.listener=listener;
	    // 启动的时候显示哪个 
	    FragmentTransaction ft = this.fragmentactivity.getSupportFragmentManager().beginTransaction(); ft.add(this.fragmentactivityid, fragments.get(currentTab)); 
	    this.currentTab = currentTab;
	    // Checked before the group listener is bound below, so this first selection does not
	    // re-enter onCheckedChanged.
	    rbs.get(currentTab).setChecked(true);
	    ft.commit();
	    // 绑定 
	    rgs.setOnCheckedChangeListener(this);
	}
    
	public void onFragmentActivity(final RadioButton rb,final int position) {
		fragment = fragments.get(position);
   	    // The animation direction is picked here, while currentTab still names the outgoing tab.
   	    FragmentTransaction ft = obtainFragmentTransction(position);
   	    // onPause and onResume are called directly on the fragments, not through the
   	    // FragmentManager.
   	    getcurrentFragment().onPause(); 
   		   
   		if(fragment.isAdded()){ 
       	    fragment.onResume(); 
       	}else{ 
           	ft.add(fragmentactivityid, fragment);
       	} 
       	showTab(position);
       	ft.commit(); 
       	// Runs the committed transactions right away, so the fragment is in place before the
       	// button changes.
       	fragmentactivity.getSupportFragmentManager().executePendingTransactions();
       	// If rb is in the bound group and was not yet checked, checking it also fires
       	// onCheckedChanged.
       	rb.setChecked(true);
   }
	
   private FragmentTransaction obtainFragmentTransction(int position) { 
       FragmentTransaction ft = fragmentactivity.getSupportFragmentManager().beginTransaction(); 
	   // For example, moving from tab 0 to 2 slides right, moving from 3 to 1 slides left, and
	   // reselecting the same tab also slides left.
	   if(position > currentTab){ // 设置切换动画 
        ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out); 
       }else{ 
	   	ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out); 
	   }
       return ft; 
   } 
   
   private void showTab(int idx) { 
       // Builds and commits one transaction per fragment. With four fragments and idx 2, fragment
       // 2 is shown and fragments 0, 1 and 3 are hidden.
       for(int i = 0; i<fragments.size(); i++){ 
       	Fragment fragment = fragments.get(i); 
       	FragmentTransaction ft = obtainFragmentTransction(idx); 
           if(idx == i){ 
               ft.show(fragment); 
           }else{ 
               ft.hide(fragment); 
           } 
           ft.commit(); 
       } 
       currentTab = idx; // 更新目标tab为当前tab 
   } 
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The buttons map to fixed indices: cb_dongtai is 0, cb_chengyuan 1, cb_zhaomu 2 and
		// cb_pingjia 3. The fragments list therefore needs at least four entries, and any other id
		// changes nothing. In each case the listener is told the index after the commit.
		switch (checkedId) {
		case R.id.cb_chengyuan:
			fragment=fragments.get(1);
			fragmentTransaction = obtainFragmentTransction(1);
			getcurrentFragment().onPause();
			// 启动目标tab的onResume() 
			if(fragment.isAdded()){
				fragment.onResume(); 
			 }else{ 
				  fragmentTransaction.add(fragmentactivityid, fragment); 
			} 
			showTab(1); // 显示目标tab 
			fragmentTransaction.commit();
			if (listener!=null) {
				listener.check(1);
			}
			break;
		case R.id.cb_dongtai:
			fragment=fragments.get(0);
			fragmentTransaction = obtainFragmentTransction(0);
			getcurrentFragment().onPause();
			// 启动目标tab的onResume() 
			if(fragment.isAdded()){
				fragment.onResume(); 
			 }else{ 
				  fragmentTransaction.add(fragmentactivityid, fragment); 
			} 
			showTab(0); // 显示目标tab 
			fragmentTransaction.commit();	
			if (listener!=null) {
				listener.check(0);
			}
			break;
		case R.id.cb_zhaomu:
			fragment=fragments.get(2);
			fragmentTransaction = obtainFragmentTransction(2);
			getcurrentFragment().onPause();
			// 启动目标tab的onResume() 
			if(fragment.isAdded()){
				fragment.onResume(); 
			 }else{ 
				  fragmentTransaction.add(fragmentactivityid, fragment); 
			} 
			showTab(2); // 显示目标tab 
			fragmentTransaction.commit();
			if (listener!=null) {
				listener.check(2);
			}
			break;
		case R.id.cb_pingjia:
			fragment=fragments.get(3);
			fragmentTransaction = obtainFragmentTransction(3);
			getcurrentFragment().onPause();
			// 启动目标tab的onResume() 
			if(fragment.isAdded()){
				fragment.onResume(); 
			 }else{ 
				  fragmentTransaction.add(fragmentactivityid, fragment); 
			} 
			showTab(3); // 显示目标tab 
			fragmentTransaction.commit();	
			if (listener!=null) {
				listener.check(3);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Before showTab runs, this is the outgoing fragment; after it runs, it is the new one.
	 */
	private Fragment getcurrentFragment(){ 
	  return fragments.get(currentTab); 
	} 
	public int getCurrentTab(){
		return currentTab;
	}
	
	
	/**
	 * Called only from onCheckedChanged, with the index just shown; onFragmentActivity does not
	 * call it directly.
	 */
	public  interface OnCheckListener{
		public void  check(int position);
		
	}
}
