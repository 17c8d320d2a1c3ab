/*
 * Wraps a single int image id for the product list header and holds no other state.
 */
package com.brivitor.global.bean;

/**
 * description： 商品列表的头部图片
 */

public class ShopHeadImageBean {
    private int imagId;//商品列表的头部图片

    public ShopHeadImageBean() {
    }

    public ShopHeadImageBean(int imagId) {
        this.imagId = imagId;
    }

    public int getImagId() {
        return imagId;
    }

    public void setImagId(int imagId) {
        this.imagId = imagId;
    }
}
