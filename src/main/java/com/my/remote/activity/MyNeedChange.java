/*
 * Edit form for a need: title, content, photos, service category, region and contact option.
 * Photos come back through onActivityResult, either as a file written to the path CarmerUtils
 * reported through getBitmap (request 1) or as a picked image URI (request 2). Each photo is added
 * in step to three lists: grid thumbnails, encoded strings and file paths. The category list loads
 * in the background through ServerClassImpl. Category and region come from ShowUtil and CityData
 * pickers. The next button checks that every field is filled.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.PhotoAdapter;
import com.my.remote.bean.FirstServerBean;
import com.my.remote.bean.ImagePath;
import com.my.remote.dao.ServerClassListener;
import com.my.remote.impl.CityData;
import com.my.remote.impl.ServerClassImpl;
import com.my.remote.util.CarmerUtils;
import com.my.remote.util.ExpandableLayout;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.UriToUri;

import java.util.ArrayList;

/**
 * @Description 修改需求
 */
public class MyNeedChange extends BaseActivity implements ShowUtil.onSelectClassListener,
        CityData.onSelectLinstener, ServerClassListener, CarmerUtils.PhotoListenter,
        PhotoAdapter.OnDelectImg {
    @ViewInject(R.id.title1)
    private EditText title1;
    @ViewInject(R.id.photo_grid)
    private GridView photo_grid;
    @ViewInject(R.id.content)
    private EditText content;
    @ViewInject(R.id.category)
    private TextView category;
    @ViewInject(R.id.city)
    private TextView city;
    @ViewInject(R.id.phone_text)
    private TextView phone_text;
    @ViewInject(R.id.content1)
    private TextView content1;
    @ViewInject(R.id.content2)
    private TextView content2;
    @ViewInject(R.id.expand)
    private ExpandableLayout expand;
    private CarmerUtils carmerUtils;
    /**
     * Grid thumbnails; initData adds the placeholder add image first, and each photo is inserted
     * before the last entry so the placeholder stays at the end.
     */
    private ArrayList<Bitmap> arrayList;
    private PhotoAdapter adapter;
    private Bitmap bitmap;
    private ServerClassImpl classImpl;
    private ArrayList<FirstServerBean> arrayList2;
    /**
     * Path reported by CarmerUtils through getBitmap, read when request 1 returns.
     */
    private String imgPath;
    private String type;
    private ArrayList<ImagePath> imagePaths;
    /**
     * imgs and imagePaths hold one encoded string and one path per photo, in the same order as
     * arrayList's photos, so a grid position indexes all three.
     */
    private ArrayList<String> imgs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_need_change);
        // 标题栏初始化，参数1：当前页面上下文对象；参数2：标题名称
        TitleUtil.initTitle(this, "修改需求");
        ViewUtils.inject(this);
        carmerUtils = new CarmerUtils(this, this);
        classImpl = new ServerClassImpl();
        // The category list arrives later in serverSuccess; until then a tap on category does
        // nothing.
        classImpl.getData(this);
        imgs = new ArrayList<String>();
        initData();
    }

    private void initData() {
        imagePaths = new ArrayList<ImagePath>();
        arrayList = new ArrayList<Bitmap>();
        bitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.smrz_03);
        arrayList.add(bitmap);
        adapter = new PhotoAdapter(this, arrayList, R.layout.photo_item);
        adapter.setDelectImg(this);
        photo_grid.setAdapter(adapter);

        photo_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A tap is refused once arrayList holds more than 8 entries, placeholder included;
                // otherwise only a tap on the last position, the placeholder, opens carmerUtils.
                if (arrayList.size() > 8) {
                    ShowUtil.showToash(MyNeedChange.this, "最多添加7张图片");
                } else {
                    if (position == arrayList.size() - 1) {
                        carmerUtils.show();
                    }
                }
            }
        });
    }

    // 回调接口推送图片信息
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 reads the image from imgPath, not from data.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // 将图片显示到相册中
                PictureUtil.galleryAddPic(this, imgPath);
                // 设置压缩编码，并显示
                arrayList.add(arrayList.size() - 1,
                        PictureUtil.getSmallBitmap(imgPath));
                // Inserting at size - 1 keeps the placeholder last: [A, add] plus B gives [A, B,
                // add]. The adapter then gets the new size and list.
                adapter.onChangeSize(arrayList.size());
                adapter.onDataChange(arrayList);
                // imgs has no add-button entry, so the new item goes at the end of the list.
                // For example, [A, B] plus C gives [A, B, C].
                if (imgs.size() == 0) {
                    imgs.add(PictureUtil.bitmapToString(imgPath));
                } else {
                    imgs.add(PictureUtil.bitmapToString(imgPath));
                }
                ImagePath imagePath = new ImagePath();
                imagePath.setPath(imgPath);
                imagePaths.add(imagePath);
            } else {
                // On any other result code the file at imgPath is deleted.
                PictureUtil.deleteTempFile(imgPath);
            }
        } else if (requestCode == 2) {
            // A null result is ignored. Otherwise the URI is resolved to an absolute path, once
            // for the thumbnail and again for the stored path.
            if (data != null) {
                bitmap = PictureUtil.getSmallBitmap(UriToUri
                        .getImageAbsolutePath(MyNeedChange.this, data.getData()));
                arrayList.add(arrayList.size() - 1, bitmap);
                adapter.onChangeSize(arrayList.size());
                adapter.onDataChange(arrayList);
                if (imgs.size() == 0) {
                    imgs.add(PictureUtil.bitmapToString(bitmap));
                } else {
                    imgs.add(PictureUtil.bitmapToString(bitmap));
                }
                ImagePath imagePath = new ImagePath();
                imagePath.setPath(UriToUri.getImageAbsolutePath(MyNeedChange.this,
                        data.getData()));
                imagePaths.add(imagePath);
            }
        }
    }

    @OnClick({R.id.category, R.id.city, R.id.content1, R.id.content2,
            R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.category:
                if (arrayList2 != null) {
                    ShowUtil.show(this, arrayList2, this);
                }
                break;
            case R.id.city:
                CityData.showProvince(this, this);
                break;
            case R.id.content1:
                expand.setShow(false);
                phone_text.setText(content1.getText().toString());
                // type records the contact option: content1 sets "0", content2 sets "1". It stays
                // null until one is picked, and the next check requires it.
                type = "0";
                break;
            case R.id.content2:
                expand.setShow(false);
                phone_text.setText(content2.getText().toString());
                type = "1";
                break;

            case R.id.next:
                // 判断内容是否存在
                if (TextUtils.isEmpty(title1.getText().toString())
                        || TextUtils.isEmpty(content.getText().toString())
                        || type == null
                        || TextUtils.isEmpty(category.getText().toString())
                        || TextUtils.isEmpty(city.getText().toString())) {
                    ShowUtil.showToash(MyNeedChange.this, "请填写以上完整内容");
                } else {
                    // With every field filled, this branch only shows the progress dialog.
                    showDialog();
                }
                break;
        }
    }

    @Override
    public void onSelect(String name, String id) {
        // Only the name is shown; the selected id is not kept.
        category.setText(name);
    }

    @Override
    public void onSelect(String province, String citys, String town, int code) {
        // Province, city and town are joined with no separator.
        city.setText(province + citys + town);
    }

    @Override
    public void serverSuccess(ArrayList<FirstServerBean> arrayList) {
        arrayList2 = arrayList;
    }

    @Override
    public void serverFailed(String msg) {
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void getBitmap(String path) {
        imgPath = path;
    }

    @Override
    public void ondelect(int position) {
        // The same position is removed from all three lists, so they stay aligned with the grid.
        arrayList.remove(position);
        imgs.remove(position);
        adapter.onChangeSize(arrayList.size());
        adapter.onDataChange(arrayList);
        imagePaths.remove(position);
    }
}
