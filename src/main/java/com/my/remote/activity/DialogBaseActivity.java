/*
 * Base activity that gives subclasses a progress dialog created on demand and a loading, error and
 * done overlay. Windows have no title bar, and the orientation follows the activity behind them.
 */
package com.my.remote.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.my.remote.R;
import com.my.remote.presenter.DefaultLoadingLayout;
import com.my.remote.presenter.SmartLoadingLayout;
import com.my.remote.util.LoadDialog;

/**
 * 带加载对话框和加载布局的Activity父类
 */
public class DialogBaseActivity extends Activity {

    private Dialog dialog;
    /**
     * Public so that subclasses can attach a retry listener after onError.
     */
    public DefaultLoadingLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
    }

    /**
     * Creates the dialog on first use. closeDialog drops the reference, so the next showDialog
     * builds a new one.
     */
    protected void showDialog() {
        if (dialog == null) {
            dialog = LoadDialog.createDialog(this, getString(R.string.loading));
            dialog.show();
        } else {
            dialog.show();
        }
    }

    protected void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    /**
     * The overlay is built once, around the first view passed in; later calls reuse it and ignore
     * the new view.
     */
    protected void onLoading(View view) {
        if (mLayout == null) {
            mLayout = SmartLoadingLayout.createDefaultLayout(this, view);
            mLayout.onLoading();
        } else {
            mLayout.onLoading();
        }

    }

    /**
     * onDone and onError do nothing until onLoading has created mLayout.
     */
    protected void onDone() {
        if (mLayout != null) {
            mLayout.onDone();
        }
    }

    protected void onError() {
        if (mLayout != null) {
            mLayout.onError();
        }
    }


}
