/*
 * Package-private holder carrying a single ImageView reference, img, with no behaviour.
 */
package com.my.remote.adapter;

import android.widget.ImageView;

class ViewHolder2 {
    ImageView img;
}
