/*
 * Shows a home screen with an image slideshow below a transparent system bar, and lets the user
 * drag the top strip around with a finger. onCreate inflates the layout, binds the annotated
 * views, registers this activity as the top strip's touch listener, then calls initView to set up
 * the bar, the padding and the three banner images. Between touch events the last finger position
 * is kept in startx and starty, so each move shifts the strip only by the distance since the
 * previous event.
 */
package com.my.remote.love;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.util.SlideShowAdView;
import com.my.remote.util.TitleUtil;

/**
 * @des 主页
 */

public class XiaoXinHome extends Activity implements View.OnTouchListener {
    @ViewInject(R.id.top)
    private LinearLayout top;
    @ViewInject(R.id.bar)
    private LinearLayout bar;

    /**
     * Last raw screen position of the finger, set on ACTION_DOWN and updated after each move.
     */
    private int startx;
    private int starty;

    private int[] url;

    @ViewInject(R.id.slideshowView)
    private SlideShowAdView slideShowAdView;

    @ViewInject(R.id.down)
    private LinearLayout down;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mourning_heart_alliance_tab);
        // Must run after setContentView so the annotated fields resolve against this layout;
        // otherwise top is still null on the next line.
        ViewUtils.inject(this);
        top.setOnTouchListener(this);
        initView();

    }

    public void initView() {
        TitleUtil.initSystemBar(this, android.R.color.transparent);
        // Pushes the content down by the system bar height so it is not drawn under the
        // transparent bar.
        down.setPadding(0, TitleUtil.getSystemBarHeight(this, bar), 0, 0);
        url = new int[] { R.drawable.banner_01, R.drawable.banner_02,
                R.drawable.lm_48 };
        slideShowAdView.setImages(url);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
        case R.id.top:
            switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are relative to the screen, so they do not shift while the view
                // itself is being moved.
                startx = (int) event.getRawX();
                starty = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 2.移动的逻辑
                int endx = (int) event.getRawX();
                int endy = (int) event.getRawY();
                // 3.计算偏移量
                int dx = endx - startx;
                int dy = endy - starty;
                // 4.更新imageview在屏幕的位置
                int l = top.getLeft();
                int r = top.getRight();
                int t = top.getTop();
                int b = top.getBottom();
                // 将偏移量应用于控件位置上.
                top.layout(l + dx, t + dy, r + dx, b + dy);
                // 5.记录最后一次移动的位置
                startx = (int) event.getRawX();
                starty = (int) event.getRawY();
                break;
            // Releasing leaves the view where it was dragged.
            case MotionEvent.ACTION_UP:
                break;
            }
            break;
        }
        // Returning true consumes ACTION_DOWN, which is what keeps the MOVE and UP events of the
        // gesture coming to this listener.
        return true;
    }
}
