/*
 * Serializable IP and port pair held in ControlBean's list, so serializing a ControlBean
 * serializes these entries too.
 */
package brivitor.netlibrary.bean;

/**
 * 远程操作信息实体类
 */

public class ControlInfoBean implements java.io.Serializable {
    String controlIp;
    /**
     * Stays 0 when built with the no-arg constructor and never set.
     */
    int controlPort;

    public ControlInfoBean() {
    }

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

    public ControlInfoBean(String controlIp, int controlPort) {
        this.controlIp = controlIp;
        this.controlPort = controlPort;
    }
}
