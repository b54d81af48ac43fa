package com.my.remote.presenter;

import android.content.Context;
import android.view.View;

/**
 * Loading states of a content view: loading, done (the content shows) and error (with a retry
 * button).
 */
public abstract class SmartLoadingLayout {

    /**
     * Puts the default loading and error views over contentView, which then shows one of the
     * three states at a time. It starts with the content shown.
     */
    public static DefaultLoadingLayout createDefaultLayout(Context context, View contentView) {
        return new DefaultLoadingLayout(context, contentView);
    }

    /** Shows the loading view in place of the content. */
    public abstract void onLoading();

    /** Shows the content. */
    public abstract void onDone();

    /** Shows the error view, with its retry button, in place of the content. */
    public abstract void onError();
}
