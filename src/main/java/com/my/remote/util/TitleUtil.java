package com.my.remote.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;

/**
 * The status bar colour and the screen's title bar. A title bar in a layout holds R.id.back (the
 * back button, a LinearLayout with the back icon), R.id.title (the title text) and, where the
 * screen has one, R.id.title_right (a LinearLayout holding the right-hand text).
 */
public class TitleUtil {

    /**
     * Colours the status bar with colorId. The window is laid out under the bar, so a screen with
     * a transparent bar pads its top view by getSystemBarHeight.
     */
    public static void initSystemBar(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(activity.getResources().getColor(colorId));
    }

    /**
     * Height in pixels of the status bar that initSystemBar lays the window under; view is the
     * view the caller pads by it. 0 where initSystemBar leaves the window as it is.
     */
    public static int getSystemBarHeight(Context context, View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Sets the title text; the back button finishes the screen. A layout without a title bar is
     * left as it is.
     */
    public static void initTitle(Activity activity, String title) {
        TextView titleText = (TextView) activity.findViewById(R.id.title);
        if (titleText != null) {
            titleText.setText(title);
        }
        View back = activity.findViewById(R.id.back);
        if (back != null) {
            setOnfininsh(back, activity);
        }
    }

    /** As initTitle(activity, title), with backId as the back button's icon. */
    public static void initTitle(Activity activity, String title, int backId) {
        initTitle(activity, title);
        ViewGroup back = (ViewGroup) activity.findViewById(R.id.back);
        if (back != null) {
            backIcon(back).setImageResource(backId);
        }
    }

    /**
     * As initTitle(activity, title, backId), for the white title bar, with right as the text of
     * R.id.title_right. An empty right hides R.id.title_right.
     */
    public static void initTitleWhite(Activity activity, String title, int backId, String right) {
        initTitle(activity, title, backId);
        View titleRight = activity.findViewById(R.id.title_right);
        if (titleRight == null) {
            return;
        }
        if (TextUtils.isEmpty(right)) {
            titleRight.setVisibility(View.GONE);
        } else {
            rightText((ViewGroup) titleRight).setText(right);
            titleRight.setVisibility(View.VISIBLE);
        }
    }

    /** A tap on back finishes activity. */
    public static void setOnfininsh(View back, final Activity activity) {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    // The ImageView inside R.id.back; one is added when the layout holds none.
    private static ImageView backIcon(ViewGroup back) {
        for (int i = 0; i < back.getChildCount(); i++) {
            if (back.getChildAt(i) instanceof ImageView) {
                return (ImageView) back.getChildAt(i);
            }
        }
        ImageView icon = new ImageView(back.getContext());
        back.addView(icon, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return icon;
    }

    // The TextView inside R.id.title_right; one is added when the layout holds none.
    private static TextView rightText(ViewGroup titleRight) {
        for (int i = 0; i < titleRight.getChildCount(); i++) {
            if (titleRight.getChildAt(i) instanceof TextView) {
                return (TextView) titleRight.getChildAt(i);
            }
        }
        TextView text = new TextView(titleRight.getContext());
        titleRight.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }
}
