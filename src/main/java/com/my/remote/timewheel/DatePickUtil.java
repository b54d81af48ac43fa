/*
 * Ties a CustomDatePicker to a TextView. The constructor fills the view with the current time and
 * builds the picker. show opens the picker with the view's current text. Each picked value is
 * written back into the view and passed to the listener if one was given.
 */
package com.my.remote.timewheel;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.util.ShowUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期控件
 */
public class DatePickUtil {
    private CustomDatePicker datePicker;

    public DatePickUtil(Context context, final TextView textView, final setStartTimeListener listener) {
        // Minute precision. The same formatted string is shown in the view and passed to the
        // picker as its first time argument.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        textView.setText(now.split(" ")[0]);
        textView.setText(now);
        datePicker = new CustomDatePicker(context, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                textView.setText(time);
                // The listener may be null; in that case only the TextView is updated.
                if(listener!=null){
                    listener.setStartTime(time);
                }
            }
        }, now, "2051-12-31 00:00");
        datePicker.showSpecificTime(true);
        datePicker.setIsLoop(false);
    }

    public void show(TextView tv) {
        datePicker.show(ShowUtil.getText(tv));
    }

    public interface setStartTimeListener {
        void setStartTime(String time);
    }
}
