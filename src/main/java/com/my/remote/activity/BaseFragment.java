/*
 * Gives fragments the same loading dialog and overlay helpers as the base activities, built on the
 * host activity from getActivity.
 */
package com.my.remote.activity;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.my.remote.R;
import com.my.remote.presenter.DefaultLoadingLayout;
import com.my.remote.presenter.SmartLoadingLayout;
import com.my.remote.util.LoadDialog;

public class BaseFragment extends Fragment  {
    private Dialog dialog;
    public DefaultLoadingLayout mLayout;

    protected void showDialog() {
        if (dialog == null) {
            // The fragment must be attached, as both the dialog context and the string come from
            // its activity.
            dialog = LoadDialog.createDialog(getActivity(), getString(R.string.loading));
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
    protected void onLoading (View view) {
        if (mLayout == null) {
            // Created once on the first view; later calls only switch it back to loading.
            mLayout = SmartLoadingLayout.createDefaultLayout(getActivity(), view);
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
}
