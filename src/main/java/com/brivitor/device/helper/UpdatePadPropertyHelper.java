package com.brivitor.device.helper;

import com.brivitor.device.bean.UpdatePadPropertyAssistBean;
import com.brivitor.deviceapi.bean.UpdatePadPropertyBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the checked option of each grade upgrade property group; the upgrade can go on once
 * every group has one.
 */
public class UpdatePadPropertyHelper {

    private boolean canStepNext;

    public UpdatePadPropertyAssistBean checkNextAction(List<UpdatePadPropertyBean.ResultInfoBean> groups) {
        Map<String, String> checkProperty = new HashMap<>();
        for (UpdatePadPropertyBean.ResultInfoBean group : groups) {
            if (group.getAttributes() != null) {
                for (UpdatePadPropertyBean.ResultInfoBean.AttributesBean attribute : group.getAttributes()) {
                    if (attribute.isCheck()) {
                        checkProperty.put(group.getOptionsType(), attribute.getAttributeValue());
                    }
                }
            }
        }
        canStepNext = !groups.isEmpty() && checkProperty.size() == groups.size();
        return new UpdatePadPropertyAssistBean(checkProperty);
    }

    /** Whether the last checkNextAction found a checked option in every group. */
    public boolean canStepNext() {
        return canStepNext;
    }
}
