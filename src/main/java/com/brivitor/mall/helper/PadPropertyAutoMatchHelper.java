/*
 * Holds an empty autoMatch method marked @ThreadRun; calling it does nothing.
 */
package com.brivitor.mall.helper;

import com.brivitor.aop.annotation.ThreadRun;

//智能匹配Helper
public class PadPropertyAutoMatchHelper {

    @ThreadRun
    public void autoMatch() {

    }
}
