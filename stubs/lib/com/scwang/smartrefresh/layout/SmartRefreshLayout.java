/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry serves:
 * a vertical layout of an optional ClassicsHeader, one content view and an optional
 * ClassicsFooter, with pull-to-refresh and load-more.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pulling down while the content is at its top, or autoRefresh(), shows the header and calls the
 * refresh listener; scrolling a RecyclerView content to its end shows the footer and calls the
 * load-more listener. Each stays running until its finish call.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private View mHeader;
    private View mContent;
    private View mFooter;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private final int mTouchSlop;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                mHeader = child;
            } else if (child instanceof ClassicsFooter) {
                mFooter = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mContent == null) {
            return;
        }
        // The content takes the height the header and footer leave.
        LayoutParams params = (LayoutParams) mContent.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only a list longer than the screen that is now at its end loads more.
                    if (mEnableLoadmore && !mLoading && !mRefreshing && mLoadmoreListener != null
                            && recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                        mLoading = true;
                        setVisible(mFooter, true);
                        mLoadmoreListener.onLoadmore(SmartRefreshLayout.this);
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return canPull() && ev.getY() - mDownY > mTouchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && canPull() && ev.getY() - mDownY > mTouchSlop) {
            // A drag past the touch slop is enough here; the library refreshes only after the
            // header is pulled out far enough.
            autoRefresh();
        }
        return true;
    }

    /**
     * A pull can start a refresh when refresh is on, none is running and the content is at its top.
     */
    private boolean canPull() {
        return mEnableRefresh && !mRefreshing && (mContent == null || !mContent.canScrollVertically(-1));
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing) {
            return false;
        }
        mRefreshing = true;
        setVisible(mHeader, true);
        if (mRefreshListener != null) {
            // The listener runs before autoRefresh returns; the library first animates the header
            // out.
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        setVisible(mHeader, false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        mLoading = false;
        setVisible(mFooter, false);
        return this;
    }
}
