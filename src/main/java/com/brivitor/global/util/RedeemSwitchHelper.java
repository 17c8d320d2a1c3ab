/*
 * Reads the isShowCdkey flag from a response's resultInfo, shows or hides the given view, and
 * mirrors the choice in the shared Constant.REDEEM_STATUS. Only the text "1" shows the view and
 * sets the status to "1". Any other value, an empty or missing one, or a failed read hides the
 * view and sets "0". The return value tells whether the view is shown.
 */
package com.brivitor.global.util;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.Constant;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;

public class RedeemSwitchHelper {
    public static final String TAG = "RedeemSwitchHelper";
    public static boolean handle(JSONObject json, ViewGroup switchIcon) {
        LoggUtils.i(TAG,"开始处理兑换码开关");
        // A missing resultInfo leaves object null, so getString throws inside the try and the view
        // ends up hidden; a null json throws here, outside the try, to the caller.
        JSONObject object = json.getJSONObject("resultInfo");
        String isShowPreStatus = "";
        try {
            isShowPreStatus = object.getString("isShowCdkey");
            LoggUtils.i(TAG,"获取到的兑换码状态开关："+ isShowPreStatus);
        } catch (Exception e) {
            LoggUtils.i(TAG,"解析Json失败：" + e.toString());
        }
        boolean isShow = false;
        if (StringUtil.isEmpty(isShowPreStatus)) {
            switchIcon.setVisibility(View.GONE);
            hide(switchIcon);
            LoggUtils.i(TAG,"取得值为空 默认关闭");
        } else {
            if ("1".equals(isShowPreStatus)) {
                LoggUtils.i(TAG,"打开兑换码");
                Constant.REDEEM_STATUS = "1";
                switchIcon.setVisibility(View.VISIBLE);
                isShow = true;
            } else {
                LoggUtils.i(TAG,"关闭兑换码");
                hide(switchIcon);
            }
        }
        LoggUtils.i(TAG,"最后兑换码 开关:" + object);
        return isShow;
    }

    public static void hide(ViewGroup switchIcon) {
        // The status is reset before hiding, so every hide path also leaves REDEEM_STATUS at "0".
        Constant.REDEEM_STATUS = "0";
        switchIcon.setVisibility(View.GONE);
    }
}
