/*
 * Portrait, title-less base activity that gives subclasses a loading dialog and a
 * loading/done/error overlay. Both are created lazily on first use and reused; closeDialog
 * discards the dialog, while the overlay stays bound to the first view passed to onLoading.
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

public class BaseActivityNoColor extends Activity {
	private Dialog dialog;
	public DefaultLoadingLayout mLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be requested before any content is set, so subclasses call setContentView only
		// after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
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
			// Nulled after dismiss so the next showDialog builds a new dialog.
			dialog = null;
		}
	}

	protected void onLoading(View view) {
		if (mLayout == null) {
			// Only the first view passed is wrapped; later calls ignore their view argument and
			// reuse this layout.
			mLayout = SmartLoadingLayout.createDefaultLayout(this, view);
			mLayout.onLoading();
		} else {
			mLayout.onLoading();
		}
	}

	protected void onDone() {
		// onDone and onError do nothing until onLoading has created the layout.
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
