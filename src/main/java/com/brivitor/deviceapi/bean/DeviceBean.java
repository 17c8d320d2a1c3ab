package com.brivitor.deviceapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper for a list of pad entries. It implements Serializable so it can be passed or stored
 * through Java serialization, and PadListBean implements Serializable too so the list can be
 * written along with it.
 */
public class DeviceBean implements Serializable {

    /**
     * This stays null until setPadList is called. There is no empty-list default, so callers must
     * check for null before iterating.
     */
    private List<PadListBean> padList;

    /**
     * This returns the stored list itself, so adding or removing entries through it changes this
     * bean.
     */
    public List<PadListBean> getPadList() {
        return padList;
    }

    public void setPadList(List<PadListBean> padList) {
        this.padList = padList;
    }

    /**
     * One pad entry. Almost every field is a String, including times, days, counts and status
     * codes, so callers parse them themselves. Any field may be null when it was never set.
     */
    public static class PadListBean implements Serializable {

        private String padCode;
        private String padStatus;
        private String padName;
        private String controlCode;
        private String padGrade;
        /**
         * maintStatus and maintainStatus are separate fields with separate accessors, and neither
         * is ever copied into the other.
         */
        private String maintStatus;
        private String padGrantStatus;
        private String videoCode;
        private String faultStatus;
        private String isTooLate;
        private boolean isSetUnderWifiLoadPreview = false;
        /**
         * This holds a single ControlBean, not a collection.
         */
        private ControlBean controlBeanList;
        /**
         * This is null until setVideos is called.
         */
        private VideoBean videos = null;
        private String maintainStatus;
        private String padMaintainTaskId;
        /**
         * This is null until set, and the getter returns the stored list itself.
         */
        private List<PadMaintainInfoVosBean> padMaintainInfoVosBeans;
        /**
         * An int field reads 0 when setType was never called, so an unset type looks the same as
         * an explicit 0.
         */
        private int type;
        private String padGrantControl;
        /**
         * This defaults to false and changes only through setNeedMaintainPre.
         */
        private boolean isNeedMaintainPre = false;

        public String getControlCode() {
            return controlCode;
        }

        public String getFaultStatus() {
            return faultStatus;
        }

        public String getIsTooLate() {
            return isTooLate;
        }

        public String getMaintStatus() {
            return maintStatus;
        }

        public String getMaintainStatus() {
            return maintainStatus;
        }

        public String getPadCode() {
            return padCode;
        }

        public String getPadGrade() {
            return padGrade;
        }

        public String getPadGrantControl() {
            return padGrantControl;
        }

        public String getPadGrantStatus() {
            return padGrantStatus;
        }

        public List<PadMaintainInfoVosBean> getPadMaintainInfoVosBeans() {
            return padMaintainInfoVosBeans;
        }

        public String getPadMaintainTaskId() {
            return padMaintainTaskId;
        }

        public String getPadName() {
            return padName;
        }

        public String getPadStatus() {
            return padStatus;
        }

        public String getVideoCode() {
            return videoCode;
        }

        public void setControlBeanList(ControlBean controlBeanList) {
            this.controlBeanList = controlBeanList;
        }

        public void setControlCode(String controlCode) {
            this.controlCode = controlCode;
        }

        public void setFaultStatus(String faultStatus) {
            this.faultStatus = faultStatus;
        }

        public void setIsTooLate(String isTooLate) {
            this.isTooLate = isTooLate;
        }

        public void setMaintStatus(String maintStatus) {
            this.maintStatus = maintStatus;
        }

        public void setMaintainStatus(String maintainStatus) {
            this.maintainStatus = maintainStatus;
        }

        public void setNeedMaintainPre(boolean needMaintainPre) {
            isNeedMaintainPre = needMaintainPre;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }

        public void setPadGrade(String padGrade) {
            this.padGrade = padGrade;
        }

        public void setPadGrantControl(String padGrantControl) {
            this.padGrantControl = padGrantControl;
        }

        public void setPadGrantStatus(String padGrantStatus) {
            this.padGrantStatus = padGrantStatus;
        }

        public void setPadMaintainInfoVosBeans(List<PadMaintainInfoVosBean> padMaintainInfoVosBeans) {
            this.padMaintainInfoVosBeans = padMaintainInfoVosBeans;
        }

        public void setPadMaintainTaskId(String padMaintainTaskId) {
            this.padMaintainTaskId = padMaintainTaskId;
        }

        public void setPadName(String padName) {
            this.padName = padName;
        }

        public void setPadStatus(String padStatus) {
            this.padStatus = padStatus;
        }

        public void setSetUnderWifiLoadPreview(boolean setUnderWifiLoadPreview) {
            isSetUnderWifiLoadPreview = setUnderWifiLoadPreview;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVideoCode(String videoCode) {
            this.videoCode = videoCode;
        }

        public void setVideos(VideoBean videos) {
            this.videos = videos;
        }
    }
}
