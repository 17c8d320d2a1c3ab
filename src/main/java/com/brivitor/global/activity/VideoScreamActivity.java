/*
 * Plain screen that only inflates the activity_ad layout in onCreate, adding nothing beyond
 * AppCompatActivity's own behaviour.
 */
package com.brivitor.global.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brivitor.global.R;

public class VideoScreamActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);

    }
}
