/*
 * Pages a fixed list of ready-made image views. instantiateItem adds the view for a position to
 * the container and returns it as the page key, and destroyItem removes it again. That is why
 * isViewFromObject is a plain identity check. When a listener is given, each instantiation also
 * installs a click handler that reports the page's position.
 */
package com.my.remote.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Image pager over ready-made page views, one per image. Tapping a page tells the listener its
 * position; the listener may be null.
 */
public class ViewpagerIamgeAdapter extends PagerAdapter {
    private ArrayList<View> views;
    private OnSelectPagerListener listener;

    public ViewpagerIamgeAdapter(ArrayList<View> views, OnSelectPagerListener listener) {
        this.views = views;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = views.get(position);
        // The same View instance always backs its position, so it must be detached first;
        // destroyItem does that before the pager asks for it again.
        container.addView(view);
        if (listener != null) {
            // A new handler replaces the previous one on the view each time, with position
            // captured for that page.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSelect(position);
                }
            });
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnSelectPagerListener {
        void onSelect(int position);
    }
}
