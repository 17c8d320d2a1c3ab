package com.brivitor.deviceapi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 远程操作实体类
 */

public class ControlBean implements Serializable {
    String controlCode;
    List<ControlInfoBean> controlInfoList = null;

    /**
     * Starts with an empty list, so getControlInfoList returns null only if the setter is given
     * null.
     */
    public ControlBean() {
        controlInfoList = new ArrayList<>();
    }

    public String getControlCode() {
        return controlCode;
    }

    public List<ControlInfoBean> getControlInfoList() {
        return controlInfoList;
    }

    public void setControlCode(String controlCode) {
        this.controlCode = controlCode;
    }

    public void setControlInfoList(List<ControlInfoBean> controlInfoList) {
        this.controlInfoList = controlInfoList;
    }

}
