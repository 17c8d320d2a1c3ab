/*
 * Collects the results of a network check against one node: loss, response times, hop count, ping
 * and traceroute output, the node URL, a connection type and two test results. Each of its eleven
 * fields is a String with a plain getter and setter. None is derived from another, and toString
 * lists them all in declaration order.
 */
package com.brivitor.global.bean;

import java.io.Serializable;

public class NetinfoLogInfoParamsBean implements Serializable {
    /**
     * Each measurement keeps whatever text its setter received, so numbers such as a loss rate or
     * a response time must be parsed before any comparison or arithmetic.
     */
    private String packetLossRate;//丢包率
    private String minResponse;//最小响应时间
    private String maxResponse;//最大响应
    private String avgResponse;//平均响应
    private String tracerouteNum;//跳数
    /**
     * Holds one String; setPingContent replaces the previous text rather than appending, so a
     * caller gathering several lines must join them first.
     */
    private String pingContent;//每行Ping实时内容
    /**
     * Same as pingContent: setTracerouteContent overwrites and does not append.
     */
    private String tracerouteContent;//每行实时跳转内容
    private String nodeUrl;//节点url
    private String type;//节点连接类型
    /**
     * Both result fields are free text; this class defines no set of allowed values for them.
     */
    private String pingStatus;//ping测试结果
    private String tracerouteStatus;//跳转测试路由结果

    public String getPacketLossRate() {
        return packetLossRate;
    }

    public void setPacketLossRate(String packetLossRate) {
        this.packetLossRate = packetLossRate;
    }

    public String getMinResponse() {
        return minResponse;
    }

    public void setMinResponse(String minResponse) {
        this.minResponse = minResponse;
    }

    public String getMaxResponse() {
        return maxResponse;
    }

    public void setMaxResponse(String maxResponse) {
        this.maxResponse = maxResponse;
    }

    public String getAvgResponse() {
        return avgResponse;
    }

    public void setAvgResponse(String avgResponse) {
        this.avgResponse = avgResponse;
    }

    public String getTracerouteNum() {
        return tracerouteNum;
    }

    public void setTracerouteNum(String tracerouteNum) {
        this.tracerouteNum = tracerouteNum;
    }

    public String getPingContent() {
        return pingContent;
    }

    public void setPingContent(String pingContent) {
        this.pingContent = pingContent;
    }

    public String getTracerouteContent() {
        return tracerouteContent;
    }

    public void setTracerouteContent(String tracerouteContent) {
        this.tracerouteContent = tracerouteContent;
    }

    public String getNodeUrl() {
        return nodeUrl;
    }

    public void setNodeUrl(String nodeUrl) {
        this.nodeUrl = nodeUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPingStatus() {
        return pingStatus;
    }

    public void setPingStatus(String pingStatus) {
        this.pingStatus = pingStatus;
    }

    public String getTracerouteStatus() {
        return tracerouteStatus;
    }

    public void setTracerouteStatus(String tracerouteStatus) {
        this.tracerouteStatus = tracerouteStatus;
    }


    @Override
    public String toString() {
        // Wraps every value in single quotes, so an unset field prints as, for example,
        // nodeUrl='null'.
        return "NetinfoLogInfoParamsBean{" +
                "packetLossRate='" + packetLossRate + '\'' +
                ", minResponse='" + minResponse + '\'' +
                ", maxResponse='" + maxResponse + '\'' +
                ", avgResponse='" + avgResponse + '\'' +
                ", tracerouteNum='" + tracerouteNum + '\'' +
                ", pingContent='" + pingContent + '\'' +
                ", tracerouteContent='" + tracerouteContent + '\'' +
                ", nodeUrl='" + nodeUrl + '\'' +
                ", type='" + type + '\'' +
                ", pingStatus='" + pingStatus + '\'' +
                ", tracerouteStatus='" + tracerouteStatus + '\'' +
                '}';
    }
}
