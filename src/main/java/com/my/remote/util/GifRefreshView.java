/*
 * Stacks a header bar, the content and a footer bar vertically, all shifted together by a pull
 * offset in onLayout. dispatchTouchEvent turns finger moves at the content's top or bottom into
 * that offset and moves the state from INIT to RELEASE_TO_REFRESH or RELEASE_TO_LOAD; on release
 * it enters REFRESHING or LOADING and calls the listener. The settle runnable, posted on the
 * handler, moves the offset to where the state wants it, and refreshFinish or loadmoreFinish sets
 * DONE and schedules the move back to zero a second later, after which the state is INIT.
 */
package com.my.remote.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新/上拉加载 layout. Its content (a RefreshScrollView, or its only child) can be pulled
 * down at the top to refresh and pulled up at the bottom to load more. The listener does the
 * work and then calls refreshFinish or loadmoreFinish, which shows the outcome briefly and
 * moves the content back.
 */
public class GifRefreshView extends ViewGroup {

    /** Outcome codes for refreshFinish and loadmoreFinish. */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * DONE has no case in changeState, so the outcome text set by refreshFinish or loadmoreFinish
     * stays until INIT.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    private int state = INIT;
    private OnRefreshListener listener;

    private View content;
    private LinearLayout headView;
    private TextView headText;
    private ProgressBar headProgress;
    private LinearLayout footView;
    private TextView footText;
    private ProgressBar footProgress;

    /** Pull offsets: positive moves the content down, negative up. */
    private float pullDownY = 0;
    /**
     * At most one of pullDownY and pullUpY is non-zero: the move handler grows one only while the
     * other is 0, and settle splits the signed offset back into them.
     */
    private float pullUpY = 0;
    /**
     * Both distances are 60 dp, which is also the height of the bars, e.g. 120 px at a density of
     * 2.
     */
    private float refreshDist;
    private float loadmoreDist;
    private float lastY;
    /** Whether this gesture started pulling (the content then gets a cancel). */
    private boolean pulling;

    private final Handler handler = new Handler();
    /** Moves the content step by step to where the current state keeps it. */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            float target = 0;
            if (state == REFRESHING) {
                target = refreshDist;
            } else if (state == LOADING) {
                target = -loadmoreDist;
            }
            float current = pullDownY + pullUpY;
            // Steps a quarter of the remaining distance, at least 8 px, and snaps once within a
            // step: from 120 toward 0 it goes 90, 67.5, about 50.6, 38, 28.5, then steps of 8 to
            // 20.5, 12.5, 4.5, and finally 0.
            float step = Math.max(8, Math.abs(current - target) / 4);
            if (Math.abs(current - target) <= step) {
                current = target;
            } else {
                current += current > target ? -step : step;
            }
            pullDownY = Math.max(0, current);
            pullUpY = Math.min(0, current);
            // Repeats every 10 ms until the target is reached; reaching 0 resets the bars to INIT,
            // while reaching refreshDist or -loadmoreDist keeps the bar showing its running state.
            if (current != target) {
                handler.postDelayed(this, 10);
            } else if (target == 0) {
                changeState(INIT);
            }
            requestLayout();
        }
    };

    public GifRefreshView(Context context) {
        super(context);
        init();
    }

    public GifRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GifRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        refreshDist = dp(60);
        loadmoreDist = dp(60);
        headView = createBar();
        // createBar puts the progress bar at index 0 and the text at 1, which these casts rely on.
        headProgress = (ProgressBar) headView.getChildAt(0);
        headText = (TextView) headView.getChildAt(1);
        footView = createBar();
        footProgress = (ProgressBar) footView.getChildAt(0);
        footText = (TextView) footView.getChildAt(1);
        addView(headView);
        // The bars are added before any inflated child, so onViewAdded skips them and the first
        // other child becomes content.
        addView(footView);
        changeState(INIT);
    }

    private LinearLayout createBar() {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(getContext());
        bar.addView(progress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        TextView text = new TextView(getContext());
        text.setPadding(dp(8), 0, 0, 0);
        bar.addView(text);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Picks the first child that is not a bar; after inflation findContent replaces it with a
        // RefreshScrollView child if there is one.
        if (child != headView && child != footView && content == null) {
            content = child;
        }
    }

    private void findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshScrollView) {
                content = getChildAt(i);
                return;
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Ends a refresh: shows the outcome (0 succeeded, other failed) and moves back after a second.
     */
    public void refreshFinish(int refreshResult) {
        // Any value other than SUCCEED reads as failure.
        headProgress.setVisibility(View.GONE);
        headText.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        finishLater();
    }

    /**
     * Ends a load more: shows the outcome (0 succeeded, other failed) and moves back after a
     * second.
     */
    public void loadmoreFinish(int refreshResult) {
        footProgress.setVisibility(View.GONE);
        footText.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        finishLater();
    }

    private void finishLater() {
        // Setting DONE directly leaves the outcome text in place; pending settle runs are dropped
        // so the only one left is the delayed return to 0.
        state = DONE;
        handler.removeCallbacks(settle);
        handler.postDelayed(settle, 1000);
    }

    private void changeState(int to) {
        state = to;
        switch (state) {
            case INIT:
                headProgress.setVisibility(View.GONE);
                headText.setText("下拉刷新");
                footProgress.setVisibility(View.GONE);
                footText.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                headText.setText("释放立即刷新");
                break;
            case REFRESHING:
                headProgress.setVisibility(View.VISIBLE);
                headText.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                footText.setText("释放立即加载");
                break;
            case LOADING:
                footProgress.setVisibility(View.VISIBLE);
                footText.setText("正在加载...");
                break;
        }
    }

    private boolean canPullDown() {
        if (content instanceof RefreshScrollView) {
            return ((RefreshScrollView) content).canPullDown();
        }
        // Other content counts as at its top when it cannot scroll up any further; null content
        // never pulls.
        return content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (content instanceof RefreshScrollView) {
            return ((RefreshScrollView) content).canPullUp();
        }
        return content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                if (state != DONE) {
                    // A finger down stops a settle in progress so the content stays where it is; a
                    // pending return after DONE is kept.
                    handler.removeCallbacks(settle);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only an idle or releasable layout follows the finger; a running refresh or
                // load keeps its place.
                if (state == INIT || state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD) {
                    // Half the finger's movement: to reach a 120 px refreshDist the finger travels
                    // 240 px.
                    float dy = (ev.getY() - lastY) / 2;
                    // A pull down starts only when moving down with the content at its top, or
                    // continues once started; moving back stops the offset at 0, and only then can
                    // the other branch begin a pull up.
                    if (pullUpY == 0 && (pullDownY > 0 || (dy > 0 && canPullDown()))) {
                        pullDownY = Math.max(0, pullDownY + dy);
                        pulling = true;
                        changeState(pullDownY >= refreshDist ? RELEASE_TO_REFRESH : INIT);
                    } else if (pullDownY == 0 && (pullUpY < 0 || (dy < 0 && canPullUp()))) {
                        pullUpY = Math.min(0, pullUpY + dy);
                        pulling = true;
                        changeState(-pullUpY >= loadmoreDist ? RELEASE_TO_LOAD : INIT);
                    }
                }
                lastY = ev.getY();
                if (pulling) {
                    requestLayout();
                    // The content must not scroll or click while it is being pulled.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // The content receives a cancel instead of the move, and the event is consumed
                    // here.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                }
                // If the listener called refreshFinish or loadmoreFinish inside onRefresh or
                // onLoadMore, state is already DONE and the delayed settle from finishLater
                // handles the return; otherwise settle moves to refreshDist, -loadmoreDist or 0.
                if (state != DONE && (pullDownY != 0 || pullUpY != 0)) {
                    handler.post(settle);
                }
                if (pulling) {
                    pulling = false;
                    // The up that ends a pull is not passed on, so it cannot click the content.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Both bars get exactly refreshDist of height and the full width.
        int barSpec = MeasureSpec.makeMeasureSpec((int) refreshDist, MeasureSpec.EXACTLY);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        headView.measure(widthSpec, barSpec);
        footView.measure(widthSpec, barSpec);
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                // Without an exact height, this view takes the content's measured height.
                height = content.getMeasuredHeight();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = (int) (pullDownY + pullUpY);
        int width = r - l;
        int height = b - t;
        // The header's bottom edge meets the content's top, so a pull of offset pixels reveals
        // that much of the header; the footer hangs below the bottom the same way.
        headView.layout(0, offset - headView.getMeasuredHeight(), width, offset);
        if (content != null) {
            // The content always gets this view's full height, whatever it measured.
            content.layout(0, offset, width, offset + height);
        }
        footView.layout(0, offset + height, width, offset + height + footView.getMeasuredHeight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headView && child != footView && child != content) {
                // Extra children get an empty frame so they are not shown.
                child.layout(0, 0, 0, 0);
            }
        }
    }

    private int dp(int value) {
        // Converts dp to pixels with the display density, truncated to an int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface OnRefreshListener {
        /** Pulled down and released: reload, then call refreshFinish. */
        void onRefresh(GifRefreshView pullToRefreshLayout);

        /** Pulled up and released: load more, then call loadmoreFinish. */
        void onLoadMore(GifRefreshView pullToRefreshLayout);
    }
}
