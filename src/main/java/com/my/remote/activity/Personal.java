/*
 * Shows the signed-in user's profile: the avatar, a masked phone number, and links to the screens
 * that edit address, password, phone and name. Tapping the avatar opens CarmerUtils, whose camera,
 * gallery and crop results return through onActivityResult; the cropped bitmap is then uploaded by
 * UpImageImpl. Logging out goes through a confirmation dialog, then onSure, then ExitAppImpl. On
 * success the stored user id is cleared, a "com.exit" broadcast is sent, the screen finishes and
 * the chat client logs out.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.ExitAppListener;
import com.my.remote.dao.UpImageLinstener;
import com.my.remote.impl.ExitAppImpl;
import com.my.remote.impl.UpImageImpl;
import com.my.remote.util.CarmerUtils;
import com.my.remote.util.CircularImage;
import com.my.remote.util.Config;
import com.my.remote.util.LogUtils;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.UriToUri;

import java.io.File;

public class Personal extends BaseActivityWhite implements
		CarmerUtils.PhotoListenter, UpImageLinstener,
		com.my.remote.util.DeleteDialog.onSureLinstener,
		ExitAppListener {
	private CarmerUtils carmerUtils;
	private UpImageImpl imageImpl;
	/**
	 * Path of the camera output file, handed over by CarmerUtils through getBitmap before a camera
	 * result arrives.
	 */
	private String photoPath;
	@ViewInject(R.id.img)
	private CircularImage img;
	@ViewInject(R.id.phone)
	private TextView phone;
	private ExitAppImpl exitAppImpl;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal);
		TitleUtil.initTitleWhite(this, "个人信息", R.drawable.back_gray,"");
		carmerUtils = new CarmerUtils(this, this);
		imageImpl = new UpImageImpl();
		ViewUtils.inject(this);
		PictureLoad.showImg(this, Config.getImg(this), img);
		// Phones longer than 8 characters keep the first 3 characters and everything from index 7,
		// so 12345678901 shows as 123****8901.
		if (Config.getPhone(this).length() > 8) {
			phone.setText(Config.getPhone(this).substring(0, 3) + "****"
					+ Config.getPhone(this).substring(7));
		} else {
			phone.setText(Config.getPhone(this));
		}
		exitAppImpl = new ExitAppImpl();
	}

	@OnClick({ R.id.address, R.id.change_password, R.id.change_phone,
			R.id.change_name, R.id.exit, R.id.change_adress, R.id.icon })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.address:
			startActivity(new Intent(this, AddressList.class));
			break;
		case R.id.change_password:
			startActivity(new Intent(this, ChangePassword.class));
			break;
		case R.id.change_phone:
			startActivity(new Intent(this, ChangePhone.class));
			break;
		case R.id.change_name:
			startActivity(new Intent(this, ChangeName.class));
			break;
		case R.id.exit:
			new com.my.remote.util.DeleteDialog(this, "是否退出当前帐号？", this).show();
			break;
		case R.id.change_adress:
			startActivity(new Intent(this, Change_address.class));
			break;
		case R.id.icon:
			carmerUtils.show();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 carries a camera shot in photoPath. On RESULT_OK the shot is added to the
		// gallery and sent to cropping; otherwise the temporary file is deleted.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				PictureUtil.galleryAddPic(Personal.this, photoPath);
				File file = new File(photoPath);
				carmerUtils.startPhotoZoom(Uri.fromFile(file));
			} else {
				PictureUtil.deleteTempFile(photoPath);
			}
		} else if (requestCode == 2) {
			// Request 2 carries a picked image URI, which is resolved to a file path before
			// cropping.
			if (data != null) {
				String path = UriToUri.getImageAbsolutePath(Personal.this, data.getData());
				File file = new File(path);
				carmerUtils.startPhotoZoom(Uri.fromFile(file));
			}
		} else if (requestCode == 3) {
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// Request 3 holds the cropped image as a Bitmap extra under "data". It is
					// shown at once and then uploaded behind a progress dialog.
					Bitmap photo = extras.getParcelable("data");
					img.setImageBitmap(photo);
					showDialog();
					imageImpl.upData(this, photo, this);
				}
			}
		}
	}

	@Override
	public void getBitmap(String path) {
		photoPath = path;
	}

	@Override
	public void upSuccess(String msg) {
		Intent intent = new Intent();
		// After a successful avatar upload, this sends the same "com.exit" action that logout
		// sends.
		intent.setAction("com.exit");
		sendBroadcast(intent);
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void upFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void onSure() {
		showDialog();
		exitAppImpl.exit(this, this);
	}

	@Override
	public void exitSuccess(String msg) {
		closeDialog();
		// Local sign-out happens here whatever the result of the chat logout below.
		Config.setUserID(this, "");
		Intent intent = new Intent();
		intent.setAction("com.exit");
		sendBroadcast(intent);
		finish();
		// The chat client logout runs asynchronously after finish, and its callbacks only log or
		// show a toast.
		EMClient.getInstance().logout(true, new EMCallBack() {
			
			@Override
			public void onSuccess() {
				LogUtils.Log("环信退出", "环信退出成功");
			}
			
			@Override
			public void onProgress(int progress, String status) {
				closeDialog();
				ShowUtil.showToash(Personal.this,"退出失败，请重新退出");
			}
			
			@Override
			public void onError(int code, String error) {
				closeDialog();
				ShowUtil.showToash(Personal.this,"退出失败，请重新退出");
			}
		});
	}

	@Override
	public void exitFailed(String msg) {
		closeDialog();
		ShowUtil.show(this, msg);
	}

}
