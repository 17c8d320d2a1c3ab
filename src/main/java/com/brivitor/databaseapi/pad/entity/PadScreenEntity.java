/*
 * Stores one screenshot per pad as a byte array in a Room table keyed by padId, together with the
 * pad code, the user and idc. PadWithScreenEntity attaches this row to a PadEntity by matching the
 * same padId.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Arrays;

@Entity
public class PadScreenEntity {

    /**
     * Serves as both the primary key and the entity column of PadWithScreenEntity's relation, so a
     * pad can have only one stored screen row.
     */
    @NonNull
    @PrimaryKey
    private String padId;

    private String padCode;

    private String userId;

    private String idc;

    /**
     * Room stores the byte array as a single blob column. The getter and setter hand over the same
     * array reference, so a caller that changes the array also changes this object.
     */
    private byte[] screenByte;

    @Ignore
    public PadScreenEntity() {

    }

    public PadScreenEntity(@NonNull String padId, String padCode, String userId, String idc, byte[] screenByte) {
        this.padId = padId;
        this.padCode = padCode;
        this.userId = userId;
        this.idc = idc;
        this.screenByte = screenByte;

    }

    @NonNull
    public String getPadId() {
        return padId;
    }

    public void setPadId(@NonNull String padId) {
        this.padId = padId;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIdc() {
        return idc;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public byte[] getScreenByte() {
        return screenByte;
    }

    public void setScreenByte(byte[] screenByte) {
        this.screenByte = screenByte;
    }

    @Ignore
    @Override
    public String toString() {
        // Arrays.toString writes out every byte, so the log text grows with the size of the image.
        return "PadScreenEntity{" +
                "padId='" + padId + '\'' +
                ", padCode='" + padCode + '\'' +
                ", userId='" + userId + '\'' +
                ", idc='" + idc + '\'' +
                ", screenByte=" + Arrays.toString(screenByte) +
                '}';
    }
}
