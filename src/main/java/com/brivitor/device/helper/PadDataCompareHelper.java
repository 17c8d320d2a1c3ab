/*
 * Compares and merges pad lists so that screenshot data carries over when a list is refreshed.
 * isSamePads checks two lists index by index by pad code. padScreenDataMerge appends pads joined
 * with their screen rows to a caller's list. newOldPadDataMerge copies screen bytes, and
 * optionally bitmaps, from old pads onto new pads with the same code. Both merge methods modify
 * and return the list passed in, except that padScreenDataMerge returns a new empty list when
 * given null.
 */
package com.brivitor.device.helper;

import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadScreenEntity;
import com.brivitor.databaseapi.pad.entity.PadWithScreenEntity;

import java.util.ArrayList;
import java.util.List;

public class PadDataCompareHelper {
    /**
     * Requires equal sizes and equal codes at each index, so the same pads in another order count
     * as different. An index where either code is empty is skipped, so [A, ""] and [A, B] count as
     * the same.
     */
    public static boolean isSamePads(List<PadEntity> source, List<PadEntity> pads) {
        if (source.size() != pads.size()) {
            return false;
        }
        for (int i = 0; i < source.size(); i++) {
            PadEntity padEntity = source.get(i);
            PadEntity newPadEntity = pads.get(i);
            String newCode = newPadEntity.getPadCode();
            if (!StringUtil.isEmpty(padEntity.getPadCode()) && !StringUtil.isEmpty(newCode)) {
                LoggerDebug.i("判断的设备：：：" + padEntity.getPadCode() + "   " + newPadEntity.getPadCode());
                if (!padEntity.getPadCode().equals(newPadEntity.getPadCode())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Entries without a PadEntity are dropped; a pad without a screen row is still added with its
     * own screen bytes untouched.
     */
    public static List<PadEntity> padScreenDataMerge(List<PadWithScreenEntity> padWithScreenEntityList, List<PadEntity> padEntities) {
        // A null target list gives a new empty list even when padWithScreenEntityList has entries.
        if (padEntities == null) {
            return new ArrayList<>();
        }
        for (PadWithScreenEntity withScreenEntity : padWithScreenEntityList) {
            PadEntity padEntity = withScreenEntity.getPadEntity();
            PadScreenEntity screenEntity = withScreenEntity.getScreenEntity();
            if (padEntity != null) {
                if (screenEntity != null) {
                    padEntity.setScreenByte(screenEntity.getScreenByte());
                }
                padEntities.add(padEntity);
            }
        }
        return padEntities;
    }

    /**
     * For each new pad, the first old pad with an equal non-empty code supplies the data; the
     * break stops at that first match. Example: old [A(shot1), B(shot2)] with new [B, C] gives B
     * shot2 and leaves C unchanged.
     */
    public static List<PadEntity> newOldPadDataMerge(List<PadEntity> oldPads, List<PadEntity> newPads, boolean withBitmap) {
        for (int i = 0; i < newPads.size(); i++) {
            PadEntity padEntity = newPads.get(i);
            for (int j = 0; j < oldPads.size(); j++) {
                try {
                    PadEntity oldPad = oldPads.get(j);
                    if (padEntity == null || oldPad == null) {
                        continue;
                    }
                    String newPadCode = padEntity.getPadCode();
                    String oldPadCode = oldPad.getPadCode();
                    if (!StringUtil.isEmpty(newPadCode) && !StringUtil.isEmpty(oldPadCode)) {
                        if (newPadCode.equals(oldPadCode)) {
                            LoggerDebug.i("设置了截图二进制数据：" + oldPad.getPadName() + "   " + oldPad.getScreenByte());
                            padEntity.setScreenByte(oldPad.getScreenByte());
                            if (withBitmap) {
                                padEntity.setBitmap(oldPad.getBitmap());
                            }
                            break;
                        }

                    }
                } catch (Throwable throwable) {

                }
            }
        }

        return newPads;
    }

    public boolean isSameContent(PadEntity source, PadEntity newPadEntity) {
        if (source.getPadStatus().equals(newPadEntity.getPadStatus())) {
            return true;
        } else {
            return true;
        }
    }

    public static List<PadEntity> newPadDataHandle(List<PadEntity> padEntities) {
        return padEntities;
    }
}
