/*
 * Holds one pad row for a Room table: a generated numeric key plus string identifiers, a nullable
 * Integer status, a remaining online time and grade fields, all read and written through plain
 * getters and setters. Room creates instances through the ten-argument constructor, because the
 * no-argument one is marked @Ignore. Code that builds an instance by hand can use either
 * constructor. Being Serializable, an instance can be put into a Bundle or Intent extra.
 */
package com.brivitor.databaseapi.upload.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class ChoosePadEntity implements Serializable{

    /**
     * With autoGenerate, Room treats an id of 0 as unset and assigns the next key on insert; a
     * nonzero id set before insert is kept as the key instead.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private long id;
    private String padId;
    private String userPadId;
    private String padCode;
    private String userId;
    /**
     * Boxed so a row can hold a NULL status; callers that unbox it must check for null first.
     */
    private Integer status;
    private String padName;
    private String padClassifyId;
    /**
     * Primitive, so an unset value reads back as 0 rather than null.
     */
    private long leftOnlineTime;
    private String idc;
    private String padGrade;

    @Ignore
    public ChoosePadEntity() {
        // An explicit 0 keeps the value that tells Room to generate a key when this object is
        // inserted.
        id = 0;
    }

    /**
     * Does not touch id, which stays 0 until Room assigns one. Room builds rows through this
     * constructor, so each parameter carries its field's name.
     */
    public ChoosePadEntity(String padId, String userPadId, String padCode, String userId, Integer status, String padName, String padClassifyId, long leftOnlineTime,String idc,String padGrade) {
        this.padId = padId;
        this.userPadId = userPadId;
        this.padCode = padCode;
        this.userId = userId;
        this.status = status;
        this.padName = padName;
        this.padClassifyId = padClassifyId;
        this.leftOnlineTime = leftOnlineTime;
        this.idc = idc;
        this.padGrade = padGrade;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPadId() {
        return padId;
    }

    public void setPadId(String padId) {
        this.padId = padId;
    }

    public String getUserPadId() {
        return userPadId;
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getPadName() {
        return padName;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public String getPadClassifyId() {
        return padClassifyId;
    }

    public void setPadClassifyId(String padClassifyId) {
        this.padClassifyId = padClassifyId;
    }

    public long getLeftOnlineTime() {
        return leftOnlineTime;
    }

    public void setLeftOnlineTime(long leftOnlineTime) {
        this.leftOnlineTime = leftOnlineTime;
    }

    public String getIdc() {
        return idc;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    @Ignore
    @Override
    public String toString() {
        // Prints only padId, padCode, userId, status and padName. The id, userPadId,
        // padClassifyId, leftOnlineTime, idc and padGrade fields never appear in log output.
        return "BatchOneNewEntity{" +
                "padId='" + padId + '\'' +
                ", padCode='" + padCode + '\'' +
                ", userId='" + userId + '\'' +
                ", status=" + status +
                ", padName='" + padName + '\'' +
                '}';
    }
}
