/*
 * Base activity for the love screens: portrait, no title bar, and a system bar tinted with
 * love_title. Like its siblings, it lazily creates a loading dialog that closeDialog discards, and
 * a loading/done/error overlay that stays bound to the first view passed to onLoading.
 */
package com.my.remote.love.activity;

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
import com.my.remote.util.TitleUtil;

public class BaseLoveActivity extends Activity {
	private Dialog dialog;
	public DefaultLoadingLayout mLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉Activity的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Runs after the title feature request and before any subclass sets its content.
		TitleUtil.initSystemBar(this, R.color.love_title);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	protected void showDialog() {
		if (dialog == null) {
			// Built only when none exists, so repeated calls show the same dialog until
			// closeDialog clears it.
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

	protected void onLoading(View view) {
		if (mLayout == null) {
			// Later calls reuse this overlay even if a different view is passed.
			mLayout = SmartLoadingLayout.createDefaultLayout(this, view);
			mLayout.onLoading();
		} else {
			mLayout.onLoading();
		}
	}

	protected void onDone() {
		// No-op if onLoading was never called.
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
