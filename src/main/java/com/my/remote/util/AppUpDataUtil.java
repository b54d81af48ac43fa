/*
 * Downloads a file from url to path with xUtils HttpUtils. A horizontal progress dialog is shown
 * while the transfer runs, and a toast reports the result. The dialog is created up front but only
 * shown from the first onLoading callback. It is then dismissed on either success or failure.
 */
package com.my.remote.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 版本更新
 */
 public class AppUpDataUtil {
    /**
     * 文件下载
     */
    public static void downloadFile(final Context context, String url, String path) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.download(url, path, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//（设置风格为长形的）
                progressDialog.setMessage("亲，努力下载中。。。");
                progressDialog.show();
                // Max and progress take the byte counts cast to int, so the bar reads current out
                // of total; for example, 512 of 2048 fills a quarter.
                progressDialog.setMax((int) total);
                int progress = (int) current;
                progressDialog.setProgress(progress);

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Dismissing here as well keeps the dialog from staying on screen after a failed
                // transfer.
                Toast.makeText(context, "下载失败，请检查网络和SD卡", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

}
