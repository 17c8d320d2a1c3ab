/*
 * Stand-in for SmartRefreshLayout 1.x's load-more listener (com.scwang.smartrefresh, not served; obfuscated name):
 * called when the list is pulled up for more.
 */
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.h;

public interface a_2 {
    void a(h refreshLayout);
}
