/*
 * Package-private plain holder of eleven TextView fields with no methods.
 */
package com.my.remote.adapter;

import android.widget.TextView;

class ViewHolder00 {

        TextView mdc_name, type, mdc_rem, mdc_ktime,mdc_etime,mdc_val,mdc_sta,mdc_rem1,mdc_rem2,mdc_rem3,mdc_rem4;

    }
