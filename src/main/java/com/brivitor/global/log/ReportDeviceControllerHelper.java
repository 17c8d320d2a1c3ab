/*
 * Reports a pad connection's start, success or failure as an encrypted statistics record, with one
 * process-wide instance doing the posting. Each report method runs its work on a background
 * thread. That work reads the activity's window size, has NetworkReportedHelper build the record
 * with a stage code, AES-encrypts it and posts it through the presenter. The presenter calls back
 * into this class, whose callbacks are empty, so the results are dropped.
 */
package com.brivitor.global.log;

import android.app.Activity;

import com.brivitor.global.bean.RoomBean;
import com.brivitor.global.device.DeviceDataParseHelper;
import com.brivitor.global.presenter.ReportNetDelayPresenter;
import com.brivitor.global.presenter.ReportNetDelayPresenterImpl;
import com.brivitor.global.util.AesUtils;
import com.brivitor.global.util.NetworkReportedHelper;
import com.brivitor.global.util.ThreadOperator;

import java.util.List;

import brivitor.netlibrary.bean.ControlBean;
import brivitor.netlibrary.bean.ControlInfoBean;
import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.utils.UIUtils;

/**
 * Description:   上傳設備操作信息
 */

public class ReportDeviceControllerHelper implements ReportResultListener {
    /**
     * It is volatile so that the double-checked lock in getInstance does not hand out a partly
     * built object.
     */
    private static volatile ReportDeviceControllerHelper instance;
    private ReportNetDelayPresenter mPresenter;

    public static ReportDeviceControllerHelper getInstance() {
        // The first check skips locking once the instance is built. The second check, made under
        // the lock, stops two threads from each creating one.
        if (instance == null) {
            synchronized (ReportDeviceControllerHelper.class) {
                if (instance == null) {
                    instance = new ReportDeviceControllerHelper();
                }
            }
        }
        return instance;
    }

    private ReportDeviceControllerHelper() {
        // Registers this instance as the presenter's result listener.
        mPresenter = new ReportNetDelayPresenterImpl(this);
    }

    public void postStatisticsStart(final Activity activity, final DeviceBean.PadListBean padListBean, final String padCode) {
        ThreadOperator.runOnThread(new Runnable() {
            @Override
            public void run() {
                int[] windowsSize = UIUtils.getWindowsSize(activity);
                // The two returned sizes are joined as first*second; for example, 1080 and 1920
                // give 1080*1920.
                String windoSizeStr = String.valueOf(windowsSize[0]) + "*" + String.valueOf(windowsSize[1]);
                // Looks up the pad by padCode and takes the control address from the first control
                // entry. A missing pad, a missing control bean or an empty list leaves the address
                // empty.
                DeviceBean.PadListBean pad = DeviceDataParseHelper.searchPad(padCode);
                String controlIp1 = "";
                if (pad != null) {
                    ControlBean controlBeanList = pad.getControlBeanList();
                    if (controlBeanList != null) {
                        List<ControlInfoBean> controlInfoList = controlBeanList.getControlInfoList();
                        if (controlInfoList != null && controlInfoList.size() > 0) {
                            controlIp1 = controlInfoList.get(0).getControlIp();
                        }
                    }
                }
                // Stage code 1 marks a start. Failure sends 3 with the error code and message, and
                // success sends 2.
                String statisticsInfo = NetworkReportedHelper.getInstance().gatherStatisticsInfo(pad, padCode, "1", "", "", windoSizeStr, controlIp1);
                mPresenter.postNetDelayInfo(AesUtils.encrypt(statisticsInfo));
            }
        });
    }

    public void postStatisticsFail(final Activity activity, final DeviceBean.PadListBean padListBean, final String padCode, final String errorCode, final String errorMsg, final String controlIp) {
        ThreadOperator.runOnThread(new Runnable() {
            @Override
            public void run() {
                int[] windowsSize = UIUtils.getWindowsSize(activity);
                String windoSizeStr = String.valueOf(windowsSize[0]) + "*" + String.valueOf(windowsSize[1]);
                // Here the caller supplies the pad and the control address.
                String statisticsInfo = NetworkReportedHelper.getInstance().gatherStatisticsInfo(padListBean, padCode, "3", errorCode, errorMsg, windoSizeStr, controlIp);
                mPresenter.postNetDelayInfo(AesUtils.encrypt(statisticsInfo));
            }
        });
    }

    /**
     * Returns null right away; the report is sent later on the background thread.
     */
    public String postStatisticsSuccess(final Activity activity, final DeviceBean.PadListBean padListBean, final String padCode, String extra, final String controlIp) {
        ThreadOperator.runOnThread(new Runnable() {
            @Override
            public void run() {
                int[] windowsSize = UIUtils.getWindowsSize(activity);
                String windoSizeStr = String.valueOf(windowsSize[0]) + "*" + String.valueOf(windowsSize[1]);
                String statisticsInfo = NetworkReportedHelper.getInstance().gatherStatisticsInfo(padListBean, padCode, "2", "", "", windoSizeStr, controlIp);
                mPresenter.postNetDelayInfo(AesUtils.encrypt(statisticsInfo));
            }
        });
        return null;
    }


    /**
     * These callbacks are empty, so room results and post outcomes are ignored here.
     */
    @Override
    public void getServiceRoomSucessed(RoomBean result) {

    }

    @Override
    public void postReportNetDelaySucess() {

    }

    @Override
    public void postReportNetDelayFail() {

    }
}
