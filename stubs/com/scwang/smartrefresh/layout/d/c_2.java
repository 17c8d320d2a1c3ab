/*
 * Stand-in for SmartRefreshLayout 1.x's refresh listener (com.scwang.smartrefresh, not served; obfuscated name):
 * called when the list is pulled to refresh.
 */
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.h;

public interface c_2 {
    void a_(h refreshLayout);
}
