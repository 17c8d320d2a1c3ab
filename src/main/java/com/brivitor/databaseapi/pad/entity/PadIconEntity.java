/*
 * Stores one classification's icons as a Room row keyed by classifyValue, with two icon strings
 * and the raw bytes of two images. The two Bitmap fields are marked @Ignore, so only the byte
 * arrays reach the table. After a row is read, the Bitmaps stay null until the caller fills them
 * in. Room uses the five-argument constructor, since the empty one is marked @Ignore.
 */
package com.brivitor.databaseapi.pad.entity;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.android.baselibrary.bean.BaseBean;

@Entity
public class PadIconEntity extends BaseBean {

    @NonNull
    @PrimaryKey()
    private String classifyValue;

    private String classifyIcon;

    private String classifyTasteIcon;

    /**
     * Raw image data stored in the table. The getters return this same array object rather than a
     * copy, so changing its contents changes the entity.
     */
    private byte[] iconByte;

    private byte[] iconTasteByte;

    public PadIconEntity(@NonNull String classifyValue, String classifyIcon, String classifyTasteIcon, byte[] iconByte, byte[] iconTasteByte) {
        this.classifyValue = classifyValue;
        this.classifyIcon = classifyIcon;
        this.classifyTasteIcon = classifyTasteIcon;
        this.iconByte = iconByte;
        this.iconTasteByte = iconTasteByte;
    }

    @Ignore
    public PadIconEntity() {
    }

    @NonNull
    public String getClassifyValue() {
        return classifyValue;
    }

    public void setClassifyValue(@NonNull String classifyValue) {
        this.classifyValue = classifyValue;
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

    public byte[] getIconByte() {
        return iconByte;
    }

    public void setIconByte(byte[] iconByte) {
        this.iconByte = iconByte;
    }

    public byte[] getIconTasteByte() {
        return iconTasteByte;
    }

    public void setIconTasteByte(byte[] iconTasteByte) {
        this.iconTasteByte = iconTasteByte;
    }

    /**
     * 分类图标
     */
    @Ignore
    private Bitmap iconBitmap;

    /**
     * 分类体验图标
     */
    @Ignore
    private Bitmap iconBasteBitmap;

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public Bitmap getIconBasteBitmap() {
        return iconBasteBitmap;
    }

    public void setIconBasteBitmap(Bitmap iconBasteBitmap) {
        this.iconBasteBitmap = iconBasteBitmap;
    }

    @Ignore
    @Override
    public String toString() {
        // The byte arrays are appended by reference, so the output shows each array's type and
        // hash code rather than its bytes. The two Bitmaps are not printed.
        return "PadIconEntity{" +
                "classifyValue='" + classifyValue + '\'' +
                ", classifyIcon='" + classifyIcon + '\'' +
                ", classifyTasteIcon='" + classifyTasteIcon + '\'' +
                ", iconByte=" + iconByte +
                ", iconTasteByte=" + iconTasteByte +
                '}';
    }
}
