/*
 * Measures network delay to server rooms at most about once an hour and posts the results. It also
 * resends queued delay entries that arrive line by line. startNetDelay checks a saved timestamp
 * and asks the presenter for rooms; the getServiceRoomSucessed callback feeds pingService, which
 * measures each room on a pool thread and posts the encrypted info. Lines arriving through
 * readLien are queued and redaLineFinish sends the first; each success drops the head and sends
 * the next, and a failure writes what remains to a cache file. cundowmTime restarts the cycle
 * after a countdown.
 */
package com.brivitor.report.log;

import android.text.TextUtils;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.sign.AesUtils;
import com.android.baselibrary.timer.CountDownTimeUtill;
import com.android.baselibrary.utils.FileUtils;
import com.android.baselibrary.utils.RFThreadPool;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.report.bean.RoomBean;
import com.brivitor.report.helper.NetworkReportedHelper;
import com.brivitor.report.listener.ReadFileResultListener;
import com.brivitor.report.presenter.ReportNetDelayPresenter;
import com.brivitor.report.presenter.imp.ReportNetDelayPresenterImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 类功能:上报网延helper
 */

public class ReportNetDelayInfoHelper implements ReportResultListener, ReadFileResultListener {

    /**
     * Queue of entries waiting to be sent; index 0 is the entry currently being posted.
     */
    private List<String> netDelayDatas = new ArrayList<>();
    /**
     * 3,600,000 ms, that is one hour.
     */
    public static final int DELAY_TIME = 60 * 60 * 1000;
    /**
     * Storage key for the last request time. startNetDelay declares a local with the same name, so
     * there the key is reached as this.netdelay_statistics_time.
     */
    public static final String netdelay_statistics_time = "netdelay_statistics_time";
    private ReportNetDelayPresenter mPresenter;


    /**
     * 上传接口
     */
    public ReportNetDelayInfoHelper() {

        mPresenter = new ReportNetDelayPresenterImpl(this);
    }


    private boolean coundowmCompile = true;

    /**
     * 开始上报，距上次上报超过DELAY_TIME才请求房间列表
     */
    public void startNetDelay() {
        // Defaults to 0 when nothing is stored, so the first call always passes the check.
        long netdelay_statistics_lasttime = SPCacheManager.getInstance().get(netdelay_statistics_time, 0L);
        long netdelay_statistics_time = System.currentTimeMillis();
        // The comparison is strict. For example, a time saved at T and a call at T plus 30 minutes
        // gives 1,800,000, which is not above 3,600,000, so nothing is requested.
        if (netdelay_statistics_time - netdelay_statistics_lasttime > DELAY_TIME) {
            mPresenter.getServiceRoom();
            // The time is saved as soon as the room request is made, not when it succeeds, so a
            // failed request still holds off the next one for an hour.
            SPCacheManager.getInstance().putLong(this.netdelay_statistics_time, netdelay_statistics_time);
        }
    }

    /**
     * 逐个测量房间的网络延迟并上报
     *
     * @param roomBeans 房间列表
     */
    public void pingService(final List<RoomBean> roomBeans) {
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                // Runs on the pool thread before the loop; see fix().
                fix();
                for (RoomBean bean : roomBeans) {
                    String netdelayInfo = "";
                    if (bean != null) {
                        // An exception while measuring leaves the info empty, so that room is
                        // skipped and the loop goes on to the next.
                        try {
                            netdelayInfo = NetworkReportedHelper.getNetworkDelayInfo(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(netdelayInfo)) {
                            // Each room's result is encrypted here, whereas queued entries from
                            // netDelayDatas are posted as stored.
                            mPresenter.postNetDelayInfo(AesUtils.encrypt(netdelayInfo));
                        }
                    }
                }
            }
        });

    }

    /**
     * 判断多少秒之后开始重新上报接口
     *
     * @param second 倒计时秒
     */
    public void cundowmTime(int second) {
        // Both completion and failure call startNetDelay, which still applies the one-hour check,
        // so a countdown can end without any request.
        CountDownTimeUtill.countdown(second, new CountDownTimeUtill.CountDowmListener() {
            @Override
            public void countdownCompile() {
                coundowmCompile = true;
                startNetDelay();
            }

            @Override
            public void countdownProcess(Long second) {
                coundowmCompile = false;
            }

            @Override
            public void countdownFail(String error) {
                coundowmCompile = true;
                startNetDelay();
            }
        });
    }


    @Override
    public void getServiceRoomSucessed(List<RoomBean> roomBeans) {
        // The room list delivered by the presenter starts the measuring pass.
        pingService(roomBeans);
    }

    @Override
    public void postReportNetDelaySucess() {
        // A success means the head entry went through, so it is removed and the new head, if
        // present and non-empty, is posted; an empty head ends the chain.
        if (netDelayDatas.size() > 0) {
            netDelayDatas.remove(0);
        }
        if (netDelayDatas.size() > 0) {
            String netDelayData = netDelayDatas.get(0);
            if (!StringUtil.isEmpty(netDelayData)) {
                mPresenter.postNetDelayInfo(netDelayData);
            }
        }
    }

    @Override
    public void postReportNetDelayFail() {
        // Rewrites net/net_ping.txt under the cache root: the file is cleared, then each non-empty
        // entry still queued, including the one that just failed, is written followed by CRLF.
        // With an empty queue, the file is left untouched.
        if (netDelayDatas.size() > 0) {
            FileUtils.clearInfoForFile(FileUtils.crteaCancheFileRoot(BaseApplication.getInstance(), "net/net_ping.txt"));
            for (int i = 0; i < netDelayDatas.size(); i++) {
                String netDelayData = netDelayDatas.get(i);
                if (!StringUtil.isEmpty(netDelayData)) {
                    FileUtils.writeTextToFile(netDelayData, FileUtils.crteaCancheFileRoot(BaseApplication.getInstance(), "net/net_ping.txt"));
                    FileUtils.writeTextToFile("\r\n", FileUtils.crteaCancheFileRoot(BaseApplication.getInstance(), "net/net_ping.txt"));
                }
            }
        }
    }


    @Override
    public void readLien(String netDelayData) {
        // Entries are appended in arrival order, so redaLineFinish starts with the first line
        // received.
        netDelayDatas.add(netDelayData);
    }

    @Override
    public void redaLineFinish() {
        // Only the head is sent here; the rest follow one at a time from postReportNetDelaySucess.
        if (netDelayDatas.size() > 0) {
            String netDelayData = netDelayDatas.get(0);
            if (!StringUtil.isEmpty(netDelayData)) {
                mPresenter.postNetDelayInfo(netDelayData);
            }
        }
    }

    /**
     * Uses reflection to set the static MAX_FINALIZE_NANOS field of java.lang.Daemons to
     * Long.MAX_VALUE. The three caught reflection exceptions are printed and ignored, while any
     * other exception reaches the caller.
     */
    public static void fix() {
        try {
            Class<?> clazz = Class.forName("java.lang.Daemons");
            Field field = clazz.getDeclaredField("MAX_FINALIZE_NANOS");
            field.setAccessible(true);
            field.set(null, Long.MAX_VALUE);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
