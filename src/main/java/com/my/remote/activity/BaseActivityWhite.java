/*
 * Base activity for screens whose system bar uses the title colour; it hides the window title,
 * locks portrait and provides a loading dialog and a loading, done and error overlay. Call
 * onLoading before onDone or onError, since those act only once mLayout exists; subclasses such as
 * BankListActivity also use mLayout directly for retry buttons.
 */
package com.my.remote.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.my.remote.R;
import com.my.remote.presenter.DefaultLoadingLayout;
import com.my.remote.presenter.SmartLoadingLayout;
import com.my.remote.util.LoadDialog;
import com.my.remote.util.TitleUtil;

public class BaseActivityWhite extends Activity  {
    private Dialog dialog;
    public DefaultLoadingLayout mLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the subclass sets its content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TitleUtil.initSystemBar(this,R.color.title);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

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
            // Cleared so the next showDialog creates a fresh dialog.
            dialog = null;
        }
    }
    protected void onLoading (View view) {
        if (mLayout == null) {
            // Built once on the first view; later calls only switch it back to loading.
            mLayout = SmartLoadingLayout.createDefaultLayout(this, view);
            mLayout.onLoading();
        } else {
            mLayout.onLoading();
        }
    }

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
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen with a slide-right animation before default handling.
            finish();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }
}
