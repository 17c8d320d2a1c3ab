/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served) under the names the older global screens
 * (MessageListActivity, OrdersActivity) call; it hands on to the served SmartRefreshLayout 2 (com.scwang.smart.refresh).
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.d.a_2;
import com.scwang.smartrefresh.layout.d.c_2;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements h {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setEnableLoadMore */
    public h a(boolean enabled) {
        setEnableLoadMore(enabled);
        return this;
    }

    /** setEnableRefresh */
    public h b(boolean enabled) {
        setEnableRefresh(enabled);
        return this;
    }

    /** setEnableAutoLoadMore */
    public h c(boolean enabled) {
        setEnableAutoLoadMore(enabled);
        return this;
    }

    /** setFooterHeightPx */
    public h d(int px) {
        setFooterHeightPx(px);
        return this;
    }

    /** setHeaderHeightPx */
    public h e(int px) {
        setHeaderHeightPx(px);
        return this;
    }

    /** setRefreshHeader */
    public h a(RefreshHeader header) {
        setRefreshHeader(header);
        return this;
    }

    /** setOnRefreshListener */
    public h a(final c_2 listener) {
        setOnRefreshListener(layout -> listener.a_(SmartRefreshLayout.this));
        return this;
    }

    /** setOnLoadMoreListener */
    public h a(final a_2 listener) {
        setOnLoadMoreListener(layout -> listener.a(SmartRefreshLayout.this));
        return this;
    }

    /** finishLoadMore(delayed) */
    public h g(int delayed) {
        finishLoadMore(delayed);
        return this;
    }

    /** finishRefresh */
    public h l() {
        finishRefresh();
        return this;
    }

    /** finishLoadMore */
    public h m() {
        finishLoadMore();
        return this;
    }

    /** whether a load-more is running */
    public boolean o() {
        return getState() == RefreshState.Loading;
    }
}
