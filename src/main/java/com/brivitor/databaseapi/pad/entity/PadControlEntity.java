/*
 * Stores one control endpoint record, an IP and port with a control code, tagged by userId and idc
 * so PadDao can filter and delete control rows per user and idc.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class PadControlEntity implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private Integer controlId;
    private String userId;
    private String controlIp;
    /**
     * Primitive, so a record built with the no-argument constructor has port 0 until set.
     */
    private int controlPort;
    /**
     * Matched with LIKE by the getControlEntitys and deleteControlEntitys overloads that take a
     * controlCode.
     */
    private String controlCode;
    private String idc;
    private String padItemId;

    @Ignore
    public PadControlEntity() {
    }

    public PadControlEntity(@NonNull Integer controlId, String userId, String controlIp, int controlPort, String controlCode, String idc, String padItemId) {
        this.controlId = controlId;
        this.userId = userId;
        this.controlIp = controlIp;
        this.controlPort = controlPort;
        this.controlCode = controlCode;
        this.idc = idc;
        this.padItemId = padItemId;
    }

    public Integer getControlId() {
        return controlId;
    }

    public void setControlId(Integer controlId) {
        this.controlId = controlId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getControlIp() {
        return controlIp;
    }

    public void setControlIp(String controlIp) {
        this.controlIp = controlIp;
    }

    public int getControlPort() {
        return controlPort;
    }

    public void setControlPort(int controlPort) {
        this.controlPort = controlPort;
    }

    public String getControlCode() {
        return controlCode;
    }

    public void setControlCode(String controlCode) {
        this.controlCode = controlCode;
    }

    public String getIdc() {
        return idc;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public String getPadItemId() {
        return padItemId;
    }

    public void setPadItemId(String padItemId) {
        this.padItemId = padItemId;
    }

    @Ignore
    @Override
    public String toString() {
        return "PadControlEntity{" +
                "controlId='" + controlId + '\'' +
                ", userId='" + userId + '\'' +
                ", controlIp='" + controlIp + '\'' +
                ", controlPort=" + controlPort +
                ", controlCode='" + controlCode + '\'' +
                ", idc='" + idc + '\'' +
                ", padItemId='" + padItemId + '\'' +
                '}';
    }
}
