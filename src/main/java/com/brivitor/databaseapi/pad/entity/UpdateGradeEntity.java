/*
 * Describes one classification and its grade level as a Room row keyed by padClassifyId, with a
 * name, a value, two icon strings and a nullable check flag. The manager below writes these rows
 * in bulk or one at a time and reads them back. Room builds rows through the seven-argument
 * constructor because the empty constructor is marked @Ignore.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class UpdateGradeEntity {

    @NonNull
    @PrimaryKey()
    private String padClassifyId = "";

    private String classifyName;

    private String classifyValue;

    private String gradeLevel;

    private String classifyIcon;

    private String classifyTasteIcon;

    //是否选中
    private Boolean isCheck;

    /**
     * Arguments follow the field order. padClassifyId must be non-null because it is the key.
     */
    public UpdateGradeEntity(@NonNull String padClassifyId, String classifyName, String classifyValue, String gradeLevel,
                             String classifyIcon, String classifyTasteIcon, Boolean isCheck) {
        this.padClassifyId = padClassifyId;
        this.classifyName = classifyName;
        this.classifyValue = classifyValue;
        this.gradeLevel = gradeLevel;
        this.classifyIcon = classifyIcon;
        this.classifyTasteIcon = classifyTasteIcon;
        this.isCheck = isCheck;
    }

    @NonNull
    public String getPadClassifyId() {
        return padClassifyId;
    }

    public void setPadClassifyId(@NonNull String padClassifyId) {
        this.padClassifyId = padClassifyId;
    }

    @Ignore
    public UpdateGradeEntity() {
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassifyValue() {
        return classifyValue;
    }

    public void setClassifyValue(String classifyValue) {
        this.classifyValue = classifyValue;
    }

    public String getGradeLevel() {
        return gradeLevel;
    }

    public void setGradeLevel(String gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public String getClassifyIcon() {
        return classifyIcon;
    }

    public void setClassifyIcon(String classifyIcon) {
        this.classifyIcon = classifyIcon;
    }

    public String getClassifyTasteIcon() {
        return classifyTasteIcon;
    }

    public void setClassifyTasteIcon(String classifyTasteIcon) {
        this.classifyTasteIcon = classifyTasteIcon;
    }

    /**
     * Returns the boxed Boolean as stored, so the result can be null as well as true or false.
     * Unboxing a null result into a boolean throws NullPointerException.
     */
    public Boolean isCheck() {
        return isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    @Ignore
    @Override
    public String toString() {
        return "UpdateGradeEntity{" +
                "padClassifyId='" + padClassifyId + '\'' +
                ", classifyName='" + classifyName + '\'' +
                ", classifyValue='" + classifyValue + '\'' +
                ", gradeLevel='" + gradeLevel + '\'' +
                ", classifyIcon='" + classifyIcon + '\'' +
                ", classifyTasteIcon='" + classifyTasteIcon + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
