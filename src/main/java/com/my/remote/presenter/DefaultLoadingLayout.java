package com.my.remote.presenter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.remote.R;

/**
 * The default loading layout: a progress view and an error view with a retry button, placed where
 * the content view is. Plain LinearLayout, FrameLayout and RelativeLayout parents get them as
 * siblings laid out like the content; any other parent gets the content wrapped in a frame that
 * holds all three.
 */
public class DefaultLoadingLayout extends SmartLoadingLayout {

    private final View contentView;
    private final View loadingView;
    private final View errorView;
    private final Button errorButton;
    /** GONE when the overlays stand in line with the content, INVISIBLE when they cover it. */
    private int contentHidden = View.INVISIBLE;
    /** False when the content has no parent and the overlays sit inside it. */
    private boolean canHideContent = true;
    private View.OnClickListener errorListener;

    DefaultLoadingLayout(Context context, View contentView) {
        this.contentView = contentView;
        int padding = dp(context, 16);

        LinearLayout loading = column(context);
        loading.addView(new ProgressBar(context));
        loading.addView(text(context, context.getString(R.string.loading), padding));
        loadingView = loading;

        LinearLayout error = column(context);
        error.addView(text(context, "网络连接失败，请检查网络", padding));
        errorButton = new Button(context);
        errorButton.setId(R.id.defaultloadinglayout_retry);
        errorButton.setText("重新加载");
        error.addView(errorButton);
        errorView = error;
        // The listener may be set at any time, before or after onError; it is kept and applies
        // to the button from then on.
        errorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorListener != null) {
                    errorListener.onClick(v);
                }
            }
        });

        attach(context);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    private void attach(Context context) {
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent == null) {
            if (contentView instanceof ViewGroup) {
                canHideContent = false;
                ViewGroup group = (ViewGroup) contentView;
                group.addView(loadingView, matchParent());
                group.addView(errorView, matchParent());
            }
            return;
        }
        Class<?> type = parent.getClass();
        int index = parent.indexOfChild(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (type == LinearLayout.class) {
            contentHidden = View.GONE;
            parent.addView(loadingView, index + 1, copy(params));
            parent.addView(errorView, index + 2, copy(params));
        } else if (type == FrameLayout.class || type == RelativeLayout.class) {
            parent.addView(loadingView, index + 1, copy(params));
            parent.addView(errorView, index + 2, copy(params));
        } else {
            contentHidden = View.INVISIBLE;
            FrameLayout frame = new FrameLayout(context);
            parent.removeView(contentView);
            parent.addView(frame, index, params);
            frame.addView(contentView, matchParent());
            frame.addView(loadingView, matchParent());
            frame.addView(errorView, matchParent());
        }
    }

    /**
     * Sets what the retry button on the error view does.
     */
    public void setErrorButtonListener(View.OnClickListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void onLoading() {
        show(loadingView);
    }

    @Override
    public void onDone() {
        show(null);
    }

    @Override
    public void onError() {
        show(errorView);
    }

    /** Shows the given overlay, or the content when it is null. */
    private void show(View overlay) {
        loadingView.setVisibility(overlay == loadingView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(overlay == errorView ? View.VISIBLE : View.GONE);
        if (canHideContent) {
            contentView.setVisibility(overlay == null ? View.VISIBLE : contentHidden);
        }
    }

    private static ViewGroup.LayoutParams copy(ViewGroup.LayoutParams params) {
        if (params instanceof LinearLayout.LayoutParams) {
            return new LinearLayout.LayoutParams((LinearLayout.LayoutParams) params);
        } else if (params instanceof RelativeLayout.LayoutParams) {
            return new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) params);
        } else if (params instanceof FrameLayout.LayoutParams) {
            return new FrameLayout.LayoutParams((FrameLayout.LayoutParams) params);
        } else if (params instanceof ViewGroup.MarginLayoutParams) {
            return new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) params);
        } else if (params != null) {
            return new ViewGroup.LayoutParams(params);
        }
        return matchParent();
    }

    private static ViewGroup.LayoutParams matchParent() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        // Taps on the overlay must not reach the hidden content below it.
        layout.setClickable(true);
        return layout;
    }

    private static TextView text(Context context, String value, int padding) {
        TextView text = new TextView(context);
        text.setText(value);
        text.setTextColor(Color.GRAY);
        text.setGravity(Gravity.CENTER);
        text.setPadding(padding, padding, padding, padding);
        return text;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
