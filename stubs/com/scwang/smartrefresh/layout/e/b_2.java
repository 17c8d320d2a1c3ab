/*
 * Stand-in for SmartRefreshLayout 1.x's density helper (com.scwang.smartrefresh, not served; obfuscated name): dp to
 * px through the served SmartRefreshLayout 2's SmartUtil.
 */
package com.scwang.smartrefresh.layout.e;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public class b_2 {
    public int c(float dp) {
        return SmartUtil.dp2px(dp);
    }
}
