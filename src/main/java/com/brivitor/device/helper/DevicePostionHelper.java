/*
 * Chooses which pad a list should show after the pad list changes, keeping what it needs between
 * calls in SPCacheManager. It stores the code of the last shown pad under "last_show_pad" and a
 * per-user list size under "padListSize" plus the user id. saveLastShowPad writes that code, and
 * getLastPad reads it back. Both computerPostion overloads look the code up in the new list and
 * fall back to index 0 or the last index when it is empty or not found. The PadEntity overload
 * compares against the size saved by saveOldPadSize.
 */
package com.brivitor.device.helper;

import android.content.Context;

import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.deviceapi.bean.PadBean;

import java.util.List;

public class DevicePostionHelper {
    /**
     * Not read by the PadEntity overload of computerPostion, which declares a local of the same
     * name holding the cached size.
     */
    public static int OLD_PAD_SIZE = 0;

    /**
     * Picks an index in newPads by comparing sizes: a grown list points at a new pad, while an
     * equal or smaller list returns to the last shown pad. The context argument is not read.
     * Example: old [A,B] and new [A,B,C] returns 2, since only C matches no old code.
     */
    public static int computerPostion(Context context, List<PadBean> oldPads, List<PadBean> newPads) {
        int i;
        if (oldPads.size() < newPads.size()) {
            LoggUtils.i("pad_postion_log", "设备数量增加");
            // Returns i when an old pad's code is empty, or when this new pad's non-empty code
            // matches no old pad's code. An empty oldPads returns the first new pad with a
            // non-empty code.
            for (i = 0; i < newPads.size(); i++) {
                PadBean newPad = newPads.get(i);
                boolean found = StringUtil.isEmpty(newPad.getPadCode());
                for (int j = 0; j < oldPads.size(); j++) {
                    String oldPadCode = oldPads.get(j).getPadCode();
                    String newPadCode = newPad.getPadCode();
                    if (StringUtil.isEmpty(oldPadCode)) {
                        return i;
                    }
                    if (!StringUtil.isEmpty(newPadCode)) {
                        if (newPadCode.equals(oldPadCode)) {
                            found = true;
                        }
                    }
                }
                if (!found) {
                    return i;
                }
            }
        } else if (oldPads.size() == newPads.size()) {
            LoggUtils.i("pad_postion_log", "设备数量不变");
            // Two empty lists give 0 here instead of -1 from size() - 1 below.
            if (newPads.size() == 0) {
                return 0;
            }
            String lastShowPadCode = SPCacheManager.getInstance().get("last_show_pad", "");
            if (StringUtil.isEmpty(lastShowPadCode)) {
                // With no saved code, an unchanged list shows its last pad, e.g. index 2 of 3.
                return newPads.size() - 1;
            } else {
                // searchIndex gives 0 when the saved code is not in newPads.
                return searchIndex(lastShowPadCode, newPads);
            }
        } else if (oldPads.size() > newPads.size()) {
            LoggUtils.i("pad_postion_log", "设备数量减少");
            // A list that dropped to no pads skips this block and gets 0 from the final return.
            if (newPads.size() > 0) {
                String lastShowPadCode = SPCacheManager.getInstance().get("last_show_pad", "");
                if (StringUtil.isEmpty(lastShowPadCode)) {
                    return 0;
                } else {
                    return searchIndex(lastShowPadCode, newPads);
                }
            }
        }
        // Also reached when the growth loop finds every new pad, e.g. old [A] and new [A, ""]
        // returns 0, because an empty new code counts as found.
        return 0;
    }

    public static void saveOldPadSize(Context context, int size) {
        String id = UserCacheManager.getInstance().getUserId();
        // Keying by user id keeps each account's size apart; getOldPadSize reads the same key and
        // gives 0 before the first save.
        SPCacheManager.getInstance().putInt("padListSize" + id, size);
    }

    public static int getOldPadSize(Context context) {
        String id = UserCacheManager.getInstance().getUserId();
        return SPCacheManager.getInstance().getInt("padListSize" + id, 0);
    }


    /**
     * Compares the saved size with the current size: a saved 4 with 4 pads counts as unchanged.
     * All three branches then search the same way. The size is saved only when falling
     * through to return 0, that is for an empty list or a saved code no pad matches.
     */
    public static int computerPostion(Context context, List<PadEntity> padBeans) {
        String lastShowPadCode = SPCacheManager.getInstance().get("last_show_pad", "");
        //计算位置
        int pos = padBeans.size();
        // Only the equal-size branch reads this local; the first branch fetches the cached size
        // again.
        int OLD_PAD_SIZE = DevicePostionHelper.getOldPadSize(context);
        //这次的size和上次size从那边开始比较
        if (DevicePostionHelper.getOldPadSize(context) < pos) {//证明设备数量增加
            LoggUtils.i("PadFragment_log", "设备数量增加");
            for (int i = 0; i < padBeans.size(); i++) {
                String newPadCode = padBeans.get(i).getPadCode();
                if (!StringUtil.isEmpty(newPadCode)) {
                    if (lastShowPadCode.equals(newPadCode)) {
                        return i;
                    }
                }
            }
            // A matching code was already returned by the loop, so only an empty saved code
            // reaches the last index, e.g. 5 pads give 4.
            if (StringUtil.isEmpty(lastShowPadCode)) {
                if (padBeans.size() > 0) {
                    return padBeans.size() - 1;
                }
            }
        } else if (OLD_PAD_SIZE == pos) {//证明设备数量不变
            LoggUtils.i("PadFragment_log", "设备数量不变");
            for (int i = 0; i < padBeans.size(); i++) {
                String newPadCode = padBeans.get(i).getPadCode();
                if (!StringUtil.isEmpty(newPadCode)) {

                    if (lastShowPadCode.equals(newPadCode)) {
                        return i;
                    }
                }
            }
            if (StringUtil.isEmpty(lastShowPadCode)) {
                if (padBeans.size() > 0) {
                    return padBeans.size() - 1;
                }
            }


        } else {
            LoggUtils.i("PadFragment_log", "设备数量减少");//证明数量减少

            for (int i = 0; i < padBeans.size(); i++) {
                PadEntity newPad = padBeans.get(i);
                String newPadCode = newPad.getPadCode();
                if (!StringUtil.isEmpty(newPadCode)) {
                    if (lastShowPadCode.equals(newPadCode)) {
                        return i;
                    }
                }
            }

            if (StringUtil.isEmpty(lastShowPadCode)) {
                if (padBeans.size() > 0) {
                    return padBeans.size() - 1;
                }
            }
        }
        DevicePostionHelper.saveOldPadSize(context, padBeans.size());
        return 0;
    }


    /**
     * Linear scan for the first pad whose code equals lastShowPadCode. A missing code and a match
     * at index 0 both give 0, and a null pad code never matches.
     */
    private static int searchIndex(String lastShowPadCode, List<PadBean> newPads) {
        int pos = 0;
        for (int i = 0; i < newPads.size(); i++) {
            String newPadCode = newPads.get(i).getPadCode();

            if (lastShowPadCode.equals(newPadCode)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    public static void saveLastShowPad(Context context, PadBean padBean) {
        if (padBean != null) {
            // A null pad stores an empty string, which every reader treats as no saved pad.
            LoggUtils.i("pad_postion_log", "保存的设备:" + padBean.getPadCode());
            SPCacheManager.getInstance().putString("last_show_pad", padBean.getPadCode());
        } else {
            LoggUtils.i("pad_postion_log", "保存的设备:null");
            SPCacheManager.getInstance().putString("last_show_pad", "");
        }
    }

    public static void saveLastShowPad(Context context, String padCode) {
        // A null or empty code clears the saved pad the same way a null PadBean does.
        if (!StringUtil.isEmpty(padCode)) {
            LoggUtils.i("PadFragment_log", "保存的设备:" + padCode);
            SPCacheManager.getInstance().putString("last_show_pad", padCode);
        } else {
            LoggUtils.i("PadFragment_log", "保存的设备:null");
            SPCacheManager.getInstance().putString("last_show_pad", "");
        }
    }

    public static String getLastPad() {
        return SPCacheManager.getInstance().get("last_show_pad", "");
    }
}
