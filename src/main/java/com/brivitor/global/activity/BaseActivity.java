package com.brivitor.global.activity;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brivitor.global.R;
import com.google.android.gms.analytics.Tracker;

/**
 * Base of the app's older plain screens (sign-in/invitation, speed test, photo album): a content
 * fragment in R.id.fragmentContainer and the screen's Analytics tracker (none set: hits are skipped).
 */
public class BaseActivity extends AppCompatActivity {

    protected Tracker tracker;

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
