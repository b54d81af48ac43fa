/*
 * Collects a non-profit organisation's registration: four text fields plus three photos (img_zz,
 * img_left, img_right). The "tag" extra sets the submit button's text, and for "0" or "1" it
 * disables every input. onCreate fetches any saved record through GetCompanyImpl and fills the
 * form in companySuccess(msg, bean). A photo tap records its slot in flag and opens CarmerUtils.
 * onActivityResult uses flag to route the camera or gallery image to the matching ImageView and
 * string field. Submit checks every field, copies them into CompanyImpl through setParam and
 * uploads. Success returns result 1 and finishes.
 */
package com.my.remote.activity;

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
import com.my.remote.bean.CompanyBean;
import com.my.remote.dao.CompanyListener;
import com.my.remote.dao.GetCompanyListener;
import com.my.remote.impl.CompanyImpl;
import com.my.remote.impl.GetCompanyImpl;
import com.my.remote.util.CarmerUtils;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.UriToUri;

public class NonProfit extends BaseActivityWhite implements CarmerUtils.PhotoListenter, CompanyListener,
		GetCompanyListener {

	@ViewInject(R.id.company)
	private EditText company;
	@ViewInject(R.id.card)
	private EditText card;
	@ViewInject(R.id.name)
	private EditText name;
	@ViewInject(R.id.id_card)
	private EditText id_card;
	@ViewInject(R.id.img_zz)
	private ImageView img_zz;
	@ViewInject(R.id.img_left)
	private ImageView img_left;
	@ViewInject(R.id.img_right)
	private ImageView img_right;
	@ViewInject(R.id.updata)
	private Button updata;
	/**
	 * Image slot for the next camera or gallery result: 0 img_zz, 1 img_left, 2 img_right. It is
	 * set in onClick before carmerUtils.show().
	 */
	private int flag;
	private CompanyImpl companyImpl;
	private Bitmap bitmap;
	/**
	 * String forms from PictureUtil.bitmapToString for each slot. They stay null until an image is
	 * captured or picked, and submit needs all three.
	 */
	private String img_zzString;
	private String img_leftString;
	private String img_rightString;
	private CarmerUtils carmerUtils;
	private GetCompanyImpl getCompanyImpl;
	/**
	 * File path reported by CarmerUtils through getBitmap. Camera results read it, and a cancelled
	 * capture deletes it.
	 */
	private String img_path;
	private String tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nonprofit);
		TitleUtil.initTitle(NonProfit.this, "非盈利组织机构", R.drawable.back_gray);
		tag = getIntent().getStringExtra("tag");
		ViewUtils.inject(NonProfit.this);
		// Button labels: "" means submit, "0" under review, "1" passed, "2" rejected and resubmit.
		// Any other value keeps the layout's text.
		if (tag.equals("")) {
			updata.setText("提交");
		} else if (tag.equals("0")) {
			updata.setText("审核中");
		} else if (tag.equals("1")) {
			updata.setText("通过");
		} else if (tag.equals("2")) {
			updata.setText("未通过,重新提交");
		}
		// Records under review or approved are read-only, including the submit button.
		if (getIntent().getStringExtra("tag").equals("0") || getIntent().getStringExtra("tag").equals("1")) {
			company.setEnabled(false);
			card.setEnabled(false);
			img_zz.setEnabled(false);
			name.setEnabled(false);
			id_card.setEnabled(false);
			img_left.setEnabled(false);
			img_right.setEnabled(false);
			updata.setEnabled(false);
		}
		getCompanyImpl = new GetCompanyImpl();
		// Loads the saved record for category "1", the same value setParam sends as mrm_cat.
		getCompanyImpl.getData(NonProfit.this, "1", this);
		carmerUtils = new CarmerUtils(this, this);
		companyImpl = new CompanyImpl();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1: camera capture, 2: gallery pick
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				switch (flag) {
				case 0:
					PictureUtil.galleryAddPic(this, img_path);
					img_zz.setImageBitmap(PictureUtil.getSmallBitmap(img_path));
					img_zzString = PictureUtil.bitmapToString(img_path);
					break;
				case 1:
					PictureUtil.galleryAddPic(this, img_path);
					img_left.setImageBitmap(PictureUtil.getSmallBitmap(img_path));
					img_leftString = PictureUtil.bitmapToString(img_path);
					break;
				case 2:
					PictureUtil.galleryAddPic(this, img_path);
					img_right.setImageBitmap(PictureUtil.getSmallBitmap(img_path));
					img_rightString = PictureUtil.bitmapToString(img_path);
					break;
				}
			} else {
				// A cancelled or failed capture removes the temp file, and the slot keeps its
				// earlier image and string.
				PictureUtil.deleteTempFile(img_path);
			}
		} else if (requestCode == 2) {
			// Null data means nothing was picked, so the slot is left unchanged. Otherwise the Uri
			// is resolved to an absolute path for both the preview and the string.
			if (data != null) {
				switch (flag) {
				case 0:
					bitmap = PictureUtil.getSmallBitmap(UriToUri.getImageAbsolutePath(NonProfit.this, data.getData()));
					img_zz.setImageBitmap(bitmap);
					img_zzString = PictureUtil.bitmapToString(UriToUri.getImageAbsolutePath(NonProfit.this, data
							.getData()));
					break;
				case 1:
					bitmap = PictureUtil.getSmallBitmap(UriToUri.getImageAbsolutePath(NonProfit.this, data.getData()));
					img_left.setImageBitmap(bitmap);
					img_leftString = PictureUtil.bitmapToString(UriToUri.getImageAbsolutePath(NonProfit.this, data
							.getData()));
					break;
				case 2:
					bitmap = PictureUtil.getSmallBitmap(UriToUri.getImageAbsolutePath(NonProfit.this, data.getData()));
					img_right.setImageBitmap(bitmap);
					img_rightString = PictureUtil.bitmapToString(UriToUri.getImageAbsolutePath(NonProfit.this, data
							.getData()));
					break;
				}
			}
		}

	}

	@OnClick({ R.id.img_zz, R.id.img_left, R.id.img_right, R.id.updata })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_zz:
			flag = 0;
			carmerUtils.show();
			break;
		case R.id.img_left:
			flag = 1;
			carmerUtils.show();
			break;
		case R.id.img_right:
			flag = 2;
			carmerUtils.show();
			break;
		case R.id.updata:
			// All four text fields must be non-empty and all three image strings present,
			// otherwise a toast asks for the full form.
			if (ShowUtil.noEmpty(company) && ShowUtil.noEmpty(card) && ShowUtil.noEmpty(name)
					&& ShowUtil.noEmpty(id_card) && img_zzString != null & img_leftString != null
					& img_rightString != null) {
				// The progress dialog shown here is closed by companySuccess or companyFailed.
				showDialog();
				setParam();
				companyImpl.upData(this, this);
			} else {
				ShowUtil.showToash(this, "请填写以上完整内容");
			}
			break;
		}
	}

	private void setParam() {
		companyImpl.setMrm_name(ShowUtil.getText(company));
		companyImpl.setMrm_don(ShowUtil.getText(card));
		companyImpl.setMrm_front(img_zzString);
		companyImpl.setMrm_cper(ShowUtil.getText(name));
		companyImpl.setMrm_cdon(ShowUtil.getText(id_card));
		companyImpl.setImg_front(img_leftString);
		companyImpl.setImg_verso(img_rightString);
		companyImpl.setMrm_cat("1");
	}

	@Override
	public void getBitmap(String path) {
		// CarmerUtils callback that supplies the capture path before onActivityResult handles
		// request code 1.
		this.img_path = path;
	}

	@Override
	public void companySuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(NonProfit.this, msg);
		// Result code 1 tells the calling screen that the submission was accepted.
		setResult(1);
		finish();
	}

	@Override
	public void companyFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(NonProfit.this, msg);
	}

	@Override
	public void companySuccess(String msg, CompanyBean bean) {
		// Saved text values are filled for every tag, but images only set the ImageViews, not the
		// string fields, so a resubmit still needs all three pictures chosen again.
		company.setText(bean.getMrm_name());
		card.setText(bean.getMrm_don());
		name.setText(bean.getMrm_cper());
		id_card.setText(bean.getMrm_cdon());
		// For a rejected record ("2") the old images are not shown, so the three slots start
		// blank.
		if (!tag.equals("2")) {
			PictureLoad.showImg(this, bean.getMrm_front(), img_zz);
			PictureLoad.showImg(this, bean.getImg_front(), img_left);
			PictureLoad.showImg(this, bean.getImg_verso(), img_right);
		}
	}
}
