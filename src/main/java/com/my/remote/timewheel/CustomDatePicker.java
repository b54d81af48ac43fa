/*
 * Shows a date picker in a bottom dialog whose wheels are limited by the start and end times read
 * in the constructor. show() seeds the selected array from the initial time, builds three or five
 * wheels and calls refresh(0). A wheel change stores its value and refreshes only the wheels below
 * it. refresh asks lowest and highest for each wheel's range, and these use same() to narrow a
 * wheel to the start or end only when every wheel above matches that bound. 确定 formats selected,
 * so the result comes from the array, not from the wheels.
 */
package com.my.remote.timewheel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.wheelview.ListWheelAdapter;
import com.my.remote.wheelview.OnWheelChangedListener;
import com.my.remote.wheelview.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 时间选择器: a bottom dialog with wheels for year, month and day, and hour and minute when the
 * specific time is shown, kept between a start and an end time ("yyyy-MM-dd HH:mm"). 确定 hands
 * the chosen time to the handler in the same format.
 */
public class CustomDatePicker {

    /**
     * Both bounds and the show() argument are read with this pattern first, then with the
     * date-only one.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    /**
     * Read by show(), lowest and highest; set it before show(), since the wheel count is fixed
     * when the dialog is built.
     */
    private boolean specificTime = false;
    private boolean loop = true;

    /** Selected year, month (1-12), day, hour and minute. */
    private final int[] selected = new int[5];
    /** The values each wheel offers, in wheel order. */
    private final List<List<Integer>> values = new ArrayList<List<Integer>>();
    /**
     * Slots 3 and 4 stay null when the time wheels are hidden; refresh skips null slots but still
     * clamps their values.
     */
    private final WheelView[] wheels = new WheelView[5];
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};
    /**
     * True while refresh rebuilds the wheels, so onChanged ignores any change event that
     * setAdapter or setCurrentItem may raise while the values lists are being rebuilt.
     */
    private boolean updating;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        start.setTime(parse(startDate));
        end.setTime(parse(endDate));
        // One value list per wheel, filled by refresh and reused across show() calls.
        for (int i = 0; i < 5; i++) {
            values.add(new ArrayList<Integer>());
        }
    }

    /** Whether the hour and minute wheels show; without them the result's time is 00:00. */
    public void showSpecificTime(boolean show) {
        this.specificTime = show;
    }

    /** Whether the wheels wrap around. */
    public void setIsLoop(boolean isLoop) {
        this.loop = isLoop;
    }

    /**
     * Opens the picker at time ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd"), or at the start time when
     * time cannot be read or lies outside the range.
     */
    public void show(String time) {
        // Clears the wheels of an earlier show() so refresh does not touch that dialog's wheels,
        // and hidden levels stay null.
        java.util.Arrays.fill(wheels, null);
        Calendar initial = Calendar.getInstance();
        initial.setTime(parse(time));
        // The bounds are inclusive: a time equal to start or end is kept.
        if (initial.before(start) || initial.after(end)) {
            initial = (Calendar) start.clone();
        }
        selected[0] = initial.get(Calendar.YEAR);
        // Calendar months count from 0; selected keeps 1 to 12 to match the wheel labels.
        selected[1] = initial.get(Calendar.MONTH) + 1;
        selected[2] = initial.get(Calendar.DAY_OF_MONTH);
        selected[3] = specificTime ? initial.get(Calendar.HOUR_OF_DAY) : 0;
        selected[4] = specificTime ? initial.get(Calendar.MINUTE) : 0;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button("取消");
        TextView sure = button("确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int count = specificTime ? 5 : 3;
        for (int i = 0; i < count; i++) {
            final int level = i;
            wheels[i] = new WheelView(context);
            wheels[i].setVisibleItems(5);
            wheels[i].setCyclic(loop);
            wheels[i].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    if (!updating) {
                        // newValue is a wheel index; values maps it back, e.g. index 2 on a month
                        // wheel starting at 3 gives month 5.
                        selected[level] = values.get(level).get(newValue);
                        // Only the wheels below change, since their ranges depend on this choice.
                        refresh(level + 1);
                    }
                }
            });
            // The year wheel gets weight 1.4 against 1 for the others, as its labels carry four
            // digits.
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i == 0 ? 1.4f : 1));
        }
        root.addView(row);
        // Fills every wheel and clamps selected before the dialog appears.
        refresh(0);

        final Dialog dialog = new Dialog(context, R.style.transparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Example: selected {2021, 2, 28, 9, 5} gives "2021-02-28 09:05"; with the time
                // wheels hidden the time part is "00:00".
                handler.handle(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                        selected[0], selected[1], selected[2], selected[3], selected[4]));
            }
        });
        dialog.show();
    }

    /**
     * Rebuilds the wheels from level down: each offers the values the range allows under the
     * choices above it, and keeps its choice when still allowed, else takes the nearest one.
     */
    private void refresh(int level) {
        updating = true;
        for (int i = level; i < 5; i++) {
            int min = lowest(i);
            int max = highest(i);
            // Example: with day 31 chosen and then February 2021 picked above, highest gives 28,
            // so the day becomes 28.
            selected[i] = Math.max(min, Math.min(max, selected[i]));
            if (wheels[i] == null) {
                continue;
            }
            List<Integer> list = values.get(i);
            list.clear();
            String[] items = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                list.add(v);
                // Year labels are plain and the rest are two-digit, each with its unit, e.g.
                // "2021年" and "03月".
                items[v - min] = (i == 0 ? String.valueOf(v) : String.format(Locale.CHINA, "%02d", v)) + UNITS[i];
            }
            wheels[i].setAdapter(new ListWheelAdapter<String>(items));
            wheels[i].setCurrentItem(selected[i] - min);
        }
        updating = false;
    }

    /** Whether the choices above level match the start (or end) time. */
    private boolean same(Calendar c, int level) {
        // Four parts suffice: callers pass at most level 4, which compares only indexes 0 to 3.
        int[] parts = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY)};
        for (int i = 0; i < level; i++) {
            if (selected[i] != parts[i]) {
                return false;
            }
        }
        return true;
    }

    private int lowest(int level) {
        int[] base = {start.get(Calendar.YEAR), 1, 1, 0, 0};
        // The start limits a wheel only when every wheel above matches it. Example: with start
        // 2020-03-15 10:30 and year 2020, the month minimum is 3; month 3 gives day minimum 15,
        // while month 4 gives day minimum 1.
        if (level == 0 || !same(start, level) || (level >= 3 && !specificTime)) {
            return base[level];
        }
        int[] parts = {start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1,
                start.get(Calendar.DAY_OF_MONTH), start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE)};
        return parts[level];
    }

    private int highest(int level) {
        Calendar month = Calendar.getInstance();
        month.clear();
        // The day count comes from the year and month already clamped, since refresh works from
        // the top down; e.g. 2020-02 gives 29.
        month.set(selected[0], selected[1] - 1, 1);
        int[] base = {end.get(Calendar.YEAR), 12, month.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59};
        // Hidden time wheels are pinned to 0, so the result ends in 00:00.
        if (level >= 3 && !specificTime) {
            return 0;
        }
        // Mirrors lowest for the end bound: with end 2021-06-20, year 2021 caps the month at 6,
        // and June then caps the day at 20.
        if (level == 0 || !same(end, level)) {
            return base[level];
        }
        int[] parts = {end.get(Calendar.YEAR), end.get(Calendar.MONTH) + 1,
                end.get(Calendar.DAY_OF_MONTH), end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE)};
        return parts[level];
    }

    private TextView button(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** Reads "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; anything else gives the current time. */
    private static java.util.Date parse(String time) {
        if (time != null) {
            try {
                // A date-only string lacks the time this pattern requires, so it falls to the
                // second pattern and is read as midnight.
                return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
            } catch (ParseException e) {
                try {
                    return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
                } catch (ParseException ignored) {
                    // falls through to now
                }
            }
        }
        // Null or unreadable text gives now, which show() then moves to the start when it lies
        // outside the range.
        return new java.util.Date();
    }

    /** Receives the chosen time as "yyyy-MM-dd HH:mm". */
    public interface ResultHandler {
        void handle(String time);
    }
}
