package com.android.baselibrary.utils;

import com.android.baselibrary.bean.AppInfoBean;

import java.util.List;

/**
 * 应用信息读取结果（主线程回调）
 */
public interface OnAppInfosListener {
    void onAppInfosList(List<AppInfoBean> appInfoBeans);
}
