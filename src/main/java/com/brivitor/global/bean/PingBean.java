/*
 * Holds one ping record: an int type, an address, loss and min/avg/max Strings, an int status, a
 * title and a ping text, together with named int constants for type and status. The setters do not
 * check values against those constants, so any int can be stored.
 */
package com.brivitor.global.bean;

import java.io.Serializable;

public class PingBean implements Serializable {
    /**
     * REAL_PING and TITLE_PING hold 17 and 18, the same numbers as REAL_TRACEROUTE_TYPE and
     * TITLE_TYPE in TracerouterBean, so a type value alone does not show which bean it came from.
     */
    public static final int REAL_PING = 17;
    public static final int TITLE_PING = 18;
    /**
     * PING_FINIST is 1 and PING_NOT_FINIST is 0; because status is an int it starts at 0, so a new
     * bean reads as not finished until setStatus is called.
     */
    public static final int PING_FINIST = 1;
    public static final int PING_NOT_FINIST = 0;

    private int type;
    private String address;
    private String los;
    private String min;
    private String avg;
    private String max;
    private int status;
    private String title;
    private String ping;

    public String getAddress() {
        return address;
    }

    public String getAvg() {
        return avg;
    }

    public String getLos() {
        return los;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getPing() {
        return ping;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public void setLos(String los) {
        this.los = los;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setPing(String ping) {
        this.ping = ping;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PingBean{" +
                "type=" + type +
                ", address='" + address + '\'' +
                ", los='" + los + '\'' +
                ", min='" + min + '\'' +
                ", avg='" + avg + '\'' +
                ", max='" + max + '\'' +
                ", status=" + status +
                ", title='" + title + '\'' +
                ", ping='" + ping + '\'' +
                '}';
    }
}
