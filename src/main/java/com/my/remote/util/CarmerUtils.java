package com.my.remote.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.my.remote.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Bottom sheet (R.layout.add_image) that takes a photo or picks one, for the activity given. The
 * results come back to the activity's onActivityResult: request 1 is the camera (the photo is in
 * the file whose path was passed to PhotoListenter.getBitmap before the camera opened), 2 is the
 * gallery (the picked image's Uri is the result's data) and 3 is startPhotoZoom's crop (the
 * cropped Bitmap is the result's "data" extra).
 */
public class CarmerUtils {

    private static final int CAMERA = 1;
    private static final int GALLERY = 2;
    private static final int CROP = 3;

    private Context context;
    private Activity activity;
    private Dialog dialog;

    /**
     * context shows the sheet; activity starts the camera, gallery and crop and gets their
     * results. The activity is told the camera's file path when it is a PhotoListenter.
     */
    public CarmerUtils(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /** Shows the sheet: gallery (R.id.phone), camera (R.id.paizhao) and cancel (R.id.quxiao). */
    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.add_image, null);
        Button phone = (Button) view.findViewById(R.id.phone);
        Button paizhao = (Button) view.findViewById(R.id.paizhao);
        Button quxiao = (Button) view.findViewById(R.id.quxiao);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                intent.setType("image/*");
                activity.startActivityForResult(intent, GALLERY);
                dialog.dismiss();
            }
        });
        paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams wl = window.getAttributes();
        // A y offset of the screen height puts the sheet at the bottom edge.
        wl.x = 0;
        wl.y = MyApplication.SCREEN_HEIGHT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /** Opens the system crop on uri: a square, 300x300, returned as the result's "data" extra. */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, CROP);
    }

    // The camera writes to a new file in the album; its path goes to the listener first.
    @SuppressLint("SimpleDateFormat")
    private void openCamera() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File file = new File(PictureUtil.getAlbumDir(), "56yd_" + timeStamp + ".png");
        if (activity instanceof PhotoListenter) {
            ((PhotoListenter) activity).getBitmap(file.getAbsolutePath());
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(activity, "com.my.remote.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, CAMERA);
    }

    /** Told the path of the file the camera will write, before the camera opens. */
    public interface PhotoListenter {
        void getBitmap(String path);
    }
}
