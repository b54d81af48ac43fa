/*
 * Runs the share-publishing form: the user fills in a title and content, adds up to three photos,
 * picks a city, a category and one of three delivery options, and then submits. onCreate starts
 * the category request, and typeSuccess or typeFailed later sets the state that the category click
 * reads. Photos arrive through onActivityResult into three parallel lists: thumbnails for the
 * grid, encoded strings for upload and file paths for the next screen. Submitting validates the
 * form, fills ShareAddImpl for the upload and a ReleaseBean for display. When hallSuccess returns
 * the new id, the activity hands the bean to ConfirmPromulgate and closes.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.PhotoAdapter;
import com.my.remote.bean.ImagePath;
import com.my.remote.bean.ReleaseBean;
import com.my.remote.bean.TechangBean;
import com.my.remote.dao.HallReleaseListener;
import com.my.remote.dao.ShareTypeListener;
import com.my.remote.impl.CityData;
import com.my.remote.impl.ShareAddImpl;
import com.my.remote.impl.ShareTypeImpl;
import com.my.remote.util.CarmerUtils;
import com.my.remote.util.CopyOfExpandableLayout;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.UriToUri;

import java.util.ArrayList;

public class Promulgate_share extends BaseActivity implements CityData.onSelectLinstener, CarmerUtils.PhotoListenter, HallReleaseListener, ShareTypeListener, ShowUtil.OnTypeSelectListener {

    @ViewInject(R.id.titles)
    private EditText titles;

    @ViewInject(R.id.content)
    private EditText content;

    @ViewInject(R.id.city)
    private TextView city;
    @ViewInject(R.id.category)
    private TextView category;
    @ViewInject(R.id.tx_wuxu_kuaidi)
    private TextView tx_wuxu_kuaidi;

    @ViewInject(R.id.rb_no_kuaidi)
    private RadioButton rb_no_kuaidi;
    @ViewInject(R.id.rb_free_kuaidi)
    private RadioButton rb_free_kuaidi;
    @ViewInject(R.id.rb_daofu_kuaidi)
    private RadioButton rb_daofu_kuaidi;
    @ViewInject(R.id.show_if_kuaidi)
    private LinearLayout show_if_kuaidi;
    @ViewInject(R.id.style_kuaidi)
    private LinearLayout style_kuaidi;


    private CarmerUtils carmerUtils;
    private Bitmap bitmap;
    private String imgPath;
    /**
     * Grid adapter over arrayList; onChangeSize and onDataChange must both be called after each
     * insertion so the grid picks up the new size and items.
     */
    private PhotoAdapter adapter;
    /**
     * Grid thumbnails. The add-photo placeholder always stays at the last index, with picked
     * photos inserted before it.
     */
    private ArrayList<Bitmap> arrayList;
    /**
     * Encoded image strings in pick order, joined by ShowUtil.getImgs for the upload.
     */
    private ArrayList<String> imgs;
    @ViewInject(R.id.photo_grid)
    private GridView photo_grid;
    private ShareAddImpl addImpl;
    private ReleaseBean bean;
    private ShareTypeImpl shareTypeImpl;
    /**
     * Delivery code "0", "1" or "2", set only by the three radio buttons. It stays null until one
     * is chosen, which blocks submission.
     */
    private String type;
    /**
     * Category list from the server; null until typeSuccess delivers it.
     */
    private ArrayList<TechangBean> shareBeans;
    /**
     * Set by typeFailed so the next category click re-requests the list. While a request is still
     * pending the flag stays false, so repeated clicks do not send duplicates.
     */
    private boolean typeLoadFailed;
    /**
     * File paths of the picked photos, passed inside the bean to the confirmation screen.
     */
    private ArrayList<ImagePath> imagePaths;
    /**
     * 控制收起与展开
     */
    @ViewInject(R.id.expandable)
    private CopyOfExpandableLayout expandable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promulgate_share);
        TitleUtil.initTitle(this, "发布共享");
        ViewUtils.inject(this);
        shareTypeImpl = new ShareTypeImpl();
        // The category request starts before initData runs. Its callbacks only set fields that the
        // category click reads later.
        shareTypeImpl.getData(this);
        initData();
    }


    private void initData() {
        imgs = new ArrayList<String>();
        imagePaths = new ArrayList<ImagePath>();
        carmerUtils = new CarmerUtils(this, this);
        arrayList = new ArrayList<Bitmap>();
        bean = new ReleaseBean();
        addImpl = new ShareAddImpl();
        // The placeholder tile is the first and, until photos arrive, only grid item.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.smrz_03);
        arrayList.add(bitmap);
        adapter = new PhotoAdapter(this, arrayList, R.layout.photo_item);
        photo_grid.setAdapter(adapter);
        photo_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The count includes the placeholder. With three photos the size is 4, so any
                // click only shows the limit toast. With two photos the size is 3, and tapping
                // position 2 (the placeholder) opens the picker.
                if (arrayList.size() > 3) {
                    ShowUtil.showToash(Promulgate_share.this, "最多添加3张图片");
                } else {
                    // Only the placeholder tile, the last position, opens the camera or gallery
                    // chooser; taps on existing photos do nothing.
                    if (position == arrayList.size() - 1) {
                        carmerUtils.show();


                    }
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 handles the camera. It reads imgPath, so getBitmap must have recorded the
        // capture path before this result arrives.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {

                PictureUtil.galleryAddPic(this, imgPath);
                // Inserting at size - 1 keeps the placeholder last. For example, [placeholder]
                // becomes [photo, placeholder].
                arrayList.add(arrayList.size() - 1, PictureUtil.getSmallBitmap(imgPath));
                adapter.onChangeSize(arrayList.size());
                adapter.onDataChange(arrayList);
                imgs.add(PictureUtil.bitmapToString(imgPath));
                ImagePath path = new ImagePath();
                path.setPath(imgPath);
                imagePaths.add(path);
            } else {

                // A cancelled capture leaves an unused temp file at imgPath, which is removed
                // here.
                PictureUtil.deleteTempFile(imgPath);
            }
        } else if (requestCode == 2) {
            // Request code 2 handles the gallery. A null intent means nothing was picked, and all
            // three lists stay unchanged.
            if (data != null) {
                bitmap = PictureUtil.getSmallBitmap(UriToUri.getImageAbsolutePath(this, data.getData()));
                arrayList.add(arrayList.size() - 1, bitmap);
                adapter.onChangeSize(arrayList.size());
                adapter.onDataChange(arrayList);
                imgs.add(PictureUtil.bitmapToString(bitmap));
                ImagePath path = new ImagePath();
                path.setPath(UriToUri.getImageAbsolutePath(this, data.getData()));
                imagePaths.add(path);
            }

        }
    }

    @OnClick({R.id.next2, R.id.city, R.id.category, R.id.rb_no_kuaidi, R.id.rb_free_kuaidi, R.id.rb_daofu_kuaidi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.category:
                // Until the list has loaded, the click only shows a waiting toast. It retries the
                // request only if the previous attempt failed.
                if (shareBeans != null) {
                    ShowUtil.showShareType(shareBeans, "分类", this, this);
                } else {
                    if (typeLoadFailed) {
                        typeLoadFailed = false;
                        shareTypeImpl.getData(this);
                    }
                    ShowUtil.showToash(this, "正在加载类别，请稍候");
                }

                break;
            case R.id.city:
                CityData.showProvince(this, this);
                break;
            case R.id.next2:
                // Type is set only by a delivery radio button, the category text only by getType
                // and the city text only by onSelect. The form therefore submits only after all
                // three pickers have been used and both text fields are non-empty.
                if (TextUtils.isEmpty(titles.getText().toString()) || TextUtils.isEmpty(content.getText().toString()) || type == null
                        || TextUtils.isEmpty(category.getText().toString()) || TextUtils.isEmpty(city.getText().toString())
                        ) {
                    ShowUtil.showToash(this, "请填写以上完整内容");
                } else {
                    // The progress dialog opened here is closed in hallSuccess or hallFailed.
                    showDialog();
                    setParam();
                }
                break;
            case R.id.rb_no_kuaidi:
                // Each delivery option collapses the expandable options panel, stores its code in
                // type and its label in the bean, and mirrors the label in tx_wuxu_kuaidi.
                expandable.setShow(false);
                type = "0";
                bean.setType(rb_no_kuaidi.getText().toString());
                tx_wuxu_kuaidi.setText(rb_no_kuaidi.getText().toString());
                break;
            case R.id.rb_free_kuaidi:
                expandable.setShow(false);
                type = "1";
                bean.setType(rb_free_kuaidi.getText().toString());
                tx_wuxu_kuaidi.setText(rb_free_kuaidi.getText().toString());
                break;
            case R.id.rb_daofu_kuaidi:
                expandable.setShow(false);
                type = "2";
                bean.setType(rb_daofu_kuaidi.getText().toString());
                tx_wuxu_kuaidi.setText(rb_daofu_kuaidi.getText().toString());
                break;
        }

    }

    /**
     * upData is called before the bean is filled. The bean is read only in hallSuccess, which runs
     * after the request returns, so its title, content and paths are set by then.
     */
    private void setParam() {
        addImpl.setTitle(ShowUtil.getText(titles));
        addImpl.setContent(ShowUtil.getText(content));
        addImpl.setImg(ShowUtil.getImgs(imgs));
        addImpl.setType(type);
        addImpl.upData(this, this);
        bean.setTitle(ShowUtil.getText(titles));
        bean.setContent(ShowUtil.getText(content));
        bean.setArrayList(imagePaths);
    }

    @Override
    public void onSelect(String province, String citys, String town, int code) {
        // The display text and the bean hold the joined names, while the upload receives only the
        // numeric area code as a string.
        city.setText(province + citys + town);
        addImpl.setAddress(code + "");
        bean.setCity(province + citys + town);
    }


    @Override
    public void getBitmap(String path) {
        // Called by CarmerUtils with the target file of a capture; onActivityResult later reads,
        // indexes or deletes that file.
        imgPath = path;
    }

    @Override
    public void hallSuccess(String id, String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
        // The server id is added to the bean just before it is parceled for ConfirmPromulgate.
        // finish removes the form from the back stack.
        bean.setId(id);
        Intent intent = new Intent(this, ConfirmPromulgate.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void hallFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void typeSuccess(ArrayList<TechangBean> arrayList) {
        shareBeans = arrayList;
    }

    @Override
    public void typeFailed(String msg) {
        typeLoadFailed = true;
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void getType(String id, String name) {
        // Callback from the category picker: the name is shown and stored in the bean, and only
        // the id goes to the upload.
        category.setText(name);
        addImpl.setClass_id(id);
        bean.setCategory(name);
    }
}
