/*
 * Shows an update prompt with release notes and the version name from intent extras. Before that,
 * it deletes a cached APK whose version differs from the announced one. Confirming starts
 * AppLoadView with the download url and closes this dialog. Cancelling just closes it.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;

import java.io.File;

public class AppUpDialog extends DialogBaseActivity {
    @ViewInject(R.id.text)
    private TextView text;
    @ViewInject(R.id.banben)
    private TextView banben;
    private String url;
    private String textString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_up_dialog);
        setFinishOnTouchOutside(false);
        ViewUtils.inject(this);
        textString = getIntent().getStringExtra("text");
        // Release notes may contain the two-character sequence backslash-n, and each one is turned
        // into a real line break.
        text.setText(textString.replace("\\n", "\n"));
        url = getIntent().getStringExtra("url");
        banben.setText(getIntent().getStringExtra("banben"));
        try {
            // Failures while checking the cached file are printed and ignored, so the prompt still
            // shows.
            delectApk(getIntent().getStringExtra("banben"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deleting a stale APK keeps AppLoadView's resumed download from appending to an older
     * version's file.
     */
    private void delectApk(String xinbanben) throws Exception {
        File file = new File(AppLoadView.apkPath);
        if (file.exists()) {
            PackageManager pm = getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(AppLoadView.apkPath, PackageManager.GET_ACTIVITIES);
            // Only an exact versionName match keeps the cached file. For example, a cached "2.0.1"
            // with an announced "2.0.2" is deleted.
            if (!info.versionName.equals(xinbanben)) {
                file.delete();
            }
        }

    }

    @OnClick({R.id.sure, R.id.cancal})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                // The download screen gets the url, and this dialog finishes so only the progress
                // screen stays open.
                Intent intent = new Intent(this, AppLoadView.class);
                intent.putExtra("url", url);
                startActivity(intent);
                finish();
                break;
            case R.id.cancal:
                finish();
                break;
        }
    }
}
