/*
 * Room query result that pairs one PadEntity row with its stored screenshot row, matched on padId.
 * Unlike PadWithControlEntity, it does not implement Serializable.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.room.Embedded;
import androidx.room.Ignore;
import androidx.room.Relation;

public class PadWithScreenEntity {

    //嵌入 PadEntity 的字段
    @Embedded
    public PadEntity mPadEntity;

    //按 padId 关联 PadScreenEntity，一对一
    @Relation(parentColumn = "padId", entityColumn = "padId")
    public PadScreenEntity mScreenEntity;

    public PadEntity getPadEntity() {
        return mPadEntity;
    }

    public void setPadEntity(PadEntity mPadEntity) {
        this.mPadEntity = mPadEntity;
    }

    /**
     * Null when no screen row has this pad's padId, so callers must check before reading the
     * bytes.
     */
    public PadScreenEntity getScreenEntity() {
        return mScreenEntity;
    }

    public void setScreenEntity(PadScreenEntity mScreenEntity) {
        this.mScreenEntity = mScreenEntity;
    }

    @Ignore
    @Override
    public String toString() {
        return "PadWithScreenEntity{" +
                "PadEntity=" + mPadEntity +
                ", ScreenEntity=" + mScreenEntity +
                '}';
    }
}
