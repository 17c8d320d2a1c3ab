package com.brivitor.netmonitor.view;

import com.android.basecomp.mvp.BaseView;

public interface ReportNetWorkView extends BaseView {

    void onReportFinish();
}
