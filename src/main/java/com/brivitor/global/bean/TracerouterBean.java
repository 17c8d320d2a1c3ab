/*
 * Holds one traceroute result: address, sequence, size, bytes, ttl, loss and min/avg/max as
 * Strings, plus response text, composed traceroute and ping text, an int type and an int status.
 * Named int constants supply values for type and status, but the setters accept any int. toString
 * prints all fourteen fields.
 */
package com.brivitor.global.bean;

public class TracerouterBean {
    /**
     * REAL_TRACEROUTE_TYPE and TITLE_TYPE use 17 and 18, the same numbers as PingBean's REAL_PING
     * and TITLE_PING.
     */
    public static final int REAL_TRACEROUTE_TYPE = 17;
    public static final int TITLE_TYPE = 18;
    /**
     * Derived as TITLE_TYPE + 1, so it is 19, and changing TITLE_TYPE moves it too.
     */
    public static final int FAIL_STATUS = TITLE_TYPE + 1;
    /**
     * TRACEROUTE_FINIST is 1 and TRACEROUTE_NOT_FINIST is 0; since status is an int it starts at
     * 0, so a new bean reads as not finished until setStatus is called.
     */
    public static final int TRACEROUTE_FINIST = 1;
    public static final int TRACEROUTE_NOT_FINIST = 0;

    private String address;
    private String sequence;
    private String size;
    private String bytes;
    private String ttl;
    /**
     * Defaults to 0, which equals none of 17, 18 or 19, so an unset type does not match any of
     * those constants.
     */
    private int type;
    /**
     * Loss and timing values are text and are not parsed or checked in this class.
     */
    private String los;
    private String min;
    private String avg;
    private String max;
    //    相应时间
    private String ping;
    //    traceroute拼装文字
    private String traceroute;
    //    ping拼装文字
    private String content;
    //    跳转traceroute执行完成状态
    private int status;

    public String getAddress() {
        return address;
    }

    public String getAvg() {
        return avg;
    }

    public String getBytes() {
        return bytes;
    }

    public String getContent() {
        return content;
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

    public String getSequence() {
        return sequence;
    }

    public String getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public String getTraceroute() {
        return traceroute;
    }

    public String getTtl() {
        return ttl;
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

    public void setBytes(String bytes) {
        this.bytes = bytes;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTraceroute(String traceroute) {
        this.traceroute = traceroute;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Wraps every String in single quotes and prints type and status bare, so a new bean shows
        // for example ttl='null' and type=0.
        return "TracerouterBean{" +
                "address='" + address + '\'' +
                ", sequence='" + sequence + '\'' +
                ", size='" + size + '\'' +
                ", bytes='" + bytes + '\'' +
                ", ttl='" + ttl + '\'' +
                ", type=" + type +
                ", los='" + los + '\'' +
                ", min='" + min + '\'' +
                ", avg='" + avg + '\'' +
                ", max='" + max + '\'' +
                ", ping='" + ping + '\'' +
                ", traceroute='" + traceroute + '\'' +
                ", content='" + content + '\'' +
                ", status=" + status +
                '}';
    }
}
