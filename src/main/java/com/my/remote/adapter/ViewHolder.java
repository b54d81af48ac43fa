/*
 * Caches one inflated row and its child views for a list adapter. get either inflates a new row
 * and tags it with its holder, or reads the holder back from a recycled row's tag. getView looks
 * up each id with findViewById once per row and afterwards answers from the SparseArray.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a CommonAdapter: keeps the row view (tagged with this holder) and the child views
 * already looked up by id.
 */
public class ViewHolder {
    private final SparseArray<View> mViews;
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.mViews = new SparseArray<View>();
        // Passing parent lets the XML layout params apply, while attachToRoot false leaves adding
        // the row to the list itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    // 复用convertView上的ViewHolder，没有则新建
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // layoutId is not checked here; a recycled row is reused as the holder saved on its tag.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id is stored as null, which reads as absent, so it is looked up again on
            // the next call.
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
