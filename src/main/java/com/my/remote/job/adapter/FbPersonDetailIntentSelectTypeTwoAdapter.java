/*
 * Shows each JobSmellTypeBean as a checkbox labelled with its name and keeps a map of checked ids
 * to names, capped at three entries. convert restores each row's tick from that map on every bind,
 * because list rows are recycled and would otherwise keep the previous item's state. The click
 * listener adds or removes the item as the box changes. Callers read the selection through getIds,
 * which returns the same map the adapter keeps changing.
 */
package com.my.remote.job.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.job.bean.JobSmellTypeBean;
import com.my.remote.util.ShowUtil;

import java.util.HashMap;
import java.util.List;

public class FbPersonDetailIntentSelectTypeTwoAdapter extends CommonAdapter<JobSmellTypeBean> {
    private Context context;
    /**
     * Checked item id to name; keys are unique, so the same id is never counted twice towards the
     * limit of three.
     */
    private HashMap<String, String> ids;

    public FbPersonDetailIntentSelectTypeTwoAdapter(Context context, List<JobSmellTypeBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context = context;
       ids =new HashMap<>();
    }

    @Override
    public void convert(ViewHolder viewHolder, final JobSmellTypeBean item, int position) {
        final CheckBox textView = (CheckBox) viewHolder.getView(R.id.text);
        LinearLayout view1 = (LinearLayout) viewHolder.getView(R.id.check);
        textView.setText(item.getName());
        if (ids.containsKey(item.getId())) {
            textView.setChecked(true);
        } else {
            textView.setChecked(false);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before onClick runs, so isChecked already gives the
                // new state.
                if (textView.isChecked()) {
                    // With three ids stored, a fourth tick is undone and a toast says at most
                    // three positions may be chosen; with two stored, the tick is kept and the map
                    // grows to three.
                    if (ids.size() < 3) {
                        textView.setChecked(true);
                        ids.put(item.getId(), item.getName());
                    }else {
                        textView.setChecked(false);
                        ShowUtil.showToash(context, "最多选择3个职位");
                    }
                } else {
                    // Unchecking drops the id; removing an id that is not in the map changes
                    // nothing.
                    ids.remove(item.getId());}
            }
        });
    }

    public HashMap<String, String> getIds() {
        return ids;
    }
}
