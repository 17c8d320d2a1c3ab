/*
 * Holds one row of a Room table of groups, keyed by userPadGroupId, with a name, an int count, an
 * owning user and an idc value. The type field is not stored and lives only on the object.
 * PadGroupWithItem embeds this row and collects item rows whose userPadGroupId equals this key.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class PadGroupEntity {

    /**
     * Primary key, so it cannot be null. It is also the parent column that PadGroupWithItem
     * matches against, so changing it on a stored group cuts the link to its existing item rows.
     */
    @NonNull
    @PrimaryKey
    private String userPadGroupId;
    private String groupName;
    private int sum;
    private String userId;
    private String idc;

    /**
     * Not a column, so every object Room loads has type 0 until a caller sets it.
     */
    @Ignore
    private int type;

    @Ignore
    public PadGroupEntity() {

    }

    public PadGroupEntity(@NonNull String userPadGroupId, String groupName,
                          int sum, String userId, String idc) {
        this.userPadGroupId = userPadGroupId;
        this.groupName = groupName;
        this.sum = sum;
        this.userId = userId;
        this.idc = idc;
    }

    @NonNull
    public String getUserPadGroupId() {
        return userPadGroupId;
    }

    public void setUserPadGroupId(@NonNull String userPadGroupId) {
        this.userPadGroupId = userPadGroupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PadGroupEntity{" +
                "userPadGroupId='" + userPadGroupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", sum=" + sum +
                ", userId='" + userId + '\'' +
                ", idc='" + idc + '\'' +
                ", type=" + type +
                '}';
    }
}
