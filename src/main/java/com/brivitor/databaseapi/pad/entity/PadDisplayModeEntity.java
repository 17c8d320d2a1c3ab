/*
 * Holds one display-mode option as a Room table row. The mode number is the primary key, and the
 * other fields record a column count, an owning user id, orientation, a language key, an icon
 * name, whether the option is selected, and a tag. Room builds rows through the eight-argument
 * constructor because the empty one is marked @Ignore, so that constructor's parameter names must
 * keep matching the field names. The isMargin flag is marked @Ignore and lives only in memory, so
 * it is not saved and is false on every row read back from the table.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class PadDisplayModeEntity implements Serializable {
    /**
     * 显示模式
     */
    @NonNull
    @PrimaryKey()
    private int mode = 0;

    /**
     * 列数
     */
    private Integer columns;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 是否是竖屏显示
     */
    private Boolean isVertical;

    /**
     * 语言key
     */
    private String languageResKey;

    /**
     * 图标名
     */
    private String iconRedId;
    /**
     * 是否是选中
     */
    private boolean isSelect;
    /**
     * 标识
     */
    private String tag;


    /**
     * Arguments follow the field order, which is also the order toString prints them in.
     */
    public PadDisplayModeEntity(@NonNull int mode, Integer columns, String userId, Boolean isVertical, String languageResKey, String iconRedId, boolean isSelect, String tag) {
        this.mode = mode;
        this.columns = columns;
        this.userId = userId;
        this.isVertical = isVertical;
        this.languageResKey = languageResKey;
        this.iconRedId = iconRedId;
        this.isSelect = isSelect;
        this.tag = tag;
    }

    @Ignore
    public PadDisplayModeEntity() {
    }

    @NonNull
    public int getMode() {
        return mode;
    }

    public void setMode(@NonNull int mode) {
        this.mode = mode;
    }

    public Integer getColumns() {
        return columns;
    }

    public void setColumns(Integer columns) {
        this.columns = columns;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Boolean getVertical() {
        return isVertical;
    }

    public void setVertical(Boolean vertical) {
        isVertical = vertical;
    }

    public String getLanguageResKey() {
        return languageResKey;
    }

    public void setLanguageResKey(String languageResKey) {
        this.languageResKey = languageResKey;
    }

    public String getIconRedId() {
        return iconRedId;
    }

    public void setIconRedId(String iconRedId) {
        this.iconRedId = iconRedId;
    }

    public boolean getSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 当前按钮是是否需要有间距
     */
    @Ignore
    private boolean isMargin;

    /**
     * Returns the in-memory margin flag, which only setMargin changes; a row freshly loaded by
     * Room always reports false here.
     */
    @Ignore
    public boolean isMargin() {
        return isMargin;
    }

    @Ignore
    public void setMargin(boolean margin) {
        isMargin = margin;
    }

    @Ignore
    @Override
    public String   toString() {
        return "PadDisplayModeEntity{" +
                "mode=" + mode +
                ", columns=" + columns +
                ", userId='" + userId + '\'' +
                ", isVertical=" + isVertical +
                ", languageResKey='" + languageResKey + '\'' +
                ", iconRedId='" + iconRedId + '\'' +
                ", isSelect=" + isSelect +
                ", tag='" + tag + '\'' +
                '}';
    }
}
