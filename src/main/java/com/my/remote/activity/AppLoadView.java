/*
 * Downloads a new APK from the "url" extra into apkPath and shows its progress in a dialog-style
 * screen. It then installs the file only if its package name and signatures match the running app.
 * Download callbacks post progress Messages to a Handler, which updates the text views and
 * progress bar. Stopping the screen cancels the download, and restarting it begins again with
 * resume enabled, so an earlier partial file is continued. A file that fails the signature check
 * is deleted instead of installed.
 */
package com.my.remote.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.util.MyApplication;
import com.my.remote.util.ShowUtil;

import org.apache.http.HttpStatus;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;

@SuppressLint("Registered")
public class AppLoadView extends DialogBaseActivity {
    /**
     * Fixed local path for the APK, which AppUpDialog also reads to check the version of a cached
     * file.
     */
    public static String apkPath = MyApplication.SDCARD_PATH + File.separator + "56yidi" + File.separator + "56异地.apk";
    @ViewInject(R.id.progress)
    private ProgressBar progressBar;
    @ViewInject(R.id.load_text)
    private TextView load_text;
    @ViewInject(R.id.total_text)
    private TextView total_text;
    @ViewInject(R.id.baifenbi)
    private TextView baifenbi;
    private HttpHandler httpHandler;
    private DecimalFormat format;
    private File apkFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_load_view);
        setFinishOnTouchOutside(false);
        ViewUtils.inject(this);
        // The bar runs 0 to 10000 so progress shows to hundredths of a percent. For example,
        // 37.25% is stored as 3725.
        progressBar.setMax(10000);
        // Formats sizes and percentages to two decimals, so 1.5 becomes "1.50".
        format = new DecimalFormat("####0.00");
        down(getIntent().getStringExtra("url"));
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                load_text.setText(msg.getData().getString("current"));
                total_text.setText(msg.getData().getString("total"));
                baifenbi.setText(msg.getData().getString("baifen") + "%");
                progressBar.setProgress((int) (msg.getData().getDouble("baifen_value") * 100));
            }
        }
    };

    public void down(String url) {
        HttpUtils utils = new HttpUtils();
        // url：下载路径；apkPath：本地保存路径；true：支持断点续传；回调函数监听下载的进度
        httpHandler = utils.download(url, apkPath, true, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                apkFile = responseInfo.result;
                checkIsAndroid();
                finish();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                //文件已存在的话
                if (error.getExceptionCode() == HttpStatus.SC_REQUESTED_RANGE_NOT_SATISFIABLE) {
                    apkFile = new File(apkPath);
                    if (apkFile.exists()) {
                        checkIsAndroid();
                        finish();
                        return;
                    }
                }
                ShowUtil.showToash(AppLoadView.this, msg);
                finish();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                // Byte counts are shown in megabytes. For example, 5242880 of 20971520 bytes gives
                // "5.00M" of "20.00M" and "25.00".
                String zong = format.format(total / 1024.0 / 1024.0) + "M";
                String xia = format.format(current / 1024.0 / 1024.0) + "M";
                String baifen = format.format((double) current / total * 100);

                bundle.putString("total", zong);
                bundle.putString("current", xia);
                bundle.putString("baifen", baifen);
                // The numeric value falls back to 0 when total is not positive, which keeps the
                // progress bar from getting a non-finite value.
                bundle.putDouble("baifen_value", total > 0 ? (double) current / total * 100 : 0);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Both branches end in installApk. The permission query's return value is not used.
     */
    private void checkIsAndroid() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//26
            //兼容8.0
            getPackageManager().canRequestPackageInstalls();
            installApk(apkFile);
        } else {
            installApk(apkFile);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // With request code 100, a granted first permission installs the file. Otherwise
                // the settings screen for unknown app sources is opened.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    installApk(apkFile);
                } else {
                    Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                    startActivityForResult(intent, 100);
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Coming back from the settings screen retries the install.
                checkIsAndroid();
                break;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The download is cancelled whenever the screen stops. onRestart then starts it again from
        // the partial file.
        httpHandler.cancel();//取消下载
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        down(getIntent().getStringExtra("url"));
    }

    /**
     * Returns true only when the archive parses, has this app's package name, and its signature
     * set equals the installed app's signature set. Any lookup failure gives false.
     */
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Comparing as sets ignores the order of the signature arrays.
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(File file) {
        // A file that fails the signature check is deleted and never handed to the installer. A
        // null file does nothing.
        if (file != null && !isSignedLikeThisApp(file)) {
            file.delete();
            return;
        }
        if (file != null) {
            Intent intent = new Intent();
            // The new-task flag lets the system installer open as its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                // This authority string must match the FileProvider declared in the manifest, or
                // getUriForFile fails.
                Uri apkUri = FileProvider.getUriForFile(this, "com.my.remote.fileProvider", file);//在AndroidManifest中的android:authorities值
                // Read permission on the content URI lets the installer open the file on Android
                // 7.0 and later.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file),
                        "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }
    }
}
