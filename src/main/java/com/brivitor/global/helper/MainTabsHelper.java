/*
 * Tab setup entry point for the home screen whose body is empty, so calling it leaves the
 * TabLayout and ViewPager unchanged.
 */
package com.brivitor.global.helper;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class MainTabsHelper {

    public static void initTabs(Activity homeActivity, TabLayout tabLayout, ViewPager mainViewpager) {
    }
}
