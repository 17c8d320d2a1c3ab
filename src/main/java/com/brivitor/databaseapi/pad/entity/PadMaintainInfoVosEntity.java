/*
 * Holds one row of a Room table of maintenance records, keyed by padMaintainTaskId, with the user,
 * content text, idc and a padMaintainId. Room builds loaded rows through the five-argument
 * constructor, and the ignored no-argument constructor serves only callers that fill the object
 * through its setters.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class PadMaintainInfoVosEntity {

    /**
     * Primary key, so each task id is one row. padMaintainId is an ordinary column, so several
     * tasks can share the same padMaintainId.
     */
    @NonNull
    @PrimaryKey
    private String padMaintainTaskId;
    private String userId;
    private String content;
    private String idc;
    private String padMaintainId;

    /**
     * Ignored by Room, so it never uses this constructor when reading rows.
     */
    @Ignore
    public PadMaintainInfoVosEntity() {

    }

    /**
     * All five parameters are Strings matched to fields by name, so a swapped argument order
     * compiles without any warning.
     */
    public PadMaintainInfoVosEntity(String padMaintainTaskId, String userId,
                                    String content, String idc, String padMaintainId) {
        this.padMaintainTaskId = padMaintainTaskId;
        this.userId = userId;
        this.content = content;
        this.idc = idc;
        this.padMaintainId = padMaintainId;
    }

    public String getPadMaintainTaskId() {
        return padMaintainTaskId;
    }

    public void setPadMaintainTaskId(String padMaintainTaskId) {
        this.padMaintainTaskId = padMaintainTaskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIdc() {
        return idc;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public String getPadMaintainId() {
        return padMaintainId;
    }

    public void setPadMaintainId(String padMaintainId) {
        this.padMaintainId = padMaintainId;
    }

    @Ignore
    @Override
    public String toString() {
        // idc is printed last, after padMaintainId, which is not the order in which the fields are
        // declared.
        return "PadMaintainInfoVosEntity{" +
                "padMaintainTaskId='" + padMaintainTaskId + '\'' +
                ", userId='" + userId + '\'' +
                ", content='" + content + '\'' +
                ", padMaintainId='" + padMaintainId + '\'' +
                ", idc='" + idc + '\'' +
                '}';
    }
}
