package com.brivitor.global.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.http.HttpConfig;

/** Whether an answer says the session has expired (HttpConfig.SESSION_EXPIRED_CODE). */
public class SessionUtils {

    public static boolean isSessionInvalid(Context context, JSONObject jo) {
        return jo != null && jo.getIntValue("resultCode") == HttpConfig.SESSION_EXPIRED_CODE;
    }
}
