package com.brivitor.customer.contact;

import android.app.Activity;

/**
 * 一种客服联系方式（Facebook、LINE、微信）
 */
public interface Contact {
    void init();

    void startContact(Activity activity);

    void onFinishContact(int type, String contactName);

    void onContactFail(int errorCode, String msg);
}
