package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;
import java.util.List;

/**
 * Description of a plan class: text, supported-apps note and link, photos.
 */
public class AttributeBean extends BaseBean {
    private String goodsClassifyId;
    private String classifyDesc;
    private String supportAppDesc;
    private String supportAppUrl;
    private List<String> photoUrls;

    public String getGoodsClassifyId() {
        return goodsClassifyId;
    }

    public void setGoodsClassifyId(String goodsClassifyId) {
        this.goodsClassifyId = goodsClassifyId;
    }

    public String getClassifyDesc() {
        return classifyDesc;
    }

    public void setClassifyDesc(String classifyDesc) {
        this.classifyDesc = classifyDesc;
    }

    public String getSupportAppDesc() {
        return supportAppDesc;
    }

    public void setSupportAppDesc(String supportAppDesc) {
        this.supportAppDesc = supportAppDesc;
    }

    public String getSupportAppUrl() {
        return supportAppUrl;
    }

    public void setSupportAppUrl(String supportAppUrl) {
        this.supportAppUrl = supportAppUrl;
    }

    public List<String> getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }
}
