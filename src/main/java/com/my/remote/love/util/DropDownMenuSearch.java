/*
 * Keeps the parent's tab for tabs that have a panel and turns each tab without one into a
 * single-line, centered text field whose hint is the header text.
 */
package com.my.remote.love.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.my.remote.R;
import com.my.remote.presenter.DropDownMenu;

/**
 * Drop-down menu whose tabs beyond the panels are keyword fields: such a header becomes the
 * field's hint (e.g. "关键字").
 */
public class DropDownMenuSearch extends DropDownMenu {

    public DropDownMenuSearch(Context context) {
        super(context);
    }

    public DropDownMenuSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createTab(int index, String text, boolean hasPopup) {
        if (hasPopup) {
            return super.createTab(index, text, true);
        }
        // EditText is a TextView, but these tabs come after every panel tab, so switchMenu's
        // colour changes skip them, and with no click listener they never open a panel.
        EditText search = new EditText(getContext());
        search.setHint(text);
        search.setSingleLine(true);
        search.setGravity(Gravity.CENTER);
        search.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        search.setTextColor(getResources().getColor(R.color.home_text));
        search.setBackgroundColor(getResources().getColor(R.color.white));
        return search;
    }
}
