package com.my.remote.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;

import java.util.List;

/**
 * 下拉筛选菜单: a row of tabs over the content. A tap on a tab drops its panel over the content
 * (with a dimmed mask below it); a tap on the same tab or the mask closes it. The panels' own
 * clicks set the open tab's text and close the menu.
 */
public class DropDownMenu extends LinearLayout {

    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    /** Index of the open tab, -1 while closed. */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        super(context);
        init();
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(getContext());
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(getResources().getColor(R.color.white));
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View line = new View(getContext());
        line.setBackgroundColor(0xffdddddd);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(getContext());
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Builds the tabs, their panels (popupViews.get(i) belongs to tab i) and puts contentView
     * under them. Calling it again rebuilds the tabs and panels and keeps the content in place.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        currentTabPosition = -1;
        tabMenuView.removeAllViews();
        if (maskView != null) {
            containerView.removeView(maskView);
            containerView.removeView(popupMenuViews);
        }
        if (!isInside(contentView)) {
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            containerView.addView(contentView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        for (int i = 0; i < tabTexts.size(); i++) {
            boolean hasPopup = i < popupViews.size();
            tabMenuView.addView(createTab(i, tabTexts.get(i), hasPopup),
                    new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            if (hasPopup) {
                View popup = popupViews.get(i);
                if (popup.getParent() != null) {
                    ((ViewGroup) popup.getParent()).removeView(popup);
                }
                popup.setVisibility(GONE);
                popupMenuViews.addView(popup, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * The view of tab index. A tab with a panel shows a mark beside its text and toggles the
     * panel; one without a panel shows its text.
     */
    protected View createTab(final int index, String text, boolean hasPopup) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(getResources().getColor(R.color.home_text));
        tab.setText(text);
        if (hasPopup) {
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_down_mark, 0);
            tab.setCompoundDrawablePadding(dp(4));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(index);
                }
            });
        }
        return tab;
    }

    private void switchMenu(int index) {
        if (currentTabPosition == index) {
            closeMenu();
            return;
        }
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            popupMenuViews.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        for (int i = 0; i < tabMenuView.getChildCount(); i++) {
            View tab = tabMenuView.getChildAt(i);
            if (tab instanceof TextView && i < popupMenuViews.getChildCount()) {
                ((TextView) tab).setTextColor(getResources().getColor(
                        i == index ? R.color.red : R.color.home_text));
            }
        }
        maskView.setVisibility(VISIBLE);
        popupMenuViews.setVisibility(VISIBLE);
        currentTabPosition = index;
    }

    /**
     * Sets the text of the open tab (the choice made in its panel).
     */
    public void setTabText(String text) {
        if (currentTabPosition != -1) {
            View tab = tabMenuView.getChildAt(currentTabPosition);
            if (tab instanceof TextView) {
                ((TextView) tab).setText(text);
            }
        }
    }

    /** True while a panel is open. */
    public boolean isShowing() {
        return currentTabPosition != -1;
    }

    public void closeMenu() {
        if (currentTabPosition == -1) {
            return;
        }
        View tab = tabMenuView.getChildAt(currentTabPosition);
        if (tab instanceof TextView) {
            ((TextView) tab).setTextColor(getResources().getColor(R.color.home_text));
        }
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        currentTabPosition = -1;
    }

    /** Whether view already sits in the content area (perhaps inside a loading layout). */
    private boolean isInside(View view) {
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p == containerView) {
                return true;
            }
        }
        return false;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
