// Stands in for the CanRefresh library's CanRefreshLayout: pull down to refresh, pull up to load more.
package com.canyinghao.canrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Stacks its children top to bottom: the header (id can_refresh_header), the content (id
 * can_content_view, else the first other child) and the footer (id can_refresh_footer). Header and
 * footer show only while a refresh or a load-more runs. A drag down on content that can't scroll up
 * starts a refresh; a drag up on content that can't scroll down starts a load-more.
 */
public class CanRefreshLayout extends LinearLayout {
    public interface OnRefreshListener { void onRefresh(); }
    public interface OnLoadMoreListener { void onLoadMore(); }

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private View header, content, footer;
    private boolean refreshing, loadingMore;
    private float downY;
    private final int slop;

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = findViewById(id("can_refresh_header"));
        footer = findViewById(id("can_refresh_footer"));
        content = findViewById(id("can_content_view"));
        for (int i = 0; content == null && i < getChildCount(); i++) {
            if (getChildAt(i) != header && getChildAt(i) != footer) content = getChildAt(i);
        }
        if (content != null) content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        show(header, false);
        show(footer, false);
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private static void show(View v, boolean on) {
        if (v != null) v.setVisibility(on ? VISIBLE : GONE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) { refreshListener = listener; }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) { loadMoreListener = listener; }

    public void refreshComplete() {
        refreshing = false;
        show(header, false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        show(footer, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || refreshing || loadingMore || content == null) return false;
        float dy = ev.getY() - downY;
        if (dy > slop && refreshListener != null && !content.canScrollVertically(-1)) {
            refreshing = true;
            show(header, true);
            refreshListener.onRefresh();
            return true;
        }
        if (dy < -slop && loadMoreListener != null && !content.canScrollVertically(1)) {
            loadingMore = true;
            show(footer, true);
            loadMoreListener.onLoadMore();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // takes the drags no child takes, and the rest of one that started a refresh or a load-more
        onInterceptTouchEvent(ev);
        return true;
    }
}
