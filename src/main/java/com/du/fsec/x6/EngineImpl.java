package com.du.fsec.x6;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.du.fsec.ac.FI;
import com.du.fsec.x6.config.ScanConfigurator;
import com.du.fsec.x6.core.HourConfig;
import com.du.fsec.x6.core.ReportController;
import com.du.fsec.x6.core.ScanController;
import com.du.fsec.x6.core.AlarmScheduler;
import com.du.fsec.x6.util.AlarmHelper;
import com.du.fsec.x6.util.CommonUtils;
import com.du.fsec.x6.util.ConfigKeys;
import com.du.fsec.x6.util.ReceiverConstants;
import com.du.fsec.x6.util.callback.CallbackRegistry;
import com.du.fsec.x6.util.callback.SafeTask;
import com.du.fsec.x6.infos.EmulatorSignature;
import com.du.fsec.x6.jni.EmulatorAcquisition;
import com.du.fsec.x6.recv.DynamicReceiver;
import com.du.fsec.x6.recv.MyReceiver;

/**
 * 安全引擎实体类
 */
@SuppressWarnings("deprecation")
public class EngineImpl {
    private static EngineImpl instance;
    /**
     * Checked by the receiver handlers. init sets it false; it becomes true only when unload
     * reaches its last step without throwing.
     */
    public static boolean isUnload; // engine是否已卸载
    /**
     * 安全sdk的版本号
     */
    public static String sLoadVersion = "3.5.2.23.3";
    /**
     * 安全参数
     */
    public static String sAppkey;
    public static String sSecKey;
    private Context mContext; // 上下文
    private DynamicReceiver mDynamicReceiver;//动态注册的广播接收器
    private IntentFilter mDynamicReceiverFilter;
    private boolean mIsPreWakeup = false;
    private IntentFilter alarmIntentFilter;
    private MyReceiver receiver;

    // 构造函数
    private EngineImpl(Context context) {
        mContext = context;
    }

    /**
     * Lazily created singleton. It keeps the first context passed, and later calls return the same
     * instance and ignore their argument.
     */
    public static synchronized EngineImpl getInstance(Context context) {
        if (instance == null) {
            instance = new EngineImpl(context);
        }
        return instance;
    }

    public void setRunStatus(int status) {
    }

    public void setBusy(boolean status) {
        try {
            @SuppressWarnings({"unchecked", "rawtypes"})
            Class clazz = Class
                    .forName("com.du.fsec.ac.F");
            final FI fi = (FI) clazz.getDeclaredMethod(
                    "getInstance").invoke(clazz);
            // Uses whatever packageName is current at call time, so any setPkgNameVersion override
            // must come first. Reflection failures are logged only.
            fi.sp(ConfigKeys.packageName, status);
        } catch (Throwable t) {
            handleException(t);
        }
    }

    private void handleException(Throwable t) {
        CommonUtils.logException(t);
    }

    /**
     * 设置安全sdk加固信息
     */
    public void setSecurityVerifyInfo(String appkey, String secKey) {
        sAppkey = appkey;
        sSecKey = secKey;
    }

    /**
     * 替换安全包名、安全包版本号
     *
     * @param pkgName        java安全引擎包名
     * @param loadLibVersion so版本号
     */
    public void setPkgNameVersion(String pkgName, String loadLibVersion) {
        // A null or empty argument leaves the current value unchanged.
        if (!(TextUtils.isEmpty(pkgName))) {
            ConfigKeys.packageName = pkgName;
        }
        if (!(TextUtils.isEmpty(loadLibVersion))) {
            sLoadVersion = loadLibVersion;
        }
    }

    /**
     * 初始化安全引擎.
     */
    public synchronized boolean init(final int appkey, final boolean isDebug) {
        try {
            ConfigKeys.processName = CommonUtils.getProcessName(mContext);
            // Cleared so the receiver handlers work again when init follows an earlier unload.
            isUnload = false;
            CommonUtils.saveInt(mContext, ConfigKeys.KEY_STATUS, 1);
            CommonUtils.saveInt(mContext, ConfigKeys.KEY_STATUS, 15);

            // Registered before receivers and controllers start. unload removes it with
            // unregisterAll.
            CallbackRegistry.getInstance().register(new SafeTask() {
                @Override
                public void execute() {
                    try {
                        CommonUtils.refreshSecurity(mContext);
                    } catch (Throwable t) {
                        CommonUtils.logException(t);
                    }
                }
            });

            // 注册广播接收器
            registerReceiver();

            AlarmHelper.init(mContext);

            // 检测扫描器
            ScanController.getInstance(mContext).start();
            // 扫描任务调度器
            AlarmScheduler.getInstance(mContext).start();
            // 上报控制器
            ReportController.getInstance(mContext).start();
            // Returns true only if every start call completed. Any Throwable is logged and returns
            // false, and parts started before it keep running.
            return true;
        } catch (Throwable t) {
            CommonUtils.logException(t);
        }

        return false;
    }

    /**
     * 启动扫描，立即扫
     */

    public void bdsd(int scanType) {
        try {
            // Errors are logged, not thrown; the caller gets no failure signal.
            AlarmScheduler.getInstance(mContext).schedule(scanType, true, false);
        } catch (Throwable t) {
            CommonUtils.logException(t);
        }
    }

    /**
     * 设置某类型的扫描参数，并开始扫描的loop
     */

    public void uccs(int scanType, int intervalInMillis) {
        try {
            // The scan-type settings are applied before the loop for that type is scheduled.
            ScanConfigurator result = new ScanConfigurator(mContext);
            result.applyScanType(scanType);
            AlarmScheduler.getInstance(mContext).schedule(scanType,
                    intervalInMillis);
        } catch (Throwable t) {
            CommonUtils.logException(t);
        }
    }

    /**
     * 返回常规模拟器检测信息
     */
    public String bqp() {
        try {
            return EmulatorAcquisition.getInstance(mContext).a(5308416, "", 0);
        } catch (Throwable t) {
            CommonUtils.logException(t);
        }
        // Returns null on any error, unlike getEmulatorSig, which returns an empty string.
        return null;
    }

    /**
     * 查询安全参数，出错时返回-1
     */
    public int fdc(String opCode, int durationInMillis) {
        try {
            return AlarmScheduler.getInstance(mContext).query(opCode,
                    durationInMillis);
        } catch (Throwable t) {
            CommonUtils.logException(t);
        }
        return -1;
    }

    /**
     * 获取模拟器检测签名，出错时返回空串
     */
    public String getEmulatorSig(boolean isServer, int timeout) {
        try {
            return EmulatorSignature.getSignature(mContext, isServer, timeout);
        } catch (Throwable t) {
            CommonUtils.logException(t);
        }
        return "";
    }

    /**
     * 注销安全引擎
     */
    public synchronized void unload() {
        // Teardown order is alarms, receivers, scanning, reporting, then callbacks. If a step
        // throws, the later steps are skipped and isUnload stays false.
        try {
            cancelAlarm();

            // 注销广播接收器
            unRegister();

            // 停止扫描
            ScanController.getInstance(mContext).stop();
            ScanController.getInstance(mContext).release();

            // 停止上报
            ReportController.getInstance(mContext).stop();

            // 取消所有回调
            CallbackRegistry.getInstance().unregisterAll();

            isUnload = true;
        } catch (Throwable t) {
            CommonUtils.logException(t);
        }
    }

    /**
     * 取消定时器
     */
    private void cancelAlarm() {
        try {
            // 6 * 60 * 60 * 1000 = 21,600,000 ms (6 hours). The next call uses 24 hours =
            // 86,400,000 ms.
            AlarmHelper.setAlarm(mContext, 6 * 60 * 60 * 1000,
                    "com.du.fsec.x6.alarm.work",
                    20061, true, 0, 2, 0);
            AlarmHelper.setAlarm(mContext, 24 * 60 * 60 * 1000,
                    "com.du.fsec.x6.alarm.work.pull.policy",
                    20063, true, 0, 3, 0);
            // 60L forces long arithmetic; int millisecond math would overflow past about 596
            // hours. For example, 12 hours gives 43,200,000 ms.
            AlarmHelper.setAlarm(mContext, HourConfig.getHours(mContext)
                            * 60L * 60 * 1000, "com.du.fsec.x6.al.for.hours",
                    20066, true, 0, 1, 0);

            AlarmHelper.setAlarm(mContext, 1 * 60 * 60 * 1000,
                    "com.du.fsec.x6.loc.one.h",
                    20068, true, 0, 6, 0);
            // Interval is 5 * 60 * 1000 = 300,000 ms.
            AlarmHelper.setRepeatingAlarm(mContext,
                    "com.du.fsec.x6.alarm.work.60.MINITUE",
                    20067, true,
                    5 * 60 * 1000);
        } catch (Throwable t) {
            CommonUtils.logException(t);
        }
    }

    /**
     * 功能描述：自定义接收器注册
     */
    private void registerReceiver() {
        try {
            // A missing flag defaults to false, which selects the native registration path.
            mIsPreWakeup = HourConfig
                    .getBoolean(mContext, ScanConfigurator.KEY_PRE_WAKEUP, false);
            if (mIsPreWakeup) {
                // The flag is reset right after cancelAlarm. cancelAlarm catches its own
                // Throwables, so the reset always runs.
                AlarmHelper.suppressAlarmSet = true;
                cancelAlarm();
                AlarmHelper.suppressAlarmSet = false;
                dynamicReceiver();
            } else {
                nativeReceiver();
            }
        } catch (Throwable t) {
            CommonUtils.logException(t);
        }
    }

    private void dynamicReceiver() {
        try {
            // The receiver and filter are built once and reused when init runs again.
            if (mDynamicReceiver == null)
                mDynamicReceiver = new DynamicReceiver();
            if (mDynamicReceiverFilter == null) {
                mDynamicReceiverFilter = new IntentFilter();
                mDynamicReceiverFilter
                        .addAction("com.du.fsec.x6.alarm.work");
                mDynamicReceiverFilter
                        .addAction("com.du.fsec.x6.alarm.work.pull.policy");
                mDynamicReceiverFilter
                        .addAction("com.du.fsec.x6.al.for.hours");
                mDynamicReceiverFilter
                        .addAction("com.du.fsec.x6.al.re.hours");
                mDynamicReceiverFilter
                        .addAction("com.du.fsec.x6.loc.one.h");
                mDynamicReceiverFilter
                        .addAction("com.du.fsec.x6.alarm.work.60.MINITUE");
            }
            mContext.registerReceiver(mDynamicReceiver, mDynamicReceiverFilter);
        } catch (Throwable t) {
            handleException(t);
        }
    }

    private void nativeReceiver() {
        try {
            final FI fi;
            try {
                Class clazz = Class.forName("com.du.fsec.ac.F");
                // If the class or its getInstance cannot be resolved, the failure is logged and
                // nothing is registered.
                fi = (FI) clazz.getDeclaredMethod("getInstance").invoke(clazz);
            } catch (Throwable t) {
                handleException(t);
                return;
            }
            if (null != fi)
                    try {
                        // The filter is kept in a field so unRegister can pass the same object to
                        // fi.ur.
                        if (alarmIntentFilter == null) {
                            alarmIntentFilter = new IntentFilter();
                        }
                        alarmIntentFilter
                                .addAction("com.du.fsec.x6.alarm.work");
                        alarmIntentFilter
                                .addAction("com.du.fsec.x6.alarm.work.pull.policy");
                        alarmIntentFilter
                                .addAction("com.du.fsec.x6.al.for.hours");
                        alarmIntentFilter
                                .addAction("com.du.fsec.x6.al.re.hours");
                        alarmIntentFilter
                                .addAction("com.du.fsec.x6.loc.one.h");
                        alarmIntentFilter
                                .addAction("com.du.fsec.x6.alarm.work.60.MINITUE");
                        alarmIntentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
                        // Registers by handler name under the current packageName and
                        // RECEIVER_PERMISSION. unRegister must use the same values.
                        fi.r(ConfigKeys.packageName, alarmIntentFilter, ReceiverConstants.RECEIVER_PERMISSION, "handleFingerReceiver");
                    } catch (Throwable t) {
                        CommonUtils.logException(t);
                    }
        } catch (Throwable t) {
            CommonUtils.logException(t);
        }
    }

    private void unRegister() {
        try {
            // 动态注册的情况下直接注销动态接收器
            if (mIsPreWakeup && mDynamicReceiver != null) {
                mContext.unregisterReceiver(mDynamicReceiver);
            } else {
                final FI fi;
                try {
                    Class clazz = Class.forName("com.du.fsec.ac.F");
                    fi = (FI) clazz.getDeclaredMethod("getInstance").invoke(clazz);
                } catch (Throwable t) {
                    handleException(t);
                    return;
                }
                // Skipped when the native path never built a filter.
                if (null != fi && alarmIntentFilter != null)
                    fi.ur(ConfigKeys.packageName,
                            alarmIntentFilter,
                            ReceiverConstants.RECEIVER_PERMISSION,
                            "handleFingerReceiver");
            }
        } catch (Throwable t) {
            CommonUtils.logException(t);
        }
    }

}
