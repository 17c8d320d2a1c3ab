package com.brivitor.global.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brivitor.global.R;
import com.brivitor.global.api.callback.ApiCallback;
import com.google.android.gms.analytics.Tracker;

/**
 * Base of the app's older plain screens (sign-in/invitation, speed test, photo album, fault report): a content
 * fragment in R.id.fragmentContainer, the screen's Analytics tracker (none set: hits are skipped) and the old
 * account API's request context and tag.
 */
public class BaseActivity extends AppCompatActivity {

    protected Tracker tracker;
    // the old screens' request context and tag: their ApiCallbacks carry this screen
    protected Context context = this;
    protected Context baseContext = this;
    protected Context appContext;
    protected Object requestTag = this;
    protected Object tag = requestTag;

    /** Whether an answer is for this screen while it is still open. */
    protected boolean isCurrentRequest(ApiCallback callback) {
        return callback.getTag() == requestTag && !isFinishing();
    }

    protected boolean isCallbackValid(ApiCallback callback) {
        return callback.getTag() == tag && !isFinishing();
    }

    protected void startIntent(Intent intent) {
        startActivity(intent);
    }

    protected void launchActivity(Intent intent) {
        startActivity(intent);
    }

    protected void openActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = getApplicationContext();
        super.onCreate(savedInstanceState);
    }

    protected void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment).commit();
    }

    protected void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    protected void setViewText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
