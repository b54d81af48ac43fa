/*
 * Shows a list of Item choices as a drop-down over a dimmed background, then hides it with a
 * slide-out animation. The caller must supply background, listView and list through the setters
 * before show. tag and button are needed by hide when it gets a listener. show fades the
 * background to 0.4 alpha and slides the list in. Picking a row hides the panel and then reports
 * the chosen Item, while hide reports through OnEndListener once the slide-out finishes.
 */
package com.my.remote.impl;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.my.remote.R;
import com.my.remote.adapter.PopWindowAdapter;
import com.my.remote.bean.Item;

import java.util.ArrayList;

/**
 * 带动画的弹出选择列表
 */
public class MoneyListSelect {
	private Context context;
	private LinearLayout button;
	private LinearLayout tag;
	private LinearLayout background;
	private ArrayList<Item> list;
	private ListView listView;
	private Animation animationHide;

	public MoneyListSelect(Context context) {
		this.context = context;
	}

	public void show(final OnItemListener listener) {
		// A 500 ms fade from transparent to 0.4 alpha; the background is made visible just after
		// the animator starts.
		ObjectAnimator.ofFloat(background, "alpha", 0.0f, 0.4f).setDuration(500).start();
		background.setVisibility(View.VISIBLE);
		// A new adapter is built on each show, so changes to list appear the next time the panel
		// opens.
		PopWindowAdapter adapter = new PopWindowAdapter(context, list,R.layout.classes_item);
		listView.setAdapter(adapter);
		Animation animation = AnimationUtils.loadAnimation(context,R.anim.in_translate_top);
		listView.startAnimation(animation);
		animation.start();
		listView.setVisibility(View.VISIBLE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,int position, long id) {
				// tag is cleared before hide(null); with a null listener, hide never reads tag.
				tag = null;
				hide(null);
				if (listener != null) {
					// The Item is looked up by the clicked position in list, so list must still
					// match the adapter that was built in show.
					listener.onSelect(list.get(position));
				}
			}
		});
	}

	public void hide(final OnEndListener listener) {
		animationHide = AnimationUtils.loadAnimation(context,R.anim.out_translate_top);
		animationHide.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Both views are disabled while the slide-out runs, so taps do not reach them
				// mid-animation.
				listView.setEnabled(false);
				background.setEnabled(false);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				listView.setEnabled(true);
				background.setEnabled(true);
				// Views become GONE only when the animation ends, so the slide-out plays on
				// visible views.
				listView.setVisibility(View.GONE);
				background.setVisibility(View.GONE);
				if (listener != null) {
					// This reads tag, so tag must be non-null whenever a listener is given. If tag
					// is a different view from button, the listener receives button; if they are
					// equal, it receives null.
					if (!tag.equals(button)) {
						listener.onEnd(button);
					} else {
						listener.onEnd(null);
					}
				}
			}
		});
		listView.startAnimation(animationHide);
		animationHide.start();
		// Fades the background back from 0.4 to transparent over 500 ms, alongside the list
		// slide-out.
		ObjectAnimator.ofFloat(background, "alpha", 0.4f, 0.0f).setDuration(500).start();
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public LinearLayout getButton() {
		return button;
	}

	public void setButton(LinearLayout button) {
		this.button = button;
	}

	public LinearLayout getTag() {
		return tag;
	}

	public void setTag(LinearLayout tag) {
		this.tag = tag;
	}

	public LinearLayout getBackground() {
		return background;
	}

	public void setBackground(LinearLayout background) {
		this.background = background;
	}

	public ArrayList<Item> getList() {
		return list;
	}

	public void setList(ArrayList<Item> list) {
		this.list = list;
	}

	public ListView getListView() {
		return listView;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	/**
	 * Receives either button or null, as chosen when the hide animation ends.
	 */
	public interface OnEndListener {
		public void onEnd(LinearLayout button);
	}

	public interface OnItemListener {
		public void onSelect(Item item);
	}
}
