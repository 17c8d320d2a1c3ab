/*
 * Holds the WeChat contact option. Only starWebChatChat does any work; startContact and the other
 * Contact callbacks have empty bodies. starWebChatChat reads the clipboard through the Activity's
 * ClipboardManager and then shows a toast text taken from the Activity's resources, so it needs a
 * non-null Activity.
 */
package com.brivitor.customer.contact;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.customer.R;

/**
 * <p/>
 * 微信公众号联系方式<br>
 */

public class WeChatContact implements Contact {
    /**
     * 微信户数据key
     */
    public static final String WetChat_Copy_KEY = "wetChat_copy_lab";

    @Override
    public void init() {

    }

    @Override
    public void startContact(Activity activity) {

    }


    @Override
    public void onFinishContact(int type, String contactName) {

    }

    @Override
    public void onContactFail(int errorCode, String msg) {

    }

    @BuriedTrace(action = "contact", category = "app",label = "chat",scrren = "CustomerCenterFragment")
    public void starWebChatChat(Activity activity) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A NullPointerException while reading the clip, for example when getPrimaryClip returns
        // null, shows the copy-failure toast and returns early, so the success toast is skipped.
        try {
            // 读取剪贴板首项内容，结果未使用
            if (clipboardManager.hasPrimaryClip()) {
                clipboardManager.getPrimaryClip().getItemAt(0).getText();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            ToastHelper.toastLong(activity.getResources().getString(R.string.copy_coupon_fail));
            return;
        }
        // Reached when there is no primary clip, or when reading it did not throw a
        // NullPointerException.
        ToastHelper.toastLong(activity.getResources().getString(R.string.wechat_account_copy_sucess));
    }


}
