/*
 * Lets the signed-in user review a service match: it loads the saved entry for the id passed in
 * the intent, shows its text, chosen option and photos, and posts edits back. Three option labels
 * live in joinResult, and resultindext holds the chosen child index, which is sent as the type.
 * arrayList feeds the photo grid and ends with a placeholder bitmap that acts as the add button.
 * imgsStrings holds the encoded photos in the same order, without the placeholder, so both lists
 * are changed together at the same index. A successful save returns result 1 and closes the
 * screen.
 */
package com.my.remote.love.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.adapter.PhotoAdapter;
import com.my.remote.love.bean.FuWuPiPeiDuiDuiPBean;
import com.my.remote.love.bean.StringBean;
import com.my.remote.love.net.ImageLoader;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.CarmerUtils;
import com.my.remote.util.Config;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.UriToUri;
import com.my.remote.util.XCFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 服务内容匹配
 * 
 */
public class FuWuContentPiPeiDuiDuiP extends BaseActivityWhite implements
		CarmerUtils.PhotoListenter, PhotoAdapter.OnDelectImg {
	private Context context = this;
	@ViewInject(R.id.img_grid)
	private GridView imgGridView;
	private PhotoAdapter adapter;
	private CarmerUtils carmerUtils;
	/**
	 * Encoded photo strings sent as img; index i matches arrayList index i because the placeholder
	 * sits after all photos.
	 */
	private ArrayList<String> imgsStrings;
	private String id;
	private String photoPath;
	private Bitmap bitmap;
	/**
	 * Bitmaps shown in the grid: photos first, then the placeholder added by setImageView.
	 */
	private ArrayList<Bitmap> arrayList;

	private FuWuPiPeiDuiDuiPBean bean;

	@ViewInject(R.id.join_result)
	private XCFlowLayout joinResult;
	@ViewInject(R.id.content)
	private EditText content;
	/**
	 * A label's index here is also its child index in joinResult and the value sent as type.
	 */
	private String result[] = { "再了解了解", "我愿意结对", "不愿意结对" };
	/**
	 * -1 means no option is chosen yet; selectTextView and setView overwrite it.
	 */
	private int resultindext = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fuwu_content_sameddp);
		TitleUtil.initTitle(this, "服务内容匹配", R.drawable.back_gray);
		ViewUtils.inject(this);
		joinResult.setHorizontalSpacing(10);
		joinResult.setVerticalSpacing(10);
		// A fresh activity has a null id, so it is read from the intent extra "id".
		if (id == null) {
			id = getIntent().getStringExtra("id");
		}
		// initView must run first because setImageView adds to the arrayList it creates, and
		// setView later needs the adapter that setImageView builds.
		initView();

		setImageView();
		getDetail();
		initdata();
	}

	/**
	 * Inflates one item per label and adds them in order, so child i of joinResult shows
	 * result[i]. Each click passes its captured index j to selectTextView, and selected() looks up
	 * these same children by index.
	 */
	private void initdata() {

		for (int i = 0; i < result.length; i++) {
			final int j = i;
			View view = LayoutInflater.from(this).inflate(
					R.layout.love_item_textview, null);
			TextView itemName = (TextView) view.findViewById(R.id.itemName);
			itemName.setText("" + result[i]);
			joinResult.addView(view);
			itemName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					resultindext = selectTextView(resultindext, j, joinResult);
				}
			});
		}
	}

	/**
	 * Selects child currindex, clears child lastindext and returns the new index. Clicking the
	 * option that is already selected changes nothing, so a choice can be switched but not
	 * cleared. For example, lastindext 0 and currindex 2 selects 2, deselects 0 and returns 2.
	 * Child 0 of each item is taken to be its label.
	 */
	protected int selectTextView(int lastindext, int currindex,
			XCFlowLayout flow) {
		if (lastindext == -1) {
			ViewGroup view = (ViewGroup) flow.getChildAt(currindex);
			view.getChildAt(0).setSelected(true);
			lastindext = currindex;
		} else if (lastindext != -1 && lastindext != currindex) {
			ViewGroup view = (ViewGroup) flow.getChildAt(currindex);
			view.getChildAt(0).setSelected(true);
			view = (ViewGroup) flow.getChildAt(lastindext);
			view.getChildAt(0).setSelected(false);
			lastindext = currindex;
		}
		return lastindext;
	}

	private void initView() {
		carmerUtils = new CarmerUtils(this, this);
		imgsStrings = new ArrayList<String>();
		arrayList = new ArrayList<Bitmap>();
	}

	/**
	 * Loads the saved entry for this user and id. Status 1 fills the form through setView, and
	 * status 0 shows the server message.
	 */
	private void getDetail() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("action", "dd_select_linkservcie");
		hashMap.put("mra_bh", Config.getUserID(this));
		hashMap.put("fpt_bh", "" + id);
		NetCall.getInstance(this).post(hashMap,
				new UIReFlashHandle<FuWuPiPeiDuiDuiPBean>(
						new MyDataListener<FuWuPiPeiDuiDuiPBean>() {
							@Override
							public void onSuccess(FuWuPiPeiDuiDuiPBean t) {
								switch (t.getStatus()) {
								case 0:
									ShowUtil.show(context, t.getMsg());
									break;
								case 1:
									setView(t);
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
						}, FuWuPiPeiDuiDuiPBean.class));
	}

	/**
	 * Highlights one option while loading. Negative indexes are ignored and no other option is
	 * cleared, so this relies on none being selected yet.
	 */
	private void selected(int select, XCFlowLayout flow) {
		if (select >= 0) {
			ViewGroup view = (ViewGroup) flow.getChildAt(select);
			if(view.getChildAt(0)!=null){
			view.getChildAt(0).setSelected(true);
			}
		}
	}

	protected void setView(FuWuPiPeiDuiDuiPBean t) {
		content.setText(t.getContent());
		// An empty stored option falls back to "0", which preselects the first label. A value that
		// is not an integer makes parseInt throw NumberFormatException.
		if (TextUtils.isEmpty(t.getFpf_opn())) {
			t.setFpf_opn("0");
		}
		resultindext = Integer.parseInt(t.getFpf_opn());
		selected(resultindext, joinResult);
		// Walks the image list backwards and inserts each loaded bitmap at the front. If the
		// callbacks arrive in request order, the photos end up in list order ahead of the
		// placeholder: with urls a and b, b is inserted first and then a, giving [a, b,
		// placeholder]. imgsStrings gets the same front insertion so it stays aligned.
		for (int i = t.getList().size() - 1; i >= 0; i--) {
			ImageLoader.getBitmap(context, t.getList().get(i).getImgurl(),
					new ImageLoader.BitmapCallBack() {
						@Override
						public void callback(Bitmap bitmap) {
							arrayList.add(0, bitmap);
							adapter.onDataChange(arrayList);
							adapter.onChangeSize(arrayList.size());
							imgsStrings.add(0, PictureUtil
									.bitmapToString(bitmap));
						}
					});
		}
	}

	/**
	 * The progress dialog is shown before posting, and every callback path in upData closes it.
	 */
	@OnClick(R.id.updata)
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.updata:
			showDialog();
			upData();
			break;
		}
	}

	/**
	 * Posts the edited text, the chosen option index (-1 when none was chosen or loaded) and the
	 * encoded photos.
	 */
	private void upData() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("action", "add_dd_mstchservcie");
		hashMap.put("mra_bh", Config.getUserID(this));
		hashMap.put("fpt_bh", "" + id);
		hashMap.put("content", ShowUtil.getText(content));
		hashMap.put("type", "" + resultindext);
		hashMap.put("img", ShowUtil.getImgs(imgsStrings));
		NetCall.getInstance(this).post(hashMap,
				new UIReFlashHandle<StringBean>(
						new MyDataListener<StringBean>() {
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
									setResult(1);
									finish();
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

	private void setImageView() {
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.smrz_03);
		// The placeholder is added last and stays last, because photos are inserted either at
		// index 0 or at size-1.
		arrayList.add(arrayList.size(), bitmap);
		adapter = new PhotoAdapter(this, arrayList, R.layout.photo_item);
		adapter.setDelectImg(this);
		imgGridView.setAdapter(adapter);
		imgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The size includes the placeholder, so more than 3 entries means 3 photos are
				// already present. For example, 2 photos plus the placeholder is 3, which still
				// allows one more.
				if (arrayList.size() > 3) {
					ShowUtil.showToash(FuWuContentPiPeiDuiDuiP.this,
							"最多添加3张图片");
				} else {
					// Only the last cell, the placeholder, opens the picker; taps on photos do
					// nothing here.
					if (position == arrayList.size() - 1) {
						carmerUtils.show();
					}
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 carries a camera shot written to photoPath, which getBitmap stored beforehand,
		// and its temp file is deleted on cancel. Request 2 carries a gallery Uri in data.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				PictureUtil.galleryAddPic(this, photoPath);
				// Inserting at size-1 keeps the placeholder last.
				arrayList.add(arrayList.size() - 1,
						PictureUtil.getSmallBitmap(photoPath));
				adapter.onChangeSize(arrayList.size());
				adapter.onDataChange(arrayList);
				imgsStrings.add(PictureUtil.bitmapToString(photoPath));
			} else {
				PictureUtil.deleteTempFile(photoPath);
			}
		} else if (requestCode == 2) {
			if (data != null) {
				bitmap = PictureUtil.getSmallBitmap(UriToUri
						.getImageAbsolutePath(this, data.getData()));
				arrayList.add(arrayList.size() - 1, bitmap);
				adapter.onChangeSize(arrayList.size());
				adapter.onDataChange(arrayList);
				imgsStrings.add(PictureUtil.bitmapToString(bitmap));
			}
		}
	}

	@Override
	public void getBitmap(String photoPath) {
		this.photoPath = photoPath;
	}

	@Override
	public void ondelect(int position) {
		arrayList.remove(position);
		imgsStrings.remove(position);
		adapter.onChangeSize(arrayList.size());
		adapter.onDataChange(arrayList);
	}
}
