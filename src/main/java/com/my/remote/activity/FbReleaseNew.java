/*
 * Collects a service listing (title, description, category, type, address and up to three photos),
 * sends it through HallReleaseImpl, then opens ReleasePay with a parcel of the entered values. On
 * creation it shows a loading state, fetches the category list, sends the user to Login if needed
 * and requests the default address. Callbacks fill in the category, city and coordinates. Photos
 * from the camera or gallery are kept in three parallel lists: grid bitmaps ending in an add
 * placeholder, encoded strings for the upload, and file paths for the parcel. On success the host
 * activity is finished.
 */
package com.my.remote.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.PhotoAdapter;
import com.my.remote.bean.AddressBean;
import com.my.remote.bean.ImagePath;
import com.my.remote.bean.ReleaseBean;
import com.my.remote.bean.ServerListBean;
import com.my.remote.bean.ServerListOne;
import com.my.remote.dao.AddressDefaultListener;
import com.my.remote.dao.HallReleaseListener;
import com.my.remote.impl.AddressDefaultImpl;
import com.my.remote.impl.HallReleaseImpl;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ExpandableLayout;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ServerTypeShowUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.UriToUri;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 发布服务
 *
 */
public class FbReleaseNew extends BaseFragment implements PhotoAdapter.OnDelectImg, HallReleaseListener, AddressDefaultListener, ServerTypeShowUtil.OnSelectTypeListener {

	@ViewInject(R.id.title1)
	private EditText title1;
	@ViewInject(R.id.category)
	private TextView category;
	@ViewInject(R.id.content)
	private EditText content;
	@ViewInject(R.id.city)
	private TextView city;
	
	private PhotoAdapter adapter;
	/**
	 * Bitmaps shown in the photo grid. The placeholder decoded in initData always stays last, so
	 * picked images are inserted at size() - 1, and index i here matches index i of imgs and
	 * imagePaths.
	 */
	private ArrayList<Bitmap> arrayList;
	/**
	 * One encoded string per picked image, joined by ShowUtil.getImgs in setParam.
	 */
	private ArrayList<String> imgs;
	@ViewInject(R.id.photo_grid)
	private GridView photo_grid;

	private Dialog dialog;
	/**
	 * mCurrentPhotoPath is set by createImageFile. lng, lat and dizhi stay empty until getSuccess
	 * runs.
	 */
	private String mCurrentPhotoPath, lng = "", lat = "", dizhi = "";
	/**
	 * Camera file waiting for the request-code-1 result, which either adds it or deletes it.
	 */
	private String imgPath;

	private Bitmap bitmap;
	
	private View view;

	@ViewInject(R.id.expand)
	private ExpandableLayout expand;
	@ViewInject(R.id.phone_text)
	private TextView phone_text;
	@ViewInject(R.id.content1)
	private TextView content1;
	@ViewInject(R.id.content2)
	private TextView content2;
	private HallReleaseImpl releaseImpl;
	@ViewInject(R.id.show)
	private LinearLayout show;
	
	/**
	 * Stays null until content1 or content2 is tapped, which sets "0" or "1"; the next button will
	 * not submit while it is null.
	 */
	private String type;
	private ArrayList<ImagePath> imagePaths;
	
	/**
	 * Categories from the news_all_service request; the category picker opens only once this is
	 * non-null.
	 */
	private ArrayList<ServerListOne> listOne;
	
	/**
	 * Collects display values (type, category, city, title, content, image paths, id) and is
	 * parceled to ReleasePay on success.
	 */
	private ReleaseBean bean;
	private AddressDefaultImpl defaultImpl;	// 获取默认城市
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.release_server, null);
		ViewUtils.inject(this, view);
		// Loading state over the show layout; the getType callbacks leave it through onDone, or
		// through onError when there is no network.
		onLoading(show);
		getType();
		initView();
		initData();
		return view;
	}

	@OnClick({R.id.category, R.id.city, R.id.next, R.id.content1, R.id.content2})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.category:				// 类型
			if (listOne != null && getActivity() != null) {
				ServerTypeShowUtil.showOne(getActivity(), listOne, this);
			}
			break;
		case R.id.city:					// 服务点
			
			// Request code 100 is also used for the login screen in initView; either result just
			// reloads the default address.
			startActivityForResult(new Intent(getActivity(), AddressList.class), 100);
			
			break;
		case R.id.content1:
			expand.setShow(false);
			phone_text.setText(content1.getText().toString());
			type = "0";
			bean.setType(content1.getText().toString());
			break;
		case R.id.content2:
			expand.setShow(false);
			phone_text.setText(content2.getText().toString());
			type = "1";
			bean.setType(content2.getText().toString());
			
			break;
		case R.id.next:
			// The city and category texts are filled by the getSuccess and getType callbacks, and
			// type by the content buttons, so all of these must have run first.
			if (!TextUtils.isEmpty(title1.getText().toString()) && !TextUtils.isEmpty(content.getText().toString())
					&& type != null && !TextUtils.isEmpty(category.getText().toString())
					&& !TextUtils.isEmpty(city.getText().toString())) {
				showDialog();
				// The dialog opened here is closed by hallSuccess or hallFailed.
				setParam();
				
			} else {
				ShowUtil.showToash(getActivity(), "请填写以上完整内容");
			}
			break;
		}
	}
	
	/**
	 * 获取服务分类
	 */
	private void getType() {
		if (getActivity() != null) {
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("action", "news_all_service");
			NetCall.getInstance(getActivity())
				.get(hashMap,new UIReFlashHandle<>(new MyDataListener<ServerListBean>() {

					@Override
					public void onSuccess(ServerListBean t) {
						listOne = t.getList();
						onDone();
					}

					@Override
					public void onFailed(String msg) {
						ShowUtil.show(getActivity(), msg);
						onDone();
					}

					// This callback does not call onDone; the error view with its retry button
					// replaces the loading state instead.
					@Override
					public void onErrorNet(String msg) {
						// 没有网络
						NoNetReflash();
					}
				}, ServerListBean.class));
		}
	}
	
	/**
	 * Retry repeats both start-up network calls: the category list and the default address.
	 */
	protected void NoNetReflash() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onLoading(show);
				getType();
				defaultImpl.getDefault(getActivity(), FbReleaseNew.this);
			}
		});
	}
	
	private void initView() {

		// Login is only launched, not awaited; setup continues and its result arrives under code
		// 100.
		if (!Config.isLogin(getActivity())) {
			startActivityForResult(new Intent(getActivity(), Login.class), 100);
		}

		imgs = new ArrayList<>();
		imagePaths = new ArrayList<>();
		arrayList = new ArrayList<>();
		
		releaseImpl = new HallReleaseImpl();	
		bean = new ReleaseBean();
		
		defaultImpl = new AddressDefaultImpl();
		defaultImpl.getDefault(getActivity(), this);
		
	}

	private void initData() {

		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.smrz_03);
		arrayList.add(bitmap);
		adapter = new PhotoAdapter(getActivity(), arrayList,
				R.layout.photo_item);
		adapter.setDelectImg(this);
		photo_grid.setAdapter(adapter);
		photo_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The count includes the placeholder, so a size of 4 means three photos are
				// already in. With two photos the size is 3 and the chooser can still open.
				if (arrayList.size() > 3) {
					ShowUtil.showToash(getActivity(), "最多添加3张图片");
				} else {
					// Only a tap on the trailing placeholder opens the chooser; taps on photos do
					// nothing.
					if (position == arrayList.size() - 1) {
						show();
					}
				}
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 is the camera. On success the file is registered with the gallery and added;
		// otherwise the temporary file is deleted.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				PictureUtil.galleryAddPic(getActivity(),imgPath);
				// Insert before the placeholder so it stays last.
				arrayList.add(arrayList.size() - 1,
						PictureUtil.getSmallBitmap(imgPath));
				adapter.onChangeSize(arrayList.size());
				adapter.onDataChange(arrayList);
				imgs.add(PictureUtil.bitmapToString(imgPath));
				
				ImagePath imagePath = new ImagePath();
				imagePath.setPath(imgPath);
				imagePaths.add(imagePath);
				
			} else {
				PictureUtil.deleteTempFile(imgPath);
			}
		} else if (requestCode == 2) {
			// Code 2 is the gallery, and a cancelled pick gives null data. The content URI is
			// resolved to a file path for both the thumbnail and the stored path.
			if (data != null) {
				bitmap = PictureUtil.getSmallBitmap(UriToUri.getImageAbsolutePath(getActivity(), data.getData()));
				arrayList.add(arrayList.size() - 1, bitmap);
				adapter.onChangeSize(arrayList.size());
				adapter.onDataChange(arrayList);
				imgs.add(PictureUtil.bitmapToString(bitmap));
				
				ImagePath imagePath = new ImagePath();
				imagePath.setPath(UriToUri.getImageAbsolutePath(getActivity(), data.getData()));
				imagePaths.add(imagePath);
			}
		} else if (requestCode == 100){// 服务点
			defaultImpl.getDefault(getActivity(), this);
		}
	}

	private void setParam() {
		releaseImpl.setTitle(ShowUtil.getText(title1));
		releaseImpl.setContent(ShowUtil.getText(content));
		releaseImpl.setImg(ShowUtil.getImgs(imgs));
		releaseImpl.setType(type);
		releaseImpl.setLng(lng);			// 经度
		releaseImpl.setLat(lat);			// 纬度
		releaseImpl.setDizhi(dizhi);		// 地址
		
		releaseImpl.upData(getActivity(), this);
		
		// The bean gets the same title and content, so the parceled copy matches what was sent.
		bean.setTitle(ShowUtil.getText(title1));
		bean.setContent(ShowUtil.getText(content));
		bean.setArrayList(imagePaths);
	}
    
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (imgs != null) {
			imgs.clear();
		}

		if (imagePaths != null) {
			imagePaths.clear();
		}
	}

	@Override
	public void ondelect(int position) {
		// position comes from the grid; the same index is removed from all three lists to keep
		// them aligned.
		this.arrayList.remove(position);
		this.imgs.remove(position);
		this.adapter.onChangeSize(arrayList.size());
		this.adapter.onDataChange(arrayList);
		
		this.imagePaths.remove(position);
	}

	@Override
	public void hallSuccess(String id, String msg) {
		closeDialog();
		ShowUtil.showToash(getActivity(), msg);
		bean.setId(id);
		Intent intent = new Intent(getActivity(), ReleasePay.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("bean", bean);
		intent.putExtras(bundle);
		startActivity(intent);
		// Finishing the host activity means back does not return to the filled form.
		getActivity().finish();
	}

	@Override
	public void hallFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(getActivity(), msg);
	}

	public void show() {
		View mView = LayoutInflater.from(getActivity()).inflate(R.layout.add_image, null);
		Button tv_phone = (Button) mView.findViewById(R.id.phone);
		Button tv_paizhao = (Button) mView.findViewById(R.id.paizhao);
		Button tv_quxiao = (Button) mView.findViewById(R.id.quxiao);

		tv_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(
						Intent.ACTION_GET_CONTENT, null);
				i.setType("image/*");
				startActivityForResult(i, 2);
				dialog.dismiss();
			}
		});
		tv_paizhao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				try {
					File photoFile = createImageFile();
					Uri imageUri = null;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						imageUri = FileProvider.getUriForFile(
								getActivity(),
								"com.my.remote.fileProvider", photoFile);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					} else {
						imageUri = Uri.fromFile(photoFile);
					}
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							imageUri);
					startActivityForResult(intent, 1);
					// createImageFile has just set mCurrentPhotoPath; copying it ties the pending
					// code-1 result to this file.
					if (mCurrentPhotoPath != null) {
						imgPath = mCurrentPhotoPath;
					}
					dialog.dismiss();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		tv_quxiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		// Setting y to the display height pushes the dialog to the bottom, and AnimBottom animates
		// it; tapping outside dismisses it.
		dialog = new Dialog(getActivity(),
				R.style.transparentFrameWindowStyle);
		dialog.setContentView(mView, new WindowManager.LayoutParams(
				WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.AnimBottom);
		WindowManager.LayoutParams wl = window.getAttributes();

		wl.x = 0;
		wl.y = getActivity().getWindowManager().getDefaultDisplay()
				.getHeight();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.MATCH_PARENT;

		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	@SuppressLint("SimpleDateFormat")
	public File createImageFile() throws IOException {

		// Create an image file name
		String timeStamp = new SimpleDateFormat(
				"yyyyMMdd_HHmmss").format(new Date());
		// The name has one-second resolution: 56yd_, then the date and time digits, then .png, in
		// the album directory.
		String imageFileName = "56yd_" + timeStamp + ".png";

		File image = new File(
				PictureUtil.getAlbumDir(),
				imageFileName);

		mCurrentPhotoPath = image.getAbsolutePath();
		return image;
	}

	@Override
	public void getSuccess(AddressBean bean) {
		lat = bean.getLat();
		lng = bean.getLng();
		// mrc_addr is appended with no separator. The same string goes to the city view, to the
		// bean, and to setDizhi in setParam.
		dizhi = bean.getDizhi()+bean.getMrc_addr();
		// The region id goes to the uploader at once; lat and lng wait until setParam.
		releaseImpl.setAddress(bean.getQu_id());
		city.setText(dizhi);
		this.bean.setCity(dizhi);
	}
	

	@Override
	public void getFailedAdd(String msg) {
		
	}

	@Override
	public void getType(String id, String name) {
		category.setText(name);
		releaseImpl.setClass_id(id);
		bean.setCategory(name);
    }
	
}
