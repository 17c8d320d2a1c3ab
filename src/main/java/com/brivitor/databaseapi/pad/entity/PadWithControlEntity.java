/*
 * Room query result that joins one PadEntity row with all PadControlEntity rows sharing its
 * controlCode. It implements Serializable, but Java serialization of an instance also needs
 * PadEntity, PadControlEntity and the list object to be serializable.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.room.Embedded;
import androidx.room.Ignore;
import androidx.room.Relation;

import java.io.Serializable;
import java.util.List;

public class PadWithControlEntity implements Serializable {
    //嵌入 PadEntity 的字段
    @Embedded
    public PadEntity padEntity;

    //按 controlCode 关联 PadControlEntity，一对多
    @Relation(parentColumn = "controlCode", entityColumn = "controlCode")
    public List<PadControlEntity> padControlEntityList;

    /**
     * The embedded pad's columns are filled from the same query row that produced this result.
     */
    public PadEntity getPadEntity() {
        return padEntity;
    }

    public void setPadEntity(PadEntity padEntity) {
        this.padEntity = padEntity;
    }

    /**
     * Holds every control row with a matching controlCode. Two pads with the same controlCode
     * therefore each get the same set of controls.
     */
    public List<PadControlEntity> getPadControlEntityList() {
        return padControlEntityList;
    }

    public void setPadControlEntityList(List<PadControlEntity> padControlEntityList) {
        this.padControlEntityList = padControlEntityList;
    }

    @Ignore
    @Override
    public String toString() {
        return "PadWithControlEntity{" +
                "padEntity=" + padEntity +
                ", padControlEntityList=" + padControlEntityList +
                '}';
    }
}
