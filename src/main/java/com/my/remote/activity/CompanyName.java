/*
 * Runs the company verification form, which shows the current review status and lets the user
 * submit text fields and three pictures. onCreate reads the "tag" extra, labels the button and
 * locks the form for statuses "0" and "1". It also asks GetCompanyImpl for the stored record, and
 * companySuccess(String, CompanyBean) fills the fields from the reply. Tapping an image records
 * its slot in flag and opens the CarmerUtils picker, and onActivityResult writes the chosen
 * picture into that slot. Submitting checks every field, copies them into CompanyImpl through
 * setParam and uploads. On success the activity returns result 1 and finishes.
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

public class CompanyName extends BaseActivityWhite implements
		CarmerUtils.PhotoListenter, CompanyListener, GetCompanyListener {
	@ViewInject(R.id.img_zz)
	private ImageView img_zz;
	@ViewInject(R.id.company)
	private EditText company;
	@ViewInject(R.id.card)
	private EditText card;
	@ViewInject(R.id.name)
	private EditText name;
	@ViewInject(R.id.id_card)
	private EditText id_card;
	@ViewInject(R.id.img_left)
	private ImageView img_left;
	@ViewInject(R.id.img_right)
	private ImageView img_right;
	@ViewInject(R.id.updata)
	private Button updata;

	private CarmerUtils carmerUtils;
	private GetCompanyImpl getCompanyImpl;
	private CompanyImpl companyImpl;

	/**
	 * Slot for the next picker result: 0 for img_zz, 1 for img_left, 2 for img_right. onClick sets
	 * it before opening the picker, and onActivityResult reads it.
	 */
	private int flag;
	/**
	 * File path passed in through getBitmap. It is used only for requestCode 1 results and is
	 * deleted when that result is not RESULT_OK.
	 */
	private String img_path;
	/**
	 * The three image strings hold encoded data from PictureUtil.bitmapToString and stay null
	 * until a picture is picked. Images loaded from the server in companySuccess do not set them,
	 * so a submit needs all three picked in this session.
	 */
	private String img_zzString;
	private String img_leftString;
	private String img_rightString;
	private Bitmap bitmap;
	private String tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_name);
		TitleUtil.initTitle(this, "企业认证", R.drawable.back_gray);

		// The tag maps to a button label: "" is submit, "0" is under review, "1" is passed and "2"
		// is rejected, resubmit. Any other value keeps the layout's label.
		tag = getIntent().getStringExtra("tag");

		// Injection must come before the updata and field calls below, because the @ViewInject
		// fields are unset until then.
		ViewUtils.inject(this);

		if (tag.equals("")) {
			updata.setText("提交");
		} else if (tag.equals("0")) {
			updata.setText("审核中");
		} else if (tag.equals("1")) {
			updata.setText("通过");
		} else if (tag.equals("2")) {
			updata.setText("未通过,重新提交");
		}

		// For status "0" or "1" every input, image and the button are disabled, so the record can
		// only be viewed.
		if (getIntent().getStringExtra("tag").equals("0")
				|| getIntent().getStringExtra("tag").equals("1")) {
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
		// The stored record arrives asynchronously in companySuccess(String, CompanyBean).
		getCompanyImpl.getData(CompanyName.this, "0", this);
		// Passing this as the PhotoListenter lets CarmerUtils hand over the photo path through
		// getBitmap before the result comes back.
		carmerUtils = new CarmerUtils(this, this);
		companyImpl = new CompanyImpl();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode 1 uses the file path from getBitmap. It adds the file to the gallery, shows
		// a small bitmap and keeps the encoded string for the slot in flag.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				switch (flag) {
				case 0:
					PictureUtil.galleryAddPic(CompanyName.this, img_path);
					img_zz.setImageBitmap(PictureUtil.getSmallBitmap(img_path));
					img_zzString = PictureUtil.bitmapToString(img_path);
					break;
				case 1:
					PictureUtil.galleryAddPic(CompanyName.this, img_path);
					img_left
							.setImageBitmap(PictureUtil.getSmallBitmap(img_path));
					img_leftString = PictureUtil.bitmapToString(img_path);
					break;
				case 2:
					PictureUtil.galleryAddPic(CompanyName.this, img_path);
					img_right.setImageBitmap(PictureUtil
							.getSmallBitmap(img_path));
					img_rightString = PictureUtil.bitmapToString(img_path);
					break;

				default:
					break;
				}
			} else {
				// On cancel or failure the file made for the photo is deleted, and the slot keeps
				// its previous picture.
				PictureUtil.deleteTempFile(img_path);
			}
		} else if (requestCode == 2) {
			// requestCode 2 resolves the returned Uri to a file path instead. A null Intent means
			// nothing was chosen, so nothing changes.
			if (data != null) {
				switch (flag) {
				case 0:
					bitmap = PictureUtil.getSmallBitmap(UriToUri
							.getImageAbsolutePath(CompanyName.this,
									data.getData()));
					img_zz.setImageBitmap(bitmap);
					img_zzString = PictureUtil.bitmapToString(UriToUri
							.getImageAbsolutePath(CompanyName.this,
									data.getData()));
					break;
				case 1:
					bitmap = PictureUtil.getSmallBitmap(UriToUri
							.getImageAbsolutePath(CompanyName.this,
									data.getData()));
					img_left.setImageBitmap(bitmap);
					img_leftString = PictureUtil.bitmapToString(UriToUri
							.getImageAbsolutePath(CompanyName.this,
									data.getData()));
					break;
				case 2:
					bitmap = PictureUtil.getSmallBitmap(UriToUri
							.getImageAbsolutePath(CompanyName.this,
									data.getData()));
					img_right.setImageBitmap(bitmap);
					img_rightString = PictureUtil.bitmapToString(UriToUri
							.getImageAbsolutePath(CompanyName.this,
									data.getData()));
					break;

				default:
					break;
				}

			}
		}

	}

	@OnClick({ R.id.img_zz, R.id.img_right, R.id.img_left, R.id.updata })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_zz:
			flag = 0;
			carmerUtils.show();
			break;
		case R.id.img_right:
			flag = 2;
			carmerUtils.show();
			break;
		case R.id.img_left:
			flag = 1;
			carmerUtils.show();
			break;
		case R.id.updata:
			// All four text fields must be non-empty, and all three images must have been picked
			// in this session.
			if (ShowUtil.noEmpty(company) && ShowUtil.noEmpty(card)
					&& ShowUtil.noEmpty(name) && ShowUtil.noEmpty(id_card)
					&& (img_zzString != null) & (img_leftString != null)
					& (img_rightString != null)) {
				showDialog();
				// setParam must run before upData so the request carries the current field values.
				setParam();
				companyImpl.upData(this, this);
			} else {
				ShowUtil.showToash(this, "请填写以上完整内容");
			}
			break;

		default:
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
		// The category is always sent as "0".
		companyImpl.setMrm_cat("0");
	}

	@Override
	public void getBitmap(String path) {
		this.img_path = path;
	}

	@Override
	public void companySuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
		// Result code 1 tells the calling activity that the submission went through.
		setResult(1);
		finish();
	}

	@Override
	public void companyFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void companySuccess(String msg, CompanyBean bean) {
		company.setText(bean.getMrm_name());
		card.setText(bean.getMrm_don());
		name.setText(bean.getMrm_cper());
		id_card.setText(bean.getMrm_cdon());
		// For status "2" the stored images are not shown, so the three image views wait for new
		// pictures.
		if (!tag.equals("2")) {
			PictureLoad.showImg(this, bean.getMrm_front(), img_zz);
			PictureLoad.showImg(this, bean.getImg_front(), img_left);
			PictureLoad.showImg(this, bean.getImg_verso(), img_right);
		}
	}

}
