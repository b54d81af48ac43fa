/*
 * Edit form for a release. The category picker uses the service class list that ServerClassImpl
 * loads. The city picker writes the chosen province, city and town into one field. A photo grid is
 * backed by PhotoAdapter over a bitmap list, and its last cell opens the camera helper. Tapping
 * content1 or content2 copies that text into phone_text and collapses the expandable layout.
 */
package com.my.remote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.PhotoAdapter;
import com.my.remote.bean.FirstServerBean;
import com.my.remote.dao.ServerClassListener;
import com.my.remote.impl.CityData;
import com.my.remote.impl.ServerClassImpl;
import com.my.remote.util.CarmerUtils;
import com.my.remote.util.ExpandableLayout;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * @title 修改发布
 */
public class ChangeRelease extends BaseActivity implements ShowUtil.onSelectClassListener, CityData.onSelectLinstener,
        ServerClassListener {

    @ViewInject(R.id.category)
    private TextView category;

    @ViewInject(R.id.city)
    private TextView city;

    @ViewInject(R.id.photo_grid)
    private GridView photo_grid;

    @ViewInject(R.id.expand)
    private ExpandableLayout expand;
    @ViewInject(R.id.phone_text)
    private TextView phone_text;

    @ViewInject(R.id.content1)
    private TextView content1;

    @ViewInject(R.id.content2)
    private TextView content2;
    private PhotoAdapter adapter;
    /**
     * Bitmaps shown by the grid; the last entry acts as the tap target that opens CarmerUtils.
     */
    private ArrayList<Bitmap> arrayList;
    /**
     * Null until serverSuccess runs, so category taps do nothing before the list arrives.
     */
    private ArrayList<FirstServerBean> arrayList2;
    private ServerClassImpl classImpl;
    private Bitmap bitmap;
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_release);
        TitleUtil.initTitle(this, "修改");
        ViewUtils.inject(this);

        classImpl = new ServerClassImpl();
        // The activity itself is the ServerClassListener, so results arrive in serverSuccess or
        // serverFailed.
        classImpl.getData(this);
        arrayList = new ArrayList<>();
        // The same drawable is decoded twice, giving two separate Bitmap entries for the two grid
        // cells.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xg_07);
        arrayList.add(bitmap);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xg_07);
        arrayList.add(bitmap);
        adapter = new PhotoAdapter(this, arrayList, R.layout.photo_item);
        photo_grid.setAdapter(adapter);
        photo_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last position reacts; with the two seeded bitmaps that is position 1.
                if (position == arrayList.size() - 1) {
                    new CarmerUtils(null, ChangeRelease.this).show();
                }
            }
        });
    };

    @OnClick({ R.id.category, R.id.city, R.id.content1, R.id.content2, })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.category:
                if (arrayList2 != null) {
                    ShowUtil.show(this, arrayList2, this);
                }
                break;
            case R.id.city:
                CityData.showProvince(this, this);
                break;
            case R.id.content1:
                // Collapses the expandable section once an option is picked, then shows the chosen
                // text.
                expand.setShow(false);
                phone_text.setText(content1.getText().toString());
                break;
            case R.id.content2:
                expand.setShow(false);
                phone_text.setText(content2.getText().toString());
                break;

            default:
                break;
        }
    }

    @Override
    public void onSelect(String department, String category) {

        // Only the department is shown; the category argument is not used.
        this.category.setText(department);
    }

    @Override
    public void onSelect(String province, String citys, String town, int type) {

        // Parts are joined without separators, for example "A" + "B" + "C" gives "ABC", and type
        // is not used.
        city.setText(province + citys + town);
    }

    @Override
    public void serverSuccess(ArrayList<FirstServerBean> arrayList) {
        this.arrayList2 = arrayList;
    }

    @Override
    public void serverFailed(String msg) {
        // On failure the list stays null, so the category picker never opens.
        ShowUtil.showToash(this, msg);
    }
}
