/*
 * Displays the activity_test layout and calls the RichText library's recycle method when the
 * activity is destroyed.
 */
package com.brivitor.global.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivitor.global.R;
import com.zzhoujay.richtext.RichText;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.recycle();
    }
}
