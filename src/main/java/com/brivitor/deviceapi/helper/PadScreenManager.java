/*
 * Takes screenshots of a list of devices one at a time, acting as the DeviceScreenHelper callback.
 * start(list, listener) stores the list and the outer listener, then start() picks the first real
 * device not yet marked, marks it and requests its screenshot. Each result is forwarded to the
 * outer listener and then triggers the next pick, so the chain ends when no unmarked device is
 * left. One shared instance holds the list, so release() stops further picks.
 */
package com.brivitor.deviceapi.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 设备截图
 **/
public class PadScreenManager implements DeviceScreenHelper.PadScreenListener {

    private String TAG = "PadScreenManager";
    /**
     * Holds references to the caller's PadEntity objects, so the screen flag set here is visible
     * on the caller's entities.
     */
    private volatile List<PadEntity> mPadCodes = new ArrayList<>();
    private DeviceScreenHelper deviceScreenHelper;
    private static PadScreenManager instance;
    private DeviceScreenHelper.PadScreenListener padScreenListener;

    private PadScreenManager() {
        deviceScreenHelper = new DeviceScreenHelper();
    }

    public void setPadScreenListener(DeviceScreenHelper.PadScreenListener padScreenListener) {
        this.padScreenListener = padScreenListener;
    }


    /**
     * Lazily creates the shared instance, checking again inside the lock so that two threads
     * cannot both create one.
     */
    public static PadScreenManager getInstance() {
        if (instance == null) {
            synchronized (PadScreenManager.class) {
                if (instance == null) {
                    instance = new PadScreenManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the contents rather than the list object, so the held reference stays the same.
     */
    public void setPadCodes(List<PadEntity> padCodes) {
        this.mPadCodes.clear();
        mPadCodes.addAll(padCodes);
    }

    /**
     * @des 开始
     **/
    public void start(List<PadEntity> padCodes, DeviceScreenHelper.PadScreenListener listener) {
        LoggerDebug.i(TAG, "开始循环截图：" + padCodes.size());
        padScreenListener = listener;
        setPadCodes(padCodes);
        doNext();
    }

    /**
     * @des 截图下一个设备
     **/
    public void doNext() {
        start();
    }

    /**
     * @des 开始截图，每次只截一个尚未截图的设备
     **/
    public synchronized void start() {
        LoggerDebug.i(TAG, "开始截图");
        // Synchronized so that two results arriving together cannot pick and mark the same device.
        for (int i = 0; i < mPadCodes.size(); i++) {
            PadEntity padEntity = mPadCodes.get(i);
            // Entities without a padId are skipped and never marked.
            if (padEntity != null && !StringUtil.isEmpty(padEntity.getPadId())) {
                if (!padEntity.isScreen()) {
                    // Marking before the request means a later pass skips this device even if its
                    // screenshot fails.
                    padEntity.setScreen(true);
                    LoggerDebug.i(TAG, "截图 ：" + padEntity.getPadCode());
                    deviceScreenHelper.screen(padEntity, padEntity.getPadCode(), PadScreenManager.this);
                    // Only one request goes out per pass; the next device is chosen when this
                    // one's result arrives.
                    return;
                } else {
                    LoggerDebug.i(TAG, "已经截图了 下一个 ：" + padEntity.getPadCode());
                }

            } else {
                LoggerDebug.i(TAG, "假设备，不截图 ：" + (padEntity == null ? null : padEntity.getPadCode()));
            }
        }
    }

    public void release() {
        // With the list cleared, a result still in flight calls start() over an empty list, and
        // the chain stops.
        padScreenListener = null;
        mPadCodes.clear();
    }


    /**
     * @des 批量截图
     **/
    public void batchScreen(List<PadEntity> padEntitys) {
        List<String> padCods = new ArrayList<>();
        for (int i = 0; i < padEntitys.size(); i++) {
            PadEntity padEntity = padEntitys.get(i);
            if (!padEntity.isScreen()) {
                padCods.add(padEntity.getPadCode());
            }
        }
        LoggerDebug.i(TAG, "设备参数：" + padCods);
        // Codes are joined inside braces, e.g. A1 and B2 give "{A1,B2}" and no codes give "{}";
        // devices are not marked here.
        String values = "{" + TextUtils.join(",", padCods) + "}";
        deviceScreenHelper.batchScreen(values);
    }

    /**
     * @des 截图成功回调
     **/
    @Override
    public void decodScrrenResult(String padCode, Bitmap bitmap) {
        if (padScreenListener != null) {
            padScreenListener.decodScrrenResult(padCode, bitmap);
        }
        LoggerDebug.i(TAG, "截图完成 继续下一截图：" + padCode + "   " + bitmap);
        // Every callback advances the chain, including a second result for the same device when
        // both the cached bytes and the network reply arrive.
        doNext();
    }


}
