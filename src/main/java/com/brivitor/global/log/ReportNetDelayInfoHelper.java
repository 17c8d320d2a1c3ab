/*
 * Measures network delay to a server list about once an hour and uploads each result encrypted. It
 * also resends delay lines read from a file, one at a time. startNetDelay checks the stored time
 * of the last run and either fetches the room list or waits out the rest of the hour with a
 * countdown. When the countdown finishes, it calls startNetDelay again. Queued file lines advance
 * on each post success, and a failure writes them back to the cache file.
 */
package com.brivitor.global.log;

import android.text.TextUtils;

import com.brivitor.global.BriviTor;
import com.brivitor.global.bean.RoomBean;
import com.brivitor.global.presenter.ReportNetDelayPresenter;
import com.brivitor.global.presenter.ReportNetDelayPresenterImpl;
import com.brivitor.global.util.AesUtils;
import com.brivitor.global.util.FileUtils;
import com.brivitor.global.util.NetworkReportedHelper;
import com.brivitor.global.util.RFThreadPool;
import com.brivitor.global.util.listener.ReadFileResultListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.utils.CountDownTimeUtill;
import brivitor.netlibrary.utils.StringUtil;

/**
 * Description:  网络延迟上传帮助类
 */

public class ReportNetDelayInfoHelper implements ReportResultListener, ReadFileResultListener {
    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
     */
    public static final int DELAY_TIME = 60 * 60 * 1000;
    private ReportNetDelayPresenter mPresenter;
    /**
     * Lines from the file reader, kept in read order. Index 0 is the line being posted.
     */
    private List<String> netDelayDatas = new ArrayList<>();
    /**
     * True while no countdown is running.
     */
    private boolean coundowmCompile = true;

    public ReportNetDelayInfoHelper() {
        mPresenter = new ReportNetDelayPresenterImpl(this);
    }

    /**
     * Uses reflection to set java.lang.Daemons.MAX_FINALIZE_NANOS to Long.MAX_VALUE. If the class
     * or field is missing or cannot be accessed, the stack trace is printed and nothing else
     * happens.
     */
    public static void fix() {
        try {
            Class daemon = Class.forName("java.lang.Daemons");
            Field field = daemon.getDeclaredField("MAX_FINALIZE_NANOS");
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


    public void cundowmTime(final int delayTime) {
        CountDownTimeUtill.countdown(delayTime, new CountDownTimeUtill.CountDowmListener() {
            @Override
            public void countdownProcess(Long msecond) {
                // Marks a countdown as running, so startNetDelay does not start a second one.
                coundowmCompile = false;
            }

            @Override
            public void countdownCompile() {
                // Completion and failure both clear the flag and rerun startNetDelay, which keeps
                // the hourly cycle going.
                coundowmCompile = true;
                startNetDelay();
            }

            @Override
            public void countdownFail(String error) {
                coundowmCompile = true;
                startNetDelay();
            }
        });
    }


    @Override
    public void getServiceRoomSucessed(RoomBean result) {
        pingService(result.getResultInfo());
    }

    public void pingService(final List<RoomBean.ResultInfoBean> infoBeans) {
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                fix();
                for (RoomBean.ResultInfoBean resultInfoBean : infoBeans) {
                    String  statisticsResult = "";
                    // Null entries are skipped. An exception or an empty result drops only that
                    // entry.
                    if(resultInfoBean != null){
                        try {
                            statisticsResult= NetworkReportedHelper.getNetworkDelayInfo(resultInfoBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(statisticsResult)) {
                            mPresenter.postNetDelayInfo(AesUtils.encrypt(statisticsResult));
                        }
                    }

                }

            }
        });

    }


    public void startNetDelay() {
        // The default of 0 means no run has happened yet, so the first call always fetches the
        // room list.
        long netdelayDataTime = SpCache.getInstance(BriviTor.getInstance()).get("netdelay_statistics_time", 0l);
        long timeMillis = System.currentTimeMillis();

        long time = 60 * 60 * 1000;
        // After an hour has passed, this fetches the rooms and stores the current time. Otherwise
        // it waits out the remainder. For example, a run 20 minutes ago gives 3,600,000 -
        // 1,200,000 = 2,400,000, which is passed to the countdown as 2400.
        if ((timeMillis - netdelayDataTime) > DELAY_TIME) {
            mPresenter.getServiceRoom();
            SpCache.getInstance(BriviTor.getInstance()).put("netdelay_statistics_time", timeMillis);
        } else {
            if (coundowmCompile) {
                time = DELAY_TIME - (timeMillis - netdelayDataTime);
            }
        }
        if (coundowmCompile)
            cundowmTime((int) time / 1000);
    }


    @Override
    public void postReportNetDelaySucess() {
        // A success drops the head line and posts the next one, so queued lines go out one at a
        // time and in order.
        if (netDelayDatas.size() > 0) {
            netDelayDatas.remove(0);
        }
        if (netDelayDatas.size() > 0) {
            String data = netDelayDatas.get(0);
            if (!StringUtil.isEmpty(data)) {
                mPresenter.postNetDelayInfo(data);
            }
        }
    }

    @Override
    public void postReportNetDelayFail() {
        if (netDelayDatas.size() > 0) {
            // Clears the cache file, then rewrites each non-empty queued line followed by CRLF.
            File file = FileUtils.crteaCancheFileRoot(BriviTor.getInstance(), "net/net_ping.txt");
            FileUtils.clearInfoForFile(file);
            for (int i = 0; i < netDelayDatas.size(); i++) {
                String data = netDelayDatas.get(i);
                if (!StringUtil.isEmpty(data)) {
                    File netFile = FileUtils.crteaCancheFileRoot(BriviTor.getInstance(), "net/net_ping.txt");
                    FileUtils.writeTextToFile(data, netFile);
                    File lineFile = FileUtils.crteaCancheFileRoot(BriviTor.getInstance(), "net/net_ping.txt");
                    FileUtils.writeTextToFile("\r\n", lineFile);
                }
            }
        }
    }


    @Override
    public void readLien(String line) {
        netDelayDatas.add(line);
    }

    @Override
    public void redaLineFinish() {
        // When reading ends, only the first line is posted here; the rest follow through
        // postReportNetDelaySucess.
        if (netDelayDatas.size() > 0) {
            String data = netDelayDatas.get(0);
            if (!StringUtil.isEmpty(data)) {
                mPresenter.postNetDelayInfo(data);
            }
        }
    }


}
