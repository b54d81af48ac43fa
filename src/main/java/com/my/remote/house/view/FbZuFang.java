/*
 * An Android screen for publishing a rental-house listing, or for editing one when it is started
 * with the extra "tag" equal to "2" and a ZuFangDetailBean. onCreate picks the mode. In edit mode,
 * Show fills the form from the bean; then initViwe requests the selectable type lists and keeps a
 * loading state until typeSuccess or typeFailed. Picker dialogs, radio groups and the map screen
 * write chosen ids into the string fields, while pathList holds the photo paths shared by the
 * picker, the pager preview and the submit code. Submitting first passes isempty. A new listing is
 * posted as a map by setdata, and an edit is sent through RentHouseUpdateImpl by updatedata, which
 * reports back to success or fail.
 */
package com.my.remote.house.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.my.remote.R;
import com.my.remote.activity.BaiduMapGetAddress;
import com.my.remote.activity.BaseActivity;
import com.my.remote.adapter.ViewpagerIamgeAdapter;
import com.my.remote.bean.ZuFangDetailBean;
import com.my.remote.house.bean.FbBean;
import com.my.remote.house.bean.HouseTypeListBean;
import com.my.remote.house.net.HouseTypeImpl;
import com.my.remote.house.net.HouseTypeListener;
import com.my.remote.house.net.RentHouseUpdateImpl;
import com.my.remote.house.net.RentHouseUpdateListener;
import com.my.remote.house.util.FbPhotoSelectShow;
import com.my.remote.house.util.ShowTypeUtils;
import com.my.remote.impl.CityData;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.LogUtils;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 租房
 */
public class FbZuFang extends BaseActivity implements
        FbPhotoSelectShow.OnSelectPhotoListener, ViewpagerIamgeAdapter.OnSelectPagerListener, HouseTypeListener
        , RentHouseUpdateListener {

    /**
     * Set only in typeSuccess. The picker click handlers read its lists, so those pickers work
     * only after the type request has succeeded.
     */
    private HouseTypeListBean typeBean;

    /**
     * Created in initViwe and reused by the retry button that error installs.
     */
    private HouseTypeImpl houseTypeImpl;

    @ViewInject(R.id.photo)
    private ImageView photo;

    @ViewInject(R.id.photo_show)
    private ImageView photoShow;

    @ViewInject(R.id.image_show)
    private ImageView imageShow;

    @ViewInject(R.id.image)
    private ViewPager imagePage;

    @ViewInject(R.id.image_num)
    private TextView imageNum;

    /**
     * Photo-picking helper. It receives this activity both as the context and as the
     * OnSelectPhotoListener that gets the camera output path through getCarmer.
     */
    private FbPhotoSelectShow selectShow;

    @ViewInject(R.id.fabu)
    private Button fabu;

    @ViewInject(R.id.updata_fabu)
    private Button updata_fabu;

    /**
     * One Intent reused to start FbZuFangShowImage, both from the image count click and after the
     * picker returns. New extras are put on it each time.
     */
    private Intent intent;

    /**
     * Page views backing the image pager, rebuilt by every showImage call.
     */
    private ArrayList<View> aViews;

    /**
     * Photo paths: image URLs copied from an existing listing, or paths returned by the picker and
     * camera. It is created in onCreate before Show, so the edit prefill can append to it.
     */
    private ArrayList<String> pathList;

    /**
     * Set by getCarmer and appended to pathList when request 2 comes back with RESULT_OK.
     */
    private String carmerPath;

    private ViewpagerIamgeAdapter adapter;

    @ViewInject(R.id.quname)
    private EditText quname;// 小区

    @ViewInject(R.id.shi)
    private EditText etshi;// 几室

    @ViewInject(R.id.ting)
    private EditText etting;// 几厅

    @ViewInject(R.id.wei)
    private EditText etwei;// 几卫

    @ViewInject(R.id.etmianji)
    private EditText etmianji;// 面积

    @ViewInject(R.id.etnumber1)
    private EditText etnumber1;// 楼层

    @ViewInject(R.id.etnumber2)
    private EditText etnumber2;// 总楼层

    @ViewInject(R.id.etzumoney)
    private EditText etzujin;// 租金

    @ViewInject(R.id.ettitle)
    private EditText ettitle;// 标题

    @ViewInject(R.id.etmessage)
    private EditText etmessage;// 描述

    @ViewInject(R.id.etname)
    private EditText etname;// 联系人

    @ViewInject(R.id.etphone)
    private EditText etphone;// 手机

    @ViewInject(R.id.rab1)
    private RadioButton rab1;

    @ViewInject(R.id.rab2)
    private RadioButton rab2;

    @ViewInject(R.id.rab3)
    private RadioButton rab3;

    @ViewInject(R.id.rab4)
    private RadioButton rab4;

    @ViewInject(R.id.rab5)
    private RadioButton rab5;

    @ViewInject(R.id.rab6)
    private RadioButton rab6;

    @ViewInject(R.id.tvappily)
    private TextView tvappily;// 押金类型

    @ViewInject(R.id.tvfangtype)
    private TextView tvfangtype;// 租房类型

    @ViewInject(R.id.tvxingbtype)
    private TextView tvxingbtype;// 性别

    @ViewInject(R.id.tvzhuangx)
    private TextView tvzhuangxiu;// 装修情况

    @ViewInject(R.id.tvorientation)
    private TextView tvfangxiang;// 朝向

    @ViewInject(R.id.address)
    private TextView address;

    @ViewInject(R.id.rag)
    private RadioGroup rag;

    @ViewInject(R.id.rag2)
    private RadioGroup rag2;

    @ViewInject(R.id.check)
    private CheckBox cbagreem;

    @ViewInject(R.id.show)
    private LinearLayout show;


    @ViewInject(R.id.rab7)
    private RadioButton rab7;

    @ViewInject(R.id.rab8)
    private RadioButton rab8;

    @ViewInject(R.id.rag3)
    private RadioGroup rag3;

    @ViewInject(R.id.statusshow)
    private LinearLayout statusshow;

    /**
     * Each choice is held as an id string, and an empty string means nothing is chosen yet;
     * isempty tests for "" to block submission. rh_bh is set only from the bean in edit mode and
     * is sent only with the update.
     */
    private String lng = "", lat = "", dizhi = "", // 经纬度地址
            rh_decrt = "",// 装修情况
            rh_ortt = "",// 朝向
            rh_cat = "",// 出租方式
            rh_cityid = "",// 区域
            rh_sex = "",// 性别
            rh_type = "",// 押金方式
            rh_hcat = "",// 租房类型
            rh_subtype = "",// 身份
            rh_status = "",// 房源状态
            rh_bh = "";// 编号


    /**
     * Non-null only when the screen was opened in edit mode with a bean.
     */
    private ZuFangDetailBean bean;

    /**
     * Created only in the edit branch of onCreate. The update button that leads to updatedata is
     * made visible only in that branch.
     */
    private RentHouseUpdateImpl updateImpl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fb_zhufang);
        // The title text comes from the starting intent's "title" extra.
        TitleUtil.initTitle(this, getIntent().getStringExtra("title"));
        // Injection must come after setContentView and before any field use, because the annotated
        // view fields and the click and radio handlers are bound here.
        ViewUtils.inject(this);
        // Must exist before Show, which appends the existing listing's image URLs.
        pathList = new ArrayList<String>();
        // The intent must carry a "tag" extra, since getStringExtra returns null when it is absent
        // and equals is called on the result.
        if (getIntent().getStringExtra("tag").equals("2")) {
            bean = (ZuFangDetailBean) getIntent().getSerializableExtra("bean");
            if (bean != null) {
                // Show prefills every widget and id field. Then the update button replaces the
                // publish button, and the status radio row is shown, because only updates send
                // rh_status.
                Show(bean);
                updata_fabu.setVisibility(View.VISIBLE);
                fabu.setVisibility(View.GONE);
                updateImpl = new RentHouseUpdateImpl();
                statusshow.setVisibility(View.VISIBLE);
            }

        } else {
            // Publish mode: only the publish button, and no status row, so rh_status stays empty
            // and is never sent.
            updata_fabu.setVisibility(View.GONE);
            fabu.setVisibility(View.VISIBLE);
            statusshow.setVisibility(View.GONE);
        }

        // Runs in both modes, after any prefill, and starts the type-list request.
        initViwe();
    }

    /**
     * Copies each bean value into its widget and the matching id field, so an unchanged edit
     * resubmits the same codes that were loaded.
     */
    private void Show(ZuFangDetailBean bean) {
        tvxingbtype.setText(bean.getRh_sexname());
        rh_sex = bean.getRh_sex();

        // rh_cat codes "0" to "3" map to rab1 to rab4. Any other code leaves all four unchecked
        // and rh_cat empty, so isempty will ask for it.
        if (bean.getRh_cat().equals("0")) {
            rab1.setChecked(true);
            rab2.setChecked(false);
            rab3.setChecked(false);
            rab4.setChecked(false);
            rh_cat = bean.getRh_cat();
        } else if (bean.getRh_cat().equals("1")) {
            rab1.setChecked(false);
            rab2.setChecked(true);
            rab3.setChecked(false);
            rab4.setChecked(false);
            rh_cat = bean.getRh_cat();
        } else if (bean.getRh_cat().equals("2")) {
            rab1.setChecked(false);
            rab2.setChecked(false);
            rab3.setChecked(true);
            rab4.setChecked(false);
            rh_cat = bean.getRh_cat();
        } else if (bean.getRh_cat().equals("3")) {
            rab1.setChecked(false);
            rab2.setChecked(false);
            rab3.setChecked(false);
            rab4.setChecked(true);
            rh_cat = bean.getRh_cat();
        }

        quname.setText(bean.getRh_community());

        // rh_subtype "0" or "1" maps to rab5 or rab6; any other value leaves rh_subtype empty.
        if (bean.getRh_subtype().equals("0")) {
            rab5.setChecked(true);
            rab6.setChecked(false);
            rh_subtype = bean.getRh_subtype();
        } else if (bean.getRh_subtype().equals("1")) {
            rab5.setChecked(false);
            rab6.setChecked(true);
            rh_subtype = bean.getRh_subtype();
        }

        // The room name is read as digits before 室, digits between 室 and 厅, and the text after 厅
        // minus its last character. For example, "3室2厅1卫" gives "3", "2" and "1". The name must
        // contain 室 followed by 厅, or substring throws.
        String data = bean.getRh_roomname();
        etshi.setText(data.substring(0, data.indexOf("室")));
        etting.setText(bean.getRh_roomname().substring(data.indexOf("室") + 1,
                data.indexOf("厅")));
        etwei.setText(bean.getRh_roomname().substring(
                data.indexOf("厅") + 1, data.length() - 1));

        etmianji.setText(bean.getRh_area());
        etnumber1.setText(bean.getRh_lev());
        etnumber2.setText(bean.getRh_allev());
        etzujin.setText(bean.getRh_rental());
        ettitle.setText(bean.getTitle());
        etmessage.setText(bean.getRh_detail());
        etname.setText(bean.getRh_linker());
        etphone.setText(bean.getPhone());

        tvfangtype.setText(bean.getRh_hcatname());
        rh_hcat = bean.getRh_hcat();

        tvappily.setText(bean.getRh_typename());
        rh_type = bean.getRh_type();

        tvzhuangxiu.setText(bean.getRh_decrtname());
        rh_decrt = bean.getRh_decrt();

        tvfangxiang.setText(bean.getRh_orttname());
        rh_ortt = bean.getRh_ortt();

        // Coordinates come from the bean, but dizhi stays empty here; updatedata reads the address
        // text view instead of dizhi.
        lat = bean.getLat();
        lng = bean.getLng();
        address.setText(bean.getDizhi());
        // The bean's district id becomes the area id that isempty requires.
        rh_cityid = bean.getQu_id();

        // Status "0" or "1" maps to rab7 or rab8 and sets rh_status, which the update button
        // requires.
        if (bean.getRh_status().equals("0")) {
            rab7.setChecked(true);
            rab8.setChecked(false);
            rh_status = bean.getRh_status();
        } else if (bean.getRh_status().equals("1")) {
            rab7.setChecked(false);
            rab8.setChecked(true);
            rh_status = bean.getRh_status();
        }

        // Listing number that identifies the record being updated.
        rh_bh = bean.getRh_bh();

        // These are the stored image URLs. imgPathToString(path, listener) sees "http" in them and
        // downloads them before encoding.
        for (int i = 0; i < bean.getList().size(); i++) {
            pathList.add(bean.getList().get(i).getImgurl());
            LogUtils.Log("图片路径", bean.getList().get(i).getImgurl());
        }

        // With no images the placeholder layout stays as set in the XML.
        if (pathList != null && pathList.size() > 0) {
            showImage(pathList);
        }

    }

    private void initViwe() {
        // Shows the base activity's loading state over the form until typeSuccess calls onDone or
        // typeFailed leads to error.
        onLoading(show);
        houseTypeImpl = new HouseTypeImpl();
        // Asynchronous request; this activity receives the result as HouseTypeListener.
        houseTypeImpl.getType(this);
        selectShow = new FbPhotoSelectShow(this, this);
        intent = new Intent();
        aViews = new ArrayList<View>();
    }

    /**
     * Returns the field text, or "0" when it is empty, so a room string always has three parts.
     * For example, shi "3", ting "2" and an empty wei give "3,2,0".
     */
    public String getString(EditText text) {
        return ShowUtil.getText(text).equals("") ? "0"
                : ShowUtil.getText(text);

    }

    @OnClick({R.id.tvfangtype, R.id.tvzhuangx, R.id.photo, R.id.photo_show,
            R.id.address, R.id.fabu, R.id.image_num, R.id.tvxingbtype, R.id.tvorientation,
            R.id.tvappily, R.id.updata_fabu})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.address:
                // Opens the map picker as request 100; onActivityResult case 100 takes the
                // coordinates, address and area id.
                Intent intent = new Intent(FbZuFang.this, BaiduMapGetAddress.class);
                startActivityForResult(intent, 100);
                break;

            case R.id.photo:
                // Both photo views open the picker with the current list; the picker results
                // arrive in onActivityResult.
                selectShow.show(pathList, false);
                break;
            case R.id.photo_show:
                selectShow.show(pathList, false);
                break;

            case R.id.fabu:
                // New listing: validate, then post directly, with no progress dialog.
                if (isempty()) {
                    setdata();
                }
                break;

            case R.id.image_num:
                // Opens the image preview as request 3 with the current paths; it sends back the
                // edited list with result code 1.
                this.intent.setClass(this, FbZuFangShowImage.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("images", pathList);
                this.intent.putExtras(bundle);
                startActivityForResult(this.intent, 3);
                break;

            case R.id.tvxingbtype:
                // Each picker lists entries from typeBean, then stores the chosen id in its field
                // and the label in its TextView. typeBean is null until typeSuccess has run.
                ShowTypeUtils.showHouseType(typeBean.getListsex(), "请选择性别", FbZuFang.this, new ShowTypeUtils.OnHouseTypeSelectListener() {
                    @Override
                    public void getType(String id, String type) {
                        tvxingbtype.setText(type);
                        rh_sex = id;
                    }
                });
                break;
            case R.id.tvorientation:
                ShowTypeUtils.showHouseType(typeBean.getListface(), "请选择朝向", FbZuFang.this, new ShowTypeUtils.OnHouseTypeSelectListener() {
                    @Override
                    public void getType(String id, String type) {
                        tvfangxiang.setText(type);
                        rh_ortt = id;
                    }
                });
                break;
            case R.id.tvappily:
                ShowTypeUtils.showHouseType(typeBean.getListmoneytype(), "请选择押金类型", FbZuFang.this, new ShowTypeUtils.OnHouseTypeSelectListener() {
                    @Override
                    public void getType(String id, String type) {
                        tvappily.setText(type);
                        rh_type = id;
                    }
                });
                break;
            case R.id.tvfangtype:
                ShowTypeUtils.showHouseType(typeBean.getListzutype(), "请选择租房类型", FbZuFang.this, new ShowTypeUtils.OnHouseTypeSelectListener() {
                    @Override
                    public void getType(String id, String type) {
                        tvfangtype.setText(type);
                        rh_hcat = id;
                    }
                });
                break;
            case R.id.tvzhuangx:
                ShowTypeUtils.showHouseType(typeBean.getListzhuangxiu(), "请选择装修类型", FbZuFang.this, new ShowTypeUtils.OnHouseTypeSelectListener() {
                    @Override
                    public void getType(String id, String type) {
                        tvzhuangxiu.setText(type);
                        rh_decrt = id;
                    }
                });
                break;

            // Updates also need rh_status, which is checked only here because the status row is
            // hidden in publish mode. The dialog opened here is closed in success or fail.
            case R.id.updata_fabu:
                if (isempty()) {
                    if (rh_status.equals("")) {
                        ShowUtil.showToash(FbZuFang.this, "请选择房源状态");
                    } else {
                        showDialog();
                        updatedata();
                    }
                }

                break;
        }
    }

    /**
     * Fills updateImpl with the same fields setdata posts, plus rh_bh and rh_status, then submits
     * once the image string is ready. The address comes from the text view, so a prefilled address
     * is kept even when the map picker is never used.
     */
    private void updatedata() {
        updateImpl.setDizhi(ShowUtil.getText(address));
        updateImpl.setLat(lat);
        updateImpl.setLng(lng);
        updateImpl.setRh_allev(ShowUtil.getText(etnumber2));
        updateImpl.setRh_area(ShowUtil.getText(etmianji).toString());
        updateImpl.setRh_bh(rh_bh);
        updateImpl.setRh_cat(rh_cat);
        updateImpl.setRh_cityid(rh_cityid);
        updateImpl.setRh_community(ShowUtil.getText(quname));
        updateImpl.setRh_decrt(rh_decrt);
        updateImpl.setRh_detail(ShowUtil.getText(etmessage));
        updateImpl.setRh_hcat(rh_hcat);
        updateImpl.setRh_lev(ShowUtil.getText(etnumber1));
        updateImpl.setRh_ortt(rh_ortt);
        updateImpl.setRh_rental(ShowUtil.getText(etzujin));
        // Room layout is sent as "shi,ting,wei", with "0" for an empty part.
        updateImpl.setRh_room(getString(etshi) + "," + getString(etting)
                + "," + getString(etwei));
        updateImpl.setRh_sex(rh_sex);
        updateImpl.setRh_linker(ShowUtil.getText(etname));
        updateImpl.setRh_status(rh_status);
        updateImpl.setRh_subtype(rh_subtype);
        updateImpl.setRh_tel(ShowUtil.getText(etphone));
        updateImpl.setRh_title(ShowUtil.getText(ettitle));
        updateImpl.setRh_type(rh_type);

        // Images are encoded by callbacks, and URLs only after a download, so the joined order
        // follows completion. Each callback appends "encoded,", and submission happens once the
        // comma split count reaches pathList.size(). With two paths, "A," splits into 1 part and
        // "A,B," into 2, so updateData runs after the second callback with the trailing comma
        // kept.
        if (pathList != null && pathList.size() > 0) {
            final StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < pathList.size(); i++) {
                LogUtils.Log("图片路径", pathList.get(i));
                imgPathToString(pathList.get(i), new ReturnStringListener() {
                    @Override
                    public void getbitmapString(String bitmapString) {
                        stringBuffer.append(bitmapString);
                        stringBuffer.append(",");
                        // 所有图片都转换完成后再提交
                        if (stringBuffer.toString().split(",").length >= pathList.size()) {
                            updateImpl.setImg(stringBuffer.toString());
                            updateImpl.updateData(FbZuFang.this, FbZuFang.this);
                        }
                    }
                });
            }

        } else {
            // No images: an empty img value is sent and updateData runs at once.
            updateImpl.setImg("");
            updateImpl.updateData(FbZuFang.this, FbZuFang.this);

        }

    }

    /**
     * 将图片路径转为字符串
     *
     * @param path
     */
    private void imgPathToString(String path, final ReturnStringListener stringListener) {
        // Paths containing "http" are fetched with Universal Image Loader, and the Bitmap is
        // encoded in onLoadingComplete. Other paths are encoded from the file at once, so the
        // listener can run before this method returns.
        if (path.contains("http")) {
            ImageLoader.getInstance().loadImage(path, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    LogUtils.LogURL("123", "开始");
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    LogUtils.LogURL("123", "失败");
                    // A failed or cancelled load goes to fail, which closes the dialog and shows a
                    // toast. That image never reaches the listener, so updatedata does not submit.
                    fail("图片加载失败");
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {


                    LogUtils.LogURL("123", "完成");
                    if (stringListener != null) {
                        stringListener.getbitmapString(PictureUtil.bitmapToString(bitmap));
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    fail("图片加载失败");
                }
            });
        } else {
            if (stringListener != null) {
                stringListener.getbitmapString(PictureUtil.bitmapToString(path));
            }
        }
    }

    /**
     * Delivers the encoded string for one image to the code that collects them.
     */
    public interface ReturnStringListener {
        public void getbitmapString(String bitmapString);
    }


    /**
     * Checks the required inputs in a fixed order and toasts only the first one missing; it
     * returns true only when every check passes. Photos, the address text and rh_status are not
     * checked here; the area id is required, and it comes from the map picker or the bean.
     */
    public boolean isempty() {
        boolean flag = false;
        if (rh_cat.equals("")) {
            ShowUtil.showToash(this, "请选择出租方式");
        } else if (ShowUtil.isEmpty(quname)) {
            ShowUtil.showToash(this, "请输入小区");
        } else if (rh_cityid.equals("")) {
            ShowUtil.showToash(this, "请选择区域");
        } else if (ShowUtil.isEmpty(etshi)) {
            ShowUtil.showToash(this, "请选择户型几室");
        } else if (ShowUtil.isEmpty(etting)) {
            ShowUtil.showToash(this, "请选择户型几厅");
        } else if (ShowUtil.isEmpty(etwei)) {
            ShowUtil.showToash(this, "请选择户型几卫");
        } else if (!cbagreem.isChecked()) {
            ShowUtil.showToash(this, "请勾选相关协议");
        } else if (ShowUtil.isEmpty(etmianji)) {
            ShowUtil.showToash(this, "请输入面积");
        } else if (ShowUtil.isEmpty(etnumber1)) {
            ShowUtil.showToash(this, "请输入第几层");
        } else if (ShowUtil.isEmpty(etnumber2)) {
            ShowUtil.showToash(this, "请输入总楼层");
        } else if (ShowUtil.isEmpty(etzujin)) {
            ShowUtil.showToash(this, "请输入租金");
        } else if (rh_ortt.equals("")) {
            ShowUtil.showToash(this, "请选择房源朝向");
        } else if (rh_decrt.equals("")) {
            ShowUtil.showToash(this, "请选择装修类型");
        } else if (rh_type.equals("")) {
            ShowUtil.showToash(this, "请选择押金方式");
        } else if (rh_hcat.equals("")) {
            ShowUtil.showToash(this, "请选择租房类型");
        } else if (rh_sex.equals("")) {
            ShowUtil.showToash(this, "请选择租住人群");
        } else if (ShowUtil.isEmpty(ettitle)) {
            ShowUtil.showToash(this, "请输入标题");
        } else if (ShowUtil.isEmpty(etmessage)) {
            ShowUtil.showToash(this, "请输入描述内容");
        } else if (ShowUtil.isEmpty(etname)) {
            ShowUtil.showToash(this, "请输入联系人");
        } else if (rh_subtype.equals("")) {
            ShowUtil.showToash(this, "请选择身份");
        } else if (ShowUtil.isEmpty(etphone)) {
            ShowUtil.showToash(this, "请输入手机号");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes used here are 1 for the photo picker, 2 for the camera, 3 for the image
        // preview and 100 for the map. The app's own screens report success with result code 1,
        // and the camera uses RESULT_OK.
        switch (requestCode) {

            // The picker returns the full selection under "images", so pathList is replaced, not
            // appended to. A non-empty selection then opens the preview as request 3 straight
            // away.
            case 1:
                if (resultCode == 1) {
                    pathList.clear();
                    for (int i = 0; i < data.getExtras()
                            .getStringArrayList("images").size(); i++) {
                        pathList.add(data.getExtras()
                                .getStringArrayList("images").get(i));

                    }
                    if (pathList != null && pathList.size() > 0) {
                        showImage(pathList);
                        intent.setClass(this, FbZuFangShowImage.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("images", pathList);
                        intent.putExtras(bundle);
                        this.startActivityForResult(intent, 3);
                    }
                }
                break;
            case 2:
                // carmerPath must already be set through getCarmer before the camera returns.
                if (resultCode == RESULT_OK) {
                    pathList.add(carmerPath);
                    showImage(pathList);
                }
                break;
            // The preview may remove images. An empty list restores the placeholder state: the
            // count and pager trigger are hidden and the add-photo views are shown.
            case 3:
                if (resultCode == 1) {
                    pathList.clear();
                    for (int i = 0; i < data.getExtras()
                            .getStringArrayList("images").size(); i++) {
                        pathList.add(data.getExtras()
                                .getStringArrayList("images").get(i));

                    }
                    if (pathList != null && pathList.size() > 0) {
                        showImage(pathList);
                    } else {
                        imageNum.setText("您已上传0张照片");
                        imageNum.setVisibility(View.GONE);
                        photoShow.setVisibility(View.GONE);
                        photo.setVisibility(View.VISIBLE);
                        imageShow.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Stores the map result. The city names are converted to the area id through
            // CityData.getCity, replacing any id loaded from the bean.
            case 100:
                if (resultCode == 1) {
                    lng = data.getStringExtra("lng");
                    lat = data.getStringExtra("lat");
                    dizhi = data.getStringExtra("dizhi");
                    address.setText(data.getStringExtra("dizhi"));
                    rh_cityid = CityData.getCity(data.getStringExtra("chengshi"), data.getStringExtra("city"), FbZuFang.this);
                }
                break;
        }
    }

    /**
     * 展示图片viewpage
     */
    private void showImage(ArrayList<String> paths) {
        // The count uses pathList, not paths; every caller here passes pathList, so the two agree.
        imageNum.setText("您已上传" + pathList.size() + "张照片");
        imageNum.setVisibility(View.VISIBLE);
        photoShow.setVisibility(View.VISIBLE);
        photo.setVisibility(View.GONE);
        imageShow.setVisibility(View.GONE);

        // Builds fresh page views and a new adapter on each call, loading each image through the
        // app's no-cache loader.
        aViews = new ArrayList<View>();
        aViews.clear();
        for (int i = 0; i < paths.size(); i++) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.image_viewpager_item, null);
            ImageView img = (ImageView) view.findViewById(R.id.img_item);
            com.my.remote.love.net.ImageLoader.loadImageNoCache(this, paths.get(i), img);
            aViews.add(view);
        }

        // The adapter gets this activity as OnSelectPagerListener, so tapping a page calls
        // onSelect with its index.
        adapter = new ViewpagerIamgeAdapter(aViews, FbZuFang.this);
        imagePage.setAdapter(adapter);
    }

    @Override
    public void getCarmer(String carmer) {
        carmerPath = carmer;
    }

    /**
     * Opens the full-size image viewer on the whole path list at the tapped index.
     */
    @Override
    public void onSelect(int postion) {
        PictureLoad.bigImage(this, pathList, postion);
    }

    /**
     * Radio ids map to codes: rab1 to rab4 give rh_cat "0" to "3", rab5 and rab6 give rh_subtype,
     * rab7 and rab8 give rh_status. It also fires when Show calls setChecked, setting the same
     * code Show assigns.
     */
    @OnRadioGroupCheckedChange({R.id.rag, R.id.rag2, R.id.rag3})
    private void onCheckedChange(RadioGroup rGroup, int checkId) {
        switch (checkId) {
            case R.id.rab1:
                if (rab1.isChecked()) {
                    rh_cat = "0";
                }
                break;
            case R.id.rab2:
                if (rab2.isChecked()) {
                    rh_cat = "1";
                }
                break;
            case R.id.rab3:
                if (rab3.isChecked()) {
                    rh_cat = "2";
                }
                break;
            case R.id.rab4:
                if (rab4.isChecked()) {
                    rh_cat = "3";
                }
                break;
            case R.id.rab5:
                if (rab5.isChecked()) {
                    rh_subtype = "0";
                }
                break;
            case R.id.rab6:
                if (rab6.isChecked()) {
                    rh_subtype = "1";
                }
                break;
            case R.id.rab7:
                if (rab7.isChecked()) {
                    rh_status = "0";
                }
                break;
            case R.id.rab8:
                if (rab8.isChecked()) {
                    rh_status = "1";
                }
                break;

        }
    }

    /**
     * Builds the form for action "rent_house_add" and posts it. Unlike updatedata, it encodes
     * images synchronously on the calling thread and never downloads URLs. dizhi is filled only by
     * the map picker and is empty if that was never used.
     */
    private void setdata() {
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("action", "rent_house_add");
        maps.put("lng", lng);
        maps.put("lat", lat);
        maps.put("dizhi", dizhi);
        maps.put("rh_cat", rh_cat);// 出租方式
        maps.put("rh_community", ShowUtil.getText(quname));// 小区
        maps.put("rh_cityid", rh_cityid);
        maps.put("rh_room", getString(etshi) + "," + getString(etting)
                + "," + getString(etwei));// 户型
        maps.put("rh_area", ShowUtil.getText(etmianji).toString());// 面积
        maps.put("rh_ortt", rh_ortt);// 朝向
        maps.put("rh_decrt", rh_decrt);// 装修
        maps.put("rh_sex", rh_sex);// 性别
        maps.put("rh_lev", ShowUtil.getText(etnumber1));// 楼层
        maps.put("rh_allev", ShowUtil.getText(etnumber2));// 总楼层
        maps.put("rh_rental", ShowUtil.getText(etzujin));// 租金
        maps.put("rh_type", rh_type);// 押金
        maps.put("rh_title", ShowUtil.getText(ettitle));// 标题
        maps.put("rh_detail", ShowUtil.getText(etmessage));// 描述
        maps.put("rh_hcat", rh_hcat);// 租房类型
        maps.put("rh_linker", ShowUtil.getText(etname));// 联系人
        maps.put("rh_tel", ShowUtil.getText(etphone));// 电话
        maps.put("rh_subtype", rh_subtype);// 身份
        // The joined image string is built only when pathList is non-empty, which
        // imgPathToString() needs.
        if (pathList != null && pathList.size() > 0) {
            maps.put("img", imgPathToString());
        } else {
            maps.put("img", "");
        }
        // The poster is identified by the stored user id from Config.
        maps.put("mra_bh", Config.getUserID(this));
        NetCall.getInstance(this).post(maps,
                new UIReFlashHandle<>(new MyDataListener<FbBean>() {

                    @Override
                    public void onErrorNet(String msg) {
                        ShowUtil.showToash(FbZuFang.this, msg);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ShowUtil.showToash(FbZuFang.this, msg);
                    }

                    @Override
                    public void onSuccess(FbBean t) {
                        // Status 1 shows the message, then sets result code 1 for the caller and
                        // closes the screen; status 0 shows the message and keeps the form open.
                        switch (t.getStatus()) {
                            case 0:
                                ShowUtil.showToash(FbZuFang.this, t.getMsg());
                                break;
                            case 1:
                                ShowUtil.showToash(FbZuFang.this, t.getMsg());
                                FbZuFang.this.setResult(1);
                                FbZuFang.this.finish();
                                break;
                        }
                    }
                }, FbBean.class));
    }

    /**
     * Each local path is encoded and joined with ",", so two paths return "A,B".
     */
    private String imgPathToString() {
        // Called only with a non-empty list. setLength then drops the final comma; with no paths
        // the length would be -1 and it would throw.
        StringBuffer imgString = new StringBuffer();
        for (int i = 0; i < pathList.size(); i++) {
            imgString.append(PictureUtil.bitmapToString(pathList.get(i)));
            imgString.append(",");
        }
        imgString.setLength(imgString.length() - 1);
        return imgString.toString();
    }


    /**
     * Stores the lists the pickers need and clears the loading state.
     */
    @Override
    public void typeSuccess(HouseTypeListBean bean) {
        typeBean = bean;
        onDone();
    }

    /**
     * Shows the message, then switches to the error layout with a retry button.
     */
    @Override
    public void typeFailed(String message) {
        ShowUtil.show(this, message);
        error();
    }


    /**
     * The retry button shows the loading state again and repeats the type request, which again
     * ends in typeSuccess or typeFailed.
     */
    @Override
    public void error() {
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading(show);
                houseTypeImpl.getType(FbZuFang.this);
            }
        });
    }

    /**
     * Update succeeded: closes the dialog opened by the update click, shows the message and
     * finishes without setting a result.
     */
    @Override
    public void success(String msg) {
        closeDialog();
        onDone();
        ShowUtil.showToash(FbZuFang.this, msg);
        finish();
    }

    /**
     * Also reached from image download failures in imgPathToString. It closes the dialog but keeps
     * the form, so the user can submit again.
     */
    @Override
    public void fail(String msg) {
        closeDialog();
        onDone();
        ShowUtil.showToash(this, msg);
    }

}
