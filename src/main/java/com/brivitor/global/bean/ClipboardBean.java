package com.brivitor.global.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One clipboard history row (greenDAO table CLIPBOARD_BEAN, see db/ClipboardBeanDao).
 */
@Entity
public class ClipboardBean {
    @Id(autoincrement = true)
    private Long id;
    private String clipboardStr;
    private long mTime;
    private boolean isDelete;

    public ClipboardBean() {
    }

    public ClipboardBean(Long id, String clipboardStr, long mTime, boolean isDelete) {
        this.id = id;
        this.clipboardStr = clipboardStr;
        this.mTime = mTime;
        this.isDelete = isDelete;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClipboardStr() {
        return clipboardStr;
    }

    public void setClipboardStr(String clipboardStr) {
        this.clipboardStr = clipboardStr;
    }

    public long getMTime() {
        return mTime;
    }

    public void setMTime(long mTime) {
        this.mTime = mTime;
    }

    public boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }
}
