/*
 * Edit screen for an existing posting: it loads the posting's detail and the category list, fills
 * the form, lets the user change photos, category, address and shipping mode, and submits
 * everything through ShareUpDateImpl. Photos live in two lists kept in step: arrayList holds the
 * grid's bitmaps with a placeholder bitmap kept at the end, and imgs holds the encoded strings for
 * the same photos without the placeholder. Existing photos are downloaded by MyAsyncTask, and the
 * grid adapter exists only once every download has reported back, so submitting is refused until
 * then. Category, address and shipping values are staged on dateImpl as they are chosen, and
 * setParam adds the rest just before upDate.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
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
import com.my.remote.bean.ShareDetailBean;
import com.my.remote.bean.TechangBean;
import com.my.remote.dao.ShareDetailListener;
import com.my.remote.dao.ShareTypeListener;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.CityData;
import com.my.remote.impl.ShareDetailImpl;
import com.my.remote.impl.ShareTypeImpl;
import com.my.remote.impl.ShareUpDateImpl;
import com.my.remote.util.CarmerUtils;
import com.my.remote.util.CopyOfExpandableLayout;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.UriToUri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * 我要发布--修改页面
 */
public class MyShareFbChange extends BaseActivity implements CarmerUtils.PhotoListenter,
		ShareTypeListener, ShowUtil.OnTypeSelectListener, ShareDetailListener,
		PhotoAdapter.OnDelectImg, StringListener {

	@ViewInject(R.id.rb_free_kuaidi)	//包邮快递
	private RadioButton rb_free_kuaidi;
	@ViewInject(R.id.rb_daofu_kuaidi)	//货到付款
	private RadioButton rb_daofu_kuaidi;
	@ViewInject(R.id.rb_no_kuaidi)		//无需
	private RadioButton rb_no_kuaidi;
	@ViewInject(R.id.category)
	private TextView category;
	@ViewInject(R.id.city)
	private TextView city;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.photo_grid)
	private GridView photo_grid;
	@ViewInject(R.id.show_if_kuaidi)
	private LinearLayout show_if_kuaidi;// 快递布局
	@ViewInject(R.id.style_kuaidi)
	private LinearLayout style_kuaidi;// 快递方式布局
	@ViewInject(R.id.expandable)
	private CopyOfExpandableLayout expandable;
	@ViewInject(R.id.tx_wuxu_kuaidi)
	private TextView tx_wuxu_kuaidi;// 快递种类，无需，货到付款。。。
	@ViewInject(R.id.titles)
	private EditText titles;
	@ViewInject(R.id.content)
	private EditText content;

	/**
	 * Shipping mode code sent on update: "0", "1" or "2" from the radio buttons, or the server's
	 * value from the loaded detail; it is null until one of these arrives, and a null value blocks
	 * submission.
	 */
	private String type;
	private String id;

	private Bitmap bitmap;
	/**
	 * Grid bitmaps; once the adapter exists, the last element is the add-photo placeholder and
	 * real photos are inserted in front of it.
	 */
	private ArrayList<Bitmap> arrayList;
	/**
	 * Encoded photos for upload, one for each real bitmap in arrayList and in the same order, so a
	 * grid position indexes both lists.
	 */
	private ArrayList<String> imgs;
	private PhotoAdapter adapter;
	private ShareUpDateImpl dateImpl;
	private ShareDetailImpl detailImpl;
	private ShareTypeImpl shareTypeImpl;
	/**
	 * Path of the camera's output file, handed over by getBitmap before the camera returns with
	 * request code 1.
	 */
	private String imgPath;
	private CarmerUtils carmerUtils;
	private ArrayList<TechangBean> shareBeans;
	// 地址经纬度
	private String lng = "";// 经度
	private String lat = "";// 纬度
	private String dizhi = "";
	/**
	 * Number of downloads still expected to succeed: it is set to the photo count, lowered by one
	 * for each failed download, and compared with arrayList.size() to tell when every download has
	 * reported.
	 */
	private int imgSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_share_fb_change);
		TitleUtil.initTitle(this, "修改");
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		// Shows the loading state over the form until detailSuccess or detailFailed calls onDone.
		onLoading(show);
		dateImpl = new ShareUpDateImpl();
		imgs = new ArrayList<String>();
		carmerUtils = new CarmerUtils(this, this);// 构造函数，传入上下文和监听器
		arrayList = new ArrayList<Bitmap>();

		shareTypeImpl = new ShareTypeImpl();
		// The category list and the posting detail load in parallel; the category button asks for
		// the list again if it has not arrived yet.
		shareTypeImpl.getData(this);

		detailImpl = new ShareDetailImpl();
		detailImpl.getData(id, this);

		photo_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int posiiton,
					long itemId) {
				// The size counts the placeholder, so three photos plus it give 4, which is over 3
				// and shows the limit toast; with two photos the size is 3, and only position 2,
				// the placeholder, opens the photo chooser.
				if (arrayList.size() > 3) {
					ShowUtil.showToash(MyShareFbChange.this, "最多添加3张图片");

				} else {
					if (posiiton == arrayList.size() - 1) {
						carmerUtils.show();
					}
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the camera, whose photo was written to imgPath; a cancelled capture
		// deletes that temporary file.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				PictureUtil.galleryAddPic(this, imgPath);
				// Inserting at size() - 1 keeps the placeholder last: with one photo plus the
				// placeholder, the new bitmap goes to index 1 and the placeholder moves to index
				// 2, while imgs simply appends to stay aligned.
				arrayList.add(arrayList.size() - 1, PictureUtil.getSmallBitmap(imgPath));
				adapter.onChangeSize(arrayList.size());
				adapter.onDataChange(arrayList);
				imgs.add(PictureUtil.bitmapToString(imgPath));
			} else {
				PictureUtil.deleteTempFile(imgPath);
			}
		} else if (requestCode == 2) {
			// Request code 2 is the gallery; the returned Uri is turned into a file path before
			// scaling, and a null intent means nothing was picked.
			if (data != null) {
				Uri uri = data.getData();
				bitmap = PictureUtil.getSmallBitmap(UriToUri
						.getImageAbsolutePath(MyShareFbChange.this, uri));
				arrayList.add(arrayList.size() - 1, bitmap);// 添加到arrayList数组中
				adapter.onChangeSize(arrayList.size());
				adapter.onDataChange(arrayList);
				imgs.add(PictureUtil.bitmapToString(bitmap));// 添加进参数中
			}

		} else if(requestCode == 100 && resultCode == 1){ // 地址
				// The address picker returns result code 1 with coordinates, the full address and
				// city names; the city names are mapped through CityData to the area value staged
				// on dateImpl.
				lng = data.getStringExtra("lng");
				lat = data.getStringExtra("lat");
				dizhi = data.getStringExtra("dizhi");
				city.setText(data.getStringExtra("dizhi"));
				dateImpl.setAddress(CityData.getCity(data.getStringExtra("chengshi"), data.getStringExtra("city"), MyShareFbChange.this));
		}

	}

	@OnClick({R.id.category, R.id.next2, R.id.city, R.id.rb_no_kuaidi,
			R.id.rb_free_kuaidi, R.id.rb_daofu_kuaidi })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.category: // 分类
			if (shareBeans != null) {
				ShowUtil.showShareType(shareBeans, "分类", this, this);

			} else {
				ShowUtil.showToash(this, "正在加载类别，请稍候");
				shareTypeImpl.getData(this);
			}
			break;
		case R.id.next2: // 发布商品
			// The adapter appears only after every existing photo has been downloaded, so an
			// earlier submit would carry an incomplete imgs list.
			if (adapter == null) {
				ShowUtil.showToash(this, "正在加载图片，请稍候");
				break;
			}
			// Title, content, category text and address must all be non-empty, and a shipping type
			// must be set, before the progress dialog opens and the upload starts.
			if (!TextUtils.isEmpty(titles.getText().toString()) 
					&& !TextUtils.isEmpty(content.getText().toString())
					&& type != null && !TextUtils.isEmpty(category.getText().toString())
					&& !TextUtils.isEmpty(city.getText().toString())) {
				showDialog();
				setParam(); // 上传
			} else {
				ShowUtil.showToash(this, "请填写以上完整内容");
			}
			break;

		case R.id.city: // 选择地址
			Intent intent = new Intent(this, BaiduMapGetAddress.class);
			startActivityForResult(intent, 100);
			break;
		case R.id.rb_no_kuaidi:
			// Each shipping choice collapses the options panel, stores its code and copies the
			// button label into the summary text.
			expandable.setShow(false);
			type = "0";// 快递为无需
			tx_wuxu_kuaidi.setText(rb_no_kuaidi.getText().toString());
			break;
		case R.id.rb_free_kuaidi:
			expandable.setShow(false);
			type = "1";// 快递为包邮
			tx_wuxu_kuaidi.setText(rb_free_kuaidi.getText().toString());
			break;
		case R.id.rb_daofu_kuaidi:
			expandable.setShow(false);
			type = "2";// 快递为货到付款
			tx_wuxu_kuaidi.setText(rb_daofu_kuaidi.getText().toString());
			break;
		}
	}

	private void setParam() {
		dateImpl.setId(id);
		dateImpl.setTitle(ShowUtil.getText(titles));// 发布标题
		dateImpl.setContent(ShowUtil.getText(content));
		// The image parameter is built only from imgs, so the placeholder bitmap in arrayList is
		// never uploaded.
		dateImpl.setImg(ShowUtil.getImgs(imgs)); // img
		dateImpl.setType(type); // 快递
		dateImpl.setLng(lng);
		dateImpl.setLat(lat);
		dateImpl.setDizhi(dizhi); // 详细地址

		// The update result comes back through onSuccess or onFailed, and both close the progress
		// dialog opened in onClick.
		dateImpl.upDate(this, this);
	}

	// 记录相机拍摄图片的路径
	@Override
	public void getBitmap(String path) {
		this.imgPath = path;
	}

	@Override
	public void typeSuccess(ArrayList<TechangBean> arrayList) {
		// Kept for the category picker; until it arrives, the category button shows a wait message
		// and requests the list again.
		shareBeans = arrayList;
	}

	@Override
	public void typeFailed(String msg) {
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void getType(String id, String name) {
		// Called back by the picker opened through ShowUtil.showShareType; the chosen id replaces
		// the one staged from the detail.
		category.setText(name);
		dateImpl.setClass_id(id);
	}//选择用户分类

	@Override
	public void detailSuccess(ShareDetailBean bean, String msg) {
		titles.setText(bean.getTitle());
		content.setText(bean.getContent());

		// Each image downloads in its own task. With an empty list no task starts, so the grid
		// adapter is created here directly.
		for (int i = 0; i < bean.getList().size(); i++) {
			// Assigned before any task reports, because onPostExecute runs on the main thread only
			// after this method has returned.
			imgSize = bean.getList().size();
			new MyAsyncTask().execute(bean.getList().get(i).getImgurl());

		}
		if (bean.getList().size() == 0) {
			arrayList.add(BitmapFactory.decodeResource(getResources(), R.drawable.smrz_03));
			adapter = new PhotoAdapter(MyShareFbChange.this, arrayList, R.layout.photo_item);
			adapter.setDelectImg(MyShareFbChange.this);
			photo_grid.setAdapter(adapter);
		}

		category.setText(bean.getTypename()); // 分类
		city.setText(bean.getDizhi()); // 地址
		tx_wuxu_kuaidi.setText(bean.getKuaidi());

		// Values are staged from the server so that an unchanged form resubmits the posting's
		// current category, area and shipping mode.
		dateImpl.setClass_id(bean.getTypeid()); // 分类id
		dateImpl.setAddress(bean.getQuid()); // 区域id
		dateImpl.setType(bean.getSlc_exp()); // 快递id
		type = bean.getSlc_exp();
		lng = bean.getLng();
		lat = bean.getLat();
		dizhi = bean.getDizhi();

		onDone();
	}

	@Override
	public void detailFailed(String msg) {
		// A failed detail load only clears the loading state; the adapter is never created, so
		// submission keeps being refused.
		onDone();
	}

	@Override
	public void error() {
		onError();
		// The retry reloads both the detail and the category list.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				detailImpl.getData(id, MyShareFbChange.this);
				shareTypeImpl.getData(MyShareFbChange.this);
			}
		});
	}

	class MyAsyncTask extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			URL imgUrl;
			Bitmap bitmap = null;
			try {
				// Concatenation turns a null url into the text "null", which fails as a malformed
				// URL and ends up counted as a failed download.
				imgUrl = new URL("" + params[0]);

				HttpURLConnection con;
				con = (HttpURLConnection) imgUrl.openConnection();
				con.setDoInput(true);
				con.connect();
				InputStream inputStream = con.getInputStream();
				// decodeStream returns null for data it cannot decode, and that is handled like a
				// failed download.
				bitmap = BitmapFactory.decodeStream(inputStream);

				inputStream.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {

			// Results arrive in the order the tasks complete, not in list order.
			// Existing images are re-encoded so the update resends the full set, not only new
			// photos. They are added in the order the downloads finish.
			if (result != null) {
				arrayList.add(result);
				imgs.add(PictureUtil.bitmapToString(result));// 添加进参数中
			} else {
				// A failed download lowers the expected count so the check below can still be met.
				imgSize--;
			}
			// Example with three photos, one of them failing: in any order, two successes and one
			// failure end with size 2 and imgSize 2, so the placeholder is appended and the
			// adapter built once, on the last report.
			if (arrayList.size() == imgSize) {
				bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.smrz_03);

				arrayList.add(bitmap);
				adapter = new PhotoAdapter(MyShareFbChange.this, arrayList, R.layout.photo_item);
				adapter.setDelectImg(MyShareFbChange.this);
				photo_grid.setAdapter(adapter);
			}
		}
	}

	@Override
	public void ondelect(int position) {
		// The same position is removed from both lists, which relies on imgs following the bitmap
		// order.
		arrayList.remove(position);
		imgs.remove(position);
		adapter.onChangeSize(arrayList.size());
		adapter.onDataChange(arrayList);
	}

	@Override
	public void onSuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
		// Result code 1 makes the detail screen reload and broadcast the change.
		setResult(1);
		finish();
	}

	@Override
	public void onFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}
}
