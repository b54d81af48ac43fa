/*
 * Fragment counterpart of the love base activities, with the same lazily created loading dialog
 * and loading/done/error overlay, both built from the host activity.
 */
package com.my.remote.love.activity;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.my.remote.R;
import com.my.remote.presenter.DefaultLoadingLayout;
import com.my.remote.presenter.SmartLoadingLayout;
import com.my.remote.util.LoadDialog;

public class BaseLoveFragment extends Fragment {
	private Dialog dialog;
	public DefaultLoadingLayout mLayout;

	protected void showDialog() {
		if (dialog == null) {
			// Needs getActivity() to be non-null, so call this only while the fragment is
			// attached.
			dialog = LoadDialog.createDialog(getActivity(),
					getString(R.string.loading));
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
			// Wraps the first view given; later calls reuse it.
			mLayout = SmartLoadingLayout.createDefaultLayout(getActivity(),
					view);
			mLayout.onLoading();
		} else {
			mLayout.onLoading();
		}
	}

	protected void onDone() {
		// Does nothing before the first onLoading.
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
