/*
 * Collects a real-name verification: name, ID number, and front and back photos of the card. The
 * "tag" extra gives the review state and sets the button text; it locks every input while under
 * review ("0") or passed ("1"). Saved details are fetched by GetPersonNameImpl and filled in
 * through personSuccess. Tapping an image records in num which side it is for and opens
 * CarmerUtils. onActivityResult turns the result into a preview and an encoded string in img_front
 * or img_verso. Submit needs all four pieces, copies the images into DKautonymImpl through
 * setParam, then sends the name and number.
 */
package com.my.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.Dk_autonymListener;
import com.my.remote.dao.GetPersonNameListener;
import com.my.remote.impl.DKautonymImpl;
import com.my.remote.impl.GetPersonNameImpl;
import com.my.remote.util.CarmerUtils;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.UriToUri;

public class PersonalName extends BaseActivityWhite implements
		CarmerUtils.PhotoListenter, Dk_autonymListener, GetPersonNameListener {
	@ViewInject(R.id.personal_et_number)
	private EditText number;
	@ViewInject(R.id.personal_et_name)
	private EditText name;
	@ViewInject(R.id.btn_submit)
	private Button submit;
	@ViewInject(R.id.front_img)
	private ImageView front_img;
	@ViewInject(R.id.verso_img)
	private ImageView verso_img;
	private Context context;
	private String photopath;
	/**
	 * Which card side the next picture is for: 1 is the front, 2 the back. Any other value leaves
	 * both images unchanged.
	 */
	private int num;
	private DKautonymImpl DkautonymImpl;
	private CarmerUtils camerautils;
	/**
	 * Encoded front image. It is set only in onActivityResult, so images loaded from the server
	 * never count toward submission.
	 */
	private String img_front;
	private String img_verso;
	private Bitmap bitmap;
	private GetPersonNameImpl nameImpl;
	private String tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_name);
		context = this;
		tag = getIntent().getStringExtra("tag");
		TitleUtil.initTitle(this, "个人认证", R.drawable.back_gray);
		ViewUtils.inject(this);
		// Tags other than "", "0", "1" and "2" leave the layout's own button text.
		if (tag.equals("")) {
			submit.setText("提交");
		} else if (tag.equals("0")) {
			submit.setText("审核中");
		} else if (tag.equals("1")) {
			submit.setText("通过");
		} else if (tag.equals("2")) {
			submit.setText("未通过,重新提交");
		}
		// States "0" and "1" disable both fields, both images and the button; states "" and "2"
		// stay editable.
		if (getIntent().getStringExtra("tag").equals("0") || getIntent().getStringExtra("tag").equals("1")) {
			name.setEnabled(false);
			number.setEnabled(false);
			front_img.setEnabled(false);
			verso_img.setEnabled(false);
			submit.setEnabled(false);
		}
		nameImpl = new GetPersonNameImpl();
		nameImpl.getData(PersonalName.this, PersonalName.this);
		camerautils = new CarmerUtils(this, this);
		DkautonymImpl = new DKautonymImpl();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				PictureUtil.galleryAddPic(this, photopath);
				// For a camera result, the file at photopath is both shrunk for display and
				// encoded for upload.
				if (num == 1) {
					front_img.setImageBitmap(PictureUtil
							.getSmallBitmap(photopath));
					img_front = PictureUtil.bitmapToString(photopath);
				} else if (num == 2) {
					verso_img.setImageBitmap(PictureUtil
							.getSmallBitmap(photopath));
					img_verso = PictureUtil.bitmapToString(photopath);
				}
			} else {
				// A cancelled capture deletes the temporary file.
				PictureUtil.deleteTempFile(photopath);
			}
		} else if (requestCode == 2) {
			if (data != null) {
				// For a gallery result, the URI is resolved to a path once for the preview and
				// again for the encoded string.
				bitmap = PictureUtil.getSmallBitmap(UriToUri
						.getImageAbsolutePath(this, data.getData()));
				if (num == 1) {
					img_front = PictureUtil.bitmapToString(UriToUri
							.getImageAbsolutePath(this, data.getData()));
					front_img.setImageBitmap(bitmap);
				} else if (num == 2) {
					img_verso = PictureUtil.bitmapToString(UriToUri
							.getImageAbsolutePath(this, data.getData()));
					verso_img.setImageBitmap(bitmap);
				}
			}
		}
	}

	@OnClick({ R.id.front_img, R.id.verso_img, R.id.btn_submit })
	private void OnClick(View view) {
		switch (view.getId()) {
		case R.id.btn_submit:
			if (ShowUtil.noEmpty(name) && ShowUtil.noEmpty(number)
					&& img_front != null && img_verso != null) {
				showDialog();
				// setParam must run before DKautonym so the request carries both images.
				setParam();
				DkautonymImpl.DKautonym(context, ShowUtil.getText(name),
						ShowUtil.getText(number), this);
			} else {
				ShowUtil.showToash(context, "请填写以上完整内容");
			}
			break;
		case R.id.front_img:
			camerautils.show();
			// num is set right after show; the picture arrives later in onActivityResult, which
			// reads it.
			num = 1;
			break;
		case R.id.verso_img:
			camerautils.show();
			num = 2;
			break;
		}
	}

	private void setParam() {
		DkautonymImpl.setFront(img_front);
		DkautonymImpl.setVerso(img_verso);
	}

	@Override
	public void getBitmap(String path) {
		photopath = path;
	}

	@Override
	public void DKautonymsuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(context, msg);
		// Result code 1 tells the caller that a submission went through.
		setResult(1);
		finish();
	}

	@Override
	public void Dkautonymfail(String msg) {
		closeDialog();
		ShowUtil.showToash(context, msg);
	}

	@Override
	public void personSuccess(String msg) {
		name.setText(nameImpl.getName());
		number.setText(nameImpl.getId_card());
		// For a rejected review ("2") the old card images are not shown, so new ones must be
		// picked before resubmitting.
		if (!tag.equals("2")) {
			PictureLoad.showImg(PersonalName.this, nameImpl.getImg_front(),
					front_img);
			PictureLoad.showImg(PersonalName.this, nameImpl.getImg_verso(),
					verso_img);
		}
	}

	@Override
	public void personFailed(String msg) {
		ShowUtil.showToash(this, msg);
	}

}
