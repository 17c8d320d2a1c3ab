/*
 * Gathers connection statistics for a pad and sends them AES-encrypted through a
 * ReportNetDelayPresenter, using one shared instance. Each post method runs on a pool thread and
 * reads the activity's window size as "a*b". It then asks NetworkReportedHelper for the statistics
 * string with a stage code ("1" for start, "2" for success, "3" for failure) and posts the
 * encrypted result. The instance registers itself as the presenter's listener, but its callbacks
 * are empty, so send outcomes are ignored.
 */
package com.brivitor.report.log;

import android.app.Activity;

import com.android.basecomp.sign.AesUtils;
import com.android.baselibrary.utils.RFThreadPool;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.report.bean.RoomBean;
import com.brivitor.report.helper.NetworkReportedHelper;
import com.brivitor.report.presenter.ReportNetDelayPresenter;
import com.brivitor.report.presenter.imp.ReportNetDelayPresenterImpl;

import java.util.List;

/**
 * 类功能:报告设备控制器帮助类
 */

public class ReportDeviceControllerHelper implements ReportResultListener {


    /**
     * Declared volatile so that a thread seeing a non-null reference in the unlocked check also
     * sees the fully built object.
     */
    private static volatile ReportDeviceControllerHelper instance;
    private ReportNetDelayPresenter mPresenter;

    private ReportDeviceControllerHelper() {
        mPresenter = new ReportNetDelayPresenterImpl(this);
    }

    public static ReportDeviceControllerHelper getInstance() {

        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both passed the outer check from building two
        // instances.
        if (instance == null) {
            synchronized (ReportDeviceControllerHelper.class) {
                if (instance == null) {
                    instance = new ReportDeviceControllerHelper();
                }
            }
        }
        return instance;
    }


    /**
     * The work is queued to the pool and the method returns null at once, before anything is
     * gathered or sent.
     */
    public String postStatisticsSuccess(final Activity context, final PadWithControlEntity padBean, final String padCode,
                                        final String type, final String node) {

        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                int[] windowsSize = UIUtils.getWindowsSize(context);
                // The two size elements are joined by "*"; for example, {1080, 2340} gives
                // "1080*2340".
                String screen = windowsSize[0] + "*" + windowsSize[1];
                String statisticsInfo = NetworkReportedHelper.getInstance()
                        .gatherStatisticsInfo(padBean, padCode, "2", "", "", screen, node);

                mPresenter.postNetDelayInfo(AesUtils.encrypt(statisticsInfo));
            }
        });
        return null;
    }


    public void postStatisticsStart(final Activity activity, final PadWithControlEntity padBean) {

        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                int[] windowsSize = UIUtils.getWindowsSize(activity);
                String screen = windowsSize[0] + "*" + windowsSize[1];
                // A pad entity and at least one control entry are required, because the pad code
                // comes from the entity and the node from the first entry's control IP; otherwise
                // nothing is sent.
                if (padBean != null && padBean.getPadEntity() != null && padBean.getPadControlEntityList() != null
                        && padBean.getPadControlEntityList().size() > 0) {
                    // Any throwable while gathering, encrypting or posting is swallowed, so a
                    // failed start report leaves no trace.
                    try {
                        String node = padBean.getPadControlEntityList().get(0).getControlIp();
                        String statisticsInfo = NetworkReportedHelper.getInstance()
                                .gatherStatisticsInfo(padBean, padBean.getPadEntity().getPadCode(), "1", "", "", screen, node);
                        mPresenter.postNetDelayInfo(AesUtils.encrypt(statisticsInfo));
                    } catch (Throwable error) {
                    }
                }
            }
        });
    }


    public void postStatisticsFail(final Activity activity, final PadWithControlEntity padBean,
                                   final String padCode, final String err_code, final String errorInfo, final String node) {
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                int[] windowsSize = UIUtils.getWindowsSize(activity);
                String screen = windowsSize[0] + "*" + windowsSize[1];
                // Unlike the start report, nothing is checked or caught here; err_code and
                // errorInfo fill the two fields left empty in the other stages.
                String statisticsInfo = NetworkReportedHelper.getInstance()
                        .gatherStatisticsInfo(padBean, padCode, "3", err_code, errorInfo, screen, node);

                mPresenter.postNetDelayInfo(AesUtils.encrypt(statisticsInfo));
            }
        });
    }


    /**
     * Empty callbacks: the shared instance ignores room lists and send results.
     */
    @Override
    public void getServiceRoomSucessed(List<RoomBean> list) {

    }

    @Override
    public void postReportNetDelaySucess() {

    }

    @Override
    public void postReportNetDelayFail() {

    }
}
