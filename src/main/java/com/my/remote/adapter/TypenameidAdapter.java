package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.my.remote.R;
import com.my.remote.bean.TypenameidBean;

import java.util.HashMap;
import java.util.List;

/**
 * Grid of resource types to pick from, several at once. The checked types live in hashMap,
 * id -> name.
 */
public class TypenameidAdapter extends CommonAdapter<TypenameidBean> {
    private HashMap<String, String> hashMap = new HashMap<>();

    public TypenameidAdapter(Context context, List<TypenameidBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    /**
     * The live map of checked types; its keys are the type ids.
     */
    public HashMap<String, String> getHashMap() {
        return hashMap;
    }

    /**
     * Checks exactly the types whose ids are in tag, comma-separated (as sent in class_id).
     */
    public void setTag(String tag) {
        hashMap.clear();
        String[] ids = tag.split(",");
        for (TypenameidBean bean : mDatas) {
            for (String id : ids) {
                if (id.trim().equals(bean.getId())) {
                    hashMap.put(bean.getId(), bean.getRlc_name());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // 表格禁用时（已开通，只读）勾选框也不能点
        view.findViewById(R.id.box).setEnabled(parent.isEnabled());
        return view;
    }

    @Override
    public void convert(ViewHolder viewHolder, final TypenameidBean item, int position) {
        CheckBox box = viewHolder.getView(R.id.box);
        box.setText(item.getRlc_name());
        // 复用的行先去掉旧监听，再按map设置勾选
        box.setOnCheckedChangeListener(null);
        box.setChecked(hashMap.containsKey(item.getId()));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    hashMap.put(item.getId(), item.getRlc_name());
                } else {
                    hashMap.remove(item.getId());
                }
            }
        });
    }
}
