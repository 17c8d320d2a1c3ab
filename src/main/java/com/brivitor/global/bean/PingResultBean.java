/*
 * Pairs a pinged address with the raw text the ping produced. toString labels the output
 * "PingBean" rather than the class name.
 */
package com.brivitor.global.bean;

public class PingResultBean {
    private String address;//ping的地址
    private String pingContent;//ping的地址产生的结果

    public String getAddress() {
        return address;
    }

    public String getPingContent() {
        return pingContent;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPingContent(String pingContent) {
        this.pingContent = pingContent;
    }

    @Override
    public String toString() {
        return "PingBean{" +
                "address='" + address + '\'' +
                ", pingContent='" + pingContent + '\'' +
                '}';
    }
}
