/*
 * Builds SwipeMenuCreator objects for swipe-to-reveal list rows, and converts dp to pixels. Each
 * time create is called, a creator adds a single 80 dp item with a white title of size 16. One
 * creator makes a red item titled 删除, the other an item in the love_title colour titled 修改. The
 * width goes through dp2px so the button keeps the same physical size across screen densities.
 */
package com.my.remote.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.fenlavex.util.SwipeMenu;
import com.fenlavex.util.SwipeMenuCreator;
import com.fenlavex.util.SwipeMenuItem;
import com.my.remote.R;

public class SlideListUtils {

    /**
     * 创建滑动删除样式
     * @param context 上下文环境参数
     * @return 样式
     */
    public static SwipeMenuCreator createSimpMune(final Context context){
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                // The colour is read from the captured context each time create runs, so that
                // context must still be usable when the menu is built.
                deleteItem.setBackground(new ColorDrawable(context.getResources().getColor(R.color.red)));
                deleteItem.setWidth(SlideListUtils.dp2px(80, context));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        return creator;
    }

    /**
     * 创建滑动修改样式
     * @param context 上下文环境参数
     * @return 样式
     */
    public static SwipeMenuCreator createChangeSimpMune(final Context context){
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem editItem = new SwipeMenuItem(context);
                editItem.setBackground(new ColorDrawable(context.getResources().getColor(R.color.love_title)));
                editItem.setWidth(SlideListUtils.dp2px(80, context));
                editItem.setTitle("修改");
                editItem.setTitleSize(16);
                editItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(editItem);
            }
        };
        return creator;

    }

    /**
     * dp转px
     * @param dp 值大小
     * @param context 上下文环境参数
     * @return px值
     */
    public static int dp2px(int dp,Context context) {
        // applyDimension multiplies by the display density and the cast truncates: 80 dp at
        // density 2.0 gives 160 px, and at 1.5 gives 120 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
