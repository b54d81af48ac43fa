/*
 * Adapts a list of first-level service entries, each holding its own list of second-level entries,
 * to an expandable list view. Group counts and items come straight from the outer list, and child
 * counts and items come from each group's getList(). Both kinds of row show only the entry's name.
 * Ids are plain positions, which is why hasStableIds returns false.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.ServerListOne;
import com.my.remote.bean.ServerListTwo;

import java.util.ArrayList;

/**
 * The service tree as an expandable list: first levels are the groups, their second levels the
 * children.
 */
public class ExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<ServerListOne> list;

    public ExpandableAdapter(Context context, ArrayList<ServerListOne> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // The list given to the constructor must be non-null, since its size is read without a
        // check.
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getList() must be non-null, since its size is read without a check.
        return list.get(groupPosition).getList().size();
    }

    @Override
    public ServerListOne getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public ServerListTwo getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is returned, so children of different groups share ids such as
        // 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; a new one is inflated against the parent without
        // being attached, since the list attaches it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expandable_adapter_group_item, parent, false);
        }
        TextView class_name = (TextView) convertView.findViewById(R.id.class_name);
        class_name.setText(getGroup(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expandable_adapter_child_item, parent, false);
        }
        TextView class_name = (TextView) convertView.findViewById(R.id.class_name);
        class_name.setText(getChild(groupPosition, childPosition).getName());
        return convertView;
    }

    // 子项要能点（页面监听了子项点击）
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
