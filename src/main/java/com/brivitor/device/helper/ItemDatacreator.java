/*
 * Builds placeholder beans for list items: a trailing PadEntity whose type depends on the list
 * size and on whether a pay-guide bean exists, and a free-pad guide entry.
 */
package com.brivitor.device.helper;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.deviceapi.bean.PayGuidBean;
import com.brivitor.deviceapi.data.PadDataManager;

public class ItemDatacreator {

    /**
     * 列表最后的item数据类型
     *
     * @param size 列表中item个数
     */
    public static PadEntity lastItemCreator(int size) {
        // The pad code "_" marks this bean as a placeholder rather than a real pad.
        PadEntity bean = new PadEntity();
        bean.setPadCode("_");
        // Type 6 is chosen only when the list is empty and PadDataManager holds a pay-guide bean;
        // every other case gives type 4.
        if (size <= 0) {
            boolean isShowFree = PadDataManager.getInstance().getPayGuidBean() != null;
            if (isShowFree) {
                bean.setType(6);
            } else {
                bean.setType(4);
            }
        } else {
            bean.setType(4);
        }
        return bean;
    }

    /**
     * Returns a bean of type 1 when isShowFree is true, and null otherwise, so callers must handle
     * null.
     */
    public static PayGuidBean.GuidePadClassifyDtoListBean applyFreePadItemcreator(boolean isShowFree) {
        if (isShowFree) {
            PayGuidBean.GuidePadClassifyDtoListBean bean = new PayGuidBean.GuidePadClassifyDtoListBean();
            bean.setType(1);
            return bean;
        } else {
            return null;
        }

    }

}
