/*
 * Sends network check results to the report endpoint and tells the ReportNetWorkView when the
 * request ends. Success, onError and requestFail all call the same onReportFinish, so the view
 * learns only that reporting finished, never whether it succeeded. The response body and the error
 * code and message are discarded.
 */
package com.brivitor.netmonitor.presenter.imp;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.netmonitor.presenter.ReportNetWorkCheckPresenter;
import com.brivitor.netmonitor.view.ReportNetWorkView;

import java.util.Map;

public class ReportNetWorkCheckPresenterImpl extends ReportNetWorkCheckPresenter {

    /**
     * May be null; each callback checks it before use.
     */
    private ReportNetWorkView reportNetWorkView;

    public ReportNetWorkCheckPresenterImpl(ReportNetWorkView reportNetWorkView) {
        this.reportNetWorkView = reportNetWorkView;
    }

    @Override
    public void reportResult(Map<String, String> mapParam) {
        NetworkManager
                .getInstance().postKeyValue()
                .url(UrlConstant.REPORT_NET_WORK_CHECK_RESULT_URL)
                .paramMap(mapParam)
                .execute()
                .subscribe(new HttpMsgRequestResult(null, false) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if (reportNetWorkView != null) {
                            reportNetWorkView.onReportFinish();
                        }
                    }

                    // Errors end the same way as success, so a caller waiting on onReportFinish is
                    // released on every outcome.
                    @Override
                    protected void onError(int i, String s) {
                        if (reportNetWorkView != null) {
                            reportNetWorkView.onReportFinish();
                        }
                    }

                    @Override
                    public void requestFail(int errCode, String errMsg) {
                        if (reportNetWorkView != null) {
                            reportNetWorkView.onReportFinish();
                        }
                    }
                });
    }
}
