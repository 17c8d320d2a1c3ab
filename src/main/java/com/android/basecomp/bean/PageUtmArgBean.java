/*
 * Holds UTM attribution values (source, medium, campagin) together with an optional channel code,
 * two boolean flags and two path strings, as a mutable bean extending BaseBean. The overloaded
 * constructors each fill a different subset of these fields. Any field a constructor does not set
 * keeps the Java default: null for strings, false for booleans. Every field also has a plain
 * getter and setter, so callers can complete or change the bean after construction.
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;

public class PageUtmArgBean extends BaseBean {
    private String source;
    private String medium;
    private String campagin;
    private String channelCode;//渠道号
    /**
     * isSet and isRest are only stored and returned here; nothing in this class reads them apart
     * from their accessors.
     */
    private boolean isSet;
    private boolean isRest;
    private String nextPath;//二次跳转的 path
    private String originSourceOpenPath;

    /**
     * Every field starts at its default, so all strings are null and both flags are false until
     * the setters are called.
     */
    public PageUtmArgBean(){}

    /**
     * channelCode, nextPath and originSourceOpenPath stay null, and both flags stay false.
     */
    public PageUtmArgBean(String source, String medium,String campagin){
        this.source=source;
        this.medium=medium;
        this.campagin=campagin;
    }

    /**
     * This is the only constructor that sets channelCode, and channelCode comes first in its
     * parameter list, ahead of source, unlike the other overloads.
     */
    public PageUtmArgBean(String channelCode,String source, String medium,String campagin,boolean isSet,boolean isRest){
        this.source=source;
        this.medium=medium;
        this.campagin=campagin;
        this.channelCode=channelCode;
        this.isSet=isSet;
        this.isRest=isRest;
    }

    /**
     * Same as the three-argument form plus both flags; channelCode and the two path fields stay
     * null.
     */
    public PageUtmArgBean(String source, String medium,String campagin,boolean isSet,boolean isRest){
        this.source=source;
        this.medium=medium;
        this.campagin=campagin;
        this.isSet=isSet;
        this.isRest=isRest;
    }

    /**
     * Adds nextPath to the five-argument form; originSourceOpenPath stays null.
     */
    public PageUtmArgBean(String source, String medium,String campagin,boolean isSet,boolean isRest,String nextPath){
        this.source=source;
        this.medium=medium;
        this.campagin=campagin;
        this.isSet=isSet;
        this.isRest=isRest;
        this.nextPath=nextPath;
    }

    /**
     * The fullest overload sets everything except channelCode, which must be set through
     * setChannelCode if needed.
     */
    public PageUtmArgBean(String source, String medium,String campagin,boolean isSet,boolean isRest,String nextPath,String originSourceOpenPath){
        this.source=source;
        this.medium=medium;
        this.campagin=campagin;
        this.isSet=isSet;
        this.isRest=isRest;
        this.nextPath=nextPath;
        this.originSourceOpenPath=originSourceOpenPath;
    }


    /**
     * The accessors follow the boolean bean naming pattern, so field isSet pairs with
     * isSet()/setSet(...) and field isRest pairs with isRest()/setRest(...).
     */
    public boolean isSet() {
        return isSet;
    }

    public void setSet(boolean set) {
        isSet = set;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getCampagin() {
        return campagin;
    }

    public void setCampagin(String campagin) {
        this.campagin = campagin;
    }

    public boolean isRest() {
        return isRest;
    }

    public void setRest(boolean rest) {
        isRest = rest;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getNextPath() {
        return nextPath;
    }

    public void setNextPath(String nextPath) {
        this.nextPath = nextPath;
    }

    public String getOriginSourceOpenPath() {
        return originSourceOpenPath;
    }

    public void setOriginSourceOpenPath(String originSourceOpenPath) {
        this.originSourceOpenPath = originSourceOpenPath;
    }

    /**
     * Null strings print as the text null; every string value except nextPath is wrapped in single
     * quotes.
     */
    @Override
    public String toString() {
        return "PageUtmArgBean{" +
                "source='" + source + '\'' +
                ", medium='" + medium + '\'' +
                ", campagin='" + campagin + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", isSet=" + isSet +
                ", isRest=" + isRest +
                ", nextPath=" + nextPath +
                '}';
    }
}
