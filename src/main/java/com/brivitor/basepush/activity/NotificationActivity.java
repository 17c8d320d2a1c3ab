package com.brivitor.basepush.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.baselibrary.ui.BaseActivity;

/**
 * Opened by a tapped push notification: hands the message extras on to the main screen, whose
 * onNewIntent passes them to the push platform (which then finishes this page by name).
 */
public class NotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        ARouter.getInstance()
                .build("/app/main")
                .with(extras)
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(this);
    }

    @Override
    public boolean isFull() {
        return false;
    }
}
