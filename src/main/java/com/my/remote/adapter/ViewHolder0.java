/*
 * Package-private holder that groups twelve TextView fields and one LinearLayout, bg_bg. It has
 * fields only.
 */
package com.my.remote.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder0 {
    TextView mdc_name, type, mdc_rem, mdc_ktime, mdc_etime, mdc_sta1, mdc_sta2, mdc_rem1,mdc_rem2,mdc_rem3,mdc_rem4,mdc_val;
    LinearLayout bg_bg;

}
