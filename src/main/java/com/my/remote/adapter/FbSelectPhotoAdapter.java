/*
 * Backs a photo picker grid. Each item is a file name inside parentPath and is shown by loading
 * parentPath/name. A CheckBox on the row reflects whether that full path is in hashMap. The map
 * starts with the paths passed as imgPath and then gains or loses full paths as boxes are ticked,
 * so callers read the selection through getHashMap. Changing parentPath makes later binds build
 * paths under the new folder, while earlier selections stay in the map.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.my.remote.R;
import com.my.remote.love.net.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FbSelectPhotoAdapter extends CommonAdapter<String> {
    /**
     * Key and value are the same full path, so the map acts as a set of selected files that keeps
     * the order in which they were first added.
     */
    private LinkedHashMap<String, String> hashMap;
    private Context context;
    private String parentPath;

    public LinkedHashMap<String, String> getHashMap() {
        return hashMap;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public FbSelectPhotoAdapter(Context context, List<String> data, int mItemLayoutId,
                                String parentPath, ArrayList<String> imgPath) {
        super(context, data, mItemLayoutId);
        this.context = context;
        this.parentPath = parentPath;
        hashMap = new LinkedHashMap<>();
        for (int i = 0; i < imgPath.size(); i++) {
            hashMap.put(imgPath.get(i), imgPath.get(i));
        }
    }

    @Override
    public void convert(ViewHolder holder, final String item, final int position) {
        ImageView imageView = holder.getView(R.id.image);
        ImageLoader.loadImageNoCache(context, parentPath + File.separator + item,
                imageView);
        CheckBox box = holder.getView(R.id.box);

        // Clearing the listener first keeps the setChecked below from firing a listener left on
        // this CheckBox by an earlier bind, which would add or remove another item's path.
        box.setOnCheckedChangeListener(null);
        if (hashMap.containsKey(parentPath + File.separator + item)) {
            box.setChecked(true);
        } else {
            box.setChecked(false);
        }

        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    // The stored path is rebuilt from parentPath at click time, so it uses the
                    // folder that is current when the box is ticked.
                    hashMap.put(parentPath + File.separator + item, parentPath
                            + File.separator + item);
                } else {
                    hashMap.remove(parentPath + File.separator + item);

                }

            }
        });
    }

}
