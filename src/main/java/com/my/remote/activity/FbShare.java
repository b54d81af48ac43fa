/*
 * Collects a shared-item post (title, body, up to three photos, a category, a postage option and
 * the default address), uploads it, then passes the collected fields on to ConfirmPromulgate.
 * onCreate starts the category fetch and the default-address fetch, and their callbacks fill
 * shareBeans and the lng/lat/dizhi fields. Camera (request 1) and gallery (request 2) results are
 * inserted just before the last grid cell, which is the add-photo placeholder. Tapping next
 * validates the form, shows a dialog and uploads through setParam; hallSuccess or hallFailed
 * closes that dialog.
 */
package com.my.remote.activity;

import android.app.Dialog;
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
import com.my.remote.bean.AddressBean;
import com.my.remote.bean.ImagePath;
import com.my.remote.bean.ReleaseBean;
import com.my.remote.bean.TechangBean;
import com.my.remote.dao.AddressDefaultListener;
import com.my.remote.dao.HallReleaseListener;
import com.my.remote.dao.ShareTypeListener;
import com.my.remote.impl.AddressDefaultImpl;
import com.my.remote.impl.ShareAddImpl;
import com.my.remote.impl.ShareTypeImpl;
import com.my.remote.util.CarmerUtils;
import com.my.remote.util.CopyOfExpandableLayout;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.UriToUri;

import java.util.ArrayList;

/**
 * 发布共享
 *
 */
public class FbShare extends BaseActivity implements HallReleaseListener, ShareTypeListener, PhotoAdapter.OnDelectImg, ShowUtil.OnTypeSelectListener, AddressDefaultListener, CarmerUtils.PhotoListenter {

	private Dialog dialog;

	@ViewInject(R.id.titles)
	private EditText titles;// 标题

	@ViewInject(R.id.content)
	private EditText content;// 内容

	@ViewInject(R.id.category)
	private TextView category;// 分类

	@ViewInject(R.id.city)
	private TextView city;//市区

	@ViewInject(R.id.rb_free_kuaidi)
	private RadioButton rb_free_kuaidi;// 包邮

	@ViewInject(R.id.rb_no_kuaidi)
	private RadioButton rb_no_kuaidi;// 无需邮寄
	
	@ViewInject(R.id.rb_daofu_kuaidi)
	private RadioButton rb_daofu_kuaidi;// 到付

	@ViewInject(R.id.photo_grid)
	private GridView photo_grid;// 上传图片栏

	/**
	 * Bitmaps shown in the grid; the last entry is the placeholder loaded in initData, so image i
	 * here matches entry i in imgs and imagePaths.
	 */
	private ArrayList<Bitmap> arrayList;
	private PhotoAdapter adapter;
	private Bitmap bitmap;
	private String imgPath;
	/**
	 * Encoded images in the same order as the photos in arrayList, sent to the server by setParam.
	 */
	private ArrayList<String> imgs;// 图片字符串集合 
	private ArrayList<ImagePath> imagePaths;
	private CarmerUtils carmerUtils;// 拍照 工具
	/**邮费的种类，0为无，1为包邮，2为到付*/
	private String type;

	private ArrayList<TechangBean> shareBeans;
	private ShareTypeImpl shareTypeImpl;
	private ShareAddImpl addImpl;
	/**
	 * Accumulates display values (type label, category name, city, title, content, image paths,
	 * returned id) across callbacks for the confirmation screen.
	 */
	private ReleaseBean bean;//用于保存到下一个界面
	
	/**
	 * Stay empty until getSuccess supplies the default address, and are sent as they are if it
	 * never does.
	 */
	private String lng = "";
	private String lat = "";
	private String dizhi = "";
	
	@ViewInject(R.id.tx_wuxu_kuaidi)
	private TextView tx_wuxu_kuaidi;
	
	/**物流类别*/
	@ViewInject(R.id.style_kuaidi)
	private LinearLayout style_kuaidi;
	
	@ViewInject(R.id.expandable)
	private CopyOfExpandableLayout expandable;
	
	@ViewInject(R.id.show_if_kuaidi)
	private LinearLayout show_if_kuaidi;
	
	private AddressDefaultImpl defaultImpl;
	private View view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_share);
		TitleUtil.initTitle(this, "发布共享");
		ViewUtils.inject(this);
		shareTypeImpl = new ShareTypeImpl();
		shareTypeImpl.getData(this);
		carmerUtils = new CarmerUtils(this, this);
		initData();
	}

	private void initData() {
		defaultImpl = new AddressDefaultImpl();
		defaultImpl.getDefault(this, this);
		imgs = new ArrayList<String>();
		imagePaths = new ArrayList<ImagePath>();
		arrayList = new ArrayList<Bitmap>();
		bean = new ReleaseBean();
		addImpl = new ShareAddImpl();
		// The placeholder bitmap that stays in the last grid cell.
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.smrz_03);
		arrayList.add(bitmap);
		adapter = new PhotoAdapter(FbShare.this, arrayList, R.layout.photo_item);
		adapter.setDelectImg(FbShare.this);
		photo_grid.setAdapter(adapter);
		photo_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Size counts the placeholder, so with three photos the size is 4 and any tap only
				// shows the limit toast; with two photos (size 3) tapping position 2 opens the
				// picker.
				if (arrayList.size() > 3) {
					ShowUtil.showToash(FbShare.this, "最多添加3张图片");
				} else if (position == arrayList.size() - 1) {
					carmerUtils.show();
				}
			}

		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Camera result: imgPath holds the path last handed over through getBitmap.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				// 拍照返回
				PictureUtil.galleryAddPic(this, imgPath);
				// Inserting at size - 1 keeps the placeholder last, e.g. [placeholder] becomes
				// [photo, placeholder].
				arrayList.add(arrayList.size() - 1, PictureUtil.getSmallBitmap(imgPath));
				adapter.onChangeSize(arrayList.size());
				adapter.onDataChange(arrayList);
				imgs.add(PictureUtil.bitmapToString(imgPath));
				ImagePath entity = new ImagePath();
				entity.setPath(imgPath);
				imagePaths.add(entity);
			} else {
				// A cancelled capture deletes the file prepared for it.
				PictureUtil.deleteTempFile(imgPath);
			}
		} else if (requestCode == 2) {
			// 图库回调
			if (data != null) {
				// Gallery result: the URI is resolved to a file path, and that path is stored in
				// imagePaths below.
				bitmap = PictureUtil.getSmallBitmap(UriToUri.getImageAbsolutePath(FbShare.this, data.getData()));
				arrayList.add(arrayList.size() - 1, bitmap);
				adapter.onChangeSize(arrayList.size());
				adapter.onDataChange(arrayList);
				imgs.add(PictureUtil.bitmapToString(bitmap));
				ImagePath entity = new ImagePath();
				entity.setPath(UriToUri.getImageAbsolutePath(FbShare.this, data.getData()));
				imagePaths.add(entity);
			}
		} else if (requestCode == 100) {
			// Returning from AddressList reloads the default address, whatever the result code.
			defaultImpl.getDefault(this, this);
		}
	}

	@OnClick({ R.id.category, R.id.next2, R.id.rb_free_kuaidi, R.id.rb_no_kuaidi,R.id.rb_daofu_kuaidi,R.id.city })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.category:// 选择分类
			// The category list arrives asynchronously through typeSuccess; if it has not arrived
			// yet, the fetch is started again.
			if (shareBeans != null) {
				ShowUtil.showShareType(shareBeans, "分类", this, this);
			} else {
				ShowUtil.showToash(FbShare.this, "正在加载类别，请稍候");
				shareTypeImpl.getData(this);
			}
			break;
		/**选择市区**/
		case R.id.city:
			startActivityForResult(new Intent(FbShare.this,AddressList.class), 100);
			break;
		case R.id.next2:// 点击下一步按钮
			// Title, content, postage type, category and city are all required; type stays null
			// until one postage button is clicked.
			if (TextUtils.isEmpty(titles.getText().toString())) {
				ShowUtil.showToash(FbShare.this, "请填写以上完整内容");
			} else if (TextUtils.isEmpty(content.getText().toString())) {
				ShowUtil.showToash(FbShare.this, "请填写以上完整内容");
			} else if (type == null) {
				ShowUtil.showToash(FbShare.this, "请填写以上完整内容");
			}else if (TextUtils.isEmpty(category.getText().toString())) {
				ShowUtil.showToash(FbShare.this, "请填写以上完整内容");
			} else if (TextUtils.isEmpty(city.getText().toString())) {
				ShowUtil.showToash(FbShare.this, "请填写以上完整内容");
			} else {
				// The dialog stays up until hallSuccess or hallFailed closes it.
				showDialog();
				setParam();
			}
			break;
		case R.id.rb_free_kuaidi:
			// type takes the code given in its field comment, while bean keeps the button's label
			// text for display.
			expandable.setShow(false);
			type = "1";
			bean.setType(rb_free_kuaidi.getText().toString());
			tx_wuxu_kuaidi.setText(rb_free_kuaidi.getText().toString());
			break;
		case R.id.rb_no_kuaidi:
			expandable.setShow(false);
			type = "0";
			bean.setType(rb_no_kuaidi.getText().toString());
			tx_wuxu_kuaidi.setText(rb_no_kuaidi.getText().toString());
			break;
		case R.id.rb_daofu_kuaidi:
			expandable.setShow(false);
			type = "2";
			bean.setType(rb_daofu_kuaidi.getText().toString());
			tx_wuxu_kuaidi.setText(rb_daofu_kuaidi.getText().toString());
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the server codes; class_id and address were already set on addImpl by getType and
	 * getSuccess. bean only gets title, content and paths here, because category, city and type
	 * were filled earlier.
	 */
	private void setParam() {
		addImpl.setTitle(ShowUtil.getText(titles));
		addImpl.setContent(ShowUtil.getText(content));
		addImpl.setImg(ShowUtil.getImgs(imgs));
		addImpl.setType(type);
		addImpl.setLng(lng);
		addImpl.setLat(lat);
		addImpl.setDizhi(dizhi);
		addImpl.upData(this, FbShare.this);
		//第二步数据
		bean.setTitle(ShowUtil.getText(titles));
		bean.setContent(ShowUtil.getText(content));
		bean.setArrayList(imagePaths);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the encoded image strings and paths held by this screen.
		if (imgs != null) {
			imgs.clear();
		}
		if (imagePaths != null) {
			imagePaths.clear();
		}
	}

	@Override
	public void hallSuccess(String id, String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
		//下一步
		bean.setId(id);
		Intent intent = new Intent(this,ConfirmPromulgate.class);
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
		// Kept for the category picker opened from onClick.
		shareBeans = arrayList;
	}

	@Override
	public void typeFailed(String msg) {
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void getType(String id, String name) {
		// Callback from the ShowUtil picker: the id goes to the upload, the name to the display
		// bean.
		category.setText(name);// 选择类别
		addImpl.setClass_id(id);
		bean.setCategory(name);
	}

	@Override
	public void ondelect(int position) {
		// position must index a photo, not the placeholder; the same index is removed from all
		// three parallel lists to keep them aligned.
		arrayList.remove(position);
		imgs.remove(position);
		adapter.onChangeSize(arrayList.size());
		adapter.onDataChange(arrayList);
		imagePaths.remove(position);
	}

	@Override
	public void getSuccess(AddressBean bean) {
		// The parameter shadows the field, hence this.bean below; dizhi joins the two address
		// parts for display and upload.
		lat = bean.getLat();
		lng =bean.getLng();
		dizhi = bean.getDizhi()+bean.getMrc_addr();
		addImpl.setAddress(bean.getQu_id());
		city.setText(dizhi);
		this.bean.setCity(dizhi);
	}

	@Override
	public void getFailedAdd(String msg) {

	}

	@Override
	public void getBitmap(String path) {
		// Stores the capture path that the camera result handler reads.
		imgPath = path;
	}

}
