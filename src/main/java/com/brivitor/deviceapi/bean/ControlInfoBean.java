package com.brivitor.deviceapi.bean;

/**
 * 远程操作信息实体类
 */

public class ControlInfoBean implements java.io.Serializable {
    String controlIp;
    int controlPort;

    public String getControlIp() {
        return controlIp;
    }

    public int getControlPort() {
        return controlPort;
    }

    public void setControlIp(String controlIp) {
        this.controlIp = controlIp;
    }

    public void setControlPort(int controlPort) {
        this.controlPort = controlPort;
    }
}
