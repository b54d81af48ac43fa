/*
 * Lists Province entries and puts a letter header above the first entry of each run of equal
 * getFirstchar values. It also builds a map from each letter to its run's start position, for
 * jumping to a letter. Only neighbouring entries are compared, so a letter whose entries are not
 * contiguous gets several headers, and the map keeps the start of its last run. Rows reuse
 * inflated views through the inner ViewHolder.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Province;
import com.my.remote.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityAdapter extends BaseAdapter {
    /**
     * Entry i holds the letter where a run starts at i and null everywhere else.
     */
    private String[] sections;
    private List<Province> arrayList;
    private Context context;

    public HashMap<String, Integer> getHashMap() {
        return hashMap;
    }

    private HashMap<String, Integer> hashMap;

    public CityAdapter(List<Province> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        if (arrayList == null) {
            arrayList = new ArrayList<Province>();
            this.arrayList = arrayList;
        }
        sections = new String[arrayList.size()];
        hashMap = new HashMap<String, Integer>();
        for (int i = 0; i < arrayList.size(); i++) {
            String currentStr = arrayList.get(i).getFirstchar();
            // For entry 0 the previous letter is " ", so the first entry starts a run unless its
            // own letter is " ". Example: letters A, A, B give "#"→-1, "A"→0, "B"→2 and sections
            // {"A", null, "B"}.
            String previewStr = (i - 1) >= 0 ? arrayList.get(i - 1).getFirstchar() : " ";
            if ((i - 1) < 0) {
                // "#" is put exactly once, on the first pass, with the value -1.
                hashMap.put("#", i - 1);//索引一致定位到第一个
            }

            if (!previewStr.equals(currentStr)) {
                String name = arrayList.get(i).getFirstchar();
                hashMap.put(name, i);
                sections[i] = name;
            }
        }
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.city_item, null);
            holder = new ViewHolder();
            holder.city_alpha = (TextView) convertView.findViewById(R.id.city_alpha);
            holder.city_name = (TextView) convertView.findViewById(R.id.city_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.city_name.setText(arrayList.get(position).getName());
        String currentStr = arrayList.get(position).getFirstchar();
        // getView uses "" as the previous letter at position 0, so the first row always shows its
        // header.
        String previewStr = "";
        if ((position - 1) >= 0) {
            previewStr = arrayList.get(position - 1).getFirstchar();
        }
        // Both branches set visibility, so a reused row never keeps a header from another
        // position.
        if (!previewStr.equals(currentStr)) {
            holder.city_alpha.setVisibility(View.VISIBLE);
            holder.city_alpha.setText(currentStr);
        } else {
            holder.city_alpha.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView city_alpha;
        TextView city_name;
    }
}
