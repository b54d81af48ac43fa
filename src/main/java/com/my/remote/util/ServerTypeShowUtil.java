/*
 * Offers two ways to pick a service category from a three-level tree of ServerListOne,
 * ServerListTwo and ServerListThree items. showWheel fills three linked wheels from name-keyed
 * maps and keeps the current picks in instance fields, which its change listeners rewrite. The
 * static showOne, showTwo and showThree instead open one bottom dialog per level. Each of these
 * closes itself as it opens the next or previous level, passing the same datas list and tree
 * indexes along. A leaf pick ends at OnSelectTypeListener.getType with the leaf id and a
 * ">"-joined path of names.
 */
package com.my.remote.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.ServerListOneAdapter;
import com.my.remote.adapter.ServerListThreeAdapter;
import com.my.remote.adapter.ServerListTwoAdapter;
import com.my.remote.bean.ServerListOne;
import com.my.remote.bean.ServerListThree;
import com.my.remote.bean.ServerListTwo;
import com.my.remote.wheelview.ListWheelAdapter;
import com.my.remote.wheelview.OnWheelChangedListener;
import com.my.remote.wheelview.WheelView;

import java.util.ArrayList;
import java.util.HashMap;

public class ServerTypeShowUtil {
	
	/**
	 * Current wheel selection. Only showWheel writes these, and the wheels' listeners rewrite them
	 * on every change.
	 */
	public String oneIndexName;
	public String twoIndexName;
	
	/**
	 * Positions on the left and middle wheels that match oneIndexName and twoIndexName.
	 */
	public int oneIndex;
	public int twoIndex;
	
	//三级联动显示
	public void showWheel(final Context context,ArrayList<ServerListOne> datas,final OnSelectTypeListener listener){
		// Both maps are keyed by display name alone: a level-one name maps to its children's
		// names, and a level-two name maps to its children's names. If two level-two items share a
		// name, the later one's children replace the earlier one's in threeMap.
		final HashMap<String,String[]> twoMap = new HashMap<String,String[]>();
		final HashMap<String,String[]> threeMap = new HashMap<String,String[]>();
		
		final String[] oneName = new String[datas.size()];
		for(int i=0;i<datas.size();i++){
			oneName[i] = datas.get(i).getName();
			ArrayList<ServerListTwo> twoList = datas.get(i).getList();
			final String[] twoName = new String[twoList.size()];
			for (int j = 0; j < twoList.size(); j++) {
				twoName[j] = twoList.get(j).getName();
				ArrayList<ServerListThree> threeList = twoList.get(j).getList1();
				final String[] threeName = new String[threeList.size()];
				for (int k = 0; k < threeList.size(); k++) {
					threeName[k] = threeList.get(k).getName();
				}
				threeMap.put(twoName[j], threeName);
			}
			twoMap.put(oneName[i], twoName);
		}
		
		View view = LayoutInflater.from(context).inflate(R.layout.wheel_layout,null);
		final WheelView left = (WheelView) view.findViewById(R.id.life);
		left.setVisibleItems(7);
		left.setCyclic(false);
		left.setAdapter(new ListWheelAdapter<String>(oneName));
		
		final WheelView middle = (WheelView) view.findViewById(R.id.middle);
		middle.setVisibleItems(7);
		middle.setCyclic(false);
		
		// The first middle list comes from whatever item the left wheel starts on. With an empty
		// datas list, oneName is empty and this index lookup throws.
		oneIndex = left.getCurrentItem();
		oneIndexName = oneName[oneIndex];
		String[] twoString = twoMap.get(oneIndexName);
		// A name with no entry falls back to a single blank item so the wheel still has something
		// to show.
		if(twoString==null){
			twoString = new String[]{""};
		}
		middle.setAdapter(new ListWheelAdapter<String>(twoString));
		// Starts the middle wheel at its midpoint: 5 items give index 2, 4 items give 2, and the
		// one-item blank fallback gives 0.
		middle.setCurrentItem(twoString.length/2);
		
		final WheelView right = (WheelView) view.findViewById(R.id.right);
		right.setVisibleItems(7);
		right.setCyclic(false);
		// The right wheel's list depends on the item the middle wheel now shows, so it is built
		// only after the middle wheel's position is set.
		twoIndex = middle.getCurrentItem();
		twoIndexName = twoString[twoIndex];
		String[] threeString = threeMap.get(twoIndexName);
		if(threeString==null){
			threeString = new String[]{""};
		}
		right.setAdapter(new ListWheelAdapter<String>(threeString));
		right.setCurrentItem(threeString.length/2);
		
		// Turning the left wheel rebuilds both other wheels, repeating the setup above. Turning
		// the middle wheel rebuilds the right wheel's items.
		left.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Reads the wheel's own current item rather than newValue. It then resets the
				// middle and right wheels to their midpoints, so twoIndex is always read from the
				// freshly installed middle list.
				oneIndex = left.getCurrentItem();
				oneIndexName = oneName[oneIndex];
				
				String[] twoString = twoMap.get(oneIndexName);
				if(twoString==null){
					twoString = new String[]{""};
				}
				middle.setAdapter(new ListWheelAdapter<String>(twoString));
				middle.setCurrentItem(twoString.length/2);
				
				twoIndex = middle.getCurrentItem();
				twoIndexName = twoString[twoIndex];
				String[] threeString = threeMap.get(twoIndexName);
				if(threeString==null){
					threeString = new String[]{""};
				}
				right.setAdapter(new ListWheelAdapter<String>(threeString));
				right.setCurrentItem(threeString.length/2);
			}
		});
		
		middle.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The middle list is looked up again from the stored oneIndexName, since this
				// listener has no other handle on the array the left wheel last installed.
				String[] twoString = twoMap.get(oneIndexName);
				if(twoString==null){
					twoString = new String[]{""};
				}
				twoIndex = middle.getCurrentItem();
				twoIndexName = twoString[twoIndex];
				String[] threeString = threeMap.get(twoIndexName);
				if(threeString==null){
					threeString = new String[]{""};
				}
				right.setAdapter(new ListWheelAdapter<String>(threeString));
				right.setCurrentItem(threeString.length/2);
			}
		});
		
		
		LinearLayout back = (LinearLayout) view.findViewById(R.id.back);
		LinearLayout sure = (LinearLayout) view.findViewById(R.id.sure);
		
		// Built like the list dialogs below: a transparent style with the AnimBottom animation and
		// full width. The window attributes are edited in place, with y set to the screen height,
		// and then applied through onWindowAttributesChanged.
		final Dialog dialog = new Dialog(context, R.style.transparentDialog);
		dialog.setContentView(view,new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.AnimBottom);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = MyApplication.SCREEN_HEIGHT;
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.MATCH_PARENT;
		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirm only shows a toast of the two picked names followed by the right wheel's
				// index, for example "AB2", and leaves the dialog open.
				ShowUtil.show(context,oneIndexName+twoIndexName+right.getCurrentItem());
			}
		});
	}
	
	//一级显示
	public static void showOne(final Context context,ArrayList<ServerListOne> datas,final OnSelectTypeListener listener){
		// Level one uses the same select_classes layout as the other levels but has no header row,
		// so list positions map straight onto datas.
		View view = LayoutInflater.from(context).inflate(R.layout.select_classes,null);
		ListView listView = (ListView) view.findViewById(R.id.list);
		//一级适配器
		ServerListOneAdapter adapter = new ServerListOneAdapter(context, datas, R.layout.classes_item);
		listView.setAdapter(adapter);
		
		LinearLayout back = (LinearLayout) view.findViewById(R.id.back);
		
		final Dialog dialog = new Dialog(context, R.style.transparentDialog);
		dialog.setContentView(view,new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.AnimBottom);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = MyApplication.SCREEN_HEIGHT;
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.MATCH_PARENT;
		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					// Opens level two for the tapped index before dismissing this dialog, so the
					// new dialog is created while this one still shows.
					showTwo(context, position, datas,listener);
					dialog.dismiss();
			}
		});
	}
	
	//二级显示
	public static void showTwo(final Context context,final int one,final ArrayList<ServerListOne> datas,final OnSelectTypeListener listener){
		// Indexes into datas are passed around rather than beans, so the header can rebuild level
		// one from the full list.
		final ServerListOne beanOne = datas.get(one);
		View view = LayoutInflater.from(context).inflate(R.layout.select_classes,null);
		View header = LayoutInflater.from(context).inflate(R.layout.forword_layout,null);
		ListView listView = (ListView) view.findViewById(R.id.list);
		// The header row sits at list position 0, so every item's position is one more than its
		// index in beanOne.getList().
		listView.addHeaderView(header);
		//二级适配器
		ServerListTwoAdapter adapter = new ServerListTwoAdapter(context, beanOne.getList(), R.layout.classes_item);
		listView.setAdapter(adapter);
		
		LinearLayout back = (LinearLayout) view.findViewById(R.id.back);
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setText(beanOne.getName());
		
		final Dialog dialog = new Dialog(context, R.style.transparentDialog);
		dialog.setContentView(view,new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.AnimBottom);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = MyApplication.SCREEN_HEIGHT;
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		// This level's window is two thirds of the screen tall: 1920 px gives 1280 after the int
		// cast.
		wl.height = (int) (MyApplication.SCREEN_HEIGHT/1.5);
		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		// The header acts as a back step: it closes this dialog and reopens level one from the
		// start.
		header.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				showOne(context,datas,listener);
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					// Position 0 is the header, which has its own click handler.
					if (position == 0) {
						return;
					}
					// A level-two item with children opens level three. A childless item is itself
					// the leaf and reports its id with a two-part path such as "A>B".
					if(beanOne.getList().get(position-1).getList1().size()>0){
						showThree(context,one ,position-1, datas,listener);
					}else{
						if(listener!=null){
							listener.getType(beanOne.getList().get(position-1).getId(), beanOne.getName()+">"+ beanOne.getList().get(position-1).getName());
						}
					}
					// This dialog closes in every non-header case, after level three has opened or
					// the listener has been called.
					dialog.dismiss();
			}
		});
	}
	
	//三级显示
	public static void showThree(final Context context,final int one,final int two,final ArrayList<ServerListOne> datas,final OnSelectTypeListener listener){
		// Looks up the level-two bean from the two indexes. The header uses the same indexes to
		// reopen the matching level-two dialog.
		final ServerListTwo bean = datas.get(one).getList().get(two);
		View view = LayoutInflater.from(context).inflate(R.layout.select_classes,null);
		View header = LayoutInflater.from(context).inflate(R.layout.forword_layout,null);
		ListView listView = (ListView) view.findViewById(R.id.list);
		listView.addHeaderView(header);
		//三级适配器
		ServerListThreeAdapter adapter = new ServerListThreeAdapter(context, bean.getList1(), R.layout.classes_item);
		listView.setAdapter(adapter);
		
		LinearLayout back = (LinearLayout) view.findViewById(R.id.back);
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setText(bean.getName());
		
		final Dialog dialog = new Dialog(context, R.style.transparentDialog);
		dialog.setContentView(view,new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.AnimBottom);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = MyApplication.SCREEN_HEIGHT;
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = (int) (MyApplication.SCREEN_HEIGHT/1.5);
		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		header.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				showTwo(context,one ,datas,listener);
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {
					return;
				}
				if(listener!=null){
					// Every level-three item is a leaf: the listener gets its id and a three-part
					// path such as "A>B>C", and position-1 undoes the header offset.
					listener.getType(bean.getList1().get(position-1).getId(), datas.get(one).getName()+">"+bean.getName()+">"+ bean.getList1().get(position-1).getName());
				}
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Receives the picked leaf's id and the names from level one down to that leaf, joined with
	 * ">".
	 */
	public interface OnSelectTypeListener{
		void getType(String id,String name);
	}
}
