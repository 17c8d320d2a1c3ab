/*
 * Represents one pad record as a Room row keyed by padId, holding userPadId, padCode, padName,
 * padClassifyId, leftOnlineTime, timestamp, groudId and romVersion. The manager below inserts
 * lists of these rows, reads them back and clears the table. The class is Serializable, so a whole
 * record can be written with Java serialization. The empty constructor is marked @Ignore, which
 * leaves the nine-argument constructor for Room.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class UpdatePadEntity implements Serializable {

    @NonNull
    @PrimaryKey()
    private String padId = "";

    private String userPadId;

    private String padCode;

    private String padName;

    private String padClassifyId;

    /**
     * leftOnlineTime and timestamp are primitive longs, so they default to 0 and can never be null
     * in the table.
     */
    private long leftOnlineTime;

    private long timestamp;

    private String romVersion;

    private String groudId;

    /**
     * The last two parameters are groudId and then romVersion, the reverse of the field order.
     * Arguments passed by position must follow this order.
     */
    public UpdatePadEntity(@NonNull String padId, String userPadId, String padCode, String padName, String padClassifyId, long leftOnlineTime, long timestamp, String groudId, String romVersion) {
        this.padId = padId;
        this.userPadId = userPadId;
        this.padCode = padCode;
        this.padName = padName;
        this.padClassifyId = padClassifyId;
        this.leftOnlineTime = leftOnlineTime;
        this.timestamp = timestamp;
        this.groudId = groudId;
        this.romVersion = romVersion;
    }

    @NonNull
    public String getPadId() {
        return padId;
    }

    public void setPadId(@NonNull String padId) {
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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getPadName() {
        return padName;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public String getGroudId() {
        return groudId;
    }

    public void setGroudId(String groudId) {
        this.groudId = groudId;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    @Ignore
    public UpdatePadEntity() {
    }

    @Ignore
    @Override
    public String toString() {
        // Prints only padId, userPadId, padCode, padClassifyId, timestamp and romVersion; padName,
        // leftOnlineTime and groudId do not appear.
        return "UpdatePadEntity{" +
                "padId='" + padId + '\'' +
                ", userPadId='" + userPadId + '\'' +
                ", padCode='" + padCode + '\'' +
                ", padClassifyId='" + padClassifyId + '\'' +
                ", timestamp=" + timestamp +
                ", romVersion=" + romVersion +
                '}';
    }
}
