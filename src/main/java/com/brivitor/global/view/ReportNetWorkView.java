package com.brivitor.global.view;

import brivitor.netlibrary.base.BaseView;

/**
 * Project: BriviTor
 * <p>
 * Description: ping的结果上报
 */

public interface ReportNetWorkView extends BaseView {

    /**
     * A single callback with no result, so success and failure look the same.
     */
    void onReportFinish();
}
