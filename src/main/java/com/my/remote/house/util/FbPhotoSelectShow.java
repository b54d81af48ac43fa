/*
 * Shows a dialog pinned to the bottom of the screen with gallery, camera and cancel buttons, all
 * working on behalf of a host activity. The gallery button passes the caller's path list to
 * FbSelectPhoto under the "images" key. The camera button first checks storage permission on API
 * 24 and later, then builds a timestamped file and starts the capture intent. It reports that
 * file's path to the listener straight away. Both launches go through the host activity, so their
 * results (request codes 1 and 2) arrive in its onActivityResult.
 */
package com.my.remote.house.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.my.remote.R;
import com.my.remote.house.view.FbSelectPhoto;
import com.my.remote.util.PictureUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Bottom sheet with gallery, camera and cancel buttons; the gallery starts its activity from the
 * host activity with request code 1, the camera with request code 2.
 */
public class FbPhotoSelectShow
{
	private Button carmer, phone, cancel;
	private Activity activity;
	private Dialog dialog;
	/**
	 * Set by createImageFile and read by openCamer right after it, so it always holds the path of
	 * the latest capture file.
	 */
	private String carmerPath;
	/**
	 * May be null; openCamer checks it before reporting the path.
	 */
	private OnSelectPhotoListener listener;

	public FbPhotoSelectShow(Activity activity, OnSelectPhotoListener listener)
	{
		this.activity = activity;
		this.listener = listener;
	}

	/**
	 * Builds a new view and dialog on every call, so the button fields and dialog always refer to
	 * the latest sheet. imgPath is the caller's own list: when haveAdd is true, the gallery click
	 * removes its last element in place, e.g. [a, b, c] becomes [a, b] before it is bundled.
	 */
	public void show(final ArrayList<String> imgPath, final boolean haveAdd)
	{
		View view = LayoutInflater.from(activity).inflate(R.layout.add_image, null);
		phone = (Button) view.findViewById(R.id.phone);
		carmer = (Button) view.findViewById(R.id.paizhao);
		cancel = (Button) view.findViewById(R.id.quxiao);

		phone.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (haveAdd)
				{
					imgPath.remove(imgPath.size() - 1);
				}
				Intent intent = new Intent(activity, FbSelectPhoto.class);
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("images", imgPath);
				intent.putExtras(bundle);
				activity.startActivityForResult(intent, 1);
				// dialog is assigned further down before show(), and clicks can only happen once
				// it is visible, so it is set here.
				dialog.dismiss();
			}
		});
		carmer.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// On API 24 and later, the camera opens only if write-storage is already granted.
				// Otherwise the three permissions are requested under code 3 and this click does
				// nothing further.
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
				{
					if (ContextCompat.checkSelfPermission(activity,
							Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
					{
						ActivityCompat.requestPermissions(activity,
								new String[]
								{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
										Manifest.permission.CAMERA },
								3);
					} else
					{
						openCamer();
					}
				} else
				{
					openCamer();
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.AnimBottom);
		LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// A y equal to the full display height, together with the AnimBottom style, places the
		// sheet at the bottom edge.
		wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = LayoutParams.MATCH_PARENT;
		wl.height = LayoutParams.MATCH_PARENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * 打开相机
	 */
	private void openCamer()
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try
		{
			File file = createImageFile();
			Uri imageUri;
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			{
				imageUri = FileProvider.getUriForFile(activity, "com.my.remote.fileProvider", file);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			} else
			{
				imageUri = Uri.fromFile(file);
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			activity.startActivityForResult(intent, 2);
			if (listener != null)
			{
				// Reported right after launch, before the camera returns, so the host must keep
				// this path until request code 2 comes back.
				listener.getCarmer(carmerPath);
			}
			dialog.dismiss();
		} catch (IOException e1)
		{
			// If createImageFile throws, the camera is not started and the dialog stays open.
			e1.printStackTrace();
		}
	}

	/**
	 * 创建图片文件
	 */
	@SuppressLint("SimpleDateFormat")
	public File createImageFile() throws IOException
	{
		// Create an image file name
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
		// Only builds a File under PictureUtil's album directory and records its absolute path;
		// nothing is written to disk here. The name is "56yd_" plus a second-precision stamp plus
		// ".png", so two calls within the same second give the same path.
		String timeStamp = format.format(new Date());
		String imageFileName = "56yd_" + timeStamp + ".png";
		File image = new File(PictureUtil.getAlbumDir(), imageFileName);
		carmerPath = image.getAbsolutePath();
		return image;
	}

	/**
	 * Callback through which the capture file's path reaches the host.
	 */
	public interface OnSelectPhotoListener
	{
		void getCarmer(String path);
	}
}
