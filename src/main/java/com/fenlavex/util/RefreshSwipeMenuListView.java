/*
 * Extends ListView with three touch features that share one gesture stream: a pull-down header, a
 * footer for loading more, and rows that slide left to show buttons. dispatchTouchEvent records
 * where each gesture starts, finds the row under the finger and closes an open menu the touch
 * misses. onInterceptTouchEvent takes horizontal moves over such a row away from its children, and
 * onTouchEvent then drags the row, resizes the header or counts footer pull, and settles each one
 * on release. setAdapter wraps every adapter so rows get menus and the footer follows the row
 * count; complete() ends each refresh or load.
 */
package com.fenlavex.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.my.remote.R;

import java.util.List;

/**
 * ListView with pull-down refresh, load more at the end and swipe menus.
 * <ul>
 * <li>The refresh header is the list's first header view, so item click positions start at 1
 * for the first row (and further headers shift them more).</li>
 * <li>Pulling the list down at its top and releasing past the header's height calls onRefresh;
 * pulling up at its end, or tapping the footer, calls onLoadMore. complete() ends both.</li>
 * <li>With a SwipeMenuCreator set, each row slides left to show its menu; a menu button reports
 * the row's adapter position (0 for the first row) and the button's index.</li>
 * <li>Mode 0 pulls neither way, 1 only refreshes, 2 refreshes and loads more.</li>
 * </ul>
 */
public class RefreshSwipeMenuListView extends ListView {

    /**
     * Finger travel is divided by this when sizing the header or counting footer pull, so a 90 px
     * drag moves either by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * Both pulls work until setListViewMode says otherwise.
     */
    private int mode = 2;
    private OnRefreshListener onRefreshListener;
    private OnMenuItemClickListener onMenuItemClickListener;
    private SwipeMenuCreator menuCreator;
    /**
     * Read only by isNoMore, together with mTotalItemCount.
     */
    private int page;
    private int mTotalItemCount;

    private LinearLayout headerView;
    private TextView headerText;
    private ProgressBar headerProgress;
    /**
     * 60 dp: a header pulled taller than this refreshes on release, and the header rests at this
     * height while refreshing.
     */
    private int headerContentHeight;
    private boolean refreshing;

    private LinearLayout footerView;
    private TextView footerText;
    private boolean loading;
    /**
     * Upward pull counted at the list's end, already divided by OFFSET_RADIO; while it is above 0
     * no row swipe can start.
     */
    private int footerPull;

    /**
     * -1 means there is no reference point; onTouchEvent takes one from the first event it gets.
     */
    private float lastY = -1;
    private float downX;
    private float downY;
    /**
     * Horizontal travel a move must exceed before it counts as a swipe.
     */
    private int touchSlop;
    /** Row under the finger, when it has a menu. */
    private SwipeMenuLayout touchedRow;
    /**
     * The row left fully open; settling a swipe resets any other open row to 0 first, so at most
     * one row is open after a swipe.
     */
    private SwipeMenuLayout openRow;
    /**
     * True from the move that starts a row drag until the up or cancel that settles it.
     */
    private boolean swiping;
    /** Set when a gesture swiped or closed a menu; the click it would make is dropped. */
    private boolean blockClick;
    /** The adapter the footer observer is registered with. */
    private ListAdapter observedAdapter;
    /**
     * Lets the footer appear or hide as rows are added or removed, without the caller asking.
     */
    private final DataSetObserver footerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateFooter();
        }
    };

    public RefreshSwipeMenuListView(Context context) {
        super(context);
        init(context);
    }

    public RefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefreshSwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Adds the header before any adapter, so it is always the list's first header view.
     */
    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerContentHeight = dp(60);

        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.CENTER);
        // Height 0 hides the header until it is pulled; headerHeight and setHeaderHeight read and
        // change this height.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        headerProgress = new ProgressBar(context);
        headerView.addView(headerProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        headerText = new TextView(context);
        headerText.setPadding(dp(8), 0, 0, 0);
        headerView.addView(headerText);
        setHeaderState(false);
        // Not selectable, so the header never becomes a clicked item.
        addHeaderView(headerView, null, false);

        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerText = new TextView(context);
        footerText.setId(R.id.refreshswipemenulistview_footer);
        footerText.setGravity(Gravity.CENTER);
        footerText.setPadding(0, dp(12), 0, dp(12));
        footerView.addView(footerText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A tap goes through the same guards in startLoadMore as a pull does.
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footerView, null, false);
        // No adapter yet, so this hides the footer text.
        updateFooter();
    }

    /** 0 no pulling, 1 pull-down refresh only, 2 refresh and load more. */
    public void setListViewMode(int mode) {
        this.mode = mode;
        // Shows or hides the footer at once for the new mode.
        updateFooter();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    /** The page the last load asked for (0 is the first). */
    public void setPage(int page) {
        // Set it, and setmTotalItemCount, before complete(), which reads both to choose the footer
        // text.
        this.page = page;
    }

    /** The row count the last load brought. */
    public void setmTotalItemCount(int totalItemCount) {
        this.mTotalItemCount = totalItemCount;
    }

    /**
     * Ends a refresh or load more: the header closes and the footer shows whether more can be
     * asked for (a later page that brought nothing means no more).
     */
    public void complete() {
        // Clears both flags, so one call ends whichever of the two was running.
        refreshing = false;
        loading = false;
        // The header collapses even if a pull is still shown.
        setHeaderHeight(0);
        setHeaderState(false);
        footerPull = 0;
        updateFooter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Rows of the old adapter go away, so an open one is closed before the swap.
        closeMenu();
        if (observedAdapter != null) {
            // Stops updates from the adapter being replaced.
            observedAdapter.unregisterDataSetObserver(footerObserver);
            observedAdapter = null;
        }
        if (adapter != null) {
            // Wrapped even with no menu creator; the wrapper then hands back the rows as they are.
            // Registering on it registers on the wrapped adapter.
            adapter = new SwipeMenuAdapter(adapter);
            adapter.registerDataSetObserver(footerObserver);
            observedAdapter = adapter;
        }
        // ListView wraps this again with its header and footer, so getAdapter() then counts those
        // too.
        super.setAdapter(adapter);
        updateFooter();
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        // Returning false drops the click a swipe, menu close or header pull would otherwise turn
        // into.
        if (blockClick) {
            return false;
        }
        return super.performItemClick(view, position, id);
    }

    private boolean refreshEnabled() {
        return mode >= 1;
    }

    private boolean loadMoreEnabled() {
        return mode >= 2;
    }

    private void startLoadMore() {
        // One load at a time, never during a refresh, and never once the last page came back
        // empty.
        if (!loadMoreEnabled() || loading || refreshing || isNoMore()) {
            return;
        }
        loading = true;
        // The text is set before the callback, so a listener that calls complete() at once still
        // leaves the footer text right.
        footerText.setText("正在加载...");
        if (onRefreshListener != null) {
            onRefreshListener.onLoadMore();
        }
    }

    private boolean isNoMore() {
        // Page 0 with 0 rows still offers more; page 3 with 0 rows does not.
        return page > 0 && mTotalItemCount == 0;
    }

    private void updateFooter() {
        if (footerText == null) {
            return;
        }
        ListAdapter adapter = getAdapter();
        // getAdapter() counts the header and the footer, so with 3 rows it gives 5 > 2, and with
        // no rows it gives 2, which hides the footer.
        boolean hasRows = adapter != null && adapter.getCount() > getHeaderViewsCount() + getFooterViewsCount();
        footerText.setVisibility(loadMoreEnabled() && hasRows ? VISIBLE : GONE);
        // While loading, the loading text stays.
        if (!loading) {
            footerText.setText(isNoMore() ? "没有更多了" : "查看更多");
        }
    }

    private void setHeaderState(boolean release) {
        // A running refresh shows its own text, whatever the release flag says.
        if (refreshing) {
            headerProgress.setVisibility(VISIBLE);
            headerText.setText("正在刷新...");
        } else {
            headerProgress.setVisibility(GONE);
            headerText.setText(release ? "松开刷新" : "下拉刷新");
        }
    }

    private int headerHeight() {
        return headerView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        // Clamped at 0, so dragging back up cannot make the height negative.
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            // Each new gesture clears the previous one's swipe and click state.
            blockClick = false;
            // pointToPosition counts the header, and getChildAt counts from the first visible
            // child, hence the subtraction.
            int position = pointToPosition((int) downX, (int) downY);
            View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            // Only a menu row with a nonzero menu width can be swiped; the header, the footer and
            // rows without buttons cannot.
            touchedRow = child instanceof SwipeMenuLayout && ((SwipeMenuLayout) child).menuWidth() > 0
                    ? (SwipeMenuLayout) child : null;
            // With a menu open, a touch anywhere but on its buttons closes it and opens no row.
            if (openRow != null && (openRow != touchedRow
                    || downX < openRow.getWidth() - openRow.getOffset())) {
                // With a 1080 px row open by 300 px, the buttons cover x from 780; a touch at x
                // 500, or on another row, lands here.
                closeMenu();
                blockClick = true;
            }
        }
        // Always passed on, so children and the list still see the event.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // From this move the children get a cancel and the list's onTouchEvent gets the moves.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && isSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // With a slop of 16, dx 30 and dy 10 is a swipe; dx 30 and dy 40 is not.
        return touchedRow != null && dx > touchSlop && dx > dy;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            // Covers a gesture whose down event this method never saw.
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A swipe cannot start while the header or footer is being pulled, so a vertical
                // pull is not turned sideways.
                if (!swiping && isSwipe(ev) && headerHeight() == 0 && footerPull == 0) {
                    swiping = true;
                    blockClick = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // The cancel makes the list drop its pending press and scrolling for this
                    // gesture.
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // Dragging the open row starts from its open width: with a 300 px menu, moving
                    // the finger 100 px right gives offset 200.
                    int start = touchedRow == openRow ? touchedRow.menuWidth() : 0;
                    touchedRow.setOffset((int) (start + downX - ev.getX()));
                    // The list is not given the move, so it does not scroll while a row slides.
                    return true;
                }
                // Positive when the finger moves down.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header grows only while the header row sits at the top edge, and once it is
                // open it also shrinks on upward moves.
                if (refreshEnabled() && !loading && getFirstVisiblePosition() == 0
                        && (headerHeight() > 0 || deltaY > 0) && atTop()) {
                    // A 36 px drag down adds 20 px; setSelection(0) keeps the list pinned to the
                    // top while the header changes height.
                    setHeaderHeight((int) (headerHeight() + deltaY / OFFSET_RADIO));
                    setSelection(0);
                    setHeaderState(headerHeight() > headerContentHeight);
                    blockClick = true;
                    return true;
                } else if (loadMoreEnabled() && !refreshing && footerText.getVisibility() == VISIBLE
                        && getLastVisiblePosition() == getCount() - 1 && (footerPull > 0 || deltaY < 0)) {
                    // Only upward moves add pull: a 36 px move up adds 20 px; the list still
                    // scrolls, since the method goes on to super.
                    footerPull = (int) Math.max(0, footerPull - deltaY / OFFSET_RADIO);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (swiping) {
                    swiping = false;
                    // More than half the menu opens the row fully: with 300 px, an offset of 160
                    // opens it and 140 closes it.
                    if (touchedRow.getOffset() > touchedRow.menuWidth() / 2) {
                        if (openRow != null && openRow != touchedRow) {
                            openRow.setOffset(0);
                        }
                        touchedRow.setOffset(touchedRow.menuWidth());
                        openRow = touchedRow;
                    } else {
                        touchedRow.setOffset(0);
                        if (openRow == touchedRow) {
                            openRow = null;
                        }
                    }
                    // The list gets no up event; it was already sent a cancel when the swipe
                    // began.
                    return true;
                }
                if (headerHeight() > 0) {
                    // A pull past 60 dp starts a refresh; a pull during a refresh only springs
                    // back.
                    if (!refreshing && headerHeight() > headerContentHeight) {
                        refreshing = true;
                        setHeaderState(false);
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh();
                        }
                    }
                    // The header rests at 60 dp while refreshing, otherwise it closes.
                    setHeaderHeight(refreshing ? headerContentHeight : 0);
                }
                // Releasing after more than 50 dp of pull asks for the next page, through the same
                // guards as a tap.
                if (footerPull > dp(50)) {
                    startLoadMore();
                }
                footerPull = 0;
                break;
        }
        // On release the list may still deliver a click, which performItemClick drops when
        // blockClick is set.
        return super.onTouchEvent(ev);
    }

    /** True when the first row (the header) starts at the list's top edge. */
    private boolean atTop() {
        View first = getChildAt(0);
        // With no children the list counts as at its top.
        return first == null || first.getTop() >= getPaddingTop();
    }

    private void closeMenu() {
        if (openRow != null) {
            openRow.setOffset(0);
            openRow = null;
        }
    }

    private int dp(int value) {
        // On a screen of density 3, dp(60) gives 180 px; the fraction is cut off.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Wraps each row in a SwipeMenuLayout holding the menu the creator builds for it, while a
     * creator is set.
     */
    private class SwipeMenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled view may be a row wrapper; the wrapped adapter gets its content back to
            // reuse.
            View convertContent = convertView instanceof SwipeMenuLayout
                    ? ((SwipeMenuLayout) convertView).content : convertView;
            View content = adapter.getView(position, convertContent, parent);
            if (menuCreator == null) {
                return content;
            }
            SwipeMenuLayout row;
            if (convertView instanceof SwipeMenuLayout) {
                row = (SwipeMenuLayout) convertView;
                row.setContent(content);
                // A recycled row now shows another position, so it starts closed.
                row.setOffset(0);
            } else {
                row = new SwipeMenuLayout(getContext());
                row.setContent(content);
            }
            if (row == openRow) {
                // The open row is being reused for another item, so it no longer counts as open.
                openRow = null;
            }
            // The creator fills a new, empty menu on each getView; position is captured so a
            // button reports this row's position.
            final SwipeMenu menu = new SwipeMenu(getContext());
            menuCreator.create(menu);
            row.setMenu(menu, new MenuClick() {
                @Override
                public void onClick(int index) {
                    // The menu closes before the listener runs.
                    closeMenu();
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                }
            });
            return row;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers sit on the wrapped adapter, so its change notices reach the list and
            // footerObserver.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }

    private interface MenuClick {
        void onClick(int index);
    }

    /**
     * A row: its content at full width and the menu to its right, both shifted left by the
     * offset (0 closed, the menu's width open).
     */
    private static class SwipeMenuLayout extends ViewGroup {
        /**
         * The row view from the wrapped adapter, kept at child index 0 before the menu.
         */
        View content;
        private final LinearLayout menuView;
        /**
         * Pixels the row is shifted left, between 0 and the menu width.
         */
        private int offset;

        SwipeMenuLayout(Context context) {
            super(context);
            setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(menuView);
        }

        void setContent(View view) {
            if (content == view) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            content = view;
            // A view can have only one parent, so it is taken from its old one first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, 0);
        }

        void setMenu(SwipeMenu menu, final MenuClick click) {
            // The buttons are rebuilt on each call, so a reused row shows only the new menu.
            menuView.removeAllViews();
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = items.get(i);
                TextView button = new TextView(getContext());
                button.setText(item.getTitle());
                button.setGravity(Gravity.CENTER);
                // A size of 0 keeps the TextView's default size, and a colour of 0 falls back to
                // white.
                if (item.getTitleSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                button.setTextColor(item.getTitleColor() != 0 ? item.getTitleColor() : Color.WHITE);
                if (item.getBackground() != null) {
                    button.setBackground(item.getBackground());
                }
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click.onClick(index);
                    }
                });
                // The item's width, in pixels, is both the button's width and its share of
                // menuWidth.
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            requestLayout();
        }

        int menuWidth() {
            // With no buttons this gives 0, and dispatchTouchEvent then treats the row as
            // unswipeable.
            int width = 0;
            for (int i = 0; i < menuView.getChildCount(); i++) {
                width += menuView.getChildAt(i).getLayoutParams().width;
            }
            return width;
        }

        int getOffset() {
            return offset;
        }

        void setOffset(int offset) {
            // With a 300 px menu, 450 becomes 300 and -20 becomes 0.
            this.offset = Math.max(0, Math.min(menuWidth(), offset));
            // onLayout places the children by the offset, so a new layout pass is needed.
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            if (content != null) {
                ViewGroup.LayoutParams params = content.getLayoutParams();
                // A fixed positive height is kept exactly; otherwise the content takes the height
                // it wants.
                int childHeightSpec = params != null && params.height > 0
                        ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
                height = content.getMeasuredHeight();
            }
            // The menu gets the summed button width and the content's height.
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            if (content != null) {
                // With width 1080 and offset 300 the content spans -300 to 780 and the menu 780 to
                // 1080.
                content.layout(-offset, 0, width - offset, height);
            }
            menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), height);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnMenuItemClickListener {
        /**
         * @param position the row's adapter position (0 for the first row)
         * @param index    the button's index in the menu
         */
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
