/*
 * Not a table of its own. It is a Room query result that pairs one group row with the item rows
 * belonging to it. A query that returns this type has to select the group's columns so the
 * embedded object can be filled. Room then loads the item list by matching each item's
 * userPadGroupId to the group's key.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

public class PadGroupWithItem {

    //嵌入分组表的字段
    @Embedded
    public PadGroupEntity mPadGroupEntity;

    //按 userPadGroupId 关联分组项，一对多
    @Relation(parentColumn = "userPadGroupId", entityColumn = "userPadGroupId")
    public List<PadGroupItemEntity> mPadGroupItemEntities;

    /**
     * The embedded group is built by Room, so its non-stored type is 0 until set.
     */
    public PadGroupEntity getPadGroupEntity() {
        return mPadGroupEntity;
    }

    public void setPadGroupEntity(PadGroupEntity mPadGroupEntity) {
        this.mPadGroupEntity = mPadGroupEntity;
    }

    public List<PadGroupItemEntity> getPadGroupItemEntities() {
        return mPadGroupItemEntities;
    }

    public void setPadGroupItemEntities(List<PadGroupItemEntity> mPadGroupItemEntities) {
        this.mPadGroupItemEntities = mPadGroupItemEntities;
    }

    @Override
    public String toString() {
        return "PadGroupWithItem{" +
                "mPadGroupEntity=" + mPadGroupEntity +
                ", PadGroupItemEntities=" + mPadGroupItemEntities +
                '}';
    }
}
