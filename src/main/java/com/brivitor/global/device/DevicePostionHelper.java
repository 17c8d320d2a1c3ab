/*
 * Remembers in SpCache which pad the user last viewed and how many pads the current user had, then
 * uses these to pick the list position to scroll to when a pad list is shown again.
 * saveLastShowPad writes the key that both computerPostion overloads read. The list-only overload
 * also reads and writes the per-user count kept by saveOldPadSize and getOldPadSize.
 */
package com.brivitor.global.device;

import android.content.Context;

import java.util.List;

import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.bean.PadBean;
import brivitor.netlibrary.cache.SpCache;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;

public class DevicePostionHelper {



    /**
     * 保存上一个连接的设备对象
     */
    public static void saveLastShowPad(Context context, PadBean padBean) {
        // A null pad is stored as an empty string, and computerPostion treats that as having no
        // previous pad.
        if (padBean != null) {
            LoggUtils.i("pad_postion_log", "保存的设备:" + padBean.getPadCode());
            SpCache.getInstance(context.getApplicationContext()).put("last_show_pad", padBean.getPadCode());
        } else {
            LoggUtils.i("pad_postion_log", "保存的设备:null");
            SpCache.getInstance(context.getApplicationContext()).put("last_show_pad", "");
        }
    }

    /**
     * 保存上一个连接的设备对象
     */
    public static void saveLastShowPad(Context context, String code) {
        if (code != null) {
            LoggUtils.i("pad_postion_log", "保存的设备:" + code);
            SpCache.getInstance(context.getApplicationContext()).put("last_show_pad", code);
        } else {
            LoggUtils.i("pad_postion_log", "保存的设备:null");
            SpCache.getInstance(context.getApplicationContext()).put("last_show_pad", "");
        }
    }


    public static int OLD_PAD_SIZE = 0;

    /**
     * 保存设备数量
     */
    public static void saveOldPadSize(Context context, int size) {
        // The stored user id is appended to the count key, so each user keeps a separate count;
        // with no user id stored, the key is just padListSize.
        String userId = SpCache.getInstance(context.getApplicationContext()).get("userId", "");
        SpCache.getInstance(context.getApplicationContext()).putInt("padListSize" + userId, size);
    }

    /**
     * 获取保存的设备数量
     */
    public static int getOldPadSize(Context context) {
        String userId = SpCache.getInstance(context.getApplicationContext()).get("userId", "");
        return SpCache.getInstance(context.getApplicationContext()).getInt("padListSize" + userId, 0);
    }

    /**
     * 搜索上一个设备的角标
     */
    private static int searchIndex(String pad_code, List<PadBean> newCodes) {
        // Returns the first match, or 0 when the code is not in the list, so a pad that has
        // vanished falls back to the first position.
        for (int i = 0; i < newCodes.size(); i++) {
            if (pad_code.equals(newCodes.get(i).getPadCode().toString())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 计算上一个设备的角标
     */
    public static int computerPostion(Context context, List<PadBean> oldCodes, List<PadBean> newCodes) {
        int postion = 0;//滑动位置
        if (oldCodes.size() < newCodes.size()) {//比之前多了设备
            LoggUtils.i("pad_postion_log", "设备数量增加");
            //判断是否多购买了设备 用新的设备去匹配老设备

            for (int i = 0; i < newCodes.size(); i++) {//判断本次设备列表的设备是否在之前的也存在
                PadBean padBean = newCodes.get(i);
                // A new pad with an empty code starts as found, so it is never picked as the added
                // pad.
                boolean found = StringUtil.isEmpty(padBean.getPadCode());
                for (int j = 0; j < oldCodes.size(); j++) {//本次与之前对撞
                    String oldPad = oldCodes.get(j).getPadCode();
                    String newPad = padBean.getPadCode();

                    // An old entry with an empty code ends the search at once with the current new
                    // index, and on the first outer pass that index is 0.
                    if (StringUtil.isEmpty(oldPad)) {
                        return i;
                    } else {
                        if (!StringUtil.isEmpty(newPad)) {
                            if (newPad.equals(oldPad)) {
                                found = true;
                            }
                        }
                    }
                }
                if (!found) {
                    return i;
                }
            }
        } else if (oldCodes.size() == newCodes.size()) {//和上次一样
            // When the remembered pad is not in the new list, searchIndex makes the result 0
            // rather than the last entry.
            LoggUtils.i("pad_postion_log", "设备数量不变");
            if (newCodes.size() == 0) {//两次都是0设备
                postion = 0;
            } else {
                //查找上一次显示的设备在本次设备的位置
                String pad_code = SpCache.getInstance(context.getApplicationContext()).get("last_show_pad", "");
                if (StringUtil.isEmpty(pad_code)) {//如果上一次的设备是空的
                    postion = newCodes.size() - 1;//则默认显示最后一个设备
                } else {
                    postion = searchIndex(pad_code, newCodes);
                }
            }
        } else if (oldCodes.size() > newCodes.size()) {//设备减少
            LoggUtils.i("pad_postion_log", "设备数量减少");
            if (newCodes.size() > 0) {
                //查找上一次显示的设备在本次设备的位置
                String pad_code = SpCache.getInstance(context.getApplicationContext()).get("last_show_pad", "");
                if (StringUtil.isEmpty(pad_code)) {//如果上一次的设备是空的
                    postion = 0;//则默认显示第一个设备
                } else {
                    postion = searchIndex(pad_code, newCodes);
                }
            }
        }
        // In the growth branch this line is reached only when every new pad matched an old one,
        // which leaves 0.
        return postion;
    }
    /**
     * 计算上一个设备的角标
     */
    public static int computerPostion(Context context, List<DeviceBean.PadListBean> padListBeans) {
        //上一个界面显示的设备
        String pad_code = SpCache.getInstance(context.getApplicationContext()).get("last_show_pad", "");
        // All three count branches below run the same search and differ only in their log line.
        // Each returns the index of the remembered pad if it is present, or the last index when no
        // pad is remembered.
        int postion = 0;//滑动位置
        // This is the full count, for example 4 pads give 4, the same as saveOldPadSize below stores.
        int size = padListBeans.size();//当前实际设备
        int oldSize = getOldPadSize(context);
        if (getOldPadSize(context) < size) {
            LoggUtils.i("pad_postion_log", "设备数量增加");
            for (int i = 0; i < padListBeans.size(); i++) {
                String padCode = padListBeans.get(i).getPadCode();
                if (!StringUtil.isEmpty(padCode)) {
                    if (pad_code.equals(padCode)) {
                        return i;
                    }
                }
            }

            if (StringUtil.isEmpty(pad_code) && padListBeans.size() > 0) {
                return padListBeans.size() - 1;
            }
        } else if (oldSize == size) {//和上次一样
            LoggUtils.i("pad_postion_log", "设备数量不变");
            for (int i = 0; i < padListBeans.size(); i++) {
                String padCode = padListBeans.get(i).getPadCode();
                if (!StringUtil.isEmpty(padCode)) {
                    if (pad_code.equals(padCode)) {
                        return i;
                    }
                }
            }
            if (StringUtil.isEmpty(pad_code) && padListBeans.size() > 0) {
                return padListBeans.size() - 1;
            }
        } else {//设备减少
            LoggUtils.i("pad_postion_log", "设备数量减少");
            for (int i = 0; i < padListBeans.size(); i++) {
                String padCode = padListBeans.get(i).getPadCode();
                if (!StringUtil.isEmpty(padCode)) {
                    if (pad_code.equals(padCode)) {
                        return i;
                    }
                }
            }
            if (StringUtil.isEmpty(pad_code) && padListBeans.size() > 0) {
                return padListBeans.size() - 1;
            }
        }
        // Reached only when no early return fired: the list is empty, or a pad is remembered but
        // absent. For stored code Z and list [A,B,C], 3 is saved and 0 returned. For stored B, 1
        // is returned and the count is left unchanged.
        saveOldPadSize(context, padListBeans.size());
        return postion;
    }



}
