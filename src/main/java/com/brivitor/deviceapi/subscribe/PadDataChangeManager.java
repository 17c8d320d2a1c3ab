/*
 * Keeps one process-wide list of device-list listeners and passes each list update or failure to
 * them in registration order. Callers register with addObservable, which ignores null and
 * already-present listeners, and leave through removeObservable or clearAllObservable. The notify
 * methods call each listener in the list at that moment.
 */
package com.brivitor.deviceapi.subscribe;

import com.android.baselibrary.utils.SystemUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.deviceapi.listener.ParentPadDataListener;

import java.util.ArrayList;
import java.util.List;

public class PadDataChangeManager {
    private static PadDataChangeManager intsance = null;
    private String TAG = "PadDataChangeManager";
    public List<ParentPadDataListener> mPadDataListeners = new ArrayList<>();

    /**
     * Creates the single instance lazily, checking again inside the lock so that two first callers
     * do not both create one.
     */
    public static PadDataChangeManager getIntsance() {
        if (null == intsance) {
            synchronized (PadDataChangeManager.class) {
                if (null == intsance) {
                    intsance = new PadDataChangeManager();
                }
            }
        }
        return intsance;
    }

    private PadDataChangeManager() {
    }

    /**
     * Duplicates are found with contains, so equals decides whether a listener is already
     * registered.
     */
    public void addObservable(ParentPadDataListener parentPadDataListener) {
        if (null == parentPadDataListener) {
            return;
        }
        if (!mPadDataListeners.contains(parentPadDataListener)) {
            LoggerDebug.i("PadDataManager", "添加通知设备列表监听：" + parentPadDataListener);
            mPadDataListeners.add(parentPadDataListener);
        } else {
            LoggerDebug.i(TAG, "已经添加了监听，没必要继续添加：");
        }

    }

    public void notifyObservable(List<PadEntity> padEntityList) {
        for (int i = 0; i < mPadDataListeners.size(); i++) {
            mPadDataListeners.get(i).onPadDataChangeReceiver(padEntityList);
            LoggerDebug.i("PadDataManager", "通知设备列表变化：" + mPadDataListeners.get(i));
        }
    }
    /**
     * Takes the message before the code but passes them to listeners as code, then message.
     */
    public void notifyObservableFail(String msg,int code) {
        for (int i = 0; i < mPadDataListeners.size(); i++) {
            mPadDataListeners.get(i).onPadDataChangeFali(code,msg);
        }
    }
    public void removeObservable(ParentPadDataListener parentPadDataListener) {
        if (mPadDataListeners.contains(parentPadDataListener)) {
            mPadDataListeners.remove(parentPadDataListener);
            SystemUtil.out(TAG, "移除了倒计时成功：" + parentPadDataListener.toString());
        } else {
            SystemUtil.out(TAG, "移除了倒计时失败：" + parentPadDataListener.toString());
        }

    }

    public void clearAllObservable() {
        mPadDataListeners.clear();
    }
}
