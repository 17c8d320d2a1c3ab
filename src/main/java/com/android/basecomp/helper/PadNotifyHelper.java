/*
 * Offers a static regist(Context) entry point whose body is empty.
 */
package com.android.basecomp.helper;

import android.content.Context;

public class PadNotifyHelper {

    public static void regist(Context context) {
    }
}
