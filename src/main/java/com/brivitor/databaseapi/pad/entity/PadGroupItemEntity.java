/*
 * Holds one row of a Room table of pads placed in groups, keyed by padId, with every other column
 * stored as a String. The userPadGroupId column links a row to a PadGroupEntity, and
 * PadGroupWithItem gathers all rows that share a group's key. Room builds loaded rows through the
 * twelve-argument constructor, because the no-argument one is ignored.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class PadGroupItemEntity {
    /**
     * Because padId is the primary key and a row has a single userPadGroupId, a pad can sit in
     * only one group row at a time.
     */
    @NonNull
    @PrimaryKey
    private String padId;
    private String userPadGroupId;
    private String userPadId;
    private String userPadName;
    private String padName;
    private String padCode;
    /**
     * The status, grant and grade values are kept as raw strings, and nothing in this class parses
     * or checks them.
     */
    private String padStatus;
    private String faultStatus;
    private String mainStatus;
    private String padGrantStatus;
    private String padGrantControl;
    private String padGrade;

    /**
     * Ignored by Room, so loaded rows always come through the full constructor.
     */
    @Ignore
    public PadGroupItemEntity() {

    }

    /**
     * Every parameter is a String, so passing two arguments in swapped order still compiles and
     * silently stores values in the wrong columns. Room pairs the parameters with the fields by
     * name.
     */
    public PadGroupItemEntity(@NonNull String padId, String userPadGroupId, String userPadId,
                              String userPadName, String padName,
                           String padCode, String padStatus,
                          String faultStatus, String mainStatus, String padGrantStatus, String padGrantControl,
                          String padGrade) {
        this.padId = padId;
        this.userPadGroupId = userPadGroupId;
        this.userPadId = userPadId;
        this.userPadName = userPadName;
        this.padName = padName;
        this.padCode = padCode;
        this.padStatus = padStatus;
        this.faultStatus = faultStatus;
        this.mainStatus = mainStatus;
        this.padGrantStatus = padGrantStatus;
        this.padGrantControl = padGrantControl;
        this.padGrade = padGrade;
    }

    @NonNull
    public String getPadId() {
        return padId;
    }

    public void setPadId(@NonNull String padId) {
        this.padId = padId;
    }

    public String getUserPadGroupId() {
        return userPadGroupId;
    }

    public void setUserPadGroupId(String userPadGroupId) {
        this.userPadGroupId = userPadGroupId;
    }

    public String getUserPadId() {
        return userPadId;
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
    }

    public String getUserPadName() {
        return userPadName;
    }

    public void setUserPadName(String userPadName) {
        this.userPadName = userPadName;
    }

    public String getPadName() {
        return padName;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public String getPadStatus() {
        return padStatus;
    }

    public void setPadStatus(String padStatus) {
        this.padStatus = padStatus;
    }

    public String getFaultStatus() {
        return faultStatus;
    }

    public void setFaultStatus(String faultStatus) {
        this.faultStatus = faultStatus;
    }

    public String getMainStatus() {
        return mainStatus;
    }

    public void setMainStatus(String mainStatus) {
        this.mainStatus = mainStatus;
    }

    public String getPadGrantStatus() {
        return padGrantStatus;
    }

    public void setPadGrantStatus(String padGrantStatus) {
        this.padGrantStatus = padGrantStatus;
    }

    public String getPadGrantControl() {
        return padGrantControl;
    }

    public void setPadGrantControl(String padGrantControl) {
        this.padGrantControl = padGrantControl;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    @Ignore
    @Override
    public String toString() {
        // padId, userPadGroupId and userPadId are printed without quotes while the rest are
        // quoted. In log output, a null in those three reads the same as the text "null".
        return "PadGroupItemEntity{" +
                "padId=" + padId +
                ", userPadGroupId=" + userPadGroupId +
                ", userPadId=" + userPadId +
                ", userPadName='" + userPadName + '\'' +
                ", padName='" + padName + '\'' +
                ", padCode='" + padCode + '\'' +
                ", padStatus='" + padStatus + '\'' +
                ", faultStatus='" + faultStatus + '\'' +
                ", mainStatus='" + mainStatus + '\'' +
                ", padGrantStatus='" + padGrantStatus + '\'' +
                ", padGrantControl='" + padGrantControl + '\'' +
                ", padGrade='" + padGrade + '\'' +
                '}';
    }
}
