package com.brivitor.global.bean;

import java.util.List;

/**
 * 上传记录列表的分组：组头、组尾、是否展开、组内的上传记录
 */
public class ExpandableGroupBean {
    private String header;
    private String footer;
    private boolean isExpand;
    private List<UploadBean> children;

    public ExpandableGroupBean(String header, String footer, boolean isExpand, List<UploadBean> children) {
        this.header = header;
        this.footer = footer;
        this.isExpand = isExpand;
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public List<UploadBean> getChildren() {
        return children;
    }

    public void setChildren(List<UploadBean> children) {
        this.children = children;
    }
}
