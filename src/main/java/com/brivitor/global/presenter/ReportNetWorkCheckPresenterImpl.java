/*
 * Posts a caller-built map of network check results to the savePingInfo endpoint and reports back
 * to a ReportNetWorkView. Loading starts before the request. All three outcomes end loading and
 * call onReportFinish in the same way, so the view cannot tell success from failure and simply
 * moves on.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.ReportNetWorkView;

import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;

public class ReportNetWorkCheckPresenterImpl implements ReportNetWorkCheckPresenter {
    private ReportNetWorkView reportNetWorkView;

    public ReportNetWorkCheckPresenterImpl(ReportNetWorkView reportNetWorkView) {
        this.reportNetWorkView = reportNetWorkView;
    }

    /**
     * Releases nothing, and reportNetWorkView stays set after destroy.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void reportResult(Map<String, String> map) {
        // Null-checked here and in each callback, so a null view still sends the report.
        if (reportNetWorkView != null) {
            reportNetWorkView.startLoad();
        }
        // The caller's map goes through baseParamII as given, and no keys are added here.
        RxHttpUtils.POST("netinfo/savePingInfo.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(map))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (reportNetWorkView != null) {
                            reportNetWorkView.endLoad();
                            reportNetWorkView.onReportFinish();
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (reportNetWorkView != null) {
                            reportNetWorkView.endLoad();
                            reportNetWorkView.onReportFinish();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (reportNetWorkView != null) {
                            reportNetWorkView.endLoad();
                            reportNetWorkView.onReportFinish();
                        }
                    }
                });
    }
}
