/*
 * Stand-in for SmartRefreshLayout 1.x's refresh-layout interface (com.scwang.smartrefresh, not served; this name is
 * its obfuscated one): the served SmartRefreshLayout 2's RefreshLayout.
 */
package com.scwang.smartrefresh.layout.a;

public interface h extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
