/*
 * Loads an existing service entry by the id in the intent, fills in its text, amount and photos,
 * and lets the user edit them and submit again. The photo grid is backed by arrayList, a list of
 * bitmaps whose last element is always the add-picture placeholder. imgsStrings runs parallel to
 * it, holding one encoded string for each real photo, and those strings are what submit sends. A
 * camera shot's path arrives through getBitmap before onActivityResult uses it, and gallery picks
 * arrive as a URI. A successful submit sets result 1 and closes the screen.
 */
package com.my.remote.love.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.adapter.PhotoAdapter;
import com.my.remote.love.bean.FuWuPiPeiBean;
import com.my.remote.love.bean.StringBean;
import com.my.remote.love.net.ImageLoader;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.CarmerUtils;
import com.my.remote.util.Config;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.UriToUri;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 
 * 根据服务编号获取详情
 *
 */
public class FuWuContentPiPei extends BaseActivityWhite implements CarmerUtils.PhotoListenter, PhotoAdapter.OnDelectImg {
	private Context context = this;
	@ViewInject(R.id.content)
	private EditText content;
	@ViewInject(R.id.img_grid)
	private GridView imgGridView;
	@ViewInject(R.id.money)
	private EditText money;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fuwu_content_same);
		TitleUtil.initTitle(this, "服务内容匹配", R.drawable.back_gray);
		ViewUtils.inject(this);
		// Used as fls_bh in both the detail request and the submit request.
		id = this.getIntent().getStringExtra("id");
		EdittextUtil.setPricePoint(money);
		// initView must run first because it creates arrayList and carmerUtils; setImageView must
		// run before getDetail because the image callbacks use adapter.
		initView();
		setImageView();
		getDetail();
	}

	private void initView() {
		carmerUtils = new CarmerUtils(this, this);
		imgsStrings = new ArrayList<String>();
		arrayList = new ArrayList<Bitmap>();
	}

	private void getDetail() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("action", "select_linkservcie");
		hashMap.put("mra_bh", Config.getUserID(this));
		hashMap.put("fls_bh", id);
		NetCall.getInstance(this).post(hashMap, new UIReFlashHandle<FuWuPiPeiBean>(new MyDataListener<FuWuPiPeiBean>() {

			@Override
			public void onSuccess(FuWuPiPeiBean t) {
				// Status 1 fills the form, status 0 shows the server's message, and any other
				// status is ignored.
				switch (t.getStatus()) {
				case 0:
					ShowUtil.show(context, t.getMsg());
					break;
				case 1:
					setView(t);
					break;
				default:
					break;
				}
			}

			@Override
			public void onFailed(String msg) {
				ShowUtil.show(context, msg);
				closeDialog();
			}

			@Override
			public void onErrorNet(String msg) {
				ShowUtil.show(context, msg);
				closeDialog();
			}
		}, FuWuPiPeiBean.class));

	}

	protected void setView(FuWuPiPeiBean t) {
		content.setText(t.getContent());
		money.setText(t.getMoney());
		// Walks the server list from last to first and inserts each image at the front, so the
		// photos keep server order if the callbacks finish in request order, and all of them sit
		// before the placeholder.
		for (int i = t.getList().size() - 1; i >= 0; i--) {
			ImageLoader.getBitmap(context, t.getList().get(i).getImgurl(), new ImageLoader.BitmapCallBack() {
				@Override
				public void callback(Bitmap bitmap) {
					// Inserting at 0 in both lists keeps the bitmaps and the encoded strings at
					// matching positions.
					arrayList.add(0, bitmap);
					adapter.onDataChange(arrayList);
					adapter.onChangeSize(arrayList.size());
					imgsStrings.add(0, PictureUtil.bitmapToString(bitmap));
				}
			});
		}
	}

	@OnClick(R.id.updata)
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.updata:// 提交
			showDialog();
			upData();
			break;
		}
	}

	private void upData() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("action", "add_linkservcie");
		hashMap.put("mra_bh", Config.getUserID(this));
		hashMap.put("fls_bh", id);
		hashMap.put("content", ShowUtil.getText(content));
		hashMap.put("bi", "0");
		hashMap.put("money", ShowUtil.getText(money));
		// Carries the encoded strings for every real photo; the placeholder has no entry in this
		// list.
		hashMap.put("img", ShowUtil.getImgs(imgsStrings));
		NetCall.getInstance(this).post(hashMap, new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {

			@Override
			public void onSuccess(StringBean t) {
				switch (t.getStatus()) {
				case 0:
					ShowUtil.show(context, t.getMsg());
					closeDialog();
					break;
				case 1:
					ShowUtil.show(context, t.getMsg());
					closeDialog();
					// Result 1 tells the calling screen the submit succeeded.
					setResult(1);
					finish();
					break;
				default:
					break;
				}
			}

			@Override
			public void onFailed(String msg) {
				ShowUtil.show(context, msg);
				closeDialog();
			}

			@Override
			public void onErrorNet(String msg) {
				ShowUtil.show(context, msg);
				closeDialog();
			}
		}, StringBean.class));
	}

	private ArrayList<String> imgsStrings;
	private ArrayList<Bitmap> arrayList;
	private Bitmap bitmap;
	private PhotoAdapter adapter;

	private void setImageView() {
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.smrz_03);
		// The placeholder is appended while the list is still empty, so it starts out as the only
		// element.
		arrayList.add(arrayList.size(), bitmap);
		adapter = new PhotoAdapter(this, arrayList, R.layout.photo_item);
		adapter.setDelectImg(this);
		imgGridView.setAdapter(adapter);
		imgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A size above 3 means three photos plus the placeholder, and any tap then only
				// shows the limit toast; for example, 3 photos plus the placeholder gives 4, which
				// is over 3.
				if (arrayList.size() > 3) {
					ShowUtil.showToash(FuWuContentPiPei.this, "最多添加3张图片");
				} else {
					// 最后一项为添加图片的按钮
					if (position == arrayList.size() - 1) {
						carmerUtils.show();
					}
				}
			}
		});
	}

	private CarmerUtils carmerUtils;
	private String photoPath;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the camera, which reads the file at the photoPath stored earlier by
		// getBitmap.
		if (requestCode == 1) {// 调用相机拍照
			if (resultCode == Activity.RESULT_OK) {
				PictureUtil.galleryAddPic(this, photoPath);
				// Inserting at size minus one keeps the placeholder last.
				arrayList.add(arrayList.size() - 1, PictureUtil.getSmallBitmap(photoPath));
				adapter.onChangeSize(arrayList.size());
				adapter.onDataChange(arrayList);
				imgsStrings.add(PictureUtil.bitmapToString(photoPath));
			} else {
				// A cancelled capture deletes the temporary file it had reserved.
				PictureUtil.deleteTempFile(photoPath);
			}
		} else if (requestCode == 2) {// 调用相册
			// A gallery return without data adds nothing.
			if (data != null) {
				bitmap = PictureUtil.getSmallBitmap(UriToUri.getImageAbsolutePath(this, data.getData()));
				arrayList.add(arrayList.size() - 1, bitmap);
				adapter.onChangeSize(arrayList.size());
				adapter.onDataChange(arrayList);
				imgsStrings.add(PictureUtil.bitmapToString(bitmap));
			}
		}
	}

	@Override
	public void getBitmap(String photoPath) {
		// Kept until onActivityResult receives the camera result.
		this.photoPath = photoPath;

	}

	@Override
	public void ondelect(int position) {
		// The same position is removed from both lists, so it must be a photo rather than the
		// placeholder; imgsStrings has one element fewer than arrayList.
		arrayList.remove(position);
		imgsStrings.remove(position);
		adapter.onChangeSize(arrayList.size());
		adapter.onDataChange(arrayList);
	}
}
