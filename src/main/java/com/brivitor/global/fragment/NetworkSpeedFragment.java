package com.brivitor.global.fragment;

import androidx.fragment.app.Fragment;

import com.brivitor.global.bean.SpeedTestBean;

/**
 * Content of NetworkSpeedActivity: a type-0 test needs no bean, a type-1 test runs for the given bean.
 */
public class NetworkSpeedFragment extends Fragment {

    private int type;
    private SpeedTestBean bean;

    public void setTestParams(int type, SpeedTestBean bean) {
        this.type = type;
        this.bean = bean;
    }
}
